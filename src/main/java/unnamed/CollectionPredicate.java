/*
 * Wraps one collection and a mode byte into a one-argument function applied to elements. invoke
 * picks by mode between a contains test, several static helpers that take the collection and the
 * element, and a retainAll on the element.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt$minus$3;

import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

public final class CollectionPredicate implements Function1 {
   public final byte mode;
   public final Collection collection;

   public CollectionPredicate(Collection collection, byte mode) {
      this.mode = mode;
      this.collection = collection;
   }

   public final Object invoke(Object element) {
      int mode = this.mode;
      Collection collection = this.collection;
      switch(mode) {
      case 0:
         return AbstractPersistentList.d(collection, element);
      case 1:
         // Modes 1 and 4 both return a plain contains test, boxed as a Boolean.
         return collection.contains(element);
      case 2:
         return AbstractPersistentList.c(collection, element);
      case 3:
         return PersistentVectorBuilder.a(collection, element);
      case 4:
         return collection.contains(element);
      case 5:
         return SequencesKt___SequencesKt$minus$3.a(collection, element);
      default:
         // Any mode above 5 treats the argument as a List and keeps only its items found in the
         // collection. It returns whether that list changed.
         return ((List)element).retainAll(collection);
      }
   }
}

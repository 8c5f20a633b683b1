/*
 * A mutable list view that shows a backing list in reverse order. Every read and write is
 * translated to the mirrored index and goes to the backing list, so changes show through in both
 * directions. Element indexes map i to size-1-i, while insertion and iterator positions map i to
 * size-i.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class ReversedListView extends AbstractList {
   public final List backing;

   public ReversedListView(List backing) {
      Objects.requireNonNull(backing);
      this.backing = backing;
   }

   /**
    * Maps a position between elements, allowed from 0 to size. With size 4, position 0 becomes 4
    * and position 4 becomes 0.
    */
   public final int mirrorIndex(int i) {
      int size = this.backing.size();
      ComposeUtils2.checkPositionIndex(i, size);
      return size - i;
   }

   public void add(int index, Object element) {
      this.backing.add(this.mirrorIndex(index), element);
   }

   public void clear() {
      this.backing.clear();
   }

   public Object get(int index) {
      int size = this.backing.size();
      ComposeUtils2.checkElementIndex(index, size);
      // Element index mapping: with size 4, index 0 reads backing index 3.
      return this.backing.get(size - 1 - index);
   }

   public Iterator iterator() {
      return (Iterator)this.listIterator();
   }

   public ListIterator listIterator(int index) {
      // The backing iterator starts at the mirrored position, so view position 0 starts at the end
      // of the backing list.
      return new ReversedListIterator(this, this.backing.listIterator(this.mirrorIndex(index)));
   }

   public Object remove(int index) {
      int size = this.backing.size();
      ComposeUtils2.checkElementIndex(index, size);
      return this.backing.remove(size - 1 - index);
   }

   public void removeRange(int fromIndex, int toIndex) {
      // Clearing the reversed sublist removes the mirrored range from the backing list.
      this.subList(fromIndex, toIndex).clear();
   }

   public Object set(int index, Object element) {
      int size = this.backing.size();
      ComposeUtils2.checkElementIndex(index, size);
      return this.backing.set(size - 1 - index, element);
   }

   public int size() {
      return this.backing.size();
   }

   public List subList(int fromIndex, int toIndex) {
      List backing = this.backing;
      ComposeUtils2.checkPositionIndexes(fromIndex, toIndex, backing.size());
      // The view range [from, to) matches the backing range [size-to, size-from). With size 5,
      // subList(1, 3) takes backing indexes 2 to 4 and reverses that slice again.
      return SharedUtils.reverse(backing.subList(this.mirrorIndex(toIndex), this.mirrorIndex(fromIndex)));
   }
}

/*
 * A list iterator with two modes fixed by the constructor. One walks a backing array from a start
 * index; the other yields one stored object across a range of size 1. Both modes move the
 * inherited index cursor and throw through ErrorUtils.throwNoSuchElement when hasNext or
 * hasPrevious fails.
 */
package unnamed;

public final class ArrayListIterator extends IndexedListIterator {
   // 0: iterates over an array, 1: repeats a single element
   public final byte kind;
   /**
    * In mode 0 this holds the Object[]; in mode 1 it holds the repeated value. Only mode 0 casts
    * it.
    */
   public final Object element;

   public ArrayListIterator(Object[] array, int index, int size) {
      super(index, size);
      this.kind = 0;
      this.element = array;
   }

   public Object next() {
      Object next;
      switch(this.kind) {
      case 0:
         next = null;
         if (this.hasNext()) {
            Object[] backing = (Object[])this.element;
            // Reads, then advances. With index 2 this returns array[2] and leaves the cursor at 3,
            // so a previous call right after returns the same element.
            Object item = backing[this.index++];
            next = item;
         } else {
            ErrorUtils.throwNoSuchElement();
         }

         return next;
      default:
         next = null;
         if (this.hasNext()) {
            ++this.index;
            next = this.element;
         } else {
            ErrorUtils.throwNoSuchElement();
         }

         return next;
      }
   }

   public Object previous() {
      byte kind = this.kind;
      Object previous;
      switch(kind) {
      case 0:
         previous = null;
         if (this.hasPrevious()) {
            Object[] backing = (Object[])this.element;
            // Steps back, then reads, mirroring next. A cursor of 3 returns array[2].
            final Object item = backing[--this.index];
            previous = item;
         } else {
            ErrorUtils.throwNoSuchElement();
         }

         return previous;
      default:
         previous = null;
         if (this.hasPrevious()) {
            --this.index;
            previous = this.element;
         } else {
            ErrorUtils.throwNoSuchElement();
         }

         return previous;
      }
   }

   /**
    * Single-element mode with size fixed at 1. From index 0, one next succeeds and a second
    * throws; from index 1, one previous succeeds.
    */
   public ArrayListIterator(Object instance, int index) {
      super(index, 1);
      this.kind = 1;
      this.element = instance;
   }
}

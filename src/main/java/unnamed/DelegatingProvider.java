/*
 * Holds one IncrementChange as a CollectorState and adds no behavior of its own.
 */
package unnamed;

public final class DelegatingProvider implements CollectorState {
   public final IncrementChange source;


   public DelegatingProvider(IncrementChange source) {
      this.source = source;
   }
}

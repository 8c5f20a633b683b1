/*
 * Declares a single factory method that builds an ak0 from an mw3 fetch result and fp2 options.
 */
package unnamed;

public interface ComponentFactory2 {
    ak0 create(mw3 fetchResult, fp2 options);
}

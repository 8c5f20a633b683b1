/*
 * Callback with a single dispatch method that takes a CallbackPayload; it is also a
 * DensityAwareNode.
 */
package unnamed;

public interface ResultCallback extends DensityAwareNode {
   void dispatch(CallbackPayload payload);
}

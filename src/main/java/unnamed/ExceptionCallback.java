/*
 * Single-method callback that receives the Exception to report.
 */
package unnamed;

public interface ExceptionCallback {
   void onError(Exception exception);
}

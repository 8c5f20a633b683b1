/*
 * Extends wk2 to forward handwriting gesture calls to the inherited connection field. Each method
 * reads that field once into a local and does nothing when it is null. In that case
 * performHandwritingGesture never calls the consumer, and previewHandwritingGesture returns false.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class xk2 extends wk2 {
   @Override
   public final void performHandwritingGesture(HandwritingGesture gesture, Executor executor, IntConsumer consumer) {
      InputConnection connection = this.connection;
      if (connection != null) {
         connection.performHandwritingGesture(gesture, executor, consumer);
      }
   }

   @Override
   public final boolean previewHandwritingGesture(PreviewableHandwritingGesture gesture, CancellationSignal cancellationSignal) {
      InputConnection connection = this.connection;
      if (connection != null) {
         return connection.previewHandwritingGesture(gesture, cancellationSignal);
      }

      return false;
   }

   public xk2(InputConnection connection, LambdaDispatcher2 dispatcher) {
      super(connection, dispatcher);
   }
}

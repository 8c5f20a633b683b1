/*
 * Single-method interface that turns an intermediate value into a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface NodeMapper {
    ListenableFuture apply(Object intermediate);
}

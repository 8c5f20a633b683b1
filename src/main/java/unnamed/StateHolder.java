package unnamed;

import androidx.compose.foundation.lazy.LazyListState;

/**
 * Wraps a single LazyListState so it can be passed around as one value.
 */
public final class StateHolder {
   public final LazyListState state;

   public StateHolder(LazyListState listState) {
      this.state = listState;
   }
}

package unnamed;

public final class StateHolder {
   public final LazyListState state;

   public StateHolder(LazyListState listState) {
      this.state = listState;
   }
}

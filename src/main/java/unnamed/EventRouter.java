/*
 * route appends one interval of count items, with no key and the null type function.
 */
package unnamed;

public interface EventRouter {
   static void route(EventRouter router, int count, ComposableLambda3 content) {
      SelectorFunction type = SelectorFunction.nullType;
      ((IntervalList)router).intervals.addInterval(count, new Interval(null, type, content));
   }
}

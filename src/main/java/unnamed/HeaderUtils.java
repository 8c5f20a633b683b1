/*
 * Holds two composable rule lambdas built once at class load, a long equality helper used for
 * key-id checks, and a filter that tells whether an HTTP header name is end-to-end. Its state is
 * three static fields, and defaultHandler starts null.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class HeaderUtils {
   public static Holder defaultHandler;
   public static final ComposableLambda3 primaryRule;
   public static final ComposableLambda3 secondaryRule;

   static {
      // The byte picks which RuleBodyLambda variant each wrapper runs; both wrappers pass false as
      // the second argument.
      RuleBodyLambda primaryBody = new RuleBodyLambda((byte)1);
      primaryRule = new ComposableLambda3(636288403, false, primaryBody);
      RuleBodyLambda secondaryBody = new RuleBodyLambda((byte)2);
      secondaryRule = new ComposableLambda3(-1357803046, false, secondaryBody);
   }

   public static final boolean isSameValue(long first, long second) {
      return first == second;
   }

   // True unless the name is one of the hop-by-hop headers.
   public static boolean isEndToEndHeader(String name) {
      // Each of the eight names is tested in order and any match returns false; any name outside
      // the list, custom ones included, returns true.
      return !StringsKt.x("Connection", name)
         && !StringsKt.x("Keep-Alive", name)
         && !StringsKt.x("Proxy-Authenticate", name)
         && !StringsKt.x("Proxy-Authorization", name)
         && !StringsKt.x("TE", name)
         && !StringsKt.x("Trailers", name)
         && !StringsKt.x("Transfer-Encoding", name)
         && !StringsKt.x("Upgrade", name);
   }
}

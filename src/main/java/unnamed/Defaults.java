/*
 * Shared defaults created once when the class initializes: a singleton instance, a spec built with
 * every argument defaulted, and a fresh DefaultState.
 */
package unnamed;

public final class Defaults {
   public static final Defaults INSTANCE;
   public static final KeyedPropertyRef DEFAULT_SPEC;
   public static final DefaultState DEFAULT_STATE;

   static {
      Defaults instance = new Defaults();
      INSTANCE = instance;
      // mask 7 leaves all three arguments at their defaults
      DEFAULT_SPEC = SharedFlowFactory.create(0.0F, 0.0F, null, 7);
      DEFAULT_STATE = new DefaultState();
   }
}

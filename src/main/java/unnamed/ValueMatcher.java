/*
 * Callback contract with an accept step that takes a MatchInput and a two-argument boolean
 * comparison.
 */
package unnamed;

public interface ValueMatcher {
   void accept(MatchInput input);

   boolean matches(Object first, Object second);
}

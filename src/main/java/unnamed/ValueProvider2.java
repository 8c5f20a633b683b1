/*
 * Single-method interface whose provide() returns a SmsMessageRow, so a lambda can implement it.
 */
package unnamed;

public interface ValueProvider2 {
   SmsMessageRow provide();
}

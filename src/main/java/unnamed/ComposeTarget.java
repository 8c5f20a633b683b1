/*
 * Lets callers request an update on a target, which must actually be a Root.
 */
package unnamed;

public interface ComposeTarget {
    static void scheduleUpdate(ComposeTarget target) {
        ((Root) target).update(8, false, true);
    }
}

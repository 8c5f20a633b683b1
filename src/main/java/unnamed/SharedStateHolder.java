/*
 * Groups a flag, a listener and one PathBuilder that first and alias both reference.
 */
package unnamed;

public final class SharedStateHolder {
    public final PathBuilder first = new PathBuilder((byte) 9);
    public final PathBuilder alias = this.first;
    public boolean isEnabled;
    public Subscription listener;
}

/*
 * Contract for providing keyed content and removing it by key.
 */
package unnamed;

public interface Dispatcher2 {
    void provide(Object key, Callback content, RenderContext context, int changed);

    void remove(Object key);
}

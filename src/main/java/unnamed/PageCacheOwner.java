/*
 * Interface for an ImageFactory that also exposes a page cache.
 */
package unnamed;

public interface PageCacheOwner extends ImageFactory {
   ComposeNodeFactory getPageCache();
}

/*
 * Contract that turns an x and y float pair into a long position value.
 */
package unnamed;

public interface PositionProvider {
    long calculatePosition(float x, float y);
}

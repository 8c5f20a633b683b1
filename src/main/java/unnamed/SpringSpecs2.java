/*
 * Four shared gx3 values, each built once by lk5.b from a pair of float parameters.
 */
package unnamed;

public abstract class SpringSpecs2 {

    public static final gx3 SPRING_SNAPPY = lk5.b(1.0f, 0.2f);

    public static final gx3 SPRING_BOUNCY = lk5.b(0.95f, 0.35f);

    public static final gx3 SPRING_SMOOTH = lk5.b(1.0f, 0.6f);

    public static final gx3 SPRING_GENTLE = lk5.b(0.96f, 0.2f);
}

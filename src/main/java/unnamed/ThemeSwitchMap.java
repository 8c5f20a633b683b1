/*
 * Lookup table for switching over Answer, sized to its constant count; only slot 2 is set, to 1,
 * and the rest stay 0.
 */
package unnamed;

public abstract class ThemeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Answer;

    static {
        int[] map = new int[Answer.values().length];
        try {
            Answer yes = Answer.Yes;
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Answer = map;
    }
}

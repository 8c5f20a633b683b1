/*
 * Function that takes a FlagSet and returns, boxed, whether it has the stored flag; every switch
 * branch makes the same hasFlag call, so the variant byte does not change the answer.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class BooleanFlagPredicate implements Function1 {
    public final byte variant;
    public final byte flag;

    public BooleanFlagPredicate(int i, byte b) {
        this.variant = b;
        // The int is narrowed to a byte, so only its low eight bits survive: 256 stores 0 and 200
        // stores -56.
        this.flag = (byte) i;
    }

    @Override
    public final Object invoke(Object a) {
        byte variant = this.variant;
        byte flag = this.flag;
        FlagSet packed_value = (FlagSet) a;
        boolean result;
        switch (variant) {
            case 0:
                result = packed_value.hasFlag(flag);
                break;
            case 1:
                result = packed_value.hasFlag(flag);
                break;
            case 2:
                result = packed_value.hasFlag(flag);
                break;
            default:
                result = packed_value.hasFlag(flag);
                break;
        }
        return result;
    }
}

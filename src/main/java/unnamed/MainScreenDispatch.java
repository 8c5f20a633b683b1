/*
 * A single Function0 class stands in for thirty MainScreenKt callbacks. The selector byte picks
 * which mainScreenLambdaN runs, and the stored ContextWidget is its only argument. invoke returns
 * whatever that function returns, so the result depends entirely on the selector. Nothing is
 * cached, so each invoke calls the chosen function again.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.MainScreenKt;

import kotlin.jvm.functions.Function0;

public final class MainScreenDispatch implements Function0 {
    /**
     * Values 0-28 map to the function with the same number; any other value, including negative
     * bytes, runs mainScreenLambda29.
     */
    public final byte selector;
    /**
     * The same widget is passed unchanged to whichever function the selector picks, on every
     * invoke.
     */
    public final ContextWidget argument;

    /**
     * The constructor takes the argument first and the selector last, the reverse of the field
     * order.
     */
    public MainScreenDispatch(ContextWidget argument, byte selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        byte selector = this.selector;
        ContextWidget argument = this.argument;
        // Both fields are read into locals once before the switch.
        switch (selector) {
            case 0:
                return MainScreenKt.mainScreenLambda0(argument);
            case 1:
                return MainScreenKt.mainScreenLambda1(argument);
            case 2:
                return MainScreenKt.mainScreenLambda2(argument);
            case 3:
                return MainScreenKt.mainScreenLambda3(argument);
            case 4:
                return MainScreenKt.mainScreenLambda4(argument);
            case 5:
                return MainScreenKt.mainScreenLambda5(argument);
            case 6:
                return MainScreenKt.mainScreenLambda6(argument);
            case 7:
                return MainScreenKt.mainScreenLambda7(argument);
            case 8:
                return MainScreenKt.mainScreenLambda8(argument);
            case 9:
                return MainScreenKt.mainScreenLambda9(argument);
            case 10:
                return MainScreenKt.mainScreenLambda10(argument);
            case 11:
                return MainScreenKt.mainScreenLambda11(argument);
            case 12:
                return MainScreenKt.mainScreenLambda12(argument);
            case 13:
                return MainScreenKt.mainScreenLambda13(argument);
            case 14:
                return MainScreenKt.mainScreenLambda14(argument);
            case 15:
                return MainScreenKt.mainScreenLambda15(argument);
            case 16:
                return MainScreenKt.mainScreenLambda16(argument);
            case 17:
                return MainScreenKt.mainScreenLambda17(argument);
            case 18:
                return MainScreenKt.mainScreenLambda18(argument);
            case 19:
                return MainScreenKt.mainScreenLambda19(argument);
            case 20:
                return MainScreenKt.mainScreenLambda20(argument);
            case 21:
                return MainScreenKt.mainScreenLambda21(argument);
            case 22:
                return MainScreenKt.mainScreenLambda22(argument);
            case 23:
                return MainScreenKt.mainScreenLambda23(argument);
            case 24:
                return MainScreenKt.mainScreenLambda24(argument);
            case 25:
                return MainScreenKt.mainScreenLambda25(argument);
            case 26:
                return MainScreenKt.mainScreenLambda26(argument);
            case 27:
                return MainScreenKt.mainScreenLambda27(argument);
            case 28:
                return MainScreenKt.mainScreenLambda28(argument);
            // Reached for selector 29 and for every value outside 0-28, so a wrong selector runs
            // this function instead of failing.
            default:
                return MainScreenKt.mainScreenLambda29(argument);
        }
    }
}

/*
 * Packs four zero-argument callbacks into one Function0: kind selects which MainActivity.provide
 * method invoke runs on the stored activity.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityFunction implements Function0 {
    public final byte kind;
    public final MainActivity activity;

    public MainActivityFunction(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainActivity.provideFirst(this.activity);
            case 1:
                return MainActivity.provideSecond(this.activity);
            case 2:
                return MainActivity.provideThird(this.activity);
        }
        // Any kind other than 0, 1 or 2 falls through to provideFourth.
        return MainActivity.provideFourth(this.activity);
    }
}

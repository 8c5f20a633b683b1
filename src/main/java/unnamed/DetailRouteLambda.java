/*
 * Wraps a NavigationHolder and an AppConfigDetailRoute as a no-argument function whose call either
 * opens or closes that route through MainScreenKt, as chosen by kind at construction. The result
 * of the chosen call is returned as given.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.MainScreenKt;
import io.github.dalbetor.relay.ui.nav.AppConfigDetailRoute;

import kotlin.jvm.functions.Function0;

public final class DetailRouteLambda implements Function0 {

    public final byte kind;
    public final NavigationHolder navigator;
    public final AppConfigDetailRoute route;

    public DetailRouteLambda(NavigationHolder navigator, AppConfigDetailRoute route, byte kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        // kind 0 opens the route; every other value, including negative bytes, closes it.
        switch (this.kind) {
            case 0:
                return MainScreenKt.openDetailRoute(this.navigator, this.route);
            default:
                return MainScreenKt.closeDetailRoute(this.navigator, this.route);
        }
    }
}

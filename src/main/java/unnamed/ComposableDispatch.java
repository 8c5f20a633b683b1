/*
 * Maps a numeric kind to one of many three-argument composable bodies so a single Function3 class
 * can serve them all. invoke switches on kind, casts the arguments to the types the chosen target
 * expects and returns whatever that target returns. Almost every case forwards to a static method
 * on a singleton-holder class; kind 4 renders inline and kind 5 does nothing.
 */
package unnamed;

import io.github.dalbetor.relay.ui.backup.ComposableSingletons$CloudBackupScreenKt;
import io.github.dalbetor.relay.ui.backup.ComposableSingletons$CloudBackupScreenMiuixKt;
import io.github.dalbetor.relay.ui.forwardfilter.ComposableSingletons$ForwardFilterScreenScaffoldMaterialKt;
import io.github.dalbetor.relay.ui.forwardfilter.ComposableSingletons$ForwardFilterScreenScaffoldMiuixKt;
import io.github.dalbetor.relay.ui.home.ComposableSingletons$MainScreenKt;
import io.github.dalbetor.relay.ui.home.forward.ComposableSingletons$ForwardFilterScreensKt;
import io.github.dalbetor.relay.ui.home.forward.ComposableSingletons$ForwardKeepAliveScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.overview.ComposableSingletons$OverviewScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.ComposableSingletons$InterceptScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.ComposableSingletons$RelayConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.ComposableSingletons$RemoteAgentScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.forms.ComposableSingletons$EmailConfigFormKt;
import io.github.dalbetor.uikit.entitlement.ComposableSingletons$MobileEntitlementContentKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$DonateDialogsKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$ExpressiveSurfaceKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$NavigationChromeKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$OverlayChromeKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$PageScaffoldKt;
import io.github.dalbetor.uikit.surface.ComposableSingletons$PagerTabScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableDispatch implements Function3 {
    /**
     * Chooses the target in invoke; 0 to 28 have their own cases and any other value, including
     * negatives, falls to the default.
     */
    public final byte kind;

    public ComposableDispatch(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0:
                // Most cases only cast and forward: the first argument's type varies by target
                // (nd3, wr2, i90, zr1 or Integer), the second is always the pd0 composer and the
                // third the Integer change flags. Pairing a kind with the wrong argument types
                // fails with ClassCastException at the cast.
                return ComposableSingletons$CloudBackupScreenKt.g((nd3) first, (pd0) second, (Integer) third);
            case 1:
                return ComposableSingletons$CloudBackupScreenKt.b((nd3) first, (pd0) second, (Integer) third);
            case 2:
                return ComposableSingletons$CloudBackupScreenKt.e((nd3) first, (pd0) second, (Integer) third);
            case 3:
                return ComposableSingletons$CloudBackupScreenMiuixKt.a((wr2) first, (pd0) second, (Integer) third);
            // Renders inline instead of forwarding: it first completes the change flags from the
            // scope, then either emits iz.a with a modifier chain or skips.
            case 4: {
                kg0 scope = (kg0) first;
                pd0 composer = (pd0) second;
                int changed = (Integer) third;
                // When bits 2 and 4 are both clear the flags say nothing about scope yet, so
                // composer.g(scope) decides: 4 if it reports true, 2 otherwise. Example: changed 0
                // with g true gives 4.
                if ((changed & 6) == 0) {
                    changed |= ((u81) composer).g(scope) ? 4 : 2;
                }
                // shouldRender is false only when the masked bits equal 18 exactly. Example: 4 &
                // 0x13 is 0, so it is true; 18 & 0x13 is 18, so it is false and the outcome rests
                // on Q with bit 1 as its other input.
                boolean shouldRender = (changed & 0x13) != 18;
                int forceFlag = changed & 1;
                u81 composerImpl = (u81) composer;
                if (composerImpl.Q(forceFlag, shouldRender)) {
                    // The modifier is built from the inside out: wk5.m is applied first to ba2.c
                    // and gq4.b last, which adds the scope's c value.
                    iz.a(gq4.b(cr3.e(cr3.d(wk5.m(ba2.c, 0.0F, mg0.g, 1), 1.0F), mg0.f), scope.c, sl5.a), composerImpl, 0);
                } else {
                    // T() is the path taken when Q returns false, so nothing is emitted for this
                    // call.
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            }
            // Kind 5 ignores all three arguments and only returns Unit.
            case 5:
                return Unit.INSTANCE;
            case 6:
                return ComposableSingletons$DonateDialogsKt.f((nd3) first, (pd0) second, (Integer) third);
            case 7:
                return ComposableSingletons$DonateDialogsKt.c((nd3) first, (pd0) second, (Integer) third);
            case 8:
                return ComposableSingletons$DonateDialogsKt.e((nd3) first, (pd0) second, (Integer) third);
            case 9:
                return ComposableSingletons$DonateDialogsKt.a((nd3) first, (pd0) second, (Integer) third);
            case 10:
                return ComposableSingletons$DonateDialogsKt.b((nd3) first, (pd0) second, (Integer) third);
            case 11:
                return ComposableSingletons$DonateDialogsKt.d((nd3) first, (pd0) second, (Integer) third);
            case 12:
                return ComposableSingletons$EmailConfigFormKt.a((nd3) first, (pd0) second, (Integer) third);
            case 13:
                return ComposableSingletons$ExpressiveSurfaceKt.a((i90) first, (pd0) second, (Integer) third);
            case 14:
                return ComposableSingletons$ForwardFilterScreenScaffoldMaterialKt.b((nd3) first, (pd0) second, (Integer) third);
            case 15:
                return ComposableSingletons$ForwardFilterScreenScaffoldMiuixKt.b((wr2) first, (pd0) second, (Integer) third);
            case 16:
                return ComposableSingletons$ForwardFilterScreensKt.a((zr1) first, (pd0) second, (Integer) third);
            case 17:
                return ComposableSingletons$ForwardKeepAliveScreenMiuixKt.b((wr2) first, (pd0) second, (Integer) third);
            case 18:
                return ComposableSingletons$InterceptScreenMiuixKt.a((wr2) first, (pd0) second, (Integer) third);
            case 19:
                return ComposableSingletons$MainScreenKt.g((i90) first, (pd0) second, (Integer) third);
            case 20:
                return ComposableSingletons$MainScreenKt.b((i90) first, (pd0) second, (Integer) third);
            case 21:
                return ComposableSingletons$MobileEntitlementContentKt.d((nd3) first, (pd0) second, (Integer) third);
            case 22:
                return ComposableSingletons$NavigationChromeKt.a((nd3) first, (pd0) second, (Integer) third);
            case 23:
                return ComposableSingletons$OverlayChromeKt.a((nd3) first, (pd0) second, (Integer) third);
            case 24:
                return ComposableSingletons$OverviewScreenMiuixKt.a((nd3) first, (pd0) second, (Integer) third);
            case 25:
                return ComposableSingletons$PageScaffoldKt.b((nd3) first, (pd0) second, (Integer) third);
            case 26:
                return ComposableSingletons$PageScaffoldKt.h((nd3) first, (pd0) second, (Integer) third);
            case 27:
                // Only case whose first argument is cast to Integer.
                return ComposableSingletons$PagerTabScaffoldKt.a((Integer) first, (pd0) second, (Integer) third);
            case 28:
                return ComposableSingletons$RelayConfigScreenMiuixKt.b((wr2) first, (pd0) second, (Integer) third);
            // Default covers every kind above 28 and any negative kind, all sent to the same
            // target.
            default:
                return ComposableSingletons$RemoteAgentScreenMiuixKt.a((wr2) first, (pd0) second, (Integer) third);
        }
    }
}

/*
 * One Function3 behind four composable section and screen renderers, chosen by kind. Each
 * constructor sets its own kind from 0 to 3 and stores its nine arguments in shared slot fields.
 * Slots hold different types depending on kind, so invoke casts them back per branch. Each branch
 * passes the constructor arguments in their original order, followed by the three invoke
 * arguments: scope, composer and an int. A change to any constructor's slot assignments has to be
 * mirrored in the matching branch of invoke.
 */
package unnamed;

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository;
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeSectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class SectionRenderLambda implements Function3 {
    /**
     * Fixed by whichever constructor ran; it decides both what the slots hold and which renderer
     * invoke calls.
     */
    public final byte kind;
    /**
     * Always a Function0 in every kind, so it is the one slot that needs no cast; it carries the
     * fifth constructor argument.
     */
    public final Function0 callback;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object sixth;

    /**
     * Kind 1, the keep-alive screen: strings go in second and ninth, the scope and repository in
     * third and fourth, and four state cells in first, sixth, seventh and eighth.
     */
    public SectionRenderLambda(SettingsStateCell settingsStateCell, String string, CoroutineScope coroutineScope, SettingsPreferencesRepository settingsPreferencesRepository, Function0 function0, SettingsStateCell settingsStateCell2, SettingsStateCell settingsStateCell3, SettingsStateCell settingsStateCell4, String string2) {
        this.kind = 1;
        this.first = settingsStateCell;
        this.second = string;
        this.third = coroutineScope;
        this.fourth = settingsPreferencesRepository;
        this.callback = function0;
        this.sixth = settingsStateCell2;
        this.seventh = settingsStateCell3;
        this.eighth = settingsStateCell4;
        this.ninth = string2;
    }

    /**
     * Kind 2, the relay config screen: the four extra Function0 callbacks go in second, seventh,
     * eighth and ninth, and the state cells in first and sixth.
     */
    public SectionRenderLambda(SettingsStateCell settingsStateCell, CoroutineScope coroutineScope, SettingsPreferencesRepository settingsPreferencesRepository, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, SettingsStateCell settingsStateCell2) {
        this.kind = 2;
        this.first = settingsStateCell;
        this.third = coroutineScope;
        this.fourth = settingsPreferencesRepository;
        this.callback = function0;
        this.second = function02;
        this.seventh = function03;
        this.eighth = function04;
        this.ninth = function05;
        this.sixth = settingsStateCell2;
    }

    /**
     * Kind 3, the diagnostics section: the snapshot goes in seventh, Function0 callbacks in third
     * and fourth, and the five Function1 callbacks in second, eighth, ninth, first and sixth.
     */
    public SectionRenderLambda(DiagnosticsSettingsSnapshot diagnosticsSettingsSnapshot, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function1 function12, Function1 function13, Function1 function14, Function1 function15) {
        this.kind = 3;
        this.seventh = diagnosticsSettingsSnapshot;
        this.callback = function0;
        this.second = function1;
        this.third = function02;
        this.fourth = function03;
        this.eighth = function12;
        this.ninth = function13;
        this.first = function14;
        this.sixth = function15;
    }

    /**
     * Kind 0, the keep-alive section: the string goes in second, the snapshot in seventh, the
     * overlay states in eighth and ninth, and the state cells in first and sixth.
     */
    public SectionRenderLambda(String string, DiagnosticsSettingsSnapshot diagnosticsSettingsSnapshot, CoroutineScope coroutineScope, SettingsPreferencesRepository settingsPreferencesRepository, Function0 function0, OverlayState overlayState, OverlayState overlayState2, SettingsStateCell settingsStateCell, SettingsStateCell settingsStateCell2) {
        this.kind = 0;
        this.second = string;
        this.seventh = diagnosticsSettingsSnapshot;
        this.third = coroutineScope;
        this.fourth = settingsPreferencesRepository;
        this.callback = function0;
        this.eighth = overlayState;
        this.ninth = overlayState2;
        this.first = settingsStateCell;
        this.sixth = settingsStateCell2;
    }

    public final Object invoke(Object object, Object object2, Object object3) {
        switch (this.kind) {
            // Kind 3 is served by the default branch, so a kind outside 0 to 2 is treated as the
            // diagnostics layout.
            default: {
                SectionScope sectionScope = (SectionScope)object;
                pd0 composer = (pd0)object2;
                // The third argument is unboxed from Integer, so a null there throws
                // NullPointerException.
                int n = (Integer)object3;
                return SettingsHomeSectionsKt.diagnosticsSectionContent((DiagnosticsSettingsSnapshot)this.seventh, this.callback, (Function1)this.second, (Function0)this.third, (Function0)this.fourth, (Function1)this.eighth, (Function1)this.ninth, (Function1)this.first, (Function1)this.sixth, sectionScope, composer, n);
            }
            case 2: {
                // Kinds 1 and 2 take a wr2 scope as the first argument, while kinds 0 and 3 take a
                // SectionScope.
                wr2 boxScope = (wr2)object;
                pd0 composer = (pd0)object2;
                int n = (Integer)object3;
                return RelayConfigScreenKt.relayConfigScreenContent((SettingsStateCell)this.first, (CoroutineScope)this.third, (SettingsPreferencesRepository)this.fourth, this.callback, (Function0)this.second, (Function0)this.seventh, (Function0)this.eighth, (Function0)this.ninth, (SettingsStateCell)this.sixth, boxScope, composer, n);
            }
            case 1: {
                wr2 boxScope = (wr2)object;
                pd0 composer = (pd0)object2;
                int n = (Integer)object3;
                // Argument order here matches the kind 1 constructor's parameter order.
                return ForwardKeepAliveScreenKt.keepAliveScreenContent((SettingsStateCell)this.first, (String)this.second, (CoroutineScope)this.third, (SettingsPreferencesRepository)this.fourth, this.callback, (SettingsStateCell)this.sixth, (SettingsStateCell)this.seventh, (SettingsStateCell)this.eighth, (String)this.ninth, boxScope, composer, n);
            }
            case 0: {
                SectionScope sectionScope = (SectionScope)object;
                pd0 composer = (pd0)object2;
                int n = (Integer)object3;
                // Slot order here matches the kind 0 constructor, with the snapshot read from
                // seventh and the state cells from first and sixth.
                return ForwardKeepAliveScreenKt.keepAliveSectionContent((String)this.second, (DiagnosticsSettingsSnapshot)this.seventh, (CoroutineScope)this.third, (SettingsPreferencesRepository)this.fourth, this.callback, (OverlayState)this.eighth, (OverlayState)this.ninth, (SettingsStateCell)this.first, (SettingsStateCell)this.sixth, sectionScope, composer, n);
            }
        }
    }
}

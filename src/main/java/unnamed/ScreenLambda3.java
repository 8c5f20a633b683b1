/*
 * Packs the captured values of five different one-argument callbacks into one Function1, chosen by
 * a kind byte that each constructor fixes. The seven capture fields are shared slots whose meaning
 * depends on the kind. Each constructor stores its arguments in them, and the matching invoke
 * branch casts them back and passes them, with the call's argument, to a screen handler or, for
 * kind 1, to a drawing routine. A constructor and its invoke branch must agree on which slot holds
 * which value.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenKt;
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenKt;
import io.github.dalbetor.relay.ui.rule.RuleListScreenKt;
import io.github.dalbetor.relay.ui.rule.RuleViewModel;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenLambda3 implements Function1 {
    /**
     * 0 is text submit, 1 drawing, 2 rule list events, 3 toggle changes and 4 validation results;
     * only the chosen constructor sets it.
     */
    public final byte kind;
    /**
     * The slots are typed Object so each kind can store different values. Their names fit only
     * some kinds; kind 1 keeps six colors and a path in them.
     */
    public final Object scope;
    public final StateValue state;
    public final Object secondary;
    public final Object repository;
    public final Object host;
    public final Object extra;
    public final Object handler;

    /**
     * Kind 0. invoke passes the slots to onTextSubmitted in the order scope, state, secondary,
     * repository, host, extra, handler, which is not this parameter order, followed by the
     * submitted text.
     */
    public ScreenLambda3(MutableStateValue state, MutableStateValue secondary, MutableStateValue handler,
            SettingsPreferencesRepository repository, AppSnackbarHostState host, String extra, CoroutineScope scope) {
        kind = 0;
        this.scope = scope;
        this.state = state;
        this.secondary = secondary;
        this.repository = repository;
        this.host = host;
        this.extra = extra;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BlacklistHitListScreenKt.onTextSubmitted((CoroutineScope) this.scope, (MutableStateValue) this.state, (MutableStateValue) this.secondary, (SettingsPreferencesRepository) this.repository, (AppSnackbarHostState) this.host, (String) this.extra, (MutableStateValue) this.handler, (String) obj);
            case 1: {
                ColorTheme colorTheme = (ColorTheme) this.scope;
                ColorTheme colorTheme2 = (ColorTheme) this.state;
                ColorTheme colorTheme3 = (ColorTheme) this.secondary;
                ColorTheme colorTheme4 = (ColorTheme) this.handler;
                ColorTheme colorTheme5 = (ColorTheme) this.repository;
                ColorTheme colorTheme6 = (ColorTheme) this.host;
                CanvasPath path = (CanvasPath) this.extra;
                DrawingScope drawScope = (DrawingScope) obj;
                // The size is packed as float bits: width in the high word, height in the low word.
                float strokeWidth = Float.intBitsToFloat((int) (drawScope.params.packedSize() >> 32)) * 0.09F;
                float centerX = Float.intBitsToFloat((int) (drawScope.params.packedSize() >> 32)) / 2.0F;
                float centerY = Float.intBitsToFloat((int) (drawScope.params.packedSize() & 0xffffffffL)) / 2.0F;
                // Each point is the center plus a fixed fraction of the width and height. For a
                // 230 by 230 size the center is (115, 115), the stroke width is 20.7 and the
                // points come out near (50, 94), (103, 149) and (179, 51).
                float firstX = Float.intBitsToFloat((int) (drawScope.params.packedSize() >> 32)) * -0.2826087F + centerX;
                float firstY = Float.intBitsToFloat((int) (drawScope.params.packedSize() & 0xffffffffL)) * -0.09130436F + centerY;
                // Points are packed the same way, with x bits in the high 32 and y bits in the low
                // 32. The mask stops a negative y bit pattern from filling the high word with
                // ones.
                long firstPoint = (long) Float.floatToRawIntBits(firstX) << 32 | Float.floatToRawIntBits(firstY) & 0xffffffffL;
                float secondX = Float.intBitsToFloat((int) (drawScope.params.packedSize() >> 32)) * -0.052173905F + centerX;
                float secondY = Float.intBitsToFloat((int) (drawScope.params.packedSize() & 0xffffffffL)) * 0.14782608F + centerY;
                long secondPoint = (long) Float.floatToRawIntBits(secondX) << 32 | Float.floatToRawIntBits(secondY) & 0xffffffffL;
                float thirdX = Float.intBitsToFloat((int) (drawScope.params.packedSize() >> 32)) * 0.27826086F + centerX;
                float thirdY = Float.intBitsToFloat((int) (drawScope.params.packedSize() & 0xffffffffL)) * -0.2782609F + centerY;
                long thirdPoint = (long) Float.floatToRawIntBits(thirdX) << 32 | Float.floatToRawIntBits(thirdY) & 0xffffffffL;
                // Geometry and stroke both reuse strokeWidth, so line thickness scales with the
                // width just as the points do.
                GeometryData geometryData = new GeometryData(firstPoint, secondPoint, thirdPoint, centerX, centerY, strokeWidth);
                StrokeStyle strokeStyle = new StrokeStyle(strokeWidth, 10.0F, 1, 1, 16);
                CanvasLambda canvasLambda = new CanvasLambda(colorTheme, colorTheme2, colorTheme3, colorTheme4, colorTheme5, colorTheme6, path, geometryData, strokeStyle, (byte) 0);
                // The colors, path, geometry and stroke are wrapped in a callback and handed to
                // buildDrawResult, whose value is returned.
                return drawScope.buildDrawResult(new DrawCallbackLambda(canvasLambda, (byte) 1));
            }
            case 2:
                // state needs no cast because its field is already typed StateValue.
                return RuleListScreenKt.handleRuleListEvent(this.state, (Context) this.secondary, (Function1) this.handler, (RuleViewModel) this.repository, (CoroutineScope) this.scope, (StateValue) this.extra, (AppSnackbarHostState) this.host, (ContentHost) obj);
            case 3:
                return VerificationSettingsScreenKt.onToggleChanged((CoroutineScope) this.scope, (SettingsPreferencesRepository) this.repository, (Function0) this.handler, (MutableStateValue) this.state, (Context) this.host, (FlagState) this.extra, (MutableStateValue) this.secondary, (Boolean) obj);
            // Any kind other than 0 to 3 lands here; only the constructor that sets 4 fills the
            // slots to match.
            default:
                return VerificationSettingsScreenKt.onValidationResult((CoroutineScope) this.scope, (Context) this.handler, (AppSnackbarHostState) this.host, (MutableStateValue) this.state, (SettingsPreferencesRepository) this.repository, (Function0) this.extra, (MutableStateValue) this.secondary, (ValidationResult) obj);
        }
    }

    /**
     * Kind 2, for the rule list; here host holds the snackbar host and secondary the Context.
     */
    public ScreenLambda3(StateValue state, Context secondary, Function1 handler, RuleViewModel repository,
            CoroutineScope scope, StateValue extra, AppSnackbarHostState host) {
        kind = 2;
        this.state = state;
        this.secondary = secondary;
        this.handler = handler;
        this.repository = repository;
        this.scope = scope;
        this.extra = extra;
        this.host = host;
    }

    /**
     * Kind 1: six colors and a path, read back in invoke as the first to sixth color in this
     * parameter order.
     */
    public ScreenLambda3(ColorTheme scope, ColorTheme state, ColorTheme secondary, ColorTheme handler,
            ColorTheme repository, ColorTheme host, CanvasPath extra) {
        kind = 1;
        this.scope = scope;
        this.state = state;
        this.secondary = secondary;
        this.handler = handler;
        this.repository = repository;
        this.host = host;
        this.extra = extra;
    }

    /**
     * Kind 4: handler holds the Context and extra the Function0, whereas kind 3 keeps its
     * Function0 in handler and its Context in host.
     */
    public ScreenLambda3(CoroutineScope scope, Context handler, AppSnackbarHostState host, MutableStateValue state,
            SettingsPreferencesRepository repository, Function0 extra, MutableStateValue secondary) {
        kind = 4;
        this.scope = scope;
        this.handler = handler;
        this.host = host;
        this.state = state;
        this.repository = repository;
        this.extra = extra;
        this.secondary = secondary;
    }

    /**
     * Kind 3: extra holds the FlagState that is passed on to onToggleChanged.
     */
    public ScreenLambda3(CoroutineScope scope, SettingsPreferencesRepository repository, Function0 handler,
            MutableStateValue state, Context host, FlagState extra, MutableStateValue secondary) {
        kind = 3;
        this.scope = scope;
        this.repository = repository;
        this.handler = handler;
        this.state = state;
        this.host = host;
        this.extra = extra;
        this.secondary = secondary;
    }
}

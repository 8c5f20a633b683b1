/*
 * No-argument click callback that forwards the same six captured values to one of three
 * SmsCodeRuleScreensKt handlers. Mode 0 calls onRuleSaveClick, mode 1 calls onRuleTestClick, and
 * any other byte calls onRuleDeleteClick. The mode byte fixed at construction picks the handler,
 * so a single class can back all three buttons. The callback field holds the sharedState argument
 * and config holds the navController argument.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SmsCodeRuleScreenLambda implements Function0 {
    public final byte mode;
    public final String label;
    public final be2 callback;
    public final CoroutineScope scope;
    public final ActionFlow config;
    public final AppSnackbarHostState snackbarHostState;
    public final Context context;

    public SmsCodeRuleScreenLambda(String label, be2 sharedState, CoroutineScope scope, ActionFlow navController, AppSnackbarHostState snackbarHostState, Context context, byte mode) {
        this.mode = mode;
        this.label = label;
        this.callback = sharedState;
        this.scope = scope;
        this.config = navController;
        this.snackbarHostState = snackbarHostState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SmsCodeRuleScreensKt.onRuleSaveClick(this.label, this.callback, this.scope, this.config, this.snackbarHostState, this.context);
            case 1:
                return SmsCodeRuleScreensKt.onRuleTestClick(this.label, this.callback, this.scope, this.config, this.snackbarHostState, this.context);
            // Any mode other than 0 or 1 lands here, so an unexpected byte runs the delete
            // handler.
            default:
                return SmsCodeRuleScreensKt.onRuleDeleteClick(this.label, this.callback, this.scope, this.config, this.snackbarHostState, this.context);
        }
    }
}

/*
 * Routes the scaffold body of fifteen settings and configuration screens to either the Material or
 * the Miuix version of that screen's content function. An instance captures an expanded flag, a
 * top bar scope and an inner content lambda. invoke receives the content parameter, the composer
 * and the changed flags, and passes all six values to the chosen function unchanged. The variant
 * byte fixed at construction is the only input to the choice. Whatever the chosen function returns
 * is returned as is.
 */
package unnamed;

import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterScreenScaffoldMaterialKt;
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterScreenScaffoldMiuixKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeScreenMiuixKt;
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenMaterialKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormMaterialKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormMiuixKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreenMaterialKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreenMiuixKt;
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope;

import kotlin.jvm.functions.Function3;

/* Dispatches the scaffold body to the screen selected by variant. */
public final class ScreenContentDispatcher implements Function3 {
    /**
     * Selector for the switch in invoke. Values 0–28 map to specific functions, and every other
     * value, including negatives and anything above 29, lands on the default.
     */
    public final byte variant;
    /**
     * Inner content lambda handed on to the screen function; this class never calls it itself.
     */
    public final Function3 $content;
    /**
     * Forwarded as the first argument to every target.
     */
    public final boolean $expanded;
    /**
     * Passed through unchanged as the second argument.
     */
    public final UiKitGlassTopBarScope $topBarScope;

    /**
     * Takes the variant last even though it is the first field, so callers pass the byte in the
     * fourth position.
     */
    public ScreenContentDispatcher(boolean expanded, UiKitGlassTopBarScope topBarScope, Function3 content, byte variant) {
        this.variant = variant;
        this.$expanded = expanded;
        this.$topBarScope = topBarScope;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three Function3 arguments arrive as Object: the content parameter as wr2, then the
        // composer, then the changed flags as an Integer. Unboxing throws NullPointerException if
        // the Integer is null, and a wrong type fails with ClassCastException before any dispatch.
        wr2 contentParam = (wr2) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // Cases come in pairs per screen, even values for Material and odd for Miuix, in order of
        // screen class name: 0/1 Advanced, 2/3 AppConfigDetail, 4/5 AppNotifySenderBinding, 6/7
        // ForwardFilter, 8/9 ForwardKeepAlive, 10/11 Intercept, 12/13 RelayConfig, 14/15
        // RemoteAgent, 16/17 RuleConfig, 18/19 ScheduledReminder, 20/21 ScheduledTaskConfig, 22/23
        // SchemaSenderConfigForm, 24/25 SenderType, 26/27 SettingsHome, 28 and default
        // SmsCodeRuleEditor. Inserting a screen in this order changes the variant of each screen
        // after it.
        switch (this.variant) {
            case 0:
                // Every case passes the same six arguments in the same order: expanded, top bar
                // scope, content, content parameter, composer, changed flags.
                return AdvancedScreenMaterialKt.advancedScreenContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 1:
                return AdvancedScreenMiuixKt.runContentLambda(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 2:
                return AppConfigDetailScreenMaterialKt.appConfigDetailContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 3:
                return AppConfigDetailScreenMiuixKt.appConfigDetailContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 4:
                // Example: variant 4 reaches the Material content column of the sender binding
                // screen, and variant 5 the Miuix one.
                return AppNotifySenderBindingScreenMaterialKt.MaterialContentColumn(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 5:
                return AppNotifySenderBindingScreenMiuixKt.MiuixContentColumn(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 6:
                return ForwardFilterScreenScaffoldMaterialKt.bodyContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 7:
                return ForwardFilterScreenScaffoldMiuixKt.invokeScaffoldContentLambda(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 8:
                return ForwardKeepAliveScreenMaterialKt.contentLayout(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 9:
                return ForwardKeepAliveScreenMiuixKt.contentLayout(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 10:
                return InterceptScreenMaterialKt.invokeBlurredContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 11:
                return InterceptScreenMiuixKt.interceptScreenContentBox(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 12:
                return RelayConfigScreenMaterialKt.relayConfigContentBox(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 13:
                return RelayConfigScreenMiuixKt.scaffoldContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 14:
                return RemoteAgentScreenMaterialKt.buildContentMaterial(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 15:
                return RemoteAgentScreenMiuixKt.buildContentMiuix(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 16:
                // Both rule config variants call a function named bodyContent in different
                // classes; the import decides which one runs.
                return RuleConfigScreenMaterialKt.bodyContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 17:
                return RuleConfigScreenMiuixKt.bodyContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 18:
                return ScheduledReminderScreenMaterialKt.renderContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 19:
                return ScheduledReminderScreenMiuixKt.invokeContentLayout(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 20:
                return ScheduledTaskConfigScreenMaterialKt.contentBody(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 21:
                return ScheduledTaskConfigScreenMiuixKt.invokeBodyContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 22:
                return SchemaSenderConfigFormMaterialKt.renderBodyContainer(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 23:
                return SchemaSenderConfigFormMiuixKt.renderBodyContainer(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 24:
                return SenderTypeScreenMaterialKt.materialContentBox(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 25:
                return SenderTypeScreenMiuixKt.miuixContentBox(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 26:
                return SettingsHomeScreenMaterialKt.settingsHomeContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 27:
                return SettingsHomeScreenMiuixKt.settingsHomeContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            case 28:
                return SmsCodeRuleEditorScreenMaterialKt.renderEditorContent(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
            // There is no case 29. The Miuix SMS code rule editor is reached by 29 and by every
            // unlisted value, so a variant outside 0–29 shows this screen rather than failing.
            default:
                return SmsCodeRuleEditorScreenMiuixKt.contentColumn(this.$expanded, this.$topBarScope, this.$content, contentParam, composer, changed);
        }
    }
}

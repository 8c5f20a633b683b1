/*
 * A single-argument function whose variant byte, fixed at construction, selects which of thirty
 * static targets handles the argument. Each case casts the argument to the type its target takes
 * and returns that target's result. Variants 0 to 28 each have their own case, and any other
 * value, including negative bytes, falls to the default. Passing an argument of the wrong type for
 * the chosen variant fails with ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.android.data.db.dao.SmsBlacklistHitDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.SmsCodeRuleDao_Impl;
import io.github.dalbetor.relay.android.sms.SmsCodeUtils;
import io.github.dalbetor.relay.sender.SenderTemplateRenderer;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeSectionsKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenKt;
import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeContext;
import io.github.dalbetor.relay.xp.hook.code.SmsHandlerHook;
import io.github.dalbetor.relay.xp.hook.code.SmsHookConstructorInitializerKt;
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogRepository;
import io.github.dalbetor.smscode.runtime.common.utils.SharedRuntimeGate;
import io.github.dalbetor.smscode.runtime.contract.sim.SimSlotLabelFormatter;
import io.github.dalbetor.smscode.runtime.verification.SmsDispatchIntentHandler;
import io.github.dalbetor.smscode.runtime.verification.SmsHookConstructorInitializer;
import io.github.dalbetor.smscode.runtime.verification.VerificationRuntimeContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class RoutingFunction implements Function1 {
    /**
     * Chooses the branch in invoke; it cannot change after construction.
     */
    public final byte variant;

    public RoutingFunction(byte b) {
        this.variant = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Variants 0, 7, 8, 20, 21, 26 and 27 take a String; a Boolean, Integer or Byte
                // argument goes only to variant 6, 10 or 12 respectively.
                return SenderTemplateRenderer.renderValue((String) obj);
            case 1:
                return SenderTypeScreenKt.pairKey((Pair) obj);
            case 2:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
            case 3:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
            case 4:
                return SerializersCacheKt.a((KClass) obj);
            case 5:
                return SerializersCacheKt.c((KClass) obj);
            case 6:
                return SettingsHomeSectionsKt.onSwitchChanged((Boolean) obj);
            case 7:
                return SharedRuntimeGate.normalizeKey((String) obj);
            case 8:
                return SharedRuntimeGate.isNonBlank((String) obj);
            case 9:
                // Variant 9 only checks the argument's type by casting it, so a null argument
                // passes, and then always returns Boolean.TRUE.
                ProgressUpdate progressUpdate = (ProgressUpdate) obj;
                return Boolean.TRUE;
            case 10:
                return SimSlotLabelFormatter.emptyLabel((Integer) obj);
            case 11:
                // Variants 11 and 13 to 16 all take a DatabaseConnection and differ only in which
                // DAO routine runs on it.
                return SmsBlacklistHitDao_Impl.clearAllInTransaction((DatabaseConnection) obj);
            case 12:
                return SmsCodeRuleCatalogRepository.Companion.fromByte((Byte) obj);
            case 13:
                return SmsCodeRuleDao_Impl.runGetAllFlow((DatabaseConnection) obj);
            case 14:
                return SmsCodeRuleDao_Impl.runClearAll((DatabaseConnection) obj);
            case 15:
                return SmsCodeRuleDao_Impl.runCount((DatabaseConnection) obj);
            case 16:
                return SmsCodeRuleDao_Impl.runGetAll((DatabaseConnection) obj);
            case 17:
                return SmsCodeUtils.resolveFromContext((Context) obj);
            case 18:
                return SmsCodeUtils.loadFromContext((Context) obj);
            case 19:
                return SmsCodeUtils.readFromContext((Context) obj);
            case 20:
                // Variants 20 and 21 call two different classes that share the name
                // SmsDispatchIntentHandler: 20 uses the imported verification one, and 21 uses the
                // one in the hook package, written out in full.
                return SmsDispatchIntentHandler.handleAction((String) obj);
            case 21:
                return io.github.dalbetor.relay.xp.hook.code.SmsDispatchIntentHandler.handleActionName((String) obj);
            case 22:
                return SmsHandlerHook.onHookError((Throwable) obj);
            case 23:
                return SmsHandlerHook.onRuntimeContext((SmsHookRuntimeContext) obj);
            // Variants 24, 25 and 28 all take a VerificationRuntimeContext, while 26 and 27 take a
            // string.
            case 24:
                return SmsHookConstructorInitializer.onContextReady((VerificationRuntimeContext) obj);
            case 25:
                return SmsHookConstructorInitializer.onContextAttached((VerificationRuntimeContext) obj);
            case 26:
                return SmsHookConstructorInitializer.onClassName((String) obj);
            case 27:
                return SmsHookConstructorInitializer.onMethodName((String) obj);
            case 28:
                return SmsHookConstructorInitializer.onContextInitialized((VerificationRuntimeContext) obj);
            // Reached for variant 29 and for any byte outside 0 to 28; the argument must then be a
            // Context.
            default:
                return SmsHookConstructorInitializerKt.initWithContext((Context) obj);
        }
    }
}

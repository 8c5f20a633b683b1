/*
 * Dispatches a two-argument function call to one of many fixed behaviours, chosen by the kind byte
 * set at construction, so one class can stand in for many small lambdas. Each case casts both
 * arguments to the types that branch expects and forwards them to a static helper, mostly
 * dependency-definition factories that take a Scope2 and DefinitionParams. A few cases compute
 * their result inline: a constant default spec, a transition-phase comparison and a string-builder
 * join step. An argument of the wrong type for the chosen kind fails with a ClassCastException at
 * the cast.
 */
package unnamed;

import io.github.dalbetor.relay.di.AppDependencyModuleKt;
import io.github.dalbetor.relay.di.BillingModuleKt;
import io.github.dalbetor.relay.receiver.CodeNotificationReceiver;
import io.github.dalbetor.relay.ui.common.ComposableSingletons$ActiveScheduleInputsKt;
import io.github.dalbetor.relay.xp.hook.code.action.impl.AutoInputAction;
import io.github.dalbetor.smscode.runtime.verification.AutoInputActionHelper;
import io.github.dalbetor.smscode.runtime.verification.AutoInputBlockedPackageHelper;
import io.github.dalbetor.smscode.runtime.verification.AutoInputBroadcastHelper;
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationAutoCancelScheduler;
import io.github.dalbetor.smscode.verification.SmsMessage;
import io.github.dalbetor.uikit.surface.AppControlsKt;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DelegatingFunction implements Function2 {
    /**
     * Selects the branch in invoke; values 0 to 28 have their own case and any other value falls
     * to the default branch.
     */
    public final byte kind;

    public DelegatingFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte type = kind;
        boolean matches = true;
        switch (type) {
            case 0:
                PackedIntPair first = (PackedIntPair) arg1;
                PackedIntPair second = (PackedIntPair) arg2;
                // Both pairs are cast, which checks their types, but the result ignores them and
                // is always the shared default spec.
                return SpecDefaults2.DEFAULT_SPEC;
            case 1:
                TransitionPhase left = (TransitionPhase) arg1;
                TransitionPhase right = (TransitionPhase) arg2;
                // True only when both phases are the same and equal PostExit: PostExit with
                // PostExit gives true, and PostExit with any other phase gives false.
                return left != right || right != TransitionPhase.PostExit ? false : matches;
            case 2:
                return AppControlsKt.saveTextFieldState((StateSaveScope) arg1, (TextFieldState2) arg2);
            case 3:
                return AppDependencyModuleKt.f((Scope2) arg1, (DefinitionParams) arg2);
            case 4:
                return AppDependencyModuleKt.e((Scope2) arg1, (DefinitionParams) arg2);
            case 5:
                return AppDependencyModuleKt.h((Scope2) arg1, (DefinitionParams) arg2);
            case 6:
                return AppDependencyModuleKt.g((Scope2) arg1, (DefinitionParams) arg2);
            case 7:
                return AppDependencyModuleKt.c((Scope2) arg1, (DefinitionParams) arg2);
            case 8:
                return AppDependencyModuleKt.a((Scope2) arg1, (DefinitionParams) arg2);
            case 9:
                return AppDependencyModuleKt.b((Scope2) arg1, (DefinitionParams) arg2);
            case 10:
                return AppDependencyModuleKt.d((Scope2) arg1, (DefinitionParams) arg2);
            case 11:
                return AutoInputAction.a((String) arg1, (Boolean) arg2);
            case 12:
                return AutoInputActionHelper.d((SmsMessage) arg1, (String) arg2);
            case 13:
                return AutoInputBlockedPackageHelper.a((String) arg1, (Boolean) arg2);
            case 14:
                return AutoInputBroadcastHelper.a((Context) arg1, (Intent) arg2);
            case 15:
                return BillingModuleKt.c((Scope2) arg1, (DefinitionParams) arg2);
            case 16:
                return BillingModuleKt.f((Scope2) arg1, (DefinitionParams) arg2);
            case 17:
                return BillingModuleKt.i((Scope2) arg1, (DefinitionParams) arg2);
            case 18:
                return BillingModuleKt.g((Scope2) arg1, (DefinitionParams) arg2);
            case 19:
                return BillingModuleKt.h((Scope2) arg1, (DefinitionParams) arg2);
            case 20:
                return BillingModuleKt.d((Scope2) arg1, (DefinitionParams) arg2);
            case 21:
                return BillingModuleKt.e((Scope2) arg1, (DefinitionParams) arg2);
            case 22:
                return BillingModuleKt.b((Scope2) arg1, (DefinitionParams) arg2);
            case 23:
                return BillingModuleKt.a((Scope2) arg1, (DefinitionParams) arg2);
            case 24:
                return CodeNotificationAutoCancelScheduler.Environment.canScheduleExact((AlarmManager) arg1, (Integer) arg2);
            case 25:
                return CodeNotificationReceiver.b((Context) arg1, (String) arg2);
            case 26:
                return CodeNotificationReceiver.c((Context) arg1, (String) arg2);
            case 27:
                return CombinedContext.b((String) arg1, (CoroutineContext.Element) arg2);
            case 28:
                StringBuilder acc = (StringBuilder) arg1;
                ContextElementLike element = (ContextElementLike) arg2;
                // Works as a fold step: while the builder holds 0 or 1 characters the element is
                // appended with no separator, and every later element is preceded by a comma and a
                // space.
                if (acc.length() > 1) {
                    acc.append(", ");
                }
                // Returns the same builder, so the next fold step appends to it.
                return acc.append(element);
            default:
                // Every kind not matched above ends here, including negative values and values
                // above 28.
                return ComposableSingletons$ActiveScheduleInputsKt.a((pd0) arg1, (Integer) arg2);
        }
    }
}

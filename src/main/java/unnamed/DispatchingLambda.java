/*
 * Packs many small single-argument callbacks into one Function1 class, and the byte given to the
 * constructor picks the branch invoke runs on every call. Branches cast the untyped argument to
 * the type they expect, so an argument of the wrong type throws ClassCastException. Some branches
 * compute a value, some forward to helper functions, and several only consume the argument and
 * return a constant.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import io.github.dalbetor.relay.sender.AndroidEmailOAuthCredentialStore;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigScreenKt;
import io.github.dalbetor.smscode.db.entity.AppInfo;
import io.github.dalbetor.smscode.runtime.common.update.ApkSecurityVerifier;
import io.github.dalbetor.uikit.preview.AndroidChromePreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class DispatchingLambda implements Function1 {
    public final byte kind;

    public DispatchingLambda(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // True for a null pointer or for any pointer whose type is not 2.
            case 0:
                PointerInfo pointerInfo = (PointerInfo) obj;
                return Boolean.valueOf(!(pointerInfo != null && pointerInfo.type == 2));
            // Kinds 1 and 2 only cast the argument and return Unit.
            case 1:
                ValueConsumer expanded = (ValueConsumer) obj;
                return Unit.INSTANCE;
            case 2:
                ValueConsumer expanded2 = (ValueConsumer) obj;
                return Unit.INSTANCE;
            // Unwraps one ContextWrapper layer. A Context that is not a wrapper gives null, and a
            // null argument throws from getClass.
            case 3:
                Context context = (Context) obj;
                context.getClass();
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            // Halves the value, so 3.0f gives 1.5f.
            case 4:
                return Float.valueOf(((Float) obj).floatValue() / 2.0f);
            case 5:
                PointerInfo pointerInfo2 = (PointerInfo) obj;
                return Boolean.TRUE;
            // Unboxing throws on a null Integer; otherwise the value is ignored and NaN is
            // returned.
            case 6:
                ((Integer) obj).intValue();
                return Float.valueOf(Float.NaN);
            case 7:
                return Boolean.TRUE;
            // Kinds 8 to 10 forward to preview helpers and return their results.
            case 8:
                return AndroidChromePreviewKt.sampleStringNoopAction((String) obj);
            case 9:
                return AndroidChromePreviewKt.sampleTrailingIntAction((Integer) obj);
            case 10:
                return AndroidChromePreviewKt.sampleIntAction((Integer) obj);
            case 11:
                CheckedState checked = (CheckedState) obj;
                return Boolean.TRUE;
            // Kinds 11 and 5 return TRUE whatever the argument holds.
            case 12:
                return StateSnapshots.snapshot((SnapshotSource) obj);
            case 13:
                // Returns the argument unchanged after the cast.
                return (DraggableNode2) obj;
            // Reads the context from the composition locals and returns its current Configuration.
            case 14:
                ComposeCompositionLocals configurationLocals = (ComposeCompositionLocals) obj;
                configurationLocals.getClass();
                return ((Context) CompositionLocalReader.read(configurationLocals, AndroidLocals.LOCAL_CONTEXT)).getResources().getConfiguration();
            // Returns the Resources of the context read from the composition locals.
            case 15:
                ComposeCompositionLocals locals = (ComposeCompositionLocals) obj;
                locals.getClass();
                CompositionLocalReader.read(locals, AndroidLocals.LOCAL_CONFIGURATION);
                return ((Context) CompositionLocalReader.read(locals, AndroidLocals.LOCAL_CONTEXT)).getResources();
            case 16:
                return StateSnapshots.snapshot((SnapshotSource) obj);
            // Kinds 17 and 20 record a marker key with a Unit value on the consumer.
            case 17:
                ValueConsumer expanded3 = (ValueConsumer) obj;
                expanded3.accept(SemanticsKeys.PRIMARY_MARKER, Unit.INSTANCE);
                return Unit.INSTANCE;
            // Applies the credential store's JSON settings to the given builder.
            case 18:
                return AndroidEmailOAuthCredentialStore.configureJson((JsonBuilder) obj);
            // Kinds 19, 21 and 23 only unbox the Long, which throws on null, and return Unit.
            case 19:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 20:
                ValueConsumer expanded4 = (ValueConsumer) obj;
                expanded4.accept(SemanticsKeys.SECONDARY_MARKER, Unit.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 22:
                UnitHolder holder = (UnitHolder) obj;
                return Unit.INSTANCE;
            case 23:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            // Casts the text and returns null.
            case 24:
                StyledText text = (StyledText) obj;
                return null;
            // Returns the same Boolean; unboxing it first makes a null argument throw.
            case 25:
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                return bool;
            // True unless the selection is a NoSelection; null gives true because instanceof is
            // false for null.
            case 26:
                return Boolean.valueOf(!((Selection) obj instanceof NoSelection));
            // Formats a single byte with the verifier's formatByte helper.
            case 27:
                return ApkSecurityVerifier.formatByte((Byte) obj);
            case 28:
                SemanticsActions.populate((ValueConsumer) obj);
                return Unit.INSTANCE;
            // Every kind not listed above lands here, including negative bytes and values of 29 or
            // more, and describes the given AppInfo.
            default:
                return AppConfigScreenKt.describeApp((AppInfo) obj);
        }
    }
}

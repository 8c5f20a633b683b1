/*
 * Single-argument function whose kind, fixed at construction, selects one of thirty behaviours.
 * These include sender form helpers, secret redaction applied to regex matches, list state reads,
 * and conversion between a packed long and two floats. invoke casts p1 to the type the chosen kind
 * expects, so a value of another type throws ClassCastException. Any kind outside 0 to 28 falls
 * through to SenderSelector.e.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.android.data.db.dao.SenderDao_Impl;
import io.github.dalbetor.relay.engine.model.Sender;
import io.github.dalbetor.relay.engine.pipeline.SenderSelector;
import io.github.dalbetor.relay.sender.SenderRuntimeInstaller;
import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.ui.sender.SenderConfigScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderListScreenKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderFormFieldSpec;
import io.github.dalbetor.uikit.surface.ScrollToTopFabKt;
import io.github.dalbetor.uikit.surface.SearchOverlayScaffoldKt;
import io.github.dalbetor.xposed.logging.SecretRedactor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.MatchResult;

public final /* synthetic */ class SenderFunctionRef implements Function1 {
    public final /* synthetic */ byte kind;

    public /* synthetic */ SenderFunctionRef(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return SchemaSenderConfigFormKt.M((SenderSettingDraft) p1);
            case 1:
                return SchemaSenderConfigFormKt.q((String) p1);
            case 2:
                return SchemaSenderFormFieldSpec.alwaysVisible((SenderSettingDraft) p1);
            case 3:
                return ((ListState) p1).b;
            case 4:
                return ((ListState) p1).c.b();
            case 5:
                return new bj3(((Integer) p1).intValue());
            case 6:
                return ScrollToTopFabKt.halfOfPadding((Integer) p1);
            case 7:
                return ScrollToTopFabKt.halfOfSize((Integer) p1);
            case 8:
                return ScrollToTopFabKt.halfOfOffset((Integer) p1);
            case 9:
                return ScrollToTopFabKt.halfOfExtent((Integer) p1);
            case 10:
                return SearchOverlayScaffoldKt.ignoreSearchChange((String) p1);
            case 11:
                return SecretRedactor.redactBearerToken((MatchResult) p1);
            case 12:
                return SecretRedactor.redactBasicAuth((MatchResult) p1);
            case 13:
                return SecretRedactor.redactUrlUserInfo((MatchResult) p1);
            case 14:
                return SecretRedactor.redactJsonField((MatchResult) p1);
            case 15:
                return SecretRedactor.redactKeyValue((MatchResult) p1);
            case 16:
                // Whatever LayoutUtils.m returns is discarded, and the result is always Unit.
                LayoutUtils.m((ValueConsumer) p1, 3);
                return Unit.INSTANCE;
            case 17:
                ValueConsumer valueConsumer = (ValueConsumer) p1;
                KProperty[] properties = LayoutUtils.a;
                // Feeds ValueKeys.e with Unit as its value.
                valueConsumer.accept(ValueKeys.e, Unit.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                DelayRequest delayRequest = (DelayRequest) p1;
                // Packed pair of floats; this bit pattern marks an unspecified value
                if ((0x7fffffff7fffffffL & delayRequest.a) != 9205357640488583168L) {
                    long packed = delayRequest.a;
                    // The high 32 bits become the first float and the low 32 the second; for
                    // example, 0x3F80000040000000 gives FloatPair(1.0, 2.0).
                    return new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) (packed & 4294967295L)));
                }
                return ActionHolder.a;
            case 19:
                FloatPair floatPair = (FloatPair) p1;
                float first = floatPair.a;
                // Inverse of kind 18, with the first float's raw bits in the high half and the
                // second's in the low half. The low half is masked so a negative int cannot
                // sign-extend over the high half; (1.0, 2.0) packs to 0x3F80000040000000.
                return new DelayRequest((Float.floatToRawIntBits(floatPair.b) & 4294967295L) | (((long) Float.floatToRawIntBits(first)) << 32));
            case 20:
                return SenderConfigScreenKt.j((Long) p1);
            case 21:
                return SenderConfigScreenKt.e((Long) p1);
            case 22:
                return SenderDao_Impl.executeDeleteAll((SmsMessageRow) p1);
            case 23:
                return SenderListScreenKt.D((Sender) p1);
            case 24:
                return SenderRuntimeInstaller.a((Context) p1);
            case 25:
                return SenderSelector.a((Sender) p1);
            case 26:
                return SenderSelector.c((Sender) p1);
            case 27:
                return SenderSelector.f((Sender) p1);
            case 28:
                return SenderSelector.b((Sender) p1);
            // Reached by kind 29 and by any other value not listed above.
            default:
                return SenderSelector.e((Sender) p1);
        }
    }
}

package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.engine.model.SmsCodeRuleData;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt;
import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeSession;
import io.github.dalbetor.relay.xp.hook.code.SmsDispatchIntentHandler;
import io.github.dalbetor.relay.xp.hook.code.SmsHookConstructorInitializerKt;
import io.github.dalbetor.relay.xp.hook.code.action.impl.SmsParseAction;
import io.github.dalbetor.relay.xp.hook.code.action.impl.ToastAction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class SwitchFunction2Adapter implements Function2 {
    public final byte index;

    public SwitchFunction2Adapter(int i) {
        this((byte) i);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte index = this.index;
        boolean vertical = true;
        switch (index) {
            case 0:
                return SmsCodeRuleScreensKt.ruleItemKey((Integer) obj, (SmsCodeRuleData) obj2);
            case 1:
                return SmsDispatchIntentHandler.showMessage((android.content.Context) obj, (String) obj2);
            case 2:
                return SmsHookConstructorInitializerKt.showMessage((android.content.Context) obj, (String) obj2);
            case 3:
                return SmsHookRuntimeSession.showMessage((android.content.Context) obj, (String) obj2);
            case 4:
                return SmsParseAction.reportParseStep((String) obj2, ((Boolean) obj).booleanValue());
            case 5:
                return SmsParseAction.reportParseResult((String) obj2, ((Boolean) obj).booleanValue());
            case 6:
                return SmsParseAction.reportParseState((String) obj2, ((Boolean) obj).booleanValue());
            case 7: {
                StateSaveScope scope = (StateSaveScope) obj;
                return ((SaveableState) obj2).saveValue();
            }
            case 8: {
                StateSaveScope scope = (StateSaveScope) obj;
                return ((SaveableState) obj2).saveValue();
            }
            case 9:
                return ((IndexedContent) obj).itemAt((Integer) obj2);
            case 10:
                return ((IndexedContent) obj).keyAt((Integer) obj2);
            case 11:
                return ((IndexedContent) obj).contentTypeAt((Integer) obj2);
            case 12:
                return ((IndexedContent) obj).spanAt((Integer) obj2);
            case 13: {
                StateSaveScope scope = (StateSaveScope) obj;
                OrientedScrollState state = (OrientedScrollState) obj2;
                Object[] objArr = new Object[2];
                objArr[0] = Float.valueOf(state.offset.floatValue());
                if (((LayoutOrientation) state.orientation.getValue()) != LayoutOrientation.Vertical) {
                    vertical = false;
                }
                objArr[1] = Boolean.valueOf(vertical);
                return CollectionsKt.listOf(objArr);
            }
            case 14: {
                Object[] objArr = new Object[4];
                StateSaveScope scope = (StateSaveScope) obj;
                CompositeSaveState state = (CompositeSaveState) obj2;
                objArr[0] = state.first;
                objArr[1] = state.second;
                objArr[2] = state.third;
                NestedSaveState nested = state.nested;
                // the nested state is written with its own saver
                objArr[3] = ((Function2) NestedSaveState.SAVER.save).invoke(scope, nested);
                return CollectionsKt.listOf(objArr);
            }
            case 15:
                return ThreadContextKt.b(obj, (CoroutineContext.Element) obj2);
            case 16:
                return ThreadContextKt.c((ThreadContextElement) obj, (CoroutineContext.Element) obj2);
            case 17: {
                StateSaveScope scope = (StateSaveScope) obj;
                Object[] objArr = new Object[4];
                DualFloatState state = (DualFloatState) obj2;
                objArr[0] = state.start.floatValue();
                objArr[1] = state.end.floatValue();
                objArr[2] = state.mode;
                objArr[3] = state.snapshot();
                return CollectionsKt.listOf(objArr);
            }
            case 18:
                return ToastAction.showToast((android.content.Context) obj, (String) obj2);
            case 19: {
                StateSaveScope scope = (StateSaveScope) obj;
                Object[] objArr = new Object[4];
                CollapsibleState state = (CollapsibleState) obj2;
                scope.getClass();
                state.getClass();
                objArr[0] = state.limit;
                objArr[1] = state.offset.floatValue();
                objArr[2] = state.contentOffset.floatValue();
                Boolean expanded = (Boolean) state.expanded.getValue();
                objArr[3] = expanded;
                expanded.booleanValue();
                return CollectionsKt.listOf(objArr);
            }
            case 20: {
                StateSaveScope scope = (StateSaveScope) obj;
                Float[] values = new Float[3];
                OffsetState state = (OffsetState) obj2;
                values[0] = state.limit;
                values[1] = state.offset.floatValue();
                values[2] = state.contentOffset.floatValue();
                return CollectionsKt.listOf(values);
            }
            case 21: {
                ValueSink sink = SlotMarker.DEFAULT_SINK;
                Unit unit = (Unit) obj2;
                sink.invoke(obj);
                return Unit.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).getClass();
                ComposableContent.render(composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
        }
    }

    public SwitchFunction2Adapter(byte b) {
        this.index = b;
    }
}

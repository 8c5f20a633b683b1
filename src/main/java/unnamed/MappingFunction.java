/*
 * Packs many unrelated single-argument mappings into one Function1 class, selected by a kind byte
 * that is fixed at construction. invoke casts the argument to whatever type the selected case
 * expects, then either forwards it to a static helper or computes the result inline; a wrong
 * argument type fails with ClassCastException. Kinds 27 and 28 ignore the argument, and any kind
 * above 28 treats the argument as a list that holds a page index and an offset.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.DataStoreDelegateKt;

import io.github.dalbetor.relay.android.data.db.DBProvider;
import io.github.dalbetor.smscode.db.entity.SmsMsg;
import io.github.dalbetor.uikit.glass.DampedDragAnimation;
import io.github.dalbetor.xposed.logging.DailyJsonlLogStore;
import io.github.dalbetor.xposed.logging.DefaultLogSanitizer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.serializers.DatePeriodComponentSerializer;
import kotlinx.datetime.serializers.DateTimePeriodComponentSerializer;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class MappingFunction implements Function1 {
    /**
     * Case selector for invoke. Values 0 to 28 map to named cases, and anything else falls to the
     * default case, which turns a list into a PageOffsetState.
     */
    public final byte kind;

    public MappingFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry;
        String str;
        switch (this.kind) {
            case 0:
                // Identity mapping: the argument comes back unchanged.
                return obj;
            case 1:
                return DBProvider.mapSmsMsg((SmsMsg) obj);
            case 2:
                return DailyJsonlLogStore.mapLogFile((File) obj);
            case 3:
                return DampedDragAnimation.handleDelayRequest((DelayRequest) obj);
            case 4:
                entry = (Map.Entry) obj;
                // getClass() acts as a null check here, so a null entry throws
                // NullPointerException before the key is read.
                entry.getClass();
                str = (String) entry.getKey();
                Object value = entry.getValue();
                // Arrays are printed element by element instead of by identity. Example: key "ids"
                // with value {1, 2} yields "ids : [1, 2]".
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    value.getClass();
                }
                // A value that is not an array, including null, is formatted by string
                // concatenation, so a null value appears as "null".
                return str + " : " + value;
            case 5:
                return DataStoreDelegateKt.b((Context) obj);
            case 6:
                return DataStoreDelegateKt.a((Context) obj);
            case 7:
                return DatePeriodComponentSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 8:
                // Kinds 8 through 22 each forward the same builder type to a different
                // DateTimeComponents.Formats helper.
                return DateTimeComponents.Formats.g((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 9:
                return DateTimeComponents.Formats.h((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 10:
                return DateTimeComponents.Formats.m((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 11:
                return DateTimeComponents.Formats.f((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 12:
                return DateTimeComponents.Formats.d((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 13:
                return DateTimeComponents.Formats.c((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 14:
                return DateTimeComponents.Formats.b((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 15:
                return DateTimeComponents.Formats.i((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 16:
                return DateTimeComponents.Formats.n((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 17:
                return DateTimeComponents.Formats.o((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 18:
                return DateTimeComponents.Formats.k((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 19:
                return DateTimeComponents.Formats.a((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 20:
                return DateTimeComponents.Formats.l((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 21:
                return DateTimeComponents.Formats.e((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 22:
                return DateTimeComponents.Formats.j((DateTimeFormatBuilder.WithDateTimeComponents) obj);
            case 23:
                return DateTimePeriodComponentSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 24:
                return DayBasedDateTimeUnitSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 25:
                return DebugProbesImpl.a((DebugProbesImpl.CoroutineOwner) obj);
            case 26:
                return DefaultLogSanitizer.maskMatch((MatchResult) obj);
            case 27:
                // Kinds 27 and 28 build a matching fade-in and fade-out from identical tween(700,
                // 6, null) arguments, so changing one without the other makes the two transitions
                // differ.
                return TransitionEffects.fadeIn(AnimationSpecs.tween(700, 6, null), 0.0f, 2);
            case 28:
                return TransitionEffects.fadeOut(AnimationSpecs.tween(700, 6, null), 0.0f, 2);
            default:
                // The list must hold an Integer at index 0 and a Float at index 1. A shorter list
                // throws IndexOutOfBoundsException, and a null element throws at getClass() before
                // unboxing.
                List list = (List) obj;
                Object obj2 = list.get(0);
                obj2.getClass();
                int intValue = (Integer) obj2;
                Object obj3 = list.get(1);
                obj3.getClass();
                float floatValue = (Float) obj3;
                // The whole list is also passed to a ListSelectorLambda of kind 0, which the new
                // PageOffsetState receives along with the index and the offset.
                ListSelectorLambda listSelectorLambda = new ListSelectorLambda(list, (byte) 0);
                Object companion = PageOffsetState.Companion;
                return new PageOffsetState(intValue, floatValue, listSelectorLambda);
        }
    }
}

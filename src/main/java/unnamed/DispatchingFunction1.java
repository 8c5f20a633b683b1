package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import io.github.dalbetor.relay.backup.drive.GoogleDriveBackupConfigStore;
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenKt;
import io.github.dalbetor.smscode.runtime.common.update.GithubUpdateChecker;
import io.github.dalbetor.smscode.xposed.hook.telephony.InboundSmsMethodInvoker;
import io.github.dalbetor.uikit.glass.GlassGesturesKt;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.time.InstantKt;

import kotlinx.serialization.builtins.InstantComponentSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Single Function1 whose behavior is picked by id at construction; each id routes p1 to one fixed
 * target. The argument must match the type the chosen case casts to, or a ClassCastException is
 * thrown.
 */
public final class DispatchingFunction1 implements Function1 {
    public final byte id;

    public DispatchingFunction1(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p1) {
        // Ids 0 to 28 have their own cases; every other id, including negative bytes, takes the
        // default branch.
        switch (id) {
            case 0: return GithubUpdateChecker.mapMatchResult((MatchResult) p1);
            case 1: return GlassGesturesKt.applyGlassGesture((ky2) p1);
            case 2: return GlassGesturesKt.applyGlassGestureLayer((ky2) p1);
            case 3: {
                // Listeners in hv3.j run in list order while hv3.d is held; the size is read once
                // before the loop.
                synchronized (hv3.d) {
                    List list = hv3.j;
                    int n = list.size();
                    for (int i = 0; i < n; i++) {
                        ((Function1) list.get(i)).invoke(p1);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: return GoogleDriveBackupConfigStore.configureJson((JsonBuilder) p1);
            case 5: {
                // Cases 5, 9 and 13 only check the argument type through the cast and then return
                // Unit.
                us0 receiver = (us0) p1;
                return Unit.INSTANCE;
            }
            case 6: {
                us0.R0((us0) p1, qi5.b(0), 0L, 0L, 0.0f, 0, 126);
                return Unit.INSTANCE;
            }
            case 7: {
                MutablePreferences mutablePreferences = (MutablePreferences) p1;
                long keptCount = 0L;
                // Trim every string set to the current value; sets lacking it are removed.
                for (Map.Entry entry : mutablePreferences.asMap().entrySet()) {
                    // Values that are not sets are left as they are.
                    if (!(entry.getValue() instanceof Set)) continue;
                    Preferences.Key key = (Preferences.Key) entry.getKey();
                    Set set = (Set) entry.getValue();
                    String string = fc1.b(System.currentTimeMillis());
                    if (!set.contains(string)) {
                        mutablePreferences.remove(key);
                        continue;
                    }
                    Object[] elements = {string};
                    HashSet singleSet = new HashSet<>(1);
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    if (!singleSet.add(element)) {
                        fn1.z(element, "duplicate element: ");
                        return null;
                    }
                    mutablePreferences.set(key, Collections.unmodifiableSet(singleSet));
                    ++keptCount;
                }
                // The number of sets kept is stored as a Long under fc1.c. A count of zero removes
                // the key instead of storing 0. That Long is not a Set, so a later run skips it.
                Preferences.Key countKey = fc1.c;
                if (keptCount == 0L) {
                    mutablePreferences.remove(countKey);
                } else {
                    mutablePreferences.set(countKey, keptCount);
                }
                return null;
            }
            case 8: {
                ((hd1)p1).getClass();
                return Boolean.TRUE;
            }
            case 9: {
                ww2 receiver = (ww2)p1;
                return Unit.INSTANCE;
            }
            case 10: {
                ((y44)p1).f(null);
                return Unit.INSTANCE;
            }
            case 11: return InboundSmsMethodInvoker.inspectMethod((Method)p1);
            case 12: return InboundSmsMethodInvoker.inspectClass((Class)p1);
            case 13: {
                dk1 receiver = (dk1)p1;
                return Unit.INSTANCE;
            }
            case 14: return InstantComponentSerializer.a((ClassSerialDescriptorBuilder)p1);
            case 15: return kotlinx.datetime.serializers.InstantComponentSerializer.a((ClassSerialDescriptorBuilder)p1);
            case 16: return InstantKt.b((Character)p1);
            case 17: return InstantKt.e((Character)p1);
            case 18: return InstantKt.c((Character)p1);
            case 19: return InstantKt.a((Character)p1);
            case 20: return InstantKt.f((Character)p1);
            case 21: return InstantKt.d((Character)p1);
            case 22: {
                // p1 must be a list of at least five non-null elements: a long[], three Integers
                // and a List. A null element fails at its getClass call.
                p1.getClass();
                List list = (List)p1;
                Object object = list.get(0);
                object.getClass();
                long[] timeMillis2 = (long[])object;
                Object object2 = list.get(1);
                object2.getClass();
                int i2 = (Integer)object2;
                Object object3 = list.get(2);
                object3.getClass();
                int i3 = (Integer)object3;
                Object object4 = list.get(3);
                object4.getClass();
                int i4 = (Integer)object4;
                Object object5 = list.get(4);
                object5.getClass();
                List list2 = (List)object5;
                // One frame per four longs. A 10-long array gives 2 frames, yet all 10 longs are
                // still copied into packed below.
                int n = timeMillis2.length / 4;
                qd2 frameQueue = new qd2(n);
                for (int i = 0; i < n; i++) {
                    // When list2 is shorter than the frame count, or holds null at that index,
                    // that frame gets a null item.
                    Object orNull = CollectionsKt.getOrNull(list2, i);
                    lf item;
                    if (orNull != null) {
                        item = (lf) ((Function1) kf.b.p).invoke(orNull);
                    } else {
                        item = null;
                    }
                    frameQueue.h(item);
                }
                gd2 packed = new gd2(timeMillis2.length);
                packed.c(timeMillis2, packed.b);
                return (Object)new kk1(frameQueue, packed, i2, i3, i4);
            }
            case 23: return InterceptScreenKt.onValueChange((String)p1);
            case 24: return InterceptScreenKt.onTextChange((String)p1);
            case 25: return InterceptScreenKt.onInputChange((String)p1);
            case 26: return InterceptScreenKt.onEntryChange((String)p1);
            case 27: return InterceptScreenKt.onFieldChange((String)p1);
            case 28: return InterceptScreenKt.onQueryChange((String)p1);
            default: return InterceptScreenKt.onEditChange((String)p1);
        }
    }

    /**
     * The owner argument is ignored; only id is kept.
     */
    public DispatchingFunction1(Object owner, byte id) {
        this.id = id;
    }
}

/*
 * rememberSaveableDefault and rememberSaveableWith copy the inputs into a new array, remap their
 * caller's $changed bits and call rememberSaveableArray. On first composition that function
 * restores a value from the registry under a base-36 key and keeps it in a remembered te3, and on
 * every composition it schedules a db update through xu0.j. The remaining helpers pack a float
 * with two flags, copy an hf element by element, and behave as empty metadata.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharsKt;

public abstract class SaveableUtils {
    // float bits in the high word, the two flags in the lowest bits
    public static final long packFloatFlags(float value, boolean lowFlag, boolean highFlag) {
        // For 1.0f with lowFlag true and highFlag false, the result is 0x3F80000000000001.
        return ((highFlag ? 2L : 0L) | ((Float.floatToRawIntBits(value) & 4294967295L) << 32)) | (lowFlag ? 1L : 0L);
    }

    public static final hf copy(hf source) {
        hf result = source.c();
        int count = result.b();
        for (int i = 0; i < count; i++) {
            result.e(source.a(i), i);
        }
        return result;
    }

    public static final String unsavableMessage(Object obj) {
        return obj + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    public static final Object rememberSaveableArray(Object[] inputs, qf3 saver, Function0 init, pd0 $composer, int $changed) {
        u81 startRestartGroup = (u81) $composer;
        String key = Long.toString(startRestartGroup.U, CharsKt.checkRadix(36));
        we3 registry = (we3) startRestartGroup.k(ye3.a);
        Object value = startRestartGroup.N();
        r5 composerEmpty = od0.a;
        // On first composition a restored value is run through saver.c. init supplies the value
        // only when there is no registry, no entry for the key, or the saver returns null.
        if (value == composerEmpty) {
            Object restored = registry != null ? registry.c(key) : null;
            Object it = restored != null ? saver.c(restored) : null;
            value = new te3(saver, registry, key, it == null ? init.invoke() : it, inputs);
            startRestartGroup.i0(value);
        }
        te3 holder = (te3) value;
        Object current = null;
        // the stored value only counts while the inputs are unchanged
        if (Arrays.equals(inputs, holder.v)) {
            current = holder.q;
        }
        if (current == null) {
            current = init.invoke();
        }

        boolean holderChanged = startRestartGroup.i(holder);
        boolean saverChanged = false;
        // Reads the saver's field, bits 4–6. After xor with 48 it exceeds 32 only for 0 or when
        // bit 6 (64) is set, so i(saver) is consulted only then. A field of exactly 32 marks the
        // saver as changed directly.
        if ((($changed & 112) ^ 48) > 32) {
            saverChanged = startRestartGroup.i(saver);
        }
        boolean invalid = holderChanged | (saverChanged || ($changed & 48) == 32) | startRestartGroup.i(registry) | startRestartGroup.g(key) | startRestartGroup.i(current) | startRestartGroup.i(inputs);
        Object effect = startRestartGroup.N();
        if (invalid || effect == composerEmpty) {
            db update = new db(holder, saver, registry, key, current, inputs, (byte) 6);
            startRestartGroup.i0(update);
            effect = update;
        }
        xu0.j(startRestartGroup, (Function0) effect);
        return current;
    }

    public static final Object rememberSaveableDefault(Object[] inputs, Function0 init, pd0 $composer, int $changed) {
        // Moves the caller's bits 4–6 to bits 10–12 and adds 384; a caller flag of 16 becomes 1024
        // | 384 = 1408.
        return rememberSaveableArray(Arrays.copyOf(inputs, inputs.length), im5.a, init, $composer, (($changed << 6) & 7168) | 384);
    }

    public static final Object rememberSaveableWith(Object[] inputs, qf3 saver, Function0 init, pd0 $composer, int $changed) {
        // Keeps bits 4–6, adds 384 and moves bits 7–9 to bits 10–12; 288 becomes 32 | 384 | 2048 =
        // 2464.
        return rememberSaveableArray(Arrays.copyOf(inputs, inputs.length), saver, init, $composer, ($changed & 112) | 384 | (($changed << 3) & 7168));
    }

    /**
     * Acts as empty metadata: size is 0, both indexed getters throw for any index, and find
     * returns null for any key.
     */
    public int size() {
        return 0;
    }

    public zv4 getMetadata(int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    public Object getValue(int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    public Object find(zv4 key) {
        return null;
    }
}

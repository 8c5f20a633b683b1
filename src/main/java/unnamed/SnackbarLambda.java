/*
 * Holds three Object-typed values, a float and a change mask, and replays one of three composables
 * when invoked with a pd0 and an Integer. kind decides both the callee and how the three Objects
 * are cast, so stored types must fit the kind chosen at construction. Kinds 0 and 1 mix the mask
 * with bit 0 set and return Unit; other kinds pass it unchanged and return the callee's result.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.SenderUndoSnackbarKt;
import io.github.dalbetor.uikit.common.AppSnackbarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SnackbarLambda implements Function2 {

    public final byte kind;
    public final Object first;
    public final Object second;
    public final float elevation;
    public final Object third;
    public final int changed;

    /**
     * Typed constructor for kind 0 only: its parameter types are the casts that branch applies, so
     * it cannot build a mismatched instance.
     */
    public SnackbarLambda(Modifier2 modifier, ContentStyle contentStyle, float elevation, ComposableLambda3 content, int changed) {
        this.kind = (byte) 0;
        this.first = modifier;
        this.second = contentStyle;
        this.elevation = elevation;
        this.third = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        int changed = this.changed;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 draws a content box, kind 1 calls gq5.d with the Objects cast to Modifier2, Float
        // and v13, and any other kind renders the undo snackbar.
        switch (kind) {
            case 0:
                pd0 composer = (pd0) p1;
                ((Integer) p2).getClass();
                int flags = WorkDatabaseUtils.mixBits(changed | 1);
                LayoutHelpers.drawContentBox((Modifier2) first, (ContentStyle) second, this.elevation, (ComposableLambda3) third, composer, flags);
                return Unit.INSTANCE;
            case 1:
                pd0 composer2 = (pd0) p1;
                ((Integer) p2).getClass();
                // Bit 0 is forced on before mixing, so changed 6 goes in as 7.
                int flags2 = WorkDatabaseUtils.mixBits(changed | 1);
                gq5.d((Modifier2) first, (Float) second, (v13) third, this.elevation, composer2, flags2);
                return Unit.INSTANCE;
            default:
                // The raw changed value and the unconverted Integer are handed on; the undo
                // snackbar call does its own unpacking.
                return SenderUndoSnackbarKt.renderUndoSnackbar((AppSnackbarData) first, (String) second, (CoroutineScope) third, this.elevation, this.changed, (pd0) p1, (Integer) p2);
        }
    }

    /**
     * General constructor: values must have the runtime types the chosen kind casts to, or invoke
     * throws ClassCastException when it runs, not here.
     */
    public SnackbarLambda(Object first, Object second, Object third, float elevation, int changed, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.elevation = elevation;
        this.changed = changed;
    }
}

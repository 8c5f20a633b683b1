/*
 * One Function3 class that serves as three composable bodies, chosen by the kind byte given at
 * construction. Kinds 0 and 1 draw the held Drawable through EmptyMarker.DRAWABLE_RENDERER and
 * ignore the color argument. Any other kind treats content as a TextContextMenuItem and draws its
 * leading icon through UiComposables.ThemedIcon, tinted with the color passed in. Every path
 * returns Unit.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DrawableLambda implements Function3 {
    public final Object content;
    public final byte kind;

    public DrawableLambda(Object content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer;
        int changed;
        boolean z = false;
        // Kinds 0 and 1 run the same code, and content must be a Drawable for them.
        switch (this.kind) {
            case 0: {
                long color = ((ColorComponents) obj).value;
                composer = (Composer) obj2;
                changed = ((Number) obj3).intValue();
                // z is false only when bit 4 is set and bit 0 is clear, so changed = 16 gives
                // false and 17 gives true.
                if ((changed & 17) != 16) {
                    z = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldSkip(changed & 1, z)) {
                    EmptyMarker.DRAWABLE_RENDERER.render((Drawable) this.content, composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                long color = ((ColorComponents) obj).value;
                composer = (Composer) obj2;
                changed = ((Number) obj3).intValue();
                if ((changed & 17) != 16) {
                    z = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldSkip(changed & 1, z)) {
                    EmptyMarker.DRAWABLE_RENDERER.render((Drawable) this.content, composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            default: {
                long color = ((ColorComponents) obj).value;
                composer = (Composer) obj2;
                changed = ((Number) obj3).intValue();
                // If neither bit of mask 6 is set, one is filled in from changedLong(color): 4 if
                // it reports a change, 2 if not.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changedLong(color) ? 4 : 2;
                }
                // Mask 19 also covers those color bits. For example, changed = 18 (2 | 16) gives
                // false and 20 gives true.
                if ((changed & 19) != 18) {
                    z = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldSkip(changed & 1, z)) {
                    // Shifting left by 3 and masking with 112 moves bits 1–3 of changed into bits
                    // 4–6. For example, changed = 4 passes 32.
                    UiComposables.ThemedIcon(((TextContextMenuItem) this.content).leadingIcon, color, composerImpl, (changed << 3) & 112);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

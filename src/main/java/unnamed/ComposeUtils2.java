/*
 * Two composables draw a button, and a set of static helpers sits beside them. ComposeButton fills
 * in the default layout scope, colors and padding, then hands off to ComposeButtonContent.
 * ComposeButtonContent remembers an interaction holder and a ButtonState, launches effects keyed
 * on padding and on the holder, and draws a surface whose elevation comes from the animated state.
 * Both composables keep the changed-flags layout: bit 0 is a force bit and each parameter owns a
 * three-bit slot above it, so flag words are shifted and masked when passed on. The remaining
 * helpers format index and argument messages with Strings.lenientFormat, look up default creation
 * extras, and build a cached plus-sign vector icon.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ComposeUtils2 {
    /**
     * Null until the first getFilledAddIcon call, which stores the built icon here; later calls
     * return it.
     */
    public static Holder cachedFilledAddIcon;

    public static final void ComposeButton(Function0 onClick, ComposeModifier modifier, LayoutScope layoutScope, long containerColor, long contentColor, PaddingSpecAlt paddingSpec, Function2 content, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(748201188);
        // Slot 0 (mask 6) holds onClick: when the caller left it unset, an instance comparison
        // marks it 4 for different or 2 for same. Slot 1 (mask 48) does the same for modifier,
        // with 32 or 16.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changedInstance(onClick) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // The slots for layoutScope, both colors and paddingSpec, and the bits in 1572864, have
        // their lower bit set without any comparison by the composer.
        if ((changed & 384) == 0) {
            dirty |= 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= 8192;
        }
        int dirty2 = ((196608 & changed) == 0 ? dirty | 65536 : dirty) | 1572864;
        // content sits in slot 7 and is compared by instance.
        if ((12582912 & changed) == 0) {
            dirty2 |= composerImpl.changedInstance(content) ? 8388608 : 4194304;
        }
        LayoutScope resolvedScope;
        PaddingSpecAlt resolvedPadding;
        // The composer's check gets the force bit and whether the masked flags differ from
        // 4793490. When it returns false, the group is skipped and the caller's scope and padding
        // are kept for the restart block.
        if (composerImpl.Q(dirty2 & 1, (4793491 & dirty2) != 4793490)) {
            composerImpl.startDefaults();
            int dirty3;
            // With bit 0 set and defaults still valid, the caller's scope and padding are reused.
            // Otherwise defaults are computed: a layout scope, a container color from the color
            // scheme, a content color derived from that container color, and a new PaddingSpecAlt.
            // Both branches apply the same mask, so the flags passed on do not depend on which
            // branch ran.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dirty3 = dirty2 & (-524161);
                resolvedScope = layoutScope;
                resolvedPadding = paddingSpec;
            } else {
                resolvedScope = LayoutScopeDefaults.resolve(composerImpl, 7);
                containerColor = ColorSchemeResolver.resolveColor(composerImpl, 26);
                contentColor = ColorSchemeResolver.contentColorFor(containerColor, composerImpl);
                resolvedPadding = new PaddingSpecAlt();
                dirty3 = dirty2 & (-524161);
            }
            composerImpl.endDefaults();
            TextStyle textStyle = TextStyles.resolve(composerImpl, 9);
            // Shifting left by 9 moves every slot up three places to match the callee's layout.
            // modifier goes from slot 1 to slot 4 (mask 57344), and the bits forced at 1572864
            // land in slot 9 (mask 1879048192). (dirty3 >> 21) & 14 moves content from slot 7 into
            // slot 0 of the second flag word.
            int shifted = dirty3 << 9;
            ComposeButtonContent(onClick, textStyle, modifier, resolvedScope, containerColor, contentColor, resolvedPadding, content, composerImpl, (dirty3 & 14) | (57344 & shifted) | (shifted & 1879048192), (dirty3 >> 21) & 14);
        } else {
            composerImpl.skipToGroupEnd();
            resolvedScope = layoutScope;
            resolvedPadding = paddingSpec;
        }
        // A scope returned here receives a ComposeButtonBlock. It captures the resolved scope and
        // padding together with the caller's original changed word, not the computed flags.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new ComposeButtonBlock(onClick, modifier, resolvedScope, containerColor, contentColor, resolvedPadding, content, changed, (byte) 0);
        }
    }

    public static final void ComposeButtonContent(Function0 onClick, TextStyle textStyle, ComposeModifier modifier, LayoutScope layoutScope, long containerColor, long contentColor, PaddingSpecAlt paddingSpec, Function2 content, Composer composer, int changed, int changed1) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(121669932);
        // Ten parameters share this word. The two 56.0f constants take slots 2 and 3 and the null
        // argument takes slot 9, which lines up with the shift by 9 in ComposeButton.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changedInstance(onClick) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(textStyle) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(56.0f) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(56.0f) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changed(modifier) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.changed(layoutScope) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerImpl.changed(containerColor) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composerImpl.changed(contentColor) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= composerImpl.changed(paddingSpec) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composerImpl.changed(null) ? 536870912 : 268435456;
        }
        // content travels in slot 0 of the separate changed1 word.
        int dirty1 = (changed1 & 6) == 0 ? changed1 | (composerImpl.changedInstance(content) ? 4 : 2) : changed1;
        // The composer's check gets the force bit and whether either flag word differs from its
        // masked comparison value; when it returns false, the whole body is skipped.
        if (composerImpl.Q(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 3) != 2)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(-282853233);
            // The holder comes from the remembered slot, or from ColorResolver.createHolder while
            // that slot still holds the empty marker.
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            ChangeHandlerHolder holder = (ChangeHandlerHolder) (remembered == empty ? ColorResolver.createHolder(composerImpl) : remembered);
            composerImpl.q(false);
            // The semantics block is created once, stored, and reused on later recompositions.
            Object semanticsBlock = composerImpl.rememberedValue();
            if (semanticsBlock == empty) {
                semanticsBlock = new ContentLambda((byte) 15);
                composerImpl.updateRememberedValue(semanticsBlock);
            }
            ComposeModifier semanticsModifier = ContextWrapper2.semantics(modifier, false, (Function1) semanticsBlock);
            // getClass() throws a NullPointerException for a null paddingSpec before any button
            // state is remembered.
            paddingSpec.getClass();
            // dirty >> 21 moves paddingSpec's slot 8 down to slot 1, so masks 112 and 48 read its
            // flags in that position.
            int shifted = dirty >> 21;
            int paddingBits = shifted & 112;
            boolean holderChanged = composerImpl.changed(holder);
            Object rememberedState = composerImpl.rememberedValue();
            // A new ButtonState is created whenever the holder changes, so the state is rebuilt
            // for each new holder.
            if (holderChanged || rememberedState == empty) {
                rememberedState = new ButtonState();
                composerImpl.updateRememberedValue(rememberedState);
            }
            ButtonState buttonState = (ButtonState) rememberedState;
            // The padding effect is rebuilt when the ButtonState instance changed, or when
            // paddingSpec changed. paddingSpec counts as changed if its flags say different (value
            // 32), or if the flags do not settle it and the composer reports a change.
            boolean stateChanged = composerImpl.changedInstance(buttonState) | (((paddingBits ^ 48) <= 32 || !composerImpl.changed(paddingSpec)) && (shifted & 48) != 32 ? false : true);
            Object paddingEffect = composerImpl.rememberedValue();
            if (stateChanged || paddingEffect == empty) {
                paddingEffect = new PaddingLambda(buttonState, paddingSpec, null, (byte) 11);
                composerImpl.updateRememberedValue(paddingEffect);
            }
            // One effect is keyed on paddingSpec and the other on the holder; each effect lambda
            // is rebuilt only when the values it captures change.
            EffectRunner.launch(composerImpl, paddingSpec, (Function2) paddingEffect);
            boolean holderStateChanged = composerImpl.changed(holder) | composerImpl.changedInstance(buttonState);
            Object holderEffect = composerImpl.rememberedValue();
            if (holderStateChanged || holderEffect == empty) {
                holderEffect = new HandlerEffect(holder, buttonState, null, (byte) 3);
                composerImpl.updateRememberedValue(holderEffect);
            }
            EffectRunner.launch(composerImpl, holder, (Function2) holderEffect);
            // Elevation is the current value of the button state's animatable, read at composition
            // time.
            float elevation = ((AnchorConfig) buttonState.animatable.animationState.valueState.getValue()).value;
            ComposableLambda3 buttonContent = ComposableLambdas.rememberComposableLambda(-1779603465, new ButtonContentLambda(contentColor, textStyle, content, (byte) 0), composerImpl);
            // dirty >> 6 moves each slot down two places for the surface call. layoutScope goes
            // from slot 5 to slot 3 (mask 7168), containerColor from 6 to 4 (57344) and
            // contentColor from 7 to 5 (458752), while dirty & 14 keeps onClick in slot 0.
            int shiftedFlags = dirty >> 6;
            PanelComposables.surface(onClick, semanticsModifier, false, layoutScope, containerColor, contentColor, elevation, null, holder, buttonContent, composerImpl, (dirty & 14) | (shiftedFlags & 7168) | (57344 & shiftedFlags) | (shiftedFlags & 458752), 260);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A scope returned here receives an AnimatedContentLambda holding every argument and both
        // original flag words.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new AnimatedContentLambda(onClick, textStyle, modifier, layoutScope, containerColor, contentColor, paddingSpec, content, changed, changed1);
        }
    }

    /**
     * Builds, but does not throw, the message for an index already known to be out of range. A
     * negative index is reported first; otherwise the index is reported as above size. For
     * example, index 5, size 3 and desc "index" give "index (5) must not be greater than size
     * (3)". A negative size goes to Preconditions2.throwNegativeSize, and null is returned if that
     * call returns.
     */
    public static String checkIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        Preconditions2.throwNegativeSize(size);
        return null;
    }

    /**
     * A false expression goes to ErrorUtils.fail with no message.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            ErrorUtils.fail();
        }
    }

    /**
     * The template is formatted only when the check fails, so the passing path does no string
     * work.
     */
    public static void checkArgumentFormat(boolean expression, String template, Object arg) {
        if (expression) {
            return;
        }
        Logger3.throwIllegalArgument(Strings.lenientFormat(template, arg));
    }

    /**
     * Valid element indexes run from 0 to size - 1. Index 3 with size 3 fails here, while
     * checkPositionIndex accepts it. A negative index is reported before the size is examined.
     */
    public static void checkElementIndex(int index, int size) {
        String message;
        if (index >= 0 && index < size) {
            return;
        }
        if (index < 0) {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
        } else if (size < 0) {
            Preconditions2.throwNegativeSize(size);
            return;
        } else {
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * The template is formatted only when futureHandle is null.
     */
    public static void checkNotNullFormat(FutureHandle futureHandle, String template, Object arg) {
        if (futureHandle == null) {
            NullErrors.throwWithMessage(Strings.lenientFormat(template, arg));
        }
    }

    public static void checkNotNullMessage(Object reference, String message) {
        if (reference == null) {
            NullErrors.throwWithMessage(message);
        }
    }

    /**
     * A position index may equal size, meaning the slot after the last element. With size 4, index
     * 4 passes and index 5 fails with the greater-than-size message.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            Logger3.throwIndexOutOfBounds(checkIndexMessage(index, size, "index"));
        }
    }

    /**
     * The message is chosen in order: start outside 0..size, then end outside 0..size, then end
     * below start. For example, start 4, end 2 and size 5 give "end index (2) must not be less
     * than start index (4)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = checkIndexMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = checkIndexMessage(end, size, "end index");
            } else {
                message = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Takes the message first and the expression second, the reverse of checkArgumentFormat.
     */
    public static void checkState(String message, boolean expression) {
        if (expression) {
            return;
        }
        Logger3.throwIllegalState(message);
    }

    /**
     * Owners implementing DefaultCreationExtrasOwner supply their own extras; every other owner
     * gets the shared empty instance.
     */
    public static final CreationExtras getDefaultCreationExtras(ViewModelStoreHolder owner) {
        if (owner instanceof DefaultCreationExtrasOwner) {
            return ((DefaultCreationExtrasOwner) owner).getDefaultViewModelCreationExtras();
        }
        return EmptyCreationExtras.INSTANCE;
    }

    /**
     * Built on the first call and cached in the static field.
     */
    public static final Holder getFilledAddIcon() {
        Holder holder = cachedFilledAddIcon;
        if (holder != null) {
            return holder;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        List list = EmptyLists.EMPTY_LIST;
        SolidColorBrush solidColorBrush = new SolidColorBrush(ColorMath3.colorOf(4278190080L));
        PathBuilder pathBuilder = new PathBuilder((byte) 12);
        // The path traces a plus sign on the 24 by 24 viewport. It runs from (19,13) to (13,13),
        // (13,19), (11,19), (11,13), (5,13), (5,11), (11,11), (11,5), (13,5), (13,11), (19,11),
        // then closes. This gives two arms each 2 units thick, spanning 5 to 19 and crossing at
        // 12.
        pathBuilder.moveTo(19.0f, 13.0f);
        pathBuilder.horizontalLineToRelative(-6.0f);
        pathBuilder.verticalLineToRelative(6.0f);
        pathBuilder.horizontalLineToRelative(-2.0f);
        pathBuilder.verticalLineToRelative(-6.0f);
        pathBuilder.horizontalLineTo(5.0f);
        pathBuilder.verticalLineToRelative(-2.0f);
        pathBuilder.horizontalLineToRelative(6.0f);
        pathBuilder.verticalLineTo(5.0f);
        pathBuilder.horizontalLineToRelative(2.0f);
        pathBuilder.verticalLineToRelative(6.0f);
        pathBuilder.horizontalLineToRelative(6.0f);
        pathBuilder.verticalLineToRelative(2.0f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, (ArrayList) pathBuilder.nodes, 0, solidColorBrush, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 14336);
        // The icon is stored before returning, so later calls skip all path construction.
        Holder built = imageVectorBuilder.build();
        cachedFilledAddIcon = built;
        return built;
    }
}

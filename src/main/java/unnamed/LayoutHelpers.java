/*
 * Compose helpers that draw content on a Surface, wrap it in a panel with press feedback and
 * optional click handling, and query layout nodes for alignment lines and bounds. drawLabeledPanel
 * and drawContentBoxWithDefaults both end in drawContentBox, passing remapped change flags. Each
 * composable opens a restart group and packs per-parameter change state into an int. It skips its
 * body when nothing changed, then registers a lambda that re-runs it with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class LayoutHelpers {
    public static final ComposableLambda3 defaultSpec;
    public static final ComposableLambda3 secondarySpec;
    public static final ComposableLambda3 tertiarySpec;

    static {
        ByteSpecFactoryA body7 = new ByteSpecFactoryA((byte) 7);
        defaultSpec = new ComposableLambda3(415152317, false, body7);
        SpecFactoryLambda body18 = new SpecFactoryLambda((byte) 18);
        new ComposableLambda3(1821437855, false, body18);
        ByteSpecFactoryA body8 = new ByteSpecFactoryA((byte) 8);
        secondarySpec = new ComposableLambda3(711475350, false, body8);
        ByteSpecFactoryA body9 = new ByteSpecFactoryA((byte) 9);
        new ComposableLambda3(110609120, false, body9);
        SpecFactoryLambda body19 = new SpecFactoryLambda((byte) 19);
        new ComposableLambda3(-1648886846, false, body19);
        ByteSpecFactoryA body10 = new ByteSpecFactoryA((byte) 10);
        tertiarySpec = new ComposableLambda3(-2136001607, false, body10);
        ByteSpecFactoryA body11 = new ByteSpecFactoryA((byte) 11);
        new ComposableLambda3(-1678406377, false, body11);
        ByteSpecFactoryA body12 = new ByteSpecFactoryA((byte) 12);
        new ComposableLambda3(-1968859695, false, body12);
    }

    /**
     * intFlag carries the caller's change state, three bits per parameter starting at bit 1. Bit 0
     * combined with valid defaults skips the defaults group.
     */
    public static final void drawContentBox(Modifier2 modifier, ContentStyle style, float cornerRadius, ComposableLambda3 contentSlot, Composer composer, int intFlag) {
        int dirty;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-430427655);
        // A nonzero slot in intFlag means the caller already knows the state, so no comparison is
        // made; otherwise 4 marks modifier changed and 2 unchanged, and each later parameter uses
        // the same codes shifted by three bits.
        if ((intFlag & 6) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | intFlag;
        } else {
            dirty = intFlag;
        }
        if ((intFlag & 48) == 0) {
            dirty |= impl.changed(style) ? 32 : 16;
        }
        if ((intFlag & 384) == 0) {
            dirty |= impl.changedFloat(cornerRadius) ? 256 : 128;
        }
        if ((intFlag & 3072) == 0) {
            dirty |= impl.changedInstance(contentSlot) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, the four unchanged codes. For example, dirty 1170 gives false
        // here, while 1172 (modifier changed) gives true.
        if (impl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            impl.startDefaults();
            if ((intFlag & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
            }
            impl.endDefaults();
            RequestFactory spec = DefaultSpecHolder.defaultSpec;
            Surface.show(ColorResolver.resolve(style.color, spec), ComposableLambdas.create(-1015786183, new SnackbarLambda(modifier, style, cornerRadius, contentSlot), impl), impl, 56);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentBoxRestartLambda(modifier, style, cornerRadius, contentSlot, intFlag);
        }
    }

    /**
     * The corner radius is fixed at 16, and style falls back to ContentDefaults.style when
     * defaultsMask bit 8 is set. Only the modifier slot of intFlag is kept, and 3072 marks the
     * fresh content lambda so drawContentBox does not compare it.
     */
    public static final void drawContentBoxWithDefaults(Modifier2 modifier, PaddingValues padding, ContentStyle style, ComposableLambda3 contentSlot, ComposerImpl composer, int intFlag, int defaultsMask) {
        PaddingValues padding2 = ContentDefaults.defaultStyle;
        ContentStyle style2 = (defaultsMask & 8) != 0 ? ContentDefaults.style(0L, 0L, composer, 3) : style;
        drawContentBox(modifier, style2, 16, ComposableLambdas.create(1708141821, new ComposeContentLambda(padding, contentSlot, (byte) 12), composer), composer, (intFlag & 14) | 3072);
    }

    public static final void drawLabeledPanel(Modifier2 modifier, float cornerRadius, PaddingValues padding, ContentStyle style, ShapeHolder shape, Function0 styleDescription, ComposableLambda3 contentSlot, Composer composer, int intFlag, int defaultsMask) {
        PaddingValues padding2;
        ShapeHolder shape2;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(126386547);
        // 432 presets the cornerRadius and padding slots, so they are never compared and never
        // block a skip; 1769472 and 100663296 below do the same for slots 5, 6 and 8.
        int dirty = ((intFlag & 6) == 0 ? (impl.changed(modifier) ? 4 : 2) | intFlag : intFlag) | 432;
        if ((intFlag & 3072) == 0) {
            dirty |= impl.changed(style) ? 2048 : 1024;
        }
        int dirtyShape = dirty;
        // With defaultsMask bit 16 the shape slot gets 24576, which never equals the changed code
        // 16384, so shapeChanged stays false. A null shape is compared as ordinal -1.
        if ((defaultsMask & 16) != 0) {
            dirtyShape |= 24576;
        } else {
            if ((intFlag & 24576) == 0) {
                int shapeBits = 8192;
                if (impl.changedInt(shape == null ? -1 : shape.ordinal())) {
                    shapeBits = 16384;
                }
                dirtyShape |= shapeBits;
            }
        }
        int dirtyClick = dirtyShape | 1769472;
        if ((intFlag & 12582912) == 0) {
            dirtyClick |= impl.changedInstance(styleDescription) ? 8388608 : 4194304;
        }
        int dirtyContent = dirtyClick | 100663296;
        if ((intFlag & 805306368) == 0) {
            dirtyContent |= impl.changedInstance(contentSlot) ? 536870912 : 268435456;
        }
        int dirtyAll = dirtyContent;
        // 306783378 is the sum of all ten unchanged codes, 2 through 268435456, so the body is
        // skipped only when every slot reads unchanged and bit 0 is clear.
        if (impl.shouldExecute(dirtyAll & 1, (dirtyAll & 306783379) != 306783378)) {
            impl.startDefaults();
            // Otherwise padding and corner radius take defaults (16 for the radius), and shape
            // becomes None when defaultsMask bit 16 is set.
            if ((intFlag & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                padding2 = padding;
                shape2 = shape;
            } else {
                padding2 = ContentDefaults.defaultStyle;
                shape2 = (defaultsMask & 16) != 0 ? ShapeHolder.None : shape;
                cornerRadius = 16.0f;
            }
            impl.endDefaults();
            // The change handler is created only on first composition, so the clickable and the
            // feedback modifier share one controller across recompositions.
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.marker;
            if (remembered == empty) {
                remembered = ColorResolver.newChangeHandler(impl);
            }
            ChangeHandlerHolder controller = (ChangeHandlerHolder) remembered;
            // The click Subscription gets this cell rather than the lambda itself.
            SettingsStateCell onBackgroundClick = MutableStateFactory.rememberState(styleDescription, impl);
            MutableStateFactory.rememberState(null, impl);
            // ((dirtyAll >> 18) & 14) moves slot 6 down to slot 0 of the flag passed to attach.
            UtilityFactory.attach(controller, impl, ((dirtyAll >> 18) & 14) | 48);
            // Example: shape bits 16384 rebuild the feedback object, while 8192 (unchanged) reuses
            // the remembered one.
            boolean shapeChanged = (dirtyAll & 57344) == 16384;
            Object rememberedFeedback = impl.rememberedValue();
            if (shapeChanged || rememberedFeedback == empty) {
                // Press feedback chosen by the shape kind: none, scale or tilt.
                int ordinal = shape2.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Unreachable.fail();
                            return;
                        }
                        rememberedFeedback = new TiltFeedback();
                    } else {
                        rememberedFeedback = new ScaleFeedback(0.94f, SpringScaleAnimator.spring(0.8f, 600.0f, null, 4));
                    }
                } else {
                    rememberedFeedback = null;
                }
                impl.updateRememberedValue(rememberedFeedback);
            }
            Resolver shapeDelegate2 = (Resolver) rememberedFeedback;
            // The controller is handed to withFeedback only when a feedback object exists, so
            // shape None gets neither.
            ChangeHandlerHolder feedbackSource = shapeDelegate2 != null ? controller : null;
            impl.startReplaceGroup(-1503565910);
            impl.endGroup(false);
            boolean hasClick = styleDescription != null;
            // Of the three keys only hasClick varies between calls, so the click modifier is
            // rebuilt only when styleDescription switches between null and non-null.
            boolean clickChanged = impl.changedBoolean(hasClick) | impl.changedBoolean(false) | impl.changed(null);
            Object rememberedClick = impl.rememberedValue();
            if (clickChanged || rememberedClick == empty) {
                Modifier2 clickable = ModifierCompanion.base;
                if (hasClick) {
                    rememberedClick = KeyEventModifiers.clickable(clickable, controller, null, false, null, new Subscription(onBackgroundClick, (byte) 27), 444);
                } else {
                    rememberedClick = clickable;
                }
                impl.updateRememberedValue(rememberedClick);
            }
            Modifier2 call = (Modifier2) rememberedClick;
            // >>6 & 112 moves style from slot 3 to slot 1, <<3 & 896 moves cornerRadius from slot
            // 1 to slot 2, and 3072 marks the content lambda. Slot 0 stays clear, so
            // drawContentBox compares the wrapped modifier itself.
            drawContentBox(ModifierHelpers.withFeedback(modifier, feedbackSource, shapeDelegate2, false, 12), style, cornerRadius, ComposableLambdas.create(-1323956413, new SwitchingComposeLambda(call, padding2, contentSlot, (byte) 4), impl), impl, ((dirtyAll >> 6) & 112) | 3072 | ((dirtyAll << 3) & 896));
        } else {
            impl.skipToGroupEnd();
            padding2 = padding;
            shape2 = shape;
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            // Captures the resolved padding2 and shape2 with the original intFlag and
            // defaultsMask.
            scope.block = new SwitchingLambdaHolder(modifier, cornerRadius, padding2, style, shape2, styleDescription, contentSlot, intFlag, defaultsMask);
        }
    }

    public static final int calculateAlignmentLine(NodeCoordinatorHolder coordinator, OperationHolder alignmentLine) {
        NodeCoordinatorHolder child = coordinator.child();
        if (child == null) {
            Logger3.illegalState("Child of " + coordinator + " cannot be null when calculating alignment line");
        }
        // A line already in this coordinator's measure result wins; a key mapped to null still
        // counts as present and yields MIN_VALUE without asking the child.
        if (coordinator.measureResult().alignmentLines().containsKey(alignmentLine)) {
            Integer num = (Integer) coordinator.measureResult().alignmentLines().get(alignmentLine);
            if (num != null) {
                return num.intValue();
            }
            return Integer.MIN_VALUE;
        }
        int position = child.computeAlignmentLine(alignmentLine);
        if (position == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // Both flags are saved and restored rather than reset to false, so a call made inside an
        // outer placement leaves them as that placement set them.
        boolean wasShallowPlacing = child.shallowPlacing;
        boolean wasPlacingForAlignment = coordinator.placingForAlignment;
        child.shallowPlacing = true;
        coordinator.placingForAlignment = true;
        coordinator.placeAgain();
        child.shallowPlacing = wasShallowPlacing;
        coordinator.placingForAlignment = wasPlacingForAlignment;
        // The child's offset is packed into a long: x in the high half, y in the low half.
        return position + ((int) (alignmentLine instanceof AlignmentLine ? child.position() & 4294967295L : child.position() >> 32));
    }

    /**
     * Detached nodes report Rect2.ZERO. With modifierOnly the coordinator's own bounds are
     * returned; otherwise the owner computes local bounds, with ignoreChildren passed through.
     */
    public static final Rect2 measureLineBounds(ModifierNode node, boolean modifierOnly, boolean ignoreChildren) {
        if (!node.getNode().isAttached()) {
            return Rect2.ZERO;
        }
        if (!modifierOnly) {
            NodeChainHolder coordinator = DelegatableNodeHelper.requireCoordinator(node, 8);
            return LayoutNodeHelper.requireOwner(coordinator).localBounds(coordinator, ignoreChildren);
        }
        return DelegatableNodeHelper.requireCoordinator(node, 8).bounds();
    }
}

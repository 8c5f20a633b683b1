/*
 * Builds a navigation rail from composer calls: NavigationRail fills in default colors, widths,
 * descriptions and scroll state, then passes everything to NavigationRailContent, which lays out a
 * full-height row holding a scrollable column and an optional divider. When an ExpandableState is
 * given, the content animates an expand progress toward 1 or 0, wraps it with collapsedWidth in a
 * RailItemState, shows RailHeader as a toggle button, and provides that state through
 * localNavigationRailState. NavigationRailItem reads that local value: with a state it delegates
 * to NavigationRailItemContent and RailItemLabel, which are given the progress; with null it draws
 * a fixed icon-over-label column. Every composable packs per-parameter change flags into int bit
 * fields, three bits per parameter starting at bit 1, and passes shifted copies down so callees
 * can skip their own checks for slots already filled.
 */
package unnamed;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

/**
 * Navigation rail composables: the rail itself, its expand/collapse header and its items.
 */
public abstract class NavigationRailKt {

    /**
     * Animation spec passed to animateFloat in NavigationRailContent when the rail has an
     * ExpandableState; its numbers are passed through as given.
     */
    public static final KeyedPropertyRef expandAnimationSpec = new KeyedPropertyRef(1.0f, 322.2728f, Float.valueOf(0.001f));
    /**
     * Shape style built once from NavigationRailDefaults.indicatorCorner and used only to clip the
     * "indicator" child in NavigationRailItemContent.
     */
    public static final ContentStyle2 indicatorShape;
    /**
     * Local through which NavigationRailContent hands its RailItemState to the items composed by
     * the callback; NavigationRailContent provides null when no ExpandableState exists, and
     * NavigationRailItem treats null as the cue for its plain layout.
     */
    public static final RequestFactory localNavigationRailState;

    static {
        indicatorShape = ComposeCompositionLocals.of(NavigationRailDefaults.indicatorCorner);
        MaterialDefaultsHolder defaultValue = new MaterialDefaultsHolder((byte) 17);
        localNavigationRailState = new RequestFactory(defaultValue, (byte) 0);
    }

    /**
     * Public entry point: computes change flags for the first three parameters, decides whether to
     * skip, substitutes defaults, then calls NavigationRailContent with rearranged flags;
     * parameters after content never get their own check here.
     */
    public static final void NavigationRail(ExpandableState expandable, Modifier2 modifier, Function3 content, long containerColor,
            boolean showDivider, boolean applyInsets, float collapsedWidth, float expandedWidth, String expandDescription,
            String collapseDescription, ScrollState scrollState, Callback callback, Composer composer, int changed) {
        // Dereferencing expandable makes a null argument throw NullPointerException at once, so
        // through this entry point NavigationRailContent always receives a non-null expandable and
        // always shows the header.
        expandable.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(7417660);
        int dirty;
        // Slots here: expandable bits 1-3, modifier bits 4-6, content bits 7-9. When the caller
        // left a slot at zero, the composer check picks 4 or 2 for it; otherwise the caller's bits
        // are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(expandable) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(content) ? 256 : 128;
        }
        // The containerColor slot (bits 10-12) gets 0x400 without a check, and 0x36db6000 sets
        // bits 13-14, 16-17, 19-20, 22-23, 25-26 and 28-29 for the remaining parameters. Since the
        // skip mask 0x12492493 tests bits 0, 1, 4, 7, 10, 13, 16, 19, 22, 25 and 28, the forced
        // high bits always match, so only bit 0 and bits 1, 4, 7 and 10 decide.
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | 0x400 : dirty) | 0x36db6000;
        String expandText;
        String collapseText;
        ScrollState scroll;
        // The body runs unless bit 0 is clear and bits 1, 4, 7 and 10 are all set; e.g.
        // expandable=2, modifier=16, content=128 plus the forced 0x400 and high bits give exactly
        // 0x12492492 (306783378), so the else branch is taken.
        if (composerImpl.Q(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378)) {
            composerImpl.V();
            int effectiveDirty;
            // Only when bit 0 of changed is set and composerImpl.z() is false are the caller's
            // values kept; otherwise the else branch replaces containerColor, both descriptions,
            // the scroll state, showDivider, applyInsets and both widths with fixed defaults, and
            // values passed for those are dropped on that path.
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.T();
                // Both branches clear bits 10-12, so the containerColor slot reaches
                // NavigationRailContent as zero and is checked there.
                effectiveDirty = dirtyAll & ~0x1c00;
                expandText = expandDescription;
                collapseText = collapseDescription;
                scroll = scrollState;
            } else {
                // Default parameter values
                containerColor = ((ColorPalette) composerImpl.k(ColorSchemeDefaults.localPalette)).containerColor();
                effectiveDirty = dirtyAll & ~0x1c00;
                expandText = NavigationRailDefaults.defaultExpandDescription;
                collapseText = NavigationRailDefaults.defaultCollapseDescription;
                scroll = ModifierHelpers.rememberScrollState(composerImpl);
                showDivider = true;
                applyInsets = true;
                // Default widths: 80 for collapsed and 240 for expanded; NavigationRailContent
                // derives railWidth from both.
                collapsedWidth = 80.0F;
                expandedWidth = 240.0F;
            }
            composerImpl.r();
            // Mapping: expandable (0xe), content (0x380) and the upper slots keep their positions,
            // and 0x30 fills the second slot, which the callee would otherwise check against a
            // constant false. In changed1 the modifier bits stay at 0x70, matching the modifier
            // slot there, 0x180 fills the callback slot, and the scrollState slot (bits 1-3) stays
            // zero so the callee checks it.
            NavigationRailContent(expandable, content, containerColor, showDivider, applyInsets, collapsedWidth, expandedWidth,
                    expandText, collapseText, scroll, modifier, callback, composerImpl,
                    effectiveDirty & 0xe | 0x30 | effectiveDirty & 0x380 | 0xe000 & effectiveDirty | 0x70000 & effectiveDirty
                    | 0x380000 & effectiveDirty | 0x1c00000 & effectiveDirty | 0xe000000 & effectiveDirty
                    | 0x70000000 & effectiveDirty, effectiveDirty & 0x70 | 0x180);
        } else {
            // Skip path: the arguments stay as received, including the caller's containerColor,
            // and are stored for the next pass below.
            composerImpl.T();
            expandText = expandDescription;
            collapseText = collapseDescription;
            scroll = scrollState;
        }
        // The object assigned to scope.d captures the same arguments and the unmodified changed
        // value rather than dirtyAll.
        RecomposeScope scope = composerImpl.t();
        if (scope != null) {
            scope.d = new NavigationRailUpdate(expandable, modifier, content, containerColor, showDivider, applyInsets,
                    collapsedWidth, expandedWidth, expandText, collapseText, scroll, callback, changed);
        }
    }

    /**
     * Toggle header above the rail items. Slots: expandable bits 1-3, railItem 4-6,
     * expandDescription 7-9, collapseDescription 10-12.
     */
    public static final void RailHeader(ExpandableState expandable, RailItemState railItem, String expandDescription,
            String collapseDescription, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(233028542);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(expandable) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(railItem) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(expandDescription) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(collapseDescription) ? 2048 : 1024;
        }
        int unchanged = 0;
        // Skips only when bit 0 is clear and all four slots hold their low value: 2 + 16 + 128 +
        // 1024 = 1170, exactly the masked result tested.
        if (composerImpl.Q(dirty & 1, (dirty & 0x493) != 1170)) {
            // The measure block is rebuilt only when railItem's slot reads 32 or nothing was
            // stored yet; otherwise the stored object is reused across passes.
            int itemChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object remembered = composerImpl.N();
            ComposeConstants empty = MarkerSentinels.empty;
            if (itemChanged != 0 || remembered == empty) {
                // SwitchFunction3 wraps railItem and becomes the measure block of the layout
                // modifier, so the header layout receives the RailItemState built from the expand
                // progress and collapsedWidth.
                remembered = new SwitchFunction3(railItem, (byte) 7);
                composerImpl.i0(remembered);
            }
            Function3 measure = (Function3) remembered;
            Modifier2 layoutModifier = SpecDefaults.layout(ModifierCompanion.instance, measure);
            // Each button dimension is a 28-unit base plus twice a padding; with a horizontal
            // padding of 16 the width would be 28 + 32 = 60.
            float width = NavigationRailDefaults.indicatorHorizontalPadding * 2.0F + 28.0F;
            float height = NavigationRailDefaults.headerVerticalPadding * 2.0F + 28.0F;
            // The toggle callback is keyed on the expandable slot alone and rebuilt only when that
            // slot reads 4; TaskDispatcher2 holds expandable and is handed to the button as its
            // Function0.
            int expandableChanged = (dirty & 0xe) == 4 ? 1 : unchanged;
            Object onToggle = composerImpl.N();
            if (expandableChanged != 0 || onToggle == empty) {
                onToggle = new TaskDispatcher2(expandable, (byte) 20);
                composerImpl.i0(onToggle);
            }
            // The button content is a composable lambda under a fixed key that captures expandable
            // and both description strings.
            IconButtons.iconButton((Function0) onToggle, layoutModifier, false, 0L, 0.0F, height, width,
                    ComposableLambdas.composableLambda(375195998,
                            new SwitchingComposeLambda(expandable, collapseDescription, expandDescription, (byte) 15),
                            composerImpl),
                    composerImpl, 114819072, 60);
        } else {
            composerImpl.T();
        }
        RecomposeScope scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ScreenContentLambda(expandable, railItem, expandDescription, collapseDescription, changed, (byte) 7);
        }
    }

    /**
     * Does the work for NavigationRail. Slots in changed: expandable 1-3, a constant false 4-6,
     * content 7-9, containerColor 10-12, showDivider 13-15, applyInsets 16-18, collapsedWidth
     * 19-21, expandedWidth 22-24, expandDescription 25-27, collapseDescription 28-30; changed1
     * holds scrollState 1-3, modifier 4-6 and callback 7-9.
     */
    public static final void NavigationRailContent(ExpandableState expandable, Function3 content, long containerColor,
            boolean showDivider, boolean applyInsets, float collapsedWidth, float expandedWidth, String expandDescription,
            String collapseDescription, ScrollState scrollState, Modifier2 modifier, Callback callback, Composer composer,
            int changed, int changed1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1505813390);
        int notChanged = 2;
        int dirty = (changed & 6) == 0 ? (composerImpl.g(expandable) ? 4 : 2) | changed : changed;
        if ((changed & 0x30) == 0) {
            // This slot is filled by checking the literal false rather than a parameter; the
            // fallback progress and the width measure below are keyed on it reading 32.
            dirty |= composerImpl.h(false) ? 32 : 16;
        }
        int notChangedInstance = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(content) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(containerColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(showDivider) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.h(applyInsets) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.d(collapsedWidth) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.d(expandedWidth) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.g(expandDescription) ? 67108864 : 33554432;
        }
        int dirtyAll = (changed & 0x30000000) == 0
                ? dirty | (composerImpl.g(collapseDescription) ? 536870912 : 268435456) : dirty;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.g(scrollState) ? 4 : notChanged);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.g(modifier) ? 32 : 16;
        }
        int dirtyAll1 = (changed1 & 0x180) == 0 ? dirty1 | (composerImpl.i(callback) ? 256 : notChangedInstance) : dirty1;
        // Runs the body unless bit 0 is clear, every slot in changed reads its low value (masked
        // result 0x12492492), and scrollState, modifier and callback in changed1 read 2, 16 and
        // 128, whose sum 146 is the second test.
        if (composerImpl.Q(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtyAll1 & 0x93) != 146)) {
            int expandedFlag;
            boolean hasState;
            // A null expandable leaves expandedFlag at 0 and hasState false, which selects the
            // fixed-progress branch, drops the header and provides null to the items.
            if (expandable != null) {
                expandedFlag = (ExpandedState) expandable.state.getValue() == ExpandedState.Expanded ? 1 : 0;
                hasState = true;
            } else {
                expandedFlag = 0;
                hasState = false;
            }
            // railWidth combines both widths through RangesKt.a on AnchorConfig wrappers; only its
            // value field is kept, and it feeds RailWidthMeasure below.
            float railWidth = ((AnchorConfig) RangesKt.a(new AnchorConfig(expandedWidth), new AnchorConfig(collapsedWidth))).value;
            ComposeConstants empty = MarkerSentinels.empty;
            ValueState progress;
            if (hasState) {
                composerImpl.Z(1247690474);
                // The target passed is 1 when the state reads Expanded and 0 otherwise; the string
                // names the animation.
                progress = TransitionHelpers.animateFloat(expandedFlag != 0 ? 1.0F : 0.0F, NavigationRailKt.expandAnimationSpec,
                        "navigationRailExpandProgress", composerImpl, 3120, 20);
                composerImpl.q(false);
            } else {
                composerImpl.Z(1247889153);
                // Without an ExpandableState, progress is a float state created at 0 and rebuilt
                // only when the constant-false slot reads 32 or nothing was stored.
                int keyChanged = (dirtyAll & 0x70) == 32 ? 1 : 0;
                Object rememberedProgress = composerImpl.N();
                if (keyChanged != 0 || rememberedProgress == empty) {
                    rememberedProgress = MutableStateFactory.floatState(0.0F);
                    composerImpl.i0(rememberedProgress);
                }
                progress = (SettingsStateCell) rememberedProgress;
                composerImpl.q(false);
            }
            // RailItemState bundles progress with collapsedWidth; it is rebuilt when progress
            // differs or the collapsedWidth slot reads 1048576, which is 4 shifted into bits 19-21
            // (4 << 18).
            boolean progressChanged = composerImpl.g(progress);
            int collapsedWidthBits = dirtyAll & 0x380000;
            boolean stateKeyChanged = progressChanged | collapsedWidthBits == 1048576;
            Object rememberedState = composerImpl.N();
            if (stateKeyChanged || rememberedState == empty) {
                rememberedState = new RailItemState(progress, collapsedWidth);
                composerImpl.i0(rememberedState);
            }
            RailItemState itemState = (RailItemState) rememberedState;
            FillModifier fillHeight = SizeModifiers2.fillMaxHeight;
            Modifier2 background = BackgroundModifiers.background(modifier.then(fillHeight), containerColor,
                    ColorSchemeDefaults2.rectangle);
            ModifierCompanion companion = ModifierCompanion.instance;
            Modifier2 insets;
            // With applyInsets the row is padded by the cutout insets and then by the system
            // insets; without it the row gets no inset padding.
            if (applyInsets) {
                composerImpl.Z(1248468977);
                WeakHashMap cache = ThemeCacheHolder.cache;
                InsetValues cutout = ColorProvidersKt.current(composerImpl).cutoutInsets;
                Modifier2 withCutout = InsetPaddingModifiers.insetsPadding(companion, new ColorProvider(cutout, 9));
                InsetValues system = ColorProvidersKt.current(composerImpl).systemInsets;
                insets = InsetPaddingModifiers.insetsPadding(withCutout, new ColorProvider(system, 9));
                composerImpl.q(false);
            } else {
                composerImpl.Z(1248721472);
                composerImpl.q(false);
                insets = companion;
            }
            // Row chain in order: caller modifier, full height, background in containerColor with
            // a rectangle shape, then the insets.
            Modifier2 rowModifier = background.then(insets);
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, ComposeConstants.top, composerImpl, 0);
            // Node setup: the hash of composerImpl.U, the current locals and the materialized
            // modifier are written with the row policy; the constructor is passed only while
            // composerImpl.T is true, and otherwise l0 is called instead.
            int hashCode = Long.hashCode(composerImpl.U);
            CompositionLocalsHolder locals = composerImpl.m();
            Modifier2 materialized = ComposeLayoutBox.materialize(composerImpl, rowModifier);
            NodeFactory.companion.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.T;
            NodeConstructor constructor = NodeConstructors.layoutNode;
            if (inserting) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            NodeSetter setPolicy = ComposeConstants.setMeasurePolicy;
            ComposerUpdater.set(composerImpl, rowPolicy, setPolicy);
            NodeSetter setLocals = ComposeConstants.setLocalMap;
            ComposerUpdater.set(composerImpl, locals, setLocals);
            Integer hash = hashCode;
            NodeSetter setHash = ComposeConstants.setKeyHash;
            ComposerUpdater.set(composerImpl, hash, setHash);
            ComposerUpdater.reuseKeyHash(composerImpl);
            NodeSetter setModifier = ComposeConstants.setModifier;
            ComposerUpdater.set(composerImpl, materialized, setModifier);
            // The width measure is rebuilt when hasState, the collapsedWidth slot, railWidth,
            // progress or the constant-false slot reports a change, or when nothing was stored
            // yet.
            boolean measureChanged = composerImpl.h(hasState) | collapsedWidthBits == 1048576 | composerImpl.d(railWidth)
                    | composerImpl.g(progress) | (dirtyAll & 0x70) == 32;
            Object measure = composerImpl.N();
            if (measureChanged || measure == empty) {
                measure = new RailWidthMeasure(hasState, collapsedWidth, railWidth, progress);
                composerImpl.i0(measure);
            }
            // The column is sized by that measure, fills the height, and is made scrollable by
            // scrollState in the modifiers chosen below.
            Modifier2 sized = SpecDefaults.layout(companion, (Function3) measure).then(fillHeight);
            Modifier2 scrollModifier;
            // With applyInsets, bar insets are added before the scroll modifier and system insets
            // after it; without them only the scroll modifier is used.
            if (applyInsets) {
                composerImpl.Z(-580904888);
                WeakHashMap cache = ThemeCacheHolder.cache;
                InsetValues bars = ColorProvidersKt.current(composerImpl).barInsets;
                Modifier2 scrolled = ModifierHelpers.scrollable(
                        InsetPaddingModifiers.insetsPadding(companion, new ColorProvider(bars, 16)), scrollState, false, 14);
                InsetValues system = ColorProvidersKt.current(composerImpl).systemInsets;
                scrollModifier = InsetPaddingModifiers.insetsPadding(scrolled, new ColorProvider(system, 32));
                composerImpl.q(false);
            } else {
                composerImpl.Z(-580584968);
                composerImpl.q(false);
                scrollModifier = ModifierHelpers.scrollable(companion, scrollState, false, 14);
            }
            Modifier2 grouped = GroupModifiers.group(sized.then(scrollModifier));
            float padding = NavigationRailDefaults.contentPadding;
            Modifier2 columnModifier = SizeModifiers.paddingWithDefaults(grouped, 0.0F, 24.0F, 1);
            HorizontalAlign center = ComposeConstants.centerHorizontally;
            // Children are stacked from the top and centred horizontally: header, a 24-unit
            // spacer, the content, another 24-unit spacer, then the items from the callback.
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, center, composerImpl, 54);
            int columnHash = Long.hashCode(composerImpl.U);
            CompositionLocalsHolder columnLocals = composerImpl.m();
            Modifier2 columnMaterialized = ComposeLayoutBox.materialize(composerImpl, columnModifier);
            composerImpl.c0();
            if (composerImpl.T) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            ComposerUpdater.set(composerImpl, columnPolicy, setPolicy);
            ComposerUpdater.set(composerImpl, columnLocals, setLocals);
            KeyHashHelpers.updateKeyHash(columnHash, composerImpl, setHash, composerImpl);
            ComposerUpdater.set(composerImpl, columnMaterialized, setModifier);
            if (expandable != null) {
                composerImpl.Z(1555906256);
                // Remap for RailHeader: expandable keeps bits 1-3; dirtyAll >> 18 moves
                // expandDescription from bits 25-27 to 7-9 and collapseDescription from 28-30 to
                // 10-12. The railItem slot stays zero, so RailHeader checks itemState itself.
                int shifted = dirtyAll >> 18;
                RailHeader(expandable, itemState, expandDescription, collapseDescription, composerImpl,
                        dirtyAll & 0xe | shifted & 0x380 | shifted & 0x1c00);
                Spacers.spacer(composerImpl, SizeModifiers2.height(companion, 24.0F));
                composerImpl.q(false);
            } else {
                composerImpl.Z(1556281046);
                composerImpl.q(false);
            }
            if (content != null) {
                composerImpl.Z(1556317781);
                // content gets 6 in its first slot, for the ColumnScopeHolder receiver, and its
                // own bits moved from 7-9 down to 4-6.
                Integer contentChanged = 6 | dirtyAll >> 3 & 0x70;
                content.invoke(ColumnScopeHolder.instance, composerImpl, contentChanged);
                Spacers.spacer(composerImpl, SizeModifiers2.height(companion, 24.0F));
                composerImpl.q(false);
            } else {
                composerImpl.Z(1556441750);
                composerImpl.q(false);
            }
            // Items only see the rail state when the rail can expand
            RailItemState provided = !hasState ? null : itemState;
            // The callback is wrapped in a composable lambda and run under the provided value, so
            // items composed inside it read itemState, or null, from localNavigationRailState.
            RailItemsKt.provideLocal(NavigationRailKt.localNavigationRailState.provide(provided),
                    ComposableLambdas.composableLambda(1470484876, new ContentCallbackLambda(callback, (byte) 10), composerImpl),
                    composerImpl, 56);
            composerImpl.q(true);
            // The divider is a 0.75-unit wide, full-height canvas in the palette's divider color;
            // its draw function is rebuilt only when drawChanged is true or nothing was stored.
            if (showDivider) {
                composerImpl.Z(-579430621);
                long dividerColor = ((ColorPalette) composerImpl.k(ColorSchemeDefaults.localPalette)).dividerColor();
                Modifier2 dividerModifier = SizeModifiers2.width(fillHeight, 0.75F);
                boolean drawChanged = composerImpl.d(0.75F) | composerImpl.f(dividerColor);
                Object draw = composerImpl.N();
                if (drawChanged || draw == empty) {
                    draw = new TaskQueryFunction(dividerColor, (byte) 6);
                    composerImpl.i0(draw);
                }
                DefaultLambdas.canvas(dividerModifier, (Function1) draw, composerImpl, 0);
                composerImpl.q(false);
            } else {
                composerImpl.Z(-579391220);
                composerImpl.q(false);
            }
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        // Stores the arguments together with both original flag words, changed and changed1.
        RecomposeScope scope = composerImpl.t();
        if (scope != null) {
            scope.d = new NavigationRailContentUpdate(expandable, content, containerColor, showDivider, applyInsets,
                    collapsedWidth, expandedWidth, expandDescription, collapseDescription, scrollState, modifier, callback,
                    changed, changed1);
        }
    }

    /**
     * Item entry point. Unlike the other methods it queries selected, onClick, icon, label and
     * modifier on every call, whatever bits the caller set, then picks one of two layouts based on
     * localNavigationRailState.
     */
    public static final void NavigationRailItem(boolean selected, Function0 onClick, ItemContent icon, String label,
            Modifier2 modifier, boolean enabled, Composer composer, int changed) {
        // onClick, icon and label are dereferenced so a null fails at once; modifier gets no such
        // check.
        onClick.getClass();
        icon.getClass();
        label.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(340836335);
        // 0x1b0000 sets bits 16-17 and 19-20, so under mask 0x92493 (bits 0, 1, 4, 7, 10, 13, 16,
        // 19) bits 16 and 19 always match 599186 (0x92492), and only bit 0 and the five queried
        // slots decide the skip.
        int dirty = 0x1b0000 | (changed | (composerImpl.h(selected) ? 4 : 2) | (composerImpl.i(onClick) ? 32 : 16)
                | (composerImpl.g(icon) ? 256 : 128) | (composerImpl.g(label) ? 2048 : 1024)
                | (composerImpl.g(modifier) ? 16384 : 8192));
        if (composerImpl.Q(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object rememberedSource = composerImpl.N();
            ComposeConstants empty = MarkerSentinels.empty;
            // A stored source is reused; when nothing is stored yet, one is created from the
            // composer.
            ChangeHandlerHolder source = (ChangeHandlerHolder) (rememberedSource == empty
                    ? ModifierHelpers2.create(composerImpl) : rememberedSource);
            RequestFactory paletteLocal = ColorSchemeDefaults.localPalette;
            long contentColor = ((ColorPalette) composerImpl.k(paletteLocal)).contentColor();
            long indicatorColor = ((ColorPalette) composerImpl.k(paletteLocal)).indicatorColor();
            TextWeight weight = TextWeight.label;
            // The tint is keyed on contentColor: a different color builds a new IconTint.
            boolean colorChanged = composerImpl.f(contentColor);
            Object rememberedTint = composerImpl.N();
            if (colorChanged || rememberedTint == empty) {
                rememberedTint = new IconTint(contentColor, 5);
                composerImpl.i0(rememberedTint);
            }
            IconTint tint = (IconTint) rememberedTint;
            // A non-null value means an enclosing NavigationRailContent had an ExpandableState.
            RailItemState state = (RailItemState) composerImpl.k(NavigationRailKt.localNavigationRailState);
            if (state != null) {
                // Inside an expandable rail: use the animated item layout
                composerImpl.Z(553194815);
                // dirty << 3 moves selected, onClick, icon and label up one slot to match
                // NavigationRailItemContent, whose first slot is the state. 0x30000 fills the
                // constant-true slot and 0x30c00000 fills the weight and source slots;
                // contentColor and tint stay zero and are checked by the callee. changed1 gets 6
                // for its first slot and modifier moved from bits 13-15 to 4-6.
                int shifted = dirty << 3;
                NavigationRailItemContent(state, selected, onClick, icon, label, contentColor, weight, tint, source, modifier,
                        composerImpl,
                        shifted & 0x70 | 0x30c00000 | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000 | 0x30000,
                        6 | dirty >> 9 & 0x70);
                composerImpl.q(false);
                RecomposeScope itemScope = composerImpl.t();
                if (itemScope != null) {
                    itemScope.d = new NavigationRailItemDelegateUpdate(selected, onClick, icon, label, modifier, changed);
                    // This path returns early with its own update object, so the update object at
                    // the end of the method is set only for the fallback and skip paths.
                    return;
                }
                return;
            }
            // Fallback without a rail state: a full-width selectable column with the icon in a
            // padded box, a 4-unit spacer, and the label at labelFontSize.
            composerImpl.Z(553644563);
            composerImpl.q(false);
            Modifier2 selectable = SelectableKt.selectable(SizeModifiers2.fillMaxWidth(modifier, 1.0F), selected, source,
                    (Resolver) composerImpl.k(ResolverHolder.localResolver), true, new ItemRole(4), onClick);
            float padding = NavigationRailDefaults.contentPadding;
            Modifier2 padded = SizeModifiers.paddingWithDefaults(selectable, 0.0F, 12.0F, 1);
            ModifierCompanion companion = ModifierCompanion.instance;
            Modifier2 columnModifier = padded.then(companion);
            HorizontalAlign center = ComposeConstants.centerHorizontally;
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.center, center, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.U);
            CompositionLocalsHolder locals = composerImpl.m();
            Modifier2 materialized = ComposeLayoutBox.materialize(composerImpl, columnModifier);
            NodeFactory.companion.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.T;
            NodeConstructor constructor = NodeConstructors.layoutNode;
            if (inserting) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            NodeSetter setPolicy = ComposeConstants.setMeasurePolicy;
            ComposerUpdater.set(composerImpl, columnPolicy, setPolicy);
            NodeSetter setLocals = ComposeConstants.setLocalMap;
            ComposerUpdater.set(composerImpl, locals, setLocals);
            Integer hash = hashCode;
            NodeSetter setHash = ComposeConstants.setKeyHash;
            ComposerUpdater.set(composerImpl, hash, setHash);
            ComposerUpdater.reuseKeyHash(composerImpl);
            NodeSetter setModifier = ComposeConstants.setModifier;
            ComposerUpdater.set(composerImpl, materialized, setModifier);
            Modifier2 indicator;
            // The indicator background is applied only when selected; otherwise the box gets just
            // its padding.
            if (selected) {
                composerImpl.Z(-214917261);
                indicator = ProgressIndicators.indicatorBackground(companion, indicatorColor,
                        NavigationRailDefaults.indicatorCorner, composerImpl, 390);
                composerImpl.q(false);
            } else {
                composerImpl.Z(-214673167);
                composerImpl.q(false);
                indicator = companion;
            }
            Modifier2 indicatorPadded = SizeModifiers.padding(indicator, NavigationRailDefaults.indicatorHorizontalPadding,
                    NavigationRailDefaults.indicatorVerticalPadding);
            LayoutPolicy boxPolicy = AlignmentFactory2.boxPolicy(ComposeConstants.center, false);
            int boxHash = Long.hashCode(composerImpl.U);
            CompositionLocalsHolder boxLocals = composerImpl.m();
            Modifier2 boxMaterialized = ComposeLayoutBox.materialize(composerImpl, indicatorPadded);
            composerImpl.c0();
            if (composerImpl.T) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            ComposerUpdater.set(composerImpl, boxPolicy, setPolicy);
            ComposerUpdater.set(composerImpl, boxLocals, setLocals);
            KeyHashHelpers.updateKeyHash(boxHash, composerImpl, setHash, composerImpl);
            ComposerUpdater.set(composerImpl, boxMaterialized, setModifier);
            IconBoxKt.iconBox(null, companion,
                    ComposableLambdas.composableLambda(-1946227621, new ItemIconLambda(icon, tint, (byte) 0), composerImpl),
                    composerImpl, 438);
            composerImpl.q(true);
            Spacers.spacer(composerImpl, SizeModifiers2.height(companion, 4.0F));
            // label's bits move from 10-12 down to 1-3, the first slot of the text call.
            TextRenderer.text(label, null, contentColor, NavigationRailDefaults.labelFontSize, weight, 0L, new TextAlignment(3),
                    0L, 0, false, 0, 0, null, composerImpl, dirty >> 9 & 0xe | 0x186000, 0, 261034);
            composerImpl.q(true);
            enabled = true;
        } else {
            composerImpl.T();
        }
        RecomposeScope scope = composerImpl.t();
        if (scope != null) {
            scope.d = new NavigationRailItemsUpdate(selected, onClick, icon, label, modifier, enabled, changed);
        }
    }

    /**
     * Animated item body. Slots in changed: state 1-3, selected 4-6, onClick 7-9, icon 10-12,
     * label 13-15, a constant true 16-18, contentColor 19-21, weight 22-24, tint 25-27, source
     * 28-30; changed1 holds a null value at 1-3 and modifier at 4-6.
     */
    public static final void NavigationRailItemContent(RailItemState state, boolean selected, Function0 onClick,
            ItemContent icon, String label, long contentColor, TextWeight weight, IconTint tint, ChangeHandlerHolder source,
            Modifier2 modifier, Composer composer, int changed, int changed1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1511739745);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int notChangedFlag = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(icon) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.g(label) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.h(true) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.f(contentColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.g(weight) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.g(tint) ? 67108864 : 33554432;
        }
        int dirtyAll = (changed & 0x30000000) == 0 ? dirty | (composerImpl.g(source) ? 536870912 : 268435456) : dirty;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.i(null) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int dirtyAll1 = (changed1 & 0x30) == 0 ? dirty1 | (composerImpl.g(modifier) ? 32 : notChangedFlag) : dirty1;
        // The second test uses mask 0x13 (bits 0, 1 and 4) against 18 = 2 + 16, so the body is
        // skipped only if the null slot reads 2 and modifier reads 16, with every slot of changed
        // at its low value.
        if (composerImpl.Q(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtyAll1 & 0x13) != 18)) {
            long indicatorColor = ((ColorPalette) composerImpl.k(ColorSchemeDefaults.localPalette)).indicatorColor();
            Resolver resolver = (Resolver) composerImpl.k(ResolverHolder.localResolver);
            // progress comes from the state built in NavigationRailContent, so this item's layout
            // and its label share the rail's expand progress.
            ValueState progress = state.expandProgress;
            // The outer box carries the selection behaviour across the full width; the resolver is
            // passed as null here and applied to the indicator further down.
            Modifier2 selectable = SelectableKt.selectable(SizeModifiers2.fillMaxWidth(modifier, 1.0F), selected, source, null,
                    true, new ItemRole(4), onClick);
            ModifierCompanion companion = ModifierCompanion.instance;
            Modifier2 boxModifier = selectable.then(companion);
            LayoutPolicy boxPolicy = AlignmentFactory2.boxPolicy(ComposeConstants.center, false);
            int hashCode = Long.hashCode(composerImpl.U);
            CompositionLocalsHolder locals = composerImpl.m();
            Modifier2 materialized = ComposeLayoutBox.materialize(composerImpl, boxModifier);
            NodeFactory.companion.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.T;
            NodeConstructor constructor = NodeConstructors.layoutNode;
            if (inserting) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            NodeSetter setPolicy = ComposeConstants.setMeasurePolicy;
            ComposerUpdater.set(composerImpl, boxPolicy, setPolicy);
            NodeSetter setLocals = ComposeConstants.setLocalMap;
            ComposerUpdater.set(composerImpl, locals, setLocals);
            Integer hash = hashCode;
            NodeSetter setHash = ComposeConstants.setKeyHash;
            ComposerUpdater.set(composerImpl, hash, setHash);
            ComposerUpdater.reuseKeyHash(composerImpl);
            NodeSetter setModifier = ComposeConstants.setModifier;
            ComposerUpdater.set(composerImpl, materialized, setModifier);
            Modifier2 fillWidth = SizeModifiers2.fillMaxWidth(companion, 1.0F);
            boolean progressChanged = composerImpl.g(progress);
            int stateBits = dirtyAll & 0xe;
            boolean policyChanged = progressChanged | stateBits == 4;
            Object rememberedPolicy = composerImpl.N();
            // The item policy is rebuilt when progress differs or the state slot reads 4, and it
            // receives both progress and state.
            if (policyChanged || rememberedPolicy == MarkerSentinels.empty) {
                rememberedPolicy = new RailItemMeasurePolicy(progress, state, (byte) 1);
                composerImpl.i0(rememberedPolicy);
            }
            LayoutPolicy itemPolicy = (LayoutPolicy) rememberedPolicy;
            int itemHash = Long.hashCode(composerImpl.U);
            CompositionLocalsHolder itemLocals = composerImpl.m();
            Modifier2 itemMaterialized = ComposeLayoutBox.materialize(composerImpl, fillWidth);
            composerImpl.c0();
            if (composerImpl.T) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            ComposerUpdater.set(composerImpl, itemPolicy, setPolicy);
            ComposerUpdater.set(composerImpl, itemLocals, setLocals);
            KeyHashHelpers.updateKeyHash(itemHash, composerImpl, setHash, composerImpl);
            ComposerUpdater.set(composerImpl, itemMaterialized, setModifier);
            // Children are placed by layout id: "indicator", "icon" and "label"
            Modifier2 indicatorModifier = ColorSchemeHelpers3.clip(ComposeLayoutNodeFactory2.layoutId(companion, "indicator"),
                    indicatorShape);
            Modifier2 indicatorBackground;
            if (selected) {
                composerImpl.Z(579250662);
                indicatorBackground = ProgressIndicators.indicatorBackground(companion, indicatorColor,
                        NavigationRailDefaults.indicatorCorner, composerImpl, 390);
                composerImpl.q(false);
            } else {
                composerImpl.Z(579533692);
                composerImpl.q(false);
                indicatorBackground = companion;
            }
            // The indicator box is clipped to indicatorShape, gets its background only when
            // selected, and is combined with source and resolver through withResolver.
            AlignmentFactory2.box(ResolverHolder.withResolver(indicatorModifier.then(indicatorBackground), source, resolver),
                    composerImpl, 0);
            IconBoxKt.iconBox(null, ComposeLayoutNodeFactory2.layoutId(companion, "icon"),
                    ComposableLambdas.composableLambda(156767030, new ItemIconLambda(icon, tint, (byte) 1), composerImpl),
                    composerImpl, dirtyAll1 & 0xe | 0x1b0);
            Modifier2 labelModifier = ComposeLayoutNodeFactory2.layoutId(companion, "label");
            // Remap for RailItemLabel: state keeps bits 1-3, label moves from 13-15 to 4-6 (>> 9),
            // contentColor from 19-21 to 7-9 and weight from 22-24 to 10-12 (both >> 12), and
            // 0x6000 fills the modifier slot.
            int shifted = dirtyAll >> 12;
            RailItemLabel(state, label, contentColor, weight, labelModifier, composerImpl,
                    stateBits | 0x6000 | dirtyAll >> 9 & 0x70 | shifted & 0x380 | shifted & 0x1c00);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        RecomposeScope scope = composerImpl.t();
        if (scope != null) {
            scope.d = new NavigationRailItemContentUpdate(state, selected, onClick, icon, label, contentColor, weight, tint,
                    source, modifier, changed, changed1);
        }
    }

    /**
     * Label whose font size is driven by the rail's expand progress. Slots: state 1-3, label 4-6,
     * color 7-9, weight 10-12, modifier 13-15.
     */
    public static final void RailItemLabel(RailItemState state, String label, long color, TextWeight weight,
            Modifier2 modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(906709860);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(weight) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.g(modifier) ? 16384 : 8192;
        }
        // Skips only when bit 0 is clear and all five slots read their low value: 2 + 16 + 128 +
        // 1024 + 8192 = 9362. The text call below moves label from 4-6 to 1-3, modifier from 13-15
        // to 4-6, keeps color at 7-9, and shifts weight from 10-12 to 19-21.
        if (composerImpl.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Clamping keeps the size between the two defaults even if the progress value leaves
            // 0..1; a reading of 1.05 counts as 1. With sizes 12 and 16 and a progress of 0.5,
            // lerp gives 14.
            float progress = RangesKt.coerceIn(((Number) state.expandProgress.getValue()).floatValue(), 0.0F, 1.0F);
            // Font size follows the expand progress between the collapsed and expanded sizes
            TextRenderer.text(label, modifier, color,
                    TextUnits.pack(4294967296L, SpecDefaults.lerp(TextUnitValues.floatValue(NavigationRailDefaults.labelFontSize),
                            TextUnitValues.floatValue(NavigationRailDefaults.expandedLabelFontSize), progress)),
                    weight, 0L, null, 0L, 2, false, 1, 0, null, composerImpl,
                    dirty >> 3 & 0xe | dirty >> 9 & 0x70 | dirty & 0x380 | dirty << 9 & 0x380000, 24960, 241576);
        } else {
            composerImpl.T();
        }
        RecomposeScope scope = composerImpl.t();
        if (scope != null) {
            scope.d = new RailItemLabelUpdate(state, label, color, weight, modifier, changed);
        }
    }
}

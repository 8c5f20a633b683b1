/*
 * Holds shared factory instances and two Compose helpers. layoutSwitchPanel records, in packed bit
 * groups, which arguments changed or were left to defaults, and fills in any defaults. It then
 * passes the resolved values with repacked bits to ScrollingList.layout and stores them in a
 * ScreenLambda2 on the scope returned by impl.t. getCheckCircle builds the CheckCircle vector when
 * checkCircleCache is null and otherwise returns the cached Holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class ComposeIcons {
    /**
     * The four factories are built once in the static block, each with its own byte selector.
     */
    public static final MappingFunction primaryFactory;
    public static final MappingFunction secondaryFactory;
    public static final SelectorFactory tertiaryFactory;
    public static final SelectorFactory quaternaryFactory;
    /**
     * Stays null until getCheckCircle fills it.
     */
    public static Holder checkCircleCache;
    public static Holder filledCache;

    static {
        primaryFactory = new MappingFunction((byte) 27);
        secondaryFactory = new MappingFunction((byte) 28);
        tertiaryFactory = new SelectorFactory((byte) 23);
        quaternaryFactory = new SelectorFactory((byte) 24);
    }

    /**
     * Each argument's state goes into a small bit group of dirty. Bits the caller already set in
     * changed are kept, and a set bit in defaultsBits forces a fixed code. Otherwise the result of
     * impl.g (or impl.h, impl.i) chooses between two codes. These groups decide which branch runs.
     * The original changed and defaultsBits, not the computed bits, are what reach ScreenLambda2.
     */
    public static final void layoutSwitchPanel(
            int changed,
            int defaultsBits,
            Arrangement arrangement,
            AlignmentValue alignment,
            Composer composer,
            FlingAnimationHandler flingHandler,
            TokenSet tokens,
            LazyListState listState,
            Modifier2 modifier,
            Spec spec,
            EdgeInsets edgeInsets,
            Function1 onChange,
            boolean enabled) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(2015069739);
        // Bit 0 of defaultsBits marks the modifier as defaulted; its group is then set to 6
        // whatever changed held.
        int useModifierDefault = defaultsBits & 1;
        int dirty;
        Modifier2 resolvedModifier;
        if (useModifierDefault != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else {
            // impl.g is consulted only when changed left the modifier group (mask 6) empty: true
            // records 4 and false records 2. For example, changed = 0 with impl.g true gives dirty
            // = 4.
            if ((changed & 6) == 0) {
                resolvedModifier = modifier;
                dirty = (impl.g(modifier) ? 4 : 2) | changed;
            } else {
                resolvedModifier = modifier;
                dirty = changed;
            }
        }
        LazyListState resolvedListState;
        // The list-state group sits at 0x30. A defaulted list state (defaultsBits bit 1) records
        // 16, as does impl.g returning false; true records 32.
        if ((changed & 0x30) == 0) {
            int listBits;
            if ((defaultsBits & 2) == 0) {
                resolvedListState = listState;
                if (impl.g(listState)) {
                    listBits = 32;
                } else {
                    listBits = 16;
                }
            } else {
                resolvedListState = listState;
                listBits = 16;
            }
            dirty |= listBits;
        } else {
            resolvedListState = listState;
        }
        int useInsetsDefault = defaultsBits & 4;
        EdgeInsets resolvedEdgeInsets;
        // The insets group is 0x180. Defaulted insets record 0x180; otherwise impl.g picks 256 or
        // 128, unless changed already filled the group.
        if (useInsetsDefault != 0) {
            dirty |= 0x180;
            resolvedEdgeInsets = edgeInsets;
        } else {
            if ((changed & 0x180) == 0) {
                resolvedEdgeInsets = edgeInsets;
                dirty |= impl.g(edgeInsets) ? 256 : 128;
            } else {
                resolvedEdgeInsets = edgeInsets;
            }
        }
        // Group 0xc00 is set unconditionally, and alignment is not probed with impl.g.
        int dirty2 = dirty | 0xc00;
        Arrangement resolvedArrangement;
        // The arrangement group is 0x6000, with defaults flag 0x10: impl.g true records 16384,
        // while false or a defaulted arrangement records 8192.
        if ((changed & 0x6000) == 0) {
            int arrangementBits;
            if ((defaultsBits & 0x10) == 0) {
                resolvedArrangement = arrangement;
                if (impl.g(arrangement)) {
                    arrangementBits = 16384;
                } else {
                    arrangementBits = 8192;
                }
            } else {
                resolvedArrangement = arrangement;
                arrangementBits = 8192;
            }
            dirty2 |= arrangementBits;
        } else {
            resolvedArrangement = arrangement;
        }
        // 0x30000 is always added. When changed leaves 0x180000 empty, 0xb0000 is used instead,
        // which also sets 0x80000.
        int dirty3 = 0x30000 | dirty2;
        if ((0x180000 & changed) == 0) {
            dirty3 = 0xb0000 | dirty2;
        }
        // Bit 0x80 of defaultsBits defaults enabled and records 0xc00000. Otherwise, if changed
        // leaves that group empty, impl.h(enabled) picks 8388608 or 4194304.
        int useFunctionDefault = defaultsBits & 0x80;
        if (useFunctionDefault != 0) {
            dirty3 |= 0xc00000;
        } else {
            if ((0xc00000 & changed) == 0) {
                dirty3 |= impl.h(enabled) ? 8388608 : 4194304;
            }
        }
        if ((0x6000000 & changed) == 0) {
            dirty3 |= 0x2000000;
        }
        if ((0x30000000 & changed) == 0) {
            dirty3 |= 0x10000000;
        }
        // onChange is tracked in a separate word, 4 when impl.i(onChange) is true and 2 otherwise,
        // and is later packed into the second layout argument.
        int functionBits;
        if (impl.i(onChange)) {
            functionBits = 4;
        } else {
            functionBits = 2;
        }
        int zero = 0;
        AlignmentValue resolvedAlignment;
        FlingAnimationHandler resolvedFlingHandler;
        TokenSet resolvedTokens;
        Spec resolvedSpec;
        // 306783378 is 0x12492492, which is the 0x12492493 mask without bit 0. The second argument
        // is therefore false only when bit 0 of dirty3 is clear, every other mask bit is set and
        // functionBits ends in 2. When impl.Q returns false, the outer else branch only calls
        // impl.T and keeps the caller's values.
        if (impl.Q(dirty3 & 1, (dirty3 & 0x12492493) != 306783378 || (functionBits & 3) != 2)) {
            impl.V();
            int finalBits;
            // With bit 0 of changed set and impl.z false, the caller's values are used as given;
            // only the list-state and arrangement default flags clear their recorded groups.
            if ((changed & 1) != 0 && !impl.z()) {
                impl.T();
                if ((defaultsBits & 2) != 0) {
                    dirty3 &= ~0x70;
                }
                if ((defaultsBits & 0x10) != 0) {
                    dirty3 &= ~0xe000;
                }
                // 0x81c7ffff clears bits 19-21 and 25-30. This drops the 0x80000, 0x2000000 and
                // 0x10000000 markers added above, while the enabled group at bits 22-23 survives.
                finalBits = dirty3 & 0x81c7ffff;
                resolvedAlignment = alignment;
                resolvedFlingHandler = flingHandler;
                resolvedTokens = tokens;
                resolvedSpec = spec;
            } else {
                // Otherwise each argument flagged in defaultsBits gets its default: the empty
                // modifier, a remembered list state, zero insets, the default arrangement and
                // enabled = true. Alignment, fling handler, spec and tokens are also resolved in
                // this branch.
                if (useModifierDefault != 0) {
                    resolvedModifier = ModifierCompanion.EMPTY;
                }
                if ((defaultsBits & 2) != 0) {
                    resolvedListState = DefaultLayoutHolder.rememberDefaultState(impl);
                    // Clearing 0x70 empties the list-state group, which the needsNew test below
                    // reads.
                    dirty3 &= ~0x70;
                }
                if (useInsetsDefault != 0) {
                    resolvedEdgeInsets = new FixedEdgeInsets(0.0f, 0.0f, 0.0f, 0.0f);
                }
                if ((defaultsBits & 0x10) != 0) {
                    dirty3 &= ~0xe000;
                    resolvedArrangement = ArrangementDefaults.DEFAULT;
                }
                resolvedAlignment = EmptyMarker.DEFAULT_ALIGNMENT;
                FlingFriction friction = FlingDefaults.rememberFlingBehavior(impl);
                boolean frictionChanged = impl.g(friction);
                Object cached = impl.N();
                EmptyMarker empty = ComposerEmpty.EMPTY;
                // A new handler is built when impl.g reports the remembered friction as changed or
                // impl.N returns the ComposerEmpty.EMPTY marker; the new handler is then passed to
                // impl.i0.
                if (frictionChanged || cached == empty) {
                    cached = new FlingAnimationHandler(friction);
                    impl.i0(cached);
                }
                resolvedFlingHandler = (FlingAnimationHandler) cached;
                if (useFunctionDefault != 0) {
                    enabled = true;
                }
                resolvedSpec = SpecDefaults.rememberDefaultSpec(impl);
                // Shifting right by 3 moves the list-state group from 0x70 down to 0xe. For
                // example, a recorded 32 (0x20) becomes 4 and a recorded 16 becomes 2.
                int mask = (0xf1c7ffff & dirty3) >> 3 & 0xe | 0x30;
                // Mask 4 forces a rebuild. Mask 2 gives (2 ^ 6) = 4, which is not above 4, so
                // there is no rebuild. Mask 0 gives 6, so impl.g(resolvedListState) decides.
                int needsNew = (mask & 0xe ^ 6) > 4 && impl.g(resolvedListState) || (mask & 6) == 4 ? 1 : zero;
                Object cachedTokens = impl.N();
                if (needsNew != 0 || cachedTokens == empty) {
                    // The tokens wrap the resolved list state in a DelegatingAdapter with selector
                    // 6 and are rebuilt whenever needsNew is set or impl.N returns the empty
                    // marker.
                    DelegatingAdapter adapter = new DelegatingAdapter(resolvedListState, (byte) 6);
                    cachedTokens = new TokenSet(adapter);
                    impl.i0(cachedTokens);
                }
                resolvedTokens = (TokenSet) cachedTokens;
                finalBits = dirty3 & 0x81c7ffff;
            }
            impl.r();
            // The first word keeps bits 1-12 of finalBits, forces 0x6000, moves bits 22-24 down by
            // 3 into 0x380000 and moves bits 16-18 up by 12 into 0x70000000. The second word moves
            // bits 13-15 down into 0xe and shifts functionBits into 0xe000, so functionBits 4
            // becomes 0x4000.
            ScrollingList.layout(
                    finalBits & 0xe | 0x6000 | finalBits & 0x70 | finalBits & 0x380 | finalBits & 0x1c00 | finalBits >> 3 & 0x380000 | finalBits << 12 & 0x70000000,
                    finalBits >> 12 & 0xe | functionBits << 12 & 0xe000,
                    resolvedArrangement,
                    resolvedAlignment,
                    impl,
                    resolvedFlingHandler,
                    resolvedTokens,
                    resolvedListState,
                    resolvedModifier,
                    resolvedSpec,
                    resolvedEdgeInsets,
                    onChange,
                    enabled);
        } else {
            impl.T();
            resolvedAlignment = alignment;
            resolvedFlingHandler = flingHandler;
            resolvedTokens = tokens;
            resolvedSpec = spec;
        }
        // This runs after either branch. A non-null scope gets a ScreenLambda2 carrying the
        // resolved arguments together with the untouched changed and defaultsBits.
        RecomposeScope scope = impl.t();
        if (scope != null) {
            scope.d = new ScreenLambda2(resolvedModifier, resolvedListState, resolvedEdgeInsets, resolvedArrangement, resolvedAlignment, resolvedFlingHandler, enabled, resolvedSpec, resolvedTokens, onChange, changed, defaultsBits);
        }
    }

    /**
     * CheckCircle 图标，懒加载并缓存。
     */
    public static final Holder getCheckCircle() {
        // Once set, the cache short-circuits everything below.
        Holder cached = checkCircleCache;
        if (cached != null) {
            return cached;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        List emptyList = EmptyLists.EMPTY_LIST;
        SolidColorBrush brush = new SolidColorBrush(ColorMath3.shiftHigh(4278190080L));
        PathBuilder pathBuilder = new PathBuilder((byte) 12);
        pathBuilder.s(12.0f, 2.0f);
        pathBuilder.l(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        pathBuilder.w(4.48f, 10.0f, 10.0f, 10.0f);
        pathBuilder.w(10.0f, -4.48f, 10.0f, -10.0f);
        pathBuilder.v(17.52f, 2.0f, 12.0f, 2.0f);
        pathBuilder.h();
        pathBuilder.s(10.0f, 17.0f);
        pathBuilder.r(-5.0f, -5.0f);
        pathBuilder.r(1.41f, -1.41f);
        pathBuilder.q(10.0f, 14.17f);
        pathBuilder.r(7.59f, -7.59f);
        pathBuilder.q(19.0f, 8.0f);
        pathBuilder.r(-9.0f, 9.0f);
        pathBuilder.h();
        // pathBuilder.e is cast to ArrayList, so addPath is reached only when that list really is
        // an ArrayList.
        ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.e, 0, brush, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 14336);
        Holder built = builder.build();
        // The Holder is stored before returning, so later calls take the early return.
        checkCircleCache = built;
        return built;
    }
}

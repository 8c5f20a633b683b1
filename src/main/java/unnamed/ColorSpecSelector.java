/*
 * Packs many one-argument functions into one Function1, chosen by kind. Kinds 0 to 20 take a
 * ColorContrastSpec and return a palette, a tone, a chroma multiplier, a background spec or a
 * ToneCurves contrast curve, branching on platform, dark mode, variant and key color. Kinds 21 to
 * 28 handle unrelated jobs: a layout-node liveness check, a modifier-element filter,
 * composition-local reads, a Sender conversion and no-op callbacks. Shared locals declared at the
 * top give the fallback values; only kinds 1 and 20 break out to the final return, and every other
 * case returns from inside its own branch.
 */
package unnamed;

import io.github.dalbetor.smscode.db.entity.Sender;
import io.github.dalbetor.smscode.db.ext.ConvertersSenderList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ColorSpecSelector implements Function1 {
    public final byte kind;

    public ColorSpecSelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        // Fallback for kind 16 when a phone scheme's variant matches none of its branches, for
        // example VIBRANT yields 1.0.
        double multiplier = 1.0;
        LayoutNode layoutNode = null;
        Object found = null;
        ColorSpec spec = ColorSpecs.DEFAULT;
        // Fallback tone 90 reaches callers only from kind 3 for a light phone scheme with a
        // non-yellow key and the VIBRANT variant, and from kind 12 for a light, non-watch scheme
        // that is neither VIBRANT nor EXPRESSIVE.
        double tone = 90.0;
        double result;
        switch (kind) {
            case 0:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    // getClass() only dereferences the argument, so a null scheme fails here with
                    // NullPointerException; the same pattern repeats in the other cases.
                    scheme.getClass();
                    return scheme.neutralPalette;
                }
            case 1:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    // Stored in result and boxed at the final return: 98.0 for dark schemes, 4.0
                    // for light ones.
                    result = scheme.isDark ? 98.0 : 4.0;
                    break;
                }
            case 2:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    return scheme.neutralPalette;
                }
            case 3:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    // Phone dark gives 12, phone light with a yellow key gives 94, other phone
                    // light variants give 92 except VIBRANT, which keeps 90, and any non-phone
                    // platform gives 25.
                    if (scheme.platform == Platform.PHONE) {
                        if (scheme.isDark) {
                            tone = 12.0;
                            return tone;
                        }
                        if (scheme.neutralPalette.keyColor.isYellow()) {
                            tone = 94.0;
                            return tone;
                        }
                        if (scheme.variant != Variant.VIBRANT) {
                            tone = 92.0;
                        }
                        return tone;
                    }
                    tone = 25.0;
                    return tone;
                }
            case 4:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    // Phone multipliers: NEUTRAL 1.9, TONAL_SPOT 1.5, EXPRESSIVE 1.95 for a yellow
                    // key or else 1.45, VIBRANT 1.22. Other variants and non-phone platforms get
                    // 1.0.
                    if (scheme.platform == Platform.PHONE) {
                        Variant variant = scheme.variant;
                        if (variant == Variant.NEUTRAL) {
                            return 1.9;
                        }
                        if (variant == Variant.TONAL_SPOT) {
                            return 1.5;
                        }
                        if (variant == Variant.EXPRESSIVE) {
                            return scheme.neutralPalette.keyColor.isYellow() ? Double.valueOf(1.95) : Double.valueOf(1.45);
                        }
                        if (variant == Variant.VIBRANT) {
                            return 1.22;
                        }
                    }
                    return 1.0;
                }
            case 5:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    return scheme.primaryPalette;
                }
            case 6:
                {
                    ((ColorContrastSpec) o).getClass();
                    return spec.surfaceBackground();
                }
            case 7:
                {
                    ((ColorContrastSpec) o).getClass();
                    return ToneCurves.contrast(4.5);
                }
            case 8:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    return scheme.secondaryPalette;
                }
            case 9:
                {
                    ((ColorContrastSpec) o).getClass();
                    return spec.primaryBackground();
                }
            case 10:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    // Phones use contrast 4.5; every other platform requires 7.0. Kind 13 repeats
                    // this rule.
                    return scheme.platform == Platform.PHONE ? ToneCurves.contrast(4.5) : ToneCurves.contrast(7.0);
                }
            case 11:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    return scheme.primaryPalette;
                }
            case 12:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    TonalPalette palette = scheme.primaryPalette;
                    Platform platform = scheme.platform;
                    boolean dark = scheme.isDark;
                    // Watch always gives 30. VIBRANT searches 30 to 40 with minChromaTone when
                    // dark and 84 to 90 with maxChromaTone when light. EXPRESSIVE gives 15 when
                    // dark or searches 90 to 95 when light. Other variants give 25 when dark or 90
                    // when light.
                    if (platform == Platform.WATCH) {
                        tone = 30.0;
                        return tone;
                    }
                    Variant variant = scheme.variant;
                    if (variant == Variant.VIBRANT) {
                        tone = dark ? ToneCurves.minChromaTone(palette, 30.0, 40.0) : ToneCurves.maxChromaTone(palette, 84.0, 90.0);
                        return tone;
                    }
                    if (variant == Variant.EXPRESSIVE) {
                        tone = dark ? 15.0 : ToneCurves.maxChromaTone(palette, 90.0, 95.0);
                        return tone;
                    }
                    if (dark) {
                        tone = 25.0;
                        return tone;
                    }
                    return tone;
                }
            case 13:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    return scheme.platform == Platform.PHONE ? ToneCurves.contrast(4.5) : ToneCurves.contrast(7.0);
                }
            case 14:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    // found is still null at this point, so the result is null unless the scheme
                    // is a phone with contrastLevel above zero.
                    return scheme.platform == Platform.PHONE && scheme.contrastLevel > 0.0 ? ToneCurves.contrast(1.5) : found;
                }
            case 15:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    return scheme.neutralPalette;
                }
            case 16:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    Double boxed;
                    // Phone: NEUTRAL 2.2, TONAL_SPOT 1.7, EXPRESSIVE 3.0 for a yellow key when
                    // dark, 2.3 for a yellow key when light and 1.6 otherwise. Any other phone
                    // variant keeps 1.0, and non-phone platforms also get 1.0.
                    if (scheme.platform == Platform.PHONE) {
                        Variant variant = scheme.variant;
                        if (variant == Variant.NEUTRAL) {
                            multiplier = 2.2;
                        } else if (variant == Variant.TONAL_SPOT) {
                            multiplier = 1.7;
                        } else if (variant == Variant.EXPRESSIVE) {
                            multiplier = scheme.neutralPalette.keyColor.isYellow() ? scheme.isDark ? 3.0 : 2.3 : 1.6;
                        }
                        boxed = multiplier;
                    } else {
                        boxed = 1.0;
                    }
                    return boxed;
                }
            case 17:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    // Phones choose a dark or light surface background by isDark; other platforms
                    // always get the watch background.
                    return scheme.platform == Platform.PHONE
                            ? scheme.isDark ? spec.darkSurfaceBackground() : spec.lightSurfaceBackground()
                            : spec.watchBackground();
                }
            case 18:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    // Phones need contrast 3.0 here; other platforms need 4.5.
                    return scheme.platform == Platform.PHONE ? ToneCurves.contrast(3.0) : ToneCurves.contrast(4.5);
                }
            case 19:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    return scheme.tertiaryPalette;
                }
            case 20:
                {
                    ColorContrastSpec scheme = (ColorContrastSpec) o;
                    scheme.getClass();
                    Platform platform = scheme.platform;
                    TonalPalette palette = scheme.tertiaryPalette;
                    boolean dark = scheme.isDark;
                    Platform watch = Platform.WATCH;
                    Variant variant = scheme.variant;
                    // On watch, TONAL_SPOT takes the max-chroma tone in 0 to 90 and every other
                    // variant takes peakChromaTone. The phone branches below search their own
                    // ranges.
                    if (platform == watch) {
                        result = variant == Variant.TONAL_SPOT ? ToneCurves.maxChromaTone(palette, 0.0, 90.0) : ToneCurves.peakChromaTone(palette);
                        break;
                    }
                    if (variant == Variant.NEUTRAL) {
                        // NEUTRAL searches 0 to 93 when dark and 0 to 96 when light.
                        result = dark ? ToneCurves.maxChromaTone(palette, 0.0, 93.0) : ToneCurves.maxChromaTone(palette, 0.0, 96.0);
                        break;
                    }
                    Variant tonalSpot = Variant.TONAL_SPOT;
                    int maxTone = 100;
                    if (variant == tonalSpot) {
                        // The int bound widens to double: 93 when dark, otherwise 100.
                        result = ToneCurves.maxChromaTone(palette, 0.0, dark ? 93 : maxTone);
                        break;
                    }
                    // EXPRESSIVE searches from 75 up to 88 for a cyan key, otherwise up to 93 when
                    // dark, otherwise up to 100. For example, a light non-cyan scheme searches 75
                    // to 100.
                    if (variant == Variant.EXPRESSIVE) {
                        if (palette.keyColor.isCyan()) {
                            maxTone = 88;
                        } else if (dark) {
                            maxTone = 93;
                        }
                        result = ToneCurves.maxChromaTone(palette, 75.0, maxTone);
                        break;
                    }
                    // Any remaining variant searches 0 to 93 when dark and 72 to 100 when light.
                    result = dark ? ToneCurves.maxChromaTone(palette, 0.0, 93.0) : ToneCurves.maxChromaTone(palette, 72.0, 100.0);
                    break;
                }
            case 21:
                {
                    ((Long) o).getClass();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    UiNode node = (UiNode) o;
                    // Only LayoutNode instances are checked. Any other UiNode passes through, and
                    // a deactivated LayoutNode is reported through RuntimeChecks.fail with the
                    // node in the message.
                    if (node instanceof LayoutNode) {
                        layoutNode = (LayoutNode) node;
                        found = layoutNode;
                    }
                    if (found != null && layoutNode.deactivated) {
                        RuntimeChecks.fail("Apply is called on deactivated node " + node);
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                // Returns false for LocalConsumerElement instances and true for every other
                // element.
                return !((ModifierElement) o instanceof LocalConsumerElement);
            case 24:
                {
                    LocalMap locals = (LocalMap) o;
                    ProvidableLocal key = ThemeLocals.valuesLocal;
                    locals.getClass();
                    // Takes the first entry of the collection stored under valuesLocal; Kotlin's
                    // first throws NoSuchElementException when that collection is empty.
                    return (ThemeValue) CollectionsKt.first((Iterable) CompositionLocals.read(locals, key));
                }
            case 25:
                {
                    LocalMap locals = (LocalMap) o;
                    StaticLocal key = ThemeLocals.ownerLocal;
                    locals.getClass();
                    // Kinds 25 and 26 read the same ownerLocal and cast it to OwnerHolder; kind 25
                    // returns its URI handler and kind 26 returns its sound-effect handle.
                    return ((OwnerHolder) (ViewOwner) CompositionLocals.read(locals, key)).getUriHandler();
                }
            case 26:
                {
                    LocalMap locals = (LocalMap) o;
                    StaticLocal key = ThemeLocals.ownerLocal;
                    locals.getClass();
                    return ((OwnerHolder) (ViewOwner) CompositionLocals.read(locals, key)).getSoundEffect();
                }
            case 27:
                return ConvertersSenderList.convert((Sender) o);
            case 28:
                {
                    ContentDrawScope scope = (ContentDrawScope) o;
                    // Draws nothing: the scope is accepted and ignored.
                    return Unit.INSTANCE;
                }
            default:
                return ((CoroutineDispatcher.Key) null).a((CoroutineContext.Element) o);
        }
        // Only kinds 1 and 20 reach this line, and result is boxed to a Double here.
        return result;
    }
}

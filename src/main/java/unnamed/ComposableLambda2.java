/*
 * One Function2 that stands in for six different composable calls: a dropdown field, a scaffold, a
 * dynamic theme, a chart card, a backup settings panel and a status card. Each constructor fixes
 * caseIndex and stores its arguments in the shared generic slots, often in a different order from
 * its parameter list. invoke switches on caseIndex and casts each slot back to the type that
 * target expects. Constructor and switch must therefore stay in step: moving a value to another
 * slot in one without the other breaks the casts at call time. The composer and changed arguments
 * of invoke are passed through on every call.
 */
package unnamed;

import com.materialkolor.DynamicMaterialExpressiveThemeKt;

import io.github.dalbetor.relay.ui.home.overview.HomeAnalyticsSnapshot;
import io.github.dalbetor.relay.ui.home.overview.HomeChartType;
import io.github.dalbetor.relay.ui.home.overview.HomeChartWindow;
import io.github.dalbetor.relay.ui.home.overview.OverviewChartCardKt;
import io.github.dalbetor.relay.ui.home.settings.BackupSelection;
import io.github.dalbetor.relay.ui.home.settings.SettingsBackupUiKt;
import io.github.dalbetor.uikit.surface.AppDropdownFieldKt;
import io.github.dalbetor.uikit.surface.StatusCheckCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    /**
     * Set once by each constructor to a value from 0 to 5 and read only by invoke to pick the
     * branch.
     */
    public final byte caseIndex;
    /**
     * The six Object slots have no fixed meaning. Each constructor decides what goes where, and
     * the matching invoke branch casts them back.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    /**
     * Both ints are stored as given, but their use differs by case. Cases 1 and 2 transform them
     * before passing them on, while the other cases pass them raw.
     */
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * The single boolean argument of whichever call this instance stands for.
     */
    public final boolean flagArg;

    /**
     * Theme case (2): seed, style, the two specs, the boolean, the theme spec and the content
     * lambda fill the slots in order.
     */
    public ComposableLambda2(ColorSeed seed, PaletteStyle style, NavSpec navSpec, ColorSpec colorSpec, boolean containerColor, ThemeSpec themeSpec, Function2 content, int changedFlags, int defaultFlags) {
        this.caseIndex = (byte) 2;
        this.firstArg = seed;
        this.secondArg = style;
        this.thirdArg = navSpec;
        this.fourthArg = colorSpec;
        this.flagArg = containerColor;
        this.fifthArg = themeSpec;
        this.sixthArg = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Cases 0, 3, 4 and default return whatever their helper returns. Cases 1 and 2 call a
        // target and then return Unit themselves.
        switch (this.caseIndex) {
            case 0:
                // Slot order here is first, second, fourth, then changedFlags, fifth, sixth,
                // third. It matches the case-0 constructor, which puts the list in fourthArg and
                // the trailing String in thirdArg.
                return AppDropdownFieldKt.KmpFile_AppDropdownFieldKt(
                    (String) this.firstArg,
                    (String) this.secondArg,
                    (List) this.fourthArg,
                    this.changedFlags,
                    (Function1) this.fifthArg,
                    (ComposeModifier) this.sixthArg,
                    (String) this.thirdArg,
                    this.flagArg,
                    this.defaultFlags,
                    (Composer) composer,
                    (Integer) changed
                );
            case 1:
                // The scaffold call passes changedFlags with bit 0 set through
                // WorkDatabaseUtils.mixBits, and also runs defaultFlags through mixBits. The
                // changed argument of invoke is not forwarded in this case.
                ScaffoldKt.KmpFile_ScaffoldKt(
                    (ComposeModifier) this.sixthArg,
                    (Function2) this.firstArg,
                    (ComposableLambda3) this.secondArg,
                    (PaddingValues) this.thirdArg,
                    (Function0) this.fourthArg,
                    this.flagArg,
                    (ComposableLambda3) this.fifthArg,
                    (Composer) composer,
                    WorkDatabaseUtils.mixBits(this.changedFlags | 1),
                    WorkDatabaseUtils.mixBits(this.defaultFlags)
                );
                return Unit.INSTANCE;
            case 2:
                // Like case 1, changedFlags is sent with bit 0 set through mixBits, but
                // defaultFlags is passed unchanged.
                DynamicMaterialExpressiveThemeKt.DynamicMaterialExpressiveTheme(
                    (ColorSeed) this.firstArg,
                    (PaletteStyle) this.secondArg,
                    (NavSpec) this.thirdArg,
                    (ColorSpec) this.fourthArg,
                    this.flagArg,
                    (ThemeSpec) this.fifthArg,
                    (Function2) this.sixthArg,
                    (Composer) composer,
                    WorkDatabaseUtils.mixBits(this.changedFlags | 1),
                    this.defaultFlags
                );
                return Unit.INSTANCE;
            case 3:
                // fifthArg is passed before fourthArg. This follows the case-3 constructor, which
                // stores its first Function1 in fifthArg and its second in fourthArg.
                return OverviewChartCardKt.KmpFile_OverviewChartCardKt(
                    (HomeChartType) this.firstArg,
                    (HomeChartWindow) this.secondArg,
                    (HomeAnalyticsSnapshot) this.thirdArg,
                    (Function1) this.fifthArg,
                    (Function1) this.fourthArg,
                    this.flagArg,
                    (ComposeModifier) this.sixthArg,
                    this.changedFlags,
                    this.defaultFlags,
                    (Composer) composer,
                    (Integer) changed
                );
            case 4:
                // The Function0 comes from sixthArg and the Function1 from fifthArg, and the
                // BackupSelection is taken from fourthArg, not thirdArg.
                return SettingsBackupUiKt.KmpFile_SettingsBackupUiKt(
                    (String) this.firstArg,
                    (String) this.secondArg,
                    (BackupSelection) this.fourthArg,
                    (String) this.thirdArg,
                    this.flagArg,
                    (Function0) this.sixthArg,
                    (Function1) this.fifthArg,
                    this.changedFlags,
                    this.defaultFlags,
                    (Composer) composer,
                    (Integer) changed
                );
            // Reached for caseIndex 5, the only other value any constructor sets, and for any
            // unexpected value. The boolean goes first in this call.
            default:
                return StatusCheckCardKt.KmpFile_StatusCheckCardKt(
                    this.flagArg,
                    (String) this.firstArg,
                    (String) this.secondArg,
                    (ComposeModifier) this.sixthArg,
                    (String) this.thirdArg,
                    (List) this.fourthArg,
                    (Function0) this.fifthArg,
                    this.changedFlags,
                    this.defaultFlags,
                    (Composer) composer,
                    (Integer) changed
                );
        }
    }

    /**
     * Backup case (4): selection goes into fourthArg and the trailing String into thirdArg. The
     * two lambdas go into sixthArg and fifthArg, crossing the order invoke reads them in.
     */
    public ComposableLambda2(String title, String message, BackupSelection selection, String supportText, boolean enabled, Function0 onPreview, Function1 onConfirm, int changedFlags, int defaultFlags) {
        this.caseIndex = (byte) 4;
        this.firstArg = title;
        this.secondArg = message;
        this.fourthArg = selection;
        this.thirdArg = supportText;
        this.flagArg = enabled;
        this.sixthArg = onPreview;
        this.fifthArg = onConfirm;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Scaffold case (1): the modifier takes sixthArg and the remaining objects fill first to fifth
     * in order. The last two ints become changedFlags and defaultFlags.
     */
    public ComposableLambda2(ComposeModifier modifier, Function2 content, ComposableLambda3 topBar, PaddingValues bottomBar, Function0 contentPadding, boolean containerColor, ComposableLambda3 contentColor, int tonalElevation, int shadowElevation) {
        this.caseIndex = (byte) 1;
        this.sixthArg = modifier;
        this.firstArg = content;
        this.secondArg = topBar;
        this.thirdArg = bottomBar;
        this.fourthArg = contentPadding;
        this.flagArg = containerColor;
        this.fifthArg = contentColor;
        this.changedFlags = tonalElevation;
        this.defaultFlags = shadowElevation;
    }

    /**
     * Dropdown case (0): the int given as selectedIndex is stored in changedFlags, and the final
     * int parameter is stored in defaultFlags. invoke passes them to the helper in those
     * positions.
     */
    public ComposableLambda2(String title, String subtitle, List options, int selectedIndex, Function1 onSelected, ComposeModifier modifier, String placeholder, boolean enabled, int changedFlags) {
        this.caseIndex = (byte) 0;
        this.firstArg = title;
        this.secondArg = subtitle;
        this.fourthArg = options;
        this.changedFlags = selectedIndex;
        this.fifthArg = onSelected;
        this.sixthArg = modifier;
        this.thirdArg = placeholder;
        this.flagArg = enabled;
        this.defaultFlags = changedFlags;
    }

    /**
     * Status case (5): the boolean leads, the modifier goes into sixthArg, and the list and lambda
     * go into fourthArg and fifthArg.
     */
    public ComposableLambda2(boolean updateAvailable, String title, String statusText, ComposeModifier modifier, String buttonText, List disabledReasons, Function0 onCheck, int changedFlags, int defaultFlags) {
        this.caseIndex = (byte) 5;
        this.flagArg = updateAvailable;
        this.firstArg = title;
        this.secondArg = statusText;
        this.sixthArg = modifier;
        this.thirdArg = buttonText;
        this.fourthArg = disabledReasons;
        this.fifthArg = onCheck;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Chart case (3): the first Function1 is stored in fifthArg and the second in fourthArg, which
     * is the order invoke passes them to the chart helper.
     */
    public ComposableLambda2(HomeChartType selectedChartType, HomeChartWindow selectedWindow, HomeAnalyticsSnapshot snapshot, Function1 onChartTypeSelected, Function1 onWindowSelected, boolean canUseAdvancedCharts, ComposeModifier modifier, int changedFlags, int defaultFlags) {
        this.caseIndex = (byte) 3;
        this.firstArg = selectedChartType;
        this.secondArg = selectedWindow;
        this.thirdArg = snapshot;
        this.fifthArg = onChartTypeSelected;
        this.fourthArg = onWindowSelected;
        this.flagArg = canUseAdvancedCharts;
        this.sixthArg = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}

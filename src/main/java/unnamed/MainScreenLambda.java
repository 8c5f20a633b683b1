/*
 * Captures everything one MainActivity screen needs as a two-argument function. The constructor
 * stores twenty values plus a kind byte, and invoke passes all twenty, in a fixed order, to one of
 * two MainActivity content functions. The Composer and an int taken from invoke's arguments are
 * added at the end. Kind 0 selects mainContent and every other kind selects mainScreenContent, so
 * both paths receive the same captured state. The first invoke argument must be a Composer and the
 * second an Integer, otherwise the casts throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import io.github.dalbetor.relay.ui.home.MainActivity;
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;
import io.github.dalbetor.uikit.theme.ThemeRevealState;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MainScreenLambda implements Function2 {
    public final ThemeRevealState revealState;
    public final float revealRadius;
    public final SettingsStateCell stateG;
    public final AppSnackbarHostState snackbarState;
    public final SettingsViewModel viewModel;
    public final SettingsStateCell stateF;
    public final SettingsStateCell stateK;
    public final SettingsStateCell stateC;
    public final SettingsStateCell stateH;
    public final Intent intent;
    public final ContextWidget navigationState;
    public final SettingsStateCell stateM;
    public final MainActivity activity;
    public final SettingsStateCell stateV;
    // Selects which MainActivity content function invoke calls.
    public final byte kind;
    public final SettingsStateCell stateL;
    public final SettingsStateCell stateD;
    public final CoroutineScope scope;
    public final Context context;
    public final SettingsStateCell stateE;
    public final SettingsStateCell stateJ;

    /**
     * Each argument is stored unchanged, but the parameter numbers do not follow the field order.
     * For example, settingsStateCell5 lands in stateV and settingsStateCell in stateF, so new
     * cells must be matched by position, not by suffix. The kind byte comes last.
     */
    public MainScreenLambda(SettingsViewModel settingsViewModel, Intent intent, MainActivity mainActivity, SettingsStateCell settingsStateCell5, ContextWidget contextWidget, CoroutineScope coroutineScope, ThemeRevealState themeRevealState, AppSnackbarHostState snackbarHostState, float f, SettingsStateCell settingsStateCell4, SettingsStateCell settingsStateCell3, SettingsStateCell settingsStateCell2, SettingsStateCell settingsStateCell, SettingsStateCell settingsStateCell6, SettingsStateCell settingsStateCell7, Context context, SettingsStateCell settingsStateCell8, SettingsStateCell settingsStateCell9, SettingsStateCell settingsStateCell10, SettingsStateCell settingsStateCell11, byte b) {
        this.kind = (byte) b;
        this.viewModel = settingsViewModel;
        this.intent = intent;
        this.activity = mainActivity;
        this.stateV = settingsStateCell5;
        this.navigationState = contextWidget;
        this.scope = coroutineScope;
        this.revealState = themeRevealState;
        this.snackbarState = snackbarHostState;
        this.revealRadius = f;
        this.stateC = settingsStateCell4;
        this.stateD = settingsStateCell3;
        this.stateE = settingsStateCell2;
        this.stateF = settingsStateCell;
        this.stateG = settingsStateCell6;
        this.stateH = settingsStateCell7;
        this.context = context;
        this.stateJ = settingsStateCell8;
        this.stateK = settingsStateCell9;
        this.stateL = settingsStateCell10;
        this.stateM = settingsStateCell11;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A kind of 1, or any other nonzero value, takes this branch. Apart from the callee, both
        // branches are identical.
        if (this.kind != 0) {
            Composer composer = (Composer) p1;
            int i = ((Integer) p2).intValue();
            // The argument order must match the parameter list of mainScreenContent exactly,
            // because the values are passed by position, and several of them share the type
            // SettingsStateCell.
            return MainActivity.mainScreenContent(this.viewModel, this.intent, this.activity, this.stateV, this.navigationState, this.scope, this.revealState, this.snackbarState, this.revealRadius, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.context, this.stateJ, this.stateK, this.stateL, this.stateM, composer, i);
        }
        Composer composer2 = (Composer) p1;
        int i2 = ((Integer) p2).intValue();
        return MainActivity.mainContent(this.viewModel, this.intent, this.activity, this.stateV, this.navigationState, this.scope, this.revealState, this.snackbarState, this.revealRadius, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.context, this.stateJ, this.stateK, this.stateL, this.stateM, composer2, i2);
    }
}

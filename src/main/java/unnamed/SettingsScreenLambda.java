/*
 * Holds the arguments for one of two settings sections and renders it as a three-argument Compose
 * lambda: section scope, composer, flags. Each constructor fixes the kind: kind 0 is the special
 * alert (battery) section with String extras, kind 1 is the verification section with String[]
 * extras and a launcher callback. invoke casts the shared slots back to the kind's types and
 * forwards everything, plus the scope, composer and flags, to the matching screen function.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository;
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsSnapshot;
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenKt;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenKt;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsScreenLambda implements Function3 {

    public final byte kind;
    /**
     * Either a SpecialAlertSettingsSnapshot or a VerificationSettingsSnapshot, depending on which
     * constructor ran.
     */
    public  final Object snapshot;
    public  final CoroutineScope scope;
    public final SettingsPreferencesRepository repository;
    public final Function0 onClose;
    /**
     * item is a String or a LauncherResultCallback. extraA and extraB are typed Serializable so
     * that both String and String[] fit.
     */
    public  final Object item;
    public  final Serializable extraA;
    public  final Serializable extraB;
    public  final SettingsStateCell stateA;
    public  final SettingsStateCell stateB;
    public  final SettingsStateCell stateC;
    public  final Context context;

    /**
     * Sets kind 1. Note that onClose comes before context here but after it in the other
     * constructor.
     */
    public SettingsScreenLambda(VerificationSettingsSnapshot snapshot, CoroutineScope scope, SettingsPreferencesRepository repository, Function0 onClose, Context context, LauncherResultCallback item, String[] extraA, String[] extraB, SettingsStateCell stateA, SettingsStateCell stateB, SettingsStateCell stateC) {
        kind = 1;
        this.snapshot = snapshot;
        this.scope = scope;
        this.repository = repository;
        this.onClose = onClose;
        this.context = context;
        this.item = item;
        this.extraA = extraA;
        this.extraB = extraB;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }


    /**
     * Sets kind 0, with item and both extras as single Strings.
     */
    public SettingsScreenLambda(SpecialAlertSettingsSnapshot snapshot, CoroutineScope scope, SettingsPreferencesRepository repository, Context context, Function0 onClose, String item, String extraA, String extraB, SettingsStateCell stateA, SettingsStateCell stateB, SettingsStateCell stateC) {
        this.kind = 0;
        this.snapshot = snapshot;
        this.scope = scope;
        this.repository = repository;
        this.context = context;
        this.onClose = onClose;
        this.item = item;
        this.extraA = extraA;
        this.extraB = extraB;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }


    @Override
    public final Object invoke(Object sectionArg, Object composerArg, Object changedArg) {
        // Only the two constructors set kind, so it is always 0 or 1 and the default branch
        // handles 1.
        byte kind = this.kind;
        Serializable second = extraB;
        Serializable first = extraA;
        Object itemValue = item;
        Object snapshotValue = snapshot;

        switch (kind) {
            case 0: {
                // These casts hold because kind 0 is only set by the SpecialAlertSettingsSnapshot
                // constructor.
                SpecialAlertSettingsSnapshot snapshot = (SpecialAlertSettingsSnapshot) snapshotValue;
                String item = (String) itemValue;
                String extraA = (String) first;
                String extraB = (String) second;

                SectionScope section = (SectionScope) sectionArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The battery section takes context before onClose, matching its constructor.
                return ScheduledReminderScreenKt.renderBatterySection(snapshot, scope, repository, context, onClose, item, extraA, extraB, stateA, stateB, stateC, section, composer, changed);
            }
            default: {
                VerificationSettingsSnapshot snapshot = (VerificationSettingsSnapshot) snapshotValue;
                LauncherResultCallback itemLauncher = (LauncherResultCallback) itemValue;
                String[] firstValues = (String[]) first;
                String[] secondValues = (String[]) second;

                SectionScope section = (SectionScope) sectionArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The verification content takes onClose before context, matching the kind 1
                // constructor.
                return VerificationSettingsScreenKt.verificationSettingsContent(snapshot, scope, repository, onClose, context, itemLauncher, firstValues, secondValues, stateA, stateB, stateC, section, composer, changed);
            }
        }
    }
}

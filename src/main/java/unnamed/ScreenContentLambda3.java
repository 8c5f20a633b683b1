/*
 * Captures the arguments of one of two settings screen sections, so the section can be rendered
 * later as a three-argument function that receives a SectionScope, a Composer and an int. Each
 * constructor fixes kind and stores its arguments in the same untyped fields. invoke casts the
 * fields back and forwards them to the matching section function in AppConfigScreenKt or
 * VerificationSettingsScreenKt.
 */
package unnamed;

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository;
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigScreenKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda3 implements Function3 {
    public final byte kind;
    /**
     * The untyped fields change meaning with kind. In kind 0, first and second are lists, third is
     * a sort option, fourth is the view model and last is a SettingsStateCell. In kind 1, first is
     * a String, second a snapshot, third a coroutine scope, fourth a repository and last a
     * Function0.
     */
    public final Object last;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final SettingsStateCell state;

    public ScreenContentLambda3(List list, List list2, AppConfigViewModel.SortOption sortOption, AppConfigViewModel appConfigViewModel, boolean flag, SettingsStateCell settingsStateCell, SettingsStateCell settingsStateCell2) {
        this.kind = (byte) 0;
        this.first = list;
        this.second = list2;
        this.third = sortOption;
        this.fourth = appConfigViewModel;
        this.flag = flag;
        this.state = settingsStateCell;
        this.last = settingsStateCell2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts here match only the layout each constructor stores, so a constructor and its
        // branch must change together.
        switch (this.kind) {
            case 0:
                return AppConfigScreenKt.appListSection((List) this.first, (List) this.second, (AppConfigViewModel.SortOption) this.third, (AppConfigViewModel) this.fourth, this.flag, this.state, (SettingsStateCell) this.last, (SectionScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return VerificationSettingsScreenKt.verificationOptionsSection(this.flag, (String) this.first, (VerificationSettingsSnapshot) this.second, (CoroutineScope) this.third, (SettingsPreferencesRepository) this.fourth, (Function0) this.last, this.state, (SectionScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    public ScreenContentLambda3(boolean flag, String str, VerificationSettingsSnapshot verificationSettingsSnapshot, CoroutineScope coroutineScope, SettingsPreferencesRepository settingsPreferencesRepository, Function0 function0, SettingsStateCell settingsStateCell) {
        this.kind = (byte) 1;
        this.flag = flag;
        this.first = str;
        this.second = verificationSettingsSnapshot;
        this.third = coroutineScope;
        this.fourth = settingsPreferencesRepository;
        this.last = function0;
        this.state = settingsStateCell;
    }
}

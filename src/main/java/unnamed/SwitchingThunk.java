/*
 * Zero-argument thunk that replays one of four preset handler calls with arguments captured at
 * construction. Each constructor fixes kind to 0, 1, 2 or 3 and stores its arguments in the shared
 * first, second, third and flag fields, whose types differ per kind. invoke casts them back in the
 * same layout and calls the matching backup, record-preview, preference or prefs handler.
 */
package unnamed;

import io.github.dalbetor.relay.backup.BackupSource;
import io.github.dalbetor.relay.ui.backup.CloudBackupScreenKt;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel;
import io.github.dalbetor.smscode.runtime.common.prefs.PrefsResolver;
import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchingThunk implements Function0 {
    public final byte kind;
    /**
     * Typed Object because the content changes with kind, for example a BackupSource here for kind
     * 0 but a label String for kind 2.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    public SwitchingThunk(BackupSource first, boolean flag, Function0 second, Function1 third) {
        this.kind = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    public SwitchingThunk(boolean flag, CodeRecordViewModel viewModel, PreviewState preview, SettingsStateCell dismiss) {
        this.kind = 1;
        this.flag = flag;
        this.first = viewModel;
        this.second = preview;
        this.third = dismiss;
    }

    /**
     * For kind 2 the slots are not in argument order: the callback goes to third, the label to
     * first and keyboardOptions to second.
     */
    public SwitchingThunk(Function1 onValueChange, String label, TextFieldState2 keyboardOptions, boolean isError) {
        this.kind = 2;
        this.third = onValueChange;
        this.first = label;
        this.second = keyboardOptions;
        this.flag = isError;
    }

    public SwitchingThunk(PrefsResolver first, List selectedNumbers, boolean allowFaceToFaceRecognition, String id) {
        this.kind = 3;
        this.first = first;
        this.second = selectedNumbers;
        this.flag = allowFaceToFaceRecognition;
        this.third = id;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object third = this.third;
        // This local holds flag for every kind, for example isError for kind 2.
        boolean allowFaceToFaceRecognition = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return CloudBackupScreenKt.onSourceClick((BackupSource) first, allowFaceToFaceRecognition, (Function0) second, (Function1) third);
            case 1:
                return CodeRecordScreenKt.onPreviewToggle(allowFaceToFaceRecognition, (CodeRecordViewModel) first, (PreviewState) second, (SettingsStateCell) third);
            case 2:
                return PreferenceItemsKt.onTextFieldValueChange((Function1) third, (String) first, (TextFieldState2) second, allowFaceToFaceRecognition);
            // Reached only with kind 3, since the four constructors are the only writers of the
            // final kind field.
            default:
                return PrefsResolver.applySelection((PrefsResolver) first, (List) second, allowFaceToFaceRecognition, (String) third);
        }
    }
}

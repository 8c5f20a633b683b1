/*
 * Packs eight two-argument callbacks into one class. The kind byte picks the branch in invoke, and
 * six untyped slots carry the captured values, which that branch casts back to their real types.
 * Kinds 0 to 6 pass the slots and the two call arguments on to a named content or handler
 * function. Any other kind lays out two nested box nodes and runs captured content inside them.
 * Each constructor must store the slots in the order its branch reads them, because a mismatch
 * only shows up as a ClassCastException at call time.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import io.github.dalbetor.relay.engine.model.ScheduledTask;
import io.github.dalbetor.relay.ui.home.MainActivity;
import io.github.dalbetor.relay.ui.home.UpdateDownloadState;
import io.github.dalbetor.relay.ui.home.settings.BackupSelection;
import io.github.dalbetor.relay.ui.home.settings.SettingsBackupCoordinatorKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsBackupUiKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskPermissionWarningKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;
import io.github.dalbetor.uikit.surface.AppOverlaysKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

public final class ContentLambda2 implements Function2 {
    /**
     * Selects the branch in invoke; a value outside 0 to 6 falls into the default box-layout
     * branch.
     */
    public final byte kind;
    /**
     * Captured values for the chosen branch; their meaning and type depend entirely on kind, and
     * each branch casts them without checking.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    /**
     * Builds kind 6. The trailing String goes into arg1 and the four state cells into arg2 to
     * arg5, which is the order backupDialogContent reads them in.
     */
    public ContentLambda2(String arg0, SettingsStateCell arg2, SettingsStateCell arg3, SettingsStateCell arg4, SettingsStateCell arg5, String arg1) {
        this.kind = (byte) 6;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Reads arg4 before arg3, matching the parameter order of the kind 0 constructor,
                // so the captured strings and callbacks reach the function in the order they were
                // given.
                return AppOverlaysKt.overlayDialogContent((String) this.arg0, (String) this.arg1, (String) this.arg2, (Function0) this.arg4, (String) this.arg3, (Function0) this.arg5, (UiComposer) first, (Integer) second);
            case 1:
                return CodeRecordScreenKt.recordListsContent((ImmutableList) this.arg0, (ImmutableList) this.arg1, (ImmutableList) this.arg2, (ImmutableList) this.arg3, (ImmutableList) this.arg4, (IntStateValue) this.arg5, (UiComposer) first, (Integer) second);
            case 2:
                return CodeRecordScreenKt.recordActionsContent((CodeRecordViewModel) this.arg0, (ImmutableList) this.arg1, (CoroutineScope) this.arg2, (Context) this.arg3, (AppSnackbarHostState) this.arg4, (SettingsStateCell) this.arg5, (UiComposer) first, (Integer) second);
            case 3:
                return MainActivity.updateFailedDialogContent((UpdateDownloadState.Failed) this.arg0, (CoroutineScope) this.arg1, (MainActivity) this.arg2, (Context) this.arg3, (SettingsStateCell) this.arg4, (SettingsStateCell) this.arg5, (UiComposer) first, (Integer) second);
            case 4:
                return ScheduledTaskPermissionWarningKt.onTaskPermissionCheck((LauncherResultCallback) this.arg0, (Context) this.arg1, (LauncherResultCallback) this.arg2, (SettingsStateCell) this.arg3, (CoroutineScope) this.arg4, (AppSnackbarHostState) this.arg5, (ScheduledTask) first, (Function0) second);
            case 5:
                return SettingsBackupCoordinatorKt.onRestoreSelectionConfirmed((SettingsViewModel) this.arg0, (SettingsStateCell) this.arg1, (SettingsStateCell) this.arg2, (SettingsStateCell) this.arg3, (SettingsStateCell) this.arg4, (SettingsStateCell) this.arg5, (Uri) first, (BackupSelection) second);
            case 6:
                return SettingsBackupUiKt.backupDialogContent((String) this.arg0, (SettingsStateCell) this.arg2, (SettingsStateCell) this.arg3, (SettingsStateCell) this.arg4, (SettingsStateCell) this.arg5, (String) this.arg1, (UiComposer) first, (Integer) second);
            // Handles kind 7 and any other unlisted value by casting the six slots to a state
            // cell, two themes, a keyed state, a content lambda and its layout scope.
            default: {
                SettingsStateCell stateCell = (SettingsStateCell) this.arg0;
                ColorTheme outerTheme = (ColorTheme) this.arg1;
                ColorTheme innerTheme = (ColorTheme) this.arg2;
                OverlayState keyState = (OverlayState) this.arg3;
                ComposableLambda3 content = (ComposableLambda3) this.arg4;
                LayoutScope scope = (LayoutScope) this.arg5;
                UiComposer composer = (UiComposer) first;
                int flags = (Integer) second;
                // Tests the low two bits: flags 2 gives changed false and force bit 0, so the
                // composer may skip the body; flags 3 gives changed true and force bit 1.
                boolean changed = (flags & 3) != 2;
                int forceFlag = flags & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // When the composer reports that nothing needs to run, the whole layout is skipped
                // to its group end, which keeps the slot table in step.
                if (composerImpl.shouldExecute(forceFlag, changed)) {
                    Object remembered = composerImpl.rememberedValue();
                    EmptyMarker empty = ComposerEmpty.EMPTY;
                    // The callback wrapping the state cell is created only while the slot still
                    // holds the empty marker, which is on first composition, and is reused
                    // afterwards.
                    if (remembered == empty) {
                        remembered = new ByteSpecFactoryA(stateCell, (byte) 21);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 callback = (Function1) remembered;
                    BaseModifier base = BaseModifier.INSTANCE;
                    Modifier2 outerModifier = ModifierCallbacks.withCallback(base, callback);
                    Alignment2 alignment = EmptyMarker.DEFAULT_ALIGNMENT;
                    // Both boxes use the same default alignment measure policy, with false passed
                    // to measurePolicyFor.
                    MeasurePolicy3 outerPolicy = AlignmentFactory.measurePolicyFor(alignment, false);
                    int outerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeCompositionLocals outerLocals = composerImpl.currentLocals();
                    Modifier2 outerMaterialized = ComposeLayoutBox.materializeModifier(composerImpl, outerModifier);
                    ComposeLayoutNodeFactory.Companion.getClass();
                    // Opens the outer node group; on first insertion a node is created from the
                    // factory, and on recomposition the existing node is reused.
                    composerImpl.startReusableNode();
                    boolean inserting = composerImpl.inserting;
                    NodeFactoryFunction nodeFactory = ComposeNodeFactory.NODE_FACTORY;
                    if (inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = EmptyMarker.SET_MEASURE_POLICY;
                    // Pushes the measure policy, composition locals and key hash into the outer
                    // node, then reconciles before the modifier is applied.
                    ComposerUpdater.set(composerImpl, outerPolicy, setMeasurePolicy);
                    NodeSetter setLocals = EmptyMarker.SET_LOCALS;
                    ComposerUpdater.set(composerImpl, outerLocals, setLocals);
                    Integer keyHash = outerKeyHash;
                    NodeSetter setKeyHash = EmptyMarker.SET_KEY_HASH;
                    ComposerUpdater.set(composerImpl, keyHash, setKeyHash);
                    ComposerUpdater.reconcile(composerImpl);
                    NodeSetter setModifier = EmptyMarker.SET_MODIFIER;
                    ComposerUpdater.set(composerImpl, outerMaterialized, setModifier);
                    // Keys the inner group by the integer held in keyState, so a new key value
                    // makes the composer treat the inner box and its content as a different group.
                    composerImpl.startKeyedGroup(-1350495383, ((Number) keyState.getValue()).intValue());
                    boolean themesChanged = composerImpl.changed(outerTheme) | composerImpl.changed(innerTheme);
                    Object rememberedBlock = composerImpl.rememberedValue();
                    // The theme block is rebuilt on first run or whenever either theme changed;
                    // otherwise the remembered block is reused, so the inner modifier changes only
                    // with the themes.
                    if (themesChanged || rememberedBlock == empty) {
                        rememberedBlock = new TaggedLambda(outerTheme, innerTheme, (byte) 21);
                        composerImpl.updateRememberedValue(rememberedBlock);
                    }
                    Modifier2 innerModifier = ModifierLayers.withBlock(base, (Function1) rememberedBlock);
                    MeasurePolicy3 innerPolicy = AlignmentFactory.measurePolicyFor(alignment, false);
                    int innerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeCompositionLocals innerLocals = composerImpl.currentLocals();
                    Modifier2 innerMaterialized = ComposeLayoutBox.materializeModifier(composerImpl, innerModifier);
                    // Opens the inner node the same way as the outer one, with the same factory
                    // and setters.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUpdater.set(composerImpl, innerPolicy, setMeasurePolicy);
                    ComposerUpdater.set(composerImpl, innerLocals, setLocals);
                    BuilderAppendHelper.setKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl);
                    ComposerUpdater.set(composerImpl, innerMaterialized, setModifier);
                    // Runs the captured content in its layout scope, with the flags fixed at 6.
                    content.invoke(scope, composerImpl, Integer.valueOf(6));
                    // Closes the inner node, then the keyed group, then the outer node, the
                    // reverse of the order they were opened; dropping one would unbalance the
                    // composer's groups.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(false);
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the slots in parameter order for any kind; kinds 1 to 5 and the default branch read
     * them in exactly that order.
     */
    public ContentLambda2(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, byte b) {
        this.kind = b;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    /**
     * Builds kind 0. The parameter order puts arg4 before arg3, which is the order the kind 0
     * branch passes them on.
     */
    public ContentLambda2(String arg0, String arg1, String arg2, Function0 arg4, String arg3, Function0 arg5) {
        this.kind = (byte) 0;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.arg5 = arg5;
    }
}

/*
 * Two-argument composable callback whose kind byte picks one of three bodies. The untyped
 * viewModel and task fields hold different types for each kind. Kind 0 provides the theme's text
 * styles and the stored id around a box-scoped content lambda. Kind 1, set by the first
 * constructor, forwards to the scheduled-task delete button. Any other kind renders a button that
 * calls a remembered dialog callback and shows a text label.
 */
package unnamed;

import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskViewModel;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScheduledTaskLambda implements Function2 {
    public final byte kind;
    public final long id;
    public final Object viewModel;
    public final Object task;

    /**
     * Always produces kind 1, the delete-button body.
     */
    public ScheduledTaskLambda(ScheduledTaskViewModel scheduledTaskViewModel, long id, SettingsStateCell settingsStateCell) {
        this.kind = 1;
        this.viewModel = scheduledTaskViewModel;
        this.id = id;
        this.task = settingsStateCell;
    }

    public ScheduledTaskLambda(long id, Object viewModel, Object task, byte kind) {
        this.kind = kind;
        this.id = id;
        this.viewModel = viewModel;
        this.task = task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // For kind 0, viewModel holds a BoxScope and task holds the content lambda.
                BoxScope scope = (BoxScope) this.viewModel;
                Function3 content = (Function3) this.task;
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Bit 0 is passed as the force flag; low bits equal to 2 mark the body as not
                // needing to run.
                if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Takes the text styles from the theme that LOCAL_THEME supplies in the
                    // current composition.
                    MiuixTextStyles textStyles = ((MiuixThemeHolder) composerImpl.consume(StyledContentHost.LOCAL_THEME)).theme.textStyles;
                    ComposableLambda3 contentLambda = ComposableLambdas.composableLambda(417635459, new ComposeContentLambda(scope, content, (byte) 11), composerImpl);
                    TextStyleScope.provide(this.id, textStyles, contentLambda, composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ScheduledTaskViewModel scheduledTaskViewModel = (ScheduledTaskViewModel) this.viewModel;
                SettingsStateCell taskState = (SettingsStateCell) this.task;
                Composer composer2 = (Composer) obj;
                int flags = (Integer) obj2;
                // Returns whatever deleteButton returns instead of Unit and passes the flags
                // through unchanged.
                return ScheduledTasksScreenKt.deleteButton(scheduledTaskViewModel, this.id, taskState, composer2, flags);
            }
            default: {
                // For any other kind, viewModel holds a DialogController and task holds the label
                // string.
                DialogController dialogController = (DialogController) this.viewModel;
                String label = (String) this.task;
                Composer composer3 = (Composer) obj;
                int changedFlags = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    Coordinates coordinates = CoordinatesFactory.remember(this.id, composerImpl);
                    boolean controllerChanged = composerImpl.changed(dialogController);
                    Object remembered = composerImpl.rememberedValue();
                    // The DialogCallback is recreated only when the controller changes or nothing
                    // is stored yet, so the button keeps the same click handler across
                    // compositions.
                    if (controllerChanged || remembered == ComposerSentinels.EMPTY) {
                        remembered = new DialogCallback(dialogController, (byte) 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The remembered callback is the click action, and a keyed text lambda draws
                    // the label.
                    ButtonComposable.render((Function0) remembered, null, false, null, coordinates, null, null, ComposableLambdas.composableLambda(521110564, new LabelTextLambda(label, (byte) 3), composerImpl), composerImpl, 805306368, 494);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

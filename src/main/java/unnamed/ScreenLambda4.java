/*
 * A single Function1 whose behaviour is chosen by the kind byte that each constructor sets. invoke
 * casts the five stored captures and its argument to the types of the matching branch. Some
 * branches hand everything straight to screen-level functions for sender bindings, blacklist hits,
 * schedules, the matrix switch and schema fields. Others do the work inline: registering a result
 * launcher, filling an input request, shifting an offset by progress, summing measured item sizes,
 * handing out back-stack entries and drawing a cursor line. Because captures are plain Object
 * fields, the values a constructor stores must match the casts in the branch for its kind, or
 * invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import io.github.dalbetor.relay.contract.model.SenderActiveSchedule;
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository;
import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.sender.SenderSettingFieldMetadata;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenKt;
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskViewModel;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreenKt;
import io.github.dalbetor.relay.ui.sender.forms.ForwardToggleSectionKt;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderFormFieldSpec;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenLambda4 implements Function1 {
    /**
     * Chooses the branch in invoke. Any value outside 0 to 12 falls into the default branch, which
     * draws the cursor.
     */
    public final byte kind;
    /**
     * Captured values, read under different types by each branch. Several constructors store their
     * parameters in a different order from the one they are declared in.
     */
    public final Object fifth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds kind 10 from five state cells, taken in the order onConfigIndexSelected receives
     * them, which starts with fifth.
     */
    public ScreenLambda4(SettingsStateCell fifth, SettingsStateCell first, SettingsStateCell second,
            SettingsStateCell third, SettingsStateCell fourth) {
        kind = 10;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Ignores the argument. It registers a launcher for key and contract, then returns a
            // DisposeAction of kind 0 built on the same holder.
            case 0:
                {
                    LauncherHolder holder = (LauncherHolder) first;
                    ResultRegistry registry = (ResultRegistry) second;
                    String key = (String) third;
                    ResultContract contract = (ResultContract) fourth;
                    SettingsStateCell onResult = (SettingsStateCell) fifth;
                    // The new launcher is stored on the shared holder rather than returned. The
                    // result callback wraps onResult with kind 1.
                    holder.launcher = registry.register(key, contract, new ResultCallback(onResult, (byte) 1));
                    return new DisposeAction(holder, (byte) 0);
                }
            // Fills the incoming request from the captures and from the adapter's current input
            // node. Without a node, field state, selection manager and view config are set to null
            // rather than left unchanged.
            case 1:
                {
                    SaveCallback value = (SaveCallback) first;
                    InputServiceAdapter adapter = (PlatformInputAdapter) second;
                    StateMap stateMap = (StateMap) third;
                    SwitchingLambda2 switcher = (SwitchingLambda2) fourth;
                    DragEndSource dragEndSource = (DragEndSource) fifth;
                    InputRequest request = (InputRequest) obj;
                    // The three node-based fields below all come from this single read of the
                    // adapter's node.
                    AdaptingInputNode node = adapter.inputNode;
                    request.value = value;
                    request.stateMap = stateMap;
                    request.switcher = switcher;
                    request.dragEndSource = dragEndSource;
                    request.fieldState = node != null ? node.fieldState : null;
                    request.selectionManager = node != null ? node.selectionManager : null;
                    request.viewConfig = node != null
                            ? (ViewConfig) NodeLocals.currentValueOf(node, LocalKeys.viewConfig) : null;
                    return Unit.INSTANCE;
                }
            // Kinds 2, 3, 4, 6, 8, 10, 11 and 12 only cast the captures and pass them, with the
            // argument, to a screen function in the order that function takes them.
            case 2:
                return AppNotifySenderBindingScreenKt.senderBindingItems((List) first, (SettingsStateCell) fifth,
                        (SettingsStateCell) second, (OverlayState) third, (Context) fourth, (ContentHost) obj);
            case 3:
                return BlacklistHitListScreenKt.onBlacklistSwitchChanged((CoroutineScope) first,
                        (SettingsStateCell) fifth, (SettingsPreferencesRepository) second,
                        (AppSnackbarHostState) fourth, (String) third, (Boolean) obj);
            case 4:
                return BlacklistHitListScreenKt.blacklistHitItems((OverlayState) first, (SimpleDateFormat) second,
                        (Function1) third, (SettingsStateCell) fifth, (SettingsStateCell) fourth, (ContentHost) obj);
            case 5:
                {
                    DelegateValue progress = (DelegateValue) first;
                    MutableIntState measured = (MutableIntState) second;
                    DensityScope density = (DensityScope) third;
                    DelegateValue offset = (DelegateValue) fourth;
                    ConnectionState connectionState = (ConnectionState) fifth;
                    ApplyScope scope = (ApplyScope) obj;
                    // The applied offset is the base offset plus (1 - fraction) times the size.
                    // For example, fraction 0.25, nothing measured, a fallback of 40 px and offset
                    // 10 give a shift of 0.75 × 40 = 30, so 40 is applied.
                    float fraction = ((Number) progress.value()).floatValue();
                    float measuredValue = ((IntStateValue) measured).floatValue();
                    // Converts the connection state's dimension to dp and then to px with the
                    // captured density. It is computed even when a measured size ends up being
                    // used.
                    float fallback = density.toPx(
                            DpConversions.toDp(((DimensionState) connectionState).dimension()));
                    // Uses the converted dimension until a positive size has been measured.
                    float shift = (1.0F - fraction) * (!(measuredValue > 0.0F) ? fallback : measuredValue);
                    scope.setOffset(((Number) offset.value()).floatValue() + shift);
                    return Unit.INSTANCE;
                }
            case 6:
                return ForwardToggleSectionKt.onActiveScheduleSelected((Function1) first, (CoroutineScope) second,
                        (AppSnackbarHostState) third, (Context) fourth, (SettingsStateCell) fifth,
                        (SenderActiveSchedule) obj);
            // Adds up the main-axis extent of every measured child and appends the total to
            // heights. Once counter equals the item count, it reports the largest stored total
            // through onMaxSize; until then it only advances counter.
            case 7:
                {
                    ArrayList heights = (ArrayList) first;
                    Ref.IntRef counter = (Ref.IntRef) second;
                    List items = (List) third;
                    SizeReporter reporter = (SizeReporter) fourth;
                    ListConfig config = (ListConfig) fifth;
                    MeasuredLayout layout = (MeasuredLayout) obj;
                    SizeList sizes = layout.sizes;
                    // A layout without sizes gives a total of 0, which is still appended.
                    int count = sizes != null ? sizes.count() : 0;
                    int total = 0;
                    for (int index = 0; index < count; index++) {
                        LayoutOrientation orientation = config.orientation;
                        LayoutOrientation vertical = LayoutOrientation.Vertical;
                        SizeList current = layout.sizes;
                        // Stays 0 when sizes is null at this step, so that child adds nothing.
                        long packed = 0L;
                        long extent;
                        // Sizes are packed as width in the high and height in the low 32 bits.
                        if (orientation == vertical) {
                            if (current != null) {
                                packed = current.sizeAt(index);
                            }
                            // Vertical takes the low 32 bits, the height: for width 100 and height
                            // 40 this adds 40.
                            extent = packed & 0xffffffffL;
                        } else {
                            if (current != null) {
                                packed = current.sizeAt(index);
                            }
                            // Horizontal takes the high 32 bits, the width: for width 100 and
                            // height 40 this adds 100.
                            extent = packed >> 32;
                        }
                        total += (int) extent;
                    }
                    if (heights != null) {
                        heights.add(Integer.valueOf(total));
                    }
                    // The report fires on equality and counter is not advanced then, so counter
                    // stops at items.size() and every later call reports again.
                    if (counter.element == items.size()) {
                        if (reporter != null && heights != null) {
                            Function1 onMaxSize = reporter.onMaxSize;
                            int size = heights.size();
                            // max keeps its starting value only when heights is empty, and then
                            // onMaxSize is skipped. Totals 120, 80 and 150 report 150.
                            int max = Integer.MIN_VALUE;
                            for (int index = 0; index < size; index++) {
                                max = Math.max(max, ((Number) heights.get(index)).intValue());
                            }
                            if (max != Integer.MIN_VALUE) {
                                onMaxSize.invoke(max);
                            }
                        }
                    } else {
                        counter.element++;
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                return MatrixConfigFormKt.onMatrixSwitchChanged((CoroutineScope) first, (SettingsStateCell) fifth,
                        (SettingsStateCell) second, (AppSnackbarHostState) fourth, (String) third, (Boolean) obj);
            case 9:
                {
                    // Records that an entry was seen, then dispatches it with the slice of entries
                    // that has not yet been handed out. An entry missing from the list gets an
                    // empty slice and leaves start unchanged.
                    Ref.BooleanRef restored = (Ref.BooleanRef) first;
                    ArrayList entries = (ArrayList) second;
                    Ref.IntRef start = (Ref.IntRef) third;
                    ActivityDelegate delegate = (ActivityDelegate) fourth;
                    Bundle args = (Bundle) fifth;
                    StackEntry entry = (StackEntry) obj;
                    restored.element = true;
                    int indexOf = entries.indexOf(entry);
                    List restoredEntries;
                    // Hands over the entries since the last match up to and including this one.
                    if (indexOf != -1) {
                        // With entries [a, b, c, d] and start 0, entry b yields [a, b] and moves
                        // start to 2; then d yields [c, d] and moves start to 4. If the index is
                        // below start, subList throws because from is greater than end.
                        int from = start.element;
                        int end = indexOf + 1;
                        // subList returns a view backed by entries, not a copy.
                        restoredEntries = entries.subList(from, end);
                        start.element = end;
                    } else {
                        restoredEntries = CollectionsKt.emptyList();
                    }
                    delegate.dispatch(entry.destination, args, entry, restoredEntries);
                    return Unit.INSTANCE;
                }
            case 10:
                return ScheduledTaskConfigScreenKt.onConfigIndexSelected((SettingsStateCell) fifth,
                        (SettingsStateCell) first, (SettingsStateCell) second, (SettingsStateCell) third,
                        (SettingsStateCell) fourth, (Integer) obj);
            case 11:
                return ScheduledTasksScreenKt.scheduledTaskItems((OverlayState) first, (Function1) second,
                        (ScheduledTaskViewModel) third, (Function2) fourth, (SettingsStateCell) fifth,
                        (ContentHost) obj);
            case 12:
                return SchemaSenderConfigFormKt.onSchemaFieldOptionSelected((Function1) first,
                        (SenderSettingDraft) second, (SchemaSenderFormFieldSpec) third,
                        (SenderSettingFieldMetadata) fourth, (SettingsStateCell) fifth, (Integer) obj);
            // Draws the content first. Then, unless the cursor alpha is 0, it draws a vertical
            // brush line at the mapped selection offset, from the top of the cursor rect to its
            // bottom.
            default:
                {
                    CursorAnimation animation = (CursorAnimation) first;
                    OffsetMapping mapping = (OffsetMapping) second;
                    SaveCallback value = (SaveCallback) third;
                    ClickTask task = (ClickTask) fourth;
                    SolidColorBrush brush = (SolidColorBrush) fifth;
                    ContentDrawer drawer = (ContentDrawer) obj;
                    drawer.drawContent();
                    float alpha = animation.alpha.floatValue();
                    if (alpha != 0.0F) {
                        long selection = value.selection;
                        // The high 32 bits of the packed selection are mapped from original to
                        // transformed text before the cursor rect is looked up.
                        int offset = mapping.originalToTransformed((int) (selection >> 32));
                        TextLayoutHolder holder = task.layoutResult();
                        Bounds bounds;
                        if (holder != null) {
                            bounds = holder.layout.cursorRect(offset);
                        } else {
                            // With no text layout the rect is all zeros. x is then clamped up to
                            // half the width, and the line has zero length.
                            bounds = new Bounds(0.0F, 0.0F, 0.0F, 0.0F);
                        }
                        // The width is 2 dp in px, floored, and never less than 1: at density
                        // 2.75, 5.5 floors to 5.
                        float width = RangesKt.coerceAtLeast((float) Math.floor(drawer.toPx(2.0F)), 1.0F);
                        float left = bounds.left;
                        float half = width / 2.0F;
                        // The centre is left plus half the width, clamped to the range from half
                        // to the canvas width minus half so the line stays inside. The canvas
                        // width is the float in the high 32 bits of its packed size. On a canvas
                        // narrower than the line, the lower bound wins.
                        float x = RangesKt.coerceAtLeast(RangesKt.coerceAtMost(left + half,
                                Float.intBitsToFloat((int) (drawer.canvas.size() >> 32)) - half), half);
                        float centerX;
                        // Odd widths are centred on half pixels so the line stays sharp.
                        if ((int) width % 2 == 1) {
                            // Width 5 with x 10.3 gives 10.5. An even width uses rint, so width 2
                            // with x 10.6 gives 11, and exact halves round to even.
                            centerX = (float) Math.floor(x) + 0.5F;
                        } else {
                            centerX = (float) Math.rint(x);
                        }
                        float top = bounds.top;
                        // Both end points pack raw float bits, x in the high and y in the low 32
                        // bits. They share centerX, so the line is vertical.
                        long start = (long) Float.floatToRawIntBits(centerX) << 32
                                | Float.floatToRawIntBits(top) & 0xffffffffL;
                        float bottom = bounds.bottom;
                        DrawUtils.drawLine(drawer, brush, start,
                                (long) Float.floatToRawIntBits(centerX) << 32
                                        | Float.floatToRawIntBits(bottom) & 0xffffffffL,
                                width, alpha);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds kind 4. fifth comes before fourth in the parameters, matching the argument order of
     * blacklistHitItems.
     */
    public ScreenLambda4(OverlayState first, SimpleDateFormat second, Function1 third, SettingsStateCell fifth,
            SettingsStateCell fourth) {
        kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    /**
     * Lets the caller choose any kind. The five captures, given in field order, must then fit that
     * branch's casts.
     */
    public ScreenLambda4(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds kind 7 from the heights list, the shared counter, the item list, an optional reporter
     * and the layout config.
     */
    public ScreenLambda4(ArrayList first, Ref.IntRef second, List third, SizeReporter fourth, int position,
            ListConfig fifth) {
        kind = 7;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds kind 2 with parameters in the order senderBindingItems takes them.
     */
    public ScreenLambda4(List first, SettingsStateCell fifth, SettingsStateCell second, OverlayState third,
            Context fourth) {
        kind = 2;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fits the switch-change branches 3 and 8. value goes to second, which is cast to a
     * preferences repository for kind 3 and to a state cell for kind 8, and text goes to third.
     */
    public ScreenLambda4(CoroutineScope scope, SettingsStateCell state, Object value,
            AppSnackbarHostState snackbarHostState, String text, byte kind) {
        this.kind = kind;
        first = scope;
        fifth = state;
        second = value;
        fourth = snackbarHostState;
        third = text;
    }
}

/*
 * Packs many unrelated single-argument callbacks into one Function1. Each instance carries a kind
 * tag, a receiver and an argument captured at construction, and invoke casts them and the incoming
 * value to the types that kind expects. Some kinds forward to screen, data-access, IPC, exporter
 * or navigation functions and return their result. Others do the work inline: counting items for
 * prefetch, building page constraints, summing measured sizes, placing painters or registering a
 * picker state. A receiver or argument of the wrong type for its kind fails with a
 * ClassCastException only when invoke runs.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao_Impl;
import io.github.dalbetor.relay.engine.model.ForwardFilterRule;
import io.github.dalbetor.relay.platform.ipc.ForwardBroadcastDispatcher;
import io.github.dalbetor.relay.platform.ipc.ForwardBroadcastPayload;
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterUiKt;
import io.github.dalbetor.relay.ui.home.MainScreenKt;
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenKt;
import io.github.dalbetor.relay.ui.nav.AppRoutingRoute;
import io.github.dalbetor.relay.ui.nav.RulesRoute;
import io.github.dalbetor.relay.ui.nav.SenderTypeRoute;
import io.github.dalbetor.relay.ui.nav.SendersRoute;
import io.github.dalbetor.relay.ui.nav.SmsCodeRulesRoute;
import io.github.dalbetor.smscode.db.entity.AppInfo;
import io.github.dalbetor.smscode.runtime.common.diagnostics.LogBundleExporter;
import io.github.dalbetor.uikit.glass.DampedDragAnimation;
import io.github.dalbetor.uikit.glass.LiquidGlassBottomBarKt;
import io.github.dalbetor.uikit.surface.InfoScreensKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.future.FutureKt;

public final class DispatchLambda implements Function1 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final byte kind;
    /**
     * receiver and argument are untyped; the branch chosen by kind decides what each must be.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Always builds kind 14, the size-summing callback; the int marker is not stored.
     */
    public DispatchLambda(IntCallbackAdapter receiver, int marker, DragController argument) {
        this.kind = 14;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * The caller picks the kind; any value not listed in invoke, including 29, falls to the
     * default branch.
     */
    public DispatchLambda(Object receiver, Object argument, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int measured;
        Function1 readObserver;
        int id = this.kind;
        Object arg = this.argument;
        Object target = this.receiver;
        switch (id) {
            case 0:
                // The value is cast to Throwable but not otherwise used; the captured change value
                // goes to the receiver's collector.
                Throwable cause = (Throwable) value;
                ((ChangeCollector) ((ChangeHandlerHolder) target)).collect((ChangeValue) arg);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 5 pass receiver, argument and value to an outside function and return
                // its result unchanged.
                return ForwardBroadcastDispatcher.dispatch((Context) target, (ForwardBroadcastPayload) arg, (String) value);
            case 2:
                return ForwardFilterRuleDao_Impl.insertRules((ForwardFilterRuleDao_Impl) target, (List) arg, (SmsMessageRow) value);
            case 3:
                return ForwardFilterUiKt.onRuleToggled((Function2) target, (ForwardFilterRule) arg, (Boolean) value);
            case 4:
                return FutureKt.d((CompletableFuture) target, (Deferred) arg, (Throwable) value);
            case 5:
                return HandlerContext.I((HandlerContext) target, (ResumeCallback) arg, (Throwable) value);
            case 6:
                PathBuffer pathBuffer = (PathBuffer) target;
                SceneHost sceneHost = (SceneHost) arg;
                BitmapLayer bitmapLayer = (BitmapLayer) ((Composition) value);
                // The layer is cleared first, so the path is drawn on an empty layer with a solid
                // brush of the host's current color.
                bitmapLayer.clear();
                DrawHelper.drawLayer$default(bitmapLayer, pathBuffer, new SolidColorBrush(((ColorComponents) sceneHost.delegate.current()).value), 0.0f, null, 60);
                return Unit.INSTANCE;
            case 7:
                ElapsedTracker elapsedTracker = (ElapsedTracker) target;
                ObserverItem observerItem = (ObserverItem) arg;
                // Registers the observer with the tracker's timer and sets running to true, then
                // returns a kind 2 ScopedAction over the same pair.
                elapsedTracker.timer.register(observerItem);
                elapsedTracker.running.setValue(Boolean.TRUE);
                return new ScopedAction(elapsedTracker, observerItem, (byte) 2);
            case 8:
                return InfoScreensKt.faqItemsContent((List) target, (List) arg, (ContentHost) value);
            case 9:
                // Here the argument is the Context and the receiver is a String, the reverse of
                // kind 1.
                return InterceptScreenKt.showInterceptScreen((Context) arg, (String) target, (String) value);
            case 10:
                LazyItemsHolder lazyItemsHolder = (LazyItemsHolder) arg;
                IndexConsumer indexConsumer = (IndexConsumer) value;
                // Reads the item count with the taken snapshot made current; finally restores the
                // previous one, so a throwing count cannot leave it installed.
                SnapshotHolder snapshot = SnapshotUtils.takeSnapshot();
                if (snapshot == null || (readObserver = snapshot.getReadObserver()) == null) {
                    readObserver = null;
                }
                SnapshotHolder previous = SnapshotUtils.makeCurrent(snapshot);
                int itemCount;
                try {
                    itemCount = lazyItemsHolder.provider.source.count();
                } finally {
                    SnapshotUtils.restore(snapshot, previous, readObserver);
                }
                int prefetchCount = indexConsumer.count;
                // A count of -1 is replaced by 2. E.g. with 10 items and -1, the consumer receives
                // indices 10 and 11, the positions just past the current end.
                if (prefetchCount == -1) {
                    prefetchCount = 2;
                }
                for (int index = 0; index < prefetchCount; index++) {
                    indexConsumer.accept(itemCount + index);
                }
                return Unit.INSTANCE;
            case 11:
                PageList pageList = (PageList) target;
                PageLoader pageLoader = (PageLoader) arg;
                int intValue = ((Integer) value).intValue();
                // Pairs each span of the loaded page with constraints from the loader for its
                // running offset, numbering spans from the page start. E.g. start 4 with span
                // lengths 2 and 3 gives (4, offsetOf(0, 2)) and (5, offsetOf(2, 3)).
                CacheState loadPage = pageList.loadPage(Integer.valueOf(intValue));
                int pageIndex = loadPage.start;
                List spans = (List) loadPage.spans;
                ArrayList pairs = new ArrayList(spans.size());
                int offset = 0;
                for (int spanIndex = 0; spanIndex < spans.size(); spanIndex++) {
                    SpanInfo spanInfo = (SpanInfo) spans.get(spanIndex);
                    // The span length is a long and is narrowed to int here.
                    int span = (int) spanInfo.length;
                    long offsetOf = pageLoader.offsetOf(offset, span);
                    pairs.add(TuplesKt.to(Integer.valueOf(pageIndex), new Constraints(offsetOf)));
                    pageIndex++;
                    offset += span;
                }
                return pairs;
            case 12:
                PageLoader loader = (PageLoader) target;
                ItemsBuilder itemsBuilder = (ItemsBuilder) arg;
                int requested = (Integer) value;
                PageList loaderPages = loader.pageList;
                int pageSize = loaderPages.pageSize;
                // Builds items for the requested index, with constraints covering its whole size
                // from offset 0.
                int sizeOf = loaderPages.sizeOf(requested);
                return itemsBuilder.buildItems(requested, loader.offsetOf(0, sizeOf), 0, sizeOf, itemsBuilder.config);
            case 13:
                // Works like kind 10, but the count comes from the list state's measure state.
                LazyListState lazyListState = (LazyListState) arg;
                IndexConsumer listConsumer = (IndexConsumer) value;
                SnapshotHolder listSnapshot = SnapshotUtils.takeSnapshot();
                if (listSnapshot == null || (readObserver = listSnapshot.getReadObserver()) == null) {
                    readObserver = null;
                }
                SnapshotHolder listPrevious = SnapshotUtils.makeCurrent(listSnapshot);
                int listItemCount;
                try {
                    listItemCount = lazyListState.measureState.source.count();
                } finally {
                    SnapshotUtils.restore(listSnapshot, listPrevious, readObserver);
                }
                int listPrefetchCount = listConsumer.count;
                if (listPrefetchCount == -1) {
                    listPrefetchCount = 2;
                }
                for (int index = 0; index < listPrefetchCount; index++) {
                    listConsumer.accept(listItemCount + index);
                }
                return Unit.INSTANCE;
            case 14:
                IntCallbackAdapter intCallbackAdapter = (IntCallbackAdapter) target;
                // A null adapter skips the summing, but the branch still returns Unit.
                if (intCallbackAdapter != null) {
                    DragController dragController = (DragController) arg;
                    PlaceableInfo placeableInfo = (PlaceableInfo) ((MeasureResult) value);
                    LongList longList = placeableInfo.items;
                    // A missing list counts as zero items, so 0 is reported.
                    int size = longList != null ? longList.size() : 0;
                    int total = 0;
                    for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                        // Each item is a packed long. Vertical orientation uses the low 32 bits,
                        // any other orientation the high 32; e.g. 0x0000000500000003 adds 3 when
                        // vertical and 5 otherwise.
                        if (dragController.orientation == Orientation.Vertical) {
                            LongList verticalItems = placeableInfo.items;
                            measured = (int) ((verticalItems != null ? verticalItems.get(itemIndex) : 0L) & 4294967295L);
                        } else {
                            LongList horizontalItems = placeableInfo.items;
                            measured = (int) ((horizontalItems != null ? horizontalItems.get(itemIndex) : 0L) >> 32);
                        }
                        total += measured;
                    }
                    // The total goes out through the adapter's onTotal callback rather than as the
                    // return value.
                    intCallbackAdapter.onTotal.invoke(Integer.valueOf(total));
                    Unit unit = Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 15:
                // The value is only cast. The captured argument is bound through the receiver's
                // binder, and both are wrapped in a kind 3 ScopedAction.
                ActionData actionData = (ActionData) value;
                ((StateBinder) target).binder.bind(arg);
                return new ScopedAction(target, arg, (byte) 3);
            case 16:
                // Builds a StateBinder from the receiver, the incoming map and the captured source
                // holder, in that order.
                return new StateBinder((ScopeHolder) target, (Map) value, (SourceHolder) arg);
            case 17:
                List painters = (List) target;
                LayoutSpec layoutSpec = (LayoutSpec) arg;
                UnitHolder unitHolder = (UnitHolder) value;
                // Pairs each painter with the layout item at the same position. A null result
                // skips placement, and a pair without an offset source is placed at packed offset
                // 0.
                ArrayList zipPairs = TextFieldUtils.zipPairs(painters, layoutSpec.items);
                if (zipPairs != null) {
                    int pairCount = zipPairs.size();
                    for (int pairIndex = 0; pairIndex < pairCount; pairIndex++) {
                        Pair pair = (Pair) zipPairs.get(pairIndex);
                        IconPainter iconPainter = (IconPainter) pair.component1();
                        Function0 offsetSource = (Function0) pair.component2();
                        UnitHolder.applyOffset(unitHolder, iconPainter, offsetSource != null ? ((PackedOffset) offsetSource.invoke()).packedValue : 0L);
                    }
                }
                return Unit.INSTANCE;
            case 18:
                return LiquidGlassBottomBarKt.scaleHighlightByPress((HighlightState) target, (DampedDragAnimation) arg, (GlassContext) value);
            case 19:
                IconPainter placedPainter = (IconPainter) target;
                SizeProvider sizeProvider = (SizeProvider) arg;
                UnitHolder placementHolder = (UnitHolder) value;
                // Places the painter at 0,0 with the size the provider returns when called.
                placementHolder.placeIcon(placedPainter, 0, 0, sizeProvider.invoke());
                return Unit.INSTANCE;
            case 20:
                // Kinds 20 to 25 pass receiver, argument and value, in that order, to the exporter
                // or to a navigation function, and return its result.
                return LogBundleExporter.exportBundle((LogBundleExporter) target, (String) arg, (String) value);
            case 21:
                return MainScreenKt.navigateToSenderType((ContextWidget) target, (SenderTypeRoute) arg, (Integer) value);
            case 22:
                return MainScreenKt.navigateToRules((ContextWidget) target, (RulesRoute) arg, (Long) value);
            case 23:
                return MainScreenKt.navigateToAppRouting((ContextWidget) target, (AppRoutingRoute) arg, (AppInfo) value);
            case 24:
                return MainScreenKt.navigateToSenders((ContextWidget) target, (SendersRoute) arg, (Long) value);
            case 25:
                return MainScreenKt.navigateToSmsCodeRules((ContextWidget) target, (SmsCodeRulesRoute) arg, (Long) value);
            case 26:
                IconPainter layerPainter = (IconPainter) target;
                PainterSource painterSource = (PainterSource) arg;
                UnitHolder layerHolder = (UnitHolder) value;
                layerHolder.getClass();
                // Places the painter at 0,0 with a kind 1 PainterLambda over the painter source;
                // the trailing 4 is passed as given.
                UnitHolder.placeWithLayer(layerHolder, layerPainter, 0, 0, new PainterLambda(painterSource, (byte) 1), 4);
                return Unit.INSTANCE;
            case 27:
                ActionSlot actionSlot = (ActionSlot) target;
                ((ActionData) value).getClass();
                // The value is only null-checked, and the result wraps both slots in a kind 4
                // ScopedAction.
                return new ScopedAction(actionSlot, (ActionSlot) arg, (byte) 4);
            case 28:
                List states = (List) target;
                ColorPickerState colorPickerState = (ColorPickerState) arg;
                ((ActionData) value).getClass();
                // Adds the picker state unless the list already holds a state whose config is the
                // same reference; an empty list always gets it.
                if (states == null || states.isEmpty()) {
                    states.add(colorPickerState);
                } else {
                    Iterator iterator = states.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (((ColorPickerState) iterator.next()).config == colorPickerState.config) {
                                break;
                            }
                        } else {
                            states.add(colorPickerState);
                            break;
                        }
                    }
                }
                // Returns a kind 12 ContinuationResult over the picker state, whether or not it
                // was added.
                return new ContinuationResult(colorPickerState, (byte) 12);
            default:
                // Every kind not matched above, including negative ones, null-checks the value and
                // wraps the picker state and slot in a kind 5 ScopedAction.
                ColorPickerState pickerState = (ColorPickerState) target;
                ActionSlot slot = (ActionSlot) arg;
                ((ActionData) value).getClass();
                return new ScopedAction(pickerState, slot, (byte) 5);
        }
    }
}

/*
 * A single-argument callback whose behaviour is picked by the kind byte, with one long captured at
 * construction and passed to whichever operation runs. Some kinds draw: a masked outline, a thin
 * vertical line, tinted or blurred surfaces, and a bar mirrored for right-to-left layouts. Others
 * delegate to DAO helpers, write the value to preferences, resume a waiting continuation, or read
 * WorkSpec rows enqueued at or after it. The argument is cast to the type each kind expects
 * without checking, so a mismatched pair throws ClassCastException.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.work.impl.model.WorkSpec;

import io.github.dalbetor.relay.android.data.db.dao.AutoInputEventDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.RuleDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.ScheduledTaskDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.SenderDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.SenderDispatchLogDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.SmsCodeRuleDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.SmsMsgDao_Impl;
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogEntry;
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogStore;
import io.github.dalbetor.uikit.glass.LiquidGlassBottomBarKt;
import io.github.dalbetor.uikit.theme.SurfaceBlurKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class TaskQueryFunction implements Function1 {
    public final byte kind;
    /**
     * Its meaning varies by kind: an id or time bound for the query cases, the argument given to
     * the mapper in case 4, and a value passed into the drawing calls for the drawing cases.
     */
    public final long earliest;

    public TaskQueryFunction(long j, byte b) {
        this.kind = b;
        this.earliest = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        long earliest = this.earliest;
        switch (i) {
            case 0: {
                DrawCacheContext drawWithContent = (DrawCacheContext) obj;
                // The high 32 bits of the packed size decode to the width, so min is half of it. A
                // width of 40 gives 20, used both for the outline and by the masked drawer.
                float min = Float.intBitsToFloat((int) (drawWithContent.cacheParams.getSize() >> 32)) / 2.0F;
                ClipOutline outline = RenderUtils.createOutline(drawWithContent, min);
                TintFilter destinationOut = new TintFilter(earliest, 5);
                // Content is drawn through a MaskedContentDrawer that combines the outline with a
                // TintFilter built from the captured value.
                return drawWithContent.onDrawContent(new MaskedContentDrawer((byte) 0, min, outline, destinationOut));
            }
            case 1:
                // Cases 1–3 hand the captured value and the row object to counting helpers, with
                // the value as the since bound.
                return AutoInputEventDao_Impl.countSuccessSince(earliest, (SmsMessageRow) obj);
            case 2:
                return AutoInputEventDao_Impl.countAttemptsSince(earliest, (SmsMessageRow) obj);
            case 3:
                return AutoInputEventDao_Impl.countFailedSince(earliest, (SmsMessageRow) obj);
            case 4: {
                // Delivers the mapped value, or its failure, to the waiting continuation.
                PendingCallback pending = (PendingCallback) obj;
                Function1 mapper = pending.mapper;
                // If either the mapper or the continuation is missing, nothing is resumed and the
                // call still returns Unit.
                if (mapper != null) {
                    Continuation continuation = pending.continuation;
                    if (continuation != null) {
                        Object result;
                        try {
                            result = mapper.invoke(earliest);
                        } catch (Throwable failure) {
                            // Catching Throwable turns a throwing mapper into a failure result.
                            // The continuation is therefore resumed either way, rather than being
                            // skipped.
                            result = ResultKt.createFailure(failure);
                        }
                        continuation.resumeWith(result);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5:
                ((ValueConsumer) obj).accept(SelectionHandleUtils.selectionHandleInfo,
                        new SelectionHandleData(HandleKind.Cursor, earliest, HandleAnchor.Middle, true));
                return Unit.INSTANCE;
            case 6: {
                DrawHelper onDrawWithContent = (DrawHelper) obj;
                onDrawWithContent.getClass();
                float strokeWidth = onDrawWithContent.toPx(0.75F);
                // Packs x = strokeWidth/2 into the high 32 bits with y = 0 in the low bits, giving
                // the line's top point.
                long start = (long) Float.floatToRawIntBits(onDrawWithContent.toPx(0.75F) / 2.0F) << 32;
                float x = onDrawWithContent.toPx(0.75F) / 2.0F;
                float height = Float.intBitsToFloat((int) (onDrawWithContent.getSize() & 4294967295L));
                // The end point has the same x and takes y from the height in the size's low 32
                // bits, so the line spans the full height. Centring at half the stroke width keeps
                // the whole stroke inside the left edge: a 2px stroke centred at 1px covers
                // 0..2px.
                long end = (long) Float.floatToRawIntBits(x) << 32
                        | Float.floatToRawIntBits(height) & 4294967295L;
                DrawHelper.drawLineWithDefaults(onDrawWithContent, earliest, start, end, strokeWidth, 0, 496);
                return Unit.INSTANCE;
            }
            case 7:
                return ForwardFilterRuleDao_Impl.deleteRowById(earliest, (SmsMessageRow) obj);
            case 8:
                ((MutablePreferences) obj).set(SettingsKeys.timestampKey, earliest);
                return null;
            case 9:
                return LiquidGlassBottomBarKt.drawTint(earliest, (DrawHelper) obj);
            case 10: {
                DrawHelper drawOverlay = (DrawHelper) obj;
                // The bar is 4dp tall but never taller than the drawing height.
                float barHeight = Math.min(drawOverlay.toPx(4), Float.intBitsToFloat((int) (drawOverlay.getSize() & 4294967295L)));
                float radius = drawOverlay.toPx(6);
                float halfRemaining = (Float.intBitsToFloat((int) (drawOverlay.getSize() & 4294967295L)) - barHeight) / 2;
                // The radius is limited to the space left above and below the bar. A height of
                // 10px and a 4px bar leave (10-4)/2 = 3px, so a 6px radius shrinks to 3. The
                // negated comparison also takes halfRemaining when the two are equal.
                if (!(halfRemaining > radius)) {
                    radius = halfRemaining;
                }
                if (drawOverlay.getLayoutDirection() == DirectionMode.Rtl) {
                    // Mirror horizontally for right-to-left layouts.
                    long center = drawOverlay.getCenter();
                    ThemeProviderLambda drawContext = drawOverlay.getDrawContext();
                    long previousSize = drawContext.getSize();
                    // The canvas is saved before scaling x by -1 around the centre. The finally
                    // block restores it with the saved size, so later drawing is not mirrored even
                    // if the label drawing throws.
                    drawContext.getCanvas().save();
                    try {
                        ((CanvasBridge) drawContext.transformHolder).scale(-1, 1, center);
                        ComposeHelpersKt.drawOffsetLabel(drawOverlay, earliest, barHeight, radius);
                    } finally {
                        ColorResolver.restoreCanvas(drawContext, previousSize);
                    }
                } else {
                    ComposeHelpersKt.drawOffsetLabel(drawOverlay, earliest, barHeight, radius);
                }
                return Unit.INSTANCE;
            }
            case 11:
                // Cases 11 and 13–22 forward the value and the row object to DAO helpers as an id
                // or time bound, and return their results unchanged.
                return RuleDao_Impl.queryWithId(earliest, (SmsMessageRow) obj);
            case 12:
                // The comparison between the log entry and the captured value is left entirely to
                // matchesTimestamp.
                return RuntimeLogStore.matchesTimestamp(earliest, (RuntimeLogEntry) obj);
            case 13:
                return ScheduledTaskDao_Impl.queryById(earliest, (SmsMessageRow) obj);
            case 14:
                return ScheduledTaskDao_Impl.runDeleteById(earliest, (SmsMessageRow) obj);
            case 15:
                return SenderDao_Impl.deleteById(earliest, (SmsMessageRow) obj);
            case 16:
                return SenderDispatchLogDao_Impl.querySince(earliest, (SmsMessageRow) obj);
            case 17:
                return SenderDispatchLogDao_Impl.deleteBefore(earliest, (SmsMessageRow) obj);
            case 18:
                return SenderDispatchLogDao_Impl.queryBySender(earliest, (SmsMessageRow) obj);
            case 19:
                return SenderDispatchLogDao_Impl.deleteBySender(earliest, (SmsMessageRow) obj);
            case 20:
                return SmsCodeRuleDao_Impl.runGetById(earliest, (SmsMessageRow) obj);
            case 21:
                return SmsMsgDao_Impl.queryById(earliest, (SmsMessageRow) obj);
            case 22:
                return SmsMsgDao_Impl.countSince(earliest, (SmsMessageRow) obj);
            case 23:
                // Cases 23 and 24 delegate surface drawing, passing along the captured value.
                return SurfaceBlurKt.drawSurfaceBlurContent(earliest, (BlurDrawContext) obj);
            case 24:
                return io.github.dalbetor.uikit.surface.SurfaceBlurKt.drawSolidColor(earliest, (DrawHelper) obj);
            default: {
                SmsMessageRow query = (SmsMessageRow) obj;
                query.getClass();
                // The single placeholder is bound to the captured value. This selects rows
                // enqueued at or after it whose state is 2, 3 or 5, newest first.
                PreparedQuery statement = query.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    statement.bindLong(1, earliest);
                    // Column indexes are resolved once before the loop. A missing column makes
                    // columnIndexOrThrow throw before any row is read.
                    int idIndex = StatementUtils.columnIndexOrThrow(statement, "id");
                    int stateIndex = StatementUtils.columnIndexOrThrow(statement, "state");
                    int workerClassNameIndex = StatementUtils.columnIndexOrThrow(statement, "worker_class_name");
                    int inputMergerClassNameIndex = StatementUtils.columnIndexOrThrow(statement, "input_merger_class_name");
                    int inputIndex = StatementUtils.columnIndexOrThrow(statement, "input");
                    int outputIndex = StatementUtils.columnIndexOrThrow(statement, "output");
                    int initialDelayIndex = StatementUtils.columnIndexOrThrow(statement, "initial_delay");
                    int intervalDurationIndex = StatementUtils.columnIndexOrThrow(statement, "interval_duration");
                    int flexDurationIndex = StatementUtils.columnIndexOrThrow(statement, "flex_duration");
                    int runAttemptCountIndex = StatementUtils.columnIndexOrThrow(statement, "run_attempt_count");
                    int backoffPolicyIndex = StatementUtils.columnIndexOrThrow(statement, "backoff_policy");
                    int backoffDelayDurationIndex = StatementUtils.columnIndexOrThrow(statement, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = StatementUtils.columnIndexOrThrow(statement, "last_enqueue_time");
                    int minimumRetentionDurationIndex = StatementUtils.columnIndexOrThrow(statement, "minimum_retention_duration");
                    int scheduleRequestedAtIndex = StatementUtils.columnIndexOrThrow(statement, "schedule_requested_at");
                    int runInForegroundIndex = StatementUtils.columnIndexOrThrow(statement, "run_in_foreground");
                    int outOfQuotaPolicyIndex = StatementUtils.columnIndexOrThrow(statement, "out_of_quota_policy");
                    int periodCountIndex = StatementUtils.columnIndexOrThrow(statement, "period_count");
                    int generationIndex = StatementUtils.columnIndexOrThrow(statement, "generation");
                    int nextScheduleTimeOverrideIndex = StatementUtils.columnIndexOrThrow(statement, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationIndex = StatementUtils.columnIndexOrThrow(statement, "next_schedule_time_override_generation");
                    int stopReasonIndex = StatementUtils.columnIndexOrThrow(statement, "stop_reason");
                    int traceTagIndex = StatementUtils.columnIndexOrThrow(statement, "trace_tag");
                    int backoffOnSystemInterruptionsIndex = StatementUtils.columnIndexOrThrow(statement, "backoff_on_system_interruptions");
                    int requiredNetworkTypeIndex = StatementUtils.columnIndexOrThrow(statement, "required_network_type");
                    int requiredNetworkRequestIndex = StatementUtils.columnIndexOrThrow(statement, "required_network_request");
                    int requiresChargingIndex = StatementUtils.columnIndexOrThrow(statement, "requires_charging");
                    int requiresDeviceIdleIndex = StatementUtils.columnIndexOrThrow(statement, "requires_device_idle");
                    int requiresBatteryNotLowIndex = StatementUtils.columnIndexOrThrow(statement, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = StatementUtils.columnIndexOrThrow(statement, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = StatementUtils.columnIndexOrThrow(statement, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = StatementUtils.columnIndexOrThrow(statement, "trigger_max_content_delay");
                    int contentUriTriggersIndex = StatementUtils.columnIndexOrThrow(statement, "content_uri_triggers");
                    ArrayList arrayList = new ArrayList();
                    // Each step produces one WorkSpec, in query order; when no row matches, the
                    // returned list is empty.
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        // Integer-coded enums such as state, backoff policy, quota policy and
                        // network type are converted through WorkTypeConverters.
                        WorkState state = WorkTypeConverters.toWorkState((int) statement.getLong(stateIndex));
                        String workerClassName = statement.getText(workerClassNameIndex);
                        String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                        byte[] blob = statement.getBlob(inputIndex);
                        WorkData emptyData = WorkData.EMPTY;
                        // Input and output blobs are turned into WorkData by DataSerializer.
                        WorkData input = DataSerializer.fromBytes(blob);
                        WorkData output = DataSerializer.fromBytes(statement.getBlob(outputIndex));
                        long initialDelay = statement.getLong(initialDelayIndex);
                        long intervalDuration = statement.getLong(intervalDurationIndex);
                        long flexDuration = statement.getLong(flexDurationIndex);
                        int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                        BackoffMode backoffPolicy = WorkTypeConverters.toBackoffMode((int) statement.getLong(backoffPolicyIndex));
                        long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                        long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                        long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                        long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                        // Flags stored as integers read as true for any nonzero value.
                        boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                        QuotaPolicy outOfQuotaPolicy = WorkTypeConverters.toQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                        int periodCount = (int) statement.getLong(periodCountIndex);
                        int generation = (int) statement.getLong(generationIndex);
                        long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                        int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                        int stopReason = (int) statement.getLong(stopReasonIndex);
                        // trace_tag and backoff_on_system_interruptions are checked with isNull,
                        // so a SQL NULL stays null instead of becoming text or false.
                        String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                        Integer backoffOnSystemInterruptionsValue = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsIndex));
                        Boolean backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue == null ? null : Boolean.valueOf(backoffOnSystemInterruptionsValue.intValue() != 0);
                        NetworkKind requiredNetworkType = WorkTypeConverters.toNetworkKind((int) statement.getLong(requiredNetworkTypeIndex));
                        NetworkRequestSpec requiredNetworkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex));
                        boolean requiresCharging = ((int) statement.getLong(requiresChargingIndex)) != 0;
                        boolean requiresDeviceIdle = ((int) statement.getLong(requiresDeviceIdleIndex)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0;
                        boolean requiresStorageNotLow = ((int) statement.getLong(requiresStorageNotLowIndex)) != 0;
                        long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                        long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                        LinkedHashSet contentUriTriggers = WorkTypeConverters.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex));
                        // The network and device requirement columns are gathered into a
                        // WorkConstraints built inline as one WorkSpec argument.
                        arrayList.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the statement whether the rows were read fully
                    // or an exception was thrown.
                    statement.close();
                }
            }
        }
    }
}

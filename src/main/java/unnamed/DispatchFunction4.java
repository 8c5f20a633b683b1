/*
 * Bundles many unrelated one-argument operations behind a single function type, with the kind byte
 * chosen at construction picking the branch. Kinds 0 to 13 convert between geometry value types
 * and float vectors, several by packing two 32-bit values into one long and back; kinds 14 to 21
 * forward to config, webhook and form helpers or read single fields; the remaining kinds run SQL
 * on a connection against the workspec, dependency and WorkProgress tables, closing each prepared
 * statement in a finally block. Any exception, checked or not, leaves invoke unchanged through
 * rethrow.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import io.github.dalbetor.relay.backup.webdav.WebDavConfigPersistence;
import io.github.dalbetor.relay.backup.webdav.WebDavConfigStore;
import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.sender.WebhookUtils;
import io.github.dalbetor.relay.ui.sender.forms.WeworkRobotConfigFormKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class DispatchFunction4 implements Function1 {
    /**
     * Fixed per instance; values outside 0 to 28 all take the default branch.
     */
    public final byte kind;

    /**
     * The instance carries no other state, so its behaviour depends on this byte and the argument
     * alone.
     */
    public DispatchFunction4(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // One try wraps every branch so the single catch below also covers the statement calls,
        // which may throw checked exceptions.
        try {
            switch (this.kind) {
                case 0: {
                    FloatVector1 vector = (FloatVector1) obj;
                    // Copies the single component of a one-value vector into a new AnchorConfig;
                    // cases 0 and 13 are the only branches that read a FloatVector1.
                    return new AnchorConfig(vector.value);
                }
                case 1: {
                    long packedValue = ((PackedFloatPair) obj).packedValue;
                    // Unpacking is left to PackedFloatPair's own helpers, whereas case 2 packs by
                    // hand from the raw float bits.
                    return new FloatVector2(PackedFloatPair.unpackFirst(packedValue), PackedFloatPair.unpackSecond(packedValue));
                }
                case 2: {
                    FloatVector2 vector = (FloatVector2) obj;
                    float first = vector.v1;
                    float second = vector.v2;
                    // The first float's raw bits go in the high 32 bits and the second's in the
                    // low 32; the mask stops the sign extension of a negative second value from
                    // overwriting the high half. For example 1.0f and -2.0f give
                    // 0x3F800000C0000000, and raw bits keep each NaN's exact bit pattern.
                    return new PackedFloatPair((((long) Float.floatToRawIntBits(first)) << 32) | (((long) Float.floatToRawIntBits(second)) & 4294967295L));
                }
                case 3: {
                    long packedValue = ((SizeEquality) obj).packedValue;
                    // The shift followed by the int cast keeps the high 32 bits, the mask and cast
                    // keep the low 32, and each int is reinterpreted as float bits, which reverses
                    // the packing done in case 4.
                    int high = (int) (packedValue >> 32);
                    int low = (int) (packedValue & 4294967295L);
                    return new FloatVector2(Float.intBitsToFloat(high), Float.intBitsToFloat(low));
                }
                case 4: {
                    FloatVector2 vector = (FloatVector2) obj;
                    // Packs the same way as case 2 but wraps the result in a SizeEquality, which
                    // case 3 unpacks.
                    long packed = (((long) Float.floatToRawIntBits(vector.v1)) << 32) | (((long) Float.floatToRawIntBits(vector.v2)) & 4294967295L);
                    return new SizeEquality(packed);
                }
                case 5: {
                    long packedValue = ((DelayRequest) obj).packedValue;
                    // Same unpacking as case 3, applied to the long inside a DelayRequest.
                    int high = (int) (packedValue >> 32);
                    int low = (int) (packedValue & 4294967295L);
                    return new FloatVector2(Float.intBitsToFloat(high), Float.intBitsToFloat(low));
                }
                case 6: {
                    FloatVector2 vector = (FloatVector2) obj;
                    // Identical packing again, wrapped as a DelayRequest for case 5 to read back.
                    long packed = (((long) Float.floatToRawIntBits(vector.v1)) << 32) | (((long) Float.floatToRawIntBits(vector.v2)) & 4294967295L);
                    return new DelayRequest(packed);
                }
                case 7: {
                    long packedValue = ((PackedOffset) obj).packedValue;
                    // Here the halves are read as whole ints and passed on as numbers, not
                    // reinterpreted as float bits as in case 3.
                    return new FloatVector2((int) (packedValue >> 32), (int) (packedValue & 4294967295L));
                }
                case 8: {
                    FloatVector2 vector = (FloatVector2) obj;
                    // Each float is rounded to the nearest int before packing, so fractions are
                    // lost: 2.4 and -1.6 round to 2 and -2 and pack to 0x00000002FFFFFFFE, which
                    // case 7 reads back as 2 and -2. NaN rounds to 0, and values beyond the int
                    // range saturate at the int limits.
                    return new PackedOffset((((long) Math.round(vector.v1)) << 32) | (((long) Math.round(vector.v2)) & 4294967295L));
                }
                case 9: {
                    long packedValue = ((PackedIntPair) obj).packedValue;
                    // Reads back the packing of case 10; because case 10 clamps both halves,
                    // values it produced come out at zero or above.
                    return new FloatVector2((int) (packedValue >> 32), (int) (packedValue & 4294967295L));
                }
                case 10: {
                    FloatVector2 vector = (FloatVector2) obj;
                    int round = Math.round(vector.v1);
                    // Negative components are clamped to zero before packing, so -1.6 becomes 0
                    // rather than -2 and neither half of the packed value is ever negative.
                    if (round < 0) {
                        round = 0;
                    }
                    int round2 = Math.round(vector.v2);
                    int clamped = round2 >= 0 ? round2 : 0;
                    return new PackedIntPair((((long) round) << 32) | (((long) clamped) & 4294967295L));
                }
                case 11: {
                    Rect2 rect = (Rect2) obj;
                    // Rectangle sides map in order left, top, right, bottom onto the four vector
                    // components.
                    return new FloatVector4(rect.left, rect.top, rect.right, rect.bottom);
                }
                case 12: {
                    FloatVector4 vector = (FloatVector4) obj;
                    // Vector components one to four become left, top, right and bottom, the
                    // reverse of case 11.
                    return new Rect2(vector.v1, vector.v2, vector.v3, vector.v4);
                }
                case 13: {
                    FloatVector1 vector = (FloatVector1) obj;
                    // Returns the component boxed as a Float rather than as a vector.
                    return Float.valueOf(vector.value);
                }
                case 14:
                    // Kinds 14 to 17 only cast the argument to the type each helper expects and
                    // return the helper's result.
                    return WebDavConfigPersistence.configureJson((JsonBuilder) obj);
                case 15:
                    return WebDavConfigStore.configureJson((JsonBuilder) obj);
                case 16:
                    return WebhookUtils.formatEntry((Map.Entry) obj);
                case 17:
                    return WeworkRobotConfigFormKt.validateSettings((SenderSettingDraft) obj);
                case 18:
                    // Kinds 18 to 20 each return one field of the theme cache holder.
                    return ((ThemeCacheHolder) obj).label;
                case 19:
                    return ((ThemeCacheHolder) obj).detail;
                case 20:
                    return ((ThemeCacheHolder) obj).key;
                case 21:
                    // Returns the argument itself; the cast only checks its type and throws
                    // ClassCastException for anything else.
                    return (CoroutineHandle) obj;
                case 22: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // Deletes every WorkProgress row; one step runs the statement, and finally
                    // closes it even if the step throws.
                    SqlStatement statement = connection.prepare("DELETE FROM WorkProgress");
                    try {
                        statement.step();
                        // Unit is the Kotlin result for a function with nothing to return.
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 23: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // Collects the ids of workspec rows whose state is not 2, 3 or 5, stepping
                    // until no rows remain; an empty match gives an empty list.
                    SqlStatement statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
                    try {
                        ArrayList ids = new ArrayList();
                        while (statement.step()) {
                            // The id sits in column 0, the only column selected.
                            ids.add(statement.getText(0));
                        }
                        return ids;
                    } finally {
                        statement.close();
                    }
                }
                case 24: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // Loads every work spec row whose state is 0 and whose schedule_requested_at
                    // is anything but -1, the value case 28 writes.
                    SqlStatement statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
                    try {
                        // Column positions are looked up by name once, before the loop, so the row
                        // mapping below does not depend on the table's column order.
                        int idColumn = StatementColumns.indexOf(statement, "id");
                        int stateColumn = StatementColumns.indexOf(statement, "state");
                        int workerClassNameColumn = StatementColumns.indexOf(statement, "worker_class_name");
                        int inputMergerClassNameColumn = StatementColumns.indexOf(statement, "input_merger_class_name");
                        int inputColumn = StatementColumns.indexOf(statement, "input");
                        int outputColumn = StatementColumns.indexOf(statement, "output");
                        int initialDelayColumn = StatementColumns.indexOf(statement, "initial_delay");
                        int intervalDurationColumn = StatementColumns.indexOf(statement, "interval_duration");
                        int flexDurationColumn = StatementColumns.indexOf(statement, "flex_duration");
                        int runAttemptCountColumn = StatementColumns.indexOf(statement, "run_attempt_count");
                        int backoffPolicyColumn = StatementColumns.indexOf(statement, "backoff_policy");
                        int backoffDelayDurationColumn = StatementColumns.indexOf(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = StatementColumns.indexOf(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = StatementColumns.indexOf(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = StatementColumns.indexOf(statement, "schedule_requested_at");
                        int runInForegroundColumn = StatementColumns.indexOf(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = StatementColumns.indexOf(statement, "out_of_quota_policy");
                        int periodCountColumn = StatementColumns.indexOf(statement, "period_count");
                        int generationColumn = StatementColumns.indexOf(statement, "generation");
                        int nextScheduleTimeOverrideColumn = StatementColumns.indexOf(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = StatementColumns.indexOf(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = StatementColumns.indexOf(statement, "stop_reason");
                        int traceTagColumn = StatementColumns.indexOf(statement, "trace_tag");
                        int backoffOnSystemInterruptionsColumn = StatementColumns.indexOf(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeColumn = StatementColumns.indexOf(statement, "required_network_type");
                        int requiredNetworkRequestColumn = StatementColumns.indexOf(statement, "required_network_request");
                        int requiresChargingColumn = StatementColumns.indexOf(statement, "requires_charging");
                        int requiresDeviceIdleColumn = StatementColumns.indexOf(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = StatementColumns.indexOf(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = StatementColumns.indexOf(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = StatementColumns.indexOf(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = StatementColumns.indexOf(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = StatementColumns.indexOf(statement, "content_uri_triggers");
                        ArrayList workSpecs = new ArrayList();
                        // Each step moves to the next row; the loop ends when step returns false,
                        // leaving one WorkSpec per row in query order.
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            // Integer codes for state, backoff policy, quota policy and network
                            // type are turned into their types by WorkTypeConverters.
                            WorkInfoState state = WorkTypeConverters.intToState((int) statement.getLong(stateColumn));
                            String workerClassName = statement.getText(workerClassNameColumn);
                            String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            byte[] inputBlob = statement.getBlob(inputColumn);
                            // touches WorkData's static instance before the blobs are decoded
                            WorkData empty = WorkData.EMPTY;
                            // Input and output data are stored as byte blobs and decoded per row
                            // by WorkDataSerializer.
                            WorkData input = WorkDataSerializer.fromByteArray(inputBlob);
                            WorkData output = WorkDataSerializer.fromByteArray(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            // Count columns are read as long and narrowed to int, dropping any
                            // high bits.
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            // Flag columns are stored as integers, and any nonzero value counts as
                            // true.
                            boolean runInForeground = ((int) statement.getLong(runInForegroundColumn)) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            // Generation and override generation are narrowed to int the same way
                            // as the count columns.
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            // trace_tag may be NULL, so it is checked first and mapped to a null
                            // string instead of being read with getText.
                            String traceTag = statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn);
                            Number number = null;
                            // backoff_on_system_interruptions has three outcomes: NULL stays a
                            // null Boolean, 0 becomes false and any other value becomes true.
                            if (!statement.isNull(backoffOnSystemInterruptionsColumn)) {
                                number = Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsColumn));
                            }
                            Boolean backoffOnSystemInterruptions = number != null ? Boolean.valueOf(number.intValue() != 0) : null;
                            NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
                            // The network request and content URI triggers are stored as blobs and
                            // rebuilt by WorkTypeConverters; the triggers come back as an
                            // insertion-ordered set.
                            NetworkRequestSpec requiredNetworkRequest = WorkTypeConverters.bytesToNetworkRequest(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging = ((int) statement.getLong(requiresChargingColumn)) != 0;
                            boolean requiresDeviceIdle = ((int) statement.getLong(requiresDeviceIdleColumn)) != 0;
                            boolean requiresBatteryNotLow = ((int) statement.getLong(requiresBatteryNotLowColumn)) != 0;
                            boolean requiresStorageNotLow = ((int) statement.getLong(requiresStorageNotLowColumn)) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            LinkedHashSet contentUriTriggers = WorkTypeConverters.bytesToContentUriTriggers(statement.getBlob(contentUriTriggersColumn));
                            // The network, device and trigger columns are gathered into a
                            // Constraints object, which WorkSpec takes in place of those separate
                            // values.
                            workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                        }
                        // A query with no matching rows yields an empty list, not null.
                        return workSpecs;
                    } finally {
                        statement.close();
                    }
                }
                case 25: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // Counts rows with a non-empty content_uri_triggers blob and a state other
                    // than 2, 3 or 5; a NULL blob has a NULL length and is not counted, and if
                    // step returns no row the count stays 0.
                    SqlStatement statement = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                    int count = 0;
                    try {
                        if (statement.step()) {
                            count = (int) statement.getLong(0);
                        }
                        // Boxed as Integer to fit the Object return type.
                        return Integer.valueOf(count);
                    } finally {
                        statement.close();
                    }
                }
                case 26: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // Deletes rows in state 2, 3 or 5, but a row is kept while any dependency row
                    // lists it as prerequisite of a work spec id that is not itself in state 2, 3
                    // or 5.
                    SqlStatement statement = connection.prepare("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
                    try {
                        // A single step executes the DELETE; it produces no rows to read.
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 27: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // The aggregate yields one row holding 0 or 1, read as a long where any
                    // nonzero value means true; if step returns no row the result stays false.
                    SqlStatement statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
                    boolean hasUnfinished = false;
                    try {
                        if (statement.step() && ((int) statement.getLong(0)) != 0) {
                            hasUnfinished = true;
                        }
                        return Boolean.valueOf(hasUnfinished);
                    } finally {
                        statement.close();
                    }
                }
                case 28: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // Sets schedule_requested_at to -1 on every row whose state is not 2, 3 or 5.
                    SqlStatement statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
                    try {
                        statement.step();
                        // The count is taken from the connection right after the UPDATE's step and
                        // before any other statement runs on it.
                        int changed = TextFieldUtils.changedRowCount(connection);
                        return Integer.valueOf(changed);
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    SmsMessageRow connection = (SmsMessageRow) obj;
                    // Default kind, also reached by any value not listed above: the same row
                    // mapping as case 24, but for state 0 rows with an empty content_uri_triggers
                    // blob, ordered so the smallest last_enqueue_time comes first.
                    SqlStatement statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND LENGTH(content_uri_triggers)=0 ORDER BY last_enqueue_time");
                    try {
                        int idColumn = StatementColumns.indexOf(statement, "id");
                        int stateColumn = StatementColumns.indexOf(statement, "state");
                        int workerClassNameColumn = StatementColumns.indexOf(statement, "worker_class_name");
                        int inputMergerClassNameColumn = StatementColumns.indexOf(statement, "input_merger_class_name");
                        int inputColumn = StatementColumns.indexOf(statement, "input");
                        int outputColumn = StatementColumns.indexOf(statement, "output");
                        int initialDelayColumn = StatementColumns.indexOf(statement, "initial_delay");
                        int intervalDurationColumn = StatementColumns.indexOf(statement, "interval_duration");
                        int flexDurationColumn = StatementColumns.indexOf(statement, "flex_duration");
                        int runAttemptCountColumn = StatementColumns.indexOf(statement, "run_attempt_count");
                        int backoffPolicyColumn = StatementColumns.indexOf(statement, "backoff_policy");
                        int backoffDelayDurationColumn = StatementColumns.indexOf(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = StatementColumns.indexOf(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = StatementColumns.indexOf(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = StatementColumns.indexOf(statement, "schedule_requested_at");
                        int runInForegroundColumn = StatementColumns.indexOf(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = StatementColumns.indexOf(statement, "out_of_quota_policy");
                        int periodCountColumn = StatementColumns.indexOf(statement, "period_count");
                        int generationColumn = StatementColumns.indexOf(statement, "generation");
                        int nextScheduleTimeOverrideColumn = StatementColumns.indexOf(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = StatementColumns.indexOf(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = StatementColumns.indexOf(statement, "stop_reason");
                        int traceTagColumn = StatementColumns.indexOf(statement, "trace_tag");
                        int backoffOnSystemInterruptionsColumn = StatementColumns.indexOf(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeColumn = StatementColumns.indexOf(statement, "required_network_type");
                        int requiredNetworkRequestColumn = StatementColumns.indexOf(statement, "required_network_request");
                        int requiresChargingColumn = StatementColumns.indexOf(statement, "requires_charging");
                        int requiresDeviceIdleColumn = StatementColumns.indexOf(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = StatementColumns.indexOf(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = StatementColumns.indexOf(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = StatementColumns.indexOf(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = StatementColumns.indexOf(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = StatementColumns.indexOf(statement, "content_uri_triggers");
                        ArrayList workSpecs = new ArrayList();
                        // Rows arrive sorted by last_enqueue_time, so the list keeps that order.
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            WorkInfoState state = WorkTypeConverters.intToState((int) statement.getLong(stateColumn));
                            String workerClassName = statement.getText(workerClassNameColumn);
                            String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            byte[] inputBlob = statement.getBlob(inputColumn);
                            // touches WorkData's static instance before the blobs are decoded
                            WorkData empty = WorkData.EMPTY;
                            WorkData input = WorkDataSerializer.fromByteArray(inputBlob);
                            WorkData output = WorkDataSerializer.fromByteArray(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            boolean runInForeground = ((int) statement.getLong(runInForegroundColumn)) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            String traceTag = statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn);
                            Number number = null;
                            if (!statement.isNull(backoffOnSystemInterruptionsColumn)) {
                                number = Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsColumn));
                            }
                            Boolean backoffOnSystemInterruptions = number != null ? Boolean.valueOf(number.intValue() != 0) : null;
                            NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
                            NetworkRequestSpec requiredNetworkRequest = WorkTypeConverters.bytesToNetworkRequest(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging = ((int) statement.getLong(requiresChargingColumn)) != 0;
                            boolean requiresDeviceIdle = ((int) statement.getLong(requiresDeviceIdleColumn)) != 0;
                            boolean requiresBatteryNotLow = ((int) statement.getLong(requiresBatteryNotLowColumn)) != 0;
                            boolean requiresStorageNotLow = ((int) statement.getLong(requiresStorageNotLowColumn)) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            LinkedHashSet contentUriTriggers = WorkTypeConverters.bytesToContentUriTriggers(statement.getBlob(contentUriTriggersColumn));
                            // Argument order must match WorkSpec's constructor exactly, with the
                            // constraints placed between flex duration and run attempt count.
                            workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                        }
                        // The list is returned before finally closes the statement; every row has
                        // already been read into a WorkSpec by then.
                        return workSpecs;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through as they are instead of being wrapped, so callers see
            // the original exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original Throwable is thrown unchanged and
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

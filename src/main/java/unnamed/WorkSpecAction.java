/*
 * Function1 that passes an SmsMessageRow, together with the captured WorkSpec, to an adapter of
 * the captured WorkStore. kind 0 goes to the update adapter and any other kind to the insert
 * adapter, and the action returns Unit.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecAction implements Function1 {
    public final byte kind;
    public final WorkStore store;
    public final WorkSpec workSpec;

    public WorkSpecAction(WorkStore workStore, WorkSpec workSpec, byte kind) {
        this.kind = kind;
        this.store = workStore;
        this.workSpec = workSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch calls getClass() on the row first, so a null row throws a
        // NullPointerException before any adapter is called.
        switch (this.kind) {
            case 0:
                SmsMessageRow smsMessageRow = (SmsMessageRow) obj;
                smsMessageRow.getClass();
                this.store.workSpecUpdateAdapter.handle(smsMessageRow, this.workSpec);
                break;
            default:
                SmsMessageRow smsMessageRow2 = (SmsMessageRow) obj;
                smsMessageRow2.getClass();
                this.store.workSpecInsertAdapter.insert(smsMessageRow2, this.workSpec);
                break;
        }
        return Unit.INSTANCE;
    }
}

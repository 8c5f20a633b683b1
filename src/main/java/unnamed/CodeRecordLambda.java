/*
 * Wraps one of two composable renderers for an SMS message as a two-argument function whose
 * arguments are a Composer and an Integer of change flags.
 */
package unnamed;

import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.smscode.db.entity.SmsMsg;

import kotlin.jvm.functions.Function2;

public final class CodeRecordLambda implements Function2 {
    public final byte kind;
    public final SmsMsg msg;

    public CodeRecordLambda(SmsMsg smsMsg, byte kind) {
        this.kind = kind;
        this.msg = smsMsg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        SmsMsg smsMsg = this.msg;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 calls detailContent; every other value, not only 1, calls summaryContent.
        switch (kind) {
            case 0:
                return CodeRecordScreenKt.detailContent(smsMsg, composer, intValue);
            default:
                return CodeRecordScreenKt.summaryContent(smsMsg, composer, intValue);
        }
    }
}

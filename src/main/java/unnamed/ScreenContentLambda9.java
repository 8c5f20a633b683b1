/*
 * Captures the arguments of one of three screen calls and replays them when invoked with a pd0 and
 * an Integer. Kind 0 calls AppConfigDetailScreenKt.m, kind 1 calls BlacklistHitUiKt.c, and any
 * other kind calls SenderConfigCardsKt.e. The untyped target, subject, detail and extra fields are
 * cast differently for each kind, and the order of those slots differs from the argument order of
 * the call each kind makes.
 */
package unnamed;

import android.graphics.Bitmap;

import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel;
import io.github.dalbetor.relay.ui.record.BlacklistHitUiKt;
import io.github.dalbetor.relay.ui.sender.SenderConfigCardsKt;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenContentLambda9 implements Function2 {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Function0 callback;
    public final /* synthetic */ Object subject;
    public final /* synthetic */ Object detail;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    /**
     * Always sets kind 2, storing modifier in target and the three strings in subject, detail and
     * extra, which is the layout the default branch casts back.
     */
    public ScreenContentLambda9(Modifier2 modifier, String text, String secondaryText, String tertiaryText, Function0 callback, int changed, int defaults) {
        this.kind = (byte) 2;
        this.subject = text;
        this.detail = secondaryText;
        this.extra = tertiaryText;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
        this.target = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int defaults = this.defaults;
        int changed = this.changed;
        Function0 callback = this.callback;
        Object extra = this.extra;
        Object detail = this.detail;
        Object subject = this.subject;
        switch (this.kind) {
            case 0: {
                String name = (String) subject;
                // For kind 0, target holds a Function0 that is passed third, after callback, and
                // detail is passed fourth.
                Function0 firstAction = (Function0) this.target;
                Function0 secondAction = (Function0) detail;
                AppConfigViewModel appConfigViewModel = (AppConfigViewModel) extra;
                return AppConfigDetailScreenKt.m(name, callback, firstAction, secondAction, appConfigViewModel, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            }
            case 1: {
                // For kind 1, callback is passed second, ahead of the modifier in target; detail
                // must be a SimpleDateFormat and extra a Bitmap.
                ReadSmsBlacklistHitData readSmsBlacklistHitData = (ReadSmsBlacklistHitData) subject;
                Modifier2 modifier = (Modifier2) this.target;
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) detail;
                Bitmap bitmap = (Bitmap) extra;
                return BlacklistHitUiKt.c(readSmsBlacklistHitData, callback, modifier, simpleDateFormat, bitmap, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            }
            default: {
                Modifier2 modifier = (Modifier2) this.target;
                String text = (String) subject;
                String secondaryText = (String) detail;
                String tertiaryText = (String) extra;
                return SenderConfigCardsKt.e(modifier, text, secondaryText, tertiaryText, callback, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            }
        }
    }

    /**
     * General constructor with no checks; if the stored objects don't match what kind expects, the
     * failure shows up only as a ClassCastException at invoke time.
     */
    public ScreenContentLambda9(Object subject, Function0 callback, Object target, Object detail, Object extra, int changed, int defaults, byte kind) {
        this.kind = kind;
        this.subject = subject;
        this.callback = callback;
        this.target = target;
        this.detail = detail;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }
}

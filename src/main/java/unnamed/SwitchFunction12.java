/*
 * One Function1 implementation stands in for many small functions. The byte id fixed at
 * construction picks a case, and invoke casts its single argument to the type that case expects.
 * It then either forwards the argument to a static helper and returns that helper's result, or
 * runs a short inline body and returns Unit.INSTANCE. An argument of the wrong type fails with
 * ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao_Impl;
import io.github.dalbetor.relay.data.backup.BackupManager;
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData;
import io.github.dalbetor.relay.engine.model.Sender;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenKt;
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenKt;
import io.github.dalbetor.relay.xp.hook.code.action.impl.AutoInputAction;
import io.github.dalbetor.smscode.runtime.common.backup.BackupDatabaseHooks;
import io.github.dalbetor.smscode.runtime.verification.AutoInputActionHelper;
import io.github.dalbetor.smscode.runtime.verification.AutoInputBlockedPackageHelper;
import io.github.dalbetor.uikit.surface.AppControlsKt;
import io.github.dalbetor.uikit.surface.AppDropdownFieldKt;
import io.github.dalbetor.uikit.surface.AppSwipeToDismissKt;
import io.github.dalbetor.uikit.surface.AppSwipeToDismissState;
import io.github.dalbetor.uikit.surface.AppSwipeToDismissValue;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class SwitchFunction12 implements Function1 {
    /**
     * Selects the branch taken in invoke; ids 0 to 28 have their own case and every other value
     * falls to default.
     */
    public final byte id;

    public SwitchFunction12(byte b) {
        this.id = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return AppConfigViewModel.b((String) obj);
            case 1:
                return AppConfigViewModel.d((String) obj);
            case 2:
                return AppControlsKt.y((TextFieldResult) obj);
            case 3:
                return AppControlsKt.K((TextFieldResult) obj);
            case 4:
                return AppControlsKt.t((List) obj);
            case 5:
                return AppDropdownFieldKt.p((String) obj);
            case 6:
                return AppInfoDao_Impl.h((SmsMessageRow) obj);
            case 7:
                return AppInfoDao_Impl.k((SmsMessageRow) obj);
            case 8:
                return AppInfoDao_Impl.g((SmsMessageRow) obj);
            case 9:
                return AppInfoDao_Impl.e((SmsMessageRow) obj);
            case 10:
                return AppInfoDao_Impl.d((SmsMessageRow) obj);
            case 11:
                return AppNotifySenderBindingScreenKt.h((Sender) obj);
            case 12:
                return AppSwipeToDismissKt.l((AppSwipeToDismissValue) obj);
            case 13:
                return AppSwipeToDismissState.a((AppSwipeToDismissValue) obj);
            case 14:
                // Returns the argument itself after the cast, so this case only checks that the
                // argument is a PainterState.
                return (PainterState) obj;
            case 15:
                return AutoInputAction.c((String) obj);
            case 16:
                return AutoInputActionHelper.b((Context) obj);
            case 17:
                return AutoInputActionHelper.a((Context) obj);
            case 18:
                return AutoInputBlockedPackageHelper.b((String) obj);
            case 19:
                return BackupDatabaseHooks.a((Context) obj);
            case 20:
                return BackupDatabaseHooks.b((Context) obj);
            case 21:
                return BackupDatabaseHooks.c((Context) obj);
            case 22:
                return BackupManager.a((Context) obj);
            case 23:
                return BackupManager.b((Context) obj);
            case 24:
                // The upper 32 bits of getPackedSize are read as an int and widened to float. That
                // value is passed to i with SurfaceBox.endValue, then 0 with
                // SurfaceBox.startValue, in that order; an upper half of 1080 gives 1080.0f.
                d22 drawBehind = (d22) obj;
                float width = (int) (drawBehind.f().getPackedSize() >> 32);
                drawBehind.i(SurfaceBox.endValue, width);
                drawBehind.i(SurfaceBox.startValue, 0.0f);
                return Unit.INSTANCE;
            case 25:
                // Same steps as case 24, writing SwipeEdges.endValue and SwipeEdges.startValue
                // instead.
                d22 drawWithContent = (d22) obj;
                float width2 = (int) (drawWithContent.f().getPackedSize() >> 32);
                drawWithContent.i(SwipeEdges.endValue, width2);
                drawWithContent.i(SwipeEdges.startValue, 0.0f);
                return Unit.INSTANCE;
            case 26:
                // The cast is the only work done here: an argument that is not a TextFieldResult
                // throws, and any other returns Unit.
                TextFieldResult errorAfterInsertion = (TextFieldResult) obj;
                return Unit.INSTANCE;
            case 27:
                // The KClass is passed unchanged to kn1.a, and that result is returned.
                KClass<?> kClass = (KClass) obj;
                return kn1.a(kClass);
            case 28:
                return BlacklistHitListScreenKt.o((ReadSmsBlacklistHitData) obj);
            // Every id outside 0..28, such as 29 or -1, lands here. The argument is cast through
            // vf0 to BitmapLayer and released, and Unit is returned because Function1 must return
            // a value.
            default:
                ((BitmapLayer) ((vf0) obj)).release();
                return Unit.INSTANCE;
        }
    }
}

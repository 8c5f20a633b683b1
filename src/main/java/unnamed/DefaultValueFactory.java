/*
 * Produces a default value chosen by the kind byte each time invoke runs. Some kinds build a new
 * object per call and others return a shared instance or the result of a factory function. Kinds
 * 6, 7, 17 and 27, and any kind outside 0-28, return null.
 */
package unnamed;

import android.graphics.PathMeasure;

import io.github.dalbetor.relay.ui.home.overview.OverviewScreenKt;
import io.github.dalbetor.relay.ui.nav.OverviewRoute;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.relay.xp.helper.ModuleConflictArbiter;
import io.github.dalbetor.xposed.MethodHookParam;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;

public final class DefaultValueFactory implements Function0 {
    /**
     * The value is chosen by invoke's switch; values outside 0-28 fall to the default branch.
     */
    public final byte kind;

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 4, 5, 8, 11, 12, 19, 20 and 26 create a new object on every call, so a caller
        // that needs one shared value must keep the first result.
        switch (kind) {
            case 0:
                return Boolean.FALSE;
            case 1:
                // All color arguments are 0L and the final two are -1 and 65535. The scheme is
                // wrapped with a fresh ColorSpec and NavSpec and the shared SpringSpecs instance.
                return new MiuixThemeHolder(
                        ColorSchemeResolver.createColorScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                                -1, 65535),
                        new ColorSpec(),
                        new NavSpec(),
                        SpringSpecs.INSTANCE);
            case 2:
                return MatrixConfigFormKt.matrixConfigDefault();
            case 3:
                return MethodHookParam.create();
            case 4:
                return new StateContainer();
            case 5:
                return new StateContainer();
            case 6:
            case 7:
                return null;
            case 8:
                // A fresh random UUID is produced per call.
                return UUID.randomUUID();
            case 9:
                return ModuleConflictArbiter.create();
            case 10:
                return MonthBasedDateTimeUnitSerializer.a();
            case 11:
                return new SavedEntries();
            case 12: {
                // Registers exactly one initializer, a HexByteMapper with selector 9, under the
                // Kotlin class of SavedStateHandleViewModel, then builds the registry.
                InitializerRegistry registry = new InitializerRegistry((byte) 0);
                HexByteMapper mapper = new HexByteMapper((byte) 9);
                registry.addInitializer(Reflection.getOrCreateKotlinClass(SavedStateHandleViewModel.class), mapper);
                return registry.build();
            }
            case 13:
                return LabelStyle.IconAndText;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return null;
            case 18:
                return SharedDefault.INSTANCE;
            case 19:
                return new EmptyState();
            case 20:
                return new BlankState();
            case 21:
                return OverviewRoute.createSerializer();
            case 22:
                return OverviewScreenKt.emptyAction();
            case 23:
                return OverviewScreenKt.noOpCardAction();
            case 24:
                return OverviewScreenKt.noOpAction();
            case 25:
                return OverviewScreenKt.createBooleanState();
            case 26:
                return new PathMeasureHolder(new PathMeasure());
            case 27:
                return null;
            case 28:
                // Returns the coroutine IO dispatcher rather than creating one.
                return Dispatchers.getIO();
            default:
                return null;
        }
    }
}

/*
 * A no-argument supplier whose kind picks one of 30 fixed results: a set of text styles, no-op
 * preview objects, serializers, clock readings, constants, or a disk cache description sized from
 * the volume that holds it. Kinds 29 and above and any negative kind fall to the default branch.
 */
package unnamed;

import android.os.StatFs;

import io.github.dalbetor.relay.ui.home.settings.ThemeSettingsMiuixKt;
import io.github.dalbetor.relay.ui.home.settings.ThemeSettingsPageKt;
import io.github.dalbetor.relay.ui.nav.ThemeSettingsRoute;
import io.github.dalbetor.relay.ui.nav.VerificationSettingsRoute;
import io.github.dalbetor.smscode.runtime.common.sms.TtlValueCache;
import io.github.dalbetor.smscode.runtime.contract.update.UpgradeInfo;
import io.github.dalbetor.uikit.preference.UrlSourceSettingsScreenKt;
import io.github.dalbetor.uikit.state.TimedValueCache;
import io.github.dalbetor.uikit.theme.UiKitStyleKt;
import io.github.dalbetor.xposed.logging.VerboseLogEnableTracker;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import kotlinx.datetime.UtcOffsetJvmKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.internal.format.parser.TimeZoneParserOperation;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;

public final class ValueSupplier implements Function0 {
    public final byte kind;

    public ValueSupplier(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Fourteen styles are built on every call. They differ in the value passed to
                // toPackedInt, and only the second and tenth set a further field, each with its
                // own final argument.
                return new TextStyles(new TextStyle(0L, GlobalLongRef.toPackedInt(17), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(17), null, 0L, 0, 0, GlobalLongRef.packFloatInto(8589934592L, 1.2F), 16646141), new TextStyle(0L, GlobalLongRef.toPackedInt(16), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(14), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(17), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(13), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(11), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(17), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(16), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(14), FontWeights.emphasis, 0L, 0, 0, 0L, 16777209), new TextStyle(0L, GlobalLongRef.toPackedInt(32), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(24), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(20), null, 0L, 0, 0, 0L, 16777213), new TextStyle(0L, GlobalLongRef.toPackedInt(18), null, 0L, 0, 0, 0L, 16777213));
            case 1:
                // Kind 1 yields null, so callers must accept a null result.
                return null;
            case 2:
                return ThemeSettingsMiuixKt.noopThemeSettingsMiuixPreview();
            case 3:
                return ThemeSettingsPageKt.noOpSection();
            case 4:
                return ThemeSettingsPageKt.noOpGroup();
            case 5:
                return ThemeSettingsPageKt.noOpHeader();
            case 6:
                return ThemeSettingsRoute.createSerializer();
            case 7:
                return TimeBasedDateTimeUnitSerializer.b();
            case 8:
                return TimeZoneParserOperation.a();
            case 9:
                return TimedValueCache.currentTimeMillis();
            case 10:
                // The first argument is the negative of Float.MAX_VALUE, the lowest finite float.
                return new ToggleableState(-3.4028235E38F, 0.0F, 0.0F);
            case 11:
                // Kinds 11 and 12 give the same result.
                return Boolean.TRUE;
            case 12:
                return Boolean.TRUE;
            case 13:
                return TtlValueCache.elapsedRealtimeMillis();
            case 14:
                return new ColorSpec();
            case 15:
                return UiKitStyleKt.defaultUiKitStyle();
            case 16:
                return UpgradeInfo.createFieldSerializer();
            case 17:
                return UpgradeInfo.createSerializer();
            case 18:
                return UrlSourceSettingsScreenKt.createEmptyStringState();
            case 19:
                return UrlSourceSettingsScreenKt.createSavingState();
            case 20:
                return UtcOffsetFormatKt.t();
            case 21:
                return UtcOffsetFormatKt.g();
            case 22:
                return UtcOffsetFormatKt.p();
            case 23:
                return UtcOffsetJvmKt.a();
            case 24:
                return UtcOffsetJvmKt.b();
            case 25:
                return UtcOffsetJvmKt.c();
            case 26: {
                IoDispatcher dispatcher = WebViewDiffChecker.dispatcher;
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                // The cache directory is a fixed child of the base directory and is created if
                // absent. The mkdir result is not checked, so an existing directory does not stop
                // the call.
                StoragePath directory = WebViewDiffChecker.baseDirectory.resolve("coil3_disk_cache");
                // Fallback size, used when reading the volume fails.
                long maxSize = 10485760L;
                try {
                    // Any exception while creating the directory or reading StatFs leaves maxSize
                    // at the 10485760 fallback instead of failing the call.
                    File file = directory.toFile();
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs stats = new StatFs(absolutePath);
                    // Block size times block count is the volume's total size in bytes. At 4 GiB,
                    // two percent is 85899345, which is kept; at 64 GiB it is about 1.37 billion
                    // and is cut to 262144000; at 256 MiB it is 5368709 and is raised to 10485760.
                    long blockCount = stats.getBlockCountLong();
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSize = RangesKt.coerceIn((long) (0.02d * (stats.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
                } catch (Exception ignored) {
                }
                return new DiskCacheSpec(dispatcher, directory, context, maxSize);
            }
            case 27:
                return Unit.INSTANCE;
            case 28:
                return VerboseLogEnableTracker.initialState();
            default:
                // Kind 29 and above, and any negative kind, return this serializer.
                return VerificationSettingsRoute.createSerializer();
        }
    }
}

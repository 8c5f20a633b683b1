/*
 * A Function0 whose invoke returns one value or factory result chosen by the kind byte fixed at
 * construction. Kinds cover a centered offset delegate, Unit, serializers from the rule catalog,
 * document and snapshot classes, no-op preview callbacks, spacing and blur defaults, an alpha
 * shader built from raw bytes, zero offsets and null; kind 20 always throws and any unlisted kind,
 * negative ones included, returns NoOp.DEFAULT.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import io.github.dalbetor.relay.contract.model.SnapshotRule;
import io.github.dalbetor.relay.ui.home.settings.StartupPermissionPromptKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreenMiuixKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleListScreenMiuixKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt;
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleCatalogIndex;
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleDocument;
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleSetDocument;
import io.github.dalbetor.uikit.theme.SpacingKt;
import io.github.dalbetor.uikit.theme.SurfaceBlurKt;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderFactory
        implements Function0 {

    public final byte kind;

    /**
     * kindMask is stored unchecked; values with no case fall to the default branch.
     */
    public ProviderFactory(byte kindMask) {
        this.kind = kindMask;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached between calls, so cases 0, 18, 23, 27 and 28 build new objects on
        // every invoke.
        switch (kind) {
            case 0: {
                // Both coordinates are 0.5f, packed into one long and wrapped as an OffsetValue
                // alongside Dispatchers2.defaultValue.
                long packedOffset = OffsetFactory.packOffset(0.5f, 0.5f);
                return new DelegateValue(
                        new OffsetValue(packedOffset),
                        Dispatchers2.defaultValue,
                        null,
                        12
                );
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                return SmsCodeRuleCatalogIndex.filesSerializer();
            }
            case 3: {
                return SmsCodeRuleDocument.lazySerializer();
            }
            case 4: {
                return SmsCodeRuleDocument.lazyChildSerializer();
            }
            case 5: {
                return SmsCodeRuleEditorScreenMiuixKt.previewEmptyCallback();
            }
            case 6: {
                return SmsCodeRuleEditorScreenMiuixKt.previewEmptyAction();
            }
            case 7: {
                return SmsCodeRuleListScreenMiuixKt.previewNoOpFourth();
            }
            case 8: {
                return SmsCodeRuleListScreenMiuixKt.previewNoOpFirst();
            }
            case 9: {
                return SmsCodeRuleListScreenMiuixKt.previewNoOpThird();
            }
            case 10: {
                return SmsCodeRuleListScreenMiuixKt.previewNoOpSecond();
            }
            case 11: {
                return SmsCodeRuleScreensKt.previewNoOpAction();
            }
            case 12: {
                return SmsCodeRuleScreensKt.previewNoOpCallback();
            }
            case 13: {
                return SmsCodeRuleScreensKt.previewNoOpHandler();
            }
            case 14: {
                return SmsCodeRuleSetDocument.lazySerializer();
            }
            case 15: {
                return SnapshotRule.senderListSerializer();
            }
            case 16: {
                return SpacingKt.defaultSpacing();
            }
            case 17: {
                return SpacingKt.defaultLayoutScale();
            }
            case 18: {
                // LazyBytes.data must hold at least 512 × 512 = 262144 bytes, one per ALPHA_8
                // pixel, or copyPixelsFromBuffer throws.
                byte[] bytes = (byte[]) LazyBytes.data.getValue();

                // 512x512 alpha-only bitmap filled from the raw bytes.
                Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ALPHA_8);

                // wrap shares the array without copying, starting at position 0.
                ByteBuffer buffer = ByteBuffer.wrap(bytes);

                bitmap.copyPixelsFromBuffer(buffer);

                BitmapWrapper bitmapWrapper = new BitmapWrapper(bitmap);

                // The bitmap passes through BitmapWrapper and BitmapLoader.asBitmap, and that
                // result is what the shader samples.
                bitmap = BitmapLoader.asBitmap(bitmapWrapper);

                // CLAMP on both axes repeats edge pixels outside the 512-pixel bounds instead of
                // tiling.
                BitmapShader bitmapShader = new BitmapShader(
                        bitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                );

                // prepareShader runs only when ApiGate.isSupported() is true; otherwise the shader
                // is returned as built.
                if (ApiGate.isSupported()) {
                    ShaderUtils.prepareShader(bitmapShader);
                }

                return bitmapShader;
            }
            case 19: {
                return StartupPermissionPromptKt.emptyAction();
            }
            case 20: {
                // Kind 20 never yields a value: each call throws what ErrorFactory.create returns.
                throw ErrorFactory.create("Unexpected call to default provider");
            }
            case 21: {
                return SurfaceBlurKt.defaultSurfaceBlurState();
            }
            case 22: {
                return io.github.dalbetor.uikit.surface.SurfaceBlurKt.glassSampleEffect();
            }
            case 23: {
                return new AnchorConfig(0.0f);
            }
            // Kinds 24 and 25 share one branch and both return null.
            case 24:
            case 25: {
                return null;
            }
            case 26: {
                return DelegateFactory.DEFAULT;
            }
            case 27: {
                return new PackedOffset(0L);
            }
            case 28: {
                return new PackedOffset(0L);
            }
            default: {
                return NoOp.DEFAULT;
            }
        }
    }
}

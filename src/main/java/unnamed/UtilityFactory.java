package unnamed;

import android.content.Context;
import android.graphics.RenderEffect;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.logging.Level;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UtilityFactory {
    public final byte index;

    public UtilityFactory(byte b) {
        this.index = b;
    }

    public static final void provideSignInState(ChangeHandlerHolder changeHandlerHolder, UiComposer composer, int i) {
        changeHandlerHolder.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1112598792);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composerImpl.changed(false) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerImpl.changed(changeHandlerHolder) ? 32 : 16;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Object rememberedValue = composerImpl.rememberedValue();
            SlotMarker empty = ComposerConstants.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = MutableStateFactory.mutableStateOf(null);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            SettingsStateCell settingsStateCell = (SettingsStateCell) rememberedValue;
            Boolean bool = Boolean.FALSE;
            int holderBits = dirty & 112;
            boolean effectChanged = (holderBits == 32) | ((dirty & 14) == 4);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (effectChanged || rememberedValue2 == empty) {
                rememberedValue2 = new ProcessingLambda(settingsStateCell, changeHandlerHolder, null, (byte) 3);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            EffectRunner.runEffect(bool, changeHandlerHolder, (Function2) rememberedValue2, composerImpl);
            boolean callbackChanged = holderBits == 32;
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (callbackChanged || rememberedValue3 == empty) {
                rememberedValue3 = new SettingsCallback(settingsStateCell, changeHandlerHolder, (byte) 0);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            EffectRunner.runSideEffect(changeHandlerHolder, (Function1) rememberedValue3, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScopeHandle endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecomposeBlock(changeHandlerHolder, i, (byte) 1);
        }
    }

    public static final RenderEffectSource chainEffects(RenderEffectSource inner, RenderEffectSource outer) {
        if (inner != null) {
            RenderEffect createChainEffect = RenderEffect.createChainEffect(outer.toRenderEffect(), inner.toRenderEffect());
            createChainEffect.getClass();
            return new RenderEffectWrapper(createChainEffect);
        }
        return outer;
    }

    public static final RenderEffectWrapper createShaderEffect(ShaderHolder shaderHolder, String str) {
        shaderHolder.getClass();
        RenderEffect createRuntimeShaderEffect = RenderEffect.createRuntimeShaderEffect(((RuntimeShaderHolder) shaderHolder).shader, str);
        createRuntimeShaderEffect.getClass();
        return new RenderEffectWrapper(createRuntimeShaderEffect);
    }

    // Keeps the part after the last '.' or '$' of long names and caps the result at 23 characters.
    public static String truncateTag(String str) {
        char c;
        if (str.length() > 23) {
            int length = str.length();
            int i = length - 1;
            while (true) {
                if (i < 0) {
                    break;
                }
                c = str.charAt(i);
                if (c == '.' || c == '$') {
                    break;
                }
                i--;
            }
            str = str.substring(i + 1);
        }
        String concat = "".concat(str);
        return concat.substring(0, Math.min(concat.length(), 23));
    }

    public static int toAndroidPriority(Level level) {
        int intValue = level.intValue();
        return intValue >= Level.SEVERE.intValue() ? 6 : intValue >= Level.WARNING.intValue() ? 5 : intValue >= Level.INFO.intValue() ? 4 : intValue >= Level.FINE.intValue() ? 3 : 2;
    }

    public final ServiceClient buildClient(Context context, Looper looper, ClientConfig clientConfig, Object obj, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        switch (this.index) {
            case 0:
                SignInConfig signInConfig = (SignInConfig) obj;
                clientConfig.getClass();
                Integer num = (Integer) clientConfig.sessionId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                if (num != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", num.intValue());
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInServiceClient(context, looper, clientConfig, bundle, connectionListener, failureListener);
            case 1:
                throw BuilderAppendHelper.createException(obj);
            case 2:
                TelemetryOptions telemetryOptions = (TelemetryOptions) obj;
                return new TelemetryServiceClient(context, looper, clientConfig, telemetryOptions, (ConnectionHandlers) connectionListener, (ConnectionHandlers) failureListener);
            case 3:
                GenericOptions genericOptions = (GenericOptions) obj;
                return new ModuleServiceClient(context, looper, 308, clientConfig, (ConnectionHandlers) connectionListener, (ConnectionHandlers) failureListener);
            case 4:
                ClientOptions clientOptions = (ClientOptions) obj;
                return new OptionsServiceClient(context, looper, clientConfig, clientOptions, (ConnectionHandlers) connectionListener, (ConnectionHandlers) failureListener);
            case 5:
                GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
                return new GoogleSignInServiceClient(context, looper, clientConfig, googleSignInOptions, (ConnectionHandlers) connectionListener, (ConnectionHandlers) failureListener);
            case 6:
                GenericOptions genericOptions2 = (GenericOptions) obj;
                return new BasicServiceClient(context, looper, 51, clientConfig, connectionListener, failureListener);
            default:
                ConnectionHandlers callbacks = (ConnectionHandlers) connectionListener;
                ConnectionHandlers failureHandlers = (ConnectionHandlers) failureListener;
                throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
}

/*
 * Adapts one stored delegate to whichever callback interface the caller uses. Each interface
 * method casts delegate to the type its role needs and either forwards to a helper or invokes the
 * delegate directly. No method reads $$id, so an instance must only be called through the method
 * that matches its delegate; any other method throws ClassCastException on the cast. The roles
 * cover observer registration, log forwarding, value consumption, proxy authentication, key
 * retrieval, database helper creation, component construction, task completion, shared-element
 * readiness and package name resolution.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.SharedElementCallback;

import io.github.dalbetor.relay.backup.webdav.AesGcmWebDavConfigCipher;
import io.github.dalbetor.relay.net.HttpClientConfigProxyKt;
import io.github.dalbetor.relay.net.ProxyConfig;
import io.github.dalbetor.relay.security.AesGcmKeyProvider;
import io.github.dalbetor.smscode.runtime.common.sms.SmsCodeFacade;
import io.github.dalbetor.smscode.runtime.common.sms.SmsPackageLabelResolver;
import io.github.dalbetor.smscode.runtime.verification.VerificationLogSink;
import io.github.dalbetor.smscode.runtime.verification.VerificationLogSinkHolder;
import io.github.dalbetor.xposed.logging.LogEvent;
import io.github.dalbetor.xposed.logging.LogSink;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;

import javax.crypto.SecretKey;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

// One class serving several single-method interfaces; $$id tells which role an instance was created for.
public final class DelegatingAdapter implements SharedElementCallback.OnSharedElementsReadyListener, ValueConsumer, AesGcmKeyProvider, ComponentCreator, RouteAuthenticator, SmsPackageLabelResolver, TaskCompletionCallback, LogSink, OpenHelperFactory {
   public final byte $$id;
   /**
    * Its runtime type differs by role, for example a Context, ProxyConfig, CompletableDeferred or
    * QualifiedKey.
    */
   public final Object delegate;

   public DelegatingAdapter(Object delegate, byte id) {
      this.$$id = id;
      this.delegate = delegate;
   }

   /**
    * Reads and reassigns SnapshotObservers.observers within a single hold of
    * SnapshotObservers.lock, so no other caller holding that lock can step in between the read and
    * the write.
    */
   public final void updateObservers() {
      Function2 observer = (Function2) this.delegate;
      synchronized (SnapshotObservers.lock) {
         SnapshotObservers.observers = CollectionsKt.r(SnapshotObservers.observers, observer);
      }
   }

   @Override
   public final void append(LogEvent event) {
      VerificationLogSinkHolder.forward((VerificationLogSink) this.delegate, event);
   }

   /**
    * The value is taken from the delegate cell on each call, so a Function1 swapped into the cell
    * is used from the next call on.
    */
   @Override
   public final void accept(Object value) {
      ((Function1) ((SettingsStateCell) this.delegate).getValue()).invoke(value);
   }

   /**
    * The route and response are handed, together with the proxy settings, to the proxy
    * authenticator helper.
    */
   @Override
   public final HttpRequest createClient(ProxyRoute route, HttpResponse response) {
      return HttpClientConfigProxyKt.proxyAuthenticator((ProxyConfig) this.delegate, route, response);
   }

   /**
    * Any key store or crypto exception from the cipher's key lookup propagates unchanged to the
    * caller.
    */
   @Override
   public final SecretKey getOrCreate() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
      return AesGcmWebDavConfigCipher.getOrCreateKey((AesGcmWebDavConfigCipher) this.delegate);
   }

   @Override
   public final OpenHelper buildDatabase(OpenHelperConfig config) {
      Context context = (Context) this.delegate;
      String name = (String) config.name;
      OpenHelperCallback callback = (OpenHelperCallback) config.callback;
      // A null or empty name leads to throwIllegalArgument with the no-backup-directory message;
      // only a non-empty name builds a DatabaseConfig.
      if (name != null && name.length() != 0) {
         return new DatabaseConfig(context, name, callback, true, true);
      }

      CoreServiceHub.throwIllegalArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
      return null;
   }

   @Override
   public final Object createComponent(ComponentLookup lookup) {
      // The delegate is the qualifier used to look up the Executor, so each adapter instance can
      // select a different executor.
      QualifiedKey executorKey = (QualifiedKey) this.delegate;
      // Gathers the Context, the managed instance's key, every FeatureFlagProvider entry, a
      // provider for UserAgentSource rather than an instance, and the qualified executor.
      return new HeartbeatTracker((Context) lookup.get(Context.class), ((ManagedInstance) lookup.get(ManagedInstance.class)).getKey(), lookup.getAll(QualifiedKey.of(FeatureFlagProvider.class)), lookup.getProvider(UserAgentSource.class), (Executor) lookup.getQualified(executorKey));
   }

   @Override
   public final void onComplete(PendingTask task) {
      // Hands the stored deferred and the finished task to TasksKt.c.
      TasksKt.c((CompletableDeferred) this.delegate, task);
   }

   /**
    * Forwards directly to the platform listener held as the delegate.
    */
   @Override
   public final void onSharedElementsReady() {
      ((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.delegate).onSharedElementsReady();
   }

   @Override
   public final String resolvePackageName(Context context, String packageName) {
      return SmsCodeFacade.resolvePackageNameForFacade((SmsCodeFacade) this.delegate, context, packageName);
   }
}

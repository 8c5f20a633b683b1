/*
 * Supplies Android-specific TLS and resource-tracking behaviour. At construction it keeps, in
 * priority order, only the socket adapters that report themselves supported, and
 * configureTlsSocket and selectProtocol both hand a socket to the first kept adapter that claims
 * it. Trust handling prefers an AndroidChainCleaner built on X509TrustManagerExtensions and falls
 * back to indexing the trust manager's accepted issuers. On API 37 and later, an ECH rejection
 * becomes retry info holding the server's public hostname and retry config. From API 30, close
 * guards use the platform CloseGuard; below that they defer to the base class.
 */
package unnamed;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.net.ssl.EchConfigList;
import android.os.Build;
import android.os.StrictMode;
import android.util.CloseGuard;

import java.io.EOFException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class AndroidPlatformSupport extends PlatformBase implements ContextAware {
    public static final boolean isAtLeastApi29 = Build.VERSION.SDK_INT >= 29;
    public Context context;
    public final ArrayList providers;

    public AndroidPlatformSupport() {
        int sdk = Build.VERSION.SDK_INT;
        // Candidates are listed in priority order: the API 37 adapter, the API 29 adapter, then
        // the three provider-backed adapters. listOfNotNull drops the null slots on older devices,
        // so on API 30 four candidates reach the support check.
        Iterable candidates = CollectionsKt.listOfNotNull(new TlsSocketAdapter[]{
                sdk >= 37 ? new AndroidTlsAdapter((byte) 1) : null,
                sdk >= 29 ? new AndroidTlsAdapter((byte) 0) : null,
                new DelegatingSocketAdapter(PrimaryTlsProvider.factory),
                new DelegatingSocketAdapter(SecondaryTlsProvider.factory),
                new DelegatingSocketAdapter(FallbackTlsProvider.factory)});
        ArrayList list = new ArrayList<>();
        // Filtering once here means the per-socket lookups below never see unsupported adapters,
        // and list order keeps the priority set above.
        for (Object candidate : candidates) {
            if (((TlsSocketAdapter) candidate).isSupported()) {
                list.add(candidate);
            }
        }
        providers = list;
    }

    @Override
   public final Context getContext() {
      return this.context;
   }

   @Override
   public final ChainCleaner buildTrustRootIndex(X509TrustManager trustManager) {
      AndroidChainCleaner cleaner = null;
      X509TrustManagerExtensions extensions = null;

      // The extensions constructor can reject a trust manager with IllegalArgumentException; that
      // leaves extensions null, so the issuer-index path below runs instead.
      try {
         extensions = new X509TrustManagerExtensions(trustManager);
      } catch (IllegalArgumentException e) {
         // Trust manager not supported by the extensions API
      }

      if (extensions != null) {
         cleaner = new AndroidChainCleaner(trustManager, extensions);
      }

      if (cleaner != null) {
         return cleaner;
      }

      // Only reached when the extensions path failed; the StrictMode note flags the issuer scan as
      // a slow call.
      StrictMode.noteSlowCall("buildTrustRootIndex");
      X509Certificate[] acceptedIssuers = trustManager.getAcceptedIssuers();
      // Arrays.copyOf gives the index its own array rather than the one getAcceptedIssuers
      // returned.
      X509Certificate[] certificates = Arrays.copyOf(acceptedIssuers, acceptedIssuers.length);
      CertificateIndex index = new CertificateIndex(certificates);
      return new BasicChainCleaner(index);
   }

   @Override
   public final EchRetryInfo parseEchRetryConfig(SSLException exception) {
      // Only API 37 and later exposes ECH rejection details; any other exception, or an older
      // device, yields null.
      if (Build.VERSION.SDK_INT >= 37 && EchExceptions.isEchRejected(exception)) {
         String publicHostname = EchExceptions.asEchRejection(exception).getPublicHostname();
         if (publicHostname != null) {
            Regex pattern = EchRetryInfo.hostPattern;
            EchConfigList retryConfigList = EchExceptions.asEchRejection(exception).getRetryConfigList();
            byte[] bytes;
            ByteSequence retryConfig;
            // A missing retry config list, or one whose bytes are null, leaves retryConfig null,
            // but retry info can still be returned with just the hostname.
            if (retryConfigList != null && (bytes = retryConfigList.toBytes()) != null) {
               ByteSequence empty = ByteSequence.EMPTY;
               retryConfig = ByteSequences.fromBytes(bytes);
            } else {
               retryConfig = null;
            }

            String host = HostNames.toCanonicalHost(publicHostname);
            // The hostname is accepted only if it canonicalizes, does not match ipAddressPattern
            // and does not match EchRetryInfo.hostPattern. The returned info carries the original
            // publicHostname, not the canonical form.
            if (host != null && !HostNames.ipAddressPattern.matches(host) && !EchRetryInfo.hostPattern.matches(host)) {
               return new EchRetryInfo(retryConfig, publicHostname);
            }
         }
      }

      return null;
   }

   @Override
   public final void configureTlsSocket(SSLSocket socket, String host, List protocols, ByteSequence config) throws EOFException {
      ArrayList adapters = this.providers;
      int size = adapters.size();
      int index = 0;

      Object match;
      // Linear search for the first adapter whose matchesSocket accepts the socket, so earlier
      // entries win when several match; with no match the socket is left unconfigured.
      while (true) {
         if (index >= size) {
            match = null;
            break;
         }

         Object candidate = adapters.get(index);
         TlsSocketAdapter adapter = (TlsSocketAdapter) candidate;
         boolean matches;
         if (adapter.matchesSocket(socket)) {
            matches = true;
         } else {
            matches = false;
         }

         if (matches) {
            match = candidate;
            break;
         }

         ++index;
      }

      TlsSocketAdapter selected = (TlsSocketAdapter) match;
      if (selected != null) {
         selected.configure(socket, host, protocols, config);
      }

   }

   @Override
   public final String selectProtocol(SSLSocket socket) {
      // Same first-match search as configureTlsSocket, so a socket is queried through the adapter
      // that configured it as long as the list and the matchesSocket results stay the same.
      ArrayList adapters = this.providers;
      int size = adapters.size();
      int index = 0;

      Object match;
      while (true) {
         if (index >= size) {
            match = null;
            break;
         }

         Object candidate = adapters.get(index);
         TlsSocketAdapter adapter = (TlsSocketAdapter) candidate;
         boolean matches;
         if (adapter.matchesSocket(socket)) {
            matches = true;
         } else {
            matches = false;
         }

         if (matches) {
            match = candidate;
            break;
         }

         ++index;
      }

      TlsSocketAdapter selected = (TlsSocketAdapter) match;
      // Null when no adapter claims the socket.
      return selected != null ? selected.selectedProtocol(socket) : null;
   }

   @Override
   public final void setContext(Context context) {
      this.context = context;
   }

   @Override
   public final Object createCloseGuard() {
      Object guard;
      // android.util.CloseGuard is public API from API 30; the guard is opened at once, with the
      // text naming the call expected to close it.
      if (Build.VERSION.SDK_INT >= 30) {
         guard = new CloseGuard();
         CloseGuard closeGuard = (CloseGuard) guard;
         closeGuard.open("response.body().close()");
      } else {
         guard = super.createCloseGuard();
      }

      return guard;
   }

   @Override
   public final void warnIfOpen2(Object guard, String message) {
      // The cast assumes the guard came from createCloseGuard on the same SDK level, which
      // produces a CloseGuard from API 30 up.
      if (Build.VERSION.SDK_INT >= 30) {
         ((CloseGuard) guard).warnIfOpen();
      } else {
         super.warnIfOpen2(guard, message);
      }

   }
}

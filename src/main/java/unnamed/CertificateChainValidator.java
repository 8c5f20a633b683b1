/*
 * Checks a server's certificate chain through Android's X509TrustManagerExtensions and returns the
 * chain it produces. A failed check becomes an SSLPeerUnverifiedException, which wraps the
 * original CertificateException as its cause. That exception is thrown unchecked through rethrow.
 * Equality and hashing both depend only on the identity of the wrapped trust manager.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class CertificateChainValidator extends CertificateChainVerifier {
    public final X509TrustManagerExtensions trustExtensions;
    public final X509TrustManager trustManager;

    public CertificateChainValidator(final X509TrustManager trustManager, final X509TrustManagerExtensions trustExtensions) {
        this.trustManager = trustManager;
        this.trustExtensions = trustExtensions;
    }

    @Override
    public final List checkServerTrusted(final String s, final List list) {
        // The chain is converted to an array because checkServerTrusted takes an X509Certificate
        // array, not a List.
        final X509Certificate[] array = (X509Certificate[]) list.toArray(new X509Certificate[0]);
        try {
            // The auth type is fixed to "RSA", and the caller's string s goes in as the host
            // argument.
            final List checkServerTrusted = this.trustExtensions.checkServerTrusted(array, "RSA", s);
            return checkServerTrusted;
        }
        catch (final CertificateException ex) {
            final SSLPeerUnverifiedException ex2 = new SSLPeerUnverifiedException(ex.getMessage());
            ex2.initCause(ex);
            // rethrow always throws, so the throw keyword here only satisfies the compiler's
            // return rule.
            throw rethrow(ex2);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // Uses reference comparison, so two validators are equal only when they wrap the same
        // trust manager instance.
        return o instanceof CertificateChainValidator && ((CertificateChainValidator)o).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash so that it stays consistent with the reference comparison in
        // equals.
        return System.identityHashCode(this.trustManager);
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Defers to a socket adapter that is created from the factory the first time a matching SSL socket
 * is seen, then reused for every later socket. TLS extension setup and protocol lookup go through
 * that delegate, and they do nothing or return null while no delegate exists.
 */
package unnamed;

import java.io.EOFException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory platform;

    public DelegatingSocketAdapter(SocketAdapterFactory factory) {
        this.platform = factory;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return this.platform.matchesSocket(sslSocket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String str, List list, ByteString byteString) throws EOFException {
        final SocketAdapter socketAdapter = getDelegate(sslSocket);
        if (socketAdapter != null) {
            socketAdapter.configureTlsExtensions(sslSocket, str, list, byteString);
        }
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter socketAdapter = getDelegate(sslSocket);
        return socketAdapter != null ? socketAdapter.getSelectedProtocol(sslSocket) : null;
    }

    /**
     * Synchronized so that concurrent first calls create at most one delegate; a non-matching
     * socket leaves the field null, and a later matching socket can still create it.
     */
    public final synchronized SocketAdapter getDelegate(SSLSocket sslSocket) {
        if (this.delegate == null && this.platform.matchesSocket(sslSocket)) {
            this.delegate = this.platform.create(sslSocket);
        }
        return this.delegate;
    }
}

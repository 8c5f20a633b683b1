/*
 * Mutable set of HTTP client settings whose constructor fills in the defaults. Redirects, retries
 * and keep-alive are on, and the system resolver, default socket factory, default connection
 * specs, protocols, hostname verifier and pin set are filled in. The interceptor lists are final
 * and start empty, so callers add to them rather than replace them. The dispatcher, proxy, proxy
 * selector, cookie jar and TLS fields stay null until assigned.
 */
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
    public CallDispatcher dispatcher;
    public Proxy proxy;
    public List protocols;
    public List connectionSpecs;
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public ViewModelProviderHelper routeDatabase = new ViewModelProviderHelper((byte) 2);
    public ErrorUtils retryPolicy;
    public ProxySelector proxySelector;
    public CookieStore cookieJar;
    public FlagValueProvider cache;
    public HostResolver dns;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    public PinSet pinnerOrCertificates;
    public AuthenticatorBase authenticator;
    public ConnectionPoolHolder connectionPool;
    public FeatureFlagProvider cookieHandler;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public boolean retryOnFailure;
    public int callTimeout;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public char pingInterval;
    public short minWebSocketMessageToCompress;
    public boolean keepAlive;
    public CertificateCheck certificatePinner;

    public HttpClientConfig() {
        TimeZone timeZone = TimeZones.ZONE;
        this.retryPolicy = new ErrorUtils((byte) 23);
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.cache = AuthenticatorBase.NONE;
        this.retryOnFailure = true;
        this.keepAlive = true;
        this.cookieHandler = FeatureFlagProvider.DEFAULT;
        this.dns = SystemResolver.INSTANCE;
        this.authenticator = AuthenticatorBase.NONE;
        PlatformHolder platform = PlatformHolder.INSTANCE;
        platform.getClass();
        SocketFactory socketFactory = SocketFactory.getDefault();
        // getClass throws a NullPointerException if the default factory is null, so a null never
        // reaches the field.
        socketFactory.getClass();
        this.socketFactory = socketFactory;
        this.connectionSpecs = HttpClientDefaults.CONNECTION_SPECS;
        this.protocols = HttpClientDefaults.PROTOCOLS;
        this.hostnameVerifier = HostVerifiers.DEFAULT;
        this.pinnerOrCertificates = PinSet.DEFAULT;
        // Connect, read and write timeouts default to 10000, while callTimeout stays 0.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.pingInterval = '\uea60';
        // minWebSocketMessageToCompress defaults to 1024; pingInterval is kept in a char field.
        this.minWebSocketMessageToCompress = 1024;
    }
}

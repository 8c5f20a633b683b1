/*
 * Wraps one delegate object that each method casts to a different type: a flag store when building
 * named flags with a fallback, or a source holder when get assembles an asynchronous request. get
 * chains futures so the raw request feeds a response future, whose result is mapped and then
 * passed to a completion callback, each step running on the background executor.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzom;

public final class FeatureFlagProvider2 implements ProviderSource {
    public final Object delegate;

    public FeatureFlagProvider2(Object delegate) {
        this.delegate = delegate;
    }

    public final FeatureFlag newRequest(String name, boolean fallback) {
        FlagStore store = (FlagStore) delegate;
        return new FeatureFlag(name, store, fallback);
    }

    @Override
    public final Object get() {
        SourceHolder sourceHolder = (SourceHolder) delegate;
        Executor backgroundExecutor = (Executor) sourceHolder.executorProvider.get();
        // Calling getClass fails fast with a NullPointerException if no executor was supplied.
        backgroundExecutor.getClass();
        ServiceProvider provider = (ServiceProvider) sourceHolder.serviceProvider.get();
        provider.getClass();
        ClientEndpoint endpoint = provider.endpoint;
        RequestOptionsBuilder options = RequestOptionsBuilder.create();
        options.transformer = new Transformer(endpoint, (byte) 24);
        options.interceptors = new InstallTag[]{InstallTags.DEFAULT};
        options.enabled = false;
        FutureHandle requestFuture = ServiceProvider.wrap(endpoint.buildRequest(0, options.build()));
        ResponseFuture response = new ResponseFuture(requestFuture, zzom.class, ExecutorHolder.INSTANCE);
        requestFuture.addListener(response, Listeners.wrapWith(backgroundExecutor, response));
        ResultMapper invokeTransformations = new ResultMapper(sourceHolder, (byte) 1);
        int defaultLimit = Constants.DEFAULT_LIMIT;
        MappedFuture mapped = new MappedFuture(response, invokeTransformations);
        response.addListener(mapped, Listeners.wrapWith(backgroundExecutor, mapped));
        CompletionCallback completionCallback = new CompletionCallback(mapped, (byte) 24);
        mapped.addListener(completionCallback, backgroundExecutor);
        // Callers receive the mapped future, not the raw request, so they see transformed results.
        return mapped;
    }
}

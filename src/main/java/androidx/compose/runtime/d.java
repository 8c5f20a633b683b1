package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import unnamed.ErrorContext;
import unnamed.MarkerContext;
import unnamed.ScopeExceptionHandler;
import unnamed.ScopeLifecycle;

public final class d implements CoroutineScope, ScopeLifecycle {
    // Marks a scope that was exited before its context was first requested.
    public static final MarkerContext v = new MarkerContext();
    public volatile CoroutineContext q;
    public final CoroutineContext c;
    public final EmptyCoroutineContext e;
    public final d p;

    public d(CoroutineContext c, EmptyCoroutineContext e) {
        this.c = c;
        this.e = e;
        p = this;
    }

    /**
     * If no context was requested yet, stores the marker so a later request gets an
     * already-cancelled job.
     */
    public final void a() {
        synchronized (p) {
            CoroutineContext scopeContext = this.q;
            if (scopeContext == null) {
                this.q = v;
            } else {
                JobKt.cancel(scopeContext, new ExitedCompositionCancellationException());
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void b() {
        a();
    }

    @Override
    public final void e() {
        a();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineContext coroutineContext;
        CoroutineContext coroutineExceptionHandler;

        coroutineContext = this.q;
        // The marker counts as unresolved here, so a scope exited early still yields a real
        // context rather than the marker itself.
        if (coroutineContext == null || coroutineContext == v) {
            // Built outside the lock; discarded if another thread stores a context first.
            ErrorContext parent = (ErrorContext) this.c.get(ErrorContext.Key);
            if (parent != null) {
                CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
                ScopeExceptionHandler handler = new ScopeExceptionHandler(key, parent, this);
                coroutineExceptionHandler = handler;
            } else {
                coroutineExceptionHandler = EmptyCoroutineContext.INSTANCE;
            }
            synchronized (p) {
                // Re-read under the lock, because another caller may have stored a context since
                // the unlocked check.
                coroutineContext = this.q;
                if (coroutineContext == null) {
                    coroutineContext = c;

                    // Child of the parent context's job, so cancelling the parent also cancels
                    // this scope.
                    Job job = JobKt.Job(coroutineContext.get(Job.Key));

                    coroutineContext = coroutineContext.plus(job)
                            .plus(e)
                            .plus(coroutineExceptionHandler);

                } else if (coroutineContext == v) {
                    CoroutineContext parentContext = c;

                    Job job = JobKt.Job(parentContext.get(Job.Key));
                    job.cancel(new ExitedCompositionCancellationException());

                    coroutineContext = parentContext.plus(job).plus(e).plus(coroutineExceptionHandler);
                }
                this.q = coroutineContext;
                Unit unit = Unit.INSTANCE;
            }
        }
        return coroutineContext;
    }

    @Override
    public final void h() {
    }
}

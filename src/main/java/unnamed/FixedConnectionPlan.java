/*
 * A connection plan that already holds its route. isReady is always true and route returns the
 * stored route, while retry, cancel, connect and reuse all throw IllegalStateException, so callers
 * may only read the route.
 */
package unnamed;

public final class FixedConnectionPlan implements ConnectionPlan {
    public final Route connection;

    public FixedConnectionPlan(Route route) {
        // Rejects a null route with NullPointerException.
        route.getClass();
        this.connection = route;
    }

    @Override
    public ConnectionPlan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public Route route() {
        return this.connection;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public Connection connect() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public Connection reuse() {
        throw new IllegalStateException("already connected");
    }
}

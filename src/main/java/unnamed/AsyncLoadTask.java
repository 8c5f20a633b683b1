/*
 * Callable that runs ResourceLoader.load with the stored context, name and flags, building the
 * request list according to kind. Kind 0 wraps a single LoadRequest payload in an unmodifiable
 * one-element list and lets failures propagate. Any other kind passes the payload as an ArrayList
 * and turns any Throwable into a LoadResult of -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class AsyncLoadTask implements Callable {
    public final byte kind;
    public final String name;
    public final Context context;
    public final Object payload;
    public final int flags;

    public AsyncLoadTask(String name, Context context, Object payload, int flags, byte kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    Object[] requests = {(LoadRequest) this.payload};
                    ArrayList list = new ArrayList<>(1);
                    Object request = requests[0];
                    // A null request fails here with NullPointerException before load is called.
                    Objects.requireNonNull(request);
                    list.add(request);
                    return ResourceLoader.load(this.context, this.name, this.flags, Collections.unmodifiableList(list));
                }
            default:
                {
                    LoadResult result;
                    try {
                        result = ResourceLoader.load(this.context, this.name, this.flags, (ArrayList) this.payload);
                    } catch (Throwable e) {
                        result = new LoadResult(-3);
                    }
                    return result;
                }
        }
    }
}

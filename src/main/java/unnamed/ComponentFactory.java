/*
 * Builds one of two service objects from the container argument, picking the branch by the kind
 * byte fixed at construction. Kind 0 casts the argument to ds5, wraps it with the application
 * Context in an is5 and returns a ks5. Any other kind casts it to su5, calls gg4 with that Context
 * and l10.e, and returns a zu5. Both branches pull Context and sp3 from the registry returned by
 * c92.b().
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ComponentFactory extends iz4 {
    public final byte kind;

    public ComponentFactory(byte kind) {
        // The superclass always gets byte 1, whatever kind is chosen.
        super((byte) 1);
        this.kind = kind;
    }

    @Override
    public final Object i(Object container) {
        switch (this.kind) {
            case 0: {
                ds5 input = (ds5) container;
                Object ignored = ks5.i;
                c92 registry = c92.b();
                Context applicationContext = (Context) c92.b().a(Context.class);
                is5 settings = new is5(applicationContext, input);
                Context ctx = (Context) registry.a(Context.class);
                sp3 dependency = (sp3) registry.a(sp3.class);
                return new ks5(ctx, dependency, settings);
            }
            default: {
                su5 options = (su5) container;
                Object ignored = zu5.b;
                c92 registry = c92.b();
                Context applicationContext = (Context) c92.b().a(Context.class);
                ArrayList transportFactories = new ArrayList<>();
                fb5 fb = new fb5((byte) 7);
                l10 destination = l10.e;
                gg4.b(applicationContext);
                gg4.a().c(destination);
                l10.d.contains(new hw0("json"));
                transportFactories.add(fb);
                Context ctx = (Context) registry.a(Context.class);
                sp3 dependency = (sp3) registry.a(sp3.class);
                return new zu5(ctx, dependency);
            }
        }
    }
}

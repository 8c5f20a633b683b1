/*
 * The static block creates a shared flow, a dispatcher and a scheduler once per class load.
 * rememberHolder builds a vu3 from the key, the block, a density-based transform and a config, and
 * stores it in the composer. It falls back to sharedFlow as the config when the caller marks
 * config as defaulted.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ComposeDefaults {
    public static final wj0 scheduler;
    public static final c1 dispatcher;
    public static final gh4 sharedFlow;

    static {
        sharedFlow = mr5.m(0, 7, null);
        dispatcher = new c1((byte) 4);
        q11 source = new q11();
        scheduler = new wj0(source);
    }

    public static final vu3 rememberHolder(u6 key, Function1 block, a11 config, pd0 $composer, int i) {
        // Bit value 4 of i marks config as defaulted, so i = 4 uses sharedFlow even when a config
        // was passed.
        if ((i & 4) != 0) {
            config = sharedFlow;
        }
        je0 local = he0.d;
        u81 composer = (u81) $composer;
        // Density is read from the composer local he0.d and is part of the invalidation check
        // below.
        final om0 density = (om0) composer.k(local);
        // The holder is rebuilt only when one of its inputs changed
        boolean invalid$iv = composer.g(density) | composer.g(key) | composer.g(block) | composer.g(config);
        Object value$iv = composer.N();
        if (invalid$iv || value$iv == od0.a) {
            x5 transform$iv = new x5(density, (byte) 0);
            y5 providerLambda = new y5(key, block, transform$iv, (byte) 0);
            value$iv = new vu3(providerLambda, i6.b, config);
            composer.i0(value$iv);
        }
        return (vu3) value$iv;
    }
}

/*
 * Builds six spring animation specs once in the static initializer and hands them out through a
 * singleton provider. Each getter returns the same shared spec object on every call.
 */
package unnamed;

public final class SpringSpecs implements SpringSpecProvider {

    public static final SpringSpecs INSTANCE;

    public static final SpringAnimSpec SPRING_1400;
    public static final SpringAnimSpec SPRING_1600;
    public static final SpringAnimSpec SPRING_300;
    public static final SpringAnimSpec SPRING_3800;
    public static final SpringAnimSpec SPRING_700;
    public static final SpringAnimSpec SPRING_800;

    static {
        // The specs are assigned after INSTANCE, but class initialization finishes before any
        // getter can run, so callers never see a null spec.
        SpringSpecs springSpecs = new SpringSpecs();
        INSTANCE = springSpecs;
        // damping ratio, stiffness
        SPRING_700 = SharedFlowFactory.spring(0.9f, 700f, null, 4);
        SPRING_1400 = SharedFlowFactory.spring(0.9f, 1400f, null, 4);
        SPRING_300 = SharedFlowFactory.spring(0.9f, 300f, null, 4);
        SPRING_1600 = SharedFlowFactory.spring(1.0f, 1600f, null, 4);
        SPRING_3800 = SharedFlowFactory.spring(1.0f, 3800f, null, 4);
        SPRING_800 = SharedFlowFactory.spring(1.0f, 800f, null, 4);
    }

    public SpringSpecs() {
    }

    @Override // unnamed.SpringSpecProvider
    public final SpringAnimSpec criticalSpring800() {
        SpringAnimSpec spec = SPRING_800;
        return spec;
    }

    @Override // unnamed.SpringSpecProvider
    public final SpringAnimSpec criticalSpring3800() {
        SpringAnimSpec spec = SPRING_3800;
        return spec;
    }

    @Override // unnamed.SpringSpecProvider
    public final SpringAnimSpec dampedSpring1400() {
        SpringAnimSpec spec = SPRING_1400;
        return spec;
    }

    @Override // unnamed.SpringSpecProvider
    public final SpringAnimSpec criticalSpring1600() {
        SpringAnimSpec spec = SPRING_1600;
        return spec;
    }

    @Override // unnamed.SpringSpecProvider
    public final SpringAnimSpec dampedSpring300() {
        SpringAnimSpec spec = SPRING_300;
        return spec;
    }

    @Override // unnamed.SpringSpecProvider
    public final SpringAnimSpec dampedSpring700() {
        SpringAnimSpec spec = SPRING_700;
        return spec;
    }
}

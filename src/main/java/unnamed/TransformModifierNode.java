package unnamed;

public final class TransformModifierNode extends da2 implements cu2 {
    public SourceHolder source;

    @Override
    public final Object i(om0 density, Object parentValue) {
        // Reuse the incoming result when it has the right type, otherwise create one.
        TransformResult transformResult = parentValue instanceof TransformResult ? (TransformResult)
                parentValue : null;
        if (transformResult == null) {
            transformResult = new TransformResult();
        }

        transformResult.wrapped = new SourceWrapper(this.source);
        return transformResult;
    }

}

package unnamed;

public interface FloatCurveEvaluator {
    float evaluate(long time, DensityScope density);
}

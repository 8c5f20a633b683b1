package unnamed;

public interface NodeMapper {
    FutureHandle apply(Object intermediate);
}

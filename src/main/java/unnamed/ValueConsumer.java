package unnamed;

public interface ValueConsumer {

    void accept(ConsumerTarget target, Object value);
}

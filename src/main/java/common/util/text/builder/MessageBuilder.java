package common.util.text.builder;

/**
 * Builds a log message by appending values to a start text.
 */
public final class MessageBuilder {
    private final StringBuilder builder;

    private MessageBuilder(String start) {
        builder = new StringBuilder(start);
    }

    public static MessageBuilder newBuilder(String start) {
        return new MessageBuilder(start);
    }

    public MessageBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}

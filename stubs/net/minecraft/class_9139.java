package net.minecraft;

/**
 * Stand-in for the game's PacketCodec: writes a value to a buffer and reads it back.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /**
     * A codec of one value that carries no data: it refuses to write any other value.
     */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return value;
            }

            @Override
            public void encode(B buf, V other) {
                if (!other.equals(value)) {
                    throw new IllegalStateException("Can't encode '" + other + "', expected '" + value + "'");
                }
            }
        };
    }
}

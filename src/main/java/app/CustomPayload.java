package app;

/**
 * The base of the payloads that {@link PayloadCodec} reads and writes.
 */
public abstract class CustomPayload {
}

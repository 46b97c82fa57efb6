package unnamed;

/** Sends one SSAP frame without waiting for the reply. */
public final class MessageSender {
    public static void send(SsapClient client, String type, String uri, Object payload, int mask) {
        client.send(type, uri, (ReadOnlyStringMap) payload);
    }
}

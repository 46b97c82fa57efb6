package unnamed;

/** Where to connect: the TV's host and its device id. */
public final class ConnectRequest {
    public final String host;
    public final Object extra;
    public final String deviceId;
    public final byte kind;

    public ConnectRequest(String host, Object extra, String deviceId, byte kind) {
        this.host = host;
        this.extra = extra;
        this.deviceId = deviceId;
        this.kind = kind;
    }
}

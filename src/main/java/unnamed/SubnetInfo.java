/*
 * Immutable value for one subnet: its prefix length, plus host and broadcast addresses kept as
 * strings, each set once in the constructor.
 */
package unnamed;

/** An IPv4 subnet of a local interface. */
public final class SubnetInfo {
    public final short prefixLength;
    public final String hostAddress;
    public final String broadcastAddress;

    public SubnetInfo(short prefixLength, String hostAddress, String broadcastAddress) {
        this.prefixLength = prefixLength;
        this.hostAddress = hostAddress;
        this.broadcastAddress = broadcastAddress;
    }
}

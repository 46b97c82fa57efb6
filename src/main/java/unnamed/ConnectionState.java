package unnamed;

/** Connection status of the remote, field 1 of the UI state. */
public enum ConnectionState {
    Disconnected, Connecting, Pairing, Connected, Off, WakeFailed, Failed
}

package unnamed;

/** The direction keys RemoteKeyCommand presses, as keys of the remote. */
public final class RemoteButton {
    public static final RemoteKey UP = RemoteKey.Up, DOWN = RemoteKey.Down, LEFT = RemoteKey.Left, RIGHT = RemoteKey.Right;
}

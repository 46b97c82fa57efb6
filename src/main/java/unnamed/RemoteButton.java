package unnamed;

/** The direction keys RemoteKeyCommand presses, as keys of the remote. */
public final class RemoteButton {
    public static final y52 UP = y52.Up, DOWN = y52.Down, LEFT = y52.Left, RIGHT = y52.Right;
}

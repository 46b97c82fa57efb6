package unnamed;

/** The direction buttons sent over the pointer socket by name. */
public enum RemoteButton {
    UP, DOWN, LEFT, RIGHT
}

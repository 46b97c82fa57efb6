package unnamed;

/** Availability of a TV control: unknown until probed. */
public enum Availability {
    Unknown, Available, Unavailable
}

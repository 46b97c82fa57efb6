package unnamed;

/** Availability of a TV control: unknown until probed. */
public enum oo {
    Unknown, Available, Unavailable
}

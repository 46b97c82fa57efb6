package unnamed;

/** Field 11 of the UI state: the TV's mute flag, pointer availability and volume availability. */
public final class PointerStatus {
    public final Object muted;
    public final Availability pointerAvailability;
    public final Availability volumeAvailability;

    public PointerStatus(Object muted, Availability pointerAvailability, Availability volumeAvailability) {
        this.muted = muted;
        this.pointerAvailability = pointerAvailability;
        this.volumeAvailability = volumeAvailability;
    }

    // A set bit in mask keeps the current field; a clear bit takes the argument.
    public static PointerStatus copy(PointerStatus s, Object muted, Availability pointerAvailability, Availability volumeAvailability, int mask) {
        return new PointerStatus((mask & 1) != 0 ? s.muted : muted, (mask & 2) != 0 ? s.pointerAvailability : pointerAvailability,
                (mask & 4) != 0 ? s.volumeAvailability : volumeAvailability);
    }
}

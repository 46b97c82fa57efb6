package unnamed;

/** Media keys: the SSAP media.controls name and the pointer button code. */
public enum PlaybackCommand {
    Stop("stop", "STOP"), Rewind("rewind", "REWIND"), FastForward("fastForward", "FASTFORWARD");

    public final String ssapName;
    public final String code;

    PlaybackCommand(String ssapName, String code) {
        this.ssapName = ssapName;
        this.code = code;
    }
}

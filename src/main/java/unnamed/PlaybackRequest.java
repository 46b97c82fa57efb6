package unnamed;

import kotlin.Unit;

/** Kind 15 sends the command to the TV's media controls. */
public final class PlaybackRequest implements Action {
    public final RemoteController remote;
    public final PlaybackCommand command;
    public final byte kind;

    public PlaybackRequest(RemoteController remote, PlaybackCommand command, byte kind) {
        this.remote = remote;
        this.command = command;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        remote.ssap.request(null, "ssap://media.controls/" + command.ssapName);
        return Unit.INSTANCE;
    }
}

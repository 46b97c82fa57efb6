package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 15 sends the confirmed service key and closes the dialog; kind 16 wakes the selected TV (power on); kind 17
 * seeks back, 18 forward; other kinds (FloatAnimation's frame callback) do nothing.
 */
public final class RemoteAction implements Function0 {
    private final RemoteController controller;
    private final RemoteKey key;
    private final State selectedKey;
    private final byte kind;

    public RemoteAction(RemoteController controller, RemoteKey key, State selectedKey, byte kind) {
        this.controller = controller;
        this.key = key;
        this.selectedKey = selectedKey;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 15) {
            controller.pressButton(key);
            ((MutableState) selectedKey).setValue(null);
        } else if (kind == 16) {
            controller.perform(new RemoteKeyCommand(controller, (byte) 16));
        } else if (kind == 17 || kind == 18) {
            controller.getSeekSource().seek(kind == 17);
        }
        return Unit.INSTANCE;
    }
}

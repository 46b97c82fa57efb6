package unnamed;

/** The connection side of the app core: current session slot, manager, controller and dispatcher. */
public class ConnectionHolder {
    public final SessionStore store = new SessionStore();
    public Object socketJob;
    public Object activeSession;
    public Object dispatcher;

    public static final class SessionStore {
        public volatile Object current;
    }
}

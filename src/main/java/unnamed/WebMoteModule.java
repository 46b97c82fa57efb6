/*
 * Registers a web-mote handler, which wraps the caller's context function, into this module's own
 * registry, and hands the module to its host when constructed.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class WebMoteModule extends Module {
    public final Registry registry = new Registry();

    public WebMoteModule(ModuleHost host) {
        // Field initializers run first, so the registry already exists when the host receives this
        // module.
        host.attach(this);
    }

    public static void registerWebMote(WebMoteModule raw, Function3 customContext, int value) {
        // Bit 0 of the mask clears the default "webmote" tag
        String tag = null;
        if ((value & 1) == 0) tag = "webmote";
        // An odd value such as 1 leaves the tag null, so the handler gets no Selector; it is added
        // under key 1.
        raw.registry.add(1, new WebMoteHandler(tag == null ? null : new Selector(tag, (byte) 29), new Options((byte) 17), new Config(
                -857469575, true, new Wrapper(customContext, (byte) 2))));
    }

    @Override
    public final Registry getRegistry() {
        // Returns the same instance that registerWebMote adds to.
        return registry;
    }
}

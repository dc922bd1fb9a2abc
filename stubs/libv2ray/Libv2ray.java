// Stand-in for libv2ray.Libv2ray, the entry of the xray core's gomobile library (AndroidLibXrayLite):
// keeps the core's environment path and hands out controllers (see CoreController, the core stand-in).
package libv2ray;

public abstract class Libv2ray {
    static volatile String envPath = "";

    /** Sets the directory the core reads its assets from; the key is unused by this stand-in. */
    public static void initCoreEnv(String envPath, String key) {
        Libv2ray.envPath = envPath;
    }

    public static CoreController newCoreController(CoreCallbackHandler handler) {
        return new CoreController(handler);
    }
}

// Stand-in for libv2ray.CoreCallbackHandler of the xray core's gomobile library (AndroidLibXrayLite):
// the callbacks the app implements; gomobile maps Go's int to long.
package libv2ray;

public interface CoreCallbackHandler {
    long startup();

    long shutdown();

    long onEmitStatus(long code, String status);
}

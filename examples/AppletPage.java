import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

// The host's part for the serialize applet, as a browser's Java plug-in did it: javascript: URLs
// are accepted, the page (the AppletContext) prints each URL it is shown, then init() and start().
// PATH=$PWD/stubs:$PATH xvfb-run -a java -cp target/classes examples/AppletPage.java
@SuppressWarnings("removal")
public class AppletPage {
    public static void main(String[] args) throws Exception {
        URL.setURLStreamHandlerFactory(protocol -> !"javascript".equals(protocol) ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) {
                throw new UnsupportedOperationException(url.toString());
            }
        });
        AppletContext page = (AppletContext) Proxy.newProxyInstance(null, new Class<?>[] {AppletContext.class},
                (proxy, method, params) -> {
                    if (method.getName().equals("showDocument")) System.out.println("page shown " + params[0]);
                    return null;
                });
        AppletStub stub = (AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
                (proxy, method, params) -> method.getName().equals("getAppletContext") ? page : null);
        serialize applet = new serialize();
        applet.setStub(stub);
        applet.init();
        applet.start();
        System.exit(0);
    }
}

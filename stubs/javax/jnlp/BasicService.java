// Stand-in for the Web Start API (javax.jnlp): the launched application's code base and its browser.
package javax.jnlp;

import java.net.URL;

/**
 * Lacks isOffline(), which the Web Start interface declares.
 */
public interface BasicService {

    URL getCodeBase();

    boolean isWebBrowserSupported();

    boolean showDocument(URL url);
}

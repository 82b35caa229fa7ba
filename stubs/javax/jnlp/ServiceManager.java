// Stand-in for the Web Start API (javax.jnlp): outside a Web Start launcher the services come from
// this process. BasicService is there when the application was given its code base, as the launcher
// does, in the system property "jnlp.codebase"; it shows documents in the desktop's browser
// (java.awt.Desktop).
package javax.jnlp;

import java.awt.Desktop;
import java.net.MalformedURLException;
import java.net.URL;

public final class ServiceManager {

    private ServiceManager() {
    }

    public static Object lookup(String name) throws UnavailableServiceException {
        String codebase = System.getProperty("jnlp.codebase");
        // Only BasicService is served here; Web Start also serves others, such as
        // PersistenceService.
        if (!"javax.jnlp.BasicService".equals(name) || codebase == null) {
            throw new UnavailableServiceException(name);
        }
        final URL base;
        try {
            base = new URL(codebase.endsWith("/") ? codebase : codebase + "/");
        } catch (MalformedURLException e) {
            throw new UnavailableServiceException(name + ": " + e.getMessage());
        }
        return new BasicService() {
            public URL getCodeBase() {
                return base;
            }

            public boolean isWebBrowserSupported() {
                return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
            }

            public boolean showDocument(URL url) {
                try {
                    Desktop.getDesktop().browse(url.toURI());
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }
}

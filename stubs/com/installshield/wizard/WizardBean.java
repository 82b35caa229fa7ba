// Stand-in for the installer framework: a bean of a wizard, with its wizard's services and a log.
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

public class WizardBean {

    private Wizard wizard = new Wizard(null);

    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public WizardServices getServices() {
        return wizard.getServices();
    }

    public Object getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    /** Resolves the "$X(name)" placeholders of a string through the wizard's services. */
    public String resolveString(String text) {
        return getServices().resolveString(text);
    }

    /** @return a resource that the installer carries, from the bean's class path */
    public URL getResource(String name) throws IOException {
        URL url = getClass().getClassLoader().getResource(name);
        if (url == null) {
            throw new FileNotFoundException("no resource " + name + " in the installer");
        }
        return url;
    }

    /** Writes an entry ("err", "msg1", "dbg", ...) of the installer's log to standard error. */
    public void logEvent(Object source, String type, Object message) {
        System.err.println("[" + type + "] " + source.getClass().getName() + ": " + message);
    }
}

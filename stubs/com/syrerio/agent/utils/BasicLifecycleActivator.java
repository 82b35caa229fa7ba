// Stand-in for the common-agent runtime: the base of a bundle's activator, with the install, update
// and uninstall steps that the runtime calls (each answers 0, done, unless the bundle says otherwise).
package com.syrerio.agent.utils;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class BasicLifecycleActivator implements BundleActivator {

    private boolean restartRequested;

    public void start(BundleContext context) throws Exception {
        restartRequested = false;
    }

    public void stop(BundleContext context) throws Exception {
    }

    /** @return whether the runtime asked this bundle to restart instead of starting now */
    public boolean isRestartRequested() {
        return restartRequested;
    }

    public int postInstall(BundleContext context) {
        return 0;
    }

    public int postUpdate(BundleContext context) {
        return 0;
    }

    public int preUpdate() {
        return 0;
    }

    public int preUninstall() {
        return 0;
    }
}

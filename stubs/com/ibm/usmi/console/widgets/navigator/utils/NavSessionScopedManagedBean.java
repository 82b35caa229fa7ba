// Stand-in for NavSessionScopedManagedBean of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.widgets.navigator.utils;

/** Base of a managed bean kept in the console session; destroy() runs when the session ends. */
public abstract class NavSessionScopedManagedBean {

    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}

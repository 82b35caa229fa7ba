/*
 * Lets listeners register and unregister for a component's dirty-state messages.
 */
package com.ibm.tpc.gui.common;

public interface DirtyStateBroadcaster {
    public void addDirtyListener(DirtyListenerInterface listener);
    public void removeDirtyListener(DirtyListenerInterface listener);
}

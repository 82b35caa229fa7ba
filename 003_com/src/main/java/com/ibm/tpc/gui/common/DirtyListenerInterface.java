/*
 * Callback that receives a message from the component that reports a change.
 */
package com.ibm.tpc.gui.common;

import javax.swing.JComponent;

public interface DirtyListenerInterface {
    public void dirtyTalk(JComponent talker, String msg);
}

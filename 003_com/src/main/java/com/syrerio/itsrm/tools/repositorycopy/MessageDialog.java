package com.syrerio.itsrm.tools.repositorycopy;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * A modal dialog that shows a warning to the user of the repository copy wizard.
 */
class MessageDialog {

    private final Frame owner;
    private final String title;
    private final String message;

    MessageDialog(Frame owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    /**
     * showMessageDialog blocks until the user closes it. Hiding does nothing, because no window
     * stays open.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            JOptionPane.showMessageDialog(owner, message, title, JOptionPane.WARNING_MESSAGE);
        }
    }
}

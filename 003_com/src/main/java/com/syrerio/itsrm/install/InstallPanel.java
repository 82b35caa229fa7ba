package com.syrerio.itsrm.install;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A class to represent a single dialog page.  If for some reason the page
 * should not be displayed, then <code>false</code> should be returned from
 * <code>shouldBeDisplayed</code>.
 */
abstract class InstallPanel extends InstallProcess {
    /**
     * Convenience for focus.
     */
    static void grabFocus(JComponent wantsFocus) {
        // A final copy is needed so the anonymous Runnable can read it.
        final JComponent jc = wantsFocus;
        // The request is deferred until pending events have been handled, so the component is
        // shown before it asks for focus.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                jc.requestFocus();
            }
        });
    }
    /**
     * May be overridden to change the value.
     */
    boolean shouldBeDisplayed() {
        return true;
    }
    /**
     * This method makes each page-specific display
     * and is the main display method.
     */
    abstract JComponent getDisplay();
    /**
     * This method is called to validate the entry
     * fields for a page before proceeding.  Only
     * if it returns <code>true</code> can one move
     * to a subsequent page.
     */
    boolean validateEntries() {
        return true;
    }
    /**
     * Pages do no processing of their own; always returns
     * <code>true</code>.
     */
    final boolean process() {
        // Declared final so page subclasses cannot add processing; work belongs in other
        // InstallProcess subclasses.
        return true;
    }
}

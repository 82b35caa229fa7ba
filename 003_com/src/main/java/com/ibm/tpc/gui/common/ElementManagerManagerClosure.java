package com.ibm.tpc.gui.common;

import java.util.TimerTask;

/**
 * Launches a particular Element Manager in the background.
 * 
 *  
 */
class ElementManagerManagerClosure extends TimerTask {
    /**
     * Launch work for one element manager, queued on a Timer so that it runs off the calling
     * thread.
     */
    private final String theElMgr;
    private final ElementManagerManager manager;

    /**
     * Stores the manager and the element manager to launch
     */
    ElementManagerManagerClosure(ElementManagerManager manager, String theElMgr) {
        this.manager = manager;
        this.theElMgr = theElMgr;
    }

    /**
     * Launches the element manager through the manager.
     */
    public void run() {
        // This runs on the Timer's own thread, not the Swing event thread.
        manager.doLaunchInBackground(theElMgr);
    }
}

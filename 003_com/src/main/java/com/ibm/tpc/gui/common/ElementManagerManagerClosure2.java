package com.ibm.tpc.gui.common;

import java.util.TimerTask;

/**
 * Interrupts the launch thread when the timer fires.
 * 
 *  
 */
class ElementManagerManagerClosure2 extends TimerTask {
    /**
     * Timer task used as a launch timeout that interrupts the launch thread when it fires.
     */
    private final Thread launchThread;
    private final ElementManagerManager manager;

    /**
     * Stores the manager and the launch thread to interrupt.
     */
    ElementManagerManagerClosure2(ElementManagerManager manager, Thread launchThread) {
        this.manager = manager;
        this.launchThread = launchThread;
    }

    /*
     * Interrupt the launch thread.
     */
    public void run() {
        // This only sets the interrupt flag. The launch stops only if it checks for an interrupt
        // or blocks in an interruptible call.
        launchThread.interrupt();
    }
}

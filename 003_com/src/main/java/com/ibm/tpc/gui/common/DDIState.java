/*
 * Base of a state machine for a panel's lifecycle: each transition receives the panel's callbacks
 * and returns the next state. Every transition here throws, so a state allows a transition only by
 * overriding it, and isDirty reports false unless a state overrides it.
 */
package com.ibm.tpc.gui.common;

public abstract class DDIState {
    /**
     * Static methods are not overridden, so calling this through DDIState itself always throws;
     * each state declares its own getInstance.
     */
    public static DDIState getInstance() {
        throw new RuntimeException("getInstance() can only be called on a subclass");
    }
    
    public DDIState dirty(DDIStateInterface ddi) {
        throw new RuntimeException("transition dirty() not allowed from state state " + getClass().getName());
    }
    
    public boolean isDirty() {
        return false;
    }
    
    public DDIState persist(DDIStateInterface ddi) {
        throw new RuntimeException("transition persist() not allowed from state " + getClass().getName());
    }
    
    public DDIState show(DDIStateInterface ddi) {
        throw new RuntimeException("transition show() not allowed from state " + getClass().getName());
    }
    
    public DDIState hide(DDIStateInterface ddi) {
        throw new RuntimeException("transition hide() not allowed from state " + getClass().getName());
    }
    
    public DDIState nullPanel(DDIStateInterface ddi) {
        throw new RuntimeException("transition nullPanel() not allowed from state " + getClass().getName());
    }

    public DDIState saved(DDIStateInterface ddi) {
        throw new RuntimeException("transition saved() not allowed from state " + getClass().getName());
    }
}

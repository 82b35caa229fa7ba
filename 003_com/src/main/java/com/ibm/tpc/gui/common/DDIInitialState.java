/*
 * Starting state of the panel state machine; showing builds the panel first, so it exists before
 * it is displayed, then moves to the clean visible state.
 */
package com.ibm.tpc.gui.common;

public final class DDIInitialState extends DDIState {    
    private static DDIInitialState initialState = null;
    
    public static DDIState getInstance() {
        if (initialState == null)
            initialState = new DDIInitialState();
        return initialState;
    }
    
    public DDIState show(DDIStateInterface ddi) {
        ddi.buildPanel();
        ddi.showPanel();
        return DDICleanVisibleEnpaneledState.getInstance();
    }
}

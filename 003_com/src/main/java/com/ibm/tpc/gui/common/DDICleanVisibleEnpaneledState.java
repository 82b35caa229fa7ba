/*
 * Single shared instance for the clean visible state. show changes nothing. hide returns
 * DDICleanHiddenEnpaneledState without any callback. dirty marks the panel through dirtyPanel and
 * returns DDIDirtyVisibleEnpaneledState.
 */
package com.ibm.tpc.gui.common;

public final class DDICleanVisibleEnpaneledState extends DDIState {

	/*******************************************************************************************
	 * Constructor...
	 */
	private DDICleanVisibleEnpaneledState() {
	}
	
	private static DDICleanVisibleEnpaneledState cleanVisibleEnpaneled = null;

	public static DDIState getInstance() {
		if(cleanVisibleEnpaneled == null)
			cleanVisibleEnpaneled = new DDICleanVisibleEnpaneledState();
		return cleanVisibleEnpaneled;
	}
	
	/**
	 * @see DDIState#show(DDIStateInterface)
	 */
	public DDIState show (DDIStateInterface ddi ) {
		// Nothing happens...
		return DDICleanVisibleEnpaneledState.getInstance();
	}

	/**
	 * @see DDIState#hide(DDIStateInterface)
	 */
	public DDIState hide (DDIStateInterface ddi ) {
		// Hiding keeps the panel built; only the state object changes.
		return DDICleanHiddenEnpaneledState.getInstance();
	}
	
	public DDIState dirty(DDIStateInterface ddi) {
		ddi.dirtyPanel();
		return DDIDirtyVisibleEnpaneledState.getInstance();
	}

}

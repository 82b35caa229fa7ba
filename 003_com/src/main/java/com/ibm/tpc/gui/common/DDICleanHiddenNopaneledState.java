/*
 * Single shared instance, made on the first getInstance call, for the clean state with no panel.
 * show calls buildPanel before showPanel and returns DDICleanVisibleEnpaneledState; every other
 * transition is inherited from DDIState.
 */
package com.ibm.tpc.gui.common;

public class DDICleanHiddenNopaneledState extends DDIState {

	private DDICleanHiddenNopaneledState() {
	}
	
	private static DDICleanHiddenNopaneledState cleanHiddenNopaneled = null;

	public static DDIState getInstance() {
		if(cleanHiddenNopaneled == null)
			cleanHiddenNopaneled = new DDICleanHiddenNopaneledState();
		return cleanHiddenNopaneled;
	}
	
	/**
	 * @see DDIState#show(DDIStateInterface)
	 */
	public DDIState show (DDIStateInterface ddi ) {
		ddi.buildPanel();
		ddi.showPanel();
		return DDICleanVisibleEnpaneledState.getInstance();
	}
}

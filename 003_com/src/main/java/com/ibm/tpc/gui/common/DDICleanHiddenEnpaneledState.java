/*
 * Single shared instance, made on the first getInstance call, for the clean hidden state with a
 * built panel. show shows the panel and returns DDICleanVisibleEnpaneledState. nullPanel destroys
 * the panel and returns DDICleanHiddenNopaneledState.
 */
package com.ibm.tpc.gui.common;

public class DDICleanHiddenEnpaneledState extends DDIState {

	private DDICleanHiddenEnpaneledState() {
	}
	
	private static DDICleanHiddenEnpaneledState cleanHiddenEnpaneled = null;

	public static DDIState getInstance() {
		if(cleanHiddenEnpaneled == null)
			cleanHiddenEnpaneled = new DDICleanHiddenEnpaneledState();
		return cleanHiddenEnpaneled;
	}
	
	/**
	 * @see DDIState#show(DDIStateInterface)
	 */
	public DDIState show (DDIStateInterface ddi ) {
		ddi.showPanel();
		return DDICleanVisibleEnpaneledState.getInstance();
	}
	
	/**
	 * @see DDIState#nullPanel(DDIStateInterface)
	 */
	public DDIState nullPanel (DDIStateInterface ddi ) {
		ddi.destroyPanel();
		return DDICleanHiddenNopaneledState.getInstance();
	}
}

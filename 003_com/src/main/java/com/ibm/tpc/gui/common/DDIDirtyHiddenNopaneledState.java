/*
 * Single shared instance for a dirty state with no panel; isDirty reports true. persist calls only
 * persistState, because entering from DDIDirtyHiddenEnpaneledState.nullPanel has already called
 * saveState, and returns DDICleanHiddenNopaneledState. show calls dirtyPanel, buildPanel and
 * showPanel in that order.
 */
package com.ibm.tpc.gui.common;

public class DDIDirtyHiddenNopaneledState extends DDIState {

	private DDIDirtyHiddenNopaneledState() {
	}
	
	private static DDIDirtyHiddenNopaneledState dirtyHiddenNopaneled = null;

	public static DDIState getInstance() {
		if(dirtyHiddenNopaneled == null)
			dirtyHiddenNopaneled = new DDIDirtyHiddenNopaneledState();
		return dirtyHiddenNopaneled;
	}
	
	/**
	 * @see DDIState#isDirty()
	 */
	public boolean isDirty() {
		return true;
	}
		
	/**
	 * @see DDIState#persist(DDIStateInterface)
	 */
	public DDIState persist(DDIStateInterface ddi) {
		ddi.persistState();
		return DDICleanHiddenNopaneledState.getInstance();
	}

	/**
	 * @see DDIState#show(DDIStateInterface)
	 */
	public DDIState show (DDIStateInterface ddi ) {
		ddi.dirtyPanel();
		ddi.buildPanel();
		ddi.showPanel();
		return DDIDirtyVisibleEnpaneledState.getInstance();
	}
}

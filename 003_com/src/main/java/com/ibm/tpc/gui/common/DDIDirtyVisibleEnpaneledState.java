/*
 * Single shared instance for the dirty visible state; isDirty reports true. Further dirty and show
 * calls return this same state with no callback, so repeated edits do not call dirtyPanel again.
 * persist saves and persists but stays dirty. saved cleans the panel and returns
 * DDICleanVisibleEnpaneledState. hide calls cleanPanel yet moves to DDIDirtyHiddenEnpaneledState,
 * whose show marks the panel dirty again.
 */
package com.ibm.tpc.gui.common;

public class DDIDirtyVisibleEnpaneledState extends DDIState {

	private DDIDirtyVisibleEnpaneledState() {
	}
	
	private static DDIDirtyVisibleEnpaneledState dirtyVisibleEnpaneled = null;

	public static DDIState getInstance() {
		if(dirtyVisibleEnpaneled == null)
			dirtyVisibleEnpaneled = new DDIDirtyVisibleEnpaneledState();
		return dirtyVisibleEnpaneled;
	}
	
	public DDIState dirty(DDIStateInterface ddi) {
		return dirtyVisibleEnpaneled;
	}

	/**
	 * @see DDIState#show(DDIStateInterface)
	 */
	public DDIState show (DDIStateInterface ddi ) {
		// Nothing happens...
		return dirtyVisibleEnpaneled;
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
		ddi.saveState();
		ddi.persistState();
		return DDIDirtyVisibleEnpaneledState.getInstance();
	}

	/**
	 * @see DDIState#hide(DDIStateInterface)
	 */
	public DDIState hide (DDIStateInterface ddi ) {
		ddi.cleanPanel();
		return DDIDirtyHiddenEnpaneledState.getInstance();
	}
	
	/**
	 * @see DDIState#saved(DDIStateInterface)
	 */
	public DDIState saved(DDIStateInterface ddi) {
		ddi.cleanPanel();
		return DDICleanVisibleEnpaneledState.getInstance();
	}

}

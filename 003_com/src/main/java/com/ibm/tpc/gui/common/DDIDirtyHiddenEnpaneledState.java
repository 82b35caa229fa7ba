/*
 * Single shared instance for a dirty state whose panel is built but hidden; isDirty reports true.
 * persist saves, persists and cleans the panel, then returns the clean hidden state. show calls
 * dirtyPanel before showPanel, restoring the mark that DDIDirtyVisibleEnpaneledState.hide cleared.
 * nullPanel calls saveState but not destroyPanel.
 */
package com.ibm.tpc.gui.common;

public class DDIDirtyHiddenEnpaneledState extends DDIState {

	private DDIDirtyHiddenEnpaneledState() {
	}
	
	private static DDIDirtyHiddenEnpaneledState dirtyHiddenEnpaneled = null;

	public static DDIState getInstance() {
		if(dirtyHiddenEnpaneled == null)
			dirtyHiddenEnpaneled = new DDIDirtyHiddenEnpaneledState();
		return dirtyHiddenEnpaneled;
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
		ddi.cleanPanel();
		return DDICleanHiddenEnpaneledState.getInstance();
	}

	/**
	 * @see DDIState#show(DDIStateInterface)
	 */
	public DDIState show (DDIStateInterface ddi ) {
		ddi.dirtyPanel();
		ddi.showPanel();
		return DDIDirtyVisibleEnpaneledState.getInstance();
	}
	
	/**
	 * @see DDIState#nullPanel(DDIStateInterface)
	 */
	public DDIState nullPanel (DDIStateInterface ddi ) {
		ddi.saveState();	
		return DDIDirtyHiddenNopaneledState.getInstance();
	}
}

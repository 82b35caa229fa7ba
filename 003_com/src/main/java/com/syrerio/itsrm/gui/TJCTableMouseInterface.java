package com.syrerio.itsrm.gui;

import java.awt.Component;

/**
 * This interface is used by the TJCTable and other parts of the TStorm gui.
 **/
public interface TJCTableMouseInterface {

	/**
	 * @return <code>true</code> if the cell may be selected
	 */
	public boolean select(int viewRow, int viewCol);

	/**
	 * Called when the selection changes.
	 * 
	 * @param columnChanged
	 *            the column already existed in the selection, or is the current
	 *            one
	 */
	public void selectionChanged(boolean columnChanged);

	/**
	 * Called when the user double clicks a cell or clicks a detail row icon.
	 */
	public void doubleClick(int viewRow, int viewCol);

	/**
	 * Responds to a popup trigger mouse event.
	 * 
	 * @param component
	 *            origin of the click
	 * @param x
	 *            cursor location when the click occured
	 * @param y
	 *            cursor location when the click occured
	 */
	public void showPopup(int dataRow, int dataCol, Component component, int x,
			int y);

	/**
	 * Responds to a single click on a chart icon.
	 */
	public void showDefaultChart(int dataRow);
}

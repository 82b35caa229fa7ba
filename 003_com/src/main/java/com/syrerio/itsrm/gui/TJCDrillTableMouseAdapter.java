/*
 * Supplies empty bodies for every drill-table callback, so a listener overrides only what it
 * needs. select approves every cell.
 */
package com.syrerio.itsrm.gui;

import java.awt.Component;

public class TJCDrillTableMouseAdapter extends TJCTableMouseAdapter
	implements TJCDrillTableMouseInterface {

	public TJCDrillTableMouseAdapter() {
		super();
	}
	
	public void drillDown(int viewRow, int viewCol, Component c, int x, int y) {}

	public void drillUp(int viewRow, int viewCol, Component c, int x, int y) {}

	/**
	 * Returning true accepts every selection request.
	 */
	public boolean select(int viewRow, int viewCol) {return true;}

	public void selectionChanged(boolean empty) {}

	public void doubleClick(int viewRow, int viewCol) {}
	
	public void showPopup(int viewRow, int viewCol, Component c, int x, int y) {}	
	
	public void showDefaultChart(int row) {}
}

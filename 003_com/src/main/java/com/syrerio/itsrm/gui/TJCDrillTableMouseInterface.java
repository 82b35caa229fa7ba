/*
 * Declares the callbacks that TJCDrillTable sends for drilling, double-clicks, selection, popups
 * and default charts.
 */
package com.syrerio.itsrm.gui;

import java.awt.Component;

public interface TJCDrillTableMouseInterface extends TJCTableMouseInterface {
	/**
	 * Rows and columns passed here come from getDataRow and getDataColumn, not from screen
	 * positions.
	 */
	public void drillDown(int viewRow, int viewCol, Component c, int x, int y);
	public void drillUp(int viewRow, int viewCol, Component c, int x, int y);
	public boolean select(int viewRow, int viewCol);
	public void selectionChanged(boolean empty);
	public void doubleClick(int viewRow, int viewCol);
	public void showPopup(int viewRow, int viewCol, Component c, int x, int y);
	public void showDefaultChart(int row);
}

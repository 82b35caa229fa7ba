package com.syrerio.itsrm.gui;

import java.awt.Component;

/**
 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface
 */
public class TJCTableMouseAdapter implements TJCTableMouseInterface {

	/**
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#select(int, int)
	 */
	public boolean select(int viewRow, int viewCol) {
		// Allows every cell to be selected by default.
		return true;
	}

	/**
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#selectionChanged(boolean)
	 */
	public void selectionChanged(boolean columnChanged) {
	}

	/**
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#doubleClick(int, int)
	 */
	public void doubleClick(int viewRow, int viewCol) {
	}

	/**
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showPopup(int, int,
	 *      java.awt.Component, int, int)
	 */
	public void showPopup(int dataRow, int dataCol, Component component,
			int x, int y) {
	}

	/**
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showDefaultChart(int)
	 */
	public void showDefaultChart(int dataRow) {
	}

}

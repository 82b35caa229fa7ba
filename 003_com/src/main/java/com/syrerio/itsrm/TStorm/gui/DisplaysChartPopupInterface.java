package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.TJCTableMouseInterface;

/**
 * This interface is used to add popup menues on chart objects
 * 
 *
 */
public interface DisplaysChartPopupInterface {
	
	/**
	 Returns the table which the chart should use as a mouse listener
	 */
	
	public TJCTableMouseInterface getShowsPopup();

}

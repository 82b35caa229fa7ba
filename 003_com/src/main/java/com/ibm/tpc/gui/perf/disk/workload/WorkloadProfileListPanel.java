package com.ibm.tpc.gui.perf.disk.workload;

import com.syrerio.itsrm.common.Util;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel showing the workload profile list
 */
public class WorkloadProfileListPanel extends JPanel {

    /**
     * Null until the constructor calls getComponent; sendListRequest relies on that having
     * happened.
     */
    WorkloadProfileTablePanel wpTablePanel = null;

    /** Constructor for Workload Profile list panel */
    public WorkloadProfileListPanel() {
	add(getComponent());
    }

    /**	
     * Return Workload Profile list panel
     * @return JComponent panel
     */
    public JComponent getComponent() {
		
    	// get the screen size and set the dialog size
		Dimension screenSize = getToolkit().getScreenSize();
		// Table area is two thirds of the screen, with extra height of one twenty-third, e.g. 1200
		// pixels high gives 800 + 52 = 852.
		screenSize.width = screenSize.width * 2 / 3;
		screenSize.height = (screenSize.height * 2) / 3 + (screenSize.height / 23);
		
		wpTablePanel = new WorkloadProfileTablePanel(
			     		Util.getString("PERF_LABEL_WORKLOAD_LIST_TABLE_TITLE"),
			     		true, 
			     		screenSize);
		
		return wpTablePanel;
	}

    /**
     * Sending list request to retrieve workload profile list  
     */
    public void sendListRequest() {
		// Delegates to the table panel, which owns the request and the result display.
		wpTablePanel.sendListRequest();
    }

}

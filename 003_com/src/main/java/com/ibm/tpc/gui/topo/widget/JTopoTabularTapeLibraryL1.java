/*
 * Builds the tabbed table view for tape libraries at this level. The constructor creates a switch
 * tab, a tape library tab when GuiMain.enableDeviceManagement is set, then connection and alert
 * tabs, each bound to this object as session model. findTable returns the switch or tape library
 * table for an entity ID, and correctColumns passes the device tables to the inherited column
 * adjuster.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.syrerio.itsrm.gui.GuiMain;

public class JTopoTabularTapeLibraryL1 extends AbstractJTopoTabular {

    protected JTopoTableTapeLibrary	tableTapeLibrary;
    /**
     * Built by its initializer, so it is the first tab, ahead of the optional tape library tab.
     */
    protected JTopoTableSwitch		tableSwitch	= new JTopoTableSwitch();
    protected JTopoTableConnectionL1	tableConnection;
    protected JTopoTableAlert		tableAlert;

    public JTopoTabularTapeLibraryL1()
    {
	tableSwitch.setSessionModel(this);
	tabbedPane.add(TABLE_SWITCH, tableSwitch);
	// Skipped without device management, leaving tableTapeLibrary null.
	if(GuiMain.enableDeviceManagement) {
	    tableTapeLibrary = new JTopoTableTapeLibrary();
	    tableTapeLibrary.setSessionModel(this);
	    tabbedPane.add(TABLE_TAPELIBRARY, tableTapeLibrary);
	}
	tableConnection = new JTopoTableConnectionL1();
	tableConnection.setSessionModel(this);
	tabbedPane.add(TABLE_CONNECTION, tableConnection);
	tableAlert = new JTopoTableAlert();
	tableAlert.setSessionModel(this);
	tabbedPane.add(TABLE_ALERT, tableAlert);
    }

    public AbstractJTopoTable findTable(GraphEntity.ID entityID)
    {
	AbstractJTopoTable table = null;
	// Only switch and tape library IDs are matched; any other ID, including tape library IDs with
	// the flag off, returns null.
	if(entityID instanceof GraphSwitchGroup.ID)
	    table = tableSwitch;
	else if(entityID instanceof GraphSwitch.ID)
	    table = tableSwitch;
	else if(entityID instanceof GraphTapeLibraryGroup.ID && GuiMain.enableDeviceManagement)
	    table = tableTapeLibrary;
	else if(entityID instanceof GraphTapeLibrary.ID && GuiMain.enableDeviceManagement)
	    table = tableTapeLibrary;
	return table;
    }

    protected void correctColumns(int argTopoMode)
    {
	// Tape library comes first in the array; with the flag off only the switch table is adjusted.
	correctColumns(argTopoMode, GuiMain.enableDeviceManagement ? new AbstractJTopoTable[] { tableTapeLibrary,
		tableSwitch } : new AbstractJTopoTable[] { tableSwitch });
    }
}

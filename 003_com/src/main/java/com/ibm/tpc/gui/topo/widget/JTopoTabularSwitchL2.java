/*
 * Builds the tabbed table view for switches at the port level. The constructor creates device
 * tables for computers, switches, subsystems, optionally tape libraries and others, followed by
 * switch FC port, connection, alert and zone tables. Each table gets this object as its session
 * model and is added to tabbedPane, so tab order follows creation order. findTable routes an
 * entity ID, group or member, to its table, and correctColumns passes only the device tables to
 * the inherited column adjuster. The tape library table and its lookups depend on
 * GuiMain.enableDeviceManagement, which is read at construction and again in both methods.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.syrerio.itsrm.gui.GuiMain;

public class JTopoTabularSwitchL2 extends AbstractJTopoTabular {

    /**
     * Initialized before the constructor body runs, so the body starts by binding it.
     */
    protected JTopoTableComputer	tableComputer	= new JTopoTableComputer();
    protected JTopoTableSwitch		tableSwitch;
    protected JTopoTableSubsystem	tableSubsystem;
    protected JTopoTableTapeLibrary	tableTapeLibrary;
    protected JTopoTableOther		tableOther;
    protected JTopoTableSwitchFCPort	tableSwitchFCPort;
    protected JTopoTableConnectionL2	tableConnection;
    protected JTopoTableAlert		tableAlert;
    protected JTopoTableZone		tableZone;

    public JTopoTabularSwitchL2()
    {
	tableComputer.setSessionModel(this);
	tabbedPane.add(TABLE_COMPUTER, tableComputer);
	tableSwitch = new JTopoTableSwitch();
	tableSwitch.setSessionModel(this);
	tabbedPane.add(TABLE_SWITCH, tableSwitch);
	tableSubsystem = new JTopoTableSubsystem();
	tableSubsystem.setSessionModel(this);
	tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);
	// Without device management this field stays null and the tape library tab is never added.
	if(GuiMain.enableDeviceManagement) {
	    tableTapeLibrary = new JTopoTableTapeLibrary();
	    tableTapeLibrary.setSessionModel(this);
	    tabbedPane.add(TABLE_TAPELIBRARY, tableTapeLibrary);
	}
	tableOther = new JTopoTableOther();
	tableOther.setSessionModel(this);
	tabbedPane.add(TABLE_OTHER, tableOther);

	// Switch FC port tab; findTable routes FC port group and FC port IDs here.
	tableSwitchFCPort = new JTopoTableSwitchFCPort();
	tableSwitchFCPort.setSessionModel(this);
	tabbedPane.add(TABLE_SWITCHFCPORT, tableSwitchFCPort);

	tableConnection = new JTopoTableConnectionL2();
	tableConnection.setSessionModel(this);
	tabbedPane.add(TABLE_CONNECTION, tableConnection);
	tableAlert = new JTopoTableAlert();
	tableAlert.setSessionModel(this);
	tabbedPane.add(TABLE_ALERT, tableAlert);
	// Added last, so the zone tab is the rightmost. No entity ID routes to this table.
	tableZone = new JTopoTableZone();
	tableZone.setSessionModel(this);
	tabbedPane.add(TABLE_ZONE, tableZone);
    }

    public AbstractJTopoTable findTable(GraphEntity.ID entityID)
    {
	AbstractJTopoTable table = null;
	// Checked in fixed order, each kind's group ID before its member ID. For example, a
	// GraphFCPortGroup.ID falls through every earlier test and returns tableSwitchFCPort.
	if(entityID instanceof GraphComputerGroup.ID)
	    table = tableComputer;
	else if(entityID instanceof GraphComputer.ID)
	    table = tableComputer;
	else if(entityID instanceof GraphSwitchGroup.ID)
	    table = tableSwitch;
	else if(entityID instanceof GraphSwitch.ID)
	    table = tableSwitch;
	else if(entityID instanceof GraphSubsystemGroup.ID)
	    table = tableSubsystem;
	else if(entityID instanceof GraphSubsystem.ID)
	    table = tableSubsystem;
	else if(entityID instanceof GraphTapeLibraryGroup.ID && GuiMain.enableDeviceManagement)
	    table = tableTapeLibrary;
	else if(entityID instanceof GraphTapeLibrary.ID && GuiMain.enableDeviceManagement)
	    table = tableTapeLibrary;
	else if(entityID instanceof GraphOtherGroup.ID)
	    table = tableOther;
	else if(entityID instanceof GraphOther.ID)
	    table = tableOther;
	else if(entityID instanceof GraphFCPortGroup.ID)
	    table = tableSwitchFCPort;
	else if(entityID instanceof GraphFCPort.ID)
	    table = tableSwitchFCPort;
	// Null when no branch matches, for example for tape library IDs with device management off.
	return table;
    }

    protected void correctColumns(int argTopoMode)
    {
	// Same device set as the level one switch view: the FC port, connection, alert and zone tables
	// are left out. The four-entry form avoids the null tape library field when the flag is off.
	correctColumns(argTopoMode, GuiMain.enableDeviceManagement ? new AbstractJTopoTable[] { tableComputer, tableSwitch,
		tableSubsystem, tableTapeLibrary, tableOther } : new AbstractJTopoTable[] { tableComputer, tableSwitch,
		tableSubsystem, tableOther });
    }
}

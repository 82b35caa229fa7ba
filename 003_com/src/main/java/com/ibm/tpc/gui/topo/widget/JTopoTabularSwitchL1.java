/*
 * Builds the tabbed table view for switches at this level. The constructor creates one table per
 * device kind, then the connection and alert tables. It binds each table to this object as its
 * session model and adds it to the inherited tabbedPane, so tabs appear in creation order.
 * findTable maps a graph entity ID to the device table that lists it, and correctColumns hands the
 * device tables to the inherited column adjuster. The tape library table exists only when
 * GuiMain.enableDeviceManagement is set, and both other methods test that flag again before using
 * the field.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.syrerio.itsrm.gui.GuiMain;

public class JTopoTabularSwitchL1 extends AbstractJTopoTabular {

    /**
     * Created by the field initializer, which runs before the constructor body, so the body only
     * has to bind it and add its tab.
     */
    protected JTopoTableComputer	tableComputer	= new JTopoTableComputer();
    protected JTopoTableSwitch		tableSwitch;
    protected JTopoTableSubsystem	tableSubsystem;
    protected JTopoTableTapeLibrary	tableTapeLibrary;
    protected JTopoTableOther		tableOther;
    protected JTopoTableConnectionL1	tableConnection;
    protected JTopoTableAlert		tableAlert;

    public JTopoTabularSwitchL1()
    {
	tableComputer.setSessionModel(this);
	tabbedPane.add(TABLE_COMPUTER, tableComputer);

	tableSwitch = new JTopoTableSwitch();
	tableSwitch.setSessionModel(this);
	tabbedPane.add(TABLE_SWITCH, tableSwitch);

	tableSubsystem = new JTopoTableSubsystem();
	tableSubsystem.setSessionModel(this);
	tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);
	// With device management off, tableTapeLibrary stays null and no tape library tab is added.
	if(GuiMain.enableDeviceManagement) {
	    tableTapeLibrary = new JTopoTableTapeLibrary();
	    tableTapeLibrary.setSessionModel(this);
	    tabbedPane.add(TABLE_TAPELIBRARY, tableTapeLibrary);
	}
	tableOther = new JTopoTableOther();
	tableOther.setSessionModel(this);
	tabbedPane.add(TABLE_OTHER, tableOther);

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
	// Group and member IDs of one kind map to the same table; for example, a GraphSwitchGroup.ID
	// and a GraphSwitch.ID both give tableSwitch. The connection and alert tables are never
	// returned.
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
	// Null when no branch matches, which includes tape library IDs while device management is off,
	// so callers must handle a null table.
	return table;
    }

    protected void correctColumns(int argTopoMode)
    {
	// Only device tables are passed, so the connection and alert tables keep their columns. The
	// four-entry array leaves out the tape library field, which is null in that case, as long as
	// the flag still has the value it had during construction.
	correctColumns(argTopoMode, GuiMain.enableDeviceManagement ? new AbstractJTopoTable[] { tableComputer, tableSwitch,
		tableSubsystem, tableTapeLibrary, tableOther } : new AbstractJTopoTable[] { tableComputer, tableSwitch,
		tableSubsystem, tableOther });
    }
}

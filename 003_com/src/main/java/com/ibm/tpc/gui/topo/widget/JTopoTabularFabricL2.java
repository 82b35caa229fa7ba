/*
 * Builds the level-two fabric view as a set of table tabs, one per device kind plus connection,
 * alert and zone tabs, each created, bound to this tabular through setSessionModel and added to
 * the inherited tabbedPane. findTable routes a graph entity ID to the table that lists that kind
 * of entity, and correctColumns hands a subset of the device tables to the inherited
 * correctColumns. The GuiMain.enableDeviceManagement flag decides whether the tape library tab
 * exists, and both methods check the same flag to match what the constructor built.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.syrerio.itsrm.gui.GuiMain;

public class JTopoTabularFabricL2 extends AbstractJTopoTabular
{
	/**
	 * Each table is created once in the constructor and kept here, so findTable and correctColumns
	 * work on the same instance that sits in a tab.
	 */
	protected JTopoTableFabric tableFabric;
	protected JTopoTableSwitch tableSwitch;
	protected JTopoTableComputer tableComputer;
	protected JTopoTableSubsystem tableSubsystem;
	/**
	 * Stays null unless GuiMain.enableDeviceManagement was true when the constructor ran.
	 */
	protected JTopoTableTapeLibrary tableTapeLibrary;
	protected JTopoTableOther tableOther;
	protected JTopoTableConnectionL2 tableConnection;
	protected JTopoTableAlert tableAlert;
	protected JTopoTableZone tableZone;

	//--------------------------------------------------------------------------
	public JTopoTabularFabricL2()
	{
		tableFabric = new JTopoTableFabric();
		// Every table is given this tabular as its session model, and the tabs are added in the
		// order the blocks appear here.
		tableFabric.setSessionModel(this);
		tabbedPane.add(TABLE_FABRIC, tableFabric);

		tableSwitch = new JTopoTableSwitch();
		tableSwitch.setSessionModel(this);
		tabbedPane.add(TABLE_SWITCH, tableSwitch);

		tableComputer = new JTopoTableComputer();
		tableComputer.setSessionModel(this);
		tabbedPane.add(TABLE_COMPUTER, tableComputer);

		tableSubsystem = new JTopoTableSubsystem();
		tableSubsystem.setSessionModel(this);
		tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);

		// The tape library tab is built only when device management is enabled; otherwise no such
		// tab exists and tableTapeLibrary stays null.
		if (GuiMain.enableDeviceManagement) {
			tableTapeLibrary = new JTopoTableTapeLibrary();
			tableTapeLibrary.setSessionModel(this);
			tabbedPane.add(TABLE_TAPELIBRARY, tableTapeLibrary);
		}

		tableOther = new JTopoTableOther();
		tableOther.setSessionModel(this);
		tabbedPane.add(TABLE_OTHER, tableOther);

		tableConnection = new JTopoTableConnectionL2();
		tableConnection.setSessionModel(this);
		tabbedPane.add(TABLE_CONNECTION, tableConnection);

		tableAlert = new JTopoTableAlert();
		tableAlert.setSessionModel(this);
		tabbedPane.add(TABLE_ALERT, tableAlert);

		tableZone = new JTopoTableZone();
		tableZone.setSessionModel(this);
		tabbedPane.add(TABLE_ZONE, tableZone);
	}

	//--------------------------------------------------------------------------
	public AbstractJTopoTable findTable(GraphEntity.ID entityID)
	{
		// The result stays null for any ID type not tested below, and the connection, alert and
		// zone tables are never returned here.
		AbstractJTopoTable table = null;

		// Group IDs and single-entity IDs of one kind share a table, so a GraphSwitchGroup.ID and
		// a GraphSwitch.ID both give tableSwitch. Tape library IDs match only while the device
		// management flag is on; with it off they fall through to null.
		if (entityID instanceof GraphFabric.ID)
			table = tableFabric;
		else if (entityID instanceof GraphSwitchGroup.ID)
			table = tableSwitch;
		else if (entityID instanceof GraphSwitch.ID)
			table = tableSwitch;
		else if (entityID instanceof GraphComputerGroup.ID)
			table = tableComputer;
		else if (entityID instanceof GraphComputer.ID)
			table = tableComputer;
		else if (entityID instanceof GraphSubsystemGroup.ID)
			table = tableSubsystem;
		else if (entityID instanceof GraphSubsystem.ID)
			table = tableSubsystem;
		else if (entityID instanceof GraphTapeLibraryGroup.ID && GuiMain.enableDeviceManagement)
			table = tableTapeLibrary;
		else if (entityID instanceof GraphTapeLibrary.ID && GuiMain.enableDeviceManagement)
			table = tableTapeLibrary;
		else if (entityID instanceof GraphOtherGroup.ID)
			table = tableOther;
		else if (entityID instanceof GraphOther.ID)
			table = tableOther;
	
		return table;
	}

	//--------------------------------------------------------------------------
	protected void correctColumns(int argTopoMode)
	{
		// Only device tables are passed: five entries including tableTapeLibrary when the flag is
		// on, four when it is off. As long as the flag has not changed since construction, the
		// array never carries the null tape field.
		correctColumns(argTopoMode, GuiMain.enableDeviceManagement ? 
				new AbstractJTopoTable[] { tableSwitch, tableComputer, tableSubsystem, tableTapeLibrary, tableOther } :
				new AbstractJTopoTable[] { tableSwitch, tableComputer, tableSubsystem, tableOther });
	}

}

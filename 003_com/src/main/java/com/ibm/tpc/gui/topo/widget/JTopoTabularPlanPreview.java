/*
 * Builds the plan preview view with thirteen tabs: computers, HBAs, computer disks, FC ports,
 * fabrics, switches, subsystems, subsystem disks, pools, volumes, DR volumes, alerts and data
 * paths, each bound to this tabular as session model. findTable maps a graph entity ID to one of
 * these tables. For disks it looks into the inherited dataModel or the ID prefix to choose between
 * the computer and subsystem disk tables. correctTabularPaneMinSize fixes the tabbed pane's
 * minimum height, and correctColumns passes the computer, subsystem and switch tables to the
 * inherited column correction.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;

import java.awt.Dimension;

public class JTopoTabularPlanPreview extends AbstractJTopoTabular
{
	protected JTopoTableComputer tableComputer;
	protected JTopoTableComputerDisk tableComputerDisk;
	protected JTopoTableFCPort tableFCPort;
	protected JTopoTableFabric tableFabric;
	protected JTopoTablePool tablePool;
	protected JTopoTableSubsystem tableSubsystem;
	/**
	 * Lists subsystem disks, while tableComputerDisk lists computer disks; findTable decides which
	 * of the two a disk ID goes to.
	 */
	protected JTopoTableDisk tableSubsystemDisk;
	protected JTopoTableSwitch tableSwitch;
	/**
	 * Volume IDs go to this plan-preview volume table, while tableDRVolume has its own tab but is
	 * never returned by findTable.
	 */
	protected JTopoTablePPVolume tableVolume;
	protected JTopoTablePPDRVolume tableDRVolume;
	protected JTopoTableHBA tableHBA;
	protected JTopoTableDataPath tableDataPath;
	
	protected JTopoTableAlert tableAlert;
	
	//--------------------------------------------------------------------------
	public JTopoTabularPlanPreview()
	{
		// Tabs are added in this block order, so the alert tab comes before the data path tab,
		// which is last.
		tableComputer = new JTopoTableComputer();
		tableComputer.setSessionModel(this);
		tabbedPane.add(TABLE_COMPUTER, tableComputer);
		
		tableHBA = new JTopoTableHBA();
		tableHBA.setSessionModel(this);
		tabbedPane.add(TABLE_HBA, tableHBA);
		
		tableComputerDisk = new JTopoTableComputerDisk();
		tableComputerDisk.setSessionModel(this);
		tabbedPane.add(TABLE_COMPUTERDISK, tableComputerDisk);
		
		tableFCPort = new JTopoTableFCPort();
		tableFCPort.setSessionModel(this);
		tabbedPane.add(TABLE_FCPORT, tableFCPort);
		
		tableFabric = new JTopoTableFabric();
		tableFabric.setSessionModel(this);
		tabbedPane.add(TABLE_FABRIC, tableFabric);
		
		tableSwitch = new JTopoTableSwitch();
		tableSwitch.setSessionModel(this);
		tabbedPane.add(TABLE_SWITCH, tableSwitch);
		
		tableSubsystem = new JTopoTableSubsystem();
		tableSubsystem.setSessionModel(this);
		tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);
		
		tableSubsystemDisk = new JTopoTableDisk();
		tableSubsystemDisk.setSessionModel(this);
		tabbedPane.add(TABLE_SUBSYSTEM_DISK, tableSubsystemDisk);
		
		tablePool = new JTopoTablePool();
		tablePool.setSessionModel(this);
		tabbedPane.add(TABLE_POOL, tablePool);
		
		tableVolume = new JTopoTablePPVolume();
		tableVolume.setSessionModel(this);
		tabbedPane.add(TABLE_VOLUME, tableVolume);
		
		tableDRVolume = new JTopoTablePPDRVolume();
		tableDRVolume.setSessionModel(this);
		tabbedPane.add(TABLE_DRVOLUME, tableDRVolume);
		
		tableAlert = new JTopoTableAlert();
		tableAlert.setSessionModel(this);
		tabbedPane.add(TABLE_ALERT, tableAlert);
		
		tableDataPath = new JTopoTableDataPath();
		tableDataPath.setSessionModel(this);
		tabbedPane.add(TABLE_DATAPATH, tableDataPath);
	}
	
	//--------------------------------------------------------------------------
	public AbstractJTopoTable findTable(GraphEntity.ID entityID)
	{
		// The result stays null for any ID type not tested below. Alert IDs resolve to tableAlert,
		// and tableDRVolume is never returned.
		AbstractJTopoTable table = null;
		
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
		else if (entityID instanceof GraphDiskGroup.ID)
		{
			// The ID type alone does not pick the table here, so the group entity is fetched from
			// dataModel by this ID and its scope decides: a group whose scope contains "Computer"
			// goes to tableComputerDisk, and any other group goes to tableSubsystemDisk.
			GraphDiskGroup diskGroup = (GraphDiskGroup)dataModel.get(entityID);
			if (diskGroup.containScope("Computer"))
				table = tableComputerDisk;
			else
				table = tableSubsystemDisk;
		}
		else if (entityID instanceof GraphDisk.ID)
		{
			// Single disks are split by ID prefix without a model lookup. The comparison ignores
			// case, so a prefix of "hostdisk:" or "HOSTDISK:" gives tableComputerDisk, and any
			// other prefix gives tableSubsystemDisk.
			if (entityID.getIDPrefix().equalsIgnoreCase("hostdisk:"))
				table = tableComputerDisk;
			else
				table = tableSubsystemDisk;
		}
		else if (entityID instanceof GraphVolumeGroup.ID)
			table = tableVolume;
		else if (entityID instanceof GraphVolume.ID)
			table = tableVolume;
		else if (entityID instanceof GraphSubsystemGroup.ID)
			table = tableSubsystem;
		else if (entityID instanceof GraphSubsystem.ID)
			table = tableSubsystem;
		else if (entityID instanceof GraphAlert.ID)
			table = tableAlert;
		else if (entityID instanceof GraphFCPortGroup.ID)
			table = tableFCPort;
		else if (entityID instanceof GraphFCPort.ID)
			table = tableFCPort;
		else if (entityID instanceof GraphHBA.ID)
			table = tableHBA;
		else if (entityID instanceof GraphPoolGroup.ID)
			table = tablePool;
		else if (entityID instanceof GraphPool.ID)
			table = tablePool;
		else if (entityID instanceof GraphDataPath.ID)
			table = tableDataPath;

		return table;
	}

	//--------------------------------------------------------------------------
	protected void correctTabularPaneMinSize()
	{
		// Keeps the minimum width the pane currently reports and overrides only the minimum
		// height, setting it to 124. The cast truncates the double width to an int.
		int minWidth = (int) tabbedPane.getMinimumSize().getWidth();
		tabbedPane.setMinimumSize(new Dimension(minWidth, 124));
	}
	
	//--------------------------------------------------------------------------
	protected void correctColumns(int argTopoMode)
	{
		// Only these three device tables are column-corrected; the disk, port, pool, volume, HBA
		// and data path tables are not passed.
		correctColumns(argTopoMode, new AbstractJTopoTable[] {
				tableComputer, tableSubsystem, tableSwitch } );
	}
}

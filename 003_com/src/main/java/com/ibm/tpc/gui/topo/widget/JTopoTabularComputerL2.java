/*
 * Builds the most detailed computer view, with computer, switch, disk, VM disk, volume, HBA, FC
 * port, connection, alert and zone tables. Each table receives this object as its session model
 * before being added to tabbedPane. findTable routes an entity ID to the table that lists that
 * type. Only the computer and switch tables take part in column correction.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;

public class JTopoTabularComputerL2 extends AbstractJTopoTabular {

	protected JTopoTableComputer tableComputer = new JTopoTableComputer();
	protected JTopoTableSwitch tableSwitch;
	protected JTopoTableComputerDisk tableDisk;
	protected JTopoTableVolume tableVolume;
	protected JTopoTableHBA tableHBA;
	protected JTopoTableFCPort tableFCPort;
	protected JTopoTableConnectionL2 tableConnection;
	protected JTopoTableAlert tableAlert;
	protected JTopoTableZone tableZone;
	protected JTopoTableVMDisk tableVMDisk;
	
	public JTopoTabularComputerL2() {
		super();

		tableComputer.setSessionModel(this);
		tabbedPane.add(TABLE_COMPUTER, tableComputer);

		tableSwitch = new JTopoTableSwitch();
		tableSwitch.setSessionModel(this);
		tabbedPane.add(TABLE_SWITCH, tableSwitch);
		
		tableDisk = new JTopoTableComputerDisk();
		tableDisk.setSessionModel(this);
		tabbedPane.add(TABLE_DISK, tableDisk);

		tableVolume = new JTopoTableVolume();
		tableVolume.setSessionModel(this);
		// The volume table is created first but added after the VM disk table, so tabbedPane holds
		// VM disks ahead of volumes.
		tableVMDisk = new JTopoTableVMDisk();
		tableVMDisk.setSessionModel(this);
		tabbedPane.add(TABLE_VMDISK, tableVMDisk);		
		tabbedPane.add(TABLE_VOLUME, tableVolume);
		
		tableHBA = new JTopoTableHBA();
		tableHBA.setSessionModel(this);
		tabbedPane.add(TABLE_HBA, tableHBA);
		
		tableFCPort = new JTopoTableFCPort();
		tableFCPort.setSessionModel(this);
		tabbedPane.add(TABLE_FCPORT, tableFCPort);
		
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

	@Override
	public AbstractJTopoTable findTable(GraphEntity.ID entityID) {
		AbstractJTopoTable table = null;
		// Computer-group IDs are not tested here, so findTable returns null for them, unlike the
		// L0 and L1 views.
		if (entityID instanceof GraphComputer.ID) {
			table = tableComputer;
		} else if (entityID instanceof GraphSwitchGroup.ID) {
			table = tableSwitch;
		} else if (entityID instanceof GraphSwitch.ID) {
			table = tableSwitch;
		} else if (entityID instanceof GraphDiskGroup.ID) {
			table = tableDisk;
		} else if (entityID instanceof GraphDisk.ID) {
			table = tableDisk;
		} else if (entityID instanceof GraphVolumeGroup.ID) {
			table = tableVolume;
		} else if (entityID instanceof GraphVolume.ID) {
			table = tableVolume;
		} else if (entityID instanceof GraphHBA.ID) {
			table = tableHBA;
		} else if (entityID instanceof GraphFCPortGroup.ID) {
			table = tableFCPort;
		} else if (entityID instanceof GraphFCPort.ID) {
			table = tableFCPort;
		} else if (entityID instanceof GraphVMDiskGroup.ID) {
			table = tableVMDisk;
		}
		return table;
	}

	@Override
	protected void correctColumns(int argTopoMode) {
		correctColumns(argTopoMode, new AbstractJTopoTable[] {tableComputer, tableSwitch});
	}
}

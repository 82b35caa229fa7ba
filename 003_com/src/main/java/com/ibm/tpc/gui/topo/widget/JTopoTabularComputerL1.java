/*
 * Builds a tabbed view with computer, switch, volume, connection and alert tables. Each table is
 * given this object as its session model before it is added to tabbedPane, in that order.
 * findTable maps group and member IDs of computers, switches and volumes to their tables. Column
 * correction covers only the computer and switch tables.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;

public class JTopoTabularComputerL1 extends AbstractJTopoTabular {

	protected JTopoTableComputer tableComputer = new JTopoTableComputer();
	protected JTopoTableSwitch tableSwitch;
	protected JTopoTableVolume tableVolume;
	protected JTopoTableConnectionL1 tableConnection;
	protected JTopoTableAlert tableAlert;
	
	public JTopoTabularComputerL1() {
		super();

		tableComputer.setSessionModel(this);
		tabbedPane.add(TABLE_COMPUTER, tableComputer);

		tableSwitch = new JTopoTableSwitch();
		tableSwitch.setSessionModel(this);
		tabbedPane.add(TABLE_SWITCH, tableSwitch);
		
		tableVolume = new JTopoTableVolume();
		tableVolume.setSessionModel(this);
		tabbedPane.add(TABLE_VOLUME, tableVolume);

		tableConnection = new JTopoTableConnectionL1();
		tableConnection.setSessionModel(this);
		tabbedPane.add(TABLE_CONNECTION, tableConnection);

		tableAlert = new JTopoTableAlert();
		tableAlert.setSessionModel(this);
		tabbedPane.add(TABLE_ALERT, tableAlert);
	}

	@Override
	public AbstractJTopoTable findTable(GraphEntity.ID entityID) {
		AbstractJTopoTable table = null;
		if (entityID instanceof GraphComputerGroup.ID) {
			table = tableComputer;
		} else if (entityID instanceof GraphComputer.ID) {
			table = tableComputer;
		} else if (entityID instanceof GraphSwitchGroup.ID) {
			table = tableSwitch;
		} else if (entityID instanceof GraphSwitch.ID) {
			table = tableSwitch;
		} else if (entityID instanceof GraphVolumeGroup.ID) {
			table = tableVolume;
		} else if (entityID instanceof GraphVolume.ID) {
			table = tableVolume;
		}

		return table;
	}

	@Override
	protected void correctColumns(int argTopoMode) {
		// The volume, connection and alert tables are left out of column correction.
		correctColumns(argTopoMode, new AbstractJTopoTable[] {tableComputer, tableSwitch});
	}
}

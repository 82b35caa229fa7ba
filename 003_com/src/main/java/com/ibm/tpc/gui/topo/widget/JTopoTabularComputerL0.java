/*
 * Builds a tabbed view holding a computer table and an alert table, with this object set as the
 * session model of both. findTable sends computer and computer-group IDs to the computer table and
 * returns null for any other ID, and column correction covers only the computer table.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;

public class JTopoTabularComputerL0 extends AbstractJTopoTabular {

	protected JTopoTableComputer tableComputer = new JTopoTableComputer();
	protected JTopoTableAlert tableAlert;
	
	public JTopoTabularComputerL0() {
		super();

		tableComputer.setSessionModel(this);
		tabbedPane.add(TABLE_COMPUTER, tableComputer);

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
		}
		return table;
	}

	@Override
	protected void correctColumns(int argTopoMode) {
		correctColumns(argTopoMode, new AbstractJTopoTable[] {tableComputer});
	}
}

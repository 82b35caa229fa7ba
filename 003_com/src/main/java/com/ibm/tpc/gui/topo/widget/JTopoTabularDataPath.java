/*
 * Builds a tabbed view for data paths with path, hop, alert and zone tables, each bound to this
 * object as its session model before being added to tabbedPane. findTable maps no entity types, so
 * it returns null for every ID passed in.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class JTopoTabularDataPath extends AbstractJTopoTabular {

	protected JTopoTableDataPath tableDataPath = new JTopoTableDataPath();
	protected JTopoTableDataPathHop tableHop;
	protected JTopoTableAlert tableAlert;
	protected JTopoTableZone tableZone;

	public JTopoTabularDataPath() {
		super();

		tableDataPath.setSessionModel(this);
		tabbedPane.add(TABLE_DATAPATH, tableDataPath);

		tableHop = new JTopoTableDataPathHop();
		tableHop.setSessionModel(this);
		tabbedPane.add(TABLE_DATAPATHHOP, tableHop);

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

		return table;
	}
}

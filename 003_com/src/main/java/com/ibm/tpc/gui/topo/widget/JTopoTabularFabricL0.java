/*
 * Builds a tabbed view with a fabric table and an alert table, each bound to this object as its
 * session model. findTable sends fabric and fabric-group IDs to the fabric table and returns null
 * for any other ID.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;

public class JTopoTabularFabricL0 extends AbstractJTopoTabular {

	protected JTopoTableFabric tableFabric = new JTopoTableFabric();
	protected JTopoTableAlert tableAlert;
	
	public JTopoTabularFabricL0() {
		super();

		tableFabric.setSessionModel(this);
		tabbedPane.add(TABLE_FABRIC, tableFabric);
		
		tableAlert = new JTopoTableAlert();
		tableAlert.setSessionModel(this);
		tabbedPane.add(TABLE_ALERT, tableAlert);
	}

	@Override
	public AbstractJTopoTable findTable(GraphEntity.ID entityID) {
		AbstractJTopoTable table = null;
		if (entityID instanceof GraphFabricGroup.ID) {
			table = tableFabric;
		} else if (entityID instanceof GraphFabric.ID) {
			table = tableFabric;
		}
		return table;
	}
}

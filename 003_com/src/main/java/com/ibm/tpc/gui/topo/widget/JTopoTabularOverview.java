/*
 * Builds the summary view with an overview tab and an alert tab, both bound to this tabular as
 * session model. findTable sends each of the six summary ID types it tests (fabric, computer,
 * switch, storage, SRG and other) to the single overview table and returns null for anything else,
 * including alert IDs. No correctColumns override is declared here, so the inherited one applies.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;

public class JTopoTabularOverview extends AbstractJTopoTabular
{
	protected JTopoTableOverview tableOverview;
	protected JTopoTableAlert tableAlert;
	
	//--------------------------------------------------------------------------
	public JTopoTabularOverview()
	{
		tableOverview = new JTopoTableOverview();
		tableOverview.setSessionModel(this);
		tabbedPane.add(TABLE_OVERVIEW, tableOverview);
	
		tableAlert = new JTopoTableAlert();
		tableAlert.setSessionModel(this);
		tabbedPane.add(TABLE_ALERT, tableAlert);
	}
	
	//--------------------------------------------------------------------------
	public AbstractJTopoTable findTable(GraphEntity.ID entityID)
	{
		AbstractJTopoTable table = null;
		
		// Every branch yields the same table; the tests only decide which ID types count as
		// summaries.
		if (entityID instanceof GraphFabricSummary.ID)
			table = tableOverview;
		else if (entityID instanceof GraphComputerSummary.ID)
			table = tableOverview;
		else if (entityID instanceof GraphSwitchSummary.ID)
			table = tableOverview;
		else if (entityID instanceof GraphStorageSummary.ID)
			table = tableOverview;
		else if (entityID instanceof GraphSRGSummary.ID)
			table = tableOverview;
		else if (entityID instanceof GraphOtherSummary.ID)
			table = tableOverview;

		return table;
	}

}

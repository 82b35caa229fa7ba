/*
 * Builds the level-zero view for other entities with two tabs, an other-entity table and an alert
 * table, both bound to this tabular as session model. findTable routes other-group and single
 * other IDs to the other table and returns null for anything else. correctColumns passes only that
 * table to the inherited column correction.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;

public class JTopoTabularOtherL0 extends AbstractJTopoTabular
{
	protected JTopoTableOther tableOther;
	protected JTopoTableAlert tableAlert;
	
	//--------------------------------------------------------------------------
	public JTopoTabularOtherL0()
	{
		tableOther = new JTopoTableOther();
		tableOther.setSessionModel(this);
		tabbedPane.add(TABLE_OTHER, tableOther);
		
		tableAlert = new JTopoTableAlert();
		tableAlert.setSessionModel(this);
		tabbedPane.add(TABLE_ALERT, tableAlert);
	}
	
	//--------------------------------------------------------------------------
	public AbstractJTopoTable findTable(GraphEntity.ID entityID)
	{
		AbstractJTopoTable table = null;
		
		// Both branches give the same table, and the alert table is never returned even though it
		// has a tab.
		if (entityID instanceof GraphOtherGroup.ID)
			table = tableOther;
		else if (entityID instanceof GraphOther.ID)
			table = tableOther;
		
		return table;
	}
	
	//--------------------------------------------------------------------------
	protected void correctColumns(int argTopoMode)
	{
		correctColumns(argTopoMode, new AbstractJTopoTable[] {
				tableOther } );
	}
}

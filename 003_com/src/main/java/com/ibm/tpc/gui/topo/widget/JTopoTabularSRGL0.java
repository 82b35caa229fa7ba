/*
 * Builds the level-zero view for SRG entities with a single SRG tab bound to this tabular as
 * session model. findTable sends SRG group and single SRG IDs to that table and returns null for
 * every other ID. correctColumns passes just that table to the inherited column correction.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;

public class JTopoTabularSRGL0 extends AbstractJTopoTabular
{
	protected JTopoTableSRG tableSRG;
	protected JTopoTableAlert tableAlert;
	
	//--------------------------------------------------------------------------
	public JTopoTabularSRGL0()
	{
		tableSRG = new JTopoTableSRG();
		tableSRG.setSessionModel(this);
		tabbedPane.add(TABLE_SRG, tableSRG);
	}

	//--------------------------------------------------------------------------
	public AbstractJTopoTable findTable(GraphEntity.ID entityID)
	{
		AbstractJTopoTable table = null;
		
		if (entityID instanceof GraphSRGGroup.ID)
			table = tableSRG;
		else if (entityID instanceof GraphSRG.ID)
			table = tableSRG;
		
		return table;
	}
	
	//--------------------------------------------------------------------------
	protected void correctColumns(int argTopoMode)
	{
		correctColumns(argTopoMode, new AbstractJTopoTable[] {
				tableSRG } );
	}

}

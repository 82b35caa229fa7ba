/*
 * Builds the level-one view for other entities with switch, other, volume, connection and alert
 * tabs, added in that order, each bound to this tabular as session model. findTable maps group and
 * single IDs of switches, others and volumes to their tables and returns null for anything else.
 * correctColumns hands only the other and switch tables to the inherited column correction.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;

public class JTopoTabularOtherL1 extends AbstractJTopoTabular
{
	protected JTopoTableOther tableOther;
	protected JTopoTableSwitch tableSwitch;
	protected JTopoTableVolume tableVolume;
	protected JTopoTableConnectionL1 tableConnection;
	protected JTopoTableAlert tableAlert;
	
	//--------------------------------------------------------------------------
	public JTopoTabularOtherL1()
	{
		tableSwitch = new JTopoTableSwitch();
		tableSwitch.setSessionModel(this);
		tabbedPane.add(TABLE_SWITCH, tableSwitch);
		
		tableOther = new JTopoTableOther();
		tableOther.setSessionModel(this);
		tabbedPane.add(TABLE_OTHER, tableOther);
		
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
	
	//--------------------------------------------------------------------------
	public AbstractJTopoTable findTable(GraphEntity.ID entityID)
	{
		// The result stays null for any ID type not tested below, and the connection and alert
		// tables are never returned.
		AbstractJTopoTable table = null;
		
		// Within each pair the group ID is tested before the single ID, but both go to the same
		// table, so a GraphVolumeGroup.ID and a GraphVolume.ID both give tableVolume.
		if (entityID instanceof GraphSwitchGroup.ID)
			table = tableSwitch;
		else if (entityID instanceof GraphSwitch.ID)
			table = tableSwitch;
		else if (entityID instanceof GraphOtherGroup.ID)
			table = tableOther;
		else if (entityID instanceof GraphOther.ID)
			table = tableOther;
		else if (entityID instanceof GraphVolumeGroup.ID)
			table = tableVolume;
		else if (entityID instanceof GraphVolume.ID)
			table = tableVolume;
		
		return table;
	}
	
	//--------------------------------------------------------------------------
	protected void correctColumns(int argTopoMode)
	{
		// Only the other and switch tables are passed, and tableVolume is left out of the column
		// correction.
		correctColumns(argTopoMode, new AbstractJTopoTable[] {
				tableOther, tableSwitch } );
	}
}

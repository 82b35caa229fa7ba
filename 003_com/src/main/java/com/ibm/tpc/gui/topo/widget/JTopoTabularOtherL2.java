/*
 * Builds the level-two view for other entities with switch, other, FC port, connection, alert and
 * zone tabs, each bound to this tabular as session model. findTable routes switch group and switch
 * IDs, single other IDs and FC port IDs to their tables and returns null for anything else.
 * correctColumns passes the other and switch tables to the inherited column correction.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;

public class JTopoTabularOtherL2 extends AbstractJTopoTabular
{
	protected JTopoTableOther tableOther;
	protected JTopoTableSwitch tableSwitch;
	protected JTopoTableFCPort tableFCPort;
	protected JTopoTableConnectionL2 tableConnection;
	protected JTopoTableAlert tableAlert;
	protected JTopoTableZone tableZone;
	
	//--------------------------------------------------------------------------
	public JTopoTabularOtherL2()
	{
		tableSwitch = new JTopoTableSwitch();
		tableSwitch.setSessionModel(this);
		tabbedPane.add(TABLE_SWITCH, tableSwitch);
		
		tableOther = new JTopoTableOther();
		tableOther.setSessionModel(this);
		tabbedPane.add(TABLE_OTHER, tableOther);
		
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
	
	//--------------------------------------------------------------------------
	public AbstractJTopoTable findTable(GraphEntity.ID entityID)
	{
		// The result stays null for any ID type not tested below, and the connection, alert and
		// zone tables are never returned.
		AbstractJTopoTable table = null;
		
		if (entityID instanceof GraphSwitchGroup.ID)
			table = tableSwitch;
		else if (entityID instanceof GraphSwitch.ID)
			table = tableSwitch;
		else if (entityID instanceof GraphOther.ID)
			table = tableOther;
		else if (entityID instanceof GraphFCPort.ID)
			table = tableFCPort;
		
		return table;
	}
	
	//--------------------------------------------------------------------------
	protected void correctColumns(int argTopoMode)
	{
		// The FC port table is not passed, so only the other and switch columns go through the
		// correction.
		correctColumns(argTopoMode, new AbstractJTopoTable[] {
				tableOther, tableSwitch } );
	}
}

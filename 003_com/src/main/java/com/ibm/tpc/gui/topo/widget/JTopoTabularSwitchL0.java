package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;

/**
 * The Switch L0 tabular.  This tabular contains all possible tables needed for the 
 * topology graph in the L0 and Switch mode.  Level 0 shows the switches in the group
 * 
 **/
public class JTopoTabularSwitchL0 extends AbstractJTopoTabular
{
	
	/**
	 * Only two tabs in this mode: switch first, then alerts.
	 */
	protected JTopoTableSwitch tableSwitch = new JTopoTableSwitch();
    protected JTopoTableAlert tableAlert;
	
	public JTopoTabularSwitchL0()
	{
		super();
		// add the table to the tabbed pane
        tableSwitch.setSessionModel(this);
        tabbedPane.add(TABLE_SWITCH, tableSwitch);
        
        // add the alerts table
        tableAlert = new JTopoTableAlert();
        tableAlert.setSessionModel(this);
        tabbedPane.add(TABLE_ALERT, tableAlert);
	}
    
    /**
     * Find the table that shows the provided entity ID.
     * @param entityID encapsulate what the type of entity this table finds
     * @return the matching table or null if not found.
     */
    public AbstractJTopoTable findTable(GraphEntity.ID entityID)
    {
        // Only switch and switch group IDs are mapped; alert IDs and all others return null.
        AbstractJTopoTable table = null;
        if (entityID instanceof GraphSwitchGroup.ID)
            table = tableSwitch;
        else if (entityID instanceof GraphSwitch.ID)
            table = tableSwitch;
        
        return table;
    }

    protected void correctColumns(int argTopoMode)
    {
        // The alert table is left out of column correction.
        correctColumns(argTopoMode, new AbstractJTopoTable[]{tableSwitch});
    }
    
}

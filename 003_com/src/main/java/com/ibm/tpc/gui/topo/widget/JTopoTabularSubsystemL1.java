package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;

/**
 * The Subsystem L1 tabular.  This tabular contains all possible tables needed for the 
 * topology graph in the L1 and Subsystem mode.  Level 1 shows the subsystem in the 
 * center, the switches and connections around it, and the subsystem groups beyond
 * the switches.
 */
public class JTopoTabularSubsystemL1 extends AbstractJTopoTabular
{
	/**
	 * The remaining tables are created in the constructor after the switch table, which fixes the
	 * tab order switch, subsystem, connection, alert.
	 */
	protected JTopoTableSwitch tableSwitch = new JTopoTableSwitch();
    protected JTopoTableSubsystem tableSubsystem;
    protected JTopoTableConnectionL1 tableConnection;
    protected JTopoTableAlert tableAlert;
	
	public JTopoTabularSubsystemL1()
	{
		super();
		// add the table to the tabbed pane
        tableSwitch.setSessionModel(this);
        tabbedPane.add(TABLE_SWITCH, tableSwitch);
        
        // add the disk system table
        tableSubsystem = new JTopoTableSubsystem();
        tableSubsystem.setSessionModel(this);
        tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);
        
        // add the connections table
        tableConnection = new JTopoTableConnectionL1();
        tableConnection.setSessionModel(this);
        tabbedPane.add(TABLE_CONNECTION, tableConnection);
         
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
        // Connection and alert IDs are not mapped, so they return null.
        AbstractJTopoTable table = null;
        if (entityID instanceof GraphSwitchGroup.ID)
            table = tableSwitch;
        else if (entityID instanceof GraphSwitch.ID)
            table = tableSwitch;
        else if (entityID instanceof GraphSubsystemGroup.ID)
            table = tableSubsystem;
        else if (entityID instanceof GraphSubsystem.ID)
            table = tableSubsystem;
        
        return table;
    }

    /**
     * Only the switch and subsystem tables have their columns corrected for the topo mode.
     */
    protected void correctColumns(int argTopoMode)
    {
        correctColumns(argTopoMode, new AbstractJTopoTable[]{tableSwitch, tableSubsystem});
    }
    
}

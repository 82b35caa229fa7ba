package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.syrerio.itsrm.gui.GuiMain;

/**
 * The Storage L0 tabular.  This tabular contains all possible tables needed for the 
 * topology graph in the L0 and Storage mode. Level 0 shows the Subsystem groups.
 */
public class JTopoTabularStorageL0 extends AbstractJTopoTabular
{
	/**
	 * The tape library and alert tables are assigned in the constructor; the tape library table
	 * stays null unless device management is enabled.
	 */
	protected JTopoTableSubsystem tableSubsystem = new JTopoTableSubsystem();
    protected JTopoTableTapeLibrary tableTapeLibrary;
    protected JTopoTableAlert tableAlert;
	
	public JTopoTabularStorageL0()
	{
		super();
		// add the table to the tabbed pane
        tableSubsystem.setSessionModel(this);
        tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);
        
        // Same flag as in findTable and correctColumns, so the null tape library table is never
        // returned or passed on.
        if (GuiMain.enableDeviceManagement){
        	// add the tape library table
        	tableTapeLibrary = new JTopoTableTapeLibrary();
            tableTapeLibrary.setSessionModel(this);
            tabbedPane.add(TABLE_TAPELIBRARY, tableTapeLibrary);
        }
         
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
        // Alert IDs are not mapped here even though an alert tab exists, so they return null.
        AbstractJTopoTable table = null;
        if (entityID instanceof GraphSubsystemGroup.ID)
            table = tableSubsystem;
        else if (entityID instanceof GraphSubsystem.ID)
            table = tableSubsystem;
        else if (entityID instanceof GraphTapeLibraryGroup.ID && GuiMain.enableDeviceManagement)
            table = tableTapeLibrary;
        else if (entityID instanceof GraphTapeLibrary.ID && GuiMain.enableDeviceManagement)
            table = tableTapeLibrary;        
        
        // Null for unmapped IDs, and for tape library IDs when device management is disabled.
        return table;
    }

    /**
     * The alert table is left out of column correction; the tape library table is included only
     * when it was created.
     */
    protected void correctColumns(int argTopoMode)
    {
        correctColumns(argTopoMode, GuiMain.enableDeviceManagement 
                                        ? new AbstractJTopoTable[]{tableSubsystem, tableTapeLibrary}
                                        : new AbstractJTopoTable[]{tableSubsystem});
    }
    
}

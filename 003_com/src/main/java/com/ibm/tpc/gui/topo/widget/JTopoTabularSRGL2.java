package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.Dimension;

/**
 * The SRG and L2 tabular.  This tabular contains all possible tables needed for the 
 * topology graph in the L2 and SRG mode.
 */
public class JTopoTabularSRGL2 extends AbstractJTopoTabular
{
	protected JTopoTableSRG tableSRG = new JTopoTableSRG();
    protected JTopoTableComputer tableComputer;
    protected JTopoTableAlert tableAlert;
    protected JTopoTableComputerDisk tableComputerDisk;
    protected JTopoTableFabric tableFabric;
    protected JTopoTableMediaChanger tableMediaChanger;
    protected JTopoTableOther tableOther;
    protected JTopoTablePool tablePool;
    protected JTopoTableSubsystem tableSubsystem;
    protected JTopoTableDisk tableSubsystemDisk;
    protected JTopoTableSwitch tableSwitch;
    protected JTopoTableTapeDrive tableTapeDrive;
    protected JTopoTableTapeLibrary tableTapeLibrary;
    protected JTopoTableVMDisk tableVMDisk;
    protected JTopoTableVolume tableVolume;
	
	/**
	 * Tabs are added in the order of the calls below, so moving a block changes the tab order the
	 * user sees.
	 */
	public JTopoTabularSRGL2()
	{
		super();
    	// add tab for SRGs
    	tableSRG.setSessionModel(this);
    	tabbedPane.add(TABLE_SRG, tableSRG);
        
        // add the computer table
        tableComputer = new JTopoTableComputer();
        tableComputer.setSessionModel(this);
        tabbedPane.add(TABLE_COMPUTER, tableComputer);
        
        // add the computer disk table
        tableComputerDisk = new JTopoTableComputerDisk();
        tableComputerDisk.setSessionModel(this);
        tabbedPane.add(TABLE_COMPUTERDISK, tableComputerDisk);

        // add the VM disk table
        tableVMDisk = new JTopoTableVMDisk();
        tableVMDisk.setSessionModel(this);
        tabbedPane.add(TABLE_VMDISK, tableVMDisk);
        
        // add the fabric table
        tableFabric = new JTopoTableFabric();
        tableFabric.setSessionModel(this);
        tabbedPane.add(TABLE_FABRIC, tableFabric);
        
        // add the switch table
        tableSwitch = new JTopoTableSwitch();
        tableSwitch.setSessionModel(this);
        tabbedPane.add(TABLE_SWITCH, tableSwitch);

        // add the disk system table
        tableSubsystem = new JTopoTableSubsystem();
        tableSubsystem.setSessionModel(this);
        tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);
        
        // add the pool table
        tablePool = new JTopoTablePool();
        tablePool.setSessionModel(this);
        tabbedPane.add(TABLE_POOL, tablePool);
        
        // add the disk table
        tableSubsystemDisk = new JTopoTableDisk();
        tableSubsystemDisk.setSessionModel(this);
        tabbedPane.add(TABLE_SUBSYSTEM_DISK, tableSubsystemDisk);
        
        // add the volume table
        tableVolume = new JTopoTableVolume();
        tableVolume.setSessionModel(this);
        tabbedPane.add(TABLE_VOLUME, tableVolume);
        
        // The tape tables exist only when device management is on; findTable and correctColumns
        // test the same flag so they never hand out or touch these null fields.
        if (GuiMain.enableDeviceManagement){
        
        // add the tape library table
        tableTapeLibrary = new JTopoTableTapeLibrary();
        tableTapeLibrary.setSessionModel(this);
        tabbedPane.add(TABLE_TAPELIBRARY, tableTapeLibrary);
        
        // add the media changer table
        tableMediaChanger = new JTopoTableMediaChanger();
        tableMediaChanger.setSessionModel(this);
        tabbedPane.add(TABLE_MEDIACHANGER, tableMediaChanger);
        
        // add the tape drive table
        tableTapeDrive = new JTopoTableTapeDrive();
        tableTapeDrive.setSessionModel(this);
        tabbedPane.add(TABLE_TAPEDRIVE, tableTapeDrive);
        }
        
        // add the other table
        tableOther = new JTopoTableOther();
        tableOther.setSessionModel(this);
        tabbedPane.add(TABLE_OTHER, tableOther);
         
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
        // Stays null for any ID type not listed, so callers must handle a null result.
        AbstractJTopoTable table = null;
        // Group IDs are tested before their member IDs; each pair maps to the same table, so the
        // order only matters if a group ID type also extends a member ID type.
        if (entityID instanceof GraphFabric.ID)
            table = tableFabric;
        else if (entityID instanceof GraphSwitchGroup.ID)
            table = tableSwitch;
        else if (entityID instanceof GraphSwitch.ID)
            table = tableSwitch;
        else if (entityID instanceof GraphComputerGroup.ID)
            table = tableComputer;
        else if (entityID instanceof GraphComputer.ID)
            table = tableComputer;
        else if (entityID instanceof GraphDiskGroup.ID)
        {
            // Since a computer disk group will be summarizing disks for multiple computers, we need to know
            // what type of resources this group contains.
            GraphDiskGroup diskGroup = (GraphDiskGroup)this.dataModel.get(entityID);
            // Assumes the data model holds an entry for this ID; a missing entry makes diskGroup
            // null and this call throws.
            if (diskGroup.containScope("Computer"))
            {
                table = tableComputerDisk;
            }
            else
            {
                // Any disk group without the computer scope, including one with no scope, goes to
                // the subsystem disk table.
                table = this.tableSubsystemDisk;
            }
        }
        else if (entityID instanceof GraphDisk.ID)
        {
            // host disks belong to the computer disk table, all other disks to the subsystem disk table
            if (entityID.getIDPrefix().equalsIgnoreCase("hostdisk:"))
            {
                // The prefix match ignores case, so "HOSTDISK:" also selects the computer disk
                // table.
                table = this.tableComputerDisk;
            }
            else
                table = this.tableSubsystemDisk;
        }
        else if (entityID instanceof GraphVolumeGroup.ID)
            table = this.tableVolume;
        else if (entityID instanceof GraphVolume.ID)
            table = this.tableVolume;
        else if (entityID instanceof GraphSubsystemGroup.ID)
            table = tableSubsystem;
        else if (entityID instanceof GraphSubsystem.ID)
            table = tableSubsystem;
        else if (entityID instanceof GraphTapeLibraryGroup.ID && GuiMain.enableDeviceManagement)
            table = tableTapeLibrary;
        else if (entityID instanceof GraphTapeLibrary.ID && GuiMain.enableDeviceManagement)
            table = tableTapeLibrary;
        else if (entityID instanceof GraphSRGGroup.ID)
            table = tableSRG;
        else if (entityID instanceof GraphSRG.ID)
            table = tableSRG;
        else if (entityID instanceof GraphOtherGroup.ID)
            table = tableOther;
        else if (entityID instanceof GraphOther.ID)
            table = tableOther;
        else if (entityID instanceof GraphAlert.ID)
            table = tableAlert;
        else if (entityID instanceof GraphMediaChanger.ID && GuiMain.enableDeviceManagement)
            table = tableMediaChanger;
        else if (entityID instanceof GraphTapeDriveGroup.ID && GuiMain.enableDeviceManagement)
            table = tableTapeDrive;
        else if (entityID instanceof GraphTapeDrive.ID && GuiMain.enableDeviceManagement)
            table = tableTapeDrive;
        else if (entityID instanceof GraphPoolGroup.ID)
            table = tablePool;
        else if (entityID instanceof GraphPool.ID)
            table = tablePool;

        // Null when the ID matches no branch, or when it is a tape type and device management is
        // disabled.
        return table;
    }

    /**
     * Override the min size of the tabular pane: keep its minimum width and
     * set its minimum height to 124.
     */
    protected void correctTabularPaneMinSize()
    {
        // Only the height is overridden; the current minimum width is cast to int and kept.
        int minWidth = (int)tabbedPane.getMinimumSize().getWidth();
        tabbedPane.setMinimumSize(new Dimension(minWidth, 124));
    }
    
    /**
     * Only these tables get their columns corrected for the topo mode; the tape library table is
     * added only when device management is on, because otherwise it is null.
     */
    protected void correctColumns(int argTopoMode)
    {
        correctColumns(argTopoMode, GuiMain.enableDeviceManagement 
                                        ? new AbstractJTopoTable[]{tableSRG, tableComputer, tableOther, tableSubsystem, tableSwitch, tableTapeLibrary}
                                        : new AbstractJTopoTable[]{tableSRG, tableComputer, tableOther, tableSubsystem, tableSwitch});
    }
    
}

package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;

import javax.swing.JComponent;

/**
 * The Subsystem L2 tabular.  This tabular contains all possible tables needed for the 
 * topology graph in the L2 and Subsystem mode.  Level 2 shows the subsystem's Zones, Ports,
 * and logical entities.
 */
public class JTopoTabularSubsystemL2 extends AbstractJTopoTabular
{
	protected JTopoTableSwitch tableSwitch;
    protected JTopoTableSubsystem tableSubsystem;
    protected JTopoTableDisk tableDisk;
    protected JTopoTablePool tablePool;
    protected JTopoTableVolume tableVolume;
    protected JTopoTableFCPort tableFCPort;
    protected JTopoTableConnectionL2 tableConnection;
    protected JTopoTableAlert tableAlert;
    protected JTopoTableZone tableZone;
    // GPFS Clusters
    protected JTopoTableCluster tableCluster;
    // GPFS Filesystems
    protected JTopoTableFilesystem tableFilesystem;
    // GPFS NSDs
    protected JTopoTableNSD tableNSD;
    // GPFS Exports
    protected JTopoTableExport tableExport;
    // GPFS Filesets
    protected JTopoTableFileset tableFileset;
	protected JTopoTableFilePool tableFilePool;
	protected JTopoTableNode tableNode;
    // The tabs that are shown when the IFS tabs are enabled
    private String [] IFS_TABS = new String [] {TABLE_IFS_CLUSTER, TABLE_IFS_NODE, TABLE_IFS_POOL, TABLE_IFS_FILESYSTEM, TABLE_IFS_NSD, TABLE_IFS_EXPORT, TABLE_IFS_FILESET };
    /**
     * Size 7 must match the length of IFS_TABS; the constructor fills every slot.
     */
    private JComponent [] IFS_TAB_COMPONENTS = new JComponent [7];
	
   
	
	/**
	 * All tables, including the IFS ones, are added as tabs here, so the IFS tabs are shown until
	 * setShowIFSTabsEnabled(false) removes them.
	 */
	public JTopoTabularSubsystemL2()
	{
		super();
		// add the table to the tabbed pane
        tableSwitch = new JTopoTableSwitch();
        tableSwitch.setSessionModel(this);
        tabbedPane.add(TABLE_SWITCH, tableSwitch);
        
        // add the subsystem table
        tableSubsystem = new JTopoTableSubsystem();
        tableSubsystem.setSessionModel(this);
        tabbedPane.add(TABLE_SUBSYSTEM, tableSubsystem);
        
        // add the disks table
        tableDisk = new JTopoTableDisk();
        tableDisk.setSessionModel(this);
        tabbedPane.add(TABLE_DISK, tableDisk);

        // add the pool table
        tablePool = new JTopoTablePool();
        tablePool.setSessionModel(this);
        tabbedPane.add(TABLE_POOL, tablePool);
        
        // add the volumes table
        tableVolume = new JTopoTableVolume();
        tableVolume.setSessionModel(this);
        tabbedPane.add(TABLE_VOLUME, tableVolume);
        
        // add the FC ports table
        tableFCPort = new JTopoTableFCPort();
        tableFCPort.setSessionModel(this);
        tabbedPane.add(TABLE_FCPORT, tableFCPort);

        // add the connections table
        tableConnection = new JTopoTableConnectionL2();
        tableConnection.setSessionModel(this);
        tabbedPane.add(TABLE_CONNECTION, tableConnection);
         
        // add the alerts table
        tableAlert = new JTopoTableAlert();
        tableAlert.setSessionModel(this);
        tabbedPane.add(TABLE_ALERT, tableAlert);
        
        // add the zones table
        tableZone = new JTopoTableZone();
        tableZone.setSessionModel(this);
        tabbedPane.add(TABLE_ZONE, tableZone);
        
        // add the cluster table
        tableCluster = new JTopoTableCluster();
        tableCluster.setSessionModel(this);
        tabbedPane.add(TABLE_IFS_CLUSTER, tableCluster);
        
        // add the node table
        tableNode = new JTopoTableNode();
        tableNode.setSessionModel(this);
        tabbedPane.add(TABLE_IFS_NODE, tableNode);
        
        // add the pool table
        tableFilePool = new JTopoTableFilePool();
        tableFilePool.setSessionModel(this);
        tabbedPane.add(TABLE_IFS_POOL, tableFilePool);
        
        // add the filesystem table
        tableFilesystem = new JTopoTableFilesystem();
        tableFilesystem.setSessionModel(this);
        tabbedPane.add(TABLE_IFS_FILESYSTEM, tableFilesystem);
        
        // add the NSD table
        tableNSD = new JTopoTableNSD();
        tableNSD.setSessionModel(this);
        tabbedPane.add(TABLE_IFS_NSD, tableNSD);
        
        // add the Export table
        tableExport = new JTopoTableExport();
        tableExport.setSessionModel(this);
        tabbedPane.add(TABLE_IFS_EXPORT, tableExport);
        
        // add the Fileset table
        tableFileset = new JTopoTableFileset();
        tableFileset.setSessionModel(this);
        tabbedPane.add(TABLE_IFS_FILESET, tableFileset);
        
        // And set up the arrays for the IFS tabs
        IFS_TAB_COMPONENTS[0] = tableCluster;
        IFS_TAB_COMPONENTS[1] = tableNode;
        IFS_TAB_COMPONENTS[2] = tableFilePool;
        IFS_TAB_COMPONENTS[3] = tableFilesystem;
        IFS_TAB_COMPONENTS[4] = tableNSD;
        IFS_TAB_COMPONENTS[5] = tableExport;
        IFS_TAB_COMPONENTS[6] = tableFileset;
	}
    
    /**
     * Find the table that shows the provided entity ID.
     * @param entityID encapsulate what the type of entity this table finds
     * @return the matching table or null if not found.
     */
    public AbstractJTopoTable findTable(GraphEntity.ID entityID)
    {
        // Zone, connection, alert, node and file pool IDs have no branch here and return null.
        AbstractJTopoTable table = null;
        if (entityID instanceof GraphSwitchGroup.ID)
            table = tableSwitch;
        else if (entityID instanceof GraphSwitch.ID)
            table = tableSwitch;
        else if (entityID instanceof GraphSubsystemGroup.ID)
            table = tableSubsystem;
        else if (entityID instanceof GraphSubsystem.ID)
            table = tableSubsystem;
        else if (entityID instanceof GraphDiskGroup.ID)
            table = tableDisk;
        else if (entityID instanceof GraphDisk.ID)
            table = tableDisk;
        else if (entityID instanceof GraphPoolGroup.ID)
            table = tablePool;
        else if (entityID instanceof GraphPool.ID)
            table = tablePool;
        else if (entityID instanceof GraphVolumeGroup.ID)
            table = tableVolume;
        else if (entityID instanceof GraphVolume.ID)            
            table = tableVolume;
        else if (entityID instanceof GraphFCPort.ID)
            table = tableFCPort;
        else if (entityID instanceof GraphCluster.ID)
            table = tableCluster;
        else if (entityID instanceof GraphFilesystem.ID)
            table = tableFilesystem;
        else if (entityID instanceof GraphExport.ID)
            table = tableExport;
        else if (entityID instanceof GraphNSD.ID)
            table = tableNSD;
        else if (entityID instanceof GraphFileset.ID)
            table = tableFileset;
        return table;
    }

    protected void correctColumns(int argTopoMode)
    {   	
        // Only the switch and subsystem tables have their columns corrected; the other tables keep
        // their columns.
        correctColumns(argTopoMode, new AbstractJTopoTable[]{tableSwitch, tableSubsystem});
    }  
    
    
    /**
     * Add or remove the IFS tabs.
     * @param value true add tabs, false otherwise.
     */
    protected void setShowIFSTabsEnabled(boolean value)
    {
    	
        // Adds or removes all seven IFS tabs at once, matched by the titles in IFS_TABS.
        if (value)
        {
            tabbedPane.addTabs(IFS_TABS, IFS_TAB_COMPONENTS);
        }
        else
        {
            tabbedPane.removeTabs(IFS_TABS);
        }
    }
    
}

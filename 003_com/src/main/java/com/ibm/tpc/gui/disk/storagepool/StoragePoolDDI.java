/*
 * Fetches a subsystem's storage pools asynchronously and shows them in a StoragePoolPanel,
 * tracking its details tabs and the global Save controls. getData clears the state and asks
 * DiskDataAccessor for the pools. Its callback keeps the non-primordial pools, or stops at the one
 * matching poolId, then builds or refreshes mainPanel, shows it and re-adds the tab listeners.
 * reDisplay reuses an existing panel when it can and sets Save from changesPending. changesPending
 * fills changedDetailsPanels, which saveAndClose then saves, so it must run first.
 */
package com.ibm.tpc.gui.disk.storagepool;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class StoragePoolDDI extends DataDisplayInfo
{
    /**
     * Stays null until the first pool response arrives in getData.
     */
    private StoragePoolPanel mainPanel;
    private StoragePoolDetailsPanel poolPanel = null;
    private Vector<StoragePoolObject> pools = new Vector<StoragePoolObject>();
    /**
     * Rebuilt on each changesPending call and read by saveAndClose.
     */
    private Vector<StoragePoolDetailsPanel> changedDetailsPanels = new Vector<StoragePoolDetailsPanel>();
    private GUIStorageSubsystem subsystem = null;
    /**
     * Set only when a fetched pool's id matches poolId.
     */
    private StoragePoolObject pool = null;

    /**
     * Replaced by every panelListenerAction call; after a reload it is handed back to mainPanel
     * and emptied.
     */
    private Vector<StoragePoolDetailsPanel> cachedTabs = new Vector<StoragePoolDetailsPanel>();

    /**
     * The value -1 means no single pool was asked for, so every fetched pool goes to the list.
     */
    private int poolId = -1;
    
    public StoragePoolDDI(GUIStorageSubsystem subsystem)
    {
        setDescription(GuiUtil.getString("DISK_MDISKGROUPS_LABEL"));
        this.subsystem = subsystem;
        // Only the list constructor asks for a scroll pane.
        displayInScrollPane = true;
    }
    
    /**
     * The subsystem holding the pool is needed to fetch it and to show its details.
     */
    public StoragePoolDDI(GUIStorageSubsystem subsystem, int poolId)
    {
        
        this.subsystem = subsystem;
        this.poolId = poolId;
        
        setDescription(GuiUtil.getString("TOPO_LABEL_ENTITY_POOL"));
        
    }

    public String getHelpID()
    {
        // Picks the help topic from the type of the selected tab; mainPanel must already exist.
        Component panel = mainPanel.tabs.getSelectedComponent();
        if (panel instanceof StoragePoolListPanel){
            return "fqz0_r_mdisk_groups";
        }
        else if (panel instanceof StoragePoolDetailsPanel){
            return "fqz0_r_storage_pool_details";
        }

        return "welcome_htm";
    }

    public GUIStorageSubsystem getSubsystem()
    {
        return subsystem;
    }
    
    public Vector<StoragePoolObject> getPools()
    {
        return pools;
    }
    
    public StoragePoolObject getPool(){
        return pool;
    }
    
    public int getPoolId(){
    	return poolId;
    }
    
    public void reDisplay()
    {
        if (panel == null)
        {
            // With pools already loaded, rebuilds the view from the existing mainPanel without a
            // new request. An empty list triggers a refetch even when the subsystem has no pools.
            if (!pools.isEmpty() && mainPanel != null)
            {
                panel = mainPanel.getComponent();
                show();
                panelListenerAction(1);
            }
            else
            {
                getData();
            }
        }
        else
        {
            
            show();
            panelListenerAction(1);

        }
        
        // changesPending also refreshes changedDetailsPanels, so a later save acts on this check.
        if (changesPending())
        {
            GuiMain.fileSave.setEnabled(true);
            GuiMain.saveButton.setEnabled(true);
        }
        else
        {
            GuiMain.fileSave.setEnabled(false);
            GuiMain.saveButton.setEnabled(false);
        }
    }
    
    void showDetails(int dataRow)
    {
        // dataRow is used as an index into pools, so table rows must keep the order of that
        // vector.
        StoragePoolObject pool = pools.elementAt(dataRow);
        mainPanel.showDetails(pool, true);
    }
    
    public void getData()
    {
        // Cleared before the request because the response arrives later and adds to the same
        // vector.
        pools.removeAllElements();
        pool = null;
        
        DiskDataAccessor.getInstance().getStoragePoolsBySubsytstem2(
                new GuiRequestor()
                {
                    public void handleResponse(short status, Response response)
                    {

                        // Any status above 4 returns without touching pools or the panel, leaving
                        // the list empty.
                        if (status > 4)
                            return;
                        
                        HashMap<String, StoragePoolObject> poolHashMap = (HashMap<String, StoragePoolObject>) response.responseData;
                        Vector<StoragePoolObject> tempPools = new Vector<StoragePoolObject>(poolHashMap.values());

                        // A match for poolId stops the loop, so only pools seen before it are
                        // added. With values in order A, B, C and B matching, A may be added, pool
                        // becomes B, and C is never examined. HashMap iteration order is
                        // unspecified.
                        for ( int i = 0; i < tempPools.size() ; i ++ ) {
                        	StoragePoolObject poolObj = tempPools.get(i);                        	
                        	if ( poolId != -1 && poolObj.getPoolId().equals(String.valueOf(poolId))){
                        		pool = poolObj;
                        		break;
                        	}
                        	// A null primordial flag does not equal TRUE, so such pools are added.
                        	if( !Boolean.TRUE.equals( poolObj.getIsPrimordial() )) {
                        		pools.add(poolObj);
                        	}
                         }
                        
                        // The first response creates the panel and later ones refresh it.
                        if (mainPanel == null)
                            mainPanel = new StoragePoolPanel(StoragePoolDDI.this);
                        else
						    mainPanel.refreshPanel();

                        panel = mainPanel.getComponent();
                        show();
                        panelListenerAction(1);
                        
                        // panelListenerAction just read the current tabs into cachedTabs; they are
                        // set back on mainPanel and the cache is emptied.
                        if (!cachedTabs.isEmpty()) {
                            mainPanel.setTabs(cachedTabs);
                            cachedTabs.clear();
                        }
                    }
                }, new Integer(subsystem.getInternalId()).toString(), new Boolean(true));

    }

    public void panelToBeNulled()
    {}

    public void losingFocus()
    {
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);

        // Detaches this object from the global Save controls while another view has focus.
        GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);

        panelListenerAction(0);
    }
    
    public boolean isEditable()
    {
        return false;

    }

    
    // see what panels have pending changes.
    public boolean changesPending()
    {
        // With no mainPanel the vector is not cleared, so the result repeats the previous check.
        if (mainPanel != null)
        {
            changedDetailsPanels.clear();
            Iterator<StoragePoolDetailsPanel> iter = mainPanel.getAllTabs().iterator();
            while (iter.hasNext())
            {
                StoragePoolDetailsPanel detPanel = iter.next();
                if (detPanel.hasChanged()) 
                    changedDetailsPanels.addElement(detPanel);
            }
        }
        
        if (!changedDetailsPanels.isEmpty())
            return true;
        
        return false;
    }

    public void saveAndClose()
    {
        Iterator<StoragePoolDetailsPanel> iter = changedDetailsPanels.iterator();
        while (iter.hasNext())
        {
            StoragePoolDetailsPanel detPanel = iter.next();
            // Saves only the panels gathered by the last changesPending call, then removes this
            // view.
            detPanel.saveAll(false);
        }

        remove();
    }
    
    // action 0 removes the tabs' listeners, action 1 adds them
    private void panelListenerAction(int action)
    {
        // Refreshes the cache from mainPanel on every call, so mainPanel must be non-null. Any
        // action other than 0 or 1 only refreshes the cache.
        cachedTabs = mainPanel.getAllTabs();

        if (cachedTabs != null && !cachedTabs.isEmpty())
        {
            Iterator<StoragePoolDetailsPanel> iter = cachedTabs.iterator();
            while (iter.hasNext())
            {
                StoragePoolDetailsPanel detTab = iter.next();

                if (action == 0)
                    detTab.losingFocus();
                else if (action == 1)
                    detTab.addListeners();

            }
        }
    }

}

/*
 * Backs the virtual-disk view of one storage subsystem: it holds the rows of a virtual-disk table,
 * fetches them asynchronously through the shared DiskDataAccessor, and rebuilds the list panel's
 * table when each reply arrives. buildPanel must run first, since it creates the VDiskPanel that
 * the reply callbacks, the help lookup and showDetails all use. panelToBeNulled drops that panel,
 * and the next buildPanel makes a fresh one. The table reads its rows back through getRowCount and
 * getRowDataAt, which index the same vdisks vector that getVDisks replaces.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVDisk;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

public class VDiskDDI extends DataDisplayInfo implements ActionListener {
    
    private VDiskPanel mainPanel;
    /**
     * Raw map from the last reply that had a usable status; only its values are used, and they
     * become the rows.
     */
    private java.util.HashMap hmapVDofSS;
    public GUIStorageSubsystem subsystem;
    protected DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
    /**
     * Row model: table row i is element i. Each reply replaces the whole vector rather than
     * editing it in place.
     */
    private Vector vdisks = new Vector();
    
    public VDiskDDI(GUIStorageSubsystem ss){    
        this.setDescription(GuiUtil.getString("DISK_VDISKS_LABEL"));
        displayInScrollPane = true;
        subsystem = ss;
    }
    
    public String getHelpID() {
        // The help topic follows the selected tab, so mainPanel must already be built. Any other
        // tab falls back to the welcome topic.
        Component panel = mainPanel.tabs.getSelectedComponent();
        if (panel instanceof VDiskListPanel) {
            return "fqz0_r_virtual_disks_window";
        } else if (panel instanceof VDiskDetailsPanel) {
            return "fqz0_r_virtual-disk_details_windows";
        } else {
            return "welcome_htm";
        }
    }
    
    // filterType: 0 = by SVC, 1 = by MDisk group, 2 = by host, 3 = none
    public void getVDisks(String filterName, int filterType) {
    	
    	// A filter value outside 0 to 3 sends no request and leaves the table as it is.
    	if(filterType == 0)
    	{
	        // The request is asynchronous: handleResponse runs later, and vdisks stays unchanged
	        // until the reply arrives.
	        diskAccessor.getVDisksBySVC( 
	                 new GuiRequestor() {
	                    public void handleResponse(short status, Response response) {
	                        // statuses up to 4 (warning) still carry usable data
	                        if (status <= 4) {
	                            hmapVDofSS = (HashMap)response.responseData;
	                            vdisks.removeAllElements();
	                            // Row order follows the HashMap's iteration order, which is not
	                            // sorted by key.
	                            vdisks = new Vector(hmapVDofSS.values());
	                        }
	                        // The table is rebuilt even on an error status, and then it shows the
	                        // previous rows.
	                        mainPanel.listPanel.buildtable();
	                    }
	                },subsystem.getId());                       	        
    	}else if(filterType == 1)
    	{            
	        diskAccessor.getVDisksByMDiskGroup(
		             new GuiRequestor() {
		                public void handleResponse(short status, Response response) {
		                    if (status <= 4) {
		                        hmapVDofSS = (HashMap)response.responseData;
		                        vdisks.removeAllElements();
		                        vdisks = new Vector(hmapVDofSS.values());		                        
		                        
		                        // The group filter comes from the list panel's selection and is
		                        // compared against each mirror copy's group name.
		                        String mdiskGrpId = ((VDiskPanel)panel).listPanel.getFilterByMDiskGrpId();
		                        Vector newVDisks = new Vector();
		                        for(int i = 0; i < vdisks.size(); i++)
		                        {
		                        	GUIVDisk guiVDisk = (GUIVDisk) vdisks.get(i);
		                        	
		                        	// A disk with no mirror passes through unchanged. A mirrored
		                        	// disk is replaced by one clone per matching copy, or dropped
		                        	// if none match. For example, copy A (primary, group G) and
		                        	// copy B (secondary, group G) with filter G give one row
		                        	// carrying A's copy id.
		                        	if(guiVDisk.getMirrorCount() > 0)
		                        	{
		                    			Vector copies = guiVDisk.getCopies();
		                    			if(copies != null)
		                    			{	                    				
		                    				for(int j = 0; j < copies.size(); j++)
		                    				{
		                    					GUIVDisk.Copy copy = (GUIVDisk.Copy) copies.get(j);
		                    					if(copy.getMdiskGroupName().equals(mdiskGrpId) && copy.isPrimary())
		                    					{
		                    						try {
														// Cloning leaves the disk from the reply unchanged
														// while each row gets its own copy id and copy type.
														GUIVDisk clonedDisk = (GUIVDisk) guiVDisk.clone();
														clonedDisk.setCopyId(copy.getMCopyId());
														// copy type: 1 = primary, 2 = secondary
														clonedDisk.setCopyType(copy.isPrimary() ? 1 : 2);
														newVDisks.add(clonedDisk);
													} catch (CloneNotSupportedException e) {
														// If cloning fails, that copy adds no row.
														e.printStackTrace();
													}		                    						
		                    					}                    					
		                    				}                    				
		                    			}                    			
		                        	}else
		                        	{
		                        		newVDisks.add(guiVDisk);
		                        	}		                    			                        		
		                        }//for                       
		                        // The filtered vector replaces the unfiltered one, so row indexes
		                        // refer to the clones.
		                        vdisks = newVDisks;
		                   } //GUI response 
		                    
		                    mainPanel.listPanel.buildtable();
		                }
		            },subsystem.getId(), filterName);
    	}else if(filterType == 2)
    	{            
	        diskAccessor.getVDisksByHost(
		             new GuiRequestor() {
		                public void handleResponse(short status, Response response) {
		                    if (status <= 4) {
		                        hmapVDofSS = (HashMap)response.responseData;
		                        vdisks.removeAllElements();
		                        vdisks = new Vector(hmapVDofSS.values());
		                        Vector newVDisks = new Vector();
		                        for(int i = 0; i < vdisks.size(); i++)
		                        {
		                        	GUIVDisk guiVDisk = (GUIVDisk) vdisks.get(i);
		                        	
		                        	if(guiVDisk.getMirrorCount() > 0)
		                        	{
		                    			Vector copies = guiVDisk.getCopies();
		                    			if(copies != null)
		                    			{	                    				
		                    				for(int j = 0; j < copies.size(); j++)
		                    				{
		                    					GUIVDisk.Copy copy = (GUIVDisk.Copy) copies.get(j);
		                    					// Unlike the group filter, this keeps every primary
		                    					// copy whatever its group.
		                    					if(copy.isPrimary())
		                    					{
		                    						try {
														GUIVDisk clonedDisk = (GUIVDisk) guiVDisk.clone();
														clonedDisk.setCopyId(copy.getMCopyId());
														clonedDisk.setCopyType(copy.isPrimary() ? 1 : 2);
														newVDisks.add(clonedDisk);
													} catch (CloneNotSupportedException e) {
														e.printStackTrace();
													}		                    						
		                    					}                    					
		                    				}                    				
		                    			}                    			
		                        	}else
		                        	{
		                        		newVDisks.add(guiVDisk);
		                        	}		                    			                        		
		                        }//for                       
		                        vdisks = newVDisks;
		                   } //GUI response                     
		                    mainPanel.listPanel.buildtable();
		                }
		            },subsystem.getId(), filterName);
    	}
    	else if(filterType == 3)
    	{
    		// No request is made here: the rows are cleared and the table rebuilt at once.
    		vdisks.removeAllElements();
    		mainPanel.listPanel.buildtable();
    		return;
    	}
    }
    
    /**
     * Builds, or reuses, the panel, then shows it.
     */
    public void reDisplay() {
        buildPanel();
        showAndAddListeners();
    }    
    
    public void buildPanel() {
        if (mainPanel == null){
        	mainPanel = new VDiskPanel(this);
        }
        // Hands the panel's component to the base class as the panel to display.
        this.panel = mainPanel.getComponent();
    }
    
    private void showAndAddListeners() {
        show();
        // The view is read-only, matching isEditable and changesPending returning false, so the
        // save actions are disabled each time it is shown.
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
    }    
    
    public void panelToBeNulled() {
        // The next buildPanel creates a new VDiskPanel. Until then, methods that use mainPanel
        // must not run.
        mainPanel = null;
    }
    
    public void losingFocus() {
    }
    
    public boolean isEditable() {
        return false;
    }
    
    public boolean changesPending() {
        return false;
    }
    
    public void actionPerformed(ActionEvent event) {
    }

    void showDetails(int dataRow) {
        // dataRow indexes vdisks directly; an index outside 0 to getRowCount() minus 1 makes
        // elementAt throw ArrayIndexOutOfBoundsException.
        GUIVDisk vd = (GUIVDisk)vdisks.elementAt(dataRow);
        mainPanel.showDetails(vd);
    }
    
    public GUIVDisk getRowDataAt(int dataRow) {
        GUIVDisk vd = (GUIVDisk)vdisks.elementAt(dataRow);
        return vd;
    }

    public int getRowCount() {
        // Reflects the latest usable reply, or zero after filter type 3 clears the rows.
        return vdisks.size();         
    }              
}

/*
 * Hosts the volume views in a TCloseTabPane: getComponent builds the tabs once with a volume-list
 * tab, and showDetails adds and selects a new VolumeDetailsPanel tab for each call.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class VolumePanel extends JPanel {
    private VolumeDDI theDDI     = null;
    TCloseTabPane tabs           = null;
    VolumeListPanel listPanel    = null;
    
    public VolumePanel(VolumeDDI ddi)
    {
	theDDI   = ddi;
    }	
    
    public JComponent getComponent()
    {
	setLayout(new BorderLayout());		
	
	// The null check lets repeated calls return the same panel without adding a second tab pane.
	if (tabs==null) {
	    tabs = new TCloseTabPane(JTabbedPane.TOP);
	    tabs.setFont(BaseTree.boldFont);

	    listPanel = new VolumeListPanel(theDDI);
	    String title = GuiUtil.getString("DISK_VOLUMES_LABEL");
            tabs.addTab(title, listPanel.getComponent(), GuiUtil.getString("DISK_TOOLTIP_VOLUMES_LABEL"),false);		   	    			
	    
	    add(tabs, BorderLayout.CENTER);
	}
	
	return this;
    }	
    
    /**
     * getComponent must run first because tabs is created there; each call adds a new tab, even
     * for a volume already shown.
     */
    public void showDetails(GUIVolume vol)
    {	
	VolumeDetailsPanel detailPanel = new VolumeDetailsPanel(theDDI, vol);	
	String tabTitle = String.valueOf(GuiUtil.getString("DISK_DETAILS_LABEL",vol.getDeviceId()));
        tabs.addTab(tabTitle, detailPanel.getComponent(), GuiUtil.getString("DISK_TOOLTIP_DETAILSVOLUME_LABEL"), true);
	tabs.setSelectedComponent(detailPanel);
    }
}

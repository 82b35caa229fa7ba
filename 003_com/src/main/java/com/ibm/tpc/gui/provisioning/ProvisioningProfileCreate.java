/*
 * Gathers the planner input panels for a provisioning profile into one scrollable panel. The
 * volume, path and zone planners are each added only when the user's capabilities allow it, and
 * each is seeded from the matching part of an optional IntegratedPlannerInvoker, or built without
 * inputs when it is null.
 */
package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.common.PathPlannerPanel;
import com.ibm.tpc.gui.planner.common.VolumePlannerPanel;
import com.ibm.tpc.gui.planner.common.ZonePlannerPanel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ProvisioningProfileCreate
{

	/**
	 * Fields for planners whose capability check fails stay null.
	 */
	JPanel plannerInputsPanel;
	VolumePlannerPanel volumePlanner;
	PathPlannerPanel	pathPlanner;
	ZonePlannerPanel    zonePlanner;
	
	public ProvisioningProfileCreate(IntegratedPlannerInvoker inputs)
	{
		GridBagPanel subPanel1 = new GridBagPanel();
		subPanel1.setDefaultInsets(new Insets(0, 0, 0, 0));
		JPanel panel;
		
		// Volume planning needs both disk-admin rights and the disk capability; with null inputs
		// the panel starts without storage values.
		if ( GuiMain.capabilities.isDiskAdmin() && GuiMain.capabilities.isPmDiskAvail() )
		{
		    if (inputs!=null)
		        volumePlanner = new VolumePlannerPanel(null, inputs.storage, null, null);
                   
		    else
		        volumePlanner = new VolumePlannerPanel(null, null, null, null);
		    
		    panel = volumePlanner.getPanel();
		    // Planners are stacked in the order volume, path, zone, with a new row started after
		    // each.
		    subPanel1.add(panel, 0, 1, GridBagConstraints.HORIZONTAL);
            subPanel1.newRow();
		}

		// Path planning appears only for data admins with the data capability, seeded from
		// inputs.multipath when inputs are given.
		if ( GuiMain.capabilities.isDataAdmin() && GuiMain.capabilities.isDataAvail() )
		{
			if (inputs != null)
			    pathPlanner = new PathPlannerPanel(inputs.multipath, null, null);
			else
			    pathPlanner = new PathPlannerPanel(null, null, null);
			
			JPanel pathPane = pathPlanner.getPanel();
            subPanel1.add(pathPane, 0, 1, GridBagConstraints.HORIZONTAL);
			subPanel1.newRow();
		}
        
        // Zone planning likewise needs fabric-admin rights and the fabric capability, and takes
        // inputs.security.
        if ( GuiMain.capabilities.isFabricAdmin() && GuiMain.capabilities.isFabricAvail() )
        {
            if (inputs != null)
                zonePlanner = new ZonePlannerPanel(inputs.security, null, null);
            else
                zonePlanner = new ZonePlannerPanel(null, null, null);
            
            JPanel securityPane = zonePlanner.getPanel();
            subPanel1.add(securityPane, 0, 1, GridBagConstraints.HORIZONTAL);
            subPanel1.newRow();
        }

        plannerInputsPanel = new JPanel();
        plannerInputsPanel.setLayout(new BorderLayout(5,5));        
        JScrollPane scrollTable = new JScrollPane(subPanel1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ,
        		  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);        
        // The scroll pane holds the combined planners in a 700 by 460 preferred area, with scroll
        // bars appearing only when the content exceeds it.
        scrollTable.setPreferredSize(new Dimension(700, 460));
        plannerInputsPanel.add(scrollTable, BorderLayout.CENTER);
	}

	public JPanel getPanel()
	{
		return plannerInputsPanel;
	}
}

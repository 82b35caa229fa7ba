/*
 * Opens a modal selection dialog and writes the user's choice back into the planner input.
 * launchSelectionPanel builds the tunneler on demand, then the SelectionDialog panel, the dialog,
 * help keys and button handlers, and then shows it. On OK the selection replaces the input data
 * and refreshes the tree and remove listener. The provisioning profiles of all SRGs in the model
 * are merged, pushed to the planner, and then the updated input data is set back. The merger is
 * static, so it is shared by every instance.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerCreateOrEdit;
import com.ibm.tpc.gui.planner.PlannerTopologyTunneling;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.KeyStroke;

public class InputDialogLauncher  implements ActionListener {
	PlannerInputPanel parentPanel;
	PlannerTopologyTunneling topoTunneling;
	PlannerCreateOrEdit plannerPanels;
	SelectionDialog selectionPanel;
	private static Integer profileID;
	private static Integer tempProfileID;
	ProvisioningProfileData ppData;
	ProvisioningProfileData pptempData;
	public Object[] profileDataList;
	JDialog selectionDialog;
	/**
	 * Reassigned by each constructor; applyPlannerDefaults needs at least one instance to have
	 * been built first.
	 */
	private static ProfileMerge mergeProfile ;
	JTree treeTable;
	RemoveSelectionListener removeListener;
	ModelInputDataIF inputPanel;
	ModelProviderIF fabric2entityMap;
	PlannerWizard plannerWizPanels = null;

	/**
	 * This form takes parentPanel from inputPanel when it is a PlannerInputPanel, since
	 * launchSelectionPanel reads parentPanel.resourceType.
	 */
	public InputDialogLauncher(PlannerTopologyTunneling topologyTunneling, PlannerInputData inputData, JTree treeTable, RemoveSelectionListener removeListener,ModelProviderIF fabric2entityMap,ModelInputDataIF inputPanel, PlannerCreateOrEdit planner ){
		
		this.topoTunneling = topologyTunneling;
		this.treeTable = treeTable;
		this.removeListener = removeListener;
		this.inputPanel = inputPanel;
		this.fabric2entityMap = fabric2entityMap;
		// For other ModelInputDataIF types parentPanel stays null.
		if (inputPanel instanceof PlannerInputPanel) {
			this.parentPanel = (PlannerInputPanel) inputPanel;
		}
		this.plannerPanels = planner;
              this.mergeProfile = new ProfileMerge();
	}

        /**
         * Here a single PlannerInputPanel serves as parent, model provider and input source.
         */
        public InputDialogLauncher(PlannerTopologyTunneling topologyTunneling, PlannerInputData inputData, JTree treeTable, RemoveSelectionListener removeListener, PlannerInputPanel parentPanel, PlannerCreateOrEdit planner, PlannerWizard plannerWizPanels ){
		
		this.topoTunneling = topologyTunneling;
		this.treeTable = treeTable;
		this.removeListener = removeListener;
		this.parentPanel = parentPanel;
		this.fabric2entityMap = parentPanel;
		this.inputPanel = parentPanel;
		this.plannerPanels = planner;
                this.plannerWizPanels = plannerWizPanels;
                this.mergeProfile = new ProfileMerge();
	}

	public void actionPerformed(ActionEvent e) {
                launchSelectionPanel();
	}

        /**
         * Clearing the field makes the next launch build a fresh tunneler.
         */
        public void shutdownTunneler() {
          if (topoTunneling != null) {
            // Shutdown gracefully.
            topoTunneling.goingAway( );
            topoTunneling = null;
          }
        }

	public void launchSelectionPanel(){
                try {
                	if (topoTunneling == null) {
                            topoTunneling = new PlannerTopologyTunneling( );
                          }
			selectionPanel = new SelectionDialog(GuiMain.pGuiMain,inputPanel,fabric2entityMap,topoTunneling,parentPanel.resourceType,plannerWizPanels);
                        String dialogTitle = null;
                        // Code 165 uses the planner selection title and 179 the SRG selection
                        // title; any other value leaves the title null.
                        if (parentPanel.resourceType == 165){
                        	dialogTitle = GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION");
                        } else if (parentPanel.resourceType == 179){
                        	dialogTitle = GuiUtil.getString("PLAN_TITLE_SRG_SELECTION");
                        }
			selectionDialog = new JDialog(GuiMain.pGuiMain,dialogTitle, true);
	    }catch (Exception err) {
               System.out.println("err: " + err.getMessage());
	    }
        	if (parentPanel.resourceType == 165){
        		Help.setHelpID(selectionDialog.getRootPane(),"fqz0_r_analytics_sanplanner_select_ovw");
        	} else if (parentPanel.resourceType == 179){
        		Help.setHelpID(selectionDialog.getRootPane(),"fqz0_r_srg_element_selection");
        	}
             // The Help key and F1 both show help for the ID chosen above, while the dialog has
             // focus.
             selectionDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),KeyStroke.getKeyStroke(KeyEvent.VK_HELP,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
		selectionDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),KeyStroke.getKeyStroke(KeyEvent.VK_F1,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
		selectionDialog.getContentPane().add(selectionPanel);
		selectionDialog.setResizable(true);
		selectionDialog.pack();
		GuiUtil.centerDialog(selectionDialog);
		// The window close box only disposes, just as Cancel does, so the OK handling is never
		// run.
		selectionDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		selectionDialog.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					// A proportional divider needs a laid-out size, so it is set once the window
					// opens, giving the left side 67%.
					selectionPanel.getSplitPane().setDividerLocation(.67);
				}
				public void windowClosing(WindowEvent event) {   
					selectionDialog.dispose();
		      }
		   });
	
		selectionPanel.getCancelButton().addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					try {
						selectionDialog.dispose();
					} catch( Exception err ) {
						err.printStackTrace();
					}
					
				}
		});
		
		// OK works in order: first it copies the selection, then merges profiles, then stores the
		// input and closes.
		selectionPanel.getOKButton().addActionListener(new ActionListener(){
				
				public void actionPerformed(ActionEvent e) {
					java.util.List provisioningProfileList = new ArrayList();
                             GraphModel gModel= new GraphModel( null );
                             GraphSRG graphSRG = new GraphSRG();
					PlannerInputData inputData = inputPanel.getInputData();
					inputData.setInputData(selectionPanel.getInputData());
					treeTable.setModel(selectionPanel.getInputData().getInputModel());
					removeListener.updateModel(inputData);
                             // This replaces the placeholder model made above with the model of
                             // the new input data.
                             gModel = inputData.getModel();
                             for(Enumeration srgEnumeration= gModel.enumerate(GraphSRG.TYPE);srgEnumeration.hasMoreElements();){
					graphSRG = (GraphSRG)srgEnumeration.nextElement();
                                 tempProfileID = graphSRG.getProvisioningProfileID();
                                 // This cast assumes inputPanel is a PlannerInputPanel.
                                 HashMap hashProfilesData= ((PlannerInputPanel)inputPanel).hmProvisioningProfiles;
                                 if ( hashProfilesData!= null){
                                	 ppData = (ProvisioningProfileData)hashProfilesData.get(tempProfileID);
                                 }
                                 if ( ppData!= null){
                                	 provisioningProfileList.add(ppData);
                                 }
                             
                             }
                           
                             // The HashSet drops repeated profiles but keeps no order; for
                             // example, SRGs with profiles A, A, B give a list of three and merge
                             // only A and B.
                             ArrayList uniqueProvisioningProfileList = new ArrayList(new HashSet(provisioningProfileList));
					 // The planner inputs and the display name change only if at least one SRG
					 // profile was found; ppData then holds the merged result.
					 if (uniqueProvisioningProfileList.size() > 0 ){
						 ppData = mergeProfile.mergeProfiles(uniqueProvisioningProfileList.toArray());
                                 plannerPanels.setIntegratedPlannerInputs(ppData);
                                 ((PlannerInputPanel)inputPanel).SetProfileDisplayName(ppData.getName());
					 }                                 	
                    
					inputPanel.setInputData(inputData);
					selectionDialog.dispose();
				   
				}
				
				
		});

		// For this modal dialog, show blocks until one of the handlers disposes it.
		selectionDialog.show();
	}  
        public static ProvisioningProfileData applyPlannerDefaults(){
              return mergeProfile.applyPlannerDefaults();
        }
	
}

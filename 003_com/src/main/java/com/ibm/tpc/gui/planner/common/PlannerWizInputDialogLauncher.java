/*
 * Opens a modal resource-selection dialog when the planner wizard's Add button is pressed. It then
 * copies the user's choice back into the input panel, the tree table and the wizard.
 * launchSelectionPanel creates a tunneler if none exists, builds a SelectionDialog inside a modal
 * JDialog owned by the wizard dialog, and wires its OK, Cancel and window-close handlers. Each of
 * those handlers disposes the dialog and shuts the tunneler down, so the next launch starts a
 * fresh one. Because the dialog is modal, actionPerformed resumes only after it closes, and then
 * expands the tree and sets the wizard's Next button.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerTopologyTunneling;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;

public class PlannerWizInputDialogLauncher implements ActionListener
{
    PlannerWizInputPanel parentPanel;
    /**
     * Created lazily by launchSelectionPanel and set back to null by shutdownTunneler, so each
     * dialog session gets its own tunneler.
     */
    PlannerTopologyTunneling topoTunneling;
    PlannerWizard planWizard;
    PlannerInputData inputData;
    /**
     * Both the selection panel and its dialog are replaced on every launch; the anonymous
     * listeners read these fields, so they always act on the most recent dialog.
     */
    SelectionDialog selectionPanel;
    JDialog plannerDialog;
    ProvisioningProfileData ppData;
    JDialog selectionDialog;
    JTree treeTable;
    RemoveSelectionListener removeListener;
    ModelInputDataIF inputPanel;
    ModelProviderIF fabric2entityMap;

    /**
     * Variant for callers that supply the model provider and input data separately; parentPanel
     * is taken from the input panel when that panel is a PlannerWizInputPanel.
     */
    public PlannerWizInputDialogLauncher(PlannerTopologyTunneling topologyTunneling, PlannerInputData inputData, JTree treeTable, RemoveSelectionListener removeListener, ModelProviderIF fabric2entityMap, ModelInputDataIF inputPanel, PlannerWizard planner)
    {
	this.topoTunneling = topologyTunneling;
	this.inputData = inputData;
	this.treeTable=treeTable;
	this.removeListener=removeListener;
	this.inputPanel =inputPanel;
	if (inputPanel instanceof PlannerWizInputPanel)
	    this.parentPanel = (PlannerWizInputPanel)inputPanel;
	this.fabric2entityMap = fabric2entityMap;
	this.planWizard = planner;
	// The wizard dialog becomes the owner of the modal selection dialog, so planner must not be
	// null here.
	this.plannerDialog = planner.getWizardDialog();
    }

    /**
     * The panel plays all three roles: the parent whose resourceType and tree are used, the model
     * provider, and the input-data holder.
     */
    public PlannerWizInputDialogLauncher(PlannerTopologyTunneling topologyTunneling, PlannerInputData inputData, JTree treeTable, RemoveSelectionListener removeListener, PlannerWizInputPanel parentPanel, PlannerWizard planner)
    {
	this.topoTunneling = topologyTunneling;
	this.inputData = inputData;
	this.treeTable=treeTable;
	this.removeListener=removeListener;
	this.parentPanel = parentPanel;
	this.fabric2entityMap = parentPanel;
	this.inputPanel =parentPanel;
	this.planWizard = planner;
	this.plannerDialog = planner.getWizardDialog();
    }

    public void actionPerformed(ActionEvent e)
    {
    	//clear the recommended resources
    	if (planWizard != null) {
    		// Any earlier recommendation is cleared before the user changes the selection it was
    		// based on.
    		planWizard.setRecommResources(null);
    	}
    	
        // The dialog is modal, so this call blocks until OK, Cancel or a window close disposes it.
        // The checks below therefore see the updated selection.
        launchSelectionPanel();
        parentPanel.expandTree();
        // for resiliency provisioning, make sure there is at least one volume selected
        if (planWizard.isProvisionResiliency() && (planWizard.getNumOfVolumeSelected() < 1)) {
        	JOptionPane.showMessageDialog(planWizard.getInputSelectStep(), GuiUtil.getString("PLAN_MSG_SELECT_AT_LEAST_ONE_VOLUME"), GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"), JOptionPane.ERROR_MESSAGE);
        	planWizard.getInputSelectStep().getNextButton().setEnabled(false);
        }else if (((BaseTreeNode)treeTable.getModel().getRoot()).getChildCount()> 0) //if has child, enable next button.
	   planWizard.getInputSelStep().getNextButton().setEnabled(true);
    }

    /**
     * Can be called more than once: after the first call the field is null and later calls do
     * nothing.
     */
    public void shutdownTunneler()
    {
        // Shutdown tunneler thread
        if (topoTunneling != null)
        {
            topoTunneling.goingAway();
            topoTunneling = null;
        }
    }

    public void launchSelectionPanel()
    {
        try
        {
            // A tunneler passed in or left from a previous session is reused; otherwise a new one
            // is created.
            if (topoTunneling == null)
                topoTunneling= new PlannerTopologyTunneling();
            selectionPanel = new SelectionDialog(null,inputPanel, fabric2entityMap, topoTunneling, parentPanel.resourceType, planWizard);
             
            // The title stays null when resourceType is neither 165 nor 179, and no help ID is set
            // either.
            String dialogTitle = null;
            if (parentPanel.resourceType==165)
             	dialogTitle=GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION");
            else if (parentPanel.resourceType==179)
            	dialogTitle = GuiUtil.getString("PLAN_TITLE_SRG_SELECTION");
             	
            // The true argument makes the dialog modal, which is what lets actionPerformed wait
            // for the user's choice.
            selectionDialog= new JDialog(plannerDialog,dialogTitle,true);
          
        }catch(Exception err)
        {
            // Failures are only printed, and setup continues with whatever fields were assigned
            // before the exception.
            System.out.println("err: " + err.getMessage());
        }

        if (parentPanel.resourceType==165)
        	Help.setHelpID(selectionDialog.getRootPane(),"fqz0_r_analytics_sanplanner_select_ovw");
        else if (parentPanel.resourceType==179)
        	Help.setHelpID(selectionDialog.getRootPane(),"fqz0_r_srg_element_selection");

 
        // Both the Help key and F1 open help for whichever help ID was set on this root pane.
        selectionDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),KeyStroke.getKeyStroke(KeyEvent.VK_HELP,0),JComponent.WHEN_IN_FOCUSED_WINDOW);//keyboard for HELP_KEY
        selectionDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),KeyStroke.getKeyStroke(KeyEvent.VK_F1,0),JComponent.WHEN_IN_FOCUSED_WINDOW);//keyboard for F1_KEY
        selectionDialog.getContentPane().add(selectionPanel);
        selectionDialog.setResizable(true);	
        selectionDialog.pack();

        GuiUtil.centerDialog(selectionDialog);
        // The close box does nothing by itself, so windowClosing can do the same cleanup as
        // Cancel: dispose the dialog and stop the tunneler.
        selectionDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        selectionDialog.addWindowListener(new WindowAdapter()
                        {
                            public void windowOpened(WindowEvent e)
                            {
                                // A proportional divider location only takes effect once the split
                                // pane has a size, so it is set when the window opens rather than
                                // before pack.
                                selectionPanel.getSplitPane().setDividerLocation(.67);
                            }

                            public void windowClosing(WindowEvent event)
                            {
                                selectionDialog.dispose();
                                shutdownTunneler();
                            }
                        });

        selectionPanel.getCancelButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    selectionDialog.dispose();
                    shutdownTunneler();
                }
                catch(Exception err)
                {
                    err.printStackTrace();
                }
            }
        });
        // On OK, the panel's current input data is overwritten with the dialog's selection, and
        // the tree switches to the dialog's model. The remove listener is updated and the
        // provisioning profile is derived from the graph. The data is then pushed back to the
        // panel before the dialog closes.
        selectionPanel.getOKButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                GraphModel gModel= new GraphModel(null);
                inputData =inputPanel.getInputData();
                inputData.setInputData(selectionPanel.getInputData());
                
                treeTable.setModel(selectionPanel.getInputData().getInputModel());
                //updates the model with new data (nodes)
                
                removeListener.updateModel(inputData);       

                //Update effective profile info in PlannerWizard
                gModel = inputData.getModel();
                // The wizard derives the effective provisioning profile from the selected graph; a
                // null result leaves the displayed profile name unchanged.
                ppData = planWizard.setProvisioningProfileInfoFromSRG(gModel);

                if (ppData != null)
                {
                    ((PlannerWizInputPanel)inputPanel).SetProfileDisplayName(ppData.getName());
                }
                inputPanel.setInputData(inputData);
                selectionDialog.dispose();
                shutdownTunneler();
            }
        });

        // show() on a modal dialog blocks until one of the handlers above calls dispose.
        selectionDialog.show();
    }
}

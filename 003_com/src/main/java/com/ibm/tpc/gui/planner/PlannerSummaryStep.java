/*
 * A read-only review page for the plan. create resets the wizard's update flag, shows the plan
 * name when it is not empty, and adds the input tree, swapping in the wizard's input model when
 * recommended resources exist. It then adds the provisioning and resiliency output logs, both
 * built from the wizard's invoker. updateMetaData empties the pane and calls create again; Next
 * and Back are always allowed and Finish is disabled.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.PlannerWizInputPanel;
import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Page in the wizard that presents a summary of all the metadata
 * that the user specified during the wizard.
 */
public class PlannerSummaryStep extends TUIWizardPage
{
    private static final long serialVersionUID = 1L;
    
	private JLabel nameLabel = null;
    private JSelectionTree treeTable = null;
    private PlannerInputData inputData = null;
    private PlannerWizInputPanel roPlannerInput = null;
	private PlannerWizard wizard = null;
	private PlannerBaseTree selectionTree = null;
	private IntegratedPlannerInvoker invoker = null;

	String tocString = GuiUtil.getString("PLAN_SUMMARY_TOC_LABEL");
    String headerTitle =  GuiUtil.getString("PLAN_SUMMARY_HEADER_LABEL");
    String headerText = GuiUtil.getString("PLAN_SUMMARY_STEP_DESC");
    String planNameLabel = GuiUtil.getString("PLAN_SUMMARY_NAME");
	

    public PlannerSummaryStep(int buttonFlags, PlannerWizard wiz)
    {
        super(buttonFlags);
        
        setName(this.getClass().getName());
        setHeaderAndToc(headerTitle, headerText, tocString);
        setUpHelp("fqz0_r_create_san_plan_review"); //$NON-NLS-1$  
        
        wizard = wiz;        
    }
    
    public void create(SelectionGraphModel graphModel, IntegratedPlannerInvoker inv) 
    {   
        Container pane = getContentPane();
        invoker = inv;
        // Clears the wizard's update flag each time the summary is built or rebuilt.
        wizard.setNeedPPUpdate(false);
        
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        
        String savedName = invoker.getName();
        // A null name is turned into an empty string so that the label text and the equals check
        // below never see null.
        if(savedName == null)
        	savedName = "";
        nameLabel = new JLabel(planNameLabel+" "+savedName); //$NON-NLS-1$//$NON-NLS-2$
        
        GridBagPanel mainPanel = new GridBagPanel();
        
        mainPanel.setDefaultAnchor(21);
        
        mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));
        
        // The name row is added only when a name exists; with an empty name, the tree becomes the
        // first row.
        if(!savedName.equals(""))
        {
        	mainPanel.add(nameLabel, 1, 1, 0, new Insets(20, 13, 10, 5));
        	mainPanel.newRow();
        	mainPanel.newRow();
        }
        
        roPlannerInput = new PlannerWizInputPanel(graphModel, wizard, true);
        // When the wizard has recommended resources, the tree shows the wizard's input model
        // instead of the one built from graphModel.
        if(wizard.getRecommResources() != null)
			roPlannerInput.getTreeTable().setModel(wizard.getInputModel());
        roPlannerInput.expandTree();
        JPanel ipanel = roPlannerInput.getPanel();
        
		mainPanel.add(ipanel, 0, 1, 2, new Insets(0, 0, 0, 0));
		mainPanel.newRow();

		// Both logs are built from wizard.getInvoker(), not from the inv argument stored in the
		// invoker field.
		PlannerProvOutputLog provOutputLog = new PlannerProvOutputLog(wizard, wizard.getInvoker());
		mainPanel.add(provOutputLog, 0, 1, 2, new Insets(10, 13, 10, 13));
		
		mainPanel.newRow();
		
		PlannerResilOutputLog resilOutputLog = new PlannerResilOutputLog(wizard, wizard.getInvoker());
		mainPanel.add(resilOutputLog, 0, 1, 2, new Insets(10, 13, 10, 13));
		
		mainPanel.newRow();
		
        pane.add(mainPanel);
		getFinishButton().setEnabled(false);
    }
    

    public void updateMetaData(SelectionGraphModel graphModel, IntegratedPlannerInvoker invoker)
    {
        Container pane = getContentPane();
        // Emptying the pane first keeps create from stacking a second summary panel under the old
        // one.
        pane.removeAll();
        
        this.create(graphModel, invoker);
    }
	
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.TUIWizardPage#invalidate()
	 */
	public void invalidate()
    {
        super.invalidate();  
    }	
    	
	/**
	 * No checks on either button: the summary collects no input, so leaving it in either direction
	 * always succeeds.
	 */
	public boolean nextBegin()
    {
        return true;
    }
    
    public boolean previousBegin()
    {
        return true;
    }

}

package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Container;

import javax.swing.BoxLayout;

/**
 * Page in the wizard that explains to the user how to execute a recommendation schedule; 
 * allows the user to optionally edit the schedule ahead of time.
 */
public class PlannerSavePlanStep extends TUIWizardPage
{
    private static final long serialVersionUID = 1L;
	
	// private data members
    private PlannerWizard planWizard = null;
    private PlannerOutputPanel mainPanel = null;

    /**
     * Constructor.
     * 
     * It creates an empty page and sets the appropriate TOC label, header title, and step description.
     * The create() method fills in the page.
     * 
     * @param buttonFlags the back and next buttons that are active for this wizard page
     * @param invoker the current planner invoker object
     * @param wiz the wizard frame that contains this page
     */
    public PlannerSavePlanStep(int buttonFlags, IntegratedPlannerInvoker invoker, PlannerWizard wiz)
    {
        super(buttonFlags);
        
        String tocString = GuiUtil.getString("PLAN_EXECUTE_TOC_LABEL");
        String headerTitle =  GuiUtil.getString("PLAN_EXECUTE_HEADER_LABEL");
        String headerText = GuiUtil.getString("PLAN_EXECUTE_STEP_DESC");

        setHeaderAndToc(headerTitle, headerText, tocString);
        setName(this.getClass().getName());
        setUpHelp("fqz0_r_create_san_plan_execute"); //$NON-NLS-1$
        
        planWizard = wiz;
    }
    
    /**
     * Fill in the page with a message indicating that the recommendation can be executed;
     * also include the schedule information so that it can be modified.
     * 
     * @param invoker the current planner invoker object
     */
    public void create(IntegratedPlannerInvoker invoker) 
    {   
        Container pane = getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
		mainPanel = new PlannerOutputPanel(invoker, planWizard.getWorkspacePanel(), null);
        invalidate();
        
        pane.add(mainPanel);
        getNextButton().setEnabled(false);
		getFinishButton().setEnabled(true);
    }
    
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.TUIWizardPage#invalidate()
	 */
	public void invalidate()
    {
        super.invalidate();    
  
    }
	
    /**
     * This is the last page, so Next is refused; the user can only Finish or go back.
     */
    public boolean nextBegin()
    {
        return false;
    }
    
    public boolean previousBegin()
    {
        return true;
    }

	/**
	 * Re-display the schedule panel, updating with the current schedule data from the invoker object's
	 * managed system data.
	 * 
	 * @param invoker the current planner invoker object
	 */
    public void updateRecommendation(IntegratedPlannerInvoker invoker)
    {    	
        Container pane = getContentPane();
        pane.removeAll();
        this.create(invoker);
    }
    
    public ScheduleHeader getScheduleData()
    {
    	return mainPanel.getScheduleData();
    }

	/**
     * Clear the parts of the invoker data that the user is not authorized for.
     * 
	 * @param invoker the current planner invoker object
	 * 
	 * @throws Exception if an internal error occurred
	 */
	public void getSelectorData(IntegratedPlannerInvoker invoker) throws Exception
	{
		// parts the user is not authorized for are not selected, so null them out
		
		if (GuiMain.capabilities.isDataAdmin() == false ||
		    GuiMain.capabilities.isDataAvail() == false)
		{
			invoker.multipath = null;
		}
		
		if (GuiMain.capabilities.isFabricAdmin() == false ||
		    GuiMain.capabilities.isFabricAvail() == false)
		{
			invoker.security = null;
		}
		
		if (GuiMain.capabilities.isDiskAdmin() == false ||
		    GuiMain.capabilities.isPmDiskAvail() == false)
		{
			invoker.storage = null;
		}	
		else { //freeze map config flag
			// Reads mapConfig and writes the same value back, so the flag is left unchanged.
			boolean mapConfig = false;
			if(invoker.storage != null) mapConfig = invoker.storage.mapConfig;
			
			if(invoker.storage != null)
				invoker.storage.mapConfig = mapConfig;
		}
	}

	/**
	 * Re-display the schedule panel, updating with the current schedule data from the planner
	 * output panel.
	 */
    public void redisplayPage()
    {    	
        // Re-adds the existing panel instead of calling create, so the schedule data already
        // entered is kept.
        Container pane = getContentPane();
        pane.removeAll();
        pane.add(mainPanel);
    }

	/**
	 * Gets the planner log output object that contains the text
	 * which will be displayed in the output log.
	 * 
	 * @return the PlannerOutput log
	 */
	public PlannerOutputLog getPlannerOutputLog()
	{
		return mainPanel.getPlannerOutputLog();
	}
	 
	/**
	 * Gets the definer object used for the SGC dialog when defining a schedule.
	 * 
	 * @return the PlannerScheduleCreateWhenData appropriate for the planner
	 */
    public PlannerOutputPanel.PlannerScheduleCreateWhenData getScheduleDefiner()
    {
		return mainPanel.getScheduleDefiner();
    }
}

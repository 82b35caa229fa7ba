/*
 * Wizard page where the user checks the selected resources and enters capacity inputs for a plan.
 * create stacks a resource selection panel above a volume planner panel. The volume panel's
 * profile input is backed by that same selection panel, which ties the two together.
 * updateSelectionData empties the page and calls create again. When the user moves forward or
 * back, getData reads both panels and checks the selected subsystems against the chosen workload
 * profile. It passes the selection and volume inputs to the wizard only if that check passes; SVC,
 * Storwize and IFS subsystems also trigger a synchronous back-end request through checkSVCBackend.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.PlannerWizInputPanel;
import com.ibm.tpc.gui.planner.common.PlannerWizProfileInput;
import com.ibm.tpc.gui.planner.common.PlannerWizVolumePlannerPanel;
import com.ibm.tpc.gui.planner.common.RemoveSelectionListener;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Container;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PlannerCapacityStep extends TUIWizardPage
{
	private static final long serialVersionUID = 1L;

	/**
	 * Main panel for this page.
	 */
	GridBagPanel mainPanel = null;
	
	// Reference to the parent creating this class:
	private PlannerWizard planWizard = null;

	/**
	 * Selection panel built in create; getData and checkUserSelectedSubsystems read the current
	 * selection from it, so both need create to have run first.
	 */
	private PlannerWizInputPanel roPlannerInput = null;
    /**
     * Volume planner panel built in create; getData reads the storage inputs from it, including
     * the workload profile name used for the subsystem check.
     */
    private PlannerWizVolumePlannerPanel volPlannerInputPanel = null;
    private boolean volPlanner = true;
    private ProvisioningProfileData vppData = null;

	private RemoveSelectionListener removeSelection = null;	
	
    public boolean alreadyUpdatedPPData = false;

	public PlannerCapacityStep(
	        int                  buttonFlags,
	        SelectionGraphModel  graphModel,
	        StoragePlannerInputs stgInput,
	        PlannerWizard        wiz,
	        boolean              vol)
	{
		super(buttonFlags);

		// Set up the labels for the page:
		String tocLabel = GuiUtil.getString("PLAN_CAPACITY_TOC_LABEL");
		String headerTitle = GuiUtil.getString("PLAN_CAPACITY_HEADER_LABEL");
		String headerText = GuiUtil.getString("PLAN_CAPACITY_STEP_DESC");
		
		setHeaderAndToc(headerTitle, headerText, tocLabel);

		// The base class uses this value to store data:
		setName(getClass().getName());
		
		setUpHelp("fqz0_r_create_san_plan_specify_capacity");
		
		// Save our inputs for later use:
		planWizard = wiz;
		
	} // end PlannerCapacityStep
	
    /**
     * Builds the page content into an empty content pane. The graph model seeds the selection
     * panel. The storage inputs and the wizard's workload profile, provisioning profiles and
     * encryption group seed the volume panel.
     */
    public void create(SelectionGraphModel       graphModel,
                       ProvisioningProfileData   ppData,
            		   StoragePlannerInputs      storageInput, 
            		   boolean                   vol)
    {
        // Add our panels to the page, which should be a box layout:
        Container pane = getContentPane();
        // The content pane is stacked vertically and ends up holding only the main panel.
        BoxLayout bl = new BoxLayout(pane, BoxLayout.Y_AXIS);
        pane.setLayout(bl);
        volPlanner = vol; 
        // Create the main panel for this step:
        mainPanel = new GridBagPanel();
        mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));
        roPlannerInput = new PlannerWizInputPanel(graphModel, planWizard, true, false);
               
        roPlannerInput.expandTree();
        
        // The remove-selection listener is taken again from each newly built selection panel, so
        // it always belongs to the current one.
        removeSelection = roPlannerInput.getRemoveSelectionListener();
        
        JPanel ipanel = roPlannerInput.getPanel();
      
        // Profile input backed by the selection panel.
    	PlannerWizProfileInput inputStatus = new PlannerWizProfileInput(roPlannerInput);
    	
        // The volume panel receives this page and the profile input that wraps the selection
        // panel, linking what the user picks above to the volume inputs below.
        volPlannerInputPanel = new PlannerWizVolumePlannerPanel(planWizard, 
        												   this,
      										               storageInput,
      										               null,
      										               inputStatus,
      										               planWizard.getWorkloadProfile(),
      										               planWizard.getProvisioningProfiles(),       										               
                                                           planWizard.getEncryptionGroup());
        JPanel vpanel = volPlannerInputPanel.getPanel();
               
        // Add to the panel:
        mainPanel.add(ipanel,  0, 1, 2, new Insets(0,0,0,0));
        mainPanel.newRow();
        mainPanel.add(vpanel,  0, 1, 1, new Insets(15,13,0,5));
        mainPanel.newRow();

		pane.add(mainPanel);
		
		// Finish is disabled each time the page is built, so this step cannot end the wizard.
		getFinishButton().setEnabled(false);
		
    } // end create    
	

	@Override
    public void invalidate() {
		super.invalidate();
	}
	
	/**
	 * Every child of the content pane is removed before create adds fresh panels; without this the
	 * old main panel would stay stacked above the new one.
	 */
	public void updateSelectionData(SelectionGraphModel       selectedResources, 
                                    ProvisioningProfileData   ppData,
			                        StoragePlannerInputs      stgInput,
			                        boolean                   vol)
	{				
		Container pane = getContentPane();
		volPlanner = vol;
		pane.removeAll();
	
		create(selectedResources, ppData, stgInput, vol);
	}

	/*
	 * Returns false if you should not be allowed to go to the next screen.
	 */
	private boolean getData()
	{	
		SelectionGraphModel                   selModel;
		StoragePlannerInputs                 stgInputs;
		String						         workloadProfileName;
		boolean						         mustReselectSS = false;

		// Any exception from reading either panel or from the subsystem check is shown as an error
		// dialog with its message and counts as a failed check, so the page is not left.
		try
		{
			selModel = roPlannerInput.getData();
			stgInputs = volPlannerInputPanel.getData();
			workloadProfileName = stgInputs.perfProfileName;			
			// True means the selection conflicts with the workload profile or the back-end check
			// failed; the wizard then keeps its earlier selection and volume inputs.
			mustReselectSS = checkUserSelectedSubsystems(workloadProfileName);
			
			//don't set selected resources & volume inputs if we STAY on the same page
			if(!mustReselectSS)
			{
			    planWizard.setSelectedResources(selModel);
			    planWizard.setVolumeInputs(stgInputs);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception leaving Capacity Plan page");
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, e.getMessage(), 
			        GuiUtil.getString("PLAN_TITLE_ERROR"), 
						JOptionPane.ERROR_MESSAGE);			
			mustReselectSS = true;
		}
       	
		// A true result from the check keeps the user on this page.
		if( mustReselectSS) 
		    return false;
		else
		    return true;
	}
    
    /**
     * Forward and backward navigation run the same validation, so an invalid selection also blocks
     * going back.
     */
    @Override
	public boolean nextBegin()
	{
   		return getData();
	}
    
	@Override
	public boolean previousBegin()
	{
    	return getData();	
	}
    
    
    /*
     * Checks the subsystems selected by the user to match them with the performance profile
     * returns: true if a resetting of subsystems should occur, meaning we stay on the same page.
     *          false if the user's subsystems match their performance profile
     */
    public boolean checkUserSelectedSubsystems(String workloadProfName)
    {   
        boolean mustDeselectSS = false;
        SelectionGraphModel selModel = roPlannerInput.getData();

        // The store maps each entity type to its entities by ID; only the subsystem table is
        // examined, matched by the type's string form.
        Hashtable <GraphEntity.Type, Hashtable<GraphEntity.ID, GraphSubsystem>> entityStore = selModel.plannerInputModel.getStore(); 
        Enumeration<GraphEntity.Type> keys = entityStore.keys();
        GraphEntity.Type graphType;
        while( keys.hasMoreElements())
        {
            graphType = keys.nextElement();
            // Non-subsystem types are skipped. When the profile name is the PERF_PROF6_NAME key
            // every type is skipped, so any subsystem is accepted and the method returns false.
            if( !graphType.toString().equals(GraphSubsystem.TYPE.toString()) || (workloadProfName.equals("PERF_PROF6_NAME")))
                continue;

            Hashtable <GraphEntity.ID,GraphSubsystem> ssTable = entityStore.get(graphType);
            Enumeration<GraphSubsystem> ssElements = ssTable.elements();
            GraphSubsystem graphSS;
            String ssType = null;
            
            while( ssElements.hasMoreElements())
            {
                graphSS = ssElements.nextElement();
                ssType = graphSS.getType();
                // Subsystems without a model type are not checked.
                if(ssType == null)
                    continue;
                
                //verify SVC/Storwize back-end
                if( ssType.equals(GraphSubsystem.MODEL_SVC) || 
                	ssType.equals(GraphSubsystem.MODEL_STORWIZE) ||
                	ssType.equals(GraphSubsystem.MODEL_IFS))
            	{   
                    // For these three models a failing back-end check stops the scan of this table
                    // and shows no message here.
                    boolean isSVCBackendOK = true;
                    isSVCBackendOK = checkSVCBackend();
            	    
                    if(!isSVCBackendOK)    
                    {
                        mustDeselectSS=true;
                        break;
                    }
            	}
                
                // Models outside these seven produce an error naming the localized profile and
                // stop the scan. For example, an XIV entry passes, while an entry with any other
                // model string shows the dialog and makes the method return true.
                if( !ssType.equals(GraphSubsystem.MODEL_1705) &&
                    !ssType.equals(GraphSubsystem.MODEL_2105) &&
                    !ssType.equals(GraphSubsystem.MODEL_2107) &&
                    !ssType.equals(GraphSubsystem.MODEL_XIV)  &&
                    !ssType.equals(GraphSubsystem.MODEL_SVC)  &&
                    !ssType.equals(GraphSubsystem.MODEL_IFS)  &&
                    !ssType.equals(GraphSubsystem.MODEL_STORWIZE)
                    )
                {                                                    
                    //display error message
                    String profName = GuiUtil.getString(workloadProfName);
                    String msgString = GuiUtil.getString("PLAN_SELECT_ANOTHER_SS_FOR_WORKLOAD_PROFILE", profName);
                    
                    JOptionPane.showMessageDialog(this, msgString,
                        GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                        JOptionPane.ERROR_MESSAGE);                                       
                    
                    mustDeselectSS = true;
                    break;
                }  
            }
        }        
        return mustDeselectSS;
    }
    
    
	 /*
	  * Queries the backend for the storage metadata.
	  * returns: false if the request comes back with an error status, true otherwise
	  */
	 public boolean checkSVCBackend()
	 {
         boolean diskMagicSupported = true;

         boolean managedByTPC = true;
	     
	     try
	     { 
	           // The wizard's shared invoker is changed in place: its type is set to 14 for this
	           // request, and nothing here resets it.
	           IntegratedPlannerInvoker invoker = planWizard.getInvoker();    
	           invoker.type = 14;      
	           // The request is marked MUST_COMPLETE and sent synchronously, so the calling thread
	           // waits for the reply.
	           Request request = GuiRequest.newRequest((short) 129, invoker);
	           request.flags = Request.MUST_COMPLETE;

	           Response response = GuiClient.doSynchronousRequest(request);
	           if (response != null)
	           {            
	               // Only a status above 4 makes the check fail; a null response, any status up to
	               // 4, or an exception all lead to true.
	               if (response.status > 4) 
	                   return false;

	               IntegratedPlannerInvoker invokerRet = null;
	               if (response.responseData instanceof IntegratedPlannerInvoker)
	               {
	                   invokerRet = (IntegratedPlannerInvoker) response.responseData;
	               }	               
              
	           }
	     }
	     catch (Exception e)
	     {
	     	// ignored, the backend is treated as valid
	     }
	     if (diskMagicSupported && managedByTPC)
	     	  return true;
	     else
	         return false;
	 }

	
} // end PlannerCapacityStep

/*
 * A wizard page that shows a read-only tree of recommended and selected storage resources above an
 * advanced volume-planning input panel. create lays out both panels, and updateSelectionData
 * clears the page and runs create again. requestPoolRecommendation sends a synchronous server
 * request. On success, updateModel turns the returned plan into a GraphModel of subsystems and
 * pools. createModelWithRecommendedPool then rebuilds the tree with the recommended node at index
 * 0 and the selected node at index 1. Going next or previous runs getData, which copies the tree
 * selection, tree model and volume inputs back to the wizard; if that fails, navigation is
 * blocked.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.PlannerWizAdvVolumePlannerPanel;
import com.ibm.tpc.gui.planner.common.PlannerWizInputPanel;
import com.ibm.tpc.gui.planner.common.PlannerWizProfileInput;
import com.ibm.tpc.gui.planner.common.RemoveSelectionListener;
import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PlannerAdvCapacityStep extends TUIWizardPage {

	private static final long serialVersionUID = 1L;
	GridBagPanel mainPanel = null;
	private PlannerWizard planWizard = null;
	private PlannerWizInputPanel roPlannerInput = null;
	private PlannerWizAdvVolumePlannerPanel advVolPlannerInputPanel = null;
	private boolean volPlanner = true;
	private RemoveSelectionListener removeSelection = null;
	private StoragePlannerInputs stgInputs;
	public boolean alreadyUpdatedPPData = false;
	transient JComboBox encryptionGroupCB;
	transient JCheckBox useUnassignedVolCB;
	transient JCheckBox excludeSSDCB;

	/**
	 * Root model of the tree table; it is replaced each time createModelWithRecommendedPool runs
	 * and is handed to the wizard in getData.
	 */
	PlannerInputModel inputModel = null;
    PlannerInputData inputData = null;
    /**
     * Stays null until a recommendation model exists; getData stores its model in the wizard only
     * when it is non-null.
     */
    PlannerInputData recommData = null;
    GraphModel recommModel = null;
    GraphModel selectedModel = null;

	public PlannerAdvCapacityStep(int buttonFlags, SelectionGraphModel graphModel,
			StoragePlannerInputs stgInput,
			PlannerWizard wiz, boolean vol) {
		super(buttonFlags);
		
		String tocLabel = GuiUtil.getString("PLAN_ADV_CAPACITY_TOC_LABEL");
		String headerTitle = GuiUtil.getString("PLAN_ADV_CAPACITY_HEADER_LABEL");
		String headerText = GuiUtil.getString("PLAN_ADV_CAPACITY_STEP_DESC"); 
		setHeaderAndToc(headerTitle, headerText, tocLabel);
		setName(getClass().getName());
		setUpHelp("fqz0_r_create_san_plan_specify_adv_capacity");
		planWizard = wiz;
	}

	public void create(SelectionGraphModel graphModel, ProvisioningProfileData ppData,
			StoragePlannerInputs storageInput, 
			boolean vol) {
		Container pane = getContentPane();	
        pane.setLayout(new BoxLayout(pane,BoxLayout.Y_AXIS));
        volPlanner = vol;
      
       
        mainPanel = new GridBagPanel();
		mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));
	           
        /* Create Recommended Resources Panel*/   
        if (planWizard.getRecommResources() == null) {
        	recommModel = null;
        	recommData = null;
			roPlannerInput = new PlannerWizInputPanel(graphModel, 
					planWizard,
					true, true);
	        inputModel = roPlannerInput.getInputData().getInputModel(); 
        } else {
        	createModelWithRecommendedPool();
        }
		
        // The tree is expanded only after its model is in place, so that the inserted nodes are
        // shown open.
        roPlannerInput.expandTree();
        // createModelWithRecommendedPool and updateModel later rely on this listener and on
        // roPlannerInput, so both must be set before a recommendation is requested.
        removeSelection = roPlannerInput.getRemoveSelectionListener();
        JPanel ipanel = roPlannerInput.getPanel();
        
		/* Volume Planner Input Panel */		
		
        PlannerWizProfileInput inputStatus= new PlannerWizProfileInput(roPlannerInput);
		advVolPlannerInputPanel = new PlannerWizAdvVolumePlannerPanel(planWizard,this,storageInput,null,inputStatus,
				planWizard.getWorkloadProfile(), 
				ppData, 
				planWizard.getEncryptionGroup(),
				planWizard.isVolPlanning());
		JPanel vpanel = advVolPlannerInputPanel.getPanel();

		mainPanel.add(ipanel,0,1,2,new Insets(0,0,0,0));
		mainPanel.newRow();
		mainPanel.add(vpanel, 0, 1, 1, new Insets(15,13,0,5));
		mainPanel.newRow();
		pane.add(mainPanel);

		// Finish is always disabled on this page, so the user has to leave it with next or
		// previous, which saves the page's data through getData.
		getFinishButton().setEnabled(false);
	}
	
	public void requestPoolRecommendation() {
		try {
			IntegratedPlannerInvoker invoker = planWizard.getInvoker();

			//collect dialog data
			planWizard.getSelectorData(invoker);
			// If validation of the collected selector data fails, the method returns without
			// sending any request.
			if (planWizard.getPoolRecommendationValidate() == false) {
				return;
			}
			
			// Clears the previous pool model before the request is sent.
			invoker.recommPoolModel = null;

			invoker.type = 5;//pool recommendation request
			Request request =
				GuiRequest.newRequest(
					(short) 129,
					invoker);
			// The request is sent synchronously and blocks until the response arrives, with a wait
			// cursor shown meanwhile.
			request.flags = Request.MUST_COMPLETE;

			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			//make service request
			Response response = GuiClient.doSynchronousRequest(request);
			setCursor(Cursor.getDefaultCursor());
			//check response
			if (response == null) {
				return;
			}

			// A status above 4, a null response or response data of another type ends the method
			// silently, and the tree is left unchanged.
			if (response.status > 4) {
				return;
			}

			IntegratedPlannerInvoker invokerRet = null;
			if(!(response.responseData instanceof IntegratedPlannerInvoker))  {
				return;
			}

			invokerRet = (IntegratedPlannerInvoker)response.responseData;

			// A null error message ID marks success; any other value is shown as an error, with
			// errorInsert substituted into the message when it is present.
			if (invokerRet.errorMsgID == null) {
				//successful
				updateModel(invokerRet);
				return;
			}
	
			//display planner warning/error msg
			String errorMsg = null;
			if(invokerRet.errorInsert != null) {
				errorMsg = GuiUtil.getString(invokerRet.errorMsgID,invokerRet.errorInsert);
			} else {
				errorMsg = GuiUtil.getString(invokerRet.errorMsgID);
			}
			GuiMain.displayErrorMessage(GuiMain.pGuiMain, errorMsg, null);
			return;
		} catch (Exception exp) {
			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
					 exp.getMessage(),
					 GuiUtil.getString("PLAN_TITLE_ERROR"),
					 JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Builds recommModel from the plan in the response and then rebuilds and expands the tree. If
	 * the plan is null, recommModel keeps its previous value, but the tree is still rebuilt.
	 */
	private void updateModel(IntegratedPlannerInvoker invokerRet) {
		Vector mdisksSet = new Vector();

		PlannerData plan = invokerRet.advise;
		
		
		if (plan != null) {
			recommModel = new GraphModel(null);
			
			// Volume planning reads subsystems and their pools; otherwise SVCs and their mdisk
			// groups are read and added through the same pool helper.
			if (planWizard.isVolPlanning()) {
				Planner_Subsystem[] subsystemArr = plan.getAllSubsystems();
				for (int i = 0; i < subsystemArr.length; i++) {
					Planner_Subsystem subsystem = subsystemArr[i];
					GraphSubsystem gSubsystem = new GraphSubsystem("subsystem:"+subsystem.getId());
					gSubsystem.setAvailableCapacity(new Long(subsystem.getCapacityUtil()));
					gSubsystem.setDisplayName(subsystem.getDisplayName());
					gSubsystem.setType(subsystem.getType());
					// The name is split on hyphens, and the second and third parts become the
					// model and serial number; for a name like "a-b-c", the model is "b" and the
					// serial number is "c". A name with fewer than three parts throws
					// ArrayIndexOutOfBoundsException, which reaches the catch block in
					// requestPoolRecommendation.
					String[] results = subsystem.getName().split("-");
					gSubsystem.setModel(results[1]);
			    	gSubsystem.setSerialNumber(results[2]);  

			    	recommModel.put(gSubsystem);
			    	Planner_StoragePool[] poolArr = plan.getAssociatedPools(subsystem);
			    	for (int j = 0; j < poolArr.length; j++) {
			    		addPool2Model(recommModel, gSubsystem, poolArr[j]);
			    	}
			    	
				}
			} else {
				Planner_SVC[] svcs = plan.getAllSVCs();
				for (int i = 0; i < svcs.length; i++) {
					Planner_SVC svc = svcs[i];
					GraphSubsystem gSubsystem = new GraphSubsystem("subsystem:"+svc.getId());
					gSubsystem.setAvailableCapacity(new Long(svc.getCapacityUtil()));
					gSubsystem.setDisplayName(svc.getDisplayName());
					gSubsystem.setType(svc.getType());
					String[] results = svc.getName().split("-");
					gSubsystem.setModel(results[1]);
			    	gSubsystem.setSerialNumber(results[2]);  

			    	recommModel.put(gSubsystem);
			    	Planner_Mdiskgroup[] mdiskGrps = plan.getAssociatedMdiskgroups(svc);
			    	for (int j = 0; j < mdiskGrps.length; j++) {
			    		addPool2Model(recommModel, gSubsystem, mdiskGrps[j]);
			    	}
			    	
				}
			}
		
		
		
		}
		createModelWithRecommendedPool();
        roPlannerInput.expandTree();
	}
	
	/**
	 * Replaces the tree table's model with a new one. The recommended node is inserted at root
	 * index 0 only when recommModel is non-null, and the selected-elements node is inserted at
	 * index 1 only when the wizard holds a selected input model.
	 */
	private void createModelWithRecommendedPool()
	{
		inputModel = new PlannerInputModel();
        if (recommModel != null) {
            String recommPoolsLabel = null;
            
            if (planWizard.isVolPlanning() ) {
            	recommPoolsLabel = GuiUtil.getString("TOPO_LABEL_RECOMMENDED_POOLS");
            } else {
            	recommPoolsLabel = GuiUtil.getString("TOPO_LABEL_RECOMMENDED_MDISKGROUP");
            }
        	
	       	InputNode recommendedPools = new InputNode("RECOMMENDED_POOLS", recommPoolsLabel, 27);
        	recommData = new PlannerInputData(recommModel, (short) 165, recommendedPools);
        	inputModel.insertNodeInto(recommendedPools, (InputNode)inputModel.getRoot(), 0);
        }
        selectedModel = planWizard.getSelectedResources().plannerInputModel;
        if (selectedModel != null) {
	        InputNode selectedElements = new InputNode("SELECTED_ELEMENTS", PlannerInputData.selectedElementsLabel, 28);
	        inputData = new PlannerInputData(selectedModel, (short) 165, selectedElements);
	        inputModel.insertNodeInto(selectedElements, (InputNode)inputModel.getRoot(), 1);
        }
        
        roPlannerInput.getTreeTable().setModel(inputModel);
        // The listener receives recommData, which may be null, together with the new model, so
        // that removals act on the tree that is currently shown.
        removeSelection.setInputData(recommData);
        removeSelection.updateModel(inputModel);
		
        
	}
	/**
	 * Adds a pool and its link to the subsystem only if no pool with the same "storagepool:" key
	 * is in the model yet. A pool that appears under a second subsystem is therefore linked only
	 * to the first subsystem that added it.
	 */
	private void addPool2Model(GraphModel model, GraphSubsystem gSubsystem, Planner_StoragePool pool) {
		
		String poolKey = "storagepool:"+pool.getId();
    	GraphPool gPool = (GraphPool )model.get ( new GraphPool.ID (poolKey));
		if (gPool == null) {
			
			gPool = new GraphPool(poolKey);
			String displayName =  pool.getDisplayName();
			// The display name falls back to the pool ID string and then to "pool:" plus the
			// numeric ID.
			if (displayName == null) {
				displayName = pool.getPoolIDStr();
			}
			if (displayName == null) {
				displayName = "pool:" + pool.getId();
			}
			gPool.setDisplayName(displayName);
			model.put(gPool);
			
			// The link key joins the subsystem's ID suffix and the pool ID with a comma.
			GraphSubsystem2Pool s2p = new GraphSubsystem2Pool("subsystem2pool:"+gSubsystem.getEntityID().getIDSufix()+ ','+pool.getId());
			
			//cross X2Y class - update both sides of relation
			s2p.setPoolID(gPool);
			s2p.setSubsystemID(gSubsystem);
			
	   		model.put ( s2p );
		}
	}
		
	@Override
	public void invalidate() {
		super.invalidate();
	}
	
	public void updateSelectionData(SelectionGraphModel graphModel, ProvisioningProfileData ppData, 
			StoragePlannerInputs storageInput, 
			boolean vol) {
		Container pane = getContentPane();	
		
		volPlanner = vol;
		stgInputs = storageInput;
		// The old components are removed first because create adds a new mainPanel to the content
		// pane; without this, the panels would stack up.
		pane.removeAll();
		create(graphModel, ppData, storageInput, vol);
	}

	 /**
	  * Both directions of navigation save the page through getData, and a false result keeps the
	  * wizard on this page.
	  */
	 public boolean nextBegin()
	    {
	       return getData();
	    }
	 
	 public boolean previousBegin()
	 {
		 return getData();
	 }
	 
	 /**
	  * Reads the tree selection and the volume inputs and stores them in the wizard. Any exception
	  * is shown in a dialog and makes the method return false; otherwise it returns true.
	  */
	 private boolean getData()
	 {
		boolean mustReselectSS=false;
		try {
			SelectionGraphModel selModel = roPlannerInput.getData();
			StoragePlannerInputs stgInputsUpdated = advVolPlannerInputPanel.getData();
			
			if (recommData != null) {
				planWizard.setRecommResources(recommData.getModel());
			}
			planWizard.setSelectedResources(selModel);
			planWizard.setInputModel(inputModel);
			planWizard.setVolumeInputs(stgInputsUpdated);
		} catch (Exception e)
		{
			System.out.println("Exception leaving Advanced Capacity Plan page");
			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
					e.getMessage(),
					GuiUtil.getString("PLAN_TITLE_ERROR"),
					JOptionPane.ERROR_MESSAGE);
			
			mustReselectSS = true;
		}
		
		if(mustReselectSS)
		{
			return false;
		}
		else
		{
			return true;
		}
	 }
	public PlannerWizInputPanel getRoPlannerInput() {
		return roPlannerInput;
	}

	public GridBagPanel getMainPanel() {
		return mainPanel;
	}

	 
}

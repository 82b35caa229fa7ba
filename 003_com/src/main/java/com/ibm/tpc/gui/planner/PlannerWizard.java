/*
 * Runs a multi-step planning wizard that covers storage capacity, multipath, zoning and
 * replication planning for a set of selected resources. The constructor builds every step page and
 * loads the inputs from the invoker carried by the header panel. It then sends an asynchronous
 * metadata request, and the reply fills the workload, encryption, fabric and provisioning-profile
 * lookups. nextBegin and previousBegin route between pages by comparing the current page with each
 * step field and by reading the plan flags, and they insert or remove optional pages as those
 * choices change. The invoker object is the shared state: setters write inputs into it, the
 * summary step validates it and requests a recommendation behind a modal progress dialog, and
 * finished hands it to the workspace panel.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.perf.disk.workload.create.ProgressPanel;
import com.ibm.tpc.gui.perf.disk.workload.create.ProgressProcess;
import com.ibm.tpc.gui.planner.common.PlannerGUIUtils;
import com.ibm.tpc.gui.planner.common.ProfileMerge;
import com.ibm.tpc.gui.planner.common.RemoveSelectionListener;
import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.srg.SRGData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL0;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.ibm.tpc.planner.storage.resiliency.data.SesTypes;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizard;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * The same instance is the wizard, the listener for its own navigation events and the callback for
 * server replies, so page changes and asynchronous responses all update the same invoker and step
 * fields.
 */
public class PlannerWizard extends TUIWizard implements
		JCWizardListener, GuiRequestor {
	private static final long serialVersionUID = 1L;
	/**
	 * SELECTION_TAB is the starting value of currentPage; SCHEDULE_TAB is the other index in the
	 * same range.
	 */
	public final static int SELECTION_TAB 	= 0;
	public final static int SCHEDULE_TAB	= 1;
	
	/**
	 * These are bit flags that getSelectionMode combines with OR. Each one is a distinct power of
	 * two, so any mix of the four gives exactly one value from 0 to 15, and the validator switches
	 * test those sums case by case, e.g. HAS_SUBSYSTEM | HAS_COMPUTER is 3.
	 */
	public final static int HAS_COMPUTER = 1;
	public final static int HAS_SUBSYSTEM = 2;
	public final static int HAS_VOLUME = 4;
	public final static int HAS_FABRIC = 8;

	/**
	 * These are bit flags that getPlannerMode combines. The values 1, 2 and 4 give combinations 0
	 * to 7; for example, storage plus path is 3. A mode of 0 makes getRecommendationValidate
	 * return false at once.
	 */
	public static final int USE_STORAGE_PLANNER	= 1;
	public static final int USE_PATH_PLANNER	= 2;
	public static final int USE_ZONE_PLANNER	= 4;


	public static final int INTEGRATED_PLANNER_DESC_COLS = 65;
	
	/**
	 * This field is not final so the constructor can lower it before it sizes the table of
	 * contents and the work area. Because it is static, a lowered value is also seen by every
	 * wizard built afterwards.
	 */
	public static int PLANNER_WIZ_HEIGHT = 662;
	

	public static final int PLANNER_WIZ_WORKAREA_WIDTH = 826;
	public static final int PLANNER_WIZ_TOC_WIDTH = 190;
	/**
	 * The total is the work area plus the table of contents: 826 + 190 = 1016.
	 */
	public static final int PLANNER_WIZ_TOTAL_WIDTH = 
		PLANNER_WIZ_WORKAREA_WIDTH + PLANNER_WIZ_TOC_WIDTH;

	public static final int CUSTOM_PROFILE_ID = -99;

	public static Border	noFocusBorder = new EmptyBorder(1, 1, 1, 1);
	
	/**
	 * handleResponse stores a clone of an invoker reply with type 0 here as oldCreateHeader.
	 */
	protected CreateOrEditDDI DDI;
	protected PlannerOutputLog plannerChangeLog = null;
	protected RemoveSelectionListener removeSelection = null;
    protected CreateHeaderPanel createHeaderPanel;
    protected JDialog plannerDialog = null; 
    protected JButton getRecommendationButton;
    protected JButton recommendPoolsButton; 
    protected JButton executePlanButton;
	protected JButton returnInputPlanButton;
	protected JButton savePlanButton;
	protected JButton cancelPlanButton;
    
    protected JButton	addButton;
    protected JButton removeButton; 
    
    protected AbstractAlertEditor alertEditor;
    protected PlannerTopologyTunneling tunneling;
    protected JPanel advisePanel;
		
    protected int currentPage = SELECTION_TAB;
    
    // Set when planner is launched from topo viewer
	private HashSet topoSelection = null;
	/**
	 * selectedSingleSRG inspects the topology selection only when this model is an SRG-level view
	 * (GraphModelSRGL0 or GraphModelSRGL2). resetTopoSettings clears this field together with the
	 * selection and the pinned model.
	 */
	private GraphModel topoModel = null;
	private GraphModel topoModelPinList = null;
	
	// if user selected single SRG (from topo)
	private boolean topoLaunchSRG = false;
	/**
	 * This Group has only grpGroupID set, parsed from the selected SRG's entity id. The
	 * constructor passes it to getSingleRelatedSession.
	 */
	private Group topoLaunchSRGName = null;
	private GraphSRG topoLaunchGraphSRG = null;

	/**
	 * This is set only when the server returns exactly one session for the SRG chosen in the
	 * topology view; in every other case it stays null.
	 */
	private ResiliencySessionDetails singleRelatedSessDetails = null;

    /**
     * Set each time the resource selection step is left, from
     * isInputOrCandiateContainsXIVSubsystem, and read through isXIV.
     */
    private boolean containsXIV = false;
    
	// Wizard Steps
	PlannerWelcomeStep	welcomeStep 	= null;
	/**
	 * Each step is a single instance that is kept for the wizard's lifetime. The same object is
	 * inserted into or removed from the page list as routing changes, so any data a step holds
	 * survives back-and-forth navigation.
	 */
	PlannerChoosePlanStep	choiceStep 	= null;
	PlannerResourceSelectStep inputSelStep 	= null;
	PlannerWizCreateOrEdit workspacePanel	= null;
	PlannerUnassignedVolumesStep unassignVolumesStep = null;
	PlannerCapacityStep	capacityStep	= null;
	PlannerAdvCapacityStep advCapacityStep	= null;
	PlannerPathStep	pathStep		= null;
	PlannerZoneStep	zoneStep		= null;
	PlannerResiliencyStep resilStep	= null;
	PlannerProvTaskStep provTaskStep 	= null;
	PlannerResilSessionPropertiesStep resilSessionPropsStep = null;
	PlannerResilLocationStep resilLocationSecondaryStep = null;
	PlannerResilLocationStep resilLocationTertiaryStep = null;
	PlannerSummaryStep  summaryStep		= null;
	PlannerSavePlanStep saveStep 		= null; 
	/**
	 * This is cleared before a recommendation request and set by the progress panel's reply
	 * handler. nextBegin reads it only after the modal progress dialog has closed, and a true
	 * value keeps the wizard on the summary page.
	 */
	boolean planReqError = false;
	/**
	 * getFullGraphMode sets this to true every time the resource selection step is left.
	 */
	boolean fullGraphModelExist = false;
	boolean bExist = false;
	/**
	 * This holds the modal profile dialog opened by saveProfileDialog; its window listener
	 * disposes it when it is closed.
	 */
	JDialog saveDialog = null;
	
	/**
	 * The invoker must be read from the header panel before setSelectedResources and the input
	 * setters run, because each of those writes back into it. topoSettings must hold at least
	 * three elements: the selection set, the topology model and the pinned model. Any exception is
	 * printed and swallowed, so the constructor always returns normally.
	 */
	public PlannerWizard(CreateHeaderPanel createHeader, PlannerWizCreateOrEdit createOrEdit, Object[] topoSettings, boolean bExisting) {
	    try {
	    	bExist = bExisting;
	        createHeaderPanel = createHeader;
	        // The header panel's data is cast here, so it must be an IntegratedPlannerInvoker.
	        // This object becomes the shared state that every step reads and writes.
	        invoker = (IntegratedPlannerInvoker)createHeaderPanel.getData();
		    
	    	workspacePanel = createOrEdit;
		    plannerDialog = createOrEdit.getPlannerDialog();
		
				
			topoSelection = (HashSet) topoSettings[0];
			topoModel = (GraphModel) topoSettings[1];
			topoModelPinList = (GraphModel) topoSettings[2];
			// selectedSingleSRG also stores topoLaunchSRGName and topoLaunchGraphSRG, and the
			// synchronous session lookup below uses them. When that lookup finds exactly one
			// session, it also turns createNewCopySession off.
			topoLaunchSRG = selectedSingleSRG();
			if (topoLaunchSRG)
				singleRelatedSessDetails = getSingleRelatedSession(topoLaunchSRGName);


		    setSelectedResources(invoker.plannerInputs);
		    setVolumeInputs(invoker.storage);
		    setPathInputs(invoker.multipath);
		    setZoneInputs(invoker.security);
		    // When the storage inputs are absent, the resiliency inputs start as null instead of
		    // being read through a null reference.
		    if (invoker.storage != null)
		    	setResilInputs(invoker.storage.resiliencyPlannerInput);
		    else
		    	setResilInputs(null);
		
            // Registering this instance sends nextBegin, previousBegin, finished and canceled
            // events back to this class.
            addWizardListener(this);
	
            // Slightly smaller wizard height on AIX
            if (System.getProperty("os.name").toUpperCase().startsWith("AIX"))
            	PLANNER_WIZ_HEIGHT = 660;
           
            // Both sizes use PLANNER_WIZ_HEIGHT after the operating-system check above, so that
            // check must stay before these calls.
            setTocSize(PLANNER_WIZ_TOC_WIDTH, PLANNER_WIZ_HEIGHT);
            setWorkAreaSize(PLANNER_WIZ_WORKAREA_WIDTH, PLANNER_WIZ_HEIGHT);
	
            // Only the pages passed to add() form the initial list: welcome, provisioning task,
            // resource selection, summary and save. Every other step is inserted later by
            // nextBegin or insertPlanSubsteps.
            welcomeStep = new PlannerWelcomeStep(WIZARD_FLAGS);
            add(welcomeStep);
        
		    provTaskStep = new PlannerProvTaskStep(WIZARD_FLAGS, invoker, this);
		    String tocString = GuiUtil.getString("PLAN_SELECT_PROV_TOC_LABEL");
		    provTaskStep.setTocLabel(tocString);
            add(provTaskStep);
            
      	    // choiceStep is built here but not added. nextBegin inserts it after provTaskStep when
      	    // the user leaves that step.
      	    choiceStep = new PlannerChoosePlanStep(WIZARD_FLAGS, invoker);
            String choiceTocString = GuiUtil.getString("PLAN_SELECT_DETAILS_TOC_LABEL");
            choiceStep.setTocLabel(choiceTocString);
		    
		    inputSelStep = new PlannerResourceSelectStep(WIZARD_FLAGS, invoker.plannerInputs, this);
            add(inputSelStep);
            
            // This page and the planner pages below are created once here. insertPlanSubsteps
            // decides which of them appear, based on the plan flags.
            unassignVolumesStep = new PlannerUnassignedVolumesStep(WIZARD_FLAGS, this, true);
            
            capacityStep = new PlannerCapacityStep(WIZARD_FLAGS, invoker.plannerInputs, getVolumeInputs(), this, true);
            advCapacityStep = new PlannerAdvCapacityStep(WIZARD_FLAGS, invoker.plannerInputs, getVolumeInputs(), this, true);
            pathStep = new PlannerPathStep(WIZARD_FLAGS, invoker.plannerInputs, getPathInputs(), this);
            zoneStep = new PlannerZoneStep(WIZARD_FLAGS, invoker.plannerInputs, getZoneInputs(), this);
            resilStep = new PlannerResiliencyStep(WIZARD_FLAGS, invoker.plannerInputs, this);
            resilSessionPropsStep = new PlannerResilSessionPropertiesStep(WIZARD_FLAGS, 
            					this);
            resilLocationSecondaryStep = new PlannerResilLocationStep(WIZARD_FLAGS, true, this);
            resilLocationTertiaryStep = new PlannerResilLocationStep(WIZARD_FLAGS, false, this);

            summaryStep = new PlannerSummaryStep(WIZARD_FLAGS, this);
            add(summaryStep);
		    
            saveStep = new PlannerSavePlanStep(WIZARD_FLAGS, invoker, this);
		    add(saveStep);
            updateToc();
            validate();
            
            // The reply goes to this class's handleResponse, which takes the workload profiles,
            // encryption groups, fabric map and provisioning profiles from the returned Metadata.
            // Until that reply arrives, those getters return null.
            Request request = GuiRequest.newRequest((short) 129, new Metadata());
            request.flags = Request.MUST_COMPLETE;
    		GuiClient.doRequest(this, request);
		    

        } catch (Exception e) {
            System.out.println("Got exception in PlannerWizard constructor.");
            e.printStackTrace();
        }
	}

	/**
	 * The cast holds because every page added to this wizard is a TUIWizardPage.
	 */
	public TUIWizardPage getCurrentStep() {
		return (TUIWizardPage) getCurrentPage();
	}

	/**
	 * Builds the list of optional pages in order in the step array, then chains them so each one
	 * follows the one before it. The array size of six is the most the flags can produce:
	 * unassigned volumes, capacity, advanced capacity, path, zone and resiliency. For example,
	 * storage-only planning with capacity and path planning and no unassigned volumes gives
	 * [capacity, advCapacity, path].
	 */
	public void insertPlanSubsteps() {
		// If there are unassigned volumes to handle, that step comes first after the input step.
		// For Storage planning only, substeps are ordered after input step as -
		// 1. Capacity, 2. Advanced Capacity, 3. Multipath, and 4. Security paths
		// For Resiliency planning only, substeps are ordered after input step as -
		// 1. Resiliency
		// For Storage and Resiliency planning, substeps are ordered after input step as -
		// 1. Capacity, 2. Advanced Capacity, 3. Multipath, 4. Security paths, and 5. Resiliency
		// For Pathing and Zoning planning only, substeps are ordered after input step as -
		// 1. Multipath, and 2. Security paths
		TUIWizardPage[] step = new TUIWizardPage[6];
		// numSteps is the count of filled slots, so the insert loop never reads the null entries
		// at the end of the array.
		int numSteps = 0;
		int i = 0;
		
        if (doUnassignVolume) {
        	step[i] = unassignVolumesStep;
        	i++;
        } 
		if (isStoragePlanning()) {
			if (doCapPlanning) {
				step[i] = capacityStep;
				i++;
				step[i] = advCapacityStep;
				i++;
		    }
		    // Multipath will be added if doPathPlanning = true
		    if (doPathPlanning) {
				step[i] = pathStep;
				i++;
		    }
	        if (doZonePlanning) {
				step[i] = zoneStep;
				i++;
	        }
		}
        if (isResilPlanning()) {
        	step[i] = resilStep;
        	i++;
        }
		// Path and zone pages are added either by the storage block or by this block, never both,
		// because this block runs only when neither storage nor resiliency planning is active.
		if (!isStoragePlanning() && !isResilPlanning()) {
            if (doPathPlanning) {
            	step[i] = pathStep;
            	i++;
            }
            if (doZonePlanning) { 
            	step[i] = zoneStep;
            	i++;
            }
        }
        
        numSteps = i;
		// The first page is anchored on inputSelStep and each later page on the page placed just
		// before it, so the final order matches the array. When numSteps is 0, nothing is
		// inserted.
		for (int k = 0; k < numSteps; k++) {
			if (k == 0)
				insertAfter(step[0], true, inputSelStep);
			else
				insertAfter(step[k], true, step[k-1]);
		}
	}
		
	/**
	 * The current page's own nextBegin runs first and can refuse the move. Routing then picks the
	 * next page by comparing the current page with each step field. Every branch that sets goOn to
	 * false keeps the wizard where it is through setAllowChange, and the table of contents is
	 * updated only when the move is allowed.
	 */
	public void nextBegin(JCWizardEvent e) {
        boolean goOn = ((TUIWizardPage) e.getCurrentPage()).nextBegin();
		if (goOn) {
			if ((TUIWizardPage) e.getCurrentPage() == welcomeStep) {
				provTaskStep.updateMetaData(getInvoker());
				e.setNewPage(provTaskStep);
				
			} else if ((TUIWizardPage) e.getCurrentPage() == provTaskStep) {
				choiceStep.updateMetaData(getInvoker());
				choiceStep.modifyTextForTask(provisionPathingOrZoning);
				insertAfter(choiceStep, true, provTaskStep);
				e.setNewPage(choiceStep);
		
			} else if ((TUIWizardPage) e.getCurrentPage() == choiceStep) {
				inputSelStep.updateMetaData(getSelectedResources(), getInvoker());
                e.setNewPage(inputSelStep);

			} else if ((TUIWizardPage) e.getCurrentPage() == inputSelStep) {
	            // When the selection holds SRGs, this replaces the input model with the server's
	            // full graph, so the subsystem checks that follow see the expanded model.
	            getFullGraphMode();  
	            containsXIV = isInputOrCandiateContainsXIVSubsystem(); 
	            // check mixed subsystem for classic replication plan, if invalid, a dialog is shown and the step is not left
	            if (isResilPlanning())
	            	if (isInvalidMixedSubsystemsForReplication())
	            		goOn = false;
	            
	            if (goOn) {
		            // check if input contains computer and unassigned volume
		            checkUnassignVolumes();
		            // This must follow checkUnassignVolumes because it reads doUnassignVolume to
		            // decide whether the unassigned-volume page leads the chain.
		            insertPlanSubsteps();
		            
		            // The first target follows the same order insertPlanSubsteps used, so the page
		            // shown is the head of the chain just built. When storage planning is on and
		            // no planner flag or resiliency applies, no new page is set here.
		            if (doUnassignVolume)
		            	setNextStep(UNASSIGN_VOLUMES_STEP, e);
		            else if (isStoragePlanning()) {
		            	if (doCapPlanning)
		            		setNextStep(VOL_STEP, e);
			            else if (doPathPlanning)
			        	    setNextStep(PATH_STEP, e);
			            else if (doZonePlanning)
			        	    setNextStep(ZONE_STEP, e);
			            else if (isResilPlanning()) 
			        	    setNextStep(RESIL_STEP, e);
		            } else if (isResilPlanning())
	        	    	setNextStep(RESIL_STEP, e);
		            else if (doPathPlanning)
		        	    setNextStep(PATH_STEP, e);
		            else if (doZonePlanning)
		        	    setNextStep(ZONE_STEP, e);
		        }
		        
			} else if ((TUIWizardPage) e.getCurrentPage() == unassignVolumesStep) {
				// Choosing the skip option removes both capacity pages and clears doCapPlanning;
				// otherwise they are inserted after this page. fullNextSteps then reads
				// doCapPlanning to choose between capacity and the later planners.
				if (unassignVolumesStep.assignSkipRB != null && unassignVolumesStep.assignSkipRB.isSelected()) {
					doCapPlanning = false;
					remove(capacityStep, true);
					remove(advCapacityStep, true);					
				} else {
					doCapPlanning = true;
					insertAfter(capacityStep, true, unassignVolumesStep);
					insertAfter(advCapacityStep, true, unassignVolumesStep);					
				}
				
				fullNextSteps(e);
				
			} else if ((TUIWizardPage) e.getCurrentPage() == capacityStep) {
				// The capacity page is always followed by the advanced capacity page.
				setNextStep(ADVCAP_STEP, e);
		        
			} else if ((TUIWizardPage) e.getCurrentPage() == advCapacityStep) {
				// Capacity planning is finished at this point, so routing continues with the first
				// of path, zone, resiliency or summary.
				skipCapFullSteps(e);
				
			} else if ((TUIWizardPage) e.getCurrentPage() == pathStep) {
	            // Path is followed by zone when zoning is on, then by resiliency, and otherwise by
	            // the summary. The summary is refreshed before it is shown.
	            if (doZonePlanning) 
	        	    setNextStep(ZONE_STEP, e);
	            else if (isResilPlanning())
	        	    setNextStep(RESIL_STEP, e);
	            else {
	        	    summaryStep.updateMetaData(selectedResources, getInvoker());
	        	    e.setNewPage(summaryStep);
	            }
		        
			} else if ((TUIWizardPage) e.getCurrentPage() == zoneStep) {
	            if (isResilPlanning())
	        	    setNextStep(RESIL_STEP, e);
	            else {
	        	    summaryStep.updateMetaData(selectedResources, getInvoker());
	        	    e.setNewPage(summaryStep);
	            }

			} else if ((TUIWizardPage) e.getCurrentPage() == resilStep) {
				// The profile-update flag is cleared once the resiliency page is passed.
				// resetPPUpdateFlag sets it again when a new merged profile is built from SRGs.
				if (needToUpdatePP())
					setNeedPPUpdate(false);
					
	        	// The session properties page is inserted only when a new copy session is
	        	// requested. The inputs are reset to their primary values only if the copy-session
	        	// selection changed, so values entered earlier survive going back and forth.
	        	// Otherwise the session and location pages are removed, so none of them is left
	        	// between here and the summary.
	        	if (createNewCopySession) {
	        		insertAfter(resilSessionPropsStep, true, resilStep);
					if (resilStep.isCopySessSelectionChanged())
						prepareResilInputs();
					resilSessionPropsStep.updateMetaData(getResilInputs());
	        		e.setNewPage(resilSessionPropsStep);
	        	}
				else
				{
					if (pageAlreadyExists(resilSessionPropsStep))
						remove(resilSessionPropsStep, true);
					if (pageAlreadyExists(resilLocationSecondaryStep))
						remove(resilLocationSecondaryStep, true);
					if (pageAlreadyExists(resilLocationTertiaryStep))
					        remove(resilLocationTertiaryStep, true);
	   	        	summaryStep.updateMetaData(selectedResources, getInvoker());
	        	    e.setNewPage(summaryStep);
				}
	
	        } else if ((TUIWizardPage) e.getCurrentPage() == resilSessionPropsStep) {
	        // needSecondaryLocation is true by default. When it has been set to false, the
	        // secondary page is dropped and routing goes straight to the summary.
	        if (needSecondaryLocation) {
	        	insertAfter(resilLocationSecondaryStep, true, resilSessionPropsStep);
	        	resilLocationSecondaryStep.updateMetaData(getInvoker(), getResilInputs());
	        	e.setNewPage(resilLocationSecondaryStep);
	        } else {
	        	if (pageAlreadyExists(resilLocationSecondaryStep))
	        		remove(resilLocationSecondaryStep, true);
	        	summaryStep.updateMetaData(selectedResources, getInvoker());
	        	    e.setNewPage(summaryStep);
				}
	        }
	        
	        else if ((TUIWizardPage) e.getCurrentPage() == resilLocationSecondaryStep) {
	        // The tertiary page is inserted after the secondary page only when
	        // needTertiaryLocation is set; otherwise any earlier copy of it is removed.
	        if (needTertiaryLocation) {
	        	insertAfter(resilLocationTertiaryStep, true, resilLocationSecondaryStep);
	        	resilLocationTertiaryStep.updateMetaData(getInvoker(), getResilInputs());
	        	e.setNewPage(resilLocationTertiaryStep);
	        	
	        } else {
	        	if (pageAlreadyExists(resilLocationTertiaryStep))
	        		remove(resilLocationTertiaryStep, true);
				summaryStep.updateMetaData(selectedResources, getInvoker());
				    e.setNewPage(summaryStep);
				}
	        }
	        else if ((TUIWizardPage) e.getCurrentPage() == resilLocationTertiaryStep) {
			summaryStep.updateMetaData(selectedResources, getInvoker());
			    e.setNewPage(summaryStep);
	        	
			} else if ((TUIWizardPage) e.getCurrentPage() == summaryStep) {
				// Leaving the summary gathers the inputs, may open the modal profile-save dialog,
				// validates the selection and runs the recommendation request behind a modal
				// progress dialog. Any exception from these steps is shown as a message and keeps
				// the wizard on the summary.
				if (needToUpdatePP())
					setNeedPPUpdate(false);
				
				boolean passedValidation = false;
				IntegratedPlannerInvoker localInvoker = getInvoker();				
				// localInvoker is the same object as the wizard's invoker, so getSelectorData and
				// the profile check write straight into the shared state.
				try {
					getSelectorData(localInvoker);
 					//Check if EPP had any changes.
					IsEPProfileChange(localInvoker);
					localInvoker.recommPoolModel = recommResources;
					passedValidation = getRecommendationValidate(localInvoker);
					
					if (passedValidation) {
						// Clearing advise and the error fields first means that an errorMsgID read
						// after the request can only come from this request's reply.
						localInvoker.advise = null;        		
						localInvoker.errorInsert = null;        		
						localInvoker.errorMsgID = null;        		
						planReqError =false;  //reset plan request error
				   		setInvoker(localInvoker);
				   		// The progress dialog is modal, so this call returns only after the reply
				   		// handler disposes it. By then the handler may have replaced the invoker,
				   		// which is why the invoker is read again here instead of reusing
				   		// localInvoker.
				   		showProgressPanel();
				   		IntegratedPlannerInvoker newInvoker = getInvoker();
						// An error carried in the reply is shown in localized form, using its
						// insert text when one is present, and the wizard stays on the summary.
						if (newInvoker.errorMsgID != null) {
			   				String errorMsg = null;
			   				if (newInvoker.errorInsert != null)
			   					errorMsg = GuiUtil.getString(newInvoker.errorMsgID, newInvoker.errorInsert);
			   				else
			   					errorMsg = GuiUtil.getString(newInvoker.errorMsgID);
			   		
			   				GuiMain.displayErrorMessage(GuiMain.pGuiMain, errorMsg, null);
			   				goOn = false;
						}
						// The flag is set by the progress panel for an error status, a null
						// response, a cancelled prefix prompt or an exception in its handler.
						if (planReqError)
							goOn = false;
					} else
						goOn = false;
				} catch (Exception exception) {
					JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
						exception.getMessage(),
						GuiUtil.getString("PLAN_TITLE_ERROR"),
						JOptionPane.ERROR_MESSAGE);
					goOn = false;
				} 
			}
        }
		e.setAllowChange(goOn);
		if (goOn)
        	updateToc((TUIWizardPage) e.getNewPage());
	}
	
	
	/**
	 * Rebuilds a profile from the current inputs, starting from a copy of only the stored
	 * profile's identity fields: database id, name, description, timestamp and default flag. If
	 * the rebuilt profile is not equal to the stored one, the modal save dialog opens. When no
	 * stored profile matches the effective profile name, which is compared case-insensitively,
	 * nothing happens.
	 */
	private void IsEPProfileChange(IntegratedPlannerInvoker localInvoker) {
		
		String eppName =  getEffectiveProvisioningProfileName();

		ProvisioningProfileData ppData = getProvProfile(eppName);
		  
		if (ppData != null){ 
			ProvisioningProfileData profilesData = new ProvisioningProfileData(ppData.getName());
			profilesData.setProfileId(ppData.getProfileIdFromDB());
			profilesData.setName(ppData.getName());
			profilesData.setDescription(ppData.getDescription());
			profilesData.setUpdateTimestamp(ppData.getUpdateTimestamp());
			profilesData.setIsSystemDefault(ppData.getIsSystemDefault());
        		
			ProvisioningProfileData newEPPData = buildEPPFromInput(localInvoker,profilesData);
							
			// The equality test compares the stored profile with one built only from the current
			// wizard inputs. Any difference in a mapped field therefore triggers the dialog.
			if(!ppData.equals(newEPPData)){
				saveProfileDialog(newEPPData);
			}
		}
	}

	/**
	 * The dialog is modal and parented to the main window. The summary step's validation waits
	 * inside this call until the user closes the profile panel.
	 */
	public void saveProfileDialog(ProvisioningProfileData ppData) {
		// Show dialog
		saveDialog = new JDialog(GuiMain.pGuiMain); 
		// The size comes from shared constants; the dialog is then centered and packed before it
		// is shown.
		saveDialog.setModal(true);
		saveDialog.setSize(new Dimension(PerfConstants.CREATE_MODIFY_EPP_WIDTH, PerfConstants.CREATE_MODIFY_EPP_HEIGHT));
		saveDialog.setTitle(GuiUtil.getString("PLAN_TITLE_CREATE_UPDATE_PROVISION_PROFILE")); 
		 
		CreateModifyEPProfilePanel page = new CreateModifyEPProfilePanel(this,ppData);
		JScrollPane scrollPane = new JScrollPane();
	    scrollPane.getViewport().add(page);
	    Container pane = saveDialog.getContentPane();
			
	    pane.add(scrollPane, BorderLayout.CENTER);
	    		
	    GuiUtil.centerDialog(saveDialog);
	    saveDialog.pack();
	    saveDialog.show();
	    saveDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	    saveDialog.addWindowListener(
	      new WindowAdapter() { 
	        public void windowClosing(WindowEvent event) { 
	          saveDialog.dispose(); 
	        } 
	    });
	}

	/**
	 * Copies each group of invoker inputs onto the profile. Boolean flags become Short 1 or 0, and
	 * a null numeric input becomes 0. When a group is absent, only its activate flag is set to 0,
	 * and the other fields keep whatever profilesData already held.
	 */
	private ProvisioningProfileData buildEPPFromInput(IntegratedPlannerInvoker localInvoker, ProvisioningProfileData profilesData) {
		 
		// These three Short values are reused for every flag and count below. sValue is reset to 0
		// before each optional count so that a value from an earlier field does not leak into a
		// later one.
		Short sTrue = new Short((short) 1);
		Short sFalse = new Short((short) 0);
		Short sValue = new Short((short) 0); 
		if (localInvoker.storage != null) {
			profilesData.setActivateVolumeSettings(
					localInvoker.storage.useCapacityPlanner ? sTrue : sFalse);		
			Integer iValue = new Integer(0);
			if (localInvoker.storage.capacity != null)
				iValue = new Integer(localInvoker.storage.capacity.intValue());
			
			profilesData.setTotalCapacity(iValue);
			profilesData.setCapacityDivision(new Short((short) 0));		
			profilesData.setCapacityDivisionStart(new Integer(localInvoker.storage.lowEndNumVol.intValue()));
			profilesData.setCapacityDivisionEnd(new Integer(localInvoker.storage.lowEndNumVol.intValue()));
			profilesData.setWorkloadProfileName(localInvoker.storage.perfProfileName);
			profilesData.setRaidLevel(new Short((short) localInvoker.storage.RAIDLevel));
			profilesData.setVolumeNamePrefix(localInvoker.storage.userDefinedVolumeLabelPrefix);
			
			// The collection period defaults to 7 days unless both analysis times are set.
			int pmDays = 7;
			if(localInvoker.storage.startTimeForPerfAnalysis != null && localInvoker.storage.endTimeForPerfAnalysis != null) {
				long endDateTime = localInvoker.storage.endTimeForPerfAnalysis.getTimeInMillis(); 
				long startDateTime = localInvoker.storage.startTimeForPerfAnalysis.getTimeInMillis();
				long dayMilliseconds = 1000 * 60 * 60 * 24;
				// The count is in whole days, rounded down. For example, an end 10 days and 12
				// hours after the start gives 10. The product 1000 * 60 * 60 * 24 = 86,400,000
				// fits in an int.
				pmDays = (int) ((endDateTime - startDateTime) / (dayMilliseconds));
			}
			
			profilesData.setPMCollectionDays(pmDays);   
			
			profilesData.setActivateUseExistingVols(
					localInvoker.storage.useUnassignedVol ? sTrue : sFalse);		
			profilesData.setEncryptionGroup(localInvoker.storage.encryptionGroup);
			profilesData.setExcludeSolidStateDisks(localInvoker.storage.excludeSolidStateDisks);
			profilesData.setVirtualizedStorage(localInvoker.storage.virtualizedStorage);			
			profilesData.setThinProvisionProfileName(localInvoker.storage.thinProvisioningProfileName);
		} else 
			profilesData.setActivateVolumeSettings(sFalse);
		if (localInvoker.multipath != null) {
			profilesData.setActivateMultipathSettings(
					localInvoker.multipath.usePathPlanner ? sTrue : sFalse);		
			profilesData.setMultipathingPolicy(new Short((short) localInvoker.multipath.multipathOption));
			// When numberOfPaths is null, sValue stays at its initial 0.
			if (localInvoker.multipath.numberOfPaths != null)
				sValue = new Short(localInvoker.multipath.numberOfPaths.shortValue());
			profilesData.setNumberOfPaths(sValue);
			profilesData.setActivateUseRedundantPaths(
					localInvoker.multipath.fullyRedundantPaths ? sTrue : sFalse);		
		} else 
			profilesData.setActivateMultipathSettings(sFalse);
		if (localInvoker.security != null) {
			profilesData.setActivateSecuritySettings(
					localInvoker.security.useSecurity ? sTrue : sFalse);
			profilesData.setCreateZoneFor(new Short((short) localInvoker.security.zoneGuidance));
			// The reset prevents a path count from the multipath block being stored as the zone
			// limit when maxNumZones is null.
			sValue = new Short((short) 0);
			if (localInvoker.security.maxNumZones != null)
				sValue = new Short(localInvoker.security.maxNumZones.shortValue());
			profilesData.setMaxNumZones(sValue);
			sValue = new Short((short) 0);
			if (localInvoker.security.maxNumZoneMembers != null)
				sValue = new Short(localInvoker.security.maxNumZoneMembers.shortValue());
			profilesData.setMaxNumZoneMem(sValue);
			profilesData.setActivateUseActiveZoneset(
					localInvoker.security.useActiveZoneSet ? sTrue : sFalse);	
			profilesData.setActivateMultiTypeCntrlr(
					localInvoker.security.noDifferentControllerTypes ? sTrue : sFalse);	
			profilesData.setZoneNamePrefix(localInvoker.security.zoneAliasPrefix);
		} else 
			profilesData.setActivateSecuritySettings(sFalse);
		return profilesData;
	}


	/**
	 * Picks the first later planner page in the fixed order path, zone, resiliency. When none
	 * applies, it falls back to the summary, which is refreshed first.
	 */
	private void skipCapFullSteps(JCWizardEvent e) {
		if (doPathPlanning)
		    setNextStep(PATH_STEP, e);
	    else if (doZonePlanning)
	        setNextStep(ZONE_STEP, e);
	    else if (isResilPlanning())
	        setNextStep(RESIL_STEP, e);
	    else  {
	        summaryStep.updateMetaData(selectedResources, getInvoker());
	        e.setNewPage(summaryStep);
	    }
	}

	/**
	 * Goes to the capacity page when capacity planning is on; otherwise it continues as if
	 * capacity had been skipped.
	 */
	private void fullNextSteps(JCWizardEvent e) {
		if (doCapPlanning)
    		setNextStep(VOL_STEP, e);
	    else
			skipCapFullSteps(e);
	}
	
	/**
	 * Returns true only when exactly one SRG id appears in the topology selection of an SRG-level
	 * model. As a side effect it stores that SRG's group id and entity. srgCount counts selected
	 * ids while srgV keeps distinct entities; with exactly one id, the single entry is at index 0.
	 */
	public boolean selectedSingleSRG() {
		HashSet topoSelection = getTopoSelection();
		Vector srgV = new Vector();
		if (topoSelection != null) {
			int srgCount = 0;
			GraphModel gModel = getTopoModel();
			// Selections from other kinds of model leave srgCount at 0, so the method returns
			// false for them.
			if ((gModel != null) &&
				   ((gModel instanceof GraphModelSRGL0) || 
                    (gModel instanceof GraphModelSRGL2))) {
				Iterator selectedEntitiesItr = topoSelection.iterator();
				while(selectedEntitiesItr.hasNext()){  
					GraphEntity.ID entityId = (GraphEntity.ID) selectedEntitiesItr.next();
					GraphEntity entity = gModel.get(entityId);		
					if (entityId.getType().equals(GraphSRG.TYPE)) {
						srgCount++;
						if (!srgV.contains(entity))
							srgV.add(entity);
					}
				}
				
			}
			if (srgCount == 1) {
				// Get srg id
				GraphSRG singleSRG = (GraphSRG)srgV.get(0);
				String idStr = (String)singleSRG.getEntityID().getID();
				// The group id is the text after the first colon of the entity id, so an id string
				// "srg:42" gives 42. With no colon, indexOf returns -1, the substring starts at 0
				// and the whole string is parsed. Text that is not numeric throws
				// NumberFormatException, which the constructor's catch absorbs.
				int id = Integer.parseInt(idStr.substring(idStr.indexOf(':')+1));
				Group grp = new Group();
				grp.grpGroupID = id;
				topoLaunchSRGName = grp;
				topoLaunchGraphSRG = singleSRG;
				return true;
			}
			else 
				return false;
			
		} else { 
			return false;
		}
	}
	
	
	/*
	 * Method to call the server method to get ResiliencySessionDetails for the srg
	 */
	private ResiliencySessionDetails getSingleRelatedSession(Group srg) {
		// Asks the server synchronously for the sessions related to the SRG. It returns a session
		// only when the status is below 4 and exactly one session comes back, and that case also
		// turns off createNewCopySession so the existing session is reused. A null SRG, an error
		// status, no sessions or more than one session all give null.
		ResiliencySessionDetails[] sessionDetails = null;
		if (srg == null)
			return null;
	
		ResiliencyPlannerRequestData data =  new ResiliencyPlannerRequestData();
		data.inputSRG = srg;
		data.type = 12;
		Request request = GuiRequest.newRequest(
					(short) 129, data);
		request.flags = Request.MUST_COMPLETE;
		Response response = GuiClient.doSynchronousRequest(request); 
		if (response.status < 4) {
			ResiliencyPlannerRequestData obj =
				(ResiliencyPlannerRequestData) response.responseData;
			sessionDetails = obj.sessionDetails;		
			if (sessionDetails != null) {
				if (sessionDetails.length == 1) {
					setCreateNewCopySession(false);
					return sessionDetails[0];
				}
				else
					return null;
			} else
				return null;
		} else
			return null;
	}
	
	/**
	 * Scans the input subsystems and returns true when MODEL_1705, MODEL_2105 or MODEL_2107
	 * appears alongside MODEL_XIV. In that case it also shows an error dialog, and nextBegin keeps
	 * the wizard on the resource step.
	 */
	private boolean isInvalidMixedSubsystemsForReplication(){
		IntegratedPlannerInvoker localInvoker = getInvoker();
        GraphModel inputModel = localInvoker.plannerInputs.plannerInputModel;
        boolean hasESSFamily = false;
        boolean hasXIVFamily = false;
        for (Enumeration subsystems = inputModel.enumerate(GraphSubsystem.TYPE); subsystems.hasMoreElements();) {
            GraphSubsystem system = (GraphSubsystem)subsystems.nextElement();
            if (system.getType().equals(GraphSubsystem.MODEL_1705) || 
                system.getType().equals(GraphSubsystem.MODEL_2105) ||
                system.getType().equals(GraphSubsystem.MODEL_2107))  
                hasESSFamily = true;
            else if (system.getType().equals(GraphSubsystem.MODEL_XIV))  {
                hasXIVFamily = true;
            }
            // The loop stops as soon as both families have been seen, because further subsystems
            // cannot change the result.
            if (hasESSFamily && hasXIVFamily) {
                break;
            }
        }
        if (hasESSFamily && hasXIVFamily) {	
   			GuiMain.displayMessage(GuiMain.pGuiMain, 
   					GuiUtil.getString("PLAN_MSG_UNSUPPORT_MIXED_SUBSYSTEMS"),
   					GuiUtil.getString("PLAN_TITLE_ERROR"),
   					JOptionPane.ERROR_MESSAGE, false);
            return true;
        }
        return false;
    }
    public boolean isXIV(){
    	return containsXIV;
    }
	/**
	 * When a candidate SRG is set, only that SRG's graph decides the result and the input model's
	 * answer is discarded. Otherwise the input model decides.
	 */
	private boolean isInputOrCandiateContainsXIVSubsystem() {

		IntegratedPlannerInvoker localInvoker = getInvoker();
        GraphModel inputModel = localInvoker.plannerInputs.plannerInputModel;
        boolean inInput = graphModelContainXIV(inputModel);
        boolean inCandidate = false;
    	// inInput is computed before this test even though the candidate branch does not use it.
    	if (localInvoker.candidateSRG != null) {
    		GraphModel srgModel = PlannerGUIUtils.getGraphModelForCandidateSRG(localInvoker.candidateSRG);
    		inCandidate = graphModelContainXIV(srgModel);
        	return inCandidate;
    	}
    	return inInput;
	}
	private boolean graphModelContainXIV(GraphModel inputModel) {
        for (Enumeration subsystems = inputModel.enumerate(GraphSubsystem.TYPE); subsystems.hasMoreElements();) {
            GraphSubsystem system = (GraphSubsystem)subsystems.nextElement();
            if (system.getType().equals(GraphSubsystem.MODEL_XIV)) {
            	return true;
            }
        }
        return false;
	}
	/**
	 * Fetches the full graph from the server only when the input model contains at least one SRG;
	 * otherwise the current model is kept. Either way the result is written back through
	 * setSelectedResources, which also sets the invoker's plannerInputs, and fullGraphModelExist
	 * becomes true.
	 */
	public void getFullGraphMode() {
		IntegratedPlannerInvoker localInvoker = getInvoker();
        GraphModel inputModel = localInvoker.plannerInputs.plannerInputModel;
        
 		// check if has srg
		Enumeration srgs = inputModel.enumerate(GraphSRG.TYPE);
		// Only an SRG in the input triggers the extra synchronous request, so selections without
		// SRGs never wait on the server here.
		if (srgs.hasMoreElements()) {
        	inputModel = getFullGraphModelForInput();
		}
        // This writes through the invoker field directly, which is the same object getInvoker
        // returned above.
        invoker.plannerInputs.plannerInputModel = inputModel;
        this.setSelectedResources(invoker.plannerInputs);
        setInvoker(invoker);  

        setFullGraphModelExist(true);
	}
	public void setFullGraphModelExist(boolean bExist) {
		this.fullGraphModelExist = bExist;
	}
	
	public boolean isFullGraphModelExist() {
		return fullGraphModelExist;
	}
	
	/**
	 * Sets doUnassignVolume, which decides whether the unassigned-volume page leads the plan
	 * pages. It is true only when the input holds at least one unassigned volume and at least one
	 * computer, and the storage task type is neither 3 nor 4.
	 */
	private void checkUnassignVolumes() {
		// to check inputs has both host and unassigned volume
		
		IntegratedPlannerInvoker localInvoker = getInvoker();
        GraphModel inputModel = localInvoker.plannerInputs.plannerInputModel;        
        boolean hasVolume = false;
        boolean hasHost = false;
        
        // hasAssignedVolumes is true when the model contains at least one volume whose
        // getIsAssigned is false.
        hasVolume = hasAssignedVolumes(inputModel);

        Enumeration computers = inputModel.enumerate(GraphComputer.TYPE);
        if (computers.hasMoreElements())
        	hasHost = true;

        if (hasVolume && hasHost) {
        	// for planning task types 4 and 3, do not show unassign volume panel.
        	if (invoker.storage.planningTaskType.intValue() == 4 || 
        			invoker.storage.planningTaskType.intValue() == 3) 
        		doUnassignVolume = false;
        	else
            	doUnassignVolume = true;
        } else  {
        	doUnassignVolume = false;
        }
	}
    /**
     * Returns true when findUnassignVolumes collected any volume; a null model gives false.
     */
    private boolean hasAssignedVolumes(GraphModel model) { 
		Vector unassignVolumes = new Vector();
		
		if (model != null) {
			findUnassignVolumes(model, unassignVolumes);
			
			if (unassignVolumes.size() > 0)
				return true;
		}
		return false;
    }
    /**
     * Appends every volume in the model that is not marked as assigned to the caller's vector.
     */
    private void findUnassignVolumes(GraphModel updateModel, Vector unassignVolumes) {
    	
        for (Enumeration volumes = updateModel.enumerate(GraphVolume.TYPE); volumes.hasMoreElements();) {
            GraphVolume vol = (GraphVolume)volumes.nextElement();
            if (!vol.getIsAssigned())
            	unassignVolumes.add(vol);
        }
    }
  
    /**
     * Sends the current input model in a synchronous request and returns the server's full graph.
     * It returns null when the status is 4 or higher or when the reply is not Metadata.
     */
    private GraphModel getFullGraphModelForInput() {

    	Metadata metadata = new Metadata();
    	metadata.selectionInputModel = this.getInvoker().plannerInputs.plannerInputModel;
    	metadata.type = 17;

      Request request = GuiRequest.newRequest((short) 129, metadata);
  		request.flags = Request.MUST_COMPLETE;
  		Response response = GuiClient.doSynchronousRequest(request); 
  		if (response.status < 4)
  			if (response.responseData instanceof Metadata) {
  				metadata = (Metadata)response.responseData;
  				return metadata.fullGraphModel;
  			}	
    	return null;
    }
    /**
     * Refreshes the target page's data from the current inputs before navigating, so a page always
     * reflects the latest selection and profile. An unknown code sets no page.
     */
    public void setNextStep(short nextPage, JCWizardEvent e) {
    	if (nextPage == UNASSIGN_VOLUMES_STEP) {
		    unassignVolumesStep.updateSelectionData();
    		e.setNewPage(unassignVolumesStep);
    	} else if (nextPage == VOL_STEP) {
    		capacityStep.updateSelectionData(selectedResources, getProvisioningProfiles(), getVolumeInputs(), doVolPlanning);
    		e.setNewPage(capacityStep);
	    } else if (nextPage == ADVCAP_STEP) {
		    advCapacityStep.updateSelectionData(selectedResources,getProvisioningProfiles(), getVolumeInputs(), doVolPlanning);
            e.setNewPage(advCapacityStep);
	    } else if (nextPage == PATH_STEP) {
		    pathStep.updateSelectionData(selectedResources,getPathInputs());
	        e.setNewPage(pathStep);
	    } else if (nextPage == ZONE_STEP) {
		    zoneStep.updateSelectionData(selectedResources, getZoneInputs());
		    e.setNewPage(zoneStep);
	    } else if (nextPage == RESIL_STEP) {    
        	// For storage task type 3, the performance-analysis window is first reset from the
        	// profile's collection days, and only then is the resiliency page refreshed.
        	if (invoker.storage.planningTaskType.intValue() == 3)
        		setPerfDaysFromProvisionProfileData();
			resilStep.updateSelectionData(selectedResources,getResilInputs());
		    e.setNewPage(resilStep);
        } 
	}


	/**
	 * Sets the analysis window to end now and start the profile's collection days earlier; for
	 * example, 7 days gives a window covering the past week. Without a profile, the times are left
	 * unchanged, but the invoker is still stored back.
	 */
	private void setPerfDaysFromProvisionProfileData() {
		IntegratedPlannerInvoker invoker = getInvoker();
		ProvisioningProfileData ppData = getProvisioningProfiles();
		if (ppData != null) {
				int days = ppData.getPMCollectionDays();
				Calendar now = Calendar.getInstance();
				Calendar startCal = Calendar.getInstance();
				// Subtracting days through DAY_OF_YEAR lets Calendar roll back across month and
				// year boundaries.
				startCal.add(Calendar.DAY_OF_YEAR, -days);
				invoker.storage.endTimeForPerfAnalysis = now;
				invoker.storage.startTimeForPerfAnalysis = startCal;
		}
		setInvoker(invoker);
	}
	/**
	 * Reverses the routing used by nextBegin, choosing the previous page from the plan flags in
	 * the reverse order of insertion. The page's own veto is applied before routing, so the target
	 * is still computed when the move is refused.
	 */
	public void previousBegin(JCWizardEvent e) {	
		boolean goOn = ((TUIWizardPage) e.getCurrentPage()).previousBegin();
		// The allow flag is decided from the page's previousBegin alone; the branches below only
		// pick the target page.
		e.setAllowChange(goOn);
		
		if ((TUIWizardPage) e.getCurrentPage() == provTaskStep)
			e.setNewPage(welcomeStep);
		else if ((TUIWizardPage)e.getCurrentPage() == choiceStep) 
			e.setNewPage(provTaskStep);
		
		// Going back from resource selection skips choiceStep and lands on provTaskStep. The
		// summary returns directly to resource selection rather than to the last planner page.
		if ((TUIWizardPage) e.getCurrentPage() == inputSelStep) 
			e.setNewPage(provTaskStep);
		else if ((TUIWizardPage)e.getCurrentPage() == unassignVolumesStep) 
			e.setNewPage(inputSelStep);
		else if ((TUIWizardPage)e.getCurrentPage() == capacityStep) {
			if (doUnassignVolume) 
				e.setNewPage(unassignVolumesStep);
			else
				{
				inputSelStep.updateMetaData(selectedResources, invoker, false);
				e.setNewPage(inputSelStep); 
				}
		} else if ((TUIWizardPage)e.getCurrentPage() == advCapacityStep) {
			capacityStep.updateSelectionData(selectedResources,null, getVolumeInputs(), doVolPlanning);
			e.setNewPage(capacityStep); 
		} else if ((TUIWizardPage)e.getCurrentPage() == pathStep) {	
			if (doCapPlanning) 
				e.setNewPage(advCapacityStep);
			else if (doUnassignVolume) 
				e.setNewPage(unassignVolumesStep);
             else 
             	{
				inputSelStep.updateMetaData(selectedResources, invoker, false);
				e.setNewPage(inputSelStep); 
             	}
		} else if ((TUIWizardPage)e.getCurrentPage() == zoneStep) {	
			if (doPathPlanning) 
				e.setNewPage(pathStep);
			else if (doCapPlanning) 
				e.setNewPage(advCapacityStep);
			else if (doUnassignVolume) 
				e.setNewPage(unassignVolumesStep);
			else
				{
				inputSelStep.updateMetaData(selectedResources, invoker, false);
				e.setNewPage(inputSelStep); 
				}
		} else if ((TUIWizardPage)e.getCurrentPage() == resilStep) {	
			if (isStoragePlanning()) {
				if (doZonePlanning) 
					e.setNewPage(zoneStep);
				else if (doPathPlanning) 
					e.setNewPage(pathStep);
				else if (doCapPlanning) 
					e.setNewPage(advCapacityStep);
				else if (doUnassignVolume) 
					e.setNewPage(unassignVolumesStep);

			} else if (doUnassignVolume) 
					e.setNewPage(unassignVolumesStep);
             else 
             	{
				inputSelStep.updateMetaData(selectedResources, invoker, false);
				e.setNewPage(inputSelStep); 
             	}
		} else if ((TUIWizardPage)e.getCurrentPage() == resilSessionPropsStep) {	
			e.setNewPage(resilStep);
		} else if ((TUIWizardPage)e.getCurrentPage() == resilLocationSecondaryStep) {	
			e.setNewPage(resilSessionPropsStep);
		} else if ((TUIWizardPage)e.getCurrentPage() == resilLocationTertiaryStep) {	
			e.setNewPage(resilLocationSecondaryStep);
		} else if ((TUIWizardPage)e.getCurrentPage() == summaryStep) 	{
			// Resource selection is refreshed with a final false argument each time it is returned
			// to from a later page.
			inputSelStep.updateMetaData(selectedResources, invoker, false);
			e.setNewPage(inputSelStep); 
		} else if ((TUIWizardPage)e.getCurrentPage() == saveStep) {
			summaryStep.updateMetaData(selectedResources,getInvoker());
			e.setNewPage(summaryStep);
		}

		// The table of contents is updated for the target page whether or not the move was
		// allowed.
		updatePreviousToc((TUIWizardPage) e.getNewPage());
	}



	/**
	 * Runs the base handling first, then copies the selections into the invoker and stores the
	 * save step's planner data as advise. hasAdvise mirrors whether that data is non-null. The
	 * schedule is then applied with setHeader, getData and validate in that order, and the invoker
	 * is passed to the workspace panel. If any of these steps throws, the error message is shown
	 * and the workspace panel does not receive the invoker.
	 */
	public void finished(JCWizardEvent e){
	    super.finished(e);
        try {
        	getSelectorData(invoker);
        	// hasAdvise is kept in step with advise on every finish, so it is false whenever the
        	// log has no planner data.
        	invoker.advise = saveStep.getPlannerOutputLog().getPlannerData();
        	if (invoker.advise != null)
        		invoker.hasAdvise = true;
        	else
        		invoker.hasAdvise = false;
        	
        	// Update new schedule settings
        	saveStep.getScheduleDefiner().setHeader(invoker);
        	// getData must run after setHeader and before validate, so validation checks the
        	// values just read from the schedule definer.
        	saveStep.getScheduleDefiner().getData();
        	saveStep.getScheduleDefiner().validate(invoker);
            workspacePanel.proceedWithAdvise(invoker);           

        } catch(Exception exception) {
   			JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
				exception.getMessage(),
			    GuiUtil.getString("PLAN_TITLE_ERROR"),
			    JOptionPane.ERROR_MESSAGE);
        }     
	}
	
	/**
	 * Asks for confirmation before cancelling; answering No or closing the dialog leaves the
	 * wizard open.
	 */
	public void canceled(JCWizardEvent e) {
		int action = JOptionPane.showConfirmDialog( this, 
			        GuiUtil.getString("PLAN_MSG_CANCEL_PLANNER_CREATION"),
				    GuiUtil.getString("PLAN_TITLE_PLANNER_WIZARD"),
			        JOptionPane.YES_NO_OPTION);

        switch (action) {
        case JOptionPane.YES_OPTION:
    		// When a run already exists and the schedule is not in the future, the schedule and
    		// the execute and save controls of both the workspace panel and the main window are
    		// disabled before the wizard closes.
    		if (invoker.highRunNumber != 0 && !workspacePanel.outPanel.getScheduleDefiner().isFutureTime())
    		{
    			workspacePanel.outPanel.getScheduleDefiner().setEnabled(false);
    			workspacePanel.executePlanButton.setEnabled(false);
    			workspacePanel.savePlanButton.setEnabled(false);			
    			GuiMain.fileSave.setEnabled(false);
    			GuiMain.fileSaveAs.setEnabled(false);
    			GuiMain.saveButton.setEnabled(false);

    		}
            // The base cancel runs before the planner dialog is closed.
            super.canceled(e);
            closeWizard();
            break;
        case JOptionPane.NO_OPTION:
        default:
        }
    }

    private void closeWizard() {
        workspacePanel.closePlannerDialog();
    }
    
	// Methods for return of selected resource info from cluster topology viewer
	public GraphModel getTopoModel() {
		return topoModel;
	}
	public HashSet getTopoSelection() {
		return topoSelection;
	}
	public GraphModel getTopoModelPinList() {
		return topoModelPinList;
	}
	/**
	 * Clears only the three topology references. The single-SRG launch fields and the related
	 * session details are kept.
	 */
	public void resetTopoSettings() {
		topoModel = null;
		topoSelection = null;
		topoModelPinList = null;
	}
	public ResiliencySessionDetails getSingleRelatedSessDetails() {
		return singleRelatedSessDetails;
	}
	
	/**
	 * @return Returns the topoLaunchGraphSRG.
	 */
	public GraphSRG getTopoLaunchGraphSRG() {
		return topoLaunchGraphSRG;
	}
	
	/**
	 * @return Returns the topoLaunchSRGName.
	 */
	public Group getTopoLaunchSRGName() {
		return topoLaunchSRGName;
	}

    /**
     * The reply goes to the given requestor's handleResponse, not to this wizard's unless this
     * wizard is passed in.
     */
    public void getFabricInfo(GuiRequestor requestor) {
    	Request request = GuiRequest.newRequest(
    			(short) 129, new Metadata());
    	request.flags = Request.MUST_COMPLETE;
    	GuiClient.doRequest(requestor, request);
    }
    
    public PlannerResourceSelectStep getInputSelStep() {
	   	return inputSelStep;
    }
    
    /**
     * Accepts a selection only when it includes HAS_SUBSYSTEM. The eight cases are every
     * combination that contains that flag; anything else throws with a localized message, so the
     * method never returns false.
     */
    public boolean getPoolRecommendationValidate() throws Exception {
		boolean bContinue = true;
		int selectionMode = getSelectionMode();
		switch (selectionMode) {  	
			case HAS_SUBSYSTEM:  
			case HAS_SUBSYSTEM | HAS_COMPUTER:
			case HAS_SUBSYSTEM | HAS_VOLUME:
			case HAS_SUBSYSTEM | HAS_COMPUTER | HAS_VOLUME:
			case HAS_SUBSYSTEM | HAS_FABRIC:
			case HAS_SUBSYSTEM | HAS_COMPUTER | HAS_FABRIC:
			case HAS_SUBSYSTEM | HAS_VOLUME | HAS_FABRIC:
			case HAS_SUBSYSTEM | HAS_COMPUTER | HAS_VOLUME | HAS_FABRIC:
	    			break;
			default: 
				throw new Exception(GuiUtil.getString("PLNMSG_PoolFailNoSubsystem"));
 
		}
		return bContinue;
    }
    
	/**
	 * Each planner input group is sent only when the user has both the admin capability and the
	 * availability capability for it; otherwise it is set to null. The storage mapConfig flag is
	 * carried over from the previous storage object, because storage is replaced by the wizard's
	 * volume inputs.
	 */
	public void getSelectorData(IntegratedPlannerInvoker invoker) throws Exception {
		if (GuiMain.capabilities.isDataAdmin() && GuiMain.capabilities.isDataAvail())
			invoker.multipath = getPathInputs();
		else
			invoker.multipath = null;

		if (GuiMain.capabilities.isFabricAdmin() && GuiMain.capabilities.isFabricAvail())
			invoker.security = getZoneInputs();
		else
			invoker.security = null;

		if (GuiMain.capabilities.isDiskAdmin() && GuiMain.capabilities.isPmDiskAvail()) {
			// mapConfig is read before storage is replaced, and then written onto the new object,
			// so the value survives the swap.
			boolean mapConfig = false;
			if(invoker.storage != null)
				mapConfig = invoker.storage.mapConfig;
			
			invoker.storage = getVolumeInputs();
			invoker.storage.mapConfig = mapConfig;
		} else
			invoker.storage = null;
		
		invoker.plannerInputs = getSelectedResources();
		invoker.recommPoolModel = getRecommResources();
		invoker.effectiveProvisioningProfile = getEffectiveProvisioningProfileName();
	}
	private boolean requestRecommendation(PlannerWizard wiz) {
 		IntegratedPlannerInvoker localInvoker = wiz.getInvoker();
 		boolean goOn = true;
		try {
			getSelectorData(localInvoker);
       		boolean passedValidation = false;
       		passedValidation = getRecommendationValidate(localInvoker);
        
       		if (passedValidation) {
       			localInvoker.type = 2;
				Request request = GuiRequest.newRequest(
						(short) 129, localInvoker);
				request.flags = Request.MUST_COMPLETE;
				Response response = GuiClient.doSynchronousRequest(request); 
				if (response.status > 4) {     	  
					if (response != null) {
						IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)(response.responseData); 
						if (invoker != null)
							invoker.type = 1;
					}
					return false;
				}
				else {        	
					if (response != null && response.responseData instanceof IntegratedPlannerInvoker) {
						IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
                    	if (invoker.errorMsgID != null) {
                    		String errorMsg = null;
                    		if (invoker.errorInsert != null)
                    			errorMsg = GuiUtil.getString(invoker.errorMsgID, invoker.errorInsert);
                    		else
                    			errorMsg = GuiUtil.getString(invoker.errorMsgID);
                    		
                    		GuiMain.displayErrorMessage(GuiMain.pGuiMain, errorMsg, null);
                    		return false;
                    	}
                    }
					
					if (response.responseData instanceof IntegratedPlannerInvoker) {
						IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
						int type = invoker.type;
						if (type == 2) {
						    setInvoker(invoker);
						    goOn = true;
		    				   saveStep.updateRecommendation(invoker);
						}
					}
				}

       		} else
       			goOn = false;
		} catch (Exception exp) {
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
				exp.getMessage(),
			    GuiUtil.getString("PLAN_TITLE_ERROR"),
			    JOptionPane.ERROR_MESSAGE);
			goOn = false;
		}
		int k = 0;
		k++;
        return goOn;
	}
	/**
	 * Empties the save page and rebuilds it from the current invoker, so data from a replaced
	 * invoker is shown. The page is invalidated before it is rebuilt and repainted afterwards.
	 */
	public void redisplaySavePage() {
		// Rebuild the save page from the current invoker
	    Container pane = saveStep.getContentPane();
	    pane.removeAll();
	    saveStep.invalidate();
	    saveStep.create(invoker);
	    saveStep.repaint();
	}
	/**
	 * ORs one flag for each active planner; for example, storage plus zone gives 1 | 4 = 5.
	 */
	private int getPlannerMode() {

		int plannerMode = 0;
		if (isStoragePlanning())
			plannerMode |= USE_STORAGE_PLANNER;
		if (isZonePlanning())
			plannerMode |= USE_ZONE_PLANNER;
		if (isPathPlanning())
			plannerMode |= USE_PATH_PLANNER;
		return plannerMode;
	}
	/**
	 * Storage task type 3 skips every check and returns true; null storage counts as type 0.
	 * Otherwise, no active planner returns false without a message. The selection mode is then
	 * passed to a handler that may throw or drop input groups, and a final warning is shown when
	 * the input holds more than one host.
	 */
	public boolean getRecommendationValidate(IntegratedPlannerInvoker invoker) throws Exception {
		boolean bContinue = false;
		int selectionMode = 0;
		// invoker.storage can be null here. getSelectorData sets it to null when disk
		// capabilities are missing.
		int intValue = (invoker.storage != null) ? invoker.storage.planningTaskType.intValue() : 0; 
		StoragePlannerInputs storage = invoker.storage;
		// Only task type 3 bypasses the planner-mode and selection checks.
		if (intValue != 3) {
				int plannerMode = getPlannerMode();
			// With no planner active, this returns false without showing any message.
			if (plannerMode == 0) return bContinue;
			
			// For example, a computer plus a subsystem with storage and path planning gives
			// selection mode 3 and planner mode 3, which handleSubsystemComputer turns on the path
			// planner for.
			selectionMode = getSelectionMode();
			switch (selectionMode) {  	
				case HAS_COMPUTER:
				case HAS_COMPUTER | HAS_FABRIC:
					bContinue = handleComputerOnly(invoker, plannerMode);  	
					break; 
				case HAS_SUBSYSTEM: 
				case HAS_SUBSYSTEM | HAS_FABRIC: 
	    			bContinue = handleSubsystemOnly(invoker, plannerMode);  
	      			break;
				case HAS_SUBSYSTEM | HAS_COMPUTER:
				case HAS_SUBSYSTEM | HAS_COMPUTER | HAS_FABRIC:
	    			bContinue = handleSubsystemComputer(invoker, plannerMode);  
					break;
				case HAS_SUBSYSTEM | HAS_VOLUME: 
				case HAS_SUBSYSTEM | HAS_VOLUME | HAS_FABRIC: 
	    			bContinue = handleVolumeOnly(invoker, plannerMode);  
					break;
				case HAS_SUBSYSTEM | HAS_COMPUTER | HAS_VOLUME: 
				case HAS_SUBSYSTEM | HAS_COMPUTER | HAS_VOLUME | HAS_FABRIC: 
	    			bContinue = true;
					break;
			   case HAS_FABRIC: 
					bContinue = handleFabricOnly(invoker, plannerMode);
					break;
			    // if user selected one SRG and relative pool and volume will be included in srg
			   default: 
				// Selection modes with no case here, such as 0, a volume alone (4) or a computer
				// with a volume (5), pass only when a candidate SRG name is set. A name that is
				// null, empty or equal to the none label counts as unset.
				String candSRG = getCandidateSRGName();
			    if (candSRG == null || candSRG.equals("") || candSRG.equals(none))
			        throw new Exception(GuiUtil.getString("PLAN_MSG_INPUT_REQUIRED"));
			    bContinue = true;
			    break;
			}
			
			// Check if there are multiple hosts in the tree
			// If so, generate warning
			if (bContinue) {
				// The warning appears only after a successful check; answering No returns false,
				// and closing the dialog keeps true.
				if (areMultipleHostsInTree()) {
					int action = JOptionPane.showConfirmDialog( GuiMain.pGuiMain, 
						GuiUtil.getString("PLAN_MSG_MULTIPLE_HOSTS_SELECTED"), 
						GuiUtil.getString("PLAN_TITLE_WARNING"),
						JOptionPane.YES_NO_OPTION);
					if (action == JOptionPane.NO_OPTION) {
						bContinue = false;
					}
				}
			}
		} else
			bContinue = true;   
		
		return bContinue;
	}
	/**
	 * Storage planning alone drops the path and zone inputs. Path or zone planning without storage
	 * throws. Storage combined with either one asks whether to ignore the others: Yes drops them,
	 * No returns false, and closing the dialog returns true with the inputs unchanged.
	 */
	private boolean handleSubsystemOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception {
		boolean bContinue = true;
		switch (mode) {
			case USE_STORAGE_PLANNER:
				invoker.multipath = null;
				invoker.security = null;
				break;
			case USE_PATH_PLANNER: 
			case USE_ZONE_PLANNER:
			case USE_PATH_PLANNER | USE_ZONE_PLANNER: 
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoComputerVolume"));
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER: 
			case USE_ZONE_PLANNER | USE_STORAGE_PLANNER: 
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER | USE_ZONE_PLANNER: 
				// This branch returns directly for Yes and No; any other answer falls to the final
				// return true.
				int action = JOptionPane.showConfirmDialog( GuiMain.pGuiMain, 
			       GuiUtil.getString("PLAN_MSG_SELECTED_PLANNER_INGORE"), 
			       GuiUtil.getString("PLAN_TITLE_WARNING"),
			       JOptionPane.YES_NO_OPTION);
	           switch (action) {
	           case JOptionPane.YES_OPTION: 
		           invoker.multipath = null;
		           invoker.security = null;
		           return bContinue;
	           case JOptionPane.NO_OPTION:
		           bContinue = false;
		           return bContinue;
	           }
			// default -- return true;
		}
		 return bContinue;
	}

	/**
	 * Storage planning alone switches to the single-path defaults and drops security. Path or zone
	 * planning without storage throws. With storage plus path, the path planner is turned on;
	 * storage plus zone keeps zoning but uses single-path defaults; all three turn the path
	 * planner on.
	 */
	private boolean handleSubsystemComputer(IntegratedPlannerInvoker invoker, int mode) throws Exception {
		boolean bContinue = true; 
		switch (mode) {
			// calls single path planner
			case USE_STORAGE_PLANNER: 
				// This replaces any user multipath settings with the one-path defaults from
				// setSinglePath.
				setSinglePath(invoker);
				invoker.security = null;
				break;
			case USE_PATH_PLANNER: 
			case USE_ZONE_PLANNER:
			case USE_PATH_PLANNER | USE_ZONE_PLANNER: 
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoVolume"));
			// invoker.multipath is used directly here, so it must be non-null, which
			// getSelectorData ensures only when the data capabilities are present.
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER: 
				invoker.multipath.usePathPlanner = true;
				invoker.security = null;
				break;
			case USE_ZONE_PLANNER | USE_STORAGE_PLANNER: 
				setSinglePath(invoker);
				break;
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER | USE_ZONE_PLANNER: 
				invoker.multipath.usePathPlanner = true;
				break;
			// default -- return true;
		}
		return bContinue;
	}
	private boolean handleComputerVolume(IntegratedPlannerInvoker invoker, int mode) throws Exception {
		boolean bContinue = true;

        invoker.storage = null;
        int action;
		switch (mode) {
			case USE_STORAGE_PLANNER: 
				action = JOptionPane.showConfirmDialog( GuiMain.pGuiMain, 
			       GuiUtil.getString("PLAN_MSG_STORAGE_INGORE_SINGLE_PATH"),
			       GuiUtil.getString("PLAN_TITLE_WARNING"),
			       JOptionPane.YES_NO_OPTION);
				switch (action) {
		           case JOptionPane.YES_OPTION: 
			           	setSinglePath(invoker); //use default single path input
						invoker.security = null;
			           	break;
		           case JOptionPane.NO_OPTION:
			           	bContinue = false;
			           	break;
				}
				break;
			case USE_PATH_PLANNER: 
				invoker.multipath.usePathPlanner = true;
				invoker.security = null;
	        		break;
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER: 
				action = JOptionPane.showConfirmDialog( GuiMain.pGuiMain, 
				       GuiUtil.getString("PLAN_MSG_STORAGE_PLANNER_INGORE"), 
				       GuiUtil.getString("PLAN_TITLE_WARNING"),
				       JOptionPane.YES_NO_OPTION);
					switch (action) {
				           case JOptionPane.YES_OPTION:
				           	invoker.multipath.usePathPlanner = true;
							       invoker.security = null;
				           	break;
				           case JOptionPane.NO_OPTION:
				           	bContinue = false;
				           	break;
					}
			        break;
			case USE_ZONE_PLANNER:
				setSinglePath(invoker);
				break;
			case USE_ZONE_PLANNER | USE_STORAGE_PLANNER: 
				action = JOptionPane.showConfirmDialog( GuiMain.pGuiMain, 
				       GuiUtil.getString("PLAN_MSG_STORAGE_INGORE_SINGLE_PATH"),
				       GuiUtil.getString("PLAN_TITLE_WARNING"),
				       JOptionPane.YES_NO_OPTION);
				switch (action) {
		           case JOptionPane.YES_OPTION: 
			           	setSinglePath(invoker);
			           	break;
		           case JOptionPane.NO_OPTION:
			           	bContinue = false;
			           	break;
				}
				break;
			case USE_PATH_PLANNER | USE_ZONE_PLANNER: 
				invoker.multipath.usePathPlanner = true;
				break;
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER | USE_ZONE_PLANNER: 
				action = JOptionPane.showConfirmDialog( GuiMain.pGuiMain, 
				       GuiUtil.getString("PLAN_MSG_STORAGE_PLANNER_INGORE"), 
				       GuiUtil.getString("PLAN_TITLE_WARNING"),
				       JOptionPane.YES_NO_OPTION);
				switch (action) {
		           case JOptionPane.YES_OPTION: 
			           	invoker.multipath.usePathPlanner = true;
			           	break;
		           case JOptionPane.NO_OPTION:
			           	bContinue = false;
			           	break;
				}
				break;
			// default -- return true;
		}

		return bContinue;
	}
	/**
	 * A computer with no subsystem or volume cannot be planned. Any combination that includes
	 * storage throws a no-subsystem error, and path or zone alone throws a no-volume error; a mode
	 * outside these cases returns true.
	 */
	private boolean handleComputerOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception {
		boolean bContinue = true;
		switch (mode) {
			case USE_STORAGE_PLANNER: 
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER: 
			case USE_ZONE_PLANNER | USE_STORAGE_PLANNER: 
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER | USE_ZONE_PLANNER: 
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoSubsystem"));
			case USE_PATH_PLANNER: 
			case USE_ZONE_PLANNER:
			case USE_PATH_PLANNER | USE_ZONE_PLANNER: 
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoVolume"));
			// default -- return true;
		}

		return bContinue;
	}
	/**
	 * A fabric alone cannot be planned with any planner. Each planner combination throws a message
	 * naming what is missing.
	 */
	private boolean handleFabricOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception {
		boolean bContinue = true;
		switch (mode) {
			case USE_STORAGE_PLANNER:
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoSubsystem"));
			case USE_PATH_PLANNER: 
			case USE_ZONE_PLANNER: 
			case USE_PATH_PLANNER | USE_ZONE_PLANNER: 
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoComputerVolume"));
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER: 
			case USE_ZONE_PLANNER | USE_STORAGE_PLANNER: 
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER | USE_ZONE_PLANNER: 
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoSubsystemComputer"));
			// default -- return true;
		}
		return bContinue;
	}
	/**
	 * A subsystem with volumes passes only for storage planning alone. Any mix that includes path
	 * or zone planning throws a no-computer error.
	 */
	private boolean handleVolumeOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception {
		boolean bContinue = true;
		switch (mode) {
			case USE_PATH_PLANNER: 
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER: 
			case USE_ZONE_PLANNER:
			case USE_ZONE_PLANNER | USE_STORAGE_PLANNER: 
			case USE_PATH_PLANNER | USE_ZONE_PLANNER: 
			case USE_PATH_PLANNER | USE_STORAGE_PLANNER | USE_ZONE_PLANNER: 
				throw new Exception(GuiUtil.getString("PLNMSG_PlanFailNoComputer"));
			// default -- return true;
		}

		return bContinue;
	}
	/**
	 * Creates the multipath inputs when they are missing, then forces one path without
	 * multipathing or redundancy and with option 0. It overwrites any values the user entered.
	 */
	private void setSinglePath(IntegratedPlannerInvoker invoker) {
		if (invoker.multipath == null) 
			invoker.multipath = new MultipathPlannerInputs();
		invoker.multipath.usePathPlanner = true;
		invoker.multipath.useMultipaths = false;
		invoker.multipath.fullyRedundantPaths = false;
		invoker.multipath.multipathOption = 0;
		invoker.multipath.numberOfPaths = new Integer(1);
		
	}

	private int getSelectionMode() {
		// Builds a tree from the selected graph model and ORs in a flag for each kind of node it
		// finds. A node of type 2 adds HAS_COMPUTER and a node of type 4 adds HAS_FABRIC.
		// Subsystem and volume flags come from the candidate SRG's graph when one is set,
		// otherwise from tree nodes of types 6 and 10. For example, a tree with type 2 and type 6
		// nodes and no candidate gives 1 | 2 = 3, and an empty tree gives 0.
		PlannerInputData inputData = 
			new PlannerInputData(getSelectedResources().plannerInputModel, (short) 165);
		int selectionMode = 0;
	 
		// Handle scenario where no resources are selected
		PlannerInputModel model = null;
		if (inputData != null)
			model = inputData.getInputModel();

		// Handle scenario where no nodes are in tree
		InputNode root = null;
		if (model != null) {
			root = (InputNode) model.getRoot();
		}
		if (root != null) { 
		   	if (isInputNodeInTree(root, 2)) 
		   		selectionMode |= HAS_COMPUTER;
	  
		   	if (isInputNodeInTree(root, 4))
		   		selectionMode |= HAS_FABRIC;

			// resources of the candidate srg
		    if (invoker.candidateSRG != null) {
				// A candidate SRG overrides the tree for subsystems and volumes; if its graph is
				// null, neither flag is set.
				GraphModel srgModel = PlannerGUIUtils.getGraphModelForCandidateSRG(invoker.candidateSRG);
				if (srgModel != null) {	    		
	    			Enumeration subsystemEnu = srgModel.enumerate(GraphSubsystem.TYPE);
	    			if (subsystemEnu.hasMoreElements())
	    				selectionMode |= HAS_SUBSYSTEM;
	    			// Pools also count as HAS_SUBSYSTEM, so an SRG holding only pools still passes
	    			// the subsystem checks.
	    			Enumeration poolEnu = srgModel.enumerate(GraphPool.TYPE);
	    			if (poolEnu.hasMoreElements())
	    				selectionMode |= HAS_SUBSYSTEM;

	    			Enumeration volumeEnu = srgModel.enumerate(GraphVolume.TYPE);
		    		if (volumeEnu.hasMoreElements())
		    			selectionMode |= HAS_VOLUME;
				}
		    } else {
			   	// These tree checks run only without a candidate SRG, so the two sources are never
			   	// mixed.
			   	if (isInputNodeInTree(root, 6))
			   		selectionMode |= HAS_SUBSYSTEM;
			   	if (isInputNodeInTree(root, 10)) 
			   		selectionMode |= HAS_VOLUME;
		    }
		}
	
		return selectionMode;
	}
	
	/**
	 * Walks the tree depth first and stops at the first node of the given type.
	 */
	private boolean isInputNodeInTree(InputNode root, int type) { 
        Enumeration nodes = root.depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
		    InputNode node = (InputNode) nodes.nextElement();
		    if (node.getType() == type) {
              return true;
		    }
        }
		return false;
	}
	
	/**
	 * Returns true as soon as a second distinct host name appears among nodes of type 2. Repeated
	 * nodes with the same name count once, so the same host listed twice gives false.
	 */
	private boolean areMultipleHostsInTree() {
	    
		String		name = null;
	    ArrayList	hostList = new ArrayList();
		PlannerInputData inputData = 
			new PlannerInputData(getSelectedResources().plannerInputModel, (short) 165);
		int selectionMode = 0;
	 
		// Handle scenario where no resources are selected
		PlannerInputModel model = null;
		if (inputData != null)
			model = inputData.getInputModel();

		InputNode root = null;
		if (model != null) {
			root = (InputNode) model.getRoot();
		}
        Enumeration nodes = root.depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
		    InputNode node = (InputNode) nodes.nextElement();
		    if (node.getType() == 2) {
		    	name = node.getName();
				// Checking the size only after adding a new name means the scan ends at the first
				// second-distinct name instead of walking the whole tree.
				if (!hostList.contains(name)) {
					hostList.add(name);
					if (hostList.size() > 1)
						return true;
				}
		    }
        }		
		return false;
	}
	/**
	 * Handles both kinds of asynchronous reply. A status above 4 marks a returned invoker with
	 * type 1 and stops. An invoker reply carrying errorMsgID shows the localized error and stops.
	 * Otherwise invoker type 0 is marked 1 and cloned into DDI.oldCreateHeader, types 2 and 5
	 * replace the wizard's invoker, and a Metadata reply fills the four lookups.
	 */
	public void handleResponse(short status, Response response) {
		if (status > 4) {  
			if (response != null) {
				IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)(response.responseData); 
				if (invoker != null)
					invoker.type = 1;
			}
			return;
		}
		else if (response != null && response.responseData instanceof IntegratedPlannerInvoker) {
	    	// The error message uses errorInsert as substitution text only when it is present.
	    	IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
        	if (invoker.errorMsgID != null) {
        		String errorMsg = null;
        		if (invoker.errorInsert != null)
        			errorMsg = GuiUtil.getString(invoker.errorMsgID, invoker.errorInsert);
        		else
        			errorMsg = GuiUtil.getString(invoker.errorMsgID);
        		
        		GuiMain.displayErrorMessage(GuiMain.pGuiMain, errorMsg, null);
         		return;
        	}
	    }
		
		// The null check above covers only the invoker branch; this line reads response directly.
		if (response.responseData instanceof IntegratedPlannerInvoker) {
		    IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
			int type = invoker.type;
		    // Setting type 1 before cloning means the stored header copy also carries type 1.
		    if (type == 0) {
		        invoker.type = 1;
                DDI.oldCreateHeader = (CreateHeader) invoker.clone();
            } else if (type == 2 || 
            		   type == 5) {
                    this.invoker = invoker;
            }
	    }
		// Metadata replies, including the one requested by the constructor, fill the workload,
		// encryption, fabric and profile lookups through the setters below.
		if (response.responseData instanceof Metadata) {
			Metadata medatada = (Metadata)response.responseData;
			setWorkloadProfile(medatada.wrkldProfile);
			setEncryptionGroup(medatada.encryptionGroup);
			setFabric2EntityMap(medatada.fabric2entity);
			setProvProfiles(medatada.provisioningProfile);
			// The wizard keeps its own reference to the fabric map, so clearing the field in the
			// reply object does not affect the stored map.
			medatada.fabric2entity = null;
			medatada.type = 1;
		}
	}
	public void setWorkloadProfile(Hashtable wkldProfile) {
		this.workloadProfile = wkldProfile;
	}
	public Hashtable getWorkloadProfile() {
		return workloadProfile;
	}
	public void setEncryptionGroup(Hashtable encryptGroup) {
		this.encryptionGroup = encryptGroup;
	}
	public Hashtable getEncryptionGroup() {
		return encryptionGroup;
	}
	public void setFabric2EntityMap(GraphModel fab2entity) {
		this.fabric2EntityMap = fab2entity;
	}
	public GraphModel getFabric2EntityMap() {
		return fabric2EntityMap;
	}
	public void setProvProfiles(HashMap provhm) {
		this.hmProvProfiles= provhm;
	}
	public HashMap getProvProfilesHM(){
		return hmProvProfiles;
	}
	/**
	 * Removes any entry with the same profile id first and then puts the new one, so the map holds
	 * one entry per id. The profile map must already be loaded.
	 */
	public HashMap addProvProfile(ProvisioningProfileData ppdata) {
		HashMap hmap = removeProvProfile(ppdata);
		
		hmap.put(ppdata.getProfileId(), ppdata); 
		return hmap;
	}
	
	/**
	 * Removes the entry only when one exists for this id, and returns the same shared map.
	 */
	public HashMap removeProvProfile(ProvisioningProfileData ppdata) {
		HashMap hmap = getProvProfilesHM();

		ProvisioningProfileData oldData = (ProvisioningProfileData)hmap.get(ppdata.getProfileId());
		if (oldData != null)
			hmap.remove(ppdata.getProfileId());
		return hmap;
	}
	
	/**
	 * Returns the first profile whose name matches, ignoring case, in HashMap iteration order, so
	 * with duplicate names the one returned is not fixed. It returns null when no name matches.
	 */
	public ProvisioningProfileData getProvProfile(String eppName) {
		HashMap hmap  = getProvProfilesHM();
		Set set = hmap.entrySet();

        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            ProvisioningProfileData ppData = (ProvisioningProfileData)me.getValue();
            if(ppData.getName().equalsIgnoreCase(eppName))
            	return ppData; 
          }

 		return null;
	}

	/**
	 * Each of the four setProv methods sets exactly one mode flag and clears the other three.
	 * isStoragePlanning is true for storage-only and storage-with-resiliency, and isResilPlanning
	 * for resiliency and storage-with-resiliency, so the combined mode counts as both.
	 */
	public void setProvStorageOnly() {
		provisionPathingOrZoning = false;
		provisionResiliency = false;
		provisionStorageWithResil = false;
		provisionStorageOnly = true;
		doCapPlanning = true;
		// Turn on capacity planner for advanced edit
		volumeInputs.useCapacityPlanner = true;
	}
	public void setProvStorageWithResil() {
		provisionPathingOrZoning = false;
		provisionResiliency = false;
		provisionStorageWithResil = true;
		provisionStorageOnly = false;
		doCapPlanning = true;
		// Turn on capacity planner for advanced edit
		volumeInputs.useCapacityPlanner = true;
	}
	/**
	 * Resiliency-only turns off the path and zone inputs and capacity page planning, but leaves
	 * the capacity planner flag on in the volume inputs.
	 */
	public void setProvResiliency() {
		provisionResiliency = true;
		provisionStorageWithResil = false;
		provisionStorageOnly = false;
		provisionPathingOrZoning = false;
		pathInputs.usePathPlanner = false;
		zoneInputs.useSecurity = false;
		volumeInputs.useCapacityPlanner = true;
		doCapPlanning = false;
	}
	/**
	 * Pathing-or-zoning turns off capacity planning in both the volume inputs and the page flag,
	 * while leaving the path and zone inputs as they are.
	 */
	public void setProvPathingOrZoning() {
		provisionPathingOrZoning = true;
		provisionResiliency = false;
		provisionStorageWithResil = false;
		provisionStorageOnly = false;
		volumeInputs.useCapacityPlanner = false;
		doCapPlanning = false;
	}
	public boolean getProvPathingOrZoning() {
		return provisionPathingOrZoning;
	}

	public void setVolPlanning(boolean doPlan) {
		doVolPlanning  = doPlan;
	}
	/**
	 * Keeps the path inputs' flag in step with the page flag whenever the inputs exist;
	 * setZonePlanning does the same for zoning.
	 */
	public void setPathPlanning(boolean doPlan) {
		doPathPlanning = doPlan;
		if (pathInputs != null)
			pathInputs.usePathPlanner = doPathPlanning;
	}
	public void setZonePlanning(boolean doPlan) {
		doZonePlanning = doPlan;
		if (zoneInputs != null)
			zoneInputs.useSecurity = doZonePlanning;
	}
	public boolean isVolPlanning() {
		return doVolPlanning;
	}
	public boolean isPathPlanning() {
		return doPathPlanning;
	}
	public boolean isZonePlanning() {
		return doZonePlanning;
	}
	/**
	 * These two checks read the four mode flags, which all start false, so both return false until
	 * a provisioning mode is chosen.
	 */
	public boolean isResilPlanning() {
		if ((provisionStorageWithResil) || (provisionResiliency))
			return true;
		else
			return false;
	}
	public boolean isStoragePlanning() {
		if ((provisionStorageOnly) || (provisionStorageWithResil))
			return true;
		else
			return false;
	}
	public boolean isTopoLaunchSRG() {
		if (topoLaunchSRG)
			return true;
		else
			return false;
	}
	public  void setCreateNewCopySession(boolean makeNewOne) {
		createNewCopySession = makeNewOne;
	}
	public boolean getCreateNewCopySession() {return createNewCopySession;}
	public void setNeedTertiaryLocation(boolean doingMGM) {needTertiaryLocation = doingMGM;}
	public void setNeedSecondaryLocation(boolean notDoingSnapshot) {needSecondaryLocation = notDoingSnapshot;}

	public boolean isNeedSecondaryLocation() {
		return needSecondaryLocation;
	}
	
	public IntegratedPlannerInvoker getInvoker() {
		return invoker;
	}
	public void setInvoker(IntegratedPlannerInvoker inv) {
		invoker = inv;
	}
	public PlannerWizCreateOrEdit getWorkspacePanel() {
		return workspacePanel;
	}
    public JDialog getWizardDialog() {
    	return plannerDialog;
    }
	/**
	 * Writes through to invoker.plannerInputs, so the invoker must already be set; this is why the
	 * constructor assigns it first.
	 */
	public void setSelectedResources(SelectionGraphModel selModel) {
		selectedResources = selModel;
		invoker.plannerInputs = selectedResources;
	}
	public SelectionGraphModel getSelectedResources() {
		return selectedResources;
	}
    public void setRecommResources(GraphModel recommModel) {
    	recommResources = recommModel;
    }
    public GraphModel getRecommResources() {
    	return recommResources;
    }
    public ScheduleHeader getScheduleHeader() {
		return scheduleHdr;
	}
	public void setScheduleHeader (ScheduleHeader sched) {
		scheduleHdr = sched;
	}
	public void setProvisioningProfiles (ProvisioningProfileData ppd) {
		ppData = ppd;
    }
	public ProvisioningProfileData getProvisioningProfiles() {
		return ppData;
    }
    public void setEffectiveProvisioningProfileName (String dispName) {
    	effProvProfileDisplayName = dispName;
    }
    // Marks the profile data as needing an update in every step
    public void resetPPUpdateFlag() {
    	// Only the capacity, advanced capacity, path and zone steps are reset, and all four must
    	// already exist, which the constructor ensures.
    	setNeedPPUpdate(true);
    	capacityStep.alreadyUpdatedPPData = false;
    	advCapacityStep.alreadyUpdatedPPData = false;
    	pathStep.alreadyUpdatedPPData = false;
    	zoneStep.alreadyUpdatedPPData = false;
   }
    // Checks each step update flag to see if had already been updated
    public boolean alreadyUpdatedPPData() {
    	// True when any one of the four steps has already applied the profile data.
    	return (capacityStep.alreadyUpdatedPPData ||
		advCapacityStep.alreadyUpdatedPPData ||
		pathStep.alreadyUpdatedPPData ||
		zoneStep.alreadyUpdatedPPData);       	
    }
	public String getEffectiveProvisioningProfileName() {
    	return effProvProfileDisplayName;
    }
    /**
     * Looks up the provisioning profile of each SRG in the model by its profile id and removes
     * duplicates through a HashSet. The distinct profiles are merged into one, which becomes the
     * current profile, with its name as the effective name, and the step update flags are reset.
     * When no profile is found, it returns null and leaves the wizard's state unchanged.
     */
    public ProvisioningProfileData setProvisioningProfileInfoFromSRG(GraphModel gModel) {
        List provisioningProfileList = new ArrayList();

        GraphSRG graphSRG = new GraphSRG();
        ProvisioningProfileData ppData  = null;
        
        Enumeration srgEnumeration = gModel.enumerate(GraphSRG.TYPE);
        while (srgEnumeration.hasMoreElements()) {
        	 graphSRG = (GraphSRG) srgEnumeration.nextElement();
        	 int tempProfileID = graphSRG.getProvisioningProfileID();
        	 HashMap hashProfilesData = getProvProfilesHM(); 
        	 if (hashProfilesData != null)
        		 ppData = (ProvisioningProfileData) hashProfilesData.get(tempProfileID);
        	 if(ppData != null)
         	 	provisioningProfileList.add(ppData);
        }
        
        // Duplicates are removed according to the profile's equals and hashCode, so several SRGs
        // sharing one profile contribute it once.
        ArrayList uniqueProvisioningProfileList = new ArrayList(new HashSet(provisioningProfileList));
	    if (uniqueProvisioningProfileList.size() > 0){
	    
	    	// update provisioning profile data
	    	ProfileMerge	mergeProfile = new ProfileMerge();
	    	// Even a single distinct profile goes through the merge, so the stored profile is
	    	// always the merger's output.
	    	ppData = mergeProfile.mergeProfiles(uniqueProvisioningProfileList.toArray());
	    	setProvisioningProfiles(ppData);
	    	setEffectiveProvisioningProfileName(ppData.getName());
	    	
	    	// Set flag so profile data will be updated once when entering page
	    	resetPPUpdateFlag();
	    }
	    
	    return ppData;
	}
    public void setCandidateSRGName (String dispName) {
    	candidateSRGName = dispName;
    }
    public String getCandidateSRGName() {
    	return candidateSRGName;
    }
	public void setSRGData(SRGData[] srgs) {
		srgData = srgs;
	}
	public SRGData[] getSRGData() {
		return srgData;
	}
	public SesTypes[] getSessionTypes() {
		return allSessionTypes;
	}
	public void setSessionTypes(SesTypes[] sesTypes) {
		allSessionTypes = sesTypes;
	}
    /**
     * Loads the session types once with a synchronous request, marking virtualization as the
     * opposite of volume planning, and reuses the cached array afterwards. It then searches for
     * the id and returns the localized string keyed by that type's name. A failed load or no match
     * gives null, and exceptions are printed.
     */
    public String getNameforSessType(int id) {
		// A null reply, an error status or a reply of another type leaves the cache null, so the
		// next call tries the request again.
		if (allSessionTypes == null) {
	    	try {
				ResiliencyPlannerRequestData resReqData = 
					new ResiliencyPlannerRequestData();
				resReqData.type = 10;
				boolean volPlanner = isVolPlanning();
				resReqData.virtualization = !volPlanner;
				Request request = 
					GuiRequest.newRequest(
							(short) 129, 
							resReqData);
				request.flags = Request.MUST_COMPLETE;
				Response response = GuiClient.doSynchronousRequest(request); 
				if (response == null) {
					/* The server did not return a session type. Fail the call */
					return null;
				} else if (response.status > 4) {
					return null;
				} else {
					ResiliencyPlannerRequestData resReqRet = null;
					if (response.responseData instanceof ResiliencyPlannerRequestData) {
						resReqRet = (ResiliencyPlannerRequestData) 
							response.responseData;
						allSessionTypes = resReqRet.sessionTypes;
					}
				}
	    	} catch (Exception exp) {
	    		exp.printStackTrace();
	    	} 
		}
		// Nothing could be loaded, so there is nothing to search.
		if (allSessionTypes == null)
    		return null;
    	String typeName = null;
    	String locTypeName = null;
		boolean found = false;
		int i = 0;
		// The first entry with a matching id wins and stops the search.
		while (!found && i < allSessionTypes.length) {
			if (allSessionTypes[i].getReplicationSessionTypeID() == id) {
				typeName = 
					allSessionTypes[i].getReplicationSessionName();
				String key = typeName;
				// The server's type name is used as the resource key, so the returned text is its
				// localized form.
				locTypeName = GuiUtil.getString(key);
				found = true;
			}
			i++;
		}
		if (found)
			return locTypeName;
		else
			return null;
    }
    
    /**
     * Linear search of the cached SRG data by id; the first match wins, and null is returned when
     * the data is missing or the id is not found.
     */
    public String getNameForSRGID(int id) {
    	if (srgData == null)
    		return null;
    	String srgName = null;
    	boolean found = false;
    	int i = 0;
    	while (!found && i < srgData.length) {
    		if (srgData[i].getID() == id) {
    			srgName = srgData[i].getName();
    			found = true;
    		}
    		i++;
    	}
    	if (found)
    		return srgName;
    	else
    		return null;
    }
    /**
     * Searches by exact, case-sensitive name, and returns -1 both when the data is missing and
     * when no name matches.
     */
    public int getSRGIDForName(String nameToMatch) {
    	if (srgData == null)
    		return -1;
    	int srgID = -1;
    	boolean found = false;
    	int i = 0;
    	while (!found && i < srgData.length) {
    		if (nameToMatch.equals(srgData[i].getName())) {
    			srgID = srgData[i].getID();
    			found = true;
    		}
    		i++;
    	}
    	if (found)
    		return srgID;
    	else
    		return -1;
    }
    /**
     * Returns the translated name of the first profile whose id matches, in HashMap iteration
     * order; it returns null when no id matches.
     */
    public String getPPNameFromID(int idToMatch) {
    	HashMap ppHashMap = getProvProfilesHM();
    	Set set = ppHashMap.entrySet();

        Iterator it = set.iterator();
        String profileName = null;
        int id = -1;
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            ProvisioningProfileData ppd = (ProvisioningProfileData)me.getValue();
            id = ppd.getID();
            if (id == idToMatch) {
               profileName = ProfileCreationMethodPage.getTranslationIfAvailable(ppd.getName());
        	   break;
           }
         }
    	return profileName;
    }
    /**
     * Matches against the translated display name, not the stored name, so it pairs with
     * getPPNameFromID; it returns -1 when no name matches.
     */
    public int getPPIDFromName(String nameToMatch) {
    	HashMap ppHashMap = getProvProfilesHM();
    	Set set = ppHashMap.entrySet();

        Iterator it = set.iterator();
        String profileName = null;
        int id = -1;
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            ProvisioningProfileData ppd = (ProvisioningProfileData)me.getValue();
            // The comparison is exact and case-sensitive, unlike getProvProfile.
            profileName = ProfileCreationMethodPage.getTranslationIfAvailable(ppd.getName());
            if (profileName.equals(nameToMatch)) {
            	id = ppd.getID();
        	    break;
        	}
         }
    	return id;
    }

    /**
     * Returns the first profile whose translated display name equals the given text. ppdata is
     * reset to null after each miss, so a failed search returns null.
     */
    public ProvisioningProfileData getPPFromName(String nameToMatch) {
    	HashMap ppHashMap = getProvProfilesHM();
    	Set set = ppHashMap.entrySet();

        Iterator it = set.iterator();
        String profileName = null;
        ProvisioningProfileData ppdata = null;
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            ppdata = (ProvisioningProfileData)me.getValue();
        	 profileName = ProfileCreationMethodPage.getTranslationIfAvailable(ppdata.getName());
             if (profileName.equals(nameToMatch)) {
             	return ppdata;
         	}
         	ppdata = null;
      }
	   	return ppdata;
    }
    /**
     * Like the path and zone setters, this stores the inputs and also writes them into the
     * invoker, so both always refer to the same object.
     */
    public void setVolumeInputs(StoragePlannerInputs volInputs) {
		volumeInputs = volInputs;	
		invoker.storage = volumeInputs;
	}
	public StoragePlannerInputs getVolumeInputs() {
		return volumeInputs;
	}
	public void setPathInputs(MultipathPlannerInputs pthInputs) {
		pathInputs = pthInputs;
		invoker.multipath = pathInputs;
	}
	public MultipathPlannerInputs getPathInputs() {
		return pathInputs;
	}
	public void setZoneInputs(SecurityPlannerInputs znInputs) {
		zoneInputs = znInputs;
		invoker.security = zoneInputs;
	}
	public SecurityPlannerInputs getZoneInputs() {
		return zoneInputs;
	}
	/*
	 * Prepare ResilInputs for reset, keeping only the primary settings.
	 */
	private void prepareResilInputs() {
    	// Copies only the four primary fields into a new input object, so every secondary,
    	// tertiary and session setting returns to its default.
    	ResiliencyPlannerInput rsInputs = new ResiliencyPlannerInput();
    	rsInputs.setPrimarySRGID(getResilInputs().getPrimarySRGID());
    	rsInputs.setPrimarySRGName(getResilInputs().getPrimarySRGName());
    	rsInputs.setPrimaryCandidateSRGID(getResilInputs().getPrimaryCandidateSRGID());
    	rsInputs.setPrimaryProvisioningProfileID(getResilInputs().getPrimaryProvisioningProfileID());
    	setResilInputs(rsInputs);
	}
	public void setResilInputs(ResiliencyPlannerInput rsInputs) {
		resilInputs = rsInputs;
	}
	public ResiliencyPlannerInput getResilInputs() {
		return resilInputs;
	}
	public boolean needToUpdatePP() {
		return needPPupdate;
	}
	public void setNeedPPUpdate(boolean PPneedsUpdate) {
		needPPupdate = PPneedsUpdate;
	}

	/**
	 * Opens a modal progress dialog that the user cannot close. Only the panel's reply handler
	 * disposes it, so show() blocks the caller until the recommendation reply has been handled.
	 */
	public void showProgressPanel() {
		// proDialog is assigned before the panel is built, so the reply handler can always dispose
		// it.
		proDialog = new JDialog(new JFrame(), GuiUtil.getString("PLAN_TITLE_GETTING_RECOMMENDATION"), true);
		proDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		proDialog.setSize(new Dimension(PerfConstants.PROGRESS_PANEL_WIDTH, PerfConstants.PROGRESS_PANEL_HEIGHT));
		String subTitle = GuiUtil.getString("PLAN_TEXT_WAIT_FOR_RECOMMENDATION");
		GetRecommendationProgressPanel proPanel = new GetRecommendationProgressPanel(subTitle, this);
		Container pane = proDialog.getContentPane();
		pane.add(proPanel, BorderLayout.CENTER);
		GuiUtil.centerDialog(proDialog);
		proDialog.pack();
		proDialog.show();
	}


	/**
	 * Runs the recommendation request asynchronously while the progress display is shown. As an
	 * inner class it writes the enclosing wizard's planReqError, invoker and proDialog, and the
	 * summary step reads these once the dialog closes.
	 */
	private class GetRecommendationProgressPanel extends ProgressPanel 
	implements GuiRequestor {
		PlannerWizard plannerWizard;
		
		GetRecommendationProgressPanel(String subTitle, 
										PlannerWizard plannerWizard) {
			super(subTitle);
			this.plannerWizard = plannerWizard;
			// The progress process is started from the constructor, before the dialog that holds
			// this panel is shown.
			new ProgressProcess(this);
		}


		/**
		 * Starts the asynchronous request; its reply arrives in this panel's handleResponse, not
		 * the wizard's.
		 */
		public void go() { 
			requestRecommendationAsynchronous(plannerWizard);
		}

	 	/**
	 	 * Marks the shared invoker with type 2 before sending it, and the reply handler then
	 	 * replaces the wizard's invoker with the server's copy.
	 	 */
	 	private void requestRecommendationAsynchronous(PlannerWizard wiz) {
	 		IntegratedPlannerInvoker localInvoker = wiz.getInvoker();
	   		localInvoker.type = 2;
			Request request = GuiRequest.newRequest(
			   		(short) 129, localInvoker);
			request.flags = Request.MUST_COMPLETE;
			GuiClient.doRequest(this, request, 45);
		} 
		
		/**
		 * stop and dispose run after every outcome, including exceptions, which releases the modal
		 * dialog so nextBegin can continue. A status above 4, a null response, a cancelled prefix
		 * prompt or an exception sets planReqError. On success the reply becomes the invoker, and
		 * it is passed to the save step only when it carries no error message.
		 */
		public void handleResponse(short status, Response response) {
			try {
				if (response != null) {
					if (response.status > 4) {  
						IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)(response.responseData); 
						if (invoker != null)
							invoker.type = 1;
	                    planReqError = true;
					} else if (response.responseData instanceof IntegratedPlannerInvoker) {
				    	IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
			   		    setInvoker(invoker);
			   		    boolean cancel = false;
	                    // When the advice reports volume names that are too long, the user must
	                    // supply a shorter prefix. Cancelling that prompt abandons the
	                    // recommendation.
	                    if (invoker.advise != null && invoker.advise.isVolumeNameLengthExceeded()) {
	                    	if (promotForNewPrefixIfNeeded(invoker) == null) {
	                    		cancel = true;
	                    		planReqError = true;
	                    	}
	                    } 
	                    
	                    if (!cancel) {
	    					// The invoker is read again because the prefix update may have
	    					// replaced it with the server's reply.
	    					invoker = getInvoker();
	                    	if (invoker.errorMsgID == null) {
	                            saveStep.updateRecommendation(invoker);
	                    	}
	                    }
				    }
				} else
					planReqError = true;
			} catch (Exception e) {
				planReqError = true;
				e.printStackTrace();
   		    	JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
        	         e.getMessage(),
      		         GuiUtil.getString("PLAN_TITLE_ERROR"),
        			 JOptionPane.ERROR_MESSAGE);
			}
			// This runs outside the try block, so the dialog closes even when handling failed.
			stop();
			proDialog.dispose();
		}
		
	}

	/**
	 * Prompts with the current prefix as the default and asks again, recursively, until the entry
	 * fits or the user cancels. For example, with a limit of 8, a 10-character entry prompts
	 * again. An accepted prefix is stored in the invoker, sent to the server and copied into the
	 * volume inputs; cancelling returns null.
	 */
	private String promotForNewPrefixIfNeeded(IntegratedPlannerInvoker invoker) {
	
			String oldPrefixName = invoker.storage.userDefinedVolumeLabelPrefix; 
			int maxPrefixLength = invoker.advise.getMaxPrefixLengthAllowed();
			String 	msg = GuiUtil.getString("PLAN_PREFIX_NAME_EXCEED_PRIVIDE_NEW_PREFIX", String.valueOf(maxPrefixLength)); 
			Object da = getMsgTextArea(msg);
			// The message is shown in a wrapped text area so long translated text does not stretch
			// the dialog.
			String newPrefixName = ( String ) JOptionPane.showInputDialog
						(GuiMain.pGuiMain,da, 
						GuiUtil.getString("PLAN_TITLE_WARNING"),
						JOptionPane.QUESTION_MESSAGE,
						null,null,oldPrefixName);
			// A null entry means the prompt was cancelled, and it is returned as is.
			if(newPrefixName!=null){
				if(newPrefixName.length()<=maxPrefixLength){
					 invoker.storage.userDefinedVolumeLabelPrefix = newPrefixName;
					 // After this call the wizard's invoker may be the server's reply, while the
					 // local reference still points at the object sent.
					 updatePrefixNameSynchronously(invoker);
					 StoragePlannerInputs inputs = getVolumeInputs();
					 inputs.userDefinedVolumeLabelPrefix = newPrefixName;
					 setVolumeInputs(inputs);
				}else 
					return promotForNewPrefixIfNeeded(invoker);
			}
			return newPrefixName;
		}

	/**
	 * Sends the invoker with type 20 synchronously. When the status is below 4 and the reply is an
	 * invoker, the reply replaces the wizard's invoker; otherwise the invoker is left unchanged.
	 */
	public void updatePrefixNameSynchronously(IntegratedPlannerInvoker invoker) {
		invoker.type = 20;
 		Request request = GuiRequest.newRequest((short) 129, invoker);
 		Response response = GuiClient.doSynchronousRequest(request);
         if (response.status < 4){
         	if(response.responseData instanceof IntegratedPlannerInvoker){
         		IntegratedPlannerInvoker temp = (IntegratedPlannerInvoker)response.responseData;
         		setInvoker(temp);
         	}
         }
	}
			
	/**
	 * Estimates wrapped rows as the text's pixel width divided by the area width, rounded up. For
	 * example, 900 pixels gives ceil(2.25) = 3 rows.
	 */
	private static int getActualRows(JTextArea jt){
				FontMetrics fm = jt.getFontMetrics(jt.getFont());
				String text = jt.getText();
				int strWidth = SwingUtilities.computeStringWidth(fm,text);
				// Dividing by a double keeps the fraction, so a partial last line still counts as
				// a row.
				int rowSize = (int) Math.ceil(strWidth/(double)MESSAGE_AREA_WIDTH);
				return rowSize;
			}

	/**
	 * Builds a read-only, wrapping text area styled like a label and 400 pixels wide. It is
	 * returned as an Object so it can be passed to JOptionPane as the message.
	 */
	private static Object getMsgTextArea(String text){
				JTextArea jt = new JTextArea(text);
				JLabel fakeLabel = new JLabel();
				int rowSize = getActualRows(jt);
				jt.setOpaque(false);
				jt.setEditable(false);
				jt.setLineWrap(true);
				jt.setWrapStyleWord(GuiUtil.wrapAtWords());
				jt.setBorder(null);
				jt.setBackground(fakeLabel.getBackground());
				jt.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
				jt.setSize(new Dimension(MESSAGE_AREA_WIDTH,1));
				jt.setPreferredSize(new Dimension(MESSAGE_AREA_WIDTH,1));
				// One extra row beyond the estimate leaves room for wrapping at word boundaries,
				// which can use more lines than the pixel estimate.
				jt.setRows(rowSize+1);
				return jt;
			}


	/**
	 * These four provisioning mode flags are all false at first, and each setProv method leaves
	 * exactly one of them set.
	 */
	private boolean provisionStorageOnly = false;
	private boolean provisionStorageWithResil = false;
	private boolean provisionResiliency = false;
	private boolean provisionPathingOrZoning = false;
	/**
	 * This width is used both for the row estimate and for the text area's size, so the two agree.
	 */
	private static final int MESSAGE_AREA_WIDTH = 400;

	private boolean doVolPlanning = false;
	/**
	 * Set by the setProv methods and the unassigned-volume page, and read by insertPlanSubsteps
	 * and both navigation handlers.
	 */
	private boolean doCapPlanning = false;
	private boolean doPathPlanning = false;
	private boolean doZonePlanning = false;
	/**
	 * Set only by checkUnassignVolumes; it decides whether the unassigned-volume page comes first
	 * among the plan pages.
	 */
	private boolean doUnassignVolume = false;
	private boolean doAssignHost = false;
    /**
     * This starts true and is turned off only when a single related session is found at launch or
     * when the setter is called.
     */
    private boolean createNewCopySession = true;
    /**
     * With these defaults, the secondary location page follows the session properties and the
     * tertiary page is skipped.
     */
    private boolean needTertiaryLocation = false;
    private boolean needSecondaryLocation = true;

	/**
	 * Server replies in handleResponse, the progress handler and the prefix update can all replace
	 * this object, so code should call getInvoker again after any request instead of keeping an
	 * old reference.
	 */
	private IntegratedPlannerInvoker invoker = null;
	private SelectionGraphModel selectedResources = null;
	private GraphModel recommResources = null;	
	private PlannerInputModel inputModel = null;
	private ProvisioningProfileData ppData =  null;
	private Hashtable workloadProfile = null;
	private Hashtable encryptionGroup = null;
	private GraphModel fabric2EntityMap = null;
	private HashMap hmProvProfiles = null;
   	private ScheduleHeader scheduleHdr = null;
	/**
	 * This localized none label serves as the empty value for profile and candidate SRG names. It
	 * must be declared before the two fields below, because instance initializers run in textual
	 * order and those fields copy it.
	 */
	String none = GuiUtil.getString("DISK_NONE_LABEL");
   	private String effProvProfileDisplayName = new String(none);
   	private String candidateSRGName = new String(none);
   	private SRGData[] srgData = null;
   	private SesTypes[] allSessionTypes = null;
   	private boolean needPPupdate = false;
   	private StoragePlannerInputs volumeInputs = null;
   	private MultipathPlannerInputs pathInputs = null;
   	private SecurityPlannerInputs zoneInputs = null;
   	private ResiliencyPlannerInput resilInputs = null;
   	/**
   	 * This counter of selected volumes is changed only through the increment, decrement and add
   	 * methods below.
   	 */
   	private short numOfVolumeSelected = 0;
	JDialog proDialog = null;
	/**
	 * These codes are passed to setNextStep, and only the codes it tests lead to a page.
	 */
	private static final short VOL_STEP = 1;
	private static final short ADVCAP_STEP = 2;
	@SuppressWarnings("unused")
	private static final short VIRT_STEP = 3;
	private static final short PATH_STEP = 4;
	private static final short ZONE_STEP = 5;
	private static final short RESIL_STEP = 6;
	@SuppressWarnings("unused")
	private static final short RESIL_FILTER_STEP = 7;
	@SuppressWarnings("unused")
	private static final short RESIL_SECLOC_STEP = 8; 	
	@SuppressWarnings("unused")
	private static final short RESIL_TERLOC_STEP = 9;    
	private static final short UNASSIGN_VOLUMES_STEP = 10;

	/**
	 * Field initializers run before the constructor body, so every step is built with this value.
	 */
	private int	WIZARD_FLAGS = 31;
	

	/**
	 * This input model is stored and returned as set by callers; none of the code shown here reads
	 * it.
	 */
	public PlannerInputModel getInputModel() {
		return inputModel;
	}

	public void setInputModel(PlannerInputModel inputModel) {
		this.inputModel = inputModel;
	}

	public PlannerAdvCapacityStep getAdvCapacityStep() {
		return advCapacityStep;
	}
	public PlannerResourceSelectStep getInputSelectStep() {
		return inputSelStep;
	}
	public boolean isExisting() {
		return bExist;
	}
	
	public boolean isProvisionResiliency(){
		return provisionResiliency;
	}

	/**
	 * The counter is maintained by callers one at a time or in bulk through
	 * addSelectedVolumeCount.
	 */
	public void incNumOfVolumeSelected() {
		this.numOfVolumeSelected++;
	}
	public void decNumOfVolumeSelected() {
		this.numOfVolumeSelected--;
	}
	
	public short getNumOfVolumeSelected() {
		return this.numOfVolumeSelected;
	}
	public void addSelectedVolumeCount(short count) {
		this.numOfVolumeSelected += count;
		
	}

	/**
	 * Returns the current look-and-feel's focus border for table cells.
	 */
	public static Border getTextBorder() {
		return UIManager
		.getBorder("Table.focusCellHighlightBorder");
	}
	
}

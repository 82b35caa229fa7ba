package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.gui.planner.common.PlannerWizInputPanel;
import com.ibm.tpc.gui.planner.common.SRGTopoViewer;
import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.srg.SRGData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Wizard step where the user picks the planner input resources and can choose a candidate SRG
 * instead of them. The constructor only sets the header and help; the content is built by
 * create(), which must run before the page is used.
 */
public class PlannerResourceSelectStep extends TUIWizardPage  implements ItemListener, ActionListener {
	
	private static final long serialVersionUID = 1L;	
	
	String useCandidateSRGRStr = GuiUtil.getString("PLAN_SELECT_RESOURCES_USE_CANDIDATE_SRG_RADIO");
	
	String candidateSRGComboStr = GuiUtil.getString("PLAN_SELECT_RESOURCES_CANDIDATE_SRG_COMBO");
	
	String viewSRGStr = GuiUtil.getString("PLAN_VIEW_SRG_LABEL");
	
	String vdisksStr =  GuiUtil.getString("PLAN_VDISKS_LOWER_LABEL");
	
	String volsStr = GuiUtil.getString("PLAN_VOLUMES_LOWER_LABEL");
	
	String tocLabel = GuiUtil.getString("PLAN_SELECT_RESOURCES_TOC_LABEL");
	
	String headerTitle = GuiUtil.getString("PLAN_SELECT_RESOURCES_HEADER_LABEL");

	//Replaced in create() for pathing or zoning tasks
	String headerText = GuiUtil.getString("PLAN_SELECT_RESOURCES_STEP_DESC");
	
	String topoViewTitle = GuiUtil.getString("PLAN_TOPO_VIEW_DIALOG_TITLE");
	
	String candidateSRGTitle = GuiUtil.getString("PLAN_SELECT_RESOURCES_GROUP_TITLE");
	
	String candidateSRGDescStr = null;

	//Panel for all the general content in this step
	GridBagPanel mainPanel = null;
	
	String srgTitleStr = null;
	
	private JTextArea srgTitle = null;
	private JTextArea checkboxDesc = null;
	
	private JCheckBox useCandidateSRGCheckbox = null;
	
	private JLabel candidateSRGLabel = null;
	private JComboBox selectSRGCombo = null;
	
	//Allows users to view the candidate SRG
	private JButton viewSRG  = null;
	private SRGData[] srgData = null;	//Updated by addSRGsToCombo
	
	//Owning wizard
	private PlannerWizard planWizard = null;	

	private PlannerWizInputPanel plannerInput;

	//Used to disable using SRGs if pathing or zoning task is selected
	private IntegratedPlannerInvoker invoker = null;
	
	//Topology view of the candidate SRG
	SRGTopoViewer topoViewPanel;
	JDialog topoViewDialog;
		
	//Do not re-query for SRGs once they have been queried
	private boolean queriedForSRGs = false;

	/**
	 * graphModel is not used here; the page content is built later by create().
	 */
	public PlannerResourceSelectStep(int buttonFlags, SelectionGraphModel graphModel, PlannerWizard wiz)
		{
		super(buttonFlags);
		
		setHeaderAndToc(headerTitle, headerText, tocLabel);
		setName(getClass().getName());
		planWizard = wiz;
		
		// F1 help
    	setUpHelp("fqz0_r_create_san_plan_specify_content");
		}
	
	/**
	 * Builds the whole page. invoker must not be null, and its storage field is dereferenced
	 * directly. When rebuildProfile is true, the profile name on the input panel is set from the
	 * existing profile or derived from the selected inputs.
	 */
	public void create(SelectionGraphModel graphModel, IntegratedPlannerInvoker invoker, boolean rebuildProfile){
		
		// first panel will be the tree of input data for the storage planning task
		Container pane = getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
		
		this.invoker = invoker;
		
        // The Main JPanel for the wizard page, includes all panels for this step
        mainPanel = new GridBagPanel(); 
        
        mainPanel.setDefaultAnchor(GridBagConstraints.CENTER);
        mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));

        plannerInput = new PlannerWizInputPanel(graphModel, planWizard);
        plannerInput.expandTree();
	    JPanel ipanel = plannerInput.getPanel();
	    
	    //If we are editing an existing profile, then use it as the Storage resource's profile
        //as well. Otherwise, build the provisioning profile info from the selected Planner inputs.
        if (rebuildProfile){
			// When editing an existing plan that has an effective profile, that profile wins and
			// the inputs are not used to build one.
			if (planWizard.isExisting() && (invoker.effectiveProvisioningProfile != null)) {
	            plannerInput.SetProfileDisplayName(invoker.effectiveProvisioningProfile);
	        } 
	        else 
	        {
	            if (graphModel != null) 
	            {
	                GraphModel gModel = graphModel.plannerInputModel;
	                if (gModel != null) 
	                {
	                    ProvisioningProfileData ppData = planWizard.setProvisioningProfileInfoFromSRG(gModel);
	                    if (ppData != null) 
	                    {
	                        plannerInput.SetProfileDisplayName(ppData.getName());	
	                    }
	                }
	            }
	        }
        }
        // The input tree spans two columns in the first row, above the candidate SRG area.
        mainPanel.add(ipanel, 0, 1, 2 );        
        mainPanel.newRow();
        
        //Candidate SRG selection area
        JLabel fakeLabel = new JLabel("Junk" );
    	srgTitle = new JTextArea(candidateSRGTitle);
    	srgTitle.setEditable(false);
		srgTitle.setLineWrap(true);
		srgTitle.setWrapStyleWord(true);
		srgTitle.setBackground(( Color )UIManager.get("Label.background"));
		srgTitle.setForeground(( Color )UIManager.get("Label.foreground"));
		// A JTextArea is used instead of a JLabel so long localized text can wrap; the colors and
		// font make it look like a label.
		srgTitle.setFont(fakeLabel.getFont().deriveFont(Font.BOLD));
		srgTitle.setBorder(null);
		
		int cols = 65;
		// The column count sets the preferred width, and wrapping happens at that width.
		srgTitle.setColumns(cols);
		srgTitle.setRequestFocusEnabled(false);
		// The text area is read-only text, so it is kept out of the focus cycle.
		srgTitle.setFocusable(false);
		
		//Create the title text area
	    GridBagPanel titlePanel = new GridBagPanel();
	    titlePanel.newRow();
	    titlePanel.add(srgTitle, 0, 1, 2, new Insets(0, 0, 0, 0) );
	    titlePanel.newRow();

	    //The description depends on whether volumes or vdisks are planned
	    if (planWizard.isVolPlanning())
	        {
	       	candidateSRGDescStr = GuiUtil.getString("PLAN_SELECT_RESOURCES_CAND_SRG_DESC") + " " + 
   			GuiUtil.getString("PLAN_SELECT_RESOURCES_CAND_SRG_NOTE");
   			}
   		else
   			{
   			candidateSRGDescStr = GuiUtil.getString("PLAN_SELECT_RESOURCES_CAND_SRG_DESC_VDISK") + " " + 
    	  	GuiUtil.getString("PLAN_SELECT_RESOURCES_CAND_SRG_NOTE_VDISK");
			}

	    //Describes the checkbox that lets the user use a candidate SRG instead of the input resources
		checkboxDesc = new JTextArea(candidateSRGDescStr);
		
    	checkboxDesc.setEditable(false);
		checkboxDesc.setLineWrap(true); //Do line wrapping on large widget text
		checkboxDesc.setWrapStyleWord(true);
	    checkboxDesc.setBackground(( Color )UIManager.get("Label.background"));
	    checkboxDesc.setForeground(( Color )UIManager.get("Label.foreground"));
	    checkboxDesc.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		checkboxDesc.setBorder(null);
		
		cols = 65;
		checkboxDesc.setColumns(cols);
		checkboxDesc.setRequestFocusEnabled(false);
		checkboxDesc.setFocusable(false);
	    
		GridBagPanel checkboxDescPanel = new GridBagPanel();
		checkboxDescPanel.newRow();
		checkboxDescPanel.add(checkboxDesc, 0, 1, 2, new Insets(0,0,0,0));
	    checkboxDescPanel.newRow();
	    
        useCandidateSRGCheckbox = new JCheckBox(useCandidateSRGRStr);
        useCandidateSRGCheckbox.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
        GuiUtil.setAccessible(useCandidateSRGCheckbox, useCandidateSRGCheckbox.getText(), useCandidateSRGCheckbox.getText());
	
        candidateSRGLabel = new JLabel(candidateSRGComboStr);        
        candidateSRGLabel.setBackground(( Color )UIManager.get("Label.background"));
	    candidateSRGLabel.setForeground(( Color )UIManager.get("Label.foreground"));
        candidateSRGLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
        
	    selectSRGCombo = new JComboBox();
	    // addSRGsToCombo may run the server query the first time it is called on this page. After
	    // that the combo is filled from the cached srgData.
	    GuiUtil.setAccessibleLabel(candidateSRGLabel, selectSRGCombo, null, candidateSRGLabel.getText(), candidateSRGLabel.getText());
	    //No SRGs then the combobox stays empty
	    addSRGsToCombo();
	    
	    //Button to view the candidate SRG
        viewSRG = new JButton(viewSRGStr);
        viewSRG.addActionListener(this);
        viewSRG.setEnabled(true);
        GuiUtil.setAccessible(viewSRG, viewSRG.getText(), viewSRG.getText());
        
        JPanel selectSRGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        selectSRGPanel.add(candidateSRGLabel);
        selectSRGPanel.add(selectSRGCombo);
        selectSRGPanel.add(viewSRG);

        //Lay out the panels for the candidate SRG selection
        mainPanel.add(titlePanel, 0, 1, 2, new Insets(15, 13, 0, 0));
        mainPanel.newRow();
        mainPanel.add(checkboxDescPanel, 0, 1, 2, new Insets(10, 13, 0, 10));
        mainPanel.newRow();
        mainPanel.add(useCandidateSRGCheckbox, 0, 1, 2, new Insets(5, 13, 0, 0));
        mainPanel.newRow();
        mainPanel.add(selectSRGPanel, 0, 1, 2, new Insets(5, 30, 0, 5));
        mainPanel.newRow();

        // Listeners are added only after the combo has been filled and before the initial
        // selection is restored. The selections made below therefore fire itemStateChanged and
        // update the candidate SRG name.
        useCandidateSRGCheckbox.addItemListener(this);		//Register checkbox listener
        selectSRGCombo.addItemListener(this);			//Register selection listener for combo

        //If a candidate SRG was saved before (and the task is not type 3), select it again
        if ((invoker.storage.planningTaskType!=null) && 
        	( invoker.storage.planningTaskType.intValue() != 3 ) && (invoker.candidateSRG != null))
        	{
        	String savedGrp = invoker.candidateSRG.getGrpName();
        	if (savedGrp!=null)
        		{
        		int foundIndex = 0;
        		boolean found = false;
        		// Combo indices line up with srgData indices because addSRGsToCombo adds names in
        		// array order.
        		while ( ! found && srgData != null && foundIndex < srgData.length )
        			{ 
        			String srg = ( String )selectSRGCombo.getItemAt( foundIndex );
        			if (savedGrp.equals( srg ))
        				{
        				selectSRGCombo.setSelectedIndex( foundIndex );
        				invalidate();
        				found = true;
        				}
        			else
        				foundIndex++;
        			}
        		
        		if (! found && selectSRGCombo.getItemCount() > 0)
	        		{
        			// If the saved name is no longer offered, the first entry is selected instead.
        			// This requires the combo to have at least one item.
        			selectSRGCombo.setSelectedIndex( 0 ); //Default to first if none match...
	        		}

	        	//Final processing for update if found or not on existing Candidate SRG
	        	useCandidateSRGCheckbox.setSelected( true );
	        	srgTitle.setEnabled( true );
	        	checkboxDesc.setEnabled( true );
	        	candidateSRGLabel.setEnabled( true );
	        	selectSRGCombo.setEnabled( true );
	        	viewSRG.setEnabled( true );
        		}
        	}
        else
        	{
        	useCandidateSRGCheckbox.setSelected( false ); //Default is not to select a Candidate SRG
        	srgTitle.setEnabled(true);
        	checkboxDesc.setEnabled(true);
        	candidateSRGLabel.setEnabled(false);
        	selectSRGCombo.setEnabled(false);
        	viewSRG.setEnabled(false);
        	}
        
        //Not valid to use SRG as Candidate for these types of planning tasks
        if ( invoker.storage.planningTaskType!=null && (invoker.storage.planningTaskType.intValue() == 3 || invoker.storage.planningTaskType.intValue() == 4))
        	{
        	//Pathing or zoning tasks get their own description
        	if (invoker.storage.planningTaskType.intValue() == 4)
	        	{
	        	headerText = GuiUtil.getString("PLAN_SELECT_RESOURCES_STEP_PATHING_OR_ZONING_DESC");
	        	setHeader(headerTitle, headerText);
	        	}

        	useCandidateSRGCheckbox.setSelected( false );
        	srgTitle.setEnabled(false);
        	checkboxDesc.setEnabled(false);
          	useCandidateSRGCheckbox.setEnabled(false);
         	candidateSRGLabel.setEnabled(false);
          	selectSRGCombo.setEnabled(false);
          	viewSRG.setEnabled(false);
          	// Clears the candidate SRG in both the wizard and the input panel.
          	setCandidateSRG( planWizard.none );
        	}
        
	    pane.add(mainPanel);

	    // Make sure finish button is always disabled from this step...
	    getFinishButton().setEnabled(false);
	    
	    //For provisioning-based resiliency planning at least one volume must be selected
        if (planWizard.isProvisionResiliency() && (planWizard.getNumOfVolumeSelected() < 1))
    	{
    	// This disables Next on the input selection step, not on this page.
    	planWizard.getInputSelectStep().getNextButton().setEnabled(false);
    	}
	    //Disable Next if there are no input resources and no candidate SRG is used
	    else if (invoker.plannerInputs!=null && 
	    	invoker.plannerInputs.plannerInputModel.isEmpty() && useInputResources() )
	    	{
	    	getNextButton().setEnabled(false);
	    	}
	    }
	
	//Called if storage subsystem data, the info from the storage subsystem wizard page, has changed
	public void updateMetaData(SelectionGraphModel graphModel, IntegratedPlannerInvoker invoker){
		
		// The content pane is cleared first because create() adds a new mainPanel. Without this,
		// the old and new panels would both be shown.
		Container pane = getContentPane();
		pane.removeAll();		
		create(graphModel, invoker, true);
		}
	
	//rebuildProfile controls whether the profile name is rebuilt from the inputs
	public void updateMetaData(SelectionGraphModel graphModel, IntegratedPlannerInvoker invoker, boolean rebuildProfile){
		
		// Same as above, but the caller decides whether the profile name is rebuilt.
		Container pane = getContentPane();
		pane.removeAll();		
		create(graphModel, invoker, rebuildProfile);
		}
	
	//Checks the selected subsystems against the planning type; returns true if the user must change the selection
	public boolean checkUserSelectedSubsystems(SelectionGraphModel selModel, boolean checkVolumes) 
		{
    	boolean mustDeselectSS = false;
		Hashtable entityStore = selModel.plannerInputModel.getStore();
		Enumeration keys1 = entityStore.keys();
		
		//Index the subsystems in SRGs, the pools of each subsystem and the volumes of each pool
		Vector ssInSRGV = new Vector();
		HashMap ssPools = new HashMap();
		HashMap poolVols = new HashMap();
		
		// First pass: index the links before checking anything. The Hashtable key order is
		// unspecified, so the check pass cannot rely on links having been seen already.
		while (keys1.hasMoreElements()){
			GraphEntity.Type graphType1 = (GraphEntity.Type)keys1.nextElement();
			if(graphType1.toString().equals(com.ibm.tpc.gui.topo.model.bean.GraphSRG2Subsystem.TYPE.toString())){
				Hashtable h1 = (Hashtable)entityStore.get(graphType1);
				Enumeration enu1 = h1.elements();				
				while(enu1.hasMoreElements()){
					GraphSRG2Subsystem graphSRG2SS = (GraphSRG2Subsystem)(enu1.nextElement());
					ssInSRGV.add(graphSRG2SS.getSubsystemID());					
  				}
			}
			else if(graphType1.toString().equals(com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool.TYPE.toString())){
				Hashtable h = (Hashtable)entityStore.get(graphType1);
				Enumeration enu = h.elements();  // enumerate subsystem to pool links in Hashtable				
				while(enu.hasMoreElements()){
					GraphSubsystem2Pool graphSS2Pool = (GraphSubsystem2Pool)(enu.nextElement());
					GraphSubsystem.ID ssID = graphSS2Pool.getSubsystemID();
					GraphPool.ID poolID = graphSS2Pool.getPoolID();
					// Builds a multimap from subsystem ID to pool IDs. The first link creates the
					// list and later links append to it.
					Vector poolVector = (Vector)ssPools.get(ssID);
					if (poolVector==null){
						poolVector = new Vector();
						poolVector.add(poolID);
						ssPools.put(ssID, poolVector);
					}
					else
						poolVector.add(poolID);					
				}
			}
			else if(graphType1.toString().equals(com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume.TYPE.toString())){
				Hashtable h = (Hashtable)entityStore.get(graphType1);
				Enumeration enu = h.elements();	// enumerate pool to volume links in Hashtable				
				while(enu.hasMoreElements()){
					GraphPool2Volume graphPool2Vol = (GraphPool2Volume)(enu.nextElement());
					GraphPool.ID poolID = graphPool2Vol.getPoolID();
					GraphVolume.ID volID = graphPool2Vol.getVolumeID();
					// Builds a multimap from pool ID to volume IDs, in the same way as the
					// subsystem-to-pool map.
					Vector volVector = (Vector)poolVols.get(poolID);
					if (volVector==null){
						volVector = new Vector();
						volVector.add(volID);
						poolVols.put(poolID, volVector);
					}
					else
						volVector.add(volID);					
				}
			}
		} // while has more elements in model
		
		// These flags and counters are shared across all subsystems. inSRG is set again for every
		// subsystem before it is read.
		boolean inSRG = false;
    	boolean invalidSubsystem = false;
    	boolean checkSRG = false;
    	int validSubsystems = 0;
		int validVolumes = 0;
		Vector invalidVolumes = new Vector();
		Enumeration keys = entityStore.keys();
		
		// Check that the subsystem types fit the planning type and count the valid
		// subsystems and volumes
		while (keys.hasMoreElements()){
			GraphEntity.Type graphType = (GraphEntity.Type)keys.nextElement();
			if(graphType.toString().equals(GraphSubsystem.TYPE.toString())){
				if (planWizard.isVolPlanning())
					{
					Hashtable h = (Hashtable)entityStore.get(graphType);
					Enumeration enu = h.elements(); // enumerate subsystems in Hashtable
					String ssType = null;
					while(enu.hasMoreElements()){
						GraphSubsystem graphSS = (GraphSubsystem)(enu.nextElement());
			
						//Skip subsystems without a type
						ssType = graphSS.getType();
						// Subsystems with no type are skipped entirely. They are neither counted
						// nor rejected.
						if (ssType==null)
							{
							continue;
							}
						// See if this subsystem is listed in the SS 2 SRG join table
						if (ssInSRGV.contains(graphSS.getEntityID()))
							{
							// checkSRG stays true once any selected subsystem is in an SRG, and it
							// turns on the "all SRG subsystems unusable" check below.
							inSRG = true;
							checkSRG = true;
						
							// Add Ignore scope later to each of the volumes
							//	from this SS's pools if the subsystem is a SVC
							if (ssType.equals(GraphSubsystem.MODEL_SVC) || 
								ssType.equals(GraphSubsystem.MODEL_STORWIZE) ||
								ssType.equals(GraphSubsystem.MODEL_IFS))
								{
								Vector pools = (Vector)ssPools.get(graphSS.getEntityID()); // get pools of the SS in our input data
								if (pools != null){
									Enumeration poolEnu = pools.elements(); // enumerate pools 
									while(poolEnu.hasMoreElements()){
										GraphPool.ID poolID = (GraphPool.ID)poolEnu.nextElement();
										Vector vols = (Vector)poolVols.get(poolID); // get volumes of this pool from our input data
										if (vols != null){
											Enumeration volEnu = vols.elements();
											while(volEnu.hasMoreElements()){
												GraphVolume.ID volumeID = (GraphVolume.ID)volEnu.nextElement();											
												invalidVolumes.add(volumeID);
											} // while more volumes
										} // if pool Hash has volumes for pool
									} // while more pools 
								} // if SS Hash has pools for subsystem
								}
							else
								{
								// A non-virtualizer subsystem in an SRG is counted here. Because
								// inSRG is true, it is not counted again further down. Example:
								// one such subsystem with 2 pools of 3 volumes each gives
								// validSubsystems 1 and validVolumes 6.
								validSubsystems++;
								Vector pools = (Vector)ssPools.get(graphSS.getEntityID()); 
								if (pools != null){
									Enumeration poolEnu = pools.elements(); // enumerate pools 
									while(poolEnu.hasMoreElements()){
										GraphPool.ID poolID = (GraphPool.ID)poolEnu.nextElement();
										Vector vols = (Vector)poolVols.get(poolID); 
										if (vols != null){
											Enumeration volEnu = vols.elements();
											while(volEnu.hasMoreElements()){
												GraphVolume.ID volumeID = (GraphVolume.ID)volEnu.nextElement();
												validVolumes++;
												} // while more vols
											} // if Hash has vols for pool
										} // while more pools
									} // if Hash has pools
								}
							}
						else
							{
							inSRG = false;
							}
				
						// SVC and Storwize subsystems are not allowed for volume based planning
						if (ssType.equals(GraphSubsystem.MODEL_SVC) || 
							ssType.equals(GraphSubsystem.MODEL_STORWIZE) ||
							ssType.equals(GraphSubsystem.MODEL_IFS))
							{
							JOptionPane.showMessageDialog(this,
				                    GuiUtil.getString("PLAN_SVC_NOT_ALLOWED_FOR_VOL_PLANS"),
				                    GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
				                    JOptionPane.ERROR_MESSAGE);
							mustDeselectSS = true;
							invalidSubsystem = true;		// stop looking in this SS Hash
							// Leaves the subsystem loop at the first disallowed type, so only one
							// dialog is shown for it. invalidSubsystem then suppresses the count
							// checks below.
							break;
							}
						else
							{
							//Count subsystems that are not in an SRG
							if (!inSRG)
								{
								validSubsystems++;
								Vector pools = (Vector)ssPools.get(graphSS.getEntityID()); 
								if (pools != null){
									Enumeration poolEnu = pools.elements(); // enumerate pools 
									while(poolEnu.hasMoreElements()){
										GraphPool.ID poolID = (GraphPool.ID)poolEnu.nextElement();
										Vector vols = (Vector)poolVols.get(poolID); 
										if (vols != null){
											Enumeration volEnu = vols.elements();
											while(volEnu.hasMoreElements()){
												GraphVolume.ID volumeID = (GraphVolume.ID)volEnu.nextElement();
												validVolumes++;
												} // while more vols
											} // if Hash has vols for pool
										} // while more pools
									} // if Hash has pools
								}
							}
					}  // while has more elements in SS Hash
				
					// There must be at least one valid subsystem and, if checked, at least one valid volume
					if(!invalidSubsystem)
						{
						// Example: every selected subsystem is an SVC inside an SRG, so checkSRG
						// is true and validSubsystems is 0.
						if (checkSRG && validSubsystems==0)
							{
							JOptionPane.showMessageDialog(this,
								GuiUtil.getString("PLAN_SVC_ONLY_SRG_NOT_ALLOWED_FOR_VOL_PLANS"),
								GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
								JOptionPane.ERROR_MESSAGE);
							mustDeselectSS = true;
							}
						else if (checkVolumes && validVolumes==0)
						{
							JOptionPane.showMessageDialog(this,
							GuiUtil.getString("PLAN_NO_VOLS_FOR_VOL_PLANS"),
							GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
							JOptionPane.ERROR_MESSAGE);
							mustDeselectSS = true;
						}
						}
					} // if volume planning
				else // Virtualized planning...
					{
					Hashtable h = (Hashtable)entityStore.get(graphType);
					Enumeration enu = h.elements(); // enumerate subsystems in Hashtable
					String ssType = null;
					while(enu.hasMoreElements()){
						GraphSubsystem graphSS = (GraphSubsystem)(enu.nextElement());
			
						//Skip subsystems without a type
						ssType = graphSS.getType();
						if (ssType==null)
							{
							continue;
							}
						// See if this subsystem is listed in the SS 2 SRG join table
						if (ssInSRGV.contains(graphSS.getEntityID()) )
							{
							inSRG = true;
							checkSRG = true;
						
							// Add Ignore scope later to each of the volumes
							//	from this SS's pools if the subsystem is not a SVC
							if (!ssType.equals(GraphSubsystem.MODEL_SVC) && 
								!ssType.equals(GraphSubsystem.MODEL_STORWIZE) &&
								!ssType.equals(GraphSubsystem.MODEL_IFS))
								{
								Vector pools = (Vector)ssPools.get(graphSS.getEntityID()); // get pools of the SS in our input data
								if (pools != null){
									Enumeration poolEnu = pools.elements(); // enumerate pools 
									while(poolEnu.hasMoreElements()){
										GraphPool.ID poolID = (GraphPool.ID)poolEnu.nextElement();
										Vector vols = (Vector)poolVols.get(poolID); // get volumes of this pool from our input data
										if (vols != null){
											Enumeration volEnu = vols.elements();
											while(volEnu.hasMoreElements()){
												GraphVolume.ID volumeID = (GraphVolume.ID)volEnu.nextElement();
												// Add Ignore to the scope of the selected volume later
												invalidVolumes.add(volumeID);
											} // while more volumes
										} // if pool Hash has volumes for pool
									} // while more pools
								} // if SS Hash has pools
								}
							else
								{
								// A virtualizer in an SRG is counted here. The !inSRG block below
								// skips it, so it is counted once.
								validSubsystems++;
								Vector pools = (Vector)ssPools.get(graphSS.getEntityID()); 
								if (pools != null){
									Enumeration poolEnu = pools.elements(); // enumerate pools 
									while(poolEnu.hasMoreElements()){
										GraphPool.ID poolID = (GraphPool.ID)poolEnu.nextElement();
										Vector vols = (Vector)poolVols.get(poolID); 
										if (vols != null){
											Enumeration volEnu = vols.elements();
											while(volEnu.hasMoreElements()){
												GraphVolume.ID volumeID = (GraphVolume.ID)volEnu.nextElement();
												validVolumes++;
												} // while more vols
											} // if Hash has vols for pool
										} // while more pools
									} // if Hash has pools
								}
							} // if SS is in SRG
						else
							{
							inSRG = false;
							}
						
						// Only SVC and Storwize subsystems are allowed for virtualized planning
						if (!ssType.equals(GraphSubsystem.MODEL_SVC) && 
							!ssType.equals(GraphSubsystem.MODEL_STORWIZE) &&
							!ssType.equals(GraphSubsystem.MODEL_IFS))
							{
							JOptionPane.showMessageDialog(this,
							GuiUtil.getString("PLAN_SVC_REQUIRED_FOR_VIRT_PLANS"),
							GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
							JOptionPane.ERROR_MESSAGE);
							mustDeselectSS = true;
							invalidSubsystem = true;
							// Stops at the first subsystem that is not a virtualizer, as in the
							// volume branch.
							break;
							}
						
						if (!inSRG)
							{
							validSubsystems++;
							Vector pools = (Vector)ssPools.get(graphSS.getEntityID()); 
							if (pools != null)
								{
								Enumeration poolEnu = pools.elements(); // enumerate pools 
								while(poolEnu.hasMoreElements()){
									GraphPool.ID poolID = (GraphPool.ID)poolEnu.nextElement();
									Vector vols = (Vector)poolVols.get(poolID); 
									if (vols != null){
										Enumeration volEnu = vols.elements();
										while(volEnu.hasMoreElements()){
											GraphVolume.ID volumeID = (GraphVolume.ID)volEnu.nextElement();
											validVolumes++;
											} // while more vols
										} // if Hash has vols for pool
									} // while more pools
								} // if Hash has pools
							} // if not in SRG
						} // while has more elements in hash
				
					// There must be at least one valid subsystem and, if checked, at least one valid vdisk
					if(!invalidSubsystem)
						{
						if (checkSRG && validSubsystems==0)
							{
							JOptionPane.showMessageDialog(this,
									GuiUtil.getString("PLAN_SVC_IN_SRG_REQUIRED_FOR_VIRT_PLANS"),
									GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
									JOptionPane.ERROR_MESSAGE);
							mustDeselectSS = true;							
							}
						else if (checkVolumes && validVolumes==0)
						{
							JOptionPane.showMessageDialog(this,
									GuiUtil.getString("PLAN_NO_VDISKS_FOR_VIRT_PLANS"),
									GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
									JOptionPane.ERROR_MESSAGE);
							mustDeselectSS = true;
						}
						}
					} // if virtualized planning task...
				} // if Hashtable has Subsystems
		} // while keys has more elements
		
		//Add Ignore scope to any invalid volumes on our list
		Enumeration keys3 = entityStore.keys();
		// Third pass: tag the collected volumes. This runs even when the method returns true, so
		// the "Ignore" scopes stay on the model in both cases.
		while (keys3.hasMoreElements()){
			GraphEntity.Type graphType1 = (GraphEntity.Type)keys3.nextElement();
			if(graphType1.toString().equals(com.ibm.tpc.gui.topo.model.bean.GraphVolume.TYPE.toString())){
				Hashtable h1 = (Hashtable)entityStore.get(graphType1);
				Enumeration enu1 = h1.elements();
				while(enu1.hasMoreElements()){
					GraphVolume graphVol = (GraphVolume)(enu1.nextElement());
					if(invalidVolumes.contains(graphVol.getEntityID()))
					{
						// The scope is added to the GraphVolume instance held in the store, so
						// later users of the same model see it.
						graphVol.addScope("Ignore");
					}
				} // while more volumes
			} // if Volume Store then check on list
		} // while has more model types

		
		
		return mustDeselectSS;
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
		
	}

	//Validates the selections when Next is pressed
	@Override
	public boolean nextBegin() { 
		
        // Runs when Next is pressed. Returning false keeps the user on this page.
        boolean mustReselectSS = false;
        SelectionGraphModel selModel = plannerInput.getData();
		
        //Check SS types before allowing user to move on if replication enabled
		if (!validSelectedStorageSubsystems(selModel.plannerInputModel))
			return false;
        
		//Volumes are only checked for task type 3 or pathing/zoning tasks
		if (invoker.storage.planningTaskType.intValue() != 3 && !planWizard.getProvPathingOrZoning() )
			{
			mustReselectSS = checkUserSelectedSubsystems( selModel, false );
			}
		else
			{
			mustReselectSS = checkUserSelectedSubsystems( selModel, true );
			}
		
		if (! mustReselectSS )
			{
			//Set the input selections and save the candidate SRG if selected
			planWizard.setSelectedResources(selModel);
			// Runs after setSelectedResources so the saved candidate SRG matches the inputs just
			// stored.
			saveCandidateSRGSelection();
			
	        if (planWizard.isResilPlanning())
	        	{
	        	GraphSRG graphSRG = new GraphSRG();
	        	GraphModel gModel = selModel.plannerInputModel;
	        	int srgCount = 0;
	    		// Counts the selected SRGs. After the loop, graphSRG holds the last one, which is
	    		// the only one when the count is 1.
	    		Enumeration srgEnumeration = gModel.enumerate(GraphSRG.TYPE);
	    		while(srgEnumeration.hasMoreElements()){
	    			graphSRG = (GraphSRG)srgEnumeration.nextElement();
	    			srgCount++;
	    			}
				if (srgCount == 1) //Exactly one SRG selected for Resiliency
					{
	        		//Store the primary SRG in the resiliency input
            		String srgIdStr = (String) graphSRG.getEntityID().getID();
            		// Entity IDs have the form "srg:<number>", the same form actionPerformed
            		// builds; "srg:12" gives 12. A non-numeric tail throws NumberFormatException.
            		Integer primarySRGID = new Integer(srgIdStr.substring(srgIdStr.indexOf(':') + 1));
            		String primarySRGName = graphSRG.getDisplayName();
            		
            		StoragePlannerInputs stgInput = invoker.storage;
            		if (stgInput!=null)
            			{
	            		ResiliencyPlannerInput rsInput = stgInput.resiliencyPlannerInput;
	            		rsInput.setPrimarySRGID(primarySRGID);
	            		rsInput.setPrimarySRGName(primarySRGName);
           		
	            		planWizard.setResilInputs(rsInput);
	            		
	            		//Set the performance profile name from the effective provisioning profile
	            		if ( stgInput.planningTaskType.intValue() == 3 )
	            			{
		                    String ppDispName = planWizard.getEffectiveProvisioningProfileName();
		                    if ( ppDispName!=null && !ppDispName.equals(planWizard.none) )
		                    	{
			            		ProvisioningProfileData ppData = planWizard.getProvisioningProfiles();
			            		String stringVal = ppData.getWorkloadProfileName();
			                    if ((stringVal != null) &&  (!stringVal.equals(""))  ) 
			                    	{
			                    	invoker.storage.perfProfileName = stringVal;
			                    	}
			                    else
			                    	{
			                    	// This is a literal string passed on as the profile name, not
			                    	// a looked-up resource.
			                    	invoker.storage.perfProfileName = new String("PERF_PROF6_NAME");
			                    	}
		                    	}
	            			}
            			}
                    planWizard.setInvoker(invoker);
					}
				else if (srgCount > 1)
					{
					// Resiliency planning allows at most one primary SRG.
					JOptionPane.showMessageDialog(this,
							GuiUtil.getString("PLAN_MSG_NO_MORE_THAN_ONE_SRG"),
						GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
						JOptionPane.ERROR_MESSAGE);
					mustReselectSS = true;
					} // END SRG COUNT (RESILIENCY) CHECK
				//No SRG selected
	        	else if ( srgCount==0 && invoker.storage.planningTaskType.intValue() == 3 )
	        		{
	        		invoker.storage.perfProfileName = new String("PERF_PROF6_NAME");
                    planWizard.setInvoker(invoker);	
	        		}
	        	} //END RESILIENCY
			
			// The input panel's tunneler is shut down only when the page is actually left through
			// Next.
			plannerInput.shutdownTunneler();
			}		

		if ( mustReselectSS )
			return false;
		else
			return true;
		}
	
	@Override
	public boolean previousBegin() {
		//We should still save the values so that they are kept if the user selects the SRG page again...
		planWizard.setSelectedResources(plannerInput.getData());
		
		//Save selections if Candidate SRG checkbox is enabled and checked...
		saveCandidateSRGSelection();
		return true;
		}
	
	//Save Candidate SRG selection in the invoker as candidateSRG, planWizard too
	private void saveCandidateSRGSelection()
		{
		// An unchecked checkbox, or a checked but disabled one (task types 3 and 4), clears any
		// saved candidate SRG.
		if (! useCandidateSRGCheckbox.isSelected() || ! useCandidateSRGCheckbox.isEnabled()) //Handles unchecked and can't be used
			{
			invoker.candidateSRG = null;
			return; //Leave with invoker's Group cleared
			} 

		//Pass back the selected name and ID for the candidate SRG
        if (useCandidateSRGCheckbox.isSelected())
        	{
        	// Stores the name and the ID mapped by the wizard; the saved name is what create()
        	// matches when restoring.
        	String selName =  ( String )selectSRGCombo.getSelectedItem();
    		int selID = planWizard.getSRGIDForName(selName);
    		Group grp = new Group();
    		grp.setGrpName(selName);
    		grp.grpGroupID = selID;
    		invoker.candidateSRG = grp;
    		
    		//If we have selected a candidate SRG, set the Input Spec for Resiliency (if applicable) here...
    		if (planWizard.isResilPlanning())   		
    			{
        		StoragePlannerInputs stgInput = invoker.storage;
        		if (stgInput!=null)
        			{
            		ResiliencyPlannerInput rsInput = stgInput.resiliencyPlannerInput;
            		//Resil Input stores as Integer
            		rsInput.setPrimaryCandidateSRGID(new Integer(selID)); 

                    String effProfileName = planWizard.getEffectiveProvisioningProfileName();
                    if ( effProfileName!=null && !effProfileName.equals(planWizard.none) )
                    	{
	                    // The ID is -1 when no profile's translated name matches, and that value
	                    // is passed on as is.
	                    int effProfileID = getPPIDFromName( effProfileName );
	                    rsInput.setPrimaryProvisioningProfileID( effProfileID );
                    	}
	                planWizard.setResilInputs(rsInput);
        			}
        		}
    		
    		planWizard.setInvoker(invoker);
			}
    	else //Clear out a previous saved value
    		{
			invoker.candidateSRG = null;		
    		}
		}
	
	//Returns the ID of the Profile whose translated name is nameToMatch, or -1
	public int getPPIDFromName(String nameToMatch)
        {
        HashMap ppHashMap = planWizard.getProvProfilesHM();
        Set set = ppHashMap.entrySet();
        Iterator iter = set.iterator();
        String profileName = null;
        int id = -1;
        
         while (iter.hasNext())
                {  
                Map.Entry me = (Map.Entry) iter.next();
                ProvisioningProfileData ppd = (ProvisioningProfileData) me.getValue();
                   
                profileName = ProfileCreationMethodPage.getTranslationIfAvailable(ppd.getName()); // translated profileName
                
                if (profileName.equals(nameToMatch) )
                	{
                	id = ppd.getID();
                	break;
                	}
                }
         return id;
        }

    //Lists all the SRGs for a Candidate SRG selection
    public SRGData[] getSRGNames() 
    	{

    	SRGData[] srgData = null;

	    DeviceRequest request = new DeviceRequest();
	    request.typeCode  = RequestCode.STORM_GUI;
	    request.serviceName = RequestCode.serviceNames[request.typeCode];
	    request.deviceManager = DeviceRequest.DR_PM;
	    request.subType  = 154;
	    request.flags    = Request.MUST_COMPLETE;

	    Response response = GuiClient.doSynchronousRequest(request);
	    // The wait cursor is set after the request has returned. Every branch below restores the
	    // default cursor.
	    GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String[] names = null;

        // Status values up to 4 are treated as success; anything above shows the GUI0175W warning.
        if (response.status <= 4)
        	{
        	if(response.responseData != null && response.responseData instanceof ITableObject[])
        		{
        		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        	    ITableObject[] srgList = (ITableObject[]) response.responseData;
        	    names = new String[srgList.length];
        	    srgData = new SRGData[srgList.length];
        	    for( int i = 0; i < srgList.length; i++ )
	        	    {
	        	    // Each row must be an SRGData, otherwise the cast throws ClassCastException.
	        	    srgData[i] = (SRGData)srgList[i];
        	    	}
        	    }
        	else // no SRGs found
        		{
        		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        		}
        	}
        else // error querying SRGs
        	{
        	GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        	JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI0175W"), "GUI0175W", JOptionPane.WARNING_MESSAGE);
    		}

    	return srgData;
    	}
    
	//Sets the candidate SRG name in the wizard and in its input panel
    public void setCandidateSRG(String name) 
    	{
    	//Update planner wizard...
    	planWizard.setCandidateSRGName(name);

    	//Set the label on the input panel...
    	plannerInput.SetSRGDisplayName(name);
    	}
    
    /**
     * True when the selected input resources are planned rather than a candidate SRG. This depends
     * only on the checkbox state, not on whether it is enabled.
     */
    public boolean useInputResources()
    	{
    	if (useCandidateSRGCheckbox.isSelected())
    		return false; 
    	else
    		return true;
    	}

	//If checkbox is cleared, disable the combo and button
	//If checkbox is set and no SRGs exist, the checkbox is unchecked and disabled
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        if (source == useCandidateSRGCheckbox) 
        	{
        	
            if (e.getStateChange() == ItemEvent.SELECTED) 
            	{

            	//Only do the actual query if there are no candidate SRGs on combo box
            	if (selectSRGCombo.getItemCount()==0)
            		{
            		// This retries only if the first query has not run. Once queriedForSRGs is
            		// set, a null srgData adds nothing.
            		addSRGsToCombo();
            		}
            	
            	if (selectSRGCombo.getItemCount()>0)
            		{
                	candidateSRGLabel.setEnabled(true);
	        		selectSRGCombo.setEnabled(true);
	        		viewSRG.setEnabled(true);
	        		
	        		String srgName =  ( String )selectSRGCombo.getSelectedItem();
	        		setCandidateSRG( srgName );
            		}
            	else
            		{
                	candidateSRGLabel.setEnabled(false);
	        		selectSRGCombo.setEnabled(false);
	        		viewSRG.setEnabled(false);
	        		
	        		//Let the user know that no SRGs were found
	        		GuiMain.displayMessage(planWizard, GuiUtil.getString("PLAN_MSG_NO_SRGS"),
	        				GuiUtil.getString("PLAN_TITLE_WARNING"), JOptionPane.WARNING_MESSAGE, false);
            		
	                //Uncheck and disable the checkbox
	                useCandidateSRGCheckbox.setSelected(false);
	                // Disabling the checkbox keeps the user from retrying when no SRGs exist. The
	                // setSelected(false) call above fires the DESELECTED branch once.
	                useCandidateSRGCheckbox.setEnabled(false);
            		}

            	

        		// Next is re-enabled in both outcomes. In the no-SRG case, the DESELECTED branch
        		// has already turned it off for an empty input model, and this call turns it back
        		// on.
        		getNextButton().setEnabled(true);
	        	
        		}
            
            else if (e.getStateChange() == ItemEvent.DESELECTED) 
            	{
            	setCandidateSRG( planWizard.none );

            	candidateSRGLabel.setEnabled(false);
        		selectSRGCombo.setEnabled(false);
        		viewSRG.setEnabled(false);

        		//Disable the Next button if there are no input resources
        		SelectionGraphModel selModel = plannerInput.getData();
        		GraphModel plannerModel = selModel.plannerInputModel;
        		// Without a candidate SRG, an empty input model leaves nothing to plan.
        		if (plannerModel.isEmpty())
        			getNextButton().setEnabled(false);
        		}
            }
        //Show the chosen SRG as the candidate
        else if (source == selectSRGCombo) {
        	String srgName =  ( String )selectSRGCombo.getSelectedItem();
        	setCandidateSRG( srgName );
    		}
        } 

    //View SRG uses the Topology GUI to graphically display the SRG
    public void actionPerformed(ActionEvent e) 
    	{
   	     if (e.getSource() == viewSRG)    	
    		{
 		    String srgName =  ( String )selectSRGCombo.getSelectedItem();
           // The ID comes from the wizard's name map, so the combo name must be one the wizard
           // knows.
           int selID = planWizard.getSRGIDForName(srgName);
       	  			
			String nameColonID = new String("srg:" + selID);
         	GraphSRG srg = new GraphSRG(nameColonID);
         	
 			GraphModelSRGL2  srgL2 = new GraphModelSRGL2(new GraphModelSRGL2.ID(srg));
 			PlannerTopologyTunneling tunneling = new PlannerTopologyTunneling();
		    topoViewPanel = new SRGTopoViewer(null, tunneling,  (short) 165, srgL2.getModelID());	    

	        //Display in a modal dialog
	        String dialogTitle = topoViewTitle;
	        topoViewDialog = new JDialog(planWizard.getWizardDialog(), dialogTitle, true);
	        topoViewDialog.getContentPane().add(topoViewPanel);
	        
			topoViewDialog.setResizable(true);
	        topoViewDialog.pack();
	        GuiUtil.centerDialog(topoViewDialog);
	      
	        //Add a close listener
	        topoViewDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);             
			topoViewDialog.addWindowListener(new WindowAdapter() { 		
				@Override
		        public void windowClosing(WindowEvent event) {
		        	topoViewDialog.dispose();
		        }
			});

			// The dialog is modal, so this call blocks until it is closed. Only then is the
			// tunneling released.
			topoViewDialog.setVisible(true);
			if(tunneling != null){
				tunneling.goingAway();
				tunneling = null;
			}//if
    		}//if view SRG selected
    	}//actionPerformed

    //Fills the combo box with the SRG names; the SRGs are queried only once per page
    public void addSRGsToCombo()
    	{

    	// Queries once per page instance. queriedForSRGs is not reset by updateMetaData, so
    	// rebuilt pages reuse the first result, even a null one.
    	if (srgData==null && ! queriedForSRGs )
    		{
    		srgData = getSRGNames();
    		queriedForSRGs = true;
    		
    		// The wizard is given the same array, which it can use to map names to IDs.
    		planWizard.setSRGData(srgData);
    		}
	    if ( srgData != null )
	    	{
		    // Names are added in array order, which keeps combo indices equal to srgData indices.
		    // Calling this again while srgData is set adds the names a second time.
		    for( int i = 0; i < srgData.length; i++ )
		        {
		        String name = srgData[i].getName();
		        selectSRGCombo.addItem( name );
		        }	    
	    	}
    	}
    
    //Returns false if nothing is selected while the input resources are used, or for
    //	planning task type 2 if a selected subsystem type is not supported for replication
    public boolean validSelectedStorageSubsystems( GraphModel inputModel )
    	{
    	// See if anything is selected
    	if (inputModel.isEmpty() && useInputResources())
    		{
    		return false;
    		}
    	
    	//Check for unsupported SS types
    	if (invoker.storage.planningTaskType.intValue() == 2)
    		{
	    	boolean noSS = true;
	    	boolean hasUnsupportedSS = false;
	    	String ssNames = null;
	   		Enumeration enu = inputModel.enumerate(GraphSubsystem.TYPE);
			while(enu.hasMoreElements()) //Enumerate over each Subsystem and check its type
	   			{
	   			noSS = false;
	   			GraphSubsystem subsystem  = (GraphSubsystem)enu.nextElement();
	   			// Matching ignores case and must be exact otherwise. A subsystem whose type is not
	   			// in this list blocks replication planning.
	   			if (subsystem.getType() != null && !subsystem.getType().equalsIgnoreCase("ESS") && !subsystem.getType().equalsIgnoreCase("DS8000") &&
	   				!subsystem.getType().equalsIgnoreCase("DS6000") && !subsystem.getType().equalsIgnoreCase("SVC") &&
	   				!subsystem.getType().equalsIgnoreCase("Storwize V7000")&& 
	   				!subsystem.getType().equalsIgnoreCase("Storwize V7000U") &&
	   				!subsystem.getType().equalsIgnoreCase("XIV"))
	   				{
	   				//Keep a list of all unsupported SS's, not only the first...
	   				if (!hasUnsupportedSS)
		   				{
		   				hasUnsupportedSS = true;
		   				ssNames = new String(subsystem.getDisplayName());		   				
		   				}
	   				else
		   				{
	   					// Builds a comma-separated list of all unsupported names, for example "A,
	   					// B", so one dialog reports them all.
	   					ssNames = ssNames + ", " + subsystem.getDisplayName();
		   				}
	   				}
	   			}
			if (hasUnsupportedSS)	// if found any invalid SS's, show error msg and ret false.
				{
				Object area = GuiMain.getMsgTextArea(GuiUtil.getString("PLAN_MSG_SS_NOT_SUPPORT_FOR_REPLICATION", 
						ssNames));
				JOptionPane.showMessageDialog(GuiMain.pGuiMain,
						area, GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"), JOptionPane.ERROR_MESSAGE);
				return false;
				}
			}
    	
		return true;
		}
    }

/*
 * A wizard page that lets the user either start a new replication session or pick an existing
 * session tied to the one storage resource group found in the planner input model. create builds
 * the page: a read-only input tree, two grouped radio buttons and a session table. It looks up
 * that group, fetches its sessions from the server into sessionDetails and the table, then picks a
 * radio button and a row from the wizard flag and the saved resiliency input. Selecting a radio
 * button or a table row enables Next, and clicking a row also selects the choose radio button.
 * Next and Back both run getData, which stores the choice in the wizard and either copies the
 * selected session into the invoker's resiliency input or clears the session ID;
 * updateSelectionData rebuilds the page through create.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.PlannerWizInputPanel;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Page in the wizard that lets the user either create a new replication session
 * or choose an existing session related to the selected storage resource group.
 */
public class PlannerResiliencyStep extends TUIWizardPage implements ItemListener
{	
    private static final long serialVersionUID = 1L;
	/**
	 * Field initializers run after super(buttonFlags) returns but before the rest of the
	 * constructor body, so these strings are already resolved when setHeaderAndToc uses them.
	 */
	String tocString = GuiUtil.getString("PLAN_RESIL_SESSIONS_TOC_LABEL");
    String headerTitle =  GuiUtil.getString("PLAN_RESIL_SESSIONS_HEADER_LABEL");
    String headerText = GuiUtil.getString("PLAN_RESIL_SESSIONS_STEP_DESC");
    
    String createNewRadioStr = GuiUtil.getString("PLAN_RESIL_SESSIONS_CREATE_NEW_SESSION_LABEL");
    String chooseRelatedStr = GuiUtil.getString("PLAN_RESIL_SESSIONS_CHOOSE_SESSION_LABEL");
    
    private JTextArea descLabel = null;
    private JTextArea otherLabel = null;
    private JRadioButton createNewRadio = null;
    private JRadioButton chooseRelatedRadio = null;
    private SessionTJCTable sessionTable = null;
    private JScrollPane scrollTable = null;
    GridBagPanel mainPanel = null;
    
    /**
     * Stays -1 when no single group is found, and becomes the server's session count otherwise;
     * any value of 0 or less disables the choose radio button in create.
     */
    private int numRelatedSessions = -1;
    
    /**
     * Array returned by the server; selected table data rows are used directly as indexes into it,
     * both when restoring a saved name and in getData.
     */
    private ResiliencySessionDetails[] sessionDetails = null;
    
    private PlannerWizard planWizard = null;
    private PlannerWizInputPanel roPlannerInput = null;
	/**
	 * Set by setWizardFlags: true when the radio choice differs from the wizard's create-new flag
	 * as it was before being overwritten.
	 */
	private boolean copySessSelectionChanged;
	
	
    /**
     * Only the header, help topic and wizard reference are set here; the content pane stays empty
     * until create is called.
     */
    public PlannerResiliencyStep(int buttonFlags, SelectionGraphModel graphModel, PlannerWizard wiz)
    {
        super(buttonFlags);
        setHeaderAndToc(headerTitle, headerText, tocString);
        setName(this.getClass().getName());
        setUpHelp("fqz0_r_create_san_plan_replication"); //$NON-NLS-1$
        
        planWizard = wiz;
    }
    
    /**
     * Builds every component anew on each call, so it is safe to call again only after the content
     * pane has been emptied, as updateSelectionData does.
     */
    public void create(SelectionGraphModel graphModel, ResiliencyPlannerInput resilInput) 
    {   
        Container pane = getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        
        mainPanel = new GridBagPanel();
        mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));
        
        roPlannerInput = new PlannerWizInputPanel(graphModel, planWizard, true);
        roPlannerInput.expandTree();
        JPanel ipanel = roPlannerInput.getPanel();
        
        createNewRadio = new JRadioButton(createNewRadioStr);
        GuiUtil.setAccessible(createNewRadio, createNewRadio.getText(), createNewRadio.getText());
        chooseRelatedRadio = new JRadioButton(chooseRelatedStr);
        GuiUtil.setAccessible(chooseRelatedRadio, chooseRelatedRadio.getText(), chooseRelatedRadio.getText());
        
        ButtonGroup btnGrp = new ButtonGroup();
        btnGrp.add(createNewRadio);
        btnGrp.add(chooseRelatedRadio);
        
        // The table must exist before getRelatedSessions runs, because that method sets the
        // table's data source.
        sessionTable = new SessionTJCTable();
        sessionTable.setSelectionPolicy(1);
        sessionTable.setEnabled(true);
        sessionTable.setRowIcon(10, false);
        
        scrollTable = new JScrollPane(sessionTable,
                 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollTable.setPreferredSize(new Dimension(420,200));
        scrollTable.setMinimumSize(new Dimension(400,130));
        
        // getSRGForSession returns null unless exactly one group is present; in that case no
        // server request is made and only create-new stays enabled.
        Group srg = getSRGForSession(graphModel);
        numRelatedSessions = -1;
        if(srg != null)
       	 numRelatedSessions = getRelatedSessions(srg);
        
     // selection codes
		if(numRelatedSessions <= 0) // no related sessions, don't enable PPRC Session list option
		{
			chooseRelatedRadio.setEnabled(false);
			createNewRadio.setSelected(true);
		}
		else
		{
			chooseRelatedRadio.setEnabled(true);
			
			String existingSessID = resilInput.getSessionID();
			
			// Preselect the existing session only when the wizard is not flagged for a new
			// session, a group name was passed from the topology launch, and there is exactly one
			// candidate session.
			if(planWizard.getCreateNewCopySession() == false && planWizard.getTopoLaunchSRGName() != null && numRelatedSessions == 1)
			{
				chooseRelatedRadio.setSelected(true);
				planWizard.setCreateNewCopySession(false);
			}
			else if(existingSessID != null)
			{
				// A saved session ID means an existing session was chosen on an earlier visit, so
				// the wizard flag is forced to existing.
				planWizard.setCreateNewCopySession(false);
				String savedSessName = null;
				if(resilInput != null)
					savedSessName = resilInput.getSessionName();
			}
			
			// The wizard flag has the last word; for example, with three related sessions and the
			// flag still true, create-new is selected.
			if(planWizard.getCreateNewCopySession())
				createNewRadio.setSelected(true);
			else
				chooseRelatedRadio.setSelected(true);
		}
		
		// Pick a row whenever choose-related is selected: row 0 when there is a single topology
		// candidate or no saved name, otherwise the row whose session name matches the saved name.
		if(chooseRelatedRadio.isSelected())
		{
			String existSessName = resilInput.getSessionName();
			
			if(planWizard.getTopoLaunchSRGName() != null && numRelatedSessions == 1) // only one choice
			{
				int dataRows[];
				dataRows = new int[]{0};
				sessionTable.setSelectedDataRows(dataRows);
			}
			else if(existSessName == null || existSessName.equals("")) // there's no saved session info, so automatically choose the first in the list
			{
				int dataRows[];
				dataRows = new int[]{0};
				sessionTable.setSelectedDataRows(dataRows);
			}
			else
			{
				// The loop is bounded by the table's row count but reads sessionDetails, so the
				// index i is both the table data row and the array position.
				int numRows = sessionTable.getNumRows();
				boolean found = false;
				for(int i=0; i<numRows; i++)
				{
					ResiliencySessionDetails session = sessionDetails[i];
					String sessName = session.getSessionName();
					if(existSessName.equals(sessName))
					{
						int[] row = { i };
						sessionTable.setSelectedDataRows(row);
						found = true;
						break;
					}
				}
				
				// If the saved name no longer appears among the sessions, fall back to the first
				// row rather than leaving nothing selected.
				if(!found) // choose the first row
				{
					int dataRows[];
					dataRows = new int[]{0};
					sessionTable.setSelectedDataRows(dataRows);
				}
			}
		}
			
        mainPanel.add(ipanel, 0, 1, 2); // ROW 1
		mainPanel.newRow();
        mainPanel.add(createNewRadio, 0, 1, 2, new Insets(5, 15, 5, 5)); // ROW 2
		mainPanel.newRow();
        mainPanel.add(chooseRelatedRadio, 0, 1, 2, new Insets(5, 15, 5, 5)); // ROW 3
		mainPanel.newRow();
        mainPanel.add(scrollTable, 21, 2, new Insets(5, 40, 10, 5)); // ROW 4
		mainPanel.newRow();
        
        // Listeners are added only after the initial setSelected calls, so the preselection above
        // does not run itemStateChanged.
        createNewRadio.addItemListener(this);
        chooseRelatedRadio.addItemListener(this);
        
        pane.add(mainPanel);
		// Finish is disabled on this page, so the user leaves it only through Next or Back, both
		// of which run getData.
		getFinishButton().setEnabled(false);
    
    }
    
    /**
     * Collects GraphSRG entities whose ID starts with "srg:", skipping duplicates. Only when
     * exactly one remains is the text after the first colon parsed into grpGroupID; for example,
     * "srg:42" gives 42. No match or several matches give null, and a non-numeric suffix makes
     * Integer.parseInt throw NumberFormatException.
     */
    private com.syrerio.itsrm.common.Group getSRGForSession(SelectionGraphModel graphModel)
    {
    	GraphModel model = graphModel.plannerInputModel;
    	
    	
    	Vector srgV = new Vector();

         
        Enumeration srgEnum = model.enumerate(com.ibm.tpc.gui.topo.model.bean.GraphSRG.TYPE);
        
        while (srgEnum.hasMoreElements())
        {
            com.ibm.tpc.gui.topo.model.bean.GraphSRG  srg = (GraphSRG)srgEnum.nextElement();
            String entityId =  (String)srg.getEntityID().getID();
            if(entityId.startsWith("srg:")) //$NON-NLS-1$
            {
            	if(!srgV.contains(srg))
            		srgV.add(srg);
            }
        }
        
        if(srgV.size() == 1)
        {
        	GraphSRG srg = (GraphSRG) srgV.get(0);
        	String entityId =  (String)srg.getEntityID().getID();
			int pos = entityId.indexOf(':');
			int id = Integer.parseInt(entityId.substring(pos + 1));
			Group grp = new Group();
			grp.grpGroupID = id;
			return grp;
        }
        else
        	return null;
    }
    
    /**
     * Sends a blocking request for the sessions of the given group. On a status below 4 it stores
     * the sessions, loads them into the table, sorts it and returns their count, with 0 for a null
     * array; any other status returns 0 and leaves sessionDetails and the table untouched.
     */
    private int getRelatedSessions(Group srg)
    {
    	ResiliencyPlannerRequestData data = new ResiliencyPlannerRequestData();
    	Request request;
    	Response response;
    	ResiliencyPlannerRequestData responseData;
    	
    	// ask the server for the sessions related to this SRG
    	data.inputSRG = srg;
    	data.type = 12;
    	request = GuiRequest.newRequest((short) 129, data);
    	request.flags = Request.MUST_COMPLETE;
    	response = GuiClient.doSynchronousRequest(request);

    	if (response.status < 4)
    	{
    		responseData = (ResiliencyPlannerRequestData) response.responseData;
    		sessionDetails = responseData.sessionDetails;    
		    sessionTable.setDataSource(new ResiliencySessionDetailsModel(sessionDetails));
		    sessionTable.sortByColumn(0, 0);
		    
		    if(sessionDetails != null)
		    	return  sessionDetails.length;
		    else
		    	return 0;
    	}
    	else
    		return 0;
    }
    /**
	 * Process change of selections of the 'createNewRadio' and 'chooseRelatedRadio' components.
	 */
	public void itemStateChanged(ItemEvent e) 
    {
		// Only SELECTED transitions are handled, so the matching deselection event of the other
		// radio button is ignored; every handled case enables Next.
		Object source = e.getItemSelectable();
		
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
   			if (source == createNewRadio) 
   			{
   				getNextButton().setEnabled(true);
   				// Clears the table selection so that no row stays highlighted while create-new is
   				// chosen.
   				sessionTable.setSelectedDataRows(null); //clear selection
   			} 
   			else if (source == chooseRelatedRadio) 
   			{
   				getNextButton().setEnabled(true);
   			} 
   			else if (source instanceof SessionTJCTable) 
   			{
   				
   					SessionTJCTable tblSource = (SessionTJCTable) source;
                    
					if (tblSource == sessionTable)
						getNextButton().setEnabled(true);					
			}
		}
	}
	
	public void invalidate()
    {
        super.invalidate();
    }	
    
	/**
	 * Re-display the page, rebuilding it from the current selection and resiliency input.
	 * 
	 * @param selectedResources the current selection
	 * @param rsInput the current resiliency planner input
	 */
    public void updateSelectionData(SelectionGraphModel selectedResources, ResiliencyPlannerInput rsInput)
    {    	
        Container pane = getContentPane();
        // The old components are removed first; otherwise create would add a second copy of the
        // panel below the first.
        pane.removeAll();
        this.create(selectedResources, rsInput);
    }
        
	public boolean isCopySessSelectionChanged()
	{
		return copySessSelectionChanged;
	}
	
    /**
     * The comparison must come before the set, or copySessSelectionChanged would always be false.
     * The wizard is taken from getParent(), and a parent that is not a PlannerWizard raises
     * ClassCastException.
     */
    public void setWizardFlags()
    {
    	PlannerWizard planWizard = (PlannerWizard) this.getParent();
    	
    	copySessSelectionChanged = (planWizard.getCreateNewCopySession() != createNewRadio.isSelected());
    	planWizard.setCreateNewCopySession(createNewRadio.isSelected());	
    }
   /**
    * Get the data for this step.
    */
	private boolean getData()
	{	
		// The flag is updated before validation, so it changes even when the empty-selection check
		// below returns false.
		setWizardFlags();
		
		if(chooseRelatedRadio.isSelected())
		{
			
			// An empty selection shows an error and returns false, which keeps the user on the
			// page; a null array skips copying and falls through to return true.
			int rows[] = sessionTable.getSelectedDataRows();
			if(rows != null )
			{
				if(rows.length>0)
				{
					ResiliencySessionDetails session = sessionDetails[rows[0]];
					IntegratedPlannerInvoker invoker = planWizard.getInvoker();
					ResiliencyPlannerInput rsInput = invoker.storage.resiliencyPlannerInput;
					
					rsInput.setSessionType(session.getReplicationSessionType());
					rsInput.setSessionName(session.getReplicationSessionTypeName());
					// The session ID is stored as a string, with null kept as null.
					rsInput.setSessionID(session.getSessionID() == null ? null : session.getSessionID().toString());
					rsInput.setSessionName(session.getSessionName());
					
					rsInput.setSyncRate(session.getSyncRate());
					
					rsInput.setPrimaryCandidateSRGID(session.getPrimaryCandidateSRGID());
					rsInput.setPrimaryProvisioningProfileID(session.getPrimaryProvisioningProfileID());
					rsInput.setPrimarySRGID(session.getPrimarySRGID());
					rsInput.setPrimarySRGName(session.getPrimarySRGName());
					
					rsInput.setSecondaryCandidateSRGID(session.getSecondaryCandidateSRGID());
					rsInput.setSecondaryProvisioningProfileID(session.getSecondaryProvisioningProfileID());
					rsInput.setSecondarySRGID(session.getSecondarySRGID());
					rsInput.setSecondarySRGName(session.getSecondarySRGName());
					
					rsInput.setTertiaryCandidateSRGID(session.getTertiaryCandidateSRGID());
					rsInput.setTertiaryProvisioningProfileID(session.getTertiaryProvisioningProfileID());
					rsInput.setTertiarySRGID(session.getTertiarySRGID());
					rsInput.setTertiarySRGName(session.getTertiarySRGName());
					
					planWizard.setInvoker(invoker);
				}
				else
				{
					JOptionPane.showMessageDialog(this, GuiUtil.getString("PLAN_MSG_SELECT_RELATED_SESS"),
							GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"), JOptionPane.ERROR_MESSAGE);//$NON-NLS-1$
					return false;
				}
			}
		}	
		else if(createNewRadio.isSelected())
		{
			IntegratedPlannerInvoker invoker = planWizard.getInvoker();
			ResiliencyPlannerInput rsInput = invoker.storage.resiliencyPlannerInput;
			// Creates the input if the storage part has none yet. Clearing the session ID matters
			// because create treats a non-null ID as a previously chosen existing session.
			if(rsInput == null)
			{
				rsInput = new ResiliencyPlannerInput();
				invoker.storage.resiliencyPlannerInput = rsInput;
			}
			rsInput.setSessionID(null);
			planWizard.setInvoker(invoker);
		}
		return true;
	}

	/**
	 * Called when the 'Next' button is pushed.
	 */
	public boolean nextBegin()
	{	
		// Next and Back both run getData, so the choice is saved in either direction, and an empty
		// choose-related selection blocks both.
		return getData();
	}

	/**
	 * Called when the 'Back' button is pushed.
	 * 
	 * @return true if the page may be left
	 */
	public boolean previousBegin()
	{
		return getData();
	}

    /**
     * A click that leaves rows selected while create-new is active calls doClick on the choose
     * radio button, which fires itemStateChanged and enables Next.
     */
    class SessionTJCTable extends TJCTable
	{
		public void mouseClicked(MouseEvent event) 
		{
			super.mouseClicked(event);
			
			if(rowsSelected())
			{
				if(!chooseRelatedRadio.isSelected())
				{
					chooseRelatedRadio.doClick();
				}	
			}			
		}
	}
}

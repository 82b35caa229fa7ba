/*
 * Shows a wizard page where the user chooses how the plan treats unassigned volumes, then writes
 * that choice onto the planner's input model. create() builds a selection tree from
 * UnassignVolumesData and a radio-button group. The choices depend on whether the invoker has a
 * candidate SRG: with none, the user picks candidate, assign-and-skip or ignore; with one, the
 * user picks assign or ignore. Leaving the page by Next or Previous runs getData(), which writes
 * the chosen scope string onto the volumes and returns the invoker to the wizard.
 * updateSelectionData() clears the page and runs create() again, so the data and buttons are
 * rebuilt from the invoker's current state.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.planner.treetable.UnassignVolumesData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class PlannerUnassignedVolumesStep extends TUIWizardPage {

	private static final long serialVersionUID = 1L;
	GridBagPanel                     mainPanel              = null;

//	 Private data members
//	    ----------------------------------------------------------------------------
	private PlannerWizard          	planWizard           = null;
	/**
	 * Built anew on each create() from the invoker, so a rebuild reflects the invoker's current
	 * inputs.
	 */
	private UnassignVolumesData 	inputData              = null;
	private JSelectionTree			treeTable            = null;
	private IntegratedPlannerInvoker invoker              = null;       


	// Texts
	String                           tocString            = null;
	String                           headerTitle          = null;
	String							 headerText			  = null;
	String							 howToUseLabel		  = null;
	String							 asCandidateLabel	  = null;
	String							 asIgnoreLabel		  = null;
	String							 asAssignSkipLabel	  = null;
	String							 asAssignLabel		  = null;
	
	/**
	 * Only the buttons of one create() branch are built, so the others stay null and getData()
	 * checks each button for null before reading it.
	 */
	JRadioButton assignSkipRB = null;
	JRadioButton assignRB = null;
	JRadioButton candidateRB = null;
	JRadioButton ignoreRB = null;

	/**
	 * Loads the label texts only; the description and help topic depend on the invoker and are set
	 * in create(), so the header here gets an empty description.
	 */
	public PlannerUnassignedVolumesStep(int buttonFlags, PlannerWizard wiz, boolean vol)
	{
		super(buttonFlags);

		 tocString =  GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_TOC_LABEL");
		 headerTitle =GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_HEADER_LABEL");
		 headerText  =null;
		 howToUseLabel= GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_HOW_TO_USE_LABEL");
		 asCandidateLabel= GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_AS_CANDIDATE_LABEL");
		 asIgnoreLabel= GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_AS_IGNORE_LABEL");
		 asAssignSkipLabel= GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_AS_ASSIGNHOST_SKIP_LABEL");
		 asAssignLabel= GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_AS_ASSIGNHOST_LABEL");

		 
		setHeaderAndToc(headerTitle, "", tocString);        // put in title and desc  
		setName(this.getClass().getName());
		
		planWizard = wiz;
	}

	  /**
	   * create and setup the basic elements of the panel
	   */
	  public void create()
	  {
	      Container pane = getContentPane();
	      pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

	      // Create a panel with a GridBagLayout to manage the entire panel

	      mainPanel = new GridBagPanel();
	      mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));

	      invoker = planWizard.getInvoker();
	      
	      // With no candidate SRG, the page asks for input; with one, it describes assigning to
	      // the candidate, and each case links its own help topic.
	      if(invoker.candidateSRG == null){
	    	  headerText = GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_STEP_DESC_INPUT");
	    	  setUpHelp ("fqz0_r_create_san_plan_specify_volume");
	      }
	      else{
	    	  headerText = GuiUtil.getString("PLAN_UNASSIGNED_VOLUMES_STEP_DESC_CANDIDATE");
	    	  setUpHelp ("fqz0_r_create_san_plan_specify_volume_srg");
	    	 	
	      }

	      setHeaderAndToc(headerTitle, headerText, tocString);        // put in title and desc 

	      
	      // create the data model for the unassigned volumes
	      inputData = new UnassignVolumesData(invoker);
	      
	      PlannerInputModel inputModel = inputData.getInputModel();
	      
	      
	      treeTable = new JSelectionTree(inputModel);
	      JScrollPane scrollpane = new JScrollPane(treeTable);
	      
	      // The preferred and minimum heights are both 130, so the tree keeps that height while
	      // its width may shrink from 460 to 400.
	      scrollpane.setPreferredSize(new Dimension(460, 130));
	      scrollpane.setMinimumSize(new Dimension(400, 130));
	      scrollpane.revalidate();
	      
	      // ScrollPane 
	      mainPanel.add(scrollpane, 0, 1, 2, new Insets(0, 0, 0, 0));
	      
	      mainPanel.newRow();
	      
	      mainPanel.add(new JLabel(howToUseLabel), 0, 1, 2,
	              new Insets(30, 0, 0, 0));
	      mainPanel.newRow();
	
	      ignoreRB = new JRadioButton(asIgnoreLabel);
		   
	      if(invoker.candidateSRG == null){
		      assignSkipRB = new JRadioButton(asAssignSkipLabel);
		      candidateRB = new JRadioButton(asCandidateLabel);
		      // Candidate is the default in this branch, so getData() always has one selected
		      // option unless the user changes it.
		      candidateRB.setSelected(true);
		     
		      ButtonGroup grp1 = new ButtonGroup();
		      grp1.add(candidateRB);
		      grp1.add(assignSkipRB);
		      grp1.add(ignoreRB);
		      
		      mainPanel.add(candidateRB, 0, 1, 2,new Insets(5, 30, 0, 5));
		      
		      mainPanel.newRow();
		
		      mainPanel.add(assignSkipRB, 0, 1, 2,  new Insets(5, 30, 5, 5));
		      
		      mainPanel.newRow();
		      
	      }
	      else{
	    	  assignRB = new JRadioButton(asAssignLabel);
	    	  // Assign is the default when a candidate SRG exists, and Ignore is the only
	    	  // alternative.
	    	  assignRB.setSelected(true);
		     
		      ButtonGroup grp2 = new ButtonGroup();
		      grp2.add(assignRB);
		      grp2.add(ignoreRB);
		      
		      mainPanel.add(assignRB, 0, 1, 2,  new Insets(5, 30, 5, 5));
		      mainPanel.newRow();
	      }
	  
	      mainPanel.add(ignoreRB, 0, 1, 2, new Insets(5, 30, 5, 5));
	      mainPanel.newRow();
	      
	      
	      
	      
	      pane.add(mainPanel);
	      
	      // This page never finishes the wizard, so the Finish button is disabled.
	      getFinishButton().setEnabled(false);
	  }

	public void invalidate() {
		super.invalidate();
		
	}
	
	/**
	 * The content pane is emptied before create() so its components are not added a second time.
	 */
	public void updateSelectionData(){
		 Container pane = getContentPane();
		 pane.removeAll();
		 create();
	}


	/**
	 * apply the selected scope to the unassigned volumes
	 * 
	 * @return true if the selection was applied ok
	 */
	private boolean getData()
	  {
	      boolean mustReselectSS = false;
		  try {
			 
			GraphModel inputModel = invoker.plannerInputs.plannerInputModel;
			
			if(candidateRB != null && candidateRB.isSelected()){
		      	setScopeForUnassignVolume(inputModel, "Candidate");
			}
			
			if((assignSkipRB != null && assignSkipRB.isSelected()) || (assignRB != null && assignRB.isSelected())){
				setScopeForUnassignVolume(inputModel, "Assign Host");
				invoker.storage.useCapacityPlanner = false;
			}
			
			if(ignoreRB != null && ignoreRB.isSelected()){
				setScopeForUnassignVolume(inputModel, "Ignore");
			}
		  
			planWizard.setInvoker(invoker);
		  }
		  catch (Exception e)
	     {
	         System.out.println("Exception leaving Unassigned Volume page");
	         JOptionPane.showMessageDialog(GuiMain.pGuiMain, e.getMessage(), GuiUtil.getString("PLAN_TITLE_ERROR"), JOptionPane.ERROR_MESSAGE);
	         mustReselectSS = true;
	     }
	      
	     if (mustReselectSS)
	        return false;
	     return true;
	  }

	/**
	 * Replaces the scopes of every GraphVolume in the model, not only unassigned ones, except that
	 * an assigned volume already scoped Ignore is left alone. For example, applying Candidate
	 * turns an unassigned volume scoped {Ignore} into {Candidate}, while an assigned volume scoped
	 * {Ignore} keeps it.
	 */
	private void setScopeForUnassignVolume(GraphModel inputModel,
			String scope) {
		Enumeration volumes = inputModel.enumerate(GraphVolume.TYPE);
			
		while(volumes.hasMoreElements()){
			GraphVolume vol = (GraphVolume)volumes.nextElement();
			HashSet volScope = vol.getScopeScopeSet();
			if(vol.getIsAssigned() && volScope.contains("Ignore")) continue;
			vol.removeAllScopes();
			vol.addScope(scope);
		}
		
		
		
	}

	 /**
	  * this is invoked when the user hits next
	  */
	 public boolean nextBegin()
	  {
	      boolean completeOk = getData();
	      return (completeOk);
	  }
	  /* (non-Javadoc)
	   * @see com.syrerio.itsrm.gui.TUIWizardPage#previousBegin()
	   */
	  public boolean previousBegin()
	  {
	      boolean completeOk = getData();
	      return (completeOk);
	  }

}

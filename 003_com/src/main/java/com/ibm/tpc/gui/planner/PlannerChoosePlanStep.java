/*
 * Wizard page where the user picks volume or virtualized storage planning and whether to also plan
 * paths and zoning. create builds the controls and presets them from the invoker's storage,
 * multipath and security data. On Next or Previous, getData validates the choices and
 * setWizardFlags writes them back to the invoker and the wizard. modifyTextForTask and
 * setWizardFlags use controls that exist only after create, so create must run first.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class PlannerChoosePlanStep extends TUIWizardPage
{
	private static final long serialVersionUID = 1L;
	
	// Strings for creating the panel:
	String descString           = GuiUtil.getString("PLAN_SELECT_DETAILS_STORAGE_TYPE_LABEL");
	String pathString        = GuiUtil.getString("PLAN_SELECT_DETAILS_PATH_LABEL");
	String zoneString        = GuiUtil.getString("PLAN_SELECT_DETAILS_ZONE_LABEL");
	String volsString        = GuiUtil.getString("PLAN_VOLUMES_UPPER_LABEL");
	String vdisksString        = GuiUtil.getString("PLAN_VDISKS_UPPER_LABEL");
	String tocString     = GuiUtil.getString("PLAN_SELECT_DETAILS_TOC_LABEL");
	String headerTitle   = GuiUtil.getString("PLAN_SELECT_DETAILS_HEADER_LABEL");
	/**
	 * headerText and descString are reassigned by modifyTextForTask, and create reads descString,
	 * so a later rebuild keeps the last chosen wording.
	 */
	String headerText    = GuiUtil.getString("PLAN_SELECT_DETAILS_STEP_DESC");
	
	// The detailed description of how this works:
	private JTextArea descLabel = null;

	// The radio buttons and checkboxes:
	JRadioButton   volRadio    = null;
	/**
	 * The two radio buttons share a ButtonGroup, and create selects one of them on every path, so
	 * exactly one is selected afterwards.
	 */
	JRadioButton   virtRadio    = null;	
	JCheckBox   pathCheck    = null;
	JCheckBox   zoneCheck    = null;

	/*
	 * Constructor for this page.
	 */
	public PlannerChoosePlanStep(int buttonFlags,IntegratedPlannerInvoker invoker)
	{
		// Pass the buttons to the parent:
		super(buttonFlags);

		//Set up the labels for the page:
		setHeaderAndToc(headerTitle, headerText, tocString);

		// The base class uses this value to store data:
		setName(getClass().getName());
		setUpHelp("fqz0_r_create_san_plan_select_details");
	} // end PlannerChoosePlanStep
	
	/*
	 * Creates the panel.
	 */
	public void create(IntegratedPlannerInvoker invoker)
	{
		// Add our panels to the page, which should be a box layout:
		Container pane = getContentPane();
		BoxLayout bl = new BoxLayout(pane, BoxLayout.Y_AXIS);
		pane.setLayout(bl);

		// Fake label used to get the default label font
		JLabel fakeLabel = new JLabel("Junk");

		
		//
		// Add the first description text.
		//
		descLabel = new JTextArea(descString);
		// The text area is styled to look and act like a wrapped label: read-only, label colours
		// and font, no border, and outside the focus cycle.
		descLabel.setEditable(false);
		descLabel.setLineWrap(true);
		descLabel.setWrapStyleWord(true);
		descLabel.setBackground((Color)UIManager.get("Label.background"));
		descLabel.setForeground((Color)UIManager.get("Label.foreground"));
		descLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		descLabel.setBorder(null);
		// Sixty-five columns set its preferred width, which word wrapping uses to break lines.
		descLabel.setColumns(65);
		descLabel.setRequestFocusEnabled(false);
		descLabel.setFocusable(false);

		GridBagPanel textPanel1 = new GridBagPanel();
		textPanel1.add(descLabel, new Insets(0, 0, 0, 0));
		textPanel1.createStretchBox();
		textPanel1.newRow();
		
		GridBagPanel descPanel = new GridBagPanel();
		descPanel.newRow();
		descPanel.newRow();
		descPanel.add(textPanel1, 0, 1, 2, new Insets(0,0,0,0));
		descPanel.newRow();
		
		descPanel.newRow();

		//
		// Add the radio buttons and the check boxes.
		//
		volRadio     = new JRadioButton(volsString);
		volRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		virtRadio     = new JRadioButton(vdisksString);
		virtRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		ButtonGroup grp = new ButtonGroup(); 
		grp.add(volRadio);
		grp.add(virtRadio);
	       
		// A null virtualizedStorage defaults to volume planning; otherwise the stored Boolean
		// picks the radio.
		if(invoker.storage.virtualizedStorage != null)
	    {
    		if(invoker.storage.virtualizedStorage.booleanValue() == true)
		    {
    			virtRadio.setSelected(true);
    		}
    		else
    		{
    			volRadio.setSelected(true);
    		}
    	}
    	else
		{
			volRadio.setSelected(true);	
		}
    
       pathCheck    = new JCheckBox(pathString);
       
		// Path planning is pre-checked from usePathPlanner only when multipath data exists and the
		// plan is not single-path. Example: usePathPlanner true with numberOfPaths 2 is checked;
		// with numberOfPaths 1 it is unchecked.
		if(!isSinglePath(invoker) && invoker.multipath != null)
       {   
       	 pathCheck.setSelected(invoker.multipath.usePathPlanner);
       }
       else 
       {
       	 pathCheck.setSelected(false);		
       	 
       }
       pathCheck.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
       pathCheck.setEnabled(true);
	   GuiUtil.setAccessible(pathCheck, pathCheck.getText(), pathCheck.getText());
	   
	   
       zoneCheck = new JCheckBox(zoneString);	
       
       // With no security data, zoning starts unchecked.
       if(invoker.security == null)
       {
		 zoneCheck.setSelected(false);
	   }
       else
	   {
	 	 zoneCheck.setSelected(invoker.security.useSecurity);
	   }
       
	   zoneCheck.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
	   zoneCheck.setEnabled(true);
	   GuiUtil.setAccessible(zoneCheck, zoneCheck.getText(), zoneCheck.getText());

       // When the planning task type is 3, both options are forced off and disabled. This
       // overrides the values set above, which is why the check comes last.
       if(invoker.storage.planningTaskType != null && invoker.storage.planningTaskType.intValue() == 3)
       {
    	   zoneCheck.setSelected(false);
    	   pathCheck.setSelected(false);
    	   zoneCheck.setEnabled(false);
    	   pathCheck.setEnabled(false);
       }

       //
       // Add the descriptions and the check boxes.
       //
  
       GridBagPanel mainPanel = new GridBagPanel();
       mainPanel.add(descPanel,  0, 1, 2, new Insets(20, 13, 5, 5));
       mainPanel.newRow();
       mainPanel.newRow();
       mainPanel.newRow();
       
       mainPanel.add(volRadio,         0, 1, 2, new Insets(5,  30, 0, 5));
       mainPanel.newRow();
	   mainPanel.add(virtRadio,         0, 1, 2, new Insets(5,  30, 5, 5));
       mainPanel.newRow();
       mainPanel.add(pathCheck, 0, 1, 2, new Insets(20, 13, 5, 5));
       mainPanel.newRow();
       mainPanel.add(zoneCheck, 0, 1, 2, new Insets( 5, 13, 5, 5));
       mainPanel.newRow();

		pane.add(mainPanel);
		// Finish is disabled, so the page can only be left by navigating.
		getFinishButton().setEnabled(false);
		
	} // end create
  
  /**
   * True only when multipath data exists, path planning is on and the path count is exactly 1; a
   * null count or any other value gives false.
   */
  private boolean isSinglePath(IntegratedPlannerInvoker invoker)
  {   
  	if(invoker.multipath != null && invoker.multipath.usePathPlanner == true )
  	{  
	  	Integer nrOfPathsBtwAdapterSubsystem = invoker.multipath.numberOfPaths;           	   
	  	  	
	   	if(nrOfPathsBtwAdapterSubsystem != null &&  nrOfPathsBtwAdapterSubsystem.equals(new Integer(1)))
    	{        
           return true;
        }
    	else
    	    return false;
  	}
  	else
  		return false;
  	
  }

  /**
	 * Rebuilds the page from the given invoker.
	 */
	public void updateMetaData(IntegratedPlannerInvoker invoker)
	{		
		Container pane = getContentPane();
		pane.removeAll();
	
		// Re-create the page.
		create(invoker);
	
	} // end update

	/**
	 * Switches the header and description between the pathing-or-zoning wording and the default.
	 * descLabel is written directly, so create must have run.
	 */
	public void modifyTextForTask(boolean provisionPathingOrZoning)
	{
		if(provisionPathingOrZoning == true)
		{
			headerText  = GuiUtil.getString("PLAN_SELECT_DETAILS_STEP_DESC_PATHING_OR_ZONING");
			setHeader(headerTitle, headerText);
			descString        = GuiUtil.getString("PLAN_SELECT_DETAILS_STORAGE_TYPE_FOR_PATHING_ZONING_LABEL");
			descLabel.setText(descString);
		}
		else
		{
			headerText    = GuiUtil.getString("PLAN_SELECT_DETAILS_STEP_DESC");
			setHeader(headerTitle, headerText);
			descString           = GuiUtil.getString("PLAN_SELECT_DETAILS_STORAGE_TYPE_LABEL");
			descLabel.setText(descString);
		}

	}
	
 	/**
 	 * The page's parent is cast straight to PlannerWizard, so this works only while the page sits
 	 * in that wizard and after create has built the controls.
 	 */
 	public void setWizardFlags()
	{
		PlannerWizard planWizard = ((PlannerWizard)getParent());
		IntegratedPlannerInvoker invoker = planWizard.getInvoker();
		invoker.storage.virtualizedStorage =  virtRadio.isSelected();
		
		// A single-path plan has its path count cleared. Because isSinglePath then returns false,
		// a later rebuild pre-checks path planning from usePathPlanner alone.
		if(isSinglePath(invoker))
		{
   			   invoker.multipath.numberOfPaths = null;
		} 
        planWizard.setInvoker(invoker);			
		// Volume planning follows the radio, so choosing the virtualized option turns it off.
		planWizard.setVolPlanning(volRadio.isSelected());
		planWizard.setPathPlanning(pathCheck.isSelected());
		planWizard.setZonePlanning(zoneCheck.isSelected());
			
 	}

	
	@Override
    public void invalidate() {
		super.invalidate();
	}
	
  /*
     * Returns false if you should not be allowed to go to the next screen.
     */
    private boolean getData()
    {   
  
        PlannerWizard planWizard = (PlannerWizard)getParent();
        
        // In pathing-or-zoning mode at least one of the two boxes must be checked; otherwise an
        // error is shown and the page stays without writing any flags.
        if((planWizard.getProvPathingOrZoning() == true) && pathCheck.isSelected() == false && zoneCheck.isSelected() == false)
        {   
        	JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("PLAN_MSG_SELECT_MULTIPATH_REZONING"), 
                    GuiUtil.getString("PLAN_TITLE_ERROR"), 
                    		JOptionPane.ERROR_MESSAGE);      
        	return false;
        }
 
        setWizardFlags();
        
        return true;
    }

    /**
     * Both directions validate and save the choices.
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
	
} // end PlannerChoosePlanStep

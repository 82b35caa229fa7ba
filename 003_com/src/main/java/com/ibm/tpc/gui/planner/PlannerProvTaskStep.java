/*
 * Wizard page where the user picks one of four planning tasks, read from and written back to the
 * shared invoker. create builds the page from the invoker's saved name and
 * storage.planningTaskType. updateMetaData throws the page away and rebuilds it the same way. On
 * both next and previous navigation, setWizardFlags stores the chosen task as a number from 1 to 4
 * in invoker.storage, may seed invoker.candidateSRG after a topology launch, hands the invoker
 * back to the wizard and calls the wizard setter for that task. A focus listener on the first two
 * radios draws a border around their separate description text while the radio holds focus.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class PlannerProvTaskStep extends TUIWizardPage implements FocusListener
{
	private static final long serialVersionUID = 1L;

    String selectPlanLabel = GuiUtil.getString("PLAN_SELECT_PROV_RADIO_DESC_LABEL");
    String provStgOnlyLabel = GuiUtil.getString("PLAN_SELECT_PROV_STORAGE_ONLY_RADIO");
    String provStgResilLabel = GuiUtil.getString("PLAN_SELECT_PROV_STORAGE_RESIL_RADIO");
    String provResilExistStgLabel = GuiUtil.getString("PLAN_SELECT_PROV_RESIL_EXISTING_RADIO");
    String provConfigPathOrZoneLabel = GuiUtil.getString("PLAN_SELECT_PROV_CONFIG_PATH_OR_ZONE_RADIO");
    String provPathLabel = GuiUtil.getString("PLAN_SELECT_DETAILS_PATH_LABEL");
    String provZoneLabel = GuiUtil.getString("PLAN_SELECT_DETAILS_ZONE_LABEL");
    String planNameLabel = GuiUtil.getString("PLAN_SELECT_PROV_PLAN_NAME_LABEL");

    private String planName = new String("");

    private JLabel nameLabel = null;
    /**
     * A label rather than a text field, so the plan name is shown but not edited here;
     * setWizardFlags reads it back from this label.
     */
    private JLabel nameField = null;
    
	private JTextArea descLabel = null;
	
    JRadioButton provStgOnlyRadio = null;
    JRadioButton provStgWithResilRadio = null;
    JRadioButton provResilExistingStgRadio = null;
    JRadioButton provConfigPathOrZoneRadio = null;

    /**
     * Wrapping descriptions placed beside the first two radios, whose own text is empty, so long
     * descriptions wrap at 65 columns instead of stretching the radio.
     */
    JTextArea provStgOnlyText = null;
    JTextArea provStgWithResilText = null;
    
    IntegratedPlannerInvoker invoker = null;
    PlannerWizard planWizard = null;
    
    /**
     * create runs at the end and reads invoker.getName() and invoker.storage, so the invoker
     * passed in must already hold its storage inputs.
     */
    public PlannerProvTaskStep(int buttonFlags, IntegratedPlannerInvoker invoker, PlannerWizard wiz)
    {
    	super(buttonFlags);

    	GuiUtil.getString("PLAN_SELECT_PROV_TOC_LABEL");
    	String headerTitle   = GuiUtil.getString("PLAN_SELECT_PROV_TASK_HEADER_LABEL");
    	String headerText  = GuiUtil.getString("PLAN_SELECT_PROV_TASK_STEP_DESC");   	
    	setHeader(headerTitle, headerText);

    	setName(this.getClass().getName());

    	// set up help id.
    	setUpHelp("fqz0_r_create_san_plan_select_task");

    	this.invoker = invoker;
    	this.planWizard = wiz;
    	create(invoker);		
    }
    
	public void create(IntegratedPlannerInvoker invoker) 
	{
		Container pane = getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        this.invoker = invoker;
        // Never added to the page; it only supplies the default label font that every control
        // below derives its plain font from.
        JLabel fakeLabel = new JLabel("Junk");
        
        nameLabel = new JLabel(planNameLabel);
        nameField = new JLabel("");
        
        String savedName = invoker.getName();
        // A missing name is shown as empty, and an empty name later hides the whole plan name row.
        if (savedName == null) {
        	nameField.setText("");
        } else {
        	nameField.setText(savedName);
        }
        
		// description
	    descLabel = new JTextArea(selectPlanLabel);
	    descLabel.setEditable(false);
	    descLabel.setLineWrap(true);
	    descLabel.setWrapStyleWord(true);
	    // Label colours, no border and no editing make the read-only text area look like a
	    // wrapping label.
	    descLabel.setBackground((Color) UIManager.get("Label.background"));
	    descLabel.setForeground((Color) UIManager.get("Label.foreground"));
	    descLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
	    descLabel.setBorder(null);
		descLabel.setColumns(65);

		GridBagPanel textPanel1 = new GridBagPanel();
		textPanel1.add(descLabel, 0, 1, 2, new Insets(0,0,0,0));
		textPanel1.createStretchBox();
		textPanel1.newRow();
        
		GridBagPanel descPanel = new GridBagPanel();
		descPanel.newRow();
		descPanel.add(textPanel1, 0, 1, 2, new Insets(0,0,0,0));
		descPanel.newRow();
		
		provStgOnlyRadio = new JRadioButton();
		provStgOnlyRadio.setText("");
		provStgOnlyRadio.setEnabled(true);
		provStgOnlyRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
	
		provStgOnlyText = new JTextArea(provStgOnlyLabel);
		provStgOnlyText.setOpaque(false);
		provStgOnlyText.setBorder(PlannerWizard.noFocusBorder);
		provStgOnlyText.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		provStgOnlyText.setEditable(false);
		provStgOnlyText.setLineWrap(true);
		provStgOnlyText.setWrapStyleWord(GuiUtil.wrapAtWords());
		provStgOnlyText.setBackground(getBackground());
		// The radio has no text of its own, so its accessible name and description are taken from
		// the paired text area.
		GuiUtil.setAccessible(provStgOnlyRadio, provStgOnlyText.getText(), provStgOnlyText.getText());
		// The text area cannot take focus, so keyboard focus stays on the radio, and the focus
		// listener shows a border on this text instead.
		provStgOnlyText.setRequestFocusEnabled(false);
		provStgOnlyText.setFocusable(false);
		provStgOnlyText.setColumns(65);

		GridBagPanel radio1TextPanel = new GridBagPanel();
		radio1TextPanel.add(provStgOnlyRadio, 1, 1, 0, new Insets(0,0,0,0));
		radio1TextPanel.add(provStgOnlyText, 0, 1, 0, new Insets(3,0,0,0));
		radio1TextPanel.createStretchBox();
		radio1TextPanel.newRow();

		provStgWithResilRadio = new JRadioButton();
		provStgWithResilRadio.setText("");
		provStgWithResilRadio.setEnabled(true);
		provStgWithResilRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
	
		provStgWithResilText = new JTextArea(provStgResilLabel);
		provStgWithResilText.setOpaque(false);
		provStgWithResilText.setBorder(PlannerWizard.noFocusBorder);
		provStgWithResilText.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		provStgWithResilText.setEditable(false);
		provStgWithResilText.setLineWrap(true);
		provStgWithResilText.setWrapStyleWord(GuiUtil.wrapAtWords());
		provStgWithResilText.setBackground(getBackground());
		GuiUtil.setAccessible(provStgWithResilRadio, provStgWithResilText.getText(), provStgWithResilText.getText());
		provStgWithResilText.setRequestFocusEnabled(false);
		provStgWithResilText.setFocusable(false);
		provStgWithResilText.setColumns(65);

		GridBagPanel radio2TextPanel = new GridBagPanel();
		radio2TextPanel.add(provStgWithResilRadio, 1, 1, 0, new Insets(0,0,0,0));
		radio2TextPanel.add(provStgWithResilText, 0, 1, 3, new Insets(3,0,0,0));
		radio2TextPanel.createStretchBox();
		radio2TextPanel.newRow();

		// Only these two radios get the listener, because only they have a separate text area
		// whose border must follow their focus.
		provStgOnlyRadio.addFocusListener(this);
		provStgWithResilRadio.addFocusListener(this);
		

		// Create provision resiliency based on existing storage
		provResilExistingStgRadio = new JRadioButton(provResilExistStgLabel);
		provResilExistingStgRadio.setEnabled(true);
		provResilExistingStgRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		GuiUtil.setAccessible(provResilExistingStgRadio, provResilExistingStgRadio.getText(), provResilExistingStgRadio.getText());
		
    	// Create pathing or zoning only radio and its label
		provConfigPathOrZoneRadio = new JRadioButton(provConfigPathOrZoneLabel);
		provConfigPathOrZoneRadio.setEnabled(true);
		provConfigPathOrZoneRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
		GuiUtil.setAccessible(provConfigPathOrZoneRadio, provConfigPathOrZoneRadio.getText(), provConfigPathOrZoneRadio.getText());

		// put radio buttons in a group
		ButtonGroup grp = new ButtonGroup();
		grp.add(provStgOnlyRadio);
		grp.add(provStgWithResilRadio);
		grp.add(provResilExistingStgRadio);
		grp.add(provConfigPathOrZoneRadio);

		// Set default based on the Task type set in the invoker
		if (invoker.storage.planningTaskType != null) {
			if (invoker.storage.planningTaskType.intValue() == 1) {
				provStgOnlyRadio.setSelected(true);
			} else if (invoker.storage.planningTaskType.intValue() == 2) {
				provStgWithResilRadio.setSelected(true);
			} else if (invoker.storage.planningTaskType.intValue() == 3) {
				provResilExistingStgRadio.setSelected(true);
			} else if (invoker.storage.planningTaskType.intValue() == 4) {
				provConfigPathOrZoneRadio.setSelected(true);
			} else {
				// default to storage only
				provStgOnlyRadio.setSelected(true);
			}
		} else {
			// if null, default to storage only
			provStgOnlyRadio.setSelected(true);
		}

        GridBagPanel mainPanel = new GridBagPanel();
        
        // The two nameLabel and nameField adds, with their rows, are skipped when the name is
        // empty, so the description starts the page.
        if (!nameField.getText().equals("")) { // show the plan name only when there is one
        	mainPanel.add(nameLabel, 1, 1, 0, new Insets(20, 13, 10, 5));
        	mainPanel.add(nameField, 1, 1, 0, new Insets(20, 5, 10, 5));
        	
        	mainPanel.newRow();
        	mainPanel.newRow();
        }
        
        mainPanel.add(descPanel, 0, 1, 2, new Insets(15, 13, 5, 5));
        mainPanel.newRow();
        mainPanel.add(radio1TextPanel, 0, 1, 2, new Insets(5, 15, 5, 5));
        mainPanel.newRow();
        mainPanel.add(radio2TextPanel, 0, 1, 2, new Insets(5, 15, 5, 5));
        mainPanel.newRow();
        mainPanel.add(provResilExistingStgRadio, 0, 1, 2, new Insets(5, 15, 5, 5));
        mainPanel.newRow();
        mainPanel.add(provConfigPathOrZoneRadio, 0, 1, 2, new Insets(5, 15, 5, 5));
        mainPanel.newRow();
        pane.add(mainPanel);
		// Every build, including each updateMetaData rebuild, disables Finish, so this step can
		// never end the wizard.
		getFinishButton().setEnabled(false);
    } 	

	/**
	 * removeAll is needed because create adds a fresh main panel; without it the pane would show
	 * the old and new copies. The selection is reloaded from the invoker, so a choice not yet
	 * saved by setWizardFlags is lost.
	 */
	public void updateMetaData(IntegratedPlannerInvoker invoker)
	{
		Container pane = getContentPane();
		pane.removeAll();

		create(invoker);

	} // updateMetaData

	public void setWizardFlags()
	{
		String name = nameField.getText();

		// An empty name is stored as null, which create later treats the same as a missing name.
		if (name != null && !name.equals("")) {
			invoker.setName(name);
		} else {
			invoker.setName(null);
		}

		StoragePlannerInputs stgInput = invoker.storage;

		// The numbers mirror the mapping in create, so a saved choice is selected again on
		// rebuild. The int values are autoboxed into the Integer field.
		if (provStgOnlyRadio.isSelected()) {
			stgInput.planningTaskType = 1;
		} else if (provStgWithResilRadio.isSelected()) {
			stgInput.planningTaskType = 2;
		} else if (provResilExistingStgRadio.isSelected()) {
			stgInput.planningTaskType = 3;
		} else if (provConfigPathOrZoneRadio.isSelected()) {
			stgInput.planningTaskType = 4;
		}
		
		//Check if a topo launch has set the session details, and if so, pre-set the candidate SRG
		if(planWizard.isTopoLaunchSRG() && invoker.storage.planningTaskType.intValue() == 2) {
			ResiliencySessionDetails singleRelatedSessDetails = planWizard.getSingleRelatedSessDetails();
			if(singleRelatedSessDetails != null) {
				String primaryCandSRG = singleRelatedSessDetails.getPrimaryCandidateSRGName();
				if((primaryCandSRG != null) && (invoker.candidateSRG == null)) { //only save this the first time
					Group primCandSRG = new Group();
					primCandSRG.grpGroupID = singleRelatedSessDetails.getPrimaryCandidateSRGID();
					primCandSRG.setGrpName(primaryCandSRG);
					invoker.candidateSRG = primCandSRG;
				}
			}
		}

		invoker.storage = stgInput;

		// The wizard receives the updated invoker before the task setter below is called.
		planWizard.setInvoker(invoker);

		if (provStgOnlyRadio.isSelected()) {
			planWizard.setProvStorageOnly();
		} else if (provStgWithResilRadio.isSelected()) {
			planWizard.setProvStorageWithResil();
		} else if (provResilExistingStgRadio.isSelected()) {
			planWizard.setProvResiliency();
		} else {
			planWizard.setProvPathingOrZoning();
		}
		
	} // end of setWizardFlags
	
	public void invalidate() {
	    super.invalidate();
	}
	
	/**
	 * Always returns true, so moving forward is never blocked; the choice is saved first.
	 */
	public boolean nextBegin() {	

		setWizardFlags();
		return true;
	}
	
	/**
	 * Saving on the way back too means the choice is selected again when the page is rebuilt from
	 * the invoker.
	 */
	public boolean previousBegin() {
		setWizardFlags();
		return true;
	}

	/**
	 * Restores the plain border on the text beside whichever of the two radios lost focus; other
	 * components are ignored.
	 */
	public void focusLost(FocusEvent e) {
		Component comp = e.getComponent();

		if (comp == provStgOnlyRadio) {
			provStgOnlyText.setBorder(PlannerWizard.noFocusBorder);
		} else if (comp == provStgWithResilRadio) {
			provStgWithResilText.setBorder(PlannerWizard.noFocusBorder);
		}
	}

	public void focusGained(FocusEvent e) {
		Component comp = e.getComponent();

		if (comp == provStgOnlyRadio) {
			// The border is set only if the radio still owns focus when the event is handled.
			if (provStgOnlyRadio.hasFocus()) {
				provStgOnlyText.setBorder(PlannerWizard.getTextBorder());
			}
		} else if (comp == provStgWithResilRadio) {
			if (provStgWithResilRadio.hasFocus()) {
				provStgWithResilText.setBorder(PlannerWizard.getTextBorder());
			}
		}
	}
}

/*
 * Collects, for either the secondary or the tertiary location, a candidate SRG, a new or existing
 * SRG and a provisioning profile, as one page of the planner wizard; the constructor flag picks
 * the location for the page's whole life. The constructor fixes the labels and help topic,
 * create() builds the widgets from the wizard's SRG and profile data and restores earlier choices
 * from the ResiliencyPlannerInput, and item and focus listeners keep dependent controls enabled in
 * step with radio and combo selections. Leaving the page in either direction runs
 * setWizardFlags(), which validates the widgets, writes the choices back into rsInput and hands
 * the inputs to the PlannerWizard. The existing-SRG list is filtered against current replication
 * sessions fetched by a server request, and the View buttons open a modal topology dialog for the
 * chosen SRG.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.SRGTopoViewer;
import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.srg.SRGData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Acts as its own item, action and focus listener; each handler tells components apart by
 * comparing the event source with the fields below, so a handled component must be held in a field
 * before its listener is added.
 */
public class PlannerResilLocationStep extends TUIWizardPage implements ItemListener, ActionListener, FocusListener {

    private static final long serialVersionUID = 1L;

	/**
	 * Location words substituted into the message templates below; each template takes one fixed
	 * form, upper or lower, of the secondary or tertiary word.
	 */
	String secondaryUpperLabel = GuiUtil.getString("PLAN_SECONDARY_UPPER_LABEL") ;
    String tertiaryUpperLabel = GuiUtil.getString("PLAN_TERTIARY_UPPER_LABEL") ;
    
    String secondaryLowerLabel = GuiUtil.getString("PLAN_SECONDARY_LOWER_LABEL") ;
    String tertiaryLowerLabel = GuiUtil.getString("PLAN_TERTIARY_LOWER_LABEL") ;
    
    /* The following labels default to the secondary location; setTertiaryLabels()
     * overwrites the location-dependent ones for the tertiary page.
     */
    String tocString = GuiUtil.getString("PLAN_RESIL_LOCATION_TOC_LABEL", secondaryUpperLabel) ; 
    String headerTitle = GuiUtil.getString("PLAN_RESIL_LOCATION_HEADER_LABEL", secondaryUpperLabel) ;
    String headerText = GuiUtil.getString("PLAN_RESIL_LOCATION_STEP_DESC", secondaryLowerLabel) ;
    String candidateLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_SECONDARY_CANDIDATE_LABEL", secondaryUpperLabel) ;
    String chooseSRGLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_CHOOSE_SRG_LABEL", secondaryLowerLabel) ;
    String createNewSRGRadioLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_CREATE_NEW_SRG_LABEL") ;
    String srgNameString = GuiUtil.getString("PLAN_RESIL_LOCATION_USE_EXISTING_SRG_LABEL") ;
    String useExistingSRGRadioLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_SELECT_SRG_LABEL") ; 
    String selectSRGNameString = GuiUtil.getString("PLAN_RESIL_LOCATION_PRACTICE_VOL_LABEL") ;
    String chooseProvProfLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_CHOOSE_PP_LABEL", secondaryLowerLabel) ; 
    String useExistingProvProfRadioLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_USE_EXISTING_PP_LABEL") ; 
    String selectProvProfString = GuiUtil.getString("PLAN_RESIL_LOCATION_SELECT_PP_LABEL") ;
    String bottomProvProfLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_SRG_PP_LABEL", secondaryUpperLabel) ;
    String noneLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_NONE_LABEL") ; 
    String viewSRGButtonLabel = GuiUtil.getString("PLAN_VIEW_SRG_LABEL") ;
    String srgNoneStr = GuiUtil.getString("PLAN_NO_SRG_LABEL");
    String topoViewTitle = GuiUtil.getString("PLAN_TOPO_VIEW_DIALOG_TITLE");
    
    /**
     * Images are loaded relative to PlannerWizard's class once per page instance;
     * getSecondaryLocationImage and getTertiaryLocationImage choose among them by session type.
     */
    ImageIcon  iiFlashCopySec = new ImageIcon(PlannerWizard.class.getResource("images/FlashCopy_Sec.gif")) ;
    ImageIcon  iiVdiskMirrorSec = new ImageIcon(PlannerWizard.class.getResource("images/FlashCopy_Sec.gif")) ;
    ImageIcon  iiGlobalMirrorSec = new ImageIcon(PlannerWizard.class.getResource("images/GlobalMirror_SecLoc.gif")) ;
    ImageIcon  iiGlobalMirror_XIV_Sec = new ImageIcon(PlannerWizard.class.getResource("images/globalmirror_XIV_secloc.gif")) ;
    ImageIcon  iiGlobalMirror_SVC_Sec = new ImageIcon(PlannerWizard.class.getResource("images/GlobalMirror_SVC_SecLoc.gif")) ;
    ImageIcon  iiGlobalMirrorEitherDirPracticeSec = new ImageIcon(PlannerWizard.class.getResource("images/GlobalMirrorEitherDirectionWithPractice_SecLoc.gif")) ;
    ImageIcon  iiGlobalMirrorPracticeSec = new ImageIcon(PlannerWizard.class.getResource("images/GlobalMirrorWithPractice_SecLoc.gif")) ;
    ImageIcon  iiGlobalMirrorPractice_SVC_Sec = new ImageIcon(PlannerWizard.class.getResource("images/GlobalMirrorWithPractice_SVC_SecLoc.gif")) ;
    ImageIcon  iiMetroMirrorSec = new ImageIcon(PlannerWizard.class.getResource("images/MetroMirror_SecLoc.gif")) ;
    ImageIcon  iiMetroMirrorPracticeSec = new ImageIcon(PlannerWizard.class.getResource("images/MetroMirrorWithPractice_SecLoc.gif")) ;
    ImageIcon  iiMetroGlobalMirrorSec = new ImageIcon(PlannerWizard.class.getResource("images/mgm_sec.gif")) ;
    ImageIcon  iiMetroGlobalMirrorPracticeSec = new ImageIcon(PlannerWizard.class.getResource("images/mgm_practice_sec.gif")) ;
    ImageIcon  iiMetroGlobalMirrorTer = new ImageIcon(PlannerWizard.class.getResource("images/mgm_ter.gif")) ;
    ImageIcon  iiMetroGlobalMirrorPracticeTer = new ImageIcon(PlannerWizard.class.getResource("images/mgm_practice_ter.gif")) ;
    
    private JLabel iconLabel = null;
    /**
     * Decides whether rsInput's secondary or tertiary getters and setters are used, which image
     * set applies and which help topic is shown; it is set only in the constructor.
     */
    private boolean secondary = true;
    /**
     * Display name of the wizard's effective provisioning profile, or the none label, embedded in
     * the text shown beside the blank source-profile radio.
     */
    private String provProfileName = new String("");
    
    private IntegratedPlannerInvoker invoker = null;
    private ResiliencyPlannerInput rsInput = null;
    /**
     * SRGs supplied by the wizard, fetched again on each create(); candidateSRGCombo item i, for i
     * of 1 or more, shows srgData[i-1], and getSRGDataFromName searches this array.
     */
    private SRGData[] srgData = null;
    
    private PlannerWizard planWizard = null;
    /**
     * Profile map from the wizard; only its values are read, to fill provProfCombo.
     */
    private HashMap ppHM = null;
    
    private JTextArea candidateSRGDesc = null;
    private JComboBox candidateSRGCombo = null;
    private JButton viewSRG1 = null;
    private JTextArea srgDesc = null;
    private JRadioButton createNewSRGRadio = null;
    private JLabel srgNameLabel = null;
    private JTextField srgEdit = null;
    private JRadioButton useExistingSRGRadio = null;
    private JLabel selectSRGLabel = null;
    private JComboBox selectSRGCombo = null;
    private JButton viewSRG2 = null;
    private ButtonGroup srgButtonGroup = null;
    
    private JTextArea chooseProvProfileDesc = null;
    private JRadioButton useSourceProvProfileRadio = null;
    private JRadioButton useExistingProvProfileRadio = null;
    private JLabel selectProvProfileLabel = null;
    private JComboBox provProfCombo = null;
    private ButtonGroup profButtonGroup = null;
    private JTextArea useSourceProvProfileTextArea = null;
    
    private JPanel provPanel ;

	/**
	 * Viewer and dialog for the most recent View click; both are replaced each time a View button
	 * is pressed.
	 */
	private SRGTopoViewer topoViewPanel;
	private JDialog topoViewDialog;

    /*
     * Constructor
     */
   public PlannerResilLocationStep(int buttonFlags, boolean secondaryLoc, PlannerWizard wiz) {
        super(buttonFlags);
        this.setName(this.getClass().getName()) ;
        secondary = secondaryLoc;
        planWizard = wiz;
        
        // The name suffix makes the secondary and tertiary instances of this class differ by name;
        // the tertiary labels have to be swapped in here, before setHeaderAndToc and before
        // create() reads them.
        if (secondary) {
            this.setName(new String (this.getClass().getName() + "Secondary")) ;
            setUpHelp("fqz0_r_create_san_plan_specify_secondary");
        }
        else {
            this.setName(new String (this.getClass().getName() + "Tertiary")) ;
            setTertiaryLabels() ;
            setUpHelp("fqz0_r_create_san_plan_specify_tertiary");
        }
        // Uses whichever label set is current, so the tertiary page shows the tertiary wording.
        setHeaderAndToc(headerTitle,  headerText, tocString);
    }

   /**
    * Only set up default (secondary) labels in the constructor, then call this to 
    * add extra text for tertiary if appropriate.
    */
    public void setTertiaryLabels() {
    	// Each location-dependent template is read again with the tertiary words; labels that
    	// contain no location word keep their field initializer values.
    	tocString = GuiUtil.getString("PLAN_RESIL_LOCATION_TOC_LABEL", tertiaryUpperLabel) ; 
    	headerTitle = GuiUtil.getString("PLAN_RESIL_LOCATION_HEADER_LABEL", tertiaryUpperLabel) ;
    	headerText = GuiUtil.getString("PLAN_RESIL_LOCATION_STEP_DESC", tertiaryLowerLabel) ;
    	candidateLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_SECONDARY_CANDIDATE_LABEL", tertiaryUpperLabel) ;
    	chooseSRGLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_CHOOSE_SRG_LABEL", tertiaryLowerLabel) ;
    	chooseProvProfLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_CHOOSE_PP_LABEL", tertiaryLowerLabel) ; 
    	bottomProvProfLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_SRG_PP_LABEL", tertiaryUpperLabel) ;
    }

	/**
	 * Builds the whole page from scratch and then restores saved choices; updateMetaData calls it
	 * again after clearing the content pane, so every widget field is reassigned on each call and
	 * the combos are refilled from the wizard.
	 */
	public void create(IntegratedPlannerInvoker invoker, ResiliencyPlannerInput rsInput) {
        Container pane = this.getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        
        this.invoker = invoker;
        this.rsInput = rsInput;
        
        GridBagPanel mainPanel = new GridBagPanel();
        mainPanel.setDefaultAnchor(GridBagConstraints.CENTER);
        
        /*
         * setup the candidate SRG choices
         */
        JLabel fakeLabel = new JLabel("Junk") ;
        // A read-only, wrapping, unfocusable text area with label colours and fakeLabel's plain
        // font serves as a multi-line label; srgDesc and chooseProvProfileDesc below are set up
        // the same way.
        candidateSRGDesc = new JTextArea(candidateLabel) ;
		candidateSRGDesc.setEditable(false);
		candidateSRGDesc.setLineWrap(true);
        candidateSRGDesc.setWrapStyleWord(true);
        candidateSRGDesc.setBackground((Color)UIManager.get("Label.background")) ;
        candidateSRGDesc.setForeground((Color)UIManager.get("Label.foreground")) ;
        candidateSRGDesc.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        candidateSRGDesc.setBorder(null);
        candidateSRGDesc.setColumns(65) ;
		candidateSRGDesc.setRequestFocusEnabled(false) ;
		candidateSRGDesc.setFocusable(false) ;
        
        candidateSRGCombo = new JComboBox();
		// the first entry is the "none" string so the combo is never empty
		String noneSRG = new String(srgNoneStr);
		candidateSRGCombo.addItem(noneSRG);
        
        // Names are appended in srgData order after the none entry, so index i maps to
        // srgData[i-1]; the candidate restore loop further down relies on this.
        srgData = planWizard.getSRGData();
        if (srgData != null) {
        	for (int i= 0; i<srgData.length; i++) {
        		candidateSRGCombo.addItem(srgData[i].getName());
        	}
        }
        // Starts enabled; the candidate restore below and itemStateChanged disable it whenever the
        // none entry is selected.
        viewSRG1 = new JButton(viewSRGButtonLabel);
        viewSRG1.addActionListener(this);
        viewSRG1.setEnabled(true);
        
        JPanel candidateSRGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0)) ;
        candidateSRGPanel.add(candidateSRGCombo) ;
        candidateSRGPanel.add(viewSRG1) ;
        
        /*
         * setup the SRG radio panel
         */

        srgDesc = new JTextArea(chooseSRGLabel) ;
		srgDesc.setEditable(false);
		srgDesc.setLineWrap(true);
        srgDesc.setWrapStyleWord(true);
        srgDesc.setBackground((Color)UIManager.get("Label.background")) ;
        srgDesc.setForeground((Color)UIManager.get("Label.foreground")) ;
        srgDesc.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        srgDesc.setBorder(null);
        srgDesc.setColumns(65) ;
		srgDesc.setRequestFocusEnabled(false) ;
		srgDesc.setFocusable(false) ;
        
		GridBagPanel descPanel = new GridBagPanel() ;
		descPanel.newRow() ;
	    descPanel.add(srgDesc, 0, 1, 2, new Insets(0, 0, 0, 0));
		descPanel.newRow() ;

		
        createNewSRGRadio = new JRadioButton(createNewSRGRadioLabel);
        createNewSRGRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        GuiUtil.setAccessible(createNewSRGRadio, createNewSRGRadio.getText(), createNewSRGRadio.getText());
        
        srgNameLabel = new JLabel(MessageLog.getMessageNoID("GUI5001L"));
        srgNameLabel.setBackground((Color)UIManager.get("Label.background")) ;
        srgNameLabel.setForeground((Color)UIManager.get("Label.foreground")) ;
        srgNameLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        srgEdit = TTextField.newTTextField("", 20, 50, false);
        
        JPanel srgNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0)) ;
		srgNamePanel.add(srgNameLabel) ;
		srgNamePanel.add(srgEdit) ;
		
        useExistingSRGRadio = new JRadioButton(useExistingSRGRadioLabel);
        useExistingSRGRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        GuiUtil.setAccessible(useExistingSRGRadio, useExistingSRGRadio.getText(), useExistingSRGRadio.getText());
        
        selectSRGLabel = new JLabel(selectSRGNameString);
        selectSRGLabel.setBackground((Color)UIManager.get("Label.background")) ;
        selectSRGLabel.setForeground((Color)UIManager.get("Label.foreground")) ;
        selectSRGLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;

        selectSRGCombo = new JComboBox();
        // The existing-SRG list is filled only when the wizard supplied SRGs; otherwise it stays
        // empty and the check near the end of create() disables the use-existing choice.
        if (srgData != null) {
        	String inputSRGName = "";
        	// The SRG to leave out of the list is the invoker's candidate SRG when set, else an
        	// SRG taken from the planner input model.
        	if (invoker.candidateSRG!= null) {
        		inputSRGName = invoker.candidateSRG.getGrpName();
        	}
        	else {
        		// find input SRGs
        		SelectionGraphModel selModel = invoker.plannerInputs;
        		GraphModel imodel = selModel.plannerInputModel;
        		Enumeration srgEnum = imodel.enumerate(GraphSRG.TYPE);
        		// Each pass overwrites inputSRGName, so with several input SRGs only the last one
        		// enumerated is left out of the list.
        		while (srgEnum.hasMoreElements()) {
        			GraphSRG srg = (GraphSRG)srgEnum.nextElement();
        			inputSRGName = srg.getDisplayName();
        		}
        	}
        	// Needs selectSRGCombo already constructed, because it appends items straight into it
        	// without clearing.
        	makefilteredSRGList(secondary, inputSRGName);
        }

        viewSRG2 = new JButton(viewSRGButtonLabel);
        viewSRG2.addActionListener(this);
        viewSRG2.setEnabled(true);
       
        JPanel selectSRGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0)) ;
        selectSRGPanel.add(selectSRGCombo) ;
        selectSRGPanel.add(viewSRG2) ;
        
        // Grouping makes create-new and use-existing mutually exclusive; neither is selected until
        // the restore code below chooses one.
        srgButtonGroup = new ButtonGroup();
        srgButtonGroup.add(createNewSRGRadio);
        srgButtonGroup.add(useExistingSRGRadio);

        /*
         * setup the Provisioning Profile panel
         */
        chooseProvProfileDesc = new JTextArea(chooseProvProfLabel) ;
		chooseProvProfileDesc.setEditable(false);
		chooseProvProfileDesc.setLineWrap(true);
        chooseProvProfileDesc.setWrapStyleWord(true);
        chooseProvProfileDesc.setBackground((Color)UIManager.get("Label.background")) ;
        chooseProvProfileDesc.setForeground((Color)UIManager.get("Label.foreground")) ;
        chooseProvProfileDesc.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        chooseProvProfileDesc.setBorder(null);
        chooseProvProfileDesc.setColumns(65) ;
		chooseProvProfileDesc.setRequestFocusEnabled(false) ;
		chooseProvProfileDesc.setFocusable(false) ;

        GridBagPanel provDescPanel = new GridBagPanel() ;
		provDescPanel.newRow() ;
		provDescPanel.add(chooseProvProfileDesc, 0, 1, 2, new Insets(0, 0, 0, 0)) ;
		provDescPanel.newRow() ;
        
        // A null or empty effective profile name falls back to the none label, so the
        // source-profile text always names something.
        String ppDispName = planWizard.getEffectiveProvisioningProfileName();
		if (ppDispName != null && !ppDispName.equals("")) {
    		provProfileName = ppDispName;
		}
		else	{
			provProfileName = noneLabel;
		}

		// the label has the profile name embedded within it
		String useSourceProvProfRadioLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_SAME_PP_AS_SRG_LABEL", provProfileName);

        // Provide a set of components that will serve as one for radio selection - radio is blank,
        // text area is wrappable.
        useSourceProvProfileRadio = new JRadioButton();
        // The radio carries no text; the wrapping text area beside it holds the long label, and
        // GuiUtil.setAccessible below passes that text to the radio.
        useSourceProvProfileRadio.setText("");
        useSourceProvProfileRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        useSourceProvProfileRadio.addFocusListener(this);
        // the focus highlight of the radio is shown on the text area
        useSourceProvProfileTextArea = new JTextArea(useSourceProvProfRadioLabel);
        useSourceProvProfileTextArea.setOpaque(false);
        useSourceProvProfileTextArea.setBorder(PlannerWizard.noFocusBorder);
        useSourceProvProfileTextArea.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        useSourceProvProfileTextArea.setEditable(false);
		useSourceProvProfileTextArea.setLineWrap(true);
		useSourceProvProfileTextArea.setWrapStyleWord(GuiUtil.wrapAtWords());
        useSourceProvProfileTextArea.setBackground(this.getBackground()) ;
        useSourceProvProfileTextArea.setRequestFocusEnabled(false) ;
        useSourceProvProfileTextArea.setFocusable(false) ;
        
        // make the radio associate with text area
        GuiUtil.setAccessible(useSourceProvProfileRadio, useSourceProvProfileTextArea.getText(), useSourceProvProfileTextArea.getText());
        
        useSourceProvProfileTextArea.setColumns(65);
        
        GridBagPanel sourcePPTextPanel = new GridBagPanel();
        sourcePPTextPanel.add(useSourceProvProfileRadio, 1, 1 ,0, new Insets(0, 0, 0, 0)) ;
        sourcePPTextPanel.add(useSourceProvProfileTextArea, 0, 1 ,0, new Insets(3, 0, 0, 0)) ;
		sourcePPTextPanel.createStretchBox();
		sourcePPTextPanel.newRow();
        
        useExistingProvProfileRadio = new JRadioButton(useExistingProvProfRadioLabel);
        useExistingProvProfileRadio.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        GuiUtil.setAccessible(useExistingProvProfileRadio, useExistingProvProfileRadio.getText(), useExistingProvProfileRadio.getText());
        
        selectProvProfileLabel = new JLabel(selectProvProfString);
        selectProvProfileLabel.setBackground((Color)UIManager.get("Label.background")) ;
        selectProvProfileLabel.setForeground((Color)UIManager.get("Label.foreground")) ;
        selectProvProfileLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN)) ;
        
        provProfCombo = new JComboBox();
		String noneStr = new String(srgNoneStr);
		provProfCombo.addItem(noneStr);
        // Profiles follow the none entry in the map's iteration order, which a HashMap does not
        // fix, and appear under their translated names where ProfileCreationMethodPage has one;
        // the restore below matches saved profiles against these displayed names.
        ppHM = planWizard.getProvProfilesHM();
        Set set = ppHM.entrySet();
        Iterator iter = set.iterator();
        while(iter.hasNext()) {
           Map.Entry me = (Map.Entry)iter.next();
           ProvisioningProfileData ppd = (ProvisioningProfileData)me.getValue();
           // show the translated name where one is available
           String profileName = ProfileCreationMethodPage.getTranslationIfAvailable(ppd.getName());
           provProfCombo.addItem(profileName);
        }

        provPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5)) ;
        provPanel.add(provProfCombo) ;
        
        profButtonGroup = new ButtonGroup();
        profButtonGroup.add(useSourceProvProfileRadio);
        profButtonGroup.add(useExistingProvProfileRadio);
        
        // fill in the SRG panel
        GridBagPanel bigPanel = new GridBagPanel();
        // bigPanel stacks the SRG choice rows and then the profile rows, smallPanel holds the
        // candidate row, and mainPanel puts smallPanel in its first row with the location image
        // and bigPanel together in the next.
        bigPanel.add(descPanel, 0, 1, 2, new Insets(15, 13, 5, 5));
        bigPanel.newRow();
        bigPanel.add(createNewSRGRadio, 0, 1, 2, new Insets(5, 15, 0, 0));
        bigPanel.newRow();
        bigPanel.add(srgNamePanel, 0, 1, 2, new Insets(5, 35, 5, 0));
        bigPanel.newRow();
        bigPanel.add(useExistingSRGRadio, 0, 1, 2, new Insets(5, 15, 0, 0));
        bigPanel.newRow();
        bigPanel.add(selectSRGPanel, 0, 1, 2, new Insets(5, 35, 0, 0));
        bigPanel.newRow();
        
        bigPanel.add(provDescPanel, 0, 1, 2, new Insets(20, 13, 5, 0));
        bigPanel.newRow();
        bigPanel.add(sourcePPTextPanel, 0, 1, 2, new Insets(5, 15, 0, 0)) ;
        bigPanel.newRow();
        bigPanel.add(useExistingProvProfileRadio, 0, 1, 2, new Insets(5, 15, 0, 0));
        bigPanel.newRow();
        bigPanel.add(provPanel, 0, 1, 2, new Insets(5, 35, 0, 0));
        bigPanel.newRow();
        
        // fill in the SRG choices panel
        GridBagPanel smallPanel = new GridBagPanel();
        smallPanel.add(candidateSRGDesc, 0, 1, 2, new Insets(15, 13, 5, 5));
        smallPanel.newRow() ;
        smallPanel.add(candidateSRGPanel, 0, 1, 2, new Insets(5, 35, 0, 0));
        smallPanel.newRow();

        iconLabel = new JLabel("");
        ImageIcon ii = null;
        // The session type from rsInput selects the image; a type with no image gives null, and
        // the label then shows no picture.
        int typeId = rsInput.getSessionType();
        if (secondary)  {
            ii = getSecondaryLocationImage(typeId);
        }
        else {
            ii = getTertiaryLocationImage(typeId);
        }
                
        iconLabel.setIcon(ii);
        iconLabel.setVisible(true);

        // Do the outer layout 
        mainPanel.add(smallPanel, 0, 0, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
        mainPanel.newRow();
        mainPanel.add(iconLabel, 1, 0, 1, 1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(15, 13, 5, 5));
        mainPanel.add(bigPanel, 1, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
        mainPanel.newRow();

        /*
         * Add listeners
         */
        createNewSRGRadio.addItemListener(this);
        // Listeners are attached only now, so the setSelected and setSelectedIndex calls in the
        // restore steps below fire itemStateChanged and bring the dependent controls into line.
        useExistingSRGRadio.addItemListener(this);

        useSourceProvProfileRadio.addItemListener(this);
        useExistingProvProfileRadio.addItemListener(this);
        
        candidateSRGCombo.addItemListener(this);
        selectSRGCombo.addItemListener(this);
        
        /*
         * Restore saved values
         */
		Integer provProfileID;
        // The saved profile ID for this location decides both the combo entry and which profile
        // radio is selected.
        if (secondary) {
        	provProfileID = rsInput.getSecondaryProvisioningProfileID();
        }
        else {
        	provProfileID = rsInput.getTertiaryProvisioningProfileID();
        }
        
        // The ID is turned back into a name and compared with the displayed items after trimming;
        // if nothing matches, the combo keeps the none entry, which a JComboBox selects when its
        // first item is added.
        if (provProfileID != null)    {
            String name = planWizard.getPPNameFromID(provProfileID);
            if (name != null) {
                for (int i=0; i<provProfCombo.getItemCount(); i++) {
    			    String itm = (String)provProfCombo.getItemAt(i);
    			    if (itm.equals(name.trim()))   {
    			        provProfCombo.setSelectedIndex(i);
    			        break;
    			    }
                }
            }
        }
        
        // select proper PP radio
        if (secondary) {
        	// A null ID selects the source radio and any saved ID the use-existing radio; the
        	// selection fires itemStateChanged, which disables or enables the profile combo to
        	// match.
        	if (provProfileID == null) {
        		useSourceProvProfileRadio.setSelected(true);
        	}
        	else {
        		useExistingProvProfileRadio.setSelected(true);
        	}
        }
        else {
        	if (provProfileID == null) {
        		useSourceProvProfileRadio.setSelected(true);
        	}
        	else {
        		useExistingProvProfileRadio.setSelected(true);
        	}
        }
        
        // set up the candidate SRGs
        Integer savedCandSRGID = null;
        // The saved candidate ID is matched by asking planWizard.getSRGIDForName for the ID of
        // each combo name in turn.
        if (secondary)
            savedCandSRGID = rsInput.getSecondaryCandidateSRGID() ;
        else
        	savedCandSRGID = rsInput.getTertiaryCandidateSRGID() ;
        
        if (savedCandSRGID != null)    {
        	boolean found = false;
        	// Starts at 1 to skip the none entry and ends at srgData.length, the index of the last
        	// SRG. Example: SRGs A, B, C and a saved ID equal to B's give items none, A, B, C;
        	// index 1 is A with no match, index 2 is B and is selected.
        	int foundIndex = 1;
        	while (!found && foundIndex <= srgData.length) {
        		String srg = (String)candidateSRGCombo.getItemAt(foundIndex);
        		int srgID = planWizard.getSRGIDForName(srg);
        		if (savedCandSRGID.intValue() == srgID) {
        				candidateSRGCombo.setSelectedIndex(foundIndex);
        				found = true;
        				break;
        		}
        		foundIndex++;
        	}
        	// Falling back to none also disables the View button, since there is no SRG to show.
        	if (!found) {
        		// the saved SRG is no longer available
        		candidateSRGCombo.setSelectedIndex(0);
        		viewSRG1.setEnabled(false);
        	}
        } else {
    		// no candidate SRG, so nothing to view
        	candidateSRGCombo.setSelectedIndex(0);
        	viewSRG1.setEnabled(false);
        }
        
        // set up the secondary SRGs
        Integer savedSRGID = null;
        String savedSRGName = null;
	    if (secondary) {
	        savedSRGID = rsInput.getSecondarySRGID() ;
	        savedSRGName = rsInput.getSecondarySRGName() ;
	    }
	    else {
	        savedSRGID = rsInput.getTertiarySRGID() ;
	        savedSRGName = rsInput.getTertiarySRGName() ;
	    }

	    // Counts SRG nodes in the planner input model; only the count is used.
	    SelectionGraphModel selModel = invoker.plannerInputs;
	    GraphSRG graphSRG = new GraphSRG();
	    GraphModel gModel = selModel.plannerInputModel;
	    // count the input SRGs
	    int srgCount = 0;
	    Enumeration srgEnumeration = gModel.enumerate(GraphSRG.TYPE);
	    while(srgEnumeration.hasMoreElements())  {
	        graphSRG = (GraphSRG)srgEnumeration.nextElement();
	        srgCount++;
	    }
	    // Example: one input SRG enables the radios, name field, existing combo and its View
	    // button and re-derives the profile panel; zero or two disable all of them, every profile
	    // control included, so setWizardFlags later writes a null SRG name, ID and profile ID.
	    if (srgCount == 1)    {
	        enableSRGRadioPanel(true);
	    }
	    else    {
	        // the create/use existing SRG choices are only offered for exactly one input SRG
	        enableSRGRadioPanel(false);
	    }
	    
	    // Restores the SRG radios only when both are enabled. Both saved values null selects
	    // create-new with an empty name; exactly one set selects create-new and puts the saved
	    // name in the field; both set selects use-existing and picks the saved name if the
	    // filtered combo still lists it, otherwise the combo keeps its first item.
	    if (!createNewSRGRadio.isEnabled() || !useExistingSRGRadio.isEnabled())    {
	        // no user choice in SRG radios
	    }
	    else if (savedSRGID == null && savedSRGName == null)    {
	    	createNewSRGRadio.setSelected(true);
	    }
	    else if ((savedSRGName != null && savedSRGID == null) || (savedSRGName == null && savedSRGID != null))    {
	        // set to create new with saved name
	        createNewSRGRadio.setSelected(true);
	        srgEdit.setText(savedSRGName);
	    }
	    else if (savedSRGName != null && savedSRGID != null) {
	    	// set to use existing and set combo correctly
	    	useExistingSRGRadio.setSelected(true);
	    	// Matching is by exact name and only among the entries that survived
	    	// makefilteredSRGList.
	    	for (int i=0; i<selectSRGCombo.getItemCount(); i++)    {
	    		String itm = (String)selectSRGCombo.getItemAt(i);
	    		if (savedSRGName.equals(itm))   {
	    			selectSRGCombo.setSelectedIndex(i);
	    			break;
	    		}
	    	}
	    }
	    
        // With an empty filtered list there is nothing to reuse, so the use-existing radio and its
        // combo are disabled; setWizardFlags only acts on an enabled radio.
        if (selectSRGCombo.getItemCount() == 0) {
        	useExistingSRGRadio.setSelected(false);
        	useExistingSRGRadio.setEnabled(false);
        	selectSRGCombo.setEnabled(false);
        }
        
        /*
         * Add panel to page 
         */
        pane.add(mainPanel);

        /*
         * Finish is unavailable on this page.
         */
        this.getFinishButton().setEnabled(false);

    }

    /**
     * Appends to selectSRGCombo every wizard SRG that is not the input SRG and is not named as the
     * primary, secondary or tertiary SRG of any returned replication session; on the tertiary page
     * the SRG already chosen for the secondary location is left out too. It requires srgData to be
     * non-null.
     */
    void makefilteredSRGList(boolean secondary, String inputSRGName) {
    	ResiliencySessionDetails[] sessionDetails = null;
    	// A null result from the server request leaves the three role lists empty, so only the
    	// input-SRG and secondary-SRG exclusions apply.
    	sessionDetails = getReplicationSessions();
    	String secSRG = null;
    	// The secondary SRG name comes from the invoker's storage inputs, which setWizardFlags
    	// updates when the secondary page is left.
    	if (!secondary) {
    		// this is Tertiary
    		secSRG = invoker.storage.resiliencyPlannerInput.getSecondarySRGName();
    	}
    	
    	/*
    	 * get lists of the SRG names depending on the session roles across all sessions
    	 */
    	ArrayList primNamesList = new ArrayList();
    	ArrayList secNamesList = new ArrayList();
    	ArrayList terNamesList = new ArrayList();
    	if (sessionDetails != null) {
    		for (int i=0; i<sessionDetails.length; i++)    {
    			primNamesList.add(sessionDetails[i].getPrimarySRGName());
    			secNamesList.add(sessionDetails[i].getSecondarySRGName());
    			terNamesList.add(sessionDetails[i].getTertiarySRGName());
    		}
    	}

    	/*
    	 * Go through each SRG and check to see if it's in the various session lists.
    	 */
    	for (int i=0; i<srgData.length; i++)   {
    		// Example: SRGs A, B, C, D, input SRG A, one session using B as primary and C as
    		// tertiary, and D already chosen as secondary: the tertiary page adds none of them and
    		// its combo stays empty, while the secondary page adds D alone.
    		String srgName = srgData[i].getName();
    		if (inputSRGName.equals(srgName))    {
    			// exclude the source SRG
    		}
    		else if (primNamesList != null && primNamesList.contains(srgName))    {
    			// exclude any SRG already used as primary
    		}
    		else if (secNamesList != null && secNamesList.contains(srgName))    {
    			// exclude any SRG already used as secondary
    		}
    		else if (terNamesList != null && terNamesList.contains(srgName))    {
    			// exclude any SRG already used as tertiary
    		}
    		else if (!secondary && secSRG != null && secSRG.equals(srgName)) {
    			// exclude the tertiary session from using secondary
    		}
    		else    {
    			// if not, add it to the SRG list
    			selectSRGCombo.addItem(srgName);
    		}
    	}

    }

    /**
     * Sends one request with fixed type and request codes and MUST_COMPLETE set through
     * GuiClient.doSynchronousRequest; a response status below 4 counts as success and returns the
     * session array from the response data, any other status returns null.
     */
    private ResiliencySessionDetails[] getReplicationSessions()    {
        ResiliencyPlannerRequestData data = new ResiliencyPlannerRequestData();
        data.type = 18;
        Request request = GuiRequest.newRequest((short) 129, data);
        request.flags = Request.MUST_COMPLETE;
        Response response = GuiClient.doSynchronousRequest(request);
        if (response.status < 4) {
            ResiliencyPlannerRequestData obj = (ResiliencyPlannerRequestData)response.responseData;
            return obj.sessionDetails;
        } else {
            return null;
        }
    }

    /**
     * Listen for the changes to the choices of the radio buttons, and act appropriately
     */
    public void itemStateChanged(ItemEvent e) {
        // Dispatches on the event source; for combos it reads the current selection rather than
        // the event's item, so the deselect and select events a combo change fires lead to the
        // same result.
        Object source = e.getSource();
        
        // The View button follows the candidate combo: disabled on the none entry and enabled for
        // any other value, a null selection included.
        if (source == candidateSRGCombo)    {
            // this affects the view SRG buttons
            String srg = (String)candidateSRGCombo.getSelectedItem();
            if (srg != null && srgNoneStr.equals(srg))    {
                viewSRG1.setEnabled(false);
            }
            else    {
                viewSRG1.setEnabled(true);
            }
        }
        else if (source == selectSRGCombo)    {
            // An existing SRG that already names a provisioning profile disables the profile
            // controls, otherwise they are enabled; a name not found in srgData, or no selection,
            // gives null, which srgHasProvProfile counts as having a profile.
            String srg = (String)selectSRGCombo.getSelectedItem();
            SRGData selSRG = getSRGDataFromName(srg);
            boolean hasPP = srgHasProvProfile(selSRG);
            if (hasPP)
            {
                enableProfilePanel(false);
            } 
            else  
            {
                enableProfilePanel(true);
            }
            
        } else if (source == createNewSRGRadio) {
            // Create-new enables only the name field and disables the existing-SRG combo, its
            // label and its View button.
            srgNameLabel.setEnabled(true);
            srgEdit.setEnabled(true);
            selectSRGLabel.setEnabled(false);
            selectSRGCombo.setEnabled(false);
            viewSRG2.setEnabled(false);

            // a new SRG has no provisioning profile yet, so the PP choices are available
            enableProfilePanel(true);
        } else if (source == useExistingSRGRadio) {
        	// Use-existing applies the same profile rule as a change in selectSRGCombo, for the
        	// SRG the combo currently shows.
        	selectSRGLabel.setEnabled(true);
        	selectSRGCombo.setEnabled(true);
        	viewSRG2.setEnabled(true);
        	srgNameLabel.setEnabled(false);
        	srgEdit.setEnabled(false);
        	
            String srg = (String)selectSRGCombo.getSelectedItem();
            SRGData selSRG = getSRGDataFromName(srg);
            boolean hasPP = srgHasProvProfile(selSRG);
            if (hasPP)
            {
                enableProfilePanel(false);
            }
            else  
            {
                enableProfilePanel(true);
            }
            
        } else if (source == useSourceProvProfileRadio) {
        		// These two branches only toggle the profile combo and its label;
        		// enableProfilePanel applies the same rule when it switches the panel back on.
        		selectProvProfileLabel.setEnabled(false);
        		provProfCombo.setEnabled(false);
        } else if (source == useExistingProvProfileRadio) {
        		selectProvProfileLabel.setEnabled(true);
        		provProfCombo.setEnabled(true);
        } 
        
    }
    
    /**
     * Either View button builds a model ID of the form srg:<id> from the ID the wizard maps the
     * combo name to, so an SRG whose ID is 42 gives srg:42; the viewer opens on that SRG with a
     * new PlannerTopologyTunneling.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == viewSRG1 || e.getSource() == viewSRG2) {
            String nameColonID = "";
            if (e.getSource() == viewSRG1) {
                String srg = (String)candidateSRGCombo.getSelectedItem();
                int selID = planWizard.getSRGIDForName(srg); 
                nameColonID = new String("srg:" + selID);
            } else if (e.getSource() == viewSRG2) {
                String srg = (String)selectSRGCombo.getSelectedItem();
                int selID = planWizard.getSRGIDForName(srg); 
                nameColonID = new String("srg:" + selID);
            }
            
            // create hierarchy and set up view extent
            GraphSRG srg = new GraphSRG(nameColonID);
            // The GraphSRG built from the srg:<id> string becomes the ID of a GraphModelSRGL2, and
            // the viewer is opened on that model's ID.
            GraphModelSRGL2 srgL2 = new GraphModelSRGL2(new GraphModelSRGL2.ID(srg));
            PlannerTopologyTunneling tunneling;
            tunneling = new PlannerTopologyTunneling();
            topoViewPanel = new SRGTopoViewer(null, tunneling, (short) 165, srgL2.getModelID());   

            // Put it in modal dialog
            String dialogTitle = topoViewTitle;
            // Modal and owned by the wizard dialog, so setVisible below does not return until the
            // dialog is disposed.
            topoViewDialog = new JDialog(planWizard.getWizardDialog(), dialogTitle, true);
            topoViewDialog.getContentPane().add(topoViewPanel) ;
            topoViewDialog.setResizable(true) ;
            topoViewDialog.pack() ;
            GuiUtil.centerDialog(topoViewDialog);
            // Closing from the window frame is handled by the listener, which disposes the dialog
            // and so ends the modal wait.
            topoViewDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE) ;
            topoViewDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent event) {
                	topoViewDialog.dispose() ;
                }
            });
            topoViewDialog.setVisible(true) ;
            // Runs only after the modal dialog has closed, releasing the tunneling object created
            // for this viewer.
            if (tunneling != null) {
                tunneling.goingAway();
                tunneling = null;
            }
            
        }
    }

    /**
     * Sets every profile control to the flag, then, when enabling, narrows it: the combo and its
     * label stay enabled only while the source radio is not selected. Disabling turns everything
     * off whatever the selection.
     */
    public void enableProfilePanel(boolean enable)    {
        chooseProvProfileDesc.setEnabled(enable);
        useSourceProvProfileRadio.setEnabled(enable);
        useExistingProvProfileRadio.setEnabled(enable);
        selectProvProfileLabel.setEnabled(enable);
        provProfCombo.setEnabled(enable);
        useSourceProvProfileTextArea.setEnabled(enable) ;
        if (enable) {
            if (useSourceProvProfileRadio.isSelected()) {
            	selectProvProfileLabel.setEnabled(false);
            	provProfCombo.setEnabled(false);
            }
            else    {
            	selectProvProfileLabel.setEnabled(true);
            	provProfCombo.setEnabled(true);
            }
        }
    }
    
    /**
     * Turns the whole SRG section on or off, enabling the name field and the existing combo
     * together whatever radio is selected, and the profile section with it, which
     * enableProfilePanel narrows when enabling.
     */
    public void enableSRGRadioPanel(boolean enable)    {
        srgDesc.setEnabled(enable);
    	createNewSRGRadio.setEnabled(enable);
    	useExistingSRGRadio.setEnabled(enable);
    	srgNameLabel.setEnabled(enable);
    	srgEdit.setEnabled(enable);
    	selectSRGLabel.setEnabled(enable);
    	selectSRGCombo.setEnabled(enable);
    	viewSRG2.setEnabled(enable);
    	
    	enableProfilePanel(enable);
    }

    /**
     * Scans the whole array and keeps the last match when names repeat. A null nameToMatch
     * matches no SRG and yields null.
     */
    public SRGData getSRGDataFromName(String nameToMatch)    {
        // Also returns null when the wizard supplied no SRGs.
        if (srgData == null || nameToMatch == null)
            return null;
        
        SRGData selSRG = null;
        for (int i=0; i<srgData.length; i++) {
            if (nameToMatch.equals(srgData[i].getName())) 
            {
                selSRG = srgData[i];
            }
        }
        return selSRG;
    }

    /**
     * Starts at true, so a null SRG counts as having a profile; only a non-null SRG whose
     * provisioningProfileName is null or empty gives false, while any non-empty name gives true.
     */
    private boolean srgHasProvProfile(SRGData selSRG)   {
        boolean hasPP = true;
        if (selSRG != null)    {
            String ppName = selSRG.provisioningProfileName;
            if (ppName == null || ppName.equals(""))
            {
                hasPP = false;
            }
        }
        return hasPP;
    }
 
    /**
     * Rebuilds the page contents from the given inputs.
     */
    public void updateMetaData( IntegratedPlannerInvoker invoker, ResiliencyPlannerInput rsInput)  {
        // Discards every component on the page together with the listeners attached to them and
        // rebuilds it from the new inputs; the header and labels set in the constructor are kept.
        Container pane = this.getContentPane();
        pane.removeAll();
        create(invoker, rsInput);
    }
    

    /**
     * Copy everything from the widgets, into suitable storage, with suitable range and error checks,
     * and return correct boolean value to indicate overall success (or rather not).
     */
    public boolean setWizardFlags()    {
        // Runs on both Next and Previous, so returning false stops the move either way. Steps run
        // in order: candidate SRG, SRG name and ID, provisioning profile, then hand-off to the
        // wizard; an error return stops early, and values already written to rsInput by earlier
        // steps remain there.
        boolean goOn = true;

        // set the candidate, if there is one, and send back to the planWizard via the rsInput
        String candidateSRG = (String)candidateSRGCombo.getSelectedItem();
        // A real candidate selection is stored as its ID from the wizard; the none entry, or no
        // selection, is an error only when the invoker carries a candidate SRG, otherwise the
        // stored candidate ID is cleared.
        if (candidateSRG != null && !srgNoneStr.equals(candidateSRG))   {
        	int candidateSRGID = planWizard.getSRGIDForName(candidateSRG);
        	if (secondary) {
        		rsInput.setSecondaryCandidateSRGID(new Integer(candidateSRGID));
            }
        	else {
        		rsInput.setTertiaryCandidateSRGID(new Integer(candidateSRGID));
            }
        }
        else {
        	// a candidate SRG is required when the invoker has one
        	if (invoker.candidateSRG != null) {
                goOn = false;
                String msg1 = GuiUtil.getString("PLAN_MSG_NO_CANDIDATE_SRG_NAME");
                String msg2 = GuiUtil.getString("PLAN_TITLE_ERROR");
                JOptionPane.showMessageDialog(this, msg1, msg2, JOptionPane.ERROR_MESSAGE );
                return goOn;
        	}
    	    if (secondary) {
    		    rsInput.setSecondaryCandidateSRGID(null);
    	    }
    	    else {
    		    rsInput.setTertiaryCandidateSRGID(null);
    	    }
        }
        
        // Only an enabled and selected radio counts, since a disabled radio can still be selected
        // from the restore step. A new SRG is stored by name with a null ID; an empty name shows
        // an error and returns false.
        if (createNewSRGRadio.isEnabled() && createNewSRGRadio.isSelected()) {
            String inputSRGName = srgEdit.getText() ;
            
            if (inputSRGName == null || inputSRGName.equals("")) {
                goOn = false;
                String msg1 = GuiUtil.getString("PLAN_MSG_NO_SRG_NAME");
                String msg2 = GuiUtil.getString("PLAN_TITLE_ERROR");
                JOptionPane.showMessageDialog(this, msg1, msg2, JOptionPane.ERROR_MESSAGE );
                return goOn;
            }
            
            if (secondary) {
                rsInput.setSecondarySRGName(inputSRGName);
            }
            else {
                rsInput.setTertiarySRGName(inputSRGName);
            }
            if (secondary) {
                rsInput.setSecondarySRGID(null);
            }
            else {
                rsInput.setTertiarySRGID(null);
            }
            
            
        } else if (useExistingSRGRadio.isEnabled() && useExistingSRGRadio.isSelected()) {
            // An existing SRG is stored by name and by the ID the wizard maps it to; with no
            // selection nothing is written and the earlier values stay.
            String existSRG = (String)selectSRGCombo.getSelectedItem();
            if (existSRG != null) {
                if (secondary) {
                    rsInput.setSecondarySRGName(existSRG);
                }
                else {
                    rsInput.setTertiarySRGName(existSRG);
                }
                int existSRGID = planWizard.getSRGIDForName(existSRG);
                if (secondary) {
                    rsInput.setSecondarySRGID(new Integer(existSRGID));
                }
                else {
                    rsInput.setTertiarySRGID(new Integer(existSRGID));
                }
            }
        } else if (!createNewSRGRadio.isEnabled() && !useExistingSRGRadio.isEnabled()){
            // no SRG choice was offered
            if (secondary) {
                // With both SRG radios disabled, as when the input model does not hold exactly one
                // SRG, the location's SRG name and ID are cleared.
                rsInput.setSecondarySRGName(null);
                rsInput.setSecondarySRGID(null);
            }
            else {
                rsInput.setTertiarySRGName(null);
                rsInput.setTertiarySRGID(null);
            }
        }
        
        // The source choice stores the ID of the profile returned by
        // planWizard.getProvisioningProfiles(); if that returns null the stored ID is left as it
        // was.
        if (useSourceProvProfileRadio.isEnabled() && useSourceProvProfileRadio.isSelected())   {
            // get the provisioning profile ID and send back to rsInput
            ProvisioningProfileData ppd = planWizard.getProvisioningProfiles();
            if (ppd != null) {
                int ppdID = ppd.getID();
                if (secondary) {
                    rsInput.setSecondaryProvisioningProfileID(new Integer(ppdID));
                }
                else {
                    rsInput.setTertiaryProvisioningProfileID(new Integer(ppdID));
                }
            }
        }
        else if (useExistingProvProfileRadio.isEnabled() && useExistingProvProfileRadio.isSelected())    {
            String provProfileName = (String)provProfCombo.getSelectedItem();
            // Choosing use-existing but leaving the none entry is accepted and clears the ID; a
            // named profile is turned back into its ID by the wizard.
            if(provProfileName == null || srgNoneStr.equals(provProfileName))    {
                // missing PP - no error message
                if (secondary) {
                    rsInput.setSecondaryProvisioningProfileID(null);
                }
                else {
                	rsInput.setTertiaryProvisioningProfileID(null);
                }
            } else {
            	// get the PP ID in sync with the wizard.
            	int ppID = planWizard.getPPIDFromName(provProfileName);
            	
                if (secondary) {
                    rsInput.setSecondaryProvisioningProfileID(new Integer(ppID));
                }
                else {
                    rsInput.setTertiaryProvisioningProfileID(new Integer(ppID));
                }
            }
        }
        else    {
            // Reached when the profile section is disabled, for example because the chosen
            // existing SRG already names a profile; the stored ID is cleared.
            if (secondary) {
                rsInput.setSecondaryProvisioningProfileID(null);
            }
            else {
            	rsInput.setTertiaryProvisioningProfileID(null);
            }
        }
        
        // The updated rsInput is attached to the invoker's storage inputs and both are handed to
        // the wizard; the tertiary page's makefilteredSRGList reads the secondary SRG name from
        // invoker.storage.
        StoragePlannerInputs stgInput = invoker.storage;
        stgInput.resiliencyPlannerInput = rsInput;
        planWizard.setInvoker(invoker);
        planWizard.setVolumeInputs(stgInput);
        return goOn;
    }
    
	/**
	 * Maps the session type number to an icon, with some types also depending on the wizard's
	 * volume-planning and isXIV flags. Example: type 7 with volume planning on and isXIV false
	 * gives iiGlobalMirrorSec, while with volume planning off it gives iiGlobalMirror_SVC_Sec
	 * whatever isXIV says. Types 3 and 5 share one icon, and types outside 1 to 11 give null.
	 */
	public ImageIcon getSecondaryLocationImage(int typeId) {
        boolean vol_planning = planWizard.isVolPlanning();
        boolean isXIV = planWizard.isXIV();
        ImageIcon ii = null;
 
        switch(typeId)   {
            case 1:
                ii = iiFlashCopySec;
                break;
            case 2:
                ii = iiVdiskMirrorSec;
                break;
            case 3:
                ii = iiMetroMirrorSec;
                break;
            case 4:
                ii = iiMetroMirrorPracticeSec;
                break;
            case 5:
                ii = iiMetroMirrorSec;
                break;
            case 6:
                ii = iiGlobalMirrorEitherDirPracticeSec;
                break;
            case 7:
                // isXIV only changes the result for type 7 with volume planning on.
                if (vol_planning) {
                    if (isXIV) {
                        ii = iiGlobalMirror_XIV_Sec;
                    } else {
                        ii = iiGlobalMirrorSec;
                    }
                } else {
                    ii = iiGlobalMirror_SVC_Sec;
                }
                break;
            case 8:
                if (vol_planning) {
                    ii = iiGlobalMirrorPracticeSec;
                }
                else {
                    ii = iiGlobalMirrorPractice_SVC_Sec;
                }
                break;
            case 9:
                if (vol_planning) {
                    ii = iiGlobalMirrorSec;
                }
                else {
                    ii = iiGlobalMirror_SVC_Sec;
                }
                break;
            case 10:
                ii = iiMetroGlobalMirrorPracticeSec;
                break;
            case 11:
                ii = iiMetroGlobalMirrorSec;
                break;
            default:
            	ii = null;
                break;
        }
        return ii;
	}
	
    
	/**
	 * Only types 10 and 11 have a tertiary image; any other type gives null, so the tertiary page
	 * then shows no picture.
	 */
	public ImageIcon getTertiaryLocationImage(int typeId) {
        planWizard.isVolPlanning();
        ImageIcon ii = null;
 
        switch(typeId)   {
            case 10:
                ii = iiMetroGlobalMirrorPracticeTer;
                break;
            case 11:
                ii = iiMetroGlobalMirrorTer;
                break;
            default:
                ii = null;
                break;
        }
        return ii;
	}
	
	
    /**
     * Invalidate and also make sure that it repaints (so nothing left behind from other page)
     */
    @Override
    public void invalidate() 
    {
        super.invalidate();
        repaint();
    }

    @Override
    public boolean nextBegin() 
    {
    	// Returns setWizardFlags' result, which is false when a required candidate SRG or new SRG
    	// name is missing.
    	return setWizardFlags() ;
    }

    @Override
    public boolean previousBegin() 
    {
    	// Validating and saving before Previous as well means the same checks apply when the user
    	// goes back.
    	return setWizardFlags();
    }
    
    
    // Focus handling - the focus of the blank radio button is shown as a border
    // on its text area.
    public void focusLost(FocusEvent e) 
    {
    	// Losing focus puts the no-focus border back on the text area that serves as the blank
    	// radio's label.
    	Component comp = e.getComponent() ;
    	
        if (comp == useSourceProvProfileRadio)
        {
            useSourceProvProfileTextArea.setBorder(PlannerWizard.noFocusBorder) ;
        } 
    }

    public void focusGained(FocusEvent e) 
    {
    	// The highlight border goes on the text area only while the radio itself reports focus,
    	// since the radio has no visible text to show a focus cue.
    	Component comp = e.getComponent() ;
    	
        if (comp == useSourceProvProfileRadio)
        {
        	// only set the border if the radio has focus
        	if (useSourceProvProfileRadio.hasFocus())
                useSourceProvProfileTextArea.setBorder(PlannerWizard.getTextBorder()) ;

        } 
    }

}

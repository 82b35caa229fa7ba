/*
 * Builds a wizard page where the user names a replication session, picks one session type from a
 * single-select list, and can narrow that list by copy technology, copy location and practice
 * volumes. create lays out the widgets, fetches the supported types from the server with a
 * synchronous request and fills the list. Each filter change reruns populateSessionTypes, which
 * either reuses that full array or asks the server for a filtered one. Picking a type sets the
 * icon beside the list and decides whether the synchronization-rate spin box is enabled. On next
 * or previous, setWizardFlags checks the name and copies the choices into the shared
 * ResiliencyPlannerInput and the wizard's location flags.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.storage.resiliency.data.SesTypes;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SpinBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.IdentityHashMap;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The page is the item listener of both combos and the practice check box, and the selection
 * listener of the type list, so itemStateChanged and valueChanged tell the sources apart by object
 * identity.
 */
public class PlannerResilSessionPropertiesStep extends TUIWizardPage implements ItemListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;
  /**
   * All label and option texts are resolved through GuiUtil.getString when the page object is
   * built, so later filter comparisons match these localized texts, not keys.
   */
  String tocString = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_TOC_LABEL");
  String headerTitle = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_HEADER_LABEL");
  String headerText = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_STEP_DESC");
	
  String sessionNameLabel = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_NAME_LABEL");
  String sessionTypeLabel = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_TYPE_LABEL");

  String copyTechString = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_FILTER_BY_COPY_TECH_LABEL");
  String copyLocationString = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_COPY_LOCATION_LABEL");
  String practiceVolLabel = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_PRACTICE_VOL_LABEL");
  String copySynchroRateLabel = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_COPY_SYNCHRO_LABEL");
  String percentString = new String("%");

  /* Session type names */
    String    pitFlashCopyStr            = GuiUtil.getString("PLAN_SESSION_TYPE_PIT_FLASH_COPY");
    String    vdiskMirrorStr             = GuiUtil.getString("PLAN_SESSION_TYPE_VDISK_MIRROR");
    String    synchMMFailoverStr         = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER");
    String    synchMMFailoverPracticeStr = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER_PRACTICE");
    String    synchMMSingleDirStr        = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_SINGLE_DIRECTION");
    String    asynchGMTwoSitePracticeStr = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_TWO_SITE");
    String    asynchGMFailoverStr        = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER");
    String    asynchGMFailoverPracticeStr = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER_PRACTICE");
    String    asynchGMSingleDirStr       = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_SINGLE_DIRECTION");
    String    threeSiteMGMPracticeStr    = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM_PRACTICE");
    String    threeSiteMGM             = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM");
    
   //------------------------------------
   // Filtering options
   //------------------------------------
   String noFilteringStr = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_NO_FILTERING_TEXT");
   String pitCopyStr = GuiUtil.getString("PLAN_COPY_TECH_PIT");
   String continuousCopyStr = GuiUtil.getString("PLAN_COPY_TECH_CONTINUOUS");
   String sameRegionStr = GuiUtil.getString("PLAN_COPY_LOC_SAME_REGION");
   String acrossRegionStr = GuiUtil.getString("PLAN_COPY_LOC_ACROSS_REGIONS");
   String sameAndAcrossStr = GuiUtil.getString("PLAN_COPY_LOC_SAME_AND_ACROSS");
   /**
    * Instance initializers run in textual order, so these arrays must stay declared after the
    * strings they hold; the combo indices follow this order, with no filtering at index 0.
    */
   private String [] copyTechnologies =  {noFilteringStr, pitCopyStr, continuousCopyStr};
   private String [] copyLocations = {sameRegionStr, acrossRegionStr, sameAndAcrossStr};
   
   //------------------------------------
   // Widgets
   //------------------------------------
   private ResiliencyPlannerInput rsInput = null;
   private JLabel nameLabel = null;
   private JTextField nameField = null;
   private JLabel typeLabel = null;
   private JList typeList = null;
   private DefaultListModel listModel;
   private SessListRenderer sessTypesRenderer = null;
   
   private JLabel copyTechLabel = null;
   private JComboBox copyTechCombo = null;
   private JLabel copyLocLabel = null;
   private JComboBox copyLocCombo = null;
   private JCheckBox practiceVolCheckBox = null;
   private JLabel synchroRateLabel = null;
   private SpinBox synchroRateSpinBox = null;
   private JLabel percentLabel = null;
   
   /**
    * Read from the wizard in create; it trims the location choices, the practice check box and the
    * listed types.
    */
   private boolean isXIV = false;
   /**
    * True only while a copy technology other than no filtering is chosen; populateSessionTypes
    * uses it to decide whether to ask the server for a filtered list.
    */
   private boolean filterOn = false;
   private boolean usePracticeVol = false;
   /**
    * These two hold the text currently chosen in each combo and start at index 0 of each, so a
    * fresh page matches the combos without firing events.
    */
   private String copyLocation = sameRegionStr;
   private String copyTechnology = noFilteringStr;
   /**
    * Overwritten only by a successful filter request, so a failed request leaves the previous
    * filtered result in place, or null, which gives an empty list.
    */
   private SesTypes [] filteredTypes = null;
   /**
    * Fetched again on every create and also handed to the wizard; null when the request fails.
    */
   private SesTypes [] allTypes = null;
   /**
    * Keyed by object identity rather than equals, so each session type object has its name
    * localized once, however many times it is listed.
    */
   private IdentityHashMap localizedTypes = new IdentityHashMap();
   private PlannerWizard planWizard = null;
   private JLabel iconLabel = null;
   
   	//----------------------------------
	// Planner images
	//----------------------------------
    ImageIcon iiFlashCopy =
    	 new ImageIcon
    	   (PlannerWizard.class.getResource("images/FlashCopy.gif"));
    ImageIcon iiVdiskMirror =
   	 	 new ImageIcon
   	   	   (PlannerWizard.class.getResource("images/FlashCopy.gif"));
    ImageIcon iiGlobalMirror =
      	 new ImageIcon
    	   (PlannerWizard.class.getResource("images/GlobalMirror.gif"));
    ImageIcon iiGlobalMirror_XIV =
  	 	 new ImageIcon
  		   (PlannerWizard.class.getResource("images/globalmirror_XIV.gif"));
    ImageIcon iiGlobalMirror_SVC =
   	 	 new ImageIcon
   		   (PlannerWizard.class.getResource("images/GlobalMirror_SVC.gif"));
    ImageIcon iiGlobalMirrorEitherDirPractice =
      	 new ImageIcon
    	   (PlannerWizard.class.getResource("images/GlobalMirrorEitherDirectionWithPractice.gif"));
    ImageIcon iiGlobalMirrorPractice =
     	 new ImageIcon
   		   (PlannerWizard.class.getResource("images/GlobalMirrorWithPractice.gif"));
    ImageIcon iiGlobalMirrorPractice_SVC =
     	 new ImageIcon
   		   (PlannerWizard.class.getResource("images/GlobalMirrorWithPractice_SVC.gif"));
    ImageIcon iiMetroMirror = new ImageIcon
	  (PlannerWizard.class.getResource("images/MetroMirror.gif"));
    ImageIcon iiMetroMirrorPractice =
     	 new ImageIcon
	  	 	(PlannerWizard.class.getResource("images/MetroMirrorWithPractice.gif"));
    ImageIcon iiMetroGlobalMirror = new ImageIcon
	  (PlannerWizard.class.getResource("images/mgm.gif"));
    ImageIcon iiMetroGlobalMirrorPractice = new ImageIcon
	  (PlannerWizard.class.getResource("images/mgm_practice.gif"));
    ImageIcon iiSnapshot = new ImageIcon
    		(PlannerWizard.class.getResource("images/SnapshotCopy.gif"));
    
	/**
	 * The content is not built here; create must be called with the wizard already set, because it
	 * reads isXIV, isVolPlanning and the invoker from it.
	 */
	public PlannerResilSessionPropertiesStep( int buttonFlags,
                                       PlannerWizard wiz ) {
		super( buttonFlags );
		setHeaderAndToc( headerTitle, headerText, tocString );
		planWizard = wiz;
		this.setName(this.getClass().getName());
		//---------------------------------------------------------------------
		// setup the wizard's help page. ID should match help id in the help
		// plug-in.
		//---------------------------------------------------------------------
		setUpHelp("fqz0_r_create_san_plan_specify_properties");
	}
	
	/**
	 * Builds the whole page and restores the name, sync rate and session type saved in rsInput; a
	 * null rsInput gives an empty name and default filters.
	 */
	public void create( ResiliencyPlannerInput rsInput ) {
		Container pane = getContentPane();
		pane.setLayout( new BoxLayout( pane, BoxLayout.Y_AXIS ) );
		this.rsInput = rsInput;
		
		GridBagPanel mainPanel = new GridBagPanel();
		mainPanel.setDefaultAnchor( 21 );
		mainPanel.setAlignmentX( LEFT_ALIGNMENT );
		
		//----------------------------------
		// Session name label
		//----------------------------------
		nameLabel = new JLabel( sessionNameLabel );
		
		//----------------------------------
		// Session name textfield
		//----------------------------------
        nameField =
              TTextField.newTTextField( "",
                                20,
                                50,
                                false );
        nameField.setColumns( 20 );
        
        //----------------------------------
        // Set the dimension of the field
        //----------------------------------
        Dimension d = nameField.getPreferredSize();
        // Bounds the field between 200 and 300 pixels wide at its natural height, so the layout
        // neither crushes nor stretches it.
        nameField.setMinimumSize( new Dimension( 200, d.height ) );
        nameField.setMaximumSize( new Dimension( 300, d.height ) );
        
        // A null saved name is shown as an empty field, which setWizardFlags later rejects.
        if (rsInput != null) {
        	String savedName = rsInput.getSessionName( );
        	if (savedName == null ) {
        		nameField.setText("");
        	} else {
        		nameField.setText(savedName);
        	}
        } else {
        	nameField.setText(""); // default
        }
        
        //---------------------------------------
        // Panel for name and name field
        //---------------------------------------
        GridBagPanel namePanel = new GridBagPanel();
        namePanel.setAlignmentX( LEFT_ALIGNMENT );
        namePanel.setDefaultAnchor( 21 );
        
        namePanel.add( nameLabel, 21, 0, new Insets( 20, 13, 10, 5 ) );
        namePanel.add( nameField, 21, 0, new Insets( 20, 13, 10, 5 ) );
        namePanel.newRow();
        
	    mainPanel.add( namePanel, 0, 1, 0, new Insets( 0, 0, 0, 5 ) );
	    mainPanel.newRow();
	    
	    //---------------------------------------
	    // Session type 
	    //---------------------------------------
	    
	    typeLabel = new JLabel( sessionTypeLabel );
	    
	    mainPanel.newRow();
	    mainPanel.add( typeLabel, 0, 1, 0, new Insets( 20, 13, 0, 0 ) );
	    mainPanel.newRow();
	    
		//---------------------------------------
		// Copy technology filter label and combo
		//---------------------------------------
	    copyTechLabel = new JLabel(copyTechString);
	    copyTechCombo = new JComboBox(copyTechnologies);
	    
	    copyTechLabel.setEnabled(true);
	    copyTechCombo.setEnabled(true);
	    
		//---------------------------------------
		// Copy technology filter panel
		//---------------------------------------
	    JPanel filterPanel1 = new JPanel( );
	    FlowLayout flowLayout = new FlowLayout( );
	    filterPanel1.setLayout(flowLayout);
	    filterPanel1.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
	    filterPanel1.add(copyTechLabel);
	    filterPanel1.add(copyTechCombo);
	    
	    mainPanel.add( filterPanel1, 1, 1, 0, new Insets( 10, 20, 0, 0 ) );
	    mainPanel.newRow();   
	    
		//---------------------------------------
		// Copy location filter label and combo
		//---------------------------------------
	    copyLocLabel = new JLabel(copyLocationString);
	    copyLocCombo = new JComboBox(this.copyLocations);
	    
	    // On XIV the location combo keeps only its first two entries, so its indices match
	    // copyLocations only for those two.
	    isXIV = planWizard.isXIV( );
	    if ( isXIV) {
	      copyLocCombo.removeItem(sameAndAcrossStr );
	    }
	    
	    // The location filter starts disabled; itemStateChanged enables it only when continuous
	    // copy is chosen.
	    copyLocLabel.setEnabled(false);
	    copyLocCombo.setEnabled(false);
	    
		//---------------------------------------
		// Practice volume check box
		//---------------------------------------
	    practiceVolCheckBox = new JCheckBox(practiceVolLabel);
	    // Starts disabled because usePracticeVol starts false; setDefaultValues sets its final
	    // state after the list is filled.
	    practiceVolCheckBox.setEnabled(usePracticeVol);
	    
	    if (isXIV ) {
	    	practiceVolCheckBox.setSelected(false);
	    	practiceVolCheckBox.setEnabled(false);
	    }
	    
	    GridBagPanel filterPanel2 = new GridBagPanel( );
	    filterPanel2.add( copyLocLabel, 
                  0, 
                  0,
                  1, 
                  1 , 
                  21, 
                  0,
                  new Insets( 0,0,0,0 ) );	    
	    filterPanel2.add( copyLocCombo, 
                  0, 
                  1,
                  1, 
                  1 , 
                  21, 
                  0,
                  new Insets( 0,5,0,0 ) );	 
	    filterPanel2.newRow();
	    
	    filterPanel2.add( practiceVolCheckBox, 
	            1, 
	            1,
	            1, 
	            1 , 
	            21, 
	            0,
	            new Insets( 0,1,0,0 ) );
		filterPanel2.newRow();
	    
	    mainPanel.add( filterPanel2, 1, 1, 0, new Insets( 0,25,0,0 ) );
	    mainPanel.newRow();
	    
		//---------------------------------------
		// Synchronization rate of change
		//---------------------------------------
	    synchroRateLabel = new JLabel( copySynchroRateLabel );
	    synchroRateSpinBox = new SpinBox( 50, 0, 100);
	    // A saved rate replaces the initial value, whether or not the spin box ends up enabled for
	    // the chosen type.
	    if (rsInput != null) {
	    	Short savedRate = rsInput.getSyncRate();
	    	if ( savedRate != null ) {
	    		synchroRateSpinBox.setValue(savedRate.intValue());
	    	} 
	    }
	    
	    percentLabel = new JLabel(percentString);
	    
	    GridBagPanel synchroPanel = new GridBagPanel( );
	    synchroPanel.setAlignmentX( LEFT_ALIGNMENT );
	    synchroPanel.setDefaultAnchor( 21 );
	    
	    synchroPanel.add( synchroRateLabel, 21, 0, new Insets( 5, 25, 10, 5 ) );
	    synchroPanel.add( synchroRateSpinBox, 21, 0, new Insets( 5, 5, 10, 5 ) );
	    synchroPanel.add( percentLabel, 17, 2, new Insets( 5, 5, 10, 5 ) );
	    
	    synchroPanel.newRow();
	    
		//---------------------------------------
	    // Session types list (single-select)
	    //---------------------------------------
	    listModel = new DefaultListModel();
	    typeList = new JList(listModel);
	    sessTypesRenderer = new SessListRenderer();
	    typeList.setCellRenderer(sessTypesRenderer);
	    // Single selection matters because setWizardFlags reads just one value through
	    // getSelectedValue.
	    typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	         // listSelectionMode: SINGLE_SELECTION, SINGLE_INTERVAL_SELECTION
	         // or MULTIPLE_INTERVAL_SELECTION
	    JScrollPane scrollpane = new JScrollPane(typeList);
	    scrollpane.setMinimumSize(new Dimension(250, 100));
	    scrollpane.setPreferredSize(new Dimension(450, 160));
	    scrollpane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
	    scrollpane.revalidate();
            
        iconLabel = new JLabel("");
       	iconLabel.setVisible(true);
        
       	GridBagPanel typePanel = new GridBagPanel();
        typePanel.add( scrollpane, 1, 1, 0, new Insets( 5, 25, 5, 10 ) );
	  	typePanel.newRow();
        typePanel.add( synchroPanel, 2, 1, 0, new Insets( 0, 0, 0, 0 ) );
        
        GridBagPanel iconPanel = new GridBagPanel();  
        
        iconPanel.add(typePanel, 1, 1, 0, new Insets( 0, 0, 0, 0 ) );
        iconPanel.add( iconLabel, 1, 1, 2, new Insets( 10, 5, 10, 5 ) );
        
        mainPanel.add(iconPanel, 1, 1, 2, new Insets( 0,0,0,0 ) );
	    mainPanel.newRow();   
	    
	  //----------------------------------
	  // Add listeners to the widgets
	  //----------------------------------
		   
	  copyTechCombo.addItemListener(this);
	  copyLocCombo.addItemListener(this);
	  practiceVolCheckBox.addItemListener(this);
	  typeList.addListSelectionListener(this);
	  
	  //----------------------------------
	  // and, populate the types
	  //----------------------------------
	  allTypes = getAllSessionTypes();
	  planWizard.setSessionTypes(allTypes);
	  populateSessionTypes();
	  // On a rebuild through updateMetaData the filter fields keep their last values, so
	  // re-selecting them in the combos can fire itemStateChanged and repopulate the list with
	  // that filter.
	  setDefaultValues();
	  
	  // Each row is scanned and every match selected, so with duplicate IDs the last one wins; no
	  // match leaves row 0, chosen by populateSessionTypes. The selection fires valueChanged,
	  // which restores the icon and the sync-rate state.
	  if (rsInput != null) {
		  Integer savedSessType = rsInput.getSessionType();
		  if (savedSessType != null) {
			  int typeId = savedSessType.intValue();
			  for (int i = 0; i<listModel.getSize(); i++ ) {
				  SesTypes sessType = (SesTypes) listModel.elementAt(i);
				  if (typeId == sessType.getReplicationSessionTypeID()) {
					  typeList.setSelectedIndex(i);
				  }
			  }
		  }
	  }
        pane.add(mainPanel);
        // This page never finishes the wizard, so the finish button stays off here.
        getFinishButton().setEnabled(false);
    }
			
	/**
	 * Sets the filter widgets from the current filter settings, resetting
	 * them when no session type has been saved yet.
	 */
	private void setDefaultValues( ) {
		Integer sessTypeInt = null;
		if (rsInput != null ) {
			sessTypeInt = rsInput.getSessionType( );
		}
		// With no saved type every filter setting falls back to its default; with a saved type,
		// current settings are kept unless either text is null.
		if ( sessTypeInt == null) {
			copyLocation = sameRegionStr;
			copyTechnology = noFilteringStr;
			usePracticeVol = false;
			filterOn = false;
		}
		if (sessTypeInt != null) {
			if (copyLocation == null || copyTechnology == null) {
				copyLocation = sameRegionStr;
				copyTechnology = noFilteringStr;
				usePracticeVol = false;
				filterOn = false;
			}
		}
		// Matching is by localized text; a text found in neither array leaves that combo's
		// selection unchanged.
		for (int i=0; i<copyTechnologies.length; i++) {
			if ( copyTechnologies[i].equals( copyTechnology ) )  {
				copyTechCombo.setSelectedIndex(i);
			}
		}
		for (int i=0; i<copyLocations.length; i++) {
			if ( copyLocations[i].equals( copyLocation ) )  {
				copyLocCombo.setSelectedIndex(i);
			}
		}
		practiceVolCheckBox.setSelected(usePracticeVol);
		// The practice box ends up enabled only for continuous copy off XIV; for example, with
		// point-in-time copy and usePracticeVol true it stays ticked but disabled.
		if ( isXIV ) {
			practiceVolCheckBox.setSelected(false);
		}
		
		if ( this.copyTechnology.equals(continuousCopyStr ) && !isXIV) {
			practiceVolCheckBox.setEnabled(true);
		} else {
			practiceVolCheckBox.setEnabled(false);
		}	
	}
	
	/**
	 * With the filter on, only the copy technology combo is usable; with it off, all filter
	 * widgets are disabled and the list is rebuilt from the full type array.
	 */
	public void applyFilterSettings( ) {
		if ( filterOn ) {
		  copyTechCombo.setEnabled( true );
		  copyTechLabel.setEnabled( true );
		  copyLocCombo.setEnabled(false);
		  copyLocLabel.setEnabled(false);
		  practiceVolCheckBox.setEnabled(false);
		} else {
		  copyTechCombo.setEnabled( false );
		  copyTechLabel.setEnabled( false );
		  copyLocCombo.setEnabled(false);
		  copyLocLabel.setEnabled(false);
		  practiceVolCheckBox.setEnabled(false);
		  populateSessionTypes( );
		}
	}
	
    /**
     * Each branch updates the filter fields, sets which widgets are enabled, then rebuilds the
     * list so it matches the new filter.
     */
    public void itemStateChanged(ItemEvent e) {
    	Object source = e.getItemSelectable();
    	
    	// This branch has no state-change check, so it runs for both the deselect and the select
    	// event of one change; getSelectedItem already returns the new item during both.
    	if (source == copyTechCombo) {
    	  copyTechnology = (String) copyTechCombo.getSelectedItem( );
    	  if (copyTechnology.equals( noFilteringStr)) {
    		  filterOn = false;
    		  copyLocCombo.setEnabled(false);
    		  practiceVolCheckBox.setEnabled(false);
    	  } else if (copyTechnology.equals(continuousCopyStr)) {
    		  filterOn = true;
    		  copyLocCombo.setEnabled(true);
    		  copyLocLabel.setEnabled(true);
    		  if (this.isXIV ) {
    			  this.practiceVolCheckBox.setSelected(false);
    			  practiceVolCheckBox.setEnabled(false);
    		  } else {
    			  practiceVolCheckBox.setEnabled(true);
    		  }
    	  } else {
    		  filterOn = true;
    		  copyLocCombo.setEnabled(false);
    		  copyLocLabel.setEnabled(false);
    		  practiceVolCheckBox.setEnabled(false);
    	  }
    	  populateSessionTypes( ); 
    	} else if (source == copyLocCombo) {
    	  // Acting only on SELECTED keeps one repopulation per location change.
    	  if (e.getStateChange() == ItemEvent.SELECTED) {
    	      copyLocation = (String) copyLocCombo.getSelectedItem();
    	      populateSessionTypes( );
    	  }
    	} else if ( source == practiceVolCheckBox) {
    	  // The checkbox fires on each toggle, and its current state is copied before the list is
    	  // rebuilt.
    	  usePracticeVol = practiceVolCheckBox.isSelected( );
   	      populateSessionTypes( );
    	}	
    }
    
// ListSelectionListener interface
	public void valueChanged(ListSelectionEvent e) {
        // This also fires while populateSessionTypes clears the list; getSelectedValue is then
        // null, so icon and spin box keep their state until a row is selected again.
        Object source = e.getSource();
        if ( source == typeList) {
          SesTypes sel = (SesTypes) typeList.getSelectedValue( );
          if (sel != null) {
            int typeId = sel.getReplicationSessionTypeID();
            // Only type ID 2 enables the rate widgets, and setWizardFlags stores a rate only while
            // the spin box is enabled.
            if ( typeId == 2) {
              // Volume Mirroring requires synchronization rate
              synchroRateLabel.setEnabled( true );
              synchroRateSpinBox.setEnabled( true );
              percentLabel.setEnabled( true );           	 
            } else {
              synchroRateLabel.setEnabled( false );
              synchroRateSpinBox.setEnabled( false );
              percentLabel.setEnabled( false );
            }	
            
            // Image icon
            ImageIcon sessTypeImg = getSessionTypeImage( typeId );
            iconLabel.setIcon(sessTypeImg);
            iconLabel.invalidate();
          } 
	    }
	}
    
    /**
     * The image depends on the type ID and, for IDs 7 to 9, on whether the wizard is doing volume
     * planning. For example, ID 7 without volume planning gives iiGlobalMirror_SVC whatever isXIV
     * holds, while ID 7 with volume planning on XIV gives iiGlobalMirror_XIV.
     */
    public ImageIcon getSessionTypeImage( int typeId ) {
    	boolean vol_planning = this.planWizard.isVolPlanning( );
    	ImageIcon ii = null;
    	switch ( typeId ) {
    	      case 1: {
    	    	  ii = iiFlashCopy;
    	    	  break;
    	      }
    	      case 2: {
    	    	  ii = iiVdiskMirror;
    	    	  break;
    	      }
    	      case 7: {
    	    	  if ( vol_planning ) {
    	    		  if ( isXIV) {
    	    			  ii = iiGlobalMirror_XIV;
    	    		  } else {
    	    		      ii = iiGlobalMirror;
    	    		  }
    	    	  } else {
    	    		  ii = iiGlobalMirror_SVC;
    	    	  }
    	    	  break;
    	      }  
    	      case 8: {
    	    	  if ( vol_planning ) {
    	    		  ii = iiGlobalMirrorPractice; 
    	    	  } else {
    	    		  ii = iiGlobalMirrorPractice_SVC;
    	    	  }
    	    	  break;
    	      }  
    	      case 9: {
    	    	  if ( vol_planning ) {
    	    		  ii = iiGlobalMirror; 
    	    	  } else {
    	    		  ii = iiGlobalMirror_SVC;
    	    	  }
    	    	  break;  
    	      } 
    	      case 3: {
	    	    	  ii = iiMetroMirror; 
	    	    	  break; 
    	      } 
    	    	      
    	      case 4: {
	    	    	  ii = iiMetroMirrorPractice; 
	    	    	  break;
    	      }   
    	      case 5: {
    	    	    ii = iiMetroMirror; 
    	    	    break;  
        	  }       
    	      case 6: {
    	    	  ii = iiGlobalMirrorEitherDirPractice; 
    	    	  break; 
    	      } 
    	      case 10: {
    	    	  ii=iiMetroGlobalMirrorPractice; 
    	    	  break; 
    	      }   
    	      case 11: {
    	    	  ii=iiMetroGlobalMirror; 
    	    	  break; 
    	      }  
    	      case 12: {
    	    	  ii=iiSnapshot; 
    	    	  break; 
    	      }
    	      default: {
    	      	ii = null;
    	      }		   	      
        }
    	return ii;
    }
    
    /**
     * Clears the content pane and runs create again, which refetches all types; filter fields and
     * the localization map survive the rebuild.
     */
    public void updateMetaData( ResiliencyPlannerInput rsInput ) 
	{
		Container pane = getContentPane( );
		pane.removeAll( );
		create( rsInput );
	}	
    
    /**
     * Returns false only when a type is selected and the name is empty; with no selection it
     * returns true without handing anything to the wizard.
     */
    public boolean setWizardFlags() {
    	boolean goOn = true;
    	// A fresh input is created so the setters below always have a target even if create got
    	// null.
    	if (rsInput == null) {
    		rsInput = new ResiliencyPlannerInput();
    	}
    	SesTypes sel = (SesTypes) typeList.getSelectedValue( );
    	if (sel != null) {
    		sel.getReplicationSessionName( );  
    		int typeId = sel.getReplicationSessionTypeID();
    		// Snapshot needs no secondary location
    		if ( 
    			 typeId == 12
    			) { 
    			planWizard.setNeedSecondaryLocation(false);
    		} else {
    			planWizard.setNeedSecondaryLocation(true);
    		}
    			
    	    // Three-sites
    		if ( typeId == 10 || 
    		     typeId == 11 ) {
    			planWizard.setNeedTertiaryLocation(true);
    		} else {
    			planWizard.setNeedTertiaryLocation(false);
    		}	 
    		
    		// While the rate is disabled it is cleared to null, so a rate left from an earlier
    		// type choice is not kept.
    		if ( synchroRateSpinBox.isEnabled( ) ) {
    			short synchRate = synchroRateSpinBox.getValue().shortValue();
    			rsInput.setSyncRate( synchRate );
    		} else {
    			rsInput.setSyncRate( null );
    		}  
    	
    		String sessName = nameField.getText();
    		// Only the empty string is rejected; a name of spaces passes. The location flags and
    		// sync rate have already been set by this point even when false is returned.
    		if ( sessName == null || sessName.equals( "" ) ) {
    			goOn = false;
    			JOptionPane.showMessageDialog( this, 
                         	GuiUtil.getString( "PLAN_MSG_NO_SESSION_NAME" ), 
                         	GuiUtil.getString( "PLAN_TITLE_ERROR" ), 
                         	JOptionPane.ERROR_MESSAGE );
    		return goOn;
    		} else {
    			// save the session name
    			rsInput.setSessionName( sessName );
    		}
    		// The type is kept as its numeric ID, which create matches against list rows when the
    		// page is rebuilt.
    		rsInput.setSessionType( new Integer(typeId) );
    		planWizard.setResilInputs( rsInput );
    	
    		// The same input object is linked into the invoker's storage and that storage is then
    		// handed to the wizard as the volume inputs.
    		IntegratedPlannerInvoker localInvoker = planWizard.getInvoker();
    		localInvoker.storage.resiliencyPlannerInput = rsInput;
    		planWizard.setVolumeInputs( localInvoker.storage );
    	}
    	return goOn;
    }
    
    /**
     * Rebuilds the list model from the full or filtered array, localizing names as needed, and
     * selects the first row; the wait cursor covers the server round trip.
     */
    public void populateSessionTypes() {
    	
    	// Set CURSOR_WAIT
    	GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // Clear the session types before populating again
        listModel.removeAllElements();
        
        SesTypes type;
        SesTypes [] inlineTypes = null;
        // Only the filtered path asks the server; the unfiltered path reuses allTypes as fetched
        // in create.
        if ( this.filterOn) {
          getFilteredSessionTypes( );
          inlineTypes = this.filteredTypes;
        } else {
          inlineTypes = allTypes;
        }
        if (inlineTypes != null ) {
          for (int i=0; i<inlineTypes.length; i++ ) {
        	type = inlineTypes[i];
            if (!localizedTypes.containsKey(type)) {
              String key = type.getReplicationSessionName();
              // The key is replaced in place by its localized text once per type object; later
              // passes over the same array, such as allTypes, keep the localized name.
              String locTypeName = GuiUtil.getString( key );
              type.setReplicationSessionName(locTypeName);
              localizedTypes.put(type, Boolean.TRUE);
            }
            
            // The XIV rule is applied after localization, so excluded types still have their names
            // localized.
            addSessionTypeToList(this.isXIV, type);
          }
        }
                
        // JList ignores an index beyond the list size, so an empty list stays unselected;
        // otherwise this fires valueChanged for row 0.
        typeList.setSelectedIndex(0);
        typeList.invalidate();
        invalidate();
        
        // Clear CURSOR_WAIT
		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * For example, with types 1 to 12 off XIV, every ID except 12 is added, giving 11 rows; on XIV
     * only IDs 7, 12 and 3 are added, in array order.
     */
    private void addSessionTypeToList (boolean isXIV, SesTypes type) {

        // XIV: 
        //  1) Asynch, active-active
        //  2) Pit
        //  3) Synch, active-active
        // SVC:
        //   everything except Snapshot (pit)
    	int typeId = type.getReplicationSessionTypeID();  
        if (isXIV ) {
            if (typeId == 7 || 
            	typeId == 12 ||
            	typeId == 3) {
            	listModel.addElement(type);
            } 
          } else {
        	if ( typeId != 12) {
        		listModel.addElement(type);
        	}
          } 
    }
 
    /**
     * populateSessionTypes calls this only while filterOn is true; the result goes to
     * filteredTypes and nothing is returned.
     */
    public void getFilteredSessionTypes( ) {
      ResiliencyPlannerRequestData resReqData;
      Response response;
      ResiliencyPlannerRequestData resReqRet;
      
      try 
      {
        planWizard.getInvoker();
        resReqData = new ResiliencyPlannerRequestData();
        resReqData.type = 11;
        
        // Point-in-time copy sends only the copy type; the region and practice fields keep the
        // defaults of the new request object.
        if (this.copyTechnology.equals(pitCopyStr )) {
          resReqData.iCopyType = 1;
        } else {
          resReqData.iCopyType = 2;
          if ( copyLocation.equals(sameAndAcrossStr)) {
            resReqData.iSameRegion = true;
            resReqData.iAcrossRegion = true;
          } else if ( copyLocation.equals(sameRegionStr)) {
            resReqData.iSameRegion = true;
            resReqData.iAcrossRegion = false;
          } else if ( copyLocation.equals(acrossRegionStr)) {
            resReqData.iSameRegion = false;
            resReqData.iAcrossRegion = true;
          }
          resReqData.iPracticeVolume = usePracticeVol;
        }
        boolean volPlanner = this.planWizard.isVolPlanning( );
            // The virtualization flag is the inverse of volume planning.
            resReqData.virtualization = (volPlanner) ? false: true;
        Request request = GuiRequest.newRequest( (short) 129,
                                                 resReqData );
        request.flags = Request.MUST_COMPLETE;
        response = GuiClient.doSynchronousRequest( request );
        // Every early return leaves filteredTypes as it was, so the list shows the previous
        // filtered result.
        if (response == null) {
          return;
        } else if (response.status > 4) {
            return;
        }
        else {
          resReqRet = null;
          if (!(response.responseData instanceof ResiliencyPlannerRequestData)) {
            return;
          }
          else {
            resReqRet = (ResiliencyPlannerRequestData)response.responseData;
            filteredTypes = resReqRet.sessionTypes; 
          }
        }
      } catch ( Exception exp ) {
  		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		exp.printStackTrace( );
	  }
    }

    
    /**
     * Returns null on a null response, a status above 4, an unexpected payload or an exception;
     * create then gets an empty list.
     */
    public SesTypes [] getAllSessionTypes( ) {
	try 
	    {
	    	GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    	
	        planWizard.getInvoker();
	        ResiliencyPlannerRequestData resReqData = new ResiliencyPlannerRequestData( );
	        resReqData.type = 10;
	        // request the list of all supported sessions
	        boolean volPlanner = this.planWizard.isVolPlanning( );
	        resReqData.virtualization = (volPlanner) ? false: true;
	        
	        Request request = 
	         GuiRequest.newRequest( (short) 129,
	                                resReqData );
	        request.flags = Request.MUST_COMPLETE;
	        Response response = GuiClient.doSynchronousRequest( request );
	        if ( response == null) {
	        	return null;
	        }
	        else if (response.status > 4) {
	        	GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	        	return null;
	        }
	        else {
	          ResiliencyPlannerRequestData resReqRet = null;
	          if (!(response.responseData instanceof ResiliencyPlannerRequestData)) {
	            return null;
	          }
	        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));  
	        resReqRet = (ResiliencyPlannerRequestData)response.responseData;
	        return (resReqRet.sessionTypes);
	      }
	    } catch ( Exception exp ) {
	  		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			exp.printStackTrace( );
			return null;
		}
    }
    
    /**
     * Repainting after invalidation makes the list and icon redraw once populateSessionTypes has
     * changed them.
     */
    public void invalidate( ) {
    	super.invalidate( );
    	repaint( );
    }
   
    /**
     * Moving forward and back both run the same checks and saves, so each gets the same result.
     */
    public boolean nextBegin() {
      return setWizardFlags();
    }
    
    public boolean previousBegin() {
    	return setWizardFlags();
    } 

    /**
     * One label is reused for every cell, reconfigured on each call instead of creating a
     * component per row.
     */
    class SessListRenderer extends JLabel implements ListCellRenderer {
      public SessListRenderer() {
         // A JLabel is not opaque by default, so without this the selection background would not
         // be painted.
         setOpaque(true);
      } 
      
      /**
       * This is the only method defined by ListCellRenderer.
       * We just reconfigure the JLabel each time we're called.
       */
      public Component getListCellRendererComponent( JList list,
                                                     Object value, 
                                                     int index, 
                                                     boolean isSelected, 
                                                     boolean cellHasFocus 
                                                   ) {
        // The cast requires the list model to hold only SesTypes objects, as addSessionTypeToList
        // ensures.
        SesTypes type = (SesTypes) value;
        String typeName = type.getReplicationSessionName();
        setText(typeName);
        
        if (isSelected) {
            setBackground(list.getSelectionBackground( ));
            setForeground(list.getSelectionForeground( ));
        } else {
            setBackground(list.getBackground( ));
            setForeground(list.getForeground( ));
        } 
        return this;
      } 
   }  
}

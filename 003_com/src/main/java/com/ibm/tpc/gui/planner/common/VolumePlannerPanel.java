/*
 * Builds a collapsible Swing panel that collects volume provisioning settings for a storage plan:
 * total capacity, how to divide it (by a volume-count range or a volume-size range), workload
 * profile, RAID level, encryption group, volume name prefix, use of existing volumes and SSD use.
 * The constructor lays out a title row (p0) and a hidden body (p1) inside a CollapsablePanel that
 * getPanel returns. One shared listener, actionCustom, sits on most controls; on each event it
 * copies every control into the scratch profile pData, compares it field by field with gppData
 * (the planner defaults, or the profile last passed to setInputValues), and reports the result to
 * the PlannerProfileInput. After construction, populateWorkloadProfile and populateEncryptionGroup
 * fill the two combo boxes, and the workload combo must be filled before setInputValues can select
 * a profile in it. getData validates the form and turns it into a new StoragePlannerInputs.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerCreateOrEdit;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class VolumePlannerPanel
{
		/**
		 * Owning planner; it is handed to the pool recommendation listener, which calls
		 * requestPoolRecommendation on it.
		 */
		PlannerCreateOrEdit planner;	
		/**
		 * Outer bordered container holding the title row above the body; getPanel returns it, so
		 * it exists only once the constructor has finished.
		 */
		CollapsablePanel provisioningPane;
		/// Do we want to have a new storage plan?
		public transient JCheckBox useCapacityPlannerCB;
		
		/**
		 * Holds the plannerInput argument of the constructor, assigned once there.
		 */
		public PlannerInputPanel PlannerInput;
		

		private JLabel		ssdLabel;
		
		transient JTextField capacityTF;  ///< total capacity in GB
		transient JRadioButton totalVolsRB; ///< This radio button sets divideCapacity = 0
		transient JRadioButton volSizeRB; ///< This radio button sets divideCapacity = 1
		transient JTextField lowEndNumVolTF; ///< lo end volume number requested if divideCapacity == 0
		transient JTextField hiEndNumVolTF; ///< hi end volume number requested if divideCapacity == 0
		transient JTextField lowEndVolSizeTF; ///< low end volume size requested if divideCapacity == 1
		transient JTextField hiEndVolSizeTF; ///< high end volume size requested if divideCapacity == 1
		/// Workload profile selection
		transient JComboBox perfProfileCB;
		
		/**
		 * The selected index is the stored RAID level: 0 is the system-selected entry, and 1 to 4
		 * are RAID1, RAID5, RAID6 and RAID10 in the order they are added. setInputValues and
		 * getData use that index directly, with no mapping.
		 */
		transient JComboBox raidLevelCB;
		/**
		 * Index 0 is always the none-selected label; populateEncryptionGroup appends the sorted
		 * groups after it.
		 */
		transient JComboBox encryptionGroupCB;
		transient JCheckBox useUnassignedVolCB;
		/**
		 * This button and useSSDRB share one ButtonGroup, so selecting one clears the other;
		 * excludeSSDRB starts selected.
		 */
		transient JRadioButton excludeSSDRB;
		transient JRadioButton useSSDRB;
        transient JTextField volNamePrefixTF;
        /**
         * Does not go through actionCustom; a click goes straight to the planner's pool
         * recommendation request.
         */
        protected JButton recommendPoolsButton;
		
		/**
		 * Baseline for change detection. It starts as the planner defaults and is replaced by each
		 * setInputValues call; actionCustom only reads it.
		 */
		ProvisioningProfileData gppData;
		/**
		 * Key of the workload profile to preselect; it is taken from the constructor input and
		 * matched against map keys in populateWorkloadProfile.
		 */
		String perfProfileName;
		/**
		 * Key to preselect in populateEncryptionGroup. actionCustom overwrites it with the current
		 * choice, storing an empty string when the none-selected label is chosen.
		 */
		String encryptionGroup;

		/**
		 * Receives the changed/unchanged flag and the profile name from actionCustom on every
		 * event.
		 */
		PlannerProfileInput inputsStatus;

		
				/**
				 * Scratch profile rebuilt by actionCustom from the controls. It is never reset, so
				 * a text field emptied after an earlier event leaves the earlier value in place,
				 * and the comparison still sees that value.
				 */
				ProvisioningProfileData pData = new ProvisioningProfileData("Temp");
		
		/**
		 * Icon pair for the show/hide details button; both are loaded once per class.
		 */
		static final ImageIcon plusIcon = GuiUtil.createImageIcon("expand.gif");
		static final ImageIcon minusIcon = GuiUtil.createImageIcon("collapse.gif");
		int eventskip =0;
		
        private static final int NO_VALUE = -2;

		/**
		 * Display strings looked up through GuiUtil resource keys when the panel is created.
		 */
		String provisionLabel = GuiUtil.getString("PLAN_LABEL_PROVISION");
		String gbUnitsLabel = GuiUtil.getString("PLAN_LABEL_GB");
		String divideAmongVolumesLabel = GuiUtil.getString("PLAN_LABEL_DIVIDE_CAPACITY_NUM");
		String butLessThanEqualLabel = GuiUtil.getString("PLAN_LABEL_BUT_LESS_THAN_EQUAL");
		String volumesLabel = GuiUtil.getString("PLAN_LABEL_VOLUMES");
		String minLabel = GuiUtil.getString("PLAN_LABEL_MIN");
		String maxLabel = GuiUtil.getString("PLAN_LABEL_MAX");
		String volSizeRangeLabel = GuiUtil.getString("PLAN_LABEL_DIVIDE_CAPACITY_SIZE");
		String workloadProfileLabel = GuiUtil.getString("PLAN_LABEL_WORKLOAD_PROFILE");
		String batchSequentialLabel = GuiUtil.getString("PLAN_LABEL_BATCH_SEQUENTIAL");
		String dataWarehouseLabel = GuiUtil.getString("PLAN_LABEL_DATA_WAREHOUSE");
		String documentArchivalLabel = GuiUtil.getString("PLAN_LABEL_DOCUMENT_ARCHIVAL");
		String oltpHighLabel = GuiUtil.getString("PLAN_LABEL_OLTP_HIGH");
		String oltpLowLabel = GuiUtil.getString("PLAN_LABEL_OLTP_LOW");
		String raidLevelLabel = GuiUtil.getString("PLAN_LABEL_RAID_LEVEL");
		String raid1 = GuiUtil.getString("PLAN_LABEL_RAID1");
		String raid5 = GuiUtil.getString("PLAN_LABEL_RAID5");
		String raid6 = GuiUtil.getString("PLAN_LABEL_RAID6");
		String raid10 = GuiUtil.getString("PLAN_LABEL_RAID10");
		String volNamePrefixLabel = GuiUtil.getString("PLAN_LABEL_VOLUME_NAME_PREFIX");
		String useUnassignedVolLabel = GuiUtil.getString("PLAN_LABEL_USE_EXISTING_VOLUMES");
		String storageControllerTypeLabel = GuiUtil.getString("PLAN_LABEL_CONTROLLER_TYPE");
		String toLabel = GuiUtil.getString("PLAN_LABEL_GB_TO");
		String systemDefinedLabel = GuiUtil.getString("PLAN_LABEL_SYSTEM_SELECTED");
		String customString = GuiUtil.getString("PLAN_CUSTOM");
		String recommendPoolsLabel = GuiUtil.getString("PLAN_LABEL_RECOMMEND_POOL");
		String encryptionGroupLabel = GuiUtil.getString("PLAN_LABEL_ENCRYPTION_GROUP");
		String noneSelectedLabel = GuiUtil.getString("PLAN_LABEL_NONE_SELECTED");
		String ssdLabelStr = GuiUtil.getString("PLAN_SSD_LABEL");
		String excludeSSDLabel = GuiUtil.getString("PLAN_EXCLUDE_SSD_DISKS_LABEL");
		String useSSDLabel = GuiUtil.getString("PLAN_USE_SSD_DISKS_LABEL");
	
				
		/**
		 * Loads a saved profile into the controls and makes it the new change-detection baseline.
		 * The doClick calls fire actionCustom during the load, so the status reported while
		 * loading reflects a mix of old and new control values until the last event.
		 */
		public void setInputValues(ProvisioningProfileData ppData ) {
				
			// Assigned first so that every listener event fired below compares against the
			// incoming profile, not the previous one.
			gppData = ppData;
				Short shortVal = ppData.getActivateVolumeSettings();
				// Only the value 1 checks the box; setSelected fires no action event, so nothing
				// is recomputed here.
				if ( shortVal != null  &&  shortVal.intValue() == 1) {
						useCapacityPlannerCB.setSelected( true );
				}
				else if ( useCapacityPlannerCB.isSelected() ) {
						// doClick clears a checked box and fires actionCustom, so the change check
						// runs during load; an unchecked box is left as it is.
						useCapacityPlannerCB.doClick();
				}

				// A null capacity becomes an empty field; actionCustom then skips it, while
				// getData rejects an empty capacity.
				if (ppData.getTotalCapacity() == null) {
						capacityTF.setText("");
				}
				else {
						capacityTF.setText(ppData.getTotalCapacity().toString());
				}

				// Only the value 0 selects count mode; null and any other value fall through to
				// size mode. doClick fires this button's listeners, including the enablement
				// switch, before the range fields below receive their text.
				shortVal = ppData.getCapacityDivision();
				if (shortVal != null  &&  shortVal.intValue() == 0)
				{
						totalVolsRB.doClick();
						Integer intVal = ppData.getCapacityDivisionStart();
						if ( intVal == null) {
								lowEndNumVolTF.setText("");
						}
						else {
								lowEndNumVolTF.setText(intVal.toString());
						}
						
						intVal = ppData.getCapacityDivisionEnd();
						if ( intVal == null) {
								hiEndNumVolTF.setText("");
						}
						else {
								hiEndNumVolTF.setText(intVal.toString());
						}
				}
				else
				{
						// The same start and end values fill the size fields here; what they mean
						// depends only on which mode the stored division value picked.
						volSizeRB.doClick();
						Integer intVal = ppData.getCapacityDivisionStart();
						if (intVal == null) {
								lowEndVolSizeTF.setText("");
						}
						else {
								lowEndVolSizeTF.setText(intVal.toString());
						}
						
						intVal = ppData.getCapacityDivisionEnd();
						if ( intVal == null) {
								hiEndVolSizeTF.setText("");
						}
						else {
								hiEndVolSizeTF.setText(intVal.toString());
						}
				}

				// Checked only for the value 1; null and other values clear the box.
				shortVal = ppData.getActivateUseExistingVols();
				if ( shortVal != null && shortVal.intValue() == 1 ) {
						useUnassignedVolCB.setSelected( true );
				}
				else {
						useUnassignedVolCB.setSelected( false );
				}
				
				// Exactly one of the two grouped SSD buttons ends up selected.
				if(ppData.getExcludeSolidStateDisks())
				{
				    excludeSSDRB.setSelected(true);
				}
				else
				{
				    useSSDRB.setSelected(true);
				}

				// A null group is passed to the combo as an empty string.
				String stringVal = ppData.getEncryptionGroup();
				if (stringVal == null) {
				    encryptionGroupCB.setSelectedItem("");
				}
				else {
    				encryptionGroupCB.setSelectedItem(stringVal);
				}

				// Null clears the selection (-1). Any other value is used as an index, so it must
				// lie in 0 to 4, or JComboBox throws IllegalArgumentException.
				shortVal = ppData.getRaidLevel();
				if ( shortVal == null ) {
						raidLevelCB.setSelectedIndex( -1 );
				}
				else {  //User Defined
						raidLevelCB.setSelectedIndex( shortVal.intValue() );
				}
				stringVal = ppData.getVolumeNamePrefix();
				if ( stringVal == null) {
						volNamePrefixTF.setText( "" );
				}
				else {
						volNamePrefixTF.setText( stringVal );
				}
				
				// Matches against item keys, not display labels, after trimming the stored name.
				// If no key matches, the current selection is left as it is.
				stringVal = ppData.getWorkloadProfileName();
				if ( stringVal != null ) {
						/// get the selected item
						for (int i = 0; i < perfProfileCB.getItemCount(); i++) {
								// Assumes every entry is an Item, which holds when
								// populateWorkloadProfile is the only thing that adds entries.
								Item itm = (Item) perfProfileCB.getItemAt ( i );
								if ( ((String) itm.getKey()).equals(stringVal.trim()) ) {
										perfProfileCB.setSelectedIndex( i );
										break;
								}
						}
				}
				else {
						perfProfileCB.setSelectedIndex( -1 );
				}
		}		

		
		/**
		 * Builds both rows of the panel, attaches actionCustom and the enablement listeners, and
		 * seeds every control from input. A null input is replaced by a default
		 * StoragePlannerInputs.
		 */
		public VolumePlannerPanel( PlannerCreateOrEdit planner, StoragePlannerInputs input, PlannerInputPanel plannerInput, PlannerProfileInput inputStatus ) 		
		{

			this.planner = planner;
				if ( input == null ) {
						input = new StoragePlannerInputs();
				}

				// Planner defaults serve as the baseline until setInputValues supplies a real
				// profile.
				gppData = InputDialogLauncher.applyPlannerDefaults();

				inputsStatus = inputStatus;

				/// records the panel's inputs and reports whether they differ from the loaded profile
				ActionListener actionCustom = new ActionListener()	{						
						// Ignores which control fired: every event rebuilds pData from all
						// controls and recomputes the change status as a whole.
						public void actionPerformed(ActionEvent actionEvent) {
								Short select = Short.valueOf("1");
								Short unselect = Short.valueOf("0");

								String text;
								String actionId  =  actionEvent.getActionCommand();
								Object source = actionEvent.getSource();
								{
										boolean sel = useCapacityPlannerCB.isSelected();
										if ( sel ) {
												pData.setActivateVolumeSettings( select);
										}
										else {
												pData.setActivateVolumeSettings( unselect);										
										}
										
										// Capacity must be plain integer text here. Text such as
										// "1.5" or a grouped "1,500" makes Integer.valueOf throw
										// NumberFormatException, which ends the handler before any
										// status is reported.
										text = capacityTF.getText();
										if ( text != null && !text.equals(new String("")) ) {
										    pData.setTotalCapacity( Integer.valueOf(text) );
										}
										
										// Count mode is stored as division 0. Only non-empty
										// fields are copied, under the same integer-text rule as
										// the capacity.
										sel = totalVolsRB.isSelected();
										if ( sel ) {
												pData.setCapacityDivision( unselect);
												text = lowEndNumVolTF.getText();
												if (!text.equals(new String(""))) {
														pData.setCapacityDivisionStart( Integer.valueOf(text) );
												}
												
												text = hiEndNumVolTF.getText();
												if (!text.equals(new String(""))) {
														pData.setCapacityDivisionEnd( Integer.valueOf(text) );
												}
										}
										
										// Size mode is stored as division 1, and the size fields
										// are read as integers, so a decimal size such as "2.5"
										// throws here.
										sel = volSizeRB.isSelected();
										if ( sel ) {
												pData.setCapacityDivision( select);
												text = lowEndVolSizeTF.getText();
												if (!text.equals(new String(""))) {
														pData.setCapacityDivisionStart( Integer.valueOf(text) );
												}
												
												text = hiEndVolSizeTF.getText();
												if (!text.equals(new String(""))) {
														pData.setCapacityDivisionEnd( Integer.valueOf(text) );
												}
										}
																		
										sel = useUnassignedVolCB.isSelected();
										if ( sel ) {
												pData.setActivateUseExistingVols( select);
										}
										else {
												pData.setActivateUseExistingVols( unselect);
												
										}
										
										sel = excludeSSDRB.isSelected();
										if(sel)
										{
										    pData.setExcludeSolidStateDisks(true);
										}
										else
										{
										    pData.setExcludeSolidStateDisks(false);
										}
										
										// With nothing selected the index is -1, which is stored
										// as RAID level -1.
										int selCombo = raidLevelCB.getSelectedIndex();
										try {
												pData.setRaidLevel( new Short( new Integer( selCombo ).toString() ) );
										}
										catch ( NumberFormatException nfe ) {
										}

										text = volNamePrefixTF.getText();
										if ( text != null ) {
												pData.setVolumeNamePrefix( text);
										}

		
										// Maps the none-selected label to an empty string, so a
										// profile with no group loaded by setInputValues compares
										// as unchanged.
										if (encryptionGroupCB.getSelectedItem() != null)
										{
										    String selectedEncryptionGroup = encryptionGroupCB.getSelectedItem().toString();
										    if(!selectedEncryptionGroup.equalsIgnoreCase(noneSelectedLabel))
										    {
										        encryptionGroup = selectedEncryptionGroup;
										    }
										    else
										    {
										        encryptionGroup = "";
										    }
										    pData.setEncryptionGroup(encryptionGroup);
										}
										
										// Converts the selection's text back to a resource key
										// when it equals one of the six localized PERF_PROFn_NAME
										// strings; any other text is stored as shown. An empty
										// combo leaves pData's previous name in place.
										String profileName = "";
										if (perfProfileCB.getSelectedItem() != null) {
												String searchProfileName = perfProfileCB.getSelectedItem().toString();
												if (searchProfileName.equals( GuiUtil.getString("PERF_PROF1_NAME")) ) {
														profileName = "PERF_PROF1_NAME";
												}
												else if (searchProfileName.equals( GuiUtil.getString("PERF_PROF2_NAME") )) {
														profileName = "PERF_PROF2_NAME";
												}
												else if (searchProfileName.equals( GuiUtil.getString("PERF_PROF3_NAME") )) {
														profileName = "PERF_PROF3_NAME";
												}
												else if (searchProfileName.equals( GuiUtil.getString("PERF_PROF4_NAME") )) {
														profileName = "PERF_PROF4_NAME";
												}
												else if (searchProfileName.equals( GuiUtil.getString("PERF_PROF5_NAME") )) {
														profileName = "PERF_PROF5_NAME";
												}
												else if (searchProfileName.equals( GuiUtil.getString("PERF_PROF6_NAME") )) {
														profileName = "PERF_PROF6_NAME";
												}
												else {
														profileName = searchProfileName;
												}
												pData.setWorkloadProfileName( profileName);
										}
										
										// Each block below marks a change when exactly one side is
										// null or both are set and differ; both null counts as
										// equal. Example: baseline capacity 100 and field text
										// "120" gives 100 vs 120, so hasChanged becomes true.
										boolean hasChanged = false;
										if (
												(gppData.getActivateVolumeSettings() == null && pData.getActivateVolumeSettings() != null)
												|| (gppData.getActivateVolumeSettings() != null && pData.getActivateVolumeSettings() == null)
												|| (gppData.getActivateVolumeSettings() != null && ! gppData.getActivateVolumeSettings().equals( pData.getActivateVolumeSettings() ))
												) {
												hasChanged = true;
										}
										
										if (
												(gppData.getTotalCapacity() == null && pData.getTotalCapacity() != null)
												|| (gppData.getTotalCapacity() != null && pData.getTotalCapacity() == null)
												|| (gppData.getTotalCapacity() != null && ! gppData.getTotalCapacity().equals( pData.getTotalCapacity() ))
												) {
												hasChanged = true;
										}
										
										if (
												(gppData.getCapacityDivision() == null && pData.getCapacityDivision() != null)
												|| (gppData.getCapacityDivision() != null && pData.getCapacityDivision() == null)
												|| (gppData.getCapacityDivision() != null && ! gppData.getCapacityDivision().equals( pData.getCapacityDivision() ))
												) {
												hasChanged = true;
										}
										
										if (
												(gppData.getCapacityDivisionStart() == null && pData.getCapacityDivisionStart() != null)
												|| (gppData.getCapacityDivisionStart() != null && pData.getCapacityDivisionStart() == null)
												|| (gppData.getCapacityDivisionStart() != null && ! gppData.getCapacityDivisionStart().equals( pData.getCapacityDivisionStart() ))
												) {
												hasChanged = true;
										}
										
										if (
												(gppData.getCapacityDivisionEnd() == null && pData.getCapacityDivisionEnd() != null)
												|| (gppData.getCapacityDivisionEnd() != null && pData.getCapacityDivisionEnd() == null)
												|| (gppData.getCapacityDivisionEnd() != null && ! gppData.getCapacityDivisionEnd().equals( pData.getCapacityDivisionEnd() ))
												) {
												hasChanged = true;
										}
										
										if (
												(gppData.getActivateUseExistingVols() == null && pData.getActivateUseExistingVols() != null)
												|| (gppData.getActivateUseExistingVols() != null && pData.getActivateUseExistingVols() == null)
												|| (gppData.getActivateUseExistingVols() != null && ! gppData.getActivateUseExistingVols().equals( pData.getActivateUseExistingVols() ))
												) {
												hasChanged = true;
										}
										
										
										
										if (
												(gppData.getRaidLevel() == null && pData.getRaidLevel() != null)
												|| (gppData.getRaidLevel() != null && pData.getRaidLevel() == null)
												|| (gppData.getRaidLevel() != null && ! gppData.getRaidLevel().equals( pData.getRaidLevel() ))
												) {
												hasChanged = true;
										}
										
										if (
												(gppData.getVolumeNamePrefix() == null && pData.getVolumeNamePrefix() != null)
												|| (gppData.getVolumeNamePrefix() != null && pData.getVolumeNamePrefix() == null)
												|| (gppData.getVolumeNamePrefix() != null && ! gppData.getVolumeNamePrefix().equals( pData.getVolumeNamePrefix() ))
												) {
												hasChanged = true;
										}
										
										
										// Only the baseline side is trimmed, matching the trimmed
										// lookup in setInputValues. The encryption group and the
										// SSD choice are copied into pData but take no part in
										// these comparisons.
										if (
												(gppData.getWorkloadProfileName() == null && pData.getWorkloadProfileName() != null)
												|| (gppData.getWorkloadProfileName() != null && pData.getWorkloadProfileName() == null)
												|| (gppData.getWorkloadProfileName() != null && ! gppData.getWorkloadProfileName().trim().equals( pData.getWorkloadProfileName() ))
												) {
												hasChanged = true;
										}
										
										/// report whether this panel differs from the loaded profile
										if ( hasChanged ) {
												inputsStatus.setVolumeStatus(true);
										}
										else {
												inputsStatus.setVolumeStatus(false);
										}
										
										// Runs on every event, whether or not anything changed,
										// always passing the baseline profile's name.
										inputsStatus.setNameToCustom( gppData.getName() );
								}	
						}							
				};
				
				PlannerInput = plannerInput;
				// The title panel
				JPanel p0 = new JPanel();
				// The body panel
				JPanel p1 = new JPanel();
				
				p1.setLayout( new GridBagLayout() );
				p0.setLayout( new GridBagLayout() );

				// The body starts hidden, so only the title row shows at first.
				p1.setVisible( false );
				
				GridBagConstraints gbc = new GridBagConstraints();
				
				// Use this number formatter everywhere
				NumberFormat nf = NumberFormat.getInstance();
				
				// The details show/hide button
				JButton showDetailsButton = new MutableButton( plusIcon, minusIcon );
				showDetailsButton.setSize( 12, 12 );
				showDetailsButton.setBorderPainted(false);
				showDetailsButton.setContentAreaFilled(false);
				showDetailsButton.setFocusPainted(false);
				showDetailsButton.setEnabled( input.useCapacityPlanner );
				
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 0.0;
				gbc.gridx = 0; gbc.gridy = 0;
				gbc.anchor = GridBagConstraints.WEST;
				p0.add( showDetailsButton, gbc );
				
				// The checkbox that enables creation of a new plan
				useCapacityPlannerCB = new JCheckBox( provisionLabel );
				useCapacityPlannerCB.setFont( useCapacityPlannerCB.getFont().deriveFont(Font.BOLD) );
				// Uses setSelected, so the initial state fires no action event and no status is
				// reported during construction.
				useCapacityPlannerCB.setSelected( input.useCapacityPlanner );
				
				
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 0;
				useCapacityPlannerCB.addActionListener( actionCustom );
				
				p0.add( useCapacityPlannerCB, gbc );

				// A non-editable, transparent, word-wrapped text area at 65 columns serves as a
				// multi-line label next to the checkbox.
				JTextArea storageDescribe = new JTextArea(GuiUtil.getString( "PLAN_LABEL_STORAGE_EXPLAIN" ));
				storageDescribe.setOpaque(false);
				storageDescribe.setBorder(null);
				storageDescribe.setFont( useCapacityPlannerCB.getFont().deriveFont(Font.PLAIN) );
				storageDescribe.setEditable( false );
				storageDescribe.setLineWrap( true );
				storageDescribe.setWrapStyleWord( GuiUtil.wrapAtWords() );
				storageDescribe.setBackground( p1.getBackground() );
				storageDescribe.setColumns( 65 );
				GridBagPanel textPanel = new GridBagPanel();
				textPanel.add( storageDescribe, new Insets(0, 0, 0, 0));
				textPanel.createStretchBox();
				textPanel.newRow();
				gbc.gridx = 2;
				gbc.weightx = 1.0;
				gbc.insets = new Insets( 5, 20, 5, 5 );
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				p0.add( textPanel, gbc );
				
				// A fresh constraints object stops the title row's insets and REMAINDER width from
				// leaking into the body layout.
				gbc = new GridBagConstraints();
				gbc.weightx = 0.0;
				gbc.gridx = 0; gbc.gridy = 0;
				gbc.anchor = GridBagConstraints.WEST;
				// An 80-pixel rigid strut in column 0 indents every body row under the checkbox
				// text.
				p1.add( Box.createRigidArea( new Dimension( 80, 1) ) , gbc );	

				/// defines how to shift an item from what is given by the defined anchor
				Insets comboBoxInsets = new Insets(0, 5, 2, 0);   
				Insets defaultInsets = new Insets(0, 0, 2, 0);
				Insets defaultSmallInsets = new Insets(0, 0, 1, 0);
				Insets orignsetInsets = new Insets(0, 0, 0, 0);

				// The capacity prompt
				JLabel capacity = new JLabel(GuiUtil.getString( "PLAN_LABEL_CAPACITY" ) );
				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = 1;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 0;
			    gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultSmallInsets;
				p1.add( capacity, gbc );
				
				// A text field for the capacity (total capacity) amount
				capacityTF = new JTextField();
				capacityTF.setColumns( 5 );	
				/// have one control manage size, not layout manager
				capacityTF.setMaximumSize( new Dimension(1024, 10) );
				capacityTF.setMinimumSize( new Dimension(200, 10) );
				// Defaults to 1 when the input has no capacity.
				capacityTF.setText( nf.format( input.capacity != null ? input.capacity : new Double(1) ) );
				capacityTF.addActionListener( actionCustom );
				
				JLabel gbUnits = new JLabel( gbUnitsLabel );

				
				JPanel capacityPanel = new JPanel();
				capacityPanel.setLayout(  new FlowLayout( FlowLayout.LEFT, 5, 0) );
				capacityPanel.add( capacityTF );
				capacityPanel.add( gbUnits );				
				
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 1.0;
				gbc.gridwidth = 1;
				gbc.gridx = 2; gbc.gridy = 0;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultSmallInsets;
				p1.add( capacityPanel, gbc );
						
				totalVolsRB = new JRadioButton( divideAmongVolumesLabel );
				// Count mode is selected by default; the ButtonGroup step near the end may switch
				// to size mode when input.divideCapacity is set.
				totalVolsRB.setSelected(true);
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 1;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultSmallInsets;
				totalVolsRB.addActionListener( actionCustom );
				p1.add( totalVolsRB, gbc );
			
				// get the top level labels first	
				JLabel butLessThan = new JLabel (butLessThanEqualLabel);
				JLabel volumes = new JLabel(volumesLabel);

				lowEndNumVolTF = new JTextField();
				lowEndNumVolTF.setColumns( 5 );	
				/// have one control manage size, not layout manager
				lowEndNumVolTF.setMaximumSize( new Dimension(1024, 10) );
				lowEndNumVolTF.setMinimumSize( new Dimension(200, 10) );
				// Both count fields default to "1", so the default range is one to one volume.
				lowEndNumVolTF.setText( input.lowEndNumVol!=null ? input.lowEndNumVol.toString() : new String("1") );
				lowEndNumVolTF.addActionListener( actionCustom );
				
				hiEndNumVolTF = new JTextField();
				hiEndNumVolTF.setColumns( 5 );	
				/// have one control manage size, not layout manager
				hiEndNumVolTF.setMaximumSize( new Dimension(1024, 10) );
				hiEndNumVolTF.setMinimumSize( new Dimension(200, 10) );
				hiEndNumVolTF.setText( input.hiEndNumVol!=null ? input.hiEndNumVol.toString() : new String("1") );
				hiEndNumVolTF.addActionListener( actionCustom );
				
				JPanel volNumInputPanel = new JPanel();
				volNumInputPanel.setLayout(  new FlowLayout( FlowLayout.LEFT, 5, 0) );
				volNumInputPanel.add( lowEndNumVolTF );
				volNumInputPanel.add( butLessThan );
				volNumInputPanel.add( hiEndNumVolTF );
				volNumInputPanel.add( volumes );				
				
				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 1.0;
				gbc.gridx = 2; gbc.gridy = 1;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultSmallInsets;
				p1.add( volNumInputPanel, gbc );				

				// This local shadows the volSizeRB field; the field stays null until it is
				// assigned at the end of the constructor.
				JRadioButton volSizeRB = new JRadioButton( volSizeRangeLabel );
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 2;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultSmallInsets;
				gbc.gridwidth = 1;
				volSizeRB.addActionListener( actionCustom );
				p1.add( volSizeRB, gbc );
				
				lowEndVolSizeTF = new JTextField();
				lowEndVolSizeTF.setColumns( 5 );
				/// have one control manage size, not layout manager
				lowEndVolSizeTF.setMaximumSize( new Dimension(1024, 10) );
				lowEndVolSizeTF.setMinimumSize( new Dimension(200, 10) );
				// Size fields default to 1 and are formatted with nf, so getData parses them back
				// with the same locale rules.
				lowEndVolSizeTF.setText( nf.format( input.lowEndVolSize != null ? input.lowEndVolSize : new Double(1) ) );
				lowEndVolSizeTF.addActionListener( actionCustom );
				
				hiEndVolSizeTF = new JTextField();
				hiEndVolSizeTF.setColumns( 5 );
				/// have one control manage size, not layout manager
				hiEndVolSizeTF.setMaximumSize( new Dimension(1024, 10) );
				hiEndVolSizeTF.setMinimumSize( new Dimension(200, 10) );
				hiEndVolSizeTF.setText( nf.format( input.hiEndVolSize != null ? input.hiEndVolSize : new Double(1) ) );
				hiEndVolSizeTF.addActionListener( actionCustom );
				
				JPanel volRangeInputPanel = new JPanel();
				volRangeInputPanel.setLayout(  new FlowLayout( FlowLayout.LEFT, 5, 0) );
				volRangeInputPanel.add( lowEndVolSizeTF );
			    JLabel to = new JLabel (toLabel);
				JLabel units = new JLabel( gbUnitsLabel );

				volRangeInputPanel.add( to );
				volRangeInputPanel.add( hiEndVolSizeTF );
				volRangeInputPanel.add( units );				
				
				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 1.0;
				gbc.gridx = 2; gbc.gridy = 2;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultSmallInsets;
				p1.add( volRangeInputPanel, gbc );

				/// element vector for handling enablement processing
				Vector enablableElements = new Vector();
				enablableElements.add( lowEndVolSizeTF );
				enablableElements.add( to );
				enablableElements.add( hiEndVolSizeTF );
				enablableElements.add( units );
				/// element vector for handling disablement processing
				Vector disablableElements = new Vector();
				disablableElements.add( lowEndNumVolTF );
				disablableElements.add( butLessThan );
				disablableElements.add( hiEndNumVolTF );
				disablableElements.add( volumes );
				/// set up the list for what is to enabled for enable or disablement
				DisablableButton.setEnabled( disablableElements, true);
				DisablableButton.setEnabled( enablableElements, false);
				
				/// switch enablement of the range fields with the radio button
				totalVolsRB.addActionListener ( 
						new DisablableButton(
										totalVolsRB,
										enablableElements,
										disablableElements)
				);
					/// switch enablement of the range fields with the radio button
				volSizeRB.addActionListener ( 
						new DisablableButton(
										volSizeRB, 
										disablableElements,
										enablableElements)
				);		

				JLabel perfProf = new JLabel( workloadProfileLabel);
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 3;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultInsets;
				p1.add( perfProf, gbc );
				
				perfProfileCB = new JComboBox();
				// The combo stays empty here; populateWorkloadProfile fills it and uses this name
				// to choose the selection.
				perfProfileName = input.perfProfileName;

				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 1.0;
				gbc.gridx = 2; gbc.gridy = 3;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = comboBoxInsets;
				perfProfileCB.addActionListener( actionCustom );
				p1.add( perfProfileCB, gbc );
				
				JLabel raid = new JLabel( raidLevelLabel);
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 4;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultInsets;
				p1.add( raid, gbc );
			
				raidLevelCB = new JComboBox();
				raidLevelCB.addItem( systemDefinedLabel );
				raidLevelCB.addItem( raid1 );
				raidLevelCB.addItem( raid5 );
				raidLevelCB.addItem( raid6 );
				raidLevelCB.addItem( raid10 );
				// input.RAIDLevel is used as an index, so it must be between -1 and 4.
				raidLevelCB.setSelectedIndex( input.RAIDLevel );

				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 1.0;
				gbc.gridx = 2; gbc.gridy = 4;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = comboBoxInsets;
				raidLevelCB.addActionListener( actionCustom );
				p1.add( raidLevelCB, gbc );

				//encryption group

				JLabel enc = new JLabel( encryptionGroupLabel);
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 5;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultInsets;
				p1.add( enc, gbc );
			
				encryptionGroupCB = new JComboBox();
				encryptionGroup = input.encryptionGroup;

				// Adding the none-selected label first keeps index 0 valid for the fallback
				// selection in populateEncryptionGroup.
				encryptionGroupCB.addItem(noneSelectedLabel);
			
				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 1.0;
				gbc.gridx = 2; gbc.gridy = 5;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = comboBoxInsets;
				encryptionGroupCB.addActionListener( actionCustom );
				p1.add( encryptionGroupCB, gbc );

				JLabel volNamePrefix = new JLabel( volNamePrefixLabel);
				gbc.fill = GridBagConstraints.NONE;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 6;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultInsets;
				p1.add( volNamePrefix, gbc );

				volNamePrefixTF = new JTextField();
				volNamePrefixTF.setColumns( 13 );
				// A null prefix becomes an empty field.
				volNamePrefixTF.setText ( input.userDefinedVolumeLabelPrefix != null ? input.userDefinedVolumeLabelPrefix : new String("") );
							
				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 1.0;
				gbc.gridx = 2; gbc.gridy = 6;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = comboBoxInsets;
				volNamePrefixTF.addActionListener( actionCustom );
				p1.add( volNamePrefixTF, gbc );

				useUnassignedVolCB = new JCheckBox( useUnassignedVolLabel );
				useUnassignedVolCB.setSelected( input.useUnassignedVol );

				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 7;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultInsets;
				useUnassignedVolCB.addActionListener( actionCustom );
				p1.add( useUnassignedVolCB, gbc );
				
				ssdLabel = new JLabel(ssdLabelStr);
				
				useSSDRB = new JRadioButton(useSSDLabel);
				excludeSSDRB  = new JRadioButton(excludeSSDLabel);
				//exclude is the default
				excludeSSDRB.setSelected(true);
				
				ButtonGroup ssdGroup = new ButtonGroup();
				ssdGroup.add(useSSDRB);
				ssdGroup.add(excludeSSDRB);
				
				// The SSD label and its two buttons share one left-aligned row.
				JPanel ssdPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
				
				ssdPanel.add(ssdLabel);
				ssdPanel.add(useSSDRB);
				ssdPanel.add(excludeSSDRB);

				gbc.fill = GridBagConstraints.NONE;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 8;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultInsets;
				excludeSSDRB.addActionListener( actionCustom );
				useSSDRB.addActionListener( actionCustom );
				p1.add( ssdPanel, gbc );

				recommendPoolsButton = new JButton(recommendPoolsLabel);
				// The listener keeps its own reference to the planner and forwards each click to
				// it.
				recommendPoolsButton.addActionListener(new GetPoolsRecommendationActionListener(planner));
				JPanel recommendPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			    
				recommendPanel.add(recommendPoolsButton);
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 0.0;
				gbc.gridx = 1; gbc.gridy = 9;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = defaultInsets;
				p1.add(recommendPanel, gbc);

				/// now for the group to contain these
				
				ButtonGroup group = new ButtonGroup();
				group.add(totalVolsRB);
				group.add(volSizeRB);
				// A null divideCapacity keeps the default count mode; 0 picks count mode and any
				// other value picks size mode.
				if ( input.divideCapacity != null  ) {
						if (input.divideCapacity.intValue() == 0) group.setSelected(totalVolsRB.getModel(), true);
						else group.setSelected(volSizeRB.getModel(), true);
				}

				/// remember this button
				this.volSizeRB = volSizeRB;
				// Both fields are set only here, so no method may touch volSizeRB before the
				// constructor has finished.
				this.totalVolsRB = totalVolsRB;
				
				/// set up the list for what is to enabled when upper button is selected
				Vector disablableItems = new Vector();
				disablableItems.add( showDetailsButton );
				disablableItems.add( capacityTF );
				disablableItems.add( gbUnits );
				DisablableButton.setEnabled( showDetailsButton, input.useCapacityPlanner );
				
				// The title row is stacked above the body on a vertical BoxLayout, with a black
				// line border around both.
				provisioningPane = new CollapsablePanel(useCapacityPlannerCB, showDetailsButton, disablableItems, p1);
				provisioningPane.setLayout(new BoxLayout(provisioningPane, BoxLayout.Y_AXIS));
				provisioningPane.setBorder(BorderFactory.createLineBorder(Color.black));
							
				provisioningPane.add( p0 );
				provisioningPane.add( p1 );
		}

		/**
		 * Uses only the map's keys; values are ignored. Each key becomes an Item whose label is
		 * its resource string, or the key itself when the lookup throws. Items are sorted and
		 * appended to what the combo already holds, so a second call adds duplicates.
		 */
		public void populateWorkloadProfile (Hashtable map) { 

		    //profile is a [1x1] name/value pair list; in Java is a Hashtable
		    Enumeration keysEnum = map.keys();
		    Vector labels = new Vector();
		    Item selection = null;

		    while (keysEnum.hasMoreElements() ) {
			//this is the key
			String key = (String) keysEnum.nextElement();
    		//this is the label
			String label = null;
			try {
    			label = GuiUtil.getString(key);
      
			}
			catch (Exception e) {
    			//the fallback is to use the key
    			label = key;
			}
     
			Item newItem = new Item(key,label);
     
			// Only an exact key match with perfProfileName sets the preselection; if several keys
			// match, the last one seen wins.
			if (key.equals( perfProfileName)) {
    			selection = newItem;
			}
			labels.add(newItem);      
		    }//end of while loop

		    // Items are sorted with Item.compareTo, so the display order does not depend on
		    // Hashtable enumeration order.
		    Object[] labelA = labels.toArray();
		    Arrays.sort(labelA, new Comparator()  {
			    public int compare(Object o1, Object o2) {
				return ((Item)o1).compareTo(o2);
			    }
			    boolean equals(Object o1, Object o2) {
				return o1.equals(o2);
			    }
			});
      
		    // Adding the first item to an empty combo selects it, which fires actionCustom during
		    // population.
		    for (int i = 0 ; i<labelA.length; i++) {
			perfProfileCB.addItem(labelA[i]);
		    }

		    /*
		     * Set a default value
		     */
		    if (selection != null) {
			perfProfileCB.setSelectedItem(selection);
		    }
		    else {
			perfProfileCB.setSelectedIndex(0);
		    }
		}
  
		/**
		 * Works like populateWorkloadProfile, but preselects by the encryptionGroup field and
		 * appends after the none-selected label.
		 */
		public void populateEncryptionGroup(Hashtable map) {

		    //profile is a [1x1] name/value pair list; in Java is a Hashtable
		    Enumeration keysEnum = map.keys();
		    Vector labels = new Vector();
		    Item selection = null;

		    while (keysEnum.hasMoreElements() ) {
			//this is the key
			String key = (String) keysEnum.nextElement();
    		//this is the label
			String label = null;

			try {
    			label = GuiUtil.getString(key);
      
			}
			catch (Exception e) {
    			//the fallback is to use the key
    			label = key;
			}
     
			Item newItem = new Item(key,label);
     
			// A null encryptionGroup never matches, so the none-selected entry stays the default.
			if (key.equals( encryptionGroup)) {
    			selection = newItem;
			}
			labels.add(newItem);      
		    }//end of while loop

		    Object[] labelA = labels.toArray();
		    Arrays.sort(labelA, new Comparator()  {
			    public int compare(Object o1, Object o2) {
				return ((Item)o1).compareTo(o2);
			    }
			    boolean equals(Object o1, Object o2) {
				return o1.equals(o2);
			    }
			});
      
		    for (int i = 0 ; i<labelA.length; i++) {
			encryptionGroupCB.addItem(labelA[i]);
		    }

		    /*
		     * Set a default value
		     */
		    if (selection != null) {
			encryptionGroupCB.setSelectedItem(selection);
		    }
		    else {
			// Index 0 is the none-selected label added in the constructor, so this fallback always
			// has an entry even when the map is empty.
			encryptionGroupCB.setSelectedIndex(0);
		    }
		}
  
		/*****************************************************
 		* Get the data from the form and set it in the inputs
 		* object that we are working on.
 		*****************************************************
		*/
		public StoragePlannerInputs getData()
			throws Exception
		{

				// A new object on every call. When the planner checkbox is off, only
				// useCapacityPlanner is filled in and everything else keeps its default.
				StoragePlannerInputs input = new StoragePlannerInputs(); 
				/// Use this number formatter everywhere
				NumberFormat nf = NumberFormat.getInstance();

				input.useCapacityPlanner = useCapacityPlannerCB.isSelected();
				if (input.useCapacityPlanner)
				{
						String totalSize = capacityTF.getText();
						// An empty field is rejected before parsing, with its own message.
						if (totalSize.length() == 0)
								throw new Exception(GuiUtil.getString("PLAN_MSG_TOTAL_CAPACITY_REQUIRED"));

						try
						{
								// nf.parse reads the leading number, so trailing text is ignored
								// ("12 GB" gives 12). Zero, negative and unparsable values all end
								// in the same message, because the inner exception is caught and
								// re-thrown.
								double capacity = (nf.parse(capacityTF.getText())).doubleValue();
								if ( capacity <= 0 )
										throw new Exception( GuiUtil.getString("PERF_TOTALCAPACITY_ERROR ") );
								input.capacity = new Double( capacity );
						}catch (Exception exp){
								throw new Exception( GuiUtil.getString("PERF_TOTALCAPACITY_ERROR ") );
						}
						
						// Count mode needs two integers, each at least 1, with low no greater than
						// high; for example, 5 and 3 fail the order check.
						if ( totalVolsRB.isSelected() )
						{
								input.divideCapacity = new Integer(0);
								String lowNum = lowEndNumVolTF.getText();
								if (lowNum.length() == 0)
										throw new Exception(GuiUtil.getString("PLAN_MSG_DIVIDE_VOLUME_NUMBER_REQUIRED"));

								try
								{
										input.lowEndNumVol = new Integer(lowEndNumVolTF.getText());
										if ( input.lowEndNumVol.intValue() < 1 )
												throw new Exception( GuiUtil.getString("PERF_SETCAPACITYSTART_ERROR ") );
								}catch (Exception exp){
										throw new Exception( GuiUtil.getString("PERF_SETCAPACITYSTART_ERROR ") );
								}

								String hiNum = hiEndNumVolTF.getText();
								if (hiNum.length() == 0)
										throw new Exception(GuiUtil.getString("PLAN_MSG_DIVIDE_VOLUME_NUMBER_REQUIRED"));

								try
								{
										input.hiEndNumVol = new Integer(hiEndNumVolTF.getText());
										if ( input.hiEndNumVol.intValue() < 1 )
												throw new Exception( GuiUtil.getString("PERF_SETCAPACITYEND_ERROR ") );
								}catch (Exception exp){
										throw new Exception( GuiUtil.getString("PERF_SETCAPACITYEND_ERROR ") );
								}
								
								if ( input.lowEndNumVol.intValue() > input.hiEndNumVol.intValue() )
										throw new Exception( GuiUtil.getString("PERF_LOWTOHIGH_ERROR") );
						}
						else if ( volSizeRB.isSelected() )
						{
								// Size mode needs two numbers, each at least 1, with low no
								// greater than high and high no greater than the total capacity;
								// for example, capacity 100 with sizes 10 to 150 fails on the
								// capacity check.
								input.divideCapacity = new Integer(1);
								String lowSize = lowEndVolSizeTF.getText();
								if (lowSize.length() == 0)
										throw new Exception(GuiUtil.getString("PLAN_MSG_DIVIDE_VOLUME_SIZE_REQUIRED"));
								try
								{
										input.lowEndVolSize = new Double((nf.parse(lowEndVolSizeTF.getText())).doubleValue());
										if ( input.lowEndVolSize < 1 )
												throw new Exception( GuiUtil.getString("PERF_SETCAPACITYSTART_ERROR ") );
								}catch (Exception exp){
										throw new Exception( GuiUtil.getString("PERF_SETCAPACITYSTART_ERROR ") );
								}
																			
								String hiSize = hiEndVolSizeTF.getText();
								if (hiSize.length() == 0)
										throw new Exception(GuiUtil.getString("PLAN_MSG_DIVIDE_VOLUME_SIZE_REQUIRED"));

								try
								{
										input.hiEndVolSize = new Double((nf.parse(hiEndVolSizeTF.getText())).doubleValue());
										if ( input.hiEndVolSize < 1 )
												throw new Exception( GuiUtil.getString("PERF_SETCAPACITYEND_ERROR ") );
								}catch (Exception exp){
										throw new Exception( GuiUtil.getString("PERF_SETCAPACITYEND_ERROR ") );
								}
								
								if ( input.lowEndVolSize > input.hiEndVolSize )
										throw new Exception( GuiUtil.getString("PERF_LOWTOHIGH_ERROR") );
						
								if ( input.hiEndVolSize > input.capacity )
										throw new Exception( GuiUtil.getString("PERF_CAPACITYEND_ERROR") );
						}
						else
						{
								// Reached only if neither division button is selected.
								input.divideCapacity = null;
						}
						
						// The resource key, not the display label, is passed on.
						Item selectedItem = (Item) perfProfileCB.getSelectedItem();
						if (selectedItem != null) {
    					input.perfProfileName = selectedItem.key;
						}

						// Stores the raw combo index, which is -1 when nothing is selected.
						input.RAIDLevel = raidLevelCB.getSelectedIndex();
						// Here the none-selected entry is passed on as its label text, whereas
						// actionCustom stores an empty string for it.
						input.encryptionGroup = (encryptionGroupCB.getSelectedItem() != null) ?  encryptionGroupCB.getSelectedItem().toString() : "";
						input.useUnassignedVol = useUnassignedVolCB.isSelected();
						input.excludeSolidStateDisks = excludeSSDRB.isSelected();
						
						// Taken as typed, with no trimming or check for an empty value.
						input.userDefinedVolumeLabelPrefix = volNamePrefixTF.getText();

				}
				return input;
		}

		/**
		 * Returns the outer collapsible container that the constructor built.
		 */
		public  JPanel  getPanel() {
			return	provisioningPane;
		}
		
		/**
		 * Returns the first selected object cast to String, or the literal text "null" when
		 * nothing is selected; a non-String selection would throw ClassCastException.
		 */
		private static String selectedString(ItemSelectable is) {
		    Object[] selected = is.getSelectedObjects();
		    return ((selected.length == 0) ? "null" : (String)selected[0]);
		}
		
/**
 * Inner listener used only by the recommend-pools button; each click asks the planner for a pool
 * recommendation and changes nothing in this panel.
 */
class GetPoolsRecommendationActionListener implements ActionListener{
    PlannerCreateOrEdit planner;
    public GetPoolsRecommendationActionListener(PlannerCreateOrEdit planner){
	this.planner = planner;
    }
    public void actionPerformed(ActionEvent e) {
	planner.requestPoolRecommendation();
    }
}


}

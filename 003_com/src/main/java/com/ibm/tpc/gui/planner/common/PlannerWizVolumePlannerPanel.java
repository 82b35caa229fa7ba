/*
 * Builds a grid-bag form that collects the inputs for a capacity plan (total capacity in GB,
 * number of volumes or virtual disks, RAID level, name prefix, workload profile, performance date
 * range and whether to use unassigned volumes) and turns them into a StoragePlannerInputs. The
 * constructor lays the rows out top to bottom with the shared gridy counter and seeds each control
 * from the passed inputs. It then fills the workload profile combo and, at most once per capacity
 * step, overwrites the controls from saved profile data through setInputValues. One shared action
 * listener copies every control into the scratch profile pData and enables or disables the
 * date-range controls for the space-only profile. getData reads the controls back, validates them,
 * writes them into the wizard invoker's storage inputs and throws an Exception carrying a
 * localized message at the first bad value.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.PlannerCapacityStep;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.SelectionGraphModel;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.gui.DateSelector;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Panel that gathers the inputs for a volume plan.
 */
public class PlannerWizVolumePlannerPanel implements FocusListener {

	// data
	PlannerCapacityStep capacityStep;

	/**
	 * Supplies isVolPlanning, needToUpdatePP and the invoker whose storage inputs getData fills
	 * and returns.
	 */
	PlannerWizard planWizard;

	/**
	 * Grid-bag container for every row built in the constructor; getPanel hands it out, and its
	 * background colour is copied onto the read-only text areas so they blend in.
	 */
	JPanel provisionBody;

	/**
	 * 24 × 3600 × 1000 = 86,400,000 ms; setInputValues multiplies it by the saved collection-day
	 * count to place the start date.
	 */
	final static long dayMilliseconds = 24*3600*1000L;
	/**
	 * 604,800,000 ms; when no saved analysis times exist, the default start date is set this far
	 * before the end date.
	 */
	final static long weekMilliseconds = 7 * 24*3600*1000L;

	// controller
	public PlannerWizInputPanel PlannerInput;

	// UI components
	transient JTextField capacityTF;

	transient JRadioButton totalVolButton; // Select total capacity

	transient JRadioButton volSizeButton; // Select individual volume size

	transient JComboBox perfProfileCB;

	transient JComboBox raidLevelCB;

	transient JCheckBox useUnassignedVolCB;

	transient JTextField volNamePrefixTF;

	/**
	 * Holds a single count; getData stores it as both the low and the high end of the volume
	 * range.
	 */
	transient JTextField numVdisksVolsTF;

	/**
	 * Start and end of the performance analysis range; both are disabled while the space-only
	 * profile is selected.
	 */
	transient DateSelector startDateSel;
	transient DateSelector endDateSel;


	/**
	 * The text areas and labels below are kept as fields so the action listener can enable or
	 * disable them.
	 */
	JTextArea perfDateRangeDescribe;
	JLabel perfDateRangeLabel;
	JLabel startDateLabel;
	JLabel endDateLabel;
	JLabel perfNoteLabel;
	JTextArea noteDescribe;
	JTextArea raidLevelNoteDescribe;
	JTextArea checkboxText;

	protected JButton recommendPoolsButton;

	/**
	 * Baseline profile that the listener compares pData against; it starts as the planner defaults
	 * and setInputValues replaces it.
	 */
	ProvisioningProfileData gppData;

	/**
	 * Key of the workload profile to preselect; populateWorkloadProfile matches map keys against
	 * it.
	 */
	String perfProfileName;
	
	String encryptionGroup;
	PlannerWizProfileInput inputsStatus;

	
	/**
	 * Scratch profile that the action listener overwrites from the controls on every action event.
	 */
	ProvisioningProfileData pData = new ProvisioningProfileData("Temp");
	// plus and minus icons
	static final ImageIcon plusIcon = GuiUtil.createImageIcon("expand.gif");
	static final ImageIcon minusIcon = GuiUtil.createImageIcon("collapse.gif");

	int eventskip = 0;

	private final static int NO_VALUE = -2;

	/* Vertical position of next row to use in provision screen */
	int gridy = 0;

	/**
	 * Set only by the action listener when the PERF_PROF6_NAME profile is chosen; while true,
	 * getData skips reading and checking the date range.
	 */
	boolean doingSpaceOnly = false;

	// labels
	String provisionLabel = GuiUtil.getString("PLAN_LABEL_PROVISION");

	String gbUnitsLabel = GuiUtil.getString("PLAN_LABEL_GB");

	String volumesLabel = GuiUtil.getString("PLAN_LABEL_VOLUMES");

	String workloadProfileLabel = GuiUtil.getString("PLAN_LABEL_WORKLOAD_PROFILE");

	String batchSequentialLabel = GuiUtil.getString("PLAN_LABEL_BATCH_SEQUENTIAL");

	String dataWarehouseLabel = GuiUtil.getString("PLAN_LABEL_DATA_WAREHOUSE");

	String documentArchivalLabel = GuiUtil.getString("PLAN_LABEL_DOCUMENT_ARCHIVAL");

	String oltpHighLabel = GuiUtil.getString("PLAN_LABEL_OLTP_HIGH");

	String oltpLowLabel = GuiUtil.getString("PLAN_LABEL_OLTP_LOW");

	String raidLevelLabel = GuiUtil.getString("PLAN_LABEL_RAID_LEVEL");

	String raidLevelBackend = GuiUtil.getString("PLAN_LABEL_RAID_LEVEL_BACKEND");

	String raid1 = GuiUtil.getString("PLAN_LABEL_RAID1");

	String raid5 = GuiUtil.getString("PLAN_LABEL_RAID5");
	
	String raid6 = GuiUtil.getString("PLAN_LABEL_RAID6");

	String raid10 = GuiUtil.getString("PLAN_LABEL_RAID10");

	String volNamePrefixLabel = GuiUtil.getString("PLAN_LABEL_VOLUME_NAME_PREFIX");

	String useUnassignedVolLabel = GuiUtil.getString("PLAN_LABEL_USE_EXISTING_VOLUMES");

	String vdiskNamePrefixLabel = GuiUtil.getString("PLAN_LABEL_VDISK_NAME_PREFIX");

	String useUnassignedVdiskLabel = GuiUtil.getString("PLAN_LABEL_USE_EXISTING_VDISKS");

	String storageControllerTypeLabel = GuiUtil.getString("PLAN_LABEL_CONTROLLER_TYPE");

	String toLabel = GuiUtil.getString("PLAN_LABEL_GB_TO");

	String systemDefinedLabel = GuiUtil.getString("PLAN_LABEL_SYSTEM_SELECTED");

	String customString = GuiUtil.getString("PLAN_CUSTOM");

	String recommendPoolsLabel = GuiUtil.getString("PLAN_LABEL_RECOMMEND_POOL");

	String excludeSSDLabel = GuiUtil.getString("PLAN_LABEL_EXCLUDE_SOLID_STATE_DISKS");

	String noneSelectedLabel = GuiUtil.getString("PLAN_LABEL_NONE_SELECTED");

	String perfDateRangeLabelStr = GuiUtil.getString("PLAN_PERF_DATA_RANGE_LABEL");
	String perfStartLabel = GuiUtil.getString("PLAN_PERF_START_LABEL");
	String perfEndLabel = GuiUtil.getString("PLAN_PERF_END_LABEL");
	
	String perfPlanNote = GuiUtil.getString("PLAN_PERF_NOTE");
	String numVdisksLabel = GuiUtil.getString("PLAN_NUMBER_VDISK_LABEL");
	String numVolsLabel = GuiUtil.getString("PLAN_NUMBER_VOLUMES_LABEL");

	String planVolCapacityLabel = GuiUtil.getString("PLAN_VOL_CAPACITY_LABEL");
	/**
	 * Chooses between volume and virtual disk wording in labels and messages; when true, prefix
	 * checks never use the SVC 6 rules.
	 */
	boolean isVolPlanner = true;
	
	// maximum allowed number of characters in the volume name prefix
	private final static int allowedPrefixLength = 63;
	// number of columns shown in the volume name prefix field
	private final static int displayPrefixLength = 30;
	// prefixes longer than this get a warning
	private final static int warningPrefixLength = 14;
	
	/**
	 * Builds the rows in a fixed order because each one claims the current gridy and then advances
	 * it.
	 */
	public PlannerWizVolumePlannerPanel(PlannerWizard wiz, PlannerCapacityStep capStep, StoragePlannerInputs input, PlannerWizInputPanel plannerInput, PlannerWizProfileInput inputStatus,
			Hashtable wrkldProfMap, ProvisioningProfileData ppData, Hashtable encryptionGroupMap) {

		planWizard = wiz;
		capacityStep = capStep;
		// A null input is replaced by default inputs, so the later reads of capacity, RAIDLevel,
		// prefix and times need no null checks.
		if (input == null)
			input = new StoragePlannerInputs();

		isVolPlanner = planWizard.isVolPlanning();
			
		// Seeds the comparison baseline with the planner defaults before any saved profile can
		// replace it.
		gppData = InputDialogLauncher.applyPlannerDefaults();
		
		inputsStatus = inputStatus;

		// One listener is shared by the capacity, count and prefix fields, both combos and the
		// checkbox; each event rebuilds pData from all controls, not only from the source.
		ActionListener actionCustom = new ActionListener() {
			String encryptionGroupLabel = GuiUtil.getString("PLAN_LABEL_ENCRYPTION_GROUP");

			public void actionPerformed(ActionEvent actionEvent) {
				Short select = Short.valueOf("1");
				Short unselect = Short.valueOf("0");
				String command = actionEvent.getActionCommand();
				Object source = actionEvent.getSource();

				// Marks the volume settings as active with the value 1 on every event.
				pData.setActivateVolumeSettings(select);
				String text = capacityTF.getText();
				if (text != null && !text.trim().equals(new String(""))) {
					// Parses with the default locale and keeps up to ten fraction digits, but
					// intValue then truncates, e.g. "12.9" is stored as total capacity 12; on a
					// parse failure a message is printed and the previous total is kept.
					NumberFormat nf = NumberFormat.getInstance();
					nf.setMaximumFractionDigits(10);
					try {
						Number num = nf.parse(text);
						Double value = num.doubleValue();
						pData.setTotalCapacity(new Integer(value.intValue()));
					} catch (ParseException pe) {
						System.out.println("*** PlannerWizVolumePlannerPanel.java : Having trouble to parse Total Capacity text field");
					}
				}

				text = numVdisksVolsTF.getText();
				if (text != null && !text.trim().equals(new String(""))) {
					// Division mode 0 with start and end both set to the typed count, e.g. "8"
					// gives a range of 8 to 8.
					pData.setCapacityDivision(new Short((short) 0));
					pData.setCapacityDivisionStart(new Integer(Integer.valueOf(text).intValue()));
					pData.setCapacityDivisionEnd(new Integer(Integer.valueOf(text).intValue()));
				}

				boolean sel = useUnassignedVolCB.isSelected();
				if (sel)
					pData.setActivateUseExistingVols(select);
				else
					pData.setActivateUseExistingVols(unselect);

				// The combo index is stored directly as the RAID level: 0 system selected, 1
				// RAID1, 2 RAID5, 3 RAID6, 4 RAID10, and -1 when nothing is selected.
				int selCombo = raidLevelCB.getSelectedIndex();
				try {
					pData.setRaidLevel(new Short(new Integer(selCombo).toString()));
				} catch (NumberFormatException e) {
				}

				// The prefix is copied as typed, including an empty string; checks on it happen
				// only in getData.
				text = volNamePrefixTF.getText();
				if (text != null) {
					pData.setVolumeNamePrefix(text);
				}

				String profileName = "";
				if (perfProfileCB.getSelectedItem() != null) {
					String searchProfileName = perfProfileCB.getSelectedItem().toString();
					doingSpaceOnly = false;
					// Maps the displayed localized name back to its resource key, and any name
					// that matches no known profile is stored as shown; only PERF_PROF6_NAME
					// switches on space-only mode.
					if (searchProfileName.equals(GuiUtil.getString("PERF_PROF1_NAME")))
						profileName = "PERF_PROF1_NAME";
					else if (searchProfileName.equals(GuiUtil.getString("PERF_PROF2_NAME")))
						profileName = "PERF_PROF2_NAME";
					else if (searchProfileName.equals(GuiUtil.getString("PERF_PROF3_NAME")))
						profileName = "PERF_PROF3_NAME";
					else if (searchProfileName.equals(GuiUtil.getString("PERF_PROF4_NAME")))
						profileName = "PERF_PROF4_NAME";
					else if (searchProfileName.equals(GuiUtil.getString("PERF_PROF5_NAME")))
						profileName = "PERF_PROF5_NAME";
					else if (searchProfileName.equals(GuiUtil.getString("PERF_PROF6_NAME"))) {
						profileName = "PERF_PROF6_NAME";
						doingSpaceOnly = true;
					} else
						profileName = searchProfileName;

					pData.setWorkloadProfileName(profileName);
				}

				// Space-only planning has no date range, so the range description, both labels,
				// both selectors and the note are disabled; any other profile enables them again.
				if (doingSpaceOnly) {
					perfDateRangeDescribe.setEnabled(false);
					startDateLabel.setEnabled(false);
					endDateLabel.setEnabled(false);
					startDateSel.setEnabled(false);
					endDateSel.setEnabled(false);
					noteDescribe.setEnabled(false);
				} else {
					perfDateRangeDescribe.setEnabled(true);
					startDateLabel.setEnabled(true);
					endDateLabel.setEnabled(true);
					startDateSel.setEnabled(true);
					endDateSel.setEnabled(true);
					noteDescribe.setEnabled(true);
				}

				// Each check below counts a field as changed when exactly one side is null or the
				// values differ; for the workload name only the baseline side is trimmed before
				// comparing.
				boolean hasChanged = false;
				if ((gppData.getActivateVolumeSettings() == null && pData.getActivateVolumeSettings() != null) || (gppData.getActivateVolumeSettings() != null && pData.getActivateVolumeSettings() == null)
						|| (gppData.getActivateVolumeSettings() != null && !gppData.getActivateVolumeSettings().equals(pData.getActivateVolumeSettings()))) {
					hasChanged = true;
				}
				if ((gppData.getTotalCapacity() == null && pData.getTotalCapacity() != null) || (gppData.getTotalCapacity() != null && pData.getTotalCapacity() == null)
						|| (gppData.getTotalCapacity() != null && !gppData.getTotalCapacity().equals(pData.getTotalCapacity()))) {
					hasChanged = true;
				}if ((gppData.getCapacityDivision() == null && pData.getCapacityDivision() != null) || (gppData.getCapacityDivision() != null && pData.getCapacityDivision() == null)
						|| (gppData.getCapacityDivision() != null && !gppData.getCapacityDivision().equals(pData.getCapacityDivision()))) {
					hasChanged = true;
				}
				if ((gppData.getCapacityDivisionStart() == null && pData.getCapacityDivisionStart() != null) || (gppData.getCapacityDivisionStart() != null && pData.getCapacityDivisionStart() == null)
						|| (gppData.getCapacityDivisionStart() != null && !gppData.getCapacityDivisionStart().equals(pData.getCapacityDivisionStart()))) {
					hasChanged = true;
				}
				if ((gppData.getCapacityDivisionEnd() == null && pData.getCapacityDivisionEnd() != null) || (gppData.getCapacityDivisionEnd() != null && pData.getCapacityDivisionEnd() == null)
						|| (gppData.getCapacityDivisionEnd() != null && !gppData.getCapacityDivisionEnd().equals(pData.getCapacityDivisionEnd()))) {
					hasChanged = true;
				}
				if ((gppData.getActivateUseExistingVols() == null && pData.getActivateUseExistingVols() != null) || (gppData.getActivateUseExistingVols() != null && pData.getActivateUseExistingVols() == null)
						|| (gppData.getActivateUseExistingVols() != null && !gppData.getActivateUseExistingVols().equals(pData.getActivateUseExistingVols()))) {
					hasChanged = true;
				}
				if ((gppData.getRaidLevel() == null && pData.getRaidLevel() != null) || (gppData.getRaidLevel() != null && pData.getRaidLevel() == null)
						|| (gppData.getRaidLevel() != null && !gppData.getRaidLevel().equals(pData.getRaidLevel()))) {
					hasChanged = true;
				}
				if ((gppData.getVolumeNamePrefix() == null && pData.getVolumeNamePrefix() != null) || (gppData.getVolumeNamePrefix() != null && pData.getVolumeNamePrefix() == null)
						|| (gppData.getVolumeNamePrefix() != null && !gppData.getVolumeNamePrefix().equals(pData.getVolumeNamePrefix()))) {
					hasChanged = true;
				}
				if ((gppData.getWorkloadProfileName() == null && pData.getWorkloadProfileName() != null) || (gppData.getWorkloadProfileName() != null && pData.getWorkloadProfileName() == null)
						|| (gppData.getWorkloadProfileName() != null && !gppData.getWorkloadProfileName().trim().equals(pData.getWorkloadProfileName()))) {
					hasChanged = true;
				}
			}
		};

		// Keeps the controller passed in by the wizard.
		PlannerInput = plannerInput;

		provisionBody = new JPanel();
		provisionBody.setLayout(new GridBagLayout());
		provisionBody.setVisible(true);
		// Labels go in column 1 and their fields in column 2; each block sets every constraint
		// again because the same gbc object is reused for all rows.
		GridBagConstraints gbc = new GridBagConstraints();
		NumberFormat nf = NumberFormat.getInstance();
		gbc = new GridBagConstraints();
		gridy = 0;

		gbc.weightx = 0.0;
		gbc.gridx = 0;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		// The inputs get a 5-pixel left gap from their labels; the default insets leave only a
		// small bottom gap between rows.
		Insets comboBoxInsets = new Insets(0, 5, 2, 0);
		Insets defaultInsets = new Insets(0, 0, 2, 0);
		Insets defaultSmallInsets = new Insets(0, 0, 1, 0);

		// populate total capacity row
		JLabel capacity = new JLabel(GuiUtil.getString("PLAN_LABEL_CAPACITY"));

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultSmallInsets;
		provisionBody.add(capacity, gbc);

		capacityTF = new JTextField();
		capacityTF.setColumns(5);
		capacityTF.setMaximumSize(new Dimension(1024, 10));
		capacityTF.setMinimumSize(new Dimension(200, 10));
		// Shows the saved capacity formatted for the locale, or 1 when none was given.
		capacityTF.setText(nf.format(input.capacity != null ? input.capacity : new Double(1)));
		capacityTF.addActionListener(actionCustom);

		JLabel gbUnits = new JLabel(gbUnitsLabel);
		JPanel capacityPanel = new JPanel();
		capacityPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		capacityPanel.add(capacityTF);
		capacityPanel.add(gbUnits);

		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1.0;
		gbc.gridwidth = 1;
		gbc.gridx = 2;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultSmallInsets;
		provisionBody.add(capacityPanel, gbc);

		gridy++;

		/*************** NUMBER OF VDISKS /VOLUMES **************************************************/

		JLabel numVdisks = null;
		if(isVolPlanner){
			numVdisks = new JLabel(numVolsLabel);
		}else{
			numVdisks = new JLabel(numVdisksLabel);
		}

		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultInsets;
		provisionBody.add(numVdisks, gbc);

		numVdisksVolsTF = new JTextField();
		numVdisksVolsTF.setColumns(10);
		numVdisksVolsTF.setMaximumSize(new Dimension(1024, 10));
		numVdisksVolsTF.setMinimumSize(new Dimension(400, 10));
		// The count field stays empty unless a low-end volume count was saved.
		if(input != null && input.lowEndNumVol != null){
			numVdisksVolsTF.setText(input.lowEndNumVol.toString());
		}
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.gridx = 2;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = comboBoxInsets;
		numVdisksVolsTF.addActionListener(actionCustom);
		provisionBody.add(numVdisksVolsTF, gbc);

		gridy++;// raid level value
	
		String raidLevelStr;
		if(isVolPlanner){
			raidLevelStr = raidLevelLabel;
		}else{
			raidLevelStr = raidLevelBackend;
		}
		JLabel raid = new JLabel(raidLevelStr);

		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultInsets;
		provisionBody.add(raid, gbc);

		raidLevelCB = new JComboBox();
		raidLevelCB.addItem(systemDefinedLabel);
		raidLevelCB.addItem(raid1);
		raidLevelCB.addItem(raid5);
		raidLevelCB.addItem(raid6);
		raidLevelCB.addItem(raid10);
		// The saved RAID level is used as the index into the five entries above, so it must lie
		// between -1 and 4, or JComboBox rejects it.
		raidLevelCB.setSelectedIndex(input.RAIDLevel);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.gridx = 2;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = comboBoxInsets;
		raidLevelCB.addActionListener(actionCustom);
		provisionBody.add(raidLevelCB, gbc);

		gridy++;

		/* volume name prefix field */
		JLabel volNamePrefix = null;
		if(isVolPlanner){
		volNamePrefix = new JLabel(volNamePrefixLabel);
		}else{
			volNamePrefix = new JLabel(vdiskNamePrefixLabel);
		}

		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultInsets;
		provisionBody.add(volNamePrefix, gbc);

		// TTextField caps input at 63 characters, the same limit getData checks, while only 30
		// columns are visible.
		volNamePrefixTF = TTextField.newTTextField("", 30, allowedPrefixLength, false);
		volNamePrefixTF.setColumns(displayPrefixLength);
		volNamePrefixTF.setMaximumSize(new Dimension(900, 10));
		volNamePrefixTF.setMinimumSize(new Dimension(400, 10));
		volNamePrefixTF.setText(input.userDefinedVolumeLabelPrefix != null ? input.userDefinedVolumeLabelPrefix : new String(""));

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.gridx = 2;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = comboBoxInsets;
		volNamePrefixTF.addActionListener(actionCustom);

		provisionBody.add(volNamePrefixTF, gbc);
		gridy++;

		/* performance profile combo box */
		JLabel perfProf = new JLabel(workloadProfileLabel);

		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 0, 2, 0);
		provisionBody.add(perfProf, gbc);
		perfProfileCB = new JComboBox();
		// Only the key is stored here; the combo is filled later by populateWorkloadProfile, which
		// preselects the entry with this key.
		perfProfileName = input.perfProfileName;

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.gridx = 2;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 5, 2, 0);
		perfProfileCB.addActionListener(actionCustom);
		provisionBody.add(perfProfileCB, gbc);

		gridy++;

		/************* PERFORMANCE DATA TEXT DESCRIPTION *************/
		perfDateRangeDescribe = new JTextArea(perfDateRangeLabelStr);
		perfDateRangeDescribe.setOpaque(false);
		perfDateRangeDescribe.setBorder(null);
		// The description uses the plain form of the label font, so it reads as ordinary text and
		// not as an input.
		perfDateRangeDescribe.setFont(capacity.getFont().deriveFont(Font.PLAIN));
		perfDateRangeDescribe.setEditable(false);
		perfDateRangeDescribe.setLineWrap(true);

		perfDateRangeDescribe.setWrapStyleWord(GuiUtil.wrapAtWords());
		perfDateRangeDescribe.setBackground(provisionBody.getBackground());
		perfDateRangeDescribe.setColumns(65);

		GridBagPanel perfTextPanel = new GridBagPanel();
		perfTextPanel.add(perfDateRangeDescribe, 0, 1, 2, new Insets(0, 0, 0, 0));
		perfTextPanel.createStretchBox();
		perfTextPanel.newRow();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultSmallInsets;
		provisionBody.add(perfTextPanel, gbc);

		gridy++;

		startDateLabel = new JLabel(perfStartLabel);
		endDateLabel = new JLabel(perfEndLabel);
	
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultSmallInsets;
		provisionBody.add(startDateLabel, gbc);
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridx = 2;

		gbc.insets = defaultSmallInsets;
		provisionBody.add(endDateLabel, gbc);
		
		gridy++;

		startDateSel =  new DateSelector();
		startDateSel.setOpaque(false);
		
		endDateSel =  new DateSelector();
		endDateSel.setOpaque(false);
		
		// Saved analysis times are used only when both exist; otherwise the end keeps the
		// selector's own initial date and the start is set one week before it.
		if(input.startTimeForPerfAnalysis != null && input.endTimeForPerfAnalysis != null){

			 Calendar startCal = (input.startTimeForPerfAnalysis);
			 Calendar endCal = (input.endTimeForPerfAnalysis);
			 long startMillis = startCal.getTimeInMillis();
			 long endMillis = endCal.getTimeInMillis();
			startDateSel.setDate(startMillis);
			endDateSel.setDate(endMillis);
		}else{
			 long endMillis = endDateSel.getLongDate();
			 long startMillis = endMillis - weekMilliseconds;
			startDateSel.setDate(startMillis); 
			endDateSel.setDate(endMillis); 
		}

		
		perfDateRangeLabel = new JLabel(perfDateRangeLabelStr); 
	
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultSmallInsets;
		provisionBody.add(startDateSel, gbc);
		
		gbc.gridx = 2;

		gbc.insets = defaultInsets;
		provisionBody.add(endDateSel, gbc);

		
		gridy++;

		// The helper adds the note at the current gridy, and the caller must advance gridy
		// afterwards.
		noteDescribe = noteDescribe(gbc, perfPlanNote);
		gridy++;
		

		/**** Use unassigned volumes checkbox ************/
		useUnassignedVolCB = new JCheckBox();
		useUnassignedVolCB.setText("");
		useUnassignedVolCB.setSelected(input.useUnassignedVol);

		if(isVolPlanner){
			checkboxText = new JTextArea(useUnassignedVolLabel);
		}else{
			checkboxText = new JTextArea(useUnassignedVdiskLabel);
		}
	
		// Lets the focus handlers draw a border around the checkbox text while the checkbox has
		// focus.
		useUnassignedVolCB.addFocusListener(this);
		checkboxText.setOpaque(false);
		checkboxText.setBorder(null);
		checkboxText.setFont(capacity.getFont().deriveFont(Font.PLAIN));
		checkboxText.setEditable(false);
		checkboxText.setLineWrap(true);

		checkboxText.setWrapStyleWord(GuiUtil.wrapAtWords());
		checkboxText.setBackground(provisionBody.getBackground());
		// The text beside the checkbox cannot take focus, so keyboard focus and the focus border
		// stay with the checkbox.
		checkboxText.setRequestFocusEnabled(false);
		checkboxText.setFocusable(false);
		checkboxText.setColumns(65);

		GridBagPanel checkboxTextPanel = new GridBagPanel();
		checkboxTextPanel.add(useUnassignedVolCB, 1, 1, 0, new Insets(0, 0, 0, 0));
		checkboxTextPanel.add(checkboxText, 0, 1, 2, new Insets(3, 0, 0, 0));
		checkboxTextPanel.createStretchBox();
		checkboxTextPanel.newRow();

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0.0;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultInsets;
		useUnassignedVolCB.addActionListener(actionCustom);

		provisionBody.add(checkboxTextPanel, gbc);
		gridy++;

		// use currently saved inputs
		if (wrkldProfMap != null) {
			// The combo must be filled before setInputValues runs, because that method selects a
			// profile by searching the combo's items.
			populateWorkloadProfile(wrkldProfMap);
		}

		// if something is saved in the perspective previously
		if (ppData != null && planWizard.needToUpdatePP() && !capacityStep.alreadyUpdatedPPData) {
			setInputValues(ppData);
			capStep.alreadyUpdatedPPData = true;
		}

	}
	

	/**
	 * Builds a read-only, word-wrapped note spanning the rest of the row at the current gridy,
	 * adds it to the panel and returns it so the caller can enable or disable it; it changes fill,
	 * width, weight and insets on the caller's gbc.
	 */
	private JTextArea noteDescribe(GridBagConstraints gbc, String noteStr) {
		JTextArea noteDescribe;
		
		noteDescribe = new JTextArea(noteStr);
		noteDescribe.setOpaque(false);
		noteDescribe.setBorder(null);
		noteDescribe.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
		noteDescribe.setEditable(false);
		noteDescribe.setLineWrap(true);
		noteDescribe.setWrapStyleWord(GuiUtil.wrapAtWords());
		noteDescribe.setBackground(provisionBody.getBackground());
		noteDescribe.setColumns(65);

		GridBagPanel noteTextPanel = new GridBagPanel();
		noteTextPanel.add(noteDescribe, 0, 1, 2, new Insets(0, 0, 0, 0));
		noteTextPanel.createStretchBox();
		noteTextPanel.newRow();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.gridx = 1;
		gbc.gridy = gridy;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(0, 0, 1, 0);

		provisionBody.add(noteTextPanel, gbc);

		return noteDescribe;
	}


	/**
	 * loads new inputs into the capacity panel
	 * 
	 * @param ppData
	 *            input
	 */
	public void setInputValues(ProvisioningProfileData ppData) {
		// Replaces the baseline, then copies each profile field into its control, and a null field
		// clears its control.
		gppData = ppData;
		/* Are we enabled. We use volume settings to indicate this. */
		Short shortVal = ppData.getActivateVolumeSettings();
		/* Total capacity field */
		if (ppData.getTotalCapacity() == null)
			capacityTF.setText("");
		else
			capacityTF.setText(ppData.getTotalCapacity().toString());

		/* Number of Virtual Disks - Volumes */	  	
		Integer intVal = ppData.getCapacityDivisionStart();
		// Only the start of the capacity division is shown, because the form holds a single count.
		if (intVal == null)
			numVdisksVolsTF.setText("");
		else
			numVdisksVolsTF.setText(intVal.toString());

		/* Raid level. */
		shortVal = ppData.getRaidLevel();
		// A null RAID level gives index -1, which leaves the combo with no selection.
		if (shortVal == null)
			raidLevelCB.setSelectedIndex(-1);
		else
			raidLevelCB.setSelectedIndex(shortVal.intValue());

		/* Volume name prefix. */
		String stringVal = ppData.getVolumeNamePrefix();
		if (stringVal == null)
			volNamePrefixTF.setText("");
		else
			volNamePrefixTF.setText(stringVal);

		/* Perf profile name. */
		stringVal = ppData.getWorkloadProfileName();
		if (stringVal != null) {
			// Compares each item's key with the trimmed saved name; the items are cast to Item,
			// which holds for entries added by populateWorkloadProfile, and with no match the
			// current selection stays.
			for (int i = 0; i < perfProfileCB.getItemCount(); i++) {
				Item itm = (Item) perfProfileCB.getItemAt(i);
				if (((String) itm.getKey()).equals(stringVal.trim())) {
					perfProfileCB.setSelectedIndex(i);
					break;
				}
			}
		} else
			perfProfileCB.setSelectedIndex(-1);

		// default start/end date
		intVal = ppData.getPMCollectionDays();
		// Keeps the current end date and moves the start back by the collection days, e.g. 3 days
		// puts it 259,200,000 ms earlier; a null count leaves both dates as they are.
		if (intVal != null) {
			 long endMillis = endDateSel.getLongDate();
			 long startMillis = endMillis - dayMilliseconds*intVal;
			 startDateSel.setDate(startMillis); 
			 endDateSel.setDate(endMillis); 
		}

		/* Whether must use unassigned volumes check box should be checked. */
		shortVal = ppData.getActivateUseExistingVols();
		// Only the value 1 checks the box; null or any other value clears it.
		if (shortVal != null && shortVal.intValue() == 1)
			useUnassignedVolCB.setSelected(true);
		else
			useUnassignedVolCB.setSelected(false);

	}

	/**
	 * Fills the workload profile combo box from the given profile map.
	 */
	public void populateWorkloadProfile(Hashtable map) {

		// Each map key becomes an Item pairing the key with its localized label; when the lookup
		// throws, the key itself is used as the label.
		Enumeration keysEnum = map.keys();
		Vector labels = new Vector();
		Item selection = null;

		while (keysEnum.hasMoreElements()) {
			String key = (String) keysEnum.nextElement();
			String label = null;
			try {
				label = GuiUtil.getString(key);
			} catch (Exception e) {
				label = key;
			}
			Item newItem = new Item(key, label);
			// Remembers the item whose key matches the profile name from the constructor inputs so
			// it can be selected after sorting.
			if (key.equals(perfProfileName))
				selection = newItem;
			labels.add(newItem);
		}

		Object[] labelA = labels.toArray();
		// Sorting uses Item's own compareTo, so the order of the combo follows that method and not
		// the hashtable's key order.
		Arrays.sort(labelA, new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				return ((Item) o1).compareTo(o2);
			}

			boolean equals(Object o1, Object o2) {
				return o1.equals(o2);
			}
		});
		// The sorted items are appended to the combo; the saved selection wins, otherwise the
		// first item is chosen.
		for (int i = 0; i < labelA.length; i++)
			perfProfileCB.addItem(labelA[i]);
		// if the profile name was previously found, then select it
		// otherwise, select the first item
		if (selection != null)
			perfProfileCB.setSelectedItem(selection);
		else
			perfProfileCB.setSelectedIndex(0);
	}

	// work out if all SVC, Storwize and IFS subsystems in the selection are at code level 6 or later
	private boolean srgComposedOnlyFromSVC6(){

		// Volume planning returns false at once, so getData always uses the general prefix rules
		// there.
		if(isVolPlanner){
			return false;
		}

		
		boolean bAllSvc6 = true;
		SelectionGraphModel sgm = null;
		// With no planner inputs or no selection model the method returns true, which selects the
		// SVC 6 prefix rules.
		if (inputsStatus == null || null == inputsStatus.planerInputs)
			return(bAllSvc6);

		sgm = inputsStatus.planerInputs.getData();
		if (null == sgm) 
			return(bAllSvc6);

		Hashtable entityStore = sgm.plannerInputModel.getStore();
		for (Enumeration keys = entityStore.keys();
		keys.hasMoreElements(); 
		) {
			// Only subsystem entries of the entity store are inspected; entries of any other graph
			// type are skipped.
			GraphEntity.Type graphType = (GraphEntity.Type)keys.nextElement();
			if (graphType.toString().equals(GraphSubsystem.TYPE.toString())) {
				Hashtable h = (Hashtable)entityStore.get(graphType); 
				Enumeration enu = h.elements();
				while (enu.hasMoreElements()) {
					GraphSubsystem graphSS = (GraphSubsystem)enu.nextElement();
					String ssType = graphSS.getType();
					// A subsystem with no type, or an SVC, Storwize or IFS subsystem with no code
					// level, makes the result false.
					if (ssType == null) {
						bAllSvc6 = false;
						break;
					}
					if (ssType.equals(GraphSubsystem.MODEL_SVC) || 
							ssType.equals(GraphSubsystem.MODEL_STORWIZE ) ||
							ssType.equals(GraphSubsystem.MODEL_IFS )) {
						String codeLevel = graphSS.getCodeLevel();
						if (codeLevel == null) {
							bAllSvc6 = false;
							break;
						}
						// The major version is the text before the first dot, e.g. "6.4.1" gives 6
						// and passes while "5.1" gives 5 and fails; subsystems of other models are
						// not checked.
						int pointIndex =codeLevel.indexOf(".");
						String version = codeLevel.substring(0,pointIndex);
						if (Integer.parseInt(version) < 6) {
							bAllSvc6 = false;
							break;
						}
					}
				}
				// A failure found in the inner loop also ends the outer loop, so the result stays
				// false.
				if (bAllSvc6 == false)
					break;
			}
		}
		return  bAllSvc6;		
	}
	
	
	/**
	 * returns the planner inputs filled with the values specified by the user in the panel
	 * 
	 * @return object containing all inputs
	 */
	public StoragePlannerInputs getData() throws Exception {

		// Fills the invoker's shared storage inputs in place and returns that same object, so
		// fields set here stay on it even when a later check throws.
		IntegratedPlannerInvoker localInvoker = planWizard.getInvoker();
		StoragePlannerInputs input = localInvoker.storage;

		NumberFormat nf = NumberFormat.getInstance();
		input.useCapacityPlanner = true;

		String totalSize = capacityTF.getText();
		// An empty field is rejected with its own message; a parse error or a value of zero or
		// less ends in the outer catch and gives the same total capacity error.
		if (totalSize.length() == 0) {
			throw new Exception(GuiUtil.getString("PLAN_MSG_TOTAL_CAPACITY_REQUIRED"));
		}
		try {
			// Unlike the action listener, the fraction is kept here, e.g. "1.5" is stored as 1.5.
			double capacity = nf.parse(capacityTF.getText()).doubleValue();
			if (capacity <= 0) {
				throw new Exception(GuiUtil.getString("PERF_TOTALCAPACITY_ERROR "));
			}
			input.capacity = new Double(capacity);
		} catch (Exception exp) {
			throw new Exception(GuiUtil.getString("PERF_TOTALCAPACITY_ERROR "));
		}
		// Volume planning marks the storage as not virtualized; virtual disk planning marks it as
		// virtualized.
		if(isVolPlanner){
			input.virtualizedStorage = new Boolean(false); 
		}else{
			input.virtualizedStorage = new Boolean(true);
		}

		// Capacity division 0 pairs with equal low and high volume counts below.
		input.divideCapacity = new Integer(0);
		String sNumVdisksVols = numVdisksVolsTF.getText();
		if (sNumVdisksVols.trim().length() == 0) {
			if(isVolPlanner){
				throw new Exception(GuiUtil.getString("PLAN_MSG_NUM_VOLS_REQUIRED"));
			}else{
				throw new Exception(GuiUtil.getString("PLAN_MSG_NUM_VDISKS_REQUIRED"));
			}
		}
		try {
			// The Integer constructor does not trim, so "8 " fails like any non-number; every
			// failure, including a count of zero or less, is rethrown with the same count error.
			Integer numVdisksVols = new Integer(sNumVdisksVols);
			if (numVdisksVols.intValue() <= 0) {
				if(isVolPlanner){
					throw new Exception(GuiUtil.getString("PLAN_NUM_VOLS_ERROR"));
				}else{	
					throw new Exception(GuiUtil.getString("PLAN_NUM_VDISKS_ERROR"));
				}
			}
			input.lowEndNumVol = numVdisksVols;
			input.hiEndNumVol = numVdisksVols;
		} catch (Exception e) {
			if(isVolPlanner){
				throw new Exception(GuiUtil.getString("PLAN_NUM_VOLS_ERROR"));
			}else{
				throw new Exception(GuiUtil.getString("PLAN_NUM_VDISKS_ERROR"));
			}
		}

		// Stores the combo index as the RAID level, using the same numbering as the action
		// listener.
		input.RAIDLevel = raidLevelCB.getSelectedIndex();
		String prefix = volNamePrefixTF.getText();
		   // A non-empty prefix is checked before it is stored; an empty prefix is stored as the
		   // empty string without checks.
		   if (prefix.length() != 0){


			try{

				if (prefix != null && prefix.length() > 0)
				{ 
					// Both rule sets reject prefixes that start with "vdisk", "-" or a digit, or
					// that are longer than 63 characters; the SVC 6 rules also allow spaces and
					// dots but reject a leading dot, e.g. "db.vol 1" passes only under the SVC 6
					// rules.
					if (srgComposedOnlyFromSVC6()) {
						// Only SVC 6 or later subsystems are in the request and their volume naming rules
						// are different, hence the prefix is verified against those rules
						if (prefix.startsWith("vdisk")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES_SVC6"));
						}

						if (prefix.length() > allowedPrefixLength) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES_SVC6"));
						}

						if (prefix.startsWith("-")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES_SVC6"));
						}

						if (prefix.startsWith(".")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES_SVC6"));
						}

						if (prefix.substring(0,1).matches("\\d")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES_SVC6"));
						}

						if (!prefix.matches("[\\s.a-z0-9A-Z_-]*")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES_SVC6"));
						}

					} else {

						if (prefix.startsWith("vdisk")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES"));
						}

						if (prefix.length() > allowedPrefixLength) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES"));
						}

						if (prefix.startsWith("-")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES"));
						}

						if (prefix.substring(0,1).matches("\\d")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES"));
						}

						if (!prefix.matches("[a-z0-9A-Z_-]*")) {
							throw new Exception(GuiUtil.getString("PLAN_PREFIX_NAME_RULES"));
						}

					}

					// A valid prefix longer than 14 characters only triggers a warning dialog and
					// is still stored.
					if(prefix.length() > warningPrefixLength){
						GuiMain.displayMessage(GuiMain.pGuiMain, GuiUtil.getString("PLAN_PREFIX_NAME_NOT_ALLOW"), GuiUtil.getString("PLAN_TITLE_WARNING"), 2, false);
					}

					input.userDefinedVolumeLabelPrefix = volNamePrefixTF.getText();
					
				}
			}catch(Exception e){
				// Any exception thrown in the checks is rethrown as a plain Exception with the
				// same message.
				String errorMessage = e.getMessage();
				if (null != errorMessage) {
				errorMessage.replace("java.lang.Exception","");
				}
				throw new Exception(e.getMessage());
			}
		}else{
			input.userDefinedVolumeLabelPrefix = (volNamePrefixTF.getText());
		}
		// The profile key, not its displayed label, is passed to the planner; with no selection
		// the earlier name stays.
		Item selectedItem = (Item) perfProfileCB.getSelectedItem();
		if (selectedItem != null) {
			input.perfProfileName = selectedItem.key;
		}

		// For the space-only profile the stored analysis times are left unchanged.
		if(!doingSpaceOnly)  //there's no date range so no need to extract them
		{
			short[] startDate= startDateSel.getDate();
			short[] endDate= endDateSel.getDate();		
			Calendar startTimeCal = Calendar.getInstance();
			Calendar endTimeCal = Calendar.getInstance();
			/*
			 * The range must cover at least one day; both dates are then set to 12:01.
			 */
			long lstart = startDateSel.getLongDate();
			long lend = endDateSel.getLongDate();
			// The difference is divided by a day's length in milliseconds, so equal dates give 0
			// days and are rejected, while a range of 24 hours or more is accepted.
			double days = (double) (lend - lstart)/(PerfConstants.MILLISECONDS_PER_MINUTE * PerfConstants.MINUTES_PER_DAY);
			if(days < 1 ){
				throw new Exception(GuiUtil.getString("PLAN_INVALID_START_END_DATE"));
			}
			// The first three selector values are passed to Calendar.set as year, month and day at
			// 12:01; seconds and milliseconds keep the values from Calendar.getInstance.
			startTimeCal.set(startDate[0], startDate[1], startDate[2], 12, 1);
			endTimeCal.set(endDate[0], endDate[1], endDate[2], 12, 1);
			input.startTimeForPerfAnalysis = startTimeCal;  
			input.endTimeForPerfAnalysis = endTimeCal ;  
		}
		
		// Copied on every call, whether or not the box was changed.
		input.useUnassignedVol = useUnassignedVolCB.isSelected();
		return input;
	}

	// returns handle to panel
	public JPanel getPanel() {
		return provisionBody;
	}

	/**
	 * Returns the first selected object as a String, or the text "null" when nothing is selected.
	 */
	private static String selectedString(ItemSelectable is) {
		Object[] selected = is.getSelectedObjects();
		return ((selected.length == 0) ? "null" : (String) selected[0]);
	}

	/*
	 * Show a focus border around the checkbox text while the unassigned volumes checkbox has the focus.
	 */
	public void focusLost(FocusEvent e) {
		// if not this then nothing to be done
		Component comp = e.getComponent();
		// Clears the border when the checkbox loses focus; events from any other component are
		// ignored.
		if (comp == useUnassignedVolCB){
			checkboxText.setBorder(PlannerWizard.noFocusBorder);
		}
	}

	public void focusGained(FocusEvent e) {
		// if not this then nothing to be done
		Component comp = e.getComponent();
		// Draws the border only if the checkbox still holds focus when the event is handled.
		if (comp == useUnassignedVolCB && useUnassignedVolCB.hasFocus()){
			checkboxText.setBorder(PlannerWizard.getTextBorder());
		}
	}
}

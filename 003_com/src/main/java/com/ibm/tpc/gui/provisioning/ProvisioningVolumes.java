/*
 * Builds a Swing panel for the volume provisioning settings of a storage plan profile and converts
 * between its controls and a ProvisioningProfileData object. The constructor runs buildControls,
 * buildLayout, sendRequest and setUpEnableElement in that order, since layout and enable wiring
 * need the controls to exist. Two asynchronous server requests fill the encryption group, workload
 * profile and thin provisioning lists; their handlers store the replies in the group, workload and
 * tpProfile fields and select the names held in the three name fields. populateValues copies a
 * stored profile into the controls, and getData reads them back, validating the performance
 * collection days.
 */
package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.planner.Metadata;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.common.DisablableButton;
import com.ibm.tpc.gui.planner.common.Item;
import com.ibm.tpc.gui.thinprovisioning.ThinProvisioningProfileRequestData;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class ProvisioningVolumes extends JPanel {

	/**
	 * Names to select once the asynchronous lists arrive; set from the constructor input and
	 * overwritten by populateValues, so a profile loaded before a list arrives is still selected
	 * when it does.
	 */
	protected String EncryptionGroupName;
	protected String WorkloadProfileName;
	protected String ThinProvisioningProfileName;

	/**
	 * Master switch: setUpEnableElement enables or disables the other listed controls from its
	 * state, and getActivateVolumeSettings reports it as 1 or 0.
	 */
	public JCheckBox useCapacityPlannerCB;
	public JTextField capacityTF;

	/**
	 * Grouped in one ButtonGroup with volumes selected first, so exactly one of the two is
	 * selected; the encryption group only takes part in getData while volumes is selected.
	 */
	public JRadioButton volumesRB;
	public JRadioButton vdisksRB;

	/**
	 * Also a ButtonGroup pair, with excluding solid state disks as the starting choice.
	 */
	public JRadioButton useSSDRB;
	public JRadioButton excludeSSDRB;

	public JTextField vdiskNumVolTF;

	public JCheckBox perfProfileCoB;

	/**
	 * Filled from the server's workload table as Item objects, sorted by Item order.
	 */
	public JComboBox perfProfileCB;
	public JComboBox raidLevelCB;
	public JComboBox thinProvisionProfileCB;
	public JComboBox encrytionGroupCB;

	public JCheckBox useUnassignedVolCB;

	public JTextField volNamePrefixTF;

	public JTextField pmCollectDaysTF;

	private boolean ENTRY_CREATE = true;
	private boolean ENTRY_DETAIL = false;
	private boolean entryMode;

	// labels
	private JLabel descLabel;
	private JLabel totalCapLabel;
	private JLabel gbUnitsLabel1;
	private JLabel raidLevelLabel;
	private JLabel thinProvisionLabel;
	private JLabel ssdLabel;
	private JLabel pmCollectLabel;
	private JLabel encrytionGroupLabel;
	private JLabel numberVdisksLabel;
	private JLabel workloadProfileLabel;
	private JLabel daysLabel;

	protected JLabel volNamePrefix;
	/**
	 * Provisioned Capacity panel labels
	 */
	private String descString = GuiUtil
			.getString("PLAN_SELECT_DETAILS_STORAGE_TYPE_LABEL");
	private String gbUnitsStr = GuiUtil.getString("PLAN_LABEL_GB");

	private String workloadProfileLabelStr = GuiUtil
			.getString("PLAN_LABEL_WORKLOAD_PROFILE");
	private String raidLevelStr = GuiUtil.getString("PLAN_LABEL_RAID_LEVEL");
	private String raid1 = GuiUtil.getString("PLAN_LABEL_RAID1");
	private String raid5 = GuiUtil.getString("PLAN_LABEL_RAID5");
	private String raid6 = GuiUtil.getString("PLAN_LABEL_RAID6");
	private String raid10 = GuiUtil.getString("PLAN_LABEL_RAID10");
	private String volNamePrefixLabel = GuiUtil
			.getString("PLAN_VOLUME_VDISK_NAME_PREFIX_LABE");
	private String systemDefinedLabel = GuiUtil
			.getString("PLAN_LABEL_SYSTEM_SELECTED");
	private String provisionVolumesLabel = GuiUtil
			.getString("PLAN_PROVISION_VOLUMES_LABEL");
	private String provisionVdisksLabel = GuiUtil
			.getString("PLAN_PROVISION_VIRTUAL_DISKS_LABEL");
	private String distributeNumberLabel = GuiUtil
			.getString("PLAN_DISTRIBUTE_BY_NUMBER_LABEL");
	private String distributeSizeLabel = GuiUtil
			.getString("PLAN_DISTRIBUTE_BY_SIZE_LABEL");
	private String numberVdisksLabelStr = GuiUtil
			.getString("PLAN_NUMBER_VOLUME_VDISK_LABEL");
	private String thinProvisionProfileStr = GuiUtil
			.getString("PLAN_THIN_PROVISIONING_PROFILE_LABEL");
	private String ssdLabelStr = GuiUtil.getString("PLAN_SSD_LABEL");
	private String encrytionGroupLabelStr = GuiUtil
			.getString("PLAN_ENCRYPTION_GROUP_LABEL");
	private String useUnassignVolLabel = GuiUtil
			.getString("PLAN_USE_UNASSIGN_VOLUMES_LABEL");
	private String basePMCollectLabelStr = GuiUtil
			.getString("PLAN_BASE_PM_COLLECT_LABEL");
	private String ignoreThinProvLabel = GuiUtil
			.getString("PLAN_IGNORE_THIN_PROVISIONING_LABEL");
	private String excludeSSDLabel = GuiUtil.getString("PLAN_SDD_DONT_USE");
	private String useSSDLabel = GuiUtil.getString("PLAN_SDD_USE");
	private String daysLabelStr = GuiUtil.getString("PLAN_DAYS_LABEL");
	private String noneSelectedLabel = GuiUtil
			.getString("PLAN_LABEL_NONE_SELECTED");

	// cached data
	Hashtable group = null;
	/**
	 * Together with group above, these cache the server replies; a non-null value means that list
	 * has arrived, which sendRequest checks before asking again.
	 */
	Hashtable workload = null;
	ArrayList tpProfile = null;

	// VOLUME NAME PREFIX
	private static final int allowedPrefixLength = 63;
	/**
	 * Passed with allowedPrefixLength to the text field factory that builds the volume name prefix
	 * field.
	 */
	private static final int displayPrefixLength = 30;

	public ProvisioningVolumes(StoragePlannerInputs input, boolean entry,
			String WorkloadProfile) {
		// A null input is replaced below by a default StoragePlannerInputs, so the name fields and
		// the planner check box can always be read from it.
		entryMode = entry;

		if (input == null) {
			input = new StoragePlannerInputs();
		}
		WorkloadProfileName = input.perfProfileName;
		ThinProvisioningProfileName = input.thinProvisioningProfileName;
		EncryptionGroupName = input.encryptionGroup;

		// Order matters: buildLayout adds the controls built here, and setUpEnableElement reads
		// the check box and radio button states, so it runs last; list replies arrive later
		// through the request handlers.
		buildControls(input);
		buildLayout();
		sendRequest();
		setUpEnableElement();
	}

	public void buildControls(StoragePlannerInputs input) {

		NumberFormat.getInstance();
		//
		// Plan capacity
		//

		useCapacityPlannerCB = new JCheckBox(
				GuiUtil.getString("PLAN_LABEL_STORAGE_EXPLAIN"));
		// The starting state comes from the input; setUpEnableElement then applies it to the
		// dependent controls.
		useCapacityPlannerCB.setSelected(input.useCapacityPlanner);
		descLabel = new JLabel(descString);

		volumesRB = new JRadioButton(provisionVolumesLabel);
		volumesRB.setSelected(true);
		vdisksRB = new JRadioButton(provisionVdisksLabel);
		ButtonGroup typeGroup = new ButtonGroup();
		typeGroup.add(volumesRB);
		typeGroup.add(vdisksRB);

		// workload profile combo box
		workloadProfileLabel = new JLabel(workloadProfileLabelStr);
		perfProfileCB = new JComboBox();

		raidLevelLabel = new JLabel(raidLevelStr);
		raidLevelCB = new JComboBox();
		// Adding order fixes the index mapping that getRaidLevel and populateValues use: 0 is the
		// system selected entry, then 1 to 4 for raid1, raid5, raid6 and raid10.
		raidLevelCB.addItem(systemDefinedLabel);
		raidLevelCB.addItem(raid1);
		raidLevelCB.addItem(raid5);
		raidLevelCB.addItem(raid6);
		raidLevelCB.addItem(raid10);

		volNamePrefix = new JLabel(volNamePrefixLabel);
		volNamePrefixTF = TTextField.newTTextField("", displayPrefixLength,
				allowedPrefixLength, false);
		volNamePrefixTF.setColumns(30);

		// thin provisioning profile
		thinProvisionLabel = new JLabel(thinProvisionProfileStr);
		thinProvisionProfileCB = new JComboBox();
		thinProvisionProfileCB.addItem(ignoreThinProvLabel);
		// Until the profile list arrives, the ignore entry is the only and the selected choice.
		thinProvisionProfileCB.setSelectedItem(ignoreThinProvLabel);

		ssdLabel = new JLabel(ssdLabelStr);
		useSSDRB = new JRadioButton(useSSDLabel);
		excludeSSDRB = new JRadioButton(excludeSSDLabel);
		excludeSSDRB.setSelected(true);
		ButtonGroup ssdGroup = new ButtonGroup();
		ssdGroup.add(useSSDRB);
		ssdGroup.add(excludeSSDRB);

		encrytionGroupLabel = new JLabel(encrytionGroupLabelStr);
		encrytionGroupCB = new JComboBox();
		// Index 0 stays this none selected entry; populateComboBox appends the server groups after
		// it, and getEncryptionGroup turns index 0 into null.
		encrytionGroupCB.addItem(noneSelectedLabel);

		useUnassignedVolCB = new JCheckBox(useUnassignVolLabel);

		// pm collect
		pmCollectLabel = new JLabel(basePMCollectLabelStr);
		pmCollectDaysTF = TTextField.newTTextField(5, 3, true);
		// Starts at 7 days; getData requires a positive whole number here.
		pmCollectDaysTF.setText("7");
		daysLabel = new JLabel(daysLabelStr);
	}

	private void buildLayout() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.insets = new Insets(0, 0, 0, 0);

		// Every child takes the remaining width, so each control or row panel sits on its own grid
		// row; only the left inset changes, 20 for settings and 40 for radio buttons under a
		// heading.
		c.gridwidth = GridBagConstraints.REMAINDER;
		add(useCapacityPlannerCB, c);

		c.insets = new Insets(2, 20, 0, 0);
		add(descLabel, c);

		c.insets = new Insets(0, 40, 0, 0);
		add(volumesRB, c);

		c.insets = new Insets(0, 40, 0, 0);
		add(vdisksRB, c);

		JPanel raidPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		raidPanel.add(raidLevelLabel);
		raidPanel.add(raidLevelCB);

		c.insets = new Insets(2, 20, 0, 0);
		add(raidPanel, c);

		JPanel prefixPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2,
				0));
		prefixPanel.add(volNamePrefix);
		prefixPanel.add(volNamePrefixTF);

		c.insets = new Insets(2, 20, 0, 0);
		add(prefixPanel, c);

		JPanel workloadPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2,
				0));
		workloadPanel.add(workloadProfileLabel);
		workloadPanel.add(perfProfileCB);

		c.insets = new Insets(2, 20, 0, 0);
		add(workloadPanel, c);

		JPanel thinProvPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2,
				0));
		thinProvPanel.add(thinProvisionLabel);
		thinProvPanel.add(thinProvisionProfileCB);

		c.insets = new Insets(2, 20, 0, 0);
		add(thinProvPanel, c);

		// The SSD heading reuses the 20 inset still set for the thin provisioning row; the inset
		// then moves to 40 for the two SSD radio buttons.
		add(ssdLabel, c);
		c.insets = new Insets(2, 40, 0, 0);
		add(excludeSSDRB, c);
		add(useSSDRB, c);

		JPanel groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		groupPanel.add(encrytionGroupLabel);
		groupPanel.add(encrytionGroupCB);

		c.insets = new Insets(2, 20, 0, 0);
		add(groupPanel, c);

		c.insets = new Insets(2, 20, 0, 0);
		add(useUnassignedVolCB, c);

		JPanel pmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		pmPanel.add(pmCollectLabel);
		pmPanel.add(pmCollectDaysTF);
		pmPanel.add(daysLabel);

		c.insets = new Insets(2, 20, 0, 0);
		add(pmPanel, c);

	}

	public void sendRequest() {
		//
		// only send request if cached data is not yet obtained
		//
		if (!isEncryptionGroupCache() && !isWorkloadProfileCache()) {
			sendEncryptionGroupAndWorkloadListRequest();
		}

		if (!isThinProvisioningCache()) {
			sendThinProvisioningListRequest();
		}
	}

	private void setUpEnableElement() {
		// First group: every listed control follows the capacity planner check box, its state is
		// applied at once, and the listener keeps the controls in step on each click; the second
		// list stays empty here.
		Vector enablableElements = new Vector();
		Vector disablableElements = new Vector();

		// enable
		enablableElements.add(descLabel);
		enablableElements.add(capacityTF);
		enablableElements.add(vdiskNumVolTF);
		enablableElements.add(volumesRB);
		enablableElements.add(vdisksRB);
		enablableElements.add(perfProfileCB);
		enablableElements.add(raidLevelCB);
		enablableElements.add(thinProvisionProfileCB);
		enablableElements.add(useSSDRB);
		enablableElements.add(excludeSSDRB);
		enablableElements.add(encrytionGroupCB);
		enablableElements.add(useUnassignedVolCB);
		enablableElements.add(volNamePrefixTF);
		enablableElements.add(pmCollectDaysTF);

		enablableElements.add(totalCapLabel);
		enablableElements.add(gbUnitsLabel1);
		enablableElements.add(raidLevelLabel);
		enablableElements.add(thinProvisionLabel);
		enablableElements.add(ssdLabel);
		enablableElements.add(pmCollectLabel);
		enablableElements.add(encrytionGroupLabel);
		enablableElements.add(numberVdisksLabel);
		enablableElements.add(workloadProfileLabel);
		enablableElements.add(daysLabel);
		enablableElements.add(volNamePrefix);

		DisablableButton.setEnabled(enablableElements, useCapacityPlannerCB
				.isSelected());
		useCapacityPlannerCB.addActionListener(new MyDisablableButton(
				useCapacityPlannerCB, disablableElements, enablableElements));

		//
		// group "provision vdisks" to disable encryption group
		//
		enablableElements = new Vector();
		disablableElements = new Vector();

		disablableElements.add(encrytionGroupCB);
		DisablableButton.setEnabled(enablableElements, vdisksRB.isSelected());
		DisablableButton.setEnabled(disablableElements, volumesRB.isSelected());

		vdisksRB.addActionListener(new MyDisablableButton(vdisksRB,
				enablableElements, disablableElements));
		volumesRB.addActionListener(new MyDisablableButton(volumesRB,
				disablableElements, enablableElements));
	}

	/**
	 * Turns each table key into an Item labelled with the localized string for that key, falling
	 * back to the key when the lookup throws, then appends them sorted after any existing entries.
	 * Only keys are used; values are ignored. A null table leaves the combo untouched. Example:
	 * keys B and A with selected A add A, then B, and select A.
	 */
	public void populateComboBox(Hashtable data, JComboBox cb, String selected) {
		Vector labels = new Vector();
		Item selectedItem = null;

		if (data != null) {
			Enumeration keysEnum = data.keys();
			while (keysEnum.hasMoreElements()) {
				String key = (String) keysEnum.nextElement();
				String label = null;
				try {
					label = GuiUtil.getString(key);
				} catch (Exception e) {
					label = key;
				}
				Item newItem = new Item(key, label);
				// Compares the raw key, not the label, so selected must be the untranslated key.
				if (key.equals(selected)) {
					selectedItem = newItem;
				}
				labels.add(newItem);

			}
			Object[] labelA = labels.toArray();
			Arrays.sort(labelA, new Comparator() {

				public int compare(Object o1, Object o2) {
					return ((Item) o1).compareTo(o2);
				}

				boolean equals(Object o1, Object o2) {
					return o1.equals(o2);
				}
			});
			for (int i = 0; i < labelA.length; i++) {
				cb.addItem(labelA[i]);
			}
			if (selectedItem != null) {
				cb.setSelectedItem(selectedItem);
			} else {
				// No key matched, so the first entry is chosen; for the encryption combo that is
				// the none selected entry.
				cb.setSelectedIndex(0);
			}
		}
	}

	public void populateThinProvisioningProfile(ThinProvisioningProfile[] tpps,
			String selected) {
		// Rebuilding from scratch keeps repeated replies from duplicating entries and puts the
		// ignore entry first again.
		thinProvisionProfileCB.removeAllItems();
		thinProvisionProfileCB.addItem(ignoreThinProvLabel);

		if (tpps != null) {
			for (int i = 0; i < tpps.length; i++) {
				String name = tpps[i].getName();
				thinProvisionProfileCB.addItem(name);
			}
		}

		// The name is translated before matching, so a key such as PLAN_THIN_PROV_PROF_NAME1
		// selects its localized entry; a non-editable JComboBox ignores an item not in its list,
		// leaving the ignore entry selected.
		if (selected != null) {
			thinProvisionProfileCB.setSelectedItem(GuiUtil.getString(selected));
		} else {
			thinProvisionProfileCB.setSelectedIndex(0);
		}

	}

	/**
	 * Send the request of retrieving encryption group list and workload profile
	 * list
	 */
	public void sendEncryptionGroupAndWorkloadListRequest() {
		// Asks the server for both tables at once; the reply carries them in the encryptionGroup
		// and wrkldProfile fields of a Metadata.
		Metadata reqData = new Metadata();
		reqData.type = 15;
		Request request = GuiRequest
				.newRequest((short) 129, reqData);

		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				// Replies with a status of 4 or more are dropped, leaving the caches null so a
				// later sendRequest asks again.
				if (status < 4) {
					Metadata responseData = (Metadata) response.responseData;

					if (responseData != null) {

						// Filling the caches stops sendRequest from repeating this request; the
						// stored names then pick the starting selections.
						group = responseData.encryptionGroup;
						workload = responseData.wrkldProfile;
						populateComboBox(group, encrytionGroupCB,
								EncryptionGroupName);
						populateComboBox(workload, perfProfileCB,
								WorkloadProfileName);
					}
				}
			}
		}, request);
	}

	/**
	 * Send the request of retrieving thin provisioning profile list
	 */
	public void sendThinProvisioningListRequest() {
		ThinProvisioningProfileRequestData reqData = new ThinProvisioningProfileRequestData();

		// Create a request object
		Request request = GuiRequest.newRequest(
				(short) 212, reqData);

		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				if (status < 4) {
					// The reply is cast to a list of ThinProvisioningProfile objects; any other
					// type makes the cast throw ClassCastException.
					tpProfile = (ArrayList) response.responseData;

					if (tpProfile != null) {
						// translate profile names and descriptions where available
						ThinProvisioningProfile[] tpps = new ThinProvisioningProfile[tpProfile
								.size()];
						tpProfile.toArray(tpps);
						for (int i = 0; i < tpps.length; i++) {
							ThinProvisioningProfile tblObj = tpps[i];
							String originalName = tblObj.getName();
							// A profile whose name has a translation is flagged system defined,
							// and the translation replaces the name; getThinProvisionProfileName
							// later maps the three known translated names back to their keys.
							String translatedName = ProfileCreationMethodPage
									.getTranslationIfAvailable(tblObj.getName());
							if (!originalName.equals(translatedName)) {
								tblObj.setSystemDefined(true);
							}
							// These are the same objects held in tpProfile, so the cache also
							// keeps the translated names and descriptions.
							tblObj.setName(translatedName);
							tblObj
									.setDesc(ProfileCreationMethodPage
											.getTranslationIfAvailable(tblObj
													.getDesc()));
							tpps[i] = tblObj;
						}

						// Uses the name from the constructor or populateValues, whichever was set
						// last.
						populateThinProvisioningProfile(tpps,
								ThinProvisioningProfileName);
					}
				}
			}
		}, request);
	}

	public JPanel getPanel() {
		return this;
	}

	/**
	 * After the base enable and disable handling, keeps the encryption group combo off while
	 * vdisks are selected and on for volumes, but only while the planner box is selected;
	 * otherwise the base handling alone decides.
	 */
	class MyDisablableButton extends DisablableButton {
		public MyDisablableButton(JToggleButton radioButton,
				Vector enablableElements, Vector disablableElements) {
			super(radioButton, enablableElements, disablableElements);
		}

		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);

			// encryption group only applies when provisioning volumes
			if (useCapacityPlannerCB.isSelected()) {
				if (vdisksRB.isSelected()) {
					setEnabled(encrytionGroupCB, false);
				} else {
					setEnabled(encrytionGroupCB, true);
				}

			}
		}
	}

	/**
	 * populate the ui selection item with the provisioning profile data
	 */
	public void populateValues(ProvisioningProfileData ppData) {

		// Copies a stored profile into the controls. Radio buttons are set with doClick rather
		// than setSelected so their action listeners run and the encryption group enable state
		// follows.
		Short shortVal;

		shortVal = ppData.getActivateUseExistingVols();
		// Only the value 1 checks the box; null, 0 or any other value clears it.
		if (shortVal != null && shortVal.intValue() == 1) {
			useUnassignedVolCB.setSelected(true);
		} else {
			useUnassignedVolCB.setSelected(false);
		}

		shortVal = ppData.getRaidLevel();
		if (shortVal != null) {
			// The stored value is the combo index, as getRaidLevel writes it; any value other than
			// -1 outside 0 to 4 makes JComboBox throw IllegalArgumentException.
			raidLevelCB.setSelectedIndex(shortVal.intValue());
		} else {
			raidLevelCB.setSelectedIndex(-1); // nothing is selected
		}

		String string = ppData.getVolumeNamePrefix();
		volNamePrefixTF.setText(string);

		WorkloadProfileName = ppData.getWorkloadProfileName();

		if (WorkloadProfileName != null) {
			WorkloadProfileName = WorkloadProfileName.trim();
			// Setting the model directly selects the translated string even if no Item in the list
			// equals it, since DefaultComboBoxModel does not check membership; the trimmed name
			// also serves populateComboBox if the list arrives later.
			perfProfileCB.getModel().setSelectedItem(
					GuiUtil.getString(WorkloadProfileName));
		}

		ThinProvisioningProfileName = ppData.getThinProvisionProfileName();
		if (ThinProvisioningProfileName != null) {
			// If the list has not arrived yet, this finds no match and the reply handler selects
			// the name from the field instead.
			thinProvisionProfileCB.setSelectedItem(GuiUtil
					.getString(ThinProvisioningProfileName));
		}

		Integer intVal = ppData.getPMCollectionDays();
		if (intVal != null) {
			pmCollectDaysTF.setText(intVal.toString());
		} else {
			// An empty field is later rejected by getData as a missing required value.
			pmCollectDaysTF.setText("");
		}

		boolean value = ppData.getExcludeSolidStateDisks();
		if (value == true) {
			excludeSSDRB.doClick();
		} else {
			useSSDRB.doClick();
		}

		value = ppData.getVirtualizedStorage();
		if (value == true) {
			vdisksRB.doClick();
		} else {
			volumesRB.doClick();
			// The name is stored for the asynchronous list response, and selected now if the list
			// is already filled. It is only kept when volumes,
			// not vdisks, are provisioned, because the encryption group applies to volumes only.
			EncryptionGroupName = ppData.getEncryptionGroup();
			// Matches each entry's string form against the stored name; if several match, the last
			// one stays selected.
			for (int i = 0; i < encrytionGroupCB.getItemCount(); i++) {
				if (encrytionGroupCB.getItemAt(i).toString().equals(
						EncryptionGroupName)) {
					encrytionGroupCB.setSelectedIndex(i);
				}
			}
		}

	}

	/**
	 * get use capacity planner selected status
	 */
	public Short getActivateVolumeSettings() {
		// Reports the planner box as 1 or 0; populateValues does not set the box back from a
		// stored profile.
		boolean select = useCapacityPlannerCB.isSelected();
		if (select) {
			return new Short("1");
		} else {
			return new Short("0");
		}
	}

	public Integer getTotalCapacity() throws NumberFormatException {
		// Empty text gives null; text that is not a whole number, such as 12.5, makes the Integer
		// constructor throw NumberFormatException.
		if (capacityTF.getText() == null || "".equals(capacityTF.getText())) {
			return null;
		} else {
			return new Integer(capacityTF.getText());
		}
	}

	public Integer getVDiskNum() throws NumberFormatException {
		Integer value = null;

		// Empty text gives null; anything else must parse as an int or NumberFormatException is
		// thrown.
		if (!"".equals(vdiskNumVolTF.getText())) {
			value = new Integer(vdiskNumVolTF.getText());
		}

		return value;
	}

	/**
	 * get selected workload profile
	 */
	public String getWorkloadProfileName() {
		String profileName = "";
		// With nothing selected, falls back to the stored name, which can be null.
		if (perfProfileCB.getSelectedItem() == null) {
			return WorkloadProfileName;
		}
		String searchProfileName = perfProfileCB.getSelectedItem().toString();

		// Maps the shown text back to a resource key when it equals the translation of one of the
		// six built-in profile keys; any other text, such as a user-defined profile, is returned
		// as shown.
		if (searchProfileName.equals(GuiUtil.getString("PERF_PROF1_NAME"))) {
			profileName = "PERF_PROF1_NAME";
		} else if (searchProfileName
				.equals(GuiUtil.getString("PERF_PROF2_NAME"))) {
			profileName = "PERF_PROF2_NAME";
		} else if (searchProfileName
				.equals(GuiUtil.getString("PERF_PROF3_NAME"))) {
			profileName = "PERF_PROF3_NAME";
		} else if (searchProfileName
				.equals(GuiUtil.getString("PERF_PROF4_NAME"))) {
			profileName = "PERF_PROF4_NAME";
		} else if (searchProfileName
				.equals(GuiUtil.getString("PERF_PROF5_NAME"))) {
			profileName = "PERF_PROF5_NAME";
		} else if (searchProfileName
				.equals(GuiUtil.getString("PERF_PROF6_NAME"))) {
			profileName = "PERF_PROF6_NAME";
		} else {
			profileName = searchProfileName;
		}
		return profileName;
	}

	/**
	 * get selected thin provisioning profile
	 */
	public String getThinProvisionProfileName() {
		// The list always starts with the ignore entry, selected at construction, so this reads
		// the selected item without a null check.
		String searchProfileName = thinProvisionProfileCB.getSelectedItem()
				.toString();
		String profileName = null;
		if (searchProfileName.equals(GuiUtil
				.getString("PLAN_THIN_PROV_PROF_NAME1"))) {
			profileName = "PLAN_THIN_PROV_PROF_NAME1";
		} else if (searchProfileName.equals(GuiUtil
				.getString("PLAN_THIN_PROV_PROF_NAME2"))) {
			profileName = "PLAN_THIN_PROV_PROF_NAME2";
		} else if (searchProfileName.equals(GuiUtil
				.getString("PLAN_THIN_PROV_PROF_NAME3"))) {
			profileName = "PLAN_THIN_PROV_PROF_NAME3";
		} else if (searchProfileName.equals(ignoreThinProvLabel)) {
			profileName = "";
		} else {
			profileName = searchProfileName;
		}
		return profileName;
	}

	/**
	 * get selected raid level
	 */
	public Short getRaidLevel() {
		// Returns the selected index as a short; the round-trip check turns any index that does
		// not fit a short into -1, and no selection already gives -1. Example: raid5 at index 2
		// returns 2.
		int select = raidLevelCB.getSelectedIndex();
		short selectShort = (short) select;
		if (selectShort != select)
			selectShort = -1;

		return new Short(selectShort);
	}

	/**
	 * get Volume Name Prefix input field
	 */
	public String getVolumeNamePrefix() {
		return volNamePrefixTF.getText();
	}

	/**
	 * get selected Use Unassign Volumes status
	 */
	public Short getActivateUseExistingVols() {
		boolean select = useUnassignedVolCB.isSelected();
		if (select) {
			return new Short("1");
		} else {
			return new Short("0");
		}
	}

	/**
	 * get selected exclude Solid State Drive status
	 */
	public boolean getExcludeSolidStateDisks() {
		return excludeSSDRB.isSelected();
	}

	/**
	 * get selected encryption group
	 */
	public String getEncryptionGroup() {
		// Index 0 is the none selected entry; other entries are returned in their string form,
		// which populateValues matches against.
		if (encrytionGroupCB.getSelectedIndex() == 0) {
			return null;
		} else {
			return encrytionGroupCB.getSelectedItem().toString();
		}
	}

	/**
	 * get Number of days input field
	 */
	public Integer getPMCollectDays() throws NumberFormatException {
		// Null for empty text, which getData reports as a missing required field; text such as 7d
		// throws NumberFormatException.
		if (pmCollectDaysTF.getText() == null
				|| "".equals(pmCollectDaysTF.getText())) {
			return null;
		} else {
			return new Integer(pmCollectDaysTF.getText());
		}
	}

	/**
	 * return whether encryption group data cache exist or not
	 */
	public boolean isEncryptionGroupCache() {
		// Set only by the encryption group and workload reply handler.
		return (group != null);
	}

	/**
	 * return whether workload data cache exist or not
	 */
	public boolean isWorkloadProfileCache() {
		return (workload != null);
	}

	/**
	 * return whether thin provisioning profile data cache exist or not
	 */
	public boolean isThinProvisioningCache() {
		return (tpProfile != null);
	}

	/**
	 * Writes the control values into the caller's object and returns it. Settings written before
	 * the collection days check are already in data when it throws; the later ones are not.
	 */
	public ProvisioningProfileData getData(ProvisioningProfileData data)
			throws Exception {
		data.setActivateVolumeSettings(getActivateVolumeSettings());
		data.setWorkloadProfileName(getWorkloadProfileName());
		data.setRaidLevel(getRaidLevel());
		data.setVolumeNamePrefix(getVolumeNamePrefix());
		data.setActivateUseExistingVols(getActivateUseExistingVols());
		data.setThinProvisionProfileName(getThinProvisionProfileName());

		Integer pmDays = getPMCollectDays();

		if (pmDays == null) {
			//
			// is required field
			//
			throw new Exception(GuiUtil
					.getString("PERF_TEXT_REQUIRED_FIELD_MISSING"));
		} else if (pmDays.intValue() <= 0) {
			// Zero or negative days, such as 0 or -3, are rejected with the entered text in the
			// message.
			String text = pmCollectDaysTF.getText();
			throw new Exception(GuiUtil.getString("PLAN_MSG_INVALID_INPUT",
					text));
		} else {
			data.setPMCollectionDays(pmDays);
		}

		// Total capacity is always written as 1, not read from the capacity field.
		data.setTotalCapacity(new Integer(1));

		boolean exclude = getExcludeSolidStateDisks();
		if (exclude) {
			data.setExcludeSolidStateDisks(true);
		} else {
			data.setExcludeSolidStateDisks(false);
		}

		// The encryption group is written only for volumes; for vdisks, data keeps whatever
		// encryption group it already held.
		if (volumesRB.isSelected()) {
			// virtualized storage flag ==> false
			data.setVirtualizedStorage(false);

			/*
			 * Setting the Encryption Group
			 */
			data.setEncryptionGroup(getEncryptionGroup());
		} else {
			// virtualized storage flag ==> true
			data.setVirtualizedStorage(true);
		}

		//
		// capacity division parameters are set to fixed defaults
		//
		data.setCapacityDivision(new Short("0"));
		data.setCapacityDivisionStart(new Integer(1));
		data.setCapacityDivisionEnd(new Integer(1));

		return data;
	}
}

/*
 * Builds the advanced capacity options panel of the planner wizard. It holds a thin provisioning
 * profile combo box, a pair of solid state disk radio buttons, an encryption group combo box that
 * exists only for non-virtualized storage, a note and a recommendation button. The constructor
 * lays out the components and fills the profile list through a synchronous server request. It then
 * restores selections from StoragePlannerInputs and, at most once per step, from a
 * ProvisioningProfileData, and disables the profile choice when no selected subsystem qualifies. A
 * shared action listener mirrors selections into pData, while getData copies them into stgInput,
 * which the button hands to the wizard before asking the capacity step for a recommendation.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.PlannerAdvCapacityStep;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.thinprovisioning.ThinProvisioningProfileRequestData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class PlannerWizAdvVolumePlannerPanel {

	/**
	 * Wizard step whose alreadyUpdatedPPData flag and requestPoolRecommendation are used by this
	 * panel and its button listener.
	 */
	PlannerAdvCapacityStep advCapacityStep;
	PlannerWizard planWizard;
	JPanel provisionBody;
	/**
	 * Chooses between the pool wording and the MDisk wording for the note text and the button
	 * label.
	 */
	boolean isVolPlanner=true;
	public PlannerWizInputPanel PlannerInput;

	/**
	 * Once populated, index 0 always holds thinProvIgnore, followed by the server's profile names
	 * in the order they were returned.
	 */
	transient JComboBox thinProvProfileCB;
	/**
	 * Created only when the storage is not virtualized; otherwise it stays null, so every use
	 * below is guarded by a virtualizedStorage check. Index 0 is always noneSelectedLabel.
	 */
	transient JComboBox encryptionGroupCB;

	/**
	 * Both buttons share one ButtonGroup, so only excludeSSDRB's state is ever read to decide the
	 * SSD setting.
	 */
	transient JRadioButton useSSDRB;
	transient JRadioButton excludeSSDRB;

	JLabel thinProvProfileLabel;
	JLabel diskEncryptLabel;
	JLabel encryptGroupLabel;
	JLabel ssdLabel;
	JTextArea poolDescribe;
	protected JButton recommendPoolsButton;

	ProvisioningProfileData gppData;

	String perfProfileName;
	String encryptionGroup;
	String thinProvProfile;
	String diskEncryption;
	String solidStateDisks;
	PlannerWizProfileInput inputsStatus;
	/**
	 * Scratch profile that the shared action listener writes each selection into; getData reads
	 * the widgets directly instead.
	 */
	ProvisioningProfileData pData = new ProvisioningProfileData("Temp");
	/**
	 * The object getData fills and returns: the caller's instance, or a new one when none was
	 * passed.
	 */
	StoragePlannerInputs stgInput;

	int eventskip = 0;
	private static final int NO_VALUE = -2;

	String recommendPoolsDescLabel = GuiUtil.getString("PLAN_ADV_CAPACITY_POOLS_NOTE_LABEL");
	String recommendPoolsLabel = GuiUtil.getString("PLAN_LABEL_RECOMMEND_POOL");
	String encryptionGroupLabel = GuiUtil.getString("PLAN_ENCRYPTION_GROUP_LABEL");
	String noneSelectedLabel = GuiUtil.getString("PLAN_LABEL_NONE_SELECTED");
	String thinProvLabelStr = GuiUtil.getString("PLAN_THIN_PROVISIONING_PROFILE_LABEL");
	String thinProvIgnore = GuiUtil.getString("PLAN_THIN_PROVISIONING_IGNORE");

	String thinProvDefaultLabel = GuiUtil.getString("PLAN_THIN_PROVISIONING_DEFAULT");
	String recommendMDisksLabel = GuiUtil.getString("PLAN_SHOW_MDISK_GROUPS_BUTTON");
	String removeMDisksLabel = GuiUtil.getString("PLAN_REMOVE_MDISK_GROUPS_BUTTON");
	String useSSDLabel = GuiUtil.getString("PLAN_SDD_USE");
	String ssdLabelStr = GuiUtil.getString("PLAN_SSD_LABEL");
	String excludeSSDLabel = GuiUtil.getString("PLAN_SDD_DONT_USE");
	String recommendedMDiskDescLabel = GuiUtil.getString("PLAN_ADV_CAPACITY_MDISK_NOTE_LABEL");

	/**
	 * Checked in the constructor; while it is null the profile list is requested from the server.
	 */
	ThinProvisioningProfile[] tpps = null;

	/**
	 * The shared listener reads thinProvProfileCB, excludeSSDRB and, for non-virtualized storage,
	 * encryptionGroupCB. Each is therefore created before any item is added or selection made,
	 * because adding the first item to a combo box fires its listener.
	 */
	public PlannerWizAdvVolumePlannerPanel(PlannerWizard wiz, PlannerAdvCapacityStep advCapStep, StoragePlannerInputs input,
			PlannerWizInputPanel plannerInput, PlannerWizProfileInput inputStatus, Hashtable wrkldProfMap,
			ProvisioningProfileData ppData, Hashtable encryptionGroupMap, boolean isVolPlanner) {

		planWizard = wiz;
		advCapacityStep = advCapStep;
		this.isVolPlanner = isVolPlanner;

		// From here on input is never null, so the later input != null tests always pass.
		if (input == null) {
			input = new StoragePlannerInputs();
		}
		stgInput = input;

		gppData = InputDialogLauncher.applyPlannerDefaults();

		inputsStatus = inputStatus;

		ActionListener actionCustom = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				Short DS_ON = Short.valueOf("1");
				Short DS_OFF = Short.valueOf("0");

				String actionStr = actionEvent.getActionCommand();
				Object source = actionEvent.getSource();
				// A null selection, as with an empty list, leaves pData untouched. The three
				// built-in profile names are stored as their resource keys so the value does not
				// depend on the display language: choosing the localized text of
				// PLAN_THIN_PROV_PROF_NAME2 stores "PLAN_THIN_PROV_PROF_NAME2". A custom name is
				// stored as shown, and the ignore entry becomes an empty string.
				if (thinProvProfileCB.getSelectedItem() != null) {
					String selectedThinProvProfile = thinProvProfileCB.getSelectedItem().toString();
					if (!selectedThinProvProfile.equalsIgnoreCase(thinProvIgnore) ) {
						if (selectedThinProvProfile.equals(GuiUtil.getString("PLAN_THIN_PROV_PROF_NAME1"))) {
							thinProvProfile = "PLAN_THIN_PROV_PROF_NAME1";
						} else if (selectedThinProvProfile.equals(GuiUtil.getString("PLAN_THIN_PROV_PROF_NAME2"))) {
							thinProvProfile = "PLAN_THIN_PROV_PROF_NAME2";
						} else if (selectedThinProvProfile.equals(GuiUtil.getString("PLAN_THIN_PROV_PROF_NAME3"))) {
							thinProvProfile = "PLAN_THIN_PROV_PROF_NAME3";
						} else {
							thinProvProfile = selectedThinProvProfile;
						}
					} else {
						thinProvProfile = "";
					}
					pData.setThinProvisionProfileName(thinProvProfile);
				}
				pData.setExcludeSolidStateDisks(excludeSSDRB.isSelected());
				// encryptionGroupCB only exists for non-virtualized storage, so this branch would
				// dereference null otherwise.
				if( !stgInput.virtualizedStorage ) {
					if (encryptionGroupCB.getSelectedItem() != null) {
						String selectedEncryptionGroup = encryptionGroupCB.getSelectedItem().toString();
						// The none entry is stored here as an empty string, whereas getData turns
						// it into null.
						if (!selectedEncryptionGroup.equalsIgnoreCase(noneSelectedLabel) ) {
							encryptionGroup = selectedEncryptionGroup;
						} else {
							encryptionGroup = "";
						}
						pData.setEncryptionGroup(encryptionGroup);
					}
				}
			}
		};

		PlannerInput = plannerInput;
		provisionBody = new JPanel();
		provisionBody.setLayout(new GridBagLayout());
        provisionBody.setVisible(true);

		GridBagConstraints gbc = new GridBagConstraints();
		NumberFormat num = NumberFormat.getInstance();

		// sub container
		gbc = new GridBagConstraints();
		gbc.weightx = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1;

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		// Indents combo boxes 15 pixels from their labels; defaultInsets keeps labels flush left.
		Insets comboBoxInsets = new Insets(0, 15, 0, 0);
		Insets defaultInsets = new Insets(0, 0, 0, 0);

		
		thinProvProfileLabel = new JLabel(thinProvLabelStr);

		// Layout grid: labels sit in column 1 and their widgets in column 1 or 2 on the next row,
		// using rows 0 to 8. Rows 5 and 6 stay empty for virtualized storage.
		gbc.fill = GridBagConstraints.NONE ;
		gbc.weightx = 1.0f;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = defaultInsets;
		provisionBody.add(thinProvProfileLabel, gbc);

		thinProvProfileCB = new JComboBox();

		gbc.fill = GridBagConstraints.NONE ;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0f;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = comboBoxInsets;
		thinProvProfileCB.addActionListener(actionCustom);
		provisionBody.add(thinProvProfileCB, gbc);
		
		// ssd label and radio buttons
		JLabel ssdLabel = new JLabel(ssdLabelStr);

		gbc.fill = GridBagConstraints.NONE ;
		gbc.weightx = 1f;
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5,0,0,0);
		provisionBody.add(ssdLabel, gbc);

		useSSDRB = new JRadioButton(useSSDLabel);
		excludeSSDRB = new JRadioButton(excludeSSDLabel);

		// Group the radio buttons.
		excludeSSDRB.setSelected(true);
		ButtonGroup group3 = new ButtonGroup();
		group3.add(useSSDRB);
		group3.add(excludeSSDRB);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0f;
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(0,15,0,0);
		// The listeners are attached after the default selection above, so that default does not
		// fire them.
		useSSDRB.addActionListener(actionCustom);
		excludeSSDRB.addActionListener(actionCustom);
		provisionBody.add(excludeSSDRB, gbc);
		
		gbc.gridy = 4;
		gbc.insets = new Insets(0,15,0,0);
		provisionBody.add(useSSDRB, gbc);

		if( !input.virtualizedStorage ) {
			// encryption group label
			JLabel enc = new JLabel(encryptionGroupLabel);

			gbc.fill = GridBagConstraints.NONE ;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.weightx = 1.0f;
			gbc.gridx = 1;
			gbc.gridy = 5;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.insets = defaultInsets;
			provisionBody.add(enc, gbc);
			
			encryptionGroupCB = new JComboBox();
			// Read before populateEncryptionGroup runs, which uses this value to choose the
			// initial selection.
			encryptionGroup = input.encryptionGroup;
			// The none entry is added first so that it is always index 0, which getData and
			// setInputValues rely on.
			encryptionGroupCB.addItem(noneSelectedLabel);
	
			gbc.fill = GridBagConstraints.NONE ;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.weightx = 1.0f;
			gbc.gridx = 2;
			gbc.gridy = 6;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.insets = comboBoxInsets;
			encryptionGroupCB.addActionListener(actionCustom);
			provisionBody.add(encryptionGroupCB, gbc);
		}

		if (isVolPlanner) {
			poolDescribe = new JTextArea(recommendPoolsDescLabel);
		} else {
			poolDescribe = new JTextArea(recommendedMDiskDescLabel);
		}
		poolDescribe.setOpaque(false);
		poolDescribe.setBorder(null);
		poolDescribe.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
		poolDescribe.setEditable(false);
		poolDescribe.setLineWrap(true);
		poolDescribe.setWrapStyleWord(GuiUtil.wrapAtWords());
		poolDescribe.setBackground(provisionBody.getBackground());
		// Sets the preferred width of the note in characters; with line wrap on, longer text wraps
		// inside this width.
		poolDescribe.setColumns(65);

		GridBagPanel noteTextPanel = new GridBagPanel();
		noteTextPanel.add(poolDescribe, 0, 1, 2, new Insets(0, 0, 0, 0));
		noteTextPanel.newRow();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0f;
		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(15,0,0,0);
		provisionBody.add(noteTextPanel, gbc);

		if (isVolPlanner) {
			recommendPoolsButton = new JButton(recommendPoolsLabel);
		} else {
			recommendPoolsButton = new JButton(recommendMDisksLabel);
		}
		recommendPoolsButton.addActionListener(new GetPoolsRecommendationActionListener(advCapacityStep));
		gbc.fill = GridBagConstraints.NONE ;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0f;
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.weighty = 1f;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(4,15,2,0);
		provisionBody.add(recommendPoolsButton, gbc);

		// Fills thinProvProfileCB; if the request fails the box stays empty and the selection
		// calls below have no item to select.
		if (tpps == null) {
			sendThinProvisioningListRequest();
		}

		if (encryptionGroupMap != null && !stgInput.virtualizedStorage) {
			populateEncryptionGroup(encryptionGroupMap);
		}

		// The stored value is passed through GuiUtil.getString, mirroring the conversion to a
		// resource key done when the selection is saved.
		if (input != null && input.thinProvisioningProfileName != null) {
			thinProvProfileCB.setSelectedItem(GuiUtil.getString(input.thinProvisioningProfileName));
		} else {
			thinProvProfileCB.setSelectedItem(thinProvIgnore);
		}

		// A false flag selects useSSDRB, overriding the exclude default set during layout.
		if (input != null && input.excludeSolidStateDisks) {
			excludeSSDRB.setSelected(true);
		} else {
			useSSDRB.setSelected(true);
		}

		if( !input.virtualizedStorage ) {
			if (input != null && input.encryptionGroup != null) {
				encryptionGroupCB.setSelectedItem(input.encryptionGroup);
			} else {
				encryptionGroupCB.setSelectedIndex(0);
			}
		}
		
		// Profile data is applied only when the wizard asks for it and the step has not yet
		// applied it. The step's flag is then set, so later constructions with the same step skip
		// it.
		if (ppData != null && planWizard.needToUpdatePP() && advCapacityStep.alreadyUpdatedPPData == false) {
			setInputValues(ppData);
			advCapacityStep.alreadyUpdatedPPData = true;
		}
		
		// The subsystem check may already have disabled the profile box before it throws; its
		// message is shown only as a warning dialog and construction continues.
		try {
			checkSelectedSubsystemsForThinProvisioningProfile();
		} catch (Exception e) {
			GuiMain.displayMessage(planWizard, e.getMessage(), GuiUtil.getString("PLAN_TITLE_WARNING"), 2, false);
		}

	}

	/**
	 * Overrides the current selections from a saved profile. A null profile name leaves the box
	 * unchanged, and an empty or null encryption group selects the none entry at index 0.
	 */
	public void setInputValues(ProvisioningProfileData ppData) {

		String stringVal;

		stringVal = ppData.getThinProvisionProfileName();
		if (stringVal != null) {
			thinProvProfileCB.setSelectedItem(GuiUtil.getString(stringVal));
		}

		boolean bVal = ppData.getExcludeSolidStateDisks();
		if (bVal) {
			excludeSSDRB.setSelected(true);
		} else {
			useSSDRB.setSelected(true);
		}

		if( !stgInput.virtualizedStorage ) {
			stringVal = ppData.getEncryptionGroup();
			if (stringVal != null && !stringVal.equals("")){
				encryptionGroupCB.setSelectedItem(stringVal);
			} else {
				encryptionGroupCB.setSelectedIndex(0);
			}
		}
	}

	/**
	 * Appends every map key after the none entry; keys must be Strings because of the cast.
	 * Hashtable enumeration order is unspecified, so the items are not sorted. The key equal to
	 * encryptionGroup is selected; when none matches, index 0 is selected.
	 */
	public void populateEncryptionGroup( Hashtable map ) {
        Enumeration keysEnum = map.keys();
        String key;
        String selection = null;

        while (keysEnum.hasMoreElements()) {
            key = (String) keysEnum.nextElement();
            if( key.equals(encryptionGroup) ) {
            	selection = key;
            }
            encryptionGroupCB.addItem(key);
        }
        if( selection != null ) {
        	encryptionGroupCB.setSelectedItem(selection);
        } else {
        	encryptionGroupCB.setSelectedIndex(0);
        }
	}

	/**
	 * Clears and rebuilds the box with the ignore entry first, so index 0 always means no profile.
	 * A null array leaves only that entry.
	 */
	public void populateThinProvisioningProfile( ThinProvisioningProfile[] tpps )
	{
		thinProvProfileCB.removeAllItems();
		thinProvProfileCB.addItem(thinProvIgnore);
		if(tpps!=null) {
			for(int i=0; i<tpps.length; i++) {
				String name = tpps[i].getName();
				thinProvProfileCB.addItem(name);
			}
		}
	}

	/**
	 * Blocks until the server replies because the request is synchronous. Only a response with
	 * status below 4 and non-null data is used, and its data is cast to an ArrayList of
	 * ThinProvisioningProfile.
	 */
	public void sendThinProvisioningListRequest() {

		ThinProvisioningProfileRequestData reqData = new ThinProvisioningProfileRequestData();

		Request request = GuiRequest.newRequest((short) 212, reqData);
		request.flags = Request.MUST_COMPLETE;
		Response response = GuiClient.doSynchronousRequest(request);

		if (response != null && response.status < 4) {
			ArrayList tpProfile = (ArrayList) response.responseData;
			if (tpProfile != null) {
				ThinProvisioningProfile[] tpps = new ThinProvisioningProfile[tpProfile.size()];
				tpProfile.toArray(tpps);

				for (int i = 0; i < tpps.length; i++) {
					ThinProvisioningProfile tblObj = tpps[i];

                    // check for system defined profile here and update the gui property
					String originalName = tblObj.getName();
					// A name whose translation differs from the stored name is marked system
					// defined. The translated name and description then replace the originals, so
					// the box shows the localized text.
					String translatedName = ProfileCreationMethodPage.getTranslationIfAvailable(tblObj.getName());
					if(!originalName.equals(translatedName)) {
						tblObj.setSystemDefined(true);
					}
					tblObj.setName(translatedName);
					tblObj.setDesc(ProfileCreationMethodPage.getTranslationIfAvailable(tblObj.getDesc()));
					tpps[i] = tblObj;
				}
				populateThinProvisioningProfile(tpps);
			}
		}
	}

	/**
	 * Copies the widget state into stgInput. Index -1 (empty box) and index 0 (ignore entry) both
	 * yield an empty profile name. Other choices go through the same key mapping as the shared
	 * listener, and the none encryption entry yields null.
	 */
	public StoragePlannerInputs getData() throws Exception {

		int selectedIndex = thinProvProfileCB.getSelectedIndex();
		if (selectedIndex <= 0) {
			stgInput.thinProvisioningProfileName = "";
		} else {

			String selectedThinProvProfile = (String)thinProvProfileCB.getSelectedItem();
			if (selectedThinProvProfile.equals(GuiUtil.getString("PLAN_THIN_PROV_PROF_NAME1"))) {
				thinProvProfile = "PLAN_THIN_PROV_PROF_NAME1";
			} else if (selectedThinProvProfile.equals(GuiUtil.getString("PLAN_THIN_PROV_PROF_NAME2"))) {
				thinProvProfile = "PLAN_THIN_PROV_PROF_NAME2";
			} else if (selectedThinProvProfile.equals(GuiUtil.getString("PLAN_THIN_PROV_PROF_NAME3"))) {
				thinProvProfile = "PLAN_THIN_PROV_PROF_NAME3";
			} else {
				thinProvProfile = selectedThinProvProfile;
			}
			stgInput.thinProvisioningProfileName = thinProvProfile;
		}

		stgInput.excludeSolidStateDisks = excludeSSDRB.isSelected();

		if( !stgInput.virtualizedStorage ) {
			selectedIndex = encryptionGroupCB.getSelectedIndex();
			if (selectedIndex == 0) {
				stgInput.encryptionGroup = null;
			} else {
				stgInput.encryptionGroup = (String)encryptionGroupCB.getSelectedItem();
			}
		}

		return stgInput;
	}

	public JPanel getPanel() {
		return provisionBody;
	}

	/**
	 * Takes the model from the candidate SRG when one is set, otherwise from the planner inputs.
	 * Only entities whose ID starts with "subsystem:" are checked. For non-virtualized storage,
	 * XIV or DS8000 at code level 4.3 or later counts as good and an older DS8000 as bad; for
	 * virtualized storage, Storwize V7000, Storwize V7000U or SVC at 4.3 or later is good and an
	 * older SVC bad. Other types are ignored.
	 */
	private void checkSelectedSubsystemsForThinProvisioningProfile() throws Exception {

		IntegratedPlannerInvoker invoker = planWizard.getInvoker();
		GraphModel model;

        if(invoker.candidateSRG==null)
        {
            model= invoker.plannerInputs.plannerInputModel;
        }
        else
        {
             model = PlannerGUIUtils.getGraphModelForCandidateSRG(invoker.candidateSRG);
        }

		Vector badSubsystem = new Vector();
		Vector goodSubsystem = new Vector();
		if( !invoker.storage.virtualizedStorage ) {
			Enumeration enum1 = model.enumerate(GraphSubsystem.TYPE);
			while(enum1.hasMoreElements()) {
				GraphSubsystem subsystem = (GraphSubsystem)enum1.nextElement();
				String ID1 = (String) subsystem.getEntityID().getID();

				if(ID1.startsWith("subsystem:")){
					String type = subsystem.getType();
					if ((type.equals("DS8000") && isCodeLevel43Plus(subsystem)) || type.equals("XIV")) {
						goodSubsystem.add(subsystem);
					} else if (type.equals("DS8000")) {
						badSubsystem.add(subsystem);
					}
				}
			}
			// With no good subsystem the profile choice is forced to the ignore entry and locked
			// before any exception is thrown. For example, one XIV plus one DS8000 at 4.2 keeps
			// the box enabled but still raises the warning.
			if (goodSubsystem.size() == 0) {
				thinProvProfileCB.setSelectedItem(thinProvIgnore);
				thinProvProfileCB.setEnabled(false);
			}
			if (badSubsystem.size() > 0) {
				String ds8k43msg = GuiUtil.getString("PLAN_DS8K_43_HIGHER_ONLY_CONSIDERED");
				throw new Exception(ds8k43msg);
			}
		} else {
			Enumeration enum1 = model.enumerate(GraphSubsystem.TYPE);
			while(enum1.hasMoreElements()) {
				GraphSubsystem subsystem = (GraphSubsystem)enum1.nextElement();
				String ID1 = (String) subsystem.getEntityID().getID();

				if(ID1.startsWith("subsystem:")){
					String type = subsystem.getType();
					if ((type.equals("SVC") && isCodeLevel43Plus(subsystem)) || type.equals("Storwize V7000U") || type.equals("Storwize V7000")) {
						goodSubsystem.add(subsystem);
					} else if (type.equals("SVC")) {
						badSubsystem.add(subsystem);
					}
				}
			}
			if (goodSubsystem.size() == 0) {
				thinProvProfileCB.setSelectedItem(thinProvIgnore);
				thinProvProfileCB.setEnabled(false);
			}
			if (badSubsystem.size() > 0) {
				String svc43msg = GuiUtil.getString("PLAN_SVC_43_HIGHER_ONLY_CONSIDERED");
				throw new Exception(svc43msg);
			}
		}
	}

	/**
	 * Reads the first "digits, any character, digits" match as a number: "5.1.0" gives 5.1, which
	 * is true; "4.2.1" gives 4.2, which is false. The unescaped dot matches any character, so
	 * "4-3" matches but fails to parse.
	 */
	private boolean isCodeLevel43Plus( GraphSubsystem subsys ) {
		Boolean codeLevelIsGood = null;

		try {
			String codeLevel = subsys.getCodeLevel();
			Pattern p = Pattern.compile("[0-9]+.[0-9]+");
			Matcher m = p.matcher(codeLevel);

			int beginIndex = 0;
			int endIndex = 0;

			// With no match both indexes stay 0, the substring is empty and parseDouble throws.
			// That exception, like the one from a null code level, is caught and leaves the result
			// false.
			if (m.find()) {
				beginIndex = m.start();
				endIndex = m.end();
			}
			String codeLevelStart = codeLevel.substring(beginIndex,endIndex);
			double codeLevelD = Double.parseDouble(codeLevelStart);

			if( codeLevelD >= 4.3 ) {
				codeLevelIsGood = Boolean.TRUE;
			} else {
				codeLevelIsGood = Boolean.FALSE;
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}

		if( codeLevelIsGood == null ) {
			// badly formed code level string
			codeLevelIsGood = Boolean.FALSE;
		}
		return codeLevelIsGood;
	}

	/**
	 * Returns the first selected object as a String, or the literal text "null" when nothing is
	 * selected.
	 */
	private static String selectedString(ItemSelectable is) {
		Object[] selected = is.getSelectedObjects();
		return ((selected.length == 0) ? "null" : (String)selected[0]);
	}

	/**
	 * Handles the recommendation button: the current inputs are handed to the wizard before the
	 * capacity step is asked for a recommendation.
	 */
	class GetPoolsRecommendationActionListener implements ActionListener {

		PlannerAdvCapacityStep advCapacityStep;

		public GetPoolsRecommendationActionListener(PlannerAdvCapacityStep parentStep) {
			advCapacityStep = parentStep;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
			//	Save the current values
				planWizard.setVolumeInputs(getData());
				advCapacityStep.requestPoolRecommendation();
			}
			catch (Exception ex) {
				System.out.println("Exception getting pools on volume page");
			}


		}

	}
}

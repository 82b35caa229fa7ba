/*
 * Lets the user pick devices of the type chosen in selectDeviceTypeStep, either from a
 * type-specific section listing existing devices or by choosing to add a new one. create() builds
 * that section for type 1 to 4. Outside new-device mode it also places a panel with create-new and
 * select-existing radio buttons above the section. Radio changes show or hide the section and
 * switch the Next button. Next itself is handled by the section's processNextBegin(). The page
 * also holds the chosen device names and IDs, which ResultsStep reads through getDeviceIDs() when
 * existing devices were picked.
 */
package com.ibm.tpc.gui.autoconfig;

import com.ibm.tpc.gui.autoconfig.computer.ComputerSection;
import com.ibm.tpc.gui.autoconfig.fabric.FabricSection;
import com.ibm.tpc.gui.autoconfig.subsystem.SubsystemSection;
import com.ibm.tpc.gui.autoconfig.tape.TapeSection;
import com.ibm.tpc.gui.fabric.zone.GridBagPanel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class SelectDeviceStep extends TUIWizardPage implements ItemListener {

	private static final long serialVersionUID = 1L;
	private DeviceSelectionSection deviceSelectionSection = null;
	public JRadioButton selectExistingRadioButton = null;
	public JRadioButton createNewRadioButton = null;
	public AutoConfigWizard acWiz = null;
	private boolean newDevice = false;
	public NameList nlSelectedDevices = null;
	private String[] deviceNames = null;
	private int[] deviceIDs = null;

	/**
	 * newDevice is unboxed, so it must not be null. The "temp" radio button means
	 * isExistingSelected() returns false, not null-checks, before create() replaces it.
	 */
	public SelectDeviceStep(AutoConfigWizard acWiz, Boolean newDevice) {

		super(GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TITLE"),
				GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TOC"),
				GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TOC"));

		this.newDevice = newDevice;
		this.acWiz = acWiz;
		selectExistingRadioButton = new JRadioButton("temp");
		getPreviousButton().setEnabled(true);
		getNextButton().setEnabled(false);
		getFinishButton().setEnabled(false);
	}

	/**
	 * create() builds a new section each time, so the refresh() that follows runs on that new
	 * instance.
	 */
	public void refresh() {
		this.create();
		deviceSelectionSection.refresh();
		revalidate();
	}

	public void create() {

		// On the first call the type must be 1 to 4. Otherwise the section stays null and the
		// header call below fails.
		switch (acWiz.selectDeviceTypeStep.getDeviceTypeSelected()) {

		case 1:
			deviceSelectionSection = new SubsystemSection(true, this, newDevice);
			setUpHelp("fqz0_t_configure_devices_storagesystems");
			break;

		case 2:
			deviceSelectionSection = new FabricSection(true, this, newDevice);
			setUpHelp("fqz0_t_configure_devices_fabrics");
			break;

		case 3:
			deviceSelectionSection = new ComputerSection(true, this);
			setUpHelp("fqz0_t_configure_devices_computers");
			break;

		case 4:
			deviceSelectionSection = new TapeSection(true, this, newDevice);
			setUpHelp("fqz0_t_configure_devices_tape");
			break;
		}

		this.setHeaderAndToc(deviceSelectionSection.getHeaderText(),
				deviceSelectionSection.getDescriptionText(),
				deviceSelectionSection.getTOCLabel());

		Container pane = this.getContentPane();
		// Clearing the pane first stops repeated refresh() calls from stacking panels.
		pane.removeAll();
		pane.setLayout(new GridBagLayout());
		
		if (!newDevice) {
			
			GridBagPanel methodPanel = new GridBagPanel();

			// Only the add depends on the null check; newRow() and the lines after it always run.
			if (deviceSelectionSection.getSelectionLabel() != null)
				methodPanel.add(deviceSelectionSection.getSelectionLabel());
				methodPanel.newRow();
			
				// Either radio button may be null, depending on the section, so each is added,
				// listened to and grouped only if present.
				this.createNewRadioButton = deviceSelectionSection.getCreateNewRadioButton();
			if (this.createNewRadioButton != null) {
				this.createNewRadioButton.addItemListener(this);
				this.createNewRadioButton.setAlignmentX(LEFT_ALIGNMENT);
				methodPanel.add(this.createNewRadioButton);
				GuiUtil.setAccessible(this.createNewRadioButton,
						this.createNewRadioButton.getText(), this.createNewRadioButton.getText());
			}
						
				methodPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
				methodPanel.add(Box.createRigidArea(new Dimension(5, 0)));
				methodPanel.add(Box.createHorizontalGlue());
				methodPanel.newRow();
				
				methodPanel.newRow();
				
			this.selectExistingRadioButton = deviceSelectionSection.getSelectExistingRadioButton();
			if (this.selectExistingRadioButton != null) {
				this.selectExistingRadioButton.addItemListener(this);
				this.selectExistingRadioButton.setAlignmentX(LEFT_ALIGNMENT);
				methodPanel.add(this.selectExistingRadioButton);
				GuiUtil.setAccessible(this.selectExistingRadioButton,
						this.selectExistingRadioButton.getText(), this.selectExistingRadioButton.getText());
			}
			
				methodPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
				methodPanel.add(Box.createRigidArea(new Dimension(5, 0)));
				methodPanel.add(Box.createHorizontalGlue());
				methodPanel.newRow();

			ButtonGroup rbGroup = new ButtonGroup();

			// The group makes the two choices mutually exclusive. Selecting "existing" fires
			// itemStateChanged(), because the listener is already attached: that refreshes the
			// section and disables Next if no row is selected.
			if (this.createNewRadioButton != null) {
				rbGroup.add(this.createNewRadioButton);
			}
			if (this.selectExistingRadioButton != null) {
				rbGroup.add(this.selectExistingRadioButton);
				this.selectExistingRadioButton.setSelected(true);
			}

			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.weightx = 1.0;
			constraints.weighty = 0;
			constraints.gridx = 0;
			constraints.gridy = 0;
			pane.add(methodPanel, constraints);
		}
		
		GridBagPanel tablePanel = new GridBagPanel();
		tablePanel.add(deviceSelectionSection, GridBagConstraints.WEST,
				GridBagConstraints.BOTH);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridx = 0;
		// In new-device mode there is no radio panel, so the table takes row 0; otherwise it sits
		// below the panel in row 1.
		constraints.gridy = newDevice == false ? 1 : 0;
		pane.add(tablePanel, constraints);
		
	}

	public boolean nextBegin() {
		return deviceSelectionSection.processNextBegin();
	}

	public boolean connectionUpgradesRequired() {
		return deviceSelectionSection.connectionUpgradesRequired();
	}

	/**
	 * Returns null unless the existing-device option is in effect.
	 */
	public Object[] getSelectedDevices() {

		Object[] ret = null;

		if (this.isExistingSelected()) 
			ret = this.deviceSelectionSection.getSelectedDevices();

		return ret;
	}

	/**
	 * Type 3 always counts as selecting existing devices, since its section is built without the
	 * newDevice flag. A missing radio button counts as not selected.
	 */
	public boolean isExistingSelected() {

		if (acWiz.selectDeviceTypeStep.getDeviceTypeSelected() == 3)
			return true;

		if (this.selectExistingRadioButton == null)
			return false;

		return this.selectExistingRadioButton.isSelected();
	}

	/**
	 * Only SELECTED events are handled. Choosing "create new" enables Next and hides the section.
	 * Choosing "existing" disables Next if no table rows are selected, otherwise leaves Next
	 * unchanged, then refreshes and shows the section.
	 */
	public void itemStateChanged(ItemEvent e) {

		if (e.getStateChange() == ItemEvent.SELECTED) {
			
			if (this.createNewRadioButton != null && this.createNewRadioButton.isSelected()) {
				getNextButton().setEnabled(true);
				if(deviceSelectionSection != null) 
					this.deviceSelectionSection.setVisible(false);
				
			} else {
				if(deviceSelectionSection != null) {
					if(deviceSelectionSection.getTable() == null
							|| deviceSelectionSection.getTable().getSelectedDataRows().length == 0)
						getNextButton().setEnabled(false);
					this.deviceSelectionSection.refresh();
					this.deviceSelectionSection.setVisible(true);
				}
			}
		}
	}

	public String[] getDeviceNames() {

		return this.deviceNames;
	}

	public int[] getDeviceIDs() {

		return this.deviceIDs;
	}

	/**
	 * The names are stored as a clone, so a null array throws here. setDeviceIDs() stores the
	 * caller's array itself.
	 */
	public void setDeviceName(String[] devNames) {
		this.deviceNames = devNames.clone();
	}

	public void setDeviceIDs(int[] devIds) {
		this.deviceIDs = devIds;
	}

	public DeviceSelectionSection getDeviceSelectionSection() {
		return deviceSelectionSection;
	}
}

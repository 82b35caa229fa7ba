/*
 * Builds the zoning section of a provisioning profile wizard and moves values between it and a
 * ProvisioningProfileData. The section is a master check box above an indented
 * PlannerWizZonePlannerPanel whose controls the box enables or disables. populateValues fills the
 * form from a profile. getData validates the form and writes it back, throwing an Exception with a
 * localized message at the first bad entry. Flags are coded as Short 1 or 0, and the zone-creation
 * choice as 0 to 3; MyDisablableButton, registered on the master box, keeps each text field usable
 * only while both the master box and that field's own check box are checked.
 */
package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.planner.SecurityPlannerInputs;
import com.ibm.tpc.gui.planner.common.DisablableButton;
import com.ibm.tpc.gui.planner.common.PlannerWizZonePlannerPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * This panel allows the user check if provisioning profile zoning is required.
 */
public class ProvisioningZone extends JPanel {
	/**
	 * Master switch: its selection becomes the activate-security flag and drives the enabled state
	 * of the body's controls.
	 */
	public JCheckBox useSecurityCB;

	/**
	 * Holds the zoning controls that the getters below read directly.
	 */
	public PlannerWizZonePlannerPanel securityBody;

	/**
	 * Creates and populates the zone panel.
	 */
	public ProvisioningZone(SecurityPlannerInputs input) {

		// A null argument gets a fresh default inputs object, so the panel can be built without
		// one.
		if (input == null) {
			input = new SecurityPlannerInputs();
		}

		this.setLayout(new GridBagLayout());

		// Forced to true, so the master box always starts checked whatever the caller passed.
		input.useSecurity = true;
		// start GUI builder
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// add check box
		useSecurityCB = new JCheckBox(GuiUtil
				.getString("PLAN_LABEL_SECURITY_EXPLAIN"));
		useSecurityCB.setSelected(input.useSecurity);
		gbc.insets = new Insets(0, 0, 0, 0);
		this.add(useSecurityCB, gbc);

		securityBody = new PlannerWizZonePlannerPanel(input, null,
				null,
				null,
				null);

		// indent it
		gbc.insets = new Insets(2, 20, 0, 30);
		// The left inset of 20 indents the body under the check box.
		this.add(securityBody.getPanel(), gbc);

		// end of GUI builder

		gbc.weighty = 1;
		// Empty labels with weighty 1 and weightx 3 take up the leftover space, so the real
		// content stays packed at the top left.
		this.add(new JLabel(), gbc);
		gbc.weightx = 3;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(new JLabel(), gbc);

		Vector enablableElements = new Vector();
		Vector disablableElements = new Vector();
		enablableElements.add(securityBody.appendZoneAliasPrefixCB);
		enablableElements.add(securityBody.maxNumZonesCheckBoxCB);
		enablableElements.add(securityBody.maxNumZoneMembersCB);
		enablableElements.add(securityBody.noDifferentControllerTypesCB);
		enablableElements.add(securityBody.noDifferentHbaVendorsCB);
		enablableElements.add(securityBody.useActiveZoneSetCB);
		enablableElements.add(securityBody.zoneGuidanceCB);
		enablableElements.add(securityBody.autoCreateZones);

		// enable the trigger
		DisablableButton.setEnabled(enablableElements, useSecurityCB
				.isSelected());

		// Runs on each toggle of the master box; after the base handling, MyDisablableButton also
		// resyncs the three text fields.
		useSecurityCB.addActionListener(new MyDisablableButton(useSecurityCB,
				disablableElements, enablableElements));

	}

	public JPanel getPanel() {
		return this;
	}

	public void populateValues(ProvisioningProfileData ppData) {

		// Only the value 1 keeps the box checked; null, 0 or any other value goes through doClick.
		Short shortVal = ppData.getActivateSecuritySettings();
		if (shortVal != null && shortVal.intValue() == 1) {
			this.useSecurityCB.setSelected(true);
		} else {
			// Unlike setSelected, doClick toggles the box and fires its action listeners, so the
			// body controls' enabled state follows; from the checked start state this unchecks it.
			this.useSecurityCB.doClick();
		}
		// Runs after the master box is set, so the body's own values are applied on top of the
		// updated enabling.
		securityBody.setInputValues(ppData);

	}

	public Short getActivateSecuritySettings() {
		boolean select = this.useSecurityCB.isSelected();
		if (select == true) {
			return new Short("1");
		}

		return new Short("0");

	}

	public Short getCreateZoneFor() {
		// Maps the combo's displayed label to a code by comparing it with the body's label fields:
		// auto zone 0, each host 1, each HBA 2, each port 3, and any other text gives null. A null
		// selection throws from toString, which getData turns into its own error.
		String Selection = securityBody.zoneGuidanceCB
				.getSelectedItem().toString();
		if (Selection.equals(securityBody.forAutoZoneLabel)) {
			return new Short("0");
		} else if (Selection.equals(securityBody.forEachHostLabel)) {
			return new Short("1");
		} else if (Selection.equals(securityBody.forEachHBALabel)) {
			return new Short("2");
		} else if (Selection.equals(securityBody.forEachPortLabel)) {
			return new Short("3");
		}

		return null;// maybe throw exception
	}

	public Short getMaxNumZones() {
		if (securityBody.maxNumOfZonesTF.getText() != null
				&& !"".equals(securityBody.maxNumOfZonesTF.getText())) {
			// Parses the raw text; non-numeric text, or a number outside the Short range such as
			// 40000, throws NumberFormatException.
			return new Short(securityBody.maxNumOfZonesTF.getText());
		}

		return null;// maybe throw exception
	}

	public Short getMaxNumZoneMem() {
		if (securityBody.maxNumOfZoneMembersTF.getText() != null
				&& !"".equals(securityBody.maxNumOfZoneMembersTF.getText())) {

			// Same parsing rules as getMaxNumZones.
			return new Short(securityBody.maxNumOfZoneMembersTF.getText());
		}
		return null;// maybe throw exception
	}

	public Short getActivateMultiTypeCntrlr() {
		boolean select = securityBody.noDifferentControllerTypesCB
				.isSelected();
		if (select == true) {
			return new Short("1");
		}

		return new Short("0");
	}

	public Short getActivateUseActiveZoneset() {
		boolean select = securityBody.useActiveZoneSetCB.isSelected();
		if (select == true) {
			return new Short("1");
		}

		return new Short("0");
	}

	public String getZoneNamePrefix() {
		return securityBody.zoneAliasPrefixTF.getText();
	}

	public ProvisioningProfileData getData(ProvisioningProfileData ppData)
			throws Exception {

		// Fields are written in order and validation can throw partway, so on failure ppData keeps
		// the values set before the failing check.
		ppData.setActivateSecuritySettings(this.getActivateSecuritySettings());
		ppData.setActivateUseActiveZoneset(this.getActivateUseActiveZoneset());
		if (securityBody.appendZoneAliasPrefixCB.isSelected() ==true) {
			// get Zone Name Prefix
			String zoneNamePrefix = this.getZoneNamePrefix();
			if (zoneNamePrefix == null || zoneNamePrefix.length() <= 0) {
				throw new Exception(GuiUtil
						.getString("PLAN_MSG_ZONE_ALIAS_REQUIRED"));
			} else if (zoneNamePrefix != null
					&& zoneNamePrefix.length() > 0) {
				// A prefix starting with a digit, such as "3fab", is rejected; a prefix such as
				// "fab3" is stored.
				char[] chars = zoneNamePrefix.toCharArray();
				if (chars != null && chars.length > 0
						&& Character.isDigit(chars[0])) {
					throw new Exception(
							GuiUtil
									.getString("PLAN_MSG_ZONE_NAME_START_NO_DIGIT"));
				} else {
					ppData.setZoneNamePrefix(zoneNamePrefix);
				}
			}

		}else{
			// When the prefix option is unchecked, an empty prefix is stored rather than keeping
			// the old one.
			ppData.setZoneNamePrefix("");
		}

		try {
			// Any exception from reading the combo is replaced by a localized message; a null
			// result is stored as is.
			ppData.setCreateZoneFor(this.getCreateZoneFor());
		} catch (Exception err) {
			throw new Exception(GuiUtil
					.getString("PERF_CREATEZONE_ERROR "));
		}
		Short one = new Short("1");
		if (securityBody.maxNumZonesCheckBoxCB.isSelected() ==true) {

			Short value = this.getMaxNumZones();
			if (value != null) {
				// The minimum is 1: "0" compares below one and is rejected, while "1" is accepted.
				int compare = value.compareTo(one);
				if (compare < 0) {
					throw new Exception(GuiUtil
							.getString("PERF_MAXNUM_ERROR"));
				} else {
					ppData.setMaxNumZones(value);
				}

			} else {
				throw new Exception(GuiUtil
						.getString("PLAN_MSG_MAX_ZONE_REQUIRED"));
			}
		}else{
			// When its option is unchecked, the limit is stored as null, meaning no value.
			ppData.setMaxNumZones(null);
		}

		if (securityBody.maxNumZoneMembersCB.isSelected() ==true) {

			Short value = this.getMaxNumZoneMem();

			if (value != null) {
				int compare = value.compareTo(one);

				// This check is stricter than the zone limit: "1" compares equal to one and is
				// rejected, so at least 2 members are required.
				if (compare <= 0) {
					throw new Exception(GuiUtil
							.getString("PERF_MAXZONEMEM_ERROR "));
				} else {
					ppData.setMaxNumZoneMem(value);
				}

			} else {
				throw new Exception(GuiUtil
						.getString("PLAN_MSG_MAX_ZONE_MEMBER_REQUIRED"));
			}
		}else{
			ppData.setMaxNumZoneMem(null);
		}

		// Stored whatever state the master box is in.
		Short value = this.getActivateMultiTypeCntrlr();
		ppData.setActivateMultiTypeCntrlr(value);

		return ppData;
	}

	/**
	 * Extends the base toggle handling with rules for the three text fields, each of which depends
	 * on two check boxes.
	 */
	class MyDisablableButton extends DisablableButton {

		public MyDisablableButton(JToggleButton rb, Vector rbEnable,
				Vector rbDisable) {
			super(rb, rbEnable, rbDisable);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);

			Vector elements = new Vector();
			elements = new Vector();
			// Each field is enabled only when the master box and its own check box are both
			// checked; for example, an unchecked master box disables maxNumOfZonesTF even if that
			// field's own box is checked.
			if (useSecurityCB.isSelected() && securityBody.maxNumZonesCheckBoxCB.isSelected()) {
				this.setEnabled(securityBody.maxNumOfZonesTF, true);
			} else {
				this.setEnabled(securityBody.maxNumOfZonesTF, false);
			}

			if (useSecurityCB.isSelected() && securityBody.maxNumZoneMembersCB.isSelected()) {
				this.setEnabled(securityBody.maxNumOfZoneMembersTF, true);
			} else {
				this.setEnabled(securityBody.maxNumOfZoneMembersTF, false);
			}
			if (useSecurityCB.isSelected() && securityBody.appendZoneAliasPrefixCB.isSelected()) {
				this.setEnabled(securityBody.zoneAliasPrefixTF, true);
			} else {
				this.setEnabled(securityBody.zoneAliasPrefixTF, false);
			}
		}

	}

}

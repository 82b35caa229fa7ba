package com.ibm.tpc.gui.provisioning;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel allows the user check if provisioning profile zoning is required.
 */
public class ProvisioningZonePage extends TJCWizardPage {

	/**
	 * Built once by getComponent from the constructor; populateValues and getData rely on it being
	 * set.
	 */
	private ProvisioningZone zone;

	/**
	 * Creates and populates the zone page.
	 */
	public ProvisioningZonePage() {
		setName("Zone");
		// getComponent builds the content and also assigns zone, so it must run before any other
		// method uses zone.
		this.getContentPane().add(getComponent());
		initButtons();

	}

	public JComponent getComponent() {

		JComponent result = new JPanel();
		result.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// The first text goes here
		JLabel title = new JLabel(GuiUtil
				.getString("PERF_PROVISIONING_PROFILE_SECURITY_SETTINGS_LABEL"));
		Font font = title.getFont();
		title.setFont(font.deriveFont(Font.BOLD));

		gbc.insets = new Insets(20, 20, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		result.add(title, gbc);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5, 25, 5, 10);

		// Passing null makes the zone panel create its own default inputs.
		zone = new ProvisioningZone(null);
		result.add(zone, gbc);

		// This line just makes the panel wide enough
		result.add(Box.createRigidArea(new Dimension(450, 1)), gbc);

		return result;

	}

	// use this method to populate the default values
	public void populateValues(ProvisioningProfileData ppData) {
		zone.populateValues(ppData);

	}

	/**
	 * Returns the same 1/0 code as ProvisioningZone.getActivateSecuritySettings.
	 */
	public Short getActivateSecuritySettings() {
		boolean select = zone.useSecurityCB.isSelected();
		if (select == true) {
			return new Short("1");
		}

		return new Short("0");

	}

	public ProvisioningProfileData getData(ProvisioningProfileData ppData)
			throws Exception {

		ppData = zone.getData(ppData);

		return ppData;
	}

	// the Next button starts disabled
	private void initButtons() {
		// Whatever enables Next again is not part of this class.
		getNextButton().setEnabled(false);
	}

}

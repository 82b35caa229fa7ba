package com.ibm.tpc.gui.provisioning;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Wizard page for specifying the provisioning volume settings.
 */
public class ProvisioningVolumesPage extends TJCWizardPage {

	private ProvisioningVolumes volumes;

	public ProvisioningVolumesPage() {
		super();
		setName("Volumes");
		getContentPane().add(getComponent());
		initButtons();
	}

	public JComponent getComponent() {
		JComponent result = new JPanel();
		result.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		// Title
		JLabel title = new JLabel(GuiUtil
				.getString("PERF_PROVISIONING_PROFILE_VOLUME_SETTINGS_LABEL"));
		Font font = title.getFont();
		title.setFont(font.deriveFont(Font.BOLD));
		gbc.insets = new Insets(20, 20, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		result.add(title, gbc);

		// Volumes panel
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5, 25, 20, 10);
		// The volumes panel is created here because getComponent runs in the constructor, before
		// populateValues can use it.
		volumes = new ProvisioningVolumes(null, true, null);
		result.add(volumes, gbc);

		return result;
	}

	/**
	 * Populate values for the volume object
	 * @param ppData provisioning profile data
	 */
	public void populateValues(ProvisioningProfileData ppData) {
		Short shortVal = ppData.getActivateVolumeSettings();
		// Only a value of 1 selects the checkbox. Otherwise doClick() toggles the checkbox and
		// fires its listeners, so the result depends on its current state.
		if (shortVal != null && shortVal.intValue() == 1) {
			volumes.useCapacityPlannerCB.setSelected(true);
		} else {
			volumes.useCapacityPlannerCB.doClick();
		}
		volumes.populateValues(ppData);
	}

	/**
	 * Get data from the volume object
	 * @param data provisioning profile data
	 * @return ProvisioningProfileData
	 * @throws Exception
	 */
	public ProvisioningProfileData getData(ProvisioningProfileData data)
			throws Exception {
		return volumes.getData(data);
	}

	/**
	 * Initialize button enablement. The Finished button is disabled.
	 */
	private void initButtons() {
		// Finish is disabled because later pages must still be completed.
		getFinishButton().setEnabled(false);
	}
}

/*
 * Wraps ProvisioningPath as the path-settings page of a wizard, under a bold title, and passes
 * loading and saving of profile data through to it.
 */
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

public class ProvisioningPathPage extends TJCWizardPage {
	private ProvisioningPath  path;
	
	public ProvisioningPathPage() {
		setName("Path");
		// getComponent creates the path panel and sets the path field, which populateValues and
		// getData both depend on.
		getContentPane().add(getComponent());
		initButtons();
	}
    
	public JComponent getComponent() {
		JComponent result = new JPanel();
		result.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;		
		JLabel title = new JLabel(GuiUtil.getString("PERF_PROVISIONING_PROFILE_PATH_SETTINGS_LABEL"));
		Font font = title.getFont();
		// Style 1 is Font.BOLD.
		title.setFont(font.deriveFont(1));
        gbc.insets = new Insets(20,20,0,0);         
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        result.add(title, gbc);        
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5,25,5,10);
        // Built with null inputs, so it starts from a default MultipathPlannerInputs.
        path = new ProvisioningPath(null);
        result.add(path, gbc);        
        // A strut 450 wide and 1 high keeps the page from shrinking narrower than that.
        result.add(Box.createRigidArea(new Dimension(450,1)), gbc);         
		
		return result;
		
	}
	
 	public void populateValues(ProvisioningProfileData ppData) {
 	    path.populateValues(ppData);
 	}
	
 	private void initButtons() {
 		// Finish starts disabled on this page.
 		getFinishButton().setEnabled(false);
 	}
	
	public ProvisioningProfileData getData(ProvisioningProfileData ppData) throws Exception{
		ppData = path.getData(ppData);
		return ppData;
	}
}

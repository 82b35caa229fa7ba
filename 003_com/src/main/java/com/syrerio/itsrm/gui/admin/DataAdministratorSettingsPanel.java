package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Panel for displaying/editing follow up notification SRM addresses.
 */
public class DataAdministratorSettingsPanel extends ConfigSettingsPanel implements ComponentListener  {

	// Index in array of editor components of SRM admin address field 
	private static final int SRM_ADMIN_FIELD = 0;

	// Number of editor components
	private static final int N_FIELDS = 1;

	// validation messages
	private static final String[] validationMsgs = {
		null,
	};

	// Array of all text fields
	private JTextField[] fieldArray;

	// SRM admin address field
	private JTextField smtpSrmAdmin;

	// parent DDI
	private ConfigSettingsDDI ddi;

	// if true, need to set focus to bad field once displayed
	private boolean setFocus;

	// settings to display or edit
	private ConfigSettings settings;

	/**
	 * Constructor.
	 * @param pDDI parent DDI
	 */
	public DataAdministratorSettingsPanel(ConfigSettingsDDI pDDI) {

		ddi = pDDI;
		setFocus = false;
	}

	/**
	 * Get contents of tree node panel.
	 * @param pSettings  pre-existing settings (could be null)
	 * @return swing component
	 */
	public JComponent getComponent(ConfigSettings pSettings) {

		// With null, keep any earlier data, fill with defaults only the first time, and always
		// clear the admin list.
		if (pSettings != null) {
			settings = pSettings;
		} else {
			if (settings == null) {
				settings = makeDefaultSettings();
			}
			settings.csSmtp.ssSrmAdmin = new String[0];
		}

		fieldArray = new JTextField[N_FIELDS];
		// On the first build smtpSrmAdmin is still null here, because the field is made further
		// down; fieldArray holds the field from the previous build.
		fieldArray[SRM_ADMIN_FIELD] = smtpSrmAdmin;
		/***************************************************************
		* Contruct panel for data administrator settings 
		***************************************************************/
		JLabel panelDescription = new JLabel("<html>" + GuiUtil.getString("ALERT_DISPOSITION_PANEL_DESCRIPTION") + "</html>");
		panelDescription.setBorder(new EmptyBorder(20, 20, 20, 0));
		panelDescription.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		panelDescription.setMaximumSize(new Dimension(750, 100));

		JPanel dataAdminPanel = new JPanel();
		dataAdminPanel.setLayout(new BoxLayout(dataAdminPanel, BoxLayout.LINE_AXIS));
		dataAdminPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		
		// create data administrator label and add it to data admin panel
		JLabel label = new JLabel(GuiUtil.getString("LABEL_DATA_ADMIN_COLON"));
		String accessibleString = GuiUtil.getString("DESC_SRM_ADMIN");		
		// smtpSrmAdmin is given to the accessible label before it is set again below, so the label
		// receives the earlier field.
		GuiUtil.setAccessibleLabel(label, smtpSrmAdmin, "", accessibleString, accessibleString);
		label.setBorder(new EmptyBorder(0, 20, 0, 10));
		label.setAlignmentX(JComponent.LEFT_ALIGNMENT);		
		dataAdminPanel.add(label);

		// create data administrator text field and add to data admin panel
		String adminString = settings.csSmtp.getSrmAdminString();
		// Per the argument order, the field is 20 columns wide with at most 255 characters.
		smtpSrmAdmin = TTextField.newTTextField(adminString, 20, 255, false);
		smtpSrmAdmin.setToolTipText(adminString);
		smtpSrmAdmin.setAlignmentX(JComponent.LEFT_ALIGNMENT);		
		// Fixing the maximum to the preferred size stops BoxLayout from stretching the field
		// across the row.
		smtpSrmAdmin.setMaximumSize(smtpSrmAdmin.getPreferredSize());
		dataAdminPanel.add(smtpSrmAdmin);

		//add panel to Editor
		JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.PAGE_AXIS));
		result.add(panelDescription);
		result.add(dataAdminPanel);	
		
		return result;
	}

	/**
	 * Obtain entered data.
	 * Updates settings.
	 *
	 * @return  settings updated with current entry data
	 */
	public ConfigSettings getData() {

		// The text is written into the same settings object passed to getComponent and returned,
		// not into a copy.
		settings.csSmtp.setSrmAdmin(smtpSrmAdmin.getText());
		return settings;
	}

	/**
	 * Validate data.
	 *
	 * @param  ignored ignored
	 * @throws GeneralException if data not acceptable
	 */
	public void validate(ConfigSettings ignored) throws GeneralException {
		JTextField field;
		String msgID, text;

		// A null message means no check; the only entry is null, so this panel never raises an
		// error now.
		for (int i = 0; i < validationMsgs.length; i++) {
			msgID = validationMsgs[i];
			if (msgID != null) {
				field = fieldArray[i];
				text = field.getText();
				if (text.length() == 0) {
					ddi.badField = i;
					text = MessageLog.getMessageNoTS(msgID, null);
					throw new GeneralException(text);
				}
			}
		}
	}

	/**
	 * Set focus on a particular field.
	 * @param  visible true if component in visible tree
	 */
	public void selectField(boolean visible) {
		if (visible) {
			// ddi.badField is shared with the DDI and is used as an index into fieldArray; it must
			// be below N_FIELDS.
			fieldArray[ddi.badField].requestFocus();
		} else { // receive event when next shown, make sure it's for correct tab 
			setFocus = true;
		}
	}

	// **************************************************************
	// *  Method for GUI component listener interface.
	// **************************************************************

	/**
	 * Not used: Method is called when component is hidden.
	 * @param event event
	 */
	public void componentHidden(ComponentEvent event) {
	}

	/**
	 * Not used: Method is called when component size is changed.
	 * @param event event
	 */
	public void componentResized(ComponentEvent event) {
	}

	/**
	 * Not used: Method is called when component is moved.
	 * @param event event
	 */
	public void componentMoved(ComponentEvent event) {
	}

	/**
	 * Method is called when component is shown.
	 * At that time we can set focus on a field if set focus is flagged.
	 * @param event event
	 */
	public void componentShown(ComponentEvent event) {
		int field;
		Component component;

		// Focus moves only when the field that failed is the one being shown; until then the flag
		// stays set.
		if (setFocus && ddi.badField < N_FIELDS) {
			field = ddi.badField;
			component = event.getComponent();
			if (component == fieldArray[field]) {
				setFocus = false;
				component.requestFocus();
			}
		}
	}
}

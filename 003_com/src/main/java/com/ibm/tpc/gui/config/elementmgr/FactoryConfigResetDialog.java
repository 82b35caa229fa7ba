/*
 * Shows a modal dialog that collects a user ID and a new password, typed twice, and sends them to
 * the server to reset an element manager's factory configuration. The constructor moves the
 * current password into the old-password slot, builds the form, and blocks on setVisible until the
 * dialog closes. Each edit reaches validateAndEnable through the document listener methods, and
 * that method turns Save on only for a valid user ID with matching passwords. Save disables both
 * buttons and sends request 175 or 176, depending on bEdit. The response callback then either
 * closes the dialog or brings Cancel back.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.gui.common.PasswordConfirm;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;

public class FactoryConfigResetDialog extends CommonDialog {
	
	private static final long serialVersionUID = 1L;
	/**
	 * These button labels also serve as action commands, because a JButton's default action
	 * command is its text; actionPerformed compares the incoming command against them.
	 */
	private static final String CANCEL_ACTION = GuiUtil.getString("LABEL_CANCEL");
	private static final String SAVE_ACTION = GuiUtil.getString("LABEL_SAVE");
	
	/**
	 * Each of these is a row label and also the key that getTextFromField and getTextField use to
	 * find that row's field.
	 */
	protected static final String USER_ID = GuiUtil.getString("CIMOM_MGT_DEFAULT_USER_ID");
	protected static final String RESET_PASSWORD = GuiUtil.getString("CIMOM_MGT_RESET_PASSWORD");
	protected static final String PASSWORD_CONFIRM = GuiUtil.getString("CIMOM_MGT_CONFIRM_RESET_PASSWORD");
	
	/**
	 * This is the caller's object, and the reset writes the new credentials straight into it.
	 */
	DMCElementMgrDetails details = null;
	ElementManagerTableModel tableModel;
	String ipAddress = null;
    String port = null;
    String protocol = null;
    JButton saveButton, cancelButton;
    HashMap model = new HashMap();
    boolean bEdit = false;
    private PasswordConfirm pwc = null;
	
	public FactoryConfigResetDialog (String title, DMCElementMgrDetails details, boolean bEdit) throws HeadlessException
	{		
        super(GuiMain.pGuiMain, title);
        this.details = details;
        this.bEdit = bEdit;
        // The current password is kept as the old password and the live one is cleared, so the
        // only new password the request can carry is the one typed in this dialog.
        details.setOldPassword(details.getElementManagerPassword());
        details.setElementManagerPassword(null);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setModal(true);

        buildPanel(getContentPane());
        // validateAndEnable uses saveButton and pwc, which buildButtonPanel and buildGridBag
        // assign, so it must run only after the panel has been built.
        validateAndEnable();
        pack();
        GuiUtil.centerDialog(this);
        GuiMain.setHelp(getRootPane(), getHelpID());
        equalizeFieldsSize();
        // Because the dialog is modal, this call blocks, and the constructor returns only after
        // the dialog is hidden or disposed.
        setVisible(true);
    }
	private static final String FACTORY_HELP_ID="fqz0_r_reset_factory_default"; 
	public String getHelpID() {
		return FACTORY_HELP_ID; 
	}
    protected Component buildGridBag()
	{
        GridBagPanel gbp = new GridBagPanel();

		String userId = details.getElementManagerUserId();
		// A non-blank stored user ID pre-fills the row; a null or whitespace-only ID gives an
		// empty row instead.
		if (userId != null && userId.trim().length() > 0)
		{
			buildTextRow(gbp, USER_ID, userId, true, false);
		}
		else
		{
			buildTextRow(gbp, USER_ID, true);
		}
		
		buildPasswordRow(gbp, RESET_PASSWORD, true);
		buildPasswordRow(gbp, PASSWORD_CONFIRM, true);
		gbp.createStretchBox();
		// pwc owns the message panel that validateAndEnable fills with match or no-match text.
		pwc = new PasswordConfirm();
		JPanel msgPanel = pwc.getMessagePanel();
		GridBagConstraints c = new GridBagConstraints();
		// The message spans both grid columns so that it runs under both the label and the field.
		c.gridwidth = 2;
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		gbp.add(msgPanel, c);

		return gbp;
	}
    
    protected JPanel buildButtonPanel()
	{
		JPanel buttonPanel = new JPanel(new FlowLayout());
		saveButton = new JButton (SAVE_ACTION);
		buttonPanel.add(buildButton(saveButton));
		// Save starts disabled and is turned on only by validateAndEnable.
		saveButton.setEnabled(false);
		buttonPanel.add(buildButton(cancelButton = new JButton (CANCEL_ACTION)));
		cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
		saveButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE"));

		return buttonPanel;
	}
	
	/**
	 * Passing false locks both buttons and shows the wait cursor while the request is out. Passing
	 * true brings back only Cancel and the normal cursor, leaving Save for the next validation to
	 * turn on.
	 */
	private void enableSaveAndCancelButtons(boolean enable)
	{
		if (enable)
		{
			cancelButton.setEnabled(true);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else
		{
			saveButton.setEnabled(false);
			cancelButton.setEnabled(false);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals(CANCEL_ACTION))
		{
			setVisible(false);
			dispose();
		}
		
		else if (e.getActionCommand().equals(SAVE_ACTION))
		{
			enableSaveAndCancelButtons(false);
			resetFactoryConfiguration();
		}
		else
		{
			// Any other command, such as one from a text field, just revalidates the form.
			validateAndEnable();
		}
	}
	
	/**
	 * Sends the reset request to the server, adding or modifying the credentials depending on the edit mode
	 */
	private void resetFactoryConfiguration()
	{
		Request dr = null;
		
		// Request code 175 is used when bEdit is false, and 176 when it is true.
		if (bEdit == false)
		{
			dr = GuiUtil.newGUIDeviceRequest((short) 175);
		}
		else
		{
			dr = GuiUtil.newGUIDeviceRequest((short) 176);
		}

		DMCElementMgrDetails result = getDMCElementMgrDetailsFromPanel();
		result.setTpcUserId(GuiMain.getUserName());
		dr.requestData = result;
		
		GuiClient.doRequest(new GuiRequestor()
		{
			public void handleResponse(short status, Response response)
			{
				// A status above 4 is handled as failure: the dialog stays up and Cancel becomes
				// usable again. A status of 4 or less closes the dialog only when the response
				// carries data.
				if (status > 4)
				{
					setVisible(true);
					// failure
					enableSaveAndCancelButtons(true);
				}
				else if (response != null && response.responseData != null)
				{
					setVisible(false);
					// success
					dispose();
				}
			}
		}, dr);
	}

	private DMCElementMgrDetails getDMCElementMgrDetailsFromPanel()
	{
		DMCElementMgrDetails result = new DMCElementMgrDetails();
		// result ends up as the same object as details, so it is the caller's instance that gets
		// updated and sent.
		result = details;
		result.setElementManagerUserId(getTextFromField(USER_ID));
		result.setElementManagerPassword(getTextFromField(RESET_PASSWORD));
		return result;
	}

	/**
	 * Validates the data fields and enables/disables the saveButton
	 */
	private void validateAndEnable()
	{
		boolean saveEnabled = false;
		// A valid user ID is the only thing that can turn Save on; the later checks can only turn
		// it off.
		if (validString(getTextFromField(USER_ID)))
			saveEnabled = true;
		
		JTextField resetPasswordField = getTextField(RESET_PASSWORD);
		String resetPasswordText = resetPasswordField.getText();
		if (resetPasswordText == null)
		{
			resetPasswordText = "";
			saveEnabled = false;
		}

		JTextField confirmField = getTextField(PASSWORD_CONFIRM);
		String confirmText = confirmField.getText();
		if (confirmText == null)
		{
			confirmText = "";
		}

		// For example, "abc" against "ab" gives both fields red borders, shows the no-match
		// message and keeps Save off. Equal texts restore the plain lowered borders.
		if (!resetPasswordText.equals(confirmText))
		{
			confirmField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
			resetPasswordField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
			saveEnabled = false;
			pwc.setNoMatchMsg();
		}
		else
		{
			resetPasswordField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			confirmField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			pwc.setMatchMsg(resetPasswordText);
		}		
		
		saveButton.setEnabled(saveEnabled);
	}
	
	/**
	 * All three document events revalidate, so the Save button tracks every insert, removal or
	 * attribute change.
	 */
	public void changedUpdate(DocumentEvent e) {
		validateAndEnable();
	}

	public void insertUpdate(DocumentEvent e) {
		validateAndEnable();
	}

	public void removeUpdate(DocumentEvent e) {
		validateAndEnable();
	}
	
}

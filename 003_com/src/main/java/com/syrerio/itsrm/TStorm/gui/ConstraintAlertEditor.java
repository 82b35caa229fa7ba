package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.ScriptDefinitionDialog;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Window for specifying alert options for constraints.
 */
public class ConstraintAlertEditor extends AbstractAlertEditor
{
	/**
	 * The numeric codes must match the values set in initAlert, or initComboBox is given a value
	 * with no entry.
	 */
	private IntToString[] conditions = new IntToString[] { new IntToString(22, "STG4028L") };

	private IntToString[] valueUnits = new IntToString[] {
		new IntToString(3, "STG4015L"), new IntToString(4, "STG4016L"), new IntToString(5, "STG4017L") };

	private CuStatDef constraint;

	private JCheckBox archiveBackup;
	private JButton   backupSettings;
	private JButton   okButton;
	private JButton   cancelButton;

	private BackupActionEditor backupEditor;

	private JDialog editDialog;

	public ConstraintAlertEditor(AlertDefinition aDef, CuStatDef cuDef) {
		super(aDef);
		constraint = cuDef;
	}

	/**
	 * 
	 * @param cuDef  Defines the constraint being edited
	 */
	public ConstraintAlertEditor(CuStatDef cuDef) {
		// The alert definition is left to the superclass no-argument constructor. initAlert sets
		// up a new one.
		constraint = cuDef;
	}

	/**
	 * Replace the constraint being edited
	 */
	public void replace(CuStatDef cuDef) {
		constraint = cuDef;
	}

	/**
	 * Set up definition for new alert
	 */
	protected void initAlert() {
		super.initAlert();
		// New constraint alerts start with condition 22 and threshold type 4, which match entries
		// in the conditions and valueUnits tables. The threshold value -1.0 marks it as not set.
		alert.aldProductID = 0;
		alert.aldType = 5;
		alert.aldCondition = 22;
		alert.aldThresholdType = 4;
		alert.aldThresholdValue = -1.0;
	}

	/**
	 * Set up the specific combobox options and corresponding values.
	 */
	protected void setConditionData() {
		initComboBox(conditionList, conditions, alert.aldCondition);
		initComboBox(thresholdUnits, valueUnits, alert.aldThresholdType);
		setThresholdValue();
	}

	/**
	 * Build common email buttons and also build in the "quota violator" button.
	 */
	protected JPanel buildEmailButtonPanel() {
		JPanel pEmail = super.buildEmailButtonPanel();

		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());

		String s = MessageLog.getMessageNoID("GEN1031L");
		emailQuotaViolator = new JCheckBox(s);
		GuiUtil.setAccessible(emailQuotaViolator, s, s);
		p.add(emailQuotaViolator, BorderLayout.NORTH);
		p.add(pEmail, BorderLayout.SOUTH);
		return p;
	}

	/*
	 * Set current data for email options into the selection controls
	 */
	protected void setEmailData() {
		super.setEmailData();
		// The quota-violator option is usable only while email is on. It is checked only when the
		// stored definition has a nonzero aleQuotaViolator.
		emailQuotaViolator.setEnabled(alert.aldEmail);
		if (alert.aldEmail) {
			AlertEmail aldEmail = alert.aldEmailDef;
			if (aldEmail.aleQuotaViolator != 0) {
				emailQuotaViolator.setSelected(true);
			}
		}
	}

	/**
	 * Fill the email portion of the alert definition from selection controls
	 */
	protected void getEmailData() {
		super.getEmailData();
		AlertEmail emDef = alert.aldEmailDef;
		// The superclass may leave no email definition, for example when email is off. In that
		// case there is nothing to record.
		if (emDef == null) {
			return;
		}
		if (emailQuotaViolator.isSelected()) {
			emDef.aleQuotaViolator = 1;
		} else {
			emDef.aleQuotaViolator = 0;
		}
	}

	/**
	 * Handle changes to the Email options checkbox
	 */
	protected void emailChange() {
		super.emailChange();
		// constraint-specific stuff
		boolean s = email.isSelected();
		emailQuotaViolator.setEnabled(s);
		if (!s) {
			// Clearing it here keeps a disabled but checked box from being saved as a recipient or
			// counted by haveRecipient.
			emailQuotaViolator.setSelected(false); // in case it was previously selected
		}
	}

	protected boolean haveRecipient() {
		boolean yes = super.haveRecipient();
		// The quota violator counts as a recipient, so that box alone satisfies the recipient
		// check.
		return emailQuotaViolator.isSelected() || yes;
	}

	/**
	 * Define the button objects specific to action settings required for a constraints
	 * definition.
	 * @return components added to the Action controls set.
	 */
	protected Component[] buildAlertSpecificActionControls() {
		String s = Util.getString("LABEL_ARCHIVE_BACKUP");
		archiveBackup = new JCheckBox(s);
		GuiUtil.setAccessible(archiveBackup, s, s);

		// The button reads "change" only when the constraint both has the backup flag and holds a
		// backup definition. Otherwise it reads "define".
		if (constraint.sdHasBackupAction && (constraint.sdBackupAction != null)) {
			s = changeText;
		} else {
			s = defineText;
		}
		backupSettings = new JButton(s);
		GuiUtil.setAccessible(backupSettings, s, s);

		Component[] additionalControls = new Component[2];
		additionalControls[0] = archiveBackup;
		additionalControls[1] = backupSettings;
		return additionalControls;
	}

	/**
	 * Setup the initial configuration of the additional action controls required for
	 * constraints definitions
	 */
	protected void setAlertSpecificActionData() {
		archiveBackup.setSelected(constraint.sdHasBackupAction);
		backupSettings.setEnabled(constraint.sdHasBackupAction);
		// Listeners are attached here after the initial setSelected. Setting the state
		// programmatically therefore does not run the archive/backup handler.
		archiveBackup.addActionListener(this);
		backupSettings.addActionListener(this);
	}

	/**
	 * Retrieve the archive/backup selection for constraints definitions
	 */
	protected void getAlertSpecificActionData() {
		// Only the flag is read back. The backup definition itself is stored directly by the OK
		// handler of the sub-dialog.
		constraint.sdHasBackupAction = archiveBackup.isSelected();
	}

	/**
	 * Validate the archive/backup action settings: when an archive/backup is selected,
	 * a backup definition is required.
	 */
	protected void validateAlertSpecificActionData() throws GeneralException {
		// A checked archive/backup box with no backup definition fails validation with STG4234E.
		if (constraint.sdHasBackupAction) {
			if (constraint.sdBackupAction == null) {
				throwException("STG4234E");
			}
		}
	}

	/**
	 * Handle all specific action types that are defined here, such as
	 * defining backup actions.
	 * 
	 * @param e
	 *            message
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == archiveBackup) {
			boolean enabled = archiveBackup.isSelected();
			backupSettings.setEnabled(enabled);
			if (!enabled) {
				// Unchecking resets the label to "define" but keeps sdBackupAction. Re-checking
				// shows "define" even though a definition is still held.
				backupSettings.setText(defineText); // without actual backup definition,
				// button can only be label for definition
			}
		} else if (source == backupSettings) {
			showBackupDialog();
		} else if (source == okButton) {
			// retrieve definitions from the backupEditor sub-dialog and assign to our action
			constraint.sdBackupAction = backupEditor.getData();
			disposeEditDialog();
		} else if (source == cancelButton) {
			disposeEditDialog();
		} else {
			super.actionPerformed(e); // handle anything defined there
		}
	}

	public void disposeEditDialog() {
		if (editDialog != null) {
			editDialog.dispose();
			editDialog = null;
		}
	}

	public void showBackupDialog() {
		backupEditor = new BackupActionEditor(constraint.sdBackupAction);
		// The dialog is modal, so show() below blocks until OK or Cancel disposes it through
		// actionPerformed.
		editDialog = new JDialog(GuiMain.pGuiMain, true);
		String s = Util.getString("LABEL_ARCHIVE_BACKUP_OPTIONS");
		editDialog.setTitle(s);
		GuiUtil.setAccessible(editDialog, s, s);

		// OK and Cancel are created and registered as listeners once and reused across dialogs.
		// Creating them on each call would add this editor as a listener again and fire the
		// handlers more than once.
		if (okButton == null) {
			s = Util.getString("LABEL_OK");
			okButton = new JButton(s);
			GuiUtil.setAccessible(okButton, s, s);
			okButton.addActionListener(this);

			s = Util.getString("LABEL_CANCEL");
			cancelButton = new JButton(s);
			GuiUtil.setAccessible(cancelButton, s, s);
			cancelButton.addActionListener(this);
		}

		Container contentPane = editDialog.getContentPane();
		contentPane.add(backupEditor.getComponent(), BorderLayout.CENTER);
		JPanel p = new JPanel();
		p.add(okButton);
		p.add(cancelButton);
		contentPane.add(p, BorderLayout.SOUTH);

		editDialog.getRootPane().setDefaultButton(okButton); // simplest to just leave
		// this on
		Help.setHelpID(editDialog.getRootPane(), "alco100");
		editDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		editDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		editDialog.setSize(580, 250);
		GuiUtil.centerDialog(editDialog);

		editDialog.show();

		// Runs only after the modal dialog closes. Whether OK or Cancel closed it, the editor and
		// dialog are dropped so the next open builds fresh ones from the current backup action.
		disposeEditDialog();
		backupEditor = null;

		// The button label switches to "change" only when a backup definition exists and
		// archive/backup is still checked. Cancelling a first definition leaves the label as
		// "define".
		if ((constraint.sdBackupAction != null) && archiveBackup.isSelected()) {
			backupSettings.setText(changeText);
		}
	}

	/**
	 * Override all constraint-specific handling for the ScriptDefinitionDialog's components
	 */
	private static class ConstScriptDialog extends ScriptDefinitionDialog
	{

		public ConstScriptDialog(AlertDefinition aDef, NameList compList)
		{
			super(aDef, compList);
		}
		
		/**
		 * Index 1 maps to the literal "group" and index 2 to a localized message. All other
		 * indexes fall back to the base dialog.
		 */
		protected String getSpecialParm(int index)
		{
			String sub;

			switch (index) {
			case 1:
				sub = "group";
				break;

			case 2:
				String msgID = "ALR3026L";
				sub = MessageLog.getMessageNoID(msgID);
				break;

			default:
				sub = super.getSpecialParm(index);
				break;
			}
			return sub;
		}
		
		protected void addFootnote() {
			c.insets.left = 6;
			c.insets.top = 16;
			c.anchor = GridBagConstraints.SOUTHWEST;
			String s = MessageLog.getMessageNoID("ALR3025L");
			JLabel l = new JLabel(s);
			l.setForeground(Color.black);
			pane.add(l, c);
		}
	}

	/**
	 * Construct the dialog for specifying a constraint's running a script
	 */
	protected Dialog makeScriptDialog() {
		return new ConstScriptDialog(alert, computers);
	}
}

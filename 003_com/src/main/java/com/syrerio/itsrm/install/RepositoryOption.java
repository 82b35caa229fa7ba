/*
 * Shows a wizard panel of radio buttons for the repository DBMS and records the choice in SQLUtil.
 * getDisplay() builds the panel once, using the SQL Server license to pick the default button. The
 * UDB button is enabled only when the UDB path property is set. validateEntries() maps the
 * selection to a repository type code, logs a changed choice and warns about Cloudscape. A change
 * to UDB passes through checkUDB(), which asks on Windows whether to go on with a fixed account
 * name. Its answer decides whether the wizard may leave the panel.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** Provides GUI for specifying and checking the repository DBMS type.
 */
public class RepositoryOption extends InstallPanel {

	private JPanel			panel;
	private JRadioButton	oracleRB;
	private JRadioButton	mssqlRB;
	private JRadioButton	cloudscapeRB;
	private JRadioButton  sybaseRB;
	private JRadioButton	udbRB;
	/**
	 * Creates the panel with radio buttons.
	 * 
	 * @return JComponent to use
	 */
	JComponent getDisplay() {

		// Built only once, so repeat visits keep the earlier selection.
		if (this.panel == null) {

			this.panel = new BackGroundPanel(true);

			// A licensed SQL Server becomes the only preselected button and the only one left
			// enabled for it.
			boolean mssqlLicense  = InstallData.licenseKeyNode.SQLserverLicensed();

			String label = MessageLog.getMessageNoID("INS2010L");
			this.oracleRB = new JRadioButton(label, !mssqlLicense);
			this.oracleRB.setOpaque(false);

			label = MessageLog.getMessageNoID("INS2011L");
			this.mssqlRB = new JRadioButton(label, mssqlLicense);
			mssqlRB.setEnabled(mssqlLicense);
			this.mssqlRB.setOpaque(false);

			label = MessageLog.getMessageNoID("INS2200L");
			this.udbRB = new JRadioButton(label, !mssqlLicense);
			this.udbRB.setOpaque(false);

			label = MessageLog.getMessageNoID("INS2300L");
			this.cloudscapeRB = new JRadioButton(label, !mssqlLicense);
			this.cloudscapeRB.setOpaque(false);

			// Without this system property the UDB choice cannot be picked.
			String udbPath = System.getProperty("TivoliTSRM.udb.path");
			if(udbPath == null){
				this.udbRB.setEnabled(false);
			}
			// Without the license, three buttons start selected; ButtonGroup keeps the first added
			// (Oracle) and clears the rest.
			ButtonGroup bg = new ButtonGroup();
			bg.add(this.oracleRB);
			bg.add(this.mssqlRB);
			bg.add(this.cloudscapeRB);
			bg.add(this.udbRB);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.weightx = 1.0;

			this.panel.add(new BlackLabel(MessageLog.getMessageNoID("INS2013T")), gbc);

			// now add the choices
			gbc.insets.left = 10;
			this.panel.add(oracleRB, gbc);
			this.panel.add(mssqlRB, gbc);
			this.panel.add(cloudscapeRB, gbc);
			this.panel.add(udbRB, gbc);

			this.oracleRB.setToolTipText(MessageLog.getMessageNoID("INS2015T", 
					new Object[] {this.oracleRB.getText()}));
			this.mssqlRB.setToolTipText(MessageLog.getMessageNoID("INS2015T", 
					new Object[] {this.mssqlRB.getText()}));
			this.udbRB.setToolTipText(MessageLog.getMessageNoID("INS2015T", 
					new Object[] {this.udbRB.getText()}));
			this.cloudscapeRB.setToolTipText(MessageLog.getMessageNoID("INS2015T", 
					new Object[] {this.cloudscapeRB.getText()}));
		}
		return this.panel;
	}

	/**
	 * Checks that the repository choice is valid.
	 * 
	 * @return true if we can proceed, false to stay at this panel
	 */
	boolean validateEntries() {

		byte selection;
		String dbmsString;

		// repository types: 1 Oracle, 2 Microsoft SQL Server, 5 DB2 UDB, 6 Cloudscape
		if (this.mssqlRB.isSelected()) {
			selection = 2;
			dbmsString = this.mssqlRB.getText();
		}
		else if (this.cloudscapeRB.isSelected()) {
			selection = 6;
			dbmsString = this.cloudscapeRB.getText();
		}
		else if (this.udbRB.isSelected()) {
			selection = 5;
			dbmsString = this.udbRB.getText();
		}
		else {
			// Oracle is the fallback whenever no other button is selected.
			selection = 1;
			dbmsString = this.oracleRB.getText();
		}

		// An unchanged choice skips logging, the warning and the UDB check, e.g. reselecting UDB
		// when the type is already 5.
		if (selection != SQLUtil.repositoryType) {

			SQLUtil.repositoryType = selection;
			SQLUtil.repositoryChanged = true;

			MessageLog.logMessage("INS2014I", dbmsString);

			// did they choose Cloudscape?
			if (selection == 6) {

				// warn about this choice
				MessageLog.logMessage("INS0121W");
				JOptionPane.showMessageDialog(Install.frame, MessageLog.getMessageNoID("INS0120W"),
						MessageLog.getMessageNoID("INS0119W"), JOptionPane.WARNING_MESSAGE);
			}
			else if (selection == 5) {
				// Only a changed UDB choice can keep the wizard on this panel.
				return checkUDB();
			}
		}
		return true;
	}

	/*
	 * Check for a pre-existing account.
	 */
	public static boolean checkUDB() {

		// The native library is loaded on every platform; non-Windows systems then accept without
		// asking.
		System.loadLibrary("TSRMinsudb");

		if (!Install.isWindows) {
			return true;
		}

		
		// Starts true, so if the check fails the user sees the domain-controller warning.
		boolean isDC = true;
		boolean ok = false;

		try {
			isDC = WindowsAccountUtil.isDomainController();
			ok = true;
		}
		catch (LocalizableException ex) {
			ex.print();
		}

		if (!ok) {
			// Could not determine Primary Domain Controller status.
			MessageLog.logMessage("INS1174I");
		}
		else if (isDC) {
			// This system is a Primary Domain Controller.
			MessageLog.logMessage("INS1184I");
		}

		String msgID;
		int messageType;

		if (isDC) {
			msgID = "INS1194M";
			messageType = JOptionPane.WARNING_MESSAGE;
		}
		else {
			msgID = "INS1193M";
			messageType = JOptionPane.QUESTION_MESSAGE;
		}

		String accountName = "TSRMsrv1";
		String msgText = MessageLog.getMessageNoID(msgID, accountName);

		String title = MessageLog.getMessageNoID("INS1188L");
		int chosen = JOptionPane.showConfirmDialog(Install.frame, msgText, title,
				JOptionPane.YES_NO_OPTION, messageType);

		// Only an explicit No rejects; closing the dialog counts as acceptance.
		if (chosen == JOptionPane.NO_OPTION) {
			// Resetting the type makes the next validateEntries treat UDB as a change and ask
			// again.
			SQLUtil.repositoryType = -1;
			return false;
		}
		return true;
	}
}

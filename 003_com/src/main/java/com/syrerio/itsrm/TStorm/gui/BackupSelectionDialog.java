/*
 * Shows a modal dialog that lets the user pick one backup or migration entry from a list fetched
 * from the server, and returns the chosen NameList. The constructor builds the controls and sends
 * a list request with this object as requestor, and handleResponse later fills the combo box with
 * a blank entry followed by the sorted results. getSelectedBackup opens the dialog and returns
 * once it is disposed. actionPerformed stores the choice only when OK is pressed, so Cancel or
 * closing the window yields null.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class BackupSelectionDialog
implements GuiRequestor, ActionListener {

	//==============================================================================================
	//	Section:	General Data
	//==============================================================================================
	private JDialog		selectionDialog;
	private JButton		okButton, cancelButton;
	private JComboBox	backupCombo;
	
	private NameList	selectedBackup;
	
	//==============================================================================================
	//	Section:	Constructors
	//==============================================================================================
	public BackupSelectionDialog() {
		this(false);
	}

	public BackupSelectionDialog(boolean pMigration) {
		String		text;
		
		text = Util.getString("LABEL_OK");
		okButton = new JButton(text);
		GuiUtil.setAccessible(okButton, text, text);
		okButton.addActionListener(this);
		// OK starts disabled and is enabled only while the selected combo entry has an nlID
		// greater than zero (see actionPerformed).
		okButton.setEnabled(false);
		text = Util.getString("LABEL_CANCEL");
		cancelButton = new JButton(text);
		GuiUtil.setAccessible(cancelButton, text, text);
		cancelButton.addActionListener(this);
		
		backupCombo = new TComboBox();
		backupCombo.addActionListener(this);
		if (pMigration)
			text = Util.getString("LABEL_MIGRATION_SELECTION");
		else
			text = Util.getString("LABEL_BACKUP_SELECTION");
		GuiUtil.setAccessible(backupCombo, text, text);
		
		// Modal with the main window as owner, so show() in getSelectedBackup does not return
		// until the dialog is disposed.
		selectionDialog = new JDialog(GuiMain.pGuiMain, true);
		selectionDialog.setTitle(text);
		GuiUtil.setAccessible(selectionDialog, text, text);
		JPanel subPanel = new JPanel();
		GuiUtil.initPanel(subPanel);
		GridBagConstraints g = new GridBagConstraints();
		g.insets.top = 10;
		g.insets.left = 10;
		g.insets.right = 10;
		g.anchor = GridBagConstraints.WEST;
		g.gridwidth = GridBagConstraints.REMAINDER;
		if (pMigration)
			text = Util.getString("MIGRATION_SELECTION_INST");
		else
			text = Util.getString("BACKUP_SELECTION_INST");
		// The instructions sit in a read-only text area that cannot take focus, so Tab moves only
		// between the combo box and the buttons.
		JTextArea textArea = new JTextArea(text) {
			public boolean isFocusable() { return false; }
		};
		Font boldFont = textArea.getFont().deriveFont(Font.BOLD);
		textArea.setFont(boldFont);
		textArea.setBackground(subPanel.getBackground());
		textArea.setEditable(false);
		subPanel.add(textArea, g);
		subPanel.add(backupCombo, g);
		GuiUtil.completePanel(subPanel);
		Container pane = selectionDialog.getContentPane();
		pane.add(subPanel, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		pane.add(buttonPanel, BorderLayout.SOUTH);
		// Pressing Enter triggers OK, but only while that button is enabled.
		selectionDialog.getRootPane().setDefaultButton(okButton);
		selectionDialog.setSize(380, 180);
		// Closing the window disposes the dialog without setting selectedBackup.
		selectionDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				selectionDialog.dispose();
			}
			public void windowOpened(WindowEvent e) {
				backupCombo.requestFocus();
			}
		});
		Request request = new Request();
		GuiRequest.computerList(request);
		GuiListReq requestData = (GuiListReq)request.requestData;
		// The listRequested code is the only part of the request that differs between the
		// migration and backup lists.
		if (pMigration)
			requestData.listRequested = 10167;
		else
			requestData.listRequested = 10102;
		requestData.resourceType = (short)-1;
		requestData.qualifier = (short)0;
		// The reply arrives through handleResponse; until then the combo box is empty and OK stays
		// disabled.
		GuiClient.doRequest(this, request);
	}

	public NameList getSelectedBackup() {
		// Cleared on every call so a Cancel never returns a choice from an earlier showing; only
		// the OK branch sets it.
		selectedBackup = null;
		selectionDialog.pack();
		GuiUtil.centerDialog(selectionDialog);
		selectionDialog.show();
		selectionDialog.dispose();
		return selectedBackup;
	}

	public void handleResponse(short status, Response response) {
		// Statuses above 4 are treated as failure: the combo box stays empty and OK cannot be
		// enabled.
		if (status > 4)
			return;
		NameList head = (NameList)response.responseData;
		head = GuiUtil.sortNameList(head);
		// The blank entry goes first, so the list opens on an empty name rather than on a real
		// backup.
		NameList dummyBackup = new NameList();
		dummyBackup.nlName = " ";
		backupCombo.addItem(dummyBackup);
		// Walks the sorted linked list through nlNext; a null head adds only the blank entry.
		for (; head != null; head = head.nlNext)
			backupCombo.addItem(head);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == backupCombo) {
			NameList selected = (NameList)backupCombo.getSelectedItem();
			// getSelectedItem can return null, for example while the combo box has no items.
			if (selected != null)
				okButton.setEnabled(selected.nlID > 0);
		} else if (source == okButton) {
			// Stored before dispose so getSelectedBackup can return it as soon as show() returns.
			selectedBackup = (NameList)backupCombo.getSelectedItem();
			selectionDialog.dispose();
		} else if (source == cancelButton)
			selectionDialog.dispose();
	}		
}

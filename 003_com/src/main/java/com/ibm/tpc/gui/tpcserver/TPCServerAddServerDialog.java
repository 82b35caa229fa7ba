package com.ibm.tpc.gui.tpcserver;

import com.ibm.tpc.gui.agent.AgentListDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSvpHandlers;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Asks for a server to add to the servers whose data is rolled up here, and
 * sends the add request; the list that the caller shows is renewed with the
 * answer. The dialog is modal: the constructor returns once it is closed.
 */
public class TPCServerAddServerDialog extends JDialog implements ActionListener, DocumentListener {

	private static final String SAVE_ACTION = GuiUtil.getString("LABEL_SAVE");
	private static final String CANCEL_ACTION = GuiUtil.getString("LABEL_CANCEL");
	private static final int DEFAULT_COLUMN_WIDTH = 30;

	/** The fields of the dialog, by label. */
	private HashMap model = new HashMap();
	private JButton saveButton;
	private JButton cancelButton;

	/** Who shows the server list: one of these is set. */
	private TPCServerTreeLabel treeLabel;
	private AgentListDDI listDDI;

	public TPCServerAddServerDialog(Frame owner, String title, TPCServerTreeLabel treeLabel) {
		this(owner, title, treeLabel, null);
	}

	public TPCServerAddServerDialog(Frame owner, String title, AgentListDDI listDDI) {
		this(owner, title, null, listDDI);
	}

	private TPCServerAddServerDialog(Frame owner, String title, TPCServerTreeLabel treeLabel, AgentListDDI listDDI) {
		super(owner, title);
		this.treeLabel = treeLabel;
		this.listDDI = listDDI;
		// Closing the window disposes it without a request, as Cancel does.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setModal(true);

		GridBagPanel gridbag = new GridBagPanel();
		buildRow(gridbag, TPCServerDetailsPanel.HOST_NAME, new JTextField(), true);
		buildRow(gridbag, TPCServerDetailsPanel.HOST_PORT, new JTextField(), true);
		buildRow(gridbag, TPCServerDetailsPanel.DISPLAY_NAME, new JTextField(), false);
		buildRow(gridbag, TPCServerDetailsPanel.DESCRIPTION, new JTextField(), false);
		buildRow(gridbag, TPCServerDetailsPanel.HOST_AUTH_PWD, new JPasswordField(), true);
		gridbag.add(new JLabel(TPCServerDetailsPanel.CHECKBOX_LABEL));
		JCheckBox testBox = new JCheckBox();
		testBox.setSelected(true);
		gridbag.add(testBox);
		// Stored under its label like the text fields, but it is not a JTextField, so getFieldText
		// must never be asked for it.
		model.put(TPCServerDetailsPanel.CHECKBOX_LABEL, testBox);
		gridbag.newRow();
		gridbag.createStretchBox();

		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(gridbag);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		saveButton = new JButton(SAVE_ACTION);
		saveButton.setActionCommand(SAVE_ACTION);
		saveButton.addActionListener(this);
		cancelButton = new JButton(CANCEL_ACTION);
		cancelButton.setActionCommand(CANCEL_ACTION);
		cancelButton.addActionListener(this);
		buttons.add(saveButton);
		buttons.add(cancelButton);
		getContentPane().add(fields, BorderLayout.NORTH);
		getContentPane().add(buttons, BorderLayout.SOUTH);

		// Runs once the buttons exist, since it touches saveButton. Save starts disabled while the
		// required fields are blank.
		validateAndEnable();
		pack();
		GuiUtil.centerDialog(this);
		// Modal, so this blocks until dispose. Everything must be built before it.
		setVisible(true);
	}

	private void buildRow(GridBagPanel gridbag, String label, JTextField textField, boolean required) {
		gridbag.add(required ? new BoldLabel(label) : new JLabel(label));
		textField.setColumns(DEFAULT_COLUMN_WIDTH);
		textField.getDocument().addDocumentListener(this);
		gridbag.add(textField);
		// Fields are keyed by label, so labels must differ from each other.
		model.put(label, textField);
		gridbag.newRow();
	}

	private String getFieldText(String label) {
		// Text is trimmed, so a field of blanks counts as empty. This applies to the password too.
		return ((JTextField) model.get(label)).getText().trim();
	}

	/** Save is offered once the host, a numeric port and the password are given. */
	private void validateAndEnable() {
		boolean valid = getFieldText(TPCServerDetailsPanel.HOST_NAME).length() > 0
				&& getFieldText(TPCServerDetailsPanel.HOST_AUTH_PWD).length() > 0;
		try {
			// Only that the port parses as an int is checked. "8080" and "99999" pass, while "80a"
			// and blank fail.
			Integer.parseInt(getFieldText(TPCServerDetailsPanel.HOST_PORT));
		} catch (NumberFormatException e) {
			valid = false;
		}
		saveButton.setEnabled(valid);
	}

	public void changedUpdate(DocumentEvent e) {
		validateAndEnable();
	}

	public void insertUpdate(DocumentEvent e) {
		validateAndEnable();
	}

	public void removeUpdate(DocumentEvent e) {
		validateAndEnable();
	}

	private TPCServer getServerFromPanel() {
		TPCServer server = new TPCServer();
		server.setHost(getFieldText(TPCServerDetailsPanel.HOST_NAME));
		server.setHostPort(getFieldText(TPCServerDetailsPanel.HOST_PORT));
		// Empty optional fields are sent as empty strings, not null. toString then shows the host.
		server.setDisplayName(getFieldText(TPCServerDetailsPanel.DISPLAY_NAME));
		server.setDescription(getFieldText(TPCServerDetailsPanel.DESCRIPTION));
		server.setHostAuthPwd(getFieldText(TPCServerDetailsPanel.HOST_AUTH_PWD));
		return server;
	}

	public void actionPerformed(ActionEvent e) {
		// The action commands are the localized button labels, matched by equals.
		if (CANCEL_ACTION.equals(e.getActionCommand())) {
			dispose();
			return;
		}
		if (!SAVE_ACTION.equals(e.getActionCommand()))
			return;
		// Both buttons stay disabled while the request is out, so Save cannot send twice.
		saveButton.setEnabled(false);
		cancelButton.setEnabled(false);
		final TPCServer server = getServerFromPanel();
		boolean testBeforeAdd = ((JCheckBox) model.get(TPCServerDetailsPanel.CHECKBOX_LABEL)).isSelected();
		Request request = GuiUtil.newGUIDeviceRequest(GuiSvpHandlers.SLAVE_SERVER_MGMT_ADD);
		request.requestData = new TPCServerUpdateServerReq(server, testBeforeAdd);
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				// Cancel comes back on any answer. Save comes back only through validateAndEnable,
				// after a failure.
				cancelButton.setEnabled(true);
				// Success needs both a status of at most 4 and an array of servers in the answer.
				if (status <= 4 && response.responseData instanceof TPCServer[]) {
					// Whichever list holder was given is renewed. Only one of them is set.
					if (treeLabel != null)
						treeLabel.buildTPCServerList((TPCServer[]) response.responseData);
					if (listDDI != null)
						listDDI.getData();
					dispose();
					return;
				}
				// the test before the add failed: say why, and let the user mend the fields
				if (response.responseData instanceof TPCServerConnectionStatus)
					((TPCServerConnectionStatus) response.responseData).displayLocalizedMessage(server);
				validateAndEnable();
			}
		}, request);
	}
}

/*
 * Builds a form that shows a server's host name, an editable port, its connection status and its
 * last connection time, with a button to test the connection. The owner attaches its listeners
 * through the add methods after construction. doSetValues fills every field from an RMStatus.
 * doFailedValues marks only the status and the time as failed.
 */
package com.ibm.tpc.gui.rm.service;

import com.ibm.tpc.gui.fabric.zone.GridBagPanel;
import com.ibm.tpc.server.guireq.rm.RMStatus;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RmServicePanel extends JPanel {

	private static final long serialVersionUID = -1688710245436984853L;

	private JTextField Port;

	private JButton testButton = new JButton();

	private JLabel Name = new JLabel();

	private JLabel Status = new JLabel();

	private JLabel Stamp = new JLabel();

	public RmServicePanel() {

		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(buildPanel(), BorderLayout.BEFORE_LINE_BEGINS);

	}

	private GridBagPanel buildPanel() {
		GridBagPanel gridbag = new GridBagPanel();

		gridbag.add(new JLabel(GuiUtil.getString("RM_SERVER")));
		Name.setText("");
		gridbag.add(Name);
		gridbag.newRow();

		gridbag.add(new JLabel(GuiUtil.getString("RM_PORT")));
		// Port is created here rather than at its declaration, so getPort and addPortTextListener
		// depend on the constructor having run buildPanel.
		Port = TTextField.newTTextField("", 5, 5, true);
		Port.setActionCommand("Port");
		gridbag.add(Port);
		gridbag.newRow();

		gridbag.add(new JLabel(GuiUtil.getString("RM_CONNECTION_STATUS")));
		Status.setText("");
		gridbag.add(Status);
		gridbag.newRow();

		gridbag.add(new JLabel(GuiUtil.getString("RM_LAST_CONNECTION_TIME")));
		Stamp.setText("");
		gridbag.add(Stamp);
		gridbag.newRow();

		testButton.setText(GuiUtil.getString("RM_TEST_TM_CONNECTION"));
		// RmServicePanelDDI dispatches on this exact string, so renaming it breaks the test
		// action.
		testButton.setActionCommand("Test");
		GuiUtil.setAccessible(testButton, testButton.getText(), testButton.getText());
		gridbag.add(testButton);

		gridbag.createStretchBox();

		return gridbag;
	}

	public void addTestButtonListener(ActionListener listener) {
		testButton.addActionListener(listener);
	}

	public void addPortTextListener(FocusListener listener) {
		Port.addFocusListener(listener);
	}

	public String getPort() {
		return Port.getText();
	}

	public void doSetValues(RMStatus rms) {
		String sStatus = "";
		int iStatus = rms.getStatusCode();
		// The numeric port becomes its text form, for example 9558 becomes "9558", and replaces
		// whatever the user had typed.
		String sPortIn = Integer.toString(rms.getPortNumber());
		Date dStamp = rms.getStatusTime();
		String sStamp = "";

		// A missing status time leaves the time label blank instead of formatting a date.
		if (dStamp == null) {
			// system has never down but never started either
		} else {
			// Formatting uses the default locale's date and time style.
			sStamp = DateFormat.getDateTimeInstance().format(dStamp);
		}

		// Codes 0, 1 and 2 map to active, failed and unknown; any other code, such as 3 or -1,
		// shows as invalid.
		switch (iStatus) {
		case 0:
			sStatus = GuiUtil.getString("RM_STATUS_ACTIVE");
			break;
		case 1:
			sStatus = GuiUtil.getString("RM_STATUS_FAILED");
			break;
		case 2:
			sStatus = GuiUtil.getString("RM_STATUS_UNKNOWN");
			break;
		default:
			sStatus = GuiUtil.getString("RM_STATUS_INVALID");
			break;
		}

		Name.setText(rms.getHostName());
		Port.setText(sPortIn);
		Status.setText(sStatus);
		Stamp.setText(sStamp);

		return;
	}

	/**
	 * The host name and port keep their previous values, and the time shown is the client's
	 * current clock, not a time reported by the server.
	 */
	public void doFailedValues() {
		Status.setText(GuiUtil.getString("RM_STATUS_FAILED"));
		Date date = new Date();
		Stamp.setText(DateFormat.getDateTimeInstance().format(date));
		return;
	}

}

/*
 * Edits the alert raised when a performance monitor fails to gather data. The single alert
 * condition is fixed. The user chooses between continuing to monitor, optionally with a daily
 * alert and a failure count, and stopping after a count of failures. setConditionData loads the
 * choice from the monitor's sWarnAct and sMaxConsecWarn, and getAgentFailedActionData writes it
 * back. Every action and key release on the count fields checks the count against the range 0 to
 * 288, turning the shared Save button on or off and marking bad input with a red border.
 * setMonitor must be called before the condition data is loaded, because that code reads the
 * monitor.
 */
package com.ibm.tpc.gui.perf.monitor;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.MultiLineLabel;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 
 * This GUI supports: alert condition, agent failed policy, alert recipients.
 * Layout looks like this: alert recipients alert condition agent failed policy
 */
public class PMCreateMonitorAlertTab extends AbstractAlertEditor implements KeyListener
{

	/**
	 * Assigned by setMonitor; setConditionData reads its alertID, sWarnAct and sMaxConsecWarn.
	 */
	private PerfMonitor monitor;
	/**
	 * Only one condition is offered, so the combo box has a single entry.
	 */
	private IntToString[] conditions = { new IntToString(
			108, "PERF_MONITOR_FAILED"), };

	private JRadioButton continueMonitorRadio;
	private JCheckBox sendDailyAlertCheckbox;
	private JTextField numOfFailure4ContinueMonitoring;

	private JRadioButton stopMonitorRadio;
	private JTextField numOfFailure4StopMonitoring;

	/**
	 * Starting text for both count fields, and the count saved when the continue field is
	 * disabled.
	 */
	private static final String DEFAULT_NUMBER_OF_CONSECUTIVE_FAILURES = "3";
	/**
	 * Highest count validateValue accepts, inclusive; it is also shown in the error message.
	 */
	private static final short MAX_NUMBER_OF_FAILURES = 288;

	/**
	 * Constructor
	 * 
	 * @param devcat
	 *            device category of the monitor
	 * 
	 */
	public PMCreateMonitorAlertTab(short devcat)
	{
		super();

		// The product ID is 3 for device category 1 and 0 for anything else, so the fabric
		// monitor's type 2 gives 0.
		if(alert!=null)
		{
			this.alert.aldProductID = (devcat == 1) ? (short) 3
					: (short) 0;
		}
	}

	/**
	 * Constructor for edit
	 * 
	 * @param alert -
	 *            alert definition retrieved from the server
	 * @param devcat -
	 *            the device category, storage device or fabric
	 */
	public PMCreateMonitorAlertTab(AlertDefinition alert, short devcat)
	{
		// Same product ID rule as the first constructor, applied to the alert passed in.
		super(alert);

		if(alert!=null)
		{
			this.alert.aldProductID = (devcat == 1) ? (short) 3
					: (short) 0;
		}
	}

	/**
	 * the Condition Panel
	 * 
	 * @return a JPanel containing the GUI components
	 */
	protected JPanel buildConditionPanel()
	{
		JPanel conditionPanel = GuiMain.getTitledBorderedPanel(MessageLog
				.getMessageNoID("GUI0205T"));
		lConditions = new JLabel(MessageLog.getMessageNoID("GUI0206L"));
		conditionList = new TComboBox();
		GuiUtil.setAccessibleLabel(lConditions, conditionList,
				"MNEMONIC_CONDITION", MessageLog.getMessageNoID(
						"GUI0206L"), "DESCRIPTION_CONDITION");

		// 1. condition message
		MultiLineLabel agentFailedDesc = new MultiLineLabel(Util.getString("PERF_UNABLE_TO_GATHER_DATA"));

		// 2. continue and keep monitoring and send alert every day
		String s = Util.getString("PERF_CONTINUE_AND_KEEP_GATHER_DATA");
		continueMonitorRadio = new JRadioButton(s);
		GuiUtil.setAccessibleDescription(continueMonitorRadio, s);

		// Both radio buttons, the checkbox and the count fields report to actionPerformed in this
		// class.
		continueMonitorRadio.addActionListener(this);

		// 3. stop monitoring and send alert
		s = Util.getString("PERF_STOP_MONITOR_AND_SEND_ALERT");
		stopMonitorRadio = new JRadioButton(s);
		GuiUtil.setAccessibleDescription(stopMonitorRadio, s);
		stopMonitorRadio.addActionListener(this);

		// The group keeps the two radio buttons mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		group.add(continueMonitorRadio);
		group.add(stopMonitorRadio);

		// 1.1 sendDailyAlert
		s = Util.getString("PERF_SEND_ALERT_EVERYDAY");
		sendDailyAlertCheckbox = new JCheckBox(s);
		GuiUtil.setAccessibleDescription(sendDailyAlertCheckbox, s);
		sendDailyAlertCheckbox.addActionListener(this);

		// 2. continue monitoring ==>numOfFailure
		numOfFailure4ContinueMonitoring = new JTextField(5);
		// set the default to 3
		numOfFailure4ContinueMonitoring
				.setText(DEFAULT_NUMBER_OF_CONSECUTIVE_FAILURES);
		GuiUtil.setAccessibleDescription(numOfFailure4ContinueMonitoring, s);
		numOfFailure4ContinueMonitoring.addActionListener(this);
		// The Enter key fires actionPerformed and every key release fires keyReleased, so the
		// count is checked while the user types.
		numOfFailure4ContinueMonitoring.addKeyListener(this);

		// 3. stop monitoring ==>numOfFailure
		numOfFailure4StopMonitoring = new JTextField(5);
		// set the default to 3
		numOfFailure4StopMonitoring.setText(DEFAULT_NUMBER_OF_CONSECUTIVE_FAILURES);
		GuiUtil.setAccessibleDescription(numOfFailure4StopMonitoring, Util.getString("PERF_STOP_MONITOR_AND_SEND_ALERT"));
		numOfFailure4StopMonitoring.addActionListener(this);
		numOfFailure4StopMonitoring.addKeyListener(this);

		JLabel sendAlertNotificationLabel = new JLabel(Util.getString("PERF_SEND_ALERT_NOTIFICATION"));

		// laying everything out
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the grid row, while gridwidth 1 lets the next component share it; the
		// empty labels added with REMAINDER close the two rows that pair a control with its count
		// field.
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		// condition list
		conditionPanel.add(lConditions,constraints);
		conditionPanel.add(conditionList, constraints);

		// 1. the condition description
		constraints.insets = new Insets(10, 0, 0, 0);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		conditionPanel.add(agentFailedDesc, constraints);

		// 1. continue and keep monitoring
		constraints.insets = new Insets(0, 15, 0, 0);
		conditionPanel.add(continueMonitorRadio, constraints);

		// 1. checkbox of sendDailyAlert
		constraints.insets = new Insets(0, 40, 0, 0);
		constraints.gridwidth  = 1;
		conditionPanel.add(sendDailyAlertCheckbox, constraints);

		// 2. the textField
		constraints.insets = new Insets(0, 5, 0, 0);
		
		conditionPanel.add(numOfFailure4ContinueMonitoring, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		conditionPanel.add(new JLabel(""),constraints);
		

		// 2. stop monitoring and send alert
		constraints.insets = new Insets(0, 15, 0, 0);
		constraints.gridwidth = 1;
		conditionPanel.add(stopMonitorRadio, constraints);

		// 3. the textField
		constraints.insets = new Insets(0, 5, 0, 0);
		
		conditionPanel.add(numOfFailure4StopMonitoring, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		conditionPanel.add(new JLabel(""),constraints);
		

		constraints.insets = new Insets(0, 40, 0, 0);
		
		conditionPanel.add(sendAlertNotificationLabel, constraints);

		// Defaults are continue with a daily alert, so the continue count field starts enabled and
		// the stop count field disabled.
		sendDailyAlertCheckbox.setSelected(true);
		continueMonitorRadio.setSelected(true);
		enableContinueMonitoring(true);

		GuiMain.completePanel(conditionPanel);
		setPanelSize(conditionPanel);
		return conditionPanel;
	}

	protected void initAlert()
	{
		// The base values are set first and then overridden with this tab's fixed type and
		// condition.
		super.initAlert();
		// set the right values for each field
		alert.aldType = 33;
		alert.aldCondition = 108;
		alert.aldThresholdValue = -1; // don't care
	}

	protected void setConditionData()
	{
		// Selects the combo entry whose value matches the alert's condition.
		initComboBox(conditionList, conditions, this.alert.aldCondition);

		// A monitor with no saved alert (ID 0 or below) keeps the defaults set in
		// buildConditionPanel.
		if (monitor.alertID <= 0)
			return;

		// 1 means continue with no daily alert, 2 continue with a daily alert, 3 stop; any other
		// value leaves the defaults. The saved count is shown only for 2 and 3.
		switch (monitor.sWarnAct)
		{
			case 1:
				this.sendDailyAlertCheckbox.setSelected(false);
				// Case 1 leaves the stop field disabled from the defaults and disables only the
				// continue count.
				this.numOfFailure4ContinueMonitoring.setEnabled(false);
				this.continueMonitorRadio.setSelected(true);
				break;
			case 2:
				this.sendDailyAlertCheckbox.setSelected(true);
				this.continueMonitorRadio.setSelected(true);
				this.numOfFailure4ContinueMonitoring.setText(new Integer(monitor.sMaxConsecWarn)
		.toString());
				enableContinueMonitoring(true);
				break;
			case 3:
				this.stopMonitorRadio.setSelected(true);
				this.numOfFailure4StopMonitoring.setText(new Integer(monitor.sMaxConsecWarn)
		.toString());
				enableContinueMonitoring(false);
				break;
			default:
		}

	}

	public void setAlertID(int alertID)
	{
		alert.aldAlertID = alertID;
	}

	/**
	 * Transfer the condition data from the GUI elements
	 * 
	 * All value fields are numeric, converted from the specific text fields.
	 * Others are converted from the integer Combo Boxes.
	 * 
	 * @see AbstractAlertEditor#getConditionData
	 */
	protected void getConditionData()
	{
		IntToString selectedItem = (IntToString) conditionList.getSelectedItem();
		// The condition comes from the selected combo entry; the threshold type is 0 and the value
		// -1.
		alert.aldCondition = (short) selectedItem.value;
		alert.aldThresholdType = 0;
		alert.aldThresholdValue = -1; // don't care
	}

	/**
	 * The radio buttons map to sWarnAct: continue with a daily alert gives 2, continue without one
	 * gives 1, stop gives 3, and no selection gives 0 with a count of 0.
	 */
	protected void getAgentFailedActionData(PerfMonitor monitor)
	{
		if (this.continueMonitorRadio.isSelected())
		{
			if (this.sendDailyAlertCheckbox.isSelected())
				monitor.sWarnAct = 2;
			else
				monitor.sWarnAct = 1;

			// The continue count is only editable when the daily alert is on; otherwise the
			// default "3" is saved.
			if (this.numOfFailure4ContinueMonitoring.isEnabled())
			{
				monitor.sMaxConsecWarn = new Integer(this.numOfFailure4ContinueMonitoring.getText().trim())
						.shortValue();
			} else
				monitor.sMaxConsecWarn = new Integer(DEFAULT_NUMBER_OF_CONSECUTIVE_FAILURES)
						.shortValue();

		} else if (this.stopMonitorRadio.isSelected())
		{
			monitor.sWarnAct = 3;
			// The stop count is always read from its field.
			monitor.sMaxConsecWarn = new Integer(this.numOfFailure4StopMonitoring.getText().trim())
					.shortValue();
		} else
		{
			monitor.sWarnAct = 0;
			monitor.sMaxConsecWarn = 0; // no failed
		}
	}

	/**
	 * True enables the checkbox and, only if it is ticked, the continue count, and disables the
	 * stop count; false does the reverse for all three.
	 */
	private void enableContinueMonitoring(boolean enableFlag)
	{
		this.sendDailyAlertCheckbox.setEnabled(enableFlag);
		this.numOfFailure4ContinueMonitoring.setEnabled(enableFlag
				&& this.sendDailyAlertCheckbox.isSelected());
		this.numOfFailure4StopMonitoring.setEnabled(!enableFlag);
	}

	/**
	 * Accepts a whole number from 0 to 288 inclusive: "288" enables Save and clears the border,
	 * while "289", "-1", empty or non-numeric text disables Save, draws a red border and shows an
	 * error dialog.
	 */
	private void validateValue(JTextField textField)
	{
		try
		{
			String sValue = textField.getText().trim();
			// The full int is checked, so a value outside the short range such as 65536 is rejected.
			int value = new Integer(sValue).intValue();

			if (value < 0 || value > MAX_NUMBER_OF_FAILURES)
			{
				GuiMain.saveButton.setEnabled(false);
				textField.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.RED, Color.BLACK));
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog
						.getMessageNoID("STG4266E", Short.valueOf(
				    MAX_NUMBER_OF_FAILURES)), Util.getString("PERF_TITLE_ERROR"),
			    		JOptionPane.ERROR_MESSAGE);

			} else
			{
				GuiMain.saveButton.setEnabled(true);
				textField.setBorder(null);
			}

		} catch (Exception ex)
		{
			// Parse failures, including empty text, take the same error path as an out-of-range
			// value.
			GuiMain.saveButton.setEnabled(false);
			textField.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.RED, Color.BLACK));
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog
					.getMessageNoID("STG4266E", Short.valueOf(
			    MAX_NUMBER_OF_FAILURES)), Util.getString("PERF_TITLE_ERROR"),
		    		JOptionPane.ERROR_MESSAGE);
		}
	}

	// for interface ActionListener, KeyListener
	public void actionPerformed(ActionEvent event)
	{		
		// Save is turned on first, and any validation below may turn it off again.
		GuiMain.saveButton.setEnabled(true); // any change has been made
		Object source = event.getSource();

		if (source == continueMonitorRadio)
		{
			enableContinueMonitoring(true);
			// check whether to enable the button/textField
			if (this.numOfFailure4ContinueMonitoring.isEnabled())
				validateValue(this.numOfFailure4ContinueMonitoring);
		} else if (source == stopMonitorRadio)
		{
			enableContinueMonitoring(false);
			// The stop count is always checked, because enableContinueMonitoring(false) has just
			// enabled it.
			validateValue(this.numOfFailure4StopMonitoring);
		} else if (source == sendDailyAlertCheckbox)
		{
			// The continue count is editable only while both continue and the daily alert are
			// selected.
			this.numOfFailure4ContinueMonitoring.setEnabled(this.continueMonitorRadio.isSelected()
					&& this.sendDailyAlertCheckbox.isSelected());
			if (this.numOfFailure4ContinueMonitoring.isEnabled())
				validateValue(this.numOfFailure4ContinueMonitoring);
		} else if (source == numOfFailure4ContinueMonitoring)
		{
			validateValue(this.numOfFailure4ContinueMonitoring);
		} else if (source == numOfFailure4StopMonitoring)
		{
			validateValue(this.numOfFailure4StopMonitoring);
		} else
		{
			super.actionPerformed(event);
			// A change handled by the base editor keeps Save off while the count in use is invalid.
			if (this.numOfFailure4ContinueMonitoring.isEnabled())
				validateValue(this.numOfFailure4ContinueMonitoring);
			else if (this.numOfFailure4StopMonitoring.isEnabled())
				validateValue(this.numOfFailure4StopMonitoring);
		}
	}

	public void setMonitor(PerfMonitor monitor)
	{
		this.monitor = monitor;
	}

	public void keyPressed(KeyEvent e)
	{
		// ignore it
	}

	public void keyReleased(KeyEvent e)
	{
		// Key release is used because by then the field's text includes the key just typed.
		Object source = e.getSource();
		if (source == numOfFailure4ContinueMonitoring)
		{
			validateValue(this.numOfFailure4ContinueMonitoring);
		} else if (source == numOfFailure4StopMonitoring)
		{
			validateValue(this.numOfFailure4StopMonitoring);
		}
	}

	public void keyTyped(KeyEvent e)
	{
		// ignore it
	}
}

/*
 * Builds a read-only panel that shows one device server service as rows of "label value" pairs:
 * name and port, start time, elapsed time and VM size, then database details and agent counts. The
 * constructor lays out every label first with a GridBagLayout and then fills the value labels from
 * the tree node's getters. Label captions come from message IDs, and the state text comes from
 * GuiUtil strings. Only the constructor shown here sets the values.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to display information about the device server service.
 */
public class DeviceServerData extends JPanel {
	/**
	 * A single constraints object is reused for every add call. GridBagLayout keeps its own copy
	 * of the constraints at each add, so changing a field here affects only components added
	 * later.
	 */
	private GridBagLayout gridBag = new GridBagLayout();
	private GridBagConstraints gbConstraints = new GridBagConstraints();
	//
	private JLabel sBlank0 = new JLabel("  ");
	private JLabel sBlank1 = new JLabel("  ");
	private JLabel sBlank2 = new JLabel("  ");
	private JLabel sBlank3 = new JLabel("  ");
	private JLabel sBlank4 = new JLabel("  ");
	/**
	 * The width of each filler label comes from its run of spaces, so the text length decides how
	 * wide the margin is.
	 */
	private JLabel sFiller1 = new JLabel("                         ");
	private JLabel sFiller2 = new JLabel("  ");
	private JLabel sFiller3 = new JLabel("           ");
	//
	private JLabel sNameLabel = new JLabel(MessageLog.getMessageNoID("ADG0120L", null) + "    ");
	private JLabel sName = new JLabel();
	private JLabel sPortLabel = new JLabel(MessageLog.getMessageNoID("ADG0121L", null) + "    ");
	private JLabel sPort = new JLabel();
	private JLabel sStartedLabel = new JLabel(MessageLog.getMessageNoID("ADG0014L", null) + "    ");
	private JLabel sStarted = new JLabel();
	private JLabel sElapsedLabel = new JLabel(MessageLog.getMessageNoID("ADG0241L", null) + "    ");
	private JLabel sElapsed = new JLabel();
	private JLabel sVmSizeLabel = new JLabel(MessageLog.getMessageNoID("ADG0242L", null) + "    ");
	private JLabel sVmSize = new JLabel();
	private JLabel sDBLabel = new JLabel(MessageLog.getMessageNoID("ADG0122L", null) + "    ");
	private JLabel sJdbcUrlLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0123L", null) + "    ");
	private JLabel sJdbcUrl = new JLabel();
	private JLabel sJdbcDrvLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0124L", null) + "    ");
	private JLabel sJdbcDrv = new JLabel();
	private JLabel sDbPoolLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0131L", null) + "    ");
	private JLabel sDbPool = new JLabel();
	private JLabel sAgentsLabel = new JLabel(MessageLog.getMessageNoID("ADG0126L", null) + "    ");
	private JLabel sTotalLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0133L", null) + "    ");
	private JLabel sTotal = new JLabel();
	private JLabel sOnlineLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0127L", null) + "    ");
	private JLabel sOnline = new JLabel();
	private JLabel sOfflineLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0128L", null) + "    ");
	private JLabel sOffline = new JLabel();

	/**
	 * Constructor for this class.
	 *
	 * @param node - the Device Server Service Tree Node
	 *
	 * @see DeviceServerServiceTreeNode
	 */
	public DeviceServerData(DeviceServerServiceTreeNode node) {
		setLayout(gridBag);
		gbConstraints.fill = GridBagConstraints.BOTH;

		// ONE vertical filler at left
		gbConstraints.weightx = 0;
		// The left filler is the only component with vertical weight, and it spans two columns and
		// 30 rows. Extra height goes to it, and every later row starts to the right of it.
		gbConstraints.weighty = 1;
		gbConstraints.gridwidth = 2;
		gbConstraints.gridheight = 30;
		add(sFiller1, gbConstraints);

		// ONE horizontal filler at top
		gbConstraints.gridheight = 1;
		// The top filler ends the first row because its width is REMAINDER. It is the only
		// component with horizontal weight, so it takes up any extra width.
		gbConstraints.weightx = 1;
		gbConstraints.weighty = 0;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sFiller2, gbConstraints);

		// panel is empty, add first set of labels
		gbConstraints.weightx = 0;
		// Each caption takes one cell and its value takes REMAINDER, which ends the row. Every
		// pair below repeats this pattern.
		gbConstraints.gridwidth = 1;
		add(sNameLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sName, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sPortLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sPort, gbConstraints);
		//
		add(sBlank1, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sStartedLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sStarted, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sElapsedLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sElapsed, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sVmSizeLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sVmSize, gbConstraints);
		//
		add(sBlank3, gbConstraints);
		//
		add(sDBLabel, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sJdbcUrlLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sJdbcUrl, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sJdbcDrvLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sJdbcDrv, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sDbPoolLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sDbPool, gbConstraints);
		//
		add(sBlank4, gbConstraints);
		//
		add(sAgentsLabel, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sTotalLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sTotal, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sOnlineLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sOnline, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(sOfflineLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(sOffline, gbConstraints);
		// state 1 means the service is active
		sName.setText(
			node.getState() == 1 ? GuiUtil.getString("TEXT_STATE_ACTIVE", node.getUserObject()
				.toString()) : GuiUtil.getString("TEXT_STATE_INACTIVE", node.getUserObject().toString()));
		sName.setSize(20, 50);
		sPort.setText(String.valueOf(node.getPort()));
		// The start time is read as milliseconds since the epoch, as Date(long) expects. It is
		// shown in the default locale's date-time format.
		Date t = new Date(node.getStartTime());
		sStarted.setText(DateFormat.getDateTimeInstance().format(t));
		sElapsed.setText(GuiUtil.formatElapsed(node.getElapsedTime(), false));

		sVmSize.setText(GuiUtil.formatBytes(node.getVMSize()));

		sJdbcUrl.setText(node.getJdbcUrl());
		sJdbcDrv.setText(node.getJdbcDriver());
		sDbPool.setText(String.valueOf(node.getDbPoolCount()));

		int tot = node.getTotalAgents();
		int ina = node.getInactiveAgents();
		// The online count is derived as total minus inactive, for example 10 total and 3 inactive
		// give 7 online.
		int act = tot - ina;

		sTotal.setText(String.valueOf(tot));
		sOnline.setText(String.valueOf(act));
		sOffline.setText(String.valueOf(ina));
	}
}

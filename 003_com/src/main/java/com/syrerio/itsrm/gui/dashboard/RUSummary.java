/*
 * Builds the capacity summary dashboard panel from the static totalsRow, which the PanelClasses
 * constructor sets, so a panel must be constructed before getComponent runs. getComponent sets up
 * GridBag constraints, sizes their insets from DashMain.screenWidth, and then adds one label/value
 * row per statistic through addLine. Byte totals go through getSize and counts go through
 * getNumber. Both helpers show the not-available text for values of zero or less.
 */
package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This is the RU summary dashboard panel that displays capacities and counts of
 * various components.<P>
 *
 */
public class RUSummary extends PanelClasses {
	private JPanel panel;
	private JPanel titlePanel;
	private JPanel summaryPanel;
	private GridBagConstraints gbcIndent;
	private GridBagConstraints gbcPlop;
	private GridBagConstraints gbcLast;
	private Insets insetA;
	private Insets insetB;
	private Insets insetC;
	/**
	 * Created with the no-argument DecimalFormat constructor, so counts follow the default
	 * locale's number pattern and digit grouping.
	 */
	private static final DecimalFormat decimalFormatter = new DecimalFormat();
	private static final String NOT_AVAILABLE = MessageLog.getMessageNoID("STG0019T");

	/**
	 * Constructor
	 */
	public RUSummary(DashTotalsRow pTotalsRow) {
		super(pTotalsRow);
	}

	/**
	 * Gets component.
	 *
	 * @param whatever Unused parameter
	 * @param addListeners Unused parameter
	 * @return A new panel
	 */
	@Override
	public Component getComponent(Object whatever, boolean addListeners) {
		gbcIndent = new GridBagConstraints();
		gbcPlop = new GridBagConstraints();
		gbcLast = new GridBagConstraints();
		// DashMain.getDashboard sets screenWidth before it builds any panel. At 800 pixels or
		// less, the bottom inset drops from 2 to 1 so the rows fit in less height.
		if (DashMain.screenWidth <= 800) {
			insetA = new Insets(1, 0, 1, 9);
			insetB = new Insets(1, 0, 1, 1);
			insetC = new Insets(1, 0, 1, 0);
		} else {
			insetA = new Insets(1, 0, 2, 9);
			insetB = new Insets(1, 0, 2, 1);
			insetC = new Insets(1, 0, 2, 0);
		}
		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;
		gbcPlop.anchor = GridBagConstraints.WEST;
		// A width of 2 lets the single value in each row span two grid columns before the padding
		// cell.
		gbcPlop.gridwidth = 2;
		gbcPlop.insets = insetB;
		gbcLast.gridwidth = gbcLast.REMAINDER;
		gbcLast.insets = insetC;
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		titlePanel = new JPanel();
		summaryPanel = GuiMain.getPanel();

		/*
		 * Add title.
		 */
		titlePanel.add(new BoldLabel(MessageLog.getMessageNoID("STG8808L")));

		BoldLabel fsCapacityLabel = new BoldLabel(MessageLog.getMessageNoID("STG2092L"));
		BoldLabel fsUsedSpaceLabel = new BoldLabel(MessageLog.getMessageNoID("STG2005L"));
		BoldLabel fsFreeSpaceLabel = new BoldLabel(MessageLog.getMessageNoID("STG2006L"));
		BoldLabel ssDiskCapacityLabel = new BoldLabel(MessageLog.getMessageNoID("STG1310L"));
		BoldLabel lunCapacityLabel = new BoldLabel(MessageLog.getMessageNoID("STG6059L"));
		BoldLabel usableLunCapLabel = new BoldLabel(MessageLog.getMessageNoID("STG6080L"));
		BoldLabel monitoredTPCServersLabel = new BoldLabel(MessageLog.getMessageNoID("STG8830L"));
		BoldLabel monitoredServersLabel = new BoldLabel(MessageLog.getMessageNoID("STG5228L"));
		BoldLabel storageSubsystemsLabel = new BoldLabel(MessageLog.getMessageNoID("STG4191L"));

		// Row order here is the display order, top to bottom. Each capacity field is counted in
		// 512-byte units, which getSize converts to bytes.
		addLine(fsCapacityLabel, getSize(totalsRow.ruFSCapacity));
		addLine(fsUsedSpaceLabel, getSize(totalsRow.ruFSUsedSpace));
		addLine(fsFreeSpaceLabel, getSize(totalsRow.ruFSFreeSpace));
		addLine(ssDiskCapacityLabel, getSize(totalsRow.ruSSDiskCapacity));
		addLine(lunCapacityLabel, getSize(totalsRow.ruLunCapacity));
		addLine(usableLunCapLabel, getSize(totalsRow.ruUsableLunCapacity));
		addLine(monitoredTPCServersLabel, getNumber(totalsRow.ruMonitoredTPCServers));
		addLine(monitoredServersLabel, getNumber(totalsRow.ruMonitoredServers));
		addLine(storageSubsystemsLabel, getNumber(totalsRow.ruStorageSubsystems));

		GuiMain.completePanel(summaryPanel);
		panel.add(titlePanel, BorderLayout.NORTH);
		panel.add(summaryPanel, BorderLayout.CENTER);
		return panel;
	}

	/*
	 * Helper method.  Formats disk size
	 */
	private JLabel getSize(long size) {
		// A size of zero or less is shown as not available rather than as "0". Otherwise the value
		// is scaled by 512, so 2048 units become 1048576 bytes before formatBytes formats them.
		if (size <= 0) {
			return new JLabel(NOT_AVAILABLE);
		} else {
			return new JLabel(GuiUtil.formatBytes(size * 512));
		}
	}

	/*
	 * Helper method.  Formats number
	 */
	private JLabel getNumber(int num) {
		// As with sizes, a count of zero or less is shown as not available rather than as zero.
		if (num <= 0) {
			return new JLabel(NOT_AVAILABLE);
		} else {
			return new JLabel(decimalFormatter.format(num));
		}
	}

	/*
	 * Helper method.  Adds a line to the panel.
	 */
	private void addLine(JLabel label, JLabel datum) {
		// Passing null skips the second value column, so the row has only the label, one value and
		// the padding.
		addLine(label, datum, null);
	}

	/*
	 * Helper method.  Adds a line to the panel.
	 */
	private void addLine(JLabel label, JLabel datum1, JLabel datum2) {
		// note: first param indented, then data, last column padded
		summaryPanel.add(label, gbcIndent);
		summaryPanel.add(datum1, gbcPlop);
		if (datum2 != null) summaryPanel.add(datum2, gbcPlop);
		// The padding label uses REMAINDER, which ends the GridBag row so the next addLine starts
		// a new line.
		summaryPanel.add(new JLabel(" "), gbcLast);
	}
}

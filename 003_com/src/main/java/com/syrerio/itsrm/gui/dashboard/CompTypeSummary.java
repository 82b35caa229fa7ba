/*
 * Builds a dashboard panel of computer counts and filesystem and disk capacity per operating
 * system type. The constructor walks the linked DashTotalsRow list and copies rows of statistic
 * type 5 into three arrays indexed by computer type. getComponent then lays out a header row, a
 * spacer row and one row per type in a fixed order, through addComputer and addLine. Capacities
 * are stored as block counts and converted to bytes only when shown, and types 41, 42 and 43 are
 * merged into one row.
 */
package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.common.Constants;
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
 * Constructs component for the computer inventory summary.
 */
public class CompTypeSummary extends PanelClasses {

	/**
	 * Constructor.
	 * @param passedTotalsRow The totals
	 */
	public CompTypeSummary(DashTotalsRow passedTotalsRow) {
		// The arrays below are sized by Constants.OSTYPES, so every type index later passed to
		// addComputer, including 43 used for the merged row, must be below that length.
		super(passedTotalsRow);
		// Load computer arrays if data is present.
		int max = Constants.OSTYPES.length;
		compArray = new int[max];
		fsSpaceArray = new long[max];
		diskSpaceArray = new long[max];
		DashTotalsRow temp = passedTotalsRow;

		// Follows dtrNext until null, so a null list leaves all three arrays at zero. Rows whose
		// computer type is at or beyond the array size are skipped, and a later row with the same
		// type overwrites an earlier one.
		while (temp != null) {
			if (temp.dtrStatisticType == 5) {
				int type = temp.dtrComputerType;
				if (type < max) {
					compArray[type] = temp.dtrTotalComputers;
					fsSpaceArray[type] = temp.dtrFilesystemCapacity;
					diskSpaceArray[type] = temp.dtrDiskCapacity;
				}
			}
			temp = temp.dtrNext;
		}

	}

	/**
	 * Builds and returns component for the computer inventory summary.
	 * @param whatever Ignored
	 * @param addListeners Ignored
	 * @return The new component
	 */
	public Component getComponent(Object whatever, boolean addListeners) {

		gbcIndent = new GridBagConstraints();
		gbcPlop1 = new GridBagConstraints();
		gbcPlop2 = new GridBagConstraints();
		gbcPlop3 = new GridBagConstraints();
		gbcLast = new GridBagConstraints();

		// Don't let the panel get too horizontally cramped.
		// Reduce insets if the screen is 800 pixels wide or less.
		if (DashMain.screenWidth <= 800) {
			// Narrow screens get smaller bottom and right insets; for example, the label's right
			// inset drops from 9 to 1 pixel when screenWidth is 800 or less.
			insetA = new Insets(1,0,1,1);
			insetB = new Insets(1,0,1,7);
			insetC = new Insets(1,0,1,2);
			insetD = new Insets(1,0,1,0);
		}
		else {
			insetA = new Insets(1,0,3,9);
			insetB = new Insets(1,0,3,9);
			insetC = new Insets(1,0,3,5);
			insetD = new Insets(1,0,3,0);
		}

		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;
		gbcPlop1.anchor = GridBagConstraints.WEST;
		gbcPlop1.insets = insetB;
		gbcPlop2.anchor = GridBagConstraints.WEST;
		gbcPlop2.insets = insetC;
		gbcPlop3.anchor = GridBagConstraints.WEST;
		gbcPlop3.insets = insetD;
		// gbcLast shares insetD with the third data column and, through REMAINDER, ends each row.
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.insets = insetD;

		panel = new JPanel();
		panel.setLayout(new BorderLayout());

		titlePanel = new JPanel();
		compPanel = GuiMain.getPanel();

		titlePanel.add(getLabel("STG5250L"));   

		if (compArray == null) {
			// there is no data at all
			compPanel.add(getLabel("STG5251L"));           
		}
		else {

			BoldLabel osType = getLabel("STG1108L");
			JLabel number = getLabel("STG5253L");
			JLabel fsCapacity = getLabel("STG5012L");
			JLabel diskCapacity = getLabel("STG1240L");
			JLabel space1 = getLabel("STG6002L");
			JLabel space2 = getLabel("STG6002L");
			// The header row and the spacer row below it use the same four-column layout as the
			// data rows, so the columns line up.
			addLine(osType, number, fsCapacity, diskCapacity);
			addLine(new JLabel(" "), new JLabel(" "), space1, space2);

			// Rows appear in this call order, not by type number. The call with 42 produces the
			// combined row for types 41, 42 and 43.
			addComputer(4,MessageLog.getMessageNoID("STG1024L"));
			addComputer(5,MessageLog.getMessageNoID("STG1025L"));
			addComputer(20,MessageLog.getMessageNoID("STG1027L"));
			addComputer(6,MessageLog.getMessageNoID("STG1026L"));
			addComputer(1,MessageLog.getMessageNoID("STG1021L"));
			addComputer(3,MessageLog.getMessageNoID("STG1023L"));
			addComputer(2,MessageLog.getMessageNoID("STG1022L"));
			addComputer(34,MessageLog.getMessageNoID("STG9202L"));
			addComputer(10,MessageLog.getMessageNoID("STG3254L"));
			addComputer(9,MessageLog.getMessageNoID("STG5227L"));
			addComputer(23,MessageLog.getMessageNoID("STG7527L"));
			addComputer(28,MessageLog.getMessageNoID("STG1046L"));
			addComputer(42,MessageLog.getMessageNoID("STG7595L"));
			addComputer(0,MessageLog.getMessageNoID("STG1020L"));

		}

		GuiMain.completePanel(compPanel);

		panel.add(titlePanel, BorderLayout.NORTH);
		panel.add(compPanel, BorderLayout.CENTER);

		return panel;
	}

	// data and constants:

	private int[] compArray;
	private long[] fsSpaceArray;
	private long[] diskSpaceArray;
	private JPanel panel, titlePanel, compPanel;

	private GridBagConstraints gbcIndent, gbcPlop1, gbcPlop2, gbcPlop3, gbcLast;
	private Insets insetA, insetB, insetC, insetD;

	private static final String NAS = MessageLog.getMessageNoID("STG5252L");
	private static final String NA = MessageLog.getMessageNoID("STG0019T");
	private static final DecimalFormat decimalFormatter = new DecimalFormat();

	private BoldLabel getLabel(String msg) {
		return new BoldLabel(MessageLog.getMessageNoID(msg));
	}

	/**
	 * Adds one data row for compType. The name argument sets the label, and a null name falls back
	 * to the message keyed by Constants.OSTYPES for that type.
	 */
	private void addComputer(int compType, String name) {
		BoldLabel computer;
		if (name == null) computer = new BoldLabel(MessageLog.getMessageNoID(Constants.OSTYPES[compType]));
		else computer = new BoldLabel(name);
		JLabel number;
		JLabel fsCapacity;
		JLabel diskCapacity;
		// types 41, 42 and 43 are shown together on one line
		if (compType == 43 || compType == 41 || compType == 42) {
			// Any of 41, 42 or 43 shows the sum of all three, so counts of 2, 0 and 3 display as
			// 5. Calling this for more than one of these types would repeat the same totals.
			number = getNumber(compArray[43] + compArray[41] + compArray[42]);
			fsCapacity = getSpace(fsSpaceArray[43] + fsSpaceArray[41] + fsSpaceArray[42]);
			diskCapacity = getSpace(diskSpaceArray[43] + diskSpaceArray[41] + diskSpaceArray[42]);
			addLine(computer, number, fsCapacity, diskCapacity);
		}
		else {
			number = getNumber(compArray[compType]);
			fsCapacity = getSpace(fsSpaceArray[compType]);
			diskCapacity = getSpace(diskSpaceArray[compType]);
			addLine(computer, number, fsCapacity, diskCapacity);
		}

	}

	/**
	 * Appends one row of five cells; the last is a blank filler that closes the grid row.
	 */
	private void addLine(JLabel label, JLabel datum1, JLabel datum2, JLabel datum3) {
		compPanel.add(label, gbcIndent);
		compPanel.add(datum1, gbcPlop1);
		compPanel.add(datum2, gbcPlop2);
		compPanel.add(datum3, gbcPlop3);
		compPanel.add(new JLabel(" "), gbcLast);
	}

	private JLabel getNumber(int num) {
		// Unlike the alert summary, a negative count is shown as 0 rather than the NA text.
		if (num < 0) return new JLabel("0");
		return new JLabel(decimalFormatter.format(num));
	}

	// space is counted in 512-byte blocks
	private JLabel getSpace(long space) {
		// Zero or negative block counts show the NA text. Otherwise, 2048 blocks become 1,048,576
		// bytes before GuiUtil.formatBytes renders them.
		if (space <= 0) return new JLabel(NA);
		return new JLabel(GuiUtil.formatBytes(space * 512));
	}

}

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
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel displays list of filesystems and their free space.  The list is sorted from the
 * lowest to highest free space so the most critical filesystems appear at top.<P>
 *
 */
public class FsPercentSummary extends PanelClasses {
	private DashTotalsRow[] fsArray;
	private JPanel panel;
	private JPanel titlePanel;
	private JPanel fsPanel;
	private GridBagConstraints gbcIndent;
	private GridBagConstraints gbcPlop;
	private GridBagConstraints gbcLast;
	private Insets insetA;
	private Insets insetB;
	private Insets insetC;

	/**
	 * Constructor.  Builds data into array.
	 *
	 * @param pTotalsRow The totals row contains the row of data for the dashboard panels.
	 */
	public FsPercentSummary(DashTotalsRow pTotalsRow) {
		super(pTotalsRow);
		// first, count the FS objects
		DashTotalsRow node;
		int count = 0;
		// Two passes: the first counts type 4 rows to size the array, the second fills it.
		for (node = pTotalsRow; node != null; node = node.dtrNext) {
			if (node.dtrStatisticType == 4) count++;
		}
		// With no type 4 rows, fsArray stays null and getComponent shows a "none" message instead
		// of the table.
		if (count > 0) {
			fsArray = new DashTotalsRow[count];
			count = 0;
			for (node = pTotalsRow; node != null; node = node.dtrNext) {
				if (node.dtrStatisticType == 4) {
					fsArray[count] = node;
					count++;
				}
			}
			// Orders rows by ascending free space, so the fullest file systems are listed first.
			Arrays.sort (fsArray, new FsComparator());
		}
	}

	/**
	 * Get the component.  The parameters are ignored.
	 *
	 * @param whatever Ignored
	 * @param addListeners Ignored
	 * @return panel containing the displayed dashboard panel
	 */
	@Override
	public Component getComponent(Object whatever, boolean addListeners) {
		gbcIndent = new GridBagConstraints();
		gbcPlop = new GridBagConstraints();
		gbcLast = new GridBagConstraints();
		insetA = new Insets(1, 0, 2, 5);
		insetB = new Insets(1, 0, 2, 2);
		insetC = new Insets(1, 0, 2, 0);
		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;
		gbcPlop.anchor = GridBagConstraints.WEST;
		gbcPlop.insets = insetB;
		// Each line ends with a REMAINDER cell, which starts a new grid row for the next line.
		gbcLast.gridwidth = gbcLast.REMAINDER;
		gbcLast.insets = insetC;
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		titlePanel = new JPanel();
		fsPanel = GuiMain.getPanel();

		/*
		 * Add title.
		 */
		titlePanel.add(getLabel("STG5246L"));

		if (fsArray == null ) {
			fsPanel.add(getLabel("STG5247L"));
		} else {
			BoldLabel fs = getLabel("STG5248L");
			JLabel percent = getLabel("STG5249L");
			JLabel capacity = getLabel("STG1162L");
			addLine (fs,percent, capacity);
			for (int i = 0; i < fsArray.length; i++) {
				fs = getFs(fsArray[i].dtrFilesystemName);
				percent = getPercent(fsArray[i].dtrFreeSpace);
				capacity = getSize (fsArray[i].dtrFilesystemCapacity);
				addLine(fs, percent, capacity);
			}
		}
		GuiMain.completePanel(fsPanel);
		panel.add(titlePanel, BorderLayout.NORTH);
		panel.add(fsPanel, BorderLayout.CENTER);
		return panel;
	}

	/*
	 * Helper method. Get boldfaced label.
	 */
	private BoldLabel getLabel(String msg) {
		return new BoldLabel(MessageLog.getMessageNoID(msg));
	}

	/*
	 * Helper method.  Get filesystem name in boldface.
	 */
	private BoldLabel getFs(String fs) {
		return new BoldLabel(fs);
	}

	/*
	 * Helper method.  Get disk percentage.
	 */
	private JLabel getPercent(long number) {
		return new JLabel(Long.toString(number) + "% ");
	}

	/*
	 * Helper method.  Get size.
	 */
	private JLabel getSize (long size) {
		// Capacity is counted in 512-byte blocks. For example, 2048 blocks equals 1,048,576 bytes.
		return new JLabel(GuiUtil.formatBytes(size * 512));
	}

	/*
	 * Helper method.  Add a fs/percentage/capacity row to the panel.
	 */
	private void addLine(JLabel label, JLabel datum1, JLabel datum2) {
		// note: percentage indented, then capacity, then filesystem name, then padding
		fsPanel.add(datum1, gbcIndent);
		fsPanel.add(datum2, gbcPlop);
		fsPanel.add(label, gbcPlop);
		fsPanel.add(new JLabel(" "), gbcLast);
	}

	/**
	 * Helper Comparator.
	 * @see Comparator
	 */
	private class FsComparator implements Comparator {

		/**
		 * Compare 2 rows by free space, lowest first.
		 *
		 * @param o1 The first to compare
		 * @param o2 The second to compare
		 * @return 1 if o1 has more free space than o2, -1 if less, 0 if equal
		 */
		public int compare(Object o1, Object o2) {
			DashTotalsRow r1 = (DashTotalsRow)o1;
			DashTotalsRow r2 = (DashTotalsRow)o2;
			// Compares with < and > rather than subtracting, so large long values cannot overflow
			// into a wrong sign.
			if (r2.dtrFreeSpace < r1.dtrFreeSpace) return 1;
			if (r2.dtrFreeSpace > r1.dtrFreeSpace) return -1;
			return 0;
		}
	}
}

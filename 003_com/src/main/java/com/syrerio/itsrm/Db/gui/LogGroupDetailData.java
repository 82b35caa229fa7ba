/*
 * Builds a read-only panel for one log group. A titled grid of label and value rows for its
 * sequence, status, archived flag and size sits at the top, and a table of the names of the
 * group's linked log files fills the centre. The constructor casts its argument to LogGroup.
 * getDetail fills the grid, and getTable walks the lgLogFile chain into dataArray, which the inner
 * table model reads by row index. When the chain is empty, a message label takes the table's
 * place.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LogGroupDetailData extends JPanel {
//	============
//	CONSTANTS
//	============

	static final String GROUP_DETAIL = MessageLog.getMessageNoID("DBG0123L");
	static final String FILE_DETAIL = MessageLog.getMessageNoID("DBG0124L");

	static final String FILE_NAME = MessageLog.getMessageNoID("DBG0006L");

	static final int NAME_COL = 0;

	static final String[] colNames = {FILE_NAME};

//	==========
//	FIELDS
//	==========

	TJCTable table;

	/**
	 * Filled by getTable in chain order; stays null when the group has no files.
	 */
	LogFile[] dataArray;

	/**
	 * Scratch text shared within getDetail, holding first the status message and then the archived
	 * message.
	 */
	String whazit;

//	===========
//	PUBLIC
//	============

	public LogGroupDetailData(Object node) {
		super();

		// Throws ClassCastException if node is not a LogGroup.
		LogGroup logger = (LogGroup) node;

		// Created before getTable runs, because getTable installs the data model on it.
		table = new TJCTable();

		setLayout(new BorderLayout());

		add(getDetail(logger), BorderLayout.NORTH);

		add(getTable(logger.lgLogFile), BorderLayout.CENTER);
	}

//	============
//	PRIVATE
//	============

	private JPanel getDetail(LogGroup group) {

		final JPanel panel = GuiMain.getTitledBorderedPanel(GROUP_DETAIL);

		// Each detail row is a label placed with gbcIndent, its value placed with gbcPlop, then an
		// empty label placed with gbcLast, whose REMAINDER width closes the row.
		final GridBagConstraints gbcIndent = new GridBagConstraints();
		final GridBagConstraints gbcPlop = new GridBagConstraints();
		final GridBagConstraints gbcLast = new GridBagConstraints();

		final Insets insetA = new Insets(1, 6, 1, 20);
		final Insets insetB = new Insets(1, 0, 1, 20);
		final Insets insetC = new Insets(1, 0, 1, 0);

		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;

		gbcPlop.anchor = GridBagConstraints.WEST;
		gbcPlop.insets = insetB;

		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.insets = insetC;

		final JLabel sequenceLabel = new JLabel(MessageLog.getMessageNoID("DBG0134L"));
		final JLabel statusLabel = new JLabel(MessageLog.getMessageNoID("DBG0045L"));
		final JLabel archivedLabel = new JLabel(MessageLog.getMessageNoID("DBG0116L"));
		final JLabel sizeLabel = new JLabel(MessageLog.getMessageNoID("STG2056L"));

		final JLabel sequence = new JLabel(Integer.toString(group.lgSequence));

		// Statuses 0 through 4 each map to their own message; any other value, negative ones
		// included, falls back to a single shared message.
		if (group.lgStatus == 0)
			whazit = MessageLog.getMessageNoID("DBG0117L");
		else if (group.lgStatus == 1)
			whazit = MessageLog.getMessageNoID("DBG0118L");
		else if (group.lgStatus == 2)
			whazit = MessageLog.getMessageNoID("DBG0054L");
		else if (group.lgStatus == 3)
			whazit = MessageLog.getMessageNoID("DBG0119L");
		else if (group.lgStatus == 4)
			whazit = MessageLog.getMessageNoID("DBG0120L");
		else
			whazit = MessageLog.getMessageNoID("DBG0121L");

		final JLabel status = new JLabel(whazit);

		if (group.lgArchived)
			whazit = MessageLog.getMessageNoID("DBG0078L");
		else
			whazit = MessageLog.getMessageNoID("DBG0079L");

		final JLabel archived = new JLabel(whazit);

		// size is held in 512-byte blocks
		final JLabel size = new JLabel(Util.formatBytes(group.lgSize * 512));

		panel.add(new JLabel(" "), gbcLast);

		panel.add(sequenceLabel, gbcIndent);
		panel.add(sequence, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);

		panel.add(statusLabel, gbcIndent);
		panel.add(status, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);

		panel.add(archivedLabel, gbcIndent);
		panel.add(archived, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);

		panel.add(sizeLabel, gbcIndent);
		panel.add(size, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);

		// A second blank row after the size row pads the bottom of the grid, matching the blank
		// row added at the top.
		panel.add(new JLabel(" "), gbcLast);

		GuiMain.completePanel(panel);

		return panel;
	}

	private JPanel getTable(LogFile head) {

		JPanel panel;

		LogFile file;

		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(GuiUtil.getBorder(FILE_DETAIL));

		int count = 0;

		// The first pass only counts the chain so the array can be sized exactly; for example,
		// three linked files give count 3.
		for (file = head; file != null; file = (LogFile) file.next)
			count++;

		if (count == 0) {
			// With no files the table is never added and dataArray stays null.
			panel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")), BorderLayout.CENTER);
		} else {
			dataArray = new LogFile[count];

			file = head;

			for (int i = 0; i < count; i++) {
				dataArray[i] = file;

				file = (LogFile) file.next;
			}

			// The model is built only after dataArray is filled, since its constructor reads
			// dataArray.length as the row count.
			table.setDataSource(new LogFileDetailModel());

			panel.add(table, BorderLayout.CENTER);
		}

		return panel;
	}

	private class LogFileDetailModel extends TJCTableData {
		LogFileDetailModel() {
			columnNames = colNames;
			rowCount = dataArray.length;
		}

		public Object getTableDataItem(int row, int col) {

			Object data = null;

			// Only column 0 exists; any other index yields null.
			switch (col) {
			case NAME_COL:
				data = dataArray[row].lfName;
				break;
			default:
				break;
			}
			return data;
		}
	}
}

/*
 * Shows the files of a backup header in a table and lets the user add or remove files. A
 * FilesAdjuster owns the file array and turns it into column names, rows and cell values for the
 * inner FileModel. initTable must run before addFiles or the remove button, because it sets bkh
 * and creates the button and the table model. Each change writes the new array to both
 * bkh.bFileArray and the adjuster, then refreshTable builds a fresh FileModel, since the model
 * copies the row count when it is constructed.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.BackupHeader;
import com.syrerio.itsrm.TStorm.common.FilesAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  Shows the info about the backup from server.
 */
public class BackupFilesTable extends JPanel implements ActionListener,
		Comparator, TJCTableMouseInterface {
	/** command for action listener to do something for the remove button */
	private static final String COMMAND_REMOVE = "Remove";

	TJCTable table = new TJCTable();

	BackupHeader bkh;

	GuiReportReq grr;

	FilesAdjuster adjuster;

	/** Datasource representing the files table. */
	private FileModel dataSource;

	/** Button for removing files. */
	private JButton removeButton;

	public BackupFilesTable(GuiReportReq grr) {
		this.grr = grr;
		adjuster = new FilesAdjuster(grr);
		setLayout(new BorderLayout());
	}

	
	public void initTable(BackupHeader bkh) {
		int num_files = 0;
		this.bkh = bkh;
		
		String str = null;
		if (GuiMain.capabilities.isTSMHSMAvail()){
			str= GuiUtil.getString("LABEL_ARCHIVE_BACKUP_MIGRATE_FILES");
		}
		else{
			str= GuiUtil.getString("LABEL_ARCHIVE_BACKUP_FILES");
		}
		
		setBorder(GuiUtil.getBorder(str));
		// A null file array counts as zero files and shows the no-data label without creating the
		// table or remove button.
		if (bkh.bFileArray != null) {
			num_files = bkh.bFileArray.length;
		}

		if (num_files == 0) {
			JLabel nodata = new JLabel();
			nodata.setText(MessageLog.getMessageNoID("STG0020M"));
			nodata.setHorizontalAlignment(JLabel.CENTER);
			add(nodata, BorderLayout.CENTER);
			return;
		}
		// The files must be adjusted before FileModel is built, because the model reads names and
		// row count from the adjuster.
		adjuster.adjust(bkh.bFileArray, false);

		dataSource = new FileModel();
		table.setDataSource(dataSource);
		table.setFrozenColumns(adjuster.frozenColumns);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(Date.class, TableCellRenderers.date);
		table.mouseListener = this;
		add(table, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel();
		str = GuiUtil.getString("LABEL_REMOVE");
		removeButton = new JButton(str);
		GuiUtil.setAccessibleDescription(removeButton, str);
		removeButton.setActionCommand(COMMAND_REMOVE);
		removeButton.addActionListener(this);
		removeButton.setEnabled(false);
		buttonPanel.add(removeButton);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Merges new files into the current set. Inputs equal (by RespFile equals/hashCode) to an
	 * existing file are dropped. For example, 3 old files plus 2 inputs, one already present, give
	 * an array of 4.
	 */
	public void addFiles(RespFile[] rfInput) {

		// add files to the set of selected ones
		RespFile rfOld[] = (RespFile[]) adjuster.getArray();
		// adjust new files
		adjuster.adjust(rfInput, false);

		HashMap hm = new HashMap();
		for (int i = 0; i < rfInput.length; i++) {
			RespFile rf = rfInput[i];
			hm.put(rf, rf);
		}
		for (int i = 0; i < rfOld.length; i++) {
			hm.remove(rfOld[i]);
		}
		// merge two sets of files
		RespFile rfNew[] = new RespFile[rfOld.length + hm.size()];
		System.arraycopy(rfOld, 0, rfNew, 0, rfOld.length);
		int iTo = rfOld.length;
		Iterator it = hm.values().iterator();
		while (it.hasNext()) {
			RespFile rf = (RespFile) it.next();
			rfNew[iTo++] = rf;
		}

		// Sorts by computer name ascending, then by size descending, using compare below.
		Arrays.sort(rfNew, this);
		bkh.bFileArray = rfNew;
		adjuster.replaceArray(rfNew);
		refreshTable();
	}

	public void actionPerformed(ActionEvent e) {
		// The command is ignored; the remove button is the only component that registers this
		// listener.
		e.getActionCommand();
		int rows[] = table.getSelectedDataRows();
		int selected = rows.length;

		// Removing every file is refused, so the table always keeps at least one row.
		if (selected == bkh.bFileArray.length) {
			// not allowed to remove everything from the table
			GuiMain.displayErrorMessage(MessageLog.getMessageNoTS("STG4252E"));
			table.clearSelection();
			return;
		}
		RespFile rfOld[] = (RespFile[]) adjuster.getArray();
		RespFile rfNew[] = new RespFile[rfOld.length - selected];
		int iTo = 0;
		// search selected items through old array.
		o1: for (int index = 0; index < rfOld.length; index++) {
			for (int r = 0; r < selected; r++) {
				if (index < rows[r]) {
					break;
				}
				if (index == rows[r]) {
					continue o1;
				}
			}
			// at this point row index was not in the list.
			RespFile rf = rfOld[index];
			rfNew[iTo++] = rf;
		}
		bkh.bFileArray = rfNew;
		adjuster.replaceArray(rfNew);
		table.clearSelection();
		refreshTable();
	}

	/**
	 * Refresh table after files were added or removed.
	 */
	private void refreshTable() {
		// The table is taken out and either re-added with a fresh model or replaced by the no-data
		// label.
		remove(table);
		int numrows = adjuster.getNumberRows();
		if (numrows == 0) {
			JLabel nodata = new JLabel();
			nodata.setText(MessageLog.getMessageNoID("STG0020M"));
			nodata.setHorizontalAlignment(JLabel.CENTER);
			add(nodata, BorderLayout.CENTER);
		} else {
			dataSource = new FileModel();
			table.setDataSource(dataSource);
			add(table, BorderLayout.CENTER);
		}
		Container parent = getParent();
		if (parent != null) {
			// Repainting the parent makes the swapped child component visible.
			parent.repaint();
		}
	}

	public boolean select(int row, int col) {
		return true;
	}

	public void doubleClick(int row, int col) {
	}

	public void showPopup(int row, int col, Component comp, int x, int y) {
	}

	/**
	 * The remove button is enabled only while some row is selected.
	 */
	public void selectionChanged(boolean selected) {
		removeButton.setEnabled(selected);
	}

	public void showDefaultChart(int row) {
	}

	/**
	 * Comparator for files.
	 */
	public int compare(Object a, Object b) {
		RespFile ra = (RespFile) a;
		RespFile rb = (RespFile) b;
		int res = ra.computerName.compareTo(rb.computerName);
		if (res == 0) {
			// Sizes are compared in reverse, so larger files sort first within the same computer.
			if (rb.size > ra.size) {
				res = +1;
			} else if (rb.size < ra.size) {
				res = -1;
			}
		}
		return res;
	}

	/** Provides access to the data for the files table. */
	private class FileModel extends TJCTableData {
		/**
		 * Takes a snapshot of the adjuster's names and row count, so it must be rebuilt after each
		 * change to the array.
		 */
		public FileModel() {
			columnNames = adjuster.namesArray;
			rowCount = adjuster.getNumberRows();
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, col);
		}
	}

}

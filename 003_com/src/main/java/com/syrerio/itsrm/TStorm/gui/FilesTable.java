/*
 * Shows a file report as a table panel whose rows arrive from the server in partitions. The
 * constructor sends a report request with itself as requestor; handleResponse builds the table
 * from the first partition and appends every later non-empty one. Rows live in fileArray and in
 * the FilesAdjuster, which also supplies column names, frozen columns and cell data. Mouse
 * callbacks from the table open a detail view on double click or a popup offering create backup
 * and add to backup. actionPerformed then hands the selected files, with mount point and
 * directories split apart, to the backup editor.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.BackupHeader;
import com.syrerio.itsrm.TStorm.common.FilesAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class FilesTable extends JPanel
	implements
		GuiRequestor,
		ActionListener,
		TJCTableMouseInterface
{
	/**
	 * Its mouse events reach select, doubleClick and showPopup only after initTable registers this
	 * panel as mouseListener.
	 */
	TJCTable table = new TJCTable();

   /**
    * Stays null until a non-empty partition arrives, and is reset to null when the first reply is
    * empty, so the next reply goes through initTable again.
    */
   RespFile[] fileArray;
   GuiReportReq grr;
   ReportingDDI ddi;
   /**
    * The selection and mouse code read adjuster.fileArray by data row, not this class's fileArray.
    */
   FilesAdjuster adjuster;
   private FileModel dataSource;

	/**
	 * Action commands that tell the two popup items apart in actionPerformed.
	 */
	private final static String CREATE_BACKUP = "CB";
	private final static String ADD_TO_BACKUP = "AB";

   //
   // constructor
   //
   public FilesTable(GuiReportReq grr, ReportingDDI ddi)
   {
   	this.grr = grr;
   	this.ddi = ddi;

   	Request request = new GuiReportRequest(grr);
   	// The request goes out before the layout is set; the reply comes back through handleResponse.
   	GuiClient.doRequest(this, request);

		adjuster = new FilesAdjuster(grr);
   	setLayout(new BorderLayout());
   }
   //
   // handleResponse()
   //
	public void handleResponse(short status, Response response)
	{
		PartitionedReport partition = null;
		// Statuses above 4 count as failure: partition stays null, so a first reply shows the
		// no-data message and a later one is ignored.
		if (status <= 4)
			partition = (PartitionedReport)response.responseData;

		if (fileArray == null)
			initTable(partition);
		else if (partition != null && partition.prData != null)
			appendToTable(partition);
	}
	//
	//  initTable
	//
	private void initTable(PartitionedReport partition)
	{
		// count stays 0 when there is no partition, no data array or an empty one; in each case
		// the message replaces the table.
		if (partition != null)
			fileArray = (RespFile[])partition.prData;

      int count = 0;
      if (fileArray != null)
      	count = fileArray.length;

      if (count == 0)
      {
   		fileArray = null;
   		add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
      	return;
      }

      // The adjuster processes the rows before the model is built, so the column names and frozen
      // columns read from it below match this data.
      adjuster.adjust(fileArray, false);

      // the request carries the partition ID of the response
      grr.partitionToken = partition.prID;

      // The model takes its row count from fileArray and its column names from the adjuster at
      // construction.
      dataSource = new FileModel(table, partition);
      table.setDataSource(dataSource);
     	table.setFrozenColumns(adjuster.frozenColumns);

      table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(Date.class, TableCellRenderers.date);
     	table.setRowIcon(10, true);    // provide an icon for the leftmost column

      table.mouseListener = this;

      // Reports the new total to the owning view; appendToTable calls this again after each
      // partition.
      ddi.addRowCount(adjuster);
      add(table, BorderLayout.CENTER);
	}
	//
	//  appendToTable
	//
	private void appendToTable(PartitionedReport partition)
	{
      // Each appended partition is run through the adjuster on its own before being merged.
      RespFile[] appendArray = (RespFile[])partition.prData;
      adjuster.adjust(appendArray, false);

      RespFile[] currArray;
      currArray = fileArray;
      // The larger array is sized for old plus new rows, for example 500 + 200 = 700, and handed
      // with the old rows to appendRows; this class copies nothing into it itself.
      fileArray = new RespFile[currArray.length + appendArray.length];
      dataSource.appendRows(fileArray, currArray, partition, adjuster);

      ddi.addRowCount(adjuster);
	}
   //
   // the following methods implement the TJCTableMouseInterface interface
   //
   // select() receives the view row, converts it to the data row and
   // looks it up in the common adjuster
   //
   public boolean select(int viewRow, int viewCol)
   {
      return adjuster.fileArray[table.getDataRow(viewRow)].bSupportsAB;
   }
	//
	//  doubleClick()
	//
	public void doubleClick(int dataRow, int dataCol)
	{
		String tooltip = null;

		// Indexes fileArray directly by the data row it receives, whereas select converts a view
		// row and reads the adjuster's array.
		RespFile fileNode = fileArray[dataRow];

		// The tooltip uses the last path segment: "/home/a.txt" gives index 5 and "a.txt"; a name
		// with no slash gives -1 and substring(0) keeps it whole; a slash only at 0 keeps the full
		// name.
		int index = fileNode.name.lastIndexOf("/");
		if(index == 0)
			tooltip = MessageLog.getMessageNoID("STG5075L",
	      new Object []{fileNode.name});
		else
			tooltip = MessageLog.getMessageNoID("STG5075L",
      	new Object []{fileNode.name.substring(index+1)});

		String title = MessageLog.getMessageNoID("STG5042L");

		// Opens the detail view, named by class, for this one file node.
		ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.FileDetailData", fileNode, title, tooltip);
	}
	//
	//  showPopup()
	//
   public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
   {
   	JPopupMenu menu = new JPopupMenu();
   	JMenuItem mi;

		mi = menu.add(Util.getString("LABEL_CREATE_BACKUP"));
		mi.setActionCommand(CREATE_BACKUP);
		// Both items are always added but enabled only for a data administrator with at least one
		// row selected.
		mi.setEnabled(GuiMain.capabilities.isDataAdmin() && table.rowsSelected());
		mi.addActionListener(this);

		mi = menu.add(Util.getString("LABEL_ADD_TO_BACKUP"));
		mi.setActionCommand(ADD_TO_BACKUP);
		mi.setEnabled(GuiMain.capabilities.isDataAdmin() && table.rowsSelected());
		mi.addActionListener(this);

		menu.show(c, x, y);
		menu.requestFocus();
   }
   //
   // actionPerformed
   //
	public void actionPerformed(ActionEvent e)
	{
		String actionCommand = e.getActionCommand();

		// With no selected rows neither action does anything.
		int[] selectedRows = table.getSelectedDataRows();
		if(selectedRows != null && selectedRows.length > 0)
		{
				RespFile[] selectedFileArray = getSelectedFiles(selectedRows);

				// Any command other than CREATE_BACKUP takes the add-to-existing-backup path.
				if(actionCommand == CREATE_BACKUP)
				{
					// A new backup header is pre-filled with the selected files and opened in the
					// editor.
					BackupHeader bkh = new BackupHeader();
					bkh.bFileArray = selectedFileArray;
					CreateOrEditDDI ceddi = new CreateOrEditDDI();
					ceddi.buildEditor(
						"com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
						"LABEL_BACKUP_PANEL",
						(short)102,
						bkh);
				}
				else
				{
					BackupSelectionDialog backupSelector = new BackupSelectionDialog();
					// A null result leaves the chosen files unadded.
					NameList backup = backupSelector.getSelectedBackup();
					if (backup != null)
					{
						FileBackupCreateOrEdit backupEditor = (FileBackupCreateOrEdit)
							CreateOrEditDDI.showEditor(
								"com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
										"LABEL_BACKUP_PANEL",
										backup.nlName,
										backup.nlID,
										(short)102,
										(short)0,
										(short)0,
										ddi.treeNode);
						// Files are added to the editor only after it has been shown for the
						// chosen backup.
						backupEditor.addFiles(selectedFileArray);
					}
				}
      }
	}
	//
	// getSelectedFiles()
	//
	private RespFile[] getSelectedFiles(int[] selectedRows)
	{
			RespFile[] selectedFileArray = new RespFile[selectedRows.length];
			StringBuffer path = new StringBuffer(256);
			for(int i = 0;i<selectedRows.length;i++)
			{

				// Selected rows are data rows, so they index the adjuster's array directly.
				RespFile file = adjuster.fileArray[selectedRows[i]];

         // check if this is a mount point other than root's
				if(file.fsNameLength > 0 &&
					 file.fsNameLength < file.filesystem.length()) 
				{
					// Cloned so the row shown in the table keeps its original fields.
					file = (RespFile)file.clone();
					// fix up the records. The filesystem field should
					// just be the filesystem. The path field should
					// contain the directories between the filesystem
					// and the file
					String directoryName = file.filesystem;
					// Example: filesystem "/mnt/data/dir1" with fsNameLength 9 becomes
					// "/mnt/data"; start moves past the '/' to 10, and with path "sub" the new
					// path is "dir1/sub".
					file.filesystem = directoryName.substring(0, file.fsNameLength);
					int start = file.fsNameLength;
					// ditch the leading /
					if(directoryName.charAt(start) == '/') start++;
					// One buffer serves all iterations, so it is emptied for each file.
					path.setLength(0);
					path.append(directoryName.substring(start));
					if(!Util.isEmpty(file.path))
					{
						path.append('/');
						path.append(file.path);
					}
					file.path = path.toString();
				}
				selectedFileArray[i] = file;
			}
		return selectedFileArray;
	}
	/************************************************************************/
	/************************************************************************/
	public void showDefaultChart(int dataRow)	// not applicable
	{
	}
   public void selectionChanged(boolean state)	// not applicable
	{
	}
   //**********************************************************************
   //
   // inner class FileModel
   //
   //**********************************************************************
   private class FileModel extends TJCPartitionedTableData
   {
   	//
      // constructor
   	//
		public FileModel(TJCTable dataTable, PartitionedReport partition)
		{
			// The outer panel is passed for two roles of the partitioned base class.
			super(partition, dataTable, FilesTable.this, FilesTable.this);
			columnNames = adjuster.namesArray;
			// The row count is fixed here from fileArray; later partitions are added through
			// appendRows.
			rowCount = fileArray.length;

			commonAdjuster = adjuster;
		}
      //
      // implement the required table data methods
      //
		public Object getTableDataItem(int rowNum, int colNum)
		{
        	// The view column is translated through the adjuster before lookup; the row index is
        	// passed unchanged.
        	return adjuster.getCellData(rowNum, adjuster.translateColumn(colNum));
		}

   } // end of inner class FileModel
} // end of FilesTable class

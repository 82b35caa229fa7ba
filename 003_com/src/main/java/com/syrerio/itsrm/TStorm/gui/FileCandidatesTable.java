package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.BackupHeader;
import com.syrerio.itsrm.TStorm.common.FileCandidatesAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileCandidates;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * build and handle the GUI pieces for file candidates
 * Makes use of TJCTable, which uses GUI Common pieces.
 * Knows about Reporting.
 *
 */
public class FileCandidatesTable
   extends JPanel
   implements GuiRequestor, ActionListener, TJCTableMouseInterface, ReportingObjectBuilder
{
   private TJCTable cTable = new TJCTable();
   private GuiReportReq cGuiReportReq;
   private ReportingDDI cReportingDDI;
   private RespFileCandidates[] cCandidatesData;
   private FileCandidatesAdjuster cAdjuster;
   private FileCandidatesModel cFileCandidatesModel;
   private static final String CREATE_BACKUP = "CB";
   private static final String ADD_TO_BACKUP = "AB";
   private static final String CREATE_MIGRATION = "CM";
   private static final String ADD_TO_MIGRATION = "AM";

   /**
    * Constructor
    *
    */

   public FileCandidatesTable()
   {
      setLayout(new BorderLayout());
   }

   /**
    * Constructor
    *
    */

   public FileCandidatesTable(GuiReportReq pGuiReportReq,
                              ReportingDDI pReportingDDI)
   {
      this();
      setUpReporting(pGuiReportReq, pReportingDDI);
      Request request = new GuiReportRequest(pGuiReportReq);
      GuiClient.doRequest(this, request);
   }

   /**
    * The data needed for handling the response and for the callback
    */
   public void setUpReporting(GuiReportReq pGuiReportReq,
                              ReportingDDI pReportingDDI)
   {
      cGuiReportReq = pGuiReportReq;
      cReportingDDI = pReportingDDI;
      cAdjuster = new FileCandidatesAdjuster(pGuiReportReq);
   }

   //-------------------------------------------------------------------------
   /**
   * build or get the GUI component (mostly from ReportingObjectBuilder)
   */
   public Component build(Object pObject)
   {
      short mStatus;

      if (pObject != null)
      {
         mStatus = ((Response) pObject).status;
      }
      else
      {
         // With no response object, status 12 is used so handleResponse takes its failure path and
         // shows the no-data message.
         mStatus = 12;
      }

      handleResponse(mStatus, (Response) pObject);
      return this;
   }

   //-------------------------------------------------------------------------
   /**
    * handle the response from the request (mostly from  GuiRequestor)
    */
   public void handleResponse(short pStatus, Response pResponse)
   {
      //if not a successful response, indicate such in UI
      if (pStatus > 4 || pResponse == null || pResponse.responseData == null)
      {
         add(ReportingDDI.getNoDataMessage(cGuiReportReq),
             BorderLayout.CENTER);
         return;
      }

      cCandidatesData = (RespFileCandidates[]) pResponse.responseData;

      //adjust response based on request details
      final boolean noCachedCopy = false;
      // Adjusting happens before the array is read back, so rows, frozen summary rows and row
      // limits reflect the request details.
      cAdjuster.adjust(cCandidatesData, noCachedCopy);

      //allow report to specify number of rows to show, in the case where
      //  n rows shown from n+1 rows of total data
      if (cGuiReportReq.grrID1 > 0)
      {
         cAdjuster.setNumberRows(cGuiReportReq.grrID1);
      }

      cCandidatesData = (RespFileCandidates[]) cAdjuster.getArray();

      //model for sorting, column names and row icons
      cFileCandidatesModel = new FileCandidatesModel();

      //set data source of TJCTable
      cTable.setDataSource(cFileCandidatesModel);

      //set cell renderers for columns
      cTable.setCellRenderer(Float.class, TableCellRenderers.number);
      cTable.setCellRenderer(Long.class, TableCellRenderers.number);
      cTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      cTable.setCellRenderer(Date.class, TableCellRenderers.date);

      //set row icon
      cTable.setRowIcon(10, true);

      //make TJCTable call back for popup menu and double click
      cTable.mouseListener = this;

      //set frozen rows and columns
      cTable.setFrozenColumns(cAdjuster.frozenColumns);
      cTable.setFrozenRows(cAdjuster.getFrozenRows());

      //add TJCTable with sorted table to this panel
      cReportingDDI.addRowCount(cAdjuster);
      add(cTable, BorderLayout.CENTER);
   }

   //-------------------------------------------------------------------------
   /**
    * columnNames is set.  rowCount is set.
    * The interface {@link AskForRowIconInterface} allows callback for getting
    * the row icon based on the data for that row.
    */
   private class FileCandidatesModel
      extends TJCTableData
      implements AskForRowIconInterface
   {
      /**
       * Built after cCandidatesData holds the adjusted array, so rowCount matches the rows the
       * adjuster serves.
       */
      FileCandidatesModel()
      {
         columnNames = cAdjuster.getColumnNames();
         rowCount = cCandidatesData.length;
         commonAdjuster = cAdjuster; //for decimation and frozen rows
      }

      /**
       * An implementation of the AskForRowIconInterface interface, so related
       * window will ask if we want to change the row icon.
       * @param pRowNum - the row number (possibly 0), to decide
       */
      public boolean changeIcon(int pRowNum)
      {

         //Only change the icon for the frozen rows
         if (pRowNum < cAdjuster.getFrozenRows())
         {
            return true;
         }
         else
         {
            return false;
         }
      }

      /**
       * method of TJCTableData overridden to use adjuster array
       * @param pRow - row number
       * @param pCol - column number
       */
      public Object getTableDataItem(int pRow, int pColumn)
      {
         // View column indexes are mapped to the adjuster's own column order before the cell is
         // read.
         pColumn = cAdjuster.translateColumn(pColumn);
         return cAdjuster.getCellData(pRow, pColumn);
      }
   }

   /**
    * return whether this row can be selected or not
    * @param pViewRow - row number in view
    */

   public boolean select(int pViewRow, int viewCol)
   {
      // Rows are selectable only where the candidate says bSupportsAB; the view row is mapped to a
      // data row first so sorting does not pick the wrong entry.
      return cAdjuster.getFileCandidates()[cTable.getDataRow(pViewRow)].bSupportsAB == true;
   }

   /**
    * callback when we double click on a row, for the pop up window (another
    * part of TJCTable)
    * @param pDataRow - data row where double click occurred
    */

   public void doubleClick(int pDataRow, int pDataCol)
   {
      String mToolTip = null;
      String mTitle = MessageLog.getMessageNoID("STG5042L");
      RespFileCandidates mFileCandidate = cCandidatesData[pDataRow];

      //set up the display name to be in a readable format
      int mIndex = mFileCandidate.name.lastIndexOf("/");

      //Tooltip includes the file name
      if (mIndex == 0)
      {
         mToolTip = MessageLog.getMessageNoID("STG5075L", new Object[]
                                              {
                                              mFileCandidate.name
         });
      }
      else
      {
         mToolTip = MessageLog.getMessageNoID("STG5075L", new Object[]
                                              {
                                              mFileCandidate.name.substring(mIndex + 1)
         });
      }

      cReportingDDI.addObject(cGuiReportReq,
                              "com.syrerio.itsrm.TStorm.gui.FileDetailData",
                              mFileCandidate,
                              mTitle,
                              mToolTip);
   }

   /**
    * build and handle pop up menu, which is another part of TJCTable (but in
    * this case, the logic on which items are enabled is based on other stuff)
    * @param pDataRow - data row from which the popup is being invoked
    * @param pDataCol - data column
    * @param pComponent - the component to be used for locating the popup menu
    * @param pX - Where the mouse pointer was when the click occurred
    * @param pY - Y of where the mouse pointer was when the click occurred
    */

   public void showPopup(int pDataRow, int pDataCol, Component pComponent,
                         int pX, int pY)
   {
      JPopupMenu mMenu = new JPopupMenu();

      JMenuItem mMenuItem = mMenu.add(Util.getString("LABEL_CREATE_BACKUP"));
      mMenuItem.setActionCommand(CREATE_BACKUP);
      // All four menu items share one rule: the user must be a data admin and at least one row
      // must be selected.
      mMenuItem.setEnabled(GuiMain.capabilities.isDataAdmin() && cTable.rowsSelected());
      mMenuItem.addActionListener(this);

      mMenuItem = mMenu.add(Util.getString("LABEL_ADD_TO_BACKUP"));
      mMenuItem.setActionCommand(ADD_TO_BACKUP);
      mMenuItem.setEnabled(GuiMain.capabilities.isDataAdmin() && cTable.rowsSelected());
      mMenuItem.addActionListener(this);

      mMenu.addSeparator();

      mMenuItem = mMenu.add(Util.getString("LABEL_CREATE_MIGRATION"));
      mMenuItem.setActionCommand(CREATE_MIGRATION);
      mMenuItem.setEnabled(GuiMain.capabilities.isDataAdmin() && cTable.rowsSelected());
      mMenuItem.addActionListener(this);

      mMenuItem = mMenu.add(Util.getString("LABEL_ADD_TO_MIGRATION"));
      mMenuItem.setActionCommand(ADD_TO_MIGRATION);
      mMenuItem.setEnabled(GuiMain.capabilities.isDataAdmin() && cTable.rowsSelected());
      mMenuItem.addActionListener(this);

      mMenu.show(pComponent, pX, pY);
      mMenu.requestFocus();
   }

   public void actionPerformed(ActionEvent pActionEvent)
   {
      String mActionCommand = pActionEvent.getActionCommand();
      int[] mSelectedRows = cTable.getSelectedDataRows();

      if (mSelectedRows != null && mSelectedRows.length > 0)
      {
         RespFile[] bSelectedFileArray = getSelectedFiles(mSelectedRows);

         // Commands are compared by reference; this works because getActionCommand returns the
         // constant strings set on the menu items.
         if (mActionCommand == CREATE_BACKUP)
         {
            BackupHeader bBkh = new BackupHeader((short) 102);
            bBkh.bFileArray = bSelectedFileArray;
            CreateOrEditDDI bCeddi = new CreateOrEditDDI();
            bCeddi.buildEditor("com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
                               "LABEL_BACKUP_PANEL",
                               (short) 102, bBkh);
         }
         else if (mActionCommand == ADD_TO_BACKUP)
         {
            BackupSelectionDialog bBackupSelector = new BackupSelectionDialog(
              false);
            NameList bBackup = bBackupSelector.getSelectedBackup();
            if (bBackup != null)
            {
               FileBackupCreateOrEdit bBackupEditor = (FileBackupCreateOrEdit)
                 CreateOrEditDDI.showEditor(
                   "com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
                   "LABEL_BACKUP_PANEL",
                     bBackup.nlName, bBackup.nlID, (short) 102,
                     (short) 0, (short) 0, cReportingDDI.treeNode);
               // showEditor may return before the editor's data has arrived, which is why addFiles
               // keeps the files pending until the table exists.
               bBackupEditor.addFiles(bSelectedFileArray);
            }
         }
         else if (mActionCommand == CREATE_MIGRATION)
         {
            BackupHeader bBkh = new BackupHeader((short) 167);
            bBkh.bFileArray = bSelectedFileArray;
            // A new migration gets a fresh alert and an action of type 3, so the editor's getData
            // saves it as job type 167.
            bBkh.bAlert = new AlertDefinition();
            bBkh.bAction = new BackupAction();
            bBkh.bAction.baType = 3;
            CreateOrEditDDI bCeddi = new CreateOrEditDDI();
            bCeddi.buildEditor("com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
                               "LABEL_CREATE_MIGRATION",
                               (short) 102, bBkh);
         }
         else
         {
            BackupSelectionDialog bBackupSelector = new BackupSelectionDialog(
              true);
            NameList bBackup = bBackupSelector.getSelectedBackup();
            if (bBackup != null)
            {
               FileBackupCreateOrEdit bBackupEditor = (FileBackupCreateOrEdit)
                 CreateOrEditDDI.showEditor(
                   "com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
                   "LABEL_ADD_TO_MIGRATION",
                   bBackup.nlName, bBackup.nlID, (short) 167,
                   (short) 0, (short) 0, cReportingDDI.treeNode);
               bBackupEditor.addFiles(bSelectedFileArray);
            }
         }
      }
   }

   /**
    * Get an array of selected files from the table rows.
    * This requires separating the file system name from the path name
    * @param pSelectedRows - array of selected rows
    */
   private RespFile[] getSelectedFiles(int[] pSelectedRows)
   {
      RespFile[] mSelectedFileArray = new RespFile[pSelectedRows.length];
      StringBuffer mPathName = new StringBuffer(256);

      for (int i = 0; i < pSelectedRows.length; i++)
      {
         RespFile bSelectedFile = cAdjuster.getFileCandidates()[pSelectedRows[i]];
         // The filesystem field is split only when fsNameLength falls strictly inside it. For
         // example filesystem "/home/u/docs" with fsNameLength 5 gives filesystem "/home" and path
         // "u/docs", followed by "/" and any existing path.
         if (bSelectedFile.fsNameLength > 0 &&
               bSelectedFile.fsNameLength < bSelectedFile.filesystem.length())
         {
            //clone it if we are going to change it, so it won't affect summary rows
            bSelectedFile = (RespFile) bSelectedFile.clone();
            String mDirectoryName = bSelectedFile.filesystem;

            //make the filesystem  be just the filesystem name
            bSelectedFile.filesystem = mDirectoryName.substring(0,
                 bSelectedFile.fsNameLength);

            //make the path be everything else with no leading slash
            int bStart = bSelectedFile.fsNameLength;
            if (mDirectoryName.charAt(bStart) == '/')
            {
               bStart++;
            }
            mPathName.setLength(0);
            mPathName.append(mDirectoryName.substring(bStart));
            if (!Util.isEmpty(bSelectedFile.path)) //append any previous path
            {
               mPathName.append('/');
               mPathName.append(bSelectedFile.path);
            }
            bSelectedFile.path = mPathName.toString();
         }
         mSelectedFileArray[i] = bSelectedFile;
      }
      return mSelectedFileArray;
   }

   /**
     * A TJCTableMouseInterface method for choosing a default chart
     */
   public void showDefaultChart(int pDataRow) {}

   /**
     * A TJCTableMouseInterface method for turning chart actions on and off
     */
   public void selectionChanged(boolean bState) {}
}

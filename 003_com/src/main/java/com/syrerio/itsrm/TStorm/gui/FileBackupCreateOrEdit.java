package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.BackupHeader;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** class contains methods for building or editing file backup objects */

public class FileBackupCreateOrEdit implements CreateOrEdit, ChangeListener,
                                               GuiRequestor
{

   /**
    * Tab constants must match the order tabs are added in create and the cases in getHelpID.
    */
   private static final int OPTIONS_TAB = 0;
   private static final int FILES_TAB = 1;
   private static final int SCHEDULE_TAB = 2;
   private static final int ALERT_TAB = 3;

   private CreateOrEditDDI DDI;
   private CreateHeaderPanel createHeaderPanel;
   protected JSgcScheduleCreateWhenData scheduleDefiner;
   protected JobAlertEditor alertEditor;
   protected BackupActionEditor actionEditor;
   protected BackupFilesTable backupFilesEditor;
   private JTabbedPane tabs;
   private RespFile[] pendingAdds;

   /**
    * Constructor
    *
    * @param pDDI object with fields that define everything we need to know
    * to prepare and store a backup definition
    */
   public FileBackupCreateOrEdit(CreateOrEditDDI pDDI)
   {
      DDI = pDDI;

      // The constructor fixes the type and subtype codes on the shared DDI for every editor of
      // this kind.
      DDI.typeCode = 5;
      DDI.subType = 61;

      DDI.displayInScrollPane = false;
   }

   //=======================================================================
   /**
    * method initializes the entire window
    *
    * @param bkh data used to initialize the panels
    */

   private void create(BackupHeader bkh)
   {
      //create panel with name and options panels
      createHeaderPanel = new CreateHeaderPanel(bkh, this, DDI);

      //create tabbed pane
      tabs = new JTabbedPane();
      Font boldFont = tabs.getFont().deriveFont(Font.BOLD);
      tabs.setFont(boldFont);

      //create the backup action editor
      actionEditor = new BackupActionEditor(bkh.bAction);
      String title = MessageLog.getMessageNoID("STG3175L");
      tabs.addTab(title, actionEditor.getComponent());

      //create the backup filesystems editor
      title = MessageLog.getMessageNoID("STG2012L");
      GuiReportReq grr = new GuiReportReq();
      grr.reportType = 14;
      grr.reportSubtype = 12;
      backupFilesEditor = new BackupFilesTable(grr);
      backupFilesEditor.initTable(bkh);
      tabs.addTab(title, backupFilesEditor);
      // Files handed to addFiles before this method ran were parked in pendingAdds; they are added
      // now and cleared so they are only added once, and the files tab is chosen so the user sees
      // them.
      if (pendingAdds != null)
      {
         backupFilesEditor.addFiles(pendingAdds);
         pendingAdds = null;
         DDI.tabIndex = FILES_TAB;
      }

      //create the scheduleDefiner
      scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo, DDI, false, true, null);
      Component whenPanel = scheduleDefiner.build(bkh);
      title = MessageLog.getMessageNoID("GUI8222L"); //schedule when
      tabs.addTab(title, whenPanel);

      //create JobAlertEditor
      if (bkh.bAlert == null)
      {
         // With no stored alert the editor starts from the type code alone; otherwise it is loaded
         // from the existing definition.
         alertEditor = new JobAlertEditor(
           (short) 23);
      }
      else
      {
         alertEditor = new JobAlertEditor(
           (short) 23, bkh.bAlert);
      }
      title = MessageLog.getMessageNoID("STG4036L");
      tabs.addTab(title, alertEditor.getComponent());
      tabs.addChangeListener(this);
      // DDI.tabIndex may have been set to FILES_TAB just above; the listener is attached first so
      // this selection is recorded back through stateChanged.
      tabs.setSelectedIndex(DDI.tabIndex);

      //add tabbed pane to main panel
      createHeaderPanel.add(tabs, BorderLayout.CENTER);

      DDI.panel = createHeaderPanel;

      // Snapshot taken after every panel is built and pending files are added, so an edit is
      // measured against the panels as first shown, including files added before the table
      // existed.
      BackupHeader hdr = (BackupHeader) getData();
      //set the oldCreateHeader so we know this is not a cancel
      DDI.oldCreateHeader = (CreateHeader) hdr.clone();

      DDI.show();
      createHeaderPanel.gettingFocus();
   }

   //=======================================================================
   /**
    * method called when panel is in focus and the user clicks another tab
    *
    * @param event is the StateChange event
    *
    */

   public void stateChanged(ChangeEvent event)
   {
      DDI.tabIndex = tabs.getSelectedIndex();
   }

   //=======================================================================
   /**
    * method called to extract the various pieces of data from the panels so
    * they can be sent off for processing
    *
    * @return object containing the extracted data
    */

   public CreateHeader getData()
   {
      // The schedule definer is asked first, apparently to push its fields into shared state
      // before the header panel's data is read.
      scheduleDefiner.getData();
      BackupHeader bkh = (BackupHeader) createHeaderPanel.getData();
      bkh.bAlert = alertEditor.getData();
      bkh.bAction = actionEditor.getData();

      //set the correct job type for backups and migrate
      if (bkh.bAction.baType < 3)
      {
         bkh.jobType = 102;
      }
      else
      {
         bkh.jobType = 167;
      }
      bkh.bFileArray = (RespFile[]) backupFilesEditor.adjuster.getArray();
      return bkh;
   }

   //=======================================================================
   /**
    * method called to validate the input
    *
    * @param header object containing the extracted data
    *
    * @throws GeneralException if the user hasn't properly completed the panel
    */

   public void validate(CreateHeader header) throws GeneralException
   {
      BackupHeader bkh = (BackupHeader) header;

      //first check the files
      if (bkh.isEmpty())
      {
         DDI.exceptionTabIndex = FILES_TAB;
         String s = MessageLog.getMessageNoTS("STG4251E", null);
         throw new GeneralException(s);
      }

      //now let the panels validate their data
      DDI.exceptionTabIndex = SCHEDULE_TAB;
      scheduleDefiner.validate((BackupHeader) header);
      DDI.exceptionTabIndex = ALERT_TAB;
      alertEditor.validateData();
   }

   //=======================================================================
   /**
    * method called when this window loses the focus in the main GUI
    */

   public void losingFocus()
   {
      createHeaderPanel.losingFocus();
   }

   //=======================================================================
   /**
    * method called when this window gains the focus in the main GUI
    */

   public void gettingFocus()
   {
      createHeaderPanel.gettingFocus();
   }

   //=======================================================================
   /**
    * method called to select the the tab on the Create or Edit panel
    */
   public void showTab(int tabIndex)
   {
      tabs.setSelectedIndex(tabIndex);
   }

   //=======================================================================
   /** method called to build a backup for editing when you have all the data
    *  you need to do this
    *
    * @param data object containing all the data needed to build the panel
    */

   public void build(CreateHeader data)
   {
      BackupHeader bkh = (BackupHeader) data;

      //always need to have an action no matter what
      if (bkh.bAction == null)
      {
         bkh.bAction = new BackupAction();
      }

      create((BackupHeader) data);
   }

   //=======================================================================
   /**
    * method called to get the data for the selected UOW and create an edit
    * window for it.
    *
    * @param ID is the ID of the object we're editing
    */

   public void build(int ID)
   {
      // Only a positive ID is fetched from the server; zero or a negative ID shows the
      // informational message and no editor is built.
      if (ID > 0)
      {
         submitRetrieve(ID);
      }
      else
      {
         makeNew(); //this is really a cancel
      }
   }

   //=======================================================================
   /** return pointer to CreateHeaderPanel so CreateOrEditDDI can get the
    *  status field to detect changes
    */
   public CreateHeaderPanel getHeaderPanel()
   {
      return createHeaderPanel;
   }

   //=======================================================================
   /**
    * method called to replace the header information for the resource
    *
    * @param newHeader is the CreateHeader containing the new information
    */
   public void replace(CreateHeader newHeader)
   {
      //set schedule and other stuff
      BackupHeader bkh = (BackupHeader) newHeader;
      createHeaderPanel.replace(bkh);
      scheduleDefiner.replace(bkh);
   }

   //=======================================================================
   /**
    * method added to allow this dialog to accept files from another table
    * and display them on the files tab
    *
    * @param fileArray is an array containing the files to add
    */
   public void addFiles(RespFile[] fileArray)
   {
      // The table exists only after create has run, which can be after the asynchronous retrieve
      // returns; until then only the latest array is kept, and a second early call replaces the
      // first.
      if (backupFilesEditor != null)
      {
         backupFilesEditor.addFiles(fileArray);
         DDI.tabIndex = FILES_TAB;
         showTab(FILES_TAB);
      }
      else
      {
         //no table yet, store files for addition when it's ready
         pendingAdds = fileArray;
      }
   }

   //=======================================================================
   /*
    *  Return the offline help ID string for the current tab
    */
   public String getHelpID(int tab)
   {
      // Case values follow OPTIONS_TAB, FILES_TAB, SCHEDULE_TAB and ALERT_TAB; any other index has
      // no help ID and gets null.
      switch (tab)
      {
         case 0:
            return "pmab5";
         case 1:
            return "pmab10";
         case 2:
            return "pmab15";
         case 3:
            return "pmab20";
         default:
            return null;
      }
   }

   //=======================================================================
   /**
    * private method called to do whatever GUI stuff we have to do when we
    * can't get the data for the selected UOW.
    */

   private void makeNew()
   {
      //show an informational message to the user
      String text = MessageLog.getMessageNoID("STG4250T");
      JOptionPane.showMessageDialog(GuiMain.pGuiMain, text, null,
                                    JOptionPane.INFORMATION_MESSAGE);
   }

   //=======================================================================
   /**
    * private method called to submit a request for the data needed to edit
    * an existing backup object.
    *
    * @param ID is the ID of the backup object we want to edit
    */

   private void submitRetrieve(int ID)
   {
      BackupHeader bkh = new BackupHeader();
      bkh.ID = ID;
      Request request = GuiRequest.newRequest((short) 61, bkh);
      // The request is sent through GuiClient, and the answer comes back in handleResponse.
      request.flags = Request.MUST_COMPLETE;
      GuiClient.doRequest(this, request);
   }

   //=======================================================================
   /**
    * method called when we have the response for the request to get
    * the data needed to edit the selected backup def.
    *
    * @param status is the return status of the request
    * @param response is the response returned from the server
    */

   public void handleResponse(short status, Response response)
   {
      // A status above 4 counts as failure and no editor is built.
      if (status > 4)
      {
         return;
      }
      // Snapshot of the server copy marks this as an edit of an existing definition; create then
      // replaces it with one taken from the built panels.
      BackupHeader bkh = (BackupHeader) (response.responseData);

      //set the oldCreateHeader so we know this is not a cancel
      DDI.oldCreateHeader = (CreateHeader) bkh.clone();

      create(bkh);
   }
}

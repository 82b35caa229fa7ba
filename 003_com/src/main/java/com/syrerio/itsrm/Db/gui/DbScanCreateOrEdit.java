package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbScan;
import com.syrerio.itsrm.TStorm.gui.MultiPicker;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DbScanCreateOrEdit
   implements CreateOrEdit, ChangeListener, GuiRequestor,
                           ObjectChangeListener
{

   private CreateOrEditDDI      ddi;
   private CreateHeaderPanel    createHeaderPanel;
   private JTabbedPane          tabs;
   private TsCompSelector       tsSelector;
   private MultiPicker          tablePicker;
   private MultiPicker          profilePicker;
   private JSgcScheduleCreateWhenData scheduleDefiner;
   private DbScanAlertEditor    alertEditor;
   private ScanOptionsEditor    optionsEditor;

   private final static int TABLESPACE_TAB  = 0;
   private final static int TABLE_TAB       = 1;
   private final static int PROFILE_TAB     = 2;
   private final static int SCHEDULE_TAB    = 3;
   private final static int OPTIONS_TAB     = 4;
   private final static int ALERT_TAB       = 5;

   public DbScanCreateOrEdit(CreateOrEditDDI ddi)
   {
      this.ddi          = ddi;
      ddi.showEnabled   = true;
      ddi.typeCode      = 5;
      ddi.subType       = 35;
   }

   /**
    * If ID contains a real ID value, retrieve data from the server.
    * Otherwise, create a new scan object.
    *
    * @param ID is the ID to retrieve.
    */
   public void build(int ID)
   {
      // IDs of zero or below mean there is no stored scan, so a blank one is built without
      // contacting the server.
      if (ID > 0)
         submitRetrieve(ID);
      else
         makeNew();
   }

   /**
    * Use the specified scan definition to create the creation form.
    */
   public void build(CreateHeader createHeader)
   {
      DbScan scan = (DbScan)createHeader;
      create(scan);
   }

   /**
    * Submit a request to the server to retrieve the scan definition.
    *
    * @param ID is the ID of the scan to be retrieved.
    */
   private void submitRetrieve(int ID)
   {
      Request request      = new Request();
      request.typeCode     = RequestCode.STORM_GUI;
      request.serviceName  = RequestCode.serviceNames[request.typeCode];
      request.subType      = 35;
      request.flags        = Request.MUST_COMPLETE;
      request.userName     = GuiMain.getUserName();
      // The request carries only the ID, wrapped in a DbScan, for the server to look up.
      DbScan requestData   = new DbScan((short)40);
      requestData.ID       = ID;
      request.requestData  = requestData;
      GuiClient.doRequest(this, request);
   }

   /*
    * Process the response.
    */
   public void handleResponse(short status, Response response)
   {
      // Statuses above 4 are ignored here, so no form is built for a failed retrieve.
      if (status <= 4) {
         DbScan    scan = (DbScan)response.responseData;
         // Keep a copy of the original definition
         DbScan oldScan = (DbScan)scan.clone();
         ddi.oldCreateHeader = oldScan;

         // Special handling for tablespace paths
         NameList oldName   = scan.scanTablespacePaths;
         NameList newTail   = oldScan.scanTablespaces;
         while ((newTail != null) && (newTail.nlNext != null))
            newTail = newTail.nlNext;
         // Each path entry whose nlInfo is 49 is cloned and appended to oldScan.scanTablespaces,
         // in list order. newTail tracks the last appended entry so the appends stay linear.
         while (oldName != null) {
            if (oldName.nlInfo == 49) {
               NameList newName = (NameList)oldName.clone();
               // The clone's nlNext is cut so it does not drag the rest of the path list along
               // into the tablespace list.
               newName.nlNext   = null;
               // When oldScan already has tablespaces, newTail starts at the last existing entry,
               // so the first match is appended after it.
               if (oldScan.scanTablespaces == null)
                  oldScan.scanTablespaces = newName;
               else
                  newTail.nlNext = newName;
               newTail = newName;
            }
            oldName = oldName.nlNext;
         }

         create(scan);
      }
   }

   /**
    * Build a new DbScan object and create the UI with it empty.
    */
   private void makeNew()
   {
      DbScan scan = new DbScan(ddi.nlInfo);
      create(scan);
      // getData() runs before the snapshot so the baseline matches what the widgets produce.
      // Otherwise an untouched new scan would differ from oldCreateHeader.
      getData();
      // The baseline is cloned so later edits to scan do not also change the saved original.
      ddi.oldCreateHeader = (CreateHeader)scan.clone();
   }

   /**
    * Use the data in <i>scan</i> to create the UI.
    * 
    * @param scan is the definition.
    */
   private void create(DbScan scan)
   {
      // Create panel
      createHeaderPanel    = new CreateHeaderPanel(scan, this, ddi);

      // Tablespace group
      NameList scanElements[] = new NameList[6];
      // The order of these six slots must match the indexes read back in getData() and written in
      // replace().
      scanElements[0]      = scan.scanComputerGroups;
      scanElements[1]      = scan.scanComputers;
      scanElements[2]      = scan.scanTSGroups;
      scanElements[3]      = scan.scanTablespacePaths;
      scanElements[4]      = scan.scanTablespaces;
      scanElements[5]      = scan.scanInstances;
      tsSelector = new TsCompSelector(scanElements, scan.scanAllTablespaces,
                                      true);

      // Table
      String msgIDs1[] = {"com.syrerio.itsrm.Db.gui.MonTableCreateOrEdit",
                          "DBG0266L", "STG5173L", "DBG0267L", "DBG0268L"};
      NameList[] tableGroups  = new NameList[1];
      tableGroups[0]          = scan.scanTableGroups;
      tablePicker = new MultiPicker((short)50, tableGroups,
                                    msgIDs1);
      JButton newButton = tablePicker.getNewButton();
      GuiUtil.setAccessible(newButton,
                        MessageLog.getMessageNoID("DBG0267L"),
                        MessageLog.getMessageNoID("DBG0267L"));

      // Profile
      String msgIDs2[] = {"com.syrerio.itsrm.Db.gui.DbProfileCreateOrEdit",
                          "STG3131L", "STG3118T", "STG3134L", "STG5198L"};
      NameList[] profileList  = new NameList[1];
      profileList[0]          = scan.scanProfiles;
      profilePicker = new MultiPicker((short)41,
                                      profileList, msgIDs2);
      newButton = profilePicker.getNewButton();
      GuiUtil.setAccessible(newButton,
                        MessageLog.getMessageNoID("STG3134L"),
                        MessageLog.getMessageNoID("STG3134L"));

      // Schedule
      scheduleDefiner = new JSgcScheduleCreateWhenData(ddi.nlInfo, ddi);
      Component whenPanel = scheduleDefiner.build(scan);

      // Options
      optionsEditor  = new ScanOptionsEditor(scan.arguments);

      // Alert
      if (scan.scanAlert == null)
         alertEditor = new DbScanAlertEditor();
      else
         alertEditor = new DbScanAlertEditor(scan.scanAlert);

      // Add panels to tabbed pane
      tabs = new JTabbedPane();
      Font boldFont = tabs.getFont().deriveFont(Font.BOLD); 
      tabs.setFont(boldFont); 
      String s = MessageLog.getMessageNoID("DBG0518L");
      tabs.addTab(s, tsSelector.getComponent());
      s = MessageLog.getMessageNoID("STG5197L");
      tabs.addTab(s, tablePicker.getComponent());
      s = MessageLog.getMessageNoID("STG3119L");
      tabs.addTab(s, profilePicker.getComponent());
      s = MessageLog.getMessageNoID("GUI8222L");
      tabs.addTab(s, whenPanel);
      s = MessageLog.getMessageNoID("STG4069L");
      tabs.addTab(s, optionsEditor.getComponent());
      s = MessageLog.getMessageNoID("STG4036L");
      tabs.addTab(s, alertEditor.getComponent());
      // The tab chosen last time is restored. ddi.tabIndex must stay within the six tabs added
      // above.
      tabs.setSelectedIndex(ddi.tabIndex);
      // The listener is added after the initial selection, so restoring the tab does not fire
      // stateChanged.
      tabs.addChangeListener(this);

      // Add tabbed pane to panel.
      createHeaderPanel.add(tabs, BorderLayout.CENTER);
      // The panel has to be on ddi before show() displays it.
      ddi.panel = createHeaderPanel;
      ddi.show();
      createHeaderPanel.gettingFocus();

      // Add change listener
      ddi.addObjectChangeListener(this, (short)48);
      ChangeManager.addListener(this, (short)0);
      ddi.addObjectChangeListener(tablePicker, (short)50);
      ddi.addObjectChangeListener(profilePicker, (short)41);
   }

   /**
    * Return data from the panel.
    *
    * @return the data object.
    */
   public CreateHeader getData()
   {
      // The schedule editor is told to collect its fields before the header panel's data is read.
      scheduleDefiner.getData();
      DbScan scan    = (DbScan)createHeaderPanel.getData();
      NameList[] scanElements    = tsSelector.getData();
      scan.scanComputerGroups    = scanElements[0];
      scan.scanComputers         = scanElements[1];
      scan.scanTSGroups          = scanElements[2];
      scan.scanTablespacePaths   = scanElements[3];
      scan.scanTablespaces       = scanElements[4];
      scan.scanInstances         = scanElements[5];
      // The all-tablespaces flag is copied separately because it is not one of the six lists.
      scan.scanAllTablespaces    = tsSelector.allTSSelected;
      scan.scanTableGroups       = tablePicker.getData(0);
      scan.scanProfiles          = profilePicker.getData(0);
      scan.arguments             = optionsEditor.getData();
      scan.scanAlert             = alertEditor.getData();
      return scan;
   }

   /**
    * Unless scanning all tablespaces has been selected, verify that the
    * tablespace group list or the computer group list contains the
    * required global group; otherwise throw an exception.
    */
   private void ensureContainsGlobal(DbScan scan)
      throws GeneralException
   {
      // When all tablespaces are chosen, no group check is needed.
      if (scan.scanAllTablespaces == false) {
         boolean found  = false;
         NameList scanElement = scan.scanTSGroups;
         while ((scanElement != null) && (!found)) {
            // The tablespace groups are searched for nlID 5 first. The computer groups are
            // searched for nlID 4 only if that fails.
            if (scanElement.nlID == 5) {
               found = true;
            }
            scanElement = scanElement.nlNext;
         }
         if (!found) {
            scanElement = scan.scanComputerGroups;
            while ((scanElement != null) && (!found)) {
               if (scanElement.nlID == 4)
                  found = true;
               scanElement = scanElement.nlNext;
            }
            if (!found)
             {
                // The tab index is set before the throw so the caller can show the tablespace tab
                // along with the error.
                ddi.exceptionTabIndex = TABLESPACE_TAB;
                String s             =
                   MessageLog.getMessageNoTS("STG3252E", null);
                throw new GeneralException(s);
            }
         }
      }
   }

   /**
    * If the panel contains data that is not valid, meaning incorrect type or
    * such as no tablespaces selected, then throw an exception.
    */
   public void validate(CreateHeader newHeader)
      throws GeneralException
   {
      DbScan scan = (DbScan)newHeader;
      // An empty scan is rejected before any per-tab check, and the tablespace tab is flagged.
      if (scan.isEmpty()) {
         String s          = MessageLog.getMessageNoTS("DBG0137E",
                                                       null);
         ddi.exceptionTabIndex       = TABLESPACE_TAB;
         throw new GeneralException(s);
      }

      // Only the scan with ID 104 must hold the group checked for in ensureContainsGlobal.
      if (scan.ID == 104)
         ensureContainsGlobal(scan);

      // Schedule
      ddi.exceptionTabIndex = SCHEDULE_TAB;
      scheduleDefiner.validate(scan);

      // Alert
      ddi.exceptionTabIndex = ALERT_TAB;
      alertEditor.validateData();
   }

   /**
    * Use the definition in <i>newHeader</i> to change the values in the UI.
    * 
    * @param newHeader is the definition to use.
    */
   public void replace(CreateHeader newHeader)
   {
      // Options and alert editors are not refreshed here; only the header, schedule, tablespace,
      // table and profile views are.
      DbScan scan = (DbScan)newHeader;
      createHeaderPanel.replace(scan);
      scheduleDefiner.replace(scan);
      // The slot order matches create() and getData().
      NameList[] scanElements    = new NameList[6];
      scanElements[0]            = scan.scanComputerGroups;
      scanElements[1]            = scan.scanComputers;
      scanElements[2]            = scan.scanTSGroups;
      scanElements[3]            = scan.scanTablespacePaths;
      scanElements[4]            = scan.scanTablespaces;
      scanElements[5]            = scan.scanInstances;
      tsSelector.replace(scanElements, scan.scanAllTablespaces);
      NameList[] tables          = new NameList[1];
      tables[0]                  = scan.scanTableGroups;
      tablePicker.replace(tables);
      NameList[] profs           = new NameList[1];
      profs[0]                   = scan.scanProfiles;
      profilePicker.replace(profs);
   }

   /**
    * The UI is losing focus.
    */
   public void losingFocus()
   {
      createHeaderPanel.losingFocus();
   }

   /**
    * The UI is getting the focus.
    */
   public void gettingFocus()
   {
      createHeaderPanel.gettingFocus();
   }

   /**
    * Select the tab at <i>tabIndex</i>.
    * 
    * @param tabIndex is the new tab selected.
    */
   public void showTab(int tabIndex)
   {
      tabs.setSelectedIndex(tabIndex);
   }

   /**
    * Return the header panel.
    * 
    * @return the panel.
    */
   public CreateHeaderPanel getHeaderPanel()
   {
      return createHeaderPanel;
   }

   /**
    * One of the tabs was just selected.  Remember it by updating the ddi.
    */
   public void stateChanged(ChangeEvent event)
   {
      // The tab is remembered so a rebuilt form reopens on the same tab.
      ddi.tabIndex = tabs.getSelectedIndex();
   }

   /**
    * Process a change in the objects <i>name</i>.
    * 
    * @param changeType is the changeType.
    * @param name is the changed object.
    */
   public void changeOccurred(int changeType, NameList name)
   {
      // Change type 100 passes the object's nlInfo to tsSelector so it can refresh its groups.
      if (changeType == 100)
         tsSelector.invalidateGroups(name.nlInfo);

      // For change type 1, an object with nlInfo 48 is added as a tablespace group and one with
      // nlInfo 0 as a computer group. Any other nlInfo is ignored.
      if (changeType == 1) {
         if (name.nlInfo == 48)
            tsSelector.addTSGroup(name);
         else if ((name.nlInfo == 0))
            tsSelector.addComputerGroup(name);
      }
   }

   /**
    * The help ID is chosen by tab index, following the *_TAB constants. Any other index returns
    * null.
    */
   public String getHelpID(int tab)
   {
      switch(tab)
      {
         case TABLESPACE_TAB:
            return "mosctsaps";
         case TABLE_TAB:
            return "mosctbaps";
         case PROFILE_TAB:
            return "moscpaps";
         case SCHEDULE_TAB:
            return "moscwaps";
         case OPTIONS_TAB:
            return "moscoaps";
         case ALERT_TAB:
            return "moscaaps";
         default:
            return null;
      }
   }

}

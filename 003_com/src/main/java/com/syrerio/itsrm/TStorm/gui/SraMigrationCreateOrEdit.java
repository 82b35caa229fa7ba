package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
  * Class to create the notebook for the Storage resource agent
  * migration create, update and future data panes
  */
public class SraMigrationCreateOrEdit implements ChangeListener, CreateOrEdit, GuiRequestor,
                                                   ObjectChangeListener {

   //The DDI
   private CreateOrEditDDI                ddi;

   //CreateHeaderPanel for the header in the job definition panes
   private CreateHeaderPanel              createHeaderPanel;

   //The tabbed pane which will hold the tabbed dialog
   private JTabbedPane                    tabs;

   // group selector
   private GroupSelector                  selector;

   // when to run
   private JSgcScheduleCreateWhenData     scheduleEditor;

   // options
   private SraMigrationOptionsEditor      optionsEditor;

   // alert on failure panel
   private JobAlertEditor                 alertEditor;

   // Position of the computers tab.
   private static final int COMPUTERS_TAB = 0;
   // Position of the schedule tab.
   private static final int SCHEDULE_TAB = 1;
   // Position of the options tab.
   private static final int OPTIONS_TAB = 2;
   // Position of the alert tab.
   private static final int ALERT_TAB = 3;


   /**
     *  SraMigrationCreatOrEdit Constructor
     *  @param pDDI DDI of job
     */
   public SraMigrationCreateOrEdit(CreateOrEditDDI pDDI) {

      // This fixes the DDI to job type 5, subtype 216, which is also the request code used to
      // retrieve an existing job.
      ddi = pDDI;
      ddi.showEnabled = true;
      ddi.typeCode = 5;
      ddi.subType = 216;
   }

   /**
     * Create various panels
     * @param ID job ID
     */
   public void build(int ID) {

      // A positive ID loads an existing job from the server, and the notebook is built when that
      // response arrives. Otherwise a new job starts with arguments "0".
      if (ID > 0) {
         submitRetrieve(ID);
      }
      else {
      	 SraMigrationOptionsData sraMigrationData = new SraMigrationOptionsData((short) 203);
         sraMigrationData.arguments = "0";
         create(sraMigrationData);
      }
   }

   public void build(CreateHeader createHeader) {

      // The header must be a SraMigrationOptionsData, or a ClassCastException is thrown.
      SraMigrationOptionsData sraMigrationData = (SraMigrationOptionsData) createHeader;
      create(sraMigrationData);
    }

   /**
     * Submits a retrieve for an existing job
     * @param ID job ID
     */
   private void submitRetrieve(int ID) {

      SraMigrationOptionsData sraMigrationOptions = new SraMigrationOptionsData((short) 203);
      sraMigrationOptions.ID = ID;
      Request request = GuiRequest.newRequest((short) 216, sraMigrationOptions);
      // The retrieve is sent with flag value 4.
      request.flags = Request.MUST_COMPLETE;
      GuiClient.doRequest(this, request);
   }

   /**
     * Handler for the retrieve response
     * @param status status of the response
     * @param response the response
     */
   public void handleResponse(short status, Response response) {
     // Failed retrieves return without building anything, so no notebook is shown.
     if (status > 4)
         return;
     SraMigrationOptionsData sraMigrationOptions = (SraMigrationOptionsData) response.responseData;
     // The unedited copy is kept in the DDI before the editors start changing the live object.
     ddi.oldCreateHeader = (CreateHeader) sraMigrationOptions.clone();
     create(sraMigrationOptions);
   }

   /**
     * Create the notebook
     * @param sraMigrationData  object for create
     */
   private void create(SraMigrationOptionsData sraMigrationData) {

      createHeaderPanel = new CreateHeaderPanel(sraMigrationData, this, ddi);
      scheduleEditor = new JSgcScheduleCreateWhenData((short) 203, ddi, false, true, null);
      Component whenPanel = scheduleEditor.build(sraMigrationData);
      selector = new GroupSelector((short) 204, sraMigrationData.uComputers,
                                   sraMigrationData.uComputerGroups, null, false, false,
                                   false, true, false, true, true, true);
      optionsEditor = new SraMigrationOptionsEditor();
      if (sraMigrationData.uAlert == null) {
          alertEditor = new JobAlertEditor((short) 43);
      } else {
        alertEditor = new JobAlertEditor( (short) 43, sraMigrationData.uAlert);
      }
      // tabbed pane used to hold all of the tabs
      tabs = new JTabbedPane();
      tabs.setFont(BaseTree.boldFont);
      // The order these tabs are added in must match COMPUTERS_TAB to ALERT_TAB, since validate
      // and getHelpID use those indexes.
      String s = MessageLog.getMessageNoID("STG4041L"); // Computers
      tabs.addTab(s, selector.getComponent());
      s = MessageLog.getMessageNoID("GUI8222L"); // When
      tabs.addTab(s, whenPanel);
      s = MessageLog.getMessageNoID("STG4069L"); // Options
      tabs.addTab(s, optionsEditor.getComponent());
      optionsEditor.init(sraMigrationData);
      s = MessageLog.getMessageNoID("STG4036L"); // Alert
      tabs.addTab(s, alertEditor.getComponent());
      // Selecting the saved tab before adding the change listener means this initial selection
      // does not overwrite ddi.tabIndex.
      tabs.setSelectedIndex(ddi.tabIndex);
      tabs.addChangeListener(this);
      createHeaderPanel.add(tabs, BorderLayout.CENTER);
      ddi.panel = createHeaderPanel;
      ddi.show();
      createHeaderPanel.gettingFocus();
      // The listener is registered last, after selector exists, because changeOccurred uses
      // selector.
      ddi.addObjectChangeListener(this, (short) 0);
   }

   /**
     * Replaces the data shown in the panel
     * @param newHeader new data for objects
     */
   public void replace(CreateHeader newHeader) {

      SraMigrationOptionsData sraMigrationData = (SraMigrationOptionsData) newHeader;
      createHeaderPanel.replace(sraMigrationData);
      scheduleEditor.replace(sraMigrationData);
      selector.replace(sraMigrationData.uComputers, sraMigrationData.uComputerGroups, sraMigrationData.uAllComputers);
   }

   /**
     * Getter for the CreateHeader data
     * @return the created job object
     */
   public CreateHeader getData() {

      // update this data elsewhere because of multi-panel interactions
      scheduleEditor.getData();
      SraMigrationOptionsData sraMigrationData = null;
      // The header panel supplies the base object. Each editor then writes its own fields into it,
      // so the result depends on the header panel returning the job object.
      sraMigrationData = (SraMigrationOptionsData) createHeaderPanel.getData();
      NameList[] array = selector.getData();
      sraMigrationData.uComputers = array[0];
      sraMigrationData.uComputerGroups = array[1];
      sraMigrationData.uAllComputers = selector.allMembersSelected;
      optionsEditor.getData(sraMigrationData);
      sraMigrationData.uAlert = alertEditor.getData();
      return sraMigrationData;
   }

   /**
     * validate the data that is required
     */
   public void validate(CreateHeader newHeader) throws GeneralException {

      SraMigrationOptionsData sraMigrationData = (SraMigrationOptionsData) newHeader;

      // exceptionTabIndex is set before each check so that the DDI can show the tab that threw.
      if(sraMigrationData.isEmpty()) {
         String s = MessageLog.getMessageNoTS("STG4048E", null);
         ddi.exceptionTabIndex = COMPUTERS_TAB;
         throw new GeneralException(s);
      }

      ddi.exceptionTabIndex = SCHEDULE_TAB;
      scheduleEditor.validate(sraMigrationData);
      ddi.exceptionTabIndex = OPTIONS_TAB;
      optionsEditor.validate(sraMigrationData.arguments);

      ddi.exceptionTabIndex = COMPUTERS_TAB;
      SraMigrationCreateOrEditVerificationPanel naSource = new SraMigrationCreateOrEditVerificationPanel(this);
      naSource.createMigrationInputVerificationPanel(selector.getData(), sraMigrationData);
      naSource.setVisible(true);
      // A listValidated of 2 or -1 always fails. A value of 1 fails unless the job has force set.
      if ((naSource.listValidated == 2) ||
          (naSource.listValidated == 1 &&
          !sraMigrationData.isForce()) ||
          (naSource.listValidated == -1)) {
        throw new GeneralException("Verification Failed");
      }

      ddi.exceptionTabIndex = ALERT_TAB;
      alertEditor.validateData();
   }

   /**
     * Saves data from this panel when the tab loses the focus
     */
   public void losingFocus() {

      createHeaderPanel.losingFocus();
   }

   /**
     * When the tab gains the focus make the appropriate changes.
     */
   public void gettingFocus() {

      createHeaderPanel.gettingFocus();
   }

   /**
     * Display the tab with the given index.
     * @param tabIndex index to the tab to be displayed.
     */
   public void showTab(int tabIndex) {

      tabs.setSelectedIndex(tabIndex);
   }

   /**
     * Get a reference to the <code>CreateHeaderPanel</code> instance
     * built by this instance
     * @return create header panel that is built
     */
   public CreateHeaderPanel getHeaderPanel() {

      return createHeaderPanel;
   }

   /**
     * Save the current tab index.
     */
   public void stateChanged(ChangeEvent event) {

      ddi.tabIndex = tabs.getSelectedIndex();
   }

   /**
     * Method required for ObjectChangeListener.  when the groups change, update
     * them so that the ones shown are always valid.
     * @param flags change flags
     * @param members list of objects that have changed and how many
     */
   public void changeOccurred(int flags, NameList members) {

      // Flag 100 marks groups as invalid and flag 1 adds a group; any other flag is ignored.
      if (flags == 100)
         selector.invalidateGroups(members.nlInfo);
      else if (flags == 1)
         selector.addGroup(members);
   }

   /**
     * Returns the help ID for the various tabs in the migration window.
     * @param tab which tab the DDI is
     * @return id which is used to find the help data.
     */
   public String getHelpID(int tab) {

      switch (tab) {
         case COMPUTERS_TAB:
            return "fqz0_x_agent_migrate_comp";
         case SCHEDULE_TAB:
            return "fqz0_x_agent_migrate_when";
         case OPTIONS_TAB:
            return "fqz0_x_agent_migrate_options";
         case ALERT_TAB:
            return "fqz0_x_agent_migrate_alert";
         default:
            return null;
      }
   }
}

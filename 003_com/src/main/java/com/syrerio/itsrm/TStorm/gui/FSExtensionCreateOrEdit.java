package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.FsNameList;
import com.syrerio.itsrm.TStorm.common.GuiExtensionPolicy;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.CreateOrEditExtended;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Constructs and displays the policy definition window for file system extension.
 */
public class FSExtensionCreateOrEdit implements CreateOrEditExtended, ChangeListener, GuiRequestor
{
  /**
   * The tab indices must match the order in which create() adds the tabs; validate(),
   * saveConfirmed() and getHelpID() select or report tabs by these values.
   */
  private static final int FILESYSTEM_TAB = 0;
  private static final int POLICY_TAB = 1;
  private static final int PROVISIONING_TAB = 2;
  private static final int SCHEDULE_TAB = 3;
  private static final int ALERT_TAB = 4;

  private CreateOrEditDDI DDI;
  private CreateHeaderPanel createHeaderPanel;
  private JTabbedPane tabs;

  private JSgcScheduleCreateWhenData scheduleDefiner;
  private FSExtensionFSSelector fsSelector;
  private FSExtensionPolicyChooser policyChooser;
  private FSExtensionProvisioning provisioningChooser;
  private FSExtensionAlertEditor alertEditor;
  private GuiExtensionPolicy extPolicy;


  /**
   * create an instance of the create-or-edit form.
   * 
   * @param pDDI  information about how the form should behave
   */
  public FSExtensionCreateOrEdit(CreateOrEditDDI pDDI)
  {
    // The form settings are written into the shared DDI object, so the caller's instance is
    // changed rather than copied.
    DDI = pDDI;
    DDI.showEnabled = true;
    DDI.typeCode = 5;
    DDI.subType = 52;
  } // end of FSExtensionCreateOrEdit 



  /**
   * Used by CreateHeaderPanel to get the policy data entered by the user.
   * 
   * @return  an instance of CreateHeader, coerced from the correct object type
   */
  public CreateHeader getData()
  {
    // get compound values from subordinate panels
    scheduleDefiner.getData();
    // The schedule panel's getData() runs first, before the header panel builds the policy object
    // that is read next.
    extPolicy = (GuiExtensionPolicy) createHeaderPanel.getData(); // common stuff handled by CreateHeaderPanel

    // if it's a new (typical) policy, it needs a local instance
    if (extPolicy.gpPolicy == null)
      extPolicy.gpPolicy = new ExtensionPolicy();

    // get policy updates from the policy chooser
    extPolicy.gpPolicy = policyChooser.getData();
    // Auto-extend is true exactly when schedule type 4 is chosen. create() maps the flag back to
    // type 4, so the setting survives a save and reload.
    extPolicy.gpPolicy.epAutoExtend = extPolicy.scheduleType == 4;

    // update provisioning subpolicy
    provisioningChooser.getData();

    // get selected filesystems
    extPolicy.gpPolicy.epFilesystem = fsSelector.getSelectedFileSystems();

    // set up the Alert data
    extPolicy.gpAlert = alertEditor.getData();
    // These alert fields are fixed on every call and overwrite whatever the alert editor returned.
    extPolicy.gpAlert.aldProductID = 0;
    extPolicy.gpAlert.aldType = 21;
    extPolicy.gpAlert.aldCondition = 69;

    // This returns the same instance now held in extPolicy, which validate() and saveConfirmed()
    // read afterwards.
    return extPolicy;
  } // end of getData


  /**
   * Verifies the policy data entered by the user
   * and identifies problems such as blank required fields.
   * Called by CreateHeaderPanel before doing save or saveAs processing.
   * 
   * @param newHeader  contains the policy data
   * 
   * @throws GeneralException
   */
  public void validate(CreateHeader newHeader) throws GeneralException
  {
    // extPolicy is replaced here, so saveConfirmed() later sees this header's filesystem list.
    extPolicy = (GuiExtensionPolicy) newHeader;

    // if no filesystems selected
    if (extPolicy.gpPolicy.epFilesystem == null)
    {
      // A null filesystem list means nothing was selected. The filesystem tab is flagged so the
      // caller can show it.
      String s = MessageLog.getMessageNoTS("STG3139E", null);
      DDI.exceptionTabIndex = FILESYSTEM_TAB;
      throw new GeneralException(s);
    }

    // if trigger value has not been set and policy will be auto-extended
    if (extPolicy.gpPolicy.epTriggerAmt == -1 && extPolicy.gpPolicy.epAutoExtend == true)
    {
      DDI.exceptionTabIndex = POLICY_TAB;
      throw new GeneralException(MessageLog.getMessageNoTS("STG4223E"));
    }

    // exceptionTabIndex is updated before each check. When a check throws, the index is left on
    // the tab whose data failed. The checks run in tab order, so the first failing tab wins.
    try
    {
      DDI.exceptionTabIndex = POLICY_TAB;
      extPolicy.gpPolicy.validateExtension();

      DDI.exceptionTabIndex = PROVISIONING_TAB;
      extPolicy.gpPolicy.validateProvisioning();

      DDI.exceptionTabIndex = SCHEDULE_TAB;
      scheduleDefiner.validate(extPolicy);

      DDI.exceptionTabIndex = ALERT_TAB;
      alertEditor.validateData(); // throws GeneralException

    }
    catch(GeneralException e)
    {
      // exceptionTabIndex identifies the tab of the problem area
      throw e;
    }
  } // end of validate


  /**
   * Verifies with the user that it is ok to write the policy to the database.
   * Called by CreateHeaderPanel before doing save or saveAs processing.
   * 
   * @param newHeader  contains the policy data
   * 
   * @return  boolean indicator that saving should occur
   */
  public boolean saveConfirmed(CreateHeader newHeader)
  {
    // This relies on extPolicy having been set by an earlier validate() or getData() call. The
    // newHeader argument is not read.
    FsNameList test = (FsNameList) extPolicy.gpPolicy.epFilesystem;
    FsNameList fs = test;
    while (fs != null)
    {
      // Only the first filesystem flagged as already covered by another policy triggers the
      // prompt. After a Yes answer the loop stops, so the user is asked at most once.
      if (test.fsInForeignPolicy)
      {
        // warn the user that this filesystem has an existing policy
        if (JOptionPane.showConfirmDialog(GuiMain.pGuiMain, MessageLog.getMessageNoTS("STG4224W"), "STG4224W", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != 0)
        {
          // JOptionPane returns 0 for Yes. Any other answer, closing included, cancels saving and
          // the filesystem tab is shown so the selection can be changed.
          DDI.tabIndex = FILESYSTEM_TAB;
          return false;
        }
        break;
      }
      test = (FsNameList) test.nlNext;
      fs = (FsNameList) fs.nlNext;
    }

    // An empty (null) list or a list with no foreign filesystems saves without asking.
    return true;
  } // end of saveConfirmed 


  /**
   * constructs and formats the contents of the policy-definition panel
   * 
   * @param extPolicy  contains the connection information and data retrieved from the server
   */
  private void create(GuiExtensionPolicy extPolicy)
  {
    // The header panel must exist before the sub-panels, because the finished tabs are added into
    // it.
    createHeaderPanel = new CreateHeaderPanel(extPolicy, this, DDI);

    // This converts the stored auto-extend flag into schedule type 4 before the schedule panel is
    // built from extPolicy.
    if (extPolicy.gpPolicy.epAutoExtend)
      extPolicy.scheduleType = 4;

    // schedule definition
    JRadioButton autoButton = new JRadioButton(GuiUtil.getString("LABEL_FSEXTEND_AFTEREVERYPROBE"));
    GuiUtil.setAccessible(autoButton, autoButton.getText(), autoButton.getText());
    scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo, DDI, false, true, autoButton);
    Component whenPanel = scheduleDefiner.build(extPolicy);

    // filesystem selector panel
    fsSelector = new FSExtensionFSSelector(extPolicy, this);

    // policy selection panel
    policyChooser = new FSExtensionPolicyChooser(extPolicy.gpPolicy);

    // Provisioning panel
    provisioningChooser = new FSExtensionProvisioning(extPolicy.gpPolicy);

    // Alert panel
    if (extPolicy.gpAlert == null)
      alertEditor = new FSExtensionAlertEditor();
    else
      alertEditor = new FSExtensionAlertEditor(extPolicy.gpAlert);

    // put the subordinate panels into a tabbed pane
    tabs = new JTabbedPane();
    Font boldFont = tabs.getFont().deriveFont(Font.BOLD);
    tabs.setFont(boldFont);
    String s = MessageLog.getMessageNoID("STG1006L");
    tabs.addTab(s, fsSelector.getComponent());
    s = GuiUtil.getString("LABEL_FSPOLICY_TAB");
    tabs.addTab(s, policyChooser.getComponent());
    s = GuiUtil.getString("LABEL_FSPROVISIONING_TAB");
    tabs.addTab(s, provisioningChooser.getComponent());
    s = MessageLog.getMessageNoID("GUI8222L");
    tabs.addTab(s, whenPanel);
    s = MessageLog.getMessageNoID("STG4036L");
    tabs.addTab(s, alertEditor.getComponent());

    // The initial selection comes from DDI.tabIndex, so a tab chosen earlier, such as after a
    // refused save, is restored. The listener is added afterwards, so this call does not itself
    // write back to DDI.
    tabs.setSelectedIndex(DDI.tabIndex);
    tabs.addChangeListener(this);

    // put the tabbed pane in the header panel
    createHeaderPanel.add(tabs, BorderLayout.CENTER);

    // display the panel
    DDI.panel = createHeaderPanel;

    // show the panel
    DDI.show();
    createHeaderPanel.gettingFocus();
  } // end of create



  /**
   * Redraws the Item definition control panel.
   * This could be invoked by the CreateHeaderPanel.
   * 
   * @param newHeader  object containing the data retrieved from the server
   */
  public void replace(CreateHeader newHeader)
  {
    extPolicy = (GuiExtensionPolicy) newHeader;

    // The header panel is updated first, then each sub-panel from the same object. The alert
    // editor is rebuilt from the new object and put into its tab.
    createHeaderPanel.replace(extPolicy); // handle component items in CreateHeaderPanel first

    scheduleDefiner.replace(extPolicy);
    fsSelector.replace(extPolicy);
    policyChooser.replace(extPolicy.gpPolicy);
    provisioningChooser.replace(extPolicy.gpPolicy);

    if (extPolicy.gpAlert == null)
      alertEditor = new FSExtensionAlertEditor();
    else
      alertEditor = new FSExtensionAlertEditor(extPolicy.gpAlert);
    tabs.setComponentAt(ALERT_TAB, alertEditor.getComponent());
  } // end of replace


  /**
   * Submits a request to the agent to retrieve policy data
   * 
   * @param ID ID of the policy to be retrieved
   */
  private void submitRetrieve(int ID)
  {
    // set up the request
    Request request = new Request();
    // The request codes match the values set on DDI in the constructor.
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 52;
    request.flags = Request.MUST_COMPLETE;
    request.userName = GuiMain.getUserName();

    // add the ID to be retrieved
    GuiExtensionPolicy requestData = new GuiExtensionPolicy();
    // Only the ID is filled in. The response supplies the full policy.
    requestData.ID = ID;
    request.requestData = requestData;

    // submit the request
    GuiClient.doRequest(this, request);
  } // end of submitRetrieve


  /**
   * retrieves filesystem data relevant to extension management
   */
  private void makeNew()
  {
    // set up the request.
    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 52;
    request.flags = Request.MUST_COMPLETE;
    request.userName = GuiMain.getUserName();
    // Null request data asks for data for a new policy rather than a stored one.
    request.requestData = null;

    // submit the request
    GuiClient.doRequest(this, request);
  } // end of makeNew


  /**
   * builds the policy-definition panel from retrieved data
   * 
   * @param ID  if > zero, the corresponding policy's data is requested from the agent;
   *            otherwise data for a new policy is requested
   */
  public void build(int ID)
  {
    // Zero or a negative ID is treated as a new policy.
    if (ID > 0)
      submitRetrieve(ID);
    else
      makeNew();

  } // end of build(int)


  /**
   * builds the panel with information retrieved from some select operation or other internal resource
   * 
   * @param   createHeader  contains the data
   */
  public void build(CreateHeader createHeader)
  {
    extPolicy = (GuiExtensionPolicy) createHeader;

    create(extPolicy);
  } // end of build(CreateHeader)


  /**
   * notifies the CreateHeaderPanel that the panel is losing focus
   */
  public void losingFocus()
  {
    createHeaderPanel.losingFocus();
  } // end of losingFocus


  /**
   * sets things up for the CreateHeaderPanel when the panel is displayed
   */
  public void gettingFocus()
  {
    createHeaderPanel.gettingFocus();
  } // end of gettingFocus



  /**
   * startup logic for when the window is going to display a particular tab
   */
  public void showTab(int tabIndex)
  {
    tabs.setSelectedIndex(tabIndex);
  } // end of showTab



  /**
   * returns the header panel associated with this activity
   * 
   * @return  the panel or null
   */
  public CreateHeaderPanel getHeaderPanel()
  {
    return createHeaderPanel;
  } // getHeaderPanel



  /**
   * Displays information returned from the agent
   * 
   * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse
   */
  public void handleResponse(short status, Response response)
  {
    // Statuses above 4 are ignored, so no panel is built for them.
    if (status > 4)
      return;

    extPolicy = (GuiExtensionPolicy) response.responseData;

    // if it's a new (untypical) policy, it needs a local instance
    if (extPolicy.gpPolicy == null)
      extPolicy.gpPolicy = new ExtensionPolicy();

    // The panels must exist before getData() can read them.
    create(extPolicy);

    // take a snapshot of the initial data so later comparisons
    // can detect changes made by the user
    getData();
    // The snapshot is taken after getData(), so it holds the values as the panels normalised them.
    // Comparisons then detect only real user edits.
    DDI.oldCreateHeader = (CreateHeader) extPolicy.clone();

  } // handleResponse


  /**
   * Handles a (change) event from the tabs
   *
   * @param event  ChangeEvent
   */
  public void stateChanged(ChangeEvent event)
  {
    // The selected tab is recorded so that DDI.tabIndex always reflects what the user is viewing.
    DDI.tabIndex = tabs.getSelectedIndex();
  } // end of stateChanged



  /**
   * returns the help ID for the tab currently displayed for "Create File System Extension Policy/Profile"
   * 
   * If the tab has no associated help ID, returns null
   * 
   * @param tabIndex  index of the tab >= 0
   * 
   * @return  help ID or null
   */
  public String getHelpID(int tabIndex)
  {
    switch(tabIndex)
    {
      case FILESYSTEM_TAB:
        return "pmfs5";

      case POLICY_TAB:
        return "pmfs10";

      case PROVISIONING_TAB:
        return "pmfs13";

      case SCHEDULE_TAB:
        return "pmfs15";

      case ALERT_TAB:
        return "pmfs20";

    } // end switch

    // Any index outside the five tabs has no help topic.
    return null;
  } // end of getHelpID

} // end of FSExtensionCreateOrEdit

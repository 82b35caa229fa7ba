/*
 * Drives the create/edit panel for a quota policy through a shared CreateOrEditDDI structure.
 * build either wraps a supplied header, requests an existing quota from the server (handleResponse
 * then calls create), or makes a blank quota. create assembles the header panel, a users/groups
 * tab and a filesystem tab, plus schedule and alert tabs unless the isNetApp flag is set (qFilerID
 * above 0). getData collects a new Quota from the panels, validate checks it tab by tab while
 * recording the failing tab in DDI.exceptionTabIndex, and replace pushes saved data back.
 * resourceType and userQuota select index, which picks message IDs, alert conditions and help IDs,
 * while change notifications keep the group selectors current.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Quota;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Quota-specific implementation of the CreateOrEdit interface.
 */
public class QuotaCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor, ObjectChangeListener {

  /**
   * Used in creating name labels.
   */
  private static final String[] levelMsgIDs = {"STG3135T", "STG1102L", "STG2038L"};

  /**
   * Rows follow index (0 for resource type 3, 1 for type 1, 2 for type 13) and columns follow tabs
   * 0 to 3; getHelpID reads this table for user quotas and OShelpIDs otherwise.
   */
  private static final String[][] helpIDs = {
      {"alqu70",  "alqu75", "alqu80", "alqu85"},
      {"alqu40",  "alqu50", "alqu55", "alqu60"},
      {"alqu10",  "alqu20", "alqu25", "alqu30"}
  };

  private static final String[][] OShelpIDs = {
      {"alqu73", "alqu75", "alqu80",  "alqu85"},
      {"policy_management_quotas_userosuser_alqu_osusercompgroups_win_htm",  "alqu50",
        "policy_management_quotas_userosuser_alqu_usercompcheck_win_htm", "alqu60"},
      {"alqu15",  "alqu20", "alqu25", "alqu30"}
  };

  /**
   * Alert condition used for a new alert, by quota index.
   */
  private static final short[] alertConditions = {19, 20, 21};

  /**
   * These match the order in which create and addLastTabs add tabs; validate uses the literals 0
   * and 1 for the first two.
   */
  private static final int USER_TAB = 0;
  private static final int FILESYSTEMS_TAB = 1;
  private static final int SCHEDULE_TAB = 2;
  private static final int ALERT_TAB = 3;

  private CreateOrEditDDI DDI;

  /**
   * Resource type.
   */
  private short resourceType;

  /**
   * Whether this is a user (or group) quota.
   */
  private boolean userQuota;

  /**
   * This value is determined by <code>resourceType</code>.
   * @see #alertConditions
   * @see #levelMsgIDs
   */
  private int index;

  private CreateHeaderPanel createHeaderPanel;

  private GroupSelector userSelector;

  private FSSelector fsSelector;

  private AbstractAlertEditor alertEditor;

  private JComboBox profileCombo;

  /**
   * Holds -1 when the old header has no profile; replace compares it against the saved profile to
   * decide whether to update report preferences.
   */
  private int oldProfileID; // Original profile ID

  private JTabbedPane tabs;

  private JSgcScheduleCreateWhenData scheduleDefiner;

  /**
   * Whether this is a NetApp quota.
   */
  private boolean isNetApp;

  private java.awt.Component whenPanel;

  /**
   * Sub-panel that displays text describing the quota.
   */
  private Container subPanel;

  /**
   * Whether or not profile combo has been initialized from profiles / template profiles.
   * Used only when creating quotas from profiles / template profiles.
   */
  private boolean isOldQProfileSet = false;

  /**
   * Sets Index.
   */
  private void setIndex() {
    // Maps resource type 1 to row 1, type 3 to row 0 and type 13 to row 2; any other type leaves
    // -1, and the index-based array lookups would then throw.
    index = -1;
    switch (resourceType) {

    case 1:
      index = 1;
      break;

    case 3:
      index = 0;
      break;

    case 13:
      index = 2;
      break;

    default:
      break; // Shouldn't reach here
    }

  }

  /**
   * Constructor.
   *
   * @param pDDI Controlling data structure.
   */
  public QuotaCreateOrEdit(CreateOrEditDDI pDDI) {
    DDI = pDDI;
    // Non-positive values are bit-complemented (x ^ -1 equals ~x), so -2 becomes 1 and -4 becomes
    // 3, and the result is written back so DDI holds the same value.
    resourceType = (short) DDI.nlID2;
    if (resourceType <= 0) {
      resourceType ^= -1;
      DDI.nlID2 = resourceType;
    }
    // Any nonzero nlID3 selects a user quota; zero selects a group quota.
    userQuota = DDI.nlID3 != 0;
    DDI.showEnabled = true;
    DDI.typeCode = 5;
    DDI.subType = 19;
    setIndex();
    isNetApp = false;
  }

  @Override
  public CreateHeader getData() {
    Quota pOldQuota = (Quota) DDI.oldCreateHeader;
    // Without an old profile, oldProfileID keeps a special value.
    oldProfileID = -1;

    if (pOldQuota != null) {
      NameList pOldProfile = pOldQuota.qProfile;
      if (pOldProfile != null) {
        oldProfileID = pOldProfile.nlID;
      }
    }

    // For all quota create based on profile / template profile.
    if (!isOldQProfileSet) {
      ((Quota) DDI.oldCreateHeader).qProfile = (NameList) profileCombo.getSelectedItem();
    }
    // Each array from fsSelector is ordered computer groups, computers, filesystem groups,
    // filesystems, the same order replace and create use.
    scheduleDefiner.getData();
    Quota newQuota = (Quota) createHeaderPanel.getData();
    NameList[] retval = fsSelector.getData();
    newQuota.qFilesystems = retval[3];
    newQuota.qComputers = retval[1];
    newQuota.qComputerGroups = retval[0];
    // Resource type 1 never stores filesystem groups, matching the type-1 flag passed to
    // FSSelector in create.
    if (resourceType == 1) {
      newQuota.qFSGroups = null;
    } else {
      newQuota.qFSGroups = retval[2];
    }
    newQuota.qAllResources = fsSelector.allFSSelected;
    retval = userSelector.getData();
    newQuota.qUsers = retval[0];
    newQuota.qUserGroups = retval[1];
    newQuota.qAllUsers = userSelector.allMembersSelected;
    newQuota.qProfile = (NameList) profileCombo.getSelectedItem();
    newQuota.qAlert = alertEditor.getData();
    return newQuota;
  }

  @Override
  public void validate(CreateHeader newHeader) throws GeneralException {

    Quota newQuota = (Quota) newHeader;

    // Make sure there's at least one user or group listed if this isn't an "all user" policy.
    String msgID = null;
    // Users are checked before resources, and exceptionTabIndex is set before each check so the
    // caller can switch to the tab whose data failed; the missing item's name is wrapped in
    // STG3195E.
    if (newQuota.noUsersDefined()) {
      DDI.exceptionTabIndex = 0;
      if (userQuota) {
        msgID = "STG3174L";
      } else {
        msgID = "GUI0050L";
      }
    } else if (newQuota.noResourcesDefined()) { // Make sure at least one filesystem is listed.
      DDI.exceptionTabIndex = 1;
      if (resourceType == 1) {
        msgID = "STG1017L";
      } else {
        msgID = "STG1006L";
      }
    }
    if (msgID != null) {
      Object[] msgArgs = {MessageLog.getMessageNoID(msgID)};
      throw new GeneralException(MessageLog.getMessageNoTS("STG3195E", msgArgs));
    }

    // The schedule and alert checks may throw their own exceptions, so the tab index is updated
    // before each call.
    DDI.exceptionTabIndex = SCHEDULE_TAB;
    scheduleDefiner.validate(newQuota);

    DDI.exceptionTabIndex = ALERT_TAB;
    alertEditor.validateData();
  }

  /**
   * Adds last tabs to the tabbed panel.
   */
  private void addLastTabs() {
    // Adds the tabs at positions 2 and 3; create calls this once for ordinary quotas, and replace
    // calls it when an isNetApp quota is saved.
    String s = MessageLog.getMessageNoID("GUI8222L");
    tabs.addTab(s, whenPanel);

    s = MessageLog.getMessageNoID("STG4036L");
    tabs.addTab(s, alertEditor.getComponent());
  }

  /**
   * Sets the entire panel on/off.
   *
   * @param enabled Whether to enable or disable the entire panel.
   */
  private void setEnabled(boolean enabled) {
    createHeaderPanel.setEnabled(enabled);
    // Counts down from the tab count with a pre-decrement, so indexes run from the last tab to 0.
    for (int i = tabs.getTabCount(); i > 0; )
      GuiUtil.setAllEnabled(tabs.getComponentAt(--i), enabled);
  }

  /**
   * Programatically generates the subpanel display corresponding to the quota details.
   *
   * @param quota The quota data.
   */
  private GridBagConstraints fillInSubPanel(Quota quota) {
    // Returns its constraints, still set to gridwidth REMAINDER, so create can reuse them after
    // resetting insets and sizing.
    JLabel label = new JLabel(MessageLog.getMessageNoID("GUI0216L"));
    label.setFont(BaseTree.boldFont);
    label.setForeground(Color.black);
    GridBagConstraints c = new GridBagConstraints();
    c.gridheight = GridBagConstraints.REMAINDER;
    c.insets.top = 10;
    c.insets.bottom = 7;
    c.insets.left = 5;
    subPanel.add(label, c);
    label = new JLabel(MessageLog.getMessageNoID(levelMsgIDs[index]));
    c.insets.left = 3;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    subPanel.add(label, c);
    c.insets.left = 0;
    c.weightx = 0;
    c.fill = GridBagConstraints.NONE;
    java.awt.Component profileDescription;
    if (!isNetApp) {
      label = new BlackLabel(MessageLog.getMessageNoID("STG5054L"));
      label.setFont(BaseTree.boldFont);
      subPanel.add(label, c);
      profileDescription = profileCombo;
    } else {
      label = new BlackLabel(MessageLog.getMessageNoID("NAG0034L"));
      label.setFont(BaseTree.boldFont);
      subPanel.add(label, c);

      // Shifting by 10 multiplies by 1024, so a limit of 2048 reaches formatBytes as 2097152.
      String s = Util.formatBytes(quota.qSpaceLimit << 10);
      label = new JLabel(s);
      label.setFont(BaseTree.boldFont);
      profileDescription = label;
    }
    c.insets.left = 3;
    c.insets.right = 5;
    c.gridwidth = GridBagConstraints.REMAINDER;
    subPanel.add(profileDescription, c);
    return c;
  }

  @Override
  public void replace(CreateHeader newHeader) {

    createHeaderPanel.replace(newHeader);
    Quota quota = (Quota) newHeader;
    scheduleDefiner.replace(quota);
    NameList[] retval = {quota.qComputerGroups, quota.qComputers, quota.qFSGroups, quota.qFilesystems};
    fsSelector.replace(retval, quota.qAllResources);
    userSelector.replace(quota.qUsers, quota.qUserGroups, quota.qAllUsers);
    // After a save, an isNetApp quota is turned into an ordinary one: controls are enabled, the
    // schedule and alert tabs are added, and the description is rebuilt with the profile combo.
    if (isNetApp) {
      isNetApp = false;
      setEnabled(true);
      addLastTabs();
      subPanel.removeAll();
      fillInSubPanel(quota);
    }
    // oldProfileID comes from the last getData call; an unchanged profile leaves report
    // preferences alone.
    if (oldProfileID == quota.qProfile.nlID) {
      return;
    }

    // If the profile has changed, update the report preference
    int type;
    if (userQuota) {
      type = 19;
    } else {
      type = 20;
    }
    ReportPrefs rpt = ReportPrefsManager.getOne(type);
    rpt.rpProfileID = quota.qProfile.nlID;
    ReportPrefsManager.cacheOne(rpt);
  }

  public void losingFocus() {
    createHeaderPanel.losingFocus();
  }

  public void gettingFocus() {
    createHeaderPanel.gettingFocus();
  }

  public void showTab(int tabIndex) {
    tabs.setSelectedIndex(tabIndex);
  }

  public CreateHeaderPanel getHeaderPanel() {
    return createHeaderPanel;
  }

  /**
   * Initializes the data structure for a new quota definition.
   *
   * @param quota The quota to create.
   */
  private void create(Quota quota) {

    // A positive filer ID marks the quota as isNetApp, which limits the panel to two disabled tabs
    // and shows a size instead of a profile combo.
    isNetApp = quota.qFilerID > 0;
    createHeaderPanel = new CreateHeaderPanel(quota, this, DDI, isNetApp);

    scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo, DDI);
    whenPanel = scheduleDefiner.build(quota);

    short type;
    if (userQuota) {
      type = 7;
    } else {
      type = 9;
    }
    userSelector = new GroupSelector(type, quota.qUsers, quota.qUserGroups, quota.qAllUsers);

    NameList[] selections = {quota.qComputerGroups, quota.qComputers, quota.qFSGroups, quota.qFilesystems};
    fsSelector = new FSSelector(selections, quota.qAllResources, resourceType == 1, false,
        true, false, true, false, true);
    // A new quota gets a fresh alert whose condition comes from alertConditions by index, so
    // resource type 3 gives 19, type 1 gives 20 and type 13 gives 21.
    if (quota.qAlert == null) {
      alertEditor = new QuotaAlertEditor(alertConditions[index], userQuota);
    } else {
      alertEditor = new QuotaAlertEditor(quota.qAlert, userQuota);
    }

    if (userQuota) {
      type = 19;
    } else {
      type = 20;
    }
    // The combo starts on the quota's profile ID, -1 for new quotas, and only its size depends on
    // the null check.
    profileCombo = ProfileCombo.makeCombo(type, quota.qProfile.nlID, (byte) 1);
    if (null != profileCombo) {
      profileCombo.setPreferredSize(new Dimension(200, 20));
    }

    // General tab.
    subPanel = new JPanel(new GridBagLayout());
    GridBagConstraints c = fillInSubPanel(quota);
    JPanel panel = new JPanel(new GridBagLayout());
    c.insets.top = 0;
    c.insets.bottom = 0;
    c.insets.left = 0;
    c.insets.right = 0;
    c.gridheight = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    panel.add(subPanel, c);
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 1;
    c.gridheight = GridBagConstraints.REMAINDER;
    panel.add(userSelector.getComponent(), c);

    // Tabbed pane.
    tabs = new JTabbedPane();
    tabs.setFont(BaseTree.boldFont);
    String s;
    if (userQuota) {
      s = "STG3174L";
    } else {
      s = "GUI0050L";
    }
    tabs.addTab(MessageLog.getMessageNoID(s), panel);
    if (resourceType == 1) {
      s = "STG4041L";
    } else {
      s = "STG1006L";
    }
    tabs.addTab(MessageLog.getMessageNoID(s), fsSelector.getComponent());
    // isNetApp quotas keep only the first two tabs and disable everything; replace later adds the
    // rest.
    if (!isNetApp) {
      addLastTabs();
    } else {
      setEnabled(false);
    }
    tabs.setSelectedIndex(DDI.tabIndex);
    // The listener is added after restoring the saved tab, so that initial selection does not
    // trigger stateChanged.
    tabs.addChangeListener(this);
    createHeaderPanel.add(tabs, BorderLayout.CENTER);
    DDI.panel = createHeaderPanel;
    DDI.show();
    createHeaderPanel.gettingFocus();
    DDI.addObjectChangeListener(this, (short) 0);
    if (userQuota) {
      type = 6;
    } else {
      type = 8;
    }
    ChangeManager.addListener(this, type);
    if (resourceType != 1) {
      ChangeManager.addListener(this, (short) 2);
    }
  }

  public void handleResponse(short status, Response response) {
    // Statuses above 4 are ignored, leaving the panel unbuilt.
    if (status > 4) {
      return;
    }
    Quota quota = (Quota) response.responseData;
    // A clone is kept as the old header so later edits do not alter the baseline, and type and
    // user flag are taken from server data before index is recomputed.
    DDI.oldCreateHeader = (CreateHeader) quota.clone();
    resourceType = quota.qType;
    userQuota = quota.qUserQuota;
    setIndex();
    create(quota);
  }

  /**
   * Submits a request to the server to obtain existing quota data.
   *
   * @param ID The quota ID.
   */
  private void submitRetrieve(int ID) {
    // Sends a quota carrying only the ID; because this object is the requestor, the reply arrives
    // in handleResponse, which builds the panel.
    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 19;
    request.flags = Request.MUST_COMPLETE;
    Quota quota = new Quota(DDI.nlInfo);
    quota.ID = ID;
    request.requestData = quota;
    GuiClient.doRequest(this, request);
  }

  /**
   * Create a new quota object.
   */
  private void makeNew() {

    Quota quota = new Quota(DDI.nlInfo);
    quota.qType = resourceType;
    quota.qUserQuota = userQuota;
    quota.qProfile = new NameList();
    quota.qProfile.nlID = -1;
    create(quota);
    // The alert editor's initial data is copied into the old header, so an untouched new alert
    // matches the baseline.
    DDI.oldCreateHeader = (CreateHeader) quota.clone();
    ((Quota) DDI.oldCreateHeader).qAlert = alertEditor.getData();
  }

  @Override
  public void build(CreateHeader header) {
    create((Quota) header);
  }

  public void build(int ID) {
    // Positive IDs name an existing quota to fetch; zero or negative starts a blank one.
    if (ID > 0) {
      submitRetrieve(ID);
    } else {
      makeNew();
    }
  }

  public void stateChanged(ChangeEvent event) {
    DDI.tabIndex = tabs.getSelectedIndex();
    // On the first tab change only, the combo's current profile is recorded in the old header;
    // getData does the same if no tab change has happened yet.
    if (!isOldQProfileSet) {
      isOldQProfileSet = true;
      ((Quota) DDI.oldCreateHeader).qProfile = (NameList) profileCombo.getSelectedItem();
    }
  }

  public void changeOccurred(int changeType, final NameList object) {

    // Type 100 invalidates cached members: nlInfo up to 2 goes to the filesystem selector, higher
    // values to the user selector.
    if (changeType == 100) {
      // Any group may have changed its members.
      if (object.nlInfo <= 2) {
        fsSelector.invalidateGroups(object.nlInfo);
      } else {
        userSelector.invalidateGroups(object.nlInfo);
      }
    }

    // Only change type 1 adds a new group: nlInfo 0 adds a computer group, 2 adds a filesystem
    // group, and any other value adds a user group.
    if (changeType != 1) {
      return;
    }

    switch (object.nlInfo) {

    case 0:
      fsSelector.addComputerGroup(object);
      break;

    case 2:
      fsSelector.addFSGroup(object);
      break;

    default:
      userSelector.addGroup(object);
      break;
    }
  }

  /**
   * tab must be 0 to 3 and index must be valid, or the lookup throws.
   */
  public String getHelpID(int tab) {
    if (userQuota) {
      return helpIDs[index][tab];
    } else {
      return OShelpIDs[index][tab];
    }
  }
} // QuotaCreateOrEdit

/*
 * Builds a two-tab dialog for creating or editing an instance alert. The first tab holds an
 * InstanceAlertEditor for the alert definition, and the second holds an InstanceSelector for the
 * groups and instances it covers. The selector is handed to the editor. getData and replace move
 * the three name lists of AlertHeader into and out of it in the index order set by
 * makeNameListArray.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.gui.AlertCreateOrEdit;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * GUI used for adding or editing database instance alerts.
 */
public class InstAlertCreateOrEdit extends AlertCreateOrEdit {
  private InstanceSelector instSelector;
  private final static int ALERT_TAB = 0;
  private final static int INSTANCE_TAB = 1;

  /**
   * Constructor.
   */
  public InstAlertCreateOrEdit(CreateOrEditDDI pDdi) {
    super(pDdi);
  }

  protected void makeTabbedPane(AlertHeader instAlert) {
    instSelector = new InstanceSelector(makeNameListArray(instAlert),
                                        instAlert.allObjects, false);

    // A header with no alert definition is a new alert, so the editor is built without one.
    if (instAlert.alert == null) {
      alertEditor = new InstanceAlertEditor(instSelector);
    } else {
      alertEditor = new InstanceAlertEditor(instSelector, instAlert.alert);
    }

    tabbedPane = new JTabbedPane();

    String title = MessageLog.getMessageNoID("STG4036L");
    // Tabs are added alert first and instance second, matching the ALERT_TAB and INSTANCE_TAB
    // indexes used by getHelpID.
    tabbedPane.addTab(title, alertEditor.getComponent());

    title = MessageLog.getMessageNoID("DBG0010L");
    tabbedPane.addTab(title, instSelector.getComponent());
  }

  /**
   * Get the alert object to be sent to server to create or update an alert.
   */
  public CreateHeader getData() {
    AlertHeader instAlert = (AlertHeader) super.getData();
    com.syrerio.itsrm.common.NameList[] listArray = instSelector.getData();

    // Indexes follow makeNameListArray: 0 is groups, 1 is elements, 2 is elements2. Changing one
    // order without the other swaps the lists.
    instAlert.alertElements      = listArray[1];
    instAlert.alertGroups        = listArray[0];
    instAlert.alertElements2     = listArray[2];
    instAlert.allObjects         = instSelector.allInstancesSelected;

    return instAlert;
  }

  /**
   * Replace the contents of this panel with the specified new alert.
   */
  public void replace(CreateHeader newHeader) {
    super.replace(newHeader);

    AlertHeader instAlert = (AlertHeader) newHeader;
    instSelector.replace(makeNameListArray(instAlert), instAlert.allObjects);
  }

  public void changeOccurred(int changeType, NameList name) {
    // Type 100 passes the changed list's nlInfo to the selector to invalidate groups. Beyond that,
    // only type 1 with nlInfo 0 adds a computer group, and any other change is ignored.
    if (changeType == 100) {
      instSelector.invalidateGroups(name.nlInfo);
    }

    if (changeType != 1)
      return;

    if (name.nlInfo == 0) {
      instSelector.addComputerGroup(name);
    }
  }

  public String getHelpID(int tab) {
    switch (tab) {
    case ALERT_TAB:
      return "alinaaps";
    case INSTANCE_TAB:
      return "aliniaps";
    default:
      return null;
    }
  }

  private com.syrerio.itsrm.common.NameList[] makeNameListArray(
      AlertHeader instAlert) {
    com.syrerio.itsrm.common.NameList[] listArray = new com.syrerio.itsrm.common.NameList[3];
    listArray[0] = instAlert.alertGroups;
    listArray[1] = instAlert.alertElements;
    listArray[2] = instAlert.alertElements2;

    return listArray;
  }
}

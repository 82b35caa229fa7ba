package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * DDI showing the details of a database instance.  Opened when a row of
 * the instance table is double-clicked.
 */
public class InstanceDetailDDI extends DataDisplayInfo {
  Object instance;

  /**
   * Main constructor
   */
  public InstanceDetailDDI(Rdbms instance) {
    super(MessageLog.getMessageNoID("DBG1050L",new Object[] {instance.rdbName}));
    this.instance = instance;
    helpID = "reascaps";
    reDisplay();
  }

  public void reDisplay() {
    // The detail panel is built only once; later calls just show it again.
    if (panel == null) {
      panel = new InstanceDetailData(instance, false);
    }

    show();
  }
}

/*
 * Opens a details window for one tablespace: the title is a message formatted with the tablespace
 * name, and the panel is a TablespaceDetailData built on first display and reused after that.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

public class TablespaceDetailDDI extends DataDisplayInfo {
  Object tablespace;
  
  public TablespaceDetailDDI (Tablespace tablespace, String title) {
    // The title key is formatted with the tablespace name.
    super (MessageLog.getMessageNoID(title,
           new Object[] {tablespace.tsName}));
    
    this.tablespace = tablespace;
    helpID = "reasovaps";
    reDisplay();
  } // TablespaceDetailDDI (Tablespace tablespace, String title)
  
  //===================================================================
  // Method:      reDisplay
  //===================================================================
  public void reDisplay() {
    // The panel is built only once; later calls show the existing one.
    if (panel == null)
      panel = new TablespaceDetailData (tablespace);
    show();
  } // reDisplay()
  
} // class TablespaceDetailDDI extends DataDisplayInfo

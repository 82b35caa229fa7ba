/*
 * Displays a user asset space report for one request. The constructor stores the request, turns
 * off the scroll-pane wrapper and calls reDisplay, which creates a UserAssetSpaceTable once and
 * then shows it.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

/**
* Handles the presentation of the space used by a user's assets.
*/

public class UserAssetSpaceDDI extends DataDisplayInfo
{
  GuiReportReq grr;
  BaseTreeNode node;
  //---------------------------------------------------------------------------

  public UserAssetSpaceDDI(GuiReportReq grr, String title)
  {
    super(title);
    this.grr = grr;
    displayInScrollPane = false;
    reDisplay();
  }
  //---------------------------------------------------------------------------

  public void reDisplay()
  {
    // The table is created only on the first call; later calls reuse it and send no new request.
    if (panel == null)
      panel = new UserAssetSpaceTable(grr, this);
    show();
  }
  //---------------------------------------------------------------------------
}

/*
 * Wizard step that shows a ConnectPanel for one ConnInfo and reports the edited connection to
 * listeners. On next it rebuilds a ConnInfo from the panel's fields, hides itself and fires
 * "ConnectDlg.connectionChanged" with that object as the new value; prev hides it and fires
 * "DisplayOptions".
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Frame;

public class ConnectDlg extends WizardDialog {

  private static final String finish = GuiUtil.getString("LABEL_REPOCOPY_FINISH");
  private ConnectPanel connectPane;
  private ConnInfo cInfo;

  public ConnectDlg(Frame pFrame) {
    super(pFrame, GuiUtil.getString("LABEL_REPOCOPY_DIALOGTITLE"));
  }

  public ConnectDlg(Frame pFrame, ConnInfo pcInfo) {
    super(pFrame, GuiUtil.getString("LABEL_REPOCOPY_DIALOGTITLE"));

    connectPane = null;
    cInfo = pcInfo;
    connectPane = new ConnectPanel(cInfo);
    super.topPane.add(connectPane);
    setNextText(finish);
    setSize(400, 300);
  }

  protected void next() {
    // The frame-only constructor builds no panel, so next does nothing for such a dialog.
    if (connectPane == null)
      return;
    cInfo = connectPane.getConnInfo();
    setVisible(false);
    firePropertyChange("ConnectDlg.connectionChanged", null, cInfo);
  }

  protected void prev() {
    setVisible(false);
    firePropertyChange("DisplayOptions", null, null);
  }
}

/*
 * Wizard step hosting a DB2ExportPanel for choosing the export method. next reads the panel's
 * OptionInfo and, when ImportExport.choice is 2, DB2 export is chosen and the directory contains a
 * blank, shows a message and stays open; otherwise it hides and fires
 * "OptionsDlg.ShowTableChoices" with the options. prev hides and fires "DisplayChoices".
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Frame;

/**
 * Export method Dlg associated with export operation
 */

public class DB2ExportDlg extends WizardDialog {

  private DB2ExportPanel db2ExportPane;
  private OptionInfo oInfo;
  private Frame frame;
  

  public DB2ExportDlg(Frame pFrame) {
    super(pFrame, GuiUtil.getString("LABEL_REPOCOPY_DB2EXPCHOICES"));


  }

  public DB2ExportDlg(Frame pFrame, OptionInfo poInfo) {
    super(pFrame, GuiUtil.getString("LABEL_REPOCOPY_DB2EXPCHOICES"));
    frame = pFrame;
    db2ExportPane = null;
    oInfo = poInfo;
    db2ExportPane = new DB2ExportPanel(oInfo);
    super.topPane.add(db2ExportPane);
    setSize(400, 300);
  }

  protected void next() {
    if (db2ExportPane == null)
      return;
    oInfo = db2ExportPane.getOptionInfo();
    if ( 
         (ImportExport.choice == 2) &&
         (oInfo.isUseDB2Export()) &&
         (oInfo.getDirLoc().contains(" "))
        ) {
      // The dialog stays visible, so the user can go back or pick another directory or method.
      MessageDialog pd=new MessageDialog(frame,GuiUtil.getString("LABEL_REPOCOPY_EXPORTDIRECTORY"),GuiUtil.getString("TEXT_REPOCOPY_EXPORT_PATH_IXF_MODE_WITH_BLANK"));
      pd.setVisible(true);
      
    }else{
    
      setVisible(false);
      // switch to next panel
      firePropertyChange("OptionsDlg.ShowTableChoices", null, oInfo);
    }
  }

  protected void prev() {
    setVisible(false);
    firePropertyChange("DisplayChoices", null, null);
  }
}

/*
 * Lets the user pick a directory in a directories-only file chooser and returns its path, or the
 * starting directory when the dialog is not approved.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Modal dialog consisting of JFileChooser. User can choose a directory.
 */

public class DirChooser {
  private JFileChooser chooser;

  public String select(String pDirectory) {
    // The chooser is built once and reused, so later calls keep the same settings.
    if (chooser == null)
      buildChooser();
    chooser.setCurrentDirectory(new File(pDirectory));
    // showDialog blocks until the user approves, cancels or closes it; only approval replaces the
    // returned path.
    int rc = chooser.showDialog(ImportExport.ieMain, GuiUtil.getString("BUTTON_REPOCOPY_SELECT"));
    if (rc == JFileChooser.APPROVE_OPTION) {
      File file = chooser.getSelectedFile();
      return file.getPath();
    } else
      return pDirectory;
  }

  // set custom properties of file chooser.
  private void buildChooser() {
    chooser = new JFileChooser();
    chooser.setDialogTitle(GuiUtil.getString("LABEL_REPOCOPY_DIRECTORYSELECTION"));
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setPreferredSize(new Dimension(450, 300));
    chooser.setApproveButtonText(GuiUtil.getString("BUTTON_REPOCOPY_SELECT"));
    chooser.setApproveButtonMnemonic(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_SELECTBUTTON"));

  }
}

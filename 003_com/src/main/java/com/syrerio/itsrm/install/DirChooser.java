/*
 * Shows a directories-only file chooser that compares the free space of the current selection
 * against a required size, and computes default install directories. select builds the chooser
 * once, seeds it with a start directory and returns the chosen path or the start path.
 * propertyChange keeps the read-only selection field and free-space label in step with the
 * chooser, and actionPerformed handles the replacement Select, Cancel and new-folder buttons. The
 * static methods fill temporary directory fields in InstallData, based on InstallData.component
 * and a native base directory.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DirChooser
  implements PropertyChangeListener, ActionListener
{
  private JDialog dialog;
  private JFileChooser chooser;
  private JTextField selection = new JTextField(100);
  private JLabel freeSpace = new JLabel();
  /**
   * Captured before any red is applied, so updateFreeSpace can restore the label's original
   * colour.
   */
  private Color normalColor = this.freeSpace.getForeground();
  private JButton selButton = new JButton(MessageLog.getMessageNoID("INS0068L"));

  private JButton canButton = new JButton(MessageLog.getMessageNoID("INS0004I"));
  /**
   * Set by each select call and compared against the free space by updateFreeSpace.
   */
  private long bytesRequired;

  public static native String getServerOrGuiDefaultDirectory();

  String select(long pBytesRequired, String pDirectory)
  {
    this.bytesRequired = pBytesRequired;
    if (this.chooser == null) {
      buildChooser();
    }
    this.chooser.setCurrentDirectory(new File(pDirectory));
    this.selection.setText(pDirectory);
    updateFreeSpace();
    int rc = this.chooser.showDialog(Install.frame, MessageLog.getMessageNoID("INS0068L"));

    // rc 0 is JFileChooser.APPROVE_OPTION; the returned path comes from the selection field, and
    // any other result returns pDirectory unchanged.
    if (rc == 0) return this.selection.getText();

    return pDirectory;
  }

  // Rearranges the chooser's child components by position to add free-space info and custom buttons.
  private void buildChooser()
  {
    this.chooser = new JFileChooser();

    this.chooser.setDialogTitle(MessageLog.getMessageNoID("INS1011L"));

    // Mode 1 is DIRECTORIES_ONLY.
    this.chooser.setFileSelectionMode(1);

    this.chooser.addPropertyChangeListener(this);
    JPanel panel = (JPanel)this.chooser.getComponent(1); JLabel label;
    // Most later steps check the child count and type before casting, so a layout that differs
    // skips that step instead of throwing.
    if (panel.getComponent(1) instanceof JLabel) {
      label = (JLabel)panel.getComponent(1);
      label.setText(MessageLog.getMessageNoID("INS1007L"));
    }
    // The button at index 9 is rebuilt with the same icon but none of its old listeners, so its
    // clicks reach only actionPerformed's last branch, which creates a subfolder.
    if ((panel.getComponentCount() > 9) && ((panel.getComponent(9) instanceof JButton)))
    {
      JButton button = (JButton)panel.getComponent(9);
      Icon icon = button.getIcon();
      panel.remove(9);
      button = new JButton(icon);
      button.setMargin(new Insets(0, 0, 0, 0));
      panel.add(button, 9);
      button.addActionListener(this);
    }

    // Indices 12, 11 and 10 are removed from the top down so that each removal doesn't shift the
    // ones still to go.
    if (panel.getComponentCount() == 14) {
      panel.remove(12);
      panel.remove(11);
      panel.remove(10);
    }

    // If child 5 of this panel is not a JButton, the bottom area is left with its stock contents.
    if ((panel.getComponentCount() <= 5) || ((panel.getComponent(5) instanceof JButton) == false))
    {
      return;
    }
    panel = (JPanel)this.chooser.getComponent(5);

    if ((panel.getComponentCount() > 1) && ((panel.getComponent(1) instanceof JPanel)))
    {
      JPanel subp = (JPanel)panel.getComponent(1);
      subp.removeAll();
      label = new JLabel(MessageLog.getMessageNoID("INS1012L"));
      subp.add(label);
      label = new JLabel(MessageLog.getMessageNoID("INS1009L"));
      subp.add(label);
      label = new JLabel(MessageLog.getMessageNoID("INS1010L"));
      subp.add(label);
    }

    // Filled with the read-only selection field, the required size from formatSpace and the
    // free-space label that updateFreeSpace keeps current.
    if ((panel.getComponentCount() > 3) && ((panel.getComponent(3) instanceof JPanel)))
    {
      JPanel subp = (JPanel)panel.getComponent(3);
      subp.removeAll();
      subp.add(this.selection);
      this.selection.setEditable(false);
      this.selection.setOpaque(false);
      this.selection.setMaximumSize(this.selection.getPreferredSize());
      label = new JLabel(formatSpace(this.bytesRequired));
      subp.add(label);
      subp.add(this.freeSpace);
    }

    if ((panel.getComponentCount() > 5) && ((panel.getComponent(5) instanceof JPanel)))
    {
      JPanel subp = (JPanel)panel.getComponent(5);
      Insets ins = null;

      // The stock button's margin is copied before child 0 is removed, so the Select button keeps
      // its size; child 2 is then swapped for the Cancel button in the same way.
      if ((subp.getComponentCount() > 2) && ((subp.getComponent(2) instanceof JButton)))
      {
        JButton button = (JButton)subp.getComponent(0);
        ins = button.getMargin();
      }

      subp.remove(0);
      subp.add(this.selButton, 0);
      if (ins != null) this.selButton.setMargin(ins);
      this.selButton.addActionListener(this);

      if ((subp.getComponentCount() > 2) && ((subp.getComponent(2) instanceof JButton)))
      {
        JButton button = (JButton)subp.getComponent(2);
        subp.remove(2);
        subp.add(this.canButton, 2);
        this.canButton.setMargin(button.getMargin());
        this.canButton.addActionListener(this);
      }
    }
  }

  private void updateFreeSpace() {
    long bytesAvailable = Util.getDirFreeSpace(this.selection.getText());
    this.freeSpace.setText(formatSpace(bytesAvailable));
    if (bytesAvailable < this.bytesRequired)
      this.freeSpace.setForeground(Color.red);
    else
      this.freeSpace.setForeground(this.normalColor);
  }

  private String formatSpace(long bytes) {
    // Rounds up to whole kB: adding 1023 before shifting right by 10 turns 1 byte into 1 kB, 1024
    // into 1 kB and 1025 into 2 kB.
    long value = bytes + 1023L >> 10;
    return Long.toString(value) + " kB";
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == this.selButton) {
      this.chooser.approveSelection();
    } else if (event.getSource() == this.canButton) {
      this.chooser.cancelSelection();
    } else {
      String title = MessageLog.getMessageNoID("INS1013T");
      String prompt = MessageLog.getMessageNoID("INS1014L");
      String subdir = GuiUtil.displayOkCancelPane(title, prompt, 32767, false, null, Install.frame);

      // On a null result nothing is created.
      if (subdir == null) {
        return;
      }
      File containingDir = new File(this.selection.getText());
      File file = new File(containingDir, subdir);
      // An existing folder is only scrolled into view; a new one is made under the selection text
      // via concat, and a LocalizableException is printed and ends the action before the rescan.
      if (!file.exists())
        try {
          Util.mkdir(concat(subdir));
        } catch (LocalizableException e) {
          e.print();
          return;
        }
      this.chooser.rescanCurrentDirectory();
      this.chooser.ensureFileIsVisible(file);
    }
  }

  private String concat(String subdir) {
    String directory = this.selection.getText();
    StringBuffer buf = new StringBuffer(directory);
    // A separator is added only when the directory lacks a trailing one: /a plus b and /a/ plus b
    // both give /a/b, and a null or empty subdir returns the directory unchanged.
    if ((subdir != null) && (subdir.length() > 0)) {
      if (directory.endsWith(File.separator) == false) {
        buf.append(File.separatorChar);
      }
      buf.append(subdir);
    }
    return buf.toString();
  }

  public static void getDefaultDirectory()
  {
    StringBuffer buf;
    if ((InstallData.component == 2) || (InstallData.component == 1))
    {
      if (InstallData.endpointInstallDirectory == null) {
        InstallData.endpointInstallDirectory = null;
      }
      buf = new StringBuffer();
      // StringBuffer appends a null endpointInstallDirectory as the text null, ahead of
      // AGENT_RELATIVE_DIRECTORY.
      buf.append(InstallData.endpointInstallDirectory);
      buf.append(Constants.AGENT_RELATIVE_DIRECTORY);
      InstallData.tmpAgentInstallDirectory = buf.toString();
    }

    // Component 1 takes both branches, so it gets both an agent default and a server default.
    if ((InstallData.component == 8) || (InstallData.component == 1))
      getDefaultServerDirectory();
  }

  public static void getDefaultServerDirectory()
  {
    String baseDir = getServerOrGuiDefaultDirectory();
    StringBuffer buf = new StringBuffer(baseDir);
    if (buf.toString().endsWith(File.separator) == false) {
      buf.append(File.separator);
    }
    // The vendor folder is lowercase when the separator is '/' and uppercase otherwise, and two
    // fixed subfolders follow, each joined with the platform separator.
    if (File.separatorChar == '/')
      buf.append("ibm");
    else {
      buf.append("IBM");
    }
    buf.append(File.separatorChar);
    buf.append("TPC");
    buf.append(File.separatorChar);
    buf.append("Data");
    InstallData.tmpInstallDirectory = buf.toString();
  }

  public void propertyChange(PropertyChangeEvent event) {
    String propertyName = event.getPropertyName();
    Object newValue = event.getNewValue();
    // A null new value appears as <null> in the field, and both handled properties refresh the
    // free space for the new text.
    String newText = newValue == null ? "<null>" : newValue.toString();

    if (propertyName == "directoryChanged") {
      this.selection.setText(newText);
      updateFreeSpace();
    } else if (propertyName == "SelectedFileChangedProperty") {
      this.selection.setText(newText);
      updateFreeSpace();
    }
  }
}

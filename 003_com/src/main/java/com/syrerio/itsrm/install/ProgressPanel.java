/*
 * Builds an installation progress screen and lets install steps update it from any thread. The
 * constructor lays out the step checkboxes on the left and a label above a progress bar on the
 * right, then shows the panel through Install.display. It stores the components in static fields,
 * so the static setters act on the most recently constructed panel; before any construction they
 * do nothing.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ProgressPanel extends InstallProcess
{
  static JPanel panel;
  static JPanel rightPanel;
  private static JProgressBar progress;
  private static BlackLabel progressLabel;

  /**
   * stepList may hold null entries, which are skipped; every other checkbox is cleared so the
   * screen starts with no steps ticked.
   */
  ProgressPanel (String title, JCheckBox[] stepList)
  {
    panel = new BackGroundPanel (false);
    rightPanel = new JPanel();
    progress = new JProgressBar ();
    progressLabel = new BlackLabel ();

    JPanel leftPanel = new JPanel ();
    leftPanel.setOpaque (false);
    leftPanel.setMaximumSize (new Dimension (800, 300));
    leftPanel.setLayout (new GridBagLayout ());
    for (int i=0; i<stepList.length; i++)
    {
      if (stepList[i] != null)
        {
          leftPanel.add (stepList[i], InstallFrame.gbcWEST);
          stepList[i].setOpaque (false);
          stepList[i].setSelected (false);
        }
    }
    rightPanel.setOpaque (false);
    // Fixing minimum, preferred and maximum size to 300x300 keeps the bar column the same width
    // whatever the label text.
    Dimension rDim = new Dimension (300, 300); 
    rightPanel.setMaximumSize (rDim);
    rightPanel.setMinimumSize (rDim);
    rightPanel.setPreferredSize (rDim);
    rightPanel.setLayout (new BoxLayout (rightPanel, BoxLayout.Y_AXIS));
    rightPanel.removeAll ();
    // Glue above and below centres the label and bar vertically in the column.
    rightPanel.add (Box.createVerticalGlue ());
    rightPanel.add (progressLabel);
    rightPanel.add (progress);
    rightPanel.add (Box.createVerticalGlue ());
    progress.setStringPainted (true);
    progressLabel.setOpaque (false);

    panel.setLayout (new BoxLayout (panel, BoxLayout.X_AXIS));
    panel.removeAll ();
    panel.setBorder (GuiUtil.getBorder (MessageLog.getMessageNoID (title)));
    panel.add (Box.createHorizontalStrut (10));
    panel.add (leftPanel);
    panel.add (Box.createHorizontalStrut (10));
    panel.add (rightPanel);
    panel.add (Box.createHorizontalStrut (10));
    Install.display (panel);
  }

  static void setLabel (String text)
  {
    // Silent installs, and the tools started outside the wizard (WASDeployer, WASEmbedder), have no
    // progress panel, so updates are dropped.
    if (InstallData.silent || InstallData.silentAGT || progressLabel == null)
      return;
    // Copied into a final local so the anonymous Runnable can capture it; the text is set later on
    // the event dispatch thread, so worker threads may call this.
    final String txt = text;
    javax.swing.SwingUtilities.invokeLater
      (new Runnable()
        {
         public void run ()
           {
             progressLabel.setText (txt);
           }
        });
  }

  /**
   * With a maximum of 10, a later setValue(5) shows the bar half full, painted as 50%.
   */
  static void setMaximum (final int n)
  {
    if (InstallData.silent || InstallData.silentAGT || progress == null)
      return;
    final int max = n;
    javax.swing.SwingUtilities.invokeLater
      (new Runnable ()
        {
         public void run ()
           {
             progress.setMaximum (max);
           }
        });
  }

  /**
   * Updates queued with invokeLater run in call order, so a value lands after any setMaximum
   * queued before it.
   */
  static void setValue (final int n)
  {
    if (InstallData.silent || InstallData.silentAGT || progress == null)
      return;
    final int value = n;
    javax.swing.SwingUtilities.invokeLater
      (new Runnable ()
        {
         public void run ()
          {
             progress.setValue (value);
          }
        });
  }
}

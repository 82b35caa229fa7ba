/*
 * Builds a non-modal dialog, titled from a localized string, that shows a RepoWarningPanel above a
 * single OK button. The constructor runs initialize to lay out the content pane, then adds the
 * panel and fixes the size at 500 by 200. Pressing OK hides the dialog held in
 * ImportExport.ieMain.warningDlg and then calls ImportExport.doChoice, so that shared field must
 * refer to the shown dialog for it to close.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog class which generates and displays the repository warning dialog
 *
 */

public class RepoWarningDlg extends JDialog
{

  protected Container contentPane;
  protected JPanel topPane;
  private RepoWarningPanel warningPanel = null;
  protected JButton okButton;

  /**
   * Creates new form RepoWarningDlg
   *
   * @param parent The parent JFrame
   */
  public RepoWarningDlg(JFrame parent)
  {
    super(parent, GuiUtil.getString("WARNMSG_TITLE"));
    initialize();
    warningPanel = new RepoWarningPanel();
    // Added without a constraint, so the content pane's BorderLayout puts the panel in the center
    // slot that topPane was given.
    super.add(warningPanel);
    setSize(500, 200);
  }

  /**
   * Initializes the dialog
   *
   */
  private void initialize()
  {
    topPane = new JPanel();
    okButton = new JButton(GuiUtil.getString("LABEL_OK"));

    // Hide the warning and go on with the user's choice
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        // Hiding comes first, so the warning is gone before the chosen action runs.
        ImportExport.ieMain.warningDlg.setVisible(false);
        ImportExport.doChoice();
      }
    });

    topPane.setLayout(new BoxLayout(topPane, BoxLayout.Y_AXIS));
    topPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10), BorderFactory.createEtchedBorder()));

    JPanel ButtonRow = new JPanel();
    ButtonRow.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 5));
    ButtonRow.add(Box.createGlue());
    ButtonRow.add(okButton, Float.valueOf(.5f));
    ButtonRow.add(Box.createRigidArea(new Dimension(10, 0)));

    contentPane = getContentPane();
    contentPane.add(topPane, BorderLayout.CENTER);

    JScrollPane buttonPane = new JScrollPane(ButtonRow);
    contentPane.add(buttonPane, BorderLayout.SOUTH);
  }

}

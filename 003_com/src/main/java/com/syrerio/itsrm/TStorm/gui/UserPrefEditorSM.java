/*
 * Shows a modal dialog centred on screen with one label row and OK, Cancel and Defaults buttons.
 * The constructor builds and shows it, and actionPerformed handles all three buttons. OK saves
 * user preferences through GuiClient and closes the dialog, Cancel just closes it, and Defaults
 * creates a UserPreferencesSM and leaves the dialog open.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.server.guireq.UserPreferencesSM;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* This class provides a Dialog Box for editing user preferences.
*/

public class UserPrefEditorSM extends JDialog implements
  ActionListener, GuiRequestor
{
  private int myWidth = 300;
  private int myHeight = 150;

  private UserPreferences prefs = GuiMain.prefs;

  /**
   * These are static, so every instance shares the layout and constraints; the constructor sets
   * the anchors again each time.
   */
  private static GridBagLayout gridBag = new GridBagLayout();
  private static GridBagConstraints gbcLabel = new GridBagConstraints();
  private static GridBagConstraints gbcLast = new GridBagConstraints();

  private JPanel entryPanel = new JPanel(gridBag);

  private static JLabel rowL = new JLabel(MessageLog.getMessageNoID("GUI0150L") + ": ");

  private JPanel buttonPanel = new JPanel();
  private JButton okButton = new JButton(MessageLog.getMessageNoID("GUI0113L"));
  private JButton cancelButton = new JButton(MessageLog.getMessageNoID("GUI0114L"));
  private JButton defaultsButton = new JButton(MessageLog.getMessageNoID("GUI0148L"));

  //---------------------------------------------------------------------------

  public UserPrefEditorSM()
  {
    // set up the screen
    Dimension d = getToolkit().getScreenSize();
    // top holds the x position and left the y position: (screen width - 300) / 2 and (screen
    // height - 150) / 2, so a 1024x768 screen gives 362 and 309.
    int top = (d.width - myWidth) / 2;
    int left = (d.height - myHeight) / 2;
    setBounds(top, left, myWidth, myHeight);
    // Because the dialog is modal, the show() call at the end of the constructor blocks until the
    // dialog is disposed.
    setModal(true);
    setTitle(MessageLog.getMessageNoID("GUI0147T", new Object[]{GuiMain.getUserName()}));

    getContentPane().add(entryPanel, BorderLayout.CENTER);
    gbcLabel.anchor = gbcLabel.WEST;
    gbcLast.anchor = gbcLast.WEST;
    gbcLast.gridwidth = gbcLast.REMAINDER;
    entryPanel.add(rowL, gbcLabel);

    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(defaultsButton);

    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    defaultsButton.addActionListener(this);

    this.show();
  }
  //---------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == okButton)
    {
      // After saving, control falls through to dispose below.
      GuiClient.saveUserPrefs();
    }

    else if (e.getSource() == defaultsButton)
    {
      UserPreferencesSM newDefaults = new UserPreferencesSM();
      // Returning here skips dispose, so the dialog stays open after Defaults.
      return;
    }
    // Reached for OK and Cancel.
    dispose();
  }
  //---------------------------------------------------------------------------

  public void handleResponse(short respServerity, Response resp)
  {


  }

}

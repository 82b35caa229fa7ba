package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

//===========================================================================
// Description

//
// This is the account panel, which is displayed only if installing to Windows
// or doing a push install.
// Specify the TSRM service's logon account.
//
//===========================================================================

public class ServiceAccountPanel extends InstallPanel
                            implements ItemListener  {

  // Push installs take the logon account as entered, without checking it here
  private boolean isPushInstall = (InstallData.component & 4) != 0;

  private JRadioButton userSpecified;

  private JTextField usernameField;
  private JPasswordField passwordField;
  private Component usernameLabel;
  private Component passwordLabel;

  //-------------------------------------------------------------------------
  private void enableFields(boolean ok) {
    usernameField.setEnabled(ok);
    passwordField.setEnabled(ok);
    usernameLabel.setEnabled(ok);
    passwordLabel.setEnabled(ok);
  }

  //-------------------------------------------------------------------------
  JComponent getDisplay() {
    // Create the top level group

    String heading = MessageLog.getMessageNoID("INS1209T");
    JComponent display = new BackGroundPanel(false);
    display.setLayout(new GridBagLayout());
    display.setBorder(GuiUtil.getBorder(heading));

    // Create a specify user radio button.

    boolean ok;

    // An empty saved account means the default logon unless this is a local install on a domain
    // controller, where a named account is preselected.
    if (com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID))   {
      if (isPushInstall) {
        // No account given, so use the default
        ok = false;
      }
      else  {
        // Use the specified account if we're running on the domain
        // controller
        ok = true;
        try {
          boolean isDomaincontroller = WindowsAccountUtil.isDomainController();
          ok = isDomaincontroller;
        }
        catch (LocalizableException e) {
          e.print();
        }
      }
    }
    else {
      // There is a value to be used so use it
      ok = true;
    }

    String label = MessageLog.getMessageNoID("INS1210L");
    JRadioButton defaultButton = new JRadioButton(label);
    defaultButton.setSelected(!ok);
    defaultButton.setOpaque(false);

    label = MessageLog.getMessageNoID("INS1211L");
    userSpecified = new JRadioButton(label);
    userSpecified.setSelected(ok);
    userSpecified.setOpaque(false);
    // Only this button is listened to; the group fires a change on it whichever button the user
    // picks, so one listener covers both.
    userSpecified.addItemListener(this);


    // Create a group link for the above two buttons.

    ButtonGroup radioGroup = new ButtonGroup();
    radioGroup.add(defaultButton);
    radioGroup.add(userSpecified);

    // Create and group the bottom two fields, filled with any values
    // already entered.
    label = InstallData.caSrvUserID;
    if (label == null) {
      label = "";
    }
    usernameField = new JTextField(label, 13);
    label = InstallData.caSrvPasswd;
    if (label == null) {
      label = "";
    }
    passwordField = new JPasswordField(label, 13);
    label = MessageLog.getMessageNoID("INS5039L");
    JComponent u = new BlackLabel(label);
    u.setOpaque(false);
    usernameLabel = u;

    label = MessageLog.getMessageNoID("INS0097L");
    u = new BlackLabel(label);
    u.setOpaque(false);
    passwordLabel = u;

    // Fields follow the initial selection; afterwards itemStateChanged keeps them in step.
    enableFields(ok);

    // Group the fields at the bottom.

    JComponent fieldsSet = new BackGroundPanel(false);
    fieldsSet.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    c.insets.bottom = 3;
    c.insets.right = 4;
    c.anchor = GridBagConstraints.WEST;
    fieldsSet.add(usernameLabel, c);
    c.insets.right = 0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 1.0;
    fieldsSet.add(usernameField, c);
    c.insets.bottom = 0;
    c.weightx = 0.0;
    c.gridwidth = 1;
    // REMAINDER height marks the password row as the last row of the inner grid.
    c.gridheight = GridBagConstraints.REMAINDER;
    c.insets.right = 4;
    fieldsSet.add(passwordLabel, c);
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.right = 0;
    c.insets.bottom = 3;
    fieldsSet.add(passwordField, c);

    // Add the components to the top level group

    c.insets.left = 20;
    // Both branches leave gridheight at 1, so the fields panel is laid out the same for push and
    // local installs.
    c.gridheight = 1;

    c.insets.bottom = 8;
    c.weightx = 1.0;
    display.add(defaultButton, c);
    c.insets.bottom = 0;
    c.weightx = 0.0;
    display.add(userSpecified, c);
    if (!isPushInstall) {
      c.gridheight = GridBagConstraints.REMAINDER;
    }    c.insets.left = 41;
    c.gridheight = 1;

    // Constraints are shared with the buttons above, so gridwidth is still REMAINDER here and each
    // component takes its own row.
    display.add(fieldsSet, c);

    return display;
  }
  //-------------------------------------------------------------------------
  boolean shouldBeDisplayed() {
    // For push installs show the display
    // For Windows full installs show the display only if no endpoint detected
    return isPushInstall ||
           (Install.isWindows && !InstallData.endpointDetected);
  }
  //-------------------------------------------------------------------------
  private String makeRandomString(int count) {
    // Builds an uppercase name of count letters and digits, always starting with a letter; for
    // example 14 gives something like "K3ZQ0A7M2BXR9C". count must be at least 1, or vals[0] is
    // out of range.
    Random rand = new Random();
    char[] vals = new char[count];
    int idx;
    char cc;

    idx = rand.nextInt(26);   // Alpha as first letter
    cc = (char)(idx+'A');
    vals[0] = cc;

    for (int ii = 1; ii < count; ++ii) {
      // Values 26 to 35 map to '0' to '9', and values below 26 map to 'A' to 'Z'.
      idx = rand.nextInt(36); // Might slip a number in
      if (idx >= 26) {
        cc = (char)(idx-26+'0');
      }
      else {
        cc = (char)(idx+'A');
      }

      vals[ii] = cc;
    }

    String result = new String(vals);

    return result;
  }
  //-----------------------------------------------------------------------
  boolean validateEntries() {
    boolean ok;

    // If using the default, then no account is saved

    String userID;
    String passwd;

    // With the default account chosen, both saved values are cleared so no account is used later.
    if (!(userSpecified.isSelected())) {
      InstallData.caSrvUserID = null;
      InstallData.caSrvPasswd = null;
      ok = true;
    }
    else  {

      // Validate the user account

      userID = TextUtil.getTrimmedText(usernameField);
      passwd = null;
      ok = false;
      Component focusOnThis = null;

      try {
        if (com.syrerio.itsrm.common.Util.isEmpty(userID)) {
          focusOnThis = usernameField;
          // Each validation failure throws to the shared catch below, with focusOnThis already
          // pointing at the field to correct.
          throw new LocalizableException("INS3056E", null);
        }

        char [] passwordChars = passwordField.getPassword();
          if (passwordChars == null)  {
            passwd = null;
          }
          else  {
            passwd = new String(passwordChars);
          }

          if (com.syrerio.itsrm.common.Util.isEmpty(passwd)) {
            focusOnThis = passwordField;
            throw new LocalizableException("INS1212E", null);
          }

          // A push install accepts any non-empty account and password without testing it locally.
          if (isPushInstall) {
            // Can't tell whether this logon account is ok from here in this
            // TSRM install, so just believe it
            ok = true;
          }
          else {
            // Remember that the following code will only execute on Windows

            // Create a service with the account information entered. If
            // it works then it's ok. If it doesn't produce the error and let
            // the user try again.

            WindowsService tempService = new WindowsService();
            // A random 14-character name makes a clash with an existing service unlikely; the
            // service only proves the account can be used for logon.
            tempService.name = makeRandomString(14);
            tempService.displayName = tempService.name;

            String systemDir = Util.getSystemDirectory();
            StringBuffer buf = new StringBuffer(80);
            buf.append(systemDir);
            buf.append("\\CMD.EXE");
            tempService.cmdLine = buf.toString();
            tempService.password = passwd;
            // Puts the domain and user parts into the temporary service before it is created.
            ServiceUtil.splitUpUser(userID, tempService);
            String message = null;
            try {
              ServiceUtil.createService(tempService);
            }
            catch (LocalizableException e) {
              // Remove the first line of the message
              String oldMessage = e.getMessage();
              // When the message has no newline, the whole text is kept.
              int idx = oldMessage.indexOf('\n');
              if (idx < 0) {
                message = oldMessage;
              }
              else  {
                message = oldMessage.substring(idx+1);
              }
            }

            // If it's bad, log the error and let the user try again

            if (message != null)  {

              // A failed creation leaves ok false and sends focus back to the user name for
              // another try.
              focusOnThis = usernameField;
              MessageLog.getThreadLog().println(message);
            }
            else  { // The account is ok so remove this dummy service

              try {
                ServiceUtil.destroyService(tempService.name, null);
              }
              catch (LocalizableException e) {
                // Failing to remove the temporary service is only printed; the account still
                // counts as valid.
                e.print();
              }

              ok = true;
            }
          }
      }
      catch (LocalizableException e) {
        e.print();
      }

      // If everything is ok, save the valid data

      if (ok)  {
        // Values are saved only after they pass validation, so a rejected entry never replaces a
        // previously saved account.
        InstallData.caSrvUserID = userID;
        InstallData.caSrvPasswd = passwd;
      }
      else {
        if (focusOnThis != null) {
          focusOnThis.requestFocus();
        }
      }
    }

    if (!ok) {
      return ok;
    }

    return ok;
  }
  //-----------------------------------------------------------------------
  public void itemStateChanged (ItemEvent ie) {
    enableFields(userSpecified.isSelected());
  }

}

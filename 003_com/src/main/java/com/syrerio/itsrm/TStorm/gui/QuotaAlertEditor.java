/*
 * Specializes the shared alert editor for quota alerts, with the userQuota flag choosing between
 * the user and group variants. New alerts get fixed product, type and threshold defaults in
 * initAlert, and setConditionData fills the condition combo with one quota-specific entry and the
 * units combo with three unit choices. For user quotas only, an extra violator checkbox is placed
 * above the inherited email buttons. It is loaded from and written back to aleQuotaViolator as 1
 * or 0, is usable only while email is selected, and counts as a recipient. Script dialogs come
 * from a nested dialog that supplies user- or group-specific parameters and a footnote.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.ScriptDefinitionDialog;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridBagConstraints;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Quota-specific extension to AbstractAlertEditor.
 */
public class QuotaAlertEditor extends AbstractAlertEditor {

  /**
   * Identifies whether this is an alert for user or group quota.
   */
  private boolean userQuota;

  /**
   * For user quota alerts, identifies whether to email a message to the quota violator.
   */
  private JCheckBox emailQuotaViolator;

  /**
   * Required single combo box element.
   */
  private IntToString[] conditions = new IntToString[1];

  /**
   * Threshold units used in combo box.
   */
  private IntToString[] quotaUnits = {new IntToString(3, "STG4015L"),
      new IntToString(4,  "STG4016L"), new IntToString(5,  "STG4017L")};

  /**
   * Constructor supplying arguments needed for new alerts.
   *
   * @param quotaType Quota type condition code.
   * @param userQuota Whether this is a user (or group) quota alert.
   */
  public QuotaAlertEditor(short quotaType, boolean userQuota) {
    // The quota type becomes the alert condition code, which setConditionData later shows as the
    // only condition entry.
    alert.aldCondition = quotaType;
    this.userQuota = userQuota;
  }

  /**
   * Constructor supplying an existing alert definition.
   *
   * @param pAlert Existing alert definition.
   * @param userQuota Whether this is a user (or group) quota alert.
   */
  public QuotaAlertEditor(AlertDefinition pAlert, boolean userQuota) {
    super(pAlert);
    this.userQuota = userQuota;
  }

  @Override
  protected void initAlert() {
    super.initAlert();
    alert.aldProductID = 0;
    alert.aldType = 3;
    // Threshold type 4 is the middle of the unit codes 3 to 5 offered in quotaUnits, so the units
    // combo starts on that entry.
    alert.aldThresholdType = 4;
    alert.aldThresholdValue = -1;
  }

  @Override
  protected void setConditionData() {
    String conditionMsgID;
    if (userQuota) {
      conditionMsgID = "STG4024L";
    } else {
      conditionMsgID = "STG4025L";
    }
    // The array has exactly one slot and is refilled on each call, so the entry's label follows
    // userQuota and its code follows the current condition.
    conditions[0] = new IntToString(alert.aldCondition, conditionMsgID);
    initComboBox(conditionList, conditions, alert.aldCondition);
    initComboBox(thresholdUnits, quotaUnits, alert.aldThresholdType);
    setThresholdValue();
  }

  @Override
  protected JPanel buildEmailButtonPanel() {
    JPanel buttonPanel = super.buildEmailButtonPanel();
    // Group quotas get the inherited panel unchanged and never create emailQuotaViolator, so every
    // later use of that field is guarded by userQuota.
    if (!userQuota) {
      return buttonPanel;
    }
    JPanel emailPanel = new JPanel();
    emailPanel.setLayout(new BorderLayout());
    String label = MessageLog.getMessageNoID("GUI0222L");
    emailQuotaViolator = new JCheckBox(label);
    GuiUtil.setAccessible(emailQuotaViolator, label, label);
    // Checkbox on top, inherited email buttons below, inside a BorderLayout.
    emailPanel.add(emailQuotaViolator, "North");
    emailPanel.add(buttonPanel, "South");
    return emailPanel;
  }

  @Override
  protected void setEmailData() {
    super.setEmailData();
    if (userQuota) {
      // The checkbox is only selected when email is on and the stored flag is nonzero; with email
      // off it stays disabled.
      emailQuotaViolator.setEnabled(alert.aldEmail);
      if (alert.aldEmail) {
        AlertEmail emailDef = alert.aldEmailDef;
        if (emailDef.aleQuotaViolator != 0) {
          emailQuotaViolator.setSelected(true);
        }
      }
    }
  }

  @Override
  protected void getEmailData() {
    super.getEmailData();
    if (userQuota) {
      AlertEmail emailDef = alert.aldEmailDef;
      // With no email definition there is nowhere to store the flag, so the checkbox state is
      // dropped.
      if (emailDef == null) {
        return;
      }
      if (emailQuotaViolator.isSelected()) {
        emailDef.aleQuotaViolator = 1;
      } else {
        emailDef.aleQuotaViolator = 0;
      }
    }
  }

  @Override
  protected void emailChange() {
    super.emailChange();
    if (userQuota) {
      // Turning email off both disables and clears the checkbox, so a leftover selection cannot be
      // saved by getEmailData or counted by haveRecipient.
      boolean emailState = email.isSelected();
      emailQuotaViolator.setEnabled(emailState);
      if (!emailState) {
        emailQuotaViolator.setSelected(false);
      }
    }
  }

  @Override
  protected boolean haveRecipient() {
    // A user quota alert with only the violator box checked still has a recipient; the userQuota
    // test comes first, so the null checkbox of a group quota is never touched.
    return super.haveRecipient() || (userQuota && emailQuotaViolator.isSelected());
  }

  /**
   * Script definition dialog that allows definition of several alert-specific variables.
   */
  private static class QuotaScriptDialog extends ScriptDefinitionDialog {

    private boolean userQuota;

    public QuotaScriptDialog(AlertDefinition alertDef, NameList computers, boolean pUserQuota) {
      super(alertDef, computers);
      userQuota = pUserQuota;
    }

    /**
     * Index 1 yields the literal "user" or "group", index 2 a localized message chosen by quota
     * kind, and every other index falls back to the base dialog.
     */
    @Override
    protected String getSpecialParm(int index) {
      String result;
      switch (index) {

      case 1:
        if (userQuota) {
          result = "user";
        } else {
          result = "group";
        }
        break;

      case 2:
        String msgID;
        if (userQuota) {
          msgID = "ALR3021L";
        } else {
          msgID = "ALR3026L";
        }
        result = MessageLog.getMessageNoID(msgID);
        break;

      default:
        result = super.getSpecialParm(index);
        break;
      }
      return result;
    }

    @Override
    protected void addFootnote() {
      // Mutates the inherited constraints c in place, so these insets and the anchor remain set on
      // c after the footnote is added to pane.
      c.insets.left = 6;
      c.insets.top = 16;
      c.anchor = GridBagConstraints.SOUTHWEST;
      String s = MessageLog.getMessageNoID("ALR3025L");
      JLabel label = new JLabel(s);
      label.setForeground(Color.black);
      pane.add(label, c);
    }
  } // QuotaScriptDialog

  @Override
  protected Dialog makeScriptDialog() {
    // Passes the editor's alert and computers along with userQuota so the dialog's special
    // parameters match the quota kind.
    return new QuotaScriptDialog(alert, computers, userQuota);
  }
}

package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class is responsible for displaying the editor panes for Monitored directory alerts.
 * 
 */

public class MonDirAlertEditor extends AbstractAlertEditor
{
  // Condition checkbox selections
  private IntToString[] conditions = {
      new IntToString(                      // id = value
          17,
          "STG4022L"),
      new IntToString(
          18,
          "STG4023L")};

  // Choices for condition threshold type
  private IntToString[] quotaUnits = {
      new IntToString(
          2,
          "STG4014L"),
      new IntToString(
          3,
          "STG4015L"),
      new IntToString(
          4,
          "STG4016L"),
      new IntToString(
          5,
          "STG4017L")};

  // Check box for quota violator
  private JCheckBox            emailQuotaViolator;

  // Radio buttons for how to determine quota violator 
  private JRadioButton         directoryOwner;
  private JRadioButton         directoryName;

  // Title for radio buttons
  private JLabel               lEmailHow;

  /**
   * Constructor
   */
  public MonDirAlertEditor()
  {
    super();
  }

  /**
   * Constructor with a previous alert that is to be edited
   */

  public MonDirAlertEditor(AlertDefinition prevAlert)
  {
    super(prevAlert);
  }

  /**
   * Initialize the alert with defaults.
   */

  @Override
  protected void initAlert()
  {
    // The defaults pick condition 18, which is the only condition that enables the threshold
    // value, units and the quota-violator email controls.
    super.initAlert();
    alert.aldProductID = 0;
    alert.aldType = 4;
    alert.aldCondition = 18;
    alert.aldThresholdType = 4;
    // A threshold value of -1.0 is written as the starting value for a new alert before the user
    // enters one.
    alert.aldThresholdValue = -1.0;
  }

  /**
   * Set data on entry
   */

  @Override
  protected void setConditionData()
  {
    // The unit names must be resolved before conditionChange() below loads them into the threshold
    // units combo box.
    IntToString.resolveNames(quotaUnits);     // convert message #'s to strings

    this.initComboBox(this.conditionList, this.conditions, this.alert.aldCondition);
    // This runs before the unit selection is restored because it sets whether the units combo box
    // is enabled and what it holds.
    conditionChange();                        // pick up other pieces of condition

    if (this.thresholdUnits.isEnabled())
    {
      // The saved threshold type is restored only when the current condition left the units combo
      // box enabled.
      setComboBoxSelection(this.thresholdUnits, this.alert.aldThresholdType);
    }

    setThresholdValue();
  }

  /**
   * Build email panel of the editor. Contains options where users can select to
   * send alerts through email.
   */
  @Override
  protected JPanel buildEmailButtonPanel()
  {
    JPanel ep = super.buildEmailButtonPanel();   // get standard controls

    JPanel p = new JPanel();                     // make a place for our controls
    p.setLayout(new GridBagLayout());
    p.setBorder(GuiMain.getBorder());

    String s = MessageLog.getMessageNoID("GUI0222L");
    this.emailQuotaViolator = new JCheckBox(s);
    s = MessageLog.getMessageNoID("GUI0223L");
    this.lEmailHow = new JLabel(s);
    s = MessageLog.getMessageNoID("GUI0224L");
    this.directoryOwner = new JRadioButton(s);
    s = MessageLog.getMessageNoID("GUI0225L");
    this.directoryName = new JRadioButton(s);

    // Let at most one of the radio buttons be selected at a time
    ButtonGroup group = new ButtonGroup();
    group.add(this.directoryOwner);
    group.add(this.directoryName);

    // The owner button starts selected so that one of the pair is always chosen if the checkbox
    // gets ticked.
    this.directoryOwner.setSelected(true);

    GuiUtil.setAccessibleLabel(this.lEmailHow, this.emailQuotaViolator, "MNEMONIC_EMAIL", MessageLog.getMessageNoID("GUI0223L"), MessageLog.getMessageNoID("GUI0223L"));
    GuiUtil.setAccessible(this.directoryOwner, this.directoryOwner.getText(), this.directoryOwner.getText());
    GuiUtil.setAccessible(this.directoryName, this.directoryName.getText(), this.directoryName.getText());

    // Now attach the controls to the panel

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.anchor = GridBagConstraints.WEST; // left edge

    gbc.insets = new Insets(2, 2, 2, 2); // border
    // REMAINDER puts each control on its own row, so the checkbox, label and radio buttons stack
    // vertically.
    gbc.gridwidth = GridBagConstraints.REMAINDER; // horizontal
    p.add(this.emailQuotaViolator, gbc);

    // The larger left inset indents the label and radio buttons under the checkbox.
    gbc.insets = new Insets(0, 10, 0, 2);
    p.add(this.lEmailHow, gbc);

    p.add(this.directoryOwner, gbc);
    p.add(this.directoryName, gbc);

    JPanel up = new JPanel();
    up.setLayout(new BoxLayout(up, BoxLayout.Y_AXIS));
    up.add(p);
    up.add(ep);

    return up;
  }

  // Set data into custom part of the email control panel

  protected void setEmailData()
  {
    super.setEmailData();

    // Quota-violator email is offered only when email is on and the condition is 18, matching
    // conditionChange() and emailChange().
    setEmailEnabled(this.alert.aldEmail &&
        this.alert.aldCondition == 18);

    AlertEmail ae = this.alert.aldEmailDef;

    if (ae != null && ae.aleQuotaViolator != 0)
    {
      this.emailQuotaViolator.setSelected(true);
      // A stored value of 1 means directory owner and any other nonzero value means directory
      // name, the reverse of getEmailData().
      if (ae.aleQuotaViolator == 1)
        this.directoryOwner.setSelected(true);
      else
        this.directoryName.setSelected(true);

      setEmailHowEnabled(true);
    }

    // The listener is added each time this runs, so calling it more than once gives the checkbox
    // several listeners.
    this.emailQuotaViolator.addActionListener(this);
  }

  // Enable/disable email who & how controls

  private void setEmailEnabled(boolean on)
  {
    this.emailQuotaViolator.setEnabled(on);

    if (!on)                                  // turning off email?
    {
      // Clearing the checkbox here keeps getEmailData() from writing a violator choice for an
      // alert that cannot send one.
      this.emailQuotaViolator.setSelected(false);
      setEmailHowEnabled(false);              // turn off subsidiary fields
    }
  }

  // Enable/disable email how controls

  private void setEmailHowEnabled(boolean on)
  {
    this.directoryName.setEnabled(on);
    this.directoryOwner.setEnabled(on);
    this.lEmailHow.setEnabled(on);
  }

  /**
   * Retrieve data
   */
  @Override
  protected void getEmailData()
  {
    super.getEmailData();
    AlertEmail ae = this.alert.aldEmailDef;

    // With no email definition there is nowhere to store the violator choice.
    if (ae == null)
      return;

    // Stored as 0 when the checkbox is off, 1 for directory owner, and 2 for directory name.
    if (this.emailQuotaViolator.isSelected())
    {
      if (this.directoryOwner.isSelected())
        ae.aleQuotaViolator = 1;
      else
        ae.aleQuotaViolator = 2;
    }
    else
      ae.aleQuotaViolator = 0;

  }

  /**
   * Process events on this class. Basically monitoring for emailQuotaViolator checkbox click.
   */

  public void actionPerformed(ActionEvent e)
  {
    super.actionPerformed(e);

    Object source = e.getSource();

    if (source == this.emailQuotaViolator)
    {
      setEmailHowEnabled(this.emailQuotaViolator.isSelected());
    }
  }

  /**
   * Event that occurs when the condition is changed on an Alert.
   */

  protected void conditionChange()
  {
    IntToString item = (IntToString) this.conditionList.getSelectedItem();

    int condition = item.value;

    switch (condition)
    {
      case 17:
        // Condition 17 takes no threshold, so the value is cleared and every dependent control is
        // turned off.
        this.thresholdValue.setText(null);
        this.setValueEnabled(false);
        this.setUnitEnabled(false);
        this.setEmailEnabled(false);
        break;

      case 18:
        this.setValueEnabled(true);
        this.setUnitEnabled(true);
        // The units list is reloaded with the quota units, with 4 as its selection.
        this.setComboBoxChoices(this.thresholdUnits, this.quotaUnits, 4);
        this.setEmailEnabled(this.email.isSelected());
        break;

      default:
        break;
    }
  }

  /**
   * Event that occurs when the email checkbox is clicked.
   */

  protected void emailChange()
  {
    super.emailChange();

    IntToString item = (IntToString) this.conditionList.getSelectedItem();

    int condition = item.value;

    this.setEmailEnabled(this.email.isSelected() &&
        condition == 18);
  }

  /**
   * Overridden to handle the new controls.
   */
  @Override
  protected boolean haveRecipient()
  {
    // A ticked quota-violator box counts as a recipient even when no other address is given.
    return (super.haveRecipient() ||
        this.emailQuotaViolator.isSelected());
  }
}

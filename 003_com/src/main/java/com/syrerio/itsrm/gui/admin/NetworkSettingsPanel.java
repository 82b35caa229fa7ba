/*
 * Builds and reads back an admin form for SNMP, TEC and SMTP settings plus an alert-log retention
 * count. getComponent must run first: it copies values from a ConfigSettings, or from defaults
 * when none is given, into text fields and per-entry SNMP sub-panels, and keeps that settings
 * object. validate checks the required fields and records the failing index in the shared
 * ddi.badField, which selectField and componentShown later use to move the input focus. getData
 * writes the field contents back into the same settings object and returns it. A badField below
 * N_FIELDS addresses fieldArray, while a value of N_FIELDS or more addresses snmpArray entry
 * badField minus N_FIELDS.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/***********************************************************************************
 *
 * Displays the editable network settings, TEC and SNMP community.
 *
 ***********************************************************************************/
public class NetworkSettingsPanel extends ConfigSettingsPanel implements ComponentListener {

  /**
   * Indices into fieldArray and validationMsgs, so both arrays must follow this order; N_FIELDS
   * also marks the offset at which SNMP sub-panel numbers begin in ddi.badField.
   */
  private static final int TEC_SERVER_FIELD    = 0;
  private static final int TEC_PORT_FIELD      = 1;
  private static final int SMTP_SERVER_FIELD   = 2;
  private static final int SMTP_PORT_FIELD     = 3;
  private static final int DEFAULT_DOMAIN_FIELD = 4;
  private static final int REPLY_TO_FIELD      = 5;
  private static final int RETURN_TO_FIELD     = 6;
  private static final int SRM_ADMIN_FIELD     = 7;
  private static final int DEL_AFTER_DAYS = 8;
  private static final int N_FIELDS            = 9;

  /**
   * Message ID for each field index, reported when that field is left empty; a null entry makes
   * validate skip the field, so the TEC port, SMTP port and admin fields may be blank.
   */
  private static final String[] validationMsgs = {
    "GUI2093E",   // TEC server
    null,         // TEC port
    "GUI2061E",   // SMTP server
    null,         // SMTP port
    "GUI2062E",   // SMTP default domain
    "GUI2063E",   //    "     reply-to
    "GUI2064E",   //    "     return to
    null,         //    "     srm admin
    "GUI6005E" };//    "     Delete alert log after
  /**
   * Holds the same text fields as the named fields below, indexed by the *_FIELD constants so
   * validate, selectField and componentShown can reach a field by its badField number; it is
   * rebuilt on each getComponent call.
   */
  private JTextField  fieldArray [];
  private JTextField  smtpServer;
  private JTextField  smtpPort;
  private JTextField  smtpDefaultDomain;
  private JTextField  smtpReplyTo;
  private JTextField  smtpReturnTo;
  private JTextField  smtpSrmAdmin;
  private JTextField delafterdays;
  /**
   * Owner whose badField value is written by validate and read when the focus is moved.
   */
  private ConfigSettingsDDI ddi;
  /**
   * Set when selectField defers focusing until componentShown sees the bad field displayed;
   * cleared once focus is requested.
   */
  private boolean setFocus;

  /**
   * Settings shown in the fields; getData updates and returns this same instance.
   */
  private ConfigSettings settings;
  private JTextField  tecServer;
  private JTextField  tecPort;
  /**
   * One sub-panel per csSnmp entry in the same order, so sub-panel i is written back to csSnmp[i].
   */
  private SnmpSettingsPanel snmpArray [];

  /**
   * Object constructor.
   *
   * @param pDDI Instance of ConfigSettingsDDI to which this apnel is connected.
   */
  public NetworkSettingsPanel(ConfigSettingsDDI pDDI) {
    ddi = pDDI;
    setFocus = false;
  }

  /**
   * Gets the component to display.
   *
   * @param pSettings Settings containing the current system settings.
   *
   * @return Component containing the formatted settings.
   */
  public JComponent getComponent(ConfigSettings pSettings) {
    JComponent retval;

    // A null argument falls back to makeDefaultSettings, so the fields below are filled from
    // default values instead.
    if (pSettings != null) {
      settings = pSettings;
    }
    else {
      settings = makeDefaultSettings();
    }

    smtpServer = TTextField.newTTextField(settings.csSmtp.ssServer , 20, 128, false);
    tecServer = TTextField.newTTextField(settings.csTecServer, 20, 128, false);

    String value;

    // csTecPort is unboxed with intValue, so it must hold a value here.
    value = Integer.toString(settings.csTecPort.intValue());
    tecPort = TTextField.newTTextField(value, 5, true);

    value = Integer.toString(settings.csSmtp.ssPort);
    smtpPort = TTextField.newTTextField(value, 5, true);

    smtpDefaultDomain  = TTextField.newTTextField(settings.csSmtp.ssDfltDomain, 20, 128, false);

    smtpReplyTo        = TTextField.newTTextField(settings.csSmtp.ssReplyTo, 20, 128, false);
    smtpReturnTo       = TTextField.newTTextField(settings.csSmtp.ssReturn, 20, 128, false);
    value = settings.csSmtp.getSrmAdminString();
    smtpSrmAdmin       = TTextField.newTTextField(value, 20, 255, false);
    value = String.valueOf(settings.csDellogDays);
    delafterdays       = TTextField.newTTextField(value,3,5, true);

    // The order must match the constants, because validate pairs fieldArray[i] with
    // validationMsgs[i] and focuses fieldArray[badField].
    fieldArray = new JTextField [N_FIELDS];
    fieldArray[TEC_SERVER_FIELD]    = tecServer;
    fieldArray[TEC_PORT_FIELD]      = tecPort;
    fieldArray[SMTP_SERVER_FIELD]   = smtpServer;
    fieldArray[SMTP_PORT_FIELD]     = smtpPort;
    fieldArray[DEFAULT_DOMAIN_FIELD] = smtpDefaultDomain;
    fieldArray[REPLY_TO_FIELD]      = smtpReplyTo;
    fieldArray[RETURN_TO_FIELD]     = smtpReturnTo;
    fieldArray[SRM_ADMIN_FIELD]     = smtpSrmAdmin;
    fieldArray[DEL_AFTER_DAYS]      = delafterdays;

    //
    // Build the interface.
    //

    JPanel mainPanel = new JPanel(new GridBagLayout());
    JPanel snmpPanel;
    JPanel tecPanel;
    JPanel smtpPanel;
    GridBagConstraints constraints = new GridBagConstraints();
    String label;
    JLabel lbl;

    // One constraints object is reused for every add call; later steps change only some of its
    // members, so each component inherits whatever the earlier steps left set.
    constraints.weightx = 1.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets.top = 3;
    constraints.insets.left = 6;
    constraints.insets.right = 6;
    constraints.insets.bottom = 3;

    //
    // Panel for SNMP stuff
    //

    snmpPanel = new JPanel(new GridBagLayout());
    snmpPanel.setBorder(GuiMain.getBorder("SNMP"));
    Color hrColor = snmpPanel.getBackground();
    // One sub-panel per SNMP entry; with an empty csSnmp the SNMP box stays empty and validate
    // then fails with the no-host message.
    snmpArray = new SnmpSettingsPanel [settings.csSnmp.length];

    for (int i = 0; i < snmpArray.length; i++) {
      // A separator goes before every entry but the first, so three entries get two separators;
      // the right inset is widened only for the separator and set back to 6 before the sub-panel
      // is added.
      if (i > 0) {
        Component c = new PrimitiveConditionEditor.HorizontalSeparator(hrColor);
        constraints.insets.right = 10;
        snmpPanel.add(c, constraints);
        constraints.insets.right = 6;
      }

      SnmpSettingsPanel snmpSettingsPanel = new SnmpSettingsPanel(settings.csSnmp[i], i);
      snmpArray[i] = snmpSettingsPanel;

      snmpPanel.add(snmpSettingsPanel, constraints);
    }

    mainPanel.add(snmpPanel, constraints);

    //
    // Panel for TEC stuff
    //

    tecPanel = new JPanel(new GridBagLayout());
    label = "TEC / OMNIbus";
    tecPanel.setBorder(GuiMain.getBorder(label));

    label = MessageLog.getMessageNoID("GUI2090L");
    lbl = new JLabel(label);
    lbl.setFont(BaseTree.boldFont);
    // The heading row spans the full width without stretching and with a small left inset, while
    // the host and port rows below use a 40-pixel left inset so they sit indented under it.
    constraints.insets.top = 0;
    constraints.insets.right = 0;
    constraints.insets.bottom = 5;
    constraints.insets.left = 4;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    tecPanel.add(lbl, constraints);

    label = MessageLog.getMessageNoID("GUI2091L");  // TEC host
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, tecServer, "MNEMONIC_TECSERVER", label, "DESCRIPTION_TECSERVER");
    constraints.insets.left = 40;
    constraints.insets.bottom = 0;
    constraints.insets.right = 3;
    // The label takes one cell and the field takes the rest of the row, so each label and field
    // pair forms its own grid row.
    constraints.gridwidth = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    tecPanel.add(lbl, constraints);

    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets.left = 0;
    tecPanel.add(tecServer, constraints);

    label = MessageLog.getMessageNoID("GUI2092L");  // TEC host port number
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, tecPort, "MNEMONIC_TECPORT", label, "DESCRIPTION_TECPORT");
    constraints.insets.left = 40;
    constraints.insets.bottom = 7;
    constraints.gridwidth = 1;
    tecPanel.add(lbl, constraints);

    constraints.insets.left = 0;
    tecPanel.add(tecPort, constraints);

    // The port row has three cells: label, field and this note, which takes weightx 1.0 and the
    // rest of the row so spare width goes to the note rather than the port field.
    label = GuiUtil.getString("LABEL_DEFAULT_TEC_PORT");   // (default 5524)
    lbl = new JLabel(label);
    constraints.weightx = 1.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    tecPanel.add(lbl, constraints);

    // Restores the outer insets and horizontal fill before the TEC box is added to mainPanel, so
    // it stretches like the SNMP box.
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets.top = 4;
    constraints.insets.left = 6;
    constraints.insets.right = 6;
    constraints.insets.bottom = 2;

    mainPanel.add(tecPanel, constraints);

    //
    // Panel for SMTP stuff
    //
    smtpPanel = new JPanel(new GridBagLayout());
    label = MessageLog.getMessageNoID("GUI0220L");
    smtpPanel.setBorder(GuiMain.getBorder(label));

    // Same label and field row pattern as the TEC box, but with a 4-pixel left inset and no
    // heading row.
    label = MessageLog.getMessageNoID("GUI2057L");  //    Host name:
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, smtpServer, "MNEMONIC_SMPTSERVER", label, "DESCRIPTION_SMPTSERVER");
    constraints.insets.left = 4;
    constraints.insets.top = 0;
    constraints.insets.bottom = 0;
    constraints.insets.right = 3;
    constraints.gridwidth = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    smtpPanel.add(lbl, constraints);

    constraints.insets.left = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    smtpPanel.add(smtpServer, constraints);

    label = MessageLog.getMessageNoID("GUI2088L");  // port
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, smtpPort, "MNEMONIC_SMPTPORT", label, "DESCRIPTION_SMPTPORT");
    constraints.insets.left = 4;
    constraints.insets.top = 0;
    constraints.gridwidth = 1;
    smtpPanel.add(lbl, constraints);

    constraints.insets.left = 0;
    smtpPanel.add(smtpPort, constraints);

    // Like the TEC port, the SMTP port row ends with a stretching note cell that absorbs spare
    // width.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1.0;
    label = MessageLog.getMessageNoID("GUI2089L");  //   (default 25)
    lbl = new JLabel(label);
    smtpPanel.add(lbl, constraints);

    constraints.weightx = 0.0;
    constraints.fill = GridBagConstraints.NONE;

    label = MessageLog.getMessageNoID("GUI2056L");  // Default domain:
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, smtpDefaultDomain, "MNEMONIC_SMPTDEFAULTDOMAIN", label, "DESCRIPTION_SMPTDEFAULTDOMAIN");
    // Each of the three address fields also gets a tooltip message set on the field itself, not on
    // its label.
    String tip = MessageLog.getMessageNoID("GUI2053T");
    constraints.insets.left = 4;
    constraints.insets.top = 0;
    constraints.gridwidth = 1;
    smtpPanel.add(lbl, constraints);
    smtpDefaultDomain.setToolTipText(tip);

    constraints.insets.left = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    smtpPanel.add(smtpDefaultDomain, constraints);

    label = MessageLog.getMessageNoID("GUI2055L");  // Return to
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, smtpReturnTo, "MNEMONIC_SMPTRETURNTO", label, "DESCRIPTION_SMPTRETURNTO");
    tip = MessageLog.getMessageNoID("GUI2058T");
    constraints.insets.left = 4;
    constraints.gridwidth = 1;
    constraints.weightx = 0.0;
    smtpPanel.add(lbl, constraints);
    smtpReturnTo.setToolTipText(tip);

    constraints.insets.left = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    smtpPanel.add(smtpReturnTo, constraints);

    label = MessageLog.getMessageNoID("GUI2054L");  // Reply to
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, smtpReplyTo, "MNEMONIC_SMPTREPLYTO", label, "DESCRIPTION_SMPTREPLYTO");
    tip = MessageLog.getMessageNoID("GUI2059T");
    constraints.insets.left = 4;
    constraints.gridwidth = 1;
    smtpPanel.add(lbl, constraints);
    smtpReplyTo.setToolTipText(tip);

    constraints.insets.left = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    smtpPanel.add(smtpReplyTo, constraints);

    // The admin label comes from GuiUtil strings instead of MessageLog, and its description text
    // serves as accessible name, accessible description and tooltip at once.
    label = GuiUtil.getString("LABEL_DATA_ADMIN_COLON");
    lbl = new JLabel(label);
    tip = GuiUtil.getString("DESC_SRM_ADMIN");
    GuiUtil.setAccessibleLabel(lbl, smtpSrmAdmin, "", tip, tip);
    constraints.insets.left = 4;
    constraints.insets.bottom = 7;
    constraints.gridwidth = 1;
    // RELATIVE makes this label the next-to-last row of its column, which GridBagLayout needs
    // before the last row.
    constraints.gridheight = GridBagConstraints.RELATIVE;
    smtpPanel.add(lbl, constraints);
    smtpSrmAdmin.setToolTipText(tip);

    constraints.insets.left = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    smtpPanel.add(smtpSrmAdmin, constraints);

    constraints.insets.top = 2;
    constraints.insets.left = 6;
    constraints.insets.right = 6;
    // Resets row height, weight and fill so the SMTP box fills the width of mainPanel.
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    mainPanel.add(smtpPanel, constraints);

    // smtpPanel is reused for a separate alert-log box; the SMTP box is already added to
    // mainPanel, so reassigning the variable leaves it in place.
    smtpPanel = new JPanel(new GridBagLayout());
    label = MessageLog.getMessageNoID("GUI6002L");  // alert log
    smtpPanel.setBorder(GuiMain.getBorder(label));

    label = MessageLog.getMessageNoID("GUI6003L");  //  delete alerts after...
    lbl = new JLabel(label);
    GuiUtil.setAccessibleLabel(lbl, delafterdays, "MNEMONIC_ALERTLOG", label, "DESCRIPTION_ALERTLOG");
    constraints.insets.left = 4;
    constraints.insets.top = 0;
    constraints.gridwidth = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    smtpPanel.add(lbl, constraints);

    constraints.insets.left = 0;
    smtpPanel.add(delafterdays, constraints);

    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1.0;
    label = MessageLog.getMessageNoID("GUI6004L");
    lbl = new JLabel(label);
    smtpPanel.add(lbl, constraints);

    // The constraints end with weightx 1.0 and horizontal fill, so the alert-log box stretches
    // across mainPanel like the boxes above.
    constraints.weightx = 0.0;
    constraints.insets.top = 2;
    constraints.insets.left = 6;
    constraints.insets.right = 6;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 1.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    mainPanel.add(smtpPanel, constraints);

    constraints.insets.top = 0;
    constraints.insets.bottom = 0;
    constraints.insets.right = 0;
    constraints.insets.left = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    // A one-pixel strut with weighty 1.0 and the remaining height takes all spare vertical space,
    // keeping the boxes packed at the top.
    constraints.weighty = 1.0;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    mainPanel.add(Box.createVerticalStrut(1), constraints);

    retval = mainPanel;
    return retval;
  }

  /**
   * Gets the data from the panel.
   *
   * @return Returns the new ConfigSettings with data updated from the panel.
   */
  public ConfigSettings getData() {
    ConfigSettings retval;

    // Relies on getComponent having built snmpArray and the fields; each sub-panel's result
    // replaces the matching csSnmp entry.
    for (int i = 0; i < snmpArray.length; i++) {
      settings.csSnmp[i] = snmpArray[i].getData();
    }

    settings.csTecServer = tecServer.getText();

    String portStr = tecPort.getText();
    // An empty port is stored as 5524, the default shown beside the field; other text goes through
    // Integer.parseInt, which throws NumberFormatException on text that is not a whole number.
    if (portStr.length() > 0) {
      settings.csTecPort = Integer.parseInt(portStr);
    }
    else {
      settings.csTecPort = 5524;
    }

    settings.csSmtp.ssServer = smtpServer.getText();

    // An empty SMTP port is stored as 25, the value the label beside the field names as default.
    portStr = smtpPort.getText();
    if (portStr.length() > 0) {
      settings.csSmtp.ssPort = Integer.parseInt(portStr);
    }
    else {
      settings.csSmtp.ssPort = 25;
    }
    settings.csSmtp.ssReplyTo = smtpReplyTo.getText();
    settings.csSmtp.ssReturn = smtpReturnTo.getText();
    settings.csSmtp.ssDfltDomain = smtpDefaultDomain.getText();
    settings.csSmtp.setSrmAdmin(smtpSrmAdmin.getText());

    // Unlike the ports, an empty retention field leaves csDellogDays at its earlier value; text
    // such as "30" stores 30.
    String delafterdaysStr = delafterdays.getText();
    if (delafterdaysStr.length() > 0)
      settings.csDellogDays = Integer.parseInt(delafterdaysStr);

    retval = settings;

    return retval;
  }

  /**
   * Validates the data in the panel.
   *
   * @param pSettings Original settings information.
   *
   * @throws GeneralException Message describing the nature of the error.  badField is set to
   * indicate the field that was in error.
   */
  public void validate(ConfigSettings pSettings) throws GeneralException {
    // Only emptiness is checked, in index order, so the first blank required field wins: with the
    // TEC server filled and the SMTP server blank, badField becomes 2 and the GUI2061E text is
    // thrown.
    for (int i = 0; i < validationMsgs.length; i++) {
      if (this.validationMsgs[i] != null) {
        JTextField tf = this.fieldArray[i];
        String value = tf.getText();

        if (value.length() == 0) {
          ddi.badField = i;
          value = MessageLog.getMessageNoTS(validationMsgs[i], null);
          throw new GeneralException(value);
        }
      }
    }

    //
    // Validate the SNMP stuff.
    //

    boolean haveSnmpHost = false;

    // badField is set before each sub-panel is checked, so a failure raised inside validateData
    // points at that sub-panel, for example 10 for the second entry; every sub-panel is checked
    // even after one reports a host.
    for (int i = 0; i < this.snmpArray.length; i++) {
      ddi.badField = N_FIELDS + i;
      SnmpSettingsPanel ssp = this.snmpArray[i];
      if (ssp.validateData()) {
        haveSnmpHost = true;
      }
    }

    // When no sub-panel returns true, badField points at the first SNMP sub-panel, index N_FIELDS.
    if (haveSnmpHost == false) {
      ddi.badField = N_FIELDS;
      String value = MessageLog.getMessageNoTS("GUI0271E", null);  // Must supply at least one SNMP host name.
      throw new GeneralException(value);
    }
  }

  /**
   * Marks the indicated item to be set to the input focus when the panel
   * is displayed.
   *
   * @param forceNow If true, the item is selected immediately.  Otherwise,
   *    it is not selected until the panel is displayed.
   */
  public void selectField(boolean forceNow) {
    // A badField of N_FIELDS or more maps back to a sub-panel, so 10 focuses snmpArray[1]; without
    // forceNow only the flag is set and componentShown does the focusing later.
    if (forceNow) {
      if (ddi.badField >= N_FIELDS) {
        int snmpField = ddi.badField - N_FIELDS;
        this.snmpArray[snmpField].requestFocus();
      }
      else {
        this.fieldArray[ddi.badField].requestFocus();
      }
    }
    else {
      setFocus = true;
    }
  }

  /**
   * Method required by the ComponentListener implementation.
   *
   * @param ce ComponentEvent.
   */
  public void componentHidden(ComponentEvent ce) {}

  /**
   * Method required by the ComponentListener implementation.
   *
   * @param ce ComponentEvent.
   */
  public void componentResized(ComponentEvent ce) {}

  /**
   * Method required by the ComponentListener implementation.
   *
   * @param ce ComponentEvent.
   */
  public void componentMoved(ComponentEvent ce) {}

  /**
   * Method required by the ComponentListener implementation.  Sets the input focus
   * on the proper item if it was not set earlier when selectField() was invoked.
   *
   * @param ce ComponentEvent.
   */
  public void componentShown(ComponentEvent ce) {
    // Only text-field indices below N_FIELDS are handled here, and focus is requested only when
    // the shown component is that bad field; clearing setFocus first makes it happen once.
    if (setFocus && (ddi.badField < N_FIELDS)) {
      int field = ddi.badField;
      Component c = ce.getComponent();

      if (c == this.fieldArray[field]) {
        setFocus = false;
        c.requestFocus();
      }
    }
  }
}

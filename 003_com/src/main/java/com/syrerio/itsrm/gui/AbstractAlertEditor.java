package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This is the base GUI class for editing an alert definition.
 */
abstract public class AbstractAlertEditor extends JPanel
    implements ActionListener, GuiRequestor
{
  /** maximum length of loginID */
  private static final int LOGINID_LENGTH = 32;

  /** Log facility (unix only)  */
  private static final int DEFAULT_LOG_FACILITY = 0;
  /** Log Level  */
  private static final int DEFAULT_LOG_LEVEL = 0;

  protected static final int MAX_VALUE_LENGTH = 15;
  protected static final int MAX_PERCENT_LENGTH = 2;
  protected static final int MAX_MB_LENGTH = 4;
  protected static final int MAX_GB_LENGTH = 4;
  protected static final int MAX_TB_LENGTH = 6;

  /** standard vertical inset */
  protected static final int VERTICAL_INSET = 4;

  /** The alert */
  protected AlertDefinition alert;

  /** list of computers on which to obtain alert scripts */
  protected NameList computers;

  /** The alert and action definition panel. */
  private Component alertEditPanel;

  /** Do we need rdbms specific fields on this dialog */
  private boolean doDbmsType = false;

  /** Condition field */
  protected JComboBox conditionList;
  /** Threshold unit field */
  protected JComboBox thresholdUnits;
  /** DBMS type field */
  protected JComboBox dbmsList;
  /** Threshold value field */
  protected TTextField thresholdValue;
  /** Label for conditions field. */
  protected JLabel lConditions;
  /** Label for units field. */
  protected JLabel lUnits;
  /** Label for value field. */
  protected JLabel lValue;
  /** Label for DBMS type field. */
  protected JLabel lDbmsType;
  /** displayable document that limits values of the thresholdValue field */
  protected SizeLimitedDocument valueDocument;
  /** Conditions available for this alert. */
  protected IntToString[] conditions;

  /** Send SNMP trap checkbox. */
  protected JCheckBox snmpTrap;
  /** Send TEC event checkbox. */
  protected JCheckBox tecTrap;
  /** Send notification how to alert when user logs into management node */
  protected JCheckBox loginNotification;
  /** Label for loginId field. */
  protected JLabel lLoginID;
  /** loginID field */
  protected TTextField loginID;

  /** Log event to OS log checkbox. */
  protected JCheckBox osLog;
  /** Log level field */
  protected JComboBox logLevel;
  /** Log facility field (unix only) */
  protected JComboBox logFacility;

  /** Label for logLevel field. */
  protected JLabel lLogLevel;
  /** Label for logFacility field. (unix only) */
  protected JLabel lLogFacility;

  /** Run Script checkbox */
  protected JCheckBox runScript;
  /** Button to define the script */
  protected JButton scriptSettings;

  /** Send email checkbox */
  protected JCheckBox email;
  /** The email recipients */
  protected EditableEmailList emailRecipientList;
  /** Email quota violator checkbox */
  protected JCheckBox emailQuotaViolator;
  /** Use quota violator's Ts Directory Name and Owner to build email body */
  protected JRadioButton directoryName;
  /** Use quota violator's Ts Directory Name and Owner to build email body */
  protected JRadioButton directoryOwner;
  /** the Update Email button */
  protected JButton editEmail;

  /** The email suject */
  protected String emailSubject;
  /** The email text */
  protected String emailText;

  /** saved copy of the email parms for rdbms alerts */
  protected IntToString[] emailParms = new IntToString[0];

  /** saved copy of the conditions so we can tell when they changed. */
  private int emailCond = -1;

  /** Log error */
  private IntToString logError = new IntToString(3, "GUI0230L");

    /** Log warning */
  private IntToString logWarning =
      new IntToString( 2, "GUI0229L");

  /** The text for the Change button next to script. */
  protected String changeText;
    /** The text for the Define button next to script. */
  protected String defineText;

  /** Windows event log levels */
  private IntToString[] winLogLevels =
  {
    logWarning, logError
  };

  /** Unix syslog levels */
  private IntToString[] unixLogLevels =
  {
    new IntToString(0, "GUI0227L"),
    new IntToString(1, "GUI0228L"),
    logWarning, logError,
    new IntToString(4, "GUI0231L"),
    new IntToString(5, "GUI0232L"),
    new IntToString(6, "GUI0233L")
  };

  private IntToString[] unixLogFacilitys =
  {
    new IntToString(8, "GUI0242L"), new IntToString(0, "GUI0234L"), new IntToString(1, "GUI0235L"),
    new IntToString(2, "GUI0236L"), new IntToString(3, "GUI0237L"), new IntToString(4, "GUI0238L"),
    new IntToString(5, "GUI0239L"), new IntToString(6, "GUI0240L"), new IntToString(7, "GUI0241L")

  };



  /** parameter for types of DBMS */
  private IntToString[] dbDbmsTypes =
  {
    new IntToString(9, "DBG0561L"), new IntToString(0, "DBG0040L"),
    new IntToString(1, "DBG0041L"), new IntToString(2, "DBG0500L"),
    new IntToString(3, "DBG2000L")
  };

  /** Construct Alert editor. */
  public AbstractAlertEditor()
  {
    alert = new AlertDefinition();
    initAlert();
  }

  /**
   * Construct alert editor.
   * @param doDbms if true its a rdbms alert editor
   */
  public AbstractAlertEditor(boolean doDbms)
  {
    // Calls the no-argument constructor first, which creates and initializes a new alert; the
    // rdbms flag is set after that.
    this();
    doDbmsType = doDbms;
  }

  /** Construct Alert editor.
   * @param alert the alert definition object
   */
  public AbstractAlertEditor(AlertDefinition alert)
  {
    // Uses the given alert as it is; initAlert() is not called, so the caller's field values are
    // kept.
    this.alert = alert;
  }

  /** Construct Alert editor.
   * @param alert the alert definition object
   * @param doDbms if true its a rdbms alert editor
   */
  public AbstractAlertEditor(AlertDefinition alert, boolean doDbms)
  {
    this(alert);
    doDbmsType = doDbms;
  }

  /**
   * Gets alert dialog.
   * @return alert dialog
   */
  public Component getComponent()
  {

    // getComponent() builds the panel only once; later calls return the same panel, and this field
    // being non-null is what getData() and validateData() use to tell that the controls exist.
    if (alertEditPanel != null)
      return alertEditPanel;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(buildConditionPanel());
    if (displaysCustomArea())
      add(buildCustomArea());
    add(buildActionPanel());
    add(Box.createVerticalGlue());
    // The rdbms combo must be filled before setConditionData() runs, because subclasses may pick
    // their condition list from alert.aldDbmsType.
    if (doDbmsType)
      setRdbmsData();
    setConditionData();
    setActionData();

    // Listeners are added only after the initial data is set, so filling the combos and checkboxes
    // does not fire actionPerformed and reset the email settings.
    if (doDbmsType)
      dbmsList.addActionListener(this);
    conditionList.addActionListener(this);
    loginNotification.addActionListener(this);
    osLog.addActionListener(this);
    runScript.addActionListener(this);
    scriptSettings.addActionListener(this);

    email.addActionListener(this);
    editEmail.addActionListener(this);
    // A disabled units combo gets no listener, so its selection never changes the value field's
    // length limit.
    if (thresholdUnits != null && thresholdUnits.isEnabled())
    {
      thresholdUnits.addActionListener(this);
      // Applies the length limit for the initially selected unit before the user types.
      thresholdUnitChange();
    }
    // this flags panel as already built
    alertEditPanel = this;
    return alertEditPanel;
  }

  /**
   * Gets alert data.
   * @return alert definition containing data values
   */
  public AlertDefinition getData()
  {
    // if panel has been built copy settings into fields
    if (alertEditPanel != null)
    {
      // Action data is read before condition data; both write straight into the shared alert
      // object.
      getActionData();
      getConditionData();
    }
    return alert;
  }

  /**
   * Validates alert data.
   * @exception GeneralException thrown if validation fails
   */
  public void validateData() throws GeneralException
  {
    // Nothing is checked until the panel has been built, since the controls do not exist before
    // that.
    if (alertEditPanel == null)
      return;

    validateConditionData();

    // Relies on getData() having run first, because the checks read the alert fields and not the
    // controls.
    if (alert.aldEmail && !haveRecipient())
    {
      throwException("GUI0246M");
    }
    // If notifyOnLogin, ensure its not blank.
    if (alert.aldNotifyOnLogin!= null && alert.aldNotifyOnLogin.equals(""))
    {
      throwException("GUI0244M");
    }
    // if on and doesn't have script then throw exception
    if (runScript.isSelected())
    {
      if (!scriptDefined())
        throwException("GUI2076E");
    }
    validateAlertSpecificActionData();
  }

  /**
   * Throws general exception with indicated message.
   * @param msgID message id
   * @exception GeneralException always thrown
   */
  protected void throwException(String msgID) throws GeneralException
  {
    throw new GeneralException(MessageLog.getMessageNoTS(msgID, null));
  }
  /**
   * Throws general exception with indicated message and arguments.
   * @param msgID message id
   * @param args message arguments
   * @exception GeneralException always thrown
   */
  protected void throwException(String msgID, Object[] args)
    throws GeneralException
  {
    throw new GeneralException(MessageLog.getMessageNoTS(msgID, args));
  }

  protected boolean haveRecipient()
  {
    return alert.aldEmailDef != null && !TextUtil.isNull(alert.aldEmailDef.aleRecipients);
  }

  protected void validateConditionData() throws GeneralException
  {
    // A threshold value of -1 means the enabled value field was empty when getConditionData() ran.
    if (thresholdValue!=null && thresholdValue.isEnabled() && alert.aldThresholdValue == -1)
      throwException("STG4020E");
  }

  protected void validateAlertSpecificActionData() throws GeneralException
  {
  }

  /**
   * Initializes the alert object.
   */
  protected void initAlert()
  {
    alert.aldCreator = GuiMain.getUserName();
    alert.aldEnabled = true;
    alert.aldExported = false;

    // Threshold type 0 with value 0 is the starting point; a script computer ID of -1 means no
    // script computer is chosen.
    alert.aldThresholdType = 0;
    alert.aldThresholdValue = 0;
    alert.aldScriptComputerID = -1;
  }

  /**
   * Builds condition panel.
   * @return condition panel of alert dialog
   */
  protected JPanel buildConditionPanel()
  {
    String labelText = MessageLog.getMessageNoID("GUI0205T");
    JPanel conditionPanel = GuiMain.getTitledBorderedPanel(labelText);

    // get the label
    labelText = MessageLog.getMessageNoID("GUI0206L");
    lConditions = new JLabel(labelText);

    // get the label for the units field
    labelText = MessageLog.getMessageNoID("GUI0207L");
    lUnits = new JLabel(labelText);

    // get the label for the value field
    labelText = MessageLog.getMessageNoID("GUI0208L");
    lValue = new JLabel(labelText);


    conditionList = new TComboBox();
    thresholdUnits = new TComboBox();
    // The value field starts with MAX_VALUE_LENGTH; thresholdUnitChange() later narrows the limit
    // through valueDocument.
    thresholdValue = TTextField.newTTextField(
      9, MAX_VALUE_LENGTH, true);
    // The cast assumes that newTTextField installs a SizeLimitedDocument.
    valueDocument = (SizeLimitedDocument)thresholdValue.getDocument();
    GuiUtil.setAccessibleLabel(lConditions, conditionList, "MNEMONIC_CONDITION",
        MessageLog.getMessageNoID("GUI0206L"), "DESCRIPTION_CONDITION");
    GuiUtil.setAccessibleLabel(lValue, thresholdValue, "MNEMONIC_VALUE",
        MessageLog.getMessageNoID("GUI0207L"), "DESCRIPTION_VALUE");
    GuiUtil.setAccessibleLabel(lUnits, thresholdUnits, "MNEMONIC_UNITS",
        MessageLog.getMessageNoID("GUI0208L"), "DESCRIPTION_UNITS");

    // layout condition panel
    GridBagConstraints constraints = new GridBagConstraints();
    Insets insets = new Insets(0, 0, 0, 16);
    constraints.insets = insets;
    constraints.anchor = GridBagConstraints.WEST;

    if (doDbmsType)
    {
      lDbmsType = new JLabel(MessageLog.getMessageNoID("DBG0578L"));
      dbmsList = new TComboBox();
      GuiUtil.setAccessibleLabel(lDbmsType, dbmsList, "MNEMONIC_TYPE",
          MessageLog.getMessageNoID("DBG0578L"),
          MessageLog.getMessageNoID("DBG0578L"));
      // The DBMS label and combo each take a whole row above the condition row.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      conditionPanel.add(lDbmsType, constraints);
      conditionPanel.add(dbmsList, constraints);
    }
    // Row one holds the labels and row two the controls; the condition label and combo span two
    // columns so the value and units line up beneath their own labels.
    constraints.gridwidth = 2;
    conditionPanel.add(lConditions, constraints);
    constraints.gridwidth = 1;
    conditionPanel.add(lValue, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    conditionPanel.add(lUnits, constraints);
    constraints.gridwidth = 2;
    conditionPanel.add(conditionList, constraints);
    constraints.gridwidth = 1;
    conditionPanel.add(thresholdValue, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    conditionPanel.add(thresholdUnits, constraints);

    GuiMain.completePanel(conditionPanel);
    setPanelSize(conditionPanel);
    return conditionPanel;
  }

  /**
   * Keeps the maximum width but caps the height at the minimum, so the BoxLayout parent does not
   * stretch the panel vertically.
   */
  protected void setPanelSize(JPanel panel)
  {
    // set max size of panel based on current panel size
    int width = (int)panel.getMaximumSize().getWidth();
    int height = (int)panel.getMinimumSize().getHeight();

    panel.setMaximumSize(new Dimension(width, height));
  }

  /**
   * Checks if the script parms are defined.
   * @return true if both the computerID and scriptName are defined.
   *         false if either is missing
   */
  private boolean scriptDefined()
  {
    // A script counts as defined only when a computer ID of 0 or more and a script name that is
    // not empty are both set.
    boolean b = (alert.aldScriptComputerID >= 0)
                && !Util.isEmpty(alert.aldScriptName);
    return b;
  }

  /**
   * Builds action panel.
   * @return action panel of alert dialog
   */
  private JPanel buildActionPanel()
  {
    String labelText = MessageLog.getMessageNoID("GUI0209T");
    JPanel actionPanel = GuiMain.getTitledBorderedPanel(labelText);

    labelText = MessageLog.getMessageNoID("GUI0210L");
    snmpTrap = new JCheckBox(labelText);
    GuiUtil.setAccessibleDescription(snmpTrap, labelText);
    labelText = GuiUtil.getString("LABEL_TEC_TRAP");
    tecTrap = new JCheckBox(labelText);
    GuiUtil.setAccessibleDescription(tecTrap, labelText);

    labelText = MessageLog.getMessageNoID("GUI0211L");
    loginNotification = new JCheckBox(labelText);
    GuiUtil.setAccessible(loginNotification, labelText, "DESCRIPTION_LOGINNOTIFICATION" + "DESCRIPTION_LOGINNOTIFICATION");

    labelText = MessageLog.getMessageNoID("GUI0212L");
    lLoginID = new JLabel(labelText);

    loginID = TTextField.newTTextField(9, LOGINID_LENGTH, false);
    GuiUtil.setAccessibleLabel(lLoginID, loginID, "MNEMONIC_lOGINID",
                               labelText, "DESCRIPTION_LOGINID");

    // determine if we use windows or unix log

    boolean winEventLog;
    // The server's OS decides the log controls; the Windows event log has no facility combo, so
    // logFacility and lLogFacility stay null on Windows.
    if ( Constants.isWindows(GuiClient.serverStatusResp.osType) )
    {
      winEventLog = true;
      labelText = MessageLog.getMessageNoID("GUI0213L");
      osLog = new JCheckBox(labelText);
      GuiUtil.setAccessibleDescription(osLog,labelText);
      labelText = MessageLog.getMessageNoID("GUI0214L");
      lLogLevel = new JLabel(labelText);
      IntToString.resolveNames(winLogLevels);
      logLevel = new TComboBox(winLogLevels);
      GuiUtil.setAccessibleLabel(lLogLevel, logLevel, "MNEMONIC_EVENTTYPE",
                         labelText, "DESCRIPTION_EVENTTYPE");

    }
    else
    {
      winEventLog = false;
      labelText = MessageLog.getMessageNoID("GUI0215L");
      osLog = new JCheckBox(labelText);
      labelText = MessageLog.getMessageNoID("GUI0216L");
      lLogLevel = new JLabel(labelText);
      IntToString.resolveNames(unixLogLevels);
      logLevel = new TComboBox(unixLogLevels);
      GuiUtil.setAccessibleLabel(lLogLevel, logLevel, "MNEMONIC_EVENTTYPE",
                          labelText, "DESCRIPTION_EVENTTYPE");

      labelText = MessageLog.getMessageNoID("GUI0217L");
      lLogFacility = new JLabel(labelText);
      IntToString.resolveNames(unixLogFacilitys);
      logFacility = new TComboBox(unixLogFacilitys);
      GuiUtil.setAccessibleLabel(lLogFacility, logFacility, "MNEMONIC_EVENTTYPE",
                          labelText, "DESCRIPTION_EVENTTYPE");
    }

    // Now process the runscript part.
    labelText = MessageLog.getMessageNoID("GUI2071L");
    runScript = new JCheckBox(labelText);
    GuiUtil.setAccessible(runScript, labelText, labelText);

    // A subclass may set changeText and defineText before this runs; the defaults are loaded only
    // when they are still null.
    if (changeText == null)
    {
      changeText = MessageLog.getMessageNoID("GUI2072L");
      defineText = MessageLog.getMessageNoID("GUI2073L");
    }
    if (scriptDefined())
      labelText = changeText;
    else
      labelText = defineText;
    scriptSettings = new JButton(labelText);
    GuiUtil.setAccessible(scriptSettings, labelText, labelText);

    // now process email part
    JPanel emailPanel = buildEmailPanel();

    // layout action panel
    GridBagConstraints constraints = new GridBagConstraints();
    Insets insets = new Insets(0, 0, VERTICAL_INSET, 5);
    constraints.insets = insets;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    actionPanel.add(snmpTrap, constraints);
    actionPanel.add(tecTrap, constraints);

    constraints.gridwidth = 1;
    actionPanel.add(loginNotification, constraints);
    actionPanel.add(lLoginID, constraints);
    constraints.gridwidth = 3;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    actionPanel.add(loginID, constraints);

    constraints.gridwidth = 1;
    actionPanel.add(osLog, constraints);
    if (! winEventLog)
    {
      actionPanel.add(lLogFacility, constraints);
      actionPanel.add(logFacility, constraints);
    }
    actionPanel.add(lLogLevel, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    actionPanel.add(logLevel, constraints);
    constraints.gridwidth = 1;
    actionPanel.add(runScript,constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    actionPanel.add(scriptSettings, constraints);

    // alert specific controls, the last one ends the row
    Component[] otherControls = buildAlertSpecificActionControls();
    // Extra controls share one row, and the last one ends it; the email panel then follows with
    // whatever gridwidth is left.
    if (otherControls != null)
    {
      constraints.gridwidth = 1;
      int lastControl = otherControls.length - 1;
      for (int i=0; i<=lastControl; i++)
      {
        if (i==lastControl)
          constraints.gridwidth = GridBagConstraints.REMAINDER;
        actionPanel.add(otherControls[i], constraints);
      }
    }
    actionPanel.add(emailPanel,constraints);

    GuiMain.completePanel(actionPanel);
    setPanelSize(actionPanel);
    return actionPanel;
  }

  private JPanel buildEmailPanel()
  {
    JPanel emailPanel = new JPanel();
    emailPanel.setLayout(new GridBagLayout());

    // add the email checkbox
    String labelText = MessageLog.getMessageNoID("GUI0220L");
    email = new JCheckBox(labelText);
    GuiUtil.setAccessible(email, labelText, labelText);
    // add the recipent list to the email panel
    labelText = MessageLog.getMessageNoID("GUI0221L");
    emailRecipientList = new EditableEmailList(labelText, null, 5);

    // update email button
    JPanel emailButtonPanel = buildEmailButtonPanel();

    // layout the email panel

    // insets and gridbag adjustments
    GridBagConstraints constraints = new GridBagConstraints();
    Insets insets = new Insets(0, 0, 0, 0);
    constraints.insets = insets;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    emailPanel.add(email, constraints);

    constraints.gridwidth = 3;
    insets = new Insets( VERTICAL_INSET, 16, 0, 5 );
    constraints.insets = insets;
    // The recipient list takes 5 grid rows, which matches the 5 passed to EditableEmailList.
    constraints.gridheight = 5; // 5 rows high
    emailPanel.add(emailRecipientList, constraints);

    constraints.gridwidth = GridBagConstraints.REMAINDER;
    // The left inset of 1 + 16 + 3 = 20 lines the button panel up next to the list.
    insets = new Insets( VERTICAL_INSET / 2, 1 + 16 + 3, 0, 0 );
    constraints.insets = insets;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.EAST;
    emailPanel.add(emailButtonPanel, constraints);

    return emailPanel;
  }

  protected JPanel buildEmailButtonPanel()
  {
    String labelText = MessageLog.getMessageNoID("GUI0226L");
    editEmail = new JButton(labelText);
    GuiUtil.setAccessible(editEmail, labelText, labelText);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add( editEmail );
    return buttonPanel;
  }

  /**
   * Builds a section of the action panel containing controls specific to the particular alert type.
   * @return alert specific action portion of action panel, null if there is none
   */
  protected Component[] buildAlertSpecificActionControls()
  {
    return null;
  }

  /**
   * Abstract method sets initial values for alert condition.
   */
  protected abstract void setConditionData();

  /**
   * Sets initial values for rdbms stuff using the alert definition.
   */
  protected void setRdbmsData()
  {
    if (doDbmsType)
      initComboBox(dbmsList, dbDbmsTypes, alert.aldDbmsType);
  }

  /**
   * Sets threshold value.
   */
  protected void setThresholdValue()
  {
    // A value of -1 means no threshold, so the text field is left as it is.
    if (alert.aldThresholdValue != -1)
    {
      double value = alert.aldThresholdValue;

      // Types 4, 5 and 6 divide the stored value by 1024, 1024² and 1024³, then round. For
      // example, with type 5 a stored 3221225472 shows as 3072.
      if (alert.aldThresholdType == 4)
        value = value/(1024.0);
      else if (alert.aldThresholdType == 5)
        value = value/(1024.0*1024.0);
      else if (alert.aldThresholdType == 6)
        value = value/(1024.0*1024.0*1024.0);

      long lvalue = Math.round(value);
      thresholdValue.setText(String.valueOf(lvalue));
    }
  }

  /**
   * Sets initial values for alert actions using the alert definition.
   */
  protected void setActionData()
  {
    snmpTrap.setSelected(alert.aldSnmpTrap);
    tecTrap.setSelected(alert.aldTecEvent);
    // The login box counts as ticked unless the value is null or a single space.
    loginNotification.setSelected(alert.aldNotifyOnLogin!= null && !alert.aldNotifyOnLogin.equals(" "));
    TextUtil.setText(loginID, alert.aldNotifyOnLogin);
    loginNotificationChange();

    osLog.setSelected(alert.aldOsLog);
    // The log level and facility are restored only when OS logging is on; otherwise osLogChange()
    // resets both combos to their first entry.
    if (alert.aldOsLog)
    {
      setComboBoxSelection(logLevel, alert.aldOsLogSeverity);
      if (logFacility != null)
      {
        setComboBoxSelection(logFacility, alert.aldSyslogFacility);
      }
    }
    osLogChange();

    boolean selected = scriptDefined();
    runScript.setSelected(selected);
    scriptSettings.setEnabled(selected);

    setAlertSpecificActionData();
    setEmailData();
  }

  /**
   * Sets any alert specific initial values for alert actions using the alert definition.
   */
  protected void setAlertSpecificActionData()
  {
  }

  /**
   * Sets values for the email stuff.
   */
  protected void setEmailData()
  {
    // When email is off, the checkbox keeps its state and the subject, text and emailCond are left
    // untouched; emailChange() still runs to set what is enabled.
    if (alert.aldEmail && alert.aldEmailDef != null)
    {
      email.setSelected(alert.aldEmail);

      // set the email recipients
      emailRecipientList.removeAllObjects();
      ArrayList<String> recipients = alert.aldEmailDef.parseRecipients();
      for (int i = 0; i < recipients.size(); i++)
      {
        String recipient = recipients.get(i);
        emailRecipientList.addObject(recipient);
      }

      // set email stuff used for alternate subject/text
      emailSubject = alert.aldEmailDef.aleSubject;
      emailText = alert.aldEmailDef.aleText;
      // Records the condition that the saved subject and text belong to, so actionPerformed can
      // tell when the condition moves away from it.
      emailCond = alert.aldCondition;
    }
    emailChange();
  }

  /**
   * Gets the stuff this subclass knows about.
   */
  protected void getConditionData()
  {
    IntToString selectedItem =
      (IntToString)conditionList.getSelectedItem();
    // With no condition selected, the stored condition of the alert is kept.
    if (selectedItem != null)
      alert.aldCondition = (short)selectedItem.value;
    selectedItem = (IntToString)thresholdUnits.getSelectedItem();

    // Units can be empty after setUnitEnabled(false), and that is stored as threshold type 0.
    if (selectedItem == null)
      alert.aldThresholdType = 0;
    else
      alert.aldThresholdType = (byte)selectedItem.value;

    String value = thresholdValue.getText();
    // An empty field is stored as -1, which validateConditionData() rejects while the field is
    // enabled.
    if (TextUtil.isNull(value))
      alert.aldThresholdValue = -1;
    else
    {
      // The text is not checked before parsing, so a non-numeric entry throws
      // NumberFormatException.
      alert.aldThresholdValue = Double.parseDouble(value);
      alert.aldThresholdValue = Double.parseDouble(value);
      // This is the reverse of setThresholdValue(). For example, with type 4 an entry of 2 is
      // stored as 2048.
      if (alert.aldThresholdType == 4)
        alert.aldThresholdValue = alert.aldThresholdValue*(1024.0);
      else if (alert.aldThresholdType == 5)
        alert.aldThresholdValue = alert.aldThresholdValue*(1024.0*1024.0);
      else if (alert.aldThresholdType == 6)
        alert.aldThresholdValue =
          alert.aldThresholdValue*(1024.0*1024.0*1024.0);
    }
  }

  /**
   * Gets the stuff this class knows about.
   */
  protected void getActionData()
  {
    alert.aldSnmpTrap = snmpTrap.isSelected();
    alert.aldTecEvent = tecTrap.isSelected();
    if (loginNotification.isSelected() )
    {
      // On a Windows server the login ID is stored in lower case.
      if (Constants.isWindows(GuiClient.serverStatusResp.osType))
      {
        String a = TextUtil.getTrimmedText(loginID);

        alert.aldNotifyOnLogin = a.toLowerCase() ;
      }
      else
        alert.aldNotifyOnLogin = TextUtil.getTrimmedText(loginID);
    }
    else
      alert.aldNotifyOnLogin = null;

    alert.aldOsLog = osLog.isSelected();
    if (alert.aldOsLog)
    {
      IntToString selectedItem =
        (IntToString)logLevel.getSelectedItem();
      alert.aldOsLogSeverity = (byte)selectedItem.value;
      if (logFacility != null)
      {
        selectedItem = (IntToString)logFacility.getSelectedItem();
        alert.aldSyslogFacility = (byte)selectedItem.value;
      }
    }

    getAlertSpecificActionData();
    getEmailData();
  }

  /**
   * Gets any alert specific stuff.
   */
  protected void getAlertSpecificActionData()
  {
  }

  /**
   * Gets the email data.
   */
  protected void getEmailData()
  {
    alert.aldEmail = email.isSelected();

    Object elements[] = emailRecipientList.getElements();
    // A new AlertEmail is built whenever there are recipients or a subject or text is kept, even
    // if the email box is not ticked.
    if (elements.length > 0 ||
        // always save subject and text if one them is set so we
        // can restore them
        emailSubject != null || emailText != null)
    {
      alert.aldEmailDef = new AlertEmail();
      alert.aldEmailDef.setRecipients(elements);
      alert.aldEmailDef.aleSubject = emailSubject;
      alert.aldEmailDef.aleText = emailText;
    }
    else
      alert.aldEmailDef = null;
  }

  /**
   * So subclasses can substitute their own dialog.
   */
  protected Dialog makeScriptDialog()
  {
    return new ScriptDefinitionDialog(alert, computers);
  }

  /**
   * Show dialog.
   */
  private void showDialog()
  {
    // The script dialog gets the current condition selection, and is given an empty script name
    // rather than null.
    getConditionData(); // save conditions in case they changed
    conditionList.setEnabled(true);
    if (Util.isEmpty(alert.aldScriptName))
    {
      // make sure the field is empty instead of null
      alert.aldScriptName = "";
    }
    Dialog dlg = makeScriptDialog();
    // This call blocks while the dialog is modal; the button text changes to "Change" only if the
    // dialog leaves a script defined.
    dlg.show();
    if (scriptDefined())
      scriptSettings.setText(changeText);
  }

  /**
   * Submits a server request to obtain a list of computers on which to
   * obtain alert scripts.
   */
  private void submitRequest()
  {
    Request request = new Request();
    // The reply comes back in handleResponse(), which opens the dialog.
    ServerRequest.guiInfo(request,
      2, -2);
    GuiClient.doRequest(this, request);
  }

  /**
   * Handle response to request from GuiClient for list of
   * computers where alert scripts may be located
   * @param status status from server
   * @param response response with computer list
   */
  public void handleResponse(short status, Response response)
  {
    // Any status above 4 is ignored, so the dialog does not open.
    if (status <= 4)
    {
      // Lets sort the computerList
      Map sorter = new TreeMap();

      computers = (NameList)response.responseData;
      NameList element;
      // Each entry's name is replaced by its computer's TS name, and the list is sorted by that
      // name. When two computers share a name, only the last one survives.
      for (element=computers;
          element!=null; element = element.nlNext)
      {
        GComputer gc = GuiMain.getComputer(element.nlID);
        element.nlName = gc.gcTSName;
        sorter.put(element.nlName, element);
      }

      // compile list from sorted map
      Iterator iterator = sorter.values().iterator();
      // The singly linked list is rebuilt in sorted order, and every nlNext is cleared so no old
      // links are left.
      computers = null;
      NameList prev = null;

      while (iterator.hasNext())
      {
        element = (NameList)iterator.next();
        element.nlNext = null;
        if (prev != null)
          prev.nlNext = element;
        else
          computers = element;
        prev = element;
      }
      sorter = null;
      iterator = null;

      // display the dialog
      showDialog();
    }
  }

  /**
   * Handles control selections of the dialog.
   * @param event Action event
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    if (source == loginNotification)
      loginNotificationChange();
    else if (source == osLog)
      osLogChange();
    else if (source == runScript)
    {
      boolean selected = runScript.isSelected();
      scriptSettings.setEnabled(selected);
      // Unticking the box clears only the computer ID, which is enough for scriptDefined() to
      // become false; the script name is kept.
      if (!selected)
      {
        alert.aldScriptComputerID = -1;
        scriptSettings.setText(defineText);
      }
    }
    else if (source == scriptSettings)
    {
      if (computers != null)
      {
        showDialog();
      }
      else
      {
        // The computer list is fetched once and reused on later clicks.
        submitRequest(); // this will show the window when computers come back
      }
    }
    else if (source == email)
    {
      emailChange();
    }
    else if (source == editEmail)
    {
      updateEmail();
    }
    else if (source == dbmsList)
    {
      dbmsChange();
    }
    else if (source == conditionList)
    {
      conditionChange();

      IntToString selection =
        (IntToString)conditionList.getSelectedItem();
      int condition = selection.value;
      // Email text is reset only when the condition differs from the one it was written for. Going
      // back to the saved alert's condition restores the saved email settings.
      if (condition != emailCond)
      {
        if (condition == alert.aldCondition)
        {
          // this condition changed back to the saved alert's condition,
          // restore the saved email settings
          setEmailData();
        }
        else
        { // a different condition was selected, reset the email
          emailSubject = null;
          emailText = null;
          emailCond = condition;
        }
      }
    }
    else if (source == thresholdUnits)
    {
      thresholdUnitChange();
    }
  }

  private void loginNotificationChange()
  {
    boolean selected = loginNotification.isSelected();
    lLoginID.setEnabled(selected);
    loginID.setEnabled(selected);
    if (!selected)
    {
      // Clearing the field means that turning login notification back on starts with an empty
      // login ID.
      loginID.setText(null);
    }
  }

  private void osLogChange()
  {
    boolean selected = osLog.isSelected();
    lLogLevel.setEnabled(selected);
    logLevel.setEnabled(selected);
    if (!selected)
    {
      logLevel.setSelectedIndex(0);
    }
    if (lLogFacility != null)
    {
      lLogFacility.setEnabled(selected);
      logFacility.setEnabled(selected);
      if (!selected)
      {
        logFacility.setSelectedIndex(0);
      }
    }
  }

  protected void emailChange()
  {
    boolean selected = email.isSelected();
    editEmail.setEnabled(selected);
    emailRecipientList.setEnabled(selected);

    // We want to make sure that parse recipients that already exist are not
    // duplicated in the EmailList.
    if (alert.aldEmailDef != null)
    {
      ArrayList recipients = alert.aldEmailDef.parseRecipients();
      // Fetch the elements that are already displayed in the EmailList.
      Object elements[] = emailRecipientList.getElements();
      // If a recipient already exists in the list.
      for (int j = 0; j < elements.length; j++)
      {
        if (recipients.contains(elements[j]))
        {
          // Remove the recipient from the list.
          recipients.remove(elements[j]);
        }
      }
      // Now parse the recipients and add them to the EmailList.
      for (int i = 0; i < recipients.size(); i++)
      {
        String recipient = (String)recipients.get(i);
        emailRecipientList.addObject(recipient);
      }
    }
  }

  /**
   * DBMS change logic.
   */
  protected void dbmsChange()
  {
    IntToString selection =
      (IntToString)dbmsList.getSelectedItem();
    if (selection == null) return;
    alert.aldDbmsType = (byte)selection.value;
    // The listener is taken off while the conditions are reloaded, so filling the combo does not
    // fire the condition-change handling.
    conditionList.removeActionListener(this);
    setConditionData();
    conditionList.addActionListener(this);
  }

  /**
   * Condition change.
   */
  protected void conditionChange()
  {
  }

  /**
   * Handles units change.
   */
  protected void thresholdUnitChange()
  {
    thresholdUnitChange((IntToString)thresholdUnits.getSelectedItem());
  }

  /**
   * Does the change to the threshold units for the input threshold unit.
   */
  protected void thresholdUnitChange(IntToString selection)
  {
    // A null selection happens when the units combo is empty, and then the current length limit is
    // kept.
    if (selection == null) return;

    int t = selection.value;
    switch (t)
    {
      // Only the length limit changes; any text already in the field is not cut to the new size.
      case 1:
        valueDocument.setMaxSize(MAX_VALUE_LENGTH);
        break;
      case 2:
        valueDocument.setMaxSize(MAX_PERCENT_LENGTH);
        break;
      case 3:
        valueDocument.setMaxSize(MAX_VALUE_LENGTH);
        break;
      case 4:
        valueDocument.setMaxSize(MAX_MB_LENGTH);
        break;
      case 5:
        valueDocument.setMaxSize(MAX_GB_LENGTH);
        break;
      case 6:
        valueDocument.setMaxSize(MAX_TB_LENGTH);
        break;
      default :
        break;
    }
  }

  /**
   * Updates email fields in response to email subject, text request.
   * Puts up a dialog, based on the selected condition, to allow the user
   * to view and override the email subject and text.
   */
  protected void updateEmail()
  {
    // use the currently selected condition while editing
    short saveCondition = alert.aldCondition;
    // The selected condition is used only while the email editor is open; the saved condition is
    // put back afterwards.
    IntToString sel =
       (IntToString)conditionList.getSelectedItem();
    alert.aldCondition = (short)sel.value;

    // get updated email stuff
    AlertEmailEditor email = new AlertEmailEditor();
    // Assumes edit() blocks until the user finishes, since its subject and text are read straight
    // after.
    email.edit(emailSubject, emailText, alert);
    emailSubject = email.subject;
    emailText = email.text;
    email = null;
    alert.aldCondition = saveCondition;
  }

  /**
   * Resolves the display names of the entries before adding them; the same arrays are resolved
   * again each time this is called.
   */
  protected void initComboBox(JComboBox combo, IntToString[] valueList, int defaultIDValue)
  {
    IntToString.resolveNames(valueList);
    setComboBoxChoices(combo, valueList, defaultIDValue);
  }

  protected void setComboBoxChoices(JComboBox combo, IntToString[] valueList, int defaultIDValue)
  {
    combo.removeAllItems();
    for (int i = 0; i < valueList.length; i++)
    {
      combo.addItem(valueList[i]);
    }
    setComboBoxSelection(combo, defaultIDValue);
  }

  protected void setComboBoxSelection(JComboBox combo, int idValue)
  {
    // If no entry matches, the combo's current selection is left as it is.
    int count = combo.getItemCount() - 1;

    /*
     * Start at last entries and work down, so if a value appears in the
     * combo multiple times, the last matching entry is selected.
     */
    for (int i = count; i >= 0; i--)
    {
      IntToString current = (IntToString)combo.getItemAt(i);

      if (current.value == idValue)
      {
        combo.setSelectedIndex(i);
        break;
      }
    }
  }

  /** Sets the conditions with which this editor is initialized. */
  protected void setConditions(IntToString[] conditions)
  {
    this.conditions = conditions;
  }

  /**
   * Sets value text field to enabled state.
   * @param state desired state
   */
  protected void setValueEnabled(boolean state)
  {
    thresholdValue.setEnabled(state);
    lValue.setEnabled(state);
  }

  /**
   * Sets unit combo box to enabled state.
   * @param state desired state
   */
  protected void setUnitEnabled(boolean state)
  {
    thresholdUnits.setEnabled(state);
    lUnits.setEnabled(state);
    // Disabling the units combo also empties it, so getConditionData() then stores threshold type
    // 0.
    if (!state)
      thresholdUnits.removeAllItems();
  }


  public AlertHeader getAlertHeader()
  {
    return null;
  }


  /** builds and places an optional area on main Alert Editor panel below condition panel and above the
   *  action panel.
   * @return the Component to place in the custom area
   */
  protected Component buildCustomArea()
  {
    return Box.createRigidArea(new Dimension(0, 0));
  }

    /**
     * should this alert dialog add the custom area built in buildCustomArea
     * @return true if the custom area is displayed
     */
  protected boolean displaysCustomArea()
  {
    return false;
  }

  public JComboBox getConditionList()
  {
    return conditionList;
  }
}

/*
 * Modal dialog that collects a VMWare data source's host, protocol, port, credentials, display
 * name, description and a checkbox flag, then sends them to the server as a
 * VMWareMgmtUpdateVMWareReq. Each row's component is stored in model under its label text. The
 * same text serves as the row's action command and document property, so every edit or action
 * calls validateAndEnable with the name of the control that changed. validateAndEnable keeps the
 * port in step with the protocol until the user types a port, and enables Save only for a
 * non-blank host and an acceptable port. Saving disables both buttons until handleResponse either
 * closes the dialog and refreshes the tree node or agent list it was opened from, or restores the
 * buttons.
 */
package com.ibm.tpc.gui.vmware.admin;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.gui.agent.AgentListDDI;
import com.ibm.tpc.gui.agent.VMWareAgentListPanel;
import com.ibm.tpc.gui.agent.VMWareAgentTableModel;
import com.ibm.tpc.gui.common.PasswordConfirm;
import com.ibm.tpc.server.guireq.vmware.VMWareMgmtUpdateVMWareReq;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Add a VMWare dialog
 * 
 * 
 * @see com.ibm.tpc.gui.vmware.admin.VMWareMgmtAgentTreeLabel
 */
public class VMWareMgmtAddVMWareDialog extends JDialog implements ActionListener, DocumentListener, GuiRequestor
{
  /**
   * Set once the user edits the port; while false, choosing a protocol overwrites the port with
   * that protocol's default.
   */
  private boolean portHasBeenModifiedByUser = false;
  /**
   * reference to the tree node
   */
  VMWareMgmtAgentTreeLabel treeNode;
  /**
   * Agent list the dialog was opened from, used for the duplicate check and refreshed after a
   * successful save; stays null when the tree-node constructor is used.
   */
  AgentListDDI ddi;
  
  /**
   * model of the display
   */
  HashMap model = new HashMap();
  
  /**
   * Used as the text field column count and also as the minimum row height in pixels in
   * equalizeFieldsSize.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 20;
  
  private static final String HTTP = GuiUtil.getString("VMWARE_URL_HTTP");
  private static final String HTTPS = GuiUtil.getString("VMWARE_URL_HTTPS");
  /**
   * HTTPS is listed first so it is the initial selection, which matches the DEFAULT_PORT of 443.
   */
  private static final String[] PROTOCOL_CHOICES = { HTTPS, HTTP };
  /**
   * Document listeners receive only the document, so each text field's document carries its label
   * under this property to say which field changed.
   */
  private static final String FIELD = "VMWARE_FIELD";
  private static final String DEFAULT_PORT = "443";
  /**
   * Together with HIGHEST_PORT this bounds what isNumber accepts; since Integer.parseInt never
   * exceeds Integer.MAX_VALUE, only negative values fail the range check, e.g. "-1" is rejected
   * while "70000" passes.
   */
  private static final int LOWEST_PORT = 0;
  private static final int HIGHEST_PORT = Integer.MAX_VALUE;

  private static final String DEFAULT_PORT_HTTPS = "443";
  private static final String DEFAULT_PORT_HTTP = "80";
  
  /**
   * The save button
   */
  JButton saveButton; 
  
  /**
   * The cancel button
   */
  JButton cancelButton;
  
  private static final String CANCEL_ACTION =
    GuiUtil.getString("LABEL_CANCEL");
  
  private static final String SAVE_ACTION =
    GuiUtil.getString("LABEL_SAVE");
  
  
  /**
   * These labels double as model keys, action commands and document FIELD values, so each label
   * text must be distinct or rows would overwrite one another in model.
   */
  protected static final String HOSTNAME = GuiUtil.getString("VMWARE_MGMT_HOSTNAME_LABEL");
  protected static final String PORT = GuiUtil.getString("VMWARE_PORT_LABEL");
  protected static final String USER_ID = GuiUtil.getString("VMWARE_MGMT_USER_ID_LABEL");
  protected static final String PASSWORD = GuiUtil.getString("VMWARE_MGMT_PASSWORD_LABEL");
  protected static final String INTEROP_SCHEMA_NAMESPACE = GuiUtil.getString("VMWARE_MGMT_INTEROP_SCHEMA_NAMESPACE_LABEL");
  protected static final String PROTOCOL = GuiUtil.getString("VMWARE_MGMT_PROTOCOL_LABEL");
  protected static final String TRUSTSTORE_LOCATION = GuiUtil.getString("VMWARE_MGMT_TRUSTSTORE_LOCATION_LABEL");
  protected static final String TRUSTSTORE_PASSPHRASE = GuiUtil.getString("VMWARE_MGMT_TRUSTSTORE_PASSPHRASE_LABEL");
  protected static final String DISPLAY_NAME = GuiUtil.getString("VMWARE_MGMT_DISPLAY_NAME_LABEL");
  protected static final String DESCRIPTION = GuiUtil.getString("VMWARE_MGMT_DESCRIPTION_LABEL");
  protected static final String CHECKBOX_LABEL = GuiUtil.getString("VMWARE_MGMT_TESTBEFORE_ADD_LABEL");
  
  private PasswordConfirm pwc = null;

  /**
   * Constructs an instance of <code>VMWareMgmtAddVMWareDialog</code> with the
   * specified owner <code>Frame</code> and title <code>String</code>.
   */
  public VMWareMgmtAddVMWareDialog(Frame owner, String title, AgentListDDI ddi)
    throws HeadlessException
  {
    super(owner, title);
    this.ddi = ddi;
    
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Because the dialog is modal, the final setVisible(true) blocks, so the constructor returns
    // only after the dialog is closed.
    setModal(true);
    // Must run before validateAndEnable, which reads the model entries and saveButton created
    // here.
    buildPanel(getContentPane());
    
    /*
     * establish the current state of the save button for the pre-existing
     * values within the user interface 
     */
    validateAndEnable(null);
    
    // pack gives the components real sizes; equalizeFieldsSize reads getSize, so it has to come
    // after this.
    pack();
    
    GuiUtil.centerDialog(this);
    
    configureHelp();
    
    // Leaves the port in its untouched state so a later protocol choice still sets the default
    // port.
    this.portHasBeenModifiedByUser = false;
  
    equalizeFieldsSize();
    
    setVisible(true);
  }
  
  /**
   * Constructs an instance of <code>VMWareMgmtAddVMWareDialog</code> with the
   * specified owner <code>Frame</code> and title <code>String</code>.
   */
  public VMWareMgmtAddVMWareDialog(Frame owner, String title, VMWareMgmtAgentTreeLabel treeNode)
    throws HeadlessException
  {
    super(owner, title);
    // Tree node rebuilt after a successful save; ddi stays null on this path, so isVMWareAdded
    // finds no list and reports no duplicate.
    this.treeNode = treeNode;
    
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setModal(true);
    buildPanel(getContentPane());
    
    /*
     * establish the current state of the save button for the pre-existing
     * values within the user interface 
     */
    validateAndEnable(null);
    
    pack();
    
    GuiUtil.centerDialog(this);
    
    configureHelp();
    
    this.portHasBeenModifiedByUser = false;
    
    equalizeFieldsSize();
    
    setVisible(true);
  }
  
  private void buildPanel(Container contentPane)
  {
    contentPane.add(buildVMWarePanel(), BorderLayout.NORTH);
    contentPane.add(buildButtonPanel(), BorderLayout.SOUTH);
   }
  
  private JPanel buildVMWarePanel()
  {
    JPanel vmwarePanel = new JPanel();
    vmwarePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    vmwarePanel.add(buildGridBag(), BorderLayout.LINE_START);
    return vmwarePanel;
  }
  
  /**
   * Rows are laid out top to bottom in this order. The host row is the only text row marked
   * required and gets a bold label. The port row starts at DEFAULT_PORT to match the preselected
   * HTTPS, and the checkbox starts checked.
   */
  private Component buildGridBag()
  {
    GridBagPanel gbp = new GridBagPanel();
    
    buildTextRow(gbp, HOSTNAME, true);
    buildComboboxRow(gbp, PROTOCOL, PROTOCOL_CHOICES);
    buildTextRow(gbp, PORT, DEFAULT_PORT, false);
    buildTextRow(gbp, USER_ID, false);
    buildPasswordRow(gbp, PASSWORD, false);
    buildTextRow(gbp, DISPLAY_NAME, false);
    buildTextRow(gbp, DESCRIPTION, false);
    buildCheckboxRow(gbp, CHECKBOX_LABEL, true);
    gbp.createStretchBox();
    
    return gbp;
  }
  
  /**
   * build the text row components
   * @param gridbag
   * @param key
   * @param required
   */
  protected void buildTextRow(GridBagPanel gridbag, String key, boolean required)
  {
    buildTextRow(gridbag, key, null, required);
  }
  
  /**
   * A null value leaves the field empty; the text is set in the constructor before listeners are
   * attached, so it fires no document events.
   */
  protected void buildTextRow(GridBagPanel gridbag, String key, String value, boolean required)
  {
    JTextField textField = new JTextField(value);
    buildRowWithTextField(gridbag, key, textField, required);
  }
  
  /**
   * The field is stored in model under its label so that getTextField and getTextFromField can
   * find it by that key.
   */
  private void buildRowWithTextField(GridBagPanel gridbag, String key, JTextField textField, boolean required)
  {
    gridbag.add(required ? new BoldLabel(key) : new JLabel(key));
    textField.setColumns(DEFAULT_COLUMN_WIDTH);
    addEditListeners(key, textField);
    gridbag.add(textField);
    model.put(key, textField);
    gridbag.newRow();
  }

  private void addEditListeners(String key, JTextField textField)
  {
    // register to be notified of user actions, such as
    // pressing the enter key
    textField.setActionCommand(key);
    textField.addActionListener(this);
    // register to be notified when the text changes
    textField.getDocument().addDocumentListener(this);
    
    textField.getDocument().putProperty(FIELD, key);
  }
  
  /**
   * build a password row for storing the password for this device
   * @param gridbag
   * @param key
   * @param required
   */
  protected void buildPasswordRow(GridBagPanel gridbag, String key, boolean required)
  {
    // JPasswordField is a JTextField, so it shares the text-row setup and its content is later
    // read with getText through getTextFromField.
    JTextField passwordField = new JPasswordField();
    buildRowWithTextField(gridbag, key, passwordField, required);
  }
  
  /**
   * build a CheckBox row
   * 
   * @param gridbag
   * @param key
   * @param checkedByDefault
   */
  private void buildCheckboxRow(GridBagPanel gridbag, String key, boolean checkedByDefault)
  {   
    gridbag.add(new JLabel(key));
    JCheckBox checkBox = new JCheckBox();
    checkBox.setSelected(checkedByDefault);
    checkBox.setActionCommand(key);
    checkBox.addActionListener(this);
    gridbag.add(checkBox);
    model.put(key, checkBox);
    gridbag.newRow();
  }
 
  /**
   * build a combobox row
   * @param gridbag
   * @param key
   * @param choices
   */
  private void buildComboboxRow(GridBagPanel gridbag, String key, String[] choices)
  {   
    gridbag.add(new JLabel(key));
    JComboBox combo = new JComboBox(choices);
    // This preferred size is replaced by equalizeFieldsSize once the dialog has been packed.
    combo.setPreferredSize(new Dimension(50, 20));
    combo.setEditable(false);
    combo.setActionCommand(key);
    combo.addActionListener(this);
    gridbag.add(combo);
    model.put(key, combo);
    gridbag.newRow();
  }
  
  private JPanel buildButtonPanel()
  {
    JPanel buttonPanel = new JPanel(new FlowLayout());
    saveButton = new JButton(SAVE_ACTION);
    buttonPanel.add(buildButton(saveButton));
    // Must follow buildButton, which enables the button; Save starts disabled until
    // validateAndEnable decides.
    saveButton.setEnabled(false);
    buttonPanel.add(buildButton(cancelButton = new JButton(CANCEL_ACTION)));
    cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
    saveButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE"));
    
    return buttonPanel;
  }

  /**
   * Sets the action command to the button's name, which these buttons never receive, so Swing
   * reports the button text as the command; actionPerformed therefore matches on SAVE_ACTION and
   * CANCEL_ACTION.
   */
  private JButton buildButton(JButton button)
  {
    // register to be notified when the
    // button is pushed
    button.setActionCommand(button.getName());
    button.addActionListener(this);
    button.setEnabled(true);
    return button;
  }
  
  private void configureHelp()
  {
    String helpID = getHelpID();
    Help.setHelpID(getRootPane(), helpID);
    
    // register a key stroke that when pressed in this frame or
    // any of it's descendants, will trigger help to be opened
    getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                         KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    // some platforms use F1 for help
    getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                         KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);
  }
  
  /**
   * @return help topic id
   */
  public String getHelpID()
  {
    return "fqz0_r_add_vmware";
  }
  
  /**
   * who is the label of the control that changed, or null for a plain recheck. Example: with the
   * port untouched, choosing HTTP sets the port to 80. Once the user has typed 8080, later
   * protocol changes leave it alone. The port border turns red while the port is invalid.
   */
  private void validateAndEnable(String who)
  {
    boolean saveEnabled = false;
    
    if (PORT.equals(who))
    {
      portHasBeenModifiedByUser = true;;
    }
    else if (PROTOCOL.equals(who))
    {
      if (!portHasBeenModifiedByUser)
      {
        // setText fires document events tagged PORT, which set portHasBeenModifiedByUser; the
        // reset after it undoes that, so a programmatic change is not taken for a user edit.
        if (getTextFromCombo(PROTOCOL).equals(HTTPS))
        {
          getTextField(PORT).setText(DEFAULT_PORT_HTTPS);
        }
        else
        {
          getTextField(PORT).setText(DEFAULT_PORT_HTTP);
        }
        // after flip falls back to unitiallized state
        portHasBeenModifiedByUser = false; 
      }
    }

    if (!validPort(getTextFromField(PORT)))
    {
      saveEnabled = false;
      getTextField(PORT).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
    }
    else
    {
      getTextField(PORT).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    }

    // getTextFromField trims, so a host made only of spaces keeps Save disabled.
    if (validPort(getTextFromField(PORT)) && getTextFromField(HOSTNAME) != null && !getTextFromField(HOSTNAME).equals("")) 
    {
      saveEnabled = true;
    } 
    else 
    {
      saveEnabled = false;
    }
    
    boolean secure = false;
    
    if (getTextFromCombo(PROTOCOL).equals(HTTPS)) 
    {
      secure = true;
    } 
    else 
    {
      secure = false;
    }
       
    saveButton.setEnabled(saveEnabled);
    
  }
  
  
  
  private JTextField getTextField(String key)
  {
    return (JTextField) model.get(key);
  }

  private String getTextFromCombo(String key)
  {
    return (String) ((JComboBox) model.get(key)).getSelectedItem();
  }
  
  /**
   * A key with no component makes getTextField return null; the NullPointerException is caught and
   * logged, and null is returned. Otherwise the text comes back trimmed.
   */
  private String getTextFromField(String key)
  {
    String value = null;
    try
    {
      value = getTextField(key).getText();
    }
    catch (NullPointerException npe)
    {
      System.err.println("Could not get key: ".concat(key));
    }
    return (value != null) ? value.trim() : null;
  }
  
  private boolean validString(String text)
  {
    return ((text != null) & (text.trim().length() != 0));
  }
  
  /**
   * Null or blank counts as valid, so an empty port still allows Save; getVMWareFromPanel then
   * falls back to DEFAULT_PORT.
   */
  private boolean validPort(String portText)
  {
    return ( (portText == null) || 
        portText.trim().length() == 0 || isNumber(portText.trim()) );
  }
  
  /**
   * Any parse failure, such as "80a" or a value beyond the int range, yields false.
   */
  private boolean isNumber(String number)
  {
    boolean result = false;
    try
    {
      int port = Integer.parseInt(number);
      result = (port >= LOWEST_PORT && port <= HIGHEST_PORT);
    }
    catch (Exception e)
    {
      result = false;
    }
    return result;
  }
  
  /**
   * The method makes two passes over model. The first finds the widest component and the font of
   * the first plain text field met in HashMap order. The second gives every component, combo and
   * checkbox included, that font, that width and a height of max(line height + 2, 20). For
   * example, a 16-pixel line gives 20 and a 22-pixel line gives 24.
   */
  private void equalizeFieldsSize()
  {    
    int width = 0;
    
    Font font = null;

    for(int phase = 0; phase < 2; phase++)
    {
      for(Iterator i = model.keySet().iterator(); i.hasNext(); )
      {
        String key = (String) i.next();
        Object obj = model.get(key);
      
        if (obj instanceof JComponent)
        {
           JComponent field = (JComponent) obj;
               
           if (phase == 0)
           {
              width = Math.max(width, (int)field.getSize().getWidth());
              if (font == null && field instanceof JTextField && !(field instanceof JPasswordField))
              {
                  font = field.getFont();
              }
           }
           else
           {                                 
              field.setFont(font);
              FontMetrics metrics = field.getFontMetrics(field.getFont());
              int height = Math.max(metrics.getHeight() + 2, DEFAULT_COLUMN_WIDTH);
              field.setPreferredSize(new Dimension(width, height));
              field.setMinimumSize(new Dimension(width, height));
           }          
        }
      }
    }
  }
  
  /**
   * Handler for document events, such as deleting text from one of
   * the text fields
   * @param e
   */
  public void removeUpdate(DocumentEvent e)
  {
    validateAndEnable((String)e.getDocument().getProperty(FIELD));
  }
  
  /**
   * Handler for document events, such as entering text into one of 
   * the text fields
   * @param e 
   */
  public void insertUpdate(DocumentEvent e)
  {
    validateAndEnable((String)e.getDocument().getProperty(FIELD));
  } 
  
  /**
   *
   * Handler for button events, such as pushing the save or
   * cancel buttons
   *
   */
  public void actionPerformed(ActionEvent e)
  {
    // dismiss the dialog
    if (e.getActionCommand().equals(CANCEL_ACTION))
    {
      setVisible(false);
      dispose();
    }
    // save the VMWare
    else if (e.getActionCommand().equals(SAVE_ACTION))
    {
      Request request = GuiUtil.newGUIDeviceRequest((short) 137);
      request.requestData = getVMWareFromPanel();
      
      // check if the VMWare is already in the list
      // if so present the warning message
      boolean isVMWareAdded = isVMWareAdded((VMWareMgmtUpdateVMWareReq) request.requestData);
      
      // 0 means go ahead with the request
      int choice = 0;
      // The user is asked about the duplicate; any answer other than 0 drops the save and leaves
      // the dialog open.
      if (isVMWareAdded)
      {
        String text = GuiUtil.getString("BTAVM2014W");
        choice = GuiMain.displayMessage(VMWareMgmtAddVMWareDialog.this, 
            text, 3);
      }
      if (choice == 0)
      {
        // Disabling both buttons with a wait cursor stops the save from being resent while the
        // request is pending; handleResponse restores them on failure.
        enableSaveAndCancelButtons(false);
        GuiClient.doRequest(this, request);
      }
    }
    else
    {
      // Enter in a text field, a protocol choice or a checkbox toggle arrives here with the row
      // label as the command.
      validateAndEnable(e.getActionCommand());
    }
  }

  /**
   * Compares the new data source with each entry of the agent table model's vmwares list using
   * isEqual. Any exception, such as a null ddi when the dialog was opened from the tree node, is
   * treated as not added.
   */
  private boolean isVMWareAdded(VMWareMgmtUpdateVMWareReq request)
  {
    boolean isVMWareAdded = false;
    try
    {
      VMWareDatasource newVMWare = request.getVMWare();

      ArrayList tpcVMWareList= ((VMWareAgentTableModel) ddi.getTableModel()).vmwares;
      
      for (int i = 0; i < tpcVMWareList.size(); i++)
      {
        VMWareDatasource vmWare = (VMWareDatasource) tpcVMWareList.get(i);
        if (vmWare.isEqual(newVMWare))
        {
          isVMWareAdded = true;
          break;
        }
      }
    }
    catch (Exception ex)
    {
      // treat as not added
    }

    return isVMWareAdded;
  }
  
  
  
  private VMWareMgmtUpdateVMWareReq getVMWareFromPanel()
  {
    
    String hostname = getTextFromField(HOSTNAME);
    
    // Any choice other than HTTP, compared case-insensitively, counts as secure.
    boolean protocol = !getTextFromCombo(PROTOCOL).equalsIgnoreCase(HTTP) ? true : false;
    
    int port; 
    try
    { 
      // An empty port, which validPort accepts, fails to parse here and becomes 443 whatever the
      // protocol; e.g. HTTP with a blank port sends 443.
      port = Integer.parseInt(getTextFromField(PORT));
    }
    catch (NumberFormatException e)
    {
      port = Integer.parseInt(DEFAULT_PORT);
    }
    String username = getTextFromField(USER_ID);
    String password = getTextFromField(PASSWORD);
    String label = getTextFromField(DISPLAY_NAME);
    String description = getTextFromField(DESCRIPTION);
    // Type, software name and level, API version and status are left at -1 or null; this dialog
    // does not collect them.
    short type = -1;
    String softwareName = null;
    String softwareLevel = null;
    String apiVersion = null;
    short connectionStatus = -1;
    Timestamp statusTimestamp = null;
       
    VMWareDatasource result = new VMWareDatasource(hostname, protocol, 
        port, username, password, label, description, type, softwareName,
        softwareLevel, apiVersion, connectionStatus, statusTimestamp);
    
    return (new VMWareMgmtUpdateVMWareReq(result, getStateFromCheckBox(CHECKBOX_LABEL)));
  }
  
  private boolean getStateFromCheckBox(String key)
  {
    return ((JCheckBox) model.get(key)).isSelected();
  }
  
 
  /**
   * used to disable/enable the interface buttons
   * @param enable
   */
  private void enableSaveAndCancelButtons(boolean enable)
  {
    // Re-enabling runs validateAndEnable instead of forcing Save on, so Save again reflects the
    // current field contents.
    if (enable)
    {
      validateAndEnable(null);
      cancelButton.setEnabled(true);
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else
    {
      saveButton.setEnabled(false);
      cancelButton.setEnabled(false);
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }
  
  /**
   *
   * Handle the response to a request
   *
   */
  public void handleResponse(short status, Response response)
  {
    // A status of 4 or lower counts as success: the dialog hides, the caller's view is refreshed
    // from the response, and the dialog is disposed. Higher values keep it open with the buttons
    // restored for another attempt.
    if (status <= 4) 
    {
      setVisible(false);
      if (treeNode != null)
      {
        // The tree node takes precedence; the agent list panel is refreshed only when no tree node
        // was given.
        treeNode.buildVMWareList((VMWareDatasource [])response.responseData);
      }
      else if (ddi!=null)
      {
        if (ddi.panel!=null)
          ((VMWareAgentListPanel)ddi.panel).getTableModel().refreshVMWares(status, response, true);
      }
      dispose();            
    } 
    else 
    {
      enableSaveAndCancelButtons(true);
    }
  }
  
  /**
   * Handler for document events, such as changing the content of one of
   * the text fields
   * @param e 
   */
    public void changedUpdate(DocumentEvent e)
  {
      validateAndEnable((String)e.getDocument().getProperty(FIELD));
  }
}

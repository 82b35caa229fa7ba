/*
 * Modal Swing dialog that collects connection details for a new RM server, checks them as the user
 * types, and sends an add request. The constructor builds the grid one row at a time. Each row
 * stores its widget in model under its label string, and lookups, validation and request building
 * all find widgets by that key. Every text edit, checkbox toggle or radio click goes to
 * validateAndEnable with the changed field's label. That call sets whether Save is enabled and
 * links auto HA detection to the test-before-add box and the role buttons. Save locks both buttons
 * and calls RMServerDataAccessor with a callback that either closes the dialog and has the tree
 * node reload, or shows an error and unlocks the buttons.
 */
package com.ibm.tpc.gui.rm.admin;

import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.ibm.tpc.gui.rm.common.model.RMServerDataAccessor;
import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.ibm.tpc.server.guireq.rm.RMServerMgmtUpdateServerReq;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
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
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Configuration dialog for adding an RM server.
 *
 * Panel gets filled row by row.
 */
public class AddRMServerDialog extends JDialog implements ActionListener,DocumentListener, GuiRequestor {

    /**
     * These labels are also action commands. buildButton sets each button's command from its unset
     * name, so Swing falls back to the button text, and actionPerformed compares that text with
     * these strings.
     */
    private static final String CANCEL_ACTION = GuiUtil.getString("LABEL_CANCEL");
    private static final String SAVE_ACTION = GuiUtil.getString("LABEL_SAVE");

    // Labels for the edit fields of the data
    protected static final String HOSTNAME = GuiUtil.getString("RM_MGMT_HOSTNAME_LABEL");
    /**
     * Each label string is also the key for its widget in model, so every getter and
     * validateAndEnable must use these same constants.
     */
    protected static final String USER_ID = GuiUtil.getString("RM_MGMT_ADMIN_ID_LABEL");
    protected static final String PASSWORD = GuiUtil.getString("RM_MGMT_PASSWORD_LABEL");
    protected static final String PASSWORD_CONFIRM = GuiUtil.getString("RM_MGMT_PASSWORD_CONFIRM_LABEL");
    protected static final String DISPLAY_NAME = GuiUtil.getString("RM_MGMT_DISPLAY_NAME_LABEL");
    protected static final String DESCRIPTION = GuiUtil.getString("RM_MGMT_DESCRIPTION_LABEL");
    protected static final String TESTBEFOREADD = GuiUtil.getString("RM_MGMT_TESTBEFORE_ADD_LABEL");
    protected static final String AUTO_HA_DETECT = GuiUtil.getString("RM_MGMT_AUTO_HA_DETECT");
    protected static final String ROLE = GuiUtil.getString("RM_SERVER_ROLE");
    /**
     * ACTIVE and STANDBY key the two role radio buttons in model, while ROLE keys the ButtonGroup
     * that holds them.
     */
    protected static final String ACTIVE = GuiUtil.getString("RM_MGMT_ACTIVE_LABEL");
    protected static final String STANDBY = GuiUtil.getString("RM_MGMT_STANDBY_LABEL");

    // the default size of an edit box - specified in characters
    private static final int DEFAULT_COLUMN_WIDTH = 20;

    // used for attaching the key values to the associated document
    private static final String FIELD = "RM_SERVER_FIELD";
    /**
     * NONE is never added to the panel. It joins the role group so that selecting it clears both
     * visible radio buttons. Because it is static, one instance is shared by the groups of all
     * dialogs created.
     */
    private static final JButton NONE = new JButton("None");

    // hashtable which associates the labels and panel variables, example key = "Name" and value is a JTextField
    HashMap model = new HashMap();

    private GUIRMServer theServer = null;
    // the save and cancel buttons
    JButton saveButton;
    JButton cancelButton;
    /**
     * The tree node that reloads its server list after a successful add.
     */
    RMMgmtAgentTreeLabel treeNode;
    /**
     * Constructor; builds and shows the dialog
     * @param owner the owner frame
     * @param title the title of the configuration dialog
     * @param treeNode the tree node to refresh after a server is added
     */
    public AddRMServerDialog(Frame owner, String title, RMMgmtAgentTreeLabel treeNode)
    throws HeadlessException {
        super(owner, title);
        this.treeNode=treeNode;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // set the dialog to be modal, it must be ended through Cancel or Save
        setModal(true);

        // The widgets and saveButton must exist before validateAndEnable(null) runs, because it
        // reads them. Auto HA detection starts checked, so that first call forces test-before-add
        // on and leaves the role buttons disabled with none selected.
        buildPanel(getContentPane());
        this.validateAndEnable(null);
        pack();
        GuiUtil.centerDialog(this);
        configureHelp();

        // Runs after pack, so the components have real sizes to measure. It then replaces their
        // preferred and minimum sizes.
        equalizeFieldsSize();

        // show the panel
        setVisible(true);
    }

    private void buildPanel(Container contentPane) {
        contentPane.add(buildRMPanel(), BorderLayout.NORTH);
        contentPane.add(buildButtonPanel(), BorderLayout.SOUTH);
    }

    private JPanel buildRMPanel() {
        JPanel cimomPanel = new JPanel();
        cimomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        cimomPanel.add(buildGridBag(), BorderLayout.BEFORE_LINE_BEGINS);
        return cimomPanel;
    }

    private Component buildGridBag() {
        GridBagPanel gbp = new GridBagPanel();

        // Rows appear top to bottom in call order. The boolean marks a required field, which gets
        // a bold label.
        buildTextRow(gbp, HOSTNAME, true);
        buildTextRow(gbp, USER_ID, false);
        buildPasswordRow(gbp, PASSWORD, false);
        buildPasswordRow(gbp, PASSWORD_CONFIRM, false);
        buildTextRow(gbp, DISPLAY_NAME, false);
        buildTextRow(gbp, DESCRIPTION, false);
        buildCheckboxRow(gbp, TESTBEFOREADD, true);
        ((JCheckBox)model.get(TESTBEFOREADD)).setEnabled(false);
        buildCheckboxRow(gbp, AUTO_HA_DETECT, true);
        buildRadioButtonRow(gbp,ROLE,new String[] {ACTIVE,STANDBY});
        gbp.createStretchBox();

        return gbp;
    }
    protected void buildTextRow(GridBagPanel gridbag, String label, boolean required) {
        buildTextRow(gridbag, label, null, required);
    }

    protected void buildTextRow(GridBagPanel gridbag, String label, String value, boolean required) {
        JTextField textField = new JTextField(value);
        buildRowWithTextField(gridbag, label, textField, required);
    }

    protected void buildPasswordRow(GridBagPanel gridbag, String label, boolean required) {
        JTextField passwordField = new JPasswordField();
        buildRowWithTextField(gridbag, label, passwordField, required);
    }

    /**
     * Each text row registers its field in model under its label and tags the field's document
     * with that label, so document events can report which field changed.
     */
    private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField, boolean required) {
        gridbag.add(required ? new BoldLabel(label):new JLabel(label));
        textField.setColumns(DEFAULT_COLUMN_WIDTH);
        addEditListeners(label, textField);
        gridbag.add(textField);
        model.put(label, textField);
        gridbag.newRow();
    }

    /**
     * A combo row uses its label as the action command, so a change of selection reaches
     * validateAndEnable through actionPerformed with that label.
     */
    private void buildComboboxRow(GridBagPanel gridbag, String label, String[] choices) {
        gridbag.add(new JLabel(label));
        JComboBox combo = new JComboBox(choices);
        combo.setPreferredSize(new Dimension(50, 20));
        combo.setEditable(false);
        combo.setActionCommand(label);
        combo.addActionListener(this);
        gridbag.add(combo);
        model.put(label, combo);
        gridbag.newRow();
    }

    private void buildCheckboxRow(GridBagPanel gridbag, String label, boolean checkedByDefault) {
        gridbag.add(new JLabel(label));
        JCheckBox checkBox = new JCheckBox();
        checkBox.setSelected(checkedByDefault);
        checkBox.setActionCommand(label);
        checkBox.addActionListener(this);
        gridbag.add(checkBox);
        model.put(label, checkBox);
        gridbag.newRow();
    }

    /**
     * With the options Active and Standby, the rows are: the role label followed by Active, then a
     * blank label followed by Standby. Both buttons start unselected and disabled, and NONE is
     * added first so the group can hold no visible selection.
     */
    private void buildRadioButtonRow(GridBagPanel gridBag, String label, String[] options) {
        gridBag.add(new JLabel(label));
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(NONE);
        for (int i = 0;i < options.length;i++) {
            JRadioButton radioButton = new JRadioButton(options[i]);
            radioButton.setSelected(false);
            radioButton.setEnabled(false);
            radioButton.setActionCommand(options[i]);
            radioButton.addActionListener(this);
            buttonGroup.add(radioButton);
            gridBag.add(radioButton);
            model.put(options[i], radioButton);
            gridBag.newRow();
            // If there is more than 1 row, the leading field label column
            // is left blank.
            if (i < options.length-1) {
                // Padding only goes between options (i < length-1), so after the last option
                // newRow leaves the next row free for the following field.
                gridBag.add(new JLabel( "" ));
            }
        }
        // The group is stored under ROLE so validateAndEnable can select NONE through it. Each
        // button is stored separately under its own option label.
        model.put(label, buttonGroup);

    }

    private void addEditListeners(String label, JTextField textField) {
        textField.setActionCommand(label);
        textField.addActionListener(this);
        textField.getDocument().addDocumentListener(this);
        // The document keeps the label as a property because DocumentEvent carries no action
        // command. This is how the listener methods below learn which field changed.
        textField.getDocument().putProperty(FIELD, label);
    }

    /**
     * All three document callbacks revalidate, passing the edited field's label from the document
     * property.
     */
    public void changedUpdate(DocumentEvent e) {
        validateAndEnable((String) e.getDocument().getProperty(FIELD));
    }

    public void insertUpdate(DocumentEvent e) {
        validateAndEnable((String) e.getDocument().getProperty(FIELD));
    }

    public void removeUpdate(DocumentEvent e) {
        validateAndEnable((String) e.getDocument().getProperty(FIELD));
    }

    /**
     * GuiRequestor interface
     */
    public void handleResponse(short status, Response response) {
        // Statuses up to 4 count as success here. The response data is taken as the full server
        // array and used to rebuild the tree before the dialog closes. Otherwise the buttons are
        // unlocked so the user can try again.
        if (status <= 4) {
            this.setVisible(false);
            treeNode.buildRMList((GUIRMServer[]) response.responseData);
            this.dispose();
        }
        else {
            enableSaveAndCancelButtons(true);
        }
    }

    /**
     * Interface ActionListener to act on the save and cancel buttons.
     * The cancel button closes and disposes the dialog. The save button
     * sends the add server request; other actions revalidate the fields.
     */
    public void actionPerformed(ActionEvent e) {
        // cancel button
        if (e.getActionCommand().equals(CANCEL_ACTION)) {
            this.setVisible(false);
            this.dispose();
        }
        // save button
        else if (e.getActionCommand().equals(SAVE_ACTION)) {
            // Locking both buttons and showing the wait cursor first stops a second Save or a
            // Cancel while the request is pending.
            enableSaveAndCancelButtons(false);
            // Now send the add server request
            RMServerDataAccessor.getInstance().addRMServer(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    // Success needs a status of 4 or less and response data that is not an
                    // RMConnectionStatus. A connection status in the data is treated as a failed
                    // test, even when the status value is low.
                    if (status <= 4 && !(response.responseData instanceof RMConnectionStatus)) {
                        AddRMServerDialog.this.setVisible(false);
                        treeNode.launchRMCollector();
                        AddRMServerDialog.this.dispose();
                    }else {
                        Object serverStatus = response != null ? response.responseData : null;
                        String statusMessage = serverStatus != null ? serverStatus.toString() : "";
                        // The message is filled with the server's hostname, read again from the
                        // current panel fields, and with the text of the returned status, or an
                        // empty string when there is none.
                        String message = GuiUtil.getString("RM_SERVER_MGMT_TST_FAILED", AddRMServerDialog.this.getRMServerFromPanel().getRMServer().toString(), statusMessage); //$NON-NLS-1$
                        int messageType = JOptionPane.ERROR_MESSAGE;
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain, message, GuiUtil.getString("RM_SERVER_MGMT_TST_TITLE"), messageType); //$NON-NLS-1$
                        // Unlocking through enableSaveAndCancelButtons revalidates, so Save comes
                        // back only if the fields are still valid.
                        enableSaveAndCancelButtons(true);
                    }
                }
            }, getRMServerFromPanel());
        }  else {
            // Checkboxes, radio buttons, Enter in a text field and combos all use their label as
            // the command, so the label is passed on as the changed field.
            validateAndEnable(e.getActionCommand());
        }
    }

    // Private util dialog functions
    private RMServerMgmtUpdateServerReq getRMServerFromPanel() {
        // Builds a new server object from the panel on every call. The test-before-add flag goes
        // on the request, not on the server object.
        GUIRMServer result = new GUIRMServer();
        result.setHostname(getServiceUrl());
        result.setAdminName(getTextFromField(USER_ID));
        // The password is trimmed by getTextFromField, while validateAndEnable compares the
        // untrimmed text.
        result.setPassword(getTextFromField(PASSWORD));
        result.setDisplayName(getTextFromField(DISPLAY_NAME));
        result.setDescription(getTextFromField(DESCRIPTION));
        result.setAutoHAdetectable(getStateFromCheckBox(AUTO_HA_DETECT));
        // Active gives true, Standby gives false, and null when neither is selected, which is the
        // auto-detect case where NONE holds the selection.
        result.setActive(getStateFromRadioButtons());
        return new RMServerMgmtUpdateServerReq(result, getStateFromCheckBox(TESTBEFOREADD));
    }

    /**
     * Returns the trimmed hostname text unchanged.
     */
    private String getServiceUrl() {
        StringBuffer result = new StringBuffer(getTextFromField(HOSTNAME));

        return result.toString();
    }

    private String getTextFromCombo(String key) {
        return (String) ((JComboBox) model.get(key)).getSelectedItem();
    }

    private boolean getStateFromCheckBox(String key) {
        return ((JCheckBox) model.get(key)).isSelected();
    }

    private Boolean getStateFromRadioButtons() {
        JRadioButton active = (JRadioButton) model.get(ACTIVE);
        JRadioButton standby = (JRadioButton) model.get(STANDBY);
        if (active.isSelected()) return new Boolean(true);
        if (standby.isSelected()) return new Boolean(false);
        return null;
    }

    private void setStateOfCheckBox(String key, boolean state) {
        ((JCheckBox) model.get(key)).setSelected(state);
    }

    private String getTextFromField(String key) {
        String rez = getTextField(key).getText();

        // Trims surrounding whitespace, so a field holding only spaces gives an empty string.
        return rez != null ? rez.trim() : null;
    }

    private JTextField getTextField(String key) {
        return (JTextField) model.get(key);
    }


    /**
     * validateAndEnable
     * tests for all valid fields, and enables the Save button
     * if they are all in the correct form. If any entry is not properly in the
     * correct form, then the Save is disabled
     *
     */
    private void validateAndEnable(String who) {
        boolean saveEnabled;     // the result of the test

        // Save requires a non-blank hostname and user ID. For example, a hostname of "  " trims to
        // empty and keeps Save disabled.
        if (validString( getTextFromField(HOSTNAME))
            && validString(getTextFromField(USER_ID))){
                saveEnabled=true;
        } else {
            saveEnabled=false;
        }

        // do not allow different password and password confirmation values
        JTextField passwordField = getTextField(PASSWORD);
        String passwordText = passwordField.getText( );
        if (passwordText == null) {
            passwordText = "";
        }
        JTextField confirmField = getTextField(PASSWORD_CONFIRM);
        String confirmText = confirmField.getText( );
        if (confirmText == null) {
            confirmText = "";
        }
        // The raw, untrimmed texts are compared. On a mismatch both fields get a red bevel border;
        // on a match the plain lowered border returns.
        if ( (!passwordText.equals(confirmText)) ) {
            passwordField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
            confirmField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
            saveEnabled = false;
        } else {
            passwordField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            confirmField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }

        // require a password be provided
        if (passwordText != null && passwordText.length() < 1) {
            saveEnabled = false;
        }
        saveButton.setEnabled(saveEnabled);


        //If auto detect is enabled, then TESTBEFOREADD should be checked
        if(getStateFromCheckBox(AUTO_HA_DETECT)) {
            // While auto detection is checked, the test is forced on and locked, the role buttons
            // are disabled, and NONE clears any role selection.
            setStateOfCheckBox(TESTBEFOREADD, true);
            this.enableCheckbox(TESTBEFOREADD, false);
            ((JRadioButton) model.get(ACTIVE)).setEnabled(false);
            ((JRadioButton) model.get(STANDBY)).setEnabled(false);
            ButtonGroup grp=(ButtonGroup)model.get(ROLE);
            grp.setSelected(NONE.getModel(), true);
        } else if(AUTO_HA_DETECT.equals(who)) {
            this.enableCheckbox(TESTBEFOREADD, true);
            ((JRadioButton) model.get(ACTIVE)).setSelected(true);
            ((JRadioButton) model.get(ACTIVE)).setEnabled(true);
            ((JRadioButton) model.get(STANDBY)).setEnabled(true);
        }
    }

    private boolean validString(String s) {
        return s != null & s.trim().length() != 0;
    }

    private JPanel buildButtonPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout());
        // Save starts disabled until validateAndEnable finds valid input. buildButton enables it,
        // so the disable must come after that call.
        saveButton = new JButton(SAVE_ACTION);
        buttonPanel.add(buildButton(saveButton));
        saveButton.setEnabled(false);
        buttonPanel.add(buildButton(cancelButton=new JButton(CANCEL_ACTION)));
        cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
        saveButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE"));
        return buttonPanel;
    }

    private JButton buildButton(JButton button) {
        // The button's name is never set, so this sets a null command, and Swing then reports the
        // button text as the action command.
        button.setActionCommand(button.getName());
        button.addActionListener(this);
        button.setEnabled(true);
        return button;
    }

    /**
     * The help id assigned to the Panel.  The GUI automatically adds location-
     * specific help identification when using help links.
     *
     * @return The help id string assigned to this object.
     */
    public String getHelpID() {
        // A fixed help ID that configureHelp attaches to the root pane.
        return "adm_agnts_add_cimom";
    }

    /**
     * Sets up the help information for this pane.
     *
     */
    private void configureHelp() {
        String helpID = getHelpID();
        Help.setHelpID(getRootPane(), helpID);

        // Help (F1)
        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                             KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Both the Help key and F1 open the same help action while this window has focus.
        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                             KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
    }


    private void enableSaveAndCancelButtons(boolean enable) {
        if (enable) {
            // Re-enabling goes through validation instead of enabling Save outright, so invalid
            // input keeps Save disabled.
            validateAndEnable(null);
            cancelButton.setEnabled(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }else {
            saveButton.setEnabled(false);
            cancelButton.setEnabled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    private void enableCheckbox(String label, boolean enable) {
        JCheckBox theCheckbox = (JCheckBox) model.get(label);
        theCheckbox.setEnabled(enable);
    }

    /**
     * Phase 0 finds the widest component in model and the font of a plain text field. Phase 1
     * gives every component that width and font. The ButtonGroup is not a JComponent and is
     * skipped.
     */
    private void equalizeFieldsSize() {
        int width = 0;
        Font font = null;
        for ( int phase = 0; phase < 2; phase++ ) {
            Iterator i = model.keySet().iterator();
            while ( i.hasNext() ) {
                String key = (String) i.next();
                Object obj = model.get(key);
                if ( obj instanceof JComponent ) {
                    JComponent field = (JComponent) obj;
                    if ( phase == 0 ) {
                        // The width also covers the checkboxes and radio buttons, so they stretch
                        // to match the text fields.
                        width = Math.max(width, (int) field.getSize().getWidth());
                        // remember a font for one of the plain text fields (not password fields)
                        if ( font == null ) {
                            // Password fields are skipped when picking the font. HashMap order is
                            // unspecified, so which text field supplies it is not fixed.
                            if ( (field instanceof JTextField) && !(field instanceof JPasswordField) ) {
                                font = field.getFont();
                            }
                        }
                    }
                    else {
                        field.setFont( font );
                        // determine height based on the font
                        FontMetrics metrics = field.getFontMetrics( field.getFont() );
                        // The column-width constant doubles as a minimum height in pixels. For
                        // example, a font height of 15 gives max(17, 20) = 20, and a height of 22
                        // gives 24.
                        int height = Math.max(metrics.getHeight()+2, DEFAULT_COLUMN_WIDTH);
                        field.setPreferredSize( new Dimension(width, height) );
                        field.setMinimumSize( new Dimension(width, height) );
                    }
                }
            }
        }
    }

}

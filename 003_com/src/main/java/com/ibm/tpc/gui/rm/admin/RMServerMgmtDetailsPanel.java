package com.ibm.tpc.gui.rm.admin;

import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.ibm.tpc.rm.api.RMServerStatus;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * UI class for RM server detailed information.
 * Items are dynamically filled/updated based on data passed in
 */
public class RMServerMgmtDetailsPanel extends JPanel implements ActionListener, DocumentListener {

    /** Holds a mapping of the names of fields to the components they refer to */
    HashMap model = new HashMap();
    
    /** Listener to be notified when fields change */
    private DirtyListenerInterface dirtyListener = null;
         
    /**
     * Constant to be used as key in Document.getProperty() to obtain the field name associated with the 
     * modified document.
     */
    private static final String FIELD = "RM_FIELD";

    /**
     * The smalles width in characters for fields which can hold any length of data
     */
    private static final int MIN_FIELD_WIDTH = 30;
    
    /** constant for the row names */
    protected final static String PASSWORD                  = GuiUtil.getString("RM_MGMT_PASSWORD_LABEL");
    protected final static String PASSWORD_CONFIRM          = GuiUtil.getString("RM_MGMT_PASSWORD_CONFIRM_LABEL");
    protected final static String HOSTNAME                  = GuiUtil.getString("RM_MGMT_HOSTNAME_LABEL");
    protected final static String DISPLAY_NAME              = GuiUtil.getString("RM_MGMT_DISPLAY_NAME_LABEL");
    protected final static String DESCRIPTION               = GuiUtil.getString("RM_MGMT_DESCRIPTION_LABEL");
    protected final static String ADMIN_ID                  = GuiUtil.getString("RM_MGMT_ADMIN_ID_LABEL");
    protected final static String STATUS                    = GuiUtil.getString("RM_MGMT_STATUS_LABEL");
    protected final static String STATUS_TIMESTAMP          = GuiUtil.getString("RM_MGMT_STATUS_TIMESTAMP_LABEL");
    protected final static String CHECKBOX_LABEL            = GuiUtil.getString("RM_MGMT_TESTBEFORE_ADD_LABEL");
    protected final static String SERVER_ROLE               = GuiUtil.getString("RM_SERVER_ROLE");
    protected final static String SERVER_STATUS             = GuiUtil.getString("RM_MGMT_SERVER_STATUS_LABEL");
    
    
    
    /**
     * The constructor
     * @param argTsmServer
     */
    public RMServerMgmtDetailsPanel (GUIRMServer argTsmServer, boolean argTestBeforeAdd, final String argPasswordConfirm) {
        
        buildPanel(argTsmServer, argTestBeforeAdd, argPasswordConfirm);
        // Only the password, confirm, display name and description rows can be edited;
        // buildRowWithTextField makes every row read-only first.
        makeEditable(getTextFieldFromRow(PASSWORD));
        makeEditable(getTextFieldFromRow(PASSWORD_CONFIRM));
        makeEditable(getTextFieldFromRow(DISPLAY_NAME));
        makeEditable(getTextFieldFromRow(DESCRIPTION));
        // This has to run after makeEditable, because it only resizes the fields that are
        // editable.
        equalizeEditableTextFieldsSize();
        // Running the check once at startup draws the password borders; a null field name means no
        // specific field triggered it.
        validateAndEnable(null);
    }
    
    /**
     * Retrieve a JTextField of an editable row
     * @param parLabel
     * @return JTextField
     */
    protected JTextField getTextFieldFromRow(String parLabel) {
        return (JTextField)model.get(parLabel);
    }
    
    /**
     * Set up the layout
     *
     */
    private void buildPanel(GUIRMServer argRMServer, boolean argTestBeforeAdd, String argPasswordConfirm) {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // The BorderLayout constraint has no effect under FlowLayout. The grid is left-aligned at
        // its preferred size.
        add(buildGridBag(argRMServer, argTestBeforeAdd, argPasswordConfirm), BorderLayout.BEFORE_LINE_BEGINS);
    }
    
    /**
     * Build the grid
     * @return
     */
    private GridBagPanel buildGridBag(GUIRMServer argServer, boolean argTestBeforeAdd, String argPasswordConfirm) {
        
        //Create a new gridbag
        GridBagPanel gridbag = new GridBagPanel();
        
        //Add rows
        buildRow(gridbag, HOSTNAME,        argServer.getHostname());
        buildRow(gridbag, ADMIN_ID,        argServer.getAdminName());
        buildPasswordRow(gridbag, PASSWORD,          argServer.getPassword());
        // When no confirm text is supplied, the stored password is used, so the two fields start
        // out matching.
        buildPasswordRow(gridbag, PASSWORD_CONFIRM,  argPasswordConfirm!=null? argPasswordConfirm : argServer.getPassword());
        buildRow(gridbag, DISPLAY_NAME,    argServer.getDisplayName());
        buildRow(gridbag, SERVER_ROLE,     argServer.getServerRole());
        buildRow(gridbag, SERVER_STATUS,   RMServerStatus.getStatus(argServer));
        buildRow(gridbag, DESCRIPTION,     argServer.getDescription());
        buildRow(gridbag, STATUS,          RMConnectionStatus.getStatus(argServer));
        buildRow(gridbag, STATUS_TIMESTAMP, getStatusTimestamp(argServer));
        buildCheckboxRow(gridbag, CHECKBOX_LABEL,  argTestBeforeAdd);
        // Called after the last row so the spare space goes to the stretch box and not to the
        // rows.
        gridbag.createStretchBox();
        
        return gridbag;
    }

    /**
     * Return the long date and time format of the time stamp,
     * or of the current time if the server has none
     * 
     * @param argServer
     * @return formated date&time string
     */
    private String getStatusTimestamp(GUIRMServer argServer) {
        if (argServer.getUpdateTimestamp() == null) {
            // With no timestamp the current time is shown, so the value can look fresh even though
            // nothing was recorded.
            return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date());
        }
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date(argServer.getUpdateTimestamp().getTime()));
    }

    /**
     * Add a checkbox row
     * @param gridbag
     * @param label
     * @param checkedByDefault true if it is checked by default
     */
    private void buildCheckboxRow(GridBagPanel gridbag, String label, boolean checkedByDefault) {
        gridbag.add(new BoldLabel(label));
        JCheckBox checkBox = new JCheckBox();
        checkBox.setSelected(checkedByDefault);
        // The action command is the row label, which reaches talkDirty as the name of the changed
        // field.
        checkBox.setActionCommand(label);
        checkBox.addActionListener((ActionListener)this);
        gridbag.add(checkBox);
        model.put(label, checkBox);
        gridbag.newRow();
    }
    
    /**
     * Add a row to the gridbag
     * @param gridbag
     * @param label
     * @param value
     */
    private void buildRow(GridBagPanel gridbag, String label, String value) {
        JTextField textField = new JTextField(value);
        // The field is never narrower than MIN_FIELD_WIDTH columns; a 45-character value gives 45
        // columns, a null value gives 30.
        setWidth(value, textField);
        buildRowWithTextField(gridbag, label, textField);
    }
    
    /**
     * Add a password field row to the gridbag
     * @param gridbag
     * @param label
     * @param value
     */
    private void buildPasswordRow(GridBagPanel gridbag, String label, String value) {
        // Placing a JPasswordField in the map as a JTextField lets the shared lookup, editing and
        // equalizing code handle it too.
        JTextField passwordField = new JPasswordField(value);
        setWidth(value, passwordField);
        buildRowWithTextField(gridbag, label, passwordField);
    }

    private void setWidth(String argValue, JTextField argTextField) {
        // A null value counts as length 0.
        argTextField.setColumns(Math.max(argValue == null ? 0 : argValue.length(), MIN_FIELD_WIDTH));
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Pressing Enter in a field or toggling the checkbox also marks the panel dirty.
        talkDirty(ae.getActionCommand());
    }
    
    /**
     * Add a dirty listener.  A dirty listener in a controller which will workflow
     * when a change occurs.
     * 
     * @param targetDirtyListener Dirty listener
     */
    public void addDirtyListener( DirtyListenerInterface targetDirtyListener ) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.dirtyListener = targetDirtyListener;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate(DocumentEvent e) {
        // The field name comes from the document property set in addEditListeners.
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }

    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate(DocumentEvent e) {
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }

    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    public void removeUpdate(DocumentEvent e) {
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }
    
    /**
     * Inform the listener that the panel has become dirty
     * @param who What component changed to make the panel dirty.
     */
    protected void talkDirty (String who) {
        //validate fields
        validateAndEnable(who);
        
        //send dirty state
        if( dirtyListener != null )
            dirtyListener.dirtyTalk(this, who);
    }

    /**
     * Check status of checkbox
     * @return true if checkbox is checked
     */
    public boolean testBeforeAdd() {
        return getStateFromCheckBox(CHECKBOX_LABEL);
    }

    /**
     * Get checkbox state
     * @param argCheckBoxLabel
     * @return
     */
    private boolean getStateFromCheckBox(String argCheckBoxLabel) {
        // Throws ClassCastException or NullPointerException if the label does not belong to a
        // checkbox row.
        return ((JCheckBox)model.get(argCheckBoxLabel)).isSelected();
    }

    /**
     * return passwordConfirm
     * @return passwordConfirm
     */
    public String passwordConfirm() {
        return getFieldText(PASSWORD_CONFIRM);
    }
    
    /**
     * Add a row to the gridbag
     * @param gridbag
     * @param label
     * @param textField
     */
    private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField) {
        
        JLabel jlabel = new BoldLabel(label);
        gridbag.add(jlabel);
        
        // Each row starts out read-only; the constructor then makes selected rows editable again.
        makeNonEditable(textField);        
        GuiUtil.setAccessibleLabel(jlabel, textField, "", label, label);
        addEditListeners(label, textField);
        
        gridbag.add(textField);
        // The label text is the map key, so two rows with identical label text would replace each
        // other in the map.
        model.put(label, textField);
        gridbag.newRow();
    }
    
    /**
     * Read-only text field must look compatible with the background.
     * The purpose of this is the user shouldn't be aware if some item
     * is displayed as a label or as a text field.
     * @param parTextField
     */
    protected void makeNonEditable(JTextField parTextField) {
        
        if (parTextField == null)
            return;
        
        parTextField.setEditable(false);
        parTextField.setBorder(BorderFactory.createEmptyBorder());
        parTextField.setFont(getFont().deriveFont(Font.PLAIN));
        parTextField.setForeground(Color.black);
    }

    /**
     * Add an action listener and a document listener
     * 
     * @param textField
     */
    private void addEditListeners(String label, JTextField textField) {
        textField.setActionCommand(label);
        textField.addActionListener((ActionListener)this);
        
        textField.getDocument().addDocumentListener(this);
        // The document has no other link to its row, so this property is how document events find
        // the field name.
        textField.getDocument().putProperty(FIELD, label);
    }

    /**
     * Editable JTextField gets a lowered bevel border, so the user
     * knows which fields he can write something in.
     * @param parTextField
     */
    protected void makeEditable(JTextField parTextField) {
        
        if (parTextField == null)
            return;
        
        parTextField.setEditable(true);
        // The bevel border marks the field as editable. validateAndEnable later resets the border
        // of the password fields.
        parTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        parTextField.setFont(getFont().deriveFont(Font.PLAIN));
        parTextField.setForeground(Color.black);
    }

    /**
     * To make the visuals a little more balanced, make the sizes of the
     * editable text fields equal. This is realized by iterating through
     * available textfields and for every editable taking a maximal size,
     * and afterwards setting this size for all others which makes them
     * look more alike.
     */
    protected void equalizeEditableTextFieldsSize() {

        //using 2 iterations over all editable fields

        int maxCol = 0; //max columns (size)

        // The first pass finds the widest editable field and the second sets every editable field
        // to that width. Example: 30, 30, 42 and 35 columns all become 42.
        for (int i = 0; i < 2; i++) {

            // HashMap order does not matter here because the result depends only on the maximum.
            Iterator it = model.keySet().iterator();
            while (it.hasNext()) {

                String key = (String)it.next();

                Object obj = model.get(key);

                if (!(obj instanceof JTextField))
                    continue;

                JTextField jtf = (JTextField) obj;

                if (!jtf.isEditable())
                    continue;

                if (i == 0) {

                    //in 1st iteration just compute the maximal size
                    int actCol = jtf.getColumns();
                    if (actCol > maxCol)
                        maxCol = actCol;

                }
                else {

                    //in 2nd iteration set the maximal size to every field
                    jtf.setColumns(maxCol);

                }
            }
        }
    }

    /**
     * Mark the password fields if they do not match
     * @param fieldName
     */
    protected void validateAndEnable(String fieldName) {
        
        JTextField passwordField        = getTextFieldFromRow(PASSWORD);
        JTextField passwordConfirmField = getTextFieldFromRow(PASSWORD_CONFIRM);
        
        // A null from getText is treated as empty, so null and "" count as matching.
        String password = passwordField.getText();
        if (password == null)
            password = "";
        String passwordConfirm = passwordConfirmField.getText();
        if (passwordConfirm == null)
            passwordConfirm = "";
        
        // check if password and confirm password are the same
        if( !password.equals(passwordConfirm) ) {          
            // A mismatch only shows red borders; saving is blocked separately by validatePanel.
            passwordField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
            passwordConfirmField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
        }
        else {
            passwordField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            passwordConfirmField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }
    }
    
    /**
    * Checks that the password and confirm password fields match,
    * showing an error message if they do not
    */
   public boolean validatePanel() {
       // Data integrity checking
       boolean allValid = true;
       
       JTextField passwordField        = getTextFieldFromRow(PASSWORD);
       JTextField passwordConfirmField = getTextFieldFromRow(PASSWORD_CONFIRM); 

       // check password and confirm password fields
       String password = passwordField.getText();
       if (password == null)
           password = "";
       String passwordConfirm = passwordConfirmField.getText();
       if (passwordConfirm == null)
           passwordConfirm = "";

       // check if password and confirm password are the same
       if( !password.equals(passwordConfirm) ) {          
           allValid = false;         // panel has a data error
           // Only the untrimmed texts are compared, so values that differ only in surrounding
           // spaces are still a mismatch.
           JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI8103E"), GuiUtil.getString("CIMOM_MGMT_EDT_TITLE"), JOptionPane.ERROR_MESSAGE);

       }

       return allValid;
   }
   
   /**
    * Returns the GUI model wrapping an GUIRMServer Object
    * based on the current data shown in the panel.  
    *
    * @return GUIRMServer
    */
   public GUIRMServer getModel()
   {
       // Only the hostname, admin name, password, display name and description are set on the new
       // object; role, status and timestamp are not copied.
       GUIRMServer model = new GUIRMServer();
       model.setHostname(getFieldText(HOSTNAME));
       model.setAdminName(getFieldText(ADMIN_ID));
       model.setPassword(getFieldText(PASSWORD));
       model.setDisplayName(getFieldText(DISPLAY_NAME));
       model.setDescription(getFieldText(DESCRIPTION));
       return model;
   }
   
   private String getFieldText(String fieldLabel)
   {
       String rez = getTextFieldFromRow(fieldLabel).getText();
       // Values are trimmed, so leading or trailing spaces in a password are not saved.
       return rez != null ? rez.trim() : null;
   }
   
}

/*
 * Builds a modal dialog that adds a new external tool, or edits an existing one, from three text
 * fields: URL or command, display name and description. Each field is stored in model under its
 * localized label, and that label is later used as the key to read it back. Typing in a listened
 * field runs validateAndEnable, which enables Save only while the URL field is non-blank. Save
 * builds a GUIExternalTool from the fields and hands it to ExternalToolManager to add or update.
 * The constructors build, size and show the dialog in one go, so they block until it is disposed.
 */
package com.ibm.tpc.gui.xtool;

import com.ibm.tpc.gui.common.ExternalToolsTreeLabel;
import com.ibm.tpc.gui.config.elementmgr.ExternalToolManager;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class represents the Add external tool dialog window.
 */
public class AddExternalToolDialog extends JDialog implements ActionListener, DocumentListener, GuiRequestor {
  
    private static final long serialVersionUID = -7130508846880417970L;

    private static final int DEFAULT_COLUMN_WIDTH = 40;
    
    protected static final String URL_OR_CMD = GuiUtil.getString("XTOOL_DLG_URLCMD");
    protected static final String DISPLAY_NAME = GuiUtil.getString("XTOOL_DLG_LABEL");
    protected static final String DESCRIPTION = GuiUtil.getString("XTOOL_DLG_DESC");
    
    private static final String CANCEL_ACTION = GuiUtil.getString("LABEL_CANCEL");
    private static final String SAVE_ACTION = GuiUtil.getString("LABEL_SAVE");
    
    private static final String ADD_TOOL_HELP_ID = "fqz0_r_add_external_tool";
    private static final String MODIFY_TOOL_HELP_ID = "fqz0_r_mod_external_tool";
    
    /**
     * Maps each row's label string to its JTextField. The three labels must differ, or a later row
     * would replace an earlier one and the earlier field could no longer be read.
     */
    HashMap model = new HashMap();
    JButton saveButton;
    JButton cancelButton;
    ExternalToolsTreeLabel treeNode;
    
    public AddExternalToolDialog(GuiMain parent, String title, ExternalToolsTreeLabel treeNode, String defaultCmd) {
        super(parent, title);
        this.treeNode = treeNode;
        configureDialogBox(defaultCmd);
    }
    
    /**
     * The order of these steps matters. The panel and the Save button must exist before
     * setDefaultUrl runs, and pack must lay out the fields before equalizeFieldsSize reads their
     * widths. show comes last because the modal dialog blocks there until it is dismissed.
     */
    private void configureDialogBox(String defaultCmd) {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        buildPanel(getContentPane());
        if (defaultCmd != null && defaultCmd.length() > 0)
            setDefaultUrl(defaultCmd);
        pack();
        GuiUtil.centerDialog(this);
        GuiMain.setHelp(getRootPane(), getHelpID());
        
        equalizeFieldsSize();
        show();

    }

    public AddExternalToolDialog(GuiMain parent, String title, ExternalToolsTreeLabel treeNode) {
        this(parent, title, treeNode, null);
    }

    private GUIExternalTool selectedTool = null;
    private boolean bEdit = false;

    /**
     * In edit mode the fields are prefilled from tool, and tool's current URL is recorded as its
     * old URL before any edit is made.
     */
    public AddExternalToolDialog(GuiMain parent, String title, GUIExternalTool tool, boolean bEdit) {
        super(parent, title);
        this.selectedTool = tool;
        this.bEdit = true;
        if (this.bEdit == true)
            this.selectedTool.setOldUrlOrPath(tool.getUrlOrPath());
        configureDialogBox(null);
    }
    
    public String getHelpID() {
        if (bEdit == true)
            return MODIFY_TOOL_HELP_ID;
        return ADD_TOOL_HELP_ID;
    }

    private void buildPanel(Container pane) {
        pane.add(buildToolPanel(), BorderLayout.NORTH);
        pane.add(buildButtonPanel(), BorderLayout.SOUTH);
    }

    private JPanel buildToolPanel() {
        JPanel cimomPanel = new JPanel();
        cimomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        cimomPanel.add(buildGridBag(), BorderLayout.LINE_START);
        return cimomPanel;
    }

    private Component buildGridBag() {
        GridBagPanel gbp = new GridBagPanel();
        if (bEdit) {
            buildTextRow(gbp, URL_OR_CMD, selectedTool.getUrlOrPath(), true);
            buildTextRow(gbp, DISPLAY_NAME, selectedTool.getDisplayName(), false);
            buildTextRow(gbp, DESCRIPTION, selectedTool.getDescription(), false);
        } else {
            buildTextRow(gbp, URL_OR_CMD, true);
            buildTextRow(gbp, DISPLAY_NAME, false);
            buildTextRow(gbp, DESCRIPTION, false);
        }
        gbp.createStretchBox();
        return gbp;
    }
    
    protected void buildTextRow(GridBagPanel gridbag, String label, boolean isRequired) {
        buildTextRow(gridbag, label, null, isRequired);
    }

    protected void buildTextRow(GridBagPanel gridbag, String label, String defaultValue, boolean isRequired) {
        JTextField textField = new JTextField(defaultValue);
        buildRowWithTextField(gridbag, label, textField, isRequired);
    }

    
    /**
     * useBoldLabel receives isRequired, so only the required URL row gets a bold label.
     */
    private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField, boolean useBoldLabel) {
        gridbag.add(useBoldLabel ? new BoldLabel(label) : new JLabel(label));
        textField.setColumns(DEFAULT_COLUMN_WIDTH);
        
        // In add mode only the required row is listened to, since only the URL decides whether
        // Save is enabled. In edit mode every field is listened to.
        if (useBoldLabel || bEdit)
            addEditListeners(label, textField);
        
        gridbag.add(textField);
        model.put(label, textField);
        gridbag.newRow();
    }

    private void addEditListeners(String label, JTextField tf) {
        // The field's action command is its label, so pressing Enter in a field reaches
        // actionPerformed with the label rather than the Save or Cancel text.
        tf.setActionCommand(label);
        tf.addActionListener( (ActionListener) this);
        tf.getDocument().addDocumentListener((DocumentListener)this);
    }

    private JPanel buildButtonPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout());
        saveButton = new JButton(SAVE_ACTION);
        // Save is disabled after buildButton because buildButton enables every button it wraps.
        // Swapping these calls would leave Save enabled on an empty form.
        buttonPanel.add(buildButton(saveButton));
        saveButton.setEnabled(false);
        buttonPanel.add(buildButton(cancelButton = new JButton(CANCEL_ACTION)));
        cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
        saveButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE"));
        return buttonPanel;
    }
    
    private JButton buildButton(JButton button) {
        // A JButton has no name unless one is set, so the action command stays unset.
        // getActionCommand then falls back to the button text, which is what actionPerformed
        // compares with CANCEL_ACTION and SAVE_ACTION.
        button.setActionCommand(button.getName());
        button.addActionListener( (ActionListener)this);
        button.setEnabled(true);
        return button;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(CANCEL_ACTION)) {
            setVisible(false);
            dispose();
        } else if (e.getActionCommand().equals(SAVE_ACTION)) {
            // Save and Cancel are disabled and the wait cursor is shown before the
            // ExternalToolManager call, so neither button can be pressed while the tool is handed
            // over.
            enableSaveAndCancelButtons(false);
            if (bEdit == true)
                ExternalToolManager.getInstance().updateExternalTool(getToolFromPanel());
            else
                ExternalToolManager.getInstance().addExternalTool(getToolFromPanel());
            dispose();
        }
    }
    
    private GUIExternalTool getToolFromPanel()
    {
        GUIExternalTool result = new GUIExternalTool();
        // For an edit, the old URL and the tool id are copied from selectedTool. Its URL still
        // holds the pre-edit value, because the typed text lives only in the text field.
        if (bEdit == true)
        {
            result.setOldUrlOrPath(selectedTool.getUrlOrPath());
            result.setToolId(selectedTool.getToolId());
        }
        result.setUrlOrPath(getTextFromField(URL_OR_CMD));
        result.setDisplayName(getTextFromField(DISPLAY_NAME));
        result.setDescription(getTextFromField(DESCRIPTION));
        return result;
    }
    
    private String getTextFromField(String index) {
        String rez = getTextField(index).getText();
        // Values are trimmed, so a URL made only of spaces counts as blank.
        return rez != null ? rez.trim() : null;
    }
    
    private JTextField getTextField(String index) {
        return (JTextField)model.get(index);
    }
    
    public void changedUpdate(DocumentEvent e) {
        validateAndEnable();
    }
    
    public void insertUpdate(DocumentEvent e) {
        validateAndEnable();
    }
    
    public void removeUpdate(DocumentEvent e) {
        validateAndEnable();
    }
    
    private void setDefaultUrl(String defaultCmd) {
        JTextField tf = getTextField(URL_OR_CMD);
        tf.setText(defaultCmd);
        int selStart = defaultCmd.indexOf('<');
        int selEnd = defaultCmd.indexOf('>');
        if (selStart != -1 && selEnd != -1) {
            tf.select(selStart, selEnd + 1);
            // setText fires insertUpdate, which has already enabled Save for the non-empty text.
            // Save is forced off again here until the next edit re-runs validateAndEnable.
            saveButton.setEnabled(false);
        }
    }

    public void handleResponse(short status, Response response) {
        // Statuses up to 4 close the dialog. Any higher status re-enables the buttons so the user
        // can retry or cancel.
        if (status <= 4){
            setVisible(false);
            dispose();
        } else
            enableSaveAndCancelButtons(true);
    }
    
    private void enableSaveAndCancelButtons(boolean enable) {
        if (enable == true) {
            // Re-enabling runs validation instead of turning Save on outright, so Save stays off
            // while the URL is blank.
            validateAndEnable();
            cancelButton.setEnabled(true);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else {
            saveButton.setEnabled(false);
            cancelButton.setEnabled(false);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }        
    }
    
    private void validateAndEnable() {
        boolean enable = false;
        String urlOrPath = getTextFromField(URL_OR_CMD);
        if (validString(urlOrPath))
            enable = true;
            
        saveButton.setEnabled(enable);
    }
    
    private boolean validString(String str) {
        return str != null & str.trim().length() != 0;
    }

    /**
     * All panel items (editable and non-editable) should be of the same size for aesthetical conditions
     * Get item with the biggest width and size all items by it.
     */
    private void equalizeFieldsSize() {
        // The first pass records the widest field and takes the font of the first non-password
        // text field met in the map's iteration order. The second pass applies that font and that
        // width to every field.
        int maxWidth = 0;
        Font controlsFont = null;
        for (int cycle=0; cycle<2; cycle++) {
            Iterator j=model.keySet().iterator();
            while (j.hasNext()) {
                String key = (String)j.next();
                Object o = model.get(key);
                if (o instanceof JComponent) {
                    JComponent jc = (JComponent)o;
                    if (cycle == 0) {
                        // getSize returns a non-zero width only after pack has laid the dialog
                        // out, which is why this method runs after pack.
                        maxWidth = Math.max(maxWidth, (int)jc.getSize().getWidth());
                        if (controlsFont == null && jc instanceof JTextField && !(jc instanceof JPasswordField))
                            controlsFont = jc.getFont();
                    } else {
                        jc.setFont(controlsFont);
                        FontMetrics fm = jc.getFontMetrics(jc.getFont());
                        // The height is the font height plus 2, but never less than 20. A 15-pixel
                        // font gives max(17, 20) = 20, and a 22-pixel font gives 24.
                        int mh = Math.max(fm.getHeight()+2, 20);
                        jc.setPreferredSize(new Dimension(maxWidth, mh));
                        jc.setMinimumSize(new Dimension(maxWidth, mh));
                    }
                }
            }
        }
    }
}

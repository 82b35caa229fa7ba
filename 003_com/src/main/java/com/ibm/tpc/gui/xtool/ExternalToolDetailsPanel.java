/*
 * Shows one external tool as a read-only form: a row with launch and remove buttons, then labelled
 * text fields for the URL or command, display name and description. Each text field is kept in a
 * map keyed by its label string, and getTool rebuilds a tool object from the current field text,
 * which both button actions use. Edits to any field's document are forwarded to a single
 * registered dirty listener. Removal first checks the current display info for pending changes,
 * then asks for confirmation before updating the tree and closing the view.
 */
package com.ibm.tpc.gui.xtool;

import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.common.ExternalToolTreeNode;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ExternalToolDetailsPanel extends JPanel implements ActionListener, DocumentListener { 

    /**
     * Lower bound, in columns, on each text field's width; a longer initial value widens its own
     * field instead.
     */
    private final static int MIN_FIELD_WIDTH = 40;
    
    
    /**
     * These localized strings serve as row labels, as map keys for the fields, and as button text
     * that actionPerformed matches against.
     */
    protected static final String URL_OR_CMD = GuiUtil.getString("XTOOL_DLG_URLCMD");
    protected static final String DISPLAY_NAME = GuiUtil.getString("XTOOL_DLG_LABEL");
    protected static final String DESCRIPTION = GuiUtil.getString("XTOOL_DLG_DESC");
    protected static final String LAUNCH_ACTION = GuiUtil.getString("XTOOL_LAUNCH_BUTTON");
    protected static final String REMOVE_ACTION = GuiUtil.getString("XTOOL_REMOVE_BUTTON");
    
    /**
     * Maps each row label to its JTextField; filled by buildRowWithTextField and read by
     * getFieldText and equalizeEditableTextFieldsSize.
     */
    HashMap model = new HashMap();
    
    /**
     * Only one listener is held; a later addDirtyListener call replaces the earlier one.
     */
    private DirtyListenerInterface dirtyListener = null;
    

    public ExternalToolDetailsPanel(GUIExternalTool tool) { 
        super();
        model = new HashMap();

        buildPanel(tool);
        
        validateAndEnable(null);
    }

    private void buildPanel(GUIExternalTool tool) { 
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(buildGridBag(tool), BorderLayout.LINE_START);
    }
    
    /**
     * Rows are added top-down: buttons first, then the three fields in fixed order, then a stretch
     * box that takes up the leftover space.
     */
    private GridBagPanel buildGridBag(GUIExternalTool tool) { 
        GridBagPanel gridbag = new GridBagPanel();
        BuildButtonRow(gridbag);
        buildRow(gridbag, URL_OR_CMD, tool.getUrlOrPath());
        buildRow(gridbag, DISPLAY_NAME, tool.getDisplayName());
        buildRow(gridbag, DESCRIPTION, tool.getDescription());
        gridbag.createStretchBox(); 
        return gridbag;
    }
    
    private void BuildButtonRow(GridBagPanel gridbag){ 
        // 8 pixels above, 4 to the left, 12 below and none to the right of each button.
        Insets insets = new Insets(8, 4, 12, 0);
        
        JButton launchButton = new JButton(LAUNCH_ACTION);
        gridbag.add(buildButton(launchButton), insets);

        JButton removeButton = new JButton(REMOVE_ACTION);
        gridbag.add(buildButton(removeButton), insets);

        // Ends the button row and puts a spacer box on a row of its own before the field rows.
        gridbag.newRow();
        gridbag.createBox();
        gridbag.newRow();

    }
    
    private JButton buildButton(JButton button) { 
        // A freshly built button has no component name, so the action command stays unset and
        // Swing reports the button text instead; actionPerformed relies on this when it compares
        // against LAUNCH_ACTION and REMOVE_ACTION.
        button.setActionCommand(button.getName());
        button.addActionListener(this);
        // Remove is enabled only when the capabilities report some admin right; launch is always
        // enabled.
        button.setEnabled(button.getText().equals(REMOVE_ACTION) ? GuiMain.capabilities.isAnyAdmin() : true);
        
        return button;
    }

    
    private void buildRow(GridBagPanel gridbag, String label, String value) { 
        JTextField textField = new JTextField(value);
        // Width is max(value length, 40): a 55-character value gives 55 columns, while a null or
        // short value gives 40.
        setWidth(value, textField);
        buildRowWithTextField(gridbag, label, textField);
    }
    
    private void setWidth(String value, JTextField textField) {
        textField.setColumns(Math.max((value == null ? 0 : value.length()),
                MIN_FIELD_WIDTH));
    }

    private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField) {
        JLabel jlabel = new BoldLabel(label);
        gridbag.add(jlabel);
        // Every field starts read-only, with an empty border so it reads like plain text.
        makeNonEditable(textField);

        // associate the text field with its label for accessibility
        GuiUtil.setAccessibleLabel(jlabel, textField, "", label, label);

        // The field's action command is its label, and its document reports every edit as dirty.
        addEditListeners(label, textField);
        gridbag.add(textField);
        // Keyed by label string, so a second row with the same label would replace the first in
        // the map.
        model.put(label, textField);
        gridbag.newRow();
    }

    private void addEditListeners(String label, JTextField textField) {
        textField.setActionCommand(label);
        textField.addActionListener(this);
        textField.getDocument().addDocumentListener(this);
    }

    /**
     * Undoes makeNonEditable by restoring input and a bevel border; a null field is ignored.
     */
    protected void makeEditable(JTextField textField) {
        if (textField == null) {
            return;
        }

        textField.setEditable(true);
        textField.setBorder(BorderFactory.createBevelBorder(1));
        textField.setFont(getFont().deriveFont(Font.PLAIN));
        textField.setForeground(Color.black);
    }

    protected void makeNonEditable(JTextField textField) {
        if (textField == null) {
            return;
        }
        textField.setEditable(false);
        textField.setBorder(BorderFactory.createEmptyBorder());
        textField.setFont(getFont().deriveFont(Font.PLAIN));
        textField.setForeground(Color.black);
    }

    /**
     * Returns null for a label that has no row.
     */
    protected JTextField getTextFieldFromRow(String label) {
        return (JTextField) model.get(label);
    }

    private void validateAndEnable(Object object) {
    }

    public void actionPerformed(ActionEvent ev) { 
        // Launches whatever URL or command the field currently shows, trimmed, rather than the
        // tool passed to the constructor.
        if (ev.getActionCommand().equals(LAUNCH_ACTION)) {
            ElementManagerManager.getInstance().doLaunch(getTool().getUrlOrPath());
        } else if (ev.getActionCommand().equals(REMOVE_ACTION)) {
            // The current display info is assumed to be an ExternalToolDetailsDDI; when none is
            // current, the remove click does nothing.
            ExternalToolDetailsDDI curr = (ExternalToolDetailsDDI) DataDisplayInfo.getCurrent();
            if (curr != null) {
                if (curr.changesPending()) {
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("DESC_PANEL_CHANGES_PENDING"), GuiUtil.getString("DESC_CHANGES_PENDING"),
                            JOptionPane.ERROR_MESSAGE);
                } else {            
                    // The prompt names the tool through getLabel, which falls back to the URL or
                    // command when the display name field is blank.
                    int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, GuiUtil.getString("XTOOL_REMOVE_PROMPT",getTool().getLabel()), GuiUtil.getString("XTOOL_REMOVE_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (choice==JOptionPane.YES_OPTION) {
                        // remove from tree
                        ExternalToolTreeNode node = (ExternalToolTreeNode) curr.treeNode;
                        // The tool passed here is a fresh object built from the field text, with
                        // its id left at zero; the panel is cleaned and the view closed only after
                        // the tree update.
                        node.removeTool(getTool());
                    
                        curr.cleanPanel();
                    
                        curr.fileClose();
                    } 
                }
            }
            
        }
    }
    
    /**
     * All three document callbacks report dirty, so any insertion, removal or attribute change,
     * whether typed or set in code, marks the panel changed.
     */
    public void insertUpdate(DocumentEvent arg0) {
        talkDirty();
    }
    
    public void removeUpdate(DocumentEvent arg0) {
        talkDirty();
    }
    
    public void changedUpdate(DocumentEvent arg0) {
        talkDirty();
    }

    /**
     * Makes all editable fields equally wide in two passes over the map: the first finds the
     * largest column count among editable fields, the second applies it to each. With editable
     * widths 40 and 55, both end at 55; read-only fields are left alone, and with none editable
     * nothing changes.
     */
    protected void equalizeEditableTextFieldsSize() {
        int maxColumns = 0;

        for (int phase = 0; phase < 2; phase++) {
            Iterator i = model.keySet().iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                Object obj = model.get(key);
                if (obj instanceof JTextField) {
                    JTextField textField = (JTextField) obj;
                    if (textField.isEditable()) {
                        if (phase == 0) {
                            int columns = textField.getColumns();
                            if (columns > maxColumns) {
                                maxColumns = columns;
                            }
                        } else // phase=1
                        {
                            textField.setColumns(maxColumns);
                        }
                    }
                }
            }
        }
    }

    
    public void addDirtyListener(DirtyListenerInterface dirtyListener) {
        this.dirtyListener = dirtyListener;
    }

    /**
     * Reports this panel as the source, with null as the second argument; nothing happens until a
     * listener is registered.
     */
    protected void talkDirty() {
        if (dirtyListener != null) {
            (dirtyListener).dirtyTalk(this, null);
        }
    }

    
    /**
     * Trims surrounding whitespace, so "  run.sh " becomes "run.sh".
     */
    private String getFieldText(String key){
        String rez = getTextFieldFromRow(key).getText();
        return (rez != null ? rez.trim() : null);
    }
    
    /**
     * Builds a new object on every call from the current field text; toolId stays 0 and
     * oldUrlOrPath stays null.
     */
    public GUIExternalTool getTool(){
        GUIExternalTool tool = new GUIExternalTool();
        tool.setUrlOrPath(getFieldText(URL_OR_CMD));
        tool.setDisplayName(getFieldText(DISPLAY_NAME));
        tool.setDescription(getFieldText(DESCRIPTION));
        
        return tool;
    }
}

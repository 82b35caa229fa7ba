/*
 * Base dialog that lays out labelled input rows in a grid and keeps each input in a map keyed by
 * its label text, so subclasses read values back by label. buildPanel puts the subclass's grid,
 * wrapped in a left-aligned flow panel, at the top and the subclass's buttons at the bottom. The
 * dialog itself listens to every field, combo and button it builds, and each text field's document
 * carries its label under FIELD so document events can be traced back to their row.
 * equalizeFieldsSize reads current component sizes, so it only works once the dialog has been laid
 * out.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

public abstract class CommonDialog extends JDialog
        implements ActionListener, DocumentListener {
    
    protected static final int DEFAULT_COLUMN_WIDTH = 20;
    
    protected static final String FIELD = "CIMOM_FIELD";
        
    /**
     * Maps label text to its JTextField or JComboBox. A repeated label replaces the earlier entry,
     * so labels must be unique within one dialog.
     */
    public HashMap model = new HashMap();

    public CommonDialog(Frame frame, String title) {
        super(frame, title);
    }

    protected void buildPanel(Container contentpane) {
        contentpane.add(buildCimomPanel(), BorderLayout.NORTH);
        contentpane.add(buildButtonPanel(), BorderLayout.SOUTH);
    }

    protected abstract JPanel buildButtonPanel();

    protected abstract Component buildGridBag();
    
    protected JPanel buildCimomPanel() {
        
        JPanel cimomPanel = new JPanel();
        cimomPanel.setLayout(new FlowLayout(FlowLayout.LEFT)); 
        
        // FlowLayout ignores add constraints, so this BorderLayout constant has no effect and the
        // grid is simply placed first, left-aligned.
        cimomPanel.add(buildGridBag(), BorderLayout.BEFORE_LINE_BEGINS);
        return cimomPanel;
    }
    
    protected void buildTextRow(GridBagPanel gridbag, 
            String       description,
            boolean      required) {

        // Convenience overload: no initial value, field enabled.
        buildTextRow(gridbag, description, null, required, true);
    }
    
    protected void buildTextRow(GridBagPanel gridbag, 
                             String       description,
                             String       value,
                             boolean      required) {
        
        buildTextRow(gridbag, description, value, required, true);
    }
    
    protected void buildTextRow(GridBagPanel gridbag, 
            String       description,
            String       value,
            boolean      required,
            boolean      enabled) {

        JTextField textField = new JTextField(value);
        buildRowWithTextField(gridbag,
                description,
                textField,
                required,
                enabled);
    }
    
    protected void buildPasswordRow(GridBagPanel gridbag, 
            String        description,
            boolean       required) {
        
        JTextField passwordField = new JPasswordField();
        buildRowWithTextField(gridbag,
                description,
                passwordField,
                required,
                true);
    }
    
    protected void buildPasswordRow(GridBagPanel gridbag, 
            String        description,
            String        value,
            boolean       required,
            boolean       enabled) {
        
        JTextField passwordField = new JPasswordField(value);
        buildRowWithTextField(gridbag,
                description,
                passwordField,
                required,
                enabled);
    }

    protected void buildRowWithTextField(GridBagPanel gridbag, 
                             String        description,
                             JTextField    textField,
                             boolean       required,
                             boolean       enabled) {
        
        // Required rows get a BoldLabel, optional rows a plain JLabel.
        gridbag.add(required ? new BoldLabel(description) : new JLabel(description));
        textField.setColumns(DEFAULT_COLUMN_WIDTH);
        textField.setEnabled(enabled);
        
        // The initial value was set in the field's constructor before this registration, so
        // filling the field fires no document event.
        addEditListeners(description, textField);
        
        gridbag.add(textField);
        model.put(description, textField);
        gridbag.newRow();
    }
    
    protected void buildComboboxRow(GridBagPanel gridbag, 
                             String      description,
                             String[]    items,
                             boolean     required,
                             boolean     enabled) {
        
        gridbag.add(required ? new BoldLabel(description) : new JLabel(description));
        JComboBox combo = new JComboBox(items);
        combo.setEnabled(enabled);
        
        // This fixed size holds only until equalizeFieldsSize overrides it.
        combo.setPreferredSize(new Dimension(50, 20));

        combo.setEditable(false);
        // Using the label as action command lets a subclass's actionPerformed tell which combo
        // changed.
        combo.setActionCommand(description);
        combo.addActionListener( this );
        
        gridbag.add(combo);
        model.put(description, combo);
        gridbag.newRow();
    }

    private void addEditListeners(String description, JTextField textField) {
        textField.setActionCommand(description);
        textField.addActionListener(this);
        textField.getDocument().addDocumentListener(this);
        // A DocumentEvent exposes only the document, so the label stored here is how a listener
        // learns which row was edited.
        textField.getDocument().putProperty(FIELD, description);
    }
    
    protected String getTextFromCombo(String key) {
        // The key must map to a combo; a text field's key makes this cast fail.
        return (String)((JComboBox)model.get(key)).getSelectedItem();
    }
    
    protected String getTextFromField(String key) {
        
        String rez = getTextField(key).getText();
        // Trimmed text is returned, so "  host " is read back as "host".
        return rez != null ? rez.trim() : null;
    }
    
    protected JTextField getTextField(String key) {
        return (JTextField)model.get(key);
    }
    
    protected boolean validString(String s) {
        // Null, empty and whitespace-only strings all count as invalid.
        final boolean rc = s != null && s.trim().length() != 0; 
        return rc;
    }
    
    protected JButton buildButton(JButton button) {
        // A JButton built with only text has no name, so this sets a null command, and
        // AbstractButton then reports the button text as its command.
        button.setActionCommand(button.getName());
        button.addActionListener(this);
        button.setEnabled(true);

        return button;
    }

    protected abstract String getHelpID();

    /**
     * Gives every mapped component the widest component's current width and a height of at least
     * 20, so rows line up. The first pass finds the width and a font, the second pass applies
     * both. It must run after pack, because before layout every size is zero.
     */
    protected void equalizeFieldsSize() {
        
        int width = 0;
        Font font = null;
        // loop twice - first time find the max value, 2d assign for all
        for (int i = 0; i < 2; i++) {
            for (Iterator iter = model.keySet().iterator(); iter.hasNext();) {
                
                String key = (String)iter.next();
                Object obj = model.get(key);
                if (obj instanceof JComponent) {
                    JComponent field = (JComponent)obj;
                    if (i == 0) {
                        width = Math.max(width, (int)field.getSize().getWidth()); 
                        
                        if (font == null) {
                            // The font comes from the first plain text field met in HashMap
                            // iteration order, which is unspecified; password fields are skipped.
                            if (field instanceof JTextField && !(field instanceof JPasswordField)) {
                                // get field font and setup for the font metric 
                                font = field.getFont();
                            }
                        }
                    } else {
                        field.setFont(font); // unify font

                        FontMetrics metrics = field.getFontMetrics(field.getFont());
                        // For example, a font height of 15 gives max(17, 20) = 20, and a height of
                        // 24 gives 26.
                        int height = Math.max(metrics.getHeight() + 2, 20);

                        
                        // Minimum size is set along with preferred size so the grid does not
                        // shrink fields below the common width.
                        field.setPreferredSize(new Dimension(width, height));
                        field.setMinimumSize(new Dimension(width, height));
                    }
                }
            }
        }
    }
}

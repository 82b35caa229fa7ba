/*
 * Keeps a component enabled only while a text field holds a whole number greater than 1, and can
 * show that number in a label. Every document change, whether an insert, a removal or an attribute
 * change, runs the same check on the field's full text, so the state always matches the current
 * text.
 */
package com.ibm.tpc.gui.planner.common;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This DocumentListener will enable or disable the component
 * based on the validity of the text.
 */
public class ValidateTextFieldListener implements DocumentListener {
    Component component;
    JTextField textfield;
    TotalPathLabel label;

    /**
     * Without a label, only the component's enabled state is updated.
     */
    public ValidateTextFieldListener(JTextField textfield, Component component) {
        this(textfield, component, null);
    }
    public ValidateTextFieldListener(JTextField textfield, Component component, TotalPathLabel label) {
        this.component = component;
        this.textfield = textfield;
        this.label = label;
    }
    public void insertUpdate(DocumentEvent e) {
        validate();
    }
    public void removeUpdate(DocumentEvent e) {
        validate();
    }
    public void changedUpdate(DocumentEvent e) {
        validate();
    }

    private void validate() {
        String text = textfield.getText();
        try {
            // parseInt throws on empty text, spaces or values outside int range, and the catch
            // treats these as invalid. For example, "3" enables the component and sets the total
            // to 3, while "1" or "0" disables it.
            int i = Integer.parseInt(text);
            if (i > 1) {
                component.setEnabled(true);
                if (label!=null) label.setTotal(new Integer(i));
            }
            else {
                component.setEnabled(false);
                if (label!=null) label.setTotal(null);
            }
        } catch (NumberFormatException ee) {
            component.setEnabled(false);
            if (label!=null) label.setTotal(null);
        }
    }

    /**
     * This inner class extends the JLabel so the
     * number of paths can be displayed but hidden
     * until the proper value is entered.
     */
    private class TotalPathLabel extends JLabel {
        Integer total;
        String label1, label2;
        public TotalPathLabel(String label1, String label2) {
            // Starts with both parts joined and no number shown, until setTotal is first called.
            super(label1 + label2);
            this.label1 = label1;
            this.label2 = label2;
        }
        /**
         * A null total hides the label. Any other value shows it with the number placed between
         * the two parts, so 4 gives label1 + "4" + label2.
         */
        public void setTotal(Integer total) {
            this.total = total;
            if (total ==  null) {
                setVisible(false);
            }
            else {
                setVisible(true);
                setText(label1 + total + label2);
            }
        }
    }
}

/*
 * Shows each entry of a string-to-string map as a bold label beside a text field, keeps a
 * label-to-field map so the values can be read back, and reports edits to one optional dirty
 * listener. buildPanel lays the rows out in a GridBagPanel in the key order of the given map.
 * Every field starts read-only and styled as plain bold text, and callers switch rows to editable
 * by label. Typing in a field, or pressing Enter in it, reaches talkDirty with that row's label,
 * which passes it on to the listener if one is set.
 */
package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HashMapDetailsPanel extends JPanel
 implements ActionListener, DocumentListener{

    /**
     * Maps each row label to its field; it is filled once while the panel is built and read by
     * every lookup, so any label passed to the other methods must be a key of the constructor's
     * map.
     */
    HashMap<String,JTextField> model;
    /**
     * Document property key under which each field's row label is stored, so document events can
     * say which row changed.
     */
    private static final String FIELD = "MAP_FIELD";
    private DirtyListenerInterface dirtyListener = null;

    public HashMapDetailsPanel(HashMap map){
        super();
        model = new HashMap<String, JTextField>();
        buildPanel(map);
    }

   /**
    * Implementation of ActionListener.actionPerformed()
    */
    public void actionPerformed(java.awt.event.ActionEvent ae) {
        // addEditListeners sets the action command to the row label, so pressing Enter reports
        // that label.
        talkDirty(ae.getActionCommand());
    }


   /**
    * The three methods below implement the DocumentListener interface.
    */
    public void changedUpdate(DocumentEvent e) {
        // Any change to a field's text arrives with the label stored on its document.
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }

    public void insertUpdate(DocumentEvent e) {
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }

    public void removeUpdate(DocumentEvent e) {
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }

    private void makeNonEditable(JTextField textField){
        textField.setEditable(false);
        textField.setBorder(BorderFactory.createEmptyBorder());
        // Bold text with no border makes a read-only value look like a label rather than an input
        // box.
        textField.setFont(getFont().deriveFont(Font.BOLD));
        textField.setForeground(Color.black);
    }

    private void makeEditable(JTextField textField){
        textField.setEditable(true);
        textField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        textField.setFont(getFont().deriveFont(Font.PLAIN));
        textField.setForeground(Color.black);
    }

    private JTextField getTextFieldFromRow(String label){
        return model.get(label);
    }

    protected void makeAllEditable(){
        for (	Iterator<String> i = model.keySet().iterator();
                i.hasNext(); ){
            Object key = i.next();
            makeEditable(getTextFieldFromRow((String)key));
        }
    }

    /**
     * key must be one of the constructor map's keys; an unknown label yields a null field and the
     * styling call then throws NullPointerException.
     */
    public void makeEditable(String key){
        makeEditable(getTextFieldFromRow(key));
    }

    public void makeNonEditable(String key){
        makeNonEditable(getTextFieldFromRow(key));
    }


    private void buildRow(GridBagPanel gridbag,String label, String value){
        JTextField textField = new JTextField(value);
        textField.setColumns(30);
        // A null or empty value gets a narrower 20-column field; any other value keeps 30 columns.
        if (value==null || value.length()==0) textField.setColumns(20);
        buildRowWithTextField(gridbag,label,textField);
    }


    private void buildPasswordRow(GridBagPanel gridbag,String label, String value){
        JTextField passwordField = new JPasswordField(value);
        passwordField.setColumns(30);
        if (value==null || value.length()==0) passwordField.setColumns(20);
        buildRowWithTextField(gridbag,label,passwordField);
    }


    private void buildRowWithTextField(GridBagPanel gridbag,String label, JTextField textField){
        // Adding the label, then the field, then calling newRow keeps each entry on its own grid
        // row.
        gridbag.add(new BoldLabel(label));
        makeNonEditable(textField);

        addEditListeners(label,textField);
        gridbag.add(textField);

        // Keys come from a map, so labels are unique and each one maps to exactly one field.
        model.put(label,textField);
        gridbag.newRow();
    }

    private void addEditListeners(String label, JTextField textField){

        // setActionCommand so rowLabel can be retrieved from event object
        textField.setActionCommand(label);
        textField.addActionListener(this);
        textField.getDocument().addDocumentListener(this);
        // field is stored in property so rowLabel can be retrieved from event object
        textField.getDocument().putProperty(FIELD, label);


    }


    private void buildPanel(HashMap map){
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // FlowLayout ignores the BorderLayout constraint; the LEFT alignment is what keeps the
        // grid at the panel's left edge.
        add(buildGridBag(map),BorderLayout.LINE_START);

    }


    private GridBagPanel buildGridBag(HashMap map){
        GridBagPanel gridbag = new GridBagPanel();
        for (	Iterator i = map.keySet().iterator();
                i.hasNext(); ){
            Object key = i.next();
            // Keys and values are cast to String, so a map holding other types fails here with
            // ClassCastException.
            buildRow(gridbag,(String)key,(String)map.get(key));
        }

        gridbag.createStretchBox();
        return gridbag;
    }

    private String getFieldText(String key){
        return getTextFieldFromRow(key).getText();
    }

    public HashMap getModel(){
        // Builds a new label-to-text map on each call, so later edits in the panel don't change a
        // map already returned.
        HashMap result = new HashMap();
        for (	Iterator i = model.keySet().iterator();
                i.hasNext(); ){
            Object key = i.next();
            result.put(key,getTextFieldFromRow((String)key).getText());
        }
        return result;
    }

    protected void talkDirty(java.lang.String label){
        // With no listener set, edits go unreported.
        if (dirtyListener!=null)
            dirtyListener.dirtyTalk(this, label);
    }

    public void addDirtyListener(DirtyListenerInterface dirtyListener){
        // Only one listener is kept; a second call replaces the first.
        this.dirtyListener = dirtyListener;
    }

    public void removeDirtyListener(DirtyListenerInterface dirtyListener){
        // Clears the listener only when it is the same object that was added.
        if (this.dirtyListener == dirtyListener)
            this.dirtyListener = null;
    }
}

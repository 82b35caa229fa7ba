/*
 * Edits one monitored-table entry as three text fields, database, creator and name. It converts
 * between those fields and a list string whose parts are joined by a tab and a dot. Every text
 * insert or removal reruns the same check, which turns the list's add action on or off, and Enter
 * in any field adds the entry directly. The database field counts as switched off while its
 * background is dark grey, which is how enableDB lets the checks accept it empty. setList must be
 * called before any text changes, because the checks call list.setAddEnabled.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ListElementEditor;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TextUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MonTableListEditor extends JPanel implements ListElementEditor, DocumentListener {
    private EditableList list;
    private MonTableTextEditor dbField = new MonTableTextEditor(20, this);
    private MonTableTextEditor creatorField;
    private MonTableTextEditor nameField;
    /**
     * Read after dbField is built, since field initialisers run in order; enableDB restores this
     * colour when re-enabling the field.
     */
    private Color dbColor = dbField.getBackground();

    /**
     * Each field gets its own SizeLimitedDocument capped at maxSize characters, with this editor
     * as its listener. The 20 passed to each field is its display width in columns, not a length
     * limit.
     */
    public MonTableListEditor(int maxSize) {
        SizeLimitedDocument dbDocument = new SizeLimitedDocument(maxSize, false);
        dbField.setDocument(dbDocument);
        dbDocument.addDocumentListener(this);
        GuiUtil.setAccessible(dbField, (GuiUtil.getString("LABEL_DATABASE")), (GuiUtil.getString("LABEL_DATABASE")));
        creatorField = new MonTableTextEditor(20, this);
        SizeLimitedDocument creatorDocument = new SizeLimitedDocument(maxSize, false);
        creatorField.setDocument(creatorDocument);
        creatorDocument.addDocumentListener(this);
        GuiUtil.setAccessible(creatorField, (GuiUtil.getString("LABEL_CREATOR")), (GuiUtil.getString("LABEL_CREATOR")));
        nameField = new MonTableTextEditor(20, this);
        SizeLimitedDocument nameDocument = new SizeLimitedDocument(maxSize, false);
        nameField.setDocument(nameDocument);
        nameDocument.addDocumentListener(this);
        GuiUtil.setAccessible(nameField, (GuiUtil.getString("LABEL_NAME")), (GuiUtil.getString("LABEL_NAME")));
        add(dbField);
        add(creatorField);
        add(nameField);
    }

    public void setList(EditableList pList) {list = pList;}

    public EditableList getList() {return list;}
    
    public void setDB(String dbText) {dbField.setText(dbText);}
    
    /**
     * Dark grey marks the field as off, and checkAdd and removeUpdate test for exactly that
     * colour.
     */
    public void enableDB(boolean b) {
        dbField.setEnabled(b);
        if (b)
            dbField.setBackground(dbColor);
        else
            dbField.setBackground(Color.darkGray);
    }

    /**
     * Builds the entry from trimmed text and leaves the database part out when it is empty, so SYS
     * and T1 give 'SYS\t.T1'. It then clears all three fields so the next entry starts blank.
     * Clearing a field that holds text fires removeUpdate, which turns adding off again.
     */
    public Object getObject() {
        Object o;
        String strDB = TextUtil.getTrimmedText(dbField);
        if (strDB.length() >= 1) {
            o = TextUtil.getTrimmedText(dbField) + "\t." + 
                TextUtil.getTrimmedText(creatorField) + "\t." + 
                TextUtil.getTrimmedText(nameField);
        } else {
            o = TextUtil.getTrimmedText(creatorField) + "\t." + 
                TextUtil.getTrimmedText(nameField);
        }
        dbField.setText("");
        creatorField.setText("");
        nameField.setText("");
        return o;
    }
    
    /**
     * Parses from the right: the text after the last separator is the name, and an earlier
     * separator splits creator from database. With only one separator, the database field is
     * cleared. For example, 'DB1\t.SYS\t.T1' fills DB1, SYS and T1.
     */
    public void setObject(Object o) {
        String allNames = o.toString();
        int i = allNames.lastIndexOf("\t.");
        nameField.setText(allNames.substring(i + 2));
        int j = allNames.lastIndexOf("\t.", i - 1);
        if (j == -1) {
            creatorField.setText(allNames.substring(0, i));
            dbField.setText(null);
        } else {
            creatorField.setText(allNames.substring(j + 2, i));
            dbField.setText(allNames.substring(0, j));
        }
        requestFocus();
    }

    public void objectRemoved(Object listElement) {}

    public Component getComponent() {return this;}

    public void insertUpdate(DocumentEvent e) {checkAdd();}
    
    /**
     * An empty database field blocks adding only while it is switched on; creator and name must
     * always be non-empty. Returns whether adding is allowed.
     */
    public boolean checkAdd() {
        String value = TextUtil.getTrimmedText(dbField);
        if (value == null || value.length() == 0) {
            if (dbField.getBackground() != Color.darkGray) {
                list.setAddEnabled(false);
                return false;
            }
        }
        value = TextUtil.getTrimmedText(creatorField);
        if (value == null || value.length() == 0) {
            list.setAddEnabled(false);
            return false;
        }
        value = TextUtil.getTrimmedText(nameField);
        if (value == null || value.length() == 0) {
            list.setAddEnabled(false);
            return false;
        }
        list.setAddEnabled(true);
        return true;
    }
    
    /**
     * Runs the same checks as checkAdd after text is removed, without returning a result.
     */
    public void removeUpdate(DocumentEvent e) {
        String value = TextUtil.getTrimmedText(dbField);
        if (value == null || value.length() == 0) {
            if (dbField.getBackground() != Color.darkGray) {
                list.setAddEnabled(false);
                return;
            }
        }
        value = TextUtil.getTrimmedText(creatorField);
        if (value == null || value.length() == 0) {
            list.setAddEnabled(false);
            return;
        }
        value = TextUtil.getTrimmedText(nameField);
        if (value == null || value.length() == 0) {
            list.setAddEnabled(false);
            return;
        }
        list.setAddEnabled(true);
    }
    
    /**
     * Attribute changes leave the text unchanged, so there is nothing to check.
     */
    public void changedUpdate(DocumentEvent e) {}


    /**
     * Enter in a field adds the current entry to the list when checkAdd allows it; getObject also
     * clears the fields for the next entry.
     */
    private class MonTableTextEditor extends JTextField implements ActionListener {
        private EditableList list;
        private MonTableListEditor listEditor;

        public MonTableTextEditor(int maxSize, MonTableListEditor pListEditor) {
            super(maxSize);
            listEditor = pListEditor;
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {
            boolean canAdd = listEditor.checkAdd();
            if (!canAdd) return;
            String s = (String)listEditor.getObject();
            if (s != null && s.length() > 0) {
                list = listEditor.getList();
                if (list != null) {
                    list.addObject(s);
                }
            }
        }
    }
}

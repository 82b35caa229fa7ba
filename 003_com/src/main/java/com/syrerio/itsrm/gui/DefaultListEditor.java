/*
 * Ties a text field to an editable list: typing enables the list's add action, emptying the field
 * disables it, and pressing Enter moves the typed text into the list and clears the field. The
 * list must be set before any edit or Enter reaches the listeners.
 */
package com.syrerio.itsrm.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class DefaultListEditor extends JTextField implements ListElementEditor,
	DocumentListener, ActionListener
{
    private EditableList list;
	
	public DefaultListEditor(int maxSize, EditableList pList)
	{
        list = pList;
        Document document = new SizeLimitedDocument(maxSize, false);
        setDocument(document);
        document.addDocumentListener(this);
		addActionListener(this);
	}
	
	public DefaultListEditor(int maxSize)
	{
		this(maxSize, null);
	}
	
	public void setList(EditableList pList)
	{
		list = pList;
	}
	
	public Object getObject()
	{
		Object o = getText();
		// Clearing here makes each read consume the entry, which also fires removeUpdate and
		// disables adding again.
		setText("");
		return o;
	}
	
	public void setObject(Object o)
	{
		setText(o.toString());
		requestFocus();
	}
	
	public void objectRemoved(Object listElement)
	{
	}
	
	public Component getComponent()
	{
		return this;
	}
	
	/* DocumentListener */
	public void insertUpdate(DocumentEvent e)
	{
        list.setAddEnabled(true);
	}
	
	public void removeUpdate(DocumentEvent e)
	{
		String value = getText();
		// Adding is disabled only once the field is empty, so deleting one of three characters
		// keeps it enabled.
		if ((value == null) || (value.length() == 0))
			list.setAddEnabled(false);
	}
	
	public void changedUpdate(DocumentEvent e)
	{
	}
	
	/* ActionListener */
	
	public void actionPerformed(ActionEvent e)
	{
		String s = (String)getObject();
		// An empty field adds nothing on Enter.
		if ((s != null) && (s.length() > 0))
			list.addObject(s);
	}
	
}

/*
 * Text field that either moves focus when Enter is pressed or, on dialogs, presses the window's
 * default button and keeps that button's enabled state in step with whether the field holds text.
 * Input limits come from the Document: most factories wrap a SizeLimitedDocument built from the
 * size, numeric and decimal-point options. Only dialog fields listen to their document. The
 * default button is looked up from the root pane the first time it is needed and then cached.
 */
package com.syrerio.itsrm.gui;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Special JTextField which can have constaints to ensure it only
 * accepts alpha or numeric data.  It can also trigger the default button
 * when in action mode.
 */
public class TTextField extends JTextField implements ActionListener, DocumentListener
{
    private boolean onDialog;
    /**
     * When false, deleting all the text leaves the default button enabled. The default is true.
     */
    private boolean disable = true;
    /**
     * Cached after the first successful lookup. It stays null, and is looked up again on the next
     * call, until the field sits in a root pane that has a default button.
     */
    private JButton defaultButton;
	
	private
	TTextField(Document doc, String initVal, int columns, boolean pOnDialog)
	{
		super(doc, initVal, columns);
		onDialog = pOnDialog;
		if (onDialog)
		{
			// Only dialog fields react to edits, so typing in a non-dialog field never touches the
			// default button.
			doc.addDocumentListener(this);
		}
		// The field listens to itself so that Enter reaches actionPerformed.
		this.addActionListener(this);
	}
	
	private
	TTextField(Document doc, String initVal, int columns, boolean pOnDialog, boolean pDisable)
	{
		super(doc, initVal, columns);
		onDialog = pOnDialog;
		disable = pDisable;
		if (onDialog)
		{
			doc.addDocumentListener(this);
		}
		this.addActionListener(this);
	}
	
	public static
	TTextField newTTextField(String initVal, int displayCols, int maxSize, boolean numericOnly, boolean withPoint, boolean pOnDialog)
	{
		Document doc = new SizeLimitedDocument(maxSize, numericOnly, withPoint);
		return new TTextField(doc, initVal, displayCols, pOnDialog);
	}
	
	public static
	TTextField newTTextField(String initialValue, int dispCols, int maxSize, boolean numericOnly, boolean withPoint)
	{
		return TTextField.newTTextField(initialValue, dispCols, maxSize, numericOnly, withPoint, false);
	}
	
	public static
	TTextField newTTextField(String initialValue, int displayCols, int maxSize, boolean numericOnly)
	{
		return TTextField.newTTextField(initialValue, displayCols, maxSize, numericOnly, false, false);
	}
	
	public static
	TTextField newTTextField(String initialValue, int columns, boolean numericOnly)
	{
		// Uses columns as both the display width and the maximum size passed to the document.
		return TTextField.newTTextField(initialValue, columns, columns, numericOnly, false);
	}
	
	public static
	TTextField newTTextField(int columns, boolean numericOnly)
	{
		return TTextField.newTTextField(null, columns, columns, numericOnly, false);
	}
	
	public static
	TTextField newTTextField(int displayCols, int maxSize, boolean numericOnly)
	{
		return TTextField.newTTextField(null, displayCols, maxSize, numericOnly, false);
	}

	public static
	TTextField newTTextField(Document doc, String initVal, int columns, boolean pOnDialog)
	{
		return new TTextField(doc, initVal, columns, pOnDialog);
	}
	
	public static
	TTextField newTTextField(Document doc, String initVal, int columns, boolean pOnDialog, boolean pDisable)
	{
		return new TTextField(doc, initVal, columns, pOnDialog, pDisable);
	}
	
	public void setDisable(boolean pBool)
	{
	    // Affects only later removals. It does not re-enable a button that is already disabled.
	    disable = pBool;
	}
	
	public String getText()
	{
		String result = super.getText();
		if (result == null)
			result = "";
		
		return result;
	}
	
	private void getDefaultButton()
	{
		if (defaultButton != null)
			return;
		
		// Null until the field has been added to a window.
		JRootPane rootPane = this.getRootPane();
		if (rootPane != null)
		{
			defaultButton = rootPane.getDefaultButton();
		}
	}
    
	public void actionPerformed(ActionEvent event)
	{
		// A non-dialog field treats Enter like Tab and moves focus to the next component.
		if (!onDialog)
		{
			FocusManager.getCurrentManager().focusNextComponent(this);
			return;
		}
		String s = this.getText();
		// An empty dialog field beeps instead of submitting.
		if (s.length() == 0)
		{
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		
		this.getDefaultButton();
		if (defaultButton != null)
		{
			// Submits through the button's own listeners, just as if the user had clicked it.
			defaultButton.doClick();
		}
	}
	
	public void changedUpdate(DocumentEvent event)
	{
	}
	
	public void insertUpdate(DocumentEvent event)
	{
		this.getDefaultButton();
		if (defaultButton != null)
		{
			// Any insertion enables the button, whatever the disable flag holds.
			defaultButton.setEnabled(true);
		}
	}
	
	public void removeUpdate(DocumentEvent event)
	{
	    if ( disable ) {
		Document doc = event.getDocument();
		// Only an empty document disables the button. Removing part of the text leaves it enabled.
		if ( doc.getLength() == 0 )
		{
			this.getDefaultButton();
			if (defaultButton != null)
			{
				defaultButton.setEnabled(false);
			}
		}
	    	}
	}
}

/*
 * Keeps a component enabled only while a text field holds an integer above 1, and can show that
 * number in a TotalPathLabel. Every document insert, remove or attribute change re-parses the
 * whole text.
 */
package com.ibm.tpc.gui.planner;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ValidateTextFieldListener implements DocumentListener {
	Component component;
	JTextField textfield;
	TotalPathLabel label;
	
	public ValidateTextFieldListener ( 
		JTextField textfield, Component component )
	{
		this ( textfield, component, null );
	}

	public ValidateTextFieldListener ( 
		JTextField textfield, Component component, TotalPathLabel label )
	{
		this.component = component;
		this.textfield = textfield;
		this.label = label;
	}

	public void insertUpdate ( DocumentEvent e ) 
	{
		validate();
	}
	
	public void removeUpdate ( DocumentEvent e ) 
	{
		validate();
	}
	
	public void changedUpdate ( DocumentEvent e ) 
	{
		validate();
	}
	
	private void validate ()
	{
		String text = textfield.getText();
		try
		{
			// parseInt does not trim spaces, so " 3" fails just like "" or "2.5" and disables the
			// component, while "3" enables it and sets the label's total to 3.
			int i = Integer.parseInt( text );
			// The component is enabled only for values above 1; values of 1 or less hide the label
			// and disable the component.
			if( i > 1 )
			{
				component.setEnabled( true );
				if ( label != null )
				{
					label.setTotal( new Integer( i ) );
				}
			}
			else
			{
				component.setEnabled( false );
				if ( label != null )
				{
					label.setTotal( null );
				}
			}
		}
		catch( NumberFormatException ee )
		{
			component.setEnabled( false );
			if ( label != null )
			{
				label.setTotal( null );
			}
		}
	}
}

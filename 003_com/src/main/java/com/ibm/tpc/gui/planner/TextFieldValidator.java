/*
 * Checks a text field's contents when it loses focus, and shows an error dialog if they do not
 * parse as the chosen kind of number or fall outside an optional range. The field is given at
 * construction, with INTEGER as the default kind, and setRange may add bounds. The instance must
 * be registered as the field's focus listener. focusGained selects all the text so that typing
 * replaces it.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class TextFieldValidator implements FocusListener 
{
	
	protected JTextField textfield;

	protected int type; 
	/**
	 * The bounds are cast to Integer for INTEGER and to Double for DOUBLE, so they must be of that
	 * class; either may be null to leave that side open.
	 */
	protected Object minValue;
	protected Object maxValue;
	
	public static final int INTEGER = 0;
	public static final int DOUBLE = 1;

	public TextFieldValidator( JTextField textfield )
	{
		this( textfield, INTEGER );
	}

	public TextFieldValidator(
		JTextField textfield,
		int type )
	{
		this.textfield = textfield;
		this.type = type;
	}
	
	public void setRange( Object min, Object max )
	{
		minValue = min;
		maxValue = max;
	}

	public void actionPerformed( ActionEvent evt ) 
	{

	}

	public void focusGained( FocusEvent evt ) 
	{
		textfield.selectAll();
	}

	public void focusLost( FocusEvent evt ) 
	{

		boolean hasError = false;

		// Get value and validate:
		String text = textfield.getText();
		// Empty text is never validated and raises no dialog.
		if ((text != null) && (!"".equals(text)))
		{
			if (type == INTEGER)
			{
				// Try to convert to Integer:
				try {
					// The whole string must be an integer: "12abc" or "1.5" throws and lands in
					// the catch below.
					Integer value = new Integer( text );
					// In this branch, both bounds are tested only when a minimum is set.
					if (minValue != null)
					{
						if (minValue != null && value.compareTo( (Integer) minValue) < 0 )
						{
							hasError = true;
						}
						if (maxValue != null && value.compareTo( (Integer) maxValue) > 0 )
						{
							hasError = true;
						}
						if (hasError)
						{
							JOptionPane.showMessageDialog( GuiMain.pGuiMain, GuiUtil.getString( "PLAN_MSG_INVALID_INPUT", text ), GuiUtil.getString( "PLAN_TITLE_ERROR" ), JOptionPane.ERROR_MESSAGE );
						}
					}
				} catch (Exception e) {
					JOptionPane.showMessageDialog( GuiMain.pGuiMain, GuiUtil.getString( "PLAN_MSG_INVALID_INPUT", text ), GuiUtil.getString( "PLAN_TITLE_ERROR" ), JOptionPane.ERROR_MESSAGE );
					hasError = true;
				}
			}
			else if (type == DOUBLE)
			{
				// Try to convert to Double:
				try {
					// Parsing follows the default locale and reads only a leading number, so
					// "12abc" gives 12 without error, while "abc" throws a ParseException.
					NumberFormat nf = NumberFormat.getInstance( Locale.getDefault() );
					Number number = nf.parse( text );
					Double value = new Double( number.doubleValue() );
					// Bounds are inclusive: with a range of 0.0 to 100.0, the value 100.0 passes
					// and 100.5 fails.
					if (minValue != null && value.compareTo( (Double) minValue) < 0 )
					{
						hasError = true;
					}
					if (maxValue != null && value.compareTo( (Double) maxValue) > 0 )
					{
						hasError = true;
					}
					if (hasError)
					{
						JOptionPane.showMessageDialog( GuiMain.pGuiMain, GuiUtil.getString( "PLAN_MSG_INVALID_INPUT", text ), GuiUtil.getString( "PLAN_TITLE_ERROR" ), JOptionPane.ERROR_MESSAGE );
					}
				} catch (Exception e) {
					JOptionPane.showMessageDialog( GuiMain.pGuiMain, GuiUtil.getString( "PLAN_MSG_INVALID_INPUT", text ), GuiUtil.getString( "PLAN_TITLE_ERROR" ), JOptionPane.ERROR_MESSAGE );
					hasError = true;
				}
			}
			
		}

	}

}

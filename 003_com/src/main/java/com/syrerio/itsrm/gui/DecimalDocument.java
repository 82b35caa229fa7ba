package com.syrerio.itsrm.gui;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

// ----------------------------------------------------------------------------
/**
 * This class is used to display a decimal number input field to a user. The
 * purpose of this class is to allow only numbers or decimals to be added to
 * the display. Once the the decimal point has been added it cannot be added
 * again.
 */
// ----------------------------------------------------------------------------
public class DecimalDocument extends PlainDocument
{
	private int maxLength;

	/**
	 * Define the constructor for this number display object.
	 * @param maxLength maximum allowable length for this string.
	 */
	public DecimalDocument(int maxLength)
	{
		this.maxLength = maxLength;
	}// end of constructor

	// ------------------------------------------------------------------------

	/**
	 * Set the maximum number of characters. Clears the current text if it is
	 * longer than the new maximum.
	 */
	public void setMaxSize(int maxLength)
	{
		this.maxLength = maxLength;
		int length = this.getLength();
		// When the new limit is below the current length all text is cleared, not trimmed.
		if (length > maxLength)
		{
			try
			{
				remove(0, length);
			}
			catch (BadLocationException ble)
			{
			}
		}
	}

	// ------------------------------------------------------------------------

	/**
	 * Insert a string of a number (or NULL) to the display.
	 * @param offset where to start inserting the string.
	 * @param str the string to be inserted.
	 * @param attrSet attributes of the string.
	 */
	public void insertString(int offset, String str, AttributeSet attrSet)
		throws BadLocationException
	{
		// Null or empty input is passed to the superclass without any check.
		if (str == null || str.length() <= 0)
		{
			// Do nothing if we are not given a string to insert.
		}
		else if ((offset == 0 && str.charAt(0) == ' ') || (str.length() + this.getLength() > maxLength))
		{
			// The beginning character was blank.  Do not add this string.
			// OR the string takes over the max limit set in the constructor.
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		else
		{
			// Every character must be a digit or the locale's decimal separator; one bad character
			// rejects the whole string.
			for (int i = str.length() - 1; i >= 0; i--)
			{
				if (Character.isDigit(str.charAt(i)))
				{
					continue;
				}
				else
				{
					// We should only allow the user to type a decimal 
					// separator - otherwise don't allow it.
					DecimalFormatSymbols dfs = new DecimalFormatSymbols();
					if (str.charAt(i) != dfs.getDecimalSeparator())
					{
						Toolkit.getDefaultToolkit().beep();
						return;
					}
					else
					{
						// We are trying to add the decimal separator.
						// Make sure that a decimal separator isn't already
						// in use in this field.
						String c = this.getText(0, this.getLength()) + str.substring(0, i);
						// A separator is refused if the field or the rest of the inserted
						// string already has one.
						for (int j = c.length() - 1; j >= 0; j--)
						{
							if (c.charAt(j) == dfs.getDecimalSeparator())
							{
								Toolkit.getDefaultToolkit().beep();
								return;
							} // end of if
						} // end of for
					}
				}// end of if
			} // end of for
		}// end of if
		super.insertString(offset, str, attrSet);
	}// end of function
}// end of class

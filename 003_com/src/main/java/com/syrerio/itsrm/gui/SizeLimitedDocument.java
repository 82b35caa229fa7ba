package com.syrerio.itsrm.gui;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Implements a simple document for text fields that limits
  * it size and/or insertion to numeric characters.
  */

public class SizeLimitedDocument extends PlainDocument
{
  private int maxLength;
  private boolean isNumber;
  private boolean isFloat;
  /**
   * Taken from the default locale once, when the class loads.
   */
  private static final char DECIMAL_SEPARATOR = (new DecimalFormatSymbols()).getDecimalSeparator();
  
  
// Constructor

public SizeLimitedDocument(int maxLength, boolean isNumber)
{
  this(maxLength, isNumber, false);
}


public SizeLimitedDocument(int maxLength, boolean isNumber, boolean isFloat)
{
  this.isNumber = isNumber;
  this.maxLength = maxLength;
  this.isFloat = isFloat;
}


public void setMaxSize(int maxLength)
{
  this.maxLength = maxLength;
  int length = getLength();
  // Content longer than a new, smaller limit is cleared completely, not cut down.
  if (length > maxLength)
    try {remove(0, length);}
    catch (BadLocationException exc) {}
}


// Override document to limit input.
// Must allow setting the string to the empty string!

public void insertString(int offset, String string, AttributeSet attrs)
                                           throws BadLocationException
{
  // Null or empty strings skip every check, so clearing the field always works.
  if (string != null && string.length() > 0)
  {
    // A leading space is rejected with a beep.
    if (offset == 0 && string.charAt(0) == ' ')
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    if (string.length() + getLength() > maxLength)
    {
      Toolkit.getDefaultToolkit().beep();
      // Too-long input is cut to fit the free room, e.g. with 8 of 10 used, "12345" becomes "12".
      if (maxLength - getLength() >= string.length())
        return;
      string = string.substring(0, maxLength - getLength());
    }
    // One non-digit anywhere rejects the whole string; float mode allows one decimal separator
    // when neither the document nor the rest of the string has one yet.
    if (isNumber)
      for (int i = string.length() - 1; i >= 0; i--)
        if (!Character.isDigit(string.charAt(i)) &&
            !(isFloat &&
              string.charAt(i) == DECIMAL_SEPARATOR &&
              (getText(0, getLength()) + string.substring(0, i)).indexOf(DECIMAL_SEPARATOR) == -1))
        {
          Toolkit.getDefaultToolkit().beep();
          return;
        }
  }
    
  super.insertString(offset, string, attrs);
}

} // End of class SizeLimitedDocument

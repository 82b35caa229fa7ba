package com.syrerio.itsrm.gui;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that accepts only digits and at most one locale decimal separator, within a
 * fixed length limit.
 */
class myDecimalDocument extends PlainDocument {
    private int maxLength;

    private JTextField textField;


    public myDecimalDocument(int max,JTextField tf) {
       this.maxLength = max;
       this.textField = tf;
    }

    @Override
    public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
       // Null or empty inserts go straight to the superclass and skip every check.
       if (s == null || s.length() <= 0)
          super.insertString(offset, s, a);
       else if ((offset == 0 && s.charAt(0) == ' ') || s.length()+getLength() > maxLength) {
          Toolkit.getDefaultToolkit().beep();
          return;
       } else {
          // Any bad character rejects the whole string, so a pasted value is inserted completely
          // or not at all.
          for (int i = s.length()-1; i >= 0; i--) {
              if (!Character.isDigit(s.charAt(i))) {
                 // A literal '.' moves focus to the next field and is not inserted, unless it is
                 // the locale decimal separator.
                 if (s.charAt(i) == '.' && new DecimalFormatSymbols().getDecimalSeparator() != '.') {
                     // emulate the tab to go to next field if . is inserted. 
                     textField.nextFocus();
                     Toolkit.getDefaultToolkit().beep();
                     return;
                 }
                 // check for decimal separator            
                 DecimalFormatSymbols dfs=new DecimalFormatSymbols();
                 if (s.charAt(i) != dfs.getDecimalSeparator()) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                 } else {
                    // one decimal separator is sufficient
                    String tmpval=this.getText(0,getLength()) + s.substring(0, i);
                    // The document and the rest of the inserted string are searched, so a second
                    // separator is refused.
                    for (int ii=tmpval.length()-1;ii>=0;ii--) {
                        if (tmpval.charAt(ii)==dfs.getDecimalSeparator()) {
                            Toolkit.getDefaultToolkit().beep();
                            return;
                        }
                    }
                 }
              }
           }
           super.insertString(offset, s, a);
        }
    }

}

package com.ibm.tpc.gui.fabric.details;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * MaxCharsDocument 
 * A document that keeps at most a given number of characters
 */

class MaxCharsDocument extends PlainDocument {
    private int maxChars = 0;   // total max characters - this is set in the contructor
    
    /**
     * Contructor - MaxCharsDocument - sets the charcount of a document
     * @param max - total number of characters
     * 
     */    

    public MaxCharsDocument(int max) { 
	super(); 
	maxChars = max; 
    }

   
    /**
     *  Inserts the text; when the result would be too long it is cut to maxChars
     *  @param offset
     *  @param text
     *  @param attributes
     *  @exception BadLocationException
     */
    public void insertString(int offset, 
			     String text, 
			     AttributeSet attributes) throws BadLocationException {
	
        // Overflow rebuilds the whole text as old text followed by new text and cuts it to
        // maxChars. For example, with max 5, "abc" plus "xyz" becomes "abcxy". The new text is
        // appended at the end even if offset pointed elsewhere.
        if ((getLength() + text.length()) > maxChars) {
            String s = getText(0, getLength()) + text;
            s = s.substring(0,maxChars);
	    // The whole content is removed and reinserted, which fires a remove event followed by an
	    // insert event.
	    remove(0, getLength());
            super.insertString(0, s, attributes);
        } else {
            super.insertString(offset, text, attributes);
        }
    }
    
}

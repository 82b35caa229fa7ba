/*
 * A text document model that caps its content at 15 characters by accepting each insertion whole
 * or not at all.
 */
package com.ibm.tpc.gui.disk.volume;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class CreateVolumeSetCharacteristicsStepClosure extends PlainDocument {
	
	private final CreateVolumeSetCharacteristicsStep owner;

	CreateVolumeSetCharacteristicsStepClosure(CreateVolumeSetCharacteristicsStep owner) throws BadLocationException
	{
		this.owner = owner;
	}

    /**
     * A null string, or one that would push the total past 15, is dropped entirely rather than
     * truncated; with 12 characters present, inserting "abcd" (16 total) adds nothing, while "abc"
     * (15) is accepted.
     */
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

        // limit the text to 15 characters
        if (str != null && str.length() + getLength() <= 15) 
            super.insertString(offs, str, a);
    }
}

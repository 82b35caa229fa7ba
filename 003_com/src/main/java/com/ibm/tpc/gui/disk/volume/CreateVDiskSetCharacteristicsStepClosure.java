package com.ibm.tpc.gui.disk.volume;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Add document to check maximum number of characters.
 */
class CreateVDiskSetCharacteristicsStepClosure extends PlainDocument
{

	private final CreateVDiskSetCharacteristicsStep step;

	CreateVDiskSetCharacteristicsStepClosure(CreateVDiskSetCharacteristicsStep step)
		throws BadLocationException {
		this.step = step;

	}

	/**
	 * Method to verify max character length
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{

		// This rejects the entire insertion if it would make
		// the contents too long. Another option would be
		// to truncate the inserted string so the contents
		// would be exactly maxLength characters
		if ((str!=null) && (getLength() + str.length() <= 15))
		{
			super.insertString(offs, str, a);
		}
	}

}

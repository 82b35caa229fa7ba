package com.ibm.tpc.gui.disk.volume;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that limits the VDisk name length.
 */
class CreateVDiskSetCharacteristicsStepClosure2 extends PlainDocument
{

	private final CreateVDiskSetCharacteristicsStep step;

	CreateVDiskSetCharacteristicsStepClosure2(CreateVDiskSetCharacteristicsStep step)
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
		if ((str!=null) && (getLength() + str.length() <= step.nameLen))
		{
			super.insertString(offs, str, a);
		}
	}

}

/*
 * A plain-text document model that rejects any insertion that would push its total length past 15
 * characters.
 */
package com.ibm.tpc.gui.disk.volume;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

 //Do not allow more than 15 characters for the zone alias.
 class BaseZoneActionStepClosure extends PlainDocument 
 {
	 private final BaseZoneActionStep step;

	 BaseZoneActionStepClosure(BaseZoneActionStep step) throws BadLocationException 
	 {
		 super();
		 this.step = step;
	 }
	 
	 public void insertString (int offs, String str, AttributeSet a) throws BadLocationException 
	 {
		 if (str == null) 
			 return;
		 // The whole string is dropped, not truncated: with 12 characters present, pasting 4
		 // inserts nothing.
		 if ((getLength() + str.length()) <= 15) 
			 super.insertString(offs, str, a);
	 }
 }

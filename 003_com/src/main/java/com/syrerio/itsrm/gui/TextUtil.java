package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTextField;

/**
 * This class contains text-related utility methods for the GUI code.
 */

public class TextUtil
{

	/**
	 * Returns a text field's value as a string whose leading and trailing whitespace has been
	 * removed.
	 * 
	 * @param  tf  A text field the user has entered a value in.
	 * 
	 * @return  The trimmed text field value.
	 */
	public static String getTrimmedText(JTextField tf)
	{
		String s = tf.getText();
		// Keeps null as null rather than throwing, so callers must still check the result.
		return (s == null) ? s : s.trim();
	}
	
	
	/**
	 * Puts the specified value in a text field.
	 *
	 * @param  tf  A text field the user has entered a value in.
	 *
	 * @param  s  The value to put in the text field.
	 */
	public static void setText(JTextField tf, String s)
	{
		// Empty and single-space values clear the field.
		tf.setText((isNull(s)) ? null : s);
	}


	/**
	 * Returns a required field's value as a string whose leading and trailing whitespace has been
	 * removed, provided that the value is not null.
	 * 
	 * @param  tf          A text field the user has entered a value in.
	 * @param  msgID       A key into the XML message file.
	 * @param  inserts     Values to substitute into the message before it is displayed.
	 * 
	 * @return  The resulting field value.
	 * 
	 * @throws  GeneralException   
	 * 		A general application-level exception if the text field contains no value.
	 */
	public static String getRequiredText(JTextField tf, String msgID, Object[] inserts)
	throws GeneralException
	{
		String s = getTrimmedText(tf);
		// isNull runs on the trimmed value, so all-whitespace input counts as missing.
		if (isNull(s)) throw new GeneralException(MessageLog.getMessageNoTS(msgID, inserts));
		return s;
	}


	/*
	 * Returns whether the given value is null, empty or a single space.
	 */
    public static boolean isNull(String s)
    {
        // A single space counts as empty, matching values stored as one blank.
        return s == null || 
               s.length() == 0 ||
               s.equals(" ");
    }

}

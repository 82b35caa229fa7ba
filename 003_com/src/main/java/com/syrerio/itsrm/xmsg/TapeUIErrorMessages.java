/*
 * Holds two tape UI error texts as a ListResourceBundle, each paired with a public key constant;
 * the second text has a {0} slot for the target.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

public class TapeUIErrorMessages
	extends ListResourceBundle {

	private static final String COPYRIGHT = "TotalStorage Productivity Center";
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/** The list of messages */
	private static final Object[][] contents_ =
	{
			{ TapeUIErrorMessages.TMSG_Error1, "xxxYYnnnnC An error occurred while launching application." },
			{
					TapeUIErrorMessages.TMSG_Error2,
					"xxxZZnnnnC An error occurred while contacting target {0}." }, };

	/** The message keys */

	public final static String TMSG_Error1 = "TMSG_Error1";
	/**
	 * These are compile-time constants, so contents_ can use them even though they are declared
	 * below it.
	 */
	public final static String TMSG_Error2 = "TMSG_Error2";

}

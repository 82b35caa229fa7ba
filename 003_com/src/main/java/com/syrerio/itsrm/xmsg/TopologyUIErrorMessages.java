/*
 * Provides the topology UI's two error texts as a ListResourceBundle, keyed by the TPOMSG
 * constants below; the bundle hands back the {0} placeholder unfilled.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

public class TopologyUIErrorMessages extends ListResourceBundle {

	private static final String COPYRIGHT = "TotalStorage Productivity Center";
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// ListResourceBundle reads this array to build its key-to-text lookup; each row is a key
		// followed by its text.
		return contents_;
	}

	/** The list of messages */
	private static final Object[][] contents_ =
	{
			{ TopologyUIErrorMessages.TPOMSG_Error1, "xxxYYnnnnC An error occurred while launching application." },
			{ TopologyUIErrorMessages.TPOMSG_Error2, "xxxZZnnnnC An error occurred while contacting target {0}." }, };
	
	/** The message keys */
	
	public final static String TPOMSG_Error1 = "TPOMSG_Error1";
	public final static String TPOMSG_Error2 = "TPOMSG_Error2";
	
}

/*
 * Supplies the English texts for replication-server connection, certificate, database,
 * storage-system, volume and connection-management errors as a ListResourceBundle. Each public
 * constant is the lookup key and also the first word of its own text, so a resolved message begins
 * with its ID. getContents hands the static CONTENTS table to the ResourceBundle base class, which
 * builds its key lookup from it. Texts holding {0} are MessageFormat-style patterns that expect
 * one argument.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

public class RmUIErrorMessages extends ListResourceBundle {

	public static final String COPYRIGHT = "IBM Tivoli Storage Productivity Center";  //$NON-NLS-1$
	/**
	 * Holds the bundle's fully qualified class name as a string, matching the package and class
	 * declared here.
	 */
	public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.RmUIErrorMessages";  //$NON-NLS-1$
	
	// Replication Manager related messages
	public static final String HWNRM0000I = "HWNRM0000I"; //$NON-NLS-1$
	public static final String HWNRM0001E = "HWNRM0001E"; //$NON-NLS-1$
	public static final String HWNRM0002E = "HWNRM0002E"; //$NON-NLS-1$
	public static final String HWNRM0003E = "HWNRM0003E"; //$NON-NLS-1$
	public static final String HWNRM0004E = "HWNRM0004E"; //$NON-NLS-1$
	public static final String HWNRM0005E = "HWNRM0005E"; //$NON-NLS-1$
	public static final String HWNRM0006E = "HWNRM0006E"; //$NON-NLS-1$
	public static final String HWNRM0007E = "HWNRM0007E"; //$NON-NLS-1$
	public static final String HWNRM0008E = "HWNRM0008E"; //$NON-NLS-1$
	public static final String HWNRM0009E = "HWNRM0009E"; //$NON-NLS-1$
	public static final String HWNRM0010E = "HWNRM0010E"; //$NON-NLS-1$
	
	/**
	 * The 01xx keys concern deleting storage systems and looking up subsystems, volumes and
	 * resources. 0102W and 0103W end in W rather than E, and lookups must use that exact letter
	 * because the whole string is the key.
	 */
	public static final String HWNRM0100E = "HWNRM0100E"; //$NON-NLS-1$
	public static final String HWNRM0101E = "HWNRM0101E"; //$NON-NLS-1$
	public static final String HWNRM0102W = "HWNRM0102W"; //$NON-NLS-1$
	public static final String HWNRM0103W = "HWNRM0103W"; //$NON-NLS-1$
	public static final String HWNRM0104E = "HWNRM0104E"; //$NON-NLS-1$
	public static final String HWNRM0105E = "HWNRM0105E"; //$NON-NLS-1$
	public static final String HWNRM0106E = "HWNRM0106E"; //$NON-NLS-1$
	public static final String HWNRM0107E = "HWNRM0107E"; //$NON-NLS-1$
	public static final String HWNRM0108E = "HWNRM0108E"; //$NON-NLS-1$
	public static final String HWNRM0109E = "HWNRM0109E"; //$NON-NLS-1$
	public static final String HWNRM0110E = "HWNRM0110E"; //$NON-NLS-1$
	
	/**
	 * The 02xx keys cover reading and writing server information in the database.
	 */
	public static final String HWNRM0200E = "HWNRM0200E";  //$NON-NLS-1$
	public static final String HWNRM0201E = "HWNRM0201E";  //$NON-NLS-1$

	/**
	 * Keys 0011 to 0015 are declared after the 02xx ones, but order here and in CONTENTS has no
	 * effect on lookup, since the bundle resolves by key, not by position.
	 */
	public static final String HWNRM0011E = "HWNRM0011E";    //$NON-NLS-1$
	public static final String HWNRM0012E = "HWNRM0012E";    //$NON-NLS-1$
	public static final String HWNRM0013E = "HWNRM0013E";    //$NON-NLS-1$
	public static final String HWNRM0014E = "HWNRM0014E";    //$NON-NLS-1$
	public static final String HWNRM0015E = "HWNRM0015E";    //$NON-NLS-1$

	
	
	/**
	 * getContents
	 *
	 * @return java.lang.Object[][]
	 */
	public Object[][] getContents() {
		// Returns the shared static array rather than building a new one; the ResourceBundle base
		// class reads it when it first builds its lookup table.
		return CONTENTS;
	}

	/**
	 * Each row is {key, text}, where the text is the key plus a space plus the message, so
	 * HWNRM0003E stores "HWNRM0003E Invalid host or port specified.". A key listed twice would
	 * leave only one of its texts reachable, and a null key or text makes the bundle throw
	 * NullPointerException when its table is built.
	 */
	private static final Object[][] CONTENTS = {
			{HWNRM0000I, HWNRM0000I + " Connection to Replication Manager Server successful."}, //$NON-NLS-1$
			{HWNRM0001E, HWNRM0001E + " Communication with Replication Manager server failed."}, //$NON-NLS-1$
			{HWNRM0002E, HWNRM0002E + " The specified port number {0} is invalid."}, //$NON-NLS-1$
			{HWNRM0003E, HWNRM0003E + " Invalid host or port specified."}, //$NON-NLS-1$
			{HWNRM0004E, HWNRM0004E + " Unknown host error."}, //$NON-NLS-1$
			{HWNRM0005E, HWNRM0005E + " Failed to connect to the Replication Manager server."}, //$NON-NLS-1$
			{HWNRM0006E, HWNRM0006E + " Status update failed in database."}, //$NON-NLS-1$
			{HWNRM0007E, HWNRM0007E + " Unable to read status from database."}, //$NON-NLS-1$
			{HWNRM0008E, HWNRM0008E + " Certificate file for authentication with Replication Manager not found."}, //$NON-NLS-1$
			{HWNRM0009E, HWNRM0009E + " Replication Manager certificate error."}, //$NON-NLS-1$
			{HWNRM0010E, HWNRM0010E + " Unable to read Replication Manager authentication certificate."}, //$NON-NLS-1$
			
			{HWNRM0100E, HWNRM0100E + " The delete action failed because the session check with the Replication Manager server failed. {0}"}, //$NON-NLS-1$
			{HWNRM0101E, HWNRM0101E + " One or more storage systems cannot be deleted because they contain volumes that are defined in an active replication session. {0}"}, //$NON-NLS-1$
			{HWNRM0102W, HWNRM0102W + " The volume is in active replication session. {0}"}, //$NON-NLS-1$
			{HWNRM0103W, HWNRM0103W + " Error getting storage subsystems."}, //$NON-NLS-1$
			{HWNRM0104E, HWNRM0104E + " Error getting storage subsystem information."}, //$NON-NLS-1$
			{HWNRM0105E, HWNRM0105E + " Storage subsystem not found in TPC database."}, //$NON-NLS-1$
			{HWNRM0106E, HWNRM0106E + " Storage subsystem type is not supported for Replication."}, //$NON-NLS-1$
			{HWNRM0107E, HWNRM0107E + " Volume not found in the IBM Tivoli Storage Productivity Center database."}, //$NON-NLS-1$
			{HWNRM0108E, HWNRM0108E + " Volume not found, volume not valid. {0}"}, //$NON-NLS-1$
			{HWNRM0109E, HWNRM0109E + " Resource not found in Replication Manager. {0}"}, //$NON-NLS-1$
			{HWNRM0110E, HWNRM0110E + " Error getting volume information."}, //$NON-NLS-1$
			
			{HWNRM0200E, HWNRM0200E + " Error getting server information from the database."},    //$NON-NLS-1$
			{HWNRM0201E, HWNRM0201E + " Error updating the server information into the database."},    //$NON-NLS-1$

			{HWNRM0011E, HWNRM0011E + " Replication Manager server is not installed."},    //$NON-NLS-1$
			{HWNRM0012E, HWNRM0012E + " Adding the connection to the specified storage device failed on the Replication server"}, //$NON-NLS-1$
			{HWNRM0013E, HWNRM0013E + " The connection specified to be added to the Replication server is not a valid one. Please check the parameters again"}, //$NON-NLS-1$
			{HWNRM0014E, HWNRM0014E + " A problem with the following message {0} appeared when modifying the connection on the Replication server"}, //$NON-NLS-1$
			{HWNRM0015E, HWNRM0015E + " The connection to be modified does not exist on the Replication server"}  //$NON-NLS-1$

			};
}

/*
 * Defines a fixed set of seven RM server connection states as private-constructor singletons, each
 * with a display name, a short ID and an ordinal assigned in declaration order. Comparisons use
 * the ordinal. After deserialization, readResolve swaps the read object for the singleton with
 * that ordinal, because name and ID are transient and not restored. getStatus turns a GUI server's
 * state into a localized label loaded through GuiUtil when the class initializes, and falls back
 * to the UNKNOWN label.
 */
package com.ibm.tpc.rm.api;

import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public class RMConnectionStatus implements Comparable, Serializable {

	/*
	* Constructor can't be called outside of class
	*/
	private RMConnectionStatus( String pName, short pID ) {
		this.cElementName = pName;
		this.cElementID = pID;
	} // end of RMConnectionStatus(String, short)
	
	/**
	 * Subtracts ordinals, not IDs: PENDING_DELETION has ID -1 yet sorts last with ordinal 6. An
	 * argument of another type throws ClassCastException.
	 */
	public int compareTo( Object pObj ) {
		return cElementOrdinal - ((RMConnectionStatus)pObj).cElementOrdinal;
	} // end of compareTo(Object)
	public boolean isSuccess() { return this.compareTo(SUCCESS) == 0; }
	/**
	 * Takes the ordinal from the stream as an index; for example, ordinal 3 resolves to TIMEOUT.
	 */
	private Object readResolve() throws ObjectStreamException {
		return stElements[cElementOrdinal];
	} // end of readResolve()
	public String toString() {
		return this.cElementName;
	} // end of toString()
	/**
	 * IDs are not contiguous (3 is unused and PENDING_DELETION is -1), so an ID cannot serve as an
	 * index into stElements.
	 */
	public short toID() {
		return this.cElementID;
	} // end of toID()
	
	public static final RMConnectionStatus SUCCESS = new RMConnectionStatus( "SUCCESS" , (short)0 );
	public static final RMConnectionStatus UNCONFIGURED = new RMConnectionStatus( "UNCONFIGURED" , (short)1 );
	public static final RMConnectionStatus UNKNOWN = new RMConnectionStatus( "UNKNOWN" , (short)2 );
	public static final RMConnectionStatus TIMEOUT = new RMConnectionStatus( "TIMEOUT" , (short)4 );
	public static final RMConnectionStatus REFUSED = new RMConnectionStatus( "REFUSED" , (short)5 );
	public static final RMConnectionStatus LOGIN_FAILED = new RMConnectionStatus( "LOGIN_FAILED" , (short)6 );
	public static final RMConnectionStatus PENDING_DELETION = new RMConnectionStatus( "PENDING_DELETION" , (short)-1 );
	
	/**
	 * Each constant's position here must equal its ordinal, or readResolve returns the wrong
	 * singleton.
	 */
	private static final RMConnectionStatus stElements[] = { SUCCESS, UNCONFIGURED, UNKNOWN, TIMEOUT, REFUSED, LOGIN_FAILED, PENDING_DELETION };
	
	/**
	 * Each label is looked up once through GuiUtil during class initialization and reused by every
	 * getStatus call.
	 */
	private static final String RM_CONNECTION_STATUS_SUCCESS = GuiUtil.getString( "RM_STATUS_SUCCESS");
	private static final String RM_CONNECTION_STATUS_UNCONFIGURED = GuiUtil.getString( "RM_STATUS_UNCONFIGURED" );
	private static final String RM_CONNECTION_STATUS_UNKNOWN = GuiUtil.getString( "RM_STATUS_UNKNOWN" );
	private static final String RM_CONNECTION_STATUS_TIMEOUT = GuiUtil.getString( "RM_STATUS_TIMEOUT" );
	private static final String RM_CONNECTION_STATUS_REFUSED = GuiUtil.getString( "RM_STATUS_REFUSED" );
	private static final String RM_CONNECTION_STATUS_LOGIN_FAILED = GuiUtil.getString( "TR_STATUS_LOGIN_FAILED" );
	private static final String RM_CONNECTION_STATUS_PENDING_DELETION = GuiUtil.getString( "RM_STATUS_PENDING_DELETION" );
    
	/**
	 * Keyed by the constant objects; with no equals override, lookups match by identity, which
	 * readResolve keeps valid for deserialized values.
	 */
	private static HashMap RMConnectionStatus2LocalizedString = new HashMap();
	static {
		RMConnectionStatus2LocalizedString.put( SUCCESS, RM_CONNECTION_STATUS_SUCCESS );
		RMConnectionStatus2LocalizedString.put( UNCONFIGURED, RM_CONNECTION_STATUS_UNCONFIGURED );
		RMConnectionStatus2LocalizedString.put( UNKNOWN, RM_CONNECTION_STATUS_UNKNOWN );
		RMConnectionStatus2LocalizedString.put( TIMEOUT, RM_CONNECTION_STATUS_TIMEOUT );
		RMConnectionStatus2LocalizedString.put( REFUSED, RM_CONNECTION_STATUS_REFUSED );
		RMConnectionStatus2LocalizedString.put( LOGIN_FAILED, RM_CONNECTION_STATUS_LOGIN_FAILED );
		RMConnectionStatus2LocalizedString.put( PENDING_DELETION, RM_CONNECTION_STATUS_PENDING_DELETION );
	} // end of static

	/**
	 * Static initializers run in textual order, so the constants above have already taken ordinals
	 * 0 to 6 from the default 0 before this line resets the counter to 0.
	 */
	private static int stNextOrdinal = 0;
	private final transient String cElementName;
	private final transient short cElementID;
	/**
	 * The only non-transient field, so it is the one value written when an instance is serialized.
	 */
	private final int cElementOrdinal = stNextOrdinal++;

  /**
   * A null status, or one missing from the map, yields the UNKNOWN label, and only the missing
   * case also prints a line to standard error; argServer itself must not be null.
   */
  public static String getStatus( GUIRMServer argServer ) 
	{
		String returnStatus;
		if( argServer.getConnectionStatus() != null ) {
			returnStatus = (String)RMConnectionStatus2LocalizedString.get( argServer.getConnectionStatus() );
			if( returnStatus == null ) {
			    System.err.println( RMConnectionStatus.class.getName() +": Unknown RM Server Connection Status Value "+argServer.getConnectionStatus() );
			    returnStatus = (String)RMConnectionStatus2LocalizedString.get( UNKNOWN );
			} // end of if
		} else {
			returnStatus = (String)RMConnectionStatus2LocalizedString.get( UNKNOWN );  					    			
		} // end of if-else
    return( returnStatus );
	}
}

package com.syrerio.itsrm.common;

/**
This is a shared set of variables.
**/
public class Variables {
	/** These are the units that disk sizes are displayed in. **/		
	public static byte spaceUnits = 0;
	
	/** This variable is used by classes that are shared between the Server and the GUI.
	    It is used to indicate which component (GUI, Server, or Agent) is executing the jar. **/
	public static byte whoAmI;
	/**
	 * whoAmI holds one of these; as a static byte it reads 0, i.e. GUI, until set.
	 */
	public final static byte GUI    = 0;
	public final static byte SERVER = 1;
	public final static byte AGENT  = 2;
	
	/** The GRR Delimiter is used as a token delimiter for string identifiers **/
	public final static String GRR_DELIMITER = "/-";
	
	/** A singular hyphen **/
	public final static String HYPHEN = "-";
}

/*
 * Abstract root of the disk manager's checked errors: each concrete subclass supplies one numeric
 * code by overriding getErrorCode. Callers can read that code through either spelling, since
 * GetErrorCode just delegates to it. The int constants are the code table that subclasses return.
 * The Tdm...Exception names below repeat the same values under longer names. Codes are not all
 * distinct, so code that maps a number back to an error must allow one number to stand for more
 * than one error.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

public abstract class TdmException
    extends java.lang.Exception {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
                "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
                "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication \n" +
				"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Codes returned by input-side subclasses such as UnknownAgentException (3) and
     * RemoveActiveAgentException (19).
     */
    public static final int InvalidInput= 11;
    public static final int UnknownHost=         3;
    public static final int RemoveActiveHost= 19;
    public static final int Length= 21;
    public static final int Authorization= 20;

    /**
     * Codes returned by range-side subclasses, for example SqlException (1) and
     * SanManagerException (17).
     */
    public static final int SQL= 1;
    public static final int NoConnection= 2;
    public static final int DatabaseAccess= 4;
    public static final int DatabaseConnection= 5;
    public static final int HostNotReponding= 7;
    public static final int NonResponsiveAgent= 15;
    public static final int AgentRefusedRequest= 16;
    public static final int RefreshFailure= 12;
    public static final int PeerDataError= 13;
    public static final int SanManagerFailure= 17;
    public static final int Millennium= 18;
    /**
     * Same value as RemoveActiveHost, so these two errors report identical codes.
     */
    public static final int UnDiscoverdHostError= 19;
    public static final int InternalError= 10;
    public static final int Programming= 14;
    public static final int NoHostAtIndex= 22;

    public TdmException()
        { super(); }
    public TdmException(String message) { super(message); }

    /**
     * Dispatches virtually, so it returns whatever the concrete subclass returns; on an
     * SqlException it yields 1.
     */
    public int GetErrorCode() {
	return this.getErrorCode(); }

    public abstract int getErrorCode();

    /**
     * Each alias is defined from its short constant, so editing a short constant also changes its
     * alias; TdmRemoveActiveHostException resolves to 19 through UnDiscoverdHostError.
     */
    public static final int TdmSQLException= SQL;
    public static final int TdmNoConnectionException= NoConnection;
    public static final int TdmUnknownHostException= UnknownHost;
    public static final int TdmDatabaseAccessException= DatabaseAccess;
    public static final int TdmDatabaseConnectionException= DatabaseConnection;
    public static final int TdmHostNotRepondingException= HostNotReponding;
    public static final int TdmInternalErrorException= InternalError;
    public static final int TdmInvalidInputException= InvalidInput;
    public static final int TdmRefreshFailureException= RefreshFailure;
    public static final int TdmPeerDataErrorException= PeerDataError;
    public static final int TdmProgrammingException= Programming;
    public static final int TdmNonResponsiveAgentException= NonResponsiveAgent;
    public static final int TdmAgentRefusedRequestException= AgentRefusedRequest;
    public static final int TdmRemoveActiveHostException= UnDiscoverdHostError;
    public static final int TdmUnDiscoverdHostErrorException= UnDiscoverdHostError;
    public static final int NoHostAtIndexException= NoHostAtIndex;
}

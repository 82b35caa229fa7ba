package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.srm.dc.common.snmp.SNMPAgent;

/**
 * The agent management service handles SNMP agent discovery and basic CRUD operations
 * for SNMP agents, and lists the device and data server agents.
 * 
 * @ibm-api
 */
public interface IAgentMgmtService
{
	/* ----------------------------- Constants -------------------------------- */
	
	/**
	 * Status that is returned to indicate that an object is supported.
	 * 
	 * @see #testSNMPAgentConnection(SNMPAgent[])
	 */
	public static final int SUPPORTED = 0;
	/**
	 * Status that is returned to indicate that an object is not supported.
	 * 
	 * @see #testSNMPAgentConnection(SNMPAgent[])
	 */
	public static final int NOT_SUPPORTED = 1;
	/** Value that is returned when the data validates correctly. */
	public final static int VALID = 1;
	/** Value that is returned when the data is not valid. */
	public final static int INVALID = 2;
	/** Value that identifies a {@link TPCResult} as originating from an SNMP Agent. */
	public final static String SNMP_AGENT = "SNMPAgent"; // used in TPCResults returned to indicate originating source
	/**
	 * These test result codes share one int space; zero is success and the others are negative
	 * failure codes, so a new code must not reuse one of them.
	 */
	public static final int VALID_BROCADE_ID_PW = 0; // Brocade API SCANNER test result
	/**
	 * This value equals Integer.MIN_VALUE plus 3.
	 */
	public static final int CANNOT_ESTABLISH_SESSION_BROCADE_API_SCANNER = -2147483645; // invalid username and/or password test result
	public static final int CANNOT_LOAD_BROCADE_API_SCANNER = -25; // can't load brocade api scanner test result
	public static final int CANNOT_VALIDATE_LINUX_ID_PW = -42; // Linux ID/PW test result
	
	/** Default read community that the SNMP agent will compare with when attempting to read information from the agent. */
	public final static String DEFAULT_READ_COMMUNITY = "public";
	/** Default read/write community that the SNMP agent will compare with when attempting to send messages to the agent. */
	public final static String DEFAULT_RW_COMMUNITY = "private";

	
	/* ----------------------------- Methods -------------------------------- */

	/**
	 * This is how public community strings are discovered.
	 * 
	 * @param aAddresses An array of IP addresses to discover SNMP agents.
	 * @param aRPubCommunity Read-only public SNMP community to be used.
	 * @param aRWPubCommunity Read/write public SNMP community to be used.
	 * @param aTimeOutSeconds Amount of time before discovery attempt times out.
	 * @return Returns a TPCAsyncResult that contains a token to retrieve the return value from the invocation.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This will be thrown when the aAddresses param is null. 
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * 
	 * @see TPCAsyncResult
	 */
	@Deprecated
	public TPCAsyncResult discoverSNMPAgents(String[] aAddresses, String aRPubCommunity, String aRWPubCommunity, String aTimeOutSeconds) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This is how secret community strings are discovered.  Without the community string,
	 * it is not possible to discover SNMP Agents that have security set.
	 * 
	 * @param aAddresses An array of IP addresses to discover SNMP agents.
	 * @param aPorts The ports on which the discovery should be performed.  This array must be the
	 *               same length as the aAddresses array.
	 * @param aRPubCommunity Read-only public SNMP community to be used with a given discovery port.
	 * @param aRWPubCommunity Read/write public SNMP community to be used with a given discovery port.
	 * @param aTimeOutSeconds Amount of time before discovery attempt times out.
	 * @return Returns a TPCAsyncResult that contains a token to retrieve the return value from the invocation.
	 * @throws InvalidParameterException This will be thrown if the length of the aAddresses array is not the
	 *               same as the length of the aPorts array.
	 * @throws MissingParameterException This will be thrown when the aAddresses param is null. 
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * 
	 * @see TPCAsyncResult
	 */
	public TPCAsyncResult discoverSNMPAgents(String[] aAddresses, String[] aPorts, String aRPubCommunity, String aRWPubCommunity, String aTimeOutSeconds) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This is how secret community strings are discovered.  Without the community string,
	 * it is not possible to discover SNMP Agents that have security set.
	 * 
	 * @param aAddresses An array of IP addresses to discover SNMP agents.
	 * @param aPorts The ports on which the discovery should be performed.  This array must be the
	 *               same length as the aAddresses array.
	 * @param aRPubCommunity Read-only public SNMP community to be used with a given discovery port.
	 * @param aRWPubCommunity Read/write public SNMP community to be used with a given discovery port.
	 * @param aTimeOutSeconds Amount of time before discovery attempt times out.
	 * @param aRetries Number of retries.
	 * @param aVersion SNMP version.
	 * @return Returns a TPCAsyncResult that contains a token to retrieve the return value from the invocation.
	 * @throws InvalidParameterException This will be thrown if the length of the aAddresses array is not the
	 *               same as the length of the aPorts array.
	 * @throws MissingParameterException This will be thrown when the aAddresses param is null. 
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * 
	 * @see TPCAsyncResult
	 */
	public TPCAsyncResult discoverSNMPAgents(String[] aAddresses, String[] aPorts, String aRPubCommunity, String aRWPubCommunity, String aTimeOutSeconds, String aRetries, String aVersion) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This method is used to add SNMPAgents to the datastore.  Important data to provide are:
	 * 	host name or IP address,
	 * 	security layer,
	 * 	read only community string,
	 * 	read/write community string,
	 * 	retries count,
	 * 	timeout count, and
	 * 	port number.
	 * 
	 * @param aSNMPAgents Contains the array of SNMPAgents to add.
	 * @return Returns an array of SNMP Agent IDs that were added.
	 * 
	 * @throws InvalidParameterException This will be thrown if the aSNMPAgents contains a zero-length
	 *               host name or address, zero length security layer, zero length read community, zero
	 *               length readWrite community, or negative retry counts.
	 * 
	 * @throws MissingParameterException This will be thrown when the aSNMPAgents param is null.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public String[] addSNMPAgents( SNMPAgent[] aSNMPAgents ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This method is used to delete SNMPAgents from the datastore.
	 * 
	 * @param aIds This contains the array of SNMPAgent Ids that correspond to the
	 *             SNMPAgents to delete.
	 * @throws InvalidParameterException This will be thrown if there isn't a corresponding SNMPAgent
	 *               defined for each ID in aIds.
	 * @throws MissingParameterException This will be thrown when the aIds param is null.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public void deleteSNMPAgents( String[] aIds ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This method is used to get all the existing SNMPAgents in the datastore.
	 * 
	 * @return Returns an array of SNMPAgents that are defined in the datastore.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public SNMPAgent[] getSNMPAgents() throws TPCRemoteException, TPCServerException;
	
	/**
	 * This method is used to get just the IDs for all the SNMPAgents in the datastore.
	 * 
	 * @return Returns an array of SNMPAgent IDs that are defined in the datastore.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public String[] getSNMPAgentIds() throws TPCRemoteException, TPCServerException;
	
	/**
	 * This method is used to modify SNMPAgents that are already defined in the datastore.
	 * The SNMP Agent must already exist with its corresponding SNMP Agent ID, or the
	 * operation will fail.
	 * 
	 * @param aReplacementAgents This contains the array of SNMPAgents to replace the
	 *             corresponding SNMPAgents in the datastore.
	 * @throws InvalidParameterException This will be thrown if one or more agents in the aReplacementAgents array are invalid.
	 * @throws MissingParameterException This will be thrown when the aReplacementAgents param is null.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public void modifySNMPAgents(SNMPAgent[] aReplacementAgents) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This method is used to test whether the SNMP Agents have valid and workable connection parameters.
	 * 
	 * @param aSNMPAgents This contains the array of SNMPAgents to test.
	 * @return This is an array of the connection test results, one per agent.
	 * @throws InvalidParameterException This will be thrown if one or more agents in the aSNMPAgents array are invalid.
	 * @throws MissingParameterException This will be thrown when the aSNMPAgents param is null.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public int[] testSNMPAgentConnection( SNMPAgent[] aSNMPAgents ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * This method is used to get all the existing DeviceAgents in the datastore.
	 * 
	 * @return Returns an array of DeviceAgents that are defined in the datastore.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public DeviceAgent[] getDeviceServerAgents() throws TPCRemoteException, TPCServerException;

	/**
	 * This method is used to get all the existing DataAgents in the datastore.
	 * 
	 * @return Returns an array of DataAgents that are defined in the datastore.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public DataAgent[] getDataServerAgents() throws TPCRemoteException, TPCServerException;
		
	/**
	 * Tests the connection to the given SNMP agent at the given IP address.
	 */
	public TPCResult testSNMPAgentConnection(String aIpAddress, SNMPAgent aSnmpAgent) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
}

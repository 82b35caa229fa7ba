package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;

/**
 * This service can be used for fabric configuration functions.  It handles the creation
 * and deletion of zone sets, zones, and zone aliases, as well as adding and removing
 * pieces of those items from the fabric.
 * 
 * @ibm-api
 */
public interface IFabricConfigurationService
{
	/** Parameter identifier for the first parameter. */
	public static final int PARAM_ONE = 1;
	/** Parameter identifier for the second parameter. */
	public static final int PARAM_TWO = 2;
	/** Parameter identifier for the third parameter. */
	public static final int PARAM_THREE = 3;
	/** Parameter identifier for the fourth parameter. */
	public static final int PARAM_FOUR = 4;
	
	/** Failure return code to be returned by the transactional methods for an error case. */
	public static final int FAILED = -999;
	/** Success return code to returned by the transactional methods. */
	public static final int SUCCESS = 0;
	/** Warning return code to be returned by the transactional methods that indicates a zoneset was removed (deleted) from the fabric. */
	public static final int ZONESET_REMOVED = 1;
	
	/** 
	 * The amount of time in milliseconds to sleep while waiting for the fabric to apply
	 * a zone change.
	 */
	public static final int SLEEP_TIME = 5000;

	/**
	 * Key identifier for fabric ID in the parameters hashmap used by the methods.
	 */
	public static final String FABRIC_ID = "fabricID";
    
	/**
	 * Key identifier for zone name in the parameters hashmap used by the methods.
	 */
	public static final String ZONE_NAME = "zoneName";
	
	/**
	 * Key identifier for zone set name in the parameters hashmap used by the methods.
	 */
	public static final String ZONE_SET_NAME = "zoneSetName";
	
	/**
	 * Key identifier for zone member type in the parameters hashmap used by the methods.
	 */
	public static final String ZONE_MEMBER_TYPE = "zoneMemberType";
	
	/**
	 * Key identifier for zone alias name in the parameters hashmap used by the methods.
	 */
	public static final String ZONE_ALIAS_NAME = "zoneAliasName";
	
	/**
	 * Key identifier for zone member names in the parameters hashmap used by the methods.
	 */
	public static final String ZONE_MEMBER_NAMES = "zoneMemberNames";
	
	/**
	 * This starts a transaction for a fabric.  A lock is placed on the fabric so that any key
	 * data is kept consistent through the life of the transaction.
	 * 
	 * @param aFabricId The fabric identifier.
	 * @return Returns a transaction identifier.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public int startTransaction( String aFabricId ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This commits all the operation that were part of a transaction.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @return Returns a TPCAsyncResult that will contain a TPCResult. 
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 * @see TPCResult
	 * @see TPCAsyncResult
	 */
	public TPCAsyncResult commitTransaction( String aTransactionId ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, com.ibm.tpc.fabric.api.TransactionExpiredException, com.ibm.tpc.fabric.api.TransactionInProgressException;
	
	/**
	 * This rolls back all the changes that were part of the transaction.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @return A value representing whether the transaction was rolled back or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 * @see TPCResult
	 */
	public int rollbackTransaction( String aTransactionId ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, com.ibm.tpc.fabric.api.TransactionExpiredException, com.ibm.tpc.fabric.api.TransactionInProgressException;
	
	/**
	 * Creates a zone set.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneSetName Indicates zone set name.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int createZoneSet( String aTransactionId, String aZoneSetName ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
	
	/**
	 * Creates a zone.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneName Indicates zone name.
	 * @param aZoneType Indicates zone type.
	 * @param aZoneMemberType Indicates zone member type.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int createZone( String aTransactionId, String aZoneName, short aZoneType, short aZoneMemberType ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
	
	/**
	 * Creates a zone alias.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneAliasName Indicates zone alias name.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int createZoneAlias( String aTransactionId, String aZoneAliasName ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
		
	/**
	 * Adds a zone to the zone set.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneSetName Indicates zone set name.
	 * @param aZoneName Indicates zone name.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int addZoneToZoneSet(String aTransactionId, String aZoneSetName, String aZoneName) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
	
	/**
	 * Add members (ports, fc-aliases, or devices) to the zone.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneName Indicates the zone to which zone members get added.
	 * @param aZoneMemberNames Indicates the zone members that will be added to the specified zone.
	 * @param aZoneMemberTypes Indicates the zone member type corresponding to the zone member to
	 *                         be added to the zone.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int addZoneMembersToZone( String aTransactionId, String aZoneName, String[] aZoneMemberNames, short[] aZoneMemberTypes) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
		
	/**
	 * Add members (ports, fc-aliases, or devices) to the zone alias.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneAliasName Indicates the zone alias to which zone members get added.
	 * @param aZoneMemberNames Indicates the zone members that will be added to the specified zone alias.
	 * @param aZoneMemberTypes Indicates the zone member type corresponding to the zone member to
	 *                         be added to the zone alias.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int addZoneMembersToZoneAlias( String aTransactionId, String aZoneAliasName, String[] aZoneMemberNames, short[] aZoneMemberTypes) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
	
	/**
	 * Removes the zone from the zone set.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneSetName Indicates the zone set name.
	 * @param aZoneName Indicates the name of a zone.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int removeZoneFromZoneSet(String aTransactionId, String aZoneSetName, String aZoneName) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
	
	/**
	 * Removes zone members (fc-aliases, ports, or devices) from the zone.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneName Indicates the name of a zone.
	 * @param aZoneMemberNames Indicates the list of zone members to be removed from the specified zone.
	 * @param aZoneMemberTypes Indicates the zone member types.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int removeZoneMembersFromZone( String aTransactionId, String aZoneName, String[] aZoneMemberNames, short[] aZoneMemberTypes)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
	
	/**
	 * Removes port members from the zone.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneName Indicates the name of a zone.
	 * @param aPorts Indicates the list of ports.
	 * @return A TPCResult describing the outcome of the removal.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public TPCResult removePortsFromZone( String aTransactionId, String aZoneName, String[] aPorts )
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;

	/**
	 * Removes zone members from the zone alias.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneAliasName Indicates the name of a zone alias.
	 * @param aZoneMemberNames Indicates the list of zone members.
	 * @param aZoneMemberTypes Indicates the zone member type.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 */
	public int removeZoneMembersFromZoneAlias( String aTransactionId, String aZoneAliasName, String[] aZoneMemberNames, short[] aZoneMemberTypes)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;
	
	/**
	 * Deletes the zone set.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneSetName Indicates the zone set name.
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int deleteZoneSet( String aTransactionId, String aZoneSetName ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;

	/**
	 * Deletes the zone.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneName Zone name to be deleted
	 * @return SUCCESS or FAILED
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int deleteZone( String aTransactionId, String aZoneName ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;

	/**
	 * Deletes the zone alias.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneAliasName Zone alias name to be deleted
	 * @return SUCCESS or FAILED
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int deleteZoneAlias( String aTransactionId, String aZoneAliasName ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;

	/**
	 * Releases any locks or reservation on the system, fabric, or switch obtained by the transaction.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @return A value representing whether the transaction was released or if there was an error.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 */
	public int release( String aTransactionId ) throws TPCRemoteException, TPCServerException, MissingParameterException;

	/**
	 * This method sets the policy for fabric probe of SMI-S devices based on the input.
	 * 
	 * @param aFabricWwn Fabric WWN.
     * @param aCimomHost The hostname of the CIMOM for the fabric provider
	 * @param aProbePolicy Probe policy to set.
	 * @throws MissingParameterException This is thrown if a parameter is missing.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 */
	public int setFabricSMISProbePolicy(String aFabricWwn, String aCimomHost, int aProbePolicy) throws TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * This method gets the fabric's zoning and security data source to be used by the various
	 * zoning algorithms.
	 * 
	 * @param aFabricWwn A unique identifier for the fabric.
	 * @return String containing the fabric's current active zoning and security source.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 */
	public String getFabricZSDataSource( String aFabricWwn ) throws TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * This method retrieves an ordered list of candidates switches in the fabric to be used as the
	 * current active zoning and security source for the input fabric WWN.
	 * 
	 * @param aFabricWwn A unique identifier for the fabric.
	 * @return an array of Strings representing the candidate fabric ZS data sources
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 */
	public String[] getCandidateFabricZSDataSources( String aFabricWwn ) throws TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * This method sets the fabric's current active zoning and security source to the input.
	 * 
	 * @param aFabricWwn A unique identifier for the fabric.
	 * @param aDataSource A unique identifier for the switch WWN.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 */
	public int setFabricZSDataSource( String aFabricWwn, String aDataSource ) throws TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Activates the zone set.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneSetName Indicates the zone set name
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int activateZoneSet( String aTransactionId, String aZoneSetName ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;

	/**
	 * Deactivates the zone set.
	 * 
	 * @param aTransactionId Transaction identifier.
	 * @param aZoneSetName Indicates the zone set name
	 * @return A value representing whether the transaction was created or if there was an error.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * @throws TransactionExpiredException This is thrown if the transaction has expired due to inactivity.
	 * @throws TransactionInProgressException This is thrown if another transaction is currently in progress.
	 * 
	 * @see #startTransaction(String)
	 */
	public int deactivateZoneSet(String aTransactionId, String aZoneSetName ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException;

}

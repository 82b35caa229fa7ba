package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.api.TransactionExpiredException;
import com.ibm.tpc.fabric.api.TransactionInProgressException;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.Hashtable;
import javax.jms.MessageListener;

/**
 * Service entry point for fabric zoning changes. Each change needs a token already reserved for
 * the fabric in reservedTokens, and each successful return is written to the audit log.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {

	static final String className;

	/**
	 * Keyed by fabric ID. A null table and a missing key are handled the same way: both are
	 * reported as an expired transaction.
	 */
	private static Hashtable<String, Token> reservedTokens;
		
	private static ILogger msgLogger;

	private static ILogger traceLogger;

	
	/**
	 * Adds each named member to the zone alias, creating the member first when the fabric does not
	 * have it. Returns the last controller rc, so 0 means every member was added.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public int addZoneMembersToZoneAlias(String fabricID, String zoneAliasName,
			String[] zoneMemberNames,
			short[] zoneMemberType)
	throws TPCServerException, InvalidParameterException, MissingParameterException,
	TransactionExpiredException, TransactionInProgressException {

		final String methodName = "addZoneMembersToZoneAlias";
		
		if(traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneAliasName = " + zoneAliasName);
			
			if (zoneMemberNames != null)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Members:");
				for(int i = 0; i < zoneMemberNames.length; ++i)  {
					String type;
					// zoneMemberType may be shorter than zoneMemberNames here, so tracing prints
					// "null" for a missing type instead of indexing past the end.
					if (zoneMemberType.length > i)
						type = (new Short(zoneMemberType[i])).toString();
					else
						type = "null";
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, zoneMemberNames[i] + " , " + type);
				}
			}
			else	
			    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneMemberNames is null");  
			
		}
		
		// Sentinel for "no controller call made". With an empty zoneMemberNames array the loop
		// never runs, so -999 is returned and audited.
		int rc = -999;
		boolean aliasExists = false;
		boolean zoneMemberExists;
		// Parameters are checked in order, with positions 1 to 3, before any database lookup.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
		checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

		checkFabric(fabricID, methodName);
		// ensure that the zone member exists (In fabric)
		// Make sure the port is in the fabric before we try to lock it
		for (int i = 0; i < zoneMemberNames.length; ++i) {
        	String portWWN = zoneMemberNames[i];
        	boolean bExists = false;
        	try {
        		// A failure during lookup leaves bExists false, so it is reported as
        		// PORT_NOT_FOUND rather than as an internal error.
        		bExists = FabricDbAccess.verifyPort(portWWN);
        	} catch (Exception e) {
        		// If we get an error here it is likely we will also get an error
        		// when we attempt to look up the port in the manager cache.  
        		// So assume we did not find the port and throw the invalid
        		// parameter exception.
        	}
        	if (!bExists) {
            	throwInvalidParameterException(portWWN, 1, FabricMsgConsts.PORT_NOT_FOUND, methodName);  
        	}
        }
	
		try {
			// a missing zoneAlias is only logged; the transaction continues
			if (!FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName)) {
				if (traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
					"zoneAlias " + zoneAliasName + " not found, but continue transaction");
				aliasExists = false;
			}

			// get reserved token for fabric
			Token token = null;
			// The token is fetched only after parameter and port validation, so invalid input is
			// reported ahead of an expired transaction.
			if(null!=reservedTokens && reservedTokens.containsKey(fabricID)) {

				token = reservedTokens.get(fabricID);
			}

			if(null==token) {
				if(traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"Reserved token not found for fabric "+fabricID+", throwing TransactionExpiredException");

				}

				String[] params = new String[1];
				params[0] = fabricID;

				if(msgLogger!=null) {
					msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);		

			}
			// Members are processed in array order. The loop stops at the first nonzero rc, and
			// members already added before that point stay added.
			for (int i = 0; i < zoneMemberNames.length; ++i) {
				// check to see if the zone member exists.  If not, then create it else just add it to the zoneAlias.
				if(traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberName = " + zoneMemberNames[i] );
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberType = " + zoneMemberType[i]);
				}

				zoneMemberExists = FabricDbAccess.isZoneMemberInFabric(zoneMemberNames[i], fabricID);
				boolean tried_member_create = false;
				if (!zoneMemberExists) {
					// Creating the member also places it in zoneAliasName. Its rc decides whether
					// the separate add below runs.
					rc = getZoneControllerProxy( ).createZoneMemberSettingData(token, zoneMemberType[i], zoneMemberNames[i], (short) 1, zoneAliasName);
					tried_member_create = true;
					if(traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (createZoneMemberSettingData) = " + rc);
					}
				}
				// The add runs when no create was attempted, or when the create returned 0. A
				// failed create leaves its rc for the check below.
				if ((!tried_member_create) || 
					(tried_member_create && (rc == 0))) {
					rc = getZoneControllerProxy( ).addZoneMemberToZoneAlias(token, zoneAliasName, zoneMemberNames[i], zoneMemberType[i]);
					if(traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (addZoneMemberToZoneAlias) = " + rc);
					}
				}
				// rc here comes from whichever call ran last for this member, either the create or
				// the add.
				if (rc != 0) {
					if (traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Failed to add zone member " + zoneMemberNames[i] + " to zoneAlias " + zoneAliasName);
					}
					break;
				}
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Zone member " + zoneMemberNames[i] + " successfuly added to zoneAlias " + zoneAliasName);
				}
			}
		} catch (InvalidParameterException ipe) {
			throw ipe;
		}catch (TransactionExpiredException tee) {
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip){
			if(msgLogger!=null) {	
				msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] { fabricID});
			}
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException (new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] { fabricID}));
		} catch (InvalidTokenException ite) {
			if(msgLogger!=null) {	
				msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] { fabricID});
			}
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException (new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] { fabricID}));
		} catch (Exception e) {
			if(msgLogger!=null) {	
			   	msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String [] params = new String[]{ methodName };
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}	finally {
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		// Audit Logging
		String inputParms = DiskMessageHelper.toMsgString(new Object[]{ fabricID, zoneAliasName, zoneMemberNames, zoneMemberType});
		// Reached only on normal return, so a nonzero rc is audited but a thrown exception is not.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	/**
	 * Removes one zone from a zone set using the fabric's reserved token. Returns 0 on success, or
	 * the controller rc.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public int removeZoneFromZoneSet(String fabricID, String zoneSetName,
			String zoneName) throws TPCServerException,
			InvalidParameterException, MissingParameterException,
			TransactionExpiredException, TransactionInProgressException {

		final String methodName = "removeZoneFromZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneSetName = " + zoneSetName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneName = " + zoneName);
		}

		int rc = -999;
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
		checkMandatoryParam(zoneName, "zoneName", 3, methodName);

		// The fabric is checked after the three mandatory parameters and before the zone set and
		// zone lookups.
		checkFabric(fabricID, methodName);
		try {

			// A missing zone set is an invalid parameter at position 2 and stops the call before
			// any token lookup.
			if (!FabricDbAccess.verifyZoneSet(fabricID, zoneSetName)) {

				String[] params = new String[1];
				params[0] = zoneSetName;

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.ZONESET_NOT_FOUND, params);
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
							"Invalid Parameter.  Zone Set not found with Name = "
									+ zoneSetName);

				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.ZONESET_NOT_FOUND, params);
				throw new InvalidParameterException(2, tpcMsg);
			}
			// A missing zone is an invalid parameter at position 3. It logs both ZONE_NOT_FOUND
			// and INVALID_PARAMETER.
			if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {

				String[] params = new String[1];
				params[0] = zoneName;

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.ZONE_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger
								.text(IRecordType.TYPE_ERROR, this, methodName,
										"Invalid Parameter.  Zone not found with Name = "
												+ zoneName);
					}

				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.ZONE_NOT_FOUND, params);
				throw new InvalidParameterException(3, tpcMsg);
			}

			// get reserved token for fabric
			Token token = null;
			// Same token rule as addZoneMembersToZoneAlias: a null table or a missing key gives a
			// null token.
			if (null != reservedTokens
					&& reservedTokens.containsKey(fabricID)) {
				token = reservedTokens.get(fabricID);
			}

			if (null == token) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_ERROR, className,
									methodName,
									"Reserved token not found for fabric "
											+ fabricID
											+ ", throwing TransactionExpiredException");
				}

				String[] params = new String[1];
				params[0] = fabricID;

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}
			
			// A nonzero rc from the removal is returned as is, and the follow-up check is skipped.
			rc = getZoneControllerProxy().removeZoneFromZoneSet(token, zoneSetName, zoneName);
			if (rc == 0) {
				// Runs only after a successful removal, and its rc replaces the removal's 0 as the
				// value audited and returned.
				rc = checkLastZoneInZoneSet(token, fabricID, zoneName);
			}
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		} catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.TRANSACTION_IN_PROGRESS,
						new String[] { fabricID });
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(
								IRecordType.TYPE_ERROR,
								this,
								methodName,
								"A Zone Control Job is already in progress for Fabric with Name = "
										+ fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(
					FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] { fabricID }));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.TRANSACTION_EXPIRED,
						new String[] { fabricID });
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(
								IRecordType.TYPE_ERROR,
								this,
								methodName,
								"The Transaction Expired or was not started for Fabric with Name = "
										+ fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(
					FabricMsgConsts.TRANSACTION_EXPIRED, new String[] { fabricID }));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.INTERNAL_ERROR,
						new String[] { e.getMessage() });
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_ERROR, this, methodName,
								"A Fabric Internal Error occurred.  Fabric with Name = "
										+ fabricID + " Error = "
										+ e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, e);
			}
			String[] params = new String[] { methodName };
			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.INTERNAL_ERROR, params), e);

		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		// Audit Logging
		String inputParms = DiskMessageHelper
				.toMsgString(new Object[] { fabricID, zoneSetName, zoneName });
		// Only normal returns are audited. The fabric ID, zone set name and zone name are recorded
		// with rc.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName,
				inputParms, rc);
		return rc;
	}

}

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import javax.jms.MessageListener;

/**
 * Fabric service that removes zone members and alias members through a reserved per-fabric
 * transaction token; each change is recorded in the audit log after it completes.
 */
public class FabricManagerService implements IService, IFabricInternalService,
		ICliDispatcher, MessageListener {

	/**
	 * The message logger for this component
	 */
	private static ILogger msgLogger = null;
	
	/**
	 * The trace logger for this component
	 */
	private static ILogger traceLogger = null;

	// Class name for logging
	static final String className = FabricManagerService.class.getName();
	// Reserved transaction tokens, keyed by fabric ID
	private static Hashtable reservedTokens = null;
	
	/**
	 * Remove the list of zone members by Name and Id from a zone.
	 */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public int removeZoneMembersFromZone(String fabricID, String zoneName, String[] zoneMemberNames, short[] zoneMemberType)
	throws TPCServerException, InvalidParameterException, MissingParameterException,
	TransactionExpiredException, TransactionInProgressException {

		String methodName = "removeZoneMembersFromZone";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, FabricManagerService.className,
                    methodName);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"fabricID = "+fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"zoneName = "+zoneName);
			if (zoneMemberNames != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName,
						"Zone Members:");
				for (int i = 0; i < zoneMemberNames.length; i++) {
					String type;
					// Only the trace output tolerates a type array shorter than the names array;
					// the removal loop below does not.
					if (zoneMemberType.length > i) {
						type = (new Short(zoneMemberType[i])).toString();
					} else {
						type = "null";
					}
					traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
							methodName, zoneMemberNames[i]+" , "+type);
				}
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName, "zoneMemberNames is null");
			}
		}

		// -999 is returned only when no removal ran, that is, when zoneMemberNames is empty; a
		// null array has already been rejected by checkMandatoryParam.
		int rc = -999;
		
		// Check for missing arguments
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneName, "zoneName", 2, methodName);
		checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

		// Check if fabric exists
		checkFabric(fabricID, methodName);
		
		try {
			// Check if zone exists
			if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
							methodName,
							"Zone not found... throwing InvalidParameterExcetpion");
				}
				String[] params = new String[1];
				params[0] = zoneName;	
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.ZONE_NOT_FOUND,
							params);
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.INVALID_PARAMETER, 
							params);
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"Invalid Parameter.  Zone not found with Name = "+zoneName);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONE_NOT_FOUND,
						params);
				// Argument position 2 matches the index given to checkMandatoryParam for zoneName.
				throw new InvalidParameterException(2, tpcMsg);
			}

			// Get current list of zone members and zone aliases
			HashMap[] allMembers = FabricDbAccess.getZoneMembers(
					fabricID, zoneName, false);
			String[] allAliases = FabricDbAccess.getZonesAliases(
					fabricID, zoneName, false);
			
			/* Get token for transaction */
			Token token = null; 
			// Look up reserved token for the fabric
			if (reservedTokens != null) {
				// The token must already be reserved for this fabric; this method never creates
				// one, so a missing entry is reported as an expired transaction, not as a bad
				// parameter.
				if (reservedTokens.containsKey(fabricID)) {
					token = (Token) reservedTokens.get(fabricID);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "Reserved token found...");
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "token = "+token.toString());
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "tokenId = "+token.getTokenId());
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "jobId = "+token.getJobId());
					}
				}
			} 
			
			// Check if transaction has expired
			if (token == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, "Reserved token not found for fabric "+fabricID+", throwing TransactionExpiredException");
				}
				String[] params = new String[1];
				params[0] = fabricID;
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_EXPIRED,
							params);
				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			
			// Remove zone members (type 15 is a zone alias)
			ArrayList membersRemoved = new ArrayList();
			// zoneMemberType is indexed in step with zoneMemberNames; a shorter type array throws
			// ArrayIndexOutOfBoundsException here, and the catch-all turns it into a
			// TPCServerException.
			for (int i = 0; i < zoneMemberNames.length; i++) {
				if (traceLogger != null && traceLogger.isLogging()) {
					// Type 15 marks a zone alias: it is removed with removeZoneAliasFromZone, and
					// every other type goes to removeZoneMemberFromZone with its type code passed
					// through.
					if (zoneMemberType[i] == 15)
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Removing zone alias "+zoneMemberNames[i]);
					else
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Removing zone member "+zoneMemberNames[i]);							
				}
				if (zoneMemberType[i] == 15)
					rc = getZoneControllerProxy().removeZoneAliasFromZone(token,
							zoneName, zoneMemberNames[i]);
				else
					rc = getZoneControllerProxy().removeZoneMemberFromZone(token,
							zoneName, zoneMemberNames[i], zoneMemberType[i]);
				if (rc == 0 && traceLogger != null && traceLogger.isLogging()) {
					if (zoneMemberType[i] == 15)
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Successfully removed zone alias "+zoneMemberNames[i]);
					else
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Successfully removed zone member "+zoneMemberNames[i]);
				}
				// Only members whose removal returned 0 count as removed; a failed member stays in
				// the zone and keeps bAll false, but later members are still tried.
				if (rc == 0) {
					membersRemoved.add(zoneMemberNames[i]);
				}
			}
			
			// Determine if all members and aliases have been removed from this zone
			boolean bAll = true;
			// bAll stays true only if every member and alias read before the removals appears in
			// membersRemoved. Names are compared by equals, so a removal under a different
			// spelling or case does not count.
			if (allMembers != null) {
				for (int j = 0; j < allMembers.length; j++) {
					if (!membersRemoved.contains(allMembers[j].get("NAME"))) {
						bAll=false;
						break;
					}
				}
			}
			if (allAliases != null) {
				for (int j = 0; j < allAliases.length; j++) {
					if (!membersRemoved.contains(allAliases[j])) {
						bAll=false;
						break;
					}
				}				
			}			
			if (!bAll && traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
						methodName,
						"Still have members in the zone");
			}
			// If all members have been removed, check whether this zone
			//  is the last zone in its zone sets
			if (bAll) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
							methodName,"All zone members removed");
				}
				// When the zone ends up empty, this result replaces rc, so the caller sees the
				// zone-set check's code, not the last removal's.
				rc = checkLastZoneInZoneSet(
						token,
						fabricID, 
						zoneName);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
							methodName,"rc ( checkLastZoneInZoneSet) = "+rc);
				}
			}

			} catch (InvalidParameterException ipe) {
				// InvalidParameterException is rethrown as is, so the generic Exception handler
				// below does not turn a missing zone into an internal error.
				throw (ipe);
			} catch (TransactionExpiredException tee) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"Transaction Expired.  Fabric with Name = "+fabricID);
				}
				throw (tee);
			} catch (JobInProgressException jip) {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
							new String[]{fabricID});
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"A Zone Control Job is already in progress for Fabric with Name = "+fabricID);
				}
				throw new TransactionInProgressException(
						new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
								new String[]{fabricID}));
			} catch (InvalidTokenException ite) {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_EXPIRED, 
							new String[]{fabricID});
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"The Transaction Expired or was not started for Fabric with Name = "+fabricID);
				}
				throw new TransactionExpiredException(
						new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
								new String[]{fabricID}));
			} catch (Exception e) {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, FabricMsgConsts.INTERNAL_ERROR,
							new String[]{e.getMessage()});
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName,
							"A Fabric Internal Error occurred.  Fabric with Name = "+fabricID+" Error = "+e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, e);
				}
				String[] params = {methodName};
				throw (new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e));            				
			} finally {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, FabricManagerService.className,
                    methodName);
				}
			}
			
		// The audit log entry is written only after the try block completes normally; a call that
		// throws leaves no audit record.
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {
				fabricID, zoneName, zoneMemberNames, zoneMemberType });
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName,
				inputParms, rc);
		return rc;			
	}
	
	/**
	 * Remove the list of zone members by Name and Id from a zone alias.
	 */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public int removeZoneMembersFromZoneAlias(String fabricID, String zoneAliasName, String[] zoneMemberNames, short[] zoneMemberType)
	throws TPCServerException, InvalidParameterException, MissingParameterException,
	TransactionExpiredException, TransactionInProgressException {

		String methodName = "removeZoneMembersFromZoneAlias";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, FabricManagerService.className,
                    methodName);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"fabricID = "+fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"zoneAliasName = "+zoneAliasName);
			if (zoneMemberNames != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName,
						"Zone Members:");
				for (int i = 0; i < zoneMemberNames.length; i++) {
					String type;
					if (zoneMemberType.length > i) {
						type = (new Short(zoneMemberType[i])).toString();
					} else {
						type = "null";
					}
					traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
							methodName, zoneMemberNames[i]+" , "+type);
				}
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName, "zoneMemberNames is null");
			}
		}

		// -999 is returned only when zoneMemberNames is empty and the loop never runs.
		int rc = -999;
		
		// Check for missing arguments
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
		checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

		// Check if fabric exists
		checkFabric(fabricID, methodName);
		
		// No check here that the alias exists; an unknown alias name is left to the zone
		// controller to reject.
		try {
			
			/* Get token for transaction */
			Token token = null; 
			// Look up reserved token for the fabric
			if (reservedTokens != null) {
				// As in removeZoneMembersFromZone, only a token already reserved for this fabric
				// is used; without one the call fails as an expired transaction.
				if (reservedTokens.containsKey(fabricID)) {
					token = (Token) reservedTokens.get(fabricID);
				}
			} 
			
			// Check if transaction has expired
			if (token == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, "Reserved token not found for fabric "+fabricID+", throwing TransactionExpiredException");
				}
				String[] params = new String[1];
				params[0] = fabricID;
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_EXPIRED,
							params);
				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			
			// Remove zone members
			for (int i = 0; i < zoneMemberNames.length; i++) {
				rc = getZoneControllerProxy().removeZoneMemberFromZoneAlias(token,
						zoneAliasName, zoneMemberNames[i], zoneMemberType[i]);
			}

		} catch (InvalidParameterException ipe) {
			throw (ipe);
		} catch (TransactionExpiredException tee) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName, 
						"Transaction Expired.  Fabric with Name = "+fabricID);
			}
			throw (tee);
		} catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, 
						FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
						new String[]{fabricID});
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName, 
						"A Zone Control Job is already in progress for Fabric with Name = "+fabricID);
			}
			throw new TransactionInProgressException(
					new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
							new String[]{fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, 
						FabricMsgConsts.TRANSACTION_EXPIRED, 
						new String[]{fabricID});
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName, 
						"The Transaction Expired or was not started for Fabric with Name = "+fabricID);
			}
			throw new TransactionExpiredException(
					new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
							new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, FabricMsgConsts.INTERNAL_ERROR,
						new String[]{e.getMessage()});
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = "+fabricID+" Error = "+e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, e);
			}
			String[] params = {methodName};
			throw (new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e));            				
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, FabricManagerService.className,
                    methodName);
			}
		}
			
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {
				fabricID, zoneAliasName, zoneMemberNames, zoneMemberType });
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName,
				inputParms, rc);
		return rc;			
	}	
}

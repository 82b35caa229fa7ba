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

public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {

	private static ILogger msgLogger;

	private static ILogger traceLogger;

	static final String className;
	
	// reserved zone control tokens, keyed by fabric ID
	private static Hashtable reservedTokens = null;

	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public int deleteZoneSet(String fabricID, String zoneSetName)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		String methodName = "deleteZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneSetName = " + zoneSetName);
		}
		// Sentinel result. Every path that reaches the audit log overwrites it with the proxy
		// result, so -999 only survives if the try block is changed to fall through without
		// calling the proxy.
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
		// check fabric
		checkFabric(fabricID, methodName);
		
		try {
			// The zone set must exist in the database for this fabric before any token is looked
			// up; otherwise the failure is reported against parameter 2.
			if (!FabricDbAccess.verifyZoneSet(fabricID, zoneSetName)) {
				// ZONESET_NOT_FOUND and INVALID_PARAMETER are both logged with the same zone set
				// name, but only ZONESET_NOT_FOUND is carried in the thrown exception.
				String[] params = {zoneSetName};
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.ZONESET_NOT_FOUND, params);
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
							"Invalid Parameter.  Zone Set not found with Name = " + zoneSetName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, params);
				throw new InvalidParameterException(2, tpcMsg);
			}
			
			Token token = null;
			
			// The transaction token must already be reserved for this fabric by an earlier call;
			// this method never creates one. A missing entry, a null table, or a null value stored
			// under the key are all treated alike as an expired transaction.
			if(reservedTokens != null && reservedTokens.containsKey(fabricID))
			{
				token = (Token)reservedTokens.get(fabricID);
			}
			// Thrown inside the try so the TransactionExpiredException catch below adds its trace
			// line and rethrows it unchanged, instead of the generic Exception handler wrapping it
			// as an internal error.
			if(token == null)
			{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
							"Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) msgLogger.message(
						IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}
			
			IZoneControl proxy = getZoneControllerProxy();
			rc = proxy.deleteZoneSet(token, zoneSetName);
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			throw tee;
		} catch (JobInProgressException jip)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID}));
		} catch (InvalidTokenException ite)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.INTERNAL_ERROR, 
					new String[]{e.getMessage()});
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + 
						" Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String[] params = {methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		// The audit record is written only after the try completes normally; every failure path
		// throws out of the catch blocks first, so rejected or failed deletes are never audited
		// here.
		String inputParms = DiskMessageHelper.toMsgString(
				new Object[]{fabricID, zoneSetName} );
		// The service name is passed as a literal rather than className, so renaming the class
		// does not change audit entries.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	
	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public int deleteZone(String fabricID, String zoneName)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		
		String methodName = "deleteZone";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			// Entry and argument tracing happen before validation, so a call that fails
			// checkMandatoryParam or checkFabric still logs its entry but never logs an exit; the
			// try/finally starts only after the checks.
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneName = " + zoneName);
		}
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneName, "zoneName", 2, methodName);
		// check fabric
		checkFabric(fabricID, methodName);
		
		try {
		    // Same existence check as for zone sets, against zones; a missing zone is reported as
		    // parameter 2.
		    if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
			if (traceLogger != null && traceLogger.isLogging()) {
			    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					     "Zone not found... throwing InvalidParameterExcetpion");
			}
			String[] params = {zoneName};
			if (msgLogger != null)
			    msgLogger.message(IRecordType.TYPE_ERROR,
					      this, methodName, FabricMsgConsts.ZONE_NOT_FOUND, params);
			if (msgLogger != null)
			    msgLogger.message(IRecordType.TYPE_ERROR,
					      this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
			if (traceLogger != null && traceLogger.isLogging()) {
			    traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
					     "Invalid Parameter.  Zone not found with Name = " + zoneName);
			}

			TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, params);
			throw new InvalidParameterException(2, tpcMsg);
		    }			
		    Token token = null;
			
		    if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
			token = (Token)reservedTokens.get(fabricID);
			// token may be null here if the table maps the fabric to null, in which case
			// toString() throws NullPointerException and the catch-all reports it as an internal
			// error rather than an expired transaction.
			if (traceLogger != null && traceLogger.isLogging())
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					     "Reserved token found... " + token.toString());
		    }
		    if (token == null) {
			if (traceLogger != null && traceLogger.isLogging()) {
			    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					     "Reserved token not found for fabric " + fabricID 
					     + ", throwing TransactionExpiredException");
			}
			String[] params = {fabricID};
			if (msgLogger != null) msgLogger.message(
								 IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
			TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
			throw new TransactionExpiredException(tpcMsg);
		    }
			
		    IZoneControl proxy = getZoneControllerProxy();
		    rc = proxy.deleteZone(token, zoneName);
		    if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					 "rc(deleteZone) = " + rc);
		    }
		    // The follow-up runs only on rc 0, so a failed zone delete never triggers the zone set
		    // check.
		    if (rc == 0) {
			// A successful delete (rc 0) has its result replaced by checkLastZoneInZoneSet's code,
			// so the caller and the audit log see that second result, not the raw proxy result.
			// Any nonzero proxy result skips this follow-up and is returned unchanged.
			rc = checkLastZoneInZoneSet(token, fabricID, zoneName);
			if (traceLogger != null && traceLogger.isLogging()) 
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					     "rc(checkLastZoneInZoneSet) = " + rc);
		    }
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			throw tee;
		} catch (JobInProgressException jip)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID}));
		} catch (InvalidTokenException ite)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.INTERNAL_ERROR, 
					new String[]{e.getMessage()});
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + 
						" Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String[] params = {methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		String inputParms = DiskMessageHelper.toMsgString(
				new Object[]{fabricID, zoneName} );
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public int deleteZoneAlias(String fabricID, String zoneAliasName)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		String methodName = "deleteZoneAlias";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneAliasName = " + zoneAliasName);
		}
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
		// check fabric
		checkFabric(fabricID, methodName);
		
		try {
			// A missing alias is reported as parameter 2 with ZONEALIAS_NOT_FOUND before any token
			// lookup.
			if (!FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName)) {
				String[] params = {zoneAliasName};
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.ZONEALIAS_NOT_FOUND, params);
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
							"Invalid Parameter.  Zone Alias not found with Name = " + zoneAliasName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONEALIAS_NOT_FOUND, params);
				throw new InvalidParameterException(2, tpcMsg);
			}
			
			Token token = null;
			
			if(reservedTokens != null && reservedTokens.containsKey(fabricID))
			{
				token = (Token)reservedTokens.get(fabricID);
			}
			if(token == null)
			{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
							"Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) msgLogger.message(
						IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}
			
			IZoneControl proxy = getZoneControllerProxy();
			rc = proxy.deleteZoneAlias(token, zoneAliasName);
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			throw tee;
		} catch (JobInProgressException jip)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID}));
		} catch (InvalidTokenException ite)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.INTERNAL_ERROR, 
					new String[]{e.getMessage()});
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + 
						" Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String[] params = {methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		String inputParms = DiskMessageHelper.toMsgString(
				new Object[]{fabricID, zoneAliasName} );
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	/**
	 * Returns the token reserved for fabricID or throws TransactionExpiredException. It repeats
	 * the lookup the delete methods do inline, but writes its own exit trace on both paths because
	 * it has no finally block.
	 */
	private Token getTransactionToken(String fabricID) throws TransactionExpiredException
	{
		String methodName = "getTransactionToken";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		Token token = null;
		
		if(reservedTokens != null && reservedTokens.containsKey(fabricID))
		{
			token = (Token)reservedTokens.get(fabricID);
		}
		if(token == null)
		{
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
			}
			String[] params = {fabricID};
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
			// The exit is traced before throwing since no finally block would otherwise record it.
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
			throw new TransactionExpiredException(tpcMsg);
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return token;
	}

}

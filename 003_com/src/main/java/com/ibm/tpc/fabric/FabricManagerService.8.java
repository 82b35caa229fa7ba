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
 * Service for zone control transactions on a fabric. Each public operation works through the token
 * reserved for that fabric in reservedTokens. It maps controller exceptions onto the fabric API
 * exceptions, and it writes an audit record only when the operation returns normally.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {

	/**
	 * May be null; every use in this class checks for null before logging.
	 */
	private static ILogger msgLogger;

	/**
	 * May be null; every use checks for null and for isLogging() before building trace text.
	 */
	private static ILogger traceLogger;

	static final String className;

	// Token store, keyed by fabricID
	private static Hashtable reservedTokens;

	/**
	 * Release the Zone Control Transaction
	 * @param  fabricID
	 * @return int (Return Code)
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 */
    @Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int release(String fabricID) throws TPCServerException, MissingParameterException {
		final String methodName = "release";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"fabricID = " + fabricID);
		}

		// This value is returned and audited when reservedTokens is null, because the release call
		// is then skipped.
		int rc = -999;

		// Parameter validation runs before the try block, so MissingParameterException and
		// checkFabric failures reach the caller unwrapped instead of becoming internal errors.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkFabric(fabricID, methodName);

		try{

			Token reservedToken = null;
			if (reservedTokens != null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ENTRY,className,methodName,"calling release for reserved token");
				}
				// Hashtable.get returns null when the fabric has no entry, and that null is passed
				// to release(Token) as is.
				reservedToken = (Token) reservedTokens.get(fabricID);
				rc = release(reservedToken);
			}

		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}
			String[] params = {methodName} ;
			// Every exception from the release path surfaces as an internal error carrying the
			// method name. The cause is kept for tracing.
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {

			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// This is reached only on normal return, so a failed release leaves no audit record.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, fabricID, rc);
	    return rc;
	}

	/**
	 * Roll back the Zone Control Transaction and release its token
	 * @param fabricID
	 * @return int (Return Code)
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 */
    @Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int rollbackTransaction(String fabricID) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException{
		final String methodName = "rollbackTransaction";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_ENTRY,className,methodName,fabricID);
		}

		// This value is never returned on the success path, because the release result always
		// overwrites it.
		int rc = -999;

		// Parameters are checked outside the try block for the same reason as in release(String):
		// they must not be wrapped as internal errors.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkFabric(fabricID, methodName);

		try{

			Token token = null;
			// A missing entry and a null reservedTokens are handled alike, and both are reported
			// as an expired transaction.
			if ((reservedTokens != null) && (reservedTokens.containsKey(fabricID))) {
				token = (Token) reservedTokens.get(fabricID);
			}

			if (token == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,className,methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// This is thrown inside the try block, so the matching catch below traces it again
				// and rethrows it unchanged.
				throw new TransactionExpiredException(tpcMsg);
			}

			try {
				// The rollback result is only traced. The method returns the release result
				// instead.
				rc = getZoneControllerProxy().rollbackTransaction(token);
				if (traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Return Code (rollbackTransaction) = " + rc);
				}
			} finally {
				// The release runs even if the rollback throws, so the controller never keeps a
				// token after a rollback attempt.
				if (traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Removing token " + token.getTokenId() + "from list of reserved tokens...");
				}
				try {
					// If release also throws, its exception replaces the rollback exception that
					// is in flight.
					rc = getZoneControllerProxy().release(token);
					if (traceLogger!=null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Return Code (releaseToken) = " + rc );
					}
				} finally {
					// The inner finally drops the map entry whether the release succeeded or not.
					// A later call for this fabric then reports an expired transaction rather than
					// reusing a released token.
					reservedTokens.remove(fabricID);
					if (traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Token " + token.getTokenId() + "successfuly remove from list of reserved tokens." );
					}
				}
			}
		} catch (InvalidParameterException ipe){
			throw ipe;
		} catch (TransactionExpiredException tee){
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}

			String[] params = {methodName} ;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally{
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// Audited only on normal return, using the release return code.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, fabricID, rc);
        return rc;
	}

	/**
	 * Saves a zoneSet in TPC's zone configuration using the token reserved for the fabric.
	 *
	 * @param fabricID the fabric whose reserved token tracks the changes
	 * @param zoneSetName the name of the zoneSet to be saved
	 * @return int (Return Code)
	 * @throws InvalidParameterException the zoneSet name is already in use
	 */
	@Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int createZoneSet(String fabricID, String zoneSetName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		final String methodName = "createZoneSet";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneSetName = " + zoneSetName);
		}

		// Always overwritten by the controller result when the method returns normally.
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkFabric(fabricID, methodName);

		try {
			// check to see if this zoneSet already exists
		    if (FabricDbAccess.verifyZoneSet(fabricID, zoneSetName)) {
		    	String[] params = {zoneSetName};

				if (msgLogger != null) {
			    	msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.ZONESET_EXISTS, params);
			    	// Two messages are logged: the specific clash and the generic
			    	// invalid-parameter message.
			    	msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Invalid Parameter.  Zone Set already exist with Name = " + zoneSetName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONESET_EXISTS, params);
				// Position 2 follows the numbering used by checkMandatoryParam, where fabricID is
				// parameter 1.
				throw new InvalidParameterException(2, tpcMsg);
		    }

			// Get the token for this Fabric...
			Token token = null;
			// A reserved token is required; without one the change cannot be tracked and the
			// transaction counts as expired.
			if ((reservedTokens != null) && (reservedTokens.containsKey(fabricID))) {
				token = (Token) reservedTokens.get(fabricID);
			}

			if (token == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,className,methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			// Use the token to invoke createZoneSet ...
			rc = getZoneControllerProxy().createZoneSet(token, zoneSetName);
		} catch (InvalidParameterException ipe) {
			throw ipe;
		}catch (TransactionExpiredException tee){
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}

			String[] params = {methodName} ;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// Both inputs are joined into one audit string, so the record shows which zone set was
		// requested.
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneSetName});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	/**
	 * Saves a zone in TPC's zone configuration using the token reserved for the fabric.
	 *
	 * @param fabricID the fabric whose reserved token tracks the changes
	 * @param zoneName the name of the zone to be saved
	 * @param zoneType the type of the zone
	 * @param zoneSubtype the subtype of the zone
	 * @return int (Return Code)
	 * @throws InvalidParameterException the zone name is already in use
	 */
	@Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int createZone(String fabricID, String zoneName, short zoneType, short zoneSubtype) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		final String methodName = "createZone";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneName = " + zoneName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneType = " + zoneType);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneSubtype = " + zoneSubtype);
		}

		int rc = -999;

		// Here the zone name is mandatory as position 2, matching the position used in the
		// duplicate-name exception.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneName, "zoneName", 2, methodName);
		checkFabric(fabricID, methodName);

		try {
			// check to see if this zone already exists
			if (FabricDbAccess.verifyZone(fabricID, zoneName)) {
				String[] params = {zoneName};

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.ZONE_EXISTS, params);
					msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Invalid Parameter.  Zone already exists with Name = " + zoneName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONE_EXISTS, params);
				// Index 2 names zoneName as the offending argument.
				throw new InvalidParameterException(2, tpcMsg);
			}

			// Get the token for this Fabric...
			Token token = null;
			// The lookup is the same as in createZoneSet. A missing token ends in
			// TransactionExpiredException, not a controller call.
			if ((reservedTokens != null) && (reservedTokens.containsKey(fabricID))) {
				token = (Token) reservedTokens.get(fabricID);
			}

			if (token == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,className,methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			// Use the token to invoke createZone ...
			rc = getZoneControllerProxy().createZone(token, zoneName, zoneType, zoneSubtype);
		} catch (InvalidParameterException ipe) {
			throw ipe;
		}catch (TransactionExpiredException tee){
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}

			String[] params = {methodName} ;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// The short values are converted to strings so that all four inputs appear in the audit
		// record.
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneName, Short.toString(zoneType), Short.toString(zoneSubtype)});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}
}

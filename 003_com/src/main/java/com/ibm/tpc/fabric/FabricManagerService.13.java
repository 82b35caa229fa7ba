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
 * Service entry point for fabric zoning requests. Each zoning method validates its input, finds a
 * transaction token for the fabric, calls the zone controller proxy and maps controller exceptions
 * to the fabric API exceptions.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener
{
	static final String className;
	private static ILogger msgLogger;
	private static ILogger traceLogger;
	/**
	 * Holds reserved transaction tokens keyed by fabric ID, with Token values. A missing key or a
	 * null table both mean the fabric has no reservation.
	 */
	private static Hashtable reservedTokens;

    @Authorize (functionGroups={FunctionGroup.TPC_ADMIN})
    public int activateZoneSet(String fabricID, String zoneSetName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException
    {
    	String methodName = "activateZoneSet";

		if (traceLogger != null && traceLogger.isLogging())
		{ 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		} 
		
		// This placeholder never reaches the audit log, because every failure path below throws.
		// Only the return code from the proxy call is recorded.
		int rc = -999;
		
		// Check the parameters which could come back to us as null
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		// Parameter and fabric checks run before the try block. Their exceptions therefore reach
		// the caller as they are and are not wrapped as internal errors by the generic catch.
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
			
		// Check to see if the Fabric passed in is registered...
		checkFabric(fabricID, methodName);
		
		try
		{
			// Get the Transaction Token
			Token token = getTransactionToken(fabricID);

			// Run the Activation request
			rc = getZoneControllerProxy().activateZoneSet(token, zoneSetName);
		}
		catch (InvalidParameterException ipe)
		{
			// This is rethrown unchanged ahead of the catch-all Exception handler. Otherwise it
			// would be reported as an internal server error. These catch clauses must stay in this
			// order, with Exception last.
			throw ipe;
		}
		catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
			} 
			// The expired transaction is only traced here, not sent to the message log, and the
			// same exception goes on to the caller.
			throw tee;
		}
		catch (JobInProgressException jip)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			} 
			// A zone control job already running for this fabric is reported to the caller as a
			// transaction in progress, keyed by the fabric ID.
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		}
		catch (InvalidTokenException ite)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			} 
			// A rejected token covers both an expired transaction and one that was never started.
			// Both cases are reported as an expired transaction.
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		}
		catch (Exception e)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			} 
			String[] params = new String[]{methodName};
			// The message log gets the cause's text, but the thrown message only carries the
			// method name. The cause is kept as the chained exception.
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}
		finally
		{
			// Runs on both success and failure, so the exit trace is written before the audit log
			// on the success path.
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} 
		}
		
		// Log to the Audit Log
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneSetName, zoneSetName});
		// This is reached only when the proxy call returned normally, so failed requests are never
		// audited here.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

		// Return the int
    	return rc;
    }
    
    @Authorize (functionGroups={FunctionGroup.TPC_ADMIN})
    public int deactivateZoneSet(String fabricID, String zoneSetName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException
    {
    	String methodName = "deactivateZoneSet";

    	if (traceLogger != null && traceLogger.isLogging())
		{ 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneSetName = " + zoneSetName);
		} 
		
		int rc = -999;
		
		// Check the parameters which could come back to us as null
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
			
		// Check to see if the Fabric passed in is registered...
		checkFabric(fabricID, methodName);
		
		try
		{
			// See if the ZoneSet does exist...
			if (FabricDbAccess.verifyZoneSet(fabricID, zoneSetName) == false)
			{
				String[] params = new String[]{zoneSetName};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.ZONESET_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Invalid Parameter.  Zone Set not found with Name = " + zoneSetName);
				} 
				
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, params);
				// The parameter index passed here is 1.
				throw new InvalidParameterException(1, tpcMsg);
			}
			
			// Look up the reserved Token for this fabric
			Token token = null;
			
			// The table may be null, in which case no token is found.
			if (reservedTokens != null && reservedTokens.containsKey(fabricID))
			{
				token = (Token) reservedTokens.get(fabricID);
			}

			// Verify that we got a Token.  A null means no reservation existed (or expired)
			if (token == null)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}

				String[] params = new String[]{fabricID};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				// Throw a TransactionExpiredException for no reservation
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// This is thrown inside the try block and caught by the
				// TransactionExpiredException handler below, which traces it and rethrows it
				// without wrapping.
				throw new TransactionExpiredException(tpcMsg);
			}

			// Run the Deactivation request
			rc = getZoneControllerProxy().deactivateZoneSet(token, zoneSetName);
		}
		catch (InvalidParameterException ipe)
		{
			throw ipe;
		}
		catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
			} 
			throw tee;
		}
		catch (JobInProgressException jip)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			} 
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		}
		catch (InvalidTokenException ite)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			} 
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		}
		catch (Exception e)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			} 
			String[] params = new String[]{methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}
		finally
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} 
		}    

		// Log to the Audit Log
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID,zoneSetName});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

		// Return the int
    	return rc;		
    }
    
    @Authorize (functionGroups={FunctionGroup.TPC_ADMIN})
    public int createZoneAlias(String fabricID, String zoneAliasName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException
    {
    	String methodName = "createZoneAlias";

    	if (traceLogger != null && traceLogger.isLogging())
		{ 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneAliasName = " + zoneAliasName);
		} 
		
		int rc = -999;
		
		// Check the parameters which could come back to us as null
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
			
		// Check to see if the Fabric passed in is registered...
		checkFabric(fabricID, methodName);
		
		try
		{
			// See if the ZoneAlias already exist...
			if (FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName) == true)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Zone Alias already exist... throwing InvalidParameterExcetpion");
				}
				
				String[] params = new String[]{zoneAliasName};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.ZONEALIAS_EXISTS, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Invalid Parameter.  Zone Alias already exists with Name = " + zoneAliasName);
				} 
				
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONEALIAS_EXISTS, params);
				// The parameter index passed here is 2.
				throw new InvalidParameterException(2, tpcMsg);
			}
			
			// Look up the reserved Token for this fabric
			Token token = null;
			
			if (reservedTokens != null)
			{
				if (reservedTokens.containsKey(fabricID))
				{
					token = (Token) reservedTokens.get(fabricID);
				}

				// Only a token that was found is traced, since a null token is handled just below.
				if (token != null && traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved token found... " + token.toString());
				}
			}

			// Verify that we got a Token.  A null means no reservation existed (or expired)
			if (token == null)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}

				String[] params = new String[]{fabricID};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				// Throw a TransactionExpiredException for no reservation
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// Reaches the TransactionExpiredException handler below, so the caller sees this
				// exception itself rather than an internal error.
				throw new TransactionExpiredException(tpcMsg);
			}

			// Run the create request
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Creating Zone Alias...");
			}
			
			// JobInProgressException and InvalidTokenException from the controller are translated
			// by the handlers below.
			rc = getZoneControllerProxy().createZoneAlias(token, zoneAliasName);

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Return Code = " + rc);
			}
		}
		catch (InvalidParameterException ipe)
		{
			throw ipe;
		}
		catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
			} 
			throw tee;
		}
		catch (JobInProgressException jip)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			} 
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		}
		catch (InvalidTokenException ite)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			} 
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		}
		catch (Exception e)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			} 
			String[] params = new String[]{methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}
		finally
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} 
		}    

		// Log to the Audit Log
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneAliasName});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

		// Return the int
    	return rc;		
    }
    
}

package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.GenericLockingException;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.control.interfaces.LockedException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.fabric.api.DataPath;
import com.ibm.tpc.fabric.api.TransactionExpiredException;
import com.ibm.tpc.fabric.api.TransactionInProgressException;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.ArrayList;
import java.util.Hashtable;
import javax.jms.MessageListener;

/*
 Service layer class for the Fabric component.
 */
public class FabricManagerService implements IService,
		IFabricInternalService, ICliDispatcher, MessageListener {

	private static ILogger			msgLogger ;
	private static ILogger			traceLogger ;
	static final String 			className;

	// Collection for reservation tokens returned from the zone controller, keyed by fabric ID.
	private static Hashtable 		reservedTokens = null;

	/*
	 This method returns the data paths from the given computer to the given subsystem.
	 */
	public DataPath[] getComputerToSubsystemDataPaths(String pComputerKey, String subsystemName)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "getComputerToSubsystemDataPaths";
		if( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// check mandatory parms
		checkMandatoryParam(pComputerKey, "pComputerKey", 1, methodName);
		checkMandatoryParam(subsystemName, "subsystemName", 2, methodName);

		DataPath[] datapaths = null;

		// A failed lookup is treated the same as an unknown subsystem: bExists stays false and the
		// caller gets InvalidParameterException instead of a server error.
		boolean bExists = false;
		try {
			bExists = FabricDbAccess.verifySubsystem(subsystemName);
		} catch( Exception e ) {
			;
		}
		if(!bExists) {
			// Reported as parameter 1 although subsystemName was checked as parameter 2 above.
			throwInvalidParameterException(subsystemName, 1, FabricMsgConsts.SUBSYSTEM_NOT_FOUND, methodName);
		}

		try {
			datapaths = FabricDbAccess.getComputerToSubsystemDataPaths(pComputerKey, subsystemName);
		} catch(Exception e) {
			// The helper always throws, so the return after it only satisfies the compiler.
			throwTPCServerException(e, methodName);
			return datapaths;
		} finally {
			if( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		return datapaths;
	}

	/*
	 This method gets the ports connected to the given portWWN and returns the
	 array of portIds of those connected ports.
	 */
	public String[] getPortsConnectedTo(String portWWN)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String		methodName = "getPortsConnectedTo";

		// check mandatory parms
		checkMandatoryParam(portWWN, "portWWN", 1, methodName);

		// As with the subsystem check, a lookup exception is folded into "port not found".
		boolean bExists = false;
		try {
			bExists = FabricDbAccess.verifyPort(portWWN);
		} catch( Exception e ) {
			;
		}
		if(!bExists) {
			throwInvalidParameterException(portWWN, 1, FabricMsgConsts.PORT_NOT_FOUND, methodName);
		}

		String[] portIds = null;

		try {
			portIds = FabricDbAccess.getPortsConnectedTo(portWWN);
		}  catch (Exception e) {
			// Always throws; the return below it is never reached.
			throwTPCServerException(e, methodName);
			return portIds;
		} finally {
			if( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		return portIds;
	}

	// check that every entry of the input list is in the complete list - logs a
	// message and trace info, and throws InvalidParameterException otherwise
	private void validateParam(String[] inputList, String[] completeList, int paramNum, String msgId, String methodName) throws InvalidParameterException {
		// Copying into a list lets contains() be used; each lookup is linear, so the cost is
		// inputList.length times completeList.length.
		ArrayList myList = new ArrayList();

		for(int i = 0; i < completeList.length; i++)
			myList.add(completeList[i]);

		for(int j = 0; j < inputList.length; j++) {
			// if the input list entry is not in the complete list throw exception
			if(!myList.contains(inputList[j])) {
				String[] msgInserts = new String[1];
				msgInserts[0] = inputList[j];
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, msgId, msgInserts);
				if( traceLogger.isLogging() )
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter " +
							msgInserts[0]);
				// The exception carries both the parameter number and j, the index of the first
				// bad entry, so with inputs {"a","x"} and only "a" allowed, the index is 1.
				throw new InvalidParameterException(paramNum, j,
						new TPCMessage(msgId, msgInserts));
			}
		}
	}
	private void checkMandatoryParam(String param, String paramName, int paramNum, String methodName) throws MissingParameterException
	{
		// An empty string counts as missing, the same as null.
		if (param == null || param.equals(""))
		{
			String[] msgInserts = new String[1];
			msgInserts[0] = paramName;
			if(msgLogger != null)
				msgLogger.message(IRecordType.TYPE_ERROR, this,
								  methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
			// traceLogger is used without a null check here, unlike msgLogger just above.
			if( traceLogger.isLogging() ) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " + paramName);
			}
			throw new MissingParameterException(paramNum, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
	}
	private void checkMandatoryParam(String param[], String paramName, int paramNum, String methodName) throws MissingParameterException
	{
		// An empty array is rejected the same way as null.
		if (param == null || param.length == 0)
		{
			String[] msgInserts = new String[1];
			msgInserts[0] = paramName;
			msgLogger.message(IRecordType.TYPE_ERROR, this,
							  methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
			if( traceLogger.isLogging() )
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " +
							paramName);
			throw new MissingParameterException(paramNum, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
	}
	private void checkMandatoryParam(Object paramArray[], String paramName, int paramNum, String methodName) throws MissingParameterException
	{
		// Same rule as the String[] overload, for arrays of any element type.
		if (paramArray == null || paramArray.length == 0)
		{
			String[] msgInserts = new String[1];
			msgInserts[0] = paramName;
			msgLogger.message(IRecordType.TYPE_ERROR, this,
							  methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
			if( traceLogger.isLogging() )
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " +
							paramName);
			throw new MissingParameterException(paramNum, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
	}

	/**
	 * Always throws; callers may place unreachable code after it.
	 */
	private void throwInvalidParameterException(String param, int paramNum, String msgId, String methodName) throws InvalidParameterException
	{
		String[] msgInserts = new String[1];
		msgInserts[0] = param;
		msgLogger.message(IRecordType.TYPE_ERROR, this,
						  methodName, msgId, msgInserts);
		if( traceLogger.isLogging() )
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter " +
							 msgInserts[0]);
		throw new InvalidParameterException(paramNum,
											new TPCMessage(msgId, msgInserts));
	}

	private void throwTPCServerException(Exception e, String methodName) throws TPCServerException
	{
		String[] msgInserts = new String[1];
		// The cause's message becomes the only insert and may be null.
		msgInserts[0] = e.getMessage();
		msgLogger.message(IRecordType.TYPE_ERROR, this,
				methodName, FabricMsgConsts.READ_INTERNAL_ERROR, msgInserts);

		throw new TPCServerException(new TPCMessage(FabricMsgConsts.READ_INTERNAL_ERROR, msgInserts), e);
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public int startTransaction(String fabricID) throws TPCServerException,
														InvalidParameterException, MissingParameterException {

		// Method Entry
		String methodName = "startTransaction";
		if(traceLogger != null) {
			if(traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			}
		}

		// -999 is kept only if an exception escapes, and every such path throws, so it is never
		// returned.
		int 	rc 				= -999;
		Token 	token			= null;

		// check mandatory parms
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);

		try {
			// verify the given fabric id...
			if (!FabricDbAccess.verifyFabric(fabricID)) {
				String[] params = new String[1];
				params[0] = fabricID;
				if(msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,"Fabric not found with ID " + fabricID);
					}
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.FABRIC_NOT_FOUND, params);
				throw new InvalidParameterException(1, tpcMsg);
				}

			// Reserve the fabric at security level "E4"...
			token = getZoneControllerProxy().reserve(fabricID, "E4", className, 1, "");

			// Trace the interesting information contained in the returned token object...
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					// The token is dereferenced only while tracing, so a null token goes unnoticed
					// unless trace logging is on.
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "token = " + token.toString());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "tokenId = " + token.getTokenId());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "jobId = " + token.getJobId());
				}
			}

			// Put this token into the collection of reserved tokens...
			if(reservedTokens == null) {
				reservedTokens = new Hashtable();
			}
			// The entry is stored before startTransaction is called and is never removed here, so
			// a failed start still leaves this token in the map; a later put for the same fabric
			// ID replaces it, and commitTransaction keeps finding it after a commit.
			reservedTokens.put(fabricID, token);

			// Trace the existing list of reserved tokens...
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved Tokens = " + reservedTokens.toString());
				}
			}

			// Once the token is successfuly obtained, start the transaction...
			rc = getZoneControllerProxy().startTransaction(token);

			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Return Code = " + rc);
				}
			}
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (NotAvailableException nae) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.AGENT_UNAVAILABLE, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Unable to find an Agent to zone the fabric with WWN = " + fabricID);
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.AGENT_UNAVAILABLE, new String [] {fabricID}));
		} catch (LockedException le) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_LOCKED, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Fabric is currently locked for zone configuration by another client, fabric WWN = " + fabricID);
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.FABRIC_LOCKED, new String [] {fabricID}));
		} catch (GenericLockingException gle) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Fabric could not be locked for zone configuration, fabric WWN = " + fabricID + "; Error code: " + gle.getErrorCode());
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, new String [] {fabricID}));
		} catch (JobInProgressException jip) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Another Transaction is currently in progress for the Fabric with Name = " + fabricID);
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
		} catch (Exception e) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error Occurred, " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}
			}
			String[] params = new String[1];
			params[0] = methodName;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			// Method Exit
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			}
		}
		// The audit record is written only on success; every failure path above throws before this
		// line.
		ServiceUtils.recordInAuditLog("FabricManagerService",methodName,fabricID,rc);
		return rc;
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult commitTransaction(String fabricID) throws TPCServerException,
			InvalidParameterException, MissingParameterException,
			TransactionExpiredException, TransactionInProgressException {

		// Method Entry
		String methodName = "commitTransaction";
		if(traceLogger != null) {
			if(traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			}
		}

		// check mandatory parms
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);

		TPCAsyncResult result = null;
		try {
			if (!FabricDbAccess.verifyFabric(fabricID)) {
				String[] params = new String[1];
				params[0] = fabricID;
				if(msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}
				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Invalid Parameter.  Fabric not found with ID " + fabricID);
					}
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.FABRIC_NOT_FOUND, params);
				throw new InvalidParameterException(1, tpcMsg);
			}

			Token token = null;

			// Fetch a reference to the token from the collection of reservedTokens...
			if((reservedTokens != null) && reservedTokens.containsKey(fabricID)) {
				token = (Token) reservedTokens.get(fabricID);

				// Once token object exists, tracing can occur again...
				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved token found...");
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "token = " + token.toString());
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "tokenId = " + token.getTokenId());
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "jobId = " + token.getJobId());
					}
				}
			}

			if(token == null) {
				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
					}
				}

				String[] params = new String[] {fabricID};
				if(msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				// Throw an exception...
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// This is thrown inside the try, so the TransactionExpiredException handler below
				// catches it and rethrows the same object after tracing; the generic Exception
				// handler never sees it.
				throw new TransactionExpiredException(tpcMsg);
			}

			// OK to call commitTransaction...
			result = getZoneControllerProxy().commitTransaction(token);
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Return Code (commitTransaction) = " + result.getRc());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Status (commitTransaction) = " + result.getStatus());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "toString (commitTransaction) = " + result.toString());
				}
			}
			if(traceLogger != null ) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Token " + token.getTokenId() + "successfuly remove from list of reserved tokens.");
				}
			}
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee) {
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
				}
			}
			throw tee;
		} catch (JobInProgressException jip) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
				}
			}
			// The zone controller's JobInProgressException is mapped to the API's
			// TransactionInProgressException.
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
		} catch (InvalidTokenException ite) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
				}
			}
			// An invalid token from the zone controller is reported the same way as a token
			// missing from the map.
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID}));
		} catch (Exception e) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}
			}
			String[] params = new String[1];
			params[0] = methodName;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			// Method Exit
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			}
		}
		// As in startTransaction, only a successful commit reaches the audit log.
		ServiceUtils.recordInAuditLog("FabricManagerService",methodName,fabricID,result);
		return result;
	}

}

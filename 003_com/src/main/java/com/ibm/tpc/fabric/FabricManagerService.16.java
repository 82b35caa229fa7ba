package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.GenericLockingException;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.control.interfaces.LockedException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.interfaces.GenericResourceLockingException;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.fabric.interfaces.ResourceLockedException;
import com.ibm.tpc.fabric.interfaces.ResourceNotAvailableException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.jms.MessageListener;

/**
 * Service facade over the zone controller: each call validates its arguments, obtains the
 * IZoneControl proxy, and turns controller exceptions into the fabric-level exceptions declared by
 * this service.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {
	
	private static ILogger msgLogger;
	private static ILogger traceLogger;
	static final String className;
	/**
	 * Maps a fabric id to its reserved Token; release() removes the matching entry. When this is
	 * null, release() skips the cleanup step.
	 */
	private static Hashtable reservedTokens; 
	

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public Token reserve (String fabricId, String clientId, String userName) throws ResourceLockedException, ResourceNotAvailableException, GenericResourceLockingException, TPCServerException {
		String methodName = "reserve";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		Token result= null;
		// Only slot 0 is filled by this method; slot 1 stays null in every message built here.
		String[] msgInserts = new String[2];
		// Argument checks run before the try block so MissingParameterException reaches the caller
		// as is, rather than being caught by the generic handler and rethrown as
		// TPCServerException.
		if (fabricId == null) {
			msgInserts[0]="fabricId";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		if (clientId == null) {
			msgInserts[0]="clientId";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
			IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			// userName is passed through unchecked, so it may be null, and it is left out of the
			// audit record below.
			result = zc.reserve(fabricId, "E4", clientId, 1, userName);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Reserve finished, token = "+ result.toString());
		}catch (LockedException lockedExc) {
			msgInserts[0] = fabricId;
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_LOCKED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, lockedExc);
			// Carries the current lock holder and lock time so the caller can report who holds the
			// fabric.
			throw new ResourceLockedException(new TPCMessage(FabricMsgConsts.FABRIC_LOCKED, msgInserts), lockedExc.getUserName(), lockedExc.getLockMoment());
		}catch (GenericLockingException gle) {
			msgInserts[0] = fabricId;
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, gle);
			throw new GenericResourceLockingException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts), gle.getErrorCode());
		}catch (NotAvailableException naExc) {
			msgInserts[0] = fabricId;
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, naExc);
			ResourceNotAvailableException bRNAE = new ResourceNotAvailableException(new TPCMessage(FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts));
			// Copies the controller's reason so the detail survives the change of exception type.
			bRNAE.setReason(naExc.getReason());
			throw bRNAE;
		}catch (Exception exc) {
			// Unexpected failures report the operation name rather than the fabric id.
			msgInserts[0] = "FabricManagerService.reserve";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		// Reached only on success, so failed reservations are never written to the audit log.
		String inputParms = DiskMessageHelper.toMsgString(new Object[]{fabricId, clientId});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result.toString());
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}

	
	/**
	 * Refreshes a reservation's timestamp. Unlike the other operations it has no authorization
	 * annotation, no null check on token, and no exception translation, so controller exceptions
	 * reach the caller unchanged. Returns the controller's rc as is.
	 */
	public int updateTokenTimestamp(Token token) {
		String methodName = "updateTokenTimestamp";

		int rc = 0;
		IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
		if(traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"Obtained ZC proxy with id " + zc.toString());

		rc = zc.updateTokenTimestamp(token);
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"refresh finished, for token = " + token.toString() + " returned rc:" + rc);

		return rc;
	}

	
	/**
	 * Starts an asynchronous read of the active zone definition of the SAN identified by sanWWN,
	 * under a previously reserved token.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public TPCAsyncResult readCurrentZoneDefinition (Token token, String sanWWN) throws ResourceNotAvailableException, ResourceLockedException, com.ibm.tpc.fabric.interfaces.InvalidTokenException, com.ibm.tpc.fabric.interfaces.JobInProgressException, TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "readCurrentZoneDefinition";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		TPCAsyncResult result= null;
		String[] msgInserts = new String[2];
		if (token == null) {
			msgInserts[0]="token";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		if (sanWWN == null) {
			msgInserts[0]="sanWWN";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
			IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			result = zc.readCurrentZoneDefinition(token, sanWWN);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"readCurrentZoneDefinition finished, Result = "+ result.toString());
		}catch (InvalidTokenException invTokExc) {
			// token is known to be non-null here because it was checked before the try block. Its
			// resource identifies the fabric in the message.
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TOKEN_EXPIRED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, invTokExc);
			throw new com.ibm.tpc.fabric.interfaces.InvalidTokenException(new TPCMessage(FabricMsgConsts.TOKEN_EXPIRED, msgInserts));
		}catch (JobInProgressException jipExc) {
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.JOB_IN_PROGRESS, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, jipExc);
			throw new com.ibm.tpc.fabric.interfaces.JobInProgressException(new TPCMessage(FabricMsgConsts.JOB_IN_PROGRESS, msgInserts));
		}catch (Exception exc) {
			msgInserts[0] = "FabricManagerService.readCurrentZoneDefinition";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		// The audit entry records an empty input string; token and sanWWN are not included.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, "", result);
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}

	
	/**
	 * Writes a zone definition under a reserved token; zone_db_code is forwarded to the controller
	 * unvalidated.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public TPCAsyncResult setZoneInfo (Token token, ZoneDefinition definition, int zone_db_code) throws ResourceNotAvailableException, ResourceLockedException, com.ibm.tpc.fabric.interfaces.InvalidTokenException, com.ibm.tpc.fabric.interfaces.JobInProgressException, TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "setZoneInfo";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		TPCAsyncResult result= null;
		String[] msgInserts = new String[2];			
		if (token == null) {
			msgInserts[0]="token";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		if (definition == null) {
			msgInserts[0]="definition";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
	    	IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			// ResourceNotAvailableException and ResourceLockedException are declared but never
			// thrown here; lock and availability errors from the controller end up in the generic
			// catch.
			result = zc.setZoneInfo(token, definition, zone_db_code);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"setZoneInfo finished, Result = "+ result.toString());
		}catch (InvalidTokenException invTokExc) {
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TOKEN_EXPIRED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, invTokExc);
			throw new com.ibm.tpc.fabric.interfaces.InvalidTokenException(new TPCMessage(FabricMsgConsts.TOKEN_EXPIRED, msgInserts));
		}catch (JobInProgressException jipExc) {
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.JOB_IN_PROGRESS, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, jipExc);
			throw new com.ibm.tpc.fabric.interfaces.JobInProgressException(new TPCMessage(FabricMsgConsts.JOB_IN_PROGRESS, msgInserts));
		}catch (Exception exc) {
			msgInserts[0] = "FabricManagerService.setZoneInfo";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, "", result);
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}
	

	
	/**
	 * Releases a reservation and drops it from reservedTokens. MissingParameterException and
	 * TPCServerException are thrown without being declared, so both must be unchecked.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public int release (Token token) {
		String methodName = "release";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		int result = 0;
		String[] msgInserts = new String[2];		
		if (token == null) {
			msgInserts[0]="token";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
	    	IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			// The controller is released before the local entry is removed, so if the release call
			// fails, reservedTokens keeps the token.
			result = zc.release(token);

			// remove the token from reserved tokens collection
			if (reservedTokens != null) {
				Enumeration keys = reservedTokens.keys();
				while (keys.hasMoreElements()) {
					String fabricID = (String)keys.nextElement();
					Token reservedToken = (Token)reservedTokens.get(fabricID);
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"Comparing release token "+token.toString()+" to reserved token ("+fabricID+") "+reservedToken.toString());
					// Matching relies on Token.equals, not identity, so an equal token built by
					// the caller also matches.
					if (token.equals(reservedToken)) {
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"Removing token "+ token.toString()+ " for fabric "+ fabricID+" from list of reserved tokens.");
						reservedTokens.remove(fabricID);
						// Stops at the first match, so only one entry is removed even if the same
						// token is stored under several fabric ids.
						break;  // get out of while loop after removing token
					}
				}
			}
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"release finished, result = "+ result);
		}catch (Exception exc) {
			msgInserts[0] = "FabricManagerService.release";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		// Audits the token's string form with the controller's return code.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, token.toString(), result);
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}

}

package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.fabric.interfaces.ResourceLockedException;
import com.ibm.tpc.fabric.interfaces.ResourceNotAvailableException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.ArrayList;
import java.util.HashMap;
import javax.jms.MessageListener;

/**
 * This class manages resources in the Fabric definition realm.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {

    /** The className. */
    static final String className;

    /** The logger to use for messages. */
    private static ILogger msgLogger;
    
    /** The logger to use for traces. */
    private static ILogger traceLogger;


    /**
     * This call allows an application to verify that the agent used by the control engine for runtime actions 
     * on zoning is operational.
     * 
     * @return The result identifying the operation
     * @throws ResourceNotAvailableException if communication with the zone controller fails
     * @throws com.ibm.tpc.fabric.interfaces.InvalidTokenException if the token has expired
     * @throws com.ibm.tpc.fabric.interfaces.JobInProgressException if there is already a job in progress with this operation
     * @throws TPCServerException if there is an unexpected exception
     * @throws MissingParameterException if the token is missing
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult testZoneControlCapabilities(Token pUserToken) throws ResourceNotAvailableException,
        ResourceLockedException, com.ibm.tpc.fabric.interfaces.InvalidTokenException,
        com.ibm.tpc.fabric.interfaces.JobInProgressException, TPCServerException, InvalidParameterException,
        MissingParameterException 
    {
        final String methodName = "testZoneControlCapabilities";
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        TPCAsyncResult retval = null;
        
        // Shared by the missing-parameter path and every catch clause below; each path sets only
        // element 0 before building its message.
        String[] msgInserts = new String[2];
        // validate parameters
        if (pUserToken == null){
            msgInserts[0] = "token";
            if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " + msgInserts[0] + ".");
            }
            throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
        }
        
        try {
            // The controller proxy is looked up on every call, not cached, so each test reflects
            // the zone controller as it is now.
            IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
            if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Obtained ZC proxy with id " + zc.toString());
            }
            // The ping runs asynchronously; the returned result only identifies the operation, and
            // its outcome must be read later through that result.
            retval = zc.ping(pUserToken);
            if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "release finished, result = " + retval);
            }
        } catch (NotAvailableException naExc) {
            // Each mapped failure puts the token's resource into the first insert; the second
            // insert stays null, so the message templates are expected to use only one insert.
            msgInserts[0] = pUserToken.getResource();
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, naExc);
            }
            // Control-engine exceptions are rethrown as the fabric interface types of the same
            // name, so callers of this service see only fabric API exceptions. The original
            // exception is kept only in the trace log.
            throw new ResourceNotAvailableException(new TPCMessage(FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts));
        } catch (InvalidTokenException invTokExc) {
            msgInserts[0] = pUserToken.getResource();
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TOKEN_EXPIRED, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, invTokExc);
            }
            throw new com.ibm.tpc.fabric.interfaces.InvalidTokenException(new TPCMessage(FabricMsgConsts.TOKEN_EXPIRED,
                    msgInserts));
        } catch (JobInProgressException jipExc) {
            msgInserts[0] = pUserToken.getResource();
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.JOB_IN_PROGRESS, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, jipExc);
            }
            throw new com.ibm.tpc.fabric.interfaces.JobInProgressException(new TPCMessage(FabricMsgConsts.JOB_IN_PROGRESS,
                    msgInserts));
        } catch (Exception exc) {
            // The generic failure path reports the operation name instead of the token resource,
            // so the message insert tells the reader which call failed rather than which agent.
            msgInserts[0] = "FabricManagerService.testZoneControlCapabilities";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }
    
        // Exit is traced only on success; every failure path leaves through a throw without an
        // exit record.
        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return retval;
    }

    /**
     * Returns the CIMOM id for the given service URL
     * 
     * @param pServiceURL The Service URL
     * @returns The integer CIMOMid
     * 
     * @throws TPCServerException if there was a server error
     */
    public int getCIMOMIDforServiceURL(String pServiceURL) throws TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.getCIMOMIDforServiceURL(pServiceURL);
    }

    /**
     * Use SLP to discover DS definitions
     * 
     * @param pSLPAddresses A list of SLP server addresses to use.
     * @param pLocalOnly should a local SLP lookup be done in the agent being contacted
     * @returns the result identifying the operation
     * 
     * @throws TPCServerException if there was a server error
     * 
     * @ibm-api
     */
    public TPCAsyncResult discoverCIMOMs(final String[] pSLPAddresses, final Boolean pLocalOnly)
            throws TPCRemoteException, TPCServerException {
        // Unboxing a null pLocalOnly throws NullPointerException here, before any discovery starts
        // or any audit record is written.
        return discoverCIMOMs(pSLPAddresses, pLocalOnly.booleanValue());
    }

    // Just like discoverCIMOMs above - Use SLP to discover DS definitions
    /**
     * @ibm-api
     */
    public TPCAsyncResult discoverCIMOMs(final String[] pSLPAddresses, final boolean pLocalOnly)
            throws TPCRemoteException, TPCServerException {
        final String methodName = "discoverCIMOMS";
        TPCAsyncResult result = null;
        
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Discovery starts before the audit record is built, so the audit entry carries the
        // returned result; if discovery throws, nothing is audited.
        result = mCM.discoverCIMOMs(pSLPAddresses, pLocalOnly);
        
        HashMap input = new HashMap();
        // A null address list leaves the "DAs" key out of the audit map entirely, which is
        // distinct from an empty array, which records "DAs" as an empty string.
        if(pSLPAddresses != null){
            StringBuffer buff = new StringBuffer();
            // Addresses are joined with commas and no spaces, for example {"a","b"} becomes "a,b"
            // in the audit entry.
            for(int i=0; i<pSLPAddresses.length; i++){
                if (i == 0){
                    buff.append(pSLPAddresses[i]);
                } else {
                    buff.append(","+pSLPAddresses[i]);
                }
            }
            input.put("DAs", buff.toString());
        }
        // "Local" is always recorded, as "true" or "false", whether or not addresses were given.
        input.put("Local", new Boolean(pLocalOnly).toString());
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), result);

        return result;
    }

    /**
     * getCIMOMs
     * Return a list of all CIMOM definitions
     * 
     * @returns An array of All CIMOM definitions (passwords not included)
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public CIMOM[] getCIMOMs() throws TPCRemoteException, TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.getCIMOMsWithoutPW();
    }

    /**
     * getCIMOMIDs
     * Return an array of CIMOMIDs
     * 
     * @returns An array containing all defined CIMOM ids
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public String[] getCIMOMIDs() throws TPCRemoteException, TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.getCIMOMIDs();
    }

    /**
     * modifyCIMOMs
     * Update existing CIMOM definitions
     * 
     * @param pCIMOMs The CIMOMs to modify
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public void modifyCIMOMs(final CIMOM[] pCIMOMs) throws TPCRemoteException, TPCServerException {
        final String methodName = "modifyCIMOMs";
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // The update runs before auditing, so a failed modification throws and leaves no audit
        // entry.
        mCM.modifyCIMOMs(pCIMOMs);
        
        HashMap input = new HashMap();
        if (pCIMOMs != null){
            StringBuffer buff = new StringBuffer();
            // Each CIMOM is written through its string form, so the audit text depends on how
            // CIMOM renders itself.
            for(int i=0; i<pCIMOMs.length; i++){
                if (i == 0){
                    buff.append(pCIMOMs[i]);
                } else {
                    buff.append(","+pCIMOMs[i]);
                }
            }
            input.put("cimoms", buff.toString());
        }
        // The audit result is an empty string because this call returns nothing to record.
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), "");
    }
    // End of modifyCIMOMs

    /**
     * addCIMOMs
     * Add a new CIMOM definition.  This call works for bulk additions.
     * 
     * @param pCIMOM An array of CIMOM definitions to add.
     * @returns an array of newly created CIMOMids for the passed in CIMOM array
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public String[] addCIMOMs(final CIMOM[] pCIMOM) throws TPCRemoteException, TPCServerException {
        final String methodName = "addCIMOMs";
        String[] mReturn = null;
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        
        // Unlike modify and delete, the audit record here is written before the definitions are
        // added, so a failed addition is still audited.
        HashMap input = new HashMap();
        if (pCIMOM != null){
            StringBuffer buff = new StringBuffer();
            for(int i=0; i<pCIMOM.length; i++){
                if (i == 0){
                    buff.append(pCIMOM[i]);
                } else {
                    buff.append(","+pCIMOM[i]);
                }
            }
            input.put("cimoms", buff.toString());
        }
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), "");
        
        // The returned ids line up with the input array, one new id per definition passed in.
        mReturn = mCM.addCIMOMs(pCIMOM);
        return mReturn;
    }
    // End of addCIMOMs

    /**
     * deleteCIMOMs
     * Removes one or more CIMOM definitions
     * 
     * @param pCIMOMid An array of CIMOM ids to remove
     * 
     * @throws TPCServerException if there is a serious problem when removing the CIMOM definition
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public void deleteCIMOMs(final String[] pCIMOMid) throws TPCRemoteException, TPCServerException {
        final String methodName = "deleteCIMOMs";
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Deletion runs first; the audit record is written only when it completes without
        // throwing.
        mCM.deleteCIMOMs(pCIMOMid);
        
        HashMap input = new HashMap();
        if (pCIMOMid != null){
            StringBuffer buff = new StringBuffer();
            for(int i=0; i<pCIMOMid.length; i++){
                if (i == 0){
                    buff.append(pCIMOMid[i]);
                } else {
                    buff.append(","+pCIMOMid[i]);
                }
            }
            input.put("cimoms", buff.toString());
        }
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), "");
    }
    // End of deleteCIMOMs

    /**
     * testCIMOMConnection
     * Tests communication and authentication with remote cimom/smis servers
     * 
     * @param pCIMOMs One or more CIMOM definitions
     * @returns the connection status of each CIMOM
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public CIMOMConnectionStatus[] testCIMOMConnection(final CIMOM[] pCIMOMs) throws TPCRemoteException,
            TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.testCIMOMConnection(pCIMOMs);
    }
    // End of testCIMOMConnection

    /**
     * testCIMOMConnectionWait
     * Tests communication and authentication with remote cimom/smis servers
     * This version will wait for the call to complete before returning to the caller
     * 
     * @param pCIMOMs One or more CIMOM definitions
     * @returns the connection status of each CIMOM
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public CIMOMConnectionStatus[] testCIMOMConnectionWait(final CIMOM[] pCIMOMs) 
            throws TPCRemoteException, TPCServerException 
    {
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.testCIMOMConnectionWait(pCIMOMs);
    }

    /**
     * discoverDevicesFromCIMOM
     * Get device information from the CIMOM and update the database
     * 
     * @param pCIMOMids The CIMOM ids
     * @returns The result identifying this operation
     * @throws TPCServerException if there was a server error
     * @throws InvalidParameterException if a parameter is invalid
     * @throws MissingParameterException if a parameter is missing
     * 
     * @ibm-api
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(final String[] pCIMOMids) throws TPCServerException,
            InvalidParameterException, MissingParameterException {
        final String methodName = "discoverDevicesFromCIMOM";
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Discovery runs before the audit record, so the audit entry can include the result; a
        // thrown exception skips auditing.
        TPCAsyncResult result = mCM.discoverDevicesFromCIMOM(pCIMOMids);

        // The id array is wrapped in an Object array so the helper formats it as a single
        // argument.
        String input = DiskMessageHelper.toMsgString(new Object[]{pCIMOMids});
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input, result);

        return result;
    }
    // End of discoverDevicesFromCIMOM

    /**
     * discoverDevicesFromCIMOM
     * Get device information from the CIMOM and update the database
     * 
     * @param pCIMOMids The CIMOM ids
     * @param pToplevelType The name of the top level type
     * @returns The result identifying this operation
     * @throws TPCServerException if there was a server error
     * @throws InvalidParameterException if a parameter is invalid
     * @throws MissingParameterException if a parameter is missing
     * 
     * @ibm-api
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(final String[] pCIMOMids, final String pToplevelType)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        final String methodName = "discoverDevicesFromCIMOM";
        TPCAsyncResult result = null;
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Only the ids are audited; the top-level type given to discovery is not part of the
        // recorded input.
        result = mCM.discoverDevicesFromCIMOM(pCIMOMids, pToplevelType);
        
        String input = DiskMessageHelper.toMsgString(new Object[]{pCIMOMids});
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input, result);

        return result;
    }
    // End of discoverDevicesFromCIMOM


    /**
     * getCIMOMtoDevices
     * This function will get the CIMOM to devices associations for the given CIMOM URL.
     * 
     * @param pCIMOM_URL The CIMOM URL
     * @return The list of CIMOM to device associations
     *      
     * @throws TPCRemoteException if there are communications issues communicating to the server
     * @throws TPCServerException if there's an unexpected problem on the server
     * 
     * @ibm-api
     */
    public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCRemoteException, TPCServerException {
        // The helper records entry here and exit in the finally block, so both are traced whether
        // the call returns or throws.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMtoDevices", new Object[] { pCIMOM_URL });
        ArrayList mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[] { pCIMOM_URL });
            // Only runtime exceptions are translated below; checked exceptions declared by this
            // method pass straight through.
            mReturn = DiskManager.get().getCIMOMtoDevices(pCIMOM_URL);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // Log the exception
            mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.", pEx);
            // If TPCRuntimeException, just re-throw.
            throw pEx;

        } catch (RuntimeException pEx) {
            // If other runtime exception, generate a TPCServerException

            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        }

        finally {
            // Runs on every path; on an exception mReturn is still null, so a null return is
            // traced.
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

    }

    
    /**
     * getNodeNameFromID
     * 
     * This call converts a raw node id into the UI display name
     * 
     * @param int pNodeID The raw node ID
     * @returns String The display name of the node
     * 
     * @throws TPCRemoteException if there are communications issues communicating to the server
     * @throws TPCServerException if there is an unexpected exception
     * 
     * @ibm-api
     */
    public String getNodeNameFromID(int pNodeID) throws TPCRemoteException, TPCServerException {
        // The int is boxed so it can be passed in the Object array of trace arguments.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodenameFromID", new Object[] { new Integer(pNodeID) });
        String mReturn = null;
        try {
            // A database lookup only; no existence check is done on the node id before it.
            mReturn = FabricDbAccess.getNodeNameFromID(pNodeID);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // Log the exception
            mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.", pEx);
            // If TPCRuntimeException, just re-throw.
            throw pEx;

        } catch (RuntimeException pEx) {
            // If other runtime exception, generate a TPCServerException

            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

    }
    // End of getNodeNameFromID

    /**
     * getHBAsForComputer
     * Get a list of HBA IDs known to TPC for the specified computer
     * 
     * @param String pComputerID The computer (service object) identifier
     * @returns String The array of HBA IDs where the HBA is connected to the specified computer
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws InvalidParameterException if the computer is not known to TPC
     * 
     * @ibm-api
     */
    public String[] getHBAsForComputer(String pComputerID) throws TPCServerException, InvalidParameterException {
        final String methodName = "getHBAsForComputer";
        String[] mReturn = null;
        // Both loggers are null-checked here, unlike in testZoneControlCapabilities, so these
        // methods tolerate an uninitialised trace logger.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pComputerID, "computerKey", 1, methodName);
        
        // Verify the computer id exists in the TPC database.
        String[] allComputers = getComputers(null);
        // An unknown computer id raises the computer-not-found error for parameter 1 instead of
        // returning an empty result.
        validateParam(new String[]{pComputerID}, allComputers, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        
        try {
            mReturn = FabricDbAccess.getHBAsForComputer(pComputerID);
        }
        catch (Exception e) {
            // Any failure in the database read is converted by throwTPCServerException; if that
            // helper returns instead of throwing, null is returned.
            throwTPCServerException(e, methodName);
        } finally {
            // The exit trace runs in finally, so it is recorded on both success and failure of the
            // database read.
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }

    /**
     * getSubsystemToSwitch
     * Get a list of the subsystem to switch associations for a particular subsystem
     * 
     * @param String pSubsystemID (the subsystem identifier)
     * @returns String array containing all switch IDs where the subsystem is connected
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws MissingParameterException if the subsystemID is missing
     * 
     * @ibm-api
     */
    public String[] getSubsystemToSwitch(String pSubsystemID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getSubsystemToSwitch";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pSubsystemID, "subsystemKey", 1, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getSubsystemToSwitch(pSubsystemID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }

    /**
     * getComputerToSwitch
     * 
     * @param String pComputerID (the computer identifier)
     * @returns String array containing all switch IDs that the computer is connected to
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws InvalidParameterException if the computer is not known to TPC
     * @throws MissingParameterException if the computerID is missing
     * 
     * @ibm-api
     */
    public String[] getComputerToSwitch(String pComputerID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getComputerToSwitch";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pComputerID, "computerKeys", 1, methodName);
        
        // Verify the computer id exists in the TPC database.
        String[] allComputers = getComputers(null);
        // The computer must be known, as in getHBAsForComputer, before its switch links are read.
        validateParam(new String[]{pComputerID}, allComputers, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getComputerToSwitch(pComputerID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }
    
    /**
     * getComputerInFabric
     * 
     * @param String pFabricID - the fabric identifier
     * @returns String array containing all Computer IDs connected to the fabric
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws MissingParameterException if missing parameter exception occurs
     * @throws InvalidParameterException if invalid parameter exception occurs
     * 
     * @ibm-api
     */
    public String[] getComputerInFabric(String pFabricID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getComputerInFabric";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pFabricID, "FabricID", 1, methodName);
        
        // Verify the fabric id exists in the TPC database.
        String[] allFabrics = getFabrics(null);
        // An unknown fabric id raises the computer-not-found message for parameter 1.
        validateParam(new String[]{pFabricID}, allFabrics, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getComputerInFabric(pFabricID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }
    
    /**
     * getSubsystemInFabric
     * 
     * @param String pFabricID - the fabric identifier
     * @returns String array containing all Subsystem IDs connected to the fabric
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws MissingParameterException if missing parameter exception occurs
     * @throws InvalidParameterException if invalid parameter exception occurs
     * 
     * @ibm-api
     */
    public String[] getSubsystemInFabric(String pFabricID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getSubsystemInFabric";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pFabricID, "FabricID", 1, methodName);
        
        // Verify the fabric id exists in the TPC database.
        String[] allFabrics = getFabrics(null);
        // Same existence check as getComputerInFabric, using the same message for an unknown
        // fabric.
        validateParam(new String[]{pFabricID}, allFabrics, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getSubsystemInFabric(pFabricID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }

    /**
     * Get the attributes for a specific hbas.
     * @param pHBAIDs The hba ids in scope
     * @param pAttribList The attributes in scope; all HBA attributes if null or empty
     * 
     * @return An array of hashmaps with the attribute key value pairs
     * 
     * @throws TPCRemoteException if there are communications issues communicating to the server
     * @throws TPCServerException if there's an unexpected problem on the server
     * 
     * @ibm-api
     */
    public HashMap[] getHBAAttributes(String[] pHBAIDs, String[] pAttribList) throws TPCRemoteException,
            TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getHBAAttributes", new Object[] { pHBAIDs, pAttribList });
        HashMap[] mReturn = null;
        // Validate the parameter.
        ParameterChecker.assertMandatoryParameter(1, "HBAIDs", pHBAIDs, mLTH);
        
        // A non-empty attribute list must contain only names from HBA_ATTRS, checked as parameter
        // 2; an unknown name is rejected before the query.
        if(pAttribList!=null && pAttribList.length>0){
            validateParam(pAttribList, FabricManagerConstants.HBA_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, "getHBAAttributes");
        } 
        else{
            // A null or empty list is replaced by the full HBA_ATTRS list, so the caller receives
            // every attribute.
            pAttribList = FabricManagerConstants.HBA_ATTRS;
        }
        
        try {
            mReturn = FabricDbAccess.getHBAAttributes(pHBAIDs, pAttribList);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // Log the exception
            mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.", pEx);
            // If TPCRuntimeException, just re-throw.
            throw pEx;
        } catch (Exception pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        }

        finally {
            // Runs on every path, including after the rethrow of a TPCRuntimeException.
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }
}
// End of FabricManagerService

package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSwitchId;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.api.TransactionExpiredException;
import com.ibm.tpc.fabric.api.TransactionInProgressException;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import javax.jms.MessageListener;

/**
 * Service used for fabric related operations. 
 */
public class FabricManagerService implements IService,
IFabricInternalService,
ICliDispatcher,
MessageListener  {
    private IPerfReportingService perfServiceProxy = null;
    private static IZoneControl zoneControllerProxy;

    private static ILogger msgLogger;
    private static ILogger traceLogger;

    static final String className;

    private static Hashtable reservedTokens; // String fabricID - Token


    @Authorize (
            functionGroups = {FunctionGroup.TPC_ADMIN}
            )    
    public TPCResult removePortsFromZone(String fabricID, String zoneName, String[] portWWNs)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException,
    MissingParameterException,
    TransactionExpiredException,
    TransactionInProgressException {
        String methodName = "removePortsFromZone";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "fabricID = " + fabricID );
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "zoneName = " + zoneName );
            if (portWWNs != null) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "port WWNs:" );
                for (int i=0; i<portWWNs.length; i++) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    portWWNs[i] );
                }
            } else {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "port WWNs is null" );	
            }
        }

        // -999 is what gets returned when the port loop never calls the zone controller, for
        // example when portWWNs is empty or every port repeats an already removed member, and the
        // zone still has members left.
        int rc = -999;
        // Parameter positions match the argument order: fabricID is 1, zoneName is 2, and portWWNs
        // is 3. The InvalidParameterException thrown below uses the same numbering.
        checkMandatoryParam(fabricID, "fabricID", 1, methodName);    
        checkMandatoryParam(zoneName, "zoneName", 2, methodName);
        checkFabric(fabricID, methodName);

        ArrayList additionalPorts = new ArrayList();
        try {
            if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
                String[] params = {zoneName};
                if (msgLogger != null) {
                    msgLogger.message(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    FabricMsgConsts.ZONE_NOT_FOUND,
                    params);

                    msgLogger.message(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    FabricMsgConsts.INVALID_PARAMETER,
                    params);
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    "Invalid Parameter.  Zone not found with Name = " + zoneName);
                }
                TPCMessage tpcMsg = new TPCMessage(
                    FabricMsgConsts.ZONE_NOT_FOUND,
                    params);
                throw new InvalidParameterException(2, tpcMsg);
            }

            // Both lookups happen before the token check, so a missing token is reported only
            // after these database reads have run.
            HashMap[] allMembers = FabricDbAccess.getZoneMembers(fabricID, zoneName, false);
            HashMap portToMember = FabricDbAccess.getPortsWithMembersInZone(fabricID, zoneName, false);
            
            Token token = null;
            // A fabric's zoning changes need a token reserved earlier for that same fabric ID. If
            // there is no entry, the token has expired or was never reserved, and the method fails
            // before it changes anything.
            if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
                token = (Token) reservedTokens.get(fabricID);
            }

            // Did the token expire?
            if (token == null) {
                // Yes, the token must have expired or was not reserved
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR,
                    className,
                    methodName,
                    "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
                }

                String[] params = {fabricID};
                if (msgLogger != null) {
                    msgLogger.message(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    FabricMsgConsts.TRANSACTION_EXPIRED,
                    params);
                }
                TPCMessage tpcMsg = new TPCMessage(
                    FabricMsgConsts.TRANSACTION_EXPIRED,
                    params);
                throw new TransactionExpiredException(tpcMsg);
            }

            ArrayList membersRemoved = new ArrayList();
            // portWWNs is not checked for null, and a null array would throw NullPointerException
            // here. The catch-all handler would then rethrow it as TPCServerException. An empty
            // array removes nothing.
            for (int i=0; i<portWWNs.length; i++ ) {
                String currPort = portWWNs[i];
                HashMap member = (HashMap)portToMember.get(currPort);
                if (member == null || member.isEmpty()) {
                    String[] params = {portWWNs[i]};
                    TPCMessage tpcMsg = new TPCMessage(
                        FabricMsgConsts.ZONEMEMBER_NOT_FOUND,
                        params);
                    // Parameter position 3 together with the array index tells the caller which
                    // entry in portWWNs has no zone member. Members already removed for earlier
                    // ports stay removed, because this method does not undo them.
                    throw new InvalidParameterException(3, i, tpcMsg);
                }

                String memberName = (String) member.get("NAME");
                int memberType =  ((Integer) member.get("TYPE")).intValue();
                ArrayList allPorts = (ArrayList) member.get("AllPorts");
                // Zone members are removed as a whole, so a member is removed only once even when
                // several requested ports map to it. Later ports of an already removed member only
                // update additionalPorts.
                if (!membersRemoved.contains(memberName)) {
                    rc = getZoneControllerProxy().removeZoneMemberFromZone(token, zoneName, memberName, (short)memberType);
                    // Only a zero return code counts as success. When the code is nonzero, the
                    // member is not marked as removed, the loop goes on to the next port, and that
                    // code stays in rc unless a later call overwrites it.
                    if (rc==0) {
                        membersRemoved.add(memberName);
                        // The "AllPorts" list from the port-to-member map is changed in place.
                        // Whatever ports remain are ports that left the zone with the member but
                        // were not requested, and they are reported back to the caller.
                        allPorts.remove(currPort);
                        if (!allPorts.isEmpty()) {
                            additionalPorts.addAll(allPorts);
                        }
                    }
                } else {
                    // This drops a port from the extra-ports list when the caller named it too.
                    // That only works when the request lists the port after its member was
                    // removed. If the port comes before a sibling port that triggers the removal,
                    // that sibling's leftover list still holds it.
                    if (additionalPorts.contains(currPort)) {
                        additionalPorts.remove(currPort);
                    }
                }
            }

            // bAll stays true only when every member that was in the zone before this call has now
            // been removed. An empty zone, with no members at all, also leaves it true.
            boolean bAll = true;
            for (int i=0; i<allMembers.length; i++) {
                if (!membersRemoved.contains(allMembers[i].get("NAME"))) {
                    bAll = false;
                    break;
                }
            }            

            /* If the only zone in the active zoneset, deactivate the zoneset */
            if (bAll) {
                // The result of the zone set check replaces rc, so the return code of the last
                // member removal is lost when every member is gone.
                rc = checkLastZoneInZoneSet(token, fabricID, zoneName);
            }            
        } catch (InvalidParameterException ipe) {
            // Validation and expiry exceptions are rethrown before the general Exception handler
            // can turn them into TPCServerException.
            throw ipe;
        } catch (TransactionExpiredException tee) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "Transaction Expired.  Fabric with Name = " + fabricID);
            }
            throw tee;
        } catch (JobInProgressException jip) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.TRANSACTION_IN_PROGRESS,
                new String[] {fabricID});                    
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
            }
            throw new TransactionInProgressException(new TPCMessage(
                FabricMsgConsts.TRANSACTION_IN_PROGRESS,
                new String[] {fabricID}));
        } catch (InvalidTokenException ite) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.TRANSACTION_EXPIRED,
                new String[] {fabricID});                    
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
            }
            throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED,
            new String[] {fabricID}));
        } catch (Exception e) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.INTERNAL_ERROR,
                new String[] {e.getMessage()});                    
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID +
                " Error = " + e.getMessage());
                traceLogger.exception(IRecordType.TYPE_ERROR,
                className,
                methodName,
                e);
            }
            String[] params = {methodName};
            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.INTERNAL_ERROR,
                params),
                e);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // The result and the audit entry are built only after the try block succeeds. A call that
        // throws is not recorded in the audit log.
        TPCResult result = new TPCResult();
        result.setRc(rc);

        // Results are set only when removing members also took away ports the caller did not name.
        if (!additionalPorts.isEmpty()) {
            String[] extraPorts = (String[])((ArrayList)additionalPorts).toArray(new String[0]);
            result.setResults(extraPorts);
        }
        String inputParms = DiskMessageHelper.toMsgString(new Object[]{fabricID, zoneName, portWWNs});
        ServiceUtils.recordInAuditLog(FabricManagerService.class.getSimpleName(), methodName, inputParms, result.toString());

        return result;
    }

    /**
     * Returns 1 when the fabric has exactly one active zone set and the deactivation step did not
     * fail, and that includes the case where the zone is not that set's only zone and nothing was
     * deactivated. Returns 0 when the active zone set count is not exactly one. A nonzero code
     * from deactivateZoneSet is returned unchanged.
     */
    private int checkLastZoneInZoneSet(Token token, String fabricID, String zoneName) throws Exception{

        int rc = 0;
        String[] zoneset = FabricDbAccess.getZoneSets(fabricID, true);
        if (zoneset!=null && zoneset.length == 1) {
            String activeZoneset = zoneset[0];
            String[] allZones = FabricDbAccess.getZones(fabricID, activeZoneset, true);
            if (allZones.length == 1) {
                if (allZones[0].equals(zoneName)){
                    
                    rc = getZoneControllerProxy().deactivateZoneSet(token, activeZoneset);                      
                }
            }
            // A zero at this point means either a successful deactivation or no deactivation
            // attempted. Both are reported as 1, so the caller cannot tell them apart from the
            // return code alone.
            if (rc==0) {
                rc = 1;
            }            
        }      
        
        return rc;
    }

    /**
     * action is the calling method's name. It is used as the method in the not-found messages and
     * as the parameter of the internal error message.
     */
    private void checkFabric(String fabricID, String action)
    throws InvalidParameterException,
    TPCServerException {

        String methodName = "checkFabric";

        boolean access = false;

        try {
            access = FabricDbAccess.verifyFabric(fabricID);
        } catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID +
                " Error = " + e.getMessage());
                traceLogger.exception(IRecordType.TYPE_ERROR,
                className,
                methodName,
                e);
            }
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.INTERNAL_ERROR,
                new String[] {e.getMessage()});                    
            }
            String[] params = {action};
            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.INTERNAL_ERROR,
                params),
                e);      
        }

        if (!access) {
            String[] params = {fabricID};
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                action,
                FabricMsgConsts.FABRIC_NOT_FOUND,
                params);

                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                action,
                FabricMsgConsts.INVALID_PARAMETER,
                params);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "Invalid Parameter.  Fabric not found with Name = " + fabricID);
            }
            TPCMessage tpcMsg = new TPCMessage(
                FabricMsgConsts.FABRIC_NOT_FOUND,
                params);
            // Position 1 is reported because the fabric ID is always the first argument of the
            // methods that call this.
            throw new InvalidParameterException(1,tpcMsg);
        }
    }

    /**
     * The proxy is created lazily and cached in a static field shared by all instances. The check
     * and assignment are not synchronized, so concurrent first calls may each fetch a proxy. If
     * the lookup returns null, it is tried again on the next call.
     */
    public static IZoneControl getZoneControllerProxy() {
        if (zoneControllerProxy==null) {
            zoneControllerProxy = (IZoneControl)ControlEngine.getControllerProxy(IZoneControl.class);
        }
        return zoneControllerProxy;
    }

    /**
     * Get all switches for which the server has collected performance data
     */
    public String[] getSwitchIdsWithPerfData(short sSummLevel)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException {

        String methodName = "getSwitchIdsWithPerfData";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ArrayList switchIds = new ArrayList();

        // This call is expected to fill perfServiceProxy. When it is still null afterwards, the
        // method fails with PM_NOT_OPERATIONAL.
        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            DeviceId[] deviceIds = this.perfServiceProxy.getDeviceIdsWithPerfData(sSummLevel);

            if (deviceIds != null) {
                for (int i = 0; i < deviceIds.length; i++) {
                    // Only SwitchId entries are kept, so any other kind of device with performance
                    // data is skipped.
                    if (deviceIds[i] instanceof SwitchId) {
                        switchIds.add(ConversionUtil.convertSwitchIdToString(
                            (TPCSwitchId)deviceIds[i].getTPCDeviceId()));
                    }
                }
            }
            
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
            return (String[])((ArrayList)switchIds).toArray(new String[0]);

        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }

    /**
     * Get the available time range for which the server has collected performance data
     * for a given set metrics, and a switches from a specified list
     */
    public PerfTimeRange[] getTimeRangesWithPerfDataForSwitches(short sSummLevel,
    short sCompType,
    String[] switchIds)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException{

        String methodName = "getTimeRangesWithPerfDataForSwitches";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PerfTimeRange[] ptrs = null;

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            // switchIds is checked only once the proxy is available. A missing proxy is reported
            // before a missing parameter.
            checkMandatoryParam(switchIds, "switchIds", 3, methodName);

            DeviceId[] ids = new DeviceId[switchIds.length];
            for (int i = 0; i < switchIds.length; i++) {
                ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
            }

            ptrs = this.perfServiceProxy.getTimeRangesWithPerfData(sSummLevel, sCompType, ids);

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return ptrs;
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }

    /**
     * Get the available time range for which the server has collected performance data
     * for a given set metrics, and a fabric components from a specified list
     */
    public PerfTimeRange[] getTimeRangesWithPerfDataForFabricComponents(short sSummLevel,
    short sCompType,
    String[] aiIdList)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException{

        String methodName = "getTimeRangesWithPerfDataForFabricComponents";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PerfTimeRange[] ptrs = null;

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            checkMandatoryParam(aiIdList, "aiIdList", 3, methodName);

            // The final 3 gives the parameter position for aiIdList, matching the
            // checkMandatoryParam call above.
            ComponentId[] ids = ConversionUtil.convertStringToComponentId(aiIdList, sCompType, 3);

            ptrs = this.perfServiceProxy.getTimeRangesWithPerfData(sSummLevel, sCompType, ids);

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return ptrs;
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }

    /**
     * Get IDs of all ports/HBAs/Zones/Zonemembers for which the server has collected 
     * performance data
     */
    public String[] getFabricCompIdsWithPerfData(short sSummLevel,
    short sCompType,
    String[] switchIds,
    PerfActivityTime pat)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException {

        String methodName = "getFabricCompIdsWithPerfData";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ArrayList strCompIds = new ArrayList();

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            checkMandatoryParam(switchIds, "switchIds", 3, methodName);

            DeviceId[] ids = new DeviceId[switchIds.length];
            for (int i = 0; i < switchIds.length; i++) {
                ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
            }

            ComponentId[] compIds = this.perfServiceProxy.getCompIdsWithPerfData(sSummLevel, sCompType, ids, pat);

            if (compIds != null) {
                for (int i = 0; i < compIds.length; i++) {
                    strCompIds.add(ConversionUtil.convertTPCComponentIdToString(compIds[i].getTPCComponentId()));
                }
            }
 
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            
            return (String[])((ArrayList)strCompIds).toArray(new String[0]);
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }

    }

    /**
     * Get performance data available for any of the switches selected for any or all metrics.
     */
    public PerfReportResult getPerfDataForSwitches(short sSummLevel,
    short sCompType,
    String[] switchIds,
    PerfActivityTime pat,
    int[] aiReportColumns,
    IFilter[] filters,
    int[] sortOrder,
    int iMaxRows,
    int iTokenExpireTime,
    long lContinuationToken)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException {

        String methodName = "getPerfDataForSwitches";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PerfReportResult prr = null;

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            checkMandatoryParam(switchIds, "switchIds", 3, methodName);

            DeviceId[] ids = new DeviceId[switchIds.length];
            for (int i = 0; i < switchIds.length; i++) {
                ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
            }

            // All paging arguments are passed through unchanged. The true flag is fixed for every
            // switch report call.
            prr = this.perfServiceProxy.getPerfData(sSummLevel, sCompType,
            ids, pat, aiReportColumns, filters, sortOrder,
            iMaxRows, iTokenExpireTime, lContinuationToken, true); 
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return prr;
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }

}

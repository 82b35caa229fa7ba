package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import java.util.ArrayList;

public class PerfReportingService implements IPerfReportingService, PmConstants {
    private ILoggingService ils = null;
    private IMetaDataService imds = null;
    private IConfigDataService icds = null;
    private QueryState queryState = null;

    public IMetric[] getMetricList(short sSummLevel, short sCompTyp, DeviceId did)
        throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getMetricList", "sSummLevel=" + sSummLevel +
            ", sCompType=" + sCompTyp + ", did=" + ((null==did) ? "null" : did.toString()));
        IMetric[] amRet = null;
        // The component type is checked against the device only when a device is given; with no
        // device it passes through unchecked.
        if( (null!=did) && !validCompType(sCompTyp, did)) {
            // throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 
                    'E', new String[] {"2", "getMetricList", 
                    Short.toString(sCompTyp), "sCompType"});
            ils.logMsg(msg, null);
            throw new InvalidParameterException(2, msg);
        }

        if (sSummLevel<=0 || sSummLevel>4) {
            // throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 
                    'E', new String[] {"1", "getMetricList", 
                            Short.toString(sSummLevel), "sSummLevel"});
            ils.logMsg(msg, null);
            throw new InvalidParameterException(1, msg);
        }

        if (null==did) {
            // With no device, -1 is passed in place of a device type.
            amRet = imds.getMetricList(sSummLevel, (short)-1, sCompTyp);
        } else {
            amRet = imds.getMetricList(sSummLevel, did.getDeviceType(), sCompTyp);
        }
        ils.traceExit(this, "getMetricList", "numValuesReturned=" +
                ((null==amRet) ? "0" : Integer.toString(amRet.length)));
        return(amRet);
    }

    public ICounter[] getCounterList(short sSummLevel, short sCompTyp, DeviceId did)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
    ils.traceEntry(this, "getCounterList", "sSummLevel=" + sSummLevel +
        ", sCompType=" + sCompTyp + ", did=" + ((null==did) ? "null" : did.toString()));
    ICounter[] acRet = null;
    // The component type is checked against the device only when a device is given; with no device
    // it passes through unchecked.
    if( (null!=did) && !validCompType(sCompTyp, did)) {
        // throw InvalidParameterException
        TPCMessage msg = MsgUtil.getMsg(600, 
                'E', new String[] {"2", "getCounterList", 
                Short.toString(sCompTyp), "sCompType"});
        ils.logMsg(msg, null);
        throw new InvalidParameterException(2, msg);
    }

    if (sSummLevel<=0 || sSummLevel>4) {
        // throw InvalidParameterException
        TPCMessage msg = MsgUtil.getMsg(600, 
                'E', new String[] {"1", "getCounterList", 
                Short.toString(sSummLevel), "sSummLevel"});
        ils.logMsg(msg, null);
        throw new InvalidParameterException(1, msg);
    }

    if (null==did) {
        // With no device, -1 is passed in place of a device type.
        acRet = imds.getCounterList(sSummLevel, (short)-1, sCompTyp);
    } else {
        acRet = imds.getCounterList(sSummLevel, did.getDeviceType(), sCompTyp);
    }
    ils.traceExit(this, "getCounterList", "numValuesReturned=" +
            ((null==acRet) ? "0" : Integer.toString(acRet.length)));
    return(acRet);
    }

    public PerfReportResult getPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList,
            PerfActivityTime pat, int[] aiReportColumns, IFilter[] filters, int[] sortOrder,
            int iMaxRows, int iTokenExpireTime, long lContinuationToken, boolean isConfigDataNeeded)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getPerfData", "sSummLevel=" + sSummLevel +
                ", sCompType=" + sCompType + ", aiIdList(DeviceId[])=(" + idListString(aiIdList) +
                "), pat=" + ((pat==null) ? "null" : pat.toString()) + ", aiReportColumns=" +
                ((aiReportColumns==null) ? "null" : intArrString(aiReportColumns)) + ", filters=" +
                ((null==filters) ? "null" : "(" + filters.toString() + ")") +
                ", sortOrder=" + ((sortOrder==null) ? "null" : intArrString(sortOrder)) +
                ", iMaxRows=" + iMaxRows + ", iTokenExpireTime=" + iTokenExpireTime +
                ", lContinuationToken=" + lContinuationToken +
                ", isConfigDataNeeded=" + isConfigDataNeeded);
        PerfReportResult prrRet = null;
        int rc = 0;
        TPCMessage msgRet = null;
        int parmNum = 0;
        String[] invalPInserts = new String[4];
        IPerfData[] mrgRslt = null;
        PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
        short indexTyp = 0;
        ArrayList tmpRslt = null;
        invalPInserts[1] = "getPerfData"; // All messages using these inserts use this method.

        // Validate the input parameters.
        if (lContinuationToken==0) { // Only validate parms if we're starting a new query.
            // Starting a new query first deals with any query state left from an earlier query on
            // this service.
            checkContinuation();

            // Check the "caller input" parameters.
            if (sSummLevel<=0 || sSummLevel>4) {
                parmNum = 1;
                invalPInserts[0] = "1"; invalPInserts[2] = Short.toString(sSummLevel);
                invalPInserts[3] = "sSummLevel";
            } else if (sCompType<=0 || sCompType>23) {
                parmNum = 2;
                invalPInserts[0] = "2"; invalPInserts[2] = Short.toString(sCompType);
                invalPInserts[3] = "sCompType";
            } else if (null==aiReportColumns) {
                parmNum = 5;
                invalPInserts[0] = Integer.toString(5); // Number relative to getPerfData.
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiReportColumns";
            }

            if (0!=parmNum) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(parmNum, msg);
            }
            // Check the report columns against the metadata of the component type.
            int i = validateMetrics4CompType(sSummLevel, sCompType, aiReportColumns, imds);
            // -1 means every report column fits the component type; any other value is reported in
            // the message as the offending column.
            if (-1!=i) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(605, 'E', new String[] {"getPerfData",
                                " - ", Short.toString(sCompType), Integer.toString(i)});
                ils.logMsg(msg, null);
                throw new InvalidParameterException(5, msg);
            }

            // Return no rows if no id in the list is usable for the component type.
            if (null!=aiIdList) {
                // Scan for the first id that is non-null and valid for the component type. If the
                // scan runs off the end, no id is usable and an empty result is returned instead
                // of an exception. A null list skips this check.
                for (i=0; (i < aiIdList.length)
                    && ((null==aiIdList[i]) || !validCompType(sCompType, aiIdList[i])); i++) {}
                if (i >= aiIdList.length) {
                    // The whole array is bad. Set 0 rows returned, return. No exception.
                    prrRet = new PerfReportResult(0, null);
                    // The empty result still holds one null element, the same end-of-data marker
                    // callers get at the end of a normal query.
                    prrRet.setPerfData(new IPerfData[1]);
                    prrRet.setContinuationToken(0);
                    ils.traceExit(this, "getPerfData", "Total records returned: 0");
                    return(prrRet);
                }
            }

            // Create the QueryState object for this query.
            queryState = new QueryState("getPerfData", ils, 
                    11, 2500, aiReportColumns, sortOrder, 7);
            queryState.setLoggingService(ils);

            // Count the device ids by device type, and create the device type handlers.
            short[] devTypCnts = countDevIdsByDevTyp(aiIdList, sCompType);
            // Device types run from 1 to 11 and map to slots 0 to 10 of the count and handler
            // arrays; a handler is created only for a type that has at least one id.
            for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                if (0!=devTypCnts[indexTyp-1]) { // Non-zero count of this type
                    devTypHndlr[indexTyp - 1] = new PerfRepDevTypHndlr("getPerfData", 
                                                        queryState, indexTyp);
                }
            }

            // Each device type handler runs its query, one type after the other.
            try {
                for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                    // Register the handler's result with the query state.
                    if (null!=devTypHndlr[indexTyp - 1]) {
                        // The device id list goes to each handler, which is given its own type's
                        // count; the component id list is passed as null.
                        queryState.setQueryIter(devTypHndlr[indexTyp - 1].getPerfData(
                                    this, sSummLevel, sCompType, aiIdList, devTypCnts[indexTyp - 1], 
                                    null, pat, filters, iMaxRows, 
                                    5, 6), indexTyp-1);
                    }
                }
            } catch (IllegalArgumentException iae) {
                String iaeMsg = iae.getMessage();
                // The handler's message decides which parameter is blamed: any text containing
                // "component" is reported as sCompType (parameter 2), anything else as sSummLevel
                // (parameter 1).
                if (-1==iaeMsg.indexOf("component")) {
                    throwFromIllegalArgument(1, "getPerfData", 
                            Short.toString(sSummLevel), "sSummLevel", iae);
                } else {
                    throwFromIllegalArgument(2, "getPerfData", 
                            Short.toString(sCompType), "sCompType", iae);
                }
            }
        } else { // Validate that this is an appropriate continuation point.
            // A continuation call is accepted only when the caller passes token 1, a query state
            // is still held, and that state was left at token 1 by the previous call; any other
            // nonzero token, or a call after the state was released, is rejected as parameter 10.
            if ((1!=lContinuationToken)
                || ((null!=queryState) && (1!=queryState.getContinuationToken()))
                || (null==queryState)) {
                checkContinuation();
                TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(10, msg);
            }
            queryState.setLoggingService(ils);
        }

        prrRet = new PerfReportResult(rc, msgRet);
        // Merge the IPerfData arrays and return the first load of them.
        if (rc!=8) {
            // Keep merging until a non-empty array comes back. When there is no more data the
            // array always gets a trailing null element, so the loop cannot spin on an empty end
            // of data.
            while ((null==mrgRslt) || (0==mrgRslt.length)) {
                tmpRslt = queryState.mergDataLists_perf(this, "getPerfData",
                        iMaxRows, isConfigDataNeeded);
                // Exclude nulls, and add a final null element when the end of data is reached.
                mrgRslt = (IPerfData[])excludeNullIdElements(tmpRslt, !queryState.hasMoreData());
            }
        } else { 
            // No data was read, so only the end-of-data marker is returned.
            mrgRslt = new IPerfData[1]; // One null element; done.
        }
        prrRet.setPerfData(mrgRslt);

        // Setup continuation values/object.
        if (null==mrgRslt[mrgRslt.length - 1]) {
            prrRet.setContinuationToken(0); // End of data has been reached. set to 0.
            queryState.close(); // and release the query state.
            queryState = null;
        } else { // More rows last time, we'll try to go back to the same state next time.
            queryState.setContinuationToken(1);
            prrRet.setContinuationToken(1);
        }
        int i = 0;
        // The reported count leaves out the trailing null end-of-data marker, so an array of 5
        // ending in null traces as 4 records.
        if ((null!=prrRet.getPerfData()) && (0!=prrRet.getPerfData().length)) {
            i = prrRet.getPerfData().length;
            if (null == prrRet.getPerfData()[i - 1]) {
                i -= 1;
            }
        }
        ils.traceExit(this, "getPerfData", "Total records returned: " + i);
        return(prrRet);
    }

    public PerfReportResult getPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList,
            PerfActivityTime pat, int[] aiReportColumns, IFilter[] filters, int[] sortOrder,
            int iMaxRows, int iTokenExpireTime, long lContinuationToken, boolean isConfigDataNeeded)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getPerfData", "sSummLevel=" + sSummLevel +
                ", sCompType=" + sCompType + ", aiIdList(ComponentId[])=(" + idListString(aiIdList) +
                "), pat=" + ((pat==null) ? "null" : pat.toString()) + ", aiReportColumns=" +
                ((aiReportColumns==null) ? "null" : intArrString(aiReportColumns)) + ", filters=" +
                ((null==filters) ? "null" : "(" + filters.toString() + ")") +
                ", sortOrder=" + ((sortOrder==null) ? "null" : intArrString(sortOrder)) +
                ", iMaxRows=" + iMaxRows + ", iTokenExpireTime=" + iTokenExpireTime +
                ", lContinuationToken=" + lContinuationToken +
                ", isConfigDataNeeded=" + isConfigDataNeeded);
        PerfReportResult prrRet = null;
        int rc = 0;
        TPCMessage msgRet = null;
        int parmNum = 0;
        String[] invalPInserts = new String[4];
        IPerfData[] mrgRslt = null;
        PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
        short indexTyp = 0;
        ArrayList tmpRslt = null;
        invalPInserts[1] = "getPerfData"; // All messages using these inserts use this method.
        short devType = -1;

        // Validate the input parameters.
        if (lContinuationToken==0) {
            // Starting a new query first deals with any query state left from an earlier query on
            // this service.
            checkContinuation();

            // Check the "caller input" parameters.
            if (sSummLevel<=0 || sSummLevel>4) {
                parmNum = 1;
                invalPInserts[0] = "1"; invalPInserts[2] = Short.toString(sSummLevel);
                invalPInserts[3] = "sSummLevel";
            } else if (sCompType<=0 || sCompType>23) {
                parmNum = 2;
                invalPInserts[0] = "2"; invalPInserts[2] = Short.toString(sCompType);
                invalPInserts[3] = "sCompType";
            } else if (null==aiReportColumns) {
                parmNum = 5;
                invalPInserts[0] = Integer.toString(5); // Number relative to getPerfData.
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiReportColumns";
            }

            if (0!=parmNum) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(parmNum, msg);
            }
            // Check the report columns against the metadata of the component type.
            int i = validateMetrics4CompType(sSummLevel, sCompType, aiReportColumns, imds);
            // -1 means every report column fits the component type; any other value is reported in
            // the message as the offending column.
            if (-1!=i) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(605, 'E', new String[] {"getPerfData", 
                                " - ", Short.toString(sCompType), Integer.toString(i)});
                ils.logMsg(msg, null);
                throw new InvalidParameterException(5, msg);
            }

            // Return no rows if no id in the list is usable for the component type.
            if (null!=aiIdList) {
                // Scan for the first id that is non-null and valid for the component type, using
                // the device id inside each component id. If the scan runs off the end, an empty
                // result is returned instead of an exception.
                for (i=0; (i < aiIdList.length) 
                    && ((null==aiIdList[i]) || !validCompType(sCompType, aiIdList[i].getDeviceId()));
                    i++) {}
                if (i >= aiIdList.length) {
                    // The whole array is bad. Set 0 rows returned, return. No exception.
                    prrRet = new PerfReportResult(0, null);
                    // The empty result still holds one null element, the same end-of-data marker
                    // callers get at the end of a normal query.
                    prrRet.setPerfData(new IPerfData[1]);
                    prrRet.setContinuationToken(0);
                    ils.traceExit(this, "getPerfData", "Total records returned: 0");
                    return(prrRet);
                }
            }

            // Create the QueryState object for this query.
            queryState = new QueryState("getPerfData", ils, 
                    11, 2500, aiReportColumns, sortOrder, 7);
            queryState.setLoggingService(ils);

            // Count the component ids by device type, and create the device type handlers.
            short[] devTypCnts = countCompIdsByDevTyp(aiIdList, sCompType);
            // Device types run from 1 to 11 and map to slots 0 to 10 of the count and handler
            // arrays; a handler is created only for a type that has at least one id.
            for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                if (0!=devTypCnts[indexTyp-1]) { // Non-zero count of this type
                    devTypHndlr[indexTyp - 1] = new PerfRepDevTypHndlr("getPerfData", 
                        queryState, indexTyp);
                    // devType ends as -1 when no type had ids, as the single type when all ids
                    // share one type, and as 0 once a second type is seen. For example, counts
                    // only at types 3 and 7 give 3, then 0.
                    if((-1==devType) || (devType==indexTyp)) {
                        devType = indexTyp; // Record the device type while only one is seen.
                    } else {
                        devType = 0; // More than one device type.
                    }
                }
            }

            // Each device type handler runs its query, one type after the other.
            try {
                for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                    // Register the handler's result with the query state.
                    if (null!=devTypHndlr[indexTyp - 1]) {
                        // The component id list goes to each handler, which is given its own
                        // type's count; the device id slot is passed as null.
                        queryState.setQueryIter(devTypHndlr[indexTyp - 1].getPerfData(
                                    this, sSummLevel, sCompType, null, devTypCnts[indexTyp - 1], 
                                    aiIdList, pat, filters, iMaxRows, 
                                    5, 6), indexTyp-1);
                    }
                }
            } catch (IllegalArgumentException iae) {
                String iaeMsg = iae.getMessage();
                // The handler's message decides which parameter is blamed: any text containing
                // "component" is reported as sCompType (parameter 2), anything else as sSummLevel
                // (parameter 1).
                if (-1==iaeMsg.indexOf("component")) {
                    throwFromIllegalArgument(1, "getPerfData", 
                            Short.toString(sSummLevel), "sSummLevel", iae);
                } else {
                    throwFromIllegalArgument(2, "getPerfData", 
                            Short.toString(sCompType), "sCompType", iae);
                }
            }
        } else { // Validate that this is an appropriate continuation point.
            // A continuation call is accepted only when the caller passes token 1, a query state
            // is still held, and that state was left at token 1 by the previous call; any other
            // nonzero token, or a call after the state was released, is rejected as parameter 10.
            if ((1!=lContinuationToken)
                || ((null!=queryState) && (1!=queryState.getContinuationToken()))
                || (null==queryState)) {
                checkContinuation();
                TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(10, msg);
            }
            queryState.setLoggingService(ils);
        }

        prrRet = new PerfReportResult(rc, msgRet);
        // Merge the IPerfData arrays and return the first load of them.
        if (rc!=8) {
            // Keep merging until a non-empty array comes back. When there is no more data the
            // array always gets a trailing null element, so the loop cannot spin on an empty end
            // of data.
            while ((null==mrgRslt) || (0==mrgRslt.length)) {
                tmpRslt = queryState.mergDataLists_perf(this, "getPerfData",
                        iMaxRows, isConfigDataNeeded);
                // Exclude nulls, and add a final null element when the end of data is reached.
                mrgRslt = (IPerfData[])excludeNullIdElements(tmpRslt, !queryState.hasMoreData());
            }
        } else { 
            // No data was read, so only the end-of-data marker is returned.
            mrgRslt = new IPerfData[1]; // One null element; done.
        }
        prrRet.setPerfData(mrgRslt);

        // Setup continuation values/object.
        if (null==mrgRslt[mrgRslt.length - 1]) {
            prrRet.setContinuationToken(0); // End of data has been reached. set to 0.
            queryState.close(); // and release the query state.
            queryState = null;
        } else { // More rows last time, we'll try to go back to the same state next time.
            queryState.setContinuationToken(1);
            prrRet.setContinuationToken(1);
        }
        int i = 0;
        // The reported count leaves out the trailing null end-of-data marker, so an array of 5
        // ending in null traces as 4 records.
        if ((null!=prrRet.getPerfData()) && (0!=prrRet.getPerfData().length)) {
            i = prrRet.getPerfData().length;
            if (null == prrRet.getPerfData()[i - 1]) {
                i -= 1;
            }
        }
        ils.traceExit(this, "getPerfData", "Total records returned: " + i);
        return(prrRet);
    }

    public void closePerfData() throws TPCRemoteException, TPCServerException {
        close();
    }

    public DeviceId[] getDeviceIdsWithExcData()
    throws TPCRemoteException, TPCServerException {
        ils.traceEntry(this, "getDeviceIdsWithExcData");
        DeviceId[] adidMd = null;

        adidMd = imds.getDeviceIds();
        // Drop the null ids, then fill in the ids from the config data.
        adidMd = excludeNullDevIds(adidMd, "getDeviceIdsWithExcData");
        adidMd = icds.populateDeviceIds(adidMd);
        ils.traceExit(this, "getDeviceIdsWithExcData", "numValuesReturned=" +
                ((null==adidMd) ? "0" : Integer.toString(adidMd.length)));
        return(adidMd);
    }

    public PerfTimeRange[] getTimeRangesWithExcData(short sCompType, DeviceId[] aiIdList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getTimeRangesWithExcData", "sCompType=" + sCompType +
                ", aiIdList(DeviceId[])=(" + idListString(aiIdList) + ")");
        PerfTimeRange[] aptrRet = null;

        aptrRet = getTimeRangesWithExcData(sCompType, aiIdList, null);
        ils.traceExit(this, "getTimeRangesWithExcData", "numValuesReturned=" +
                ((null==aptrRet) ? "0" : Integer.toString(aptrRet.length)));
        return(aptrRet);
    }

    public PerfTimeRange[] getTimeRangesWithExcData(short sCompType, ComponentId[] aiIdList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getTimeRangesWithExcData", "sCompType=" + sCompType +
                ", aiIdList(ComponentId[])=(" + idListString(aiIdList) + ")");
        PerfTimeRange[] aptrRet = null;
        int parmNum = 0;
        String[] invalPInserts = new String[4];

        invalPInserts[1] = "getTimeRangesWithExcData"; // All messages using these inserts use this method.
        // -1 is allowed for sCompType only when no id list is given; otherwise the type must be 1
        // to 23.
        if (((-1==sCompType) && (null!=aiIdList)) // Can't have a list of ids and sCompType -1
            || ((sCompType!=-1) && ((sCompType<=0) || (sCompType>23)))) {
            parmNum = 1;
            invalPInserts[0] = "1"; invalPInserts[2] = Short.toString(sCompType);
            invalPInserts[3] = "sCompType";
        }
        if (0!=parmNum) {
            // throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(parmNum, msg);
        }

        // The component id list goes into the third argument and the device id slot is null; the
        // device id overload fills the second slot instead.
        aptrRet = getTimeRangesWithExcData(sCompType, null, aiIdList);
        ils.traceExit(this, "getTimeRangesWithExcData", "numValuesReturned=" +
                ((null==aptrRet) ? "0" : Integer.toString(aptrRet.length)));
        return(aptrRet);
    }
}

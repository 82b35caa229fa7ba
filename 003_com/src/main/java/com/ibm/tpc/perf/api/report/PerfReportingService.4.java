package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.PerfStatsUtils;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

public class PerfReportingService implements IPerfReportingService,
		PmConstants {
	/**
	 * Logging service
	 */
	private ILoggingService ils;

	/**
	 * Meta data service
	 */
	private IMetaDataService imds;

	/**
	 * Performance data service
	 */
	private IPerfDataService ipds;

	/**
	 * Configuration data service
	 */
	private IConfigDataService icds;

	/**
	 * Query state for the getExcData methods. It is retained between the
	 * initial call and the continuation calls of the same query.
	 */
	private QueryState queryState;

	/**
	 * The CompPerDevBean aggregates a list of component ids for a particular
	 * device.
	 *
	 */
	class CompPerDevBean {
		private short compType;
		private DeviceId devId;
		private ArrayList compIdList;

		/**
		 * No-arg constructor -- leaves all fields at their defaults.
		 */
		public CompPerDevBean() {
		}

		/**
		 * Parameterizing constructor -- sets fields to the supplied values.
		 *
		 * @param compType
		 * @param devId
		 * @param compIdList
		 */
		public CompPerDevBean(short compType, DeviceId devId, ArrayList compIdList) {
			this.compType = compType;
			this.devId = devId;
			this.compIdList = compIdList;
		}

		/**
		 * @return the compType
		 */
		public short getCompType() {
			return compType;
		}

		/**
		 * @return the devId
		 */
		public DeviceId getDevId() {
			return devId;
		}

		/**
		 * @return the compIdList
		 */
		public ArrayList getCompIdList() {
			return compIdList;
		}

		/**
		 * @param compType
		 *            the compType to set
		 */
		public void setCompType(short compType) {
			this.compType = compType;
		}

		/**
		 * @param devId
		 *            the devId to set
		 */
		public void setDevId(DeviceId devId) {
			this.devId = devId;
		}

		/**
		 * @param compIdList
		 *            the compIdList to set
		 */
		public void setCompIdList(ArrayList compIdList) {
			this.compIdList = compIdList;
		}
	}

	/**
	 * Queries the meta-data service for the components of the given type that
	 * have threshold exception data within the time range. If no devices are
	 * supplied on the call, all devices returned by the meta-data service are
	 * used.
	 *
	 * @param sCompType
	 *            Returned component type.
	 * @param adiDevIdList
	 *            The list of devices to be querried for components of type
	 *            sCompType that have threshold exception data within the
	 *            specified time range.
	 * @param pat
	 *            Time range for which components will be found that have
	 *            exception data.
	 *
	 * @return ComponentIds of the components of the type specified that have
	 *         threshold exception data within the specified time range.
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public ComponentId[] getCompIdsWithExcData(short sCompType,
			DeviceId[] adiDevIdList, PerfActivityTime pat)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException {
		ils.traceEntry(
				this,
				"getCompIdsWithExcData",
				"sCompType=" + sCompType + ", adiDevIdList=("
						+ idListString(adiDevIdList) + "), pat="
						+ (pat == null ? "null" : pat.toString()));
		ComponentId[] acidRet = null;
		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		ArrayList dev4CompTyp = null;
		ComponentId[][] aacidQuery = null;
		invalPInserts[1] = "getCompIdsWithExcData";

		// Validate parameters.
		if (sCompType <= 0 || sCompType > 23) {
			parmNum = 1;
			invalPInserts[0] = "1";
			invalPInserts[2] = Short.toString(sCompType);
			invalPInserts[3] = "sCompType";
		}
		if (parmNum != 0) {
			TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
		}

		// The device-list filtering below needs a non-null array, so a null list is replaced by
		// every known device.
		if (adiDevIdList == null) { // use all devices if null
			adiDevIdList = imds.getDeviceIds();
		}
		/*
		 * Exclude from the device list passed into this method all devices not
		 * supposed to have components of the type specified.
		 */
		dev4CompTyp = new ArrayList();
		// Null entries are skipped, as are devices for which validCompType rejects this component
		// type, so neither is passed to the meta-data service.
		for (int j = 0; j < adiDevIdList.length; j++) {
			if (adiDevIdList[j] != null
					&& validCompType(sCompType, adiDevIdList[j])) {
				dev4CompTyp.add(adiDevIdList[j]);
			}
		}
		// For each device, call the meta-data service retrieving the list of
		// applicable component IDs.
		aacidQuery = new ComponentId[dev4CompTyp.size()][];
		int k = 0;
		for (int j = 0; j < dev4CompTyp.size(); j++) {
			DeviceId currDev = (DeviceId) dev4CompTyp.get(j);
			// A device may return null; the counting and copying loops below skip such entries
			// rather than failing.
			aacidQuery[k++] = imds.getCompIds(currDev, sCompType, pat);
		}
		// Count number of component IDs returned.
		k = 0;
		for (int i = 0; i < aacidQuery.length; i++) {
			if (aacidQuery[i] != null) {
				k += aacidQuery[i].length;
			}
		}
		// Create single component ID array and return it.
		acidRet = new ComponentId[k];
		k = 0;
		for (int i = 0; i < aacidQuery.length; i++) {
			if (aacidQuery[i] != null) {
				for (int j = 0; j < aacidQuery[i].length; j++) {
					acidRet[k++] = aacidQuery[i][j];
				}
			}
		}

		// Exclude all null component IDs.
		acidRet = excludeNullCompIds(acidRet, "getCompIdsWithExcData");
		// Populate the component IDs.
		acidRet = icds.populateComponentIds(acidRet);
		ils.traceExit(
				this,
				"getCompIdsWithExcData",
				"numValuesReturned="
						+ (acidRet == null ? "0" : Integer.toString(acidRet.length)));
		return acidRet;
	} // end getCompIdsWithExcData()

	/**
	 * Returns counts of the number of threshold exceptions that occurred during
	 * the specified DateTime range for the specified devices.
	 *
	 * @param adid
	 *            The devices for which to return threshold exception counts.
	 * @param timeRange
	 *            Time range within which exceptions will be counted.
	 *
	 * @return Counts of the number of threshold exceptions that occurred during
	 *         the specified DateTime range for the specified devices.
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public int[] getExcDataCounts(DeviceId[] adid, PerfActivityTime timeRange)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException {
		final String METHOD = "getExcDataCounts";
		// Remember any exception that was thrown for the exit trace.
		Throwable thrw = null;
		try {
			// Return variable.
			int[] aiRetVal = null;
			// Trace entry here, listing at most 10 devices.
			String tmp = "";
			// Entries with index 10 or more add ", ..." and end the loop, so at most ten names are
			// traced. A null first device leaves no name, and the next one is then added with a
			// leading comma.
			for (int i = 0; adid != null && i < adid.length; i++) {
				if (adid[i] != null) {
					if (i == 0) {
						tmp = adid[i].getTraceName();
					} else if (i >= 10) {
						tmp += ", ...";
						break;
					} else {
						tmp += ", " + adid[i].getTraceName();
					}
				}
			}
			ils.traceEntry(this, "getExcDataCounts",
					"Devices: (" + tmp + "), TimeRange: "
							+ (timeRange == null ? "null" : timeRange));

			// Validate parameters.
			if (adid == null) {
				TPCMessage tm = MsgUtil.getMsg(8, 'E');
				ils.logMsg(tm, null);
				throw new MissingParameterException(1, tm);
			}

			// Call the meta data service.
			aiRetVal = imds.getThresholdExceptionCounts(adid, timeRange);
			// Trace exit and return here.
			ils.traceExit(this, "getExcDataCounts");
			return aiRetVal;
		} // Cleanup time
		// For the exception exits below, set "thrw" to the exception that was
		// caught
		// (which can be null if normal return) and re-throw, then the cleanup
		// code will handle tracing.
		catch (TPCServerException tse) {
			thrw = tse;
			throw tse;
		} catch (InvalidParameterException ipe) {
			thrw = ipe;
			throw ipe;
		} catch (MissingParameterException mpe) {
			thrw = mpe;
			throw mpe;
		} catch (TPCRuntimeException tre) {
			thrw = tre;
			throw tre;
		} // Wrap any other exception in a TPCServerException
		catch (Throwable t) {
			TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(99,
					'E'), t);
			thrw = tmp;
			throw tmp;
		} finally {
			if (thrw != null) {
				ils.traceException(this, METHOD, thrw);
				ils.traceExit(this, "getExcDataCounts", "Exiting with "
						+ thrw.getClass().getName() + ".");
			}
		}
	} // end getExcDataCounts()

	// ------------------------------------------------------------------------
	/**
	 * Returns threshold alert exception records for the time range and the
	 * component type requested (or all component types if -1 is passed).
	 *
	 * @param sCompType
	 *            The type of components for which exception data is wanted, or
	 *            -1 if all component types are wanted.
	 * @param aiIdList
	 *            Device identifiers for which exception data is wanted.
	 * @param pat
	 *            Time range within which exceptions should be returned.
	 * @param iMaxRows
	 *            The maximum number of exception data rows to be returned in an
	 *            exception data result set.
	 * @param iTokenExpireTime
	 *            Token expiry time; only traced.
	 * @param lContinuationToken
	 *            A flag indicating whether or not this is a continuation get of
	 *            exception data. Set to zero for the first call, and then set
	 *            to whatever value is returned by the API.
	 * @return PerfReportResult
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public PerfReportResult getExcData(short sCompType, DeviceId[] aiIdList,
			PerfActivityTime pat, int iMaxRows, int iTokenExpireTime,
			long lContinuationToken) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		ils.traceEntry(
				this,
				"getExcData",
				"sCompType="
						+ sCompType
						+ ", aiIdList(DeviceId[])=("
						+ idListString(aiIdList)
						+ "), pat="
						+ (pat == null ? "null" : pat.toString())
						+ ", iMaxRows="
						+ iMaxRows
						+ ", iTokenExpireTime="
						+ iTokenExpireTime
						+ ", lContinuationToken="
						+ lContinuationToken);
		PerfReportResult prrRet = null;
		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		IExcData[] excDataRslt = null;
		invalPInserts[1] = "getExcData";
		if (lContinuationToken == 0) { // Initial call
			// Runs before validation so that any query state left from an earlier, unfinished
			// query is dealt with before a new one replaces it.
			checkContinuation();

			// Validate parameters.
			if (sCompType != -1
					&& (sCompType <= 0 || sCompType > 23)) {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sCompType);
				invalPInserts[3] = "sCompType";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			if (aiIdList == null) { // use all devices if null
				aiIdList = imds.getDeviceIds();
				if (sCompType != -1) {
					ArrayList alTmp = new ArrayList(aiIdList.length);
					// The type was already checked to be in 1..23, so it can index the map; the
					// map gives the device types that can hold this component type. The outer loop
					// over map entries groups the result by device type, so a device whose type
					// appears twice in the map would be added twice.
					short[] asTmp = ApiConstants.TYP_COMP_DEV_MAP[sCompType];
					for (int i = 0; i < asTmp.length; i++) {
						for (int j = 0; j < aiIdList.length; j++) {
							if (aiIdList[j].getDeviceType() == asTmp[i]) {
								alTmp.add(aiIdList[j]);
							}
						}
					}
					aiIdList = (DeviceId[]) alTmp.toArray(new DeviceId[alTmp
							.size()]);
				}
			}
			// Create the query state object and save it in global state.
			// The setters below fill in the fields used by this query.
			CompPerDevBean[] devBean = new CompPerDevBean[aiIdList.length];
			for (int i = 0; i < aiIdList.length; i++) {
				devBean[i] = new CompPerDevBean(sCompType, aiIdList[i], null);
			}
			// Each initial call replaces the single queryState field, so only one getExcData query
			// can be in progress per service instance; starting a new one abandons the old.
			queryState = new QueryState("getExcData", ils, 1, 2500,
					null, null, 0);
			queryState.setDevBean4exc(devBean);
			queryState.setTimeRng4exc(pat);
			queryState.setLoggingService(ils);
		} else if (lContinuationToken == 1
				&& (queryState == null || queryState.getContinuationToken() == 1)) {
			if (queryState != null) {
				queryState.setLoggingService(ils);
			} else {
				// Query state object does not exist.
				checkContinuation();
				TPCMessage msg = MsgUtil.getMsg(601, 'E');
				ils.logMsg(msg, null);
				throw new InvalidParameterException(10, msg);
			}
		} else {
			checkContinuation();
			// Invalid continuation token.
			TPCMessage msg = MsgUtil.getMsg(601, 'E');
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		}

		// Do the query.
		prrRet = new PerfReportResult(0);
		excDataRslt = queryState.getExcData(this, "getExcData", iMaxRows);
		excDataRslt = (IExcData[]) excludeNullIdElements(excDataRslt, false);

		prrRet.setExcData(excDataRslt);
		// A null last entry means all data has been returned.
		if (excDataRslt[excDataRslt.length - 1] == null) {
			prrRet.setContinuationToken(0);
			// Closing and clearing the state at end of data means a later call with token 1 finds
			// queryState null and is rejected with message 601, so the caller must restart with
			// token 0.
			queryState.close();
			queryState = null;
		} else { // More data available
			queryState.setContinuationToken(1);
			prrRet.setContinuationToken(1);
		}
		ils.traceExit(this, "getExcData");
		return prrRet;
	} // end getExcData(DeviceId)

	// ------------------------------------------------------------------------
	/**
	 * Returns threshold alert exception records for the time range and the
	 * component type requested.
	 *
	 * @param sCompType
	 *            The type of components for which exception data is wanted.
	 * @param aiIdList
	 *            Component identifiers for which exception data is wanted.
	 * @param pat
	 *            Time range within which exceptions should be returned.
	 * @param iMaxRows
	 *            The maximum number of exception data rows to be returned in an
	 *            exception data result set.
	 * @param iTokenExpireTime
	 *            Token expiry time; only traced.
	 * @param lContinuationToken
	 *            A flag indicating whether or not this is a continuation get of
	 *            exception data. Set to zero for the first call, and then set
	 *            to whatever value is returned by the API.
	 * @return PerfReportResult
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public PerfReportResult getExcData(short sCompType,
			ComponentId[] aiIdList, PerfActivityTime pat, int iMaxRows,
			int iTokenExpireTime, long lContinuationToken)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException {
		ils.traceEntry(
				this,
				"getExcData",
				"sCompType="
						+ sCompType
						+ ", aiIdList(ComponentId[])=("
						+ idListString(aiIdList)
						+ "), pat="
						+ (pat == null ? "null" : pat.toString())
						+ ", iMaxRows="
						+ iMaxRows
						+ ", iTokenExpireTime="
						+ iTokenExpireTime
						+ ", lContinuationToken="
						+ lContinuationToken);
		PerfReportResult prrRet = null;
		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		IExcData[] excDataRslt = null;
		ArrayList dev4CompTyp = null;
		invalPInserts[1] = "getExcData";
		if (lContinuationToken == 0) { // Initial call
			// Runs before validation so that any state from an earlier, unfinished query is dealt
			// with before this one replaces it.
			checkContinuation();

			// Validate parameters.
			if (sCompType <= 0 || sCompType > 23) {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sCompType);
				invalPInserts[3] = "sCompType";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			if (aiIdList == null) { // use all devices if null
				DeviceId[] currDidList = imds.getDeviceIds();
				ArrayList alTmp = new ArrayList(currDidList.length);
				// The type is known to be in 1..23 here. One ComponentId is built per matching
				// device, using the device key as the component key, so each entry stands for all
				// components of that type on the device.
				short[] asTmp = ApiConstants.TYP_COMP_DEV_MAP[sCompType];
				for (int i = 0; i < asTmp.length; i++) {
					for (int j = 0; j < currDidList.length; j++) {
						if (currDidList[j].getDeviceType() == asTmp[i]) {
							alTmp.add(new ComponentId(currDidList[j],
									sCompType, currDidList[j].getDeviceKey(),
									null, null));
						}
					}
				}
				aiIdList = (ComponentId[]) alTmp.toArray(new ComponentId[alTmp
						.size()]);
			}

			// Reorganize the component IDs passed in to us by device ID.
			dev4CompTyp = new ArrayList();
			// Groups the ids by device with a linear search, so this is quadratic in the number of
			// ids; ids on the same device end up in one bean in their original order. A null
			// element in aiIdList would throw NullPointerException on getDeviceId.
			for (int i = 0; i < aiIdList.length; i++) {
				CompPerDevBean currDev = null;
				for (int j = 0; j < dev4CompTyp.size(); j++) {
					if (((CompPerDevBean) dev4CompTyp.get(j)).getDevId()
							.equals(aiIdList[i].getDeviceId())) {
						currDev = (CompPerDevBean) dev4CompTyp.get(j);
						break;
					}
				}
				if (currDev == null) {
					currDev = new CompPerDevBean(sCompType, aiIdList[i]
							.getDeviceId(), new ArrayList());
					dev4CompTyp.add(currDev);
				}
				// Always true inside this loop, because the loop only runs when aiIdList has
				// elements.
				if (aiIdList != null && aiIdList.length > 0) {
					currDev.getCompIdList().add(aiIdList[i]);
				}
			}
			CompPerDevBean[] devBean = (CompPerDevBean[]) dev4CompTyp
					.toArray(new CompPerDevBean[0]);

			// Create the query state object and save it in global state.
			// The setters below fill in the fields used by this query.
			queryState = new QueryState("getExcData", ils, 1, 2500,
					null, null, 0);
			queryState.setDevBean4exc(devBean);
			queryState.setTimeRng4exc(pat);
			queryState.setLoggingService(ils);
		} else if (lContinuationToken == 1
				&& (queryState == null || queryState.getContinuationToken() == 1)) {
			if (queryState != null) {
				queryState.setLoggingService(ils);
			} else {
				// Query state object does not exist.
				checkContinuation();
				TPCMessage msg = MsgUtil.getMsg(601, 'E');
				ils.logMsg(msg, null);
				throw new InvalidParameterException(10, msg);
			}
		} else {
			checkContinuation();
			// Invalid continuation token.
			TPCMessage msg = MsgUtil.getMsg(601, 'E');
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		}

		// Do the query.
		prrRet = new PerfReportResult(0);
		excDataRslt = queryState.getExcData(this, "getExcData", iMaxRows);
		excDataRslt = (IExcData[]) excludeNullIdElements(excDataRslt, false);

		prrRet.setExcData(excDataRslt);
		// A null last entry means all data has been returned.
		if (excDataRslt[excDataRslt.length - 1] == null) {
			prrRet.setContinuationToken(0);
			// Clearing the state here makes any further call with token 1 fail with message 601
			// until a new query is started with token 0.
			queryState.close();
			queryState = null;
		} else { // More data available
			queryState.setContinuationToken(1);
			prrRet.setContinuationToken(1);
		}
		ils.traceExit(this, "getExcData");
		return prrRet;
	} // end getExcData(ComponentId[])

	/**
	 * Closes the query state opened by prior getExcData calls.
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 */
	public void closeExcData() throws TPCRemoteException, TPCServerException {
		close();
	} // End closeExcData()

	/**
	 * Returns the threshold report for one component and one threshold, using
	 * the configuration snapshot in effect at the given timestamp.
	 *
	 * @param iThresholdId
	 *            ThresholdId for which the report is to be returned
	 *
	 * @param cid
	 *            ComponentId for which the report is to be returned
	 *
	 * @param timeStamp
	 *            Timestamp for which the report is to be returned
	 *
	 * @param aiReportColumns
	 *            A list of the IDs of the columns the user has selected to
	 *            display on the report. Optional parm -- can be null.
	 *
	 * @param iMaxVols
	 *            The maximum number of components (such as volumes) for which
	 *            data is returned by this method.
	 *
	 * @return ThresholdReport
	 *
	 * @throws TPCServerException
	 *             If a fatal error occurs in the TPC server.
	 * @throws TPCRemoteException
	 *             If there is an error with the remote call.
	 * @throws InvalidParameterException
	 *             If there is a missing or bad parameter.
	 *
	 */
	public ThresholdReport getThresholdReport(int iThresholdId,
			ComponentId cid, Calendar timeStamp, int[] aiReportColumns,
			int iMaxVols) throws TPCServerException, TPCRemoteException,
			InvalidParameterException {

		String methodName = "getThresholdReport";

		ils.traceEntry(
				this,
				methodName,
				"iThresholdId="
						+ iThresholdId
						+ ", cid="
						+ (cid == null ? "null" : cid.toString())
						+ ", timeStamp="
						+ (timeStamp == null ? "null" : timeStamp.toString())
						+ ", aiReportColumns="
						+ (aiReportColumns == null ? "null"
								: intArrString(aiReportColumns)) + ", iMaxVols="
						+ iMaxVols);
		// Return variable.
		ThresholdReport thrRpt = null;

		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		String[] invalPInserts = new String[4];
		int parmNum = 0;

		invalPInserts[1] = methodName;

		// Validate parameters.
		if (cid == null) {
			parmNum = 2;
			invalPInserts[0] = "2";
			invalPInserts[2] = "null";
			invalPInserts[3] = "cid";
		}
		// If both values are null this check wins, so the error reports parameter 3; no check
		// looks at iThresholdId.
		if (timeStamp == null) {
			parmNum = 3;
			invalPInserts[0] = "3";
			invalPInserts[2] = "null";
			invalPInserts[3] = "timeStamp";
		}
		if (parmNum != 0) {
			TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
		}

		short deviceType = cid.getDeviceId().getDeviceType();

		// Only these device types support threshold reports.
		if (deviceType != 1
				&& deviceType != 2
				&& deviceType != 3
				&& deviceType != 7
				&& deviceType != 4) {
			TPCMessage msg = MsgUtil.getMsg(602, 'E', new String[] {
					DEVTYPE_TAGS[deviceType], methodName });
			ils.logMsg(msg, null);
			throw new TPCServerException(msg);
		}

		ThresholdReportingService trs = getThresholdReportingService(deviceType);
		// get the snapshot ID from the timestamp
		int snapshotId = -1;
		String[] inserts = new String[1];
		inserts[0] = cid.getDeviceId().generateName();
		// The message is built before the lookup so both failure paths below report the same
		// device name.
		TPCMessage msg = MsgUtil.getMsg(651, 'E', inserts);
		try {
			snapshotId = icds.getSnapshotId(cid.getDeviceId().getDeviceKey(),
					timeStamp);
		} catch (IllegalArgumentException e) {
			ils.traceException(this, methodName, e);
			ils.logMsg(msg, null);
			throw new TPCServerException(msg);
		} catch (TPCServerException e) {
			ils.traceException(this, methodName, e);
			ils.logMsg(msg, null);
			throw new TPCServerException(msg);
		}
		// This changes the caller's ComponentId: its device id is replaced with one that carries
		// the snapshot found for the timestamp.
		cid.setDeviceId(new DeviceId(cid.getDeviceId(), snapshotId));
		// invoke the ThresholdReportingService
		thrRpt = trs.getThresholdReport(iThresholdId, cid, timeStamp,
				aiReportColumns, iMaxVols);
		ils.traceExit(this, methodName);
		return thrRpt;

	} // end getThresholdReport(int, ComponentId, Calendar, int[], int)

	/**
	 * Returns the threshold report for the specified threshold exception. It
	 * looks up the threshold type, component and timestamp of the exception
	 * in the database and then invokes the other signature of
	 * getThresholdReport.
	 *
	 * @param atlid
	 *            alert log id of the threshold exception for which the report
	 *            is to be returned.
	 *
	 * @param aiReportColumns
	 *            A list of the IDs of the columns the user has selected to
	 *            display on the report. Optional parm -- can be null.
	 *
	 * @param iMaxVols
	 *            The maximum number of components (such as volumes) for which
	 *            data is returned by this method.
	 *
	 * @return ThresholdReport, or null if no threshold exception is found
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public ThresholdReport getThresholdReport(int atlid, int[] aiReportColumns,
			int iMaxVols) throws TPCServerException, TPCRemoteException,
			InvalidParameterException {

		String methodName = "getThresholdReport";

		ils.traceEntry(this, methodName,
				"alertLogId="
						+ atlid
						+ ", aiReportColumns="
						+ (aiReportColumns == null ? "null"
								: intArrString(aiReportColumns)) + ", iMaxVols="
						+ iMaxVols);
		short threshType = -1;
		short devType = -1;
		short compType = -1;
		int devId = -1;
		int compId = -1;
		int snapshotId = -1;
		Calendar timestamp = Calendar.getInstance();

		DBConnection conn = null;
		DBResultSet resultSet = null;
		ThresholdReport thresholdReport = null;
		DeviceId deviceId = null;
		ComponentId componentId = null;

		StringBuffer buf = new StringBuffer();

		buf.append("SELECT  E.THRESH_TYPE,");
		buf.append(" T.DEV_ID,");
		buf.append(" T.DEV_TYPE,");
		buf.append(" E.COMP_ID,");
		buf.append(" T.COMP_TYPE,");
		buf.append(" T.SNAPSHOT_ID,");
		buf.append(" T.PRF_TIMESTAMP ");
		buf.append("FROM  T_PRF_EXCEPTION E ");
		buf.append(" JOIN T_PRF_TIMESTAMP T");
		buf.append("    ON T.TIME_ID = E.TIME_ID");
		// The id is an int, so concatenating it into the SQL text cannot add anything but digits.
		buf.append(" WHERE  ALERT_LOG_ID = ");
		buf.append(atlid);

		try {
			conn = PerfStatsUtils.getDBConnection(ils, 2, false);
		} catch (SQLException e) {
			ils.traceException(this, methodName, e,
					"Exception retrieving a database connection.");
			throw new TPCServerException(new TPCMessage("HWNPM3002E",
					new String[] {}), e);
		}

		try {
			resultSet = ComplexQuery.sqlQuery(conn, buf.toString(), null);

			// If no row matches, threshType keeps its -1 starting value, and that is what signals
			// "not found" below.
			if (resultSet != null) {
				if (resultSet.next()) {
					threshType = resultSet.getShort(1);
					devId = resultSet.getInt(2);
					devType = resultSet.getShort(3);
					compId = resultSet.getInt(4);
					compType = resultSet.getShort(5);
					snapshotId = resultSet.getInt(6);
					// A null timestamp column would throw NullPointerException here instead of an
					// SQLException.
					timestamp.setTimeInMillis(resultSet.getTimestamp(7)
							.getTime());
				}
			}
		} catch (SQLException e) {
			ils.traceException(this, methodName, e,
					"Exception executing the query.");
			throw new TPCServerException(new TPCMessage("HWNPM3002E",
					new String[] {}), e);
		} finally {
			// Closing the statement is taken to release the result set as well. A close failure is
			// only traced so it does not hide the query's outcome.
			try {
				if (resultSet != null) {
					resultSet.getStatement().close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				ils.traceException(this, methodName, e);
			}
		}
		// A null return, not an exception, means no exception record has this alert log id.
		if (threshType == -1) {
			ils
					.traceExit(this, methodName,
							"No thresholds found for alertLogId " + atlid);
			return null;
		}
		// Snapshot id, device type and key come from the row; the remaining device id fields are
		// left empty.
		deviceId = new DeviceId(snapshotId, devType, devId, (short) 0, null,
				null);
		componentId = new ComponentId(deviceId, compType, compId, null, null);

		// invoke another getThresholdReport method
		thresholdReport = getThresholdReport(threshType, componentId,
				timestamp, aiReportColumns, iMaxVols);

		ils.traceExit(this, methodName);
		return thresholdReport;

	} // end getThresholdReport(int, int[], int)

	/**
	 * @return the ils
	 */
	ILoggingService getLoggingService() {
		return ils;
	}

	/**
	 * @return the icds
	 */
	IConfigDataService getConfigDataService() {
		return icds;
	}

	/**
	 * @return the imds
	 */
	IMetaDataService getMetaDataService() {
		return imds;
	}

	/**
	 * @return the ipds
	 */
	IPerfDataService getPerfDataService() {
		return ipds;
	}

}

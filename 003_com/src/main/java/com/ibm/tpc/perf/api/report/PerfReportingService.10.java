package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IPerfFuncData;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.PerfStatsException;
import java.util.ArrayList;

public class PerfReportingService implements IPerfReportingService, PmConstants {

	private ILoggingService ils = null;
	private IMetaDataService imds = null;
	private IPerfDataService ipds = null;
	private QueryState queryState = null;

	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
			DeviceId[] aiIdList, PerfActivityTime pat, int[] aiReportColumns,
			ApiConstants.PerfFunc[] perfFunc, boolean isConfigDataNeeded, int iMaxRows,
			long lContinuationToken) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "getPerfFuncData", "sSummLevel=" + sSummLevel
				+ ", sCompType=" + sCompType + ", aiIdList(DeviceId[])=("
				+ idListString(aiIdList) + "), pat="
				+ (pat == null ? "null" : pat.toString())
				+ ", aiReportColumns="
				+ (aiReportColumns == null ? "null" : intArrString(aiReportColumns))
				+ ", perfFunc="
				+ (perfFunc == null ? "null" : perfFuncArrString(perfFunc))
				+ ", isConfigDataNeeded=" + (isConfigDataNeeded ? "true" : "false")
				+ ", iMaxRows=" + iMaxRows + ", lContinuationToken=" + lContinuationToken);
		PerfReportResult prrRet = null;
		PerfFuncRepHndlr funcRepHndlr = null;
		int rc = 0;
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		TPCMessage msgRet = null;
		IPerfFuncData[] mrgRslt = null;
		invalPInserts[1] = "getPerfFuncData";
		// Token 0 starts a new query and replaces any stored query state; token 1 resumes the
		// stored one. The state lives in a field, so only one paged query per instance can be in
		// progress at a time.
		if (lContinuationToken == 0L) {
			checkContinuation();
			/* validate parameters */
			if (sSummLevel > 0 && sSummLevel <= 4) {
				if (sCompType > 0 && sCompType <= 23) {
					if (aiIdList == null) {
						parmNum = 3;
						invalPInserts[0] = "3";
						invalPInserts[2] = "null";
						invalPInserts[3] = "aiIdList";
					} else if (pat == null) {
						parmNum = 4;
						invalPInserts[0] = "4";
						invalPInserts[2] = "null";
						invalPInserts[3] = "pat";
					} else if (aiReportColumns == null) {
						parmNum = 5;
						invalPInserts[0] = Integer.toString(5);
						invalPInserts[2] = "null";
						invalPInserts[3] = "aiReportColumns";
					} else if (perfFunc == null) {
						parmNum = 6;
						invalPInserts[0] = "6";
						invalPInserts[2] = "null";
						invalPInserts[3] = "perfFunc";
					}
				} else {
					parmNum = 2;
					invalPInserts[0] = "2";
					invalPInserts[2] = Short.toString(sCompType);
					invalPInserts[3] = "sCompType";
				}
			} else {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sSummLevel);
				invalPInserts[3] = "sSummLevel";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			// Now validate the aiReportColumns and sCompTyp combination.
			int i = validateMetrics4CompType(sSummLevel, sCompType,
					aiReportColumns, imds);
			if (i != -1) {
				TPCMessage msg = MsgUtil.getMsg(605, 'E',
						new String[] { "getPerfFuncData", " - ",
								Short.toString(sCompType), Integer.toString(i) });
				ils.logMsg(msg, null);
				throw new InvalidParameterException(5, msg);
			}
			// Here we need to validate the sCompType and aiIdList combination
			// and return the
			// valid devices.
			Object[] devIdList = validCompTypeDevType(sSummLevel, sCompType,
					aiIdList);
			// No device matches the component type and summary level, so a one-element array
			// holding only the end-of-data null marker is returned with token 0, and no query
			// state is created.
			if (devIdList == null || devIdList.length == 0) {
				prrRet = new PerfReportResult(0, null);
				prrRet.setPerfData(new IPerfFuncData[1]);
				prrRet.setContinuationToken(0L);
				ils.traceExit(this, "getPerfFuncData", "Total records returned: 0");
				return prrRet;
			} else {
				// The caller's list is replaced by the filtered devices, so later steps see only
				// entities that passed validation.
				aiIdList = new DeviceId[devIdList.length];
				for (int index = 0; index < devIdList.length; index++) {
					aiIdList[index] = (DeviceId) devIdList[index];
				}
			}
			PerfFuncColumn[] mPerfFuncColumns = getPerfFuncColumns(
					perfFunc, aiReportColumns);
			// Construct the QueryState object
			queryState = new QueryState("getPerfFuncData", ils, 1, 2500,
					null, null, -1);
			queryState.setLoggingService(ils);
			funcRepHndlr = new PerfFuncRepHndlr(
					"getPerfFuncData", queryState);
			try {
				queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
						this, sSummLevel, sCompType, aiIdList, null, pat,
						mPerfFuncColumns, iMaxRows), 0);
			} catch (IllegalArgumentException iae) {
				String iaeMsg = iae.getMessage();
				// The handler's IllegalArgumentException is mapped to a parameter error by its
				// message text: one mentioning "component" is blamed on sCompType, anything else
				// on sSummLevel.
				if (iaeMsg.indexOf("component") != -1) // compType
					throwFromIllegalArgument(2, "getPerfFuncData",
							Short.toString(sCompType), "sCompType", iae);
				else
					// summary level
					throwFromIllegalArgument(1, "getPerfFuncData",
							Short.toString(sSummLevel), "sSummLevel", iae);
			}
		} else if (lContinuationToken != 1
				|| (queryState != null && queryState.getContinuationToken() != 1)
				|| queryState == null) {
			checkContinuation();
			TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		} else
			queryState.setLoggingService(ils);

		int resMax = 0;
		prrRet = new PerfReportResult(rc, msgRet);
		// rc is always 0 here, so the fetch branch is the one that runs.
		if (rc != 8) {
			// Retrieve rows until a non-empty batch is found.
			ArrayList<PdGenericFuncData> tmpRslt = null;
			// The loop exits only on a non-empty array; excludeNullIdElements is passed whether
			// the query is exhausted, so a final batch is expected to end with a null marker that
			// keeps the array non-empty.
			while (mrgRslt == null || mrgRslt.length == 0) {
				tmpRslt = queryState
						.getPerfFuncDataList(this,
								"getPerfFuncData", iMaxRows,
								isConfigDataNeeded);
				mrgRslt = (IPerfFuncData[]) excludeNullIdElements(tmpRslt
						.toArray(new IPerfFuncData[0]),
						!queryState.hasMoreData());
			}
		} else
			mrgRslt = new IPerfFuncData[1];
		prrRet.setPerfData(mrgRslt);
		// Check continuation token
		if (mrgRslt[(mrgRslt.length - 1)] == null) {
			// No more data
			prrRet.setContinuationToken(0L);
			queryState.close();
			queryState = null;
		} else {
			// More data to come
			queryState.setContinuationToken(1L);
			prrRet.setContinuationToken(1L);
		}
		// The reported count leaves out the trailing null marker; for example, five rows plus the
		// marker give an array of length 6 and a count of 5.
		if (prrRet.getPerfData() == null
				|| prrRet.getPerfData().length == 0)
			resMax = 0;
		else {
			resMax = prrRet.getPerfData().length;
			if (prrRet.getPerfData()[(resMax - 1)] == null)
				resMax--;
		}
		ils.traceExit(this, "getPerfFuncData",
				"Total records returned: " + resMax);
		return prrRet;
	}

	/**
	 * Variant taking the columns as PerfFuncColumn objects; metric ids are taken from them for
	 * validation, and the objects are passed unchanged to the handler. An empty column array is
	 * rejected as parameter 5.
	 */
	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
			DeviceId[] aiIdList, PerfActivityTime pat,
			PerfFuncColumn[] perfFuncColumns, boolean isConfigDataNeeded,
			int iMaxRows, long lContinuationToken) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "getPerfFuncData", new StringBuilder()
				.append("sSummLevel=").append(sSummLevel)
				.append(", sCompType=").append(sCompType)
				.append(", aiIdList(DeviceId[])=(").append(idListString(aiIdList))
				.append("), ").append("pat=")
				.append(pat == null ? "null" : pat.toString())
				.append(", perfFuncColumns=....")
				.append(", isConfigDataNeeded=")
				.append(isConfigDataNeeded ? "true" : "false")
				.append(", iMaxRows=").append(iMaxRows)
				.append(", lContinuationToken=").append(lContinuationToken)
				.toString());
		PerfReportResult prrRet = null;
		PerfFuncRepHndlr funcRepHndlr = null;
		int rc = 0;
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		TPCMessage msgRet = null;
		IPerfFuncData[] mrgRslt = null;
		invalPInserts[1] = "getPerfFuncData";
		if (lContinuationToken == 0L) {
			checkContinuation();
			/* validate parameters */
			if (sSummLevel > 0 && sSummLevel <= 4) {
				if (sCompType > 0 && sCompType <= 23) {
					if (aiIdList == null) {
						parmNum = 3;
						invalPInserts[0] = "3";
						invalPInserts[2] = "null";
						invalPInserts[3] = "aiIdList";
					} else if (pat == null) {
						parmNum = 4;
						invalPInserts[0] = "4";
						invalPInserts[2] = "null";
						invalPInserts[3] = "pat";
					} else if (perfFuncColumns == null
							|| perfFuncColumns.length == 0) {
						parmNum = 5;
						invalPInserts[0] = Integer.toString(5);
						invalPInserts[2] = "null";
						invalPInserts[3] = "perfFuncColumns";
					}
				} else {
					parmNum = 2;
					invalPInserts[0] = "2";
					invalPInserts[2] = Short.toString(sCompType);
					invalPInserts[3] = "sCompType";
				}
			} else {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sSummLevel);
				invalPInserts[3] = "sSummLevel";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			int[] aiReportColumns = getReportColumns(perfFuncColumns);
			// Now validate the aiReportColumns and sCompTyp combination.
			int i = validateMetrics4CompType(sSummLevel, sCompType,
					aiReportColumns, imds);
			if (i != -1) {
				TPCMessage msg = MsgUtil.getMsg(605, 'E',
						new String[] { "getPerfFuncData", " - ",
								Short.toString(sCompType), Integer.toString(i) });
				ils.logMsg(msg, null);
				throw new InvalidParameterException(5, msg);
			}
			// Here we need to validate the sCompType and aiIdList combination
			// and return the
			// valid devices.
			Object[] devIdList = validCompTypeDevType(sSummLevel, sCompType,
					aiIdList);
			if (devIdList == null || devIdList.length == 0) {
				prrRet = new PerfReportResult(0, null);
				prrRet.setPerfData(new IPerfFuncData[1]);
				prrRet.setContinuationToken(0L);
				ils.traceExit(this, "getPerfFuncData", "Total records returned: 0");
				return prrRet;
			} else {
				aiIdList = new DeviceId[devIdList.length];
				for (int index = 0; index < devIdList.length; index++) {
					aiIdList[index] = (DeviceId) devIdList[index];
				}
			}
			// Construct the QueryState object
			queryState = new QueryState("getPerfFuncData", ils, 1, 2500,
					null, null, -1);
			queryState.setLoggingService(ils);
			funcRepHndlr = new PerfFuncRepHndlr(
					"getPerfFuncData", queryState);
			try {
				queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
						this, sSummLevel, sCompType, aiIdList, null, pat,
						perfFuncColumns, iMaxRows), 0);
			} catch (IllegalArgumentException iae) {
				String iaeMsg = iae.getMessage();
				if (iaeMsg.indexOf("component") != -1) // compType
					throwFromIllegalArgument(2, "getPerfFuncData",
							Short.toString(sCompType), "sCompType", iae);
				else
					// summary level
					throwFromIllegalArgument(1, "getPerfFuncData",
							Short.toString(sSummLevel), "sSummLevel", iae);
			}
		} else if (lContinuationToken != 1
				|| (queryState != null && queryState.getContinuationToken() != 1)
				|| queryState == null) {
			checkContinuation();
			TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		} else
			queryState.setLoggingService(ils);

		int resMax = 0;
		prrRet = new PerfReportResult(rc, msgRet);
		if (rc != 8) {
			// Retrieve rows until a non-empty batch is found.
			ArrayList<PdGenericFuncData> tmpRslt = null;
			while (mrgRslt == null || mrgRslt.length == 0) {
				tmpRslt = queryState
						.getPerfFuncDataList(this,
								"getPerfFuncData", iMaxRows,
								isConfigDataNeeded);
				mrgRslt = (IPerfFuncData[]) excludeNullIdElements(tmpRslt
						.toArray(new IPerfFuncData[0]),
						!queryState.hasMoreData());
			}
		} else
			mrgRslt = new IPerfFuncData[1];
		prrRet.setPerfData(mrgRslt);
		// Check continuation token
		if (mrgRslt[(mrgRslt.length - 1)] == null) {
			// No more data
			prrRet.setContinuationToken(0L);
			queryState.close();
			queryState = null;
		} else {
			// More data to come
			queryState.setContinuationToken(1L);
			prrRet.setContinuationToken(1L);
		}
		if (prrRet.getPerfData() == null
				|| prrRet.getPerfData().length == 0)
			resMax = 0;
		else {
			resMax = prrRet.getPerfData().length;
			if (prrRet.getPerfData()[(resMax - 1)] == null)
				resMax--;
		}
		ils.traceExit(this, "getPerfFuncData",
				"Total records returned: " + resMax);
		return prrRet;
	}

	/**
	 * Takes the metric id from each column in order; the array must not be null or contain nulls.
	 */
	private int[] getReportColumns(PerfFuncColumn[] sortOrder) {
		ils.traceEntry(this, "getReportColumns");
		int[] ret = new int[sortOrder.length];
		for (int i = 0; i < sortOrder.length; i++) {
			ret[i] = sortOrder[i].getMetric();
		}
		ils.traceExit(this, "getReportColumns");
		return ret;
	}

	private Object[] validCompTypeDevType(short sSummLevel, short sCompType,
			Object[] entityList) {
		ils.traceEntry(this, "validCompTypeDevType");
		ArrayList<Object> ret = null;
		DeviceId devId = null;
		short devType = -1;
		// An entity that is neither a DeviceId nor a ComponentId keeps devId and devType from the
		// previous element, or null and -1 if it comes first.
		for (int i = 0; i < entityList.length; i++) {
			Object entity = entityList[i];
			if (entity instanceof DeviceId) {
				devId = (DeviceId) entity;
				devType = devId.getDeviceType();
			} else if (entity instanceof ComponentId) {
				devId = ((ComponentId) entity).getDeviceId();
				devType = devId.getDeviceType();
			}
			if (!validCompType(sCompType, devId)) {
				ils.debugMin(this, "validCompTypeDevType", "Entity (" + devId
						+ ") doesn't have compType=" + sCompType);
			} else {
				// The first index of the map depends on the summary level: 1 and 2 use level-1, 3
				// uses 1, and 4 uses 0, so levels 1 and 4 share row 0 and levels 2 and 3 share row
				// 1.
				String prfTable = null;
				if (sSummLevel == 3)
					prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLevel - 2][devType][sCompType];
				else if (sSummLevel == 4)
					prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLevel - 4][devType][sCompType];
				else prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLevel - 1][devType][sCompType];
				// A null or empty table name means this summary level, device type and component
				// type combination is not supported, so the entity is skipped.
				if (prfTable == null || prfTable.equals("")) {
					ils.debugMin(this, "validCompTypeDevType", "Performance monitor "
						+ "doesn't support sumLevel=" + sSummLevel
						+ ", deviceType=" + devType + ", compType=" + sCompType);
				} else {
					if (ret == null) {
						ret = new ArrayList<Object>();
					}
					ret.add(entity);
				}
			}
		}
		ils.traceExit(this, "validCompTypeDevType");
		// Returns null rather than an empty array when nothing qualifies; callers test for both.
		if (ret == null || ret.isEmpty())
			return null;
		else
			return (ret.toArray(new Object[0]));
	}

	/**
	 * Checked exceptions are traced and rethrown unchanged; an IllegalArgumentException becomes an
	 * invalid-parameter error against summaryLevel, reported as parameter 2.
	 */
	public PerfTimestamp[] getPerfTimestamps(DeviceId deviceId, short summaryLevel,
			PerfTimestamp startTimestamp) throws TPCServerException,
			InvalidParameterException, MissingParameterException, PerfStatsException {
		String methodName = "getPerfTimestamps";
		PerfTimestamp[] timestamps = null;
		try {
			timestamps = ipds.queryPerfTimestamps(deviceId, summaryLevel, startTimestamp);
		} catch (TPCServerException tse) {
			ils.traceException(this, methodName, tse);
			ils.traceExit(this, methodName);
			throw tse;
		} catch (PerfStatsException pse) {
			ils.traceException(this, methodName, pse);
			ils.traceExit(this, methodName);
			throw pse;
		} catch (IllegalArgumentException iae) {
			throwFromIllegalArgument(2, methodName, Short.toString(summaryLevel), "summaryLevel", iae);
		} catch (MissingParameterException mpe) {
			ils.traceException(this, methodName, mpe);
			ils.traceExit(this, methodName);
			throw mpe;
		}
		return timestamps;
	}

}

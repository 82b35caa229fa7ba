package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.meta.MdThresholdException;
import com.ibm.tpc.perf.meta.MdThresholdIterator;
import com.ibm.tpc.perf.stats.PdGenericData;
import com.ibm.tpc.perf.stats.PdGenericFuncData;
import com.ibm.tpc.perf.stats.PdPerfDataIterator;
import java.util.ArrayList;

public class PerfReportingService implements IPerfReportingService, PmConstants {

	/**
	 * Groups the components of one type on one device for the threshold exception query; a null
	 * component id list is passed on as null.
	 */
	class CompPerDevBean {
		private short compType;
		private DeviceId devId;
		private ArrayList compIdList;

		public CompPerDevBean() {
		}

		public CompPerDevBean(short compType, DeviceId devId, ArrayList compIdList) {
			this.compType = compType;
			this.devId = devId;
			this.compIdList = compIdList;
		}

		public short getCompType() {
			return compType;
		}

		public DeviceId getDevId() {
			return devId;
		}

		public ArrayList getCompIdList() {
			return compIdList;
		}

		public void setCompType(short compType) {
			this.compType = compType;
		}

		public void setDevId(DeviceId devId) {
			this.devId = devId;
		}

		public void setCompIdList(ArrayList compIdList) {
			this.compIdList = compIdList;
		}
	}

	private ILoggingService ils;
	private IMetaDataService imds;
	private IConfigDataService icds;

	/**
	 * Holds the paging state of one report query across repeated calls: open iterators, delivered
	 * row count and, for merged queries, the current head row of each stream.
	 */
	private class QueryState {
		String methNm;
		private ILoggingService ils;
		private PdPerfDataIterator[] queryIter;
		private int rowsPerQueryCall;
		private int[] aiReportColumns;
		private short[] colDatatype;
		private int[] sortOrder;
		private int[] sortOrderColPos;
		private short[] sortOrderDatatype;
		private long continuationToken;
		private int deliveredRows;
		private PdPerfDataIterator[] activStrm;
		private PdGenericData[] currFromStrm;
		private int activIterCnt;
		private CompPerDevBean[] devBean4exc;
		private MdMetric[] currMetricTypes;
		private MdThresholdIterator excStrm;
		private int devBeanIdx; // only for exceptions
		private PerfActivityTime timeRng4exc;
		private boolean sortKeyCanBeNull;
		private PdGenericFuncData currFuncDataFromStrm;

		public void setLoggingService(ILoggingService ils) {
			this.ils = ils;
		}

		public void setQueryIter(PdPerfDataIterator[] queryIter) {
			this.queryIter = queryIter;
		}

		public void setQueryIter(PdPerfDataIterator anIter, int index) {
			queryIter[index] = anIter;
		}

		public void setRowsPerQueryCall(int rowsPerQueryCall) {
			this.rowsPerQueryCall = rowsPerQueryCall;
		}

		public void setReportColumns(int[] aiReportColumns) {
			this.aiReportColumns = aiReportColumns;
		}

		/**
		 * Column data types and sort order may be set in either order; whichever comes second
		 * derives the data type of each sort column.
		 */
		public void setColDatatypes(short[] colDatatype) {
			this.colDatatype = colDatatype;
			// if sortOrder already set, continue
			if (sortOrder != null) {
				sortOrderDatatype = new short[sortOrder.length];
				for (int i = 0; i < sortOrder.length; i++) {
					sortOrderDatatype[i] = colDatatype[sortOrderColPos[i]];
				}
			}
		}

		/**
		 * Each sort entry names a report column by its absolute value, and a negative entry sorts
		 * that column descending. Every entry must be one of the report columns, otherwise message
		 * 604 is logged and an InvalidParameterException is thrown for parameter parmNum with the
		 * 1-based position of the entry. If no report columns are set, the sort order is stored
		 * without checks.
		 */
		public void setSortOrder(int[] sortOrder, int parmNum) throws InvalidParameterException {
			int i, j, k;
			if ((aiReportColumns != null) && (sortOrder != null) && (sortOrder.length > 0)) {
				sortOrderColPos = new int[sortOrder.length];
				// The loop only ends through the break below when all entries matched, or through
				// the throw.
				for (i = 0;; i++) {
					if (i >= sortOrder.length) {
						break; // then everything went well, so leave the for loop
					}
					k = Math.abs(sortOrder[i]);
					for (j = 0; j < aiReportColumns.length; j++) {
						if (aiReportColumns[j] == k) {
							sortOrderColPos[i] = j;
							break;
						}
					}
					if (j >= aiReportColumns.length) {
						// Problem: use of sort column not also in report columns
						TPCMessage msg = MsgUtil.getMsg(604, 'E', new String[] { methNm, Integer.toString(i + 1) });
						ils.logMsg(msg, null);
						throw new InvalidParameterException(parmNum, msg);
					}
				}
				this.sortOrder = sortOrder;
				if (colDatatype != null) {
					sortOrderDatatype = new short[sortOrder.length];
					for (i = 0; i < sortOrder.length; i++) {
						sortOrderDatatype[i] = colDatatype[sortOrderColPos[i]];
					}
				}
			} else if ((sortOrder != null) && (sortOrder.length <= 0)) {
				// 0 length sortOrder array - keep as null so no sorting occurs
				this.sortOrder = null;
			} else {
				this.sortOrder = sortOrder;
			}
		}

		public void setContinuationToken(long continuationToken) {
			this.continuationToken = continuationToken;
		}

		public void setDeliveredRows(int deliveredRows) {
			this.deliveredRows = deliveredRows;
		}

		// used for exceptions only
		public void setDevBean4exc(CompPerDevBean[] devBean4exc) {
			this.devBean4exc = devBean4exc;
		}

		public void setTimeRng4exc(PerfActivityTime timeRng4exc) {
			this.timeRng4exc = timeRng4exc;
		}

		public void setSortKeyCanBeNull(boolean sortKeyCanBeNull) {
			this.sortKeyCanBeNull = sortKeyCanBeNull;
		}

		/**
		 * Closes and drops all query iterators once no further call is expected; queryIter is null
		 * afterwards, so a second call does nothing.
		 */
		void checkContinuation() {
			if (queryIter != null) {
				// close all query iterators: no continuation is required
				for (int i = 0; i < queryIter.length; i++) {
					if (queryIter[i] != null) {
						queryIter[i].close();
					}
				}
				queryIter = null;
			}
		}

		/**
		 * Fills one page of threshold exceptions across all device beans. The returned array may
		 * contain trailing null slots.
		 */
		IExcData[] getExcData(PerfReportingService theService, String methNm, int iMaxRows) throws TPCServerException {
			ExcData[] aedRet = null;
			MdThresholdException currThresEx = null;
			ExcData currExd = null;
			ComponentId currCompId = null;
			ComponentId[] compIds = null; // placeholder for fully populated
			// componentIds - get populated in response
			ArrayList compIdList = new ArrayList();
			Object currMetricValue = null;
			short currMetDataTyp = 0;
			// check what we should return this time: set delivery limit
			int deliveryLimit = ((iMaxRows != -1) && (rowsPerQueryCall >= (iMaxRows - deliveredRows))) ? (iMaxRows - deliveredRows)
					: rowsPerQueryCall;
			int deliveryCnt = 0, prevCnt = 0;
			short precision = 0;
			if (deliveryLimit > 0) {
				// we have at least 1 row to return
				if (deliveryLimit < rowsPerQueryCall) {
					// When the remainder is smaller than a full call the array gets one spare
					// slot; it stays null, so the check at the end sees a free last slot and ends
					// the continuation.
					aedRet = new ExcData[deliveryLimit + 1];
				} else {
					aedRet = new ExcData[deliveryLimit];
				}
				while (deliveryCnt < deliveryLimit) {
					// move to next stream if the current one has ended
					if ((excStrm == null) || (!excStrm.hasNext())) {
						if (excStrm != null) {
							// tracing purposes only: found all exceptions of a device
							ils.traceMsg(this, "getExcData", "Found " + (deliveryCnt - prevCnt) + " exceptions for device "
									+ devBean4exc[devBeanIdx - 1].getDevId().getDeviceKey());
							prevCnt = deliveryCnt;
						}
						// All device beans used up: stop filling, even if deliveryLimit is not
						// reached, leaving the remaining slots null.
						if (devBeanIdx >= devBean4exc.length) {
							break;
						}
						IMetaDataService imds = theService.getMetaDataService();
						CompPerDevBean currDev = devBean4exc[devBeanIdx++];
						currMetricTypes = imds.getMetricList((short) 1, currDev.getDevId().getDeviceType(), currDev.getCompType());
						excStrm = imds.getThresholdExceptions(currDev.getDevId(),
								currDev.getCompType(), timeRng4exc, currDev.getCompIdList() == null ? null : (ComponentId[]) (currDev.getCompIdList()
										.toArray(new ComponentId[0])));
					}
					if ((excStrm != null) && (excStrm.hasNext())) {
						currThresEx = (MdThresholdException) excStrm.next();
						if (currThresEx != null) {
							currCompId = new ComponentId(currThresEx.getDeviceId(), currThresEx.getCompType(), currThresEx.getCompId(), null, null);
							compIdList.add(currCompId);
							currMetricValue = currThresEx.getMetricValue(); // start by assuming the metric
							// is a string datatype
							currMetDataTyp = 6;
							for (int i = 0; i < currMetricTypes.length; i++) {
								if (currThresEx.getThreshType() == currMetricTypes[i].getMetricType()) {
									// look for data type & precision of threshold metric & apply it
									currMetDataTyp = currMetricTypes[i].getDataType();
									precision = currMetricTypes[i].getPrecision();
								}
							}
							try {
								// only process numeric metrics, leave others
								// alone (currMetricValue is string originally)
								double doubleVal = (Double.parseDouble((String) currMetricValue)) * Math.pow(10, precision);
								switch (currMetDataTyp) {
								case 1:
									currMetricValue = new Integer((int) doubleVal);
									break;
								case 2:
									currMetricValue = new Short((short) doubleVal);
									break;
								case 3:
									currMetricValue = new Long((long) doubleVal);
									break;
								case 4:
									currMetricValue = new Float((String) currMetricValue);
									break;
								case 5:
									currMetricValue = new Double((String) currMetricValue);
									break;
								}
							} catch (NumberFormatException nfe) {
								// it's not a numeric value: do NOT change the datatype of the metric internally - for
								// now it stays as String
							}
							short zoneOpt;
							// Zone option 1 picks device time and any other value, or a null time
							// range, picks server time; the chosen option is stored with each row.
							if ((timeRng4exc == null) || (timeRng4exc.getZoneOption() != 1)) {
								// if no zone option specified, use server time
								zoneOpt = 2;
							} else {
								// else follow client specification
								zoneOpt = 1;
							}
							currExd = new ExcData((zoneOpt == 1 ? currThresEx.getDeviceTime() : currThresEx.getServerTime()), // a1 :
									// Calendar
									currThresEx.getUtcTime(),
									currCompId, // a2 : ComponentId
									currThresEx.getCompType(), // a3 : short
									currThresEx.getThreshType(), // a4 : short
									currThresEx.getIntervalLength(), // a5 : short
									currMetricValue, // a6 : Object
									currThresEx.getBoundaryType(), // a7 : short
									currThresEx.getCriticalStress(), // a8 : float
									currThresEx.getWarnStress(), // a9 : float
									currThresEx.getWarnIdle(), // a10 : float
									currThresEx.getCritIdle(), // a11 : float
									zoneOpt);
							aedRet[deliveryCnt++] = currExd;
						}
					}
				}
				if (excStrm != null) {
					// tracing purposes only: found some exceptions of a device
					ils.traceMsg(this, "getExcData", "Found " + (deliveryCnt - prevCnt) + " exceptios for device "
							+ devBean4exc[devBeanIdx - 1].getDevId().getDeviceKey());
					prevCnt = deliveryCnt;
				}
				// No exception found: return one empty slot so the null last slot closes the
				// iterators below.
				if (deliveryCnt <= 0) {
					aedRet = new ExcData[1];
				}
				deliveredRows += deliveryCnt; // always increment the number of
				// delivered rows
				// get componentId details (no details for alternateId, nor keys)
				if (compIdList.size() > 0) { // populate only if we have data
					compIds = icds.populateComponentIds((ComponentId[]) compIdList.toArray(new ComponentId[compIdList.size()]));
					for (int i = 0; i < compIds.length; i++) {
						currExd = aedRet[i];
						currExd.setComponentId(compIds[i]);
						aedRet[i] = currExd;
					}
				}
			} else {
				aedRet = new ExcData[1];
			}
			// a free last slot means no further rows: end the continuation
			if (aedRet[(aedRet.length - 1)] == null) {
				checkContinuation();
			}
			ils.traceMsg(this, "getExcData", "Returning " + deliveryCnt + " exceptions.");
			return aedRet;
		}

		/**
		 * K-way merge of all non-null query iterators into one page. With no sort order rows come
		 * out by ascending timestamp, otherwise by the sort columns; each call picks the smallest
		 * head row, delivers it and advances its stream.
		 */
		ArrayList mergDataLists_perf(PerfReportingService theService, String methNm, int iMaxRows, boolean isConfigDataNeeded) throws TPCServerException {
			ils.traceEntry(this, "mergDataLists_perf");
			ArrayList alRet = new ArrayList(rowsPerQueryCall);
			ComponentId[] compIds = null; // placeholder for fully populated
			// componentIds - populated in response
			ComponentId[] altIds = null; // placeholder for fully populated
			// alternate componentIds - populated in response
			ArrayList compIdList = new ArrayList();
			ArrayList altIdList = new ArrayList();
			PdGenericData currPgd = null;
			// check what we should return this time: set delivery limit
			int deliveryLimit = ((iMaxRows != -1) && (rowsPerQueryCall >= (iMaxRows - deliveredRows))) ? (iMaxRows - deliveredRows)
					: rowsPerQueryCall;
			int deliveryCnt = 0;
			int i;
			if (deliveryLimit > 0) {
				// we have at least 1 row to return
				if (currFromStrm == null) {
					// build array of active streams
					if (activStrm == null) {
						int j = 0;
						for (i = 0; i < queryIter.length; i++) {
							if (queryIter[i] != null) {
								j++;
							}
						}
						activStrm = new PdPerfDataIterator[j];
					}
					for (i = 0; i < queryIter.length; i++) {
						if (queryIter[i] != null) {
							activStrm[activIterCnt++] = queryIter[i];
						}
					}
					// create an array for the rows of interest in each active
					// stream - and prime the array
					currFromStrm = new PdGenericData[activIterCnt];
					// mergData_removeEndedStream gets the index back, so the loop goes on with
					// whatever stream that call leaves at this position.
					for (i = 0; i < activIterCnt; i++) {
						if (!activStrm[i].hasNext()) {
							i = mergData_removeEndedStream(i);
						} else {
							currFromStrm[i] = (PdGenericData) activStrm[i].next();
						}
					}
				}
				if ((sortOrder == null) || (sortKeyCanBeNull)) {
					// no sort order (merge by timestamp) or sort key can be null
					int winner;
					// The merge runs only while two or more streams remain; the last one is
					// drained by the single-stream loop below without comparisons.
					while ((deliveryCnt < deliveryLimit) && (activIterCnt > 1)) {
						// Inside this branch the test holds only with a null sort order, so the
						// merge is by timestamp; with sort key nullable the null-checking compare
						// is used.
						if (sortOrder == null || !sortKeyCanBeNull) {
							// select winning stream of interest
							for (i = 1, winner = 0; i < activIterCnt; i++) {
								if (currFromStrm[i].getTimestamp().getTimeInMillis() < currFromStrm[winner].getTimestamp().getTimeInMillis()) {
									winner = i;
								}
							}
						} else { // else sort key can be null
							// select winning stream of interest
							for (i = 1, winner = 0; i < activIterCnt; i++) {
								if (mergData_compare_w_null_chk(currFromStrm[i], currFromStrm[winner]) < 0) {
									winner = i;
								}
							}
						}
						// process winner
						currPgd = currFromStrm[winner];
						// use delivered row
						alRet.add(currPgd);
						deliveryCnt++;
						compIdList.add(currPgd.getComponentId());
						if (currPgd.getAlternateCompId() != null) { // alternate component id is optional
							altIdList.add(currPgd.getAlternateCompId());
						}
						if (!activStrm[winner].hasNext()) {
							winner = mergData_removeEndedStream(winner);
							// no problem continuing here, even if there is only
							// 1 stream left
						} else {
							// move to next row in stream
							currFromStrm[winner] = (PdGenericData) activStrm[winner].next();
						}
					}
				} else { // sort order given and sort key cannot be null
					int winner;
					while ((deliveryCnt < deliveryLimit) && (activIterCnt > 1)) {
						// select winning stream of interest
						for (i = 1, winner = 0; i < activIterCnt; i++) {
							if (mergData_compare(currFromStrm[i], currFromStrm[winner]) < 0) {
								winner = i;
							}
						}
						// process winner
						currPgd = currFromStrm[winner];
						// use delivered row
						alRet.add(currPgd);
						deliveryCnt++;
						compIdList.add(currPgd.getComponentId());
						if (currPgd.getAlternateCompId() != null) { // alternate component id is optional
							altIdList.add(currPgd.getAlternateCompId());
						}
						if (!activStrm[winner].hasNext()) {
							winner = mergData_removeEndedStream(winner);
							// no problem continuing here, even if there is only
							// 1 stream left
						} else {
							// move to next row in stream
							currFromStrm[winner] = (PdGenericData) activStrm[winner].next();
						}
					}
				}
				// The loop delivers the head row before asking for the next one, so the primed
				// head row must exist on entry.
				if (activIterCnt == 1) {
					// we can process the one big remaining stream
					while (deliveryCnt < deliveryLimit) {
						// process single stream
						currPgd = currFromStrm[0];
						// use delivered row
						alRet.add(currPgd);
						deliveryCnt++;
						compIdList.add(currPgd.getComponentId());
						if (currPgd.getAlternateCompId() != null) { // alternate component id is optional
							altIdList.add(currPgd.getAlternateCompId());
						}
						// move to next row in stream
						if (!activStrm[0].hasNext()) {
							mergData_removeEndedStream(0);
							break; // the stream has ended
						} else {
							currFromStrm[0] = (PdGenericData) activStrm[0].next();
						}
					}
				}
				deliveredRows += deliveryCnt; // always increment the number of
				// delivered rows
				// get componentId details
				if ((isConfigDataNeeded) && (compIdList.size() > 0)) { // populate only if
					// we have data
					compIds = icds.populateComponentIds((ComponentId[]) compIdList.toArray(new ComponentId[compIdList.size()]));
					for (i = 0; i < compIds.length; i++) {
						((PdGenericData) alRet.get(i)).setComponentId(compIds[i]);
					}
					if (!altIdList.isEmpty()) { // if there exists altId to populate
						altIds = icds.populateComponentIds((ComponentId[]) altIdList.toArray(new ComponentId[altIdList.size()]));
						for (i = 0; i < altIds.length; i++) {
							((PdGenericData) alRet.get(i)).setAlternateCompId(altIds[i]);
						}
					}
				}
			}
			// end the continuation when the maximum is delivered or all streams have ended
			if ((deliveredRows == iMaxRows) || (endOfAllStreamsReached())) {
				checkContinuation();
			}
			ils.traceExit(this, "mergDataLists_perf", "numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}

		// performance function data comes from a single stream
		ArrayList<PdGenericFuncData> getPerfFuncDataList(PerfReportingService theService, String methNm, int iMaxRows, boolean isConfigDataNeeded)
				throws TPCServerException {
			ils.traceEntry(this, "getPerfFuncDataList");
			ArrayList<PdGenericFuncData> alRet = new ArrayList<PdGenericFuncData>(rowsPerQueryCall);
			ComponentId[] compIds = null; // placeholder for fully populated
			// componentIds - get populated in response
			ArrayList<ComponentId> compIdList = new ArrayList<ComponentId>();
			int deliveryCnt = 0;
			// set delivery limit
			int deliveryLimit = ((iMaxRows != -1) && (rowsPerQueryCall >= (iMaxRows - deliveredRows))) ? (iMaxRows - deliveredRows)
					: rowsPerQueryCall;
			if (deliveryLimit > 0) {
				// we have at least 1 row to return
				if ((currFuncDataFromStrm == null) && (activStrm == null)) {
					activStrm = new PdPerfDataIterator[1];
					activStrm[0] = queryIter[0];
					activIterCnt = 1;
					// prime the pump
					if (!activStrm[0].hasNext()) {
						mergData_removeEndedStream(0);
					} else {
						currFuncDataFromStrm = (PdGenericFuncData) activStrm[0].next();
					}
				}
				// single stream.
				if (activIterCnt == 1) {
					while (deliveryCnt < deliveryLimit) {
						// use delivered row
						alRet.add(currFuncDataFromStrm);
						deliveryCnt++;
						compIdList.add(currFuncDataFromStrm.getComponentId());
						// move to next row in stream
						if (!activStrm[0].hasNext()) {
							mergData_removeEndedStream(0);
							break; // the stream has ended
						} else {
							currFuncDataFromStrm = (PdGenericFuncData) activStrm[0].next();
						}
					}
				}
				deliveredRows += deliveryCnt; // always increment the number of delivered rows
				// get componentId details
				if ((isConfigDataNeeded) && (compIdList.size() > 0)) { // populate only if we have data
					compIds = icds.populateComponentIds((ComponentId[]) compIdList.toArray(new ComponentId[compIdList.size()]));
					for (int i = 0; i < compIds.length; i++) {
						alRet.get(i).setComponentId(compIds[i]);
					}
				}
			}
			if ((deliveredRows == iMaxRows) || (endOfAllStreamsReached())) {
				checkContinuation();
			}
			ils.traceExit(this, "getPerfFuncDataList", "numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}

		// compares two rows by the sort columns; negative sort entries sort descending
		private int mergData_compare(IPerfData row1, IPerfData row2) {
			int iRet = 0;
			Object[] row1Val = row1.getColumnValues();
			Object[] row2Val = row2.getColumnValues();
			for (int i = 0; (iRet == 0) && (i < sortOrder.length); i++) {
				switch (sortOrderDatatype[i]) {
				case 1:
					iRet = ((Integer) row1Val[sortOrderColPos[i]]).compareTo((Integer) row2Val[sortOrderColPos[i]]);
					break;
				case 2:
					iRet = ((Short) row1Val[sortOrderColPos[i]]).compareTo((Short) row2Val[sortOrderColPos[i]]);
					break;
				case 3:
					iRet = ((Long) row1Val[sortOrderColPos[i]]).compareTo((Long) row2Val[sortOrderColPos[i]]);
					break;
				case 4:
					iRet = ((Float) row1Val[sortOrderColPos[i]]).compareTo((Float) row2Val[sortOrderColPos[i]]);
					break;
				case 5:
					iRet = ((Double) row1Val[sortOrderColPos[i]]).compareTo((Double) row2Val[sortOrderColPos[i]]);
					break;
				case 6:
					iRet = ((String) row1Val[sortOrderColPos[i]]).compareTo((String) row2Val[sortOrderColPos[i]]);
					break;
				}
				// no difference yet, so keep trying the next sort column
				if (iRet == 0) {
					continue;
				}
				// if sorting should be descending, invert actual sorting.
				if (sortOrder[i] < 0) {
					iRet = -iRet;
				}
				break; // leave the for loop
			}
			return iRet;
		}

	}

}

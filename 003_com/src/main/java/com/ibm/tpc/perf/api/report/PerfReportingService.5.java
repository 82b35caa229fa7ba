package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.IPerfFuncData;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingService;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceDS;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceESS;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceSVC;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceXIV;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Performance Manager Reporting - reports Performance Manager data on systems that have been
 * monitored by Performance Manager.
 */
public class PerfReportingService implements IPerfReportingService, PmConstants {

	// standard reference to the TPC-P Logging Service
	private ILoggingService ils;
	private IConfigDataService icds;
	/**
	 * Providers are indexed by device type minus 1.
	 */
	private IDevProvider[] devProvider = new IDevProvider[11];

	private ThresholdReportingService threshRptService = null;

	// returns the threshold reporting service for the device type, reusing the
	// current one when it already fits
	ThresholdReportingService getThresholdReportingService(short sDevType) {
		// Device types 2 and 3 share the DS service. For any other type the cached service is
		// returned unchanged, which may be null or one built for a different type.
		switch (sDevType) {
		case 1:
			// The single cached instance is replaced whenever the device type changes, so calls
			// that alternate between types create a new service each time.
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceESS)) {
				threshRptService = new ThresholdReportingServiceESS();
			}
			break;
		case 2:
		case 3:
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceDS)) {
				threshRptService = new ThresholdReportingServiceDS();
			}
			break;
		case 4:
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceSVC)) {
				threshRptService = new ThresholdReportingServiceSVC();
			}
			break;
		case 7:
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceXIV)) {
				threshRptService = new ThresholdReportingServiceXIV();
			}
			break;
		default:
			break;
		}

		return threshRptService;
	}

	// Utility methods
	static short[] countCompIdsByDevTyp(ComponentId[] compIds, short sCompType) {
		short[] asDevTypCnts = new short[11];

		// initialize, preserving original reference so it can be
		// checked later
		for (int i = 0; i < 11; i++) {
			asDevTypCnts[i] = 0;
		}

		// result of this check will guide how the map of device types per
		// component is accessed.
		if (compIds != null && compIds.length != 0) {
			for (int i = 0; i < compIds.length; i++) {
				if (compIds[i] != null) {
					// Device types are 1-based and the slots are 0-based, so type 1 counts in slot
					// 0; a type outside 1..11 throws ArrayIndexOutOfBoundsException.
					asDevTypCnts[compIds[i].getDeviceId().getDeviceType() - 1]++;
				}
			}

			// get rid of counts for devices that don't support this component
			// type (or, they won't be passed as parameters through their array)
			int j = 0;
			for (int i = 0; i < 11; i++) {
				if (asDevTypCnts[i] > 0) {
					// TYP_DEV_COMP_MAP is indexed by device type, hence i+1; a count is set back
					// to zero when that device type does not list sCompType.
					for (j = 0; j < TYP_DEV_COMP_MAP[i+1].length; j++) {
						if (TYP_DEV_COMP_MAP[i+1][j] == sCompType)
							break;
					}
					if (j >= TYP_DEV_COMP_MAP[i+1].length)
						asDevTypCnts[i] = 0;
				}
			}
		} else if (sCompType > 0 && sCompType <= 23) {
			// the input is a request for data for a component type,
			// so need to sign (but not count) device types that support
			// this component type
			for (int i = 0; i < TYP_COMP_DEV_MAP[sCompType].length; i++) {
				// With no ids given, -1 marks each device type that supports the component type,
				// which sets it apart from a count of zero.
				asDevTypCnts[TYP_COMP_DEV_MAP[sCompType][i] - 1] = -1;
			}
		}

		return asDevTypCnts;
	}

	static short[] countDevIdsByDevTyp(DeviceId[] devIds, short sCompType) {
		short[] asDevTypCnts = new short[11];

		// initialize, preserving original reference so it can be
		// checked later
		for (int i = 0; i < 11; i++) {
			asDevTypCnts[i] = 0;
		}

		// result of this check will guide how the map of device types per
		// component is accessed.
		if (devIds != null && devIds.length != 0) {
			for (int i = 0; i < devIds.length; i++) {
				if (devIds[i] != null) {
					// Device types are 1-based and the slots are 0-based, as in
					// countCompIdsByDevTyp.
					asDevTypCnts[devIds[i].getDeviceType() - 1]++;
				}
			}

			// get rid of counts for devices that don't support this component
			// type (or, they won't be passed as parameters through their array)
			int j = 0;
			for (int i = 0; i < 11; i++) {
				if (asDevTypCnts[i] > 0) {
					for (j = 0; j < TYP_DEV_COMP_MAP[i+1].length; j++) {
						if (TYP_DEV_COMP_MAP[i+1][j] == sCompType)
							break;
					}
					if (j >= TYP_DEV_COMP_MAP[i+1].length)
						asDevTypCnts[i] = 0;
				}
			}
		} else if (sCompType > 0 && sCompType <= 23) {
			// the input is a request for data for a component type,
			// so need to sign (but not count) device types that support
			// this component type
			for (int i = 0; i < TYP_COMP_DEV_MAP[sCompType].length; i++) {
				// -1 marks a supporting device type that was not counted.
				asDevTypCnts[TYP_COMP_DEV_MAP[sCompType][i] - 1] = -1;
			}
		}

		return asDevTypCnts;
	}

	// copies the given id array or data list into a typed array without its null entries
	static Object[] excludeNullIdElements(Object idArray, boolean bAddNull) {
		Object[] retVal = null;
		ArrayList idList = new ArrayList();

		if (idArray instanceof DeviceId[] || idArray instanceof ComponentId[]) {
			for (int i = 0; i < ((Object[])idArray).length; i++) {
				if (((Object[])idArray)[i] != null) {
					idList.add(((Object[])idArray)[i]);
				}
			}
			if (idArray instanceof DeviceId[]) {
				retVal = (DeviceId[]) idList.toArray(new DeviceId[idList.size()]);
			} else {
				retVal = (ComponentId[]) idList.toArray(new ComponentId[idList.size()]);
			}
		} else if (idArray instanceof ArrayList) {
			// only PerfData objects *should* be in this list
			ArrayList perfDats = (ArrayList)idArray;
			for (int i = 0; i < perfDats.size(); i++) {
				if (perfDats.get(i) != null && ((IPerfData)perfDats.get(i)).getComponentId() != null) {
					idList.add(perfDats.get(i));
				}
			}
			// When bAddNull is set, the array gets one extra trailing element that is left null.
			retVal = (IPerfData[]) idList.toArray(
					new IPerfData[idList.size() + (bAddNull?1:0)]);
		} else if (idArray instanceof IExcData[]) {
			IExcData[] excDats = (IExcData[]) idArray;
			for (int i = 0; i < excDats.length; i++) {
				if (excDats[i] != null && (excDats[i]).getComponentId() != null) {
					idList.add(excDats[i]);
				}
			}
			// This array is sized to the input length, not the filtered count, so any dropped
			// entries leave null elements at the end.
			retVal = (IExcData[]) idList.toArray(new IExcData[excDats.length]);
		} else if (idArray instanceof IPerfFuncData[]) {
			IPerfFuncData[] perfDats = (IPerfFuncData[]) idArray;
			for (int i = 0; i < perfDats.length; i++) {
				if (perfDats[i] != null && (perfDats[i]).getComponentId() != null) {
					idList.add(perfDats[i]);
				}
			}
			retVal = (IPerfFuncData[]) idList.toArray(
					new IPerfFuncData[idList.size() + (bAddNull?1:0)]);
		}

		return retVal;
	}

	static void excludedIdMsgPrt(Object id, String methNm, String idTyp) {
		short type = 0;
		int internalIdCode = 0;

		char criticality = 'E';
		String methReceivedFrom = "-";
		String serviceReceivedFrom = "-";
		String receivedExceptionType;
		if (id instanceof DeviceId) {
			DeviceId devId = ((DeviceId) id);
			type = devId.getDeviceType();
			internalIdCode = devId.getDeviceKey();
		} else if (id instanceof ComponentId) {
			ComponentId compId = ((ComponentId) id);
			type = compId.getCompType();
			internalIdCode = compId.getCompKey();
		}
		receivedExceptionType = "(No actual exception was thrown.  This message is being logged "
			+ "to record the omission of data from the method's results due to failure to "
			+ "create an identifier object for a " + idTyp
			+ " of type " + type
			+ " and internal identification code " + internalIdCode
			+ ".)";
		// The message is written both to stderr and to the logging service as message 650.
		System.err.println("PerfReportingService.excludedIdMsgPrt: "+receivedExceptionType);
		ILoggingService ils = LoggingServiceFactory.getInstance();
		ils.logMsg(
				650,
				criticality,
				new String[] { methNm, receivedExceptionType,
						methReceivedFrom, serviceReceivedFrom }, null);
	}

	static ComponentId[] excludeNullCompIds(ComponentId[] compIds, String methNm) {
		ComponentId[] retVal;

		// Each null entry is logged before it is dropped, but the id passed to the logger is null,
		// so the logged type and code are always 0.
		for (int i = 0; i < compIds.length; i++) {
			if (compIds[i] == null) {
				excludedIdMsgPrt(compIds[i], methNm, "component");
			}
		}
		retVal = (ComponentId[]) excludeNullIdElements(compIds, false);
		return retVal;
	}

	static DeviceId[] excludeNullDevIds(DeviceId[] devIds, String methNm) {
		DeviceId[] retVal;

		for (int i = 0; i < devIds.length; i++) {
			if (devIds[i] == null) {
				excludedIdMsgPrt(devIds[i], methNm, "device");
			}
		}
		retVal = (DeviceId[]) excludeNullIdElements(devIds, false);
		return retVal;
	}

	// Debug utility
	static String idListString(DeviceId[] ids) {
		StringBuffer strIdList = new StringBuffer();
		if (ids != null) {
			if (ids.length > 0)
				strIdList.append(ids[0] == null ? "null" : ids[0].getInternalName());
			if (ids.length > 1) {
				strIdList.append(",");
				strIdList.append(ids[1] == null ? "null" : ids[1].getInternalName());
			}
			if (ids.length > 2)
				strIdList.append(", ...");
		}
		return "(" + strIdList.toString() + ")";
	}

	// Debug utility
	static String idListString(ComponentId[] ids) {
		StringBuffer strIdList = new StringBuffer();
		if (ids != null) {
			if (ids.length > 0)
				strIdList.append(ids[0] == null ? "null" : (ids[0].getInternalName() != null ? ids[0].getInternalName() : ids[0].getCompKey()));
			if (ids.length > 1) {
				strIdList.append(",");
				strIdList.append(ids[1] == null ? "null" : (ids[1].getInternalName() != null ? ids[1].getInternalName() : ids[1].getCompKey()));
			}
			if (ids.length > 2)
				strIdList.append(", ...");
		}
		return "(" + strIdList.toString() + ")";
	}

	// Debug utility
	static String intArrString(int[] aiInts) {
		StringBuffer strIntList = new StringBuffer();
		if (aiInts != null) {
			if (aiInts.length > 0)
				strIntList.append(aiInts[0]);
			if (aiInts.length > 1) {
				for (int i = 1; i < aiInts.length; i++) {
					strIntList.append("," + aiInts[i]);
				}
			}
		}
		return "(" + strIntList.toString() + ")";
	}

	// Debug utility
	static String perfFuncArrString(ApiConstants.PerfFunc[] perfFuncs) {
		StringBuffer strIntList = new StringBuffer();
		if (perfFuncs != null) {
			if (perfFuncs.length > 0)
				strIntList.append(perfFuncs[0]+"");
			if (perfFuncs.length > 1) {
				for (int i = 1; i < perfFuncs.length; i++) {
					strIntList.append("," + perfFuncs[i]);
				}
			}
		}
		return "(" + strIntList.toString() + ")";
	}

	/**
	 * Validate a set of metrics for presence of at least one not available
	 * for the specified component type.
	 * @param sSummLevel
	 * @param sCompTyp
	 * @param aiReportColumns
	 * @param imds reference
	 * @return the first unavailable metric or counter type, or -1 if all are available
	 */
	static int validateMetrics4CompType(short sSummLevel, short sCompTyp, int[] aiReportColumns,
			IMetaDataService imds) {
		int iRetVal = -1;

		MdMetric[] availMetric = imds.getMetricList(sSummLevel, (short) -1, sCompTyp);
		MdCounter[] availCounter = null;

		int j;
		// Each column is looked up among the metrics first, then among the counters; the counter
		// list is fetched once, only when first needed.
		for (int i = 0; i < aiReportColumns.length; i++) {
			for (j = 0; j < availMetric.length; j++) {
				if (availMetric[j].getMetricType() == aiReportColumns[i]) {
					break;
				}
			}

			if (j >= availMetric.length) {
				if (availCounter == null)
					availCounter = imds.getCounterList(sSummLevel, (short) -1, sCompTyp);
				for (j = 0; j < availCounter.length; j++) {
					if (availCounter[j].getCounterType() == aiReportColumns[i]) {
						break;
					}
				}

				if (j >= availCounter.length) {
					iRetVal = aiReportColumns[i];
					break;
				}
			}
		}

		return iRetVal;
	}

	/**
	 * Checks whether the type of the given device supports the given
	 * component type.
	 * @param sCompTyp
	 * @param devId
	 * @return true if the component type is supported
	 */
	static boolean validCompType(short sCompTyp, DeviceId devId) {
		boolean bRetVal = false;

		short sDevTyp = devId.getDeviceType();

		// Type 0 is accepted here and reads TYP_DEV_COMP_MAP[0], unlike the 1-based device type
		// indexing used elsewhere.
		if (0 <= sDevTyp && sDevTyp <= 11) {
			short[] asCompTyps = TYP_DEV_COMP_MAP[sDevTyp];
			for (int i = 0; i < asCompTyps.length; i++) {
				if (sCompTyp == asCompTyps[i]) {
					bRetVal = true;
					break;
				}
			}
		}

		return bRetVal;
	}

	/**
	 * Gets the parent or child component ids of the given component type,
	 * either for the given components or for all devices supporting it.
	 * @param sCompType
	 * @param acid
	 * @param calTime
	 * @param child
	 * @return
	 */
	private PerfComponentResult getParentOrChildCompIds(short sCompType, ComponentId[] acid,
		Calendar calTime, boolean child) throws TPCRemoteException, TPCServerException, InvalidParameterException {

		ils.traceEntry(
			this,
			"getParentOrChildCompIds",
			"sCompType=" + sCompType + ", acid=(" + idListString(acid) + "), calTime=" + (calTime==null?"null":calTime.toString()) +
			", child=" + child);

		PerfComponentResult pcrRet = null;
		ComponentId[] currCompList = null;
		DeviceId[] allDevices = null;
		DeviceId[] devsSupportingCompType = null;
		DeviceId currDevice = null;
		ComponentId[][] currProviderResponseLsts = null;
		ArrayList compsFor1Dev = new ArrayList();

		// for each device provider, build these in accumulating tables
		ArrayList actualTargetAccum = new ArrayList();
		ComponentId[] actualTargetList = null;
		ArrayList[] resultAccum = new ArrayList[24];
		ComponentId[][] resultsVal = new ComponentId[24][];
		ArrayList mapAccum = new ArrayList();

		// validate parms
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		invalPInserts[1] = child ? "getChildCompIds" : "getParentCompIds";
		// Component types are valid only in 1..23; anything else is rejected as parameter 1 with
		// message 600.
		if (sCompType <= 0 || sCompType > 23) {
			parmNum = 1;
			invalPInserts[0] = "1";
			invalPInserts[2] = Short.toString(sCompType);
			invalPInserts[3] = "sCompType";
		}

		if (parmNum != 0) {
			TPCMessage msg = MsgUtil.getMsg(
					600, 'E', invalPInserts);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
		}

		int listLimit = 0;

		// if ComponentIds were supplied, walk them; otherwise walk all devices
		// that support the component type
		if (acid != null && acid.length > 0) {
			listLimit = acid.length;
		} else {
			allDevices = icds.getAllDevices();

			ArrayList subsetDevs = new ArrayList();
			for (int i = 0; i < allDevices.length; i++) {
				if (validCompType(sCompType, allDevices[i])) {
					subsetDevs.add(allDevices[i]);
				}
			}

			devsSupportingCompType =
				(DeviceId[]) subsetDevs.toArray(new DeviceId[subsetDevs.size()]);

			listLimit = devsSupportingCompType.length;
		}

		// send the currently-indicated component ids to the respective
		// device providers that currently-indicated component ids belong to
		int i = 0;
		while (i < listLimit) {

			if (acid != null && acid.length > 0) {
				if (acid[i] != null) {
					// package ComponentIds for this device provider for this call
					compsFor1Dev.clear();
					currDevice = acid[i].getDeviceId();
					// Collects a run of consecutive ids that share one device, so callers must
					// group ids by device; the same device split across the array is sent to its
					// provider in separate calls.
					for (; i < acid.length && currDevice != null
							&& currDevice.equals(acid[i].getDeviceId()); i++) {
						compsFor1Dev.add(acid[i]);
					}
					if (compsFor1Dev.size() > 0) {
						currCompList =
							(ComponentId[]) compsFor1Dev.toArray(new ComponentId[compsFor1Dev.size()]);
					} else {
						currCompList = null;
					}
				} else {
					// component id is null
					i++;
				}
			} else {
				// specified component type is proved valid for the device provider
				currDevice = devsSupportingCompType[i++];
			}

			// currDevice keeps its value from an earlier pass when acid[i] is null, so a null id
			// after a valid one resends that device's previous currCompList.
			if (currDevice != null) {
				if (child)
					currProviderResponseLsts = devProvider[currDevice.getDeviceType() - 1].getChildCompIds(
							sCompType, currCompList, calTime, currDevice);
				else
					currProviderResponseLsts = devProvider[currDevice.getDeviceType() - 1].getParentCompIds(
							sCompType, currCompList, calTime, currDevice);
				for (int j = 0; j < currProviderResponseLsts.length; j++) {
					// add to block and add map table for this provider
					if (currProviderResponseLsts[j] != null) {
						// accumulate actual target information
						actualTargetAccum.add(currProviderResponseLsts[j][0]);

						// for each component type, remember next available
						// index, then accumulate results and register in map
						int[] startingIndices = new int[resultAccum.length];
						int k;
						for (k = 0; k < resultAccum.length; k++) {
							if (resultAccum[k] != null)
								startingIndices[k] = resultAccum[k].size();
						}
						short currCompTyp;
						for (k = 1; k < currProviderResponseLsts[j].length; k++) {
							if (currProviderResponseLsts[j][k] != null) {
								currCompTyp = currProviderResponseLsts[j][k].getCompType();
								// The component type is used directly as an index into a 24-slot
								// array, so any type outside 0..23 throws
								// ArrayIndexOutOfBoundsException.
								if (resultAccum[currCompTyp] == null)
									resultAccum[currCompTyp] = new ArrayList();
								resultAccum[currCompTyp].add(currProviderResponseLsts[j][k]);
							}
						}

						// now build map section for for this target
						int[][] currPerTargetSubmap = new int[24][];
						for (k = 0; k < currPerTargetSubmap.length; k++) {
							if (resultAccum[k] != null) {
								int currLen = resultAccum[k].size() - startingIndices[k];
								if (currLen > 0) {
									currPerTargetSubmap[k] = new int[currLen];
									for (int currIdx = 0; currIdx < currLen; currIdx++) {
										currPerTargetSubmap[k][currIdx] = startingIndices[k] + currIdx;
									}
								}
							}
						}
						mapAccum.add(currPerTargetSubmap);
					}
				}
			}
		}

		if (actualTargetAccum.size() > 0) {
			// convert block values to external format
			try {
				actualTargetList = (ComponentId[]) actualTargetAccum.toArray(new ComponentId[actualTargetAccum.size()]);
				// populateComponentIds is applied to the target ids before they are returned; an
				// IllegalArgumentException or TPCServerException from the configuration service is
				// rethrown as a server exception.
				actualTargetList = icds.populateComponentIds(actualTargetList);
			} catch (IllegalArgumentException iae) {
				throwServerExcepFromReceived(
					child ? "getChildCompIds" : "getParentCompIds",
					'E', "IllegalArgumentException", "convertIntToExtIds",
					"IConfigDataService", iae);
			} catch (TPCServerException se) {
				throwServerExcepFromReceived(
					child ? "getChildCompIds" : "getParentCompIds",
					'E', "TPCServerException", "convertIntToExtIds",
					"IConfigDataService", se);
			}
		}
		for (i = 0; i < resultsVal.length; i++) {
			if (resultAccum[i] != null) {
				try {
					resultsVal[i] = (ComponentId[]) resultAccum[i].toArray(new ComponentId[resultAccum[i].size()]);
					resultsVal[i] = icds.populateComponentIds(resultsVal[i]);
				} catch (IllegalArgumentException iae) {
					throwServerExcepFromReceived(
						child ? "getChildCompIds" : "getParentCompIds",
						'E', "IllegalArgumentException", "convertIntToExtIds",
						"IConfigDataService", iae);
				} catch (TPCServerException se) {
					throwServerExcepFromReceived(
						child ? "getChildCompIds" : "getParentCompIds",
						'E', "TPCServerException", "convertIntToExtIds",
						"IConfigDataService", se);
				}
			}
		}

		// prepare return data
		pcrRet = new PerfComponentResult(0);
		pcrRet.setTargetCompIds(actualTargetList);
		pcrRet.setResultCompIds(resultsVal);
		// The mapping has one entry per target, in the same order as the target list.
		pcrRet.setResultMapping((int[][][]) mapAccum.toArray(new int[mapAccum.size()][][]));
		ils.traceExit(this, "getParentOrChildCompIds");

		return pcrRet;
	}

}

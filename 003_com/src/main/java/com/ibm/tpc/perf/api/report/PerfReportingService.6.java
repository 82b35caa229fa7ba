package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.LockingConflictException;
import com.ibm.tpc.perf.stats.PerfStatsException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 	Implements the interface for all reports concerning performance data.
*/
public class PerfReportingService implements IPerfReportingService, PmConstants
{
  	// Fields that contain references to other DataCollection services
  	private ILoggingService ils;
  	private IMetaDataService imds;
  	private IPerfDataService ipds;

	// Description of where we are if our result set has become a Continuation.
	private QueryState queryState = null;

	// Inner class that handles the queries for one device type.
	class PerfRepDevTypHndlr
	{
		private String methodOfCaller = null; // What reporting api method called us, used for error msgs.
		private QueryState queryState = null;	// State of processing so far for a query continuation.
		private short devType = -1;
		private MdCounter[] counter; // Counters indexed by counter type.
		private transient MdCounter[] availCounter;

		// Constructors
		public PerfRepDevTypHndlr()
		{
			methodOfCaller = null;
			queryState = null;
			devType = -1;
		}
		public PerfRepDevTypHndlr(String methodOfCaller, QueryState qs, short dt)
		{
			this.methodOfCaller = methodOfCaller;
			queryState = qs;
			devType = dt;
		}

		// Getters
		public String getMethodOfCaller() { return methodOfCaller; }
		public int getDevType() { return devType; }
		public MdCounter getCounter(short counterType)
		{
			MdCounter ctrRet = null;
			// An unset or out-of-range counter type returns null rather than throwing; a negative
			// type would still throw.
			if (counter != null && counterType < counter.length)
			{
                ctrRet = counter[counterType];
			}
			return ctrRet;
		}

		// Setters
		public void setCounter(MdCounter ctrObj)
		{
			short counterType = ctrObj.getCounterType();
			if (counter == null || counterType >= counter.length)
			{	// Counter list is null or it needs to be expanded.
				// Grows to the next multiple of 1000 above the counter type, so the array always
				// holds index counterType; e.g. type 1234 gives 2000 slots, type 999 gives 1000
				// and type 1000 gives 2000.
				MdCounter[] newCounter = new MdCounter[((counterType + 1 + 999) / 1000) * 1000];
				if (counter != null)
				{	// We're adding to an existing array, so need to copy the old to the new.
					// Existing counters keep their indexes, because the lookup in getCounter
					// relies on the counter type being the array index.
					for (int i = 0; i < counter.length; ++i) newCounter[i] = counter[i];
				}
				counter = newCounter;
			}
			counter[counterType] = ctrObj;
		}

		// Determines the list of PerfTimeRanges for the metaData service, given a device type and
		// either an array of requested device ids or an array of requested component ids (or neither).
		// Parameters:
		//	sSummLevel - What summary level to get (basically a sanity check on counts)
    	//	sCompType  - What component type to get (though may be -1 for all types)
		public ArrayList getTimeRangesWithPerfData(
			PerfReportingService theService, // Allows autonomy of all dynamic state info.
			short sSummLevel,
			short sCompType,
			DeviceId[] adiDevIdList, // Possibly a subsetting list of devices
			int devTypCnt, // How many devices of our type are in the device list
			ComponentId[] aciCompIdList, // There may be a subsetting component id list instead of devices
			short sZoneOpt,
			TimeZone tzTimeZone)
				throws TPCRemoteException, TPCServerException, InvalidParameterException
		{
			ILoggingService ils = theService.getLoggingService();
			ils.traceEntry(this, "getTimeRangesWithPerfData");
			IPerfDataService ipds = theService.getPerfDataService();
			ArrayList alRet = null;
			PerfTimeRange[] aptrTemp = null;
			short[] compTyp = null;
			DeviceId[] currDidList = null; // Subset of device id list that applies to this hndlr
			ComponentId[] currCidList = null; // Subset of component id list that applies to this hndlr

			// First, determine if the differing component types for the device type apply
			// to the user's specified component type (if they specified one)
			if (sCompType == -1)
			{	// Special case: User wants all component types
				// The value -1 is passed on as is, so the data service itself covers all component
				// types.
				compTyp = new short[] { sCompType }; // Just pass it along to the IPerfDataService
			}
			else
			{
				int i;
				// This finds whether the device type supports sCompType; when the loop runs to the
				// end, compTyp stays null and no query is made.
				for (i = 0; i < ApiConstants.TYP_DEV_COMP_MAP[devType].length &&
					ApiConstants.TYP_DEV_COMP_MAP[devType][i] != sCompType; ++i);
						// Note empty for body.
				if (i < ApiConstants.TYP_DEV_COMP_MAP[devType].length)
				{
					compTyp = new short[] { sCompType };
				}
				// Otherwise, ignore this devType because it doesn't support this sCompType
			}

			// If device list and/or component id list were passed in, determine which intersections apply to us.
			if (adiDevIdList != null && devTypCnt > 0)
			{
				// The array is sized to devTypCnt and may not be full; trailing slots stay null if
				// fewer ids match. If more ids match than devTypCnt, the array index goes out of
				// bounds.
				currDidList = new DeviceId[devTypCnt]; // Don't ask for more than array allows (will always be an equal amount or less)
				int j = 0;
				for (int i = 0; i < adiDevIdList.length; ++i)
				{
					// Unlike getCompIdsWithPerfData, a null entry in the list is not skipped here.
					if (adiDevIdList[i].getDeviceType() == devType)
					{	// We match
						currDidList[j++] = adiDevIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			else if (aciCompIdList != null && devTypCnt > 0)
			{
				currCidList = new ComponentId[devTypCnt];
				int j = 0;
				for (int i = 0; i < aciCompIdList.length; ++i)
				{
					if (aciCompIdList[i].getDeviceId().getDeviceType() == devType)
					{	// We match
						currCidList[j++] = aciCompIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			if (compTyp != null)
			{	// We have applicable devices/components for our device type and a comp. type!
				// Call the IPerfDataService to get the time range info for us.
				try
				{	// Get the time ranges for this device type
					aptrTemp = ipds.queryTimeRanges(sSummLevel,
						compTyp[0], devType, currDidList, currCidList, sZoneOpt, tzTimeZone);
				}
				catch (LockingConflictException lce)
				{
					// This always throws, so aptrTemp stays null only on a path that does not
					// return normally.
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"LockingConflictException", "queryTimeRanges", "IPerfDataService", lce);
				}
				catch (PerfStatsException pse)
				{
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"PerfStatsException", "queryTimeRanges", "IPerfDataService", pse);
				}
			}
			// Only a non-empty result is added; with nothing found, the method returns null, not
			// an empty list.
			if (aptrTemp != null && aptrTemp.length > 0)
			{	// We have applicable results, so put 'em in a returnable list.
				if (alRet == null)
				{
					alRet = new ArrayList();
				}
				// The whole array is added as one element, so the list holds PerfTimeRange[]
				// entries.
				alRet.add(aptrTemp);
			}
			ils.traceExit(this, "getTimeRangesWithPerfData",
				"numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}

		// Determines the list of summary times with time ranges for the metaData service,
		// given a device type and	either an array of requested device ids or an array of
		// requested component ids (or neither).
		// Parameters:
		//	sSummLevel - What summary level to get (basically a sanity check on counts)
    	//	sCompType  - What component type to get (though may be -1 for all types)
		public PerfSummTimeRange[] getTimeRangesWithPerfData(
			PerfReportingService theService, // Allows autonomy of all dynamic state info.
			short sSummLevel,
			short sCompType,
			DeviceId[] adiDevIdList, // Possibly a subsetting list of devices
			int devTypCnt, // How many devices of our type are in the device list
			ComponentId[] aciCompIdList, // There may be a subsetting component id list instead of devices
			short sZoneOpt,
			TimeZone tzTimeZone,
			PerfTimeRange timeRange)
				throws TPCRemoteException, TPCServerException, InvalidParameterException
		{
			ILoggingService ils = theService.getLoggingService();
			ils.traceEntry(this, "getTimeRangesWithPerfData");
			IPerfDataService ipds = theService.getPerfDataService();
			PerfSummTimeRange[] aptrTemp = null;
			short[] compTyp = null;
			DeviceId[] currDidList = null; // Subset of device id list that applies to this hndlr
			ComponentId[] currCidList = null; // Subset of component id list that applies to this hndlr

			// First, determine if the differing component types for the device type apply
			// to the user's specified component type (if they specified one)
			if (sCompType == -1)
			{	// Special case: User wants all component types
				compTyp = new short[] { sCompType }; // Just pass it along to the IPerfDataService
			}
			else
			{
				int i;
				for (i = 0; i < ApiConstants.TYP_DEV_COMP_MAP[devType].length &&
					ApiConstants.TYP_DEV_COMP_MAP[devType][i] != sCompType; ++i);
						// Note empty for body.
				if (i < ApiConstants.TYP_DEV_COMP_MAP[devType].length)
				{
					compTyp = new short[] { sCompType };
				}
				// Otherwise, ignore this devType because it doesn't support this sCompType
			}

			// If device list and/or component id list were passed in, determine which intersections apply to us.
			if (adiDevIdList != null && devTypCnt > 0)
			{
				// The array is sized to devTypCnt and may be partly null, as in the other
				// overload.
				currDidList = new DeviceId[devTypCnt]; // Don't ask for more than array allows (will always be an equal amount or less)
				int j = 0;
				for (int i = 0; i < adiDevIdList.length; ++i)
				{
					if (adiDevIdList[i].getDeviceType() == devType)
					{	// We match
						currDidList[j++] = adiDevIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			else if (aciCompIdList != null && devTypCnt > 0)
			{
				currCidList = new ComponentId[devTypCnt];
				int j = 0;
				for (int i = 0; i < aciCompIdList.length; ++i)
				{
					if (aciCompIdList[i].getDeviceId().getDeviceType() == devType)
					{	// We match
						currCidList[j++] = aciCompIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			if (compTyp != null)
			{	// We have applicable devices/components for our device type and a comp. type!
				// Call the IPerfDataService to get the time range info for us.
				try
				{	// Get the time ranges for this device type
					aptrTemp = ipds.queryTimeRanges(sSummLevel,
						compTyp[0], devType, currDidList, currCidList, sZoneOpt, tzTimeZone, timeRange);
				}
				catch (LockingConflictException lce)
				{
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"LockingConflictException", "queryTimeRanges", "IPerfDataService", lce);
				}
				catch (PerfStatsException pse)
				{
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"PerfStatsException", "queryTimeRanges", "IPerfDataService", pse);
				}
			}
			ils.traceExit(this, "getTimeRangesWithPerfData",
				"numValuesReturned=" + (aptrTemp == null ? "0" : Integer.toString(aptrTemp.length)));
			// This may be null when the device type does not support the component type or the
			// query found nothing.
			return aptrTemp;
		}

		// Utility method that attempts to get a list of componentId objects for the
		// metaData service, which is constrained by the inputs.
		// Parameters:
		//	sSummLevel - What summary level to get (basically a sanity check on counts)
    	//	sCompType  - What component type to get (though may be -1 for all types)
		private ArrayList getCompIdsWithPerfData(
			PerfReportingService theService, // Allows autonomy of all dynamic state info.
			short sSummLevel,
			short sCompType,
			DeviceId[] adiDevIdList, // Possibly a subsetting list of devices of all device types
			int devTypCnt, // How many devices of our type are in adiDevIdList
			PerfActivityTime pat)
				throws TPCRemoteException, TPCServerException, InvalidParameterException
		{
			// This uses the outer service's fields and methods, not a passed-in service, so the
			// handler must belong to a live PerfReportingService.
			ils.traceEntry(this, "getCompIdsWithPerfData");
			ArrayList alRet = null;
			ComponentId[] acidTemp = null;
			short[] compTyp = null;
			DeviceId[] currDidList = null; // Subset of device id list that applies to this hndlr

			// First, determine if the differing component types for the device type apply
			// to the user's specified component type (if they specified one)
			if (sCompType != -1)
			{	// Not interested in all comp types, so see if our subset contains this one.
				int i;
				for (i = 0; i < ApiConstants.TYP_DEV_COMP_MAP[devType].length &&
					ApiConstants.TYP_DEV_COMP_MAP[devType][i] != sCompType; ++i);
						// Note empty for body.
				if (i < ApiConstants.TYP_DEV_COMP_MAP[devType].length)
				{
					compTyp = new short[] { sCompType };
				}
				// Otherwise, ignore this devType because it doesn't support this sCompType
			}
			else
			{	// They want all comp types that this dev type supports.
				// Unlike the time range methods, -1 here is expanded to every component type of
				// this device type, with one query per type.
				compTyp = ApiConstants.TYP_DEV_COMP_MAP[devType];
			}

			// If device list was passed in, determine which intersections (may be all) apply to us.
			if (adiDevIdList != null && devTypCnt > 0)
			{
				currDidList = new DeviceId[devTypCnt]; // Don't ask for more than array allows (will always be an equal amount or less)
				int j = 0;
				for (int i = 0; i < adiDevIdList.length; ++i)
				{
					if (adiDevIdList[i] != null &&
						adiDevIdList[i].getDeviceType() == devType)
					{	// We match
						currDidList[j++] = adiDevIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			if (compTyp != null)
			{	// We have applicable device(s) from the device list and applicable component types!
				// Call the IPerfDataService to get the component ids for us,
				// one component type at a time.
				for (int i = 0; i < compTyp.length; ++i)
				{
					try
					{	// Get the component ids for this device type and activity time
						// acidTemp keeps the last type's result if a later query throws, but every
						// catch here throws, so a stale value is never used.
						acidTemp = ipds.queryComponentIds(sSummLevel, compTyp[i], devType, currDidList, pat);
					}
					catch (IllegalArgumentException iae)
					{	// Incoming arguments appear to be invalid. Find out by trying to figure out which one.
						String iaeMsg = iae.getMessage();
						// The message text is used to guess which argument was bad; a null message
						// would throw NullPointerException here.
						if (iaeMsg.indexOf("component") != -1)
						{	// Probably component type mismatch.
							throwFromIllegalArgument(2, methodOfCaller, Short.toString(sCompType),
								"sCompType", iae); // Won't return
						}
						else
						{	// Probably summary level mismatch
							throwFromIllegalArgument(1, methodOfCaller, Short.toString(sSummLevel),
								"sSummLevel", iae); // Won't return
						}
					}
					catch (LockingConflictException lce)
					{
						throwServerExcepFromReceived(methodOfCaller, 'E',
							"LockingConflictException", "queryComponentIds", "IPerfDataService", lce);
					}
					catch (PerfStatsException pse)
					{
						throwServerExcepFromReceived(methodOfCaller, 'E',
							"PerfStatsException", "queryComponentIds", "IPerfDataService", pse);
					}
					if (acidTemp != null && acidTemp.length > 0)
					{	// We have applicable results, so put 'em in a returnable list.
						if (alRet == null)
						{
							alRet = new ArrayList();
						}
						// We cannot simply toss the array of componentId objects into our returnable
						// list, else we'd end up with an ArrayList of Object[], rather than Object.
						for (int j = 0; j < acidTemp.length; ++j)
						{
							alRet.add(acidTemp[j]);
						}
					}
				}
			}
			ils.traceExit(this, "getCompIdsWithPerfData",
				"numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}
	}

	// Inner class pairing a component type and a device with a list of component ids on that device.
	class CompPerDevBean {
		private short compType;
		private DeviceId devId;
		private ArrayList compIdList;

		public CompPerDevBean() {}
		public CompPerDevBean(short compType, DeviceId devId, ArrayList compIdList) {
			this.compType = compType;
			this.devId = devId;
			this.compIdList = compIdList;
		}
		public short getCompType() {return compType;}
		public DeviceId getDevId() {return devId;}
		public ArrayList getCompIdList() {return compIdList;}
		public void setCompType(short compType) {this.compType = compType;}
		public void setDevId(DeviceId devId) {this.devId = devId;}
		public void setCompIdList(ArrayList compIdList) {this.compIdList = compIdList;}
	}

	/**
 		This method takes an array of arrays of PerfTimeRange s which should
 		be sorted by their start time, intermixes them so a resultant array
 		contains the ranges sorted by begin-time, then summarizes that array
 		for the caller and returns it.

 		<b>Incoming Parameters Sanity Checking:</b></br>
 		This method assumes the incoming arguments are valid, since they
 		are driven by other internal methods. If the incoming arrays are
 		not clean, the outputs will not be either.

 		<b>Additional Description:</b></br>
 		Summarization means that if there are adjacent times in the
 		resulting time-range list from the input lists, they will be
 		combined into one time-range in the return list - using the start
 		time of the first and adjusting the ending time to the end time of
 		the last of those combined time ranges.

	 	@param aaptrTimeRanges (IN) 2-D array of time ranges that are already sorted by start time.

	 	@return Array of time ranges sorted by start time, then consolidated with neighboring
	 	adjacent time ranges. <b>null</b> is returned if the resulting list is empty.
	*/
	PerfTimeRange[] mergeTimeRangeLists(
		PerfTimeRange[][] aaptrTimeRanges, // Device type, device, and component constraints are already applied.
		short sSummLevel) // Summary level of the ranges.
			// Returns array of resultant time ranges.
	{
		ils.traceEntry(this, "mergeTimeRangeLists");
		PerfTimeRange[] aptrRet = null;
		int[] indexWithinTyp = new int[aaptrTimeRanges.length]; // Where we are in each array
		int winner = 0;
		PerfTimeRange currRsltRng = null; // The result range we're working with
		PerfTimeRange winnerRng = null; // The input range that wins an iteration competition
		ArrayList resultsSoFar = new ArrayList(); // List of PerfTimeRanges to return
		int numCompares = 1; // Dummy number (>0) at start, signifies if any array still had an entry to look at
		int i;

		// Collapse overlapping or adjacent ranges within each input array; the kept ranges
		// are moved to the front of the array and the collapsed ones are set to null.
		for (i = 0; i < aaptrTimeRanges.length; ++i)
		{
			if (aaptrTimeRanges[i] != null && aaptrTimeRanges[i].length > 0)
			{	// Possibly valid array.
				for (int j = 1; j < aaptrTimeRanges[i].length; ++j)
				{
					int currIdx = indexWithinTyp[i];
					long startTime = aaptrTimeRanges[i][j].getStartInMillis();
					long endTime = aaptrTimeRanges[i][currIdx].getStartInMillis();
					endTime += (1000L * aaptrTimeRanges[i][currIdx].getDuration());
					// Ranges are in whole seconds; a gap of up to one second still counts as
					// adjacent. E.g. a range at 0 ms lasting 10 s ends at 10000, so a next start
					// of 11000 merges and 11001 is kept separately.
					if (endTime + 1000L < startTime)
					{	// This one's totally disjoint from earlier ones, so keep it.
						aaptrTimeRanges[i][++currIdx] = aaptrTimeRanges[i][j];
						indexWithinTyp[i] = currIdx;
					}
					else
					{	// Needs to be made include our time-range. Determine new duration.
						// The next range only extends the kept one when it ends later; a range
						// lying fully inside the kept one is just dropped.
						if (endTime < (startTime + (1000L * aaptrTimeRanges[i][j].getDuration())))
						{	// We have something that needs extending.
							endTime = startTime + (1000L * aaptrTimeRanges[i][j].getDuration());
							startTime = aaptrTimeRanges[i][currIdx].getStartInMillis();
							// The kept range object is changed in place, so the caller's input
							// arrays are changed by this method.
							aaptrTimeRanges[i][currIdx].setDuration((int)((endTime - startTime) / 1000L));
						}
					}
					// Once a range has been moved forward or merged, its old slot is cleared, so
					// the second pass can skip it by testing for null.
					if (currIdx != j)
					{
						aaptrTimeRanges[i][j] = null; // Make sure 'this collapsed away' time range can't be confused with a real one.
					}
				}
			}
		}
		// Now go through all arrays looking for the array that contains the next time range
		// and iterate through till we've used up all the times in the resulting array.
		for (i = 0; i < indexWithinTyp.length; ++i)
		{
			// The write positions from the first pass are reset, so that the second pass reads
			// each array from its front again.
			indexWithinTyp[i] = 0;
		}
		// Each loop finds the earliest remaining start across all arrays, so the results come out
		// in start order, as in a k-way merge.
		while (numCompares > 0)
		{
			numCompares = 0;
			for (i = 0; i < aaptrTimeRanges.length; ++i)
			{	// Bid for time range availability - only if there's something left in this array and if we have an array
				if (aaptrTimeRanges[i] == null || indexWithinTyp[i] >= aaptrTimeRanges[i].length)
				{	// We don't have a range usable from our current array, so just continue
					continue;
				}
				// Weed out dups and overlapping insides...
				if (aaptrTimeRanges[i][indexWithinTyp[i]] == null)
				{	// Sorry, this one is identified as a delete...
					// A null slot still counts as a compare, so the loop goes on until every array
					// has been passed over to its end.
					++(indexWithinTyp[i]); // So force advance to next candidate, if any...
				}
				else if (winnerRng == null)
				{
					winner = i;
					winnerRng = aaptrTimeRanges[i][indexWithinTyp[i]];
				}
				else
				{	// We already have a winner, is this a bet to make?
					if (aaptrTimeRanges[i][indexWithinTyp[i]].getStartInMillis() <
						winnerRng.getStartInMillis())
					{	// Yes, this is a keeper...
						winner = i;
						winnerRng = aaptrTimeRanges[i][indexWithinTyp[i]];
					}
				}
				++numCompares;
			}
			if (winnerRng != null)
			{
				if (currRsltRng != null)
				{
					// The extra 1000 ms gives the same one-second adjacency rule as the first
					// pass, this time between the arrays.
					long currRsltEnd = currRsltRng.getStartInMillis() +
						(1000L * currRsltRng.getDuration()) + 1000L;
					if (winnerRng.getStartInMillis() < currRsltEnd)
					{	// Match! Need to just make our result range bigger, if need be...
						long winnerEnd = winnerRng.getStartInMillis() +
							(1000L * winnerRng.getDuration());
						// The result end includes the one-second slack, so a winner ending inside
						// that slack does not lengthen the result.
						if (winnerEnd > currRsltEnd)
						{	// Need to adjust our result to be bigger.
							// IMPORTANT CODING NOTE: there is no point at which our winner's range is less
							// than our result's range start, so make our current result in sync with the
							// increased knowledge about it based on our winner's start and end.
							int newDuration = (int) ((winnerEnd - currRsltRng.getStartInMillis()) / 1000L);
							currRsltRng.setDuration(newDuration);
						}
						// Else, the winner lies within the current result.
					}
					else
					{	// We have two disjoint ranges! Put away our current result, and start
						// with our winner as the next time range to build upon.
						resultsSoFar.add(currRsltRng);
						currRsltRng = winnerRng;
					}
				}
				else
				{	// Our winner is now our first result range.
					currRsltRng = winnerRng;
				}
				winnerRng = null;
				// Only the array that gave the winner moves forward; the other arrays offer their
				// same candidate again in the next loop.
				++(indexWithinTyp[winner]);
			}
		}
		// Now get the last result range into our results so far.
		if (currRsltRng != null)
		{
			resultsSoFar.add(currRsltRng);
		}
		if (resultsSoFar.size() > 0)
		{	// We have real result(s)
			// An empty result returns null, not an empty array.
			aptrRet = (PerfTimeRange[]) resultsSoFar.toArray(new PerfTimeRange[0]);
		}
		ils.traceExit(this, "mergeTimeRangeLists", "numValuesReturned=" +
			(aptrRet == null ? "0" : Integer.toString(aptrRet.length)));
		return aptrRet;
	}

   	// Checks any pending continuation state and then clears it.
    private void checkContinuation()
    {
    	if (queryState != null)
    	{
    		// The state is cleared after the check, so each continuation is checked at most once.
    		queryState.checkContinuation();
    		queryState = null;
    	}
    }

	// Determines the list of PerfTimeRanges for this deviceId/compId combination.
	// The time ranges of each device/component type combination are queried from metaData
	// and then merged by mergeTimeRangeLists().
	// Parameters:
	//	sCompType - component type, or -1 for all component types
	// 	compIdList - subset of compId list to query, or null
	private PerfTimeRange[] getTimeRangesWithExcData(
		short sCompType,
    	DeviceId[] devIdList,
    	ComponentId[] compIdList)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		ils.traceEntry(this, "getTimeRangesWithExcData");
		PerfTimeRange[] aptrRet = null;

		// The 23 rows are indexed by component type minus one, so component types are expected to
		// run from 1 to 23.
		int[] devsPerCompTyp = new int[23]; // Devs based on combos of comp types and devs
		ArrayList[] dev4CompTyp = new ArrayList[23]; // 2D array because we combine devs and comp types
		ArrayList currCompIdLst = null; // Reuseable place as enumeration happens
		PerfTimeRange[][] aaptrQuery = (PerfTimeRange[][]) null;

		if (compIdList != null)
		{	// The user has submitted this list of component ids; group them by device.
			// A component id list requires sCompType to be a real type from 1 to 23; -1 here would
			// give a negative index.
			dev4CompTyp[sCompType - 1] = new ArrayList();
			for (int i = 0; i < compIdList.length; ++i)
			{
				CompPerDevBean currDev = null;
				// Component ids are grouped by the device they belong to, so there is one time
				// range query per device, not per component.
				for (int j = 0; j < dev4CompTyp[sCompType - 1].size(); ++j)
				{
					if (((CompPerDevBean)dev4CompTyp[sCompType - 1].get(j)).getDevId().equals(compIdList[i].getDeviceId()))
					{
						currDev = (CompPerDevBean)dev4CompTyp[sCompType - 1].get(j);
						break;
					}
				}
				if (currDev == null)
				{
					currDev = new CompPerDevBean(sCompType, compIdList[i].getDeviceId(), new ArrayList());
					dev4CompTyp[sCompType - 1].add(currDev);
					// The count per type sizes aaptrQuery later, so it must go up exactly when a
					// bean is added.
					++(devsPerCompTyp[sCompType - 1]);
				}
				currDev.getCompIdList().add(compIdList[i]);
			}
		}
		else
		{
			if (devIdList == null)
			{	// Didn't get a filtering list of devices, get all of them.
				// With no device list, every known device is considered.
				devIdList = imds.getDeviceIds();
			}
			if (sCompType == -1)
			{	// All component types requested.
				for (int i = 1; i <= 23; ++i)
				{	// Populate each row of our 2D array
					dev4CompTyp[i - 1] = new ArrayList();
					for (int j = 0; j < devIdList.length; ++j)
					{
						if (devIdList[j] != null &&
							validCompType((short)i, devIdList[j]))
						{	// We have a device of this type - record that fact.
							dev4CompTyp[i - 1].add(new CompPerDevBean((short)i, devIdList[j], null));
							++(devsPerCompTyp[i - 1]);
						}
					}
				}
			}
			else
			{
				dev4CompTyp[sCompType - 1] = new ArrayList();
				for (int j = 0; j < devIdList.length; ++j)
				{
					if (devIdList[j] != null &&
						validCompType(sCompType, devIdList[j]))
					{	// We have a device of this type - record that fact.
						dev4CompTyp[sCompType - 1].add(new CompPerDevBean(sCompType, devIdList[j], null));
						++(devsPerCompTyp[sCompType - 1]);
					}
				}
			}
		}
		// Now that we have a 2D array listing devices and component types, we know how many specific queries to service.
		int k = 0;
		for (int i = 0; i < devsPerCompTyp.length; ++i)
		{
			k += devsPerCompTyp[i];
		}
		// One query result row for each device and component type pair; a row may be null, and the
		// merge skips null rows.
		aaptrQuery = new PerfTimeRange[k][];
		k = 0;
		for (int i = 0; i < dev4CompTyp.length; ++i)
		{
			if (dev4CompTyp[i] != null)
			{
				for (int j = 0; j < dev4CompTyp[i].size(); ++j)
				{
					CompPerDevBean currDev = ((CompPerDevBean)dev4CompTyp[i].get(j));
					ComponentId[] currCompIds = null;
					currCompIdLst = currDev.getCompIdList();
					if (currCompIdLst != null)
					{
						currCompIds = (ComponentId[]) currCompIdLst.toArray(new ComponentId[currCompIdLst.size()]);
					}
					aaptrQuery[k++] = imds.getTimeRanges(currDev.getDevId(),
						currDev.getCompType(), currCompIds);
				}
			}
		}
		// The summary level passed here is 0; mergeTimeRangeLists does not use it in its logic.
		aptrRet = mergeTimeRangeLists(aaptrQuery, (short)0);
		ils.traceExit(this, "getTimeRangesWithExcData", "numValuesReturned=" +
			(aptrRet == null ? "0" : Integer.toString(aptrRet.length)));
		return aptrRet;
	}

	  	// Throws an InvalidParameterException as a result of receiving an IllegalArgumentException.
	  	private void throwFromIllegalArgument(int parmNum, String methNm, String parmValue,
	  		String parmName, IllegalArgumentException iae)
	  			throws InvalidParameterException
	  	{
            TPCMessage msg = MsgUtil.getMsg(600, 'E',
             new String[] {Integer.toString(parmNum), methNm, parmValue, parmName});
			ils.traceException(this, methNm, iae);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
	  	}

	    // Throws a TPCServerException as a result of receiving from another framework service one of
	  	// that service's non-TPCException-derived exceptions.
	  	private void throwServerExcepFromReceived(String methNm, char criticality,
	  		String receivedExceptionType, String methReceivedFrom, String serviceReceivedFrom,
	  		Exception rcvdExcep)
	  			throws TPCServerException
	  	{
            TPCMessage throwMsg = MsgUtil.getMsg(603, 'E',
            	new String[] {methNm, new Date().toString(), "HWNPM0650E"});
			ils.traceException(this, methNm, rcvdExcep);
			ils.logMsg(650, criticality,
				new String[] {methNm, receivedExceptionType, methReceivedFrom, serviceReceivedFrom},
				null);
			// This always throws; callers rely on this and do not go on after the call.
			throw new TPCServerException(throwMsg);
	  	}
}

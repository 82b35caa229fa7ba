package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ICategory;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.StoragePoolId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * This class is to provide services to TPC in order to build TPC's Component-Centric Unified Performance Views to the business 
 * logic. The services that will be in this class are: 
 * 
 * 
 *<li><code>getTimeRangesWithPerfData</code>
 *<li><code>getCompIdsWithPerfData</code>
 * <li><code>getCategoryList</code> 
 * <li><code>getChildCompIds</code> 
 * <li><code>getParentCompIds</code> 
 */

public class PerfReportingService implements IPerfReportingService,PmConstants
{
  
  	private ILoggingService ils;
	private IMetaDataService imds;
    
	/**
     * getTimeRangesWithPerfData Obtain the performance data time ranges for time-based
     * summarizations that are available in the present PA/PM repository. This
     * method can be used to either determine the overall time ranges for which
     * TPCPM will present sample and hour data for all sample data collected by
     * all probes for a given TPC managed resource within a time range , or it
     * can be used to determine the performance data time ranges for a specific
     * time segment of interest for a specific list of resources.
     * 
     * @param sSummLevel -
     *            Summarization level like an hour or sample
     * @param sCompType -
     *            Component Type
     * @param aiIdList -
     *            Component IDs for the Component List
     * @param sZoneOpt - Zone option
     * @param tzTimeZone - Time Zone
     * @param timeRange - time range
     * @return PerfSummTimeRange - Composite Result object for the API which includes summarization type 
     * and array of time rage results that are filled up if the time ranges are successfully retrieved.
     */
	
	public PerfSummTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList, 
			short sZoneOpt, TimeZone tzTimeZone, PerfTimeRange timeRange) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		// timeRange is dereferenced for tracing, so a null timeRange throws NullPointerException
		// before any work is done.
		ils.traceEntry(this,"getTimeRangesWithPerfData",
	           "sSummLevel="   + sSummLevel       + ", "+
	           "sCompType="    + sCompType  + ", aiIdList(ComponentId[])=("+PerfReportingService.idListString(aiIdList)+")" + ", "+
	           "sZoneOpt="   + sZoneOpt     + ", "+
	           "timeRange="+timeRange.toString());
		
		// The returned array always has length 2, even when both slots stay null.
		PerfSummTimeRange[] aptrRet = new PerfSummTimeRange[2];
		PerfSummTimeRange[] individRslt = null;
		ArrayList<PerfTimeRange[]> cumulative =null;
		ArrayList<PerfTimeRange[]> oneMinute =null;
		PerfTimeRange[][] aaptrCollected = null;
		PerfTimeRange[] ptrRet = null;
		PerfTimeRange[] oneMinuteRet = null;

		// Eleven slots, one per device type 1..11. Slot i holds the handler for device type i+1,
		// and the loops below keep that offset.
		PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
		short[] devTypCnts =null;
		short indexTyp = 0;
		
		// Decide how the result will be structured.
		//	-if aidevIdList is null AND sCompType is out of allowable type range, we won't
		//	 know how to parse devIds so assume none are null.
		
		if ((   aiIdList!= null && aiIdList.length  > 0) 
			|| (sCompType > 0  && sCompType <= 23))
		{
			// Counts are per device type. A zero count means no handler is built for that type,
			// and -1 means the type is queried without a known count.
			devTypCnts = countCompIdsByDevTyp(aiIdList, sCompType);
		}
		else
		{
			// Assume that all IDs are in fact present...
			devTypCnts = new short[11];
			for (int i = 0; i < devTypCnts.length; i++)
			{
				// -1 marks a count as unknown, not zero. Every type then gets a handler, so with
				// no ids and no usable component type, all eleven device types are queried.
				devTypCnts[i] = -1;
			}
		}
		
		// A null individ result => null for this type (no data present)
		for (indexTyp=1; indexTyp<=11; indexTyp++)
		{
			// only figure out querys for idTypes where it's possible that ids are present
			if ( devTypCnts[indexTyp-1] != 0 )
				devTypHndlr[indexTyp-1] = new PerfRepDevTypHndlr("getTimeRangesWithPerfData", null, indexTyp);
		}
		
		try
		{
			for (indexTyp=1; indexTyp<=11; indexTyp++)
			{
				// null ofr a given index indicates that the devIds count was zero for the given device type but valid.
				if (devTypHndlr[indexTyp-1] != null)
				{
					// The ComponentId overload passes a null DeviceId list and the component list.
					// Each handler returns at most two entries: index 0 holds the sample ranges
					// and index 1 the one-minute ranges.
					individRslt = devTypHndlr[indexTyp-1].getTimeRangesWithPerfData(this, sSummLevel, sCompType, (DeviceId[]) null, 
							devTypCnts[indexTyp-1], aiIdList, 
							sZoneOpt, tzTimeZone, timeRange);
					
					if(individRslt != null && individRslt.length>0)
					{
						// Entry 0 is only read when it is non-null. getPTRange() is assumed
						// non-null here, because a null range array would throw.
						if(individRslt[0]!=null && individRslt[0].getPTRange().length > 0)
						{
							if(cumulative==null)
							{
								cumulative=new ArrayList<PerfTimeRange[]>();
							}
							
							cumulative.add(individRslt[0].getPTRange());
						}
						
						// Entry 1 is read whenever the result is non-empty. A handler that returns
						// a one-element array would throw ArrayIndexOutOfBoundsException here.
						if(individRslt[1]!=null && individRslt[1].getPTRange().length > 0)
						{
							if(oneMinute==null)
							{
								oneMinute=new ArrayList<PerfTimeRange[]>();
							}
							
							oneMinute.add(individRslt[1].getPTRange());
						}
					}
				
				}
			}
		}
		catch(IllegalArgumentException iae)
		{
			String iaeMsg = iae.getMessage();
			// Messages that contain "component" are reported as a bad sCompType (parameter 2). Any
			// other IllegalArgumentException is reported as a bad sSummLevel (parameter 1). A null
			// message would throw NullPointerException here instead.
			if (iaeMsg.indexOf("component") != -1)
				 throwFromIllegalArgument(2, "getTimeRangesWithPerfData", Short.toString(sCompType),"sCompType", iae);
			else
				 throwFromIllegalArgument(1, "getTimeRangesWithPerfData", Short.toString(sSummLevel),"sSummLevel", iae);
		}
		
		if(cumulative !=null && cumulative.size()>0)
		{
			aaptrCollected = cumulative.toArray(new PerfTimeRange[cumulative.size()][]);
			// Ranges from several device types can overlap, so the per-type lists are merged into
			// one list for the summarization level.
			ptrRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
			if(ptrRet !=null && ptrRet.length>0)
			{
				// Slot 0 is tagged with summarization type 1 and slot 1 with type 4. A slot stays
				// null when no type reported ranges, so callers must check both slots.
				aptrRet[0] = new PerfSummTimeRange(ptrRet, (short) 1,ptrRet.length);		
			}
		}
		
		if(oneMinute !=null && oneMinute.size()>0)
		{
			aaptrCollected = oneMinute.toArray(new PerfTimeRange[oneMinute.size()][]);
			oneMinuteRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
			if(oneMinuteRet !=null && oneMinuteRet.length>0)
			{
				aptrRet[1] = new PerfSummTimeRange(oneMinuteRet, (short) 4,oneMinuteRet.length);		
			}
		}
		
		if(aptrRet[0] !=null)
		{
			for ( int p = 0; p < aptrRet[0].getPTRange().length; p++)
				ils.debugMax(this, "getTimeRangesWithPerfData", "Sample data: ptr[" + p + "] = "+aptrRet[0].getPTRange()[p].toString());
		}
		
		if(aptrRet[1] !=null)
		{
			for ( int p = 0; p < aptrRet[1].getPTRange().length; p++)
				ils.debugMax(this, "getTimeRangesWithPerfData", "One-minute sample data: ptr[" + p + "] = "+aptrRet[1].getPTRange()[p].toString());
		}
		
		// traceExit is called twice, once for each slot of the result.
		ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for sample="+ ((aptrRet[0]==null 
				|| (aptrRet[0].getPTRange() ==null))? "0": Integer.toString(aptrRet[0].getPTRange().length)) );
		
		
		ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for one minute sample="+ ((aptrRet[1]==null 
				|| (aptrRet[1].getPTRange() ==null))? "0": Integer.toString(aptrRet[1].getPTRange().length)) );
		
		return aptrRet;
	}
	
	
	 /**
     * getTimeRangesWithPerfData Obtain the performance data time ranges for time-based
     * summarizations that are available in the present PA/PM repository. This
     * method can be used to either determine the overall time ranges for which
     * TPCPM will present sample and hour data for all sample data collected by
     * all probes for a given TPC managed resource within a time range , or it
     * can be used to determine the performance data time ranges for a specific
     * time segment of interest for a specific list of resources.
     * 
     * @param sSummLevel -
     *            Summarization level like an hour or sample
     * @param sCompType -
     *            Component Type
     * @param aiIdList -
     *            Device IDs
     * @param sZoneOpt - Zone option
     * @param tzTimeZone - Time Zone
     * @param timeRange - time range
     * @return PerfSummTimeRange - Composite Result object for the API which includes summarization type 
     * and array of time rage results that are filled up if the time ranges are successfully retrieved.
     */
	
	public PerfSummTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList, 
			short sZoneOpt, TimeZone tzTimeZone, PerfTimeRange timeRange) 
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		// As in the ComponentId overload, a null timeRange fails here at entry.
		ils.traceEntry(this,"getTimeRangesWithPerfData",
		           "sSummLevel="   + sSummLevel       + ", "+
		           "sCompType="    + sCompType  + ", aiIdList(DeviceID[])=("+PerfReportingService.idListString(aiIdList)+")" + ", "+
		           "sZoneOpt="   + sZoneOpt     + ", "+
		           "timeRange="+timeRange.toString());
			
			PerfSummTimeRange[] aptrRet = new PerfSummTimeRange[2];
			PerfSummTimeRange[] individRslt = null;
			ArrayList<PerfTimeRange[]> cumulative =null;
			ArrayList<PerfTimeRange[]> oneMinute =null;
			PerfTimeRange[][] aaptrCollected = null;
			PerfTimeRange[] ptrRet = null;
			PerfTimeRange[] oneMinuteRet = null;

			PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
			short[] devTypCnts =null;
			short indexTyp = 0;
			
			// Decide how the result will be structured.
			//	-if aidevIdList is null AND sCompType is out of allowable type range, we won't
			//	 know how to parse devIds so assume none are null.
			
			if ((aiIdList != null && aiIdList.length  > 0) 
				|| (sCompType > 0  && sCompType <= 23))
			{
				devTypCnts = countDevIdsByDevTyp(aiIdList, sCompType);
			}
			else
			{
				// Assume that all IDs are in fact present...
				devTypCnts = new short[11];
				for (int i = 0; i < devTypCnts.length; i++)
				{
					devTypCnts[i] = -1;
				}
			}
			
			// A null individ result => null for this type (no data present)
			for (indexTyp=1; indexTyp<=11; indexTyp++)
			{
				// only figure out querys for idTypes where it's possible that ids are present
				if ( devTypCnts[indexTyp-1] != 0 )
					devTypHndlr[indexTyp-1] = new PerfRepDevTypHndlr("getTimeRangesWithPerfData", null, indexTyp);
			}
			
			try
			{
				for (indexTyp=1; indexTyp<=11; indexTyp++)
				{
					// null ofr a given index indicates that the devIds count was zero for the given device type but valid.
					if (devTypHndlr[indexTyp-1] != null)
					{
						// This is the DeviceId overload. It mirrors the ComponentId version above,
						// except that the device list is passed and the component list is null.
						individRslt = devTypHndlr[indexTyp-1].getTimeRangesWithPerfData(this, sSummLevel, sCompType, aiIdList, devTypCnts[indexTyp-1], 
								(ComponentId[]) null, sZoneOpt, tzTimeZone, timeRange);
						// If anything came back in this dev type handler, add it to the list of indivd results.
						
						if(individRslt != null && individRslt.length>0)
						{
							if(individRslt[0]!=null && individRslt[0].getPTRange().length > 0)
							{
								if(cumulative==null)
								{
									cumulative=new ArrayList<PerfTimeRange[]>();
								}
								
								cumulative.add(individRslt[0].getPTRange());
							}
							
							if(individRslt[1]!=null && individRslt[1].getPTRange().length > 0)
							{
								if(oneMinute==null)
								{
									oneMinute=new ArrayList<PerfTimeRange[]>();
								}
								
								oneMinute.add(individRslt[1].getPTRange());
							}
						}
					
					}
				}
			}
			catch(IllegalArgumentException iae)
			{
				String iaeMsg = iae.getMessage();
				// Same mapping as the ComponentId overload: "component" in the message blames
				// sCompType, anything else blames sSummLevel.
				if (iaeMsg.indexOf("component") != -1)
					 throwFromIllegalArgument(2, "getTimeRangesWithPerfData", Short.toString(sCompType),"sCompType", iae);
				else
					 throwFromIllegalArgument(1, "getTimeRangesWithPerfData", Short.toString(sSummLevel),"sSummLevel", iae);
			}
			
			if(cumulative !=null && cumulative.size()>0)
			{
				aaptrCollected = cumulative.toArray(new PerfTimeRange[cumulative.size()][]);
				ptrRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
				if(ptrRet !=null && ptrRet.length>0)
					aptrRet[0] = new PerfSummTimeRange(ptrRet, (short) 1,ptrRet.length);		
			}
			
			if(oneMinute !=null && oneMinute.size()>0)
			{
				aaptrCollected = oneMinute.toArray(new PerfTimeRange[oneMinute.size()][]);
				oneMinuteRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
				if(oneMinuteRet !=null && oneMinuteRet.length>0)
				{
					// The one-minute results are tagged with summarization type 4, as in the other
					// overload.
					aptrRet[1] = new PerfSummTimeRange(oneMinuteRet, (short) 4,oneMinuteRet.length);		
				}
			}
			

			if(aptrRet[0] !=null)
			{
				for ( int p = 0; p < aptrRet[0].getPTRange().length; p++)
					ils.debugMax(this, "getTimeRangesWithPerfData", "Sample data: ptr[" + p + "] = "+aptrRet[0].getPTRange()[p].toString());
			}
			
			if(aptrRet[1] !=null)
			{
				for ( int p = 0; p < aptrRet[1].getPTRange().length; p++)
					ils.debugMax(this, "getTimeRangesWithPerfData", "One-minute sample data: ptr[" + p + "] = "+aptrRet[1].getPTRange()[p].toString());
			}
			
			ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for sample="+ ((aptrRet[0]==null 
					|| (aptrRet[0].getPTRange() ==null))? "0": Integer.toString(aptrRet[0].getPTRange().length)) );
	
			
			ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for one-minute sample ="+ ((aptrRet[1]==null 
					|| (aptrRet[1].getPTRange() ==null))? "0": Integer.toString(aptrRet[1].getPTRange().length)) );
			
			return aptrRet;
		
	}
	
	/**
     * getCompIdsWithPerfData Obtain a list of Component Ids for the specified
     * component type that have PerfSample/Hour data collected within the time
     * period specified by timeRangeCalTime.The list can be returned for a
     * specific set of summarizations or for component types. After determining
     * what components have sample/hour data within the specified time period,
     * all componentIDs will be retuned in a TPCServer-sorted order.
     * 
     * @param sSummLevel -
     *            SummLevel
     * @param sCompType -
     *            Component Type
     * @param adiDevIdList -
     *            Device ID List
     * @param pat -
     *            Object of PerfActivityTime Since the data is loaded daily,
     *            this PerfActivityTime has been introduced to populate CPC
     *            data.It has a member variable called matchPolicy through which
     *            the user can define what times are involved for which date,
     *            activityTime can be empty for every day or defined for one or
     *            more days (in theory even for every day).
     * @return ComponentId - sorted list of Component IDs
     */
	
	public ComponentId[] getCompIdsWithPerfData(short sSummLevel, short sCompType, DeviceId[] adiDevIdList, PerfActivityTime pat)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		ils.traceEntry(this,"getCompIdsWithPerfData",
		           "sSummLevel="   + sSummLevel       + ", "+
		           "sCompType="    + sCompType  + ", "+
		           "adiDevIdList=(" + PerfReportingService.idListString(adiDevIdList)  + "), "+
		           "pat="  +  ((pat==null)?"null":(pat.toString())) );
		    	
			int parmNum = 0;
			String[] invalPInserts = null;
			ArrayList individRslt = null;
			ArrayList cumulative =null;
			ComponentId[] compIdResults = null;
			PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
			short indexTyp = 0;
			String METHOD = "getCompIdsWithPerfData";
			
			// The summarization level must be 1..4. A bad level is reported first, so the
			// sCompType check only runs when the level is valid.
			if (sSummLevel <= 0 || sSummLevel > 4)
			{
				parmNum = 1;
				invalPInserts = new String[] { "1", METHOD, sSummLevel + "",
						"sSummLevel" };
			}
			else
			if (   sCompType != -1 
				&& (sCompType < 0 || sCompType > 23))
			{
				parmNum = 2;
				invalPInserts = new String[] { "2", METHOD, sCompType + "",
						"sCompType" };
			}

			if (parmNum != 0)
			{
				// Message 600 takes the inserts parameter number, method name, bad value and
				// parameter name.
				TPCMessage msg = MsgUtil.getMsg(600,
						'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			
			// Decide how the result will be structured.
			//	-if aidevIdList is null AND sCompType is out of allowable type range, we won't
			//	 know how to parse devIds so assume none are null.
			
			short[] devTypCnts;
			// Unlike the time-range methods, this path is reached only after validation. sCompType
			// is therefore -1 or 0..23 here.
			if ((adiDevIdList != null && adiDevIdList.length  > 0) 
				|| (sCompType > 0  && sCompType <= 23))
			{
				devTypCnts = countDevIdsByDevTyp(adiDevIdList, sCompType);
			}
			else
			{
				// Assume that all IDs are in fact present...
				devTypCnts = new short[11];
				for (int i = 0; i < devTypCnts.length; i++)
				{
					devTypCnts[i] = -1;
				}
			}
			
			// A null individ result => null for this type (no data present)
			for (indexTyp=1; indexTyp<=11; indexTyp++)
			{
				// only figure out querys for idTypes where it's possible that ids are present
				if ( devTypCnts[indexTyp-1] != 0 )
					devTypHndlr[indexTyp-1] = new PerfRepDevTypHndlr("getCompIdsWithPerfData", null, indexTyp);
			}
			
			try
			{
				for (indexTyp=1; indexTyp<=11; indexTyp++)
				{
					// null ofr a given index indicates that the devIds count was zero for the given device type but valid.
					if (devTypHndlr[indexTyp-1] != null)
					{
						individRslt = devTypHndlr[indexTyp-1].getCompIdsWithPerfData(this, sSummLevel, sCompType,
																					 adiDevIdList, devTypCnts[indexTyp-1],
																					 pat);
						// If anything came back in this dev type handler, add it to the list of indivd results.
						if(individRslt != null && individRslt.size()>0)
						{
							if(cumulative==null)
							{
								cumulative=new ArrayList();
							}
							
							// Ids from all device types are concatenated in device-type order. No
							// duplicate removal is done here.
							cumulative.addAll(individRslt);
						}
					}
				}
			}
			catch(IllegalArgumentException iae)
			{
				String iaeMsg = iae.getMessage();
				if (iaeMsg.indexOf("component") != -1)
					 throwFromIllegalArgument(2, "getCompIdsWithPerfData", Short.toString(sCompType),"sCompType", iae);
				else
					 throwFromIllegalArgument(1, "getCompIdsWithPerfData", Short.toString(sSummLevel),"sSummLevel", iae);
			}
			
			if(cumulative !=null && cumulative.size()>0)
			{
				compIdResults = (ComponentId[])cumulative.toArray(new ComponentId[cumulative.size()]);
				
				// Cannot include primordial MDG in list of compIds
				if (sCompType == 7)
				{
					// Exclude primordial MDG from list of compIds					
					ArrayList realMdiskGrps = new ArrayList();
					for (int i = 0; i < compIdResults.length; i++)
					{
						if (compIdResults[i] != null && !((StoragePoolId) compIdResults[i]).getPrimordial())
							realMdiskGrps.add(compIdResults[i]);
					}
					
					compIdResults = (ComponentId[]) realMdiskGrps.toArray(new ComponentId[realMdiskGrps.size()]);
				}
			}
			else
				compIdResults = new ComponentId[0];
				
			// Null ids are removed once more so that every component type is covered, not just
			// type 7.
			compIdResults = PerfReportingService.excludeNullCompIds(compIdResults, "getCompIdsWithPerfData");
		
			ils.traceExit(this, "getCompIdsWithPerfData", "numValuesReturned="+ ((compIdResults==null)?"0": Integer.toString(compIdResults.length)) );
			return compIdResults;
		}

	

	/**
     * getParentCompIds Return an array of component IDs with each component
     * companion the same index of the input.
     * 
     * @param sCompType
     *            -Component Type
     * @param acid
     *            -Array of ComponentIDs
     * @param calTime -
     *            the time as of which the component IDs are desired (will need
     *            to work through relationship interface to see if we have the
     *            historical content).
     * @return PerfComponentResult - Component ID Array
     * @see com.ibm.tpc.perf.api.report.IPerfReportingService#getParentCompIds(short, com.ibm.tpc.perf.identifier.ComponentId[], java.util.Calendar)
     */
	public PerfComponentResult getParentCompIds(short sCompType, ComponentId[] acid, Calendar calTime)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
        ils.traceEntry(this, "getParentCompIds",
                       "sCompType="+sCompType+             
                       ", acid=("+PerfReportingService.idListString(acid)+")"+
                       ", calTime="+((calTime==null)?"null":(calTime.toString())) );
		PerfComponentResult pcrRet=null;

		// The last argument chooses direction: false asks for parents and true for children.
		pcrRet = getParentOrChildCompIds(sCompType, acid, calTime, false);
		
		ils.traceExit(this, "getParentCompIds");
		return pcrRet;
	}
	
	
	/**
     * getChildCompIds Return an array of component IDs with each component
     * companion the same index of the input.
     * 
     * @param sCompType
     *            -Component Type
     * @param acid
     *            -Array of ComponentIDs
     * @param calTime -
     *            the time as of which the component IDs are desired (will need
     *            to work through relationship interface to see if we have the
     *            historical content).
     * @return PerfComponentResult - Component ID Array
     * @see com.ibm.tpc.perf.api.report.IPerfReportingService#getChildCompIds(short, com.ibm.tpc.perf.identifier.ComponentId[], java.util.Calendar)
     */
	public PerfComponentResult getChildCompIds(short sCompType, ComponentId[] acid, Calendar calTime)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
		
	{
        ils.traceEntry(this, "getChildCompIds",
                "sCompType="+sCompType+             
                ", acid=("+PerfReportingService.idListString(acid)+")"+
                ", calTime="+((calTime==null)?"null":(calTime.toString())) );
        
        PerfComponentResult pcrRet=null;
	
        // The same helper as getParentCompIds, with true to ask for children.
        pcrRet = getParentOrChildCompIds(sCompType, acid, calTime, true);
        
		ils.traceExit(this, "getChildCompIds");
		return pcrRet;
	
	}
	/**
     * getCategoryList Obtain the list of PM categories or subcategories which
     * are available for query operations. This method can be used to utilize
     * supported filtering options to obtain information for categories used in
     * PM metrics, categories used in our naming of PM counters.
     * 
     * @param sSumType -
     *            SummaryType
     * @param sDevType -
     *            Device Type
     * @param sCompType -
     *            Component Type
     * @param bMetricList -
     *            true for the metric categories, false for the counter categories
     * @return ICategory - List of PM categories or subcategories which are
     *         available for query operations
     * @see com.ibm.tpc.perf.api.report.IPerfReportingService#getCategoryList(short, short, short, boolean)
     */
	public ICategory[] getCategoryList(short sSumType, short sDevType, short sCompType,boolean bMetricList) 
	throws InvalidParameterException,TPCRemoteException, TPCServerException
	{
		String METHOD = "getCategoryList";
        // thrw records any exception leaving the try block. The finally block traces it and logs
        // the exit only on the failure path, because a normal return already called traceExit.
        Throwable thrw = null;

        try
        {
            ICategory[] aiRetVal = null;
            
            ils.traceEntry(this, METHOD,
                           "sumType= "+sSumType+
                           ", devType= "+sDevType+
                           ", compType="+sCompType);
            // -1 means no filter for each argument. Otherwise the summary type must be 1..4, the
            // device type 1..11 and the component type 1..23. They are checked in argument order,
            // so only the first bad one is reported.
            if(sSumType!=-1 &&(sSumType <= 0 || sSumType > 4))
            {
            	TPCMessage msg = MsgUtil.getMsg(
                                            600,
                                            'E',
                                            new String[] {"1", METHOD, Short.toString(sSumType), "sSumType"});

                ils.logMsg(msg, null);
                throw new InvalidParameterException(1,msg);
            }
            
            if(sDevType!=-1 &&(sDevType <= 0 || sDevType > 11))
            {
            	TPCMessage msg = MsgUtil.getMsg(
                        600,
                        'E',
                        new String[] {"2", METHOD, Short.toString(sDevType), "sDevType"});

                   ils.logMsg(msg, null);
                   throw new InvalidParameterException(2,msg);
            }
            
            if(sCompType!=-1 &&(sCompType <= 0 || sCompType > 23))
            {
            	TPCMessage msg = MsgUtil.getMsg(
                        600,
                        'E',
                        new String[] {"3", METHOD, Short.toString(sCompType), "sCompType"});

                   ils.logMsg(msg, null);
                   throw new InvalidParameterException(3,msg);
            }
            
            if (bMetricList)
            {
            	// The metric or counter category list is chosen by bMetricList. Both take the same
            	// three filters.
            	aiRetVal = imds.getMetricCategoryList(sSumType, sDevType, sCompType);
            }
            else
            {
            	aiRetVal = imds.getCounterCategoryList(sSumType, sDevType, sCompType);
            }
            
            ils.traceExit(this, METHOD);
            
            return aiRetVal;
        }
		catch (TPCServerException tse)
        {
            thrw = tse;
            // Known exception types are rethrown unchanged and only recorded for tracing.
            throw tse;
        }
        catch (InvalidParameterException ipe)
        {
        	thrw = ipe;
            throw ipe;
        }
        catch (MissingParameterException mpe)
        {
            thrw = mpe;
            throw mpe;
        }
        catch (TPCRuntimeException tre)
        {
            thrw = tre;
            throw tre;
        }
        catch (Throwable t)
        {
            // Any other Throwable, including Errors, is wrapped as a TPCServerException with
            // message 99. Callers therefore see only the declared exception types or
            // TPCRuntimeException.
            thrw = new TPCServerException(MsgUtil.getMsg(99, 'E'), t);
            throw (TPCServerException)thrw;
        }
        finally
        {
            if (thrw != null)
            {
                ils.traceException(this, METHOD, thrw);
                ils.traceExit(this, METHOD, "Exiting with "+thrw.getClass().getName()+".");
            }
        }
	}
	
}

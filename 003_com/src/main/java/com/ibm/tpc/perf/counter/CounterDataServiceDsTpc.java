/*
 * Collects rank, port and volume performance statistics for one device from a remote performance
 * manager and returns them as one result. pollForCounterData gets a proxy and calls
 * pollForDataFromTpc. That method first asks for the timestamps available since the last
 * collection, then pages through per-component rows with the three get*PerfData methods. Each of
 * those methods takes its counter list from getDsCounters, so counter positions line up with row
 * column positions. Rows whose identifier cannot be correlated get a component key of -1.
 * pollForCounterData drops and logs those rows, rejects stale data, and returns the rest with the
 * pending-timestamp count, held in the inherited field more, as return code.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.ICounterConstants;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSmpVolStats;
import com.ibm.tpc.perf.stats.PerfStatsException;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Relies on inherited state such as iIntvlLen, summLevel, more, ils and the device identifiers.
 * more is written by pollForDataFromTpc and read back as the return code of pollForCounterData, so
 * within one poll those two run in that order.
 */
public class CounterDataServiceDsTpc extends CounterDataServiceTpc implements ICounterConstants {
	
	/**
	 * Passes the analysis properties to the superclass, then starts with an interval length of 0,
	 * the service disabled and no pending timestamps.
	 */
	public CounterDataServiceDsTpc(Properties analysisProps) {
		super(analysisProps);
		iIntvlLen = 0;
		this.bEnabled = false;
		more = 0;
	}

	/**
	 * Returns a TPCResult whose results are the correlated statistics and whose return code is the
	 * number of further timestamps waiting on the server. Throws DeviceUnavailableException when
	 * no proxy can be obtained. Throws PerfDataUnavailableException (4302) when nothing comes
	 * back, or when any statistic is not newer than the last collection time. The first entry of
	 * aptsLastData is the last collection time; a second entry only appears in messages.
	 */
	public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc)
			throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException
    {
		final String METHOD = "pollForCounterData";
		TPCResult result = null;
		PdPerfStatsData[] stats = null;
		// Per-type counts of correlated statistics: index 0 is volumes, 1 is ranks and 2 is ports.
		// badLists and the trace array below use the same indexing.
		int[] goodCnt = {0, 0, 0};
		ArrayList<PdPerfStatsData> goodList = null;
		// Uncorrelated statistics, one list per type in the same order as goodCnt. The raw array
		// creation is needed because Java cannot directly create an array of a generic type.
		ArrayList<PdPerfStatsData>[] badLists =
			new ArrayList[] {new ArrayList<PdPerfStatsData>(),
						new ArrayList<PdPerfStatsData>(),
						new ArrayList<PdPerfStatsData>()};
		
		// Writes "null" when no array is passed and "empty" for a missing entry; otherwise it
		// writes the formatted first and second times.
		ils.traceEntry(this, METHOD, did.getTraceName(), (aptsLastData == null) ? "null" : ((aptsLastData[0] == null) ? "empty" : (DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ") + ((aptsLastData[1] == null) ? "empty" : (DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate())))));
		try
		{
			// use proxy that will bypass GroupPM; call pmProxy directly
			IPerformanceManagerService pmProxy = PmBypassUtils.getRemotePmProxy(this.getAgent());
			// Without a proxy nothing can be queried, so the device is reported as unreachable
			// rather than as having no data.
			if(null == pmProxy)
			{
				throw new DeviceUnavailableException(MSG_ERR_UNREACHABLE, 'W', new String[]{ getDeviceId().getTraceName(), "0" });
			}
			stats = pollForDataFromTpc(pmProxy, aptsLastData, cc);
			// A null or empty poll is raised as PdcStatsUnavailableException so that the catch
			// below handles it like any other stats failure.
			if(null == stats || 0 == stats.length)
			{
				throw new PdcStatsUnavailableException("No performance data returned.");
			}
		}
		catch(PdcStatsUnavailableException psue)
		{
			// check the monitoring policy before reporting the failure
			checkMonitorPolicy();
			// Builds the message argument: "null" when no time exists, the first time alone, or
			// "(first, second)" when a second time exists. The length checks keep short arrays
			// from being indexed past their end.
			String lastTime = "null";
			if(null != aptsLastData && aptsLastData.length > 0 && null != aptsLastData[0])
        	{
				lastTime = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
        	}
			if(null != aptsLastData && aptsLastData.length > 1 && null != aptsLastData[1])
        	{
				lastTime = "(" + lastTime + ", " + DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";
        	}
			// The caught exception is kept as the cause, so the trace shows why no data was
			// available.
			throw new PerfDataUnavailableException(4302, new String[]{ lastTime }, psue);
		}
		
		if(null != stats)
		{
			// Sized for the case where every statistic is correlated.
			goodList = new ArrayList<PdPerfStatsData>(stats.length);
			// idx carries over between iterations. A statistic of none of the three types is filed
			// under the type of the element before it, or under volumes when it comes first.
			int idx = 0;
			for(int i = 0; i < stats.length; i++)
			{
				if(stats[i] instanceof PdSmpVolStats)
				{
					idx = 0;
				}
				else if(stats[i] instanceof PdSmpRankStats)
				{
					idx = 1;
				}
				else if(stats[i] instanceof PdSmpPortStats)
				{
					idx = 2;
				}
				// a component key of -1 means the component could not be correlated
				if(stats[i].getCompId().getCompKey() == -1)
				{
					// Uncorrelated statistics stay in stats until the filtering step below, so the
					// staleness check still covers them.
					badLists[idx].add(stats[i]);
				}
				else
				{
					goodCnt[idx]++;
					goodList.add(stats[i]);
				}
			}
			// Each total adds the correlated and uncorrelated statistics of that type.
			ils.traceMsg(this, METHOD, "Received stats for " + (goodCnt[2] + badLists[2].size()) + " ports, " + (goodCnt[1] + badLists[1].size()) + " ranks, and " + (goodCnt[0] + badLists[0].size()) + " volumes.");
		}
		
		// A missing last time is replaced with getLastTimestamp() so the staleness check still has
		// a reference. Only the local array changes, not the caller's.
		if(null == aptsLastData || 0 == aptsLastData.length || null == aptsLastData[0])
		{
			// fall back to the last known timestamp
			aptsLastData = new PerfTimestamp[]{ getLastTimestamp() };
		}
		
		for(int i = 0; null != stats && i < stats.length; i++)
		{
			PdPerfStatsData ppsd = stats[i];
			String last = null;
			// A single statistic at or before the last collection time fails the whole poll. The
			// comparison is <=, so a statistic stamped exactly at the last time counts as stale.
			// If no reference time exists, the check is skipped.
			if(null != aptsLastData && null != aptsLastData[0] && ppsd.getTimeInMillis() <= aptsLastData[0].getTimeInMillis())
			{
				// look at the monitor policy for the device before throwing the exception
				checkMonitorPolicy();
				// substring(11) drops the first eleven characters of each timestamp's string form
				// to keep the trace short.
				ils.traceMsg(this, METHOD, "Returned Statistics are stale.  Statistics time: "
						+ ppsd.getTime().toString().substring(11) 
						+ ", Last Collection time: "
						+ aptsLastData[0].toString().substring(11)
						+ ".");
				last = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
				throw new PerfDataUnavailableException(4302, new String[]{ last });
			}
		}
		
		// Filtering runs only when at least one statistic was uncorrelated, because goodList then
		// holds fewer elements than stats.
		if(null != stats && goodList.size() != stats.length)
		{
			// keep only the correlated statistics and report the others
			stats = goodList.toArray(new PdPerfStatsData[goodList.size()]);
			// One comma-separated list of component names per type, indexed like badLists.
			String[] trace = new String[]{"", "", ""};
			String comp = null;
			for(int i = 0; i < badLists.length; i++)
			{
				for(int j = 0; j < badLists[i].size(); j++)
				{
					comp = badLists[i].get(j).getCompId().getInternalName();
					// Caps each list. Positions 0 to 49 add a name, position 50 adds ", ..." and
					// stops. For example, 60 bad ports give 50 names and ", ...", while exactly 50
					// give 50 names with no marker.
					if(j == 0)
					{
						trace[i] += comp;
					}
					else if(j < 50)
					{
						trace[i] += ", " + comp;
					}
					else if(j == 50)
					{
						trace[i] += ", ...";
						break;
					}
				}
			}
			
			// Each type gets its own collector warning with the count: 4181 for ports, 4183 for
			// ranks and 4182 for volumes. A trace of the names follows each warning.
			if(badLists[2].size() > 0)
			{
				ils.logCollectorMsg(4181, 'W', Integer.toString(badLists[2].size()), did);
				ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[2].size() + " port IDs: " + trace[2]);
			}
			if(badLists[1].size() > 0)
			{
				ils.logCollectorMsg(4183, 'W', Integer.toString(badLists[1].size()), did);
				ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[1].size() + " rank IDs: " + trace[1]);
			}
			if(badLists[0].size() > 0)
			{
				ils.logCollectorMsg(4182, 'W', Integer.toString(badLists[0].size()), did);
				ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[0].size() + " volume IDs: " + trace[0]);
			}
			
		}
		// Only the first remaining statistic is checked. This is skipped when filtering left
		// nothing.
		if(null != stats && 0 < stats.length)
		{
			// check the monitoring policy when the returned interval differs from the expected one
			long nonAlignedIntervalUpper = Math.abs(stats[0].getIntervalLen()) - this.iIntvlLen;
			// Only an interval longer than expected by more than 240 triggers the policy check.
			// With an expected length of 300 and a returned 600, the difference is 300 > 240; a
			// shorter interval gives a negative difference and is ignored.
			if(nonAlignedIntervalUpper > 240)
			{
				checkMonitorPolicy();
			}
		}
		result = new TPCResult();
		// more was set by pollForDataFromTpc in this call, or keeps its earlier value when no
		// timestamps came back.
		result.setRc(more);
		result.setResults(stats);
		result.setTPCMessage(null);
		ils.traceExit(this, METHOD);
		return result;
	}
	
	
	/**
	 * Collects rank, port and volume statistics from the TPC server.
	 */
	private PdPerfStatsData[] pollForDataFromTpc(
			IPerformanceManagerService pmProxy,
			PerfTimestamp[] aptsLastData, 
			IConfCorrelator cc) 
			throws DeviceOpFailedException, DeviceUnavailableException
	{
		final String METHOD = "pollForDataFromTpc";
		
		// Filled in the order ranks, ports, volumes. pollForCounterData does not depend on that
		// order, because it classifies each element by its type.
		ArrayList<PdPerfStatsData> perfData = new ArrayList<PdPerfStatsData>();
		// Stays null when no last collection time is known or no timestamps come back. In that
		// case it is passed as null to all three queries.
		PerfActivityTime pat = null;
		
		if(null != aptsLastData && 0 != aptsLastData.length && null != aptsLastData[0])
		{
			try
			{
				int retry = 0;
				PerfTimestamp[] perfTimes = null;
				// Makes up to five requests. The collection state is checked only before the
				// second request, so a stopped remote collection fails with
				// InvalidCollStateException (4161) instead of waiting through every try. The loop
				// sleeps 5 seconds after each empty answer, including the fifth, so a device with
				// no new data can hold the caller for about 25 seconds.
				while(retry < 5)
				{
					if(retry == 1 && !isRemoteCollectionRunning(pmProxy))
					{
						InvalidCollStateException icse = new InvalidCollStateException(4161, 
								 new String[]{ this.getDeviceId().getTraceName() });
						this.ils.traceException(this.getDeviceId(), this, METHOD, icse);
						throw icse;
					}
					// Passes the last collection time and the configured summary level; an empty
					// or null answer counts as a failed try.
					perfTimes = pmProxy.getPerfTimestamps(this.getRemoteDeviceId(), this.summLevel, aptsLastData[0]);
					if(null != perfTimes && 0 != perfTimes.length)
					{
						break;
					}
					retry++;
					// no timestamps yet; wait before retrying
					try{ Thread.sleep(5000L); } catch(Exception ignore){}
				}
				if(null != perfTimes && perfTimes.length > 0)
				{
					// Only the first timestamp is queried now and the rest are reported as
					// pending; for example, four timestamps give more = 3.
					more = perfTimes.length - 1;
					// the perfdata begin time is the actual timestamp of the collection
					pat = new PerfActivityTime(perfTimes[0], this.iIntvlLen, 0, 0, (short)3);
					ils.debugMid(this.getDeviceId(), this, METHOD, "query performance statistics for " + perfTimes[0].toString());
				}
			}
			catch(MissingParameterException mpe)
			{
				// Parameter errors become 4018 with the device trace name. Remote, server and
				// stats errors below become 4303 naming the failed call.
				this.ils.traceException(this.getDeviceId(), this, METHOD, mpe);
				throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, mpe);
			}
			catch(InvalidParameterException ipe)
			{
				this.ils.traceException(this.getDeviceId(), this, METHOD, ipe);
				throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, ipe);
			}
			catch(com.ibm.tpc.common.api.TPCRemoteException tre)
			{
				this.ils.traceException(this.getDeviceId(), this, METHOD, tre);
				throw new DeviceOpFailedException(4303, new String[]{ "getPerfTimestamps" }, tre);
			}
			catch(com.ibm.tpc.common.api.TPCServerException tse)
			{
				this.ils.traceException(this.getDeviceId(), this, METHOD, tse);
				throw new DeviceOpFailedException(4303, new String[]{ "getPerfTimestamps" }, tse);
			}
			catch(com.ibm.tpc.perf.stats.PerfStatsException pse)
			{
				this.ils.traceException(this.getDeviceId(), this, METHOD, pse);
				throw new DeviceOpFailedException(4303, new String[]{ "getPerfTimestamps" }, pse);
			}
		}
		// The three queries run one after another with the same activity time. An exception in any
		// of them ends the poll, and statistics already gathered are not returned.
		ArrayList<PdSmpRankStats> rankPerfData = getRankPerfData(pmProxy, cc, pat);
		if(null != rankPerfData && false == rankPerfData.isEmpty())
		{
			perfData.addAll(rankPerfData);
		}
		
		ArrayList<PdSmpPortStats> portPerfData = getPortPerfData(pmProxy, cc, pat);
		if(null != portPerfData && false == portPerfData.isEmpty())
		{
			perfData.addAll(portPerfData);
		}
		
		ArrayList<PdSmpVolStats> volPerfData = getVolPerfData(pmProxy, cc, pat);
		if(null != volPerfData && false == volPerfData.isEmpty())
		{
			perfData.addAll(volPerfData);
		}
		
		if(more > 0)
		{
			ils.debugMid(this.getDeviceId(), this, METHOD, "more performance data available: " + more);
		}
		
		return perfData.toArray(new PdPerfStatsData[perfData.size()]);
	}
	
	// returns the counter types available for the given component type
	private int[] getDsCounters(final IPerformanceManagerService pmProxy, final short componentType)
	throws DeviceOpFailedException,
		DeviceUnavailableException
	{
		final String METHOD = "getDsCounters";
		int[] counters = null;
		try
		{
			// The order of this list sets the column order. Each get*PerfData method passes the
			// same array to getPerfData and reads column i as counters[i].
			ICounter[] dsICounters = pmProxy.getCounterList(this.summLevel, componentType, this.getRemoteDeviceId());
			counters = new int[dsICounters.length];
			for(int i = 0; i < dsICounters.length; ++i)
			{
				counters[i] = dsICounters[i].getCounterType();
			}
		}
		catch(final MissingParameterException mpe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, mpe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, mpe);
		}
		catch(final InvalidParameterException ipe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, ipe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, ipe);
		}
		catch(final TPCRemoteException tre)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tre);
			throw new DeviceOpFailedException(4303, new String[]{ "getCounterList" }, tre);
		}
		catch(final TPCServerException tse)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tse);
			throw new DeviceOpFailedException(4303, new String[]{ "getCounterList" }, tse);
		}
		// Holds one counter type per returned ICounter, in server order.
		return counters;
	}
	
	/**
	 * Returns performance statistics from the TPC server for the ports of the device.
	 * @param pmProxy , Performance Manager Proxy , to be used to get the port information.
	 * @param cc , Interface used for identifier mapping.
	 * @param pat , PerfActivityTime , representing the time of interest.
	 * @return ArrayList<PdSmpPortStats> , list of port statistics.
	 * @throws DeviceOpFailedException 
	 * @throws DeviceUnavailableException 
	 */
	private ArrayList<PdSmpPortStats> getPortPerfData(
			final IPerformanceManagerService pmProxy, 
			final IConfCorrelator cc,
			final PerfActivityTime pat)
	throws DeviceOpFailedException,
		DeviceUnavailableException
	{
		final String METHOD = "getPortPerfData";
		ArrayList<PdSmpPortStats> portStats = new ArrayList<PdSmpPortStats>();
		PerfReportResult result = null;
		// Zero asks for the first page. Each later page is requested with the token returned by
		// the previous one.
		long continuationToken = 0;
		
		try
		{
			// Component type 2 is used both for the counter list and for the data query; the two
			// must match for the columns to line up with the counters.
			int[] counters = getDsCounters(pmProxy, (short)2);
			do
			{
				result = pmProxy.getPerfData(this.summLevel, 
						(short)2, 
						new DeviceId[]{ this.getRemoteDeviceId() }, 
						pat, 
						counters, 
						null, null, -1, 0, continuationToken, true);
				// A null result or a null row array ends paging early, and the rows collected so
				// far are returned.
				if(result == null)
				{
					break;
				}
				IPerfData[] perfData = result.getPerfData();
				if(perfData == null)
				{
					break;
				}
				for(IPerfData row : perfData)
				{
					if(null != row)
					{
						// get the ID...
						PdSmpPortStats stats = new PdSmpPortStats();;
						ComponentId compId = row.getComponentId();
						// Ports are correlated by display name, while ranks and volumes use the
						// internal name.
						String componentId = compId.getDisplayName();
						ComponentId portId = cc.convertRawIdToCompId(this.getDeviceId(), "port", componentId);
						if(null == portId)
						{
							ils.debugMid(this.getDeviceId(), this, METHOD, "convertRawIdToCompId returned null");
							// The fallback keeps the raw name and key -1, which pollForCounterData
							// treats as uncorrelated.
							portId = new ComponentId(this.getDeviceId(), (short)2, -1, componentId, null);
						}
						stats.setCompId(portId);
						
						PerfTimestamp timestamp = row.getDeviceTimestamp();
						stats.setTime(timestamp);
						
						int intervalLength = row.getIntervalLength();
						stats.setIntervalLen(intervalLength);
						
						Integer cval;
						
						Object[] column = row.getColumnValues();
						// map of counters
						for(int i = 0; i < counters.length; ++i)
						{
							int counter = counters[i];
							// Column i holds the value of counters[i]. A null column means the
							// counter was not reported for this row, so its setter is not called.
							Object cval1 = column[i];
							if(null != cval1)
							{
								cval = (Integer)cval1;
							}
							else
							{
								continue;
							}
							
							switch(counter)
							{
							// Column values arrive as Integer and are widened to long for these
							// setters.
							case 407:	stats.setFBSendIos(cval.longValue());	break;
							case 408:	stats.setFBRecvIos(cval.longValue());	break;
							case 410:	stats.setCKDSendIos(cval.longValue());	break;
							case 411:	stats.setCKDRecvIos(cval.longValue());	break;
							case 413:	stats.setPprcSendIos(cval.longValue());	break;
							case 414:	stats.setPprcRecvIos(cval.longValue());	break;
							
							case 421:	stats.setFBSendKb(cval.longValue());	break;
							case 422:	stats.setFBRecvKb(cval.longValue());	break;
							case 424:	stats.setCKDSendKb(cval.longValue());	break;
							case 425:	stats.setCKDRecvKb(cval.longValue());	break;
							case 427:	stats.setPprcSendKb(cval.longValue());	break;
							case 428:	stats.setPprcRecvKb(cval.longValue());	break;
							
							case 433:	stats.setFBSendTime(cval.longValue());	break;
							case 434:	stats.setFBRecvTime(cval.longValue());	break;
							case 436:	stats.setCKDSendTime(cval.longValue());	break;
							case 437:	stats.setCKDRecvTime(cval.longValue());	break;
							case 439:	stats.setPprcSendTime(cval.longValue());	break;
							case 440:	stats.setPprcRecvTime(cval.longValue());	break;
							
							// these counters are not collected
							case 484:
							case 485:
							case 487:
							case 488:
								break;
							// CPU utilisation is the only port counter passed on as an Integer.
							case 491:	stats.setCpuUtil(cval);	break;
							case 504:	stats.setErrorFrames(cval.longValue()); break;
							case 506:	stats.setLinkFailures(cval.longValue());	break;
							case 507:	stats.setLossOfSyncCount(cval.longValue());	break;
							case 508:	stats.setLossOfSignalCount(cval.longValue());	break;
							case 509:	stats.setCrcErrors(cval.longValue());	break;
							case 510:	stats.setPrimitiveSeqPrtErrCnt(cval.longValue());	break;
							case 511:	stats.setInvalidTransmissionWords(cval.longValue());	break;
							case 519:	stats.setLinkResetsTransmitted(cval.longValue());	break;
							case 520:	stats.setLinkResetsReceived(cval.longValue());	break;
							case 529:	stats.setOutOfOrderDataCount(cval.longValue());	break;
							case 530:	stats.setOutOfOrderAckCount(cval.longValue());	break;
							case 531:	stats.setDuplicateFrameCount(cval.longValue());	break;
							case 532:	stats.setInvalidRelativeOffsets(cval.longValue());	break;
							case 533:	stats.setSeqTimeoutCount(cval.longValue());	break;
							case 539:	stats.setAbortCount(cval.longValue()); break;
							case 540:	stats.setExchangesHighCount(cval.longValue()); break;
							case 541:	stats.setBusyCount(cval.longValue()); break;
							case 542:	stats.setExchangeOverrunCount(cval.longValue()); break;
							case 543:	stats.setZeroSendBuffCredTime(cval.longValue()); break;
							case 544:	stats.setZeroRecvBuffCredTime(cval.longValue()); break;
							// Unrecognised counters are traced and skipped, so a counter type new
							// to this code does not fail the poll.
							default:	ils.debugMid(this.getDeviceId(), this, METHOD, "Unknown counter type: " + counter); break;
							}
						}
						
						ils.debugMax(this.getDeviceId(), this, METHOD, "populated port statistic: " + stats.toString());
						portStats.add(stats);
					}
				}
				// Taken before the loop condition so that the next request continues after this
				// page.
				continuationToken = result.getContinuationToken();
			}while(result.isLast() == false);
		}
		catch(MissingParameterException mpe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, mpe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, mpe);
		}
		catch(InvalidParameterException ipe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, ipe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, ipe);
		}
		catch(TPCRemoteException tre)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tre);
			throw new DeviceOpFailedException(4303, new String[]{ "getPerfData" }, tre);
		}
		catch(TPCServerException tse)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tse);
			throw new DeviceOpFailedException(4303, new String[]{ "getPerfData" }, tse);
		}
		finally
		{
			// closePerfData is called only once a result was received. Any failure while closing
			// is swallowed so it cannot replace the exception being thrown.
			if(result != null)
			{
				try{ pmProxy.closePerfData(); } catch(Exception ignore){}
			}
		}
		ils.debugMin(this.getDeviceId(), this, METHOD, "returning " + portStats.size() + " PdSmpPortStats");
		return portStats;
	}


	/**
	 * Returns performance statistics from the TPC server for the ranks of the device.
	 * @param pmProxy , Performance Manager Proxy , to be used to get the rank information.
	 * @param cc , Interface used for identifier mapping.
	 * @param pat , PerfActivityTime , representing the time of interest.
	 * @return ArrayList<PdSmpRankStats> , list of rank statistics.
	 * @throws DeviceOpFailedException 
	 * @throws DeviceUnavailableException 
	 */
	private ArrayList<PdSmpRankStats> getRankPerfData(
			final IPerformanceManagerService pmProxy, 
			final IConfCorrelator cc,
			final PerfActivityTime pat)
	throws DeviceOpFailedException,
		DeviceUnavailableException
	{
		final String METHOD = "getRankPerfData";
		ArrayList<PdSmpRankStats> rankStats = new ArrayList<PdSmpRankStats>();
		PerfReportResult result = null;
		long continuationToken = 0;
		final String _rank = "rank";
		
		try
		{
			// Component type 9 selects ranks for both the counter list and the data query.
			final int[] counters = getDsCounters(pmProxy, (short)9);
			do
			{
				result = pmProxy.getPerfData(this.summLevel, 
						(short)9, 
						new DeviceId[]{ this.getRemoteDeviceId() }, 
						pat, 
						counters, 
						null, null, -1, 0, continuationToken, true);
				if(result == null)
				{
					break;
				}
				IPerfData[] perfData = result.getPerfData();
				if(perfData == null)
				{
					break;
				}
				for(IPerfData row : perfData)
				{
					if(null != row)
					{
						// get the IDs...
						final PdSmpRankStats stats = new PdSmpRankStats();
						final ComponentId compId = row.getComponentId();
						final String componentId = compId.getInternalName();
						// the rank key is the part after the last 'R' of the internal name
						int lastR = componentId.lastIndexOf("R");
						// When the name has no 'R', lastIndexOf returns -1 and the whole name
						// becomes the key. For example, a name ending in "R5" yields "5".
						String rankKey = componentId.substring(lastR+1);
						
						ComponentId rankId = cc.convertRawIdToCompId(this.getDeviceId(), _rank, rankKey);
						if(null == rankId)
						{
							ils.debugMid(this.getDeviceId(), this, METHOD, "convertRawIdToCompId returned null");
							// The fallback keeps the full internal name, not the extracted key.
							rankId = new ComponentId(this.getDeviceId(), (short)9, -1, componentId, null);
						}
						stats.setCompId(rankId);
						
						PerfTimestamp timestamp = row.getDeviceTimestamp();
						stats.setTime(timestamp);
						
						int intervalLength = row.getIntervalLength();
						stats.setIntervalLen(intervalLength);
						
						Integer cval;
						
						Object[] column = row.getColumnValues();
						for(int i = 0; i < counters.length; ++i)
						{
							final int counter = counters[i];
							Object cval1 = column[i];
							if(null != cval1)
							{
								cval = (Integer)cval1;
							}
							else
							{
								continue;
							}
							
							switch(counter)
							{
							// Rank counters are limited to read and write I/Os, kilobytes and
							// times; any other type reaches the default branch.
							case 201:	stats.setReadIos(cval.longValue());	break;
							case 202:	stats.setWriteIos(cval.longValue());	break;
							case 207:	stats.setReadKb(cval.longValue());	break;
							case 208:	stats.setWriteKb(cval.longValue());	break;
							case 213:	stats.setReadTime(cval.longValue());	break;
							case 214:	stats.setWriteTime(cval.longValue());	break;
							default:	ils.debugMid(this.getDeviceId(), this, METHOD, "Unknown counter type: " + counter); break;
							}
						}
						
						ils.debugMax(this.getDeviceId(), this, METHOD, "populated rank statistic: " + stats.toString());
						rankStats.add(stats);
					}
				}
				continuationToken = result.getContinuationToken();
			}while(result.isLast() == false);
		}
		catch(final MissingParameterException mpe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, mpe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, mpe);
		}
		catch(final InvalidParameterException ipe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, ipe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, ipe);
		}
		catch(final TPCRemoteException tre)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tre);
			throw new DeviceOpFailedException(4303, new String[]{ "getPerfData" }, tre);
		}
		catch(final TPCServerException tse)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tse);
			throw new DeviceOpFailedException(4303, new String[]{ "getPerfData" }, tse);
		}
		finally
		{
			if(null != result)
			{
				try{ pmProxy.closePerfData(); } catch(Exception ignore){}
			}
		}
		ils.debugMin(this.getDeviceId(), this, METHOD, "returning " + rankStats.size() + " PdSmpRankStats");
		return rankStats;
	}


	private ArrayList<PdSmpVolStats> getVolPerfData(
			final IPerformanceManagerService pmProxy, 
			final IConfCorrelator cc,
			final PerfActivityTime pat)
	throws DeviceOpFailedException,
		DeviceUnavailableException
	{
		final String METHOD = "getVolPerfData";
		ArrayList<PdSmpVolStats> volStats = new ArrayList<PdSmpVolStats>();
		PerfReportResult result = null;
		long continuationToken = 0;
		
		try
		{
			// Component type 12 selects volumes for both the counter list and the data query.
			final int[] counters = getDsCounters(pmProxy, (short)12);
			do
			{
				result = pmProxy.getPerfData(this.summLevel, 
						(short)12, 
						new DeviceId[]{ this.getRemoteDeviceId() }, 
						pat, 
						counters, 
						null, null, -1, 0, continuationToken, true);
				if(result == null)
				{
					break;
				}
				IPerfData[] perfData = result.getPerfData();
				if(perfData == null)
				{
					break;
				}
				for(IPerfData row : perfData)
				{
					if(null != row)
					{
						// get the IDs...
						final PdSmpVolStats stats = new PdSmpVolStats();
						final ComponentId compId = row.getComponentId();
						String componentId = compId.getInternalName();
						// Volumes are correlated directly by their full internal name, with no key
						// extraction.
						ComponentId volId = cc.convertRawIdToCompId(this.getDeviceId(), "volume", componentId);
						if(null == volId)
						{
							ils.debugMid(this.getDeviceId(), this, METHOD, "convertRawIdToCompId returned null");
							volId = new ComponentId(this.getDeviceId(), (short)12, -1, componentId, null);
						}
						stats.setCompId(volId);
						
						PerfTimestamp timestamp = row.getDeviceTimestamp();
						stats.setTime(timestamp);
						
						int intervalLength = row.getIntervalLength();
						stats.setIntervalLen(intervalLength);
						
						// Unlike the port and rank methods, cval is a long here, so the Integer
						// column value is unboxed and widened once for every setter.
						long cval;
						// Record-mode misses are derived from two counters gathered over the loop.
						// Either one stays 0 when it is not reported.
						long recordModeReads = 0;
						long recordModeHits = 0;
						
						Object[] column = row.getColumnValues();
						for(int i = 0; i < counters.length; ++i)
						{
							final int counter = counters[i];
							Object cval1 = column[i];
							if(null != cval1)
							{
								cval = (Integer)cval1;
							}
							else
							{
								continue;
							}
							
							switch(counter)
							{
							case 1:		stats.setReadIos(cval);	break;
							case 2:		stats.setSeqReadIos(cval);	break;
							case 4:		stats.setWriteIos(cval);	break;
							case 5:		stats.setSeqWriteIos(cval);	break;
							case 10:	stats.setReadHits(cval);	break;
							case 11:	stats.setSeqReadHits(cval);	break;
							case 13:	stats.setWriteHits(cval);	break;
							case 14:	stats.setSeqWriteHits(cval);	break;
							case 22:	stats.setReadKb(cval);	break;
							case 23:	stats.setWriteKb(cval);	break;
							case 28:	stats.setReadTime(cval);	break;
							case 29:	stats.setWriteTime(cval);	break;
							case 31:	stats.setRanD2C(cval);	break;
							case 32:	stats.setSeqD2C(cval);	break;
							case 33:	stats.setC2D(cval);	break;
							case 34:	stats.setNvsAllocs(cval);	break;
							case 35:	stats.setRanDfwIos(cval);	break;
							case 36:	stats.setSeqDfwIos(cval);	break;
							case 37:	stats.setDelNvsIos(cval);	break;
							case 38:	stats.setDelCscIos(cval);	break;
							case 39:	recordModeReads = cval;
												stats.setRecModReads(recordModeReads);	break;
							// Hits are not stored themselves; they only feed the miss count below.
							case 40:	recordModeHits = cval;	break;
							case 41:	stats.setQuickProm(cval);	break;
							case 42:	stats.setCfwReadIos(cval);	break;
							case 43:	stats.setCfwWriteIos(cval);	break;
							case 44:	stats.setCfwReadHits(cval);	break;
							case 45:	stats.setCfwWriteHits(cval);	break;
							case 46:	stats.setXrcReadIos(cval);	break;
							case 47:	stats.setXrcWriteIos(cval);	break;
							case 48:	stats.setPprcIos(cval);	break;
							case 49:	stats.setItaIos(cval);	break;
							// These three setters take int, so the widened value is narrowed back.
							case 50:	stats.setItaHits((int)cval);	break;
							case 51:	stats.setRkReadIos((int)cval);	break;
							case 52:	stats.setRkWriteIos(cval);	break;
							case 53:	stats.setRkReadKb(cval);	break;
							case 54:	stats.setRkWriteKb(cval);	break;
							case 55:	stats.setRkReadTime(cval);	break;
							case 56:	stats.setRkWriteTime(cval);	break;
							case 57:	stats.setIclReadIos((int)cval);	break;
							case 58:	stats.setBcWriteIos(cval);	break;
							case 59:	stats.setRkXfrTime(cval);	break;
							// Counter 61 is accepted but not stored, which keeps it out of the
							// unknown-counter trace.
							case 61:	break;
							case 93:	stats.setHpfReadIos(cval);	break;
							case 94:	stats.setHpfWriteIos(cval);	break;
							default:	ils.debugMid(this.getDeviceId(), this, METHOD, "Unknown counter type: " + counter); break;
							}
						}
						
						// Computed after all columns because reads and hits can arrive in any
						// order. For example, 100 reads and 80 hits give 20 misses; with neither
						// reported, the misses are 0.
						stats.setRecModMisses(recordModeReads - recordModeHits);
						
						ils.debugMax(this.getDeviceId(), this, METHOD, "populated volume statistic: " + stats.toString());
						volStats.add(stats);
					}
				}
				continuationToken = result.getContinuationToken();
			}while(result.isLast() == false);
		}
		catch(MissingParameterException mpe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, mpe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, mpe);
		}
		catch(InvalidParameterException ipe)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, ipe);
			throw new DeviceOpFailedException(4018, new String[]{ this.getDeviceId().getTraceName() }, ipe);
		}
		catch(TPCRemoteException tre)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tre);
			throw new DeviceOpFailedException(4303, new String[]{ "getPerfData" }, tre);
		}
		catch(TPCServerException tse)
		{
			this.ils.traceException(this.getDeviceId(), this, METHOD, tse);
			throw new DeviceOpFailedException(4303, new String[]{ "getPerfData" }, tse);
		}
		finally
		{
			if(result != null)
			{
				try{ pmProxy.closePerfData(); } catch(Exception ignore){}
			}
		}
		ils.debugMin(this.getDeviceId(), this, METHOD, "returning " + volStats.size() + " PdSmpVolStats");
		return volStats;
	}
}

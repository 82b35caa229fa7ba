package com.ibm.tpc.spark.blackbox;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class collects performance data only for the specified performance interval.
 *  
 */
public class OptimizerCollectorPerformanceBB extends OptimizerCollectorPerformance
{
	public static String className = OptimizerCollectorPerformanceBB.class.getName();
	
	/**
	 * Construct an OptimizerCollectorPerformanceBB object.
	 * 
	 * @param iDb The OptimizerEntityMap to populate.
	 * @param newJobInfo The job the data is being collected for.
	 * @throws TPCRemoteException
	 */
	public OptimizerCollectorPerformanceBB(OptimizerEntityMap iDb, JobInfo newJobInfo) throws TPCRemoteException
	{
		super(iDb, newJobInfo);
	}

	/**
	 * Get the performance data for a given subsystem covering the given time
	 * interval and store the pool and volume workload data on the entity
	 * objects of the subsystem.
	 * 
	 * @param subSystemId The subsystem ID to get data for.
	 * @param startDate The start date for the interval the perf data is needed
	 *            for.
	 * @param endDate The end date for the interval the perf data is needed for.
	 * @param perfSummLevel The perf summary level requested; 0 selects level 3.
	 * @param sageUsage Not used.
	 * @throws TPCRemoteException
	 * @return Returns true if there is performance data in the DB for the
	 *         requested period; otherwise false.
	 */
	@Override
	public boolean getFastPerformanceDataForSubsystem(int subSystemId, Calendar startDate, Calendar endDate, short perfSummLevel, int sageUsage) throws TPCRemoteException
	{
		String methodName = "getPerformanceDataForSubsystem";

		boolean isSSPerformanceData = false;

		// traceLogger and jobLogger come from the superclass and may be null, so every use is
		// guarded.
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		StorageController sc = (StorageController) iDb.getEntityObject(new Long(subSystemId));

		if (sc == null)
		{
			if (jobLogger != null)
			{
				jobLogger.message(IRecordType.TYPE_WARNING, className, methodName, "HWNOP0009W", new Integer(subSystemId).toString());
			}

			return false;
		}

		// A device type of 0 marks a controller with no usable performance data, so collection
		// stops and false is returned.
		if (sc.getStorageControllerType().getDevType() == 0)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, new String("Non IBM or Unsupported controller Type for subsystem id:" + subSystemId));
			}

			return false;
		}

		SubsystemId dId = new SubsystemId(-1, sc.getStorageControllerType().getDevType(), subSystemId, (short) 0, sc.getName(), null, sc
		        .getNameFormat());

		// A summary level of 0 means "not specified" and falls back to level 3; it is stored on
		// the instance because the retrieval helpers read this.perfSummaryLevel.
		if (perfSummLevel == 0)
		{
			this.perfSummaryLevel = 3;
		}
		else
		{
			this.perfSummaryLevel = perfSummLevel;
		}

		// Let's see if we already have any performance data for this
		// subsystem in the database for the job's performance time interval:
		isSSPerformanceData = isExistsPerformanceDataForPerformanceTimeInterval(dId, subSystemId, startDate, endDate, this.perfSummaryLevel);
		double duration = calculateTimeDuration(startDate, endDate);

		// The duration is rounded up so the requested window is never shorter than the interval,
		// e.g. 2.3 becomes 3.
		perfTR = new PerfActivityTime(startDate, (int) Math.ceil(duration), 0, 0, (short) 1);

		// First get all of the Pool PM data for all components (MDGs) of this
		// subsystem:
		// Format of HashMap: Key is the component key, Value is an ArrayList of
		// IPerfData objects, each of which are the data points retrieved.
		HashMap<Long, ArrayList<IPerfData>> storagePoolPerfData = retrievePoolPMData(dId, sc, isSSPerformanceData);

		// Volume PM data of this subsystem, keyed the same way.
		HashMap<Long, ArrayList<IPerfData>> volPerfData = retrieveVolumePMData(dId);

		// Now process each MDG that is part of this subsystem:
		ArrayList<IPerfData> al;

		Iterator<StoragePool> poolIter = sc.getStoragePools().iterator();
		while (poolIter.hasNext())
		{
			StoragePool sp = poolIter.next();

			logPoolPMDataRetrieval(sc.getDisplayName(), sp.getName(), methodName, sp.getPoolDiskType(), 2);

			// Pools with no PM rows keep whatever workload data they had; only pools with data get
			// new WPD maps.
			al = storagePoolPerfData.get(new Long(sp.getEntityId()));

			if (al != null)
			{
				IPerfData [] perfList = new IPerfData[al.size()];
				perfList = al.toArray(perfList);
				
				// Set the pool performance data within the pool entity object:
				getMdgWorkloadProfileData(perfList, sp);
			}

			// The flag reflects the whole subsystem, not this pool, so every pool is marked the
			// same way.
			sp.setMissingPerformanceData(!isSSPerformanceData);

			// Arguments 7 and -1 are passed as given to select the pool's volumes.
			Iterator<StorageVolume> volIter = sp.getStorageVolumes(7, -1).iterator();
			while (volIter.hasNext())
			{
				StorageVolume sv = volIter.next();

				// Initialize each volume's performance statistics Map:
				sv.getWpdMap();

				al = volPerfData.get(new Long(sv.getEntityId()));

				if (al != null)
				{
					IPerfData [] perfList = new IPerfData[al.size()];
					perfList = al.toArray(perfList);
					getSubSystemWorkloadProfileData(perfList, sv);
					getAggregatedWPD(sv);
				}
			}
		}

		return isSSPerformanceData;
	}

	
	/**
	 * This method is used to retrieve the pool performance data from TPC's Performance Repositories.
	 * 
	 * @param dId       The Subsystem ID cluster (DeviceId value) for which the performance
	 *                  data is needed.
	 * @param sc        The StorageController object for which the performance data is to be retrieved.
	 * @param isSSPerformanceData Flag to denote whether we already have performance information
	 *                  for this subsystem for the job's time interval or not.
	 * 
	 * @return          Map of component key to the list of performance data rows retrieved
	 *                  for that component.
	 * @throws TPCRemoteException
	 */
	private HashMap<Long, ArrayList<IPerfData>> retrievePoolPMData(SubsystemId dId, StorageController sc, boolean isSSPerformanceData) throws TPCRemoteException
	{
		String methodName = "retrievePoolPMData";

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Pool metrics requested from the Performance Manager:
		int[] iMetricList = new int[] {
			809, 	// average response time
			821, 	// data rate
			824, 	// io rate
			843, 	// read response time
			846, 	// write response time
			837, 	// backend data rate
			835, 	// system queued io count
			836		// system simultaneous requests
		};

		// Component type of MDGs:
		short mdgAPICompType = 7;
		
		PerfReportResult perfResult = null;
		long lContinuationToken = 0;

		HashMap<Long, ArrayList<IPerfData>> storagePoolPerfData = new HashMap<Long, ArrayList<IPerfData>>();
		
		boolean isLast = false;			
		while (!isLast)
		{
			// Called repeatedly with the continuation token from the previous page until the
			// service reports the last page.
			perfResult = cPerfReportingService.getPerfData(this.perfSummaryLevel, mdgAPICompType, new SubsystemId[] { dId }, perfTR, iMetricList, null, null,
			        -1, 0, lContinuationToken, true);
			
			if (perfResult != null && perfResult.getRc() == 0)
			{
				lContinuationToken = perfResult.getContinuationToken();
				isLast = perfResult.isLast();

				IPerfData[] perfList = perfResult.getPerfData();
				
				// A page whose first entry is null is skipped whole; later null rows are skipped
				// one by one.
				if (perfList != null && perfList.length > 0 && perfList[0] != null )
				{									
					for (int row = 0; row < perfList.length; row++)
					{
						// Handle possible null rows found within the array itself:
						if (perfList[row] != null)
						{
							Long key = new Long(perfList[row].getComponentId().getCompKey());
							ArrayList<IPerfData> al = storagePoolPerfData.get(key);

							if (al == null)
							{
								al = new ArrayList<IPerfData>();
								storagePoolPerfData.put(key, al);
							}

							// Add this new row of data to the arrayList of data found so far:
							// Note that this is across multiple calls within this loop.
							al.add(perfList[row]);
						}						
					}
				}			
			}
			else
			{
				// A null result or non-zero return code ends paging; rows from earlier pages are
				// still returned.
				isLast = true;
				// We could not obtain any performance data at all.
				if (traceLogger != null && traceLogger.isLogging())
				{
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Unable to retrieve any PM data for subsystem ID " + dId);
				}
				
			}
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, storagePoolPerfData);
		}

		return storagePoolPerfData;
	}

	/**
	 * Get the WPD data for a pool from the list of PM data found.
	 * @param perfList the PM data rows of the pool
	 * @param sp the pool
	 * @return number of non-null rows in perfList
	 */
	public int getMdgWorkloadProfileData(IPerfData[] perfList, StoragePool sp)
	{
		String methodName = "getMdgWorkloadProfileData";

		int numPerfEntries = 0;
		
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		WorkloadData mdgWorkloadData = new WorkloadData(sp.getEntityId()+"");
		mdgWorkloadData.addMdg( sp.getEntityId());
		
		for (int row = 0; row < perfList.length; row++)
		{
			if (perfList[row] != null)
			{
				numPerfEntries++;

				PerfTimestamp pTS = perfList[row].getTimestamp();
				new Double(pTS.getTimeInMillis());
				Object[] perfData = perfList[row].getColumnValues();

				// Column positions follow the order of iMetricList in retrievePoolPMData; missing
				// values default to 0.0, so changing that list's order changes these meanings.
				mdgWorkloadData.addPerfData(
						getDoublePerfDataVal(perfData, 0, 0.0), // avg_resptime 809
						getDoublePerfDataVal(perfData, 1, 0.0), // data rate 821
						getDoublePerfDataVal(perfData, 2, 0.0), // io_rate 824
						getDoublePerfDataVal(perfData, 3, 0.0), // read_rtime 843						
						getDoublePerfDataVal(perfData, 4, 0.0), // write_rtime 846
						getDoublePerfDataVal(perfData, 5, 0.0), // backend_data_rate 837						
						getDoublePerfDataVal(perfData, 6, 0.0), // system_queued_io_count 835
						getDoublePerfDataVal(perfData, 7, 0.0) // system simultaneous_requests 836
				);
			}
		}
		
		HashMap tHash = new HashMap();
		tHash.put("DATA", mdgWorkloadData);
		
		HashMap hardSetWpdsMap = new HashMap();
		// The workload data is stored under key -1 and inner key "DATA"; readers of the pool's map
		// must use the same keys.
		hardSetWpdsMap.put(-1, tHash);		
				
		// Add these details to the pool's HardSetWpdsMap
		sp.setHardSetWpdsMap( hardSetWpdsMap );
		
		// The same object is also registered in the collector's MDG data map keyed by pool entity
		// ID, replacing any earlier entry for that pool.
		getMdgData().put( sp.getEntityId(), mdgWorkloadData);
		 
		
		if ( traceLogger != null && traceLogger.isLogging() )
		{			
			traceLogger.entry(IRecordType.TYPE_INFO, className, methodName,"MDISKGROUP: " + sp.getName() 
					+ " [" + (sp.freeSpace * 1.0/1024) + 
					" / " + (sp.getTotalSpace() * 1.0/1024) + "]\n" + mdgWorkloadData.toString());
		}		
		
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return numPerfEntries;
	}
	
	
	public IPerfReportingService getCurrentPerfReportingServer()
	{
		return this.cPerfReportingService;
	}
	
	public short getPerfSummaryLevel()
	{
		return this.perfSummaryLevel;
	}
	
}

/*
 * Gathers the deleted-thread count of ten known infrastructure thread pools into one long array
 * per collection. getData walks the pools held by the pool manager and looks up each pool's name
 * in a static name-to-slot map. For each mapped pool it copies entry 6 of its factory's running
 * statistics into that slot, then reads the NAPI event processor's pool the same way. The map's
 * slot order matches the order of names in COLL_NAME, so position i of the result belongs to the
 * i-th listed pool.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.control.ControlThreadFactory;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.monitor.NAPIEventProcessor;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is responsible for collecting the counts of deleted threads in the various
 * infrastructure thread pools.
 *
 */
public class ThreadDeletionCountMonitor extends ISTRMonitorBase {

	/**
	 * Must cover the highest slot in hmIndexMap (9), and is also the blank set size given to the
	 * base class.
	 */
	private final static int      COLL_SET_SIZE  = 10;
	private final static String   COLL_DESCRIPTION =
		"Number of threads deleted in the various infrastructure thread pools.";
	private final static String   COLL_NAME =
		"Deleted Threads: CIMScanner;OutbandScanner;InbandScanner;SMISFabricScanner;ProcessProcessor;"
		+ "CIMParser;TSANMLegacyParser;ZoneController;StorageSubsystemController;NapiEventProcessor";

	/**
	 * Keys must match getPoolName exactly, spaces included; a pool whose name differs is silently
	 * left at 0.
	 */
	private final static HashMap hmIndexMap = new HashMap();

	static
	{
		hmIndexMap.put("CIM Scanner", new Integer(0));
		hmIndexMap.put("Outband Scanner", new Integer(1));
		hmIndexMap.put("Inband Scanner", new Integer(2));
		hmIndexMap.put("SMIS Fabric Scanner", new Integer(3));
		hmIndexMap.put("Process Processor", new Integer(4));
		hmIndexMap.put("CIM Parser", new Integer(5));
		hmIndexMap.put("TSANM Legacy Parser", new Integer(6));
		hmIndexMap.put("Zone Controller", new Integer(7));
		hmIndexMap.put("Subsystem Controller", new Integer(8));
		hmIndexMap.put("NAPI Event Processor", new Integer(9));
	}


	public ThreadDeletionCountMonitor()
	{
		// Monitorable, request key 65536, limited to the Device_Server environment.
		super(true, 65536, new String[]{"Device_Server"});
		setBlankSetSize(COLL_SET_SIZE);
	}

	public String getCollectorName()
	{
		return COLL_NAME;
	}
	public String getCollectorDescription()
	{
		return COLL_DESCRIPTION;
	}

	protected Object getData()
	{
		// Long rather than int, because the running statistics entries are stored as long values
		// here.
		long[] objRet = new long[COLL_SET_SIZE];
		TPCThreadPool pool = null;
		Integer indx = null;
		for (int i = objRet.length-1; i >= 0; i--)
		{
			objRet[i] = 0;
		}
		Iterator iter = TPCThreadPoolManager.getInstance().getPools().iterator();
		while (iter.hasNext())
		{
			pool = (TPCThreadPool)iter.next();
			indx = (Integer)hmIndexMap.get(pool.getPoolName());
			// Unmapped pools are skipped; slots whose pool is never found keep the 0 set above.
			if (indx == null) { continue; }
			// Entry 6 of the running statistics holds the deleted thread count
			objRet[indx.intValue()] = ((ControlThreadFactory)pool.getObjectFactory()).getRunningStatistics(true)[6];
		}
		// And for the NAPI
		pool = NAPIEventProcessor.getInstance().getPool();
		// Read after the loop, so if the manager also listed this pool, this value replaces the
		// one stored there.
		indx = (Integer)hmIndexMap.get(pool.getPoolName());
		if (indx != null)
		{
			// The factory must be a ControlThreadFactory, or the cast throws ClassCastException.
			objRet[indx.intValue()] = ((ControlThreadFactory)pool.getObjectFactory()).getRunningStatistics(true)[6];
		}
		return objRet;
	}
}

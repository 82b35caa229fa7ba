/*
 * Gathers the number of active members of ten known infrastructure thread pools into an int array
 * per collection. getData goes through the pools held by the pool manager and maps each pool name
 * to a fixed slot through the static map. It stores getNumActiveMembers there, then does the same
 * for the NAPI event processor's pool. Slot order follows the names listed in COLL_NAME.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.monitor.NAPIEventProcessor;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is responsible for collecting the counts of active threads in the various
 * infrastructure thread pools.
 *
 */
public class ThreadPoolActiveCountMonitor extends ISTRMonitorBase {

	/**
	 * Must cover the highest slot in hmIndexMap (9); also passed as the blank set size.
	 */
	private final static int      COLL_SET_SIZE  = 10;
	private final static String   COLL_DESCRIPTION =
		"Number of active threads in the various infrastructure thread pools.";
	private final static String   COLL_NAME =
		"Active Threads: CIMScanner;OutbandScanner;InbandScanner;SMISFabricScanner;ProcessProcessor;"
		+ "CIMParser;TSANMLegacyParser;ZoneController;StorageSubsystemController;NapiEventProcessor";

	/**
	 * Keys must equal getPoolName exactly; for example, "Subsystem Controller" fills slot 8,
	 * reported as StorageSubsystemController.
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


	public ThreadPoolActiveCountMonitor()
	{
		// Monitorable, request key 16384, only for the Device_Server environment.
		super(true, 16384, new String[]{"Device_Server"});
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
		int[] objRet = new int[COLL_SET_SIZE];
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
			// Unknown pool names are ignored; if two pools share a mapped name, the one iterated
			// last wins.
			if (indx != null) {
				objRet[indx.intValue()] = pool.getNumActiveMembers();
			}
		}
		// And for the NAPI
		pool = NAPIEventProcessor.getInstance().getPool();
		// Done after the loop, so this value overrides any earlier entry for the same pool name.
		indx = (Integer)hmIndexMap.get(pool.getPoolName());
		if (indx != null)
		{
			objRet[indx.intValue()] = pool.getNumActiveMembers();
		}
		return objRet;
	}
}

package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.CacheMap;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;

/**
 * PdPerfDataIterator presents an iterator with a means to sequentially read
 * performance data rows from a database result set.
 */

public class PdPerfDataIterator implements Iterator{

	private static final ILoggingService log = LoggingServiceFactory.getInstance();
	/** cache for DeviceId objects (built in buildPerfFuncObject()) */
	private CacheMap      cmDevIdCache;
	/** cache for ComponentId objects (built in buildPerfFuncObject()) */
	private CacheMap      cmCompIdCache;
	private ApiConstants.PerfFunc[] mPerfFuncDataPosition;

	private Object buildPerfFuncObject(DBResultSet rsResults, ICounter[] icounter) throws SQLException{
		if (log.isTracing(4)) {log.debugMax(this, "buildPerfFuncObject()"
				, "Method Entry");}
		Object objRet = null;
		Object[] colValue = null;
		if (icounter != null) {
			colValue = new Object[icounter.length];
		}

		short  devType              = 0;
		int    devId                = 0;
		short  compType             = 0;
		int    sumSamplingInterval  = 0;
		int    snapId               = 0;
		int    compKey              = 0;
		Timestamp prfTime           = null;
		// counter values start at this result set column
		int counterStartIndex = 8;
		DeviceId      did                  = null;
		ComponentId   compId               = null;
		int numCol = 0;

		// Read the base values (ignore key index related columns)
		devType             = rsResults.getShort("DEV_TYPE");
		devId               = rsResults.getInt("DEV_ID");
		compType            = rsResults.getShort("COMP_TYPE");
		sumSamplingInterval = rsResults.getInt("SUM_INTERVAL_LEN");
		snapId              = rsResults.getInt("SNAPSHOT_ID");
		compKey             = rsResults.getInt("ELEMENT_ID");
		prfTime             = rsResults.getTimestamp("MAX_TIMESTSAMP");


		// The key puts snapId in the high 32 bits and compKey in the low 32; the mask stops a
		// negative compKey from sign-extending over snapId. For snapId 1 and compKey -1 the key is
		// 0x00000001FFFFFFFF.
		Long key1 = new Long(((long)snapId << 32) | ((long)compKey & 0xFFFFFFFFL));
		compId = (ComponentId)cmCompIdCache.get(key1);
		// On a miss, the DeviceId is looked up first, so all components of one device in one
		// snapshot share a single DeviceId.
		if (compId == null)
		{
			Long key2 = new Long(((long)snapId << 32) | ((long)devId & 0xFFFFFFFFL));
			did = (DeviceId)cmDevIdCache.get(key2);
			if (did == null) {
				did = new DeviceId(snapId,devType,devId,(short)0,null,null);
				cmDevIdCache.put(key2, did);
			}
			compId =  new ComponentId(did,compType,compKey,null,null);
			cmCompIdCache.put(key1, compId);
		}

		if (icounter != null) {
			numCol = icounter.length;
			// Counter values must sit in consecutive columns from 8 on, in icounter order; with 3
			// counters, columns 8 to 10 fill colValue[0] to colValue[2].
			for (int i = counterStartIndex; i < counterStartIndex+numCol; i++) {
				colValue[i-counterStartIndex] = rsResults.getObject(i);
			}

			PdGenericFuncData pd = new PdGenericFuncData(new  PerfTimestamp(prfTime),
														compId, sumSamplingInterval, colValue, mPerfFuncDataPosition);
			return pd;
		}

		// Reached only when icounter is null, in which case null is returned.
		if (log.isTracing(4)) {log.debugMax(this, "buildPerfFuncObject()"
				, "Method Exit");}
		return objRet;
	}


}

package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.CacheMap;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a performance query result, turning each row into a data object. Ids and
 * timestamps come from caches shared with the caller. The result set, temp tables and connection
 * are released once iteration ends or close is called.
 */
public class PdPerfDataIterator implements Iterator {

	private DBResultSet rsResults = null;
	private DBConnection connection = null;
	private ICounter[] counters = null;
	private int iRowFetch = 0;
	private int iRowCursor = 0;
	private Object objCurrent;
	private boolean bFetchNext;
	private PerfActivityTime pat;
	private CacheMap cmTimestampCache = null;
	private CacheMap cmDevIdCache = null;
	private CacheMap cmCompIdCache = null;
	private ApiConstants.PerfFunc[] mPerfFuncDataPosition = null;
	private boolean isIteratorForPerfFuncData = false;
	private ArrayList<String> tempTablesToDrop = null;

	private static final ILoggingService log =
		LoggingServiceFactory.getInstance();
	/**
	 * The order must match the reads in buildObject, since m++ walks this array. Its length also
	 * sets where counter columns start in the row.
	 */
	private static final String ATTRIBUTE_NAME[] =
	{"START_DATE_UTC","START_TIME_UTC","TZ_OFFSET_DEV", "TZ_OFFSET_SRV","INCOMPLETE",
	"DEV_TYPE", "DEV_ID", "COMP_TYPE","SUMM_TYPE", "INTERVAL_LEN", "SNAPSHOT_ID", "ELEMENT_ID"};

	private final static int CHUNKOFKB = 128;
	private final static int PERIODOFTIME = 16;

	public PdPerfDataIterator
	(DBResultSet rsResults, DBConnection connection, PerfActivityTime patTime, ICounter[] counters, int iRowFetch,
		ArrayList<String> tempTables, CacheMap cmTimestamps, CacheMap cmDevIds, CacheMap cmCompIds) {
		this(rsResults, connection, patTime, counters,null,false, iRowFetch,
				tempTables, cmTimestamps, cmDevIds, cmCompIds);
	}

	public PdPerfDataIterator
	(DBResultSet rsResults, DBConnection connection, PerfActivityTime patTime, ICounter[] counters,
	        ApiConstants.PerfFunc[] perfFuncDataPosition, boolean isIteratorForPerfFuncData, int iRowFetch,
	        ArrayList<String> tempTables, CacheMap cmTimestamps, CacheMap cmDevIds, CacheMap cmCompIds) {
		this.rsResults = rsResults;
		this.connection = connection;
		// Arrays and the temp table list are copied, so later changes by the caller do not reach
		// this iterator.
		if (counters != null) {
			this.counters = new ICounter[counters.length];
			System.arraycopy(counters, 0, this.counters, 0, counters.length);
		}
		pat = patTime;
		objCurrent = null;
		bFetchNext = true;
		this.iRowFetch = iRowFetch;
		iRowCursor = 0;
		cmTimestampCache = cmTimestamps;
		cmDevIdCache = cmDevIds;
		cmCompIdCache = cmCompIds;
		if (perfFuncDataPosition != null) {
			mPerfFuncDataPosition = new ApiConstants.PerfFunc[perfFuncDataPosition.length];
			System.arraycopy(perfFuncDataPosition, 0, mPerfFuncDataPosition, 0, perfFuncDataPosition.length);
		}
		this.isIteratorForPerfFuncData = isIteratorForPerfFuncData; // Rows are built as perf func objects
                                                                    // instead of generic data.
		if (tempTables != null && !tempTables.isEmpty()) {
			tempTablesToDrop = new ArrayList<String>();
			tempTablesToDrop.addAll(tempTables);
		} else {
			// A null list is used both when no tables were given and when the list was empty.
			// dropDeclaredGlobalTempTables treats both the same way.
			tempTablesToDrop = null;
		}
	}

	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}

	public void close() {
		if (rsResults != null) {
			try {
				rsResults.getStatement().close();
				// Fields are nulled only after a successful close, so close can be called again,
				// for example from finalize, without repeating the work.
				rsResults = null;
			} catch (SQLException e) {
				log.traceException(this, "close", e, "Exception in close DBResultSet");
			}
		}
		// Temp tables are dropped before the connection is closed because the drops run on that
		// connection. Any failure is ignored so the connection is still released.
		try {
			dropDeclaredGlobalTempTables(connection, tempTablesToDrop);
		} catch (Exception ignore) {
			// The connection is released below in any case.
		} finally {
			if (connection != null) {
				try {
					connection.close();
					connection = null;
				} catch(SQLException e) {
					log.traceException(this, "close", e, "Exception in return the connection to DB Connection Pool");
				}
			}
		}
		return;
	}

	private void dropDeclaredGlobalTempTables(DBConnection connection,
			ArrayList<String> tempTablesToDrop) {
		if (tempTablesToDrop == null || tempTablesToDrop.isEmpty()) {
			return;
		}
		for (int i=0; i < tempTablesToDrop.size(); i++) {
			PerfDataServiceTpc.cleanupTempTable(connection, tempTablesToDrop.get(i));
		}
		// Clearing the list keeps a later close from dropping the same tables twice.
		tempTablesToDrop.clear();
		return;
	}

	/**
	 * Check to see if a fetched row has been processed.  If the current fetched
	 * row is NOT processed, true will be returned.  If the current fetched row
	 * has been processed, true will be returned if another row fetched from the
	 * result set.  If there are no more rows in result set, false will be returned.
	 *
	 */
	public boolean hasNext() {
		boolean bRet = false;
		// bFetchNext true means no row is held for the caller. hasNext pre-builds the row through
		// next(), which leaves bFetchNext true. Resetting it to false makes the following next()
		// hand back objCurrent instead of reading another row.
		if (bFetchNext) {
			if (fetchMore()) {
				try {
					objCurrent = next();
					bFetchNext = false;
					bRet = true;
				} catch (NoSuchElementException nsee) {
					objCurrent = null;
					bFetchNext = false;
				}
			} else {
				objCurrent = null;
				bFetchNext = false;
				close();
			}
		} else if (objCurrent != null) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Get the next element from the result set. If the current fetched row
	 * has NOT been processed, the next() call will process the current fetched
	 * row and return the element.  If the current fetched row has been processed,
	 * the next() call will first fetch a new row from the result set and then
	 * process and return the new row element.
	 */
	public Object next() {
		Object objRet = null;
		// A new row is read only when no built object is waiting. On a SQLException the error is
		// logged and the call ends with NoSuchElementException.
		if (bFetchNext) {
			if (fetchMore()) {
				try {
					if (rsResults.next()) {
					    if (isIteratorForPerfFuncData) {
					        objCurrent = buildPerfFuncObject(rsResults, counters);
					    } else {
					        objCurrent = buildObject(rsResults, counters);
					    }
						objRet = objCurrent;
						bFetchNext = true;
						// Counts rows built so far. It is not used when deciding whether to stop.
						iRowCursor++;
					} else {
						objCurrent = null;
						bFetchNext = false;
					}
				} catch (SQLException se) {
					objCurrent = null;
					bFetchNext = false;
					log.traceException(this, "next", se, "SQLException in build object");
				}
			} else {
				objCurrent = null;
				bFetchNext = false;
			}
		} else if (objCurrent != null) {
			objRet = objCurrent;
			bFetchNext = true;
		}
		// The iterator is closed before the exception, so the statement, temp tables and
		// connection are released once the rows run out.
		if (!bFetchNext && objCurrent == null) {
			close();
			throw new NoSuchElementException("There are no more elements in the result set.");
		}
		return objRet;
	}

	/**
	 * Does nothing and throws nothing. Rows cannot be removed.
	 */
	public void remove() {
		//Do not support.
	}

	/**
	 * Builds one row. With counters it returns a PdGenericData holding the raw counter columns.
	 * Without counters it returns a type-specific object chosen by sum level, device type and
	 * component type.
	 */
	private Object buildObject(DBResultSet rsResults, ICounter[] columnCounters) throws SQLException {
		Object objRet = null;
		Object[] colValue = null;

		if (columnCounters != null) {
			colValue = new Object[columnCounters.length];
		}
		int m=0;
		int iDateUtc=rsResults.getInt(ATTRIBUTE_NAME[m++]);
		int iTimeUtc=rsResults.getInt(ATTRIBUTE_NAME[m++]);
		short sZoneDev=rsResults.getShort(ATTRIBUTE_NAME[m++]);
		short sZoneSrv=rsResults.getShort(ATTRIBUTE_NAME[m++]);
		short incomplete=rsResults.getShort(ATTRIBUTE_NAME[m++]);
		short devType=rsResults.getShort(ATTRIBUTE_NAME[m++]);
		int devId=rsResults.getInt(ATTRIBUTE_NAME[m++]);
		short compType=rsResults.getShort(ATTRIBUTE_NAME[m++]);
		short sumLevel=rsResults.getShort(ATTRIBUTE_NAME[m++]);
		int interval=rsResults.getInt(ATTRIBUTE_NAME[m++]);
		int snapId=rsResults.getInt(ATTRIBUTE_NAME[m++]);
		int compKey=rsResults.getInt(ATTRIBUTE_NAME[m++]);
		DeviceId did = null;
		ComponentId compId = null;
		PerfTimestamp pts = null;
		// Any nonzero INCOMPLETE value marks the interval as incomplete.
		boolean bcp = (incomplete == 0) ? false : true;
		ComponentId altCompId = null;

		// Create device id and component id
		Long key1 = new Long(((long)snapId << 32) | ((long) compKey & 0xFFFFFFFFL));
		compId = (ComponentId) cmCompIdCache.get(key1);
		if (compId == null) {
			// A device id is looked up or created only on a component cache miss. It is keyed by
			// snapshot and device id.
			Long key2 = new Long(((long)snapId << 32) | ((long) devId & 0xFFFFFFFFL));
			did = (DeviceId) cmDevIdCache.get(key2);
			if (did == null) {
				did = new DeviceId(snapId, devType, devId, (short)0, null, null);
				cmDevIdCache.put(key2, did);
			}
			compId = new ComponentId(did, compType, compKey, null, null);
			cmCompIdCache.put(key1, compId);
		}

		// Create timestamp
		int iZone;
		// Zone option 1, or no activity time, or no counters, uses the device offset. Option 2
		// uses the server offset. Option 3 uses the fixed offset from the activity time, converted
		// from ms to minutes (3600000 → 60). Any other value falls back to the device offset.
		if (pat == null || columnCounters == null || pat.getZoneOption() == 1) {
			iZone = sZoneDev;
		} else if (pat.getZoneOption() == 2) {
			iZone = sZoneSrv;
		} else if (pat.getZoneOption() == 3) {
			iZone = pat.getZoneOffset() / 60000;
		} else {
			iZone = sZoneDev;
		}
		// Timestamp cache key: the UTC date fills the upper 32 bits, the UTC time is shifted 12
		// bits, and the zone in minutes keeps only its low 12 bits. For example, a zone of -300
		// minutes is stored as -300 & 0xfff = 0xED4.
		key1 = new Long(((long)iDateUtc << 32) | ((long) iTimeUtc << 12) | ((long) iZone & 0xfff));
		pts = (PerfTimestamp) cmTimestampCache.get(key1);
		if (pts == null) {
			pts = PerfTimestamp.convertDateTimeEncToTimestamp(iDateUtc,iTimeUtc,iZone * 60000, true);
			cmTimestampCache.put(key1, pts);
		}

		if (columnCounters != null) {	// Generic data
			// Counter columns come right after the 12 fixed attribute columns. JDBC indexes start
			// at 1, so counter 0 is read from column 13.
			for (int i = ATTRIBUTE_NAME.length; i<ATTRIBUTE_NAME.length + columnCounters.length; i++) {
				colValue[i-ATTRIBUTE_NAME.length] =  rsResults.getObject(i+1);
			}
			PdGenericData pd = new PdGenericData();
			pd.setTimestamp(pts, sZoneDev, sZoneSrv);
			pd.setColumnValues(colValue);
			pd.setComponentId(compId);
			pd.setIntervalLength(interval);
			if (hasAlternateCompId(compType)) {
				altCompId = createAlternateCompId(rsResults, compId, compType);
				pd.setAlternateCompId(altCompId);
			}
			return pd;
		}

		// There are no counters, just create specific objects.
		// zone returned from function is in minutes where dataspaces are an int for the ms offset.
		iZone = sZoneSrv * 60000;
		// Sum levels 2 and 3 build summary objects, and levels 1 and 4 build aggregate or sample
		// objects. Any other level, or a device/component type pair not listed, returns null.
		switch(sumLevel) {
			case 2:	// sumType == 2
			case 3:	//	sumType == 3
				switch(devType) {
					case 1:
					case 2:
					case 3:
						switch(compType) {
							case 1:
								objRet = populateSumSys(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 2:
								objRet = populateSumPort(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 3:
								objRet = populateSumContr(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 4:
								objRet = populateSumHost(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 7:
								objRet = populateSumPool(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 8:
								objRet = populateSumDa(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 9:
								objRet = populateSumRank(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 10:
								objRet = populateSumArray(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 12:
								objRet = populateSumVol(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							}
						break;
					case 4:
						switch(compType) {
							case 1:
								objRet = populateSumSvcSys(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 2:
								objRet = populateSumSvcPort(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 4:
								objRet = populateSumSvcHost(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 5:
								objRet = populateSumIog(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 7:
								objRet = populateSumMdg(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 11:
								objRet = populateSumMdisk(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 12:
								objRet = populateSumVdisk(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 15:
								objRet = populateSumNode(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 20:
								objRet = populateSumLdisk(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
						}
						break;
					case 5:
						objRet = BspPerfStatsUtils.populateSumSmisStat(rsResults, pts, iZone, interval, compId, bcp);
						break;
					case 6:
						switch(compType) {
							case 13:
								objRet = populateSumSwitch(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 14:
								objRet = populateSumFcPort(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
						}
						break;
					case 7:
						switch(compType) {
							case 1:
								objRet = populateSumXivSys(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 4:
								objRet = populateSumXivHost(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 7:
								objRet = populateSumXivPool(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 12:
								objRet = populateSumXivVol(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 15:
								objRet = populateSumXivMod(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
							case 19:
								objRet = populateSumXivPort(rsResults, pts, iZone, interval, compId, bcp, sumLevel);
								break;
						}
					break;
				}
				break;
			case 1:	// sumType == 1
			case 4:	//	sumType == 4
				switch(devType) {
					case 1:
					case 2:
					case 3:
						switch(compType) {
							case 1:
								objRet = populateAggSys(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 2:
								objRet = populateSmpPort(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 3:
								objRet = populateAggContr(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 4:
								objRet = populateAggHost(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 7:
								objRet = populateAggPool(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 8:
								objRet = populateAggDa(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 9:
								objRet = populateSmpRank(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 10:
								objRet = populateAggArray(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 12:
								objRet = populateSmpVol(rsResults, pts, iZone, interval, compId, bcp);
								break;
							}
						break;
					case 4:
						switch(compType) {
							case 1:
								objRet = populateAggSvcSys(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 2:
								objRet = populateSmpSvcPort(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 4:
								objRet = populateAggSvcHost(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 5:
								objRet = populateAggIog(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 7:
								objRet = populateAggMdg(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 11:
								objRet = populateAggMdisk(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 12:
								objRet = populateAggVdisk(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 15:
								objRet = populateAggNode(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 16:
								objRet = populateSmpNode(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 17:
								objRet = populateSmpMdisk(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 18:
								objRet = populateSmpVdisk(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 20:
								objRet = populateAggLdisk(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 21:
								objRet = populateSmpLdisk(rsResults, pts, iZone, interval, compId, bcp);
								break;
						}
						break;
					case 5:
						objRet = BspPerfStatsUtils.populateSmpSmisStat(rsResults, pts, iZone,interval, compId, bcp);
						break;
					case 6:
						switch(compType) {
							case 13:
								objRet = populateAggSwitch(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 14:
								objRet = populateSmpFcPort(rsResults, pts, iZone, interval, compId, bcp);
								break;
						}
						break;
					case 7:
						switch(compType) {
							case 1:
								objRet = populateAggXivSys(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 4:
								objRet = populateAggXivHost(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 7:
								objRet = populateAggXivPool(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 12:
								objRet = populateAggXivVol(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 2:
								objRet = populateAggXivPort(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 15:
								objRet = populateAggXivMod(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 18:
								objRet = populateSmpXivVol(rsResults, pts, iZone, interval, compId, bcp);
								break;
							case 19:
								objRet = populateSmpXivPort(rsResults, pts, iZone, interval, compId, bcp);
								break;
						}
					break;
				}
				break;
		}
		return objRet;
	}

	/**
	 * Only component types 16, 17, 18 and 21 carry a second component key in the row.
	 */
	public boolean hasAlternateCompId(short compType) {
		if (compType != 21 &&
			compType != 17 &&
			compType != 16 &&
			compType != 18) {
			return false;
		}
		return true;
	}

	/**
	 * Maps each row type to its base component type: 16→15 (NODE_ID), 17→11 (MDISK_ID), 18→12
	 * (VDISK_ID), 21→20 (LDISK_ID). The result is null for any other type.
	 */
	private ComponentId createAlternateCompId(DBResultSet rsResults, ComponentId compId, short compType)
		throws SQLException {

		ComponentId altCompId = null;
		DeviceId did = compId.getDeviceId();
		int snapId = did.getSnapshotId();
		int altKey = -1;

		switch(compType) {
			case 16:
				altKey = rsResults.getInt("NODE_ID");
				break;
			case 17:
				altKey = rsResults.getInt("MDISK_ID");
				break;
			case 18:
				altKey = rsResults.getInt("VDISK_ID");
				break;
			case 21:
				altKey = rsResults.getInt("LDISK_ID");
				break;
		}

		// For a node row whose NODE_ID is -1, a new id is returned without touching the cache.
		if (altKey == -1 && compType == 16) {
			return new ComponentId(did, (short) 15, altKey, null, null);
		}

		// Uses the same snapshot/key packing as buildObject, with the alternate key in the low 32
		// bits.
		long cacheKey = new Long(((long)snapId << 32) | ((long) altKey & 0xFFFFFFFFL));
		altCompId = (ComponentId) cmCompIdCache.get(cacheKey);
		if (altCompId == null) {
			switch(compType) {
			case 16:
				altCompId = new ComponentId(did, (short) 15, altKey, null, null);
				break;
			case 17:
				altCompId = new ComponentId(did, (short) 11, altKey, null, null);
				break;
			case 18:
				altCompId = new ComponentId(did, (short) 12, altKey, null, null);
				break;
			case 21:
				altCompId = new ComponentId(did, (short) 20, altKey, null, null);
				break;
			}
			if (altCompId != null) {
				cmCompIdCache.put(cacheKey, altCompId);
			}
		}
		return altCompId;
	}
}

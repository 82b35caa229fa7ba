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
import java.sql.Timestamp;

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

    /**
     * Builds one volume sample from the current row. Device type 1 yields PdSmpEssVolStats and any
     * other type yields PdSmpVolStats. Both branches set the same common fields, so a change to
     * one branch must be repeated in the other.
     */
    private Object populateSmpVol(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
                                  ComponentId compId, boolean inComplete) throws SQLException
    {
        short devType = compId.getDeviceId().getDeviceType();
        // Each column is cast straight to Integer. If the driver returns another numeric type,
        // such as Long or BigDecimal, the cast throws ClassCastException.
        Integer rIos = (Integer)rsResults.getObject("READ_NRM_IO");
        Integer wIos = (Integer)rsResults.getObject("WRITE_NRM_IO");
        Integer rSIos = (Integer)rsResults.getObject("READ_SEQ_IO");
        Integer wSIos = (Integer)rsResults.getObject("WRITE_SEQ_IO");
        Integer rHits = (Integer)rsResults.getObject("READ_NRM_HITS");
        Integer wHits = (Integer)rsResults.getObject("WRITE_NRM_HITS");
        Integer rSHits = (Integer)rsResults.getObject("READ_SEQ_HITS");
        Integer wSHits = (Integer)rsResults.getObject("WRITE_SEQ_HITS");
        Integer d2cn = (Integer)rsResults.getObject("D2C_NRM_TRKS");
        Integer d2cs = (Integer)rsResults.getObject("D2C_SEQ_TRKS");
        Integer c2d = (Integer)rsResults.getObject("C2D_TRKS");
        Integer nvs = (Integer)rsResults.getObject("NVS_ALLOCS");
        Integer dfwn = (Integer)rsResults.getObject("DFW_NRM_IO");
        Integer dfws = (Integer)rsResults.getObject("DFW_SEQ_IO");
        Integer dfwd = (Integer)rsResults.getObject("DFW_DELAY_IO");
        Integer cache = (Integer)rsResults.getObject("CACHE_DELAY_IO");
        Integer rmrIos = (Integer)rsResults.getObject("RMR_IO");
        Integer rmrHit = (Integer)rsResults.getObject("RMR_HITS");
        Integer quick = (Integer)rsResults.getObject("QUICK_WRITE_PROM");
        Integer cfwRIos = (Integer)rsResults.getObject("CFW_READ_IO");
        Integer cfwWIos = (Integer)rsResults.getObject("CFW_WRITE_IO");
        Integer xrcR = (Integer)rsResults.getObject("XRC_READ_TRKS");
        Integer xrcC = (Integer)rsResults.getObject("XRC_CONTAM_WRITES");
        Integer xrcX = (Integer)rsResults.getObject("XRC_XFR_TRKS");
        Integer irgIo = (Integer)rsResults.getObject("IRREG_TRK_IO");
        Integer irgHits = (Integer)rsResults.getObject("IRREG_TRK_HITS");
        // These four columns are kept as Object because they may be NULL. They are cast to Integer
        // only after the null check.
        Object rKbs = rsResults.getObject("READ_KB");
        Object wKbs = rsResults.getObject("WRITE_KB");
        Object rTime = rsResults.getObject("READ_TIME");
        Object wTime = rsResults.getObject("WRITE_TIME");

        // Device type 1 volumes are reported as ESS volume stats
        if (devType == 1)
        {
            PdSmpEssVolStats sVolStats = new PdSmpEssVolStats();
            sVolStats.setTime(ptsDev, iSrvZone);
            sVolStats.setIntervalLen(interval);
            sVolStats.setCompId(compId);
            sVolStats.setIncomplete(inComplete);

            // The counters read before the branch are unboxed here without a null check. A NULL in
            // any of them throws NullPointerException, so the query must return them non-null for
            // every volume row.
            sVolStats.setReadIos(rIos.longValue());
            sVolStats.setWriteIos(wIos.longValue());

            sVolStats.setSeqReadIos(rSIos.longValue());
            sVolStats.setSeqWriteIos(wSIos.longValue());

            sVolStats.setReadHits(rHits.longValue());
            sVolStats.setWriteHits(wHits.longValue());

            sVolStats.setSeqReadHits(rSHits.longValue());
            sVolStats.setSeqWriteHits(wSHits.longValue());

            // Each KB count is widened to long before it is multiplied by 128, so a value near
            // Integer.MAX_VALUE cannot overflow int. For example, 10 stored becomes 1280 passed to
            // setReadKb. A null column leaves the field unset rather than writing 0.
            if (rKbs != null) sVolStats.setReadKb(((Integer)rKbs).longValue()*128L);
            if (wKbs != null) sVolStats.setWriteKb(((Integer)wKbs).longValue()*128L);
            // Time counts are scaled by 16 after widening to long. For example, 5 stored becomes
            // 80.
            if (rTime != null) sVolStats.setReadTime(((Integer)rTime).longValue()*16L);
            if (wTime != null) sVolStats.setWriteTime(((Integer)wTime).longValue()*16L);

            sVolStats.setRanD2C(d2cn.longValue());
            sVolStats.setSeqD2C(d2cs.longValue());
            sVolStats.setC2D(c2d.longValue());
            sVolStats.setNvsAllocs(nvs.longValue());
            sVolStats.setRanDfwIos(dfwn.longValue());
            sVolStats.setSeqDfwIos(dfws.longValue());
            sVolStats.setDelNvsIos(dfwd.longValue());
            sVolStats.setDelCscIos(cache.longValue());
            sVolStats.setRecModReads(rmrIos.longValue());
            // Unlike the other setters, this one receives both the hit count and the read count.
            sVolStats.setRecModHits(rmrHit.longValue(), rmrIos.longValue());
            sVolStats.setQuickProm(quick.longValue());
            sVolStats.setCfwReadIos(cfwRIos.longValue());
            sVolStats.setCfwWriteIos(cfwWIos.longValue());
            sVolStats.setXrcReadIos(xrcR.longValue());
            sVolStats.setXrcWriteIos(xrcC.longValue());
            sVolStats.setPprcIos(xrcX.longValue());
            sVolStats.setItaIos(irgIo.longValue());
            sVolStats.setItaHits(irgHits.longValue());
            // getShort returns 0 for SQL NULL, so wasNull must be checked right after that read
            // and before any other column is read. The stored value is divided by 100.0, so 4250
            // becomes 42.5. A NULL leaves utilization unset instead of reporting 0.0.
            short volUtil = rsResults.getShort("M_VOL_UTIL");
            if (!rsResults.wasNull())
                sVolStats.setVolUtil(volUtil/100.0);

            return sVolStats;
        }
        else
        {
            // Every device type other than 1 lands here, and also reads the extra cache, rank,
            // ICL, BC and HPF columns below.
            PdSmpVolStats sDSVolStats = new PdSmpVolStats();
            sDSVolStats.setTime(ptsDev, iSrvZone);
            sDSVolStats.setIntervalLen(interval);
            sDSVolStats.setCompId(compId);
            sDSVolStats.setIncomplete(inComplete);

            sDSVolStats.setReadIos(rIos.longValue());
            sDSVolStats.setWriteIos(wIos.longValue());

            sDSVolStats.setSeqReadIos(rSIos.longValue());
            sDSVolStats.setSeqWriteIos(wSIos.longValue());

            sDSVolStats.setReadHits(rHits.longValue());
            sDSVolStats.setWriteHits(wHits.longValue());

            sDSVolStats.setSeqReadHits(rSHits.longValue());
            sDSVolStats.setSeqWriteHits(wSHits.longValue());

            if (rKbs != null) sDSVolStats.setReadKb(((Integer)rKbs).longValue()*128L);
            if (wKbs != null) sDSVolStats.setWriteKb(((Integer)wKbs).longValue()*128L);
            if (rTime != null) sDSVolStats.setReadTime(((Integer)rTime).longValue()*16L);
            if (wTime != null) sDSVolStats.setWriteTime(((Integer)wTime).longValue()*16L);
            
            sDSVolStats.setRanD2C(d2cn.longValue());
            sDSVolStats.setSeqD2C(d2cs.longValue());
            sDSVolStats.setC2D(c2d.longValue());
            sDSVolStats.setNvsAllocs(nvs.longValue());
            sDSVolStats.setRanDfwIos(dfwn.longValue());
            sDSVolStats.setSeqDfwIos(dfws.longValue());
            sDSVolStats.setDelNvsIos(dfwd.longValue());
            sDSVolStats.setDelCscIos(cache.longValue());
            sDSVolStats.setRecModReads(rmrIos.longValue());
            sDSVolStats.setRecModHits(rmrHit.longValue(), rmrIos.longValue());
            sDSVolStats.setQuickProm(quick.longValue());
            sDSVolStats.setCfwReadIos(cfwRIos.longValue());
            sDSVolStats.setCfwWriteIos(cfwWIos.longValue());
            sDSVolStats.setXrcReadIos(xrcR.longValue());
            sDSVolStats.setXrcWriteIos(xrcC.longValue());
            sDSVolStats.setPprcIos(xrcX.longValue());
            sDSVolStats.setItaIos(irgIo.longValue());
            sDSVolStats.setItaHits(irgHits.longValue());
            
            // These columns are read only on this branch. Each one is optional: NULL leaves its
            // field unset.
            Object cfwRHit = rsResults.getObject("CFW_READ_HITS");
            Object cfwWHit = rsResults.getObject("CFW_WRITE_HITS");
            Object rRIo = rsResults.getObject("RANK_READ_IO");
            Object rWIo = rsResults.getObject("RANK_WRITE_IO");
            Object rRKb = rsResults.getObject("RANK_READ_KB");
            Object rWKb = rsResults.getObject("RANK_WRITE_KB");
            Object rRTime = rsResults.getObject("RANK_READ_TIME");
            Object rWTime = rsResults.getObject("RANK_WRITE_TIME");
            Object iclRIo = rsResults.getObject("ICL_READ_IO");
            Object bcWIo = rsResults.getObject("BC_WRITE_IO");
            Object rXfrTime = rsResults.getObject("RANK_XFR_TIME");
            Object hpfRIos = rsResults.getObject("HPF_READ_IO");
            Object hpfWIos = rsResults.getObject("HPF_WRITE_IO");
            
            if (cfwRHit != null) sDSVolStats.setCfwReadHits(((Integer)cfwRHit).longValue());
            if (cfwWHit != null) sDSVolStats.setCfwWriteHits(((Integer)cfwWHit).longValue());
            if (rRIo != null) sDSVolStats.setRkReadIos(((Integer)rRIo).longValue());
            if (rWIo != null) sDSVolStats.setRkWriteIos(((Integer)rWIo).longValue());
            // Rank KB values use the same factor of 128 as the volume KB values, and rank times
            // below use 16.
            if (rRKb != null) sDSVolStats.setRkReadKb(((Integer)rRKb).longValue()*128L);
            if (rWKb != null) sDSVolStats.setRkWriteKb(((Integer)rWKb).longValue()*128L);
            if (rRTime != null) sDSVolStats.setRkReadTime(((Integer)rRTime).longValue()*16L);
            if (rWTime != null) sDSVolStats.setRkWriteTime(((Integer)rWTime).longValue()*16L);
            if (iclRIo != null) sDSVolStats.setIclReadIos(((Integer)iclRIo).longValue());
            if (bcWIo != null) sDSVolStats.setBcWriteIos(((Integer)bcWIo).longValue());
            if (rXfrTime != null) sDSVolStats.setRkXfrTime(((Integer)rXfrTime).longValue()*16L);
            if (hpfRIos != null) sDSVolStats.setHpfReadIos(((Integer)hpfRIos).longValue());
            if (hpfWIos != null) sDSVolStats.setHpfWriteIos(((Integer)hpfWIos).longValue());
            short volUtil = rsResults.getShort("M_VOL_UTIL");
            if (!rsResults.wasNull())
                sDSVolStats.setVolUtil(volUtil/100.0);
            
            return sDSVolStats;
        }
    }

    /**
     * Builds a rank sample. Every column here is required: a NULL throws NullPointerException when
     * unboxed. KB values are scaled by 128 and times by 16, the same as for volumes.
     */
    private PdSmpRankStats populateSmpRank(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
                                  ComponentId compId, boolean incomplete) throws SQLException
    {
        Integer rIos = (Integer)rsResults.getObject("READ_IO");
        Integer wIos = (Integer)rsResults.getObject("WRITE_IO");
        Integer rKb = (Integer)rsResults.getObject("READ_KB");
        Integer wKb = (Integer)rsResults.getObject("WRITE_KB");
        Integer rTime = (Integer)rsResults.getObject("READ_TIME");
        Integer wTime = (Integer)rsResults.getObject("WRITE_TIME");

        PdSmpRankStats sRankStats = new PdSmpRankStats();
        sRankStats.setTime(ptsDev, iSrvZone);
        sRankStats.setIntervalLen(interval);
        sRankStats.setCompId(compId);
        sRankStats.setIncomplete(incomplete);

        sRankStats.setReadIos(rIos.longValue());
        sRankStats.setWriteIos(wIos.longValue());
        sRankStats.setReadKb(rKb.longValue()*128L);
        sRankStats.setWriteKb(wKb.longValue()*128L);
        sRankStats.setReadTime(rTime.longValue()*16L);
        sRankStats.setWriteTime(wTime.longValue()*16L);

        return sRankStats;
    }
    
    /**
     * Builds a port sample from the FB, CKD and PPRC send and receive counters. All of those
     * counters are required and are scaled like the volume columns: KB by 128, time by 16.
     */
    private PdSmpPortStats populateSmpPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete) throws SQLException
{
Integer rIos = (Integer)rsResults.getObject("FB_SEND_IO");
Integer wIos = (Integer)rsResults.getObject("FB_RECV_IO");
Integer rKb = (Integer)rsResults.getObject("FB_SEND_KB");
Integer wKb = (Integer)rsResults.getObject("FB_RECV_KB");
Integer rTime = (Integer)rsResults.getObject("FB_SEND_TIME");
Integer wTime = (Integer)rsResults.getObject("FB_RECV_TIME");
Integer crIos = (Integer)rsResults.getObject("CKD_SEND_IO");
Integer cwIos = (Integer)rsResults.getObject("CKD_RECV_IO");
Integer crKb = (Integer)rsResults.getObject("CKD_SEND_KB");
Integer cwKb = (Integer)rsResults.getObject("CKD_RECV_KB");
Integer crTime = (Integer)rsResults.getObject("CKD_SEND_TIME");
Integer cwTime = (Integer)rsResults.getObject("CKD_RECV_TIME");
Integer prIos = (Integer)rsResults.getObject("PPRC_SEND_IO");
Integer pwIos = (Integer)rsResults.getObject("PPRC_RECV_IO");
Integer prKb = (Integer)rsResults.getObject("PPRC_SEND_KB");
Integer pwKb = (Integer)rsResults.getObject("PPRC_RECV_KB");
Integer prTime = (Integer)rsResults.getObject("PPRC_SEND_TIME");
Integer pwTime = (Integer)rsResults.getObject("PPRC_RECV_TIME");
PdSmpPortStats sPortStats = new PdSmpPortStats();

sPortStats.setTime(ptsDev, iSrvZone);
sPortStats.setIntervalLen(interval);
sPortStats.setCompId(compId);
sPortStats.setIncomplete(incomplete);
sPortStats.setReadIos(rIos.longValue());
sPortStats.setWriteIos(wIos.longValue());
sPortStats.setReadKb(rKb.longValue()*128L);
sPortStats.setWriteKb(wKb.longValue()*128L);
sPortStats.setReadTime(rTime.longValue()*16L);
sPortStats.setWriteTime(wTime.longValue()*16L);
sPortStats.setCKDSendIos(crIos.longValue());
sPortStats.setCKDRecvIos(cwIos.longValue());
sPortStats.setCKDSendKb(crKb.longValue()*128L);
sPortStats.setCKDRecvKb(cwKb.longValue()*128L);
sPortStats.setCKDSendTime(crTime.longValue()*16L);
sPortStats.setCKDRecvTime(cwTime.longValue()*16L);
sPortStats.setPprcSendIos(prIos.longValue());
sPortStats.setPprcRecvIos(pwIos.longValue());
sPortStats.setPprcSendKb(prKb.longValue()*128L);
sPortStats.setPprcRecvKb(pwKb.longValue()*128L);
sPortStats.setPprcSendTime(prTime.longValue()*16L);
sPortStats.setPprcRecvTime(pwTime.longValue()*16L);

// Each utilization and bandwidth column needs its own wasNull check immediately after getShort.
// NULL leaves the value unset, and a stored 9900 becomes 99.0.
short sSUtil = rsResults.getShort("M_SEND_UTIL_PERC");
if (!rsResults.wasNull())
sPortStats.setSendUtil(sSUtil/100.0);
short sRUtil = rsResults.getShort("M_RECV_UTIL_PERC");
if (!rsResults.wasNull())
sPortStats.setRecvUtil(sRUtil/100.0);
short sSBndw = rsResults.getShort("M_SEND_BNDW_PERC");
if (!rsResults.wasNull())
sPortStats.setSendBandwidth(sSBndw/100.0);
short sRBndw = rsResults.getShort("M_RECV_BNDW_PERC");
if (!rsResults.wasNull())
sPortStats.setRecvBandwidth(sRBndw/100.0);

// Fibre channel link stats
Object errorFrames = rsResults.getObject("ERROR_FRAMES");
// The link error counters are optional. A NULL leaves the counter unset rather than 0.
if (errorFrames!=null)
sPortStats.setErrorFrames(((Integer)errorFrames).longValue());
Object linkFailures = rsResults.getObject("LINK_FAILURES");
if (linkFailures!=null)
sPortStats.setLinkFailures(((Integer)linkFailures).longValue());
Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
if (lossOfSyncCount!=null)
sPortStats.setLossOfSyncCount(((Integer)lossOfSyncCount).longValue());
Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
if (lossOfSignalCount!=null)
sPortStats.setLossOfSignalCount(((Integer)lossOfSignalCount).longValue());
Object crcErrors = rsResults.getObject("CRC_ERRORS");
if (crcErrors!=null)
sPortStats.setCrcErrors(((Integer)crcErrors).longValue());
Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
if (primitiveSeqPrtErrCnt!=null)
sPortStats.setPrimitiveSeqPrtErrCnt(((Integer)primitiveSeqPrtErrCnt).longValue());
Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
if (invalidTransmissionWords!=null)
sPortStats.setInvalidTransmissionWords(((Integer)invalidTransmissionWords).longValue());
Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
if (linkResetsTransmitted!=null)
sPortStats.setLinkResetsTransmitted(((Integer)linkResetsTransmitted).longValue());
Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
if (linkResetsReceived!=null)
sPortStats.setLinkResetsReceived(((Integer)linkResetsReceived).longValue());
Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
if (outOfOrderdataCount!=null)
sPortStats.setOutOfOrderDataCount(((Integer)outOfOrderdataCount).longValue());
Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
if (outOfOrderAckCount!=null)
sPortStats.setOutOfOrderAckCount(((Integer)outOfOrderAckCount).longValue());
Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
if (duplicateFrameCount!=null)
sPortStats.setDuplicateFrameCount(((Integer)duplicateFrameCount).longValue());
Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
if (invalidRelativeOffsets!=null)
sPortStats.setInvalidRelativeOffsets(((Integer)invalidRelativeOffsets).longValue());
Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
if (seqTimeoutCount!=null)
sPortStats.setSeqTimeoutCount(((Integer)seqTimeoutCount).longValue());
// getInt returns 0 for SQL NULL, so a missing exchange or zero-credit value is recorded as 0.
// These values are neither checked with wasNull nor scaled.
sPortStats.setAbortCount(rsResults.getInt("ABORT_CNT"));
sPortStats.setExchangesHighCount(rsResults.getInt("EXCHG_HIGH"));
sPortStats.setBusyCount(rsResults.getInt("EXCHG_BUSY"));
sPortStats.setExchangeOverrunCount(rsResults.getInt("EXCHG_OVERRUN"));
sPortStats.setZeroSendBuffCredTime(rsResults.getInt("ZBC_SEND_TIME"));
sPortStats.setZeroRecvBuffCredTime(rsResults.getInt("ZBC_RECV_TIME"));
// This value is passed as read, with no division by 100 and no wasNull check. NULL therefore
// becomes 0.
sPortStats.setCpuUtil(rsResults.getShort("CPU_UTIL_PERC"));

return sPortStats;
}
    
    /**
     * Create and populate a PdSmpLdiskStats object from db <code>rsResults</code>.
     * 
     * @param rsResults <code>DBResultSet</code> from which the data will be read.
     * @param ptsDev The timestamp of the device.
     * @param iSrvZone The server zone of the device.
     * @param interval The interval length of the device.
     * @param compId The component Id.
     * @param incomplete True if interval is incomplete.
     * @return An initialized <code>PdSmpLdiskStats</code> object.
     * @throws SQLException
     */
    private PdSmpLdiskStats populateSmpLdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
                                             ComponentId compId, boolean incomplete) throws SQLException
    {
        // The alternate id is derived from the row and the given component id, and is stored next
        // to compId.
        ComponentId ldiskId = createAlternateCompId(rsResults, compId, (short) 21);
        // getLong returns 0 for SQL NULL, so any missing ldisk counter is stored as 0 rather than
        // left unset.
        long rIos = rsResults.getLong("READ_IO");
        long wIos = rsResults.getLong("WRITE_IO");
        long rKb  = rsResults.getLong("READ_KB");
        long wKb  = rsResults.getLong("WRITE_KB");
        long rTime = rsResults.getLong("READ_E_TIME");
        long wTime = rsResults.getLong("WRITE_E_TIME");
        long rQTime = rsResults.getLong("READ_Q_TIME");
        long wQTime = rsResults.getLong("WRITE_Q_TIME");
        long pRET = rsResults.getLong("PEAK_READ_E_TIME");
        long pWET = rsResults.getLong("PEAK_WRITE_E_TIME");
        long pRQT = rsResults.getLong("PEAK_READ_Q_TIME");
        long pWQT = rsResults.getLong("PEAK_WRITE_Q_TIME");
        
        PdSmpLdiskStats sLdiskStats = new PdSmpLdiskStats();

        sLdiskStats.setTime(ptsDev, iSrvZone);
        sLdiskStats.setIntervalLen(interval);
        sLdiskStats.setCompId(compId);
        sLdiskStats.setAlternateCompId(ldiskId);
        sLdiskStats.setIncomplete(incomplete);
        
        sLdiskStats.setReadIos(rIos);
        sLdiskStats.setWriteIos(wIos);
        // Ldisk KB and time values are stored as read, without the 128 and 16 factors used for
        // volumes, ranks and ports.
        sLdiskStats.setReadKb(rKb);
        sLdiskStats.setWriteKb(wKb);
        sLdiskStats.setReadETime(rTime);
        sLdiskStats.setWriteETime(wTime);
        sLdiskStats.setReadQTime(rQTime);
        sLdiskStats.setWriteQTime(wQTime);
        sLdiskStats.setPeakReadETime(pRET);
        sLdiskStats.setPeakWriteETime(pWET);
        sLdiskStats.setPeakReadQTime(pRQT);
        sLdiskStats.setPeakWriteQTime(pWQT);

        return sLdiskStats;
    }

    /**
     * Populate PdSmpMdiskStats from the current result row, including alt comp id and time.
     */
    private PdSmpMdiskStats populateSmpMdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        // The short code passed in differs per component kind: mdisk 17, vdisk 18, node 16. The
        // aggregate readers build no alternate id at all.
        ComponentId mdiskId = createAlternateCompId( rsResults, compId, (short) 17 );
        // Base counters are read with no null check, so a NULL column is stored as the getLong
        // result, never skipped.
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_E_TIME" );
        long wTime = rsResults.getLong( "WRITE_E_TIME" );
        long rQTime = rsResults.getLong( "READ_Q_TIME" );
        long wQTime = rsResults.getLong( "WRITE_Q_TIME" );
        // populate
        PdSmpMdiskStats sMdiskStats = new PdSmpMdiskStats();
        // The device timestamp is stored together with the server zone. Every populate method sets
        // time, interval, component id and the incomplete flag in the same way before the
        // counters.
        sMdiskStats.setTime( ptsDev, iSrvZone );
        sMdiskStats.setIntervalLen( interval );
        sMdiskStats.setCompId( compId );
        sMdiskStats.setAlternateCompId( mdiskId );
        sMdiskStats.setIncomplete( incomplete );
        sMdiskStats.setReadIos( rIos );
        sMdiskStats.setWriteIos( wIos );
        sMdiskStats.setReadKb( rKb );
        sMdiskStats.setWriteKb( wKb );
        sMdiskStats.setReadETime( rTime );
        sMdiskStats.setWriteETime( wTime );
        sMdiskStats.setReadQTime( rQTime );
        sMdiskStats.setWriteQTime( wQTime );

        // set peak fields only if non-null
        long pRETime = rsResults.getLong( "PEAK_READ_E_TIME" );
        // wasNull reports only on the most recent getter call, so each check must come straight
        // after its own read. Putting another read in between would test the wrong column. getLong
        // yields 0 for SQL NULL, so without the check a missing peak would be stored as a real 0.
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakReadETime( pRETime );
        long pWETime = rsResults.getLong( "PEAK_WRITE_E_TIME" );
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakWriteETime( pWETime );
        long pRQTime = rsResults.getLong( "PEAK_READ_Q_TIME" );
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakReadQTime( pRQTime );
        long pWQTime = rsResults.getLong( "PEAK_WRITE_Q_TIME" );
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakWriteQTime( pWQTime );
        return sMdiskStats;
    }

    /**
     * Populate PdSmpVdiskStats from the current result row, including alt comp id and time.
     */
    private PdSmpVdiskStats populateSmpVdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {

        // Builds the alternate id from the current row before the counters are read. The code 18
        // is used only for SMP vdisks.
        ComponentId vdiskId = createAlternateCompId( rsResults, compId, (short) 18 );
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_TIME" );
        long wTime = rsResults.getLong( "WRITE_TIME" );
        // Peak read and write times are read as int, unlike the long time columns, and without a
        // null check. These peaks are always set, even when the column is NULL.
        int pRTime = rsResults.getInt( "PEAK_READ_TIME" );
        int pWTime = rsResults.getInt( "PEAK_WRITE_TIME" );
        long gMW = rsResults.getLong( "GM_WRITES" );
        long gMWOLAp = rsResults.getLong( "GM_WRITE_OLAPS" );
        long gMWTime = rsResults.getLong( "GM_WRITE_TIME" );

        // Cache and track counters are read without null checks. The query must supply every one
        // of these columns, since each is always set on the result.
        long rCKb = rsResults.getLong( "READ_CACHE_KB" );
        long wCKb = rsResults.getLong( "WRITE_CACHE_KB" );
        long rTrack = rsResults.getLong( "READ_TRKS" );
        long wTrack = rsResults.getLong( "WRITE_TRKS" );
        long wFastT = rsResults.getLong( "WRITE_FAST_TRKS" );
        long wThruT = rsResults.getLong( "WRITE_THRU_TRKS" );
        long wFlshT = rsResults.getLong( "WRITE_FLSH_TRKS" );
        long wOFLWT = rsResults.getLong( "WRITE_OFLW_TRKS" );
        long prstT = rsResults.getLong( "PRESTAGE_TRKS" );
        long destT = rsResults.getLong( "DESTAGE_TRKS" );
        long rHitT = rsResults.getLong( "READ_HIT_TRKS" );
        long prstHT = rsResults.getLong( "PRESTAGE_HIT_TRKS" );
        long dWHT = rsResults.getLong( "DIRTY_WRITE_HIT_TRKS" );
        // Only the SMP vdisk reader reads the sector (_SEC) columns. The aggregate vdisk reader
        // stops at the track columns, so its query need not supply them.
        long rSec = rsResults.getLong( "READ_SEC" );
        long wSec = rsResults.getLong( "WRITE_SEC" );
        long wFastS = rsResults.getLong( "WRITE_FAST_SEC" );
        long wThruS = rsResults.getLong( "WRITE_THRU_SEC" );
        long wFlshS = rsResults.getLong( "WRITE_FLSH_SEC" );
        long wOFLWS = rsResults.getLong( "WRITE_OFLW_SEC" );
        long prstS = rsResults.getLong( "PRESTAGE_SEC" );
        long destS = rsResults.getLong( "DESTAGE_SEC" );
        long rHitS = rsResults.getLong( "READ_HIT_SEC" );
        long prstHS = rsResults.getLong( "PRESTAGE_HIT_SEC" );
        long dWHS = rsResults.getLong( "DIRTY_WRITE_HIT_SEC" );

        // populate
        PdSmpVdiskStats sVdiskStats = new PdSmpVdiskStats();
        sVdiskStats.setTime( ptsDev, iSrvZone );
        sVdiskStats.setIntervalLen( interval );
        sVdiskStats.setCompId( compId );
        sVdiskStats.setAlternateCompId( vdiskId );
        sVdiskStats.setIncomplete( incomplete );
        sVdiskStats.setReadIos( rIos );
        sVdiskStats.setWriteIos( wIos );
        sVdiskStats.setReadKb( rKb );
        sVdiskStats.setWriteKb( wKb );
        sVdiskStats.setReadTime( rTime );
        sVdiskStats.setWriteTime( wTime );
        sVdiskStats.setPeakReadTime( pRTime );
        sVdiskStats.setPeakWriteTime( pWTime );
        sVdiskStats.setGmWriteIos( gMW );
        sVdiskStats.setGmOlapIos( gMWOLAp );
        sVdiskStats.setGmWriteTime( gMWTime );

        sVdiskStats.setReadCacheSz( rCKb );
        sVdiskStats.setWriteCacheSz( wCKb );
        sVdiskStats.setReadTracks( rTrack );
        sVdiskStats.setWriteTracks( wTrack );
        sVdiskStats.setFastWriteTracks( wFastT );
        sVdiskStats.setWriteThroughTracks( wThruT );
        sVdiskStats.setFlushThroughTracks( wFlshT );
        sVdiskStats.setCacheOverflowTracks( wOFLWT );
        sVdiskStats.setPrestageTracks( prstT );
        sVdiskStats.setDestageTracks( destT );
        sVdiskStats.setReadHitTracks( rHitT );
        sVdiskStats.setPrestageHitTracks( prstHT );
        sVdiskStats.setDirtyWriteHitTracks( dWHT );
        sVdiskStats.setReadSecs( rSec );
        sVdiskStats.setWriteSecs( wSec );
        sVdiskStats.setFastWriteSecs( wFastS );
        sVdiskStats.setWriteThroughSecs( wThruS );
        sVdiskStats.setFlushThroughSecs( wFlshS );
        sVdiskStats.setCacheOverflowSecs( wOFLWS );
        sVdiskStats.setPrestageSecs( prstS );
        sVdiskStats.setDestageSecs( destS );
        sVdiskStats.setReadHitSecs( rHitS );
        sVdiskStats.setPrestageHitSecs( prstHS );
        sVdiskStats.setDirtyWriteHitSecs( dWHS );

        // set optional fields only if non-null
        long hTime = rsResults.getLong( "HOST_TIME" );
        if ( !rsResults.wasNull() ) sVdiskStats.setHostAttribTime( hTime );
        int util = rsResults.getInt( "M_VOL_UTIL" );
        // The column holds the value scaled by 100. Dividing by 100.0 keeps the fraction: 4250
        // becomes 42.5, whereas integer division would give 42.
        if ( !rsResults.wasNull() ) sVdiskStats.setVolUtil( util / 100.0 );
        return sVdiskStats;
    }

    /**
     * Populate PdSmpNodeStats from the current result row, including alt comp id and time.
     */
    private PdSmpNodeStats populateSmpNode( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        ComponentId nodeId = createAlternateCompId( rsResults, compId, (short) 16 );
        // Send counters go into the read setters and receive counters into the write setters. Keep
        // this pairing when adding columns, since the queue times use the explicit send and
        // receive setters instead.
        long rIos = rsResults.getLong( "SEND_IO" );
        long wIos = rsResults.getLong( "RECV_IO" );
        long rKb = rsResults.getLong( "SEND_KB" );
        long wKb = rsResults.getLong( "RECV_KB" );
        long rTime = rsResults.getLong( "SEND_E_TIME" );
        long wTime = rsResults.getLong( "RECV_E_TIME" );
        long rQTime = rsResults.getLong( "SEND_Q_TIME" );
        long wQTime = rsResults.getLong( "RECV_Q_TIME" );
        // populate
        PdSmpNodeStats sNodeStats = new PdSmpNodeStats();
        sNodeStats.setTime( ptsDev, iSrvZone );
        sNodeStats.setIntervalLen( interval );
        sNodeStats.setCompId( compId );
        sNodeStats.setAlternateCompId( nodeId );
        sNodeStats.setIncomplete( incomplete );
        sNodeStats.setReadIos( rIos );
        sNodeStats.setWriteIos( wIos );
        sNodeStats.setReadKb( rKb );
        sNodeStats.setWriteKb( wKb );
        sNodeStats.setReadTime( rTime );
        sNodeStats.setWriteTime( wTime );
        sNodeStats.setSendQTime( rQTime );
        sNodeStats.setRecvQTime( wQTime );
        return sNodeStats;
    }

    /**
     * Populate PdAggLdiskStats from the current result row, including time.
     */
    private PdAggLdiskStats populateAggLdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        // Aggregate ldisk stats, like aggregate mdisk stats, carry no alternate component id. All
        // twelve columns, peaks included, are always set.
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_E_TIME" );
        long wTime = rsResults.getLong( "WRITE_E_TIME" );
        long rQTime = rsResults.getLong( "READ_Q_TIME" );
        long wQTime = rsResults.getLong( "WRITE_Q_TIME" );
        long pRET = rsResults.getLong( "PEAK_READ_E_TIME" );
        long pWET = rsResults.getLong( "PEAK_WRITE_E_TIME" );
        long pRQT = rsResults.getLong( "PEAK_READ_Q_TIME" );
        long pWQT = rsResults.getLong( "PEAK_WRITE_Q_TIME" );
        // populate
        PdAggLdiskStats sLdiskStats = new PdAggLdiskStats();
        sLdiskStats.setTime( ptsDev, iSrvZone );
        sLdiskStats.setIntervalLen( interval );
        sLdiskStats.setCompId( compId );
        sLdiskStats.setIncomplete( incomplete );
        sLdiskStats.setReadIos( rIos );
        sLdiskStats.setWriteIos( wIos );
        sLdiskStats.setReadKb( rKb );
        sLdiskStats.setWriteKb( wKb );
        sLdiskStats.setReadETime( rTime );
        sLdiskStats.setWriteETime( wTime );
        sLdiskStats.setReadQTime( rQTime );
        sLdiskStats.setWriteQTime( wQTime );

        // Unlike the mdisk readers, these peaks are set without a null check. A NULL peak column
        // therefore arrives as the plain getLong result.
        sLdiskStats.setPeakReadETime( pRET );
        sLdiskStats.setPeakWriteETime( pWET );
        sLdiskStats.setPeakReadQTime( pRQT );
        sLdiskStats.setPeakWriteQTime( pWQT );
        return sLdiskStats;
    }

    /**
     * Populate PdAggMdiskStats from the current result row, including time; no alt comp id.
     */
    private PdAggMdiskStats populateAggMdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        // Aggregate mdisk stats carry no alternate component id. Only the time, interval,
        // component id and counters are set.
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_E_TIME" );
        long wTime = rsResults.getLong( "WRITE_E_TIME" );
        long rQTime = rsResults.getLong( "READ_Q_TIME" );
        long wQTime = rsResults.getLong( "WRITE_Q_TIME" );
        PdAggMdiskStats sMdiskStats = new PdAggMdiskStats();
        sMdiskStats.setTime( ptsDev, iSrvZone );
        sMdiskStats.setIntervalLen( interval );
        sMdiskStats.setCompId( compId );
        sMdiskStats.setIncomplete( incomplete );
        sMdiskStats.setReadIos( rIos );
        sMdiskStats.setWriteIos( wIos );
        sMdiskStats.setReadKb( rKb );
        sMdiskStats.setWriteKb( wKb );
        sMdiskStats.setReadETime( rTime );
        sMdiskStats.setWriteETime( wTime );
        sMdiskStats.setReadQTime( rQTime );
        sMdiskStats.setWriteQTime( wQTime );

        // Optional fields
        Object pRETime = rsResults.getObject( "PEAK_READ_E_TIME" );
        // Here null is detected from getObject instead of wasNull, and a null leaves the peak
        // unset. The cast requires the column to come back as a java.lang.Long; any other boxed
        // type would throw ClassCastException.
        if ( pRETime != null ) sMdiskStats.setPeakReadETime( (Long) pRETime );
        Object pWETime = rsResults.getObject( "PEAK_WRITE_E_TIME" );
        if ( pWETime != null ) sMdiskStats.setPeakWriteETime( (Long) pWETime );
        Object pRQTime = rsResults.getObject( "PEAK_READ_Q_TIME" );
        if ( pRQTime != null ) sMdiskStats.setPeakReadQTime( (Long) pRQTime );
        Object pWQTime = rsResults.getObject( "PEAK_WRITE_Q_TIME" );
        if ( pWQTime != null ) sMdiskStats.setPeakWriteQTime( (Long) pWQTime );
        return sMdiskStats;
    }

    /**
      * Populate PdAggVdiskStats from the current result row, including time; no alt comp id.
      */
    private PdAggVdiskStats populateAggVdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {

        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_TIME" );
        long wTime = rsResults.getLong( "WRITE_TIME" );
        int pRTime = rsResults.getInt( "PEAK_READ_TIME" );
        int pWTime = rsResults.getInt( "PEAK_WRITE_TIME" );
        long gMW = rsResults.getLong( "GM_WRITES" );
        long gMWOLAp = rsResults.getLong( "GM_WRITE_OLAPS" );
        long gMWTime = rsResults.getLong( "GM_WRITE_TIME" );

        long rCKb = rsResults.getLong( "READ_CACHE_KB" );
        long wCKb = rsResults.getLong( "WRITE_CACHE_KB" );
        long rTrack = rsResults.getLong( "READ_TRKS" );
        long wTrack = rsResults.getLong( "WRITE_TRKS" );
        long wFastT = rsResults.getLong( "WRITE_FAST_TRKS" );
        long wThruT = rsResults.getLong( "WRITE_THRU_TRKS" );
        long wFlshT = rsResults.getLong( "WRITE_FLSH_TRKS" );
        long wOFLWT = rsResults.getLong( "WRITE_OFLW_TRKS" );
        long prstT = rsResults.getLong( "PRESTAGE_TRKS" );
        long destT = rsResults.getLong( "DESTAGE_TRKS" );
        long rHitT = rsResults.getLong( "READ_HIT_TRKS" );
        long prstHT = rsResults.getLong( "PRESTAGE_HIT_TRKS" );
        long dWHT = rsResults.getLong( "DIRTY_WRITE_HIT_TRKS" );

        // populate
        PdAggVdiskStats sVdiskStats = new PdAggVdiskStats();
        sVdiskStats.setTime( ptsDev, iSrvZone );
        sVdiskStats.setIntervalLen( interval );
        sVdiskStats.setCompId( compId );
        sVdiskStats.setIncomplete( incomplete );
        sVdiskStats.setReadIos( rIos );
        sVdiskStats.setWriteIos( wIos );
        sVdiskStats.setReadKb( rKb );
        sVdiskStats.setWriteKb( wKb );
        sVdiskStats.setReadTime( rTime );
        sVdiskStats.setWriteTime( wTime );
        sVdiskStats.setPeakReadTime( pRTime );
        sVdiskStats.setPeakWriteTime( pWTime );
        sVdiskStats.setGmWriteIos( gMW );
        sVdiskStats.setGmOlapIos( gMWOLAp );
        sVdiskStats.setGmWriteTime( gMWTime );

        sVdiskStats.setReadCacheSz( rCKb );
        sVdiskStats.setWriteCacheSz( wCKb );
        sVdiskStats.setReadTracks( rTrack );
        sVdiskStats.setWriteTracks( wTrack );
        sVdiskStats.setFastWriteTracks( wFastT );
        sVdiskStats.setWriteThroughTracks( wThruT );
        sVdiskStats.setFlushThroughTracks( wFlshT );
        sVdiskStats.setCacheOverflowTracks( wOFLWT );
        sVdiskStats.setPrestageTracks( prstT );
        sVdiskStats.setDestageTracks( destT );
        sVdiskStats.setReadHitTracks( rHitT );
        sVdiskStats.setPrestageHitTracks( prstHT );
        sVdiskStats.setDirtyWriteHitTracks( dWHT );

        // Optional fields, set only if non-null
        long hTime = rsResults.getLong( "HOST_TIME" );
        // Host time is optional here as in the SMP vdisk reader. A NULL leaves the host time unset
        // rather than zero.
        if ( !rsResults.wasNull() ) sVdiskStats.setHostAttribTime( hTime );

        // Non-preferred node I/O and KB are read only for aggregate vdisks. Each is set only when
        // its column is non-null, so an absent value stays at the object's default.
        long nprfIo = rsResults.getLong( "M_NPRF_IO" );
        if ( !rsResults.wasNull() ) sVdiskStats.setNonPrefNodeIo( nprfIo );
        long nprfKb = rsResults.getLong( "M_NPRF_KB" );
        if ( !rsResults.wasNull() ) sVdiskStats.setNonPrefNodeKb( nprfKb );
        // Same scaling as in the SMP vdisk reader: a stored 10000 becomes 100.0.
        int util = rsResults.getInt( "M_VOL_UTIL" );
        if ( !rsResults.wasNull() ) sVdiskStats.setVolUtil( util / 100.0 );
        return sVdiskStats;
    }

    /**
     * Builds one switch port stats object from the current row of rsResults; it does not move the
     * cursor, so the caller positions the row. The time, zone, interval, component and incomplete
     * flag are copied in as given.
     */
    private PdSmpFcPortStats populateSmpFcPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {
        PdSmpFcPortStats sFPortStats = new PdSmpFcPortStats();
        sFPortStats.setTime(ptsDev, iSrvZone);
        sFPortStats.setCompId(compId);
        sFPortStats.setIntervalLen(interval);
        sFPortStats.setIncomplete(incomplete);
        // The packet and KB counters are read with getLong and have no null check.
        sFPortStats.setSendPkts(rsResults.getLong("SEND_PKTS"));
        sFPortStats.setRecvPkts(rsResults.getLong("RECV_PKTS"));
        sFPortStats.setSendKb(rsResults.getLong("SEND_KB"));
        sFPortStats.setRecvKb(rsResults.getLong("RECV_KB"));

        //check if peak values retrieved was null (sentinel value when column is null) or not
        //if not then set Peak Tx Rates and Rx Rates
        long sRate = rsResults.getLong("PEAK_TX_RATE");
        // wasNull reports only on the column read just before it, so each check must directly
        // follow its own getter; putting another read in between would test the wrong column.
        if(!rsResults.wasNull()){
            sFPortStats.setPeakTxRate(sRate);
        }
        long rRate = rsResults.getLong("PEAK_RX_RATE");
        if(!rsResults.wasNull()){
            sFPortStats.setPeakRxRate(rRate);
        }

        //check if Bandwidth values retrieved was null (sentinel value when column is null) or not
        //if not then set Send Bandwidth and Recv Bandwidth
        //if present, values are read as short and divided by 100
        short sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
        if(!rsResults.wasNull()){
            // The column holds hundredths of a percent, e.g. 4567 is stored as 45.67.
            sFPortStats.setSendBandwidth(sPerc/100.0);
        }
        short rPerc = rsResults.getShort("M_RECV_BNDW_PERC");
        if(!rsResults.wasNull()){
            sFPortStats.setRecvBandwidth(rPerc/100.0);
        }
        sFPortStats.setOpStatus(rsResults.getInt("OPERATIONAL_STATUS"));
        sFPortStats.setLinkFail(rsResults.getLong("LINK_FAILURES"));
        sFPortStats.setCrcErr(rsResults.getLong("CRC_ERRORS"));
        sFPortStats.setPSeqErrCnt(rsResults.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        sFPortStats.setBadEOFCRC(rsResults.getLong("CRC_BAD_EOF"));
        // Same scale as the bandwidth, e.g. 9850 becomes 98.5, but read without a wasNull check.
        sFPortStats.setLinkQuality(rsResults.getShort("M_LINK_QUALITY")/100.0);
        // All these counters are read as objects first so a SQL NULL shows up as null; each is
        // then set only when present and must come back as Long for the casts below.
        Object lipCnt = rsResults.getObject("LIP_COUNT");
        Object nosCnt = rsResults.getObject("NOS_COUNT");
        Object eFrm = rsResults.getObject("ERROR_FRAMES");
        Object dFrm = rsResults.getObject("DUMPED_FRAMES");
        Object lsSCnt = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        Object lsSigCnt = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        Object itWrd = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        Object f2Short = rsResults.getObject("FRAMES_TOO_SHORT");
        Object f2Long = rsResults.getObject("FRAMES_TOO_LONG");
        Object addErr = rsResults.getObject("ADDRESS_ERRORS");
        Object bcNtPrvd = rsResults.getObject("BUFFER_CREDIT_NOT_PRVD");
        Object bcntRecv = rsResults.getObject("BUFFER_CREDIT_NOT_RCVD");
        Object dErr = rsResults.getObject("DELIMITER_ERRORS");
        Object edErr = rsResults.getObject("ENCODING_DISPARITY_ERRORS");
        Object lrt = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        Object lrr = rsResults.getObject("LINK_RESETS_RECEIVED");
        Object cfd = rsResults.getObject("CLASS_FRAMES_DISCARDED");
        Object ioset = rsResults.getObject("INVALID_ORDERED_SETS");
        Object fbsy = rsResults.getObject("FBSY_FRAMES");
        Object pbsy = rsResults.getObject("PBSY_FRAMES");
        Object frjt = rsResults.getObject("FRJT_FRAMES");
        Object prjt = rsResults.getObject("PRJT_FRAMES");

        Object bbCrdZ = rsResults.getObject("BB_CREDIT_ZERO");
        Object c3STime = rsResults.getObject("CLASS_SEND_FRAMES_TO");
        Object c3RTime = rsResults.getObject("CLASS_RECV_FRAMES_TO");
        Object RdyPri = rsResults.getObject("RDY_PRIORITY");
        Object Flaps = rsResults.getObject("STATE_CHANGES");

        //check null indicator
        if(lipCnt != null)
            sFPortStats.setLipCnt((Long) lipCnt);
        // A null counter leaves the field at its default in PdSmpFcPortStats rather than setting
        // 0.
        if(nosCnt!= null)
            sFPortStats.setNosCnt((Long) nosCnt);
        if(eFrm!=null)
            sFPortStats.setErrFrame((Long) eFrm);
        if(dFrm!=null)
            sFPortStats.setDumpFrame((Long) dFrm);
        if(lsSCnt!=null)
            sFPortStats.setLossSyncCnt((Long) lsSCnt);
        if(lsSigCnt !=null)
            sFPortStats.setLossSigCnt((Long) lsSigCnt);
        if(itWrd!=null)
            sFPortStats.setInvalidTransWrd((Long) itWrd);
        if(f2Short!=null)
            sFPortStats.setFrm2Short((Long) f2Short);
        if(f2Long!=null)
            sFPortStats.setFrm2Long((Long) f2Long);
        if(addErr!=null)
            sFPortStats.setAddrErr((Long) addErr);
        if(bcNtPrvd!=null)
            sFPortStats.setBufCrdtNtPrvd((Long) bcNtPrvd);
        if(bcntRecv!=null)
            sFPortStats.setBufCrdtNtRcvd((Long) bcntRecv);
        if(dErr!=null)
            sFPortStats.setDelErr((Long) dErr);
        if(edErr!=null)
            sFPortStats.setEncodeErr((Long) edErr);
        if(lrt!=null)
            sFPortStats.setLkRstPrvd((Long) lrt);
        if(lrr!=null)
            sFPortStats.setLkRstRcvd((Long) lrr);
        if(cfd!=null)
            sFPortStats.setClsFrmRmvd((Long) cfd);
        if(ioset!=null)
            sFPortStats.setInvdOrdSet((Long) ioset);
        if(fbsy!=null)
            sFPortStats.setFbsyFrm((Long) fbsy);
        if(pbsy!=null)
            sFPortStats.setPbsyFrm((Long) pbsy);
        if(frjt!=null)
            sFPortStats.setFrjtFrm((Long)frjt);
        if(prjt!=null)
            sFPortStats.setPrjtFrm((Long)prjt);
        if(bbCrdZ!=null)
            sFPortStats.setBBCreditZero((Long)bbCrdZ);
        if(c3STime!=null)
            sFPortStats.setClsSendTimeouts((Long)c3STime);
        if(c3RTime!=null)
            sFPortStats.setClsRecvTimeouts((Long)c3RTime);
        if(RdyPri!=null)
            sFPortStats.setRdyPriorityOverrides((Long)RdyPri);
        if(Flaps!=null)
            sFPortStats.setStateChanges((Long)Flaps);

        return sFPortStats;
    }

    /**
     * Builds one aggregate system stats object from the current row. Mandatory columns are unboxed
     * directly; optional ones are set only when non-null. KB and time values are scaled on the way
     * in.
     */
    private PdAggSystemStats populateAggSys(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {
        PdAggSystemStats aggSysStats = new PdAggSystemStats();
        aggSysStats.setTime(ptsDev, iSrvZone);
        aggSysStats.setIntervalLen(interval);
        aggSysStats.setCompId(compId);
        aggSysStats.setIncomplete(incomplete);
        // NUM_PORTS through M_UTIL_PERC are unboxed without a null check, so these columns must be
        // non-null; a null throws NullPointerException, and a non-Integer or non-Long type throws
        // ClassCastException.
        Integer sNumPort = (Integer)rsResults.getObject("NUM_PORTS");
        // shortValue keeps only the low 16 bits, so counts above 32767 wrap, e.g. 70000 becomes
        // 4464.
        aggSysStats.setPorts(sNumPort.shortValue());
        Integer sNumArray = (Integer) rsResults.getObject("NUM_ARRAYS");
        aggSysStats.setArrays(sNumArray.shortValue());
        Integer iNumVol = (Integer) rsResults.getObject("NUM_VOLS");
        aggSysStats.setVols(iNumVol);
        Long bRIo = (Long) rsResults.getObject("BACK_READ_IO");
        aggSysStats.setBReadIos(bRIo);
        Long bWIo = (Long) rsResults.getObject("BACK_WRITE_IO");
        aggSysStats.setBWriteIos(bWIo);
        Long bRKb = (Long) rsResults.getObject("BACK_READ_KB");
        // Back-end KB columns are scaled by 128 before storing, e.g. 10 is stored as 1280.
        aggSysStats.setBReadKb(bRKb*128);
        Long bWKb = (Long) rsResults.getObject("BACK_WRITE_KB");
        aggSysStats.setBWriteKb(bWKb*128);
        Long bRTime = (Long) rsResults.getObject("BACK_READ_TIME");
        // Time columns are scaled by 16 before storing, e.g. 25 is stored as 400.
        aggSysStats.setBReadTime(bRTime * 16);
        Long bWTime = (Long) rsResults.getObject("BACK_WRITE_TIME");
        aggSysStats.setBWriteTime(bWTime * 16);
        Long fRIo = (Long) rsResults.getObject("FRNT_READ_NRM_IO");
        aggSysStats.setFReadNIos(fRIo);
        Long fWIo = (Long) rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggSysStats.setFWriteNIos(fWIo);
        Long fSRIo = (Long) rsResults.getObject("FRNT_READ_SEQ_IO");
        aggSysStats.setFReadSIos(fSRIo);
        Long fSWIo = (Long) rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggSysStats.setFWriteSIos(fSWIo);
        Long fRHit = (Long) rsResults.getObject("FRNT_READ_NRM_HITS");
        aggSysStats.setFReadNHits(fRHit);
        Long fWHit = (Long) rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggSysStats.setFWriteNHits(fWHit);
        Long fSRHit = (Long) rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggSysStats.setFReadSHits(fSRHit);
        Long fSWHit = (Long) rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggSysStats.setFWriteSHits(fSWHit);
        Long d2cn = (Long) rsResults.getObject("FRNT_D2C_NRM");
        aggSysStats.setFD2CN(d2cn);
        Long d2cs = (Long) rsResults.getObject("FRNT_D2C_SEQ");
        aggSysStats.setFD2CS(d2cs);
        Long c2d = (Long) rsResults.getObject("FRNT_C2D");
        aggSysStats.setFC2D(c2d);
        Long dfwNIo = (Long) rsResults.getObject("FRNT_DFW_NRM_IO");
        aggSysStats.setFDfwNIos(dfwNIo);
        Long dfwSIo = (Long) rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggSysStats.setFDfwSIos(dfwSIo);
        Long delayIo = (Long) rsResults.getObject("FRNT_DELAY_IO");
        aggSysStats.setFDelayIos(delayIo);
        Long rmr = (Long) rsResults.getObject("FRNT_RMR");
        aggSysStats.setFRmr(rmr);
        Long rmrHit = (Long) rsResults.getObject("FRNT_RMR_HITS");
        aggSysStats.setFRmrHits(rmrHit);
        Long qwp = (Long) rsResults.getObject("FRNT_QWP");
        aggSysStats.setFQwp(qwp);
        Integer mAvgHTime = (Integer)rsResults.getObject("M_AVG_HOLD_TIME");
        aggSysStats.setMAvgHoldTime(mAvgHTime.shortValue());
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");
        // The stored value is a hundredth of the column, e.g. 4250 becomes 42.5; it is truncated
        // to short first like the counts above.
        aggSysStats.setMUPerc(((1.0 * mUtilTime.shortValue())/100.0));

        // The port, PPRC and front-end KB/time columns may be null; then the setter is skipped and
        // the field keeps the default set by PdAggSystemStats.
        Object pRIo = rsResults.getObject("PORT_SEND_IO");
        if(pRIo != null)
            aggSysStats.setPReadIos((Long)pRIo);

        Object pWIo = rsResults.getObject("PORT_RECV_IO");
        if(pWIo != null)
            aggSysStats.setPWriteIos((Long)pWIo);

        Object pRKb = rsResults.getObject("PORT_SEND_KB");
        // The cast binds tighter than the multiplication, so this is ((Long) pRKb) * 128, using
        // the same 128 scale as the back-end KB values.
        if(pRKb != null)
            aggSysStats.setPReadKb((Long)pRKb*128);

        Object pWKb = rsResults.getObject("PORT_RECV_KB");
        if(pWKb != null)
            aggSysStats.setPWriteKb((Long)pWKb*128);

        Object pRTime = rsResults.getObject("PORT_SEND_TIME");
        // Same scale of 16 as the back-end times, applied only when the column is present.
        if(pRTime != null)
            aggSysStats.setPReadTime((Long)pRTime * 16);

        Object pWTime = rsResults.getObject("PORT_RECV_TIME");
        if(pWTime != null)
            aggSysStats.setPWriteTime((Long)pWTime * 16);

        Object pprcSIo = rsResults.getObject("PPRC_SEND_IO");
        if(pprcSIo != null)
            aggSysStats.setPprcSendIos((Long)pprcSIo);

        Object pprcRIo = rsResults.getObject("PPRC_RECV_IO");
        if(pprcRIo != null)
            aggSysStats.setPprcRecvIos((Long)pprcRIo);

        Object pprcSKb = rsResults.getObject("PPRC_SEND_KB");
        if(pprcSKb != null)
            aggSysStats.setPprcSendKb((Long)pprcSKb *128);

        Object pprcRKb = rsResults.getObject("PPRC_RECV_KB");
        if(pprcRKb != null)
            aggSysStats.setPprcRecvKb((Long)pprcRKb * 128);

        Object pprcSTime = rsResults.getObject("PPRC_SEND_TIME");
        if(pprcSTime != null)
            aggSysStats.setPprcSendTime((Long)pprcSTime * 16);

        Object pprcRTime = rsResults.getObject("PPRC_RECV_TIME");
        if(pprcRTime != null)
            aggSysStats.setPprcRecvTime((Long)pprcRTime * 16);

        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        if(fRKb != null)
            aggSysStats.setFReadKb((Long)fRKb * 128);

        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
        if(fWKb != null)
            aggSysStats.setFWriteKb((Long)fWKb * 128);

        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        if(fRTime != null)
            aggSysStats.setFReadTime((Long)fRTime * 16);

        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
        if(fWTime != null)
            aggSysStats.setFWriteTime((Long)fWTime * 16);

        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if ( pprcIos != null )
        aggSysStats.setPprcIos((Long)pprcIos);

        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if ( hpfRIos != null )
        aggSysStats.setHpfReadIos((Long)hpfRIos);

        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if ( hpfWIos != null )
        aggSysStats.setHpfWriteIos((Long)hpfWIos);

        Object errorFrames = rsResults.getObject("ERROR_FRAMES");
        // In this result set the link error counters are Integer, not Long as in the switch port
        // query, and are widened to long; a Long cast here would throw ClassCastException.
        if (errorFrames != null)
        aggSysStats.setErrorFrames(((Integer)errorFrames).longValue());

        Object linkFailures = rsResults.getObject("LINK_FAILURES");
        if (linkFailures != null)
        aggSysStats.setLinkFailures(((Integer)linkFailures).longValue());

        Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (lossOfSyncCount != null)
        aggSysStats.setLossOfSyncCount(((Integer)lossOfSyncCount).longValue());

        Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (lossOfSignalCount != null)
        aggSysStats.setLossOfSignalCount(((Integer)lossOfSignalCount).longValue());

        Object crcErrors = rsResults.getObject("CRC_ERRORS");
        if (crcErrors != null)
        aggSysStats.setCrcErrors(((Integer)crcErrors).longValue());

        Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (primitiveSeqPrtErrCnt != null)
        aggSysStats.setPrimitiveSeqPrtErrCnt(((Integer)primitiveSeqPrtErrCnt).longValue());

        Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (invalidTransmissionWords != null)
        aggSysStats.setInvalidTransmissionWords(((Integer)invalidTransmissionWords).longValue());

        Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        if (linkResetsTransmitted != null)
        aggSysStats.setLinkResetsTransmitted(((Integer)linkResetsTransmitted).longValue());

        Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
        if (linkResetsReceived != null)
        aggSysStats.setLinkResetsReceived(((Integer)linkResetsReceived).longValue());

        Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
        if (outOfOrderdataCount != null)
        aggSysStats.setOutOfOrderDataCount(((Integer)outOfOrderdataCount).longValue());

        Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
        if (outOfOrderAckCount != null)
        aggSysStats.setOutOfOrderAckCount(((Integer)outOfOrderAckCount).longValue());

        Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
        if (duplicateFrameCount != null)
        aggSysStats.setDuplicateFrameCount(((Integer)duplicateFrameCount).longValue());

        Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
        if (invalidRelativeOffsets != null)
        aggSysStats.setInvalidRelativeOffsets(((Integer)invalidRelativeOffsets).longValue());

        Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
        if (seqTimeoutCount != null)
        aggSysStats.setSeqTimeoutCount(((Integer)seqTimeoutCount).longValue());


        // These are read with getInt and have no null check, unlike the counters above.
        aggSysStats.setAbortCount( rsResults.getInt("ABORT_CNT") );
        aggSysStats.setExchangesHighCount( rsResults.getInt("EXCHG_HIGH") );
        aggSysStats.setBusyCount( rsResults.getInt("EXCHG_BUSY") );
        aggSysStats.setExchangeOverrunCount( rsResults.getInt("EXCHG_OVERRUN") );

        aggSysStats.setZeroSendBuffCredTime( rsResults.getInt("ZBC_SEND_TIME") );
        aggSysStats.setZeroRecvBuffCredTime( rsResults.getInt("ZBC_RECV_TIME") );


        return aggSysStats;
    }

    /**
     * Builds one aggregate host stats object from the current row, reading front-end counters with
     * getLong and marking absent KB, time, XRC and HPF values through Avail flags or -1.
     */
    private PdAggHostStats populateAggHost(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {
        PdAggHostStats pahs = new PdAggHostStats();
        pahs.setTime(ptsDev,iSrvZone);
        pahs.setCompId(compId);
        pahs.setIntervalLen(interval);
        pahs.setIncomplete(incomplete);
        pahs.setVols(rsResults.getInt("NUM_VOLS"));
        pahs.setFReadNIos(rsResults.getLong("READ_NRM_IO"));
        pahs.setFWriteNIos(rsResults.getLong("WRITE_NRM_IO"));
        pahs.setFReadSIos(rsResults.getLong("READ_SEQ_IO"));
        pahs.setFWriteSIos(rsResults.getLong("WRITE_SEQ_IO"));
        pahs.setFReadNHits(rsResults.getLong("READ_NRM_HITS"));
        pahs.setFWriteNHits(rsResults.getLong("WRITE_NRM_HITS"));
        pahs.setFReadSHits(rsResults.getLong("READ_SEQ_HITS"));
        pahs.setFWriteSHits(rsResults.getLong("WRITE_SEQ_HITS"));
        pahs.setFD2CN(rsResults.getLong("D2C_NRM_TRKS"));
        pahs.setFD2CS(rsResults.getLong("D2C_SEQ_TRKS"));
        pahs.setFC2D(rsResults.getLong("C2D_TRKS"));
        pahs.setFDfwNIos(rsResults.getLong("DFW_NRM_IO"));
        pahs.setFDfwSIos(rsResults.getLong("DFW_SEQ_IO"));
        pahs.setFDelayIos(rsResults.getLong("DFW_DELAY_IO"));
        pahs.setFRmr(rsResults.getLong("RMR_IO"));
        pahs.setFRmrHits(rsResults.getLong("RMR_HITS"));
        pahs.setFQwp(rsResults.getLong("QUICK_WRITE_PROM"));

        //check if Kb & Time values retrieved was null (sentinel value when column is null) or not
        //if null then mark the value as not available
        pahs.setFReadKb(rsResults.getLong("READ_KB")*128);
        // The scaled value is stored even when the column is null, so readers must check the Avail
        // flag rather than trust the value. Keep each wasNull right after its getLong, before any
        // other read.
        if(rsResults.wasNull()){
            pahs.setFReadKbAvail(false);
        }
        pahs.setFWriteKb(rsResults.getLong("WRITE_KB")*128);
        if(rsResults.wasNull()){
            pahs.setFWriteKbAvail(false);
        }
        pahs.setFReadTime(rsResults.getLong("READ_TIME")*16);
        if(rsResults.wasNull()){
            pahs.setFReadTimeAvail(false);
        }
        pahs.setFWriteTime(rsResults.getLong("WRITE_TIME")*16);
        if(rsResults.wasNull()){
            pahs.setFWriteTimeAvail(false);
        }

        // -1 marks a null column
        pahs.setPprcIos( rsResults.getLong("XRC_XFR_TRKS") );
        // The getter result is stored first and then overwritten with -1 when the column was null,
        // so -1 in these three fields means no data, not a count.
        if( rsResults.wasNull() ) pahs.setPprcIos(-1);

        pahs.setHpfReadIos( rsResults.getLong("HPF_READ_IO") );
        if( rsResults.wasNull() ) pahs.setHpfReadIos(-1);

        pahs.setHpfWriteIos( rsResults.getLong("HPF_WRITE_IO") );
        if( rsResults.wasNull() ) pahs.setHpfWriteIos(-1);

        return pahs;
    }

	/**
     * Creates and populates the {@code PdAggContrStats} instance from the current row of the result set and returns it.
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this controller component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggContrStats} object as model of this database row
     * @throws SQLException database exception 
     */
    private PdAggContrStats populateAggContr(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        // Required columns are read with getObject and unboxed. A SQL null in any of them throws
        // NullPointerException. A column whose driver type is not the cast type throws
        // ClassCastException. Only the block of optional columns at the end tolerates null.
        PdAggContrStats aggContrStats = new PdAggContrStats();

        // Time
        aggContrStats.setTime(ptsDev, iSrvZone);
        aggContrStats.setIntervalLen(interval);
        
        aggContrStats.setCompId(compId);
                
        aggContrStats.setIncomplete(incomplete);
        
        // Arrays
        Integer sNumArray = (Integer)rsResults.getObject("NUM_ARRAYS");
        // shortValue keeps only the low 16 bits, so the array count is exact only up to 32767.
        aggContrStats.setArrays(sNumArray.shortValue());
        
        // Volumes
        Integer iNumVol = (Integer)rsResults.getObject("NUM_VOLS");
        aggContrStats.setVols(iNumVol);        
        
        // Back-end metrics
        Long bRIo = (Long)rsResults.getObject("BACK_READ_IO");
        aggContrStats.setBReadIos(bRIo);
        
        Long bWIo = (Long)rsResults.getObject("BACK_WRITE_IO");
        aggContrStats.setBWriteIos(bWIo);

        Long bRKb = (Long)rsResults.getObject("BACK_READ_KB");
        // KB columns are multiplied by 128 before they are stored, so a row value of 5 becomes
        // 640. All four methods use the same factor for every KB column. Changing it in one place
        // makes the component types disagree.
        aggContrStats.setBReadKb(bRKb * 128);
        
        Long bWKb = (Long)rsResults.getObject("BACK_WRITE_KB");        
        aggContrStats.setBWriteKb(bWKb * 128);

        Long bRTime = (Long)rsResults.getObject("BACK_READ_TIME");
        // Time columns are multiplied by 16, so a row value of 25 becomes 400. Like the KB factor,
        // it is shared by all four methods.
        aggContrStats.setBReadTime(bRTime * 16);
        
        Long bWTime = (Long)rsResults.getObject("BACK_WRITE_TIME");        
        aggContrStats.setBWriteTime(bWTime * 16);

        // Front-end metrics
        Long fRIo = (Long)rsResults.getObject("FRNT_READ_NRM_IO");
        aggContrStats.setFReadNIos(fRIo);
        
        Long fWIo = (Long)rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggContrStats.setFWriteNIos(fWIo);

        Long fSRIo = (Long)rsResults.getObject("FRNT_READ_SEQ_IO");
        aggContrStats.setFReadSIos(fSRIo);
        
        Long fSWIo = (Long)rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggContrStats.setFWriteSIos(fSWIo);
        
        Long fRHit = (Long)rsResults.getObject("FRNT_READ_NRM_HITS");
        aggContrStats.setFReadNHits(fRHit);
        
        Long fWHit = (Long)rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggContrStats.setFWriteNHits(fWHit);
        
        Long fSRHit = (Long)rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggContrStats.setFReadSHits(fSRHit);
        
        Long fSWHit = (Long)rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggContrStats.setFWriteSHits(fSWHit);
        
        Long d2cn = (Long)rsResults.getObject("FRNT_D2C_NRM");
        aggContrStats.setFD2CN(d2cn);
        
        Long d2cs = (Long)rsResults.getObject("FRNT_D2C_SEQ");
        aggContrStats.setFD2CS(d2cs);        

        Long c2d = (Long)rsResults.getObject("FRNT_C2D");
        aggContrStats.setFC2D(c2d);
        
        Long dfwNIo = (Long)rsResults.getObject("FRNT_DFW_NRM_IO");
        aggContrStats.setFDfwNIos(dfwNIo);

        Long dfwSIo = (Long)rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggContrStats.setFDfwSIos(dfwSIo);

        Long delayIo = (Long)rsResults.getObject("FRNT_DELAY_IO");
        aggContrStats.setFDelayIos(delayIo);
        
        Long rmr = (Long)rsResults.getObject("FRNT_RMR");
        aggContrStats.setFRmr(rmr);
        
        Long rmrHit = (Long)rsResults.getObject("FRNT_RMR_HITS");
        aggContrStats.setFRmrHits(rmrHit);
        
        Long qwp = (Long)rsResults.getObject("FRNT_QWP");
        aggContrStats.setFQwp(qwp);

        // Cache
        Integer mAvgHTime = (Integer)rsResults.getObject("M_AVG_HOLD_TIME");
        // Narrowed to short like NUM_ARRAYS, so it is exact only up to 32767.
        aggContrStats.setMAvgHoldTime(mAvgHTime.shortValue());

        // Utilization
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");        
        // The column holds hundredths of a percent, so 4250 becomes 42.5. The 1.0 factor and the
        // 100.0 divisor keep the division in floating point. shortValue limits the usable stored
        // value to 32767.
        aggContrStats.setMUPerc(1.0 * mUtilTime.shortValue() / 100.0);
        
        // Optional metrics, only set when the column holds a value
        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");        
        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");

        // A null column skips the setter, so the field keeps whatever value the new object started
        // with. Unlike populateAggPool, no availability flag or -1 marker is written here.
        if (fRKb != null) {
            aggContrStats.setFReadKb(((Long)fRKb) * 128);
        }

        if (fWKb != null) {
            aggContrStats.setFWriteKb(((Long)fWKb) * 128);
        }
        
        if (fRTime != null) {
            aggContrStats.setFReadTime(((Long)fRTime) * 16);
        }

        if (fWTime != null) {
            aggContrStats.setFWriteTime(((Long)fWTime) * 16);
        }
        
        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if (pprcIos != null) {            
            // XRC transfer tracks are stored as PPRC I/Os with no scaling.
            aggContrStats.setPprcIos((Long)pprcIos);
        }
        
        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if (hpfRIos != null) {
            aggContrStats.setHpfReadIos(((Long)hpfRIos).longValue());
        }
        
        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if (hpfWIos != null) {
            aggContrStats.setHpfWriteIos(((Long)hpfWIos).longValue());
        }
        
        return aggContrStats;
    }
    
    /**
     * Creates and populates the {@code PdAggPoolStats} instance from the current row of the result set and returns it. 
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this pool component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggPoolStats} object as model of this database row
     * @throws SQLException database exception 
     */    
    private PdAggPoolStats populateAggPool(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        PdAggPoolStats paps = new PdAggPoolStats();

        paps.setTime(ptsDev, iSrvZone);
        
        paps.setCompId(compId);
                
        paps.setIntervalLen(interval);
        
        paps.setIncomplete(incomplete);
        
        // getShort, getInt and getLong return 0 for a SQL null instead of throwing. A null
        // required column therefore becomes 0 in this method, where the other three methods throw.
        paps.setArrays(rsResults.getShort("NUM_ARRAYS"));
        
        paps.setVols(rsResults.getInt("NUM_VOLS"));
        
        paps.setBReadIos(rsResults.getLong("BACK_READ_IO"));
        paps.setBWriteIos(rsResults.getLong("BACK_WRITE_IO"));
        paps.setBReadKb(rsResults.getLong("BACK_READ_KB") * 128);
        paps.setBWriteKb(rsResults.getLong("BACK_WRITE_KB") * 128);
        paps.setBReadTime(rsResults.getLong("BACK_READ_TIME") * 16);
        paps.setBWriteTime(rsResults.getLong("BACK_WRITE_TIME") * 16);
        
        paps.setFReadNIos(rsResults.getLong("FRNT_READ_NRM_IO"));
        paps.setFWriteNIos(rsResults.getLong("FRNT_WRITE_NRM_IO"));
        paps.setFReadSIos(rsResults.getLong("FRNT_READ_SEQ_IO"));
        paps.setFWriteSIos(rsResults.getLong("FRNT_WRITE_SEQ_IO"));
        paps.setFReadNHits(rsResults.getLong("FRNT_READ_NRM_HITS"));
        paps.setFWriteNHits(rsResults.getLong("FRNT_WRITE_NRM_HITS"));
        paps.setFReadSHits(rsResults.getLong("FRNT_READ_SEQ_HITS"));
        paps.setFWriteSHits(rsResults.getLong("FRNT_WRITE_SEQ_HITS"));
        paps.setFD2CN(rsResults.getLong("FRNT_D2C_NRM"));
        paps.setFD2CS(rsResults.getLong("FRNT_D2C_SEQ"));
        paps.setFC2D(rsResults.getLong("FRNT_C2D"));
        paps.setFDfwNIos(rsResults.getLong("FRNT_DFW_NRM_IO"));
        paps.setFDfwSIos(rsResults.getLong("FRNT_DFW_SEQ_IO"));
        paps.setFDelayIos(rsResults.getLong("FRNT_DELAY_IO"));
        paps.setFRmr(rsResults.getLong("FRNT_RMR"));
        paps.setFRmrHits(rsResults.getLong("FRNT_RMR_HITS"));
        paps.setFQwp(rsResults.getLong("FRNT_QWP"));
        
        // Integer division drops the fraction, so 1234 becomes 12 before it reaches the setter.
        paps.setActivityScore(rsResults.getInt("M_ACTIVITY") / 100);

        // Utilization columns are stored scaled by one million, so 250000 becomes 0.25. fac is a
        // double so the int division is not truncated.
        double fac = 1000000;
        paps.setHaUtil(rsResults.getInt("M_HA_UTIL") / fac);
        paps.setSmpUtil(rsResults.getInt("M_SMP_UTIL") / fac);
        paps.setBusUtil(rsResults.getInt("M_BUS_UTIL") / fac);
        paps.setDaUtil(rsResults.getInt("M_DA_UTIL") / fac);
        paps.setHddUtil(rsResults.getInt("M_HDD_UTIL") / fac);
        paps.setSsdUtil(rsResults.getInt("M_SSD_UTIL") / fac);
        
        // Optional metrics: marked unavailable, or set to -1, when the column is null
        paps.setFReadKb(rsResults.getLong("FRNT_READ_KB") * 128);
        if (rsResults.wasNull()) {
        	paps.setFReadKbAvail(false);
        }
        paps.setFWriteKb(rsResults.getLong("FRNT_WRITE_KB") * 128);
        if (rsResults.wasNull()) {
        	paps.setFWriteKbAvail(false);
        }
        paps.setFReadTime(rsResults.getLong("FRNT_READ_TIME") * 16);
        if (rsResults.wasNull()) {
        	paps.setFReadTimeAvail(false);
        }
        paps.setFWriteTime(rsResults.getLong("FRNT_WRITE_TIME") * 16);
        if (rsResults.wasNull()) {
        	paps.setFWriteTimeAvail(false);
        }

        // For these three counters a null is recorded as -1 rather than through an availability
        // flag. That keeps a real 0 distinguishable from a missing value.
        paps.setPprcIos(rsResults.getLong("FRNT_XRC_XFR_TRKS"));
        if (rsResults.wasNull()) {
        	paps.setPprcIos(-1L);
        }
        
        // Same null-to-minus-one rule as FRNT_XRC_XFR_TRKS. The wasNull check must stay right
        // after this read.
        paps.setHpfReadIos(rsResults.getLong("FRNT_HPF_READ_IO"));
        if (rsResults.wasNull()) {
        	paps.setHpfReadIos(-1L);
        }
        
        // Same null-to-minus-one rule. This is the last read of the row, so nothing may be
        // inserted before the check.
        paps.setHpfWriteIos(rsResults.getLong("FRNT_HPF_WRITE_IO"));
        if (rsResults.wasNull()) {
        	paps.setHpfWriteIos(-1L);
        }
        
        return paps;
    }
    
    /**
     * Creates and populates the {@code PdAggDaStats} instance from the current row of the result set and returns it. 
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this DA component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggDaStats} object as model of this database row
     * @throws SQLException database exception 
     */    
    private PdAggDaStats populateAggDa(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        // Same mapping and scaling as populateAggContr but without M_AVG_HOLD_TIME. Required
        // columns throw on null in the same way.
        PdAggDaStats aggDaStats = new PdAggDaStats();

        aggDaStats.setTime(ptsDev, iSrvZone);
        aggDaStats.setIntervalLen(interval);
        
        aggDaStats.setCompId(compId);
                
        aggDaStats.setIncomplete(incomplete);
        
        // Arrays
        Integer sNumArray = (Integer)rsResults.getObject("NUM_ARRAYS");
        // Exact only up to 32767, as in the controller mapping.
        aggDaStats.setArrays(sNumArray.shortValue());
        
        // Volumes
        Integer iNumVol = (Integer)rsResults.getObject("NUM_VOLS");
        aggDaStats.setVols(iNumVol);        

        // Back-end metrics
        Long bRIo = (Long)rsResults.getObject("BACK_READ_IO");
        aggDaStats.setBReadIos(bRIo);
        
        Long bWIo = (Long)rsResults.getObject("BACK_WRITE_IO");
        aggDaStats.setBWriteIos(bWIo);

        Long bRKb = (Long)rsResults.getObject("BACK_READ_KB");
        // Same factor of 128 as the other KB columns.
        aggDaStats.setBReadKb(bRKb * 128);
        
        Long bWKb = (Long)rsResults.getObject("BACK_WRITE_KB");        
        aggDaStats.setBWriteKb(bWKb * 128);

        Long bRTime = (Long)rsResults.getObject("BACK_READ_TIME");
        // Same factor of 16 as the other time columns.
        aggDaStats.setBReadTime(bRTime * 16);
        
        Long bWTime = (Long)rsResults.getObject("BACK_WRITE_TIME");        
        aggDaStats.setBWriteTime(bWTime * 16);

        // Front-end metrics
        Long fRIo = (Long)rsResults.getObject("FRNT_READ_NRM_IO");
        aggDaStats.setFReadNIos(fRIo);
        
        Long fWIo = (Long)rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggDaStats.setFWriteNIos(fWIo);

        Long fSRIo = (Long)rsResults.getObject("FRNT_READ_SEQ_IO");
        aggDaStats.setFReadSIos(fSRIo);
        
        Long fSWIo = (Long)rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggDaStats.setFWriteSIos(fSWIo);
        
        Long fRHit = (Long)rsResults.getObject("FRNT_READ_NRM_HITS");
        aggDaStats.setFReadNHits(fRHit);
        
        Long fWHit = (Long)rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggDaStats.setFWriteNHits(fWHit);
        
        Long fSRHit = (Long)rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggDaStats.setFReadSHits(fSRHit);
        
        Long fSWHit = (Long)rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggDaStats.setFWriteSHits(fSWHit);
        
        Long d2cn = (Long)rsResults.getObject("FRNT_D2C_NRM");
        aggDaStats.setFD2CN(d2cn);
        
        Long d2cs = (Long)rsResults.getObject("FRNT_D2C_SEQ");
        aggDaStats.setFD2CS(d2cs);        

        Long c2d = (Long)rsResults.getObject("FRNT_C2D");
        aggDaStats.setFC2D(c2d);
        
        Long dfwNIo = (Long)rsResults.getObject("FRNT_DFW_NRM_IO");
        aggDaStats.setFDfwNIos(dfwNIo);

        Long dfwSIo = (Long)rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggDaStats.setFDfwSIos(dfwSIo);

        Long delayIo = (Long)rsResults.getObject("FRNT_DELAY_IO");
        aggDaStats.setFDelayIos(delayIo);
        
        Long rmr = (Long)rsResults.getObject("FRNT_RMR");
        aggDaStats.setFRmr(rmr);
        
        Long rmrHit = (Long)rsResults.getObject("FRNT_RMR_HITS");
        aggDaStats.setFRmrHits(rmrHit);
        
        Long qwp = (Long)rsResults.getObject("FRNT_QWP");
        aggDaStats.setFQwp(qwp);

        // Utilization
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");        
        // Same hundredths scaling as the controller, so 4250 becomes 42.5.
        aggDaStats.setMUPerc(1.0 * mUtilTime.shortValue() / 100.0);
        
        // Optional metrics, only set when the column holds a value
        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");        
        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");

        // A null optional column leaves the field at the object's initial value, as in
        // populateAggContr.
        if (fRKb != null) {
            aggDaStats.setFReadKb(((Long)fRKb) * 128);
        }

        if (fWKb != null) {
            aggDaStats.setFWriteKb(((Long)fWKb) * 128);
        }
        
        if (fRTime != null) {
            aggDaStats.setFReadTime(((Long)fRTime) * 16);
        }

        if (fWTime != null) {
            aggDaStats.setFWriteTime(((Long)fWTime) * 16);
        }
        
        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if (pprcIos != null) {            
            aggDaStats.setPprcIos((Long)pprcIos);
        }
        
        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if (hpfRIos != null) {
            aggDaStats.setHpfReadIos(((Long)hpfRIos).longValue());
        }
        
        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if (hpfWIos != null) {
            aggDaStats.setHpfWriteIos(((Long)hpfWIos).longValue());
        }
        
        return aggDaStats;
    }
   
    /**
     * Creates and populates the {@code PdAggArrayStats} instance from the current row of the result set and returns it. 
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this array component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggArrayStats} object as model of this database row
     * @throws SQLException database exception 
     */    
    private PdAggArrayStats populateAggArray(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        // Same mapping as populateAggDa but without NUM_ARRAYS, since this object describes a
        // single array. Required columns still throw on null.
        PdAggArrayStats aggArrayStats = new PdAggArrayStats();

        aggArrayStats.setTime(ptsDev, iSrvZone);
        aggArrayStats.setIntervalLen(interval);
        
        aggArrayStats.setCompId(compId);
                
        aggArrayStats.setIncomplete(incomplete);
        
        // Volumes
        Integer iNumVol = (Integer)rsResults.getObject("NUM_VOLS");
        aggArrayStats.setVols(iNumVol);        

        // Back-end metrics
        Long bRIo = (Long)rsResults.getObject("BACK_READ_IO");
        aggArrayStats.setBReadIos(bRIo);
        
        Long bWIo = (Long)rsResults.getObject("BACK_WRITE_IO");
        aggArrayStats.setBWriteIos(bWIo);

        Long bRKb = (Long)rsResults.getObject("BACK_READ_KB");
        // Same factor of 128 as the other KB columns.
        aggArrayStats.setBReadKb(bRKb * 128);
        
        Long bWKb = (Long)rsResults.getObject("BACK_WRITE_KB");        
        aggArrayStats.setBWriteKb(bWKb * 128);

        Long bRTime = (Long)rsResults.getObject("BACK_READ_TIME");
        // Same factor of 16 as the other time columns.
        aggArrayStats.setBReadTime(bRTime * 16);
        
        Long bWTime = (Long)rsResults.getObject("BACK_WRITE_TIME");        
        aggArrayStats.setBWriteTime(bWTime * 16);

        // Front-end metrics
        Long fRIo = (Long)rsResults.getObject("FRNT_READ_NRM_IO");
        aggArrayStats.setFReadNIos(fRIo);
        
        Long fWIo = (Long)rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggArrayStats.setFWriteNIos(fWIo);

        Long fSRIo = (Long)rsResults.getObject("FRNT_READ_SEQ_IO");
        aggArrayStats.setFReadSIos(fSRIo);
        
        Long fSWIo = (Long)rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggArrayStats.setFWriteSIos(fSWIo);
        
        Long fRHit = (Long)rsResults.getObject("FRNT_READ_NRM_HITS");
        aggArrayStats.setFReadNHits(fRHit);
        
        Long fWHit = (Long)rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggArrayStats.setFWriteNHits(fWHit);
        
        Long fSRHit = (Long)rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggArrayStats.setFReadSHits(fSRHit);
        
        Long fSWHit = (Long)rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggArrayStats.setFWriteSHits(fSWHit);
        
        Long d2cn = (Long)rsResults.getObject("FRNT_D2C_NRM");
        aggArrayStats.setFD2CN(d2cn);
        
        Long d2cs = (Long)rsResults.getObject("FRNT_D2C_SEQ");
        aggArrayStats.setFD2CS(d2cs);        

        Long c2d = (Long)rsResults.getObject("FRNT_C2D");
        aggArrayStats.setFC2D(c2d);
        
        Long dfwNIo = (Long)rsResults.getObject("FRNT_DFW_NRM_IO");
        aggArrayStats.setFDfwNIos(dfwNIo);

        Long dfwSIo = (Long)rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggArrayStats.setFDfwSIos(dfwSIo);

        Long delayIo = (Long)rsResults.getObject("FRNT_DELAY_IO");
        aggArrayStats.setFDelayIos(delayIo);
        
        Long rmr = (Long)rsResults.getObject("FRNT_RMR");
        aggArrayStats.setFRmr(rmr);
        
        Long rmrHit = (Long)rsResults.getObject("FRNT_RMR_HITS");
        aggArrayStats.setFRmrHits(rmrHit);
        
        Long qwp = (Long)rsResults.getObject("FRNT_QWP");
        aggArrayStats.setFQwp(qwp);

        // Utilization
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");        
        // Hundredths of a percent, so 4250 becomes 42.5, limited to stored values up to 32767.
        aggArrayStats.setMUPerc(1.0 * mUtilTime.shortValue() / 100.0);
        
        // Optional metrics, only set when the column holds a value
        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");        
        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");

        // A null optional column leaves the field at the object's initial value, as in the
        // controller and DA mappings.
        if (fRKb != null) {
            aggArrayStats.setFReadKb(((Long)fRKb) * 128);
        }

        if (fWKb != null) {
            aggArrayStats.setFWriteKb(((Long)fWKb) * 128);
        }
        
        if (fRTime != null) {
            aggArrayStats.setFReadTime(((Long)fRTime) * 16);
        }

        if (fWTime != null) {
            aggArrayStats.setFWriteTime(((Long)fWTime) * 16);
        }
        
        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if (pprcIos != null) {            
            aggArrayStats.setPprcIos((Long)pprcIos);
        }
        
        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if (hpfRIos != null) {
            aggArrayStats.setHpfReadIos(((Long)hpfRIos).longValue());
        }
        
        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if (hpfWIos != null) {
            aggArrayStats.setHpfWriteIos(((Long)hpfWIos).longValue());
        }
        
        return aggArrayStats;
    }

    /**
     * Returns an AggMdg statistics object from a set of query results
     *
     * @param rsResults
     * @param ptsDev
     * @param iSrvZone
     * @param interval
     * @param compId
     * @param incomplete
     * @return
     * @throws SQLException
     */
    private PdAggMdgStats populateAggMdg(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone,
            int interval, ComponentId compId, boolean incomplete) throws SQLException {
        // Time, interval, component and completeness come from the caller, not the row. The row
        // only supplies the counters read below.
        PdAggMdgStats aggMdgStats = new PdAggMdgStats();
        aggMdgStats.setTime(ptsDev, iSrvZone);
        aggMdgStats.setIntervalLen(interval);
        aggMdgStats.setCompId(compId);
        aggMdgStats.setIncomplete(incomplete);
        long rIos = rsResults.getLong("MDSK_READ_IO");
        aggMdgStats.setReadIos(rIos);
        long wIos = rsResults.getLong("MDSK_WRITE_IO");
        aggMdgStats.setWriteIos(wIos);
        long rKb = rsResults.getLong("MDSK_READ_KB");
        aggMdgStats.setReadKb(rKb);
        long wKb = rsResults.getLong("MDSK_WRITE_KB");
        aggMdgStats.setWriteKb(wKb);
        long rTime = rsResults.getLong("MDSK_READ_E_TIME");
        aggMdgStats.setReadETime(rTime);
        long wTime = rsResults.getLong("MDSK_WRITE_E_TIME");
        aggMdgStats.setWriteETime(wTime);
        long rQTime = rsResults.getLong("MDSK_READ_Q_TIME");
        aggMdgStats.setReadQTime(rQTime);
        long wQTime = rsResults.getLong("MDSK_WRITE_Q_TIME");
        aggMdgStats.setWriteQTime(wQTime);

        long rVIos = rsResults.getLong("VDSK_READ_IO");
        aggMdgStats.setVReadIos(rVIos);
        long wVIos = rsResults.getLong("VDSK_WRITE_IO");
        aggMdgStats.setVWriteIos(wVIos);
        long rVKb = rsResults.getLong("VDSK_READ_KB");
        aggMdgStats.setVReadKb(rVKb);
        long wVKb = rsResults.getLong("VDSK_WRITE_KB");
        aggMdgStats.setVWriteKb(wVKb);
        long rVTime = rsResults.getLong("VDSK_READ_TIME");
        aggMdgStats.setVReadTime(rVTime);
        long wVTime = rsResults.getLong("VDSK_WRITE_TIME");
        aggMdgStats.setVWriteTime(wVTime);
        int rVPeakTm = rsResults.getInt("VDSK_PEAK_READ_TIME");
        aggMdgStats.setVPeakReadTime(rVPeakTm);
        int wVPeakTm = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        aggMdgStats.setVPeakWriteTime(wVPeakTm);
        long wVGmIos = rsResults.getLong("VDSK_GM_WRITES");
        aggMdgStats.setVGmWriteIos(wVGmIos);
        long wVGmOlp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
        aggMdgStats.setVGmOlapIos(wVGmOlp);
        long wVGmTm = rsResults.getLong("VDSK_GM_WRITE_TIME");
        aggMdgStats.setVGmWriteTime(wVGmTm);

        long rVCachSz = rsResults.getLong("VDSK_READ_CACHE_KB");
        aggMdgStats.setVReadCacheSz(rVCachSz);
        long wVCachSz = rsResults.getLong("VDSK_WRITE_CACHE_KB");
        aggMdgStats.setVWriteCacheSz(wVCachSz);

        long rVTrks = rsResults.getLong("VDSK_READ_TRKS");
        aggMdgStats.setVReadTracks(rVTrks);
        long wVTrks = rsResults.getLong("VDSK_WRITE_TRKS");
        aggMdgStats.setVWriteTracks(wVTrks);
        long wVFstT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");
        aggMdgStats.setVFastWriteTracks(wVFstT);
        long wVWThru = rsResults.getLong("VDSK_WRITE_THRU_TRKS");
        aggMdgStats.setVWriteThroughTracks(wVWThru);
        long wVFThru = rsResults.getLong("VDSK_WRITE_FLSH_TRKS");
        aggMdgStats.setVFlushThroughTracks(wVFThru);
        long wVOflw = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");
        aggMdgStats.setVCacheOverflowTracks(wVOflw);
        long rVPstg = rsResults.getLong("VDSK_PRESTAGE_TRKS");
        aggMdgStats.setVPrestageTracks(rVPstg);
        long wVDstg = rsResults.getLong("VDSK_DESTAGE_TRKS");
        aggMdgStats.setVDestageTracks(wVDstg);
        long rVHits = rsResults.getLong("VDSK_READ_HIT_TRKS");
        aggMdgStats.setVReadHitTracks(rVHits);
        long rVPstgH = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS");
        aggMdgStats.setVPrestageHitTracks(rVPstgH);
        long wVDrty = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS");
        aggMdgStats.setVDirtyWriteHitTracks(wVDrty);
        long rVHstTm = rsResults.getLong("VDSK_HOST_TIME");
        aggMdgStats.setVHostAttribTime(rVHstTm);

        // Utilization columns come back as ints scaled by this factor. Dividing by a double keeps
        // the fraction: a stored 250000 becomes 0.25, while integer division would give 0.
        double fac = 1000000.0;

        aggMdgStats.setPortUtil(rsResults.getInt("M_PRT_UTIL") / fac);
        aggMdgStats.setHaUtil(rsResults.getInt("M_HA_UTIL") / fac);
        aggMdgStats.setSmpUtil(rsResults.getInt("M_SMP_UTIL") / fac);
        aggMdgStats.setBusUtil(rsResults.getInt("M_BUS_UTIL") / fac);
        aggMdgStats.setDaUtil(rsResults.getInt("M_DA_UTIL") / fac);
        aggMdgStats.setHddUtil(rsResults.getInt("M_HDD_UTIL") / fac);
        aggMdgStats.setActivityScore(rsResults.getInt("M_ACTIVITY") / 100);


        // Disk counts are read as short and passed on unchanged, so the columns must fit that
        // type.
        short numMDisk = rsResults.getShort("NUM_MDISKS");
        short numVDisk = rsResults.getShort("NUM_VDISKS");

        aggMdgStats.setMDisks(numMDisk);
        aggMdgStats.setVDisks(numVDisk);


        // Peak times are read with getObject so a NULL column gives null and the setter is
        // skipped, leaving the object's default. The cast requires the column to come back as a
        // Long; any other numeric type throws ClassCastException here.
        Object pRETime =
                (rsResults.getObject("MDSK_PEAK_READ_E_TIME"));

        if (pRETime != null)
        {
            aggMdgStats.setPeakReadETime(
                    (Long) pRETime);
        }

        Object pWETime =
                (rsResults.getObject("MDSK_PEAK_WRITE_E_TIME"));

        if (pWETime != null)
        {
            aggMdgStats.setPeakWriteETime(
                    (Long) pWETime);
        }

        Object pRQTime =
                (rsResults.getObject("MDSK_PEAK_READ_Q_TIME"));

        if (pRQTime != null)
        {
            aggMdgStats.setPeakReadQTime(
                    (Long) pRQTime);
        }

        Object pWQTime =
                (rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME"));

        if (pWQTime != null)
        {
            aggMdgStats.setPeakWriteQTime(
                    (Long) pWQTime);
        }

        return aggMdgStats;
    }

    /**
     * Returns an AggIog statistics object from a set of query results
     *
     * @param rsResults
     * @param ptsDev
     * @param iSrvZone
     * @param interval
     * @param compId
     * @param incomplete
     * @return
     * @throws SQLException
     */
    private PdAggIogStats populateAggIog(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone,
            int interval, ComponentId compId, boolean incomplete) throws SQLException {
        // All columns are read before the stats object is built. A missing or unreadable column
        // throws SQLException before any object exists, and nothing is returned.
        short numPort = (rsResults.getShort("NUM_PORTS"));
        short numMDisk = (rsResults.getShort("NUM_MDISKS"));
        short numVDisk = (rsResults.getShort("NUM_VDISKS"));
        double cpuUP = (rsResults.getDouble("CPU_UTIL_PERC"));

        // message send/receive
        long cLSIO = rsResults.getLong("COMM_LOCL_SEND_IO");
        long cLRIO = rsResults.getLong("COMM_LOCL_RECV_IO");
        long cLSET = rsResults.getLong("COMM_LOCL_SEND_E_TIME");
        long cLRET = rsResults.getLong("COMM_LOCL_RECV_E_TIME");
        long cLSQT = rsResults.getLong("COMM_LOCL_SEND_Q_TIME");
        long cLRQT = rsResults.getLong("COMM_LOCL_RECV_Q_TIME");
        long cRSIO = rsResults.getLong("COMM_RMOT_SEND_IO");
        long cRRIO = rsResults.getLong("COMM_RMOT_RECV_IO");
        long cRSET = rsResults.getLong("COMM_RMOT_SEND_E_TIME");
        long cRRET = rsResults.getLong("COMM_RMOT_RECV_E_TIME");
        long cRSQT = rsResults.getLong("COMM_RMOT_SEND_Q_TIME");
        long cRRQT = rsResults.getLong("COMM_RMOT_RECV_Q_TIME");

        // data transfer
        long pHSIO = rsResults.getLong("PORT_HOST_SEND_IO");
        long pHRIO = rsResults.getLong("PORT_HOST_RECV_IO");
        long pHSKb = rsResults.getLong("PORT_HOST_SEND_KB");
        long pHRKb = rsResults.getLong("PORT_HOST_RECV_KB");
        long pDSIO = rsResults.getLong("PORT_DISK_SEND_IO");
        long pDRIO = rsResults.getLong("PORT_DISK_RECV_IO");
        long pDSKb = rsResults.getLong("PORT_DISK_SEND_KB");
        long pDRKb = rsResults.getLong("PORT_DISK_RECV_KB");
        long pLSIO = rsResults.getLong("PORT_LOCL_SEND_IO");
        long pLRIO = rsResults.getLong("PORT_LOCL_RECV_IO");
        long pLSKb = rsResults.getLong("PORT_LOCL_SEND_KB");
        long pLRKb = rsResults.getLong("PORT_LOCL_RECV_KB");
        long pRSIO = rsResults.getLong("PORT_RMOT_SEND_IO");
        long pRRIO = rsResults.getLong("PORT_RMOT_RECV_IO");
        long pRSKb = rsResults.getLong("PORT_RMOT_SEND_KB");
        long pRRKb = rsResults.getLong("PORT_RMOT_RECV_KB");

        //mdisk
        long mRIO = rsResults.getLong("MDSK_READ_IO");
        long mWIO = rsResults.getLong("MDSK_WRITE_IO");
        long mRKb = rsResults.getLong("MDSK_READ_KB");
        long mWKb = rsResults.getLong("MDSK_WRITE_KB");
        long mRET = rsResults.getLong("MDSK_READ_E_TIME");
        long mWET = rsResults.getLong("MDSK_WRITE_E_TIME");
        long mRQT = rsResults.getLong("MDSK_READ_Q_TIME");
        long mWQT = rsResults.getLong("MDSK_WRITE_Q_TIME");

        // vdisk-basic
        long vRIO = rsResults.getLong("VDSK_READ_IO");
        long vWIO = rsResults.getLong("VDSK_WRITE_IO");
        long vRKb = rsResults.getLong("VDSK_READ_KB");
        long vWKb = rsResults.getLong("VDSK_WRITE_KB");
        long vRT = rsResults.getLong("VDSK_READ_TIME");
        long vWT = rsResults.getLong("VDSK_WRITE_TIME");
        // Peak virtual-disk times are read as int while the other counters are long. The setters
        // below take the narrower value as read.
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        long gMW = rsResults.getLong("VDSK_GM_WRITES");
        long gMWOLAp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
        long gMWTime = rsResults.getLong("VDSK_GM_WRITE_TIME");

        //vdisk-cache
        long rCKb = rsResults.getLong("VDSK_READ_CACHE_KB");
        long wCKb = rsResults.getLong("VDSK_WRITE_CACHE_KB");
        long rTrack = rsResults.getLong("VDSK_READ_TRKS");
        long wTrack = rsResults.getLong("VDSK_WRITE_TRKS");
        long wFastT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");
        long wThruT = rsResults.getLong("VDSK_WRITE_THRU_TRKS");
        long wFlshT = rsResults.getLong("VDSK_WRITE_FLSH_TRKS");
        long wOFLWT = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");
        long prstT = rsResults.getLong("VDSK_PRESTAGE_TRKS");
        long destT = rsResults.getLong("VDSK_DESTAGE_TRKS");
        long rHitT = rsResults.getLong("VDSK_READ_HIT_TRKS");
        long prstHT = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS");
        long dWHT = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS");


        PdAggIogStats aggIogStats = new PdAggIogStats();
        aggIogStats.setTime(ptsDev, iSrvZone);
        aggIogStats.setIntervalLen(interval);
        aggIogStats.setCompId(compId);
        aggIogStats.setIncomplete(incomplete);

        aggIogStats.setPorts(numPort);
        aggIogStats.setMDisks(numMDisk);
        aggIogStats.setVDisks(numVDisk);

        // The column holds a percentage and the object stores a fraction, so 45.0 becomes 0.45.
        // Dividing by 100.0 keeps the fraction.
        aggIogStats.setCpuUtilPerc(cpuUP / 100.0);

        //communications
        aggIogStats.setLocalSendMsgIos(cLSIO);
        aggIogStats.setLocalRecvMsgIos(cLRIO);
        aggIogStats.setLocalSendETime(cLSET);
        aggIogStats.setLocalRecvETime(cLRET);
        aggIogStats.setLocalSendQTime(cLSQT);
        aggIogStats.setLocalRecvQTime(cLRQT);
        aggIogStats.setRemoteSendMsgIos(cRSIO);
        aggIogStats.setRemoteRecvMsgIos(cRRIO);
        aggIogStats.setRemoteSendETime(cRSET);
        aggIogStats.setRemoteRecvETime(cRRET);
        aggIogStats.setRemoteSendQTime(cRSQT);
        aggIogStats.setRemoteRecvQTime(cRRQT);

        //data transfer
        aggIogStats.setHostSendIos(pHSIO);
        aggIogStats.setHostRecvIos(pHRIO);
        aggIogStats.setHostSendKb(pHSKb);
        aggIogStats.setHostRecvKb(pHRKb);
        aggIogStats.setDiskSendIos(pDSIO);
        aggIogStats.setDiskRecvIos(pDRIO);
        aggIogStats.setDiskSendKb(pDSKb);
        aggIogStats.setDiskRecvKb(pDRKb);
        aggIogStats.setLocalSendIos(pLSIO);
        aggIogStats.setLocalRecvIos(pLRIO);
        aggIogStats.setLocalSendKb(pLSKb);
        aggIogStats.setLocalRecvKb(pLRKb);
        aggIogStats.setRemoteSendIos(pRSIO);
        aggIogStats.setRemoteRecvIos(pRRIO);
        aggIogStats.setRemoteSendKb(pRSKb);
        aggIogStats.setRemoteRecvKb(pRRKb);

        //mdisk
        aggIogStats.setMReadIos(mRIO);
        aggIogStats.setMWriteIos(mWIO);
        aggIogStats.setMReadKb(mRKb);
        aggIogStats.setMWriteKb(mWKb);
        aggIogStats.setMReadETime(mRET);
        aggIogStats.setMWriteETime(mWET);
        aggIogStats.setMReadQTime(mRQT);
        aggIogStats.setMWriteQTime(mWQT);

        //vdisk-basic
        aggIogStats.setReadIos(vRIO);
        aggIogStats.setWriteIos(vWIO);
        aggIogStats.setReadKb(vRKb);
        aggIogStats.setWriteKb(vWKb);
        aggIogStats.setReadTime(vRT);
        aggIogStats.setWriteTime(vWT);
        aggIogStats.setPeakReadTime(vPRT);
        aggIogStats.setPeakWriteTime(vPWT);
        aggIogStats.setGmWriteIos(gMW);
        aggIogStats.setGmOlapIos(gMWOLAp);
        aggIogStats.setGmWriteTime(gMWTime);

        //vdisk-cache
        aggIogStats.setReadCacheSz(rCKb);
        aggIogStats.setWriteCacheSz(wCKb);
        aggIogStats.setReadTracks(rTrack);
        aggIogStats.setWriteTracks(wTrack);
        aggIogStats.setFastWriteTracks(wFastT);
        aggIogStats.setWriteThroughTracks(wThruT);
        aggIogStats.setFlushThroughTracks(wFlshT);
        aggIogStats.setCacheOverflowTracks(wOFLWT);
        aggIogStats.setPrestageTracks(prstT);
        aggIogStats.setDestageTracks(destT);
        aggIogStats.setReadHitTracks(rHitT);
        aggIogStats.setPrestageHitTracks(prstHT);
        aggIogStats.setDirtyWriteHitTracks(dWHT);

        // Unlike populateAggMdg, which stores host time unconditionally, this path keeps a NULL
        // host time from being stored.
        long hTime = rsResults.getLong("VDSK_HOST_TIME");

        // wasNull reports on the read just before it, so nothing may be read between this getLong
        // and the check. Host time is set only when the column is not NULL; otherwise the stats
        // object keeps its own default rather than getting the value getLong returned.
        if (!rsResults.wasNull())
        {
            aggIogStats.setHostAttribTime(hTime);
        }

        long nprfio = rsResults.getLong("VDSK_M_NPRF_IO");
        // Same rule as the host time: this check must directly follow the NPRF_IO read, and a NULL
        // column leaves the non-preferred-node IO unset.
        if (!rsResults.wasNull())
        {
            aggIogStats.setNonPrefNodeIo(nprfio);
        }
        long nprfkb = rsResults.getLong("VDSK_M_NPRF_KB");
        // Checked right after the NPRF_KB read, for the same reason as the two reads above.
        if (!rsResults.wasNull())
        {
            aggIogStats.setNonPrefNodeKb(nprfkb);
        }

        // Same NULL handling as populateAggMdg: a peak is set only when the column is present, and
        // each non-null value must come back as a Long or the cast throws.
        Object pRETime =
                (rsResults.getObject("MDSK_PEAK_READ_E_TIME"));

        if (pRETime != null)
        {
            aggIogStats.setPeakReadETime(
                    (Long) pRETime);
        }

        Object pWETime =
                (rsResults.getObject("MDSK_PEAK_WRITE_E_TIME"));

        if (pWETime != null)
        {
            aggIogStats.setPeakWriteETime(
                    ((Long) pWETime));
        }

        Object pRQTime =
                (rsResults.getObject("MDSK_PEAK_READ_Q_TIME"));

        if (pRQTime != null)
        {
            aggIogStats.setPeakReadQTime(
                    (Long) pRQTime);
        }

        Object pWQTime =
                (rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME"));

        if (pWQTime != null)
        {
            aggIogStats.setPeakWriteQTime(
                    ((Long) pWQTime));
        }

        // Port error counters are optional per row. A NULL column leaves the counter unset instead
        // of recording zero, and each non-null value must come back as a Long.
        Object pLF =
                (rsResults.getObject("LINK_FAILURES"));

        if (pLF != null)
        {
            aggIogStats.setLinkFail(
                    (Long) pLF);
        }

        Object pLSY =
                (rsResults.getObject("LOSS_OF_SYNC_COUNT"));

        if (pLSY != null)
        {
            aggIogStats.setLossSync(
                    (Long) pLSY);
        }

        Object pLSI =
                (rsResults.getObject("LOSS_OF_SIGNAL_COUNT"));

        if (pLSI != null)
        {
            aggIogStats.setLossSignal(
                    (Long) pLSI);
        }

        Object pCRC =
                (rsResults.getObject("CRC_ERRORS"));

        if (pCRC != null)
        {
            aggIogStats.setCrcError(
                    (Long) pCRC);
        }

        Object pPSP =
                (rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT"));

        if (pPSP != null)
        {
            aggIogStats.setPrimSeqProtErr(
                    (Long) pPSP);
        }

        Object pITW =
                (rsResults.getObject("INVALID_TRANSMISSION_WORDS"));

        if (pITW != null)
        {
            aggIogStats.setInvTransWord(
                    (Long) pITW);
        }

        Object pZBC =
                (rsResults.getObject("ZERO_BB_CREDIT_TIME"));

        if (pZBC != null)
        {
            aggIogStats.setZeroBufferCred(
                    (Long) pZBC);
        }


        return aggIogStats;
    }

    /*************************************************************************
     *   Get Port Stats methods
     ************************************************************************/

    // Create, initialize and return PdSmpSvcPortStats object
    private PdSmpSvcPortStats populateSmpSvcPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
            int interval, ComponentId compId, boolean incomplete)
            throws SQLException {
        // Builds one port statistics object from the current row. The sixteen traffic counters are
        // read with getLong and have no wasNull check, so a NULL column is stored as whatever
        // getLong returns for it. Only the two bandwidth percentages and the link error counters
        // tell NULL apart from a value. An SQLException from any read ends the call, and no object
        // is returned.
        long pHSIO = rsResults.getLong("HOST_SEND_IO");  // Send I/O to/from hosts, number of Ios
        long pHRIO = rsResults.getLong("HOST_RECV_IO");  // Recv I/O to/from hosts, number of Ios
        long pHSKb = rsResults.getLong("HOST_SEND_KB");  // Send I/O to/from hosts, KB sent
        long pHRKb = rsResults.getLong("HOST_RECV_KB");  // Recv I/O to/from hosts, KB received
        long pDSIO = rsResults.getLong("DISK_SEND_IO");  // Send I/O to/from disks, number of Ios
        long pDRIO = rsResults.getLong("DISK_RECV_IO");  // Recv I/O to/from disks, number of Ios
        long pDSKb = rsResults.getLong("DISK_SEND_KB");  // Send I/O to/from disks, KB sent
        long pDRKb = rsResults.getLong("DISK_RECV_KB");  // Recv I/O to/from disks, KB received
        long pLSIO = rsResults.getLong("LOCL_SEND_IO");  // Send I/O to/from local nodes, number of Ios
        long pLRIO = rsResults.getLong("LOCL_RECV_IO");  // Recv I/O to/from local nodes, number of Ios
        long pLSKb = rsResults.getLong("LOCL_SEND_KB");  // Send I/O to/from local nodes, KB sent
        long pLRKb = rsResults.getLong("LOCL_RECV_KB");  // Recv I/O to/from local nodes, KB received
        long pRSIO = rsResults.getLong("RMOT_SEND_IO");  // Send I/O to/from remote nodes, number of Ios
        long pRRIO = rsResults.getLong("RMOT_RECV_IO");  // Recv I/O to/from remote nodes, number of Ios
        long pRSKb = rsResults.getLong("RMOT_SEND_KB");  // Send I/O to/from remote nodes, KB sent
        long pRRKb = rsResults.getLong("RMOT_RECV_KB");  // Recv I/O to/from remote nodes, KB received

        // A new object is built for every row, so nothing carries over from one call to the next.
        PdSmpSvcPortStats smpSvcPortStats = new PdSmpSvcPortStats();

        // Header fields shared by every statistics type: sample time in the given server zone,
        // interval length, component and the incomplete flag. The same four calls open each
        // populate method.
        smpSvcPortStats.setTime(ptsDev, iSrvZone);
        smpSvcPortStats.setIntervalLen(interval);
        smpSvcPortStats.setCompId(compId);
        smpSvcPortStats.setIncomplete(incomplete);

        smpSvcPortStats.setHostSendIos(pHSIO);
        smpSvcPortStats.setHostRecvIos(pHRIO);
        smpSvcPortStats.setHostSendKb(pHSKb);
        smpSvcPortStats.setHostRecvKb(pHRKb);
        smpSvcPortStats.setDiskSendIos(pDSIO);
        smpSvcPortStats.setDiskRecvIos(pDRIO);
        smpSvcPortStats.setDiskSendKb(pDSKb);
        smpSvcPortStats.setDiskRecvKb(pDRKb);
        smpSvcPortStats.setLocalSendIos(pLSIO);
        smpSvcPortStats.setLocalRecvIos(pLRIO);
        smpSvcPortStats.setLocalSendKb(pLSKb);
        smpSvcPortStats.setLocalRecvKb(pLRKb);
        smpSvcPortStats.setRemoteSendIos(pRSIO);
        smpSvcPortStats.setRemoteRecvIos(pRRIO);
        smpSvcPortStats.setRemoteSendKb(pRSKb);
        smpSvcPortStats.setRemoteRecvKb(pRRKb);

        // wasNull reports on the last column read, so it must be called right after getShort, with
        // no other get in between. A read placed between them would test the wrong column. The
        // stored value is a percentage, and dividing by 100.0 gives a double fraction, e.g. 75
        // becomes 0.75. A NULL leaves the bandwidth unset rather than recording 0.
        short sBndw = rsResults.getShort("M_SEND_BNDW_PERC");
        if (!rsResults.wasNull()) // Ignore null percentage
            smpSvcPortStats.setSendBandwidth(sBndw / 100.0);

        // sBndw is reused for the receive column. The same rule applies here: read, then wasNull
        // at once.
        sBndw = rsResults.getShort("M_RECV_BNDW_PERC");
        if (!rsResults.wasNull()) // Ignore null percentage
            smpSvcPortStats.setRecvBandwidth(sBndw / 100.0);


        // The error counters are read with getObject so that a NULL column comes back as null and
        // its setter is skipped, which leaves that counter unset. A non-null value must be a Long,
        // because any other type makes the cast throw ClassCastException.
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null)
            smpSvcPortStats.setLinkFail((Long) pLF);
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null)
            smpSvcPortStats.setLossSync((Long) pLSY);
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null)
            smpSvcPortStats.setLossSignal((Long) pLSI);
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null)
            smpSvcPortStats.setCrcError((Long) pCRC);
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null)
            smpSvcPortStats.setPrimSeqProtErr((Long) pPSP);
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null)
            smpSvcPortStats.setInvTransWord((Long) pITW);
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null)
            smpSvcPortStats.setZeroBufferCred((Long) pZBC);

        return smpSvcPortStats;
    }

    /*************************************************************************
     *   Aggregate Svc system methods
     ************************************************************************/

    private PdAggSvcSysStats populateAggSvcSys(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
            throws SQLException {

        // Get data from the query results
        short numPort = rsResults.getShort("NUM_PORTS");  // Number of ports on the system
        // Builds the aggregated system statistics object from the current row. The node
        // communication, port, managed disk, virtual disk, Global Mirror and cache counters are
        // read with no NULL check. Only VDSK_HOST_TIME and the FC error counters are optional.
        // Counts of ports and disks are read as short.
        short numMDisk = rsResults.getShort("NUM_MDISKS");  // Number of managed disks attached to the system
        short numVDisk = rsResults.getShort("NUM_VDISKS");  // Number of virtual disks on the system
        double cpuUP = rsResults.getDouble("CPU_UTIL_PERC");  // CPU Utilization Percentage
        // The local and remote node communication groups below each read count, execute time and
        // queue time for both send and receive. They must stay paired with the matching setters in
        // the block that fills the object.
        long cLSIO = rsResults.getLong("COMM_LOCL_SEND_IO");  // Node communications locl nodes, number of send I/Os
        long cLRIO = rsResults.getLong("COMM_LOCL_RECV_IO");  // Node communications locl nodes, number of recv I/Os
        long cLSET = rsResults.getLong("COMM_LOCL_SEND_E_TIME");  // Node communications locl nodes, send execute time
        long cLRET = rsResults.getLong("COMM_LOCL_RECV_E_TIME");  // Node communications locl nodes, recv execute time
        long cLSQT = rsResults.getLong("COMM_LOCL_SEND_Q_TIME");  // Node communications locl nodes, send queue time
        long cLRQT = rsResults.getLong("COMM_LOCL_RECV_Q_TIME");  // Node communications locl nodes, recv queue time

        long cRSIO = rsResults.getLong("COMM_RMOT_SEND_IO");  // Node communications remote nodes, number of send I/Os
        long cRRIO = rsResults.getLong("COMM_RMOT_RECV_IO");  // Node communications remote nodes, number of recv I/O
        long cRSET = rsResults.getLong("COMM_RMOT_SEND_E_TIME");  // Node communications remote nodes, send execute time
        long cRRET = rsResults.getLong("COMM_RMOT_RECV_E_TIME");  // Node communications remote nodes, recv execute time
        long cRSQT = rsResults.getLong("COMM_RMOT_SEND_Q_TIME");  // Node communications remote nodes, send queue time
        long cRRQT = rsResults.getLong("COMM_RMOT_RECV_Q_TIME");  // Node communications remote nodes, recv queue time

        long pHSIO = rsResults.getLong("PORT_HOST_SEND_IO");  // Host port Send I/O, number of Ios
        long pHRIO = rsResults.getLong("PORT_HOST_RECV_IO");  // Host port Recv I/O, number of Ios
        long pHSKb = rsResults.getLong("PORT_HOST_SEND_KB");  // Host port Send I/O, KB sent
        long pHRKb = rsResults.getLong("PORT_HOST_RECV_KB");  // Host port Recv I/O, KB received
        long pDSIO = rsResults.getLong("PORT_DISK_SEND_IO");  // Disk port Send I/O, number of Ios
        long pDRIO = rsResults.getLong("PORT_DISK_RECV_IO");  // Disk port Recv I/O, number of Ios
        long pDSKb = rsResults.getLong("PORT_DISK_SEND_KB");  // Disk port Send I/O, KB sent
        long pDRKb = rsResults.getLong("PORT_DISK_RECV_KB");  // Disk port Recv I/O, KB received
        long pLSIO = rsResults.getLong("PORT_LOCL_SEND_IO");  // Locl Node port Send I/O, number of Ios
        long pLRIO = rsResults.getLong("PORT_LOCL_RECV_IO");  // Locl Node port Recv I/O, number of Ios
        long pLSKb = rsResults.getLong("PORT_LOCL_SEND_KB");  // Locl Node port Send I/O, KB sent
        long pLRKb = rsResults.getLong("PORT_LOCL_RECV_KB");  // Locl Node port Recv I/O, KB received
        long pRSIO = rsResults.getLong("PORT_RMOT_SEND_IO");  // Rmot Node port Send I/O, number of Ios
        long pRRIO = rsResults.getLong("PORT_RMOT_RECV_IO");  // Rmot Node port Recv I/O, number of Ios
        long pRSKb = rsResults.getLong("PORT_RMOT_SEND_KB");  // Rmot Node port Send I/O, KB sent
        long pRRKb = rsResults.getLong("PORT_RMOT_RECV_KB");  // Rmot Node port Recv I/O, KB received

        long mRIO = rsResults.getLong("MDSK_READ_IO");  // Managed Disk Read I/O, number of Ios
        long mWIO = rsResults.getLong("MDSK_WRITE_IO");  // Managed Disk Write I/O, number of Ios
        long mRKb = rsResults.getLong("MDSK_READ_KB");  // Managed Disk Read I/O, KB read
        long mWKb = rsResults.getLong("MDSK_WRITE_KB");  // Managed Disk Write I/O, KB written
        long mRET = rsResults.getLong("MDSK_READ_E_TIME");  // Managed Disk Read Execute time
        long mWET = rsResults.getLong("MDSK_WRITE_E_TIME");  // Managed Disk Write Execute time
        long mRQT = rsResults.getLong("MDSK_READ_Q_TIME");  // Managed Disk Read queue time
        long mWQT = rsResults.getLong("MDSK_WRITE_Q_TIME");  // Managed Disk Write queue time

        long vRIO = rsResults.getLong("VDSK_READ_IO");  // Virtual Disk Read I/O, number of Ios
        long vWIO = rsResults.getLong("VDSK_WRITE_IO");  // Virtual Disk Write I/O, number of Ios
        long vRKb = rsResults.getLong("VDSK_READ_KB");  // Virtual Disk Read I/O, KB read
        long vWKb = rsResults.getLong("VDSK_WRITE_KB");  // Virtual Disk Write I/O, KB written
        long vRT = rsResults.getLong("VDSK_READ_TIME");  // Virtual Disk Read time
        long vWT = rsResults.getLong("VDSK_WRITE_TIME");  // Virtual Disk Write time
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");  // Virtual Disk Peak Read time
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");  // Virtual Disk Peak Write time

        long gMW = rsResults.getLong("VDSK_GM_WRITES");  // Global Mirror Writes, number of writes to GM
        long gMWOLAp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");  // Global Mirror Writes overlaps, number of writes to GM that overlapped
        long gMWTime = rsResults.getLong("VDSK_GM_WRITE_TIME");  // Global Mirror Write time

        long rCKb = rsResults.getLong("VDSK_READ_CACHE_KB");  // Virtual Disk Read cache, KB read from cache
        long wCKb = rsResults.getLong("VDSK_WRITE_CACHE_KB");  // Virtual Disk Write cache, KB written to cache
        long rTrack = rsResults.getLong("VDSK_READ_TRKS");  // Virtual Disk Read cache, tracks read
        long wTrack = rsResults.getLong("VDSK_WRITE_TRKS");  // Virtual Disk Write cache, tracks written
        long wFastT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");  // Virtual Disk Write Fast cache, tracks written
        long wThruT = rsResults.getLong("VDSK_WRITE_THRU_TRKS");  // Virtual Disk Write Through cache, tracks written
        long wFlshT = rsResults.getLong("VDSK_WRITE_FLSH_TRKS");  // Virtual Disk Write Flush cache, tracks written
        long wOFLWT = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");  // Virtual Disk Write Overflow cache, tracks written
        long prstT = rsResults.getLong("VDSK_PRESTAGE_TRKS");  // Virtual Disk Prestaged to cache, tracks prestaged
        long destT = rsResults.getLong("VDSK_DESTAGE_TRKS");  // Virtual disk Destaged from cache, tracks destaged
        long rHitT = rsResults.getLong("VDSK_READ_HIT_TRKS");  // Virtual Disk Read hits, cache track hit on read
        long prstHT = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS");  // Virtual Disk Prestage hits, cache track hit on prestage
        long dWHT = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS");  // Virtual Disk Dirty write hits, cache track hit on write and track dirty in cache

        // Create statistics object and populate it.
        PdAggSvcSysStats aggSvcSysStats = new PdAggSvcSysStats();

        aggSvcSysStats.setTime(ptsDev, iSrvZone);
        aggSvcSysStats.setIntervalLen(interval);
        aggSvcSysStats.setCompId(compId);
        aggSvcSysStats.setIncomplete(incomplete);

        aggSvcSysStats.setPorts(numPort);
        aggSvcSysStats.setMDisks(numMDisk);
        aggSvcSysStats.setVDisks(numVDisk);
        // CPU utilisation is read as a percentage and stored as a fraction, e.g. 42.5 becomes
        // 0.425. There is no wasNull check, so a NULL column is divided like any other value.
        aggSvcSysStats.setCpuUtilPerc(cpuUP / 100.0);

        // Message I/O counts from node communication go to the ...MsgIos setters. The port traffic
        // counts further down use the plain ...Ios setters of the same names. Mixing the two would
        // swap node messages with port traffic.
        aggSvcSysStats.setLocalSendMsgIos(cLSIO);
        aggSvcSysStats.setLocalRecvMsgIos(cLRIO);
        aggSvcSysStats.setLocalSendETime(cLSET);
        aggSvcSysStats.setLocalRecvETime(cLRET);
        aggSvcSysStats.setLocalSendQTime(cLSQT);
        aggSvcSysStats.setLocalRecvQTime(cLRQT);

        aggSvcSysStats.setRemoteSendMsgIos(cRSIO);
        aggSvcSysStats.setRemoteRecvMsgIos(cRRIO);
        aggSvcSysStats.setRemoteSendETime(cRSET);
        aggSvcSysStats.setRemoteRecvETime(cRRET);
        aggSvcSysStats.setRemoteSendQTime(cRSQT);
        aggSvcSysStats.setRemoteRecvQTime(cRRQT);

        aggSvcSysStats.setHostSendIos(pHSIO);
        aggSvcSysStats.setHostRecvIos(pHRIO);
        aggSvcSysStats.setHostSendKb(pHSKb);
        aggSvcSysStats.setHostRecvKb(pHRKb);

        aggSvcSysStats.setDiskSendIos(pDSIO);
        aggSvcSysStats.setDiskRecvIos(pDRIO);
        aggSvcSysStats.setDiskSendKb(pDSKb);
        aggSvcSysStats.setDiskRecvKb(pDRKb);

        aggSvcSysStats.setLocalSendIos(pLSIO);
        aggSvcSysStats.setLocalRecvIos(pLRIO);
        aggSvcSysStats.setLocalSendKb(pLSKb);
        aggSvcSysStats.setLocalRecvKb(pLRKb);

        aggSvcSysStats.setRemoteSendIos(pRSIO);
        aggSvcSysStats.setRemoteRecvIos(pRRIO);
        aggSvcSysStats.setRemoteSendKb(pRSKb);
        aggSvcSysStats.setRemoteRecvKb(pRRKb);

        aggSvcSysStats.setMReadIos(mRIO);
        aggSvcSysStats.setMWriteIos(mWIO);
        aggSvcSysStats.setMReadKb(mRKb);
        aggSvcSysStats.setMWriteKb(mWKb);
        aggSvcSysStats.setMReadETime(mRET);
        aggSvcSysStats.setMWriteETime(mWET);
        aggSvcSysStats.setMReadQTime(mRQT);
        aggSvcSysStats.setMWriteQTime(mWQT);

        // Virtual disk totals use the unprefixed setters such as setReadIos. Managed disk totals
        // above use the setM... forms.
        aggSvcSysStats.setReadIos(vRIO);
        aggSvcSysStats.setWriteIos(vWIO);
        aggSvcSysStats.setReadKb(vRKb);
        aggSvcSysStats.setWriteKb(vWKb);
        aggSvcSysStats.setReadTime(vRT);
        aggSvcSysStats.setWriteTime(vWT);
        aggSvcSysStats.setPeakReadTime(vPRT);
        aggSvcSysStats.setPeakWriteTime(vPWT);

        aggSvcSysStats.setGmWriteIos(gMW);
        aggSvcSysStats.setGmOlapIos(gMWOLAp);
        aggSvcSysStats.setGmWriteTime(gMWTime);

        aggSvcSysStats.setReadCacheSz(rCKb);
        aggSvcSysStats.setWriteCacheSz(wCKb);
        aggSvcSysStats.setReadTracks(rTrack);
        aggSvcSysStats.setWriteTracks(wTrack);
        aggSvcSysStats.setFastWriteTracks(wFastT);
        aggSvcSysStats.setWriteThroughTracks(wThruT);
        aggSvcSysStats.setFlushThroughTracks(wFlshT);
        aggSvcSysStats.setCacheOverflowTracks(wOFLWT);
        aggSvcSysStats.setPrestageTracks(prstT);
        aggSvcSysStats.setDestageTracks(destT);
        aggSvcSysStats.setReadHitTracks(rHitT);
        aggSvcSysStats.setPrestageHitTracks(prstHT);
        aggSvcSysStats.setDirtyWriteHitTracks(dWHT);

        // Host attributed time is optional. wasNull must follow this getLong directly, and a NULL
        // leaves the value unset instead of storing 0.
        long hTime = rsResults.getLong("VDSK_HOST_TIME");  // Virtual Disk Host attached time
        if (!rsResults.wasNull()) {
            aggSvcSysStats.setHostAttribTime(hTime);
        }
        // For FC ports
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null)
            aggSvcSysStats.setLinkFail((Long) pLF);
        // Same pattern as the link failure counter: null skips the setter, and a non-null value
        // must be a Long for the cast.
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null)
            aggSvcSysStats.setLossSync((Long) pLSY);
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null)
            aggSvcSysStats.setLossSignal((Long) pLSI);
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null)
            aggSvcSysStats.setCrcError((Long) pCRC);
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null)
            aggSvcSysStats.setPrimSeqProtErr((Long) pPSP);
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null)
            aggSvcSysStats.setInvTransWord((Long) pITW);
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null)
            aggSvcSysStats.setZeroBufferCred((Long) pZBC);

        return aggSvcSysStats;
    }

    /*************************************************************************
     *   Aggregate Host stats methods
     ************************************************************************/

    private PdAggSvcHostStats populateAggSvcHost(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
            throws SQLException {

        // Get data from the query results
        short numVDisk = rsResults.getShort("NUM_VOLS");  // Number of virtual disks
        // Builds the per-host aggregated statistics object from the current row. It reads
        // unprefixed column names such as READ_IO and HOST_TIME where the system method reads
        // VDSK_ ones, so each method expects its own column names in the row. Only HOST_TIME is
        // checked for NULL; every other counter is stored as getLong returns it.
        long vRIO = rsResults.getLong("READ_IO");  // Virtual Disk Read I/O, number of Ios
        long vWIO = rsResults.getLong("WRITE_IO");  // Virtual Disk Write I/O, number of Ios
        long vRKb = rsResults.getLong("READ_KB");  // Virtual Disk Read I/O, KB read
        long vWKb = rsResults.getLong("WRITE_KB");  // Virtual Disk Write I/O, KB written
        long vRT = rsResults.getLong("READ_TIME");  // Virtual Disk Read time
        long vWT = rsResults.getLong("WRITE_TIME");  // Virtual Disk Write time
        int vPRT = rsResults.getInt("PEAK_READ_TIME");  // Virtual Disk Peak Read time
        int vPWT = rsResults.getInt("PEAK_WRITE_TIME");  // Virtual Disk Peak Write time

        long gMW = rsResults.getLong("GM_WRITES");  // Global Mirror Writes, number of writes to GM
        long gMWOLAp = rsResults.getLong("GM_WRITE_OLAPS");  // Global Mirror Write overlaps, number of writes to GM that overlapped
        long gMWTime = rsResults.getLong("GM_WRITE_TIME");  // Global Mirror Write time

        long rCKb = rsResults.getLong("READ_CACHE_KB");  // Virtual Disk Read cache, KB read from cache
        long wCKb = rsResults.getLong("WRITE_CACHE_KB");  // Virtual Disk Write cache, KB written to cache
        long rTrack = rsResults.getLong("READ_TRKS");  // Virtual Disk Read cache, tracks read
        long wTrack = rsResults.getLong("WRITE_TRKS");  // Virtual Disk Write cache, tracks written
        long wFastT = rsResults.getLong("WRITE_FAST_TRKS");  // Virtual Disk Write Fast cache, tracks written
        long wThruT = rsResults.getLong("WRITE_THRU_TRKS");  // Virtual Disk Write Through cache, tracks written
        long wFlshT = rsResults.getLong("WRITE_FLSH_TRKS");  // Virtual Disk Write Flush cache, tracks written
        long wOFLWT = rsResults.getLong("WRITE_OFLW_TRKS");  // Virtual Disk Write Overflow cache, tracks written
        long prstT = rsResults.getLong("PRESTAGE_TRKS");  // Virtual Disk Prestaged to cache, tracks prestaged
        long destT = rsResults.getLong("DESTAGE_TRKS");  // Virtual disk Destaged from cache, tracks destaged
        long rHitT = rsResults.getLong("READ_HIT_TRKS");  // Virtual Disk Read hits, cache track hit on read
        long prstHT = rsResults.getLong("PRESTAGE_HIT_TRKS");  // Virtual Disk Prestage hits, cache track hit on prestage
        long dWHT = rsResults.getLong("DIRTY_WRITE_HIT_TRKS");  // Virtual Disk Dirty write hits, cache track hit on write and track dirty in cache

        // Non-preferred node traffic exists only in the host statistics. The column names carry an
        // M_ prefix, unlike the other columns read here.
        long npIO = rsResults.getLong("M_NPRF_IO");  // Non-preferred IO's sent to nodes, number of IO's
        long npKB = rsResults.getLong("M_NPRF_KB");  // Non-preferred IO's sent to nodes, number of KB

        // Create statistics object and populate it.
        PdAggSvcHostStats pashs = new PdAggSvcHostStats();

        pashs.setTime(ptsDev, iSrvZone);
        pashs.setIntervalLen(interval);
        pashs.setCompId(compId);
        pashs.setIncomplete(incomplete);

        // The volume count read from NUM_VOLS is stored through setVDisks, the same setter the
        // system method feeds from NUM_VDISKS.
        pashs.setVDisks(numVDisk);
        pashs.setReadIos(vRIO);
        pashs.setWriteIos(vWIO);
        pashs.setReadKb(vRKb);
        pashs.setWriteKb(vWKb);
        pashs.setReadTime(vRT);
        pashs.setWriteTime(vWT);
        pashs.setPeakReadTime(vPRT);
        pashs.setPeakWriteTime(vPWT);

        pashs.setGmWriteIos(gMW);
        pashs.setGmOlapIos(gMWOLAp);
        pashs.setGmWriteTime(gMWTime);

        pashs.setReadCacheSz(rCKb);
        pashs.setWriteCacheSz(wCKb);
        pashs.setReadTracks(rTrack);
        pashs.setWriteTracks(wTrack);
        pashs.setFastWriteTracks(wFastT);
        pashs.setWriteThroughTracks(wThruT);
        pashs.setFlushThroughTracks(wFlshT);
        pashs.setCacheOverflowTracks(wOFLWT);
        pashs.setPrestageTracks(prstT);
        pashs.setDestageTracks(destT);
        pashs.setReadHitTracks(rHitT);
        pashs.setPrestageHitTracks(prstHT);
        pashs.setDirtyWriteHitTracks(dWHT);

        pashs.setNonPrefNodeIo(npIO);
        pashs.setNonPrefNodeKb(npKB);

        // wasNull must be checked right after this read. A NULL leaves host attributed time unset
        // rather than recording 0.
        long hTime = rsResults.getLong("HOST_TIME");  // Host attached time
        if (!rsResults.wasNull()) {
            pashs.setHostAttribTime(hTime);
        }

        return pashs;
    }
    
    /**
     * Copies one row into a new PdAggNodeStats. A missing column name makes the getter throw
     * SQLException, so no partly filled object is returned. Columns read with getShort, getInt or
     * getLong turn SQL NULL into 0. Only the columns read through getObject or checked with
     * wasNull can tell a NULL apart from 0.
     */
    private PdAggNodeStats populateAggNode(DBResultSet rsResults,
            PerfTimestamp ptsDev,
            int iSrvZone,
            int interval,
            ComponentId compId,
            boolean incomplete) throws SQLException{
        
        // The counts are read as short, so each column must fit in -32768..32767.
        short numPort = rsResults.getShort("NUM_PORTS");
        short numMDisk = rsResults.getShort("NUM_MDISKS");
        short numVDisk = rsResults.getShort("NUM_VDISKS");
        double cpuUP = rsResults.getDouble("CPU_UTIL_PERC");
        long cLSIO = rsResults.getLong("COMM_LOCL_SEND_IO");
        long cLRIO = rsResults.getLong("COMM_LOCL_RECV_IO");
        long cLSET = rsResults.getLong("COMM_LOCL_SEND_E_TIME");
        long cLRET = rsResults.getLong("COMM_LOCL_RECV_E_TIME");
        long cLSQT = rsResults.getLong("COMM_LOCL_SEND_Q_TIME");
        long cLRQT = rsResults.getLong("COMM_LOCL_RECV_Q_TIME");
        long cRSIO = rsResults.getLong("COMM_RMOT_SEND_IO");
        long cRRIO = rsResults.getLong("COMM_RMOT_RECV_IO");
        long cRSET = rsResults.getLong("COMM_RMOT_SEND_E_TIME");
        long cRRET = rsResults.getLong("COMM_RMOT_RECV_E_TIME");
        long cRSQT = rsResults.getLong("COMM_RMOT_SEND_Q_TIME");
        long cRRQT = rsResults.getLong("COMM_RMOT_RECV_Q_TIME");
        
        long pHSIO = rsResults.getLong("PORT_HOST_SEND_IO");
        long pHRIO = rsResults.getLong("PORT_HOST_RECV_IO");
        long pHSKb = rsResults.getLong("PORT_HOST_SEND_KB");
        long pHRKb = rsResults.getLong("PORT_HOST_RECV_KB");
        long pDSIO = rsResults.getLong("PORT_DISK_SEND_IO");
        long pDRIO = rsResults.getLong("PORT_DISK_RECV_IO");
        long pDSKb = rsResults.getLong("PORT_DISK_SEND_KB");
        long pDRKb = rsResults.getLong("PORT_DISK_RECV_KB");
        long pLSIO = rsResults.getLong("PORT_LOCL_SEND_IO");
        long pLRIO = rsResults.getLong("PORT_LOCL_RECV_IO");
        long pLSKb = rsResults.getLong("PORT_LOCL_SEND_KB");
        long pLRKb = rsResults.getLong("PORT_LOCL_RECV_KB");
        long pRSIO = rsResults.getLong("PORT_RMOT_SEND_IO");
        long pRRIO = rsResults.getLong("PORT_RMOT_RECV_IO");
        long pRSKb = rsResults.getLong("PORT_RMOT_SEND_KB");
        long pRRKb = rsResults.getLong("PORT_RMOT_RECV_KB");
        
        long mRIO = rsResults.getLong("MDSK_READ_IO");
        long mWIO = rsResults.getLong("MDSK_WRITE_IO");
        long mRKb = rsResults.getLong("MDSK_READ_KB");
        long mWKb = rsResults.getLong("MDSK_WRITE_KB");
        long mRET = rsResults.getLong("MDSK_READ_E_TIME");
        long mWET = rsResults.getLong("MDSK_WRITE_E_TIME");
        long mRQT = rsResults.getLong("MDSK_READ_Q_TIME");
        long mWQT = rsResults.getLong("MDSK_WRITE_Q_TIME");
        
        long vRIO = rsResults.getLong("VDSK_READ_IO");
        long vWIO = rsResults.getLong("VDSK_WRITE_IO");
        long vRKb = rsResults.getLong("VDSK_READ_KB");
        long vWKb = rsResults.getLong("VDSK_WRITE_KB");
        long vRT = rsResults.getLong("VDSK_READ_TIME");
        long vWT = rsResults.getLong("VDSK_WRITE_TIME");
        
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        
        long gMW = rsResults.getLong("VDSK_GM_WRITES");
        long gMWOLAp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
        long gMWTime = rsResults.getLong("VDSK_GM_WRITE_TIME");
        
        long rCKb = rsResults.getLong("VDSK_READ_CACHE_KB");
        long wCKb = rsResults.getLong("VDSK_WRITE_CACHE_KB");
        
        long rTrack = rsResults.getLong("VDSK_READ_TRKS");        
        long wTrack = rsResults.getLong("VDSK_WRITE_TRKS");
        long wFastT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");
        long wThruT = rsResults.getLong("VDSK_WRITE_THRU_TRKS");
        long wFlshT = rsResults.getLong("VDSK_WRITE_FLSH_TRKS");
        long wOFLWT = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");
        
        long prstT = rsResults.getLong("VDSK_PRESTAGE_TRKS");
        long destT = rsResults.getLong("VDSK_DESTAGE_TRKS");
        long rHitT = rsResults.getLong("VDSK_READ_HIT_TRKS");
        long prstHT = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS");
        long dWHT = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS");
        
        // Time, interval, component and incomplete flag come from the caller, not from the row, so
        // every row read in one call shares them.
        PdAggNodeStats aggNodeStats = new PdAggNodeStats();
        aggNodeStats.setTime(ptsDev, iSrvZone);
        aggNodeStats.setIntervalLen(interval);
        aggNodeStats.setCompId(compId);
        aggNodeStats.setIncomplete(incomplete);
        aggNodeStats.setPorts(numPort);
        aggNodeStats.setMDisks(numMDisk);
        aggNodeStats.setVDisks(numVDisk);
        // The column holds a percentage and the stats object takes a fraction. For example, 45.0
        // becomes 0.45. Because cpuUP is a double, this division keeps the decimals.
        aggNodeStats.setCpuUtilPerc(cpuUP/100);
        aggNodeStats.setLocalSendMsgIos(cLSIO);
        aggNodeStats.setLocalRecvMsgIos(cLRIO);
        aggNodeStats.setLocalSendETime(cLSET);
        aggNodeStats.setLocalRecvETime(cLRET);
        aggNodeStats.setLocalSendQTime(cLSQT);
        aggNodeStats.setLocalRecvQTime(cLRQT);
        aggNodeStats.setRemoteSendMsgIos(cRSIO);
        aggNodeStats.setRemoteRecvMsgIos(cRRIO);
        aggNodeStats.setRemoteSendETime(cRSET);
        aggNodeStats.setRemoteRecvETime(cRRET);
        aggNodeStats.setRemoteSendQTime(cRSQT);
        aggNodeStats.setRemoteRecvQTime(cRRQT);
        aggNodeStats.setHostSendIos(pHSIO);
        aggNodeStats.setHostRecvIos(pHRIO);
        aggNodeStats.setHostSendKb(pHSKb);
        aggNodeStats.setHostRecvKb(pHRKb);
        aggNodeStats.setDiskSendIos(pDSIO);
        aggNodeStats.setDiskRecvIos(pDRIO);
        aggNodeStats.setDiskSendKb(pDSKb);
        aggNodeStats.setDiskRecvKb(pDRKb);
        aggNodeStats.setLocalSendIos(pLSIO);
        aggNodeStats.setLocalRecvIos(pLRIO);
        aggNodeStats.setLocalSendKb(pLSKb);
        aggNodeStats.setLocalRecvKb(pLRKb);
        aggNodeStats.setRemoteSendIos(pRSIO);
        aggNodeStats.setRemoteRecvIos(pRRIO);
        aggNodeStats.setRemoteSendKb(pRSKb);
        aggNodeStats.setRemoteRecvKb(pRRKb);
        aggNodeStats.setMReadIos(mRIO);
        aggNodeStats.setMWriteIos(mWIO);
        aggNodeStats.setMReadKb(mRKb);
        aggNodeStats.setMWriteKb(mWKb);
        aggNodeStats.setMReadETime(mRET);
        aggNodeStats.setMWriteETime(mWET);
        aggNodeStats.setMReadQTime(mRQT);
        aggNodeStats.setMWriteQTime(mWQT);
        aggNodeStats.setReadIos(vRIO);
        aggNodeStats.setWriteIos(vWIO);
        aggNodeStats.setReadKb(vRKb);
        aggNodeStats.setWriteKb(vWKb);
        aggNodeStats.setReadTime(vRT);
        aggNodeStats.setWriteTime(vWT);
        aggNodeStats.setPeakReadTime(vPRT);
        aggNodeStats.setPeakWriteTime(vPWT);
        aggNodeStats.setGmWriteIos(gMW);
        aggNodeStats.setGmOlapIos(gMWOLAp);
        aggNodeStats.setGmWriteTime(gMWTime);
        aggNodeStats.setReadCacheSz(rCKb);
        aggNodeStats.setWriteCacheSz(wCKb);
        aggNodeStats.setReadTracks(rTrack);
        aggNodeStats.setWriteTracks(wTrack);
        aggNodeStats.setFastWriteTracks(wFastT);
        aggNodeStats.setWriteThroughTracks(wThruT);
        aggNodeStats.setFlushThroughTracks(wFlshT);
        aggNodeStats.setCacheOverflowTracks(wOFLWT);
        aggNodeStats.setPrestageTracks(prstT);
        aggNodeStats.setDestageTracks(destT);
        aggNodeStats.setReadHitTracks(rHitT);
        aggNodeStats.setPrestageHitTracks(prstHT);
        aggNodeStats.setDirtyWriteHitTracks(dWHT);
        
        /** Host Attribute Statistics */
        
        long hTime = rsResults.getLong("VDSK_HOST_TIME");
        // wasNull reports on the most recent getter call only. It must follow the VDSK_HOST_TIME
        // read directly; another read in between would make it test the wrong column. When the
        // column is NULL the setter is skipped, rather than storing the 0 that getLong returned.
        if(!rsResults.wasNull()){
            aggNodeStats.setHostAttribTime(hTime);
        }
        
        /**MDisk statistics **/
        Object pRETime = rsResults.getObject("MDSK_PEAK_READ_E_TIME");
        if(pRETime != null){
            aggNodeStats.setPeakReadETime(((Long)pRETime).longValue());
        }
        
        Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
        if(pWETime != null){
            aggNodeStats.setPeakWriteETime(((Long)pWETime).longValue());
        }
        
        Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
        if(pRQTime != null){
            aggNodeStats.setPeakReadQTime(((Long)pRQTime).longValue());
        }
        
        Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME");
        if(pWQTime != null){
            aggNodeStats.setPeakWriteQTime(((Long)pWQTime).longValue());
        }
        
        /** Port error statistics */
        
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if(pLF != null){
            aggNodeStats.setLinkFail(((Long)pLF).longValue());
        }
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if(pLSY != null){
            aggNodeStats.setLossSync(((Long)pLSY).longValue());
        }
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if(pLSI != null){
            aggNodeStats.setLossSignal(((Long)pLSI).longValue());
        }
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if(pCRC != null){
            aggNodeStats.setCrcError(((Long)pCRC).longValue());
        }   
        
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if(pPSP != null){
            aggNodeStats.setPrimSeqProtErr(((Long)pPSP).longValue());
        }
        
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if(pITW != null){
            aggNodeStats.setInvTransWord(((Long)pITW).longValue());
        }
        
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if(pZBC != null){
            aggNodeStats.setZeroBufferCred(((Long)pZBC).longValue());
        }
        
        return aggNodeStats;
    }
    
    /**
     * Copies one row into a new PdAggSwitchStats. Packet and KB counters and four error counters
     * are mandatory reads. NULL turns into 0 for them. The peak rates, the many optional error
     * counters and both bandwidth percentages are skipped on NULL.
     */
    private PdAggSwitchStats populateAggSwitch(DBResultSet rsResults,
            PerfTimestamp ptsDev,
            int iSrvZone,
            int interval,
            ComponentId compId,
            boolean incomplete) throws SQLException{
        
        PdAggSwitchStats aggSwitchStats = new PdAggSwitchStats();
        aggSwitchStats.setTime(ptsDev, iSrvZone);
        aggSwitchStats.setIntervalLen(interval);
        aggSwitchStats.setCompId(compId);
        aggSwitchStats.setIncomplete(incomplete);
        
        aggSwitchStats.setSendPkts(rsResults.getLong("SEND_PKTS"));
        aggSwitchStats.setRecvPkts(rsResults.getLong("RECV_PKTS"));
        aggSwitchStats.setSendKb(rsResults.getLong("SEND_KB"));
        aggSwitchStats.setRecvKb(rsResults.getLong("RECV_KB"));
                
        // Both peak rates are fetched before either is checked. Each one is set independently, so
        // a row may carry one peak rate without the other.
        Object sRate = rsResults.getObject("PEAK_TX_RATE");        
        Object rRate = rsResults.getObject("PEAK_RX_RATE");
        if(sRate != null){
            aggSwitchStats.setPeakTxRate(((Long)sRate).longValue());
        }
       
        if(rRate != null){
            aggSwitchStats.setPeakRxRate(((Long)rRate).longValue());
        }
                
        // Unlike the getObject columns below, these go through getLong, so a NULL is stored as 0
        // rather than left unset.
        aggSwitchStats.setLinkFail(rsResults.getLong("LINK_FAILURES"));
        aggSwitchStats.setCrcErr(rsResults.getLong("CRC_ERRORS"));        
        aggSwitchStats.setPSeqErrCnt(rsResults.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        aggSwitchStats.setBadEOFCRC(rsResults.getLong("CRC_BAD_EOF"));
        
        // Dividing by 100.0 forces floating-point division. With an integer 100, a short of 9850
        // would truncate to 98 instead of 98.5. A NULL here reads as 0 and is stored as 0.0,
        // because no wasNull check follows.
        aggSwitchStats.setLinkQuality(rsResults.getShort("M_LINK_QUALITY")/100.0);

        // All optional counters are fetched first and applied afterwards. Each one is applied only
        // when non-null and must come back as a Long, otherwise the cast throws
        // ClassCastException.
        Object lipCnt = rsResults.getObject("LIP_COUNT");
        Object nosCnt = rsResults.getObject("NOS_COUNT");
        Object eFrm = rsResults.getObject("ERROR_FRAMES");
        Object dFrm = rsResults.getObject("DUMPED_FRAMES");
        Object lsSCnt = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        Object lsSigCnt = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        Object itWrd = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        Object f2Short = rsResults.getObject("FRAMES_TOO_SHORT");
        Object f2Long = rsResults.getObject("FRAMES_TOO_LONG");
        Object addErr = rsResults.getObject("ADDRESS_ERRORS");
        Object bcNtPrvd = rsResults.getObject("BUFFER_CREDIT_NOT_PRVD");
        Object bcntRecv = rsResults.getObject("BUFFER_CREDIT_NOT_RCVD");
        Object dErr = rsResults.getObject("DELIMITER_ERRORS");
        Object edErr = rsResults.getObject("ENCODING_DISPARITY_ERRORS");
        Object lrt = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        Object lrr = rsResults.getObject("LINK_RESETS_RECEIVED");
        Object cfd = rsResults.getObject("CLASS_FRAMES_DISCARDED");
        Object ioset = rsResults.getObject("INVALID_ORDERED_SETS");
        Object fbsy = rsResults.getObject("FBSY_FRAMES");
        Object pbsy = rsResults.getObject("PBSY_FRAMES");
        Object frjt = rsResults.getObject("FRJT_FRAMES");
        Object prjt = rsResults.getObject("PRJT_FRAMES");
        Object bbCrdZ = rsResults.getObject("BB_CREDIT_ZERO");   
        Object c3STime = rsResults.getObject("CLASS_SEND_FRAMES_TO");
        Object c3RTime = rsResults.getObject("CLASS_RECV_FRAMES_TO");
        Object RdyPri = rsResults.getObject("RDY_PRIORITY");
        Object Flaps = rsResults.getObject("STATE_CHANGES");

        if(lipCnt != null )
            aggSwitchStats.setLipCnt(((Long)lipCnt).longValue());
        if(nosCnt != null)
            aggSwitchStats.setNosCnt(((Long)nosCnt).longValue());
        
        if(eFrm != null)
            aggSwitchStats.setErrFrame(((Long)eFrm).longValue());
        if(dFrm != null)
            aggSwitchStats.setDumpFrame(((Long)dFrm).longValue());
        if(lsSCnt != null)
            aggSwitchStats.setLossSyncCnt(((Long)lsSCnt).longValue());
        if(lsSigCnt != null)
            aggSwitchStats.setLossSigCnt(((Long)lsSigCnt).longValue());
        if(itWrd != null)
            aggSwitchStats.setInvalidTransWrd(((Long)itWrd).longValue());
        if(f2Short != null)
            aggSwitchStats.setFrm2Short(((Long)f2Short).longValue());
        if(f2Long != null)
            aggSwitchStats.setFrm2Long(((Long)f2Long).longValue());
        if(addErr != null)
            aggSwitchStats.setAddrErr(((Long)addErr).longValue());
        if(bcNtPrvd != null)
            aggSwitchStats.setBufCrdtNtPrvd(((Long)bcNtPrvd).longValue());
        if(bcntRecv != null)
            aggSwitchStats.setBufCrdtNtRcvd(((Long)bcntRecv).longValue());
        if(dErr != null)
            aggSwitchStats.setDelErr(((Long)dErr).longValue());
        if(edErr != null)
            aggSwitchStats.setEncodeErr(((Long)edErr).longValue());
        if(lrt != null)
            aggSwitchStats.setLkRstPrvd(((Long)lrt).longValue());
        if(lrr != null)
            aggSwitchStats.setLkRstRcvd(((Long)lrr).longValue());
        if(cfd != null)
            aggSwitchStats.setClsFrmRmvd(((Long)cfd).longValue());
        if(ioset != null)
            aggSwitchStats.setInvdOrdSet(((Long)ioset).longValue());
        if(fbsy != null)
            aggSwitchStats.setFbsyFrm(((Long)fbsy).longValue());
        if(pbsy != null)
            aggSwitchStats.setPbsyFrm(((Long)pbsy).longValue());
        if(frjt != null)
            aggSwitchStats.setFrjtFrm(((Long)frjt).longValue());
        if(prjt != null)
            aggSwitchStats.setPrjtFrm(((Long)prjt).longValue());
        if(bbCrdZ != null)
            aggSwitchStats.setBBCreditZero(((Long)bbCrdZ).longValue());
        if(c3STime != null)
            aggSwitchStats.setClsSendTimeouts(((Long)c3STime).longValue());
        if(c3RTime != null)
            aggSwitchStats.setClsRecvTimeouts(((Long)c3RTime).longValue());
        if(RdyPri != null)
            aggSwitchStats.setRdyPriorityOverrides(((Long)RdyPri).longValue());
        if(Flaps != null)
            aggSwitchStats.setStateChanges(((Long)Flaps).longValue());
        
        // The check has to sit directly after this getShort. The next getShort would reset what
        // wasNull reports. Only a non-null value is scaled: for example, 4520 gives 45.2.
        short sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
        if(!rsResults.wasNull()){
            aggSwitchStats.setSendBandwidth(sPerc/100.0);
        }
        // Same pattern as the send bandwidth. The read and its wasNull check must stay next to
        // each other.
        short rPerc = rsResults.getShort("M_RECV_BNDW_PERC");
        if(!rsResults.wasNull()){
            aggSwitchStats.setRecvBandwidth(rPerc/100.0);
        }
        return aggSwitchStats;
    }
    /**
     * Builds a sample-level XIV volume record from the current row of rsResults. The row's shape,
     * signalled by negative marker values, picks one of three constructors.
     */
    private PdSmpXivVolStats populateSmpXivVol(
        DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
        throws SQLException
    {
        // XIV volume interval data
        long rios = rsResults.getLong("READ_IO");
        // The sign of WRITE_IO is also the read-only marker tested below.
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");

        // Utilization is passed unchanged in all three row shapes.
        short util = rsResults.getShort("M_VOL_UTIL");
        
        // Distributions, in hundredths of a percent
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        // Every distribution column is read even when IO_RD_HIT_SML is negative and none of them
        // will be used.
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");

        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");

        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        
        // SSD-hit columns are optional per size. A negative value makes the matching argument -1.
        // Otherwise the argument is the read-hit share minus the SSD-hit share for that size. For
        // example, 5000 I/Os with a hit value of 3000 and an SSD value of 1000 give
        // 5000*2000/10000 = 1000.
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");

        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");

        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
        
        // These totals are the bases the percentages are applied to. They are computed for every
        // row but only used in the distribution branch, where WRITE_IO is not negative.
        long tios = rios + wios;
        // KB become 512-byte blocks at 2 blocks per KB. For example, READ_KB 300 plus WRITE_KB 100
        // gives 800 blocks.
        long tblks = (rkbs + wkbs) * 2;
        long ttime = rtime + wtime;
        

        // Distribution columns hold hundredths of a percent, so each bucket is total * value /
        // 10000. For example, 5000 I/Os at 2500 (25.00%) give 1250. The product is computed in
        // long because the total is long. Integer division truncates, so the buckets can add up to
        // slightly less than the total.
        PdSmpXivVolStats psxvs = null;
        // A negative WRITE_IO marks a row that carries reads only. Only read I/Os, read blocks,
        // read time and utilization are passed on. Hit and distribution columns are ignored even
        // if set.
        if (wios < 0) {  // Read data only
            psxvs = new PdSmpXivVolStats(ptsDev, interval, compId, null,
                    // block counts are in units of 512 bytes
                    rios, rkbs*2, rtime, util);
        }
        else if (iordhs < 0) {  // No distribution data, hits only
            // A negative IO_RD_HIT_SML marks a row without size distributions. Only totals, write
            // parts and combined read+write hits are kept. This branch is reached only when
            // WRITE_IO is not negative.
            psxvs = new PdSmpXivVolStats(ptsDev, interval, compId, null,
                    // block counts are in units of 512 bytes
                    (rios+wios), wios, rhits+whits, whits,
                    (rkbs+wkbs)*2, wkbs*2, (rtime+wtime), wtime, 
                    util);
        }
        else {
            // Convert the distribution values to absolute counts.
            psxvs = new PdSmpXivVolStats(ptsDev, interval, compId, null,
                    (tios*iordhs)/10000,
                    (tios*iordhm)/10000,
                    (tios*iordhl)/10000,
                    (tios*iordhh)/10000,
                    (tios*iordms)/10000,
                    (tios*iordmm)/10000,
                    (tios*iordml)/10000,
                    (tios*iordmh)/10000,
                    (tios*iowdhs)/10000,
                    (tios*iowdhm)/10000,
                    (tios*iowdhl)/10000,
                    (tios*iowdhh)/10000,
                    (tios*iowdms)/10000,
                    (tios*iowdmm)/10000,
                    (tios*iowdml)/10000,
                    (tios*iowdmh)/10000,
                    (tblks*kbrdhs)/10000,
                    (tblks*kbrdhm)/10000,
                    (tblks*kbrdhl)/10000,
                    (tblks*kbrdhh)/10000,
                    (tblks*kbrdms)/10000,
                    (tblks*kbrdmm)/10000,
                    (tblks*kbrdml)/10000,
                    (tblks*kbrdmh)/10000,
                    (tblks*kbwdhs)/10000,
                    (tblks*kbwdhm)/10000,
                    (tblks*kbwdhl)/10000,
                    (tblks*kbwdhh)/10000,
                    (tblks*kbwdms)/10000,
                    (tblks*kbwdmm)/10000,
                    (tblks*kbwdml)/10000,
                    (tblks*kbwdmh)/10000,
                    (ttime*tmrdhs)/10000,
                    (ttime*tmrdhm)/10000,
                    (ttime*tmrdhl)/10000,
                    (ttime*tmrdhh)/10000,
                    (ttime*tmrdms)/10000,
                    (ttime*tmrdmm)/10000,
                    (ttime*tmrdml)/10000,
                    (ttime*tmrdmh)/10000,
                    (ttime*tmwdhs)/10000,
                    (ttime*tmwdhm)/10000,
                    (ttime*tmwdhl)/10000,
                    (ttime*tmwdhh)/10000,
                    (ttime*tmwdms)/10000,
                    (ttime*tmwdmm)/10000,
                    (ttime*tmwdml)/10000,
                    (ttime*tmwdmh)/10000,
                    (iordss < 0 ? -1 : (tios*(iordhs - iordss))/10000),
                    (iordsm < 0 ? -1 : (tios*(iordhm - iordsm))/10000),
                    (iordsl < 0 ? -1 : (tios*(iordhl - iordsl))/10000),
                    (iordsh < 0 ? -1 : (tios*(iordhh - iordsh))/10000),
                    (kbrdss < 0 ? -1 : (tblks*(kbrdhs - kbrdss))/10000),
                    (kbrdsm < 0 ? -1 : (tblks*(kbrdhm - kbrdsm))/10000),
                    (kbrdsl < 0 ? -1 : (tblks*(kbrdhl - kbrdsl))/10000),
                    (kbrdsh < 0 ? -1 : (tblks*(kbrdhh - kbrdsh))/10000),
                    (tmrdss < 0 ? -1 : (ttime*(tmrdhs - tmrdss))/10000),
                    (tmrdsm < 0 ? -1 : (ttime*(tmrdhm - tmrdsm))/10000),
                    (tmrdsl < 0 ? -1 : (ttime*(tmrdhl - tmrdsl))/10000),
                    (tmrdsh < 0 ? -1 : (ttime*(tmrdhh - tmrdsh))/10000),
                    util);
        }
        // Never null: every branch assigns psxvs.
        return psxvs;
    }
    
    /**
     * Builds an XIV port record holding totals and write parts only, with no hit or distribution
     * data. No negative-marker checks are made here, so every value is used as read.
     */
    private PdSmpXivPortStats populateSmpXivPort(
            DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, 
            ComponentId compId, boolean incomplete)
    		throws SQLException
	{
		// XIV port interval data
		long rios = rsResults.getLong("READ_IO");
		long wios = rsResults.getLong("WRITE_IO");
		
		long rkbs = rsResults.getLong("READ_KB");
		long wkbs = rsResults.getLong("WRITE_KB");
		
		long rtime = rsResults.getLong("READ_TIME");
		long wtime = rsResults.getLong("WRITE_TIME");

		PdSmpXivPortStats xivPortStats = new PdSmpXivPortStats();
        // The server zone is applied to the timestamp here.
        xivPortStats.setTime(ptsDev, iSrvZone);
        xivPortStats.setIntervalLen(interval);
        xivPortStats.setCompId(compId);
        xivPortStats.setIncomplete(incomplete);
        // Read figures are not stored on their own; they exist only inside the totals.
        xivPortStats.setTotalIos(rios+wios);
		xivPortStats.setWriteIos(wios);
        // Same KB-to-block conversion as for volumes: WRITE_KB 50 becomes 100 blocks.
        xivPortStats.setTotalBlocks((rkbs+wkbs)*2);
        xivPortStats.setWriteBlocks(wkbs*2);
        xivPortStats.setTotalTime(rtime+wtime);
        xivPortStats.setWriteTime(wtime);
 		
		return xivPortStats;
	}
    
    /**
     * Builds an aggregated XIV volume record. It uses the same three row shapes and arithmetic as
     * populateSmpXivVol, but passes the module count where that method passes null.
     */
    private PdAggXivVolStats populateAggXivVol(
            DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
            throws SQLException
    {
        // XIV volume interval data
        long rios = rsResults.getLong("READ_IO");
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");

        // NUM_MODULES is read as a short and passed to every constructor regardless of row shape.
        short mods = rsResults.getShort("NUM_MODULES");
        // Utilization is passed unchanged in all three row shapes.
        short util = rsResults.getShort("M_VOL_UTIL");
        
        // Distributions, in hundredths of a percent
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");

        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");

        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        
        // A negative SSD-hit column yields -1 for that size. Otherwise the value is the read-hit
        // share minus the SSD-hit share, e.g. 8000 blocks with 4000 and 1500 give 2000.
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");

        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");

        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
        
        // These are the bases for the percentage conversion below. They are only used when
        // WRITE_IO is not negative.
        long tios = rios + wios;
        // 2 blocks of 512 bytes per KB: 1000 KB total gives 2000 blocks.
        long tblks = (rkbs + wkbs) * 2;
        long ttime = rtime + wtime;
        
        PdAggXivVolStats paxvs = null;
        // A negative WRITE_IO marks read-only data. Hits, distributions and write figures are not
        // passed.
        if (wios < 0) {  // Read data only
            // Block counts are in units of 512 bytes
            paxvs = new PdAggXivVolStats(ptsDev, interval, compId, mods,
                                             rios, rkbs*2,
                                             rtime,
                                             util);
        }
        else if (iordhs < 0) {  // No distribution data, hits only
            // A negative IO_RD_HIT_SML marks a row without size distributions; only totals, write
            // parts and combined hits are kept.
            paxvs = new PdAggXivVolStats(ptsDev, interval, compId, mods,
                                             (rios+wios), wios, rhits+whits, whits,
                                             (rkbs+wkbs)*2, wkbs*2, (rtime+wtime), wtime,
                                             util);
        }
        else {
            // Convert the distribution values to absolute counts.
            paxvs = new PdAggXivVolStats(ptsDev, interval, compId, mods,
                    (tios*iordhs)/10000,
                    (tios*iordhm)/10000,
                    (tios*iordhl)/10000,
                    (tios*iordhh)/10000,
                    (tios*iordms)/10000,
                    (tios*iordmm)/10000,
                    (tios*iordml)/10000,
                    (tios*iordmh)/10000,
                    (tios*iowdhs)/10000,
                    (tios*iowdhm)/10000,
                    (tios*iowdhl)/10000,
                    (tios*iowdhh)/10000,
                    (tios*iowdms)/10000,
                    (tios*iowdmm)/10000,
                    (tios*iowdml)/10000,
                    (tios*iowdmh)/10000,
                    (tblks*kbrdhs)/10000,
                    (tblks*kbrdhm)/10000,
                    (tblks*kbrdhl)/10000,
                    (tblks*kbrdhh)/10000,
                    (tblks*kbrdms)/10000,
                    (tblks*kbrdmm)/10000,
                    (tblks*kbrdml)/10000,
                    (tblks*kbrdmh)/10000,
                    (tblks*kbwdhs)/10000,
                    (tblks*kbwdhm)/10000,
                    (tblks*kbwdhl)/10000,
                    (tblks*kbwdhh)/10000,
                    (tblks*kbwdms)/10000,
                    (tblks*kbwdmm)/10000,
                    (tblks*kbwdml)/10000,
                    (tblks*kbwdmh)/10000,
                    (ttime*tmrdhs)/10000,
                    (ttime*tmrdhm)/10000,
                    (ttime*tmrdhl)/10000,
                    (ttime*tmrdhh)/10000,
                    (ttime*tmrdms)/10000,
                    (ttime*tmrdmm)/10000,
                    (ttime*tmrdml)/10000,
                    (ttime*tmrdmh)/10000,
                    (ttime*tmwdhs)/10000,
                    (ttime*tmwdhm)/10000,
                    (ttime*tmwdhl)/10000,
                    (ttime*tmwdhh)/10000,
                    (ttime*tmwdms)/10000,
                    (ttime*tmwdmm)/10000,
                    (ttime*tmwdml)/10000,
                    (ttime*tmwdmh)/10000,
                    (iordss < 0 ? -1 : (tios*(iordhs - iordss))/10000),
                    (iordsm < 0 ? -1 : (tios*(iordhm - iordsm))/10000),
                    (iordsl < 0 ? -1 : (tios*(iordhl - iordsl))/10000),
                    (iordsh < 0 ? -1 : (tios*(iordhh - iordsh))/10000),
                    (kbrdss < 0 ? -1 : (tblks*(kbrdhs - kbrdss))/10000),
                    (kbrdsm < 0 ? -1 : (tblks*(kbrdhm - kbrdsm))/10000),
                    (kbrdsl < 0 ? -1 : (tblks*(kbrdhl - kbrdsl))/10000),
                    (kbrdsh < 0 ? -1 : (tblks*(kbrdhh - kbrdsh))/10000),
                    (tmrdss < 0 ? -1 : (ttime*(tmrdhs - tmrdss))/10000),
                    (tmrdsm < 0 ? -1 : (ttime*(tmrdhm - tmrdsm))/10000),
                    (tmrdsl < 0 ? -1 : (ttime*(tmrdhl - tmrdsl))/10000),
                    (tmrdsh < 0 ? -1 : (ttime*(tmrdhh - tmrdsh))/10000),
                    util);
        }
        
        // Never null: every branch assigns paxvs.
        return paxvs;
    }
	
    /**
     * Create object of class PdAggXivPoolStats from a result set.
     */
    private PdAggXivPoolStats populateAggXivPool(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete) throws SQLException
    {
        // NUM_VOLS is read as a short and widened to int, so its stored range is that of a short.
        int vols = rsResults.getShort("NUM_VOLS");
        long rios = rsResults.getLong("READ_IO");
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");
        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");
        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");
        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");
        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
        // Pool rows also carry scaled utilisation and activity columns, applied after construction
        // whichever constructor was used.
        int prtutl = rsResults.getInt("M_PRT_UTIL");
        int hautl = rsResults.getInt("M_HA_UTIL");
        int imutl = rsResults.getInt("M_IM_UTIL");
        int dmutl = rsResults.getInt("M_DM_UTIL");
        int busutl = rsResults.getInt("M_BUS_UTIL");
        int hddutl = rsResults.getInt("M_HDD_UTIL");
        int actscr = rsResults.getInt("M_ACTIVITY");
        // Totals that the per-size shares in the last branch are applied to. KB are doubled, so
        // READ_KB 300 and WRITE_KB 200 give tblks 1000.
        long tios = rios+wios, tblks = 2*(rkbs+wkbs), ttime = rtime+wtime;
        // Every branch below assigns this, so the setters after the if chain never see null.
        PdAggXivPoolStats paxps = null;
        // A negative WRITE_IO selects the read-only constructor: only the read count, doubled read
        // KB and read time are used, and all share columns are ignored.
        if (wios<0) { paxps = new PdAggXivPoolStats(ptsDev, interval,
                compId, vols, rios, 2*rkbs, rtime);
        }
        else if (iordhs<0) { paxps = new PdAggXivPoolStats(ptsDev, interval,
                compId, vols, tios, wios, rhits+whits, whits, tblks, 2*wkbs,
                ttime, wtime);
        }
        else {
            // Each share column is in hundredths of a percent, so 10000 stands for the whole
            // total. With iordhs 2500 and tios 8000, the small read hits get 2500*8000/10000 =
            // 2000. The short is widened to long before the multiply. Multiplying before dividing
            // keeps precision, and the truncation means the buckets may add up to slightly less
            // than the total.
            paxps = new PdAggXivPoolStats(ptsDev, interval, compId, vols,
                    iordhs*tios/10000, iordhm*tios/10000, iordhl*tios/10000,
                    iordhh*tios/10000, iordms*tios/10000, iordmm*tios/10000,
                    iordml*tios/10000, iordmh*tios/10000, iowdhs*tios/10000,
                    iowdhm*tios/10000, iowdhl*tios/10000, iowdhh*tios/10000,
                    iowdms*tios/10000, iowdmm*tios/10000, iowdml*tios/10000,
                    iowdmh*tios/10000, kbrdhs*tblks/10000, kbrdhm*tblks/10000,
                    kbrdhl*tblks/10000, kbrdhh*tblks/10000, kbrdms*tblks/10000,
                    kbrdmm*tblks/10000, kbrdml*tblks/10000, kbrdmh*tblks/10000,
                    kbwdhs*tblks/10000, kbwdhm*tblks/10000, kbwdhl*tblks/10000,
                    kbwdhh*tblks/10000, kbwdms*tblks/10000, kbwdmm*tblks/10000,
                    kbwdml*tblks/10000, kbwdmh*tblks/10000, tmrdhs*ttime/10000,
                    tmrdhm*ttime/10000, tmrdhl*ttime/10000, tmrdhh*ttime/10000,
                    tmrdms*ttime/10000, tmrdmm*ttime/10000, tmrdml*ttime/10000,
                    tmrdmh*ttime/10000, tmwdhs*ttime/10000, tmwdhm*ttime/10000,
                    tmwdhl*ttime/10000, tmwdhh*ttime/10000, tmwdms*ttime/10000,
                    tmwdmm*ttime/10000, tmwdml*ttime/10000, tmwdmh*ttime/10000,
                    iordss<0 ? -1 : (iordhs-iordss)*tios/10000,
                    iordsm<0 ? -1 : (iordhm-iordsm)*tios/10000,
                    iordsl<0 ? -1 : (iordhl-iordsl)*tios/10000,
                    iordsh<0 ? -1 : (iordhh-iordsh)*tios/10000,
                    kbrdss<0 ? -1 : (kbrdhs-kbrdss)*tblks/10000,
                    kbrdsm<0 ? -1 : (kbrdhm-kbrdsm)*tblks/10000,
                    kbrdsl<0 ? -1 : (kbrdhl-kbrdsl)*tblks/10000,
                    kbrdsh<0 ? -1 : (kbrdhh-kbrdsh)*tblks/10000,
                    tmrdss<0 ? -1 : (tmrdhs-tmrdss)*ttime/10000,
                    tmrdsm<0 ? -1 : (tmrdhm-tmrdsm)*ttime/10000,
                    tmrdsl<0 ? -1 : (tmrdhl-tmrdsl)*ttime/10000,
                    tmrdsh<0 ? -1 : (tmrdhh-tmrdsh)*ttime/10000);
        }
        // Utilisation columns hold the value scaled by one million. Dividing by the double 1.e6
        // avoids integer division, so 750000 becomes 0.75.
        paxps.setPortUtil(prtutl/1.e6);
        paxps.setHaUtil(hautl/1.e6);
        paxps.setImUtil(imutl/1.e6);
        paxps.setDmUtil(dmutl/1.e6);
        paxps.setBusUtil(busutl/1.e6);
        paxps.setHddUtil(hddutl/1.e6);
        // Both operands are int, so the division truncates before the setter sees it: 1234 becomes
        // 12.
        paxps.setActivityScore(actscr/100);
        return paxps;
    }

    /**
     * Create object of class PdAggXivModStats from a result set.
     */
    private PdAggXivModStats populateAggXivMod(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete) throws SQLException
    {
        // Module rows use the same column names as pool rows, apart from the utilisation and
        // activity columns.
        long rios = rsResults.getLong("READ_IO");
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");
        int vols = rsResults.getShort("NUM_VOLS");
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");
        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");
        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");
        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");
        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
        // Same totals as the pool case, with KB doubled in the same way: 300 read and 200 written
        // KB give tblks 1000.
        long tios = rios+wios, tblks = 2*(rkbs+wkbs), ttime = rtime+wtime;
        PdAggXivModStats paxms = null;
        // The branches and share arithmetic match the pool method: a negative WRITE_IO means read
        // totals only, and a negative small read-hit share means combined totals without a size
        // breakdown.
        if (wios<0) { paxms = new PdAggXivModStats(ptsDev, interval,
                compId, vols, rios, 2*rkbs, rtime);
        }
        else if (iordhs<0) { paxms = new PdAggXivModStats(ptsDev, interval,
                compId, vols, tios, wios, rhits+whits, whits, tblks, 2*wkbs,
                ttime, wtime);
        }
        else {
            // Shares are hundredths of a percent of tios, tblks or ttime, multiplied in long
            // before the divide. A negative SSD share yields -1 for that bucket instead of the hit
            // minus SSD-hit value.
            paxms = new PdAggXivModStats(ptsDev, interval, compId, vols,
                    iordhs*tios/10000, iordhm*tios/10000, iordhl*tios/10000,
                    iordhh*tios/10000, iordms*tios/10000, iordmm*tios/10000,
                    iordml*tios/10000, iordmh*tios/10000, iowdhs*tios/10000,
                    iowdhm*tios/10000, iowdhl*tios/10000, iowdhh*tios/10000,
                    iowdms*tios/10000, iowdmm*tios/10000, iowdml*tios/10000,
                    iowdmh*tios/10000, kbrdhs*tblks/10000, kbrdhm*tblks/10000,
                    kbrdhl*tblks/10000, kbrdhh*tblks/10000, kbrdms*tblks/10000,
                    kbrdmm*tblks/10000, kbrdml*tblks/10000, kbrdmh*tblks/10000,
                    kbwdhs*tblks/10000, kbwdhm*tblks/10000, kbwdhl*tblks/10000,
                    kbwdhh*tblks/10000, kbwdms*tblks/10000, kbwdmm*tblks/10000,
                    kbwdml*tblks/10000, kbwdmh*tblks/10000, tmrdhs*ttime/10000,
                    tmrdhm*ttime/10000, tmrdhl*ttime/10000, tmrdhh*ttime/10000,
                    tmrdms*ttime/10000, tmrdmm*ttime/10000, tmrdml*ttime/10000,
                    tmrdmh*ttime/10000, tmwdhs*ttime/10000, tmwdhm*ttime/10000,
                    tmwdhl*ttime/10000, tmwdhh*ttime/10000, tmwdms*ttime/10000,
                    tmwdmm*ttime/10000, tmwdml*ttime/10000, tmwdmh*ttime/10000,
                    iordss<0 ? -1 : (iordhs-iordss)*tios/10000,
                    iordsm<0 ? -1 : (iordhm-iordsm)*tios/10000,
                    iordsl<0 ? -1 : (iordhl-iordsl)*tios/10000,
                    iordsh<0 ? -1 : (iordhh-iordsh)*tios/10000,
                    kbrdss<0 ? -1 : (kbrdhs-kbrdss)*tblks/10000,
                    kbrdsm<0 ? -1 : (kbrdhm-kbrdsm)*tblks/10000,
                    kbrdsl<0 ? -1 : (kbrdhl-kbrdsl)*tblks/10000,
                    kbrdsh<0 ? -1 : (kbrdhh-kbrdsh)*tblks/10000,
                    tmrdss<0 ? -1 : (tmrdhs-tmrdss)*ttime/10000,
                    tmrdsm<0 ? -1 : (tmrdhm-tmrdsm)*ttime/10000,
                    tmrdsl<0 ? -1 : (tmrdhl-tmrdsl)*ttime/10000,
                    tmrdsh<0 ? -1 : (tmrdhh-tmrdsh)*ttime/10000);
        }
        // Unlike the pool method, no utilisation or activity values are read or set on module
        // statistics.
        return paxms;
    }
	/**
	 * Populates a PdAggXivSysStats object out of a result set.
	 * 
	 * @return The populated PdAggXivSysStats object.
	 */
	private PdAggXivSysStats populateAggXivSys (DBResultSet rsResults, PerfTimestamp ptsDev,
												int iSrvZone, int interval, ComponentId compId,
												boolean incomplete) throws SQLException
	{
		// All columns are read up front, whether or not the branch taken below uses them.
		// Percentage columns fit in a short, since 10000 is below 32767.
		long rios = rsResults.getLong ("READ_IO");
		long wios = rsResults.getLong ("WRITE_IO");
		long rhits = rsResults.getLong ("READ_HITS");
		long whits = rsResults.getLong ("WRITE_HITS");
		long rkbs = rsResults.getLong ("READ_KB");
		long wkbs = rsResults.getLong ("WRITE_KB");
		long rtime = rsResults.getLong ("READ_TIME");
		long wtime = rsResults.getLong ("WRITE_TIME");
		int vols = rsResults.getShort ("NUM_VOLS");
		short iordhs = rsResults.getShort ("IO_RD_HIT_SML");
		short iordhm = rsResults.getShort ("IO_RD_HIT_MED");
		short iordhl = rsResults.getShort ("IO_RD_HIT_LRG");
		short iordhh = rsResults.getShort ("IO_RD_HIT_HUG");
		short iordms = rsResults.getShort ("IO_RD_MIS_SML");
		short iordmm = rsResults.getShort ("IO_RD_MIS_MED");
		short iordml = rsResults.getShort ("IO_RD_MIS_LRG");
		short iordmh = rsResults.getShort ("IO_RD_MIS_HUG");
		short iowdhs = rsResults.getShort ("IO_WR_HIT_SML");
		short iowdhm = rsResults.getShort ("IO_WR_HIT_MED");
		short iowdhl = rsResults.getShort ("IO_WR_HIT_LRG");
		short iowdhh = rsResults.getShort ("IO_WR_HIT_HUG");
		short iowdms = rsResults.getShort ("IO_WR_MIS_SML");
		short iowdmm = rsResults.getShort ("IO_WR_MIS_MED");
		short iowdml = rsResults.getShort ("IO_WR_MIS_LRG");
		short iowdmh = rsResults.getShort ("IO_WR_MIS_HUG");
		short kbrdhs = rsResults.getShort ("KB_RD_HIT_SML");
		short kbrdhm = rsResults.getShort ("KB_RD_HIT_MED");
		short kbrdhl = rsResults.getShort ("KB_RD_HIT_LRG");
		short kbrdhh = rsResults.getShort ("KB_RD_HIT_HUG");
		short kbrdms = rsResults.getShort ("KB_RD_MIS_SML");
		short kbrdmm = rsResults.getShort ("KB_RD_MIS_MED");
		short kbrdml = rsResults.getShort ("KB_RD_MIS_LRG");
		short kbrdmh = rsResults.getShort ("KB_RD_MIS_HUG");
		short kbwdhs = rsResults.getShort ("KB_WR_HIT_SML");
		short kbwdhm = rsResults.getShort ("KB_WR_HIT_MED");
		short kbwdhl = rsResults.getShort ("KB_WR_HIT_LRG");
		short kbwdhh = rsResults.getShort ("KB_WR_HIT_HUG");
		short kbwdms = rsResults.getShort ("KB_WR_MIS_SML");
		short kbwdmm = rsResults.getShort ("KB_WR_MIS_MED");
		short kbwdml = rsResults.getShort ("KB_WR_MIS_LRG");
		short kbwdmh = rsResults.getShort ("KB_WR_MIS_HUG");
		short tmrdhs = rsResults.getShort ("TM_RD_HIT_SML");
		short tmrdhm = rsResults.getShort ("TM_RD_HIT_MED");
		short tmrdhl = rsResults.getShort ("TM_RD_HIT_LRG");
		short tmrdhh = rsResults.getShort ("TM_RD_HIT_HUG");
		short tmrdms = rsResults.getShort ("TM_RD_MIS_SML");
		short tmrdmm = rsResults.getShort ("TM_RD_MIS_MED");
		short tmrdml = rsResults.getShort ("TM_RD_MIS_LRG");
		short tmrdmh = rsResults.getShort ("TM_RD_MIS_HUG");
		short tmwdhs = rsResults.getShort ("TM_WR_HIT_SML");
		short tmwdhm = rsResults.getShort ("TM_WR_HIT_MED");
		short tmwdhl = rsResults.getShort ("TM_WR_HIT_LRG");
		short tmwdhh = rsResults.getShort ("TM_WR_HIT_HUG");
		short tmwdms = rsResults.getShort ("TM_WR_MIS_SML");
		short tmwdmm = rsResults.getShort ("TM_WR_MIS_MED");
		short tmwdml = rsResults.getShort ("TM_WR_MIS_LRG");
		short tmwdmh = rsResults.getShort ("TM_WR_MIS_HUG");
		short iordss = rsResults.getShort ("IO_RD_SSDHIT_SML");
		short iordsm = rsResults.getShort ("IO_RD_SSDHIT_MED");
		short iordsl = rsResults.getShort ("IO_RD_SSDHIT_LRG");
		short iordsh = rsResults.getShort ("IO_RD_SSDHIT_HUG");
		short kbrdss = rsResults.getShort ("KB_RD_SSDHIT_SML");
		short kbrdsm = rsResults.getShort ("KB_RD_SSDHIT_MED");
		short kbrdsl = rsResults.getShort ("KB_RD_SSDHIT_LRG");
		short kbrdsh = rsResults.getShort ("KB_RD_SSDHIT_HUG");
		short tmrdss = rsResults.getShort ("TM_RD_SSDHIT_SML");
		short tmrdsm = rsResults.getShort ("TM_RD_SSDHIT_MED");
		short tmrdsl = rsResults.getShort ("TM_RD_SSDHIT_LRG");
		short tmrdsh = rsResults.getShort ("TM_RD_SSDHIT_HUG");

		// The DB contains kb, kb is block/2
		long tios, tblks, ttime;

		// These totals are the base that every percentage column below is applied to. Their units
		// (IOs, 512-byte blocks, time) carry through to the buckets.
		tios = rios + wios;
		tblks = (rkbs + wkbs)*2;
		ttime = rtime + wtime;

		// The breakdown columns hold hundredths of a percent of the totals
		PdAggXivSysStats paxss = null;
		//Read only
		if (wios < 0)
		{
			// Only read totals are passed. Write, hit and size-breakdown columns are ignored for
			// this row. For example, READ_KB 3 becomes 6 blocks.
			paxss = new PdAggXivSysStats (ptsDev, interval, compId, vols, rios, rkbs*2, rtime);
		}
		//No size breakdown
		else if (iordhs < 0)
		{
			// Argument order is total, write, hits, write hits for IOs, then total and write for
			// blocks and time. Read values are implied as total minus write.
			paxss = new PdAggXivSysStats (ptsDev, interval, compId, vols, tios, wios, rhits+whits, whits, tblks, wkbs*2, ttime, wtime);
		}
		else
		{
			// Each breakdown argument is column * total / 10000, with the column in hundredths of
			// a percent. For example, 2500 * 4000 IOs / 10000 gives 1000 IOs. Multiplying first
			// keeps precision, and the short is widened to long, so the product does not overflow
			// int. Integer division truncates, so the buckets can sum to slightly less than the
			// total.
			paxss = new PdAggXivSysStats (ptsDev, interval, compId, vols,
													  (iordhs*tios)/10000, (iordhm*tios)/10000, (iordhl*tios)/10000, (iordhh*tios)/10000, (iordms*tios)/10000, (iordmm*tios)/10000, (iordml*tios)/10000, (iordmh*tios)/10000,
													  (iowdhs*tios)/10000, (iowdhm*tios)/10000, (iowdhl*tios)/10000, (iowdhh*tios)/10000, (iowdms*tios)/10000, (iowdmm*tios)/10000, (iowdml*tios)/10000, (iowdmh*tios)/10000,
													  (kbrdhs*tblks)/10000, (kbrdhm*tblks)/10000, (kbrdhl*tblks)/10000, (kbrdhh*tblks)/10000, (kbrdms*tblks)/10000, (kbrdmm*tblks)/10000, (kbrdml*tblks)/10000, (kbrdmh*tblks)/10000,
													  (kbwdhs*tblks)/10000, (kbwdhm*tblks)/10000, (kbwdhl*tblks)/10000, (kbwdhh*tblks)/10000, (kbwdms*tblks)/10000, (kbwdmm*tblks)/10000, (kbwdml*tblks)/10000, (kbwdmh*tblks)/10000,
													  (tmrdhs*ttime)/10000, (tmrdhm*ttime)/10000, (tmrdhl*ttime)/10000, (tmrdhh*ttime)/10000, (tmrdms*ttime)/10000, (tmrdmm*ttime)/10000, (tmrdml*ttime)/10000, (tmrdmh*ttime)/10000,
													  (tmwdhs*ttime)/10000, (tmwdhm*ttime)/10000, (tmwdhl*ttime)/10000, (tmwdhh*ttime)/10000, (tmwdms*ttime)/10000, (tmwdmm*ttime)/10000, (tmwdml*ttime)/10000, (tmwdmh*ttime)/10000,
													  iordss < 0 ? -1 : ((iordhs - iordss)*tios)/10000, iordsm < 0 ? -1 : ((iordhm - iordsm)*tios)/10000, iordsl < 0 ? -1 : ((iordhl - iordsl)*tios)/10000, iordsh < 0 ? -1 : ((iordhh - iordsh)*tios)/10000,
													  kbrdss < 0 ? -1 : ((kbrdhs - kbrdss)*tblks)/10000, kbrdsm < 0 ? -1 : ((kbrdhm - kbrdsm)*tblks)/10000, kbrdsl < 0 ? -1 : ((kbrdhl - kbrdsl)*tblks)/10000, kbrdsh < 0 ? -1 : ((kbrdhh - kbrdsh)*tblks)/10000,
													  tmrdss < 0 ? -1 : ((tmrdhs - tmrdss)*ttime)/10000, tmrdsm < 0 ? -1 : ((tmrdhm - tmrdsm)*ttime)/10000, tmrdsl < 0 ? -1 : ((tmrdhl - tmrdsl)*ttime)/10000, tmrdsh < 0 ? -1 : ((tmrdhh - tmrdsh)*ttime)/10000);
		}

		return paxss;
	}


	/**
	 * Populates a PdAggXivHostStats object out of a result set.
	 * 
	 * @return The populated PdAggXivHostStats object.
	 */
	private PdAggXivHostStats populateAggXivHost (DBResultSet rsResults, PerfTimestamp ptsDev,
												  int iSrvZone, int interval, ComponentId compId,
												  boolean incomplete) throws SQLException
	{
		// Reads the same columns and applies the same three-way split as populateAggXivSys. Only
		// the built type differs, so changes to one usually belong in the other.
		long rios = rsResults.getLong ("READ_IO");
		long wios = rsResults.getLong ("WRITE_IO");
		long rhits = rsResults.getLong ("READ_HITS");
		long whits = rsResults.getLong ("WRITE_HITS");
		long rkbs = rsResults.getLong ("READ_KB");
		long wkbs = rsResults.getLong ("WRITE_KB");
		long rtime = rsResults.getLong ("READ_TIME");
		long wtime = rsResults.getLong ("WRITE_TIME");
		int vols = rsResults.getShort ("NUM_VOLS");
		short iordhs = rsResults.getShort ("IO_RD_HIT_SML");
		short iordhm = rsResults.getShort ("IO_RD_HIT_MED");
		short iordhl = rsResults.getShort ("IO_RD_HIT_LRG");
		short iordhh = rsResults.getShort ("IO_RD_HIT_HUG");
		short iordms = rsResults.getShort ("IO_RD_MIS_SML");
		short iordmm = rsResults.getShort ("IO_RD_MIS_MED");
		short iordml = rsResults.getShort ("IO_RD_MIS_LRG");
		short iordmh = rsResults.getShort ("IO_RD_MIS_HUG");
		short iowdhs = rsResults.getShort ("IO_WR_HIT_SML");
		short iowdhm = rsResults.getShort ("IO_WR_HIT_MED");
		short iowdhl = rsResults.getShort ("IO_WR_HIT_LRG");
		short iowdhh = rsResults.getShort ("IO_WR_HIT_HUG");
		short iowdms = rsResults.getShort ("IO_WR_MIS_SML");
		short iowdmm = rsResults.getShort ("IO_WR_MIS_MED");
		short iowdml = rsResults.getShort ("IO_WR_MIS_LRG");
		short iowdmh = rsResults.getShort ("IO_WR_MIS_HUG");
		short kbrdhs = rsResults.getShort ("KB_RD_HIT_SML");
		short kbrdhm = rsResults.getShort ("KB_RD_HIT_MED");
		short kbrdhl = rsResults.getShort ("KB_RD_HIT_LRG");
		short kbrdhh = rsResults.getShort ("KB_RD_HIT_HUG");
		short kbrdms = rsResults.getShort ("KB_RD_MIS_SML");
		short kbrdmm = rsResults.getShort ("KB_RD_MIS_MED");
		short kbrdml = rsResults.getShort ("KB_RD_MIS_LRG");
		short kbrdmh = rsResults.getShort ("KB_RD_MIS_HUG");
		short kbwdhs = rsResults.getShort ("KB_WR_HIT_SML");
		short kbwdhm = rsResults.getShort ("KB_WR_HIT_MED");
		short kbwdhl = rsResults.getShort ("KB_WR_HIT_LRG");
		short kbwdhh = rsResults.getShort ("KB_WR_HIT_HUG");
		short kbwdms = rsResults.getShort ("KB_WR_MIS_SML");
		short kbwdmm = rsResults.getShort ("KB_WR_MIS_MED");
		short kbwdml = rsResults.getShort ("KB_WR_MIS_LRG");
		short kbwdmh = rsResults.getShort ("KB_WR_MIS_HUG");
		short tmrdhs = rsResults.getShort ("TM_RD_HIT_SML");
		short tmrdhm = rsResults.getShort ("TM_RD_HIT_MED");
		short tmrdhl = rsResults.getShort ("TM_RD_HIT_LRG");
		short tmrdhh = rsResults.getShort ("TM_RD_HIT_HUG");
		short tmrdms = rsResults.getShort ("TM_RD_MIS_SML");
		short tmrdmm = rsResults.getShort ("TM_RD_MIS_MED");
		short tmrdml = rsResults.getShort ("TM_RD_MIS_LRG");
		short tmrdmh = rsResults.getShort ("TM_RD_MIS_HUG");
		short tmwdhs = rsResults.getShort ("TM_WR_HIT_SML");
		short tmwdhm = rsResults.getShort ("TM_WR_HIT_MED");
		short tmwdhl = rsResults.getShort ("TM_WR_HIT_LRG");
		short tmwdhh = rsResults.getShort ("TM_WR_HIT_HUG");
		short tmwdms = rsResults.getShort ("TM_WR_MIS_SML");
		short tmwdmm = rsResults.getShort ("TM_WR_MIS_MED");
		short tmwdml = rsResults.getShort ("TM_WR_MIS_LRG");
		short tmwdmh = rsResults.getShort ("TM_WR_MIS_HUG");
		short iordss = rsResults.getShort ("IO_RD_SSDHIT_SML");
		short iordsm = rsResults.getShort ("IO_RD_SSDHIT_MED");
		short iordsl = rsResults.getShort ("IO_RD_SSDHIT_LRG");
		short iordsh = rsResults.getShort ("IO_RD_SSDHIT_HUG");
		short kbrdss = rsResults.getShort ("KB_RD_SSDHIT_SML");
		short kbrdsm = rsResults.getShort ("KB_RD_SSDHIT_MED");
		short kbrdsl = rsResults.getShort ("KB_RD_SSDHIT_LRG");
		short kbrdsh = rsResults.getShort ("KB_RD_SSDHIT_HUG");
		short tmrdss = rsResults.getShort ("TM_RD_SSDHIT_SML");
		short tmrdsm = rsResults.getShort ("TM_RD_SSDHIT_MED");
		short tmrdsl = rsResults.getShort ("TM_RD_SSDHIT_LRG");
		short tmrdsh = rsResults.getShort ("TM_RD_SSDHIT_HUG");

		// The DB contains kb, kb is block/2
		long tios, tblks, ttime;

		tios = rios + wios;
		tblks = (rkbs + wkbs)*2;
		ttime = rtime + wtime;

		// The breakdown columns hold hundredths of a percent of the totals
		PdAggXivHostStats paxhs = null;
		//Read only
		if (wios < 0)
		{
			// Read-only row: only read totals are passed, as in the system case.
			paxhs = new PdAggXivHostStats (ptsDev, interval, compId, vols, rios, rkbs*2, rtime);
		}
		//No size breakdown
		else if (iordhs < 0)
		{
			// No size breakdown: totals plus write and hit counts are passed, with the same
			// argument order as the system case.
			paxhs = new PdAggXivHostStats (ptsDev, interval, compId, vols, tios, wios, rhits+whits, whits, tblks, wkbs*2, ttime, wtime);
		}
		else
		{
			// Buckets are column * total / 10000, and SSD buckets are -1 when their column is
			// negative, as in the system case.
			paxhs = new PdAggXivHostStats (ptsDev, interval, compId, vols,
													  (iordhs*tios)/10000, (iordhm*tios)/10000, (iordhl*tios)/10000, (iordhh*tios)/10000, (iordms*tios)/10000, (iordmm*tios)/10000, (iordml*tios)/10000, (iordmh*tios)/10000,
													  (iowdhs*tios)/10000, (iowdhm*tios)/10000, (iowdhl*tios)/10000, (iowdhh*tios)/10000, (iowdms*tios)/10000, (iowdmm*tios)/10000, (iowdml*tios)/10000, (iowdmh*tios)/10000,
													  (kbrdhs*tblks)/10000, (kbrdhm*tblks)/10000, (kbrdhl*tblks)/10000, (kbrdhh*tblks)/10000, (kbrdms*tblks)/10000, (kbrdmm*tblks)/10000, (kbrdml*tblks)/10000, (kbrdmh*tblks)/10000,
													  (kbwdhs*tblks)/10000, (kbwdhm*tblks)/10000, (kbwdhl*tblks)/10000, (kbwdhh*tblks)/10000, (kbwdms*tblks)/10000, (kbwdmm*tblks)/10000, (kbwdml*tblks)/10000, (kbwdmh*tblks)/10000,
													  (tmrdhs*ttime)/10000, (tmrdhm*ttime)/10000, (tmrdhl*ttime)/10000, (tmrdhh*ttime)/10000, (tmrdms*ttime)/10000, (tmrdmm*ttime)/10000, (tmrdml*ttime)/10000, (tmrdmh*ttime)/10000,
													  (tmwdhs*ttime)/10000, (tmwdhm*ttime)/10000, (tmwdhl*ttime)/10000, (tmwdhh*ttime)/10000, (tmwdms*ttime)/10000, (tmwdmm*ttime)/10000, (tmwdml*ttime)/10000, (tmwdmh*ttime)/10000,
													  iordss < 0 ? -1 : ((iordhs - iordss)*tios)/10000, iordsm < 0 ? -1 : ((iordhm - iordsm)*tios)/10000, iordsl < 0 ? -1 : ((iordhl - iordsl)*tios)/10000, iordsh < 0 ? -1 : ((iordhh - iordsh)*tios)/10000,
													  kbrdss < 0 ? -1 : ((kbrdhs - kbrdss)*tblks)/10000, kbrdsm < 0 ? -1 : ((kbrdhm - kbrdsm)*tblks)/10000, kbrdsl < 0 ? -1 : ((kbrdhl - kbrdsl)*tblks)/10000, kbrdsh < 0 ? -1 : ((kbrdhh - kbrdsh)*tblks)/10000,
													  tmrdss < 0 ? -1 : ((tmrdhs - tmrdss)*ttime)/10000, tmrdsm < 0 ? -1 : ((tmrdhm - tmrdsm)*ttime)/10000, tmrdsl < 0 ? -1 : ((tmrdhl - tmrdsl)*ttime)/10000, tmrdsh < 0 ? -1 : ((tmrdhh - tmrdsh)*ttime)/10000);
		}

		return paxhs;
	}


	/**
	 * Populates a PdAggXivPortStats object out of a result set.
	 * 
	 * @return The populated PdAggXivPortStats object.
	 */
	private PdAggXivPortStats populateAggXivPort (DBResultSet rsResults, PerfTimestamp ptsDev,
												  int iSrvZone, int interval, ComponentId compId,
												  boolean incomplete) throws SQLException
	{
		// Unlike the system and host methods, there are no negative-value checks here. Every
		// column goes to the setters exactly as read.
		long rios = rsResults.getLong ("READ_IO");
		long wios = rsResults.getLong ("WRITE_IO");
		long rkbs = rsResults.getLong ("READ_KB");
		long wkbs = rsResults.getLong ("WRITE_KB");
		long rtime = rsResults.getLong ("READ_TIME");
		long wtime = rsResults.getLong ("WRITE_TIME");

		// Bandwidth percentages are stored scaled by 100
		int sBNDW = rsResults.getShort ("M_SEND_BNDW_PERC");
		int rBNDW = rsResults.getShort ("M_RECV_BNDW_PERC");

		// Built through setters rather than a constructor, so every field that is needed must be
		// set explicitly before returning.
		PdAggXivPortStats xivPortStats = new PdAggXivPortStats ();

		// The server zone and incomplete flag are applied here together with the interval and
		// component.
		xivPortStats.setTime (ptsDev, iSrvZone);
		xivPortStats.setIntervalLen (interval);
		xivPortStats.setCompId (compId);
		xivPortStats.setIncomplete (incomplete);

		xivPortStats.setTotalIos (rios + wios);
		xivPortStats.setWriteIos (wios);
		// KB is converted to 512-byte blocks. For example, 3 KB read plus 1 KB written gives 8
		// blocks.
		xivPortStats.setTotalBlocks ((rkbs + wkbs) * 2);
		xivPortStats.setWriteBlocks (wkbs * 2);
		xivPortStats.setTotalTime (rtime + wtime);
		xivPortStats.setWriteTime (wtime);

		// Divide by 100 to get the percentage
		xivPortStats.setSendBNDWPerc (sBNDW/100.0);
		// Dividing by 100.0 keeps the fraction. For example, a stored 4250 becomes 42.5, whereas
		// dividing by the int 100 would truncate it to 42.
		xivPortStats.setRecvBNDWPerc (rBNDW/100.0);

		return xivPortStats;
	}

	/**
	 * Creates a summary system statistics object from the current row of rsResults.
	 * @param rsResults result set to get values from
	 * @return the summary system statistics of the current row
	 * @throws SQLException if a column cannot be read
	 */
	private PdSumSystemStats populateSumSys(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short sumLevel)
		throws SQLException {
		// Header fields come from the caller rather than the row, so every row read into one call
		// shares the timestamp, interval, component and summary level passed in.
		PdSumSystemStats sumSysStats = new PdSumSystemStats();
		sumSysStats.setTime(ptsDev, iSrvZone);
		sumSysStats.setIntervalLen(interval);
		sumSysStats.setCompId(compId);
		sumSysStats.setIncomplete(incomplete);
		sumSysStats.setSummLevel(sumLevel);
		// Mandatory columns are cast straight to Integer or Double and unboxed. A NULL here throws
		// NullPointerException, and a column of another JDBC type throws ClassCastException;
		// neither is caught, so one bad row aborts the whole method.
		sumSysStats.setZone(((Integer)rsResults.getObject("ZONE")).shortValue());
		sumSysStats.setSmpTime(((Integer)rsResults.getObject("SAMPLE_TIME")).shortValue());
		sumSysStats.setNumOfSamples((Integer)rsResults.getObject("SAMPLE_NUM"));
		sumSysStats.setPorts(((Integer)rsResults.getObject("NUM_PORTS")).shortValue());
		sumSysStats.setArrays(((Integer)rsResults.getObject("NUM_ARRAYS")).shortValue());
		sumSysStats.setVols((Integer)rsResults.getObject("NUM_VOLS"));
		sumSysStats.setBReadIos(((Double)rsResults.getObject("BACK_READ_IO")));
		sumSysStats.setBWriteIos(((Double)rsResults.getObject("BACK_WRITE_IO")));
		// Stored KB values are scaled by 128 on the way out, e.g. a BACK_READ_KB of 2.5 becomes
		// 320.0. Every KB column in this class uses the same factor, including the optional port,
		// PPRC and front ones.
		sumSysStats.setBReadKb(((Double)rsResults.getObject("BACK_READ_KB")).doubleValue()*128);
		sumSysStats.setBWriteKb(((Double)rsResults.getObject("BACK_WRITE_KB")).doubleValue()*128);

		Double bRTime = ((Double)rsResults.getObject("BACK_READ_TIME"));
		// Stored time values are scaled by 16, e.g. a BACK_READ_TIME of 3.0 becomes 48.0. The same
		// factor is applied to every time column in this class.
		sumSysStats.setBReadTime(bRTime.doubleValue()* 16.0);
		Double bWTime = ((Double)rsResults.getObject("BACK_WRITE_TIME"));
		sumSysStats.setBWriteTime(bWTime.doubleValue()* 16.0);

		Double fRIo = ((Double)rsResults.getObject("FRNT_READ_NRM_IO")); 
		sumSysStats.setFReadNIos(fRIo);
		Double fWIo = ((Double)rsResults.getObject("FRNT_WRITE_NRM_IO"));
		sumSysStats.setFWriteNIos(fWIo);
		Double fSRIo = ((Double)rsResults.getObject("FRNT_READ_SEQ_IO"));
		sumSysStats.setFReadSIos(fSRIo);
		Double fSWIo = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_IO"));
		sumSysStats.setFWriteSIos(fSWIo);

		Double fRHit = ((Double)rsResults.getObject("FRNT_READ_NRM_HITS"));
		sumSysStats.setFReadNHits(fRHit);
		Double fWHit = ((Double)rsResults.getObject("FRNT_WRITE_NRM_HITS"));
		sumSysStats.setFWriteNHits(fWHit);
		Double fSRHit = ((Double)rsResults.getObject("FRNT_READ_SEQ_HITS"));
		sumSysStats.setFReadSHits(fSRHit);
		Double fSWHit = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_HITS"));
		sumSysStats.setFWriteSHits(fSWHit);

		Double d2cn = ((Double)rsResults.getObject("FRNT_D2C_NRM"));
		sumSysStats.setFD2CN(d2cn);
		Double d2cs = ((Double)rsResults.getObject("FRNT_D2C_SEQ"));
		sumSysStats.setFD2CS(d2cs);
		Double c2d = ((Double)rsResults.getObject("FRNT_C2D"));
		sumSysStats.setFC2D(c2d);

		Double dfwNIo = ((Double)rsResults.getObject("FRNT_DFW_NRM_IO"));
		sumSysStats.setFDfwNIos(dfwNIo);
		Double dfwSIo = ((Double)rsResults.getObject("FRNT_DFW_SEQ_IO"));
		sumSysStats.setFDfwSIos(dfwSIo);
		Double delayIo = ((Double)rsResults.getObject("FRNT_DELAY_IO"));
		sumSysStats.setFDelayIos(delayIo);

		Double rmr = ((Double)rsResults.getObject("FRNT_RMR"));
		sumSysStats.setFRmr(rmr);
		Double rmrHit = ((Double)rsResults.getObject("FRNT_RMR_HITS"));
		sumSysStats.setFRmrHits(rmrHit);
		Double qwp = ((Double)rsResults.getObject("FRNT_QWP"));
		sumSysStats.setFQwp(qwp);

		Integer mAvgHTime = ((Integer)rsResults.getObject("M_AVG_HOLD_TIME"));
		sumSysStats.setMAvgHoldTime(mAvgHTime.shortValue());
		Integer mUtilTime = ((Integer)rsResults.getObject("M_UTIL_PERC"));
		// The stored percentage is turned into a fraction, e.g. 75 becomes 0.75. shortValue()
		// first narrows it to 16 bits, so values outside the short range would wrap before
		// dividing.
		sumSysStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		/* port stats are optional */
		Object pRIo = rsResults.getObject("PORT_SEND_IO");
		// Optional columns are tested for null before casting, and the setter is skipped when the
		// value is NULL. The object then keeps its initial value for that field, never 0 from this
		// row.
		if(pRIo != null) {
			sumSysStats.setPReadIos(((Double)pRIo));
		}
		Object pWIo = rsResults.getObject("PORT_RECV_IO");
		if(pWIo != null) {
			sumSysStats.setPWriteIos(((Double)pWIo));
		}
		Object pRKb = rsResults.getObject("PORT_SEND_KB");
		if(pRKb != null) {
			sumSysStats.setPReadKb(((Double)pRKb).doubleValue()*128);
		}
		Object pWKb = rsResults.getObject("PORT_RECV_KB");
		if(pWKb != null) {
			sumSysStats.setPWriteKb(((Double)pWKb).doubleValue()*128);
		}
		Object pRTime = rsResults.getObject("PORT_SEND_TIME");
		if(pRTime != null){
			sumSysStats.setPReadTime(((Double)pRTime).doubleValue() * 16.0);
		}
		Object pWTime = rsResults.getObject("PORT_RECV_TIME");
		if(pWTime != null) {
			sumSysStats.setPWriteTime(((Double)pWTime).doubleValue() * 16.0);
		}
				
		/* PPRC stats are also optional */
		Object pprcSIo = rsResults.getObject("PPRC_SEND_IO");
		if(pprcSIo != null) {
			sumSysStats.setPprcSendIos(((Double)pprcSIo));
		}
		Object pprcRIo = rsResults.getObject("PPRC_RECV_IO");
		if(pprcRIo != null) {
			sumSysStats.setPprcRecvIos(((Double)pprcRIo));
		}
		Object pprcSKb = rsResults.getObject("PPRC_SEND_KB");
		if(pprcSKb != null) {
			sumSysStats.setPprcSendKb(((Double)pprcSKb).doubleValue() * 128.0);
		}
		Object pprcRKb = rsResults.getObject("PPRC_RECV_KB");
		if(pprcRKb != null) {
			sumSysStats.setPprcRecvKb(((Double)pprcRKb).doubleValue() * 128.0);
		}
		Object pprcSTime = rsResults.getObject("PPRC_SEND_TIME");
		if(pprcSTime != null) {
			sumSysStats.setPprcSendTime(((Double)pprcSTime).doubleValue() * 16.0);
		}
		Object pprcRTime = rsResults.getObject("PPRC_RECV_TIME");
		if(pprcRTime != null) {
			sumSysStats.setPprcRecvTime(((Double)pprcRTime).doubleValue() * 16.0);
		}
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		if(fRKb != null) {
			sumSysStats.setFReadKb(((Double)fRKb).doubleValue() * 128.0);
		}
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		if(fWKb != null) {
			sumSysStats.setFWriteKb(((Double)fWKb).doubleValue() * 128.0);
		}
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		if(fRTime != null) {
			sumSysStats.setFReadTime(((Double)fRTime).doubleValue() * 16.0);
		}
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		if(fWTime != null) {
			sumSysStats.setFWriteTime(((Double)fWTime).doubleValue() * 16.0);
		}
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		if(pprcIos != null) {
			sumSysStats.setPprcIos(((Double)pprcIos));
		}
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos != null) {
			sumSysStats.setHpfReadIos(((Double)hpfRIos));
		}
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos != null) {
			sumSysStats.setHpfWriteIos(((Double)hpfWIos));
		}
		/*
		 * fibre channel collection values
		 * the following stats are optional
		 */
		Object errorFrames = rsResults.getObject("ERROR_FRAMES");
		if(errorFrames != null) {
			sumSysStats.setErrorFrames(((Double)errorFrames));
		}
		Object linkFailures = rsResults.getObject("LINK_FAILURES");
		if(linkFailures != null) {
			sumSysStats.setLinkFailures(((Double)linkFailures));
		}
		Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
		if(lossOfSyncCount != null) {
			sumSysStats.setLossOfSyncCount(((Double)lossOfSyncCount));
		}
		Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
		if(lossOfSignalCount != null) {
			sumSysStats.setLossOfSignalCount(((Double)lossOfSignalCount));
		}
		Object crcErrors = rsResults.getObject("CRC_ERRORS");
		if(crcErrors != null) {
			sumSysStats.setCrcErrors(((Double)crcErrors));
		}
		Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
		if(primitiveSeqPrtErrCnt != null) {
			sumSysStats.setPrimitiveSeqPrtErrCnt(((Double)primitiveSeqPrtErrCnt));
		}
		Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
		if(invalidTransmissionWords != null) {
			sumSysStats.setInvalidTransmissionWords(((Double)invalidTransmissionWords));
		}
		Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
		if(linkResetsTransmitted != null) {
			sumSysStats.setLinkResetsTransmitted(((Double)linkResetsTransmitted));
		}
		Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
		if(linkResetsReceived != null) {
			sumSysStats.setLinkResetsReceived(((Double)linkResetsReceived));
		}
		Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
		if(outOfOrderdataCount != null) {
			sumSysStats.setOutOfOrderDataCount(((Double)outOfOrderdataCount));
		}
		Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
		if(outOfOrderAckCount != null) {
			sumSysStats.setOutOfOrderAckCount(((Double)outOfOrderAckCount));
		}
		Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
		if(duplicateFrameCount != null) {
			sumSysStats.setDuplicateFrameCount(((Double)duplicateFrameCount));
		}
		Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
		if(invalidRelativeOffsets != null) {
			sumSysStats.setInvalidRelativeOffsets(((Double)invalidRelativeOffsets));
		}
		Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
		if(seqTimeoutCount != null) {
			sumSysStats.setSeqTimeoutCount(((Double)seqTimeoutCount));
		}
		// These fibre channel columns are read with getDouble, which turns NULL into 0.0. Unlike
		// the optional columns above, a missing value cannot be told apart from a real zero.
		sumSysStats.setAbortCount(rsResults.getDouble("ABORT_CNT"));
		sumSysStats.setExchangesHighCount(rsResults.getDouble("EXCHG_HIGH"));
		sumSysStats.setBusyCount(rsResults.getDouble("EXCHG_BUSY"));
		sumSysStats.setExchangeOverrunCount(rsResults.getDouble("EXCHG_OVERRUN"));
		sumSysStats.setZeroSendBuffCredTime(rsResults.getDouble("ZBC_SEND_TIME"));
		sumSysStats.setZeroRecvBuffCredTime(rsResults.getDouble("ZBC_RECV_TIME"));


		return sumSysStats;
	}
	
	/**
	 * Builds host summary statistics from the current row. Unlike the system and controller
	 * variants, this reads with typed getters, so NULL columns become 0 instead of throwing. The
	 * KB, time, XRC and HPF fields use wasNull to mark them unavailable.
	 */
	private PdSumHostStats populateSumHost(	DBResultSet rsResults,
			PerfTimestamp ptsDev,
			int				iSrvZone,
			int             interval,
			ComponentId compId,
			boolean incomplete,
			short sumLevel)
	throws SQLException {
		PdSumHostStats pshs = new PdSumHostStats();
		pshs.setTime(ptsDev, iSrvZone);
		pshs.setCompId(compId);
		pshs.setIntervalLen(interval);
		pshs.setIncomplete(incomplete);
		pshs.setSummLevel(sumLevel);

		// getShort and getInt return 0 for NULL, so a missing zone, sample time or volume count is
		// stored as 0 without any flag.
		pshs.setZone(rsResults.getShort("ZONE"));
		pshs.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
		pshs.setNumOfSamples(rsResults.getInt("SAMPLE_NUM"));
		pshs.setVols(rsResults.getInt("NUM_VOLS"));

		pshs.setFReadNIos(rsResults.getLong("READ_NRM_IO"));
		pshs.setFWriteNIos(rsResults.getLong("WRITE_NRM_IO"));
		pshs.setFReadSIos(rsResults.getLong("READ_SEQ_IO"));
		pshs.setFWriteSIos(rsResults.getLong("WRITE_SEQ_IO"));
		pshs.setFReadNHits(rsResults.getLong("READ_NRM_HITS"));
		pshs.setFWriteNHits(rsResults.getLong("WRITE_NRM_HITS"));
		pshs.setFReadSHits(rsResults.getLong("READ_SEQ_HITS"));
		pshs.setFWriteSHits(rsResults.getLong("WRITE_SEQ_HITS"));

		pshs.setFD2CN(rsResults.getLong("D2C_NRM_TRKS"));
		pshs.setFD2CS(rsResults.getLong("D2C_SEQ_TRKS"));
		pshs.setFC2D(rsResults.getLong("C2D_TRKS"));

		pshs.setFDfwNIos(rsResults.getLong("DFW_NRM_IO"));
		pshs.setFDfwSIos(rsResults.getLong("DFW_SEQ_IO"));
		pshs.setFDelayIos(rsResults.getLong("DFW_DELAY_IO"));

		pshs.setFRmr(rsResults.getLong("RMR_IO"));
		pshs.setFRmrHits(rsResults.getLong("RMR_HITS"));
		pshs.setFQwp(rsResults.getLong("QUICK_WRITE_PROM"));

		pshs.setFReadKb(rsResults.getLong("READ_KB")*128);
		// wasNull() reports only on the most recent getter call, so it must come straight after
		// getLong("READ_KB") with no other column read in between. A NULL column comes back from
		// getLong as 0, so 0*128 is stored and the flag below is what marks the value as missing.
		if (rsResults.wasNull())
			pshs.setFReadKbAvail(false);

		pshs.setFWriteKb(rsResults.getLong("WRITE_KB")*128);
		if (rsResults.wasNull())
			pshs.setFWriteKbAvail(false);

		pshs.setFReadTime(rsResults.getLong("READ_TIME")*16);
		if (rsResults.wasNull())
			pshs.setFReadTimeAvail(false);
		
		pshs.setFWriteTime(rsResults.getLong("WRITE_TIME")*16);
		if (rsResults.wasNull())
			pshs.setFWriteTimeAvail(false);
		/* field XRC_XFR_TRKS */
		pshs.setPprcIos(rsResults.getLong("XRC_XFR_TRKS"));
		// NULL is recorded here as -1 rather than through an availability flag as for the KB and
		// time fields above. The 0 stored by getLong is overwritten, so consumers must treat
		// negative counts as unavailable.
		if(rsResults.wasNull()) {
			pshs.setPprcIos(-1);
		}
		pshs.setHpfReadIos(rsResults.getLong("HPF_READ_IO"));
		if(rsResults.wasNull()) {
			pshs.setHpfReadIos(-1);
		}
		pshs.setHpfWriteIos(rsResults.getLong("HPF_WRITE_IO"));
		if(rsResults.wasNull()) {
			pshs.setHpfWriteIos(-1);
		}

		return pshs;
	}
	
	/**
	 * Builds controller summary statistics from the current row. The mandatory columns throw on
	 * NULL in the same way as populateSumSys, and only the front KB, time, XRC and HPF columns may
	 * be NULL.
	 */
	private PdSumContrStats populateSumContr(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short sumLevel)
		throws SQLException {
		PdSumContrStats sumContrStats = new PdSumContrStats();
		sumContrStats.setTime(ptsDev, iSrvZone);
		sumContrStats.setIntervalLen(interval);
		sumContrStats.setCompId(compId);
		sumContrStats.setIncomplete(incomplete);
		sumContrStats.setSummLevel(sumLevel);

		/* zone */
		Integer strZone = (Integer)rsResults.getObject("ZONE");
		// Unboxing a NULL ZONE throws NullPointerException before any later column is read.
		sumContrStats.setZone(strZone.shortValue());

		/* sample time */
		Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
		sumContrStats.setSmpTime(sSmpTime.shortValue());

		/* sample number */
		Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");
		sumContrStats.setNumOfSamples(sSmpNum);

		Integer sNumArray = (Integer)rsResults.getObject("NUM_ARRAYS");
		sumContrStats.setArrays(sNumArray.shortValue());

		Integer iNumVol = ((Integer)rsResults.getObject("NUM_VOLS"));
		sumContrStats.setVols(iNumVol);

		/* back i/os */
		Double bRIo = ((Double)rsResults.getObject("BACK_READ_IO"));
		sumContrStats.setBReadIos(bRIo);

		Double bWIo = ((Double)rsResults.getObject("BACK_WRITE_IO"));
		sumContrStats.setBWriteIos(bWIo);

		Double bRKb = ((Double)rsResults.getObject("BACK_READ_KB"));
		// Same 128 scaling as the system stats, e.g. a BACK_READ_KB of 4.0 becomes 512.0.
		sumContrStats.setBReadKb(bRKb.doubleValue() * 128);

		Double bWKb = ((Double)rsResults.getObject("BACK_WRITE_KB"));
		sumContrStats.setBWriteKb(bWKb.doubleValue() * 128);

		Double bRTime = ((Double)rsResults.getObject("BACK_READ_TIME"));
		// Same 16 scaling as the system stats, e.g. a BACK_READ_TIME of 0.5 becomes 8.0.
		sumContrStats.setBReadTime(bRTime.doubleValue() * 16.0);

		Double bWTime = ((Double)rsResults.getObject("BACK_WRITE_TIME"));
		sumContrStats.setBWriteTime(bWTime.doubleValue() * 16.0);
		
		/* front i/o numbers */
		Double fRIo = ((Double)rsResults.getObject("FRNT_READ_NRM_IO")); 
		sumContrStats.setFReadNIos(fRIo);

		Double fWIo = ((Double)rsResults.getObject("FRNT_WRITE_NRM_IO"));
		sumContrStats.setFWriteNIos(fWIo);

		Double fSRIo = ((Double)rsResults.getObject("FRNT_READ_SEQ_IO"));
		sumContrStats.setFReadSIos(fSRIo);

		Double fSWIo = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_IO"));
		sumContrStats.setFWriteSIos(fSWIo);

		Double fRHit = ((Double)rsResults.getObject("FRNT_READ_NRM_HITS"));
		sumContrStats.setFReadNHits(fRHit);

		Double fWHit = ((Double)rsResults.getObject("FRNT_WRITE_NRM_HITS"));
		sumContrStats.setFWriteNHits(fWHit);

		Double fSRHit = ((Double)rsResults.getObject("FRNT_READ_SEQ_HITS"));
		sumContrStats.setFReadSHits(fSRHit);

		Double fSWHit = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_HITS"));
		sumContrStats.setFWriteSHits(fSWHit);
		
		/* track numbers */
		Double d2cn = ((Double)rsResults.getObject("FRNT_D2C_NRM"));
		sumContrStats.setFD2CN(d2cn);

		Double d2cs = ((Double)rsResults.getObject("FRNT_D2C_SEQ"));
		sumContrStats.setFD2CS(d2cs);

		Double c2d = ((Double)rsResults.getObject("FRNT_C2D"));
		sumContrStats.setFC2D(c2d);

		Double dfwNIo = ((Double)rsResults.getObject("FRNT_DFW_NRM_IO"));
		sumContrStats.setFDfwNIos(dfwNIo);

		Double dfwSIo = ((Double)rsResults.getObject("FRNT_DFW_SEQ_IO"));
		sumContrStats.setFDfwSIos(dfwSIo);

		Double delayIo = ((Double)rsResults.getObject("FRNT_DELAY_IO"));
		sumContrStats.setFDelayIos(delayIo);

		Double rmr = ((Double)rsResults.getObject("FRNT_RMR"));
		sumContrStats.setFRmr(rmr);

		Double rmrHit = ((Double)rsResults.getObject("FRNT_RMR_HITS"));
		sumContrStats.setFRmrHits(rmrHit);

		Double qwp = ((Double)rsResults.getObject("FRNT_QWP"));
		sumContrStats.setFQwp(qwp);

		Integer mAvgHTime = ((Integer)rsResults.getObject("M_AVG_HOLD_TIME"));
		sumContrStats.setMAvgHoldTime(mAvgHTime.shortValue());

		Integer mUtilTime = ((Integer)rsResults.getObject("M_UTIL_PERC"));
		sumContrStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		/* front KB and time values are optional */
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		// All four optional values are fetched before any is tested. getObject keeps no wasNull
		// state, so reading them in any order is fine.
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		if(fRKb != null) {
			sumContrStats.setFReadKb(((Double)fRKb).doubleValue() * 128);
		}
		if(fWKb != null) {
			sumContrStats.setFWriteKb(((Double)fWKb).doubleValue() * 128);
		}
		if(fRTime != null) {
			sumContrStats.setFReadTime(((Double)fRTime).doubleValue() * 16.0);
		}
		if(fWTime != null) {
			sumContrStats.setFWriteTime(((Double)fWTime).doubleValue() * 16.0);
		}
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		if(pprcIos != null) {
			sumContrStats.setPprcIos(((Double)pprcIos));
		} 
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos != null) {
			sumContrStats.setHpfReadIos(((Double)hpfRIos));
		} 
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos != null) {
			sumContrStats.setHpfWriteIos(((Double)hpfWIos));
		} 
		return sumContrStats;
	}

	/**
	 * Builds a PdSumPoolStats from the current row of rsResults without moving the cursor.
	 * Request-level fields come from the parameters, the rest from columns. KB columns are scaled
	 * by 128 and time columns by 16, so a stored 3 becomes 384 and a stored 5 becomes 80.
	 * M_ACTIVITY uses integer division by 100, so 250 gives 2 and 99 gives 0.
	 */
	private PdSumPoolStats populateSumPool(DBResultSet rsResults,
			PerfTimestamp ptsDev, int iSrvZone, int interval,
			ComponentId compId, boolean incomplete,
			short sumLevel) throws SQLException{
		PdSumPoolStats psps = new PdSumPoolStats();
		//set overall time
		psps.setTime(ptsDev,iSrvZone);
		//set compid
		psps.setCompId(compId);
		//set the interval len that was used in the request
		psps.setIntervalLen(interval);
		//set if the data is incomplete or not
		psps.setIncomplete(incomplete);
		//set the summary level
		psps.setSummLevel(sumLevel);
		//ZONE
		//set the zone
		psps.setZone(rsResults.getShort("ZONE"));
		//SAMPLE_TIME
		//set the sample time or the "resolution" or the time between samples
		psps.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
		//SAMPLE_NUM
		//set the number of samples there are
		psps.setNumOfSamples(rsResults.getInt("SAMPLE_NUM"));
		//NUM_ARRAYS
		//set the number of arrays
		psps.setArrays(rsResults.getShort("NUM_ARRAYS"));
		//NUM_VOLS
		//set the number of volumes
		psps.setVols(rsResults.getInt("NUM_VOLS"));
		//BACK_READ_IO
		//set the number of back-end reads
		psps.setBReadIos(rsResults.getLong("BACK_READ_IO"));
		//BACK_WRITE_IO
		//set the number of back-end writes
		psps.setBWriteIos(rsResults.getLong("BACK_WRITE_IO"));
		//BACK_READ_KB
		//set the number of kb read wrt BACK-END
		psps.setBReadKb(rsResults.getLong("BACK_READ_KB")*128L);
		//BACK_WRITE_KB
		//set the number of kb written wrt BACK-END
		psps.setBWriteKb(rsResults.getLong("BACK_WRITE_KB")*128L);
		//BACK_READ_TIME
		//set the read time wrt BACK-END
		psps.setBReadTime(rsResults.getLong("BACK_READ_TIME")*16L);
		//BACK_WRITE_TIME
		//set the write time wrt BACK-END
		psps.setBWriteTime(rsResults.getLong("BACK_WRITE_TIME")*16L);
		//FRNT_READ_NRM_IO
		//set the number of front-end read ios
		psps.setFReadNIos(rsResults.getLong("FRNT_READ_NRM_IO"));
		//FRNT_WRITE_NRM_IO
		//set the number of front-end write ios
		psps.setFWriteNIos(rsResults.getLong("FRNT_WRITE_NRM_IO"));
		//FRNT_READ_SEQ_IO
		//set the number of front-end seq read ios
		psps.setFReadSIos(rsResults.getLong("FRNT_READ_SEQ_IO"));
		//FRNT_WRITE_SEQ_IO
		//set the number of front-end seq write ios
		psps.setFWriteSIos(rsResults.getLong("FRNT_WRITE_SEQ_IO"));
		//FRNT_READ_NRM_HITS
		//set the number of front-end read hits
		psps.setFReadNHits(rsResults.getLong("FRNT_READ_NRM_HITS"));
		//FRNT_WRITE_NRM_HITS
		//set the number of front-end write hits
		psps.setFWriteNHits(rsResults.getLong("FRNT_WRITE_NRM_HITS"));
		//FRNT_READ_SEQ_HITS
		//set the number of front-end read seq hits
		psps.setFReadSHits(rsResults.getLong("FRNT_READ_SEQ_HITS"));
		//FRNT_WRITE_SEQ_HITS
		//set the number of front-end write seq hits
		psps.setFWriteSHits(rsResults.getLong("FRNT_WRITE_SEQ_HITS"));
		//FRNT_D2C_NRM
		//set the number of front sum normal discs2c
		psps.setFD2CN(rsResults.getLong("FRNT_D2C_NRM"));
		//FRNT_D2C_SEQ
		//set the number of front sum seq discs2c
		psps.setFD2CS(rsResults.getLong("FRNT_D2C_SEQ"));
		//FRNT_C2D
		psps.setFC2D(rsResults.getLong("FRNT_C2D"));
		//FRNT_DFW_NRM_IO
		//set the number of fw normal ios
		psps.setFDfwNIos(rsResults.getLong("FRNT_DFW_NRM_IO"));
		//FRNT_DFW_SEQ_IO
		//set the number of fw seq ios
		psps.setFDfwSIos(rsResults.getLong("FRNT_DFW_SEQ_IO"));
		//FRNT_DELAY_IO
		//set the number of delay ios
		psps.setFDelayIos(rsResults.getLong("FRNT_DELAY_IO"));
		//FRNT_RMR
		//set the number of rmr ios
		psps.setFRmr(rsResults.getLong("FRNT_RMR"));
		//FRNT_RMR_HITS
		//set the number of rmr hits
		psps.setFRmrHits(rsResults.getLong("FRNT_RMR_HITS"));
		//FRNT_QWP
		psps.setFQwp(rsResults.getLong("FRNT_QWP"));
		//M_ACTIVITY
		//set the activity score of the device
		psps.setActivityScore(rsResults.getInt("M_ACTIVITY")/100);
		//util columns are stored scaled by this factor
		double fac=1E06;
		//M_HA_UTIL
		//M_SMP_UTIL
		//M_BUS_UTIL
		//M_DA_UTIL
		//M_HDD_UTIL
		//M_SSD_UTIL
		//set util percs
		psps.setHaUtil(rsResults.getInt("M_HA_UTIL")/fac);
		// Each util column is an int divided by the double 1E06, so the result keeps its fraction:
		// 45,000,000 becomes 45.0.
		psps.setSmpUtil(rsResults.getInt("M_SMP_UTIL")/fac);
		psps.setBusUtil(rsResults.getInt("M_BUS_UTIL")/fac);
		psps.setDaUtil(rsResults.getInt("M_DA_UTIL")/fac);
		psps.setHddUtil(rsResults.getInt("M_HDD_UTIL")/fac);
		psps.setSsdUtil(rsResults.getInt("M_SSD_UTIL")/fac);
		//FRNT_READ_KB
		//set the number of kb read wrt FRONT-END
		//the column may be null, in which case the metric is not available
		psps.setFReadKb(rsResults.getLong("FRNT_READ_KB")*128L);
		// Reading a primitive turns SQL NULL into 0, so each wasNull check must sit directly after
		// the getLong it tests; any read placed between them would make it report on that other
		// column instead. The 0*128 already stored stays, and only the availability flag tells it
		// apart from a real zero.
		if(rsResults.wasNull()){
			//reading a primitive still returns zero for null,
			//so mark the metric as not available
			psps.setFReadKbAvail(false);
		}
		//FRNT_WRITE_KB
		//set the number of kb written wrt FRONT-END
		//see prev note
		psps.setFWriteKb(rsResults.getLong("FRNT_WRITE_KB")*128L);
		// Same rule: the check refers to FRNT_WRITE_KB only because nothing is read between it and
		// the getLong above.
		if(rsResults.wasNull()){
			psps.setFWriteKbAvail(false);
		}
		//FRNT_READ_TIME
		psps.setFReadTime(rsResults.getLong("FRNT_READ_TIME")*16L);
		if(rsResults.wasNull()){
			psps.setFReadTimeAvail(false);
		}
		//FRNT_WRITE_TIME
		psps.setFWriteTime(rsResults.getLong("FRNT_WRITE_TIME")*16L);
		if(rsResults.wasNull()){
			psps.setFWriteTimeAvail(false);
		}
		//FRNT_XRC_XFR_TRKS
		psps.setPprcIos(rsResults.getLong("FRNT_XRC_XFR_TRKS"));
		// Here a null is not flagged but overwrites the 0 stored above with -1, so -1 marks this
		// count as absent; the two HPF counts below follow the same rule.
		if(rsResults.wasNull()){
			psps.setPprcIos(-1);
		}
		//FRNT_HPF_READ_IO
		psps.setHpfReadIos(rsResults.getLong("FRNT_HPF_READ_IO"));
		if(rsResults.wasNull()){
			psps.setHpfReadIos(-1);
		}
		//FRNT_HPF_WRITE_IO
		psps.setHpfWriteIos(rsResults.getLong("FRNT_HPF_WRITE_IO"));
		if(rsResults.wasNull()){
			psps.setHpfWriteIos(-1);
		}
		return psps;
	}


	/**
	 * Builds a PdSumDaStats from the current row, reading columns as objects rather than
	 * primitives. Each column that is cast must come back as exactly Integer or Double, or a
	 * ClassCastException is thrown. Columns that are unboxed here (ZONE, SAMPLE_TIME, NUM_ARRAYS,
	 * the back-end KB and time columns, M_UTIL_PERC) must also be non-null, or a
	 * NullPointerException is thrown.
	 */
	private PdSumDaStats populateSumDa(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId,
						 boolean incomplete,  short sumLevel)
	throws SQLException{
		PdSumDaStats sumDaStats = new PdSumDaStats();


		//set overall time
		sumDaStats.setTime(ptsDev,iSrvZone);
		//set the interval len that was used in the request
		sumDaStats.setIntervalLen(interval);
		//set compId
		sumDaStats.setCompId(compId);
		//set if the data is incomplete or not
		sumDaStats.setIncomplete(incomplete);
		//set the summary level
		sumDaStats.setSummLevel(sumLevel);
		//ZONE
		//set the zone
		Integer strZone = (Integer) rsResults.getObject("ZONE");
		// The driver must return Integer for ZONE; shortValue then keeps only what fits in a
		// short.
		sumDaStats.setZone(strZone.shortValue());
		//SAMPLE_TIME
		//set the sample time or the "resolution" or the time between samples
		Integer sSmpTime = (Integer) rsResults.getObject("SAMPLE_TIME");
		sumDaStats.setSmpTime(sSmpTime.shortValue());
		//SAMPLE_NUM
		//set the number of samples there are
		Integer sSmpNum = (Integer) rsResults.getObject("SAMPLE_NUM");
		sumDaStats.setNumOfSamples(sSmpNum);
		//NUM_ARRAYS
		//set the number of arrays
		Integer sNumArray = (Integer) rsResults.getObject("NUM_ARRAYS");
		sumDaStats.setArrays(sNumArray.shortValue());
		//NUM_VOLS
		//set the number of volumes
		Integer iNumVol = (Integer) rsResults.getObject("NUM_VOLS");
		sumDaStats.setVols(iNumVol);
		//BACK_READ_IO
		//set the number of back-end reads
		Double bRIo = (Double) rsResults.getObject("BACK_READ_IO");
		sumDaStats.setBReadIos(bRIo);
		//BACK_WRITE_IO
		//set the number of back-end writes
		Double bWIo = (Double) rsResults.getObject("BACK_WRITE_IO");
		sumDaStats.setBWriteIos(bWIo);
		//BACK_READ_KB
		//set the number of kb read wrt BACK-END
		Double bRKb = (Double) rsResults.getObject("BACK_READ_KB");
		// Unboxing for the multiply requires BACK_READ_KB to be non-null; 3.0 becomes 384.0.
		sumDaStats.setBReadKb(bRKb*128.0);
		//BACK_WRITE_KB
		//set the number of kb written wrt BACK-END
		Double bWKb = (Double) rsResults.getObject("BACK_WRITE_KB");
		sumDaStats.setBWriteKb(bWKb*128.0);
		//BACK_READ_TIME
		//set the read time wrt BACK-END
		Double bRTime = (Double) rsResults.getObject("BACK_READ_TIME");
		// Unboxing requires a non-null value; a stored 5.0 becomes 80.0 after scaling by 16.
		sumDaStats.setBReadTime(bRTime*16.0);
		//BACK_WRITE_TIME
		//set the write time wrt BACK-END
		Double bWTime = (Double) rsResults.getObject("BACK_WRITE_TIME");
		sumDaStats.setBWriteTime(bWTime*16.0);
		//FRNT_READ_NRM_IO
		//set the number of front-end read ios
		Double fRIo = (Double) rsResults.getObject("FRNT_READ_NRM_IO");
		sumDaStats.setFReadNIos(fRIo);
		//FRNT_WRITE_NRM_IO
		//set the number of front-end write ios
		Double fWIo = (Double) rsResults.getObject("FRNT_WRITE_NRM_IO");
		sumDaStats.setFWriteNIos(fWIo);
		//FRNT_READ_SEQ_IO
		//set the number of front-end seq read ios
		Double fSRIo = (Double) rsResults.getObject("FRNT_READ_SEQ_IO");
		sumDaStats.setFReadSIos(fSRIo);
		//FRNT_WRITE_SEQ_IO
		//set the number of front-end seq write ios
		Double fSWIo = (Double) rsResults.getObject("FRNT_WRITE_SEQ_IO");
		sumDaStats.setFWriteSIos(fSWIo);
		//FRNT_READ_NRM_HITS
		//set the number of front-end read hits
		Double fRHit = (Double) rsResults.getObject("FRNT_READ_NRM_HITS");
		sumDaStats.setFReadNHits(fRHit);
		//FRNT_WRITE_NRM_HITS
		//set the number of front-end write hits
		Double fWHit = (Double) rsResults.getObject("FRNT_WRITE_NRM_HITS");
		sumDaStats.setFWriteNHits(fWHit);
		//FRNT_READ_SEQ_HITS
		//set the number of front-end read seq hits
		Double fSRHit = (Double) rsResults.getObject("FRNT_READ_SEQ_HITS");
		sumDaStats.setFReadSHits(fSRHit);
		//FRNT_WRITE_SEQ_HITS
		//set the number of front-end write seq hits
		Double fSWHit = (Double) rsResults.getObject("FRNT_WRITE_SEQ_HITS");
		sumDaStats.setFWriteSHits(fSWHit);
		//FRNT_D2C_NRM
		//set the number of front sum normal discs2c
		Double d2cn = (Double) rsResults.getObject("FRNT_D2C_NRM");
		sumDaStats.setFD2CN(d2cn);
		//FRNT_D2C_SEQ
		//set the number of front sum seq discs2c
		Double d2cs = (Double) rsResults.getObject("FRNT_D2C_SEQ");
		sumDaStats.setFD2CS(d2cs);
		//FRNT_C2D
		Double c2d = (Double) rsResults.getObject("FRNT_C2D");
		sumDaStats.setFC2D(c2d);
		//FRNT_DFW_NRM_IO
		//set the number of fw normal ios
		Double dfwNIo = (Double) rsResults.getObject("FRNT_DFW_NRM_IO");
		sumDaStats.setFDfwNIos(dfwNIo);
		//FRNT_DFW_SEQ_IO
		//set the number of fw seq ios
		Double dfwSIo = (Double) rsResults.getObject("FRNT_DFW_SEQ_IO");
		sumDaStats.setFDfwSIos(dfwSIo);
		//FRNT_DELAY_IO
		//set the number of delay ios
		Double delayIo = (Double) rsResults.getObject("FRNT_DELAY_IO");
		sumDaStats.setFDelayIos(delayIo);
		//FRNT_RMR
		//set the number of rmr ios
		Double rmr = (Double) rsResults.getObject("FRNT_RMR");
		sumDaStats.setFRmr(rmr);
		//FRNT_RMR_HITS
		//set the number of rmr hits
		Double rmrHit = (Double) rsResults.getObject("FRNT_RMR_HITS");
		sumDaStats.setFRmrHits(rmrHit);
		//FRNT_QWP
		Double qwp = (Double) rsResults.getObject("FRNT_QWP");
		sumDaStats.setFQwp(qwp);
		//M_UTIL_PERC
		//set util perc
		Integer mUtilTime = (Integer) rsResults.getObject("M_UTIL_PERC");
		// The percentage is narrowed to short before it is scaled, so the stored value must fit in
		// a short; 4567 gives 45.67.
		sumDaStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		//the front-end columns may be null, in which case the
		//corresponding stat is left unset
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		//FRNT_READ_KB
		//set the number of kb read wrt FRONT-END
		if(fRKb!=null){
			// The cast is reached only for non-null values, which must be Double; 2.5 becomes
			// 320.0.
			sumDaStats.setFReadKb(((Double) fRKb).doubleValue()*128.0);
		}
		//FRNT_WRITE_KB
		//set the number of kb written wrt FRONT-END
		if(fWKb!=null){
			sumDaStats.setFWriteKb(((Double) fWKb).doubleValue()*128.0);
		}
		//FRNT_READ_TIME
		if(fRTime!=null){
			// Time values use the factor 16, as on the back end; 2.5 becomes 40.0.
			sumDaStats.setFReadTime(((Double) fRTime).doubleValue()*16.0);
		}
		//FRNT_WRITE_TIME
		if(fWTime!=null){
			sumDaStats.setFWriteTime(((Double) fWTime).doubleValue()*16.0);
		}
		//FRNT_XRC_XFR_TRKS
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		// A null leaves the PPRC count unset here, whereas populateSumPool stores -1.
		if(pprcIos!=null){
			sumDaStats.setPprcIos(((Double) pprcIos).doubleValue());
		}
		//FRNT_HPF_READ_IO
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos!=null){
			sumDaStats.setHpfReadIos(((Double) hpfRIos).doubleValue());
		}
		//FRNT_HPF_WRITE_IO
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos!=null){
			sumDaStats.setHpfWriteIos(((Double) hpfWIos).doubleValue());
		}
		return sumDaStats;

	}

	/**
	 * Same mapping as populateSumDa, but for PdSumArrayStats and with no NUM_ARRAYS column read.
	 * The same type and non-null rules apply to the columns that are cast and unboxed.
	 */
	private PdSumArrayStats populateSumArray(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, 
										ComponentId compId,
										boolean incomplete,
										short sumLevel)
	throws SQLException{

		PdSumArrayStats sumArrayStats = new PdSumArrayStats();


		//set overall time
		sumArrayStats.setTime(ptsDev, iSrvZone);
		//set the interval len that was used in the request
		sumArrayStats.setIntervalLen(interval);
		//set compId
		sumArrayStats.setCompId(compId);
		//set if the data is incomplete or not
		sumArrayStats.setIncomplete(incomplete);
		//set the summary level
		sumArrayStats.setSummLevel(sumLevel);
		//ZONE
		//set the zone
		Integer strZone = (Integer) rsResults.getObject("ZONE");
		sumArrayStats.setZone(strZone.shortValue());
		//SAMPLE_TIME
		//set the sample time or the "resolution" or the time between samples
		Integer sSmpTime = (Integer) rsResults.getObject("SAMPLE_TIME");
		sumArrayStats.setSmpTime(sSmpTime.shortValue());
		//SAMPLE_NUM
		//set the number of samples there are
		Integer sSmpNum = (Integer) rsResults.getObject("SAMPLE_NUM");
		sumArrayStats.setNumOfSamples(sSmpNum);
		//NUM_VOLS
		//set the number of volumes
		Integer iNumVol = (Integer) rsResults.getObject("NUM_VOLS");
		sumArrayStats.setVols(iNumVol);
		//BACK_READ_IO
		//set the number of back-end reads
		Double bRIo = (Double) rsResults.getObject("BACK_READ_IO");
		sumArrayStats.setBReadIos(bRIo);
		//BACK_WRITE_IO
		//set the number of back-end writes
		Double bWIo = (Double) rsResults.getObject("BACK_WRITE_IO");
		sumArrayStats.setBWriteIos(bWIo);
		//BACK_READ_KB
		//set the number of kb read wrt BACK-END
		Double bRKb = (Double) rsResults.getObject("BACK_READ_KB");
		// Unboxing requires BACK_READ_KB to be non-null; 3.0 becomes 384.0.
		sumArrayStats.setBReadKb(bRKb*128.0);
		//BACK_WRITE_KB
		//set the number of kb written wrt BACK-END
		Double bWKb = (Double) rsResults.getObject("BACK_WRITE_KB");
		sumArrayStats.setBWriteKb(bWKb*128.0);
		//BACK_READ_TIME
		//set the read time wrt BACK-END
		Double bRTime = (Double) rsResults.getObject("BACK_READ_TIME");
		// Unboxing requires a non-null value; 5.0 becomes 80.0.
		sumArrayStats.setBReadTime(bRTime*16.0);
		//BACK_WRITE_TIME
		//set the write time wrt BACK-END
		Double bWTime = (Double) rsResults.getObject("BACK_WRITE_TIME");
		sumArrayStats.setBWriteTime(bWTime*16.0);
		//FRNT_READ_NRM_IO
		//set the number of front-end read ios
		Double fRIo = (Double) rsResults.getObject("FRNT_READ_NRM_IO");
		sumArrayStats.setFReadNIos(fRIo);
		//FRNT_WRITE_NRM_IO
		//set the number of front-end write ios
		Double fWIo = (Double) rsResults.getObject("FRNT_WRITE_NRM_IO");
		sumArrayStats.setFWriteNIos(fWIo);
		//FRNT_READ_SEQ_IO
		//set the number of front-end seq read ios
		Double fSRIo = (Double) rsResults.getObject("FRNT_READ_SEQ_IO");
		sumArrayStats.setFReadSIos(fSRIo);
		//FRNT_WRITE_SEQ_IO
		//set the number of front-end seq write ios
		Double fSWIo = (Double) rsResults.getObject("FRNT_WRITE_SEQ_IO");
		sumArrayStats.setFWriteSIos(fSWIo);
		//FRNT_READ_NRM_HITS
		//set the number of front-end read hits
		Double fRHit = (Double) rsResults.getObject("FRNT_READ_NRM_HITS");
		sumArrayStats.setFReadNHits(fRHit);
		//FRNT_WRITE_NRM_HITS
		//set the number of front-end write hits
		Double fWHit = (Double) rsResults.getObject("FRNT_WRITE_NRM_HITS");
		sumArrayStats.setFWriteNHits(fWHit);
		//FRNT_READ_SEQ_HITS
		//set the number of front-end read seq hits
		Double fSRHit = (Double) rsResults.getObject("FRNT_READ_SEQ_HITS");
		sumArrayStats.setFReadSHits(fSRHit);
		//FRNT_WRITE_SEQ_HITS
		//set the number of front-end write seq hits
		Double fSWHit = (Double) rsResults.getObject("FRNT_WRITE_SEQ_HITS");
		sumArrayStats.setFWriteSHits(fSWHit);
		//FRNT_D2C_NRM
		//set the number of front sum normal discs2c
		Double d2cn = (Double) rsResults.getObject("FRNT_D2C_NRM");
		sumArrayStats.setFD2CN(d2cn);
		//FRNT_D2C_SEQ
		//set the number of front sum seq discs2c
		Double d2cs = (Double) rsResults.getObject("FRNT_D2C_SEQ");
		sumArrayStats.setFD2CS(d2cs);
		//FRNT_C2D
		Double c2d = (Double) rsResults.getObject("FRNT_C2D");
		sumArrayStats.setFC2D(c2d);
		//FRNT_DFW_NRM_IO
		//set the number of fw normal ios
		Double dfwNIo = (Double) rsResults.getObject("FRNT_DFW_NRM_IO");
		sumArrayStats.setFDfwNIos(dfwNIo);
		//FRNT_DFW_SEQ_IO
		//set the number of fw seq ios
		Double dfwSIo = (Double) rsResults.getObject("FRNT_DFW_SEQ_IO");
		sumArrayStats.setFDfwSIos(dfwSIo);
		//FRNT_DELAY_IO
		//set the number of delay ios
		Double delayIo = (Double) rsResults.getObject("FRNT_DELAY_IO");
		sumArrayStats.setFDelayIos(delayIo);
		//FRNT_RMR
		//set the number of rmr ios
		Double rmr = (Double) rsResults.getObject("FRNT_RMR");
		sumArrayStats.setFRmr(rmr);
		//FRNT_RMR_HITS
		//set the number of rmr hits
		Double rmrHit = (Double) rsResults.getObject("FRNT_RMR_HITS");
		sumArrayStats.setFRmrHits(rmrHit);
		//FRNT_QWP
		Double qwp = (Double) rsResults.getObject("FRNT_QWP");
		sumArrayStats.setFQwp(qwp);
		//M_UTIL_PERC
		//set util perc
		Integer mUtilTime = (Integer) rsResults.getObject("M_UTIL_PERC");
		// Narrowed to short before scaling, as in populateSumDa; 4567 gives 45.67.
		sumArrayStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		//the front-end columns may be null, in which case the
		//corresponding stat is left unset
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		//FRNT_READ_KB
		//set the number of kb read wrt FRONT-END
		if(fRKb!=null){
			sumArrayStats.setFReadKb(((Double) fRKb).doubleValue()*128.0);
		}
		//FRNT_WRITE_KB
		//set the number of kb written wrt FRONT-END
		if(fWKb!=null){
			sumArrayStats.setFWriteKb(((Double) fWKb).doubleValue()*128.0);
		}
		//FRNT_READ_TIME
		if(fRTime!=null){
			sumArrayStats.setFReadTime(((Double) fRTime).doubleValue()*16.0);
		}
		//FRNT_WRITE_TIME
		if(fWTime!=null){
			sumArrayStats.setFWriteTime(((Double) fWTime).doubleValue()*16.0);
		}
		//FRNT_XRC_XFR_TRKS
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		if(pprcIos!=null){
			sumArrayStats.setPprcIos(((Double) pprcIos).doubleValue());
		}
		//FRNT_HPF_READ_IO
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos!=null){
			sumArrayStats.setHpfReadIos(((Double) hpfRIos).doubleValue());
		}
		//FRNT_HPF_WRITE_IO
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos!=null){
			sumArrayStats.setHpfWriteIos(((Double) hpfWIos).doubleValue());
		}
		return sumArrayStats;

	}
    /**
     * Reads the current row as port summary statistics. Every FB, CKD and PPRC column must be
     * non-NULL and returned as a Double, or the unboxing below throws. The error counters and
     * percentage columns may be NULL and are then left unset.
     */
    private PdSumPortStats populateSumPort(DBResultSet rsResults,
                                           PerfTimestamp ptsDev,
                                           int iSrvZone,
                                           int interval,
                                           ComponentId compId,
                                           boolean incomplete, short sumLevel) throws SQLException
    {
        // default: getObject returns null if field is NULL; for fields with
        // not null constraint (zone, time, sampleNumber) we can directly cast
        Integer sZone = (Integer)rsResults.getObject("ZONE");
        // Zone, sample time and sample number carry not-null constraints, so they are cast without
        // a null check.
        Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
        Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");

        // FB fields:
        //
        Object frIos = rsResults.getObject("FB_SEND_IO");
        Object fwIos = rsResults.getObject("FB_RECV_IO");
        Object frKb = rsResults.getObject("FB_SEND_KB");
        Object fwKb = rsResults.getObject("FB_RECV_KB");
        Object frTime = rsResults.getObject("FB_SEND_TIME");
        Object fwTime = rsResults.getObject("FB_RECV_TIME");

        // CKD fields:
        //
        Object crIos = rsResults.getObject("CKD_SEND_IO");
        Object cwIos = rsResults.getObject("CKD_RECV_IO");
        Object crKb = rsResults.getObject("CKD_SEND_KB");
        Object cwKb = rsResults.getObject("CKD_RECV_KB");
        Object crTime = rsResults.getObject("CKD_SEND_TIME");
        Object cwTime = rsResults.getObject("CKD_RECV_TIME");

        // PPRC fields:
        //
        Object prIos = rsResults.getObject("PPRC_SEND_IO");
        Object pwIos = rsResults.getObject("PPRC_RECV_IO");
        Object prKb = rsResults.getObject("PPRC_SEND_KB");
        Object pwKb = rsResults.getObject("PPRC_RECV_KB");
        Object prTime = rsResults.getObject("PPRC_SEND_TIME");
        Object pwTime = rsResults.getObject("PPRC_RECV_TIME");

        // now create the stats object:
        //
        PdSumPortStats sPortStats = new PdSumPortStats();

        // The timestamp and interval come from the caller, not from the row, so every row built in
        // one pass shares them.
        sPortStats.setTime(ptsDev, iSrvZone);
        sPortStats.setIntervalLen(interval);
        sPortStats.setCompId(compId);
        sPortStats.setIncomplete(incomplete);

        // shortValue keeps only the low 16 bits, so a value above 32767 wraps. For example, 40000
        // becomes -25536.
        sPortStats.setZone(sZone.shortValue());
        sPortStats.setSmpTime(sSmpTime.shortValue());
        sPortStats.setNumOfSamples(sSmpNum);
        sPortStats.setSummLevel(sumLevel);

        // now set all FB fields:
        //
        sPortStats.setFBSendIos((Double)frIos);
        sPortStats.setFBRecvIos((Double)fwIos);
        // The stored KB value is multiplied by 128 before it is set. For example, a stored 3.0 is
        // set as 384.0.
        sPortStats.setFBSendKb(((Double)frKb).doubleValue()
                               * 128.0);
        sPortStats.setFBRecvKb(((Double)fwKb).doubleValue()
                               * 128.0);
        // The stored time is multiplied by 16 before it is set. For example, a stored 2.5 is set
        // as 40.0.
        sPortStats.setFBSendTime(((Double)frTime).doubleValue()
                                 * 16.0);
        sPortStats.setFBRecvTime(((Double)fwTime).doubleValue()
                                 * 16.0);

        // set all CKD fields:
        //
        sPortStats.setCKDSendIos((Double)crIos);
        sPortStats.setCKDRecvIos((Double)cwIos);
        sPortStats.setCKDSendKb(((Double)crKb).doubleValue()
                                * 128.0);
        sPortStats.setCKDRecvKb(((Double)cwKb).doubleValue()
                                * 128.0);
        sPortStats.setCKDSendTime(((Double)crTime).doubleValue()
                                  * 16.0);
        sPortStats.setCKDRecvTime(((Double)cwTime).doubleValue()
                                  * 16.0);

        // Set all PPRC fields:
        //
        sPortStats.setPprcSendIos((Double)prIos);
        sPortStats.setPprcRecvIos((Double)pwIos);
        sPortStats.setPprcSendKb(((Double)prKb).doubleValue()
                                 * 128.0);
        sPortStats.setPprcRecvKb(((Double)pwKb).doubleValue()
                                 * 128.0);
        sPortStats.setPprcSendTime(((Double)prTime).doubleValue()
                                   * 16.0);
        sPortStats.setPprcRecvTime(((Double)pwTime).doubleValue()
                                   * 16.0);

        // utilization and bandwidth stats, set only if not null:
        //
        short sSUtil = rsResults.getShort("M_SEND_UTIL_PERC");

        // getShort yields 0 for NULL, so only wasNull tells a NULL apart from a real 0%. wasNull
        // reports on the most recent read, so it must come directly after that getShort and before
        // any other column is read.
        if(!rsResults.wasNull())
        {
            // utilization is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setSendUtil(sSUtil / 100.0);
        }
        // Same pattern as above. For example, a stored 2550 is set as 25.5 percent.
        short sRUtil = rsResults.getShort("M_RECV_UTIL_PERC");

        if(!rsResults.wasNull())
        {
            // utilization is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setRecvUtil(sRUtil / 100.0);
        }

        // Bandwidth uses the same hundredths encoding. For example, a stored 10000 is set as 100.0
        // percent.
        short sSBndw = rsResults.getShort("M_SEND_BNDW_PERC");

        if(!rsResults.wasNull())
        {
            // bandwidth percentage is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setSendBandwidth(sSBndw / 100.0);
        }

        short sRBndw = rsResults.getShort("M_RECV_BNDW_PERC");

        if(!rsResults.wasNull())
        {
            // bandwidth percentage is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setRecvBandwidth(sRBndw / 100.0);
        }


        // error counters:
        //
        // all may be null:
        //
        Object errorFrames = rsResults.getObject("ERROR_FRAMES");
        // Each error counter is optional. When its column is NULL, its setter is skipped and the
        // object keeps whatever default it was built with.
        if (errorFrames != null)
        {
            sPortStats.setErrorFrames(((Double)errorFrames).doubleValue());
        }

        Object linkFailures = rsResults.getObject("LINK_FAILURES");
        if (linkFailures != null)
        {
            sPortStats.setLinkFailures(((Double)linkFailures).doubleValue());
        }

        Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (lossOfSyncCount != null)
        {
            sPortStats.setLossOfSyncCount(((Double)lossOfSyncCount).doubleValue());
        }

        Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (lossOfSignalCount != null)
        {
            sPortStats.setLossOfSignalCount(((Double)lossOfSignalCount).doubleValue());
        }

        Object crcErrors = rsResults.getObject("CRC_ERRORS");
        if (crcErrors != null)
        {
            sPortStats.setCrcErrors(((Double)crcErrors).doubleValue());
        }

        Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (primitiveSeqPrtErrCnt != null)
        {
            sPortStats.setPrimitiveSeqPrtErrCnt(((Double)primitiveSeqPrtErrCnt).doubleValue());
        }

        Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (invalidTransmissionWords != null)
        {
            sPortStats.setInvalidTransmissionWords(((Double)invalidTransmissionWords).doubleValue());
        }

        Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        if (linkResetsTransmitted != null)
        {
            sPortStats.setLinkResetsTransmitted(((Double)linkResetsTransmitted).doubleValue());
        }

        Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
        if (linkResetsReceived != null)
        {
            sPortStats.setLinkResetsReceived(((Double)linkResetsReceived).doubleValue());
        }

        Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
        if (outOfOrderdataCount != null)
        {
            sPortStats.setOutOfOrderDataCount(((Double)outOfOrderdataCount).doubleValue());
        }

        Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
        if (outOfOrderAckCount != null)
        {
            sPortStats.setOutOfOrderAckCount(((Double)outOfOrderAckCount).doubleValue());
        }

        Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
        if (duplicateFrameCount != null)
        {
            sPortStats.setDuplicateFrameCount(((Double)duplicateFrameCount).doubleValue());
        }

        Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
        if (invalidRelativeOffsets != null)
        {
            sPortStats.setInvalidRelativeOffsets(((Double)invalidRelativeOffsets).doubleValue());
        }

        Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
        if (seqTimeoutCount != null)
        {
            sPortStats.setSeqTimeoutCount(((Double)seqTimeoutCount).doubleValue());
        }

        // exchange, buffer credit and CPU stats:
        //
        sPortStats.setAbortCount(rsResults.getDouble("ABORT_CNT"));
        // These are read with getDouble and no wasNull check, so a NULL column arrives as 0.0 and
        // cannot be told apart from a real zero.
        sPortStats.setExchangesHighCount(rsResults.getDouble("EXCHG_HIGH"));
        sPortStats.setBusyCount(rsResults.getDouble("EXCHG_BUSY"));
        sPortStats.setExchangeOverrunCount(rsResults.getDouble("EXCHG_OVERRUN"));
        sPortStats.setZeroSendBuffCredTime(rsResults.getDouble("ZBC_SEND_TIME"));
        sPortStats.setZeroRecvBuffCredTime(rsResults.getDouble("ZBC_RECV_TIME"));
        // CPU utilization is passed as read. It is neither divided by 100 nor checked with
        // wasNull, unlike the other percentage columns.
        sPortStats.setCpuUtil(rsResults.getShort("CPU_UTIL_PERC"));

        return sPortStats;
    }

    /**
     * Reads the current row as rank summary statistics. READ_IO through WRITE_TIME must be
     * non-NULL Doubles, because the KB and time values are unboxed for scaling.
     */
    private PdSumRankStats populateSumRank(DBResultSet rsResults,
                                           PerfTimestamp ptsDev,
                                           int iSrvZone,
                                           int interval,
                                           ComponentId compId,
                                           boolean incomplete, short summLevel) throws SQLException
    {
        // default: getObject returns null if field is NULL; for fields with
        // not null constraint (zone, time, sampleNumber) we can directly cast
        Integer sZone = (Integer)rsResults.getObject("ZONE");
        Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
        Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");

        Double rIos = (Double) rsResults.getObject("READ_IO");
        Double wIos = (Double) rsResults.getObject("WRITE_IO");
        Double rKb = (Double) rsResults.getObject("READ_KB");
        Double wKb = (Double) rsResults.getObject("WRITE_KB");
        Double rTime = (Double) rsResults.getObject("READ_TIME");
        Double wTime = (Double) rsResults.getObject("WRITE_TIME");

        // now create the stats object:
        //
        PdSumRankStats sRankStats = new PdSumRankStats();

        sRankStats.setTime(ptsDev, iSrvZone);
        sRankStats.setIntervalLen(interval);
        sRankStats.setCompId(compId);
        sRankStats.setIncomplete(incomplete);
        sRankStats.setSummLevel(summLevel);

        sRankStats.setZone(sZone.shortValue());
        sRankStats.setSmpTime(sSmpTime.shortValue());
        sRankStats.setNumOfSamples(sSmpNum);

        sRankStats.setReadIos(rIos);
        sRankStats.setWriteIos(wIos);
        // Same scaling as for ports: KB is multiplied by 128 and time by 16. For example, a stored
        // 0.5 KB is set as 64.0.
        sRankStats.setReadKb(rKb.doubleValue() * 128.0);
        sRankStats.setWriteKb(wKb.doubleValue() * 128.0);
        sRankStats.setReadTime(rTime.doubleValue()
                                    * 16.0);
        sRankStats.setWriteTime(wTime.doubleValue()
                                    * 16.0);

        return sRankStats;
    }

    /**
     * Reads the current row as volume summary statistics. Counters fetched as Double are passed on
     * as they are, NULL included. KB, time, XRC and HPF columns are set only when present.
     */
    private PdSumVolStats populateSumVol(DBResultSet rsResults,
                                         PerfTimestamp ptsDev,
                                         int iSrvZone,
                                         int interval,
                                         ComponentId compId,
                                         boolean incomplete, short summLevel) throws SQLException
    {
        // default: getObject returns null if field is NULL; for fields with
        // not null constraint (zone, time, sampleNumber) we can directly cast
        Integer strZone = (Integer)rsResults.getObject("ZONE");
        Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
        Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");

        // A NULL column yields a null Double here, and it goes to the setter unchanged, without
        // unboxing.
        Double rIos = (Double) rsResults.getObject("READ_NRM_IO");
        Double wIos = (Double) rsResults.getObject("WRITE_NRM_IO");
        Double rSIos = (Double) rsResults.getObject("READ_SEQ_IO");
        Double wSIos = (Double) rsResults.getObject("WRITE_SEQ_IO");
        Double rHits = (Double) rsResults.getObject("READ_NRM_HITS");
        Double wHits = (Double) rsResults.getObject("WRITE_NRM_HITS");
        Double rSHits = (Double) rsResults.getObject("READ_SEQ_HITS");
        Double wSHits = (Double) rsResults.getObject("WRITE_SEQ_HITS");
        Double d2cn = (Double) rsResults.getObject("D2C_NRM_TRKS");
        Double d2cs = (Double) rsResults.getObject("D2C_SEQ_TRKS");
        Double c2d = (Double) rsResults.getObject("C2D_TRKS");
        Double dfwn = (Double) rsResults.getObject("DFW_NRM_IO");
        Double dfws = (Double) rsResults.getObject("DFW_SEQ_IO");
        Double dfwd = (Double) rsResults.getObject("DFW_DELAY_IO");
        Double rmrIos = (Double) rsResults.getObject("RMR_IO");
        Double rmrHit = (Double) rsResults.getObject("RMR_HITS");
        Double quick = (Double) rsResults.getObject("QUICK_WRITE_PROM");

        // These columns are kept as Object so a NULL can be skipped. Each one is cast to Double
        // only after its null check.
        Object rKbs = rsResults.getObject("READ_KB");
        Object wKbs = rsResults.getObject("WRITE_KB");
        Object rTime = rsResults.getObject("READ_TIME");
        Object wTime = rsResults.getObject("WRITE_TIME");
        Object pprcIos = rsResults.getObject("XRC_XFR_TRKS");
        Object hpfRIos = rsResults.getObject("HPF_READ_IO");
        Object hpfWIos = rsResults.getObject("HPF_WRITE_IO");

        // now create the stats object:
        //
        PdSumVolStats sVolStats = new PdSumVolStats();

        sVolStats.setTime(ptsDev, iSrvZone);
        sVolStats.setIntervalLen(interval);
        sVolStats.setCompId(compId);
        sVolStats.setIncomplete(incomplete);
        sVolStats.setSummLevel(summLevel);

        sVolStats.setZone(strZone.shortValue());
        sVolStats.setSmpTime(sSmpTime.shortValue());
        sVolStats.setNumOfSamples(sSmpNum);

        sVolStats.setFReadNIos(rIos);
        sVolStats.setFWriteNIos(wIos);
        sVolStats.setFReadSIos(rSIos);
        sVolStats.setFWriteSIos(wSIos);
        sVolStats.setFReadNHits(rHits);
        sVolStats.setFWriteNHits(wHits);
        sVolStats.setFReadSHits(rSHits);
        sVolStats.setFWriteSHits(wSHits);
        sVolStats.setFD2CN(d2cn);
        sVolStats.setFD2CS(d2cs);
        sVolStats.setFC2D(c2d);
        sVolStats.setFDfwNIos(dfwn);
        sVolStats.setFDfwSIos(dfws);
        sVolStats.setFDelayIos(dfwd);
        sVolStats.setFRmr(rmrIos);
        sVolStats.setFRmrHits(rmrHit);
        sVolStats.setFQwp(quick);

        // The KB and time scaling matches ports and ranks. For example, a stored 1.0 read KB is
        // set as 128.0 and a stored 1.0 read time as 16.0.
        if(rKbs != null)
        {
            sVolStats.setFReadKb(((Double)rKbs).doubleValue()
                                 * 128.0);
        }

        if(wKbs != null)
        {
            sVolStats.setFWriteKb(((Double)wKbs).doubleValue()
                                  * 128.0);
        }

        if(rTime != null)
        {
            sVolStats.setFReadTime(((Double)rTime).doubleValue()
                                   * 16.0);
        }

        if(wTime != null)
        {
            sVolStats.setFWriteTime(((Double)wTime).doubleValue()
                                    * 16.0);
        }

        // XRC_XFR_TRKS feeds setPprcIos unscaled.
        if(pprcIos != null)
        {
            sVolStats.setPprcIos(((Double)pprcIos).doubleValue());
        }

        if(hpfRIos != null)
        {
            sVolStats.setHpfReadIos(((Double)hpfRIos).doubleValue());
        }

        if(hpfWIos != null)
        {
            sVolStats.setHpfWriteIos(((Double)hpfWIos).doubleValue());
        }

        // volume utilization, set only if not null:
        //
        short volUtil = rsResults.getShort("M_VOL_UTIL");

        // As with port utilization, wasNull must follow the getShort directly. For example, a
        // stored 7500 is set as 75.0, and a NULL leaves volume utilization unset.
        if(!rsResults.wasNull())
        {
            // utilization is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sVolStats.setVolUtil(volUtil / 100.0);
        }

        return sVolStats;
    }

    /**
     * Produces a PdSumIogStats object with the data of the current row of the given result set.
     * 
     * @return A PdSumIogStats object populated for use.
     * 
     * @throws SQLException
     *                 If a column of the result set cannot be read.
     */
    private PdSumIogStats populateSumIog(DBResultSet rsResults, PerfTimestamp ptsDev,
                          int iSrvZone,
                          int interval,
                          ComponentId compId, boolean incomplete,
                          short summLevel)
    throws SQLException
    {
      // The timestamp, zone, interval, component, incomplete flag and summary level come from the
      // caller and are the same for every row. Only the values read below come from the current
      // row, so rsResults must already be positioned on a row.
      PdSumIogStats sumIogStats = new PdSumIogStats();
      sumIogStats.setTime(ptsDev,iSrvZone);
      sumIogStats.setIntervalLen(interval);
      sumIogStats.setCompId(compId);
      sumIogStats.setIncomplete(incomplete);
      sumIogStats.setSummLevel(summLevel);
      {
        // ZONE and SAMPLE_TIME are read as short, so they are only carried correctly within the
        // short range of -32768 to 32767.
        short sZone = rsResults.getShort( "ZONE" );
        sumIogStats.setZone(sZone);
      }
      {
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumIogStats.setSmpTime( sSmpTime );
      }
      {
        // SAMPLE_NUM is read as int, unlike the neighbouring counts, which are read as short.
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumIogStats.setNumOfSamples( sSmpNum );
      }
      {
        // NUM_VDISKS is read as short, like NUM_PORTS and NUM_MDISKS below.
        short sNumVdisk = rsResults.getShort("NUM_VDISKS");
        sumIogStats.setVDisks( sNumVdisk );
      }
      // Every column below is read before any setter runs. If a read throws SQLException, the
      // method exits without returning, and the partly filled local object is dropped.
      short numPort = rsResults.getShort( "NUM_PORTS" );
      short numMDisk = rsResults.getShort("NUM_MDISKS");
      double cpuUP = rsResults.getDouble( "CPU_UTIL_PERC" );
      double cLSIO = rsResults.getDouble( "COMM_LOCL_SEND_IO" );
      double cLRIO = rsResults.getDouble( "COMM_LOCL_RECV_IO" );
      double cLSET = rsResults.getDouble( "COMM_LOCL_SEND_E_TIME" );
      double cLRET = rsResults.getDouble( "COMM_LOCL_RECV_E_TIME" );
      double cLSQT = rsResults.getDouble( "COMM_LOCL_SEND_Q_TIME" );
      double cLRQT = rsResults.getDouble( "COMM_LOCL_RECV_Q_TIME" );
      double cRSIO = rsResults.getDouble( "COMM_RMOT_SEND_IO");
      double cRRIO = rsResults.getDouble( "COMM_RMOT_RECV_IO" );
      double cRSET = rsResults.getDouble( "COMM_RMOT_SEND_E_TIME" );
      double cRRET = rsResults.getDouble( "COMM_RMOT_RECV_E_TIME" );
      double cRSQT = rsResults.getDouble( "COMM_RMOT_SEND_Q_TIME" );
      double cRRQT = rsResults.getDouble( "COMM_RMOT_RECV_Q_TIME" );
      double pHSIO = rsResults.getDouble( "PORT_HOST_SEND_IO" );
      double pHRIO = rsResults.getDouble( "PORT_HOST_RECV_IO" );
      double pHSKb = rsResults.getDouble( "PORT_HOST_SEND_KB" );
      double pHRKb = rsResults.getDouble( "PORT_HOST_RECV_KB" );
      double pDSIO = rsResults.getDouble( "PORT_DISK_SEND_IO" );
      double pDRIO = rsResults.getDouble( "PORT_DISK_RECV_IO" );
      double pDSKb = rsResults.getDouble( "PORT_DISK_SEND_KB" );
      double pDRKb = rsResults.getDouble( "PORT_DISK_RECV_KB" );
      double pLSIO = rsResults.getDouble( "PORT_LOCL_SEND_IO" );
      double pLRIO = rsResults.getDouble( "PORT_LOCL_RECV_IO" );
      double pLSKb = rsResults.getDouble( "PORT_LOCL_SEND_KB" );
      double pLRKb = rsResults.getDouble( "PORT_LOCL_RECV_KB" );
      double pRSIO = rsResults.getDouble( "PORT_RMOT_SEND_IO" );
      double pRRIO = rsResults.getDouble( "PORT_RMOT_RECV_IO" );
      double pRSKb = rsResults.getDouble( "PORT_RMOT_SEND_KB" );
      double pRRKb = rsResults.getDouble( "PORT_RMOT_RECV_KB" );
      double mRIO = rsResults.getDouble( "MDSK_READ_IO" );
      double mWIO = rsResults.getDouble( "MDSK_WRITE_IO" );
      double mRKb = rsResults.getDouble( "MDSK_READ_KB" );
      double mWKb = rsResults.getDouble( "MDSK_WRITE_KB" );
      double mRET = rsResults.getDouble( "MDSK_READ_E_TIME" );
      double mWET = rsResults.getDouble( "MDSK_WRITE_E_TIME" );
      double mRQT = rsResults.getDouble( "MDSK_READ_Q_TIME" );
      double mWQT = rsResults.getDouble( "MDSK_WRITE_Q_TIME" );
      double vRIO = rsResults.getDouble( "VDSK_READ_IO" );
      double vWIO = rsResults.getDouble( "VDSK_WRITE_IO" );
      double vRKb = rsResults.getDouble( "VDSK_READ_KB" );
      double vWKb = rsResults.getDouble( "VDSK_WRITE_KB" );
      double vRT = rsResults.getDouble( "VDSK_READ_TIME" );
      double vWT = rsResults.getDouble( "VDSK_WRITE_TIME" );
      // The peak times are read as int, unlike the other time columns, which are read as double.
      int vPRT = rsResults.getInt( "VDSK_PEAK_READ_TIME" );
      int vPWT = rsResults.getInt( "VDSK_PEAK_WRITE_TIME" );
      double gMW = rsResults.getDouble( "VDSK_GM_WRITES" );
      double gMWOLAp = rsResults.getDouble( "VDSK_GM_WRITE_OLAPS" );
      double gMWTime = rsResults.getDouble( "VDSK_GM_WRITE_TIME" );
      // Cache sizes are read as long and passed on unchanged in kilobytes.
      long  rCKb = rsResults.getLong( "VDSK_READ_CACHE_KB" );
      long wCKb = rsResults.getLong( "VDSK_WRITE_CACHE_KB" );
      double rTrack = rsResults.getDouble( "VDSK_READ_TRKS" );
      double wTrack = rsResults.getDouble( "VDSK_WRITE_TRKS" );
      double  wFastT = rsResults.getDouble( "VDSK_WRITE_FAST_TRKS" );
      double wThruT= rsResults.getDouble( "VDSK_WRITE_THRU_TRKS" );
      double wFlshT = rsResults.getDouble( "VDSK_WRITE_FLSH_TRKS" );
      double wOFLWT = rsResults.getDouble( "VDSK_WRITE_OFLW_TRKS" );
      double prstT  = rsResults.getDouble( "VDSK_PRESTAGE_TRKS" );
      double destT = rsResults.getDouble( "VDSK_DESTAGE_TRKS" );
      double rHitT = rsResults.getDouble( "VDSK_READ_HIT_TRKS" );
      double prstHT = rsResults.getDouble( "VDSK_PRESTAGE_HIT_TRKS" );
      double dWHT =  rsResults.getDouble( "VDSK_DIRTY_WRITE_HIT_TRKS" );



      sumIogStats.setPorts( numPort );
      sumIogStats.setMDisks( numMDisk );
      // The column holds a percentage, and the setter gets a fraction, so 45.0 is stored as 0.45.
      sumIogStats.setCpuUtilPerc( cpuUP / 100.0 );
      sumIogStats.setLocalSendMsgIos ( cLSIO );
      sumIogStats.setLocalRecvMsgIos( cLRIO );
      sumIogStats.setLocalSendETime( cLSET );
      sumIogStats.setLocalRecvETime( cLRET );
      sumIogStats.setLocalSendQTime( cLSQT ) ;
      sumIogStats.setLocalRecvQTime( cLRQT );
      sumIogStats.setRemoteSendMsgIos( cRSIO );
      sumIogStats.setRemoteRecvMsgIos( cRRIO );
      sumIogStats.setRemoteSendETime( cRSET );
      sumIogStats.setRemoteRecvETime( cRRET );
      sumIogStats.setRemoteSendQTime( cRSQT );
      sumIogStats.setRemoteRecvQTime( cRRQT );
      sumIogStats.setHostSendIos( pHSIO );
      sumIogStats.setHostRecvIos( pHRIO );
      sumIogStats.setHostSendKb( pHSKb );
      sumIogStats.setHostRecvKb( pHRKb );
      sumIogStats.setDiskSendIos( pDSIO );
      sumIogStats.setDiskRecvIos( pDRIO );
      sumIogStats.setDiskSendKb( pDSKb );
      sumIogStats.setDiskRecvKb( pDRKb );
      sumIogStats.setLocalSendIos( pLSIO );
      sumIogStats.setLocalRecvIos( pLRIO );
      sumIogStats.setLocalSendKb( pLSKb );
      sumIogStats.setLocalRecvKb( pLRKb );
      sumIogStats.setRemoteSendIos( pRSIO );
      sumIogStats.setRemoteRecvIos( pRRIO );
      sumIogStats.setRemoteSendKb( pRSKb );
      sumIogStats.setRemoteRecvKb( pRRKb );
      sumIogStats.setMReadIos( mRIO );
      sumIogStats.setMWriteIos( mWIO );
      sumIogStats.setMReadKb( mRKb );
      sumIogStats.setMWriteKb( mWKb );
      sumIogStats.setMReadETime( mRET );
      sumIogStats.setMWriteETime( mWET );
      sumIogStats.setMReadQTime( mRQT );
      sumIogStats.setMWriteQTime( mWQT );
      sumIogStats.setReadIos( vRIO );
      sumIogStats.setWriteIos( vWIO );
      sumIogStats.setReadKb( vRKb );
      sumIogStats.setWriteKb( vWKb );
      sumIogStats.setReadTime( vRT );
      sumIogStats.setWriteTime( vWT );
      sumIogStats.setPeakReadTime( vPRT );
      sumIogStats.setPeakWriteTime( vPWT );
      sumIogStats.setGmWriteIos( gMW );
      sumIogStats.setGmOlapIos( gMWOLAp );
      sumIogStats.setGmWriteTime( gMWTime );
      sumIogStats.setReadCacheSz( rCKb );
      sumIogStats.setWriteCacheSz( wCKb );
      sumIogStats.setReadTracks( rTrack );
      sumIogStats.setWriteTracks( wTrack );
      sumIogStats.setFastWriteTracks( wFastT );
      sumIogStats.setWriteThroughTracks( wThruT );
      sumIogStats.setFlushThroughTracks( wFlshT );
      sumIogStats.setCacheOverflowTracks( wOFLWT );
      sumIogStats.setPrestageTracks( prstT );
      sumIogStats.setDestageTracks( destT );
      sumIogStats.setReadHitTracks( rHitT );
      sumIogStats.setPrestageHitTracks( prstHT );
      sumIogStats.setDirtyWriteHitTracks( dWHT );

      // Optional columns: only set when the database value is not NULL.
      {
        // Each wasNull check applies to the getDouble read just before it, so no other column may
        // be read between the two. The setter is skipped on NULL so the field keeps its default
        // instead of taking the 0 returned for a missing value.
        double hTime = rsResults.getDouble("VDSK_HOST_TIME");
        if (!rsResults.wasNull()) sumIogStats.setHostAttribTime(hTime);
      }
      {
        double nprfio = rsResults.getDouble("VDSK_M_NPRF_IO");
        if (!rsResults.wasNull()) sumIogStats.setNonPrefNodeIo(nprfio);
      }
      {
        double nprfkb = rsResults.getDouble("VDSK_M_NPRF_KB");
        if (!rsResults.wasNull()) sumIogStats.setNonPrefNodeKb(nprfkb);
      }
      // A NULL column returns null here and the setter is skipped. A non-null value must come back
      // as a Double, or the cast throws ClassCastException, which the throws clause does not list.
      Object pRETime = rsResults.getObject(  "MDSK_PEAK_READ_E_TIME");
      if (pRETime != null)
      {
        sumIogStats.setPeakReadETime ((Double)pRETime);
      }
      Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
      if( pWETime != null)
      {
        sumIogStats.setPeakWriteETime ((Double)pWETime);
      }
      Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
      if( pRQTime != null)
      {
        sumIogStats.setPeakReadQTime ((Double)pRQTime);
      }
      Object pWQTime = rsResults.getObject( "MDSK_PEAK_WRITE_Q_TIME" )  ;
      if( pWQTime != null)
      {
        sumIogStats.setPeakWriteQTime ((Double)pWQTime);
      }
      // The link error counters are optional in the same way as the peak times: absent values
      // leave the setters uncalled.
      Object pLF = rsResults.getObject( "LINK_FAILURES" );
      if( pLF != null )
      {
        sumIogStats.setLinkFail((Double)pLF);
      }
      Object pLSY = rsResults.getObject( "LOSS_OF_SYNC_COUNT");
      if( pLSY != null )
      {
        sumIogStats.setLossSync((Double)pLSY);
      }
      Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT" );
      if( pLSI != null )
      {
        sumIogStats.setLossSignal((Double)pLSI);
      }
      Object pCRC = rsResults.getObject("CRC_ERRORS")  ;
      if( pCRC != null)
      {
        sumIogStats.setCrcError((Double)pCRC);
      }
      Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
      if( pPSP != null)
      {
        sumIogStats.setPrimSeqProtErr((Double)pPSP);
      }
      Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS" );
      if( pITW != null)
      {
        sumIogStats.setInvTransWord((Double)pITW);
      }
      Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME" );
      if( pZBC != null)
      {
        sumIogStats.setZeroBufferCred((Double)pZBC);
      }
      return sumIogStats;
    }
// end of populateSumIog() method.

    /**
     * Produces a PdSumMdgStats object with the data of the current row of the given result set.
     * 
     * @return A PdSumMdgStats object populated for use.
     * 
     * @throws SQLException
     *             If a column of the result set cannot be read.
     */
    private PdSumMdgStats populateSumMdg(DBResultSet rsResults, PerfTimestamp ptsDev,
                          int iSrvZone,
                          int interval,
                          ComponentId compId, boolean incomplete,
                          short summLevel )
                      throws SQLException
    {
      // As in populateSumIog, the header fields come from the parameters, and the remaining fields
      // come from the row rsResults is positioned on.
      PdSumMdgStats sumMdgStats = new PdSumMdgStats();
      sumMdgStats.setTime(ptsDev,iSrvZone);
      sumMdgStats.setIntervalLen(interval);
      sumMdgStats.setCompId(compId);
      sumMdgStats.setIncomplete(incomplete);
      sumMdgStats.setSummLevel(summLevel);
      {
        short sZone = rsResults.getShort( "ZONE" );
        sumMdgStats.setZone(sZone);
      }
      {
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumMdgStats.setSmpTime( sSmpTime );
      }

      {
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumMdgStats.setNumOfSamples( sSmpNum );
      }
      {
          double rIos = rsResults.getDouble("MDSK_READ_IO");
          sumMdgStats.setReadIos( rIos );
      }
      {
          double  wIos = rsResults.getDouble("MDSK_WRITE_IO");
          sumMdgStats.setWriteIos( wIos );
      }
      {
          double  rKb = rsResults.getDouble("MDSK_READ_KB");
          sumMdgStats.setReadKb( rKb);
      }
      {
          double  wKb = rsResults.getDouble("MDSK_WRITE_KB");
          sumMdgStats.setWriteKb( wKb );
      }
      {
          double rTime = rsResults.getDouble("MDSK_READ_E_TIME");
          sumMdgStats.setReadETime( rTime );
      }
      {
          double  wTime = rsResults.getDouble("MDSK_WRITE_E_TIME");
          sumMdgStats.setWriteETime( wTime );
      }
      {
          double rQTime = rsResults.getDouble("MDSK_READ_Q_TIME" );
          sumMdgStats.setReadQTime( rQTime );
      }
      {
          double wQTime = rsResults.getDouble("MDSK_WRITE_Q_TIME");
          sumMdgStats.setWriteQTime( wQTime );
      }
      {
          double rVIos = rsResults.getDouble("VDSK_READ_IO");
          sumMdgStats.setVReadIos( rVIos );
      }
      {
          double wVIos = rsResults.getDouble("VDSK_WRITE_IO");
          sumMdgStats.setVWriteIos( wVIos );
      }
      {
          double rVKb = rsResults.getDouble("VDSK_READ_KB");
          sumMdgStats.setVReadKb( rVKb );
      }
      {
          double wVKb = rsResults.getDouble("VDSK_WRITE_KB");
          sumMdgStats.setVWriteKb( wVKb );
      }
      {
          int rVPeakTm = rsResults.getInt("VDSK_PEAK_READ_TIME" );
          sumMdgStats.setVPeakReadTime( rVPeakTm );
      }
      {
          int wVPeakTm = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
          sumMdgStats.setVPeakWriteTime( wVPeakTm );
      }
      {
          // These counters are read as long and widened to double, so any fractional part stored
          // in the column is dropped before the setter. populateSumIog reads the same columns with
          // getDouble.
          double wVGmIos = rsResults.getLong("VDSK_GM_WRITES");
          sumMdgStats.setVGmWriteIos( wVGmIos );
      }
      {
          double wVGmOlp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
          sumMdgStats.setVGmOlapIos( wVGmOlp );
      }
      {
          double wVGmTm = rsResults.getLong("VDSK_GM_WRITE_TIME");
          sumMdgStats.setVGmWriteTime( wVGmTm );
      }
      {
          long rVCachSz = rsResults.getLong("VDSK_READ_CACHE_KB");
          sumMdgStats.setVReadCacheSz( rVCachSz );
      }
      {
          long wVCachSz = rsResults.getLong("VDSK_WRITE_CACHE_KB");
          sumMdgStats.setVWriteCacheSz( wVCachSz );
      }
      {
          double rVTrks = rsResults.getLong("VDSK_READ_TRKS");
          sumMdgStats.setVReadTracks( rVTrks );
      }
      {
          double wVTrks = rsResults.getLong("VDSK_WRITE_TRKS");
          sumMdgStats.setVWriteTracks( wVTrks );
      }
      {
          double wVFstT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");
          sumMdgStats.setVFastWriteTracks( wVFstT );
      }
      {
          double wVWThru = rsResults.getLong("VDSK_WRITE_THRU_TRKS");
          sumMdgStats.setVWriteThroughTracks( wVWThru );
      }
      {
          double wVFThru = rsResults.getLong("VDSK_WRITE_FLSH_TRKS" );
          sumMdgStats.setVFlushThroughTracks( wVFThru );
      }
      {
          double wVOflw = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");
          sumMdgStats.setVCacheOverflowTracks( wVOflw );
      }
      {
          double rVPstg = rsResults.getLong("VDSK_PRESTAGE_TRKS" );
          sumMdgStats.setVPrestageTracks( rVPstg );
      }
      {
          double wVDstg = rsResults.getLong("VDSK_DESTAGE_TRKS");
          sumMdgStats.setVDestageTracks( wVDstg );
      }
      {
          double rVHits = rsResults.getLong("VDSK_READ_HIT_TRKS" );
          sumMdgStats.setVReadHitTracks( rVHits );
      }
      {
          double rVPstgH = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS" );
          sumMdgStats.setVPrestageHitTracks( rVPstgH );
      }
      {
          double wVDrty = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS" );
          sumMdgStats.setVDirtyWriteHitTracks( wVDrty );
      }
      {
          // VDSK_HOST_TIME is read and set without a NULL check here, while populateSumIog sets it
          // only when the value is present.
          double rVHstTm = rsResults.getLong("VDSK_HOST_TIME");
          sumMdgStats.setVHostAttribTime( rVHstTm );
      }
      {
          // The disk counts are read as short, the same as in populateSumIog.
          short numMDisk = rsResults.getShort("NUM_MDISKS");
          sumMdgStats.setMDisks( numMDisk );
      }
      {
          short numVDisk = rsResults.getShort("NUM_VDISKS");
          sumMdgStats.setVDisks( numVDisk );
      }
      {
          double rVTime = rsResults.getDouble("VDSK_READ_TIME");
          sumMdgStats.setVReadTime( rVTime );
      }
      {
          double wVTime = rsResults.getDouble("VDSK_WRITE_TIME");
          sumMdgStats.setVWriteTime( wVTime );
      }
      {
          // The utilisation columns are stored as integers scaled by one million, and dividing by
          // this double gives a fraction, so 250000 becomes 0.25. Keeping fac a double keeps the
          // division from truncating to 0.
          double fac = 1000000;
          sumMdgStats.setPortUtil( rsResults.getInt("M_PRT_UTIL") / fac );
          sumMdgStats.setHaUtil( rsResults.getInt("M_HA_UTIL" ) / fac);
          sumMdgStats.setSmpUtil( rsResults.getInt("M_SMP_UTIL" ) / fac);
          sumMdgStats.setBusUtil( rsResults.getInt("M_BUS_UTIL") / fac);
          sumMdgStats.setDaUtil( rsResults.getInt("M_DA_UTIL") / fac);
          sumMdgStats.setHddUtil( rsResults.getInt("M_HDD_UTIL") / fac);
          // Integer division by the int 100 drops the remainder before the setter sees it, so a
          // stored 1234 becomes 12 and 99 becomes 0.
          sumMdgStats.setActivityScore( rsResults.getInt("M_ACTIVITY" ) / 100);
      }
      {
          // These peak and maximum columns follow the same rule as in populateSumIog: they are set
          // only when non-null, and a present value must be a Double for the cast to succeed.
          Object pRETime = rsResults.getObject(  "MDSK_PEAK_READ_E_TIME");
          if (pRETime != null)
          {
            sumMdgStats.setPeakReadETime ((Double)pRETime);
          }
          Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
          if( pWETime != null)
          {
            sumMdgStats.setPeakWriteETime ((Double)pWETime);
          }
          Object pRQTime = rsResults.getObject( "MDSK_PEAK_READ_Q_TIME");
          if( pRQTime != null)
          {
            sumMdgStats.setPeakReadQTime ((Double)pRQTime);
          }
          Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME" );
          if( pWQTime != null)
          {
            sumMdgStats.setPeakWriteQTime ((Double)pWQTime);
          }
          Object mRIos = rsResults.getObject("MDSK_MAX_READ_IO" );
          if (mRIos != null)
          {
              sumMdgStats.setMaxReadIo((Double)mRIos);
          }
          Object mWIos = rsResults.getObject( "MDSK_MAX_WRITE_IO" );
          if (mWIos != null)
          {
              sumMdgStats.setMaxWriteIo((Double)mWIos);
          }
          Object mRETime = rsResults.getObject( "MDSK_MAX_READ_E_TIME" );
          if (mRETime != null)
          {
              sumMdgStats.setMaxReadETime((Double)mRETime);
          }
          Object mWETime = rsResults.getObject("MDSK_MAX_WRITE_E_TIME" );
          if (mWETime != null)
          {
              sumMdgStats.setMaxWriteETime((Double)mWETime);
          }
          Object mVRIos =  rsResults.getObject("VDSK_MAX_READ_IO" );
          if( mVRIos != null)
          {
              sumMdgStats.setMaxVReadIo((Double)mVRIos);
          }
      } // end of PEAKS for MDisks grouped.
      return sumMdgStats;
    }

	/**
	 * Processes a current row of rsResults, populates a PdSumLdiskStats identified by 
	 * the given ptsDev, iSrvZone, interval, compId, incomplete and summLevel attribute.
	 * A returned PdSumLdiskStats contains remaining attributes retrieved from a database.
	 * @param rsResults SQL query result
	 * @param ptsDev timestamp of the sample
	 * @param iSrvZone server time zone
	 * @param interval interval length
	 * @param compId component id
	 * @param incomplete whether the sample is incomplete
	 * @param summLevel summary level
	 * @return PdSumLdiskStats populated with data from the current row
	 */
	private PdSumLdiskStats populateSumLdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
		// All columns are read before the stats object is built, so a failed read throws
		// SQLException before any object is made.
		short sZone = rsResults.getShort("ZONE");
		short sSmpTime = rsResults.getShort("SAMPLE_TIME");
		int sSmpNum = rsResults.getInt("SAMPLE_NUM");
		double rIos = rsResults.getDouble("READ_IO");
		double wIos = rsResults.getDouble("WRITE_IO");
		double rKb = rsResults.getDouble("READ_KB");
		double wKb = rsResults.getDouble("WRITE_KB");
		double rTime = rsResults.getDouble("READ_E_TIME");
		double wTime = rsResults.getDouble("WRITE_E_TIME");
		double rQTime = rsResults.getDouble("READ_Q_TIME");
		double wQTime = rsResults.getDouble("WRITE_Q_TIME");
		// Unlike the Mdisk helper, Ldisk peak times are always set, with whatever getDouble
		// returns for the column.
		double pRETime = rsResults.getDouble("PEAK_READ_E_TIME");
		double pWETime = rsResults.getDouble("PEAK_WRITE_E_TIME");
		double pRQTime = rsResults.getDouble("PEAK_READ_Q_TIME");
		double pWQTime = rsResults.getDouble("PEAK_WRITE_Q_TIME");
		
		PdSumLdiskStats sLdiskStats = new PdSumLdiskStats();
		// The timestamp is paired with the server time zone passed in, not with the ZONE column
		// read from the row.
		sLdiskStats.setTime(ptsDev, iSrvZone);
		sLdiskStats.setIntervalLen(interval);
		sLdiskStats.setCompId(compId);
		sLdiskStats.setIncomplete(incomplete);
		sLdiskStats.setSummLevel(summLevel);
		sLdiskStats.setZone(sZone);
		sLdiskStats.setSmpTime(sSmpTime);
		sLdiskStats.setNumOfSamples(sSmpNum);
		sLdiskStats.setReadIos(rIos);
		sLdiskStats.setWriteIos(wIos);
		sLdiskStats.setReadKb(rKb);
		sLdiskStats.setWriteKb(wKb);
		sLdiskStats.setReadETime(rTime);
		sLdiskStats.setWriteETime(wTime);
		sLdiskStats.setReadQTime(rQTime);
		sLdiskStats.setWriteQTime(wQTime);
		sLdiskStats.setPeakReadETime(pRETime);
		sLdiskStats.setPeakWriteETime(pWETime);
		sLdiskStats.setPeakReadQTime(pRQTime);
		sLdiskStats.setPeakWriteQTime(pWQTime);
		
		return sLdiskStats;
	}
	
	/**
	 * Processes a current row of rsResults, populates a PdSumMdiskStats identified by 
	 * the given ptsDev, iSrvZone, interval, compId, incomplete and summLevel attribute.
	 * A returned PdSumMdiskStats contains remaining attributes retrieved from a database.
	 * @param rsResults SQL query result
	 * @param ptsDev timestamp of the sample
	 * @param iSrvZone server time zone
	 * @param interval interval length
	 * @param compId component id
	 * @param incomplete whether the sample is incomplete
	 * @param summLevel summary level
	 * @return PdSumMdiskStats populated with data from the current row
	 */
	private PdSumMdiskStats populateSumMdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
		
		short sZone = rsResults.getShort("ZONE");
		short sSmpTime = rsResults.getShort("SAMPLE_TIME");
		int sSmpNum = rsResults.getInt("SAMPLE_NUM");
		double rIos = rsResults.getDouble("READ_IO");
		double wIos = rsResults.getDouble("WRITE_IO");
		double rKb = rsResults.getDouble("READ_KB");
		double wKb = rsResults.getDouble("WRITE_KB");
		double rTime = rsResults.getDouble("READ_E_TIME");
		double wTime = rsResults.getDouble("WRITE_E_TIME");
		double rQTime = rsResults.getDouble("READ_Q_TIME");
		double wQTime = rsResults.getDouble("WRITE_Q_TIME");
		
		PdSumMdiskStats sMdiskStats = new PdSumMdiskStats();
		sMdiskStats.setTime(ptsDev, iSrvZone);
		sMdiskStats.setIntervalLen(interval);
		sMdiskStats.setCompId(compId);
		sMdiskStats.setIncomplete(incomplete);
		sMdiskStats.setSummLevel(summLevel);
		sMdiskStats.setZone(sZone);
		sMdiskStats.setSmpTime(sSmpTime);
		sMdiskStats.setNumOfSamples(sSmpNum);
		sMdiskStats.setReadIos(rIos);
		sMdiskStats.setWriteIos(wIos);
		sMdiskStats.setReadKb(rKb);
		sMdiskStats.setWriteKb(wKb);
		sMdiskStats.setReadETime(rTime);
		sMdiskStats.setWriteETime(wTime);
		sMdiskStats.setReadQTime(rQTime);
		sMdiskStats.setWriteQTime(wQTime);
		// Peak values are set only when the column holds a value
		Object pRETime = rsResults.getObject("PEAK_READ_E_TIME");
		// A non-NULL value is cast to Double, so the column must come back as a Double object; any
		// other numeric type throws ClassCastException here.
		if (pRETime != null) {
			sMdiskStats.setPeakReadETime( ((Double)pRETime).doubleValue() );
		}
		Object pWETime = rsResults.getObject("PEAK_WRITE_E_TIME");
		if (pWETime != null) {
			sMdiskStats.setPeakWriteETime( ((Double)pWETime).doubleValue() );
		}
		Object pRQTime = rsResults.getObject("PEAK_READ_Q_TIME");
		if (pRQTime != null) {
			sMdiskStats.setPeakReadQTime( ((Double)pRQTime).doubleValue() );
		}
		Object pWQTime = rsResults.getObject("PEAK_WRITE_Q_TIME");
		if (pWQTime != null) {
			sMdiskStats.setPeakWriteQTime( ((Double)pWQTime).doubleValue() );
		}
		
		return sMdiskStats;
	}
	
	/**
	 * Processes a current row of rsResults, populates a PdSumVdiskStats identified by 
	 * the given ptsDev, iSrvZone, interval, compId, incomplete and summLevel attribute.
	 * A returned PdSumVdiskStats contains remaining attributes retrieved from a database.
	 * @param rsResults SQL query result
	 * @param ptsDev timestamp of the sample
	 * @param iSrvZone server time zone
	 * @param interval interval length
	 * @param compId component id
	 * @param incomplete whether the sample is incomplete
	 * @param summLevel summary level
	 * @return PdSumVdiskStats populated with data from the current row
	 */
	private PdSumVdiskStats populateSumVdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
		
		short sZone = rsResults.getShort("ZONE");
		short sSmpTime = rsResults.getShort("SAMPLE_TIME");
		int sSmpNum = rsResults.getInt("SAMPLE_NUM");
		double rIos = rsResults.getDouble("READ_IO");
		double wIos = rsResults.getDouble("WRITE_IO");
		double rKb = rsResults.getDouble("READ_KB");
		double wKb = rsResults.getDouble("WRITE_KB");
		// Vdisk rows use READ_TIME and WRITE_TIME rather than the READ_E_TIME and WRITE_E_TIME
		// columns read for Ldisk and Mdisk.
		double rTime = rsResults.getDouble("READ_TIME");
		double wTime = rsResults.getDouble("WRITE_TIME");

		// Peak times are read as int, unlike the double peaks of Ldisk and Mdisk, and are set with
		// no NULL check.
		int pRTime = rsResults.getInt("PEAK_READ_TIME");
		int pWTime = rsResults.getInt("PEAK_WRITE_TIME");

		double gMW = rsResults.getDouble("GM_WRITES");
		double gMWOLAp = rsResults.getDouble("GM_WRITE_OLAPS");
		double gMWTime = rsResults.getDouble("GM_WRITE_TIME");

		// Cache sizes are read as long rather than double to match the setter types.
		long rCKb = rsResults.getLong("READ_CACHE_KB");
		long wCKb = rsResults.getLong("WRITE_CACHE_KB");

		double rTrack = rsResults.getDouble("READ_TRKS");
		double wTrack = rsResults.getDouble("WRITE_TRKS");
		double wFastT = rsResults.getDouble("WRITE_FAST_TRKS");
		double wThruT = rsResults.getDouble("WRITE_THRU_TRKS");
		double wFlshT = rsResults.getDouble("WRITE_FLSH_TRKS");
		double wOFLWT = rsResults.getDouble("WRITE_OFLW_TRKS");
		double prstT = rsResults.getDouble("PRESTAGE_TRKS");
		double destT = rsResults.getDouble("DESTAGE_TRKS");
		double rHitT = rsResults.getDouble("READ_HIT_TRKS");
		double prstHT = rsResults.getDouble("PRESTAGE_HIT_TRKS");
		double dWHT = rsResults.getDouble("DIRTY_WRITE_HIT_TRKS");

		PdSumVdiskStats sVdiskStats = new PdSumVdiskStats();

		sVdiskStats.setTime(ptsDev, iSrvZone);
		sVdiskStats.setIntervalLen(interval);
		sVdiskStats.setCompId(compId);
		sVdiskStats.setIncomplete(incomplete);
		sVdiskStats.setSummLevel(summLevel);
		sVdiskStats.setZone(sZone);
		sVdiskStats.setSmpTime(sSmpTime);
		sVdiskStats.setNumOfSamples(sSmpNum);
		sVdiskStats.setReadIos(rIos);
		sVdiskStats.setWriteIos(wIos);
		sVdiskStats.setReadKb(rKb);
		sVdiskStats.setWriteKb(wKb);
		sVdiskStats.setReadTime(rTime);
		sVdiskStats.setWriteTime(wTime);

		sVdiskStats.setPeakReadTime(pRTime);
		sVdiskStats.setPeakWriteTime(pWTime);

		sVdiskStats.setGmWriteIos(gMW);
		sVdiskStats.setGmOlapIos(gMWOLAp);
		sVdiskStats.setGmWriteTime(gMWTime);

		sVdiskStats.setReadCacheSz(rCKb);
		sVdiskStats.setWriteCacheSz(wCKb);

		sVdiskStats.setReadTracks(rTrack);
		sVdiskStats.setWriteTracks(wTrack);

		sVdiskStats.setFastWriteTracks(wFastT);
		sVdiskStats.setWriteThroughTracks(wThruT);
		sVdiskStats.setFlushThroughTracks(wFlshT);
		sVdiskStats.setCacheOverflowTracks(wOFLWT);

		sVdiskStats.setPrestageTracks(prstT);
		sVdiskStats.setDestageTracks(destT);

		sVdiskStats.setReadHitTracks(rHitT);
		sVdiskStats.setPrestageHitTracks(prstHT);
		sVdiskStats.setDirtyWriteHitTracks(dWHT);
		// The following values are set only when the column is not NULL
		double hTime = rsResults.getDouble("HOST_TIME");
		// wasNull refers to the most recent get call, so each check must stay directly after the
		// read of its own column; moving another read in between checks the wrong column.
		if (!rsResults.wasNull()) {
			sVdiskStats.setHostAttribTime(hTime);
		}
		double nprfIo = rsResults.getDouble("M_NPRF_IO");
		if (!rsResults.wasNull()) {
			sVdiskStats.setNonPrefNodeIo(nprfIo);
		}
		double nprfKb = rsResults.getDouble("M_NPRF_KB");
		if (!rsResults.wasNull()) {
			sVdiskStats.setNonPrefNodeKb(nprfKb);
		}
		// Utilization is stored as an integer in hundredths; 4550 becomes 45.5.
		int util = rsResults.getInt("M_VOL_UTIL");
		if (!rsResults.wasNull()) {
			// The cast to double comes before the division; integer division would turn 4550 into
			// 45 and drop the fraction.
			sVdiskStats.setVolUtil( (double)util / 100);
		}
		Object mRIos = rsResults.getObject("MAX_READ_IO");
		// Max values stay unset when the column is NULL, so a missing value is kept apart from a
		// real zero.
		if (mRIos != null) {
			sVdiskStats.setMaxReadIo( ((Double)mRIos).doubleValue() );
		}
		Object mWIos = rsResults.getObject("MAX_WRITE_IO");
		if (mWIos != null) {
			sVdiskStats.setMaxWriteIo( ((Double)mWIos).doubleValue() );
		}
		Object mRETime = rsResults.getObject("MAX_READ_E_TIME");
		if (mRETime != null) {
			sVdiskStats.setMaxReadETime( ((Double)mRETime).doubleValue() );
		}
		Object mWETime = rsResults.getObject("MAX_WRITE_E_TIME");
		if (mWETime != null) {
			sVdiskStats.setMaxWriteETime( ((Double)mWETime).doubleValue() );
		}
		Object mRHits = rsResults.getObject("MAX_READ_HITS");
		if (mRHits != null) {
			sVdiskStats.setMaxReadHits( ((Double)mRHits).doubleValue() );
		}
		Object mNDIo = rsResults.getObject("MAX_NVS_DELAY_IO");
		if (mNDIo != null) {
			sVdiskStats.setMaxNvsDelayIo( ((Double)mNDIo).doubleValue() );
		}
		Object mWXS = rsResults.getObject("MAX_WRITE_XFER_SIZE");
		if (mWXS != null) {
			sVdiskStats.setMaxWriteXferSize( ((Double)mWXS).doubleValue() );
		}
		// Stored in hundredths like M_VOL_UTIL, and set only when the column is not NULL.
		int maxUtil = rsResults.getInt("MAX_VOL_UTIL");
		if (!rsResults.wasNull()) {
			sVdiskStats.setMaxVolUtil( (double)maxUtil / 100);
		}

		return sVdiskStats;
	}

    /**
     * Builds the system-level summary from the current row. It takes the counts of vdisks, ports
     * and mdisks, CPU use, node communication, per-class port traffic, mdisk and vdisk I/O, cache
     * track counters and the optional peak and link-error columns. Time, interval, component,
     * incomplete flag and summary level come from the caller, not the row. A SQLException from any
     * read is passed on and no object is returned.
     */
    private PdSumSvcSysStats populateSumSvcSys(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId,
            boolean incomplete, short summLevel) throws SQLException {

        PdSumSvcSysStats sumSvcSysStats = new PdSumSvcSysStats();

        // The header fields are set first and come only from the parameters, so they match the
        // caller's interval even when the row's own values differ.
        sumSvcSysStats.setTime(ptsDev, iSrvZone);
        sumSvcSysStats.setIntervalLen(interval);
        sumSvcSysStats.setCompId(compId);
        sumSvcSysStats.setIncomplete(incomplete);
        sumSvcSysStats.setSummLevel(summLevel);


        // Read values from result set.

        short sZone = rsResults.getShort("ZONE");
        sumSvcSysStats.setZone(sZone);

        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumSvcSysStats.setSmpTime(sSmpTime);

        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumSvcSysStats.setNumOfSamples(sSmpNum);

        // get infos about counts in current interval
        short sNumVdisk = rsResults.getShort("NUM_VDISKS");
        sumSvcSysStats.setVDisks(sNumVdisk);
        // Port and mdisk counts are read here but stored further down, together with the other
        // values.
        short numPort   = rsResults.getShort("NUM_PORTS");
        short numMDisk  = rsResults.getShort("NUM_MDISKS");

        // CPU utilization stored in %.
        double cpuUP    = rsResults.getDouble("CPU_UTIL_PERC");

        // read other double values
        double cLSIO 	= rsResults.getDouble("COMM_LOCL_SEND_IO");
        double cLRIO	= rsResults.getDouble("COMM_LOCL_RECV_IO");
        double cLSET	= rsResults.getDouble("COMM_LOCL_SEND_E_TIME");
        double cLRET	= rsResults.getDouble("COMM_LOCL_RECV_E_TIME");
        double cLSQT	= rsResults.getDouble("COMM_LOCL_SEND_Q_TIME");
        double cLRQT	= rsResults.getDouble("COMM_LOCL_RECV_Q_TIME");

        double cRSIO	= rsResults.getDouble("COMM_RMOT_SEND_IO");
        double cRRIO	= rsResults.getDouble("COMM_RMOT_RECV_IO");
        double cRSET	= rsResults.getDouble("COMM_RMOT_SEND_E_TIME");
        double cRRET	= rsResults.getDouble("COMM_RMOT_RECV_E_TIME");
        double cRSQT	= rsResults.getDouble("COMM_RMOT_SEND_Q_TIME");
        double cRRQT	= rsResults.getDouble("COMM_RMOT_RECV_Q_TIME");

        double pHSIO	= rsResults.getDouble("PORT_HOST_SEND_IO");
        double pHRIO	= rsResults.getDouble("PORT_HOST_RECV_IO");
        double pHSKb	= rsResults.getDouble("PORT_HOST_SEND_KB");
        double pHRKb	= rsResults.getDouble("PORT_HOST_RECV_KB");

        double pDSIO	= rsResults.getDouble("PORT_DISK_SEND_IO");
        double pDRIO	= rsResults.getDouble("PORT_DISK_RECV_IO");
        double pDSKb	= rsResults.getDouble("PORT_DISK_SEND_KB");
        double pDRKb	= rsResults.getDouble("PORT_DISK_RECV_KB");

        double pLSIO	= rsResults.getDouble("PORT_LOCL_SEND_IO");
        double pLRIO	= rsResults.getDouble("PORT_LOCL_RECV_IO");
        double pLSKb	= rsResults.getDouble("PORT_LOCL_SEND_KB");
        double pLRKb	= rsResults.getDouble("PORT_LOCL_RECV_KB");

        double pRSIO	= rsResults.getDouble("PORT_RMOT_SEND_IO");
        double pRRIO	= rsResults.getDouble("PORT_RMOT_RECV_IO");
        double pRSKb	= rsResults.getDouble("PORT_RMOT_SEND_KB");
        double pRRKb	= rsResults.getDouble("PORT_RMOT_RECV_KB");

        double mRIO 	= rsResults.getDouble("MDSK_READ_IO");
        double mWIO 	= rsResults.getDouble("MDSK_WRITE_IO");
        double mRKb 	= rsResults.getDouble("MDSK_READ_KB");
        double mWKb 	= rsResults.getDouble("MDSK_WRITE_KB");

        double mRET 	= rsResults.getDouble("MDSK_READ_E_TIME");
        double mWET 	= rsResults.getDouble("MDSK_WRITE_E_TIME");
        double mRQT 	= rsResults.getDouble("MDSK_READ_Q_TIME");
        double mWQT 	= rsResults.getDouble("MDSK_WRITE_Q_TIME");

        double vRIO 	= rsResults.getDouble("VDSK_READ_IO");
        double vWIO 	= rsResults.getDouble("VDSK_WRITE_IO");
        double vRKb 	= rsResults.getDouble("VDSK_READ_KB");
        double vWKb 	= rsResults.getDouble("VDSK_WRITE_KB");

        double vRT  	= rsResults.getDouble("VDSK_READ_TIME");
        double vWT  	= rsResults.getDouble("VDSK_WRITE_TIME");
        // Peak times are read as int, while average times are read as double.
        int vPRT        = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT        = rsResults.getInt("VDSK_PEAK_WRITE_TIME");

        double gMW      = rsResults.getDouble("VDSK_GM_WRITES");
        double gMWOLAp  = rsResults.getDouble("VDSK_GM_WRITE_OLAPS");
        double gMWTime  = rsResults.getDouble("VDSK_GM_WRITE_TIME");

        // Cache sizes are read as long, unlike the double counters around them.
        long rCKb       = rsResults.getLong("VDSK_READ_CACHE_KB");
        long wCKb       = rsResults.getLong("VDSK_WRITE_CACHE_KB");

        double rTrack   = rsResults.getDouble("VDSK_READ_TRKS");
        double wTrack   = rsResults.getDouble("VDSK_WRITE_TRKS");
        double wFastT   = rsResults.getDouble("VDSK_WRITE_FAST_TRKS");
        double wThruT   = rsResults.getDouble("VDSK_WRITE_THRU_TRKS");
        double wFlshT   = rsResults.getDouble("VDSK_WRITE_FLSH_TRKS");
        double wOFLWT   = rsResults.getDouble("VDSK_WRITE_OFLW_TRKS");
        double prstT    = rsResults.getDouble("VDSK_PRESTAGE_TRKS");
        double destT    = rsResults.getDouble("VDSK_DESTAGE_TRKS");
        double rHitT    = rsResults.getDouble("VDSK_READ_HIT_TRKS");
        double prstHT   = rsResults.getDouble("VDSK_PRESTAGE_HIT_TRKS");
        double dWHT     = rsResults.getDouble("VDSK_DIRTY_WRITE_HIT_TRKS");

        // set values into the stats object

        sumSvcSysStats.setPorts(numPort);
        sumSvcSysStats.setMDisks(numMDisk);

        // The column holds a percentage but the stats object takes a fraction, so a stored 37.5
        // becomes 0.375. Dropping the division would inflate every CPU figure a hundredfold.
        sumSvcSysStats.setCpuUtilPerc(cpuUP / 100.0);

        sumSvcSysStats.setLocalSendMsgIos(cLSIO);
        sumSvcSysStats.setLocalRecvMsgIos(cLRIO);
        sumSvcSysStats.setLocalSendETime(cLSET);
        sumSvcSysStats.setLocalRecvETime(cLRET);
        sumSvcSysStats.setLocalSendQTime(cLSQT);
        sumSvcSysStats.setLocalRecvQTime(cLRQT);

        sumSvcSysStats.setRemoteSendMsgIos(cRSIO);
        sumSvcSysStats.setRemoteRecvMsgIos(cRRIO);
        sumSvcSysStats.setRemoteSendETime(cRSET);
        sumSvcSysStats.setRemoteRecvETime(cRRET);
        sumSvcSysStats.setRemoteSendQTime(cRSQT);
        sumSvcSysStats.setRemoteRecvQTime(cRRQT);

        sumSvcSysStats.setHostSendIos(pHSIO);
        sumSvcSysStats.setHostRecvIos(pHRIO);
        sumSvcSysStats.setHostSendKb(pHSKb);
        sumSvcSysStats.setHostRecvKb(pHRKb);

        sumSvcSysStats.setDiskSendIos(pDSIO);
        sumSvcSysStats.setDiskRecvIos(pDRIO);
        sumSvcSysStats.setDiskSendKb(pDSKb);
        sumSvcSysStats.setDiskRecvKb(pDRKb);

        sumSvcSysStats.setLocalSendIos(pLSIO);
        sumSvcSysStats.setLocalRecvIos(pLRIO);
        sumSvcSysStats.setLocalSendKb(pLSKb);
        sumSvcSysStats.setLocalRecvKb(pLRKb);

        sumSvcSysStats.setRemoteSendIos(pRSIO);
        sumSvcSysStats.setRemoteRecvIos(pRRIO);
        sumSvcSysStats.setRemoteSendKb(pRSKb);
        sumSvcSysStats.setRemoteRecvKb(pRRKb);

        sumSvcSysStats.setMReadIos(mRIO);
        sumSvcSysStats.setMWriteIos(mWIO);
        sumSvcSysStats.setMReadKb(mRKb);
        sumSvcSysStats.setMWriteKb(mWKb);

        sumSvcSysStats.setMReadETime(mRET);
        sumSvcSysStats.setMWriteETime(mWET);
        sumSvcSysStats.setMReadQTime(mRQT);
        sumSvcSysStats.setMWriteQTime(mWQT);

        sumSvcSysStats.setReadIos(vRIO);
        sumSvcSysStats.setWriteIos(vWIO);
        sumSvcSysStats.setReadKb(vRKb);
        sumSvcSysStats.setWriteKb(vWKb);

        sumSvcSysStats.setReadTime(vRT);
        sumSvcSysStats.setWriteTime(vWT);
        sumSvcSysStats.setPeakReadTime(vPRT);
        sumSvcSysStats.setPeakWriteTime(vPWT);

        sumSvcSysStats.setGmWriteIos(gMW);
        sumSvcSysStats.setGmOlapIos(gMWOLAp);
        sumSvcSysStats.setGmWriteTime(gMWTime);

        sumSvcSysStats.setReadCacheSz(rCKb);
        sumSvcSysStats.setWriteCacheSz(wCKb);

        sumSvcSysStats.setReadTracks(rTrack);
        sumSvcSysStats.setWriteTracks(wTrack);
        sumSvcSysStats.setFastWriteTracks(wFastT);
        sumSvcSysStats.setWriteThroughTracks(wThruT);
        sumSvcSysStats.setFlushThroughTracks(wFlshT);
        sumSvcSysStats.setCacheOverflowTracks(wOFLWT);
        sumSvcSysStats.setPrestageTracks(prstT);
        sumSvcSysStats.setDestageTracks(destT);
        sumSvcSysStats.setReadHitTracks(rHitT);
        sumSvcSysStats.setPrestageHitTracks(prstHT);
        sumSvcSysStats.setDirtyWriteHitTracks(dWHT);

        {
            // check if host time is there and assign value
            double hTime = rsResults.getDouble("VDSK_HOST_TIME");
            // Host time is set only when the column is not NULL, so a NULL here is kept apart from
            // a real zero.
            if (!rsResults.wasNull()) {
                sumSvcSysStats.setHostAttribTime(hTime);
            }
        }

        // additional data... some of this data may not be present
        // in the database.

        Object pRETime = rsResults.getObject("MDSK_PEAK_READ_E_TIME");
        if (pRETime != null) {
            // getObject yields null for a missing value, and then the setter is skipped and the
            // field keeps whatever the stats object starts with. A non-null value must come back
            // as a Double, or the cast throws ClassCastException.
            sumSvcSysStats.setPeakReadETime(((Double) pRETime).doubleValue());
        }
        Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
        if (pWETime != null) {
            sumSvcSysStats.setPeakWriteETime(((Double) pWETime).doubleValue());
        }

        Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
        if (pRQTime != null) {
            sumSvcSysStats.setPeakReadQTime(((Double) pRQTime).doubleValue());
        }
        Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME");
        if (pWQTime != null) {
            sumSvcSysStats.setPeakWriteQTime(((Double) pWQTime).doubleValue());
        }

        // The port error counters below follow the same null-skip rule, and each must also come
        // back as a Double.
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null) {
            sumSvcSysStats.setLinkFail(((Double) pLF).doubleValue());
        }

        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null) {
            sumSvcSysStats.setLossSync(((Double) pLSY).doubleValue());
        }

        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null) {
            sumSvcSysStats.setLossSignal(((Double) pLSI).doubleValue());
        }

        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null) {
            sumSvcSysStats.setCrcError(((Double) pCRC).doubleValue());
        }

        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null) {
            sumSvcSysStats.setPrimSeqProtErr(((Double) pPSP).doubleValue());
        }

        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null) {
            sumSvcSysStats.setInvTransWord(((Double) pITW).doubleValue());
        }

        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null) {
            sumSvcSysStats.setZeroBufferCred(((Double) pZBC).doubleValue());
        }

        return sumSvcSysStats;
    }

    /**
     * Builds the per-host vdisk summary from the current row: vdisk I/O and times, peaks, global
     * mirror writes, cache sizes and tracks, host time and non-preferred node traffic. The header
     * fields come from the parameters, as in the system summary.
     */
    private PdSumSvcHostStats populateSumSvcHost(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId,
            boolean incomplete, short summLevel) throws SQLException {

        // Variable initialization.
        PdSumSvcHostStats psshs = new PdSumSvcHostStats();

        psshs.setTime(ptsDev, iSrvZone);
        psshs.setIntervalLen(interval);
        psshs.setCompId(compId);
        psshs.setIncomplete(incomplete);
        psshs.setSummLevel(summLevel);

        short sZone = rsResults.getShort("ZONE");
        psshs.setZone(sZone);
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        psshs.setSmpTime(sSmpTime);
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        psshs.setNumOfSamples(sSmpNum);
        // NUM_VOLS is stored through setVDisks below.
        short sNumVol = rsResults.getShort("NUM_VOLS");

        double vRIO 	= rsResults.getDouble("READ_IO");
        double vWIO 	= rsResults.getDouble("WRITE_IO");
        double vRKb 	= rsResults.getDouble("READ_KB");
        double vWKb 	= rsResults.getDouble("WRITE_KB");

        double vRT  	= rsResults.getDouble("READ_TIME");
        double vWT  	= rsResults.getDouble("WRITE_TIME");
        // Peak times are ints here, as in the system summary.
        int vPRT        = rsResults.getInt("PEAK_READ_TIME");
        int vPWT        = rsResults.getInt("PEAK_WRITE_TIME");

        double gMW      = rsResults.getDouble("GM_WRITES");
        double gMWOLAp  = rsResults.getDouble("GM_WRITE_OLAPS");
        double gMWTime  = rsResults.getDouble("GM_WRITE_TIME");

        long rCKb       = rsResults.getLong("READ_CACHE_KB");
        long wCKb       = rsResults.getLong("WRITE_CACHE_KB");

        double rTrack   = rsResults.getDouble("READ_TRKS");
        double wTrack   = rsResults.getDouble("WRITE_TRKS");
        double wFastT   = rsResults.getDouble("WRITE_FAST_TRKS");
        double wThruT   = rsResults.getDouble("WRITE_THRU_TRKS");
        double wFlshT   = rsResults.getDouble("WRITE_FLSH_TRKS");
        double wOFLWT   = rsResults.getDouble("WRITE_OFLW_TRKS");
        double prstT    = rsResults.getDouble("PRESTAGE_TRKS");
        double destT    = rsResults.getDouble("DESTAGE_TRKS");
        double rHitT    = rsResults.getDouble("READ_HIT_TRKS");
        double prstHT   = rsResults.getDouble("PRESTAGE_HIT_TRKS");
        double dWHT     = rsResults.getDouble("DIRTY_WRITE_HIT_TRKS");
        double dHostT   = rsResults.getDouble("HOST_TIME");

        // non-preferred node data
        double dNpIo    = rsResults.getDouble("M_NPRF_IO");
        double dNpKb    = rsResults.getDouble("M_NPRF_KB");

        // set values into the stats object
        psshs.setVDisks(sNumVol);

        psshs.setReadIos(vRIO);
        psshs.setWriteIos(vWIO);
        psshs.setReadKb(vRKb);
        psshs.setWriteKb(vWKb);

        psshs.setReadTime(vRT);
        psshs.setWriteTime(vWT);
        psshs.setPeakReadTime(vPRT);
        psshs.setPeakWriteTime(vPWT);

        psshs.setGmWriteIos(gMW);
        psshs.setGmOlapIos(gMWOLAp);
        psshs.setGmWriteTime(gMWTime);

        psshs.setReadCacheSz(rCKb);
        psshs.setWriteCacheSz(wCKb);

        psshs.setReadTracks(rTrack);
        psshs.setWriteTracks(wTrack);
        psshs.setFastWriteTracks(wFastT);
        psshs.setWriteThroughTracks(wThruT);
        psshs.setFlushThroughTracks(wFlshT);
        psshs.setCacheOverflowTracks(wOFLWT);
        psshs.setPrestageTracks(prstT);
        psshs.setDestageTracks(destT);
        psshs.setReadHitTracks(rHitT);
        psshs.setPrestageHitTracks(prstHT);
        psshs.setDirtyWriteHitTracks(dWHT);
        psshs.setHostAttribTime(dHostT);
        psshs.setNonPrefNodeIo(dNpIo);
        psshs.setNonPrefNodeKb(dNpKb);

        {
            // check if host time is there and assign value
            double hTime = rsResults.getDouble("HOST_TIME");
            if (!rsResults.wasNull()) {
                psshs.setHostAttribTime(hTime);
            }
        }

        return psshs;
    }

    /**
     * Builds the port summary from the current row. It takes host, disk, local and remote
     * send/receive I/O and KB, then bandwidth percentages and link-error counters only where they
     * are present. The header fields come from the parameters.
     */
    private PdSumSvcPortStats populateSumSvcPort(DBResultSet rsResults, PerfTimestamp ptsDev,
            int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel)
            throws SQLException {

        // Variable initialization.
        PdSumSvcPortStats sumSvcPortStats = new PdSumSvcPortStats();

        sumSvcPortStats.setTime(ptsDev, iSrvZone);
        sumSvcPortStats.setIntervalLen(interval);
        sumSvcPortStats.setCompId(compId);
        sumSvcPortStats.setIncomplete(incomplete);
        sumSvcPortStats.setSummLevel(summLevel);

        // Column names here carry no PORT_ prefix, unlike the matching columns in the system
        // summary.
        double pHSIO	= rsResults.getDouble("HOST_SEND_IO");
        double pHRIO	= rsResults.getDouble("HOST_RECV_IO");
        double pHSKb	= rsResults.getDouble("HOST_SEND_KB");
        double pHRKb	= rsResults.getDouble("HOST_RECV_KB");

        double pDSIO	= rsResults.getDouble("DISK_SEND_IO");
        double pDRIO	= rsResults.getDouble("DISK_RECV_IO");
        double pDSKb	= rsResults.getDouble("DISK_SEND_KB");
        double pDRKb	= rsResults.getDouble("DISK_RECV_KB");

        double pLSIO	= rsResults.getDouble("LOCL_SEND_IO");
        double pLRIO	= rsResults.getDouble("LOCL_RECV_IO");
        double pLSKb	= rsResults.getDouble("LOCL_SEND_KB");
        double pLRKb	= rsResults.getDouble("LOCL_RECV_KB");

        double pRSIO	= rsResults.getDouble("RMOT_SEND_IO");
        double pRRIO	= rsResults.getDouble("RMOT_RECV_IO");
        double pRSKb	= rsResults.getDouble("RMOT_SEND_KB");
        double pRRKb	= rsResults.getDouble("RMOT_RECV_KB");

        sumSvcPortStats.setHostSendIos(pHSIO);
        sumSvcPortStats.setHostRecvIos(pHRIO);
        sumSvcPortStats.setHostSendKb(pHSKb);
        sumSvcPortStats.setHostRecvKb(pHRKb);

        sumSvcPortStats.setDiskSendIos(pDSIO);
        sumSvcPortStats.setDiskRecvIos(pDRIO);
        sumSvcPortStats.setDiskSendKb(pDSKb);
        sumSvcPortStats.setDiskRecvKb(pDRKb);

        sumSvcPortStats.setLocalSendIos(pLSIO);
        sumSvcPortStats.setLocalRecvIos(pLRIO);
        sumSvcPortStats.setLocalSendKb(pLSKb);
        sumSvcPortStats.setLocalRecvKb(pLRKb);

        sumSvcPortStats.setRemoteSendIos(pRSIO);
        sumSvcPortStats.setRemoteRecvIos(pRRIO);
        sumSvcPortStats.setRemoteSendKb(pRSKb);
        sumSvcPortStats.setRemoteRecvKb(pRRKb);

        // Read bandwidth data, if not null
        {
            short sBndw = rsResults.getShort("M_SEND_BNDW_PERC");
            // Each wasNull check comes straight after its own read. A new read placed between a
            // get and its check would make the check apply to the wrong column.
            if (! rsResults.wasNull()) {
                // The short percentage is turned into a fraction with floating-point division, so
                // 75 becomes 0.75. Integer division by 100 would truncate it to 0.
                sumSvcPortStats.setSendBandwidth(sBndw / 100.0);
            }
            // sBndw is reused for the receive column. The send value has already been stored or
            // skipped at this point, so overwriting it loses nothing.
            sBndw = rsResults.getShort("M_RECV_BNDW_PERC");
            if (! rsResults.wasNull()) {
                sumSvcPortStats.setRecvBandwidth(sBndw / 100.0);
            }
        }

        // additional data... some of this data may not be present
        // in the database.

        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null) {
            sumSvcPortStats.setLinkFail(((Double) pLF).doubleValue());
        }

        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null) {
            sumSvcPortStats.setLossSync(((Double) pLSY).doubleValue());
        }

        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null) {
            sumSvcPortStats.setLossSignal(((Double) pLSI).doubleValue());
        }

        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null) {
            sumSvcPortStats.setCrcError(((Double) pCRC).doubleValue());
        }

        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null) {
            sumSvcPortStats.setPrimSeqProtErr(((Double) pPSP).doubleValue());
        }

        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null) {
            sumSvcPortStats.setInvTransWord(((Double) pITW).doubleValue());
        }

        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null) {
            sumSvcPortStats.setZeroBufferCred(((Double) pZBC).doubleValue());
        }

        return sumSvcPortStats;
    }

    /**
     * Builds one node summary from the row the result set is currently on. It only reads columns
     * and never moves the cursor. Any SQLException, including one for an unknown column name,
     * aborts the whole object.
     */
    private PdSumNodeStats populateSumNode(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete, short summLevel) throws SQLException {

        // A new object is made on each call, so no values carry over from an earlier row.
        PdSumNodeStats sumNodeStats = new PdSumNodeStats();

        // populate standard summary attributes
        sumNodeStats.setTime(ptsDev, iSrvZone);
        sumNodeStats.setIntervalLen(interval);
        sumNodeStats.setCompId(compId);
        sumNodeStats.setIncomplete(incomplete);
        sumNodeStats.setSummLevel(summLevel);

        // Mandatory columns use primitive getters, so a NULL value arrives as the getter's default
        // instead of being skipped.
        short sZone = rsResults.getShort("ZONE");
        sumNodeStats.setZone(sZone);

        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumNodeStats.setSmpTime(sSmpTime);

        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumNodeStats.setNumOfSamples(sSmpNum);

        short sNumVdisk = rsResults.getShort("NUM_VDISKS");
        sumNodeStats.setVDisks(sNumVdisk);
        short  numPort = rsResults.getShort("NUM_PORTS");
        short numMDisk = rsResults.getShort("NUM_MDISKS");
        double cpuUP = rsResults.getDouble("CPU_UTIL_PERC");
        double cLSIO = rsResults.getDouble("COMM_LOCL_SEND_IO");
        double cLRIO = rsResults.getDouble("COMM_LOCL_RECV_IO");
        double cLSET = rsResults.getDouble("COMM_LOCL_SEND_E_TIME");
        double cLRET = rsResults.getDouble("COMM_LOCL_RECV_E_TIME");
        double cLSQT = rsResults.getDouble("COMM_LOCL_SEND_Q_TIME");
        double cLRQT = rsResults.getDouble("COMM_LOCL_RECV_Q_TIME");
        double cRSIO = rsResults.getDouble("COMM_RMOT_SEND_IO");
        double cRRIO = rsResults.getDouble("COMM_RMOT_RECV_IO");
        double cRSET = rsResults.getDouble("COMM_RMOT_SEND_E_TIME");
        double cRRET = rsResults.getDouble("COMM_RMOT_RECV_E_TIME");
        double cRSQT = rsResults.getDouble("COMM_RMOT_SEND_Q_TIME");
        double cRRQT = rsResults.getDouble("COMM_RMOT_RECV_Q_TIME");

        double pHSIO = rsResults.getDouble("PORT_HOST_SEND_IO");
        double pHRIO = rsResults.getDouble("PORT_HOST_RECV_IO");
        double pHSKb = rsResults.getDouble("PORT_HOST_SEND_KB");
        double pHRKb = rsResults.getDouble("PORT_HOST_RECV_KB");
        double pDSIO = rsResults.getDouble("PORT_DISK_SEND_IO");
        double pDRIO = rsResults.getDouble("PORT_DISK_RECV_IO");
        double pDSKb = rsResults.getDouble("PORT_DISK_SEND_KB");
        double pDRKb = rsResults.getDouble("PORT_DISK_RECV_KB");
        double pLSIO = rsResults.getDouble("PORT_LOCL_SEND_IO");
        double pLRIO = rsResults.getDouble("PORT_LOCL_RECV_IO");
        double pLSKb = rsResults.getDouble("PORT_LOCL_SEND_KB");
        double pLRKb = rsResults.getDouble("PORT_LOCL_RECV_KB");
        double pRSIO = rsResults.getDouble("PORT_RMOT_SEND_IO");
        double pRRIO = rsResults.getDouble("PORT_RMOT_RECV_IO");
        double pRSKb = rsResults.getDouble("PORT_RMOT_SEND_KB");
        double pRRKb = rsResults.getDouble("PORT_RMOT_RECV_KB");
        double mRIO = rsResults.getDouble("MDSK_READ_IO");
        double mWIO = rsResults.getDouble("MDSK_WRITE_IO");
        double mRKb = rsResults.getDouble("MDSK_READ_KB");
        double mWKb = rsResults.getDouble("MDSK_WRITE_KB");
        double mRET = rsResults.getDouble("MDSK_READ_E_TIME");
        double mWET = rsResults.getDouble("MDSK_WRITE_E_TIME");
        double mRQT = rsResults.getDouble("MDSK_READ_Q_TIME");
        double mWQT = rsResults.getDouble("MDSK_WRITE_Q_TIME");
        double vRIO = rsResults.getDouble("VDSK_READ_IO");
        double vWIO = rsResults.getDouble("VDSK_WRITE_IO");
        double vRKb = rsResults.getDouble("VDSK_READ_KB");
        double vWKb = rsResults.getDouble("VDSK_WRITE_KB");
        double vRT = rsResults.getDouble("VDSK_READ_TIME");
        double vWT = rsResults.getDouble("VDSK_WRITE_TIME");
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        double gMW = rsResults.getDouble("VDSK_GM_WRITES");
        double gMWOLAp = rsResults.getDouble("VDSK_GM_WRITE_OLAPS");
        double gMWTime = rsResults.getDouble("VDSK_GM_WRITE_TIME");
        long rCKb = rsResults.getLong("VDSK_READ_CACHE_KB");
        long wCKb = rsResults.getLong("VDSK_WRITE_CACHE_KB");
        double rTrack = rsResults.getDouble("VDSK_READ_TRKS");
        double wTrack = rsResults.getDouble("VDSK_WRITE_TRKS");
        double wFastT = rsResults.getDouble("VDSK_WRITE_FAST_TRKS");
        double wThruT = rsResults.getDouble("VDSK_WRITE_THRU_TRKS");
        double wFlshT = rsResults.getDouble("VDSK_WRITE_FLSH_TRKS");
        double wOFLWT = rsResults.getDouble("VDSK_WRITE_OFLW_TRKS");
        double prstT = rsResults.getDouble("VDSK_PRESTAGE_TRKS");
        double destT = rsResults.getDouble("VDSK_DESTAGE_TRKS");
        double rHitT = rsResults.getDouble("VDSK_READ_HIT_TRKS");
        double prstHT = rsResults.getDouble("VDSK_PRESTAGE_HIT_TRKS");
        double dWHT = rsResults.getDouble("VDSK_DIRTY_WRITE_HIT_TRKS");

        sumNodeStats.setPorts(numPort);
        sumNodeStats.setMDisks(numMDisk);

        // Scales the stored value down by 100, so 7525 becomes 75.25. cpuUP is already a double,
        // so the fraction is kept.
        sumNodeStats.setCpuUtilPerc(cpuUP/100);

        sumNodeStats.setLocalSendMsgIos(cLSIO);
        sumNodeStats.setLocalRecvMsgIos(cLRIO);
        sumNodeStats.setLocalSendETime(cLSET);
        sumNodeStats.setLocalRecvETime(cLRET);
        sumNodeStats.setLocalSendQTime(cLSQT);
        sumNodeStats.setLocalRecvQTime(cLRQT);

        sumNodeStats.setRemoteSendMsgIos(cRSIO);
        sumNodeStats.setRemoteRecvMsgIos(cRRIO);
        sumNodeStats.setRemoteSendETime(cRSET);
        sumNodeStats.setRemoteRecvETime(cRRET);
        sumNodeStats.setRemoteSendQTime(cRSQT);
        sumNodeStats.setRemoteRecvQTime(cRRQT);

        sumNodeStats.setHostSendIos(pHSIO);
        sumNodeStats.setHostRecvIos(pHRIO);
        sumNodeStats.setHostSendKb(pHSKb);
        sumNodeStats.setHostRecvKb(pHRKb);

        sumNodeStats.setDiskSendIos(pDSIO);
        sumNodeStats.setDiskRecvIos(pDRIO);
        sumNodeStats.setDiskSendKb(pDSKb);
        sumNodeStats.setDiskRecvKb(pDRKb);

        sumNodeStats.setLocalSendIos(pLSIO);
        sumNodeStats.setLocalRecvIos(pLRIO);
        sumNodeStats.setLocalSendKb(pLSKb);
        sumNodeStats.setLocalRecvKb(pLRKb);

        sumNodeStats.setRemoteSendIos(pRSIO);
        sumNodeStats.setRemoteRecvIos(pRRIO);
        sumNodeStats.setRemoteSendKb(pRSKb);
        sumNodeStats.setRemoteRecvKb(pRRKb);

        sumNodeStats.setMReadIos(mRIO);
        sumNodeStats.setMWriteIos(mWIO);
        sumNodeStats.setMReadKb(mRKb);
        sumNodeStats.setMWriteKb(mWKb);
        sumNodeStats.setMReadETime(mRET);
        sumNodeStats.setMWriteETime(mWET);
        sumNodeStats.setMReadQTime(mRQT);
        sumNodeStats.setMWriteQTime(mWQT);

        sumNodeStats.setReadIos(vRIO);
        sumNodeStats.setWriteIos(vWIO);
        sumNodeStats.setReadKb(vRKb);
        sumNodeStats.setWriteKb(vWKb);
        sumNodeStats.setReadTime(vRT);
        sumNodeStats.setWriteTime(vWT);

        sumNodeStats.setPeakReadTime(vPRT);
        sumNodeStats.setPeakWriteTime(vPWT);

        sumNodeStats.setGmWriteIos(gMW);
        sumNodeStats.setGmOlapIos(gMWOLAp);
        sumNodeStats.setGmWriteTime(gMWTime);

        sumNodeStats.setReadCacheSz(rCKb);
        sumNodeStats.setWriteCacheSz(wCKb);

        sumNodeStats.setReadTracks(rTrack);
        sumNodeStats.setWriteTracks(wTrack);

        sumNodeStats.setFastWriteTracks(wFastT);
        sumNodeStats.setWriteThroughTracks(wThruT);
        sumNodeStats.setFlushThroughTracks(wFlshT);
        sumNodeStats.setCacheOverflowTracks(wOFLWT);

        sumNodeStats.setPrestageTracks(prstT);
        sumNodeStats.setDestageTracks(destT);

        sumNodeStats.setReadHitTracks(rHitT);
        sumNodeStats.setPrestageHitTracks(prstHT);
        sumNodeStats.setDirtyWriteHitTracks(dWHT);

        // get optional properties
        double hTime = rsResults.getDouble("VDSK_HOST_TIME");
        // wasNull reports on the getter called just before it, so this check must follow the
        // VDSK_HOST_TIME read directly. A read placed in between would make it test the wrong
        // column. When the column is NULL, the host attribute time is left unset rather than set
        // to zero.
        if (!rsResults.wasNull()) {
            sumNodeStats.setHostAttribTime(hTime);
        }
        // optional properties
        Object pRETime = rsResults.getObject("MDSK_PEAK_READ_E_TIME");
        if (pRETime != null) {
            // The cast needs the column to come back as a Double object. Any other numeric type
            // throws ClassCastException here instead of being converted.
            sumNodeStats.setPeakReadETime((Double) pRETime);
        }
        Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
        if (pWETime != null) {
            sumNodeStats.setPeakWriteETime((Double) pWETime);
        }
        Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
        if (pRQTime != null) {
            sumNodeStats.setPeakReadQTime((Double) pRQTime);
        }
        Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME");
        if (pWQTime != null) {
            sumNodeStats.setPeakWriteQTime((Double) pWQTime);
        }
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null) {
            sumNodeStats.setLinkFail((Double) pLF);
        }
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null) {
            sumNodeStats.setLossSync((Double) pLSY);
        }
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null) {
            sumNodeStats.setLossSignal((Double) pLSI);
        }
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null) {
            sumNodeStats.setCrcError((Double) pCRC);
        }
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null) {
            sumNodeStats.setPrimSeqProtErr((Double) pPSP);
        }
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null) {
            sumNodeStats.setInvTransWord((Double) pITW);
        }
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null) {
            sumNodeStats.setZeroBufferCred((Double) pZBC);
        }

        return sumNodeStats;
    }

    /**
     * Builds one switch summary from the current row without moving the cursor. Columns read with
     * primitive getters are always set. Only the optional counters, the peak rates and the
     * bandwidth percentages may be left unset.
     */
    private PdSumSwitchStats populateSumSwitch(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete, short summLevel) throws SQLException {

        PdSumSwitchStats sumSwitchStats = new PdSumSwitchStats();

        // populate standard summary attributes
        sumSwitchStats.setTime(ptsDev, iSrvZone);
        sumSwitchStats.setIntervalLen(interval);
        sumSwitchStats.setCompId(compId);
        sumSwitchStats.setIncomplete(incomplete);
        sumSwitchStats.setSummLevel(summLevel);

        sumSwitchStats.setZone(rsResults.getShort("ZONE"));
        sumSwitchStats.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
        sumSwitchStats.setNumOfSamples(rsResults.getShort("SAMPLE_NUM"));
        sumSwitchStats.setSendKb(rsResults.getDouble("SEND_KB"));
        sumSwitchStats.setRecvKb(rsResults.getDouble("RECV_KB"));
        sumSwitchStats.setSendPkts(rsResults.getDouble("SEND_PKTS"));
        sumSwitchStats.setRecvPkts(rsResults.getDouble("RECV_PKTS"));

        Object sRate = rsResults.getObject("PEAK_TX_RATE");
        Object rRate = rsResults.getObject("PEAK_RX_RATE");
        // These casts need the peak rate columns to come back as Long objects, and any other
        // numeric type throws ClassCastException. A NULL rate leaves the field unset.
        if (sRate != null)
            sumSwitchStats.setPeakTxRate((Long) sRate);
        if (rRate != null)
            sumSwitchStats.setPeakRxRate((Long) rRate);
        // These error counters use getDouble with no NULL check, so unlike the optional block
        // below they are always set.
        sumSwitchStats.setLinkFail(rsResults.getDouble("LINK_FAILURES"));
        sumSwitchStats.setCrcErr(rsResults.getDouble("CRC_ERRORS"));
        sumSwitchStats.setPSeqErrCnt(rsResults.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));

        sumSwitchStats.setBadEOFCRC(rsResults.getDouble("CRC_BAD_EOF"));

        // Dividing by 100.0 keeps the fraction: a stored 9850 becomes 98.5, where integer division
        // would give 98. Unlike the bandwidth values there is no NULL check, so a NULL column is
        // passed on as whatever getShort returns for it.
        sumSwitchStats.setLinkQuality(
                rsResults.getShort("M_LINK_QUALITY") / 100.0);

        // optional properties
        Object lipCnt = rsResults.getObject("LIP_COUNT");
        Object nosCnt = rsResults.getObject("NOS_COUNT");
        Object eFrm = rsResults.getObject("ERROR_FRAMES");
        Object dFrm = rsResults.getObject("DUMPED_FRAMES");
        Object lsSCnt = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        Object lsSigCnt = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        Object itWrd = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        Object f2Short = rsResults.getObject("FRAMES_TOO_SHORT");
        Object f2Long = rsResults.getObject("FRAMES_TOO_LONG");
        Object addErr = rsResults.getObject("ADDRESS_ERRORS");
        Object bcNtPrvd = rsResults.getObject("BUFFER_CREDIT_NOT_PRVD");
        Object bcntRecv = rsResults.getObject("BUFFER_CREDIT_NOT_RCVD");
        Object dErr = rsResults.getObject("DELIMITER_ERRORS");
        Object edErr = rsResults.getObject("ENCODING_DISPARITY_ERRORS");
        Object lrt = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        Object lrr = rsResults.getObject("LINK_RESETS_RECEIVED");
        Object cfd = rsResults.getObject("CLASS_FRAMES_DISCARDED");
        Object  ioset = rsResults.getObject("INVALID_ORDERED_SETS");
        Object fbsy = rsResults.getObject("FBSY_FRAMES");
        Object pbsy = rsResults.getObject("PBSY_FRAMES");
        Object frjt = rsResults.getObject("FRJT_FRAMES");
        Object prjt = rsResults.getObject("PRJT_FRAMES");
        Object bbCrdZ = rsResults.getObject("BB_CREDIT_ZERO");
        Object c3STime = rsResults.getObject("CLASS_SEND_FRAMES_TO");
        Object c3RTime = rsResults.getObject("CLASS_RECV_FRAMES_TO");
        Object RdyPri = rsResults.getObject("RDY_PRIORITY");
        Object Flaps = rsResults.getObject("STATE_CHANGES");

        if (lipCnt != null)
            sumSwitchStats.setLipCnt((Double) lipCnt);
        if (nosCnt != null)
            sumSwitchStats.setNosCnt((Double) nosCnt);
        if (eFrm != null)
            sumSwitchStats.setErrFrame((Double) eFrm);
        if (dFrm != null)
            sumSwitchStats.setDumpFrame((Double) dFrm);
        if (lsSCnt != null)
            sumSwitchStats.setLossSyncCnt((Double) lsSCnt);
        if (lsSigCnt != null)
            sumSwitchStats.setLossSigCnt((Double) lsSigCnt);
        if (itWrd != null)
            sumSwitchStats.setInvalidTransWrd((Double) itWrd);
        if (f2Short != null)
            sumSwitchStats.setFrm2Short((Double) f2Short);
        if (f2Long != null)
            sumSwitchStats.setFrm2Long((Double) f2Long);
        if (addErr != null)
            sumSwitchStats.setAddrErr((Double) addErr);
        if (bcNtPrvd != null)
            sumSwitchStats.setBufCrdtNtPrvd((Double) bcNtPrvd);
        if (bcntRecv != null)
            sumSwitchStats.setBufCrdtNtRcvd((Double) bcntRecv);
        if (dErr != null)
            sumSwitchStats.setDelErr((Double) dErr);
        if (edErr != null)
            sumSwitchStats.setEncodeErr((Double) edErr);
        if (lrt != null)
            sumSwitchStats.setLkRstPrvd((Double) lrt);
        if (lrr != null)
            sumSwitchStats.setLkRstRcvd((Double) lrr);
        if (cfd != null)
            sumSwitchStats.setClsFrmRmvd((Double) cfd);
        if (ioset != null)
            sumSwitchStats.setInvdOrdSet((Double) ioset);
        if (fbsy != null)
            sumSwitchStats.setFbsyFrm((Double) fbsy);
        if (pbsy != null)
            sumSwitchStats.setPbsyFrm((Double) pbsy);
        if (frjt != null)
            sumSwitchStats.setFrjtFrm((Double) frjt);
        if (prjt != null)
            sumSwitchStats.setPrjtFrm((Double) prjt);
        if (bbCrdZ != null)
            sumSwitchStats.setBBCreditZero((Double) bbCrdZ);
        if (c3STime != null)
            sumSwitchStats.setClsSendTimeouts((Double) c3STime);
        if (c3RTime != null)
            sumSwitchStats.setClsRecvTimeouts((Double) c3RTime);
        if (RdyPri != null)
            sumSwitchStats.setRdyPriorityOverrides((Double) RdyPri);
        if (Flaps != null)
            sumSwitchStats.setStateChanges((Double) Flaps);

        // Shared by both bandwidth reads. Each value is used only when its own wasNull check
        // passes.
        short sPerc;

        sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
        // This check applies to the M_SEND_BNDW_PERC read just above. Any read inserted between
        // them would make it test a different column.
        if (!rsResults.wasNull()) {
            sumSwitchStats.setSendBandwidth(sPerc / 100.0);
        }

        sPerc = rsResults.getShort("M_RECV_BNDW_PERC");
        // Same pairing for M_RECV_BNDW_PERC. A NULL here leaves the receive bandwidth unset and
        // does not touch the send value already stored.
        if (!rsResults.wasNull()) {
            sumSwitchStats.setRecvBandwidth(sPerc / 100.0);
        }

        return sumSwitchStats;
    }
    
        /**
         * Builds one fibre-channel port summary from the current row of rsResults without moving
         * the cursor. Any column read failure is passed on as SQLException.
         */
        private PdSumFcPortStats populateSumFcPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
            
            PdSumFcPortStats sFPortStats = new PdSumFcPortStats();
            
            sFPortStats.setTime(ptsDev, iSrvZone);
            sFPortStats.setIntervalLen(interval);
            sFPortStats.setCompId(compId);
            sFPortStats.setIncomplete(incomplete);
            sFPortStats.setSummLevel(summLevel);
            // These short columns have no wasNull check, so NULL becomes 0.
            sFPortStats.setZone(rsResults.getShort("ZONE"));
            sFPortStats.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
            sFPortStats.setNumOfSamples(rsResults.getShort("SAMPLE_NUM"));

            sFPortStats.setSendKb(rsResults.getDouble("SEND_KB"));
            sFPortStats.setRecvKb(rsResults.getDouble("RECV_KB"));
            sFPortStats.setSendPkts(rsResults.getDouble("SEND_PKTS"));
            sFPortStats.setRecvPkts(rsResults.getDouble("RECV_PKTS"));
            // getLong returns 0 for SQL NULL, so wasNull must be called right after the read.
            // Without the check, a missing peak rate would be stored as a real rate of 0.
            long sRate = rsResults.getLong("PEAK_TX_RATE");
            if (!rsResults.wasNull()) {
                sFPortStats.setPeakTxRate(sRate);
            }
            long rRate = rsResults.getLong("PEAK_RX_RATE");
            if (!rsResults.wasNull()) {
                sFPortStats.setPeakRxRate(rRate);
            }
            short sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
            if (!rsResults.wasNull()) {
                // the metric column is short and user data should be from 0->100
                sFPortStats.setSendBandwidth(sPerc/100.0d);
            }
            short rPerc = rsResults.getShort("M_RECV_BNDW_PERC");
            if (!rsResults.wasNull()) {
                sFPortStats.setRecvBandwidth(rPerc/100.0d);
            }

            // getDouble returns 0 for SQL NULL, so missing error counts here are indistinguishable
            // from zero.
            sFPortStats.setLinkFail(rsResults.getDouble("LINK_FAILURES"));
            sFPortStats.setCrcErr(rsResults.getDouble("CRC_ERRORS"));
            sFPortStats.setPSeqErrCnt(rsResults.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
            sFPortStats.setBadEOFCRC(rsResults.getDouble("CRC_BAD_EOF"));
            // Unlike the bandwidth columns, there is no wasNull check here, so a NULL link quality
            // is stored as 0.0.
            sFPortStats.setLinkQuality(rsResults.getShort("M_LINK_QUALITY")/100.0d);
            // These columns are read with getObject so that SQL NULL comes back as null rather
            // than 0. The casts below require the driver to return each of them as a Double; any
            // other type throws ClassCastException.
            Object lipCnt   = rsResults.getObject("LIP_COUNT");
            Object nosCnt   = rsResults.getObject("NOS_COUNT");
            Object eFrm     = rsResults.getObject("ERROR_FRAMES");
            Object dFrm     = rsResults.getObject("DUMPED_FRAMES");
            Object lsSCnt   = rsResults.getObject("LOSS_OF_SYNC_COUNT");  
            Object lsSigCnt = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
            Object itWrd    = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
            Object f2Short  = rsResults.getObject("FRAMES_TOO_SHORT");
            Object f2Long   = rsResults.getObject("FRAMES_TOO_LONG");
            Object addErr   = rsResults.getObject("ADDRESS_ERRORS");
            Object bcNtPrvd = rsResults.getObject("BUFFER_CREDIT_NOT_PRVD");
            Object bcntRecv = rsResults.getObject("BUFFER_CREDIT_NOT_RCVD");
            Object dErr     = rsResults.getObject("DELIMITER_ERRORS");
            Object edErr    = rsResults.getObject("ENCODING_DISPARITY_ERRORS");
            Object lrt      = rsResults.getObject("LINK_RESETS_TRANSMITTED");
            Object lrr      = rsResults.getObject("LINK_RESETS_RECEIVED");
            Object cfd      = rsResults.getObject("CLASS_FRAMES_DISCARDED");
            Object ioset    = rsResults.getObject("INVALID_ORDERED_SETS");
            Object fbsy     = rsResults.getObject("FBSY_FRAMES");
            Object pbsy     = rsResults.getObject("PBSY_FRAMES");
            Object frjt     = rsResults.getObject("FRJT_FRAMES");
            Object prjt     = rsResults.getObject("PRJT_FRAMES");
            Object bbCrdZ   = rsResults.getObject("BB_CREDIT_ZERO"); 
            Object c3STime  = rsResults.getObject("CLASS_SEND_FRAMES_TO");
            Object c3RTime  = rsResults.getObject("CLASS_RECV_FRAMES_TO");
            Object RdyPri   = rsResults.getObject("RDY_PRIORITY");
            Object Flaps    = rsResults.getObject("STATE_CHANGES");
            // A null column leaves the matching field unset instead of recording a zero count.
            if (lipCnt != null)
            	sFPortStats.setLipCnt((Double) lipCnt);
            if (nosCnt != null)
            	sFPortStats.setNosCnt((Double) nosCnt);
            if (eFrm != null)
            	sFPortStats.setErrFrame((Double) eFrm);
            if (dFrm != null)
            	sFPortStats.setDumpFrame((Double) dFrm);
            if (lsSCnt != null)
            	sFPortStats.setLossSyncCnt((Double) lsSCnt);
            if (lsSigCnt != null)
            	sFPortStats.setLossSigCnt((Double)lsSigCnt);
            if (itWrd != null)
            	sFPortStats.setInvalidTransWrd((Double)itWrd);
            if (f2Short != null)
            	sFPortStats.setFrm2Short((Double)f2Short);
            if (f2Long != null)
            	sFPortStats.setFrm2Long((Double)f2Long);
            if (addErr != null)
            	sFPortStats.setAddrErr((Double)addErr);
            if (bcNtPrvd != null)
            	sFPortStats.setBufCrdtNtPrvd((Double)bcNtPrvd);
            if (bcntRecv != null)
            	sFPortStats.setBufCrdtNtRcvd((Double)bcntRecv);
            if (dErr != null)
            	sFPortStats.setDelErr((Double)dErr);
            if (edErr != null)
            	sFPortStats.setEncodeErr((Double)edErr);
            if (lrt != null)
            	sFPortStats.setLkRstPrvd((Double)lrt);
            if (lrr != null)
            	sFPortStats.setLkRstRcvd((Double)lrr);
            if (cfd != null)
            	sFPortStats.setClsFrmRmvd((Double)cfd);
            if (ioset != null)
            	sFPortStats.setInvdOrdSet((Double)ioset);
            if (fbsy != null)
            	sFPortStats.setFbsyFrm((Double)fbsy);
            if (pbsy != null)
            	sFPortStats.setPbsyFrm((Double)pbsy);
            if (frjt != null)
            	sFPortStats.setFrjtFrm((Double)frjt);
            if (prjt != null)
            	sFPortStats.setPrjtFrm((Double)prjt);
            if (bbCrdZ != null)
            	sFPortStats.setBBCreditZero((Double)bbCrdZ);
            if (c3STime != null)
            	sFPortStats.setClsSendTimeouts((Double)c3STime);
            if (c3RTime != null)
            	sFPortStats.setClsRecvTimeouts((Double)c3RTime);
            if (RdyPri != null)
            	sFPortStats.setRdyPriorityOverrides((Double)RdyPri);
            if (Flaps != null)
            	sFPortStats.setStateChanges((Double)Flaps);
            return sFPortStats;
        }
        
        /**
         * Builds one volume summary from the current row without moving the cursor. Which
         * constructor is used depends on which column groups hold values: read-only, totals only,
         * or full size distributions with optional SQL hit splits.
         */
        private PdSumXivVolStats populateSumXivVol(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
             
            short sZone       = rsResults.getShort("ZONE");
            short sSmpTime = rsResults.getShort("SAMPLE_TIME");
            short sSmpNum  = rsResults.getShort("SAMPLE_NUM");
            
            double dRIos   = rsResults.getDouble("READ_IO");
            double dWIos  = rsResults.getDouble("WRITE_IO");
            double dRHits  = rsResults.getDouble("READ_HITS");
            double dWHits = rsResults.getDouble("WRITE_HITS");
            double dRKbs  = rsResults.getDouble("READ_KB");
            double dWKbs = rsResults.getDouble("WRITE_KB");
            double dRTime  = rsResults.getDouble("READ_TIME");
            double dWTime = rsResults.getDouble("WRITE_TIME");

            // getShort returns 0 for SQL NULL, so a missing utilisation is passed on as 0.
            short   sUtil  = rsResults.getShort("M_VOL_UTIL");

            // distribution values, scaled by 10000
            short iordhs = rsResults.getShort("IO_RD_HIT_SML");
            short iordhm = rsResults.getShort("IO_RD_HIT_MED");
            short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
            short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
            short iordms = rsResults.getShort("IO_RD_MIS_SML");
            short iordmm = rsResults.getShort("IO_RD_MIS_MED");
            short iordml = rsResults.getShort("IO_RD_MIS_LRG");
            short iordmh = rsResults.getShort("IO_RD_MIS_HUG");

            short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
            short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
            short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
            short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
            short iowdms = rsResults.getShort("IO_WR_MIS_SML");
            short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
            short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
            short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");   

            short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
            short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
            short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
            short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
            short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
            short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
            short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
            short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");

            short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
            short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
            short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
            short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
            short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
            short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
            short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
            short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");   

            short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
            short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
            short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
            short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
            short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
            short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
            short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
            short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");

            short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
            short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
            short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
            short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
            short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
            short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
            short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
            short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");   

            // ssd statistics
            short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
            short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
            short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
            short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");

            short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
            short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
            short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
            short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");

            short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
            short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
            short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
            short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");

            // These totals are the bases the scaled distribution shares are multiplied against in
            // the last branch.
            double tios = dRIos + dWIos;
            // With two blocks per KB, 3 KB read plus 1 KB write gives 8 blocks. The read-only
            // branch applies the same factor to dRKbs.
            double tblks = (dRKbs + dWKbs) * 2;  // convert kb to block
            double ttime = dRTime + dWTime;
            // Each branch below assigns psxvs, so the method never returns null.
            PdSumXivVolStats psxvs = null;
            // The negative write count is tested first, so such a row always takes the read-only
            // constructor, even if its distribution columns are filled. The totals above still
            // include the negative dWIos, but this branch does not use them.
            if (dWIos < 0) {
                // negative write count: only read values are available
                psxvs = new PdSumXivVolStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum,
                                                dRIos,    dRKbs * 2,    dRTime,    sUtil);
            } else if (iordhs < 0) {
                // no distribution values: only the totals are available
                psxvs = new PdSumXivVolStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum,
                        tios, dWIos, dRHits + dWHits, dWHits, tblks, dWKbs * 2, ttime, dWTime, sUtil);
            } else {
                // Each distribution column is a share of the total scaled by 10000, so the bucket
                // value is share * total / 10000. For example, IO_RD_HIT_SML = 2500 with 400 total
                // I/Os gives 100 small read hits. Because tios, tblks and ttime are doubles, each
                // product is computed in double and cannot overflow a short.
                psxvs = new PdSumXivVolStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum,
                        (iordhs * tios)/10000,   (iordhm * tios)/10000,  (iordhl * tios)/10000,  (iordhh * tios)/10000,
                        (iordms * tios)/10000,   (iordmm * tios)/10000,  (iordml * tios)/10000,  (iordmh * tios)/10000,
                        (iowdhs * tios)/10000,   (iowdhm * tios)/10000,  (iowdhl * tios)/10000,  (iowdhh * tios)/10000,  
                        (iowdms * tios)/10000,   (iowdmm * tios)/10000,  (iowdml * tios)/10000,  (iowdmh * tios)/10000,
                        (kbrdhs * tblks)/10000,  (kbrdhm * tblks)/10000, (kbrdhl * tblks)/10000, (kbrdhh * tblks)/10000,
                        (kbrdms * tblks)/10000,  (kbrdmm * tblks)/10000, (kbrdml * tblks)/10000, (kbrdmh * tblks)/10000,
                        (kbwdhs * tblks)/10000,  (kbwdhm * tblks)/10000, (kbwdhl * tblks)/10000, (kbwdhh * tblks)/10000,  
                        (kbwdms * tblks)/10000,  (kbwdmm * tblks)/10000, (kbwdml * tblks)/10000, (kbwdmh * tblks)/10000,
                        (tmrdhs * ttime)/10000,  (tmrdhm * ttime)/10000, (tmrdhl * ttime)/10000, (tmrdhh * ttime)/10000,
                        (tmrdms * ttime)/10000,  (tmrdmm * ttime)/10000, (tmrdml * ttime)/10000, (tmrdmh * ttime)/10000,
                        (tmwdhs * ttime)/10000,  (tmwdhm * ttime)/10000, (tmwdhl * ttime)/10000, (tmwdhh * ttime)/10000,
                        (tmwdms * ttime)/10000,  (tmwdmm * ttime)/10000, (tmwdml * ttime)/10000, (tmwdmh * ttime)/10000,
                        // non-ssd read hits, -1 when no ssd values are given
                        iordss < 0 ? -1.0 : ((iordhs - iordss) * tios)/10000,
                        iordsm < 0 ? -1.0 : ((iordhm - iordsm) * tios)/10000,
                        iordsl < 0 ? -1.0 : ((iordhl - iordsl) * tios)/10000,
                        iordsh < 0 ? -1.0 : ((iordhh - iordsh) * tios)/10000,
                        kbrdss < 0 ? -1.0 : ((kbrdhs - kbrdss) * tblks)/10000,
                        kbrdsm < 0 ? -1.0 : ((kbrdhm - kbrdsm) * tblks)/10000,
                        kbrdsl < 0 ? -1.0 : ((kbrdhl - kbrdsl) * tblks)/10000,
                        kbrdsh < 0 ? -1.0 : ((kbrdhh - kbrdsh) * tblks)/10000,
                        tmrdss < 0 ? -1.0 : ((tmrdhs - tmrdss) * ttime)/10000,
                        tmrdsm < 0 ? -1.0 : ((tmrdhm - tmrdsm) * ttime)/10000,
                        tmrdsl < 0 ? -1.0 : ((tmrdhl - tmrdsl) * ttime)/10000,
                        tmrdsh < 0 ? -1.0 : ((tmrdhh - tmrdsh) * ttime)/10000, sUtil);
            }
            return psxvs;
        }
/**
 * Populate the values for the SumXIV pool statistics from the
 * specified DBResultSet data.
 * @param        rsResults     The result set iterator containing data.
 * @param        ptsDev        The device timestamp for the data.
 * @param        iSrvZone      The server zone offset.
 * @param        interval      The interval in minutes of this data.
 * @param        compId        The component identifier for the data to populate.
 * @return       PdSumXivPoolStats with populated values.
 * @throws        SQLException if error occurs accessing the result set.
 */
private PdSumXivPoolStats populateSumXivPool(DBResultSet rsResults, PerfTimestamp ptsDev,
        int iSrvZone, int interval, ComponentId compId,
        boolean incomplete, short summLevel)
        throws SQLException {

    // Every column is read before the branch is chosen, so each column named here must be present
    // in the result set even when its value ends up unused.
    short  sZone     = rsResults.getShort("ZONE");
    short  sSmpTime  = rsResults.getShort("SAMPLE_TIME");
    short  sSmpNum   = rsResults.getShort("SAMPLE_NUM");
    int    iVols     = rsResults.getInt("NUM_VOLS");

    double  dRIos     = (double) rsResults.getDouble("READ_IO");
    double  dWIos     = (double) rsResults.getDouble("WRITE_IO");
    double  dRHits    = (double) rsResults.getDouble("READ_HITS");
    double   dWHits    = (double) rsResults.getDouble("WRITE_HITS");

    double dRKbs      = (double) (rsResults.getDouble("READ_KB"));
    double dWKbs      = (double) (rsResults.getDouble("WRITE_KB"));
    double dRTime     = (double) rsResults.getDouble("READ_TIME");
    double dWTime     = (double) rsResults.getDouble("WRITE_TIME");

    // Bucket columns are read as shorts, and a negative value marks the bucket set as unavailable.
    // Only IO_RD_HIT_SML and the SSD columns are tested for this.
    short  iordhs     = rsResults.getShort("IO_RD_HIT_SML");
    short  iordhm     = rsResults.getShort("IO_RD_HIT_MED");
    short  iordhl     = rsResults.getShort("IO_RD_HIT_LRG");
    short  iordhh     = rsResults.getShort("IO_RD_HIT_HUG");
    short  iordms     = rsResults.getShort("IO_RD_MIS_SML");
    short  iordmm     = rsResults.getShort("IO_RD_MIS_MED");
    short  iordml     = rsResults.getShort("IO_RD_MIS_LRG");
    short  iordmh     = rsResults.getShort("IO_RD_MIS_HUG");
    short  iowdhs     = rsResults.getShort("IO_WR_HIT_SML");
    short  iowdhm     = rsResults.getShort("IO_WR_HIT_MED");
    short  iowdhl     = rsResults.getShort("IO_WR_HIT_LRG");
    short  iowdhh     = rsResults.getShort("IO_WR_HIT_HUG");
    short  iowdms     = rsResults.getShort("IO_WR_MIS_SML");
    short  iowdmm     = rsResults.getShort("IO_WR_MIS_MED");
    short  iowdml     = rsResults.getShort("IO_WR_MIS_LRG");
    short  iowdmh     = rsResults.getShort("IO_WR_MIS_HUG");
    short  kbrdhs     = rsResults.getShort("KB_RD_HIT_SML");
    short  kbrdhm     = rsResults.getShort("KB_RD_HIT_MED");
    short  kbrdhl     = rsResults.getShort("KB_RD_HIT_LRG");
    short  kbrdhh     = rsResults.getShort("KB_RD_HIT_HUG");
    short  kbrdms     = rsResults.getShort("KB_RD_MIS_SML");
    short  kbrdmm     = rsResults.getShort("KB_RD_MIS_MED");
    short  kbrdml     = rsResults.getShort("KB_RD_MIS_LRG");
    short  kbrdmh     = rsResults.getShort("KB_RD_MIS_HUG");
    short  kbwdhs     = rsResults.getShort("KB_WR_HIT_SML");
    short  kbwdhm     = rsResults.getShort("KB_WR_HIT_MED");
    short  kbwdhl     = rsResults.getShort("KB_WR_HIT_LRG");
    short  kbwdhh     = rsResults.getShort("KB_WR_HIT_HUG");
    short  kbwdms     = rsResults.getShort("KB_WR_MIS_SML");
    short  kbwdmm     = rsResults.getShort("KB_WR_MIS_MED");
    short  kbwdml     = rsResults.getShort("KB_WR_MIS_LRG");
    short  kbwdmh     = rsResults.getShort("KB_WR_MIS_HUG");
    short  tmrdhs     = rsResults.getShort("TM_RD_HIT_SML");
    short  tmrdhm     = rsResults.getShort("TM_RD_HIT_MED");
    short  tmrdhl     = rsResults.getShort("TM_RD_HIT_LRG");
    short  tmrdhh     = rsResults.getShort("TM_RD_HIT_HUG");
    short  tmrdms     = rsResults.getShort("TM_RD_MIS_SML");
    short  tmrdmm     = rsResults.getShort("TM_RD_MIS_MED");
    short  tmrdml     = rsResults.getShort("TM_RD_MIS_LRG");
    short  tmrdmh     = rsResults.getShort("TM_RD_MIS_HUG");
    short  tmwdhs     = rsResults.getShort("TM_WR_HIT_SML");
    short  tmwdhm     = rsResults.getShort("TM_WR_HIT_MED");
    short  tmwdhl     = rsResults.getShort("TM_WR_HIT_LRG");
    short  tmwdhh     = rsResults.getShort("TM_WR_HIT_HUG");
    short  tmwdms     = rsResults.getShort("TM_WR_MIS_SML");
    short  tmwdmm     = rsResults.getShort("TM_WR_MIS_MED");
    short  tmwdml     = rsResults.getShort("TM_WR_MIS_LRG");
    short  tmwdmh     = rsResults.getShort("TM_WR_MIS_HUG");

    // SSD-hit shares are a subset of the matching read-hit share and are only used with it.
    short  iordss     = rsResults.getShort("IO_RD_SSDHIT_SML");
    short  iordsm     = rsResults.getShort("IO_RD_SSDHIT_MED");
    short  iordsl     = rsResults.getShort("IO_RD_SSDHIT_LRG");
    short  iordsh     = rsResults.getShort("IO_RD_SSDHIT_HUG");
    short  kbrdss     = rsResults.getShort("KB_RD_SSDHIT_SML");
    short  kbrdsm     = rsResults.getShort("KB_RD_SSDHIT_MED");
    short  kbrdsl     = rsResults.getShort("KB_RD_SSDHIT_LRG");
    short  kbrdsh     = rsResults.getShort("KB_RD_SSDHIT_HUG");
    short  tmrdss     = rsResults.getShort("TM_RD_SSDHIT_SML");
    short  tmrdsm     = rsResults.getShort("TM_RD_SSDHIT_MED");
    short  tmrdsl     = rsResults.getShort("TM_RD_SSDHIT_LRG");
    short  tmrdsh     = rsResults.getShort("TM_RD_SSDHIT_HUG");
    
    
    // These are read for every row, whatever branch builds the stats object below.
    int prtutl        = rsResults.getInt("M_PRT_UTIL");
    int hautl         = rsResults.getInt("M_HA_UTIL");
    int imutl         = rsResults.getInt("M_IM_UTIL");
    int dmutl         = rsResults.getInt("M_DM_UTIL");
    int busutl        = rsResults.getInt("M_BUS_UTIL");
    int hddutl        = rsResults.getInt("M_HDD_UTIL");
    
    int actscr        = rsResults.getInt("M_ACTIVITY");

    // These combined totals include the write values, so they are only meaningful when WRITE_IO is
    // not negative. That is why the read-only branch below passes read values alone.
    double  tios      = dRIos  + dWIos;
    // KB is doubled to get 512-byte blocks, and every block value passed on uses this unit. For
    // example, 10 read KB plus 6 write KB give tblks = 32.
    double  tblks     = (dRKbs + dWKbs) * 2d;
    double  ttime     = dRTime + dWTime;
    
    PdSumXivPoolStats psxps = null;

    // A negative write count means only read totals are available; a negative
    // bucket percentage means only the overall totals are available.
    if (dWIos < 0)
    {
        // Only read totals are usable here, so only read I/O, read blocks and read time are
        // passed.
        psxps = new PdSumXivPoolStats (ptsDev, interval, compId, sZone, sSmpTime,
                                        sSmpNum, iVols, dRIos, (dRKbs * 2), dRTime);

    }
    else if (iordhs < 0)
    {
        // Totals plus the write part of each, with hits summed over reads and writes; no size
        // buckets are passed.
        psxps = new PdSumXivPoolStats (ptsDev, interval, compId, sZone, sSmpTime,
                                        sSmpNum, iVols,  
                                        tios, dWIos, (dRHits + dWHits), dWHits,
                                        tblks, (dWKbs * 2), ttime, dWTime);
    }
    else
    {
        // Each bucket column is in hundredths of a percent of the combined read+write total, not
        // of the read or write total alone, so a value times its total over 10000 gives the
        // bucket's count. For example, iordhs = 2500 with tios = 400 gives 2500 * 400 / 10000 =
        // 100 small read hits. The argument order (I/O, then KB, then time, each as read hit, read
        // miss, write hit, write miss, small to huge) must match the constructor exactly, since
        // every argument is a double.
        psxps = new PdSumXivPoolStats (ptsDev, interval, compId, sZone, sSmpTime,
                sSmpNum, iVols, 
                (((double) iordhs * tios) / 10000),
                (((double) iordhm * tios) / 10000),
                (((double) iordhl * tios) / 10000),
                (((double) iordhh * tios) / 10000),
                (((double) iordms * tios) / 10000),
                (((double) iordmm * tios) / 10000),
                (((double) iordml * tios) / 10000),
                (((double) iordmh * tios) / 10000),
                (((double) iowdhs * tios) / 10000),
                (((double) iowdhm * tios) / 10000),
                (((double) iowdhl * tios) / 10000),
                (((double) iowdhh * tios) / 10000),
                (((double) iowdms * tios) / 10000),
                (((double) iowdmm * tios) / 10000),
                (((double) iowdml * tios) / 10000),
                (((double) iowdmh * tios) / 10000),
                (((double) kbrdhs * tblks) / 10000),
                (((double) kbrdhm * tblks) / 10000),
                (((double) kbrdhl * tblks) / 10000),
                (((double) kbrdhh * tblks) / 10000),
                (((double) kbrdms * tblks) / 10000),
                (((double) kbrdmm * tblks) / 10000),
                (((double) kbrdml * tblks) / 10000),
                (((double) kbrdmh * tblks) / 10000),
                (((double) kbwdhs * tblks) / 10000),
                (((double) kbwdhm * tblks) / 10000),
                (((double) kbwdhl * tblks) / 10000),
                (((double) kbwdhh * tblks) / 10000),
                (((double) kbwdms * tblks) / 10000),
                (((double) kbwdmm * tblks) / 10000),
                (((double) kbwdml * tblks) / 10000),
                (((double) kbwdmh * tblks) / 10000),
                (((double) tmrdhs * ttime) / 10000),
                (((double) tmrdhm * ttime) / 10000),
                (((double) tmrdhl * ttime) / 10000),
                (((double) tmrdhh * ttime) / 10000),
                (((double) tmrdms * ttime) / 10000),
                (((double) tmrdmm * ttime) / 10000),
                (((double) tmrdml * ttime) / 10000),
                (((double) tmrdmh * ttime) / 10000),
                (((double) tmwdhs * ttime) / 10000),
                (((double) tmwdhm * ttime) / 10000),
                (((double) tmwdhl * ttime) / 10000),
                (((double) tmwdhh * ttime) / 10000),
                (((double) tmwdms * ttime) / 10000),
                (((double) tmwdmm * ttime) / 10000),
                (((double) tmwdml * ttime) / 10000),
                (((double) tmwdmh * ttime) / 10000),
                (iordss < 0 ? -1 : (((double) (iordhs - iordss) * tios) / 10000)),
                (iordsm < 0 ? -1 : (((double) (iordhm - iordsm) * tios) / 10000)),
                (iordsl < 0 ? -1 : (((double) (iordhl - iordsl) * tios) / 10000)),
                (iordsh < 0 ? -1 : (((double) (iordhh - iordsh) * tios) / 10000)),
                (kbrdss < 0 ? -1 : (((double) (kbrdhs - kbrdss) * tblks) / 10000)),
                (kbrdsm < 0 ? -1 : (((double) (kbrdhm - kbrdsm) * tblks) / 10000)),
                (kbrdsl < 0 ? -1 : (((double) (kbrdhl - kbrdsl) * tblks) / 10000)),
                (kbrdsh < 0 ? -1 : (((double) (kbrdhh - kbrdsh) * tblks) / 10000)),
                (tmrdss < 0 ? -1 : (((double) (tmrdhs - tmrdss) * ttime) / 10000)),
                (tmrdsm < 0 ? -1 : (((double) (tmrdhm - tmrdsm) * ttime) / 10000)),
                (tmrdsl < 0 ? -1 : (((double) (tmrdhl - tmrdsl) * ttime) / 10000)),
                (tmrdsh < 0 ? -1 : (((double) (tmrdhh - tmrdsh) * ttime) / 10000)));
    }

        // Utilizations are stored as integers scaled by a million. For example, 350000 becomes
        // 0.35. These setters run for every branch above, so psxps is never null here.
        psxps.setPortUtil(prtutl / 1000000d);
        psxps.setHaUtil(hautl / 1000000d);
        psxps.setImUtil(imutl / 1000000d);
        psxps.setDmUtil(dmutl / 1000000d);
        psxps.setBusUtil(busutl / 1000000d);
        psxps.setHddUtil(hddutl / 1000000d);
        // Integer division drops the remainder. For example, 1234 becomes 12.
        psxps.setActivityScore(actscr / 100);
    return psxps;
}

/**
 * Populate the values for the SumXIV Module statistics from the
 * specified DBResultSet data.
 * @param        rsResults     The result set iterator containing data.
 * @param        ptsDev        The device timestamp for the data.
 * @param        iSrvZone      The server zone offset.
 * @param        interval      The interval in minutes of this data.
 * @param        compId        The component identifier for the data to populate.
 * @return       PdSumXivModStats with populated values.
 * @throws        SQLException if error occurs accessing the result set.
 */
private PdSumXivModStats populateSumXivMod(DBResultSet rsResults, PerfTimestamp ptsDev,
                                           int iSrvZone, int interval, ComponentId compId,
                                           boolean incomplete, short summLevel)
                                           throws SQLException
{
    // Every column is read before the branch is chosen, so each column named here must exist in
    // the result set. Unlike the pool row, no utilization or activity columns are read here.
    short  sZone      = rsResults.getShort("ZONE");
    short  sSmpTime   = rsResults.getShort("SAMPLE_TIME");
    short  sSmpNum    = rsResults.getShort("SAMPLE_NUM");

    double dRIos      = (double) rsResults.getDouble("READ_IO");
    double dWIos      = (double) rsResults.getDouble("WRITE_IO");
    double dRHits     = (double) rsResults.getDouble("READ_HITS");
    double dWHits     = (double) rsResults.getDouble("WRITE_HITS");
    double dRKbs      = (double) rsResults.getDouble("READ_KB");
    double dWKbs      = (double) rsResults.getDouble("WRITE_KB");
    double dRTime     = (double) rsResults.getDouble("READ_TIME");
    double dWTime     = (double) rsResults.getDouble("WRITE_TIME");
    
    int iVols         = rsResults.getInt("NUM_VOLS");

    short iordhs      = rsResults.getShort("IO_RD_HIT_SML");
    short iordhm      = rsResults.getShort("IO_RD_HIT_MED");
    short iordhl      = rsResults.getShort("IO_RD_HIT_LRG");
    short iordhh      = rsResults.getShort("IO_RD_HIT_HUG");
    short iordms      = rsResults.getShort("IO_RD_MIS_SML");
    short iordmm      = rsResults.getShort("IO_RD_MIS_MED");
    short iordml      = rsResults.getShort("IO_RD_MIS_LRG");
    short iordmh      = rsResults.getShort("IO_RD_MIS_HUG");
    short iowdhs      = rsResults.getShort("IO_WR_HIT_SML");
    short iowdhm      = rsResults.getShort("IO_WR_HIT_MED");
    short iowdhl      = rsResults.getShort("IO_WR_HIT_LRG");
    short iowdhh      = rsResults.getShort("IO_WR_HIT_HUG");
    short iowdms      = rsResults.getShort("IO_WR_MIS_SML");
    short iowdmm      = rsResults.getShort("IO_WR_MIS_MED");
    short iowdml      = rsResults.getShort("IO_WR_MIS_LRG");
    short iowdmh      = rsResults.getShort("IO_WR_MIS_HUG");
    short kbrdhs      = rsResults.getShort("KB_RD_HIT_SML");
    short kbrdhm      = rsResults.getShort("KB_RD_HIT_MED");
    short kbrdhl      = rsResults.getShort("KB_RD_HIT_LRG");
    short kbrdhh      = rsResults.getShort("KB_RD_HIT_HUG");
    short kbrdms      = rsResults.getShort("KB_RD_MIS_SML");
    short kbrdmm      = rsResults.getShort("KB_RD_MIS_MED");
    short kbrdml      = rsResults.getShort("KB_RD_MIS_LRG");
    short kbrdmh      = rsResults.getShort("KB_RD_MIS_HUG");
    short kbwdhs      = rsResults.getShort("KB_WR_HIT_SML");
    short kbwdhm      = rsResults.getShort("KB_WR_HIT_MED");
    short kbwdhl      = rsResults.getShort("KB_WR_HIT_LRG");
    short kbwdhh      = rsResults.getShort("KB_WR_HIT_HUG");
    short kbwdms      = rsResults.getShort("KB_WR_MIS_SML");
    short kbwdmm      = rsResults.getShort("KB_WR_MIS_MED");
    short kbwdml      = rsResults.getShort("KB_WR_MIS_LRG");
    short kbwdmh      = rsResults.getShort("KB_WR_MIS_HUG");
    short tmrdhs      = rsResults.getShort("TM_RD_HIT_SML");
    short tmrdhm      = rsResults.getShort("TM_RD_HIT_MED");
    short tmrdhl      = rsResults.getShort("TM_RD_HIT_LRG");
    short tmrdhh      = rsResults.getShort("TM_RD_HIT_HUG");
    short tmrdms      = rsResults.getShort("TM_RD_MIS_SML");
    short tmrdmm      = rsResults.getShort("TM_RD_MIS_MED");
    short tmrdml      = rsResults.getShort("TM_RD_MIS_LRG");
    short tmrdmh      = rsResults.getShort("TM_RD_MIS_HUG");
    short tmwdhs      = rsResults.getShort("TM_WR_HIT_SML");
    short tmwdhm      = rsResults.getShort("TM_WR_HIT_MED");
    short tmwdhl      = rsResults.getShort("TM_WR_HIT_LRG");
    short tmwdhh      = rsResults.getShort("TM_WR_HIT_HUG");
    short tmwdms      = rsResults.getShort("TM_WR_MIS_SML");
    short tmwdmm      = rsResults.getShort("TM_WR_MIS_MED");
    short tmwdml      = rsResults.getShort("TM_WR_MIS_LRG");
    short tmwdmh      = rsResults.getShort("TM_WR_MIS_HUG");

    short  iordss     = rsResults.getShort("IO_RD_SSDHIT_SML");
    short  iordsm     = rsResults.getShort("IO_RD_SSDHIT_MED");
    short  iordsl     = rsResults.getShort("IO_RD_SSDHIT_LRG");
    short  iordsh     = rsResults.getShort("IO_RD_SSDHIT_HUG");
    short  kbrdss     = rsResults.getShort("KB_RD_SSDHIT_SML");
    short  kbrdsm     = rsResults.getShort("KB_RD_SSDHIT_MED");
    short  kbrdsl     = rsResults.getShort("KB_RD_SSDHIT_LRG");
    short  kbrdsh     = rsResults.getShort("KB_RD_SSDHIT_HUG");
    short  tmrdss     = rsResults.getShort("TM_RD_SSDHIT_SML");
    short  tmrdsm     = rsResults.getShort("TM_RD_SSDHIT_MED");
    short  tmrdsl     = rsResults.getShort("TM_RD_SSDHIT_LRG");
    short  tmrdsh     = rsResults.getShort("TM_RD_SSDHIT_HUG");
    
    // The combined totals are used as in the pool row: block values are KB doubled, and the totals
    // are only meaningful when WRITE_IO is not negative.
    double  tios      = dRIos  + dWIos;
    double  tblks     = (dRKbs + dWKbs) * 2;
    double  ttime     = dRTime + dWTime;
    
    PdSumXivModStats psxms = null;

    // The fallback order is the same as for pools. A negative write count means read totals only,
    // and a negative first bucket means overall totals only. The write test must come first
    // because the bucket branch scales by the combined totals.
    if (dWIos < 0)
    {
        // Only read I/O, read blocks and read time are passed.
        psxms = new PdSumXivModStats (ptsDev, interval, compId, sZone, sSmpTime,
                                      sSmpNum, iVols, dRIos, (dRKbs * 2), dRTime);
    }
    else if (iordhs < 0)
    {
        // Totals plus the write part of each, with hits summed over reads and writes.
        psxms = new PdSumXivModStats (ptsDev, interval, compId, sZone, sSmpTime,
                                      sSmpNum, iVols,
                                      tios, dWIos, (dRHits + dWHits), dWHits,
                                      tblks, (dWKbs * 2), ttime, dWTime);
    }
    else
    {
        // Each bucket is in hundredths of a percent of the combined total, so value times total
        // over 10000 gives the bucket's amount. For example, kbrdhs = 5000 with tblks = 32 gives
        // 16 blocks. Arguments follow the same order as the pool constructor.
        psxms = new PdSumXivModStats(ptsDev, interval, compId, sZone, sSmpTime,
                                     sSmpNum, iVols, 
                                     (((double) iordhs * tios) / 10000),
                                     (((double) iordhm * tios) / 10000),
                                     (((double) iordhl * tios) / 10000),
                                     (((double) iordhh * tios) / 10000),
                                     (((double) iordms * tios) / 10000),
                                     (((double) iordmm * tios) / 10000),
                                     (((double) iordml * tios) / 10000),
                                     (((double) iordmh * tios) / 10000),
                                     (((double) iowdhs * tios) / 10000),
                                     (((double) iowdhm * tios) / 10000),
                                     (((double) iowdhl * tios) / 10000),
                                     (((double) iowdhh * tios) / 10000),
                                     (((double) iowdms * tios) / 10000),
                                     (((double) iowdmm * tios) / 10000),
                                     (((double) iowdml * tios) / 10000),
                                     (((double) iowdmh * tios) / 10000),
                                     (((double) kbrdhs * tblks) / 10000),
                                     (((double) kbrdhm * tblks) / 10000),
                                     (((double) kbrdhl * tblks) / 10000),
                                     (((double) kbrdhh * tblks) / 10000),
                                     (((double) kbrdms * tblks) / 10000),
                                     (((double) kbrdmm * tblks) / 10000),
                                     (((double) kbrdml * tblks) / 10000),
                                     (((double) kbrdmh * tblks) / 10000),
                                     (((double) kbwdhs * tblks) / 10000),
                                     (((double) kbwdhm * tblks) / 10000),
                                     (((double) kbwdhl * tblks) / 10000),
                                     (((double) kbwdhh * tblks) / 10000),
                                     (((double) kbwdms * tblks) / 10000),
                                     (((double) kbwdmm * tblks) / 10000),
                                     (((double) kbwdml * tblks) / 10000),
                                     (((double) kbwdmh * tblks) / 10000),
                                     (((double) tmrdhs * ttime) / 10000),
                                     (((double) tmrdhm * ttime) / 10000),
                                     (((double) tmrdhl * ttime) / 10000),
                                     (((double) tmrdhh * ttime) / 10000),
                                     (((double) tmrdms * ttime) / 10000),
                                     (((double) tmrdmm * ttime) / 10000),
                                     (((double) tmrdml * ttime) / 10000),
                                     (((double) tmrdmh * ttime) / 10000),
                                     (((double) tmwdhs * ttime) / 10000),
                                     (((double) tmwdhm * ttime) / 10000),
                                     (((double) tmwdhl * ttime) / 10000),
                                     (((double) tmwdhh * ttime) / 10000),
                                     (((double) tmwdms * ttime) / 10000),
                                     (((double) tmwdmm * ttime) / 10000),
                                     (((double) tmwdml * ttime) / 10000),
                                     (((double) tmwdmh * ttime) / 10000),
                                     (iordss < 0 ? -1 : (((double) (iordhs - iordss) * tios) / 10000)),
                                     (iordsm < 0 ? -1 : (((double) (iordhm - iordsm) * tios) / 10000)),
                                     (iordsl < 0 ? -1 : (((double) (iordhl - iordsl) * tios) / 10000)),
                                     (iordsh < 0 ? -1 : (((double) (iordhh - iordsh) * tios) / 10000)),
                                     (kbrdss < 0 ? -1 : (((double) (kbrdhs - kbrdss) * tblks) / 10000)),
                                     (kbrdsm < 0 ? -1 : (((double) (kbrdhm - kbrdsm) * tblks) / 10000)),
                                     (kbrdsl < 0 ? -1 : (((double) (kbrdhl - kbrdsl) * tblks) / 10000)),
                                     (kbrdsh < 0 ? -1 : (((double) (kbrdhh - kbrdsh) * tblks) / 10000)),
                                     (tmrdss < 0 ? -1 : (((double) (tmrdhs - tmrdss) * ttime) / 10000)),
                                     (tmrdsm < 0 ? -1 : (((double) (tmrdhm - tmrdsm) * ttime) / 10000)),
                                     (tmrdsl < 0 ? -1 : (((double) (tmrdhl - tmrdsl) * ttime) / 10000)),
                                     (tmrdsh < 0 ? -1 : (((double) (tmrdhh - tmrdsh) * ttime) / 10000)));
    }

    // Every branch assigns psxms, so the result is never null.
    return psxms;
}
	
    /**
     * Creates a <code>PdSumXivSysStats</code> based upon the row in the results.
     * 
     * @param ptsDev timestamp device
     * @param iSrvZone server time zone
     * @param interval length of sample interval
     * @param compId component Id of connection's disk or subsystem
     * @param incomplete whether this set of perf stats should be marked incomplete or not
     * @return PdSumXivSysStats PdSumXivSysStats built based upon the row in the results
     * @throws SQLException error populating member variables
     */
    private PdSumXivSysStats populateSumXivSys(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException 
    {
        // The detailed columns below are read as short and hold hundredths of a percent, with
        // 10000 meaning 100%. A negative value marks a category as not available. Only
        // IO_RD_HIT_SML is tested to decide between cases #2 and #3; the SSD columns are each
        // tested on their own.
        short sZone = rsResults.getShort("ZONE"); 
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        short sSmpNum = rsResults.getShort("SAMPLE_NUM");			
        double dRIos = rsResults.getDouble("READ_IO"); 
        double dWIos = rsResults.getDouble("WRITE_IO"); 
        double dRHits = rsResults.getDouble("READ_HITS");
        double dWHits = rsResults.getDouble("WRITE_HITS");
        double dRKbs = rsResults.getDouble("READ_KB"); 
        double dWKbs = rsResults.getDouble("WRITE_KB"); 
        double dRTime = rsResults.getDouble("READ_TIME"); 
        double dWTime = rsResults.getDouble("WRITE_TIME");
        // NUM_VOLS is read as int and passed unchanged to all three constructor forms.
        int iVols  = rsResults.getInt("NUM_VOLS");
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");
        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");
        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");
        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");
        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
        
    	double tios  = dRIos + dWIos;          // total read and write IOs
    	// One KB is two 512-byte blocks, e.g. 3 KB read plus 5 KB written gives 16 blocks. Case #1
    	// applies the same factor to read KB alone.
    	double tblks = (dRKbs + dWKbs) * 2.0;  // KBytes converted to blocks
        // The time categories in case #3 are fractions of this combined read and write time, not
        // of read or write time separately.
        double ttime = dRTime + dWTime;        // sum of read time and write time
        
        // Conditions
        // 1) no write data (write IOs negative): only read IOs, KBytes and time are used.
        // 2) read and write totals, but no detailed categories (negative percentages).
        // 3) otherwise the detailed categories, stored in hundredths of a percent of the totals.
        
        PdSumXivSysStats psxss = null;
        // The write-IO test comes first, so a row with negative write IOs never reaches the
        // percentage branches. In that case tios, tblks and ttime would include the negative write
        // values and are not used.
        if (dWIos < 0.0) {
        	// #1
        	psxss = new PdSumXivSysStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, dRIos, dRKbs * 2.0, dRTime);
        } else if (iordhs < 0) {
        	// #2
        	psxss = new PdSumXivSysStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, tios, dWIos, dRHits + dWHits, dWHits, tblks, dWKbs * 2.0, ttime, dWTime);
        } else {
        	// Each category column holds hundredths of a percent of a total, so the value is pct *
        	// total / 10000. For example, IO_RD_HIT_SML = 2500 (25.00%) with tios = 400 gives 100
        	// IOs. IO counts scale by tios, KB columns by tblks and time columns by ttime, for
        	// read and write categories alike. The short values are promoted to double before
        	// multiplying, so no short overflow occurs.
        	psxss = new PdSumXivSysStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, iordhs * tios  / 10000.0, iordhm * tios  / 10000.0, iordhl * tios  / 10000.0, iordhh * tios  / 10000.0, iordms * tios  / 10000.0, iordmm * tios  / 10000.0, iordml * tios  / 10000.0, iordmh * tios  / 10000.0, iowdhs * tios  / 10000.0, iowdhm * tios  / 10000.0, iowdhl * tios  / 10000.0, iowdhh * tios  / 10000.0, iowdms * tios  / 10000.0, iowdmm * tios  / 10000.0, iowdml * tios  / 10000.0, iowdmh * tios  / 10000.0, kbrdhs * tblks / 10000.0, kbrdhm * tblks / 10000.0, kbrdhl * tblks / 10000.0, kbrdhh * tblks / 10000.0, kbrdms * tblks / 10000.0, kbrdmm * tblks / 10000.0, kbrdml * tblks / 10000.0, kbrdmh * tblks / 10000.0, kbwdhs * tblks / 10000.0, kbwdhm * tblks / 10000.0, kbwdhl * tblks / 10000.0, kbwdhh * tblks / 10000.0, kbwdms * tblks / 10000.0, kbwdmm * tblks / 10000.0, kbwdml * tblks / 10000.0, kbwdmh * tblks / 10000.0, tmrdhs * ttime / 10000.0, tmrdhm * ttime / 10000.0, tmrdhl * ttime / 10000.0, tmrdhh * ttime / 10000.0, tmrdms * ttime / 10000.0, tmrdmm * ttime / 10000.0, tmrdml * ttime / 10000.0, tmrdmh * ttime / 10000.0, tmwdhs * ttime / 10000.0, tmwdhm * ttime / 10000.0, tmwdhl * ttime / 10000.0, tmwdhh * ttime / 10000.0, tmwdms * ttime / 10000.0, tmwdmm * ttime / 10000.0, tmwdml * ttime / 10000.0, tmwdmh * ttime / 10000.0, iordss < 0 ? -1.0 : (iordhs - iordss) * tios  / 10000.0, iordsm < 0 ? -1.0 : (iordhm - iordsm) * tios  / 10000.0, iordsl < 0 ? -1.0 : (iordhl - iordsl) * tios  / 10000.0, iordsh < 0 ? -1.0 : (iordhh - iordsh) * tios  / 10000.0, kbrdss < 0 ? -1.0 : (kbrdhs - kbrdss) * tblks / 10000.0, kbrdsm < 0 ? -1.0 : (kbrdhm - kbrdsm) * tblks / 10000.0, kbrdsl < 0 ? -1.0 : (kbrdhl - kbrdsl) * tblks / 10000.0, kbrdsh < 0 ? -1.0 : (kbrdhh - kbrdsh) * tblks / 10000.0, tmrdss < 0 ? -1.0 : (tmrdhs - tmrdss) * ttime / 10000.0, tmrdsm < 0 ? -1.0 : (tmrdhm - tmrdsm) * ttime / 10000.0, tmrdsl < 0 ? -1.0 : (tmrdhl - tmrdsl) * ttime / 10000.0, tmrdsh < 0 ? -1.0 : (tmrdhh - tmrdsh) * ttime / 10000.0);
        }
        // Every branch assigns psxss, so the returned value is never null.
        return psxss;
    }

    /**
     * Creates a <code>PdSumXivHostStats</code> based upon the row in the results.
     * 
     * @param ptsDev timestamp device
     * @param iSrvZone server time zone
     * @param interval length of sample interval
     * @param compId component Id of connection's disk or subsystem
     * @param incomplete whether this set of perf stats should be marked incomplete or not
     * @return PdSumXivHostStats PdSumXivHostStats built based upon the row in the results
     * @throws SQLException error populating member variables
     */
    private PdSumXivHostStats populateSumXivHost(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException
    {
        // The host row uses the same column layout and the same three cases as the system row. Any
        // change to the scaling or the branch order must be made in both methods.
        short sZone = rsResults.getShort("ZONE"); 
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        short sSmpNum = rsResults.getShort("SAMPLE_NUM");	
        int iVols = rsResults.getInt("NUM_VOLS");
        double dRIos = rsResults.getDouble("READ_IO"); 
        double dWIos = rsResults.getDouble("WRITE_IO"); 
        double dRHits = rsResults.getDouble("READ_HITS");
        double dWHits = rsResults.getDouble("WRITE_HITS");
        double dRKbs = rsResults.getDouble("READ_KB"); 
        double dWKbs = rsResults.getDouble("WRITE_KB"); 
        double dRTime = rsResults.getDouble("READ_TIME");
    	double dWTime = rsResults.getDouble("WRITE_TIME");
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");
        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");
        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");
        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");
        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
    	
    	double tios  = dRIos + dWIos;          // total read and write IOs
    	double tblks = (dRKbs + dWKbs) * 2.0;  // KBytes converted to blocks
        double ttime = dRTime + dWTime;        // sum of read time and write time
        
        // Conditions
        // 1) no write data (write IOs negative): only read IOs, KBytes and time are used.
        // 2) read and write totals, but no detailed categories (negative percentages).
        // 3) otherwise the detailed categories, stored in hundredths of a percent of the totals.
        
        PdSumXivHostStats psxhs = null;
        // The write-IO test must stay ahead of the percentage test, for the same reason as in the
        // system case: the combined totals are only valid when write IOs are not negative.
        if (dWIos < 0.0) {
        	// #1
        	psxhs = new PdSumXivHostStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, dRIos, dRKbs * 2.0, dRTime);
        } else if (iordhs < 0) {
        	// #2
        	psxhs = new PdSumXivHostStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, tios, dWIos, dRHits + dWHits, dWHits, tblks, dWKbs * 2.0, ttime, dWTime);
        } else {
        	// Same scaling as the system case: pct * total / 10000, with SSD arguments as hit
        	// minus SSD hit, or -1.0 when the SSD column is negative.
        	psxhs = new PdSumXivHostStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, iordhs * tios  / 10000.0, iordhm * tios  / 10000.0, iordhl * tios  / 10000.0, iordhh * tios  / 10000.0, iordms * tios  / 10000.0, iordmm * tios  / 10000.0, iordml * tios  / 10000.0, iordmh * tios  / 10000.0, iowdhs * tios  / 10000.0, iowdhm * tios  / 10000.0, iowdhl * tios  / 10000.0, iowdhh * tios  / 10000.0, iowdms * tios  / 10000.0, iowdmm * tios  / 10000.0, iowdml * tios  / 10000.0, iowdmh * tios  / 10000.0, kbrdhs * tblks / 10000.0, kbrdhm * tblks / 10000.0, kbrdhl * tblks / 10000.0, kbrdhh * tblks / 10000.0, kbrdms * tblks / 10000.0, kbrdmm * tblks / 10000.0, kbrdml * tblks / 10000.0, kbrdmh * tblks / 10000.0, kbwdhs * tblks / 10000.0, kbwdhm * tblks / 10000.0, kbwdhl * tblks / 10000.0, kbwdhh * tblks / 10000.0, kbwdms * tblks / 10000.0, kbwdmm * tblks / 10000.0, kbwdml * tblks / 10000.0, kbwdmh * tblks / 10000.0, tmrdhs * ttime / 10000.0, tmrdhm * ttime / 10000.0, tmrdhl * ttime / 10000.0, tmrdhh * ttime / 10000.0, tmrdms * ttime / 10000.0, tmrdmm * ttime / 10000.0, tmrdml * ttime / 10000.0, tmrdmh * ttime / 10000.0, tmwdhs * ttime / 10000.0, tmwdhm * ttime / 10000.0, tmwdhl * ttime / 10000.0, tmwdhh * ttime / 10000.0, tmwdms * ttime / 10000.0, tmwdmm * ttime / 10000.0, tmwdml * ttime / 10000.0, tmwdmh * ttime / 10000.0, iordss < 0 ? -1.0 : (iordhs - iordss) * tios  / 10000.0, iordsm < 0 ? -1.0 : (iordhm - iordsm) * tios  / 10000.0, iordsl < 0 ? -1.0 : (iordhl - iordsl) * tios  / 10000.0, iordsh < 0 ? -1.0 : (iordhh - iordsh) * tios  / 10000.0, kbrdss < 0 ? -1.0 : (kbrdhs - kbrdss) * tblks / 10000.0, kbrdsm < 0 ? -1.0 : (kbrdhm - kbrdsm) * tblks / 10000.0, kbrdsl < 0 ? -1.0 : (kbrdhl - kbrdsl) * tblks / 10000.0, kbrdsh < 0 ? -1.0 : (kbrdhh - kbrdsh) * tblks / 10000.0, tmrdss < 0 ? -1.0 : (tmrdhs - tmrdss) * ttime / 10000.0, tmrdsm < 0 ? -1.0 : (tmrdhm - tmrdsm) * ttime / 10000.0, tmrdsl < 0 ? -1.0 : (tmrdhl - tmrdsl) * ttime / 10000.0, tmrdsh < 0 ? -1.0 : (tmrdhh - tmrdsh) * ttime / 10000.0);
        }
        // Every branch assigns psxhs, so the returned value is never null.
        return psxhs;
    }

    /**
     * Creates a PdSumXivPortStats based upon the row in the results.
     * 
     * @param ptsDev
     *            timestamp device
     * @param iSrvZone
     *            server time zone
     * @param interval
     *            length of sample interval
     * @param compId
     *            component Id of connection's disk or subsystem
     * @param incomplete
     *            whether this set of perf stats should be marked incomplete or not
     * @return PdSumXivPortStats PdSumXivPortStats built based upon the row in the results
     * @throws SQLException
     *             error populating member variables
     */
    private PdSumXivPortStats populateSumXivPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException
    {

        short sZone = rsResults.getShort("ZONE");
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        // SAMPLE_NUM is read as int for port rows and passed to setNumOfSamples; the system and
        // host rows read it as short.
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        double dRIos = rsResults.getDouble("READ_IO");
        double dWIos = rsResults.getDouble("WRITE_IO");
        double dRKbs = rsResults.getDouble("READ_KB");
        double dWKbs = rsResults.getDouble("WRITE_KB");
        double dRTime = rsResults.getDouble("READ_TIME");
        double dWTime = rsResults.getDouble("WRITE_TIME");
        // The percentages come back as integers scaled by 100. Dividing by 100.0 keeps the
        // fraction, so 4550 becomes 45.5 rather than 45.
        int iSBNDW = rsResults.getInt("M_SEND_BNDW_PERC");
        int iRBNDW = rsResults.getInt("M_RECV_BNDW_PERC");

        // Port statistics are built through setters rather than a constructor. This is the only
        // populate method here that applies iSrvZone, incomplete and summLevel to the result.
        PdSumXivPortStats xivPortStats = new PdSumXivPortStats();
        // The time is set together with the server zone, so ptsDev and iSrvZone must describe the
        // same sample.
        xivPortStats.setTime(ptsDev, iSrvZone);
        xivPortStats.setIntervalLen(interval);
        xivPortStats.setCompId(compId);
        xivPortStats.setIncomplete(incomplete);
        xivPortStats.setSummLevel(summLevel);
        xivPortStats.setZone(sZone);
        xivPortStats.setSmpTime(sSmpTime);
        xivPortStats.setNumOfSamples(sSmpNum);
        xivPortStats.setReadIos(dRIos);
        xivPortStats.setWriteIos(dWIos);
        // KB values are converted to 512-byte blocks here as well, e.g. 10 KB read becomes 20 read
        // blocks. Unlike the system and host rows, no combined totals are built.
        xivPortStats.setReadBlks(dRKbs * 2.0);
        xivPortStats.setWriteBlks(dWKbs * 2.0);
        xivPortStats.setReadTime(dRTime);
        xivPortStats.setWriteTime(dWTime);
        // Bandwidth percentages are stored scaled by 100.
        xivPortStats.setSendBNDWPerc(iSBNDW / 100.0);
        xivPortStats.setRecvBNDWPerc(iRBNDW / 100.0);

        return xivPortStats;
    }
    
	/**
	 * Indicates whether more records should be retrieved
	 * 
	 * @return boolean value with whether more records should be retrieved
	 */
	private boolean fetchMore()
	{
		// Fetching stops only when a limit is set and the cursor has reached it. With a limit of
		// 100, rows are fetched while iRowCursor is 0 to 99 and stop at 100. With -1, fetchMore
		// always returns true.
		boolean doMoreFetch = true;
		// A fetch limit of -1 means no limit
		if ((iRowFetch != -1) && ((iRowFetch == -1) || (iRowCursor >= iRowFetch)))
		{
			doMoreFetch = false;			
		}
		return doMoreFetch;
	}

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

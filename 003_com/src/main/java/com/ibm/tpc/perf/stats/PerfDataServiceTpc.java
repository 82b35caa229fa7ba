package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimeindexTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.CacheMap;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdThresholdException;
import com.ibm.tpc.perf.meta.MetaDataServiceFactory;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.PrfTimeindex;
import com.ibm.tpc.infrastructure.database.objects.PrfTimestamp;
import com.ibm.tpc.infrastructure.database.sql.SqlPrfTimestamp;
import com.ibm.tpc.infrastructure.database.tables.TPrfExceptionTable;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import java.util.Iterator;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import java.sql.Timestamp;
import com.ibm.tpc.infrastructure.database.sql.SqlPrfTimeindex;
import java.util.HashSet;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PerfDataServiceTpc implements IPerfDataService {
	private IConfigDataService configService;
	private IMetaDataService metaDataService;

	// member number of retry
	private static final int MAX_RETRY = 2;
	
	// Number of rows before commit.
	private int COMMIT_ROW = 0;
	
	// Number of rows for a single batch insert.
	private int BINSERT_ROW = 0;

	// Caches for timestamps, device ids and component ids
	private CacheMap cmTimestampCache;
	private CacheMap cmDevIdCache;
	private CacheMap cmCompIdCache;

	// Cache of the known partitions of the performance tables, shared by all instances
	private static Hashtable hTablePartitions;
	private static final String QUERY_TABLE_PARTITIONS = "select TABNAME, LOWVALUE from SYSIBM.SYSDATAPARTITIONS where TABNAME like 'T_PRF%' order by TABNAME, LOWVALUE";
	
	// Error messages
	
	private final String partErr = "Exception in retrieving table partitions";
	private final String altPartErr = "Exception in creating table partition";
	private final String conErr  = "Exception in retrieving database connection";
	private final String idErr   = "Exception in retrieving auto identifier";
	private final String clsErr  = "Exception in closing database connection";
	private final String rollErr = "Exception in roll back";
	private final String preErr  = "Exception in creating DBPreparedStatement";
	private final String clsPErr = "Exception in closing DBPreparedStatement";
	private final String clsResErr = "Exception in closing DBResultSet";
	private final String comErr  = "Exception in committing changes";
	private final String innerQueryErr = "Exception in building the inner query";
	
	public static final String ELEMENT_NAME = "ELEMENT_ID";
	
	private static final String T_PRF_TIMESTAMP = TPrfTimestampTable.getTablename();
	private static final String T_PRF_TIMEINDEX = TPrfTimeindexTable.getTablename();
	private static final String TIME_ID = "TIME_ID";
	private static final String SUMM_TYPE = "SUMM_TYPE";
	private static final String COMP_TYPE = "COMP_TYPE";
	private static final String DEV_ID = "DEV_ID";
	private static final String START_DATE_DEV = "START_DATE_DEV";
	private static final String START_TIME_DEV = "START_TIME_DEV";
	private static final String START_DATE_SRV = "START_DATE_SRV";
	private static final String START_TIME_SRV = "START_TIME_SRV";
	private static final String START_DATE_UTC = "START_DATE_UTC";
	private static final String START_TIME_UTC = "START_TIME_UTC";
	private static final String INTERVAL_LEN = "INTERVAL_LEN";
	private static final String INCOMPLETE = "INCOMPLETE";
	private static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	private static final String DEV_TYPE = "DEV_TYPE";
	private static final String PASS_ID = "PASS_ID";
	private static final String TZ_DEV = "TZ_OFFSET_DEV";
	private static final String TZ_SRV = "TZ_OFFSET_SRV";
	private static final String PRF_TIMESTAMP = "PRF_TIMESTAMP";
	private static final String SAMPLE_TIME = "SAMPLE_TIME";


	private static final String desOrdID = "-";
	private static final String DEFAULT_NULL_COLUMN = "NULLIF(1,1)";
	
	private static final int FETCH_SIZE = 100;
	
	private static final int MISSING_PARAMETER_MSG_NUM = 8;

	// Max rows to use in an SQL IN term.
	private static final int SQL_IN_SIZE = 20000;

	private int iPassId = -1;

	// Time index ids by timestamp
	private SortedMap<PerfTimestamp, Integer> hmTimeIds = new TreeMap<PerfTimestamp, Integer>();
	
	/**
	 * Construct a Performance Data Service object. Obtain the logging service,
	 * configuration service, and metadata service. Initialize the
	 * PerfTimestamp, DEV_ID and COMP_ID caches. Read the maximum numbers of
	 * performance data rows before a commit is performed and maximum number of
	 * rows per batch insert and save them in memory. If the table partitions
	 * cache is null, populate the cache.
	 */
	public PerfDataServiceTpc( Properties config ) {
		log = LoggingServiceFactory.getInstance();
		configService = ConfigDataServiceFactory.getInstance();
		metaDataService = MetaDataServiceFactory.getInstance();
		
		// Both properties must be present and numeric, or construction fails with a
		// NumberFormatException.
		COMMIT_ROW  = Integer.parseInt( config.getProperty( "com.ibm.tpc.perf.PerfMaxCommit" ) );
		BINSERT_ROW = Integer.parseInt( config.getProperty( "com.ibm.tpc.perf.PerfMaxBatch") );
		
		cmTimestampCache = new CacheMap( 10000, (short) 2 );
		cmDevIdCache     = new CacheMap(   500, (short) 2 );
		cmCompIdCache    = new CacheMap( 10000, (short) 2 );

		// The partition cache is static and shared by all instances. Filling it under the class
		// lock means only one instance queries it. If discovery throws, the error is only logged
		// and the constructor still completes.
		synchronized( PerfDataServiceTpc.class ) {
			try {
				if( hTablePartitions == null ) {
					discoverTablePartitions();
				}
			} catch( Exception e ) {
				String msg = "Exception instantiating table partition cache.";
				log.traceException(this, "PerfDataServiceTpc", e, msg);
			}
		}
	}
	

	/**
	 * Connect to the database and obtain an auto identifier. For each set of
	 * performance data, call batchInsert to write the data into an element data
	 * table (using either PerfStatsUtils or BspPerfStatsUtils).  Write the
	 * threshold exceptions to the threshold exceptions table.  Loop as 
	 * necessary. If there are rows that have been inserted into the database,
	 * call runTimeStampInsert to insert a run time stamp for this package of
	 * data.
	 * 
	 * @param apdData The array of performance data to insert into the database
	 * @param aExc The metadata threshold exception records to be inserted into
	 *        the database
	 * @param timePd run time stamps (container used for sample_time)
	 * @param passId a pass identifier, or -1 to use the auto identifier
	 * @return the number of rows inserted
	 * @throws TransactionTooLargeException
	 * @throws LockingConflictException
	 * @throws PerfStatsException if an SQLException occurred
	 */
	public int insertData(
			PdPerfStatsData[] apdData,
			MdThresholdException[] aExc,
			PdPerfStatsData timePd,
			int passId) throws TransactionTooLargeException, LockingConflictException, PerfStatsException {
		final String METHOD = "insertData";
		
		int iRows = 0;
		int iExcs = 0;
		boolean bIncomplete = false;
		int idStart = -1;
		short sumType = 0;
		short devType = 0;
		short compType = 0;
		int devKey = -1;
		Exception exe = null ; // used to store the exception thrown

		DBConnection con = null;
		PdPerfStatsData pd = null;
		DBPreparedStatement pstDat = null, pstExc = null;

		log.traceEntry( this, METHOD, "passId = " + passId + ", perfRecs = " +
			(apdData == null ? 0 : apdData.length) + ", excRecs = " + (aExc == null ? 0 : aExc.length ));

		if( log.isTracing( 4 ) ) {
		}
		// With a null or empty array, nothing is inserted, not even the run time stamp.
		if ( apdData == null || apdData.length == 0) {
			log.traceExit(this, METHOD, "" + iRows + ", " + iExcs);
			return 0;
		}

		// Look in the incoming data array for the first non-null entry. (There shouldn't be
		// any null entries, but if there are, we tolerate them and ignore them).
		for ( int i = 0 ; i < apdData.length ; i++ ){
			if ( apdData[i] != null ) {
				pd = apdData[i];
				break;
			}
		}

		// The summary level, device type and component type come from the first non-null record.
		// They choose a single target table for the whole array, so every record is expected to
		// belong to that same table.
		sumType = pd.getSummLevel();
		devType = pd.getCompId().getDeviceId().getDeviceType();
		compType = pd.getCompId().getCompType();
		
		// Map summary levels 1 and 4 to table index 0
		if (sumType == 1 ||
		    sumType == 4)
			sumType = 0;
		
		// Map summary levels 2 and 3 to table index 1
		else if (sumType == 2 ||
		         sumType == 3)
			sumType = 1;

		String tabNam = null;
		String[] cols = null;
			
		tabNam = PerfConstants.tabMap[sumType][devType][compType];
		cols = PerfConstants.colMap[sumType][devType][compType];

		devKey = pd.getCompId().getDeviceId().getDeviceKey();

		// When there is no table or column mapping for this combination, nothing is written and no
		// connection is opened.
		if( tabNam == null || tabNam.length() == 0 || cols == null || cols.length == 0 ) {
			log.traceExit(this, METHOD, "" + iRows + ", " + iExcs);
			return 0;
		}

		// Connect to the database.
		try {
			con = PerfStatsUtils.getDBConnection( log, 2, false );

		} catch(SQLException e) {
			log.traceException( this, METHOD, e, conErr );
			throw new PerfStatsException( conErr, e );
		}

		try {
			try {
				// get auto identifier by AutoIdentifier.getIdentifier()
				idStart = AutoIdentifier.getIdentifier( 11, 1 );
				log.traceMsg(this, METHOD, "AutoIdentifier is " + idStart );

				// if PassId = -1 (i.e. not set), then set it to an auto identifer
				// otherwise, use the passid that is pass in
				if( passId == -1 )
					iPassId = idStart;
				else
					iPassId = passId;

			} catch(SQLException e) {
				log.traceException( this, METHOD, e, idErr );
				throw new PerfStatsException( idErr, e );
			}
			// the pass is incomplete if any of its records is incomplete
			for( int i = 0; i < apdData.length; i++ )
				if( apdData[i]!= null && apdData[i].isIncomplete() ){
					bIncomplete = true;
					break;
				}
			log.traceMsg( this, METHOD, "About to insert sets of data with " +
						"\n SummLevel      = " + sumType +
						"\n CompType       = " + compType +
						"\n DevType        = " + devType +
						"\n DevId          = " + devKey +
						"\n TimeStampStats = " +
							"(DeviceDate(yyyymmdd):" + timePd.getDateEnc() +
							", DeviceTime(hhmmss):" + timePd.getTimeEnc() +
							", SummLevel:" + timePd.getSummLevel() +
							", CompType:" + timePd.getCompId().getCompType() +
							", DevType:" + timePd.getCompId().getDeviceId().getDeviceType() +
							", DevId:" + timePd.getCompId().getDeviceId().getDeviceKey() + ")"
					);
			log.traceMsg( this, METHOD, "Insert data to " + tabNam );
			
			// check whether partitions for this device already exist;
			// if not, create partition for this device
			createTablePartition( con, tabNam, devKey );
			createTablePartition( con, T_PRF_TIMESTAMP, devKey );
			
			// check if the DEV_ID column is present in the table
			boolean hasDevId = false;
			// Whether DEV_ID is bound depends on the live table definition. If the metadata lookup
			// fails, it is treated as absent and the insert continues without it.
			ResultSet rs = null;
			try {
				DatabaseMetaData dmd = con.getConnection().getMetaData();
				rs = dmd.getColumns( null, con.getSchema(), tabNam, DEV_ID );
				if( rs != null && rs.next() ) {
					hasDevId = true;
				}
			} catch( SQLException se ) {
				log.traceMsg( this, METHOD, "Unable to get " + DEV_ID + " colume for table " + tabNam );
				log.traceException( this, METHOD, se, "" );
			} finally {
				if( rs != null ) {
					try {
						rs.close();
					} catch( SQLException se ) {}
				}
			}

			try {
				// create the statement to insert the data and set the auto ids.
				if ( devType != 5) {
					pstDat = PerfStatsUtils.prepareStatement( log, con, tabNam, cols, hasDevId );
				} else {
					pstDat = BspPerfStatsUtils.prepareStatement( log, pd, con, hasDevId );
				}
				
				// The exception statement is prepared only when there are exception records, and
				// the later loop only runs in that case. pstExc stays null otherwise.
				if ( aExc != null && aExc.length > 0 ) {
					pstExc = PerfStatsUtils.prepareStatement( log, con, PerfConstants.EXC_TABNAME, PerfConstants.excCol, hasDevId );
				}
				

			} catch ( SQLException e ) {
				log.traceException( this, METHOD, e, preErr );
				throw new PerfStatsException(preErr, e);
			}

			try {
				// Insert the performance data in batches, committing periodically.
				for ( int i = 0 ; i < apdData.length ; i+=BINSERT_ROW ){
					int iEndIdx = Math.min(apdData.length, i + BINSERT_ROW);
					try {
						iRows += batchInsert(
								apdData,
								i,
								iEndIdx,
								con,
								pstDat,
								idStart,
								sumType,
								devType,
								compType,
								hasDevId);
						// Commits when the running row total reaches a multiple of COMMIT_ROW, and
						// always after the last batch. With BINSERT_ROW 100 and COMMIT_ROW 500,
						// and each batch returning its full count, commits happen at 500, 1000, …
						// rows and once more at the end. A batch returning fewer rows can shift
						// the total off the multiples, so the next commit may only come at the
						// end.
						if (iRows % COMMIT_ROW == 0 || iEndIdx == apdData.length) {
							con.commit();
						}
		
					} catch (SQLException e) {
						log.traceException(this, METHOD, e, "Exception in commit in insertData.");
						PerfStatsException pe = new PerfStatsException("Exception in commit in insertData.", e);
						// Marks the pass incomplete before rethrowing, so the time stamp written
						// in the finally block records the partial load.
						bIncomplete = true;
						exe = pe;
						throw pe;
					} catch (LockingConflictException e) {
						bIncomplete = true;
						exe = e;
						throw e;
					} catch (TransactionTooLargeException e) {
						bIncomplete = true;
						exe = e;
						throw e;
					} catch (PerfStatsException e) {
						bIncomplete = true;
						exe = e;
						throw e;
					}
				}
				
				if ( aExc != null ) {
					for( int i = 0; i < aExc.length; i+=BINSERT_ROW ) {
						int iEndIdx = Math.min( aExc.length, i + BINSERT_ROW);
						try {
							// Threshold exceptions have no summary, device or component type, so
							// -1 is passed for each. A failure here does not set bIncomplete,
							// because the performance data itself was fully written.
							iExcs += batchInsert(aExc, i, iEndIdx, con, pstExc, idStart, -1, -1, -1, hasDevId);
							// Uses its own counter, so the commit cadence for exceptions is
							// separate from the data rows.
							if (iExcs % COMMIT_ROW == 0 || iEndIdx == aExc.length) {
								con.commit();
							}
		
						} catch (SQLException e) {
							log.traceException(this, METHOD, e, "Exception in commit in insertData.");
							PerfStatsException pe = new PerfStatsException("Exception in commit in insertData.", e);
							exe = pe;
							throw pe;
						} catch (LockingConflictException e) {
							exe = e;
							throw e;
						} catch (TransactionTooLargeException e) {
							exe = e;
							throw e;
						} catch (PerfStatsException e) {
							exe = e;
							throw e;
						}					
					}
				}
			} finally {
				// Simply write out the runStamp data.
				if( iRows > 0 ) {
					try {
						runTimeStampInsert( con, timePd, idStart, bIncomplete, iRows, iExcs );
						con.commit();
						// Counts the time stamp row itself in the returned total.
						iRows ++;
					} catch (SQLException e) {
						log.traceException(this, METHOD, e, "Exception in commit in insertData.");
						PerfStatsException pe = new PerfStatsException("Exception in commit in insertData.", e);
						exe = pe;
						throw pe;
					} catch (LockingConflictException e) {
						exe = e;
						throw e;
					} catch (TransactionTooLargeException e) {
						exe = e;
						throw e;
					} catch (PerfStatsException e) {
						exe = e;
						throw e;
					}
				}
				
				log.traceMsg( this, METHOD, "Inserted " + iRows + " performance data rows, and " + iExcs + " threshold exception rows." );
			}
		} finally {
			// Both statements are closed before the connection. Each close failure is only logged,
			// so the remaining resources are still released and the original exception is not
			// masked.
			if( pstDat != null )
				try {
					pstDat.close();
				} catch( SQLException se ) {
					log.traceException( this, METHOD, se, clsPErr );
				}
			if( pstExc != null )
				try {
					pstExc.close();
				} catch( SQLException se ) {
					log.traceException( this, METHOD, se, clsPErr );
				}
			if( con != null ) {
				try {
					con.close();
				} catch( SQLException e ) {
					log.traceException( this, METHOD, e, clsErr );
				}
			}
			// if there was an exception thrown in this transaction
			if( exe != null ){
				// set the number of rows                          
				if( exe instanceof PerfStatsException )
					( (PerfStatsException) exe ).setRows ( iRows + iExcs );
				else if( exe instanceof LockingConflictException )
					( (LockingConflictException) exe ).setRows ( iRows + iExcs );
				else if( exe instanceof TransactionTooLargeException )
					( (TransactionTooLargeException) exe ).setRows ( iRows + iExcs );
			}
		}

		log.traceExit( this, METHOD, "" + (iRows + iExcs) );
		return iRows + iExcs;
	}
  private ILoggingService log = null;


  // Public interface implementation


  /**
   * The implementation of the "IPerfDataService.deleteData" method.
   * See the interface definition for the method semantics.
   * <p/>
   * Note:
   * The data, its threshold exceptions, its time stamps and its time indices
   * are deleted in separate transactions.
   */
  @Override
  public int deleteData(
      short sSummLev, DeviceId did, PerfTimestamp[] aptsStart)
      throws TransactionTooLargeException, LockingConflictException, PerfStatsException {
    // Check the input argument validity
    if (!(sSummLev > 0 && sSummLev <= 4))
      throw new IllegalArgumentException("The specified summarization level (" + sSummLev + ") is invalid.");
    if (null == did)
      throw new NullPointerException("The specified DeviceId is null.");
    if (null == aptsStart)
      throw new NullPointerException("The specified time list is null.");
    // An empty list is rejected here, so the WHERE clause built below always has at least one date
    // group and is never "()".
    if (0 == aptsStart.length)
      throw new NullPointerException("The specified time list is empty.");
    // At most 256 time stamps are accepted. This caps the number of values in the generated IN
    // lists.
    if (256 < aptsStart.length)
      throw new IllegalArgumentException("The specified time list is too long (" + aptsStart.length + ").");

    final String METHOD = "deleteData";
    log.traceEntry(this, METHOD, sSummLev + "", did.toString());
    if (log.isTracing(4)) log.debugMax(this, METHOD, aptsStart[0].toString() + "");

    int iRow = 0;
    DBConnection con = null;
    DBPreparedStatement stmt = null;
    DBResultSet res = null;

    try {
      // Obtain the database connection
      try {
        con = PerfStatsUtils.getDBConnection(log, 2, false);
      } catch (SQLException e) {
        log.traceException(this, METHOD, e, "Exception in retrieving database connection");
        throw new PerfStatsException("Exception in retrieving database connection", e);
      }

      // Obtain the time IDs
      int iTimeId = -1;
      short sCompType = 0;
      ArrayList timeLst = new ArrayList ();
      ArrayList comLst = new ArrayList ();
      String strWhere = "";
      // Maps the UTC start date number and a list of UTC start time numbers
      HashMap<Integer,ArrayList<Integer>> hmDatLst  = new HashMap<Integer,ArrayList<Integer>> ();

      // Create the maps of utc dates and times
      for (PerfTimestamp pts : aptsStart) {
        // Each time stamp is split into an encoded UTC date and an encoded UTC time. Times are
        // grouped under their date so each date produces only one condition.
        int id1 = new Integer(PerfTimestamp.convertTimestampToDateEnc(pts, true));
        int id2 = new Integer(PerfTimestamp.convertTimestampToTimeEnc(pts, true));
        // timeLst holds the list of the current date inside the map, so adding to it updates the
        // map entry. For example, two stamps on date D at times T1 and T2 give D -> [T1, T2].
        timeLst = hmDatLst.get(id1);
        if (null == timeLst)
          hmDatLst.put(id1, (timeLst = new ArrayList<Integer>()));
        timeLst.add(id2);
      }

      // Create the conditional part of the query
      for (Map.Entry<Integer, ArrayList<Integer>> me : hmDatLst.entrySet()) {
        // This builds "START_DATE_UTC=D1 AND START_TIME_UTC IN (T1,T2) OR START_DATE_UTC=D2 AND
        // ...". AND binds tighter than OR, so each date pairs only with its own times.
        strWhere += (strWhere.isEmpty() ? "" : " OR ");
        strWhere += "START_DATE_UTC";
        strWhere += "=" + me.getKey() + " AND ";
        strWhere += "START_TIME_UTC";
        strWhere += " IN (";
        for (Integer i : me.getValue())
          strWhere += (strWhere.endsWith("(") ? "" : ",") + i;
        strWhere += ")";
      }

      // Construct the time stamp query
      String strQuery = "SELECT "
          + "TIME_ID" + ", "
          + "COMP_TYPE"
          + " FROM " + PrfTimestamp.getTablename()
          + " WHERE "
          + "DEV_ID" + " = " + did.getDeviceKey()
          + " AND "
          + "SUMM_TYPE" + " = " + sSummLev
          + " AND (" + strWhere + ")";

      log.debugMax(this, METHOD, "Time Stamp query: " + strQuery);

      // Retrieve the time IDs
      try {
        stmt = con.prepareStatement(strQuery);
        res = stmt.executeQuery();
      } catch (SQLException se) {
        log.traceException(this, METHOD, se, "Time Stamp query failed.  " + strQuery);
        throw new PerfStatsException("Time Stamp query failed.", se);
      }

      try {
        // Complete running the query and save time IDs and component types
        timeLst.clear();
        while (res.next()) {
          iTimeId = res.getInt(1);
          sCompType = res.getShort(2);
          timeLst.add(new Integer(iTimeId));
          comLst.add(new Short(sCompType));
        }
      } catch (SQLException se) {
        log.traceException(this, METHOD, se, "Failed to iterate through result set of Time Stamp query.");
        throw new PerfStatsException("Time Stamp iteration failed.", se);
      }

      // Close the DBResultSet and DBPreparedStatement resources early
      if (res != null) {
        try {
          res.close();
          res = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBResultSet");
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
      }
      stmt = null;

      // Delete the Detail or Hourly data
      for (int i = 0; i < comLst.size(); i++) {
        if (comLst.get(i) != null) {
          sCompType = (Short) comLst.get(i);
          strWhere = ((Integer) timeLst.get(i)).toString();
          comLst.set(i, null);
          // Build the where clause and set null for marking consolidation
          for (int j = i + 1; j < comLst.size(); j++) {
            if (comLst.get(j) != null && sCompType == ((Short) comLst.get(j)).shortValue()) {
              strWhere += "," + ((Integer) timeLst.get(j)).toString();
              comLst.set(j, null);
            }
          }

          // The data table comes from the summarization level group, the device type and the
          // component type. All three must be valid indices into the constant map.
          strQuery = "DELETE FROM "
              + PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev == 1
              || sSummLev == 4) ? 0 : 1][did.getDeviceType()][sCompType]
              + " WHERE "
              + "TIME_ID" + " IN (" + strWhere + ")";

          // Execute the query
          int retryCount = 0;
          // There are at most three attempts. handleException either returns the incremented
          // count, or throws on a locking or log-full error or on the third failure.
          while (retryCount <= 2) {
            try {
              // The statement is prepared only once per loop, so a retry re-executes the same
              // prepared statement.
              if (stmt == null)
                stmt = con.prepareStatement(strQuery);
              iRow += stmt.executeUpdate();
              break;
            } catch (SQLException eD) {
              retryCount = handleException(con, retryCount, eD, METHOD,
                  "Performance data deletion failed.  " + strQuery);
            }
          }

          if (stmt != null) {
            try {
              stmt.close();
            } catch (SQLException se) {
              log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
            }
          }
          stmt = null;

          // Each component type's deletion is committed on its own, so rows already deleted stay
          // deleted if a later step fails.
          if (con != null) {
            try {
              con.commit();
            } catch (SQLException se) {
              log.traceException(this, METHOD, se, "Exception in committing changes");
            }
          }
        }
      }

      // Convert the List of TIME_ID's to a comma separated string to use in Where clause
      if (timeLst.size() > 0) {
        strWhere = ((Integer) timeLst.get(0)).toString();
        for (int i = 1; i < timeLst.size(); i++)
          strWhere += "," + ((Integer) timeLst.get(i)).toString();
      }

      // Delete the time stamps from the threshold exceptions only for interval or detail data
      if (timeLst.size() > 0 &&
          (sSummLev == 1 || sSummLev == 4)) {
        int retryCount = 0;
        while (retryCount <= 2) {
          try {
            strQuery = "DELETE FROM "
                + TPrfExceptionTable.getTablename()
                + " WHERE "
                + "TIME_ID" + " IN (" + strWhere + ")";

            if (stmt == null)
              stmt = con.prepareStatement(strQuery);
            iRow += stmt.executeUpdate();
            break;
          } catch (SQLException eD) {
            retryCount = handleException(con, retryCount, eD, METHOD,
                "Threshold exception deletion failed.  " + strQuery);
          }
        }

        try {
          stmt.close();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
        stmt = null;

        try {
          con.commit();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in committing changes");
        }
      }

      // Delete the time stamps and the time indices
      if (timeLst.size() > 0) {
        // Time stamp
        int retryCount = 0;
        while (retryCount <= 2) {
          try {
            strQuery = "DELETE FROM "
                + PrfTimestamp.getTablename()
                + " WHERE "
                + "TIME_ID" + " IN (" + strWhere + ")";

            if (stmt == null)
              stmt = con.prepareStatement(strQuery);
            iRow += stmt.executeUpdate();
            break;
          } catch (SQLException eD) {
            retryCount = handleException(con, retryCount, eD, METHOD,
                "Performance time stamp deletion failed.  " + strQuery);
          }
        }

        try {
          stmt.close();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
        stmt = null;

        try {
          con.commit();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in committing changes");
        }

        // Time index
        retryCount = 0;
        while (retryCount <= 2) {
          try {
            strQuery = "DELETE FROM "
                + PrfTimeindex.getTablename()
                + " WHERE "
                + "TIME_ID" + " IN (" + strWhere + ")";

            if (stmt == null)
              stmt = con.prepareStatement(strQuery);
            iRow += stmt.executeUpdate();
            break;
          } catch (SQLException eD) {
            retryCount = handleException(con, retryCount, eD, METHOD,
                "Performance time index deletion failed.  " + strQuery);
          }
        }
      }
    } finally {
      // Release the remaining DBResultSet, DBPreparedStatement and DBConnection resources
      if (res != null) {
        try {
          res.close();
          res = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBResultSet");
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
          stmt = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
      }

      if (con != null) {
        try {
          con.close();
          con = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing database connection");
        }
      }
    }

    // Log the trace exit
    log.traceExit(this, METHOD, iRow + "");

    // The returned count is the sum of rows deleted across the data, exception, time stamp and
    // time index tables.
    return iRow;
  }

  /**
   * Processes the database exception, relays the corresponding exceptions to the
   * level higher, and determines if the operation should be reattempted.
   *
   * @param rtCount The retry count for DB connectivity failures
   * @param exc     The SQLException to be handled
   * @param msg     The message for tracing
   * @return The retry count at return
   * @throws PerfStatsException             (The wrapped SQL exception)
   * @throws LockingConflictException       The relayed one from SQL exception
   * @throws TransactionTooLargeException   The relayed one from SQL exception
   */
  private int handleException(
      DBConnection con, int rtCount, SQLException exc, String method, String msg)
      throws TransactionTooLargeException, LockingConflictException, PerfStatsException {
    log.traceException(this, method, exc, msg);

    // Deadlock, lock timeout and log-full errors roll back and throw at once without a retry. Any
    // other error is retried until rtCount reaches 2, and then it rolls back and throws.
    int err = exc.getErrorCode();
    String str = exc.getMessage();

    // Conditional retry attempts for the rest
    if (err == -911
        && (str.indexOf("Reason code \"2\"") != -1 || str.indexOf("SQLERRMC: 2") != -1)) {
      // Deadlock error reason code 2
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new LockingConflictException(3500, null, exc);
    } else if (err == -911
        && str.indexOf("Reason code \"68\"") != -1) {
      // Timeout error reason code 68
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new LockingConflictException(3501, null, exc);
    } else if (err == -964) {
      // Transaction log full
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new TransactionTooLargeException(3502, null, exc);
    } else if (rtCount >= 2) {
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new PerfStatsException(msg, exc);
    } else
      return ++rtCount;
  }

  /**
   * The public query method for returning the unique device IDs that have
   * time stamps of the specified summarization level.
   *
   * @param sSummLev  the specified summarization level
   * @return The DeviceId of the devices
   * @throws LockingConflictException  The time out occurred while waiting for the lock
   * @throws PerfStatsException  The generic problems other than the ones covered separately
   */
  public DeviceId[] queryDeviceIds(short sSummLev)
      throws LockingConflictException, PerfStatsException {
    // Define a method internal labels
    String methodName = "queryDeviceIds";

    // Create and zero initialize the DB connection and DB result set
    DBConnection dbCon = null;
    DBResultSet dbRes = null;
    DeviceId deviceIDTemp = null;
    DeviceId[] retDeviceID = null;
    Hashtable params = null;

    short devType = 0;
    int devId = 0;
    int snapShotID = 0;
    int deviceIDSize = 0;

    // Create and zero initialize the vectors for the query parameters
    Vector colName = new Vector();
    Vector colVal = new Vector();
    Vector deviceIDVec = new Vector();

    // Log the trace entry
    log.traceEntry(this, methodName, "sSummLev=" + String.valueOf(sSummLev));

    // Obtain the database connection
    try {
      // The connection is taken before the arguments are validated. The finally block below closes
      // it even when an invalid level is rejected.
      dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
    } catch (SQLException e) {
      log.traceException(this, methodName, e, "Exception in retrieving database connection");
      throw new PerfStatsException("Exception in retrieving database connection", e);
    }

    try {
      // Check if the input parameters are valid
      if (!isSummTypeValid(sSummLev))
        throw new IllegalArgumentException("queryDeviceIdsSpecified summarization level is invalid");

      // Search the timestamp table to find the unique device IDs associated
      // with the input summarization level from the user
      colName.add(TPrfTimestampTable.getColumnInfo("SUMM_TYPE"));
      colVal.add(String.valueOf(sSummLev));

      try {
        params = ComplexQuery.generateHashtable(colName, colVal);
      } catch (SQLException eSQL) {
        log.traceException(this, methodName, eSQL,
            "Exception in building the query parameter for retrieving the device IDs");
        throw new PerfStatsException("Exception in building the query parameter for retrieving the device IDs", eSQL);
      }

      try {
        dbRes = SqlPrfTimestamp.sqlQuery(dbCon, SqlPrfTimestamp.QUERY_DEVICE_ID, params);
        // Finish the DB transaction of retrieving the device IDs
        dbCon.commit();
      } catch (SQLException eSQL) {
        int err = eSQL.getErrorCode();
        String str = eSQL.getMessage();

        // Only deadlock and timeout are mapped to LockingConflictException. Every other SQL error
        // becomes a PerfStatsException without a rollback.
        if (err == -911
            && (str.indexOf("Reason code \"2\"") != -1 || str.indexOf("SQLERRMC: 2") != -1)) {
          // Deadlock error reason code 2
          try {
            dbCon.rollback();
          } catch (SQLException e) {
            throw new PerfStatsException("Exception in roll back", e);
          }
          throw new LockingConflictException(3500, null, eSQL);
        } else if (err == -911
            && str.indexOf("Reason code \"68\"") != -1) {
          // Timeout error reason code 68
          try {
            dbCon.rollback();
          } catch (SQLException e) {
            throw new PerfStatsException("Exception in roll back", e);
          }
          throw new LockingConflictException(3501, null, eSQL);
        }

        log.traceException(this, methodName, eSQL, "Exception in query the device IDs from TIMESTAMP table");
        throw new PerfStatsException("Exception in query the device IDs from TIMESTAMP table", eSQL);
      }

      try {
        while (dbRes.next()) {
          devId = dbRes.getInt(1);
          devType = dbRes.getShort(2);
          snapShotID = dbRes.getInt(3);
          if (log.isTracing(4))
            log.debugMax(this, methodName, "Retrieved device ID from TIMESTAMP table is " + devId
                + " with device" + "type " + devType + "and snapShotId " + snapShotID);
          // The cache key puts snapShotID in the high 32 bits and devId in the low 32 bits. devId
          // is masked so a negative value does not sign-extend over the high half. For example,
          // snapShotID 1 and devId -1 give 0x1FFFFFFFF.
          Long lngKey = new Long(((long) snapShotID << 32) | (0xffffffffL & (long) devId));

          // Cached instances are shared, so the same device key always returns the same DeviceId
          // object across calls.
          deviceIDTemp = (DeviceId) cmDevIdCache.get(lngKey);
          if (deviceIDTemp == null) {
            deviceIDTemp = new DeviceId(snapShotID, devType, devId, (short) 0, null, null);
            cmDevIdCache.put(lngKey, deviceIDTemp);
          }

          deviceIDVec.addElement(deviceIDTemp);
        }
      } catch (Exception e) {
        log.traceException(this, methodName, e, "Exception in retrieving the device IDs from the DbResultSet");
        throw new PerfStatsException("Exception in retrieving the device IDs from the DbResultSet", e);
      }

      // Construct the result array.
      try {
        deviceIDSize = deviceIDVec.size();
        retDeviceID = new DeviceId[deviceIDSize];

        for (int vecRow = 0; vecRow < deviceIDSize; vecRow++) {
          retDeviceID[vecRow] = (DeviceId) deviceIDVec.elementAt(vecRow);
        }

        log.traceMsg(this, methodName, "Database result size is " + deviceIDSize);
      } catch (Exception e) {
        log.traceException(this, methodName, e, "Exception in building the DeviceID array");
        throw new PerfStatsException("Exception in building the DeviceID array", e);
      }
    } finally {
      // Close the DBResultSet early
      try {
        if (dbRes != null) {
          // The result set is released by closing its statement.
          dbRes.getStatement().close();
        }
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing DBResultSet");
      }

      // Close the DBConnection resources now
      try {
        dbCon.close();
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing database connection");
      }
    }

    // Log the trace exit
    log.traceExit(this, methodName);

    // Return the device ID array back to the calling method
    return retDeviceID;
  }

  /**
   * The public query method for returning the time ranges of data that matches
   * the input parameters.
   *
   * @param sSummLev    The specified summarization level
   * @param sCompType   The specified component type
   * @param sDevType    The specified device type
   * @param adid    Optional parameter containing device IDs
   * @param aciComps    Optional parameter indicating specific component IDs
   * @param sTimeOpt    The type of time returned: 1 or 2 for local time, 3 for UTC.
   * @param tzTimeZone  Optional parameter indicating the client time zone for UTC times.
   * @return The time ranges of the matching data
   * @throws LockingConflictException  The time out occurred while waiting for the lock
   * @throws PerfStatsException  The generic problems other than the ones covered separately
   */
  public PerfTimeRange[] queryTimeRanges(
      short sSummLev, short sCompType, short sDevType, DeviceId[] adid,
      ComponentId[] aciComps, short sTimeOpt, TimeZone tzTimeZone)
      throws LockingConflictException, PerfStatsException {
    // Define a method internal labels
    String methodName = "queryTimeRanges";

    // Create and zero initialize the DB connection and DB result set
    DBConnection dbCon = null;
    DBResultSet dbRes = null;

    int dateVal = 0;
    int timeVal = 0;
    int iZoneOffs = 0;
    int interval = 0;
    int timeRangeSize = 0;
    Vector timeRangeVec = new Vector();

    PerfTimestamp t = null;
    PerfTimeRange[] retTimeRange = null;

    // Log the trace entry
    log.traceEntry(this, methodName, "sSummLev=" + String.valueOf(sSummLev), "sCompType=" + String.valueOf(sCompType), "sDevType=" + String.valueOf(sDevType));

    // Obtain the database connection
    try {
      dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
    } catch (SQLException e) {
      log.traceException(this, methodName, e, "Exception in retrieving database connection");
      throw new PerfStatsException("Exception in retrieving database connection", e);
    }

    try {
      // Query the time ranges
      dbRes = queryTimeRangesShare(sSummLev, sCompType, sDevType, adid, aciComps, sTimeOpt, tzTimeZone, null, dbCon);

      try {
        // Options 1 and 2 use the stored local time and zone offset. Any option other than 1, 2 or
        // 3 reads no rows and returns an empty array.
        if (sTimeOpt == 1
            || sTimeOpt == 2) {
          while (dbRes.next()) {
            // Format of DbResultSet
            // Order:            1:dateVal 2:timeVal 3:iZoneOffs 4:interval
            dateVal       = dbRes.getInt(1);
            timeVal       = dbRes.getInt(2);
            // The stored offset is in minutes and is converted to milliseconds. For example, 60
            // becomes 3,600,000.
            iZoneOffs    = dbRes.getShort(3) * 60 * 1000;
            interval   = dbRes.getInt(4);

            if (log.isTracing(4))
              log.debugMax(this, methodName, "Date=" + dateVal + " Time=" + timeVal + " Zone=" + iZoneOffs + " Interval=" + interval);

            t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, iZoneOffs, false);
            timeRangeVec.addElement(new PerfTimeRange(t, interval));
          }
        } else if (sTimeOpt == 3) {
          while (dbRes.next()) {
            // Format of DbResultSet
            // Order:            1:dateVal 2:timeVal 4:interval
            dateVal       = dbRes.getInt(1);
            timeVal       = dbRes.getInt(2);
            interval      = dbRes.getInt(4);
            if (log.isTracing(4))
              log.debugMax(this, methodName, "UTCDate=" + dateVal + " UTCTime=" + timeVal + " Interval=" + interval);

            t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, 0, true);
            // When a client zone is given, the UTC instant is re-expressed with that zone's offset
            // at that instant, so daylight saving is taken into account per time stamp.
            if (tzTimeZone != null)
              t = new PerfTimestamp(t.getTimeInMillis(), tzTimeZone.getOffset(t.getTimeInMillis()));

            timeRangeVec.addElement(new PerfTimeRange(t, interval));
          }
        }
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in retrieving the time range from the DbResultSet");
        throw new PerfStatsException("Exception in retrieving the time ranges from the DbResultSet", e);
      }

      // Construct the result array.
      try {
        timeRangeSize = timeRangeVec.size();
        log.traceMsg(this, methodName, "Database result size is " + timeRangeSize);
        retTimeRange = new PerfTimeRange[timeRangeSize];
        for (int vecRow = 0; vecRow < timeRangeSize; vecRow++) {
          retTimeRange[vecRow] = (PerfTimeRange) timeRangeVec.elementAt(vecRow);
        }
      } catch (Exception e) {
        log.traceException(this, methodName, e, "Exception in building the time range array");
        throw new PerfStatsException("Exception in building the time range array", e);
      }
    } finally {
      // Close the DBResultSet early
      try {
        if (dbRes != null) {
          dbRes.getStatement().close();
        }
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing DBResultSet");
      }

      // Close the DBConnection resources now
      try {
        dbCon.close();
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing database connection");
      }
    }

    // Log the trace exit
    log.traceExit(this, methodName);

    // Return the time range array back to the calling method
    return retTimeRange;
  }

    /**
     * Returns time ranges from the timestamp table for a summary level, filtered optionally by
     * component type, device type, devices, components and a time range. sTimeOpt chooses the
     * clock used: 1 is device time, 2 is server time, 3 is UTC. Lock conflicts surface as
     * LockingConflictException.
     */
    public PerfSummTimeRange[] queryTimeRanges(short sSummLev, short sCompType, short sDevType, DeviceId[] adid,
            ComponentId[] aciComps, short sTimeOpt, TimeZone tzTimeZone, PerfTimeRange inputTimeRange)
                    throws LockingConflictException, PerfStatsException {

        String methodName = "queryTimeRanges";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        int dateVal = 0;
        int timeVal = 0;
        int iZoneOffs = 0;
        int interval = 0;
        int timeRangeSampleSize = 0;
        int timeRangeOneMinuteSampleSize = 0;
        Vector timeRangeSampleVec = new Vector();
        Vector timeRangeOneMinuteSampleVec = new Vector();
        PerfTimestamp t = null;
        PerfSummTimeRange[] retSumTimeRange = null;
        PerfTimeRange[] retTimeRangeSample = null;
        PerfTimeRange[] retTimeRangeOneMinuteSample = null;
        short summType = 0;
        log.traceEntry(this, methodName, "sSummLev=" + sSummLev, "sCompType=" + sCompType, "sDevType=" + sDevType);

        try {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        } catch (SQLException e) {
            log.traceException(this, methodName, e, "Exception in retrieving database connection");
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try {
            dbRes = this.queryTimeRangesShare(sSummLev, sCompType, sDevType, adid, aciComps, sTimeOpt, tzTimeZone,
                    inputTimeRange, dbCon);

            try {
                // Any other sTimeOpt already made queryTimeRangesShare throw, so this chain covers
                // every value that can get here.
                if (sTimeOpt == 1 || sTimeOpt == 2) {
                    while (dbRes.next()) {
                        // get the date, time, zone and interval from the
                        // result set, create a timestamp
                        dateVal = dbRes.getInt(1);
                        timeVal = dbRes.getInt(2);
                        // Column 3 holds the zone offset in minutes. Multiply by 60000 to get
                        // milliseconds; for example, -300 becomes -18000000.
                        iZoneOffs = (dbRes.getShort(3)) * 60000;
                        interval = dbRes.getInt(4);
                        summType = dbRes.getShort(5);

                        if (log.isTracing(4)) {
                            log.debugMax(this, methodName,
                                    "Date=" + dateVal + " Time=" + timeVal + " Zone=" + iZoneOffs + " Interval="
                                            + interval);
                        }

                        t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, iZoneOffs, false);
                        // Rows of any summary type other than 1 or 4 are dropped silently.
                        if (summType == 1) {
                            // Add the time range to the Vector
                            timeRangeSampleVec.addElement(new PerfTimeRange(t, interval));
                        } else if (summType == 4) {
                            timeRangeOneMinuteSampleVec.addElement(new PerfTimeRange(t, interval));
                        }

                    } // end of while loop
                } else if (sTimeOpt == 3) {
                    while (dbRes.next()) {
                        // get the date, time and interval from the
                        // result set, create a timestamp
                        dateVal = dbRes.getInt(1);
                        timeVal = dbRes.getInt(2);
                        interval = dbRes.getInt(4);
                        summType = dbRes.getShort(5);

                        if (log.isTracing(4)) {
                            log.debugMax(this, methodName,
                                    "UTCDate=" + dateVal + " UTCTime=" + timeVal + " Interval=" + interval);
                        }

                        // UTC columns carry no zone, so the value is decoded with offset 0 and the
                        // UTC flag set. It is then re-expressed in tzTimeZone using that zone's
                        // offset at that instant, so daylight saving is applied per row. With a
                        // null zone, the timestamp stays in UTC.
                        t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, 0, true);
                        // Shift the timestamp into the specified time zone.
                        if (tzTimeZone != null) {
                            t = new PerfTimestamp(t.getTimeInMillis(), tzTimeZone.getOffset(t.getTimeInMillis()));
                        }

                        if (summType == 1) {
                            // Add the time range to the Vector
                            timeRangeSampleVec.addElement(new PerfTimeRange(t, interval));
                        } else if (summType == 4) {
                            timeRangeOneMinuteSampleVec.addElement(new PerfTimeRange(t, interval));
                        }

                    } // end of while loop
                } // end of else if
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in retrieving the time range from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the time ranges from the DbResultSet", e);
            }

            try {
                // The result always has two entries: index 0 holds samples (type 1) and index 1
                // holds one-minute samples (type 4). Either entry may hold an empty array when no
                // rows match.
                retSumTimeRange = new PerfSummTimeRange[2];
                // Get the size of the Vector
                timeRangeSampleSize = timeRangeSampleVec.size();
                timeRangeOneMinuteSampleSize = timeRangeOneMinuteSampleVec.size();

                retTimeRangeSample = new PerfTimeRange[timeRangeSampleSize];
                retTimeRangeOneMinuteSample = new PerfTimeRange[timeRangeOneMinuteSampleSize];

                log.traceMsg(this, methodName, "Database result size for sample is " + timeRangeSampleSize
                        + " and for one-minute sample is " + timeRangeOneMinuteSampleSize);

                for (int vecRow = 0; vecRow < timeRangeSampleSize; vecRow++) {
                    retTimeRangeSample[vecRow] = (PerfTimeRange) timeRangeSampleVec.elementAt(vecRow);
                }

                for (int vecRow = 0; vecRow < timeRangeOneMinuteSampleSize; vecRow++) {
                    retTimeRangeOneMinuteSample[vecRow] = (PerfTimeRange) timeRangeOneMinuteSampleVec.elementAt(vecRow);
                }

                retSumTimeRange[0] = new PerfSummTimeRange(retTimeRangeSample, (short) 1,
                        timeRangeSampleSize);
                retSumTimeRange[1] = new PerfSummTimeRange(retTimeRangeOneMinuteSample, (short) 4,
                        timeRangeOneMinuteSampleSize);

            } catch (Exception e) {
                log.traceException(this, methodName, e, "Exception in building the time range array");
                throw new PerfStatsException("Exception in building the time range array", e);
            }

        } finally {
            try {
                if (dbRes != null) {
                    // Closing the statement also releases its result set.
                    dbRes.getStatement().close();

                }
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }

            try {
                // The connection is always non-null here, because a failed open throws before the
                // try block.
                dbCon.close();
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }
        log.traceExit(this, methodName);
        return retSumTimeRange;
    }

    /**
     * Validates the arguments, builds the WHERE and ORDER BY text, and runs the query. The caller
     * owns the returned result set and must close its statement.
     */
    private DBResultSet queryTimeRangesShare(short sSummLev, short sCompType, short sDevType, DeviceId[] adid,
            ComponentId[] aciComps, short sTimeOpt, TimeZone tzTimeZone, PerfTimeRange inputTimeRange,
            DBConnection dbCon) throws PerfStatsException, LockingConflictException {
        String methodName = "queryTimeRanges";
        String orderBy = "";
        String concat = "";
        String tableName = "";
        int sqlIndex = 0;
        DBResultSet dbRes = null;

        // Check for valid summType
        if (!isSummTypeValid(sSummLev)) {
            throw new IllegalArgumentException("queryTimeRangesSpecified summarization level is invalid");
        }

        // Check for valid component type
        if ((sCompType != -1) || (aciComps != null)) {
            if (!isCompTypeValid(sCompType)) {
                throw new IllegalArgumentException("queryTimeRangesSpecified component type is invalid");
            }
        }

        // Check for valid device type
        if ((sDevType != -1) || (aciComps != null)) {
            if (!isDevTypeValid(sDevType)) {
                throw new IllegalArgumentException("queryTimeRanges Specified device type is invalid");
            }
        }

        // Without a time range, the plain query filters on the requested level only. With a time
        // range, the one-minute query variants are used.
        if (inputTimeRange == null) {
            // Get the specific query based on the timeOpt
            if (sTimeOpt == 1) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_DEV;
                orderBy = " ORDER BY START_DATE_DEV,START_TIME_DEV";
            } else if (sTimeOpt == 2) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_SRV;
                orderBy = " ORDER BY START_DATE_SRV,START_TIME_SRV";
            } else if (sTimeOpt == 3) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_UTC;
                orderBy = " ORDER BY START_DATE_UTC,START_TIME_UTC";
            } else {
                throw new IllegalArgumentException("queryTimeRangesSpecified time zone is invalid");
            }
            concat = " v.SUMM_TYPE=" + sSummLev;
            if (sCompType != -1) {
                concat = concat + " AND v.COMP_TYPE = " + sCompType;
            }
            if (sDevType != -1) {
                concat = concat + " AND v.DEV_TYPE = " + sDevType;
            }
        } else {
            // Get the specific query based on the timeOpt
            if (sTimeOpt == 1) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_DEV_ONE_MINUTE;
                // Sort by SUMM_TYPE first so that rows of both summary types come back grouped.
                // The caller splits them into two lists by type, and each list stays in time
                // order.
                orderBy = " ORDER BY SUMM_TYPE,START_DATE_DEV,START_TIME_DEV";
            } else if (sTimeOpt == 2) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_SRV_ONE_MINUTE;
                orderBy = " ORDER BY SUMM_TYPE,START_DATE_SRV,START_TIME_SRV";
            } else if (sTimeOpt == 3) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_UTC_ONE_MINUTE;
                orderBy = " ORDER BY SUMM_TYPE,START_DATE_UTC,START_TIME_UTC";
            } else {
                throw new IllegalArgumentException("queryTimeRangesSpecified time zone is invalid");
            }

            // if summarization level is sample and a time range is
            // given then query both sample data and one-minute sample data

            if (sSummLev == 1 && inputTimeRange != null) {
                concat = " (v.SUMM_TYPE=" + String.valueOf(1) + " OR " + " v."
                        + "SUMM_TYPE" + "=" + String.valueOf(4) + ")";
            } else {
                concat = " v.SUMM_TYPE=" + String.valueOf(1);
            }

            if (sCompType != -1) {
                concat = concat + " AND v.COMP_TYPE = " + sCompType;
            }
            if (sDevType != -1) {
                concat = concat + " AND v.DEV_TYPE = " + sDevType;
            }

        }

        // Build the part of query
        try {
            // Build a string of all deviceIds
            if ((adid != null) && (aciComps == null)) {
                // Device ids are ignored when components are given. The component filter takes
                // their place.
                concat = concatDevIDList(adid, concat);
            }
            // devType and compType determine the table for the summarization level
            if (aciComps != null) {
                if (sSummLev == 3) {
                    // The first index of the map is derived from the level, and the levels do not
                    // map to consecutive slots. Level 3 uses slot 1, level 4 uses slot 0, and any
                    // other level L uses slot L-1, so level 1 uses slot 0 and level 2 uses slot 1.
                    // sDevType and sCompType index the map directly, so they must be non-negative
                    // when aciComps is given. The checks above enforce that validation whenever
                    // aciComps is non-null.
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev - 2)][sDevType][sCompType];
                } else if (sSummLev == 4) {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev - 4)][sDevType][sCompType];
                } else {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev - 1)][sDevType][sCompType];
                }
                // A null or empty entry means no table exists for this device and component
                // combination at this level, so the query cannot be built.
                if (tableName == null || tableName.equals("")) {
                    throw new PerfStatsException("queryTimeRangesException in finding the performance table name.");
                }
                concat = concatCompList(tableName, aciComps, concat, sCompType);
            }

            // Restrict the query to the given time range
            if (inputTimeRange != null) {
                // The duration and the time option come from the caller. The two zeros are passed
                // as they stand to PerfActivityTime.
                PerfActivityTime patTime = new PerfActivityTime(inputTimeRange.getStart(), inputTimeRange.getDuration(),
                        0, 0, sTimeOpt);
                concat = concatTimeRange(patTime, concat);
            }
            concat = concat + orderBy;
            log.traceMsg(this, methodName, "concat for SQL query is " + concat);

        } catch (Exception e) {
            log.traceException(this, methodName, e,
                    "Exception in building the query parameter in retrieving the time ranges");
            throw new PerfStatsException(
                    "Exception in building the query parameter in retrieving the time ranges", e);
        }

        try {
            // Make the query.
            dbRes = SqlPrfTimestamp.sqlQuery(dbCon, sqlIndex, concat, null);
            // Commit right after the query so the read does not hold locks while the caller walks
            // the result set. The result set must stay open after the commit; the caller closes it
            // through its statement.
            dbCon.commit();

        } catch (SQLException eSQL) {
            int err = eSQL.getErrorCode();
            String msg = eSQL.getMessage();

            // DB2 error -911 is a deadlock or timeout rollback. The reason code is read from the
            // message text, so both "Reason code \"2\"" and "SQLERRMC: 2" are accepted for the
            // same condition. Codes 2 and 68 map to separate LockingConflictException ids (3500
            // and 3501) so callers can tell them apart. Any other failure, including other -911
            // reason codes, becomes a PerfStatsException.
            if ((err == -911) && ((msg.indexOf("Reason code \"2\"") != -1) || (msg.indexOf("SQLERRMC: 2") != -1))) {
                try {
                    // Roll back before throwing the locking exception, so the connection does not
                    // keep the failed unit of work. If the rollback itself fails, that failure is
                    // thrown in place of the locking exception.
                    dbCon.rollback();
                } catch (SQLException e1) {
                    throw new PerfStatsException("Exception in roll back", e1);
                }
                throw new LockingConflictException(3500, null, eSQL);
            } else if ((err == -911) && (msg.indexOf("Reason code \"68\"") != -1)) {
                try {
                    dbCon.rollback();
                } catch (SQLException e1) {
                    throw new PerfStatsException("Exception in roll back", e1);
                }
                throw new LockingConflictException(3501, null, eSQL);
            } else {
                log.traceException(this, methodName, eSQL,
                        "Exception in query the time ranges from TIMESTAMP table");
                throw new PerfStatsException("Exception in query the time ranges from TIMESTAMP table",
                        eSQL);
            }
        }

        log.traceExit(this, methodName);
        return dbRes;
    }

    /**
     * Returns the distinct UTC start times for a device and level that fall strictly before
     * purgeTime, in ascending order. Only levels 1 to 4 are accepted.
     */
    public PerfTimestamp[] queryPurgeTimes(DeviceId deviceId, short summaryLevel, PerfTimestamp purgeTime)
            throws IllegalArgumentException, PerfStatsException {

        String methodName = "queryPurgeTimes()";
        DBResultSet resultSet = null;
        DBConnection con = null;
        PerfTimestamp rowTime = null;
        ArrayList purgeList = new ArrayList();

        log.debugMax(this, methodName,
                "deviceId=" + deviceId + ", summaryLevel=" + summaryLevel + ", purgeTime=" + purgeTime.getTimeAsDate());

        if ((summaryLevel != 1) && (summaryLevel != 4)
                && (summaryLevel != 3)
                && (summaryLevel != 2)) {
            log.traceExit(this, methodName, "summaryLevel is invalid.");
            throw new IllegalArgumentException(methodName + " summaryLevel is invalid.");
        }

        // Build the query.
        String query = "SELECT START_DATE_UTC, START_TIME_UTC FROM " + TPrfTimestampTable.getTablename() + " WHERE "
                + "DEV_ID" + " = " + deviceId.getDeviceKey() + " AND "
                + "SUMM_TYPE" + " = " + summaryLevel + " ORDER BY "
                + "START_DATE_UTC" + ", " + "START_TIME_UTC";

        log.debugMax(this, methodName, "Query: " + query);

        try {
            try {
                con = PerfStatsUtils.getDBConnection(log, 2, false);
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in retrieving database connection");
                throw new PerfStatsException("Exception in retrieving database connection", e);
            }

            // Make the query
            try {
                resultSet = ComplexQuery.sqlQuery(con, query, null);
            } catch (SQLException e) {
                log.traceException(this, methodName, e);
                throw new PerfStatsException("Exception in retrieving database connection", e);
            }

            if (resultSet != null) {
                try {
                    while (resultSet.next()) {
                        rowTime = PerfTimestamp.convertDateTimeEncToTimestamp(resultSet.getInt(1), resultSet.getInt(2),
                                0, true);

                        // Collect only unique timestamps prior to the purgeTime.
                        if (rowTime.compareTo(purgeTime) < 0) {
                            // A list lookup makes the duplicate check linear per row. Duplicates
                            // arise because several rows can share a start time.
                            if (!(purgeList.contains(rowTime))) {
                                purgeList.add(rowTime);
                            }
                        } else {
                            // Rows are ordered by UTC start time, so the first row at or after
                            // purgeTime ends the scan.
                            break;
                        }
                    }
                } catch (SQLException e) {
                    log.traceException(this, methodName, e);
                    throw new PerfStatsException("Exception in retrieving database connection", e);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
                log.traceException(this, methodName, e);
                // A failure to close is rethrown here. If the try block is already throwing, this
                // replaces that exception.
                throw new PerfStatsException("Exception in retrieving database connection", e);
            }
        }
        return (PerfTimestamp[]) purgeList.toArray(new PerfTimestamp[purgeList.size()]);
    }


	/**
	 * Retrieves component ids
	 * @param sSummLev summarization level
	 * @param sCompType component type
	 * @param sDevType device type
	 * @param adid device ids
	 * @param patTime activity time
	 * @return component ids
	 * @throws PerfStatsException if a fatal error occurs
	 * @throws LockingConflictException if a locking conflict occurs
	 */
    @SuppressWarnings("unchecked")
    public ComponentId[] queryComponentIds(short sSummLev, short sCompType,
			short sDevType, DeviceId[] adid, PerfActivityTime patTime)
			throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryComponentIds";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        String TABLENAME_TOKEN = "<<TABLENAME>>";

        //query
        String paramSql = "";
        String tableName = "";
        String concat = "";

        //attributes for building component ID
        int devID = 0;
        int elemID = 0;
        int snapShotID = 0;
        int compIDSize = 0;

        Vector colName = new Vector();
        Vector colVal = new Vector();

        Vector compIDVec = new Vector();
        Hashtable tokenParams = new Hashtable();
        Hashtable params = null;
        ComponentId[] retCompID = null;
        ComponentId tempCompID = null;

        log.traceEntry(this, methodName,
                 "sSummLev=" + String.valueOf(sSummLev),
                 "sCompType=" + String.valueOf(sCompType),
                 "sDevType=" + String.valueOf(sDevType));

        try
        {
        	dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        }
        catch (SQLException e)
        {
            log.traceException(this, methodName, e, "Exception in retrieving database connection");
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try
        {
            if (!isSummTypeValid(sSummLev))
            {
                throw new IllegalArgumentException (methodName +   " Specified summarization level is invalid");
            }

            if (!isCompTypeValid(sCompType))
            {
                throw new IllegalArgumentException (methodName + " Specified component type is invalid");
            }

            if (!isDevTypeValid(sDevType))
            {
                throw new IllegalArgumentException (methodName + " Specified device type is invalid");
            }

            //Building the query parameter
            try
            {
                // The time index table is queried when no activity time is given, and the
                // timestamp table when one is. The token in the FROM clause is swapped for the
                // component table name through tokenParams. The three '?' markers bind in the
                // order the columns are added to colName below (SUMM_TYPE, COMP_TYPE, DEV_TYPE),
                // so the two must stay in step.
                paramSql = "SELECT DISTINCT(v.DEV_ID),s.ELEMENT_ID, MAX(v.SNAPSHOT_ID) FROM " +
                ((patTime != null) ? T_PRF_TIMESTAMP : T_PRF_TIMEINDEX) + " v," +
                TABLENAME_TOKEN + " s " +
                "WHERE " +
                "v." + "SUMM_TYPE" +
                " = ? AND v." +
                "COMP_TYPE" +
                "= ? AND v." +
                "DEV_TYPE" +
                "= ? "+
                "AND ";
                //Get tablename from PmConstants
                if(sSummLev == 3)
               {
                    // The first index of the map is not always level minus one. Level 3 reads row
                    // 1 and level 4 reads row 0, so they share rows with levels 2 and 1. Any other
                    // level reads row sSummLev - 1, e.g. level 2 gives row 1. An index outside the
                    // map throws, and the catch below wraps that as a PerfStatsException.
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev - 2][sDevType][sCompType];
                }  else if(sSummLev == 4)  {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev - 4][sDevType][sCompType];
                } else
                 {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev - 1][sDevType][sCompType];
                }                
                
                // When no table is mapped for this level, device type and component type, an empty
                // array is returned rather than null. The finally block still closes the
                // connection, and populateComponentIds is never called for this result.
                if(tableName == null || tableName.equals(""))
                {
                  log.traceExit(this, methodName);
                    retCompID = new ComponentId[0];
                    return retCompID;

                }
                log.debugMin(this, methodName, "tableName for SQL query is "+tableName);

                tokenParams.put(TABLENAME_TOKEN, tableName);

                // For the case of a missing device id column in some tables.
                boolean hasDevId = false;
                ResultSet rs = null;
                try
                {
                    DatabaseMetaData dmd = dbCon.getConnection().getMetaData();
                    // The metadata lookup decides whether the join can use DEV_ID. A missing
                    // column, a null result or a SQLException all leave hasDevId false, and the
                    // join then falls back to TIME_ID alone.
                    rs = dmd.getColumns(null, dbCon.getSchema(), tableName.toString(), "DEV_ID");
                    if ((rs != null) && rs.next()) {
                        hasDevId = true;
                    }
                } catch (SQLException se) {
                } finally {
                    if (rs != null) {
                        try {
                            rs.close();
                        } catch (SQLException se) {
                        }
                    }
                }

                // Summary data from TIMESTAMP table
                colName.add(TPrfTimestampTable.getColumnInfo("SUMM_TYPE"));
                colVal.add(String.valueOf(sSummLev));

                colName.add(TPrfTimestampTable.getColumnInfo("COMP_TYPE"));
                colVal.add(String.valueOf(sCompType));

                colName.add(TPrfTimestampTable.getColumnInfo("DEV_TYPE"));
                colVal.add(String.valueOf(sDevType));

                // Append component data query (concat)
                if (hasDevId) {
                    // For component types 1 and 13 the device id is matched against the component
                    // table's ELEMENT_ID column. All other types match it against that table's own
                    // DEV_ID column.
                    if((sCompType == 1) || (sCompType == 13))
                    {
                        concat += "v.DEV_ID = s.ELEMENT_ID AND ";
                    } else {
                        concat += "v.DEV_ID = s.DEV_ID AND ";
                    }
                }
                // TIME_ID is always joined, whether or not a device column exists. Device list,
                // time range and GROUP BY are appended after it in that order, so the grouping
                // clause stays last.
                concat +=
                "v.TIME_ID = s.TIME_ID";

                //Add device id list
                if (adid != null)
                    concat = concatDevIDList(adid, concat);

                //Add activity time
                if (patTime != null)
                    concat = concatTimeRange( patTime, concat);

                //Add grouping
                concat += " Group By v.DEV_ID,s.ELEMENT_ID";

                log.debugMin(this, methodName, "concat for SQL query is "+concat);
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in building the query parameter in retrieving the component Ids");
                throw new PerfStatsException("Exception in building the query parameter in retrieving the component Ids", e);
            }

            //Constructing the Hashtable
            try
            {
                params = ComplexQuery.generateHashtable(colName, colVal);
            }
            catch (SQLException eSQL)
            {
                log.traceException(this, methodName, eSQL, "Exception in building the query parameter for retrieving the component Ids");
                throw new PerfStatsException("Exception in building the query parameter for retrieving the component Ids", eSQL);
            }

            //Getting the DB result set
            try
            {
                dbRes = ParameterizedSql.sqlQuery(dbCon, paramSql, tokenParams, concat, params);
                // The read is committed straight away so the unit of work ends before the rows are
                // walked.
                dbCon.commit();
            }
            catch(SQLException eSQL)
            {
                int err = eSQL.getErrorCode();
                String msg = eSQL.getMessage();

                // Only SQL error -911 with reason code 2 becomes LockingConflictException 3500,
                // and reason code 68 becomes 3501. The message text is checked in both quoted and
                // SQLERRMC forms. The connection is rolled back first. If that rollback fails, a
                // PerfStatsException is thrown in place of the locking conflict.
                if (err == -911 && ((msg.indexOf("Reason code \"2\"") != -1) || (msg.indexOf("SQLERRMC: 2") != -1)))
                {
                    try {
                        dbCon.rollback();
                    } catch (SQLException e1) {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }
                    throw new LockingConflictException(3500, null, eSQL);
                }
                else if (err == -911 && (msg.indexOf("Reason code \"68\"") != -1))
                {
                    try {
                        dbCon.rollback();
                    } catch (SQLException e1) {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }
                    throw new LockingConflictException(3501, null, eSQL);
                }
                else
                {
                    log.traceException(this, methodName, eSQL, "Exception in query the component Ids from TIMESTAMP table");
                    throw new PerfStatsException("Exception in query the component Ids from TIMESTAMP table", eSQL);
                }
            }

            //Building the component ids array
            try
            {
                while (dbRes.next())
                {
                    devID = dbRes.getInt(1);
                    elemID = dbRes.getInt(2);
                    snapShotID = dbRes.getInt(3);

                    if (log.isTracing(4))
                        log.debugMax(this, methodName, "devID="+devID+" elemID="+elemID+" snapShotID="+snapShotID);

                    // Try to find component id in the cache.
                    // Cache id is snapshotid and compid.
                    Long lngKey = new Long((((long)snapShotID) << 32) | (elemID & 0xFFFFFFFFL));
                    // The cache key above packs the snapshot id into the upper 32 bits and the
                    // element id into the lower 32. The element id is masked so a negative id does
                    // not sign-extend over the snapshot bits. For example, snapshot 5 with element
                    // -1 gives 0x00000005FFFFFFFF. Equal keys return the same ComponentId instance
                    // across calls.
                    tempCompID = (ComponentId)cmCompIdCache.get(lngKey);

                    if (tempCompID == null)
                    {
                        // Not in cache so now we need a DeviceId object.
                        // Try to find device id in the cache.
                        // Cache id is snapshotid and devid.
                        Long key2 = new Long((((long)snapShotID) << 32) | (devID & 0xFFFFFFFFL));
                        // Device objects are cached by the same packing of snapshot id and device
                        // id, so components of one device in one snapshot share a single DeviceId.
                        DeviceId did = (DeviceId)cmDevIdCache.get(key2);
                        if (did == null)
                        {
                            // Not in cache so create it,
                            // then stick it in the cache using the key
                            // that is snapshot id and dev id.
                            did = new DeviceId ( snapShotID, sDevType, devID, (short)0, null, null);
                            // Devices created here carry only snapshot, type and id. Any further
                            // detail is filled in later by populateComponentIds on the component
                            // array.
                            cmDevIdCache.put(key2, did);
                        }
                        // Now we have a DeviceId object, create a ComponentId object.
                        tempCompID = new ComponentId( did, sCompType, elemID, null, null);
                        // Put it in the cache using the key that is snapshot id and component id.

                        cmCompIdCache.put(lngKey, tempCompID);
                    }

                    // Insert into vector to hold all the component ids.
                    compIDVec.addElement(tempCompID);
                }
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in retrieving the component Ids from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the component Ids from the DbResultSet", e);
            }

            try
            {
                // The vector keeps query order. Two rows that map to the same cache key add the
                // same object twice.
                compIDSize = compIDVec.size();
                log.traceMsg(this, methodName, "Database result size is "+compIDSize);

                retCompID = new ComponentId[compIDSize];
                for (int vecRow=0; vecRow < compIDSize; vecRow++)
                {
                    retCompID[vecRow] = (ComponentId)compIDVec.elementAt(vecRow);
                }
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in building the component Ids array");
                throw new PerfStatsException("Exception in building the component Ids array", e);
            }
        }
        finally
        {
            try
            {
                // Closing the statement rather than the result set also releases the result set it
                // produced.
                if (dbRes != null)
                    dbRes.getStatement().close();
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }
            try
            {
                dbCon.close();
            }
            catch(SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }


        // Population is skipped for an empty array, so callers get an empty array without a config
        // service round trip.
        if ( (retCompID != null) && (retCompID.length > 0) )
        {
            retCompID = configService.populateComponentIds( retCompID );
        }

        log.traceExit(this, methodName);
        return retCompID;
    }


    /**
     * Checks whether the performance data is complete.
     * @param sSummLev summarization level
     * @param sCompType component type
     * @param sDevType device type
     * @param adid device ids
     * @param patTime activity time
     * @return whether the performance is complete
     * @throws PerfStatsException if a fatal error occurs
     * @throws LockingConflictException if a locking conflict occurs
     */
    public boolean isDataComplete(short sSummLev, short sCompType,
			short sDevType, DeviceId[] adid,
			PerfActivityTime patTime)
	throws LockingConflictException, PerfStatsException
    {
    	String methodName = "isDataComplete";
    	DBConnection dbCon = null;
    	DBResultSet dbRes = null;
    	String concat = "";
    	boolean complete = false;
    	short incomplete = 0;

    	Vector colName = new Vector();
    	Vector colVal = new Vector();
    	Hashtable params = null;

    	log.traceEntry(this, methodName,
    			"sSummLev=" + String.valueOf(sSummLev),
    			"sCompType=" + String.valueOf(sCompType),
    			"sDevType=" + String.valueOf(sDevType));

    	try
    	{
    		// Component and data queries use connection kind 1, while this check uses kind 2.
    		dbCon = PerfStatsUtils.getDBConnection(log, 2, false);
    	}
    	catch (SQLException e)
    	{
    		log.traceException(this, methodName, e, "Exception in retrieving database connection");
    		throw new PerfStatsException("Exception in retrieving database connection", e);
    	}

    	try
    	{
    		if (!isSummTypeValid(sSummLev))
    		{
    			throw new IllegalArgumentException (methodName +
    			"Specified summarization level is invalid");
    		}

    		if (!isCompTypeValid(sCompType))
    		{
    			throw new IllegalArgumentException (methodName +
    			"Specified component type is invalid");
    		}

    		if (!isDevTypeValid(sDevType))
    		{
    			throw new IllegalArgumentException (methodName +
    			" Specified device type is invalid");
    		}

            //Building the query parameter
            try
            {
                colName.add(TPrfTimestampTable.getColumnInfo("SUMM_TYPE"));
                colVal.add(String.valueOf(sSummLev));

                colName.add(TPrfTimestampTable.getColumnInfo("COMP_TYPE"));
                colVal.add(String.valueOf(sCompType));

                colName.add(TPrfTimestampTable.getColumnInfo("DEV_TYPE"));
                colVal.add(String.valueOf(sDevType));

                if (adid != null)
                    concat = concatDevIDList(adid, concat);
                concat = concatTimeRange( patTime, concat);
                log.traceMsg(this, methodName, "concat for SQL query is "+concat);
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in building the query parameter");
                throw new PerfStatsException("Exception in building the query parameter", e);
            }

            try
            {
                params = ComplexQuery.generateHashtable(colName, colVal);
            }
            catch (SQLException eSQL)
            {
                log.traceException(this, methodName, eSQL, "Exception in building the query parameter for retrieving the complete status");
                throw new PerfStatsException("Exception in building the query parameter for retrieving the complete status", eSQL);
            }

            //Getting the DB result set
            try
            {
                // Only the first column of each row is read, as a short incomplete flag.
                dbRes = SqlPrfTimestamp.sqlQuery(dbCon, SqlPrfTimestamp.QUERY_INCOMPLETE, concat, params);
                dbCon.commit();
            }
            catch(SQLException eSQL)
            {
                int err = eSQL.getErrorCode();
                String msg = eSQL.getMessage();

                if (err == -911 && ((msg.indexOf("Reason code \"2\"") != -1) || (msg.indexOf("SQLERRMC: 2") != -1)))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e1)
                    {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }
                    throw new LockingConflictException(3500, null, eSQL);
                }
                else if (err == -911 && (msg.indexOf("Reason code \"68\"") != -1))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e1)
                    {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }
                    throw new LockingConflictException(3501, null, eSQL);
                }
                else
                {
                    log.traceException(this, methodName, eSQL, "Exception in query the complete status from TIMESTAMP table");
                    throw new PerfStatsException("Exception in query the complete status from TIMESTAMP table", eSQL);
                }
            }

            try
            {
                // complete starts false and is only set true by a row, so an empty result reports
                // incomplete. The first row flagged 1 stops the loop with false. Otherwise the
                // result is true only if every row carries another value.
                while (dbRes.next())
                {
                    incomplete = dbRes.getShort(1);

                    if (log.isTracing(4))
                        log.debugMax(this, methodName, "incomplete="+incomplete);
                    if (incomplete == 1)
                    {
                        complete = false;
                        break;
                    }
                    else
                        complete = true;
                }
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in retrieving the complete status from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the complete status from the DbResultSet", e);
            }
        }
        finally
        {
            try
            {
                if (dbRes != null)
                    dbRes.getStatement().close();
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }
            try
            {
                dbCon.close();
            }
            catch(SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }

        log.traceExit(this, methodName);
        return complete;
    }


    /**
     * Returns the specified performance data, sorted by the given column names.
     *
     * @param sSummLev the summarization level id.
     * @param sCompType the component type id.
     * @param sDevType the device type id.
     * @param adid device identifiers.
     * @param aciComps component identifiers.
     * @param patTime time range.
     * @param lofFilts report filters.
     * @param astrSortOrd sort order column names.
     * @param iMaxRows Maximum number of rows in the result set.
     * @return An iterator of the specified data from the summary table.
     * @throws LockingConflictException - If a locking conflict occured.
     * @throws PerfStatsException if an error occurs.
     */
    public Iterator queryPerfStatsData
    (
        short sSummLev,
        short sCompType,
        short sDevType,
        DeviceId adid[],
        ComponentId aciComps[],
        PerfActivityTime patTime,
        PdReportFilter[] lofFilts,
        String[] astrSortOrd,
        int iMaxRows
    ) throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryPerfStatsData";

        PdPerfDataIterator retVal = null;
        DBResultSet dbRes = null;
        DBConnection dbCon = null;

        log.traceEntry(this, methodName,
                  "sSummLev=" + String.valueOf(sSummLev),
                  "sCompType=" + String.valueOf(sCompType),
                  "sDevType=" + String.valueOf(sDevType));

        try
        {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        }
        catch (SQLException e)
        {
            log.traceException
            (
                this,
                methodName,
                e,
                "Exception in retrieving database connection"
            );
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try
        {
            if (!isSummTypeValid(sSummLev))
            {
                throw new IllegalArgumentException (methodName +
                "Specified summarization level is invalid");
            }

            if (!isCompTypeValid(sCompType))
            {
                throw new IllegalArgumentException (methodName +
                "Specified component level is invalid");
            }

            if (!isDevTypeValid(sDevType))
            {
                throw new IllegalArgumentException (methodName +
                " Specified device type is invalid");
            }

            // createPerfStatsData fills this list with the temporary tables it creates. The
            // iterator takes ownership of the list so it can handle those tables when it finishes.
            ArrayList<String> tempTablesUsed = new ArrayList<String>();
            try
            {
                dbRes = createPerfStatsData(dbCon, sSummLev, sCompType, sDevType, adid, aciComps, patTime,
                        null, lofFilts, astrSortOrd, iMaxRows, tempTablesUsed);
            }
            catch (LockingConflictException e)
            {
                // Both checked exceptions are rethrown unchanged so callers can tell a locking
                // conflict from other failures.
                throw e;
            }
            catch (PerfStatsException e)
            {
                throw e;
            }

            //Building the iterator
            try
            {
                // The iterator is handed the open result set and connection and the three caches,
                // so reads later in the iteration reuse the same component and device objects.
                retVal = new PdPerfDataIterator(dbRes, dbCon, patTime, null, iMaxRows, tempTablesUsed,
                		                        cmTimestampCache, cmDevIdCache, cmCompIdCache);
            }
            catch (Exception e)
            {
                throw new PerfStatsException("Exception in building the iterator from the result set", e);
            }
        }
        finally
        {
            // The connection is closed here only when no iterator was built. Once the iterator
            // exists it owns the connection, and closing it here would cut off the rows still to
            // be read.
            if (retVal == null && dbCon != null)
            {
                try
                {
                    dbCon.close();
                }
                catch(SQLException se)
                {
                    log.traceException
                    (
                        this,
                        methodName,
                        se,
                        "Exception in closing database connection"
                    );
                }
            }
        }

        log.traceExit(this, methodName);
        return retVal;
    }


    /**
     * Returns the specified all of the performance data. The counter or metrics are included.
     *
     * @param sSummLev the summarization level id.
     * @param sCompType the component type id.
     * @param sDevType the device type id.
     * @param adid device identifiers.
     * @param aciComps component identifiers.
     * @param patTime time range.
     * @param amcMetrics counters or metrics to include.
     * @param lofFilts report filters.
     * @param aiSortOrd sort order as 1-based indexes into amcMetrics; a negative index prefixes the column with "-".
     * @param iMaxRows Maximum number of rows in the result set.
     * @return An iterator of the specified data from the summary table.
     *
     * <p>Returns detailed performance data of the specified component according to the summarization level,
     * device ids, activity time and metric and filter restrictions. The result set is sorted by the sort order metric list.
     *
     * @throws LockingConflictException - If a locking conflict occured.
     * @throws PerfStatsException if an error occurs.
     */
    public Iterator queryPerfStatsData
    (
        short sSummLev,
        short sCompType,
        short sDevType,
        DeviceId adid[],
        ComponentId aciComps[],
        PerfActivityTime patTime,
        MdCounter[] amcMetrics,
        PdReportFilter[] lofFilts,
        int[] aiSortOrd,
        int iMaxRows
    ) throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryPerfStatsData";

        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        PdPerfDataIterator retVal = null;
        int sortOrdLen = 0;
        String[] astrSortOrd = null;
        String tempColName = "";
        String tempTableName = "";

        log.traceEntry(this, methodName,
                  "sSummLev=" + String.valueOf(sSummLev),
                  "sCompType=" + String.valueOf(sCompType),
                  "sDevType=" + String.valueOf(sDevType));

        try
        {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        }
        catch (SQLException e)
        {
            log.traceException
            (
                this,
                methodName,
                e,
                "Exception in retrieving database connection"
            );
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try
        {
            if (!isSummTypeValid(sSummLev))
            {
                throw new IllegalArgumentException (methodName +
                "Specified summarization level is invalid");
            }

            if (!isCompTypeValid(sCompType))
            {
                throw new IllegalArgumentException (methodName +
                "Specified component level is invalid");
            }

            if (!isDevTypeValid(sDevType))
            {
                throw new IllegalArgumentException (methodName +
                " Specified device type is invalid");
            }

            // aiSortOrd holds 1-based positions into amcMetrics. A negative entry selects the same
            // position and marks the column with a leading '-'. For example, -2 maps to
            // amcMetrics[1] and yields "-" plus that column name. A zero or out-of-range entry, or
            // a null amcMetrics, throws and is wrapped as a PerfStatsException.
            if (aiSortOrd != null)
            {
                try
                {

                    sortOrdLen = aiSortOrd.length;
                    astrSortOrd = new String[sortOrdLen];

                    for (int sortOrdNum = 0; sortOrdNum < sortOrdLen; sortOrdNum++)
                    {
                        if(aiSortOrd[sortOrdNum] < 0)
                        {

                            // For MdMetric the query text includes the table prefix, so the table
                            // name plus '.' is stripped to leave the bare column name. For a plain
                            // MdCounter the column name is used as is.
                            if(amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1] instanceof MdMetric)
                            {
                                //MdMetric.getPmQuery() returns the column name with table name concadinated
                                //eg: TPRF_XXX.REQS_TOTAL
                                tempColName = ((MdMetric)amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1]).getPmQuery();

                                //store the table name in tempTableName
                                tempTableName = amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1].getTableName().trim();
                                // The trailing dot is added so only the "TABLE." prefix is removed
                                // and not the table name wherever else it occurs.
                                tempTableName = tempTableName + ".";

                                //tempColName now would have only the column names
                                tempColName = tempColName.replaceAll(tempTableName, "");

                            }
                            else if(amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1] instanceof MdCounter)
                                //if the argument is of type MdCounter directly
                                tempColName = amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1].getColName();

                            //pass this array as the sorting order
                            astrSortOrd[sortOrdNum] =  "-" + tempColName.trim();

                        }
                        else
                        {
                            //aiSortOrd[sortOrdNum] is positive
                            if(amcMetrics[aiSortOrd[sortOrdNum] - 1] instanceof MdMetric)
                            {
                                //MdMetric.getPmQuery() returns the column name with table name concadinated
                                //eg: TPRF_XXX.REQS_TOTAL
                                tempColName = ((MdMetric)amcMetrics[aiSortOrd[sortOrdNum] - 1]).getPmQuery();

                                //store the table name in tempTableName
                                tempTableName = amcMetrics[aiSortOrd[sortOrdNum] - 1].getTableName().trim();
                                tempTableName = tempTableName + ".";

                                //tempColName now would have only the column names
                                tempColName = tempColName.replaceAll(tempTableName, "");


                            }
                            else if(amcMetrics[aiSortOrd[sortOrdNum] - 1] instanceof MdCounter)
                            {
                                //if the argument is of type MdCounter directly
                                tempColName = amcMetrics[aiSortOrd[sortOrdNum] - 1].getColName();
                            }

                            //pass this array as the sorting order
                            astrSortOrd[sortOrdNum] =  (tempColName).trim();

                        }
                    }
                } catch (Exception e) {
                    log.traceException
                    (
                            this,
                            methodName,
                            e,
                            "Exception in building the sorting order coulmns"
                    );
                    throw new PerfStatsException("Exception in building the sorting order coulmns", e);
                }
            }

            // A zero-length time with a non-zero start is widened to the stored activity time for
            // the first component's device. aciComps must then be non-null and non-empty. If no
            // activity time is found, patTime stays as given.
            if (patTime != null && patTime.getDuration() == 0
               && patTime.getStart().getTimeInMillis() != 0 )
            {
               PerfActivityTime patT = getActivityTime(dbCon, patTime, sSummLev, sCompType,
                 sDevType, aciComps[0].getDeviceId());
               if (patT != null)
                  patTime = new PerfActivityTime(patT);
            }

            ArrayList<String> tempTablesUsed = new ArrayList<String>();
            try
            {
                dbRes = createPerfStatsData(dbCon, sSummLev, sCompType, sDevType, adid, aciComps, patTime,
                        amcMetrics, lofFilts, astrSortOrd, iMaxRows, tempTablesUsed);
            }
            catch (LockingConflictException e)
            {
                throw e;
            }
            catch (PerfStatsException e)
            {
                throw e;
            }

            //Building the iterator
            try
            {
                retVal = new PdPerfDataIterator(dbRes, dbCon, patTime, amcMetrics, iMaxRows, tempTablesUsed,
                		                        cmTimestampCache, cmDevIdCache, cmCompIdCache);
            }
            catch (Exception e)
            {
                throw new PerfStatsException("Exception in building the iterator from the result set", e);
            }
        }
        finally
        {
            // As in the other overload, the connection belongs to the returned iterator once it
            // exists, so it is closed only on failure.
            if (retVal == null && dbCon != null)
            {
                try
                {
                    dbCon.close();
                }
                catch(SQLException se)
                {
                    log.traceException
                    (
                        this,
                        methodName,
                        se,
                        "Exception in closing database connection"
                    );
                }
            }
        }

        log.traceExit(this, methodName);
        return retVal;
    }

    /**
     * Adds one batch of statistics or threshold-exception rows to dbPst and runs it. Returns the
     * number of statements in the batch that ran; this method never commits.
     */
    private int batchInsert( Object[] aobjIn, int iBegIdx, int iEndIdx,
                                  DBConnection con,
                                  DBPreparedStatement dbPst, int iTimeId,
                                  int sumType, int devType, int compType, 
                                  boolean hasDevId )
        throws PerfStatsException, LockingConflictException,
        TransactionTooLargeException
    {
        int iRow = 0;
        int retry = 0;
        do
        {
            // Only rows in [iBegIdx, iEndIdx) are added, with iEndIdx clamped to the array length.
            // Null entries skip loading, but addBatch still runs for them with the statement's
            // current parameters.
            for (int i = iBegIdx; (i < iEndIdx) && (i < aobjIn.length); i++)
            {
                try
                {
                    if (aobjIn[i] != null)
                    {
                        // A non-negative sumType means the array holds PdPerfStatsData. A negative
                        // sumType means it holds MdThresholdException rows; the cast fails on any
                        // other element type.
                        if (sumType >= 0)
                        {
                            PdPerfDataLoad.loadPerfData( dbPst,
                                                         (PdPerfStatsData) aobjIn[i],
                                                         iTimeId, sumType, devType,
                                                         compType, hasDevId );
                        }
                        else
                        {
                            PdPerfDataLoad.loadExcData( dbPst,
                                                        (MdThresholdException) aobjIn[i],
                                                        iTimeId );
                        }
                    }
                }
                catch (SQLException e)
                {
                    log.traceException( this, "batchInsert", e,
                                           "Exception in loadPreparedStatement" );
                    throw new PerfStatsException( "Exception in loadData in batchInsert", e );
                }
                try
                {
                    dbPst.addBatch();
                }
                catch (SQLException e)
                {
                    log.traceException( this, "batchInsert", e,
                                           "Exception in addBatch" );
                    throw new PerfStatsException( "Exception in addBatch in batchInsert", e );
                }
            }
            try
            {
                int[] iRst = dbPst.executeBatch();
                // The row count is the length of the executeBatch result for this batch, not the
                // sum of its per-statement update counts.
                iRow += iRst.length;
                break;
            }
            catch (SQLException e)
            {
                log.traceException( this, "batchInsert", e,
                                       "Exception in executeBatch" );
                int err = e.getErrorCode();
                String msg = e.getMessage();
                log.traceMsg( this, "insertData", "the error code is " + err );
                log.traceMsg( this, "insertdata", "the msg is " + msg );
                if (msg.indexOf( "getNextException()" ) != -1)
                {
                    // The driver message text is checked for a hint to call getNextException(),
                    // which holds the per-row cause of a failed batch; only that chained exception
                    // is logged here.
                    log.traceException( this, "batchInsert",
                                           e.getNextException(),
                                           "getNextException in executeBatch" );
                }
                // Error -911 is split by reason code: 2 becomes LockingConflictException, 68
                // becomes TransactionTooLargeException. Both roll back first and are thrown at
                // once with no retry, so the caller decides what to do next.
                if (err == -911)
                {
                    if ((msg.indexOf( "Reason code \"2\"" ) != -1) ||
                        (msg.indexOf( "SQLERRMC: 2" ) != -1))
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new LockingConflictException( 3500, null, e );
                    }
                    else if (msg.indexOf( "Reason code \"68\"" ) != -1)
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new TransactionTooLargeException( 3501, null, e );
                    }
                }
                // Any other batch failure is retried up to two more times, three attempts in all,
                // before rolling back and throwing PerfStatsException. On each retry the loop
                // above runs again and every row from iBegIdx is bound and added to the batch a
                // second time.
                retry++;
                if (retry <= 2)
                    continue;
                try
                {
                    con.rollback();
                }
                catch (SQLException ex)
                {
                    throw new PerfStatsException( "Exception in roll back", ex );
                }
                throw new PerfStatsException( "Exception in batchInsert", e );
            }
        }
        while (retry <= 2);
        return iRow;
    }
// batchInsert
    /**
     * Writes the timestamp row for one interval and inserts or updates the matching time-index
     * row, then commits. Returns how many rows were inserted: 1 when the index row already
     * existed, otherwise 2.
     */
    private int runTimeStampInsert( DBConnection con, PdPerfStatsData pd,
                                   int iTimeId, boolean bIncomplete,
                                   int iElemRows, int iExcpRows )
        throws PerfStatsException, LockingConflictException,
        TransactionTooLargeException
    {
        int iRow = 0;
        short sumLevel = pd.getSummLevel();
        int iIntervalLen = pd.getIntervalLen();
        ComponentId compId = pd.getCompId();
        boolean bTIExists = false;
        // Summary levels 2 and 3 override the sample's interval with fixed lengths of 3600 and
        // 86400 seconds; every other level keeps pd.getIntervalLen().
        if (sumLevel == 2)
            iIntervalLen = 3600;
        else if (sumLevel == 3)
            iIntervalLen = 86400;

        PerfTimestamp dev = pd.getDevTime();
        PerfTimestamp srv = pd.getSrvTime();
        PerfTimestamp utc = pd.getUtcTime();
        Timestamp prfTimestamp =
            new Timestamp( srv.getTimeInMillis() );

        PrfTimeindex ti = new PrfTimeindex();
        ti.setSummType( sumLevel );
        ti.setDevId( compId.getDeviceId().getDeviceKey() );
        ti.setCompType( compId.getCompType() );

        try
        {
            // The time index is looked up by summary type, device key and component type, so there
            // is at most one index row for each such combination.
            bTIExists = ti.retrieve( con );
        }
        catch (SQLException se)
        {
            // When the lookup fails, the index row is assumed to exist and an update is tried
            // later instead of an insert.
            bTIExists = true;
            log.traceException( this, "runTimeStampInsert", se,
                                   "Exception in TIMEINDEX retrieval" );
        }
        ti.setTimeId( iTimeId );
        ti.setPassId( iPassId );
        ti.setStartDateDev( PerfTimestamp.convertTimestampToDateEnc( dev,
                                                                     false ) );
        ti.setStartTimeDev( PerfTimestamp.convertTimestampToTimeEnc( dev,
                                                                     false ) );
        ti.setStartDateSrv( PerfTimestamp.convertTimestampToDateEnc( srv,
                                                                     false ) );
        ti.setStartTimeSrv( PerfTimestamp.convertTimestampToTimeEnc( srv,
                                                                     false ) );
        ti.setStartDateUtc( PerfTimestamp.convertTimestampToDateEnc( utc, true ) );
        ti.setStartTimeUtc( PerfTimestamp.convertTimestampToTimeEnc( utc, true ) );
        ti.setIntervalLen( iIntervalLen );
        ti.setIncomplete( bIncomplete ? (short) 1 : (short) 0 );
        ti.setSnapshotId( compId.getDeviceId().getSnapshotId() );
        ti.setDevType( compId.getDeviceId().getDeviceType() );
        // The zone offset arrives in milliseconds and is stored in minutes, for example 3600000 /
        // 1000 / 60 = 60.
        ti.setTzOffsetDev( (short) (dev.getZoneOffset() / 1000 / 60) );
        ti.setTzOffsetSrv( (short) (srv.getZoneOffset() / 1000 / 60) );
        ti.setNumElements( iElemRows );
        ti.setNumExceptions( iExcpRows );
        ti.setPrfTimestamp( prfTimestamp );

        // The timestamp row reuses the encoded UTC, device and server dates and times just set on
        // the index, so both rows hold identical values.
        PrfTimestamp ts =
            new PrfTimestamp( iTimeId, iPassId, ti.getStartDateUtc(),
                                  ti.getStartTimeUtc(), iIntervalLen,
                                  bIncomplete ? (short) 1
                                      : (short) 0, sumLevel,
                                  compId.getDeviceId().getDeviceType(),
                                  compId.getCompType(),
                                  compId.getDeviceId().getSnapshotId(),
                                  compId.getDeviceId().getDeviceKey(),
                                  ti.getStartDateDev(),
                                  ti.getStartTimeDev(),
                                  ti.getStartDateSrv(),
                                  ti.getStartTimeSrv(), ti.getTzOffsetDev(),
                                  ti.getTzOffsetSrv(), iElemRows, iExcpRows,
                                  prfTimestamp );
        int retry = 0;
        do
        {
            try
            {
                ts.insert( con );
                iRow++;
                // The timestamp insert and the index write share one commit, so a failure on
                // either rolls back both.
                if (bTIExists)
                {
                    ti.update( con );
                }
                else
                {
                    ti.insert( con );
                    iRow++;
                }
                con.commit();
                break;
            }
            catch (SQLException e)
            {
                log.traceException( this, "runTimeStampInsert", e,
                                       "Exception in TIMESTAMP insertion" );
                int err = e.getErrorCode();
                String msg = e.getMessage();
                if (err == -911)
                {
                    if ((msg.indexOf( "Reason code \"2\"" ) != -1) ||
                        (msg.indexOf( "SQLERRMC: 2" ) != -1))
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new LockingConflictException( 3500, null, e );
                    }
                    else if (msg.indexOf( "Reason code \"68\"" ) != -1)
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new TransactionTooLargeException( 3501, null, e );
                    }
                }
                // On any error other than the two -911 reasons, the insert is tried up to three
                // times in all. If ts.insert already succeeded before a later failure in the same
                // attempt, iRow keeps counting across retries.
                retry++;
                if (retry <= 2)
                    continue;
                try
                {
                    con.rollback();
                }
                catch (SQLException ex)
                {
                    throw new PerfStatsException( "Exception in roll back", ex );
                }
                throw new PerfStatsException(
                                                 "Exception in TIMESTAMP insertion", e );
            }
        }
        while (retry <= 2);
        return iRow;
    }
// runTimeStampInsert
    /**
     * Builds and runs a SELECT that joins a time table (alias v) with the performance table for
     * the given summary level, device type and component type (alias s). Returns the open result
     * set. Entries in tempTables are used only by the temp table helper.
     */
    private DBResultSet createPerfStatsData( DBConnection dbCon,
                                                 short sSummLev,
                                                 short sCompType,
                                                 short sDevType,
                                                 DeviceId[] adid,
                                                 ComponentId[] aciComps,
                                                 PerfActivityTime patTime,
                                                 MdCounter[] acMetrics,
                                                 PdReportFilter[] lofFilts,
                                                 String[] astrSortOrd,
                                                 int iMaxRows,
                                                 ArrayList<String> tempTables )
        throws LockingConflictException, PerfStatsException
    {
        String methodName = "createPerfStatsData";
        DBResultSet dbRes = null;
        String tableName = "";
        String concat = "";
        String orderBy = "";
        String compList = "";
        String devIDList = "";
        String metricColName = "";
        String metricTableName = "";
        String timeTableName = "";
        String prfTable = "";
        String colNames = "";
        int compLen = 0;
        int acMetricSize = 0;

        log.traceEntry( this, methodName );

        try
        {
            colNames =
                "v.START_DATE_UTC" +
                    ",v.START_TIME_UTC" +
                    ",v.TZ_OFFSET_DEV" +
                    ",v.TZ_OFFSET_SRV" +
                    ",v.INCOMPLETE" +
                    ",v.DEV_TYPE" +
                    ",v.DEV_ID" +
                    ",v.COMP_TYPE" +
                    ",v.SUMM_TYPE";
            // SNAPSHOT_ID is read from the time table for levels 1 and 4; for the other levels it
            // comes from the stats table in the metric branch below.
            if ((sSummLev == 1) ||
                (sSummLev == 4))
                colNames += ",v.SNAPSHOT_ID";

            // A time range selects the per-interval timestamp table; with no range, the time index
            // table is used.
            if (patTime != null)
            {
                timeTableName = T_PRF_TIMESTAMP;
            }
            else
            {
                timeTableName = T_PRF_TIMEINDEX;
            }
            if (acMetrics == null)
            {
                colNames += ",s.*";
                tableName += (timeTableName + " v,");
                // The first index into the table map is 0 for levels 1 and 4, and 1 for levels 2
                // and 3. So levels 2 and 3 look up the same table, and so do levels 1 and 4.
                if ( sSummLev == 3 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 2 ][ sDevType ][ sCompType ] );
                else if ( sSummLev == 4 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 4 ][ sDevType ][ sCompType ] );
                else
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 1 ][ sDevType ][ sCompType ] );
                if ((prfTable == null) || (prfTable.equals( "" )))
                {
                    throw new PerfStatsException( "createPerfStatsData" +
                        "Exception in finding the performance table name." );
                }
                tableName += (prfTable + " s");
            }
            else
            {
                colNames += ",s.INTERVAL_LEN" +
                    ",s.ELEMENT_ID";
                if ((sSummLev != 1) &&
                    (sSummLev != 4))
                    colNames += (",s.SNAPSHOT_ID");
                acMetricSize = acMetrics.length;
                for (int acMetricLoop = 0; acMetricLoop < acMetricSize; ++acMetricLoop)
                {
                    if (acMetrics[acMetricLoop] == null)
                    {
                        // A null metric still yields a column, NULLIF(1,1), which is always NULL,
                        // so result columns stay aligned with acMetrics.
                        colNames += ",NULLIF(1,1)";
                    }
                    else if (acMetrics[acMetricLoop] instanceof MdMetric)
                    {
                        metricColName =
                            (
                                (MdMetric) acMetrics[acMetricLoop] ).getPmQuery();
                        metricTableName =
                            ( (MdMetric) acMetrics[acMetricLoop] ).getTableName().trim();
                        // The metric's own table name in its query text is replaced by the alias
                        // s, so the expression can run against the joined stats table.
                        colNames += "," + metricColName.replaceAll( metricTableName, "s" );

                    }
                    else if (acMetrics[acMetricLoop] instanceof MdCounter)
                    {
                        MdCounter ctr = acMetrics[acMetricLoop];
                        metricColName = ctr.getColName();

                        // For device type 7, counter types 3, 19 and 25 return the read value only
                        // when the matching write value is non-negative, and -1 otherwise.
                        if (ctr.getDeviceType() == 7)
                        {
                            switch (ctr.getCounterType())
                            {
                                case 3:
                                    colNames +=
                                        ",CASE WHEN(s.WRITE_IO>=0) THEN(s.READ_IO) ELSE(-1) END";
                                    break;

                                case 19:
                                    colNames +=
                                        ",CASE WHEN(s.WRITE_KB>=0) THEN(s.READ_KB) ELSE(-1) END";
                                    break;

                                case 25:
                                    colNames +=
                                        ",CASE WHEN(s.WRITE_TIME>=0) THEN(s.READ_TIME) ELSE(-1) END";
                                    break;

                                default:
                                    colNames += (",s." + metricColName);
                            }
                        }
                        else
                        {
                            colNames += (",s." + metricColName);
                        }
                    }
                }
                // For device type 4, component types 16, 17, 18 and 21 add one extra identifying
                // column at the end of the list.
                if (sDevType == 4)
                {
                    switch (sCompType)
                    {

                        case 16:
                            colNames += ",s.NODE_ID";
                            break;

                        case 17:
                            colNames += ",s.MDISK_ID";
                            break;

                        case 18:
                            colNames += ",s.VDISK_ID";
                            break;

                        case 21:
                            colNames += ",s.LDISK_ID";
                            break;
                    } // Switch(sCompType)
                }
                tableName += (timeTableName + " v,");
                if ( sSummLev == 3 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 2 ][ sDevType ][ sCompType ] );
                else if ( sSummLev == 4 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 4 ][ sDevType ][ sCompType ] );
                else
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 1 ][ sDevType ][ sCompType ] );
                if ((prfTable == null) || (prfTable.equals( "" )))
                {
                    throw new PerfStatsException( "createPerfStatsData" +
                        "Exception in finding the performance table name." );
                }
                tableName += (prfTable + " s");
            }
        }
        catch (Exception e)
        {
            log.traceException( this, methodName, e,
                                   "Exception in building the column name and table name" );
            throw new PerfStatsException(
                                             "Exception in building the column name and table name", e );
        }

        boolean hasDevId = false;
        ResultSet rs = null;
        try
        {
            DatabaseMetaData dmd = dbCon.getConnection().getMetaData();
            // hasDevId is true only if the metadata reports a DEV_ID column on the chosen table.
            // Metadata errors leave it false, so the join then uses only TIME_ID.
            rs = dmd.getColumns( null, dbCon.getSchema(), prfTable, "DEV_ID" );
            if (rs != null && rs.next())
                hasDevId = true;
        }
        catch (SQLException se)
        {
            // Ignore.
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException se)
                {
                    // Ignore
                }
            }
        }

        String tempTable = "";
        try
        {
            if (hasDevId)
            {
                // Component types 1 and 13 join the device on ELEMENT_ID instead of DEV_ID
                if (sCompType != 1 && sCompType != 13)
                    concat += (" AND v.DEV_ID" +
                    " = s.DEV_ID" );
                else
                    concat += (" AND v.DEV_ID" +
                            " = s.ELEMENT_ID" );

            }
            concat += (" AND v.TIME_ID" +
                           " = s.TIME_ID");
            if ((adid != null) && (aciComps == null))
                concat = concatDevIDList( adid, concat );
            if (aciComps != null)
            {
                compLen = aciComps.length;
                // Component type 3 gets its own OR-based clause below; every other type filters on
                // ELEMENT_ID.
                if (sCompType != 3)
                {
                    tempTable = "SESSION.T" + System.currentTimeMillis();
                    // With 20000 or more components, the code tries to load the keys into a temp
                    // table and join on it. If that setup fails, or the list is smaller, the keys
                    // are inlined into an IN list.
                    if (compLen >= 20000 &&
                        setupTempTableWithOnCommitPreserveRows( dbCon,
                                                                tempTable,
                                                                aciComps,
                                                                tempTables ))
                    {
                        if (log.isTracing( 4 ))
                        {
                            log.debugMax( this, methodName,
                                          "Successfully created temp table " +
                                          tempTable + " with " + compLen +
                                          " records" );
                        }
                        tableName += (", " + tempTable + " tmptbl ");
                        concat = concat + " AND s.ELEMENT_ID" +
                            " = tmptbl.COMPONENT_ID" + " ";
                    }
                    else
                    {
                        if (log.isTracing( 4 ))
                        {
                            log.debugMax( this, methodName,
                                          "Adding " + compLen + " component IDs to the query." );
                        }
                        for (int compNum = 0; compNum < compLen; ++compNum)
                        {
                            compList += aciComps[compNum].getCompKey();
                            if (compNum != compLen - 1)
                                compList += ",";
                        }
                        concat = concat + " AND s.ELEMENT_ID" +
                             " IN (" + compList + ") ";
                        // With exactly one component, the device is pinned as well, using that
                        // component's device key.
                        if (compLen == 1)
                        {
                            devIDList = new Integer(
                                                        aciComps[0].getDeviceId().getDeviceKey() ).toString();
                            concat = concat + " AND v.DEV_ID" +  
                                          "=" + devIDList + " ";
                        }
                    }
                }
                else
                {
                    concat += " AND (";
                    // If the first component has no internal name, the whole array is replaced by
                    // the populated copy from the config service before building the clause.
                    if (aciComps.length > 0 &&
                        aciComps[0].getInternalName() == null)
                    {
                        aciComps =
                            configService.populateComponentIds( aciComps );
                    }

                    for (int compNum = 0; compNum < compLen; ++compNum)
                    {
                        compList = String.valueOf(
                                                      aciComps[compNum].getCompKey() );
                        devIDList = String.valueOf(
                                                       aciComps[compNum].getDeviceId().getDeviceKey() );
                        int contrNum = -1;
                        if (aciComps[compNum] instanceof SubsysControllerId)
                        {
                            contrNum =
                                ( (SubsysControllerId) aciComps[compNum] ).getControllerNumber();
                        }
                        // For a controller with a number of zero or more, the row also matches on
                        // that controller number together with its device. The component key
                        // alternative is ORed inside the same parentheses.
                        if (contrNum >= 0)
                        {
                            concat += ("(s.ELEMENT_ID" +
                                           "=" + contrNum + " AND");
                            concat += (" v.DEV_ID" +
                                           "=" + devIDList + " OR ");
                        }
                        concat += ("s.ELEMENT_ID" + "=" +
                            compList);
                        if (contrNum >= 0)
                        {
                            concat += ")";
                        }
                        if (compNum != compLen - 1)
                            concat += " OR ";
                    }
                    concat += ")";
                }
            }
            if (patTime != null)
                concat = concatTimeRange( patTime, concat );
            if (lofFilts != null)
                concat = concatFilter( lofFilts, concat );
            if (astrSortOrd != null)
            {
                orderBy += " ORDER BY ";
                orderBy = createOrderBy( astrSortOrd, orderBy );
            }
            concat += orderBy;
        }
        catch (Exception e)
        {
            log.traceException( this, methodName, e,
                                   "Exception in building the where clause" );
            throw new PerfStatsException(
                                             "Exception in building the where clause", e );
        }
        String perfStatsDataSql =
            "SELECT " + colNames + " FROM " + tableName + " WHERE v." +
                "SUMM_TYPE" + " = " + sSummLev +
                " AND v." + "COMP_TYPE" + " = " +
                sCompType + " AND " + "DEV_TYPE" +
                " = " + sDevType + concat;
        log.debugMax( this, methodName, perfStatsDataSql );
        try
        {
            DBPreparedStatement smt =
                dbCon.prepareStatement( perfStatsDataSql,
                                                   ResultSet.TYPE_FORWARD_ONLY,
                                                   ResultSet.CONCUR_READ_ONLY );
            smt.setFetchSize( 100 );
            dbRes = smt.executeQuery();
            // The commit right after executeQuery releases locks taken by the read. The returned
            // result set must still be readable after that commit.
            dbCon.commit();
        }
        catch (SQLException eSQL)
        {
            int err = eSQL.getErrorCode();
            String msg = eSQL.getMessage();
            if (err == -911)
            {
                if ((msg.indexOf( "Reason code \"2\"" ) != -1) ||
                    (msg.indexOf( "SQLERRMC: 2" ) != -1))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e)
                    {
                        throw new PerfStatsException( "Exception in roll back", e );
                    }
                    throw new LockingConflictException( 3500, null, eSQL );
                }
                else if (msg.indexOf( "Reason code \"68\"" ) != -1)
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e)
                    {
                        throw new PerfStatsException( "Exception in roll back", e );
                    }
                    // Unlike batchInsert, reason code 68 here is reported as
                    // LockingConflictException with code 3501.
                    throw new LockingConflictException( 3501, null, eSQL );
                }
            }
            log.traceException( this, methodName, eSQL,
                                   "Exception in query the performance data" );
            throw new PerfStatsException(
                                             "Exception in query the performance data", eSQL );
        }
        log.traceExit( this, methodName );
        return dbRes;

    }
// createPerfStatsData
    /**
     * Drops the named table and commits. Returns true on success and false on any exception, so
     * callers never get an exception from this method.
     */
    public static boolean cleanupTempTable( DBConnection con, String tempTableName )
    {
        boolean itWorked = false;
        DBPreparedStatement stmt = null;
        String dropDGTT = "DROP TABLE " + tempTableName;
        try
        {
            stmt = con.prepareStatement( dropDGTT );
            stmt.executeUpdate();
            con.commit();
            itWorked = true;
            return itWorked;
        }
        catch (Exception e)
        {
            itWorked = false;
            return itWorked;
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (Exception e)
            {
            }
        }
    }
    /**
     * Valid summary levels are 1 to 4 inclusive.
     */
    private boolean isSummTypeValid( short sSummLev )
    {
        if (sSummLev <= 0 || sSummLev > 4)
            return false;
        return true;
    }
    private boolean isCompTypeValid( final short compType )
    {
        if ((compType <= 0) || (compType > 23))
            return false;
        return true;
    }
    /**
     * Returns true only for component types -1 to -4, which lie outside the range accepted by
     * isCompTypeValid.
     */
    private boolean isSonasCompType(short compType) {
        if (compType != -1 && 
            compType != -2 &&
            compType != -3 &&
            compType != -4) 
            return false;
        return true;
    }
    /**
     * Valid device types are 1 to 11 inclusive.
     */
    private boolean isDevTypeValid( final short devType )
    {
        if (devType <= 0 || devType > 11)
            return false;
        return true;
    }

    /**
     * Builds the date/time predicate on the view alias "v" and appends it to concat. Dates and
     * times are compared as encoded integers, so each range test is a numeric comparison on the
     * START_DATE_* and START_TIME_* columns of the chosen zone.
     */
    private String concatTimeRange(PerfActivityTime patTime, String concat)
    {

        short zoneOpt = 0;
        PerfTimestamp startStamp = null;
        PerfTimestamp endStamp = null;
        int startDate = 0;
        int startTime = 0;
        int endDate = 0;
        int endTime = 0;
        int startShift = 0;
        int endShift = 0;
        String START_DATE_STR = "";
        String START_TIME_STR = "";
        // indicator that it is not a time-of-day duration
        boolean noShift = true;
        boolean bUtc = false;

        // Zone option 2 selects the server-zone columns and 3 the UTC columns; any other value
        // falls back to the device-zone columns. Only option 3 asks the encoders for UTC.
        zoneOpt = patTime.getZoneOption();
        startStamp = patTime.getStart();
        switch (zoneOpt)
        {
        case 2:
        {
            START_DATE_STR = "START_DATE_SRV";
            START_TIME_STR = "START_TIME_SRV";
            break;
        }
        case 3:
        {
            bUtc = true;
            START_DATE_STR = "START_DATE_UTC";
            START_TIME_STR = "START_TIME_UTC";
            break;
        }
        default:
        {
            START_DATE_STR = "START_DATE_DEV";
            START_TIME_STR = "START_TIME_DEV";
            break;
        }
        }

        // Start date and time are encoded before any branch because every scenario, including the
        // open-ended ones, compares against them.
        startDate = PerfTimestamp.convertTimestampToDateEnc(startStamp, bUtc);
        startTime = PerfTimestamp.convertTimestampToTimeEnc(startStamp, bUtc);
        // A duration of -1 means open-ended. endDate and endTime then stay 0 and are never used,
        // since every branch that reads them first checks the duration again.
        if (patTime.getDuration() != -1)
        {
            // end of the interval = start + duration (in seconds)
            endStamp = new PerfTimestamp(startStamp.getTimeInMillis()+ patTime.getDuration()*1000L, startStamp.getZoneOffset()); 
            endDate = PerfTimestamp.convertTimestampToDateEnc(endStamp, bUtc);
            endTime = PerfTimestamp.convertTimestampToTimeEnc(endStamp, bUtc);
        }
        // for time-of-day duration
        if (patTime.getTimeOfDayDuration() != 0 && patTime.getTimeOfDayDuration() != 86400)
        {
            noShift = false;
            // put into hhmmss format
            startShift = (patTime.getTimeOfDayHour(true) * 10000)
                    + (patTime.getTimeOfDayMinute(true) * 100) + (patTime.getTimeOfDaySecond(true));
            endShift = (patTime.getTimeOfDayHour(false) * 10000)
                    + (patTime.getTimeOfDayMinute(false) * 100) + (patTime.getTimeOfDaySecond(false));
        }

        final String methodName = "concatTimeRange";
        log.traceMsg(this, methodName, "startDate=" + startDate + ", startTime=" + startTime
                + ", endDate=" + endDate + ", endTime=" + endTime + ", startShift=" + startShift
                + ", endShift=" + endShift);
        // Scenario 1 (not a time-of-day scenario)
        if (noShift)
        {
            // if duration is negative 1, then open-ended search (i.e. we need to
            // account for any time values once we hit the start date, and that
            // start date is all we're concerned about).
            if (patTime.getDuration() != -1)
            {
                // if both the start and end dates are the same, then it is a
                // same-day search (separate time test against start and end)
                if (startDate == endDate)
                {
                    concat += " AND (v." + START_DATE_STR + "=" + startDate + ") AND ";
                    if (startTime == endTime)
                    {
                        concat += "(v." + START_TIME_STR + "=" + startTime + ")";
                    } else
                    {
                        concat += "(v." + START_TIME_STR + ">=" + startTime + ") AND (v."
                                + START_TIME_STR + "<" + endTime + ")";
                    }
                } // end if dates are the same
                // else, multi-day search performed, and we need to spill over
                // into another day
                else
                {
                    // A multi-day range has three parts: the start day from the start time, the
                    // whole days strictly between, and the end day before the end time. For 20:00
                    // on day 1 to 02:00 on day 3, day 2 is matched in full.
                    concat += " AND (";
                    concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                            + "(v." + START_TIME_STR + ">=" + startTime + "))";
                    concat += " OR ";
                    concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                            + "(v." + START_DATE_STR + "<" + endDate + "))";
                    concat += " OR ";
                    concat += "((v." + START_DATE_STR + "=" + endDate + ") AND "
                            + "(v." + START_TIME_STR + "<" + endTime + "))";
                    concat += ") ";
                } // end multi-day search
            } // end if duration not equal -1
            else
            {
                // only concerned about all data from the start date.
                concat += " AND (";
                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                        + "(v." + START_TIME_STR + ">=" + startTime + "))";
                concat += " OR ";
                concat += "((v." + START_DATE_STR + ">" + startDate + "))";
                concat += ") ";
            } // end else duration is open-ended (-1)
        } // end non-time-of-day tests
        // Scenario 2 (time-of-day)
        else
        {
            // If the window end is after its start, the window lies inside one day. Otherwise the
            // else branch treats it as crossing midnight.
            if (endShift > startShift)
            {
                // first case - start falls on a time before the shift start
                // time. We need to cover dates between the start date and end
                // date, and the corresponding times overlapping them
                if (startShift > startTime)
                {
                    // if duration is negative 1, then open-ended Search
                    // (all values for the start date above the start time).
                    if (patTime.getDuration() != -1)
                    {
                        // the end time falls after the end shift
                        if (endTime > endShift)
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startShift
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endShift + ")";
                            } else
                            {
                                // The dates here are inclusive at both ends, because the same
                                // window applies on every day in the range.
                                concat += " AND (v." + START_DATE_STR + ">=" + startDate
                                        + ") AND " + "(v." + START_DATE_STR + "<=" + endDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startShift
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endShift + ")";
                            }
                        } else
                        // otherwise, check whether we are on the same day or
                        // not
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startShift
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endTime + ")";
                            } else
                            {
                                // multi-dates
                                concat += " AND (";
                                // Days before the end day use the full window. The end day is cut
                                // at endTime, which falls inside the window here.
                                concat += "((v." + START_DATE_STR + ">=" + startDate + ") AND "
                                        + "(v." + START_DATE_STR + "<" + endDate + ") AND " + "(v."
                                        + START_TIME_STR + ">=" + startShift + ") AND " + "(v."
                                        + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                concat += "((v." + START_DATE_STR + "=" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endTime + "))";
                                concat += ") ";
                            } // end else - multi-days
                        } // end else end time not after end shift
                    } // end if duration not equal -1
                    else
                    // open-ended, only concerned with at-least the start date
                    {
                        // Open-ended with a window: every day from the start date onward, limited
                        // to the window hours.
                        concat += " AND (v." + START_DATE_STR + ">=" + startDate + ") AND "
                                + "(v." + START_TIME_STR + ">=" + startShift + ") AND " + "(v."
                                + START_TIME_STR + "<" + endShift + ")";
                    } // end open-ended end offset
                } // end first case (start before shift start)
                // else second case - start falls at or after the shift start
                else
                {
                    // if duration is negative 1, then open-ended Search
                    // (all values from start date onward until the end time of
                    // day and the following dates)
                    if (patTime.getDuration() != -1)
                    {
                        // the end time falls after the end shift
                        if (endTime > endShift)
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                // The interval starts inside or after the window start, so on the
                                // first day startTime is the lower bound. Later days use the
                                // window start.
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startTime
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endShift + ")";
                            } else
                            {
                                concat += " AND (";
                                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startTime + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                // The end date is inclusive here because endTime is after the
                                // window end, so endShift bounds the end day.
                                concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                        + "(v." + START_DATE_STR + "<=" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += ") ";
                            }
                        } else
                        // otherwise, check whether we are on the same day or
                        // not
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startTime
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endTime + ")";
                            } else
                            {
                                // multi-dates
                                concat += " AND (";
                                // This has up to three parts: the first day from startTime to the
                                // window end, full window days in between, and the end day from
                                // the window start to endTime.
                                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startTime + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                        + "(v." + START_DATE_STR + "<" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                concat += "((v." + START_DATE_STR + "=" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endTime + "))";
                                concat += ") ";
                            } // end else - multi-days
                        } // end else end time not after end shift
                    } // end if duration not equal -1
                    else
                    // open-ended, start day from the start time, following
                    // days within the shift
                    {
                        concat += " AND (";
                        concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                                + "(v." + START_TIME_STR + ">=" + startTime + ") AND "
                                + "(v." + START_TIME_STR + "<" + endShift + "))";
                        concat += " OR ";
                        concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                + "(v." + START_TIME_STR + "<" + endShift + "))";
                        concat += ") ";
                    } // end open-ended end offset
                } // end else second case
            } // end if positive time-of-day duration (most common)
            else
            // the shift wraps past midnight (e.g. 9 pm to 2 am): on the days in
            // between, times before the shift end or from the shift start on
            // qualify
            {
                // For a window that crosses midnight, the first day only has its evening part
                // (from the later of startShift and startTime). The early-morning part of
                // following days belongs to the previous night's shift.
                concat += " AND (";
                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND ";
                if (startShift > startTime)
                {
                    concat += "(v." + START_TIME_STR + ">=" + startShift + "))";
                } else
                {
                    concat += "(v." + START_TIME_STR + ">=" + startTime + "))";
                }
                if (patTime.getDuration() != -1)
                {
                    // If start and end fall on the same day, only the first-day term above is
                    // emitted.
                    if (startDate != endDate)
                    {
                        concat += " OR ";
                        // Days in between match either the early part (< endShift) or the late
                        // part (>= startShift) of the wrapped window.
                        concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                + "(v." + START_DATE_STR + "<" + endDate + ") AND (("
                                + "(v." + START_TIME_STR + "<" + endShift + "))"
                                + " OR ((v." + START_TIME_STR + ">=" + startShift + "))))";
                        concat += " OR ";
                        concat += "((v." + START_DATE_STR + "=" + endDate + ") AND ";
                        // On the end day only the morning part is matched, capped at whichever
                        // comes first, the window end or endTime.
                        if (endTime > endShift)
                        {
                            concat += "(v." + START_TIME_STR + "<" + endShift + "))";
                        } else
                        {
                            concat += "(v." + START_TIME_STR + "<" + endTime + "))";
                        }
                    } // end multi-days
                } else
                {
                    concat += " OR ";
                    concat += "((v." + START_DATE_STR + ">" + startDate + ") AND (("
                            + "(v." + START_TIME_STR + "<" + endShift + "))"
                            + " OR ((v." + START_TIME_STR + ">=" + startShift + "))))";
                } // open-ended
                concat += ") ";
            } // end else shift wrapping past midnight
        } // end time-of-day tests

        return concat;

    }
// end concatTimeRange

    /**
     * Concatenates the component list to the current SQL where clause
     * @param sCompType component type; 3 selects the subsystem controller form
     */
    private String concatCompList(String tableName, ComponentId[] aciComps,
            String concat, short sCompType)
    {
        String compList = "";
        String devIDList = "";
        int compLen = aciComps.length;

        if (sCompType != 3)
        {
            // assemble a comma-separated list of component keys
            for (int compNum = 0; compNum < compLen; compNum++)
            {
                compList += aciComps[compNum].getCompKey();
                if (compNum != compLen - 1)
                {
                    compList += ",";
                }
            } // end assemble component list

            // The list is inserted as written; with an empty component array it is empty too.
            concat += " AND (v.TIME_ID IN (SELECT DISTINCT(s.TIME_ID) from "
                    + tableName + " s WHERE s." + "ELEMENT_ID" + " IN ("
                    + compList + ")))";
        } // end if not subsys controller
        else
        {
            // for subsys controller, controller number must be matched against
            // device ID values to ensure proper row.
            concat += " AND (v.TIME_ID IN (SELECT DISTINCT(s.TIME_ID) from "
                    + tableName + " s WHERE (";
            // Internal names are only checked on the first entry. The whole array is assumed to be
            // either populated or not.
            if (aciComps.length > 0 && aciComps[0].getInternalName() == null)
            {
                // populate the internal names so we can access subsys
                // controller info (e,g, controller number)
                aciComps = configService.populateComponentIds(aciComps);
            }
            for (int compNum = 0; compNum < compLen; compNum++)
            {
                compList = String.valueOf(aciComps[compNum].getCompKey());
                devIDList = String.valueOf(aciComps[compNum].getDeviceId().getDeviceKey());
                // make sure we're doing a subsys controller (e.g. controller
                // number >= 0)
                int contrNum = -1;
                if (aciComps[compNum] instanceof SubsysControllerId)
                {
                    contrNum = ((SubsysControllerId) aciComps[compNum]).getControllerNumber();
                }
                // A controller number below 0, or a component that is not a SubsysControllerId,
                // falls back to a plain element-key match. The controller form matches the
                // controller number together with the device id, or the component key. The
                // parentheses keep that OR pair inside its own group.
                if (contrNum >= 0)
                {
                    concat += "(s." + "ELEMENT_ID" + "="
                            + contrNum + " AND";
                    concat += " v." + "DEV_ID" + "=" + devIDList + " OR ";
                }
                concat += "s." + "ELEMENT_ID" + "=" + compList;
                if(contrNum >= 0)
                {
                	concat += ")";
                }
                if (compNum != compLen - 1)
                {
                    concat += " OR ";
                }
            } // end assemble component list
            // Closes the WHERE group, the IN subquery and the outer AND group opened above.
            concat += ")))";
        } // end else check for subsys controller

        return concat;
    }
// end concatCompList

    /**
     * This method prepares a list of device IDs for concatenation to a string
     * for use in a query.
     */
    private String concatDevIDList(DeviceId[] adid, String concat)
    {

        String devIDList = "";
        int devIDLen = 0;

        devIDLen = adid.length;

        // create the list
        for (int devIDNum = 0; devIDNum < devIDLen; devIDNum++)
        {
            devIDList += adid[devIDNum].getDeviceKey();
            if (devIDNum != devIDLen - 1)
            {
                devIDList += ",";
            }
        } // end devID for-loop

        // Keys are joined by commas with no trailing comma, e.g. 4,7,9.
        concat += " AND (v." + "DEV_ID" + " IN (" + devIDList + "))";

        return concat;
    }
// end concatDevIDList

    /**
     * Create an order by clause; converts PD report syntax into native SQL
     * syntax
     */
    private String createOrderBy(String[] astrSortOrd, String orderBy)
    {
        int sortOrderLen = astrSortOrd.length;
        String colName = "";
        String orderType = " ASC";
        for (int sortOrderNum = 0; sortOrderNum < sortOrderLen; sortOrderNum++)
        {
            // A leading '-' marks descending order and is stripped from the column name. For
            // example, "-TIME" gives "TIME DESC".
            colName = astrSortOrd[sortOrderNum];
            if (colName.startsWith("-"))
            {
                orderType = " DESC";
                // need to trim off '-'
                colName = colName.substring(1);
            }
            else
            {
                // Resets to ASC for each column, so a DESC from a previous column does not carry
                // over.
                orderType = " ASC";
            }

            // Nothing is put in front of the first column. The caller passes in whatever prefix
            // orderBy needs.
            orderBy += colName + orderType;
            // if not last element, then add comma
            if (sortOrderNum != sortOrderLen - 1)
            {
                orderBy += ",";
            }
        } // end for-loop

        return orderBy;
    }
// end createOrderBy

    /**
     * Concat a result filter onto an SQL string.
     */
    private String concatFilter(PdReportFilter[] lofFilts, String concat)
    {
        int filterLen = lofFilts.length;
        String stat = "";
        Object tempOp1 = null;
        Object tempOp2 = null;
        Object tempOp = null;
        short tempOpt = 0;
        int vecSize = 0;
        Vector resVec = null;
        MdMetric metric = null;
        MdCounter counter = null;

        for (int filterNum = 0; filterNum < filterLen; filterNum++)
        {

            // Each filter is laid out flat as operand, operator, operand. Nested filters in the
            // left operand are expanded in place until the first element is no longer a filter.
            resVec = new Vector();
            stat = "";
            tempOp1 = lofFilts[filterNum].getOperand1();
            tempOp2 = lofFilts[filterNum].getOperand2();
            tempOpt = lofFilts[filterNum].getOperator();

            resVec.addElement(tempOp1);
            resVec.addElement(new Short(tempOpt));
            resVec.addElement(tempOp2);

            tempOp = tempOp1;

            // expand nested filters into a flat operand/operator list
            while (tempOp instanceof PdReportFilter)
            {
                vecSize = resVec.size();

                // Only slots at multiples of 4 are expanded. Each expansion turns one entry into
                // three, and the outer loop repeats until slot 0 is a plain operand.
                for (int i = 0; i <= vecSize / 2; i++)
                {

                    if (i * 4 < resVec.size())
                    {
                        tempOp = resVec.elementAt(i * 4);

                        if (tempOp instanceof PdReportFilter)
                        {
                            tempOp1 = ((PdReportFilter) tempOp).getOperand1();
                            tempOp2 = ((PdReportFilter) tempOp).getOperand2();
                            tempOpt = ((PdReportFilter) tempOp).getOperator();
                            resVec.remove(i * 4);
                            resVec.add(i * 4, tempOp1);
                            resVec.add((i * 4) + 1, new Short(tempOpt));
                            resVec.add((i * 4) + 2, tempOp2);
                        }
                    }
                }

                // The loop stops as soon as slot 0 is not a filter. Deeper nesting elsewhere must
                // already have been expanded by the inner pass.
                tempOp = resVec.firstElement();
            }

            vecSize = resVec.size();
            stat += " AND ((";

            for (int vecNum = 0; vecNum < vecSize; vecNum++)
            {

                // For a compound filter, the left comparison's group is closed just before the
                // middle operator and the right group is opened just after it. For example, [m, >,
                // 5, AND, c, <, 3] (size 7) closes at index 3 and opens at 4, giving (((m > 5))
                // AND ((c < 3))).
                if (vecNum == vecSize / 2 && vecSize > 3)
                {
                    stat += ")";
                }
                else if (vecNum == (vecSize / 2) + 1 && vecSize > 3)
                {
                    stat += "(";
                }

                // Index positions tell the roles apart: multiples of 4 are column operands, odd
                // indexes are operators, and the rest are numeric right-hand values that close
                // their comparison.
                if (vecNum % 4 == 0)
                {
                    if (resVec.elementAt(vecNum) instanceof MdMetric)
                    {

                        metric = (MdMetric) resVec.elementAt(vecNum);
                        // data types 4 and 5 are rounded to the metric's precision
                        if (metric.getDataType() == 4
                                || metric.getDataType() == 5)
                        {
                            stat += "( TRUNCATE(ROUND(" + metric.getPmQuery() + ", "
                                    + metric.getPrecision() + ")," + metric.getPrecision() + ")";
                        }
                        else
                        {
                            stat += "("
                                    + ((MdMetric) resVec.elementAt(vecNum)).getPmQuery();
                        }
                    }
                    else if (resVec.elementAt(vecNum) instanceof MdCounter)
                    {

                        counter = (MdCounter) resVec.elementAt(vecNum);
                        if (counter.getDataType() == 4
                                || counter.getDataType() == 5)
                        {
                            stat += "( TRUNCATE(ROUND(" + counter.getColName() + ", "
                                    + counter.getPrecision() + ")," + counter.getPrecision() + ")";
                        }
                        else
                        {
                            stat += "("
                                    + ((MdCounter) resVec.elementAt(vecNum)).getColName();
                        }
                    }
                }
                else if (vecNum % 2 == 1)
                {
                    stat += addOperator((Short) resVec.elementAt(vecNum));
                }
                else
                {
                    // The right operand must be a Number; any other type fails the cast at run
                    // time.
                    stat += ((Number) (resVec.elementAt(vecNum)))
                            .toString()
                            + ")";
                }
            }

            stat += ")";
            stat += ")";
            concat += stat;
        }

        return concat;
    }

    /**
     * Add an operator (as compared to a delimiter) to the filter String
     */
    private String addOperator(Short operator)
    {
        String opStr = null;
        short opt = operator.shortValue();
        switch (opt)
        {
        case 1:
        {
            opStr = " = ";
            break;
        }
        case 2:
        {
            opStr = " != ";
            break;
        }
        case 3:
        {
            opStr = " < ";
            break;
        }
        case 4:
        {
            opStr = " <= ";
            break;
        }
        case 5:
        {
            opStr = " > ";
            break;
        }
        case 6:
        {
            opStr = " >= ";
            break;
        }
        case 7:
        {
            opStr = " AND ";
            break;
        }
        case 8:
        {
            opStr = " OR ";
            break;
        }
        default:
        {
            break;
        }
        }

        return opStr;
    }

    /**
     * It queries the actual performance data gather time on a device based on
     * the user selected activity time
     *
     * @param dbCon
     *            database connection
     * @param patTime
     *            activity time that user selects
     * @param sSummLev
     *            summary level
     * @param sCompType
     *            component type
     * @param sDevType
     *            device type
     * @param aDid
     *            device identifier
     * @return PerfActivityTime
     * @exception PerfStatsException
     */
    private PerfActivityTime getActivityTime(
        DBConnection dbCon,
        PerfActivityTime patTime,
        short sSummLev,
        short sCompType,
        short sDevType,
        DeviceId aDid)
        throws PerfStatsException
    {

        String methodName = "getActivityTime";
        PerfActivityTime rst = new PerfActivityTime(patTime);
        short zoneOpt = patTime.getZoneOption();
        PerfTimestamp ptsStamp = patTime.getStart();
        // The start time is encoded as UTC date and time integers to match the START_DATE_UTC and
        // START_TIME_UTC columns.
        int utcDate = PerfTimestamp.convertTimestampToDateEnc(ptsStamp, true);
        int utcTime = PerfTimestamp.convertTimestampToTimeEnc(ptsStamp, true);
        log.traceMsg(this, methodName, "utcDate=" + utcDate + ", utcTime=" + utcTime);

        // The subquery finds the collection pass that contains this device sample; the outer query
        // returns the time of the same pass for the requested component type.
        String complexQueryStr =
            "SELECT "
                + "START_DATE_UTC"
                + "," + "START_TIME_UTC"
                + "," + "TZ_OFFSET_DEV"
                + "," + "TZ_OFFSET_SRV"
                + " FROM " + T_PRF_TIMESTAMP + " WHERE "
                + "COMP_TYPE" + "=" + sCompType
                + " AND " + "PASS_ID" + " IN (SELECT "
                + "PASS_ID" + " FROM " + T_PRF_TIMESTAMP
                + " WHERE " + "START_DATE_UTC" + "=" + utcDate
                + " AND " + "START_TIME_UTC" + "=" + utcTime
                + " AND " + "DEV_TYPE" + "=" + sDevType
                + " AND " + "SUMM_TYPE" + "=" + sSummLev
                + " AND " + "DEV_ID" + "=" + aDid.getDeviceKey()
                + " )";
        log.traceMsg(this, methodName, "complexQueryStr= " + complexQueryStr);

        DBResultSet resultSet = null;

        try
        {
            resultSet = ComplexQuery.sqlQuery(dbCon, complexQueryStr, null);
        }
        catch (SQLException e)
        {
            log.traceException(this, methodName, e, "Exception in query the performance data");
            throw new PerfStatsException("Exception in query the performance data", e);
        }

        try
        {
            if (resultSet != null)
            {
                // Only the first row is used; with no row the result keeps the user-selected start
                // time unchanged.
                if (resultSet.next())
                {
                    int iZoneOffset = 0;
                    utcDate = resultSet.getInt(1);
                    utcTime = resultSet.getInt(2);

                    // Zone option: 1 = device offset, 2 = server offset, 3 = user supplied offset
                    if (zoneOpt == 1)
                    {
                        // TZ offsets are stored in minutes and converted to milliseconds, so 60
                        // becomes 3,600,000; any other zone option leaves the offset at zero.
                        iZoneOffset = resultSet.getShort(3) * 60000;
                    }
                    else if (zoneOpt == 2)
                    {
                        iZoneOffset = resultSet.getShort(4) * 60000;
                    }
                    else if (zoneOpt == 3)
                    {
                        iZoneOffset = patTime.getZoneOffset();
                    }

                    log.traceMsg(this, methodName, "rstDate=" + utcDate + ", rstTime=" + utcTime);

                    ptsStamp = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, iZoneOffset, true);
                    rst.setStart(ptsStamp);
                }
            }
        }
        catch (SQLException e)
        {
            log.traceException(this, methodName, e, "Exception in query the performance data");
            throw new PerfStatsException("Exception in getting performance data", e);
        }

        return rst;
    }
// end of method getActivityTime(DBConnection, PerfActivityTime, short, short,
        // short, DeviceId)

    public int getPassId()
    {
        return iPassId;
    }


    public void generateTimeIds(PdPerfStatsData[] apdData, MdThresholdException[] aExc)
        throws PerfStatsException
    {
        final String METHOD = "generateTimeIds";

        hmTimeIds.clear();

        try
        {
            for (int i = 0; i < apdData.length; i++)
            {
                // Generate auto identifier for each unique time
                PerfTimestamp pdTime = apdData[i].getTime();
                int timeId;
                // Each distinct sample time gets one identifier, so records sharing a timestamp
                // share the same time ID; the map is cleared first so IDs from an earlier batch
                // are not reused.
                if (hmTimeIds.get(pdTime) == null)
                {
                    timeId =
                        AutoIdentifier.getIdentifier(
                            11, 1);
                    hmTimeIds.put(pdTime, timeId);
                    log.traceMsg(this, METHOD, "AutoIdentifier is " + timeId);
                }
            } // end for loop
        }
        catch (SQLException e)
        {
            log.traceException(
                this,
                METHOD,
                e,
                "Exception in retrieving auto identifier");
            throw new PerfStatsException(
                "Exception in retrieving auto identifier",
                e);
        }
    }
// end of method generateTimeIds(PdPerfStatsData[], MdThresholdException[])

    /**
     * Discovers the names of partitioned tables and the existing partitions on
     * each of these tables.  This information is cached to reduce the number
     * of queries that are made against the
     * SYSIBM.SYSDATAPARTITIONS table.  Also, the cached information
     * allows us to quickly find out what new partitions need to be created.
     *
     * The table partition data stored in the hTablePartitions object uses
     * uppercase table names.
     */
    private void discoverTablePartitions()
        throws PerfStatsException
    {
        final String METHOD = "discoverTablePartitions";
        DBConnection conn = null;
        DBPreparedStatement dbps = null;
        DBResultSet dbr = null;
        String currentTable = null;
        Vector partitions = null;
        String tableName = null;
        String deviceId = null;

        log.traceEntry(this, METHOD);

        synchronized (PerfDataServiceTpc.class)
        {
            // The map is created before querying so that a failed or unlicensed query still leaves
            // a non-null cache and discovery is not retried on every call.
            if (hTablePartitions == null)
               hTablePartitions = new Hashtable(40);
        }

        // get database connection
        try
        {
            conn = PerfStatsUtils.getDBConnection(log, 2, false);
        }
        catch (SQLException se)
        {
            log.traceException(this, METHOD, se,
                "Exception in retrieving database connection");
            throw new PerfStatsException("Exception in retrieving database connection", se);
        }

        try
        {
            // Obtain a list of all the partitioned T_PRF tables and
            // the names of the current parition on each table.  Order the
            // list by table name and then by partition number.
            dbps = conn.prepareStatement("select TABNAME, LOWVALUE from SYSIBM.SYSDATAPARTITIONS where TABNAME like 'T_PRF%' order by TABNAME, LOWVALUE");
            dbr = dbps.executeQuery();

            // Create a list of partitions for each table.
            while (dbr.next())
            {
                tableName = dbr.getString(1);
                if (tableName == null)
                    continue;

                tableName = tableName.trim().toUpperCase();
                deviceId = dbr.getString(2);
                if (deviceId == null || deviceId.trim().equals("") == true)
                    continue;

                deviceId = deviceId.trim();
                // Rows arrive sorted by table name, so the vector is only looked up again when the
                // table changes, not for every row.
                if (currentTable == null || currentTable.equalsIgnoreCase(tableName) == false)
                {
                    partitions = (Vector)hTablePartitions.get(tableName);
                    if (partitions == null)
                    {
                        partitions = new Vector();
                        hTablePartitions.put(tableName, partitions);
                    }
                    currentTable = tableName;
                }

                // The default device ID is zero.  We don't need to worry
                // about managing partitions for that one.
                if (deviceId.equals("0") || partitions.contains(deviceId))
                    continue;

                partitions.add(deviceId);
                log.debugMax(this, METHOD,
                    "Partition " + deviceId + " added to table " + tableName);
            } // While there are partitions
        }
        catch (SQLException se)
        {
            // 8027: DB2 license for table partitioning is missing
            if (Math.abs(se.getErrorCode()) == 8027)
            {
                log.traceException(this, METHOD, se,
                        "Unable to check for partitioned tables due to missing DB2 license.");
                return;
            }
            else
            {
                log.traceException(this, METHOD, se,
                        "Exception in retrieving table partitions");
                throw new PerfStatsException(
                    "Exception in retrieving table partitions", se);
            }
        }
        finally
        {
            if (dbr != null)
            {
                try { dbr.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (dbps != null)
            {
                try { dbps.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (conn != null)
            {
                try { conn.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            log.traceExit(this, METHOD);
        }
    }

    /**
     * Creates a new partition on the passed in table if the table is partitioned,
     * and the partition doesn't already exist.  Also, adds the partition to the
     * cached list of partitioned tables managed by this class.
     *
     * @param   conn        Open database connection (null if the we need to open one).
     * @param   tableName   The name of the table to create the partition on.  The
     *                      table name is not case sensitive.
     * @param   partition   The table partition number to create.
     *
     * @return  A flag indicating whether or not the new partition was created.  True
     *          is returned if the partition was created and false is returned if the
     *          partition was not created.  False will be returned if the partition
     *          already existed or if DB2 was unable to create the partition.
     *
     * @throws  PerfStatsException  If a SQL exception occurs.  Note: SQLSTATE 42710 exceptions
     *                              for duplicate partitions, SQLSTATE 428FT exceptions
     *                              for non-partitioned tables and missing partitioning licenses
     *                              are handled with out throwing an exception.
     */
    private boolean createTablePartition(DBConnection conn, String tableName, int partition)
        throws PerfStatsException
    {
        final String METHOD = "createTablePartition";
        boolean closeConnection = false;
        Vector partitions = null;
        DBPreparedStatement dbps = null;
        DBResultSet rs = null;
        boolean partitionCreated = false;

        // The cache is built once on first use; discoverTablePartitions also allocates the map
        // under the same class lock, which is reentrant for this thread.
        synchronized (PerfDataServiceTpc.class)
        {
            if (hTablePartitions == null)
                discoverTablePartitions();
        }

        // Validate parms before going any futher.
        if (tableName == null)
        {
            log.debugMax(this, METHOD,
                "A null tableName was passed in for partition " + partition);
            return false;
        }
        // Partition numbers start at one; zero is the default device partition and is never
        // created here.
        if (partition < 1)
        {
            log.debugMax(this, METHOD,
                "An invalid parition (" + partition + ") was passed in for table " +
                tableName);
            return false;
        }

        // Cache keys are uppercase, so the name is normalized before lookup; a table missing from
        // the cache is treated as not partitioned.
        tableName = tableName.trim().toUpperCase();
        partitions = (Vector)hTablePartitions.get(tableName);
        if (partitions == null)
        {
            log.debugMax(this, METHOD, "The table, " + tableName
                + ", is not partitioned. " +
                "Partition " + partition + " cannot be created.");
            return false;
        }
        else if (partitions.contains(Integer.toString(partition)))
        {
            // We already know about this partition.
            return false;
        }

        // get database connection if we don't have one.
        if (conn == null)
        {
            try
            {
                conn = PerfStatsUtils.getDBConnection(log, 2, false);
                closeConnection = true;
            }
            catch (SQLException se)
            {
                log.traceException(this, METHOD, se,
                    "Exception in retrieving database connection");
                throw new PerfStatsException("Exception in retrieving database connection", se);
            }
        }

        try
        {
            // Each partition covers one device ID: partition 7 becomes "P7 starting 7 ending 8
            // exclusive", holding rows whose key is exactly 7.
            String createPartition = "alter table " + tableName + " add partition P" + partition +
                                     " starting " + partition + " ending " + (partition + 1) + " exclusive";
            // The catalog stores LOWVALUE as text, so the number is compared as a quoted string,
            // matching how discoverTablePartitions caches the values.
            String checkPartition = "select datapartitionname from sysibm.sysdatapartitions where "
                + "tabschema='" + conn.getSchema() + "' and tabname='" + tableName + "' and "
                + "lowvalue='" + partition + "'";
            int createAttempts = 0;

            log.debugMax(this, METHOD, "Creating partition " + partition + " on table " + tableName);
            log.debugMax(this, METHOD, createPartition);

            // Up to five rounds of ALTER then catalog check; the loop ends on the first round
            // whose check finds a non-blank partition name, and returns false after five misses
            // without throwing.
            while (partitionCreated == false && createAttempts < 5)
            {
                // Only one thread at a time alters the partitions of this table.
                synchronized(partitions)
                {
                    dbps = conn.prepareStatement(createPartition);
                    dbps.executeUpdate();
                    conn.commit();
                    dbps.close(); dbps = null;
                }

                // Check that the new partition exists before assuming
                // it has been created.
                dbps = conn.prepareStatement(checkPartition);
                rs = dbps.executeQuery();

                if (rs != null && rs.next() == true)
                {
                    String partitionName = rs.getString(1);
                    if (partitionName != null && partitionName.trim().equals("") == false)
                        partitionCreated = true;
                }

                rs.close(); rs = null;
                dbps.close(); dbps = null;

                if (partitionCreated == true)
                    break;

                // The partition wasn't created.  Try it again.
                if (createAttempts < 5)
                {
                    log.debugMid(this, METHOD, "Unable to create partition " + partition +
                        " on table " + tableName + ", attempting to create again.");
                }
                createAttempts++;
            } // Loop for creation attempts

            if (partitionCreated == true)
            {
                partitions.add(Integer.toString(partition));
                log.debugMid(this, METHOD, "Created partition " + partition + " on table " + tableName);
            }
            else
                log.debugMid(this, METHOD, "Unable to create partition " + partition +
                    " on table " + tableName + ". DB2 reason is unknown.");
        }
        catch (SQLException se)
        {
            // Catch and handle known errors.
            partitionCreated = false;

            log.debugMid(this, METHOD, "Unable to create partition " + partition +
                " on table " + tableName);

            // A duplicate-partition error means another process already created it, so the number
            // is still recorded in the cache to stop later calls from trying again.
            if (se.getSQLState().trim().equalsIgnoreCase("42710") == true)
            {
                // A partition already exists with the partition number specified.
                log.debugMid(this, METHOD, "The partition, " + partition + ", already exists on table " + tableName);
                // The partition vector is updated here outside its lock; Vector methods are
                // themselves synchronized, so each add is atomic.
                partitions.add(Integer.toString(partition));
            }
            else if (se.getSQLState().trim().equalsIgnoreCase("428FT") == true)
            {
                // The table isn't partitioned.
                log.debugMid(this, METHOD, "The table, " + tableName + ", is not partitioned; cannot create partition " + partition);
            }
            else if (Math.abs(se.getErrorCode()) == 8027)
            {
                log.debugMid(this, METHOD, "DB2 is missing a license for table partitioning; unable to create partition " + partition +
                    " on table " + tableName);
            }
            else
            {
                log.traceException(this, METHOD, se, "Exception in creating table partition");
                throw new PerfStatsException("Exception in creating table partition", se);
            }
        }
        finally
        {
            if (dbps != null)
            {
                try { dbps.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (rs != null)
            {
                try { rs.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (closeConnection && conn != null)
            {
                try { conn.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }
        }

        return partitionCreated;
    }
// end createTablePartition() method

    /**
     * Creates partitions on TPC DB2 performance tables that need to be partitioned.
     * Partitions are only created if the passed in device type and device ID indicate that
     * a partition doesn't already exist, and the table is partitioned.  Note that
     * this information is obtained from a small internal cache that saves
     * table meta data.
     *
     * Caution: This method does not verify device type or device ID.  It is
     * the responsibility of the calling method to obtain reasonable values.
     *
     * @param   conn        Open database connection (null if the we need to open one).
     * @param   devType     The device type.
     * @param   devId       The device ID, used as the partition number.
     *
     * @throws  PerfStatsException  If a failure occurs.
     */
    public void createPartitions(DBConnection conn, short devType, int devId)
        throws PerfStatsException
    {
        final String METHOD = "createPartitions";
        boolean closeConnection = false;

        synchronized (PerfDataServiceTpc.class)
        {
            if (hTablePartitions == null)
                discoverTablePartitions();
        }

        log.debugMax(this, METHOD,
            "Creating partitions for subsystem " + devId + " (type " + devType + ")");

        // get database connection if we don't have one.
        if (conn == null)
        {
            try
            {
                conn = PerfStatsUtils.getDBConnection(log, 2, false);
                closeConnection = true;
            }
            catch (SQLException se)
            {
                log.traceException(this, METHOD, se,
                    "Exception in retrieving database connection");
                throw new PerfStatsException("Exception in retrieving database connection", se);
            }
        }

        // Create a partition(s) as needed.  Note that calls to createTablePartition()
        // will first check to see if the table is partitioned before creating
        // the partition.  Table data is obtained from the class's cache.
        try
        {
            // Always create a partition in the TPRFTIMESTAMP table.
            createTablePartition(conn, T_PRF_TIMESTAMP, devId);

            // Are there other performance tables to check?
            if (devType > 0 && devType <= 11)
            {
                // Save a little time by only creating table names for device
                // types that are appropriate for the device.  The real gating
                // factor will be table name caching by the createTablePartition()
                // method above.
                String[][][] asTableMap = PmConstants.TAB_SUMLEV_DEV_COMP_MAP;

                HashSet hsTableNames = new HashSet();

                // Collect the table names from the mapping array
                for (int summType = 1; summType >= 0; summType--)
                {
                    for (int compType = 23; compType > 0; compType--)
                    {
                        if (asTableMap[summType][devType][compType] != null)
                            hsTableNames.add(asTableMap[summType][devType][compType]);
                    }
                }

                // Create a partition for each unique table
                Iterator itr = hsTableNames.iterator();
                while (itr.hasNext())
                    createTablePartition(conn, (String)itr.next(), devId);
            }
	}
        finally
        {
            // A connection passed in by the caller is left open; only one opened here is closed.
            if (closeConnection && conn != null)
            {
                try { conn.close(); } catch (SQLException se) { log.traceException(this, METHOD, se); }
            }
        }
    }
// end createPartitions() method

    /**
     * Obtain the component sample time for all detail and summary component types.
     *
     * @param   did                 Device ID that identifies the device to query for.
     *
     * @return  PerfTimestamp[][]   A two dimensional array of performance timestamps
     *                              in [summary type][component type] format.  Entries
     *                              without time information for the device are null.
     *
     * @exception   LockingConflictException  Is thrown if the method fails because
     *                                        of locking conflicts.
     * @exception   PerfStatsException        Is thrown if errors retrieving sample time
     */
    public PerfTimestamp[][] queryCompSmpTime(DeviceId did)
        throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryCompTime";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        Hashtable params = null;
        short summType = 0;
        short compType = 0;
        int devStartDate = 0;
        int devStartTime = 0;
        short devTZoneOff = 0;
        Vector colName = new Vector();
        Vector colVal = new Vector();
        PerfTimestamp[][] devCompTime = new PerfTimestamp[4][23];

        log.traceEntry(this, methodName, "deviceId=" + did.getDeviceKey());

        // get database connection
        try
        {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        }
        catch (SQLException e)
        {
            log.traceException(this, methodName, e, "Exception in retrieving database connection");
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try
        {
            colName.add(TPrfTimeindexTable.getColumnInfo("DEV_ID"));
            colVal.add(String.valueOf(did.getDeviceKey()));

            try
            {
                params = ComplexQuery.generateHashtable(colName, colVal);
            }
            catch (SQLException eSQL)
            {
                log.traceException(
                    this,
                    methodName,
                    eSQL,
                    "Exception in building the query parameter for retrieving the device component time");
                throw new PerfStatsException("Exception in building the query parameter for retrieving the device component time", eSQL);
            }

            try
            {
                // retrieve the device component times
                dbRes = SqlPrfTimeindex.sqlQuery(dbCon, SqlPrfTimeindex.GET_DEV_TIME, params);
                // Committing right after the read releases the read locks held on the time index
                // table.
                dbCon.commit();
            }
            catch (SQLException eSQL)
            {
                int err = eSQL.getErrorCode();
                String msg = eSQL.getMessage();

                // -911: deadlock or lock timeout
                if ((err == -911) &&
                    (msg.indexOf("Reason code \"2\"") != -1 || msg.indexOf("SQLERRMC: 2") != -1))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e1)
                    {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }

                    throw new LockingConflictException(3500, null, eSQL);
                }
                else if ((err == -911) &&
                            (msg.indexOf("Reason code \"68\"") != -1))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e1)
                    {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }

                    throw new LockingConflictException(3501, null, eSQL);
                }

                log.traceException(this, methodName, eSQL, "Exception in query the device component time from TIMEINDEX table");
                throw new PerfStatsException("Exception in query the device component time from TIMEINDEX table", eSQL);
            }

            try
            {
                while (dbRes.next())
                {
                    summType = dbRes.getShort(1);
                    compType = dbRes.getShort(2);
                    devStartDate = dbRes.getInt(3);
                    devStartTime = dbRes.getInt(4);
                    devTZoneOff = dbRes.getShort(5);

                    if(log.isTracing(4))
                    {
                        log.debugMax(
                                this,
                                methodName,
                                "Retrieved from TIMEINDEX table for device " + String.valueOf(did.getDeviceKey()) +
                                " summ type " + summType + " comp type " + compType +
                                " start date " + String.valueOf(devStartDate) + " start time " + String.valueOf(devStartTime) +
                                " time zone offset " + String.valueOf(devTZoneOff));
                    }

                    try
                    {
                        // The array is sized [4][23] and indexed from one, so summary type 1..4
                        // and component type 1..23 land in slots 0..3 and 0..22; a row outside
                        // that range throws and is skipped rather than failing the whole query.
                        // The stored offset is in minutes, so an offset of -300 becomes
                        // -18,000,000 ms.
                        devCompTime[summType - 1][compType - 1] = PerfTimestamp.convertDateTimeEncToTimestamp(devStartDate, devStartTime, devTZoneOff * 60000, false);
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {
                        // Skip summary or component types outside the tracked range.
                    }
                }
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in retrieving the device IDs from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the device IDs from the DbResultSet", e);
            }
        }
        finally
        {
            try
            {
                if (dbRes != null)
                {
                    // close result set
                    dbRes.getStatement().close();
                }
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }

            // close connection
            try
            {
                dbCon.close();
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }

        log.traceExit(this, methodName);
        return devCompTime;
    }
	
	/**
	 * Query the performance function data, returns an Iterator which
	 * is the performance function data stored in PerfFuncData object.
	 * 
	 * @param sSummLev, short value representing data summary level
	 * @param sCompType, short value representing component type
	 * @param devTypeList, a list of short value representing device type
	 * @param devType2EntityIdList, a map, in which the key is Type number with devTypeList 
	 *                   and the value are the entity id, either DeviceId or ComponentId,
	 *                   of this device type
	 * @param patTime PerfActivityTime object,   
	 * @param devType2PerfFuncColList, a map, in which the key is Type number that within devTypeList 
	 *                   and the value are the list of performance functions with metric
	 *                   and function. 
	 * @param iMaxRows, max rows the query want to return
	 * @return Iterator, from which the returned performance function 
	 *                   data can be accessed
	 * @throws PerfStatsException when error or failure occur during query performance data
	 * @throws IllegalArgumentException for invalid argument 
	 *
	 */
	public Iterator queryPerfFuncStatsData(short sSummLev, 
											   short sCompType, 
			                                   ArrayList<Short> devTypeList, 
			                                   HashMap<Short, ArrayList<Object>> devType2EntityIdList,
			                                   PerfActivityTime patTime,
			                                   HashMap<Short, PerfFuncColumn[]> devType2PerfFuncColList, 
			                                   int iMaxRows)
			throws LockingConflictException, PerfStatsException 
	{
		String methodName = "queryPerfFuncStatsData";
		PdPerfDataIterator retVal = null;
		DBConnection dbCon = null;
		DBResultSet dbRes = null;
		String devTypeListStr = null;
		int i = 0;
		
        // Joins the device types for tracing only; for example [1, 7] becomes "1,7".
        if (devTypeList != null && devTypeList.size() > 0) {
        	for (i=0; i<devTypeList.size(); i++) {
        		if (i == 0) {
        			devTypeListStr = "" + devTypeList.get(i);
        		} else {
        			devTypeListStr += ","+devTypeList.get(i);
        		}
        	}
        }
		this.log.traceEntry(this, methodName, "sSummLev=" + String.valueOf(sSummLev), 
				    "sCompType=" + String.valueOf(sCompType), 
				    "devType=" + ((devTypeListStr==null)?"NULL":devTypeListStr));
		
		// Verify that the input parameters are valid
		if (!this.isSummTypeValid(sSummLev)) throw new IllegalArgumentException("queryPerfFuncStatsData"
				+ "Specified summarization level is invalid");
		if (!this.isCompTypeValid(sCompType)) throw new IllegalArgumentException("queryPerfFuncStatsData"
				+ "Specified component level is invalid");
                // Each key of both maps must appear in devTypeList. A device type in the list may
                // still be missing from either map.
                if (devTypeList == null || devTypeList.isEmpty()) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified device type list is null");
                for (i=0; i<devTypeList.size(); i++) {
                    if (!this.isDevTypeValid(devTypeList.get(i).shortValue())) throw new IllegalArgumentException("queryPerfFuncStatsData"
                        + "Specified device type is invalid");
                }
                if (devType2EntityIdList == null || devType2EntityIdList.isEmpty()) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified device type to entity id list map is null");
                for (Iterator<Short> it = devType2EntityIdList.keySet().iterator(); it.hasNext();) {
                    Short devTypeKey = it.next();
                    if (!devTypeList.contains(devTypeKey))
                    throw new IllegalArgumentException("queryPerfFuncStatsData"
                        + "Device type in device type to entity id list map doesn't match the one in devTypeList");
                }
                if (patTime == null) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified PerfActivityTime is null");

                if (devType2PerfFuncColList == null || devType2PerfFuncColList.isEmpty()) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified device type to PerfFuncColumn list map is null");
                for (Iterator<Short> it = devType2PerfFuncColList.keySet().iterator(); it.hasNext();) {
                    Short devTypeKey = it.next();
                    if (!devTypeList.contains(devTypeKey))
                    throw new IllegalArgumentException("queryPerfFuncStatsData"
                        + "Device type in device type to PerfFuncColumn list map doesn't match the one in devTypeList");
                }
		
		// Get database connection
		try {
			dbCon = PerfStatsUtils.getDBConnection(this.log, 1, false);
		} catch (SQLException e) {
			this.log.traceException(this, methodName, e, "Exception in retrieving database connection");
			throw new PerfStatsException("Exception in retrieving database connection", e);  
		}
		
		try {
			// build and create the query
			ArrayList<String> tempTablesUsed = new ArrayList<String>();
			// Locking conflicts are rethrown unwrapped so the caller can tell them apart from
			// other query failures.
			try{
				dbRes = this.createPerfFuncStatsData(dbCon, sSummLev, sCompType, devTypeList, 
						devType2EntityIdList, patTime, devType2PerfFuncColList, tempTablesUsed);
			}catch(LockingConflictException e){
				throw e;				
			}catch(PerfStatsException e){
				throw e;
			}
			
			// build iterator from resultset and the metrics
			try {
				// Metrics and value positions come from the first map key only. Every device
				// type's column list must therefore have the same length and order, because UNION
				// ALL pairs the columns by position.
				Iterator<Short> keys = devType2PerfFuncColList.keySet().iterator();
				PerfFuncColumn[] perfFuncColumnList = null;
				ICounter[] metrics = null;
				int m = 0;
				// If the map yields no key, perfFuncColumnList stays null and null is passed on to
				// getPerfFuncDataPositions and to the iterator.
				if (keys.hasNext()) {
					perfFuncColumnList = devType2PerfFuncColList.get(keys.next());
					metrics = new ICounter[perfFuncColumnList.length];
					
					for (m=0; m<perfFuncColumnList.length; m++) {
						metrics[m] = perfFuncColumnList[m].getCounter();
				  }
			  }
				
        ApiConstants.PerfFunc[] mPerfFuncDataPosition = getPerfFuncDataPositions(perfFuncColumnList);
				
				retVal = new PdPerfDataIterator(dbRes, 
        dbCon, patTime, metrics,
        mPerfFuncDataPosition,
                      true, iMaxRows, tempTablesUsed, 
                      	cmTimestampCache, cmDevIdCache, cmCompIdCache);
			} catch (Exception e) {
				throw new PerfStatsException("Exception in building the iterator from the result set", e);
		    }
			
		} finally {
			// A non-null iterator owns the connection and the temp tables, so the connection is
			// closed here only when building the iterator failed.
			if (retVal == null) {
				// close db connection when exception happens
				if (dbCon != null) try {dbCon.close();} catch (SQLException se) {
					this.log.traceException(this, methodName, se, "Exception in closing database connection");
				}
			}
		}
		
    this.log.traceExit(this, methodName);
		return retVal;
	}
	
  @SuppressWarnings("unchecked")
  private DBResultSet createPerfFuncStatsData(DBConnection dbCon, 
  											 short sSummLev, 
  											 short sCompType, 
  		                                     ArrayList<Short> devTypeList,
  		                                     HashMap<Short, ArrayList<Object>> devType2EntityIdList, 
  		                                     PerfActivityTime patTime, 
  		                                     HashMap<Short, PerfFuncColumn[]> devType2PerfFuncColList, 
  		                                     ArrayList<String> tempTables)
  		throws LockingConflictException,PerfStatsException
  {
    String methodName = "createPerfFuncStatsData";
    // This value is unused; the same grouping text is written inline when each sub-select is
    // built.
    String groupBy = "s.ELEMENT_ID, v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE ";
    DBResultSet dbRes = null;
    
    String baseColNames = "";
    String baseTabNames = "";
    String colNames = "";
    String tabNames = "";
    String prfTable = "";
    String innerQuery = "";
    PerfFuncColumn[] perfFuncColList = null;
    String pmQuery = "";
    String baseWhereCondition= "";
    int entityId = -1;
    boolean isDeviceId = false;
    
    String perfStatsDataSql = "";
    String orderBy = "";
    
    this.log.traceEntry(this, methodName);
    
    baseColNames = "v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE, MAX(v.SNAPSHOT_ID) AS SNAPSHOT_ID, MAX(v.PRF_TIMESTAMP) AS MAX_TIMESTSAMP"
          + ", s.ELEMENT_ID, SUM(s.INTERVAL_LEN) AS SUM_INTERVAL_LEN ";
    baseTabNames = T_PRF_TIMESTAMP + " v";
        
	// The entity kind is taken from the first entity of the first device type. Every entity list
	// is then read as DeviceId if that one is a DeviceId, otherwise as ComponentId, so the lists
	// must not mix kinds.
	Object entityObj = devType2EntityIdList.get((Short)devTypeList.get(0)).get(0);
	if (entityObj instanceof DeviceId) {
		isDeviceId = true;
  }

    for (int i=0; i<devTypeList.size(); i++) {
        short devType = devTypeList.get(i).shortValue();
        baseWhereCondition = ("v.COMP_TYPE = " + sCompType + " AND "
                + "v.TIME_ID = " + "s.TIME_ID" + " AND "
            + "v.DEV_TYPE = " + devType + " ");
                
        colNames = ""; 
        tabNames = baseTabNames;   
        String entityListStr = "";
        
        try {
            perfFuncColList = devType2PerfFuncColList.get(devType);
          
            // A device type with no columns adds no sub-select. If every type is skipped, the
            // statement stays empty.
            if (perfFuncColList == null || perfFuncColList.length == 0) continue;
            
            for (int j=0; j<perfFuncColList.length; j++) {
                PerfFuncColumn perfFuncColumn = perfFuncColList[j];
                ICounter metric = perfFuncColumn.getCounter();
                
                // Build selection for performance function columns
                if (metric == null) {
                    // NULLIF(1,1) always evaluates to NULL. It keeps a column slot for a missing
                    // counter so later positions do not shift.
                    colNames += (",NULLIF(" + 1 + "," + 1 + ")");
                } else if (metric instanceof MdMetric) {
                    if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.WORST)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        short ascending = ((MdMetric)metric).getAscending();
                        // For WORST, an ascending value of 1 selects MIN; any other value selects
                        // MAX.
                        if (ascending == 1) {
                            colNames += (", MIN(" + pmQuery + ")");
                        } else {
                            colNames += (", MAX(" + pmQuery + ")"); 
                        }
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.AVG)) {
                        pmQuery = ((MdMetric)metric).getPmAvgQuery().trim();
                        colNames += "," + pmQuery; 
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MAX)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        colNames += (", MAX(" + pmQuery + ")");
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MIN)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        colNames += (", MIN(" + pmQuery + ")");
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.SUM)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        colNames += (", SUM(" + pmQuery + ")");
                    }
                } else if (metric instanceof MdCounter) {
                    pmQuery = "s." + ((MdCounter)metric).getColName().trim();  
                    
                    short counterType = metric.getCounterType();
                    // For device type 7 the read counters are only taken when the matching write counter is valid
                    if (metric.getDeviceType() == 7) {
                      switch (counterType) {
                        case 3:
                            pmQuery = "CASE WHEN(s.WRITE_IO>=0) THEN(s.READ_IO) ELSE(-1) END";
                            break;
                        case 19:
                            pmQuery = "CASE WHEN(s.WRITE_KB>=0) THEN(s.READ_KB) ELSE(-1) END";
                            break;
                        case 25:
                            pmQuery = "CASE WHEN(s.WRITE_TIME>=0) THEN(s.READ_TIME) ELSE(-1) END";
                            break;
                        default:
                            break;
                        }
                    }
                    
                    if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.WORST)) {
                        short ascending = ((MdCounter)metric).getAscending();
                        if (ascending == 1) {
                          colNames += (", MIN(" + pmQuery + ")"); 
                        } else {
                          colNames += (", MAX(" + pmQuery + ")");
                        }
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.AVG)) {
                        // Gives a time-weighted average cast by data type. For example, 10 over 60
                        // and 20 over 120 gives (600+2400)/180 = 16.67, which becomes 16 for data
                        // type 1.
                        if (metric.getDataType() == 1) {
                          colNames += (", INTEGER(SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH))");
                        } else if (metric.getDataType() == 2) {
                          colNames += (", SMALLINT(SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH))");
                        } else if (metric.getDataType() == 3) {
                              colNames += (", BIGINT(SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH))");
                        }
                        else {
                          colNames += (", SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH)");
                        }
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MAX)) {
                        colNames += (", MAX(" + pmQuery + ")"); 
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MIN)) {
                        colNames += (", MIN(" + pmQuery + ")"); 
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.SUM)) {
                        colNames += (", SUM(" + pmQuery + ")"); 
                    }
                }
            }
        } catch (Exception e) {
            this.log.traceException(this, methodName, e, "Exception in building the SELECT clause");
            throw new PerfStatsException("Exception in building the SELECT clause", e);                 
        }
        
        try {
          // Determine which PM table to return with 
          if (sSummLev == 3)
        prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev-2][devType][sCompType];
          else if (sSummLev == 4)
        prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev-4][devType][sCompType];
          else
        prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev-1][devType][sCompType];
        
          // An empty or null table name means the combination is not supported. The device type is
          // skipped, and a trace message is written.
          if (prfTable == null || prfTable.equals("")) {
            this.log.traceMsg(this, methodName, "Performance monitor doesn't support deviceType = " + devType
                + ", compType = " + sCompType + ", sumLevel = " + sSummLev);
            continue;
          }
        
          tabNames += (", " + prfTable + " s");
        
        } catch (Exception e) {
          this.log.traceException(this, methodName, e, "Exception in building the FROM clause");
        throw new PerfStatsException("Exception in building the FROM clause", e);                 
        }
                
        boolean hasDevId = hasDeviceIdColumn(dbCon, prfTable);
        boolean isTopLev = (sCompType == 13 || sCompType == 1);
        
        // Joins on DEV_ID when the table has that column. For top-level component types 13 and 1,
        // ELEMENT_ID is matched to DEV_ID instead. Otherwise no device join is added.
        if (hasDevId) {
          baseWhereCondition += ("AND v.DEV_ID = s.DEV_ID ");
        } else if (isTopLev) {
          baseWhereCondition += ("AND v.DEV_ID = s.ELEMENT_ID ");
        }
        // get device id or compid list related to this devType from devType2EntityIdList.

        ArrayList<Object> entityList = devType2EntityIdList.get(devType);
                
        // Device ids, and component type 3, are always filtered with an inline IN list, whatever
        // the size.
        if (isDeviceId || sCompType == 3) {
                for (int m=0; m<entityList.size(); m++) {
                    Object entity = entityList.get(m);
                    if (isDeviceId) {
                        entityId = ((DeviceId)entity).getDeviceKey();
                    } else {
                        entityId = ((ComponentId)entity).getCompKey();
                    }
                    if (m == 0) {
                        entityListStr += entityId;
                    } else {
                        entityListStr += ("," + entityId);
                    }
                }
                // An empty entity list adds no filter, so every entity of that device type is
                // selected.
                if (entityListStr.length() > 0) {
                    if (isDeviceId) {
                        baseWhereCondition += ("AND v.DEV_ID IN (" + entityListStr + ") ");
                    } else {
                        baseWhereCondition += ("AND s.ELEMENT_ID IN (" + entityListStr + ") ");
                    }
                }
            } else {
                // large component lists are joined through a temp table instead of an IN list
                String tempTable = ("SESSION." + "T" + System.currentTimeMillis());
                // From 20000 components upward, a session temp table joined on COMPONENT_ID
                // replaces the IN list. If setup fails, an IN list is built instead. The temp
                // table name comes from the current time in milliseconds, and the table is
                // recorded in tempTables.
                if (entityList.size() >= 20000 &&
                        setupTempTableWithOnCommitPreserveRows(dbCon, tempTable, entityList.toArray(new ComponentId[entityList.size()]), tempTables)) {
                    this.log.debugMax(this, methodName, "Successfully created temp table " + tempTable + " with " + entityList.size() + " records");
                    tabNames += (", " + tempTable + " tmptbl ");
                    baseWhereCondition += (" AND s.ELEMENT_ID = " + "tmptbl.COMPONENT_ID" + " ");
                } else {
                    for (int m=0; m<entityList.size(); m++) {
                        entityId = ((ComponentId)entityList.get(m)).getCompKey();
                        if (m == 0) { 
                             entityListStr += entityId;
                        } else {
                            entityListStr += ("," + entityId);
                        }
                    }
                    if (entityListStr.length() > 0) {
                        baseWhereCondition += ("AND s.ELEMENT_ID IN (" + entityListStr + ") ");
                    }
                }  
            } 
        
        // combine queries for each device type
        
        if (perfStatsDataSql.length() > 0) 
          perfStatsDataSql += (" UNION ALL ");
        
        // Decided before baseColNames is prefixed, so only the function columns are checked for
        // MAX or MIN.
        boolean useSimpleQuery = useSimpleQuery(dbCon, perfFuncColList, colNames, sSummLev, patTime.getDuration(), sCompType, devType);
      
        colNames = (baseColNames + colNames);
        if (useSimpleQuery)
        {
          baseWhereCondition = "v.SUMM_TYPE = " + sSummLev + " and " + baseWhereCondition + " ";
          
          if ( patTime != null ) 
        baseWhereCondition = concatTimeRange(patTime, baseWhereCondition);
          
          // This changes baseColNames only after colNames has already been built from it. It
          // therefore affects the select list only for device types processed later in the loop.
          if (sSummLev != 1 && sSummLev != 4)
        baseColNames = baseColNames.replace("SUM(s.INTERVAL_LEN) AS SUM_INTERVAL_LEN","SUM(s.SAMPLE_TIME) * 60 AS SUM_INTERVAL_LEN");
          
          perfStatsDataSql += ( "( SELECT " + colNames + " "
                + " FROM " + tabNames + " "
                + " WHERE " + baseWhereCondition + " " 
                + " GROUP BY " + "s.ELEMENT_ID, v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE " 
                + " ) "); 
        }
        else
        {
          // The inner query is aliased s, so the outer select rewrites v. to s., changes
          // SAMPLE_TIME back to INTERVAL_LEN, and removes the "* 60" scaling.
          innerQuery = this.constructInnerQuery(dbCon, colNames, baseTabNames, baseWhereCondition,patTime,sCompType,devType,sSummLev);
          
          perfStatsDataSql += ( "( SELECT " 
                  + colNames.replaceAll("v.", "s.").replaceAll("s.SAMPLE_TIME","s.INTERVAL_LEN").replace("*60","").replace("* 60","")+ " "
                + " FROM (" + innerQuery + ") s "
                + "  GROUP BY " + "s.ELEMENT_ID, v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE ".replaceAll("v.", "s.")
                + " ) "); 
        }
    }
            
    // Add Order by clause
    int[] aiSortOrd = this.getSortOrderList(perfFuncColList);    
    if (aiSortOrd != null && aiSortOrd.length > 0) {
    	for (int index=0; index<aiSortOrd.length; index++) {
      	    int sortKey = Math.abs(aiSortOrd[index]);
          	if (index == 0) {
          		orderBy += sortKey;
          	} else {
          		orderBy += ("," + sortKey);
          	}
          	if (aiSortOrd[index] < 0) {
          		orderBy += " DESC";
          	}
    	}
    
        perfStatsDataSql += (" ORDER BY " + orderBy);
    }
    
    this.log.debugMax(this, methodName, perfStatsDataSql);
    
    // query the performance function data
    try {
      DBPreparedStatement smt = dbCon.prepareStatement(perfStatsDataSql, ResultSet.TYPE_FORWARD_ONLY,
      ResultSet.CONCUR_READ_ONLY);
      // The result is forward-only and read-only, and it is fetched 100 rows at a time.
      smt.setFetchSize(100);
      dbRes = smt.executeQuery();
      dbCon.commit();
    }catch (SQLException eSQL) {
      int err = eSQL.getErrorCode();
      String msg = eSQL.getMessage();
      log.debugMin(this, methodName, 
          "SQL with SQLException = " + perfStatsDataSql);
      // SQL error -911 with reason code 2 is rolled back and reported as locking conflict 3500.
      // Reason code 68 becomes 3501. Any other SQL error becomes a PerfStatsException.
      if (err == -911
          && (msg.indexOf("Reason code \"2\"") != -1
          || msg.indexOf("SQLERRMC: 2") != -1)) {
        try {
          dbCon.rollback();
        } catch (SQLException e) {
          throw new PerfStatsException(
            "Exception in roll back", e);
        }
        throw new LockingConflictException(3500,null,eSQL);
      }else if (err == -911 &&
              msg.indexOf("Reason code \"68\"") != -1) {
      try {
        dbCon.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException(
          "Exception in roll back", e);
      }
      throw new LockingConflictException(3501,null,eSQL);
     } else{
      this.log.traceException(this, methodName, eSQL, "Exception in query the performance function data");
      throw new PerfStatsException("Exception in query the performance function data", eSQL);    
    }
    }
    
    this.log.traceExit(this, methodName);
    return dbRes;
  }

  /**
   * Returns true when the summary table can be read directly. That is always the case for level 3.
   * It is also the case for level 2 with a duration below 86400, and for levels 1 and 4 with a
   * duration below 3600.
   */
  private boolean useSimpleQuery(DBConnection dbCon,
      PerfFuncColumn[] perfFuncColList, String colNames,
      short sSummLev, int duration, short sCompType, Short devType)
  // Decides whether the data is read directly from the summary table (simple query)
  // or aggregated through an inner query.
  {
    if (sSummLev == 3)
      return true;
    else if (sSummLev == 2 && 
             duration < 86400)
      return true;
    else if ((sSummLev == 4 ||
              sSummLev == 1 )&&
              duration < 3600)
      return true;
    
    // Any MAX or MIN column forces the simple query, whatever the level or duration.
    if (colNames.toLowerCase().contains("max(")
        || colNames.toLowerCase().contains("min("))
      return true;
    
    // For levels 1 and 4, the inner query is used only if every counter type has metadata at both
    // level 1 and level 2. One missing entry selects the simple query.
    if (sSummLev == 1
        ||sSummLev == 4
        )
    {
      // every metric must exist at both summary level 1 and 2
      for (PerfFuncColumn perfFuncColumn : perfFuncColList) 
      {
        ICounter metric = perfFuncColumn.getCounter();
        MdMetric sampleMetric = this.metaDataService
          .getMetric(
            (short) 1,
            devType, sCompType,
            metric.getCounterType());
        MdMetric hourlyMetric = this.metaDataService
          .getMetric(
            (short) 2,
            devType, sCompType,
            metric.getCounterType());
        
        if (sampleMetric==null || hourlyMetric==null)
          return true;
      }
    }
    
    return false;
  }
    
    /**
     * This constructs the inner query that is used within other query construdcitons.
     * 
     * @param dbCon DBConnection the database connection for the query
     * @param sCompType short the component type
     * @param sSummLev short the summary level
     * @return String the inner query string for the passed in query segments.
     * @throws PerfStatsException
     */
    private String constructInnerQuery(DBConnection dbCon, String outerQueryColNames, String baseTabNames,
            String baseWhereCondition, PerfActivityTime patTime, short sCompType, Short devType,
            short sSummLev) throws PerfStatsException {
        //Method name for log
        final String methodName = "constructInnerQuery";
        //The return string
        String query = "";
        //The performance data table name corresponding to the summary level
        String prfTabName = null;
        PerfActivityTime[] sliceTimeRange = null;

        try {
            // The five slices are 0 the rest of the first partial hour, 1 whole hours up to
            // midnight, 2 whole days, 3 whole hours after the days and 4 the remainder; each
            // non-null slice adds one union branch below.
            sliceTimeRange = sliceTimeRange(patTime, sSummLev);
            // day slice
            if(sliceTimeRange[2] != null) {
                query += " select ";
                // Hour and day rows store SAMPLE_TIME in minutes, so it is turned into seconds and
                // exposed as INTERVAL_LEN, and the plain SAMPLE_TIME column is dropped so the
                // union branches have the same columns.
                query += getInnerColumnsFromOuterColumns(outerQueryColNames).replace("s.INTERVAL_LEN", 
                        "s.SAMPLE_TIME * 60 AS INTERVAL_LEN").replace("s.SAMPLE_TIME, ", "");
                query += " from ";
                // Devtype is unboxed here, so a null device type throws and is rethrown as a
                // PerfStatsException by the catch below. Index 1 of the map selects the table that
                // holds both the day and hour summaries.
                prfTabName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[1][devType][sCompType]; 
                query += baseTabNames + ", " + prfTabName + " s ";
                query += " where ";
                query += baseWhereCondition;
                query += " and v.summ_type = 3 ";
                // add the time window
                query = concatTimeRange(sliceTimeRange[2], query);
            }
            
            // hour windows
            if(sSummLev != 3 &&
                    (sliceTimeRange[1] != null || sliceTimeRange[3] != null)) {
                // A union keyword is only added when an earlier branch exists, so the query never
                // starts with union.
                if(query.length() > 0) {
                    query += " union ";
                }
                query += " select ";
                query += getInnerColumnsFromOuterColumns(outerQueryColNames).replace("s.INTERVAL_LEN", 
                        "s.SAMPLE_TIME * 60 AS INTERVAL_LEN").replace("s.SAMPLE_TIME, ", "");
                query += " from ";
                prfTabName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[1][devType][sCompType]; 
                query += baseTabNames + ", " + prfTabName + " s ";
                query += " where ";
                query += baseWhereCondition;
                query += " and v.summ_type = 2 ";
                // add the time window(s)
                if(sliceTimeRange[1] != null && sliceTimeRange[3] != null) {
                    query += " AND ((";
                    // This removes the first AND from the first window's condition and turns the
                    // second window's first AND into ") OR (", so both windows end up inside one
                    // AND ((...) OR (...)) group.
                    query += concatTimeRange(sliceTimeRange[1], "").replaceFirst("AND", "");
                    query += concatTimeRange(sliceTimeRange[3], "").replaceFirst("AND", ") OR (");
                    query += "))";
                } else if(sliceTimeRange[1] == null){ // only fourth slice
                    query = concatTimeRange(sliceTimeRange[3], query);
                } else { // only second slice
                    query = concatTimeRange(sliceTimeRange[1], query);
                }
            }

            // remaining windows at the requested summary level
            if(sSummLev != 3 &&
                    sSummLev != 2 &&
                    (sliceTimeRange[0] != null || sliceTimeRange[4] != null)) {
                if(query.length() > 0) {
                    query += " union ";
                }
                query += " select ";
                // This branch reads the requested summary level itself, so INTERVAL_LEN is taken
                // as stored with no minute conversion.
                query += getInnerColumnsFromOuterColumns(outerQueryColNames).replace("s.SAMPLE_TIME, ", "");
                query += " from ";
                // Index 0 of the map selects the table for the requested summary level, unlike the
                // hour and day branches.
                prfTabName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[0][devType][sCompType]; 
                query += baseTabNames + ", " + prfTabName + " s ";
                query += " where ";
                query += baseWhereCondition;
                query += " and v.summ_type = "+sSummLev+" ";

                // add the time window(s)
                if(sliceTimeRange[0] != null && sliceTimeRange[4] != null) {
                    query += " AND ((";
                    query += concatTimeRange(sliceTimeRange[0], "").replaceFirst("AND", "");
                    query += concatTimeRange(sliceTimeRange[4], "").replaceFirst("AND", ") OR (");
                    query += "))";
                } else if(sliceTimeRange[0] == null){ // only fifth slice
                    query = concatTimeRange(sliceTimeRange[4], query);
                } else { // only first slice
                    query = concatTimeRange(sliceTimeRange[0], query);
                }
            }

            //return the inner query
            return query;
        } catch (Exception e) {
            // Any failure, including a bad map index, reaches the caller as a PerfStatsException.
            log.traceException(this, methodName,e,"Exception in building the inner query");
            throw new PerfStatsException("Exception in building the inner query", e);
        } 
    }

    /**
     * Slices a time range for requesting performance summary data correctly.
     * @param origRange the time range to split
     * @param sSummLev the summary level associated with the range
     * @return array with different parts of the original time window, null where a part is not used
     */
    private static PerfActivityTime[] sliceTimeRange(final PerfActivityTime origRange, 
            final short sSummLev) {
        // Index i holds slice i; an unused slice stays null.
        PerfActivityTime[] retVal = new PerfActivityTime[]{null, null, null, null, null}; 
        PerfTimestamp nextStart = origRange.getStart();
        int iRemDur = origRange.getDuration();
        boolean bUtc = origRange.getZoneOption() == 3;
        int iCurDur = 0;
        int iTimeEnc = 0;
        boolean bConsider = false;
        int iLastOneHourAddition = 0;
        
        /* rules:
         * - summary is available in this order: sample, hour, day
         * - for client usage, only step size of 1 hour must be allowed
         */
        // check whether we can report more than 1h of hourly data, update iRemDur to handle last 1h from hourly data
        if((sSummLev == 1 || sSummLev == 4) &&
                iRemDur >= 3600) {
            // For summary levels 1 and 4 the last full hour is held back from the hour and day
            // slices and added to slice 4 later, so the most recent hour is always read at the
            // requested level.
            iRemDur -= 3600;
            iLastOneHourAddition = 3600; // save for special case below
        }

        // loop over the 5 potentially available slices
        for(int i=0; i<5; i++) {
            // Only slices 0 and 1 use the encoded time of day, and nextStart only changes between
            // them, so there is no need to recompute it for slices 2 to 4.
            if(i<2) { // need to reload start due to changing nextStart timestamp
                iTimeEnc = PerfTimestamp.convertTimestampToTimeEnc(nextStart, bUtc);
            }
            switch(i) {
                case 0:
                    // Iteimeenc is HHMMSS. For a start at 10:15:30 the value is 101530;
                    // 101530%10000 is 1530, so the start is not on the hour and the slice runs
                    // (60-15)*60-30 = 2670 seconds up to 11:00:00, or less if less time remains. A
                    // zero duration also makes this slice used, giving a single empty window.
                    bConsider = iTimeEnc%10000 > 0 || iRemDur == 0;
                    iCurDur = Math.min(iRemDur, (60-iTimeEnc%10000/100)*60 - iTimeEnc%100);
                    break;
                case 1:
                    // After slice 0 the start is on the hour. At 11:00:00 with 30000 seconds left,
                    // this takes min(8*3600, 13*3600) = 28800 seconds, which is only whole hours
                    // and never goes past midnight.
                    bConsider = iTimeEnc>0 && iRemDur >= 3600;
                    iCurDur = Math.min(
                            iRemDur/3600*60*60,
                            (24-iTimeEnc/10000)*60*60);
                    break;
                case 2:
                    bConsider = iRemDur >= 86400;
                    // Only whole days are taken; a partial day falls to slices 3 and 4.
                    iCurDur = iRemDur/86400*24*60*60;
                    break;
                case 3:
                    bConsider = iRemDur >= 3600;
                    iCurDur = iRemDur/3600*60*60;
                    break;
                case 4:
                    bConsider = iRemDur>0;
                    iCurDur = iRemDur;
                    break;
            }
            // check whether this time window is applicable or valid (remaining duration)
            if(bConsider) {
                // create object with current start timestamp and preliminary duration
                retVal[i] = new PerfActivityTime(nextStart, iCurDur,
                        origRange.getTimeOfDayStartOffset(),
                        origRange.getTimeOfDayDuration(),
                        origRange.getZoneOption());
                // update start and remaining duration
                nextStart = new PerfTimestamp(nextStart.getTimeInMillis()+iCurDur*1000L, nextStart.getZoneOffset());
                // Each used slice starts where the one before it ended, so the slices cover the
                // original range without gaps or overlap.
                iRemDur -= iCurDur; 
            }
        }
            
        // need to handle last one hour over hourly rules
        if(iLastOneHourAddition > 0) {
            // The held-back hour goes after every other slice and is either a new slice 4 or an
            // extension of it.
            if(retVal[4] == null) {
                retVal[4] = new PerfActivityTime(nextStart, iLastOneHourAddition,
                        origRange.getTimeOfDayStartOffset(),
                        origRange.getTimeOfDayDuration(),
                        origRange.getZoneOption());
            } else {
                retVal[4].setDuration(retVal[4].getDuration() + iLastOneHourAddition);
            }
        }

        // special handling for hourly depending on rules in comment above
        if(sSummLev == 2) {
            // concat sample and hour
            if(retVal[0] != null) {
                if(retVal[1] == null) {
                    // For summary level 2 the partial first hour is read from the hour data. The
                    // merged slice keeps slice 0's object and start time with the two durations
                    // added, so slice 0 and slice 1 then share one object.
                    retVal[1] = retVal[0];
                } else {
                    int iDur = retVal[0].getDuration() + retVal[1].getDuration();
                    retVal[1] = retVal[0];
                    retVal[1].setDuration(iDur);
                }
            }
            // concat last hours and remainder
            if(retVal[4] != null) {
                if(retVal[3] == null) {
                    retVal[3] = retVal[4]; 
                } else {
                    // For the same reason the remainder is added to the last whole hours; slice 3
                    // then has slice 4's start only when it was null before.
                    retVal[3].setDuration(retVal[3].getDuration() + retVal[4].getDuration());
                }
            }
        }

        /* general clean-up */
        // concat the hour slices if there is no day slice
        if(retVal[2] == null && retVal[1] != null && retVal[3] != null) {
            // Without a day slice in between, slices 1 and 3 are next to each other and become one
            // hour window.
            retVal[1].setDuration(retVal[1].getDuration() + retVal[3].getDuration());
            retVal[3] = null;
        }
        // concat first and last slice if no hour or day slice is set
        if(retVal[1] == null && retVal[2] == null && retVal[3] == null &&
                retVal[0] != null && retVal[4] != null) {
            // Without any hour or day slice, slices 0 and 4 are next to each other and are read as
            // one window.
            retVal[0].setDuration(retVal[0].getDuration() + retVal[4].getDuration());
            retVal[4] = null;
        }
        
        // return the sliced entities
        return retVal;
    }

    /**
     * Checks if the given table has the column DEV_ID
     *
     * @return boolean containing true if the table has the DEV_ID column, else false
     */
    private boolean hasDeviceIdColumn(DBConnection dbCon, String prfTabName) {
        boolean hasDevId = false;
        ResultSet rs = null;

        try {
            DatabaseMetaData dmd = dbCon.getConnection().getMetaData();
            rs = dmd.getColumns(null, dbCon.getSchema(), prfTabName, "DEV_ID");
            // A row from the metadata lookup means DEV_ID exists in the given schema and table;
            // any SQLException is treated as no column.
            if (rs!=null && rs.next()) { // result set should hold the "DEV_ID" column info
                hasDevId = true;
            }
        } catch (SQLException se) {
            // Just return false
        } finally {
            if(rs != null) {
                try {
                    rs.close();
                } catch(SQLException e) {
                    // no action
                }
            }
        }

        return hasDevId;
    }

    /**
     * Method to allow sorting by column values of a list of PerfFuncColumn objects
     * @param columnList the PerfFuncColumn objects list
     * @return an int array holding, for each sort position (first, second, ...), the index
     *   of the sorted PerfFuncColumn plus 8, negated for a descending sort. null if no sort was
     *   specified in any PerfFuncColumn.
     * @exception IllegalArgumentException thrown if any two columns have the same sort order specification
     */
    private int[] getSortOrderList(final PerfFuncColumn[] columnList) {
        log.traceEntry(this, "getSortOrderList");

        ArrayList<Integer> sortOrder = new ArrayList<Integer>();
        HashMap<Integer, Integer> sortColumn = new HashMap<Integer, Integer>();
        int[] ret = null;

        if(columnList == null || columnList.length == 0) {
            return ret;
        }

        for(int i = 0; i < columnList.length; i++) { // put the relevant data into list objects
            final int iSortOrder = columnList[i].getSortOrder();

            if(iSortOrder != 0) { // process the sort order
                // The sign sets the direction and the absolute value the position, so 1 and -1 on
                // two columns count as a duplicate.
                final int absSortOrder = Math.abs(iSortOrder);
                if(sortColumn.containsKey(absSortOrder)) {
                    throw new IllegalArgumentException("List of PerfFuncColumn has multiple entries with the same sort key: "+absSortOrder); 
                }
                // Each entry is the column index plus 8, negated for descending. Columns with sort
                // orders 2 at index 0 and -1 at index 2 give [-10, 8].
                sortColumn.put(new Integer(absSortOrder), iSortOrder>0?new Integer(i+8):new Integer(-1*(i+8))); // add 8 to each column index
                sortOrder.add(new Integer(absSortOrder));
            }
        }

        if(sortOrder.size() > 0) { // sort found, set ret
            Integer[] sortList = sortOrder.toArray(new Integer[0]);
            Arrays.sort(sortList); // sort based on sort order indicators

            ret = new int[sortList.length];
            for(int i=0; i<sortList.length; i++) { // fill into return array in sort order
                ret[i] = sortColumn.get(sortList[i]).intValue();
            }
        }

        log.traceExit(this, "getSortOrderList");

        return ret;
    }
// end of getSortOrderList

    /**
     * get data set positions for selected performance functions
     * @param perfFuncCol the selected performance function columns
     * @return the performance function of each column, null if no columns were given
     */
    private ApiConstants.PerfFunc[] getPerfFuncDataPositions(final PerfFuncColumn[] perfFuncCol) {
        log.traceEntry(this, "getPerfFuncDataPositions");

        ApiConstants.PerfFunc[] perfFuncDataPositions = null;
        if(perfFuncCol == null || perfFuncCol.length == 0) {
            return perfFuncDataPositions;
        }
        perfFuncDataPositions = new ApiConstants.PerfFunc[perfFuncCol.length];
        // gather all perf func ID's
        for(int m=0; m<perfFuncCol.length; m++) {
            final ApiConstants.PerfFunc perfFunc = perfFuncCol[m].getPerfFunc();
            if(perfFunc == null) {
                // A column with no performance function is rejected rather than left as a null
                // entry.
                throw new IllegalArgumentException(perfFuncCol[m]+ "has NULL performance function.");
            }
            // store the selected performance function
            perfFuncDataPositions[m] = perfFunc;
        }// end get perf func ID's
        log.traceExit(this, "getPerfFuncDataPositions");

        return perfFuncDataPositions;
    }

    // setup ON COMMIT PRESERVE ROWS temporary table, insert rows and commit
    private boolean setupTempTableWithOnCommitPreserveRows(final DBConnection con, final String tempTableName,
            final ComponentId[] compIds, final ArrayList<String> tempTables) {
        final String method = "setupTempTableWithOnCommitPreserveRows";
        log.traceEntry(this, method);

        final String createDGTT = "DECLARE GLOBAL TEMPORARY TABLE "+tempTableName+" ( " +
                "COMPONENT_ID INTEGER NOT NULL ) " +
                "IN "+"TPCTBSPUSRTMP"+" ON COMMIT PRESERVE ROWS";
        final String insertSql = "INSERT INTO " + tempTableName +
                " (component_id) VALUES(?)";
        boolean itWorked = false;
        DBPreparedStatement stmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            log.traceMsg(this, method, "Process to create temp table " + tempTableName + " was started.");
            // create temp table
            stmt = con.prepareStatement(createDGTT);
            stmt.executeUpdate();
            // The table is committed before rows go in, and only then added to the list, so the
            // cleanup list only names tables that were really created.
            con.commit();
            log.traceMsg(this, method, tempTableName + " was created.");
            tempTables.add(tempTableName); // add the temporary table name to the list for cleanup

            // insert records into temp table
            insertStmt = con.prepareStatement(insertSql);
            for(int ctr = 0 ; ctr< compIds.length; ctr++) {
                insertStmt.setInt(1, compIds[ctr].getCompKey());
                insertStmt.addBatch();
            }
            log.traceMsg(this, method, "Batch processing to insert data to " + tempTableName + " was started.");
            // ON COMMIT PRESERVE ROWS keeps the inserted rows after this commit, so later queries
            // on the same connection can still read them.
            insertStmt.executeBatch();
            con.commit();
            log.traceMsg(this, method, "Batch processing to insert data to " + tempTableName + " was completed.");
            // remember this worked out
            itWorked = true;

        } catch (Exception e) {
            // Any failure is only traced; the caller learns of it from the false return value.
            itWorked = false;
            log.traceException(this, method, e);
        } finally { // cleanup some resources
            // A statement that was never prepared is null here; the exception from close is caught
            // and ignored.
            try { insertStmt.close(); } catch (Exception ex) { }
            try { stmt.close(); } catch (Exception ex) { }
        }

        log.traceExit(this, method, "itWorked="+itWorked);
        return itWorked;
    }
    
    /**
     * Extracts all column names that are prefaced with "s." or "v." from the
     * outer query column name setting. Under it's scope suche column names are
     * assumed to relate to columns in the performance data tables and In the
     * performance data set.
     * 
     * @param outerQueryColNames the passed in column names (ie
     *        comp.ID COMP_KEY, comp.COMPONENT_TYPE, ... ; from PerfFuncColumn[] content)
     * @return String for use in the inner select
     */
    private String getInnerColumnsFromOuterColumns(final String outerQueryColNames) {
        // The return string
        String columns = "";
        // column name or alias
        String column = null;
        // regex groups for getting the column names
        Matcher matcher;

        // check whether input is usable
        if(outerQueryColNames == null || outerQueryColNames.length()<2
                || outerQueryColNames.indexOf("s.")<0) {
            // Without any "s." text there is nothing to select, and an empty string is returned.
            return columns;
        }
        
        // find all performance data columns
        matcher = Pattern.compile("s.\\s*(\\w+)").matcher(outerQueryColNames);
        while(matcher.find()) {
            column = matcher.group(1);
            // A column is added once only, and the word "null" after a prefix is never taken as a
            // column. For "s.READ_IO, v.DEV_ID, s.READ_IO" the result is "s.READ_IO, v.DEV_ID".
            if(columns.indexOf("s."+column)==-1 && !column.equals("null")) {
                columns += "s."+column+", ";
            }
        }
        // find all performance summary columns
        matcher = Pattern.compile("v.\\s*(\\w+)").matcher(outerQueryColNames);
        while(matcher.find()) {
            column = matcher.group(1);
            if(columns.indexOf("v."+column)==-1 && !column.equals("null")) {
                columns += "v."+column+", ";
            }
        }
        // remove last ", " if needed
        if(columns.length()>2) {
            // This drops the trailing ", " left by the last added column.
            columns = columns.substring(0, columns.length() - 2);
        }
        
        // once we reach that point, we should be done
        return columns;
    }
    
    /**
     * Query the timestamps of the Passes Container for a given device.
     * 
     * @param deviceId the device ID of the performance instance
     * @param summaryLevel the summary level of the requested performance data
     * @param startTimestamp may be null to indicate all passes, else only passes
     *        starting after this timestamp are returned
     * @return array of PerfTimestamps, which may be empty
     * @throws PerfStatsException when problem occurs during work in database
     * @throws MissingParameterException when the device ID is null
     * @throws IllegalArgumentException when summaryLevel is not valid
     */
    public PerfTimestamp[] queryPerfTimestamps(DeviceId deviceId, short summaryLevel, 
            PerfTimestamp startTimestamp)
            throws PerfStatsException, MissingParameterException, IllegalArgumentException {
        final String methodName = "queryPerfTimestamps";
        log.traceEntry(this, "queryPerfTimestamps", startTimestamp!=null?startTimestamp.toString():"null");
        
        // connection for the query
        DBConnection con = null;
        // results for queries
        DBResultSet resultSet = null;
        // temp variable
        PerfTimestamp rowTime = null;
        // store the various time stamps found in the cache table
        ArrayList timestampList = new ArrayList();

        /* checking of parameters */
        if(summaryLevel != 1 &&
           summaryLevel != 4 &&
           summaryLevel != 3 &&
           summaryLevel != 2) {
            log.traceExit(this, "queryPerfTimestamps", "summaryLevel is invalid.");
            throw new IllegalArgumentException("queryPerfTimestamps summaryLevel is invalid.");
        }
        if(deviceId == null) {
            log.traceExit(this, "queryPerfTimestamps", "device ID is null");
            TPCMessage tm = MsgUtil.getMsg(8, 'E');
            throw new MissingParameterException(1, tm);
        }
        // end parameter checks
        
        String queryTimes
        = "select distinct(PASS_ID), START_DATE_UTC, START_TIME_UTC from ";
        // specify the performance summary header table type to be queried
        queryTimes += T_PRF_TIMESTAMP
            + " where DEV_ID="+deviceId.getDeviceKey()
            + " and SUMM_TYPE="+summaryLevel;
        // restrict to component type 1 for these device types
        if(deviceId.getDeviceType()==3 ||
           deviceId.getDeviceType()==2) {
            // Component type 1 is the only one read for device types 2 and 3.
            queryTimes += " and COMP_TYPE=1";
        }
        if(startTimestamp != null) {
            int startDate = PerfTimestamp.convertTimestampToDateEnc(startTimestamp, true);
            int startTime = PerfTimestamp.convertTimestampToTimeEnc(startTimestamp, true);
            // Only passes strictly after the start timestamp are returned: a later UTC date, or
            // the same date with a later encoded time.
            queryTimes +=
                " and (((START_DATE_UTC="+startDate+") and "+
                    " (START_TIME_UTC>"+startTime+")) or "+
                " (START_DATE_UTC>"+startDate+"))";
        } // end constraint by startTimestamp
        // The order makes the returned timestamps ascending.
        queryTimes += " order by START_DATE_UTC, START_TIME_UTC";
        log.debugMax(this, "queryPerfTimestamps", queryTimes);
        
        try {
            // get the database connection
            con = PerfStatsUtils.getDBConnection(log, 2, false);

            // query the pass timestamps
            resultSet = ComplexQuery.sqlQuery(con, queryTimes, null);
            if(resultSet!=null){
                while(resultSet.next()) {
                    // The stored date and time are UTC, so the encoded values are converted with
                    // the UTC flag.
                    rowTime = PerfTimestamp.convertDateTimeEncToTimestamp(resultSet.getInt(2),
                            resultSet.getInt(3), 0, true);
                    timestampList.add(rowTime);
                }
            }

        } catch (SQLException sqle) {
            log.traceException(this, "queryPerfTimestamps", sqle);
            // Only SQLException is wrapped here; the result set and connection are closed in the
            // finally block either way.
            throw new PerfStatsException("Exception in retrieving database connection", sqle);

        } finally {
            // close the result set
            if(resultSet!=null) {
                try {
                    resultSet.close();

                } catch(Exception e) {
                    // we can just continue in this case...
                }
            }

            // close the connection
            if(con!=null) {
                try {
                    con.close();

                } catch(Exception e) {
                    // we can just continue in this case...
                }
            }
        }

        
        log.traceExit(this, "queryPerfTimestamps", timestampList.toString());
        // No matching pass gives an empty array, never null.
        return (PerfTimestamp[])timestampList.toArray(new PerfTimestamp[timestampList.size()]);
    }


  /**
   * Points the time stamps and time index rows of the given snapshots at the target snapshot, in
   * one transaction.
   */
  public void migrateSnapshots(java.util.List<Integer> fromSnapshotIds, Integer toSnapshotId) throws PerfStatsException {
    final String METHOD = "migrateSnapshots";
    DBConnection con = null;
    try {
      con = PerfStatsUtils.getDBConnection(log, 2, false);
      for (String table : new String[] { T_PRF_TIMESTAMP, T_PRF_TIMEINDEX }) {
        try (DBPreparedStatement stmt = con.prepareStatement("UPDATE " + table + " SET SNAPSHOT_ID = ? WHERE SNAPSHOT_ID = ?")) {
          for (Integer from : fromSnapshotIds) {
            stmt.setInt(1, toSnapshotId);
            stmt.setInt(2, from);
            stmt.executeUpdate();
          }
        }
      }
      con.commit();
    } catch (SQLException e) {
      log.traceException(this, METHOD, e, "Exception in moving the samples of snapshots " + fromSnapshotIds + " to " + toSnapshotId);
      try {
        if (con != null) con.rollback();
      } catch (SQLException e2) {
      }
      throw new PerfStatsException("Exception in moving the samples of snapshots to snapshot " + toSnapshotId, e);
    } finally {
      try {
        if (con != null) con.close();
      } catch (SQLException e) {
      }
    }
  }
}

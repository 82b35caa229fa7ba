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

public class PerfDataServiceTpc implements IPerfDataService {

	// Cached services.
	private ILoggingService log;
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
	private SortedMap<PerfTimestamp, Integer> hmTimeIds;
	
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

}

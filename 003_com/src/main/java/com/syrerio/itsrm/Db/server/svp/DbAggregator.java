package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.TsSummary;
import com.syrerio.itsrm.Db.repository.TResDbDevice;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.Db.repository.TStatDbSumHist;
import com.syrerio.itsrm.Db.repository.TStatDbSummary;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.TStorm.server.svp.Aggregation;
import com.syrerio.itsrm.TStorm.server.svp.Aggregator;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/** 
 * Class to perform aggregation for the history collector.
 * Aggregates tablespace, table and database device statistics.
 *
 */
public class DbAggregator implements Aggregator.HistoryAggregator {

	/** Database connection.
	 */
	private Connection				dbc;

	/** The list of statistics to process.
	 */
	private CuStatDef				statList;

	/** System def for database device statistics.
	 */
	private CuStatDef				dvStat;

	/** System def for tablespace statistics.
	 */
	private CuStatDef				tsStat;
	
	/** System def for table statistics.
	 */
	private CuStatDef				tbStat;

	/** Collector settings including history retention periods.
	 */
	private Settings				settings;

	/** Tablespace aggregation mapping class.
	 */
	private DbAggregationMap		aggregationMap;
	/**
	 * Transitory aggregation state supplied by the caller. It also closes accessors that are left
	 * open.
	 */
	private Aggregator				aggregator;

	/** Temporary buffer used when fetching summary statistics.
	 */
	private SummaryAggregation		summaryBuffer;

	/** Summary statistics table accessor
	 */
	private TStatDbSummary			sumAccessor;

	/** Summary statistics history table accessor
	 */
	private TStatDbSumHist			smhAccessor;

	/** Tablespace accessor
	 */
	private TResTablespace			tsAccessor;

	/** db device accessor
	 *
	 */
	private TResDbDevice dvAccessor;
	
	/** table accessor
	 * 
	 */
	private TStatTable tbAccessor;

	/** Space history table accessor.
	 */
	private TStatSpaceHist			shAccessor;

	/** Summary history data.
	 */
	private TsSummary				sumHist	= new TsSummary();

	/** The UTC time that the collector run started
	 */
	private long					runTime;

	//useful time intervals in UTC milliseconds
	/** Milliseconds in a week.
	 */
	private static final long		MILLIS_PER_WEEK		= 1000*60*60*24*7;

	/** Milliseconds in an hour.
	 */
	private static final long		MILLIS_PER_HOUR		= 1000*60*60;

	/** Public do nothing constructor.
	 */
	public DbAggregator(){
	}//DbAggregator

	// interface implementation

	/** Perform aggregation for the history collector.
	 * <p> Public interface to this class is:
	 * <ul>
	 * <li> aggregate(Aggregator, Connection, Settings)
	 * </ul>
	 * @param aggregator holds transitory data for this aggregation interval.
	 * @param dbc connection to be used for this aggregation
	 * @param settings collector settings to be used for this aggregation
	 * @throws GeneralException
	 */
	public void aggregate(Aggregator aggregator, Connection dbc,Settings settings)
	throws GeneralException{

			if (TraceLogger.enableTrace)
			TraceLogger.entry(
			      DbAggregator.class.getName(),
			      "aggregate",
			      "aggregator, dbc, settings");

			   
			//set instance variables
			this.aggregator = aggregator;
			this.dbc   = dbc;
			this.settings  = settings;
			
			//get UTC time from the db server
			try{
			   // The run time comes from the database server clock, not the local clock. If it
			   // cannot be read, the whole aggregation is skipped without an exception reaching
			   // the caller.
			   runTime =  SQLUtil.getTimestamp(dbc).getTime();			 
			}catch(Exception e){
     			e.printStackTrace();       	   
        	   	if(TraceLogger.enableTrace)			  
    			 TraceLogger.exception(DbAggregator.class.getName(),
    				       "aggregate",
    				       e);	   
			   return;			
			}	

			try{

				// This must run first: statList, tsStat, tbStat and dvStat are used by the later
				// passes.
				getStatistics();
				//holds temporary values when aggregating
				summaryBuffer  = new SummaryAggregation(-1);
				aggregationMap = new DbAggregationMap(dbc);
				// summaryBuffer serves both as the factory for new aggregates and as the reused
				// fetch buffer for each row.
				aggregationMap.initTsMaps(summaryBuffer);

				// set capacity statistics time

				sumHist.hsStatisticTime =  runTime;

				// USER DEFINED STATISTIC HISTORY
				MessageLog.logMessage("DBS0013I");
				// The user-defined history uses the tablespace maps, so it has to run before
				// initTbMap and initDeviceMap null those maps.
				aggregator.doUserHist(aggregationMap, statList, true);

				//open accessors to tablespace capacity, and space history to
				//create mapping and save the table space capacity history
				tsAccessor       = new TResTablespace(dbc);
				shAccessor = new TStatSpaceHist(dbc);

				// TABLESPACE CAPACITY
				MessageLog.logMessage("DBS0014I");
				doTsCapacityHist();

				// Nulling the accessors after a normal finish keeps the finally block from closing
				// them a second time. Only accessors still set after an exception are closed
				// there.
				tsAccessor = null;
				shAccessor = null;

				// TABLESPACE SUMMARY
				MessageLog.logMessage("DBS0015I");
				sumAccessor = new TStatDbSummary(dbc);
				smhAccessor = new TStatDbSumHist(dbc);
				// The history save statement stays prepared across both the tablespace summary
				// pass and the table summary pass, and is closed only after the table pass.
				smhAccessor.prepHistSave();
				doTsSummaryHist();
				sumAccessor = null;
	

				// TABLE SUMMARY
				MessageLog.logMessage("DBS0016I");
				// This switches the map to table mode; doTbSummaryHist relies on the tablespace
				// maps already being nulled.
				aggregationMap.initTbMap();
				tbAccessor = new TStatTable(dbc);
				doTbSummaryHist();
				tbAccessor = null;
				smhAccessor.closeHistSave();
				smhAccessor = null;
						
				//separate mapping and accessors for the database
				// device capacity aggregation
				MessageLog.logMessage("DBS0020I");

					// Device mode must come last, because initDeviceMap also nulls tbToTbGroup.
					aggregationMap.initDeviceMap();
					shAccessor = new TStatSpaceHist(dbc);
					dvAccessor = new TResDbDevice(dbc);
					doDeviceCapacityHist();
					dvAccessor=null;
					shAccessor=null;
			}finally{
				//for robustness, close any open accessors
				if (tsAccessor != null)
					aggregator.close(tsAccessor);

				if (shAccessor != null)
					aggregator.close(shAccessor);
							
				  // Close the Summary accessors.
			    if (sumAccessor != null)    aggregator.close(sumAccessor);
			    if (smhAccessor != null)    aggregator.close(smhAccessor);
			    if (dvAccessor != null)     aggregator.close(dvAccessor);
			    if (tbAccessor != null)     aggregator.close(tbAccessor);
					
			}//finally

		if (TraceLogger.enableTrace)
		     TraceLogger.exit(
		                  DbAggregator.class.getName(),
		                  "aggregate");
	}//aggregate

	/** Get the statistic definitions with history into statList and
	 * create the system stat definitions for device, tablespace and
	 * table history.
	 *
	 * statTypes = array of statType values
	 * @throws GeneralException
	 */
	private void getStatistics()
		throws GeneralException {

		if(TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregator.class.getName(),
							  "getStatistics",
							  "");

		// Only statistics of type 5 that keep history are loaded into statList.
		byte[] statTypes = {5};
		TStatDef statAccessor = new TStatDef(dbc);
		statList=statAccessor.getStatsWithHistory(statTypes);
		statAccessor=null;


		//create system stat object for device history
		if (settings.seTSDailyHist > 0 ||
			    settings.seTSWeeklyHist > 0 ||
			    settings.seTSMonthlyHist > 0){
			// dvStat is created under the same tablespace retention settings as tsStat. If all
			// three retention values are 0, dvStat stays null and is passed to saveSpaceHist as
			// null.
			dvStat=new CuStatDef();
			dvStat.sdID=7;
			dvStat.sdSummary=true;
			dvStat.sdDailyRetention=settings.seTSDailyHist;
			dvStat.sdWeeklyRetention=settings.seTSWeeklyHist;
			dvStat.sdMonthlyRetention=settings.seTSMonthlyHist;
		}
		

		//create system stat object for tablespace history
		if(settings.seTSDailyHist > 0 ||
			    settings.seTSWeeklyHist > 0 ||
			    settings.seTSMonthlyHist > 0){

			tsStat=new CuStatDef();
			tsStat.sdID=2;
			tsStat.sdSummary=true;
			tsStat.sdDailyRetention=settings.seTSDailyHist;
			tsStat.sdWeeklyRetention=settings.seTSWeeklyHist;
			tsStat.sdMonthlyRetention=settings.seTSMonthlyHist;

		}
		
		//create system stat object for table history
		if(settings.seTbDailyHist > 0 ||
			    settings.seTbWeeklyHist > 0 ||
			    settings.seTbMonthlyHist > 0){

			tbStat=new CuStatDef();
			// A table-level statistic ID of -5 is used for saving table summary history. tbStat
			// stays null when every table retention value is 0, and saveSummaryHist then returns
			// without writing anything.
			tbStat.sdID=-5;
			tbStat.sdSummary=true;
			tbStat.sdDailyRetention=settings.seTbDailyHist;
			tbStat.sdWeeklyRetention=settings.seTbWeeklyHist;
			tbStat.sdMonthlyRetention=settings.seTbMonthlyHist;

		}
		

		if(TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregator.class.getName(),
							 "getStatistics");
	}//getStatistics

	/** Perform database device capacity historical aggregation.
	 *
	 * @throws GeneralException
	 */
	private void doDeviceCapacityHist() throws GeneralException{

		if(TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregator.class.getName(),
							  "doDeviceCapacityHist",
							  "");

		//load capacity statistics
		shAccessor.prepFSHistSave();
		dvAccessor.prepSelectCapacity();
		// Each fetched row overwrites summaryBuffer; aggregate() copies its values into the mapped
		// aggregates before the next fetch.
		while (dvAccessor.fetchCapacity(summaryBuffer)){
			aggregationMap.aggregate(summaryBuffer);
		}

		//save device capacity
		aggregator.saveSpaceHist(dvStat, aggregationMap, shAccessor);

		shAccessor.closeHistSave();
		dvAccessor.closeSelect();
		

		if(TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregator.class.getName(),
							 "doDeviceCapacityHist");
	} // doDeviceCapacityHist


	/** Perform table space capacity historical aggregation.
	 *
	 * @throws GeneralException
	 */
	private void doTsCapacityHist() 
		throws GeneralException {

		if(TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregator.class.getName(),
							  "doTsCapacityHist",
							  "");

		//load capacity statistics
		shAccessor.prepFSHistSave();
		tsAccessor.prepSelectCapacity();
		// The same buffer-reuse rule applies as in the device capacity pass.
		while (tsAccessor.fetchCapacity(summaryBuffer)){
			aggregationMap.aggregate(summaryBuffer);
		}

		//save tablespace capacity
		aggregator.saveSpaceHist(tsStat,aggregationMap,shAccessor);

		shAccessor.closeHistSave();
		tsAccessor.closeSelect();

		if(TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregator.class.getName(),
							 "doTsCapacityHist");
	}//doTsCapacityHist


	/** Perform tablespace summary historical aggregation.
	 * <p> Loads summary data from the database for each summary statistic
	 * and then saves the summary data to the summary history table.
	 *
	 * @throws GeneralException
	 */
	private void doTsSummaryHist()
		throws GeneralException {
			CuStatDef stat;

		if(TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregator.class.getName(),
							  "doTsSummaryHist",
							  "");

		//open list of statistics summary and foreach one
		sumAccessor.prepSelectByStat();
		stat=statList;
		
		while(stat != null){
			// Only summary statistics are aggregated. Each one is saved and then cleared before
			// the next, so totals from different statistics never mix.
			if(stat.sdSummary){
			
				//select summary records for this stat
				sumAccessor.execQueryByID(stat.sdID);
					while(sumAccessor.fetchByStat(summaryBuffer)){
						aggregationMap.aggregate(summaryBuffer);
					}
					//create history records for this stat
					saveSummaryHist(stat);
			}//if summary
			stat=stat.sdNext;
		} //while more statistics

		//clean up remaining accessors
		sumAccessor.closeSelect();

		if(TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregator.class.getName(),
							 "doTsSummaryHist");

	}//doTsSummaryHist


	/** Save timeseries summary history for the specified stat.
	 * <p>This function coordinates saving the statistics:
	 * <ul>
	 * <li> create list of aggregates by tablespace
	 * <li> copy aggregates to summary history objects and save to the history
	 *      repository.
	 * <li> clear the aggregate list
	 * </ul>
	 * @param stat statistic definition object
	 * @throws GeneralException
	 */
	private void saveSummaryHist(CuStatDef stat)
		throws GeneralException{

		if(TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregator.class.getName(),
							  "saveSummaryHist",
							  "stat");

		//short circuit for possible null root
		if(stat == null){
			if(TraceLogger.enableTrace)
				TraceLogger.exit(DbAggregator.class.getName(),
				"saveSummaryHist");
			return;
		}

		SummaryAggregation node;
		Aggregation		   list;

		//get the full list
		list = aggregationMap.getAggregateList();
		sumHist.tsuStatisticID=stat.sdID;

		// Every node in the aggregate list is assumed to be a SummaryAggregation, because all of
		// them were created from the summaryBuffer factory.
		for (node = (SummaryAggregation)list;
			 node != null;
			 node = (SummaryAggregation) node.agNext){

				//copy values to persistent object
				sumHist.tsuTablespaceID = node.agResourceID;
				// agFileCount holds the table count for these summaries, and agFreeSpace holds the
				// unused space.
				sumHist.tsuTableCount=node.agFileCount;
				sumHist.tsuTotalSize=node.agTotalSize;
				sumHist.tsuUnusedSpace=node.agFreeSpace;

				//each record
				smhAccessor.saveHist(stat,sumHist);
		}//for each aggregate

		//clear the list to free contents for GC
		aggregationMap.clearAggregateList();

		if(TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregator.class.getName(),
							 "saveSummaryHist");
	}//saveSummaryHist
	
	/** Perform table  summary historical aggregation.
	 * <p> Loads summary data from the table statistic, and then saves 
	 * summary data to the  summary history table.
	 *
	 * @throws GeneralException
	 */
	private void doTbSummaryHist()
		throws GeneralException {
		
		if(TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregator.class.getName(),
							  "doTbSummaryHist",
							  "");

		//open the table statistic and foreach statistic
		tbAccessor.prepFetchMonTbSummary();
		while(tbAccessor.fetchMonTbSummary(summaryBuffer)){
			aggregationMap.aggregate(summaryBuffer);		
	     }
		
		saveSummaryHist(tbStat);
		
		tbAccessor.closeSelect();

		if(TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregator.class.getName(),
							 "doTbSummaryHist");
		
											
	}//doTbSummaryHist

}//DbAggregatorClass

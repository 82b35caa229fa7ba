package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.server.svp.Aggregation;
import com.syrerio.itsrm.TStorm.server.svp.AggregationMap;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.util.HashMap;

/** 
 * Class to perform tablespace level aggregation.
 * Aggregates statistics by tablespace, computer and group.
 */
public class DbAggregationMap extends AggregationMap {

	/** Map of associations between tablespace ID, and Database.
	 */
	private HashMap	tsToDatabase	= new HashMap();

	/** Map of associations between tablespace ID, and Tablespace Group.
	 * One-to-many relationship: each tablespace can belong to many groups.
	 */
	private HashMap	tsToTSGroup		= new HashMap();

	/** Map of associations between tablespace ID, and Computer. 
	 */
	private HashMap	tsToComputer	= new HashMap();

	/** Map of associations between tablespace ID, and Computer Group.
	 * One-to-many relationship: each computer can belong to many groups.
	 */
	private HashMap	tsToCompGroup	= new HashMap();

	/** Map of associations between tablespace ID, and database instance.
	 */
	private HashMap	tsToInstance	= new HashMap();

	/** Map of associations between table ID, and Table Group.
	 * One-to-many relationship: each table can belong to many groups.
	 */
	private HashMap	tbToTbGroup=new HashMap();
	
	/** Map of associations between device ID, and database instance.
	 */
	private HashMap	dvToInstance=new HashMap();	
	
	/** Map of associations between db device ID, and Computer. 
	 */
	private HashMap	dvToComputer=new HashMap();
	
	
	/** Map of associations between db device ID, and Computer Group.
	 * One-to-many relationship: each computer can belong to many groups.
	 */
	private HashMap	dvToCompGroup	= new HashMap();
	

	/** Map of Aggregate associations between tablespace ID, and Oracle
	 * DB instance.
	 */
	private HashMap	tsToOracleNetwork	= new HashMap();

	/** Map of Aggregate associations between tablespace ID, and SQL Server
	 * DB instance.
	 */
	private HashMap	tsToSqlServerNetwork	= new HashMap();

	/** Map of Aggregate associations between tablespace ID, and Sybase
	 * DB instance.
	 */
	private HashMap	tsToSybaseNetwork	= new HashMap();

	/** Map of Aggregate associations between tablespace ID, and UDB
	 * DB instance.
	 */
	private HashMap	tsToUdbNetwork = new HashMap();

	/** Database device summary aggregation.
	 */
	protected Aggregation dvNetworkAggregation=null;

	/** Constructor. Initializes the DbAggregationMap with the dbc.
	 * @param dbc open JDBC connections.
	 */
	DbAggregationMap(Connection dbc){
		// Delegates to AggregationMap, which owns the connection stored in dbc and the parents map
		// used by every getAggregation call in this class.
		super(dbc);
	}//DbAggregationMap()

	/** Initialize tablespace aggregation maps
	 * @param aggregationFactory factory used to create the aggregations
	 * @throws GeneralException
	 */
	protected void initTsMaps(Aggregation aggregationFactory)
		throws GeneralException{


		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregationMap.class.getName(),
			                  "initTsMaps",
			                  "aggregationFactory");

		//remember factory and create network aggregate
		factory = aggregationFactory;
		// The -4 ID marks the network-wide aggregate; every tablespace that has at least one
		// tablespace group row is also added here in aggregate().
		networkAggregation = factory.newAggregation(-4);

		//local variables
		int						lastID		= Integer.MIN_VALUE;
		int						id;
		Aggregation				list		= null;
		int						listSize	= 0;
		Aggregation				aggregation;
		TResFS					tsAccessor;

		int[]					idArray;
		MutableInteger			tsKey;

		//create FS Accessor
		tsAccessor	= new TResFS(dbc);
		idArray		= new int[6];

		// Read group, computer, database, instance and rdbms type for each table space. 
		tsAccessor.prepSelectParentIDs(" select t.tablespace_id, gr.group_id, c.computer_id,  t.database_id, r.rdbms_id, r.rdbms_type from t_res_tablespace t, t_res_database d, t_res_rdbms r, t_stat_computer c, t_view_group2res gr where gr.res_type= 49 and t.tablespace_id = gr.resource_id and  t.database_id = d.database_id and d.rdbms_id = r.rdbms_id and \tr.computer_id = c.computer_id order by t.tablespace_id");
		// Rows arrive ordered by tablespace_id, so all group rows for one tablespace are adjacent;
		// the lastID comparison depends on that ordering to build one linked list per tablespace.
		while(tsAccessor.selectParentIDs(idArray)){
			tsKey		= new MutableInteger(idArray[0]);

			//get the group
			aggregation = getAggregation(parents, idArray[1]);

			id			= idArray[0];
			// Same tablespace as the previous row: push this group onto the front of the list
			// through agNext. For example, rows (7,g1),(7,g2) give the list g2 -> g1 with listSize
			// 2.
			if(lastID == id){
				aggregation.agNext	= list;
				list				= aggregation;
				listSize++;
			}else{
				// save the list of aggregates
				addAggregationToMap(tsToTSGroup, list, listSize, lastID);

				// A new tablespace starts here. On the first row lastID is still Integer.MIN_VALUE
				// and list is null, so the earlier save call stores nothing meaningful for a real
				// tablespace.
				list		= aggregation;
				listSize	= 1;
				lastID		= id;
			}

			// get computer for table space
			aggregation = getAggregation(parents, idArray[2]);
			// A tablespace with several groups repeats this row once per group; put overwrites the
			// entry with the same computer, database and instance each time, so the repetition is
			// harmless.
			tsToComputer.put(tsKey, aggregation);

			// get database for table space
			aggregation	= getAggregation(parents, idArray[3]);
			tsToDatabase.put(tsKey, aggregation);

			// get instance for table space
			aggregation	= getAggregation(parents, idArray[4]);
			tsToInstance.put(tsKey, aggregation);
			
			// network aggregate by rdbms type
			if (idArray[5] == 0){
				// rdbms_type 0 to 3 selects one of four per-type network aggregates (-10, -11, -12
				// and -14). Any other type value gets no per-type aggregate.
				aggregation = getAggregation(parents, -10);
				tsToOracleNetwork.put(tsKey, aggregation);
			} else if (idArray[5] == 1){
				aggregation = getAggregation(parents, -11);
				tsToSqlServerNetwork.put(tsKey, aggregation);
			} else if (idArray[5] == 2){
				aggregation = getAggregation(parents, -12);
				tsToSybaseNetwork.put(tsKey, aggregation);
			} else if (idArray[5] == 3){
				aggregation = getAggregation(parents, -14);
				tsToUdbNetwork.put(tsKey, aggregation);
			}

		}//while
		//save the list of aggregates
		addAggregationToMap(tsToTSGroup, list, listSize, lastID);

		//reset
		tsAccessor.closeSelect();
		// Reset the grouping state so the computer-group pass starts fresh; otherwise the last
		// tablespace from the previous pass could merge with the first tablespace here.
		lastID		= Integer.MIN_VALUE;
		list		= null;
		listSize	= 0;

		// load Array of computer groups
		int[] compGroupIDArray;
		compGroupIDArray = tsAccessor.prepSelectCompGroupIDs(" select distinct t.tablespace_id, gr.group_id " 
				+ " from "
				+ " t_res_tablespace t, t_stat_computer c, t_res_database d, t_res_rdbms r,  t_view_group2res gr"
				+ "  where gr.res_type = 1 and t.database_id = d.database_id and d.rdbms_id = r.rdbms_id and "
				+ " r.computer_id = c.computer_id and c.computer_id = gr.resource_id"
				+ "  order by t.tablespace_id ");
			// The same adjacency rule applies: the query orders by tablespace_id, and DISTINCT
			// keeps a group from being listed twice for one tablespace.
			while (tsAccessor.selectParentIDs(compGroupIDArray)){
			tsKey = new MutableInteger(compGroupIDArray[0]);

			// get group to which a table space belongs
			aggregation = getAggregation(parents, compGroupIDArray[1]);

			id			= compGroupIDArray[0];
			if (lastID	== id){ // same table space as the previous row
				aggregation.agNext	= list;
				list				= aggregation;
				listSize++;
			}else{ // next table space
					// save the list of aggregates
				addAggregationToMap (tsToCompGroup, list, listSize, lastID);

					list        = aggregation;
					listSize    = 1;
					lastID      = id;
			}

		}//while

		//save the list of aggregates
			addAggregationToMap (tsToCompGroup, list, listSize, lastID);

		tsAccessor.closeSelect();
		tsAccessor = null;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregationMap.class.getName(), "initTsMaps");
	} // initTsMaps


	/**Initialize device maps.
	 * @throws GeneralException
	 */
	protected void initDeviceMap()
		throws GeneralException{

		//local variables
		Aggregation	aggregation;
		TResFS	dvAccessor;
		int []  idArray;
		MutableInteger dvKey;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregationMap.class.getName(),
					"initDeviceMap","");

		// Device aggregation runs after tablespace and table aggregation. Nulling the tablespace
		// and table maps makes aggregate() fall through to the device branch, because aggregate()
		// tests tsToTSGroup and then tbToTbGroup before the device maps.
		tsToDatabase=null;
		tsToTSGroup=null;
		tsToComputer=null;
		tsToCompGroup=null;
		tsToInstance=null;
		
		tsToOracleNetwork=null;
		tsToSqlServerNetwork=null;
		tsToSybaseNetwork=null;
		tsToUdbNetwork=null;
		
		tbToTbGroup=null;
		// Parent aggregates from the earlier passes are dropped so device totals do not add onto
		// tablespace or table totals.
		parents.clear();

		//create a device aggregator
		dvNetworkAggregation=factory.newAggregation(-13);

		// create FS Accessor
		dvAccessor = new TResFS(dbc);
		idArray    = new int[3];

		// Read device ID, associated instance and associated computer
		dvAccessor.prepSelectParentIDs(" select distinct d.device_id, r.rdbms_id, r.computer_id " +
										"   from  t_res_dbdevice d, t_res_rdbms r, t_stat_computer c" +
										"    where d.rdbms_id = r.rdbms_id and " +
										"         r.computer_id = c.computer_id");

		//Create maps
		while (dvAccessor.selectParentIDs(idArray)){

			dvKey=new MutableInteger(idArray[0]);

			//get instance
			aggregation=getAggregation(parents,idArray[1]);
			dvToInstance.put(dvKey,aggregation);

			//get computer
			aggregation=getAggregation(parents,idArray[2]);
			dvToComputer.put(dvKey,aggregation);
		}// while
		dvAccessor.closeSelect();

		//Map of computer groups to which a device belongs
		int lastID 		= Integer.MIN_VALUE;
		Aggregation list = null;
		int listSize 	= 0;
		int id;

		// load Array of computer groups;
		int[] compGroupIDArray = new int[2];
		dvAccessor.prepSelectCompGroupIDs(" select distinct d.device_id, gr.group_id " +
				                          " from "+
				                          "  t_res_dbdevice d, t_res_rdbms r, t_stat_computer c, t_view_group2res gr " +
             		                          " where "+
										  " gr.res_type = + 1" +
										  " and d.rdbms_id = r.rdbms_id and gr.resource_id = r.computer_id and " +
										  " r.computer_id = c.computer_id order by d.device_id");
		// Rows are ordered by device_id so each device's computer groups are adjacent. They are
		// collected into a linked list the same way as the tablespace groups.
		while (dvAccessor.selectParentIDs(compGroupIDArray)){
			dvKey = new MutableInteger(compGroupIDArray[0]);

			// get group to which a device belongs
			aggregation = getAggregation(parents, compGroupIDArray[1]);

			id			= compGroupIDArray[0];
			if (lastID == id){ // same device as the previous row
				aggregation.agNext	= list;
				list				= aggregation;
				listSize++;
			}else{ // next device
				// save the list of aggregates
				addAggregationToMap (dvToCompGroup, list, listSize, lastID);
				list        = aggregation;
				listSize    = 1;
				lastID      = id;
			}
		}// while

		// save the list of aggregates
		addAggregationToMap (dvToCompGroup, list, listSize, lastID);

		dvAccessor.closeSelect();
		dvAccessor = null;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregationMap.class.getName(),
					"initDeviceMap");
	} // initDeviceMap



	/**Initialize table maps
	 * @throws GeneralException
	 */
	protected void initTbMap()
		throws GeneralException{

		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregationMap.class.getName(),
			                  "initTbMap",
			                  "");

		// Nulling tsToTSGroup sends aggregate() to the tbToTbGroup branch. tbToTbGroup itself is
		// left intact so that it can be filled next.
		tsToDatabase=null;
		tsToTSGroup=null;
		tsToComputer=null;
		tsToCompGroup=null;
		tsToInstance=null;
		
		tsToOracleNetwork=null;
		tsToSqlServerNetwork=null;
		tsToSybaseNetwork=null;
		tsToUdbNetwork=null;
		
		// Clearing parents stops table summaries from accumulating into aggregates left over from
		// the tablespace pass.
		parents.clear();

		//fill the map
		initResStatDirMap(tbToTbGroup,parents,"t_stat_table","statistic_id");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregationMap.class.getName(),
			                 "initTbMap");
	}//initTbMap()

	/** Aggregate a summary for the specified database resource.
	 * <p>For each mapping Relationship, add/or create new aggregates up
	 * to summary resources for the computer, instance and database.
	 * @param additive resource summary statistics.
	 */
	@Override
	protected void aggregate(Aggregation additive) {

		if(TraceLogger.enableTrace)
			TraceLogger.entry(DbAggregationMap.class.getName(),
							  "aggregate",
							  "additive");

		// hashKey is a single reused MutableInteger; its value is changed before each lookup
		// instead of allocating a new key for every record.
		hashKey.value = additive.agResourceID;

		//aggregate table space stats
		if(tsToTSGroup != null){

			//get the list
			Object tempObj = tsToTSGroup.get(hashKey);
			// A tablespace with no group row is absent from tsToTSGroup. It then contributes
			// nothing to the network, computer, database or instance aggregates, but it can still
			// reach the per-rdbms-type aggregates below.
			if (tempObj != null) {

				Aggregation[] tsAggregationList = null;

				//a single group is stored directly, several as an array
				if(tempObj instanceof Aggregation) {
					tsAggregationList = new Aggregation[1];
					tsAggregationList[0] = (Aggregation)tempObj;
				}else{ //was an array
					// addAggregationToMap stores a single group as a bare Aggregation and several
					// groups as an Aggregation[]. Both shapes have to be handled here.
					tsAggregationList = (Aggregation[]) tempObj;
				}

				//add each additive to its tablespace group
				for(int i=0; i < tsAggregationList.length; i++){
					addTo(tsAggregationList[i], additive);
				}//for

				//add tablespace to network Aggregation
				addTo(networkAggregation,additive);

				//aggregate by tablespace -> sub-resource relationships
				aggregate(additive, tsToComputer);
				aggregateArrayMap(additive, hashKey, tsToCompGroup);
				aggregate(additive, tsToDatabase);
				aggregate(additive, tsToInstance);
			}//if tablespace exists
			
			// The per-type maps hold at most one entry per tablespace. The lookup only decides
			// whether aggregate(additive, map) has anything to add to.
			Aggregation tsAggregation = (Aggregation) tsToOracleNetwork.get(hashKey);
			if (tsAggregation != null){
				aggregate(additive, tsToOracleNetwork);
			}
			tsAggregation = (Aggregation) tsToSqlServerNetwork.get(hashKey);
			if (tsAggregation != null){
				aggregate(additive, tsToSqlServerNetwork);
			}
			tsAggregation = (Aggregation) tsToSybaseNetwork.get(hashKey);
			if (tsAggregation != null){
				aggregate(additive, tsToSybaseNetwork);
			}
			tsAggregation = (Aggregation) tsToUdbNetwork.get(hashKey);
			if (tsAggregation != null){
				aggregate(additive, tsToUdbNetwork);
			}
		}//aggregate table space stats
		else if(tbToTbGroup != null) {
			// This is the table pass: the only mapping used is table to table group.
			aggregateArrayMap(additive,hashKey,tbToTbGroup);
		}else if(dvToInstance!=null){
			//aggregate device stats
			Aggregation dvAggregation=(Aggregation)dvToInstance.get(hashKey);

			// A device with no instance row is skipped completely, including the device network
			// aggregate and its computer groups.
			if(dvAggregation!=null){

				//add to instance containing device
				addTo(dvAggregation,additive);
				//add to device network aggregation
				addTo(dvNetworkAggregation,additive);

				//aggregate by device->sub-resource relationships
				aggregate(additive,dvToComputer);
				aggregateArrayMap(additive,hashKey,dvToCompGroup);
			}
		}

		if(TraceLogger.enableTrace)
			TraceLogger.exit(DbAggregationMap.class.getName(),
			                 "aggregate");
	}//aggregate()

}//DbAggregationMapClass

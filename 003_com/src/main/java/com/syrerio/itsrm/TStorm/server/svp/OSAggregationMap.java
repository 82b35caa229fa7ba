package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.util.HashMap;

/**
 * Specialized aggregation map for OS resource objects.
 */
   
public class OSAggregationMap extends AggregationMap {

		//HashMap of filesystem id -> List of parent ids
		private HashMap fsToParent = new HashMap();
		//HashMap of directory id -> list of directory group ids
		private HashMap dirToDirGroup = new HashMap();
		//Set of group parent IDs for this map 
		private HashMap dirParents = new HashMap(); 
  
		/**
		 * Create the aggregation map object. Pass in a connection argument and
		 * initialize the first aggregation.
		 * 
		 * @param dbc
		 */
    
      
		OSAggregationMap(Connection dbc) {
			super(dbc);
		} //constructor
  
  
    /**
     *Create the mappings we use to link filesystems and directories directly to their
     *groups.
     *
     **/
    
		protected void initMaps(Aggregation aggregationFactory) throws GeneralException {
			if (TraceLogger.enableTrace)
        TraceLogger.entry(OSAggregationMap.class.getName(), "initMaps",
                          new String[] {"aggregationFactory" },         
                          new Object[] { aggregationFactory });
 
			factory = aggregationFactory;
      
			// The -3 id marks the network-wide bucket that every filesystem found in fsToParent is
			// also added to in aggregate.
			networkAggregation = factory.newAggregation( -3);			
      
			/*
			 * The implementation keeps the list of mappings ordered by the filesystem's resource id.
			 */
			int lastID = Integer.MIN_VALUE;
      
			Aggregation list = null;
			int listSize = 0;
      
			TResFS fsAccessor = new TResFS(dbc);

			fsAccessor.prepSelectParentIDs("select distinct f.filesystem_id, gr.group_id from t_res_filesystem f, t_view_group2res gr where gr.res_type = 3 and f.filesystem_id = gr.resource_id union  select f.filesystem_id, f.computer_id from t_res_filesystem f union  select f.filesystem_id, c.domain_id from t_res_filesystem f, t_stat_computer c where f.computer_id = c.computer_id union select distinct f.filesystem_id, gr.group_id from t_res_filesystem f, t_view_group2res gr where f.computer_id = gr.resource_id  union select distinct fs.filesystem_id, g.group_id from  t_group g, t_view_group2res gr, t_res_filesystem fs, t_res_logical_disk ldisk, t_res_chunk chunk, t_res_host c, t_res_physical_volume pv  , t_res_storage_subsystem ss, t_res_vendor vendor, t_res_view_ssluncmp ssluncmp where ssluncmp.computer_id = c.computer_id and pv.physical_volume_id = ssluncmp.physical_volume_id and ssluncmp.subsystem_id = ss.subsystem_id and pv.physical_volume_id = chunk.disk_id and chunk.logical_disk_id = ldisk.logical_disk_id and pv.vendor_id = vendor.vendor_id and gr.group_id = g.group_id and fs.logical_disk_id = ldisk.logical_disk_id and ss.subsystem_id = gr.resource_id order by 1");

			int[] idArray = new int[2];
			//ordered by left id -> right id
			while( fsAccessor.selectParentIDs( idArray ) ){                
				//load the aggregation argument from the cache
				MutableInteger resID = new MutableInteger(idArray[0]);
				Aggregation aggregation = getAggregation(parents,idArray[1]);
        
				/*
				 * Save the aggregation bucket, incrementing the count, 
				 * until the id changes.
				 */
				int id = idArray[0];
				// This grouping relies on the query's "order by 1": rows for one filesystem arrive
				// together, so a change of id means the previous filesystem's list is complete.
				if ( lastID == id ) {
					// Prepends to a singly linked list through agNext; for rows (7,10),(7,20) the
					// list becomes 20 then 10 with listSize 2.
					aggregation.agNext = list;
					list = aggregation;                    
					listSize++;
				} else {
					// id != lastID
					addAggregationToMap( fsToParent, list, listSize , lastID);
					list = aggregation;
					listSize = 1;
					lastID = id;
				}
			}
       
			// Flushes the list for the last filesystem id, which the loop never writes because no
			// later id follows it.
			addAggregationToMap(fsToParent, list, listSize , lastID);
			fsAccessor.closeSelect();
			fsAccessor = null;

			/*
			 * Now go through and get all the directories.
			 */
			initResStatDirMap(dirToDirGroup,dirParents,"t_stat_directory","directory_id");			
      
			if (TraceLogger.enableTrace)
        TraceLogger.exit(OSAggregationMap.class.getName(), "initMaps");
    
		} // initMaps
    

		@Override
		protected void aggregate(Aggregation additive) {      
			if (TraceLogger.enableTrace)
        TraceLogger.entry(OSAggregationMap.class.getName(), "aggregate",
                          new String[] {"additive" },
                          new Object[] {additive });
  
			//lookup the parents of the aggregation argument
			hashKey.value = additive.agResourceID;
			// hashKey is a shared mutable key reused on every call, so aggregate is not safe to
			// run concurrently on one map.
			Object tempObj = fsToParent.get(hashKey);
   
			// do new directory stuff
			if (tempObj == null) {
				aggregateArrayMap(additive,hashKey,dirToDirGroup); 
			} else {
				addTo( networkAggregation, additive);  
				aggregateArrayMap(additive,hashKey,fsToParent);
			}
			if (TraceLogger.enableTrace)
        TraceLogger.exit(OSAggregationMap.class.getName(), "aggregate");
		} // aggregate
    
		/**
		 * Swap out the buckets with these values.
		 *
		 */
		protected void replaceAggregationBuckets(Aggregation a) {
			if (TraceLogger.enableTrace)
        TraceLogger.entry(OSAggregationMap.class.getName(), "replaceAggregationBuckets",
                          new String[] {"a" },
                          new Object[] {a });
      
			factory = a;
			networkAggregation = a.newAggregation(-3);  
			// Parent caches are cleared before the maps are rebuilt so replaceMapValues creates
			// buckets from the new factory instead of reusing old ones.
			parents.clear();
			dirParents.clear();
			replaceMapValues(fsToParent, parents);
			replaceMapValues(dirToDirGroup, dirParents);
			if (TraceLogger.enableTrace)
        TraceLogger.exit(OSAggregationMap.class.getName(), "replaceAggregationBuckets");    
		}
} //class OSAggregationMap

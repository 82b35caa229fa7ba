/*
 * Finishes an SVC data path mini probe by running the assigned-generic and pool update post
 * processes, then deleting data path rows that the probe did not update. volumeHostDbAssignments
 * maps volume ids to data path ids and is pruned in place. Each DATA_PATH_ID and VOLUME_ID pair
 * found among the updated rows of the mapper results is removed from it, and whatever remains is
 * treated as stale. removeDatapathsFromDatabase raises one alert per distinct controller value
 * found by findUniqueControllerCops for the stale ids. It then deletes them in one statement and
 * updates application groups for each volume id in the map.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.svc.SVCControlExternalProcess;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MultiRowMapperResult;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This class implements the post processing logic for svc probedata epprocess
 * 
 * 
 */
public class SVCProbeDataPathPostProcess extends SVCMiniProbePostProcess
{	
    /**
     * Volume id mapped to the set of data path ids to check; doPostProcess removes entries from
     * these sets in place, so the caller's map is changed, and a null or empty map skips the
     * cleanup.
     */
    private Map<Integer, Set<String>> volumeHostDbAssignments = null;
        
	/**
	 * Leaves volumeHostDbAssignments null, so no data path cleanup happens unless
	 * setVolumeHostDbAssignments is called before post processing.
	 */
	public SVCProbeDataPathPostProcess()
    {
        super(null);
    }

    public SVCProbeDataPathPostProcess(Map<Integer, Set<String>> volumeHostDbAssignments)
    {
        this.volumeHostDbAssignments = volumeHostDbAssignments;
    }

	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp,
            NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult) throws
            ParameterException, SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "doPostProcess",  new Object[] { svcEp, np, pParameters, pResult } );
        try
        {
            ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = 
                new ISAssignedGenericUpdatePostProcess();
            StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new SVCPoolUpdatePostProcess();
        
            // Both update post processes receive the same parameter map and run in this order, and
            // each must return rc 0; a non-zero rc throws RuntimeException and skips the data path
            // cleanup below.
            TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);        
        
            if (result.getRc() != 0)
               throw new RuntimeException("ISAssigned post process failed");        
        
            result = pStoragePoolUpdatePostProcess.process(null, pParameters);        
       	 
            if (result.getRc() != 0)
               throw new RuntimeException("StoragePoolUpdate post process failed");
                      
            // remove the datapaths that were not updated by this probe
            final Map<Integer, Set<String>> volumeHostAssignmentsToBeDeleted = getVolumeHostDbAssignments();
            // Without a MAPPER_RESULT list no updated row can be ruled out, so the cleanup is
            // skipped and nothing is deleted.
            ArrayList<MapperResult> mapperResultList = (ArrayList<MapperResult>)pParameters.get("MAPPER_RESULT");
            
            if (volumeHostAssignmentsToBeDeleted != null && volumeHostAssignmentsToBeDeleted.size() > 0 && mapperResultList != null)
            {
                  //Remove from volumeHostDbAssignments list the successfully updated datapaths
                    for (MapperResult mapperResult : mapperResultList)
                    {                    	
                    	// Only multi-row results carry updated rows keyed by table name; other
                    	// mapper results, and multi-row results without data path rows, leave the
                    	// map unchanged.
                    	if (mapperResult instanceof MultiRowMapperResult)
                    	{
                    		MultiRowMapperResult multiRowMapperResult = (MultiRowMapperResult)mapperResult;
                    		HashMap<String, Hashtable<ColumnInfo,Object>> multiUpdatedRows = multiRowMapperResult.getMultiUpdatedRows().get(TResDataPathTable.getTablename());
                    		
                    		if(multiUpdatedRows != null)
                    		{     
                    			for (String key : multiUpdatedRows.keySet()) 
                    			{
                        			Hashtable<ColumnInfo, Object> modifiedRow= multiUpdatedRows.get(key);
 
                        			ColumnInfo dataPathIdColumnInfo = TResDataPathTable.getColumnInfo("DATA_PATH_ID");
                        			ColumnInfo volumeIdColumnInfo = TResDataPathTable.getColumnInfo("VOLUME_ID");

                        			Object datapathInfo = modifiedRow.get(dataPathIdColumnInfo);
                        			Object volumeInfo = modifiedRow.get(volumeIdColumnInfo);
                        
                        			// Rows lacking either id cannot be matched and are ignored.
                        			// For example, with the map {7: [12, 15]} an updated row with
                        			// DATA_PATH_ID 12 and VOLUME_ID 7 leaves {7: [15]}, so only 15
                        			// is deleted later.
                        			if(datapathInfo != null && volumeInfo != null)
                        			{      
                        				String datapathId = String.valueOf(datapathInfo);
                        				// The volume id is parsed from its string form, so a
                        				// numeric column value becomes an Integer key; a
                        				// non-numeric value throws NumberFormatException.
                        				Integer volumeId=Integer.parseInt(String.valueOf(volumeInfo));

                        				removeFromVolumeAssignmentsListToBeDeleted(volumeHostAssignmentsToBeDeleted, volumeId, datapathId);
                        			}
                    			}
                        	}
                    	}
                                        
                    }                                	                   
                    
                    // delete from the database all remaining volume host entries.
                    
                    // These volume entries are from this subsystem thus this subsystem id will be used.
                    String subsystemId = (String)pParameters.get("DEVICEID");
        	        // DEVICEID serves as the subsystem id for the alerts and must be a numeric
        	        // string, since removeDatapathsFromDatabase passes it to Integer.parseInt.
        	        removeDatapathsFromDatabase(volumeHostAssignmentsToBeDeleted,subsystemId);         
        	        
            }   
        }
        finally
        {
            mLTH.exit( pResult );
        }
    }

    /**
     * Removes from the volumeHostAssignments HashMap the item that has { key = volumeId, value contains( datapathId) }
     * @param volumeHostAssignments
     * @param volumeId
     * @param datapathId
     * @return true if the datapath was removed
     */
    private boolean removeFromVolumeAssignmentsListToBeDeleted( final Map<Integer, Set<String>> volumeHostAssignments, 
													            final Integer volumeId, 
													            final String  datapathId )
	{
		LogTraceHelper mLTH = LogTraceHelper.entry( this, "removeFromVolumeAssignmentsListToBeDeleted", 
				new Object[] { volumeHostAssignments, volumeId, datapathId } );	    
		
		// A volume id missing from the map, or a data path id missing from its set, returns false
		// and changes nothing.
		Set<String> assignments = volumeHostAssignments.get(volumeId);
	    boolean deleted = false;
	    if(assignments != null)
	    {
	        deleted = assignments.remove(datapathId);
	    }
	    mLTH.exit("Datapath with id: "+datapathId+" was "+( deleted ? "" : "not")+" removed from database.");
	    return deleted;
	}

	/**
     * Removes from the DB all the datapaths not associated anymore with the current volume that information was retrieved from.
     * @param volumeHostAssignmentsToBeDeleted the datapaths left after removing the updated ones
     * @param subsystemId the subsystem from which the datapaths must be deleted
     * @throws SQLException
     */
    private void removeDatapathsFromDatabase( final Map<Integer, Set<String>> volumeHostAssignmentsToBeDeleted, final String subsystemId ) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "removeDatapathsFromDatabase", new Object[] { volumeHostAssignmentsToBeDeleted } );
        
		// Ids from every volume's set are joined into one comma separated list. For example {7:
		// [15], 9: [20, 21]} yields 15,20,21 in the map's iteration order and the query DELETE
		// FROM T_RES_DATA_PATH WHERE DATA_PATH_ID IN (15,20,21); volumes with empty sets add
		// nothing.
		boolean firstEntry = true;
		
		StringBuffer sqlBuffer = new StringBuffer("DELETE FROM T_RES_DATA_PATH WHERE DATA_PATH_ID IN (");
		StringBuffer sqlIn = new StringBuffer();
		
		ArrayList<String> datapathIdsToRaiseAlert = new ArrayList<String>();
        DBConnection pConn = null;
		
		for(Integer volumeIdKey : volumeHostAssignmentsToBeDeleted.keySet())
		{
			Set<String> datapathIds = volumeHostAssignmentsToBeDeleted.get(volumeIdKey);
			for(String datapathId : datapathIds)
			{
				// build the comma separated list of datapath ids
				if(firstEntry)
				{
					sqlIn.append(datapathId);
					firstEntry = false;
				}
				else
				{
					sqlIn.append(",").append(datapathId);
				}
			}
		}
	
		String sqlInString = sqlIn.toString();
		int raisedAlerts = 0;
		// An empty list means nothing is left to delete, so no query, alert or group update
		// happens.
		if(sqlInString.length()> 0 && sqlInString.length()>0){
		    sqlBuffer.append(sqlInString);
		    sqlBuffer.append(")");

		        	    	
			DBPreparedStatement ps = null;
			String query = sqlBuffer.toString();			
			
			try
            {
			    
			    // Alerts are raised before the delete because findUniqueControllerCops joins
			    // against the data path rows, which the delete removes; each alert call that
			    // returns true adds one to raisedAlerts.
			    datapathIdsToRaiseAlert = findUniqueControllerCops(sqlInString);
			    for ( String datapathId : datapathIdsToRaiseAlert )
			    {
			    	raisedAlerts += SVCEventHandler.raiseDatapathStateChangedAlert( datapathId, Integer.parseInt( subsystemId ) ) ? 1 : 0;
			    }
			    
                // The delete runs on its own connection and is committed before the group updates;
                // an SQLException rolls back, closes the connection and is rethrown to
                // doPostProcess.
                pConn = ServiceUtils.getConnection();
    		    ps = pConn.prepareStatement(query);
    			mLTH.traceInfo("Datapath delete query: "+query);
    			ps.executeUpdate();                
                pConn.commit();
                
                // Every volume id key in the map is passed on, including volumes whose sets ended
                // up empty.
                for(Integer volumeIdKey : volumeHostAssignmentsToBeDeleted.keySet())
                {
                    GroupManagerUtil.addRemoveToApplicationGroups( String.valueOf( volumeIdKey ), (short) 266 );
                }                 
            }
            catch( SQLException e )
            {
                if( pConn != null )
                {
                    try
                    {
                        pConn.rollback();
                        pConn.close();
                    }
                    catch( Exception ignore )
                    {}
                } 
                throw e;
            }
            finally
            {
                if(null != ps)
                {
                    try{ps.close();}catch(Exception ignore){}
                }
                if( null != pConn )
                {
                    try
                    {
                        pConn.close();
                    }
                    catch( Exception ignore ){}
                }
                ps = null;
                pConn = null;
                query = null;
            }
		}
        
		sqlIn = null;
        sqlBuffer = null;
        sqlInString = null;
        
        mLTH.exit( volumeHostAssignmentsToBeDeleted.size() + " datapath entries were removed from database " + 
        			"and " + raisedAlerts + " alerts were raised." );
    }
    
    /**
     * Looks up the controller value of each listed data path through its masking info row and
     * keeps only the first data path seen per distinct controller value. For example rows (12, A),
     * (15, A), (18, B) give [12, 18], and which id is kept for A depends on the row order the
     * database returns. Data paths without a masking info row are dropped by the inner join. The
     * method uses and closes its own connection, and SQL errors roll back, close and are rethrown.
     */
    private ArrayList<String> findUniqueControllerCops(String sqlInString) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "findUniqueControllerCops", 
                new Object[] { sqlInString } );
        
        DBConnection pConn = null;
        StringBuffer strBufferQuery = new StringBuffer();
        strBufferQuery.append("select dp.DATA_PATH_ID,mi.contoller_cop from t_res_data_path dp ");
        strBufferQuery.append(" join t_res_masking_info mi on dp.MASKING_INFO_ID=mi.MASKING_INFO_ID ");
        strBufferQuery.append(" where dp.DATA_PATH_ID in (").append(sqlInString).append(")");
        
        ArrayList<String> uniqueDatapathIds = new ArrayList<String>();
        ArrayList<String> controllerCopList = new ArrayList<String>();
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
    	try
        {
            pConn = ServiceUtils.getConnection();
            
            ps = pConn.prepareStatement(strBufferQuery.toString());            
            rs = ps.executeQuery();
            
            while(rs.next())
            {
            	int datapathId = rs.getInt(1);
            	String controllerCop = rs.getString(2);
            	if(!controllerCopList.contains(controllerCop))
            	{
            		controllerCopList.add(controllerCop);
            		uniqueDatapathIds.add(String.valueOf(datapathId));
            	}               
            }
        }
        catch( SQLException e )
        {
            if( pConn != null )
            {
            	pConn.rollback();
            	pConn.close();
            }
            throw e;
        }
		finally
        {
            if( null != rs )
            {
                try{rs.close();}catch( Exception ignore ){}
            }
            if(null != ps)
            {
                try{ps.close();}catch(Exception ignore){}
            }
            if( null != pConn )
            {
                try
                {
                	pConn.close();
                }
                catch( Exception ignore ){}
            }
            rs = null;
            ps = null;
            pConn = null;
            
            mLTH.exit( uniqueDatapathIds );
        }
        return uniqueDatapathIds;
       
      }
    
    public Map<Integer, Set<String>> getVolumeHostDbAssignments()
    {
        return volumeHostDbAssignments;
    }

    public void setVolumeHostDbAssignments(Map<Integer, Set<String>> volumeHostDbAssignments)
    {
        this.volumeHostDbAssignments = volumeHostDbAssignments;
    }
}

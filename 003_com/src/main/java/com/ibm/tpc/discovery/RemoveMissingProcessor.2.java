package com.ibm.tpc.discovery;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.gui.tape.common.model.TapeLibraryDBHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;

public class RemoveMissingProcessor implements IRemoveMissingProcessor
{
    // Class name for logging
    private static final String className = RemoveMissingProcessor.class.getName();

    // Static TraceLogger.
    private static ILogger traceLogger = null;

    // cTapeDBHelper provides the methods that delete tape drives and tape media changers from the tape tables
    private TapeLibraryDBHelper cTapeDBHelper = null;

    /**
     * This method removes the redundancy copy, sonas logical disk, export, sonas file set, quota, sonas storage pool, and 
     *      file system subentities.
     *
     * It first removes any expired redundancy copy subentities.
     *   
     * Next it removes any expired sonaslogicaldisk subentities.
     *
     * Next it removes any expired export subentities.
     *
     * Next it removes any expired sonasfileset subentities.
     *
     * Next it removes any expired quota subentities.
     *	  
     * Next it removes any expired sonasstoragepool subentities.
     *
     * Finally it removes any expired filesystem subentities.
     *
     */
    private boolean handleNASSubsystemDeletion(int[] subsystemIDs, DBConnection dbConn)
    {
        String methodName = "handleNASSubsystemDeletion";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        boolean rc = true;
        ArrayList<Integer> expiredSubentitiesIDs = null;
        int totalNumberExpiredSubEntities = 0;
        String ID_SQL = null;
        DBPreparedStatement pStmt = null;
        DBResultSet rs = null;

        ArrayList<Integer> computerIDArray = new ArrayList<Integer>();
        ArrayList<Integer> volgroupIDArray = new ArrayList<Integer>();
        try {
	        // computerIDArray and volgroupIDArray are declared outside this loop and never
	        // cleared, so each pass adds its subsystem's IDs to those of all earlier passes; the
	        // lookups below therefore cover every subsystem seen so far.
	        for(int x = 0; x < subsystemIDs.length; x++)
	        {
	        	// Get accrompaning computerIDs for a specific subsystem
	        	ID_SQL = "select computer_id from t_res_device_personality where subsystem_id="+subsystemIDs[x];
	            // Each prepare and query reassigns pStmt and rs, so only the last statement and
	            // result set are closed in the finally block.
	            pStmt = dbConn.prepareStatement(ID_SQL);
	            rs = pStmt.executeQuery();
	            while (rs.next())
	            {
	            	computerIDArray.add(rs.getInt("computer_id"));
	            }
	
	            // Get accrompaning volgroupIDs for a specific subsystem
	            ID_SQL = "select volgroup_id from t_res_volgroup where computer_id in ("+
	            							"select computer_id from t_res_device_personality where subsystem_id="+subsystemIDs[x]+	")";
	            pStmt = dbConn.prepareStatement(ID_SQL);
	            rs = pStmt.executeQuery();
	            while (rs.next())
	            {
	            	volgroupIDArray.add(rs.getInt("volgroup_id"));
	            }
			  
	            // IDs used to look up the expired SONAS resource records
	            int computerIDs[] = new int[computerIDArray.size()];
	            // The arrays are sized here but replaced by the results of getPrimitiveIntArray
	            // two lines below.
	            int volgroupIDs[] = new int[volgroupIDArray.size()];
	            
				// Convert those ArraLists to int arrays
	            computerIDs = getPrimitiveIntArray(computerIDArray);
	            volgroupIDs = getPrimitiveIntArray(volgroupIDArray);
	            
	            // Within each NAS there exists a set of sub-entities, which paralles the real world where, sort of, equipment lives inside a rack
	            
	            /************* START OF REDUNDANCY **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("redundancy","filer", dbConn, subsystemIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    // rc is combined with &&, so one failed delete keeps the method's result
	                    // false, and once rc is false the later deleteRedundancies and similar
	                    // calls in this loop are skipped by short-circuit evaluation.
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteRedundancies(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired redundancy copies.");
	                }
	            /************* END OF REDUNDANCY **************/

	            /************* START OF SONAS LOGICAL DISK **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("sonas_logical_disk","device", dbConn, volgroupIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteSONASLogicalDisks(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired SONAS logical disks.");
	                }
	            /************* END OF SONAS LOGICAL DISK **************/
	            
	            /************* START OF EXPORT **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("export","filesystem", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteExports(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired exports.");
	                }
	            /************* END OF EXPORT **************/
	            
	            /************* START OF SONAS FILE SET **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("sonas_fileset","filesystem", dbConn, subsystemIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteSONASFileSets(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired SONAS Filesets.");
	                }
	            /************* END OF SONAS FILE SET **************/
	
	                
	                
	            /************* START OF QUOTA **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("quota","filesystem", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteQuotas(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired quotas.");
	                }
	            /************* END OF QUOTA **************/
	                
	                
	            /************* START OF SONAS STORAGE POOL **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("volgroup","filer", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteSONASStoragePools(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired SONAS storage pools.");
	                }
	            /************* END OF SONAS STORAGE POOL **************/
	                
	            
	            /************* START OF FILE SYSTEM **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("filesystem","filesystem", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                    
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteFileSystems(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired file systems.");
	                }
	            /************* END OF FILE SYSTEM **************/
	        }
        }
        catch(Exception e){
            if (traceLogger.isLogging())
                TraceLogger.exception(className,methodName, e);
            // Any exception ends the whole loop; subsystems after the failing one are not
            // processed, and the method reports false.
            rc = false;
        }
        finally{
	        if (rs != null){
	            try{rs.close();} catch (Exception ignore) {}
	        }
	        if (pStmt != null){
	            try{pStmt.close();} catch (Exception ignore) {}
	        }
        }
        
        if (traceLogger.isLogging()){
            // The count covers all entity classes and all passes of the loop; an ID found on
            // several passes is counted each time.
            if (totalNumberExpiredSubEntities == 0)
                TraceLogger.traceMessage(1, className, methodName, "No expired subsystem sub-entities found.");
            else
                TraceLogger.traceMessage(1, className, methodName, "Found "+totalNumberExpiredSubEntities+" expired subsystem sub-entities.");

            TraceLogger.exit(className, methodName);
        }
        
        
        return rc;
    }

    
    /*
     * Collects the expired missing sub-entities of the fabrics with the given WWNs.
     * Returns null if none are found or if an error occurs.
     */
    private String[] getExpiredFabricEntities(String[] fabricWWNs)
    {
        // The connection opened here is used only for the sub-entity lookups; getFabricAutoID
        // opens and closes its own connection for every WWN.
        String methodName = "getExpiredFabricEntities";
                
        HashSet<String> expiredEntities = new HashSet<String>();
        DBConnection dbConn;
        
        dbConn = RemoveMissingUtils.getDBConnection();
        if (RemoveMissingUtils.isBadConnection(methodName, dbConn))
            return null;
        
        try{
            for (String fabricWWN: fabricWWNs){
                // If no fabric row matches the WWN, the auto ID is null and is still passed on to
                // the sub-entity lookup.
                String fabricAutoID = getFabricAutoID(fabricWWN);
                HashSet<String> missingSubEntities = getMissingSubEntitiesForFabric(fabricAutoID, dbConn, true);
                expiredEntities.addAll(missingSubEntities);
            }
            // An empty result is reported as null, the same value returned on error, so callers
            // cannot tell the two apart.
            if (expiredEntities.isEmpty())
                return null;
            else{
                // The HashSet drops sub-entities shared by several fabrics, so each appears once;
                // the array order is not defined.
                String[] expiredEntitiesStringArray = expiredEntities.toArray(new String[expiredEntities.size()]);
                return expiredEntitiesStringArray;
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }finally{
            RemoveMissingUtils.closeConnection(dbConn);
        }
    }
    
    /**
     * Returns the FABRIC_ID of the first matching row as a string, or null when there is no match
     * or any exception occurs.
     */
    private String getFabricAutoID(String fabricWWN){
        String fabricAutoID = null;
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        PreparedStatement ps = null;
        // The result set is not closed here; closing the statement in the finally block is left to
        // release it.
        ResultSet rs;
        try{
            String sql = new StringBuilder()
            .append("select FABRIC_ID from ").append(TResFabricTable.getTablename()).append(" where ")
            .append("FABRIC_WWN").append(" = ? ")
            .toString();

            ps = dbConn.getConnection().prepareStatement(sql);
            ps.setString(1, fabricWWN);
            rs = ps.executeQuery();
            if (rs.next())
                fabricAutoID = rs.getString(1);
        }catch(Exception ignore){
        }finally{
            if (ps != null)
                try{ps.close();} catch(Exception ignore) {}
            RemoveMissingUtils.closeConnection(dbConn);
        }
        
        return fabricAutoID;

    }

    /*
     * Strings in the tapeNames array are formated as follows:
     *    TAPE_LIBRARY.NAME+TAPE_LIBRARY.NAME_FORMAT
     */
    private int[] getTapeLibraryIDs(String[] tapeNames)
    {
        // Positions whose name is not found keep the default 0, and an exception leaves the rest
        // of the array at 0 as well, so 0 means "no ID found".
        int[] tapeLibraryIDs = new int[tapeNames.length];
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        PreparedStatement ps = null;
        ResultSet rs;
        try{
            String sql = new StringBuilder()
            .append("select TAPE_LIBRARY_ID from ")
            .append(TResTapeLibraryTable.getTablename())
            .append(" where ")
            .append("NAME").append(" = ? and ").append("NAME_FORMAT").append(" = ? ")
            .toString();

            // One prepared statement is reused for every name; only the two parameters change
            // between queries.
            ps = dbConn.getConnection().prepareStatement(sql);

            for (int position=0; position < tapeNames.length; position++){
                // tapeNameComposite is formatted "tapeLibrary.nName+tapeLibrary.nNameFormat"
                String tapeNameComposite = tapeNames[position];
                // The split is at the first "+", so a name containing "+" is cut there; for
                // "LIB1+FMT" the name is "LIB1" and the format "FMT". A string with no "+" makes
                // indexOf return -1 and substring throw, which ends the loop for all remaining
                // names.
                int tokenPosition = tapeNameComposite.indexOf("+");
                String tapeName = tapeNameComposite.substring(0, tokenPosition);
                String tapeNameFormat = tapeNameComposite.substring(tokenPosition+1);
                ps.setString(1, tapeName);
                ps.setString(2, tapeNameFormat);
                rs = ps.executeQuery();
                if (rs.next())
                    tapeLibraryIDs[position] = rs.getInt(1);
            }
        }catch(Exception e){
        }finally{
            if (ps != null)
                try{ps.close();} catch (Exception ignore) {}
            RemoveMissingUtils.closeConnection(dbConn);
        }
        return tapeLibraryIDs;
    }

    /**
     *  This method is for deleting expired missing sub-entities of the given tape libraries 
     *  		(i.e. tapedrives and tapemediachangers)
     * 
     * Parameters: 
        tapeIDs - ids of the tape libraries whose expired sub-entities are deleted.
     */
    private boolean handleExpiredTapeSubentities(int[] tapeIDs)
    {
        String methodName = "handleExpiredTapesubentities";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            
        // Each flag becomes true when nothing is found to delete, so an empty result counts as
        // success.
        boolean rcTapeDrives      = false; // false because we do not know right now if we will find any expired tapedrives.
        boolean rcTapeMediaChangers = false; // false because we do not know right now if we will find any expired tapemediachangers.
        ArrayList<Integer> expiredSubentitiesIDs = null;
        int totExpired = 0;
        
        // Get a database connection        
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        if (RemoveMissingUtils.isBadConnection(methodName, dbConn))
            return false;
        try{
            
            /* 
             *  Process expired tape drives for each tape library
             */
            
            // Get a list of expired tapedrives that are that are qualified to be deleted. 
            expiredSubentitiesIDs = retrieveExpiredSubEntities("tapedrive","tapelibrary", dbConn, tapeIDs);
            if( (expiredSubentitiesIDs !=null) && (expiredSubentitiesIDs.size() != 0)){
            	
            	// Before the tape drives are deleted, remove their memberships from SRGs (192 is the tape drive resource type)
            	for(int i=0; i<expiredSubentitiesIDs.size(); i++){
	            	RemoveMissingUtils.removeStorageResourceGroupMember(dbConn, 192, expiredSubentitiesIDs.get(i).toString());
            	}
            	
                // Do SQL call to actually delete from the database resources that were selected
                rcTapeDrives = cTapeDBHelper.deleteTapeDrivesByID(getPrimitiveIntArray(expiredSubentitiesIDs));
                if (traceLogger.isLogging() && (! rcTapeDrives))
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Error while deleting tape drives: some missing tape drives may not have been deleted.");
                
            }else{
                rcTapeDrives = true;
            }
            
            /*
             *  Process tape media changers for each tape library
             */
            
            // Get a list of expired tapemediachangers that are that are qualified to be deleted from the following selected tapelibraries
            expiredSubentitiesIDs = retrieveExpiredSubEntities("tapemediachanger","tapelibrary", dbConn, tapeIDs);
            if( (expiredSubentitiesIDs !=null) && (expiredSubentitiesIDs.size() != 0)){
            	
            	// Before the media changers are deleted, remove their memberships from SRGs (193 is the tape media changer resource type)
            	for(int i=0; i<expiredSubentitiesIDs.size(); i++){
	            	RemoveMissingUtils.removeStorageResourceGroupMember(dbConn, 193, expiredSubentitiesIDs.get(i).toString());
            	}
            	
                // Do SQL call to actually delete from the database resources that were selected
                rcTapeMediaChangers = cTapeDBHelper.deleteTapeMediaChangersByID(getPrimitiveIntArray(expiredSubentitiesIDs));
                if (traceLogger.isLogging() && (! rcTapeMediaChangers) )
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Error while deleting tape media changers: some expired missing media changers may not have been deleted.");
                
            }else{
                rcTapeMediaChangers = true;
            }

        }catch (Exception e){
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            // On an exception the method returns false straight away, and the exit trace below is
            // not written.
            return false;
        }finally{
            RemoveMissingUtils.closeConnection(dbConn);
        }

        // totExpired is never increased, so this message and the exit trace are logged on every
        // normal return when tracing is on.
        if (totExpired == 0 && traceLogger.isLogging()){
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No expired subsystem subentities found.");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return (rcTapeMediaChangers && rcTapeDrives);
    }
    
    /**
     *  Determines the missing entities of the given device types.
     *  
     *  Parameters: deviceTypes - each can be one of 'switch', 'fabric'
     *  @return     The missing entity groups; empty if none are found
     * @param dbConn database connection provided by the caller; it is not closed here.
     * @param timeStamp time stamp used to select the missing entities
     * @param deviceTypes device types to look up
     */
    private HashSet determineMissingEntitiesByDeviceTypes(String[] deviceTypes, String timeStamp, DBConnection dbConn)
    {
        // The trace method name differs from the Java method name, so searches of the trace output
        // must use this string.
        String methodName = "detrmineMissingEntitiesByDeviceTypes";
        
        boolean                     bool = false;
        HashSet           tmpDevices     = new HashSet();
        HashSet     tmpEntityGroups     = new HashSet();
        DBResultSet        tmpDeviceRS    = null;
        
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, deviceTypes);
        
        try{
            
            // Types other than "switch" and "fabric" are skipped without a message.
            for (int i=0; i < deviceTypes.length; ++i) {
                String devClass = deviceTypes[i];
                // Each device type has a different query to retrieve missing entities.
                try{
                    // set tmpDeviceRS to point to the RS for switch or fabric
                    if (devClass.equals("switch")){
                        tmpDeviceRS = RemoveMissingUtils.getAllMissingSwitches(timeStamp, dbConn);
                        
                        while (tmpDeviceRS.next()){
                            // Every entry is prefixed with its type, as in "switch:12" or
                            // "fabric:7", so equal numeric IDs of a switch and a fabric stay
                            // separate in the set.
                            String switchId = ""+tmpDeviceRS.getInt("switchId");
                            tmpDevices.add("switch:" + switchId);
                        }
                    }else if (devClass.equals("fabric")){
                        tmpDeviceRS = RemoveMissingUtils.getAllMissingFabrics(timeStamp, dbConn);
                    
                        while (tmpDeviceRS.next()){
                            String fabricId = ""+tmpDeviceRS.getInt("fabricId");
                            tmpDevices.add("fabric:" + fabricId);
                        }
                    }
                }catch(Exception ep){
                    if (traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
                }finally{
                    // Close the statement of the result set
                    if (tmpDeviceRS != null){
                        // The statement behind the result set is closed after each type; the outer
                        // finally may close the last one a second time, and any error from that is
                        // ignored.
                        try{tmpDeviceRS.getStatement().close();} catch(Exception ex){}
                    }

                }
            }
            
            // determineSelectedMissingList is called only when at least one missing device was
            // found; otherwise the empty set is returned.
            if (tmpDevices.size() > 0){
                String[] objectNames = (String[])tmpDevices.toArray(new String[tmpDevices.size()]);
                tmpEntityGroups = determineSelectedMissingList(objectNames, dbConn);
            }
            
        }catch(Exception e){
            // This exception is logged without checking isLogging, unlike the other trace calls;
            // tmpEntityGroups keeps whatever value it had, empty if the grouping call failed.
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            // Keep what we've got.
            
        }finally{
            // Close the statement of the result set
            if (tmpDeviceRS != null){
                try{tmpDeviceRS.getStatement().close();} catch(Exception ex){}
            }

        }
        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return tmpEntityGroups;
    }

    
}

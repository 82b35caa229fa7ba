package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerServerL2 extends ViewerServerL1 {

	public static boolean debug = false;

	public static String GET_SUBSYSTEM_ID = 
 "SELECT DISTINCT SUBSYSTEM_ID"
+" FROM T_RES_TIERING_INFO"
+" WHERE ENTITY_ID = ?"
			;

            public void getSwitchFromVM(Connection con, GraphModel model, HashMap entityMap, String prefixID, int hostId, Integer snapshot)
                throws SQLException {
                long init=System.currentTimeMillis();
                PreparedStatement stmt = null;
                ResultSet resultSet = null;
                if(debug) {
                	System.out.println("Switch...");
                }
                
                GraphSwitch		gSwitch		=null; 
                
                int i=0;

                try {

                    String sqlStmt = SELECT_SWITCH_FROM_VM(snapshot);
                    stmt = con.prepareStatement(sqlStmt);
                    stmt.setString(1, prefixID);
                    stmt.setInt(2, hostId);
                	// The two fixed parameters take indexes 1 and 2, so the snapshot binding is
                	// told that 2 positions are already used and any snapshot parameter goes after
                	// them.
                	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
                    resultSet = stmt.executeQuery();

                    while (resultSet.next()) {
                    	  String prefixId = (String) resultSet.getObject("PREFIX_ID");
                    	  Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                    	  
                          if (switchId == null) { // this condition should never happen
                              if (TraceLogger.enableTrace) TraceLogger.traceMessage(1,
                                                    ViewerServerL2.class.getName(),"getSwitch","SWITCH_WWN is NULL");
                              continue;
                        }
                          // The key is prefix plus id with no separator, so prefix "A1" with id 23
                          // and prefix "A12" with id 3 both give "A123".
                          String switchKey = prefixId + switchId;
            
                          if (entityMap == null || entityMap.get(switchKey) == null) {
                              gSwitch = new GraphSwitch(switchKey);

                              populator.populateSwitch(resultSet, gSwitch, true);

                              if (model != null)
                                  model.put(gSwitch);
                               if (entityMap != null)
                                  entityMap.put(switchKey, gSwitch);

                              
                          } else {
                              if (entityMap != null && entityMap.containsKey(switchKey))
                                  gSwitch = (GraphSwitch) entityMap.get(switchKey);
                          }

                          Integer hvId = (Integer) resultSet.getObject("HYPERVISOR_ID");
                          String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
                          String hvKey = hostPrefixId + hvId;
           
                          // entityMap is read here without the null check used above, so a null
                          // map throws here. The hypervisor must already be in the map under
                          // HOST_PREFIX_ID + HYPERVISOR_ID, or no link is made.
                          GraphComputer gHyper = (GraphComputer)entityMap.get(hvKey);
                 
                          if (gHyper!=null) 
                          {
                          	 // The link key joins both entity keys with '+', e.g. switch "P7" and
                          	 // hypervisor "P12" give "P7+P12"; the same pair in a later row maps
                          	 // to the same key and overwrites the earlier entry in entityMap.
                          	 String switch2compKey=switchKey+ '+'+hvKey;
                          	 GraphSwitch2Computer switch2comp= new GraphSwitch2Computer(switch2compKey);
                               	                            	
                         	 switch2comp.setComputerID((GraphComputer.ID) gHyper.getEntityID());
                               switch2comp.setSwitchID((GraphSwitch.ID) gSwitch.getEntityID());
                               // model is used without a null check here, unlike the put of the
                               // switch above.
                               model.put(switch2comp);   // we should avoid storing duplicates.
                               entityMap.put(switch2compKey, switch2comp);
                          }
                     
                      	 
                    } // while (resultSet.next()){
                	} finally { 
        				try {
     					if(resultSet != null) resultSet.close();
     			} catch (SQLException e) {
     				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
     			}
     			try {
     					if (stmt != null) stmt.close();
     		            } catch (SQLException e) {
     				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
     			}
                }
              if (debug) {
                  long totalTime = System.currentTimeMillis() - init;
                  System.out.println("Switch totalTime: " + (totalTime / 1000.0));
              }

                
            }

    

    public void getSubsystemFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixID, int hostId, Integer snapshot)
        throws SQLException {
        long init=System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        if(debug)
            System.out.println("subsystem...");
        
         GraphSubsystem		gArray		=null; 
        
        int i=0;
    	try {

            String sqlStmt = SELECT_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixID);
            stmt.setInt(2, hostId);
        	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            resultSet = stmt.executeQuery();

              while (resultSet.next()) {
            	String prefixId = (String) resultSet.getObject("PREFIX_ID");
            	Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
            	
                if (subsystemId == null) { // this condition should never happen
                    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1,
                                          ViewerServerL2.class.getName(),"getSubsystem","SUBSYSTEM_ID is NULL");
                    continue;
              }
                String arrayKey = prefixId + subsystemId;
                 
     
                
                if (entityMap == null || entityMap.get(arrayKey) == null) {
                	 gArray=new GraphSubsystem(arrayKey);

                		         		
                		 // The subsystem id is passed as both the entity id and the subsystem id,
                		 // so the tiering lookup is for the subsystem itself rather than one of
                		 // its volumes.
                		 HashMap<String,String> tiers = getTieringInfo(con, subsystemId, subsystemId, snapshot);
                		 populator.populateSubsystem(resultSet, gArray, tiers);
              

                     if (model != null)
                    	 model.put(gArray);
                     if (entityMap != null)
                    	 entityMap.put(arrayKey, gArray);

                    
                } else {
                    if (entityMap != null && entityMap.containsKey(arrayKey))
                    	gArray = (GraphSubsystem) entityMap.get(arrayKey);
                    
                    if (TraceLogger.enableTrace) 
                   	 TraceLogger.traceMessage(1,
                               ViewerServerL2.class.getName(),"getSubsystem","Duplicated Subsystem entry:"+arrayKey);
                }

				 Integer portId = (Integer) resultSet.getObject("PORT_ID");
				 // Port keys carry no prefix, unlike subsystem keys; a port only links if a key of
				 // the form "Port:<id>" was stored in entityMap earlier.
				 String portKey = "Port:" + portId;

                 GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey); 

                 if (gPort!=null) 
    	          {
    	        	 // The link key uses the subsystem key and the port id, e.g.
    	        	 // "subsystem2fcport:P45,9", so one row per subsystem and port pair ends up in
    	        	 // entityMap.
    	        	 String array2portKey="subsystem2fcport:"+arrayKey+','+portId;
    	        	 GraphSubsystem2FCPort	array2port = new GraphSubsystem2FCPort(array2portKey);
    	        
    	            	 array2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
    		         	 array2port.setSubsystemID((GraphSubsystem.ID) gArray.getEntityID());
    	        	     model.put(array2port);   // we should avoid storing duplicates.
    	        	     entityMap.put(array2portKey, array2port);
    	          }
                  
              } // while (resultSet.next()){
      	} finally { 
				try {
			if(resultSet != null) resultSet.close();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	}
	try {
			if (stmt != null) stmt.close();
           } catch (SQLException e) {
		if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	}
      }

        if(debug) {
            long totalTime=System.currentTimeMillis()-init;
            System.out.println("subsystem totalTime: "+(totalTime/1000.0));
        }
    }

    /**
     * Binds the host prefix and id as the two query parameters shared by the five zone queries;
     * the queries are passed in fabric, zone, zone set, zone set to zone, zone to member order.
     */
    public void getZonesFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int switchId, Integer snapshot) throws SQLException  
    {
        getZonesFromEntitiesConnectedToEntity(con, model, entityMap,new Object[] { prefixId, new Integer(switchId) },
                new String[] {  SELECT_FABRIC_FROM_ZONES_FROM_HOST(snapshot), SELECT_ZONES_FROM_HOST(snapshot),
                 										 SELECT_ZSET_FROM_HOST(snapshot), SELECT_ZSET2ZONE_FROM_HOST(snapshot), SELECT_ZONE2MEMBER_FROM_HOST(snapshot) },
                snapshot);
    }
    
    public void getZonesFromEntitiesConnectedToHost(Connection con, GraphModel model, HashMap entityMap, int switchId) throws SQLException 
    {}
    
  	@Override
  	public void commit(Connection con) {
		try {
			con.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);
		}
	}
  		


   /**
    * Runs in two phases on one statement: first volumes and host-to-volume links, then subsystems
    * and subsystem-to-volume links. The second phase finds volumes only through keys stored by the
    * first, so their order matters.
    */
   public void getHost2VolumeFromHost(Connection srmConnection, GraphModel model, HashMap entityMap, String prefix, int id, 
            Integer snapshot) throws SQLException   {
    
 	    if (TraceLogger.enableTrace)TraceLogger.entry(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", "");
    	
   	    long init=System.currentTimeMillis();
   	    ViewerStatement stmt = new ViewerStatement(srmConnection);
   	    ResultSet resultSet= null;
   	    if(debug) 
   	    	System.out.println("host2volume ...");

  	
   	    int i=0;
        
   	    
   	    try {
   	 	   // VOLUMES 
   	   String sqlStmt = SELECT_VOLUME_FROM_HOST(snapshot); 
   	   stmt.prepareStatement(sqlStmt);
    	stmt.setString(1, prefix);
         stmt.setInt(2, id);
     	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
       resultSet = stmt.executeQuery();
       while (resultSet.next()){
       		String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
       		Integer hostId = (Integer) resultSet.getObject("HOST_ID");
       		Integer volumeId = (Integer) resultSet.getObject("SVID");

       		 String hostKey = hostPrefixId + hostId;
       		 
            if (volumeId == null) {
                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(1, ViewerServerL2.class.getName(),
                                    "getHost2VolumeFromHost", "NULL column field volumeId");
                continue;
          }
           	
          	 // Hosts are not created here; they must already be in entityMap under prefix plus id,
          	 // otherwise the row is traced and skipped.
          	 GraphComputer gHost = (GraphComputer)entityMap.get(hostKey);

           if (gHost!=null) {
           	// Volume keys use only the SVID, so a volume seen through several hosts is built once
           	// and then shared.
           	String volumeKey="volume:"+volumeId;
         		 GraphVolume gVolume = (GraphVolume)entityMap.get(volumeKey);
         		 
         		 if (gVolume==null) {
      	        	 gVolume = new GraphVolume(volumeKey);
      	             
            // add tiering info
            Integer svCopyId = getFirstCopyForSVID(srmConnection, volumeId);
            // svCopyId may be null if no copy was found; setInt(1, svCopyId) in getSubsystemId
            // then unboxes it and throws NullPointerException.
            Integer subsystemId = getSubsystemId(srmConnection, svCopyId);
            HashMap<String,String> tiers;
            // A volume with no subsystem row still gets populated, just with an empty tier map, so
            // populateStorageVolume never receives null.
            if(subsystemId == null)
            	tiers = new HashMap<String, String>();
            else
            	tiers = getTieringInfo(srmConnection, svCopyId, subsystemId, snapshot);
            populator.populateStorageVolume(resultSet, gVolume, tiers);

   		            entityMap.put(volumeKey, gVolume);
      	            model.put(gVolume);
      	             
         		 } else {
         			   if (TraceLogger.enableTrace) 
      	                 TraceLogger.traceMessage(1,
                               ViewerServerL2.class.getName(),"getHost2VolumeFromHost","Duplicated :"+volumeKey);
         			
         		 }
         // host->volume
         		 String server2volumeKey="server2volume:"+hostId+','+volumeId;
              	
	            // This check keeps a duplicate host-to-volume link out of the model.
	            if (entityMap.get(server2volumeKey) == null) {
	          	 GraphComputer2Volume gServer2volume = new GraphComputer2Volume(server2volumeKey);
	          	 
	            	gServer2volume.setComputerID((GraphComputer.ID) gHost.getEntityID());
	         	 gServer2volume.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
	          	 model.put(gServer2volume);   // we should avoid storing duplicates.
		         entityMap.put(server2volumeKey, gServer2volume);
	              
	            } else {
	         	   if (TraceLogger.enableTrace) 
	                   TraceLogger.traceMessage(1,
	                              ViewerServerL2.class.getName(),"getHost2VolumeFromHost","Duplicated :"+server2volumeKey);
	         	   
	            }
          } else {
              if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1,
                             ViewerServerL2.class.getName(),"getHost2VolumeFromHost","host not found:"+hostKey);
          }
		    
       } //outer while	   
       
   	    }


     finally { 
			try {
				if(resultSet != null) resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", e);
			}
			try {
				if (stmt != null) stmt.close();
	            } catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", e);
			}
		}
 
     
     if(debug) {
         long totalTime=System.currentTimeMillis()-init;
         System.out.println("host2volume totalTime: "+(totalTime/1000.0));
     }
    

     if(debug)
       System.out.println("host2volume ...");

 	    
 	    try {
 	 	   // SUBSYSTEMS


     String sqlStmt = SELECT_ARRAY_FROM_HOST(snapshot); 
     // The same ViewerStatement is prepared again after the first phase closed it, so this relies
     // on ViewerStatement allowing prepare after close.
     stmt.prepareStatement(sqlStmt);
  	stmt.setString(1, prefix);
       stmt.setInt(2, id);
   	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
     resultSet = stmt.executeQuery();
     while (resultSet.next()){
     		Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
     		Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");
     		

     		 // These keys are built before the null check, so a null id gives "subsystem:null";
     		 // such rows are skipped just below. The "subsystem:" form differs from the prefix
     		 // plus id keys made in getSubsystemFromHost, so the two methods do not share entries.
     		 String subsystemKey = "subsystem:" + subsystemId;
     		 String volumeKey = "volume:"+volumeId;
     		 
          if (subsystemId == null) {
              if (TraceLogger.enableTrace)  TraceLogger.traceMessage(1, ViewerServerL2.class.getName(),
                                  "getHost2VolumeFromHost", "NULL column field subsystem_id");
              continue;
        }
         	
        	 GraphSubsystem gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);

         if (gSubsystem==null) {
         	   	 gSubsystem = new GraphSubsystem(subsystemKey);
         	             
         			 HashMap<String,String> tiers = getTieringInfo(srmConnection, subsystemId, subsystemId, snapshot);
                      populator.populateSubsystem(resultSet, gSubsystem, tiers);

                    entityMap.put(subsystemKey, gSubsystem);
         	         model.put(gSubsystem);
         	             
            } 

        	    	 	   GraphVolume gVolume = (GraphVolume)entityMap.get(volumeKey);

       // No existence check is made on the link key here, unlike the host-to-volume link; a
       // repeated subsystem and volume pair replaces the map entry and is put into the model
       // again.
       if (gVolume!=null) {
       	String array2volumeKey="subsystem2volume:"+subsystemId+','+volumeId;  
             	
	          	GraphSubsystem2Volume gSubsystem2volume = new GraphSubsystem2Volume(array2volumeKey); 

	            	gSubsystem2volume.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
	            	gSubsystem2volume.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
	   
	          	            entityMap.put(array2volumeKey, gSubsystem2volume); 
	          	           model.put(gSubsystem2volume); 
	              
	            
	       }  else {
	         	   // This branch runs when the volume is not in entityMap, not on a duplicate
	         	   // subsystem.
	         	   if (TraceLogger.enableTrace) 
	                   TraceLogger.traceMessage(1,
	                              ViewerServerL2.class.getName(),"getHost2VolumeFromHost","Duplicated :"+subsystemKey);
	            }	              		    
  }	    // while


 	    } finally { 
				try {
					if(resultSet != null) resultSet.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
				}
				try {
					if (stmt != null) stmt.close();
		            } catch (SQLException e) {
					if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
				}
			}
	 
	     
	     if(debug) {
	         // init is not reset after the first phase, so this time covers both phases.
	         long totalTime=System.currentTimeMillis()-init;
	         System.out.println("host2volume totalTime: "+(totalTime/1000.0));
	     }
     
     if(TraceLogger.enableTrace )TraceLogger.exit(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", "");
   	    
   }
   
   private Integer getSubsystemId(Connection con, Integer svCopyId) throws SQLException {
	    PreparedStatement stmt = null;
		ResultSet resultSet = null;
		Integer subsystemId = null;

		try {
			stmt = con.prepareStatement(GET_SUBSYSTEM_ID);
			stmt.setInt(1, svCopyId);
			resultSet = stmt.executeQuery();

			// Only the first row is read, so if the tiering table ties one entity to several
			// subsystems, which one is returned depends on the row order the database gives.
			// Returns null when there is no row.
			if (resultSet.next()) { // take first match
				subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystemId", e);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystemId", e);
			}
		}
		return subsystemId;
	}
}

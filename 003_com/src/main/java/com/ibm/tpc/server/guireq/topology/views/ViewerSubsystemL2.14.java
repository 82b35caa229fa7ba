package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Adds port, switch, zone, back-end volume and back-end disk loading for subsystems. Every entity
 * and relationship is registered in both the graph model and entityMap, and entityMap keys are
 * used to avoid adding the same object twice.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1
{
    /**
     * Turns on console timing output. This is a compile-time switch only and is never set anywhere
     * else in this class.
     */
    private static boolean debug = false;
    
	/**
	 * Reads port rows for one subsystem from a result set supplied by the caller. The caller owns
	 * the result set and must close it. Each new port is linked to gArray, and when requested, a
	 * performance entity is attached to the port.
	 */
	public static void getSubsystemPortAndPerformance(
											GraphModel model,
											HashMap   entityMap,
											String    prefixId,
											int       subsystemId, 
                                            boolean   withPerformance,
                                            GraphSubsystem gArray,
                                            ResultSet resultSet,
                                            String stype,
											ViewerEntityPopulator populator) throws SQLException
	{
		String methodName = "getSubsystemPortAndPerformance";

		while ( resultSet.next() )
		{
			// Rows without a port id cannot be keyed, so they are skipped instead of producing a
			// "Port:null" entity.
			Integer pordId = (Integer) resultSet.getObject("PORT_ID");
			if( pordId == null )
			{
				if( TraceLogger.enableTrace )
					TraceLogger.traceMessage( 1, className, methodName, "NULL column field {PORT_ID)" );
				continue;
			}

			String portKey = "Port:" + pordId;
			// Only the first row for a port creates the port, the subsystem link and the
			// performance entity. Later rows for the same port are only traced.
			if( entityMap.get(portKey) == null )
			{
				GraphFCPort gPort = new GraphFCPort( portKey );
				populator.populatePort(resultSet, gPort);
				entityMap.put( portKey, gPort );
				model.put(gPort);
				// create a relationship
				String array2portKey = "subsystem2fcport:" + subsystemId + ',' + pordId;
				GraphSubsystem2FCPort array2port = new GraphSubsystem2FCPort( array2portKey );
	            array2port.setSubsystemID( (GraphSubsystem.ID) gArray.getEntityID() );
	            array2port.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
	            entityMap.put( array2portKey, array2port);
	            model.put(array2port);
	            
	            // Performance is attached only when the caller passes exactly the "subsystem:"
	            // prefix. Any other prefix gets ports and links with no performance node.
	            if (withPerformance && "subsystem:".equals(prefixId)) 
	            {
	            	GraphSubsystemFCPortPerf perf = new GraphSubsystemFCPortPerf((String)gPort.getEntityID().getID());
	            	Double ioRateRx = null;
	            	Double ioRateTx = null;
	            	Double dataRx = null;
	            	Double dataTx = null;
	            	Double respTimeRx = null;
	            	Double respTimeTx = null;
	            	Double ioRate = null;
	            	Double dataRate = null;
	            	Integer status = null;
	            	
	            	
	            	// Metrics are read only for the listed subsystem types. Any other type leaves
	            	// every metric null, which leads to the unknown-status placeholder below.
	            	if ("ESS".equals(stype) || "DS6000".equals(stype) 
	            			|| "DS8000".equals(stype) || "SVC".equals(stype)
	            			|| "Storwize V7000".equals(stype) 
	            			|| "NetApp".equals(stype)
	            			|| "XIV".equals(stype) 
	            			|| "Storwize V7000U".equals(stype))
	            	{
	               		// Each metric read is wrapped separately, so a column missing from this
	               		// result set leaves only that metric null and does not stop the others.
	               		try 
	            		{
                            ioRateRx = (Double)resultSet.getObject("MET_PORT_RECV_IO_RATE_NAME");
                        }
                        catch (SQLException e)
                        {
                        	// do not worry about it
                        }
                       
	            		perf.setIORateRx(ioRateRx);
	            		
	            		try 
                        {
	            			ioRateTx = (Double)resultSet.getObject("MET_PORT_SEND_IO_RATE_NAME");
                        }
	            		catch (SQLException e)
                        {
                        	// do not worry about it
                        }
		       
		        		perf.setIORateTx(ioRateTx);
		            	
	               		try 
	            		{
                            dataRx = (Double)resultSet.getObject("MET_PORT_RECV_DATA_RATE_NAME");
                        }
                        catch (SQLException e)
                        {
                        	// do not worry about it
                        }
                       
	            		perf.setDataRateRx(dataRx);
	            		
	            		try 
                        {
	            			dataTx = (Double)resultSet.getObject("MET_PORT_SEND_DATA_RATE_NAME");
                        }
	            		catch (SQLException e)
                        {
                        	// do not worry about it
                        }
		       
		        		perf.setDataRateTx(dataTx);
		            	
	               		try 
	            		{
                            respTimeRx = (Double)resultSet.getObject("MET_PORT_RECV_RESP_TIME_NAME");
                        }
                        catch (SQLException e)
                        {
                        	// do not worry about it
                        }
                       
	            		perf.setResponseTimeRx(respTimeRx);
	            		
	            		try 
                        {
	            			respTimeTx = (Double)resultSet.getObject("MET_PORT_SEND_RESP_TIME_NAME");
                        }
	            		catch (SQLException e)
                        {
                        	// do not worry about it
                        }
		       
		        		perf.setResponseTimeTx(respTimeTx);
		        		
		        		// The combined I/O rate and data rate columns are read only for NetApp.
		        		if ( "NetApp".equals(stype))
		        		{
		        			try 
	                        {
		        				ioRate = (Double)resultSet.getObject("MET_PORT_IO_RATE_NAME");
	                        }
		        			catch (SQLException e)
	                        {
	                        	// do not worry about it
	                        }
		        			
		        			perf.setIORate(ioRate);
		        			
		        			try 
	                        {
		        				dataRate = (Double)resultSet.getObject("MET_PORT_DATA_RATE_NAME");
	                        }
		        			catch (SQLException e)
	                        {
	                        	// do not worry about it
	                        }
		        			
		        			perf.setDataRate(dataRate);
		        		}
	               		// Unlike the metric reads, this read is not guarded, so an SQLException
	               		// here ends the whole method.
	               		status = (Integer)resultSet.getObject("PERF_STATUS");
	               		
		            	
	            	}
	            	
	            	// If no metric was read, the perf object built above is dropped. A placeholder
	            	// with unknown health is added instead, keyed "portperf:"+portKey, so the port
	            	// still shows a performance node. Both the placeholder and its link are
	            	// registered in entityMap.
	            	if (ioRateRx == null && ioRateTx == null && dataTx == null && dataRx == null &&
	            			respTimeRx == null && respTimeTx == null && ioRate == null && dataRate == null)
	            	{
	            		GraphSubsystemFCPortPerf fcportPerf = new GraphSubsystemFCPortPerf("portperf:"+portKey);
	            		fcportPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
	            		GraphFCPort2SubsystemFCPortPerf fcport2perf = new GraphFCPort2SubsystemFCPortPerf ("port2portperf:"+portKey);

						fcport2perf.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
						fcport2perf.setSubsystemFCPortPerfID( (GraphSubsystemFCPortPerf.ID) fcportPerf.getEntityID() );
						model.put(fcportPerf);
						model.put(fcport2perf);
						entityMap.put("portperf:" + portKey, fcportPerf);
						entityMap.put("port2portperf:" + portKey, fcport2perf);
	            	} else
	            	{
	            		// PERF_STATUS maps as follows: null gives unknown, 0 gives normal, 1 gives
	            		// warning, and 2 gives critical. Any other value leaves the health status
	            		// unset.
	            		if (status==null)
	            		{
	            			perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
	            		} else if( status == 0)
	                    {
	                    	perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	                    } else if( status == 1)
	                    {
	                    	perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
	                    } else if( status == 2)
	                    {
	                    	perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
	                    }
		        		model.put(perf);
						// This link key uses the port's entity id, not portKey. Neither perf nor
						// this link is put in entityMap, unlike in the placeholder branch.
						GraphFCPort2SubsystemFCPortPerf port2perf = new GraphFCPort2SubsystemFCPortPerf ("port2portperf:"+gPort.getEntityID().getID());
			            port2perf.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
			            port2perf.setSubsystemFCPortPerfID( (GraphSubsystemFCPortPerf.ID) perf.getEntityID() );
			            model.put(port2perf);
	            	}
					
	            }	
			}
			else
			{
				if( TraceLogger.enableTrace )
					TraceLogger.traceMessage( 1, className,
											  methodName, 
											  "Duplicated host entry:" + portKey );
			}

		}
	}
	
	/**
	 * Loads the switches connected to a subsystem and links each switch to a port already in
	 * entityMap. Ports must therefore be loaded before this runs, or every link is skipped with a
	 * "Missing port entity" trace.
	 */
	@Override
	public void getSwitchFromSubsystem( Connection   srmConnection,
            GraphModel   model,
            HashMap      entityMap,
            String       prefixID,
            int          subsystemId,
			Integer      snapshot) throws SQLException
	{
		String methodName = "getSwitchFromSubsystem";
		if( TraceLogger.enableTrace )
			TraceLogger.entry(className, "getSwitchFromSubsystem", "" );

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet         resultSet = null;
		if (debug)
			System.out.println("switch ..." );

		try{

			String sqlStmt = SELECT_SWITCH_FROM_ARRAY(snapshot);
			stmt = srmConnection.prepareStatement(sqlStmt);

			// Parameter 1 binds the prefix and parameter 2 the subsystem id. The snapshot
			// parameter, if the statement has one, is bound after index 2.
			stmt.setString(1, prefixID); 
			stmt.setInt(2, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
				if ( switchId == null ) 
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className, methodName, "NULL column field SWITCH_WWN from switch");
					continue;
				}

				// The switch key is the row's own prefix plus its id. An existing switch is
				// reused, so each row of an already known switch still links its port.
				String switchKey = prefixId + switchId;
				GraphSwitch gSwitch = null;
				if( (gSwitch = (GraphSwitch)entityMap.get(switchKey)) == null )
				{
					gSwitch = new GraphSwitch( switchKey );
					populator.populateSwitch( resultSet, gSwitch, true );
					entityMap.put(switchKey, gSwitch);
					model.put(gSwitch);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
								methodName, 
								"Duplicated host entry:" + switchKey );
				}

	            Integer portId = (Integer)resultSet.getObject("PORT_ID");
	            // A null PORT_ID gives the key "Port:null", which is simply not found and falls
	            // into the missing-port branch.
	            String portKey = "Port:" + portId;
				
	            GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey);
				if( gPort != null )
				{
					String host2portKey = "server2port:" + switchKey + ',' + portId;
					GraphSwitch2FCPort gHost2port = new GraphSwitch2FCPort( host2portKey );
					gHost2port.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
					gHost2port.setSwitchID( (GraphSwitch.ID) gSwitch.getEntityID() );
					model.put(gHost2port);
					entityMap.put(host2portKey, gHost2port);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Missing port entity:" + portKey );
				}
			}
		}finally{
			// Each close has its own try block, so a failure closing the result set still lets the
			// statement close. Close errors are traced, not rethrown.
			try{
				if( resultSet != null )
					resultSet.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSwitchFromSubsystem", e);
			}
			
			try{	        
				if( stmt != null )
					stmt.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSwitchFromSubsystem", e);
			}
		}
		
		// The elapsed time is printed in seconds. For example, 1500 ms prints as 1.5.
		if (debug)
			System.out.println("switch totalTime: " + ((System.currentTimeMillis()-init) / 1000.0));
		if( TraceLogger.enableTrace )
			TraceLogger.exit(className, "getSwitchFromSubsystem", "" );
	}

	
	/**
	 * Delegates zone loading. The two values in the Object array bind in order to the parameters
	 * of the five queries, and all five queries use the same snapshot.
	 */
	public void getZonesFromSubsystem(Connection con, GraphModel model,
										 HashMap entityMap,
										 String prefixId, int switchId,
										 Integer snapshot) throws SQLException
	{
		getZonesFromEntitiesConnectedToEntity(con, model, entityMap, new Object[]{prefixId, new Integer(switchId)},
				new String[]{
						SELECT_FABRIC_FROM_ZONES_FROM_SUBSYSTEM(snapshot),
						SELECT_ZONES_FROM_SUBSYSTEM(snapshot),
						SELECT_ZSET_FROM_SUBSYSTEM(snapshot),
						SELECT_ZSET2ZONE_FROM_SUBSYSTEM(snapshot),
						SELECT_ZONE2MEMBER_FROM_SUBSYSTEM(snapshot)}, snapshot);
	}
	 
	/**
	 * This is a no-op. The arguments are ignored and nothing is added to the model.
	 */
	public void getZonesFromEntitiesConnectedToSubsystem(Connection con, GraphModel model,
			 							HashMap entityMap,
			 							String prefixId, int sanId) throws SQLException {
		// not supported;
	}


	/**
	 * For a virtualizer subsystem, loads the back-end volumes and links each one to a disk already
	 * in entityMap and to its back-end subsystem. A back-end subsystem that is not yet loaded is
	 * fetched on demand.
	 */
	public void getBackendVolumeAndSubsystemInfo( Connection   con,
            GraphModel   model,
            HashMap      entityMap,
            int          subsystemId,
            GraphSubsystem gSubsystem,
			Integer      snapshot) throws SQLException
	{
		String methodName = "getBackendVolumeAndSubsystemInfo";
		if( TraceLogger.enableTrace )
			TraceLogger.entry(className, "getBackendVolumeAndSubsystemInfo", "" );

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet         resultSet = null;

		try{
			String sqlStmt = SELECT_BACKEND_VOLUMES_FROM_VIRTUALIZER(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			GraphVolume   gVolume = null;
			GraphVolume2Disk gVolume2Disk = null;
			
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				Integer svId = (Integer) resultSet.getObject("SVID");
				
				if( svId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "SVID field is NULL" );
					continue;
				}
				
				String volumeKey = "volume:" + svId;
		        // A new volume needs its tiering info, which costs two extra queries, before it is
		        // populated. A known volume is reused so its links can still be added.
		        if( entityMap.get(volumeKey ) == null )
		        {
		        	gVolume = new GraphVolume( volumeKey );
		            // get tiering info
		            Integer svCopyId = getFirstCopyForSVID(con, svId); 
		            HashMap<String, String>tiers = getTieringInfo(con,svCopyId,subsystemId,snapshot);

		        	populator.populateStorageVolume(resultSet, gVolume, tiers);
		            model.put(gVolume);
					entityMap.put(volumeKey, gVolume);
				}
				else
				{
					gVolume = (GraphVolume)entityMap.get(volumeKey);
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated volume entry:" + volumeKey );
				}

				// When DISK_ID is null, the continue also skips the back-end subsystem link below,
				// so that volume gets no subsystem2volume relationship from this row.
				Integer diskId = (Integer) resultSet.getObject("DISK_ID");
				
				if( diskId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "DISK_ID field is NULL" );
					continue;
				}
				else
				{
					String diskKey = "disk:" + diskId;
					GraphDisk gDisk = (GraphDisk)entityMap.get(diskKey);
					// When the disk is absent from entityMap, no volume2disk link is made. The
					// disk must have been loaded earlier for the link to appear.
					if ( gDisk == null)
					{
						if( TraceLogger.enableTrace )
							TraceLogger.traceMessage( 1, className,
													  methodName, 
													  "Duplicated disk entry:" + diskKey );
						
					}
					else
					{
						// disk->volume
						String volume2diskKey = "volume2disk:" + svId + ',' + diskId;
						// The relationship object is built before the duplicate check, but it is
						// added only if its key is new.
						gVolume2Disk = new GraphVolume2Disk(volume2diskKey);
						gVolume2Disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
						gVolume2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
						if( entityMap.get( volume2diskKey ) == null )
						{
							model.put(gVolume2Disk);
							entityMap.put(volume2diskKey, gVolume2Disk);
						}
						else
						{
							if( TraceLogger.enableTrace )
								TraceLogger.traceMessage( 1, className,
														  methodName, 
														  "Duplicated volume2disk entry:" + volume2diskKey );
						}
						
					}
				}
				
				// Back-end subsystems are cached under "subsystem:"+id, so several volumes on the
				// same back end trigger only one getSubsystem call.
				Integer backsubID = (Integer)resultSet.getObject("BACKEND_SUB_ID");
				String  backsubKey  = "subsystem:" + backsubID;
				GraphSubsystem gBackSub = (GraphSubsystem)entityMap.get(backsubKey);
				if (gBackSub == null)
				{
					//get backend subsystem
					gBackSub = getSubsystem(con, model, entityMap, populator, "subsystem:", backsubID, false, snapshot);
				}
				
				String subsystem2volumeKey = "subsystem2volume:" + backsubID + ',' + svId;
				// subsystem->volume
				GraphSubsystem2Volume gSubsystem2Volume = new GraphSubsystem2Volume(subsystem2volumeKey);
				gSubsystem2Volume.setSubsystemID((GraphSubsystem.ID) gBackSub.getEntityID());
				gSubsystem2Volume.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
				if( entityMap.get( subsystem2volumeKey ) == null )
				{
					model.put(gSubsystem2Volume);
					entityMap.put(subsystem2volumeKey, gSubsystem2Volume);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated subsystem2volume entry:" + subsystem2volumeKey );
				}

				
			}
		}finally{
			try{
				if( resultSet != null )
					resultSet.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getBackendVolumeAndSubsystemInfo", e);
			}
			
			try{
				if( stmt != null )
					stmt.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getBackendVolumeAndSubsystemInfo", e);
			}
		}
		if (debug)
			System.out.println("supporting volume info from subsystem totalTime: " + ((System.currentTimeMillis()-init) / 1000.0));
		if( TraceLogger.enableTrace )
			TraceLogger.exit(className, "getBackendVolumeAndSubsystemInfo", "" );
	}

	/**
	 * This mirrors getBackendVolumeAndSubsystemInfo from the disk side. It creates a disk per
	 * STORAGE_EXTENT_ID, links the disk to a volume already in entityMap, and links the disk to
	 * its back-end subsystem.
	 */
	public void getSupportedDiskInfo( Connection   con,
			                          GraphModel   model,
			                          HashMap      entityMap,
			                          int          subsystemId,
			                          GraphSubsystem gSubsystem,
									  Integer      snapshot) throws SQLException
	{
		String methodName = "getSupportedDiskInfo";
		if( TraceLogger.enableTrace )
			TraceLogger.entry(className, "getSupportedDiskInfo", "" );

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet         resultSet = null;

		try{
			String sqlStmt = SELECT_BACKED_DISKS_FROM_SUBSYSTEM(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			GraphDisk     gDisk = null;
			GraphVolume2Disk gVolume2Disk = null;
			
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				Integer diskId = (Integer) resultSet.getObject("STORAGE_EXTENT_ID");
				
				if( diskId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "STORAGE_EXTENT_ID field is NULL" );
					continue;
				}
				
				String diskKey = "disk:" + diskId;
		        if( entityMap.get( diskKey ) == null )
		        {
		        	gDisk = new GraphDisk( diskKey );
		            // get tiering info
		            HashMap<String, String> tiers = getTieringInfo(con, diskId, subsystemId, snapshot); 
		            
		        	populator.populateStorageDisk(resultSet, gDisk, true, tiers);
		            model.put(gDisk);
					entityMap.put(diskKey, gDisk);
				}
				else
				{
					gDisk = (GraphDisk)entityMap.get(diskKey);
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated disk entry:" + diskKey );
				}
				

				// When SVID is null, the continue skips the subsystem2disk link for this row, even
				// though the disk itself has already been added.
				Integer svId = (Integer) resultSet.getObject("SVID");
				
				if( svId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "SVID field is NULL" );
					continue;
				}
				else
				{
					String svKey = "volume:" + svId;
					GraphVolume gVolume = (GraphVolume)entityMap.get(svKey);
					// When the volume is not yet in entityMap, no volume2disk link is created.
					// Volumes must be loaded first for this link to appear.
					if (gVolume == null)
					{
						if( TraceLogger.enableTrace )
							TraceLogger.traceMessage( 1, className,
													  methodName, 
													  "Duplicated volume entry:" + svKey );
						
					}
					else
					{
						// disk->volume
						String volume2diskKey = "volume2disk:" + svId + ',' + diskId;
						gVolume2Disk = new GraphVolume2Disk(volume2diskKey);
						gVolume2Disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
						gVolume2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
						if( entityMap.get( volume2diskKey ) == null )
						{
							model.put(gVolume2Disk);
							entityMap.put(volume2diskKey, gVolume2Disk);
						}
						else
						{
							if( TraceLogger.enableTrace )
								TraceLogger.traceMessage( 1, className,
														  methodName, 
														  "Duplicated volume2disk entry:" + volume2diskKey );
						}
					}
				}
				
				// The column name here is BACKED_SUB_ID, which differs from BACKEND_SUB_ID in the
				// volume query.
				Integer backsubID = (Integer)resultSet.getObject("BACKED_SUB_ID");
				String  backsubKey  = "subsystem:" + backsubID;
				GraphSubsystem gBackSub = (GraphSubsystem)entityMap.get(backsubKey);
				if (gBackSub == null)
				{
					//get backend subsystem
					gBackSub = getSubsystem(con, model, entityMap, populator, "subsystem:", backsubID, false, snapshot);
				}
				
				String subsystem2diskKey = "subsystem2disk:" + backsubID + ',' + diskId;
				// subsystem->disk
				GraphSubsystem2Disk gSubsystem2Disk = new GraphSubsystem2Disk(subsystem2diskKey);
				gSubsystem2Disk.setSubsystemID((GraphSubsystem.ID) gBackSub.getEntityID());
				gSubsystem2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
				if( entityMap.get( subsystem2diskKey ) == null )
				{
					model.put(gSubsystem2Disk);
					entityMap.put(subsystem2diskKey, gSubsystem2Disk);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated subsystem2disk entry:" + subsystem2diskKey );
				}

			}
		}finally{
			try{
				if( resultSet != null )
					resultSet.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSupportedDiskInfo", e);
			}
			
			try{
				if( stmt != null )
					stmt.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSupportedDiskInfo", e);
			}
		}
		if (debug)
			System.out.println("supported disk info from subsystem totalTime: " + ((System.currentTimeMillis()-init) / 1000.0));
		if( TraceLogger.enableTrace )
			TraceLogger.exit(className, "getSupportedDiskInfo", "" );
	}


	/**
	 * This static field is set during class initialization, so trace calls in the methods above
	 * always see it.
	 */
	protected static String className = ViewerSubsystemL2.class.getName();
}

package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class ViewerDataPathExplorer extends ViewerSanL1
{
	protected static final String className = ViewerDataPathExplorer.class.getName();
	private Hashtable filter = new Hashtable();

    class DataPathLimitExceededException extends Exception{
		static final long serialVersionUID = -7306051849061666457L;
    }

	
	public void getSwitchPortStats(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className,"getSwitchPortStats","");
		Enumeration switchEnum = model.enumerate(GraphSwitch.TYPE);
		while (switchEnum.hasMoreElements() )
		{
			GraphSwitch gSwitch = (GraphSwitch) switchEnum.nextElement();
			String switchId = getSwitchID(gSwitch);
			Enumeration portEnum = model.associator(GraphSwitch2FCPort.TYPE, gSwitch.getEntityID());
			while (portEnum.hasMoreElements() )
			{
				GraphFCPort gFCPort = (GraphFCPort) portEnum.nextElement();
				String entityId = (String)gFCPort.getEntityID().getID();
				// The port ID is the text after the last ':' in the entity ID. An ID with no ':'
				// is parsed whole, and a non-numeric tail throws NumberFormatException out of the
				// whole loop.
				Integer portId = new Integer(entityId.substring(entityId.lastIndexOf(':')+1));
				
				PreparedStatement stmt = null ;
				ResultSet resultSet = null;
				try
				{
					// query for performance metrics
					String query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 6, 14),
							"SELECT      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
							"    , CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \t T_RES_PORT T_RES_PORT left outer join (SELECT          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM          T_PRF_TIMEINDEX TS, T_PRF_SWITCH_PORT S,         T_RES_PORT PORT      WHERE      TS.COMP_TYPE = 14 and      TS.SUMM_TYPE = 1 and          TS.TIME_ID = S.TIME_ID and          S.ELEMENT_ID = PORT.PORT_ID      GROUP BY PORT.PORT_ID)  TS2PORT on      T_RES_PORT.PORT_ID = TS2PORT.PORT_ID  left outer join     (      SELECT TS.*       FROM \t     T_PRF_TIMEINDEX TS       WHERE   \t\t TS.COMP_TYPE = 14 and TS.SUMM_TYPE=1 and (TS.DEV_ID=? or TS.DEV_ID = \t   \t\t(SELECT SWITCH1.SWITCH_ID \t\t\t\t FROM \t\t\t\t\tT_RES_SWITCH SWITCH1, T_RES_SWITCH SWITCH2 \t\t         WHERE \t\t\t\t\tSWITCH1.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN and \t\t\t\t\tSWITCH2.SWITCH_ID = ?             ))      ) TS on     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001)     left outer join T_PRF_SWITCH_PORT S on  \t TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = T_RES_PORT.PORT_ID    left outer join  (        SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.DEV_TYPE= 6 and           TIMEINDEX.COMP_TYPE = 14 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE  \t? = T_RES_PORT.PORT_ID  ",
							false,null);
					stmt = con.prepareStatement(query);
					// The query takes three parameters in this order: the switch ID twice, then
					// the port ID. The first two match a performance time index recorded either
					// against this switch or against the switch whose WWN is its parent WWN.
					stmt.setObject(1,switchId);
					stmt.setObject(2,switchId);
					stmt.setObject(3,portId);
					resultSet = stmt.executeQuery();
					while (resultSet.next())
					{
						Integer port_id = (Integer)resultSet.getObject("PORT_ID");
						if (port_id == null)
						{
							if (TraceLogger.enableTrace)
								TraceLogger.traceMessage(1,className,"getSwitchPortStats","Port WWN is NULL");
							continue;
						}
						GraphSwitchFCPortPerf perf = new GraphSwitchFCPortPerf((String) gFCPort.getEntityID().getID());
						Double packetRx = null;
						// Metric columns exist only when the metric list returned for device type
						// 6, component type 14 includes them. A missing column raises
						// SQLException, which is treated as a null value, so the perf bean gets
						// null rather than failing.
						try{
							packetRx = (Double)resultSet.getObject("MET_PORT_RECV_PKT_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setPacketRateRx((Double)packetRx); 
						
						Double packetTx = null;
						try{
							packetTx = (Double)resultSet.getObject("MET_PORT_SEND_PKT_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setPacketRateTx((Double)packetTx);
						
						Double dataTx = null;
						try{
							dataTx = (Double)resultSet.getObject("MET_PORT_SEND_DATA_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setDataRateTx((Double)dataTx);
						
						Double dataRx = null;
						try{
							dataRx = (Double)resultSet.getObject("MET_PORT_RECV_DATA_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setDataRateRx((Double)dataRx);
						
						
						Double errFrame = null;
						try{
							errFrame = (Double)resultSet.getObject("MET_ERR_FRAME_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setErrorFrameRate((Double)errFrame);
						
						Double lnkFail = null;
						try{
							lnkFail = (Double)resultSet.getObject("MET_LNK_FAIL_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setLinkFailureRate((Double)lnkFail);
						
						// The query maps the worst exception bound per port to 0, 1 or 2: bound
						// type 1 or 4 gives 2, any other bound gives 1, and no exception gives 0.
						// Any other value leaves the health status unset.
						Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
						if (perfStatus == null)
							perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						else if (perfStatus.intValue() == 0)
							perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						else if (perfStatus.intValue() == 1)
							perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
						else if (perfStatus.intValue() == 2)
							perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
						
						model.put(perf);
						
						// The link ID is derived from the port ID, so each port gets at most one
						// port-to-perf link. For example, port ID "p:5" gives "port2portperf:p:5".
						GraphFCPort2SwitchFCPortPerf port2perf = new GraphFCPort2SwitchFCPortPerf("port2portperf:"+gFCPort.getEntityID().getID());
						port2perf.setFCPortID( (GraphFCPort.ID) gFCPort.getEntityID());
						port2perf.setSwitchFCPortPerfID( (GraphSwitchFCPortPerf.ID) perf.getEntityID());
						model.put(port2perf);
					}
				}
				finally
				{
					// Each close is guarded on its own, so a failure closing the result set still
					// lets the statement close. Close errors are only traced and never replace an
					// exception already propagating.
					try
					{
						if (resultSet != null)
							resultSet.close();
					}
					catch (SQLException e)
					{
						if (TraceLogger.enableTrace)
							TraceLogger.exception(className,"getSwitchPortStats",e);
					}
					try
					{
						if (stmt != null)
							stmt.close();
					}
					catch (SQLException e)
					{
						if (TraceLogger.enableTrace)
							TraceLogger.exception(className,"getSwitchPortStats",e);
					}
				} // end of finally block
			} // while (portEnum.hasMoreElements() )
		} // while switchEnum.hasMoreElements()
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className,"getSwitchPortStats","");
	}

	/**
	 * Returns the text after the last ':' of the switch entity ID. For example, "sw:42" gives
	 * "42". This is bound as the DEV_ID parameter of the port stats query.
	 */
	private String getSwitchID(GraphSwitch gSwitch)
	{
		String swId = (String) gSwitch.getEntityID().getID();
		String switchId = swId.substring(swId.lastIndexOf(':')+1);
		
		return switchId;
	}
	
	/**
	 * Removes fabrics that have no fabric-to-switch reference, then switches that have no
	 * switch-to-port reference. Running it after filterOutEntities lets switches whose ports were
	 * all filtered out be dropped here.
	 */
	private void filterOutEmptyEntities(GraphModel model)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "filterOutEmptyEntities", "");
		Enumeration fabricEnum = model.enumerate(GraphFabric.TYPE);
		while (fabricEnum.hasMoreElements())
		{
			GraphFabric gFabric = (GraphFabric) fabricEnum.nextElement();
			GraphEntity.ID id = gFabric.getEntityID();
			Enumeration fabric2switchEnum = model.reference(GraphFabric2Switch.TYPE, id);			
			if ( ! fabric2switchEnum.hasMoreElements() )
			{
				model.remove( id );
			}
		}// end of while fabricEnum
			
		Enumeration switchEnum = model.enumerate(GraphSwitch.TYPE);
		while (switchEnum.hasMoreElements())
		{
			GraphSwitch gSwitch = (GraphSwitch) switchEnum.nextElement();
			GraphEntity.ID id = gSwitch.getEntityID();
			Enumeration switch2portEnum = model.reference(GraphSwitch2FCPort.TYPE, id);			
			if ( ! switch2portEnum.hasMoreElements() )
			{
				model.remove( id );
			}
		}// end of while switchEnum
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "filterOutEmptyEntities", "");
	}// end of filterOutEmptyEntities

	/**
	 * Keeps only switches and ports whose entity IDs are keys in the filter table. A switch is
	 * removed together with its switch-to-port links. With an empty filter, every switch and port
	 * is removed.
	 */
	private void filterOutEntities(GraphModel model)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "filterOutEntities", "");
		Enumeration switchEnum = model.enumerate(GraphSwitch.TYPE);
		while (switchEnum.hasMoreElements())
		{
			GraphSwitch gSwitch = (GraphSwitch) switchEnum.nextElement();
			GraphEntity.ID id = gSwitch.getEntityID();
			if (filter.get(id) == null){
				Enumeration switch2portEnum = model.reference(GraphSwitch2FCPort.TYPE, id);
				while (switch2portEnum.hasMoreElements()){
					GraphSwitch2FCPort switch2port = (GraphSwitch2FCPort) switch2portEnum.nextElement();
					model.remove( switch2port.getEntityID() );
				}
				model.remove( id );
			}
		}
		Enumeration portEnum = model.enumerate(GraphFCPort.TYPE);
		while(portEnum.hasMoreElements() ){
			GraphFCPort gPort = (GraphFCPort) portEnum.nextElement();
			GraphEntity.ID id = gPort.getEntityID();
			if (filter.get(id) == null)
				model.remove( id );
		}
		Enumeration zoneEnum = model.enumerate(GraphZone.TYPE);
		while (zoneEnum.hasMoreElements()){
			GraphZone zone = (GraphZone) zoneEnum.nextElement();
			// A zone survives only if at least one member has both a parent ID and an FC port ID.
			boolean removeZone = true;
			Enumeration zonememberEnum = model.associator( GraphZone2ZoneMember.TYPE, zone.getEntityID());
			while (zonememberEnum.hasMoreElements()){
				GraphZoneMember member = (GraphZoneMember)zonememberEnum.nextElement();
				if (member.getParentID() != null && member.getFCPortID() != null){
					removeZone = false;
				}
			}
			if (removeZone)
				model.remove(zone.getEntityID());
			// After a zone is removed, any zone set it belonged to that has no zones left is
			// removed too.
			Enumeration zoneSetEnum = model.associator( GraphZoneSet2Zone.TYPE, zone.getEntityID());
			while (zoneSetEnum.hasMoreElements()){
				GraphZoneSet zset = (GraphZoneSet)zoneSetEnum.nextElement();
				Enumeration zonesEnum = model.associator( GraphZoneSet2Zone.TYPE, zset.getEntityID());
				if (! zonesEnum.hasMoreElements())
					model.remove(zset.getEntityID());
			}
			
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "filterOutEntities", "");
	}
	


	/**
	 * Builds the data-path view for the focus entities in the request. Temporary host and vdisk
	 * data-path rows keyed by the operation ID are cleared before the build and again in the
	 * finally block, so they do not outlive the request.
	 */
	public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp, int operationId) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getView", "operationId="+operationId);
        long start = System.currentTimeMillis() ;
		HashMap entityMap = new HashMap();

		GraphModelDataPath.ID multiNodeModelID = (GraphModelDataPath.ID) rqst.getModelID();
		GraphModel gModel = new GraphModelDataPath(multiNodeModelID);

		// parse the src type
		String srcType = multiNodeModelID.getSrcType();
		// Maps the source type string to a code from 1 to 4. An unrecognized or null string leaves
		// the code at -1, which is still passed to every query step.
		int type = -1;
		if ("DPSrcType-Initiator".equals(srcType))
			type = 1;
		else if ("DPSrcType-Disk".equals(srcType))
			type = 2;
		else if ("DPSrcType-Target".equals(srcType))
			type = 3;
		else if ("DPSrcType-Volume".equals(srcType))
			type = 4;

		removeTmpHosts(con, operationId);

        long end = System.currentTimeMillis() ;

		boolean includePerformance = (rqst.getModelID()).isNeedPerfData();	

		try
		{
			Integer focusId = new Integer(operationId);
			setTmpEntity(con,multiNodeModelID.getChildFocusEntityIDs(),operationId);
			removeTmpVDiskDatapath(con, operationId);
			setTmpVDiskDatapath(con, type, operationId);
			// Commit points are placed between groups of steps, so the temporary rows written here
			// are committed before the later queries run.
			commit(con);
			
			getFabrics(con, gModel, entityMap, type, focusId);
		
			getSwitchesFromFabrics(con, gModel, entityMap, type, focusId, includePerformance);				

			getISC(con, gModel, entityMap, type, focusId);
			commit(con);
			
			getInitaitorHosts(con, gModel, entityMap, type, focusId);
			getHBAsFromInitiatorHosts(con, gModel, entityMap, type, focusId);
			getPortsFromInitiatorHosts(con, gModel, entityMap, type, focusId);
			getDisksFromInitiatorHosts(con, gModel, entityMap, type, focusId);
			commit(con);
			
			getInitaitorSVCs(con, gModel, entityMap, type, focusId, includePerformance);
			getPortsFromInitiatorSVCs(con, gModel, entityMap, type, focusId, includePerformance);
			getDisksFromInitiatorSVCs(con, gModel, entityMap, type, focusId, includePerformance);			
			commit(con);

			getTargets(con, gModel, entityMap, type, focusId, includePerformance);
			getPortsFromTargets(con, gModel, entityMap, type, focusId, includePerformance);
			getVolumeFromTargets(con, gModel, entityMap, type, focusId, includePerformance);			
			// Port statistics are fetched only after switches and ports are in the model, because
			// the method walks the switches and ports already present.
			if (includePerformance)
				getSwitchPortStats(con, gModel, entityMap, type, focusId);
			commit(con);
            
            getPhysicalPaths(con, gModel, entityMap, type, focusId);
            
            // Zones are loaded only when the model is not empty and zone data was requested.
            if(!gModel.isEmpty() && (rqst.getModelID()).isNeedZoneData()) {
            
            	getZones(con, gModel, entityMap, type, focusId);
            
            	gModel.setWithZoneData(true);
            }
			
			// Filtering runs before empty-entity removal, so containers left empty by filtering
			// are also removed.
			filterOutEntities(gModel);
			filterOutEmptyEntities(gModel);
			

			commit(con);
			
			resp.addResponse(0, gModel);
		

        } // end of try
        catch(DataPathLimitExceededException e){
			gModel = new GraphModelDataPath(multiNodeModelID);
			resp.addResponse(3, gModel);
        }
        finally
		{
			removeTmpHosts(con, operationId);
			removeTmpVDiskDatapath(con, operationId);
			commit(con);
		} // end of finally block
	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getView", "");
	}

}

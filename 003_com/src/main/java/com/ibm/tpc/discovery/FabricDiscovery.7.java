package com.ibm.tpc.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class FabricDiscovery
{
    private static String className = null;
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;

    /**
     * Inserts a probe status row marking the element as found by the given scanner, with the
     * current time. Returns false if the insert fails; the failure is only traced.
     */
    private static boolean addElementProbeStatusEntry(int elementID, String scannerID, int elementType)
    {
        String methodName = "addElementProbeStatusEntry";
        
        if (traceLogger.isLogging())
        {
            String[] params = new String[3];
            params[0] = new Integer(elementID).toString();
            params[1] = scannerID;
            params[2] = new Integer(elementType).toString();
            traceLogger.entry(IRecordType.TYPE_ENTRY, 
                              className,
                              methodName, 
                              params);
        }
        
        boolean ret = true;
        PreparedStatement ps = null;
        DBConnection con = null;
        Timestamp time = null;
        con = ServiceUtils.getConnection();
        // Falls back to the local clock when the database time cannot be read.
        try
        {
            time = CurrentTime.getTimestamp();
        } 
        catch (Exception timeExc)
        {
            time = new Timestamp(System.currentTimeMillis());
        }
        
        String sql = "INSERT INTO T_RES_ELEMENT_PROBE_STATUS (ELEMENT_ID, " +
                                                              "ELEMENT_TYPE, " +
                                                              "SCANNER_ID, " +
                                                              "FOUND, " +
                                                              "UPDATE_TIMESTAMP) " +
                     " VALUES (?, ?, ?, 1, ?)";
        
        if (traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, 
                             className,
                             methodName,
                             "Attempting to issue SQL: " +  sql);     
        }
        
        try
        {
            int rc = 0;
            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sql);
            ps.setInt(1, elementID);
            ps.setInt(2, elementType);
            ps.setString(3, scannerID);
            ps.setTimestamp(4, time);
            rc = ps.executeUpdate();
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className,
                                 methodName,
                                 rc + " record(s) added for " + 
                                 elementID);
            }
        }
        catch (Exception e)
        {  
            ret = false;
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                                      className, 
                                      methodName,
                                      e);   
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className,
                                 methodName,
                                 "Could not set add record for Element ID " + 
                                 elementID);
            }
        } 
        finally
        {
            try
            {
                // If prepareStatement failed, ps is null and the exception here also skips closing
                // the connection.
                ps.close();
                con.close();
            }
            catch (Exception e) {}
        }
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, 
                             className,
                             methodName, 
                             ret);
        }
        return ret;
    }


    private int getUniqueID(String table)
    {
    	String methodName = "getUniqueID";
        
        if (traceLogger.isLogging())
        {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, 
        			          className,
                              "getUniqueID",
                              table);
        }
        
        int id = 0;

        // The next ID is one above the current maximum; an empty table yields MAX of NULL, read as
        // 0, giving 1. Only the fabric-to-switch table uses a different ID column; every other
        // table must have a FABRIC_ID column.
        String sql = "Select MAX(Fabric_ID) from " + table;
        if (table.equalsIgnoreCase("T_RES_FABRIC2SWITCH"))
        {
        	sql = "Select MAX(Fabric2Switch_ID) from " + table;
        }
        
        if (traceLogger.isLogging())
        {
        	traceLogger.text(IRecordType.TYPE_INFO, 
            		         className,
            		         "getUniqueID",
            		         "Attempting to issue SQL: " +  sql);     
        }
 
        DBPreparedStatement prepStmt = null;
        DBResultSet rs = null;
        DBConnection connection = null;
        try
        {
            connection = ServiceUtils.getConnection();
            prepStmt = connection.prepareStatement(sql);
            rs = prepStmt.executeQuery();
            // If the query fails, id stays 0 and 0 is returned rather than an incremented value.
            if (rs != null)
            {
                while (rs.next())
                {
                    id = rs.getInt(1);
                }
                // Increment the value by 1
                id++;
            }
        }
        catch (SQLException sqle)
        {  
            if (traceLogger.isLogging())
            {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
            			              className, 
                				      "getUniqueID",
                				      sqle);   
            }
        }
        catch (Exception e)
        {  
            if (traceLogger.isLogging())
            {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
            			              className, 
                				      "getUniqueID",
                				      e);   
            }
        }
        finally
        {
        	// Each close is guarded separately so a null or failing resource does not prevent the
        	// others from being closed.
        	try
        	{
        		rs.close();
        	} catch (Exception e) {}

        	try
            {
                prepStmt.close();
            } catch (Exception e) {}
            try
            {
                connection.close();
            } catch (Exception e) {}
            if (traceLogger.isLogging())
            {
            	traceLogger.exit(IRecordType.TYPE_EXIT, 
            			         className,
                                 "getUniqueID", 
                                 id);
            }        
        }
        return id;
    }

    private static String toSqlLiteral(String value)
    {
        // Quotes a value as an SQL string literal by doubling embedded single quotes, e.g. O'Hara
        // becomes 'O''Hara'. A null value becomes the literal 'null' through String.valueOf.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * This routine will report a list of missing resources from the Probe Status table.
     * 
     * @param ipAddress  -  The IP address of the scanner.
     * @param reportedFabrics - The reported Fabrics. 
     * 
     * @return int -  always 0
     */
    public int processMissingFabrics(String ipAddress, Fabric[] reportedFabrics)
    {
        
        String methodName = "processMissingFabrics";
        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className,
                              "processMissingFabrics",
                              ipAddress);
        }
        // Probe status rows are keyed by a scanner ID made of a prefix and the scanner address,
        // e.g. "SRA:" plus the address; the SRAT and SRAZ forms select the other groups of rows
        // used by the port and zone queries.
        String ip = "SRA:" + ipAddress;
        String ipSRAT = "SRAT:" + ipAddress;
        String ipSRAZ = "SRAZ:" + ipAddress;
        String ipLiteral = toSqlLiteral(ip);
        String ipSRATLiteral = toSqlLiteral(ipSRAT);
        String ipSRAZLiteral = toSqlLiteral(ipSRAZ);
        
        String fabricSQL = " SELECT a.fabric_id, a.fabric_wwn, b.element_id, b.scanner_id " +
                                       " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b " +
                                       " where b.scanner_id=" + ipLiteral + " " +
                                       " and a.fabric_id=b.element_id " +
                                       " and a.detectable = 1 ";
        
        String fabric2SwitchSQL = " SELECT a.fabric2switch_id, c.fabric_id, a.fabric_wwn, b.element_id, b.scanner_id " +
                                             " FROM t_res_fabric2switch a, T_RES_ELEMENT_PROBE_STATUS b, T_RES_FABRIC c " +
                                             " where b.scanner_id=" + ipLiteral + " " +
                                             " and a.fabric2switch_id=b.element_id and a.fabric_wwn=c.fabric_wwn " +
                                             " and a.detectable = 1 ";
        
        String fabric2SwitchSQLMissingFabric = null;
        String fabric2SwitchSQLMissingSwitch = null;
        
        String switchSQL = " SELECT a.switch_id, b.element_id, b.scanner_id " +
                                         " FROM t_res_switch a, T_RES_ELEMENT_PROBE_STATUS b " +
                                         " where b.scanner_id=" + ipLiteral + " " +
                                         " and a.switch_id=b.element_id " +
                                         " and a.detectable = 1 ";
        String switchPortSQL = " SELECT a.port_id, a.switch2port_id, c.switch_id " +
                                             " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c " +
                                             " where (b.scanner_id=" + ipLiteral + " or  b.scanner_id=" + ipSRATLiteral + ") " +
                                             " and a.port_id = b.element_id " +
                                             " and c.switch_wwn = a.switch_wwn " +
                                             " and a.detectable = 1 ";
        
        String port2PortSQL = " SELECT p.port2port_id, c.switch_id " +
                                         " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c, t_res_port2port p " +
                                         " where (b.scanner_id=" + ipLiteral + " or  b.scanner_id=" + ipSRATLiteral + ") " +
                                         " and p.port2port_id = b.element_id " +
                                         " and c.switch_wwn = a.switch_wwn " +
                                         " and (a.port_id = p.port_id1 or a.port_id = p.port_id2) " +
                                         " and p.detectable = 1 ";
        
        String connectedPortsSQL1 = " SELECT p.port_id1, c.switch_wwn " +
                                                  " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c, " +
                                                  " t_res_port2port p where (b.scanner_id=" + ipSRATLiteral + ") " +
                                                  " and p.port2port_id = b.element_id " +
                                                  " and c.switch_wwn = a.switch_wwn " +
                                                  " and (a.port_id = p.port_id2) " +
                                                  " and b.found = 1 ";
        String connectedPortsSQL2 = " SELECT p.port_id2, c.switch_wwn " +
                                                  " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c, " +
                                                  " t_res_port2port p where (b.scanner_id=" + ipSRATLiteral + ") " +
                                                  " and p.port2port_id = b.element_id " +
                                                  " and c.switch_wwn = a.switch_wwn " +
                                                  " and (a.port_id = p.port_id1) " +
                                                  " and b.found = 1 ";
        
        String zoneSQL = "SELECT z.zone_id " +
                                     " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zone z " +
                                     " where b.scanner_id=" + ipSRAZLiteral + " and a.fabric_wwn = z.fabric_wwn " +
                                     " and z.zone_id=b.element_id and b.found = 1 ";
        
        String zone2MemberSQL = "SELECT distinct z2m.zone2member_id " +
                                            " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zone z, " +
                                            " t_res_zone2member z2m where b.scanner_id=" + ipSRAZLiteral + " " +
                                            " and a.fabric_wwn = z.fabric_wwn" +
                                            " and z.zone_id=b.element_id " +
                                            " and z.zone_id = z2m.zone_id " +
                                            " and b.found = 1 ";
                
        String zoneMemberSQL = "SELECT distinct z2m.zone_member_id " +
                                            " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zone z, " +
                                            " t_res_zone2member z2m where b.scanner_id=" + ipSRAZLiteral + " " +
                                            " and a.fabric_wwn = z.fabric_wwn" +
                                            " and z.zone_id=b.element_id " +
                                            " and z.zone_id = z2m.zone_id " +
                                            " and b.found = 1 ";
        
        String zoneSetSQL = "SELECT distinct zs.zset_id " +
                                            " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zset zs " +
                                            " where b.scanner_id=" + ipSRAZLiteral + " " +
                                            " and a.fabric_wwn = zs.fabric_wwn " +
                                            " and zs.zset_id=b.element_id " +
                                            " and b.found = 1 ";
        
        String zoneSet2ZoneSQL = "SELECT distinct zs2z.zset2zone_id " +
                                              " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zset zs, " +
                                              " t_res_zset2zone zs2z " +
                                              " where b.scanner_id=" + ipSRAZLiteral + " " +
                                              " and a.fabric_wwn = zs.fabric_wwn " +
                                              " and zs2z.zset_id = zs.zset_id " +
                                              " and zs2z.zset2zone_id=b.element_id " +
                                              " and b.found = 1 ";
        
        String updateSQL = " update t_res_element_probe_status set found = 1 where element_id in (";
        
        String fabricWWNs = "";
        String switchWWNs = "";
    	
        if (reportedFabrics != null)
        {
            fabricWWNs = fabricWWNs + "fabric_wwn not in (";
            switchWWNs = switchWWNs + "switch_wwn not in (";
            // Create two sets of expressions that can be used to remove any entries that
            // are reported from the SQL.
            for (int i = 0; i < reportedFabrics.length; i++)
            {
                fabricWWNs = fabricWWNs + toSqlLiteral(reportedFabrics[i].getFabricWWN());
                
                // Fabric WWNs are comma-separated and the list is closed on the last element; with
                // an empty array the list stays open as "fabric_wwn not in (" and every query
                // built from it is incomplete.
                if (i < reportedFabrics.length - 1)
                {
                    fabricWWNs = fabricWWNs + ",";
                }
                else
                {
                    fabricWWNs = fabricWWNs + ")";
                } 
                
                // We need to construct all of the switch WWNs.
                String[] interconnectElements = reportedFabrics[i].getInterconnectElement();
                if (interconnectElements != null && interconnectElements.length > 0 )
                {
                    for (int j = 0; j < interconnectElements.length; j++)
                    {
                        // Every switch WWN is followed by a comma, so the list always ends in one
                        // comma that is removed before closing.
                        switchWWNs = switchWWNs + toSqlLiteral(interconnectElements[j]);
                        switchWWNs = switchWWNs + ",";
                    }
                }
            }
            
            fabricSQL = fabricSQL +  " and a." + fabricWWNs;
            fabric2SwitchSQLMissingFabric = fabric2SwitchSQL + " and a." + fabricWWNs;
            zoneSQL = zoneSQL +  " and a." + fabricWWNs;
            zoneMemberSQL = zoneMemberSQL + " and a." + fabricWWNs;
            zone2MemberSQL = zone2MemberSQL + " and a." + fabricWWNs;
            zoneSetSQL = zoneSetSQL + " and a." + fabricWWNs;
            zoneSet2ZoneSQL = zoneSet2ZoneSQL + " and a." + fabricWWNs;
            
            //Create a SQL that will remove the elements that have been found
            if (switchWWNs.length() > 19)
            {
                // Remove last comma
                switchWWNs = switchWWNs.substring(0, switchWWNs.lastIndexOf(","));
                switchWWNs = switchWWNs + ")";
                
                fabric2SwitchSQLMissingSwitch = fabric2SwitchSQL + " and a." + switchWWNs;
                switchSQL = switchSQL + "and a." + switchWWNs;
                switchPortSQL = switchPortSQL + "and a." + switchWWNs;
                connectedPortsSQL1 = connectedPortsSQL1 + "and a." + switchWWNs;
                connectedPortsSQL2 = connectedPortsSQL2 + "and a." + switchWWNs;
                port2PortSQL = port2PortSQL + "and a." + switchWWNs;
            }
        }
        
        // A port can appear at either end of a port-to-port link, so both directions are queried
        // and combined; union also drops duplicate rows.
        String connectedPortsSQL = connectedPortsSQL1 + " union " + connectedPortsSQL2; 
        PreparedStatement ps = null;
        DBConnection con = null;
        Timestamp time = null;
        con = ServiceUtils.getConnection();
        try
        {
            time = CurrentTime.getTimestamp();
        } 
        catch (Exception timeExc)
        {
            time = new Timestamp(System.currentTimeMillis());
        }
        
        // One ID ties together all updates of this run and is passed to the model update event at
        // the end.
        String processId = ipAddress + ":" + time.toString();
        
        try
        {
            // Autocommit is set so each update takes effect on its own; a failure in a later step
            // does not undo earlier ones.
            con.setAutoCommit(true);
            updateMissingEntries("fabric", con, TResFabricTable.getTablename(), "FABRIC_ID", fabricSQL, 1, 1, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            
            // Fabric-to-switch rows are checked twice when WWN filters exist: once excluding
            // reported fabrics and once excluding reported switches. Without reported fabrics, the
            // unfiltered query is used once.
            if (fabric2SwitchSQLMissingFabric != null)
            {
                updateMissingEntries("fabric2switch", con, TResFabric2switchTable.getTablename(), "FABRIC2SWITCH_ID", fabric2SwitchSQLMissingFabric, 1, 2, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            }
            else
            {
                updateMissingEntries("fabric2switch", con, TResFabric2switchTable.getTablename(), "FABRIC2SWITCH_ID", fabric2SwitchSQL, 1, 2, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            }
            
            updateMissingEntries("Switch", con, TResSwitchTable.getTablename(), "SWITCH_ID", switchSQL, 1, 1, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ip, ipSRAT);
            
            if (fabric2SwitchSQLMissingSwitch != null )
            {
                updateMissingEntries("fabric2switch", con, TResFabric2switchTable.getTablename(), "FABRIC2SWITCH_ID", fabric2SwitchSQLMissingSwitch, 1, 2, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            }
            
            updateMissingEntries("Port2Port", con, TResPort2portTable.getTablename(), "PORT2PORT_ID", port2PortSQL, 1, 2, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ipSRAT);
            
            updateMissingEntries("Port", con, TResPortTable.getTablename(), "PORT_ID", switchPortSQL, 1, 3, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ip, ipSRAT);
            
            updateMissingEntries("Connected Port", con, TResPortTable.getTablename(), "PORT_ID", connectedPortsSQL, 1, 2, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ipSRAT);
            
            // This reuses the port query but takes the second selected column, the switch-to-port
            // ID, as the element ID.
            updateMissingEntries("Switch2Port", con, TResSwitch2portTable.getTablename(), "SWITCH2PORT_ID", switchPortSQL, 2, 3, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ipSRAT);
            
            // Zone and zone set rows of this scanner under fabrics that are no longer reported get
            // FOUND set to 1 through an "in" subquery; the row count from each statement is summed
            // for the trace.
            try
            {
                int rc = 0;
                
                // Each new statement replaces ps without closing the previous one; only the last
                // one is closed in finally.
                ps = con.getConnection().prepareStatement(updateSQL + zoneSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zone2MemberSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zoneMemberSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zoneSetSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zoneSet2ZoneSQL + ")");
                rc = rc + ps.executeUpdate();

                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO,
                            className,
                            "processMissingFabrics",
                            rc + " records were updated");
                }
            }
            catch (Exception e)
            {  
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                            className, 
                            "processMissingFabrics",
                            e);   
                    traceLogger.text(IRecordType.TYPE_INFO,
                            className,
                            "processMissingFabrics",
                            "Could not set FOUND=0  for scanner: " + 
                            ipSRAZ);
                }
            } 
            finally
            {
                try
                {
                    if (ps != null) ps.close();				
                } catch (Exception e) {}
            }
            
            // Send a model updated event
            getEventMonitorProxy().handleModelUpdate(processId);
        }
        catch (Exception e)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                        className, 
                        "processMissingFabrics",
                        e);   
            }
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
                    className,
                    "processMissingFabrics",
                    e);
        } 
        finally
        {
            try
            {
            	if (con != null) con.close();
            } 
            catch (Exception e) {}

            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT,
                                 className,
                                 "processMissingFabrics");
            }

            // Returning from finally means the method always returns 0 and any exception thrown in
            // this block is discarded.
            return 0;
        }
    }    


}

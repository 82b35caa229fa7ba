package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchSnapshotTable;
import com.ibm.tpc.perf.counter.PmBypassUtils;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 *
 * The implementation of the IConfigDataService based on TPC database.
 * 
 */
public class ConfigDataServiceTpc implements IConfigDataService {
    
    private final static ILoggingService logging = LoggingServiceFactory.getInstance();
    
    public boolean isDeviceIdInSnapshot(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
        final String methodName = "isDeviceIdInSnapshot()";
        boolean result = false;
        logging.traceEntry(this, methodName, "DeviceId=" + deviceId);
        
        // The input parameters are validated.
        if (!checkDeviceId(deviceId, (short) 1)) {
            logging.traceExit(this, methodName, "DeviceId is invalid.");
            throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
        }
        DBConnection con = dbConnect();
        String sql = null;
        DBResultSet resultSet = null;
        try {
            // Search the switch / subsystem snapshot table for the device within the snapshot range.
            // If the device is found, the result is true, otherwise false.
            if(deviceId.getDeviceCategory() == 2) {
                // A snapshot row matches when the requested snapshot id falls in the range
                // SNAPSHOT_ID..SNAPSHOT_TO_ID. A SNAPSHOT_TO_ID of -1 means the range has no upper
                // end. For example, with id 7, a row 5..-1 matches and a row 5..6 does not.
                sql = "SELECT SWITCH_ID FROM " + TResSwitchSnapshotTable.getTablename()
                            + " WHERE SWITCH_ID = ? AND SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

                try {
                    DBPreparedStatement myStatement = con.prepareStatement(sql);
                    myStatement.setInt(1, deviceId.getDeviceKey());
                    myStatement.setInt(2, deviceId.getSnapshotId());
                    myStatement.setInt(3, deviceId.getSnapshotId());
                    resultSet = myStatement.executeQuery();
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH_SNAPSHOT resultSet.", con, e);
                }
                try {
                    if (resultSet.next()) {
                        result = true;
                    }
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH_SNAPSHOT row.", con, e);
                }
            } else if(deviceId.getDeviceCategory() == 1) {
                sql = "SELECT SUBSYSTEM_ID FROM " + TResStorageSubsystemSnapshotTable.getTablename()
                            + " WHERE SUBSYSTEM_ID = ? AND SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

                try {
                    DBPreparedStatement myStatement = con.prepareStatement(sql);
                    myStatement.setInt(1, deviceId.getDeviceKey());
                    myStatement.setInt(2, deviceId.getSnapshotId());
                    myStatement.setInt(3, deviceId.getSnapshotId());
                    resultSet = myStatement.executeQuery();
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT resultSet.", con, e);
                }
                try {
                    if (resultSet.next()) {
                        result = true;
                    }
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT rows.", con, e);
                }
            }
        } finally {
            try {
                if(resultSet != null) {
                    // The statement is closed through the result set, so only a query that
                    // actually ran is cleaned up.
                    resultSet.getStatement().close();
                }
            } catch (SQLException e) {
                logging.traceException(this, methodName, e);
            }
            dbDisconnect(con);
        }
        logging.traceExit(this, methodName, "result=" + result);
        return result;
    }
    
    // Get all the agents for the specified devices
    public HashMap getAllAgents(DeviceId devId, short sDevCat) throws TPCServerException {
        // The subsystem queries join through outer joins, so a subsystem with no NAPI agent or
        // CIMOM agent still yields one row with null agent columns.
        final String strSubsysNapiSql = "SELECT  ss.SUBSYSTEM_ID, ss.NAME, ss.NAME_FORMAT, ss.TYPE, ss.OS_TYPE, ss.DISPLAY_NAME, ss.USER_PROVIDED_NAME, ss.SERIAL_NUMBER, ss.CODE_LEVEL, ss.LAST_PROBE_TIME, rn.NAPI_ID, rn.DISPLAY_NAME, rn.IP_ADDRESS, rn.USER_ID, rn.PASSWORD, rn.AUTHENTICATION_MECHANISM, rn.TRUST_STORE_LOCATION, rn.TRUST_STORE_PASSPHRASE, rn.SOFTWARE_LEVEL, rn.STATUS, rn.SECOND_IP_ADDRESS, rn.THIRD_IP_ADDRESS, rn.DEVICE_TYPE FROM " + StorageSubsystem.getTablename() + " ss " + " left outer join " + Napi2device.getTablename() + " nd " + " on ss.SUBSYSTEM_ID=nd.DEVICE_ID left outer join " + RegisteredNapi.getTablename() + " rn " + " on nd.NAPI_ID=rn.NAPI_ID";
        final String strSubsysWhereClause = " WHERE  ss.SUBSYSTEM_ID=";
        final String strSubsysCimomSql = "SELECT  ss.SUBSYSTEM_ID, ss.NAME, ss.NAME_FORMAT, ss.TYPE, ss.OS_TYPE, ss.DISPLAY_NAME, ss.USER_PROVIDED_NAME, ss.SERIAL_NUMBER, ss.CODE_LEVEL, ss.LAST_PROBE_TIME, rc.REG_CIMOM_ID, rc.DISPLAY_NAME, rc.SERVICE_URL, rc.USER_ID, rc.PASSWORD, rc.AUTHENTICATION_MECHANISM, rc.TRUST_STORE_LOCATION, rc.TRUST_STORE_PASSPHRASE, rc.SOFTWARE_LEVEL, rc.STATUS, cn.NAMESPACE, cn.CIM_NAMESPACE_ID, bc.POLL_INTERVAL FROM " + StorageSubsystem.getTablename() + " ss " + " left outer join " + CimkeySubsystem.getTablename() + " cs " + " on ss.SUBSYSTEM_ID=cs.SUBSYSTEM_ID left outer join " + Cimom2namespace.getTablename() + " cn " + " on cs.CIM_NAMESPACE_ID=cn.CIM_NAMESPACE_ID left outer join " + RegisteredCimom.getTablename() + " rc " + " on cn.CIMOM_ID=rc.REG_CIMOM_ID left outer join " + BspCapabilities.getTablename() + " bc " + " on ss.SUBSYSTEM_ID=bc.SUBSYSTEM_ID";
        final String strSwitchCimomSql = "SELECT  ss.SWITCH_ID, ss.SWITCH_WWN, ss.PARENT_SWITCH_WWN, ss.LOGICAL_NAME, ss.DISPLAY_NAME, ss.VERSION, rc.REG_CIMOM_ID, rc.DISPLAY_NAME, rc.SERVICE_URL, rc.USER_ID, rc.PASSWORD, rc.AUTHENTICATION_MECHANISM, rc.TRUST_STORE_LOCATION, rc.TRUST_STORE_PASSPHRASE, rc.SOFTWARE_LEVEL, rc.STATUS, cn.NAMESPACE, cn.CIM_NAMESPACE_ID, cs.IS_CIMOM_MANAGED, cs.OWN_EMBED_CIMOM, cd.SMIS_PROFILES, cd.SMIS_VERSION FROM " + Switch.getTablename() + " ss " + " left outer join " + CimkeySwitch.getTablename() + " cs " + " on ss.SWITCH_WWN=cs.SWITCH_WWN left outer join " + Cimom2namespace.getTablename() + " cn " + " on cs.CIM_NAMESPACE_ID=cn.CIM_NAMESPACE_ID left outer join " + RegisteredCimom.getTablename() + " rc " + " on cn.CIMOM_ID=rc.REG_CIMOM_ID left outer join " + FabswCapabilityData.getTablename() + " cd " + " on cs.FABSW_CAPABILITY_DATA_ID=cd.FABSW_CAPABILITY_DATA_ID";
        final String strSwitchWhereClause = " WHERE  ss.SWITCH_ID=";
        final String strSwitchProbeSql = "SELECT  ss.SWITCH_ID, rc.REG_CIMOM_ID, max(cp.UPDATE_TIMESTAMP)  FROM " + Switch.getTablename() + " ss " + " inner join " + CimkeySwitch.getTablename() + " cs " + " on ss.SWITCH_WWN=cs.SWITCH_WWN inner join " + Cimom2namespace.getTablename() + " cn " + " on cs.CIM_NAMESPACE_ID=cn.CIM_NAMESPACE_ID inner join " + RegisteredCimom.getTablename() + " rc " + " on cn.CIMOM_ID=rc.REG_CIMOM_ID inner join " + Switch2port.getTablename() + " sp " + " on cs.SWITCH_WWN=sp.SWITCH_WWN inner join " + CimkeyPort.getTablename() + " cp " + " on sp.PORT_ID=cp.PORT_ID";
        final String strSwitchGroupByClause = " GROUP BY     ss.SWITCH_ID, rc.REG_CIMOM_ID";
        final String strSwitchSnmpSql = "SELECT  ss.SWITCH_ID, ss.SWITCH_WWN, ss.PARENT_SWITCH_WWN, ss.LOGICAL_NAME, ss.DISPLAY_NAME, ss.VERSION, ss.LAST_PROBE_TIME, ss.IP_ADDRESS, ip.READ_COMMUNITY_NAME, ip.HOST_NAME, ip.RW_COMMUNITY_NAME, ip.USER_ID, ip.PASSWORD FROM " + Switch.getTablename() + " ss " + " left outer join " + IpTarget.getTablename() + " ip " + " on ss.IP_ADDRESS=ip.IP_ADDRESS";
        HashMap retVal = null;
        HashMap hmKeys = null;
        Integer key = null;
        DeviceId did = null;
        String sql = null;
        DBConnection con = null;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        final String METHOD = "getAllAgents()";

        logging.traceEntry(this, METHOD, ((devId != null) ? devId.getTraceName() : null));

        retVal = new HashMap();
        hmKeys = new HashMap();
        try {
			con = dbConnect();
			// A category of -1 means both subsystems and switches. 1 means only subsystems and 2
			// only switches. Any other value returns an empty map.
			if ((sDevCat == -1) || (sDevCat == 1)) {
				// first pass: NAPI agents, second pass: CIMOM agents
				for( int i=0; i<2; i++ ) 
				{
					try
					{
						sql = (( i==0 ) ? strSubsysNapiSql : strSubsysCimomSql);
						if( devId != null ) 
							sql += (strSubsysWhereClause + ((new Integer(devId.getDeviceKey())).toString()));
						ps = con.prepareStatement(sql);
						for (rs = ps.executeQuery(); rs.next();)
						{
							key = new Integer(rs.getInt(1));
							String type = rs.getString(4);
							String name = rs.getString(7);
							// A non-empty USER_PROVIDED_NAME wins. Otherwise the DISPLAY_NAME is
							// used.
							if( name == null || name.length() == 0 )
								name = rs.getString(6);
							// The same subsystem can appear in several rows and in both passes.
							// Reusing the cached config keeps a single map key per device, so
							// agents from both passes collect under one entry.
							CdStorageSubsystemConfig cdSubsys = (CdStorageSubsystemConfig) hmKeys.get(key);
							if( cdSubsys != null )
								did = cdSubsys.getComponentId().getDeviceId();
							else
							{
								// Storwize types are matched only by prefix, in two spellings. Any
								// type not in this list maps to 5. Note that type is dereferenced
								// without a null check, so a null TYPE column throws here.
								short devType;
								if( type.equalsIgnoreCase("ESS") )
									devType = 1;
								else if( type.equalsIgnoreCase("DS6000") )
									devType = 2;
								else if( type.equalsIgnoreCase("DS8000") )
									devType = 3;
								else if( type.equalsIgnoreCase("SVC") || type.startsWith("Storwize") ||type.startsWith("storwize" ))
									devType = 4;
								else if( type.equalsIgnoreCase("XIV") )
									devType = 7;
								else if( type.equalsIgnoreCase(StorageSubsystemType.SONAS.toString()) )
									devType = 10;
								else if( type.equalsIgnoreCase(StorageSubsystemType.ELASTIC.toString()) )
									devType = 11;
								else
									devType = 5;
								did = new DeviceId(
										-1, 
										devType, 
										key.intValue(), 
										rs.getShort(5),
										rs.getString(2),
										name);
								cdSubsys = new CdStorageSubsystemConfig(
										did, null, type, null, null, rs.getString(8), -1L, -1L, -1L, -1L, 
										rs.getShort(3), rs.getString(9), 
										rs.getTimestamp(10));
								hmKeys.put(key, cdSubsys);
								retVal.put(cdSubsys, new ArrayList());
							}

							// Column 13 is the agent's address (NAPI IP or CIMOM service URL).
							// When the outer join found no agent it is null, so the device is
							// still returned, only with an empty agent list.
							if (rs.getString(13) == null) {
								continue;
							}
							CdAgentConfig cdAgent = new CdAgentConfig(
									rs.getInt(11),
									did.getDeviceType(), 
									key.intValue(),
									rs.getString(12),
									rs.getString(13),
									rs.getString(14),
									rs.getString(15),
									rs.getString(16),
									rs.getString(17),
									rs.getString(18),
									rs.getString(19),
									rs.getShort(20),
									null, null);
							// Columns 21 and 22 mean different things in each pass. In the NAPI
							// query they are the second and third IP addresses. In the CIMOM query
							// they are the namespace and the namespace id.
							if (i == 0) {
								name = rs.getString(21);
								if ((name != null) && (name.length() > 0)) {
									cdAgent.setSecondaryAddress(name);
								}
								name = rs.getString(22);
								if ((name != null) && (name.length() > 0)) {
									cdAgent.setTertiaryAddress(name);
								}
							} else {
								cdAgent.setAgentType((short) 1);
								cdAgent.setNamespace(rs.getString(21));
								cdAgent.setNamespaceId(rs.getInt(22));
								// The namespace id in column 22 comes from a left outer join, so
								// it can be SQL NULL. wasNull tells a missing namespace apart from
								// an id of 0, and profile support is set only when a real id was
								// read.
								cdAgent.setProfileSupported(!rs.wasNull());
							}
							((ArrayList) retVal.get(cdSubsys)).add(cdAgent);
						}
					}catch(SQLException se) {
						// A SQL failure in one pass is only traced. The other pass still runs, and
						// the devices collected so far are still returned.
						logging.traceException(this, METHOD, se, "Failure processing Subsystem Agents.  SQL="+sql );
					}
					finally {
						if( rs != null )
							try {	rs.close(); } catch( Exception exc ) {;}
						if( ps != null )
							try {	ps.close(); } catch( Exception exc ) {;}
						rs = null;
						ps = null;
					}

				}
			}
			if ((sDevCat == -1) || (sDevCat == 2)) {
				// first pass: CIMOM agents, second pass: SNMP agents
				for (int j = 1; j < 3; j++) {
					try {
						sql = (((j == 1) ? strSwitchCimomSql : strSwitchSnmpSql));
						if(devId != null) {
							sql += (strSwitchWhereClause + ((new Integer(devId.getDeviceKey())).toString()));
						}
						ps = con.prepareStatement(sql);
						rs = ps.executeQuery();
						while (rs.next()) {
							key = new Integer(rs.getInt(1));
							String name = rs.getString(5);
							  if ((name == null) || (name.length() == 0)) {
								    name = rs.getString(4);
							  }
							  // hmKeys is shared with the subsystem passes and keyed only by the
							  // numeric id. When sDevCat is -1, a switch id that equals a
							  // subsystem id would get the subsystem's config back here, and this
							  // cast would fail.
							  CdSwitchConfig cdSwitch = (CdSwitchConfig)hmKeys.get(key);
							  if (cdSwitch != null) {
								    did = cdSwitch.getComponentId().getDeviceId();
							  } else {
								    did = new SwitchId(-1, key.intValue(), rs.getString(2), name);
								    name = rs.getString(3);
								    if (name != null) {
									      name = name.trim();
								    }
								    cdSwitch = new CdSwitchConfig(did, -1, -1, null, rs.getString(6), name, null, null);
								    hmKeys.put(key, cdSwitch);
								    retVal.put(cdSwitch, new ArrayList());
							  }
							  // For both switch queries, column 9 is null when the join found no
							  // agent: the CIMOM service URL in the first pass, the read community
							  // name in the SNMP pass. The switch is still kept with no agent for
							  // that pass.
							  if (rs.getString(9) == null) {
								    continue;
							  }
							  if (j == 1) {
								    CdAgentConfig cdAgent = new CdAgentConfig(rs.getInt(7), did.getDeviceType(), key.intValue(), rs.getString(8), rs.getString(9), rs.getString(10), rs.getString(11), rs.getString(12), rs.getString(13), rs.getString(14), rs.getString(17), rs.getInt(18), rs.getString(15), rs.getShort(16), rs.getShort(19) > 0, rs.getShort(20) > 0, false, rs.getString(22));
								    if (rs.getString(21) != null) {
									      cdAgent.setProfileSupported(rs.getString(21).indexOf("Switch") >= 0);
								    }
								    ((ArrayList)retVal.get(cdSwitch)).add(cdAgent);
							  } else {
								    CdAgentConfig cdAgent = new CdAgentConfig(did.getDeviceType(), key.intValue(), rs.getString(10), rs.getString(8), rs.getString(9), rs.getString(11), rs.getString(12), rs.getString(13));
								    // For SNMP agents the switch's own LAST_PROBE_TIME column is
								    // used. A later SNMP row for the same switch overwrites
								    // whatever the CIMOM probe pass set.
								    cdSwitch.setLastProbeTime(rs.getTimestamp(7));
								    ((ArrayList)retVal.get(cdSwitch)).add(cdAgent);
							  }
						}
						if (j == 1) {
							// take the latest port update time as the last probe time of a CIMOM managed switch
							rs.close();
							ps.close();
							sql = strSwitchProbeSql;
							if (devId != null) {
								sql += (strSwitchWhereClause + ((new Integer(devId.getDeviceKey())).toString()));
							}
							sql += strSwitchGroupByClause;
							ps = con.prepareStatement(sql);
							// The probe query depends on the CIMOM pass having already filled
							// hmKeys. Switches it finds that are not in hmKeys are ignored.
							for (rs = ps.executeQuery(); rs.next();) {
								key = new Integer(rs.getInt(1));
								Date lastTime = rs.getTimestamp(3);
								CdSwitchConfig cdSwitch = (CdSwitchConfig)hmKeys.get(key);
								// A switch can have several CIMOM rows, one per REG_CIMOM_ID
								// because of the GROUP BY. The latest port update time wins, and
								// it can also overwrite a null probe time. The probe query uses
								// inner joins, so switches with no CIMOM port rows keep their
								// earlier value.
								if ((cdSwitch != null) && ((cdSwitch.getLastProbeTime() == null) || (cdSwitch.getLastProbeTime().before(lastTime)))) {
								   cdSwitch.setLastProbeTime(lastTime);
								}
							}
						}
					} catch (SQLException se) {
						logging.traceException(this, METHOD, se, "Failure processing Switch Agents.  SQL=" + sql);
					} finally {
						if (rs != null) {
							try {	rs.close();	} catch (Exception exc) {;}
						}
						if (ps != null) {
							try {	ps.close();	} catch (Exception exc) {;}
						}
						rs = null;
						ps = null;
					}
				}				
			}
        } catch (TPCServerException tse) {
        	logging.traceException(this, METHOD, tse);
        	logging.traceExit(this, METHOD, "Error exit - throwing a " + tse.getClass().getName());
        	throw tse;
        } catch (RuntimeException exc) {
        	logging.traceException(this, METHOD, exc);
        	logging.traceExit(this, METHOD, "Error exit - throwing a " + exc.getClass().getName());
        	throw exc;
        } catch (Error err) {
        	logging.traceException(this, METHOD, err);
        	logging.traceExit(this, METHOD, "Error exit - throwing a " + err.getClass().getName());
        	throw err;
        } finally {
			// This closes the connection directly instead of calling dbDisconnect, unlike
			// isDeviceIdInSnapshot.
			if (con != null) {
				try {	con.close();	} catch (Exception exc) {;}
			}
			con = null;
		}
        Iterator itr = hmKeys.values().iterator();
        while (itr.hasNext()) {
        	CdConfigObjects obj = (CdConfigObjects) itr.next();
        	did = obj.getComponentId().getDeviceId();
        	// Agents from PmBypassUtils are added after the database passes. Their device type and
        	// key are overwritten so they match the device they are filed under.
        	CdAgentConfig[] agents = PmBypassUtils.getAgents(did);
    		if (agents != null) {
    			for (int i=0; i<agents.length; i++) {
    				agents[i].setDeviceType(did.getDeviceType());
    				agents[i].setDeviceId(did.getDeviceKey());
    				((ArrayList)retVal.get(obj)).add(agents[i]);
    			}
    		}
        }
        int x = 0;
        Iterator itr1 = retVal.keySet().iterator();
        while (itr1.hasNext()) {
        	CdConfigObjects cco = (CdConfigObjects) itr1.next();
        	ArrayList al = (ArrayList) retVal.get(cco);
        	// Replacing the value of a key that already exists does not change the map's
        	// structure, so the key-set iterator stays valid. The effect is that every ArrayList
        	// becomes a CdAgentConfig[] before the map is returned.
        	retVal.put(cco, al.toArray(new CdAgentConfig[al.size()]));
        	x += al.size();
        }
        logging.traceExit(this, METHOD, "Returning " + x + " agents for " + retVal.size() + " devices.");
        return retVal;
    }
}

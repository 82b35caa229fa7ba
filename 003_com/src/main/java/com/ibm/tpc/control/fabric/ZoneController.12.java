package com.ibm.tpc.control.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController extends Controller implements IZoneControl
{
	ILogger msgLogger = ZoneConstants.msgLogger;
	ILogger traceLogger = ZoneConstants.traceLogger;

	static final String className = ZoneController.class.getName();

	private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;  
	private int toplvlID = 0;
	private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC; 

    /**
     * Inserts aliases from the new definition that are absent from the old one and not yet in the
     * database, adding a probe-status row and a new-device event for each. Changed aliases are
     * logged but not applied. All exceptions are caught and logged, never thrown.
     */
    private int addNewAndUpdateChangedZoneAliases(
        DBConnection connection,
        ZoneAlias[] newDefAliases,
        ZoneDefinition oldZoneDef,
        String resource,
        String scannerId)
    {
        String methodName = "addNewAndUpdateChangedZoneAliases";
        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Finding new and changed aliases");
        }

        int rc = 0;

        ArrayList newAliases = new ArrayList();
        ArrayList changedAliases = new ArrayList();

        for(int i=0;i< newDefAliases.length;i++)
        {
            // Aliases are matched by name only. A name missing from the old definition means the
            // alias is new; a name present but not identical means it has changed. Identical
            // aliases are dropped here.
            ZoneAlias oldZDefAlias = oldZoneDef.getZoneAlias(newDefAliases[i].getName());

            if(oldZDefAlias == null)
            {
                newAliases.add(newDefAliases[i]);
            }
            else if(!oldZDefAlias.isIdenticalTo(newDefAliases[i]))
            {
                changedAliases.add(newDefAliases[i]);
            }

        }


        if(newAliases.size() > 0)
        {
            // Get new IDs 
            try
            {
                // Request IDs and then use in order as they come in the list
                int autoIdRange = AutoIdentifier.getIdentifier( 1, newAliases.size());

                Iterator aIter = newAliases.iterator();
                while( aIter.hasNext() )
                {
                    ZoneAlias za = (ZoneAlias)aIter.next();

                    if(traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Adding new alias "+za.getName());
                    }

                    // Each alias has its own try block, so one failing insert does not stop the
                    // rest. The id it took has already been used up by the increment, so that id
                    // is lost.
                    try
                    {
                        // Check if already exists
                        if(getZoneAliasFromDB(connection,za.getName(),resource) == null)
                        {
                            Alias alias = new Alias(autoIdRange++,
                                                    resource,
                                                    za.getName(),
                                                    za.getDescription());
                            // Add 
                            alias.insert(connection);

                            // Probe-status insertion failures are logged and swallowed, so the
                            // alias row stays inserted even without a matching probe-status row.
                            // The event notification below still runs.
                            try
                            {
                               // Insert on Probe_status Table.
                               ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                               Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
                               // Element ids are written as strings, the same way ELEMENT_TYPE and
                               // FOUND are.
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(alias.getAliasId()));
                               // element type code used for aliases
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)0));
                               htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                               Timestamp currTime = null;
                               try
                               {
                                  // If the timestamp query fails, currTime stays null and that
                                  // null is still put into the Hashtable. Hashtable rejects null
                                  // values, so the put throws and the probe-status row is skipped
                                  // by the outer catch.
                                  currTime = CurrentTime.getTimestamp(connection);
                               }
                               catch(SQLException e)
                               {
                                   if(traceLogger != null && traceLogger.isLogging())
                                   {
                                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                                   }                               
                               }
                               htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                               htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                               // Add detected resources to table
                               elProbeStatus.insert(connection, htInput);
                            } // end try block for ElementProbeStatus processing
                            catch(Exception e)
                            {
                               // Log message and continue
                               msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
                               if(traceLogger != null && traceLogger.isLogging())
                               {
                                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                               }
                            } // end catch block for ElementProbeStatus processing

                            if ( getEventMonitorProxy() != null ) 
                            {	
							    getEventMonitorProxy().handleNewDevice(token.getJobId()
									                                 ,TResAliasTable.getTablename()
									                                 ,(new Integer(alias.getAliasId())).toString()) ;
    							if ( traceLogger != null && traceLogger.isLogging()) 
    							{ 
	    							traceLogger.text(IRecordType.TYPE_MISC_DATA		
		    										,className		
			    									,methodName		
				    								, "handleNewDevice invoked for "+token.getJobId()+alias.getAliasId()) ; 
					    		}                                
                            }
                            else
                            {
								if ( traceLogger != null && traceLogger.isLogging()) 
								{ 
									traceLogger.text(IRecordType.TYPE_ERROR_EXC		
													,className		
													,methodName		
													, "handleNewDevice not invoked for "+token.getJobId()+alias.getAliasId() + " due to null eventMonitorProxy") ; 
								}                            	
                            }

                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"alias "+za.getName()+" added.");
                            }
                        }
                        else
                        {
                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"alias "+za.getName()+" already exists.");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if(traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                        }
                    }
                }
            }
            catch(Exception e)
            {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                }
            }
        }
        else
        {
            if(traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"No new aliases to add.");
            }
        }

            // Changed aliases are only traced; nothing in the database is updated for them, and rc
            // stays 0.
            Iterator aIter = changedAliases.iterator();
            while( aIter.hasNext() )
            {
                ZoneAlias za = (ZoneAlias)aIter.next();

                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Zone Alias "+za.getName()+" changed, but not processed.");
                }
            }

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }

        // rc is never changed, so this method always returns 0 and callers cannot detect failures
        // from the return value.
        return rc;
    }


    /**
     * Works like the alias version, but for zones with the given activeFlag. The event sent
     * depends on activeFlag, and the fabric id derived from resource is passed along as the
     * top-level id.
     */
    private int addNewAndUpdateChangedZones(
        DBConnection connection,
        Zone[] newDefZones,
        ZoneDefinition oldZoneDef,
        String resource,
        String scannerId,
        short activeFlag)
    {
        String methodName = "addNewAndUpdateChangedZones";
        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Finding new and changed zones with active="+activeFlag);
        }

        int rc = 0;

        ArrayList newZones = new ArrayList();
        ArrayList changedZones = new ArrayList();

        for(int i=0;i< newDefZones.length;i++)
        {
            // Zones are matched by name plus vendor type, so zones that differ only in vendor type
            // count as separate zones.
            Zone oldZDefZone = oldZoneDef.getZone(newDefZones[i].getName(), newDefZones[i].getVendorType());

            if(oldZDefZone == null)
            {
                newZones.add(newDefZones[i]);
            }
            else if(!oldZDefZone.isIdenticalTo(newDefZones[i]))
            {
                changedZones.add(newDefZones[i]);
            }

        }


        if(newZones.size() > 0)
        {
            // Get new IDs 
            try
            {
                // Request IDs and then use in order as they come in the list
                int autoIdRange = AutoIdentifier.getIdentifier( 1, newZones.size());

                Iterator zIter = newZones.iterator();
                while( zIter.hasNext() )
                {
                    Zone z = (Zone)zIter.next();

                    if(traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Adding new zone "+z.getName()+" with active="+activeFlag);
                    }

                    try
                    {
                        // Check if already exists
                        if(getZoneFromDB(connection,z.getName(),resource,activeFlag) == null)
                        {
                            // The zone is constructed with a fixed 0 in the position after vendor
                            // type.
                            com.ibm.tpc.infrastructure.database.objects.Zone zone =
                                new com.ibm.tpc.infrastructure.database.objects.Zone(autoIdRange++,
                                                     resource,
                                                     z.getType(),
                                                     activeFlag,
                                                     z.getName(),
                                                     z.getSubType(),
                                                     z.getVendorType(),
                                                     (short)0,
                                                     z.getDescription());

                            // Add 
                            zone.insert(connection);

                            try
                            {
                               // Insert on Probe_status Table.
                               ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                               Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone.getZoneId()));
                               // element type code used for zones
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)38));
                               htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                               Timestamp currTime = null;
                               try
                               {
                                  currTime = CurrentTime.getTimestamp(connection);
                               }
                               catch(SQLException e)
                               {
                                   if(traceLogger != null && traceLogger.isLogging())
                                   {
                                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                                   }                               
                               }
                               htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                               htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                               // Add detected resources to table
                               elProbeStatus.insert(connection, htInput);
                            } // end try block for ElementProbeStatus processing
                            catch(Exception e)
                            {
                               // Log message and continue
                               msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
                               if(traceLogger != null && traceLogger.isLogging())
                               {
                                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                               }
                            } // end catch block for ElementProbeStatus processing
                            
                            if ( getEventMonitorProxy() != null ) 
                            {	
                            	// send correct toplvlID to alert generation component
                            	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	
                            	if ( activeFlag == 0 ) 
                            	{
							    // Inactive zones (activeFlag 0) are reported as a new device; an
							    // active zone (activeFlag 1) is reported as a state change from 0
							    // to 1 instead. Any other activeFlag value sends no event and
							    // takes no change-detection snapshot.
							    getEventMonitorProxy().handleNewDevice( token.getJobId()							                            
                            							                 ,TResZoneTable.getTablename()
                            							                 ,(new Integer(zone.getZoneId())).toString()
							    						                 ,toplvlType
							    						                 ,toplvlID
							    						                 ,alertCat) ;
    							if ( traceLogger != null && traceLogger.isLogging()) 
    							{ 
	    							traceLogger.text(IRecordType.TYPE_MISC_DATA		
		    										,className		
			    									,methodName		
				    								, "handleNewDevice invoked for "+token.getJobId()+zone.getZoneId()) ; 
					    		}
                            	}
                            	else if ( activeFlag == 1 ) 
                            	{	
                            	HashMap attributeMap = new HashMap();
                            	attributeMap.put("ZONE_ID", (new Integer(zone.getZoneId())).toString());
                            	attributeMap.put("ZONE_NAME", zone.getZoneName());
                            	attributeMap.put("ACTIVE", (new Short(zone.getActive())).toString());
                            	attributeMap.put("ZONE_TYPE", (new Short(zone.getZoneType())).toString());
                            	attributeMap.put("FABRIC_WWN", zone.getFabricWwn());
                            	
                            	getEventMonitorProxy().handleDeviceStateChange( token.getJobId()							                            
                            			                                        ,TResZoneTable.getTablename()
							                                                    ,(new Integer(zone.getZoneId())).toString()
							                                                    ,0
							                                                    ,1
							                                                    ,attributeMap
							                                                    ,toplvlType																									 
							                                                    ,toplvlID
							                                                    ,alertCat);

						    	if ( traceLogger != null && traceLogger.isLogging()) 
							    { 
    								traceLogger.text(IRecordType.TYPE_MISC_DATA		
	    											,className		
		    										,methodName		
			    									, "handleDeviceStateChange invoked for "+token.getJobId()+zone.getZoneId()) ; 
					    		}
					    		
					    		// A change-detection snapshot is recorded only for active zones,
					    		// and only when an event monitor proxy exists. An inactive zone,
					    		// or any zone added while the proxy is null, gets no snapshot.
					    		ChangeDetection.operateSnapEntityAttribute(
					    				               connection,
					    				               TResZoneTable.getTablename(),
					    				               "insert", 
					    				               Integer.valueOf(zone.getZoneId()).toString());
                            	
                            	}
                            }
                            else
                            {
								if ( traceLogger != null && traceLogger.isLogging()) 
								{ 
									traceLogger.text(IRecordType.TYPE_ERROR_EXC		
													,className		
													,methodName		
													, "handleNewDevice not invoked for "+token.getJobId()+zone.getZoneId() + " due to null eventMonitorProxy") ; 
								}                            	
                            }

                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"zone "+z.getName()+" with active="+activeFlag+" added.");
                            }
                        }
                        else
                        {
                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"zone "+z.getName()+" with active="+activeFlag+" already exists.");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if(traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                        }
                    }
                }
            }
            catch(Exception e)
            {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                }
            }
        }
        else
        {
            if(traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"No new zones to add.");
            }
        }

            // Changed zones are only traced; nothing in the database is updated for them.
            Iterator zIter = changedZones.iterator();
            while( zIter.hasNext() )
            {
                Zone z = (Zone)zIter.next();

                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Zone ="+z.getName()+" with active="+activeFlag+" changed, but not processed.");
                }
            }

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }

        // rc is never changed, so this method always returns 0.
        return rc;
    }


}

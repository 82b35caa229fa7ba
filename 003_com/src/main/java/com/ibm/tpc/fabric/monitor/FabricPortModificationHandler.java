package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TViewPort2parentAttributeSnapshotTable;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_FCPortToDBMapper;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * @see ICIMIndicationHandler 
 */
public class FabricPortModificationHandler extends FabricPortIndicationHandler implements ICIMIndicationHandler
{
	
	/*
	 * CIMOMs with a discovery job currently in progress.
	 * key: cimom url
	 * value: null
	 */	
	protected static HashMap cimomDiscovInProgressMap = 
		new HashMap();

	
	/**
	 * Get the registration data (i.e. those classes and indication types
	 * that this class is expected to handle). The EventMonitor checks this
	 * data to see if an incoming indication must be passed to this class here.
	 * 
	 * @return The RegistrationData[] which holds all the class and indication
	 * type pairs that this class is expected to handle
	 */
	public static CIMIndicationHandler.RegistrationData[] getRegistrationData()
	{
		// Only CIM_InstModification indications on CIM_FCPort reach this handler; creation and
		// deletion of ports are left to other handlers.
		CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData("CIM_FCPort",
				"CIM_InstModification");
		return new CIMIndicationHandler.RegistrationData[] { 
					  mR1
					};
	}		
	
	/**
	 * The constructor for this instance.
	 *
	 * @param pIndicationClassname  Which kind of event (e.g. CIM_InstModification)
	 * @param pCIMClassname Type of CIM CLASS (e.g. CIM_Processor or CIM_DiskDrive) 
	 * 
	 * @param pEvent The CIMIndicationEvent containing the data
	 * of the full indication caught
	 */
	public FabricPortModificationHandler(String pIndicationClassname,
			String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}	
		
	
	/**
	 * This is the executing method of the Handler.
	 * 
	 * These methods should not operate too long, therefore should
	 * create their worker threads to do the real work.
	 *
	 * @param pLTH The LogTraceHelper instance
	 * @param pProcessID The name of the process under which this
	 * handling takes place. This ID is useful to pass forward to
	 * sub-methods, so they can trace / log under this ID.
	 * @return HandlingResult The result (see definitions there)
	 */
	@Override
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
		String method = "handle";
		mLTH.traceEntry(this,method);

		CIMInstance mPortInst = null;
		CIMInstance mPreviousPortInst = null;
		CIMOM mCimom = null;
		String mCimNamespace = null;
		
		try
		{
			// The source instance is required: a missing PermanentAddress or EnabledState in it
			// ends in the outer catch and a RuntimeException.
			mPortInst = getEvent().getSourceInstance();
			
			try
			{
				// The previous instance is optional. Without it the port is treated as a possible
				// synch change, because there is nothing to compare against.
				mPreviousPortInst = getEvent().getPreviousInstance();
			}
			catch(Exception skipThisExc)
			{
				//Skip as if it's not present
			}

			mCimom = getEvent().getCIMOM();
			
			mCimNamespace = getEvent().getCIMNameSpace();
			
			boolean isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mCimom.getSoftwareLevel(), null, mCimNamespace);
			
			String portWwn =  (String) (mPortInst.getProperty("PermanentAddress").getValue());						

			/*
			 * Decide whether the indication may reflect a port synchronization change:
			 * the enabled state changed, or it doesn't match the state stored in the db.
			 * Otherwise the indication is probably a heartbeat.
			 */		
			boolean is_maybe_port_synch_change = false;
			try
			{
				if (mPreviousPortInst != null)
				{
					CIMProperty prev_enable_state_property =
						mPreviousPortInst.getProperty("EnabledState");
					// -1 marks an absent previous EnabledState, so a transition is only detected
					// when both states are known. When it is absent, the db is checked instead.
					short prev_enable_state = -1;
					if (prev_enable_state_property != null)
					{
						// CIM EnabledState is uint16 and is narrowed to short. Enabled (2) and the
						// usual states fit, so the comparison with 2 is unaffected.
						prev_enable_state = ((UnsignedInteger16) prev_enable_state_property.
							getValue()).shortValue();
					}
					
					short current_enable_state = ((UnsignedInteger16) mPortInst.
							getProperty("EnabledState").
							getValue()).shortValue();
					
					// 2 is the CIM value for enabled
					if(prev_enable_state!=-1 &&
						(
								(prev_enable_state==2 && current_enable_state!=2) ||
								(prev_enable_state!=2 && current_enable_state==2)
								
						)
					)
					{
						//EnabledState changed, so treat as port synch change.
						is_maybe_port_synch_change = true; 
					}
					else
					{
						//EnabledState the same in indication data (or not in instance mods) so check db.
						String[] portAttribList = {"ENABLED_STATE"};
						HashMap[] fieldMap = FabricDbAccess.getPortAttributes ( 
								new String[]	{portWwn},  			 
								portAttribList);
						
						// An empty result map means the port has no stored state yet. That is
						// handled as a change instead of being treated as a heartbeat.
						if((fieldMap[0].get("ENABLED_STATE"))!=null)
						{
							Integer enabledStateFromDb = (Integer) fieldMap[0].get("ENABLED_STATE");
							
							// 1 is the db value for enabled
							if(		(current_enable_state==2 && enabledStateFromDb.shortValue() != 1) ||
									(current_enable_state!=2 && enabledStateFromDb.shortValue() == 1)
							  )
							{
								//treat as synch change since new enabled state doesn't match prior db
								is_maybe_port_synch_change = true; 							
							}
						}
						else
						{
							//No enabled state in db, so treat as port synch change.
							is_maybe_port_synch_change = true; 
						}
					}					
				}
				else
				{
					//Can't tell, so as last way to refresh segments and groups, treat as fabric discovery.
					is_maybe_port_synch_change = true; 			
				}
			}
			catch(Exception skipThisExc)
			{
				//Can't tell, so as last way to refresh segments and groups, treat as fabric discovery.
				is_maybe_port_synch_change = true; 			
			}
			
			// Retrieve the port features from the existing database object
			//  for this port
			DBConnection mConnection = null;
			// Name format 1 selects lookup by WWN. Port.retrieve then fills the object from the db
			// row for that WWN alone.
			Port mPort = new Port();
			mPort.setName(portWwn);
			mPort.setNameFormat((short) 1);
			
			try
			{
				mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				
				if (mConnection == null)
				{
					mLTH.traceWarning(this,method,"No DBConnection retrieved");
					// The early return still runs the finally blocks, so trace exit is logged and
					// a non-null connection is closed.
					return HandlingResult.FAILURE;
				}
				
				//  This will return a port retrieved from the database based solely
				//    on the port wwn!
				if (!mPort.retrieve(mConnection))
				{					
					mLTH.traceWarning(this,method,
					"Indication received for Port not in database: "+portWwn);
					
					// For McData ports, a port missing from the db may indicate
					// a fabric segmentation or merge.
					if( ! isDCFMIA &&
							FabricDbAccess.isMcDataWWN(portWwn))
					{
						// PortType is read only for McData ports that are missing from the db, so
						// a missing PortType property fails only this branch.
						short port_type = ((UnsignedInteger16) mPortInst.
								getProperty("PortType").
								getValue()).shortValue();
						
						// Only port types 14 and 18 start the CIMOM rediscovery, and only when the
						// enabled-state check above marked a possible change.
						if(		(port_type==14||port_type==18) &&
								is_maybe_port_synch_change)
						{
							mLTH.traceWarning(this,method,
									"Indication for Port not in database may indicate a fabric segmentation or merge. " +
									"A CIMOM Discovery Job will run to look for these possible changes.  Port wwn: "+portWwn);
							
							// The discovery runs on its own thread so that handle() returns
							// quickly. Duplicate requests for the same CIMOM URL are collapsed
							// inside the thread.
							WaitTilCIMOMDiscoveryComplete waitThread = 
								new WaitTilCIMOMDiscoveryComplete (mCimom.getServiceUrl());
							             							
							//start thread to handle when cimom discovery is complete
				            waitThread.start();
						}
					}
					
					// A port missing from the db is reported as FAILURE even when a rediscovery
					// was started for it.
					return HandlingResult.FAILURE;										
				}
														
				//For all except Brocade (and McData behind a DCFM integrated agent),
				//   hand the rebuilt instance to the indication handler thread and
				//   trigger fabric discovery
				if (!FabricDbAccess.isBrocadeWWN(portWwn) && 
					 !(isDCFMIA && FabricDbAccess.isMcDataWWN(portWwn)))
				{
					CIMProperty [] propertiesVec = mPortInst.getProperties(); 
					ArrayList propertiesKeys = new ArrayList();
					ArrayList propertiesAll = new ArrayList();
					
					CIMObjectPath oldCop = mPortInst.getObjectPath();
					
					for (int i = 0; i < propertiesVec.length; i++)
					{
						CIMProperty prop = propertiesVec [i];
						
						// These four names are the FCPort keys, and only they go into the new
						// object path. All properties, keys included, go into the instance.
						if(prop.getName().equalsIgnoreCase("CreationClassName") ||
							prop.getName().equalsIgnoreCase("SystemCreationClassName") || 
							prop.getName().equalsIgnoreCase("SystemName") || 
							prop.getName().equalsIgnoreCase("DeviceID"))											
						{
							//for key fields
							propertiesKeys.add(prop);	
							propertiesAll.add(prop);
						}
						else
						{
							//for non-key fields
							CIMProperty newPropNotKey = new CIMProperty (prop.getName(), 
									prop.getDataType(), prop.getValue());
							propertiesAll.add(newPropNotKey);

						}
					}
					
					CIMObjectPath newCop = new CIMObjectPath(
							oldCop.getObjectName(), 
							oldCop.getNamespace(), 
							  (CIMProperty[]) 
								propertiesKeys.toArray (new CIMProperty[0]));
					
					//create a new CIM instance with key fields and non-key fields.
					CIMInstance newInst = new CIMInstance(newCop,  
							(CIMProperty[])
								propertiesAll.toArray (new CIMProperty[0]));
									
					mPortInst = newInst;			
					
					Hashtable properties = new Hashtable();
					
					//indicate in the indication data whether this may be a port synch change
					properties.put("Flag Indication as possible port synch change", 
							new Boolean(is_maybe_port_synch_change));
					
					properties.put("entity_caught_by_indication", mPortInst);
					properties.put("CIMOM", 
							new String[] {mCimom.getServiceUrl(), 
							mCimNamespace, mCimom.getInteropSchemaNamespace(),
							mCimom.getUserId(), mCimom.getEncryptedPassword()});
					properties.put("indication_type", "port_modification");
					
			 		// This local mLTH shadows the inherited field for the rest of the block. It
			 		// gives the worker thread a fabric trace logger.
			 		FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
			 		ILogger mILogger = (ILogger)mLTH.getTraceLogger();
			 		
		            FabricCIMIndicationHandler.WaitTilComplete waitThread = 
		            new FabricCIMIndicationHandler.WaitTilComplete
		            ("fabricIndicationHandlerProcess",
		            		properties, mILogger);
		             
		            waitThread.start();   
					
					//trigger fabric discovery through the available SRAs of the switch's fabric
					String switchWWN = (String) (mPortInst.getProperty("SystemName").getValue());
					// If the switch has no known fabric WWN, no discovery is triggered; the worker
					// thread has already been started either way.
					String SAN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);
					if(SAN != null )
					{						
						String[] ipAddress = 
							FabricDbAccess.getAvailableSRAs(SAN, true, true, true);

						if(ipAddress !=null)
						{
							for (String ipItem : ipAddress)
							{
								// Discovery is invoked once per available SRA, so a fabric with
								// three SRAs gets three discovery calls.
								FabricManagerService.invokeFabricDiscovery (ipItem);
							} 
						}
					}
				}
				else /* is Brocade device (or McData behind a DCFM integrated agent) */
				{
					Integer portID = null;
					try
					{											
						String[] portAttribList = {"OPERATIONAL_STATUS",
								 "CONSOLIDATED_STATUS",
								    "PORT_ID", "ENABLED_STATE"};
						HashMap[] fieldMap = FabricDbAccess.getPortAttributes ( 
								new String[]	{portWwn},  			 
								portAttribList);

                        int oldopstatus = 0;
                        short oldconsstatus = -1;
                        short oldenabledstate = -1;
                        
                        try
                        {
						// Each attribute is read in order, so a null further down keeps the
						// earlier values and leaves the remaining defaults: 0, -1, -1.
						portID = (Integer)fieldMap[0].get("PORT_ID");
									
						oldopstatus = ((Integer)fieldMap[0].get("OPERATIONAL_STATUS")).intValue();
						oldconsstatus = ((Integer)fieldMap[0].get("CONSOLIDATED_STATUS")).shortValue();
						oldenabledstate = ((Integer)fieldMap[0].get("ENABLED_STATE")).shortValue();
                        
                        }
                        catch (Exception e)
                        {
                        	// keep the defaults for missing attributes
                        }

						// Without PORT_ID nothing can be updated, so the handler fails before
						// touching the db.
						if(portID == null)
						{
							mLTH.traceWarning(this, method, "No port ID retrieved");
							return HandlingResult.FAILURE;
						}
	
			             UnsignedInteger16[] v = (UnsignedInteger16[])(mPortInst.
			            		 getProperty("OperationalStatus").getValue());			           			             
			             Vector newV = new Vector();
			             for (int i = 0; i < v.length; i++)
			             {
			            	  newV.add (v[i].toString());
			             }
                             
                        Hashtable htValues = new Hashtable();
						String switchWwn =  (String) (mPortInst.getProperty("SystemName").getValue());
						htValues.put("ref_switch_wwn", switchWwn);
    											
						htValues.put("operationalstatus", newV.toString());	
						
    					htValues.put("enabledstate", (mPortInst.
    							 getProperty("EnabledState").getValue()).toString());    					
	    				// This call derives the db-coded values from the raw CIM strings,
	    				// including consolidated_status. The parses below expect integer strings
	    				// back.
	    				SMISCIM_FCPortToDBMapper.handleStatusInformation(htValues);

                        String newopstatus = (String)htValues.get("operationalstatus");
                        String newconsstatus = (String)htValues.get("CONSOLIDATED_STATUS".toLowerCase());
                        String newenabledstate = (String)htValues.get("enabledstate");

						// A non-numeric or missing mapped value throws NumberFormatException. That
						// propagates as a RuntimeException, and no commit takes place.
						int newopstatusint = new Integer(newopstatus).intValue();
                        int newconsstatusint = new Integer(newconsstatus).intValue();
                        int newenabledstateint = new Integer(newenabledstate).intValue();
                        
                        int switchId = FabricDbAccess.getSwitchIdFromWWN(switchWwn);           
						
                        short port_type = ((UnsignedInteger16) mPortInst.
                        		getProperty("PortType").
                        		getValue()).shortValue();
                        
                        // When the port got disabled, or got enabled and became reachable again,
                        // reset the SRA probe status of its port-to-port connections.
                         if( ((oldenabledstate + "").equals(DBConstants.getValueFromKey(
                        		 "Enabled_State","enabled")) 
                        	  &&  !newenabledstate.equals(DBConstants.getValueFromKey(
                        	 			"Enabled_State","enabled")))						 
							 ||
							(newenabledstate.equals(DBConstants.getValueFromKey(
		                       		 "Enabled_State","enabled")) &&
							  (oldconsstatus == 0 ||
							   oldconsstatus == 1) &&   
							  newconsstatusint ==  2)
						)
    					{			
						
							 if( (port_type==14||
									 port_type==18||
									 port_type==15)
							 )
							 {
								 // portID is an Integer from the db and is concatenated into the
								 // SQL. Only SRA-scanned port2port links currently marked found
								 // are reset to 0.
								 String sql = "update T_RES_ELEMENT_PROBE_STATUS set FOUND=0 where element_id" + 
								 " in (select port2port_id" + 
									" from T_RES_PORT2PORT p, T_RES_ELEMENT_PROBE_STATUS e where " +
									 "p.port2port_id = e.element_id and " +
									 " e.scanner_id like 'SRA%' and " +
				 					 "e.found=1" +									
									" and p.port_id1= " + portID + ")";							
							 
								 ComplexQuery.sqlUpdate(mConnection, sql, null);
							 }
    					}
                        
                        boolean changed = false;
		                // The -1 default for a missing old status always differs from a mapped
		                // value, so a port without stored status is written and raises an alert.
		                if (newconsstatusint != oldconsstatus)
		                {
		                    // update the consolidated status field of the port on the database
		                    changeConsStatusAttributePort(mConnection, newconsstatus, portID);
		                    changed = true;
		                    
		                    Processor.getEventMonitorProxy().handleDeviceStateChange(
		                    	pProcessID, 
		                    	Port.getTablename(), 
		                    	portID.toString(), 
		                    	oldconsstatus, 
		                    	newconsstatusint, 
		                    	TPCEvent.AlertTopLevelType.SWITCH, 
		                    	switchId, 
		                    	TPCEvent.AlertCat.FABRIC);
		                    Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
		                }
		                
		                if (newopstatusint != oldopstatus)
		                {
		                    // update the operational status field of the port on the database
		                    changeOpStatusAttributePort(mConnection, newopstatus, portID);
		                    changed = true;
		                    
		                    Processor.getEventMonitorProxy().handleOperationalStatusChange(
		                    	pProcessID, 
		                    	Port.getTablename(), 
		                    	portID.toString(), 
		                    	oldopstatus, 
		                    	newopstatusint, 
		                    	TPCEvent.AlertTopLevelType.SWITCH, 
		                    	switchId, 
		                    	TPCEvent.AlertCat.FABRIC);
		                    Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
		                }
		                
		                if (newenabledstateint != oldenabledstate)
		                {
		                    // update the enabled state field of the port on the database
		                    changeEnabledStateAttributePort(mConnection, newenabledstate, portID);
		                    changed = true;
		                    
		                    Hashtable oldValue = new Hashtable();
		                    // The alert payload uses Short for both values, with the new value
		                    // narrowed from the parsed int.
		                    oldValue.put("ENABLED_STATE", new Short(oldenabledstate));
		                    Hashtable newValue = new Hashtable();
		                    newValue.put("ENABLED_STATE", new Short((short) newenabledstateint));
		                    
		                    Processor.getEventMonitorProxy().handleDevicePropertyChange(
		                    	pProcessID, 
		                    	Port.getTablename(), 
		                    	portID.toString(), 
		                    	oldValue, 
		                    	newValue, 
		                    	TPCEvent.AlertTopLevelType.SWITCH, 
		                    	switchId, 
		                    	TPCEvent.AlertCat.FABRIC);
		                    Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
		                }
		                
		                if (changed)
		                {
		                    // The SQL updates are committed only when a status field changed, so a
		                    // probe-status reset made on its own is not committed here.
		                    mConnection.commit();
		                }
					}
					catch (SQLException pE)
					{
						throw new RuntimeException(pE);
					}
					
					short port_type = ((UnsignedInteger16) mPortInst.
							getProperty("PortType").
							getValue()).shortValue();
					
					// Types 14 and 18 are also forwarded to the worker thread, but only after the
					// db updates above.
					if (port_type==14 || port_type==18)
					{
						Hashtable properties = new Hashtable();
						properties.put("Flag Indication as possible port synch change", 
								new Boolean(is_maybe_port_synch_change));
						properties.put("entity_caught_by_indication", mPortInst);
						properties.put("CIMOM", 
								new String[] {mCimom.getServiceUrl(), 
								mCimNamespace, mCimom.getInteropSchemaNamespace(),
								mCimom.getUserId(), mCimom.getEncryptedPassword()});
						properties.put("indication_type", "port_modification");
						
				 		FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
				 		ILogger mILogger = (ILogger)mLTH.getTraceLogger();
				 		
			            FabricCIMIndicationHandler.WaitTilComplete waitThread = 
			            new FabricCIMIndicationHandler.WaitTilComplete
			            ("fabricIndicationHandlerProcess",
			            		properties, mILogger);
			             
			            waitThread.start();
					}
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
			finally
			{
				if (mConnection != null)
				{
					mConnection.close();
				}
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			mLTH.traceExit(this,method);
		}
		
		return HandlingResult.SUCCESS;
	}
	
	/**
	 * Splits a bracketed, comma separated list (e.g. "[a, b]") into its trimmed items.
	 * 
	 * @param value The list as string
	 * @return The items, or null if the value can't be parsed
	 */
	protected static Vector processArrayvalues(String value)
	{
		Vector result = new Vector();
		try
		{
			int lastBracket = value.indexOf("]");
			if (lastBracket == -1)
			{
				lastBracket = value.length();
			}
			// If there is no "[", indexOf returns -1 and the substring starts at 0. For example,
			// "[a, b]" gives [a, b] and "x,y" gives [x, y]; a null value returns null.
			value = value.substring(value.indexOf("[") + 1, lastBracket);
			StringTokenizer tokens = new StringTokenizer(value, ",");
			while (tokens.hasMoreTokens())
			{
				result.add(tokens.nextToken().trim());
			}
			return result;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	private static int changeOpStatusAttributePort(DBConnection pConn, String pValue, Integer pIDvalue)
		throws SQLException
	{
		Hashtable mParams = new Hashtable();
		mParams.put(TResPortTable.getColumnInfo("PORT_ID"), pIDvalue.toString());
		
		// pValue is concatenated directly into the SQL, so it must be the numeric string produced
		// by the status mapping.
		String mSQL = new StringBuilder().append("UPDATE ").append(TResPortTable.getTablename())
			.append(" SET ").append("OPERATIONAL_STATUS").append(" = ").append(pValue)
			.append(" WHERE ").append("PORT_ID").append(" = (?)").toString();
		
		String tViewSQL = new StringBuilder().append("UPDATE ")
			.append(TViewPort2parentAttributeSnapshotTable.getTablename())
			.append(" SET ").append("OPERATIONAL_STATUS").append(" = ").append(pValue)
			.append(" WHERE ").append("PORT_ID").append(" = (?)").toString();
		
		try
		{
			// The snapshot view update runs first and its SQLException is ignored, so the port
			// table update still runs.
			ComplexQuery.sqlUpdate(pConn, tViewSQL, mParams);
		}
		catch (SQLException sqlE)
		{
			// the snapshot view update is best effort
		}
		
		return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
	}
	
	private static int changeConsStatusAttributePort(DBConnection pConn, String pValue, Integer pIDvalue)
		throws SQLException
	{
		Hashtable mParams = new Hashtable();
		mParams.put(TResPortTable.getColumnInfo("PORT_ID"), pIDvalue.toString());
		
		String mSQL = new StringBuilder().append("UPDATE ").append(TResPortTable.getTablename())
			.append(" SET ").append("CONSOLIDATED_STATUS").append(" = ").append(pValue)
			.append(" WHERE ").append("PORT_ID").append(" = (?)").toString();
		
		return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
	}
	
	private static int changeEnabledStateAttributePort(DBConnection pConn, String pValue, Integer pIDvalue)
		throws SQLException
	{
		Hashtable mParams = new Hashtable();
		mParams.put(TResPortTable.getColumnInfo("PORT_ID"), pIDvalue.toString());
		
		String mSQL = new StringBuilder().append("UPDATE ").append(TResPortTable.getTablename())
			.append(" SET ").append("ENABLED_STATE").append(" = ").append(pValue)
			.append(" WHERE ").append("PORT_ID").append(" = (?)").toString();
		
		return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
	}
	
	/**
	 * Runs a CIMOM discovery job and waits for it to complete, unless one is
	 * already in progress for the same CIMOM.
	 */
	protected class WaitTilCIMOMDiscoveryComplete extends Thread
	{
		private String className = WaitTilCIMOMDiscoveryComplete.class.getName();
		private String cimomUrl;
		
		public WaitTilCIMOMDiscoveryComplete(String a_cimomUrl)
		{
			cimomUrl = a_cimomUrl;
		}
		
		@Override
		public void run()
		{
			String method = "run";
			mLTH.traceEntry(this, method);
			
			// The check and the put are not atomic on a shared static HashMap, so two threads
			// arriving together can both start discovery.
			if (!cimomDiscovInProgressMap.containsKey(cimomUrl))
			{
				cimomDiscovInProgressMap.put(cimomUrl, null);
				try
				{
					IDiscover discoverProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
					
					TPCAsyncResult mAsyncDiscoverRst = CIMOMManager.getCIMOMManager()
						.discoverDevicesFromCIMOM(new String[] {cimomUrl});
					String mJob = mAsyncDiscoverRst.getJobId();
					ServiceUtils.waitForJobToComplete(mJob);
				}
				finally
				{
					// The entry is removed even when discovery or the wait throws, so a later
					// indication can trigger discovery again.
					cimomDiscovInProgressMap.remove(cimomUrl);
				}
			}
			else
			{
				mLTH.traceInfo(this, method,
					"Redundant CIMOM Discovery Job is already triggered for the cimom, and so a new one will not be invoked: "
					+ cimomUrl);
			}
			
			mLTH.traceExit(this, method);
		}
	}

}

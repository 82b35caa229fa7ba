package com.ibm.tpc.monitor.eventcorrelator;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Database lookups for resource names, alert IDs and alert chains used by the event correlator.
 */
public class TPCEventDBAccessor {

		static ILogger msgLogger = EventCorrelatorFactory.msgLogger;

		static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

		static final String className = TPCEventDBAccessor.class.getName();

		/*
		 * 
		 * GetAlertIDForVMWARE
		 * 
		 *  Get an appropriate alertID based on the VMWare component and condition
		 */
			
		public static int getAlertIDForVMWARE (short condition, String hypID, ArrayList remainingAlertIDs)
		{
			String methodName = "getAlertIDForVMWARE";

			int alertId = -1;
			
			// First, do we have one left over?
			
			if (remainingAlertIDs != null && remainingAlertIDs.isEmpty()==false)
			{
				// just return one of the left overs
				
				return ((Integer) remainingAlertIDs.remove(0)).intValue();
			}
			
			ArrayList alertIDs = getAlertIDsForVMWARE(condition, hypID);
			
			// Just take the first one 

			if (alertIDs.isEmpty()==false)
			{
				alertId = ((Integer) alertIDs.remove(0)).intValue();
			}
			else 
			{
				// We found nothing... pass back -1
				
				alertId = -1;
			}
			
			// The caller's list is refilled with the IDs not returned, so the next call takes from
			// it without a query. For example, a lookup giving 5, 7 and 9 returns 5 and leaves 7
			// and 9 in the list.
			if (remainingAlertIDs != null)
			{
				remainingAlertIDs.clear();
				remainingAlertIDs.addAll(alertIDs);
			}
		
			return alertId;
		}
					 
		/**
		 * Appends one clone of templateAlert per unused positive ID in remainingAlertIDs, with
		 * that ID set as the clone's alert ID, to the end of initialChain and returns the head.
		 * With a null template or an empty or null ID list, initialChain comes back unchanged.
		 * remainingAlertIDs is only read here, never emptied.
		 */
		public static Alert generateAlertChainByCloningTemplateAlert(Alert templateAlert, Alert initialChain, ArrayList remainingAlertIDs) 
		{
		    String methodName = "generateAlertChainByCloningTemplateAlert";
		    
		    if (templateAlert != null && remainingAlertIDs != null && !remainingAlertIDs.isEmpty()) {
			    
			HashSet alreadyChainedIDs = new HashSet();
			
			Alert lastInitialAlert = initialChain;
			
			// Determine already chained alert IDs, and track the last alert in chain... 
			
			if (initialChain != null) {
			    // Walks to the tail of the initial chain and collects the alert IDs it already
			    // carries. Alerts without a definition add no ID.
			    while (true) {
				AlertDefinition alertDefinition = lastInitialAlert.getAlertDefinition();
				
				if (alertDefinition != null) {
				    int alertId = alertDefinition.aldAlertID;
				    alreadyChainedIDs.add(new Integer(alertId));
				}
				if (lastInitialAlert.nextElement != null) {
				    lastInitialAlert = (Alert)lastInitialAlert.nextElement;
				} else {
				    // end of the initial chain reached
				    break;
				}
			    }
			}
			 
			// Cut template alert from any potential initial chain...
			
			Alert templateAlertNextElement = (Alert)templateAlert.nextElement;	
			// Cutting the link here keeps writeObject from serializing the rest of any chain the
			// template sits in, and it keeps every clone a single alert.
			templateAlert.nextElement = null;
			
			Alert firstAdditionalAlert = null;
			
			Iterator alertIterator = remainingAlertIDs.iterator();
			
			try {
			    Alert lastAlert = null;
			    
			    // the template is serialized once, each clone is read back from this buffer
			    byte[] buff = null;
			    
			    while (alertIterator.hasNext()) {
				//&* handling alertID ...
				
				Integer alertIdObj = (Integer)alertIterator.next();
				// IDs already in the initial chain are skipped, and each accepted ID is added to
				// the set, so a duplicate in remainingAlertIDs yields only one clone.
				if (alertIdObj != null && !alreadyChainedIDs.contains(alertIdObj)) {
				    //&* alertID not yet used in any alert component
				    
				    int alertId = alertIdObj.intValue();
				    // Zero and negative IDs are dropped without a clone.
				    if (alertId <= 0) {
					// odd, bad alert ID quietly ignored
					
					continue;
				    }
				    
				    alreadyChainedIDs.add(alertIdObj);
				    
				    Alert nextAlert = null;
				    
				    // object serialization clone...
				    
				    if (buff == null) {
					//&* creating alert template clone buffer
					ByteArrayOutputStream baos = new ByteArrayOutputStream(4096); 
					ObjectOutputStream out = new ObjectOutputStream(baos);
					// The template is serialized only once, on the first usable ID, and each clone
					// is read back from the same bytes, so changes to the template after this
					// point do not reach later clones.
					out.writeObject(templateAlert);
					out.flush();
					out.close();
					buff = baos.toByteArray();
				    }
				    
				    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buff));
				    nextAlert = (Alert)in.readObject(); 
				    in.close();
				    
				    // make sure this is taken out of chaining
				    nextAlert.nextElement = null;
                 
				    AlertDefinition ad = nextAlert.getAlertDefinition();
				    if (ad != null) {
					ad.aldAlertID = alertId;
					nextAlert.setAlertDefinition(ad);
				    }
				    
				    if (firstAdditionalAlert == null) {
					// that's the first entry in the chain returned to caller
					
					firstAdditionalAlert = nextAlert;
				    }
				    if (lastAlert != null) {
					lastAlert.nextElement = nextAlert;
				    }
				    lastAlert = nextAlert;
				}
			    }
			} catch(Exception  up) {
			    msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, up );

			    if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, up);
			}
				
			// The template's own link is put back only after the cloning loop, because the link
			// was cut before serializing so that the buffer holds the template alone and not every
			// alert chained behind it.
			templateAlert.nextElement = templateAlertNextElement;
			
			if (initialChain != null) {
			    // lastInitialAlert is the tail found by the walk above, so the clones go after the
			    // last alert of the initial chain. If no clone was made, this sets the tail link
			    // to null.
			    lastInitialAlert.nextElement = firstAdditionalAlert;
			} else {
			    // With no initial chain, the clones alone become the chain, which is null when no
			    // ID was usable.
			    initialChain = firstAdditionalAlert;
			}
		    }
		    return initialChain;
		}

	public static Alert generateAlertChainByCloningFirstAlert(Alert firstAlert, ArrayList remainingAlertIDs) {
	    // The first alert is both template and chain head, so its own ID is already counted and is
	    // never reused for a clone.
	    return generateAlertChainByCloningTemplateAlert(firstAlert, firstAlert, remainingAlertIDs);
	}

		/**
		 * Never returns null; database errors are logged and fall through to the "N/A" path.
		 */
		public static String getFabricLabel( int fabricId )
		{
			String methodName = "getFabricLabel";
			
			String publishedName = "";
			
			String displayName  = null;
			String name         = null;
			String fabricWWN    = null;
			String UNKNOWN_FABRIC_WWN = "N/A";
			
			DBConnection connection = null;
			DBResultSet dbr = null;

			if ( fabricId > 0 )
			{
				try {
					connection = getConnection();
	
					if (connection != null) {
						//&* database connection opened...
	
						String query = "select FABRIC_WWN, DISPLAY_NAME, SAN_WWN, NAME, OPERATIONAL_STATUS " +
										"FROM T_RES_FABRIC " + 
										"WHERE FABRIC_ID = " + fabricId;
						dbr = tryQuery( connection, query );
						if(tryNext(connection,dbr))
						{
							displayName = dbr.getString( "DISPLAY_NAME" );		
							name        = dbr.getString( "NAME" );
							fabricWWN   = dbr.getString( "FABRIC_WWN" );		
						}
					}
				} catch (Exception e) {
					
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	
				} finally {
					// The statement is closed through the result set, and each close is guarded
					// separately so that a failure on one does not keep the connection from
					// closing.
					try { 
						if (dbr != null) {
							dbr.getStatement().close();
							dbr = null;
						}
					} catch(Exception  OK) {}
	
					try { 
						if (connection != null) {
							connection.close();
							connection = null;
						}
					} catch(Exception  OK) {}
				}
			}
			
			// Depending on which one is filled out ...1st display name, 2nd name, 3rd fabric WWN, else N/A
			
			if ( displayName != null &&
			     (displayName = displayName.trim()).length() > 0 )
			{
				publishedName = displayName;
			}
			else if ( name != null &&
					  (name = name.trim()).length() > 0 )
			{
				publishedName = name;
			}
			// Now add the fabricWWN to the end of the publishedName
			if ( publishedName.length() > 0 )
			{
				if ( fabricWWN != null &&
						(fabricWWN = fabricWWN.trim()).length() > 0 )
				{					
					publishedName += " ( " + fabricWWN + " ) ";
				}
				else
				{					
					publishedName += " ( " + UNKNOWN_FABRIC_WWN + " ) ";
				}
			}
			else
			{
				if ( fabricWWN != null &&
						(fabricWWN = fabricWWN.trim()).length() > 0 )
				{					
					publishedName = fabricWWN;
				}
				else
				{					
					publishedName = UNKNOWN_FABRIC_WWN;
				}
			}
			
			return publishedName;
		}	

		/**
		 * Returns null when the ID does not parse, no row matches, or a database error occurs;
		 * errors are only logged.
		 */
		public static String getHostDisplayNameForDataPathID(String pDataPathID)
		{
			String methodName = "getHostDisplayNameForDataPathID";

			DBConnection con = null;
			DBPreparedStatement stmt = null;
			DBResultSet rs = null;
			String result = null;
			// The CASE prefers the subsystem display name, then the host name reached through the
			// HBA, and then the port's own display name. The outer joins keep ports that have no
			// subsystem or HBA.
			final String sql = "SELECT (CASE WHEN SS.DISPLAY_NAME IS NOT NULL THEN SS.DISPLAY_NAME" + 
				" WHEN HOST.HOST_NAME IS NOT NULL THEN HOST.HOST_NAME ELSE PORT.DISPLAY_NAME END) AS HOST_NAME" + 
				" FROM T_RES_DATA_PATH AS DP" + 
				" INNER JOIN T_RES_PORT AS PORT ON (DP.INITIATOR_PORT_ID = PORT.PORT_ID AND" + 
				" DP.DATA_PATH_ID = ?)" + 
				" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM AS SS ON PORT.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + 
				" LEFT OUTER JOIN T_RES_HBA AS HBA ON PORT.HBA_ID = HBA.HBA_ID" + 
				" LEFT OUTER JOIN T_RES_HOST AS HOST ON HBA.HOST_ID = HOST.COMPUTER_ID ";
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setInt(1, Integer.parseInt(pDataPathID));
				rs = stmt.executeQuery();
				if (rs.next()) {				
					result = rs.getString(1);
				}

				rs.close();
				
			} catch(Exception e)
			{
				msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
				
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally
			{
				if(stmt != null) { try { stmt.close(); } catch(Exception OK) {} }
				if(con != null) { try { con.close(); } catch(Exception OK) {} }
			}
			
			return result;
		}
		
		// note the initiator port table does not contain the HOST .... so this call is not devoid of work...
		
		public static String getHostDisplayNameForInitiatorPortID(String pInitiatorPortID)
		{
			String methodName = "getHostDisplayNameForInitiatorPortID";

			DBConnection con = null;
			DBPreparedStatement stmt = null;
			DBResultSet rs = null;
			String result = null;

			int iPortID = 0;
			
			try {
				// A null or non-numeric ID returns null here without opening a connection.
				iPortID = Integer. parseInt(pInitiatorPortID);
			} catch (Exception e) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Parameter was null or invalid", pInitiatorPortID);
				return result;

				} 
			if (pInitiatorPortID != null)
			{
				final String sql = "SELECT (CASE WHEN SS.DISPLAY_NAME IS NOT NULL THEN SS.DISPLAY_NAME" + 
					" WHEN HOST.HOST_NAME IS NOT NULL THEN HOST.HOST_NAME ELSE PORT.DISPLAY_NAME END) AS HOST_NAME" + 
					" FROM T_RES_PORT AS PORT" + 
					" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM AS SS ON PORT.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + 
					" LEFT OUTER JOIN T_RES_HBA AS HBA ON PORT.HBA_ID = HBA.HBA_ID" + 
					" LEFT OUTER JOIN T_RES_HOST AS HOST ON HBA.HOST_ID = HOST.COMPUTER_ID" + 
					" WHERE PORT.PORT_ID = ? ";
				try {
					con = getConnection();
					stmt = con.prepareStatement(sql);
					stmt.setInt(1, iPortID);
					rs = stmt.executeQuery();
					if (rs.next()) {				
						result = rs.getString(1);
					}

					rs.close();
					
				} catch(Exception e)
				{
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				} finally
				{
					if(stmt != null) { try { stmt.close(); } catch(Exception OK) {} }
					if(con != null) { try { con.close(); } catch(Exception OK) {} }
				}
			}
			return result;
		}
		
		public static String getInitiatorPortIDForDataPathID(String pID)
		{
			String methodName = "getInitiatorPortIDForDataPathID";		
			String mColumn = "INITIATOR_PORT_ID";
			String mTable = TResDataPathTable.getTablename();
			String mAutoId = "DATA_PATH_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		public static boolean isNasNode(String pID)
		{
			String methodName = "isNasNode";
			
			DBConnection con = null;
			DBPreparedStatement stmt = null;
			DBResultSet rs = null;
			String result = null;
			boolean isNasNode = false;
			
			// Joins the node (redundancy) row to the computer's personality row. Only a stored
			// value of exactly 1 counts as a NAS filer; no row or an error gives false.
			final String sql = "select t1.is_nas_filer from t_res_device_personality t1, t_res_redundancy t2 where t1.computer_id = t2.computer_id and t2.redundancy_id = ? ";
			
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setInt(1, Integer.parseInt(pID));
				rs = stmt.executeQuery();
				if (rs.next()) {				
					byte is_NAS = rs.getByte(1);
					if (is_NAS == 1) {
						isNasNode = true;
					}
				}
				rs.close();
			} catch(Exception e)
			{
				msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
				
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally
			{
				if(stmt != null) { try { stmt.close(); } catch(Exception OK) {} }
				if(con != null) { try { con.close(); } catch(Exception OK) {} }
			}
			
			return isNasNode;

			
		}
		
		
		public static String getComputerIDForNodeID(String pID)
		{
			String methodName = "getComputerIDForNodeID";		
			String mColumn = "COMPUTER_ID";
			String mTable = TResRedundancyTable.getTablename();
			String mAutoId = "REDUNDANCY_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		public static String getComputerIDForFilesystemID(String pID)
		{
			String methodName = "getComputerIDForFilesystemID";		
			String mColumn = "COMPUTER_ID";
			String mTable = TResFilesystemTable.getTablename();
			String mAutoId = "FILESYSTEM_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		public static String getFileSystemMountPointForFilesystemID(String pID)
		{
			String methodName = "getFileSystemMountPointForFilesystemID";		
			String mColumn = "MOUNT_POINT";
			String mTable = TResFilesystemTable.getTablename();
			String mAutoId = "FILESYSTEM_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		public static String getSwitchResourceName( String switchId )
		{
			String methodName = "getSwitchResourceName";
			
			DBConnection connection = getConnection();
			
			String result = "";
			
			DBResultSet dbr = null;
			
			if (connection != null)
			{				
				try
				{					
					// the id is parsed as a number so that no SQL text can be injected
					String query =  "select SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, OPERATIONAL_STATUS " +
									"FROM T_RES_SWITCH WHERE SWITCH_ID = " + Integer.parseInt(switchId);
					dbr = tryQuery( connection, query );
						
					if(tryNext(connection, dbr))
					{
						String wwn = dbr.getString("SWITCH_WWN");
						if ( wwn != null) {
							wwn = wwn.trim();
						}
						String displayname = dbr.getString("DISPLAY_NAME");
						if ( displayname != null) {
							displayname= displayname.trim();
						}
						String logicalname = dbr.getString("LOGICAL_NAME");
						if ( logicalname != null) {
							logicalname = logicalname.trim();
						}

						// Only a null is skipped here, so a display name that is blank after
						// trimming still wins over the WWN. When every column is null the result
						// is null, not the empty default.
						if (displayname != null) {
							result = displayname;
						} else if (wwn != null) {
							result = wwn;
						} else {
							result = logicalname;
						}
						
					}
				}
				catch (Exception e)
				{					
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				finally
				{
					try { 
						if (dbr != null) {
							dbr.getStatement().close();
							dbr = null;
						}
					} catch(Exception  OK) {}

					try { 
						if (connection != null) {
							connection.close();
							connection = null;
						}
					} catch(Exception  OK) {}
				}
			}

			return result;
		}
		
		
		public static String getBackendControllerResourceName( String backendControllerID )
		{
			String methodName = "getBackendControllerResourceName";
			
			DBConnection connection = getConnection();
			
			// Stays empty when there is no connection, no matching row, or an error.
			String result = "";
			
			DBResultSet dbr = null;
			
			if (connection != null)
			{				
				try
				{					
					// the id is parsed as a number so that no SQL text can be injected
					String query =  "SELECT SS.NAME,CONTROLLER.DEVICE_ID " +
									"FROM T_RES_BACKEND_CONTROLLER CONTROLLER " +
									"JOIN T_RES_STORAGE_SUBSYSTEM SS " +
									"ON (CONTROLLER.OWNING_SUBSYSTEM_ID=SS.SUBSYSTEM_ID) " +
									"AND CONTROLLER.BACKEND_CONTROLLER_ID = " + Integer.parseInt(backendControllerID);
					dbr = tryQuery( connection, query );
						
					if(tryNext(connection, dbr))
					{						
						String subsystemName = dbr.getString("NAME");
						if ( subsystemName != null) {
							subsystemName = subsystemName.trim();
						}
						String deviceID= dbr.getString("DEVICE_ID");
						if ( deviceID != null) {
							deviceID= deviceID.trim();
						}
											
						// A null column shows up as the text "null" in this "subsystem:device"
						// pair.
						result = subsystemName + ":" + deviceID;						
					}
				}
				catch (Exception e)
				{					
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				finally
				{
					try { 
						if (dbr != null) {
							dbr.getStatement().close();
							dbr = null;
						}
					} catch(Exception  OK) {}

					try { 
						if (connection != null) {
							connection.close();
							connection = null;
						}
					} catch(Exception  OK) {}
				}
			}

			return result;
		}


		public static String getisNasFilerForComputerID(String pID)
		{
			String methodName = "getisNasFilerForComputerID";		
			String mColumn = "IS_NAS_FILER";
			String mTable = TResDevicePersonalityTable.getTablename();
			String mAutoId = "COMPUTER_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}
		
		/**
		 * Reads HYPERVISOR_ID by HYPERVISOR_ID, so the value comes back only when that row exists.
		 */
		public static String getHypervisorID(String pID)
		{
			String methodName = "getHypervisorID";		
			String mColumn = "HYPERVISOR_ID";
			String mTable = TResHypervisorTable.getTablename();
			String mAutoId = "HYPERVISOR_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		}

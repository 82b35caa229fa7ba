package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.data.fabric.CIMZoneControlAgent;
import com.ibm.tpc.control.data.fabric.InbandZoneControlAgent;
import com.ibm.tpc.control.data.fabric.ZoneControlAgent;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class ZoneController extends Controller implements IZoneControl{

	// Message, trace and audit loggers taken from ZoneConstants.
	ILogger msgLogger = ZoneConstants.msgLogger;
	  ILogger traceLogger = ZoneConstants.traceLogger;
	  ILogger auditLogger = ZoneConstants.auditLogger;

	  static final String className = ZoneController.class.getName();

	  private Hashtable agents = new Hashtable();

	/* (non-Javadoc)
	 * @see com.ibm.tpc.control.interfaces.fabric.IZoneControl#ping(com.ibm.tpc.control.data.Token)
	 */
	public TPCAsyncResult ping(Token token) throws NotAvailableException, Exception {
		String methodName = "ping";
    	if (traceLogger != null && traceLogger.isLogging()){
    		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
    	}
		// Starts with a return code of -1414; it becomes 0 only when capabilities were obtained,
		// or -14 on shutdown.
		TPCAsyncResult rc = new TPCAsyncResult(-1414);
		String result = "";
		String SAN = token.getResource();
		ZoneCapabilities zc = null;
		NotAvailableException na = null;

		try {
			// The agent is looked up by the token itself, so a token with no entry gives a null
			// agent and the resulting NullPointerException is reported through the catch block.
			ZoneControlAgent agent = (ZoneControlAgent)agents.get(token);
			result = agent.getTarget();
			IZoneControlAgent izc = agent.getAgentProxy();
			int bReturnCode = izc.ping(SAN, agent.getLockParameters());
			if (bReturnCode == 0) {
				if (!shutdown) {
					zc = izc.getCapabilities(SAN);
					if (zc != null) {
						zc.setAgentName(agent.getTarget());
						zc.setAgentScannerId(agent.getScannerId());
					}
				}
			}
			else na = new NotAvailableException();			
		} catch (Throwable t) {
			result = t.toString();
			rc.setReturnException(new Exception(result));
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
			}
			return rc;
		} finally {
			// Runs on every exit, including the early return from the catch block, so the audit
			// entry and trace exit are always written; a shutdown overrides whatever status the
			// try block produced.
			if (shutdown) {
				result = "Cancelled.";
				rc.setStatus(5);
				rc.setRc(-14);
			}
			else if (na != null) {
				result = na.toString();
				rc.setReturnException(na);
				rc.setStatus(0);
			}
			else if (zc != null && rc.getReturnException() == null) {
					rc.setRc(0);
					rc.setStatus(1);
					Object [] results = {zc};
					rc.setResults(results);
			}
			else {
				// Reached when ping returned zero but getCapabilities gave null, or when the catch
				// block recorded an exception.
				rc.setStatus(0);
			}
			String dsrId = token.getJobId();
        
        // Add to audit log.
        ILogger jobLogger  = null;
        // The job logger is used when the job is still active; otherwise the entry goes to the
        // general audit log.
        JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
        if (jobInfo == null) {
            jobLogger = null;
        }
        else {
            jobLogger = jobInfo.getJobLogger();
        }
 		if (jobLogger != null) {
			jobLogger.message(IRecordType.TYPE_INFO, this, methodName,"ZCAudit_ping", new String[]{SAN,result});
		} else {
			auditLogger.message(IRecordType.TYPE_INFO, this, methodName,"ZCAudit_ping", new String[]{SAN,result});
		}
	   	if (traceLogger != null && traceLogger.isLogging()){
		     traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	   	}	        
		}
		
		return rc;
	}

    /***
	 * This routine cycles through a list of agents for this SAN and determines 
	 * if anyone currently has it locked.
	 * If no-one has it locked then return an agent that does not have it locked.
	 * If everyone has it locked then return null and set the token status
	 * to the last lock return code.
	 *   They have it locked, we do not want to step on them.
	 * Whoever gets to the lock call first wins.  This is a first come first served.
	 * 
	 * Note: We must un-lock the zone control interface.
	 * 
	 * 
	 * @param token 
	 * @return the locked agent, or null
	 */
	private ZoneControlAgent findZoneControlAgent(Token token) {
		String methodName = "findZoneControlAgent";
 	   	if (traceLogger != null && traceLogger.isLogging()){
 	 		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
 	   	}
		String SAN = token.getResource();
		ZoneControlAgent ourAgent = null;
		ZoneControlAgent[] agents = null;
	    // Get all the agents which support the given SAN.
		agents = getZoneControllerInfo(SAN);
		int mLastReturnCode = 0;
		
		// Tries agents in the order getZoneControllerInfo returned them: CIM agents first, then
		// SRA agents, then inband agents. The first successful lock wins and the loop stops, so
		// later agents are never locked.
		for (int i=0;i<agents.length;i++) {
			int bReturnCode = 0;
			try {
		        IZoneControlAgent izc = agents[i].getAgentProxy();
				bReturnCode = izc.lock(SAN, agents[i].getLockParameters());
				if (bReturnCode == 0) {
					ourAgent = agents[i];
                               if (traceLogger != null && traceLogger.isLogging())
                                       traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found agent for zone control =>" + ourAgent.getTarget());
					break;
				}
				else mLastReturnCode = bReturnCode;	
			} catch (Throwable t) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
		        if (traceLogger != null && traceLogger.isLogging()){
		 	        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
			    }
			}
		}
    	if (traceLogger != null && traceLogger.isLogging()){
    	 	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
     	}
    	// With no agent locked, the token carries the last lock failure code, or 0 if there were
    	// no agents or all of them threw.
    	if (ourAgent == null) {
    		token.setStatus(mLastReturnCode);
    	}
		return ourAgent;		
	}
	
    /***
     * This method will get the SANM agents that are showing up for this SAN.
     * 
     * @param SAN
     * @return the candidate agents
     */
	 public ZoneControlAgent[] getZoneControllerInfo(String SAN) {
	        String methodName = "getZoneControllerInfo";

     	   	if (traceLogger != null && traceLogger.isLogging()){
     	 		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
     	   	}
	        // Definition of variables.
	        DBConnection connection = null;
	        ArrayList agents = new ArrayList();
	        
			// CIM agents are only considered for fabric WWNs recognised as one of these three
			// switch vendors.
			if (FabricDbAccess.isBrocadeWWN(SAN) || FabricDbAccess.isIBMWWN(SAN) || FabricDbAccess.isMcDataWWN(SAN)) {

			        try {
			            // Get all switch ids for the main fabric.
			            String [] switchId = FabricDbAccess.getSwitches(SAN, null);

			            CIMOM cimom = null;
			            for (int i = 0; i < switchId.length; i++) {

			                    // Look up whether there is a CIMOM monitoring
			                    // this fabric.
			                ZoneDatasource smisAgent = FabricDbAccess.retrieveZoneDatasource(SAN);

			                if (smisAgent != null) {
			                        // Get the CIMOM.
			                        cimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(
			                                                smisAgent.getDataSourceId());
			                        if (cimom != null) {
			                        	// Use the switch WWN and not the fabric WWN
			                        	// in order to call functions against the CIMOM.
			                        	ZoneControlAgent cimAgent = new CIMZoneControlAgent("PFSZ:" + SAN, switchId[i].toString());
			                            agents.add(cimAgent);
	       		                   	   if (traceLogger != null && traceLogger.isLogging()){
	       		                 	 		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found potential agent for zone control =>" + cimAgent.getTarget());
	       		                   	   }
			                        }
			                }
			            }
			        } catch (Exception e) {
			    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			  		    if (traceLogger != null && traceLogger.isLogging()){
			     	 	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			  		    }
			        }
			}    
			// Now find the SRA agents for this SAN
			ArrayList<InbandZoneControlAgent> sraAgents = null;
			
			// A null result means no SRA agents, so only non-null lists are added.
			sraAgents = getSRAZoneControllerInfo(SAN.trim());
			
			if(sraAgents != null){
				agents.addAll(sraAgents);
			}

	        // Look for inband agents on this fabric; they are only reported as needing migration.
	        try {
	            // Get a hook on the database.
	            connection = ServiceUtils.getConnection();
	            String schema = connection.getSchema();
		        // The fabric WWN is embedded in the SQL text, so single quotes are doubled to keep
		        // the literal intact. The constant 'GS-3' type lets the loop below recognise these
		        // rows.
		        String sql = " Select      'GS-3' as TYPE, " +
		        			 "scanner.scanner_id as SCANNERID, " +
		        			 "host.IP_ADDRESS as ADDRESS, " +
		        			 "agent.PORT as PORT, " +
		        			 "'N/A' as userid, " +
		        			 "'N/A' as password, " +
		        			 " agent.VERSION as VERSION " +
		        			 " from " +
		        			 "       " + schema + ".T_RES_SCANNER scanner, " +
		        			 schema + ".T_RES_ELEMENT_PROBE_STATUS state, " +
		        	         schema + ".T_RES_DEVICE_AGENT agent, " + 
		        			 schema + ".T_RES_FABRIC fabric, " +
		        			 schema + ".T_RES_HOST host" +
		        			 " where " +
		        			 "     fabric.FABRIC_WWN = '" + SAN.trim().replace("'", "''") + "' and" +
		        			 "     fabric.DETECTABLE = 1 and" +
		    				 "     state.ELEMENT_ID = fabric.FABRIC_ID and " +
		    				 "     state.scanner_id = scanner.scanner_id and " +  
		    		         "     scanner.enabled = 1 and " +
		    		         "     scanner.type = '" + "PI1" + "' and " +
		    		         "     agent.HOST_ID = host.computer_id and " +
		    		         "     agent.PORT = scanner.port and " + 
		    		         "     scanner.AGENT_NAME=host.GUID and " +
		    		         "     agent.STATUS = 'AC'";	    		
	            DBResultSet dbr = null;
	            try {
	               	 if (traceLogger != null && traceLogger.isLogging()){
	            	 	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "sql to select agent for zone control is " + sql + "\n");
	            	 }
	           		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	           		 while (dbr.next()) {
	           			String address = null;
    	           		String port = null;
	          			try {
							String type = dbr.getString("TYPE");
							type = type.trim();
							ZoneControlAgent agent = null;
							if ("GS-3".equals(type)) {
								String scannerId = dbr.getString("SCANNERID");
								address = dbr.getString("ADDRESS");
								port = dbr.getString("PORT");
								String version = dbr.getString("VERSION");
								// A bad address or port throws MalformedURLException; only that
								// row is skipped and the rest are still read.
								agent = new InbandZoneControlAgent(scannerId, address, port, version, SAN);
								// Every inband agent found logs SRV1038E as an error, while the
								// agent itself is still added to the candidates.
								msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, "SRV1038E");  
                               if (traceLogger != null && traceLogger.isLogging())
                                       traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found inband agent requiring migration =>" + agent.getTarget());
							}						
          			} catch (MalformedURLException e1) {
       		    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e1, address + "," + port);
						if (traceLogger != null && traceLogger.isLogging()){
	     	   	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e1, address + "," + port);
						}
	  	            }
	           	 }
				} catch (Exception e) {
		    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
		  		    if (traceLogger != null && traceLogger.isLogging()){
		     	 	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  		    }
				} finally {
		               try {
			               if (dbr != null ) dbr.close();
	      	        	} catch (Exception e) {
			    			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
		     		 	    if (traceLogger != null && traceLogger.isLogging()){
		    					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		     		 	    }
	     	            }				
				}
				
	        }  catch (Exception e) {
	    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	 		    if (traceLogger != null && traceLogger.isLogging()){
	    	 	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	 		    }
	        } finally {
	            if (connection != null) {
	                try {
	                    // Commits before closing even though only queries ran, so the connection
	                    // is returned with no open transaction.
	                    connection.commit();
	                    connection.close();
	                } catch (Exception e) {
	       		    	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	     		 		if (traceLogger != null && traceLogger.isLogging()){
	     					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	     		 		}
	                }
	            }
	        }
        	ZoneControlAgent[] agentArray = new ZoneControlAgent[agents.size()];
        	// toArray replaces the presized array, so the first allocation is never used; the
        	// result is empty, never null, when nothing was found.
        	agentArray = (ZoneControlAgent[])agents.toArray(new ZoneControlAgent[0]);
           	if (traceLogger != null && traceLogger.isLogging()){
        	 	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         	}	        
	        return agentArray;
    }
	 
	 /**
	  * Given the input San, this routine will find the specific SRA agent to be used for zone management operations
	  * @param san
	  * @return the SRA agents, or null if none were found
	  * 
	  */
	 private ArrayList<InbandZoneControlAgent> getSRAZoneControllerInfo(String san){
			
			final String METHOD_NAME = "getSRAZoneControllerInfo";
			if(TraceLogger.enableTrace)
			TraceLogger.entry(FabricDbAccess.class.getName(), METHOD_NAME, "ipAddress");

			String sql = "SELECT SCANNER_ID, IP_ADDRESS AS ADDRESS, PORT_NUMBER AS PORT, D.PRODUCT_VERSIONS as VERSION " +
				" FROM T_RES_ELEMENT_PROBE_STATUS A, T_RES_FABRIC B, T_RES_HOST C, "+
				" T_RES_AGENT D" +
				" WHERE"+
				" UCASE(A.SCANNER_ID) LIKE 'SRA:%' "+
				" AND A.ELEMENT_ID = B.FABRIC_ID "+
				" AND C.IP_ADDRESS = SUBSTR(A.SCANNER_ID,5) "+
				" AND C.COMPUTER_ID = D.COMPUTER_ID "+
				" AND D.COMM_TYPE <> 0 "+
				" AND D.STATE='1' AND B.FABRIC_WWN = ?";

		    InbandZoneControlAgent sraAgent = null;
		    ArrayList<InbandZoneControlAgent> sraAgents = null;
			DBPreparedStatement prepStmt = null;
			DBResultSet rs = null;
			DBConnection  connection = null;

			try	{
				String type = "SRA";
			    String version = null;
			    String scannerId = null;
			    String address = null;
			    String port = null;

				connection = ServiceUtils.getConnection();
				
				prepStmt = connection.prepareStatement(sql);
				prepStmt.setString(1, san);
				rs = prepStmt.executeQuery();
				
				while (rs.next()){
					// The list is created only when a row exists, so callers get null rather than
					// an empty list when nothing matches.
					if(sraAgents == null){
						sraAgents = new ArrayList<InbandZoneControlAgent>();
					}
					scannerId = rs.getString("SCANNER_ID");
					address = rs.getString("ADDRESS");
					port = rs.getString("PORT");
					version = rs.getString("VERSION");
					sraAgent = new InbandZoneControlAgent(scannerId, address, port, version, san);
						
					sraAgents.add(sraAgent);
				}
			}catch (SQLException sqle){
				if(TraceLogger.enableTrace)
				TraceLogger.exception(FabricDbAccess.class.getName(), METHOD_NAME, sqle);
			}catch (Exception e){
				if(TraceLogger.enableTrace)
				TraceLogger.exception(FabricDbAccess.class.getName(), METHOD_NAME, e);	
			}finally{
				//Cleanup the resources
				try {
					// Any of these may still be null if an earlier step failed; the resulting
					// exceptions are swallowed so that every close is attempted.
					rs.close();
				}catch (Exception e){
					
				}
						
				try {
					prepStmt.close();
				}catch (Exception e){
					
				}
				try {
					connection.close();
				}catch (Exception e){
					
				}

				if(TraceLogger.enableTrace)
				TraceLogger.exit(FabricDbAccess.class.getName(), METHOD_NAME);

				// Returning from finally discards any exception thrown in the try block, including
				// Errors, so this method never throws.
				return sraAgents;
			}
	 }
	 
	 /**
	     * Reads the zone definitions before and after the zone control changes
	     * from the agent and updates the SRM database with them.
	     * 
	     * @param resource
	     * @param agent
	     * @param applyToActiveZoneset
	     * @return int
	     * 
	     */
	    private int updateDatabase(String resource, ZoneControlAgent agent, boolean applyToActiveZoneset) {

	    	String methodName = "updateDatabase";
	  	   	if (traceLogger != null && traceLogger.isLogging()){
	  	 		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
	  	   	}
			int rc = 0;
			
			boolean doDatabaseUpdate = false;
			ZoneDefinition oldZoneDef = null;
			ZoneDefinition newZoneDef = null;
			
			//Convert the agent scanner id to the SRAZ scanner id
			String scannerId = agent.getScannerId();
			if (scannerId.indexOf("SRA") >= 0)
				scannerId = scannerId.replaceFirst( "SRA", "SRAZ" );

				try {
					IZoneControlAgent izc = agent.getAgentProxy();
					
					//Get the old zone definition
					oldZoneDef = new ZoneDefinition();
					if (traceLogger != null && traceLogger.isLogging()){
			            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
			            							"Getting zone definition before zone control changes applied...");
					}
					// The old definition is read before the new one; if either call throws,
					// doDatabaseUpdate stays false and the database is left untouched.
					oldZoneDef = izc.getOldZoneDefinition(resource);
					
					//Get the new zone definition
					if (traceLogger != null && traceLogger.isLogging()){
			            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
			            							"Getting zone definition after zone control changes applied...");
					}
					newZoneDef = izc.getNewZoneDefinition(resource);
					doDatabaseUpdate = true;
					
				} catch (Throwable t) {
					// Unlike the other trace calls this one has no null or isLogging guard.
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, t.toString());
				}
			
			if(doDatabaseUpdate && (oldZoneDef != null) && (newZoneDef != null)){
		            	
		            	//Make direct updates to the SRM database
		            	
		            	if (traceLogger != null && traceLogger.isLogging()){
			            	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Doing direct update of the database...");
		            	}
		            	
		            	//Fixup the Zone Definition
		            	setZoneTypesToDefault(oldZoneDef);
		            	setZoneTypesToDefault(newZoneDef);
		            	
		            	//Update the SRM database with the Zone information
		            	makeZoneConfigDBChanges(oldZoneDef, newZoneDef, resource, applyToActiveZoneset, scannerId);

			}
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

	    	// Always returns 0; whether or not the update happened is not reported to the caller.
	    	return rc;
	    }

}

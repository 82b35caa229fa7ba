package com.ibm.tpc.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.SRAServiceProxy;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;
import java.util.ArrayList;

/**
 * Fabric discovery work for SRA agents: finding which agents see given fabrics, reacting when an
 * agent is disabled, and pulling and processing an agent's fabric discovery data.
 */
public class FabricDiscovery {

    // Data members for Logging
    private static ILogger msgLogger;
    private static ILogger traceLogger;
    private static String className = null;


    /**
     * Return code of the last discovery run; it starts at 1, which this class treats as an error,
     * and only a value other than 1 lets discovered fabrics be processed.
     */
    private int fabricDiscoveryRC = 1;



 

    public ArrayList getSRAsDiscoveringFabrics (String []fabrics){
        String methodName = "getSRAsDiscoveringFabrics";
        boolean trace=false;
        ArrayList values = new ArrayList();
        DBResultSet dbr = null;
        
        if(traceLogger != null && traceLogger.isLogging()){
            trace=true;
        }
        // A null or empty fabric list returns null rather than an empty list, so callers must test
        // for null as well as for size.
        if(fabrics == null || fabrics.length==0) return null;
        
        DBConnection connection = ServiceUtils.getConnection();
        connection.getSchema();

        try{
        // The empty COMM_TYPE value of 0 is excluded, so only agents with a communication type set
        // are joined to their hosts, probe status and scanners.
        String sql = " Select distinct T_RES_HOST.IP_ADDRESS as ADDRESS, T_RES_AGENT.PRODUCT_VERSIONS as VERSION, T_RES_AGENT.COMPUTER_ID as HOSTID, T_RES_AGENT.STATE as STATE, T_RES_ELEMENT_PROBE_STATUS.FOUND as FOUND  from\t T_RES_HOST, T_RES_AGENT, T_RES_ELEMENT_PROBE_STATUS, T_RES_FABRIC, T_RES_SCANNER  where  T_RES_AGENT.COMM_TYPE <> 0 ";
       
        sql = sql.concat(" and T_RES_AGENT.COMPUTER_ID=T_RES_HOST.COMPUTER_ID ");
        sql = sql.concat(" and T_RES_FABRIC.FABRIC_ID = T_RES_ELEMENT_PROBE_STATUS.ELEMENT_ID ");
        // Probe status rows hold the scanner id with its fourth character removed, so the scanner
        // id is rebuilt here as characters 1 to 3 followed by character 5 onward before the two
        // are compared.
        sql = sql.concat(" and T_RES_ELEMENT_PROBE_STATUS.SCANNER_ID = CONCAT(SUBSTR(T_RES_SCANNER.SCANNER_ID,1,3),SUBSTR(T_RES_SCANNER.SCANNER_ID,5,LENGTH(T_RES_SCANNER.SCANNER_ID) -1)) and  ");

        sql = sql.concat("T_RES_SCANNER.AGENT_NAME = T_RES_HOST.GUID ");
        sql = sql.concat(" and T_RES_SCANNER.ENABLED=1");
        sql = sql.concat(" and T_RES_ELEMENT_PROBE_STATUS.FOUND=1");
        sql = sql.concat(" and T_RES_AGENT.STATE='1'");
        sql = sql.concat(" and T_RES_FABRIC.FABRIC_WWN in ");

        sql = sql.concat("(");
        // Each WWN is trimmed and quoted, and commas go only between entries, so two fabrics give
        // ('a','b').
        for (int fabricCounter =0; fabricCounter < fabrics.length; fabricCounter ++){
            sql = sql.concat("'");
            // quotes are doubled so a WWN cannot end the SQL literal
            sql = sql.concat(fabrics[fabricCounter].trim().replace("'", "''"));
            sql = sql.concat("'");
            if((fabricCounter+1) < fabrics.length){
                sql = sql.concat(",");
            }
        }
        sql = sql.concat(")");
        // Results are sorted by IP address, and the DISTINCT select can still return one address
        // on several rows when version, state or found differ, so the returned list may hold
        // duplicates.
        sql = sql.concat(" order by T_RES_HOST.IP_ADDRESS");
        
        if(trace) traceLogger.text(IRecordType.TYPE_INFO, className, "getSRAsDiscoveringFabrics" , "SQL is: " + sql );
        dbr = ComplexQuery.sqlQuery(connection, sql, null);
        
        ArrayList list = new ArrayList();

        while (dbr.next()) {
        
        char chValue = dbr.getString("STATE").charAt(0);
        // STATE is read by its first character only, so '1' becomes 1; a non-digit character gives
        // -1, and an empty string throws and ends the loop through the catch below.
        Integer status = new Integer(Character.digit(chValue, 10));
        Byte b = Byte.valueOf(status.byteValue());
        
        Integer found = new Integer(dbr.getInt("FOUND"));
       
        // Only agents without the no-SAN-calls setting are returned, so an agent that has that
        // setting is logged and left out of the result.
        if(!FabricDbAccess.isNoSANCallsSet(dbr.getString("ADDRESS"))){
            values.add(dbr.getString("ADDRESS"));
        } else {
            if (trace) traceLogger.text(IRecordType.TYPE_INFO, className, "getSRAsDiscoveringFabrics" , "isNoSANCallsSet is NOT set for "+ dbr.getString("ADDRESS")+ " will add to list returned");
        }

        if(traceLogger.isLogging()){
            String msg = "Found SRA with address "+(String)dbr.getString("ADDRESS")+ "for Fabric " + fabrics;
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "getSRAsDiscoveringFabrics", msg);
        } // end if tracing
        } // end while next
       
        }catch(Exception e){
            e.printStackTrace();
            // log the exception
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            try {
                if(dbr !=null) {
                    // Closing the statement is expected to release the result set; the connection
                    // is then committed and closed separately, each in its own try so one failure
                    // does not skip the other.
                    dbr.getStatement().close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // log the exception
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }

            if (connection != null) {
                // Commit and close the connection
                try {
                    connection.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // log the exception
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    }
                } // end try-catch
                try {
                    connection.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // log the exception
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    }
                } // end try-catch
            } // end if (connection != null)
        } // end try-catch-finally
        return values;
    }

 
/**
 * Performs the following actions when an agent is disabled.  These actions include:
 * - Processing missing fabrics
 * - Marking agent scanners inactive
 * - Marking entities found by the agent missing
 * 
 * 
 * @param ipAddress the agent to process
 * @param markScannersInactive true if agent scanners should be marked inactive in addition to these actions
 * @param invokedByProbe true if called from a fabric probe
 */
	public void performDisabledAgentProcessing(String ipAddress, boolean markScannersInactive, boolean invokedByProbe){

        String methodName = "performDisabledAgentProcessing";

    	ArrayList fabricsArray = null;
    	ArrayList fabricsDiscoveredBySRA = null;
    	
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);
        }

    	// The fabric list is read before missing fabrics are processed, because that processing
    	// may change what is recorded for this agent.
    	try{
    		// fabrics discovered by this SRA
        	fabricsDiscoveredBySRA = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);
    	}catch(Exception e){} catch(Throwable t){}


        //Check for any missing fabrics to remove
		processMissingFabrics(ipAddress, null);
   

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " performing disabled agent processing for SRA  "+ ipAddress);
        }
        
        if (ipAddress != null) {
            String scannerId = null;
            // mark the agent scanners inactive
        	 try{
             	if(markScannersInactive){
             		markSRAScannersInactive(ipAddress);
             	}
             }catch(Exception e){} catch(Throwable t){}
            // A fabric probe already triggers discovery, so probing again from here would repeat
            // that work; other fabrics are re-probed only when this agent had found entities.
            if(!invokedByProbe){
                //Do this only if not invoked by probe fabric
            	boolean sraFoundEntities=hasSRAFoundEntities(ipAddress);
                if (fabricsDiscoveredBySRA != null &&  fabricsDiscoveredBySRA.size() > 0 && sraFoundEntities) {
                	String fabrics[] = null;
                	fabrics = new String[fabricsDiscoveredBySRA.size()];
                	fabricsDiscoveredBySRA.toArray(fabrics);
                	if(TraceLogger.enableTrace){
                		TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
                                "SRA " +ipAddress + " has discovered fabrics " + fabrics + " checking if they are part of some probe definition");
                	}
                	try {
                		//check if the fabrics discovered by this SRA are part of any probe definition
                		fabricsArray = FabricDbAccess.getSpecificFabricsWithProbeDefined(fabrics);
                	}catch(Exception e){} catch(Throwable t){}
                	// Only fabrics that belong to some probe definition are re-probed, and only
                	// through agents that still see them.
                	if(fabricsArray != null && fabricsArray.size() > 0){
                		fabrics = new String[fabricsArray.size()];
                		fabricsArray.toArray(fabrics);
                		ArrayList ipAddresses=getSRAsDiscoveringFabrics(fabrics);
                		if(ipAddresses != null && ipAddresses.size() > 0){
                			//probe fabric now for each of these fabrics on the list
                			try{
                				probeFabricsUsingSRAs(fabrics, ipAddresses);
                			}catch(Exception e){} catch(Throwable t){}
                		}
                		
                	}
                }
            }
            // The same agent is recorded under three scanner id prefixes, SRA, SRAT and SRAZ, so
            // entities are marked missing for each; every call has its own try so one failure does
            // not stop the rest.
            if(markScannersInactive){
            // mark all the entities associated with the agent as missing
            try{
            		scannerId = "SRA:" + ipAddress;
            		if (traceLogger.isLogging()) {
            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " will invoke markEntitiesMissing for scanner id " + scannerId);
            		}
            		markEntitiesMissing(scannerId);
            }catch(Exception e){} catch(Throwable t){}
            
            try{
            		scannerId = "SRAT:" + ipAddress;
            		if (traceLogger.isLogging()) {
            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " will invoke markEntitiesMissing for scanner id " + scannerId);
            		}
            		markEntitiesMissing(scannerId);
            }catch(Exception e){} catch(Throwable t){}
            
            try{
            		scannerId = "SRAZ:" + ipAddress;
            		if (traceLogger.isLogging()) {
            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " will invoke markEntitiesMissing for scanner id " + scannerId);
            		}
            		markEntitiesMissing(scannerId);
            }catch(Exception e){} catch(Throwable t){}
            }
            
        } 

        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    } // end performDisabledAgentProcessing()


 
   /**
     * Retrieves fabric discovery data from the SRA agent and processes it.
     * 
     * @param ipAddress the address of the agent being processed 
     * @param invokedByProbe true if called from a fabric probe
     * @return  return code
     */
   public int invokeAndProcess(String ipAddress, boolean invokedByProbe) {

       String methodName = "invokeAndProcess";
       if (traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, "invokeAndProcess", ipAddress);
       }
       String fabricDiscoveryData = null;
       Fabric[] fabrics = null;

       try {
           
           //check if noSANCalls is set on this agent
           if (FabricDbAccess.isNoSANCallsSet(ipAddress) || isSRADisabled(ipAddress)){
               if (traceLogger.isLogging()) {
                   traceLogger.text(IRecordType.TYPE_WARN, className, "invokeAndProcess", " SRA " + ipAddress + " could not make calls to the SAN.  Performing disabled agent processing... ");
               }
               performDisabledAgentProcessing(ipAddress, false, invokedByProbe);
           } else {
               //Get SRA communication address
               Integer a_compID = Discover.getComputerIDforSRA(ipAddress);
               DeviceAgent devAgent = SRAServiceProxy.getAgentConnectionInfo(a_compID.toString().trim());


               SRAClient sraClient  = new SRAClient(devAgent, NativeAgentUtility.getDefaultTimeout("long_timeout"),msgLogger,traceLogger);

               // The default is true so that an agent whose address or version cannot be found is
               // skipped as pre-4.2.
               boolean pre42SRA = true;

               //Do processing for SRA as long as the agent is not a pre-4.2 agent
               AgentManager.AgentAddress agtAdd = getAgentAddress(ipAddress);

               if(agtAdd != null){   
                   try{
                       pre42SRA = NativeAgentUtility.isPre42SRA(agtAdd,sraClient);
                   }catch(Exception ex){
                       if (traceLogger.isLogging()) {
                           traceLogger.text(IRecordType.TYPE_INFO, className, "invokeAndProcess", " Could not get agent version for "+ ipAddress + ". Assuming pre 4.2 SRA. ");
                       }
                       msgLogger.message(IRecordType.TYPE_WARNING, this, "invokeAndProcess", "NAD0259W", new String[] {ipAddress});                
                   }
               }

               if(pre42SRA){
                   //pre-4.2 agents are not processed
                   return 0;
               }

               fabricDiscoveryData = invoke(ipAddress, sraClient);

               if (fabricDiscoveryData != null){
                   if (traceLogger.isLogging()) {
                       traceLogger.text(IRecordType.TYPE_INFO, className, "invokeAndProcess", " Data returned from fabric discovery: " + "\n" + fabricDiscoveryData);
                   }
                   fabrics = process(ipAddress, fabricDiscoveryData, true);
                   // process() sets fabricDiscoveryRC; the value 1 means failure, so the fabrics
                   // are processed only on success.
                   if(fabricDiscoveryRC != 1){//only process further for no errors
                       processFabrics(fabrics, ipAddress);
                   }
               } else { //process missing fabrics
                   // No data counts as failure, and fabrics is still null here, so missing fabrics
                   // are worked out from the address alone.
                   fabricDiscoveryRC = 1;
                   processMissingFabrics(ipAddress, fabrics);
                   if (traceLogger.isLogging()) {
                       traceLogger.text(IRecordType.TYPE_WARN, className, "invokeAndProcess","Failed to retrieve fabricdiscovery.dat file for agent: " + ipAddress);
                   }
               }
           }
       } catch (Exception e) {
           if (traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "invokeAndProcess", e);
           }
       } finally {
           if (traceLogger.isLogging()) {
               traceLogger.exit(IRecordType.TYPE_EXIT, className, "invokeAndProcess", fabricDiscoveryRC);
           }
       }
    return fabricDiscoveryRC;
    } // end invokeAndProcess()

	

}

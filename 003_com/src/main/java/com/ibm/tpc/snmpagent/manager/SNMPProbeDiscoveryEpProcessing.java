/*
 * Turns the outcome of an external SNMP subjob into a Response. Each process overload can first
 * store a logger on the instance. handleSubJobResult then reads the subjob's properties output
 * file through parseOutputFile, which builds one sub-result per key with getResultInfo. Next,
 * depending on the operation, it hands back a zoning file name or the topology string read from a
 * serialized file. Return codes -7018 and -7017 become response codes 50 and 51, and a missing
 * result or code -1 becomes 47, which may also mark the first agent unreachable through a lazily
 * bound agent manager service.
 */
package com.ibm.tpc.snmpagent.manager;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.SNMPExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.snmpagent.manager.interfaces.ISNMPAgentManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class SNMPProbeDiscoveryEpProcessing {
	
	/**
	 * Element 0 names the output files, the error results and the unreachable update, so the array
	 * must hold at least one agent.
	 */
	SNMPAgent[] snmpAgents; 
	private ISNMPAgentManager snmpManagerService = null;
	/**
	 * Stays null unless the ILogger overload of process sets it; only getResultInfo uses it, for
	 * codes -7101 and -7102.
	 */
	private ILogger iLogger = null;
	/**
	 * Stays null unless the ILoggerAndITracer overload sets it; every use is guarded by a null
	 * check.
	 */
	private ILoggerAndITracer logAndTrace = null;
	
	public SNMPProbeDiscoveryEpProcessing(SNMPAgent[] agents){
		snmpAgents = agents;
	}
	
	/**
	 * Process the result of an external SNMP subjob.
	 * @param pEP external process input
	 * @return response
	 */
	public Response process (BasicExternalProcess pEP) throws Exception {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[]{pEP});
		Response response = null;
		try{		

			mLTH.traceInfo("Processing result of subjob " + pEP.getJobId() + "/" + pEP.getSubJobId());	
			// No token is passed, so tracing in handleSubJobResult runs without one.
			response = handleSubJobResult(pEP, null);				
		}finally{
			mLTH.exit(response);				
		}
		return response;	
	}	

	/**
	 * After subjob finishes, read in the output file.  
	 * @param pEp
	 * @param pToken
	 * @throws Exception
	 */
	protected Response handleSubJobResult(BasicExternalProcess pEp, Token pToken) throws Exception{
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, "handleSubJobResult", new Object[]{pEp, pToken});
		String methodName = "handleSubJobResult";
		Response response = null;
		TPCResult mResult = null;
		com.ibm.tpc.epm.api.EPStatus pEPStatus= pEp.getStatus();
		EPStatus.Status st= pEPStatus.getStatus();
		// A failed status is only logged; the method still looks for the output file, so a failed
		// subjob can still produce a response from what it wrote.
		if (st.compareTo(EPStatus.SUCCESS)==0){
			mLTH.logMsg("HWNEP0019I", new Object[]{pEp.getDeviceName()});			
		} else {
			int epErrorCode = pEPStatus.getProgress();

			mLTH.traceError("External subjob " + pEp.getJobId() + "/" + pEp.getSubJobId() + " failed with status: " + pEPStatus.getStatus() + " . Error code:" + epErrorCode, null);
			if (logAndTrace != null)
				logAndTrace.error(this.getClass().getName(), methodName, "External subjob " + pEp.getJobId() + "/" + pEp.getSubJobId() + " failed with status: " + pEPStatus.getStatus() + " . Error code:" + epErrorCode);
		}		
		// This file holds one agent key per line with an integer code, and parseOutputFile reads
		// it.
		String outputFileName = pEp.getWorkingDir()+File.separator+pEp.getOutputFilename();
		if(new File(outputFileName).exists()){
			mLTH.traceInfo("External subjob " + pEp.getJobId() + "/" + pEp.getSubJobId() + " succesfully finished with status: " + pEPStatus.getStatus() + ". Parsing outputFileName:"+outputFileName);
			if (logAndTrace != null)
				logAndTrace.info(this.getClass().getName(), methodName, "External subjob " + pEp.getJobId() + "/" + pEp.getSubJobId() + " succesfully finished with status: " + pEPStatus.getStatus() + ". Parsing outputFileName:"+outputFileName);
			// The result's code comes from the last key visited with code -1, -7018 or -7017; when
			// no key has one of these, it stays as new TPCResult left it.
			mResult = parseOutputFile(outputFileName); 
			String scanData = null;
			String mibQueryFileName;
			
			// A null operation would throw here.
			if(pEp.getOperation().equalsIgnoreCase("PROBE_SWITCH_ZONING")) {
				// Query for Zoning configuration
				String zonningFileName = pEp.getWorkingDir()+File.separator+"_zonning_" + snmpAgents[0].getDnsName().replaceAll(":", "_") + ".txt";
				File zoningFile = new File(zonningFileName);
				// Only the file name is returned, not its content; a missing file or a nonzero
				// code gives code 0 with an empty string, and code -1 is replaced with 47 further
				// down.
				if (zoningFile.exists() && mResult.getRc()== 0) {					
					response = new Response(0, zonningFileName);
				} else {
					mLTH.traceError("Zoning output file not found: " + zonningFileName, null);
					if (logAndTrace != null)
						logAndTrace.error(this.getClass().getName(), methodName, "Zoning output file not found: " + zonningFileName);	
					response = new Response(0, "");
				}
			} else {
				// Query for Topology
				mibQueryFileName = pEp.getWorkingDir()+File.separator+"Outband"+snmpAgents[0].getScannerType()+"_"+snmpAgents[0].getIpAddress().replace(".", "_").replaceAll(":", "_")+".BM_MibQueryEngine";
			
				if(new File(mibQueryFileName).exists()){						
					scanData = readMibQueryOutputFile(mibQueryFileName);
					// When the file is empty or unreadable, response stays null, and the check
					// below turns it into code 47.
					if(null != scanData && scanData.length()>0){	
						response = new Response(0, scanData);
						if (logAndTrace != null)
							logAndTrace.info(this.getClass().getName(), methodName, "Reading Topology file: " + mibQueryFileName + " succesfully finished. ");
					} else {
						if (logAndTrace != null)
							logAndTrace.error(this.getClass().getName(), methodName, "Failed to read Topology output file: " + mibQueryFileName);	
					}
				} else {
					if (logAndTrace != null)
						logAndTrace.error(this.getClass().getName(), methodName, "Topology output file not found: " + mibQueryFileName);	
				}
			}			
		} else {
			mLTH.traceError("Output file not found: " + outputFileName, null);
			if (logAndTrace != null)
				logAndTrace.error(this.getClass().getName(), methodName, "Output file not found: " + outputFileName);
			// A missing output file is treated as code -1, which forces the code 47 response
			// below.
			mResult = SnmpHelper.getSnmpErrorResult(snmpAgents[0], -1, new FileNotFoundException(outputFileName));
		}			
		
		
		// These two codes override any response built above, including a topology or zoning
		// response with code 0.
		if(mResult.getRc()== -7018) {			
			response = new Response(50, mResult.getMessage());
		} else if(mResult.getRc()== -7017){
			response = new Response(51, mResult.getMessage());
		} 
	
		// Example: rc 0 with no topology file leaves response null, so this gives 47 with the
		// result's message, or DOES_NOT_RESPOND_TO_SNMP when the message is null.
		if (response == null || mResult.getRc() == -1) {
			response = new Response(47, mResult.getMessage()!=null?mResult.getMessage():FabricMsgConsts.DOES_NOT_RESPOND_TO_SNMP);
			// A null message short-circuits the test, so getTPCMessage is only called when a
			// message exists; the switch is marked unreachable only in these two cases.
			if( mResult.getMessage()==null || FabricMsgConsts.DOES_NOT_RESPOND_TO_SNMP.equals(mResult.getTPCMessage().getMsgId()) ) {
		          snmpManagerService = getSNMPAgentManagerProxy();  
		          if( snmpManagerService!=null ) {
		            snmpManagerService.updateRepositoryForUnreachableSwitch(snmpAgents[0], false, null);
		          }       
			}

	      }
	    
		// The trace exit records the TPCResult, not the returned Response.
		mLTH.exit(mResult);
		return response;		
	}
	
    private ISNMPAgentManager getSNMPAgentManagerProxy() {
    	// The bound service is cached; if the registry returns null, the next call tries to bind
    	// again.
    	if(snmpManagerService==null){
    		snmpManagerService = (ISNMPAgentManager) ServiceRegistry.bindLocal("SNMPAgentManager",
    				ISNMPAgentManager.class);
    	}
        return snmpManagerService;
      }
    
	/**
	 * Read in the output file from Topology
	 * @param fileToRead
	 * @return File content
	 */
    private String readMibQueryOutputFile(String fileToRead) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "readMibQueryOutputFile", new Object[]{fileToRead});
		TPCResult mResult = new TPCResult();		
		FileInputStream in = null;
		String scanData = null;
		try{
			File BMfile = new File(fileToRead);
			// A missing file gives null without opening a stream.
			if (BMfile.exists()){
				in = new FileInputStream(fileToRead);		
				ObjectInputStream inStream = new ObjectInputStream(in);
				// The file must hold exactly one serialized String; any other object fails the
				// cast and is caught, so the caller gets null.
				scanData = (String) inStream.readObject();
				inStream.close();
			}			
            
		} catch (Exception e ) {
			mLTH.traceError("readMibQueryOutputFile() failed: " + fileToRead + " . Error message:" + e.getMessage(), e);
			if (logAndTrace != null)
				logAndTrace.error(this.getClass().getName(), "readMibQueryOutputFile", "readMibQueryOutputFile() failed: " + fileToRead + " . Error message:" + e.getMessage(), e);
            
		}finally{
			// On the normal path inStream was already closed; this close covers the case where an
			// exception skipped that close.
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		mLTH.exit(mResult);
		return scanData;
	}
    
	/**
	 * Parse the output file from SNMP scan
	 * @param fileToRead
	 * @return TPCResult
	 */
	@SuppressWarnings("unchecked")
	private TPCResult parseOutputFile(String fileToRead) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "parseOutputFile", new Object[]{fileToRead});
		String methodName = "parseOutputFile";
		FileInputStream fis = null;
		TPCResult mResult = new TPCResult();
		Properties prop = new Properties();
		try{
			fis = new FileInputStream(fileToRead);		
			prop.load(fis);			
		} catch (Exception e ) {
			mLTH.traceError("parseOutputFile() failed: " + fileToRead + " . Error message:" + e.getMessage(), e);
			if (logAndTrace != null)
				logAndTrace.error(this.getClass().getName(), methodName, "parseOutputFile() failed: " + fileToRead + " . Error message:" + e.getMessage(), e);
			// A read failure gives a -1 result for the first agent, which handleSubJobResult turns
			// into response 47.
			return SnmpHelper.getSnmpErrorResult(snmpAgents[0], -1, e);
		} finally{
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
				}
			}				
		}
        Set<Object> keys =  prop.keySet();
        // The array has one slot per key and is filled in the Properties iteration order, which is
        // not sorted.
        TPCResult subResults[] = new TPCResult[keys.size()];
        int switchIndex = 0;

        //Output results        
        for(Iterator<Object> iter = keys.iterator(); iter.hasNext();) {
            String key = (String)iter.next();        	              
            TPCResult tpcSubResult = getResultInfo(key, (String)prop.get(key));
            subResults[switchIndex ++] = tpcSubResult;
            // Only these three codes reach the top-level result, and a later key overwrites an
            // earlier one; with A=-7018 and B=-1, the top code depends on which key is visited
            // last.
            if(tpcSubResult.getRc()==-1 || tpcSubResult.getRc()==-7018 || tpcSubResult.getRc()==-7017){
	            mResult.setRc(tpcSubResult.getRc());
				mResult.setTPCMessage(tpcSubResult.getTPCMessage());	
				if (logAndTrace != null)
					logAndTrace.info(this.getClass().getName(), methodName, "subResult return code is: " + tpcSubResult.getRc() +  " and subResult message is: " + tpcSubResult.getTPCMessage());
	        }      
        }		
        mResult.setSubResults(subResults);         
        mLTH.exit(mResult);
		return mResult;
	}
	
	/**
	 * Parse result from the output file and create TPCResult 
	 * @param key
	 * @param value
	 * @return TPCResult
	 */
	private TPCResult getResultInfo(String key, String value){
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getResultInfo", new Object[]{key+"="+value});		
		TPCResult result = new TPCResult();
		TPCMessage returnMsg = null;
		int iResult = 0;
		try{
			iResult = Integer.parseInt(value);
		} catch( java.lang.NumberFormatException e){
			mLTH.traceError("Error getting switch info for: " + key +":"+value+". Error message:" + e.getMessage(), e);
			// A value that is not an integer becomes a -1 error result for the agent found by the
			// key.
			return SnmpHelper.getSnmpErrorResult(SnmpHelper.getAgentByName(key, snmpAgents), -1, e);
		}		
		SNMPAgent snmpAgent =SnmpHelper.getAgentByName(key, snmpAgents);
        
		// The codes 0, -1, -7101 and -7102 count as success with code 0. -7102 also replaces the
		// message with BTAFM0707I.
		if(iResult==0 || iResult==-1 || iResult==-7101 || iResult==-7102) {             
          returnMsg = new TPCMessage("BTAFM0605I", new String[] {key});
          result.setRc(0);
          result.setTPCMessage(returnMsg);          
          if (iLogger != null && iResult==-7101) {
        	  iLogger.message(IRecordType.TYPE_INFORMATION,
                      "SNMPProbeDiscoveryEpProcessing",
                      "parseOutputFile", 
                      "OutbandScanner_CiscoNoZoningData",
                      new String[] { "CiscoMDSScanner - " + OutbandScanner.OUTBAND_CISCO_ZONING, snmpAgents[0].getDnsName()});
          }
          // The switch to BTAFM0707I is inside the logger check, so with no job logger a -7102
          // keeps BTAFM0605I.
          if (iLogger != null && iResult==-7102) {
        	  iLogger.message(IRecordType.TYPE_INFORMATION,
                      "SNMPProbeDiscoveryEpProcessing",
                      "parseOutputFile", 
                      "OutbandScanner_CiscoNoWriteCapabilities",
                      new String[] { "CiscoMDSScanner - " + OutbandScanner.OUTBAND_CISCO_ZONING, snmpAgents[0].getDnsName()});
              returnMsg = new TPCMessage("BTAFM0707I", new String[] {key});
              result.setTPCMessage(returnMsg);
              result.setRc(0);
          }
        } else {
        // Example: -7018 maps to BTAFM0694W, -7017 to BTAFM0695E, and any other code, such as 5,
        // to -1 with the does-not-respond message.
        if(iResult==-7018) {
          returnMsg = new TPCMessage("BTAFM0694W", new String[] {key});
          result.setRc(-7018);
        } else if(iResult==-7017) {
          returnMsg = new TPCMessage("BTAFM0695E", new String[] {key});
          result.setRc(-7017);
        } else {
          returnMsg = new TPCMessage(FabricMsgConsts.DOES_NOT_RESPOND_TO_SNMP, new String[] {key});
          result.setRc(-1);
        }        
      }
      // The sub-result carries the matched agent, so each entry in subResults identifies its
      // switch.
      result.setResults(new Object[] {snmpAgent});
      result.setTPCMessage(returnMsg);           
      mLTH.exit(result);
      return result;
	}

	/**
	 * The logger stays on the instance and is used by later calls as well.
	 */
	public Response process(SNMPExternalProcess ep, ILogger jobLogger) throws Exception {
		iLogger = jobLogger;
		return this.process(ep);
	}
	
	public Response process(SNMPExternalProcess ep, ILoggerAndITracer loggerAndTracer) throws Exception {
		logAndTrace = loggerAndTracer;
		return this.process(ep);
	}
	
	

}

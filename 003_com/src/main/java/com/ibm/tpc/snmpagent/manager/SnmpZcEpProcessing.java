/*
 * Turns the outcome of a finished external zone control process into a TPCResult. process
 * delegates to handleSubJobResult, which checks the process status. On success it reads the output
 * file from the process's working directory through parseOutputFile; otherwise it builds an error
 * result from the first SNMP agent and the process's progress value. parseOutputFile loads the
 * file as Properties and splits each value into a command and tag:value pairs. It stores these in
 * per-command arrays held as fields, then builds one sub-result per entry and an overall return
 * code.
 */
package com.ibm.tpc.snmpagent.manager;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.fabric.SnmpOperations;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.srm.dc.common.snmp.SNMPAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Set;

/**
 * Processing class for the snmp zone control external process
 * 
 */
public class SnmpZcEpProcessing
{

    /**
     * Only element 0 is read, and only to build error results, so a failed process or a missing
     * output file needs a non-empty array here.
     */
    SNMPAgent[]     snmpAgents;
 
    /**
     * Tag names compared case-insensitively with the text before ':' in each pair of a property
     * value.
     */
    private String vsanTag = "vsan";
    private String commandTag = "command";
    private String fabricTag = "fabric";
    private String zoneNameTag = "zoneName";
    private String newZoneNameTag = "newZoneName";
    private String zoneSetNameTag = "zoneSetName";
    private String newZoneSetNameTag = "newZoneSetName";
    private String memberNameTag = "memberName";
    private String aliasNameTag = "aliasName";
    /**
     * Unlike the other tags, this one is compared with the property key, not with a pair tag.
     */
    private String isZoningProbeRequiredTag = "isZoningProbeRequired";
    /**
     * Set once any probe key carries "true" or "1" as its first element, and never reset, so it
     * carries over to later parses on the same object.
     */
    private boolean isZoningProbeRequired = false;
    /**
     * Each array is indexed by the position of a property entry in the parse loop. It stays null
     * until a parse finds at least one entry, and is replaced by each such parse.
     */
    private String[] commandValues = null;
    private String[] fabricValues = null;
    private String[] zoneNameValues = null;
    private String[] newZoneNameValues = null;
    private String[] zoneSetNameValues = null;
    private String[] newZoneSetNameValues = null;
    private String[] memberValues = null;
    private String[] aliasValues = null;

    private String[] vsanValues = null;
    /**
     * The text after the last ':' of an Exception pair; used as the failure message of the
     * sub-result.
     */
    private String[] exceptionValues = null;
    private String[] tpcMessageValues = null;
    private String[] statusValues= null;


   /**
    * Constructor
    * @param aAgent    The array of snmp agents
    */
    public SnmpZcEpProcessing(SNMPAgent[] aAgent)
    {
        // Stores the caller's array reference as given.
        snmpAgents = aAgent;
    }

    /**
     * Processes the result of a finished external process.
     */
    public TPCResult process(BasicExternalProcess pEP)
    {

        LogTraceHelper mLTH = LogTraceHelper.entry(this,"process",new Object[]{pEP});
        TPCResult mResult = null;
        try
        {
            mLTH.traceInfo("Processing result of subjob " + pEP.getJobId() + "/" + pEP.getSubJobId());
            // No token is passed, so the logging helper gets null for it.
            mResult = handleSubJobResult(pEP, null);
        }
        finally
        {
            mLTH.exit(mResult);
        }
        return mResult;
    }
        
    /**
     * Evaluates the status of the external process and, on success,
     * parses the zone control response file.
     *
     * @param  pEp        EP representing the remote job running on the proxy host
     * @param  pToken     
     * @return            the result of the zone control operations
     */
    protected TPCResult handleSubJobResult(BasicExternalProcess pEp, Token pToken)
    {
        LogTraceHelper mLTH =LogTraceHelper.entry(pToken,this, "handleSubJobResult",   new Object[]{pEp,pToken});
        TPCResult mResult = null;
        mResult = new TPCResult();

        EPStatus pEPStatus = pEp.getStatus();
        // Only an exact SUCCESS status leads to parsing; every other status is handled as a
        // failure.
        EPStatus.Status st = pEPStatus.getStatus();

        /*
        ** Find out whether EP was successful.
        */
        if (st.compareTo(EPStatus.SUCCESS) == 0) // was a success
        {
            mLTH.logMsg( "HWNEP0019I", new Object[]{pEp.getDeviceDisplayName()});
            // The output file name is resolved against the process working directory, e.g. "/work"
            // and "zc.out" give "/work/zc.out" on a '/' separator.
            String outputFileName = pEp.getWorkingDir() + File.separator + pEp.getOutputFilename();
            if (new File(outputFileName).exists())
            {
                mLTH.traceInfo("External subjob " + pEp.getJobId() + "/" + pEp.getSubJobId() +
                		" succesfully finished with status: " + pEPStatus.getStatus() + ". Parsing outputFileName:" + outputFileName);
                
                mResult = parseOutputFile(outputFileName);
            }
            else
            {
            	mLTH.traceError("Output file not found: " + outputFileName, null);
                // A missing file after a successful run gives error code -1 with a
                // FileNotFoundException naming the path.
                mResult = SnmpHelper.getSnmpErrorResult(snmpAgents[0],-1, new FileNotFoundException(outputFileName));
            }
        }
        else  // was a failure
        {
            // deal with failure
            int epErrorCode = pEPStatus.getProgress();

            // On failure the progress value of the status is reused as the error code; no output
            // file is read.
            mResult = SnmpHelper.getSnmpErrorResult(snmpAgents[0],epErrorCode,null);
            mLTH.traceError( "External subjob " + pEp.getJobId()+ "/" + pEp.getSubJobId() +
            		" failed with status: " + pEPStatus.getStatus() + " . Error code:" + epErrorCode, null);
        }
        mLTH.exit( "EP Status: " + pEPStatus.getStatus());
        return mResult;
    }
    
    /**
     * Parse the output file created by the EP. The file is a property file containing all the Zone Control results,
     * one entry per command. Each value starts with the command, followed by tag:value pairs, all separated by ';'.
     *
     * @return result
     */
    private TPCResult parseOutputFile(String fileToRead)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"parseOutputFile", new Object[]{fileToRead});
        FileInputStream fis = null;
        TPCResult mResult = new TPCResult();      
        Properties prop = new Properties();
        // Stays null if opening or loading the file throws, so no sub-results are attached in that
        // case.
        TPCResult[] subResults = null;
       
        try 
        {
            fis = new FileInputStream(fileToRead);
            prop.load(fis);
            
            // Each property key is one command entry. With zero entries the arrays are not
            // allocated and the overall rc is never set here.
            int commandsNumber = prop.size();
            subResults = new TPCResult[commandsNumber];        
            // Properties iterates its keys in hash order, not file order, so izcIndex positions do
            // not follow the lines of the file.
            Set<Object> keys = prop.keySet();
            if (commandsNumber > 0){
                commandValues = new String[commandsNumber];
                vsanValues = new String[commandsNumber];
                fabricValues = new String[commandsNumber];
                zoneNameValues = new String[commandsNumber];
                zoneSetNameValues = new String[commandsNumber];
                newZoneNameValues = new String[commandsNumber];
                newZoneSetNameValues = new String[commandsNumber];
                memberValues = new String[commandsNumber];
                aliasValues = new String[commandsNumber];
                exceptionValues = new String[commandsNumber];
                tpcMessageValues = new String[commandsNumber];
                statusValues = new String[commandsNumber];
                
                int izcIndex = 0;
                // Starts at 0 and is set to -1 by the first failed command other than
                // distributeZoneConfiguration; it becomes the overall rc.
                int processStatus = 0;
                for (Object key : keys)
                {
                    // Example value "zoneCreate;fabric:F1;zoneName:Z1;Status:true" gives command
                    // "zoneCreate", fabric "F1", zone "Z1" and status "true".
                    String[] resultArr = ((String)prop.get(key)).split(";");
                    // split never returns null and yields at least one element, so this test
                    // always passes.
                    if(resultArr != null & resultArr.length > 0){
                        for(int iprop = 0; iprop < resultArr.length; iprop++){
                            // For the probe key, the first element is the flag value rather than a
                            // command name.
                            if(iprop == 0){//1st element is always the command type 
                                commandValues[izcIndex] = resultArr[iprop];      
                                if(isZoningProbeRequiredTag.equalsIgnoreCase((String)key)){
                                	if("true".equalsIgnoreCase(commandValues[izcIndex]) || "1".equalsIgnoreCase(commandValues[izcIndex])){
                                		isZoningProbeRequired = true;
                                	}
                                }
                            }else{
                                // Only resArr[1] is kept, so "memberName:a:b" stores "a". A pair
                                // with no ':' makes resArr[1] throw, which ends the whole parse in
                                // the catch below.
                                String[] resArr = resultArr[iprop].split(":");
                                if(fabricTag.equalsIgnoreCase(resArr[0])){
                                    fabricValues[izcIndex] = resArr[1];                                    
                                }else if(zoneNameTag.equalsIgnoreCase(resArr[0])){
                                    zoneNameValues[izcIndex] = resArr[1];
                                }else if(zoneSetNameTag.equalsIgnoreCase(resArr[0])){
                                    zoneSetNameValues[izcIndex] = resArr[1];
                                }else if(vsanTag.equalsIgnoreCase(resArr[0])){
                                    vsanValues[izcIndex] = resArr[1];
                                }else if(newZoneNameTag.equalsIgnoreCase(resArr[0])){
                                    newZoneNameValues[izcIndex] = resArr[1];
                                }else if(newZoneSetNameTag.equalsIgnoreCase(resArr[0])){
                                    newZoneSetNameValues[izcIndex] = resArr[1];
                                }else if(memberNameTag.equalsIgnoreCase(resArr[0])){
                                    memberValues[izcIndex] = resArr[1];
                                }else if(aliasNameTag.equalsIgnoreCase(resArr[0])){
                                    aliasValues[izcIndex] = resArr[1];
                                }else if("Exception".equals(resArr[0])){                                	
                                	if(resArr.length > 0){
                                		exceptionValues[izcIndex] = resArr[resArr.length - 1];
                                	}                                	
                                }else if("TPCMessage".equals(resArr[0])){
                                	tpcMessageValues[izcIndex] = resArr[1];                                	
                                }else if("Status".equals(resArr[0])){
                                	statusValues[izcIndex] = resArr[1];                                	
                                }                                
                            }
                        }
                        // A sub-result is built for every entry, including the probe key.
                        subResults[izcIndex] = new TPCResult();
                        TPCMessage returnMsg = null;
                        // Only a Status pair equal to "true" counts as success; a missing Status
                        // pair counts as failure.
                        if("true".equalsIgnoreCase(statusValues[izcIndex])){
                        	subResults[izcIndex].setRc(0);
                        	returnMsg = new TPCMessage("BTAFM0000I", new String[]{commandValues[izcIndex]});
                        }else{                        	
                        	// Compared case-sensitively here, while the flag check above ignores
                        	// case.
                        	if(!isZoningProbeRequiredTag.equals(key)){//isZoningProbeRequired tag will be ignored
	                        	subResults[izcIndex].setRc(-1);	                        	
	                        	// Without an Exception pair the failed sub-result gets rc -1 but
	                        	// no exception and no default message.
	                        	if(exceptionValues[izcIndex] != null){
	                        		mLTH.traceAlways(exceptionValues[izcIndex]);
		                        	subResults[izcIndex].setReturnException(new Exception(exceptionValues[izcIndex]));
		                        	returnMsg = new TPCMessage("BTAFM4000E" , new String[]{commandValues[izcIndex]});
	                        	}	                        	
	                        	// A failed distributeZoneConfiguration still gets rc -1 in its own
	                        	// sub-result but leaves the overall rc unchanged.
	                        	if(processStatus == 0 && !SnmpOperations.distributeZoneConfiguration.toString().equalsIgnoreCase(commandValues[izcIndex])){//a failed distributeZoneConfiguration does not fail the whole process
	                        		processStatus = -1;
	                        	}                        		
                        	}else{
                        		// The probe entry gets rc 1 when the flag is set, including a flag
                        		// set by an earlier parse; otherwise its rc is left as created.
                        		if(isZoningProbeRequired){
                        			subResults[izcIndex].setRc(1);
                            		mLTH.traceAlways("Zoning probe will be invoked:");
                        		}
                        	}
                        }
                        String traceMessage = null;
                        // A TPCMessage pair takes precedence over the default message. Only its
                        // first space-separated token is used as the message id, e.g. "ID1 extra
                        // text" yields "ID1", with the command as the only parameter.
                        if(tpcMessageValues[izcIndex] != null){
                        	String[] tpcArr = tpcMessageValues[izcIndex].split(" ");
                        	subResults[izcIndex].setTPCMessage( new TPCMessage(tpcArr[0], new String[]{commandValues[izcIndex]}));
                        	traceMessage = "SNMPTpcMessage:" + tpcMessageValues[izcIndex];                        	
                        }else if(returnMsg != null){
                        	subResults[izcIndex].setTPCMessage( returnMsg );
                        	traceMessage = returnMsg.getMessage();
                        }
                        if(traceMessage != null){
                       	 // Names of the zone, zone set, member and alias are appended only when
                       	 // present for this entry.
                       	 mLTH.traceAlways(traceMessage + (zoneNameValues[izcIndex] != null ? (" Zone: " + zoneNameValues[izcIndex]): "") +
                            		(zoneSetNameValues[izcIndex] != null ? (" ZoneSet: " + zoneSetNameValues[izcIndex]) : "")+
                                	(memberValues[izcIndex] != null ? (" Member: " + memberValues[izcIndex]) : "") +
                                	(aliasValues[izcIndex] != null ? (" Alias: " + aliasValues[izcIndex]) : ""));
                        }  
                        izcIndex++;
                    }
                }
                // Set only when the file had entries; an empty file leaves the rc as the new
                // TPCResult holds it.
                mResult.setRc(processStatus);
            }
        }catch (Exception e){            
            // Any exception in loading or parsing sets rc -1. Sub-results already built remain
            // attached below, and later slots stay null.
            mResult.setRc(-1);
            mLTH.traceError("parseOutputFile() failed: " + fileToRead  + " . Error message:" + e.getMessage(), e);        	
        }finally{
        	if(fis != null){
                try {
                    // Close errors are ignored, so they cannot override the result already
                    // computed.
                    fis.close();
                }catch (IOException e){
                }
            }
        }
        // Attached whenever the file was loaded, even after a later parse exception.
        if(subResults != null){
        	mResult.setSubResults(subResults);
        }
        mLTH.exit(mResult);
        return mResult;
    }
}

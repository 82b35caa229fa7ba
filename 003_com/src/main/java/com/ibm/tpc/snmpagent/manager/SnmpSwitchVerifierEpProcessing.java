/*
 * Turns the output of an external SNMP switch-verification process into results for the agents it
 * was started with. On success the process's output properties file is read. Each key names an
 * agent by DNS name or IP address, and each value holds a numeric switch type and an optional
 * serial number. For each entry the matching agent is updated in place (serial number, switch
 * type, repository entry) and wrapped in a sub-result whose rc and message follow from the type.
 */
package com.ibm.tpc.snmpagent.manager;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.srm.dc.common.snmp.SNMPAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Set;

public class SnmpSwitchVerifierEpProcessing {

	private static final String CISCO_SWITCH = "CISCO_SWITCH";

	/**
	 * These agents are looked up and modified in place by getSwitchInfo.
	 */
	SNMPAgent snmpAgents[];


	public SnmpSwitchVerifierEpProcessing(SNMPAgent[] pSnmpAgents) {
		snmpAgents = pSnmpAgents;
	}

	public TPCResult process(BasicExternalProcess pEP) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pEP });
		
		TPCResult mResult = null;

		try {
			mLTH.traceInfo("Processing result of subjob " + pEP.getJobId() + "/"
					+ pEP.getSubJobId());
			// process has no token, so it passes null.
			mResult = handleSubJobResult(pEP, null);
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}	

	/**
	 * This function handles the subjob result of one device.
	 */
	protected TPCResult handleSubJobResult(BasicExternalProcess pEp, Token pToken) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this,
				"handleSubJobResult", new Object[] { pEp, pToken });

		// Returned with no sub-results when the process did not succeed or wrote no output file.
		// In those cases the failure code is only traced, not placed in the result.
		TPCResult mResult = new TPCResult();
		
		EPStatus pEPStatus = pEp.getStatus();
		EPStatus.Status st = pEPStatus.getStatus();

		if (st.compareTo(EPStatus.SUCCESS) == 0) {

			mLTH.logMsg("HWNEP0019I", new Object[] { pEp.getDeviceDisplayName() });
			
			String outputFileName = pEp.getWorkingDir() + File.separator
					+ pEp.getOutputFilename();

			if (new File(outputFileName).exists()) {

				mLTH.traceInfo("External subjob " + pEp.getJobId() + "/"
						+ pEp.getSubJobId() + " succesfully finished with status: "
						+ pEPStatus.getStatus() + ". Parsing outputFileName:"
						+ outputFileName);

				mResult = parseOutputFile(outputFileName);

			} else {
				mLTH.traceError("Output file not found: " + outputFileName, null);
			} 

		} else {
			// On failure the status progress value carries the endpoint error code.
			int epErrorCode = pEPStatus.getProgress();

			mLTH.traceError("External subjob " + pEp.getJobId() + "/"
					+ pEp.getSubJobId() + " failed with status: "
					+ pEPStatus.getStatus() + " . Error code:" + epErrorCode, null);

		}
		
		mLTH.exit("EP Status: " + pEPStatus.getStatus());
		
		return mResult;
	}
	
	private TPCResult parseOutputFile(String fileToRead) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, 	"parseOutputFile", new Object[] {fileToRead});

		FileInputStream fis = null;
		TPCResult mResult = new TPCResult();
		
		Properties prop = new Properties();
		try {
			fis = new FileInputStream(fileToRead);
			prop.load(fis);
		} catch (Exception e) {
			mLTH.traceError("parseOutputFile() failed: " + fileToRead + " . Error message:" + e.getMessage(), e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {}
			}
		}
		
		// If loading failed, prop is empty and the result holds zero sub-results.
		int switchIndex = 0;
		Set<Object> keys = prop.keySet();
		// One sub-result per entry. Their order follows the key set's iteration order, not the
		// order of lines in the file.
		TPCResult[] subResults = new TPCResult[prop.size()];
		for (Object key : keys) {
			subResults[switchIndex++] = getSwitchInfo((String) key, (String) prop.get(key));
		}
		mResult.setSubResults(subResults);

		mLTH.exit(mResult);
		
		return mResult;					
	}
	
	/**
	 * Expects a value of the form "type[,serial]". For example, "2,ABC" gives type 2 with serial
	 * ABC, while "3" gives type 3 and clears the serial. A type that is not a number returns
	 * getSnmpErrorResult with code -1, which traced there gives rc 0 and BTAFM0605I.
	 */
	private TPCResult getSwitchInfo(String key, String value) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, 	"getSwitchInfo", new Object[] {key + "=" + value});
		
		TPCResult result = new TPCResult();
		TPCMessage returnMsg = null;
		boolean isSwitch = false;
		
		int iSwitchType = 0;
		FabricManagerConstants.FabricManagerSwitchTypeEnum sType = null;
		
		// Null when no agent's DNS name or IP address matches the key.
		SNMPAgent snmpAgent = SnmpHelper.getAgentByName(key, snmpAgents);
		String[] valueArray = value.split(",");
		try {
			iSwitchType = (valueArray != null && valueArray.length > 0) ? Integer.parseInt(valueArray[0]) : Integer.parseInt(value);
			
			try{
				// Any non-negative type updates the repository, using scan type PO4 for types 1
				// and 1001 and PO2 for all others. A failure here is printed and does not stop
				// processing.
				if (iSwitchType >= 0) {
					String scanType = "PO2";
					if (iSwitchType ==1 || iSwitchType == 1001) {
						scanType = "PO4";
					}
					SnmpHelper.getSNMPServiceProxy().updateRepositoryForUnreachableSwitch(snmpAgent, true, scanType);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (NumberFormatException e) {
			mLTH.traceError("Error getting switch info for: " + key + ":" + value + ". Error message:" + e.getMessage(), e);
			return SnmpHelper.getSnmpErrorResult(snmpAgent, -1, e);
		}
		if (valueArray != null && valueArray.length > 1) {
			snmpAgent.setSerialNumber(valueArray[1]);
		} else {
			snmpAgent.setSerialNumber(null);
		}
		
		// A negative type skips classification and goes to getSnmpErrorResult. There -7017 and
		// -7018 keep their own rc and message, and any other negative code maps as that method
		// shows.
		if (iSwitchType >= 0) {
			isSwitch = true;
			
			switch(iSwitchType)
    		{
			case 1:case 1001:
				sType = FabricManagerConstants.FabricManagerSwitchTypeEnum.CISCO;
				break;
				
			case 2:
				sType = FabricManagerConstants.FabricManagerSwitchTypeEnum.BROCADE;
				break;
				
			case 3:
				sType = FabricManagerConstants.FabricManagerSwitchTypeEnum.MCDATA;
				break;
				
			case 4:
				sType = FabricManagerConstants.FabricManagerSwitchTypeEnum.QLOGIC;
				break;
				
			case 5:
				sType = FabricManagerConstants.FabricManagerSwitchTypeEnum.IBM;
				break;
				
			case 6:
				sType = FabricManagerConstants.FabricManagerSwitchTypeEnum.ACCESS_GATEWAY;
				break;
				
			default:
				sType = FabricManagerConstants.FabricManagerSwitchTypeEnum.UNKNOWN;
                break;
    		}
			
			snmpAgent.setSwitchType(sType);
			
			if (isSwitch) {
				
				// The checks run in order. Types 6 and 2 fail with rc -1 and 1001 succeeds, all
				// regardless of vendor. An agent whose vendor is CISCO_SWITCH but whose type is
				// neither 1 nor 1001 then fails. Everything else, including type 0 and unknown
				// positive types, gets rc 0 with BTAFM0605I.
				if (iSwitchType == 6) {
					returnMsg = new TPCMessage("BTAFM0702E", new String[] { key });
					result.setTPCMessage(returnMsg);
					result.setRc(-1);
					
				} else if (iSwitchType == 1001) {
					returnMsg = new TPCMessage("BTAFM0707I", new String[] { key });
					result.setTPCMessage(returnMsg);
					result.setRc(0);
					
				} else if (iSwitchType == 2) {
					returnMsg = new TPCMessage("HWN021747E", new String[]{});
					result.setTPCMessage(returnMsg);
					result.setRc(-1);
					
				} else if (CISCO_SWITCH.equals(snmpAgent.getVendor()) && 
						(iSwitchType != 1 && iSwitchType != 1001)) {
					returnMsg = new TPCMessage("HWN021747E", new String[]{});
					result.setTPCMessage(returnMsg);
					result.setRc(-1);
				} else {
					returnMsg = new TPCMessage("BTAFM0605I", new String[] { key });
					result.setRc(0);
					result.setTPCMessage(returnMsg);
				}
				
			} else {
				returnMsg = new TPCMessage(
						FabricMsgConsts.TARGET_NOT_A_SWITCH,
						new String[] { key });
				result.setTPCMessage(returnMsg);
				result.setRc(-1);
			}
			
			// Every classified result carries the updated agent as its only result object, which
			// the reachability checks read back.
			result.setResults(new Object[] {snmpAgent});
			
			mLTH.exit(result);
			
			return result;
			
		} else {
			
			mLTH.traceAlways("Switch type could not be obtained: " + key + ":" + value);
			return SnmpHelper.getSnmpErrorResult(snmpAgent, iSwitchType, null);
		}
	}
	
}

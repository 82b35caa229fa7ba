/*
 * Static helpers convert SNMP agent records to and from stored IP targets, out-of-band agent info
 * objects and encrypted credential strings. The two reachability checks load the outband agents
 * for an address from the database and hand them to the SNMP agent manager service. They then read
 * the service's overall return code and its per-agent sub-results. The service proxy is bound on
 * first use and cached in a static field that every caller shares. getSnmpErrorResult maps
 * endpoint error codes to a return code and a message.
 */
package com.ibm.tpc.snmpagent.manager;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.srm.dc.common.snmp.SNMPSecurity;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.snmpagent.manager.interfaces.ISNMPAgentManager;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

public class SnmpHelper {
	
	/**
	 * Filled lazily by getSNMPServiceProxy and reused for every later call in the class.
	 */
	private static ISNMPAgentManager snmpServiceProxy = null;
	
	/**
	 * if Snmpv1 or Snmpv2 get community names
	 * if Snmv3 get passwds
	 */
	public static String getAgentsPasswords(SNMPAgent snmpAgents[]) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(SNMPAgentManager.class,	"getAgentsPasswords()", new Object[] { snmpAgents });
		
		// The result has one segment per agent, in array order, each ending with ";". Within a
		// segment the first and second secrets are joined by ":". Example: a v2 agent with only a
		// read community, then a v3 agent with both passwords, gives "E1;E2:E3;". An agent with
		// only the second secret gives ":E;".
		String passwdsStrings = "";
		
		try {
			
			for (int sIndex=0; sIndex < snmpAgents.length; sIndex++) {
				
				SNMPAgent agent = snmpAgents[sIndex];
				
				try {
					
					// Versions below 3 contribute their read and read-write community names.
					// Version 3 and above contribute the authentication and privacy passwords
					// instead.
					if (agent.getSecurity().getVersion() < 3) {

						if (agent.getCommunityName() != null && agent.getCommunityName().length() > 0) {
							passwdsStrings += SRMCrypto.encrypt(agent.getCommunityName());
						}
						if (agent.getRWCommunityName() != null && agent.getRWCommunityName().length() > 0) {
							passwdsStrings += ":" + SRMCrypto.encrypt(agent.getRWCommunityName());
						}
					} else {

						if (agent.getPasswd() != null && agent.getPasswd().length() > 0) {
							passwdsStrings += SRMCrypto.encrypt(agent.getPasswd());
						}
						if (agent.getPrivPasswd() != null && agent.getPrivPasswd().length() > 0) {
							passwdsStrings += ":" + SRMCrypto.encrypt(agent.getPrivPasswd());
						}
					}
				} catch (Exception e) {
					// Anything already appended for this agent stays in the string, so a failure
					// on the second secret still leaves the first one. The loop then moves on to
					// the next agent.
					mLTH.traceInfo("Error encripting passwd for " + snmpAgents[sIndex].getDnsName() + ". Exception occurred  : " + e.getMessage());
				}
				
				// This sits outside the inner try, so every agent adds a separator even when it
				// has no secrets or its encryption failed. Segments therefore stay aligned with
				// the array positions.
				passwdsStrings += ";";
				
			}
		} finally {
			if (mLTH != null) {
				mLTH.exit(snmpAgents);
			}
		}
		
		return passwdsStrings;
	}
	
	
	/**
	 * Returns the first agent whose DNS name equals key ignoring case, or whose IP address equals
	 * key exactly. Returns null when no agent matches.
	 */
	public static SNMPAgent getAgentByName(String key, SNMPAgent[] snmpAgents) {
		
		SNMPAgent snmpAgent = null;
		
		for (SNMPAgent agent : snmpAgents) {
			if ((agent.getDnsName() != null && agent.getDnsName().equalsIgnoreCase(key))
					|| (agent.getIpAddress() != null && agent.getIpAddress().equals(key))) {
				
				snmpAgent = agent;
				break;
			}
		}
		
		return snmpAgent;
	}
	
	
	/**
	 * Copies addressing, community names, user, protocols and version into a new target, storing
	 * both passwords encrypted. If encrypting a password throws, the failure is traced and that
	 * password is left unset. The rest of the target is still filled.
	 */
	public static IpTarget getIpTargetFromSNMPAgent(SNMPAgent snmpAgent) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SnmpHelper.class, "getIpTargetFromSNMPAgent()", new Object[] { snmpAgent });
		
		IpTarget target = new IpTarget();
		
		try {
			target.setHostName(snmpAgent.getDnsName());
			target.setIpAddress(snmpAgent.getIpAddress());
			
			if(null != snmpAgent.getCommunityName()) {
			}
			// The read community is copied even when null. The read-write community and user are
			// copied only when non-null.
			target.setReadCommunityName(snmpAgent.getCommunityName());
			if(null != snmpAgent.getRWCommunityName()) {
				target.setRwCommunityName(snmpAgent.getRWCommunityName());
			}
			if(null != snmpAgent.getUserName()) {
				target.setUserId(snmpAgent.getUserName());
			}
			try {
				if(null != snmpAgent.getPasswd() && snmpAgent.getPasswd().length()>0) {
					target.setPassword(SRMCrypto.encrypt( snmpAgent.getPasswd() ));
				}
			}  catch (Exception e) {
				if (mLTH !=null) {
					mLTH.traceInfo("Error decrypting passwd for " + target.getIpAddress()
						+ ". Exception occurred  : " + e.getMessage());
				}
			}
			try {
				if(null != snmpAgent.getPrivPasswd() && snmpAgent.getPrivPasswd().length()>0) {
					target.setPrivPassword(SRMCrypto.encrypt( snmpAgent.getPrivPasswd() ));
				}
			}  catch (Exception e) {
				if (mLTH !=null) {
					mLTH.traceInfo("Error decrypting privPasswd for " + target.getIpAddress()
					+ ". Exception occurred  : " + e.getMessage());
				}
			}
			// The protocol and version ints are narrowed to short to fit the target's fields.
			target.setAuthProto((short)snmpAgent.getAuthType());
			target.setPrivProto((short)snmpAgent.getEncrpType());
			target.setSnmpVersion((short)snmpAgent.getVersion());
			
		} finally {
			if (mLTH != null) {
				mLTH.exit(target);
			}
		}
		
		return target;
	}
	
	/**
	 * Starts from a failed result with rc -1 and the no-response message, then overrides both by
	 * code. Codes -1, -7101 and -7102 give rc 0 with BTAFM0605I. Codes -7018 and -7017 keep their
	 * own value as rc, each with its own message. Any other code gives rc -1 with the no-response
	 * message. The agent, possibly null, is the only result object, and its DNS name is the
	 * message argument.
	 */
	public static TPCResult getSnmpErrorResult(SNMPAgent snmpAgent, int epErrorCode, Exception e) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(SnmpHelper.class,	"getSnmpErrorResult()", new Object[] { snmpAgent });		
		TPCResult result = new TPCResult();
		
		String hostName = null;
		if (snmpAgent != null) {
			hostName = snmpAgent.getDnsName();
		}
		String messageString = FabricMsgConsts.DOES_NOT_RESPOND_TO_SNMP;
		
		TPCMessage returnMsg = new TPCMessage(messageString, new String[] { hostName });
		result.setResults(new Object[] {snmpAgent});
		result.setTPCMessage(returnMsg);
		result.setRc(-1);
		
		if (e != null && mLTH !=null) {
			mLTH.traceError("An error occurred:"+e.getMessage()+". MessageString: "+messageString, e);
		}
		// A code of -1 is not traced as an error code.
		if (mLTH != null && epErrorCode != -1) {
			mLTH.traceError("An error occurred. Error code: " + epErrorCode, null);
		}		
		
		String agentName = hostName;
		
		if (epErrorCode == -1 || epErrorCode == -7101 ||
				epErrorCode == -7102) {
			returnMsg = new TPCMessage("BTAFM0605I", new String[] { agentName });
			result.setRc(0);
			result.setTPCMessage(returnMsg);
			
		} else if (epErrorCode == -7018) {
			returnMsg = new TPCMessage("BTAFM0694W", new String[] { agentName });
			result.setRc(-7018);
		} else if (epErrorCode == -7017) {
			returnMsg = new TPCMessage("BTAFM0695E", new String[] { agentName });
			result.setRc(-7017);
		} else {
			returnMsg = new TPCMessage(FabricMsgConsts.DOES_NOT_RESPOND_TO_SNMP, new String[] { agentName });
			result.setRc(-1);
		}
		
		result.setTPCMessage(returnMsg);
		
		if (mLTH != null) {
			mLTH.exit(returnMsg);
		}
		
		return result;
	}
	
	/**
	 * Returns true only when the service's overall rc is not -1 and every sub-result has rc 0. An
	 * empty sub-result array therefore counts as reachable. A null address, or any exception from
	 * the database or the service, gives false.
	 */
	public static boolean isAgentReachable(String ipAddress) {
		
		String remoteIP = null;
		
		try {
			if (ipAddress != null) {
				SNMPAgent snmpAgents[] = FabricDbAccess.getOutbandAgents(ipAddress);
				TPCResult result = getSNMPServiceProxy().verifySwitchesViaSNMP(snmpAgents);
				if (-1 != result.getRc()) {
					remoteIP = ipAddress;
					TPCResult[] subResults = result.getSubResults();
					for (TPCResult subResult: subResults) {
						if (subResult.getRc() != 0) {
							remoteIP = null;
							break;
						}
					}
				}
			}
			if (remoteIP == null) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns true when at least one sub-result with rc 0 carries an agent of the requested
	 * family. That means Cisco when cisco is true, and any non-Cisco switch type otherwise. An
	 * exception ends the check and returns whatever had been found by then.
	 */
	public static boolean isCiscoOrBrocadeReachable(String ipAddress, boolean cisco) {
		
		boolean isReachable = false;
		
		try {
			if (ipAddress != null) {
				SNMPAgent snmpAgents[] = FabricDbAccess.getOutbandAgents(ipAddress);
				TPCResult result = getSNMPServiceProxy().verifySwitchesViaSNMP(snmpAgents);
				if (-1 != result.getRc()) {
					
					TPCResult[] subResults = result.getSubResults();
					for (TPCResult subResult: subResults) {
						// Skips a failed sub-result, so agents listed after it are still
						// considered.
						if (subResult.getRc() != 0) {
							continue;
						}
						
						// A successful sub-result must carry the verified agent as its first
						// result object.
						SNMPAgent agent = (SNMPAgent) subResult.getResults()[0];
						if (cisco && agent.getSwitchType() == FabricManagerConstants.FabricManagerSwitchTypeEnum.CISCO) {
							isReachable = true;
						}
						if (!cisco && agent.getSwitchType() != FabricManagerConstants.FabricManagerSwitchTypeEnum.CISCO) {
							isReachable = true;
						}
						
					}
				}
			}
		} catch (Exception e) {
			// nothing required
		}
		return isReachable;
	}
	
	/**
	 * The first call binds the local "SNMPAgentManager" service; every later call returns that
	 * same proxy.
	 */
	public static ISNMPAgentManager getSNMPServiceProxy() {		
		if (snmpServiceProxy == null) {
			snmpServiceProxy = (ISNMPAgentManager) ServiceRegistry.bindLocal(
					"SNMPAgentManager", ISNMPAgentManager.class);
		}
		return snmpServiceProxy;
	}
	
	/**
	 * Decrypts the stored passwords and builds an agent with the target's security settings. If
	 * decryption throws, the stored value is passed on unchanged. A null target returns null
	 * without tracing an exit.
	 */
	public static SNMPAgent getAgentFromIpTarget(IpTarget target) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(SNMPAgentManager.class,	"getAgentFromIpTarget()", new Object[] { target });

		SNMPAgent agent = null;
		if (target != null) {
			String passwd = target.getPassword();
			String privPwd = target.getPrivPassword();
			try {
				if (passwd != null && passwd.length() > 0) {
					try {
						passwd = SRMCrypto.decrypt(passwd);
					} catch (Exception e) {}
				}
				if (privPwd != null && privPwd.length() > 0) {
					try {
						privPwd = SRMCrypto.decrypt(privPwd);
					} catch (Exception e) {}
				}
				SNMPSecurity security = new SNMPSecurity(target.getAuthProto(), 
						target.getPrivProto(), target.getUserId(), passwd, privPwd, 
						target.getReadCommunityName(), target.getRwCommunityName(), target.getSnmpVersion());
				agent = new SNMPAgent(target.getIpAddress(), target.getHostName(), 
						security, -1, null);
			} catch (Exception e) {
				if (mLTH !=null) {
					mLTH.traceInfo("Error decrypting passwd for " + target.getIpAddress()
						+ ". Exception occurred  : " + e.getMessage());
				}
			} finally {
				if (mLTH != null) {
					mLTH.exit(agent);
				}
			}
		}
		return agent;
	}
	
	/**
	 * Passwords are copied as given, with no decryption, and the numeric switch type is mapped to
	 * its enum value.
	 */
	public static SNMPAgent getAgentFromOutOfBandFabricAgentInfo(OutOfBandFabricAgentInfo target) {
		SNMPAgent agent = null;
		if (target != null) {
			SNMPSecurity security = new SNMPSecurity(target.authProto, 
					target.privProto, target.getUserId(), 
					target.getPassword(), target.privPassword, 
					target.communityname_ro, target.communityname_rw, target.snmpVersion);
			agent = new SNMPAgent(target.ipaddress, target.hostname, 
					security, -1, null);
			agent.setOldIpAddress(target.oldIpAddress);
			agent.setSerialNumber(target.serialNumber);
			agent.setSwitchType(FabricManagerConstants.FabricManagerSwitchTypeEnum.getEnumFromValue(target.switchType));
		}
		return agent;
	}
	
	/**
	 * Fills the given info object, or a new one when null. A null agent leaves the object
	 * untouched.
	 */
	public static OutOfBandFabricAgentInfo getOutOfBandFabricAgentInfoFromAgent(OutOfBandFabricAgentInfo oobfai, SNMPAgent snmpAgent, int requestType) {
		if (oobfai == null) {
			oobfai = new OutOfBandFabricAgentInfo();
		}
		if (snmpAgent != null) {
			oobfai.hostname = snmpAgent.getDnsName();
			oobfai.ipaddress = snmpAgent.getIpAddress();			
			oobfai.communityname_ro = snmpAgent.getCommunityName();
			oobfai.communityname_rw = snmpAgent.getRWCommunityName();
			oobfai.setUserId(snmpAgent.getUserName());
			oobfai.setPassword(snmpAgent.getPasswd());
			oobfai.privPassword = snmpAgent.getPrivPasswd();
			oobfai.authProto = (short)snmpAgent.getAuthType();
			oobfai.privProto = (short)snmpAgent.getEncrpType();
			oobfai.snmpVersion = snmpAgent.getVersion();
			// Status is 2 when the agent's enabled flag is exactly 1, otherwise 3.
			oobfai.status = 3;
			if (snmpAgent.getEnabled() == 1) {
				oobfai.status = 2;
			}
			// A zero or negative requestType keeps whatever request type the object already had.
			if (requestType > 0) {
				oobfai.request_type = requestType;
			}			
		}
		return oobfai;
	}
	
}

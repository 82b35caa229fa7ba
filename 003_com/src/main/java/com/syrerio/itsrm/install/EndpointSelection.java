package com.syrerio.itsrm.install;

import com.syrerio.agent.install.EPLocalRegistry;
import com.syrerio.agent.install.EPLocalRegistryData;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.endpoint.exception.EndpointInstallationException;
import com.syrerio.itsrm.endpoint.exception.RemoteProxyException;
import com.syrerio.itsrm.server.req.EPListReqResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Static helpers that choose the endpoint the install will use, either from the local registry or
 * from the agent manager.
 */
public class EndpointSelection
{

	/**
	 * Attempt to discover installed EPs from the local EP repository. If multiple EPs
	 * are discovered select the latest version of EP.
	 * 
	 * @return the EP we will be using, or null if none was found
	 */
	public static EPLocalRegistryData getDefaultEndpoint()
	{
		EPLocalRegistry epRegistryInstance = new EPLocalRegistry();
		
		EPLocalRegistryData chosenEP = null;	
				
		MessageLog.logMessage("INS5231I");
		EPLocalRegistryData[] epList = epRegistryInstance.getEPEntries(-1, null, null);
		if( epList!=null && epList.length>0 ){
			// Entries without a registration server ID are dropped first. Then entries whose ID
			// differs from InstallData.epMgrID are dropped. If epMgrID is null, every entry is
			// dropped and null is returned.
			epList = filterInvalidAgentManagerIDs(epList);
			epList = filterAMIDMismatch(epList, InstallData.epMgrID); 
			if (epList==null || epList.length == 0){
				// do nothing
			} else{
			reportDiscoveredEPs(epList);
				
			if( epList.length==1 ) {
				chosenEP=epList[0];
				} else {
					chosenEP = selectLatestEndPoint(epList);
				}
			}
		}
		
		return chosenEP;
	}
	
	/**
	 * Filters out entries in the given array that do not have agent manager id's
	 * 
	 * @param endpoints - the array of endpoints in the local registry
	 * 
	 * @return an array of endpoints that at least have agent manager id's
	 */
	private static EPLocalRegistryData[] filterInvalidAgentManagerIDs(EPLocalRegistryData[] endpoints) {
		// Compacts in place: valid entries are moved to the front of the caller's array,
		// overwriting it, then copied to an exact-size array. Null or empty input gives null;
		// all-invalid input gives an empty array.
		if (endpoints == null || endpoints.length == 0) return null;
		
		int validAMIdCnt=0;
		EPLocalRegistryData result[] = null;
		
		for (int i = 0; i < endpoints.length; ++i) {
			if (endpoints[i].getRegServerID() != null) {
				endpoints[validAMIdCnt] = endpoints[i];
				++validAMIdCnt;
			} else {
				// invalid entry
				MessageLog.logMessage("INS5227I", endpoints[i].getInstallLocation());
			}
		}
		
		// copy the entries into result array
		result = new EPLocalRegistryData[validAMIdCnt];
		System.arraycopy(endpoints, 0, result, 0, validAMIdCnt);		

		return result;
	}

	/**
	 * Filters the given array so it only contains endpoints that match the given agent manager ID.
	 * 
	 * @param endpoints - the array of endpoints in the local registry
	 * @param AmId - the agent manager id to match against
	 * 
	 * @return the matching endpoints, or null if none match
	 */
	private static EPLocalRegistryData[] filterAMIDMismatch(EPLocalRegistryData[] endpoints, String AmId)
	{
		if (endpoints == null || endpoints.length == 0)
			return null;

		int matchCnt=0;
		EPLocalRegistryData result[] = null;
		
		StringBuffer taskName = new StringBuffer();

		// A null AmId matches nothing.
		if (AmId != null) {
			for (int i = 0; i < endpoints.length; ++i) {
				if (AmId.equals(endpoints[i].getRegServerID())) {
					endpoints[matchCnt] = endpoints[i];
					++matchCnt;	
				} else {
					MessageLog.logMessage("INS5228I", endpoints[i].getInstallLocation());
				}
			}
		}
		
		// Unlike filterInvalidAgentManagerIDs, this returns null rather than an empty array when
		// nothing matches.
		if (matchCnt != 0) {
			// copy the entries into result array
			result = new EPLocalRegistryData[matchCnt];
			System.arraycopy(endpoints, 0, result, 0, matchCnt);		
		} else {
			result = null;
		}

		return result;
	}
	
	
	
	/**
	 * Given an array of Endpoints, this method will select the latest one.
	 * 
	 * @param epList - the list of endpoints
	 * @return the endpoint object of the latest endpoint
	 */
	private static EPLocalRegistryData selectLatestEndPoint(EPLocalRegistryData[] epList)
	{
		if( epList==null ) return null;

		EPLocalRegistryData latestEP=null;
		for( int i=0; i<epList.length; i++)
		{
			// The first entry seeds the result. Only a strictly greater version replaces it, so
			// ties keep the earliest entry.
			if( latestEP==null ) {
				latestEP = epList[i];
			} else
			{
				EPLocalRegistryData currEP = epList[i];
				if ( Version.compare( currEP.getEPVersion(), latestEP.getEPVersion()) > 0 )
				{
					latestEP = currEP;
				}
			}
		}

		return latestEP;
	}
	
	/**
	 * Print pretty messages describing discovered EPs. 
	 */
	private static void reportDiscoveredEPs(EPLocalRegistryData[] EPs){		
		if( EPs.length==1 ) {
			MessageLog.logMessage("INS4075I");	       //"Found existing Endpoint > "(singular)
		}else{
			MessageLog.logMessage("INS4076I", new Integer(EPs.length));  	    //"Found existing Endpoints > "(plural, number)
		}

		String indent = "     ";
		for( int i=0; i<EPs.length; i++ ){

			MessageLog.logMessage("INS4077I", indent, EPs[i].getInstallLocation(), EPs[i].getEPVersion());

	}
	}	
	
	/**
	 * Returns true for null, empty or single blank strings.
	 */
	private static boolean isEmpty(String s) {
		if( s==null ) return true;
		int length = s.length();
		return  length==0 ||
				length==1 && s.charAt(0)==' ';
	}
	
	/**
	 * Construct the default URL for the bundle in the local file system. 
	 */
	public static void setBundleURL()	
	{
		if( isEmpty(InstallData.agentBundleUrl) ) {
			StringBuffer bundleURL = new StringBuffer();
			bundleURL.append("file:///");
			bundleURL.append(InstallData.endpointInstallDirectory);
			bundleURL.append(Constants.AGENT_RELATIVE_DIRECTORY);
			bundleURL.append(File.separatorChar);
			bundleURL.append("agent"); //$NON-NLS-1$
			bundleURL.append(File.separatorChar);
			bundleURL.append("lib"); //$NON-NLS-1$
			bundleURL.append(File.separatorChar);
			bundleURL.append("TPCData_");
			bundleURL.append(Install.DisplayosType);
			bundleURL.append("_");
			bundleURL.append(Install.DisplayCPUArch);
			bundleURL.append(".jar");
			InstallData.agentBundleUrl = bundleURL.toString();
		}
	}
	
	//access port and connector methods   
	
	public static boolean checkEndpoint(int port, String baseDir){
		
		boolean epIsActive=false;
		try{
			MessageLog.logMessage("INS4079I");    //attempting to contact appropriate endpoint via port>
			// InstallData.srmConnector is replaced even when the endpoint is not alive. A
			// RemoteProxyException leaves the result false.
			InstallData.srmConnector= new ConnectorServiceProxy(port, baseDir);
			if( InstallData.srmConnector!=null && InstallData.srmConnector.isAlive() ){
				
				epIsActive=true;
				MessageLog.logMessage("INS4085I");
			} 
			} catch( RemoteProxyException e ){
	}
		return epIsActive;
}

	/**
	 * Query the agent manager for the EPs registered under the given GUID. If multiple EPs
	 * are discovered select the highest version of EP.
	 * 
	 * @return the install location and port of the EP we will be using, or null if none was found
	 * @throws AgentManagerException 
	 * @throws AgentMgrCommException 
	 */
	public static RemoteEPInfo getDefaultRemoteEndpoint(String guid) throws EndpointInstallationException, AgentMgrCommException, AgentManagerException
	{
		AgentManagerQueryReq epReq = new AgentManagerQueryReq(guid);			
		
		EPListReqResp chosenEP = null;	        	
		EPListReqResp[] epList = epReq.getData();
			// A null or empty list returns null. With several entries, the highest version is
			// chosen, and INS4063E is thrown if none comes back.
			if( epList!=null && epList.length>0 ) {
				reportDiscoveredEPs(epList);
				
				if( epList.length==1 ) {
					chosenEP=epList[0];
				} else {
					chosenEP = returnHigestVersionEP(epList);
					if (chosenEP == null)
					{
						throw new EndpointInstallationException("INS4063E");
					}	
				}
				RemoteEPInfo epInfo =  new RemoteEPInfo();
				epInfo.setInstallLoc(chosenEP.getInstallLoc());
				epInfo.setEPPort(chosenEP.getEPPort());
				return epInfo;
			}				
		return null;
	}
	
	
	public static EPListReqResp returnHigestVersionEP(EPListReqResp[] originalList) throws EndpointInstallationException	    {
		int numEP = originalList.length, i=0;		
		Version epVersion = null;
		EPListReqResp useThisEP = null;
				
		if (originalList == null || originalList.length == 0)
		{
			throw new EndpointInstallationException();
		}		
		
		while (i < numEP)
		{
			EPListReqResp currEntry = originalList[i++];
			StringBuffer version = new StringBuffer(15);
			version.append(currEntry.getEPVersion());
			version.append ( "." )    ; // .
			version.append(currEntry.epMajorVersion);
			version.append ( "." )    ; // .
			version.append(currEntry.epMinorVersion);
			Version currVersion = new Version(version.toString());			
			
			if (useThisEP == null)
			{
				epVersion = currVersion;
				useThisEP = currEntry; 
			}
			else
			{
				// Only a strictly greater version replaces the current pick, so ties keep the
				// earliest entry.
				if(currVersion.compare(epVersion) > 0)
				{
					epVersion = currVersion;
							useThisEP = currEntry;
				}
			}
		}
		return useThisEP;
	}
	
	
			
	/**
	 * Print pretty messages describing discovered EPs. 
	 */
	
	private static void reportDiscoveredEPs(EPListReqResp[] EPs){		
		if( EPs.length==1 ) {
			MessageLog.logMessage("INS4075I");	       //"Found existing Endpoint > "(singular)
		}else{
			MessageLog.logMessage("INS4076I", new Integer(EPs.length));  	    //"Found existing Endpoints > "(plural, number)
		}

		String indent = "     ";
		for( int i=0; i<EPs.length; i++ ){
			StringBuffer version = new StringBuffer(15);
			version.append(EPs[i].getEPVersion());
			version.append ( "." )    ; // .
			version.append(EPs[i].epMajorVersion);
			version.append ( "." )    ; // .
			version.append(EPs[i].epMinorVersion);
			MessageLog.logMessage("INS4077I", indent, EPs[i].getInstallLoc(), version.toString());

	}
	}	
	
	
}

package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.Socket;

/**
 * RegisterAgentLicenses registers an agent's licenses with the server.
 */

public class RegisterAgentLicenses extends InstallProcess implements LongRunner
{
	// Status returned by transmitToServer()
	private boolean goStatus;

	/**
	 *  @see InstallProcess#process()
	 */
	@Override
	boolean process(){
		// The work runs in go() through LongRunningProcess. Returning false here leaves the
		// outcome to status().
		new LongRunningProcess(this,this);
		return false;
	}
	
	/*
	 * @see com.syrerio.itsrm.install.LongRunner#go()
	 */
	public void go(){
		goStatus = transmitToServer(null);
	}
	
	/*
	 * @see com.syrerio.itsrm.install.LongRunner#status()
	 */
	public boolean status(){
		return goStatus;
	}


	/**
	 * Transmit information to the server to register the agent's licenses.
	 * @param nameArray registerable computer names
	 * @return true if request transmitted without error, false otherwise.
	 */
	public static boolean transmitToServer(NameList[] nameArray){
		MessageLog.logMessage("INS0105I");

		// Update license and computer name
		LicensedComputer[] licenseArray;
		if ( nameArray==null ){  // register only the local host
			licenseArray = new LicensedComputer[1];
			licenseArray[0] = InstallData.agentLicenses;
			// With no name list, the shared license object itself is sent, renamed to the local
			// host.
			InstallData.agentLicenses.lcComputerName = InstallData.localHost;
		}
		else {
			// Build array of agent licenses, one per given computer name.
			LicensedComputer lc = InstallData.agentLicenses;

			// Make cloned copy of license for each named computer
			licenseArray = new LicensedComputer[nameArray.length]; 
			// The shared license object is renamed before each clone, so each copy carries its own
			// name. The shared object keeps the last name afterwards.
			for (int i=0; i<nameArray.length; i++ ){
				lc.lcComputerName = nameArray[i].nlName;
				licenseArray[i] = (LicensedComputer)lc.clone(); 
			}
		}
	
		Socket connection;
		try {
			connection = new Socket(InstallData.serverHost,InstallData.numericServerPort);
		} catch (IOException e) {
			Object[] args = {InstallData.serverHost,InstallData.serverPort};
			LogWriter.setDialogOnError(true);
			MessageLog.logException("INS0081E",e,args);
			// Dialog-on-error is enabled only around this log call, so later errors do not pop up
			// dialogs.
			LogWriter.setDialogOnError(false);
			return false;
		}

		// Construct request
		Transceiver transceiver = new SocketTransceiver(connection,InstallData.serverHost);
		Request request = new Request();

		request.typeCode = 1;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 26;
		request.flags = 4;
		request.requestData = licenseArray;

		Response response = transceiver.transmitRequest(request,null);
		transceiver.close();

		// A missing response counts as failure. Any status of 4 or below counts as success.
		return	(response!=null) && (response.status <= 4);
	}
}

package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.syrerio.sanmgmt.diskmgr.hostservice.Messages;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.Agent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.IAgentBuilder;
import com.syrerio.sanmgmt.diskmgr.manager.DatabaseConnectException;
import com.syrerio.sanmgmt.diskmgr.manager.SqlException;
import com.syrerio.sanmgmt.diskmgr.manager.TdmException;
import com.syrerio.sanmgmt.diskmgr.manager.UnknownAgentException;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.guid.GuidO;

import java.sql.SQLException;

/**
* This class obtains information about an individual Host Server from the database.
*
* This class uses the AgentTableReader class when it needs to access the database.
* <p><ul>
* <li> Use the getHostID() method to get the device agent id associated with the server. 
* <li> Use the getHostName() method to get the host name of the server. 
* <li> Use the getGUID() method to get the GUID of the server. 
* <li> Use the getIPAddress() method to get the ip address of the server. 
* <li> Use the getPort() method to get the port of the server. 
* </ul>
*
*/

class AgentBuilder implements IAgentBuilder {

    static final String className = AgentBuilder.class.getName();


    private String _hostName;
    private GuidO _guid;
    private String _ipAddress;
    private int _agentPort;
    private int _hostID;


    static String copyright = 
      "Licensed Materials - Property of Example Vendor\n" +
      "5608-TC1\n" +
      "(C)Copyright Example Vendor 2000, 2003 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
* Gets information about the host referenced by the guid and port arguments.
*
* Internal method.
*/
    AgentBuilder(GuidO guid, int port, AgentTableReader tableAccess)
            throws SQLException, UnknownAgentException {
        String methodName = "HostBuilder";
        DeviceAgent.DeviceAgentCursor rs = null;
        String uniqueName = new StringBuffer().append(guid).append(":").append(port).toString();
        if (SANDiskMgrHostService.trace.isLogging()) {
            SANDiskMgrHostService.trace.entry(this, methodName, uniqueName);
        }
       
        rs = tableAccess.queryHost(guid, port);

        if ( !rs.next() ) {
            SANDiskMgrHostService.messages.message(IRecordType.TYPE_ERROR, this, methodName, Messages.Agent_notExistDB, uniqueName);

            String msg = new StringBuffer().append(uniqueName)
                .append("  is not a known Host.")
                .toString();
            if (SANDiskMgrHostService.trace.isLogging()) {
                SANDiskMgrHostService.trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
            }
            throw new UnknownAgentException();
        }
        // Attributes are read before closing the cursor; getResHost then runs as a separate query.
        DeviceAgent da = rs.getAttributes();
        rs.close();
        rs = null;
        Host host = tableAccess.getResHost(da.getHostId());
        _hostName = host.getHostUrl();
        _hostID = da.getDeviceAgentId();
        _ipAddress = host.getIpAddress();
        _agentPort = da.getPort();
        // A host guid that cannot be parsed is only logged, leaving _guid null, so getGUID may
        // return null while the other fields are set.
        try {
            _guid = new GuidO(host.getGuid(), 0);
        } catch (Exception ex) {
            SANDiskMgrHostService.messages.exception(className, methodName, ex);
            if (SANDiskMgrHostService.trace.isLogging()) {
                SANDiskMgrHostService.trace.exception(className, methodName, ex);
            }
        }
        if (SANDiskMgrHostService.trace.isLogging()) {
            SANDiskMgrHostService.trace.exit(this, methodName);
        }
    }

/** Gets information about one specific host.
*
*/
    static Agent getHost(GuidO guid, int port)
        throws TdmException
    {
	String methodName = "getHost";
	IAgentBuilder host = null;
	String uniqueName = new StringBuffer().append(guid).append(":").append(port).toString();
	if (SANDiskMgrHostService.trace.isLogging()) {
	    SANDiskMgrHostService.trace.entry(className, methodName, uniqueName);
	}

	AgentTableReader tableAccess = null;

	try {
	    tableAccess = SANDiskMgrHostService.getHostTableReader();
	    host = new AgentBuilder(guid, port, tableAccess);
	} catch (SQLException e) {
	    SANDiskMgrHostService.messages.exception(className, methodName, e);
	    if (SANDiskMgrHostService.trace.isLogging()) {
		SANDiskMgrHostService.trace.exception(className, methodName, e);
	    }
	    throw new SqlException(e);
	} catch (InterruptedException e) {
	    SANDiskMgrHostService.messages.exception(className, methodName, e);
	    if (SANDiskMgrHostService.trace.isLogging()) {
		SANDiskMgrHostService.trace.exception(className, methodName, e);
	    }
	    throw new DatabaseConnectException(e);
	} finally {
	    if (tableAccess != null) {
		tableAccess.close();
	    }
	}

	if (SANDiskMgrHostService.trace.isLogging()) {
	    SANDiskMgrHostService.trace.exit(className, methodName);
	}
	return new Agent(host);
    }

/**
* Gets information about the host in the current row of the cursor.
*
* Internal method.
*/
    AgentBuilder(DeviceAgent.DeviceAgentCursor rs, AgentTableReader tableAccess)
            throws SQLException {
        String methodName = "HostBuilder";
        DeviceAgent da = rs.getAttributes();
        Host host = tableAccess.getResHost(da.getHostId());
        _hostName = host.getHostUrl();
        _hostID = da.getDeviceAgentId();
        _ipAddress = host.getIpAddress();
        _agentPort = da.getPort();
        try {
            _guid = new GuidO(host.getGuid(), 0);
        } catch (Exception ex) {
            SANDiskMgrHostService.messages.exception(className, methodName, ex);
            if (SANDiskMgrHostService.trace.isLogging()) {
                SANDiskMgrHostService.trace.exception(className, methodName, ex);
            }
        }
    }

/**
* Gets the id associated with the Host Server of this builder.
* This is the device agent identifier of the Host Server in the database.
*
* @return the id of the Host Server.
*/
    public int getHostID()
    {
        return _hostID;
    }

/**
* Gets the host name associated with the Host Server of this builder.
*
* @return the Host Name of the Host Server.
*/
    public String getHostName() {
        return _hostName;
    }

/**
* Gets the Guid associated with the Host Server of this builder.
* The Guid is the globalized unique identifier associated with the Host Server in the database.
*
* @return the Guid of the Host Server.
*/
    public GuidO getGUID() {
        return _guid;
    }

/**
* Gets the IP Address associated with the Host Server of this builder.
*
* @return the IP address of the Host Server.
*/
    public String getIPAddress() {
        return _ipAddress;
    }

/**
* Gets the Port associated with the Host Server of this builder.
* The Port is the port number used by the Host Server on the host machine.
*
* @return the port of the Host Server.
*/
    public int getPort() {
        return _agentPort;
    }

}

package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.ITdmAgentBuilder;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.diskmgr.manager.DatabaseConnectException;
import com.syrerio.sanmgmt.diskmgr.manager.SqlException;
import com.syrerio.sanmgmt.diskmgr.manager.TdmException;
import com.syrerio.sanmgmt.diskmgr.manager.UnknownAgentException;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.guid.GuidO;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

/**
 * Static methods to build an immutable TdmAgent from the database.
 */
public class TdmAgentBuilder extends AgentBuilder implements ITdmAgentBuilder {
    /**
     * The class name is resolved through a cached Class object, and a missing class surfaces as
     * NoClassDefFoundError from classForName rather than as a checked exception.
     */
    static final String className = (TdmAgentBuilder.tdmAgentBuilderClass == null ? (TdmAgentBuilder.tdmAgentBuilderClass = classForName("com.syrerio.sanmgmt.diskmgr.hostservice.manager.TdmAgentBuilder")) : TdmAgentBuilder.tdmAgentBuilderClass).getName();
    private String _osname;
    private String _status;
    private int _index;
    private String _version;
    private Date _statusLastChanged;
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Corp\n5608-TC1\n" + 
                "(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication \n" + 
                "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Loads one agent by GUID and port; throws UnknownAgentException when no row matches, so a
     * built object always holds a found agent's values.
     */
    public TdmAgentBuilder(GuidO guid, int port, AgentTableReader tableAccess) throws SQLException, UnknownAgentException {
    	super(guid, port, tableAccess);
        String methodName = "TdmHostBuilder";
		// The "guid:port" form is used only to identify the agent in log and trace text.
		String name = new StringBuffer().append(guid).append(":").append(port).toString();
		PreparedStatement hostQuery = null;
		
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.entry(this, methodName, name);
		try {
			DeviceAgent.DeviceAgentCursor thisHostResults = tableAccess.queryHost(guid, port);
            // If not found = throw UnknownAgentException
            if (!thisHostResults.next()) {
                SANDiskMgrHostService.messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_notExistDB" , name);
    			if (SANDiskMgrHostService.trace.isLogging()) {
					String msg = new StringBuffer().append(name).append(" is not a known Agent").toString();
    				SANDiskMgrHostService.trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
    			}
                throw new UnknownAgentException();
			} // not found
            try{
                DeviceAgent da= thisHostResults.getAttributes(); 
                Host host = tableAccess.getResHost(da.getHostId());

				_index = da.getDeviceAgentId();
				_osname = AgentTableReader.osName(host.getOsType());
				// Status is trimmed here, so getStatus never returns trailing spaces as stored in
				// the column.
				_status = da.getStatus().trim();
				_statusLastChanged = da.getStatusLastChanged();
				_version = da.getVersion();
			} catch (SQLException e) {
							// log a message and rethrow the exception
                            SANDiskMgrHostService.messages.exception(className, methodName, e);
            				if (SANDiskMgrHostService.trace.isLogging())
            					SANDiskMgrHostService.trace.exception(className, methodName, e);
            				
							// The original SQLException is rethrown after logging so that the
							// caller decides how to wrap it.
							throw e;
            }finally{
            	// The cursor is closed on both success and failure, but only after the not-found
            	// check, so the early UnknownAgentException path leaves it open.
            	thisHostResults.close();
            	thisHostResults=null;
            }
			if (SANDiskMgrHostService.trace.isLogging()) {
				String msg = new StringBuffer().append("results = ").append(_osname).append(" ").append(_status).append(" ").append(_index).append(" ").append(name).append(" ").append(_version).toString();
				SANDiskMgrHostService.trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
			}
		} finally {
			// hostQuery is never assigned in this constructor, so this close never runs.
			if (hostQuery != null) hostQuery.close();
		}
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.exit(this, methodName);
		
    }
    
    /**
     * Builds from the cursor's current row without advancing it; the caller must have already
     * positioned the cursor with next().
     */
    public TdmAgentBuilder(DeviceAgent.DeviceAgentCursor HostResults, AgentTableReader tableAccess) throws SQLException, UnknownAgentException, TdmException {
        super(HostResults, tableAccess);
        String methodName = "TdmHostBuilder(java.sql.ResultSet)";
        try {
          DeviceAgent da= HostResults.getAttributes(); 
          Host host = tableAccess.getResHost(da.getHostId());

        _index = da.getDeviceAgentId();
        _osname = AgentTableReader.osName(host.getOsType());
        _status = da.getStatus().trim();
        _statusLastChanged = da.getStatusLastChanged();
        _version = da.getVersion();
        
        } catch (SQLException e) {
            // log a message and rethrow the exception
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
			
            throw e;
        }
    }
	/**
	 * Static method to return an agent from the database corresponding to the specified GUID and port
	 * @param guid The GUID of the agent to match
 	 * @param port The port  of the agent to match
	 * @return A reference to a TdmAgent, fully populated
	 * @throws TdmException
	 */
    public static TdmAgent getTdmHost(GuidO guid, int port) throws TdmException {
        String methodName = "getTdmHost";
		String name = new StringBuffer().append(guid).append(":").append(port).toString();
        ITdmAgentBuilder thost = null;
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.entry(className, methodName, name);
		AgentTableReader tableAccess = null;
        try {
            tableAccess = SANDiskMgrHostService.getHostTableReader();
            thost= new TdmAgentBuilder(guid, port, tableAccess);
        } catch (SQLException e) {
            // log a message and throw a wrapping exception
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
			
            // SQL failures become SqlException and interrupted connection attempts become
            // DatabaseConnectException, so callers see only TdmException subtypes.
            throw new SqlException(e);
        } catch (InterruptedException e) {
            // log a message and throw a wrapping exception
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);

            throw new DatabaseConnectException(e);
        } finally {
			// The reader is closed on every path, including when UnknownAgentException propagates
			// unwrapped.
			if (tableAccess != null)
				tableAccess.close();
        }
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.exit(className, methodName);
        // Wraps the builder in a TdmAgent only after the table reader has been closed, so the
        // agent holds copied field values, not a live reader.
        return new TdmAgent(thost);
    }
	/**
	 * Static method to return an Agent built from the current row of the given cursor
	 * @param r A DeviceAgentCursor positioned on the agent's row
	 * @param tableAccess The reader used to look up the agent's host
	 * @return A reference to a TdmAgent, fully populated
	 * @throws TdmException
	 */
    public static TdmAgent getTdmHost(DeviceAgent.DeviceAgentCursor r,AgentTableReader tableAccess) throws TdmException {
        String methodName = "getTdmHost(java.sql.ResultSet)";
        ITdmAgentBuilder thost = null;
        try {
            thost= new TdmAgentBuilder(r, tableAccess);
        } catch (SQLException e) {
            // log a message and throw a wrapping exception
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
			
            throw new SqlException(e);
        }
        return new TdmAgent(thost);
    }
    
    public String getOSName() {
        return _osname;
    }

    public String getStatus() {
        // _status has already been trimmed to remove trailing spaces.
        return _status;
    }

    public Date getStatusLastChanged() {
        return _statusLastChanged;
    }


    public int getIndex() {
    	return _index;
    }
    
    public String getVersion() {
    	return _version;
    }

	/**
	 * Loads a class by name, failing with NoClassDefFoundError if it is missing.
	 */
    static Class classForName(String name) {
		try {
		    return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class tdmAgentBuilderClass;
}

/*
 * Gives read-only queries over agent and host records, using a DBConnection that the caller
 * supplies. The constructor only stores the connection and table name. Each query builds a
 * Hashtable that maps column info to a required value and passes it to DeviceAgent.getCursor or
 * Host.getCursor. Methods that return a cursor leave it open, and the caller must close it before
 * close() releases the connection. queryHost and getPolicyDomainIDFromAgent first resolve the
 * agent GUID to a host row through getResHost so they can filter on HOST_ID. The static osName and
 * osType convert between OS name strings and short codes.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.syrerio.sanmgmt.diskmgr.manager.LogWrapper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.guid.GuidO;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

class AgentTableReader
{
    // This class provides basic read only access to the Host Table / Agent Table
    
    //Here are static fields used by the trace and message facility.
    //The class name is retrieved once to avoid a performance hit when
    //calling the getName() method of class.
    static final String className =
    	AgentTableReader.class.getName();
    protected String _hostTable;
    /**
     * Every query in this class shares this connection. close() sets it to null once it has closed
     * it, so calling close() again does nothing.
     */
    protected DBConnection _dbc = null;
	PreparedStatement _queryHost1 = null;
	PreparedStatement _queryHost2 = null;
	PreparedStatement _listActiveHosts = null;
	PreparedStatement _listHosts = null;
	PreparedStatement _listAgentsInDomain = null;
	PreparedStatement _queryDomainID = null;
	
	protected LogWrapper _messages = SANDiskMgrHostService.messages;
	protected LogWrapper _trace = SANDiskMgrHostService.trace;
	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Example Corp\n5608-TC1\n"
			+ "(C)Copyright Example Corp. 2000, 2003 "
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "\nor disclosure restricted by GSA ADP Schedule Contract "
			+ "with Example Corp.";

	AgentTableReader(DBConnection dbc, String tableName)
	throws	InterruptedException, SQLException
	{
		final String methodName = "HostTableReader";
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName, tableName);
		}
		_hostTable = tableName;
		_dbc = dbc;
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName);
		}
	}

	void close()
	{
		final String methodName = "close";
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName);
		}
		if (_dbc != null)
		{
			try
			{
				//Release the database connection.
				_dbc.close();
				// The field is cleared only after a successful close; if close throws, _dbc is
				// kept and a later close() tries again.
				_dbc = null;
			}
			catch (SQLException ex)
			{
				if (_trace.isLogging())
				{
					_trace.exception(this, methodName, ex);
				}
			}
		}
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName);
		}
	}

	static String osName(short osType)
	{
		// The array index is the OS code, so osType values 0 through 7 are valid and anything else
		// throws ArrayIndexOutOfBoundsException. For example, "HP-UX 11" becomes 3 in osType, and
		// 3 maps back to "HP-UX" here. osType never returns 7.
		String[] list =
		{
			"Unknown",
			"Linux",
			"AIX",
			"HP-UX",
			"Windows NT",
			"Windows",
			"Solaris",
			"HP-UX 10.x"
		};
		return list[osType];
	}

	// Maps an OS name to the index used by osName().
	static short osType(String osName)
	{
		// Names that match none of the prefixes below stay 0, which osName shows as "Unknown". A
		// null osName throws NullPointerException on the next line.
		short osType = 0;
		String os = osName.toLowerCase();
		if (os.startsWith("linux"))
		{
			osType = 1;
		}
		else if (os.startsWith("aix"))
		{
			osType = 2;
		}
		else if (os.startsWith("hp"))
		{
			osType = 3;
		}
		else if (os.startsWith("window"))
		{
			{
				// For example, "windows nt 4.0" has "nt" at index 8 and gives 4, while "windows
				// 2000" has no "nt" and gives 5.
				if (os.indexOf("nt") > 0)
				{
					osType = 4;
				}
				else
					osType = 5;
			}
		}
		else if (os.startsWith("solaris") || os.startsWith("sun"))
		{
			osType = 6;
		}
		return osType;
	}

	Host getResHost(int host_id)
	{
		final String methodName = "getResHost";
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName, "" + host_id);
		}
		Host host = null;
		try
		{
			// The Host is created before retrieve runs. If retrieve throws SQLException, the
			// caller gets this object holding only its computer id rather than null.
			host = new Host();
			host.setComputerId(host_id);
			host.retrieve(_dbc);
		}
		catch (SQLException ex)
		{
			if (_trace.isLogging())
			{
				_trace.exception(this, methodName, ex);
			}
		}
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName);
		}
		return host;
	}

	Host getResHost(GuidO g)
	{
		final String methodName = "getResHost";
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName, g);
		}
		Host.HostCursor hc = null;
		Host host = null;
		Hashtable htWhere = new Hashtable();
		// The GUID is matched in its no-dot string form.
		htWhere.put(com.ibm.tpc.infrastructure.database.objects.Host.getColumnInfo("GUID"), g.toNoDotString());
		try
		{
			hc = Host.getCursor(_dbc, htWhere, null);
			// Only the first matching row is used. The result stays null if no row matches or if
			// the query throws SQLException.
			if (hc.next())
				host = hc.getAttributes();
		}
		catch (SQLException ex)
		{
			if (_trace.isLogging())
			{
				_trace.exception(this, methodName, ex);
			}
		}
		finally
		{
			// The cursor is closed on both the success path and the failure path, and a failure to
			// close it is ignored.
			if (null != hc)
			{
				try
				{
					hc.close();
				}
				catch (SQLException discard)
				{
				}
			}
		}
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName);
		}
		return host;
	}

	DeviceAgent.DeviceAgentCursor queryHost(GuidO guid, int port)
		throws SQLException
	{
		final String methodName = "queryHost";
		String name = guid + ":" + port;
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName, name);
		}
		Host host = getResHost(guid);
		Hashtable htWhere = new Hashtable();
		// An unknown GUID does not stop the query: it filters on a Null marker for HOST_ID instead
		// of a computer id.
		if(host == null)
		{
			htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("HOST_ID"), new Null());
		}
		else
		{
			// Numeric filter values are passed as strings, for example computer id 12 becomes
			// "12".
			htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("HOST_ID"), host.getComputerId() + "");
		}
		htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("PORT"), port + "");
		// The open cursor belongs to the caller, who must close it.
		DeviceAgent.DeviceAgentCursor dac = DeviceAgent.getCursor(_dbc, htWhere, null);
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName);
		}
		return dac;
	}

	DeviceAgent.DeviceAgentCursor listActiveHosts() throws SQLException
	{
		final String methodName = "listActiveHost";
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName);
		}
		Hashtable htWhere = new Hashtable();
		// Only rows whose STATUS is "AC" are returned, which is the status the registration
		// listener writes for an active agent.
		htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("STATUS"), "AC");
		DeviceAgent.DeviceAgentCursor dac = DeviceAgent.getCursor(_dbc, htWhere, null);
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName);
		}
		return dac;
	}

	DeviceAgent.DeviceAgentCursor listHosts() throws SQLException
	{
		final String methodName = "listHost";
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName);
		}
		// A null filter and null column list give every row with every column.
		DeviceAgent.DeviceAgentCursor dac = DeviceAgent.getCursor(_dbc, null, null);
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName);
		}
		return dac;
	}

	DeviceAgent.DeviceAgentCursor listAgentsInDomain(int domainID)
			throws SQLException
		{
			final String methodName = "listAgentsInDomain";
			boolean domainID_null = false;
			if (_trace.isLogging())
			{
				_trace.entry(this, methodName);
			}
			Hashtable htWhere = new Hashtable();
			// A domainID of 0 means no domain and matches the Null marker; any other value matches
			// that POLICY_DOMAIN_ID.
			if (domainID == 0)
			{
				htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("POLICY_DOMAIN_ID"), new Null());
			}
			else
			{
				htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("POLICY_DOMAIN_ID"), domainID + "");
			}
			if (_trace.isLogging())
			{
				_trace.text(IRecordType.TYPE_MISC_DATA,
						this, methodName, htWhere + " " + domainID);
			}
			DeviceAgent.DeviceAgentCursor dac = DeviceAgent.getCursor(_dbc, htWhere, null);
			if (_trace.isLogging())
			{
				_trace.exit(this, methodName);
			}
			return dac;
		}

	int getPolicyDomainIDFromAgent(GuidO guid, int port)
		throws SQLException
	{
		final String methodName = "getPolicyDomainIDFromAgent";
		if (_trace.isLogging())
		{
			_trace.entry(this, methodName);
		}
		// This stays -1 when no agent row matches the host and port.
		int id = -1;
		Hashtable htWhere = new Hashtable();
		// Callers must pass a GUID that has a host row: getResHost returns null otherwise, and the
		// next line then throws NullPointerException.
		Host h = getResHost(guid);
		htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("HOST_ID"), h.getComputerId() + "");
		htWhere.put(com.ibm.tpc.infrastructure.database.objects.DeviceAgent.getColumnInfo("PORT"), port + "");
		java.util.Vector cols = new java.util.Vector();
		// Only POLICY_DOMAIN_ID is fetched, and only the first matching row is read.
		cols.add("POLICY_DOMAIN_ID");
		DeviceAgent.DeviceAgentCursor dac = DeviceAgent.getCursor(_dbc, htWhere, cols);
		if(dac.next())
		{
			DeviceAgent da = dac.getAttributes();
			if(da != null)
			{
				if (_trace.isLogging())
				{
					_trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, da.toString());
				}
				id = da.getPolicyDomainId();
			}
		}
		// The cursor is closed here only on the normal path; an SQLException from next()
		// propagates before this line runs.
		dac.close();
		dac = null;
		if (_trace.isLogging())
		{
			_trace.exit(this, methodName, id);
		}
		return id;
	}
}

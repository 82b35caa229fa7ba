package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.diskmgr.manager.LogWrapper;
import com.syrerio.sanmgmt.diskmgr.manager.PeerDataException;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.subagent.common.HostQueryInfo;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class AgentRegistrationListener
{
	//Here are static fields used by the trace and message facility.
	//The class name is retrieved once to avoid a performance hit when
	//calling the getName() method of class.
	static final String className =
	AgentRegistrationListener.class.getName();

	// activeHeartbeatSet holds the unique agent names whose heartbeats
	// are currently being processed.
	private Map hostMap = null;
	private Set activeHeartbeatSet = null;

	private LogWrapper messages = SANDiskMgrHostService.messages;
	private LogWrapper trace = SANDiskMgrHostService.trace;
	private static final String copyright = "Licensed Materials - "
				+ "Property of Example Corp\n5608-TC1\n"
				+ "(C)Copyright Example Corp. 2000, 2003 "
				+ "All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication "
				+ "\nor disclosure restricted by GSA ADP Schedule Contract "
				+ "with Example Corp.";

	AgentRegistrationListener(Map hostMap)
	{
		this.hostMap = hostMap;
		activeHeartbeatSet = new HashSet();
	}

	public void agentRegistrationHeartbeat(HostQueryInfo hostinfo)
	{
		final String methodName = "agentRegistrationHeartbeat";

		AgentTableUpdater tableAccess = null;

		if (trace.isLogging())
		{
			trace.entry(this, methodName);
		}
		
		String hostName = hostinfo.hostName;
		// Wait until no other heartbeat for this agent is being processed,
		// then mark it as active. This serializes modifications per agent.
		synchronized (activeHeartbeatSet)
		{
			// The wait is bounded at 500 ms and rechecks the set, so a missed notify only delays
			// the loop. An interrupt ends the wait, but the agent is still added below.
			while (activeHeartbeatSet.contains(hostinfo.getUniqueAgentName()) &&
				!Thread.currentThread().isInterrupted())
			{
				try
				{
					activeHeartbeatSet.wait(500);
				}
				catch (InterruptedException e1)
				{
				}
			}
			// From here until the finally block removes it, other heartbeats for this agent wait
			// in the loop above.
			activeHeartbeatSet.add(hostinfo.getUniqueAgentName());
		}

		if (trace.isLogging())
		{
			String msg =
				hostName + " " + hostinfo.getUniqueAgentName() +
				":  " + "Got agent registration!  ";
			trace.text(
				IRecordType.TYPE_INFORMATION, className,
				methodName, msg);
		}
		try
		{
			boolean hostinfo_change = false;
			boolean status_change = false;
			int r = 0;
			TdmAgent host = null;

			{
				host = (TdmAgent)hostMap.get(hostinfo.getUniqueAgentName());
				//agent is in the hash map. it exists in the database
				if (host != null)
				{
					// If the host information changed update the database
					// with the new host information.
					// Check for the host name changing as well as
					// the other attrs.
					Integer hostPort = new Integer(hostinfo.hostPort);
					// Any of these fields may be null; a null name, OS or address on the stored
					// host would throw here, and the catch below would log it.
					if (!host.agentName.equals(hostinfo.hostName)	||
						!host.osname.equals(hostinfo.osName)		||
						!host.ipAddress.equals(hostinfo.hostIP)		||
						!versionsMatch(host.version,hostinfo.hostVersion))
					{
						String msg = host.getNameGuidPort() +
							":  " + "Host information changed!";
						trace.text(IRecordType.TYPE_INFORMATION,
							className, methodName, msg);
						hostinfo_change = true;
					}

					// A stored host with status "IA" gets a database status update and an
					// "Agent_active" event, even if nothing else changed.
					if (host.status.equals("IA"))
					{
						status_change = true;
					}
					
					if ((hostinfo_change == false) &&
							(status_change == false))
					{
						//If there are no interesting changes to the host then
						//just update the host's status and last updated time.
						host.status_lstchanged = new Date();
						// With no changes, only the in-memory status and time are updated and the
						// database is not written.
						host.status = "AC";
					}
					else
					{
						tableAccess = SANDiskMgrHostService.getHostTableUpdater();
						if (hostinfo_change == true)
						{
							TdmAgent host_new =
							HostManager.bldTdmHostObject(hostinfo);
							// The new object keeps the old index, so the update targets the
							// existing record.
							host_new.index = host.index;
							String testmsg =
							"index: " + host_new.index + " " +
							host_new.getUniqueAgentName() + " " +
							host_new.toString();
							trace.text(IRecordType.TYPE_INFORMATION,
							className, methodName, testmsg);

							// Remove the old one now so we don't get stuck
							// with the wrong map entry.
							if(hostMap.remove(host.getUniqueAgentName()) == null)
							{
								String msg = host.getNameGuidPort() + ":  " +
								"Host could not be removed from map!";
							trace.text(IRecordType.TYPE_WARN, className,
									methodName, msg);
							}

							// A result of zero or less means no row was updated. Host is then set
							// to null and the agent goes down the new-host path below.
							r = tableAccess.updateHost(host_new, true);
							if (r <= 0)
							{
								// the tdm host object may have been modified
								// here but the host record was not updated.
								host = null;
							}
							else
							{
								// The host record was updated.
								// put the object in the map.
								hostMap.put(host_new.getUniqueAgentName(),host_new);
							}
						}

						// When the host was already replaced above, this updates the old object,
						// which is no longer in the map.
						if ((status_change == true) && (host != null))
						{
							host.status_lstchanged = new Date();
							host.status = "AC";
							Timestamp ts =
								new Timestamp(host.status_lstchanged.getTime());
							r = tableAccess.updateStatus(
									host.guid, host.agentPort, ts, host.status);
							if (r <= 0)
							{
								//Update failed so remove the host from the map.
								hostMap.remove(host.getUniqueAgentName());
								host = null;
							}
						}
						if(host != null)
						{
							HostManager.fireDiskMgrHostEvent(
								host.guid, host.agentPort,"AC");
							messages.message(IRecordType.TYPE_WARN, this,
								methodName, "Agent_active",
								hostinfo.hostName + ":" + hostinfo.hostPort);
						}
					}
				}
			}
			//The host is not in the hash map or could not be updated.
			if (host == null)
			{
				if (trace.isLogging())
				{
					trace.text(IRecordType.TYPE_INFORMATION, className,
						methodName, hostinfo.getUniqueAgentName() +	hostinfo.hostName +
						" " + "NEW host");
				}
				//Add the host to the database
				tableAccess = SANDiskMgrHostService.getHostTableUpdater();
				TdmAgent h1 = HostManager.bldTdmHostObject(hostinfo);
				h1.status = "AC";
				// The host is put in the map before the database insert; an exception from
				// addTdmHost leaves the map entry in place.
				hostMap.put(h1.getUniqueAgentName(), h1);
				HostManager.addTdmHost(tableAccess, h1);
				HostManager.fireDiskMgrHostEvent(h1.guid, h1.agentPort,"AC");
				messages.message(IRecordType.TYPE_WARN, this, 
						methodName, "Agent_active",
						h1.toAgentString());
			}
		}
		catch (PeerDataException e)
		{
			messages.exception(this, methodName, e);
			if (trace.isLogging())
			{
				trace.exception(this, methodName, e);
			}
		}
		catch (Exception e)
		{
			messages.exception(this, methodName, e);
			if (trace.isLogging())
			{
				trace.exception(this, methodName, e);
			}
		}
		finally
		{
			// This runs on every exit path, so a failed heartbeat cannot block later heartbeats
			// for the same agent.
			synchronized (activeHeartbeatSet)
			{
				activeHeartbeatSet.remove(hostinfo.getUniqueAgentName());
				activeHeartbeatSet.notifyAll();
			}
			// The updater is fetched only when a database write is needed, so it may still be null
			// here.
			if (tableAccess != null)
				// close the database connection.
				tableAccess.close();
		}
		if (trace.isLogging())
		{
			trace.exit(this, methodName);
		}
	}

	//Two null versions are treated as a match.
	private boolean versionsMatch(String version1, String version2)
	{
		// A null version never matches a non-null version.
		boolean match = false;

		if( null == version1 && null == version2)
		{
			match = true;
		}

		if( null != version1 && null != version2)
		{
			if(version1.equals(version2))
			{
				match = true;
			}
		}

		return match;
	}
}

package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.syrerio.itsrm.TStorm.cluster.interfaces.ICluster;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.net.InetAddress;
import java.util.Iterator;

public class HACMPCluster implements ICluster
{
	static final String CLASSNAME = "HACMPCluster";

	/**
	 * True only if clnodename lists a line equal to node, ignoring case and surrounding blanks; a
	 * null node returns false without running the command.
	 */
	public boolean isClustered(String node) throws StorageException
	{
		final String method = "isClustered";
		TraceLogger.entry(CLASSNAME, method, node);
		
		boolean isClustered = false;
		String command = "/usr/es/sbin/cluster/utilities/clnodename";

				
		// we have to check if we got a valid node name, if its valid we can proceed
		if (node != null)
		{
			try { 
				
				CommandProcessor cmdProcessor = new CommandProcessor();
				Iterator itr = cmdProcessor.process(command);
				// The loop keeps reading after a match so the whole output is consumed.
				while (itr.hasNext())
				{
					String line = (String) itr.next();
					line = line.trim();
					if (line.equalsIgnoreCase(node))
					{
						isClustered = true;
					}
				}
			}
			catch (Exception e)
			{
				String[] args = { command };
				throw new StorageException("AGT0264E", args, null, e);
			}
		}
		TraceLogger.exit(CLASSNAME, method, isClustered);
		return isClustered;
	}
	
	public boolean isValidLevel() throws StorageException	
		{
			try {
			String command = "/usr/bin/lslpp -Lqc cluster.es.server.rte | /bin/cut -f3 -d:";
			CommandProcessor cmdProcessor = new CommandProcessor();
			Iterator itr = cmdProcessor.process(command);
				while (itr.hasNext())
				{
					String result = (String) itr.next();
					String newResult = "";
					result = result.replace('.', '-');
					// A part of three or more digits is not padded, so its number can jump past
					// the ranges, and an empty or non-numeric line makes Integer.valueOf throw,
					// reported as AGT0276E.
					String[] splitLine = result.split("-");
					if (splitLine != null && splitLine.length >= 1)
					{
						for (int i = 0; i < splitLine.length; i++)
						{
							if (splitLine[i].length() == 1) {
								newResult = newResult.concat("0");
								newResult = newResult.concat(splitLine[i]);
							}
							else
							{newResult = newResult.concat(splitLine[i]);
							}
						}
									
					}	
					// Taken together the two tests accept any value above 5030003.
					if ((Integer.valueOf(newResult) > 5030003)&&(Integer.valueOf(newResult) < 5040000))
						return true;
					else
					if (Integer.valueOf(newResult) >= 5040000)
						return true;
					}		
						
			} catch (Exception e) {
				throw new StorageException("AGT0276E", null, null, e);
			}
			
			// Reached only when the command prints no lines.
			return false;

		}
	

	public String getClusterName() throws StorageException
	{		
		final String method = "getClusterName";
		TraceLogger.entry(CLASSNAME, method, "");

		String value = null;
		String command = "/usr/es/sbin/cluster/utilities/clchclstr";
 		
		try 
		{ 
			
			/*
			Example output
			Release Number of the Cluster Manager for Cluster: cluster        : 5.3
			Protocol Version of the Cluster Peer Communications: cluster      : 9
			HACMP tunable: heartbeat_rate                                     : 5
			HACMP tunable: cycle                                              : 3
			HACMP tunable: network_fdt                                        : 18
			HACMP tunable: hacmp_push_quorate_mode                            : false
			HACMP tunable: inactive_takeover                                  : false
			HACMP tunable: ignore_verification_errors                         : false
			HACMP tunable: snapshot_users                                     : 0
			HACMP tunable: unmanage                                           : false
			Cluster Name: cluster
			Cluster Connection Authentication Mode: Standard
			Cluster Message Authentication Mode: None
			Cluster Message Encryption: None
			Use Persistent Labels for Communication: No
			There are 0 node(s) and 0 network(s) defined
			No resources are defined
			Current operational version of HACMP: 11 
			*/
			CommandProcessor cmdProcessor = new CommandProcessor();
			Iterator itr = cmdProcessor.process(command);
			while (itr.hasNext())
			{
				String line = (String) itr.next();
				line = line.trim();
				
				// Get Cluster Name	
				String propertyKey = "Cluster Name:";
				if (line != null)
					if (line.startsWith(propertyKey))
					{
						// Keeps everything after "Cluster Name:"; with the sample "Cluster Name:
						// cluster" the result is "cluster" once blanks are
						// trimmed.
						value = line.substring(propertyKey.length(), line.length());
						value = value.trim();
						break;
					}
			}
		}

		
		catch (Exception e)
		{
			String[] args = {command};
			throw new StorageException("AGT0265E", args, null, e);
		}
		TraceLogger.exit(CLASSNAME, method, value);
		return value;
	}


	public String getClusterUID() throws StorageException
	{
		
		final String method = "getClusterUID";
		TraceLogger.entry(CLASSNAME, method, "");
		
		String value = null;
		String headerPrefix = "#";
		String delimeter = ":";
		
		try
		{

		
			String command = "/usr/es/sbin/cluster/utilities/cllsclstr -c";
			
			/*
			 * Example command and output
			 * -> |$ /usr/es/sbin/cluster/utilities/cllsclstr -c
			 * 
			 * -> |#UUID:DATE:NUMBER OF SHARED DISKS:REPOSITORY DISK UUID:NODE NUMBER:NODE ID:NODE NAME
			 * -> |6ae3b394-344a-11de-9953-1ea0010501b0:10-01-08 18:12:55:0:1:6ae2c85e-344a-11de-9952-1ea0020501b0:lpar1
			 * -> |6ae3b394-344a-11de-9953-1ea0010501b0:10-01-08 18:12:55:0:2:6ae2fb04-344a-11de-9954-1ea0020501b0:lpar2
			 */
			
			// Runs the command and gets all output as an iterator of Strings.
			CommandProcessor cmdProcessor = new CommandProcessor();
			Iterator itr = cmdProcessor.process(command);
			while (itr.hasNext())
			{
				String line = (String) itr.next();
				line = line.trim();
				
				// Check if the output line begins with a header prefix
				if (line != null)
					if (line.startsWith(headerPrefix))
					{
					// Skip
					}
					else
					{
					// The first value from this line is the Cluster UUID
					final int firstDeliminator = line.indexOf(delimeter);
					// From the sample line the result is the part before the first colon, the UUID
					// shared by all nodes.
					value = line.substring(0, firstDeliminator);
					break;
					}
				}
			}
		
		catch (Exception e)
		{
			throw new StorageException("AGT0266E", null, null, e);
		}
		
		TraceLogger.exit(CLASSNAME, method, value);
		return value;
	}


	public short getClusterType()
	{		
		// Fixed type code for this cluster kind; the RMC class returns the same value.
		return 33;	
	}


	/**
	 * Manual check: prints host name, cluster membership and UID to stdout.
	 */
	public static void main(String[] args)
	{
		try
		{
			InetAddress host = InetAddress.getLocalHost();
			String localHost = host.getHostName();
			System.out.println("Hostname: " + localHost);
			
			HACMPCluster tmp = new HACMPCluster();
			
			boolean returnCode = tmp.isClustered(localHost);
			System.out.println("is Clustered: " + returnCode);
			
			System.out.println("Cluster UID:" + tmp.getClusterUID());

		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	public int isClusterReady() throws StorageException {
		return HACMPUtility.isClusterReady();
	}


	
}

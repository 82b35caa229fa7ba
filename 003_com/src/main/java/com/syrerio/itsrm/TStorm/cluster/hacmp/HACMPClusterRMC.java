/*
 * Answers HACMP cluster queries through an RMC session supplied by the caller. Membership and name
 * come from IBM.HacmpCluster resources, the installed level from lslpp, and the UID from the
 * command-based HACMPCluster.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.ibm.rsct.rmc.McResource;
import com.ibm.rsct.rmcjni.McErrNumException;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CuException;
import com.syrerio.itsrm.TStorm.cluster.interfaces.ICluster;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class HACMPClusterRMC extends RmcClient implements ICluster {


	public HACMPClusterRMC(RmcClientSessionMgr sessionMgr){
		super(sessionMgr);
	}
	
	public boolean isClustered(String node) throws StorageException
	{
		boolean isActive = false;
		
		Vector resourceGroupNodes = new Vector();
		// Returns true when at least one IBM.HacmpCluster resource is returned; the node argument
		// does not affect the result.
		resourceGroupNodes = getResourcesOfClassNoEx("IBM.HacmpCluster");
		if (resourceGroupNodes.size() > 0)
		{
			isActive = true;
		}
		
		return isActive;
	}

	public boolean isValidLevel() throws StorageException {
		try {
			String command = "/usr/bin/lslpp -Lqc cluster.es.server.rte | /bin/cut -f3 -d:";
			CommandProcessor cmdProcessor = new CommandProcessor();
			Iterator itr = cmdProcessor.process(command);
			while (itr.hasNext()) {
				String result = (String) itr.next();
				String newResult = "";
				result = result.replace('.', '-');
				String[] splitLine = result.split("-");
				if (splitLine != null && splitLine.length >= 1) {
					for (int i = 0; i < splitLine.length; i++) {
						if (splitLine[i].length() == 1) {
							newResult = newResult.concat("0");
							newResult = newResult.concat(splitLine[i]);
						} else {
							newResult = newResult.concat(splitLine[i]);
						}
					}
				}
				if ((Integer.valueOf(newResult) > 5030003)
						&& (Integer.valueOf(newResult) < 5040000))
					return true;
				else if (Integer.valueOf(newResult) >= 5040000)
					return true;
			}

		} catch (Exception e) {
			throw new StorageException("AGT0276E", null, null, e);
		}

		return false;

	}

	public String getClusterName() throws StorageException {
		Vector cluster = new Vector();
		CtString ct = null;
		try {
			cluster = getResourcesOfClass("IBM.HacmpCluster");
			if (cluster.size() <= 0)
			{
				return null;
			}
			Enumeration e = cluster.elements();
			while (e.hasMoreElements()) {
				McResource rc = (McResource) e.nextElement();
				try {
					// With several resources, the Name of the last one read wins; a resource whose
					// attribute lookup fails is skipped after its stack trace is printed.
					ct = (CtString) rc.getPersistentAttribute("Name").getValue();
				} catch (McErrNumException ex) {
					ex.printStackTrace();
				} catch (CuException ex) {
					ex.printStackTrace();
				}
			}
			return ct.toString();
		} catch (Exception e) {
			throw new StorageException("AGT0265E", null, null, e);
		}
	}

	public String getClusterUID() throws StorageException {
		// Reads the UUID from the first non-header line of cllsclstr -c output rather than from
		// RMC.
		HACMPCluster hacmpCluster = new HACMPCluster();
		return hacmpCluster.getClusterUID();
	}

	public short getClusterType() {
		return 33;
	}

	public int isClusterReady() throws StorageException {
		return HACMPUtility.isClusterReady();
	}
}

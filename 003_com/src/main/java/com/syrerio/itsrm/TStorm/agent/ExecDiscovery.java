package com.syrerio.itsrm.TStorm.agent;

import static com.syrerio.itsrm.logging.TraceLogger.*;

import com.syrerio.itsrm.Nas.agent.AutoMounts;
import com.syrerio.itsrm.Nas.agent.Contactor;
import com.syrerio.itsrm.Nas.agent.ImportManager;
import com.syrerio.itsrm.Nas.agent.NasUtil;
import com.syrerio.itsrm.Nas.agent.RemoteMountInfo;
import com.syrerio.itsrm.Nas.agent.netware.NetWareDiscovery;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.backend.LANManagerDiscovery;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.JobState;
import com.syrerio.itsrm.agent.svp.Restartable;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ExecDiscovery is an executable class designed to run the discovery process,
 * contact NAS filers via SNMP and notify the backend of discovered components.
 */
public class ExecDiscovery extends Executable implements Restartable
{
	static final String copyright = "Licensed Materials - Property of Example Corp.\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final int NETAPP_VENDOR_ID = 789; 

	private static final int COUNT_UP_TO = 50;	// number of items to process between
											//   progress messages

	public int rc;							// return code
	private StartedJob job;
	private FoundComputer prev, fc;
	private boolean rejectNonRoot;
	private boolean lastWasRoot;
	private boolean doNetworkDiscovery;
	private boolean netwareOnly = false;

	private boolean skipAutoFS = false;

	/*
	 * =========================================================================
	 * Constructors
	 * =========================================================================
	 */

	/**
	 * ExecDiscovery constructor for services and scheduled jobs.
	 *
	 * @param pJob			StartedJob object for this run.
	 * @param args			job arguments; a first argument starting with
	 *						"netware" selects NetWare-only discovery.
	 */
	public ExecDiscovery(StartedJob pJob, String [] args)
	{
		super(args);		// call superclass constructor
		if (args.length > 0) {
			if (args[0] != null) {
				if (args[0].startsWith("netware"))
				{
					netwareOnly = true;
				}
			}
		}
		job = pJob;
	}

	/**
	 * Lightweight ExecDiscovery constructor for on-demand requests.
	 *
	 * @param pDoNetworkDiscovery	Boolean to indicate whether to do network discovery (true) or not.
	 */
	public ExecDiscovery(boolean pDoNetworkDiscovery)
	{
		super(null);		// call superclass constructor
		job = null;
		doNetworkDiscovery = pDoNetworkDiscovery;
	}

	/**
	 * Return a boolean saying whether or not we expect logins for the filers.
	 * Logins are expected only when running as a job.
	 *
	 * @return true if logins are expected.
	 */
	private boolean loginsExpected()
	{
		return job != null;
	}

	/**
	 * Set flag to skip shares that are not root administrative shares.
	 *
	 * @param in	flag
	 */
	public void setRejectNonRoot(boolean in)
	{
		rejectNonRoot = in;
	}

	/*
	 * =========================================================================
	 * Helper methods
	 * =========================================================================
	 */

	/**
	 * Send results to backend, and adjust return code in doing so.
	 *
	 * @param results		object to be sent.
	 * @param jobState		object for recovery, or null.
	 */
	private void sendResults(DiscoveryData results, JobState jobState)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "sendResults", 
			      "results, jobState");
		}

		// (re)send results to backend

		MessageLog.logMessage("STA0249I");// sending results
		Request request = new Request();
		request.typeCode = RequestCode.STORM_AGENT;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.machineName = Agent.localName;
		request.subType = 11;
		request.requestData = results;
		request.flags |= 2;
		Response response = Agent.reporter.sendRequest(request, (byte) 2);

		// Statuses up to 4 count as delivered. For a job, a missing response or status 8 or 24
		// keeps the saved state for a later restart and sets rc to -4096. Any other failure
		// becomes rc, and the state is still deleted.
		if (response == null || response.status > 4)
		{
			MessageLog.logMessage("STA0251E");
			if (jobState != null && (response == null ||
				response.status == 8 ||
				response.status == 24))
			{
				MessageLog.logMessage("STA0255I");
				rc = -4096;
				if (enableTrace)
				{
					exit(ExecDiscovery.class.getName(), "sendResults");
				}
				return;
			}
			rc = (response == null) ? 8 : response.status;
			MessageLog.logMessage("STA0254I");
		}
		else
		{
			MessageLog.logMessage("STA0250I");
			// The backend status only raises rc, so a warning from discovery is not cleared by a
			// successful send.
			if (response.status > rc)
			{
				rc = response.status;
			}
			if (rc == 0)
			{
				MessageLog.logMessage("STA0252I");
			}
			else
			{
				MessageLog.logMessage("STA0253I");
			}
		}
		if (jobState != null)
		{
			jobState.deleteState();
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "sendResults");
		}
	}

	private class PathConverter
	{
		// Default conversion for filers other than NetApp

		public String convert(Export xp)
		{
			if (enableTrace)
			{
				entry(PathConverter.class.getName(), "convert", "xp");
				traceMessage(2, PathConverter.class.getName(), "convert",
						">> Export: share = " + xp.xpExportName + ", path = " + xp.xpPath + 
						", administrative = " + xp.xpAdministrative);
			}

			String result;

			lastWasRoot = false;
			String share = xp.xpExportName;
			boolean useIt;

			if (!rejectNonRoot)
			{
				useIt = true;
			}
			else
			{

				// Include non root is false, return only special root administrative shares

				useIt = share.length() == 2 &&
				                Character.isLetter(share.charAt(0)) &&
				                share.charAt(1) == '$' && xp.xpAdministrative;
			}

			if (useIt)
			{
				// The default converter keeps the path as it is and only changes backslashes to
				// slashes.
				result = xp.xpPath.replace('\\', '/');
			}
			else
			{
				result = null;
			}

			if (enableTrace)
			{
				exit(PathConverter.class.getName(), "convert", result);
			}

			return result;
		}
	}

	/**
	 * Path conversion for NetApp filers. The share path must be either
	 * C:\, which maps to the root volume "/vol/vol0", or lie under
	 * C:\vol\. The drive prefix is dropped and backslashes become slashes.
	 * A path is a volume root when nothing but an optional trailing
	 * backslash follows the volume name.
	 */

	private class NetAppPathConverter extends PathConverter
	{
		public String convert(Export xp)
		{
			if (enableTrace)	
			{
				entry(NetAppPathConverter.class.getName(), "convert", "xp");
				traceMessage(2, PathConverter.class.getName(), "convert",
						">> Export: share = " + xp.xpExportName + ", path = " + xp.xpPath + 
						", administrative = " + xp.xpAdministrative);
			}

			String result;

			String path;

			// lastWasRoot is reset for every export, because addFilesystem reads it right after
			// this call to choose the filesystem type.
			lastWasRoot = false;
			path = xp.xpPath.toLowerCase();
			// A path that does not start on drive C: is logged and counts as a warning (rc 4).
			// Other rejected paths are skipped silently.
			if (!path.startsWith("c:\\"))
			{
				MessageLog.logMessage("NAA0066W" /* invalid path */, xp.xpExportName, path);
				rc = 4;
				result = null;
			}
			else
			{
				int i;
				int j;
				int n;

				n = path.length();
				// The path is exactly "c:\", which is the NetApp root volume.
				if (n == 3)
				{
					lastWasRoot = true;
					result = "/vol/vol0";
				}
				else if (n < 8 || !path.startsWith("c:\\vol\\"))
				{
					result = null;
				}
				else
				{
					// From here the original-case path is used, so extracted volume and directory
					// names keep their case; only the prefix checks above use the lowercased copy.
					path = xp.xpPath;	// not lowercase
					// Scans the volume name that starts after "c:\vol\" (index 7) up to the next
					// backslash or the end. For "C:\vol\vol1\" i stops at 11; for "C:\vol\vol1\q"
					// it also stops at 11.
					for (i = 7; i < n && path.charAt(i) != '\\'; ++i)
					{
						// empty
					}
					// A volume root has at most the one trailing backslash after its name.
					// "C:\vol\vol1" gives i == n and "C:\vol\vol1\" gives i == n - 1, both roots;
					// "C:\vol\vol1\q" gives i < n - 1, not a root.
					if (i >= n - 1)
					{
						lastWasRoot = true;
					}

					if (rejectNonRoot && !lastWasRoot)
					{
						result = null;
					}
					else
					{

						// Drop C: and a final backslash if it exists. For a
						// volume root, i ends the volume name.

						j = i;
						if (!lastWasRoot)
						{
							j = path.length();
							if (path.charAt(j - 1) == '\\')
							{
								--j;
							}
						}

						// Drops "C:" at index 2 and turns backslashes into slashes. "C:\vol\vol1\"
						// becomes "/vol/vol1", and "C:\vol\vol1\q\" becomes "/vol/vol1/q".
						result = path.substring(2, j).replace('\\', '/');
					}
				}
			}

			if (enableTrace)	
			{
				exit(NetAppPathConverter.class.getName(), "convert", result);
			}

			return result;
		}
	}

	/*
	 * makePathConverter
	 */
	private PathConverter makePathConverter(int vendorID)
	{
		if (enableTrace)
		{
			entry(
					ExecDiscovery.class.getName(), "makePathConverter",
					">> vendorID = " + vendorID);
		}

		PathConverter result = null;

		switch (vendorID)
		{
		case NETAPP_VENDOR_ID:
			result = new NetAppPathConverter();
			break;
		default:
			result = new PathConverter();
			break;
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "makePathConverter", result);
		}

		return result;
	}

	/*
	 * make4HexDigits
	 */

	private static void make4HexDigits(int value, char [] array, int pos)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "make4HexDigits",
			"value, array, pos");
		}

		// Writes four hex digits from right to left, ending at pos, so pos must be at least 3. For
		// example, value 0x1A2F with pos 3 fills array[0..3] with "1A2F". Bits above the low 16
		// are ignored.
		for (int i = 0; i < 4; ++i)
		{
			int x;
			x = value & 0xf;
			if (x < 10)
			{
				x += '0';
			}
			else
			{
				x -= 10;
				x += 'A';
			}
			array[pos] = (char) x;
			--pos;
			value >>= 4;
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "make4HexDigits");
		}
	}

	/*
	 * makeVolSerString
	 */

	private static String makeVolSerString(int value)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "makeVolSerString", "value");
		}

		String result;

		// The buffer is 9 characters, "HHHH-HHHH". For example, 0x12ABCDEF gives "12AB-CDEF". The
		// high half comes from the arithmetic shift, so only its low 16 bits are used.
		char [] array = new char[9];
		make4HexDigits(value >> 16, array, 3);
		array[4] = '-';
		make4HexDigits(value, array, 8);

		result = new String(array);

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "makeVolSerString", result);
		}

		return result;
	}

	/*
	 * addFilesystem
	 */

	private void addFilesystem(NasFiler filer, Export xp, RemoteMountInfo queryObj, String path)
	{
		if (enableTrace)
		{
			entry(
					ExecDiscovery.class.getName(), "addFilesystem",
			"filer, xp, queryObj, path");
		}

		Computer computer = filer.nfComputer;
		Filesystem fs = new Filesystem();
		fs.fsNasFiler = filer;
		// -1 marks values the filer query does not supply.
		fs.fsMaxFiles = -1;
		fs.fsUsedInodes = -1;
		fs.fsFreeInodes = -1;
		fs.fsPhysicalSize = -1;
		fs.fsCapacity = queryObj.rmCapacity;
		fs.fsFreeSpace = queryObj.rmFreeSpace;
		// The computer's total free space grows with each filesystem that is added, so the same
		// volume must not be added twice. The two hash methods are what prevent that.
		computer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
		fs.fsUsedSpace = fs.fsCapacity - fs.fsFreeSpace;
		// Only a volume root keeps the type reported by the filer; every other export is given
		// type 16.
		if (lastWasRoot) 
		{
			fs.fsType = queryObj.rmFSType;
		}
		else
		{
			fs.fsType = 16;
		}
		fs.fsMountPoint = path;
		fs.fsExportName = xp.xpExportName;

		// create LogicalDisk object

		LogicalDisk ld = new LogicalDisk();
		ld.ldCapacity = fs.fsCapacity;
		ld.ldPath = fs.fsMountPoint;
		ld.ldFilesystem = fs;
		fs.fsLogicalDisk = ld;
		ld.ldType = 7;

		// add the new LogicalDisk to the chain

		ld.ldNext = computer.cmpLogicalDisk;
		computer.cmpLogicalDisk = ld;

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "addFilesystem");
		}
	}

	/**
	 * hashByVolID
	 */

	private void hashByVolID(Map map, PathConverter converter, RemoteMountInfo queryObj, NasFiler nf, Export xp)
	{
		if (enableTrace)
		{
			entry(
					ExecDiscovery.class.getName(), "hashByVolID",
					"map, converter, queryObj, nf, xp");
		}

		MutableInteger key = new MutableInteger(queryObj.rmVolID);
		// Only the first export that resolves to a path claims a volume ID. An empty entry marks a
		// volume that has been seen but has no usable root yet, so a later export on the same
		// volume can still fill it in. The check after the export loop reports the volume if no
		// export ever does.
		if (Util.isEmpty((String) map.get(key)))
		{
			String path = converter.convert(xp);

			if (path == null)
			{
				// An empty string rather than null is stored so that the volume ID stays listed
				// and can be reported as having no root mount point.
				map.put(key, "");
			}
			else
			{
				addFilesystem(nf, xp, queryObj, path);
				map.put(key, path);
			}
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "hashByVolID");
		}
	}

	/**
	 * hashByName
	 */

	private void hashByName(Map map, PathConverter converter, RemoteMountInfo queryObj, NasFiler nf, Export xp)
	{
		if (enableTrace)
		{
			entry(
					ExecDiscovery.class.getName(), "hashByName",
					"map, converter, queryObj, nf, xp");
		}

		String path = converter.convert(xp);

		if (path != null)
		{
			// Exports that convert to the same path are added only once. The first export seen for
			// that path supplies the name and the capacity.
			if (map.get(path) == null)
			{
				addFilesystem(nf, xp, queryObj, path);
				map.put(path, path);
			}
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "hashByName");
		}
	}

	/**
	 * contactFiler establishes connections to a manageable NAS file server
	 * and runs enumeration APIs.
	 *
	 * @param nf			NasFiler object
	 * @param vendorID		filer vendor code
	 * @param login			login ID
	 * @param password		password
	 *
	 * @return true if filer is manageable.
	 */

	public boolean contactFiler(NasFiler nf, int vendorID, String login, String password)
	{
		if (enableTrace)
		{
			entry(
					ExecDiscovery.class.getName(), "contactFiler",
					"nf, vendorID, login, password");
		}

		Computer computer = nf.nfComputer;

		try
		{
			// A failed login counts as a warning only when logins were expected, which means
			// running as a job. For an on-demand run the filer is simply reported as not
			// manageable.
			NasUtil.cifsLogIn(computer.cmpDomain.domName, nf.nfNetworkName,
			                  login, password);
		}
		catch (LocalizableException e)
		{
			if (enableTrace)
			{
				exception(ExecDiscovery.class.getName(), "contactFiler", e);
			}
			if (loginsExpected())
			{
				e.print();
				rc = 4;
			}
			if (enableTrace)
			{
				exit(ExecDiscovery.class.getName(), "contactFiler", false);
			}
			return false;
		}
		// From this point on, every return path must log out of the filer. The finally block
		// handles that.
		try		// make sure to log out
		{

			if (!Probe.enumExports(computer, nf.nfNetworkName))
			{
				rc = 4;
				if (enableTrace)
				{
					exit(ExecDiscovery.class.getName(), "contactFiler", false);
				}
				return false;
			}

			// gather RBOD and Filesystem data

			RemoteMountInfo queryObj = new RemoteMountInfo();
			Map map = new HashMap();
			Export xp;

			// An unknown vendor whose exports use C: paths is treated as NetApp
			if (vendorID == -1 && (computer.cmpExport.xpPath.toLowerCase().startsWith("c:")))
			{
				vendorID = NETAPP_VENDOR_ID;
				if (enableTrace)
				{
					traceMessage(2, ExecDiscovery.class.getName(), "contactFiler",
							">> Updated vendorID from -1 to " + vendorID + " for add manual NAS as Other NAS");
				}
			}

			PathConverter converter = makePathConverter(vendorID);

			for (xp = computer.cmpExport; xp != null; xp = xp.xpNext)
			{
				try
				{
					queryObj.getInfo(nf.nfNetworkName, xp.xpExportName);
				}
				catch (LocalizableException e)
				{
					if (enableTrace)
					{
						exception(ExecDiscovery.class.getName(), "contactFiler", e);
					}
					e.print();
					rc = 4;
					// A filer that cannot be queried for one export still has its other exports
					// processed, and the run is marked with a warning.
					continue;
				}
				if (rejectNonRoot)
				{
					hashByVolID(map, converter, queryObj, nf, xp);
				}
				else
				{
					hashByName(map, converter, queryObj, nf, xp);
				}
			}
			// Any volume ID whose map value is still empty never found an acceptable root export,
			// so each one is reported with its volume serial.
			if (rejectNonRoot)
			{
				Iterator iterator = map.entrySet().iterator();
				while (iterator.hasNext())
				{
					Map.Entry entry = (Map.Entry) iterator.next();
					if (Util.isEmpty((String) entry.getValue()))
					{
						MutableInteger key = (MutableInteger) entry.getKey();
						String volser = makeVolSerString(key.value);
						MessageLog.logMessage("NAA0067W" /*unable to locate root mount point*/, nf.nfName, volser);
						rc = 4;
					}
				}
			}
		}
		finally
		{
			NasUtil.cifsLogOut(nf.nfNetworkName);
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "contactFiler", true);
		}
		return true;
	}

	/*
	 * advance
	 */

	private void advance(boolean setPrev)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "advance", "setPrev");
		}

		if (setPrev)
		{
			prev = fc;
		}
		// fc must not be null here, so the caller has to check that before calling.
		fc = fc.fcNext;

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "advance");
		}
	}

	/*
	 * newSANFSFileset - returns a new name space for calls that expect one,
	 * when multiple filesystems are contained in a single fileset.
	 */

	public static NasFiler newSANFSFileset(String sanfsClusterName)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "newSANFSFileset", "sanfsClusterName");
		}

		NasFiler nf = new NasFiler();
		nf.nfName = sanfsClusterName;
		// A single blank is used as the network name. It is not empty.
		nf.nfNetworkName  = " ";
		nf.nfIPAddress = "";
		nf.nfManufacturer = "IBM";
		nf.nfSnmpCommunity = null;
		Computer computer = new Computer(true);
		computer.cmpManufacturer = nf.nfManufacturer;
		computer.cmpDomain = null;
		computer.cmpOSType = 23;
		nf.nfOSType = computer.cmpOSType;
		nf.nfComputer = computer;

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "newSANFSFileset", nf);
		}

		return nf;
	}

	/*
	 * newFiler - sets up a new Filer instance with vendor, community, and
	 * simple computer substructure.
	 */

	public static NasFiler newFiler(SnmpPeer peer, String networkName, Contactor contactor, Domain domain, boolean isOtherNas, String nasVendorName)
	{
		if (enableTrace)
		{
			entry(
					ExecDiscovery.class.getName(), "newFiler",
			"peer, networkName, contactor, domain, isOtherNas, nasVendorName");
		}

		NasFiler nf;
		NameList community;

		nf = new NasFiler();
		nf.nfName = peer.name.toLowerCase();
		nf.nfNetworkName = networkName;
		nf.nfIPAddress = peer.address.getHostAddress();
		if (contactor.vendor != null)
		{
			nf.nfManufacturer = contactor.vendor.nlName;
		}
		else if (contactor.vendorID > 0)
		{
			nf.nfManufacturer = "unknown";
		}
		else if (contactor.vendorID == -1 && isOtherNas)
		{
			nf.nfManufacturer = nasVendorName;
			if (enableTrace)
			{
				traceMessage(2, ExecDiscovery.class.getName(), "newFiler",
						">> Set nfManufacturer = " + nf.nfManufacturer + " for processing NAS server as Other NAS only");
			}
		}
		nf.nfVendorID = contactor.vendorID;
		community = contactor.communities;
		// An nlID of -1 in the head entry means no community is recorded. Otherwise only that
		// first entry is kept, as a copy cut off from the rest of the list.
		if (community.nlID == -1)
		{
			nf.nfSnmpCommunity = null;
		}
		else
		{
			// The entry is cloned before it is unlinked, so contactor.communities keeps its own
			// chain.
			community = (NameList) community.clone();
			community.nlNext = null;
			nf.nfSnmpCommunity = community;
		}
		Computer computer = new Computer(true);
		computer.cmpManufacturer = nf.nfManufacturer;
		computer.cmpDomain = domain;

		if (isOtherNas)
		{
			computer.cmpOSType = 9;
			if (enableTrace)
			{
				traceMessage(2, ExecDiscovery.class.getName(), "newFiler",
						">> Set cmpOSType = " + computer.cmpOSType + " for processing NAS server as Other NAS only");
			}
		}
		else
		{
			if (nf.nfVendorID == NETAPP_VENDOR_ID)
			{
				computer.cmpOSType = 10;
			}
			else
			{
				computer.cmpOSType = 9;
			}
			if (enableTrace)
			{
				traceMessage(2, ExecDiscovery.class.getName(), "newFiler",
						">> Set cmpOSType = " + computer.cmpOSType + " for processing NAS server as NetApp or Other NAS");
			}
		}

		nf.nfOSType = computer.cmpOSType;
		nf.nfComputer = computer;

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "newFiler", nf);	
		}

		return nf;
	}

	/*
	 * doWindowsDiscovery runs NetWare discovery when LDAP trees were supplied,
	 * then finds the computers of the domain, identifies NAS filers among them
	 * via SNMP and collects the filesystems of the filers it can log in to.
	 * Cluster entries are removed from the list of manageable computers.
	 * Errors and exceptions end in the same cleanup, which decides the result.
	 */

	private int doWindowsDiscovery(DiscoveryData structure)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "doWindowsDiscovery", "structure");
		}

		// The login list sent by the backend has to be taken before the SANFS pass replaces
		// structure.dfNasFiler.
		NasFiler nasLogins = structure.dfNasFiler;
		NasFiler sanfsFilers;
		// SANFS discovery resets structure.dfNasFiler and then fills it. Those filesets are saved
		// in sanfsFilers here, because NetWare and network discovery overwrite that field below.
		MutableInteger saveRC = new MutableInteger();
		saveRC.value = 0;

		if (!netwareOnly)
		{
			saveRC = doWindowsSanfsDiscovery(structure);
		}
		else
		{
			structure.dfNasFiler = null;
		}
		if (saveRC.value != 0)
		{
			MessageLog.logMessage("STA0627I" /*rc*/, saveRC);
		}
		sanfsFilers = structure.dfNasFiler;

		try
		{

			// NetWare discovery, only when LDAP trees were supplied
			if (structure.dfPackedLdapTree != null && structure.dfPackedLdapTree.length != 0)
			{
				if (!NetWareLoader.loadNetWare(true))
				{
					MessageLog.logMessage("STA0247E");
					if (enableTrace)
					{
						exit(ExecDiscovery.class.getName(), "doWindowsDiscovery",
								saveRC.value != 0? saveRC.value: rc);
					}
					// Note that the finally block below runs on this return too, and its own
					// return value replaces the one given here.
					return saveRC.value != 0? saveRC.value: rc;
				}
	
				NetWareDiscovery discoverer;
				com.syrerio.itsrm.Nas.common.DiscoveryData netWareResults;
	
				discoverer = new NetWareDiscovery(structure.dfPackedLdapTree);
				MessageLog.logMessage("STA0341I");
				netWareResults = discoverer.go(null);
				rc = discoverer.rc;
				if (rc > 4)
				{
					MessageLog.logMessage("NAA0046E");
					if (enableTrace)
					{
						exit(ExecDiscovery.class.getName(), "doWindowsDiscovery", rc);
					}
					return rc;
				}
				structure.dfNasFiler = netWareResults.ddNasFiler;
			}
			else
			{
				rc = 0;
				structure.dfNasFiler = null;
			}
	
			// Because the finally block returns rc, whenever rc is 0 the SANFS return code becomes
			// the final result, whichever return statement was reached.
			if (structure.dfNoNetworkDiscovery)	/* no network discovery requested */
			{
				if (enableTrace)
				{
					exit(ExecDiscovery.class.getName(), "doWindowsDiscovery",
							saveRC.value != 0? saveRC.value: rc);
				}
				return saveRC.value != 0? saveRC.value: rc;
			}
	
			String domainName = Agent.domain;
			if (domainName == null)
			{
				domainName = "(null)";
			}
			MessageLog.logMessage("STA0339I", domainName);
			boolean excludeWorkstations = structure.dfExcludeWorkstations;
			FoundComputer fcList = null;
			boolean threwException = false;
			try
			{
				if (enableTrace)
				{
					traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",						
							">> Calling LANManagerDiscovery.findComputers()");	
				}
				fcList = LANManagerDiscovery.findComputers(null, excludeWorkstations);
			}
			catch (LocalizableException e)
			{
				if (enableTrace)
				{
					exception(ExecDiscovery.class.getName(), "doWindowsDiscovery", e);
				}
				e.print();
				threwException = true;
			}
			if (fcList == null)
			{
				int i = threwException ? 8 : 0;
				rc = Math.max(rc, i);
				if (enableTrace)
				{
					exit(ExecDiscovery.class.getName(), "doWindowsDiscovery", i);
				}
				// The finally block still runs and returns rc, which has been raised to i above.
				return i;
			}
			NameList vendors = NasUtil.parseVendorArray(structure.dfNasVendor);
			if (vendors != null)
			{
				MutableInteger count = new MutableInteger();
				for (fc = fcList; fc != null; fc = fc.fcNext)
				{
					if (fc.fcAddress != null)
					{
						++count.value;
					}
				}
				MutableInteger nDone = new MutableInteger();	// n done
				Domain domain = new Domain();
				domain.domName = Agent.domain;
				Map map = new HashMap();
				SnmpPeer peer = new SnmpPeer(null, null);
				Contactor contactor;
				NasFiler nf;
				contactor = new Contactor(peer, vendors, structure.dfCommunity);
				prev = null;
				// Stops as soon as rc goes above 4. rc can also be raised by contactFiler, through
				// login and export failures, although those set it to no more than 4.
				for (fc = fcList; fc != null && rc <= 4; )
				{
					boolean setPrev = true;
					if (Agent.stopNow)
					{
						MessageLog.logMessage("AGT0157E");
						rc = 8;
						break;
					}
					// The cluster entry is unlinked from fcList, and setPrev is cleared so that
					// prev keeps pointing at the last node still in the list. Processing of this
					// entry then carries on below.
					if (fc.fcWin2kCluster)
					{
						if (enableTrace)
						{
							traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
									">> Found MSCS cluser or virtual server " + fc.fcName + " removing it from fcList...");
						}

						// found MSCS cluster or virtual server - remove from list

						if (prev == null)
						{
							fcList = fc.fcNext;
						}
						else
						{
							prev.fcNext = fc.fcNext;
						}
						setPrev = false;
					}
					if (fc.fcAddress == null)
					{
						if (enableTrace)
						{
							traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
									">> No INET info found for computer " + fc.fcName + "...skip to next computer");
						}
						advance(setPrev);
						continue;
					}
					++nDone.value;
					// A progress message is logged every 50 computers that have an address, as
					// "done of count".
					if ((nDone.value % COUNT_UP_TO) == 0)
					{
						Object [] parms = {nDone, count};
						MessageLog.logMessage("STA0340I", parms);
					}
					peer.address = fc.fcAddress;
					peer.name = fc.fcName;

					if (enableTrace)
					{
						traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
								">> Contacting computer " + fc.fcName + " via SNMP");
					}

					// On SNMP failure the computer stays in fcList as a non-NAS computer. Only a
					// contactor return code above 4 ends discovery.
					if (contactor.contact() == null)
					{
						// quit if fatal, otherwise leave it in the list as a non-NAS computer

						if (contactor.rc > rc)
						{
							rc = contactor.rc;
							if (rc > 4)
							{
								if (enableTrace)
								{
									traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
											">> SNMP contact failed ...exiting with rc = " + rc);
									exit(ExecDiscovery.class.getName(), "doWindowsDiscovery", rc);
								}
								return rc;
							}
						}

						// not contacted as a NAS filer, skip it

						if (enableTrace)
						{
							traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
									">> SNMP contact failed with rc = " + rc + "...skipping to next computer");
						}
					}
					else		// found NAS file server
					{
						if (enableTrace)
						{
							traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
									">> Found NAS Filer " + fc.fcName + " removing it from fcList...");
						}

						// found NAS file server - remove from list

						if (prev == null)
						{
							fcList = fc.fcNext;
						}
						else
						{
							prev.fcNext = fc.fcNext;
						}
						setPrev = false;
						// The name reported by SNMP is the key. A filer that answers under a
						// second network name is logged once and skipped, but it has already been
						// removed from fcList.
						FoundComputer oldName = (FoundComputer) map.get(peer.name);
						if (oldName != null)
						{
							MessageLog.logMessage("NAA0011I", peer.name, fc.fcName, oldName.fcName);

							if (enableTrace)
							{
								traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
										">> Filer server " + peer.name + " has multiple network-names: " + fc.fcName + " and " + oldName.fcName + "...skipping to next computer");
							}
						}
						else
						{
							map.put(peer.name, fc);
							String login = null;
							String password = null;
							LdapTree tree = null;
							boolean looking = true;
							// The first login entry whose name matches the filer wins. When the
							// loop ends, looking stays true if there is no entry for this filer.
							for (nf = nasLogins; looking && nf != null; nf = nf.nfNext)
							{
								if (nf.nfName.equals(peer.name))
								{
									tree = nf.nfLdapTree;
									looking = false;

									if (enableTrace)
									{
										traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
												">> Found a (login, password) pair for filer " + nf.nfName + " from LDAP tree");
									}
								}
							}
							if (tree != null)
							{
								if (!Util.isEmpty(tree.ltLdapUser) && !Util.isEmpty(tree.ltPassword))
								{
									login = tree.ltLdapUser;
									password = tree.ltPassword;
								}
							}
							// The default login is used only when the filer's LDAP entry lacks
							// either the user or the password.
							if (login == null)
							{
								if (!Util.isEmpty(structure.dfDefaultNasLogin) && !Util.isEmpty(structure.dfDefaultNasPwd))
								{
									login = structure.dfDefaultNasLogin;
									password = structure.dfDefaultNasPwd;
								}
							}
							if (enableTrace)
							{
								traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
										">> Calling newFiler() for Filer " + fc.fcName + " with peer name " + peer.name + " and addresss " + peer.address);
							}
							nf = newFiler(peer, fc.fcName, contactor, domain, false, null);
							boolean ok = false;
							if (login != null)
							{
								if (enableTrace)
								{
									traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
											">> Calling contactFiler() for Filer " + nf.nfName
											+ ", vendor ID = " + contactor.vendor.nlID
											+ ", login = " + login + ", password = ********");
								}
								// This call needs contactor.vendor to be non-null.
								ok = contactFiler(nf, contactor.vendor.nlID, login, password);
							}
							else if (loginsExpected())
							{
								MessageLog.logMessage("NAA0065W", nf.nfName);
								rc = 4;
								if (enableTrace)
								{
									traceMessage(2, ExecDiscovery.class.getName(), "doWindowsDiscovery",
											">> No login provided for server " + nf.nfName + "...set rc = 4");
								}
							}

							// Add filer if it is manageable, or if it has no LDAP entry
							//   yet so that at least it can be registered.

							if (ok || looking)
							{
								nf.nfNext = structure.dfNasFiler;
								structure.dfNasFiler = nf;
							}
						}
					}
					advance(setPrev);
				}
			}
			// Skipped when vendors is null, so in that case every computer that was found is
			// reported as manageable, clusters included.
			structure.dfManageable = fcList;
		}

		finally
		{
			// The SANFS filesets are used only when nothing else was found. If other filers were
			// found, those filesets are dropped.
			if (structure.dfNasFiler == null)
			{
				// no filers found, pass on the SANFS filesets
				structure.dfNasFiler = sanfsFilers;
			}

			if (rc == 0)		// report SANFS problems if nothing else failed
			{
				rc = saveRC.value;
			}

			if (enableTrace)
			{
				exit(ExecDiscovery.class.getName(), "doWindowsDiscovery", rc);
			}

			return rc;
		}
	}

	/*
	 * doWindowsSanfsDiscovery finds and adds SANFS filesets to structure
	 * returns SUCCESS if all filesets were accepted, otherwise rc is set
	 * to the appropriate return code.
	 *
	 */

	private MutableInteger doWindowsSanfsDiscovery(DiscoveryData structure)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "doWindowsSanfsDiscovery", "structure");
		}

		MutableInteger saveRC = new MutableInteger();
		saveRC.value = 0;
		structure.dfNasFiler = null;		// just to be safe

		Mounts mounts;
		Computer cmp = null;
		// This Computer object is created and then discarded, so nothing refers to it afterwards.
		new Computer();
		Map map = new HashMap();

		// scan mount list

		mounts = new Mounts();
		mounts.openMnttab();
		while (mounts.findSanFSMount())
		{
			if (!mounts.type.equalsIgnoreCase("SANFS"))
			{
				continue;
			}

			// SANFS fileset found

			NasFiler nf;
			String imprt;
			FoundComputer oldName;
			Filesystem fs;

			imprt = mounts.mountPoint;
			// The map is never filled, so this lookup always returns null.
			oldName = (FoundComputer) map.get(imprt);
			if (oldName != null)
			{
				MessageLog.logMessage("NAA0117I" /*fileset already imported*/, imprt, oldName.fcName);
				continue;
			}

			MessageLog.logMessage("NAA0118I" /*import fileset*/, imprt);

			// add new fileset to structure

			nf = newSANFSFileset(imprt);
			fs = new Filesystem();
			fs.fsNasFiler = nf;
			// The first fileset that fails to stat ends the scan with rc 4. Filesets already added
			// to structure stay there.
			if (mounts.statFS(fs) != 0)	// expand fs
			{
				MessageLog.logMessage("NAA0119I" /*bad fileset*/, imprt);
				saveRC.value = 4;
				if (enableTrace)
				{
					exit(ExecDiscovery.class.getName(), "doWindowsSanfsDiscovery", saveRC);
				}
				return saveRC;
			}
			fs.fsType = 18;
			cmp = nf.nfComputer;
			cmp.cmpFilesystemFreeSpace += fs.fsFreeSpace;

			// the mount point gets a leading slash

			StringBuffer mntPoint = new StringBuffer("/");
			mntPoint.append(imprt);
			fs.fsMountPoint = mntPoint.toString();
			LogicalDisk ld = new LogicalDisk();
			ld.ldFilesystem = fs;
			fs.fsLogicalDisk = ld;
			ld.ldCapacity = fs.fsCapacity;
			ld.ldPath = imprt;		// without leading slash
			ld.ldType = 7;

			// add the new LogicalDisk to the chain

			ld.ldNext = cmp.cmpLogicalDisk;
			cmp.cmpLogicalDisk = ld;
			nf.nfNext = structure.dfNasFiler;
			structure.dfNasFiler = nf;
			structure.dfManageable = null;	// not really required

		}		// findSanFSMount

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "doWindowsSanfsDiscovery", saveRC);
		}
		return saveRC;
	}

	/*
	 * handleMounts
	 */

	private int handleMounts(ImportManager thing, Mounts mounts)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "handleMounts", "thing, mounts");
		}

		if (!mounts.openMnttab())
		{
			if (enableTrace)
			{
				exit(ExecDiscovery.class.getName(), "handleMounts", 8);
			}
			return 8;
		}
		// rc is shared with the caller. doUnixDiscovery resets it before the first pass, so the
		// autofs pass carries over the result of the normal mount pass. The scan stops once rc
		// goes above 4.
		while (rc <= 4 && mounts.nextMount())
		{
			if (mounts.type != null && mounts.type.startsWith("nfs"))
			{
				if (enableTrace)
				{
					traceMessage(2, ExecDiscovery.class.getName(), "handleMounts",
							">> Calling thing.handleImport() with ... mounts: mountPoint = " + mounts.mountPoint + ", special = " + mounts.special + ", type = " + mounts.type);
				}

				int tRC = thing.handleImport(mounts, null, false, null);

				if (tRC > rc)
				{
					rc = tRC;
				}
			}
			else if (mounts.type != null && mounts.type.equals("sanfs"))
			{
				int tRC = thing.handleSANFSMount(mounts);

				if (tRC > rc)
				{
					rc = tRC;
				}
			}
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "handleMounts", rc);
		}

		return rc;
	}

	/**
	 * doUnixDiscovery discovers NAS filers via the mounts list.
	 *
	 * @param structure
	 * @return return code.
	 */
	private int doUnixDiscovery(DiscoveryData structure)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "doUnixDiscovery", "structure");
		}

		// This reset has to happen before handleMounts runs, because handleMounts returns the
		// running maximum of rc.
		rc = 0;

		// With no vendor list, no NAS filer can be identified, so Unix discovery does nothing and
		// returns 0.
		if (structure.dfNasVendor == null)
		{
			if (enableTrace)
			{
				exit(ExecDiscovery.class.getName(), "doUnixDiscovery", rc);
			}
			return rc;
		}

		structure.dfNasFiler = null;
		Computer dummy = new Computer();
		ImportManager thing = new ImportManager(dummy, structure.dfNasVendor, structure.dfCommunity, rejectNonRoot);

		// 0) scan normal mounts list

		Mounts mounts = new Mounts();
		if (handleMounts(thing, mounts) > 4)
		{
			if (enableTrace)
			{
				exit(ExecDiscovery.class.getName(), "doUnixDiscovery", 8);
			}
			return 8;
		}

		// 1) scan automount list (Solaris only)

		if (Agent.hardwareID.osType == 6)
		{
			if (!skipAutoFS)
			{
				if (enableTrace)
				{
					traceMessage(2, ExecDiscovery.class.getName(),
							"doUnixDiscovery", ">> Processing autofs discovery on Solaris");
				}
				// Switches the import manager to automount mode before the second scan. The same
				// manager, and so the same dummy computer, collects filers from both scans.
				thing.enterAutomountMode();

				mounts = new AutoMounts();
				if (handleMounts(thing, mounts) > 4)
				{
					if (enableTrace)
					{
						exit(ExecDiscovery.class.getName(), "doUnixDiscovery", 8);
					}
					return 8;
				}
			}
			else
			{
				if (enableTrace)
				{
					traceMessage(2, ExecDiscovery.class.getName(),
							"doUnixDiscovery", ">> Skipping autofs discovery on Solaris");
				}
				
			}
		}

		structure.dfNasFiler = dummy.cmpNasFiler;
		structure.dfManageable = null;		// just to be safe

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "doUnixDiscovery", rc);
		}

		return rc;
	}	// doUnixDiscovery

	/*
	 * prependNasFilers puts a list of NAS filers in front of the existing list.
	 */

	private static void prependNasFilers(DiscoveryData structure, NasFiler newList)
	{
		if (enableTrace)
		{
			entry(
					ExecDiscovery.class.getName(), "prependNasFilers",
			"structure, head");
		}

		NasFiler nf, last;

		last = null;
		for (nf = newList; nf != null; nf = nf.nfNext)
		{
			last = nf;
		}
		// An empty or null newList leaves the existing list unchanged.
		if (last != null)
		{
			last.nfNext = structure.dfNasFiler;
			structure.dfNasFiler = newList;
		}

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "prependNasFilers");
		}
	}

	/*
	 * =========================================================================
	 * Public methods
	 * =========================================================================
	 */

	/**
	 * main runs the discovery process and notifies the backend of results.
	 *
	 * @return			used as return code to backend
	 */
	public int main()
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "main", "");
		}

		rc = 0;

		// Ask the backend for the discovery parameters and bail out if
		// it cannot be contacted.

		DiscoveryData structure = new DiscoveryData();
		// Set before the request is sent so that the backend sees the NetWare-only choice. It is
		// set again after the reply because the reply replaces this structure.
		if (netwareOnly) {
			structure.dfNetwareOnlyDiscovery = true;
			structure.dfNoNetworkDiscovery = true;
		}
		structure.dfComputerID = ComputerID.cachedCID;
		structure.dfDomain = Agent.domain;
		if (job != null)
		{
			structure.dfRunNumber = job.jobRun.schedRunNumber;
		}
		else
		{
			structure.dfRunNumber = -1;
		}

		Request request = Agent.makeCheckedRequest();
		request.typeCode = RequestCode.STORM_AGENT;
		request.subType = 11;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.machineName = Agent.localName;
		request.flags = 0;
		request.requestData = structure;
		MessageLog.logMessage("AGT0145I");
		Response response = Agent.reporter.sendRequest(request, (byte) 1);

		if (response == null || response.status > 4)
		{
			MessageLog.logMessage("STA0245E");// could not contact backend
			if (enableTrace)
			{
				exit(ExecDiscovery.class.getName(), "main", 8);
			}
			return 8;
		}

		// we got a response from the backend
		MessageLog.logMessage("STA0246I");
		structure = (DiscoveryData) response.responseData;
		structure.unpack();
		// The packed form of the filer list is cleared after unpacking, so that pack() before
		// sending rebuilds it from dfNasFiler.
		structure.dfPackedNasFiler = null;

		rejectNonRoot = !structure.dfIncludeNonRoot;
		skipAutoFS = structure.dfSkipAutoFS;
		if (enableTrace) {
			traceMessage(2, ExecDiscovery.class.getName(), "main", ">> skipAutoFS = " + skipAutoFS + " ... structure: dfIncludeNonRoot = " + 
					structure.dfIncludeNonRoot + " and dfSkipAutoFS = " + structure.dfSkipAutoFS);
		}

		// On-demand runs take the network-discovery choice from the constructor argument. Job runs
		// use the backend's setting unless NetWare-only is selected.
		if (job == null) {
			structure.dfNoNetworkDiscovery = ! doNetworkDiscovery;
		}
		if (netwareOnly) {
			structure.dfNoNetworkDiscovery = true;
		}

		new ExecProbe((String []) null);

		// do OS-specific discovery

		if (Agent.isWindows)
			rc = doWindowsDiscovery(structure);
		else
		{
			// Unix discovery always scans mounts, so this flag is cleared for non-Windows agents.
			structure.dfNoNetworkDiscovery = false;
			rc = doUnixDiscovery(structure);
		}

		// Nothing is sent to the backend for a failing run, and no job state is saved.
		if (rc > 4)
		{
			if (enableTrace)
			{
				exit(ExecDiscovery.class.getName(), "main", rc);
			}
			return rc;
		}
		structure.dfComputerID = ComputerID.cachedCID;
		structure.dfDomain = Agent.domain;
		// don't send the LDAP tree or default login and password back again

		structure.dfNasVendor = null;
		structure.dfPackedLdapTree = null;
		structure.dfLdapTree = null;
		structure.dfDefaultNasLogin = null;
		structure.dfDefaultNasPwd = null;

		// Flag whether this is the first discovery run for this agent.
		structure.dfFirstDiscovery = job == null;

		// The data is packed before the job state is saved, so a restart can resend exactly what
		// would have been sent now.
		structure.pack();
		JobState jobState;
		if (job == null)
		{
			jobState = null;
		}
		else
		{
			job.exitCode = rc;
			// The state is saved before sending. sendResults deletes it unless the send failed
			// with a retryable status, in which case restart() resends it later.
			jobState = new JobState(job, structure);
			jobState.saveState();
		}
		sendResults(structure, jobState);

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "main", rc);
		}
		return rc;
	}

	/**
	 * restart resends saved results to the backend.
	 *
	 * @param jobState
	 * @return			return code.
	 */
	public int restart(JobState jobState)
	{
		if (enableTrace)
		{
			entry(ExecDiscovery.class.getName(), "restart", "jobState");
		}
		// Restores the return code saved with the job, so that sendResults combines it with the
		// new backend status just as main does.
		rc = jobState.job.exitCode;
		DiscoveryData results = (DiscoveryData) jobState.state;
		sendResults(results, jobState);

		if (enableTrace)
		{
			exit(ExecDiscovery.class.getName(), "restart", rc);
		}

		return rc;
	}

}

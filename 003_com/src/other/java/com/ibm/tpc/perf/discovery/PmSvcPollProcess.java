/*
 * Collects iostats dump files from every node of an SVC cluster over CIM and returns them in a
 * PerformanceData inside a TPCAsyncResult. processSvcRequest checks that statistics are enabled
 * and resolves the cluster time zone. It then lists the nodes, which must include exactly one
 * config node, and visits each non-config node before the config node. On one path, dump contents
 * are fetched directly (getRecentDumps, getMostRecentDumps). On the other, filenames are grouped
 * by timestamp, selectFilenames picks one complete sample set, and only those files are fetched
 * with getDump. A processedDumpFilenames set shared across the node visits means a filename is
 * considered only on the first node that lists it. The fields svcVer3 and isFirstTime and the
 * static resetCal carry per-request flags that processSvcRequest and selectFilenames both read and
 * write.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.counter.InvalidCollStateException;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

import org.sblim.wbem.cim.CIMArgument;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt32;
import org.sblim.wbem.client.CIMEnumeration;

/**
 * Gathers SVC performance counter data from the iostats dumps of the cluster
 * nodes.
 * <p>
 */
public class PmSvcPollProcess extends PmSvcDiscoverProcess
{
	/**
	 * Class tag passed to every trace call below.
	 */
	public static final String CLASSNAME = PmSvcPollProcess.class.getName();

	/**
	 * Iostats dump file names for SVC end in a fixed-length timestamp suffix
	 * following the pattern "yyMMdd_HHmmss".
	 */
	private static final ILoggingService log_ = PmControl.getInstance().getLoggingService();
	/**
	 * JVM time zone IDs, used by getClusterTimezone to decide whether the cluster's zone name can
	 * go straight to TimeZone.getTimeZone.
	 */
	private static final List timezones_ = Arrays.asList(TimeZone.getAvailableIDs());

	// Tells us whether the currently processing client is version 3.1 or
	// later...
	private boolean svcVer3 = false;

	// Tells us whether the currently poll request is the very first poll for
	// this device
	private boolean isFirstTime = true;

	/**
	 * Static, so one value is shared by every instance; each request overwrites it from the
	 * RESETCAL parameter.
	 */
	private static boolean resetCal = false;

	// 5 minutes in milliseconds
	private static final long TOLERANCE_MS = 300000;
	/**
	 * Length of the "yyMMdd_HHmmss" pattern: 6 digits, an underscore and 6 digits, 13 characters
	 * in all.
	 */
	private static final int SUFFIX_LENGTH = 13;
	/**
	 * One formatter shared by all callers; SimpleDateFormat keeps mutable state, so
	 * getDumpTimestamp holds its lock while setting the zone and parsing.
	 */
	private static final SimpleDateFormat

	timestampSuffixFormat_ = new SimpleDateFormat("yyMMdd_HHmmss");

	static
	{
		// Strict parsing makes out-of-range fields, such as month 13, raise ParseException instead
		// of rolling into the next year.
		timestampSuffixFormat_.setLenient(false);
	}

	/**
	 * Parses the last SUFFIX_LENGTH characters of the filename as a wall-clock time in the
	 * cluster's zone. For example, "abc_230415_103000" yields 15 April 2023 10:30:00 in that zone.
	 * A name shorter than 13 characters makes substring throw. Each call returns a new Calendar,
	 * so callers can use it as a map key.
	 */
	private static Calendar getDumpTimestamp(String filename, TimeZone clusterTimezone)
	{
		final String methodName = "getDumpTimestamp";

		// The timestamp suffix is interpreted in the cluster's time zone
		Calendar timestamp = Calendar.getInstance(clusterTimezone);

		synchronized (timestampSuffixFormat_)
		{
			// The zone is set inside the lock because the formatter is shared; another thread
			// could otherwise change it between this line and the parse.
			timestampSuffixFormat_.setTimeZone(clusterTimezone);

			try
			{
				timestamp.setTime(timestampSuffixFormat_
						.parse(filename.substring(filename.length() - SUFFIX_LENGTH)));
			}
			catch (ParseException pe)
			{
				log_.traceException(CLASSNAME, "getDumpTimestamp", pe);

				// The failure becomes a TPCServerException, which the gathering methods do not
				// catch, so one badly named file ends the whole request.
				throw new TPCServerException(MsgUtil.getMsg(4102, 'E',
						new StringBuffer().append(filename).toString()), pe);
			}
		}

		log_.debugMax(CLASSNAME, "getDumpTimestamp",
				new StringBuffer().append(filename).append(" -> ").append(timestamp.getTime())
						.toString());

		return timestamp;
	}

	/**
	 * Passes a description and a flag to PmSvcDiscoverProcess; the work happens in
	 * processSvcRequest.
	 */
	public PmSvcPollProcess()
	{
		super("Gathers SVC counter data", true);
	}

	/**
	 * Builds one PerformanceData per call. It throws if statistics are off, if the IsConfigNode or
	 * TimeZone property is missing, if zero or several config nodes are found, or if a dump name
	 * cannot be parsed. Results are [pd] on the svcVer3 path and [sampleSetAvail, pd] otherwise.
	 * The status is 4 when isFirstTime ends false and 1 otherwise.
	 */
	protected TPCAsyncResult processSvcRequest(CIMClientWrapper cimClient, CIMInstance cluster,
			CIMObjectPath clusteringService, Map parameters) throws Exception
	{
		final String methodName = "processSvcRequest";

		log_.traceEntry(CLASSNAME, methodName, new String[]

		{
				"CIMClient", cluster != null ? new StringBuffer().append("")
						.append(cluster.getObjectPath()).toString() : null,
				clusteringService != null ? new StringBuffer().append("").append(clusteringService)
						.toString() : null, "Map(parameters)" });

		// Runs before any node enumeration, so a cluster with statistics off fails at once with
		// InvalidCollStateException.
		checkDataCollectionStatus(cluster);

		// The zone is resolved once; every dump timestamp is later parsed against it through
		// pd.getClusterTimezone().
		PerformanceData pd = new PerformanceData(getClusterTimezone(cluster));

		CIMEnumeration nodes = null;
		// Starts at 1 to count the config node and rises once per non-config node. With one config
		// node and three others, it ends at 4.
		int nodeCount = 1;

		// Remains 0 unless selectFilenames returns a sample set.
		Integer sampleSetAvail = new Integer(0);

		// get the Device Name
		DeviceId did = null;

		try
		{
			// Only these three properties are requested; isConfigNode reads IsConfigNode from each
			// instance.
			nodes = (CIMEnumeration) cimClient.associators(cluster.getObjectPath(), "CIM_ComponentCS",
					"IBMTSSVC_Node", null, null, false, false,

					new String[]

					{ "CreationClassName", "Name", "IsConfigNode" }, null);

			// With no enumeration, no node is visited and the result carries an empty pd.
			if (nodes != null)
			{
				CIMInstance configNode = null;
				Set nonConfigNodes = new HashSet();

				while (nodes.hasMoreElements())
				{
					CIMInstance node = (CIMInstance) nodes.nextElement();

					// The first config node is kept; a second one raises message 4114, and finding
					// none raises 4115 below.
					if (isConfigNode(node))
					{
						if (configNode == null)
						{
							configNode = node;
						}
						else
						{
							TPCMessage message = MsgUtil.getMsg(4114,
									'E', new StringBuffer().append("")
											.append(cluster.getObjectPath()).toString());

							throw new TPCServerException(message, null);
						}
					}
					else
					{
						nonConfigNodes.add(node);
					}
				}

				if (configNode != null)
				{
					Calendar lastPoll = null;

					try
					{
						// Any exception from getParameter leaves lastPoll null, which selects the
						// "most recent" branch for every node.
						lastPoll = (Calendar) getParameter(parameters, "EXTENSION",

						Calendar.class.getName());
					}
					catch (Exception e)
					{
					}

					// Defaults to true, so a missing or unreadable VERSION parameter selects the
					// direct dump-fetch path.
					svcVer3 = true;
					try
					{
						svcVer3 = ((Boolean) getParameter(parameters, "VERSION",

						Boolean.class.getName())).booleanValue();
					}
					catch (Exception e)
					{
					}

					// Defaults are set before reading. FIRSTTIME, RESETCAL and DEVICEID are read
					// in one try, so if an earlier read fails, the later parameters keep their
					// defaults and did stays null.
					isFirstTime = true;
					resetCal = false;

					try
					{

						isFirstTime = (((Boolean) getParameter(parameters, "FIRSTTIME",

						Boolean.class.getName()).booleanValue()));
						resetCal = (((Boolean) getParameter(parameters, "RESETCAL",

						Boolean.class.getName()).booleanValue()));

						did = (DeviceId) getParameter(parameters, "DEVICEID",

						DeviceId.class.getName());
					}
					catch (Exception e)
					{
					}

					// RESETCAL discards the previous poll time, so this request behaves as if no
					// earlier poll existed.
					if (resetCal)
					{
						lastPoll = null;
						log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
								.append("DeviceName:").append(did.getInternalName())
								.append(" Reset lastPoll = null").toString());
					}

					log_.traceMsg(CLASSNAME, methodName, new StringBuffer().append("DeviceName:")
							.append(did.getInternalName()).append(" Svc Version 3.1 = ")
							.append(new Boolean(svcVer3).toString()).toString());

					// Shared by every node visit in this request. Because the config node is
					// visited last, a filename already seen on a non-config node is skipped there.
					Set processedDumpFilenames = new HashSet();

					// Maps each parsed Calendar to a Vector of FilenameObj; it is filled only on
					// the non-svcVer3 path and read by selectFilenames.
					HashMap timestampMap = new HashMap();

					Iterator nonConfigNodeIt = nonConfigNodes.iterator();

					while (nonConfigNodeIt.hasNext())
					{
						CIMInstance node = (CIMInstance) nonConfigNodeIt.next();

						// Each node is handled by the same branch, chosen by svcVer3 and by
						// whether lastPoll is known.
						if (svcVer3)
						{
							if (lastPoll != null)
							{
								getRecentDumps(cimClient, clusteringService, node, false, lastPoll,
										pd, processedDumpFilenames, did.getInternalName());
							}
							else
							{
								getMostRecentDumps(cimClient, clusteringService, node, false, pd,
										processedDumpFilenames, did.getInternalName());
							}
						}
						else
						{
							if (lastPoll != null)
							{
								getRecentFilenames(cimClient, node, false, lastPoll, pd,
										processedDumpFilenames, timestampMap);
							}
							else
							{
								getMostRecentFilenames(cimClient, node, false, pd,
										processedDumpFilenames, timestampMap);
							}
						}

						nodeCount++;
					}

					// The config node goes last so that processedDumpFilenames already holds the
					// non-config nodes' names.
					if (svcVer3)
					{
						if (lastPoll != null)
						{
							getRecentDumps(cimClient, clusteringService, configNode, true, lastPoll,
									pd, processedDumpFilenames, did.getInternalName());
						}
						else
						{
							getMostRecentDumps(cimClient, clusteringService, configNode, true, pd,
									processedDumpFilenames, did.getInternalName());
						}
					}
					else
					{
						if (lastPoll != null)
						{
							getRecentFilenames(cimClient, configNode, true, lastPoll, pd,
									processedDumpFilenames, timestampMap);
						}
						else
						{
							getMostRecentFilenames(cimClient, configNode, true, pd,
									processedDumpFilenames, timestampMap);
						}

						// Runs once, after every node has added its filenames, so nodeCount is
						// final when completeness is judged; null means no complete set was found.
						Vector vSampleSet = selectFilenames(timestampMap, lastPoll, nodeCount, did);

						Vector filenameObjs = null;

						if (vSampleSet != null)
						{
							// Element 0 is the number of newer timestamp sets left unexamined;
							// element 1 is the chosen set's FilenameObj list.
							sampleSetAvail = (Integer) vSampleSet.elementAt(0);
							filenameObjs = (Vector) vSampleSet.elementAt(1);
						}

						if (filenameObjs != null)
						{
							Iterator filenameObjIt = filenameObjs.iterator();

							while (filenameObjIt.hasNext())
							{
								FilenameObj filenameObj = (FilenameObj) filenameObjIt.next();
								String filename = (String) filenameObj.getFilename();
								CIMInstance nodeThisFile = (CIMInstance) filenameObj
										.getNodeCimInstance();

								// Each file is fetched from the node that listed it, because
								// FilenameObj keeps that node.
								Vector content = getDump(cimClient, clusteringService, nodeThisFile,
										filename, did.getInternalName());

								// One failed fetch empties pd and stops, so this path returns
								// either the whole chosen set or nothing.
								if (content == null)
								{
									pd.clear();

									break;
								}
								else
								{
									boolean isConfig = (boolean) filenameObj.getIsConfig();
									Calendar timestamp = (Calendar) filenameObj.getTimestamp();

									pd.addDump(new Dump(filename, timestamp, content, isConfig));
								}
							}
						}
					}
				}
				else
				{
					TPCMessage message = MsgUtil.getMsg(4115,
							'E', new StringBuffer().append("").append(cluster.getObjectPath())

							.toString());

					throw new TPCServerException(message, null);
				}
			}
		}
		finally
		{
			if (nodes != null)
			{
				try
				{
					nodes.close();
				}
				catch (Exception e)
				{
					log_.traceException(CLASSNAME, methodName, e);
				}
			}
		}

		// Dump equality is by filename only, so any config-node dump whose name also appears among
		// the non-config dumps is dropped from the config set.
		Set configNodeDumpSet = pd.getConfigNodeDumpSet();
		Set nonConfigNodeDumpSet = pd.getNonConfigNodeDumpSet();
		Iterator nonConfigNodeDumpIt = nonConfigNodeDumpSet.iterator();

		while (nonConfigNodeDumpIt.hasNext())
		{
			Dump dump = (Dump) nonConfigNodeDumpIt.next();

			if (configNodeDumpSet.remove(dump))
			{
				log_.traceMsg(CLASSNAME, methodName,
						new StringBuffer()
								.append("Removed dump from configuration node dump set: ")
								.append(dump).toString());
			}
		}

		// Stored count includes the config node.
		pd.setNodeCount(nodeCount);

		TPCAsyncResult result = new TPCAsyncResult();

		result.setRc(0);

		// Callers get a one-element result on the svcVer3 path and a two-element result on the
		// other path.
		if (svcVer3 == true)
		{
			result.setResults(new Object[] { pd });
		}
		else
		{
			log_.traceMsg(CLASSNAME, methodName, new StringBuffer().append(did.getInternalName())
					.append(" sampleSetAvail =  ").append(sampleSetAvail.intValue()).toString());

			Object[] stat = new Object[2];

			stat[0] = sampleSetAvail;
			stat[1] = pd;

			result.setResults(stat);
		}

		// selectFilenames can set isFirstTime to false when every node-stat type is short on a
		// first poll, which turns the status to 4.
		if (isFirstTime == false)
		{
			result.setStatus(4);
		}
		else
		{
			result.setStatus(1);
		}

		log_.traceExit(CLASSNAME, methodName,

		new StringBuffer().append("").append(result).toString());

		return result;
	}

	/**
	 * Orders the distinct timestamps in timestampMap and tests them one set at a time. Without
	 * lastPoll, only the newest set is tested. With lastPoll, sets are tested from oldest to
	 * newest until one is complete. A set is complete when every nonzero Nm, Nv and Nn count
	 * equals nodeCount, at least one m or Nm file is present, and at least one v or Nv file is
	 * present. Returns null when the map is empty or no set qualifies.
	 */
	private Vector selectFilenames(HashMap timestampMap, Calendar lastPoll, int nodeCount,
			DeviceId did)
	{
		final String methodName = "selectFilenames";

		log_.traceEntry(CLASSNAME, methodName, new String[]

		{ new StringBuffer().append("DeviceName: ").append(did.getInternalName()).toString(),
				lastPoll != null ? new StringBuffer().append("").append(lastPoll.getTime())
						.toString() : null,
				(new Integer(nodeCount)).toString() });

		Vector vFilenameObj = null;
		Vector vSampleSet = null;
		int sampleSetAvail = 0;
		Vector filenames = new Vector();

		if (!timestampMap.isEmpty())
		{
			Vector timestampVec = new Vector();

			timestampVec.addAll(timestampMap.keySet());

			// Timestamps compares by Date, so the TreeSet orders sets chronologically and merges
			// keys for the same instant.
			SortedSet timestampSet = new TreeSet();

			for (int i = 0; i < timestampVec.size(); i++)
			{
				Calendar timestamp = (Calendar) timestampVec.elementAt(i);

				timestampSet.add(new Timestamps(timestamp));
			}

			boolean bCompleteSet = false;
			int countSet = 0;

			// Starts at the number of distinct timestamps and drops by one per tested set. With 3
			// sets where the oldest is complete, it returns 2. Without lastPoll, it stays 0.
			if (lastPoll != null)
			{
				sampleSetAvail = timestampSet.size();
			}

			// Without lastPoll, last() is not removed, so the loop ends only through one of the
			// breaks below; each iteration reaches one of them.
			for (; !bCompleteSet && !timestampSet.isEmpty(); countSet++)
			{
				Timestamps timestampClass = null;

				filenames = new Vector();

				if (lastPoll == null)
				{
					// Newest set only, since no previous poll bounds the range.
					timestampClass = (Timestamps) timestampSet.last();
				}
				else
				{
					// Oldest set first, removed so the next iteration moves forward in time.
					timestampClass = (Timestamps) timestampSet.first();
					--sampleSetAvail;

					timestampSet.remove(timestampClass);
				}

				log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
						.append("DeviceName: ").append(did.getInternalName())
						.append(" Consider Set number: ").append(countSet).append("(")
						.append(timestampClass.getTimestamp().getTime()).append(")").toString());

				int mdiskCount = 0;
				int vdiskCount = 0;
				int nmCount = 0;
				int nvCount = 0;
				int nnCount = 0;

				// Looks up the files by the original Calendar key kept in the wrapper.
				Vector filenameObjVec = (Vector) timestampMap.get(timestampClass.getTimestamp());

				timestampMap.remove(filenameObjVec);

				Iterator filenameObjIt = filenameObjVec.iterator();

				while (filenameObjIt.hasNext())
				{
					FilenameObj filenameObj = (FilenameObj) filenameObjIt.next();
					String filename = (String) filenameObj.getFilename();

					// Lowercase "m" and "v" cannot match names starting with capital "N", so the
					// test order matches Dump's classification.
					if (filename.startsWith("m"))
					{
						++mdiskCount;
					}
					else if (filename.startsWith("v"))
					{
						++vdiskCount;
					}
					else if (filename.startsWith("Nm"))
					{
						++nmCount;
					}
					else if (filename.startsWith("Nv"))
					{
						++nvCount;
					}
					else if (filename.startsWith("Nn"))
					{
						++nnCount;
					}

					filenames.add(filename);
				}

				bCompleteSet = true;
				boolean nmFileNodeDown = false;
				boolean nvFileNodeDown = false;
				boolean nnFileNodeDown = false;

				// Each node should contribute one file of each N type per timestamp. A count of
				// zero means the type is absent, not that the set is incomplete. With nodeCount 4,
				// an nmCount of 3 marks the set incomplete and flags a node as down.
				if (nmCount > 0 && nmCount != nodeCount)
				{
					if (nmCount < nodeCount)
					{
						nmFileNodeDown = true;
					}

					bCompleteSet = false;

					log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
							.append("DeviceName: ").append(did.getInternalName())
							.append(" nmCount != nodeCount [").append(nmCount).append(" != ")
							.append(nodeCount).append("] (")
							.append(timestampClass.getTimestamp().getTime()).append(")")
							.toString());
				}

				if (nvCount > 0 && nvCount != nodeCount)
				{
					if (nvCount < nodeCount)
					{
						nvFileNodeDown = true;
					}

					bCompleteSet = false;

					log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
							.append("DeviceName: ").append(did.getInternalName())
							.append(" nvCount != nodeCount [").append(nvCount).append(" != ")
							.append(nodeCount).append("] (")
							.append(timestampClass.getTimestamp().getTime()).append(")")
							.toString());
				}

				if (nnCount > 0 && nnCount != nodeCount)
				{
					if (nnCount < nodeCount)
					{
						nnFileNodeDown = true;
					}

					bCompleteSet = false;

					log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
							.append("DeviceName: ").append(did.getInternalName())
							.append(" nnCount != nodeCount [").append(nnCount).append(" != ")
							.append(nodeCount).append("] (")
							.append(timestampClass.getTimestamp().getTime()).append(")")
							.toString());
				}

				// Triggers only when all three N types are present but short. On a first poll,
				// selection is abandoned with a null result, and the caller reports status 4.
				// Otherwise, the set is accepted, but the m/v checks below can still reject it.
				if (nmFileNodeDown && nvFileNodeDown && nnFileNodeDown)
				{
					if (isFirstTime == true)
					{
						isFirstTime = false;

						break;
					}
					else
					{
						bCompleteSet = true;

						log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
								.append("DeviceName: ").append(did.getInternalName())
								.append(" A node could be down, continue to process other nodes")
								.toString());
					}
				}

				// A set needs at least one m or Nm file.
				if (nmCount == 0 && mdiskCount == 0)
				{
					bCompleteSet = false;

					log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
							.append("DeviceName: ").append(did.getInternalName())
							.append(" m_stats dump not available (")
							.append(timestampClass.getTimestamp().getTime()).append(")")
							.toString());
				}

				// A set needs at least one v or Nv file.
				if (nvCount == 0 && vdiskCount == 0)
				{
					bCompleteSet = false;

					log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
							.append("DeviceName: ").append(did.getInternalName())
							.append(" v_stats dump not available (")
							.append(timestampClass.getTimestamp().getTime()).append(")")
							.toString());
				}

				log_.traceMsg(CLASSNAME, methodName, new StringBuffer().append("DeviceName: ")
						.append(did.getInternalName()).append(" Done with Set# = ")
						.append(countSet).append(" Filenames: ").append(filenames).toString());

				// On success, isFirstTime is set back to true, so the caller reports status 1.
				if (bCompleteSet)
				{
					vFilenameObj = filenameObjVec;
					isFirstTime = true;
					vSampleSet = new Vector(2);
					vSampleSet.addElement(new Integer(sampleSetAvail));
					vSampleSet.addElement(vFilenameObj);

					break;
				}
				else if (!bCompleteSet && lastPoll == null)
				{
					break;
				}
			}
		}

		log_.traceExit(CLASSNAME, methodName, new StringBuffer().append("DeviceName: ")
				.append(did.getInternalName()).append(filenames).toString());

		return vSampleSet;
	}

	/**
	 * Lists the node's dump files and sorts new names into per-type TreeSets, ordered by time and
	 * then name. It fetches content only for the newest dump of each type. m and v dumps are kept
	 * only from the config node; Nm, Nv and Nn dumps are kept from any node. Unknown prefixes are
	 * dropped.
	 */
	private void getMostRecentDumps(CIMClientWrapper cimClient, CIMObjectPath clusteringService,
			CIMInstance node, boolean isConfigNode, PerformanceData pd, Set processedDumpFilenames,
			String deviceName)
	{
		final String methodName = "getMostRecentDumps";

		log_.traceEntry(CLASSNAME, methodName, new String[]

		{
				new StringBuffer().append("").append(cimClient).toString(),
				clusteringService != null ? new StringBuffer().append("").append(clusteringService)
						.toString() : null,
				node != null ? new StringBuffer().append("").append(node.getObjectPath()).toString()
						: null, "PerformanceData"

		});

		Vector filenames = getDumpFilenames(cimClient, node);

		if (filenames != null)
		{
			// Indexed directly by type constant; slot 0 (TYPE_UNKNOWN) is left null, and both
			// loops start at 1.
			SortedSet[] statsSetArray = new SortedSet[Dump.TYPE_LAST + 1];

			for (int i = 1; i <= Dump.TYPE_LAST; ++i)
			{
				statsSetArray[i] = new TreeSet();
			}

			Iterator filenameIt = filenames.iterator();

			while (filenameIt.hasNext())
			{
				String filename = (String) filenameIt.next();

				if (!processedDumpFilenames.contains(filename))
				{
					// filename -> timestamp

					Calendar timestamp = getDumpTimestamp(filename, pd.getClusterTimezone());

					// filename, timestamp -> dump

					Dump dump = new Dump(filename, timestamp, isConfigNode);

					switch (dump.getType()) // dump -> type-specific dump set(s)

					{
						case Dump.TYPE_M_STATS:
						case Dump.TYPE_V_STATS:

						{
							if (isConfigNode == true)
							{
								statsSetArray[dump.getType()].add(dump);
							}

							break;
						}

						case Dump.TYPE_NM_STATS:
						case Dump.TYPE_NV_STATS:
						case Dump.TYPE_NN_STATS:

						{
							statsSetArray[dump.getType()].add(dump);

							break;
						}

						default:
							break;
					}

					// Every new name is marked processed, whether or not its type was kept.
					processedDumpFilenames.add(filename);
				}
			}

			for (int i = 1; i < statsSetArray.length; ++i)
			{
				if (statsSetArray[i].size() > 0)
				{
					Dump mostRecentStats = (Dump) statsSetArray[i].last();

					mostRecentStats.setContent(getDump(cimClient, clusteringService, node,
							mostRecentStats.getFilename(), deviceName));

					// A failed fetch empties pd, including dumps from earlier nodes, and stops
					// this node; the caller still visits the remaining nodes.
					if (mostRecentStats.getContent() == null)
					{
						// Not found.

						pd.clear();

						break;
					}
					else
					{
						// Found.

						pd.addDump(mostRecentStats);
					}
				}
			}
		}

		log_.traceExit(CLASSNAME, methodName);
	}

	/**
	 * Fetches no content. It records each new filename under its parsed timestamp, with its node
	 * and config flag, for selectFilenames. Files from different nodes with the same suffix parse
	 * to equal Calendars and share one Vector.
	 */
	private void getMostRecentFilenames(CIMClientWrapper cimClient, CIMInstance node,
			boolean isConfigNode, PerformanceData pd, Set processedDumpFilenames, HashMap timestampMap)
	{
		final String methodName = "getMostRecentFilenames";

		log_.traceEntry(

		CLASSNAME, methodName,

		new String[]

		{
				new StringBuffer().append("").append(cimClient).toString(),
				node != null ? new StringBuffer().append("").append(node.getObjectPath()).toString()
						: null, isConfigNode ? "true" : "false", "PerformanceData" });

		Vector filenames = getDumpFilenames(cimClient, node);

		if (filenames != null)
		{
			Iterator filenameIt = filenames.iterator();

			while (filenameIt.hasNext())
			{
				String filename = (String) filenameIt.next();

				if (!processedDumpFilenames.contains(filename))
				{
					// filename -> timestamp

					Calendar timestamp = getDumpTimestamp(filename, pd.getClusterTimezone());

					// put filename with same timestamp to the Vector

					Vector filenameVec = (Vector) timestampMap.get(timestamp);
					FilenameObj filenameObj = null;

					// A name already in this timestamp's Vector is not added twice.
					if (filenameVec != null)
					{
						boolean isExist = false;
						Iterator filenameObjIt = filenameVec.iterator();

						while (filenameObjIt.hasNext())
						{
							FilenameObj fnameObj = (FilenameObj) filenameObjIt.next();
							String savedFilename = (String) fnameObj.getFilename();

							if (filename.equals(savedFilename))
							{
								isExist = true;

								break;
							}
						}

						if (!isExist)
						{
							filenameObj = new FilenameObj(filename, timestamp, isConfigNode, node);

							((Vector) filenameVec).add(filenameObj);
						}
					}
					else
					{
						filenameObj = new FilenameObj(filename, timestamp, isConfigNode, node);
						filenameVec = new Vector();
						filenameVec.add(filenameObj);

						timestampMap.put(timestamp, filenameVec);
					}

					processedDumpFilenames.add(filename);
				}
			}
		}

		log_.traceExit(CLASSNAME, methodName);
	}

	/**
	 * Like getMostRecentFilenames, but only timestamps strictly after lastPoll are recorded. Older
	 * names are still marked processed. lastPoll must be non-null because it is cloned.
	 */
	private void getRecentFilenames(CIMClientWrapper cimClient, CIMInstance node,
			boolean isConfigNode, Calendar lastPoll, PerformanceData pd, Set processedDumpFilenames,
			HashMap timestampMap)
	{
		final String methodName = "getRecentFilenames";

		log_.traceEntry(CLASSNAME,
				methodName,

				new String[]

				{
						new StringBuffer().append("").append(cimClient).toString(),
						node != null ? new StringBuffer().append("").append(node.getObjectPath())
								.toString() : null, isConfigNode ? "true" : "false",
						lastPoll != null ? new StringBuffer().append("").append(lastPoll.getTime())
								.toString() : null, "PerformanceData"

				});

		Vector filenames = getDumpFilenames(cimClient, node);

		if (filenames != null)
		{
			Iterator filenameIt = filenames.iterator();

			while (filenameIt.hasNext())
			{
				String filename = (String) filenameIt.next();

				if (!processedDumpFilenames.contains(filename))
				{
					// filename -> timestamp

					Calendar timestamp = getDumpTimestamp(filename, pd.getClusterTimezone());
					// Collect the filenames newer than the last poll in a map
					// keyed on timestamp.

					Calendar tempCal = (Calendar) lastPoll.clone();
					tempCal.setTimeInMillis(lastPoll.getTimeInMillis() + TOLERANCE_MS);

					// Strictly after: a dump stamped exactly at lastPoll is treated as already
					// collected.
					if (timestamp.after(lastPoll))
					{
						Vector filenameVec = (Vector) timestampMap.get(timestamp);
						FilenameObj filenameObj = null;

						if (filenameVec != null)
						{
							boolean isExist = false;
							Iterator filenameObjIt = filenameVec.iterator();

							while (filenameObjIt.hasNext())
							{
								FilenameObj fnameObj = (FilenameObj) filenameObjIt.next();
								String savedFilename = (String) fnameObj.getFilename();

								if (filename.equals(savedFilename))
								{
									isExist = true;

									break;
								}
							}

							if (!isExist)
							{
								filenameObj = new FilenameObj(filename, timestamp, isConfigNode,
										node);

								((Vector) filenameVec).add(filenameObj);
							}
						}
						else
						{
							filenameObj = new FilenameObj(filename, timestamp, isConfigNode, node);
							filenameVec = new Vector();
							filenameVec.add(filenameObj);
							timestampMap.put(timestamp, filenameVec);
						}
					}

					processedDumpFilenames.add(filename);
				}
			}
		}

		log_.traceExit(CLASSNAME, methodName);
	}

	/**
	 * Fetches each new dump newer than lastPoll straight away and adds it to pd. A failed fetch
	 * clears pd and stops this node before that filename is marked processed. Older names are
	 * marked processed without fetching.
	 */
	private void getRecentDumps(CIMClientWrapper cimClient, CIMObjectPath clusteringService,
			CIMInstance node, boolean isConfigNode, Calendar lastPoll, PerformanceData pd,
			Set processedDumpFilenames, String deviceName)
	{
		final String methodName = "getRecentDumps";

		log_.traceEntry(

		CLASSNAME, methodName,

		new String[]

		{
				new StringBuffer().append("").append(cimClient).toString(),
				clusteringService != null ? new StringBuffer().append("").append(clusteringService)
						.toString() : null,
				node != null ? new StringBuffer().append("").append(node.getObjectPath()).toString()
						: null,
				lastPoll != null ? new StringBuffer().append("").append(lastPoll.getTime())
						.toString() : null, "PerformanceData" });

		Vector filenames = getDumpFilenames(cimClient, node);

		if (filenames != null)
		{
			Iterator filenameIt = filenames.iterator();

			while (filenameIt.hasNext())
			{
				String filename = (String) filenameIt.next();

				if (!processedDumpFilenames.contains(filename))
				{
					// filename -> timestamp

					Calendar timestamp = getDumpTimestamp(filename, pd.getClusterTimezone());

					if (timestamp.after(lastPoll))
					{
						// filename -> content

						Vector content = getDump(cimClient, clusteringService, node, filename,
								deviceName);

						if (content == null)
						{
							// Not found.

							pd.clear();

							break;
						}
						else
						{
							// Found.

							// filename, timestamp, content -> dump

							pd.addDump(new Dump(filename, timestamp, content, isConfigNode));
						}
					}

					processedDumpFilenames.add(filename);
				}
			}
		}

		log_.traceExit(CLASSNAME, methodName);
	}

	/**
	 * Calls the CIM method GetDump on the clustering service, passing the file path under
	 * /dumps/iostats/ and the node reference. Return code 0 yields the first output argument's
	 * Vector. A nonzero code, a DiskManagerTimeoutException or a null name yields null; other
	 * exceptions propagate.
	 */
	private Vector getDump(CIMClientWrapper cimClient, CIMObjectPath clusteringService,
			CIMInstance node, String dumpFilename, String deviceName)
	{
		final String methodName = "getDump";

		log_.traceEntry(CLASSNAME, methodName, new String[]

		{
				"CIMClient",
				clusteringService != null ? new StringBuffer().append("").append(clusteringService)
						.toString() : null,
				node != null ? new StringBuffer().append("").append(node.getObjectPath()).toString()
						: null, dumpFilename

		});

		Vector dumpContent = null;

		try
		{
			if (dumpFilename != null)
			{
				Vector in = new Vector();
				Vector out = new Vector();

				in.add(new CIMArgument("FilePath", new CIMValue(new StringBuffer()

				.append("/dumps/iostats/").append(dumpFilename).toString(),

				CIMDataType.getPredefinedType(8))));

				in.add(new CIMArgument("Node", new CIMValue(node.getObjectPath(), CIMDataType

				.getPredefinedType(14))));

				CIMValue rcValue = cimClient.invokeMethod(clusteringService, "GetDump", in, out,
						null);
				// The method returns an unsigned 32-bit code; only 0 counts as success.
				int returnCode = ((UnsignedInt32) rcValue.getValue()).intValue();

				if (returnCode == 0)
				{
					// The content is read from the first output argument only.
					dumpContent = (Vector) /* <String> */((CIMArgument) out.get(0)).getValue()
							.getValue();

					log_.traceMsg(CLASSNAME, methodName, new StringBuffer().append("deviceName: ")
							.append(deviceName).append(

							": Successfully retrieved /dumps/iostats/").append(dumpFilename)
							.toString());
				}
				else
				{
					log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
							.append("Failed to retrieve /dumps/iostats/").append(dumpFilename)
							.append(" dump from SVC node ").append(node.getObjectPath())
							.append(" (return code = ").append(returnCode).append(")").toString());
				}
			}
		}
		catch (DiskManagerTimeoutException e)
		{
			log_.traceMsg(CLASSNAME, methodName, new StringBuffer()
					.append("Failed to retrieve /dumps/iostats/").append(dumpFilename)
					.append(" dump from SVC node ").append(node.getObjectPath()).toString());
			log_.traceException(CLASSNAME, methodName, e);
		}

		log_.traceExit(CLASSNAME, methodName);

		return dumpContent;
	}

	/**
	 * Follows IBMTSSVC_NodeDumps from the node to IBMTSSVC_Dumps and reads the Iostats property of
	 * the first instance only. Returns null when there is no instance, the property value is null,
	 * or the call times out. The enumeration is closed in every case.
	 */
	private Vector getDumpFilenames(CIMClientWrapper cimClient, CIMInstance node)
	{
		final String methodName = "getDumpFilenames";

		log_.traceEntry(CLASSNAME, methodName, "CIMClient",
				(node != null ? new StringBuffer().append("").append(node.getObjectPath())
						.toString() : null));

		CIMEnumeration dumps = null;
		Vector dumpFilenames = null;

		try
		{
			dumps = (CIMEnumeration) cimClient.associators(node.getObjectPath(), "IBMTSSVC_NodeDumps",
					"IBMTSSVC_Dumps", null, null, false, false, new String[]
					{ "Iostats" }, null);

			if (dumps != null && dumps.hasMoreElements())
			{
				CIMInstance dump = (CIMInstance) dumps.nextElement();
				CIMValue value = dump.getProperty("Iostats").getValue();

				if (value != null)
				{
					dumpFilenames = (Vector)/* <String> */value.getValue();
				}
			}
		}
		catch (DiskManagerTimeoutException e)
		{
			log_.traceException(CLASSNAME, methodName, e);
		}
		finally
		{
			if (dumps != null)
			{
				try
				{
					dumps.close();
				}
				catch (Exception e)
				{
					log_.traceException(CLASSNAME, methodName, e);
				}
			}
		}

		log_.traceExit(CLASSNAME, methodName, new StringBuffer().append("").append(dumpFilenames)

		.toString());

		return dumpFilenames;
	}

	/**
	 * The IsConfigNode property must carry a value; a null value raises message 4112.
	 */
	private boolean isConfigNode(CIMInstance node)
	{
		final String methodName = "isConfigNode";

		log_.traceEntry(CLASSNAME, methodName,

		node != null ? new StringBuffer().append("").append(node.getObjectPath()).toString() : null);

		CIMValue value = node.getProperty("IsConfigNode").getValue();

		if (value == null)
		{
			TPCMessage message = MsgUtil.getMsg(4112, 'E',
					new StringBuffer().append("").append(node.getObjectPath()).toString());

			throw new TPCServerException(message, null);
		}

		boolean isConfigNode = ((Boolean) value.getValue()).booleanValue();

		log_.traceExit(CLASSNAME, methodName,

		new StringBuffer().append("").append(isConfigNode).toString());

		return isConfigNode;
	}

	/**
	 * Takes the second whitespace-separated token of the cluster's TimeZone property as the zone
	 * name; for example, "123 Europe/Paris" gives "Europe/Paris". A value with fewer than two
	 * tokens throws. Names the JVM does not list are looked up in
	 * PmSvcUtilities.UNRECOGNIZED_TIMEZONES. An unmatched name raises message 4109.
	 */
	private TimeZone getClusterTimezone(CIMInstance cluster)
	{
		final String methodName = "getClusterTimezone";

		log_.traceEntry(CLASSNAME, methodName,

		cluster != null ? new StringBuffer().append("").append(cluster.getObjectPath()).toString()
				: null);

		CIMValue value = cluster.getProperty("TimeZone").getValue();

		if (value == null)
		{
			TPCMessage message = MsgUtil.getMsg(4108,
					'E', new StringBuffer().append("").append(cluster.getObjectPath()).toString());

			throw new TPCServerException(message, null);
		}

		// TimeZone won't take Cimom time zone and we need to do translation...

		TimeZone timezone = null;
		String timezoneName = ((String) value.getValue()).split("\\s+")[1];

		// Is it a standard time zone that we can derive?
		if (timezones_.contains(timezoneName))
		{
			timezone = TimeZone.getTimeZone(timezoneName);
		}
		// Otherwise look it up among the known non-standard zone names.
		else
		{
			timezone = (TimeZone) PmSvcUtilities.UNRECOGNIZED_TIMEZONES.get(timezoneName);
		}

		if (timezone == null)
		{
			TPCMessage message = MsgUtil.getMsg(
					4109, 'E', timezoneName);
			throw new TPCServerException(message, null);
		}

		log_.traceExit(CLASSNAME, methodName,

		new StringBuffer().append("").append(timezone).toString());

		return timezone;
	}

	/**
	 * A missing StatisticsStatus raises TPCServerException 4110. A false value raises
	 * InvalidCollStateException 4161, which is declared so callers can tell it apart.
	 */
	private void checkDataCollectionStatus(CIMInstance cluster) throws InvalidCollStateException
	{
		final String methodName = "checkDataCollectionStatus";

		log_.traceEntry(CLASSNAME, methodName,

		cluster != null ? new StringBuffer().append("").append(cluster.getObjectPath()).toString()
				: null);

		CIMValue value = cluster.getProperty("StatisticsStatus").getValue();

		if (value == null)
		{
			TPCMessage message = MsgUtil.getMsg(
					4110, 'E', new StringBuffer()
							.append("").append(cluster.getObjectPath()).toString());

			throw new TPCServerException(message, null);
		}
		else
		{
			boolean dataCollectionEnabled = ((Boolean) value.getValue()).booleanValue();

			if (!dataCollectionEnabled)
			{
				// The data collection is NOT ON

				throw new InvalidCollStateException(MsgUtil.getMsg(
						4161, 'E',

						new StringBuffer().append(cluster.getObjectPath().toString()).toString()

				));
			}
		}

		log_.traceExit(CLASSNAME, methodName);
	}

	/**
	 * Wraps a Calendar so a TreeSet orders it by its Date. The TreeSet uses only compareTo, so
	 * equals is not consulted there.
	 */
	private static class Timestamps implements Comparable

	{
		private Calendar timestamp_;

		public Timestamps(Calendar timestamp)
		{
			this.timestamp_ = timestamp;
		}

		public Calendar getTimestamp()
		{
			return timestamp_;
		}

		public boolean equals(Object o)
		{
			if (o instanceof Timestamps)
			{
				Timestamps otherTime = (Timestamps) o;

				return this.timestamp_.equals(otherTime.timestamp_);
			}

			return false;
		}

		public int compareTo(Object o)
		{
			int iRet = timestamp_.getTime().compareTo(((Timestamps) o).timestamp_.getTime());

			return iRet;
		}
	}

	/**
	 * Carries a filename with its parsed time, config flag and the node that listed it, so the
	 * later fetch goes to the right node.
	 */
	private static class FilenameObj

	{
		private String filename_;
		private Calendar timestamp_;
		private boolean isConfig_;
		private CIMInstance node_;

		public FilenameObj(String filename, Calendar timestamp, boolean isConfig, CIMInstance node)
		{
			this.filename_ = filename;
			this.timestamp_ = timestamp;
			this.isConfig_ = isConfig;
			this.node_ = node;
		}

		public String getFilename()
		{
			return filename_;
		}

		public Calendar getTimestamp()
		{
			return timestamp_;
		}

		public boolean getIsConfig()
		{
			return isConfig_;
		}

		public CIMInstance getNodeCimInstance()
		{
			return node_;
		}
	}

	/**
	 * An iostats dump file from an SVC node. The dump type is derived from the
	 * filename prefix.
	 * <p>
	 */
	public static class Dump implements Comparable

	{
		/**
		 * Type codes index arrays directly; TYPE_LAST is the highest, so an array of TYPE_LAST + 1
		 * slots holds every type.
		 */
		public static final int TYPE_UNKNOWN = 0x0;

		public static final int TYPE_M_STATS = 0x1;
		public static final int TYPE_V_STATS = 0x2;
		public static final int TYPE_NM_STATS = 0x3;
		public static final int TYPE_NV_STATS = 0x4;
		public static final int TYPE_NN_STATS = 0x5;

		public static final int TYPE_LAST = 0x5;

		private int type_;
		private String filename_;
		private Calendar timestamp_;
		private Vector /* <String> */content_;
		private boolean fromConfigNode_;

		/**
		 * Content starts null and is filled later through setContent.
		 */
		public Dump(String filename, Calendar timestamp, boolean fromConfigNode)
		{
			this(filename, timestamp, null, fromConfigNode);
		}

		public Dump(String filename, Calendar timestamp, Vector /* <String> */content,
				boolean fromConfigNode)
		{
			this.filename_ = filename;
			this.timestamp_ = timestamp;
			this.content_ = content;
			this.fromConfigNode_ = fromConfigNode;

			// Prefixes are case-sensitive, so "m" and "v" never catch names starting with "Nm" or
			// "Nv"; anything else becomes TYPE_UNKNOWN.
			if (filename_.startsWith("m"))
			{
				this.type_ = TYPE_M_STATS;
			}
			else if (filename_.startsWith("v"))
			{
				this.type_ = TYPE_V_STATS;
			}
			else if (filename_.startsWith("Nm"))
			{
				this.type_ = TYPE_NM_STATS;
			}
			else if (filename_.startsWith("Nv"))
			{
				this.type_ = TYPE_NV_STATS;
			}
			else if (filename_.startsWith("Nn"))
			{
				this.type_ = TYPE_NN_STATS;
			}
			else
			{
				this.type_ = TYPE_UNKNOWN;
			}
		}

		public int getType()
		{
			return type_;
		}

		public String getFilename()
		{
			return filename_;
		}

		public Calendar getTimestamp()
		{
			return timestamp_;
		}

		public Vector /* <String> */getContent()
		{
			return content_;
		}

		public boolean isFromConfigNode()
		{
			return fromConfigNode_;
		}

		public void setContent(Vector /* <String> */content)
		{
			this.content_ = content;
		}

		public String toString()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(

			Dump.class.getName()

					).append("[ ").append(" type_=").append(type_).append(" filename_=")
					.append(filename_).append(" timestamp_=").append(timestamp_).append(" ]");

			return sb.toString();
		}

		/**
		 * Equality and hashCode use the filename alone, so the same file reported by two nodes
		 * counts as one Dump in a HashSet.
		 */
		public boolean equals(Object o)
		{
			if (o instanceof Dump)
			{
				Dump otherDump = (Dump) o;

				return this.filename_.equals(otherDump.filename_);
			}

			return false;
		}

		public int hashCode()
		{
			return filename_.hashCode();
		}

		/**
		 * Orders by time, then by name. Timestamps come from the filename suffix, so equal names
		 * compare as 0, consistent with equals.
		 */
		public int compareTo(Object o)
		{
			int iRet = timestamp_.getTime().compareTo(((Dump) o).timestamp_.getTime());

			if (iRet == 0)
			{
				iRet = filename_.compareTo(((Dump) o).filename_);
			}

			return iRet;
		}
	}

	/**
	 * Holds the cluster zone, the dumps split by origin into config and non-config HashSets, and
	 * the node count set by processSvcRequest.
	 */
	public static class PerformanceData

	{
		private TimeZone clusterTimezone_;
		private Set /* <Dump> */configNodeDumpSet_;
		private Set /* <Dump> */nonConfigNodeDumpSet_;
		private int nodeCount_;

		public PerformanceData(TimeZone clusterTimezone)
		{
			clusterTimezone_ = clusterTimezone;
			configNodeDumpSet_ = new HashSet();
			nonConfigNodeDumpSet_ = new HashSet();
			nodeCount_ = 0;
		}

		public TimeZone getClusterTimezone()
		{
			return clusterTimezone_;
		}

		public Set /* <Dump> */getConfigNodeDumpSet()
		{
			return configNodeDumpSet_;
		}

		public Set /* <Dump> */getNonConfigNodeDumpSet()
		{
			return nonConfigNodeDumpSet_;
		}

		public int getNodeCount()
		{
			return nodeCount_;
		}

		/**
		 * A dump whose filename is already in the chosen set is not added again.
		 */
		public void addDump(Dump dump)
		{
			if (dump.isFromConfigNode())
			{
				configNodeDumpSet_.add(dump);
			}
			else
			{
				nonConfigNodeDumpSet_.add(dump);
			}
		}

		public void setNodeCount(int nodeCount)
		{
			this.nodeCount_ = nodeCount;
		}

		/**
		 * Used after a failed fetch to drop everything gathered; nodeCount returns to 0 until
		 * processSvcRequest sets it again.
		 */
		public void clear()
		{
			nodeCount_ = 0;

			configNodeDumpSet_.clear();
			nonConfigNodeDumpSet_.clear();
		}
	}
}

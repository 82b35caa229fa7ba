/*
 * Connects to a cluster node through a remote-access adapter, checks the node's operating system,
 * then runs one of three collection tasks chosen by the DEVICE_TASK property and writes the
 * results as text sections to the handler's output stream. run() drives the sequence: parseArgs
 * sets collectionFunction, the adapter connects, a provider is built on that connection,
 * collectData opens a UTF-8 writer and dispatches to runDiscovery, runProbe or runStatusPoll, and
 * the finally block shuts the provider down and disconnects. Each section is a "Properties , name"
 * header, a "# command" line and one "name,value" line per field. The probe path gathers cluster,
 * node, filesystem, pool, NSD, fileset and snapshot data. The NSD steps share the nsdDiskMappings
 * map, which buildNSDDeviceMapping must fill before updateNSDStatus, addUnmountedSizesToNSDInfo
 * and addExternalStorageToNSDInfo read it.
 */
package com.ibm.tpc.ep.elastic;

import com.ibm.log.Level;
import com.ibm.tivoli.remoteaccess.OSInfo;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPCLIOutputParser;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.elastic.common.ELASTICCLIOutputParser;
import com.ibm.tpc.ep.elastic.common.ELASTICCommandConstants;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;

import java.io.BufferedOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * ELASTIC NAPI
 *
 */
public class ELASTICNAPIDiscovery extends ELASTICNAPI {

    /**
     * Groups per-filesystem info, details and sizes keyed by filesystem name. setFileSystemInfo
     * must be called first, because setFileSystemDetails and setFilesystemSizes only update
     * filesystems already registered and silently skip any other name.
     */
    private class ELASTICFilesystemData {
		/**
		 * Holds one filesystem's field lists. The lists and maps start empty so that a filesystem
		 * whose details or sizes never arrive still prints from its info list.
		 */
		class FileSystem {
			// name
			private String fsName = "";
		    // filesystem attributes
			private List<Field> fsInfo = new ArrayList<Field>();
			/**
			 * While this stays empty, printFilesystemsAsResource prints fsInfo instead of the
			 * details.
			 */
			private List<Field> fsDetails = new ArrayList<Field>();
			private Map<String, List<Field>> fsSizes = new HashMap<String, List<Field>>();
			private Map<String, List<Field>> pools = new HashMap<String, List<Field>>();

			public List<Field> setFileSystemInfo(List<Field> argFSInfoList) {
				fsInfo = argFSInfoList;
				return fsInfo;
			}
			public List<Field> setFileSystemDetails(List<Field> argFSDetailList) {
				fsDetails = argFSDetailList;
				return fsDetails;
			}
			public List<Field> getFileSystemDetails() {
				return fsDetails;
			}
			// return pools sizes by device section
			public Map<String, Map<String, List<Field>>> setFileSystemSizes(Map<String, Map<String, List<Field>>> argFSSizesList) {
				fsSizes = argFSSizesList.get("filesystem");
				pools = argFSSizesList.get("pools");
				Field fsName = new Field("fsName", getFilesystemName());
				for (List<Field> pool : pools.values()) {
					pool.add(fsName);
				}
				return argFSSizesList;
			}
			public Map<String, List<Field>> getFileSystemSizes() {
				return fsSizes;
			}
			public Map<String, List<Field>> getPools() {
				return pools;
			}
			public String setFilesystemName(String argFSName) {
				fsName = argFSName;
				return fsName;
			}
			public String getFilesystemName() {
				return fsName;
			}
		}
		// filesystems by name (device)
		private Map<String, FileSystem> fileSystems = new HashMap<String, FileSystem>();
		
		/**
		 * Creates a fresh FileSystem for each key, replacing any earlier entry of the same name;
		 * this call decides which filesystems exist for the later setters and for
		 * getFilesystemNames.
		 */
		public void setFileSystemInfo(Map<String, List<Field>> argFSInfoMap) {
			Iterator<String> it = argFSInfoMap.keySet().iterator();
			while (it.hasNext()) {
				String fsName = it.next();
				List<Field> fsInfo = argFSInfoMap.get(fsName);
				FileSystem fileSystem = new FileSystem();
				fileSystem.setFilesystemName(fsName);
				fileSystem.setFileSystemInfo(fsInfo);
				fileSystems.put(fsName, fileSystem);
			}
		}
		/**
		 * Returns the map's live key set; collectResources iterates it for filesets and snapshots,
		 * so it is empty when the filesystem listing was empty.
		 */
		public Set<String> getFilesystemNames() {
			return fileSystems.keySet();
		}
		/**
		 * Detail entries whose key matches no registered filesystem are dropped.
		 */
		public Map<String, FileSystem> setFileSystemDetails(Map<String, List<Field>> argFSDetailMap) {
			Iterator<String> it = argFSDetailMap.keySet().iterator();
			while (it.hasNext()) {
				String fsDetailName = it.next();
				FileSystem filesystem = fileSystems.get(fsDetailName);
				if (filesystem != null) {
					filesystem.setFileSystemDetails(argFSDetailMap.get(fsDetailName));
				} // end if 
			} //while
			return fileSystems;
		}
		/**
		 * Same rule as for details; a filesystem whose size command failed has no key in
		 * argFSSizesMap and keeps its empty size maps.
		 */
		public Map<String, FileSystem> setFilesystemSizes(Map<String, Map<String, Map<String, List<Field>>>> argFSSizesMap) {
			Iterator<String> it = argFSSizesMap.keySet().iterator();
			while (it.hasNext()) {
				String fsDetailName = it.next();
				FileSystem filesystem = fileSystems.get(fsDetailName);
				if (filesystem != null) {
					filesystem.setFileSystemSizes(argFSSizesMap.get(fsDetailName));
				} // end if 
			} //while			
			return fileSystems;
		}
		// print resource
		public void printFilesystemsAsResource(PrintWriter out, String command) {
			Map<String, List<Field>> resourceMap = new HashMap<String, List<Field>>();
			Iterator<String> it = fileSystems.keySet().iterator();
			while (it.hasNext()) {
				String fsName = it.next();
				FileSystem fileSystem = fileSystems.get(fsName);
				List<Field> resource = fileSystem.getFileSystemDetails();
				List<Field> fsInfo = fileSystem.fsInfo;
				if (resource.isEmpty()) {
					resource = fsInfo;
				} else {
					// The status comes from fsInfo because getFileSystemSizes appends it to the
					// info lists after addAdditionalFields has already copied info fields into the
					// details. getFieldValue returns the last match, or null when no status was
					// ever added.
					String fsStatus = getFieldValue(fsInfo, "status");
					resource.add(new Field().setName("status").setValue(fsStatus));
				}
				// When setFileSystemSizes was never called this is the initial empty map, so both
				// lookups return null and no size fields are added.
				List<Field> fsTotalList = fileSystem.getFileSystemSizes().get("fsTotal");
				if (fsTotalList != null) {
					for (int i = 0; i < fsTotalList.size(); i ++) {
						resource.add(fsTotalList.get(i));
					} 
				}						
				List<Field> inodeList = fileSystem.getFileSystemSizes().get("inode");
				if (inodeList != null) {
					for (int i = 0; i < inodeList.size(); i ++) {
						resource.add(inodeList.get(i));
					}				
				}
				resourceMap.put(fsName, resource);
			}
			// The map key only groups the entries; printResourceFromMap prints the field lists in
			// HashMap iteration order and never prints the key.
			printResourceFromMap(out, resourceMap, "filesystem", command);
		}
		/**
		 * Merges every filesystem's pool lists into one list and prints them as "pool" sections
		 * with the command label "mmdf".
		 */
		public void printPoolsAsResource(PrintWriter out) {
			List<List<Field>> poolList = new ArrayList<List<Field>>();
			Iterator<FileSystem> it = fileSystems.values().iterator();
			while (it.hasNext()) {
				FileSystem fileSystem = it.next();
				Map<String, List<Field>> pools = fileSystem.getPools();
				poolList.addAll(pools.values());
			}
			printResource(out, poolList, "pool", "mmdf");
		}
    }
	  
    /**
     * Records, for one NSD, the device name seen on each node, plus one SCSI id filled in by
     * getNSDDiskMapping. A null NSD name is stored as an empty string.
     */
    public static class ELASTICNSDDiskMapping {
        private String nsdName;
        /**
         * Keyed by node name; buildNSDDeviceMapping only sets a node's device when none is
         * recorded yet, so the first one seen for a node is kept.
         */
        private Map<String, String> nodeToDeviceMap;
        /**
         * Stays null until getNSDDiskMapping gets an answer from one node;
         * addExternalStorageToNSDInfo skips NSDs whose id is still null.
         */
        private String scsiId;

        public ELASTICNSDDiskMapping(String nsdName) {
            this.nsdName = nsdName == null ? "" : nsdName;
            this.nodeToDeviceMap = new HashMap<String, String>();
        }

        public String getNsdName() {
            return nsdName;
        }

        public void setDeviceNameForNode(String node, String deviceName) {
            nodeToDeviceMap.put(node, deviceName);
        }

        public String getDeviceNameForNode(String node) {
            return nodeToDeviceMap.get(node);
        }

        public Set<String> getNodeNames() {
            return nodeToDeviceMap.keySet();
        }

		public String getScsiId() {
			return scsiId;
		}

		public void setScsiId(String scsiId) {
			this.scsiId = scsiId;
		}
    }
    
    /**
     * Mapping of NSD names to NSD disk mapping objects from various nodes
     */
    protected Map<String, ELASTICNSDDiskMapping> nsdDiskMappings = 
            new HashMap<String, ELASTICNSDDiskMapping>();
    

    /**
     * Classname just used in messages
     */
    private static final String CLASS_NAME = ELASTICNAPIDiscovery.class.getName();
    
    /**
     * Function of device to be collected.
     */
    private String collectionFunction = "probe";


    
    /**
     * Run method — top-level entry point for discovery.
     */
    @Override
    public void run() throws EPHdlrRunException
    {
        final String methodName = "run()";
        cTraceLogger.entry(Level.INFO, this, methodName);
        try
        {
            // Status 0 marks the start and Integer.MAX_VALUE marks a finished collection; the
            // catch blocks below overwrite it with negative codes.
            updateStatus(0);
            // Runs before any connection is attempted, so a missing DEVICE_TASK fails without
            // contacting the device and ends in the generic Exception catch with status -1.
            parseArgs(this.cProperties);
            				
			RXAAdapter rxaAdapter = new RXAAdapter(
				protocol,
				elasticIp,
				elasticIp,
				userName,
				password,
				certFile,
				passPhrase,
				timeout,
				true,
				"UTF-8",
				loggerAndTracer
			);
            
			setDeviceConnection(rxaAdapter);
			// A return value of 0 means connected; any other code is converted below for both the
			// message and the status.
			int connectionCode = getDeviceConnection().connect();
			
			if (connectionCode == 0)
			{
				// The provider exists only after a successful connect, so on a failed connect
				// getProvider() stays null and the finally block skips its shutdown.
				setProvider(new ELASTICProvider(getDeviceConnection(), elasticIp, cMsgLogger, cTraceLogger));
				OSInfo osInfo = rxaAdapter.getOs();
				// The OS check runs before any collection; an unsupported OS raises code 34, which
				// the catch below turns into message HWNEP0268E and status -102.
				boolean isOSSupported = checkSupportedOS(osInfo);
				if (!isOSSupported) {
					cTraceLogger.text(Level.ERROR, this, methodName, "Operating System not supported.");
					throw new NAPIConnectionException("Operating system not supported", (short) 34);
				}
				collectData();
	            updateStatus(Integer.MAX_VALUE);
			}
			else
			{
				// No exception is thrown on this path, so control falls through to the finally
				// block, which still disconnects the adapter set above.
				cTraceLogger.text(Level.ERROR, this, methodName, String.valueOf(connectionCode));
            	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", 
            			Integer.valueOf(convertSRAErrorToNapiExceptionCode(connectionCode)));
            	updateStatus(convertSRAErrorToEpCode(connectionCode));
            }
        }
        catch (NAPIConnectionException e)
        {
        	cTraceLogger.exception(Level.ERROR, this, methodName, e);
        	// Return codes map to fixed statuses: 34 gives -102, 30 gives -101, 38 (raised by
        	// collectResources when no node is active) gives -38, and any other code gives -100.
        	if (e.getRc() == 34) {
        		cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0268E", e.getRc());
                updateStatus(-102);        		
        	} else if (e.getRc() == 30) {
        		cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0129E", e.getRc());
                updateStatus(-101);
        	} else if (e.getRc() == 38) {
        		cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0269E", e.getRc());
                updateStatus(-38);
 			} else {
        		cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", e.getRc());
	            updateStatus(-100);
        	}
        }
        catch (EPHdlrRunException e)
        {
        	cTraceLogger.exception(Level.ERROR, this, methodName, e);
        	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E", e.getMessage());
            updateStatus(-101);
        }
        catch (Exception e)
        {
        	// Covers every other exception, including IllegalArgumentException for a missing or
        	// unknown task, with status -1.
        	cTraceLogger.exception(Level.ERROR, this, methodName, e);
            updateStatus(-1);
        }
        catch (Throwable t)
        {
        	cTraceLogger.exception(Level.ERROR, this, methodName, t);
            updateStatus(-1);
        }
        finally
        {
        	// Runs on every path; the connection was registered before connect(), so disconnect is
        	// attempted even when the connect itself failed.
        	if (getProvider() != null) getProvider().shutdown();
        	if (getDeviceConnection() != null) getDeviceConnection().disconnect();
        }
        
        cTraceLogger.exit(Level.INFO, this, methodName);
    }
	

	/**
	 * Run Discovery
     * 
	 * @param out PrintWriter for output
	 */
	private void runDiscovery(PrintWriter out) throws Exception {
		final String methodName = "runDiscovery";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[]{ssh, out});
		
		cMsgLogger.message(Level.INFO, ELASTICNAPIDiscovery.class.getName(), methodName, "HWN021708I", new Object[]{elasticIp});
		
		short currentStep = 1;
		
		writeMetadata(out); 
		
		updateStepStatus(currentStep++);
			
		// The same cluster field lists are printed twice, once folded into a single
		// "storagesubsystem" section and once as one "elastic" section per list;
		// printStorageSubsystem also sets displayName along the way.
		List<List<Field>> allClusterFields = getProvider().getAllClusterFields();
		printStorageSubsystem(out, elasticIp, allClusterFields, "storagesubsystem");
		printResource(out, allClusterFields, "elastic", this.getProvider().getLastCommand());
			
		cTraceLogger.exit(Level.INFO, this, methodName);
	}
	
	/**
	 * Run Probe.
	 * 
	 * 
	 * @param out PrintWriter for output
	 * @throws Exception as IOException
	 */
	private void runProbe(PrintWriter out) throws Exception {
		final String methodName = "runProbe";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[]{getDeviceConnection(), out});
		// Resets the shared step counter. The 8 steps are this method's one plus seven in
		// collectResources, one of which runs only when the NSD listing is non-empty, so a probe
		// without NSDs reports 7 of 8.
		currentStep = 0;
		setMaxSteps(8);
		writeMetadata(out);
		out.println("## device_name," + clusterName);
		updateStepStatus(currentStep++);
		cMsgLogger.message(Level.INFO, CLASS_NAME, methodName, "HWNEP0147I", new String[]{displayName});
			
		collectResources(out);
		
		// A timestamp line closes the output.
		out.append(new Date(System.currentTimeMillis()).toString());
		out.println();

		cTraceLogger.exit(Level.INFO, this, methodName);
	}
	
	private void runStatusPoll(PrintWriter out) throws Exception {
		/**
		 * to collect the events periodically
		 */
		final String methodName = "runStatusPoll";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[]{getDeviceConnection(), out});
		currentStep = 0;
		// The 3 steps match the three updateStepStatus calls in this method.
		setMaxSteps(3);
		writeMetadata(out);
		out.println("## device_name," + clusterName);
		updateStepStatus(currentStep++);
		
		List<List<Field>> clusters = getProvider().getAllClusterFields();
		printResource(out, clusters, "elastic", this.getProvider().getLastCommand());
		
		updateStepStatus(currentStep++);
		// Node states are split on ":" into one field list per node and printed unchanged, without
		// the role and port fields the probe adds.
		List<List<Field>> nodeStates = ELASTICCLIOutputParser.parseFieldsToListGenericDelimiterBased(getProvider().getNodeStateOutput(clusterName), ":");

		printResource(out, nodeStates, "elasticnodestatus", this.getProvider().getLastCommand());
		
		updateStepStatus(currentStep++);
		// buildNSDDeviceMapping must run before updateNSDStatus, which marks every NSD missing
		// from nsdDiskMappings with sdrq_disk_status "error"; nsdDiskMappings is not cleared here,
		// so entries from earlier calls on this instance remain.
		Map<String,List<Field>> nsdInfo = ELASTICCLIOutputParser.parseNSDInfoCommand(getProvider().getNSDOutput());
		
		/**
		 * Build nsd to device mapping
		 */
		buildNSDDeviceMapping();

		// update NSD info if nsd has device not available on any server (valid for protocol)
		updateNSDStatus(nsdInfo);
		printResourceFromMap(out, nsdInfo, "elasticnsdstatus", this.getProvider().getLastCommand());

		out.append(new Date(System.currentTimeMillis()).toString());
		out.println();

		cTraceLogger.exit(Level.INFO, this, methodName);
	}		
	
	/**
	 * Flattens all cluster field lists into one section: every field line, then name, device_ip
	 * and cluster_id lines. name starts as elasticIp and becomes the last sdrq_cluster_name value
	 * seen, which is also copied to displayName; cluster_id stays empty when no sdrq_cluster_id
	 * field exists. For example, fields sdrq_cluster_name=c1 and sdrq_cluster_id=7 end the section
	 * with "name,c1", the device IP and "cluster_id,7".
	 */
	private void printStorageSubsystem(PrintWriter out, String elasticIp, List<List<Field>> allClusterFields, String sectionName) {
		StringBuffer oneEntity= new StringBuffer();
	    String elasticName = elasticIp;
	    out.println();
	    out.append("Properties");
	    out.append(" ");
	    out.append(",");
	    out.append(" ");
	    out.append(sectionName);
	    out.println();
	    out.append("# ");
	    out.append("elasticinfo");
	    out.println();
	    String clusterId = "";
		for (List<Field> fields : allClusterFields) {
		    for (Field field : fields) {
		    	oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
		    	if (field.getName().equals("sdrq_cluster_id")) {
		    		clusterId = field.getValue();
		    	} else if (field.getName().equals("sdrq_cluster_name")) {
		    		elasticName = field.getValue();
		    		displayName = elasticName;
		    	}
		    }
		}
    	oneEntity.append("name,"+elasticName+NEW_LINE_SEPARATOR);
    	oneEntity.append("device_ip,"+elasticIp+NEW_LINE_SEPARATOR);
    	oneEntity.append("cluster_id,"+clusterId+NEW_LINE_SEPARATOR);

	    out.println(oneEntity.toString());
	}
	
	
	/**
	 * Prints one section per Field array, each with the given section name and a "# command" line;
	 * an empty list prints nothing.
	 */
	private void printResource(PrintWriter out, ArrayList<Field[]> resources, String sectionName, String command) {
		for (Field[] fields : resources) {
		    out.println();
		    out.append("Properties");
		    out.append(" ");
		    out.append(",");
		    out.append(" ");
		    out.append(sectionName);
		    out.println();
    	    out.append("# ");
    	    out.append(command);
    	    out.println();
		    StringBuffer oneEntity = new StringBuffer();
		    
		    for (Field field : fields) {
		    	oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
		    }
		    out.println(oneEntity.toString());
		}
	}
	
	/**
	 * List-based twin of the array overload with the same output layout; used for parser results
	 * that come back as lists.
	 */
	private void printResource(PrintWriter out, List<List<Field>> resources, String sectionName, String command) {
		for (List<Field> fields : resources) {
		    out.println();
		    out.append("Properties");
		    out.append(" ");
		    out.append(",");
		    out.append(" ");
		    out.append(sectionName);
		    out.println();
		    out.append("# ");
		    out.append(command);
		    out.println();
		    StringBuffer oneEntity = new StringBuffer();
		    
		    for (Field field : fields) {
		    	oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
		    }
		    out.println(oneEntity.toString());
		}
	}
	
	/**
	 * Parse arguments
	 */
	@Override
	protected void parseArgs(Properties properties) throws EPHdlrRunException
	{
		final String methodName = "parseArgs";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[]{properties});

		super.parseArgs(properties);

		// A missing DEVICE_TASK raises IllegalArgumentException, not EPHdlrRunException, so run()
		// handles it in its generic catch with status -1.
		String task = (String)properties.get("DEVICE_TASK");

		if (task != null) {
			collectionFunction = task;
		} else {
			throw new IllegalArgumentException("The task is null");
		}
		cTraceLogger.exit(Level.INFO, this, methodName);
	}
        
	private void collectData() throws NAPIConnectionException, Exception {
		final String methodName = "collectData()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		long startTime = System.currentTimeMillis();
		PrintWriter outWriter = null;
		try {
			// Output goes through a buffered UTF-8 writer on cOutputStream; closing the
			// PrintWriter in the finally block also closes the underlying stream.
			outWriter = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(
										cOutputStream), "UTF8"));
			// For ELASTIC STORAGE the data format will be key value pairs
			if (collectionFunction.equalsIgnoreCase("discovery")) {
				cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Discovery.");
				// Discovery sets its single step here, while the other two tasks set their step
				// totals inside their own methods.
				setMaxSteps(1);
				runDiscovery(outWriter);
			} else if (collectionFunction.equalsIgnoreCase("probe")) {
				cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Probe for elastic storage.");
				runProbe(outWriter);
			} else if (collectionFunction.equalsIgnoreCase("collectEvents")) {
				cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Status Poll for elastic storage.");
				runStatusPoll(outWriter);
			} else {
				throw new IllegalArgumentException("Unknown collection function: " + collectionFunction);
			}
			
			long endTime = System.currentTimeMillis();
			cTraceLogger.text(Level.INFO, this, methodName, new StringBuilder("collectData() start time = ")
					.append(new Date(startTime)).toString());
			cTraceLogger.text(Level.INFO, this, methodName, new StringBuilder("collectData() end time = ")
					.append(new Date(endTime)).toString());
			
			outWriter.flush();
		} finally {
			try {
				if (outWriter != null) outWriter.close();
			} catch (Exception ee) {
				cTraceLogger.exception(Level.ERROR, this, methodName, ee);
			}
		}		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	private void collectResources(PrintWriter out) throws EPHdlrRunException, Exception  {
		
		final String methodName = "collectResources";

		// Each updateStepStatus call advances the shared currentStep field, continuing from the
		// step runProbe has already reported.
		updateStepStatus(currentStep++);
		cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources", "HWNEP0148I", new String[]{displayName});

		List<List<Field>> clusters = getProvider().getAllClusterFields();
		printResource(out, clusters, "elastic", this.getProvider().getLastCommand());
		
		updateStepStatus(currentStep++);
		cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources", "HWNEP0150I", new String[]{displayName});

		// Nodes are parsed into one Field array per node, while node states and NSD nodes are
		// parsed into field lists; all three split on ":".
		ArrayList<Field[]> nodes = EPCLIOutputParser.parseFieldsGenericDelimiterBased(getProvider().getNodeOutput(clusterName, refresh), ":");
	
		List<List<Field>> nodeStates = ELASTICCLIOutputParser.parseFieldsToListGenericDelimiterBased(getProvider().getNodeStateOutput(clusterName), ":");
		
		List<List<Field>> nsdNodes = ELASTICCLIOutputParser.parseFieldsToListGenericDelimiterBased(getProvider().getNSDNodesOutput(clusterName, refresh), ":");
		
		// The ports output is split per line, and the loop below starts at index 1, so the first
		// line is never parsed.
		String allNodesPorts[] = getProvider().getPortsForNodesOutput(clusterName, refresh).split("\n");
		String nodeName = null;
		String nodeStateName = "";
		String nodeState ="";
		int activeNodeCounter = 0;
		Map<String, String> nodestates = new HashMap<String, String>();
		List<String> nodesStoragerole = new ArrayList<String>();
		Map<String, String> nodePorts = new HashMap<String, String>();
		
		//Parse node state output to get list of nodes and their states
		for (List<Field> stateFields : nodeStates) {
			for (Field field : stateFields) {
				if (field.getName().equals("nodeName")) {
					nodeStateName = field.getValue();
				} else if (field.getName().equals("state")) {
					nodeState = field.getValue();
					if (nodeState.equalsIgnoreCase("active")) {
						activeNodeCounter ++;
						}

				}

			}
			nodestates.put(nodeStateName, nodeState);
		}
		// Count statuses of the nodes
		if (activeNodeCounter == 0) {
			cTraceLogger.text(Level.ERROR, this, methodName, "The probe collection can't be completed. Either none of the  nodes in the cluster are reachable, or GPFS is down on all of the nodes.");
			throw new com.ibm.srm.dc.common.exception.NAPIConnectionException(
					"All nodes in the cluster are down", (short) 38);
		}
		//Parse NSD classes output to get nodes that have storage role
		for (List<Field> nsdClassFields : nsdNodes) {
			for (Field field : nsdClassFields) {
				if (field.getName().equals("memberNodes")) {
					String[] allNSDnodes = field.getValue().split(",");
					nodesStoragerole = Arrays.asList(allNSDnodes);
					break;
				}

			}					
		}	
		//Parse Port names output
		if (allNodesPorts.length>0) {
			for (int idx=1; idx < allNodesPorts.length; idx++) {
				String[] outputLine = allNodesPorts[idx].split(":");
				// Skip entries whose value is not a port WWN
				if (!outputLine[1].contains("cat")) {
					if (outputLine[1].trim().startsWith("0x")) {
						StringBuffer portsWWN = new StringBuffer();
						String singlePortWWN = outputLine[1].trim().substring(2);
						if (nodePorts.containsKey(outputLine[0])) {
							portsWWN.append(nodePorts.get(outputLine[0])+",");	
							nodePorts.remove(outputLine[0]);
						}
						portsWWN.append(singlePortWWN);
						nodePorts.put(outputLine[0], portsWWN.toString());
					}
				}
				
			}
		}
		// add node state and role to nodes properties
		ArrayList<Field[]> nodesProperties = new ArrayList<Field[]>();
		// The node name comes from sdrq_admin_interface and is then used to look up state, role
		// and ports; nodeName persists across iterations, so an array without that field is
		// matched under the previous node's name.
		for (Field[] fields : nodes) {
			for (Field field : fields) {
				if (field.getName().equals("sdrq_admin_interface")) {
					nodeName = field.getValue();
				}
			}
			Field stateField = new Field();
			stateField.setName("state");
			Field nodeRoleField = new Field();
			nodeRoleField.setName("role");
			Field nodePortsField = new Field();
			nodePortsField.setName("ports");
			
			if (nodestates.containsKey(nodeName)) {
				stateField.setValue(nodestates.get(nodeName));
			} else {
				stateField.setValue("");
			}
			if (nodesStoragerole.contains(nodeName)) {
				nodeRoleField.setValue("storage");
			} else {
				nodeRoleField.setValue("");
			}
			
			if (nodePorts.containsKey(nodeName)) {
				nodePortsField.setValue(nodePorts.get(nodeName));
			} else {
				nodePortsField.setValue("");
			}
			
			// Copies each node array into one three slots longer and appends state, role and ports
			// in that order; unmatched values are empty strings, e.g. a member node with no port
			// lines gets role "storage" and ports "".
			Field[] newField = new Field[fields.length+3]; 
			System.arraycopy(fields, 0, newField, 0, fields.length);
			newField[fields.length] = stateField;
			newField[fields.length+1] = nodeRoleField;
			newField[fields.length+2] = nodePortsField;
			nodesProperties.add(newField);
		}

		printResource(out, nodesProperties, "elasticnode", this.getProvider().getLastCommand());
		
		updateStepStatus(currentStep++);
		cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources", "HWNEP0151I", new String[]{displayName});

		// Collecting filesystem data
		// Parsing list filesystem information data
		Map<String,List<Field>> fsInfoMap = ELASTICCLIOutputParser.parseNSDInfoCommand(getProvider().getFileSystemOutput());
		
		// Parsing list filesystem command to get size information
		Map<String, Map<String, Map<String, List<Field>>>> filesystemSizes = new HashMap<String, Map<String, Map<String, List<Field>>>>();
		
		ELASTICFilesystemData elasticFilesystemData = new ELASTICFilesystemData();
		// With no filesystems, the filesystem, pool, fileset and snapshot sections are all
		// skipped, and filesystemSizes stays empty, so NSDs get no size fields from it.
		if (!fsInfoMap.isEmpty()) {
		
			elasticFilesystemData.setFileSystemInfo(fsInfoMap);
		
			Map<String, List<Field>> filesystemDetails = null;
			
			// Parsing list filesystem command to add details information
			
			filesystemDetails = ELASTICCLIOutputParser.parseMMLSFSDetailCommand(getProvider().getFileSystemDetailOutput());
		
			// add missing information form filesystem info to details
			filesystemDetails = addAdditionalFields(filesystemDetails, fsInfoMap);
			
			elasticFilesystemData.setFileSystemDetails(filesystemDetails);
			
			// Getting filesystem size data
			try {
				// Besides returning parsed sizes, this appends status "4" or "64" to each
				// fsInfoMap list; these are the same lists stored in elasticFilesystemData, which
				// is how printFilesystemsAsResource sees the status. If the call throws,
				// filesystemSizes keeps its empty map.
				filesystemSizes = this.getFileSystemSizes(fsInfoMap, ssh);
			} catch (Exception ee) {
				cTraceLogger.exception(Level.ERROR, this, "collectResources", ee);
			}
			
			elasticFilesystemData.setFilesystemSizes(filesystemSizes);
			
			// Print filesystems with details and sizes
			elasticFilesystemData.printFilesystemsAsResource(out, this.getProvider().getLastCommand());

			// Print pools
			elasticFilesystemData.printPoolsAsResource(out);
		}	
		
		updateStepStatus(currentStep++);
		cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources", "HWNEP0153I", new String[]{displayName});

		// Collecting NSD data
		Map<String,List<Field>> nsdInfo = ELASTICCLIOutputParser.parseNSDInfoCommand(this.getProvider().getNSDOutput());
		// Steps inside run in a fixed order: mapping first so the status check and size lookups
		// can use it, filesystem sizes before per-node sizes so that only NSDs still lacking
		// diskSize are queried on a node, and SCSI ids last.
		if (!nsdInfo.isEmpty()) {
		
			/**
			 * Build nsd to device mapping
			 */
			buildNSDDeviceMapping();
			
			// update NSD info if nsd has device not available on any server (valid for protocol)
			updateNSDStatus(nsdInfo);
			
			// add data received from list filesystem with -d flag
			addSizesToNSDInfo(nsdInfo, filesystemSizes);
			
			// add disk size for protocol servers
			addUnmountedSizesToNSDInfo(nsdInfo, ssh);
			
			updateStepStatus(currentStep++);
			
			// add external storage to protocol servers
			addExternalStorageToNSDInfo(nsdInfo);
			
			printResourceFromMap(out, nsdInfo, "nsd", this.getProvider().getLastCommand());
		}

		updateStepStatus(currentStep++);
		cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources", "HWNEP0154I", new String[]{displayName});

		// Collecting fileset data
		for (String filesystemName : elasticFilesystemData.getFilesystemNames()) {
			List<List<Field>> filesets;
			try {
				filesets = ELASTICCLIOutputParser.parseFieldsToList(
						getProvider().getFilesetOutput(filesystemName));
				printResource(out, filesets, "fileset", this.getProvider().getLastCommand());
			} catch (Exception ee) {
				cTraceLogger.exception(Level.ERROR, this, "collectResources", ee);
			}
		}

		updateStepStatus(currentStep++);
		cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources", "HWNEP0157I", new String[]{displayName});

		// Collecting snapshot data
		for (String filesystemName : elasticFilesystemData.getFilesystemNames()) {
			List<List<Field>> snapshots;
			try {
				snapshots = ELASTICCLIOutputParser.parseFieldsToList(
						getProvider().getSnapshotOutput(filesystemName));
				printResource(out, snapshots, "snapshot", this.getProvider().getLastCommand());
			} catch (Exception ee) {
				cTraceLogger.exception(Level.ERROR, this, "collectResources", ee);
			}

		}

	}	
	
	private boolean checkSupportedOS(OSInfo osInfo) throws Exception {
		final String methodName = "checkSupportedOS()";
		cTraceLogger.entry(Level.INFO, this, methodName);
		cTraceLogger.text(Level.INFO, this, methodName, "Operating System: " + osInfo.getOSResourceType());

		// When the toggle is on, every OS is accepted without any command being run.
		if (Toggles.IGNORE_OS_CHECK_ELASTIC.isToggleOn()) {
			cTraceLogger.text(Level.INFO, this, methodName, "Operating System Check is toggled off.");
			cTraceLogger.exit(Level.INFO, this, methodName);
			return true;
		}

		// Windows is rejected before any release command is issued.
		if (osInfo.isWindows()) {
			cTraceLogger.exit(Level.INFO, this, methodName);
			return false;
		}

		// The SUSE branch writes every line after the first to the trace, but support depends only
		// on the third line (lines[2]) containing "11". Output with fewer than three lines throws
		// an index exception, which is traced, and the result is false.
		if (osInfo.getOSResourceType().toString().trim().contains(ELASTICCommandConstants.HOST_OS_RELEASE_SUSE)) {
			String osRelease = this.getProvider().getOsRelease(ELASTICCommandConstants.HOST_OS_RELEASE_COMMAND_SUSE);
			
			String lines[] = osRelease.split("\n");
			String msgText = "Operating System Details: "; 
			for (int i=1; i<lines.length; i++) {
				msgText = msgText + lines[i] + " ";
			}
			cTraceLogger.text(Level.INFO, this, methodName, msgText);
			try {
				if (lines[2].contains("11")) {
					cTraceLogger.exit(Level.INFO, this, methodName);
					return true;
				}
			} catch (Exception ee) {
				cTraceLogger.exception(Level.ERROR, this, methodName, ee);
			}
			cTraceLogger.exit(Level.INFO, this, methodName);
			return false;
		} else if (osInfo.getOSResourceType().toString().trim().contains(ELASTICCommandConstants.HOST_OS_RELEASE_RED_HAT)) {
			String osRelease = this.getProvider().getOsRelease(ELASTICCommandConstants.HOST_OS_RELEASE_COMMAND_REDHAT);
			if (osRelease == null || osRelease.isEmpty()) {
				cTraceLogger.exit(Level.INFO, this, methodName);
				return false;
			}
			String lines[] = osRelease.split("\n");
			for (int i=0; i<lines.length; i++) {
				if (lines[i] != null && (lines[i].contains(ELASTICCommandConstants.HOST_OS_RELEASE_RED_HAT_6) 
						|| lines[i].contains(ELASTICCommandConstants.HOST_OS_RELEASE_RED_HAT_7))) {
					cTraceLogger.exit(Level.INFO, this, methodName);
					return true;
				}
			}
			cTraceLogger.exit(Level.INFO, this, methodName);
			return false;
		} else if (osInfo.getOSResourceType().toString().trim().equalsIgnoreCase("Linux")) {
			String osRelease = this.getProvider().getOsRelease(ELASTICCommandConstants.HOST_OS_RELEASE_COMMAND_DEBIAN);
			if (osRelease == null || osRelease.isEmpty()) {
				cTraceLogger.exit(Level.INFO, this, methodName);
				return false;
			}
			String lines[] = osRelease.split("\n");
			for (int i=0; i<lines.length; i++) {
				if (lines[i].startsWith("Description")) {
					if (lines[i].contains(ELASTICCommandConstants.HOST_OS_RELEASE_DEBIAN_6) 
							|| lines[i].contains(ELASTICCommandConstants.HOST_OS_RELEASE_DEBIAN_7)) {
						cTraceLogger.exit(Level.INFO, this, methodName);
						return true;
					}
				}
			}
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
		return false;
	}

	/**
	 * Sets every field carrying the name, not just the first; when no field has that name, nothing
	 * changes and nothing is added.
	 */
	public static void setFieldValue(Field[] argFields, String argFieldName, String argValue) {
		for (int i=0; i<argFields.length; i++) {
			Field field = argFields[i];
			if (field.getName().equals(argFieldName)) {
				field.setValue(argValue);
			}
		}
	}
	
	/**
	 * Gets field value by name
	 * 
	 * @param argFields
	 * @param argFieldName
	 */
	public static String getFieldValue(Field[] argFields, String argFieldName) {
		// Scans the whole array and returns the last match, e.g. fields status=4 then status=64
		// give "64"; returns null when no field matches.
		String result = null;
		for (int i=0; i<argFields.length; i++) {
			Field field = argFields[i];
			if (field.getName().equals(argFieldName)) {
				result = field.getValue();
			}
		}
		return result;
	}
	
	/**
	 * Print resources for entities keyed by some string
	 * 
	 * @param out
	 * @param resources map
	 * @param sectionName section name to be printed
	 */
	private void printResourceFromMap(PrintWriter out, Map<String, List<Field>> resources, String sectionName, String command) {
		// Prints one section per map entry in HashMap iteration order; the key is used only for
		// the lookup and never appears in the output.
		Iterator<String> it = resources.keySet().iterator();
		while (it.hasNext()) {
		    out.println();
		    out.append("Properties");
		    out.append(" ");
		    out.append(",");
		    out.append(" ");
		    out.append(sectionName);
		    out.println();
		    out.append("# ");
    	    out.append(command);
    	    out.println();
		    StringBuffer oneEntity = new StringBuffer();
		    String s = it.next();
		    List<Field> list = resources.get(s);
		    for (int j=0; j<list.size(); j++) {
		    	Field field = list.get(j);
		    	oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
		    }
		    out.println(oneEntity.toString());
		}
	}	
	/**
	 * Collects filesystem sizes and adds a status to filesystem info
	 * 
	 * @param argMap
	 * @param rAccess
	 */
	public Map<String, Map<String, Map<String, List<Field>>>> getFileSystemSizes(
			Map<String, List<Field>> argMap, CommInterface rAccess) throws Exception {
		// For each filesystem, substitutes its name for %FS% in the size command and runs it
		// through rAccess. On return value 0, status "4" is appended to that filesystem's info
		// list and the output is parsed; on any other value, status "64" is appended, stderr goes
		// to System.err, and the filesystem gets no entry in the result.
		Map<String, Map<String, Map<String, List<Field>>>> result 
				= new  HashMap<String, Map<String, Map<String, List<Field>>>>();
		ExecResult pOutput;
		String output = null;
		Iterator<String> it = argMap.keySet().iterator();
		while (it.hasNext()) {
			String filesystem = it.next().toString();
			String command = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_FS_SIZES;
			command = command.replace("%FS%", filesystem);
			pOutput = rAccess.exec(command, null);
			
			if (pOutput.sReturnValue == 0) {
				// The command line is placed before stdout in the text handed to parseMMDFCommand.
				output = command + NEW_LINE_SEPARATOR + pOutput.strStdout.toString();
				// The status is appended to the caller's list, so it shows up wherever that list
				// is shared.
				argMap.get(filesystem).add(new Field().setName("status").setValue("4"));
			} else {
				System.err.println("Command execution failed: " + command + ", Error code:"
						+ pOutput.sReturnValue + ", Error output:" + pOutput.strStderr.toString());
				argMap.get(filesystem).add(new Field().setName("status").setValue("64"));
				continue;
			}
			result.put(filesystem, ELASTICCLIOutputParser.parseMMDFCommand(output));
		}

		return result;
	}
	/**
	 * Add more information to filesystem info
	 * 
	 * @param argMap
	 * @param argInfo
	 */
	public static Map<String, List<Field>> addAdditionalFields(Map<String, List<Field>> argMap, Map<String, List<Field>> argInfo) {
		// Info maps are keyed by filesystem name but the details are keyed by device, so the
		// info's sdrq_device_name value is used as the lookup key. Info with no matching detail
		// entry is ignored; argMap is changed in place and returned.
		Iterator<String> it = argInfo.keySet().iterator();
		while (it.hasNext()) {
			String fsName = it.next();
			List<Field> infoList = argInfo.get(fsName);
			String deviceName = getFieldValue(infoList, "sdrq_device_name");
			if (argMap.containsKey(deviceName)) {
				List<Field> list = argMap.get(deviceName);
				list.addAll(infoList);
			}
		}
		return argMap;
	}
	
	/**
	 * Adds the filesystem section size values from parsed mmdf command output to nsds info
	 * 
	 * @param argNSDInfo nsdInfo map to be updated
	 * @param argSizes mmdf command result
	 */
	public static void addSizesToNSDInfo(Map<String, List<Field>> argNSDInfo,
			Map<String, Map<String, Map<String, List<Field>>>> argSizes) {
		// read through filesystem classes
		for (String fileSystemName : argSizes.keySet()) {
			// get filesystem map, which consists of filesystem classes
			Map<String, Map<String, List<Field>>> filesystemMap = argSizes.get(fileSystemName);
			// if nsds section exists in a map
			if (filesystemMap.containsKey("nsds")) {
				// then get section map, where key is nsd name and value is nsd sizes info
				Map<String, List<Field>> nsdMap = filesystemMap.get("nsds");
				// Only NSDs already present in argNSDInfo receive sizes; an NSD listed under
				// several filesystems gets its size fields appended once for each of them.
				for (String nsdNameFromSizes : nsdMap.keySet()) {
					// add pool sizes to nsd info list, if only nsd exists as entry in nsd info
					if (argNSDInfo.containsKey(nsdNameFromSizes)) {
						List<Field> nsdInfoList = argNSDInfo.get(nsdNameFromSizes);
						List<Field> nsdSizes = nsdMap.get(nsdNameFromSizes);
						nsdInfoList.addAll(nsdSizes);
					}
				}
			}
		}
	}
	
	/**
	 * List version of getFieldValue with the same rule: the last matching field wins, and null is
	 * returned when none matches.
	 */
	public static String getFieldValue(List<Field> argFields, String argFieldName) {
		String result = null;
		for (int i=0; i<argFields.size(); i++) {
			Field field = argFields.get(i);
			if (field.getName().equals(argFieldName)) {
				result = field.getValue();
			}
		}
		return result;
	}

	public static void setFieldValue(List<Field> argFields, String argFieldName, String argFieldValue) {
		for (int i=0; i<argFields.size(); i++) {
			Field field = argFields.get(i);
			if (field.getName().equals(argFieldName)) {
				field.setValue(argFieldValue);
			}
		}
	}
	
	/**
	 * Updates NSD info details. If nsd has no device mapping, sets sdrq_disk_status to error
	 * 
	 * @param argNSDInfo
	 */
	private void updateNSDStatus(Map<String,List<Field>> argNSDInfo) throws Exception {
		for (String nsdName : argNSDInfo.keySet()) {
			List<Field> nsdInfo = argNSDInfo.get(nsdName);
			if (!nsdDiskMappings.containsKey(nsdName)) {
				// setFieldValue only changes an existing sdrq_disk_status field; an NSD entry
				// without that field stays unchanged.
				setFieldValue(nsdInfo, "sdrq_disk_status", "error");
			}
		}
	}
	
	/**
	 * Within NSD info adds info on block devices not currently mounted
	 * 
	 * @param argNSDInfo
	 * @param ssh
	 */
	private void addUnmountedSizesToNSDInfo(Map<String,List<Field>> argNSDInfo, CommInterface ssh) throws Exception {
		// Only NSDs still lacking diskSize are handled. The mapped nodes are tried one by one
		// until one returns text: newlines are removed, the part after the last colon is trimmed
		// and divided by 1024, e.g. "n1: 1073741824" gives 1048576, which is stored as both
		// diskSize and freeBlocks.
		for (String nsdName : argNSDInfo.keySet()) {
			List<Field> nsdInfo = argNSDInfo.get(nsdName);
			if (getFieldValue(nsdInfo, "diskSize") == null) {
				ELASTICNSDDiskMapping nsdDiskMap = nsdDiskMappings.get(nsdName);
				if (nsdDiskMap != null) {
					// loop through nodes
					for (String serverName : nsdDiskMap.getNodeNames()) {
						String deviceName = nsdDiskMap.getDeviceNameForNode(serverName);						
						try {
							String size = this.getProvider().getBlockdevOutput(serverName, deviceName, ssh);
							if (size != null && !size.isEmpty()) {
								size = size.replaceAll("\n", "");
								size = size.substring(size.lastIndexOf(":")+1, size.length());
								size=size.trim();
								long sizeKB = Long.parseLong(size)/1024;
								Field diskSize = new Field().setName("diskSize").setValue(String.valueOf(sizeKB));
								Field diskFree = new Field().setName("freeBlocks").setValue(String.valueOf(sizeKB));
								nsdInfo.add(diskSize);
								nsdInfo.add(diskFree);
								break;
							}	
						} catch (Exception ee) {
							// A failing node, for example one whose text is not a number, is
							// traced and the next node is tried.
							cTraceLogger.exception(Level.ERROR, this, "addUnmountedSizesToNSDInfo", ee);
						}
					}
				}

			}
		}
	}
	
	/**
	 * Building NSD Disk Mapping data structure that allows getting unmounted disk info
	 */
	private void buildNSDDeviceMapping() {
		try {
			// The first four lines are skipped, as are lines containing "(not found)". Each
			// remaining line is split on whitespace: field 0 is the NSD name, field 2 the device
			// and field 3 the node, and devices starting with "-" are skipped. Any exception ends
			// the whole parse, keeping the entries added before it.
			String[] allNSDDevices = getProvider().getNSDToDeviceOutput().split("\n");

			if (allNSDDevices.length > 4) {
				for (int idx = 4; idx < allNSDDevices.length; idx++) {
					if (!allNSDDevices[idx].contains("(not found)")) {
						String outputLineWithOutB = allNSDDevices[idx].trim();
						String[] outputFields =outputLineWithOutB.split("\\s+");
						if(outputFields.length <= 0 || !outputFields[2].trim().startsWith("-") ) {
							String nsdName = outputFields[0];
							ELASTICNSDDiskMapping nsdDiskMapping = nsdDiskMappings.get(nsdName);
							if (nsdDiskMapping == null) {
								nsdDiskMapping = new ELASTICNSDDiskMapping(nsdName);
								nsdDiskMappings.put(nsdName, nsdDiskMapping);
							}
							String nodeName = outputFields[3].trim();
							if (nsdDiskMapping.getDeviceNameForNode(nodeName) == null) {
								String deviceName = outputFields[2].trim();
								nsdDiskMapping.setDeviceNameForNode(nodeName, deviceName);
							}
						}
					}
				}
			}
		} catch (Exception ee) {
			cTraceLogger.exception(Level.ERROR, this, "buildNSDDiskMapping", ee);
		}
	}
	
	/**
	 * Adds SCSI_ID to nsd info for those nsds, that have SCSI_ID info received from device map 
	 * 
	 * @param argNSDInfo
	 */
	private void addExternalStorageToNSDInfo(Map<String, List<Field>> argNSDInfo) {
		// Fills the SCSI ids first, because the loop below only reads what getNSDDiskMapping
		// stored.
		getNSDDiskMapping();
		for (String nsdName : argNSDInfo.keySet()) {
			ELASTICNSDDiskMapping diskMap = nsdDiskMappings.get(nsdName);
			if (diskMap != null && diskMap.getScsiId() != null) {
				List<Field> nsdInfo = argNSDInfo.get(nsdName);
				Field externalStorage = new Field().setName("externalStorage").setValue(String.valueOf(diskMap.getScsiId()));
				nsdInfo.add(externalStorage);
			}
		}
	}
	
	/**
	 * Create NSD to SCSI_ID mapping
	 */
	private void getNSDDiskMapping() {

		// Queries SCSI ids for every mapping, not just the NSDs being printed, and stops at the
		// first node that answers; the trimmed text after the first colon becomes the id, e.g.
		// "n1: abc" gives "abc". An empty answer still counts as success, storing an empty id
		// rather than null.
		for (ELASTICNSDDiskMapping nsdDiskMapping : nsdDiskMappings.values()) {
			for (String nodeName: nsdDiskMapping.getNodeNames()) {
				String device = nsdDiskMapping.getDeviceNameForNode(nodeName);
				try {
					String scsi_id = this.getProvider().getSCSI_IDforDevOutput(nodeName, device).replaceAll("\n", "");
					scsi_id = scsi_id.substring(scsi_id.indexOf(":")+1, scsi_id.length());
					scsi_id=scsi_id.trim();
					nsdDiskMapping.setScsiId(scsi_id);
					break;
				} catch (Exception ee) {
					cTraceLogger.exception(Level.ERROR, this, "buildNSDDiskMapping", ee);
				}
			}
		}
	}
}

package com.ibm.tpc.ep.netapp;

import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPHdlrInitException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.GenericEPLauncher;
import com.ibm.tpc.ep.base.GenericExternalProcessBase;
import com.ibm.tpc.ep.netapp.ontap.Aggregate;
import com.ibm.tpc.ep.netapp.ontap.CIFSShare;
import com.ibm.tpc.ep.netapp.ontap.Disk;
import com.ibm.tpc.ep.netapp.ontap.Entity;
import com.ibm.tpc.ep.netapp.ontap.EntityFactory;
import com.ibm.tpc.ep.netapp.ontap.NFSExport;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;
import com.ibm.tpc.ep.netapp.ontap.StorageFCAdapter;
import com.ibm.tpc.ep.netapp.ontap.StorageSASAdapter;
import com.ibm.tpc.ep.netapp.ontap.StorageSystem;
import com.ibm.tpc.ep.netapp.ontap.Volume;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaAuthenticationException;
import netapp.manage.NaElement;

/**
 * External process for retrieving NetApp configuration and logical entities.  The following data is collected:
 *      - storage system        (e.g. locate and name of netapp device)
 *      - aggregates            (e.g. volume and disks containers)
 *      - volumes               (e.g. physical and virtual disk equivalent)
 *      - shares                (e.g. export and cifs shares)
 *      - disk controllers      (e.g. sas and fc controllers)
 *      - disks                 (e.g. direct access physical disk)
 */
public class NetappDataRetrievalExternalProcess extends GenericExternalProcessBase {

	/* connection to the netapp device */
	private OntapConnection conn = null;
	/**
	 * Each successful writeEntityList call advances currentStep by one against this maximum. A
	 * probe writes up to seven lists, so it can report more steps than this limit.
	 */
	private int maxRunSteps = 4;
	private int currentStep = 0;
	private String deviceName = null;
	private boolean isClustered = false;


    private static final short PROBE= 1;
    private static final short DISCOVERY = 2;
    private static final short TEST_CONNECTION =3;

    /**
     * DISCOVERY is used when the task string is present but unrecognised; parseArgs leaves this
     * default in place.
     */
    private short collectionFunction = DISCOVERY;

	public NetappDataRetrievalExternalProcess(){
	}

	/***
	 * Retrieves all netapp entities from the filer at specified ip address
	 *
	 * @throws EPHdlrInitException
	 * @throws EPHdlrRunException
	 */
	@Override
	public void run() throws EPHdlrInitException, EPHdlrRunException {
		//ensures setup method got called
		if(!wasSetupCalled()){
			// No status is written here, because the EP was never set up.
			throw new EPHdlrInitException("setup function was not called prior to running EP");
		}
		try {
			jobLogger.log(Level.INFO, "HWNEP0108I", getInputProperty("DEVICE_IP", "")); // start run
			//determine the task to perform
			parseArgs(getInputProperties());
			//open up a connection to the device and proceed with data retrieval
			retrieveData();
			// log warning finished, or finished only
			updateStatus(isWarningEncountered() ? -100000 : Integer.MAX_VALUE);
		} catch (NAPIConnectionException e) {
			traceLogger.log(Level.SEVERE, "HWNEP0111E", e);
			jobLogger.log(Level.SEVERE, "HWNEP0111E", e.getRc());
			// For example, rc 6 (unknown host) becomes status -6.
			int rc = (e.getRc() == 0) ? -100 : -(e.getRc());
			updateStatus(rc);
			return;
		} catch (IOException e) {
			jobLogger.log(Level.SEVERE, "HWNEP0134E", e.getMessage());
			updateStatus(-1);
			return;
		} catch (EPHdlrRunException e) {
			if(traceLogger != null){
				traceLogger.log(Level.SEVERE, "Encountered an error while running NetApp probe", e);
			}
			updateStatus(-1);
			return;
		} finally{
			// Writers are closed on every path, including the exceptions rethrown from the catch
			// blocks.
			closeFileWriters(); // close the output writers
		}
	}
	
	/**
	 * 
	 * @param status
	 * @throws EPHdlrRunException
	 */
	protected void updateStatus(int status) throws EPHdlrRunException {
		updateStatus(status, -1);
	}
	
	/**
	 * 
	 * @param status
	 * @param maxSteps
	 * @throws EPHdlrRunException
	 */
	protected void updateStatus(int status, int maxSteps) throws EPHdlrRunException {
		final String methodName = "updateStatus(int status, int maxSteps)";
		if(traceLogger.isLoggable(Level.FINEST)) {
			traceLogger.entering(this.getClass().getName(), methodName, new Object[]{status, maxSteps});
		}
		
		// A negative status reports failure, Integer.MAX_VALUE reports success, and -100000
		// reports success with warnings, as set in run().
		updateJobStatus(status, maxSteps);
		
		if(traceLogger.isLoggable(Level.FINEST)) {
			traceLogger.exiting(this.getClass().getName(), methodName);
		}
	}

	/**
	 * Reads the task to perform from the arguments:
	 *
	 *      DEVICE_TASK:         function being performed (discovery, connecttest or probe)
	 *
	 * @param properties
	 * 		key value pairs arguments
	 * @throws EPHdlrRunException
	 */
	protected void parseArgs(Properties properties) throws EPHdlrRunException {
		String methodName = "parseArgs";
		traceLogger.entering(getClass().getName(), methodName, new Object[]{properties});

        String task = properties.getProperty("DEVICE_TASK");
        if (task != null) {
            if (task.equals("discovery")) {
                this.collectionFunction = DISCOVERY;
            } else if (task.equals("connecttest")) {
                this.collectionFunction = TEST_CONNECTION;
            } else if (task.equals("probe")) {
                this.collectionFunction = PROBE;
            } else {
                // do nothing
            }
        } else {
            // A missing task throws IllegalArgumentException, which run() does not catch, so no
            // failure status is written for it.
            throw new IllegalArgumentException("The task is null");
        }

		traceLogger.exiting(getClass().getName(), methodName);
	}

	/**
	 * Connects to the netapp device and runs the requested task.
	 * @throws EPHdlrRunException
	 * @throws NAPIConnectionException
	 * @throws IOException
	 */
	private void retrieveData() throws EPHdlrRunException, NAPIConnectionException, IOException {
		String methodName = "retrieveData()";
		traceLogger.entering(getClass().getName(), methodName);

		if (collectionFunction == TEST_CONNECTION) {
			runTestConnection();
		} else {
			
			// TODO: Add MetricDatabase retrieval.
			boolean connected = connectToNetAppDevice();

			// connectToNetAppDevice either returns true or throws, so this branch is defensive.
			if (!connected) {
				// connection has not been established
				updateJobStatus(-100, -1); // failure
				throw new EPHdlrRunException("Unable to connect to NetApp device.");
			}

			// if the connection is established, run the requested task.
			if (collectionFunction == DISCOVERY) {
				runDiscovery();

			} else if (collectionFunction == PROBE) {
				runProbe();
			}
		}
		traceLogger.exiting(getClass().getName(), methodName);
	}
	
	private void runTestConnection() throws NAPIConnectionException, EPHdlrRunException, IOException {
		String methodName = "runTestConnection";
		traceLogger.entering(getClass().getName(), methodName);
		
		boolean connected = false;
		
		connected = connectToNetAppDevice();
		
		if (!connected) {
			updateStatus(-100);
			throw new EPHdlrRunException(methodName);
		}
		
		try {
			jobLogger.log(Level.INFO, "HWN021708I", getInputProperty("DEVICE_IP", "")); // retrieve netapp storage system
			
			// Test connection uses getStorageSystemInfo, while discovery and probe use
			// getStorageSystem.
			StorageSystem netapp = StorageSystem.getStorageSystemInfo(conn, isClustered);
			deviceName = netapp.getName();
			
			List<StorageSystem> list = new ArrayList<StorageSystem>();
			list.add(netapp);
			
			writeEntityList("NetApp Device", list);
			
			// Status 0 of 1 step is written after the single device entry.
			updateJobStatus(0, 1); // netapp retrieved entitys successfully.
		} catch (NetAppException e) {
			updateStatus(-203);
			throw new EPHdlrRunException("Unable to retrieve NetApp Device", e);
        }

		  traceLogger.exiting(getClass().getName(), methodName);
	}
	
    
    private void runDiscovery() throws EPHdlrRunException, IOException {
        String methodName = "runDiscovery";
        traceLogger.entering(getClass().getName(), methodName);
        
        retrieveNetAppDevice();
                    
        updateJobStatus(0, 1); // netapp retrieved entitys successfully.
      
        traceLogger.exiting(getClass().getName(), methodName);

    }
	
    private void runProbe() throws EPHdlrRunException, IOException {
        String methodName = "runProbe";
        traceLogger.entering(getClass().getName(), methodName);
        
        retrieveNetAppDevice();
        retrieveAggregates();
        retrieveVolumes();
        retrieveShares();
        retrieveDiskControllers();
        retrieveDisks();
               
        updateJobStatus(0, 1); // netapp retrieved entitys successfully.
      
        traceLogger.exiting(getClass().getName(), methodName);

    }
    
	/**
	 * Connects to the NetApp device and checks validity.
	 * failing to connect results in a failure call to update status.
	 */
	private boolean connectToNetAppDevice() throws NAPIConnectionException {
		String methodName = "connectToNetAppDevice";
		traceLogger.entering(getClass().getName(), methodName);
		boolean connected= false;
		String netappIP = getInputProperty("DEVICE_IP", null);
		
		if (netappIP == null) {
			throw new NAPIConnectionException("No IP address specified for NetApp device!");
		}

		String userName = getInputProperty("DEVICE_USERNAME", null);
		if (userName == null) {
			throw new NAPIConnectionException("No username specified for NetApp device!");
		}

		try {
			conn = new OntapConnection(netappIP, userName, getPassword());
			
			// send connection test command
			NaElement response = conn.invokeCommand("system-get-version", null, null);
			// Boolean.valueOf yields false for a missing or null is-clustered element. The flag is
			// then passed to the storage-system lookups.
			isClustered = Boolean.valueOf(response.getChildContent("is-clustered"));			
			connected = true;
			
		} catch (UnknownHostException uhe) {
			throw new NAPIConnectionException("Host unknown " + netappIP, (short) 6, uhe);
		} catch (NetAppException nae) {
			nae.printStackTrace();
			// The library cause of the NetAppException picks the device return code: 45 for an API
			// failure, 5 for authentication, and 49 otherwise. run() reports these negated.
			if (nae.getCause() instanceof NaAPIFailedException) {
				throw new NAPIConnectionException("Failed running command on netapp " + netappIP + ". Check that the version of NetApp you are connecting to is supported.", (short) 45);
			} else if (nae.getCause() instanceof NaAuthenticationException) {
				throw new NAPIConnectionException("Failed running command on netapp " + netappIP + ". Verify you have entered the correct credentials.", (short) 5);
			} else {
				throw new NAPIConnectionException("Failed establishing a connection through http port 80 on netapp device at " + netappIP, (short) 49);
			}
		} catch (Throwable t) { // other connection exception class not checked.
			t.printStackTrace();
			throw new NAPIConnectionException("Failed to initialize connection to netapp device at " + netappIP, (short) 4);
		}

		traceLogger.exiting(getClass().getName(), methodName);
		// if connection test did not throw any exception, then it is connected.
		return connected;
	}

	private void retrieveNetAppDevice() throws EPHdlrRunException, IOException {
		String methodName = "retrieveNetAppDevice";
		traceLogger.entering(getClass().getName(), methodName);
		
		try {
			jobLogger.log(Level.INFO, "HWN021708I", getInputProperty("DEVICE_IP", "")); // retrieve netapp storage system
			
			// This must run first, because deviceName, used in later log messages, is set here.
			StorageSystem netapp = StorageSystem.getStorageSystem(conn, isClustered);
            deviceName = netapp.getName();
			
			List<StorageSystem> list = new ArrayList<StorageSystem>();
			list.add(netapp);
			
			writeEntityList("NetApp Device", list);
			
		} catch (NetAppException e) {
			updateStatus(-203);
			throw new EPHdlrRunException("Unable to retrieve NetApp Device", e);
        }
		
		traceLogger.exiting(getClass().getName(), methodName);
		
	}
	
	/*
	 * Writes collected aggregate data to the output file
	 * @throws EPHdlrRunException
	 */
	private void retrieveAggregates() throws EPHdlrRunException, IOException {
		String methodName = "retrieveAggregates";
		traceLogger.entering(getClass().getName(), methodName);
		try {

			jobLogger.log(Level.INFO, "HWNEP0013I", deviceName); // retrieve aggregates

			List<Aggregate> list = Aggregate.getAggregates(conn);
			writeEntityList("Aggregates", list);

		} catch (NetAppException e) {
			updateStatus(-203);
			throw new EPHdlrRunException("Unable to retrieve NetApp Aggregates", e);
		}
		traceLogger.exiting(getClass().getName(), methodName);
	}

	/**
	 * Writes collected volume data to the output file
	 */
	private void retrieveVolumes() throws EPHdlrRunException, IOException {
		String methodName = "retrieveVolumes";
		traceLogger.entering(getClass().getName(), methodName);
		try {

			jobLogger.log(Level.INFO, "HWNEP0151I", deviceName); // retrieve volumes

			List<Volume> list = Volume.getVolumes(conn);
			writeEntityList("Volumes", list);

		} catch (NetAppException e) {
			updateStatus(-203);
			throw new EPHdlrRunException("Unable to retrieve NetApp Volumes", e);
		}
		traceLogger.exiting(getClass().getName(), methodName);
	}

	private void retrieveDiskControllers() throws EPHdlrRunException, IOException {
		String methodName = "retrieveDiskControllers";
		traceLogger.entering(getClass().getName(), methodName);
		// FC and SAS adapters are merged into one "Adapters" section; a null list from either
		// source is skipped.
		List<Entity> list = new ArrayList();
		
		try {
			jobLogger.log(Level.INFO, "HWNEP0305I", deviceName); //retrieve all the disk controllers
			List<StorageFCAdapter> fcList = StorageFCAdapter.getStorageFCAdapters(conn);
			List<StorageSASAdapter> sasList = StorageSASAdapter.getStorageSASAdapters(conn);
			
			if (fcList != null) list.addAll(fcList);
			if (sasList != null) list.addAll(sasList);
			writeEntityList("Adapters", list);

		} catch (NetAppException e) {
			updateStatus(-203);
			throw new EPHdlrRunException("Unable to retrieve NetApp Adapters", e);
		}
		traceLogger.exiting(getClass().getName(), methodName);
	}

	/** 
	 * Writes collected disk data to the output file.
	 */
	private void retrieveDisks() throws EPHdlrRunException, IOException {
		String methodName = "retrieveDisks";
		traceLogger.entering(getClass().getName(), methodName);
		try {

			jobLogger.log(Level.INFO, "HWNEP0306I", deviceName); // retrieve Disks

			List<Disk> list = Disk.getDisks(conn);
			writeEntityList("Disks", list);

		} catch (NetAppException e) {
			updateStatus(-203);
			throw new EPHdlrRunException("Unable to retrieve NetApp Disks", e);
		}
		traceLogger.exiting(getClass().getName(), methodName);
	}

	/** 
	 * Writes collected CIFS share and NFS export data to the output file.
	 */
	private void retrieveShares() throws EPHdlrRunException, IOException {
		String methodName = "retrieveShares";
		traceLogger.entering(getClass().getName(), methodName);

		try {
			jobLogger.log(Level.INFO, "HWNEP0307I", deviceName); // retrieve CIFSShares
			List<CIFSShare> list = CIFSShare.getCIFSShares(conn);
			writeEntityList("CIFSShares", list);
		} catch(NetAppException e1) {
            // an unsupported API only raises a warning.
            Throwable t = e1.getCause();
            if (t instanceof NaAPIFailedException) {
                NaAPIFailedException naf = (NaAPIFailedException) t;
                int errno = naf.getErrno();
                // Errno 13008 means the API is not supported by the device. That case only flags a
                // warning and lets the probe continue; any other failure aborts with -201 (CIFS)
                // or -202 (NFS).
                if (errno == 13008) { // specifically not supported.
                    setWarningEncountered(true);
                    jobLogger.log(Level.WARNING, "HWNEP0252W", naf.getLocalizedMessage()); // zapi not supported.
                }  else {
                    updateStatus(-201);
                    throw new EPHdlrRunException("Unable to retrieve NetApp CIFSShares", e1);
                }
            } else {
                updateStatus(-201);
                throw new EPHdlrRunException("Unable to retrieve NetApp CIFSShares", e1);
            }
        }
		
		// begin the nfs export 
		try {
			jobLogger.log(Level.INFO, "HWNEP0308I", deviceName); // retrieve NFSExports
			List<NFSExport> list = NFSExport.getNFSExports(conn);
			writeEntityList("NFSExports", list);
		} catch (NetAppException e1) {
		    // an unsupported API only raises a warning.
            Throwable t = e1.getCause();
            if (t instanceof NaAPIFailedException) {
                NaAPIFailedException naf = (NaAPIFailedException) t;
                int errno = naf.getErrno();
                if (errno == 13008) { // specifically not supported.
                    setWarningEncountered(true);
                    jobLogger.log(Level.WARNING, "HWNEP0252W", naf.getLocalizedMessage()); // zapi not supported.
                }  else {
                    updateStatus(-202);
                    throw new EPHdlrRunException("Unable to retrieve NetApp NFSExports", e1);
                }
            } else {
                updateStatus(-202);
                throw new EPHdlrRunException("Unable to retrieve NetApp NFSExports", e1);
            }
		}
		traceLogger.exiting(getClass().getName(), methodName);
    }

	/**
	 * Writes entity data to the output file.
	 */
	private <T extends Entity> void writeEntityList(String entityTypeName, java.util.List<T> entityList) 
	throws EPHdlrRunException, IOException {

		String methodName = "writeEntityList";
		traceLogger.entering(getClass().getName(), methodName);

		if (entityList != null) {
			try {
				// Each section is a "# name: count" header followed by one compact JSON entity per
				// line. Readers skip lines starting with "#".
				outputBufferedFileWriter.write("# " + entityTypeName + ": " + entityList.size());
				outputBufferedFileWriter.newLine();
				// The count in the header matches the number of JSON lines written after it.
				for (T e : entityList) {					String json = e.toSerializableObject().toCompactJSON();
					outputBufferedFileWriter.write(json);
					outputBufferedFileWriter.newLine();
				}
				// update job status at the end of writing each entity.
				updateJobStatus(currentStep++, maxRunSteps);
			} catch (IOException e) {
				throw new IOException("Unable to write NetApp " + entityTypeName + " to output file.", e);
			}
		} else {
			// A null list writes no header and does not advance the step counter.
			traceLogger.log(Level.ALL, "entityList is null", methodName);
		}

		traceLogger.exiting(getClass().getName(), methodName);
	}
    
	/**
	 *  For testing purpose
	 * @param args
	 */
	@SuppressWarnings("deprecation")
	public static void main(String[] args) {
		try {
			BufferedWriter out = new BufferedWriter(new FileWriter(new File("input.txt")));
			out.write("DEVICE_IP");
			out.write("=");
			out.write("storage-host.example");
			out.newLine();
			out.write("DEVICE_USERNAME");
			out.write("=");
			out.write("root");
			out.newLine();
			out.write("ep_password");
			out.write("=");
			out.write("<password>");
			out.newLine();
			out.write("ep_subjobid");
			out.write("=");
			out.write(NetappDataRetrievalExternalProcess.class.getCanonicalName());
			out.newLine();
			out.close();
			
			// Runs the EP through the launcher on the input file written above, then reads
			// output.txt back and rebuilds each non-header line as an Entity.
			GenericEPLauncher launcher = new GenericEPLauncher("C:\\TPC\\workspace_core\\TPC_Common", "input.txt");
			launcher.launch();
			
			// test reading objects back in
			File input = new File("output.txt");
			BufferedReader in = new BufferedReader(new FileReader(input));
			String lineValue = in.readLine();
			while (lineValue !=null) {
				System.out.println("read: " + lineValue);
				if (!lineValue.isEmpty() && !lineValue.startsWith("#")) {
					Entity e = EntityFactory.buildEntityFromString(lineValue);
					System.out.println("\t Entity of type: " + e.getClass().getCanonicalName());
				}
				lineValue = in.readLine();
			}
		} catch (Throwable t) {
			System.out.println(t);
			t.printStackTrace();
		}
	}
}

/*
 * Runs one collection task against a clustered file-storage device over a remote shell connection,
 * and writes the results as text sections to the task's output stream. run reads the task
 * properties through parseArgs, opens an RXAAdapter connection, wraps it in a SoNASProvider, and
 * collectData picks a collector by task name: discovery, a single-cluster probe, a probe of every
 * cluster, a capacity probe or a user listing. The "connecttest" task takes its own path through
 * testDeviceConnection, which may upload keys and reconnect. All collectors share inherited state
 * (the connection, the provider, clusterName, currentStep and the refresh flags), so the
 * connection and provider must be set before any collector runs. Progress and results go through
 * updateStatus: 0 at the start, Integer.MAX_VALUE on success and negative codes on failure.
 */
package com.ibm.tpc.ep.sonas;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.disk.common.SVCExceptionHandler;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.common.SoNASConnectionInfoChecker;
import com.ibm.tpc.ep.sonas.common.SoNASKeyUploader;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.exception.InvalidCommandException;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Inherits from SoNASNAPI the task properties, the loggers, the connection parameters and the
 * status and step helpers that every method here relies on.
 */
public class SoNASNAPIDiscovery extends SoNASNAPI {

    /**
     * Passed as the source name when progress messages are logged.
     */
    private static final String CLASS_NAME = SoNASNAPIDiscovery.class.getName();

    /**
     * Task name that selects runProbe, the probe of the single cluster named in clusterName; it is
     * compared case-insensitively.
     */
    private final static String PROBE_CLUSTER = "probe_cluster";

    /**
     * Holds the task name; parseArgs replaces the default from DEVICE_TASK before run reads it. In
     * collectData, a name that matches no other branch (including "probe") runs runProbeAll.
     */
    private String collectionFunction = "probe";

    /**
     * Separates the cluster name from the file system name in remote device values, for example
     * "c2:fs9".
     */
    public static final String REMOTE_DEVICE_SEPARATOR = ":";
    /**
     * Percent-encoded form of the colon; remote device and cache path values that contain it are
     * rewritten to use REMOTE_DEVICE_SEPARATOR.
     */
    public static final String REMOTE_DEVICE_SEPARATOR_ALT = "%3A";
    public static final String NODE_IP_SEPARATOR = ":";

    /**
     * Adds only entry and exit tracing around the superclass cleanup.
     */
    public void cleanup() {
        String methodName = "cleanup()";
        cTraceLogger.entry(Level.INFO, this, methodName);


        super.cleanup();

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Drives one task from start to finish. Errors do not escape: each exception type is turned
     * into a negative status, and the finally block always releases the provider and the
     * connection.
     */
    public void run() throws EPHdlrRunException {
        String methodName = "run()";
        cTraceLogger.entry(Level.INFO, this, methodName);

        try {
            // Progress starts at 0; Integer.MAX_VALUE is set only after collectData returns
            // without an exception.
            updateStatus(0);
            
            // Must run before the task name is checked, because it sets collectionFunction. A
            // missing DEVICE_TASK raises IllegalArgumentException, which the generic Exception
            // branch below turns into -1.
            parseArgs(cProperties);

            // The else-if below tests the exact opposite condition, so exactly one of the two
            // branches runs.
            if (!collectionFunction.equalsIgnoreCase("connecttest")) {
                // Ordinary tasks log in with the configured user, password, certificate file and
                // passphrase. The device address is passed twice, in two host positions.
                setDeviceConnection(new RXAAdapter(protocol,sonasIP,sonasIP, userName, password,
                        certFile, passPhrase, timeout, true, "UTF-8", loggerAndTracer));

                // A return of 0 means connected; any other value is an error code that the
                // superclass helpers translate for the message and the status.
                int connectionCode = getDeviceConnection().connect();

                if (connectionCode == 0) {
                    // Collectors reach the device only through getProvider, so the provider must
                    // be built on the open connection before collectData runs.
                    setProvider(new SoNASProvider(getDeviceConnection(), sonasIP, cMsgLogger, cTraceLogger));
                    collectData();
                    updateStatus(Integer.MAX_VALUE);
                } else {
                    // A failed connect is traced with its raw code, logged with the converted
                    // code, and reported as a status converted from the same code.
                    cTraceLogger.text(Level.ERROR, this, methodName,  String.valueOf(connectionCode));
                    cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", convertSRAErrorToNapiExceptionCode(connectionCode));
                    updateStatus(convertSRAErrorToEpCode(connectionCode));
                }
            } else if (collectionFunction.equalsIgnoreCase("connecttest")) {
                // The connection test also checks that the address belongs to a standalone SONAS cluster;
                // the returned value is the status of the task.
                int status = testDeviceConnection();
                updateStatus(status);
            }

        } catch (NAPIConnectionException e) {
            cTraceLogger.exception(Level.ERROR,  this, methodName, e);
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E",e.getRc());
            

            // Return codes 8, 28 and 14 are reported as their negatives; every other code becomes
            // -100. For example, rc 28 gives -28 and rc 5 gives -100.
            if (e.getRc() == 8) {

                updateStatus(-8);
            } else if (e.getRc() == 28) {
                updateStatus(-28);
            } else if (e.getRc() == 14) {

                updateStatus(-14);
            }
            else {

                updateStatus(-100);//-100 generic
             }

        } catch (EPHdlrRunException e) {
            // Covers failures such as the missing file system list that parseArgs rejects; all of
            // them are reported as -101.
            cTraceLogger.exception(Level.ERROR,  this, methodName, e);
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E",e.getMessage() );
            updateStatus(-101);
        } catch (Exception e) {
            cTraceLogger.exception(Level.ERROR,  this, methodName, e);
            // Any other exception, including the IllegalArgumentException from parseArgs, ends the
            // task with -1.
            updateStatus(-1); //-1
        } catch (Throwable t) {
            // Errors as well as exceptions end with -1, so the finally block still releases the
            // resources.
            cTraceLogger.exception(Level.ERROR,  this, methodName, t);
            updateStatus(-1); //-1
        } finally {

            // The provider is shut down before the connection is closed. Both are null-checked
            // because a failure can happen before either is set; they also cover what
            // testDeviceConnection left in shared state.
            if (getProvider() != null)
                getProvider().shutdown();
            if (getDeviceConnection() != null){
                getDeviceConnection().disconnect();

            }
        }

        cTraceLogger.exit(Level.INFO,  this, methodName);
    }


    /**
     * Returns true without uploading unless the auth mechanism is "publickey" and an upload option
     * is present. Otherwise the private key is checked first, EXISTING_KEYS skips the upload, and
     * any other option returns the uploader's result. If the upload throws, the error is logged
     * and passed to SVCExceptionHandler.handle; if that returns without throwing, the result stays
     * false.
     */
    private boolean uploadPublicKeysToSoNASCluster(PDLogger mLTH) throws NAPIConnectionException {

        boolean isInstalled = false;

        String authMechanism = this.cProperties.getProperty("DEVICE_TASK_AUTH_MECHANISM");
        String uploadKeyOption = this.cProperties.getProperty("DEVICE_TASK_UPLOAD_SSH_KEYS_TYPE");

        if ( (authMechanism != null) && (authMechanism.equalsIgnoreCase("publickey")) && (uploadKeyOption != null)) {
        	  String encryptedPassphrase = cProperties.getProperty("ep_SONAS_PASSPHRASE");
              // The key check runs before the option is looked at, so it applies even when
              // existing keys are reused.
              SoNASConnectionInfoChecker.checkPrivateKey(this.cProperties.getProperty("DEVICE_TRUSTORE_LOCATION"), encryptedPassphrase);
            
            // An option that is not numeric raises NumberFormatException here.
            int uploadKeyOptionValue  = Integer.valueOf(uploadKeyOption).intValue();

            if (uploadKeyOptionValue != UploadSshKeysType.EXISTING_KEYS.value()) {

                try {
                    String keyUser= this.cProperties.getProperty("DEVICE_TASK_UPLOAD_SSH_KEY_USER_NAME");
                    // The uploader logs in with this task's user name, password and protocol; the
                    // key user is passed only to uploadKeyNModifyUser.
                    SoNASKeyUploader keyUploader = new SoNASKeyUploader(sonasIP, userName,
                            password, protocol );

                    isInstalled = keyUploader.uploadKeyNModifyUser(keyUser, encryptedPassphrase, certFile);

                } catch (Exception e) {
                    mLTH.exception(Level.ERROR, this, "uploadPublicKeysToSoNASCluster()", e);
                    SVCExceptionHandler.handle(e);
                }
            } else {
                isInstalled = true;
            }

        } else {
            isInstalled = true;
        }


        return isInstalled;
    }


    /**
     * Test connection to the SONAS device
     * @return the status of the connection test task
     */
    private int testDeviceConnection() throws IOException,
    ConnectException, InvalidCommandException, FileNotFoundException, RemoteAccessAuthException, InterruptedException, Exception{



        String methodName = "testDeviceConnection()";
        
        // Starts at Integer.MAX_VALUE, the value run treats as success; it is lowered only by a
        // failed connect or by the checks after it.
        int status = Integer.MAX_VALUE;
        cTraceLogger.entry(Level.INFO,  this, methodName);

        try {
            String uploadKeyOption = this.cProperties.getProperty("DEVICE_TASK_UPLOAD_SSH_KEYS_TYPE");
            // A missing upload option is treated as USE_PASSWORD.
            int uploadKeyOptionValue  = uploadKeyOption !=  null? Integer.valueOf(uploadKeyOption).intValue():UploadSshKeysType.USE_PASSWORD.value();  



            String cert = null;
            String passph = null;
            String user = this.userName;

            // For options other than NEW_KEYS and USE_PASSWORD, such as existing keys, the first
            // login uses the certificate, the passphrase and the key user. For NEW_KEYS and
            // USE_PASSWORD it uses the configured user and password with no certificate.
            if ( (uploadKeyOptionValue != UploadSshKeysType.NEW_KEYS.value()) && (uploadKeyOptionValue != UploadSshKeysType.USE_PASSWORD.value())  ) {
                cert = this.certFile;
                passph = this.passPhrase;
                user = this.cProperties.getProperty("DEVICE_TASK_UPLOAD_SSH_KEY_USER_NAME");
            }


            // Stored in shared state so that run's finally block disconnects it, even when the
            // test fails.
            setDeviceConnection( new RXAAdapter(protocol,sonasIP,sonasIP,  user, password, cert,passph , timeout, true, "UTF-8", loggerAndTracer));
            int connectionCode = getDeviceConnection().connect();

            if (connectionCode == 0) {
                setProvider(new SoNASProvider(getDeviceConnection(), sonasIP, cMsgLogger, cTraceLogger));


                // The boolean result is not checked; failures here surface only as exceptions from
                // the key check or the exception handler.
                this.uploadPublicKeysToSoNASCluster(cTraceLogger);


                // After new keys are uploaded, the password session is closed and a new session is
                // opened as the key user with the certificate and passphrase. The test therefore
                // checks key-based login, and connectionCode now holds the result of this second
                // connect.
                if (uploadKeyOptionValue == UploadSshKeysType.NEW_KEYS.value()) {
                    if (getProvider() != null)
                        getProvider().shutdown();
                    if (getDeviceConnection() != null){
                        getDeviceConnection().disconnect();

                    }

                    user = this.cProperties.getProperty("DEVICE_TASK_UPLOAD_SSH_KEY_USER_NAME");


                    setDeviceConnection( new RXAAdapter(protocol, sonasIP,sonasIP,  user, password, certFile,passPhrase , timeout, true, "UTF-8", loggerAndTracer));
                    connectionCode = getDeviceConnection().connect();
                }

            }


            // Checks whichever connect ran last: the first one, or the reconnect after a NEW_KEYS
            // upload.
            if (connectionCode == 0) {
                // Builds the provider on the current connection, which after a reconnect is the
                // new one.
                setProvider(new SoNASProvider(getDeviceConnection(), sonasIP, cMsgLogger, cTraceLogger));
                try {

                    String isIFSDevice = cProperties.getProperty("ep_IS_IFS_DEVICE");

                    // Boolean.valueOf accepts "true" in any case. For such devices the test only
                    // needs the cluster listing to be fetched and parsed. Other devices must also
                    // report a standalone profile, or the status becomes -24.
                    if ((isIFSDevice != null) && (Boolean.valueOf(isIFSDevice).booleanValue() )) {
                        SoNASCLIOutputParser.parseFields(getProvider().getClusterOutput(false));


                    } else {
              
                        if (!this.isStandAloneSONAS()) {
                            status = -24;
                        }

                    }
                    

                } catch (RemoteCommandExecutionException e) {
                    // A user restricted by rssh or with an expired password is rejected by the CLI;
                    // both cases get their own status.
                    if (e.getStdErr().indexOf("This account is restricted by rssh.") >= 0) {
                        status = -36;
                    } else if (e.getStdErr().indexOf("Your password has expired.") >= 0)  {
						status = -37;
					} else {
                        // Any other remote command failure is rethrown to run, which turns it into
                        // a negative status.
                        throw e;
                    }

                } catch (EPHdlrRunException e) {
                      // A provider failure while reading the cluster is reported as -100 rather
                      // than rethrown.
                      status = -100;
                }

            } else {
                // Same handling as in run: the raw code is traced, the converted code is logged,
                // and the status is converted from it.
                cTraceLogger.text(Level.ERROR, this, methodName,  String.valueOf(connectionCode));
                cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", convertSRAErrorToNapiExceptionCode(connectionCode));
                status = convertSRAErrorToEpCode(connectionCode);
            }  // Test connection
        } finally {
            // Runs in finally so that the exit trace records the status even when an exception
            // leaves the method.
            cTraceLogger.exit(Level.INFO,  this, methodName, status);
        }

        return status;
    }

    /**
     * The superclass parses the shared properties first. This override then requires DEVICE_TASK
     * and, for "capacity_probe", a non-empty filesystemList.
     */
    protected void parseArgs(Properties properties) throws EPHdlrRunException {
        String methodName = "parseArgs";
        // the properties hold credentials, so they are not traced
        cTraceLogger.entry(Level.INFO,  this, methodName);

        super.parseArgs(properties);

        // The task is read with Properties.get, so only a String value stored under DEVICE_TASK is
        // found.
        String task = (String)properties.get("DEVICE_TASK");

        if (task != null) {
            this.collectionFunction = task;
        } else
            throw new IllegalArgumentException("The task is null");
        // For example, a "capacity_probe" task with an empty filesystemList logs an error and
        // throws EPHdlrRunException, which run reports as -101.
        if (collectionFunction.equalsIgnoreCase("capacity_probe")){
            if (filesystemList == null || filesystemList.equals("")){
                //Filesystem list is missing
                cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0113E");
                throw new EPHdlrRunException("Filesystem list is missing");
            }
        }

        cTraceLogger.exit(Level.INFO,  this, methodName);
    }

    /**
     * Writes all collector output through one UTF-8 writer over cOutputStream and picks the
     * collector by a case-insensitive match of the task name.
     */
    private void collectData()
    throws NAPIConnectionException, Exception {
        String methodName = "collectData()";
        cTraceLogger.entry(Level.INFO,  this, methodName);

        long startTime = System.currentTimeMillis();

        PrintWriter outWriter = null;

        try {
            // Closing this writer in finally also closes cOutputStream, because each wrapper
            // closes the stream beneath it.
            outWriter = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(cOutputStream), "UTF8"));

            if (this.collectionFunction.equalsIgnoreCase("discovery")) {
                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Discovery.");

                runDiscovery(getDeviceConnection(), getProvider(), outWriter, true);
            } else if (this.collectionFunction.equalsIgnoreCase(PROBE_CLUSTER)) {
                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Probe for all clusters.");
                // Probes only the cluster already named in clusterName, with a fresh operation
                // message.
                runProbe(outWriter,new TPCMessage("HWNEP0210I",  null));  
            } else if (this.collectionFunction.equalsIgnoreCase("capacity_probe")) {
                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Capacity Probe.");
                runCapacityProbe(outWriter,new TPCMessage("HWNEP0210I",  null));



            } else if (this.collectionFunction.equalsIgnoreCase("getusers")) {

                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Get Users. ");
                runGetUsers(getDeviceConnection(), getProvider(), outWriter);

            } else {
                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Probe for one cluster.");
                // -1 makes runProbeAll compute its step count from the number of clusters.
                runProbeAll(getDeviceConnection(), getProvider(), outWriter, -1);
            }

            long endTime = System.currentTimeMillis();

            cTraceLogger.text(Level.INFO,  this, methodName, "collectData() start time = " + new Date(startTime));
            cTraceLogger.text(Level.INFO,  this, methodName, "collectData() end time = " + new Date(endTime));

            // Buffered output reaches the stream only on flush or close; flushing here, inside the
            // try, means flush failures reach run.
            outWriter.flush();
        } finally {
            try {
                // A failure while closing is only traced, so it cannot replace an exception thrown
                // by the collector.
                if (outWriter != null)
                    outWriter.close();
            } catch (Exception e) {
                cTraceLogger.exception(Level.ERROR,  this, methodName,  e);
            }
        }
        cTraceLogger.exit(Level.INFO,  this, methodName);
    }


    /**
     * Resets currentStep to 0 and sets a maximum of 7 steps. It then writes the metadata, a "##
     * device_name,<cluster>" line and the resources of clusterName, and ends with a timestamp
     * line.
     */
    private void runProbe(PrintWriter out, TPCMessage napiOpName) throws Exception
    {
        String methodName = "runProbe";
        cTraceLogger.entry(Level.INFO,  this, methodName, new Object[] { getDeviceConnection(), out});
        currentStep = 0;
        setMaxSteps(7);

        writeMetadata(out);
        out.println("## device_name," + clusterName);
        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, methodName, "HWNEP0147I", new String[] { this.displayName });
       
        collectResources(out, napiOpName);
        out.append(new Date(System.currentTimeMillis()).toString());
        out.println();


        cTraceLogger.exit(Level.INFO,  this, methodName);
    }


    /**
     * Fetches and prints, in this order, the resources of the cluster named in clusterName: the
     * cluster row, nodes, remote then local file systems, pools, disks, filesets and caches per
     * file system, cache sources, exports and quotas. The parsed rows are Field arrays; several
     * steps add fields to them or change values before printing.
     */
    private void collectResources(PrintWriter out, TPCMessage napiOpName) throws EPHdlrRunException,Exception
    {
        String methodName = "collectResources( PrintWriter out)";

        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources( PrintWriter out)", "HWNEP0148I", new String[] { this.displayName });
       

        ArrayList<Field[]> auxclusters  = SoNASCLIOutputParser.parseFields(getProvider().getClusterOutput(this.refresh));
        ArrayList<Field[]> clusters = auxclusters;
        ArrayList<Field[]> authInfo = SoNASCLIOutputParser.parseFields(getProvider().getAuthOutput(clusterName, this.refresh)); 
       
        String domainName = ""; 
        // With auth rows present, domainName becomes the value of the last "domain" field in the
        // first row, or null if that row has none. With no auth rows it stays "" and no domain
        // field is added.
        if ( (authInfo != null) && (authInfo.size() !=  0) )  {
            Field[] authfields = authInfo.get(0);
            domainName = null;
            for(Field authfield : authfields) {
                if (authfield.getName().equalsIgnoreCase("domain")) {
                    domainName = authfield.getValue();
                }
            }
        }
        // Each cluster row is copied into an array one longer, with the domain field appended. For
        // example, a five-field row gets a sixth field, "domain,<value>". One Field instance is
        // shared by every row.
        if ( (authInfo != null) && (authInfo.size() !=  0) ) {
            for(Field[] fields:auxclusters){
                Field domain = new Field();
                domain.setName("domain");
                domain.setValue(domainName);
                clusters = new ArrayList<Field[]>();
                for(Field[] cluster:auxclusters){
                    Field[] newCluster = new Field[cluster.length + 1];
                    System.arraycopy(cluster, 0, newCluster, 0, cluster.length);
                    newCluster[cluster.length] = domain;
                    clusters.add(newCluster);
                }
            }}

        // Only the row whose Name equals clusterName is printed.
        printSelectedCluster(out, clusters, "gpfscluster", getProvider().getCommand());

        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources( PrintWriter out)", "HWNEP0150I", new String[] { this.displayName });

        ArrayList<Field[]> nodes = SoNASCLIOutputParser.parseFields(getProvider().getNodeOutput(this.clusterName, this.refresh));


        //replace the lsnode ip with the lsnwinterface ip

        ArrayList<Field[]> interfaceNodes = SoNASCLIOutputParser.parseFields(getProvider().getNwinterfaceOutput(this.clusterName, this.refresh));
        Hashtable<String,String> interfaceIPs = new Hashtable<String,String>();
        String realIP = null;
        String nodeName = null;
        for(Field[] intfields:interfaceNodes){
            nodeName = null;
            realIP = null;
            for(Field intfield:intfields){
                if(intfield.getName().equals("Node"))
                    nodeName = intfield.getValue();
                else if(intfield.getName().equals("IP-Addresses"))
                    realIP = intfield.getValue();
            }
            if(realIP != null && !realIP.equals("")){
                String newIP = null;
                if(interfaceIPs.get(nodeName) != null)
                    newIP = interfaceIPs.get(nodeName) + NODE_IP_SEPARATOR + realIP;
                else
                    newIP = realIP;
                interfaceIPs.put(nodeName, newIP);
            }
        }


        // Replaces the IP field of each node with the interface addresses found for its Hostname.
        // This depends on Hostname coming before IP in the row; if no addresses are known for the
        // hostname, the loop stops and IP keeps the value reported by the node listing.
        for(Field[] fields:nodes){
            String realIPs = "";
            for(Field field:fields){
                if(field.getName().equals("Hostname")){
                    realIPs = interfaceIPs.get(field.getValue());
                    if(realIPs == null)
                        break;
                }else if(field.getName().equals("IP"))
                    field.setValue(realIPs);
            }
        }

        printResource(out, nodes, "gpfsnode", getProvider().getLsnodeCommand());

        // processRemoteDevices rewrites "%3A" to ":" in these rows and prints the remote file
        // systems before this cluster's own file systems are printed.
        ArrayList<Field[]> filesystems =  SoNASCLIOutputParser.parseFields(getProvider().getFileSystemOutput(this.clusterName, this.refresh, null, false, napiOpName));
        
        processRemoteDevices(filesystems, out, napiOpName);
        
        printResource(out, filesystems, "filesystem", getProvider().getLsfsCommand());

        updateStepStatus(currentStep++);
        // Pools and disks are fetched with getRecentData instead of refresh.
        ArrayList<Field[]> pools = SoNASCLIOutputParser.parseFields(getProvider().getStoragePoolOutput(this.clusterName, null, this.getRecentData));
        printResource(out, pools, "pool", getProvider().getLspoolCommand());

        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources( PrintWriter out)", "HWNEP0153I", new String[] { this.displayName });

        ArrayList<Field[]> nsds = SoNASCLIOutputParser.parseFields(getProvider().getNSDOutput(this.clusterName, this.getRecentData));
        printResource(out, nsds, "disk", getProvider().getLsdiskCommand());


        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources( PrintWriter out)", "HWNEP0154I", new String[] { this.displayName });

        // Only the first file system's fileset query uses the getRecentData field; later queries
        // pass false. For example, with fs1, fs2 and getRecentData true, fs1 gets true and fs2
        // gets false.
        boolean firstFileset = true;
        boolean getRecentData = false;

        for(Field[] fields:filesystems){
            String fileSystemName = null;
            String remoteDevice = null;
            for(Field field:fields){
                if(field.getName().equals("Devicename") || field.getName().equals("Device name"))
                    fileSystemName = field.getValue();
                else if (field.getName().equals("Remote device")){
                    remoteDevice = field.getValue();
                }
            }

            // Rows with neither "Devicename" nor "Device name" are skipped for filesets.
            if(fileSystemName != null){
                if(firstFileset)
                    getRecentData = this.getRecentData;
                else
                    getRecentData = false;
                firstFileset = false;
                ArrayList<Field[]> auxfilesets = SoNASCLIOutputParser.parseFields(getProvider().getFilesetOutput(this.clusterName, fileSystemName, getRecentData, napiOpName, true));
                // Each fileset row gets a Devicename field naming its file system, so that rows
                // from different file systems can be told apart; one Field instance is shared by
                // all filesets of that file system.
                Field fsRemoteDeviceField = new Field();
                fsRemoteDeviceField.setName("Devicename");
                fsRemoteDeviceField.setValue(fileSystemName);
                ArrayList<Field[]> filesets = new ArrayList<Field[]>();
                for(Field[] fileset:auxfilesets){
                    Field[] newFileset = new Field[fileset.length + 1];
                    System.arraycopy(fileset, 0, newFileset, 0, fileset.length);

                    newFileset[fileset.length] = fsRemoteDeviceField;

                    filesets.add(newFileset);


                }
                printResource(out, filesets, "fileset", getProvider().getLsfsetCommand());
            }
        }

        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources( PrintWriter out)", "HWNEP0215I", new String[] { this.displayName });
        ArrayList<Field[]> wcache = SoNASCLIOutputParser.parseFields(getProvider().getWCacheSourceOutput(this.clusterName, this.refresh, napiOpName));
        printResource(out, wcache, "wcachesource", getProvider().getLsWCacheSourceCommand());

        // A second pass over the same file system rows collects cache definitions and cache state
        // for each file system.
        for(Field[] fields:filesystems){
            String fileSystemName = null;

            for(Field field:fields){
                if(field.getName().equals("Devicename") || field.getName().equals("Device name"))
                    fileSystemName = field.getValue();
            }

            if(fileSystemName != null){
                ArrayList<Field[]> auxcache = SoNASCLIOutputParser.parseFields(getProvider().getWCacheOutput(this.clusterName, fileSystemName, this.refresh, napiOpName));
                ArrayList<Field[]> cachestate = SoNASCLIOutputParser.parseFields(getProvider().getWCacheStateOutput(this.clusterName, fileSystemName, null, this.refresh, napiOpName));

                // Rewrites "%3A" to ":" in RemoteFilesetPath. replaceAll takes a regular
                // expression, and this literal has no special characters.
                for(Field[] cacheelem:auxcache){
                    for(Field cachefield:cacheelem){
                        if(cachefield.getName().equalsIgnoreCase("RemoteFilesetPath"))
                            cachefield.setValue(cachefield.getValue().replaceAll(REMOTE_DEVICE_SEPARATOR_ALT, REMOTE_DEVICE_SEPARATOR));
                    }
                }


                Field fsDeviceField = new Field();
                fsDeviceField.setName("Devicename");
                fsDeviceField.setValue(fileSystemName);

                ArrayList<Field[]> caches = new ArrayList<Field[]>();
                // Looks for the state row whose FilesetName equals the cache's Name and stops at
                // the first match. For example, cache "c1" with state rows "c0" and "c1" takes its
                // statuses from "c1"; if nothing matches, both statuses become "".
                for(Field[] cachefields:auxcache){
                    String cacheName = "";
                    for(Field cachefield:cachefields){
                        if(cachefield.getName().equalsIgnoreCase("Name"))
                            cacheName = cachefield.getValue();
                    }
                    String cacheName1 = "";
                    String cacheRFStatus = "";
                    String cacheGatewayStatus = "";
                    for(Field[] stateelem:cachestate){
                        cacheName1 = "";
                        cacheRFStatus = "";
                        cacheGatewayStatus = "";
                        for(Field statefield:stateelem){
                            if(statefield.getName().equalsIgnoreCase("FilesetName"))
                                cacheName1 = statefield.getValue();
                            else if(statefield.getName().equalsIgnoreCase("Remote Fileset Status"))
                                cacheRFStatus = statefield.getValue();
                            else if(statefield.getName().equalsIgnoreCase("Cache-Gateway Status"))
                                cacheGatewayStatus = statefield.getValue();
                        }
                        if(cacheName1.equals(cacheName))
                            break;
                    }

                    if(!cacheName1.equals(cacheName)){
                        cacheName1 = "";
                        cacheRFStatus = "";
                        cacheGatewayStatus = "";
                    }

                    Field rfStatusField = new Field();
                    rfStatusField.setName("Remote Fileset Status");
                    rfStatusField.setValue(cacheRFStatus);

                    Field cacheGatewayStatusField = new Field();
                    cacheGatewayStatusField.setName("Cache-Gateway Status");
                    cacheGatewayStatusField.setValue(cacheGatewayStatus);

                    // Three fields are appended in a fixed order: Devicename, Remote Fileset
                    // Status and Cache-Gateway Status.
                    Field[] newCache = new Field[cachefields.length + 3];

                    System.arraycopy(cachefields, 0, newCache, 0, cachefields.length);


                    newCache[cachefields.length] = fsDeviceField;
                    newCache[cachefields.length+1] = rfStatusField;
                    newCache[cachefields.length+2] = cacheGatewayStatusField;
                    caches.add(newCache);
                }
                printResource(out, caches, "wcache", getProvider().getLsWCacheCommand());
            }
        }

        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources( PrintWriter out)", "HWNEP0149I", new String[] { this.displayName });

        // Exports use refresh and quotas use getRecentData, like the other fetches above.
        ArrayList<Field[]> exports = SoNASCLIOutputParser.parseFields(getProvider().getExportOutput(this.clusterName, this.refresh, napiOpName));
        printResource(out, exports, "export protocol", getProvider().getLsexportCommand());

        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, "collectResources( PrintWriter out)", "HWNEP0156I", new String[] { this.displayName });

        ArrayList<Field[]> quotas = SoNASCLIOutputParser.parseFields(getProvider().getQuotaOutput(this.clusterName, this.getRecentData));
        printResource(out, quotas, "quota", getProvider().getLsquotaCommand());

    }

    /**
     * Public entry that accepts a connection and provider from outside and stores them in shared
     * state. A maxSteps of -1 becomes 7 per cluster plus 1; for example, 3 clusters give 22.
     * clusterName is overwritten for each cluster, so afterwards it holds the last one.
     */
    public void runProbeAll(CommInterface ssh, SoNASProvider provider, PrintWriter out,
            int maxSteps) throws Exception
            {
        String methodName = "runProbeAll";
        cTraceLogger.entry(Level.INFO,  this, methodName, new Object[] { ssh, out});

        setDeviceConnection(ssh);
        setProvider(provider);

        // The display name comes from the properties only when none is set yet.
        if (displayName == null) {

            displayName = cProperties.getProperty("DEVICE_DISPLAY_NAME");

        }

        // Boolean.valueOf gives false for a missing value or any value other than "true".
        getRecentData = Boolean.valueOf(this.cProperties.getProperty("DEVICE_GET_RECENT_SONAS_DATA")).booleanValue();

        writeMetadata(out);

        updateStepStatus(currentStep++);
        cMsgLogger.message(Level.INFO, CLASS_NAME, methodName, "HWNEP0147I", new String[] { this.displayName });
         
        ArrayList<Field[]> clusters = new ArrayList<Field[]>();
        clusters = SoNASCLIOutputParser.parseFields(getProvider().getClusterOutput(this.refresh));
        if(maxSteps == -1)
            maxSteps = 7 * clusters.size() + 1;
        setMaxSteps(maxSteps);


        for(Field[] fields:clusters){
            for(Field field:fields){
                // Every field named Name sets clusterName and runs a full collection for that
                // cluster with a fresh operation message.
                if(field.getName().equals("Name")){
                    clusterName = field.getValue();
                    collectResources(out, new TPCMessage("HWNEP0210I",  null));
                }
            }
        }

        // Ends the output with a timestamp line, as the other probe collectors do.
        out.append(new Date(System.currentTimeMillis()).toString());
        out.println();


        cTraceLogger.exit(Level.INFO,  this, methodName);
            }

    /**
     * Public entry that fills displayName and sonasIP from the properties when they are unset and
     * stores the given connection and provider. It writes one storagesubsystem section if
     * requested, then every cluster from getAllClusterFields without filtering by clusterName.
     */
    public void runDiscovery(CommInterface ssh, SoNASProvider provider, PrintWriter out,
            boolean printStorageSubsystem) throws Exception
            {
        String methodName = "runDiscovery";

        if (displayName == null) {

            displayName = cProperties.getProperty("DEVICE_DISPLAY_NAME");

        }

        if (sonasIP == null) {

            sonasIP = cProperties.getProperty("DEVICE_SONAS_IP");
        }

        cTraceLogger.entry(Level.INFO,  this, methodName, new Object[] { ssh, out});
        
        cMsgLogger.message(Level.INFO, SoNASNAPIDiscovery.class.getName(), methodName, "HWN021708I", new Object[] { sonasIP });

        setDeviceConnection(ssh);
        setProvider(provider);

        // This local variable hides the inherited currentStep, so discovery progress leaves the
        // shared counter unchanged.
        short currentStep = 1;
        int NUMBER_RESOURCES_DISCOVERY = 1;

        setMaxSteps(NUMBER_RESOURCES_DISCOVERY );
        writeMetadata(out);
        updateStepStatus(currentStep++);

        if (printStorageSubsystem)
        {
            // write the sonasinfo section
            printStorageSubsystem(out, getCanonicalHostName(sonasIP), sonasIP, "storagesubsystem");

        }
        ArrayList<Field[]> allClusterFields = getProvider().getAllClusterFields(this.refresh);
        printResource(out, allClusterFields, "gpfscluster", getProvider().getCommand());

        cTraceLogger.exit(Level.INFO,  this, methodName);
            }
    /**
     * Prints only the first row that contains Name equal to clusterName; nothing is printed if no
     * row matches. The inner break leaves only the field loop, and the outer break stops after
     * printing.
     */
    private void printSelectedCluster(PrintWriter out, ArrayList<Field[]> clusters, String sectionName, String command) throws Exception
    {
        boolean found = false;


        for(Field[] fields:clusters){
            for(Field field:fields)
                if(field.getName().equals("Name") && field.getValue().equals(clusterName)){
                    found = true;
                    break;
                }

            if(found){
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

                for(Field field:fields) {
                    oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
                }



                out.println(oneEntity.toString());

                break;
            }

        }
    }

    /**
     * Writes one section per row: a blank line, "Properties , <section>", "# <command>", then one
     * "name,value" line per field ended by NEW_LINE_SEPARATOR. For example, a pool row gives
     * "Properties , pool", then the command line, then "Name,p1". An empty list writes nothing.
     */
    private void printResource(PrintWriter out, ArrayList<Field[]> resources, String sectionName, String command) {

        for(Field[] fields:resources){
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

            for(Field field:fields) {
                oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
            }



            out.println(oneEntity.toString());
        }

    }

    /**
     * Writes a single storagesubsystem section whose command line is "# sonasinfo" and whose
     * fields are name and device_ip.
     */
    private void printStorageSubsystem(PrintWriter out, String sonasName, String sonasIp,String sectionName) {
        StringBuffer oneEntity = new StringBuffer();
        out.println();
        out.append("Properties");
        out.append(" ");
        out.append(",");
        out.append(" ");
        out.append(sectionName);
        out.println();
        out.append("# ");
        out.append("sonasinfo");
        out.println();

        oneEntity.append("name" + "," + sonasName + NEW_LINE_SEPARATOR);
        oneEntity.append("device_ip" + "," + sonasIp + NEW_LINE_SEPARATOR);

        out.println(oneEntity.toString());

    }

    /**
     * Resolves the address with InetAddress. If the lookup throws UnknownHostException, the input
     * is returned unchanged; InetAddress can itself return the textual address when no name is
     * found.
     */
    private String getCanonicalHostName(String hostIp){

        String methodName = "getCanonicalHostName";
        cTraceLogger.entry(Level.INFO,  this, methodName, new Object[] {  hostIp });
        String canonicalHostName = hostIp;
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(hostIp);
            canonicalHostName  = inetAddress.getCanonicalHostName();
        } catch (UnknownHostException e) {
            cTraceLogger.exception(Level.ERROR,  this, methodName,  e);
            e.printStackTrace();
        }

        cTraceLogger.exit(Level.INFO,  this, methodName);
        return canonicalHostName;
    }

    /**
     * Sets the step maximum to the number of comma-separated entries in filesystemList; for
     * example, "c1:fs1,c2:fs2" gives 2 steps. currentStep is not reset here.
     */
    private void runCapacityProbe(PrintWriter out, TPCMessage napiOpName) throws Exception
    {
        String methodName = "runCapacityProbe";
        cTraceLogger.entry(Level.INFO,  this, methodName, new Object[] { ssh, out});

        String[] fsList = filesystemList.split(",");
        setMaxSteps(fsList.length);
        writeMetadata(out);

        this.collectCapacity(out, napiOpName);

        out.append(new Date(System.currentTimeMillis()).toString());
        out.println();

        cTraceLogger.exit(Level.INFO,  this, methodName);
    }

    private void collectCapacity(PrintWriter out, TPCMessage napiOpName) throws Exception
    {
        String methodName = "collectCapacity( PrintWriter out)";
        String[] fsList = filesystemList.split(",");

        if(fsList != null){
            for(String fs:fsList){
                updateStepStatus(currentStep++);
                cMsgLogger.message(Level.INFO, CLASS_NAME, "collectCapacity( PrintWriter out)", "HWNEP0158I", new String[] { fs });

                // Each entry must have the form "cluster:filesystem"; an entry without a colon
                // throws ArrayIndexOutOfBoundsException. This local clusterName hides the field.
                String[] parts = fs.split(":");

                String fsName = parts[1];
                String clusterName = parts[0];
                ArrayList<Field[]> nsds = new ArrayList<Field[]>();
                String nsdOutput = getProvider().getNSDForFilesystemOutput(clusterName,this.refresh, fsName, napiOpName);
                // A file system whose disk listing is null or empty produces no section.
                if(nsdOutput != null && !nsdOutput.equalsIgnoreCase("")) {
                    nsds = SoNASCLIOutputParser.parseFields(nsdOutput);
                    long capacity = 0;
                    long available_blocks = 0;
                    long available_fragments = 0;
                    // Adds up Size, Available blocks and Available fragments over all disk rows,
                    // and Long.parseLong throws on non-numeric values. For example, sizes 100 and
                    // 200, blocks 30 and 40, and fragments 1 and 2 give capacity 300 and
                    // free_space 73.
                    for(Field[] nsd:nsds){
                        for(Field field:nsd){
                            if(field.getName().equalsIgnoreCase("Size"))
                                capacity = capacity + Long.parseLong(field.getValue());
                            if(field.getName().equalsIgnoreCase("Available blocks"))
                                available_blocks = available_blocks + Long.parseLong(field.getValue());
                            if(field.getName().equalsIgnoreCase("Available fragments"))
                                available_fragments = available_fragments + Long.parseLong(field.getValue());
                        }
                    }
                    ArrayList<Field[]> filesystems =new ArrayList<Field[]>();
                    // One four-field row per file system: device_name as "cluster:fs", capacity,
                    // free_space and statistic_type "0". It is printed under fs_capacity with the
                    // disk listing command.
                    Field[] filesystem = new Field[4];
                    Field fsAttr = new Field();
                    fsAttr.setName("device_name");
                    fsAttr.setValue(clusterName + ":"+ fsName);
                    filesystem[0] = fsAttr;

                    fsAttr = new Field();
                    fsAttr.setName("capacity");
                    fsAttr.setValue(String.valueOf(capacity));
                    filesystem[1] = fsAttr;

                    fsAttr = new Field();
                    fsAttr.setName("free_space");
                    // The long sum is computed first and only then turned into text.
                    fsAttr.setValue(String.valueOf(available_blocks + available_fragments+""));
                    filesystem[2] = fsAttr;

                    fsAttr = new Field();
                    fsAttr.setName("statistic_type");
                    fsAttr.setValue("0");
                    filesystem[3] = fsAttr;

                    filesystems.add(filesystem);
                    printResource(out, filesystems, "fs_capacity", getProvider().getLsdiskCommand());

                }
            }
        }
    }


    /**
     * The first pass rewrites "%3A" to ":" in the remote device field of every row, which also
     * changes the rows printed later, and collects the distinct remote device values of rows typed
     * "remote". The second pass queries and prints each remote file system once.
     */
    private void processRemoteDevices(ArrayList<Field[]> filesystems, PrintWriter out, TPCMessage napiOpName) throws Exception{

        ArrayList<String> remoteClusters = new ArrayList<String>();

        for(Field[] fs : filesystems){
            String remoteDevice ="";
            // A remote row that has no remote device field contributes "".
            boolean isRemote = false;

            for(Field f : fs){
                if(f.getName().equalsIgnoreCase("Type")&&(f.getValue().equalsIgnoreCase("remote"))){
                    isRemote = true;
                }
                if(f.getName().equalsIgnoreCase("remote device")){
                    f.setValue(f.getValue().replace(SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR_ALT, SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR));
                    remoteDevice = f.getValue();
                }
            }
            if (isRemote){
                if(!remoteClusters.contains(remoteDevice)){
                    remoteClusters.add(remoteDevice);
                }
            }
        } 

        if(remoteClusters.size()!=0){
            for(String remoteDevice : remoteClusters){
                String remoteClusterName = null;
                String remoteFsName = null;
                // For example, "c2:fs9" gives cluster c2 and file system fs9. If neither separator
                // is present, both names stay null and are passed to the query as null.
                if (remoteDevice.contains(SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR)){
                    // The value is split on a plain colon and only the first two parts are used;
                    // "c2:fs9:x" still gives fs9.
                    String[] parts = remoteDevice.split(SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR);
                    remoteClusterName = parts[0];
                    remoteFsName = parts[1];
                }else if (remoteDevice.contains(SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR_ALT)){
                    String[] parts = remoteDevice.split(SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR_ALT);
                    remoteClusterName = parts[0];
                    remoteFsName = parts[1];
                }
                // The true argument and the file system name set this query apart from the local
                // file system listing.
                ArrayList<Field[]> remFs = SoNASCLIOutputParser.parseFields(getProvider().getFileSystemOutput(remoteClusterName, this.refresh, remoteFsName, true, napiOpName));
                for(Field[] fs : remFs){
                    for(Field f : fs){
                        if(f.getName().equalsIgnoreCase("remote device")){
                            f.setValue(f.getValue().replace(SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR_ALT, SoNASNAPIDiscovery.REMOTE_DEVICE_SEPARATOR));
                        }
                    }
                }
                // Remote rows are printed under the same "filesystem" section, with the remote
                // listing command.
                printResource(out, remFs, "filesystem", getProvider().getLsfsRemoteCommand());
            }
        }
    }

    /**
     * Checks whether the cluster profile is SONAS.
     * @return true for a standalone SONAS cluster
     */

    private boolean isStandAloneSONAS() throws Exception {

        // Reads the cluster listing without refresh and takes the first non-empty Profile value.
        // It returns true only when that value equals the profile literal, ignoring case; no
        // clusters or no Profile value gives false.
        String profile = null;

        ArrayList<Field[]> clusters  = SoNASCLIOutputParser.parseFields(getProvider().getClusterOutput(false));
        for(Field[] cluster:clusters) {
            for(Field field:cluster){
                if(field.getName().equals("Profile")){
                    profile = field.getValue();
                    break;
                }

            }

            if ((profile != null) && !(profile.isEmpty())) {
                break;
            }
        }

        if ((profile != null) && !(profile.isEmpty()))  {
            if (profile.equalsIgnoreCase("SONAS")) // StandAlone SONAS
            {
                return true;
            }
        }


        return false;
    }
    

    /**
     * Public entry that fills sonasIP from the properties when unset, stores the given connection
     * and provider, and writes the metadata followed by one "user" section per parsed user row. No
     * progress steps are reported.
     */
    public void runGetUsers(CommInterface ssh, SoNASProvider provider, PrintWriter out) throws Exception
            {
        String methodName = "runGetUsers";
        if (sonasIP == null) {
            sonasIP = cProperties.getProperty("DEVICE_SONAS_IP");
        }
        cTraceLogger.entry(Level.INFO,  this, methodName, new Object[] { ssh, out});
        cMsgLogger.message(Level.INFO, SoNASNAPIDiscovery.class.getName(), methodName, "HWN021708I", new Object[] { sonasIP });

        setDeviceConnection(ssh);
        setProvider(provider);


        writeMetadata(out);

        ArrayList<Field[]> userList = SoNASCLIOutputParser.parseFields(getProvider().getUsersOutput());

        printResource(out, userList, "user", getProvider().getLsUserCommand());


        cTraceLogger.exit(Level.INFO,  this, methodName);
                }
}

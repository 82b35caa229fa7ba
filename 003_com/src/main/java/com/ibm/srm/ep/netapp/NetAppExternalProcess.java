/*
 * Runs one NetApp collection task chosen by the DEVICE_TASK input property: a connection test,
 * discovery, a probe or performance monitoring. run parses the task, and retrieveData connects
 * through an OntapConnection and dispatches on collectionFunction. Each task then hands this
 * process and the shared connection to collector objects. While connecting, the test command
 * records in isClustered whether the device reports cluster mode. Discovery, probe and performance
 * monitoring all pick their collectors from that flag, so connecting must come before collecting.
 * Failures end as negative status values, and the output writers are closed whether the task
 * succeeds or fails.
 */
package com.ibm.srm.ep.netapp;

import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.collectors.NetAppPerformanceStatisticsCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.AggregateCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.CIFSShareCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.ClusterCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.DiskCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.EthernetPortCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.FCPortCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.HostConnectionCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.LIFCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.LUNCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.LUNMappingCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.NFSAndFlexcacheExportCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.NodeCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.QtreeCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.SnapMirrorAndSnapVaultCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.StorageVMCollector;
import com.ibm.srm.ep.netapp.collectors.cmode.VolumeCollector;
import com.ibm.srm.ep.netapp.collectors.smode.NFSExportCollector;
import com.ibm.srm.ep.netapp.collectors.smode.StorageSystemCollector;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.net.UnknownHostException;
import java.util.Properties;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaAuthenticationException;
import netapp.manage.NaElement;

public class NetAppExternalProcess extends DataModelExternalProcessBaseTemp {

  private static final String CLASSNAME = NetAppExternalProcess.class.getSimpleName();

  /**
   * Set by connectToNetAppDevice and passed to every collector; it stays null until a connection
   * is attempted, so collection relies on retrieveData connecting first.
   */
  private OntapConnection conn = null;
  private int maxRunSteps = 1;
  private int currentStep = 0;
  /**
   * Set from the device's is-clustered answer; Boolean.valueOf yields false for a missing or
   * non-"true" value, so such a device is treated as seven-mode.
   */
  private boolean isClustered = false;
  private static final short PROBE = 1;
  private static final short DISCOVERY = 2;
  private static final short TEST_CONNECTION = 3;
  private static final short PERF_MON = 4;
  /**
   * Task code: 1 probe, 2 discovery, 3 connection test, 4 performance monitoring, matching the
   * constants above; it starts as discovery.
   */
  private short collectionFunction = 2;

  /**
   * Runs the requested task. If a connection or run error occurs, the status
   * is explicitly updated to a negative value.
   **/
  @Override
  public void run() throws EPHdlrRunException {
    String methodName = "run";

    try {

    	log("HWNEP0108I", getInputProperty("DEVICE_IP", ""));
      parseArgs(this.getInputProperties());
      retrieveData();
      /* Set the final status of the plugin. A warning is reported as -100000,
       * otherwise the maximum completion value is reported.
       */
      int rc = Integer.MAX_VALUE;
      if (this.isWarningEncountered()) {
    	  rc = -100000;
      }
      updateStatus(rc);

    } catch (NAPIConnectionException e) {
      error(CLASSNAME, methodName, e.getMessage(), e);
      log("HWNEP0111E", e.getRc());
      
      // Report the connection failure as a negative rc.
      int rc = e.getRc() == 0 ? -100 : -e.getRc();
      // For example an rc of 5 from bad credentials becomes status -5, while an exception carrying
      // rc 0 becomes -100.
      updateStatus(rc);
      return;
    } catch (EPHdlrRunException runException) {
      error(CLASSNAME, methodName, "Encountered an error while running NetApp probe", runException);
      // Also reached when retrieveData cannot connect, so the -100 it reported just before is
      // replaced here by -1.
      updateStatus(-1);
      return;
    } catch (NetAppException e) {
      // Report a collection failure as a negative rc.
      error(CLASSNAME, methodName, "Encountered an error while collecting NetApp data", e);
      updateStatus(-1);
    } finally {
      // Runs on success and on each caught failure, so writers opened by the collectors are closed
      // either way.
      closeWriters();
    }
  }

  protected void parseArgs(Properties properties) throws EPHdlrRunException {
	  String methodName = "parseArgs";
	  // A task name outside the four known ones leaves collectionFunction unchanged, so with the
	  // starting value it runs discovery; a missing task throws IllegalArgumentException.
	  String task = properties.getProperty("DEVICE_TASK");

	  if (task != null) {
		  if (task.equals("discovery")) {
			  collectionFunction = 2;
		  } else if (task.equals("connecttest")) {
			  collectionFunction = 3;
		  } else if (task.equals("probe")) {
			  collectionFunction = 1;
		  } else if (task.equals("performance_monitor")) {
			  collectionFunction = 4;
		  }
	  } else {
		  throw new IllegalArgumentException("The task is null");
	  }
  }

  /**
   * Performs the data gathering for the selected task.
   *
   * @throws EPHdlrRunException
   * @throws NetAppException
   */
  private void retrieveData() throws EPHdlrRunException, NAPIConnectionException, NetAppException {

    String methodName = "retrieveData()";

    // The connection test opens its own connection; all other tasks connect below, before the
    // dispatch that depends on isClustered.
    if (collectionFunction == 3) {
    	runTestConnection();
    } else { //Perform discovery, probe or performance monitoring
      if (!connectToNetAppDevice()) {
        updateStatus(-100);
        throw new EPHdlrRunException("Unable to connect to NetApp device.");
      }
  
      if (collectionFunction == 2) {
    	runDiscovery();
      } else if (collectionFunction == 1) {
        runProbe();
      } else if (collectionFunction == 4) {
    	  runPerfMon();
      }
    }
  }
  
  /**
   * Returns true once system-get-version answers over the default transport or, failing that, over
   * HTTPS on the default HTTPS port, and false when both attempts fail without a classified error.
   */
  private boolean connectToNetAppDevice() throws NAPIConnectionException {
	  final String methodName = "connectToNetAppDevice";
	  boolean connected = false;
	  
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
        
        //Test connection to device, falling back to HTTPS
        if (runTestCommand(netappIP)) {
        	connected = true;
        } else {
        	// The same connection object is reconfigured rather than rebuilt, so address and
        	// credentials carry over to the retry.
        	conn.setTransportType(OntapConnection.TRANSPORT_TYPE_HTTPS);
        	conn.setPort(OntapConnection.HTTPS_DEFAULT_PORT);
        	connected = runTestCommand(netappIP);
        }
      } catch (UnknownHostException uhe) {
        // rc 6 is reported by run as status -6.
        throw new NAPIConnectionException("Host unknown " + netappIP, (short)6, uhe);
      } catch (NAPIConnectionException nce) {
        // Rethrown unchanged so the rc 45 or 5 set by runTestCommand survives instead of being
        // wrapped by the Throwable handler with rc 4.
        throw nce;
      } catch (Throwable t) {
    	t.printStackTrace();
        throw new NAPIConnectionException("Failed to initialize connection to netapp device at " + netappIP, (short)4);
      }
      
      return connected;
  }
  
  /**
   * Invokes system-get-version and records the cluster flag as a side effect. An API failure or
   * authentication failure found as the cause of the NetAppException ends the connection attempt
   * with rc 45 or 5; any other NetAppException returns false, which lets the caller retry over
   * HTTPS.
   */
  private boolean runTestCommand(String netappIP) throws NAPIConnectionException {
	  NaElement response = null;
      
      try {
          response = conn.invokeCommand("system-get-version", null, null);
          isClustered = Boolean.valueOf(response.getChildContent("is-clustered"));
        } catch (NetAppException nae) {
        	if (nae.getCause() instanceof NaAPIFailedException) {
        		nae.printStackTrace();
        		throw new NAPIConnectionException("Failed running command on netapp " + netappIP + ". Check that the version of NetApp you are connecting to is supported.", (short)45);
            } else if (nae.getCause() instanceof NaAuthenticationException) {
            	nae.printStackTrace();
            	throw new NAPIConnectionException("Failed running command on netapp " + netappIP + ". Verify you have entered the correct credentials.", (short)5);
            }
        	
            return false;
          }

      return true;
  }
  
  private void runTestConnection() throws NAPIConnectionException, EPHdlrRunException {
	  final String methodName = "runTestConnection";  
	  boolean connected = false;

      connected = connectToNetAppDevice();
      
      if (!connected) {
    	  updateStatus(-100);
          throw new EPHdlrRunException(methodName);
      }
        
      // Reports 1 here; run then replaces it with its final completion value or the warning value.
      updateStatus(1);
  }
  
  private void runDiscovery() throws NetAppException, EPHdlrRunException {
      final String methodName = "runDiscovery";
      NetAppEntityCollector collector;
      
      // A clustered system is discovered through its cluster entity, a seven-mode one through the
      // storage system entity.
      if (isClustered) {
    	  collector = new ClusterCollector(this, this.conn);
    	  collector.collect();
      } else {
    	  collector = new StorageSystemCollector(this, this.conn);
    	  collector.collect();
      }
      
      updateStatus(1);
  }

  private void runProbe() throws NetAppException, EPHdlrRunException {
	  final String methodName = "runProbe";
      
	  // Interim status; run overwrites it with Integer.MAX_VALUE or -100000 once the probe
	  // returns.
	  int status = 1;
      
      if (isClustered) {
    	  runClusterModeProbe();
      } else {
    	  runSevenModeProbe();
      }
      
      updateStatus(status);
  }
  
  /**
   * Collectors run one after another on the shared connection; an exception from any of them skips
   * the rest, including the cluster collector at the end.
   */
  private void runClusterModeProbe() throws EPHdlrRunException, NetAppException {
	  NetAppEntityCollector collector = new NodeCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new DiskCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new FCPortCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new EthernetPortCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new StorageVMCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new AggregateCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new NFSAndFlexcacheExportCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new VolumeCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new SnapMirrorAndSnapVaultCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new LUNCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new HostConnectionCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new LUNMappingCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new CIFSShareCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new QtreeCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new LIFCollector(this, this.conn);
	  collector.collect();
	  
	  //Handle cluster last
	  collector = new ClusterCollector(this, this.conn);
	  collector.collect();
  }
  
  /**
   * Seven-mode collectors are named with their full package because the cluster-mode classes
   * imported above share their simple names; the storage system collector runs last.
   */
  private void runSevenModeProbe() throws EPHdlrRunException, NetAppException {	  
	  NetAppEntityCollector collector = new com.ibm.srm.ep.netapp.collectors.smode.FCPortCollector(this, this.conn);
	  collector.collect();
	  	  
	  collector = new com.ibm.srm.ep.netapp.collectors.smode.AggregateCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new com.ibm.srm.ep.netapp.collectors.smode.VolumeCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new com.ibm.srm.ep.netapp.collectors.smode.LUNCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new com.ibm.srm.ep.netapp.collectors.smode.HostConnectionCollector(this, this.conn);
	  collector.collect();
	  
	  com.ibm.srm.ep.netapp.collectors.smode.LUNMappingCollector lunMappingCollector = new com.ibm.srm.ep.netapp.collectors.smode.LUNMappingCollector(this, this.conn);
	  lunMappingCollector.collect();
	  
	  collector = new com.ibm.srm.ep.netapp.collectors.smode.DiskCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new com.ibm.srm.ep.netapp.collectors.smode.CIFSShareCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new NFSExportCollector(this, this.conn);
	  collector.collect();
	  
	  collector = new com.ibm.srm.ep.netapp.collectors.smode.QtreeCollector(this, this.conn);
	  collector.collect();

	  collector = new StorageSystemCollector(this, this.conn);
	  collector.collect();
  }
  
  private void runPerfMon() {

    // Passes the cluster flag set while connecting, so the statistics collector is told which mode
    // the device runs in.
    NetAppPerformanceStatisticsCollector collector =
        new NetAppPerformanceStatisticsCollector(this, this.conn, isClustered);

    collector.collect();

  }
}

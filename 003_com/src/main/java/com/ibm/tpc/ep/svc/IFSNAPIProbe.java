/*
 * Runs either a discovery or a probe job against an SVC cluster, and against a SoNAS system when a
 * SoNAS address is configured and the cluster does not report has_nas_key as no. The run method
 * parses the job properties, opens the SVC session, then uses isIFSDevice to decide whether to
 * keep sonasIP. Clearing sonasIP switches off every SoNAS step that follows. Both handlers write
 * to one UTF-8 writer. Failures become negative status codes, and the connections are closed in a
 * finally block.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrInitException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.sonas.SoNASNAPIDiscovery;

import java.io.BufferedOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

public class IFSNAPIProbe extends IFSNAPI {

	/**
	 * Set from DEVICE_REFRESH; it stays false when the property is absent.
	 */
	protected boolean refresh = false;

	/**
	 * Set from DEVICE_GET_RECENT_SONAS_DATA; it stays false when the property is absent.
	 */
	protected boolean getRecentData = false;

	/**
	 * Parses the arguments for the job from the GUI.
	 *
	 * @param props - Arguments from the GUI
	 *
	 * @throws EPHdlrRunException
	 */
	protected void parseArgs( Properties props) throws EPHdlrRunException {
		final String methodName = "parseArgs";
		// The superclass fills the connection fields and collectionFunction, and throws
		// IllegalArgumentException when DEVICE_TASK is missing.
		super.parseArgs(props);

		String propRefresh = props.getProperty("DEVICE_REFRESH");
		if(propRefresh != null){
			// Boolean.valueOf gives true only for "true", ignoring case, so a value such as "yes"
			// gives false.
			refresh = Boolean.valueOf(propRefresh).booleanValue();
		}
		
		String propGetRecentData = props.getProperty("DEVICE_GET_RECENT_SONAS_DATA");
		if(propGetRecentData != null){
			getRecentData = Boolean.valueOf(propGetRecentData).booleanValue();
		}
		cTraceLogger.exit( Level.INFO, this, methodName);
	} 

	/**
	 * Factory hook that run uses for its SVC handler; subclasses override it to return a different
	 * SVC6NAPIProbe subtype.
	 */
	protected SVC6NAPIProbe newSVCNAPIProbe() {
		return new SVC6NAPIProbe();
	}

	/**
	 * Holds the main functionality for probing a SVC cluster.
	 * 
	 */
	public void run() throws EPHdlrRunException {
		final String methodName = "run()";
		cTraceLogger.entry( Level.INFO, this, methodName );

		// get everything set up for the run
		updateStatus( 0);
		setMaxSteps( 1);
		// This call is outside the try block, so a missing DEVICE_TASK leaves run as an unchecked
		// exception without the catch handling or the cleanup.
		parseArgs( cProperties);

		long startTime = System.currentTimeMillis();
		PrintWriter outWriter = null;

		SoNASNAPIDiscovery sonasHandler = null;
		// SVC discovery commands
		SVC6NAPIProbe svcHandler = newSVCNAPIProbe();	

		try {
			svcHandler.init(cBaseLayer, cTraceLogger, cProperties, true);

			// Must come before isIFSDevice, which reads svcSsh; without a session that check would
			// simply return true.
			connectSVC();
			
			if(! isIFSDevice())  // could be a plain SVC
				sonasIP = null;
			
			if(this.sonasIP != null){
				// init and connect with SoNAS, initialize command handler
				sonasHandler = new SoNASNAPIDiscovery();
				try {
					sonasHandler.init(cBaseLayer, cTraceLogger, cProperties);
				} catch (EPHdlrInitException e1) {
					e1.printStackTrace();
				}

				// Sets the SoNAS connection and the provider that the finally block closes. It
				// throws NAPIConnectionException when connect or "cli lscluster" fails, which
				// leads to status -100.
				this.connectSONAS();

			}

			outWriter = new PrintWriter(new OutputStreamWriter(
					new BufferedOutputStream(cOutputStream), "UTF8"));

			// Determine which data to retrieve
			if( collectionFunction.equalsIgnoreCase( DISCOVERY)) {
				cTraceLogger.text( Level.DEBUG_MIN, this, methodName, "Running Discovery.");
				svcHandler.runDiscovery(this.getSvcConnection(), outWriter);
				
				if(this.sonasIP != null)
					sonasHandler.runDiscovery(this.getSonasConnection(), this.getProvider(), outWriter, false);
				
			} else if (collectionFunction.equalsIgnoreCase( PROBE)) {
				cTraceLogger.text( Level.DEBUG_MIN, this, methodName, "Running Probe.");
				// This local shadows the maxSteps field and is passed only to the SoNAS probe.
				int maxSteps = 100;
				
				if(this.sonasIP != null)
					sonasHandler.runProbeAll(this.getSonasConnection(), this.getProvider(), outWriter, maxSteps);
				
				svcHandler.runProbe(this.getSvcConnection(), outWriter);
			}

			long endTime = System.currentTimeMillis();

			cTraceLogger.text(Level.INFO, this, methodName,
					"collectData() start time = " + new Date(startTime));
			cTraceLogger.text(Level.INFO, this, methodName,
					"collectData() end time = " + new Date(endTime));
			
			outWriter.flush();
			// mark the job data collection as finished
			updateStatus( Integer.MAX_VALUE);
		} catch ( NAPIConnectionException nce) {
			// The status codes are -100 for connection failures, -101 for command or run failures
			// and -1 for anything else.
			cTraceLogger.exception( Level.ERROR, this, methodName, nce);
			cMsgLogger.message( Level.ERROR, this, methodName, "HWNEP0111E", nce.getRc());
			updateStatus( -100);
		} catch ( CommandFailedException cfe) {
			cTraceLogger.exception( Level.ERROR, this, methodName, cfe);
			cMsgLogger.message( Level.ERROR, this, methodName, "HWNEP0112E", cfe.getMessage());
			updateStatus( -101);
		} catch ( EPHdlrRunException erre) {
			cTraceLogger.exception( Level.ERROR, this, methodName, erre);
			cMsgLogger.message( Level.ERROR, this, methodName, "HWNEP0112E", erre.getMessage());
			updateStatus( -101);
		} catch (Exception ex) {
			cTraceLogger.exception( Level.ERROR, this, methodName, ex);
			// any other error
			updateStatus( -1);
		} catch (Throwable e) {
			cTraceLogger.exception( Level.ERROR, this, methodName, e);
			// any other error
			updateStatus( -1);
		} finally {
			// All the closes share one try, so an exception from one of them skips the closes
			// after it.
			try {
				if (outWriter != null) {
					outWriter.close();
				}
				if (this.getSvcConnection() != null) {
					this.getSvcConnection().closeSecureSession();
				}
				if (this.getProvider() != null) {
					this.getProvider().shutdown();
				}
				if (this.getSonasConnection() != null) {
					this.getSonasConnection().disconnect();
				}
			} catch ( Exception e) {
				cTraceLogger.exception( Level.ERROR, this, methodName, e);
			}
		}
		cTraceLogger.exit( Level.INFO, this, methodName);
	}

	private boolean isIFSDevice() throws NAPIConnectionException, CommandFailedException {
		final String methodName = "isIFSDevice";

		if(svcSsh == null)  //  No way to call svc; assume IFS
			return true;

		boolean isIFSDevice = true;

		 svcSsh.executeCommand("svcinfo lscluster -delim , -bytes", null);
		String result1 = svcSsh.getStdOutString();
		if(result1 == null || result1.equals("")){
			return isIFSDevice;
		}
		String[] tokenizedString  = result1.split("\n");
		
		String clusterid= null;
		// Output with only a header line leaves clusterid null, so the device is treated as IFS.
		if (tokenizedString.length > 1) {
			String result = tokenizedString[1];
			String[] tokenValues = result.split(",");
			clusterid = tokenValues[0];
		}
		if(clusterid == null || clusterid.equals("")){
			return isIFSDevice;
		}

		 // With the id as an argument, each output line is an attribute and value pair; for
		 // example "has_nas_key,no" gives false.
		 svcSsh.executeCommand("svcinfo lscluster -delim , -bytes ",  new String[] {clusterid});
		String result2 = svcSsh.getStdOutString();
		if(result2 == null || result2.equals("")){
			return isIFSDevice;
		}
		
		tokenizedString  = result2.split("\n");
		
		// If the attribute is missing, or has any value other than "no", the result stays true.
		for( int j = 0; j < tokenizedString.length; j++) {
			String result = tokenizedString[j];
			String[] tokenValues = result.split(",");
			if(tokenValues[0].equalsIgnoreCase("has_nas_key")){
				if(tokenValues[1].equalsIgnoreCase("no")){
					isIFSDevice = false;
					break;
				}
			}
		}
		
		return isIFSDevice;

	}
}

/*
 * Simulates a device for an external-process job by copying prerecorded files from disk into the
 * job's working directory. init reads three settings; run then calls arePropertiesValid, which
 * both checks them and resolves the base, discovery, first-probe and probe directories, so it must
 * come before any copying. Each plain file in the chosen probe directory is copied, with
 * getAdjusted renaming log, output and status files to names from the ep_* properties. An invalid
 * setting or a copy error marks the job status as failed.
 */
package com.ibm.tpc.ep.base;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Properties;

public class SimNapiDevice extends EPSubJobHdlr {

	/**
	 * Appended to an existing destination name to keep it as a backup before overwriting, so
	 * status.txt becomes status.txt.original.
	 */
	private final static String ORIGINAL_SUFFIX = ".original";
	
	private final static String INPUT_TXT_SUFFIX =  "_input.txt";
	private final static String JOB_LOG_SUFFIX =  "_job.log";
	private final static String OUTPUT_TXT_SUFFIX =  "_output.txt";
	private final static String STATUS_TXT_SUFFIX =  "_status.txt";

	private final static Object CLASS_NAME = "SimNapiDevice";
	/**
	 * Subdirectory names under <base>/<ip>: both must exist, and 1 is the fallback probe
	 * directory.
	 */
	private final static String DISCOVERY_INDEX = "0";
	private final static String FIRST_PROBE_INDEX = "1";
	
	/**
	 * Set by arePropertiesValid and null until it runs; findSuitableProbeDir may later repoint
	 * simProbeDir.
	 */
	private File simDevBaseDir;
	private File simProbeDir;
	private File simDiscoveryDir;
	private File simFirstProbeDir;
	
    protected File getSimDevBaseDir() {
		return simDevBaseDir;
	}

	protected File getSimProbeDir() {
		return simProbeDir;
	}

	protected File getSimDiscoveryDir() {
		return simDiscoveryDir;
	}

	protected File getSimFirstProbeDir() {
		return simFirstProbeDir;
	}

	protected String propSimDevBaseDir; 
    protected String propDeviceIP;
	protected String propSimDeviceProbeNo;
	
	@Override
	public void init(IExternalProcessCommon pEPC, PDLogger pTraceLogger, Properties pProps) throws EPHdlrInitException {
		final String mMethodName = "init";
		pTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, mMethodName);;	

		
		try {
			super.init(pEPC, pTraceLogger, pProps);
			// Reads the inherited cProperties rather than pProps; a missing key leaves its field
			// null, which arePropertiesValid then reports.
			readProperties( cProperties);;
		} finally {
			pTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, mMethodName);
		}
	}
	
	
	@Override
    public void run() throws EPHdlrRunException {
    	final String mMethodName = "run";
    	cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, mMethodName);;
    	// Validation also fills in the directory fields, so copying is only reached after it
    	// succeeds.
    	if( arePropertiesValid())
    	{
    		File workingDir = new File(cBaseLayer.getWorkingDir());
    		moveFilesOverToEPWorkingDir(workingDir);
    	}
    	else
    	{
    		updateEPStatusToFailed();    		
    	}
    	cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, mMethodName);
    }

	private void moveFilesOverToEPWorkingDir(File fWorkingDir) {
		final String mMethodName = "moveFilesOverToEPWorkingDir";
    	cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, mMethodName);;
    	for( File f : simProbeDir.listFiles())
    	{
    		if( f.isDirectory() == false)
    		{
    			File fDest = new File( fWorkingDir, getAdjusted( f.getName()));
    			try {
					copyFile( f, fDest);
				} catch (IOException e) {
					// The first failed copy stops the loop and marks the job failed; files already
					// copied stay in the working directory.
					cTraceLogger.exception(Level.ERROR, CLASS_NAME, mMethodName, e);;
					updateEPStatusToFailed();
					return;
				}
    		}
    	}
    	cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, mMethodName);
	}

	protected String getAdjusted(String name) {
		String result = name;
		if( name == null)
			return null;
		
		// Input files fall through and keep their own name.
		if( name.endsWith( INPUT_TXT_SUFFIX))
		{
		}
		// A matching suffix swaps in the property value; if that property is unset, result is null
		// and the original name is returned. For example, run_status.txt with ep_statusfile set to
		// status.txt becomes status.txt.
		if( name.endsWith(JOB_LOG_SUFFIX))
		{
			result = cProperties.getProperty("ep_joblogfile");
		}
		if( name.endsWith(OUTPUT_TXT_SUFFIX))
		{
			result = cProperties.getProperty("ep_outputfile");
		}
		if( name.endsWith( STATUS_TXT_SUFFIX))
		{
			result = cProperties.getProperty("ep_statusfile");
		}
		if( result == null)
			return name;
		return result;
	}


    protected boolean arePropertiesValid() {
		final String mMethodName = "validProperties";
    	cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, mMethodName);
    	if( propSimDevBaseDir == null)
    	{
    		return validationFailure(mMethodName, "Property simulatedDevice_BaseDir is not set!");
    	}
    	
    	if( propDeviceIP == null)
    	{
    		return validationFailure(mMethodName, "Property DEVICE_IP is not set!");
    	}
    	if( propSimDeviceProbeNo == null)
    	{
    		return validationFailure(mMethodName, "Property simulatedDevice_ProbeNumber is not set!");
    	}    	
    	// For probe number 4 this yields <base>/<ip>, <base>/<ip>/4, <base>/<ip>/0 and
    	// <base>/<ip>/1; of these, only the base, 0 and 1 directories must exist.
    	simDevBaseDir = new File(propSimDevBaseDir, propDeviceIP);
    	simProbeDir = new File( simDevBaseDir, propSimDeviceProbeNo);
    	simDiscoveryDir = new File( simDevBaseDir, DISCOVERY_INDEX);
    	simFirstProbeDir = new File( simDevBaseDir, FIRST_PROBE_INDEX);
    	
    	simDevBaseDir = this.getSimDevBaseDir();
    	if( simDevBaseDir.exists() == false)
    	{
        	return validationFailure(mMethodName, "Directory " + simDevBaseDir.getAbsolutePath() + " does not exist!");    		
    	}
    	simProbeDir = this.getSimProbeDir();
    	simDiscoveryDir = this.getSimDiscoveryDir();
    	if( simDiscoveryDir.exists() == false)
    	{
        	return validationFailure(mMethodName, "Mandatory discovery directory " + simDiscoveryDir.getAbsolutePath() + " does not exist!");    		
    	}
    	simFirstProbeDir = this.getSimFirstProbeDir();
    	if( simFirstProbeDir.exists() == false)
    	{
        	return validationFailure(mMethodName, "Mandatory first probe directory " + simFirstProbeDir.getAbsolutePath() + " does not exist!");    		
    	}
    	// An existing requested probe directory is used as is; the number is parsed only when a
    	// substitute is needed.
    	if( simProbeDir.exists() == true)
    	{
    		return true;
    	}

    	int probeDirNo = -1;
    	try {
    		probeDirNo = Integer.parseInt(propSimDeviceProbeNo);
    	} catch( NumberFormatException nfe)
    	{
        	return validationFailure(mMethodName, "Could not parse to integer probe directory " + propSimDeviceProbeNo);
    	}
    	// Fall back to the nearest lower existing probe directory, or the first probe directory
    	boolean betterDirFound = findSuitableProbeDir(probeDirNo);
    	// With number 5 and only directories 0, 1 and 3 present, 3 is picked; with number 2, or no
    	// lower directory above 1, the probe directory falls back to 1.
    	if( betterDirFound == false)
    	{
    		simProbeDir = simFirstProbeDir;
    	}
    	
    	cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, mMethodName);
    	return true;
	}

	/**
	 * Scans downward from probeDirNo - 1 to 2, storing the first existing directory in
	 * simProbeDir; directory 1 is left to the caller's fallback. For 2 or less the loop never runs
	 * and false is returned.
	 */
	protected boolean findSuitableProbeDir(int probeDirNo) {
		boolean betterDirFound = false;
    	for( int i = probeDirNo-1; i>1; i--)
    	{
    		File fCheckDir = new File( simDevBaseDir, String.valueOf( i));
    		if( fCheckDir.exists() == true)
    		{
    			simProbeDir = fCheckDir;
    			betterDirFound = true;
    			break;
    		}
    	}
		return betterDirFound;
	}


	/**
	 * Logs at ERROR and returns false so a validation step can fail in one statement.
	 */
	private boolean validationFailure(final String mMethodName,	String message) {
		cTraceLogger.text(Level.ERROR, CLASS_NAME, mMethodName, message);
		return false;
	}


	/**
	 * Reports the job as failed with -1 for both values, swallowing any exception so that
	 * reporting cannot throw out of run.
	 */
	private void updateEPStatusToFailed() {
    	try {
			cBaseLayer.updateJobStatus(cStatusFilename, -1, -1);
		} catch (Exception ignore) {			
		}
		
	}


	private void readProperties( Properties prop) {
        propSimDevBaseDir = prop.getProperty("simulatedDevice_BaseDir");
        propDeviceIP = prop.getProperty("DEVICE_IP");
        propSimDeviceProbeNo = prop.getProperty("simulatedDevice_ProbeNumber");
    }

    /**
     * A missing source is skipped without error.
     */
    private static void copyFile( File sourceFile, File destFile) throws IOException {
		if( sourceFile.exists() == false)
			return;
		if( destFile.exists() == false){
			destFile.createNewFile();
		}
		else
		{
			File destFileBkp = new File( destFile.getParentFile(), destFile.getName() + ORIGINAL_SUFFIX);
			// If the rename fails, the old file stays in place and the FileOutputStream below
			// truncates it before the copy.
			if( destFile.renameTo(destFileBkp))
				destFile.createNewFile();
		}

		FileChannel source = null;
		FileChannel destination = null;
		source = new FileInputStream(sourceFile).getChannel();
		destination = new FileOutputStream(destFile).getChannel();
		if (destination != null && source != null) {
			destination.transferFrom(source, 0, source.size());
		}
		if (source != null) {
			source.close();
		}
		if (destination != null) {
			destination.close();
		}
	}
}

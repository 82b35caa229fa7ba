/*
 * Runs one probe job for a device and records its outcome. collectAndProcessData copies the
 * context's misc map into Properties and hands them to init, which fills the job fields and may
 * open the output stream; the subclass's run then does the probe work. A finally block reads the
 * job status (from the status file, or an account-locked error code), works out start and end
 * times, writes the probe summary file, updates the stored duration on success and logs progress
 * and profile data. init must come before run and logStepStatus, because both read the fields it
 * sets.
 */
package com.ibm.srm.dc.common.api.probe;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.exception.EPException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.ProbeInitException;
import com.ibm.srm.dc.common.util.IpAddressHelper;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.CsvProfileHelper;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 *
 * Documents the behaviors of the implementation of the interface IProbeCollector
 *
 */
public abstract class AbstractProbeCollector implements IProbeCollector {

	private final static String CLASS_NAME = AbstractProbeCollector.class.getName();

	// Job parameters
	protected Properties cProperties = null;
	private String cJobID = null;
	private String cSubjobID = null;
	protected String cWorkingDir = null;
	protected String cStatusFilename = null;
	private String cSubResultsFilename = null;
	private String cDeviceName = null;


	/**
	 * Interface to produce advanced logging for debugging
	 */
	protected ILoggerAndITracer TRACER = null;

	/**
	 * Output stream to be used to write the output
	 */
	protected OutputStream cOutputStream = null;

	//Error status code from Job
	private int errorStatusCode = -1;


	/**
	 * Stays null unless profiling was enabled when the object was built; startProfiler and
	 * logProfileInfo then do nothing.
	 */
	private ProfileHelper profileHelper = null;
	protected String collectionFunction = null;	
	/**
	 * Static, so every constructor call replaces it for all instances.
	 */
	private static ITracer profileTracer = null; 
	/**
	 * Set by logStepStatus so the device timestamp is written at most once per instance.
	 */
	private boolean isDeviceTSUpdated = false;
	private DeviceId deviceId = null;

	/**
	 * Mimimal Constructor for the base class
	 *
	 * @param TRACER tracer
	 */
	public AbstractProbeCollector(ILoggerAndITracer TRACER) {
		this.TRACER = TRACER;
		profileTracer=StatsUtil.getProfileLoggerEP();
		// A null profile logger counts as profiling disabled.
		boolean profileEnabled=(profileTracer!=null)?profileTracer.isProfileEnabled():false;
		if(profileEnabled)
			/**
			 * this class is responsible for profiling.
			 */
			profileHelper = new CsvProfileHelper(profileTracer);
	}

	@Override
	public void init(Properties props) throws ProbeInitException {
		final String METHOD = "init";
		try {
			cProperties = props;

			// Initialize variables from the properties input.
			cJobID = props.getProperty("ep_jobid");
			cSubjobID = props.getProperty("ep_subjobid");
			cWorkingDir = props.getProperty("ep_workingdir");
			cStatusFilename = props.getProperty("ep_statusfile");
			TRACER.debug(CLASS_NAME, METHOD, "cStatusFilename: ", new Object[] { cStatusFilename });
			cSubResultsFilename = props.getProperty("ep_resultsfile");
			cDeviceName = props.getProperty("DEVICE_DISPLAY_NAME");

			// Read with get rather than getProperty, so a non-String value passes this check and
			// then fails the cast below with ClassCastException.
			Object task = props.get("DEVICE_TASK");
			if (task == null) {
				throw new IllegalArgumentException("The task is null");
			}
			collectionFunction= (String) task;
			// The getSubjobOutputFile() method returns a stream which must be closed.
			if ((props.getProperty("ep_outputfile")) != null) {
				String output = props.getProperty("ep_outputfile");
				// When the ep_outputfile value is an IP address, no stream is opened and
				// cOutputStream stays null.
				if (!IpAddressHelper.isIpAddress(output)) {
					cOutputStream = ProbeUtil.getSubjobOutputFile(cWorkingDir, props.getProperty("ep_outputfile"));
				}
			}

			//Progress message start
			if(collectionFunction.equals("probe")){
				// Only an exact, case-sensitive "probe" task logs the start message here.
				logStepStatus("BTAFM0100I", (Object[]) null);
			}
		} catch (FileNotFoundException e) {
			// Only a failure to open the output file is wrapped; the IllegalArgumentException for
			// a missing task propagates as is.
			TRACER.error(CLASS_NAME, METHOD, "could not retrieve output stream", e);
			throw new ProbeInitException("could not retrieve output stream", e);
		}

	}

	@Override
	public void collectAndProcessData(IStatsContext isc) throws PdcException {
		final String METHOD = "collectAndProcessData";		
		
		long collectionDuration = 0l;
		long datacollectorTimestamp = 0l;
		long collectionStartTime = 0l; 
		long collectionEndTime = 0l;
		Properties jobProps = new Properties();
		try {
			// Properties is a Hashtable, so a null key or value in the misc map throws
			// NullPointerException before init runs.
			jobProps.putAll(isc.getMiscMap());
			init(jobProps);
			deviceId=isc.getDeviceId();
			// Taken after init, so the measured duration covers the run and not the setup.
			datacollectorTimestamp = System.currentTimeMillis();
			startProfiler();
			if(collectionFunction!=null&&collectionFunction.equals("probe")){
			logStepStatus("HWNEP0309I", cProperties.get("DATA_COLLECTOR_HOST"));
			}			
			run();
			// getPersonity returns null here, so only subclasses that override it add a
			// "personality" entry, which the summary file later reads through getMiscProperty.
			if ( getPersonity() != null ) {
				Properties inputProperties = new Properties();
				inputProperties.putAll(isc.getMiscMap());
				inputProperties.put("personality", getPersonity());
				isc.setMiscMap(inputProperties);
			}
		} catch (EPException e) {
			TRACER.error(CLASS_NAME, METHOD, "Error while collecting probe", e);
			throw new PdcException("Error while collecting probe", e);
		} finally {
			try {
				collectionDuration = System.currentTimeMillis() - datacollectorTimestamp;
				TRACER.debug(CLASS_NAME, METHOD, "->isc.getWorkingDirectory()", isc.getWorkingDirectory());
				// A missing ep_statusfile property is treated the same as a status file that does
				// not exist.
				String statusFileName = jobProps.getProperty("ep_statusfile");
				File jsonFile = (statusFileName == null) ? null : new File(isc.getWorkingDirectory().concat(File.separator).concat(statusFileName));
				// If neither branch below applies, both entries stay null; the success check
				// further down then fails, because equalsIgnoreCase(null) is false.
				String[] probeCollectionStatus = new String[2]; // Status, Error Code
				if ( jsonFile != null && jsonFile.exists() ) {
					probeCollectionStatus = ProbeUtil.readJobStatus(isc.getWorkingDirectory(), jobProps.getProperty("ep_statusfile"), Short.valueOf(isc.getDeviceId().getDeviceType()), TRACER);
				} else if ( isc.getMiscMap()!= null && isc.getMiscMap().containsKey("errorcode") 
						&& Integer.parseInt(isc.getMiscMap().get("errorcode").toString()) == ReturnCodes.ACCOUNT_LOCKED.getRc()) {
					// With no status file, an account-locked error code in the misc map is
					// reported as an ERROR status carrying that code.
					probeCollectionStatus[0] = Result.Status.ERROR.name();
					probeCollectionStatus[1] = isc.getMiscMap().get("errorcode").toString();
				}
				// The device timestamp falls back to the current time when the job gives none.
				String device_TS_String = jobProps.getProperty("device_timestamp", Long.toString(System.currentTimeMillis()));		
				if(getStartTimestamp()!=null) {
					// With a start timestamp of 1000 and a duration of 250, start is 1000 and end
					// is 1250; without one, the end is now and the start is now minus the
					// duration.
					collectionStartTime = getStartTimestamp().getTimeInMillis();
					collectionEndTime = getStartTimestamp().getTimeInMillis() + collectionDuration;
				} else {
					long currentTime = System.currentTimeMillis();
					collectionStartTime = currentTime - collectionDuration;
					collectionEndTime = currentTime;
				}

				// Fall back to the unique device name when the internal name is missing or not meaningful
				if ( ((isc.getDeviceId().getInternalName()==null || isc.getDeviceId().getInternalName().startsWith("unknown")) ||  isc.getDeviceId().getInternalName().equalsIgnoreCase(isc.getDeviceId().getSystemUUID())) && cProperties != null) {
					// This runs before the summary file is written, so that call sees the replaced
					// device name.
					String device_unique_name = cProperties.getProperty("device_unique_name");
					if ( device_unique_name != null ) {
						isc.getDeviceId().setDeviceName(device_unique_name);
					}
				}
				
				// The array is created non-null above, so only a null from readJobStatus skips the
				// summary file.
				if ( probeCollectionStatus != null )
					StatsUtil.createProbeSummaryFile(StatsUtil.createTopLevelSystemID(isc.getDeviceId()),
						isc.getWorkingDirectory(), device_TS_String, probeCollectionStatus,
						isc.getMiscProperty("REQUEST_ID"), isc.getMiscProperty("DEVICE_TASK"),
						collectionStartTime, collectionEndTime, 
						isc.getMiscProperty("personality"),isc.getDeviceId().getInternalName(), 
						isc.getMiscProperty("third_party_interface_type"), TRACER);

				//Update the collectionDuration in the SystemParamters cache file if the collection is successful
				String propsFileName = StatsUtil
						.getPropsFilePath(StatsUtil.getDataDirectory(isc), isc.getDeviceId().getSystemUUID(),
								isc.getDeviceId().getDeviceType());
				// Only a probe task whose status is SUCCESS updates the cached collection
				// duration.
				if(collectionFunction!=null&&collectionFunction.equalsIgnoreCase("probe")&&Result.Status.SUCCESS.name().equalsIgnoreCase(probeCollectionStatus[0])) {
					StatsUtil.updateProbeDataCollDuration(propsFileName,collectionDuration, TRACER);
				}
				// The display name from the properties wins; the device's internal name is used
				// only when it is absent.
				cDeviceName = cDeviceName == null? isc.getDeviceId().getInternalName():cDeviceName;	
				
				//Progress message completed
				if(collectionFunction!=null&&collectionFunction.equals("probe")){
					logStepStatus("HWNEP0019I", cDeviceName);
				}
								
			} catch (IOException e) {
				TRACER.error(CLASS_NAME, METHOD, "Error while creating probe summary file", e);
				// Thrown from the finally block, this replaces any PdcException from the try
				// block, and the IOException is not attached as its cause.
				throw new PdcException("Error while creating probe summary file");
			}	
			// Skipped when the summary step throws, so no profile record is written for that run.
			logProfileInfo(isc);
		}
	}


	/**
	 * Set error status code
	 * @param status
	 */
	public void setErrorStatus(int status){
		this.errorStatusCode = status;
	}
	
	/**
	 * Get error status code
	 */
	public int getErrorStatus(){
		return errorStatusCode;
	}

	public Properties getcProperties() {
		return cProperties;
	}

	public String getcJobID() {
		return cJobID;
	}

	public String getcSubjobID() {
		return cSubjobID;
	}

	public String getcWorkingDir() {
		return cWorkingDir;
	}

	public String getcStatusFilename() {
		return cStatusFilename;
	}

	public String getcSubResultsFilename() {
		return cSubResultsFilename;
	}

	public OutputStream getcOutputStream() {
		return cOutputStream;
	}
	
	private void startProfiler(){
		if(collectionFunction!=null&&collectionFunction.equalsIgnoreCase("probe")){
			if(profileHelper!=null){
				profileHelper.start();
			}
		}
	}
	
	private void logProfileInfo(IStatsContext isc){
		String methodName = "logProfileInfo";
		if(collectionFunction!=null&&collectionFunction.equalsIgnoreCase("probe")){
			if(profileHelper!=null){
				profileHelper.recordAndReset(CLASS_NAME, methodName, new String[]{"Probe Data Collection Time", isc.getDeviceId()
						.getInternalName(), isc.getDeviceId().getSystemUUID(),""});
			}			
		}
	}
	
	/** Method logs the probe job step status for the system, if the job properties are available.
	 * 
	 * @param msgID unique message identifier
	 * @param detailedRootCause detailed reason for the problem encountered 
	 */
	public void logStepStatus(String msgID, Object... detailedRootCause) {
		// This local has the same value as the field it shadows.
		String cWorkingDir = getcWorkingDir();
		if(getcProperties()!=null) {
			// The "system_uuid" property is preferred; "SystemUUID" is used only when it is
			// missing.
			String systemUUID = (getcProperties().getProperty("system_uuid")!=null)?getcProperties().getProperty("system_uuid"):
					getcProperties().getProperty("SystemUUID");

			ProbeUtil.logProbeJobStepStatus(cWorkingDir, getcProperties().getProperty("REQUEST_ID"), systemUUID, msgID, TRACER, detailedRootCause);

			// The start timestamp can still be null when init logs its first step, so the update
			// happens at the first step logged after the subclass has a start time.
			if(getStartTimestamp()!=null && !isDeviceTSUpdated){
				long collectionStartTime = getStartTimestamp().getTimeInMillis();
				ProbeUtil.updateDeviceTimeStamp(cWorkingDir, cSubjobID, collectionStartTime, TRACER);
				isDeviceTSUpdated = true; //a boolean flag to make sure that the device timestamp is updated only once
			}
		}
	}

	/**
	 * Returns null by default, meaning no personality is added to the context.
	 */
	public String getPersonity() {
		return null;
	}

	public DeviceId getDeviceId() {
		return deviceId;
	}
	
}

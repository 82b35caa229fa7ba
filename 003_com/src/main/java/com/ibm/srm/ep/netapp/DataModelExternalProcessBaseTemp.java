package com.ibm.srm.ep.netapp;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Event;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Base for external process jobs: tracks progress steps and writes entities to per-type files in
 * the working directory.
 */
public abstract class DataModelExternalProcessBaseTemp extends EPSubJobHdlr {
	
	// Class Name
	private static final String CLASSNAME = DataModelExternalProcessBaseTemp.class.getName();
	
	/** indicates whether or not the job ended with a WARNING */
	protected boolean warningEncountered = false;
	 
	protected int currentStep=0;
	/** The total number of steps for the job. */
	protected int numberOfSteps = 1;
	
	/** Use this flag to indicate whether you want to view/debug the entity JSON as-is or formatted */
	protected boolean debugJSON = false;
	private Map<String, PrintWriter> outputWriters = new HashMap<String, PrintWriter>(); 
	
	/**
	 * Method to update the total number of steps for the job.  Default value is 1, but
	 * subclasses can update this as needed.  Note that numberOfSteps is used to calculate
	 * the percent complete.  As the job's current step is incremented to numberOfSteps, it indicates
	 * a 100% completion rate.
	 * @param numberOfSteps
	 */
	protected void setNumberOfSteps(int numberOfSteps) {
		// Only positive step counts are accepted
		if( numberOfSteps > 0 ) {
			this.numberOfSteps = numberOfSteps;
		}
	}
	
	/**
	 * Method to get the total number of steps for the job.
	 * @return the total number steps
	 */
	protected int getNumberOfSteps() {
		return numberOfSteps;
	}
	
	/**
	 * Method to update the status file with a given value which indicates the current step
	 * and updates the progress indicator.
	 * @param status is the current step of the job.
	 */
	protected void updateStatus(int status) {
		String methodName = "updateStatus";
		try {
			// Check for error status
			if( status < 0 ){
				setErrorStatus(status);
			}
			
			// Update status file status
			cBaseLayer.updateJobStatus(cStatusFilename, status, numberOfSteps);
		} catch (IOException e) {
			// Failure to update the status file is only logged, so the job continues.
			error(CLASSNAME, methodName, e.getMessage(), "Unable to update job status.");
		}
	}

	// -------------------------------------------------------
	// Methods used to write Storage Entity Objects to JSON.
	// The JSON generated is placed in the working directory.
	// --------------------------------------------------------

	public void writeJSON(Entity entity) throws EPHdlrRunException {
		writeJSON(entity, false);
	}
	
	/**
	 * Writes an entity to the JSON file specified for the entity type given.
	 * Note: The PrintWriter is left open until the closeWriter() method on this
	 *       class is called.
	 * @param entity is the Entity object to write to the JSON file
	 * @param debug writes the formatted JSON when true
	 */
	protected void writeJSON(Entity entity, boolean debug) throws EPHdlrRunException {
		
		// Any writes to be performed?
		if( entity == null ){
			return;
		}
		
		String entityClass = entity.getEntityType();
		
		// See if there's an existing writer for the entity given
		PrintWriter outputWriter = outputWriters.get(entityClass); 
		
		// Doesn't exist, create it
		if( outputWriter == null ) {
			outputWriter = createWriter( entityClass );
			// Keep track of the writer
			outputWriters.put(entityClass, outputWriter);
		}
				
		// Write the JSON on its own line
		outputWriter.println(debug ? entity.toFormattedJSON() : entity.toJSON());
	}
	
	/**
	 * The timestamp is appended to the entity type to form the writer key and file name, e.g.
	 * "Event" plus "123" writes Event123_output.txt.
	 */
	protected void writeJSONWithTimestamp(Entity entity, String timestamp, boolean debug) throws EPHdlrRunException {
		
		// Any writes to be performed?
		if( entity == null ){
			return;
		}
		
		String entityClassAndTS = entity.getEntityType() + timestamp;
		
		// See if there's an existing writer for the entity given
		PrintWriter outputWriter = outputWriters.get(entityClassAndTS); 
		
		// Doesn't exist, create it
		if( outputWriter == null ) {
			outputWriter = createWriter( entityClassAndTS );
			// Keep track of the writer
			outputWriters.put(entityClassAndTS, outputWriter);
		}
				
		// Write the JSON on its own line
		outputWriter.println(debug ? entity.toFormattedJSON() : entity.toJSON());
	}
	
	/**
	 * Writes a header to the JSON file to identify the properties order for a results file. The order matters!  Strings passed in must be in order of
	 * modeled properties being collected. An entity which matches an entry with keys in this header must have the same number/order of properties, null otherwise.
	 * 
	 * Eg. If header for raid array statistics is: original_device_name, timestamp, total_receive_ops_per_sec, read_ops_per_sec, roc_ratio, originator_shelf, originator_bay
	 * a results file entry could be: access/dfc02b65dcebd97fd490a43d43c817b2a628593b,2014-10-08T11:04:14,,,,1,2. The entity collected must have extracted each of these datum
	 * from the original data collected. Failing this, the header wouldn't make sense for this entity and should have its own results file.
	 * 
	 * @param csvSequence the property names, in order.
	 */
	public void writeStatisticsHeader(String[] csvSequence) throws EPHdlrRunException {
		
		// Any writes to be performed?
		if( csvSequence == null || csvSequence.length == 0){
			return;
		}
		
		String entityClass = "StatisticsData";
		
		try {
			// See if there's an existing writer
			PrintWriter outputWriter = outputWriters.get(entityClass); 
			
			// Doesn't exist, create it
			if( outputWriter == null ) {
				outputWriter = createWriter( entityClass );
				// Keep track of the writer
				outputWriters.put(entityClass, outputWriter);
			}
			
			// Lines starting with "#" mark the header; e.g. {"a","b"} becomes "#a,b" after the
			// trailing comma is dropped.
			StringBuffer header = new StringBuffer("#");
			for(String property : csvSequence) {
				header.append(property).append(",");
			}
			
			header.deleteCharAt(header.length()-1); // Remove last comma
			outputWriter.println(header.toString());
			outputWriter.flush(); // Flush after the header is written because it isn't an entity
		} catch (Exception e) {
			// Any failure here, including during writing, is reported as a writer creation
			// failure.
			error(CLASSNAME, "createWriter", e.getMessage());
			throw new EPHdlrRunException("Failed to create PrintWriter for " + entityClass, e);
		}
		
	}
	
	/**
	 * Requires writeStatisticsHeader or writeFileHeader to have run first; otherwise the writer
	 * lookup returns null and println throws.
	 */
	public void writeStatisticsData(String performanceData) throws EPHdlrRunException {
		// Any writes to be performed?
		if( performanceData == null ){
			return;
		}
		
		String entityClass = "StatisticsData";
				
		// See if there's an existing writer for the entity given
		PrintWriter outputWriter = outputWriters.get(entityClass);
		// Not flushed here; data reaches the file when writers are flushed or closed.
		outputWriter.println(performanceData);
	}
	
	/**
	 * Creates a JSON file writer for the entity class given.
	 * @param entityClass is the type of Entity object for which the JSON file is created.
	 * @return the Writer instance
	 */
	protected PrintWriter createWriter( String entityClass ) throws EPHdlrRunException {
		PrintWriter outputWriter = null;
		String fileName = cBaseLayer.getWorkingDir() + System.getProperty("file.separator") + entityClass + "_output.txt";
	
		File outputFile = new File(fileName);
		try {
			outputWriter = new PrintWriter(outputFile);
		} catch (Exception e) {
			error(CLASSNAME, "createWriter", e.getMessage());
			throw new EPHdlrRunException("Failed to create PrintWriter for " + entityClass, e);
		}
		
		return outputWriter;
	}

	/**
	 * Flush and close the writer instance used for writing the given entity.
	 * Note: This method should be called after completing the calls to the writeJSON()
	 *       method.
	 * @param entity whose writer  is closed
	 */
	protected void closeWriter(Entity entity) {
		
		if( entity == null ){
			return;
		}
		
		String entityClass = entity.getEntityType();
		
		// Find the writer to flush/close
		PrintWriter outputWriter = outputWriters.get(entityClass);
		if( outputWriter != null  ){
			try {
				outputWriter.flush();
				outputWriter.close();
				// Removed from the map so a later write for this type opens a new writer, which
				// truncates the file.
				outputWriters.remove(entityClass);
			} catch (Exception e) {
				error(CLASSNAME, "closeWriter", e.getMessage());
			}
		}
	}
	
	/**
	 * Method to close all the event output writers.
	 */
	protected void closeEventWriters() {
		// Matches every writer whose key starts with the event type ignoring case, which covers
		// the timestamped event writers.
		String entityClass = Event.ATTR_ENTITYTYPE;
		// Find event writers to flush/close
		Iterator<String> writerIt = outputWriters.keySet().iterator();
		while( writerIt != null && writerIt.hasNext() ) {
			String writerName = writerIt.next();
			if (writerName.toLowerCase().startsWith(entityClass.toLowerCase())) {
				PrintWriter outputWriter = outputWriters.get(writerName);
				if( outputWriter != null  ){
					try {
						outputWriter.flush();
						outputWriter.close();
						// Removing through the iterator avoids ConcurrentModificationException
						// while walking the key set.
						writerIt.remove();
					} catch (Exception e) {
						error(CLASSNAME, "closeWriter", e.getMessage());
					}
				}
			}
		}
	}
	
	/**
	 * Flush and close all the instances of the writers opened for writing JSON files.
	 */
	protected void closeWriters() {
		// Writers stay in the map after closing, so later writes for those types go to closed
		// writers and are lost.
		if( outputWriters.isEmpty() ) {
			return;
		}

		PrintWriter outputWriter = null;
		Iterator<PrintWriter> outputIter = outputWriters.values().iterator();
		while( outputIter.hasNext() ){
			try {
				outputWriter = outputIter.next();
				outputWriter.flush();
				outputWriter.close();
			} catch (Exception e) {
				error(CLASSNAME, "closeWriters", e.getMessage());
			}
		}
	}

	/**
	 * Write the performance data file header.
	 */
	public void writeFileHeader() throws EPHdlrRunException {
		
		// Shares the "StatisticsData" writer with the statistics header and data methods.
		String entityClass = "StatisticsData";

		// See if there's an existing writer
		PrintWriter outputWriter = outputWriters.get(entityClass); 
		try {
			// Doesn't exist, create it
			if( outputWriter == null ) {
				outputWriter = createWriter(entityClass);
				// Keep track of the writer
				outputWriters.put(entityClass, outputWriter);
			}
			// Write results file header
			outputWriter.println("#Performance Data Collection Results");
			outputWriter.flush();
		} catch (Exception e) {
			error(CLASSNAME, "createWriter", e.getMessage());
			throw new EPHdlrRunException("Failed to create PrintWriter for " + entityClass, e);
		}

		return;
	}
	
	// -------------------------------------------------
	// Methods used to write trace/log messages.
	// --------------------------------------------------
	/**
	 * Logs a message using the message identifier provided.
	 * @param msgID is the message identifier for the message to be logged.
	 * @param parms is an array of values to be inserted into the message text if they exist
	 * on the message.
	 */
	protected void log( String msgID, Object ... parms) {
		if( (loggerAndTracer != null) && (msgID != null) ){
			loggerAndTracer.log(msgID, parms);
		}
	}
	
	
	/**
	 * Writes a trace DEBUG message for the class and name.
	 * @param sourceClass is the class that generated the trace/log message
	 * @param sourceMethod is the method that generated the trace message
	 * @param msg is the trace message to write
	 * @param parms is an array of values to be inserted into the message text if they exist.
	 */
	protected void debug(String sourceClass, String sourceMethod, String msg, Object ...  parms) {
		if( loggerAndTracer != null ){
			loggerAndTracer.debug(sourceClass, sourceMethod, msg, parms);
		}
	}
	
	/**
	 * Writes a trace INFO message for the class and name.
	 * @param sourceClass is the class that generated the trace/log message
	 * @param sourceMethod is the method that generated the trace message
	 * @param msg is the trace message to write
	 * @param parms is an array of values to be inserted into the message text if they exist.
	 */
	protected void info(String sourceClass, String sourceMethod, String msg, Object ... parms) {
		if( loggerAndTracer != null ){
			loggerAndTracer.info(sourceClass, sourceMethod, msg, parms);
		}
	}
	
	/**
	 * Writes a trace WARNING message for the class and name.
	 * @param sourceClass is the class that generated the trace/log message
	 * @param sourceMethod is the method that generated the trace message
	 * @param msg is the trace message to write
	 * @param parms is an array of values to be inserted into the message text if they exist.
	 */
	protected void warning(String sourceClass, String sourceMethod, String msg, Object ... parms) {
		if( loggerAndTracer != null ){
			loggerAndTracer.warning(sourceClass, sourceMethod, msg, parms);
		}
	}
	
	/**
	 * Writes a trace ERROR message for the class and name.
	 * @param sourceClass is the class that generated the trace/log message
	 * @param sourceMethod is the method that generated the trace message
	 * @param msg is the trace message to write
	 * @param parms is an array of values to be inserted into the message text if they exist.
	 */
	protected void error(String sourceClass, String sourceMethod, String msg, Object ... parms) {
		if( loggerAndTracer != null ){
			loggerAndTracer.error(sourceClass, sourceMethod, msg, parms);
		}
	}
	
	/**
	 * Writes a trace ERROR msg and an associated throwable for the class and name.
	 * @param sourceClass is the name of the class to include in the message
	 * @param sourceMethod is the name of the method or function generating the message
	 * @param msg is the message to write to the trace log
	 * @param thrown is the throwable to include in the message.
	 */
	protected void error(String sourceClass, String sourceMethod, String msg, Throwable thrown) {
		if( loggerAndTracer != null ){
			loggerAndTracer.error(sourceClass, sourceMethod, msg, thrown);
		}
	}
	
	/**
	 * Accessor for warningEncountered
	 * @return the warningEncountered
	 */
	public boolean isWarningEncountered() {
		return warningEncountered;
	}

	/**
	 * Mutator for warningEncountered
	 * @param warningEncountered the warningEncountered to set
	 */
	public void setWarningEncountered(boolean warningEncountered) {
		this.warningEncountered = warningEncountered;
	}
	
	/**
	 * Returns an input property value.
	 * @param key is the key name for the property whose value is returned
	 * @param defaultValue is the default value to return if the key does not have a value 
	 * entry in the input properties.
	 * @return the value for the key given, if one exists, OTHERWISE the default value specified.
	 */
	protected String getInputProperty(String key,String defaultValue){
		// Return the value of the key or default if not value is set.
		if( cProperties != null ){
			return cProperties.getProperty(key, defaultValue);
		}
		else {
			return defaultValue;
		}
	}
	
	/**
	 * Accessor for all the input properties provided in the input properties file
	 * @return Properties
	 */
	public Properties getInputProperties() {
		return cProperties;
	}

	/**
	 * With no ep_password property the value is null and is passed to decrypt as is.
	 */
	public String getPassword() {
		// Get the password from the job properties
		String password = null;
		password = getInputProperty( "ep_password", null );
		
		// Fall back to the raw value if it cannot be decrypted
		try {
		    return SRMCrypto.decrypt(password);
		} catch (Exception e) {
		    return password;
		}
	}
}

package com.ibm.tpc.perf.base;

import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.saas.request.Result;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Key base component of the Performance Data Collector. A Singleton storage for all pm results. 
 * It employs concurrent queued data structures, one per device.
 * 
 * It also provides an action to read an available pm result from this queue, keeping it as the
 * last sample until the next pm result for the same device is read. Worth noting that while a result
 * is retained as last sample, all connected local files are retained for later usage.
 */
public class PmDataQueue {

	static ITracer traceLogger = LogAndTraceManager.getComponentTracer(ComponentType.DATA_COLLECTOR_MANAGER); 
    private static String className = PmDataQueue.class.getName();
    
    private final short INITIAL_QUEUE_SIZE = 10;
    
    private static PmDataQueue instance = null;
    
    //Key for concurrent data structures is the Device Key
    private static ConcurrentHashMap<Integer, PriorityBlockingQueue<Result>> pmSamplesQueue = new ConcurrentHashMap<>();
    //Stores the last read result for each device
    private static ConcurrentHashMap<Integer, Result> pmLastSample= new ConcurrentHashMap<>();
    // Last PERF timestamp read from DB for each device
    private static HashMap<Integer, Long> timestampsFromDb = new HashMap<>();
    // time limit, in hours, for the PM payloads kept per device
    private static int maxTimeLimitForPMPayloadsOnDevice;
    // holder of PM interval lengths in sec, key is device id
    private static Map<Integer, Integer> pmIntervalLenghts = new HashMap<>();
    
    /**
     * Returns the singleton instance; on first call it loads the PM results
     * found in the dc_queue folder, or creates that folder.
     */
    public static synchronized PmDataQueue getInstance()
    {
        if (instance == null)
        {
            String methodName = "getInstance";
            // If instance is null we will create an object.
            instance = new PmDataQueue();
            traceLogger.debug(className, methodName, "New instance of pm queue initialized");
            // retrieve latest timestamps from database
            timestampsFromDb = CollectorTaskManagerUtils.getLastPerfTimestampsFromDb();
            
            //get data from configs about time limit
            maxTimeLimitForPMPayloadsOnDevice = CollectorTaskManagerUtils.readMaxTimeLimitForPMPayloadsOnDevice();

            
            //Find dc_queue dir and conditionally cleanup pm content, building up the queue
            String startFolder = ExternalProcessMgrUtils.getServerLogDir();
            // The queue folder sits under the server log directory; loading it here means results
            // left on disk are queued again before the first caller polls.
            File dcQueueDir = new File(startFolder,PmFolderParser.DC_QUEUE_DIR);
            if (dcQueueDir.exists()) {
            	traceLogger.debug(className, methodName, "dc_queue exists "+dcQueueDir.toString());
                // The parser gets the half-built instance and calls addNewPMResult on it, so the
                // timestamps and time limit must already be set above.
                PmFolderParser parser= new PmFolderParser(instance);
                try {
                	parser.readDirectoriesForPM(dcQueueDir.toString());
                } catch (InvalidPathException | IOException e) {
    				traceLogger.error(className, methodName, "Exception occured trying to read PM Directories from path " + startFolder, e);
    			}
            }     
            else {
            	// first standard startup, create folder
    			traceLogger.info(className, methodName, "Creating DC Queue folder");
    			// Only the last path level is created; if the server log directory is missing,
    			// this fails and is only logged.
    			if (!dcQueueDir.mkdir())
    			{
    				traceLogger.error(className, methodName, "Cannot create the DC Queue folder in " + startFolder);
    			}   											
    		}            
        }
        return instance;
    }    
    /*
     * Add to the queue the new PM Result.
     * PM result must have the deviceIdString in the inputData object,
     * otherwise it's drop (logging an error)
     */
    public void addNewPMResult(Result res)  throws NullPointerException {
        // A null result is rejected on the caller's thread; every other check runs later in
        // ResultProcessor, so a bad result is never reported back to the caller.
        if (null == res)
            throw new NullPointerException("Null result to add in queue. Cannot identify Device Identifier.");
        //Delegate to other thread, so the caller is not blocked
        ExecutorService executorService
        = Executors.newSingleThreadExecutor();
        // Each call starts its own single-thread executor, so results added close together can
        // reach their queue in any order; the ProcessID ordering of the queue makes up for this.
        executorService.execute(new ResultProcessor(res));	
        // shutdown lets the submitted task finish and then frees the thread; without it every call
        // would leave a live thread.
        executorService.shutdown();
    }

    /*
     * Method to get first PM Result request file for a specific device.
     * If a previous PM Result request existed, is cleared from memory (all related files are removed from disk)
     * If queue is empty, this method blocks until a result is available or timeout seconds are passed.
     */
    public Result getFirstPmResult(PmExternalProcessInfo pepiCurr, long timeout) throws QueueTimeoutException, InterruptedException
    {
        String methodName = "getFirstPmResult";

        if (pepiCurr == null) {
        	traceLogger.warning(className, methodName, "Invalid null parameter used to call method.");
            return null;
        }
        DeviceId deviceId = pepiCurr.getStatsContext().getDeviceId();
        int devId = deviceId.getDeviceKey();
        traceLogger.debug(className, methodName, "Dev id:", devId);
        Result retVal;
        //add empty queue if needed
        addEmptyQueue(devId);
        // store new interval length
        if (pmIntervalLenghts.isEmpty() || !pmIntervalLenghts.containsKey(devId) || (pmIntervalLenghts.get(devId) != pepiCurr.getStatsContext().getIntervalLength())) {
        	pmIntervalLenghts.put(devId, pepiCurr.getStatsContext().getIntervalLength());
        }
        // now pull value from the queue
        retVal = pmSamplesQueue.get(devId).poll(timeout,TimeUnit.SECONDS);
        traceLogger.debug(className, methodName, "Read result from queue:", retVal);

        if(null == retVal) {
            traceLogger.info(className, methodName, "Queue empty found for deviceId: " + deviceId);
            // An empty queue after the wait is reported as an exception, never as a null return;
            // null is returned only for a null pepiCurr.
            throw new QueueTimeoutException();
        }
        String relativeDirectory = retVal.getEpRelativeWorkingDir();
        if (relativeDirectory==null || relativeDirectory.isEmpty()) {
            traceLogger.error(className, methodName, "Unable to find the relativeDirectory in the result.");
            // A result with no working directory is returned without copying files and without
            // replacing the last sample, so the previous sample's files stay on disk.
            return retVal;
        }

        // Copy "current" available pm result files to pm folder
        traceLogger.debug(className, methodName, "Starting copying PM files for relativeDirectory:", relativeDirectory);
        // Files are copied before the previous sample is deleted, so a failed copy still leaves
        // the old sample's files in place.
        copyPmResultFiles(relativeDirectory, pepiCurr);
        Result retPrevVal =  pmLastSample.get(devId); 
        if(retPrevVal == null) { //no previous sample read for this device
            traceLogger.info(className, methodName, "Empty result found for previous sample for device id: ", devId);
        } else {
            traceLogger.debug(className, methodName, "Cleaning the Result File directory:",retPrevVal);
            // The previous sample's directory is removed only when a newer result is handed out;
            // until then its files stay available.
            CollectorTaskManagerUtils.deleteResultFileDirectory(retPrevVal);   
        }                	
        pmLastSample.put(devId,retVal);
        return retVal;		
    }
    
    /*
     * Not thread safe method, calling it multiple times can cause some samples 
     * to be removed other than the time limit.
     */
    private void reducePmDataQueueSize(int devId) {
    	String methodName = "reducePmDataQueueSize";

        if (pmSamplesQueue == null || pmSamplesQueue.isEmpty() || !pmSamplesQueue.containsKey(devId)) {
            return;
        } else {
            PriorityBlockingQueue<Result> pmQueueForDevice = pmSamplesQueue.get(devId);
            int pmCollectionInterval = 0;
			if (!pmIntervalLenghts.isEmpty() && pmIntervalLenghts.containsKey(devId)) {
				// The interval, in seconds, comes from the last getFirstPmResult call; otherwise
				// it is read once from the database and cached.
				pmCollectionInterval = pmIntervalLenghts.get(devId);
			} else {
				// read interval length from DB
				pmCollectionInterval = CollectorTaskManagerUtils.readScheduleIntervalLength(devId);
				pmIntervalLenghts.put(devId, pmCollectionInterval);
			}
			//number of samples fitting in the time limit
			if (pmCollectionInterval <= 0) {
				traceLogger.warning(className, methodName, "Invalid PM interval length, queue size not reduced for device id: ", devId, pmCollectionInterval);
				return;
			}
			int numberOfSamples = (maxTimeLimitForPMPayloadsOnDevice * 3600) / pmCollectionInterval;
			
            traceLogger.debug(className, methodName, "The number of samples and original queue size for device is: ", devId, numberOfSamples, pmQueueForDevice.size(), pmCollectionInterval);

			if (pmQueueForDevice == null || pmQueueForDevice.isEmpty() || pmQueueForDevice.size() <= numberOfSamples) {
				return;
			}
			// poll removes the lowest ProcessID first, so the oldest samples are dropped and their
			// directories deleted until the size fits.
			while (pmQueueForDevice.size() > numberOfSamples) {
				Result returnValue = pmQueueForDevice.poll();
				if (returnValue != null) {
					CollectorTaskManagerUtils.deleteResultFileDirectory(returnValue);
					traceLogger.warning(className, methodName, "The queue exceeds the maximum time limit per PM payload.", devId, returnValue.getProcessID());
				} else {
					traceLogger.warning(className, methodName, "The queue exceeds the maximum time limit per PM payload. Empty result found for sample for device id: ", devId);
				}
			}
        	traceLogger.debug(className, methodName, "The PM sample queue has been reduced to the size of: ", pmSamplesQueue.get(devId).size(), devId);
        }
	}
    
    /*
     * Creates the data structures for the actual device
     */
    private boolean addEmptyQueue(int devId) {
        String methodName = "addEmptyQueue";

        if (!pmSamplesQueue.containsKey(devId)) {
            traceLogger.debug(className, methodName, "Building a new empty queue for deviceId: " + devId);
            // Sort by ProcessID to ensure we can handle what comes in first, first.
            pmSamplesQueue.compute(devId, (k,v) -> { v = (null == v) ? new PriorityBlockingQueue<Result>(INITIAL_QUEUE_SIZE, (a,b) -> a.getProcessID()-b.getProcessID()) : v ; return v;});                     
            return true;
        }
        traceLogger.debug(className, methodName, "Building a new empty queue failed as it already exists for deviceId: " + devId);
        return false;		
    }
	    
    	
    	/*
    	 * Copy files from mutithreading env to legacy one
    	 */
    	private void copyPmResultFiles(String relativeDirectory, PmExternalProcessInfo pepiCurr)
    	{
    	    String methodName = "movePmResultFiles";
    	    // take absolute path and define some key paths
    	    Path pathMT = (Paths.get(ExternalProcessMgrUtils.getServerLogDir() + java.io.File.separator + 
    	                           relativeDirectory));    	    
    	    Path pathLegacy = (Paths.get(ExternalPmProcessMgr.getWorkDir(pepiCurr)));
            String deviceName = pepiCurr.getStatsContext().getDeviceId().getDisplayName();

	        // Files.walk keeps directory handles open; try-with-resources closes the stream even
	        // when the walk fails.
	        try (Stream<Path> walk = Files.walk(pathMT)) {
	            Consumer<String> moveRenameMtFiles = new Consumer<String>() {
                    @Override
                    public void accept(String absFileNameMT) {
                        Path pathFileNameMT = Paths.get(absFileNameMT);
                        Path relativePath = pathMT.relativize(pathFileNameMT);
                        Path pathFileNameLegacy = pathLegacy.resolve(relativePath);
                        Path pathDirFile = pathFileNameLegacy.getParent();
                        String pathFile = pathFileNameMT.getFileName().toString();
                        // Each well-known suffix also records the bare file name on pepiCurr so
                        // the legacy flow can find these files in its work directory.
                        if (absFileNameMT.endsWith("_input.txt")) {
                            pepiCurr.setInputFilename(pathFile);
                        } else if (absFileNameMT.endsWith("_output.txt")) {
                            pepiCurr.setOutputFilename(pathFile);
                        } else if (absFileNameMT.endsWith("_status.txt")) {
                            pepiCurr.setStatusFilename(pathFile);
                        } else if (absFileNameMT.endsWith("_results.txt")) {
                            pepiCurr.setResultsFilename(pathFile);
                        } else if (absFileNameMT.endsWith("_trace.log")) {
                            //rename trace file
                            String name = deviceName + "_trace.log";
                            // The trace log is renamed to the device display name, so the trace of
                            // every copied sample overwrites the same file.
                            pathFileNameLegacy = pathDirFile.resolve(Paths.get(name));
                        } 
                        try {
                            if ( !Files.isDirectory(pathDirFile) )
                                Files.createDirectories(pathDirFile);
                            // REPLACE_EXISTING is needed because the legacy work directory is
                            // reused for every sample of the device.
                            Files.copy(pathFileNameMT, pathFileNameLegacy, StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException e) {
                            traceLogger.error(className, methodName, "Error to relocate PM files from " + pathFileNameMT + " to " + pathFileNameLegacy, e);
                        }                   

                    }};	            
	            walk.filter(Files::isRegularFile)
	            .map(x -> x.toString()).forEach(moveRenameMtFiles);	            
	        } catch (IOException e) {
	            traceLogger.error(className, methodName, "Error scrolling through path:" + pathMT, e);
	        }
	    }	
	
    private class ResultProcessor implements Runnable
    {
        Result resultToAdd;
        
        public ResultProcessor(Result res)
        {
        	resultToAdd = res;
        }
        
        @Override
        public void run() {
            String methodName = "run";
            // extract the device key from the EP input file of the Result object
            Integer devId = CollectorTaskManagerUtils.getDeviceIdFromEpInputFile(resultToAdd);
            // A devId of zero or less means no device key was found; the result is dropped and its
            // folder deleted. A null return would throw here when it is unboxed.
            if (devId > 0) {
            	traceLogger.debug(className, methodName, "Found devId: ", devId);
            	//do check for timestamp
            	// latest timestamp read from database
            	Long latestDate = timestampsFromDb.get(devId);
            	int processId = resultToAdd.getProcessID(); //ts is in sec
            	// latestDate is in milliseconds and processId in seconds; for example
            	// 1700000000000 ms becomes 1700000000 s. A sample equal to or older than the
            	// stored one is dropped.
            	if (latestDate == null || processId > (latestDate/1000) ) {
            		// no stored timestamp or newer sample, add it to the queue
            		pmSamplesQueue.compute(devId, (k,v) -> { v = (null == v) ? new PriorityBlockingQueue<Result>(INITIAL_QUEUE_SIZE, (a,b) -> a.getProcessID()-b.getProcessID()) : v ; v.put(resultToAdd); return v;});                    
            		traceLogger.debug(className, methodName, "Updated queue: ", pmSamplesQueue.get(devId));
            		// Trimming runs right after each insert; it is not atomic, so concurrent
            		// processors for one device may trim more than the limit requires.
            		reducePmDataQueueSize(devId);
        		} else {
        			//sample not newer than the stored one for this device, drop it
        			String t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ").format(new Date(latestDate));
            		traceLogger.error(className, methodName, "Dropping received sample with process id " + 
            		processId + " as it's older than the last stored sample("+ latestDate +") for the device at timestamp " + t + ".");
        			CollectorTaskManagerUtils.deleteResultFileDirectory(resultToAdd);            			       		
        		}
            } else {
            	traceLogger.error(className, methodName, "Did not found a valid device identifier, cleaning up the folder.");
            	CollectorTaskManagerUtils.deleteResultFileDirectory(resultToAdd);
            }                        
        }}

}

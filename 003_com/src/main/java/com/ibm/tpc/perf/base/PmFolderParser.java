package com.ibm.tpc.perf.base;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.FileUtils;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.ResultRequest;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Class used to read input sub-folders for new result request objects to add into the queue. It walks dc_queue and subdirs
 * and it performs cleanup on unexpected names and genuine empty folders. To accomplish this task, it requires Java 8.
 */
public class PmFolderParser {
	
	static ITracer traceLogger = LogAndTraceManager.getComponentTracer(ComponentType.DATA_COLLECTOR_MANAGER); 
    private static String className = PmFolderParser.class.getName();        
    
    public static final String PERF_MONITOR_DIR="perf_monitor";
    public static final String DC_QUEUE_DIR="dc_queue";

    private PmDataQueue instance = null;
    public static final String RESULT_RESPONSE_FILE = "ResultRequest.ser";
    
    /*
     * Creates a parser loading the found results into the given queue.
     */    
    PmFolderParser(PmDataQueue pmDataQueueInstance)
    {
      instance = pmDataQueueInstance;          
      
    }
    
    /*
     * A SaaS ResultRequest ser file is a file matching pmRootFolder/X(10)/ResultRequest.ser 
     * This predicate returns true when the last path component is made of ten digits.
     */
    Predicate<Path> tenDigitsFilter = 
            p -> FileSystems.getDefault().getPathMatcher("regex:\\d{10}$").matches(p.getFileName());
    
    /*
     * Action consumer lambda to cleanup exotic content in top level perf_monitor dir and perform 
     * loading in queue of current : do no harm approach to allow operators to place files inside
     * dc_queue dir for debugging or logging purposes
     */
    Consumer<Path> loadIntoQueueAction = new Consumer<Path>() {
        public void accept(Path currentPath) {            
            String methodName = "accept";     
            Path newPath=null;
            try {
                // Depth 1 with skip(1) visits only the direct children and leaves out the start
                // folder itself.
                int MAX_DEPTH=1;
                traceLogger.debug(className, methodName, "Cleaning up sub-folders not named as PM dir", currentPath);
                //cleanup all folders not matching PM folder name
                Files.walk(currentPath, MAX_DEPTH)
                .skip(1)
                .filter(file -> Files.isDirectory(file))
                .filter( f -> ! f.getFileName().toString().equalsIgnoreCase(PERF_MONITOR_DIR))
                .forEach( path -> FileUtils.deleteRecursive(path.toFile(), null, true));
           
                newPath = currentPath.resolve(PERF_MONITOR_DIR);

                traceLogger.debug(className, methodName, "Cleaning up folders not matching expected patterns", newPath);
                //cleanup signature folders not matching the ten number digits and not containing our expected file
                Files.walk(newPath, MAX_DEPTH)
                .skip(1)
                .filter(file -> Files.isDirectory(file))
                .filter(tenDigitsFilter.negate().or( 
                        path -> ! Files.exists(path.resolve(RESULT_RESPONSE_FILE))))
                .forEach( path -> FileUtils.deleteRecursive(path.toFile(), null, true));
                
                //If pm container folder is empty, leave the proper cleanup of the 1st level dir
                if (newPath.toFile().listFiles().length==0) {
                    traceLogger.debug(className, methodName, "Empty folder, deleting path ", currentPath);
                    FileUtils.deleteRecursive(currentPath.toFile(), null, true);
                } else {
                //all other folders will be searched for Result request files and loaded in Queue via instance variable
                Files.walk(newPath, MAX_DEPTH)
                .skip(1)
                .filter(file -> Files.isDirectory(file))
                .filter(tenDigitsFilter) // we have only ten digit folders left
                .filter(path -> Files.exists(path.resolve(RESULT_RESPONSE_FILE)))
                .forEach( p -> addResultToQueue(p));
                }
          //on Error, exception is logged and action is interrupted
            } catch (IOException e) {
                traceLogger.error(className, methodName, "IOException when trying to read folder", e, newPath);
            }
        }
    };
    
    
    private void addResultToQueue(Path path) {
        String methodName = "addResultToQueue";     
        ResultRequest resultReq=deserializeResultToDisk(path.toString());
        // A serialized file that cannot be read is removed with its folder so it is not retried on
        // every startup.
        if (null==resultReq) {
            // Must conditionally cleanup that directory as it does not meet criteria
            traceLogger.error(className, methodName, "Cannot add result into queue, being null, cleaning up path {}", path);
            FileUtils.deleteRecursive(path.toFile(), null, true);
        } else 
        {
            Result res=resultReq.getResult();
            // Queuing is asynchronous, so the result may still be dropped later for being old or
            // for having no device key.
            instance.addNewPMResult(res);
            traceLogger.debug(className, methodName, "New result added into queue ", res);
        }
    }

/*
 * Start process to read directories looking for suitable PM folders to cleanup and load in memory via instance variable
 */
    public void readDirectoriesForPM(String folderPath) throws InvalidPathException, IOException {
        String methodName = "readDirectoriesForPM";
        //Check initial folder on queue exists and read all subfolders that are expected PM folders
        if (folderPath==null || folderPath.isEmpty()) {
            throw new InvalidPathException(folderPath, "Empty or null path specified");
        }          
        int MAX_DEPTH=1;
        traceLogger.debug(className, methodName, "Cleaning up folders not containing expected PM folder for path ", folderPath);
        //clean up all folders not having the PM monitor folder inside
        Files.walk(Paths.get(folderPath), MAX_DEPTH)
        .skip(1)
        .filter(file -> Files.isDirectory(file))
        .filter(path -> ! Files.exists(path.resolve(PERF_MONITOR_DIR)))
        .forEach(path -> FileUtils.deleteRecursive(path.toFile(), null, true));

        // This walk has no skip(1), so the start folder itself is checked too and is loaded if it
        // directly holds perf_monitor.
        Files.walk(Paths.get(folderPath), MAX_DEPTH)
        .filter(file -> Files.isDirectory(file))
        .filter(path -> Files.exists(path.resolve(PERF_MONITOR_DIR)))
        .forEach(loadIntoQueueAction);		
    }

/*
 * Take ResultRequest Object and calculate Directory used to store pm files
 * Used in writing ResultRequest.ser file.
 */
    public static String calculatePMDirectory(ResultRequest response){
        String dir = 
                ExternalProcessMgrUtils.getServerLogDir()+java.io.File.separator+response.getResult().getEpRelativeWorkingDir();
        traceLogger.debug(className, "calculatePMDirectory","Current PM directory is: ",dir);
        return dir;
    }
    
/*
 * Used to persist ResultRequest object onto disk.
 */
    public static boolean serializeResultToDisk(ResultRequest response)     {
        String method = "serializeResultToDisk";
        boolean result = false;
        if ( null != response) {
            // The file is written inside the result's working directory, which must already exist;
            // otherwise the open fails and false is returned.
            String pmResReqFile = calculatePMDirectory(response) + java.io.File.separator + RESULT_RESPONSE_FILE;
            traceLogger.debug(className, method, "Trying to write the result response file: ",pmResReqFile);
            result=true;
            try (FileOutputStream fileOut = new FileOutputStream(pmResReqFile);
                    ObjectOutputStream out = new ObjectOutputStream(fileOut);) {
                out.writeObject(response);
            }   
            catch(IOException ex){
                traceLogger.error(className, method, "Unable to write the result response file.", ex);
                result=false;
            }   
        }
        return result;
    }

    /*
     * Convert ResultRequest.ser file into Java object.
     * Used when loading directories on start up.
     */
    public static ResultRequest deserializeResultToDisk(String path){
        String method = "serializeResultToDisk";
        ResultRequest result = null;
        if ( path != null && !path.isEmpty()) {
            String pmResReqFile = path + java.io.File.separator + RESULT_RESPONSE_FILE;
            traceLogger.debug(className, method, "Trying to read the result response file: {}",pmResReqFile);
            try(
                    FileInputStream fileIn = new FileInputStream(pmResReqFile);
                    ObjectInputStream in = new ObjectInputStream(fileIn);) {
                // The cast assumes the file holds a ResultRequest; any other class throws
                // ClassCastException, which is not caught here.
                result = (ResultRequest) in.readObject();
            } catch(IOException ex){
                traceLogger.error(className, method, "Unable to read the result response file.", ex);
            }catch(ClassNotFoundException ex){
                traceLogger.error(className, method, "Conversion error when reading the result response file.", ex);
            }
        }
        return result;
    }
}

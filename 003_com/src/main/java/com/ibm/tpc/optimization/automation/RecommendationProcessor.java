/*
 * Coordinates concurrent volume migrations and synchronizations across optimization job runs
 * through static state shared by every caller and keyed by job run number. Constructing an
 * instance with a job number registers that job's per-job counters and maps. The static methods
 * then gate work in this order: startMigrationThread hands migrations to a pool one at a time,
 * waitForMigrationThreads and waitForSynchronizations hold callers back while global limits are
 * reached, and waitForMigrationRequests blocks until the job's own migration count drops to zero.
 * Waiting is done with timed wait calls on the shared atomic objects, so a missed notify costs at
 * most THREAD_WAIT_TIME before the condition is checked again.
 */
package com.ibm.tpc.optimization.automation;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.service.OptimizationThread;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class RecommendationProcessor {

	// form class trace statements
	public static String className = RecommendationProcessor.class.getName();
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;
	
	/**
	 * Per-job maps of recommendations, keyed by job run number; each inner map is created empty by
	 * the job constructor.
	 */
	protected static ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, VirtualizerExecutableRecommendationData>> recommendMap_ = null;
	protected static ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, VirtualizerExecutableRecommendationData>> syncRecommendMap_ = null;
	protected static ConcurrentHashMap<Integer, ILogger> jobLogs_ = null;
	
	/**
	 * Created at class load but not read or written by any method shown here.
	 */
	protected static ConcurrentHashMap<Integer, Integer> migrationsInProgress_ = null;
	
	/**
	 * True means a new migration may be started; startMigrationThread clears it and also uses it
	 * as the monitor for its timed waits.
	 */
	protected static AtomicBoolean initMigrationVariables_;
	/**
	 * Set to true by waitForMigrationThreads each time it waits because a limit is reached, and
	 * also used as that wait's monitor.
	 */
	protected static AtomicBoolean maxMigrations_;
	
	/**
	 * Global migration count compared against the optimization thread's maximum active limit; its
	 * monitor is also where waitForMigrationRequests waits.
	 */
	protected static AtomicInteger migrationThreads_;
	
	/**
	 * Global count of running synchronizations across all jobs, kept at zero or above by
	 * decrementSynchronization; its monitor is shared by the synchronization waits and notifies.
	 */
	protected static AtomicInteger synchronizationRequests_;
	
	protected static ConcurrentHashMap<Integer, AtomicBoolean> syncVols_ = null;
	
	
	/**
	 * Per-job migration counts: incrementJobMigration raises them and waitForMigrationRequests
	 * blocks until the job's count is back to zero.
	 */
	protected static ConcurrentHashMap<Integer, AtomicInteger> threadCounts_ = null;
	/**
	 * Per-job synchronization counts, raised in waitForSynchronizations and lowered (never below
	 * zero) in decrementSynchronization.
	 */
	protected static ConcurrentHashMap<Integer, AtomicInteger> syncCounts_ = null;
	protected static ConcurrentHashMap<Integer, AtomicInteger> syncTimeCounts_ = null;
	
	/**
	 * Per-job times in milliseconds, each starting at THREAD_WAIT_TIME when the job is registered.
	 */
	protected static ConcurrentHashMap<Integer, AtomicLong> syncTimes_ = null;
	
	/**
	 * Job run number to job name for jobs that are running; a missing entry makes jobInProgress
	 * return false.
	 */
	protected static ConcurrentHashMap<Integer, String> jobsInProgress_ = null;
	
	/**
	 * Upper bound on each timed wait, so every blocked loop re-checks its condition at least every
	 * 10,000 ms even if no notify arrives.
	 */
	protected static final long THREAD_WAIT_TIME = 10 * 1000; // wait up to 10 seconds
	protected static final long WAIT_30_SECONDS = 30 * 1000;
	protected static final long WAIT_A_MINUTE = 60 * 1000;
	protected static final long WAIT_5_MINUTES = 5 * 60 * 1000;
	protected static final long WAIT_TEN_MINUTES = 10 * 60 * 1000;
	protected static final long WAIT_HALF_HOUR = 30 * 60 * 1000;
	protected static final long WAIT_AN_HOUR = 3600 * 1000;

	protected static final int DEFAULT_ARRAYLIST_SIZE = 100;
	protected static final int DEFAULT_NUM_JOBS = 5;
	
	protected static ArrayList<SVCVolModificationData> jobData_ = null;
	
	static {   		// only executed when the class is loaded

		// Field initializers run before this block in textual order, so every map is still null
		// here and each null check below creates its map at class load.
		traceLogger = OptimizerConstants.traceLogger;
        initMigrationVariables_ = new AtomicBoolean(true);
        maxMigrations_ = new AtomicBoolean(false);
        
        migrationThreads_ = new AtomicInteger(0);
        
        synchronizationRequests_ = new AtomicInteger(0);

        if (  recommendMap_ == null ) {
        	recommendMap_ = new ConcurrentHashMap<Integer, ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData>>(DEFAULT_NUM_JOBS);
        }
        
        if ( syncRecommendMap_ == null ) {
        	syncRecommendMap_ = new ConcurrentHashMap<Integer, ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData>>(DEFAULT_NUM_JOBS);
        }
        
        if ( jobLogs_ == null ) {
        	jobLogs_ = new ConcurrentHashMap<Integer, ILogger>(DEFAULT_NUM_JOBS);
        }
        
        if ( migrationsInProgress_ == null ) {
        	migrationsInProgress_ = new ConcurrentHashMap<Integer, Integer> ( DEFAULT_ARRAYLIST_SIZE );
        }
        
        if ( syncVols_ == null ) {
        	syncVols_ = new ConcurrentHashMap<Integer, AtomicBoolean> ( DEFAULT_NUM_JOBS );
        }

        if ( threadCounts_ == null ) {
        	threadCounts_ = new ConcurrentHashMap<Integer, AtomicInteger> ( DEFAULT_NUM_JOBS );
        }
        
        if ( syncCounts_ == null ) {
        	syncCounts_ = new ConcurrentHashMap<Integer, AtomicInteger> ( DEFAULT_NUM_JOBS);
        }
        
        if ( syncTimeCounts_ == null ) {
        	syncTimeCounts_ = new ConcurrentHashMap<Integer, AtomicInteger> ( DEFAULT_NUM_JOBS);
        }
        
        if ( syncTimes_ == null ) {
        	syncTimes_ = new ConcurrentHashMap<Integer, AtomicLong> ( DEFAULT_NUM_JOBS);
        }
        
        if ( jobsInProgress_ == null ) {
        	jobsInProgress_ = new ConcurrentHashMap<Integer, String> ( DEFAULT_NUM_JOBS);
        }
	
	}

	public RecommendationProcessor() {
	}
	
	/**
	 * Registers a job by putting fresh per-job entries in the shared maps; calling it again with
	 * the same number replaces the old entries and so resets that job's counters to zero.
	 */
	public RecommendationProcessor(int jobRunNumber) {
        Integer jobKey = new Integer(jobRunNumber);
		ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData> recommendations = new ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData>( DEFAULT_ARRAYLIST_SIZE );
		recommendMap_.put( jobKey, recommendations );
		ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData> syncRecommendations = new ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData>( DEFAULT_ARRAYLIST_SIZE );
		syncRecommendMap_.put( jobKey, syncRecommendations );
		
		AtomicBoolean synchronizeVolumes = new AtomicBoolean ( false );
		syncVols_.put( jobKey, synchronizeVolumes );
		
		AtomicInteger migrationThreadCount = new AtomicInteger ( 0 );
		threadCounts_.put( jobKey, migrationThreadCount );
		
		AtomicInteger syncTimeCount = new AtomicInteger ( 0 );
		syncTimeCounts_.put( jobKey, syncTimeCount );
		
		AtomicInteger synchronizeCount = new AtomicInteger ( 0 );
		syncCounts_.put( jobKey, synchronizeCount );
		
		// Each job's time starts at THREAD_WAIT_TIME, that is 10,000 ms.
		AtomicLong syncTime = new AtomicLong( THREAD_WAIT_TIME );
		syncTimes_.put( jobKey, syncTime );
	}
	
    /**
     * Starts one migration at a time. A caller loops, waiting up to 10 seconds per round, until
     * initMigrationVariables_ is true, then clears the flag, submits a MigrationThread to tp and
     * waits once more up to 10 seconds. The flag is not set back to true in this method, so later
     * callers stay in the loop until other code sets it; an interrupt is only logged and the loop
     * goes on.
     */
    public static void startMigrationThread( IDiskManagerService dmProxy, VirtualizerExecutableRecommendationData recommendation, 
    		TransformData transformInput, ThreadPoolExecutor tp, int jobRunNumber) {
        String methodName = "startMigrationThread";
        if (traceLogger != null && traceLogger.isLogging()) {
        	Object[] params = {dmProxy, recommendation.toString(), tp, new Integer( jobRunNumber)};
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params);
        }
        
        // the below code is run in a serial manner so that only one
        // migration request is started at a time
        while ( !initMigrationVariables_.get() ) {
        	try {
    		      // the below block is a requirement for invoking the wait method
                 if (traceLogger != null
                   && traceLogger.isLogging()) {
                   traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Need to wait for competing thread with a migration request");
                 }
            	// wait must be called while holding the object's monitor, otherwise it throws
            	// IllegalMonitorStateException.
            	synchronized ( initMigrationVariables_ ) {
                	initMigrationVariables_.wait(THREAD_WAIT_TIME);
                }
            } catch (InterruptedException e) {
               if (traceLogger != null
                     && traceLogger.isLogging()) {
                   traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Recommendation thread interrupted.");
                }
            }
        }
    	// Clearing the flag before submitting makes any other caller that reaches the loop
    	// afterwards wait for its turn.
    	initMigrationVariables_.set(false);
    	tp.execute ( new MigrationThread ( dmProxy, recommendation, transformInput, jobRunNumber ));
        try {
		      // the below block is a requirement for invoking the wait method
           if (traceLogger != null
             && traceLogger.isLogging()) {
             traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Need to wait for migration requests");
           }
        	// Gives the submitted migration up to 10 seconds before returning; a notify on this
        	// monitor ends the wait early.
        	synchronized ( initMigrationVariables_ ) {
            	initMigrationVariables_.wait(THREAD_WAIT_TIME);
            }
        } catch (InterruptedException e) {
           if (traceLogger != null
                 && traceLogger.isLogging()) {
               traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Recommendation thread interrupted.");
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    /**
     * Holds the caller back in two phases: first while the global migration count is at or above
     * the optimization thread's maximum active limit, then while the "Subsystem Controller" pool
     * has all its active members busy. A fixed 10-second sleep always separates the phases, so
     * each call takes at least 10 seconds. Each round of waiting sets maxMigrations_ true and
     * waits up to 10 seconds on it.
     */
    public static void waitForMigrationThreads() {
    	String methodName = "waitForMigrationThreads";
    	
    	int numberTimesWaiting = 0;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "waitForMigrationThreads");
        }
        
        OptimizationThread optThread = OptimizationThread.getInstance();
        
        // For example, with a limit of 4 and 4 migrations counted the caller waits; once the count
        // falls to 3 the loop ends.
        while ( migrationThreads_.get() >= optThread.getMaxActiveLimit() ) {
        	
        	numberTimesWaiting++;
        	
        	try {
        		      // the below block is a requirement for invoking the wait method
                   if (traceLogger != null
                     && traceLogger.isLogging()) {
                     traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationThreads", " Wait Number " + (new Integer(numberTimesWaiting)).toString() +
                     		" : Need to wait for overall migration requests");
                   }
            	synchronized ( maxMigrations_ ) {
                	maxMigrations_.set(true);
            		maxMigrations_.wait(THREAD_WAIT_TIME);
                }
            } catch (InterruptedException e) {
                if (traceLogger != null
                        && traceLogger.isLogging()) {
                	traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationThreads", " Recommendation Thread interrupted.");
                }
            }
        }
        
        try {
        	Thread.sleep(THREAD_WAIT_TIME);
        } catch (InterruptedException e ) {
            if (traceLogger != null
                    && traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationThreads", " Recommendation Thread interrupted.");
            }
        }
        
    	// waitTime only serves as the loop flag: it is set to zero once a free controller slot is
    	// seen and is not otherwise counted down, so this loop lasts as long as the pool stays
    	// full.
    	long waitTime = 10000;
    	// The pool is looked up by name on every call; numberTimesWaiting carries on from the
    	// first phase, so the logged wait numbers keep rising.
    	TPCThreadPool subsystemControllerPool = TPCThreadPoolManager.getInstance().getThreadPool("Subsystem Controller");
    	while ( waitTime > 0 ) {

    		int activeControlMembers = subsystemControllerPool.getNumActiveMembers();
    		int maxControlMembers = subsystemControllerPool.getMaxActiveLimit();
    		
            if (traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationThreads", " Number of active control members: " + activeControlMembers
                		+ " Number of max control members: " + maxControlMembers);
            }
    		// For example, 8 active members with a limit of 8 means waiting; 7 of 8 ends the loop.
    		if ( activeControlMembers >= maxControlMembers ) {

            	numberTimesWaiting++;
            	
            	try {
            		      // the below block is a requirement for invoking the wait method
                       if (traceLogger != null
                         && traceLogger.isLogging()) {
                         traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationThreads", " Wait Number " + (new Integer(numberTimesWaiting)).toString() +
                         		" : Need to wait for subsystem control requests");
                       }
                	synchronized ( maxMigrations_ ) {
                    	maxMigrations_.set(true);
                		maxMigrations_.wait(THREAD_WAIT_TIME);
                    }
                } catch (InterruptedException e) {
                    if (traceLogger != null
                            && traceLogger.isLogging()) {
                    	traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationThreads", " Recommendation Thread interrupted.");
                    }
                }	
    		} else {
    			waitTime = 0;
    		}
    	}
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "waitForMigrationThreads");
        }
    }
    
    /**
     * Blocks until the job's migration count in threadCounts_ is zero or below, re-checking at
     * least every 10 seconds. The job must have been registered through the constructor first,
     * otherwise the map lookup returns null and the loop condition throws NullPointerException.
     */
    public static void waitForMigrationRequests(int jobRunNumber) {
    	String methodName = "waitForMigrationRequests";
    	
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "waitForMigrationRequests", jobRunNumber);
        }
        
        Integer jobKey = new Integer(jobRunNumber);
        
        AtomicInteger migrationThreadCount_ = threadCounts_.get( jobKey );

        int numberTimesWaiting = 0;
        
        while ( migrationThreadCount_.get() > 0 ) {
        	
        	numberTimesWaiting++;
        	
        	try {
        		      // the below block is a requirement for invoking the wait method
                   if (traceLogger != null
                     && traceLogger.isLogging()) {
                     traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationRequests", " Wait Number " + (new Integer(numberTimesWaiting)).toString() +
                     		" : Need to wait for migration requests");
                   }
            	// Waits on the global migrationThreads_ monitor rather than the per-job counter,
            	// so a notify on migrationThreads_, such as the one jobInProgress sends, wakes a
            	// waiter early.
            	synchronized ( migrationThreads_ ) {
            		migrationThreads_.wait(THREAD_WAIT_TIME);
                }
            } catch (InterruptedException e) {
                if (traceLogger != null
                        && traceLogger.isLogging()) {
                	traceLogger.text(IRecordType.TYPE_INFO, className, "waitForMigrationRequests", " Recommendation Thread interrupted.");
                }
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "waitForMigrationRequests");
        }
    }
    
    
    /**
     * Ends one synchronization: lowers both the global and the job's counts, pulls either back to
     * zero if it went negative, logs the values and wakes one caller waiting for a free
     * synchronization slot.
     */
    public static void decrementSynchronization( int jobRun ) {
    	 String methodName = "decrementSynchronization";
         if (traceLogger != null && traceLogger.isLogging()) {
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, "decrementSynchronization", jobRun );
         }
         Integer allsynchronizeCount = new Integer (0);
         
     	// The logged values are the ones returned by the decrement, before any reset, so a count
     	// at 0 is logged as -1 and then stored as 0.
     	allsynchronizeCount = new Integer( synchronizationRequests_.decrementAndGet() );
     	
     	AtomicInteger synchronizeCount_ = syncCounts_.get( new Integer( jobRun ));
     	Integer synchronizeCount = new Integer ( synchronizeCount_.decrementAndGet() );
     	
     	// Clamping keeps an extra decrement from leaving the global count negative, which would
     	// let more synchronizations than the limit through in waitForSynchronizations.
     	if ( synchronizationRequests_.get() <= 0 ) {
	     	
	     	synchronized ( synchronizationRequests_ ) {
	     		synchronizationRequests_.set(0);
	     	}
     	}
     	
     	if ( synchronizeCount_.get() <= 0 ) {

     	    		synchronized ( synchronizeCount_ ) {
     			synchronizeCount_.set(0);
     		}
     	}
     	
        if (traceLogger != null && traceLogger.isLogging()) {
        	String allSyncCount = null;
        	String syncCount = null;
        	allSyncCount = allsynchronizeCount.toString();
        	syncCount = synchronizeCount.toString();
        	
        	 traceLogger.text(IRecordType.TYPE_INFO, className, "decrementSynchronization", " Synchronization counts decremented: " +
        	 		" allSynchronizations(" + allSyncCount + ") jobSynchronizations(" + syncCount + ")" );
        }
         
         // Wakes one thread blocked in waitForSynchronizations so it can re-check the lowered
         // count without waiting out its 10-second timeout.
         synchronized ( synchronizationRequests_ ) {
        	 synchronizationRequests_.notify();
         }
         if (traceLogger != null && traceLogger.isLogging()) {
         	 traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
    }
    
    /**
     * Raises the job's migration count, the value waitForMigrationRequests waits on; the job must
     * already be registered or the lookup returns null and the increment throws
     * NullPointerException.
     */
    public static void incrementJobMigration( int jobRun ) {
  	 String methodName = "incrememntJobMigration";
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, "incrememntJobMigration", jobRun );
       }
       
   	AtomicInteger jobMigrationCount_ = threadCounts_.get( new Integer( jobRun ));
   	Integer jobMigrationCount = new Integer ( jobMigrationCount_.incrementAndGet() );
   	
       if (traceLogger != null && traceLogger.isLogging()) {
       	String migrationCount = null;
       	migrationCount = jobMigrationCount.toString();
       	
       	 traceLogger.text(IRecordType.TYPE_INFO, className, "incrememntJobMigration", " Job migration count incremented: " +
      		 		" jobMigrations(" + migrationCount + ")" );
       }
       if (traceLogger != null && traceLogger.isLogging()) {
       	 traceLogger.exit(IRecordType.TYPE_EXIT, className, "incrememntJobMigration");
        }
         }
    
    
    /**
     * Removes the job from jobsInProgress_ and returns the name it had, or null if the job was not
     * marked as running; after this, jobInProgress returns false for it.
     */
    public static String cancelJob(int jobRun) {
    	String methodName = "cancelJob";
        String jobName = null;
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "cancelJob", jobRun);
        }  
        	Integer jobRunNumber = new Integer ( jobRun );
        	jobName = jobsInProgress_.get( jobRunNumber );
        	jobsInProgress_.remove( jobRunNumber );
        	if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, "cancelJob" );
            }
        	
        return jobName;
    	
    }
    
    /**
     * Marks the job as running under jobName, replacing any name already stored for the same run
     * number.
     */
    public static void setJobInProgress( int jobRun, String jobName ) {
   	 String methodName = "setJobInProgress";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "setJobInProgress", jobRun, jobName );
        }
        Integer jobRunNumber = new Integer ( jobRun );
        jobName = jobsInProgress_.put( jobRunNumber, jobName );
        if (traceLogger != null && traceLogger.isLogging()) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, "setJobInProgress" );
        }

    }
    
    public static void removeJobInProgress( int jobRun ) {
      	 String methodName = "setJobInProgress";
           if (traceLogger != null && traceLogger.isLogging()) {
               traceLogger.entry(IRecordType.TYPE_ENTRY, className, "setJobInProgress", jobRun );
           }
           Integer jobRunNumber = new Integer ( jobRun );
           jobsInProgress_.remove( jobRunNumber );
           if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "setJobInProgress" );
           }
       }
    
    
    
    /**
     * Returns true only while a name is stored for the job. When none is stored, it wakes one
     * waiter on each of the synchronization and migration monitors so that blocked loops re-check
     * their conditions early.
     */
    public static boolean jobInProgress( int jobRun ) {
    	String methodName = "jobInProgress";
    	boolean inProgress = false;
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "jobInProgress", jobRun);
        }
        Integer jobRunNumber = new Integer ( jobRun );
        String jobName = jobsInProgress_.get( jobRunNumber );
        if ( jobName != null ) {
        	inProgress = true;
        } else {
         	synchronized ( synchronizationRequests_ ) {
            	 synchronizationRequests_.notify();
             }
            synchronized ( migrationThreads_ ) {
            	migrationThreads_.notify();
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, "jobInProgress" );
        }

    	return inProgress;
    }
    
    
    /**
     * Takes a synchronization slot: if the optimization thread sets a concurrency limit above
     * zero, the caller waits until the global count is below it, then both the global and the
     * job's counts are raised. A limit of zero or less means no waiting at all.
     */
    public static void waitForSynchronizations( int jobRun ) {
    	String methodName = "waitForSynchronizations";
    	
    	int numberTimesWaiting = 0;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "waitForSynchronizations", jobRun);
        }
        
        OptimizationThread optThread = OptimizationThread.getInstance();
        
       if ( optThread.getMaxConcurrentSynch() > 0 ) {
	       // For example, with a limit of 2 and 2 synchronizations running the caller waits; after
	       // decrementSynchronization lowers the count to 1 the loop ends and the increment below
	       // brings it back to 2.
	       while ( synchronizationRequests_.get() >= optThread.getMaxConcurrentSynch() ) {
	    	   numberTimesWaiting++;
		        
		        try {
		        	if (traceLogger != null
		                     && traceLogger.isLogging()) {
		                     traceLogger.text(IRecordType.TYPE_INFO, className, "waitForSynchronizations", " Wait Number " + numberTimesWaiting +
		                     		" : Need to wait for synchronizations ");
		                   }

		        	synchronized ( synchronizationRequests_ ) {
		        		synchronizationRequests_.wait( THREAD_WAIT_TIME );
		        	}
		        } catch (InterruptedException e) {
		        	if (traceLogger != null
		                     && traceLogger.isLogging()) {
		                     traceLogger.text(IRecordType.TYPE_INFO, className, "waitForSynchronizations", " Synchronization Thread interrupted.");
		            }
		        }
		     }
       }
	       
	   	 Integer allsynchronizeCount = new Integer (0);
	     
	 	allsynchronizeCount = new Integer( synchronizationRequests_.incrementAndGet() );
	 	
	 	// The job must be registered through the constructor, otherwise syncCounts_ returns null
	 	// here and the increment throws NullPointerException.
	 	AtomicInteger synchronizeCount_ = syncCounts_.get( new Integer( jobRun ));
	 	Integer synchronizeCount = new Integer ( synchronizeCount_.incrementAndGet() );
	 	
	     if (traceLogger != null && traceLogger.isLogging()) {
	    	 	String allSyncCount = null;
	       	String syncCount = null;
	       	allSyncCount = allsynchronizeCount.toString();
	       	syncCount = synchronizeCount.toString();
	       	
	       	 traceLogger.text(IRecordType.TYPE_INFO, className, "waitForSynchronizations", " Synchronization counts incremented: " +
	      		 		" allSynchronizations(" + allSyncCount + ") jobSynchronizations(" + syncCount + ")" );
	      }
	     
	     // Passes the wakeup on to another waiter, which re-checks the count and goes back to
	     // waiting if the limit is reached again.
	     synchronized ( synchronizationRequests_ ) {
	        	 synchronizationRequests_.notify();
	         }
	     
	     if (traceLogger != null && traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, "waitForSynchronizations");
	     }
    	
    }

}

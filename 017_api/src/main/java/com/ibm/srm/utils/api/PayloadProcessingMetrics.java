/*
 * Keeps one registry of payload-processing metrics: service-wide request, success and failure
 * counters and a wait histogram, plus counters, histograms and timers split by numeric system
 * type, job category, job type and, for step timers, processing step. Each getter builds its
 * metric on first use through the inherited counter, histogram and timer factories and caches it
 * in a map, so later calls with the same key share one object. Getters taking a DataCollectionType
 * fill the category with "collection" and the job type with the enum constant's name, then
 * delegate to the string versions. Getters returning a Timer.Context have already started timing,
 * so the caller must stop that context to record a duration.
 */
package com.ibm.srm.utils.api;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Timer;
import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.logging.metrics.Metrics;
import com.ibm.srm.utils.logging.metrics.ServiceMetrics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PayloadProcessingMetrics extends ServiceMetrics {
    private static final String SERVICE_NAME = "payload";
	/**
	 * Created eagerly at class load, and the constructor is private, so getInstance is the only
	 * way in and every caller shares the caches below.
	 */
	private static final PayloadProcessingMetrics instance = new PayloadProcessingMetrics(SERVICE_NAME);
	/**
	 * One-hour sliding window handed to every histogram and timer factory call; counters take no
	 * window.
	 */
	public static final int SLIDING_TIME_WINDOW_DURATION = 1;
	public static final TimeUnit SLIDING_TIME_WINDOW_UNIT = TimeUnit.HOURS;
	
    /**
     * Property keys attached to each per-key metric name, so one metric family splits by system
     * type, job category, job type and step.
     */
    private static final String PROPERTY_SYSTYPE = "systype";
    private static final String PROPERTY_JOBCATEGORY = "jobcategory";
    private static final String PROPERTY_JOBCATEGORY_COLLECTION = "collection";
    private static final String PROPERTY_JOBTYPE = "jobtype";
    private static final String PROPERTY_STEP = "step";

    // Step names
    private static final String STEP_PER1000 = "processing.per1000";

	/**
	 * Service-wide metrics stay null until their getter first runs; the getters are synchronized
	 * so two threads cannot both create one.
	 */
	private Histogram kafkaWaitHistogram = null;
	private Counter requestCounter = null;
	private Counter successCounter = null;
	private Counter failureCounter = null;
	
    /**
     * Caches are keyed by "systemType:jobCategory:jobType", and the step map adds ":step". The key
     * holds the raw short, while the registered metric name uses the ComponentConstants
     * system-type label.
     */
    private ConcurrentHashMap<String,Timer> systemTypeSuccessTimers = new ConcurrentHashMap<String,Timer>();
    private ConcurrentHashMap<String,Timer> systemTypeFailureTimers = new ConcurrentHashMap<String,Timer>();
    private ConcurrentHashMap<String,Counter> systemTypeRequestCounters = new ConcurrentHashMap<String,Counter>();
    private ConcurrentHashMap<String,Counter> systemTypeSuccessCounters = new ConcurrentHashMap<String,Counter>();
    private ConcurrentHashMap<String,Counter> systemTypeFailureCounters = new ConcurrentHashMap<String,Counter>();
    private ConcurrentHashMap<String,Histogram> systemTypeKafkaWaitHistograms = new ConcurrentHashMap<String,Histogram>();
    private ConcurrentHashMap<String,Timer> systemTypeStepTimers = new ConcurrentHashMap<String,Timer>();
	
	private PayloadProcessingMetrics(String serviceName) {
		super(serviceName);
	}
	
	public static PayloadProcessingMetrics getInstance() {
		return instance;
	}
	
	public synchronized Counter getRequestCounter() {
		if(requestCounter==null)
			requestCounter = counter(Metrics.name("request", "count"));
		return requestCounter;
	}

	public synchronized Counter getSuccessCounter() {
		if(successCounter==null)
			successCounter = counter(Metrics.name("success", "count"));
		return successCounter;
	}

	public synchronized Counter getFailureCounter() {
		if(failureCounter==null)
			failureCounter = counter(Metrics.name("failure", "count"));
		return failureCounter;
	}

	public synchronized Histogram getKafkaWaitHistogram() {
		if(kafkaWaitHistogram==null)
			kafkaWaitHistogram = histogram(Metrics.name("wait", "time"), SLIDING_TIME_WINDOW_DURATION, SLIDING_TIME_WINDOW_UNIT);
		return kafkaWaitHistogram;
	}

	/**
	 * A null category or type becomes "UNKNOWN" before the key is built, so passing null and
	 * passing "UNKNOWN" reach the same histogram; for example, type 3 with both null gives key
	 * "3:UNKNOWN:UNKNOWN".
	 */
	public synchronized Histogram getSystemTypeKafkaWaitHistogram(short systemType, String jobCategory, String jobType) {
		jobCategory = (jobCategory == null) ? "UNKNOWN" : jobCategory;
		jobType = (jobType == null) ? "UNKNOWN" : jobType;
		
		Histogram h;
		String mapKey = new StringBuilder().append(systemType).append(":").append(jobCategory).append(":").append(jobType).toString();
		// The get-then-put pair is atomic only because the method is synchronized; the concurrent
		// map alone would let two threads both run the factory for one key.
		if ((h = systemTypeKafkaWaitHistograms.get(mapKey)) == null) {
			h = histogram(
					Metrics.nameWithProperties (
							Metrics.name(PROPERTY_SYSTYPE, "wait", "time"), 
							Metrics.property(PROPERTY_SYSTYPE, ComponentConstants.getSystemType(systemType)), 
							Metrics.property(PROPERTY_JOBCATEGORY, jobCategory),
							Metrics.property(PROPERTY_JOBTYPE, jobType)),
					SLIDING_TIME_WINDOW_DURATION, 
					SLIDING_TIME_WINDOW_UNIT);
			systemTypeKafkaWaitHistograms.put(mapKey, h);
		}
		return h;
	}
	
	/**
	 * Fixes the category to "collection"; a null jobType becomes "UNKNOWN" in the delegated call.
	 */
	public synchronized Histogram getSystemTypeKafkaWaitHistogram(short systemType, DataCollectionType jobType) {
		return this.getSystemTypeKafkaWaitHistogram(systemType, PROPERTY_JOBCATEGORY_COLLECTION, (jobType) != null ? jobType.name() : (String)null);
	}
	
	/**
	 * Unlike the counter and histogram getters, returns a running Timer.Context rather than the
	 * Timer, so each call starts a new measurement. The null check covers a factory that returns
	 * null.
	 */
	public synchronized Timer.Context getSystemTypeSuccessTimer(short systemType, String jobCategory, String jobType) {
		jobCategory = (jobCategory == null) ? "UNKNOWN" : jobCategory;
		jobType = (jobType == null) ? "UNKNOWN" : jobType;
		
		Timer t;
		String mapKey = new StringBuilder().append(systemType).append(":").append(jobCategory).append(":").append(jobType).toString();
		if ((t = systemTypeSuccessTimers.get(mapKey)) == null) {
			t = timer(
					Metrics.nameWithProperties(
							Metrics.name(PROPERTY_SYSTYPE, "success", "time"), 
							Metrics.property(PROPERTY_SYSTYPE, ComponentConstants.getSystemType(systemType)), 
							Metrics.property(PROPERTY_JOBCATEGORY, jobCategory),
							Metrics.property(PROPERTY_JOBTYPE, jobType)),
					SLIDING_TIME_WINDOW_DURATION, 
					SLIDING_TIME_WINDOW_UNIT);
			systemTypeSuccessTimers.put(mapKey, t);
		}
		return (t != null) ? t.time() : null;
	}

	/**
	 * Not synchronized itself, but it delegates to the synchronized string version, so the cache
	 * update still happens under the instance lock.
	 */
	public Timer.Context getSystemTypeSuccessTimer(short systemType, DataCollectionType jobType) {
		return this.getSystemTypeSuccessTimer(systemType, PROPERTY_JOBCATEGORY_COLLECTION, (jobType) != null ? jobType.name() : (String)null);
	}

	/**
	 * Uses the same key scheme as the success timer but a separate map and a "failure.time" name,
	 * so success and failure durations for one key never mix.
	 */
	public synchronized Timer.Context getSystemTypeFailureTimer(short systemType, String jobCategory, String jobType) {
		jobCategory = (jobCategory == null) ? "UNKNOWN" : jobCategory;
		jobType = (jobType == null) ? "UNKNOWN" : jobType;
		
		Timer t;
		String mapKey = new StringBuilder().append(systemType).append(":").append(jobCategory).append(":").append(jobType).toString();
		if ((t = systemTypeFailureTimers.get(mapKey)) == null) {
			t = timer(
					Metrics.nameWithProperties(
							Metrics.name(PROPERTY_SYSTYPE, "failure", "time"), 
							Metrics.property(PROPERTY_SYSTYPE, ComponentConstants.getSystemType(systemType)), 
							Metrics.property(PROPERTY_JOBCATEGORY, jobCategory),
							Metrics.property(PROPERTY_JOBTYPE, jobType)),
					SLIDING_TIME_WINDOW_DURATION, 
					SLIDING_TIME_WINDOW_UNIT);
			systemTypeFailureTimers.put(mapKey, t);
		}
		return (t != null) ? t.time() : null;
	}

	public Timer.Context getSystemTypeFailureTimer(short systemType , DataCollectionType jobType) {
		return this.getSystemTypeFailureTimer(systemType, PROPERTY_JOBCATEGORY_COLLECTION, (jobType) != null ? jobType.name() : (String)null);
	}

	/**
	 * Counters carry no sliding window and are keyed and defaulted like the timers; for example,
	 * type 4, "collection", null gives "4:collection:UNKNOWN".
	 */
	public synchronized Counter getSystemTypeRequestCounter(short systemType, String jobCategory, String jobType) {
		jobCategory = (jobCategory == null) ? "UNKNOWN" : jobCategory;
		jobType = (jobType == null) ? "UNKNOWN" : jobType;
		
		Counter c;
		String mapKey = new StringBuilder().append(systemType).append(":").append(jobCategory).append(":").append(jobType).toString();
		if ((c = systemTypeRequestCounters.get(mapKey)) == null) {
			c = counter(
					Metrics.nameWithProperties(
							Metrics.name(PROPERTY_SYSTYPE, "request", "count"), 
							Metrics.property(PROPERTY_SYSTYPE, ComponentConstants.getSystemType(systemType)), 
							Metrics.property(PROPERTY_JOBCATEGORY, jobCategory),
							Metrics.property(PROPERTY_JOBTYPE, jobType)));
			systemTypeRequestCounters.put(mapKey, c);
		}
		return c;
	}

	public Counter getSystemTypeRequestCounter(short systemType, DataCollectionType jobType) {
		return this.getSystemTypeRequestCounter(systemType, PROPERTY_JOBCATEGORY_COLLECTION, (jobType) != null ? jobType.name() : (String)null);
	}

	/**
	 * Success and failure counters share the request counter's key format but live in their own
	 * maps under distinct names.
	 */
	public synchronized Counter getSystemTypeSuccessCounter(short systemType, String jobCategory, String jobType) {
		jobCategory = (jobCategory == null) ? "UNKNOWN" : jobCategory;
		jobType = (jobType == null) ? "UNKNOWN" : jobType;
		
		Counter c;
		String mapKey = new StringBuilder().append(systemType).append(":").append(jobCategory).append(":").append(jobType).toString();
		if ((c = systemTypeSuccessCounters.get(mapKey)) == null) {
			c = counter(
					Metrics.nameWithProperties(
							Metrics.name(PROPERTY_SYSTYPE, "success", "count"), 
							Metrics.property(PROPERTY_SYSTYPE, ComponentConstants.getSystemType(systemType)), 
							Metrics.property(PROPERTY_JOBCATEGORY, jobCategory),
							Metrics.property(PROPERTY_JOBTYPE, jobType)));
			systemTypeSuccessCounters.put(mapKey, c);
		}
		return c;
	}

	public Counter getSystemTypeSuccessCounter(short systemType, DataCollectionType jobType) {
		return this.getSystemTypeSuccessCounter(systemType, PROPERTY_JOBCATEGORY_COLLECTION, (jobType) != null ? jobType.name() : (String)null);
	}

	public synchronized Counter getSystemTypeFailureCounter(short systemType, String jobCategory, String jobType) {
		jobCategory = (jobCategory == null) ? "UNKNOWN" : jobCategory;
		jobType = (jobType == null) ? "UNKNOWN" : jobType;
		
		Counter c;
		String mapKey = new StringBuilder().append(systemType).append(":").append(jobCategory).append(":").append(jobType).toString();
		if ((c = systemTypeFailureCounters.get(mapKey)) == null) {
			c = counter(
					Metrics.nameWithProperties(
							Metrics.name(PROPERTY_SYSTYPE, "failure", "count"), 
							Metrics.property(PROPERTY_SYSTYPE, ComponentConstants.getSystemType(systemType)), 
							Metrics.property(PROPERTY_JOBCATEGORY, jobCategory),
							Metrics.property(PROPERTY_JOBTYPE, jobType)));
			systemTypeFailureCounters.put(mapKey, c);
		}
		return c;
	}

	public Counter getSystemTypeFailureCounter(short systemType, DataCollectionType jobType) {
		return this.getSystemTypeFailureCounter(systemType, PROPERTY_JOBCATEGORY_COLLECTION, (jobType) != null ? jobType.name() : (String)null);
	}

	/**
	 * Returns the Timer itself so the caller decides when to start it. A null step also becomes
	 * "UNKNOWN", giving a four-part key such as "3:UNKNOWN:UNKNOWN:UNKNOWN".
	 */
	public synchronized Timer getSystemTypeStepTimer(short systemType, String jobCategory, String jobType, String step) {
		jobCategory = (jobCategory == null) ? "UNKNOWN" : jobCategory;
		jobType = (jobType == null) ? "UNKNOWN" : jobType;
		step = (step == null) ? "UNKNOWN" : step;
		
		Timer t;
		String mapKey = new StringBuilder().append(systemType).append(":").append(jobCategory).append(":").append(jobType).append(":").append(step).toString();
		if ((t = systemTypeStepTimers.get(mapKey)) == null) {
			t = timer(
					Metrics.nameWithProperties(
							Metrics.name(PROPERTY_SYSTYPE, "step", "time"), 
							Metrics.property(PROPERTY_SYSTYPE, ComponentConstants.getSystemType(systemType)), 
							Metrics.property(PROPERTY_JOBCATEGORY, jobCategory),
							Metrics.property(PROPERTY_JOBTYPE, jobType),
							Metrics.property(PROPERTY_STEP, step)),
					SLIDING_TIME_WINDOW_DURATION, 
					SLIDING_TIME_WINDOW_UNIT);
			systemTypeStepTimers.put(mapKey, t);
		}
		return t;
	}
	
	/**
	 * Wrapper that starts the cached step timer; stop the returned context to record one sample.
	 */
	public Timer.Context getSystemTypeStepTimerContext(short systemType, String jobCategory, String jobType, String step) {
		Timer t = this.getSystemTypeStepTimer(systemType, jobCategory,  jobType,  step);
		return  (t != null) ? t.time() : null;
	}
	
	public Timer getSystemTypeStepTimer(short systemType, DataCollectionType jobType, String step) {
		return this.getSystemTypeStepTimer(systemType, PROPERTY_JOBCATEGORY_COLLECTION, (jobType) != null ? jobType.name() : (String)null, step);
	}
	
	/**
	 * Step timer under the fixed step "processing.per1000", keyed for example as
	 * "3:collection:<enum name>:processing.per1000".
	 */
	public Timer getSystemTypePer1000Timer(short systemType, DataCollectionType jobType) {
		return this.getSystemTypeStepTimer(systemType, jobType, STEP_PER1000);
	}
	
	/**
	 * Starts timing on the DataCollectionType step timer and returns null only if the timer lookup
	 * yields null.
	 */
	public Timer.Context getSystemTypeStepTimerContext(short systemType, DataCollectionType jobType, String step) {
		Timer t = this.getSystemTypeStepTimer(systemType, jobType,  step);
		return  (t != null) ? t.time() : null;
	}
}

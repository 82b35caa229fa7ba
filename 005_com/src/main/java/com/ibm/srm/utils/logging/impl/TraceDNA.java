/*
 * Sends trace records to a logDNA ingest endpoint over HTTPS without blocking the caller. The
 * static initializer loads host, port and key from two properties files. It then builds a fixed
 * 25-thread pool with an unbounded queue and a pooled TLS HTTP client, and registers counters,
 * timers and thread-pool gauges. logToDNA, when the SendToLogDNA toggle is on, wraps its arguments
 * in a Task and submits it to the pool. logDNA runs on a pool thread: it builds a one-line JSON
 * payload with metadata, posts it with up to three attempts and records success or failure
 * metrics. close shuts down the HTTP client, its connection manager and then the pool.
 */
package com.ibm.srm.utils.logging.impl;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Timer;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.srm.thread.NamedThreadFactory;
import com.ibm.srm.utils.logging.metrics.Metrics;
import com.ibm.srm.utils.logging.metrics.UtilsMetrics;
import com.ibm.srm.utils.runtime.Environment;
import com.ibm.srm.utils.runtime.LivenessEvaluator;
import com.ibm.tpc.featuretoggle.Toggles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Writes logDNA messages via http
 */
public class TraceDNA {
	
	// The information to access the REST call of logDNA
	private static String logHost;
	/**
	 * Stays null when logDNA.port is absent; the static block builds target only when both host
	 * and port are non-null.
	 */
	private static Integer logPort;
	/**
	 * Serves both as the HttpHost scheme and as the only scheme registered in
	 * getClientConnectionManager, so every connection goes through the TLS socket factory.
	 */
	private static final String logProtocol = "https";
	/**
	 * Sent on each post twice: as the X-Auth-Key header and as the Basic-auth user name with an
	 * empty password.
	 */
	private static String logInKey;
	

	// thread pool
	private static final int threadPoolSize = 25;
	/**
	 * Milliseconds; close waits this long for queued tasks before forcing the pool down.
	 */
	private static final int DEFAULT_SHUTDOWN_TIMEOUT = 5000; // 5 sec 
	/**
	 * Counts total post attempts, not extra ones: the send loop runs at most three times per
	 * message.
	 */
	private static final int MAX_RETRIES = 3;
	private static long shutdownTimeout = DEFAULT_SHUTDOWN_TIMEOUT;

	// thread sliding windows
	private static final int SLIDING_TIME_WINDOW_DURATION = 1;
	/**
	 * Together with the duration, the success, failure and wait timers keep a one-minute sliding
	 * window.
	 */
	private static final TimeUnit SLIDING_TIME_WINDOW_UNIT = TimeUnit.MINUTES;
	
	private final static String KEY_NAME = "poolname";
	
	/**
	 * Shared by both loads in loadProperties, so keys in the credentials file replace the same
	 * keys from the config file.
	 */
	private static Properties properties = new Properties();
	
	/**
	 * Both file names are resolved under this directory, relative to the tsnm.baseDir system
	 * property.
	 */
	public static final String CONFIG_DIR     = "conf/";
	public static final String LOGDNA_CREDENTIALS_FILE      = "logDNACredentials.properties";
	public static final String LOGDNA_CONFIG_FILE      		= "logDNAConfig.properties";
	
	public static final String LOGDNA_HOST					= "logDNA.host";
	public static final String LOGDNA_PORT					= "logDNA.port";
	public static final String LOGDNA_KEY					= "logInKey";

	
	public static final String LOGDNA	= "logdna";
	
    private static final String className = TraceDNA.class.getName();
    private static final Level ERROR = TraceLevel.ERROR.getLevel();
    private static final String LEVEL = "level";
    private static final String REASON = "reason";
    /**
     * Values of the reason tag, which separate errors attributed to Cassandra from all other
     * messages on the same metric name.
     */
    private static final String REASON_CASSANDRA = "cassandra";
    private static final String REASON_INTERNAL = "internal";


	// metrics
	private static Timer threadpoolWaitTimer = null;
	private static Timer executionSuccessTimer = null;
	private static Timer executionFailureTimer = null;
	
    private static Counter successCounter = null;
    private static Counter httpFailureCounter = null;
    private static Counter otherFailureCounter = null;
    /**
     * Initialized at declaration, so it is created before the static block runs; the ERROR counter
     * with reason internal in levelCountersInternal is a separate series.
     */
    private static Counter cassandraErrorCounter = LoggingMetrics.getInstance().counter(
    		Metrics.nameWithProperties(Metrics.name(LOGDNA, "messages", "count"), 
    		Metrics.property(LEVEL, TraceLevel.ERROR.getPropertyValue()),Metrics.property(REASON, REASON_CASSANDRA)));
    private static Counter messageSizeCounter = null;
    /**
     * Filled once in the static block with one counter per TraceLevel, keyed by the level's
     * property value; pool threads only read it afterwards.
     */
    private static Map<String, Counter> levelCountersInternal = new HashMap<String, Counter>(); // key = level-internal, value = counter

	// singleton thread pool
	private static ThreadPoolExecutor executor = null;
	/**
	 * Ends with "&now=" so logDNA only has to append the encoded send time in milliseconds.
	 */
	private static String uriPrefix;
	private static HttpHost target;
	private static PoolingHttpClientConnectionManager ccm = null;
	private static CloseableHttpClient httpClient = null;
	/**
	 * Unbounded, so while the pool is running submissions queue up instead of being rejected; the
	 * backlog gauge reports its size.
	 */
	private static BlockingQueue<Runnable> workQueue = null;

    private final static String k8sPod = Environment.getK8sPodName();
    private final static String k8sNamespace = Environment.getK8sNamespace();
    private final static String k8sNodeName = Environment.getK8sNodeName();
    private final static String iBlockName = (Environment.getIBlockName()!= null? Environment.getIBlockName():"not_set");
    /**
     * Either "block,region" from the environment or "not_set"; it goes into the query string
     * without URL encoding.
     */
    private final static String logDnaTags = (Environment.getIBlockName()!= null? (Environment.getIBlockName()+","+Environment.getIBlockRegion()):"not_set");

	static  {
		// Must run first, because target depends on the host and port it sets.
		loadProperties();
		if (logHost != null && logPort != null) {
			target = new HttpHost(logHost, logPort, logProtocol);
		}

		workQueue = new LinkedBlockingQueue<Runnable>();
		ThreadFactory threadFactory = new NamedThreadFactory(LOGDNA, true);
		// Core and maximum size are both 25. With an unbounded queue the pool never grows past the
		// core size, and excess tasks wait in workQueue.
		executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory);
		// Lets even core threads die after one idle second, so an idle pool shrinks to zero
		// threads.
		executor.allowCoreThreadTimeOut(true);

		String hostname = Environment.getHostName();
		// URLEncoder.encode throws on null, so a missing host name becomes an empty hostname
		// parameter.
		if(hostname == null) {
			hostname = "";
		}

		// init things that doesn't change
		uriPrefix =  new StringBuffer()
				.append("/logs/ingest?hostname=")
				.append(encodeURL(hostname))
				.append("&tags=")
				.append(logDnaTags!=null?logDnaTags:"not_set")
				.append("&now=")
				.toString();
		
		System.out.println("Using LogDNA tags :"+logDnaTags);
		
		// http client init
		try {
			// A failure here is only printed and leaves httpClient null; logDNA then tries to
			// build the client again on each send.
			ccm = TraceDNA.getClientConnectionManager();
			// Every post goes to the single target route, so the per-route cap of 25 matches one
			// connection per pool thread; the total cap is 50.
			ccm.setDefaultMaxPerRoute(threadPoolSize);
			ccm.setMaxTotal(threadPoolSize*2);
			httpClient = HttpClients
					.custom()
					.setConnectionManager(ccm)
					.setConnectionManagerShared(true)
					.build();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
				
		// init metrics
		Metrics.initialize();
		
		successCounter =  LoggingMetrics.getInstance().counter(Metrics.name(LOGDNA, "success", "count"));
		httpFailureCounter =  LoggingMetrics.getInstance().counter(Metrics.name(LOGDNA, "failure", "count"));
		otherFailureCounter = LoggingMetrics.getInstance().counter(Metrics.name(LOGDNA, "failure", "other", "count"));
		executionSuccessTimer = LoggingMetrics.getInstance().timer(Metrics.name(LOGDNA, "success", "time"), SLIDING_TIME_WINDOW_DURATION, SLIDING_TIME_WINDOW_UNIT);
		executionFailureTimer = LoggingMetrics.getInstance().timer(Metrics.name(LOGDNA, "failure", "time"), SLIDING_TIME_WINDOW_DURATION, SLIDING_TIME_WINDOW_UNIT);
		
		// metric counters by trace level
		for (TraceLevel level : TraceLevel.values()) {
			// One counter per level, keyed by the same property value that logDNA looks up for
			// each message.
			String propertyValue = level.getPropertyValue();
			levelCountersInternal.put(propertyValue, 
					LoggingMetrics.getInstance().counter(
							Metrics.nameWithProperties(Metrics.name(LOGDNA, "messages", "count"), 
							Metrics.property(LEVEL, propertyValue), Metrics.property(REASON, REASON_INTERNAL))));
		}	
		UtilsMetrics.getInstance().gauge(Metrics.nameWithProperties(
				Metrics.name("threadpool", "backlog", "count"),
				Metrics.property(KEY_NAME, LOGDNA)), () -> (executor.getQueue().size()));
		UtilsMetrics.getInstance().gauge(Metrics.nameWithProperties(
				Metrics.name("threadpool", "thread", "count"),
				Metrics.property(KEY_NAME, LOGDNA)), () -> (executor.getPoolSize()));
		// Percentage of the fixed pool that is busy; for example, 5 active threads give 100.0 * 5
		// / 25 = 20.0.
		UtilsMetrics.getInstance().gauge(Metrics.nameWithProperties(
				Metrics.name("threadpool", "saturation"),
				Metrics.property(KEY_NAME, LOGDNA)), () -> (100.0 * executor.getActiveCount() / threadPoolSize));
     
     
    // Started in logToDNA at submit time and stopped when the task begins running, so it measures
    // time spent waiting in the queue.
    threadpoolWaitTimer =   UtilsMetrics.getInstance().timer(Metrics.
  			nameWithProperties(Metrics.name("threadpool", "wait", "time"),
  					Metrics.property(KEY_NAME, LOGDNA)),
  					SLIDING_TIME_WINDOW_DURATION, SLIDING_TIME_WINDOW_UNIT);
	}
	
	/**
	 * Loads the config file and then the credentials file. If the config file is missing, the
	 * exception skips the credentials load, and host, port and key all stay null.
	 */
	private static void loadProperties() {
		FileInputStream fis = null;

		try {
			String homeDir = System.getProperty("tsnm.baseDir");
			fis = new FileInputStream(new File(homeDir,CONFIG_DIR + LOGDNA_CONFIG_FILE));

			properties.load(fis);
			// Closed here because fis is reassigned next; the finally block only closes the stream
			// open at that point.
			fis.close();

			// load the credentials file which overrides config file
			fis = new FileInputStream(new File(homeDir,CONFIG_DIR + LOGDNA_CREDENTIALS_FILE));

			properties.load(fis);

			logHost = properties.getProperty(LOGDNA_HOST);
			final String portStr = properties.getProperty(LOGDNA_PORT);
			// logDNA.port, when present, must be numeric. A NumberFormatException is not one of the
			// caught IOException types, so it leaves this method.
			logPort = (portStr != null) ? new Integer(portStr) : null;
			logInKey = properties.getProperty(LOGDNA_KEY);

		}
		catch (FileNotFoundException fnf) {
			// Only printed; the class still initializes, but without a target.
			System.out.println(fnf.getMessage());
		}
		catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		finally {
			try {
				if (fis != null) {
					fis.close();
				}
			}
			catch (IOException ioe) {
				// intentionally left blank
			}
		}
	}

	/**
	 * Carries one call's arguments to a pool thread, including the caller's thread name, which
	 * Thread.currentThread() on the pool thread could no longer supply.
	 */
	private static class Task implements Runnable {		
		private Tracer it;
		private TraceLevel level;
		private String sourceClass, sourceMethod, message;
		private Throwable t;
		private Instant now;
		private Map<String, Object> meta;
		private String threadName = null;
		
		public Task(Tracer it, TraceLevel level, String sourceClass, String sourceMethod, String threadName, Map<String, Object> meta, String message, Throwable t, Instant now) {
			this.it = it;
			this.level = level;
			this.sourceClass = sourceClass;
			this.sourceMethod = sourceMethod;
			this.meta = meta;
			this.message = message;
			this.t = t;
			this.now = now;
			this.threadName =  threadName;
		}
		
		@Override
		public void run() {
			TraceDNA.logDNA(it, level, sourceClass, sourceMethod, threadName, meta, message, t, now);
		}
	}
	
	public static void logToDNA(Tracer it, TraceLevel level, String sourceClass, String sourceMethod, Map<String, Object> meta, String message, Throwable t) {
		// avoid spawn threads if toggle is off
		if (!Toggles.SendToLogDNA.isToggleOn())
			return;

		// Captured on the caller's thread, so the timestamp in the payload is the logging time,
		// not the send time.
		Instant now = Instant.now();
		Task task = new Task(it, level, sourceClass, sourceMethod, Thread.currentThread().getName(), meta, message, t, now);
		// The context is closed inside the submitted lambda before the task body runs, so only
		// queue wait is timed; the send itself is measured separately in logDNA.
		Timer.Context waitTimer = threadpoolWaitTimer.time();
		// The returned Future is ignored; logDNA catches its own failures and logs them through
		// the tracer.
		executor.submit(()->{
			if (waitTimer != null)
				waitTimer.close();
			task.run();
		});
}
	
	/**
	 * Strips a numeric suffix and one dot before it. Example: "com.x.Tracer.12" scans left past
	 * "12" to the dot, steps past it, and returns "com.x.Tracer". An all-digit name like "123", or
	 * "a.5" where the scan ends at index 0, comes back unchanged.
	 */
	private static String trimTracerName(String name) {
		if(name == null) {
			return name;
		}
		
		int len = name.length();
		if(len ==0) {
			return name;
		}
		
		char c = name.charAt(len - 1);

		if (!Character.isDigit(c)) {
			return name;
		}
		
		int idx = len - 1;
		while ((idx >0) && (Character.isDigit(name.charAt(idx)))) {
			idx--;
		}
		
		if (name.charAt(idx) == '.') {
			idx--;
		}
		
		if (idx > 0) {
			return name.substring(0, idx + 1);
		} else {
			return name;
		}
	}
	
	/**
	 * Drops the last two dash-separated segments. Example: "svc-abc-12345-xyz" becomes "svc-abc".
	 * A name with one dash, such as "svc-xyz", or whose only dash is at index 0, comes back
	 * unchanged.
	 */
	private static String trimPodName(String name) {
		if(name == null)
			return name;
		
		int idx = name.lastIndexOf('-');
		if(idx <= 0)
			return name;
		idx = name.lastIndexOf('-', idx-1);
		if(idx >0)
			return name.substring(0, idx);
		else
			return name;
	}
	
	/**
	 * Whether this is a cassandra error
	 */
	private static boolean isCassandraError(TraceLevel level, String message, Throwable t) {
		// Only ERROR records count. The cause chain is checked before the message, and both checks
		// match "datastax" in any letter case.
		if (level == null || level != TraceLevel.ERROR)
			return false;

		Throwable errThrowable = t;
		while (errThrowable != null) {
			if(errThrowable.getClass().getName().toLowerCase().contains("datastax")) {
				return true;
			}
			errThrowable = errThrowable.getCause();
		}
		
		if (message != null && message.toLowerCase().contains("datastax")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Get the root cause of a throwable
	 * 
	 * @param t
	 * @return the root cause, or null if t has no cause
	 */
	private static Throwable getRootCause(Throwable t) {
		// check for null
		if(t == null) {
			// With no cause the method returns null, not t, so logDNA then appends only t's own
			// class and message.
			return null;
		}

		// follow the cause chain and return the last one
		Throwable c = null;
		while(t.getCause() != null) {
			c = t.getCause();
			t = c;
		}

		return c;
	}

	/**
	 * Sends one log line to logDNA, retrying the post a few times on failure
	 */
	private static void logDNA(Tracer it, TraceLevel level, String sourceClass, String sourceMethod, String threadName, Map<String, Object> map, String message, Throwable t, Instant now) {
		// The method name recorded in this class's own error logs.
		final String method = "logToDNA";
		java.util.logging.Logger tracer = it.getTracer();
		java.util.logging.Logger errorTracer = it.getErrorTracer();
		
		String uri = "";
		String payloadString = "";
		Header [] headers = null;
		// Local and reset to 200 on every call, so any non-200 outcome of this call differs from
		// it and is logged.
		int preResponse = 200;
		
		HttpResponse response = null;
		
		Timer.Context successTimer = executionSuccessTimer.time();
		// Both timers start together, and only the one matching the outcome is closed; an unclosed
		// context records nothing, and neither is closed when the outer catch runs.
		Timer.Context failureTimer = executionFailureTimer.time();
		try {
			// metrics
			if(isCassandraError(level, message, t)) {
				// A null level makes isCassandraError false, and the lookup below then fails; that
				// failure lands in the outer catch as an other failure.
				cassandraErrorCounter.inc();
			} else {
				levelCountersInternal.get(level.getPropertyValue()).inc();
			}
			
			// create json object
			JSONObject payload = new JSONObject();
			// The body has the shape {"lines":[line]}, with the line's own fields and a nested
			// meta object.
			JSONArray lines = new JSONArray();
			JSONObject line = new JSONObject();
			JSONObject meta = new JSONObject();

			if (t != null) {
				// append stack trace to meta
				try (StringWriter sw = new StringWriter(); PrintWriter pw = new PrintWriter(sw)) {
					t.printStackTrace(pw);
					String st = sw.toString();
					// Stores the exception message, a newline and the full stack trace under the
					// exception key of meta.
					meta.put("exception", new StringBuilder().append(t.getMessage()).append("\n").append(st.toString()).toString());
				}

				// append throwable class name and throwable message to the end of the message (LogDNA display support)
				Throwable cause = getRootCause(t);
				// Example: message "save failed" with an IOException "disk" caused by an
				// SQLException "x" becomes "save failed java.io.IOException: disk; Caused by
				// java.sql.SQLException: x".
				StringBuilder throwableMessage = new StringBuilder().append(t.getClass().getName()).append(": ").append(t.getMessage());
				if(cause != null) {
					throwableMessage.append("; Caused by ").append(cause.getClass().getName()).append(": ").append(cause.getMessage());
				}
				if (message != null && !(message.trim().isEmpty())) {
					message = new StringBuilder(message).append(" ").append(throwableMessage).toString();
				} else {
					message = throwableMessage.toString();
				}
			}
			
			// app name - logDNA hostname substitute
			String app;
			if (k8sPod != null && k8sPod.length()!=0) {
				app = trimPodName(k8sPod);
			} else {
				app = it.getFile();
				if(app == null) {
					app = trimTracerName(tracer.getName());
				}
			}
			
			// populate JSON
			line.put("timestamp", now.toString());
			// The app name comes from the trimmed pod name when running in a pod; otherwise from
			// the tracer's file, or else its trimmed logger name.
			line.put("level", level.getPropertyValue());
			line.put("app", app);
			line.put("line", message);
			meta.put("k8s_namespace", k8sNamespace);
			meta.put("k8s_node_name", k8sNodeName);
			meta.put("iblock", iBlockName);
			meta.put("sourceClass", sourceClass);
			meta.put("sourceMethod", sourceMethod);
			meta.put("thread", threadName);
			if (map != null) {
				meta.putAll(map);
			}
			// Order sets precedence: caller entries override the fixed meta keys, and the line
			// fields override both. meta is copied before it is nested into line, so it never
			// contains itself.
			meta.putAll(line);
			line.put("meta", meta);
			lines.add(line);
			payload.put("lines", lines);
			payloadString = payload.serialize();

			// string entity
			StringEntity entity = new StringEntity(payloadString);
			
			// POST request
			uri = new StringBuffer()
					.append(uriPrefix)
					.append(encodeURL(String.valueOf(System.currentTimeMillis())))
					.toString();
			// The now parameter is the current millis at send time, appended to the precomputed
			// prefix.
			HttpPost postRequest = new HttpPost(uri);
			postRequest.setEntity(entity);
			postRequest.setHeader("Content-Type", "application/json");
			postRequest.setHeader("X-Auth-Key", logInKey);

			// build the Basic Authentication Header
			String auth = logInKey + ":";
			byte[] encodedAuth = Base64.getEncoder().encode(auth.getBytes(Charset.forName("US-ASCII")));
			String authHeader = "Basic " + new String( encodedAuth );
			postRequest.setHeader("Authorization", authHeader);	
			// Snapshot of the headers, kept for the failure message below.
			headers = postRequest.getAllHeaders();

			if(it.isDebugEnabled()) {
				// Registered lazily on the first debug-enabled send, so the metric only exists
				// once debug is on.
				if(messageSizeCounter == null) {
					messageSizeCounter = LoggingMetrics.getInstance().counter(Metrics.
							name(LOGDNA, "message", "size", "count"));
				}
				
				int entitySize = entity.toString().length()*2;
				messageSizeCounter.inc(entitySize);
			}
			
			// retry creating the http client if the static init failed
			if(httpClient == null) {
				try {
					if(ccm == null) {
						ccm = getClientConnectionManager();
					}
					httpClient = HttpClients
							.custom()
							.setConnectionManager(ccm)
							.setConnectionManagerShared(true)
							.build();
				} catch(Exception e) {
					String msg = "Can't get http client connection to logDNA";
					tracer.logp(ERROR, className, method, msg);
					errorTracer.logp(ERROR, className, method, msg);
				}
			}
			
			if(httpClient != null) {
				// make multiple attempts if needed
				int responseCode = 0;
				// Attempts follow each other with no delay. Example: 500, 500, 200 succeeds on the
				// third attempt. If the last attempt throws, responseCode keeps the previous value
				// and err holds the exception.
				int retries = 0;
				Throwable err = null;
				while((responseCode != 200)&&(retries < MAX_RETRIES)) {
					retries++;
					err = null;
					try {
						response = httpClient.execute(TraceDNA.target,postRequest);
						StatusLine status = response.getStatusLine();
						responseCode = status.getStatusCode();
						// The response body is consumed so its pooled connection can be reused by
						// the next post.
						EntityUtils.consumeQuietly(response.getEntity());
					} catch(Throwable ex) {
						err = ex;
					}
				}

				//failure
				if(responseCode != 200){
					// Closing the failure context records this send's elapsed time only in the
					// failure timer.
					failureTimer.close();
					httpFailureCounter.inc();
					if (preResponse != responseCode) {
						preResponse = responseCode;
						String ahs = "";
						for (Header h: headers) 
						{
							// keep the credentials out of the log
							String value = ("X-Auth-Key".equalsIgnoreCase(h.getName()) || "Authorization".equalsIgnoreCase(h.getName())) ? "****" : h.getValue();
							ahs = ahs + " " + h.getName() +": "  + value ;
						}
						// Includes the full payload, so a failed message can be read from this
						// class's own error log.
						String msg = "Post LogDNA Error " + responseCode + " " + responseCode + ". Uri=" + uri + " Head=" + ahs + " Payload=" + payloadString ;
						if(err != null) {
							tracer.logp(ERROR, className, method,  msg, err);
							errorTracer.logp(ERROR, className, method, msg, err);
						} else {
							tracer.logp(ERROR, className, method, msg);
							errorTracer.logp(ERROR, className, method, msg);	
						}
					}
				}else {
					successTimer.close();
					successCounter.inc();
				}
			}
			
		} catch (Throwable th) {
			// Catches anything outside the post attempts, such as payload building or a missing
			// level counter; such a failure is counted apart from HTTP failures.
			otherFailureCounter.inc();
			tracer.logp(ERROR, className, method, th.getMessage(), th);
			errorTracer.logp(ERROR, className, method, th.getMessage(), th);
		} finally {
			try {
				if (response != null) {
					HttpClientUtils.closeQuietly(response);
				}
			} catch (Throwable th) {
				LivenessEvaluator.analyzeThrowable(th);
				tracer.logp(ERROR, className, method, th.getMessage(), th);
				errorTracer.logp(ERROR, className, method, th.getMessage(), th);
			}
		}
	}
	
	private static String encodeURL(String str) {
		try {
			// UTF-8 is a charset every Java runtime must support, so the fallback below is not
			// expected to run.
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
	
	private static PoolingHttpClientConnectionManager getClientConnectionManager() throws Exception
	{
		PoolingHttpClientConnectionManager ccm = null;
		// verifies the server certificate and host name with the platform defaults
		SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
		// Null key and trust managers select the platform defaults.
		sslContext.init(null, null, new SecureRandom());
		SSLConnectionSocketFactory sslSf = new SSLConnectionSocketFactory(sslContext, SSLConnectionSocketFactory.getDefaultHostnameVerifier());
		
		// Create a registry of custom connection socket factories for supported
		// protocol schemes.
		final Registry<ConnectionSocketFactory> schemeRegistry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register(logProtocol, sslSf).build();

		ccm = new PoolingHttpClientConnectionManager(schemeRegistry);
		return ccm;
	}
	
	/**
	 * Synchronized so concurrent callers do not shut things down twice at once. After close the
	 * pool is shut down, and a later logToDNA submit is rejected by the executor.
	 */
	public synchronized static void close() {
		// close the http client
		if (httpClient != null) {
			try {
				httpClient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (ccm != null) {
			ccm.close();
		}
		
		// shutdown the thread pool
		executor.shutdown();
		// Tasks already queued get up to shutdownTimeout ms to finish; any left over are
		// interrupted by shutdownNow.
		try {
			if (!executor.awaitTermination(shutdownTimeout, TimeUnit.MILLISECONDS)) { 
				executor.shutdownNow(); 
			} 
		} catch (InterruptedException e) {
			// An interrupt while waiting skips the rest of the grace period and forces the pool
			// down immediately.
			executor.shutdownNow();
		}
	}
}

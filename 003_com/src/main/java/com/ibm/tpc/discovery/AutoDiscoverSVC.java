/*
 * Probes IP addresses one at a time for an SVC by opening an HTTPS connection on port 443 with the
 * HttpCore NIO client, and collects an AutodiscoveredDevices record for each address that tests
 * positive. discoverSVC drives the loop. For each address, isSVC builds a one-worker reactor, runs
 * it on its own thread, connects, and blocks on a one-count latch. That latch is released by the
 * request handler, the connect callback or a cancel call. The verdict is read from the isSVC flag,
 * which is reset before each probe and changes only through setSVC; the SVCSSLCertCheck session
 * handler is given this instance.
 */
package com.ibm.tpc.discovery;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.infrastructure.database.objects.AutodiscoveredDevices;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.nio.SSLClientIOEventDispatch;
import org.apache.http.impl.nio.reactor.DefaultConnectingIOReactor;
import org.apache.http.impl.nio.reactor.SSLIOSessionHandler;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.nio.protocol.BufferingHttpClientHandler;
import org.apache.http.nio.protocol.HttpRequestExecutionHandler;
import org.apache.http.nio.reactor.ConnectingIOReactor;
import org.apache.http.nio.reactor.IOEventDispatch;
import org.apache.http.nio.reactor.SessionRequest;
import org.apache.http.nio.reactor.SessionRequestCallback;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.RequestConnControl;
import org.apache.http.protocol.RequestContent;
import org.apache.http.protocol.RequestExpectContinue;
import org.apache.http.protocol.RequestTargetHost;
import org.apache.http.protocol.RequestUserAgent;
import org.apache.http.util.EntityUtils;

public class AutoDiscoverSVC
{
  /**
   * Passed as the class tag on every trace and job log call.
   */
  private static final String className = AutoDiscoverSVC.class.getName();

  public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
  /**
   * Static, so each constructor call replaces the logger for all instances, while the trace flag
   * below is per instance and fixed at construction.
   */
  public static ILogger traceLogger = null;
  boolean trace = false;

  // Job level logger
  ILogger jobLogger = null;

  /**
   * SVC discovery variables
   * ioReactor and requestCount are set so that if we cancel the current discovery,
   * the SVC discovery engine can quit.
   */

  // Reactor is responsible for processing in/out events
  ConnectingIOReactor ioReactor = null;

  /** Set to true when we have verified that it is a svc */
  private boolean isSVC = false;

  /**
   * Set only by cancelDiscovery and never cleared, so after a cancel every later discoverSVC call
   * on this instance returns before probing anything.
   */
  private boolean shutdown = false;
  /**
   * Must be non-null, since discoverSVC refreshes it before every address without a null check.
   */
  private AutoDiscoverTimeTracker timeTracker = null;

  /**
   * Replaced by a fresh one-count latch for each probe; it stays null until the first probe
   * starts.
   */
  CountDownLatch requestCount = null;
  /**
   * Read only by the cancel trace message.
   */
  String currentIP = null;


  /**
   * Standalone run over two addresses with a 30000 ms timeout, printing each record found.
   */
  public static void main(String args[]) throws Exception
  {
    String[] ips = {
        "203.0.113.10","203.0.113.11"
    };

    AutoDiscoverTimeTracker tracker = new AutoDiscoverTimeTracker(System.currentTimeMillis());

    AutoDiscoverSVC svcDiscover = new AutoDiscoverSVC(tracker);

    int timeout = 30000;

    Vector<AutodiscoveredDevices> svcs = svcDiscover.discoverSVC(ips,timeout);
    if (svcs!=null) {
      for (int i=0; i<svcs.size(); i++) {
        System.out.println(svcs.elementAt(i));
      }
    }
  }

  public AutoDiscoverSVC(AutoDiscoverTimeTracker timeTracker)
  {
    this.timeTracker = timeTracker;

    // Initialize the trace logger (set trace flag to true if tracing)
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    // Tracing is decided once here, so a logger switched on later is not picked up by this
    // instance.
    if ((traceLogger !=null) && traceLogger.isLogging()) {
      trace = true;
    }
  }

  public void cancelDiscovery()
  {
    String methodName = "cancelDiscovery()";
    if (trace)
      traceLogger.text(Level.DEBUG_MAX, className, methodName,
                       "Canceling SVC discovery.");

    // The flag stops the loop at the next address, and the call below releases the wait on the
    // address being probed now.
    shutdown = true;
    cancelCurrentDiscovery();
  }

  public void cancelCurrentDiscovery()
  {
    String methodName = "cancelCurrentDiscovery()";
    if (ioReactor != null) {
      // Counting down the current latch lets requestCount.await in isSVC return at once, so that
      // probe shuts its reactor down and reports whatever isSVC holds; a latch already at zero is
      // unaffected.
      try {
        if (trace)
          traceLogger.text(Level.DEBUG_MAX, className, methodName,
                           "Canceling SVC discovery of IP " + currentIP);

        // If the requestCount is initialized, then reactor is running.
        if (requestCount != null) requestCount.countDown();

      } catch (Exception ignore) {
        // Failures while canceling are ignored
      }
    }
  }

  /**
   * Returns the SVCs found in input order; an empty array yields an empty vector, and a cancel
   * returns the partial vector gathered so far.
   */
  public Vector<AutodiscoveredDevices> discoverSVC(String[] ips, int timeout) throws Exception
  {
    String methodName = "discoverSVC(String[] ips, int timeout)";
    if (trace) traceLogger.entry(Level.DEBUG_MAX, className, methodName);

    Vector<AutodiscoveredDevices> svcVect = new Vector<AutodiscoveredDevices>();

    if(jobLogger!=null)
      jobLogger.message(IRecordType.TYPE_INFO, className,methodName, "AutoDiscoverSS_Scanning_SVC");

    for (int i = 0; i < ips.length; i++)
    {
      // Set last discover time so the auto discovery process thinks we're still alive.
      timeTracker.setLastDiscoverTime(System.currentTimeMillis());

      // Progress is logged on every twentieth address, counting from one: with 45 addresses the
      // messages read 1 of 45, 21 of 45 and 41 of 45.
      if((i%20 == 0)&&(jobLogger!=null))
        jobLogger.message(IRecordType.TYPE_INFO, className,methodName, "AutoDiscoverSS_ScanProgress",
            new String[]{String.valueOf(i+1),String.valueOf(ips.length)});

      // Clears the previous address's verdict so a positive result cannot carry over to this one.
      setSVC(false);
      ioReactor = null;

      // Check if we've been shutdown
      if (shutdown) {
        if (trace)
          traceLogger.exit(Level.DEBUG_MAX, className, methodName,
                           "SVC discovery canceled.");

        // Return on cancel
        return svcVect;
      }
      // Recorded before the probe so a cancel trace names the address being tested.
      currentIP = ips[i];
      if (isSVC(ips[i],timeout))
      {
        AutodiscoveredDevices dev = new AutodiscoveredDevices();
        // These fixed resource and OS type codes go with the SVC type string on every record.
        dev.setResourceType(78);
        dev.setIpAddress(ips[i]);
        dev.setOsType((short)21);

        dev.setType(StorageSubsystemType.SVC.toString());
        svcVect.add(dev);
      }
    }

    if(jobLogger!=null)
      jobLogger.message(IRecordType.TYPE_INFO, className,methodName, "AutoDiscoverSS_Done_SVC");

    if (trace) traceLogger.exit(Level.DEBUG_MAX, className, methodName);

    return svcVect;
  }

  private boolean isSVC(String ip, int timeout) throws Exception
  {
    // One reactor worker and one latch count, since each call probes a single address.
    int numIP = 1;

    final HttpParams params = new BasicHttpParams();
    // The timeout, in milliseconds, bounds both the connect and each socket read; with 30000 a
    // silent host is given up after about 30 seconds.
    params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, timeout)
        .setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,timeout)
        .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
        .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
        .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
        .setParameter(CoreProtocolPNames.USER_AGENT, "Jakarta-HttpComponents-NIO/1.1");

    ioReactor = new DefaultConnectingIOReactor(numIP, params);

    // These interceptors add the content, Host, Connection, User-Agent and Expect headers to the
    // request before it is sent.
    final BasicHttpProcessor httpproc = new BasicHttpProcessor();
    httpproc.addInterceptor(new RequestContent());
    httpproc.addInterceptor(new RequestTargetHost());
    httpproc.addInterceptor(new RequestConnControl());
    httpproc.addInterceptor(new RequestUserAgent());
    httpproc.addInterceptor(new RequestExpectContinue());

    // Create SSL context
    SSLContext sslcontext = SSLContext.getInstance("SSL");
    sslcontext.init(null, TRUST_ALL_CERTIFICATES, new SecureRandom());

    // A single countDown from any path releases the wait below; extra countDowns from other paths
    // are harmless once it reaches zero.
    requestCount=new CountDownLatch(numIP);

    BufferingHttpClientHandler handler = new BufferingHttpClientHandler(
        httpproc,new HttpReqExeHandler(requestCount),
        new DefaultConnectionReuseStrategy(),
        params);

    // This handler receives this instance, which lets the TLS session outcome set the verdict
    // through setSVC.
    SSLIOSessionHandler sslSessionHandler = new SVCSSLCertCheck(this);

    final IOEventDispatch ioEventDispatch = new SSLClientIOEventDispatch(
        handler, sslcontext, sslSessionHandler, params);

    // execute blocks until the reactor is shut down, so it runs here while the calling thread
    // connects and waits; the thread is not joined.
    Thread t = new Thread(new Runnable() {

      @Override
      public void run() {
        try {
          ioReactor.execute(ioEventDispatch);
        } catch (InterruptedIOException ex) {
          System.err.println("Interrupted");
        } catch (IOException e) {
          System.err.println("I/O error: " + e.getMessage());
        }
        System.out.println("Shutdown");
      }

    });
    t.start();

    // The HttpHost is the attachment that HttpReqExeHandler.initalizeContext stores as the target
    // host.
    ioReactor.connect(
        new InetSocketAddress(ip, 443),
        null, new HttpHost(ip, 443),
        new MySessionRequestCallback(requestCount));

    // Blocks until the connection fails, times out or is cancelled, a response arrives, the
    // context is finalized, or cancelCurrentDiscovery counts down.
    requestCount.await();

    System.out.println("Shutting down I/O reactor");
    // Shutting down makes execute return on the reactor thread, ending it.
    ioReactor.shutdown();

    System.out.println("Done");

    // The verdict is whatever setSVC recorded during this probe, still false if nothing set it.
    return isSVC();

  }

  /**
   * Sends one GET / per connection and counts the latch down on either the response or the context
   * being finalized, so a dropped connection also ends the wait.
   */
  static class HttpReqExeHandler implements HttpRequestExecutionHandler
  {
    private static final String REQUEST_SENT = "request-sent";
    private final CountDownLatch reqCount;

    public HttpReqExeHandler(CountDownLatch requestCount) {
      this.reqCount = requestCount;
    }

    @Override
    public void finalizeContext(HttpContext context) {
      this.reqCount.countDown();
    }

    @Override
    public void handleResponse(HttpResponse response, HttpContext context) throws IOException {
      this.reqCount.countDown();
    }

    @Override
    public void initalizeContext(HttpContext context, Object attachment) {
      // Stores the connect attachment so RequestTargetHost can write the Host header.
      HttpHost targetHost = (HttpHost) attachment;
      context.setAttribute(ExecutionContext.HTTP_TARGET_HOST, targetHost);
    }

    @Override
    public HttpRequest submitRequest(HttpContext context) {
      HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
      Object token = context.getAttribute(REQUEST_SENT);
      // The first call on a connection returns the GET and marks the context; every later call
      // returns null, so no second request is sent.
      if (token == null) {
        context.setAttribute(REQUEST_SENT, Boolean.TRUE);
        return new BasicHttpRequest("GET", "/");
      } else {
        return null;
      }
    }

  }

  static class MyHttpRequestExecutionHandler1 implements HttpRequestExecutionHandler {

    private static final String REQUEST_SENT = "request-sent";
    private static final String RESPONSE_RECEIVED = "response-received";

    private final CountDownLatch requestCount;

    public MyHttpRequestExecutionHandler1(final CountDownLatch requestCount) {
      super();
      this.requestCount = requestCount;
    }

    @Override
    public void initalizeContext(final HttpContext context, final Object attachment) {
    }

    @Override
    public void finalizeContext(final HttpContext context) {
      Object flag = context.getAttribute(RESPONSE_RECEIVED);
      if (flag == null) {
        // Signal completion of the request execution
        requestCount.countDown();
      }
    }

    @Override
    public HttpRequest submitRequest(final HttpContext context) {
      HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
      Object token = context.getAttribute(REQUEST_SENT);
      if (token == null) {
        // Stick some object into the context
        context.setAttribute(REQUEST_SENT, Boolean.TRUE);
        System.out.println("--------------");
        System.out.println("Sending request to " + targetHost);
        System.out.println("--------------");
        return new BasicHttpRequest("GET", "/");
      } else {
        // No new request to submit
        return null;
      }
    }

    @Override
    public void handleResponse(final HttpResponse response, final HttpContext context) {
      HttpEntity entity = response.getEntity();
      try {
        EntityUtils.toString(entity);
      } catch (IOException ex) {
        System.err.println("I/O error: " + ex.getMessage());
      }
      context.setAttribute(RESPONSE_RECEIVED, Boolean.TRUE);
      // Signal completion of the request execution
      requestCount.countDown();
    }

  }

  /**
   * Counts the latch down on every connect outcome except success, which is left to the request
   * handler.
   */
  static class MySessionRequestCallback implements SessionRequestCallback {

    private final CountDownLatch requestCount;

    public MySessionRequestCallback(final CountDownLatch requestCount) {
      super();
      this.requestCount = requestCount;
    }

    @Override
    public void completed(final SessionRequest request) {
    }

    @Override
    public void failed(final SessionRequest request) {
      System.out.println("Connect request failed: " + request.getRemoteAddress());
      requestCount.countDown();
    }

    @Override
    public void timeout(final SessionRequest request) {
      System.out.println("Connect request timed out: " + request.getRemoteAddress());
      requestCount.countDown();
    }

    @Override
    public void cancelled(final SessionRequest request) {
      System.out.println("Connect request cancelled: " + request.getRemoteAddress());
      requestCount.countDown();
    }

  }

  private static final TrustManager[] TRUST_ALL_CERTIFICATES = new TrustManager[] {
    new DummyTrustManager()};

  private static class DummyTrustManager implements X509TrustManager {

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authtype) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authtype) {
    }
  }

  /**
   * Meaningful only after isSVC has returned for the current address.
   */
  public boolean isSVC() {
    return isSVC;
  }

  /**
   * Called by discoverSVC to reset the flag before each probe.
   */
  public void setSVC(boolean isSVC) {
    this.isSVC = isSVC;
  }

  public ILogger getJobLogger() {
    return jobLogger;
  }

  public void setJobLogger(ILogger jobLogger) {
    this.jobLogger = jobLogger;
  }
}

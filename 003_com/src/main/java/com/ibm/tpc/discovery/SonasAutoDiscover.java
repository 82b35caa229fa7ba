package com.ibm.tpc.discovery;

import com.ibm.log.Level;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SonasAutoDiscover {
    private static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
    /**
     * Static but assigned in the constructor, so an instance must exist before any method here
     * logs; getPageSourceAsString and every catch block use it.
     */
    private static ILogger traceLogger = null;
    
    /**
     * Only main sets this; when true, caught exceptions are also printed to standard error as well
     * as traced.
     */
    private static boolean useSysErr = false;
    
    public SonasAutoDiscover() {
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }

    public static void main(String[] args) {
        // Set before the object, and so the trace logger, is created.
        System.setProperty("tpc.environment", "Data Server");
        
        SonasAutoDiscover testobj = new SonasAutoDiscover();
        String ipToTest = "203.0.113.10";
        int portToTest = 1081;
        int connectTimeout = 500;
        int readTimeout = 20000; // 20 seconds
            
        useSysErr = true;

        System.out.println(testobj.isSonas(ipToTest, portToTest, connectTimeout, readTimeout));
    }

    /**
     * Given a an IP address and port, determine if a SoNAS system is listening on the port
     * Try to open a https connection and get the initial page. 
     * Examine the page content to see if the page looks like it is from a SoNAS system.
     * 
     * @param ipToTest - IP address to test
     * @param port - port to test
     * @param connectTimeout - Timeout for connect (milliseconds)
     * @param readTimeout - Timeout for read (milliseconds)
     * 
     * @return boolean Does the page look like SoNAS 
     */
    public boolean isSonas(String ipToTest, int port, int connectTimeout, int readTimeout) {
        // Any NoSuchAlgorithmException or IOException is traced and the answer is false, so an
        // unreachable host, closed port or timeout reads as "not SoNAS". The connection is always
        // disconnected in finally.
        String method = "isSonas";
        boolean isSonas = false;
        HttpsURLConnection urlConnection = null;
        
        try {
            StringBuilder url = new StringBuilder();
            url.append("https://");
            url.append(ipToTest);
            url.append(":");
            url.append(port);
            
            urlConnection = sslConnect(new URL(url.toString()), connectTimeout, readTimeout);

            // Get the page contents and examine them
            String pageSrc = getPageSourceAsString(urlConnection);
            
            isSonas = looksLikeSoNAS(pageSrc);
            
        } catch (NoSuchAlgorithmException e) {
            traceLogger.exception(Level.ERROR, SonasAutoDiscover.class, method, e);
            if (useSysErr)
                e.printStackTrace();
        } catch (IOException e) {
            traceLogger.exception(Level.ERROR, SonasAutoDiscover.class, method, e);
            if (useSysErr) 
                e.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return isSonas;
    }


    /**
     * Create an SSL http connection to the supplied URL.
     * Accept any server certificate and disable host name verification.
     * 
     * @param webUiUrl - URL of the web UI page 
     * @param connectTimeout - Timeout for connect (milliseconds)
     * @param readTimeout - Timeout for read (milliseconds)
     */
    private HttpsURLConnection sslConnect(URL webUiUrl, int connectTimeout, int readTimeout) throws IOException, NoSuchAlgorithmException {
        String method = "sslConnect";
        HttpsURLConnection conn = null;
        
        try {
            SSLContext ctx = null;
            
            // Falls back to "SSL" only when "TLS" is unavailable; if neither exists the exception
            // reaches isSonas and the result is false.
            try {
                ctx = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e1) {
                ctx = SSLContext.getInstance("SSL");
            }
            
            // Install a trust manager that accepts every certificate chain
            ctx.init(null, new TrustManager[] { new DefaultTrustManager() }, new SecureRandom());
            
            SSLSocketFactory sslSocketFactory = ctx.getSocketFactory();   
            conn = (HttpsURLConnection) webUiUrl.openConnection();
            
            // openConnection does not connect, so the socket factory, timeouts and verifier set
            // here are in place before getInputStream opens the link.
            conn.setSSLSocketFactory(sslSocketFactory);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            
            // TPC does not verify hostnames. Turn it off
            HostnameVerifier hn = new HostnameVerifier() {
                
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
           
            };

            conn.setHostnameVerifier(hn);
        } catch (KeyManagementException e) {
            // Only ctx.init throws this, and it runs before openConnection, so on this path conn
            // is still null when returned.
            traceLogger.exception(Level.ERROR, SonasAutoDiscover.class, method, e);
            if (useSysErr)
                e.printStackTrace();
        }

        return conn;
    }
    
 
    /**
     * get the contents of the web page as a string 
     * 
     * @param urlConnection - the url connection
     * @return the contents of the web page 
     * @throws IOException
     */
    private static String getPageSourceAsString(URLConnection urlConnection) throws IOException { 
        String method = "getPageSourceAsString";
        traceLogger.entry(Level.DEBUG_MAX, SonasAutoDiscover.class, method, urlConnection); 
        StringBuffer pageSourceStringBuffer = new StringBuffer();
        BufferedReader in = new BufferedReader(new InputStreamReader( urlConnection.getInputStream())); 
        String line = ""; 

        // Read in the HTML one line at a time and store it. 
        while ((line = in.readLine()) != null) { 
            // readLine strips line terminators, so lines are joined with no separator, and text
            // split across two lines reads as one word.
            pageSourceStringBuffer.append(line);
        } 
        traceLogger.exit(Level.DEBUG_MAX, SonasAutoDiscover.class, method); 
        return pageSourceStringBuffer.toString();
    } 


    /**
     * examine the contents of the web page looking for sonas specific text 
     */
    private boolean looksLikeSoNAS(String pageSrc) {
        boolean looksLikeSoNAS = false;
        
        // The match is case-insensitive and by substring, not whole word: "Scale Out Network
        // Attached Storage" matches, and so would "outlet" for "out". All five must be present, in
        // any order.
        String lcPageSrc = pageSrc.toLowerCase();

        // SoNAS system has text that contains all of these words
        looksLikeSoNAS = lcPageSrc.contains("scale") && 
                         lcPageSrc.contains("out")   && 
                         lcPageSrc.contains("network") && 
                         lcPageSrc.contains("attached") && 
                         lcPageSrc.contains("storage");
                
        return looksLikeSoNAS;
    }

    /**
     * Trust manager that accepts every client and server certificate chain.
     */
    class DefaultTrustManager implements X509TrustManager {

        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Do nothing 
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Do nothing 
        }

        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
        
    }


}

package com.syrerio.itsrm.backend;

import com.ibm.tpc.common.helper.IpAddressHelper;
import com.syrerio.itsrm.logging.TraceLogger;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Local host address and name are looked up once, when the single instance is built; if the lookup
 * fails both stay empty.
 */
public class URLChecker {
   private static URLChecker inst = null;
   private String hostIPaddr = "";
   private String hostName = "";
   private String className = URLChecker.class.getName();
   
   /**
    * Check the specified local URL string by creating the URL string 
    * using the IP address of the local host and the parameters specified
    * in this call.
    * 
    * @param prefix the URL prefix/protocol
    * @param suffix the rest of the URL
    * @return true if the local URL is accessible or an SSLHandshakeException is thrown, otherwise false.
    */
   public boolean checkLocalURL(String prefix, String suffix) {
      // An empty address means the host lookup failed, so no local URL can be built.
      if (hostIPaddr.length() == 0) {
         return false;
      }
      
      String urlStr = prefix + hostIPaddr + suffix;
      
      return this.checkURL(urlStr);
   }

   /**
    * Check the specified URL string.  
    * 
    * @param urlStr, the URL string to check
    * @return true if the URL is accessible or an SSLHandshakeException is thrown, otherwise false.
    */
   public boolean checkURL(String urlStr) {
      final String functionName = "checkURL";
      if (TraceLogger.enableTrace) TraceLogger.entry(className, functionName, urlStr);

      boolean accessible = false;
      
      try {
         URL localURL = new URL(urlStr);
         // The stream opened here is not read; a successful open is taken as proof that the URL
         // can be reached.
         localURL.openStream();
         if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, functionName, "Connection succeeded to " + urlStr);
         accessible = true;
      } 
      // catch SSL handshake exceptions and interpret this as
      // access to the URL has been established
      catch (Exception e) {
         // A failed SSL handshake still shows that a server answered at that address, so it is
         // counted as accessible.
         if (e instanceof SSLHandshakeException) {
            accessible = true;
         } else {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, functionName, e);
         }
      }
      
      if (TraceLogger.enableTrace) TraceLogger.exit(className, functionName, accessible);

      return accessible;
   }

   /**
    * Not synchronized, so two threads calling this at the same time may each build an instance.
    */
   public static URLChecker getInstance() {
      if (null == inst) {
         inst = new URLChecker();
      }
      
      return inst;
   }
   
   private URLChecker() {
      final String functionName = "constructor";
      
      if (TraceLogger.enableTrace) TraceLogger.entry(className, functionName, "");

      try {
         // get IP addr and host name, add brackets to IP if needed
         this.hostIPaddr = IpAddressHelper.addBracketsToHost(InetAddress.getLocalHost().getHostAddress());
         this.hostName = InetAddress.getLocalHost().getHostName();
         
         if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, functionName, "hostIPAddr: " + this.hostIPaddr + ", hostName: " + this.hostName);
      } catch (UnknownHostException e) {
         if (TraceLogger.enableTrace) TraceLogger.exception(className, functionName, e);
      }
      
      if (TraceLogger.enableTrace) TraceLogger.exit(className, functionName);
   }
   
   public String getLocalHostIPaddr() {
      return hostIPaddr;
   }
   
   public String getLocalHostName() {
      return hostName;
   }
}

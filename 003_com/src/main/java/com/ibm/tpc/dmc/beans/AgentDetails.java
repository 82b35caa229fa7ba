package com.ibm.tpc.dmc.beans;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.dmc.api.IElementManagerMgmtService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class provides a simple JavaBean representation of 
 * CIM Agents used by the DMC.
 *
 */
public class AgentDetails implements Serializable
{
   private CIMOM agent;
   private URL agentUrl = null;
   
   private static IElementManagerMgmtService proxy = null;
   
   public AgentDetails() {
      this(new CIMOM());
   }
   
   public AgentDetails(CIMOM aCIMOM) {
      agent = aCIMOM;
      // A malformed or null-less bad service URL is swallowed and leaves agentUrl null, which
      // makes every getter below return an empty string, even for fields stored on the agent
      // itself.
      try { agentUrl = new URL(agent.getServiceUrl()); } 
      catch (MalformedURLException mue) {}
   }
   
   /**
    * get the username
    * @return String
    */
   public String getUsername() {
      String result = "";
      // Gated on agentUrl rather than agent, so an agent with an unparseable URL reports no user
      // id.
      if (agentUrl != null) { result = checkString(agent.getUserId()); }
      return result;
   }
   
   /**
    * get the Password
    * @return String
    */
   public String getUserPassword() {
      String result = "";
      if (agentUrl != null) { result = checkString(agent.getPassword()); }
      return result;
   }
   
   /**
    * get the Description
    * @return String
    */
   public String getDescription() {
      String result = "";
      if (agentUrl != null) { result = checkString(agent.getDescription()); }
      return result;
   }
   
   /**
    * get the Display Name
    * @return String
    */
   public String getDisplayName() {
      String result = "";
      if (agentUrl != null) { result = checkString(agent.getDisplayName()); }
      return result;
   }
   
   /**
    * get the Namespace
    * @return String
    */
   public String getNamespace() {
      String result = "";
      if (agentUrl != null) { result = checkString(agent.getInteropSchemaNamespace()); }
      return result;
   }
   
   /**
    * get the trust store location
    * @return String
    */
   public String getTruststoreLocation() {
      String result = "";
      if (agentUrl != null) { result = checkString(agent.getTrustStoreLocation()); }
      return result;
   } 
   
   /**
    * get the trust store password
    * @return String
    */
   public String getTruststorePassword() {
      String result = "";
      if (agentUrl != null) { result = checkString(agent.getTrustStorePassphrase()); }
      return result;
   }
   
   /**
    * get the CIM Agent Protocol
    * @return String
    */
   public String getProtocol() {
      String result = "";
      if (agentUrl != null) { result = checkString(agentUrl.getProtocol()); }
      return result;
   }
   
   /**
    * get the Ip Address
    * @return String
    */
   public String getIpAddress() {
      String result = "";
      if (agentUrl != null) { result = checkString(agentUrl.getHost()); }
      return result;
   }
   
   /**
    * get the port
    * @return String
    */
   public String getPort() {
      String result = "";
      // URL.getPort returns -1 when the URL names no port, so this yields "-1", not an empty
      // string; the default port is not substituted.
      if (agentUrl != null) { result = checkString(Integer.toString(agentUrl.getPort())); }
      return result;
   }
   
   /**
    * Return an empty string for a null or blank value.
    * @param value String
    * @return String
    */
   private static String checkString(String value) {
      // Blank means only whitespace; a non-blank value is returned untrimmed, e.g. " a " stays " a
      // ".
      if (value == null || value.trim().length()==0) {
         value = "";
      }
      return value; 
   }

   /**
    * Lazily binds once and caches in a static field shared by all instances; the unsynchronized
    * check can bind more than once under concurrent first calls, each bind simply replacing the
    * last.
    */
   private static IElementManagerMgmtService getProxy() {
      if (proxy == null) {
         proxy = (IElementManagerMgmtService) 
                  ServiceRegistry.bindLocal("ElementManagerMgmtService",classForName("com.ibm.tpc.dmc.api.IElementManagerMgmtService"));
         
      }
      return proxy;
   }
   
   /**
    * Looks up the CIMOM with the given service URL among all CIMOMs known to the service.
    * @param url String
    * @return CIMOM, or null if none matches or the lookup fails
    */
   public static CIMOM getCIMOM(String url) {
      CIMOM result = null;
      try {
         CIMOM[] cimoms = getProxy().getCIMOMs();
         for (int idx = 0; idx < cimoms.length; idx++) {
            // Matching is exact and case-sensitive on the full service URL; a CIMOM with a null
            // service URL throws NullPointerException here, which is not caught below.
            if (cimoms[idx].getServiceUrl().equals(url)) {
               result = cimoms[idx];
               break;
            }
         }
      }
      catch (TPCRemoteException tre) {
         result = null;
      }
      catch (TPCServerException tse) {
         result = null;
      }
      return result;
   }
   
   /**
    * Escape double quotes.
    *
    * @param input
    * @return String
    */
   public static String escapeXML(String input) {
     // A null input throws NullPointerException; only double quotes are replaced, so other
     // XML-special characters pass through unchanged.
     StringBuffer sb = new StringBuffer();
     
     int i=0;
     int j=0;
     while (i < input.length()) {
    	 if (input.charAt(i) == '\"') {
    		 sb.append("&quot;" );
    	 }
    	 else {
    		sb.append(input.charAt(i));
    	 }
    	 i++;j++;
     }
     
     return sb.toString();

   }
   
   static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

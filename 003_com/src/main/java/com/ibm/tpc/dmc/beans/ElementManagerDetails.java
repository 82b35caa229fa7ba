package com.ibm.tpc.dmc.beans;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.dmc.api.ElementManager;
import com.ibm.tpc.dmc.api.ElementManagerCredentials;
import com.ibm.tpc.dmc.api.IElementManagerMgmtService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class provides a simple JavaBean representation of
 * element managers used by the DMC.
 *
 */
public class ElementManagerDetails implements Serializable
{
   private ElementManager manager;
   private ElementManagerCredentials credentials;
   private URL managerUrl = null;

   private static IElementManagerMgmtService proxy = null;

   public ElementManagerDetails() {
      this(new ElementManager(),new ElementManagerCredentials());
   }

   public ElementManagerDetails(ElementManager aElementManager, ElementManagerCredentials aElementManagerCredentials) {
      manager = aElementManager;
      credentials = aElementManagerCredentials;
      // As in AgentDetails, a bad URL leaves managerUrl null; only protocol, host and port depend
      // on it, while name and credential getters check their own objects.
      try { managerUrl = new URL(manager.getUrl()); }
      catch (MalformedURLException mue) {}
   }

   /**
    * Get the username.
    * @return String the username
    */
   public String getManagerUserName() {
      String result = "";
      if (credentials != null) { result = checkString(credentials.getElementManagerUserId()); }
      return result;
   }

   /**
    * Get the password.
    * @return String the password
    */
   public String getManagerUserPassword() {
      String result = "";
      if (credentials != null) { result = checkString(credentials.getElementManagerPassword()); }
      return result;
   }

   /**
    * Get the display name.
    * @return String the display name
    */
   public String getManagerDisplayName() {
      String result = "";
      if (manager != null) { result = checkString(manager.getDisplayName()); }
      return result;
   }

   /**
    * Get the protocol.
    * @return String the element manager protocol
    */
   public String getProtocol() {
      String result = "";
      if (managerUrl != null) { result = checkString(managerUrl.getProtocol()); }
      return result;
   }

   /**
    * Get the IP address.
    * @return String the IP address
    */
   public String getIpAddress() {
      String result = "";
      if (managerUrl != null) { result = checkString(managerUrl.getHost()); }
      return result;
   }

   /**
    * Get the port.
    * @return String the port
    */
   public String getPort() {
      String result = "";
      // Yields "-1" when the manager URL has no explicit port.
      if (managerUrl != null) { result = checkString(Integer.toString(managerUrl.getPort())); }
      return result;
   }

   /**
    * Return an empty string for a null or blank value.
    * @param value String value to check
    * @return String result of check
    */
   private static String checkString(String value) {
      if (value == null || value.trim().length()==0) {
         value = "";
      }
      return value;
   }

   /**
    * Separate static cache from the one in AgentDetails, so each class binds the service on its
    * own first use.
    */
   private static IElementManagerMgmtService getProxy() {
      if (proxy == null) {
         proxy = (IElementManagerMgmtService)
                  ServiceRegistry.bindLocal("ElementManagerMgmtService",classForName("com.ibm.tpc.dmc.api.IElementManagerMgmtService"));

      }
      return proxy;
   }

   /**
    * Looks up the ElementManager with the given id among all element managers known to the service.
    * @param id integer
    * @return ElementManager, or null if none matches or the lookup fails
    */
   public static ElementManager getElementManager(int id) {
      ElementManager result = null;
      try {
         ElementManager[] managers = getProxy().getElementManagers();
         for (int idx = 0; idx < managers.length; idx++) {
            if (managers[idx].getId() == id) {
               result = managers[idx];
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
    * Accepts either the exact URL or the same URL with "/Login" appended, so a caller may pass the
    * base address of a manager stored with its login path; a null url throws NullPointerException.
    */
   public static ElementManager getElementManagerbyUrl(String url) {
      ElementManager result = null;
      try {
         ElementManager[] managers = getProxy().getElementManagers();
         for (int idx = 0; idx < managers.length; idx++) {
            if (managers[idx].getUrl().equals(url)) {
               result = managers[idx];
               break;
            }
            else if (managers[idx].getUrl().equals(url.concat("/Login"))) {
            	result = managers[idx];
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
    * Asks for exactly one manager and takes the first result; an empty result array throws
    * ArrayIndexOutOfBoundsException, which is not caught.
    */
   public static ElementManagerCredentials getElementManagerCredentials(ElementManager em,String tpcUser) {
      ElementManagerCredentials result = null;
      try {
          ElementManagerCredentials[] emcs = getProxy().getElementManagerCredentials(new ElementManager[] { em }, tpcUser);
	      result = emcs[0];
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
    * This will return the element manager name, falling back to the IP address.
    */
   public String getManagerName(){
      // getManagerDisplayName never returns null, so the length check is safe; when both are empty
      // the result is an empty string.
      String result = getManagerDisplayName();
      if (result.length()==0) {
        result = checkString(getIpAddress());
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

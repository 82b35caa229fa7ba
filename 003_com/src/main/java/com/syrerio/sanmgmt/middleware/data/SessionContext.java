package com.syrerio.sanmgmt.middleware.data;

import java.util.Hashtable;

import javax.crypto.SecretKey;
import javax.servlet.http.HttpServletRequest;

/**
   * This is a wrapper to an HTTPServiceRequest, kept per thread.
   */
  public class SessionContext 
    {
    /**
     * Maps the calling thread's hash code to the request it is serving. Lookups find only a
     * request registered from the same thread.
     */
    private static Hashtable sessions = new Hashtable ();

    public static void initStaticVars() 
    {
    // Drops every registered request.
    sessions = new Hashtable();
    }

    public static void addSession (HttpServletRequest session)
        {
        Integer hash = new Integer (Thread.currentThread ().hashCode ());
        // A second add from the same thread replaces the first.
        sessions.put (hash, session);
        }

    public static void removeSession (HttpServletRequest session)
        {
        Integer hash = new Integer (Thread.currentThread ().hashCode ());
        sessions.remove (hash);
        }

    /**
     * tells the name of the currently logged in user.
     * @return name of the current user or NULL for the system user!
     */
    public static String getUserName ()
      {
      // Stays null when no request is registered for this thread or the request has no
      // authenticated user. Both cases count as the system user.
      String name = null;
      HttpServletRequest req = getHttpServletRequest ();
      if (req != null)
        {
        name = req.getRemoteUser ();
        }
      return name;
      }

    /**
     * tells whether it is the "system user" that is currently doing something.
     * @return true iff the system user is logged in.
     */
    public static boolean isSystemUser ()
      {
      return (getUserName () == null);
      }

    /**
     * Evaluates if the user is in the specified role.
     * @param role the role code
     * @return true if so
     */
    public static boolean isUserInRole (String role)
      {
      // Without a registered request, the answer is false for every role.
      boolean result = false;
      HttpServletRequest req = getHttpServletRequest ();
      if (req != null)
        {
        result = req.isUserInRole (role);
        }
      return result;
      }

    private static HttpServletRequest getHttpServletRequest ()
        {
        Integer hash = new Integer (Thread.currentThread ().hashCode ());
        return (HttpServletRequest) sessions.get (hash);
        }

    /**
     * Stores specified key in the HttpSession for this session.
     * @param serverKey the secret key to store, expects SecretKey 
     */
    public static void setSecretKey (SecretKey serverKey) {
        // Requires a request registered for this thread. The key lives in that request's
        // HttpSession under "hostAuth", so it lasts as long as the session.
        getHttpServletRequest ().getSession ().setAttribute ("hostAuth", serverKey);
    }

    /**
     * Returns the secret key for the specified session. 
     * @return SecretKey 
     */ 
    public static SecretKey getSecretKey () {
        return (SecretKey) getHttpServletRequest ().getSession ().getAttribute ("hostAuth");
    }

    /**
     * Stores indicator for this session saying the HandShake was successful
     */
    public static void successfulHandshake () {
        // The flag is stored under "isSystemUser". This is separate from isSystemUser(), which
        // looks only at the remote user.
        getHttpServletRequest ().getSession ().setAttribute ("isSystemUser", new Boolean (true));
    }

    /**
     * Tells whether a successful handshake was recorded for this session.
     * @return boolean 
     */ 
    public static boolean isHandshakeHappened () {
        Object o = getHttpServletRequest ().getSession ().getAttribute ("isSystemUser");
        // Anything other than Boolean.TRUE, including a missing attribute, counts as no handshake.
        return Boolean.TRUE.equals (o);
    }

    /**
     * Returns the host name of the remote requester
     * @return String 
     */ 
    public static String getRemoteHostname () {
            
        // Stays null when no request is registered for this thread.
        String name = null;
    
        HttpServletRequest req = getHttpServletRequest ();
        if (req != null)
        {
        	name = req.getRemoteHost();
        }
        
        return name;
	}

    
    }  // end class

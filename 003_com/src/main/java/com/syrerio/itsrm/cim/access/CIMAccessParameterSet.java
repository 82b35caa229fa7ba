/*
 * Holds the credentials for connecting to a CIM agent: a username and password, plus an optional
 * certificate file name. The values come from one of two constructors and can be replaced later
 * through the setters. equals looks only at the username, ignoring case, and at the password,
 * matched exactly. Two sets that differ only in certificate file therefore compare equal.
 */
package com.syrerio.itsrm.cim.access;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This object holds the key parameters used to make a connection to a
 * CIM agent. For instance, the username and password that are used
 * to establish the connection (for basic authentication) and include
 * any pertinent information regarding a certificate file for access
 * control via certificates.
 *
 */
public class CIMAccessParameterSet
{
   //the following represents the username used to
   // log in to the CIM agent
   private String m_username;


   //the following represents the password used to
   // log in to the CIM agent
   private String m_password;


   //the following represents the certificate file to
   // access the CIM agent with if using certificates
   // as a substitute for username/password.
   private String m_certfname;

   /**
    * Constructor: sets the name of the certificate file that will be used
    *              to authenticate this connection.
    * @param username the username that will be used to
    *                 log into the CIM agent
    * @param  password the password that will be used to
    *               log into the CIM agent
    * @param certfname the name of the certificate file to use
    *               to access the CIM agent
    */
   public CIMAccessParameterSet ( final String username,
                                  final String password,
                                  final String certfname )
   {
      m_username = username;
      m_password = password;
      m_certfname = certfname;
   }

   /**
    * Constructor: does not set the name of the certificate file that will be used
    *              to authenticate this connection. The certificate file name
    *              is set to null.
    * @param username the username that will be used to
    *                 log into the CIM agent
    * @param  password the password that will be used to
    *               log into the CIM agent
    */
   public CIMAccessParameterSet ( final String username,
                                  final String password )
   {
      m_username = username;
      m_password = password;
      //this will be set later and only used in certain occasions
      m_certfname = null;
   }


   public String getUsername()
   {
      return m_username;
   }

   public String getPassword()
   {
      return m_password;
   }

   /**
    * Returns null when the object was built with the two-argument constructor and setCertfname has
    * not been called since.
    */
   public String getCertfname()
   {
      return m_certfname;
   }

   public void setUsername( final String username )
   {
      m_username = username;
   }

   public void setPassword( final String pword )
   {
      m_password = pword;
   }

   public void setCertfname( final String certfname )
   {
      m_certfname = certfname;
   }

   @Override
   public boolean equals ( final Object o )
   {
      // The trace calls run only when TraceLogger.enableTrace is set, so with tracing off equals
      // does nothing but the comparison.
      if (TraceLogger.enableTrace) TraceLogger.entry(CIMAccessParameterSet.class.getName(), "equals", "o");

      // instanceof is false for null and for other types, so equals(null) returns false without
      // touching any field.
      if (o instanceof CIMAccessParameterSet )
      {
         CIMAccessParameterSet testparams = (CIMAccessParameterSet)o;

         // Requires this object's username and password to be non-null. The other object's values
         // may be null, which simply gives false.
         if ( m_username.equalsIgnoreCase(testparams.getUsername()) &&
              m_password.equals(testparams.getPassword()) )
         {
            // The result is kept in a local so the value logged on exit is the same value
            // returned.
            boolean traceResult = true;
            if (TraceLogger.enableTrace) TraceLogger.exit(CIMAccessParameterSet.class.getName(), "equals", traceResult);
            return traceResult;
         }
      }
      // Reached for a non-matching type or for a username or password mismatch; both paths log and
      // return false.
      boolean traceResult = false;
      if (TraceLogger.enableTrace) TraceLogger.exit(CIMAccessParameterSet.class.getName(), "equals", traceResult);
      return traceResult;
   }
}

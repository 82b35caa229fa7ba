/*
 * Describes a CIM agent endpoint: host, port, protocol and an optional interop namespace. equals
 * and hashCode both ignore case in host and protocol and leave the namespace out. Services that
 * differ only in namespace or in letter case therefore compare equal and hash alike, which keeps
 * them consistent as map or set keys. The namespace can be given at construction or set later.
 */
package com.syrerio.itsrm.cim.access;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class holds the hostname, port, security protocol and,
 * optionally, the initial namespace for the connection.
 *
 */
public class CIMService
{
   private String m_host;

   private int m_port;

   private String m_protocol;

   private String m_inamespace;


   public CIMService
      ( final String host,
        final int port,
        final String protocol )
   {
      m_host = host;
      m_port = port;
      m_protocol = protocol;
      // With no namespace argument, getInteropNamespace returns null until setInteropNamespace is
      // called.
      m_inamespace = null;

   }

   public CIMService
      ( final String host,
        final int port,
        final String protocol,
        final String inamespace )
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(CIMService.class.getName(), "CIMService", "host, port, protocol, inamespace");

      m_host = host;
      m_port = port;
      m_protocol = protocol;
      // A null namespace, or one that is exactly a single space, is stored as null. Every other
      // string, the empty string included, is kept as given.
      if ( inamespace != null )
      {
         if (  !(inamespace.equalsIgnoreCase(" ")))
         {
            m_inamespace = inamespace;
         }
         else
         {
            m_inamespace = null;
         }
      }
      else
      {
         m_inamespace = null;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(CIMService.class.getName(), "CIMService");
   }

   public String getHost()
   {
      return m_host;
   }

   public int getPort()
   {
      return m_port;
   }

   public String getProtocol()
   {
      return m_protocol;
   }

   @Override
   public boolean equals ( final Object o )
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(CIMService.class.getName(), "equals", "o");

      if (o instanceof CIMService)
      {
         CIMService testservice = (CIMService)o;
         // Host and protocol match ignoring case and the port must match exactly. This object's
         // host and protocol must be non-null.
         if ((m_host.equalsIgnoreCase(testservice.getHost())) &&
             (m_port == testservice.getPort()) &&
             (m_protocol.equalsIgnoreCase(testservice.getProtocol())))
         {
            boolean traceResult = true;
            if (TraceLogger.enableTrace) TraceLogger.exit(CIMService.class.getName(), "equals", traceResult);
            return traceResult;
         }
      }
      boolean traceResult = false;
      if (TraceLogger.enableTrace) TraceLogger.exit(CIMService.class.getName(), "equals", traceResult);
      return traceResult;
   }


   @Override
   public int hashCode()
   {
      // Combines host, port and protocol in that order with multiplier 31. For example, an empty
      // host and an empty protocol on port 5989 give 31*(31*0+5989)+0 = 185659.
      return 31 * (31 * caseInsensitiveHash(m_host) + m_port) + caseInsensitiveHash(m_protocol);
   }

   private static int caseInsensitiveHash( final String s )
   {
      // A null string hashes to 0, so hashCode itself never fails on a null host or protocol.
      if (s == null) return 0;
      int h = 0;
      for (int i = 0; i < s.length(); )
      {
         int cp = s.codePointAt(i);
         // Folding each code point to upper case and then to lower case follows
         // String.equalsIgnoreCase's per-character rule. "Http" and "HTTP" thus hash the same,
         // keeping hashCode consistent with equals.
         h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
         // Steps by one or two chars so that a surrogate pair is read as a single code point.
         i += Character.charCount(cp);
      }
      return h;
   }

   public String getInteropNamespace()
   {
      return m_inamespace;
   }

   public void setInteropNamespace( final String inamespace )
   {
      // Unlike the constructor, this stores the value as given, so a single space stays a single
      // space.
      m_inamespace = inamespace;
   }

}

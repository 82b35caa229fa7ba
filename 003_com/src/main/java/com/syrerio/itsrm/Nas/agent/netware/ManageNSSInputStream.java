/*
 * Input stream that sends an NSS request and returns the reply as an XML document. The constructor
 * wraps the request in an nssRequest element. open, the byte reads and close are native. read()
 * first serves the fixed XML declaration held in Java, and only then passes reads through to the
 * native reply data.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.InputStream;

public class ManageNSSInputStream extends InputStream
{

   private long          handle = -1;

   private long          connection;

   private String        requestXML;

   private static final String XML_HEADER = "<?xml version=\"1.0\"?>";

   private static final byte[] XML_HEADER_BYTES = XML_HEADER.getBytes();

   private int           headerBytesRead = 0;

   public native boolean open( boolean pAuthRequired ) throws LocalizableException;

   private native int readBytes( byte[] pBuffer, int pOffset, int pLength )
                                                                     throws LocalizableException;

   private static native void initIDs();

   static
   {
      initIDs();
   }

   public ManageNSSInputStream( long pConnection, String pRequestXML )
   {
      connection = pConnection;
      StringBuffer buf = new StringBuffer();
      buf.append( "<nssRequest>" );
      buf.append( pRequestXML );
      buf.append( "</nssRequest>" );
      
      requestXML = buf.toString();
   }

   /**
    * For example, the declaration is 21 bytes, so a first call asking for 10 bytes returns 10
    * header bytes without calling native code, and the next call gets the remaining 11 plus native
    * data. When no bytes are produced at all, the result becomes -1 to signal the end of the
    * stream.
    */
   public int read( byte[] pBuffer, int pOffset, int pLength ) throws LocalizableException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( ManageNSSInputStream.class.getName(),
            "read", "where, offset, length" );

      int result = 0;
      
      // the XML header is supplied ahead of the native data
      if (headerBytesRead < XML_HEADER_BYTES.length)
         {
         result = XML_HEADER_BYTES.length - headerBytesRead;
         if (result > pLength)
            result = pLength;
         System.arraycopy( XML_HEADER_BYTES, headerBytesRead, pBuffer, pOffset, result );
         headerBytesRead += result;
         pOffset += result;
         pLength -= result;
         }
      if (pLength > 0)
         {
         result += readBytes( pBuffer, pOffset, pLength );
         if (result == 0)
            result = -1;
         }
      if (TraceLogger.enableTrace)
         TraceLogger.exit( ManageNSSInputStream.class.getName(),
            "read", result );

      return result;
   }

   public int read() throws LocalizableException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( ManageNSSInputStream.class.getName(),
            "read", "" );

      byte[] buffer = new byte[1];
      int result = read(buffer, 0, 1);
      if (result > 0)
         {
         // The byte is masked to 0 to 255 so that a data byte of 0xFF is not mistaken for the
         // end-of-stream value -1.
         result = buffer[0];
         result &= 255;
         }
      if (TraceLogger.enableTrace)
         TraceLogger.exit( ManageNSSInputStream.class.getName(),
            "read", result );
      return result;
   }

   public native void close();

}

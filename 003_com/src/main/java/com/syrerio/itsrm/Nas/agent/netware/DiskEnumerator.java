/*
 * Describes one disk and fills its fields by parsing a DeviceInfo through convert(). The start()
 * and next() methods are native, and next() reports progress through the status constants declared
 * here. convert() splits the device name into path, manufacturer, model and firmware fields. It
 * then reads four hexadecimal numbers from the path with nextNumber, which advances a shared
 * MutableInteger position so each number is read right after the previous one.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Iterator;
import java.util.List;

public class DiskEnumerator
{
   public int    adapterVendorID;

   public int    adapterNumber;

   public int    target;

   public short  LUN;

   public boolean isHardDisk;

   public String manufacturer;

   public String model;

   public String firmwareRevision;

   public int    sectorSize;

   public long   capacity;

   public String path;

   private long  bufPtr;

   private long  connection;

   public static final int ENUM_ERROR = -1;

   public static final int LAST = 0;

   public static final int OK = 1;

   public static final int UNPARSEABLE = 2;

   public static final int NON_FATAL_ERR = 3;

   static
   {
      initIDs();
   }

   private static native void initIDs();

   public native boolean start( long pConnection );

   public native int next();

   /**
    * Maps one hex digit, in either case, to 0 to 15, and any other character to -1.
    */
   private static int hexDigit( char pDigit )
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( DiskEnumerator.class.getName(),
            "hexDigit", "c" );

      pDigit = Character.toUpperCase( pDigit );
      int result = -1;
      if (pDigit >= '0' && pDigit <= '9')
         result = pDigit - '0';
      else
         if (pDigit >= 'A' && pDigit <= 'F')
            result = pDigit - 'A' + 10;

      if (TraceLogger.enableTrace)
         TraceLogger.exit( DiskEnumerator.class.getName(),
            "hexDigit", result );

      return result;
   }

   /**
    * Throws NAA0126E when the path does not continue with pPrefix at the current position, and
    * NAA0127E when no hex digit follows the prefix. On success the position is left just after the
    * last digit. Each digit shifts four bits in, so more than eight digits push the earliest ones
    * out of the int.
    */
   private int nextNumber( String pPrefix, MutableInteger pPos ) throws LocalizableException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( DiskEnumerator.class.getName(),
            "nextNumber", "prefix, pos" );

      if (!path.substring( pPos.value ).startsWith( pPrefix ))
      {
         Object[] parms =
         {  Integer.toString( pPos.value ), pPrefix, path };

         if (TraceLogger.enableTrace)
            TraceLogger.exit( DiskEnumerator.class.getName(), "nextNumber" );
         throw new LocalizableException( "NAA0126E", parms );
      }

      pPos.value += pPrefix.length();

      // parse hex digits following the prefix
      int length = path.length();
      int result = 0;
      int p;
      for (p = pPos.value; p < length; ++p)
      {
         int digit = hexDigit( path.charAt( p ) );
         if (digit < 0) break;
         result = (result << 4) | digit;
      }

      if (p == pPos.value)
      {
         Object[] parms =
         {  Integer.toString( pPos.value ), path };

         if (TraceLogger.enableTrace)
            TraceLogger.exit( DiskEnumerator.class.getName(), "nextNumber" );
         throw new LocalizableException( "NAA0127E", parms );
      }

      pPos.value = p;
      if (TraceLogger.enableTrace)
         TraceLogger.exit( DiskEnumerator.class.getName(),
            "nextNumber", result );

      return result;
   }

   public void convert( DeviceInfo pFromXML ) throws LocalizableException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( DiskEnumerator.class.getName(),
            "convert", "fromXML" );

      // Without a device name there is nothing to parse, so only the device ID is reported.
      if (pFromXML.deviceName == null)
      {
         Object[] parms =
         {  Integer.toString( pFromXML.deviceID )};

         if (TraceLogger.enableTrace)
            TraceLogger.exit( DiskEnumerator.class.getName(), "convert" );
         throw new LocalizableException( "NAA0124E", parms );
      }

      List fields = Util.splitLine( pFromXML.deviceName, 0 );
      int nFields = fields.size();
      // With fewer than three fields the problem is logged but conversion goes on. With exactly
      // two, a null is inserted at index 1, so the manufacturer becomes null and the second field
      // is used as the model. nFields keeps its old count, so no firmware field is chosen.
      if (nFields < 3)
      {
         if (nFields == 2)
         {
            try
            {
               fields.add( 1, null );
            } catch (Exception e)
            {
               if (TraceLogger.enableTrace)
                  TraceLogger.exception( DiskEnumerator.class.getName(),
                     "convert", e );
            }
         }

         Object[] parms =
         {  pFromXML.deviceName };

         MessageLog.logMessage( "NAA00125E", parms );
         
         if (TraceLogger.enableTrace)
             TraceLogger.traceMessage( 1,
               DiskEnumerator.class.getName(),
               "convert", "deviceName = " + pFromXML.deviceName );
      }

      Iterator iter = fields.iterator();
      StringBuffer modelString = new StringBuffer();
      int fieldNumber = 0;
      int firmwareRevField;

      // The last field holds the firmware revision only when there are at least four fields. With
      // three, it is part of the model, and firmwareRevision stays a single space.
      if (nFields >= 4)
         firmwareRevField = nFields - 1;
      else
         firmwareRevField = -1;

      firmwareRevision = " ";
      // For example, the fields "[V1A-A2-D0:3]", "MAKER", "DISK", "9000", "rev:1.2" give path
      // "[V1A-A2-D0:3]", manufacturer "MAKER", model "DISK 9000" and firmware "1.2". Model words
      // after the first are joined with a space.
      while (iter.hasNext())
      {
         String field = (String) iter.next();
         if (fieldNumber == 0)
            path = field;
         else
            if (fieldNumber == 1)
               manufacturer = field;
            else
               if (fieldNumber == firmwareRevField)
               {
                  if (field.startsWith( "rev:" ))
                     firmwareRevision = field.substring( 4 );
                  else
                     firmwareRevision = field;
               }  // if (fieldNumber == firmwareRevField)
               else
               {
                  if (fieldNumber > 2)
                     modelString.append( ' ' );
                  modelString.append( field );
               }

         ++fieldNumber;

      }

      model = modelString.toString();

      // The path must start with "[V". For "[V1A-A2-D0:3]" this gives vendor 0x1A = 26, adapter 2,
      // target 0 and LUN 3. The numbers are read in this fixed order, each starting where the
      // previous one stopped.
      MutableInteger pos = new MutableInteger( 0 );
      adapterVendorID = nextNumber( "[V", pos );
      adapterNumber = nextNumber( "-A", pos );
      target = nextNumber( "-D", pos );
      LUN = (short) nextNumber( ":", pos );

      // Capacity arrives in sectors and is turned into 512-byte blocks. For example, 1000 sectors
      // of 4096 bytes becomes 8000.
      sectorSize = pFromXML.unitSize;
      capacity = pFromXML.capacity;
      capacity *= sectorSize;
      capacity >>= 9;                                                 // convert to blocks   
      isHardDisk = pFromXML.isFixedDisk();

      if (TraceLogger.enableTrace)
         TraceLogger.exit( DiskEnumerator.class.getName(),
            "convert" );
   }
}

/*
 * Keeps an append-only text file recording which products each managed computer is licensed for,
 * and looks up one computer in it. handle takes an array of LicensedComputer from the request and
 * compares each entry with the records already in the file, read through the nested LicenseReader.
 * It then appends a line only for computers whose products differ from what the file holds, or
 * that the file does not hold at all. getLicensedComputer scans the same file and returns a copy
 * of the last record for a given name, so later lines take precedence over earlier ones.
 * LicenseReader must be opened before get is called, and close runs in a finally block whatever
 * open returned.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Provides methods to maintain the license registration file and to
 * retrieve information from the file about a specific computer.
 */
public class LicenseRegHndlr implements RequestHandler, ThrowAway
{
   /**
    * The file in which to accumulate agent product licensing information.
    */
   private static final String REGISTRATION_FILE = "server"
            + File.separator
            + "AGENT_LICENSE.txt";

   /**
    * Class of a LicensedComputer array, against which RequestChecker tests the request data before
    * handle casts it.
    */
   private static final Class dataArrayClass = new LicensedComputer[0]
            .getClass();

   /**
    * Returns a response with code 0 and no data when nothing fails; read and write errors are
    * attached to the response through Server.setResponseError rather than thrown.
    */
   public Response handle(Request request, Transceiver transceiver)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(LicenseRegHndlr.class
               .getName(), "handle", "request, transceiver");

      Response response = Response.getResponse((short) 0, null);
      // When the request data is not a LicensedComputer array, the response is returned as
      // RequestChecker left it, and the file is not touched.
      if (!RequestChecker.isDesiredType(dataArrayClass, request, response))
      {
         if (TraceLogger.enableTrace) TraceLogger.exit(LicenseRegHndlr.class
                  .getName(), "handle", response);
         return response;
      }
      // Get our array in the request
      LicensedComputer[] array = (LicensedComputer[]) request.requestData;
      // load agent data into a HashMap, for rapid updating
      HashMap nameMap = new HashMap();
      for (int i = 0; i < array.length; i++)
      {
         LicensedComputer computer = array[i];
         // The map is keyed by computer name, so if the request names the same computer twice, the
         // later array element replaces the earlier one.
         nameMap.put(computer.lcComputerName, computer);
      }
      // addCount starts by assuming every requested computer needs a new line and is corrected as
      // file records are matched; below, only whether it reaches zero matters.
      int addCount = array.length;
      LicenseReader lReader = new LicenseReader();
      try
      {
         // When the file does not exist yet, no record is compared, and every computer whose flag
         // is 0 is written later.
         if (lReader.open())
         {
            LicensedComputer lComputer;
            // mark requested computers whose registered products already match
            while ((lComputer = lReader.get()) != null)
            {
               LicensedComputer hComputer = (LicensedComputer) nameMap
                        .get(lComputer.lcComputerName);
               if (hComputer != null)
               {
                  // lcOSType is reused here as a flag: 1 means the most recent file record for
                  // this name lists the same products, 0 means a line must be appended. Because
                  // the file is read top to bottom, a later differing record resets the flag to 0
                  // and adds one back to addCount. Example: A and B are requested with flag 0, and
                  // the file holds A with identical products and nothing for B; A's flag becomes
                  // 1, addCount falls from 2 to 1, and only B is written.
                  short match = 0;
                  // Arrays.equals also requires equal lengths, so a record with a different number
                  // of product flags counts as changed.
                  if (Arrays.equals(hComputer.lcLicensedProducts,
                           lComputer.lcLicensedProducts))
                  {
                     match = 1;
                  }
                  if (match != hComputer.lcOSType)
                  {
                     hComputer.lcOSType = match;
                     addCount += (match == 0) ? 1 : -1;
                  }
               }
            }
         }
      }
      catch (LocalizableException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(LicenseRegHndlr.class
                  .getName(), "handle", e);
         // A read failure is recorded on the response, but the method still goes on to the append
         // step below.
         Server.setResponseError(response, e);
      }
      finally
      {
         lReader.close();
      }
      // Every requested computer already matches its latest file record, so the file is left as it
      // is.
      if (addCount == 0)
      {
         if (TraceLogger.enableTrace) TraceLogger.exit(LicenseRegHndlr.class
                  .getName(), "handle", response);
         return response;
      }
      // append new or changed entries to the registration file

      PrintWriter pWriter = null;
      try
      {
         // The second FileWriter argument opens the file in append mode, so existing lines are
         // never rewritten; that is why readers let the last matching line win. An IOException
         // here, for example from a missing server directory, is reported as SRV0200E.
         pWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                  REGISTRATION_FILE, true)));
         /*
          * record format is the computer name, the path separator char,
          * then one '1' or '0' per product license flag
          */
         StringBuffer buffer = new StringBuffer();
         for (Iterator i = nameMap.values().iterator(); i.hasNext();)
         {
            LicensedComputer computer = (LicensedComputer) i.next();
            // Only computers still flagged 0 after the scan are written.
            if (computer.lcOSType == 0)
            {
               buffer.setLength(0);
               buffer.append(computer.lcComputerName);
               // File.pathSeparatorChar is ':' on Unix-like systems and ';' on Windows, so
               // computer "host1" with flags true, false, true becomes "host1:101" on Unix.
               buffer.append(File.pathSeparatorChar);
               boolean[] products = computer.lcLicensedProducts;
               for (int j = 0; j < products.length; j++)
                  buffer.append(products[j] ? '1' : '0');
               pWriter.println(buffer.toString());
            }
         }
         // Closing here flushes the buffered lines; setting pWriter to null stops the finally
         // block from closing it a second time.
         pWriter.close();
         pWriter = null;
      }
      catch (IOException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(LicenseRegHndlr.class
                  .getName(), "handle", e);
         Object[] args = new Object[1];
         args[0] = REGISTRATION_FILE;
         Server.setResponseError(response, new NestableException(
                  "SRV0200E", args, e));
      }
      finally
      {
         // The writer is still non-null here only when the try block ended early, so it is closed
         // after a failure too.
         closeWriter(pWriter);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(LicenseRegHndlr.class
               .getName(), "handle", response);
      return response;
   }

   /**
    * ensure that a writer is closed; do not pass exceptions to caller
    * 
    * @param writer
    */
   private void closeWriter(Writer writer)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(LicenseRegHndlr.class
               .getName(), "closeWriter", "writer");

      if (writer != null)
      {
         try
         {
            // Any exception from close is traced and dropped, so cleanup in a finally block cannot
            // replace an error already set on the response.
            writer.close();
         }
         catch (Exception ignored)
         {
            if (TraceLogger.enableTrace) TraceLogger.exception(
                     LicenseRegHndlr.class.getName(), "closeWriter", ignored);
         }
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(LicenseRegHndlr.class
               .getName(), "closeWriter");

   }

   /**
    * Simple application-scope method to read the register file and provide
    * product licensing information about a specific managed computer.
    * 
    * @param computerName as stored for the managed computer.
    */
   public static LicensedComputer getLicensedComputer(String computerName)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(LicenseRegHndlr.class
               .getName(), "getLicensedComputer", "computerName");
      LicenseReader lReader = new LicenseReader();
      LicensedComputer foundComputer = null;
      try
      {
         // A missing registration file means no computer is registered, and the method reports
         // that as null.
         if (!lReader.open())
         {
            if (TraceLogger.enableTrace) TraceLogger.exit(LicenseRegHndlr.class
                     .getName(), "getLicensedComputer", null);
            return null;
         }
         LicensedComputer lComputer;
         while ((lComputer = lReader.get()) != null)
         {
            // Every matching line replaces the previous match, so the last one wins; computerName
            // must not be null once any valid record is read. The clone is needed because
            // LicenseReader.get returns the same object on each call and overwrites it on the next
            // read.
            if (computerName.equals(lComputer.lcComputerName))
               foundComputer = (LicensedComputer) lComputer.clone();
         }
      }
      catch (LocalizableException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(LicenseRegHndlr.class
                  .getName(), "getLicensedComputer", e);
         // On a read error the message is printed, and whatever was found before the failure,
         // possibly null, is returned.
         e.print();
      }
      finally
      {
         lReader.close();
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(LicenseRegHndlr.class
               .getName(), "getLicensedComputer", foundComputer);
      return foundComputer;
   }

   /**
    * Reads the registration file one record at a time: call open first, then get until it returns
    * null, then close.
    */
   private static class LicenseReader
   {
      private BufferedReader reader;

      /**
       * A single LicensedComputer that every get call fills in again, so callers must copy any
       * record they need after the next call.
       */
      private LicensedComputer computer;

      boolean open() throws LocalizableException
      {
         if (TraceLogger.enableTrace) TraceLogger.entry(
                  LicenseReader.class.getName(), "open", "");

         File file = new File(REGISTRATION_FILE);
         // isFile is false both for a missing path and for a directory, and both are treated as
         // having no registrations rather than as an error.
         if (!file.isFile())
         {
            if (TraceLogger.enableTrace) TraceLogger.exit(
                     LicenseReader.class.getName(), "open", false);
            return false; // registration file does not exist
         }
         try
         {
            reader = new BufferedReader(new FileReader(file));
            computer = new LicensedComputer();
            if (TraceLogger.enableTrace) TraceLogger.exit(
                     LicenseReader.class.getName(), "open", true);
            return true;
         }
         catch (IOException e)
         {
            if (TraceLogger.enableTrace) TraceLogger.exception(
                     LicenseReader.class.getName(), "open", e);
            Object[] args = new Object[1];
            args[0] = REGISTRATION_FILE;
            if (TraceLogger.enableTrace) TraceLogger.exit(
                     LicenseReader.class.getName(), "open");
            throw new NestableException("GEN0131E", args, e);
         }
      }

      LicensedComputer get() throws LocalizableException
      {
         if (TraceLogger.enableTrace) TraceLogger.entry(
                  LicenseReader.class.getName(), "get", "");
         try
         {
            for (;;)
            {
               String record = reader.readLine();
               if (record == null)
               {
                  if (TraceLogger.enableTrace) TraceLogger.exit(
                           LicenseReader.class.getName(), "get", null);
                  return null;
               }
               int recordIndex = record.indexOf(File.pathSeparatorChar);
               // A line with no separator, or with the separator first and so an empty name, is
               // skipped silently, and the loop reads the next line.
               if (recordIndex > 0)
               {
                  computer.lcComputerName = record.substring(0, recordIndex);
                  int productCode = 0;
                  int recordLength = record.length();
                  // Any character other than '1' reads as false, and characters beyond the product
                  // array's length are ignored. With a three-element array, "host1:1x" gives true,
                  // false, false once the loop below pads the rest, and "host1:10111" gives true,
                  // false, true.
                  for (recordIndex++; (recordIndex < recordLength)
                           && (productCode < computer.lcLicensedProducts.length); recordIndex++, productCode++)
                  {
                     char licenseChar = record.charAt(recordIndex);
                     computer.lcLicensedProducts[productCode] = (licenseChar == '1');
                  }
                  // make sure the array is fully set
                  for (; productCode < computer.lcLicensedProducts.length; productCode++)
                  {
                     computer.lcLicensedProducts[productCode] = false;
                  }
                  if (TraceLogger.enableTrace) TraceLogger.exit(
                           LicenseReader.class.getName(), "get", computer);
                  return computer;
               }
            }
         }
         catch (IOException e)
         {
            if (TraceLogger.enableTrace) TraceLogger.exception(
                     LicenseReader.class.getName(), "get", e);
            Object[] args = new Object[1];
            args[0] = REGISTRATION_FILE;
            if (TraceLogger.enableTrace) TraceLogger.exit(
                     LicenseReader.class.getName(), "get");
            throw new NestableException("GEN0133E", args, e);
         }
      }

      void close()
      {
         if (TraceLogger.enableTrace) TraceLogger.entry(
                  LicenseReader.class.getName(), "close", "");

         // reader is still null if open returned false or threw, so close then does nothing and
         // can run from a finally block in every case.
         if (reader != null)
         {
            try
            {
               reader.close();
            }
            catch (IOException ingored)
            {
               if (TraceLogger.enableTrace) TraceLogger.exception(
                        LicenseReader.class.getName(), "close", ingored);
            }
         }
         if (TraceLogger.enableTrace) TraceLogger.exit(
                  LicenseReader.class.getName(), "close");

      }
   }
}

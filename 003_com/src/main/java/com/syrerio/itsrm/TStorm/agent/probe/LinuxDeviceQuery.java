/*
 * Maps Linux block device names to a driver type code and, for SCSI disks, to a generic sg device
 * path. The constructor reads /proc/devices into a table of block major numbers to driver names
 * and notes whether sg is listed. It then reads /proc/scsi/scsi into sgMap and sets
 * sgVersionAtLeast3 and useSGPath from /proc/scsi/sg/version and the os.version property. query
 * builds a device path, calls the native stat, then reads majorNumber and blockSpecial to pick the
 * type and derive sgPath. majorNumber and driverName are instance fields written by both
 * driverLine and query, so calls on one instance share them.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LinuxDeviceQuery
{
   /**
    * Class name passed to every TraceLogger call as the tracing source.
    */
   private String className = LinuxDeviceQuery.class.getName();
   
   /**
    * Indexed by the position of a disk among the kept Direct-Access entries of /proc/scsi/scsi.
    * Each value is the number of Host lines up to and including that disk, less one, and is used
    * as N in /dev/sgN. Example: disk, CD-ROM, disk gives {0, 2}.
    */
   int[] sgMap;
   /**
    * True when /proc/scsi/sg/version reports 30000 or more, or when the kernel check in the
    * constructor passes. query derives sgPath only when it is set.
    */
   boolean sgVersionAtLeast3;
   /**
    * When true, query maps sdX names through sgMap to /dev/sgN; when false it uses the disk path
    * itself. Only a version of 30000 or more sets it, and the 2.6 kernel check clears it again.
    */
   boolean useSGPath;
   private static final String PROC_DEVICES = "/proc/devices";
   private static final String PROC_SCSI_SCSI = "/proc/scsi/scsi";
   private static final String PROC_SG_VERSION = "/proc/scsi/sg/version";
   /**
    * Driver names whose devices query classes as type 3; the static initializer copies them into
    * notFixed.
    */
   private static final String[] NOT_FIXED =
   {
      "ramdisk", "fd", "sr"
   };
   /**
    * Set view of NOT_FIXED, with each name mapped to itself so that a non-null get means
    * membership. query reads it while holding the map's own lock.
    */
   private static Map notFixed;
   
   /**
    * Written by driverLine while the constructor parses /proc/devices, and read by query after
    * stat as the key into blockSpecialMap.
    */
   private int majorNumber;
   /**
    * Read by query right after the native stat call to decide whether the path is a block device;
    * no Java statement here assigns it.
    */
   private boolean blockSpecial;
   /**
    * Maps a block-device major number (Integer) to a driver name, filled from the lines after the
    * Block header of /proc/devices. The constructor fails with STA0630E if it ends up empty.
    */
   private Map blockSpecialMap;
   /**
    * Set by driverLine during construction and overwritten by each query with the name looked up
    * for the device, which may be null.
    */
   private String driverName;
   
   /**
    * Moves pPos forward to the first non-whitespace character at or after it, or to the string
    * length if there is none. A position already past the end is left unchanged.
    */
   private static void advancePastWhitespace(String pString, MutableInteger pPos)
   {
      int length = pString.length();
      int i;
      for(i = pPos.value; i < length && Character.isWhitespace(pString.charAt(i)); i++)
      {
      }
      pPos.value = i;
   }
   
   /**
    * Returns true only for a line of exactly two whitespace-separated fields, a decimal number
    * followed by a name, and then stores them in majorNumber and driverName. Example: for " 8 sd"
    * the number scan stops on the space at index 2, giving "8", and the name scan runs to the end,
    * giving "sd". Header lines such as "Character devices:", blank lines, a lone number and lines
    * with a third field return false and leave both fields as they were.
    */
   private boolean driverLine(String pLine)
   {
      final String methodName = "driverLine";
      if(TraceLogger.enableTrace)
      {
         TraceLogger.entry(className, methodName, "line");
      }
      
      boolean result = false;
      MutableInteger pPos = new MutableInteger(0);
      int length = pLine.length();
      
      // find the major number
      advancePastWhitespace(pLine, pPos);
      int numberStart = pPos.value;
      if(numberStart < length)
      {
         char c;
         int numberEnd = numberStart;
         // Reads one character per pass. On exit c is the first non-digit, or the last character
         // if the line ends first, and numberEnd is one past c.
         do
         {
            c = pLine.charAt(numberEnd);
            numberEnd++;
         } while(Character.isDigit(c) && numberEnd < length);
         // The number must end in whitespace, so "8" at the end of a line or "8x" is not a driver
         // line.
         if(Character.isWhitespace(c))
         {
            pPos.value = numberEnd;
            // Steps back so numberEnd excludes the whitespace character and can serve as the
            // substring end.
            numberEnd--;
            
            // find the driver name
            advancePastWhitespace(pLine, pPos);
            int driverStart = pPos.value;
            if(driverStart < length)
            {
               int driverEnd = driverStart;
               do
               {
                  c = pLine.charAt(driverEnd);
                  driverEnd++;
               } while((Character.isWhitespace(c) == false) && (driverEnd < length));
               // When the scan reached the end of the line, driverEnd already equals length and
               // the last character belongs to the name.
               if(driverEnd == length)
               {
                  result = true;
               }
               else
               {
                  // make sure that there aren't any more fields
                  pPos.value = driverEnd;
                  // Here c was whitespace, so step back to keep it out of the name.
                  driverEnd--;
                  advancePastWhitespace(pLine, pPos);
                  if(pPos.value == length)
                  {
                     // this is really what we want
                     result = true;
                  }
               }
               if(result)
               {
                  String s = pLine.substring(numberStart, numberEnd);
                  majorNumber = Integer.parseInt(s);
                  driverName = pLine.substring(driverStart, driverEnd);
                  if (TraceLogger.enableTrace)
                  {
                     TraceLogger.traceMessage(2,className,methodName, ">> Got majorNumber = " + majorNumber + " and driverName = " + driverName);
                  }
               }
            }
         }
      }
      
      if(TraceLogger.enableTrace)
      {
         TraceLogger.exit(className, methodName, result);
      }
      
      return result;
   }
   
   private native void stat(String pPath) throws LocalizableException;
   
   private static native void initIDs();
   
   /**
    * Throws NestableException GEN0131E if /proc/devices or /proc/scsi/scsi cannot be opened, and
    * GEN0133E if reading either one fails. Throws STA0630E if no block devices were listed.
    * Problems with /dev/sg0 or /proc/scsi/sg/version are logged or ignored instead of thrown.
    */
   public LinuxDeviceQuery() throws LocalizableException
   {
      final String methodName = "LinuxDeviceQuery";
      if(TraceLogger.enableTrace)
      {
         TraceLogger.entry(className, methodName, "");
      }
      
      // Open /dev/sg0 in order to force loading of the sg driver.
      
      sgVersionAtLeast3 = false;
      useSGPath = false;
      
      // Any IOException is ignored: the open is done only for its side effect, and a missing
      // /dev/sg0 does not stop construction.
      try
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Opening /dev/sg0 to force loading of sg driver");
         }
         InputStream in = new FileInputStream("/dev/sg0");
         in.close();
      }
      catch (IOException e)
      {
      }
      
      // first, get the block special devices
      blockSpecialMap = new HashMap();
      boolean inBlockSpecialSection = false;
      boolean sgLoaded = false;
      String line;
      InputStream raw = null;
      try
      {  	  
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Opening /proc/devices to parse for sg entry");
         }
         raw = new FileInputStream(PROC_DEVICES);
      }
      catch(IOException e)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Throwing exception with GEN0131E");
            TraceLogger.exit(className, methodName);
         }
         Object[] parms =
         {
            PROC_DEVICES
         };
         throw new NestableException("GEN0131E",parms,e);
      }
      BufferedReader in = new BufferedReader(new InputStreamReader(raw));
      // Holds a read failure so that the reader is closed before the exception is thrown. The same
      // variable is reused for the /proc/scsi/scsi pass, which is reached only while it is still
      // null.
      LocalizableException exception = null;
      try
      {
         while((line = in.readLine()) != null)
         {
            if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(2,className,methodName, ">> Current line = " + line);
            }
            // The Block header switches every later driver line into blockSpecialMap; lines before
            // it are only checked for the sg driver name.
            if(line.startsWith("Block"))
            {
               inBlockSpecialSection = true;
               if (TraceLogger.enableTrace)
               {
                  TraceLogger.traceMessage(2,className,methodName, ">> Entered Block devices section ...");
               }
            }
            else
            {
               if(driverLine(line))
               {
                  if(inBlockSpecialSection)
                  {
                     if (TraceLogger.enableTrace)
                     {
                        TraceLogger.traceMessage(2,className,methodName, ">> Adding majorNumber (key) " + majorNumber + " and driverName (value) " + driverName + " to blockSpecialMap");
                     }
                     // A repeated major number replaces the earlier name, since HashMap.put keeps
                     // the last value.
                     Integer obj = new Integer(majorNumber);
                     blockSpecialMap.put(obj, driverName);
                  }
                  else
                  {
                     // check if the sg driver is loaded
                     if(driverName.equals("sg"))
                     {
                        sgLoaded = true;
                        if (TraceLogger.enableTrace)
                        {
                           TraceLogger.traceMessage(2,className,methodName, ">> Found SG driver: sgLoaded = " + sgLoaded);
                        }
                     }
                  }
               }
            }
         }
      }
      catch(IOException e)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Throwing exception with GEN0133E");
         }
         Object[] parms =
         {
            PROC_DEVICES
         };
         exception = new NestableException("GEN0133E",parms,e);
      }
      try
      {
         in.close();
      }
      catch(IOException e)
      {
      }
      if(exception != null)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.exit(className, methodName);
         }
         throw exception;
      }
      if(blockSpecialMap.isEmpty())
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> blockSpecialMap is empty ... throwing exception with STA0630E");
            TraceLogger.exit(className, methodName);
         }
         throw new LocalizableException("STA0630E", null);
      }
      
      // now, generate the sgMap
      List list = new LinkedList();
      // Starts at -1 so that the first Host line yields 0; it is the sg number recorded when the
      // next Direct-Access Type line arrives.
      int sgNumber = -1;
      try
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Opening " + PROC_SCSI_SCSI);
         }
         raw = new FileInputStream(PROC_SCSI_SCSI);
      }
      catch(IOException e)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Throwing exception with GEN0131E");
            TraceLogger.exit(className, methodName);
         }
         Object[] parms =
         {
            PROC_SCSI_SCSI
         };
         throw new NestableException("GEN0131E",parms,e);
      }
      in = new BufferedReader(new InputStreamReader(raw));
      // Set by a Vendor line that names a device to skip. Each Type line leaves it false, whatever
      // type that line reports.
      boolean bIgnore = false;
      
      try
      {
         int scsiDevices = 0;
         while((line = in.readLine()) != null)
         {
            if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(2,className,methodName, "Current Line: " + line);
            }
            if(line.startsWith("Host"))
            {
               sgNumber++;
            	scsiDevices++;
               if (TraceLogger.enableTrace)
               {
                  TraceLogger.traceMessage(2,className,methodName, ">> Found SCSI device " + scsiDevices + ", scsiDevices = " +
                     scsiDevices + ", sgNumber = " + sgNumber);
               }
            }
            else
            {
               // process any lines that may follow that are interesting
               List fields = Util.splitLine(line,0);
               // Lines with fewer than four fields are ignored. Field 0 selects the line kind, and
               // a Vendor line is judged by field 3 and, for Virtual, by field 1 as well.
               if(fields.size() >= 4)
               {
                  String s = (String)fields.get(0);
                  if(s.equals("Vendor:"))
                  {
                     // skip non-VMware virtual, floppy, CD/DVD-ROM and vmDisk devices
                     s = (String)fields.get(3);
                     // A Virtual device is kept only when field 1 matches the one accepted vendor
                     // string. FD, FLOPPY, CD, DVD and vmDisk prefixes are skipped, and any other
                     // value leaves bIgnore as it was.
                     if(s.startsWith("Virtual"))
                     {
                        s = (String)fields.get(1);
                        if(s.equals("VMware"))
                        {
                           bIgnore = false;
                           if (TraceLogger.enableTrace)
                           {
                              TraceLogger.traceMessage(2,className,methodName, "Found a VMware Virtual disk ... will be processed");
                           }
                        }
                        else
                        {
                           bIgnore = true;
                           if (TraceLogger.enableTrace)
                           {
                              TraceLogger.traceMessage(2,className,methodName, "Found a Virtual device ... will be skipped");
                           }
                        }
                     }
                     else if(s.startsWith("FD") || s.startsWith("FLOPPY"))
                     {
                        bIgnore = true;
                        if (TraceLogger.enableTrace)
                        {
                           TraceLogger.traceMessage(2,className,methodName, "Found " + line + " ... floppy device will be ignored");
                        }
                     }
                     else if(s.startsWith("CD") || s.startsWith("DVD"))
                     {
                        bIgnore = true;
                        if (TraceLogger.enableTrace)
                        {
                           TraceLogger.traceMessage(2,className,methodName, "Found " + line + " ... CD/DVD-ROM device will be ignored");
                        }
                     }
                     else if (s.startsWith("vmDisk"))
                     {
                    	 bIgnore = true;
                         if (TraceLogger.enableTrace)
                         {
                            TraceLogger.traceMessage(2,className,methodName, "Found " + line + " ... vmDisk device will be ignored");
                         }
                    	 
                     }
                  }
                  else if(s.equals("Type:"))
                  {
                     s = (String)fields.get(1);
                     // Only Direct-Access entries reach the list, but every Host line advanced
                     // sgNumber, so skipped entries still use up an sg number.
                     if(s.equals("Direct-Access"))
                     {
                        if(!bIgnore)
                        {
                           list.add(new Integer(sgNumber));
                           if (TraceLogger.enableTrace)
                           {
                              TraceLogger.traceMessage(2,className,methodName, ">> Added sgNumber " + sgNumber + " to SG list ... scsiDevices = " +
                                 scsiDevices + ", sgNumber = " + sgNumber);
                           }
                        }
                        else
                        {
                           bIgnore = false;
                        }
                     }
                     else
                     {
                        if(bIgnore)
                        {
                           bIgnore = false;
                        }
                     }
                  }
               }
            }
         }
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, "Found total of " + scsiDevices + " SCSI devices");
            TraceLogger.traceMessage(2,className,methodName, "Found total of " + list.size() + " Direct-Access SCSI disks");
         }
      }
      catch(IOException e)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Throwing exception with GEN0133E");
         }
         Object[] parms =
         {
            PROC_SCSI_SCSI
         };
         exception = new NestableException("GEN0133E",parms,e);
      }
      try
      {
         in.close();
      }
      catch(IOException e)
      {
      }
      if(exception != null)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.exit(className, methodName);
         }
         throw exception;
      }
      // Copies the list into sgMap in file order, so sgMap[k] is the sg number of the k-th kept
      // disk.
      sgMap = new int[list.size()];
      sgNumber = 0;
      Iterator iterator = list.iterator();
      while(iterator.hasNext())
      {
         Integer obj = (Integer)iterator.next();
         sgMap[sgNumber] = obj.intValue();
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> sgMap[" + sgNumber + "] = " + sgMap[sgNumber]);
         }
         sgNumber++;
      }
      
      // The version file is read only when /proc/devices listed sg. A missing file leaves both
      // flags false without any message.
      if(sgLoaded)
      {
         // open /proc/scsi/sg/version
         raw = null;
         try
         {
            raw = new FileInputStream(PROC_SG_VERSION);
         }
         catch(IOException e)
         {
         }
         if(raw != null)
         {
            in = new BufferedReader(new InputStreamReader(raw));
            line = null;
            try
            {
               // Only the first line is read. A read failure is logged as AGT0035W and leaves line
               // null, which skips the version check.
               line = in.readLine();
            }
            catch(IOException e)
            {
               Object[] parms =
               {
                  PROC_SG_VERSION
               };
               MessageLog.logException("AGT0035W", e, parms);
            }
            try
            {
               in.close();
            }
            catch(IOException e)
            {
            }
            if(line != null)
            {
               int version = -1;
               List fields = Util.splitLine(line,0);
               // The first field must parse as an integer; otherwise version stays -1 and STA0635W
               // is logged with the line. A value from 0 to 29999 leaves both flags false without
               // any message.
               if(fields.size() >= 1)
               {
                  String s = (String)fields.get(0);
                  try
                  {
                     version = Integer.parseInt(s);
                     if (TraceLogger.enableTrace)
                     {
                        TraceLogger.traceMessage(2,className,methodName, ">> sg version = " + version);
                     }
                  }
                  catch(NumberFormatException e)
                  {
                  }
               }
               // Example: 30534 passes and turns on sg path mapping; 20000 does not.
               if(version >= 30000)
               {
                  sgVersionAtLeast3 = true;
                  useSGPath = true;
               }
               else
               {
                  if(version < 0)
                  {
                     MessageLog.logMessage("STA0635W", line);
                  }
               }
            }
         }
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> SG driver loaded: sgLoaded = " + sgLoaded + ", sgVersionAtLeast3 = " + sgVersionAtLeast3 + ", and useSGPath = " + useSGPath);
         }            
      }
      else
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> SG driver not loaded: sgLoaded = " + sgLoaded + ", sgVersionAtLeast3 = " + sgVersionAtLeast3 + ", and useSGPath = " + useSGPath);
         }
      }
      
      if (TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(2,className,methodName, ">> Before checking for 2.6 kernel:  sgVersionAtLeast3 = " + sgVersionAtLeast3 + " and useSGPath = " + useSGPath);
      }
      // compareTo is lexical: "2.6.32" and "3.10.0" compare at or above "2.6", while "2.4.21" does
      // not. A null property skips the check.
      String osVersion = System.getProperty("os.version");
      if (osVersion != null)
      {
         if (osVersion.compareTo("2.6") >= 0)
         {
            // on 2.6 and later kernels the disk path itself is used
            useSGPath = false;
            // After this block sgVersionAtLeast3 is true and useSGPath is false, whatever the
            // version file said, so query returns the disk path itself as sgPath for sd disks.
            if (sgVersionAtLeast3 == false)
            {
               sgVersionAtLeast3 = true;
            }
            if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(2,className,methodName, ">> Linux kernel >= 2.6 detected ... useSGPath = false and sgVersionAtLeast3 = " + sgVersionAtLeast3);
            }
         }
      }
      if (TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(2,className,methodName, ">> After checking for >= 2.6 kernel:  sgVersionAtLeast3 = " + sgVersionAtLeast3 + " and useSGPath = " + useSGPath);
      }
      
      if(TraceLogger.enableTrace)
      {
         TraceLogger.exit(className, methodName);
      }
   }
   
   /**
    * Returns a LinuxDevice holding the type code, the driver name for the device's major number,
    * the normalised path and an sgPath that may be null. Throws STA0631E when stat reports a path
    * that is not a block device. sg mapping problems only log a warning and set pWarningIssued,
    * which is first reset to false when it is non-null.
    */
   public LinuxDevice query(String pDeviceName, MutableBoolean pWarningIssued) throws LocalizableException
   {
      final String methodName = "query";
      if(TraceLogger.enableTrace)
      {
         TraceLogger.entry(className, methodName, "deviceName, warningIssued");
      }
      
      StringBuffer buf = new StringBuffer(80);
      // Relative names are taken to live under /dev.
      if(pDeviceName.startsWith("/") == false)
      {
         buf.append("/dev/");
      }
      buf.append(pDeviceName);
      // Trailing digits are stripped, so "sda1" becomes "/dev/sda"; names under /dev/mapper keep
      // their digits. The loop cannot empty the buffer, because the buffer always starts with "/".
      if(buf.toString().startsWith("/dev/mapper")==false) {
     	 int l;
     	 for(l=buf.length(); l > 0 && Character.isDigit(buf.charAt(l-1)); l--)
          {
          }
          buf.setLength(l);
      }
      
      String path = buf.toString();
      buf = null;
      
      if (TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(2,className,methodName, ">> Calling stat() on device path " + path);
      }	  
      // stat must run first, because blockSpecial and majorNumber are read immediately afterwards.
      stat(path);
      
      if (TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(2,className,methodName, ">> Returned from stat() with blockSpecial = " + blockSpecial + " and majorNumber = " +
            majorNumber);
      }
      
      if(!blockSpecial)
      {
         Object[] parms =
         {
            path
         };
         if(TraceLogger.enableTrace)
         {
            TraceLogger.exit(className, methodName);
         }
         throw new LocalizableException("STA0631E", parms);
      }
      
      if(pWarningIssued != null)
      {
         pWarningIssued.value = false;
      }
      
      Object obj = new Integer(majorNumber);
      
      // Type codes: 3 for a driver in NOT_FIXED, 1 for a name starting with ide, 2 for exactly sd,
      // and 0 for any other driver or for a major number absent from blockSpecialMap.
      int type = 0;
      
      // Overwrites the value set during construction; the result is null when the major number was
      // not in the Block section.
      driverName = (String)blockSpecialMap.get(obj);
      if(driverName != null)
      {
         synchronized(notFixed)
         {
            obj = notFixed.get(driverName);
         }
         if(obj != null)
         {
            type = 3;
         }
         else if(driverName.startsWith("ide"))
         {
            type = 1;
         }
         else if(driverName.equals("sd"))
         {
            type = 2;
         }
      }
      
      String sgPath = null;
      
      // sgPath is computed only for sd disks once the flags allow it; otherwise it stays null.
      if(type == 2 && sgVersionAtLeast3)
      {
         if(useSGPath == false)
         {
            // Taken whenever the constructor's kernel check passed, since that check clears
            // useSGPath.
            sgPath = path;
         }
         else
         {
            int length = path.length();
            int pos = path.lastIndexOf("/");
            // Strips trailing slashes, which also changes the path stored in the result, so that
            // pos ends at the separator before the final name.
            while(pos == length - 1)
            {
               length--;
               path = path.substring(0, length);
               pos = path.lastIndexOf("/");
            }
            String unqualified = path.substring(pos + 1, length);
            // length now counts only the characters of the unqualified name.
            length -= (pos + 1);
            
            String msgID = null;
            // Warnings: STA0632W for a name not starting with sd, STA0634W for a bare sd or any
            // character outside a to z after it, and STA0633W when the index lies beyond sgMap.
            if(!unqualified.startsWith("sd"))
            {
               msgID = "STA0632W";
            }
            else
            {
               if(length <= 2)
               {
                  msgID = "STA0634W";
               }
               else
               {
                  // convert the drive letters after "sd" into an index into sgMap
                  int number = -1;
                  pos = 2;
                  while((msgID == null) && (pos < length))
                  {
                     char x = unqualified.charAt(pos++);
                     int y = x - 'a';
                     if((y < 0) || (y > 25))
                     {
                        msgID = "STA0634W";
                     }
                     else
                     {
                        // The letters form a bijective base-26 number starting from -1: sda gives
                        // 0, sdz gives 25, sdaa gives (0+1)*26+0 = 26, and sdab gives 27.
                        number = ((number + 1) * 26) + y;
                     }
                  }
                  if(msgID == null)
                  {
                     try
                     {
                        // Example: with sgMap {0, 2}, sdb gives index 1 and sgPath /dev/sg2, while
                        // sdc falls outside the array and logs STA0633W.
                        number = sgMap[number];
                        sgPath = "/dev/sg" + number;
                     }
                     catch(ArrayIndexOutOfBoundsException e)
                     {
                        msgID = "STA0633W";
                     }
                  }
               }
               
            }
            // Any warning leaves sgPath null and is logged with the trimmed path.
            if(msgID != null)
            {
               Object[] parms =
               {
                  path
               };
               MessageLog.logMessage(msgID,parms);
               if(pWarningIssued != null)
               {
                  pWarningIssued.value = true;
               }
            }
         }
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(2,className,methodName, ">> Updated sgPath = " + sgPath);
         }
      }
      
      LinuxDevice result = new LinuxDevice(type,driverName,path,sgPath);
      
      if(TraceLogger.enableTrace)
      {
         TraceLogger.exit(className, methodName, result);
      }
      
      return result;
   }
   
   /**
    * Same as query with no warning flag; warnings are still logged.
    */
   public LinuxDevice query(String pDeviceName) throws LocalizableException
   {
      return query(pDeviceName, null);
   }
   
   /**
    * initIDs runs when the class loads, before any stat call. notFixed is filled here once and
    * only read afterwards.
    */
   static
   {
      initIDs();
      notFixed = new HashMap();
      for(int i = 0; i < NOT_FIXED.length; i++)
      {
         notFixed.put(NOT_FIXED[i], NOT_FIXED[i]);
      }
   }
}

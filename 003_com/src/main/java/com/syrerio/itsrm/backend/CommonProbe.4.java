package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The block size and multiplier are shared by all probes. The defaults describe 512-byte blocks
 * with multiplier 1, and integer division means any atomic_iosize below 512 gives multiplier 0.
 */
public abstract class CommonProbe {

    protected static boolean bPathOption = false;
    protected static long blockSize = 512L; // Default to 512 byte blocks
    protected static long blockMultiplier = CommonProbe.blockSize/512L; // 1

    /**
      * Nested class for a VERITAS disk group.<P>
      */

      private static class VeritasDiskGroup implements Comparable {

        public String name;
        public int diskCount;
        public int volumeCount;
        public int plexCount;
        public int subDiskCount;
        public long freeSpace;
        public long totalSpace;
        public boolean probed;

        // Vectors for the VERITAS disks, volumes, plexes and subdisks
        // in this disk group:
        public Vector diskVector = new Vector(10, 2);
        public Vector volumeVector = new Vector(10, 2);
        public Vector plexVector = new Vector(10, 2);
        public Vector subDiskVector = new Vector(10, 2);

        /**
          * Do a 'vxprint' command and set the VERITAS disk
          * group attributes specified by the command option "listing"
          * augmented by a call to 'vxdg' for setting the amount
          * of free space.<P>
          *
          * Set up and run a 'vxprint' command to get the following:<P>
          *
          * <ul>
          * <li> Three vectors of VERITAS volumes, plexes, and subdisks
          * <li> Total space for the disk group
          * </ul>
          *
          * @return true if method was successful; false otherwise
          */

          boolean setAttributes() {

            final String METHOD_NAME = "setAttributes";

            if (TraceLogger.enableTrace)
                TraceLogger.entry(VeritasDiskGroup.class.getName(), METHOD_NAME, "");

            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            String headBuffer = null;
            String dataBuffer = null;
            StringTokenizer tokenizer = null;
            StringTokenizer headTokenizer = null;
            StringTokenizer dataTokenizer = null;
            String headToken = null;
            String dataToken = null;
            VeritasDisk disk = null;
            VeritasVolume volume = null;
            VeritasPlex plex = null;
            VeritasSubDisk subDisk = null;

            cmd = "/usr/sbin/vxprint -S -g " + name + " list";

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,
                                         CommonProbe.class.getName(), METHOD_NAME,
                                         ">> executing ... " + cmd);

            shell = new ShellCommand(cmd);
            // A command counts as failed if bCool is false or anything was written to its error
            // stream; every branch below repeats this same test.
            if (shell.bCool && shell.getErrString() == null) {
              // The summary is read as exactly two lines, a heading line and one data line whose
              // columns line up with it; a missing line of either kind fails the method.
              if ((headBuffer = shell.getString()) == null) {
                  MessageLog.logMessage("STA0364W", name, "null");
                  shell.cleanUp();
                  boolean traceResult = false;
                  if (TraceLogger.enableTrace) {
                      TraceLogger.traceMessage(2,
                                               VeritasDiskGroup.class.getName(),
                                               METHOD_NAME,
                                               ">> Unable to parse configuration summary for disk group " +
                                                name + ": headBuffer = NULL");
                      TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                  }
                  return traceResult;
              }
              if ((dataBuffer =  shell.getString()) == null) {
                  MessageLog.logMessage("STA0364W", name, "null");
                  shell.cleanUp();
                  boolean traceResult = false;
                  if (TraceLogger.enableTrace) {
                      TraceLogger.traceMessage(2,
                                               VeritasDiskGroup.class.getName(),
                                               METHOD_NAME,
                                               ">> Unable to parse configuration summary for disk group " +
                                                name + ": dataBuffer = NULL");
                      TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                  }
                  return traceResult;
              }
              // Both lines are already held in strings, so the shell can be released before
              // parsing.
              shell.cleanUp();
              // The first string is the heading
              headTokenizer = new StringTokenizer(headBuffer);
              // Fewer than six heading columns is treated as an unreadable summary, and the method
              // returns false before any disk is listed.
              if (headTokenizer.countTokens() < 6) {
                  MessageLog.logMessage("STA0364W", name, headBuffer);
                  boolean traceResult = false;
                  if (TraceLogger.enableTrace) {
                      TraceLogger.traceMessage(2,
                                               VeritasDiskGroup.class.getName(),
                                               METHOD_NAME,
                                               ">> Unable to parse configuration summary for disk group " +
                                                name + ": headBuffer = " + headBuffer);
                      TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                  }
                  return traceResult;
              }
              // The second string holds the data
              dataTokenizer = new StringTokenizer(dataBuffer);
              // The bound is re-read on every pass while nextToken shrinks countTokens, so the
              // loop visits only about half the heading columns; with 8 headings it stops after 4.
              // A heading not reached leaves its count at its previous value.
              for (int i = 1; i <= headTokenizer.countTokens(); i++) {
                  headToken = headTokenizer.nextToken();
                  // The data line is assumed to have at least as many tokens as the heading
                  // reached so far; a shorter data line throws NoSuchElementException, which the
                  // catch below does not handle.
                  dataToken = dataTokenizer.nextToken();
                  // A non-numeric value for a known heading is traced and skipped, leaving that
                  // count unchanged rather than failing the whole disk group.
                  try {
                      if (headToken.equals("VOLUMES"))
                          volumeCount = Integer.parseInt(dataToken);
                      else if (headToken.equals("PLEXES"))
                          plexCount = Integer.parseInt(dataToken);
                      else if (headToken.equals("SUBDISKS"))
                          subDiskCount = Integer.parseInt(dataToken);
                      else if (headToken.equals("DISKS"))
                          diskCount = Integer.parseInt(dataToken);
                  }
                  catch (NumberFormatException nfex) {
                      if (TraceLogger.enableTrace) {
                          TraceLogger.traceMessage(2,
                                                   VeritasDiskGroup.class.getName(),
                                                   "set",
                                                   ">> Got NumberFormationException ... headToken = " +
                                                   headToken + " and dataToken = " + dataToken);
                          TraceLogger.exception(VeritasDiskGroup.class.getName(),
                                                METHOD_NAME, nfex);
                      }
                  }
              }
              cmd = "/usr/sbin/vxdisk -g " + name +
                    " -q list";
              if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(2,
                                           CommonProbe.class.getName(), METHOD_NAME,
                                           ">> executing ... " + cmd);
              shell = new ShellCommand(cmd);
              if (shell.bCool && shell.getErrString() == null) {
                  while ((buffer = shell.getString()) != null) {
                      // Set up the formatted output
                      tokenizer = new StringTokenizer(buffer);
                      // Lines with fewer than five tokens are skipped. The first token is the
                      // device tag, the second is ignored, and the third is the disk media name.
                      if (tokenizer.countTokens() < 5)
                          continue;
                      String deviceTag = tokenizer.nextToken();
                      tokenizer.nextToken();
                      String dmName = tokenizer.nextToken();
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> current deviceTag (daName) = " + deviceTag +
                                                   " and dmName = " + dmName);
                      // With bPathOption set, the path listing is run once for every disk line.
                      // The first path row whose second column equals this disk's device tag
                      // supplies the subpath that replaces the tag; if none matches, the tag is
                      // kept.
                      if (bPathOption) {
                          String buffer2;
                          cmd = "/usr/sbin/vxdisk -g " + name +
                                " -q path";
                          if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2,
                                                       CommonProbe.class.getName(), METHOD_NAME,
                                                       ">> executing ... " + cmd);
                          // A failure of the path command aborts the whole disk group, so both the
                          // inner and the outer shell are released before returning false.
                          ShellCommand shell2 = new ShellCommand(cmd);
                          if (shell2.bCool && shell2.getErrString() == null) {
                              while ((buffer2 = shell2.getString()) != null) {
                                  if (TraceLogger.enableTrace)
                                      TraceLogger.traceMessage(2,
                                                               CommonProbe.class.getName(), METHOD_NAME,
                                                               ">> current buffer2 = " + buffer2);
                                  StringTokenizer tokenizer2 = new StringTokenizer(buffer2);
                                  if (tokenizer2.countTokens() < 5)
                                      continue;
                                  String subpath = tokenizer2.nextToken();
                                  String daName = tokenizer2.nextToken();
                                  if (TraceLogger.enableTrace)
                                      TraceLogger.traceMessage(2,
                                                               CommonProbe.class.getName(), METHOD_NAME,
                                                               ">> current subpath = " + subpath +
                                                               " and daName = " + daName);
                                  if (daName.equals(deviceTag)) {
                                      if (TraceLogger.enableTrace)
                                          TraceLogger.traceMessage(2,
                                                                   CommonProbe.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> found subpath " + subpath +
                                                                   " for VxVM disk " + deviceTag);
                                      deviceTag = subpath;
                                      break;
                                  }
                              }
                          }
                          else {
                              MessageLog.logMessage("STA0365W", name);
                              shell2.cleanUp();
                              shell.cleanUp();
                              boolean traceResult = false;
                              if (TraceLogger.enableTrace) {
                                  TraceLogger.traceMessage(2,
                                                           VeritasDiskGroup.class.getName(),
                                                           METHOD_NAME,
                                                           ">> Unable to get list of disks in disk group " + name);
                                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                              }
                              return traceResult;
                          }
                          shell2.cleanUp();
                      }

                      // Create the disk, dropping a trailing "s2" slice from the device tag
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> adding VxVM disk with name " + dmName +
                                                   " to VeritasDisk...");

                      disk = new VeritasDisk(this, dmName);
                      // Only a tag longer than two characters is examined, so a bare "s2" is kept
                      // as it is. For example, "c0t0d0s2" becomes "c0t0d0", while "c0t0d0s3" is
                      // stored unchanged.
                      if (deviceTag.length() > 2) {
                          String check = deviceTag.substring(deviceTag.length()-2);
                          String rest = deviceTag.substring(0, deviceTag.length() - 2);
                          if (check.equals("s2"))
                              disk.deviceTag = rest;
                          else
                              disk.deviceTag = deviceTag;
                      }
                      else
                          disk.deviceTag = deviceTag;
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> adding VxVM disk with name " + disk.name +
                                                   " and deviceTag " + disk.deviceTag +
                                                   " to diskVector...");
                      diskVector.add(disk);
                  }
                  shell.cleanUp();
                  // diskCount is the larger of the summary value and the number of disks listed,
                  // so it never drops below what was actually found.
                  if (diskVector.size() > diskCount)
                      diskCount = diskVector.size();
                  if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2,
                                               CommonProbe.class.getName(),
                                               METHOD_NAME,
                                               ">> found total of " + diskCount +
                                               " disks in disk group " + name);
                  // buffer is cleared so the block-size parse below sees null when no disks exist;
                  // with diskCount at zero, the StringTokenizer below is built on a null buffer.
                  buffer = null;
                  if (diskCount > 0) {
                      cmd = "/usr/sbin/vxprint -g " + name + " -a -d ";
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> executing ... " + cmd);
                      shell = new ShellCommand(cmd);
                      // Only the first line of the disk media record is read; the empty statement
                      // means success simply continues past the else.
                      if (shell.bCool && ((buffer = shell.getString()) != null))
                          ;
                      else {
                          MessageLog.logMessage("STA0366W", name);
                          shell.cleanUp();
                          boolean traceResult = false;
                          if (TraceLogger.enableTrace) {
                              TraceLogger.traceMessage(2,
                                                       VeritasDisk.class.getName(),
                                                       METHOD_NAME,
                                                       ">> Unable to get disk media record for disk group " + name);
                              TraceLogger.exit(VeritasDisk.class.getName(), METHOD_NAME, traceResult);
                          }
                          return traceResult;
                      }
                      shell.cleanUp();
                  }
                  // Parse the block size from the disk media record
                  tokenizer = new StringTokenizer(buffer);
                  // The record needs more than two tokens, because the first two are skipped
                  // before the search for the block size.
                  if (tokenizer.countTokens() <= 2) {
                      MessageLog.logMessage("STA0367W", name, buffer);
                      boolean traceResult = false;
                      if (TraceLogger.enableTrace) {
                          TraceLogger.traceMessage(2,
                                                   VeritasDisk.class.getName(),
                                                   METHOD_NAME,
                                                   ">> Unable to parse disk media record for disk group " +
                                                    name + " : buffer = " + buffer);
                          TraceLogger.exit(VeritasDisk.class.getName(), METHOD_NAME, traceResult);
                      }
                      return traceResult;
                   }
                   // Skip the first two tokens and look for the block size
                   tokenizer.nextToken();
                   tokenizer.nextToken();
                   while (tokenizer.hasMoreTokens()) {
                       String token = tokenizer.nextToken();
                       // atomic_iosize= is fourteen characters, so substring(14) is the numeric
                       // value. A value of 1024 gives blockMultiplier 2, and every later length is
                       // doubled to stay in 512-byte units. A non-numeric value throws
                       // NumberFormatException out of this method.
                       if (token.startsWith("atomic_iosize=")) {
                           Long integer = Long.valueOf(token.substring(14));
                           blockSize = integer.longValue();
                           // These fields are static, so the block size found for this disk group
                           // also applies to every other probe that reads them afterwards.
                           blockMultiplier = blockSize/512L;
                           break;
                       }
                   }
                  // Set the attributes of each disk:
                  for (int i = 0; i < diskVector.size(); i++) {
                      disk = (VeritasDisk)diskVector.elementAt(i);
                      if (disk.setAttributes() == false) {
                          boolean traceResult = false;
                          if (TraceLogger.enableTrace) {
                              TraceLogger.traceMessage(2,
                                                       VeritasDiskGroup.class.getName(),
                                                       METHOD_NAME,
                                                       ">> Failed to set attributes for disk " +
                                                        disk.name);
                              TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                          }
                          return traceResult;
                      }
                  }
                  cmd = "/usr/sbin/vxprint -g " + name;
                  if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2,
                                               CommonProbe.class.getName(),
                                               METHOD_NAME,
                                               ">> executing ... " + cmd);
                  shell = new ShellCommand(cmd);
                  if (shell.bCool && shell.getErrString() == null) {
                      while ((buffer = shell.getString()) != null) {
                          tokenizer = new StringTokenizer(buffer);
                          // Records with fewer than seven tokens, such as headings and blank
                          // lines, are skipped. The first token is the record type: "v" is a
                          // volume, "pl" a plex, and "sd" or "sv" a subdisk.
                          if (tokenizer.countTokens() < 7)
                              continue;
                          // Do volume, plex or subdisk
                          String token = tokenizer.nextToken();
                          // In this case, need to get total volume
                          // size here:
                          if (token.equals("v")) {
                              String volumeName = tokenizer.nextToken();
                              tokenizer.nextToken();
                              tokenizer.nextToken();
                              // For a volume, the fifth token is its length in blocks, scaled to
                              // 512-byte units. Unlike the space sums below, a non-numeric length
                              // here is not caught.
                              Long integer = Long.valueOf(tokenizer.nextToken());
                              long volumeLength = integer.longValue()*blockMultiplier;
                              volume = new VeritasVolume(this, volumeName, volumeLength);
                              if (TraceLogger.enableTrace)
                                  TraceLogger.traceMessage(2,
                                                           CommonProbe.class.getName(),
                                                           METHOD_NAME,
                                                           ">> adding VxVM volume with volumeName " +
                                                           volumeName + ", volumeLength = " +
                                                           volumeLength + " to volumeVector...");
                              volumeVector.add(volume);
                          }
                          else if (token.equals("pl")) {
                              String plexName = tokenizer.nextToken();
                              // For a plex, the third token is the name of the volume that owns
                              // it.
                              String volumeName = tokenizer.nextToken();
                              plex = new VeritasPlex(this, plexName, volumeName);
                              if (TraceLogger.enableTrace)
                                  TraceLogger.traceMessage(2,
                                                           CommonProbe.class.getName(),
                                                           METHOD_NAME,
                                                           ">> adding VxVM plex with plexName " +
                                                           plexName + ", volumeName = " + volumeName +
                                                           " to plexVector...");
                              plexVector.add(plex);
                          }
                          else if (token.equals("sd") || token.equals("sv")) {
                              String subDiskName = tokenizer.nextToken();
                              // For a subdisk, the third token is its plex and the fifth is its
                              // length; this length is scaled by the same block multiplier as the
                              // volumes.
                              String plexName = tokenizer.nextToken();
                              tokenizer.nextToken();
                              String lengthString = tokenizer.nextToken();
                              Long integer = Long.valueOf(lengthString);
                              long subdiskLength = integer.longValue()*blockMultiplier;
                              subDisk = new VeritasSubDisk(this, subDiskName, plexName, subdiskLength);
                              if (TraceLogger.enableTrace)
                                  TraceLogger.traceMessage(2,
                                                           CommonProbe.class.getName(),
                                                           METHOD_NAME,
                                                           ">> adding VxVM subdisk with subDiskName " +
                                                           subDiskName + ", plexName = " + plexName +
                                                           ", subdiskLength = " + subdiskLength +
                                                           " to subDiskVector...");
                              subDiskVector.add(subDisk);
                          }
                      }
                      shell.cleanUp();
                      // First get total space:
                      cmd = "/usr/sbin/vxprint -qdg " + name;
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> executing ... " + cmd);
                      shell = new ShellCommand(cmd);
                      if (shell.bCool && shell.getErrString() == null) {
                          // Total space is the sum of the fifth column over all disk lines. For
                          // example, 2048 and 4096 with multiplier 1 give 6144. A line whose fifth
                          // column does not parse adds nothing.
                          long size = 0L;
                          while ((buffer = shell.getString()) != null) {
                              tokenizer = new StringTokenizer(buffer);
                              if (tokenizer.countTokens() < 5)
                                  continue;
                              String token = null;
                              for (int i = 0; i < 5; i++)
                                  token = tokenizer.nextToken();
                              long intToken = 0L;
                              try {
                                  intToken = Long.parseLong(token) * blockMultiplier;
                              }
                              catch(NumberFormatException nfex) {
                                  if (TraceLogger.enableTrace) {
                                      TraceLogger.traceMessage(2,
                                                               VeritasDiskGroup.class.getName(),
                                                               METHOD_NAME,
                                                               ">> Got NumberFormatException ... buffer = " +
                                                                buffer + " and token = " + token);
                                      TraceLogger.exception(VeritasDiskGroup.class.getName(),
                                                            METHOD_NAME, nfex);
                                  }
                                  intToken = 0L;
                              }
                              size += intToken;
                          }
                          shell.cleanUp();
                          // totalSpace is set before the free-space command runs, so it keeps this
                          // value even when that command later fails.
                          totalSpace = size;
                          cmd = "/usr/sbin/vxdg -qg " + name + " free ";
                          if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2,
                                                       CommonProbe.class.getName(),
                                                       METHOD_NAME,
                                                       ">> executing ... " + cmd);
                          shell = new ShellCommand(cmd);
                          if (shell.bCool && shell.getErrString() == null) {
                              // Free space is summed the same way from the fifth column of the
                              // free-space listing. size is reset first because it still holds the
                              // total.
                              size = 0L;
                              long intToken = 0L;
                              while ((buffer = shell.getString()) != null) {
                                  tokenizer = new StringTokenizer(buffer);
                                  if (tokenizer.countTokens() < 5)
                                      continue;
                                  String token = null;
                                  for (int i = 0; i < 5; i++)
                                      token = tokenizer.nextToken();
                                  intToken = 0L;
                                  try {
                                      intToken = Long.parseLong(token)*blockMultiplier;
                                  }
                                  catch(NumberFormatException nfex) {
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Got NumberFormatException ... buffer = " +
                                                                   buffer + " and token = " + token);
                                          TraceLogger.exception(VeritasDiskGroup.class.getName(),
                                                                METHOD_NAME, nfex);
                                      }
                                      intToken = 0L;
                                  }
                                  size += intToken;
                              } // end while
                              shell.cleanUp();
                              freeSpace = size;
                              // As with the disks, each count becomes the larger of the summary
                              // value and the number of records actually parsed.
                              if (volumeVector.size() > volumeCount)
                                  volumeCount = volumeVector.size();
                              if (plexVector.size() > plexCount)
                                  plexCount = plexVector.size();
                              if (subDiskVector.size() > subDiskCount)
                                  subDiskCount = subDiskVector.size();

                              // Run the set attribute commands
                              for (int i = 0; i < volumeVector.size(); i++) {
                                  volume = (VeritasVolume)volumeVector.elementAt(i);
                                  if (volume.setAttributes() == false) {
                                      boolean traceResult = false;
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Failed to set attributes for volume " +
                                                                   volume.name);
                                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                                      }
                                      return traceResult;
                                  }
                              }
                              for (int i = 0; i < plexVector.size(); i++) {
                                  plex = (VeritasPlex)plexVector.elementAt(i);
                                  if (plex.setAttributes() == false) {
                                      boolean traceResult = false;
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Failed to set attributes for plex " +
                                                                   plex.name);
                                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                                      }
                                      return traceResult;
                                  }
                              }
                              for (int i = 0; i < subDiskVector.size(); i++) {
                                  subDisk = (VeritasSubDisk)subDiskVector.elementAt(i);
                                  if (subDisk.setAttributes() == false) {
                                      boolean traceResult = false;
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Failed to set attributes for subdisk " +
                                                                   subDisk.name);
                                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                                      }
                                      return traceResult;
                                  }
                              }
                              // Reaching this point means every command and every child record
                              // succeeded; this is the only path that marks the group as probed
                              // and returns true.
                              probed = true;
                              boolean traceResult = true;
                              if (TraceLogger.enableTrace)
                                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                              return traceResult;
                          }
                          else {  // vxdg -qg dgname free failed
                              MessageLog.logMessage("STA0370W", name);
                              shell.cleanUp();
                              boolean traceResult = false;
                              if (TraceLogger.enableTrace) {
                                  TraceLogger.traceMessage(2,
                                                           VeritasDiskGroup.class.getName(),
                                                           METHOD_NAME,
                                                           ">> Unable to get free space for disk group " + name);
                                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                              }
                              return traceResult;
                          }
                      }
                      else {
                          // vxprint -qdg dgname failed
                          MessageLog.logMessage("STA0369W", name);
                          shell.cleanUp();
                          boolean traceResult = false;
                          if (TraceLogger.enableTrace) {
                              TraceLogger.traceMessage(2,
                                                       VeritasDiskGroup.class.getName(),
                                                       METHOD_NAME,
                                                       ">> Unable to get total space for disk group " + name);
                              TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                          }
                          return traceResult;
                      }
                  }
                  else {
                      MessageLog.logMessage("STA0368W", name);
                      shell.cleanUp();
                      boolean traceResult = false;
                      if (TraceLogger.enableTrace) {
                          TraceLogger.traceMessage(2,
                                                   VeritasDiskGroup.class.getName(),
                                                   METHOD_NAME,
                                                   ">> Unable to get configuration record for disk group " + name);
                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                      }
                      return traceResult;
                  }
            }
            else { // vxdisk -g dgname -q list failed
              MessageLog.logMessage("STA0365W", name);
              shell.cleanUp();
              boolean traceResult = false;
              if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(2,
                                           VeritasDiskGroup.class.getName(),
                                           METHOD_NAME,
                                           ">> Unable to get list of disks in disk group " + name);
                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
              }
              return traceResult;
            }
        }
        else {
          MessageLog.logMessage("STA0363W", name);
          shell.cleanUp();
          boolean traceResult = false;
          if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(2,
                                       VeritasDiskGroup.class.getName(),
                                       METHOD_NAME,
                                       ">> Unable to get configuration summary for disk group " + name);
              TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
          }
          return traceResult;
        }
    } // end setAttributes()
  } // end VeritasDiskGroup class
}

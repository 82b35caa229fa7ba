package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.io.Writer;

/**
  * A class that modifies the inetd.conf file to enable or disable a service
  */

public class Inetd
{
  /**
    * The file
    */
  private static final String INETD_CONF = "/etc/inetd.conf";

  /**
    * inetd PID file
    */
  private static final String LINUX_INETD_PID_FILE = "/var/run/inetd.pid";

  /**
    * SIGHUP constant
    */
  private static final int SIGHUP = 1;

  /**
    * Tell if a line from ps is the inetd process
    * @param line The line
    * @return true if inetd
    */
  private static boolean inetdLine(String line)
  {
    // Expects ps -ef fixed columns: the command field lies after column 46 and the next space, and
    // needs at least two more characters.
    if (line.length() < 46 + 2)
    return false;
    String piece = line.substring(46);
    int pos = piece.indexOf(' ');
    if (pos < 0)
      return false;
    piece = piece.substring(pos+1);
    int length = piece.length();
    // Keeps only the first word of the command, so arguments after the inetd path are dropped.
    for (pos=0; pos<length && !Character.isWhitespace(piece.charAt(pos)); ++pos)
      ;
    if (pos < length)
      piece = piece.substring(0, pos);
    return piece.equals("/usr/sbin/inetd") || piece.equals("inetd");
  }

  /**
    * Get the PID of the inetd daemon
    * @return The PID or -1 if unable to obtain
    */
  private static int getInetdPIDSolaris()
  {
    String[] argv = { "/usr/bin/ps", "-ef" };
    Process ps;
    try
    {
      ps = Runtime.getRuntime().exec(argv);
    }
    catch (IOException e)
    {
      MessageLog.logException("INS1047E", e, argv[0]);
      return -1;
    }
    Reader mid;
    mid = new InputStreamReader(ps.getInputStream());
    BufferedReader in = new BufferedReader(mid);
    int result = -1;
    String line;
    try
    {
      // Stops at the first matching line.
      while (result < 0 && (line=in.readLine()) != null)
      {
        if (!inetdLine(line))
          continue;
        mid = new StringReader(line);
        StreamTokenizer tokenizer = new StreamTokenizer(mid);
        // The first token is the user name and the second is the PID, which is read as a number.
        tokenizer.nextToken();
        tokenizer.nextToken();
        result = (int) tokenizer.nval;
        mid.close();
      }         // end while
    }           // end try
    catch (IOException e)
    {
      MessageLog.logMessage("INS1023E", "ps stdout", e.getMessage());
    }
    try
    {
      in.close();
    }
    catch (IOException e)
    {
    }
    return result;
  }

  /**
    * Get the inetd process ID from a PID file
    * @param pidFile The PID file
    * @return The process ID
    */
  private static int getInetdPIDLinux(String pidFile)
  {
    Reader raw = null;
    int result = -1;
    try
    {
      raw = new FileReader(pidFile);
    }
    catch (IOException e)
    {
      MessageLog.logMessage("INS1021E", e.getMessage());
    }
    if (raw != null)
    {
      BufferedReader in = new BufferedReader(raw);
      String line = null;
      try
      {
        line = in.readLine();
      }
      catch (IOException e)
      {
        MessageLog.logMessage("INS1023E", pidFile, e.getMessage());
      }
      try
      {
        in.close();
      }           // end try
      catch (IOException e)
      {
        // ignored
      }           // end catch
                // try to extract the id
      if (line != null)
      {
        try
        {
          // A PID file that is not a plain number leaves the result at -1.
          result = Integer.parseInt(line);
        }         // end try
        catch (NumberFormatException nfe)
        {
        }         // end catch
      }
    }
    return result;
  }

  /**
    * Native method to send a signal to a process
    * @param processID the process ID
    * @param signal The signal number
    * @exception LocalizableException
    */
  private static native void sendSignal(int processID, int signal)
    throws LocalizableException;

  /**
    * Send SIGHUP to a process
    * @param processID The process
    * @exception LocalizableException
    */
  private static void sendHUP(int processID)
    throws LocalizableException
  {
    sendSignal(processID, SIGHUP);
  }

  /**
    * Generic reader closing routine
    * @param reader The reader you want to close
    */
  public static void closeReader(Reader reader)
  {
    try
    {
      reader.close();
    }
    catch (IOException e)
    {
      // ignored
    }
  }

  /**
    * Read a line with error handling
    * @param in The reader
    * @param good Was the previous part of the process good?
    * @param fileName The input file name
    * @return The line or null
    */
  private static String nextLine(BufferedReader in, MutableBoolean good, String fileName)
  {
    String result = null;
    try
    {
      result = in.readLine();
    }
    catch (IOException e)
    {
      MessageLog.logMessage("INS1023E", fileName, e.getMessage());
      good.value = false;
    }
  return result;
  }

  /**
    * Tell if a line from inetd.conf is the service we are looking for
    * @param line The line
    * @param service The service name we want to match
    * @return true if we have a match
    */
  private static boolean matches(String line, String service)
  {
    // A prefix match alone is not enough; whitespace must follow the name so that "ftp" does not
    // match "ftpd".
    if (!line.startsWith(service))
    return false;
    int length = service.length();
    return line.length() > length && Character.isWhitespace(line.charAt(length));
  }

  /**
    * The xinetd directory
    */
  private static final String XINETD_DIR = "/etc/xinetd.d";

  /**
    * The Linux xinet PID file
    */
  private static final String LINUX_XINETD_PID_FILE = "/var/run/xinetd.pid";

  /**
    * The signal used to restart xinet
    */
  private static final int SIGUSR1 = 10;

  /**
    * Returns true if Linux and xinetd is installed
    * @return true if Linux and xinetd is installed
    */
  public static boolean usingXInetd()
  {
    // Install.osType 1 is the Linux case, which is the only one that checks for xinetd.
    if (Install.osType != 1)
    return false;
    final File file = new File(XINETD_DIR);
    return file.isDirectory();
  }
  /**
    * The parameters for the xinetd definition file
    */
  private static final String[][] XINETD_PARMS = {{"socket_type", "stream"},
      {"disable", "no"},
      {"wait", "no"},
      {"user", "root"}};

  /**
    * Padding used to align the values in the definition file
    */
  private static final String TWENTY_FOUR_SPACES = "                        ";

  /**
    * Create and write to a definition file
    * @param service The service name
    * @param out The buffered writer
    * @param path The server
    */
  private static void writeDefinitionFile(String service, BufferedWriter out, String path)
    throws IOException
  {
    out.write("service ");
    out.write(service);
    out.newLine();
    out.write("{");
    out.newLine();
    final int length = XINETD_PARMS.length;
    // Copies the fixed parameters into a longer array and adds the server path as the last entry.
    String[][] array = new String[length + 1][];
    System.arraycopy(XINETD_PARMS, 0, array, 0, length);
    array[length] = new String[2];
    array[length][0] = "server";
    array[length][1] = path;
    for (int i=0; i<=length; ++i)
    {
      out.write('\t');
      out.write(array[i][0]);
      int j = array[i][0].length();
      // Pads each name to line up the "=" column; a name of 23 or more characters still gets one
      // space.
      if (j > TWENTY_FOUR_SPACES.length() - 1)
      j = TWENTY_FOUR_SPACES.length() - 1;
      out.write(TWENTY_FOUR_SPACES.substring(j));
      out.write("= ");
      out.write(array[i][1]);
      out.newLine();
    }
    out.write("}");
    out.newLine();
    // Closing here also closes the FileWriter on success, so the caller closes it only on failure.
    out.close();
  }
  /**
    * Modify the xinetd directory
    * @param service The name of the service
    * @param path The path attribite. If this is null, the file will be deleted
    * @return True for success
    */
  public static boolean xinetdInstall(String service, String path)
  {
    final String definitionFile = XINETD_DIR + '/' + service;
    boolean result = false;
    // A null path means removal: the definition file is deleted instead of written.
    if (path == null)
    {
      File file = new File(definitionFile);
      result = file.delete();
      if (!result)
      MessageLog.logMessage("GEN0038W", definitionFile);
    }
    else
    {
      Writer mid = null;
      try
      {
        mid = new FileWriter(definitionFile);
      }
      catch (IOException e)
      {
        MessageLog.logException("GEN0036E", e, definitionFile);
      }
      if (mid != null)
      {
        BufferedWriter out = new BufferedWriter(mid);
        try
        {
          writeDefinitionFile(service, out, path);
          result = true;
        }
        catch (IOException e)
        {
          MessageLog.logException("GEN0152E", e, definitionFile);
        }
        if (!result)
        {
          try
          {
            mid.close();
          }
          catch (IOException e)
          {
            // ignored
          }
        }
      }
    }
    // xinetd gets the reload signal only after the file change worked.
    if (!result)
    return result;
    int pid = getInetdPIDLinux(LINUX_XINETD_PID_FILE);
    if (pid < 0)
    {
      MessageLog.logMessage("INS1049E", "xinetd");
      result = false;
    }
    else
    {
      try
      {
        sendSignal(pid, SIGUSR1);
      }
      catch (LocalizableException e)
      {
        e.print();
        result = false;
      }
    }
    return result;
  }

  /**
    * Modify the inetd.conf file
    * @param service the service name to modify
    * @param restOfLine if null delete line otherwise insert after service name
    * @return true for success
    */
  public static boolean modifyInetdConf(String service, String restOfLine)
  {
    // Removal goes through xinetd when it is present, but adding always edits inetd.conf.
    if (restOfLine == null && usingXInetd())
    return xinetdInstall(service, null);
    Reader rawIn;
    try
    {
      rawIn = new FileReader(INETD_CONF);
    }
    catch (IOException e)
    {
      MessageLog.logMessage("INS1021E", e.getMessage());
      return false;
    }
    final BufferedReader in = new BufferedReader(rawIn);
    File file = new File("/etc");
    File tempFile;
    Writer rawOut;
    try
    {
      // The temp file is made in /etc so that renameTo is a rename within the same directory.
      tempFile = Util.createTempFile("inetd", ".conf", file);
      rawOut = new FileWriter(tempFile.getPath());
    }
    catch (IOException e)
    {
      MessageLog.logMessage("INS1016E",e.getMessage());
      closeReader(in);
      return false;
    }
    final BufferedWriter out = new BufferedWriter(rawOut);
    MutableBoolean good = new MutableBoolean(true);
    String line;
    boolean changed = false;
    while (good.value && (line = nextLine(in, good, INETD_CONF)) != null)
    {
      // Every existing line for the service is dropped, so a new line replaces any old one and
      // nothing is duplicated.
      if (matches(line, service))
      {
        changed = true;
        continue;
      }
      try
      {
        out.write(line);
        out.newLine();
      }
      catch (IOException e)
      {
        MessageLog.logMessage("INS1022E", tempFile.getPath(), e.getMessage());
        good.value = false;
      }
    }               // end while
                // close or get rid of the new inetd.conf
    closeReader(in);
    try
    {
      // The new entry goes at the end of the file and counts as a change even if the same line was
      // removed.
      if (good.value && restOfLine != null)
      {
        changed = true;
        String line1 = service + ' ' + restOfLine;
        out.write(line1);
        out.newLine();
      }
      out.close();
    }
    catch (IOException e)
    {
      MessageLog.logMessage("INS1022E", tempFile.getPath(), e.getMessage());
      good.value = false;
    }

    if (!good.value)
    {
      tempFile.delete();
      return false;
    }

    // If nothing changed, inetd.conf is left alone and inetd is not signalled.
    if (!changed)
    {
      tempFile.delete();
      return true;
    }
    // save and restart the inetd
    file = new File(INETD_CONF);
    if (!tempFile.renameTo(file))
    {
      MessageLog.logMessage("GEN0023E", tempFile.getPath(), INETD_CONF);
      tempFile.delete();
      return false;
    }
    // Linux (1) and osType 6 reload inetd with SIGHUP to its PID; the other platforms run a
    // command.
    if (Install.osType != 6 && Install.osType != 1)
    {
      // Other platforms refresh inetd with a command
      String[] cmdLine;
      // osType 3 runs "inetd -c", and the rest run "refresh -s inetd".
      if (Install.osType == 3)
      {
        cmdLine = new String[2];
        cmdLine[0] = "/usr/sbin/inetd";
        cmdLine[1] = "-c";
      }
      else
      {
        cmdLine = new String[3];
        cmdLine[0] = "/usr/bin/refresh";
        cmdLine[1] = "-s";
        cmdLine[2] = "inetd";
      }
      try
      {
        UnixScripts.execProcess(cmdLine);
      }
      catch (LocalizableException e)
      {
        e.print();
        good.value = false;
      }         // end catch
    }
    else
    {
      int pid;
      // Linux reads the PID from a file, and the other signal case scans ps output.
      if (Install.osType == 1)
      {
        pid = getInetdPIDLinux(LINUX_INETD_PID_FILE);
      }
      else
      {
        pid = getInetdPIDSolaris();
      }
      if (pid < 0)
      {
        MessageLog.logMessage("INS1049E", "inetd");
        // By this point inetd.conf has already been replaced, so false only means the reload
        // failed.
        return false;
      }
      try
      {
        sendHUP(pid);
      }
      catch (LocalizableException e)
      {
        e.print();
        good.value = false;
      }
    }
    return good.value;
  }
}

package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  A class that contains common install functions.
 */

public class Util
{

   public static boolean isJava11;
   private LocalizableException exception = null;
   private InputStream in;
   private byte[] buf;
   private String fileName;

   static
   {
      // Detect a 1.1.x runtime, which lacks File.createTempFile
      String versionString = System.getProperty("java.version", "1.2.2");
      isJava11 = versionString.startsWith("1.1.");
   }

   /**
    * do a mkdir in native code
    *
    * @param   path      name of directory to create
    */
   public static native void mkdir(String path)
      throws LocalizableException;

   /**
    * do a rmdir in native code
    *
    * @param   path      name of directory to remove
    */
   public static native void rmdir(String path);

   /**
    * do an exec in native code
    *
    * @param   cmd       command to execute
    *
    * @return  return code of the command
    */
   public static native int execCmd(String cmd);

   /**
    * create a symbolic link
    */
   public static native void makeSymbolicLink(String cmd, String cmd2)
      throws LocalizableException;

   /**
    * get the system directory
    */
   public static native String getSystemDirectory();

   /**
    * validate user
    */
   public static native boolean validateUser();

   /**
    * get the startmenu directory
    */
   public static native String getStartmenuDirectory();

   /**
    * Determine the available space on disk drive pointed by the given directory.
    * 
    */
   private static native String getFreeSpace(String directory);

   public static native void setFilePermissions(String path, int val)
      throws LocalizableException;

   /**
    * Method to create a shortcut
    * @ finpath - array of file path/name of program
    * @ fshortcutdir - path where shortcut is to be created
    * @ fshortcutname - name of shortcut when created
    */
   public static native void makeShortcut(String[] finpath, String fshortcutdir, String fshortcutname)
      throws LocalizableException;

   private static native String tempnam(String prefix, String dirName)
      throws LocalizableException;

   /**
    * do a remove directory
    *
    * @param   path      name of directory to remove
    */
   public static void removeDir(String path)
   {
      Process process = null;
      Runtime run = Runtime.getRuntime();
      String execCmd = new String();

      // Types 4 and 5 use the native calls. All other types shell out to the system command.
      switch (Install.osType)
      {
         case 4:
         case 5:
            Util.rmdir(path);
            break;
         default:
            execCmd = "rm -fr " + path;
            try
            {
               process = run.exec(new String[] {"rm", "-fr", path});
               process.waitFor();
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
      }
   }
   
   /**
    * execute a command natively
    *
    * @param   cmd       full command including path
    *
    * @return return code of command executed
    */
   public static int executeCommand(String cmd)
   {
      Process process = null;
      Runtime run = Runtime.getRuntime();
      String execCmd = new String();
      int retval = 0;

      switch (Install.osType)
      {
         case 4:
         case 5:
            retval = Util.execCmd(cmd);
            break;
         default:
    		try
            {
               process = run.exec(cmd);
               retval = process.waitFor();
            }
            catch (Exception e)
            {
               // Only an exec or wait failure gives -1. Otherwise the command's own exit code
               // is returned.
               retval = -1;
               e.printStackTrace();
            }
      }
      return retval;
   }

   /**
    * make a directory and missing parents
    *
    * @param   directory      name of directory to create
    */
   public static void ensureDirectoryExists(String directory)
      throws LocalizableException
   {
      File file = new File(directory);

      if (file.exists())
      {
         if (file.isDirectory())
            return;
         else
         {
            Object[] args = { directory };
            // The path exists but is not a directory, so mkdir cannot succeed here.
            throw new LocalizableException("INS2078E", args);
         }
      }

      String parentDir = file.getParent();
      if (parentDir != null)
         Util.ensureDirectoryExists(parentDir);

      MessageLog.logMessage("INS1020I", directory);      
      Util.mkdir(directory);
   }

   /**
    Close an input stream.  All exceptions are ignored.
    @param in An InputStream to close
    */

   private static void closeInputStream(InputStream in)
   {
      try
      {
         in.close();
      }
      catch (IOException e)
      {
      }
   }

   /**
    Create a Util instance.
    @param pIn An InputStream for the input
    @param pBuf A byte array to use for reading and writing.
    @param pFileName The name of the source file, for use in generating
    an exception.
    */

   private Util(InputStream pIn, byte[] pBuf, String pFileName)
   {
      in = pIn;
      buf = pBuf;
      fileName = pFileName;
   }

   /**
    Fill the buffer with data from the source file.
    @return The number of bytes read, or a value <= 0 when nothing more
    can be read.
    */

   private int read()
   {
      int bytesRead = 0;
      try
      {
         bytesRead = in.read(buf);
      }
      catch (IOException e)
      {
         Object[] args = { fileName, e.getMessage() };
         exception = new LocalizableException("INS1023E", args);
      }
      if (bytesRead <= 0)
         // end of file (-1) becomes 0, nothing read (0) becomes -1
         bytesRead = -1 - bytesRead;
      return bytesRead;
   }

   private boolean ok()
   {
      return exception == null;
   }

   /**
    Copy a file while throwing any exceptions encoutered.
    @param source The path of the source file.
    @param dest The path of the destination file.  It must not exist
    or must be writable.
    */

   public static void copyFileWithException(String source, String dest)
      throws LocalizableException
   {
      InputStream in;
      try
      {
         in = new FileInputStream(source);
      }
      catch (IOException e)
      {
         Object[] args = { e.getMessage() };
         throw new LocalizableException("INS1021E", args);
      }

      OutputStream out;
      try
      {
         out = new FileOutputStream(dest);
      }
      catch (IOException e)
      {
         closeInputStream(in);
         Object[] args = { e.getMessage() };
         throw new LocalizableException("INS1016E", args);
      }

      int bytesRead;
      byte[] buf = new byte [1024];
      Util self = new Util(in, buf, source);
      bytesRead = self.read();
      while (bytesRead > 0)
      {
         try
         {
            out.write(buf, 0, bytesRead);
         }
         catch (IOException e)
         {
            Object[] args = { dest, e.getMessage() };
            self.exception = new LocalizableException("INS1022E", args);
            // Setting -1 ends the copy loop, and the recorded exception stops the next read.
            bytesRead = -1;
         }
         if (self.ok())
            bytesRead = self.read();
      }

      try
      {
         out.close();
      }
      catch (IOException e)
      {
         // Only the first error is kept. A close failure does not replace an earlier read or write
         // error.
         if (self.ok())
         {
            Object[] args = { dest, e.getMessage() };
            self.exception = new LocalizableException("INS1022E", args);
         }
      }

      closeInputStream(in);

      if (!self.ok())
      {
         // Delete the output file if there was an error writing it.
         File file = new File(dest);
         // A partly written destination is removed before the first recorded error is rethrown.
         file.delete();
         throw self.exception;
      }
   }

   /**
    Copy a file.
    @param source The path of the source file.
    @param dest The path of the destination file.  It must not exist
    or must be writable.
    @return true if successful, false if error.
    */

   public static boolean copyFile(String source, String dest)
   {
      boolean good = true;
      try
      {
         copyFileWithException(source, dest);
      }
      catch (LocalizableException e)
      {
         e.print();
         good = false;
      }
      return good;
   }

   /**
    Given a list of path components, build a path string with the
    components separated by the path separator.
    @param components An array of path components.
    @return A string representing a path.
    */

   public static String buildPath(String[] components)
   {
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < components.length; i++)
      {
         // File.pathSeparatorChar is the list separator (':' or ';'), not the directory separator.
         if (i > 0)
            buf.append(File.pathSeparatorChar);
         buf.append(components[i]);
      }
      return buf.toString();
   }

   private static class ZipFileFilter implements FilenameFilter
   {
      public ZipFileFilter()
      {
          super();
      }
   
      public boolean accept(File dir, String name)
      {
         boolean answer = true;

         // Names ending in .zip are accepted unless they start with "Trelli".
         if (!name.endsWith(".zip"))
            answer = false;
         else if (name.startsWith("Trelli"))
           answer = false;

         return answer;
      }
   }   

   /**
    * Get the array of files in the given directory that have the .zip
    * extension.
    * @param  directory The path of the directory to check.
    * @return An array of zip files, can be 0 length.
    */
   public static String[] getZipFiles(String directory)
      throws LocalizableException
   {
      File f = new File(directory);

      // listFiles returns null if the directory does not exist or cannot be read, and an empty
      // array is used then.
      File[] zipFiles = f.listFiles(new ZipFileFilter());
      if (zipFiles == null)
         zipFiles = new File[0];
      
      String[] fileNames = new String[zipFiles.length];

      try
      {
         for (int i = 0; i < zipFiles.length; i++)
            fileNames[i] = zipFiles[i].getCanonicalPath();
   
         return fileNames;
      }
      catch (IOException e)
      {
         Object[] args = { directory };
         throw new NestableException("INS2086E", args, e);
      }
   }

   private static class JarFileFilter implements FilenameFilter
   {
      public JarFileFilter()
      {
          super();
      }
   
      public boolean accept(File dir, String name)
      {
         boolean answer = true;

         if (!name.endsWith(".jar"))
            answer = false;
         else if (name.startsWith("Trelli"))
           answer = false;

         return answer;
      }
   }   

  /**
    * Get the array of files in the given directory that have the .jar
    * extension.
    * @param  directory The path of the directory to check.
    * @return An array of jar files, can be 0 length.
    */
   public static String[] getJarFiles(String directory)
      throws LocalizableException
   {
      File f = new File(directory);

      File[] jarFiles = f.listFiles(new JarFileFilter());
      if (jarFiles == null)
         jarFiles = new File[0];
      
      String[] fileNames = new String[jarFiles.length];

      try
      {
         for (int i = 0; i < jarFiles.length; i++)
            fileNames[i] = jarFiles[i].getCanonicalPath();
   
         return fileNames;
      }
      catch (IOException e)
      {
         Object[] args = { directory };
         throw new NestableException("INS2086E", args, e);
      }
   }

   /**
    Given a list of computer records (including computer name, OS type,
    and IP address), fill in the computer ID number from the system
    manager.
    @param computers A list of computers to enroll. Each computer
    record must contain the computer name, OS type, and IP address.
    @return A list of NameList records representing the computer ID
    number, name, and RM rank assigned to each agent.
    @exception LocalizableException
    */

   public static NameList[] getComputerIdForAgents(NameList[] computers)
      throws LocalizableException
   {
      // Connect to the server's service port
      Socket connection;
      try
      {
         connection = new Socket(InstallData.serverHost,
			                     InstallData.numericServerPort);
      }
      catch (Exception e)
      {
         Object[] args = { InstallData.serverHost,
					       new Integer(InstallData.numericServerPort) };
         throw new NestableException("INS0081E", args, e);
      }

      Transceiver transceiver = new SocketTransceiver(connection,
				                                      InstallData.serverHost);

      // Send the request to get computer IDs for the input computers
      Request request = new Request();
      // Type 1 selects the service name from RequestCode.serviceNames, so the two values must stay
      // in step.
      request.typeCode = RequestCode.SERVER;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.subType = 20;
      request.flags = Request.MUST_COMPLETE;
      request.requestData = computers;
      Response response = transceiver.transmitRequest(request, null);

      transceiver.close();

      // A status above 4 counts as a failure, as does a reply that is not a NameList array. The
      // socket is closed before the reply is checked.
      if ((response == null) ||
          (response.status > 4) ||
          (response.responseData == null) ||
          !(response.responseData instanceof NameList[]))
      {
         throw new LocalizableException("INS0082E", null);
      }

      return((NameList[])response.responseData);
   }

   /**
    Find the path to the top level JRE directory, which includes the
    the bin and lib directories.
    @return A pathname to the JRE directory.
    */

   public static String pathToJRE()
   {
      String result = null;

      String temp = InstallData.javaExe;
      if (temp != null)
      {
         int pos = temp.lastIndexOf(File.separatorChar);
         // pos of 0 or -1 means there is no directory part to strip, and the result stays null.
         if (pos > 0)
         {
            // Look for the parent of the bin directory
            temp = temp.substring(0, pos);
            pos = temp.lastIndexOf(File.separatorChar);
            // With a javaExe such as "/bin/java", the bin directory's parent is the root. Moving
            // pos to 1 keeps "/" instead of an empty string.
            if (pos == 0)
               pos = 1;
            if (pos > 0)
               result = temp.substring(0, pos);
         }
      }

      return result;
   }

   public static File createTempFile(String pPrefix, String pSuffix, File pDir) throws IOException   
   {
      // Before 1.2, File.createTempFile does not exist. The native tempnam only returns a name and
      // ignores the suffix. A null pDir, as passed by the two-argument overload, throws
      // NullPointerException in that branch.
      if (!isJava11) 
      {
         return File.createTempFile(pPrefix, pSuffix, pDir);
      } 
      else
      {
         String fileName = Util.tempnam(pPrefix, pDir.getPath());
         return new File(fileName);
      }        
   }

   public static File createTempFile(String pPrefix, String pSuffix) throws IOException
   {
      return createTempFile(pPrefix, pSuffix, null);
   }

   /** 
    *  Check to see if the directory exists and is a directory.
    *   
    * @param pDir  The directory to be verified.
    */ 
   public static boolean directoryExists(String pDir)
   {
      File f3 = new File(pDir);
      if (f3.exists() && f3.isDirectory())
      {
         return true;
      }
      return false;
   }

   /** 
    *  Check to see if the file exists.
    */  
   public static boolean fileExists(String fileName)
   {
      File f3 = new File(fileName);
      if (f3.exists())
      {
         return true;
      }
      return false;
   }

   /** 
    *  remove a file
    *   
    */  
   public static void removeFile(String directory, String fileName)
   {
      if (fileExists(directory + File.separator + fileName)) 
      {
		// delete the file
		File f = new File(directory + File.separator + fileName);
		f.delete();
	  }
   }

   /**
    *  Get the amount of free space available in the drive pointed
    *  by the given directory.
    */
   public static long getDirFreeSpace( String directory )
   {
      Long amtInBytes = new Long(0);
      String pFreeSpace = getFreeSpace( directory );

      if ( !com.syrerio.itsrm.common.Util.isEmpty( pFreeSpace ) )
      {
         // Long.decode also accepts hex and octal forms. An empty or null result from the native
         // call gives 0.
         amtInBytes = Long.decode( pFreeSpace );
      }
      return amtInBytes.longValue();
   }

   /**
    *  Method to return a list of all fully-resolved file system paths
    *  on the current machine.  For Unix type systems this will be any
    *  directory that is a mounted filesystem.  For Windows this will be
    *  a list of all local filesystem roots.
    *  @return An array of filesystem paths.
    */
   public static Object[] getFilesystems()
   {
      String[]          fsList       = null;
      String            cmd          = null;
      Vector            tmpVec       = new Vector();

      switch (Install.osType)
      {
         case 4:
         case 5:
            // We can use file.listRoots for Windows
            return File.listRoots();

         case 1:
            cmd = "df -k | awk '{ print $6 }'";
            break;
         case 2:
            cmd = "df -k | awk '{ print $7 }'";
            break;
         case 3:
         case 6:
         case 7:
            cmd = "df | awk '{ print $1 }'";
            break;
         default:
            return null;
      }

      BufferedReader br = null;

      try
      {
            // Need to run the command under sh for the pipe to work
            String[] exec_cmd = { "/bin/sh" , "-c", cmd };
            Runtime rt = Runtime.getRuntime();
            Process proc = rt.exec( exec_cmd );
            br = new BufferedReader( new InputStreamReader( proc.getInputStream() ));

            String cmdOutput;
            while ( (cmdOutput = br.readLine()) != null )
            {
               // Only lines that start with the separator count as mount points, which drops the
               // df header. If nothing matches, null is returned rather than an empty array.
               if ( cmdOutput.startsWith( File.separator ) )
                  tmpVec.add( cmdOutput );
            }
      }
      catch( Throwable t )
      {
         t.printStackTrace();
      }
      finally
      {
         // Close buffered reader stream
         try
         {
            if( br != null ) br.close();
         }
         catch( Exception ex ) {}
      }

      if( !tmpVec.isEmpty() )
      {
         fsList = new String[ tmpVec.size() ];
         tmpVec.toArray( fsList );
      }
      return fsList;
   }

   /**
	*  Method to return the amount of disk space required for
	*  the Common Agent for the specified operating system.
	*/
   public static long getCAReqdSpace( short osType )
   {
	  long caSize = 0;
	  switch (osType)
      {
         case 4:
         case 5:
            caSize = Constants.WIN_CA_INSTALL_SIZES[0];
            break;
         case 2:
			caSize = Constants.AIX_CA_INSTALL_SIZES[0];
            break;
         case 1:
           {
               // If os.arch is unset, the default " " matches neither s390 nor ppc, so the generic
               // Linux size is used.
               String	osArch = System.getProperty("os.arch", " ");
               osArch = osArch.toLowerCase();
               // see if we are on Linux 390
		       if (osArch.startsWith("s390"))
		       {
			      caSize = Constants.LIN_390_CA_INSTALL_SIZES[0];
		       }
               // see if we are on Linux PPC
               else if (osArch.startsWith("ppc"))
               {
                  caSize = Constants.LIN_PPC_CA_INSTALL_SIZES[0];
               }

               else caSize = Constants.LINUX_CA_INSTALL_SIZES[0];
            }
		    break;
         case 6:
            caSize = Constants.SOL_CA_INSTALL_SIZES[0];
            break;
         case 3:
         case 7:
            caSize = Constants.HP_CA_INSTALL_SIZES[0];
            break;
	  }
	  return caSize;
   }

   /**
	*  Method to return the parent directory of the specified path, and
	*  only the parent.  No validation is done to be sure the path is legal.
	*  Works only on full paths.
	*/
   public static String getParentDirectory( String path )
   {
	  String parent = null;

	  if ( !com.syrerio.itsrm.common.Util.isEmpty( path ) )
	  {
		 File pathFile = new File( path );
		 parent = pathFile.getParent();
	  }
	  return parent;
   }

   /**
	*  Method to read a file into a byte stream with every
	*  backslash doubled.  Returns null if the file cannot be read.
	*/
   public static ByteArrayInputStream unescapedByteStream( FileInputStream f )
   {
	  ByteArrayInputStream stream = null;
	  try
	  {
		  int i = 0;
		  
		  // use the file size plus 1K for the size of the byte array
		  int size = f.available() + 1024;		

		  byte[] buf = new byte[size];
		  int b = f.read();
		  while (b != -1)
		  {
			  if (i + 1 >= buf.length)
			  {
				  byte[] bigger = new byte[buf.length * 2];
				  System.arraycopy(buf, 0, bigger, 0, i);
				  buf = bigger;
			  }
			  buf[i] = (byte) b;
			  if ( b == '\\' )
			  {
				  // add a second backslash after this one
				  buf[++i] = '\\';
			  }
			  b = f.read();
			  i++;
		  }

		  stream = new ByteArrayInputStream(buf, 0, i);
	  }
	  catch ( IOException e )
	  {
	  }

	  return stream;
   }

   /**
    *  Routine to set up (or remove) the initd script for HP-UX and
    *  point the run level rc.d links to that script.
    */
   public static void installInitdHPUX( String caInstallLocation, boolean install )
   {
       String DEFAULT_HPINITD_SCRIPT_LOCATION = "/sbin/init.d/tpc_endpoint.sh";
       
       try
       {
          // define run levels of operation
          String rc0 = "/sbin/rc0.d/";
          String rc1 = "/sbin/rc1.d/";
          String rc2 = "/sbin/rc2.d/";
          String rc3 = "/sbin/rc3.d/";
          String rc4 = "/sbin/rc4.d/";
          String rc5 = "/sbin/rc5.d/";
          String rc6 = "/sbin/rc6.d/";

          String[] rcdDirs = { rc0, rc1, rc2, rc3, rc4, rc5, rc6 };
          if (install)
          {
             Util.installInitdScript( DEFAULT_HPINITD_SCRIPT_LOCATION,
                                      caInstallLocation,
                                      rcdDirs );
          }
          else
          {
             Util.uninstallInitdScript( DEFAULT_HPINITD_SCRIPT_LOCATION,
                                        rcdDirs );
          }
       }
       catch (Exception ex)
       {
		    ex.printStackTrace();
       }
   }

   private static void installInitdScript( String initdScript, String caInstallLocation, String[] rcdDirs ) throws IOException
   {
      // Get any old rcd links to endpoint.sh in the install location
      String endpoint_sh = new File(caInstallLocation + "/endpoint.sh").getPath();
      String[] rcLinks = Util.getRcdLinks(endpoint_sh, rcdDirs);

      // The script is rewritten only when old rc links point at endpoint.sh in the install
      // location, and those links are then repointed at the new script.
      if (rcLinks.length > 0) 
      {	
          // Generate a new script with updated location
          Util.generateInitdScript( caInstallLocation, initdScript );
          
          // regenerate the rcd links to point to the new script
          Util.regenerateRcdLinks( rcLinks, initdScript );
      }
   }

   private static void uninstallInitdScript( String initdScript, String[] rcdDirs ) throws IOException
   {
      //  Get any rcd links to tpc_endpoint.sh
      String[] rcLinks = Util.getRcdLinks( initdScript, rcdDirs );
      // The script is deleted only when no rc directory still links to it.
      if ( rcLinks.length == 0 )
      {
         File script = new File( initdScript );
         script.delete();
      }

   }
   
   /**
    * Routine to find the links in the given rc.d directories that point
    * to the given target.
    */
   private static String[] getRcdLinks( String linkTarget, String[] rcdDirs ) throws IOException
   {
		// There is one slot per rc directory, so at most one link per run level is recorded. Null
		// slots are dropped when the result array is compacted below.
		String[] links = new String[rcdDirs.length];
		int countLinks = 0;
		
		// Get any rcd links to the target
		for (int i = 0; i < rcdDirs.length; i++)
		{
		    StringBuffer stdout = new StringBuffer();
			StringBuffer linkName = new StringBuffer();
			
			Util.executeCommand(new String[] {"/bin/sh","-c","ls -l "+rcdDirs[i]+" | grep -e \"-> "+linkTarget+"\""},stdout,null);
			
			try
			{
				String line = stdout.toString();

				// walk back from " ->" to collect the link name
				int j = line.lastIndexOf(" ->");
				
				// This walks left from the " ->" marker, prepending characters until it reaches
				// whitespace, which gives the link name from "ls -l" output. If grep printed
				// nothing, lastIndexOf returns -1 and charAt throws. The catch then marks this
				// directory as having no link. Only the last matching line in each directory is
				// used.
				while (!Character.isWhitespace(line.charAt(--j)))
				{
					linkName.insert(0, line.charAt(j));
				}
				links[i] = rcdDirs[i] + '/' + linkName.toString();
				countLinks++;
			}
			catch (Exception ex)
			{
				links[i] = null;
			}
		}
		
		String[] result = new String[countLinks];

		for (int i = 0, j = 0; i < links.length; i++)
		{
			if (links[i] != null)
			{
				result[j++] = links[i];
			}
		}
		
		return result;
   }
   
   private static void regenerateRcdLinks( String[] oldLinks, String initdScript ) throws IOException
   {
		for (int i = 0; i < oldLinks.length; i++)
		{
			Util.executeCommand(new String[] {"rm", "-f", oldLinks[i]}, null, null);
			Util.executeCommand(new String[] {"ln", "-s", initdScript, oldLinks[i]}, null, null);
		}	    
   }             
   
   /**
    * Routine to generate a new initd script with the updated location
    * of the ca install location.
    */
   private static void generateInitdScript( String caInstallLocation, String initdScript ) throws IOException
   {
	    PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(initdScript)));

	    out.println("#! /bin/sh");
	    out.println("");
	    out.println("APP_NAME=\"TivoliCommonEndpoint\"");
	    out.println("APP_LONG_NAME=\"Tivoli Common Agent\"");
	    out.println("DIR="+caInstallLocation);
	    out.println("");
	    out.println("");
	    out.println("case \"$1\" in");
	    out.println("");
	    out.println("    'console')");
	    out.println("        cd $DIR");
	    out.println("        ./endpoint.sh console");
	    out.println("        ;;");
	    out.println("");
	    out.println("    'start')");
	    out.println("        cd $DIR");
	    out.println("        ./endpoint.sh start");
	    out.println("        ;;");
	    out.println("");
	    out.println("    'start_msg')");
	    out.println("        echo \"Starting $APP_LONG_NAME...\" ");
	    out.println("        ;;");
	    out.println("");
	    out.println("    'stop')");
	    out.println("        cd $DIR");
	    out.println("        ./endpoint.sh stop");
	    out.println("        ;;");
	    out.println("");
	    out.println("    'stop_msg')");
	    out.println("        echo \"Stopping $APP_LONG_NAME...\" ");
	    out.println("        ;;");
	    out.println("");
	    out.println("    'restart')");
	    out.println("        cd $DIR");
	    out.println("        ./endpoint.sh restart");
	    out.println("        ;;");
	    out.println("");
	    out.println("    'dump')");
	    out.println("        cd $DIR");
	    out.println("        ./endpoint.sh dump");
	    out.println("        ;;");
	    out.println("");
	    out.println("    'version')");
	    out.println("        cd $DIR");
	    out.println("        ./endpoint.sh version");
	    out.println("        ;;");
	    out.println("");
	    out.println("    *)");
	    out.println("        echo \"Usage: $0 { console | start | stop | restart | dump | version}\"");
	    out.println("        exit 1");
	    out.println("        ;;");
	    out.println("esac");    
	    out.println("exit 0");    
	    out.close();

	    // The generated script must be executable for the rc.d symlinks to run it.
	    Util.executeCommand(new String[] {"chmod", "755", initdScript},null,null);
   }    
   
   /**
    * This method will run a command as an array of strings
    * @param cmd String - command to execute
    * @param stdout - stdout results
    * @param stderr - stderr results
    * @return int - return code
    */
   public static int executeCommand(String[] cmd, StringBuffer stdout, StringBuffer stderr) throws IOException
   {
	   Runtime runtime = Runtime.getRuntime();
	   Process proc;
	   // A single-element array goes through exec(String), which splits the string on whitespace.
	   // A longer array is passed to exec(String[]) unchanged, one argument per element.
	   if (cmd.length == 1)
	   {
		   proc = runtime.exec(cmd[0]);
	   }
	   else
	   {
         proc = runtime.exec(cmd);
	   }
	   
      BufferedReader errorReader = null;
      BufferedReader outReader = null;
      
      try
      {
         // Read the error stream, then read the output stream
         errorReader =
            new BufferedReader (new InputStreamReader(proc.getErrorStream()));
         outReader =
            new BufferedReader (new InputStreamReader(proc.getInputStream()));
         String line = null;

         // All of stderr is drained before stdout is read. If the process fills its stdout pipe
         // while stderr is still open, both sides can block.
         while ((line = errorReader.readLine())!= null)
            if (stderr != null )
               stderr.append(line+'\n');

         while ((line = outReader.readLine())!= null)
		 {
            if (stdout != null)
               stdout.append(line+'\n');
		 }
      }
      finally
      {
         if (errorReader != null)
            errorReader.close();
         if (outReader != null)
            outReader.close();
      }
	  
	  try
	  {
         proc.waitFor();
         // waitFor has already returned, so exitValue will not throw IllegalThreadStateException
         // here. An interrupt while waiting returns -1 rather than an exit code.
         return proc.exitValue();
	  }
	  catch (InterruptedException iex)
	  {
		  return -1;
	  }
   }
   
   /**
    * This method will replace all the existing values in the config file to the new config file. 
    * @param newFile
    * @param existingFile
    * @param delimiter
    */
	public static void mergeFile(String newFile, String existingFile, String delimiter ) throws LocalizableException {
		BufferedReader existingFileReader = null;
		BufferedReader newFileReader = null;
		String newConfig = existingFile + ".newconfig";
		File existingConfig = new File(existingFile);
		File bkupConfig = new File(existingFile + ".bak");
		
		try
		{	
			// read existing file into memory
			// replace properties in new file with properties from existing file
			existingFileReader = new BufferedReader(new FileReader(existingFile));		
			Hashtable<String,String> existingEntries = new Hashtable<String,String>();
			String line = null;
			while ( ( line = existingFileReader.readLine() ) != null)
			{
				if (line.startsWith("#"))
	  			   continue;

				String array[] = null;
	   		    // Existing entries are split on the delimiter passed in.
	   		    // Comment lines are skipped, and lines without the delimiter are dropped.
	   		    array = line.split(delimiter, 2);
	   		    if (array != null && array.length > 1)
	   		    {
	   		    	existingEntries.put(array[0], array[1]);
	   		    }
			}
			// backup old config
			if (existingFileReader != null) existingFileReader.close();
			if (bkupConfig.exists())
			{
				// delete the previous bkup config copy
				bkupConfig.delete();
			}
			// set the old config as backup
			existingConfig.renameTo(bkupConfig);
			
			// read the new config into memory
			newFileReader = new BufferedReader(new FileReader(newFile));
			Hashtable<Integer,String> newMisc = new Hashtable<Integer,String>();
			Hashtable<String,Integer> newProps = new Hashtable<String,Integer>();
			Hashtable<Integer,String> newIndexProps = new Hashtable<Integer,String>();
			Hashtable<Integer,String> newVals = new Hashtable<Integer,String>();
			int i = 0;
			while ( ( line = newFileReader.readLine() ) != null)
			{
				String array[] = null;
				// Each line index i records either a comment or blank line in newMisc, or a key
				// and value from the new file. Lines that are neither are written back as empty
				// lines.
				array = line.split(delimiter, 2);
				if (array != null)
				{
					if (line.startsWith("#"))
					{
					   newMisc.put(new Integer(i),line);
					}
					else if (line.trim().length() == 0)
					{
						newMisc.put(new Integer(i),"");
					}
	   		    	else if (array.length > 1)
					{
	   		    	   newProps.put(array[0], new Integer(i) );
					   newIndexProps.put(new Integer(i), array[0]);
	   		    	   newVals.put(new Integer(i), array[1]);
					}
				}
				
				i++;
			}
			if (newFileReader != null) newFileReader.close();
			Enumeration<String> enm = existingEntries.keys();
			while (enm.hasMoreElements())
			{	
				String property = enm.nextElement();
				if (newProps.containsKey(property))
				{
					String value = existingEntries.get(property);
					Integer index = newProps.get(property);
					// For keys present in both files, the existing value replaces the new file's
					// value at the same line position. Keys that exist only in the old file are
					// dropped.
					newVals.put(index, value);
				}						
			}		
			// write the merged config to the new config file
			PrintWriter writer = new PrintWriter(new BufferedWriter( new FileWriter(newConfig)));
			StringBuffer sb = new StringBuffer();
			String prop = null;
			String val = null;
			for (int j = 0; j < i; j++)
			{
				sb.setLength(0);
			    if (newMisc.containsKey(j))
			    {
			    	sb.append(newMisc.get(new Integer(j)));
			    }
			    else if (newVals.containsKey(j))
			    {
			    	prop = newIndexProps.get(j);
			    	sb.append(prop);
			    	sb.append(delimiter);
			    	val = newVals.get(j);
			    	sb.append(val);
			    }	  
				writer.println(sb.toString());
			}
			if (writer != null) writer.close();
			// rename the new config to original existing config name
			File newConfigFile = new File(newConfig);
			// The merged output is written to a .newconfig file and then renamed over the
			// original. The result of renameTo is not checked.
			newConfigFile.renameTo(existingConfig);

		}
		catch (IOException ex)
		{
            // Exception occurred while merging the files
            Object[] args = { existingFile, ex.getMessage()};
            throw new LocalizableException("INS1022E", args);
        }
	}
   
}

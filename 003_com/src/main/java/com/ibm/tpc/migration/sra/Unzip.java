/*
 * Extracts every entry of a ZIP archive into an output directory and, on non-Windows systems, can
 * set each extracted file's permissions with chmod. unZIP reads entries through nextEntry and
 * joins each name to the output directory. It rejects relative names that resolve outside that
 * directory, creates parent directories, and streams the bytes with doCopy. It then applies
 * makeExecutable and restores the entry's timestamp. One MutableBoolean status is shared by all
 * these steps, and any failure clears it, so extraction stops after the current entry and the
 * method returns false. main picks the argument count and the overload from the operating system.
 */
package com.ibm.tpc.migration.sra;

import com.syrerio.itsrm.TStorm.cluster.hacmp.CommandProcessor;
import com.syrerio.itsrm.common.MutableBoolean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * <p>
 * An unzip utility program.
 * 
 */

public class Unzip {

   /**
    * Permission given to chmod by the two-argument unZIP overload.
    */
   private final String DEFAULT_PERM  = "755";

   boolean bInterrupted = false;
	private Process process = null;

   /**
    * Parents are created first, so for "a/b/c" with nothing existing it creates "a", then "a/b",
    * then "a/b/c". It throws only when an existing path is not a directory; the result of mkdir is
    * ignored, so a failed creation shows up later when the file is opened.
    */
   private void ensureDirectoryExists( String directory ) throws Exception {
      File file = new File( directory );
      if ( file.exists() ) {
	 if ( file.isDirectory() ) {
	    return;
	 } else {
	    throw new Exception( "Cannot create directory " +
				 directory + "\n" +
				 "A file with the same name already exists." );
	 }
      }
      String parentDir = file.getParent();
      if ( parentDir != null ) {
	 ensureDirectoryExists( parentDir );
      }
      file.mkdir();
   }

   /**
    * <p>
    * The filenames are used in error messages.
    */

   private boolean doCopy( InputStream in,
			   OutputStream out,
			   String inFileName,
			   String outFileName ) {
      boolean result = false;
      byte[] buf = new byte[2000];
      int size;
      boolean writing = false;
      try {
	 while ( (size = in.read( buf )) > 0 ) {
	    // The writing flag records which stream threw, so the message names the right file; it is
	    // also set before close because closing may flush pending output.
	    writing = true;
	    out.write( buf, 0, size );
	    writing = false;
	 }
	 writing = true;
	 out.close();
	 result = true;
      }
      catch ( IOException e ) {
	 String message;
	 if ( writing ) {
	    message = "Error writing " + outFileName;
	 } else {
	    message = "Error reading from " + inFileName;
	 }
	 System.err.println( message );
	 e.printStackTrace();
      }
      // On failure the output is closed again so its handle is released, and a second close error
      // is ignored. The input is never closed here because it is the shared ZipInputStream, which
      // must stay open for later entries.
      if ( !result ) {
	 try {
	    out.close();
	 }
	 catch ( IOException e ) {
	 }
      }
      return result;
   }

   /**
    * Returns null both at the end of the archive and on a read error; only in the error case does
    * status.value become false, so the caller can tell a clean finish from a broken archive.
    */
   private ZipEntry nextEntry( ZipInputStream in, MutableBoolean status ) {
      ZipEntry result = null;
      try {
	 result = in.getNextEntry();
      }
      catch ( IOException e ) {
	 System.err.println( "Error reading ZIP entry" );
	 e.printStackTrace();
	 status.value = false;
      }
      return result;
   }

   public boolean unZIP( String strZipFileName, String strOutDir ) {
      return unZIP( strZipFileName, strOutDir, DEFAULT_PERM, false );
   }


   public boolean unZIP( String strZipFileName, String strOutDir, String strPerm, boolean bDoNotSetPermOnExistFiles ) {
      ZipInputStream in;

      // Open the ZIP file
      try {
	 in = new ZipInputStream( new FileInputStream( strZipFileName ) );
      }
      catch ( FileNotFoundException e ) {
	 System.out.println( e );
	 return false;
      }

      boolean bWindowsOS = isWindows();
      MutableBoolean status = new MutableBoolean( true );
      ZipEntry entry;
      // status is tested before the next entry is read, so any failure inside the loop ends
      // extraction after the current entry.
      while (    status.value &&
		 ((entry = nextEntry( in, status )) != null) ) {
	 String name = entry.getName();
	 // Example on Unix: strOutDir "/opt/x" and entry "lib/a.so" give "/opt/x/lib/a.so", while an
	 // entry starting with '/' keeps its name unchanged.
	 if( bWindowsOS && (name.length() <= 1 || name.charAt(0) != ':')) {
	    name = strOutDir + "\\" + name;
	 }
	 if( !bWindowsOS && (name.length() <= 0 || name.charAt(0) != '/')) {
	    name = strOutDir + "/" + name;
	 }
	 // Absolute entry names are kept as they are; a relative one must stay inside strOutDir.
	 if ( !name.equals( entry.getName() ) && !isInsideDir( name, strOutDir ) ) {
	    // A name such as "../f" canonicalises outside strOutDir; clearing status makes the
	    // continue end the loop.
	    System.out.println( "Invalid ZIP entry " + entry.getName() );
	    status.value = false;
	    continue;
	 }
	 if ( entry.isDirectory() ) {
	    // Directory entry names end with a separator, which is stripped so "out/dir/" becomes
	    // "out/dir".
	    name = name.substring( 0, name.length() - 1 );
	    try {
	       ensureDirectoryExists( name );
	    }
	    catch ( Exception e ) {
	       System.out.println( e );
	       status.value = false;
	    }
	 } else {
	    // Check to make sure its directory structure is already created.
	    int pos = name.lastIndexOf( '/' );
	    // pos > 0 skips a name whose only '/' is the leading root.
	    if ( pos > 0 ) {
	       String dirName = name.substring( 0, pos );
	       try {
		     ensureDirectoryExists( dirName );
	       }
	       catch ( Exception e ) {
		  System.out.println( e );
		  status.value = false;
		  continue;
	       }
	    }// Construct destination files
	    //   - see if the file exists
	    OutputStream out = null;

	    // Existence only matters when permissions of existing files are kept
	    boolean bFileExist = true;
	    // bFileExist defaults to true, so when the flag is off the permission test below depends
	    // only on that flag.
	    if ( bDoNotSetPermOnExistFiles ) {
	       bFileExist = ( new File( name ) ).exists(); 
	    }

	    try {
	       // An existing ".so" file is deleted before writing and counted as new, so it always
	       // gets the permission, even when existing files are meant to keep theirs.
	       if (    ( name.endsWith(".so"))
		    && ( new File( name ).exists() ) ) {
			   new File(name).delete();
		       bFileExist = false;
	       }
	       out = new FileOutputStream( name );
	    }
	    catch ( IOException e ) {
	       System.out.println( "Cannot create" );
	       e.printStackTrace();
	    }
	    if ( out == null ) {
	       status.value = false;
	    } else {
	       // doCopy stops at the end of the current entry because ZipInputStream reports end of
	       // stream at each entry boundary.
	       status.value = doCopy( in, out, strZipFileName, name );

	       if (    status.value  &&
		       (    !bDoNotSetPermOnExistFiles ||
			    !bFileExist ) ) {
		  try {
		      makeExecutable( name, strPerm );		      
		  }
		  catch ( Exception e ) {
		      System.out.println( e );
		      status.value = false;
		  }
	       }

		   if (status.value) {
			   File file = new File(name);
			   file.setLastModified(entry.getTime()); // Retain the last modified timestamp
		   }
	    }
	 }
      }
      try {
	 in.close();
      }
      catch ( IOException e ) {
      }
      return status.value;
   }

   /**
    * Canonical paths resolve "..", "." and links before the prefix test; adding the separator
    * keeps "/opt/xy" from matching "/opt/x". Any IOException counts as outside.
    */
   private boolean isInsideDir( String name, String strOutDir ) {
      try {
	 String dir = new File( strOutDir ).getCanonicalPath();
	 String path = new File( name ).getCanonicalPath();
	 return path.equals( dir ) || path.startsWith( dir + File.separator );
      }
      catch ( IOException e ) {
	 return false;
      }
   }

   /**
    * Returns true without running anything on Windows or when the permission is null or blank. A
    * nonzero chmod exit code prints both output streams and returns false.
    */
   private boolean makeExecutable( String strFileName, String strPermission ) {
      boolean result = false;
	  if (System.getProperty("os.name").startsWith("Win")) {
		  return (true);
	  }

      if ( ( strPermission != null ) && ( strPermission.trim().length() > 0 ) ) {
	 // The file name is wrapped in double quotes, and each '$' is escaped so the shell does not
	 // expand it.
	 String strCommand = "chmod " + strPermission + " \"" + AddEscapeChar( strFileName, '$' ) + '"';
	 CommandProcessor cmdProcessor = new CommandProcessor();
      
	 try {
	    Iterator stdOut = cmdProcessor.process( strCommand );
	    Iterator stdErr = cmdProcessor.getStdErr();

	    if ( cmdProcessor.getReturnCode() != 0 ) {
	       while ( stdOut.hasNext() ) {
		  System.out.println( stdOut.next() );
	       }
	       while ( stdErr.hasNext() ) {
		  System.err.println( stdErr.next() );
	       }
	    } else {
	       result = true;
	    }
	 }
	 catch (Exception  e) {
	    e.printStackTrace();
	 }
      } else {
	 result = true;
      }
      
      return result;
   }      

   
   /**
    * Inserts a backslash before every occurrence of the character and steps past both, so "a$b$"
    * becomes "a\$b\$".
    */
   private String AddEscapeChar (String strFileName, char cEscapeChar) {
      int iPrevPos = 0;

      while ( (iPrevPos = strFileName.indexOf( cEscapeChar, iPrevPos)) != -1) {
	 strFileName = strFileName.substring(0,iPrevPos) + '\\' + strFileName.substring(iPrevPos);
	 iPrevPos = iPrevPos + 2;
      }

      return strFileName;
   }

   /**
    * <p>
    * unzip the file specified
    */

   public static void main( String[] args ) {

      Unzip unZIP = new Unzip();
      
      //checking if it is running on Windows/Unix.   
      
      boolean bWindowsOS = isWindows();
      
      // Unix needs the zip file, target directory, permission and keep-existing flag.
      int iMinArgs = 4;      

      // For windows we have only two arguments
      
      if ( bWindowsOS ) 
      	iMinArgs = 2;   
      
      if ( args.length < iMinArgs ) {
      	printUsage();
      	return;
      }
      
      if ( bWindowsOS ) {
		  unZIP.unZIP( args[0], args[1] );
      }
      else {
	 boolean bDoNotSetPermOnExistFiles = false;
	 // Only "true", in any case and with surrounding blanks, enables the flag; any other value
	 // leaves it false.
	 if ( args[3].trim().compareToIgnoreCase( "true" ) == 0 ) {
	    bDoNotSetPermOnExistFiles = true;
	 }
	 unZIP.unZIP( args[0], args[1], args[2], bDoNotSetPermOnExistFiles );
      }
     }
   
    /**
    * <p>
    * Method to check Windows OS. 
    */
   
   static boolean isWindows() {
   	return ( System.getProperty( "os.name" ).startsWith( "Win" ) );
   }   
   /**
    * <p>
    * Prints the usage and description
    */
   
   public static void printUsage() {
   	
     	boolean bWindowsOS = isWindows();
      if ( !bWindowsOS ) {
	 System.out.println( "Usage: unzip <zipFileName> <ExtractLocation> <Permission> <DoNotSetPermOnExistingFiles>" );  
      } 
      else {
	 System.out.println( "Usage: unzip <zipFileName> <ExtractLocation>" );
      }
      
      System.out.println( "       zipFileName: This is the name of the zip file you want to unzip." );
      System.out.println( "       ExtractLocation: Location where you want to unzip files." );	

      if ( !bWindowsOS ) {
		System.out.println( "       Permission: Unix permission format. e.g. 755" );
		System.out.println( "       DoNotSetPermOnExistingFiles: True if you do not want to change permission on existing files else False" );
	}
   }

}

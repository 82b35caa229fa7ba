/*
 * Writes timestamped messages and stack traces to numbered files named tpcmon.<n>.log in the
 * working directory, moving on to the next number once a file grows past a size limit. At
 * construction it reads the size limit and the number of files to keep from a "logConfig" value.
 * It then opens the file one past the highest number already present and deletes matching files
 * outside the newest cFilesToKeep. writeMsg appends and flushes each line and calls wrap when the
 * file gets too large; wrap repeats the open-and-prune steps. If setup fails, cTarget stays null
 * and later writes do nothing.
 */
package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.api.impl.SrvMonitorContext;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class wraps the log object for a device server holding the log files.
 * 
 */
public class SrvMonitorLogFile
{
    /**
     * The pattern yields 23-character timestamps; with the following space, message text starts
     * after 24 characters, the width writeError indents by.
     */
    private static final SimpleDateFormat DATA_FORMATTER = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss.SSS");
    
    private String FILE_PREFIX = "tpcmon.";
    
    private DevSrvMonitorConfig cConfig = null;
    private SrvMonitorContext cContext = null;
   
    /**
     * -1 means not yet known; getNextFileNumber then scans the directory for the highest existing
     * number.
     */
    private int cFileNumber = -1;
    private int cFilesToKeep = 2;
    /**
     * Default limit in bytes, 10485760; readConfig may replace both this and cFilesToKeep.
     */
    private int cMaxFileSize = 10 * 1024 * 1024;
    
    private BufferedWriter cTarget = null;
    private File cTargetFile = null;
    
    public SrvMonitorLogFile( DevSrvMonitorConfig pConfig )
    {
        cConfig = pConfig;
        init();
    }

    /** The log file of the server monitor's context, which holds the configuration now. */
    public SrvMonitorLogFile( SrvMonitorContext pContext )
    {
        cContext = pContext;
        init();
    }

    private void init()
    {
        // readConfig must run before dropFiles, which uses cFilesToKeep.
        readConfig(); // try to read the log config
        
        try
        {
            setupTarget();
            dropFiles();
        }
        catch( IOException pEx )
        {
            DevSrvMonitorConfig.writeMsg( "ERROR - Creating log file failed." );
            DevSrvMonitorConfig.writeError( pEx );
        }
    }

    public void writeMsg( String pMsg, Date pTS )
	{
		try 
		{
            // Null when init could not open a file, so messages are dropped.
            if( cTarget == null )
            {
                return;
            }
            cTarget.write( DATA_FORMATTER.format(pTS) );
		    cTarget.write( ' ' );
	        cTarget.write( pMsg );
	        cTarget.write( "\r\n" );
	        // Flushing every line also makes cTargetFile.length() below count this message.
	        cTarget.flush(); // make sure failures can be analyzed
	        
	        // if the file gets too large -> wrap
        	if( cTargetFile.length() > cMaxFileSize )
        	{
        	    // The size is checked after the write, so a file can exceed cMaxFileSize by up to
        	    // one message before the switch to a new file.
        	    wrap();
        	}
		}
		catch (IOException pEx) 
		{
		}
	}
	
	public void writeError( Throwable pEx, Date pTS )
	{
		try
		{
			ByteArrayOutputStream mBOS = new ByteArrayOutputStream();
			PrintWriter mTPW = new PrintWriter( mBOS );
			pEx.printStackTrace(mTPW);
			mTPW.close();
			mBOS.close();
			// Each newline in the trace is followed by 24 spaces, the width of the timestamp plus
			// its space, so continuation lines line up under the message text.
			writeMsg( mBOS.toString().replaceAll("\\n", "\n                        "), pTS );
		}
		catch( IOException pIOEx )
		{
		}
	}
	
	public void wrap()
	{
	    try
	    {
	        // The order matters. The old writer is closed before setupTarget replaces cTarget, and
	        // dropFiles runs after cFileNumber has advanced, so the set of kept files moves
	        // forward with it.
	        close();
	        setupTarget();
	        dropFiles();
	    }
	    catch( IOException pEx )
	    {
	        
	    }
	}
	
	public void close()
	{
		try
		{
            if( cTarget == null )
            {
                return;
            }
            cTarget.flush();
		    cTarget.close();
		}
		catch (IOException pEx)
		{
		}
	}
  
	private void readConfig()
	{
	    // cConfig is set only by the DevSrvMonitorConfig constructor; otherwise the value comes
	    // from the context.
	    String mConfig = cConfig != null ? cConfig.getConfigValue( "logConfig", null )
	                                     : cContext.getConfigValue( "logConfig", null );
	    
	    // if config not set -> return from method
	    if( mConfig == null )
	    {
	        DevSrvMonitorConfig.writeMsg( "No log config set, using default." );
	        return;
	    }
	    
	    // first value is the number of files to keep
	    // second value is the size of a file in MB
	    String[] mVals = mConfig.split( ";" );
	    
	    try
	    {
		    if( mVals.length > 0 )
		    {
		        // Example: "3;5" keeps three files of up to 5 * 1024 * 1024 = 5242880 bytes each.
		        // If the first value fails to parse, the second is skipped. An empty value makes
		        // parseInt throw and leaves the defaults.
		        cFilesToKeep = Integer.parseInt( mVals[0] );
		    }
		    
		    if( mVals.length > 1 )
		    {
		        cMaxFileSize = Integer.parseInt( mVals[1] ) * 1024 * 1024;
		    }
	    }
	    catch( NumberFormatException pEx )
	    {
	        DevSrvMonitorConfig.writeMsg( "ERROR - Loading log configuration failed." );
	        DevSrvMonitorConfig.writeError( pEx );
	    }
	}
    
	private void setupTarget() throws IOException
	{
	    // compute file name
	    String mFileName = getFileName( getNextFileNumber() );
	    
	    cTargetFile = new File(mFileName);
	    // A FileWriter without append starts the file empty, replacing any file of that name. The
	    // 1024-character buffer is flushed by writeMsg after every line.
	    cTarget = new BufferedWriter( new FileWriter(cTargetFile), 1024 );
	}
	
	private void dropFiles()
	{
	    // create list of files to be kept
		List mKeepFileList = new ArrayList();
		// Example: with cFileNumber 5 and cFilesToKeep 2, tpcmon.5.log and tpcmon.4.log are kept.
		// With cFilesToKeep 0 or less the list is empty, so every matching file, the current one
		// included, is deleted.
		for( int bFileCount = cFileNumber; bFileCount > (cFileNumber-cFilesToKeep); bFileCount-- )
		{
		    mKeepFileList.add( getFileName(bFileCount) );
		}
		
		// read list of files
		File mLogDir = new File( "." );
		File[] mList = mLogDir.listFiles( new LDFFilter() );
		
		// drop every file which is not intended to be kept
		for( int bIndex = 0; bIndex < mList.length; bIndex++ )
		{
			String mFileName = mList[bIndex].getName();
			if( !mKeepFileList.contains( mFileName ) )
			{
			    // A failed delete is ignored; the file stays and is checked again on the next
			    // wrap.
			    if( !mList[bIndex].delete() )
			    {
			    }
			}
		}
	}
	
	private int getNextFileNumber()
	{
	    // Only the first call scans the directory; later calls just increment. With no log files
	    // present it returns 1; with tpcmon.7.log as the highest it returns 8.
	    if( cFileNumber == -1 )
	    {
	        readFileNumber();
	        if( cFileNumber == -1 )
	        {
	            cFileNumber = 0;
	        }
	    }
	    
	    return ++cFileNumber;
	}
	
	private void readFileNumber()
	{
		File mLogDir = new File( "." );
		File[] mList = mLogDir.listFiles( new LDFFilter() );
		
		for( int bIndex = 0; bIndex < mList.length; bIndex++ )
		{
			String mFileName = mList[bIndex].getName();
			int bCurrNum = -1;
			try
			{
				// For tpcmon.12.log, the text between the first dot and the last four characters
				// (".log") is "12". Names that do not parse are skipped.
				if( (bCurrNum = Integer.parseInt( mFileName.substring( mFileName.indexOf('.')+1, mFileName.length() - 4 ) ) ) > cFileNumber )
				{
				    cFileNumber = bCurrNum;
				}
			}
			catch( NumberFormatException pEx )
			{}
		}
	}
	
	private String getFileName( int pNum )
	{
	    return FILE_PREFIX + pNum + ".log";
	}
	
	private class LDFFilter implements FilenameFilter
	{   
	    public boolean accept(File pDir, String pName)
		{
		    // Allows one to nine digits after the prefix, so a parsed number always fits in an int
		    // for readFileNumber.
		    return pName.matches( FILE_PREFIX + "[0-9]{1,9}.log" );
		}
	}
}

package com.syrerio.sanmgmt.logging;

import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;

import java.io.FileNotFoundException;

/**
 * This class reads lines out of a given file. The lines are returned in an array.
 * This is different than reading a file because the position the reader was at
 * is kept so that the next lines read continue off from where the reader left off. 
 * 
 */
public abstract class LogFileHandler extends LogFileReader {
    /**
     * Wraps the reader in LogFileReader so results are packed into a ReadLogResponse. The position
     * fields start, end, found and status are read from the base class after the read.
     */
    private static final String className = LogFileHandler.class.getName();
    
	private static IScanner scanner = null;
	

	/**
	 * Get text lines from the given file. The reading starts from the given
	 * starting position and reads the number of lines desired.
	 * 
	 * @param fileName file.
	 * @param searchDirection either backward or forward.
	 * @param startPos the file position to start reading from.
	 * @param linesDesired the number of lines desired.
	 * 
	 * @return a ReadLogResponse. A missing file gives status 3.
	 */
	public static ReadLogResponse getLog(
		String fileName,
		byte searchDirection,
		LogFilePos startPos,
		int linesDesired) {

	    String methodName = "getLog";
	    
	    // The logger is checked for null before each use, so the handler works when no trace
	    // logger is configured.
	    if(traceLogger != null) {
	        if(traceLogger.isLogging())
	            traceLogger.entry(
	                IRecordType.TYPE_ENTRY,
	                className,
	                methodName);
	    }
		String[] desiredString = null;
		ReadLogResponse rlr = new ReadLogResponse();
        
	    try {  
			// A null search string means a plain read with no search.
			desiredString =
				read(fileName, searchDirection, startPos, null, linesDesired);

			LogFilePos startLogFilePos = new LogFilePos();
			// The start and end offsets reflect the read just done. They are read after read
			// returns, from shared static state.
			startLogFilePos.offset = getInitialFilePosition();
			rlr.start = startLogFilePos;
			
			LogFilePos endLogFilePos = new LogFilePos();
			endLogFilePos.offset = getFilePosition();
			rlr.end = endLogFilePos;
			rlr.lineArray = desiredString;
			rlr.status = status;
		}

		catch (FileNotFoundException fnfe) {
			// A missing file gives status 3, and start, end and lineArray are left unset.
			rlr.status = 3;

			if(traceLogger != null && traceLogger.isLogging())
			    traceLogger.exception(
				    IRecordType.TYPE_ERROR,
				    className,
				    methodName,
				    fnfe);
			return rlr;
					
		}
		
		catch (Exception e) {
			if(traceLogger != null && traceLogger.isLogging())
	            traceLogger.exception(
		            IRecordType.TYPE_ERROR,
		            className,
		            methodName,
		            e);
	        // Other failures set status 1, as in the search form.
	        rlr.status = 1;
	        return rlr;
		}
        
		finally {
	    
	        // The finally block logs the exit on every path, including the early returns in the
	        // catch blocks.
	        if(traceLogger != null) {
		        if(traceLogger.isLogging())
		            traceLogger.exit(
		                IRecordType.TYPE_EXIT,
		                className,
		                methodName);
	        }
	    }	        
        
		return rlr;
	}

	/**
	 * Get text lines from the given file. Lines are searched for the given
	 * search string. The reading starts from the given
	 * starting position and reads the number of lines desired.
	 * 
	 * @param fileName file.
	 * @param searchDirection either backward or forward.
	 * @param startPos the file position to start the search.
	 * @param searchString the string to search for.
	 * @param linesDesired the number of lines desired.
	 * 
	 * @return a ReadLogResponse. If something went wrong, the response will
	 * have a non zero status.
	 */
	public static ReadLogResponse getLog(
		String fileName,
		byte searchDirection,
		LogFilePos startPos,
		String searchString,
		int linesDesired) {

	    String methodName = "getLog";
	    if(traceLogger != null) {
	        if(traceLogger.isLogging())
	            traceLogger.entry(
	                IRecordType.TYPE_ENTRY,
	                className,
	                methodName);
	    }

	    // A negative linesDesired throws NegativeArraySizeException here, before the try, so it is
	    // not turned into a status. Otherwise this array is replaced by the result of read.
	    String[] desiredString = new String[linesDesired];
		ReadLogResponse rlr = new ReadLogResponse();

		try {
            
			desiredString =
				read(
					fileName,
					searchDirection,
					startPos,
					searchString,
					linesDesired);

			LogFilePos startLogFilePos = new LogFilePos();
			startLogFilePos.offset = getInitialFilePosition();
			rlr.start = startLogFilePos;
			
			LogFilePos endLogFilePos = new LogFilePos();
			endLogFilePos.offset = getFilePosition();
			rlr.end = endLogFilePos;
			// foundIndex and foundOffset are copied only in the search form.
			rlr.foundIndex = foundIndex;
			rlr.foundOffset = foundOffset;
			rlr.lineArray = desiredString;
			rlr.status = status;

		}
		
		catch (FileNotFoundException fnfe) {
			rlr.status = 3;

			if(traceLogger != null && traceLogger.isLogging())
			    traceLogger.exception(
				    IRecordType.TYPE_ERROR,
				    className,
				    methodName,
				    fnfe);
			return rlr;
		}
	
		catch (Exception e) {
	        if(traceLogger != null && traceLogger.isLogging())
	            traceLogger.exception(
		            IRecordType.TYPE_ERROR,
		            className,
		            methodName,
		            e);
	        // As in the plain read, other failures here set status 1.
	        rlr.status = 1;
	        return rlr;
		}
	    
		finally {
	    
	        if(traceLogger != null) {
		        if(traceLogger.isLogging())
		            traceLogger.exit(
		                IRecordType.TYPE_EXIT,
		                className,
		                methodName);
	        }
		}

		return rlr;
	}    

}

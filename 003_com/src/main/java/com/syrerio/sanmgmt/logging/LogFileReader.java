/*
 * Reads log files as lines and picks out blocks of them, either from an in-memory array (readFile
 * with the two getDesiredString overloads) or by streaming the file (read and the readForward,
 * readBackwards, searchForward and searchBackwards helpers). Every stored line has NEW_LINE
 * appended. The streaming readers measure positions as character counts of those stored lines,
 * while the array helpers treat LogFilePos.offset as a line index. The caller's LogFilePos carries
 * where to continue: the array helpers and the file searches rewrite it, and after a plain
 * streaming read the new offset is taken from getFilePosition. The streaming path also writes
 * shared static results (filePosition, initialFilePosition, startFilePosition, status, eof,
 * foundIndex, foundOffset), so these must be read right after the call that set them, before
 * another read starts. All matching ignores case.
 */
package com.syrerio.sanmgmt.logging;

import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.sanmgmt.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * <p>Title: LogFileReader</p>
 * <p>Description: This is a helper class that reads in a file and manipulates
 * the contents to produce the desired string output.  It also contains
 * searching capabilities.</p>
 */

class LogFileReader {

  /*************************************************************************/
  /* CLASS VARIABLES                                                       */
  /*************************************************************************/
  
  static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
  /**
   * Names handed to LogManagerFactory once, in the static initializer, to obtain the two loggers.
   */
  static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";
  
  protected static ILogger msgLogger = null;
  /**
   * Only traceLogger is written by the methods here, and each entry and exit record is emitted
   * only while isLogging() is true.
   */
  protected static ILogger traceLogger = null;
  /**
   * Trace records from this class use LogFileHandler's class name as their source, so filtering
   * trace output by class must use that name.
   */
  private static final String className = LogFileHandler.class.getName();

  // constants
  public static byte FORWARD = 1;    // direction constants
  /**
   * read dispatches only on exactly FORWARD or BACKWARDS, while both getDesiredString overloads
   * treat every value other than BACKWARDS as forward.
   */
  public static byte BACKWARDS = -1;
  /**
   * The offset value that means no position was given: the array helpers then start from the first
   * or last line, and the file readers start at the top or read to the end of the file.
   */
  private static byte DEFAULT_POS = -1;   // default value for LogFilePos
  // platform independant new line character
  private static String NEW_LINE = System.getProperty("line.separator");
  // global file position after a search
  private static long startFilePosition = 0;
  
  /**
   * The streaming readers store 0 after a completed read or a match, and the two file searches
   * store 1 when no block matched; the search variants of readForward and readBackwards only ever
   * store 0, so an earlier value can remain.
   */
  protected static byte status = 1;   // status for search
                                      // 1 - not found
                                      // 0 - found
  
  private static long initialFilePosition = 0;
  
  /**
   * Character offset reached by the last streaming read: the end of the block after a forward
   * read, the start of the block after a backward read; -1 until the first read.
   */
  private static long filePosition = -1;
  
  /**
   * Loop flag for the file searches: set by the private readForward when readLine reaches the end,
   * and by the private readBackwards when no earlier text is left.
   */
  private static boolean eof = false;

  private byte offset = -1;
  
  static final char UNIX_FILE_SEPARATOR = '/';
  static final char WINDOWS_FILE_SEPARATOR = '\\';
  /**
   * Matches the -1 that String.indexOf and lastIndexOf return, so their results are compared to it
   * directly; the array searches also return it for no match.
   */
  static final int NOT_FOUND = -1;
  
  //*************************************************************************
  // offset into a found line where string was found for searches
  //*************************************************************************
  protected static int foundOffset = 0;
  //*************************************************************************
  
  //*************************************************************************
  // used to deliver the index of the element in the String[] pertaining to
  // the line that the searched string was found in.
  // this is used in conjunction with foundOffset
  //*************************************************************************
  protected static int foundIndex = 0;
  //*************************************************************************
  
  // obtain the loggers when the class is loaded
  static {
    // The loggers are fetched once, when the class loads, and kept for every later call.
    msgLogger = LogManagerFactory.getMessageLogger(LogFileReader.MESSAGE_NAME);
    traceLogger = LogManagerFactory.getTraceLogger(LogFileReader.TRACE_NAME);
  }
  
  
  /*************************************************************************/
  /* METHODS                                                               */
  /*************************************************************************/
  /**
  * readFile
  * Reads a file that is passed in into a String[]
  */
  protected static String[] readFile(String fileName)
                                throws FileNotFoundException {
		
    // Unlike the streaming readers, this resolves the name through getFileName and loads the whole
    // file into memory; the result is the input that the getDesiredString overloads slice.
    final String methodName = "readFile";

		if(traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // ArrayList for storing the data read in
    ArrayList dataArray = new ArrayList();

    // String array of returned data
    String[] fileArray = null;

    try {
      // retrieve file to read
      String fileToRead = getFileName(fileName);
      //create the file and a file input stream
      FileInputStream fis = new FileInputStream(fileToRead);
      // create a buffered reader to read the message file
      BufferedReader in = new BufferedReader(
                          new InputStreamReader(fis, "UTF-8"));

      // read the file generating a list of unprocessed log messages
      String str;
      // read and store all lines in the file into a temporary array list
      // called dataArray
      while((str = in.readLine()) != null) {
        // The separator is put back on each line so that a line's length counts its terminator,
        // the same way the streaming readers count positions; a file whose lines end differently
        // still gets NEW_LINE.
        dataArray.add(str + NEW_LINE);
      }

      // set the size of our String array to hold all the lines read in
      fileArray = new String[dataArray.size()];

      // convert arraylist into a string array
      fileArray = (String[])dataArray.toArray(fileArray);

      // close reader
      in.close();

    }
    catch(FileNotFoundException fnfe) {
      // A missing file is passed on to the caller instead of being traced.
      throw fnfe;
    }
    catch(IOException e) {
      // Other I/O errors are only traced; if one happens before the array is built, the method
      // returns null, so callers must handle a null result.
      if(traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
      }
    }
    finally {
			if(traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return fileArray;
  }


  /**
  * getDesiredString
  * Retrieves the desired string from an array of strings based on the desired
  * number of lines, the direction to retrieve the lines from and the offset
  * from which to start from.
  */
  protected static String[] getDesiredString(String[] fileArray,
                                             byte direction,
                                             LogFilePos position,
                                             int linesDesired) {

    // In this overload LogFilePos.offset is a line index into fileArray, not a character offset,
    // and it is rewritten before return so that the next call continues from the edge of the block
    // just handed back.
    final String methodName = "getDesiredString";

		if(traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // ArrayList to store the desired string
    ArrayList desiredOutput = new ArrayList();

    //local variables for the processing of desired string
    long offset = position.offset;
    int size = fileArray.length;

    // should we go backwards or forwards
    if(offset == DEFAULT_POS) {

      // if the offset is the default position (unspecified), start from the
      // end of the text when going backwards
      if(direction == BACKWARDS) {
  
        int firstLine = 0;
        // start n lines before the end
        if(linesDesired < size) firstLine = size - linesDesired;
        // if the number of lines wanted is > log size
        // then start from the beginning of the file instead
        else firstLine = 0;
  
        for(int i=firstLine; i < size; i++) {
          // extract the desired strings and put into array list to return
          desiredOutput.add(fileArray[i]);
        }
        // Update log file position for next time
        position.offset = firstLine;
      }
      else { // going forwards
  
        int lastLine = size;
        // are they requesting more lines than the log contains
        if(linesDesired > size) lastLine = size;
        else lastLine = linesDesired;
  
        for(int i=0; i < lastLine; i++) {
          //  extract the desired strings and put into array list to return
          desiredOutput.add(fileArray[i]);
        }
        // Update log file position for next time
        position.offset = lastLine;
      }
    }
    else { // offset is set to where we need to start from
      if(direction == BACKWARDS) {

        long firstLine = 0;
        // if more lines are wanted than lie before the offset
        // start at first line
        if(linesDesired > offset) firstLine = 0;
        else firstLine = offset-linesDesired;

        // Retrieve the desired lines instead of all of them
        for(long i=firstLine; i < offset; i++) {

          desiredOutput.add(fileArray[(int)i]);

        }
        // Update log file position for next time
        position.offset = firstLine;
      }
      else { // forwards
  
        long lastLine = linesDesired + offset;
        if(lastLine > size) lastLine = size;
  
        // Retrieve the desired lines instead of all of them
        for(long i=offset; i < lastLine; i++) {

          desiredOutput.add(fileArray[(int)i]);

        }
        // Update log file position for next time
        position.offset = lastLine;
      }
    }
    // convert array list into string array
    String[] output = new String[ desiredOutput.size() ];
    output = (String[]) desiredOutput.toArray(output);

		if(traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    // return desired info
    return output;
  }


  /**
  * getDesiredString
  * Search for the specified string in a String[]
  * String[] is searched for the specified string and a String[] with the
  * desired string and the number of additional lines is returned.
  */
  protected static String[] getDesiredString(String[] fileArray,
                                             byte direction,
                                             LogFilePos position,
                                             String search,
                                             int linesDesired) {

    // Uses the same line-index cursor as the other overload, but the block is anchored on the line
    // that contains search: it ends on that line going backwards and starts on it going forwards.
    final String methodName = "getDesiredString";

    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // ArrayList to store the desired string
    ArrayList desiredOutput = new ArrayList();

    //local variables for the processing of desired string
    long offset = position.offset;
    int size = fileArray.length;

    // check if the offset is the default position
    if(offset == DEFAULT_POS) {

       if(direction == BACKWARDS) {
        long firstLine = 0;

        // returns the line where the text was found
        offset = searchBackwards(fileArray, size-1, search);

        // if more lines are wanted than lie before the found line
        // start at first line
        if(linesDesired > offset) firstLine = 0;
        else firstLine = offset-linesDesired+1;

        // Retrieve the desired lines instead of all of them
        for(long i=firstLine; i <= offset; i++) {

          desiredOutput.add(fileArray[(int)i]);

        }
        // Update log file position for next time
        position.offset = firstLine;
      }
      else { // going forwards

        offset = searchForward(fileArray, 0, search);

        // With no match lastLine is -1, so the loop adds nothing and offset is set back to
        // DEFAULT_POS, which makes the next call search the whole array again.
        long lastLine = (offset == NOT_FOUND) ? offset
                                              : Math.min(linesDesired + offset, size);

        // returns starting point from beginning
        for(long i=offset, j=0; i < lastLine; i++, j++) {

          desiredOutput.add(fileArray[(int)i]);

        }
        // Update log file position for next time
        position.offset = lastLine;
      }
    }
    else { //offset contains a value other then default constant
      // The search starts at offset-1, before the first line of the block that a previous backward
      // call returned, so the same match is not found twice. Offset 0 gives a start of -1, no
      // match, and an empty result with offset 0.
      if(direction == BACKWARDS) {
        long firstLine = 0;

        // returns the line where the text was found
        offset = searchBackwards(fileArray, (int)offset-1, search);

        // if more lines are wanted than lie before the found line
        // start at first line
        if(linesDesired > offset) firstLine = 0;
        else firstLine = offset-linesDesired+1;

        // Retrieve the desired lines instead of all of them
        for(long i=firstLine; i <= offset; i++) {

          desiredOutput.add(fileArray[(int)i]);

        }
        System.out.println("Test - String was found at line " + offset);
        // Update log file position for next time
        position.offset = firstLine;

      }
      else {

        // returns starting point from beginning
        offset = searchForward(fileArray, (int)offset, search);

        // The search starts at offset itself. After a previous forward call with linesDesired of
        // at least 1, that is the line just past the last block, so any new match lies after the
        // old one; no match resets offset to DEFAULT_POS as above.
        long lastLine = (offset == NOT_FOUND) ? offset
                                              : Math.min(linesDesired + offset, size);

        // returns starting point from beginning
        for(long i=offset, j=0; i < lastLine; i++, j++) {

          desiredOutput.add(fileArray[(int)i]);

        }
        // Update log file position for next time
        position.offset = lastLine;

      }
    }
    // convert array list into string array
    String[] output = new String[ desiredOutput.size() ];
    output = (String[]) desiredOutput.toArray(output);

    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    // return desired info
    return output;
  }


  /**
   * searchForward
   * Search the string array from the position specified forwards for the
   * desired text in a sub-string of one of the array elements.
   * @param fileArray is the array to search through
   * @param startLine is the first array element of the array to search from
   * @param searchFor is the string to search for in the array
   * @return index to start using for the next search.
   *         The index is the line in the array where the text was first found.
   */
  protected static int searchForward(String[] fileArray, int startLine,
                                     String searchFor) {
		
    // Scans lines from startLine upward, trying every start position in each line with a
    // case-insensitive regionMatches, and returns the index of the first line that holds
    // searchFor, or NOT_FOUND. A line shorter than searchFor gives a negative maxPos and is
    // skipped. An empty searchFor matches at startLine, and a startLine at or past the array
    // length returns NOT_FOUND.
    final String methodName = "searchForward";
		
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // length of the search string
    int length = searchFor.length();
    // index to search thru file at
    int index = startLine;
    // position in string
    int pos = 0;
    // do we have a match
    boolean going = true;
    
    // while haven't reached end of file/string and haven't found search text
    while(going && (index < fileArray.length)) {

        // current string being searched
    	String target = fileArray[index];
    	// last position in the string where the search text could start
      	int maxPos = target.length() - length;
      	
      	// reset position
      	pos = 0;
        // while we haven't found search text and haven't reach end of string
      	while( going && (pos <= maxPos) ) {
      		// if text found
      	  if( target.regionMatches(true, pos, searchFor, 0, length) ) {
      		// text was found
      		going = false;  // break from loop
      	  }
      	  else {
      	      // keep searching
      	      pos++;
      	  }
      	}

        // didn't find our search text yet
        if(going) index++;
    }

    // didn't match
    if(going) index=NOT_FOUND;
    
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    return index;
  }
  
  
  /**
   * searchBackwards
   * Search the string array from the position specified backwards for the
   * desired text in a sub-string of one of the array elements.
   * @param fileArray is the array to search through
   * @param startLine is the last array element of the array to search from
   * @param searchFor is the string to search for in the array
   * @return index to start using for the next search
   *         The index is the line in the array where the text was first found.
   */
  protected static int searchBackwards(String[] fileArray, int startLine,
                                     String searchFor) {

    // Walks lines down from startLine to 0 and returns the index of the nearest line at or below
    // startLine that contains searchFor, ignoring case, or NOT_FOUND; a startLine of -1 returns
    // NOT_FOUND at once.
    final String methodName = "searchBackwards";
    
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // length of the search string
    int length = searchFor.length();
    // index to search thru file at
    int index = startLine;
    // position in string
    int pos = 0;
    // do we have a match
    boolean going = true;
    
    // while haven't reached end of file/string and haven't found search text
    while(going && (index >= 0)) {

      // current string being searched
      String target = fileArray[index];
      
      // The lowercase lastIndexOf test decides the match. The regionMatches loop can only run when
      // the line is no longer than searchFor, because pos starts at 0 and must stay at or above
      // maxPos, and a negative pos never matches.
      int maxPos = (target.length() - length);

      pos = 0;

      // check the whole string for the search text first
      if( target.toLowerCase().lastIndexOf(searchFor.toLowerCase())!=-1 ) {
        // text was found
        going = false;
      }
      
      // while we haven't found search text and haven't reach end of string
      while( going && (pos >= maxPos) ) {
          // if text found
        if( target.regionMatches(true, pos, searchFor, 0, length) ) {
          // text was found
          going = false;  // break from loop
        }
        else {
          // keep searching
          pos--;
        }
      }

      // didn't find our search text yet
      if(going) index--;
    }

    // didn't match
    if(going) index=NOT_FOUND;

    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return index;
  }

  /**
   * getFileName
   * Helper method to determine what the the file name to open really is.
   * This method determines if the filename passed in is prefaced with
   * a directory structure and if not the file specified is assumed to be
   * in the product log directory on the current machine
   * @param name is the file name as it was entered in the call to readFile.
   * @return The actual filename to try to open.
   */
  protected static String getFileName(String name) {
    // default
    String fileName = name;
    // get current platforms file separator
    char fileSeparator = File.separatorChar;
    // should we prepend the path
    boolean appendPath = true;
  
    // does the passed in "filename" indicate a path
    if((name.indexOf(UNIX_FILE_SEPARATOR)!= NOT_FOUND) ||
       (name.indexOf(WINDOWS_FILE_SEPARATOR)!= NOT_FOUND)) {
  
      // replace / with the file separator for the current platform
      fileName = fileName.replace(UNIX_FILE_SEPARATOR, 
                                  fileSeparator);
      // replace any \ with the file separator for the current platform
      fileName = fileName.replace(WINDOWS_FILE_SEPARATOR, 
                                  fileSeparator);
      // we shouldn't append the log path onto the name
      appendPath = false;
    }
    else {
      // get the base directory for this application
      String baseDir = Environment.getEnv().homeDirectory();
      // create a string buffer to append the strings to
      StringBuffer sb = new StringBuffer(baseDir);
      // create the path string
      sb.append(fileSeparator);
      // A bare name is placed in a log subdirectory of the application home: trace.log becomes
      // H/log/trace.log on a platform whose separator is '/', where H is the value of
      // homeDirectory().
      sb.append("log");
      sb.append(fileSeparator);
      sb.append(fileName);
      // create the file name including path from the values passed in.
      fileName = sb.toString();
    }
    // A name containing either separator is only converted to the platform separator and used as
    // given, so sub\a.log becomes sub/a.log where the separator is '/' and stays relative to the
    // working directory. A null name fails in indexOf with a NullPointerException.
    return fileName;
  }
  
  
  /**
   * @exception FileNotFoundException - if file not found
   */
  protected static String[] readForward( String fileToRead, LogFilePos position,
                                         String search, int linesDesired)
                            throws FileNotFoundException {
		
    // Streams fileToRead from character offset position.offset and returns up to linesDesired
    // lines; the path is used as given, with no getFileName step. With a search string, it first
    // skips lines until one contains it, ignoring case, and returns that line from the match
    // onward as the first line of the block. position itself is not changed; the new offset is
    // left in filePosition.
    final String methodName = "readForward";

  	if(traceLogger != null && traceLogger.isLogging()) {
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // filePosition starts at the requested offset and grows by each consumed line's length plus
    // NEW_LINE.length(), so it lines up with skip() only when the file's line ends have that
    // length.
    filePosition = position.offset;
    
  	// ArrayList for storing the data read in
    ArrayList dataArray = new ArrayList();

    // String array of returned data
    String[] fileArray = null;

    long charsSkipped = 0;
    
    // A working copy of the count, so that the matched line can count as one of the requested
    // lines.
    int desiredLines = linesDesired;
    
    try {
      //create the file and a file input stream
      FileInputStream fis = new FileInputStream(fileToRead);
      // create a buffered reader to read the message file
      BufferedReader in = new BufferedReader(
                          new InputStreamReader(fis, "UTF-8"));

      // move buffered reader to proper position in file
      if( position.offset > DEFAULT_POS ) {
        // skip to proper position in file
        charsSkipped = in.skip(position.offset);
      }
      
      // skip() may skip fewer characters than asked when the file is shorter, so startFilePosition
      // records how far the reader actually moved.
      startFilePosition = charsSkipped;
      
      // if we are searching for a specific string
      if(search !=null) {
        // When no line matches, this loop reads to the end of the file, the loop below gets null
        // at once, an empty array is returned, and status is left as it was.
        String str;
        // offset into the line where the search text starts
        int index = NOT_FOUND;
        // while not EOF
        while( (str = in.readLine()) != null ) {
    
          // searching for string
          index = str.toLowerCase().indexOf(search.toLowerCase());

          // Example: the line abcERRORx searched for error gives index 3; the stored text is
          // ERRORx plus NEW_LINE, and filePosition grows by 3 + 6 + NEW_LINE.length(), the length
          // of the full line.
          if( index != NOT_FOUND ) {
            // found string that matches
            status = 0;
            // strip off the first part of the string where the search string
            // was not found
            str = str.substring(index);
            dataArray.add(str + NEW_LINE);
            desiredLines--;
            // add count for the body of the log message
            filePosition += (index+str.length()+NEW_LINE.length());
            // Leaving the search loop here lets the loop below add the linesDesired-1 lines that
            // follow the match.
            break;
          }
          // add count for the body of the log message
          filePosition += (str.length()+NEW_LINE.length());
        }
      }

      // read and store lines in the file into a temporary array list
      // called dataArray
      for(int i=0; i<desiredLines; i++ ) {
        // read next line
        String str = in.readLine();
        // make sure we are not at end of file
        if( str == null ) {
          // Stopping on null means that a block near the end of the file can be shorter than
          // linesDesired.
          break;
        }
        dataArray.add(str + NEW_LINE);
        // add count for the body of the log message
        filePosition += (str.length()+NEW_LINE.length());
      }

      // set the size of our String array to hold all the lines read in
      fileArray = new String[dataArray.size()];

      // convert arraylist into a string array
      fileArray = (String[])dataArray.toArray(fileArray);
      // close reader
      in.close();
    }
    catch(FileNotFoundException fnfe) {
      throw fnfe;
    }
    catch(IOException e) {
      // An I/O error is only traced, and the method returns null unless the array was already
      // built.
      if(traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
      }
    }
    finally {
  		if(traceLogger != null && traceLogger.isLogging()) {
  			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return fileArray;
  }


  /**
   * @exception FileNotFoundException - if file not found
   */
  protected static String[] readBackwards( String fileToRead, LogFilePos position,
                                           String search, int linesDesired )
                                             throws FileNotFoundException {
			
    // Reads fileToRead from its start up to character offset position.offset, or to the end for
    // DEFAULT_POS, and returns the block of lines that ends there. With a search string, the block
    // instead ends on the last line before that point which contains it. Afterwards filePosition
    // holds the character offset where the returned block begins, so it can serve as the end
    // offset of the next backward call; position itself is not changed.
    final String methodName = "readBackwards";
			
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    filePosition = position.offset;

    ArrayList dataArray = new ArrayList();
  
    // String array of returned data
    String[] fileArray = null;
  
    // size of the file
    long size = 0;
  
    try {
      //create the file and a file input stream
      FileInputStream fis = new FileInputStream(fileToRead);
      // create a buffered reader to read the message file
      BufferedReader in = new BufferedReader(
                          new InputStreamReader(fis, "UTF-8"));

      String str,tempStr=null;

      // Without a search, only a sliding window is kept: once the list holds linesDesired+1 lines,
      // the head is dropped before each add, and the trim after the loop leaves the last
      // linesDesired lines. With a search, every line is kept for the backward scan.
      while((str=in.readLine()) != null) {
    	  
    	  // The separator is added before lengths are taken, so size counts characters including
    	  // one NEW_LINE per line.
    	  str += NEW_LINE;

        // read and directly store lines in the passed ArrayList
        // where we only store the needed number of lines
        // we overshoot by one element in order to quickly find
        // the element where the text we are searching for occurs
        if( dataArray.size() > linesDesired && (search==null) ) {
          // remove topmost element
          dataArray.remove(0);
        }

        // stop at the requested position in the file
        if( (position.offset!=DEFAULT_POS) &&
        		(size+str.length() >= position.offset) ) {
          // truncate the line at the requested position
          str = str.substring(0, (int)(position.offset-size));
          // Example with 10-character lines and position.offset 25: after two lines size is 20,
          // the third line crosses 25, only its first 5 characters are kept, size becomes 25, and
          // reading stops. A line that ends exactly at the offset is kept whole.
          dataArray.add(str);
          // add count for the body of the log message
          size += str.length();
          break;
        }
        // add count for the body of the log message
        size+=str.length();
        dataArray.add(str);
      }

      // remove topmost element
      if( dataArray.size() > linesDesired && (search==null) ) {
        dataArray.remove(0);
      }

      // if we are searching for a specific string
      if(search !=null) {
    	// i is declared outside the loop because it ends at the index of the matching line, or at
    	// -1 when nothing matched.
    	int index = NOT_FOUND;
        String lastString = null;
        int i = 0;
        // search for FIRST occurrence moving backwards from the top of the
        // stack
        for(i =dataArray.size()-1; i >= 0; i--) {
          // extract the desired string
          lastString = (String)dataArray.get(i);
          // searching for string
          index = lastString.toLowerCase()
                                   .lastIndexOf(search.toLowerCase());

          // make sure string exists in the source string
          if( index == NOT_FOUND ) {  // text doesn't exist
            // delete this element
            size -= lastString.length();
            // Lines after the last match are dropped and their lengths taken out of size, so size
            // stays the end offset of what remains.
            dataArray.remove(i);
          }
          else {
            // found string that matches
            status = 0;
            // strip off the part of the string that follows the search
            // string and store
            size -= lastString.length();
            // The matching line is cut right after the last occurrence of search, so the block
            // ends at the match, and size shrinks by the characters removed.
            lastString = lastString.substring(0, index + search.length());
            size += lastString.length();
            // save modified element
            dataArray.set(i, lastString);
            break;
          }
        }

        // remove elements from 'dataArray' that are not wanted so 'dataArray'
        // only contains the number of requested lines where the last element
        // contains the line that the search text occurred in
        for(int j = i - linesDesired;
              (j-- >= 0);) {
          // This loop runs i-linesDesired+1 times when that is positive. Example: a match at index
          // 9 with linesDesired 3 removes indexes 0 to 6 and keeps 7, 8 and 9. With no match the
          // list is already empty and the loop does not run.
          dataArray.remove(0);
        }
      }

      // set the size of our String array to hold all the lines read in
      fileArray = new String[dataArray.size()];

      // convert arraylist into a string array
      fileArray = (String[])dataArray.toArray(fileArray);

      // backup to the proper offset into the file because we read
      // all the way to the end
      for(int i=0; i < fileArray.length; i++) {
        size -= fileArray[i].length();
      }
  
      // set file position to that of the offset of the file pointer
      // at the beginning of the selected message text
      filePosition = size;
  
      // close reader
      in.close();
    }
    catch(FileNotFoundException fnfe) {
      throw fnfe;
    }
    catch(IOException e) {
      if(traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
      }
    }
    finally {
			if(traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return fileArray;
  }


  /**
   * @exception FileNotFoundException - if file not found
   */
  private static String[] readForward( String fileToRead, LogFilePos position,
                                       int linesDesired)
                          throws FileNotFoundException {
		
    // Plain forward read used by searchForward and by read without a search. From position.offset,
    // or from the top for DEFAULT_POS, it returns up to linesDesired lines and leaves the next
    // offset in filePosition. position is left untouched, so a caller continuing the read must
    // copy getFilePosition() into it.
    final String methodName = "readForward";
		
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    filePosition = position.offset;
    
    // ArrayList for storing the data read in
    ArrayList dataArray = new ArrayList();

    // String array of returned data
    String[] fileArray = null;

    long charsSkipped = 0;
    
    try {
      //create the file and a file input stream
      FileInputStream fis = new FileInputStream(fileToRead);
      // create a buffered reader to read the message file
      BufferedReader in = new BufferedReader(
                          new InputStreamReader(fis, "UTF-8"));

      // move buffered reader to proper position in file
      if( position.offset > DEFAULT_POS ) {
        // skip to proper position in file
        charsSkipped = in.skip(position.offset);
      }
      else {
      	// Without this, filePosition would start at -1 after a default read, and every offset that
      	// follows would be one short.
      	filePosition = 0;
      }
      
      // This is the number of characters actually skipped, which can be less than position.offset
      // near the end of the file.
      initialFilePosition = charsSkipped;
      
      // read and store lines in the file into a temporary array list
      // called dataArray
      for(int i=0; i<linesDesired; i++ ) {
        // read next line
        String str = in.readLine();
        // make sure we are not at end of file
        if( str == null ) {
          // eof is set only when readLine returns null inside the loop. A block that ends exactly
          // at the last line leaves it false; the next call then returns an empty block and sets
          // it.
          eof = true;
          break;
        }
        dataArray.add(str + NEW_LINE);
        // add count for the body of the log message
        filePosition += (str.length()+NEW_LINE.length());
      }

      // set the size of our String array to hold all the lines read in
      fileArray = new String[dataArray.size()];

      // convert arraylist into a string array
      fileArray = (String[])dataArray.toArray(fileArray);
  
      // we found our text
      status = 0;

      // close reader
      in.close();
    }
    catch(FileNotFoundException fnfe) {
      throw fnfe;
    }
    catch(IOException e) {
      e.printStackTrace();
      if(traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
      }
    }
    finally {
  		if(traceLogger != null && traceLogger.isLogging()) {
  			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return fileArray;
  }


  /**
   * @exception FileNotFoundException - if file not found
   */
  private static String[] searchForward(String fileToRead, LogFilePos position,
                                        String search, int linesDesired)
                         throws FileNotFoundException {
			
    // Reads the file forward one block of linesDesired lines at a time, moving position.offset to
    // each block's end, until a line contains search (ignoring case) or the end is reached. The
    // returned block is the one holding the match; foundIndex gives the matching line within the
    // block, foundOffset gives the character index in that line, and position.offset is then the
    // block's start. Without a match, the last, possibly empty, block comes back and status is 1.
    final String methodName = "searchForward";
			
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // Starting at NOT_FOUND makes an empty first block count as a miss.
    int offset = -1;

    String[] desiredLines = null;
    
    // eof is shared static state, so it must be cleared here; otherwise a finished earlier search
    // would stop this loop before its first read and null would be returned.
    eof = false;
    
    // The loop ends only on a match or when readForward sets eof, which needs linesDesired of at
    // least 1 so that reading can reach the end of the file.
    try {
      // while not end of file
      while( !eof ) {
    	  // read the next block of lines starting at position
    	  desiredLines = readForward(fileToRead, position, linesDesired);
    	  // update
    	  for(int i=0; i < desiredLines.length; i++) {
              // index into line where search string occurs
              offset = desiredLines[i].toLowerCase().indexOf(
            		      search.toLowerCase());

              // if we found search text
              if( offset != NOT_FOUND) {
               	foundOffset = offset;
               	foundIndex = i;
               	// Breaking on the first hit keeps the earliest occurrence in the block.
               	break;
              }
          }
          // found the string in the current fileArray
          // don't go to the next segment that was read
          if( offset != NOT_FOUND) break;
          
          // update position to read from next
          position.offset = filePosition;
      }
      
      // could not find string
      if( offset == NOT_FOUND ) status = 1;
    }
    catch(FileNotFoundException fnfe) {
      throw fnfe;
    }
    return desiredLines;
  }


  /**
   * @exception FileNotFoundException - if file not found
   */
  private static String[] readBackwards( String fileToRead, LogFilePos position,
                                         int linesDesired )
                            throws FileNotFoundException {
		
    // Plain backward read used by searchBackwards and by read without a search. It returns the
    // last linesDesired lines before character offset position.offset, or before the end of the
    // file for DEFAULT_POS. The block's starting offset is left in both filePosition and
    // initialFilePosition, to be fed back as the next end offset.
    final String methodName = "readBackwards";
		
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    filePosition = position.offset;

    ArrayList dataArray = new ArrayList();
  
    // String array of returned data
    String[] fileArray = null;
  
    // size of the file
    long size = 0;
  
    try {
      //create the file and a file input stream
      FileInputStream fis = new FileInputStream(fileToRead);
      // create a buffered reader to read the message file
      BufferedReader in = new BufferedReader(
                          new InputStreamReader(fis, "UTF-8"));

      String str,tempStr=null;

      while((str=in.readLine()) != null) {
    	  
    	  str += NEW_LINE;

          // read and directly store lines in the passed ArrayList
          // where we only store the needed number of lines
          // we overshoot by one element in order to quickly find
          // the element where the text we are searching for occurs
          if( dataArray.size() > linesDesired ) {
              // The value stored here is replaced by the block start before a normal return.
              initialFilePosition = size - ((String)dataArray.get(0)).length();
              // remove topmost element
              dataArray.remove(0);
          }
          
          // stop at the requested position in the file
          if( (position.offset!=DEFAULT_POS) &&
          		(size+str.length() >= position.offset) ) {
        	// truncate the line at the requested position
            str = str.substring(0, (int)(position.offset-size));
            dataArray.add(str);
            // add count for the body of the log message
            size += str.length();
        	break;
          }
          // add count for the body of the log message
          size+=str.length();
          dataArray.add(str);
      }
      
      // if the lines kept reach back to the start of the file there is
      // nothing earlier left to read
      if( dataArray.size() <= linesDesired ) {
          eof = true; // read to end of file
      }
      
      // remove topmost element
      if( dataArray.size() > linesDesired) {
        dataArray.remove(0);
      }

      // set the size of our String array to hold all the lines read in
      fileArray = new String[dataArray.size()];

      // convert arraylist into a string array
      fileArray = (String[]) dataArray.toArray(fileArray);

      // backup to the proper offset into the file because we read
      // all the way to the end
      for(int i=0; i < fileArray.length; i++) {
        // As in the search variant, the block start is the number of characters read minus the
        // returned lines' lengths.
        size -= fileArray[i].length();
      }
  
      // set file position to that of the offset of the file pointer
      // at the beginning of the selected message text
      filePosition = size;
      // a pass that gets no earlier line (one line or none wanted) cannot go further back
      if( (position.offset != DEFAULT_POS) && (size >= position.offset) ) {
          eof = true;
      }
      // where thought we were going to read from
      initialFilePosition = size;
      // we found text
      status = 0;
      // close reader
      in.close();
    }
    catch(FileNotFoundException fnfe) {
      throw fnfe;
    }
    catch(IOException e) {
      if(traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
      }
    }
    finally {
			if(traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return fileArray;
  }


  /**
   * @exception FileNotFoundException - if file not found
   */
  private static String[] searchBackwards(String fileToRead,
                                          LogFilePos position,
                                          String search, int linesDesired)
                         throws FileNotFoundException {
			
    // Mirror of searchForward. It reads blocks of linesDesired lines backward from
    // position.offset, moving position.offset to each block's start, and scans each block from its
    // last line using lastIndexOf, so the match found is the one nearest the starting point. On a
    // match, the whole untruncated block comes back with foundIndex and foundOffset set; otherwise
    // status becomes 1 and the last, earliest block is returned.
    final String methodName = "searchBackwards";
    
    if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    int offset = -1;

    String[] desiredLines = null;

    // Cleared for the same reason as in searchForward.
    eof = false;
    try {
      // while not end of file
      while( !eof ) {
    	// read in specified number of lines using position
    	// as start
        desiredLines = readBackwards(fileToRead, position, linesDesired);

        // update
        for( int i=(desiredLines.length-1); i >= 0; i-- ) {
            // index into line where search string occurs
            offset = desiredLines[i].toLowerCase().lastIndexOf(
            		   search.toLowerCase());

            // if we found search text
            if( offset != NOT_FOUND) {
             	foundOffset = offset;
             	foundIndex = i;
             	// Breaking here keeps the occurrence nearest the end of the block.
             	break;
            }
        }
      
        // found the string in the current fileArray
        // don't go to the next segment that was read
        if( offset != NOT_FOUND) break;
        
        // update position to read from next
        position.offset = filePosition;
      }
      
      // could not find string
      if( offset == NOT_FOUND ) status = 1;
    }
    catch(FileNotFoundException fnfe) {
      throw fnfe;
    } finally {
			if(traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return desiredLines;
  }

	
	
	protected static String[] read(String fileName, byte direction, LogFilePos position,
                 String search, int linesDesired)
    throws FileNotFoundException {
			
    // Entry point for streaming reads: it resolves fileName through getFileName, then chooses
    // between the plain reader and the block search by whether search is null, and between them by
    // direction.
    final String methodName = "read";
    
		if(traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

	   // If direction is neither FORWARD nor BACKWARDS, this array of linesDesired nulls is
	   // returned as is; a negative linesDesired throws NegativeArraySizeException here.
	   String[] desiredLines = new String[linesDesired];
		 	
		 try {
		   String name = getFileName(fileName);
	 
		   if(search==null) {
        if(direction==FORWARD) {
          desiredLines = readForward(name,
                                     position,
                                     linesDesired);
        }
        else if(direction==BACKWARDS) {
          desiredLines = readBackwards(name,
                                       position,
                                       linesDesired);
        }
       }
       else {
		     if(direction==FORWARD) {
		       desiredLines = searchForward(name,
		                                    position,
		                                    search,
		                                    linesDesired);
		       }
		       else if(direction==BACKWARDS) {
		         desiredLines = searchBackwards(name, 
		                                        position,
		                                        search,
		                                        linesDesired);
		       }
		   }
		 } catch(FileNotFoundException fnfe) {
		     throw fnfe;
		 } finally {
		 	if(traceLogger != null && traceLogger.isLogging()) {
		 		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		 		}
		 }
		 
		 return desiredLines;
	}
	
	
	
		/**
		* getFilePosition
		* Returns the current position in the file
		*/
		protected static long getFilePosition() {
			// Only meaningful right after a streaming read, since every read overwrites it.
			return LogFileReader.filePosition;
		}

		/**
		* getInitialFilePosition
		* Returns the initial position in the file
		* The value returned by this method is useful when reading 
		* backwards from EOF.  In this case this value represents the
		* starting position of the returned group of records.
		*/
		protected static long getInitialFilePosition() {
			// Set only by the plain readers; the search variants of readForward and readBackwards
			// leave it unchanged.
			return LogFileReader.initialFilePosition;
		}
	
	
}

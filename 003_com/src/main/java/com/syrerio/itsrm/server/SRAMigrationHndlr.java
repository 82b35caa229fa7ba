/*
 * Serves one socket conversation from an SRA client and also offers static helpers for the legacy
 * agent migration tables. In handle, the server reads a protocol version, answers true, reads a
 * command, and then answers whether it supports that command. It then finds the host's computer ID
 * from the request GUID and the peer IP, and passes the same streams to one of four handlers. Each
 * handler continues the exchange and sets the response status, which starts at 12 and becomes 0 on
 * success. The static options methods share one mutex, and every pooled connection is returned in
 * a finally block.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.migration.sra.data.SRAMigrationTarget;
import com.ibm.tpc.migration.sra.data.ScheduleIDAndRunIDKey;
import com.ibm.srm.dc.common.sra.client.DaemonAdapter;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.gui.SraMigrationOptionsData;
import com.syrerio.itsrm.TStorm.server.svp.ScheduledSraMigration;
import com.syrerio.itsrm.TStorm.server.svp.SraMigrationVerificationHndlr;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is the TPC server request handler for processing service requests related to the SRA migration
 * process.  This class performs separate tasks based on commands received from  the SRA client.   The commands
 * are executed by retrieving or updating the TPC repository. 
 */
public class SRAMigrationHndlr implements com.syrerio.itsrm.server.RequestHandler, com.syrerio.itsrm.server.ThreadSafe
{
  // The class name.
  public static final String className = "SRAMigrationHndlr";
  
  // ILogger that can be passed to SRA methods.
  private static final ILogger traceLogger = new DeviceLogWrapper( true );
  
  // Mutex for synchronizing access to the migration options.
  private static Object migrationOptionsMutex = new Object();

  /**
   * Handles a request for the SRA migration process on behalf of a TPC agent.
   * 
   * @param clientRequest
   *          The client request.
   * @param transceiver
   *          The socket transceiver.
   * 
   * @return The response to the client request.
   */
  public Response handle( Request clientRequest, Transceiver transceiver )
  {
    String method = "handle";
    TraceLogger.entry( className, method );

    // Initialize the response with a FAILED status.
    Response response = new Response( (short) 12, null );
    int version = 0;

    // Set the socket timeout and set up the streams.
    SocketTransceiver st = (SocketTransceiver)transceiver;
    // The timeout is set before the first read, so it covers every read in this conversation,
    // including those made later by the command handlers.
    st.setSocketTimeout( 60 );
    InputStream in = st.getInputStream();
    OutputStream out = st.getOutputStream();
    
    // Stays 0 if the command read fails; 0 lies outside 1..4, so no handler runs and the status
    // stays 12.
    int command = 0;
    boolean ableToProcessRequest = false;
    // The handshake order is fixed: the client sends a version int, the server answers true, and
    // then the client sends the command int. Reading in any other order would desynchronise the
    // stream.
    try {
      // Read and report the version passed into the method.
      version = SocketTransceiver.readInt( in );
      TraceLogger.traceMessage( 3, className, method, "Protocol version: "
          + version );

      // Send a default value of TRUE through the output stream to start the conversation.
      SocketTransceiver.writeBoolean( out, true );

      // Read in the command.
      command = SocketTransceiver.readInt( in );
      TraceLogger.traceMessage( 3, className, method,
                                "Command: " + command );
      
      // Supported commands: 1 = get monitored DBs, 2 = receive config files,
      // 3 = migration status update, 4 = support check.
      if ( (command == 1)
          || (command == 2) 
          || (command == 3) 
          || (command == 4) ) {
        // Any other command value leaves this false, so the client is told the request cannot be
        // processed and the status stays 12.
        ableToProcessRequest = true;
      }
    } catch ( Exception e) {
      // A failed read or write in the handshake refuses the request, but the server still tries to
      // send the false acknowledgement below.
      ableToProcessRequest = false;
      TraceLogger.exception( className, method, e );
    }

    // This acknowledgement is sent in every case, after a success or a failure, so the client
    // always learns whether a command-specific exchange follows.
    try
    {
      // Let the SRA client know whether the request can be proccessed.
      SocketTransceiver.writeBoolean( out, ableToProcessRequest );
      TraceLogger.traceMessage( 3, className, method, "ACK: Request can be processed "
          + command );
    } catch ( Exception e )
    {
      // If even this write fails, the conversation is abandoned and no database connection is
      // taken.
      ableToProcessRequest = false;
      TraceLogger.exception( className, method, e );
    }
    
    if (ableToProcessRequest) {

      // Get the IP address and GUID from the client request.
      String ip = st.getInetAddress().getHostAddress();
      // The GUID identifies the host. The socket peer address breaks ties when several host rows
      // share that GUID (see getComputerID).
      String guid = clientRequest.strGUID;

      Connection connection = null;
      try
      {
        // Get a connection from the connection pool.
        connection = Server.getConnection();
        
        TraceLogger.traceMessage( 3, className, method,
                                  "GUID <" + guid + ">" + " IP Address <" + ip + ">" );
        
        // getComputerID returns 0 when no host row matches the GUID, so a value above 0 means the
        // host is known.
        int computerID = getComputerID( guid, ip, connection );
        
        if (computerID > 0) {
          if ( command == 1 )
          {
            handleGetMonitoredDBsRequest( connection, computerID, out, response );
          } else if ( command == 2 )
          {
            // This handler works only on the streams and the computer ID. The open connection is
            // not handed to it.
            handleReceiveConfigFilesRequest( computerID, in, out, response );
          }
          else if ( command == 3 )
          {
            handleMigrationStatusUpdateRequest( computerID, in, out, response );
          } 
          else if ( command == 4 )
          {
            handleSupportCheck( computerID, out, response );
          }
        }
        else {
          // Without a known host the command is skipped silently from the client's view: nothing
          // more is written and the status stays 12.
          TraceLogger.traceMessage( 3, className, method, "Failed to retrieve the COMPUTER_ID for the GUID <" + guid + ">" );
        }
      }  catch ( SQLException e )
      {
        // Only errors from the computer ID lookup reach this catch. Each command handler catches
        // its own I/O failures and records the result in the response status.
        TraceLogger.exception( className, method, e );
      }
      finally {
        // Return the database connection back to the connection pool.
        if ( connection != null )
          Server.returnConnection( connection );
      } 
    }

    TraceLogger.exit( className, method );
    return response;
  }
  
  /**
   * Writes every monitored database of the host to numbered temporary files, then streams them to
   * the client. The wire order is: one boolean "data ready", then for each file the count of files
   * still to come followed by the file stream, then a final 0. With three files the client sees
   * true, 3, file, 2, file, 1, file, 0.
   */
  private void handleGetMonitoredDBsRequest( Connection connection, int computerID, OutputStream out, Response response )
  {
    String method = "handleGetMonitoredDBsRequest";
    
    String[] argName = {"computerID"};
    Object[] argValue = {computerID};
    TraceLogger.entryChain( className, method, argName, argValue );
    
    // The DB output files.
    Vector<String> outputFileNames = new Vector<String>();
    
    // Stays false if the output folder cannot be created or printing throws, so the client is told
    // that no data follows.
    boolean dataPrepSubStatus = false;

    try
    {
      // Create the output directory that will hold the output files.
      String outputDir = createOutputFolder();
      
      // A null folder skips all printing, which leaves dataPrepSubStatus false.
      if ( outputDir != null )
      {       
        // Using the computerID, retrieve all of the Rdbms objects for the computer/host.
        Rdbms rdbmsLinkedListHead = null;
        
        // Create a TResRdbms object for data access.
        TResRdbms tResRdbms = new TResRdbms( connection );
        
        // Retrieve all of the Rdbms objects for the computer and return a pointer to the first Rdbms.
        rdbmsLinkedListHead = tResRdbms.getByComputerID( computerID );
        
        // Process all of the Rdbms objects.
        while ( rdbmsLinkedListHead != null )
        {
          // Save a reference to the current Rdbms and then move the current node to the next Rdbms.
          Rdbms curr = rdbmsLinkedListHead;
          // The head moves to the next node before the current one is detached. Detaching first
          // would lose the rest of the list.
          rdbmsLinkedListHead = rdbmsLinkedListHead.rdbNext;
          
          // Detach the current Rdbms from the list.
          curr.rdbNext = null;
          
          // Build the file name for the next file.  We use a dot-dat extension for all files. 
          StringBuffer fileName = new StringBuffer( outputDir );
          
          fileName.append( File.separator );
          // Files are numbered from 1 by how many have already been recorded. For example, the
          // third Rdbms goes to "<outputDir>/3".
          fileName.append( outputFileNames.size() + 1 );
          
          // Create a data file printer.
          GenericPrint dataFilePrinter = new GenericPrint( 3, fileName.toString() );
          
          // The suffix is added after the printer was created and is part of the recorded path.
          // That recorded path is what is later streamed to the client and deleted.
          fileName.append( ".dat" );
          
          // The Vector index order is the order in which the files are sent, and it follows the
          // order of the Rdbms linked list.
          outputFileNames.add( fileName.toString() );
          
          // Print the Rdbms data object.
          dataFilePrinter.printObject( curr, null );
          
          // Close the file printer.
          dataFilePrinter.printOut( null );         
        }

        // Reached only if every Rdbms printed without a GeneralException. A host with no databases
        // still counts as success, with zero files.
        dataPrepSubStatus = true;
      }
    }
    catch ( GeneralException ex ) 
    {
      // Any GeneralException from TResRdbms or GenericPrint stops the loop. Files already written
      // are still deleted at the end.
      MessageLog.logException( ex );
    }
    finally
    {      
      // Send the operation status to the SRA client.
      try
      {
        // The status is written in finally, so the client gets its true or false even when data
        // preparation threw.
        SocketTransceiver.writeBoolean( out, dataPrepSubStatus );
        TraceLogger.traceMessage( 3, className, method, "ACK: Data ready" );
      } catch ( IOException e )
      {
        TraceLogger.exception( className, method, e );
        // If the client could not be told the data is ready, streaming is skipped, because the
        // client would not be expecting file counts.
        dataPrepSubStatus = false;
      }
    }
    
    // Get the count of output files.
    int dbCnt = outputFileNames.size();
    // Counts files already sent and is used to compute the countdown value that goes in front of
    // each file.
    int dbProcessedCnt = 0;

    // Stream the database output files to the SRA client if the data retrieval completed successfully.
    try
    {
      // When preparation or the ready acknowledgement failed, nothing more is written and the
      // response status stays 12.
      if ( dataPrepSubStatus )
      {          
        // Process each remaining DB output file.
        Iterator<String> outputFileNameItr = outputFileNames.iterator();
        if ( outputFileNameItr.hasNext() ) {
          TraceLogger.traceMessage( 3, className, method, "Sending DB data files." );
        }
        while ( outputFileNameItr.hasNext() )
        {
          // The post-increment yields the count before this file is sent. With dbCnt 3, the values
          // are 3 - 0 = 3, then 3 - 1 = 2, then 3 - 2 = 1.
          int fileNo = dbCnt - dbProcessedCnt++;
          
          // Send the number of remaining files to the SRA client.
          SocketTransceiver.writeInt( out, fileNo );
          TraceLogger.traceMessage( 3, className, method, "Sending file: " + fileNo );
          // Send the file data stream to the SRA client.
          // The agent client's stream call takes its own logger type and traces nothing with it.
          DaemonAdapter.streamFileToSra( outputFileNameItr.next(), out, null );
          // Each file is sent in full before the next count is written. The client relies on this
          // to know where one file ends and the next count begins.
          TraceLogger.traceMessage( 3, className, method, "Sent" );
        }

        TraceLogger.traceMessage( 3, className, method, "Sending 0 files remaining." );
        // The trailing 0 tells the client the list is finished. With no databases, this 0 is the
        // only value that follows the true acknowledgement.
        SocketTransceiver.writeInt( out, 0 );

        //The task has been completed.
        response.status = 0;
      }
    }
    catch ( Exception e )
    {
      // A failure part way through streaming leaves the status at 12. The temporary files are
      // still removed below, because this catch swallows the exception.
      TraceLogger.exception( className, method, e );
    }

    // Delete the temporary data output files and the output directory.
    deleteTemporaryFiles( outputFileNames );                 
    
    TraceLogger.exit( className, method );
  }
  
  /**
   * Receives config files that the client pushes. The client sends a count and gets true back. For
   * each file it sends a length-prefixed file name, then the file stream, then a new count, which
   * is again acknowledged with true. The loop runs as long as the count the client reports is
   * above 0, so the count is re-read each time rather than decremented here.
   */
  private void handleReceiveConfigFilesRequest( int computerID, InputStream in, OutputStream out, Response response )
  {
    String method = "handleReceiveConfigFilesRequest";

    // A boolean for completion status.
    boolean allFilesReceived = true;
    // A first count of 0 or less means no file is read, and the status ends as 0.
    int remainingFiles = 0;

    // Allocate a byte buffer for reading the data stream.
    byte[] byteBuffer = new byte[ 1024 ];

    // This is used to build the config file name.
    StringBuffer configFileName = null;

    try
    {
      // Read in the number of files to be sent.
      remainingFiles = SocketTransceiver.readInt( in );
      SocketTransceiver.writeBoolean( out, true );
    
      // Process each file one at a time.
      while ( remainingFiles > 0 )
      {
        TraceLogger.traceMessage( 3, className, method, "Remaining files: " + remainingFiles );
        // Read in the config file name.
        configFileName = new StringBuffer();
        int bytesRemaining = SocketTransceiver.readInt( in );
        int bytesRead = 0;
        
        while ( bytesRemaining > 0 )
        {
          // Each read asks for at most the buffer size or the bytes still owed, so it never
          // consumes bytes that belong to the file stream that follows.
          if ( bytesRemaining > byteBuffer.length )
          {
            bytesRead = in.read( byteBuffer, 0, byteBuffer.length );
          }
          else
          {
            // Asking for exactly bytesRemaining stops the read at the end of the name.
            bytesRead = in.read( byteBuffer, 0, bytesRemaining );
          }
          
          if ( bytesRead > 0 )
          {
            // Each chunk is decoded with the platform default charset and appended to the name.
            String tmpString = new String( byteBuffer, 0, bytesRead );
            configFileName.append( tmpString );
          }
          // A read of -1 means the client closed the stream. The exception reaches the outer
          // catch, which ends the whole loop and marks the transfer failed.
          if ( bytesRead < 0 )
            throw new IOException( "End of stream reached while reading the config file name." );
          // For example, a 1500-byte name is read as up to 1024 bytes and then the remaining 476,
          // or in more reads if in.read returns fewer bytes.
          bytesRemaining -= bytesRead;
        }

        TraceLogger.traceMessage( 3, className, method, "Config file: " + configFileName.toString() );

        try
        {
          // The received bytes go into a ConfigFileAsStringOutputStream that is bound to this file
          // name and host. A false return marks the transfer incomplete, but the loop still goes
          // on to the next file.
          if ( DaemonAdapter.streamFileFromSra( in, new ConfigFileAsStringOutputStream(configFileName.toString(), computerID) ) )
          {
            TraceLogger.traceMessage( 3, className, method, "Received config file: " + configFileName.toString() );
          }
          else
          {
            TraceLogger.traceMessage( 3, className, method, "Failed to receive config file: " + configFileName.toString() );
            allFilesReceived = false;
          }
        }
        catch ( IOException e )
        {
          TraceLogger.exception( className, method, e );
          // This inner catch keeps one bad file from ending the loop, so the next count can still
          // be read and acknowledged.
          allFilesReceived = false;
        }
        // Update the number remaining files counter.
        remainingFiles = SocketTransceiver.readInt( in );
        SocketTransceiver.writeBoolean( out, true );
      }
    }
    catch ( IOException e )
    {
      TraceLogger.exception( className, method, e );
      // An I/O failure outside a single file transfer (count, name, or acknowledgement) ends the
      // whole exchange.
      allFilesReceived = false;
    }

    // One failed file is enough to report status 12 for the whole request.
    if ( !allFilesReceived ) {
      // There was a problem receiving one or more of the config files.
      response.status = 12;
    }
    else {
      response.status = 0;
    }
    
  }

  /**
   * An in-memory sink for one received config file. Every byte written is appended to a buffer as
   * one char, and nothing is parsed until close, so the file's content reaches the database only
   * when the stream is closed. Being an inner class, each instance is tied to the handler instance
   * that created it.
   */
  public class ConfigFileAsStringOutputStream extends OutputStream {
    private String configFilePath = null;
    private int computerID = 0;
    /**
     * Holds the whole file. Its length equals the number of bytes written, because each byte
     * becomes exactly one char.
     */
    StringBuffer result = new StringBuffer();
    public ConfigFileAsStringOutputStream(String configFilePath, int computerID) {
      this.configFilePath = configFilePath;
      this.computerID = computerID;
    }
    @Override
    public void write( int i ) throws IOException {
      // The int is cast straight to a char and appended, with no charset decoding.
      result.append((char)i);
    }
    @Override
    public void write( byte[] b )
    {
        // Same byte-to-char mapping as write(int), applied to the whole array.
        for (int i = 0; i < b.length; i++)
            result.append((char)b[i]);
    }
    @Override
    public void write( byte[] b, int off, int len )
    {
        // Copies indexes off through off + len - 1. For example, off 2 and len 3 appends b[2],
        // b[3] and b[4].
        for (int i = off; i < off + len; i++)
            result.append((char)b[i]);
    }
    @Override
    public void close()
    {
      // When close is called, all of the config file's data is in the StringBuffer variable.
      // Invoke the parser for this config file and then write the *_Config row to the DB.
      MigrationConfigParser parser = new MigrationConfigParser( result, computerID, configFilePath ); 
      // readValues must run before putConfigValuesInDB so the parsed values exist when the
      // database write happens. Any failure is only logged with the file path. close never throws,
      // so the caller cannot tell a parse failure from a successful close.
      try
      {
        parser.readValues();
        parser.putConfigValuesInDB();
      }
      catch ( Exception e )
      {
       // On exceptions, log the problem.
        MessageLog.logMessage( "AGT0045E", configFilePath );
      }
    }
    @Override
    public void flush() {}
    
  }
  
  /**
   * Answers with one int of bit flags: 1 when the OS or platform is unsupported, 2 when a
   * monitored database is unsupported, and 4 when an unsupported job is scheduled. For example, an
   * unsupported database plus an unsupported job gives 2 | 4 = 6, and 0 means every check passed.
   */
  private void handleSupportCheck( int computerID, OutputStream out, Response response )
  {
    int unsupportedOS = 1;
    int unsupportedDB = 2;
    int unsupportedJob = 4;
    int agentError = 8;
    String method = "handleSupportCheck";
    String[] argName = {"computerID"};
    Object[] argValue = {computerID};
    TraceLogger.entryChain( method, method, argName, argValue );
    
    try
    {
      int supportFlag = 0;
      // Each check ORs in its own bit independently, so the client can see every reason together.
      if (!SraMigrationVerificationHndlr.isOsAndPlatformSupported( computerID )) {
        supportFlag |= unsupportedOS;
      }
      if (!SraMigrationVerificationHndlr.isMonitoredRdbmsSupported( computerID )) {
        supportFlag |= unsupportedDB;
      }
      if (SraMigrationVerificationHndlr.hasUnsupportedJobsScheduled( computerID )) {
        supportFlag |= unsupportedJob;
      }
      // This single int is the whole reply. No acknowledgement is read back from the client.
      SocketTransceiver.writeInt( out, supportFlag );
      response.status = 0;
    } catch ( IOException e )
    {
      // If the write fails, the status stays 12.
      TraceLogger.exception( className, method, e );
    }

    TraceLogger.exit( className, method );
  }
  
  /**
   * Reads one length-prefixed string of four comma-separated integers, in the order scheduleID,
   * runNumber, computerID, returnCode. For example, "12, 3, 45, 0" updates run 3 of schedule 12
   * for host 45 with return code 0.
   */
  private void handleMigrationStatusUpdateRequest( int computerID, InputStream in, OutputStream out, Response response )
  {
    String method = "handleMigrationStatusUpdateRequest";
    String[] argName = {"computerID"};
    Object[] argValue = {computerID};
    TraceLogger.entryChain( method, method, argName, argValue );
    
    try
    {
      // Read the options string from the SRA client.
      String optionsString = readString( in );
      // Write TRUE as an acknowledgement.
      SocketTransceiver.writeBoolean( out, true );

      // Break up the string into its component parts (schedule ID, job run ID, computer ID, job status value).
      String[] options = optionsString.trim().split(",");
      
      // Any other number of fields skips the update without error, leaving the status at 12.
      if (options.length == 4) {
        // Extract, in order, the component parts.
        int scheduleID = Integer.parseInt( options[0].trim() );
        int runNumber  = Integer.parseInt( options[1].trim() );
        int computerIdSent   = Integer.parseInt( options[2].trim() );
        int returnCode  = Integer.parseInt( options[3].trim() );
        // The computer ID sent by the client must equal the one resolved from its GUID and IP. A
        // mismatch is only traced, and the status stays 12.
        if (computerID != computerIdSent) {
          TraceLogger.traceMessage( 3, className, method, "computerID = " + computerID + " != " + computerIdSent );
        }
        else {
          // The schedule and run numbers together identify the job run whose status is updated.
          ScheduleIDAndRunIDKey runID = new ScheduleIDAndRunIDKey(scheduleID, runNumber);
          
          ScheduledSraMigration.updateJobStatus( runID, computerID, returnCode );
          
          response.status = 0;
        }
      }
    } catch ( IOException e )
    {
      TraceLogger.exception( className, method, e );
    }
    
    TraceLogger.exit( className, method );
  }
  
  private int getComputerID( String guid, String ip, Connection dbConnection )
      throws SQLException
  {
    int computerIDFromDB = 0;
    String ipAddressFromDB = "";
    
    // Create a query to retrieve the computer ID from the GUID
    PreparedStatement statement = dbConnection.prepareStatement(
        "select COMPUTER_ID, IP_ADDRESS from T_RES_HOST where GUID = ?" );
    
    try {
      // The GUID is bound as a parameter, so it is never spliced into the SQL text.
      statement.setString( 1, guid );
    
      /* Retrieve the computerID of the host with the GUID that is received as part of the request. */
      if ( statement.execute() )
      {
        ResultSet resultSet = statement.getResultSet();

        // A null result set or no rows leaves computerIDFromDB at 0.
        if ( resultSet != null )
        {
          while ( resultSet.next() )
          {
            computerIDFromDB = resultSet.getInt( "COMPUTER_ID" );
            ipAddressFromDB = resultSet.getString( "IP_ADDRESS" );
            
            // Stopping on the first IP match keeps that row's ID. Without the break, later rows
            // would overwrite it.
            if (ipAddressFromDB != null && ipAddressFromDB.equals( ip )) {
              // The computer ID belongs to an host that currently uses this IP address.
              break;
            }
          }
        }
      }
    }
    finally {
      // The statement is closed even when execution throws. A failure on close itself propagates
      // to the caller as SQLException.
      if ( statement != null )
      { // close statement
        statement.close();

      }
    }
    
    // Return the computer ID associated with the provided GUID
    return computerIDFromDB;
  }

  /**
   * Retrieves the SRA migration options related to the specified schedule ID.
   * 
   * @param scheduleID
   *          The ID for the SRA migration schedule.
   * @param options
   *          The option object to be updated with saved values.
   * @param dbc
   *          The database connection.
   * 
   * @throws GeneralException
   *           An error occurred in retrieving the options.
   */
  public static void getMigrationOptions(int scheduleID,
                                         SraMigrationOptionsData options,
                                         Connection dbc) throws GeneralException {
    // Fills the passed options object from the row for the schedule. Columns are read by position,
    // and currColumn advances once per field, so this read order must match the select list
    // exactly. When no row exists, the options object is left untouched.
    String method = "getMigrationOptions";

    // Uses the same lock as saveMigrationOptions, so a read cannot interleave with a save's
    // existence check and its insert or update.
    synchronized (migrationOptionsMutex) {
      
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = dbc.createStatement();
        
        // Build and execute the select statement then set the user options data
        // instance.
        resultSet = statement.executeQuery("select COMM_TYPE, USER_ID, PASSWORD, CERT_FILE, " +
            		                            "PASSPHRASE, DAEMON_USER, DAEMON_PASSWORD, DEPLOY_TYPE, " +
            		                            "FORCE_TYPE from T_RES_LEGACY_AGT_MIGRATION " +
            		                            "where SCHEDULE_ID=" + scheduleID);
        // Only the first row is used.
        if (resultSet.next()) {
          int currColumn = 1;
          short commType = resultSet.getShort( currColumn++ );
          // COMM_TYPE 1 means runtime daemon, which is the value insertMigrationOptions and
          // updateMigrationOptions write for a daemon. They write 2 otherwise, and 2 reads back as
          // not daemon.
          boolean daemon = (commType == 1);
          options.setRuntimeDaemon( daemon );
          options.setUser( resultSet.getString( currColumn++ ) );
          String password = resultSet.getString( currColumn++ );
          // The save path stores null or blank secrets as SQL NULL, so a blank password saved
          // earlier comes back as null here, not as an empty array.
          if (password != null) {
            // The password value is encrypted in the DB.  Use the encryption utility to decrypt it.
            options.setPassword( Encrypt.decrypt( password ).toCharArray() );
          }
          else {
            options.setPassword(null);
          }
          options.setCertificate( resultSet.getString( currColumn++ ) );
          String passphrase = resultSet.getString( currColumn++ );
          if (passphrase != null) {
            // The passphrase value is encrypted in the DB.  Use the encryption utility to decrypt it.
            options.setPassphrase( Encrypt.decrypt( passphrase ).toCharArray() );
          }
          else {
            options.setPassphrase(null);
          }
          String daemonUser = resultSet.getString( currColumn++ );
          // Whether the daemon Windows user is enabled is not stored. It is inferred from whether
          // DAEMON_USER is non-null.
          boolean daemonUserEnabled = daemonUser != null;
          options.setDaemonWindowsUserEnabled( daemonUserEnabled );
          options.setDaemonWindowsUser( daemonUser );
          String daemonPass = resultSet.getString( currColumn++ );
          if (daemonPass != null) {
            options.setDaemonWindowsPassword( Encrypt.decrypt( daemonPass ).toCharArray() );
          }
          else {
            options.setDaemonWindowsPassword(null);
          }
          short deployType = resultSet.getShort( currColumn++ );
          // DEPLOY_TYPE 0 maps back to deploying through CAS, matching the 0 that the save methods
          // write. Any other value means not CAS.
          boolean deployUsingCas = (deployType == 0);
          options.setDeploymentUsingCas( deployUsingCas );
          short forceType = resultSet.getShort( currColumn++ );
          // Force is only ever switched on here. With FORCE_TYPE 0, the object keeps whatever
          // force value it already had.
          if (forceType == 1) {
            options.setForce( true );
          }
        }
        
      } catch (SQLException ex) {
        TraceLogger.exception( className, method, ex );
        // The SQLException is traced and replaced by a GeneralException that carries only a
        // message ID. The finally block still closes the result set and statement.
        throw new GeneralException("SRV0986E");
      }
      finally {
        // Cleanup resources
        try {
          // Errors while closing are ignored, so they cannot mask the original exception.
          if (resultSet != null)
            resultSet.close();
        } catch (SQLException e) {}
        try {
          if (statement != null)
            statement.close();
        } catch (SQLException e) {}
      }
  
    } // sync block
    
  }

  /**
   * Saves or updates the SRA migration options related to the specified ID.
   * 
   * @param scheduleID
   *          The ID for the SRA migration options.
   * @param options
   *          The user interface migration options to be saved to the database.
   * @param dbc
   *          The database connection.
   * 
   * @return TRUE if the command succeeds; FALSE if it fails.
   * 
   * @throws GeneralException
   *           An error occurred in processing the options.
   */
  public static boolean saveMigrationOptions(int scheduleID,
                                             SraMigrationOptionsData options,
                                             Connection dbc) throws GeneralException {
    // Chooses insert or update by checking whether a row already exists for the schedule. Both the
    // check and the write happen inside the shared mutex, so two saves in this process cannot both
    // decide to insert for the same schedule.
    String method = "saveMigrationOptions";

    boolean result = false;
    
    boolean insert = true;
    
    synchronized (migrationOptionsMutex) {
      
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = dbc.createStatement();
        
        // Check whether options are already saved for the schedule.
        resultSet = statement.executeQuery("select SCHEDULE_ID from T_RES_LEGACY_AGT_MIGRATION " +
        		                                "where SCHEDULE_ID=" + scheduleID);
        if (resultSet.next()) {
          // An existing row switches the save to an update of that row.
          insert = false;
        }
        
      } catch (SQLException ex) {
        TraceLogger.exception( className, method, ex );
        // Failing to check for an existing row aborts the save before anything is written.
        throw new GeneralException("SRV0986E");
      }
      finally {
        // Cleanup resources
        try {
          if (resultSet != null)
            resultSet.close();
        } catch (SQLException e) {}
        try {
          if (statement != null)
            statement.close();
        } catch (SQLException e) {}
      }
  
      // The insert or update runs after the check's result set and statement are closed, but still
      // under the lock.
      if (insert) {
        result = insertMigrationOptions( scheduleID, options, dbc );
      }
      else {
        result = updateMigrationOptions( scheduleID, options, dbc );
      }
    } // sync block
    
    return result;
  }

  /**
   * Saves the SRA migration options related to the specified ID.
   * 
   * @param scheduleID
   *          The ID for the SRA migration options.
   * @param options
   *          The user interface migration options to be saved to the database.
   * @param dbc
   *          The database connection.
   * 
   * @return TRUE if the command succeeds; FALSE if it fails.
   * 
   * @throws GeneralException
   *           An error occurred saving the migration data.
   */
  private static boolean insertMigrationOptions(int scheduleID,
                                                SraMigrationOptionsData options,
                                                Connection dbc) throws GeneralException {
    // Builds a literal INSERT whose value order must match the column list: SCHEDULE_ID,
    // COMM_TYPE, USER_ID, PASSWORD, CERT_FILE, PASSPHRASE, DAEMON_USER, DAEMON_PASSWORD,
    // DEPLOY_TYPE, FORCE_TYPE. For example, a daemon schedule 5 with only a user set produces
    // values (5,1,'user',NULL,NULL,NULL,NULL,NULL,2,0) when not deploying through CAS.
    String method = "insertMigrationOptions";

    TraceLogger.entry( className, method );

    boolean result = false;
    
    // Construct the sql statement used to save the migration options data.
    StringBuffer sql = new StringBuffer();
    sql.append( "insert into T_RES_LEGACY_AGT_MIGRATION " );
    sql.append( "(SCHEDULE_ID, COMM_TYPE, USER_ID, PASSWORD, CERT_FILE, PASSPHRASE, DAEMON_USER, DAEMON_PASSWORD, DEPLOY_TYPE, FORCE_TYPE) values (" );
    sql.append( scheduleID );
    sql.append( "," );
    // The daemon and proxy mapping here must agree with the decoding in getMigrationOptions.
    if (options.isRuntimeDaemon()) {
      // Runtime daemon is COMM_TYPE 1.
      sql.append( 1 );
    }
    else {
      // Agent proxy is COMM_TYPE 2.
      sql.append( 2 );
    }
    sql.append( "," );
    appendNullableString( sql, options.getUser() );
    sql.append( "," );
    char[] password = options.getPassword();
    // Secrets are encrypted before quoting, so the stored text is the encrypted form, which
    // getMigrationOptions decrypts. A null or blank value is stored as NULL.
    if (password != null) {
      // Encrypt the password.
      password = Encrypt.encrypt(String.valueOf( password )).toCharArray();
    }
    appendNullableString( sql, password );
    sql.append( "," );
    appendNullableString( sql, options.getCertificate() );
    sql.append( "," );
    char[] passphrase = options.getPassphrase();
    if (passphrase != null) {
      // Encrypt the passphrase.
      passphrase = Encrypt.encrypt(String.valueOf( passphrase )).toCharArray();
    }
    appendNullableString( sql, passphrase );
    sql.append( "," );
    appendNullableString( sql, options.getDaemonWindowsUser() );
    sql.append( "," );
    char[] daemonWindowsPassword = options.getDaemonWindowsPassword();
    if (daemonWindowsPassword != null) {
      // Encrypt the daemon Windows password.
      daemonWindowsPassword = Encrypt.encrypt(String.valueOf( daemonWindowsPassword )).toCharArray();
    }
    appendNullableString( sql, daemonWindowsPassword );
    sql.append( "," );
    // Writes 0 for CAS and 2 otherwise. getMigrationOptions treats only 0 as CAS.
    if ( options.isDeploymentUsingCas() ) {
      // Deploy via CAS is DEPLOY_TYPE=0.
      sql.append( 0 );
    }
    else {
      // Any other deployment is DEPLOY_TYPE=2.
      sql.append( 2 );
    }
    // The FORCE setting is stored as 0 for off, 1 for on.
    sql.append( "," );
    // Force is written as 1 or 0. getMigrationOptions sets force only when it reads 1.
    if ( options.isForce() ) {
      sql.append( "1" );
    }
    else {
      sql.append( "0" );
    }
    sql.append( ")" );
    
    Statement statement = null;
    
    try {
      String sqlString = sql.toString();
    
      TraceLogger.traceMessage( 3, className, method, sqlString );
      
      statement = dbc.createStatement();
      
      // Success means exactly one inserted row. Any other count returns false without throwing.
      int rowsUpdated = statement.executeUpdate( sql.toString() );
      
      if ( rowsUpdated == 1 ) { // Worked
        result = true;
      }
        
    } catch (SQLException ex) {
      TraceLogger.exception( className, method, ex );
      // Database errors become a GeneralException with this message ID, and the statement is still
      // closed in finally.
      throw new GeneralException("SRV0985E");
    } finally {
      if ( statement != null )
      { // close statement
        try
        {
          statement.close();
        } catch ( SQLException e )
        {
          /* discard exception because it is not too important at this point */
        }
      }
    }

    // The result is traced on exit before it is returned.
    TraceLogger.exitChain( className, method, result );
    return result;
  }

  /**
   * Updates the saved SRA migration options related to the specified ID.
   * 
   * @param scheduleID
   *          The ID for the SRA migration options.
   * @param options
   *          The user interface migration options to be saved to the database.
   * @param dbc
   *          The database connection.
   * 
   * @return TRUE if the command succeeds; FALSE if it fails.
   * 
   * @throws GeneralException
   *           An error occurred saving the migration data.
   */
  private static boolean updateMigrationOptions(int scheduleID,
                                                SraMigrationOptionsData options,
                                                Connection dbc) throws GeneralException {
    // Builds a literal UPDATE with the same value mappings as insertMigrationOptions, so a row
    // saved by either method decodes the same way in getMigrationOptions.
    String method = "updateMigrationOptions";

    TraceLogger.entry( className, method );

    boolean result = false;
    
    // Construct the sql statement used to save the migration options data.
    StringBuffer sql = new StringBuffer();
    sql.append( "update T_RES_LEGACY_AGT_MIGRATION set " );
    sql.append("COMM_TYPE=");
    if (options.isRuntimeDaemon()) {
      // Runtime daemon is COMM_TYPE 1.
      sql.append( 1 );
    }
    else {
      // Agent proxy is COMM_TYPE 2.
      sql.append( 2 );
    }
    sql.append( ", " );
    sql.append("USER_ID=");
    appendNullableString( sql, options.getUser() );
    sql.append( ", " );
    sql.append("PASSWORD=");
    char[] password = options.getPassword();
    if (password != null) {
      // Encrypt the password.
      password = Encrypt.encrypt(String.valueOf( password )).toCharArray();
    }
    appendNullableString( sql, password );
    sql.append( ", " );
    sql.append("CERT_FILE=");
    appendNullableString( sql, options.getCertificate() );
    sql.append( ", " );
    sql.append("PASSPHRASE=");
    char[] passphrase = options.getPassphrase();
    if (passphrase != null) {
      // Encrypt the passphrase.
      passphrase = Encrypt.encrypt(String.valueOf( passphrase )).toCharArray();
    }
    appendNullableString( sql, passphrase );
    sql.append( ", " );
    sql.append("DAEMON_USER=");
    appendNullableString( sql, options.getDaemonWindowsUser() );
    sql.append( ", " );
    sql.append("DAEMON_PASSWORD=");
    char[] daemonWindowsPassword = options.getDaemonWindowsPassword();
    if (daemonWindowsPassword != null) {
      // Encrypt the daemon Windows password.
      daemonWindowsPassword = Encrypt.encrypt(String.valueOf( daemonWindowsPassword )).toCharArray();
    }
    appendNullableString( sql, daemonWindowsPassword );
    sql.append( ", " );
    sql.append("DEPLOY_TYPE=");
    if ( options.isDeploymentUsingCas() ) {
      // Deploy via CAS is DEPLOY_TYPE=0.
      sql.append( 0 );
    }
    else {
      // Any other deployment is DEPLOY_TYPE=2.
      sql.append( 2 );
    }
    sql.append( ", " );
    sql.append("FORCE_TYPE=");
    // The FORCE setting is stored as 0 for off, 1 for on.
    if ( options.isForce() ) {
      sql.append( "1" );
    }
    else {
      sql.append( "0" );
    }
    
    // The WHERE clause restricts the update to this schedule's single row.
    sql.append( " where SCHEDULE_ID = " );
    sql.append( scheduleID );
    
    Statement statement = null;
    
    try {
      String sqlString = sql.toString();
    
      TraceLogger.traceMessage( 3, className, method, sqlString );
      
      statement = dbc.createStatement();
      
      // If the row disappeared after the existence check, 0 rows are updated and the method
      // returns false rather than throwing.
      int rowsUpdated = statement.executeUpdate( sqlString );
      
      if ( rowsUpdated == 1 ) { // Worked
        result = true;
      }
        
    } catch (SQLException ex) {
      TraceLogger.exception( className, method, ex );
      // Same wrapping as the insert path, with its own message ID.
      throw new GeneralException("SRV0984E");
    } finally {
      if ( statement != null )
      { // close statement
        try
        {
          statement.close();
        } catch ( SQLException e )
        {
          /* discard exception because it is not too important at this point */
        }
      }
    }

    TraceLogger.exitChain( className, method, result );
    return result;
  }
  
  /**
   * Appends the value of a String object to the StringBuffer as a quoted SQL literal.  If the String object
   * is null or empty, appends 'NULL' to the buffer.
   * 
   * @param sb The StringBuffer object.
   * @param value The String object.
   */
  private static void appendNullableString(StringBuffer sb, String value) {
    // A null or whitespace-only value becomes unquoted NULL. Otherwise, each single quote is
    // doubled inside the literal, so it's is written as 'it''s'.
    if ((value == null) || (value.trim().length() == 0)) {
      sb.append( "NULL" );
    }
    else {
      sb.append( "'" );
      sb.append( value.replace( "'", "''" ) );
      sb.append( "'" );
    }
  }
  
  /**
   * Appends the value of a char[] object to the StringBuffer as a quoted SQL literal.  If the char[] object
   * is null or empty, appends 'NULL' to the buffer.
   * 
   * @param sb The StringBuffer object.
   * @param value The char[] object.
   */
  private static void appendNullableString(StringBuffer sb, char[] value) {
    // Same rule as the String overload, applied to char arrays so the encrypted secrets can be
    // passed in directly.
    if ((value == null) || (String.valueOf( value ).trim().length() == 0)) {
      sb.append( "NULL" );
    }
    else {
      sb.append( "'" );
      sb.append( String.valueOf( value ).replace( "'", "''" ) );
      sb.append( "'" );
    }
  }
  
  /**
   * Updates an SRA migration target data object with the following data items:
   * <ul>
   * <li>OS type.</li>
   * <li>CPU architecture.</li>
   * <li>Migration required indicator (TRUE if the host has no agent).</li>
   * </ul>
   * 
   * @param target
   *          The target data object to update.
   */
  public static void updateTargetData(SRAMigrationTarget target) {
    // Looks up the target host's OS type, CPU architecture and agent communication type, and marks
    // migration as required when the host has no agent. The left join with coalesce turns a
    // missing agent row into COMM_TYPE 0.
    String method = "updateTargetData";

    String[] argName = {"hostname", "computerID"};
    String[] argValue = {target.getTargetHostname(), Integer.toString( target.getComputerID() )};
    TraceLogger.entryChain( className, method, argName, argValue );
    
    // Get a database connection from the Connection pool.
    Connection dbc = Server.getConnection();

    PreparedStatement prepStatement = null;
    
    // Query the host data for the target's computer ID.
    if (dbc != null) {
      try {
        // Create a query to retrieve the OS type, CPU architecture and agent type of the host.
        String sql = "select h.OS_TYPE, h.CPU_ARCHITECTURE, coalesce(a.COMM_TYPE, 0) as COMM_TYPE from T_RES_HOST h left join T_RES_AGENT a on a.COMPUTER_ID = h.COMPUTER_ID " +
        		"where h.COMPUTER_ID = ? ";
  
          // Prepare the statement.
          prepStatement = dbc.prepareStatement( sql );
          
          // Set the computer ID value in the prepared statement.
          prepStatement.setInt( 1, target.getComputerID() );
          
          // The computer ID is bound as a parameter. A true result from execute means a result set
          // is available.
          if (prepStatement.execute()) {
            
            // The statement was a result set; process the rows returned.
            ResultSet resultSet = prepStatement.getResultSet();
            
            // Only the first row is read. If the host row is not found, the target keeps its
            // previous values.
            if ((resultSet != null) && (resultSet.next())) {
            
              // The host's agent type is stored as T_RES_AGENT.COMM_TYPE: 0 = none; 1 = daemon; 2 = proxy.
              // Migration is required only if the host has no agent (i.e., COMM_TYPE == 0).
              short commType = resultSet.getShort( 3 );
              // A COMM_TYPE of 0 means no agent row, or an agent row whose type is 0.
              if (commType == 0) {
                // There is no agent on the host.
                target.setMigrationRequired(true);
              }
              else {
                target.setMigrationRequired(false);
              }
              
              // The OS type can also be retrieved from the results set and used to set the target data object.
              target.setOsType(resultSet.getShort( 1 ));
              
              // The CPU architecture can also be retrieved from the results set and used to set the target data object.
              target.setCpuArch(resultSet.getShort( 2 ));
              
              TraceLogger.traceMessage( 3, className, method, target.toString() );
            }
          }
      } catch (SQLException ex) {
        TraceLogger.exception( className, method, ex );
      }
      finally {
        // Closing the statement and returning the connection both happen in finally, so the
        // connection goes back to the pool even when the query fails.
        if (prepStatement != null) {
          try {
            prepStatement.close();
          } catch (Exception e) {}
        }
  
        // Return the database connection back to the connection pool.
        Server.returnConnection( dbc );
      }
    }
    
    TraceLogger.exit( className, method );
  }

  /**
   * Creates a separate, uniquely named directory under the server output directory to store the SRA
   * migration output files.
   * 
   * @return The absolute path of the output folder, or null if it could not be created.
   */
  private static synchronized String createOutputFolder() {
    // Makes a unique directory under the server output directory. A temp file gives a unique name,
    // that file is deleted, and a directory is made at the same path. The method is static
    // synchronized, so concurrent callers in this process run these steps one at a time. It
    // returns null when the base directory cannot be made or createTempFile throws.
    String method = "createOutputFolder";

    TraceLogger.entry( className, method );
    
    File dbOutputDir = null;

    try
    {
      // The base directory for the output directory.
      File outputDir = new File( SRAClient.getServerOutputDirectory() );
      
      // Create a directory if necessary.
      if (!outputDir.exists()) {
        // mkdirs also creates any missing parents. Its result is not checked here, because the
        // exists test below decides what happens next.
        outputDir.mkdirs();
      }
      
      // Re-checks existence, which covers both a base directory that was just created and one that
      // was already there.
      if (outputDir.exists()) {
        // The output directory was successfully created (or already existed).
              
        // Create the output directory for all of the database output files.
        dbOutputDir =
          File.createTempFile("SRAMigration", null, outputDir );
  
        // Delete the file.
        dbOutputDir.delete();
  
        // recreate the file as a directory
        if ( !dbOutputDir.mkdirs() )
        {
          // Only traced. dbOutputDir is already set at this point, so its path is still returned.
          TraceLogger.traceMessage( 3, className, method,
              "The output directory for the SRA migration, "+outputDir.getAbsolutePath()+", could not be created on the TPC server." );
        }
      }
      else {
        TraceLogger.traceMessage( 3, className, method,
            "The output directory on the TPC server, "+outputDir.getAbsolutePath()+", does not exist and could not be created." );
      }
    }
    catch ( IOException e )
    {
      TraceLogger.exception( className, method, e );
    }

    TraceLogger.exit( className, method );

    String result = null;
    // A null dbOutputDir, from a missing base directory or an IOException, is reported to the
    // caller as null.
    if (dbOutputDir != null) {
      result = dbOutputDir.getAbsolutePath();
    }
    return result;
  }

  /**
   * This method is used to traverse through the list of file names and delete
   * all the files, and then the directory that held them.
   * 
   * @param fileNames
   *          all the names of the files to be deleted.
   * 
   */
  private void deleteTemporaryFiles( Vector<String> fileNames )
  {
    // Deletes each listed file that exists, then the directory holding them. The directory is
    // taken from the parent of the first existing file, because every file from
    // handleGetMonitoredDBsRequest lives in the same output folder.
    Iterator<String> itr = fileNames.iterator();

    // Instantiate a File object used to remove the directory.
    File dir = null;
    
    // Delete all files that were created.
    while ( itr.hasNext() )
    {
      File currFile = new File( itr.next() );
      
      // Missing files are skipped. Only a file that exists can supply the directory.
      if ( currFile.exists() )
      {
        // Use the first file to store the directory name.
        if (dir == null) {
          // Set only once, from the first existing file.
          dir = currFile.getParentFile();
        }
          
        currFile.delete();
      }
    }

    // Now delete the directory itself.
    if ( (dir != null) && (dir.exists()) ) {
      // File.delete removes a directory only when it is empty, which is why the files are deleted
      // first.
      dir.delete();
    }
  }
  
  /**
   * Retrieves the host names, IP addresses and port numbers of the hosts upon which an SRA agent can be
   * deployed for the SRA migration process.
   * 
   * @param scheduleID
   *          The ID of the schedule for the SRA migration.
   * @param dataObjectContainer
   *          The container to which the found hosts are added.
   */
  public static void getComputersReusable( int scheduleID, QueryResults dataObjectContainer )
  {    
    // Lists candidate hosts as the UNION ALL of two queries. Data agents come from t_res_agent
    // with comm_type 0, and fabric device agents come from t_res_device_agent. The sixth column is
    // the literal label 'Data' or 'Fabric'. Each row is then kept only if isOsAndPlatformSupported
    // accepts the host.
    String method = "getComputersReusable";
    String[] argName = {"scheduleID", "dataObjectContainer"};
    // Only the schedule ID and the container's text form are traced on entry.
    String[] argValue = {Integer.toString( scheduleID ), dataObjectContainer.toString()};
    TraceLogger.entryChain( className, method, argName, argValue );

    // The database routine requires a connection. Set it before the try block, so that the finally block can check to see if it
    // should return it.
    Connection dbc = null;
    
    Statement stmt = null;
    
    ResultSet resultSet = null;
    
    try {
      // Get the connection from the pool.
      dbc = Server.getConnection();
      
      stmt = dbc.createStatement();
        
      // Build the SQL statement.
      StringBuffer sql = new StringBuffer();
      
      sql.append( "select h.host_name, h.ip_address, da.port_number, da.computer_id, da.product_versions, 'Data' from t_res_host h, t_res_agent da " );
      // A schedule ID above 0 joins t_res_attribute and keeps only hosts whose resource_id carries
      // that attribute_id. A schedule ID of 0 or less lists every matching host.
      if ( scheduleID > 0 ) {
        sql.append( ", t_res_attribute a " );
      }
      // Leaves out hosts whose os_type is 3 or 7 while their cpu_architecture is 4. The same
      // exclusion is repeated in the fabric branch.
      sql.append( "where da.comm_type = 0 and h.computer_id = da.computer_id and h.os_type not in (select os_type from t_res_host where os_type in (3, 7) and h.cpu_architecture in (4))" );
      if ( scheduleID > 0 ) {
        sql.append( " and a.attribute_id = ");
        sql.append( scheduleID );
        sql.append( " and da.computer_id = a.resource_id" );
      }

      // Both branches must return the same number of columns in the same order, because the result
      // is read by position: host name, IP, port, computer ID, version bytes, agent type.
      sql.append( " UNION ALL select h.host_name, h.ip_address, dv.port, dv.host_id, dv.version, 'Fabric' " );
      sql.append( "from t_res_host h, t_res_device_agent dv " );
      if ( scheduleID > 0 ) {
        sql.append( ", t_res_attribute a " );
      }
      sql.append( "where h.computer_id = dv.host_id " );
      sql.append( "and h.os_type not in (select os_type from t_res_host where os_type in (3, 7) and h.cpu_architecture in (4))" );
      if ( scheduleID > 0 ) {
        sql.append( " and a.attribute_id = ");
        sql.append( scheduleID );
        sql.append( " and dv.host_id = a.resource_id" );
      }

      // Sorts by the first column, the host name, across both branches together.
      sql.append( " order by 1 asc" );
      
      TraceLogger.traceMessage( 3, className, method, sql.toString() );
      
      // Retrieve the data and fabric agents for the schedule.
      resultSet = stmt.executeQuery( sql.toString() );

      while ( resultSet.next() )
      {
        String hostName = resultSet.getString( 1 );
        String ipAddress = resultSet.getString( 2 );
        // The port comes from port_number for data agents and from port for fabric agents.
        int port = resultSet.getInt( 3 );
        int computerID = resultSet.getInt( 4 );
        // Read as raw bytes, because product_versions and version are passed to the container
        // unchanged.
        byte[] productVersions = resultSet.getBytes( 5 );
        String agentType = resultSet.getString( 6 );
        
        // An extra per-host check applied in Java after the SQL filter. Hosts that fail it are
        // dropped without any trace.
        if (SraMigrationVerificationHndlr.isOsAndPlatformSupported( computerID )) {
          // Add a DataObject instance to the QueryResults object.
          dataObjectContainer.addDataObject( hostName, ipAddress, port,
                                             computerID,
                                             agentType,
                                             productVersions );
        }
      }
    }
    catch ( SQLException ex ) {
      TraceLogger.exception( className, method, ex );
    }
    finally {
      // The result set, statement and connection are each released in their own step, so a failure
      // closing one does not stop the others.
      if ( resultSet != null ) {
        { // close result set
          try { resultSet.close(); }
          catch (Exception e) { /* discard exception */ }
        }
      }

      if ( stmt != null )
      { // close statement
        try {
          stmt.close();
        } catch (Exception e) {
          /* discard exception */ 
        }

      }
      
      // The connection is returned only if one was obtained. A failure in Server.getConnection
      // leaves dbc null.
      if ( dbc != null ) {
        // close connection
        Server.returnConnection( dbc );
      }
    }
    
    TraceLogger.exit(  className, method );
  }

  
  /**
   * Reads a string from the passed input stream.
   *
   * @param in  the input stream connected to the socket
   * @return the string read from the input stream.
   *
   * @exception IOException If there is a problem with the socket transport
   */

  private String readString( InputStream in )  throws IOException
  {
    // Reads a string framed as an int byte length followed by that many bytes. For example, length
    // 10 followed by "12,3,45,0 " gives that 10-character string. A length of 0 or less returns an
    // empty string without reading further.
    StringBuffer string = new StringBuffer();

    // [int : string length][string bytes]
    int bytesRemaining = SocketTransceiver.readInt( in ), bytesRead = 0;
    byte[] buf = new byte[1024];
    // Each read is capped at the bytes still owed, so no byte of the next message is consumed. A
    // -1 end of stream raises IOException instead of looping forever.
    while ( bytesRemaining > 0 )
    {
      if ( bytesRemaining > buf.length )
        bytesRead = in.read( buf, 0, buf.length );
      else
        bytesRead = in.read( buf, 0, bytesRemaining );

      if ( bytesRead > 0 )
      {
        String tmpString = new String( buf, 0, bytesRead );
        string.append( tmpString );
      }
      if ( bytesRead < 0 )
        throw new IOException( "End of stream reached while reading a string." );
      bytesRemaining -= bytesRead;
    }
    
    return string.toString();
  }
}

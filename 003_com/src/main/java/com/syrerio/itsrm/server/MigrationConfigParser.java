package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentProperty;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPropertyManager;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains the code to read key-value pairs from the contents of
 * a config file and store the known configuration parameters as native
 * agent properties in the database.  It does not handle logging the
 * read values--that should be done by the caller.
 */
public class MigrationConfigParser
{
   private Map<String, String[]> map ;
   private BufferedReader reader = null ;
   private StreamTokenizer tokenizer ;

   private StringBuffer buffer ;
   private int computerID ;
   private String configFileName;
   private final static String CFG_AGENTPORT = "agentPort" ;
   private final static String CFG_SERVERHOST = "serverHost" ;
   private final static String CFG_SERVERPORT = "serverPort" ;
   private final static String CFG_LOGMESSAGES = "messagesPerLog" ;
   private final static String CFG_MAXBACKLOG = "maxBacklog" ;
   private final static String CFG_FAILWAIT = "sendFailWait" ;
   private final static String CFG_PATIENCE = "patienceWithServer" ;
   private final static String CFG_IDLETHREADS = "maxIdleThreads" ;
   private final static String CFG_HOSTALIAS = "hostAlias" ;
   private final static String CFG_HONORSCRIPTS = "honorSentScripts" ;
   private final static String CFG_LOGSKEPT = "logFilesKept" ;
   private final static String CFG_UPTIMEPOLL = "uptimePoll" ;
   private final static String CFG_SYMAPIDB = "symAPIDB" ;
   private final static String CFG_NETWORK = "networkName" ;
   private final static String CFG_HARDWAREID = "hardwareID" ;
   private final static String CFG_WINDOWSSCAN = "windowsScanOption" ;
   private final static String CFG_DPTIME = "DiscoverPolling.time";
   private final static String CFG_DPDAYOFWEEK = "DiscoverPolling.dayOfWeek";
   private final static String CFG_SNMPTRAPPORT = "SnmpTrapPort";
   private final static String CFG_DPINTERVAL = "DiscoverPolling.intervalTime";
   private final static String CFG_HOSTPOLLINTERVAL = "hostPollingInterval";
   private final static String CFG_EDFIPOLLINTERVAL = "EDFIPollingInterval";
   private final static String CFG_EDFISTATTE = "EDFIState";
   private final static String CFG_RUNSTATSTH = "RunstatsThreshold";
   private final static String CFG_RUNSTATSINITIALTH = "RunstatsInitialThreshold";
   private final static String CFG_BROCADELINUXTIMEOUT = "BrocadeZoneLinuxReadTimeout";
   private final static String CFG_NOSANCALLS = "NoSANCalls";
   // Stands in for '\' while tokenizing so that quoted strings keep their backslashes.
   // Characters above 255 are always word characters to StreamTokenizer.
   private final static char BACKSLASH_STANDIN = '\uE000';

   
   /**
    * The second column of each row starts as null and receives the value read for that name. A
    * null left there means the name was absent from the file, and putConfigValuesInDB skips
    * writing it.
    */
   private String configParams[][] =
      { 
                    { CFG_AGENTPORT, null },
                    { CFG_SERVERHOST, null },
                    { CFG_SERVERPORT, null },
                    { CFG_LOGMESSAGES, null },
                    { CFG_MAXBACKLOG, null },
                    { CFG_FAILWAIT, null },
                    { CFG_PATIENCE, null },
                    { CFG_IDLETHREADS, null },
                    { CFG_HOSTALIAS, null },
                    { CFG_HONORSCRIPTS, null },
                    { CFG_LOGSKEPT, null },
                    { CFG_UPTIMEPOLL, null },
                    { CFG_SYMAPIDB, null },
                    { CFG_NETWORK, null },
                    { CFG_HARDWAREID, null },
                    { CFG_WINDOWSSCAN, null },
                    { CFG_DPTIME, null },
                    { CFG_DPDAYOFWEEK, null },
                    { CFG_SNMPTRAPPORT, null },
                    { CFG_DPINTERVAL, null },
                    { CFG_HOSTPOLLINTERVAL, null },
                    { CFG_EDFIPOLLINTERVAL, null },
                    { CFG_EDFISTATTE, null },
                    { CFG_RUNSTATSTH, null },
                    { CFG_RUNSTATSINITIALTH, null },
                    { CFG_BROCADELINUXTIMEOUT, null },
                    { CFG_NOSANCALLS, null }
      }
      ;
   
   /**
    * Mapping from configuration parameter names to the corresponding 
    * NativeAgentProperty. 
    */
   private HashMap<String, NativeAgentProperty> configProperties; 

   /**
    Constructor.

    @param sbuffer the buffer (String object) containing the entire file
    @param computerID   computer ID for all values read
    */
    public MigrationConfigParser( StringBuffer sbuffer, int computerID ) {
       buffer = sbuffer ;
       this.computerID = computerID ;
    }

   /**
    Constructor which supports sending in the config file name, so that
    when error messages are logged, it is more understandable.

    @param sbuffer the buffer (String object) containing the entire file
    @param computerID   computer ID for all values read
    @param fileName name of the file that was read to populate the buffer
   */
   public MigrationConfigParser( StringBuffer sbuffer, int computerID,
                                                                      String fileName ) {
      buffer = sbuffer ;
      this.computerID = computerID ;
      // The file name appears only in logged messages. With the other constructor it stays null in
      // those messages.
      configFileName = fileName ;
   }
   
   /**
    * Initialize mapping from configuration parameter names to NativeAgentProperty.
    */
   private void initializeConfigProperties() {
      configProperties = new HashMap<String, NativeAgentProperty>();
      // Keys are lowercased to match the lowercased keys that getKeyValuePair produces. Every name
      // in configParams needs an entry here, or putConfigValuesInDB fails on get(...).name().
      configProperties.put(CFG_HONORSCRIPTS.toLowerCase(), NativeAgentProperty.ACCEPT_SCRIPTS_FROM_SERVER); 
      configProperties.put(CFG_AGENTPORT.toLowerCase(), NativeAgentProperty.AGENT_PORT) ;
      configProperties.put(CFG_SERVERHOST.toLowerCase(), NativeAgentProperty.SERVER_HOST) ;
      configProperties.put(CFG_SERVERPORT.toLowerCase(), NativeAgentProperty.SERVER_PORT) ;
      configProperties.put(CFG_LOGMESSAGES.toLowerCase(), NativeAgentProperty.MESSAGES_PER_LOG) ;
      configProperties.put(CFG_MAXBACKLOG.toLowerCase(), NativeAgentProperty.MAX_BACKLOG) ;
      configProperties.put(CFG_FAILWAIT.toLowerCase(), NativeAgentProperty.SEND_FAIL_WAIT) ;
      configProperties.put(CFG_PATIENCE.toLowerCase(), NativeAgentProperty.PATIENCE_WITH_SERVER) ;
      configProperties.put(CFG_IDLETHREADS.toLowerCase(), NativeAgentProperty.MAX_IDLE_THREADS) ;
      configProperties.put(CFG_HOSTALIAS.toLowerCase(), NativeAgentProperty.HOST_ALIAS) ;
      configProperties.put(CFG_LOGSKEPT.toLowerCase(), NativeAgentProperty.LOG_FILES_KEPT) ;
      configProperties.put(CFG_UPTIMEPOLL.toLowerCase(), NativeAgentProperty.UPTIME_POLL) ;
      configProperties.put(CFG_SYMAPIDB.toLowerCase(), NativeAgentProperty.SYM_APIDB) ;
      configProperties.put(CFG_NETWORK.toLowerCase(), NativeAgentProperty.NETWORK_NAME) ;
      configProperties.put(CFG_HARDWAREID.toLowerCase(), NativeAgentProperty.HARDWARE_ID) ;
      configProperties.put(CFG_WINDOWSSCAN.toLowerCase(), NativeAgentProperty.WINDOWS_SCAN_OPTION) ;
      configProperties.put(CFG_DPTIME.toLowerCase(), NativeAgentProperty.DISCOVER_POLLING_TIME) ;
      configProperties.put(CFG_DPDAYOFWEEK.toLowerCase(), NativeAgentProperty.DISCOVER_POLLING_DAY_OF_WEEK) ;
      configProperties.put(CFG_SNMPTRAPPORT.toLowerCase(), NativeAgentProperty.SNMP_TRAP_PORT) ;
      configProperties.put(CFG_DPINTERVAL.toLowerCase(), NativeAgentProperty.DISCOVER_POLLING_INTERVAL_TIME) ;
      configProperties.put(CFG_HOSTPOLLINTERVAL.toLowerCase(), NativeAgentProperty.HOST_POLLING_INTERVAL) ;
      configProperties.put(CFG_EDFIPOLLINTERVAL.toLowerCase(), NativeAgentProperty.EDFI_POLLING_INTERVAL) ;
      configProperties.put(CFG_EDFISTATTE.toLowerCase(), NativeAgentProperty.EDFI_STATE) ;
      configProperties.put(CFG_RUNSTATSTH.toLowerCase(), NativeAgentProperty.RUNSTATS_THRESHOLD) ;
      configProperties.put(CFG_RUNSTATSINITIALTH.toLowerCase(), NativeAgentProperty.RUNSTATS_INITIAL_THRESHOLD) ;
      configProperties.put(CFG_BROCADELINUXTIMEOUT.toLowerCase(), NativeAgentProperty.BROCADE_ZONE_LINUX_READ_TIMEOUT) ;
      configProperties.put(CFG_NOSANCALLS.toLowerCase(), NativeAgentProperty.NoSANCalls) ;

   }

    /**
    * Initializes the StreamTokenizer.
    *
    * @throws GeneralException
    */
    private void initializeTokenizer() throws GeneralException
   {
      if(TraceLogger.enableTrace)
         TraceLogger.entry( MigrationConfigParser.class.getName(), "initializeTokenizer", "" );

      // The map is rebuilt on every readValues call, so values from an earlier parse do not carry
      // over through it. Rows in configParams do keep values from the earlier parse.
      map = new HashMap<String, String[]>() ;
      // create a tokenizer based on the passed-in string
      reader = new BufferedReader( new StringReader( buffer.toString().replace( '\\', BACKSLASH_STANDIN ) ) );
      tokenizer = new StreamTokenizer( reader );

      // clear out the tokenizer's current configuration
      tokenizer.resetSyntax() ;

      //
      // add new tokenizer characteristics
      //

      // Legal alphabetic characters (also used to build keywords)
      tokenizer.wordChars( 'a', 'z' );
      // Word characters make up both keys and unquoted values. '=' is not among them, so
      // `key=value` with no spaces still splits into three tokens.
      tokenizer.wordChars( 'A', 'Z' );

      // Characters that we want in a "word" when we're dealing with text
      tokenizer.wordChars( '0', '9' ); // some values consist entirely of numbers
      // Because '/' is a word character, slashSlashComments is never triggered. Only '#' starts a
      // comment, and it runs to the end of the line.
      tokenizer.wordChars( '/', '/' ); // for dates/times
      tokenizer.wordChars( '\\', '\\' ); // for uncpaths
      tokenizer.wordChars( '.', '.' ); // computer fully qualified names and IP addresses of all kinds
      tokenizer.wordChars( '_', '_' ); // various text strings
      tokenizer.wordChars( '-', '-' ); // allow '-' inside words

      // ordinary characters are ones that do not fit into the above category,
      // and are returned by the tokenizer instead of some other token type,
      // such as the '=' separating a key from its value

      // treat whitespace chars as not part of the contents
      tokenizer.whitespaceChars( 0, 32 );

      // treat # as the character to start a comment
      tokenizer.commentChar( '#' );

      // treat double and single quotes the same - also causes any '\'
      // characters to be passed through untouched
      tokenizer.quoteChar( '"' );
      // A quoted string ends at its matching quote or at end of line. Inside quotes, '#' and '='
      // are kept as plain text.
      tokenizer.quoteChar( '\'' );

      tokenizer.eolIsSignificant( false ); // no eol chars in tokens
      tokenizer.slashStarComments( false ); // no C-style comments
      tokenizer.slashSlashComments( false ); // no C++-style comments
      // Case is kept here so values keep their case. Keys are lowercased separately in
      // getKeyValuePair.
      tokenizer.lowerCaseMode( false ); 

      if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "initializeTokenizer" );
   }

        /**
         * Obtains the next token, and checks that it's of a particular type.
         *
         * @param tokenRequired <code>boolean</code> indicating if the next token
         *                      is required (must not be EOF).
         * @param expectedTokenType   expected token type (i.e. a predefined
         *                            one like TT_WORD, OR a character
         *                            defined to be an ordinary char.
         *                            Pass 0 to not do any checking.
         *
         * @return the token type obtained.  -1 for EOF.
         *
         * @exception GeneralException
         */
        private int nextToken( boolean tokenRequired, int expectedTokenType )
                throws GeneralException {
            if(TraceLogger.enableTrace)
                TraceLogger.entry( MigrationConfigParser.class.getName(), "nextToken", "tokenRequired, expectedTokenType" );

            // Once EOF has been reached the tokenizer is not advanced again, so repeated calls at
            // end of input keep returning TT_EOF instead of reading past the end.
            if ( tokenizer.ttype != StreamTokenizer.TT_EOF ) {
                try {
                    tokenizer.nextToken();
                }
                catch ( IOException e ) {
                    if(TraceLogger.enableTrace) TraceLogger.exception( MigrationConfigParser.class.getName(), "nextToken", e );
                    MessageLog.logException( "AGT0035W", e, configFileName);
                    if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "nextToken" );
                    throw new GeneralException();
                }
            }

            // At EOF a required token is an error, while an optional one just returns TT_EOF.
            // getKeyValuePair uses the optional form only for the key, so EOF can end the file
            // cleanly only between pairs.
            if ( tokenizer.ttype == StreamTokenizer.TT_EOF ) {
                if ( tokenRequired ) {
                    MessageLog.logMessage( "AGT0037W", configFileName );
                    if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "nextToken" );
                    throw new GeneralException();
                }
            } else {
                // a quoted string comes back with the quote character as
                // its token type; change the type to TT_WORD so the string
                // inside the quotes is handled as a word
                if ( tokenizer.ttype == '"' || tokenizer.ttype == '\'' ) {
                    // Retyping the token as TT_WORD lets a quoted value pass the TT_WORD check
                    // that getKeyValuePair makes on the value. The unquoted text is already in
                    // sval, so `key = 'a b'` yields the value a b.
                    tokenizer.ttype = StreamTokenizer.TT_WORD;
                }
                // check if we're supposed to only allow a specific token
                // type, in which case throw an exception if the token
                // obtained doesn't match the expected
                if ( expectedTokenType != 0 &&
                     expectedTokenType != tokenizer.ttype ) {
                    MessageLog.logMessage( "AGT0045E", configFileName, new Integer( tokenizer.lineno() ) );
                    if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "nextToken" );
                    throw new GeneralException();
                }
            }

            int traceResult = tokenizer.ttype ;

            if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "nextToken", traceResult );
            return traceResult;
        }

   /**
    Gets a key-value pair from the buffer.

    @param  keyValuePair   array that will receive the key (index 0) and value
                           (index 1)
    @return true for success (the key-value pair has been stored at index 0
            and index 1 of the keyValuePair); false for EOF
    */
        private boolean getKeyValuePair( String[] keyValuePair )
                throws GeneralException {
            if(TraceLogger.enableTrace)
                TraceLogger.entry( MigrationConfigParser.class.getName(), "getKeyValuePair", "keyValuePair" );

            // if there aren't any more tokens, bail
            if ( nextToken( false, 0 ) == StreamTokenizer.TT_EOF ) {
                boolean traceResult = false ;
                if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "getKeyValuePair", traceResult );
                return traceResult;
            }
            // verify that we got a word, since that is the key--
            // otherwise, someone put something in that wasn't in the form
            // of <word> = <quoted_string>
            if ( tokenizer.ttype != StreamTokenizer.TT_WORD ) {
                MessageLog.logMessage( "AGT0045E", configFileName, new Integer( tokenizer.lineno() ) );
                if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "getKeyValuePair" );
                throw new GeneralException();
            }
            // save word as key, but make sure it's all lowercase
            keyValuePair[ 0 ] = tokenizer.sval.toLowerCase() ;
            // match the "=" sign
            nextToken( true, '=' );

            // we now need a quoted string
            // note that the EOL chars will be ignored, because we don't
            // have an eolIsSignificant in the tokenizer
                nextToken(true, StreamTokenizer.TT_WORD);
            // okay, we have our value
            keyValuePair[ 1 ] = tokenizer.sval.replace( BACKSLASH_STANDIN, '\\' ) ;

            boolean traceResult = true ;
            if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "getKeyValuePair", traceResult );
            return traceResult;
        }

   /**
    * Reads the key-value pairs from the buffer and stores the values of the
    * known configuration parameters.
    *
    * @throws GeneralException
    */
   public void readValues() throws GeneralException
   {
      if(TraceLogger.enableTrace)
         TraceLogger.entry( MigrationConfigParser.class.getName(), "readValues", "variables" );

      // make a local reference to the configuration parameter array, to make
      // references to it less wordy
      String[][] variables = configParams ;

      // initialize the tokenizer to be used
      initializeTokenizer() ;

      // Initialize mapping from configuration parameter names to NativeAgentProperty.
      initializeConfigProperties();

      //create key/value pairs from the config params
      for (int i = 0; i < variables.length; i++)
      {
         String miniscule = variables[i][0].toLowerCase() ;
         // Each map entry holds the same row array as configParams, so writing row[1] in the read
         // loop updates configParams directly. putConfigValuesInDB relies on this sharing.
         map.put(miniscule, variables[i] ) ;
      }

      // One array is reused for every pair. This is safe because only the String in pair[1] is
      // copied into the row, never the array itself.
      String[] pair = new String[2];
      try {
         // process each line, which should be a key = <quoted_string> line
         while ( getKeyValuePair( pair ) )
         {
            // Keys were lowercased by getKeyValuePair and the map was built from lowercased names,
            // so matching ignores case. A key that is not in configParams is skipped silently. If
            // a key appears twice, the later value wins.
            String[] row = map.get( pair[0] ) ;
            if (row != null)
               row[1] = pair[1] ;
         }
      } finally {

         // okay, we've parsed the contents
         try {
            // The reader is closed in finally so it is closed even when a parse error throws
            // GeneralException. Values already stored before the error stay in configParams.
            reader.close();
         }
         catch ( IOException e ) {
            if(TraceLogger.enableTrace) TraceLogger.exception( MigrationConfigParser.class.getName(), "readValues", e );
         }
      }

      if(TraceLogger.enableTrace) TraceLogger.exit( MigrationConfigParser.class.getName(), "readValues" );
   }

   /**
    * Puts the configuration values that were read into the database.
    */
   public void putConfigValuesInDB() {
      Connection dbc = null;
      try {
         dbc = Server.getConnection();
         NativeAgentPropertyManager propMgr = new NativeAgentPropertyManager(dbc);
         for (int i = 0, total = configParams.length; i < total; i++) {
            String propertyName = configParams[ i ][ 0 ].toLowerCase();
            String value[] = map.get(propertyName);
            // Only keys that a readValues pass put in the map are looked up here, so readValues
            // must run first; otherwise map and configProperties are still null. Every
            // configParams name has an entry in both maps, so value is never null once readValues
            // has run.
            if (value[1] != null) {
               // The stored value passes through matchSRAPropertyToValue so the accept-scripts
               // flag is written as true or false rather than as 1 or 0.
               String sraValue = matchSRAPropertyToValue(configProperties.get(propertyName).name(),value[1]);
               propMgr.setProperty(configProperties.get(propertyName), computerID, sraValue);
            }
         }
      } finally {
         if (dbc != null) {
            // The connection goes back to the pool even when setProperty throws.
            Server.returnConnection(dbc);
         }
      }
   }
   /**
    * This method maps the old native agent property accept 
    * scripts values 1 or 0 to the values true or false
    * 
    * @param property property name
    * @param value   property value
    * @return       mapped value
    */
   public static String matchSRAPropertyToValue(String property, String value) {

	  String newValue = value;
      // A null property or value leaves the value as given.
      if ( property != null &&
   	 		( NativeAgentProperty.ACCEPT_SCRIPTS_FROM_SERVER).
   	 		name().equals(property) && value != null)
      {
    	  // Only the exact string "1" maps to "true". Any other value, such as "0", "yes" or
    	  // "true", becomes "false". All other properties pass through unchanged.
    	  newValue = "1".equals(value)?"true":"false";
      }
      
      return newValue;
   }
}

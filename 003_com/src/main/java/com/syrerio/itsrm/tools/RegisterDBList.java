package com.syrerio.itsrm.tools;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

/**
 * Command-line tool that reads an import file of database sections and lines and asks the local
 * server to register each database listed, logging to a timestamped job log in the working
 * directory.
 */
public class RegisterDBList {

	private static String serverHost;
	private static int serverPort;
	private static boolean TRACE = false;			//	trace flag for internal tracing

	private static short traceLevel = 0;			//	level of tracing
	private static String fileName;					//	name of input file
	private static String traceFileName = null;
	private static PrintWriter jobLogWriter = null; 	//	jobLog writer

	private static String 	ORACLE_SECTION	= "[oracle]";
	private static String		DB2_SECTION		= "[db2]";
	private static String		SYBASE_SECTION	= "[sybase]";
	private static String		MSSQL_SECTION	= "[mssql]";
	private final static short	TRACE_MIN	= 3;
	private final static short	TRACE_MED	= 2;
	/**
	 * Lower values mean more output: a message is written when traceLevel is at or below its
	 * level, so TRACE_MAX (1) prints everything and TRACE_MIN (3) prints only the level-3
	 * messages.
	 */
	private final static short	TRACE_MAX	= 1;

	public static void main(String[] args) {
		try {
			RegisterDBList regDbList = new RegisterDBList();
			regDbList.getArgs(args);
			if (TRACE) regDbList.createTraceFile();
			
			//read configuration parameters (the host name, when server.config names none, is native)
			System.loadLibrary("NativeSvcs");
			ConfigParser parser = new ConfigParser("config/server.config", null);
			// A null parse result ends the tool with exit code 8 before any log file is created.
			if (parser.parse() == null)
					System.exit(8);
			
			//get configuration parms into variables
			serverHost = "localhost";
			serverPort = parser.listenerPort;			
			
			// The job log must exist before MessageLog uses it as the default log; if the file
			// cannot be opened the writer stays null.
			regDbList.createJobLogWriter(true);
			MessageLog.setDefaultLog(jobLogWriter);
			regDbList.registerDatabases();
		} finally {
			if (jobLogWriter != null)
					jobLogWriter.close();
		}
	}
	
	private void getArgs(String[] args) {
		BufferedReader reader = null;

		reader = new BufferedReader(new InputStreamReader(System.in));

		// Tracing is on only when the first argument is "-t"; any other first argument leaves
		// TRACE false, though traceLevel is still set.
		if (args.length == 1 || args.length == 2) {
			TRACE =  args[0].equalsIgnoreCase("-t");
			traceLevel = TRACE_MAX;
			//check to see if 2nd argument is set, if so could be trace level
			if ((args.length == 2) && (args[1] != null)) {
				// An unrecognised second argument keeps the level at TRACE_MAX.
				if (args[1].compareToIgnoreCase("MIN") == 0)
						traceLevel = TRACE_MIN;
				else if (args[1].compareToIgnoreCase("MED") == 0)
										traceLevel = TRACE_MED;
			}
		}

		 // Keeps prompting until a non-empty file name is entered.
		 String prompt = "Enter the import file name:  >";;		// prompt question
		do {
			fileName = Export.getUserInput(reader, prompt, ""); 
		} while (fileName.length() == 0);		
		
		try {
			reader.close();
		} catch(IOException e) {}					
	}

	/*
	* This routine reads the input file and registers 
	* all the rdbs listed in it with the server. 
	*/
	private void registerDatabases() {
		String methodName = "registerDatabases() ";
		String message = null;

		if (TRACE) traceMessage(TRACE_MAX, methodName + " Entry:");
		if (TRACE) traceMessage(TRACE_MED, "Input filename = " + fileName);
		
		FileInputStream in = null;
		BufferedReader br  = null;

		//	first open the input file
		try {			
			in = new FileInputStream(fileName);				
			br  = new BufferedReader(new InputStreamReader(in));		
			String input;
			// -1 means no section header has been seen yet; a data line met in that state stops
			// the whole import.
			byte rdbType = (byte)-1;	
			
			while ((input = br.readLine()) != null) {			
				//	checks to see valid input line
				if (input.length() > 0) {
					//	Remove leading white space
					int i = 0;
					boolean skip = false;
					// The loop stops with skip set once every character is blank, so a
					// whitespace-only line never indexes past its end.
					while (input.charAt(i) == ' ' || input.charAt(i) == '\t') {
						i++;
						if (i == input.length()) {
							input = "";
							skip = true;
							break;
						}
					}
					
					if (!skip) {						
						if (input.charAt(i) == '#') {	//	comment
							//	skip input line
						}
						else if (input.charAt(i) == '[') {
							//	this line describes type of RDB
							if (TRACE) traceMessage(TRACE_MED, methodName + input.substring(i));
							// The header must match exactly after leading blanks; trailing spaces
							// or an unknown name leave rdbType at the previous section's value.
							String rdbName = input.substring(i, input.length());
							if (rdbName.compareToIgnoreCase(ORACLE_SECTION) == 0)
											rdbType = 0;
							else if (rdbName.compareToIgnoreCase(DB2_SECTION) == 0)
											rdbType = 3;
							else if (rdbName.compareToIgnoreCase(SYBASE_SECTION) == 0)
											rdbType = 2;
							else if (rdbName.compareToIgnoreCase(MSSQL_SECTION) == 0)
											rdbType = 1;
						} else {	//	a good line (hopefully it contains RDB info)
							if (rdbType != -1) {	// this is proper input line
								Rdbms editRdbms = new Rdbms();
								editRdbms.rdbType = rdbType;					
								editRdbms.rdbID = -1;
								// Status 3 makes the server wait for a probe, which starts
								// activity for the new entry.
								editRdbms.rdbProbeStatus = (byte)3; //make status wait probe, this will start activity
								//special case only so that the Audit description is registered 
								//with the proper computer name 
								editRdbms.fetchComputerID = true; 
								String inputStr = input.substring(i, input.length());
								
								try {
									// Only Oracle lines are parsed; lines in other sections reach
									// the server with name, host, login and port left unset.
									parseNValidate(editRdbms, inputStr);	
								} catch (GeneralException ge) {
										//log the invalid line and go on with the next one
										Object[] args = new Object[1];
										args[0] = input;
										MessageLog.logMessage("GEN7083E", args);
										if (TRACE) traceMessage(TRACE_MIN, methodName + 
											"something wrong with input string.  Continuing with another input.");
										// A malformed line is logged with its original text and
										// skipped; the rest of the file is still processed.
										continue;
								}
								Object[] args = new Object[1];
								args[0] = editRdbms.rdbName;
								MessageLog.logMessage("GEN7081I", args);	//	: Registering database (dbName)
								if (TRACE) {
									String hostName1 = editRdbms.rdbComputerName;
									String hostName2 = editRdbms.rdbScanningCompName;
									message = "Registering database: \n\t dbName = " + editRdbms.rdbName
										+ "\n\t database Host = " + hostName1
										+ "\n\t scanning Host = " + hostName2
										+ "\n\t rdb user name = " + editRdbms.rdbLoginID
										+ "\n\t rdb port = " + editRdbms.rdbPort
										+ "\n\t jdbc driver = " + editRdbms.rdbJdbcDriver;
									traceMessage(TRACE_MAX, methodName + message);
								}

								// Each database opens its own connection; a failed connect exits
								// the program with code 8, abandoning the remaining lines.
								Response response = sendRequest(editRdbms);

								short status = 12;
								String errorMessage = null;
								if (response == null) {
									MessageLog.logMessage("GUI0022M");
									if (TRACE) traceMessage(TRACE_MIN, methodName + 
										"a null response was received from the server");
									// A null response is logged and the next line is tried.
									continue;	//continue to try and register other servers
								}
								handleResponse(response);
							} else { //rdbType is set to -1, must enter database type
								MessageLog.logMessage("INS2060E", "[database section]");	//	file must contain Rdbms Type
								if (TRACE) traceMessage(TRACE_MIN, methodName + "[database section] is not set in the input file.");
								if (TRACE) traceMessage(TRACE_MAX, methodName + "Exit.");
								// The import is abandoned here rather than skipping the line,
								// because without a section the database type is unknown.
								return;
							}
						}
					}
				}
			}
		} catch (IOException e) {
			//there was an error processing the input file, just exit, and tell user
			MessageLog.logException("GEN0133E", e, fileName);				
			e.printStackTrace(jobLogWriter);
			if (TRACE) traceMessage(TRACE_MIN, methodName + e.getMessage());
			// Read errors end the process with exit code 8; the finally block runs before exit is
			// reached only if exit throws, so the streams may be left to the JVM.
			System.exit(8);
		} finally {
			try {
				if (br != null)
						br.close();
				if (in != null)
						in.close();
			} catch(IOException e) {}
			if (TRACE) traceMessage(TRACE_MAX, methodName + "Exit.");
		}
	}

	/*
	* handleResponse(Response r)
	*       - check the response status and act accordingly.
	*/
	private void handleResponse(Response r) {
		String methodName = "handleResponse() ";

		if (TRACE) traceMessage(TRACE_MAX, methodName + "Entry.");
		Rdbms editRdbms = (Rdbms) r.responseData;

		// Status 12 is a failure and status 0 or 4 a success; any other status is ignored without
		// a message.
		if (r.status == 12) {
			if (jobLogWriter != null)
					jobLogWriter.println(methodName + "Registration failed with " + r.errorMessage);
			if (TRACE) traceMessage(TRACE_MIN, methodName + "Exit. Registration failed with " + r.errorMessage);			
			return;
		} else if (r.status == 0 || r.status == 4) {
			MessageLog.logMessage("DBG0369I", editRdbms.rdbName, editRdbms.rdbScanningCompName); // Database registration is in progress (dbName @ compName)
			if (TRACE) traceMessage(TRACE_MAX, methodName + "Exit.  Registration finished successfully.");
			return;
		}
		return;
	}

	/**
	* parses the input line, and sets the Rdbms fields accordingly.
	* Only oracle lines are parsed; for the other types the fields are left as they are.
	* - for oracle the format is
	*	computerName, rdbName, DBA ID, DBA password, port number
	*/
	private void parseNValidate(Rdbms editRdbms, String input) throws GeneralException {
		switch(editRdbms.rdbType) {
			case 0: {
				try {
					parseNValidateOracle(editRdbms, input);
				} catch (NumberFormatException e) {
					throw new GeneralException(MessageLog.getMessage("GEN7083E", input));
				}
				break;
			}
		}
	}

	private void parseNValidateOracle(Rdbms editRdbms, String input) throws GeneralException {
		String methodName = "parseNValidateOracle() ";

		if (TRACE) traceMessage(TRACE_MAX, methodName + "Entry.");
		//parse the input to fill in the fields
		//format is (normal) 	computerName, rdbName, DBA ID, DBA password, port number
		//		  or (update) 	scanningHost, computerName, rdbName, DBA ID, DBA password, port number, jdbcDriver
		StringTokenizer parser = new StringTokenizer(input, ",");
		// Tokens are trimmed, and StringTokenizer skips empty fields, so "a,,b" gives two tokens,
		// not three.
		String[] dbInputs = new String[parser.countTokens()];

		int i = 0;
		while (parser.hasMoreElements())
				dbInputs[i++] = ((String)parser.nextElement()).trim();

		// Five fields: computerName, rdbName, login, password, port, with the computer also used
		// as the scanning host. Seven fields: scanningHost, computerName, rdbName, login,
		// password, port, jdbcDriver.
		if (i == 5) {
			//this is the normal case
			editRdbms.rdbComputerName 	= dbInputs[0];
			editRdbms.rdbScanningCompName = dbInputs[0];
			editRdbms.rdbName 			= dbInputs[1];
			editRdbms.rdbLoginID 		= dbInputs[2];
			// The password is encrypted here so the clear text is never sent in the request.
			editRdbms.rdbPassword 		= Encrypt.encrypt(dbInputs[3]);
			// A non-numeric port throws NumberFormatException, which parseNValidate turns into a
			// GeneralException for the per-line handler.
			editRdbms.rdbPort		 	= new Integer(dbInputs[4]);
		} else if (i == 7) {
			//here the scanning host differs from the database host
			editRdbms.rdbComputerName 	= dbInputs[1];
			editRdbms.rdbScanningCompName	= dbInputs[0];
			editRdbms.rdbName 			= dbInputs[2];
			editRdbms.rdbLoginID 		= dbInputs[3];
			editRdbms.rdbPassword 		= Encrypt.encrypt(dbInputs[4]);
			editRdbms.rdbPort		 	= new Integer(dbInputs[5]);
			editRdbms.rdbJdbcDriver 	= dbInputs[6];
		} else {
			//something is wrong in the input string (input)
			//this is an invalid string, throw an exception
			String msg = MessageLog.getMessage("GEN7083E", input);
			if (TRACE) traceMessage(TRACE_MIN, methodName + "Invalid input string " + input);
			if (TRACE) traceMessage(TRACE_MAX, methodName + "Exit.");
			throw new GeneralException(msg);
		}
		if (TRACE) traceMessage(TRACE_MAX, methodName + "Exit.");
	}

	private Response sendRequest(Rdbms editRdbms) {
		//	create a request packet with the passed in database object
		Request request = new Request();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 37;
		request.requestData = editRdbms;
		request.flags = Request.MUST_COMPLETE;

		//	Establish connection to the server		
		Socket socket = null;
		try {
			socket = new Socket(serverHost, serverPort);
		} catch(Exception e) {
			MessageLog.logException("AGT0121E", e);
			System.exit(8);
		}
		// 300 is passed to the transceiver together with the socket and host.
		Transceiver t = new SocketTransceiver(socket, serverHost, 300);
		Response response = t.transmitRequest(request, null);
		return response;
	}

	/**
  	* -to build the trace file name
  	*/
	private void createTraceFile() {
		String cwd = System.getProperty("user.dir");			// get current working dir (login dir)
		String sep = System.getProperty("file.separator");	// get directory slash string
		//formatting for time stamp
      	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyMMddHHmmss");
      	Timestamp ts = new Timestamp(System.currentTimeMillis());

		// Name includes a seconds-resolution timestamp, e.g. dbRegTrace250101120000.log, so runs
		// in different seconds get separate files.
		traceFileName = cwd + sep + "dbRegTrace" + sDateFormat.format(ts) + ".log";
		System.out.println("trace file name = " + traceFileName);

	 }
	  
		/**
	  	* Utility function to spit traces to an external file
		*/
	  	public void traceMessage(short level, String msg) {
			if (msg == null) return;
			//	only messages at or above the configured trace level are written
			if (traceLevel > level) return;

			BufferedWriter bw = null;
     		try {
				// The trace file is reopened in append mode for every message, so each line is
				// flushed even if the program exits abruptly.
				File traceFile = new File(traceFileName);
				if (!traceFile.exists())
					traceFile.createNewFile();
				bw = new BufferedWriter(new FileWriter(traceFile, true));
				//formatting for time stamp
		      	SimpleDateFormat sDateFormat = new SimpleDateFormat("yy:MM:dd:HH:mm:ss");
		      	Timestamp ts = new Timestamp(System.currentTimeMillis());

		        bw.write(sDateFormat.format(ts));
				bw.write(": ");
				bw.write(msg);
				bw.write("\n");
				
			} catch (Exception e) {
				//just print out error do not throw an exception
				e.printStackTrace();
			} finally {
				try {
					if (bw != null)
						bw.close();
				} catch (IOException e) {}
			}
		}
	  
	private void createJobLogWriter(boolean append) {
		String cwd = System.getProperty("user.dir");			// get current working dir (login dir)
		String sep = System.getProperty("file.separator");	// get directory slash string
		//formatting for time stamp
      	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyMMddHHmmss");
      	Timestamp ts = new Timestamp(System.currentTimeMillis());

		String logFileName = cwd + sep + "dbRegLog" + sDateFormat.format(ts) + ".log";
		System.out.println("Log file name = " + logFileName);
		
		OutputStream stream = null;
		
		try {
			stream = new FileOutputStream(logFileName, append);
		} catch (IOException e) {
			return;
		}
		jobLogWriter = new PrintWriter(stream, true);
		return;
	}
}

package com.syrerio.itsrm.tools.Service;

import com.enterprisedt.util.debug.FileAppender;
import com.enterprisedt.util.debug.Level;
import com.enterprisedt.util.debug.Logger;
import com.ibm.de.mainz.ecutrans.AppData;
import com.ibm.de.mainz.ecutrans.FileTransfer;
import com.ibm.de.mainz.ecutrans.FtpServer;
import com.ibm.de.mainz.ecutrans.Messages;
import com.ibm.de.mainz.ecutrans.ServerConfigFile;
import com.ibm.de.mainz.ecutrans.TransferData;
import com.ibm.de.mainz.ecutrans.Version;
import com.ibm.de.mainz.exceptions.InvalidConfigFileException;
import com.ibm.de.mainz.util.CommandLineParser;
import com.ibm.de.mainz.util.MessageBundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ECuRepTransferUtil implements Observer
{
	public static final float version = Version.getVersion();

	private MessageBundle msg;
	private TransferData td;
	private FtpServer ftp;
	private AppData appdata;
	
	/**
	 * Transfers the given files to the IBM ECuRep server
	 * 
	 * @param pmrNo Problem/PMR number that is assigned by the IBM support center
	 * @param email The email address to be used to send notifications
	 * @param cfgFileName Alternate ECuRep config file
	 * @param fileNames The filenames of the files to be transferred.
	 * @return Upload status (true: upload successful, false: upload failed)
	 */
	public boolean transfer(String pmrNo, String email, String cfgFileName, String ... fileNames) {
		// Print out start status
		System.out.println("Trying to upload service information to IBM Enhanced Customer Data Repository (ECuRep)...");
		
		// Fix pmr format (XXXXX.YYY.ZZZ) to format XXXXX,YYY,ZZZ
		String pmr = pmrNo.replace('.', ',');
		
		// Add default command line options
		String ticketType = "-pmr";
		// Dots have already been turned into commas, so the number of comma-separated groups picks
		// the ticket switch: one group gives -case, two give -rcms, three give -pmr. Four or more
		// groups leave the "-pmr" default in place. An empty string still splits into one element,
		// so it also maps to -case.
		String[] parts = pmr.split(",");
		switch( parts.length ) {
		case 0:
		case 1:
			ticketType = "-case";
			break;
		case 2:
			ticketType = "-rcms";
			break;
		case 3:
			ticketType = "-pmr";
			break;
		}
		
		try {
			CommandLineParser clp = buildParser();
			List<String> params = new java.util.ArrayList<String>(); 
			params.add(ticketType); // Means setting the Problem number is from type "pmr,rcms,case,project"
			params.add("-id=" + pmr); // Sets the problem number
			params.add("-server=ftp.ecurep.ibm.com"); // Sets the target server of the upload
			params.add("-logfile=ECuRep-upload.log"); // Sets logfile name (if not set: no logfile is written!)
			params.add("-no-compress"); // Disables compression
			params.add("-encrypt"); // Enables the encryption
			
			// If an ECuRep config file is specified: use it; else check for the presence of the default ECuRep config file 
			if( cfgFileName != null ) {
				params.add("-config=" + cfgFileName);
			} else {
			    File cfgFile = new File("ibmsdduu.config");
		        if(cfgFile.exists())
		            params.add("-config=ibmsdduu.config");
			}
			
			// Adds the email address for send state notifications
			if( email != null )
				params.add("-email=" + email);
			
			// Adds a list if filenames as last argument
			if(fileNames != null && fileNames.length > 0) {
				// Null or empty entries are skipped, so every argument that reaches the parser is
				// a non-empty path; validatePart1 then rejects the run if nothing is left.
				for(String fn : fileNames) {
					if(fn != null && fn.length() > 0) {
						params.add(Service.safePath(fn));
					}
				}
			}
			
			// Convert arguments from list to array
			String[] toolParams = new String[params.size()];
			toolParams = params.toArray(toolParams);
			
			// try to parse our configured ECuRep parameters
			clp.parse(toolParams);
			// The message bundle is built right after the first parse so that bad-switch reports
			// and the charset handling can print localized text. It is rebuilt once the config
			// file is merged, because that file may set a different "lang".
			msg = new MessageBundle("ecutrans.resources.cmd", (String)clp.getValue("lang"));
			setCharset((String)clp.getValue("charset"));
			
			
			// check for bad switches
			if(clp.hasBadSwitches()) {
				// reportBadSwitches always throws, so any unknown switch ends the upload here
				// before the config file is read.
				reportBadSwitches(clp, false);
			}
			
			// check for configuration file argument and parse the configuration file if defined
			clp = parseConfigFile(clp, (String)clp.getValue("config"));
			// Config-file values were merged into clp by parseConfigFile, so lang and charset are
			// read again here.
			msg = new MessageBundle("ecutrans.resources.cmd", clp.getValue("lang"));
			setCharset((String)clp.getValue("charset"));

			// Show help message
			if (clp.isSet("help")) {
				// showHelp always throws after printing, so asking for help never leads to a
				// transfer.
				showHelp();
			}


			// init logging of the ECuRep upload process
			initLogging( (String)clp.getValue("logfile"), clp.isSet("debug"));
			
			// Show banner info
			msg.println("Banner", new Object[]{new Float(version).toString()});


			// initialize ECuRep transfer object
			initEcutransObjects(clp);
			
			// validate the files and settings before the server configuration is loaded
			validatePart1(clp, false);
			
			// read the server configuration
			readServerConfigFile(clp);

			// blocksize
			setBlocksize(clp);

			// validate again with the server configuration loaded
			validatePart2(clp);

			// show uploader status infos
			showStatusInfo();
			
			// Start upload
			startDataTransfer(clp);
			
			// print finished info
			System.out.println("Service information upload completed successfully.");
			
			// return success
			return true;
		} catch (ECuRepTransferException ex) {
			// Print exception
			System.out.println(ex.getMessage());
			
			// Print failed manual upload request
			System.out.println("Service information upload failed. Please send the service file to IBM for diagnostic evaluation manually.");

			
			// return failed
			return false;
		}
	}

	private void showStatusInfo() 
	{
		String format = msg.getString("TransferStatusInfo");
		String enabled = msg.getString("Enabled");
		String disabled = msg.getString("Disabled");

		boolean compress = td.isCompressed();
		boolean encrypt = td.isEncrypted();
		// The block size is stored in bytes and shown in KB; for example, 262144 bytes is shown as
		// 256.
		int bs = appdata.getTransferBlockSize() /1024;
		int threads = appdata.getThreads();

		// The argument order (encryption, compression, threads, block size) must match the
		// placeholders in the TransferStatusInfo format string.
		System.out.printf(format, encrypt?enabled:disabled, compress?enabled:disabled, threads, bs);
	}

	private CommandLineParser buildParser() 
	{
		CommandLineParser clp = new CommandLineParser();
		clp.flagSwitch("help");
		clp.flagSwitch("pmr");
		clp.flagSwitch("rcms");
		clp.flagSwitch("case");
		clp.flagSwitch("project");
		clp.stringSwitch("id");
		clp.stringSwitch("email");
		clp.booleanSwitch("compress");	
		clp.booleanSwitch("encrypt");
		clp.integerSwitch("threads");
		clp.stringSwitch("logfile");
		clp.flagSwitch("debug");
		clp.stringSwitch("server");	
		clp.flagSwitch("single");			// one invocation for each file
		clp.stringSwitch("lang");
		clp.stringSwitch("config");
		clp.integerSwitch("bs");
		clp.stringSwitch("charset");
		clp.flagSwitch("maxsize");
		clp.flagSwitch("autoclose");
		clp.integerSwitch("timeout");
		clp.integerSwitch("blocksize_maximum");
		
		// Proxy
		clp.flagSwitch("socks4");			// connect with SOCKS4 proxy
		clp.flagSwitch("socks5");			// connect with SOCKS5 proxy
		clp.flagSwitch("http_proxy");
		clp.stringSwitch("proxyuser");
		clp.stringSwitch("proxypw");
		clp.stringSwitch("proxyhost");
		clp.integerSwitch("proxyport");
		clp.integerSwitch("ftp_proxytype");
		clp.stringSwitch("ftp_proxyuser");
		clp.stringSwitch("ftp_proxypw");
		clp.stringSwitch("ftp_proxyhost");
		clp.integerSwitch("ftp_proxyport");
		clp.stringSwitch("ftp_proxyaccount");
		
		clp.stringSwitch("userid");
		clp.stringSwitch("password");

		return clp;
	}

	/**
	 * initializes ECuRep transfer objects from values defined in the clp command line parser object.
	 * @param clp - The clp object containing the defined values.
	 */
	private void initEcutransObjects(CommandLineParser clp)
	{
		td = new TransferData();

		td.setNotify((String)clp.getValue("email"));

		// These checks run in order and each one overwrites the last, so when several type
		// switches are set, the last one checked wins: project, then case, then rcms, then pmr.
		if(clp.isSet("pmr"))
			td.setUpload_type(0);		// PMR
		if(clp.isSet("rcms"))
			td.setUpload_type(1);		// RCMS
		if(clp.isSet("case"))
			td.setUpload_type(3);		// case
		if(clp.isSet("project"))
			td.setUpload_type(2);		// project

		if( clp.hasValue("id") )
			td.setUpload_id(((String)clp.getValue("id")).toUpperCase());

		ftp = FtpServer.getFtpServer();

		ftp.setServer((String)clp.getValue("server", ftp.getServer()));
		ftp.setTimeout((Integer)clp.getValue("timeout", ftp.getTimeout()));

		if(clp.isSet("socks4")) ftp.setConnectionType(1);		// SOCKS4
		if(clp.isSet("socks5")) ftp.setConnectionType(2);		// SOCKS5
		if(clp.isSet("http_proxy")) ftp.setConnectionType(3);	// HTTP proxy

		ftp.setConnectionHost((String)clp.getValue("proxyhost"));
		// When no proxy port is given, the default depends on the proxy type: 8080 for an HTTP
		// proxy and 1080 otherwise.
		ftp.setConnectionPort((Integer)clp.getValue("proxyport", clp.isSet("http_proxy")?8080:1080));
		ftp.setConnectionUserid((String)clp.getValue("proxyuser"));
		ftp.setConnectionPassword((String)clp.getValue("proxypw", ""));

		ftp.setFtp_proxy_type((Integer) clp.getValue("ftp_proxytype", 0));
		ftp.setFtp_proxy_host((String) clp.getValue("ftp_proxyhost"));
		ftp.setFtp_proxy_port((Integer) clp.getValue("ftp_proxyport", 21));
		ftp.setFtp_proxy_user((String) clp.getValue("ftp_proxyuser"));
		ftp.setFtp_proxy_password((String) clp.getValue("ftp_proxypw", ""));

		ftp.setServer_userid((String)clp.getValue("userid", ftp.getServer_userid()));
		ftp.setServer_password((String)clp.getValue("password", ftp.getServer_password()));

		appdata = AppData.getAppData();
		appdata.setProgramtype(2);
		appdata.setProgramversion(version);
		appdata.setAutoclose(clp.isSet("autoclose", appdata.isAutoclose()));
	}

	/**
	 * This method initializes the logfile. The import parameter is the name of the logfile.
	 * debug specified whether logging has to be done in debug mode or not.
	 *   
	 * @param logfile	- name of the log file
	 * @param debug		- true: debug mode activation; false debug mode off 
	 */
	private void initLogging( String logfile, boolean debug )
	{
		try
		{
			if(logfile != null)
			{
				Logger.addAppender(new FileAppender(logfile));
				Logger.setLevel(debug?Level.DEBUG:Level.INFO);
			}
		}
		catch( IOException ie )
		{
			msg.println("CanNotOpenLogfile", new Object[]{logfile});
		}
	}

	/**
	 * This method reads the parameters from the configuration file and verifies/combines it with the clp values.
	 * @param clp		- clp object containing the currently configured values
	 * @param configfile - name of the configuration file
	 * @return			- new clp object containing all the values after reading the configuration file
	 */
	private CommandLineParser parseConfigFile(CommandLineParser clp, String configfile) throws ECuRepTransferException 
	{
	    if(configfile == null)
	        return clp;

	    // The new parser is created from clp and then reads the file. After that, join(clp) merges
	    // the command-line values back in, and the merged parser is returned.
	    CommandLineParser clp_f = new CommandLineParser(clp);

	    msg.println("ReadLocalConfigFile", new Object[] {configfile});
	    try
	    {
	        clp_f.parseFile(configfile);
	        if(clp_f.hasBadSwitches())
	            reportBadSwitches(clp_f, true);

	        clp_f.join(clp);

	        return clp_f;
	    }
	    catch( FileNotFoundException  e) {
	        throw new ECuRepTransferException("ECuRep upload config file could not be found.");
	    }
	    catch( InvalidConfigFileException  e) {
	        throw new ECuRepTransferException("ECuRep upload config file not found or has invalid content.");
	    }
	}

	private void readServerConfigFile(CommandLineParser clp) throws ECuRepTransferException
	{
		ServerConfigFile configFile = new ServerConfigFile();
		configFile.addObserver(this);
		// A false result from getFile is treated as a connection failure, and the upload stops
		// before any transfer is attempted.
		if (configFile.getFile() == false)
		{
			throw new ECuRepTransferException("Connection to ECuRep server failed (potentially behind firewall).");
		}
		else
		{
			appdata.getDataFromConfigFile(configFile);
			// get compress setting
			td.setCompressed(clp.isSet("compress", configFile.isSet("compress_default")));
			// use always Encryption
			td.setEncrypted(true);
			// A value of -1 is passed when blocksize_maximum is not given.
			appdata.setBlocksize_maximum((Integer)clp.getValue("blocksize_maximum", -1));

			appdata.setThreads((Integer)clp.getValue("threads", appdata.getThreads()));
		}
	}


	private void reportBadSwitches(CommandLineParser clp, boolean configfile) throws ECuRepTransferException
	{
		String badswitches="";

		// The bad switch names are joined with a trailing space after each one, for example "foo
		// bar ".
		for(String badswitch : clp.badSwitches())
			badswitches += badswitch +" ";

		if(configfile)
			msg.println("WarningBadConfigFileParameter", new Object[]{badswitches});
		else
			msg.println("WarningBadCommandlineSwitch", new Object[]{badswitches});

		throw new ECuRepTransferException("Internal error (wrong parameters).");
	}

	private void startDataTransfer(CommandLineParser clp) throws ECuRepTransferException
	{
		String[] files = clp.getArguments();
		boolean ok = false;

		// For each file a single transfer will be created in case <single> was specified
		for(int i=0; i < files.length; i++ )
		{
			// The file list is handed out in batches. Each pass through the outer loop clears td
			// and sends one transfer.
			int tcount=0;
			td.clearFiles();

			if(clp.isSet("single"))
			{
				msg.println("AddFile2Transfer",new Object[]{files[i]});
				td.addFile(new File(files[i]));
			}
			else
			{
				// add as many files as defined by MaxFiles in one tranfer step
				while(tcount < appdata.getMaxFilesPerTransfer() && i < files.length)
				{
					msg.println("AddFile2Transfer",new Object[]{files[i]});
					td.addFile(new File(files[i++]));
					tcount++;
				}
				// step back so the outer loop increment does not skip the next file
				if(tcount > 0)
					i--;
			}

			System.out.println();
			FileTransfer transfer = new FileTransfer(td);
			transfer.addObserver(this);
			// The first failed transfer stops the loop, and the remaining batches are not sent.
			if( (ok = transfer.startTransfer()) == false)
				break;
		}

		// ok starts as false, so an empty argument list also ends in this exception. validatePart1
		// already rejects that case earlier.
		if(!ok)
			throw new ECuRepTransferException("Connection to ECuRep server failed (potentially behind firewall).");
	}

	/**
	 * Sets the transfer block size (given in KB) if it was specified.
	 * @param clp
	 */
	private void setBlocksize(CommandLineParser clp)
	{
		// blocksize was set as parameter
		if(clp.hasValue("bs"))
			appdata.setTransferBlockSize((Integer)clp.getValue("bs",1) * 1024);
	}

	private void showHelp() throws ECuRepTransferException {
		try {
			String helpResource = msg.getString("HelpFile");
			BufferedReader helptext = new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream( 
					helpResource ), "UTF-8" ));
			String line;
			while( (line = helptext.readLine()) != null )
				System.out.println(line);
			helptext.close();
		} catch (Exception e) {
			msg.println("ErrorHelpText", new Object[]{e.getMessage()});
		}
		// This is reached after the help text is printed and also after a read error, so the
		// caller always stops at this point.
		throw new ECuRepTransferException("Internal error (wrong parameters).");
	}

	public void update(Observable observable, Object data) 
	{
		// The observers registered here are ServerConfigFile and FileTransfer, and this cast
		// expects every notification from them to carry a Messages object.
		Messages s = (Messages)data;

		msg.println(s.getId(), s.getParameters());		
	}

	private void validatePart1(CommandLineParser clp, boolean serverConfigLoaded) throws ECuRepTransferException
	{
		boolean error = false;

		if(clp.getArguments().length == 0)
		{
			msg.println("ErrorNoFiles");
			throw new ECuRepTransferException("Internal error (wrong parameters).");
		}

		HashSet<String> filenames = new HashSet<String>();

		for(String filename : clp.getArguments())
		{
			File file = new File(filename);
			if(!file.canRead())
			{
				msg.println("ErrorCanNotReadFile", new Object[]{filename});
				error=true;
			}
			if(!file.isFile())
			{
				msg.println("ErrorNotAFile", new Object[]{filename});
				error=true;
			}

			String fn = file.getName();
			if(filenames.contains(fn)) 
			{
				msg.println("ErrorDuplicateFilename", new Object[]{fn});
				error = true;
			}
			else
				filenames.add(fn);
		}

		// validatePart1 collects all problems before failing: files that cannot be read, paths
		// that are not files, and duplicate base names. Files in different directories that share
		// a name count as duplicates.
		if(!td.validate(serverConfigLoaded))
		{
			for(Messages errormsg: td.getErrorMessages())
			{
				msg.println(errormsg.getId(), errormsg.getParameters());
				error=true;
			}
		}

		if(!ftp.validate(serverConfigLoaded))
		{
			for(Messages errormsg: ftp.getErrorMessages())
			{
				msg.println(errormsg.getId(), errormsg.getParameters());
				error=true;
			}
		}

		int bs = ((Integer)clp.getValue("bs",1));
		if(bs<1 || bs>256){
			msg.println("ErrorInvalidBs", new Object[]{bs});
			error = true;
		}

		if(error)
		{
			msg.println("AbortProgramConfigError");
			throw new ECuRepTransferException("Internal error (config validation).");
		}
	}	

	private void validatePart2(CommandLineParser clp) throws ECuRepTransferException
	{
		boolean error = false;

		if(!appdata.validate())
		{
			for(Messages errormsg: appdata.getErrorMessages())
			{
				msg.println(errormsg.getId(), errormsg.getParameters());
				error=true;
			}

			for(Messages errormsg: appdata.getWarningMessages())
			{
				msg.println(errormsg.getId(), errormsg.getParameters());
			}
		}

		// The first validation pass is run again, now with the server configuration loaded.
		// AppData errors are reported before it, but they only cause an abort after it, so all
		// messages get printed first.
		validatePart1(clp, true);

		if(error)
		{
			msg.println("AbortProgramConfigError");
			throw new ECuRepTransferException("Internal error (config validation).");
		}
	}	

	private void setCharset(String charset) throws ECuRepTransferException
	{
		// With no charset given, a Windows console using CP1252 switches its output to CP850. Any
		// other platform keeps the default streams.
		if(charset == null && System.getProperty("os.name").toUpperCase().matches("WINDOWS.*") 
				&& System.getProperty("file.encoding").toUpperCase().matches("CP1252")) {
			charset = "CP850";
		} 
		else if(charset == null) {
			return;
		}
		else if(charset.equals("?")) {
			printCharsetList();
			throw new ECuRepTransferException("Internal error (wrong parameters).");
		}

		try {
			// Both output streams are replaced with autoflush streams in the chosen encoding. An
			// unknown charset name leads to the error and charset-list path below.
			System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, charset));
			System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, charset));
		} catch (Exception e) {
			msg.println("UnknownCharset",new Object[]{charset});
			System.out.println("");
			printCharsetList();
			throw new ECuRepTransferException("Internal error (config validation).");
		}
	}

	private void printCharsetList() 
	{
		msg.println("SupportedCharsets");
		for(String cs: Charset.availableCharsets().keySet())
			System.out.println("  "+cs);
	}

	// Internal exceptions
	private class ECuRepTransferException extends Exception
	{
		private static final long serialVersionUID = 6501054083564724375L;

		ECuRepTransferException(String msg)
		{
			super(msg);
		}
	}
}

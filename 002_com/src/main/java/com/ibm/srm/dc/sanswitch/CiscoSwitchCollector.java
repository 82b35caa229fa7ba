/*
 * Collects diagnostics from a switch by running CLI commands through the base class's
 * executeCommand and then reading the captured output with getStdOutputString, so each read must
 * follow its own command. The discovery methods fill base-class fields: the switch name, the
 * firmware version from show version, the clock, and warranty data from show callhome.
 * getSupportLogs writes the show tech-support and onboard log output into a timestamped folder,
 * zips that folder and then cleans it up. clearSwitchStatistics resets the interface and internal
 * counters and checks the replies.
 */
package com.ibm.srm.dc.sanswitch;

import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.utils.logging.ITracer;

import dc_sanswitch.utils.DateUtils;
import dc_sanswitch.utils.FileUtilities;
import dc_sanswitch.utils.RegExUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.io.FileUtils;

public class CiscoSwitchCollector extends SANSwitchCollector
{

	/**
	 * Label passed as the class name to the tracer and to reportCommandFailure.
	 */
	String CLASSNAME = "CiscoSwitchCollector";
	/**
	 * Captures the kickstart version: digits, a dot, digits, then parenthesised digits with at
	 * most one trailing word character. For example, a line "kickstart:  version 8.4(2c)" yields
	 * 8.4(2c).
	 */
	private static final String SoftwareMatchString = "kickstart:\\s+version\\s(?<version>\\d+[.]\\d+[(]\\d+\\w?[)])";
	
	public CiscoSwitchCollector()
	{

	}
	
	/**
	 * Hides the base class's TRACER; the four-argument constructor sets both fields to the same
	 * tracer, while the no-argument constructor leaves this one null.
	 */
	private ITracer TRACER = null;
	
	 public CiscoSwitchCollector(String ipaddress, String user, String passwd, ITracer tracer)
	 {
		 super(ipaddress, user, passwd, tracer);
		 
		 TRACER = tracer;
		 
		 // Sets switchType, which printSwitchInfo prints as the switch type.
		 SetSwitchCollectorType("Cisco");
	 }
	 
	//get show log onboard
	public String GetShowLogOnboard() throws NAPIConnectionException
	{
		
		System.out.println("Collecting show logging onboard\n");
		System.out.println("This will take several minutes, please be patient...\n");
		// A failed command is reported, not rethrown; executeCommand clears the stored output
		// before it runs, so a failure here returns an empty string.
		try
		{
			executeCommand("show logging onboard");
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "collecting show log onboard", "show logging onboard", CLASSNAME, false);
		}
		
		String retVal = getStdOutputString();
		
		System.out.println("Collection finished");
		
		return retVal;
	}
	
	//show tech-support details
	public String GetShowTech() throws NAPIConnectionException
	{
		String method = "GetShowTech";
		System.out.println("Collecting show tech-support details\n");
		System.out.println("This will take several minutes, please be patient...");
		
		TRACER.info(CLASSNAME, method, "executing commandshow tech-support details");
		
		// As in GetShowLogOnboard, a command failure is logged and an empty result is returned
		// instead of an exception.
		try
		{
			executeCommand("show tech-support details");	
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "collecting show tech details", "show tech-support details", CLASSNAME, false);
		}		
		
		String retVal = getStdOutputString();
		System.out.println("Collection finished");
		return retVal;
	}
	
	//get switch name using switch parser
	public String parseSwitchName() throws Exception
	{
		String retVal = "";
		// Unlike the other discovery methods, this one rethrows after reporting, so
		// testConnection, getSupportLogs and the factory can stop on failure; trim removes
		// surrounding whitespace from the name.
		try
		{
			executeCommand("show switchname");		
			retVal = getStdOutputString().trim();
			return retVal;
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "Discovering switch name", "show switchname", CLASSNAME, false);
			throw ex;
		}		
		
	}
	
	//get firmware version using switch parser
	public String parseFirmwareVersion()
	{
		String retVal = "";
		String toparse = "";
		try
		{
			executeCommand("show version");
		}
		catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "Discovering switch name", "show switchname", CLASSNAME, false);
		}
		toparse = getStdOutputString();
		// When nothing matches, m is null and the empty string is returned, so the firmware
		// version stays empty.
		Matcher m = RegExUtils.GetMatch(toparse, SoftwareMatchString);
		if (m != null)
		{
			retVal = m.group("version");
		}				
		
		return retVal;
	}
	
	private void WriteStringToFile(String filename, String output)
	{
		try
		{
			File file = new File(filename);		
			FileUtils.writeStringToFile(file, output, "utf8");
		}
		catch (IOException e)
		{
			
		}
			
	}
	
	/**
	 * Unlike WriteStringToFile, an IOException reaches the caller, where getSupportLogs then
	 * abandons the collection.
	 */
	private void writeBufferedStringToFile(String filename, String output) throws IOException
	{
			 BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
		     writer.write(output);		     
		     writer.close();		

	}
	
	//get supportlogs function
	public void getSupportLogs(String ipaddress, String username, String password, String logFilePath)
	{
		String method = "getSupportLogs";
		try
		{
			// The name is queried only when it is still empty, because it forms part of the folder
			// and file names; if it cannot be read, the process exits.
			if (switchName.equals(""))
			{
				SetSwitchName(parseSwitchName());
			}			
		} catch (Exception e)
		{
			System.out.println("error parsing switch name, cannot continue");
			TRACER.error(CLASSNAME, method, "error collecting logs, cannot parse switch name", e.getMessage());
			System.exit(-1);
		}
		
		
		//get the current date and time
		String datetime = DateUtils.getCurrentDateandTime();
		
		// The single datetime taken above is reused for the folder, both text files and the zip,
		// so they all carry the same stamp.
		ArrayList<String> filestozip = new ArrayList<String>();
		
		String fulllogfilePath = FileUtilities.generateSupportLogFilePath(logFilePath, switchName, datetime);
				
		try
		{

			// If the folder cannot be created, the method returns before any command runs.
			FileUtilities.createLogFilePath(fulllogfilePath);
		} catch (Exception e)
		{
			TRACER.error(CLASSNAME, method, "could not create log file folder", e.getMessage());
			return;
		}
		
		String showtechdet = "";
		try
		{
			String showtechfilename = FileUtilities.generateSupportLogFileName(fulllogfilePath, "showtech.txt", switchName, datetime);
			
			showtechdet = GetShowTech();
			
			// A write failure returns before the zip step and leaves the folder as it is.
			try
			{				
				writeBufferedStringToFile(showtechfilename, showtechdet);
			} catch (IOException e)
			{
				System.out.println("error writing show tech to file");
				return;
			}					
			// The path is recorded only after a successful write.
			filestozip.add(showtechfilename);
		} catch (NAPIConnectionException ex)
		{
			reportCommandFailure(ex.getMessage(), "collecting show tech details", "show tech-support details", CLASSNAME, true);
		}
		
		String showlogonboard = "";
		try
		{
			showlogonboard = GetShowLogOnboard();
			
			String showloggingfilename = FileUtilities.generateSupportLogFileName(fulllogfilePath, "showonboard.txt", switchName, datetime);		
			WriteStringToFile(showloggingfilename, showlogonboard);	
			filestozip.add(showloggingfilename);
			
		} catch (NAPIConnectionException ex)
		{
			reportCommandFailure(ex.getMessage(), "collecting show log onboard", "show logging onboard", CLASSNAME, true);
		}
				
		System.out.println("Log collection complete, compressing data....");
		
		// The zip name is built from the same folder, switch name and stamp. Zipping must come
		// before cleanup, because the file list below is generated from the folder afterwards.
		String zipfilename = FileUtilities.generateSupportLogFileName(fulllogfilePath, "zip", switchName, datetime);
		compressSupportLogs(fulllogfilePath, zipfilename);
		printOutputFileInfo(zipfilename);
		
		System.out.println("Compression complete, removing uneeded files");
		
		List<File> filelist = FileUtilities.generateFileList(fulllogfilePath);
		
		FileUtilities.cleanFolders(filelist);
		
	}

	@Override
	public String parseSwitchClock()
	{
			
		String showclock = "";
		try
		{
			executeCommand("show clock");
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "getting switch clock", "show clock", CLASSNAME, true);
		}
			
		showclock = getStdOutputString().trim();
			
		// Only the last line of the output is parsed, which skips any earlier lines; empty output
		// gives a single empty element.
		String[] clocksplit = showclock.split("\\n");
			
		// Pattern: time with milliseconds, an optional AM/PM marker and zone, then weekday, month,
		// day and year.
		String date = DateUtils.ParseDate(clocksplit[clocksplit.length -1], "HH:mm:ss.SSS[ a][ z][ zzz] E MMM dd yyyy");
			
		// Each colon in the parsed text becomes a dot; for example, 10:15:30 becomes 10.15.30.
		String retVal = date.replace(":", ".");
		
		return retVal;
		
	}

	@Override
	public void parseWarrantyData()
	{
		String showcallhome = "";
		try
		{
			executeCommand("show callhome");
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "collecting switch serial number", "show logging onboard", CLASSNAME, false);
		}
			
		showcallhome = getStdOutputString().trim();
		
		// Empty output, including after a failed command, leaves the warranty fields unchanged.
		if (!showcallhome.equals(""))
		{
			// Matches the literal prefix, then four digits as the machine type, three skipped word
			// characters, and seven word characters as the serial. For example,
			// prefix+2498+ABC+1234567 gives machine 2498 and serial 1234567.
			String callhomepattern = "IBM(?<machine>\\d{4})\\w{3}(?<serial>\\w{7})";
		
			Matcher m = RegExUtils.GetMatch(showcallhome, callhomepattern);
			if (m != null)
			{
				// The branded flag is set only on a match; otherwise it keeps its default of
				// false.
				setIBMBranded(true);
				setIBMMachineType(m.group("machine"));
				setSerialNumber(m.group("serial"));
			}
			
		}		
	}
	
	@Override
	public void clearSwitchStatistics() {
		String counterclear = "";
		String debugcounterclear = "";
		
		try
		{
			executeCommand("clear counters interface all");
			counterclear = getStdOutput();
			executeCommand("debug system internal clear-counters all");
			debugcounterclear = getStdOutput();
			
			// Success requires the first command to print nothing and the second to report cleared
			// counters; the text is upper-cased first, so any casing matches.
			if (counterclear.equals("") && debugcounterclear.toUpperCase().contains("CLEARED COUNTERS FOR"))
			{
				System.out.println("Switch statistics cleared successfully\n");	
			}
			else
			{
				System.out.println("Error clearing switch statistics");	
			}
			
		} catch (Exception e)
		{
			reportCommandFailure(e.getMessage(), "resetting port stats", "clear counters interface all", CLASSNAME, false);
		}
	}

}

package com.ibm.srm.dc.sanswitch;

import com.ibm.srm.utils.logging.ITracer;

import dc_sanswitch.utils.DateUtils;
import dc_sanswitch.utils.FileUtilities;
import dc_sanswitch.utils.RegExUtils;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Brocade (Broadcom) Fabric OS collector. The support logs are a supportsave that the switch sends
 * to a file server: the caller starts the server and sets its protocol and port, and
 * getSupportLogs has the switch send its files into a folder of the server's root.
 */
public class BrocadeSwitchCollector extends SANSwitchCollector
{

	/**
	 * Passed as the class name to reportCommandFailure and the tracer, so it must match this class
	 * for the reports to name it.
	 */
	String CLASSNAME = "BrocadeSwitchCollector";

	/**
	 * Captures the Fabric OS version of "version", e.g. "Fabric OS:  v8.2.2c" yields "8.2.2c".
	 */
	private static final String FirmwareMatchString = "Fabric OS:\\s+v?(?<version>\\d+[.]\\d+[.]\\d+\\w*)";

	public BrocadeSwitchCollector()
	{

	}

	public BrocadeSwitchCollector(String ipaddress, String user, String passwd, ITracer tracer)
	{
		super(ipaddress, user, passwd, tracer);

		SetSwitchCollectorType("Brocade");
	}

	//get switch name with switchname
	public String parseSwitchName() throws Exception
	{
		try
		{
			executeCommand("switchname");
			return getStdOutputString().trim();
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "Discovering switch name", "switchname", CLASSNAME, false);
			// Unlike the other parse methods, a failure is reported and then passed on, so the
			// caller gets no name when switchname fails.
			throw ex;
		}
	}

	//get the Fabric OS version with version
	public String parseFirmwareVersion()
	{
		String retVal = "";
		try
		{
			executeCommand("version");
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "Discovering firmware version", "version", CLASSNAME, false);
		}
		// This runs even when the command failed. Without a match the version stays "".
		Matcher m = RegExUtils.GetMatch(getStdOutputString(), FirmwareMatchString);
		if (m != null)
		{
			retVal = m.group("version");
		}
		return retVal;
	}

	/**
	 * The switch's date, e.g. "Wed Jan 31 14:05:09 UTC 2024" gives "20240131-14.05.09"; the local
	 * date and time where the switch's can't be read.
	 */
	@Override
	public String parseSwitchClock()
	{
		try
		{
			executeCommand("date");
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "getting switch clock", "date", CLASSNAME, false);
		}
		// Runs of blanks are squeezed to one space so that a padded day such as "Jan  1" becomes
		// "Jan 1" and fits the pattern's single spaces.
		String date = DateUtils.ParseDate(getStdOutputString().trim().replaceAll("\\s+", " "), "E MMM d HH:mm:ss z yyyy");
		if (date.equals(""))
		{
			return DateUtils.getCurrentDateandTime();
		}
		// ParseDate gives colons, as in 20240131-14:05:09. They become dots, 20240131-14.05.09, so
		// both branches give the same file-name form.
		return date.replace(":", ".");
	}

	@Override
	public void parseWarrantyData()
	{
		try
		{
			executeCommand("chassisshow");
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "collecting switch serial number", "chassisshow", CLASSNAME, false);
		}
		// IBM-branded switches carry the machine type and serial as on the Cisco switches
		Matcher m = RegExUtils.GetMatch(getStdOutputString(), "IBM(?<machine>\\d{4})\\w{3}(?<serial>\\w{7})");
		// The serial is the seven word characters after "IBM", four digits and three skipped
		// characters. With no match, the branding, machine type and serial keep their earlier
		// values.
		if (m != null)
		{
			setIBMBranded(true);
			setIBMMachineType(m.group("machine"));
			setSerialNumber(m.group("serial"));
		}
	}

	/**
	 * Has the switch send its supportsave to the file server at ipaddress (protocol and port as
	 * set), into a folder named from the switch and its clock under the server's root, which is
	 * logFilePath; then zips the files received there.
	 */
	public void getSupportLogs(String ipaddress, String username, String password, String logFilePath)
	{
		String method = "getSupportLogs";

		// The clock is read first because switchClock names the zip below.
		SetSwitchClock(parseSwitchClock());

		String fulllogfilePath = generateSupportLogFilePath(logFilePath);
		try
		{
			// The switch needs this folder to exist before it can send files into it. Without it
			// there is nothing to collect, so the method stops here.
			FileUtilities.createLogFilePath(fulllogfilePath);
		} catch (Exception e)
		{
			TRACER.error(CLASSNAME, method, "could not create log file folder", e.getMessage());
			return;
		}

		// the folder is given to the switch relative to the file server's root
		String command = String.format("supportsave -n -u %s -p %s -h %s -P %s -d %s -l %s", username, password,
				ipaddress, getFileServerPort(), new File(fulllogfilePath).getName(), getFileServerProtocol());

		System.out.println("Collecting supportsave\n");
		System.out.println("This will take several minutes, please be patient...");
		try
		{
			executeCommand(command);
		} catch (Exception ex)
		{
			reportCommandFailure(ex.getMessage(), "collecting supportsave", "supportsave", CLASSNAME, true);
			return;
		}
		System.out.println(getStdOutputString());

		List<File> filestozip = FileUtilities.generateFileList(fulllogfilePath);
		if (filestozip.isEmpty())
		{
			// An empty folder means the command returned but the switch sent nothing. Its error
			// output is what gets reported.
			reportCommandFailure(getStdErrorString(), "collecting supportsave", "supportsave", CLASSNAME, true);
			return;
		}

		System.out.println("Log collection complete, compressing data....");
		String zipfilename = FileUtilities.generateSupportLogFileName(fulllogfilePath, "zip", switchName, switchClock);
		compressSupportLogs(zipfilename, fulllogfilePath, filestozip);
		printOutputFileInfo(zipfilename);

		System.out.println("Compression complete, removing uneeded files");
		// filestozip was listed before the zip existed and leaves out .zip files, so only the
		// collected files are deleted and the zip stays.
		FileUtilities.cleanFolders(filestozip);
	}

	@Override
	public void clearSwitchStatistics()
	{
		try
		{
			executeCommand("statsclear");
			// Both streams are joined, so any text on either one counts as a failure below.
			String statsclear = getStdOutput() + getStdError();
			executeCommand("slotstatsclear");
			String slotstatsclear = getStdOutput() + getStdError();

			// both commands answer nothing when they succeed
			if (statsclear.trim().equals("") && slotstatsclear.trim().equals(""))
			{
				System.out.println("Switch statistics cleared successfully\n");
			}
			else
			{
				System.out.println("Error clearing switch statistics");
			}
		} catch (Exception e)
		{
			// Reported as statsclear even when it is slotstatsclear that throws.
			reportCommandFailure(e.getMessage(), "resetting port stats", "statsclear", CLASSNAME, false);
		}
	}
}

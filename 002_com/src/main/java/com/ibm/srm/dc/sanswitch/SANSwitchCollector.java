/*
 * Holds the connection settings and the discovered switch facts shared by vendor collectors, and
 * runs each CLI command through a TPCSecureSession that is opened and closed for every command.
 * executeCommand stores the command's stdout and stderr in fields that the getters then expose, so
 * a subclass reads output right after issuing its own command. Subclasses implement the parse and
 * collection methods, and testConnection and the file, zip and print helpers build on them. Text
 * fields start as empty strings rather than null.
 */
package com.ibm.srm.dc.sanswitch;

import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.utils.logging.ITracer;

import dc_sanswitch.utils.FileUtilities;
import dc_sanswitch.utils.FirmwareVersionCheck;
import dc_sanswitch.utils.ZipUtils;

import java.io.File;
import java.util.List;

public abstract class SANSwitchCollector
{

	/**
	 * Set through SetSwitchName, printed by printSwitchInfo, and used to build log paths.
	 */
	protected String switchName = "";

	/**
	 * Supplies the date-time part of the path built by generateSupportLogFilePath.
	 */
	protected String switchClock = "";

	private String switchDomainID = "";

	private String FIRMWARE_VERSION = "";

	private String switchModel = "";
	
	private String IBMMachineType = "";

	protected String switchType = "";

	private String SerialNumber = "";

	private String SwitchWWPN = "";

	private String SwitchIPAddress = "";
	
	private boolean IBMBranded = false;

	protected ITracer TRACER = null;

	protected String USERNAME = "";

	protected String PASSSWORD ="";

	protected final String AUTH_MEC = "password";

	/**
	 * Created only by the four-argument constructor; it stays null after the no-argument one.
	 */
	protected TPCSecureSession SECURE_SESSION = null;

	/**
	 * stdError and stdOutput are reset at the start of every executeCommand and assigned only
	 * after the command returns, so together they hold at most one command's output.
	 */
	private String stdError = "";

	private String stdOutput = "";

	private String fileServerProtocol = "";

	private String fileServerPort = "";

	protected SANSwitchCollector()
	{
	}

	protected SANSwitchCollector(String ipaddress, String user, String passwd,
			ITracer tracer)
	{
		USERNAME = user;

		PASSSWORD = passwd;

		SwitchIPAddress = ipaddress;

		TRACER = tracer;

		SECURE_SESSION = new TPCSecureSession(TRACER);
	}

	public String getStdOutput()
	{
		return stdOutput;
	}

	public String getStdError()
	{
		return stdError;
	}

	/**
	 * The exit flag is accepted, but the body only prints usermsg and logs the command with the
	 * exception message; control returns to the caller whatever the flag is.
	 */
	protected void reportCommandFailure(String exmsg, String usermsg,
			String command, String classname, boolean exit)
	{

		System.out.printf("%s failed, cannot continue %n", usermsg);
		
		TRACER.error(classname, "command failed", command, exmsg);
	}

	public void setFileServerPort(String port)
	{
		fileServerPort = port;
	}

	public String getFileServerPort()
	{
		return fileServerPort;
	}

	public void setFileServerProtocol(String protocol)
	{
		fileServerProtocol = protocol;
	}

	public String getFileServerProtocol()
	{
		return fileServerProtocol;
	}

	public String getIBMMachineType()
	{
		return IBMMachineType;
	}

	public void setIBMMachineType(String IBMMachineType)
	{
		this.IBMMachineType = IBMMachineType;
	}

	public abstract String parseSwitchClock();

	public abstract void getSupportLogs(String ipaddress, String username,
			String password, String logFilePath);

	public void SetSwitchName(String value)
	{
		switchName = value;
	}

	public void SetSwitchClock(String value)
	{
		switchClock = value;
	}

	public abstract void clearSwitchStatistics();

	public abstract String parseSwitchName() throws Exception;

	public abstract String parseFirmwareVersion();

	public abstract void parseWarrantyData();

	public String getSwitchName()
	{
		return switchName;
	}

	public String getSwitchClock()
	{
		return switchClock;
	}

	public void setSwitchDomainID(String value)
	{
		switchDomainID = value;
	}

	public String getSwitchDomainID()
	{
		return switchDomainID;
	}

	public String getFirmwareVersion()
	{
		return FIRMWARE_VERSION;
	}

	/**
	 * Compares the stored version, which stays empty until setFirmwareVersion is called, with the
	 * argument; the meaning of the result's sign is defined by FirmwareVersionCheck.
	 */
	protected int compareFirmwareVersion(String versiontocompare)
	{
		return FirmwareVersionCheck.CompareVersions(FIRMWARE_VERSION,
				versiontocompare);
	}

	public void setFirmwareVersion(String value)
	{
		FIRMWARE_VERSION = value;
	}

	public String getSwitchModel()
	{
		return switchModel;
	}

	public void setSwitchModel(String switchModel)
	{
		this.switchModel = switchModel;
	}

	public String getSwitchCollectorType()
	{
		return switchType;
	}

	protected void SetSwitchCollectorType(String value)
	{
		switchType = value;
	}

	public String getSerialNumber()
	{
		return SerialNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		SerialNumber = serialNumber;
	}

	public String getSwitchWWPN()
	{
		return SwitchWWPN;
	}

	public void setSwitchWWPN(String switchWWPN)
	{
		SwitchWWPN = switchWWPN;
	}

	public String getSwitchIPAddress()
	{
		return SwitchIPAddress;
	}

	public void setSwitchIPAddress(String switchIPAddress)
	{
		SwitchIPAddress = switchIPAddress;
	}

	/**
	 * Uses parseSwitchName as a probe. A parse syntax error in stdout or "command not found" in
	 * stderr is treated as a wrong switch type; that case and any exception both end the process
	 * with -1.
	 */
	public void testConnection()
	{
		try
		{
			parseSwitchName();
			if (stdOutput.contains("Syntax error while parsing")
					|| stdError.contains("command not found"))
			{
				System.out
						.println("Incorrect switch type specified.  Check switch type and try again\n");
				System.exit(-1);
			}
		} catch (Exception ex)
		{
			System.out.println("Cannot connect to the switch.  Check IP address, username and password\n");
			System.exit(-1);
		}

	}

	protected void executeCommand(String command) throws Exception
	{
		// Clearing both fields first means that, if opening the session or running the command
		// throws, the getters return empty strings.
		stdOutput = "";
		stdError = "";
		
		try
		{
			// Each call opens a fresh session with the stored address and credentials.
			SECURE_SESSION.openSession(SwitchIPAddress, "password", null,
				USERNAME, PASSSWORD, null, null);
		} catch (NAPIConnectionException e)
		{
			throw e;	
		}
		

		try
		{
		SECURE_SESSION.executeCommand(command, null, false);

		// The output is read before the session is closed.
		stdOutput = SECURE_SESSION.getStdOutString();

		stdError = SECURE_SESSION.getStdErrString();

		SECURE_SESSION.closeSecureSession();

		} catch (NAPIConnectionException e)
		{
			throw e;
		} catch (CommandFailedException e)
		{
			throw e;
		}
	}

	public String getStdErrorString()
	{
		if (stdError != "")
		{
			return stdError;
		}

		return "";
	}

	public String getStdOutputString()
	{
		// Returns the captured output, or an empty string when none was captured.
		if (stdOutput != "")
		{
			return stdOutput;
		}

		return "";
	}

	/**
	 * switchClock must be set first; otherwise the path gets an empty date-time part.
	 */
	protected String generateSupportLogFilePath(String filePath)
	{
		String retVal = "";
		retVal = FileUtilities.generateSupportLogFilePath(filePath,
				switchName, switchClock);
		return retVal;
	}

	/**
	 * Zips the whole folder; note that the argument order is the reverse of the three-argument
	 * overload, which takes the zip name first.
	 */
	protected void compressSupportLogs(String foldertozip, String zipfilename)
	{
		ZipUtils appZip = new ZipUtils();

		appZip.zipIt(zipfilename, foldertozip);
	}
	
	protected void printOutputFileInfo(String zipfilename)
	{

		System.out.println(String.format("Zipfile %s created succesfully\n",
				zipfilename));
		
		System.out.println("Upload this file to IBM Support\n");
		
	}

	protected void compressSupportLogs(String zipfilename, String foldertozip,
			List<File> filestozip)
	{
		System.out.println("Compressing collected supportlogs");
		ZipUtils appZip = new ZipUtils();

		appZip.zipIt(zipfilename, foldertozip, filestozip);

		System.out.println(String.format("Zipfile %s created in %s",
				zipfilename, foldertozip));

	}
	
	public boolean getIBMBranded()
	{
		return IBMBranded;
	}

	public void setIBMBranded(boolean isIBMBranded)
	{
		IBMBranded = isIBMBranded;
	}
	
	/**
	 * The machine type and serial are printed only when the branded flag is set.
	 */
	public void printSwitchInfo()
	{
		System.out.println(String.format("Switch Name: %s", switchName));
		System.out.println(String.format("Switch Type: %s", switchType));
		if (IBMBranded)
		{
			System.out.println("This is an IBM-branded switch");
			System.out.println(String.format("Machine type is: %s", IBMMachineType));
			System.out.println(String.format("IBM Serial is: %s", SerialNumber));
		}
		else
		{
			System.out.println("This is not an IBM-branded switch");
		}
		System.out.println("\n");
		
	}
}

package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;

import java.util.Properties;

/**
 *Base class for service task request
 */

public class BaseEPTaskRequest extends BaseTaskRequest
{
	private String workingDir;
	private int overallTimeout = 0;
	private String subJobId;
	private String inputFilename;
	private String credential;
	private String outputFilename;
	private short   deviceType;
	private Properties inputProperties;
	public BaseEPTaskRequest(RequestType requestType)
	{
		super(requestType);
	}
	
	/**
	 * Gets the working directory path.
	 * 
	 * @return The working directory.
	 */
	public String getWorkingDirectory()
	{
		return workingDir;
	}

	/**
	 * Sets the working directory value.
	 * 
	 * @param workingDir
	 *            The working directory value.
	 */
	public void setWorkingDirectory(String workingDir)
	{
		this.workingDir = workingDir;
	}

	/**
	 * @return the credential
	 */
	public String getCredential()
	{
		return credential;
	}

	/**
	 * @param credential the credential to set
	 */
	public void setCredential(String credential)
	{
		this.credential = credential;
	}

	/**
	 * Returns the overall timeout.
	 * 
	 * @return
	 */
	public int getOverallTimeout()
	{
		return overallTimeout;
	}

	/**
	 * Sets the overall timeout.
	 * 
	 * @param overallTimeout
	 */
	public void setOverallTimeout(int overallTimeout)
	{
		this.overallTimeout = overallTimeout;
	}
	
	/**
	 * Returns the device type of the source.
	 * 
	 * @return
	 */
	public short getDeviceType()
	{
		return deviceType;
	}

	/**
	 * Sets the device type of the source.
	 * 
	 * @param deviceType
	 */
	public void setDeviceType(short deviceType)
	{
		this.deviceType = deviceType;
	}
	
	/**
	 * Generates an id lazily from the request type's job id plus a random number in 0..999, for
	 * example job id "X" gives "X417"; it is stored, so later calls return the same value.
	 */
	public String getSubJobId()
	{
		// generate one if it's not set
		if ((subJobId == null) || (subJobId.length() == 0))
		{
			subJobId = getRequestType().getJobId() + (int) (Math.random() * 1000);			
		}

		return subJobId;
	}
	
	public void setSubJobId(String subJobId)
	{
		this.subJobId = subJobId;
	}
	
	/**
	 * Returns the filename of the input properties file.
	 * 
	 * @return
	 */
	public String getInputFilename()
	{
		// generate default if it's not set
		String resultFileName = null;
		if ((inputFilename == null) || (inputFilename.length() == 0))
		{
			resultFileName = getSubJobId() + "_input.txt";
		}
		else {
			resultFileName = inputFilename;
		}

		// remove all colon ":" characters
		if (resultFileName != null && resultFileName.indexOf(":") > 0)
		{
			resultFileName = resultFileName.replaceAll(":", "_");
		}

		return resultFileName;
	}

	/**
	 * Sets the filename of the input properties file.
	 * 
	 * @param inputFilename
	 */
	public void setInputFilename(String inputFilename)
	{
		this.inputFilename = inputFilename;
	}
	
	/**
	 * Returns the properties to be contained in the input properties file.
	 * 
	 * @return
	 */
	public Properties getInputProperties()
	{
		return inputProperties;
	}

	/**
	 * Sets the properties to be contained in the input properties file.
	 * 
	 * @param inputProperties
	 */
	public void setInputProperties(Properties inputProperties)
	{
		this.inputProperties = inputProperties;
	}
	
	public String getOutputFilename()
	{
		// generate one if it's not set
		if ((outputFilename == null) || (outputFilename.length() == 0))
		{
			outputFilename = getSubJobId() + "_output.txt";
		}

		return outputFilename;
	}
	
	public void setOutputFilename(String outputFilename)
	{
		this.outputFilename = outputFilename;
	}			
	
}

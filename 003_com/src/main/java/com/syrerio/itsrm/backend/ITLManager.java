/*
 * Requests a basic license through the imported licensing toolkit and releases it again.
 * requestLicense creates the toolkit with trace and log file names and a 3000-second poll
 * interval, requests the license for the product and version byte arrays, and logs a message
 * chosen by the returned status. releaseLicense, or finalize if the object is collected first,
 * releases any held license and drops both references.
 */
package com.syrerio.itsrm.backend;

import com.ibm.it.rome.xslm.Exceptions.ITLMException;
import com.ibm.it.rome.xslm.ITLMApplicationLicense;
import com.ibm.it.rome.xslm.ITLMApplicationToolkit;
import com.ibm.it.rome.xslm.ITLMConstants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public class ITLManager
{
    // product id
	private static final byte product_id [] = {0x35, 0x36, 0x30, 0x38, 0x2D, 0x56, 0x43, 0x31};   // 5608-VC1
	// version id 5.2.4
	private static final byte version_id [] = { 0x05, 0x02, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00};

	/**
	 * Set by requestLicense and cleared after any failure or release.
	 */
	ITLMApplicationToolkit   toolkit;
	/**
	 * Not null only while a license is held; the null checks in releaseLicense and finalize make a
	 * repeated release do nothing.
	 */
	ITLMApplicationLicense   license;

	protected void finalize() throws Throwable
	{
		if (license != null)
		{
			license.release();
			license = null;
		}
		toolkit = null;
	}

	public int requestLicense()
	{
		int	rc = 0;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(ITLManager.class.getName(), "requestLicense", "");
		}

		try
		{
			toolkit = ITLMApplicationToolkit.getInstance(
				"ITLM.trace",
				"ITLM.log",
				3000);								// License poll interval (in seconds)
		}
		catch (ITLMException e)
		{
			// A failure to create the toolkit logs SRV0176I and clears both fields before
			// returning.
			MessageLog.logException("SRV0176I", e);
			toolkit = null;
			license = null;

			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(ITLManager.class.getName(), "requestLicense", rc);
			}

			return(rc);
		}

		try
		{
			license = toolkit.requestBasicLicense(
				ITLMConstants.IBM_PUBLISHER_UUID,
				product_id,
				version_id,
				ITLMConstants.ITLM_ID_NO_FEATURE, // no feature requested
				null);		   // no message callback
		}
		catch (ITLMException e)
		{
			//  Send error message to message log
			MessageLog.logException("SRV0176I", e);
			// A failed request is handled like a failed toolkit creation: SRV0176I is logged and
			// both fields are cleared.
			toolkit = null;
			license = null;

			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(ITLManager.class.getName(), "requestLicense", rc);
			}

			return(rc);
		}

		if (license != null)
		{
			int status = license.getStatus();

			// Five status values log SRV0400I, two more log SRV0401W, and any other status logs
			// nothing.
			switch (status)
			{
			case 65538:
			case 65537:
			case 65540:
			case 2304:
			case 65546:
				MessageLog.logMessage("SRV0400I");
				break;

			default:
				// Check for other status:
				if (status == 65545 ||
		            status == 65544)
				{
					MessageLog.logMessage("SRV0401W");
					break;
				}
				else
				{
					break;
				}
			}	// End of switch().
		}	// End of if (license != null).

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(ITLManager.class.getName(), "requestLicense", rc);
		}

		return(rc);
	}

	public void releaseLicense()
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(ITLManager.class.getName(), "releaseLicense", "");
		}

		if (license != null)
		{
			license.release();
			license = null;
		}
		toolkit = null;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(ITLManager.class.getName(), "releaseLicense");
		}
	}
}

/*
 * Builds export-creation requests from a command-line string and submits them as one batch job to
 * the disk manager service, then reports how the job ended. main binds a service proxy, splits the
 * command into one segment per export and has getExportData build a new ExportData for each. The
 * list goes to createExports, and main then waits on the returned job id and maps the final status
 * to a printed result.
 */
package com.ibm.tpc.disk.test;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class TestMakeExport
{
	private static final String CMD_DELIM = ":";
	private static final String CMD_PARAM_DELIM = "%";
	private static final String CMD_OPTION_DELIM = "$";

	/**
	 * Expects user, password, service URL and the command string as the four positional arguments.
	 */
	public static void main(String [] args)
	{
		
		String user = args[0];
		String pwd = args[1];
		String url = args[2];
		String cmd = args[3];
		String subCmd = null;
		ExportData exportData = null;
		ArrayList<ExportData> exportList = new ArrayList<ExportData>();
		
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\Program Files\\IBM\\TPC\\device");
		System.setProperty("tsnm.protocol", "http://");
		
		UserSecurityContext usc = new UserSecurityContext(user, pwd);
		IDiskManagerService proxy = null;
		proxy = (IDiskManagerService)ServiceRegistry.bind(url, "DiskManagerService", IDiskManagerService.class, usc);
		
		// Each ':'-separated segment becomes one export; empty segments are skipped by
		// StringTokenizer.
		StringTokenizer st = new StringTokenizer(cmd, CMD_DELIM);
		while ( st.hasMoreTokens() )
		{
			// e.g name=Export1%cluster=Cluster1%path=ExportPath%active=true%protocol=NFS$option
			subCmd = st.nextToken();
			exportData = getExportData(subCmd);
			System.out.println(exportData);
			exportList.add(exportData);
		}
		
		// One call creates all exports, and its job id is then waited on; a waiting failure is
		// printed and leaves syncRes null.
		TPCAsyncResult result = proxy.createExports(exportList);
		String jId = result.getJobId();
		TPCAsyncResult syncRes = null;
		try 
		{
			syncRes = proxy.waitForJobToComplete(jId);
		} 
		catch (Exception e) 
		{
			System.out.println(e);
		}
    	if(syncRes == null)
    	{
    		System.out.println("Not able to retrieve asyncresult");
    		return;
    	}
		int status = syncRes.getStatus();
		boolean isSuccessful = false;
		boolean isPartialFailure = false;
		// Status 1 prints SUCCESSFUL, 4 prints PARTIAL SUCCESSFUL and every other code prints
		// FAILED.
		switch (status) 
		{
			case 0:
				isSuccessful = false;
				isPartialFailure = false;
				break;
			case 1:
				isSuccessful = true;
				isPartialFailure = false;
				break;
			case 4:
				isSuccessful = false;
				isPartialFailure = true;
				break;
			default:
				isSuccessful = false;
				isPartialFailure = false;
				break;
    	}
		if (isSuccessful) 
		{
			System.out.print("Final Status is SUCCESSFUL");
		} 
		else if (isPartialFailure) 
		{
			System.out.print("Final Status is PARTIAL SUCCESSFUL");
		} 
		else 
		{
			System.out.print("Final Status is FAILED");
		}
	}
	/**
	 * Parses one '%'-separated segment into local values, then fills a new ExportData with every
	 * setting, using defaults for those not given.
	 */
	private static ExportData getExportData(String cmdStr)
	{
		ExportData data = null;
		
		String param = null;
		String key = null;
		String value = null;
		String exportname = null;
		String path = null;
		String cluster = null;
		boolean ishttpon = false;
		boolean isscpon = false;
		boolean isftpon = false;
		boolean iscifson = false;
		boolean isnfson = false;
		String nfsoption = null;
		String cifsoption = null;
		boolean isactive = false;
		String owner = null;
		String reference = null;

		StringTokenizer st = new StringTokenizer(cmdStr, CMD_PARAM_DELIM);
		while (st.hasMoreTokens())
		{
			// e.g
			// name=1stMakeExport%path=MakeExportPath%active=true%protocol=
			// nfs$nOate%cifs$server="asdghfvgh"guest_ok=yes
			param = st.nextToken();
			// Splits at the first '=', so the value may itself contain '=' characters.
			int delimIndex = param.indexOf("=");
			key = param.substring(0, delimIndex).toLowerCase();
			value = param.substring(delimIndex+1);
			if ( key.equals("name") )
			{
				exportname = value;
			}
			else if (key.equals("path"))
			{
				path = value;
			}
			else if (key.equals("cluster"))
			{
				cluster = value;
			}
			else if ( key.equals("protocol") )
			{
				// Only enabling values exist here; repeated protocol parameters accumulate, e.g.
				// "protocol=http%protocol=scp" enables both.
				if (value.equalsIgnoreCase("http"))
				{
					ishttpon = true;
				}
				else if (value.equalsIgnoreCase("ftp"))
				{
					isftpon = true;
				}
				else if (value.equalsIgnoreCase("scp"))
				{
					isscpon = true;
				}
				else if (value.toLowerCase().startsWith("nfs"))
				{
					isnfson = true;
					// value should be NFS$option
					int optionindex = value.indexOf(CMD_OPTION_DELIM);
					if ( optionindex > 0)
					{
						nfsoption = value.substring(optionindex + 1);
					}
				}
				else if (value.toLowerCase().startsWith("cifs"))
				{
					iscifson = true;
					// value should be CIFS$option
					int optionindex = value.indexOf(CMD_OPTION_DELIM);
					if ( optionindex > 0)
					{
						cifsoption = value.substring(optionindex + 1);
					}
				}
			}
			else if (key.equals("active"))
			{
				// Only "true" marks the export active; any other value leaves it inactive.
				if (value.toLowerCase().equals("true"))
				{
					isactive = true;
				}
			}
			else if (key.equals("owner"))
			{
				owner = value;
			}
			else if (key.equals("reference"))
			{
				reference = value;
			}
		}
		// get Export Data
		try
		{
			// Name, cluster and path go to the factory separately rather than as a combined
			// identifier.
			data = ExportData.newMakeExportData(exportname, cluster, path);
			// Every protocol is set explicitly, to ON when requested and NO_VALUE otherwise;
			// option, owner and reference are passed even when null.
			data.setHTTP((ishttpon ? ExportData.ProtocolState.ON : ExportData.ProtocolState.NO_VALUE));
			data.setFTP((isftpon ? ExportData.ProtocolState.ON : ExportData.ProtocolState.NO_VALUE));
			data.setSCP((isscpon ? ExportData.ProtocolState.ON : ExportData.ProtocolState.NO_VALUE));
			data.setNFS((isnfson ? ExportData.ProtocolState.ON : ExportData.ProtocolState.NO_VALUE));
			data.setNFSClientOption(nfsoption);
			data.setCIFS((iscifson ? ExportData.ProtocolState.ON : ExportData.ProtocolState.NO_VALUE));
			data.setCIFSOption(cifsoption);
			// Active defaults to INACTIVE when no active=true parameter was given.
			data.setActive((isactive ? ExportData.ActiveState.ACTIVE: ExportData.ActiveState.INACTIVE));
			data.setOwner(owner);
			data.setReference(reference);
		}
		catch (InvalidDataException ide)
		{
			// If the factory throws, data stays null and null is returned and added to the batch.
			System.out.println("Error setting ExportData");
		}

		return data;
	}
}

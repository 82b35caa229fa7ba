/*
 * Builds export-modification requests from a command-line string and submits them as one batch job
 * to the disk manager service, then reports how the job ended. main binds a service proxy with the
 * given credentials and splits the command into one segment per export. getExportData turns each
 * segment into an ExportData, and the whole list goes to modifyExports. main then waits on the
 * returned job id and maps the final status code to a printed result.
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

public class TestChangeExport
{
	/**
	 * Separates one export's segment from the next in the fourth argument, e.g.
	 * "name=E1%cluster=C1:name=E2%cluster=C2" yields two exports.
	 */
	private static final String CMD_DELIM = ":";
	/**
	 * Separates key=value parameters inside one export segment.
	 */
	private static final String CMD_PARAM_DELIM = "%";
	/**
	 * Separates a protocol name from its option text inside a protocol value.
	 */
	private static final String CMD_OPTION_DELIM = "$";

	/**
	 * Expects exactly these positional arguments: user, password, service URL and the command
	 * string.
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
		
		// StringTokenizer skips empty tokens, so leading, trailing or doubled ':' characters never
		// produce an empty export.
		StringTokenizer st = new StringTokenizer(cmd, CMD_DELIM);
		while ( st.hasMoreTokens() )
		{
			// e.g name=Export1%cluster=Cluster1%active=true%protocol=NFS$option
			subCmd = st.nextToken();
			exportData = getExportData(subCmd);
			System.out.println(exportData);
			exportList.add(exportData);
		}
		
		// All parsed exports go in a single call, and the returned job id is what
		// waitForJobToComplete polls on.
		TPCAsyncResult result = proxy.modifyExports(exportList);
		String jId = result.getJobId();
		TPCAsyncResult syncRes = null;
		try 
		{
			syncRes = proxy.waitForJobToComplete(jId);
		} 
		catch (Exception e) 
		{
			// Any failure while waiting is only printed, which leaves syncRes null and leads to
			// the early return below.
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
		// Only status 1 counts as success and only 4 as partial; 0 and every other code print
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
	 * Collects every recognised parameter into local flags and values first, then applies them to
	 * a new ExportData in a fixed order.
	 */
	private static ExportData getExportData(String cmdStr)
	{
		ExportData data = null;
		
		String param = null;
		String key = null;
		String value = null;
		String exportname = null;
		boolean ishttpon = false;
		boolean ishttpoff = false;
		boolean isscpon = false;
		boolean isscpoff = false;
		boolean isftpon = false;
		boolean isftpoff = false;
		boolean iscifson = false;
		boolean iscifsoff = false;
		boolean isnfson = false;
		boolean isnfsoff = false;
		String nfsoption = null;
		String nfsadd = null;
		String nfsremove = null;
		String cifsoption = null;
		boolean isactive = false;
		boolean isinactive = false;
		String cluster = null;
		StringTokenizer st = new StringTokenizer(cmdStr, CMD_PARAM_DELIM);
		while (st.hasMoreTokens())
		{
			// e.g name=Export1%mdisk=mdisk001%active=%protocol=NFS$nOate"
			param = st.nextToken();
			// The key is the text before the first '=' and the value is everything after it, so
			// "a=b=c" gives key "a" and value "b=c".
			int delimIndex = param.indexOf("=");
			key = param.substring(0, delimIndex).toLowerCase();
			value = param.substring(delimIndex+1);
			if ( key.equals("name") )
			{
				exportname = value;
			}
			else if (key.equals("cluster"))
			{
				cluster = value;
			}
			else if ( key.equals("protocol") )
			{
				// Each protocol parameter names one protocol, but repeated parameters accumulate,
				// so "protocol=http%protocol=ftp" turns both on.
				if (value.equalsIgnoreCase("http"))
				{
					ishttpon = true;
				}
				else if (value.equalsIgnoreCase("httpoff"))
				{
					ishttpoff = true;
				}
				else if (value.equalsIgnoreCase("ftp"))
				{
					isftpon = true;
				}
				else if (value.equalsIgnoreCase("ftpoff"))
				{
					isftpoff = true;
				}
				else if (value.equalsIgnoreCase("scp"))
				{
					isscpon = true;
				}
				else if (value.equalsIgnoreCase("scpoff"))
				{
					isscpoff = true;
				}
				else if (value.toLowerCase().startsWith("nfsoff"))
				{
					isnfsoff = true;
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
				else if (value.toLowerCase().startsWith("cifsoff"))
				{
					iscifsoff = true;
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
			else if (key.equals("nfsadd"))
			{
				nfsadd = value;
			}
			else if (key.equals("nfsremove"))
			{
				nfsremove = value;
			}
			else if (key.equals("active"))
			{
				// Any value other than true or false leaves the active state unset.
				if (value.toLowerCase().equals("true"))
				{
					isactive = true;
				}
				else if (value.toLowerCase().equals("false"))
				{
					isinactive = true;
				}
			}
		}
		// get Export Data
		try
		{
			// The export is identified by name and cluster joined with '+', e.g.
			// "Export1+Cluster1".
			data = ExportData.newModifyExportData(exportname + "+" + cluster);
			// On and off flags are applied in order, so when both are given for one setting the
			// later OFF or INACTIVE call wins.
			if (isactive)
			{
				data.setActive(ExportData.ActiveState.ACTIVE);
			}
			if (isinactive)
			{
				data.setActive(ExportData.ActiveState.INACTIVE);
			}
			if (ishttpon)
			{
				data.setHTTP(ExportData.ProtocolState.ON);
			}
			if (ishttpoff)
			{
				data.setHTTP(ExportData.ProtocolState.OFF);
			}
			if (isscpon)
			{
				data.setSCP(ExportData.ProtocolState.ON);
			}
			if (isscpoff)
			{
				data.setSCP(ExportData.ProtocolState.OFF);
			}
			if (isftpon)
			{
				data.setFTP(ExportData.ProtocolState.ON);
			}
			if (isftpoff)
			{
				data.setFTP(ExportData.ProtocolState.OFF);
			}
			if (isnfson)
			{
				data.setNFS(ExportData.ProtocolState.ON);
			}
			if (isnfsoff)
			{
				data.setNFS(ExportData.ProtocolState.OFF);
			}
			if (iscifson)
			{
				data.setCIFS(ExportData.ProtocolState.ON);
			}
			if (iscifsoff)
			{
				data.setCIFS(ExportData.ProtocolState.OFF);
			}
			// Option and add/remove strings are only applied when present in the command.
			if (nfsoption != null)
			{
				data.setNFSClientOption(nfsoption);
			}
			if (nfsadd != null)
			{
				data.setNFSAdd(nfsadd);
			}
			if (nfsremove != null)
			{
				data.setNFSRemove(nfsremove);
			}
			if (cifsoption != null)
			{
				data.setCIFSOption(cifsoption);
			}


		}
		catch (InvalidDataException ide)
		{
			// If the factory call throws, data stays null and null is returned and added to the
			// batch.
			System.out.println("Error setting ExportData");
		}

		return data;
	}
}

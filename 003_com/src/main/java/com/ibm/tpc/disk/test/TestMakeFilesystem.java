package com.ibm.tpc.disk.test;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Command-line client that builds one FilesystemData per semicolon-separated entry; parameters
 * within an entry are colon-separated.
 */
public class TestMakeFilesystem
{
	private static final String CMD_DELIM = ";";
	private static final String CMD_PARAM_DELIM = ":";

	public static void main(String [] args)
	{
		
		String user = args[0];
		String pwd = args[1];
		String url = args[2];
		
		// Create Filesystem
		String cmd = args[3];
		String subCmd = null;

		ArrayList<FilesystemData> fsList = new ArrayList<FilesystemData>();
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\Program Files\\IBM\\TPC\\device");
		System.setProperty("tsnm.protocol", "http://");
		
		UserSecurityContext usc = new UserSecurityContext(user, pwd);
		IDiskManagerService proxy = null;
		proxy = (IDiskManagerService)ServiceRegistry.bind(url, "DiskManagerService", IDiskManagerService.class, usc);

		StringTokenizer st = new StringTokenizer(cmd, CMD_DELIM);
		while ( st.hasMoreTokens() )
		{
            // e.g
			// 	name=fs1:cluster=Cluster1:pool=pool0:createdisks=1,mdiskgrp1,mdiskgrp2,N=1
            subCmd = st.nextToken();
            // A null result from getFilesystemData is still added to the list.
            FilesystemData filesystemData = getFilesystemData(subCmd);
            fsList.add(filesystemData);
		}

    	TPCAsyncResult result = proxy.createFilesystems(fsList);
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
		// Only status 1 counts as success and 4 as partial; 0 and every other value report FAILED.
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
			System.out.println("Final Status is SUCCESSFUL");
		} 
		else if (isPartialFailure) 
		{
			System.out.println("Final Status is PARTIAL SUCCESSFUL");
		} 
		else 
		{
			System.out.println("Final Status is FAILED");
		}
	}
	
	private static FilesystemData getFilesystemData(String cmdStr)
	{
		FilesystemData data = null;
		
		String param = null;
		String key = null;
		String value = null;
		String fsname = null;
		String cluster = null;
		String pool = null;
		String createdisks = null;
		
		StringTokenizer st = new StringTokenizer(cmdStr, CMD_PARAM_DELIM);
		while ( st.hasMoreTokens() )
		{
            // e.g
			// name=fs1:cluster=Cluster1:pool=pool0:createdisks=1,mdiskgrp1,mdiskgrp2,N=1
            param = st.nextToken();
            int delimIndex = param.indexOf("=");
            // A pair without '=' gives delimIndex -1 and substring throws.
            key = param.substring(0,delimIndex).toLowerCase();
            value = param.substring(delimIndex + 1);
            if ( key.equals("name"))
            {
            	fsname = value;
            }
            else if (key.equals("cluster"))
            {
            	cluster = value;
            }
            else if (key.equals("pool"))
            {
            	pool = value;
            }
            else if (key.equals("createdisks"))
            {
            	createdisks = value;
            }
		}
        // Get FilesystemData
        try
        {
        	data = FilesystemData.newMakeFilesystemData(fsname, cluster);
        	if ( pool != null )
        	{
        		data.setPool(pool);
        	}
        	if ( createdisks != null && createdisks.length() > 0 )
        	{
               long filesystemSize = -1;
               FilesystemData.SizeUnit filesystemSizeUnit = FilesystemData.SizeUnit.NO_UNIT;
               String mdiskgrp1 = null;
               String mdiskgrp2 = null;
               short numDisks = -1;
               // Split on comma
               int numDisksIdx = 2;
               // The createdisks value is size,group1[,group2],N=count; e.g. "1GB,g1,g2,N=3"
               // splits into 4 parts.
               String parts[] = createdisks.split(",");
               
               // The cases fall through on purpose: 4 parts set group2 and move the count to index
               // 3, 3 parts read the count, and 2 parts read group1 and the size.
               switch(parts.length)
               {
                  case 4:
                     numDisksIdx = 3;
                     mdiskgrp2 = parts[2];

                  case 3:
                     // Get the number of unique disks
                     int index = parts[numDisksIdx].indexOf("N=");
                     try
                     {
                        // If the count does not parse it stays -1; an entry without "N=" gives
                        // index -1, so the whole part is parsed.
                        numDisks = Short.parseShort(parts[numDisksIdx].substring(index < 0 ? 0 : index + 2));
                     }
                     catch(NumberFormatException nfe)
                     {
                     }
                  
                  case 2:
                     mdiskgrp1 = parts[1];

                     // Split the filesystem size into its value and its size unit
                     long newFilesystemSize = getSizeValue(parts[0]);
                     
                     filesystemSize = newFilesystemSize;
                     
                     // Get the unit
                     filesystemSizeUnit = getSizeUnit(parts[0]);
             }
             // Other part counts skip the switch, so size -1, NO_UNIT, null groups and count -1
             // are sent unchanged.
             data.setCreateDisks(filesystemSize, filesystemSizeUnit, mdiskgrp1, mdiskgrp2, numDisks);
        	}
        }
        catch (InvalidDataException ide)
        {
        	// On failure the partly built or null object is still returned.
        	System.out.println("Error setting FilesystemData");
        }
		
		return data;
	}
	
	/*
	 * Parses the input and return the size value without any measurement unit
	 * 
	 * @param size
	 * @return size of units in long
	 */
	private static long getSizeValue(String size)
	{
		// Ensure the size is upper case to match the enum
		String bSize = size.trim().toUpperCase();
		// The first enum constant whose name ends the string wins, so enum order matters when one
		// unit name is a suffix of another.
		String bValue = null;

		// Loop through the enum and find if it ends with a valid unit
		for ( FilesystemData.SizeUnit bUnit : FilesystemData.SizeUnit.values())
		{
			if ( bSize.endsWith(bUnit.name()))
			{				
				// From 0 to just before the unit start
				bValue = bSize.substring(0, bSize.indexOf(bUnit.name()));
				// Ensure there are no whitespaces
				bValue = bValue.trim();
				break;
			}
		}

		try
		{
			// With no unit suffix, or a suffix and no number, the whole input is parsed; any
			// non-numeric text yields -1.
			if (bValue != null && bValue.length() > 0)
			{
				// Found and extracted block size
				return Long.parseLong(bValue);
			}
			else
			{
				// No unit found so return complete input
				return Long.parseLong(bSize);
			}
		}
		catch (NumberFormatException nfe)
		{
			// Not parseable so return -1
			return -1L;
		}
	}
	
	/* Parses the input and return the unit if any
	 * 
	 * @param blocksize
	 * @return SizeUnit for the FilesystemData
	 */
	private static FilesystemData.SizeUnit getSizeUnit(String blocksize)
	{
		// Ensure the blocksize is upper case to match the enum
		String bSize = blocksize.trim().toUpperCase();

		// Loop through the enum and find if it ends with a valid unit
		for ( FilesystemData.SizeUnit bUnit : FilesystemData.SizeUnit.values())
		{
			// The same first-match rule as getSizeValue applies, so both methods agree on the unit
			// they strip.
			if ( bSize.endsWith(bUnit.name()))
			{
				// Found a SizeUnit
				return bUnit;
			}
		}

		// No unit found
		return FilesystemData.SizeUnit.NO_UNIT;
	}
}

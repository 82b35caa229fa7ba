package com.ibm.tpc.common.helper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Utility class to read TPC Components Credentials (TPC User ID, DB User ID)
 */
public class TPCComponentCredentialsUtil
{
	// Singleton class
	private static TPCComponentCredentialsUtil util = new TPCComponentCredentialsUtil();

	private TPCComponentCredentialsUtil()
	{
		super();
	}

	public static TPCComponentCredentialsUtil getInstance()
	{
		return util;
	}

	private String varCommonUsrID = null;
	private String varDBAdmUsr = null;
	private String varJazzSMUsrID = null;
	
	private String varCommonUsrIDNonPrefix = null;
	private String varHostShortName = null;
	private String varDomainMember = null;
	
	/**
	 * Read the InstallVariable.properties file
	 * @param filePath - InstallVariable.properties full file path
	 * @return true, if successful. false, otherwise.
	 */
	public boolean readFile(String filePath)
	{
		boolean readSuccess = true;
		// A null path or another file name returns true without reading anything. The fields keep
		// their earlier values.
		if (filePath == null || filePath.endsWith("InstallVariable.properties") == false)
		{
			return readSuccess;
		}
		Properties props = new Properties();
		FileInputStream fis = null;
		try
		{
			try
			{
				fis = new FileInputStream(filePath);
				props.load(fis);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Only an open or load failure returns false. The finally block still closes the
				// stream.
				return false;
			}
			try
			{
				varCommonUsrID = props.getProperty("varCommonUsrID");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				varDBAdmUsr = props.getProperty("varDBAdmUsr");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				varJazzSMUsrID = props.getProperty("varJazzSMUsrID");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				varCommonUsrIDNonPrefix = props.getProperty("varCommonUsrIDNonPrefix");
				varHostShortName = props.getProperty("varHostShortName");
				varDomainMember = props.getProperty("varDomainMember");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (Exception e)
				{
					
				}
			}
		}

		return readSuccess;
	}
	
	/**
	 * @return true if the user IDs of both TPC Console and DB Admin user are equal. false, otherwise.
	 */
	public boolean areTPCandDBCredentialsEqual()
	{
		// The comparison is exact and case sensitive. If either value is absent, the result is
		// false.
		return ((varCommonUsrID != null) && (varDBAdmUsr != null) && (varCommonUsrID.equals(varDBAdmUsr)));
	}
	
	/**
	 * @return true if the user IDs of both TPC Console and DB Admin user are equal in a non-domain environment.
	 * false, otherwise.
	 */
	public boolean areTPCandDBCredentialsEqualNonDomain() {
		boolean result = false;
		// For a domain member whose ID carries a "host\" prefix, the prefix must name this host,
		// compared case-insensitively. For example, with host "srv", "SRV\admin" passes on to the
		// comparison below, while "other\admin" returns false.
		if (varDomainMember != null && varDomainMember.equals("true") && varCommonUsrID != null && varCommonUsrID.contains("\\")) {
			if (varHostShortName != null) {
				if (!varCommonUsrID.toLowerCase().startsWith(varHostShortName.toLowerCase() + "\\")) {
					result = false;
					return result;
				}
			}
		}
		
		// Compares the ID without its prefix, exactly and case-sensitively, with the DB admin
		// user.
		result = ((varCommonUsrIDNonPrefix != null) && (varDBAdmUsr != null) && (varCommonUsrIDNonPrefix.equals(varDBAdmUsr)));
		return result;
	}

	/**
	 * @return true if the user IDs of both TPC Console and Jazz SM user are equal. false, otherwise.
	 */
	public boolean areTPCandJazzSmCredentialsEqual()
	{
		// The comparison is exact and case sensitive. If either value is absent, the result is
		// false.
		return ((varCommonUsrID != null) && (varJazzSMUsrID != null)&& (varCommonUsrID.equals(varJazzSMUsrID)));
	}
	
	public static void main(String[] args)
	{
		String fName = "";
	        fName = fName + "C:"; // partitionName
	        fName = fName + File.separator + "Progra~1";
	        fName = fName + File.separator + "IBM";
	        fName = fName + File.separator + "TPC";
	        fName = fName + File.separator + "config";
	        fName = fName + File.separator + "InstallVariable.properties";
		
		TPCComponentCredentialsUtil util = TPCComponentCredentialsUtil.getInstance();
		util.readFile(fName);
		System.out.println("areTPCandDBCredentialsEqual? " + util.areTPCandDBCredentialsEqual());
		System.out.println("areTPCandJazzSmCredentialsEqual? " + util.areTPCandJazzSmCredentialsEqual());
	}
}

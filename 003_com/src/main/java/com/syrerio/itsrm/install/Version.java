package com.syrerio.itsrm.install;

import java.util.StringTokenizer;

/**
 * A class to manage and compare version strings (e.g., 1.1.5) which
 * can be composed of many dot-separated fields.  
 */

public class Version 
{
  	private String versionNo;
	
	/**
     * Constructor
     * @param ver The version number
	 */
	public Version(String ver)
	{
	    versionNo = ver;
	}
	
    /**
     * Compare this version value with another version parameter
     * @param ver2 The version to compare to.
	 * @return -1 if versionNo < ver2.versionNo
     *          0 if versionNo == ver2.versionNo
     *          1 if versionNo > ver2.versionNo 
     */	
	public int compare(Version ver2)
	{
	    return compare(this.versionNo, ver2.versionNo, ".");
	}
	
	/**
     * Compare two versions
	 * @param version1 The version to compare
     * @param version2 The version to compare to.
	 * @return -1 if version1 < version2
     *          0 if version1 == version2
     *          1 if version1 > version2 
     */	
	public static int compare(String version1, String version2)
	{
	    return compare(version1, version2, ".");
	}
	
	public String getVersionNo()
	{
	    return versionNo;
	}
    
	/**
	 * Compares two String numbers where dots are used to separate values
	 * of different significance, such as major, minor, maintenance.
	 * @param  numString1
	 * @param  numString2
	 * @param  seperator
	 * @return integer indicating order
	 */
	private static int compare(String numString1, String numString2, String seperator)
	{
		int result = 0;
		if (numString1 != null && numString2 != null)
		{
			
		    // StringTokenizer skips empty fields, so "1..2" compares the same as "1.2".
		    StringTokenizer numString1Tok = new StringTokenizer(numString1,seperator);
		    StringTokenizer numString2Tok = new StringTokenizer(numString2,seperator);

		    Integer curr1 = null;
		    Integer curr2 = null;

		    do
		    {
			
			    boolean num1HasMore = numString1Tok.hasMoreTokens();
			    boolean num2HasMore = numString2Tok.hasMoreTokens();

			    //check for same length and return 0
			    if (num1HasMore == false && num2HasMore == false)
			    {  
			        result = 0;
				    break;
			    }
			
			    //first number string has run out of numerical length so it's
			    //smaller than the other
			    if (numString1Tok.hasMoreTokens() == false )
			    {
				    result = -1;
				    break;
			    }
			
			    //second number string has run out of numerical length so it's
			    //smaller than the other
			    if (numString2Tok.hasMoreElements() == false)
			    {
				    result = 1;
				    break;
			    }

				String curr1String =   numString1Tok.nextToken();
				String curr2String =   numString2Tok.nextToken();

                // Each field must be a decimal integer, or NumberFormatException is thrown. Fields
                // compare numerically, so "1.10" is greater than "1.9".
                curr1 = new Integer(curr1String);
				curr2 = new Integer (curr2String);

			    result = curr1.compareTo(curr2);					

            // end do loop if the values are not the same
			} while (result == 0);				
		}
		else
        {
		    // A null version sorts before any non-null one, and two nulls are equal.
		    if ((numString1 == null) && (numString2 == null))
	            result = 0;
	        else if (numString1 == null)
	        	result = -1;
		    else if (numString2 == null)
	            result = 1;
        }
		return result;
	}

}

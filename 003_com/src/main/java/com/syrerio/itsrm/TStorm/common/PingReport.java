package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
 * Data class for a row of the PING report.<br>
 */
public class PingReport extends PingHist implements Serializable
{
	/**
	 * Class version identifier set manually
	 */
	static final long serialVersionUID = 7214736784767890600L;  

	public int prID; // either computerID or subsystemID

	public String prName1; // either computerName or subsystemName
	private String prName2; // will be rendezvousName or subsystemNameShort
	public short prPercentAvailable;

	public Object clone()
	{
		// Field-by-field copy; the String fields are shared, which is harmless since they are
		// immutable.
		PingReport copy = (PingReport)super.clone();
		return copy;
	} // clone

	public String getPrName2()
	{
		// The stored raw name is returned translated, so sorting and labels use the translated
		// form.
		return Util.getTranslatedName(prName2);
	} // getPrName2

	public void setPrName2(String name)
	{
		prName2 = name;
	} // setPrName2
} // PingReport

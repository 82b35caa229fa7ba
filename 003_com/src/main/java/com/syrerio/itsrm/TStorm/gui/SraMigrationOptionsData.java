/*
 * Holds the options for a migration job scheduled through ScheduleHeader: the target computers,
 * groups or all-computers flag, an alert, login credentials, daemon settings and a force flag.
 * Setters for secrets trim their input and store null when it is blank, and the AsString getters
 * return the trimmed text or null. equals first requires super.equals, then compares every option,
 * treating blank strings and arrays as equal to null. clone deep-copies the two name lists and the
 * alert.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.Arrays;

public class SraMigrationOptionsData extends ScheduleHeader
{

	private static final long serialVersionUID = 7199827204057680421L;
	
	/**
	 * Together with uAllComputers, these define the target selection that isEmpty checks.
	 */
	public NameList uComputers;
	public NameList uComputerGroups;
	public boolean uAllComputers;

	public AlertDefinition uAlert;
	
	/**
	 * Credentials are held as strings or char arrays. The setters for the arrays store trimmed
	 * copies, or null.
	 */
	private String user = null;
	private char[] password = null;

	private String certificate = null;	
	private char[] passphrase = null;
	
	/**
	 * Defaults: runtimeDaemon and deploymentUsingCas start true, and force starts false.
	 */
	private boolean runtimeDaemon = true;
	private boolean deploymentUsingCas = true;
	private boolean force = false;
	
	private boolean daemonWindowsUserEnabled = false;
	private String daemonWindowsUser = null;
	private char[] daemonWindowsPassword = null;
	
	/**
	 * Sets only the inherited jobType; every other option keeps its default.
	 */
	public SraMigrationOptionsData(short jobType)
	{
		this.jobType = jobType;
	}
	
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it also changes this object.
	 */
	public char[] getPassword() {
		return password;
	}

	public String getPasswordAsString() {
		return getStringValue(this.password);
	}
	
	/**
	 * The array stored is a new one built from the trimmed text, not the caller's array. For
	 * example, "  ab " is stored as "ab", and "   " is stored as null.
	 */
	public void setPassword(char[] password) {
		if (password == null) 
		{
			this.password = null;
		} 
		else 
		{
			String strPassword = String.valueOf(password).trim();
			
			if (strPassword == null || strPassword.length() == 0)
				this.password = null;
			else 
				this.password = strPassword.toCharArray();
		}
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public char[] getPassphrase() {
		return passphrase;
	}

	public String getPassphraseAsString() {
		return getStringValue(this.passphrase);
	}

	/**
	 * Follows the same trim-or-null rule as setPassword.
	 */
	public void setPassphrase(char[] passphrase) {
		if (passphrase == null) 
		{
			this.passphrase = null;
		} 
		else 
		{
			String strPassphrase = String.valueOf(passphrase).trim();
			
			if (strPassphrase == null || strPassphrase.length() == 0)
				this.passphrase = null;
			else 
				this.passphrase = strPassphrase.toCharArray();
		}
	}

	public boolean isRuntimeDaemon() {
		return runtimeDaemon;
	}

	public void setRuntimeDaemon(boolean runtimeDaemon) {
		this.runtimeDaemon = runtimeDaemon;
	}

	public boolean isDeploymentUsingCas() {
		return deploymentUsingCas;
	}

	public void setDeploymentUsingCas(boolean deploymentUsingCas) {
		this.deploymentUsingCas = deploymentUsingCas;
	}

	public boolean isForce() {
		return force;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public boolean isDaemonWindowsUserEnabled() {
		return daemonWindowsUserEnabled;
	}

	public void setDaemonWindowsUserEnabled(boolean daemonWindowsUserEnabled) {
		this.daemonWindowsUserEnabled = daemonWindowsUserEnabled;
	}

	public String getDaemonWindowsUser() {
		return daemonWindowsUser;
	}

	public void setDaemonWindowsUser(String daemonWindowsUser) {
		this.daemonWindowsUser = daemonWindowsUser;
	}

	public char[] getDaemonWindowsPassword() {
		return daemonWindowsPassword;
	}

	public String getDaemonWindowsPasswordAsString() {
		return getStringValue(this.daemonWindowsPassword);
	}
	
	/**
	 * Follows the same trim-or-null rule as setPassword.
	 */
	public void setDaemonWindowsPassword(char[] daemonWindowsPassword) {
		if (daemonWindowsPassword == null) 
		{
			this.daemonWindowsPassword = null;
		} 
		else 
		{
			String strDaemonWindowsPassword = String.valueOf(daemonWindowsPassword).trim();
			
			if (strDaemonWindowsPassword == null || strDaemonWindowsPassword.length() == 0)
				this.daemonWindowsPassword = null;
			else 
				this.daemonWindowsPassword = strDaemonWindowsPassword.toCharArray();
		}
	}

	/**
	 * Compares all options, treating blank strings and character arrays
	 * as equal to null.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!super.equals(obj))
		{
			return false;
		}

		// The cast relies on super.equals having returned true for obj.
		final SraMigrationOptionsData other = (SraMigrationOptionsData) obj;

		// The && chain stops at the first unequal field, and the credential fields are compared
		// after trimming.
		final boolean result =
			AlertDefinition.alertDefsEqual(uAlert, other.uAlert) &&

			NameList.nameListsEqual(uComputers, other.uComputers) &&
			NameList.nameListsEqual(uComputerGroups, other.uComputerGroups) &&
			uAllComputers == other.uAllComputers &&
			
			stringValuesEqual(user, other.user) &&
			charArraysEqual(password, other.password) &&
			stringValuesEqual(certificate, other.certificate) &&
			charArraysEqual(passphrase, other.passphrase) &&
			runtimeDaemon == other.runtimeDaemon &&
			deploymentUsingCas == other.deploymentUsingCas &&
			force == other.force &&
			daemonWindowsUserEnabled == other.daemonWindowsUserEnabled &&
			stringValuesEqual(daemonWindowsUser, other.daemonWindowsUser) &&
			charArraysEqual(daemonWindowsPassword, other.daemonWindowsPassword);

		return result;
	}

	/**
	 * @see equals
	 */
	@Override
	public int hashCode()
	{
		// Combines each field with the usual multiply-by-31 scheme, with null counted as 0 and
		// booleans as 1 or 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((uAlert == null) ? 0 : uAlert.hashCode());
		result = prime * result + ((uComputers == null) ? 0 : uComputers.hashCode());
		result = prime * result + ((uComputerGroups == null) ? 0 : uComputerGroups.hashCode());
		result = prime * result + (uAllComputers ? 1 : 0);
		result = prime * result + ((user == null) ? 0 : user.hashCode());
		result = prime * result + ((password == null) ? 0 : Arrays.hashCode(password));
		result = prime * result + ((certificate == null) ? 0 : certificate.hashCode());
		result = prime * result + ((passphrase == null) ? 0 : Arrays.hashCode(passphrase));
		result = prime * result + (runtimeDaemon ? 1 : 0);
		result = prime * result + (deploymentUsingCas ? 1 : 0);
		result = prime * result + (force ? 1 : 0);
		result = prime * result + (daemonWindowsUserEnabled ? 1 : 0);
		result = prime * result + ((daemonWindowsUser == null) ? 0 : daemonWindowsUser.hashCode());
		result = prime * result + ((daemonWindowsPassword == null) ? 0 : Arrays.hashCode(daemonWindowsPassword));
		return result;
	}

	/**
	 * Returns a copy with cloned computer lists and alert.
	 */
	@Override
	public Object clone()
	{
		// Only the name lists and the alert are replaced with copies here; every other field is as
		// super.clone leaves it.
		final SraMigrationOptionsData result = (SraMigrationOptionsData) super.clone();
		result.uComputers = NameList.cloneNameList(this.uComputers);
		result.uComputerGroups = NameList.cloneNameList(this.uComputerGroups);
		if (uAlert != null)
		{
			result.uAlert = (AlertDefinition) uAlert.clone();
		}
		return result;
	}
	
	/**
	 * Return true if no computers, computer groups or all-computers
	 * selection are present.
	 */
	public boolean isEmpty()
	{
		// Tests only for null references and a false all-computers flag.
		return uComputers == null && uComputerGroups == null && uAllComputers == false;
	}

	/**
	 * Return the trimmed value if it is non-null and non-blank, otherwise
	 * return null.
	 */
	private String getStringValue(char[] value)
	{
		String result = null;
		if (value != null)
		{
			result = String.valueOf(value).trim();
			if (result.length() == 0)
			{
				result = null;
			}
		}
		return result;
	}
	
	/**
	 * Return the trimmed value if it is non-null and non-blank, otherwise
	 * return null.
	 */
	private String getStringValue(String value)
	{
		String result = value;
		if (result != null)
		{
			result = result.trim();
			if (result.length() == 0)
			{
				result = null;
			}
		}
		return result;
	}

	/**
	 * Values are compared after trimming, and a blank counts as null. For example, " a " equals
	 * "a", null equals "  ", and "a" does not equal null.
	 */
	private boolean stringValuesEqual(String one, String two)
	{
		boolean result = false;
		
		final String cleanOne = getStringValue(one);
		final String cleanTwo = getStringValue(two);
		if (cleanOne != null && cleanTwo != null)
		{
			result = cleanOne.equals(cleanTwo);
		}
		else if (cleanOne == null && cleanTwo == null)
		{
			result = true;
		}
		
		return result;
	}
	
	private boolean charArraysEqual(char[] one, char[] two)
	{
		boolean result = false;
		
		// Each array is turned into a String so the string helper applies the same trim-and-blank
		// rule.
		final String cleanOne = one != null ? getStringValue(String.valueOf(one)) : null;
		final String cleanTwo = two != null ? getStringValue(String.valueOf(two)) : null;
		if (cleanOne != null && cleanTwo != null)
		{
			result = cleanOne.equals(cleanTwo);
		}
		else if (cleanOne == null && cleanTwo == null)
		{
			result = true;
		}
		
		return result;
	}
}

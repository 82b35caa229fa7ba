package com.ibm.tpc.common.api.napi;

import java.io.Serializable;

/**
 * Holds the settings for uploading SSH keys to a CIM object manager, and is serializable so it can
 * be passed between tiers.
 */
public class UploadSshKeysInfo implements Serializable
{
	private static final long serialVersionUID = -5454549493265735008L;

	private String cimomAddress;
	
	private String username;
	
	private String password;
	
	private String privateKeyLocation;
	
	/**
	 * Port, protocol and namespace are transient final constants, so they are never serialized and
	 * always read back as these fixed values.
	 */
	private final transient int cimomPort = 5989;
	
	private final transient String cimomProtocol = "https";
	
	private final transient String cimomNamespace = "root/ibm";
	
	private String keyUser;
	
	private SSHKey privateKey;
	
	/**
	 * Not synchronized like the other fields; its accessors read and write it without the lock.
	 */
	protected boolean privateKeyUploadNeeded = false;
	
	/**
	 * Holds the int value of an UploadSshKeysType, not the enum itself, so deserialization does
	 * not depend on enum state.
	 */
	private int uploadSshKeysType = UploadSshKeysType.EXISTING_KEYS.value();
	

	/**
	 * Password and private key are left out of this text so it can be logged, and each entry goes
	 * on its own line.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName()).append('[').append(
		   cr).append("cimomAddress = ").append(getCimomAddress()).append(cm)
		   .append(cr).append("cimomPort = ").append(getCimomPort()).append(cm)
		   .append(cr).append("cimomNamespace = ").append(getCimomNamespace()).append(cm)
		   .append(cr).append("cimomProtocol = ").append(getCimomProtocol()).append(cm)
		   .append(cr).append("username = ").append(getUsername()).append(cm)
		   .append(cr).append("uploadSshKeysType = ").append(getUploadSshKeysType()).append(cm)
		   .append(cr).append("privateKeyLocation = ").append(getPrivateKeyLocation()).append(cm)
		   .append(cr).append("keyUser = ").append(getKeyUser()).append(cm)
		   .append(cr).append(']');
		return sb.toString();
	}

	public synchronized String getCimomAddress()
	{
		return cimomAddress;
	}

	public synchronized void setCimomAddress(String cimomAddress)
	{
		this.cimomAddress = cimomAddress;
	}
	
	public synchronized String getUsername()
	{
		return username;
	}

	public synchronized void setUsername(String username)
	{
		this.username = username;
	}

	public synchronized String getPassword()
	{
		return password;
	}

	public synchronized void setPassword(String password)
	{
		this.password = password;
	}

	public synchronized String getPrivateKeyLocation()
	{
		return privateKeyLocation;
	}

	public synchronized void setPrivateKeyLocation(String privKeyLoc)
	{
		this.privateKeyLocation = privKeyLoc;
	}

	public synchronized int getUploadSshKeysType()
	{
		return uploadSshKeysType;
	}

	public synchronized void setUploadSshKeysType(int uploadKeyType)
	{
		this.uploadSshKeysType = uploadKeyType;
	}

	public synchronized int getCimomPort()
	{
		return cimomPort;
	}

	public synchronized String getCimomProtocol()
	{
		return cimomProtocol;
	}

	public synchronized String getCimomNamespace()
	{
		return cimomNamespace;
	}

	public synchronized String getKeyUser()
	{
		return keyUser;
	}

	public synchronized void setKeyUser(String keyUser)
	{
		this.keyUser = keyUser;
	}
	
	public synchronized SSHKey getPrivateKey()
	{
		return privateKey;
	}

	public synchronized void setPrivateKey(SSHKey privateKey)
	{
		this.privateKey = privateKey;
	}

	/**
	 * Unsynchronized, unlike the other accessors, so a write from another thread may not be
	 * visible here.
	 */
	public boolean isPrivateKeyUploadNeeded()
	{
		return privateKeyUploadNeeded;
	}

	/**
	 * Same effect as setPrivateKeyUploadNeeded, which takes its place.
	 */
	@Deprecated
	public void setNeedPrivateKeyUpload(boolean needPrivateKeyUpload)
	{
		this.privateKeyUploadNeeded = needPrivateKeyUpload;
	}

	public void setPrivateKeyUploadNeeded(boolean privateKeyUploadNeeded) 
	{
		this.privateKeyUploadNeeded = privateKeyUploadNeeded;
	}

	/**
	 * Covers every serialized field and leaves out the constant CIMOM settings, which matches
	 * equals; both must change together.
	 */
	@Override
	public synchronized int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cimomAddress == null) ? 0 : cimomAddress.hashCode());
		result = prime * result
				+ ((keyUser == null) ? 0 : keyUser.hashCode());
		result = prime * result + (privateKeyUploadNeeded ? 1231 : 1237);
		result = prime * result
				+ ((password == null) ? 0 : password.hashCode());
		result = prime * result
				+ ((privateKey == null) ? 0 : privateKey.hashCode());
		result = prime
				* result
				+ ((privateKeyLocation == null) ? 0 : privateKeyLocation
						.hashCode());
		result = prime * result + uploadSshKeysType;
		result = prime * result
				+ ((username == null) ? 0 : username.hashCode());
		return result;
	}

	/**
	 * Exact class match, so a subclass instance is never equal to this one.
	 */
	@Override
	public synchronized boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UploadSshKeysInfo other = (UploadSshKeysInfo) obj;
		if (cimomAddress == null) {
			if (other.cimomAddress != null)
				return false;
		} else if (!cimomAddress.equals(other.cimomAddress))
			return false;
		if (keyUser == null) {
			if (other.keyUser != null)
				return false;
		} else if (!keyUser.equals(other.keyUser))
			return false;
		if (privateKeyUploadNeeded != other.privateKeyUploadNeeded)
			return false;
		if (password == null) {
			if (other.password != null)
				return false;
		} else if (!password.equals(other.password))
			return false;
		if (privateKey == null) {
			if (other.privateKey != null)
				return false;
		} else if (!privateKey.equals(other.privateKey))
			return false;
		if (privateKeyLocation == null) {
			if (other.privateKeyLocation != null)
				return false;
		} else if (!privateKeyLocation.equals(other.privateKeyLocation))
			return false;
		if (uploadSshKeysType != other.uploadSshKeysType)
			return false;
		if (username == null) {
			if (other.username != null)
				return false;
		} else if (!username.equals(other.username))
			return false;
		return true;
	}

	/**
	 * Both end up in the toString output, for example a line break followed by "cimomAddress =
	 * host,".
	 */
	static final String cr = System.getProperty("line.separator");
	static final char cm = ','; 
}

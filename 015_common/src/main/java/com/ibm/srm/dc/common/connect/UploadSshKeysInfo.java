/*
 * Holds, as one serializable object, the settings for uploading SSH keys to a cimom server: the
 * address and login, which upload type to use, where the private key file lies and the key itself,
 * and a flag saying whether the private key must be sent. All accessors except those for that flag
 * are synchronized on the instance, so single reads and writes from different threads are
 * coordinated, but a sequence of calls is not atomic. Port, protocol and namespace are fixed
 * values. equals and hashCode compare the remaining state, including the password.
 */
package com.ibm.srm.dc.common.connect;

import java.io.Serializable;

public class UploadSshKeysInfo implements Serializable
{
    private static final long serialVersionUID = -5454549493265735008L;

	private String cimomAddress;
	private String username;
	private String password;
	private String privateKeyLocation;
	/**
	 * These fields are final with constant initializers, so they never change and are left out of
	 * the serialized form. Java treats such fields as constants, so the getters still return 5989,
	 * https and root/ibm after deserialization.
	 */
	private final transient int cimomPort = 5989;
	private final transient String cimomProtocol = "https";
	private final transient String cimomNamespace = "root/ibm";
	
	private String keyUser;
	private SSHKey privateKey;
	/**
	 * This flag is protected and is read or written without the instance lock, unlike the other
	 * fields; it starts as false.
	 */
	protected boolean privateKeyUploadNeeded = false;
	
	/**
	 * The type is stored as its int code, not as the enum; it starts as 3 (EXISTING_KEYS), and
	 * UploadSshKeysType.lookup turns it back into a type.
	 */
	private int uploadSshKeysType = UploadSshKeysType.EXISTING_KEYS.value();
	
	
	/**
	 * The line separator and the comma that toString places after each entry.
	 */
	static final String cr = System.getProperty("line.separator");
	static final char   cm = ',';
	
	/**
	 * The password and the private key are left out of this text; each other value gets its own
	 * line ending in a comma.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName()).append('[').append(cr);
		sb.append("cimomAddress = ").append(getCimomAddress()).append(cm).append(cr);
		sb.append("cimomPort = ").append(getCimomPort()).append(cm).append(cr);
		sb.append("cimomNamespace = ").append(getCimomNamespace()).append(cm).append(cr);
		sb.append("cimomProtocol = ").append(getCimomProtocol()).append(cm).append(cr);
		sb.append("username = ").append(getUsername()).append(cm).append(cr);
		sb.append("uploadSshKeysType = ").append(getUploadSshKeysType()).append(cm).append(cr);
		sb.append("privateKeyLocation = ").append(getPrivateKeyLocation()).append(cm).append(cr);
		sb.append("keyUser = ").append(getKeyUser()).append(cm).append(cr);
		sb.append(']');
		return sb.toString();
	}
	
	public synchronized String getCimomAddress() {
		return cimomAddress;
	}

	public synchronized void setCimomAddress(String cimomAddress) {
		this.cimomAddress = cimomAddress;
	}

	public synchronized String getUsername() {
		return username;
	}

	public synchronized void setUsername(String username) {
		this.username = username;
	}

	public synchronized String getPassword() {
		return password;
	}

	public synchronized void setPassword(String password) {
		this.password = password;
	}

	/*
	 * Retrieve the private key location.
	 * @return user input private key location.
	 */
	public synchronized String getPrivateKeyLocation() {
		return privateKeyLocation;
	}

	/*
	 * Set the private key location.
	 * @param privateKeyLocation, user input private key location.
	 */
	public synchronized void setPrivateKeyLocation(String privateKeyLocation) {
		this.privateKeyLocation = privateKeyLocation;
	}

	public synchronized int getUploadSshKeysType() {
		return uploadSshKeysType;
	}

	/**
	 * Any int is accepted; a value outside 1 to 4 maps to null through UploadSshKeysType.lookup.
	 */
	public synchronized void setUploadSshKeysType(int uploadSshKeysType) {
		this.uploadSshKeysType = uploadSshKeysType;
	}

	public synchronized int getCimomPort()
	{ 
		return cimomPort;
	}

	public synchronized String getCimomProtocol() {
		return cimomProtocol;
	}

	public synchronized String getCimomNamespace() {
		return cimomNamespace;
	}

	public synchronized String getKeyUser() {
		return keyUser;
	}

	public synchronized void setKeyUser(String keyUser) {
		this.keyUser = keyUser;
	}

	public synchronized SSHKey getPrivateKey() {
		return privateKey;
	}

	public synchronized void setPrivateKey(SSHKey privateKey) {
		this.privateKey = privateKey;
	}
	
	public boolean isPrivateKeyUploadNeeded()
	{
		return privateKeyUploadNeeded;
	}
	
	/**
	 * Has the same effect as setPrivateKeyUploadNeeded.
	 */
	@Deprecated
	public void setNeedPrivateKeyUpload( boolean privateKeyUploadNeeded )
	{
		this.privateKeyUploadNeeded = privateKeyUploadNeeded;
	}
	
	public void setPrivateKeyUploadNeeded(boolean needPrivateKeyUpload) {
		this.privateKeyUploadNeeded = needPrivateKeyUpload;
	}

	@Override
	public synchronized int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same fields as equals, so equal objects hash alike; the boolean adds 1231 or
		// 1237, as Boolean.hashCode does.
		result = prime * result + ((cimomAddress == null) ? 0 : cimomAddress.hashCode());
		result = prime * result + ((keyUser == null) ? 0 : keyUser.hashCode());
		result = prime * result + (privateKeyUploadNeeded ? 1231 : 1237);
		result = prime * result + ((password == null) ? 0 : password.hashCode());
		// SSHKey hashes and compares by key name only, so two keys with the same name but
		// different bytes count as the same here.
		result = prime * result + ((privateKey == null) ? 0 : privateKey.hashCode());
		result = prime * result + ((privateKeyLocation == null) ? 0 : privateKeyLocation.hashCode());
		result = prime * result + uploadSshKeysType;
		result = prime * result + ((username == null) ? 0 : username.hashCode());
		return result;
	}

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

}

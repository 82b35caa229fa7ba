package com.ibm.tpc.control.data;

import java.io.Serializable;

/**
 * Lock token for a resource, held by a client; it is serializable and can be copied.
 */
public class Token implements Serializable, Cloneable {
	
	/**
	 * Fixed so that serialized tokens stay readable while the class keeps a compatible form.
	 */
	static final long serialVersionUID = -7148920800886840507L;
	private String version = "${version}";
	
	static final String className = Token.class.getName();	
	private String resource = null;
	private String resourceType = null;
	private int resourceId;
	private int tokenId = 0;
	private String client = null;
	private String jobId = "-1";
	private int accessType = ControlConstants.ExclusiveAccess;
	private boolean valid = true;
	private long updateInterval = 0;
	
	private String userName;
	private long lockMoment;
	private int status = 0;

	/**
	 * Constructor for Token.
	 */
	public Token(String resource, String resourceType, int resourceId, int tokenId, String client, int accessType, String userName, long lockMoment) {
		super();
		this.resource = resource;
		this.resourceType = resourceType;
		this.resourceId = resourceId;
		this.tokenId = tokenId;
		this.client = client;
		this.accessType = accessType;
		this.userName = userName;
		this.lockMoment = lockMoment;
	}

	public Token(String resource, String resourceType, int resourceId, int tokenId, String client, int accessType, String userName) {
		super();
		this.resource = resource;
		this.resourceType = resourceType;
		this.resourceId = resourceId;
		this.tokenId = tokenId;
		this.client = client;
		this.accessType = accessType;
		this.userName = userName;
	}

	/**
	 * Returns the resource.
	 * @return String
	 */
	public String getResource() {
		return resource;
	}

	/**
	 * Returns the token id
	 * @return int
	 */
	public int getTokenId() {
		return tokenId;
	}

	/**
	 * Returns the client.
	 * @return String
	 */
	public String getClient() {
		return client;
	}
	
	/**
	 * @return Returns resourceId
	 */
	public int getResourceId() {
		return resourceId;
	}
	

	/**
	 * @return Returns resourceType
	 */
	public String getResourceType() {
		return resourceType;
	}
	

	/**
	 * Two tokens are equal when resource, resource type, resource id and token id match; client,
	 * job id and status are ignored. Throws on a null resource or resource type in the argument.
	 */
	public boolean equals(Object obj) {
		return obj instanceof Token && 
			   ((Token)obj).getResource().equals(resource) &&
			   ((Token)obj).getResourceType().equals(resourceType) &&
			   ((Token)obj).getResourceId() == resourceId &&
               ((Token)obj).getTokenId() == tokenId;
	}

	/**
	 * Hashes on token id alone, which fits equals() because equal tokens share a token id.
	 */
	public int hashCode() {
		return this.tokenId;
	}

	/**
	 * @return Returns the jobId.
	 */
	public String getJobId() {
		return jobId;
	}
	/**
	 * @param jobId The jobId to set.
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	
	/*
	 * Returns a shallow copy of this token.
	 */
	public synchronized Object clone() {
		try 
		{
			return (Token)super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError();
		}
	}

	public String getVersion() {
		return version;
	}

	/**
	 * @return Returns the accessType.
	 */
	public int getAccessType() {
		return accessType;
	}

	/**
	 * @param client The client to set.
	 */
	public void setClient(String client) {
		this.client = client;
	}

	/**
	 * @return Returns the valid.
	 */
	public boolean isValid() {
		return valid;
	}
	/**
	 * @param valid The valid to set.
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * @return Returns the updateInterval.
	 */
	public long getUpdateInterval() {
		return updateInterval;
	}
	/**
	 * @param updateInterval The updateInterval to set.
	 */
	public void setUpdateInterval(long updateInterval) {
		this.updateInterval = updateInterval;
	}
	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}

	

	/**
	 * @return Returns the lockMoment.
	 */
	public long getLockMoment() {
		return this.lockMoment;
	}

	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}

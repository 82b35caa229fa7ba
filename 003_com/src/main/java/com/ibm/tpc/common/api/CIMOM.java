package com.ibm.tpc.common.api;

import com.syrerio.srm.util.SRMCrypto;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Represents SMI-S CIM server (CIMOM).
 * 
 * A CIMOM can be connected upon any given server/namespace combination including
 * * /root/switch
 * * /interop
 * * /root/ibm
 * 
 * 
 */
public class CIMOM extends DeviceConnection implements Serializable, Cloneable {
	static final long serialVersionUID = -8141904872480418282L;
    
    // A string URL that may be used to access the WBEM Service.
	private String serviceUrl = null;

	private String hiName = null;
	
	// Administrator-assigned string intended to be used as a user-friendly identifier
	// for this CIMOM. [Optional]
	private String alias = null;
		
	// A string URL that uniquely identifies an instance of the SLP Service.
	private String serviceId = null;
	
	private String interopSchemaNamespace = null;

	private String protocol = null;
	
	private String slpAttributes = null;

	private CIMOMConnectionStatus status = null;
	
	private Calendar statusTimestamp = null;	
        
    public static final String NAMESPACE_PG_INTEROP  =  "/root/PG_Interop";
    public static final String NAMESPACE_INTEROP     =  "/interop";
    public static final String NAMESPACE_ROOT_IBM    =  "/root/ibm";
    public static final String NAMESPACE_ROOT_SWITCH =  "/root/switch";

	public CIMOM()
	{
		
	}

	/** The priority of this provider for the subsystem it is read for (lowest first). */
	private short active;

	public short getActive() {
		return active;
	}

	public void setActive(short active) {
		this.active = active;
	}

	/** A copy of this provider's connection data, for a process run again. */
	@Override
	public CIMOM clone() throws CloneNotSupportedException {
		return (CIMOM) super.clone();
	}

	/**
	 * Returns Administrator-assigned string intended to be used as a user-friendly identifier
	 * for this CIMOM. [Optional]
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Sets Administrator-assigned string intended to be used as a user-friendly identifier
	 * for this CIMOM. [Optional]
	 * @param alias the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}


	public String getHiName() {
		return hiName;
	}

	public void setHiName(String hiName) {
		this.hiName = hiName;
	}

	/**
	 * Representing the "interopschemanamespace" SMI-S property as defined in the
	 * CIM_ObjectManager class that is instanced in the namespace that represents this CIMOM.
	 * @return the interopSchemaNamespace
	 */
	public String getInteropSchemaNamespace() {
		return interopSchemaNamespace;
	}

	/**
	 * @param interopSchemaNamespace the interopSchemaNamespace to set
	 */
	public void setInteropSchemaNamespace(String interopSchemaNamespace) {
		this.interopSchemaNamespace = interopSchemaNamespace;
	}
	
	/**
	 * Gets the password from this connection's salient data, guaranteed to be an encrypted representation of it.
	 * A password that cannot be decrypted is treated as plain text and is encrypted here before being
	 * returned back to the caller.
	 * 
	 * @return the password as an encrypted value
	 */
	public String getEncryptedPassword() {

		String password = super.getPassword();
		String encryptedPassword = password;
		// A null password is returned as null without any crypto call.
		if (password != null) {

			try {
				// The decrypted value is discarded; this call only tests the value. If it decrypts
				// without an exception, the stored value is taken as already encrypted and
				// returned unchanged.
				SRMCrypto.decrypt(password);
			} catch (Exception pE) {
				try {
					// Reached only when decryption throws. If encryption also throws, the stored
					// value is returned exactly as it was.
					encryptedPassword = SRMCrypto.encrypt(password);
				} catch (Exception pE1) {
					// encrypt error
				}
				// decrypt error
			}

		}
 
		return encryptedPassword;
	}

	/**
	 * @return the protocol
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @param protocol the protocol to set
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * @return the serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * @param serviceId the serviceId to set
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Representing the "ServiceURL" SLP property as defined in the CIM_ElementSoftwareIdentity class.
	 * (WBEM Service Access Point (WSAP)) 
	 * 
	 * @return the serviceUrl
	 */
	public String getServiceUrl() {
		return serviceUrl;
	}

	/**
	 * @param serviceUrl the serviceUrl to set
	 */
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}


	public String getSlpAttributes() {
		return slpAttributes;
	}

	public void setSlpAttributes(String slpAttributes) {
		this.slpAttributes = slpAttributes;
	}

	public CIMOMConnectionStatus getStatus() {
		return status;
	}

	public void setStatus(CIMOMConnectionStatus pStatus) {
		this.status = pStatus;
	}

	/**
	 * Looser than equals: two CIMOMs match when service URL, protocol, user id, password,
	 * description and interop namespace agree. Alias, hiName, serviceId, SLP attributes and status
	 * are ignored. A null argument never matches.
	 */
	public boolean matches(CIMOM pCimom)
	{
		boolean mResult = false;
		
		if (pCimom == null)
		{
			mResult = false;
		}
		else if (areStringsEqual(this.getServiceUrl(), pCimom.getServiceUrl()))
		{
			if (areStringsEqual(this.getProtocol(), pCimom.getProtocol())  &&
			    areStringsEqual(this.getUserId(), pCimom.getUserId())  &&
			    areStringsEqual(this.getPassword(), pCimom.getPassword())  &&
                areStringsEqual(this.getDescription(), pCimom.getDescription())  &&
                areStringsEqual(this.getInteropSchemaNamespace(), pCimom.getInteropSchemaNamespace()))
				mResult = true;
		}
		
		return mResult;
	}
	
	/**
	 * Null and blank strings count as equal to each other, so null matches "  ". Non-blank values
	 * are compared exactly and untrimmed, so "a" does not match "a ".
	 */
	private boolean areStringsEqual(String pS1, String pS2)
	{
		boolean mResult = false;
		
		boolean mNullOrEmpty1 = (pS1 == null)  ||  (pS1.trim().length() == 0);
		boolean mNullOrEmpty2 = (pS2 == null)  ||  (pS2.trim().length() == 0);
		if (mNullOrEmpty1  ||  mNullOrEmpty2)
		{
			mResult = (mNullOrEmpty1 == mNullOrEmpty2);
		}
		else
		{
			mResult = pS1.equals(pS2);
		}
		
		return mResult;
	}
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("CIMOM=");
		output.append(getServiceUrl());
		output.append(", ");
		output.append(getInteropSchemaNamespace());
		output.append(", ");
		
		if ((getUserId() == null)  ||  (getUserId().length() == 0))
		    output.append("-");
		else
			output.append(getUserId());
		output.append(", ");
		
		// The password text is never printed, only whether one is set.
		if ((getPassword() == null)  ||  (getPassword().length() == 0))
		    output.append("-");
		else
			output.append("******");
		
		return output.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash so that it agrees with equals, which also requires
		// super.equals. Every field here is included, status and timestamp too, so a setter call
		// changes the hash of an instance already stored in a hashed collection.
		int result = super.hashCode();
		result = prime * result + ((alias == null) ? 0 : alias.hashCode());
		result = prime * result + ((hiName == null) ? 0 : hiName.hashCode());
		result = prime
				* result
				+ ((interopSchemaNamespace == null) ? 0 : interopSchemaNamespace
						.hashCode());
		result = prime * result
				+ ((protocol == null) ? 0 : protocol.hashCode());
		result = prime * result
				+ ((serviceId == null) ? 0 : serviceId.hashCode());
		result = prime * result
				+ ((serviceUrl == null) ? 0 : serviceUrl.hashCode());
		result = prime * result
				+ ((slpAttributes == null) ? 0 : slpAttributes.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime
				* result
				+ ((statusTimestamp == null) ? 0 : statusTimestamp.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Superclass state is compared before the fields of this class.
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof CIMOM))
			return false;
		CIMOM other = (CIMOM) obj;
		if (alias == null) {
			if (other.alias != null)
				return false;
		} else if (!alias.equals(other.alias))
			return false;
		if (hiName == null) {
			if (other.hiName != null)
				return false;
		} else if (!hiName.equals(other.hiName))
			return false;
		if (interopSchemaNamespace == null) {
			if (other.interopSchemaNamespace != null)
				return false;
		} else if (!interopSchemaNamespace.equals(other.interopSchemaNamespace))
			return false;
		if (protocol == null) {
			if (other.protocol != null)
				return false;
		} else if (!protocol.equals(other.protocol))
			return false;
		if (serviceId == null) {
			if (other.serviceId != null)
				return false;
		} else if (!serviceId.equals(other.serviceId))
			return false;
		if (serviceUrl == null) {
			if (other.serviceUrl != null)
				return false;
		} else if (!serviceUrl.equals(other.serviceUrl))
			return false;
		if (slpAttributes == null) {
			if (other.slpAttributes != null)
				return false;
		} else if (!slpAttributes.equals(other.slpAttributes))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if (statusTimestamp == null) {
			if (other.statusTimestamp != null)
				return false;
		} else if (!statusTimestamp.equals(other.statusTimestamp))
			return false;
		return true;
	}

}

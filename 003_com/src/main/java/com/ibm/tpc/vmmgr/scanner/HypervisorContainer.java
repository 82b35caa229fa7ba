/*
 * A property container of type "HostSystem" whose getters and setters read and write the host name
 * and product details in the inherited property map, keyed by HostSystem constant names. Setters
 * ignore null, so a stored value cannot be cleared through them. Getters cast to String, so a
 * non-String value stored under one of these keys throws ClassCastException. The copying
 * constructor shares the source container's map instead of copying it.
 */
package com.ibm.tpc.vmmgr.scanner;

import com.ibm.tpc.vmmgr.collection.object.HostSystem;

public class HypervisorContainer extends ObjectPropertyContainer {


	public String getProduct()
	{
		String cProduct = (String)cProperties.get(HostSystem.CONFIG_PRODUCT_PRODUCTLINEID.name());
		return cProduct;
	}

	public void setProduct(String pProduct)
	{
		if( pProduct != null && cProperties != null )
			cProperties.put( HostSystem.CONFIG_PRODUCT_PRODUCTLINEID.name(), (Object)pProduct); 
	}

	public String getVendor()
	{
		String mValue = (String)cProperties.get(HostSystem.CONFIG_PRODUCT_VENDOR.name());
		return mValue;
	}


	public void setVendor(String pVendor)
	{
		if( pVendor != null && cProperties != null )
			cProperties.put( HostSystem.CONFIG_PRODUCT_VENDOR.name(), (Object)pVendor); 
	}


	public String getVersion()
	{
		String mValue = (String)cProperties.get(HostSystem.CONFIG_PRODUCT_VERSION.name());
		return mValue;
	}


	public void setVersion(String pVersion)
	{
		if( pVersion != null && cProperties != null ) 
			cProperties.put( HostSystem.CONFIG_PRODUCT_VERSION.name(), (Object)pVersion); 
	}


	/**
	 * Reads the NAME property, which is separate from the object value passed to the constructor;
	 * VMDatasourceHypervisors lists hypervisors by this name.
	 */
	public String getName()
	{
		String mValue = (String)cProperties.get(HostSystem.NAME.name());
		return mValue;
	}


	public void setName(String pName)
	{
		if( pName != null && cProperties != null ) 
			cProperties.put( HostSystem.NAME.name(), (Object)pName); 
	
	}


	public String getAPIVersion()
	{
		String mValue = (String)cProperties.get(HostSystem.CONFIG_PRODUCT_APIVERSION.name());
		return mValue;
	}


	public void setAPIVersion (String pVersion)
	{
		if( pVersion != null && cProperties != null ) 
			cProperties.put( HostSystem.CONFIG_PRODUCT_APIVERSION.name(), (Object)pVersion); 
	}


	public String getBuild()
	{
		String mValue = (String)cProperties.get(HostSystem.CONFIG_PRODUCT_BUILD.name());
		return mValue;
	}


	public void setBuild (String pBuild)
	{
		if( pBuild != null && cProperties != null )
			cProperties.put( HostSystem.CONFIG_PRODUCT_BUILD.name(), (Object)pBuild); 
	}


	public String getFullName()
	{
		String mValue = (String)cProperties.get(HostSystem.CONFIG_PRODUCT_FULLNAME.name());
		return mValue;
	}


	public void setFullName (String pFullName)
	{
		if( pFullName != null && cProperties != null ) 
			cProperties.put( HostSystem.CONFIG_PRODUCT_FULLNAME.name(), (Object)pFullName); 
	}

	/**
	 * The object value stays null until setObjValue is called.
	 */
	public HypervisorContainer() { super("HostSystem"); };
	public HypervisorContainer(ObjectPropertyContainer pCont) { 
		super(pCont.getObjType(), pCont.getObjValue());
		// Assigning the reference means later puts through either container are seen by both.
		this.cProperties = pCont.cProperties;
	} 

	/**
	 * A failure while building keeps the text appended so far, e.g. "Hypervisor: esx1, Map: " when
	 * the map is null.
	 */
	public String toString() {
		StringBuffer mBuffer = new StringBuffer("Hypervisor: ");
		try {
			mBuffer.append(getName()).append(", Map: ").append(cProperties.toString());
		} catch (Throwable bEx) {
		}
		String mText = mBuffer.toString();
		return mText;
	}	

}

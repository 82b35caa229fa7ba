/*
 * Supplies the repository URIs of the WIM, admin authorization and security XML documents.
 */
package com.ibm.tpc.sso.common;

public interface WasURIs {

	public abstract String getWimConfigXmlUri();

	public abstract String getAdminAuthzXmlUri();

	public abstract String getSecurityXmlUri();

}

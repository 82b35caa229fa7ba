/*
 * Callbacks for configuration changes: two take decompressed XML bytes, and two take JMX attribute
 * lists.
 */
package com.ibm.tpc.sso.common;

import javax.management.AttributeList;

public interface SsoConfigUpdater {
	public void wimConfigChanged(byte[] decompressedXML) throws Exception;
	public void adminAuthzChanged(byte[] decompressedXML) throws Exception;
	public void activeUserRegistryChanged(AttributeList configAttrs) throws Exception;
	public void ltpaConfigChanged(AttributeList configAttrs) throws Exception;
}

/*
 * Decides whether a namespace or tenant matches the one this process runs under, read from the
 * K8S_NAMESPACE variable and from the runtime environment.
 */
package com.ibm.srm.utils.api;

import com.ibm.srm.utils.runtime.Environment;

public class KubernetesUtils {
	public static boolean isSameNamespace(String namespace) {
		String currentNamespace = System.getenv("K8S_NAMESPACE");
		if (currentNamespace != null && (namespace == null || !currentNamespace.equals(namespace))) 
			return false;
		
		return true;
	}

	/**
	 * A null message tenant gives false; an unset local tenant accepts any other value.
	 */
	public static boolean isDataForLocalTenant(String messageTenant) {
		boolean isDataForLocalTenant = true;

		if (messageTenant == null)
			return false;

		String localTenant = Environment.getLocaltenant();

		if (localTenant != null) {
			try {
				if (!messageTenant.equals(localTenant))
					isDataForLocalTenant = false;
			}
			catch (Exception e) {
				isDataForLocalTenant = false;
			}
		}

		return isDataForLocalTenant;
	}
}

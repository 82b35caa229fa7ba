/*
 * Lets data check itself before a given NapiOperation runs.
 */
package com.ibm.tpc.ep.common.model;

import com.ibm.tpc.common.ep.ExternalProcessConstants;

public interface INapiDataValidator {

	public void validatePreExecution(ExternalProcessConstants.NapiOperation operation);

}

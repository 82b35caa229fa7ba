/*
 * List node that carries a request plus its alert log ID, retry counter and file names.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.ListElement;
import com.syrerio.itsrm.request.Request;

class ScriptQElement extends ListElement {
	public Request sqRequest;
	public int     sqAlertLogID;
	public int     sqRetryCounter;
	public String  []sqFiles;
}

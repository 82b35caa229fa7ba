package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.request.Request;

/**
 * Extends the class SchIntervalNode by providing the request object for the
 * scheduling interval.
 */
class InternalIntervalNode extends SchIntervalNode 
{
	/**
	 * The request that this scheduling interval carries.
	 */
	public Request request;

}

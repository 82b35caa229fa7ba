/*
 * Contract for chainable steps: each accepts a next step and runs on scanner properties.
 */
package com.ibm.tpc;

import java.util.Map;

public interface IStep
{
	public void addNextStep( IStep pNextStep );
	
	public boolean process( String pScannerID, Map pProperties )
		throws Exception;
}

/*
 * Base for launch handlers: subclasses implement launch, highlightNode selects a named node
 * through a context launch, and getParamValue reads one value from a comma-separated key:value
 * string.
 */
package com.syrerio.itsrm.gui.lic;

import com.ibm.usmi.console.lic.framework.ExternalTaskException;

public abstract class LICFunctionFactory
{
	protected abstract void launch(LICArguments temparams) throws ExternalTaskException;
	
	public void highlightNode(String nodeName) {
		new LICContextLaunch(null).select(nodeName);
	}
		
	/**
	 * E.g. paramString "ss:A,comp:h1" with param "comp" gives "h1"; a missing key or colon gives
	 * an empty string.
	 */
	protected String getParamValue(String paramString, String param)
	{
		String value = new String();
		int starti, coloni, commai;
	
		if ((starti = paramString.indexOf(param)) == -1)
			return value;
		else if ((coloni = paramString.indexOf(':', starti)) == -1)
			return value;
		else if ((commai = paramString.indexOf(',', coloni)) == -1)
			value = paramString.substring(coloni + 1);
		else
			value = paramString.substring(coloni + 1, commai);
		
		return value;
	}
	

}

package com.ibm.usmi.console.lic.framework;

import com.ibm.as400.registry.NodeNotFoundException;
import com.ibm.as400.registry.Registry;
import com.ibm.as400.registry.RegistryException;
import com.ibm.as400.registry.RegistryNode;
import com.ibm.as400.registry.WindowsRegistry;

import java.util.logging.Level;

/**
 * Static helper for reading nodes under the "Platform" root of the Windows registry through the
 * registry wrapper classes, for callers that can use a null result.
 */
public class WinRegUtil
{
	/**
	 * Native dll to interact with registry
	 */
	public static final String REG_DLL = "winreg";
	
	/**
	 * The name of this class
	 */
	private static final String LOG_CLS = 
    	   WinRegUtil.class.getName();
	
	@SuppressWarnings("unused")
		private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright Example Corp. 2007";
	
	/**
	 * Retrieve a registry node for given node name
	 * 
	 * @param node
	 * 			the node name
	 * 
	 * @param reload
	 * 			True if registry is to be reloaded;
	 * 			false otherwise
	 * 
	 * @return the registry node, or null if it could not be retrieved
	 */
	public static RegistryNode getRegistryNode(String node, boolean reload)
	{
		LicLogger.licLogger.entering(LOG_CLS, "getRegistryNode");
		
		RegistryNode regNode = null;
		
		try
		{
		    // get current instance of the registry
	    	WindowsRegistry reg = (WindowsRegistry) (Object) Registry.getInstance();
	    	
	    	// get the "Platform" node of the registry
	    	RegistryNode rootNode = null;
	    	
	    	// reload the registry from the current windows registry system
	    	// only when the reload parameter requests it
	    	if(reload == false)
	    	{	
	    		rootNode = reg.getRoot("Platform");
	    	}
	    	else
	    	{
	    		rootNode = reg.reload("Platform");
	    	}
	    	
	    	// A null node name or a missing node ends up in the catches below. A null root from
	    	// getRoot or reload would instead throw NullPointerException, which is not caught.
	    	regNode = rootNode.getNode(node);
		}
		catch(RegistryException re)
		{
	       // Registry errors are logged at INFO and not rethrown, so callers see only a null
	       // result and cannot tell a missing node from a registry failure.
	       LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "getRegistryNode",
	                                "RegistryException caught in WinRegUtil.getRegistryNode(): "+
									re.getMessage());				
		}
		catch(NodeNotFoundException nnfe)
		{
	       LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "getRegistryNode",
	                                "NodeNotFoundException caught in WinRegUtil.getRegistryNode(): "+
									nnfe.getMessage());		   
		}
		
		LicLogger.licLogger.exiting(LOG_CLS, "getRegistryNode");
		// This is null when either exception was caught, and otherwise the node found under
		// "Platform".
		return regNode;
	}
}

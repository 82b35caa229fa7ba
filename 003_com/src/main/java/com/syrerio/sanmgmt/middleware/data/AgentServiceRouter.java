/*
 * Routes remote requests, given as an interface name, method name, type names and serialized
 * argument strings, to a registered service object, and returns the serialized result. Services
 * are added and removed through ServiceEntry mappings kept in static maps shared by all instances,
 * so getService can be called statically. route deserializes the arguments, looks up the service,
 * resolves the Method by reflection through dispatch and getClassArray, and serializes any return
 * value. Services that implement ICliDispatcher and carry a nickname are also reachable through
 * the CLI methods, which forward commands to ICliDispatcher.dispatch. register publishes the
 * router as an OSGi service and must precede unregister.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.ibm.log.Level;
import com.ibm.log.util.MessageCatalog;
import com.syrerio.agent.utils.CLIProvider;
import com.syrerio.agent.utils.OSGIUtils;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.interfaces.IAgentServiceRouter;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.util.SerializeToString;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * This class is the OSGi IAgentServiceRouter implementation.
 * This class is responsible for dispatching routed requests.
 * The dispatch is based on the 
 * interface name, method name, method arg types and method arg 
 * values.  The "args" parameter contains the serialized method
 * args necessary for dispatch and the return parameter is also
 * a serialized object.
 */
public class AgentServiceRouter implements IAgentServiceRouter, CLIProvider
{
    /**
     * CLI command nickname used for this CLI extension.
     */
	public static final String CLI_NICKNAME = "TPCFabric";
		
	/**
	 * Map of interface names to ServiceEntry instances.
	 */
	private static HashMap serviceRouterMap = null;
	
	/**
     * Map of command names to service instances for services
     * that support CLI commands.
     */
	private static HashMap servicesWithCli = null;
	

	/**
	 * OSGi Service Registration to enable OSGi service to be unregistered.
	 */
	private ServiceRegistration serviceRegistration = null;
	
	/**
	 * Bundle context used for service registration
	 */
    private BundleContext bundleContext;
    
	/**
     * Method instance used for CLI dispatch
     */
    private static Method cliDispatchMethod = null;
	
	/**
	 * Primitive type names whose index must match primativeClasses, so getPrimative's result can
	 * be used directly as an index there.
	 */
	private static final String primatives[]  = {
		"byte",
		"short",
		"int",
		"long",
		"float",
		"double",
		"char",
		"boolean"
	};
	
	/**
	 * Class objects for the primitives, in the same order as primatives; Class.forName cannot
	 * resolve names such as "int", so these are used instead.
	 */
	private static final Class primativeClasses[]  = {
		Byte.TYPE,
		Short.TYPE,
		Integer.TYPE,
		Long.TYPE,
		Float.TYPE,
		Double.TYPE,
		Character.TYPE,
		Boolean.TYPE
	};
	

	private static ILogger traceLogger = LogManagerFactory.getTraceLogger(AgentServiceRouter.TRACE_NAME);

	private static ILogger msgLogger;


	/**
	 * A compile-time constant, so the traceLogger initializer above sees its value even though it
	 * is declared later.
	 */
	private static final String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
	private static final String className = AgentServiceRouter.class.getName();
	private static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
	/**
	 * Supplies the localized CLI messages used by handleCLICommand.
	 */
	private static MessageCatalog msgCat = new MessageCatalog(BUNDLENAME);
	
	public AgentServiceRouter(BundleContext bc){
		// The maps are static, so constructing a router replaces the mappings seen by every
		// caller, including static getService.
		serviceRouterMap = new HashMap(5);
		servicesWithCli = new HashMap(4);
		
		this.bundleContext = bc;
		
		try
        {
            Class[] argTypes = new Class[2];
            argTypes[0] = String.class;
            argTypes[1] = String[].class;
            
            // get the handle of the dispatch method for CLI commands; this method 
            // will delegate the commands to services that support CLI commands.
            cliDispatchMethod = ICliDispatcher.class.getMethod("dispatch", argTypes);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
	}
	
	/**
	 * Register the OSGi service.
	 */
	public void register(){

		//registry to enable OSGi service to be unregistered
		serviceRegistration = OSGIUtils.registerService(bundleContext, IAgentServiceRouter.class, this, null,CLI_NICKNAME);
	}
	
    /**
     * Unregister the OSGi service. 
     */
    public void unregister()
    {
        // Valid only after register, since serviceRegistration is set only there.
        serviceRegistration.unregister();
    }
	/**
	 * This method routes the request to the appropriate server.
	 * @param interfaceName
	 * @param method
	 * @param argTypes
	 * @param args
	 * @return the serialized return value, or null
	 * @throws Exception
	 */
	public String route(String interfaceName, String method, String argTypes[], String args[])
		throws Exception{
			
			String result = null;
		try{
			boolean trace = false;
			// Checked once so entry and exit tracing stay paired within one call.
			if (traceLogger.isLogging()) {
				trace = true;
			}
			if (trace) {
				String traceArgs[] = new String[2];
				traceArgs[0] = interfaceName;
				traceArgs[1] = method;

				traceLogger.entry(Level.DEBUG_MAX, className, "route", traceArgs);	
			}
			
			//if the number of arg values does not match the number of arg types throw exception	
			if (args.length != argTypes.length)
			{
				String msg = "Failed to route a request to interface: "+interfaceName + "  method: " + method + ".  Method signature mismatch.";

				traceLogger.text(Level.DEBUG_MIN, className, "route", msg);
				
				throw new RemoteException(msg);
			}
			
			try {
				Object objArgs[] = SerializeToString.deserializeObjects(args);
	
				//get the service instance
				IService targetService = getService(interfaceName);
	
				Object tmp = dispatch(targetService, method, argTypes, objArgs);
				//process the return object if any
				if (tmp != null){
					result = SerializeToString.serializeObject(tmp);
				}
			}
			catch(Exception e)
			{
				String msg = "Failed to route a request to interface: " + interfaceName + "  method: " + method;

				traceLogger.exception(Level.DEBUG_MIN, className, "route", e, msg);
				
				// wrap SANM exceptions in a RemoteException
				throw new RemoteException(msg, e);
			}
			
			if (trace) {
				traceLogger.exit(Level.DEBUG_MAX, className, "route");
			}
		}catch(RemoteException re){
			throw re;
		}catch(Throwable t){
			traceLogger.exception(Level.ERROR, className, "route", t, "Uncaught Throwable");
		}
		return result;
	}
	
	public Object dispatch(Object obj, String methodName, String argTypes[], Object args[])
		throws 
			InvocationTargetException,
			IllegalAccessException,
			ClassNotFoundException,
			SecurityException,
			NoSuchMethodException
	{  	
		boolean trace = false;
		if (traceLogger.isLogging()) {
			trace = true;
		}
		if (trace) {
			traceLogger.entry(Level.DEBUG_MAX, className, "dispatch");
		}
		
		Class classArgTypes[] = getClassArray(argTypes);
		
		// getMethod matches public methods, including inherited ones, whose parameter types equal
		// classArgTypes exactly; a near match such as Integer for int throws
		// NoSuchMethodException.
		Method method = obj.getClass().getMethod(methodName,classArgTypes);
		// An exception thrown inside the target method reaches the caller wrapped in
		// InvocationTargetException.
		Object retObj = method.invoke(obj,args);		
		if (trace) {
			traceLogger.exit(Level.DEBUG_MAX, className, "dispatch");
		}	
		return retObj;
	}
	

	public String[] handleCLICommand(String serviceName, String[] args, String locale) throws RemoteException
	{	
	    // first parameter is the embedded command. must default to an empty string
        // for the help and invalid parm count command options.
	    
	    String[] response = new String[1];
	    // Stays the empty string when dispatch throws or returns null, so callers always get a
	    // one-element array.
	    response[0] = "";
	    
	    if (servicesWithCli.containsKey(serviceName)) 
        {    
            // args[0] is the embedded command and the rest are its parameters; for args
            // {"list","-v"} the service receives dispatch("list", {"-v"}).
            if (args != null && args.length != 0)
            {	    	
		    	Object obj = null;    	
		    	
		    	try
		    	{
		        	IService service = (IService) servicesWithCli.get(serviceName);
		        	
                    // strip off the embedded command and place it in another array
		        	String[] fabricCLIArgs = new String[args.length-1];  
		    		System.arraycopy(args, 1, fabricCLIArgs, 0, fabricCLIArgs.length);
		    		
		    		// dispatch the method to be invoked using reflection and handle the parameters using an Object array
		    		Object argObjs[] = new Object[2];
		    		argObjs[0] = args[0];
		    		argObjs[1] = fabricCLIArgs;
		    		
		    		// Any failure in the reflective call is only traced, leaving the empty
		    		// response.
		    		obj = cliDispatchMethod.invoke(service, argObjs);	        	
		    	}
		    	catch (Throwable t) 
		    	{
		    		traceLogger.exception(Level.DEBUG_MIN, "AgentServiceRouter", "handleCLICommand", t);
		    	}
		    	if (obj != null) 
				{    		
		    		response[0] = (String) obj;		
		    	}
            }
            else
            {	// no command options were passed so send the invalid count message back 
                response[0] = msgCat.getMessage("TSNMServiceManager_CLIInvalidArgCnt");
            }
        }
        else
        {   // the command option does not exist in the list of registered services so send a message back
            response[0] = msgCat.getMessage("TSNMServiceManager_NoCLISupport", serviceName);
        }
	    
		return response;
	}

    /**
     * Lists each registered CLI nickname on its own line; HashMap iteration gives no fixed order,
     * and an empty map yields an empty string.
     */
    public String[] handleCLIHelp(String arg0) throws RemoteException
    {     
        String[] result = new String[1];
        
        // this overall help option will only show the command options for the services. To specifically list 
        // the help for a service the corresponding command option must be passed in.
        StringBuffer sb = new StringBuffer();
        for (Iterator itr = servicesWithCli.keySet().iterator(); itr.hasNext(); ) 
        {
            sb.append(itr.next());        
            sb.append("\n");
        }
        result[0] = sb.toString();
        
        return result;
    }
    
	/**
	 * @param types string array containing string names of 
	 * classes.  if a class is not found, a ClassNotFound exception
	 * is thrown
	 * @return array of Class instances from the array of type names
	 */
	private Class[] getClassArray(String types[]) throws ClassNotFoundException 
	{	
		Class classArray[] = null;

		classArray = new Class[types.length];
		
		for (int i = 0; i<types.length; i++){
			// A type name is first matched against the primitive names; for "int" the index is 2,
			// giving Integer.TYPE, while "java.lang.String" returns -1 and is loaded by name.
			int index = getPrimative(types[i]);
			if (index == -1){
				// Loads through Class.forName, so the type must be visible to this class's class
				// loader.
				classArray[i] = Class.forName(types[i]);
			}else{
				classArray[i] = primativeClasses[index];
			}
		}
		return classArray;
	}
	
	/**
	 * Return the service instance associated with the given
	 * interface.
	 * @param interfaceName
	 * @return the service instance, or null if none is mapped
	 */
	public static IService getService(String interfaceName){
		traceLogger.entry(Level.DEBUG_MAX, className, "getService");
		IService service = null;
		// Several interface names can map to the same ServiceEntry, so one service answers for
		// each of them.
		ServiceEntry svc = (ServiceEntry)serviceRouterMap.get(interfaceName);
		if (svc != null){
			service = svc.serviceInstance;
		}	
		traceLogger.exit(Level.DEBUG_MAX, className, "getService", service);
		return service;
	}

	/**
	 * Add mappings for each interface provided by the service
	 * specified.
	 * @param service
	 */
	public void addServiceMappings(ServiceEntry service){
		for (int i=0; i<service.interfaceName.length; i++){
			// A later entry with the same interface name replaces the earlier mapping.
			serviceRouterMap.put(service.interfaceName[i], service);
		}
		
		// check if the service supports CLI commands and registers the service instance
		// against the command nickname for later use in dispatching
		if (service.serviceInstance instanceof ICliDispatcher && service.cliNickname != null)
		{
			// The same conditions are checked on removal, so an entry is added to and removed from
			// servicesWithCli under one rule.
			servicesWithCli.put(service.cliNickname, service.serviceInstance);
		}
	}
	
	/**
	 * Remove any mappings for the interfaces represented by the input
	 * service.  this is done when it is determined that a service
	 * is no longer running
	 * @param service
	 */
	public void removeServiceMappings(ServiceEntry service){
		for (int i=0; i<service.interfaceName.length; i++){
			// Removal is by name only, so it clears whatever entry is currently mapped under that
			// interface name.
			serviceRouterMap.remove(service.interfaceName[i]);
		}	

		// check if the service supports CLI commands and removes the service instance
        // based on the command nickname
		if (service.serviceInstance instanceof ICliDispatcher && service.cliNickname != null)
        {
            servicesWithCli.remove(service.cliNickname);
        }
	}
	

	
	/**
	 * @param type String containing the name of the class that is
	 * a primative.  The primative array is used to do this check
	 * @return the index in the primative array that matches the input
	 * type. -1 is returned if the input is not found in primative 
	 * array
	 */
	private int getPrimative(String type)
	{
        int index = -1;	
		
		// All eight names are compared; since they are distinct, at most one index can match, and
		// an unmatched name keeps -1.
		for (int i = 0; i<8; i++){
			if (type.equals(primatives[i])){
				index = i;
			}
		}
		return index;
	}

}

package com.ibm.tpc.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.IControlEngine;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateSVCStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.DeleteStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.disk.control.util.ModifyStorageVolumeParameter;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * ControlRouter is an invocation handler that routes calls on the controller
 * interfaces to their controllers, wrapping each call in a control job.
 */
public class ControlRouter implements InvocationHandler {

	private Class[] interfaces;

	private Controller[] controllers;
	
	private ControlEngine ce = null;
	
	private Token internalToken = null; 
	
	private List<String> nonPersistedJobAPIs = new ArrayList<String>();

	ILogger msgLogger = ControlConstants.msgLogger;
    ILogger traceLogger = ControlConstants.traceLogger;
    static final String className = ControlRouter.class.getName();
	/**
	 * Constructor for ControlRouter.
	 */
	public ControlRouter(ControlEngine ce, Token internalToken, Class[] interfaces, Controller[] controllers) 
	{
		super();
		
		final String methodName = "ControlRouter";
        if(traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
				
		this.ce = ce;
		
		this.internalToken = internalToken;
		
		this.interfaces = interfaces.clone();
		this.controllers = controllers.clone();
		
		// Establish the list of top level job APIs that are non-persisted
		for(int i=0;i<this.interfaces.length;i++) {
			String[] methods = controllers[i].getNonPersistedTopLevelJobAPIMethodNames();
			for(int j=0;j<methods.length;j++) {
				// Entries are keyed as "<interface name>::<method name>", so overloads of one name
				// share a single entry.
				this.nonPersistedJobAPIs.add(getAPIid(interfaces[i],methods[j]));
			}
		}
		
        if(traceLogger!=null && traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
	}

	/**
	 * @see java.lang.reflect.InvocationHandler#invoke(Object, Method, Object[])
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

		final String methodName = "invoke";
        if(traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
		
		// Methods of the routed interfaces are executed by their controller;
		// methods of the ControlEngine API are executed directly without a job.
		// Anything else (hashCode, equals, ...) is handled by invokeNotRouted.
		
		Class declaringClass = method.getDeclaringClass();	
		
		for(int i=0;i<this.interfaces.length;i++) {
			// The first interface matching the declaring class wins, so a method declared on a
			// shared superinterface goes to the lowest-indexed controller that extends it.
			if(declaringClass.isAssignableFrom(this.interfaces[i])) {
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Executing method " + method.getName());
				}
				// ControlEngine API calls skip job creation, token handling and processReturnObj,
				// and reach the caller with the controller's own exception unwrapped.
				if(declaringClass.isAssignableFrom(IControlEngine.class)) {
					try {
						return method.invoke(this.controllers[i],args);
							
					}
					catch(java.lang.reflect.InvocationTargetException e) {
						if(!(e.getTargetException() instanceof NotAvailableException))
							msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e.getTargetException());
                        if(traceLogger!=null && traceLogger.isLogging()){
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e.getTargetException());
                        }
						throw e.getTargetException();	
					}
					catch(java.lang.Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e);
						
                        if(traceLogger!=null && traceLogger.isLogging()){
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
						
						throw e;
					}
					catch(java.lang.Throwable e) {
					    msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e);
					    
                        if(traceLogger!=null && traceLogger.isLogging()){
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
					    
						throw e;
					}

				} else {

					// Establish a token for the client.  If first parm is a token,
					// then the client provided it as part of the API and we do not
					// need to create a token.  Otherwise, we do.

					Token controlToken = null;
					
					// Routed job methods need at least one argument; a no-argument method makes
					// args null and this line throws NullPointerException.
					Object firstParm = args[0];
					
					if(firstParm instanceof Token) {
						
						// The client's token is cloned, so the job's changes do not reach the
						// caller's object; the clone is written back into args further down.
						controlToken = (Token)((Token)firstParm).clone();
						
					} else {
						// Without a token argument, each call gets its own clone of the internal
						// token, marked with the calling thread's name as client.
						controlToken = (Token)(this.internalToken.clone());
						controlToken.setClient(Thread.currentThread().getName());
					}										
					
					String APIid = getAPIid(this.interfaces[i],method.getName());
					// Jobs are persisted unless the controller listed the method as non-persisted;
					// the match is by name only.
					boolean persistedJob = (!this.nonPersistedJobAPIs.contains(APIid));
					// Determine if async job
					boolean asyncJob = method.getReturnType().equals(TPCAsyncResult.class);
					
					try {
						// inspect args to determine deviceId and resourceType
						Object[] deviceIdAndType = inferDeviceIdAndTypeFromMethodArgs(args);
						Integer deviceId = (Integer)(deviceIdAndType[0]);
						Short resourceType = (Short)(deviceIdAndType[1]);
						
                        // A failure to start the job is rethrown before any token is bound to the
                        // thread, so the finally block below never runs for it and endJob is not
                        // called.
                        ce.startJob(controlToken, method.getName(), asyncJob, persistedJob, deviceId, resourceType);
						
					}
				    catch (Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e);
						
	                    if(traceLogger!=null && traceLogger.isLogging()){
	                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                    }	
	                    
						throw e;
				    }
				    
					if (firstParm instanceof Token) {
						// the client needs to know which token was used for the call
						args[0] = controlToken;
					}
				    				
					// Set the token that will be returned by the API
							
					ce.setTokenForProxyThread(Thread.currentThread(),controlToken);
					
					Object returnObj = null;
					
					try {
					
						if(asyncJob) {
							// create a controller for this call and run it on the controller's thread pool
							Controller controller = controllers[i].createController(this.ce, controlToken, method, args);
							controllers[i].getThreadPool().addJob(controller);
							ce.addAsyncThreadToJob(controlToken,controller);
							
							// Method is an async method.  It needs to return a reference
							// to the job object
							Class returnType = method.getReturnType();
							if(returnType != null) {
								// newInstance needs a public no-argument constructor on the return
								// type; if it fails, the Exception handler below marks the job as
								// failed.
								returnObj = returnType.newInstance();
							}
							if(returnObj != null && returnObj instanceof TPCAsyncResult) {
								((TPCAsyncResult)returnObj).setRc(0);
								// status 2: job in progress
								((TPCAsyncResult)returnObj).setStatus(2);
								((TPCAsyncResult)returnObj).setJobId(controlToken.getJobId());
							}
				    	} else {	
				    		// A sync call runs on the caller's thread with args that may now hold
				    		// the cloned token.
				    		returnObj = method.invoke(this.controllers[i],args);
				    	}
				    } catch (java.lang.reflect.InvocationTargetException e) {
				    	// the processReturnObj shall decide, how to handle the exceptions...
				    	returnObj = new TPCAsyncResult(-14,0);
				    	((TPCAsyncResult) returnObj).setReturnException(new Exception(e.getTargetException()));
				    	
						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e.getTargetException());

    					if(traceLogger!=null && traceLogger.isLogging()){
    						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e.getTargetException());
    					}	
		
						throw e.getTargetException();
						
				    }
				    catch (Exception e) {
				    	// the processReturnObj shall decide, how to handle the exceptions...
				    	returnObj = new TPCAsyncResult(-14,0);
				    	((TPCAsyncResult) returnObj).setReturnException(e);
				    	
						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e);

    				    if(traceLogger!=null && traceLogger.isLogging()){
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    				    }
			
						throw e;
				    }
				    catch (Throwable t) {			
				    	// the processReturnObj shall decide, how to handle the exceptions...
				    	returnObj = new TPCAsyncResult(-14,0);
				    	((TPCAsyncResult) returnObj).setReturnException(new Exception(t));
				    	
						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, t);

    					if(traceLogger!=null && traceLogger.isLogging()){
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
    					}	
			
						throw t;
					} 
				    finally {
				    	ce.removeTokenForProxyThread(Thread.currentThread());
				    	
				    	// This runs on every exit path, success or exception, so each started job
				    	// reaches processReturnObj exactly once here.
				    	final TPCAsyncResult result = ce.processReturnObj(controlToken, returnObj);
				    	
				    	// only end the job here if it is not still in progress
				    	if (result.getStatus() != 2) {
					    	try {
				    			ce.endJob(controlToken, result.getRc(), result.getStatus(), result.getTPCMessage(), result.getReturnException(), result.getResults());
			    			} catch (Exception e) {
								msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e);
								
			                    if(traceLogger!=null && traceLogger.isLogging()){
			                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			                    }
			                    
			    			}
				    	}
				    }
		
					if(traceLogger!=null && traceLogger.isLogging()){
						traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
					}
		
					return returnObj;   
		
		
				} //endif for Service Manager API	
			} // endif for interface declaring this method
		}

		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName); 
		}

		// must be a default Object method (hashCode, equals, ...)
		return invokeNotRouted(proxy,method,args);
	}
		
	
	/**
	 * Returns {deviceId as Integer, resourceType as Short}. Both stay -1 when args is null or
	 * empty or the first argument has an unknown type.
	 */
	private Object[] inferDeviceIdAndTypeFromMethodArgs(Object[] args) {
		if (args != null && args.length >= 1) {
			Short resourceType = new Short((short)-1);
			Integer deviceId = new Integer(-1);
			if (args[0] instanceof CreateStorageVolumesParameter[]) {
				resourceType = new Short((short)117);
				CreateStorageVolumesParameter[] params = (CreateStorageVolumesParameter[])(args[0]);
				if (params != null && params.length > 0) {
					int ssId = -1;
					// All entries must name one subsystem: for ids 5, null and 5 the result is 5,
					// for 5 and 7 it is -1. Entries with no subsystem are skipped, and a null
					// entry throws NullPointerException.
					for (CreateStorageVolumesParameter param : params) {
						StorageSubsystem ss = param.getStorageSubsystem();
						if (ssId == -1 && ss != null) {
							ssId = ss.getSubsystemId();
						} else if (ss != null && ssId != ss.getSubsystemId()) {
							ssId = -1;
							break;
						}
					}
					deviceId = new Integer(ssId);
				}
			} else if (args[0] instanceof DeleteStorageVolumesParameter[]) {
				resourceType = new Short((short)117);
				DeleteStorageVolumesParameter[] params = (DeleteStorageVolumesParameter[])(args[0]);
				if (params != null && params.length > 0) {
					int ssId = -1;
					for (DeleteStorageVolumesParameter param : params) {
						StorageSubsystem ss = param.getStorageSubsystem();
						if (ssId == -1 && ss != null) {
							ssId = ss.getSubsystemId();
						} else if (ss != null && ssId != ss.getSubsystemId()) {
							ssId = -1;
							break;
						}
					}
					deviceId = new Integer(ssId);
				}
			} else if (args[0] instanceof ModifyStorageVolumeParameter) {
				resourceType = new Short((short)117);
				ModifyStorageVolumeParameter params = (ModifyStorageVolumeParameter)args[0];
				StorageSubsystem ss = params.getStorageSubsystem();
				if (ss != null) {
					deviceId = new Integer(ss.getSubsystemId());
				}
			} else if (args[0] instanceof CreateSVCStorageVolumesParameter[]) {
				resourceType = new Short((short)117);
				CreateSVCStorageVolumesParameter[] params = (CreateSVCStorageVolumesParameter[])(args[0]);
				if (params != null && params.length > 0) {
					int ssId = -1;
					for (CreateSVCStorageVolumesParameter param : params) {
						StorageSubsystem ss = param.getStorageSubsystem();
						if (ssId == -1 && ss != null) {
							ssId = ss.getSubsystemId();
						} else if (ss != null && ssId != ss.getSubsystemId()) {
							ssId = -1;
							break;
						}
					}
					deviceId = new Integer(ssId);
				}
			} else if (args[0] instanceof ModifyStoragePoolParameter) {
				resourceType = new Short((short)117);
				ModifyStoragePoolParameter params = (ModifyStoragePoolParameter)args[0];
				StorageSubsystem ss = params.getStorageSubsystem();
				if (ss != null) {
					deviceId = new Integer(ss.getSubsystemId());
				}
			} else if (args[0] instanceof ConfigurationParameter[]) {
				resourceType = new Short((short)117);
				ConfigurationParameter[] params = (ConfigurationParameter[])(args[0]);
				if (params != null && params.length > 0) {
					int ssId = -1;
					for (ConfigurationParameter param : params) {
						StorageSubsystem ss = param.getStorageSubsystem();
						if (ssId == -1 && ss != null) {
							ssId = ss.getSubsystemId();
						} else if (ss != null && ssId != ss.getSubsystemId()) {
							ssId = -1;
							break;
						}
					}
					deviceId = new Integer(ssId);
				}
			} else if (args[0] instanceof Token){
				Token tkn = (Token)(args[0]);
				if (tkn != null) {
					// A token whose resource type is null throws NullPointerException here, and
					// other type codes keep resourceType at -1 while still taking the token's
					// resource id.
					if (tkn.getResourceType().equals("E4")) {
						resourceType = new Short((short)114);
					} else if (tkn.getResourceType().equals("??")) {
						resourceType = new Short((short)117);
					}
					deviceId = tkn.getResourceId();
				} 
			} 
			
			return new Object[]{deviceId, resourceType};
		} else {
			return new Object[]{new Integer(-1), new Short((short)-1)};
		}
	}

	/**
	 * <code>invokeNotRouted</code> invokes the specified Method passed into
	 * this invocation handler.  This is executed when the method was not
	 * designed for routing to another thread.  Subclasses will need to 
	 * override this method.
	 *
	 * @param proxy java.lang.Object	the subject of the method invocation present in this proxy instance.
	 * @param method java.lang.reflect.Method		the Method instance corresponding to the interface method
	 * invoked on the proxy instance.
	 * @param args java.lang.Object[]		array of objects containing the values of the arguments passed in the
	 * method invocation on the proxy instance.
	 * 
	 * @throws java.lang.Throwable always; this implementation throws an InternalError.
	 */
	protected Object invokeNotRouted(Object proxy, Method method, Object[] args) throws Throwable {
		
		final String methodName = "invokeNotRouted";
        if(traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		throw new InternalError("Unexpected method dispatched: " + method);	
	}

	private String getAPIid(Class interfaceClass, String methodName) {

		final String method = "getAPIid";
        if(traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, method);
        }
			
		final String ifClass = interfaceClass.getName();
		
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, method);    
        }
	
		// The "::" separator must match the key format used when building the non-persisted list
		// in the constructor.
		return new String(ifClass+"::"+methodName);
	}
	
	public void shutdown() {
		
		final String methodName = "shutdown";
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);    
		}

		// Controllers are shut down in array order; an exception from one stops the rest from
		// being shut down.
		for(int i=0;i<this.controllers.length;i++) {
			this.controllers[i].shutdown();
		}
		
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);    
		}
	}
}

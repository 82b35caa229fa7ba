package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The DiskCliDispatcher class.<br>
 * This class is used to dispatch a request coming from the command line interface to the corresponding method
 * of a given object, converting the string arguments to the parameter types of that method.
 * <br>
 * All public methods with the requested name and the correct parameter count are candidates; the first one whose
 * parameters could be converted is chosen for execution.
 */
public class DiskCliDispatcher 
{

   /** 
    * Dispatches a request from the command line interface to the object which implements the method to output the result returned by the method!
    * @param pDiskManagerInstance contains the instance of the object to use during dispatching
    * @param pMethodName the method to invoke on the pDiskManagerInstance object
    * @param pMethodParameter parameter containing the parameters which should be passed into to the pMethodName
    * @return A string containing the return from the method invokation, or the error text if dispatching failed
    */
    public static String dispatch( Object pDiskManagerInstance, String pMethodName, String[] pMethodParameter )
    {
        String ret = "";
        LogTraceHelper mLTH = LogTraceHelper.entry("DiskCliDispatcher","dispatch",new Object[]{pDiskManagerInstance,pMethodName,pMethodParameter});        
        boolean found = false;
    	
        try {
	        
        	//Looking for a method with the correct name and parameter amount            
            Class[] paramTypes = null; //null for method call
            Method mtd = null;
            // getMethods returns only public methods, including inherited ones. Any public method
            // of the instance with a matching name can therefore be dispatched.
            Method[] mtds = pDiskManagerInstance.getClass().getMethods();            
            Object retObj = null;            
            
            // allows the execution of overloaded methods
            Hashtable methodsTable = new Hashtable();
         
            // for each method
            for ( int i=0; i < mtds.length; i++ ) 
            {
            	//check if the names match
            	if(mtds[i].getName().equals(pMethodName))
            	{
                    Class paramTypesArray[] = mtds[i].getParameterTypes();            
                    
                    // Keeps methods whose parameter count matches. A null or empty argument array
                    // matches only no-argument methods.
                    if ((paramTypesArray.length == 0 && ((null == pMethodParameter) || (pMethodParameter.length == 0))) || ((null != pMethodParameter) && (paramTypesArray.length == pMethodParameter.length)))
                    {
                    	// Hashtable enumeration order is unspecified. When several overloads have
                    	// the same count, which one is tried first is not fixed.
                    	methodsTable.put(mtds[i], paramTypesArray);
                    }                
            	}
            }// for each method
            
            // Did we find a method with the correct name and parms?
            if(methodsTable.size() > 0)
            {
            	// ok, we know we got either method invocation with no parms or with the same number of parms
                Object[] parms = null; // method call has no parameters                       
                Enumeration keys = methodsTable.keys();        
                
            	while(keys.hasMoreElements() && !found)
                { 
            		mtd = (Method) keys.nextElement();
                	paramTypes = (Class[])methodsTable.get(mtd);
                    // no parms, no conversion is needed
                	if(paramTypes.length == 0)
                	{
                		// A null argument array is accepted by Method.invoke for a method with no
                		// parameters.
                		parms = null;
                    	found = true;
                    	break;                       	
                	}
                	else
                	{
	                	try 
	                	{
	                		// convertToParams throws when any parameter cannot be converted, and
	                		// the next candidate method is tried.
	                		parms =  convertToParams( pMethodParameter, paramTypes );//attempt to convert the passed in parms into parms of the correct type
	                		found = true;
	                		break;
	                	} catch (RuntimeException e)
	                	{     
	                		e.printStackTrace();
	                	}//try catch for conversion errors		                	
                	}
                }           
                //either we found a match and completed conversion or we didnt.
                if(found)
                {
                	  // ok, good data returned and fill parms - lets call it!
                    retObj = mtd.invoke( pDiskManagerInstance, parms ); 
                    
                    // now: are we expectig a return parm?       
                    if (null != retObj)
                    {
                        // return the toString() of the reurned object          
                        ret = retObj.toString();
                    }      
                	// The finally block still runs and logs the exit with this result.
                	return ret; //we are done!
                }
                else
                {
                	// no candidate method accepted the parameters
                	mLTH.exit(ret);                	
    	            RuntimeException e = new RuntimeException("Method not found or method signature mismatch");
    	    		mLTH.traceError("HWN021503E", e);
    	            return ret;
                }
                
            }
            else
            {
            	// no method with no parms and no method with that many parms
            	// so this must not be dispatchable to the correct method.
	            RuntimeException e = new RuntimeException("Method not found or method signature mismatch");
	    		mLTH.traceError("HWN021503E", e);	    	    		
	    		return ret;
            }
	        
        }        catch ( Throwable e ) 
    	{
            // Any failure, including an exception thrown by the invoked method (wrapped in
            // InvocationTargetException), is returned as text instead of being thrown.
            ret = e.toString();
    		mLTH.traceError("Error during method dispatching for method " + pMethodName + " with parameters " + DiskMessageHelper.toMsgString(pMethodParameter), e); 
        }
        finally {
        	mLTH.exit(ret);	        	
		}
        return ret;
    }



    private static Object[] convertToParams( String[] pMethodParameter, Class[] pParamTypes ) 
        throws RuntimeException
    {
    	
    	LogTraceHelper mLTH = LogTraceHelper.entry("DiskCliDispatcher","convertToParams",new Object[]{pMethodParameter, pParamTypes});        
        
        Object[] params = new Object[pParamTypes.length];   
        
        try
        {
	        Class constructorParam[] = new Class[] { String.class }; 
	        
	        Class paramType = null;    
	        
	        int paramCount = pParamTypes.length;//to reduce amount of code.        
	        for ( int i=0; i< paramCount; i++ ) 
	        {   
	
	            paramType = pParamTypes[i];
	
	        	try 
	        	{               
	        		// The word "null", in any case, passes a null argument. For a primitive
	        		// parameter this makes invoke throw IllegalArgumentException.
	        		if (pMethodParameter[i].equalsIgnoreCase("null"))
	        			params[i] = null;
	            
	        		else if ( paramType.isArray() ) 
		        	{
				    	// An array argument arrives as one string, and ParameterHelper splits it
				    	// into elements.
				    	String[] curParamsString = ParameterHelper.convertToStringArray(pMethodParameter[i]);
				        
				        Class componentType = paramType.getComponentType();
				        if (componentType.isPrimitive())
				            params[i] = createPrimitiveArray(componentType, curParamsString);
				        else {
				            
				            // build an array of the component type and fill it with objects
				            // created through the String constructor of that type
				            Object[] curArray = (Object[])Array.newInstance(componentType,curParamsString.length);
				            
				            for (int j = 0; j < curParamsString.length ; j++)
				            {
				            	// The element type needs a public constructor taking one String,
				            	// such as Integer or String. Any other type fails, and the whole
				            	// parameter is left null.
				            	Constructor constructor = componentType.getConstructor(constructorParam);
				                Object[] consParam = new Object[] { curParamsString[j] };            
				                curArray[j] = constructor.newInstance(consParam);
				            }
				            
				            params[i] = curArray;
				        }   
				                   
		        	}
		        	else 
		        	{
		                // A primitive is built through the String constructor of its wrapper, e.g.
		                // "42" for int becomes new Integer("42"), which invoke unboxes. Character
		                // has no String constructor, so a char parameter never converts.
		                if (paramType.isPrimitive()) 
		                    paramType = convertPrimitiveToObject(paramType);
		                
		                Constructor constructor = paramType.getConstructor(constructorParam);
		                Object[] consParam = new Object[] { pMethodParameter[i] };            
		                params[i] = constructor.newInstance(consParam);
		            }
	            
	        	}
	            // a parameter that cannot be converted is logged and fails the conversion
		        catch (Throwable e) 
		        {		        	
		        	// The error is logged and the whole conversion fails, so this method is
		        	// not chosen.
		        	mLTH.traceError("HWN021503E", e);
		        	mLTH.traceInfo("Unable to convert \""+pMethodParameter[i]+"\" to object of type "+paramType.getName());
		        	throw new RuntimeException("Unable to convert \""+pMethodParameter[i]+"\" to object of type "+paramType.getName(), e);
		        }
	            
	        }  // for each parameter         
	        
	        return params;
        }
        finally
        {
        	mLTH.exit(params);
        }
 
    }


    
    /**
     * Maps each primitive type to its wrapper class; any other class is returned unchanged.
     */
    private static Class convertPrimitiveToObject( Class pClass ) 
    {

        if ( pClass == Boolean.TYPE )
            pClass = Boolean.class;
        else if ( pClass == Character.TYPE )
            pClass = Character.class;
        else if ( pClass == Byte.TYPE )
            pClass = Byte.class;
        else if ( pClass == Short.TYPE )
            pClass = Short.class; 
        else if ( pClass == Integer.TYPE )
            pClass = Integer.class;
        else if ( pClass == Long.TYPE )
            pClass = Long.class;
        else if ( pClass == Float.TYPE )
            pClass = Float.class;
        else if ( pClass == Double.TYPE )
            pClass = Double.class;

        return pClass;   
    }



    /**
     * Array.newInstance creates a real primitive array (int[], long[] and so on), as the parameter
     * type requires.
     */
    private static Object createPrimitiveArray( Class pClass, String[] pParams ) 
    {

        // get new generic array          
        Object curArray = Array.newInstance( pClass, pParams.length );
                
        for ( int i = 0; i < pParams.length; i++) 
            setElementAt(curArray, pClass, i, pParams[i]);
        
        return curArray;

    }



    /**
     * Boolean.valueOf gives false for anything but "true", in any case. char takes the first
     * character and fails on an empty string. A numeric value that does not parse throws
     * NumberFormatException, which fails the whole array.
     */
    private static void setElementAt( Object pArray, Class pClass, int pIndex, String pValue ) 
    {
           
        // set array value of correct type
        if ( pClass == Boolean.TYPE )
            ((boolean[]) pArray)[pIndex] = Boolean.valueOf(pValue).booleanValue();
        else if ( pClass == Character.TYPE )
            ((char[]) pArray)[pIndex] = pValue.charAt(0);
        else if ( pClass == Byte.TYPE )
            ((byte[]) pArray)[pIndex] = Byte.valueOf(pValue).byteValue();
        else if ( pClass == Short.TYPE )
            ((short[]) pArray)[pIndex] = Short.valueOf(pValue).shortValue(); 
        else if ( pClass == Integer.TYPE )
            ((int[]) pArray)[pIndex] = Integer.valueOf(pValue).intValue();
        else if ( pClass == Long.TYPE )
            ((long[]) pArray)[pIndex] = Long.valueOf(pValue).longValue();
        else if ( pClass == Float.TYPE )
            ((float[]) pArray)[pIndex] = Float.valueOf(pValue).floatValue();
        else if ( pClass == Double.TYPE )
            ((double[]) pArray)[pIndex] = Double.valueOf(pValue).doubleValue();
        
    }

}

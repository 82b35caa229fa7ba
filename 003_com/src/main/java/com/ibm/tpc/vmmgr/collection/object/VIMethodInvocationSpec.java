package com.ibm.tpc.vmmgr.collection.object;

import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;

/**
 * Encapsulates VIMethodInvocationSpec related information
 */
public class VIMethodInvocationSpec
{
    /**
     * The object reference from which the web service method is to be called.
     */
    protected ObjectPropertyContainer   cStartReference = null;
    /**
     * name of the method to call
     */
    protected String                    CMethodName = null;
    /**
     * parameters for the method call
     */
    protected Object[]                  cParameters = null;
    
    /**
     * parameter types can not be obtained from the <code>cParameters</code>
     * attribute
     */
    protected Class[] cParameterTypes = null;
    
    /**
     * The method name
     */
    public String getMethodName()
    {
        // This returns the method name exactly as set. It can be null until setMethodName is
        // called, because the field starts as null.
        return this.CMethodName;
    }
    /**
     * The method name
     */
    public void setMethodName(String pMethodName)
    {
        this.CMethodName = pMethodName;
    }

    /**
     * parameters for the method call
     */
    public Object[] getParameters()
    {
        // This returns the same array that was stored, not a copy. Changes to the array made by
        // the caller are visible here.
        return this.cParameters;
    }
    
    /**
     * parameters for the method call
     */
    public void setParameters(Object[] pParameters)
    {
        this.cParameters = pParameters;
    }

    /**
     * The object reference from which the method is
     * to be called.
     */
    public ObjectPropertyContainer getStartReference()
    {
        return this.cStartReference;
    }

    /**
     * The object reference from which the method is
     * to be called.
     */
    public void setStartReference(ObjectPropertyContainer pStartReference)
    {
        this.cStartReference = pStartReference;
    }
    
    /**
    * parameter types for the method call.
    */
    public Class[] getParameterTypes()
    {
        // The types are kept apart from the parameters because a null argument has no runtime
        // class to read. This array should line up index for index with getParameters.
        return this.cParameterTypes;
    }
    
    /**
    * parameter types for the method call.
    */
    public void setParameterTypes(Class[] pParameterTypes)
    {
        // No check is made that this array has the same length as the parameters array. Keeping
        // the two in step is left to the caller.
        this.cParameterTypes = pParameterTypes;
    }
    
    
    /**
     * Formats all attribute values to a string
     *
     * @return formatted string
     */
    public String toString()
    {
        StringBuffer mBuffer = new StringBuffer(this.getClass().getName());
        // No separators are added, so the parts run together in the output, for example
        // "...VIMethodInvocationSpecStartRef: x".
        mBuffer.append("StartRef: ").append(this.cStartReference);
        mBuffer.append("Method: ").append(this.CMethodName);
        // Appending an array adds its identity string, such as "[Ljava.lang.Object;@1a2b", not the
        // values it contains.
        mBuffer.append("Params: ").append(this.cParameters);
        String mMessage = mBuffer.toString();
        return mMessage;
    }
}

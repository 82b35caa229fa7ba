package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class represents a native SID.
 */
public class Sid {
    /** 
     *  Native pointer to the SID.
     */
    
    public long pSid;

    /**
     * Native IDs are cached when the class loads, before any native method runs.
     */
    static 
    {
        initIDs();
    }

    /*------------------------------------------------------------------------------------------------------*/
    
    /**
     * This constructor creates a new Sid with uninitialized data.
     */
    
    public Sid(){}

    /*------------------------------------------------------------------------------------------------------*/
    
    /**
     * This constructor creates a new Sid with the specified value.
     *
     * @param ppSid - This is the native pointer.
     */
    
    public Sid(long ppSid)
    {
        // The pointer is stored without allocating anything native; who frees it is decided by the
        // caller.
        pSid = ppSid;
    }

    /*------------------------------------------------------------------------------------------------------*/
    
    /**
     *  This method allocates a new SID from the specified value.
     *
     *  @param pSrcSid - Address of the source SID from which this SID is to be created.
     */
    
    public native void allocNew(long pSrcSid);

    /*------------------------------------------------------------------------------------------------------*/
    
    /**
     * This constructor creates a new Sid from the specified Sid.
     *
     * @param source -  The source for copying.
     */
    
    public Sid(Sid source)
    {
        if (TraceLogger.enableTrace){
    		TraceLogger.entry(Sid.class.getName(), "Sid", "source");
    	}
        // A new native SID is allocated from the source pointer, so this object owns a separate
        // copy that needs its own free().
        allocNew(source.pSid);
        if (TraceLogger.enableTrace){
        	TraceLogger.exit(Sid.class.getName(), "Sid");
        }
    }

    /*------------------------------------------------------------------------------------------------------*/
    
    /** 
     * This native routine converts a stringified SID into internal form.
     */
    
    private native void constructByString(String stringified) 
    	throws com.syrerio.itsrm.xmsg.LocalizableException;

    /*------------------------------------------------------------------------------------------------------*/
    
    /**
     * This constructor creates a new Sid from the specified stringified SID.
     *
     * @param stringified -  The stringified form.
     */
    
    public Sid(String stringified) throws com.syrerio.itsrm.xmsg.LocalizableException
    {
        if (TraceLogger.enableTrace){
    		TraceLogger.entry(Sid.class.getName(), "Sid", "stringified");
    	}
        // The native code may throw LocalizableException when the string cannot be parsed; in that
        // case the object is never fully constructed.
        constructByString(stringified);
        if (TraceLogger.enableTrace){
        	TraceLogger.exit(Sid.class.getName(), "Sid");
        }
    }

    /*------------------------------------------------------------------------------------------------------*/
    
    /**
     * This method returns a hash code for this object.
     */
    
    public native int hashCode();

    /*------------------------------------------------------------------------------------------------------*/
    
    /** 
     *  This native method determines if SIDs are the same.
     */
    
    private native boolean matches(long pRight);
    
    /*------------------------------------------------------------------------------------------------------*/
    
    /**
     * This method determines whether or not the specified Sid matches this Sid.
     *
     * @param pRight - The Sid to be matched.
     *
     * @return -  The return value which is true if the Sid matches this Sid.
     */
    
    public boolean  equals(Object pRight)
    {
        if (TraceLogger.enableTrace){
    		TraceLogger.entry(Sid.class.getName(), "equals", "pRight");
    	}
        
        // The argument is cast without an instanceof check, so a non-Sid argument throws
        // ClassCastException and null throws NullPointerException; the equals contract would have
        // both return false.
        Sid rightSid = (Sid)pRight;
        boolean result = matches(rightSid.pSid);
    	
        if (TraceLogger.enableTrace){
        	TraceLogger.exit(Sid.class.getName(), "equals", result);
        }
        return result;
    }
    
    /*------------------------------------------------------------------------------------------------------*/
    
    /** 
     *  This native routine frees a SID object.
     */
    
    public native void free();

    /*------------------------------------------------------------------------------------------------------*/
    
    /** 
     *  This native routine caches various things.
     */
    
    private static native void initIDs();
}

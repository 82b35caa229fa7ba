package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * LinkedResource is the abstract base class for resources that are chained
 * together in a linked list and can be sorted.
 */
public abstract class LinkedResource implements Serializable 
{

	/**
	 * Changing this value breaks deserialization of instances written with the current one.
	 */
	static final long serialVersionUID = -2498009139001522592L;
	/**
     * The next field is used when building linked lists of these objects.
     */
    public LinkedResource next = null; // Next resource in the list

    /**
     * The TS ID#
     */
    public int ID;

    /**
     * Default implementations; subclasses that track a removed time
     * override these.
     * 
     * @return long
     */

    public long getRemovedTime() 
    {
        // A return value of 0 means no removed time is tracked.
        return 0;
    }

    public void setRemovedTime(long removedTime) 
    {
    }
    
    
    /**
     * This method returns a sorted list. The resources must extend this base
     * so there's no class cast exception when getting the 'next' field.
     */
    public static LinkedResource sort(LinkedResource list, Comparator c) 
    {
        if(TraceLogger.enableTrace)
        {
        	TraceLogger.entry(LinkedResource.class.getName(), "sort", "list, c");
        }
        LinkedResource node = list;
        int resourceCount = 0;
        while (node!=null) 
        {
            resourceCount++;
            node = node.next;
        }
        LinkedResource traceResult = sort(list, c, resourceCount);
        if(TraceLogger.enableTrace)
        {
        	TraceLogger.exit(LinkedResource.class.getName(), "sort", traceResult);
        }
        return traceResult;
    }

    /**
     * resourceCount must not exceed the chain length, or node.next hits null and throws
     * NullPointerException. A smaller count sorts only that prefix and drops the remaining nodes
     * from the result.
     */
    public static LinkedResource sort(LinkedResource list, Comparator c, int resourceCount) 
    {
        if(TraceLogger.enableTrace)
        {
        	TraceLogger.entry(LinkedResource.class.getName(), 
                                "sort", "list, c, resourceCount");
        }
        LinkedResource node = list;
        LinkedResource[] array = new LinkedResource[resourceCount];

        // copy into an array.
        for (int ix=0; ix<resourceCount; ix++) 
        {
            array[ix] = node;
            node = node.next;
        }

        // sort using the passed comparator.
        Arrays.sort(array, c);
        LinkedResource head = null;

        // re-chain by prepending each node, which reverses the sorted order.
        for (int ix=0; ix<resourceCount; ix++) 
        {
            node = array[ix];
            // Overwrites each node's next field, so the input list is relinked in place. array[0]
            // ends up as the tail with next set to null.
            node.next = head;
            head = node;
        }

        // return the first node in the chain.
        LinkedResource traceResult = head;
        if(TraceLogger.enableTrace)
        {
        	TraceLogger.exit(LinkedResource.class.getName(), 
                                "sort", traceResult);
        }
        return traceResult;
    }


}

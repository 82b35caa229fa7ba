/*
 * Reads a test name from the first argument, calls PlannerSerializerLocal.init() to set up the
 * shared static connection, then runs the matching test. Each test calls the lock methods and
 * prints the stack trace of any lock or database exception.
 */
package com.ibm.tpc.gui.planner.BackendChecking;

import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;

/**
 * Runs the planner lock test named by the first argument.
 */
public class TestPlannerSerializer
{
    

    public static void main(String[] args)
    {
    
        // With no arguments this throws ArrayIndexOutOfBoundsException before init runs.
        String test = args[0];

        
    	PlannerSerializerLocal.init();
    	
    	// Names match ignoring case, so "TESTGETLOCK" runs testGetLock; any other name runs no
    	// test.
    	if (test.compareToIgnoreCase("testSimple") == 0) testSimple(); 
        else if (test.compareToIgnoreCase("testGetLock") == 0) testGetLock(); 
        else if (test.compareToIgnoreCase("testForceReleaseLock") == 0) testForceReleaseLock(); 
    }
    
    public static void testSimple() {
        try
        {
	        PlannerSerializerLocal.getLock();
	        // Removes every session row, including the one getLock just created.
	        PlannerSerializerLocal.forceReleaseLock();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (DeviceCfgDataException e)
        {
            e.printStackTrace();
        }
    }
     public static void testGetLock() {
        try
        {
        
            // A second run without a release throws IllegalArgumentException, because the user's
            // session row already exists and the session id passed on is undefined.
            int sessionId = PlannerSerializerLocal.getLock();
            System.out.println("sessionId = " + sessionId);
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (DeviceCfgDataException e)
        {
            e.printStackTrace();
        }
    }
     
    public static void testForceReleaseLock() {
        try
        {
        
            PlannerSerializerLocal.forceReleaseLock();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (DeviceCfgDataException e)
        {
            e.printStackTrace();
        }
     }


}

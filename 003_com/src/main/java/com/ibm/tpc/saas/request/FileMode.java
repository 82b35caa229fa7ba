/*
 * Reads a permission value whose decimal digits each hold a bitmask of read (4), write (2) and
 * execute (1), picks the user, group or other digit, and tests one bit of it.
 */
package com.ibm.tpc.saas.request;

public class FileMode
{
    private static final int EXECUTE = 1;
	private static final int WRITE = 2;
	private static final int READ = 4;

	public static int getUser(int fileMode)
	{
		// The user's bits are the ones digit: for 754 this is 4, so userCanRead is true while
		// userCanWrite and userCanExec are false.
		return (fileMode % 10);
	}
	
	public static int getGroup(int fileMode)
	{
		// Tens digit: 754 gives 5, which grants read and execute.
		return ((fileMode / 10) % 10);
	}
	
	public static int getOther(int fileMode)
	{
		// Hundreds digit: 754 gives 7, which grants all three; digits above the hundreds place are
		// ignored.
		return ((fileMode / 100) % 10);
	}
	
    private static boolean canExec(int fileMode)
    {
        return ((fileMode & EXECUTE) == EXECUTE);
    }
    
    private static boolean canWrite(int fileMode)
    {
        return ((fileMode & WRITE) == WRITE);
    }
    
    private static boolean canRead(int fileMode)
    {
        return ((fileMode & READ) == READ);
    }

	public static boolean userCanRead(int fileMode)
	{
	    return canRead(getUser(fileMode));
	}
	
	public static boolean userCanWrite(int fileMode)
	{
	    return canWrite(getUser(fileMode));
	}
	
	public static boolean userCanExec(int fileMode)
	{
	    return canExec(getUser(fileMode));
	}
	
	public static boolean groupCanRead(int fileMode)
	{
	    return canRead(getGroup(fileMode));
	}
	
	public static boolean groupCanWrite(int fileMode)
	{
	    return canWrite(getGroup(fileMode));
	}
	
	public static boolean groupCanExec(int fileMode)
	{
	    return canExec(getGroup(fileMode));
	}
	
	public static boolean otherCanRead(int fileMode)
	{
	    return canRead(getOther(fileMode));
	}
	
	public static boolean otherCanWrite(int fileMode)
	{
	    return canWrite(getOther(fileMode));
	}
	
	public static boolean otherCanExec(int fileMode)
	{
	    return canExec(getOther(fileMode));
	}
}

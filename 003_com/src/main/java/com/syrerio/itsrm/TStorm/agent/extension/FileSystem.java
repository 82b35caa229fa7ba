package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Abstract class <code>FileSystem</code> provides the necessary attributes
 * for Subclasses that may provide specific implementation to access these
 * attributes.
 */

abstract class FileSystem implements IConstants, IFSExtendExceptions
{
    /** mount point for this file system */
    String mountPoint = null;
    
	/**
	 * The following private values are set by the native code methods.
	 */        
    private long totalSpace = 0;
    /**
     * These fields are filled by the native methods. Each is read only after its native call
     * returned 0.
     */
    private long freeSpace = 0;
    private long usedSpace = 0;
    private String name = null;
    private String type = null;
    private String permission = null;
    
    /** Error Codes **/
    private static final int NON_SUPPORTED_OS = -1;
    /**
     * The native methods return these codes, and generateFSException maps each to a message ID and
     * severity. Any other nonzero code falls to a generic mount-point failure.
     */
    private static final int NON_EXTENDABLE_FS = -2;
    private static final int FS_NOT_FOUND = -3;
    private static final int STATVFS_FAILED = -4;
    private static final int OPEN_MNTTAB_FAILED = -5;
    
    /** Class name **/
    private static String className = null;

    /** Performs Logging**/
    private String dbgMsg = null;
    

    /**
     * Constructs a FileSystem object, which can be accessed by a subclass.
     * @param mountPoint
     */
    FileSystem(String mountPoint)
    {
        this.mountPoint = mountPoint;
        // className is static, so every new instance overwrites it. All instances then log the
        // class name of the most recently constructed subclass.
        className = this.getClass().getName();
    }

   /**
    * Returns the mount point for this file system.
    * @return mount point
    */
   String getMountPoint()
   {
       return mountPoint;
   }
   
    /**
     * Returns free file system space.<br>
     * 
     * @return free space for this file system
     * @throws FSExtendException
     */
    long getFreeSpace() 
    throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FileSystem.class.getName(), "getFreeSpace", "");
        }
        
        String methodName = "getFreeSpace())";

        // The native call stores its result in freeSpace. On a nonzero code the field is not read.
        int rc = getFSFreeSpace(this.mountPoint);

        if (rc != 0)
        {
            // The exception is built before the failure message is logged, because
            // generateFSException logs its own detail first.
            FSExtendException fse = generateFSException(rc);
            MessageLog.logMessage("STA1132E", className, methodName);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(FileSystem.class.getName(), "getFreeSpace");
            }
            throw fse;
        }
        // dbgMsg is an instance field, so concurrent calls on one object overwrite each other's
        // message.
        dbgMsg = String.valueOf(this.freeSpace) + " for " + 
                    this.mountPoint;

        MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

        long traceResult =  this.freeSpace;
        if (TraceLogger.enableTrace)
        {
           TraceLogger.exit(FileSystem.class.getName(), 
                                   "getFreeSpace", traceResult);
        }
        return traceResult;
    }

    /**
     * Returns total file system space.<br>
     * 
     * @return total space for this file system
     * @throws FSExtendException
     */
    long getCapacity() 
    throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FileSystem.class.getName(), "getCapacity", "");
        }
        
        String methodName = "getCapacity())";

        // This fills totalSpace. As with free space, the value is fetched again on every call, not
        // cached.
        int rc = getFSTotalSpace(this.mountPoint);

        if (rc != 0)
        {
            FSExtendException fse = generateFSException(rc);
            MessageLog.logMessage("STA1132E", className, methodName);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(FileSystem.class.getName(), "getCapacity");
            }
            throw fse;
        }
        dbgMsg = String.valueOf(this.totalSpace) + " for " + 
                    this.mountPoint;

        MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

        long traceResult =  this.totalSpace;
        if (TraceLogger.enableTrace)
        {
           TraceLogger.exit(FileSystem.class.getName(), 
                                   "getCapacity", traceResult);
        }
        return traceResult;
    }
    
    /**
     * Returns file system name<br>
     * 
     * @return name of file system
     * @throws FSExtendException
     */
    String getName() 
    throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FileSystem.class.getName(), "getName", "");
        }
        
        String methodName = "getName())";

        // This fills the name field, which stays null until a call succeeds.
        int rc = getFSName(this.mountPoint);

        if (rc != 0)
        {
            FSExtendException fse = generateFSException(rc);
            MessageLog.logMessage("STA1132E", className, methodName);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(FileSystem.class.getName(), "getName");
            }
            throw fse;
        }
        dbgMsg = this.name + " for " + 
                    this.mountPoint;

        MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

        String traceResult =  this.name;
        if (TraceLogger.enableTrace)
        {
           TraceLogger.exit(FileSystem.class.getName(), "getName", traceResult);
        }
        return traceResult;
    }
    
    /**
     * Returns file system type<br>
     * 
     * @return type of file system
     * @throws FSExtendException
     */
    String getType() 
    throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FileSystem.class.getName(), "getType", "");
        }
        
        String methodName = "getType())";

        int rc = getFSType(this.mountPoint);

        if (rc != 0)
        {
            FSExtendException fse = generateFSException(rc);
            MessageLog.logMessage("STA1132E", className, methodName);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(FileSystem.class.getName(), "getType");
            }
            throw fse;
        }
        dbgMsg = this.type + " for " + 
                    this.mountPoint;

        MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

        String traceResult =  this.type;
        if (TraceLogger.enableTrace)
        {
           TraceLogger.exit(FileSystem.class.getName(), "getType", traceResult);
        }
        return traceResult;
    }
    

    
    /**
     * Returns file system permission<br>
     * 
     * @return permission of file system
     * @throws FSExtendException
     */
    String getPermission() 
    throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FileSystem.class.getName(), "getPermission", "");
        }
        
        String methodName = "getPermission())";

        int rc = getFSPermission(this.mountPoint);

        if (rc != 0)
        {
            FSExtendException fse = generateFSException(rc);
            MessageLog.logMessage("STA1132E", className, methodName);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(FileSystem.class.getName(), "getPermission");
            }
            throw fse;
        }
        dbgMsg = this.permission + " for " + 
                    this.mountPoint;

        MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

        String traceResult =  this.permission;
        if (TraceLogger.enableTrace)
        {
           TraceLogger.exit(FileSystem.class.getName(), 
                                   "getPermission", traceResult);
        }
        return traceResult;
    }
    
    /**
     * Extends the file system on a host by the specified amount
     * using <code>FileSystem</code> object.
     * 
     * @param bytes
     * 		amount to extend by
     *
     */
    abstract void extend(long bytes) throws FSExtendException;
    
    /**
     * Shrinks the file system on a host by the specified amount
     * using <code>FileSystem</code> object.
     * 
     * @param bytes
     * 		amount to shrink by
     *
     */
    abstract void shrink(long bytes) throws FSExtendException;
    
    /**
     * This java method is mapped to a native method to access local system
     * resources.  If the value of '0' is returned, the calling java object
     * can obtain values going forward. Otherwise, the return value indicates
     * an error was encountered and is logged as an exception.
     * 
     * @return execution state
     */
    private native int getFSTotalSpace(String mountPoint);
    
    /**
     * This java method is mapped to a native method to access local system
     * resources.  If the value of '0' is returned, the calling java object
     * can obtain values going forward. Otherwise, the return value indicates
     * an error was encountered and is logged as an exception.
     * 
     * @return execution state
     */
    private native int getFSFreeSpace(String mountPoint);
    
    /**
     * This java method is mapped to a native method to access local system
     * resources.  If the value of '0' is returned, the calling java object
     * can obtain values going forward. Otherwise, the return value indicates
     * an error was encountered and is logged as an exception.
     * 
     * @return execution state
     */
    private native int getFSName(String mountPoint);
    
    /**
     * This java method is mapped to a native method to access local system
     * resources.  If the value of '0' is returned, the calling java object
     * can obtain values going forward. Otherwise, the return value indicates
     * an error was encountered and is logged as an exception.
     * 
     * @return execution state
     */
    private native int getFSType(String mountPoint);
    
    /**
     * This java method is mapped to a native method to access local system
     * resources.  If the value of '0' is returned, the calling java object
     * can obtain values going forward. Otherwise, the return value indicates
     * an error was encountered and is logged as an exception.
     * 
     * @return execution state
     */
    private native int getFSPermission(String mountPoint);

    /**
     * Generates the <code>FSExtendException</code> to log the message.<br>
     * 
     * @param rc
     * @return FSExtendException
     */
    private FSExtendException generateFSException(int rc)
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FileSystem.class.getName(), "generateFSException", "rc");
        }   
        FSExtendException fse = null;
        // Every branch both logs a detail message and builds the exception that the caller throws.
        if (rc == NON_SUPPORTED_OS) 
        {
            String os = System.getProperty("os.name");
            dbgMsg = "File System Extension is not supported on " + os;

            MessageLog.logMessage("STA1134E", dbgMsg);
            String[] parameters = { os };

            fse = new FSExtendException("STA1101E", 
                                            parameters);
            // An unsupported OS and a non-extendable file system are marked CRITICAL. All other
            // codes are SEVERE.
            fse.setSeverity(FSExtendException.CRITICAL);
        }
        else if (rc == NON_EXTENDABLE_FS) 
        {
        	// These call the native methods directly, not the Java getters, so a failure here
        	// cannot re-enter generateFSException. Their return codes are ignored, so type and
        	// permission keep whatever values they held before, possibly null.
        	this.getFSType(this.mountPoint);
        	this.getFSPermission(this.mountPoint);
        	
            dbgMsg = "Filesystem " + this.mountPoint + " of type " 
                     + this.type + " with " + this.permission 
                     + " permission is not extendable";
            MessageLog.logMessage("STA1134E", dbgMsg);
            String[] parameters = { this.mountPoint, this.type, 
                                    this.permission };

            fse = new FSExtendException("STA1102E", parameters);
            fse.setSeverity(FSExtendException.CRITICAL);

        }
        else if (rc == FS_NOT_FOUND)
        {
            dbgMsg = "File system " + this.mountPoint + " does not existed";
            MessageLog.logMessage("STA1134E", dbgMsg);
            String[] parameters = { this.mountPoint };

            fse = new FSExtendException("STA1103W", parameters);
            fse.setSeverity(FSExtendException.SEVERE);
        }
        else if (rc == STATVFS_FAILED)
        {
            dbgMsg = "Unable to get information for filesystem " + 
                        this.mountPoint;
            
            MessageLog.logMessage("STA1134E", dbgMsg);
            String[] parameters = { this.mountPoint };

            fse = new FSExtendException("STA1127W", parameters);
            fse.setSeverity(FSExtendException.SEVERE);
        }
        else if (rc == OPEN_MNTTAB_FAILED)
        {
            dbgMsg = "Unable to open mounted filesystem table";
            MessageLog.logMessage("STA1134E", dbgMsg);

            // This is the only branch that passes no parameters, because no mount point applies to
            // the mount table.
            fse = new FSExtendException("STA1104W");
            fse.setSeverity(FSExtendException.SEVERE);
        }
        else
        {
            // Any code other than the five defined, including positive values, ends up here.
            dbgMsg = "Unexpected filesystem failure";
            MessageLog.logMessage("STA1134E", dbgMsg);
            String[] parameters = { this.mountPoint };
            fse = new FSExtendException("STA1113W", parameters);
            fse.setSeverity(FSExtendException.SEVERE);
        }

        FSExtendException traceResult = fse;
        if (TraceLogger.enableTrace)
        {
           TraceLogger.exit(FileSystem.class.getName(), "generateFSException", traceResult);
        }   
        return traceResult;
    }
}

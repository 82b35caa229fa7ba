package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

/**
 * The FSExtend is the primary interface class between the Storage Agent
 * and the File System Extension feature.  The host OS for the Agent 
 * will dictate the type of <code>Host</code> class instantiated
 * by the <code>FSExtend</code>.  All the specifics of the underlying
 * machine will dictate resources used and amount to be extended.
 */
public class FSExtend implements IFSExtendExceptions
{
    /** The Host system being managed */
    private Host host = null;
    
    /** The OS of the System to be extended */
    private static final String SOLARIS = "SunOS";
    private static final String AIX = "AIX";
    private String os = null;
    
   /**
    * Construct an instance of the FSExtend. 
    * 
    * @throws FSExtendException
    */
    public FSExtend() throws FSExtendException
    {
        // Entry and exit are traced in pairs; every path out of each method, including each throw,
        // records its own exit.
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "FSExtend", "");
        }

        // The host OS picks the Host implementation. The property value must equal one of the
        // constants, ignoring case.
        os = System.getProperty("os.name");
        // When os.name is absent, no exception is thrown and host stays null, so every later
        // method that uses host would fail on it.
        if (os != null)
        {
            if (os.equalsIgnoreCase(SOLARIS)) host = new SolarisHost();
            else if (os.equalsIgnoreCase(AIX)) host = new AIXHost();
            else 
            {
                // throw exception to indicate unsupported operating system
                String[] parameters = {os};
                // Any OS other than the two listed fails construction here, before a Host is
                // built.
                FSExtendException fse = new FSExtendException("STA1101E", parameters);
                fse.setSeverity(FSExtendException.SEVERE);
                if (TraceLogger.enableTrace)
                {
                   // Exit is traced before the throw so the trace stays balanced when construction
                   // fails.
                   TraceLogger.exit(FSExtend.class.getName(), "FSExtend");
                }                
                throw fse;
            }
        }
        if (TraceLogger.enableTrace)
        {
           TraceLogger.exit(FSExtend.class.getName(), "FSExtend");
        }
    }


    /**
     * Returns approximate maximum Logical Volume (LV) extension size
     * using provided Volume Group (VG) and required amount.<br>
     * 
     * @param logicalVolume
     * @param volumeGroup
     * @param requiredAmt
     * 		amount required
     * @return
     * 		maximum LV size possible
     * @throws FSExtendException
     *      if Logical Volume is not found
     */
    public long getLVMaxSize(String logicalVolume, String volumeGroup, 
    		long requiredAmt)
        throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "getLVMaxSize", 
                                    "logicalVolume, volumeGroup, requiredAmt");
        }        
        // The initial zero is only a placeholder. The found branch overwrites it and the other
        // branch throws.
        long maxSize = 0;
        // The lookup is by logical volume name only. The volume group is passed through to the
        // LogicalVolume itself.
        LogicalVolume lv = host.getLogicalVolume(logicalVolume);
        if (lv != null) 
        {
        	// This differs from the two-argument overload only in passing requiredAmt, which the
        	// LogicalVolume uses to bound the estimate.
        	maxSize = lv.getMaxSize(volumeGroup, requiredAmt);
            long traceResult = maxSize;
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), 
                                       "getLVMaxSize", traceResult);
            }
            return traceResult;
        }
        else
        {
            String[] parameters = {logicalVolume};
            // A missing logical volume always ends in an exception, never a zero result. Its
            // severity is raised from the CRITICAL default to SEVERE.
            FSExtendException fse = new FSExtendException("STA1112W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "getLVMaxSize");
            }                        
            throw fse;
        }
    }
    
 
    /**
     * Returns approximate maximum Logical Volume (LV) extension size
     * using provided Volume Group (VG).<br>
     * 
     * @param logicalVolume
     * @param volumeGroup
     * @return
     * 		maximum LV size possible
     * @throws FSExtendException
     *      if Logical Volume is not found
     */
    public long getLVMaxSize(String logicalVolume, String volumeGroup) 
         throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "getLVMaxSize", 
                                    "logicalVolume, volumeGroup");
        }        
        long maxSize = 0;
        LogicalVolume lv = host.getLogicalVolume(logicalVolume);
        if (lv != null) 
        {
        	// No required amount is given, so the estimate depends only on the volume group.
        	maxSize = lv.getMaxSize(volumeGroup);
            long traceResult = maxSize;
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), 
                                       "getLVMaxSize", traceResult);
            }
            return traceResult;
        }
        else
        {
            // The failure handling matches the three-argument overload: the same message ID and
            // the same severity.
            String[] parameters = {logicalVolume};
            FSExtendException fse = new FSExtendException("STA1112W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "getLVMaxSize");
            }                        
            throw fse;
        }
    }
    
    /**
     * Returns free file system space.<br>
     * 
     * @param mountPoint mount point for file system
     * @return free space for this file system
     * @throws FSExtendException
     */
    public long getFSFreeSpace(String mountPoint) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "getFSFreeSpace", "mountPoint");
        }         
        long freeSpace = 0;
        // Every file system query goes through host.getFileSystem. A null result means the mount
        // point is unknown to this host.
        FileSystem fs = host.getFileSystem(mountPoint);
        if (fs != null) 
        {
            // This may itself throw FSExtendException when the native query returns a nonzero
            // code.
            freeSpace = fs.getFreeSpace();
            long traceResult = freeSpace;
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), 
                                       "getFSFreeSpace", traceResult);
            }
            return traceResult;
        }
        else
        {
            String[] parameters = {mountPoint};
            // An unknown mount point is reported with the same message ID used by every
            // mount-point method in this class.
            FSExtendException fse = new FSExtendException("STA1113W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "getFSFreeSpace");
            }                        
            throw fse;
        }
    }
    
    
    /**
     * Returns total file system space.<br>
     * 
     * @param mountPoint mount point for file system
     * @return total space for this file system
     * @throws FSExtendException
     */
    public long getFSCapacity(String mountPoint) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "getFSCapacity", "mountPoint");
        }          
        long capacity = 0;
        FileSystem fs = host.getFileSystem(mountPoint);
        if (fs != null) 
        {
            // This triggers a fresh native query on each call, so repeated calls reflect the
            // current size.
            capacity = fs.getCapacity();
            long traceResult = capacity;
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), 
                                       "getFSCapacity", traceResult);
            }
            return traceResult;
        }
        else
        {
            String[] parameters = {mountPoint};
            FSExtendException fse = new FSExtendException("STA1113W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "getFSCapacity");
            }                        
            throw fse;
        }
    }
    
    /**
	 * Extends the volume group by adding the given devices to the volume group.<br>
     * 
	 * @param volumeGroup
	 * 		name of volume group to extend
	 * @param devices
	 * 		array of physical devices to add to volume group
	 * @throws FSExtendException
     */
    public void extendVG(String volumeGroup, ArrayList devices) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "extendVG", "volumeGroup, devices");
        }
  
        // The log message is written before the lookup, so it appears even when the volume group
        // turns out not to exist.
        String dbgMsg = "Exending " + volumeGroup + " ...";
        MessageLog.logMessage("STA1133I", dbgMsg);        
        
        VolumeGroup vg = host.getVolumeGroup(volumeGroup);
        
        if (vg != null)
        {
            // The device list is handed over as is. Its contents and emptiness are not checked
            // here.
            vg.extend(devices);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "extendVG");
            }
            return;
        }
        else
        {
            // A missing volume group in both extendVG and shrinkVG uses this message ID with
            // SEVERE severity.
            String[] parameters = {volumeGroup};
            FSExtendException fse = new FSExtendException("STA1111W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "extendVG");
            }                        
            throw fse;
        }
    }


    /**
     * Extends a logical volume in the given volume group by the given amount.
     * 
     * @param logicalVolume
     * 		name of logical volume to be extended
     * @param volumeGroup
     * 		name of volume group where logical volume resides
     * @param amount
     * 		amount to extend this logical volume
     * @throws FSExtendException
     */
    public void extendLV(String logicalVolume, String volumeGroup, long amount) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "extendLV", "logicalVolume, volumeGroup, amount");
        }   
        
        // The amount is logged unformatted, exactly as passed.
        String dbgMsg = "Exending LV " + logicalVolume + " in VG " + volumeGroup + " by " 
                         + amount + " ...";
        MessageLog.logMessage("STA1133I", dbgMsg);        
        
        LogicalVolume lv = host.getLogicalVolume(logicalVolume);
        if (lv != null) 
        {
            // Only the logical volume name is used to find it. The volume group name is passed to
            // extend for the LogicalVolume to use.
            lv.extend(volumeGroup, amount);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "extendLV");
            }
            return;
        } 
        else
        {
            String[] parameters = {logicalVolume};
            FSExtendException fse = new FSExtendException("STA1112W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "extendLV");
            }                        
            throw fse;
        }
     }


    /**
     * Extends a file system by the given amount.
     * 
     * @param mountPoint
     * 		mount point that will extend
     * @param amount
     * 		amount of extension
     * @throws FSExtendException
     */
    public void extendFS(String mountPoint, long amount) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "extendFS", "mountPoint, amount");
        }                

        // Logged before lookup, so an unknown mount point still produces this informational
        // message.
        String dbgMsg = "Exending " + mountPoint + " ...";
        MessageLog.logMessage("STA1133I", dbgMsg);

        FileSystem fs = host.getFileSystem(mountPoint);
        if (fs != null) 
        {
            // Exceptions from extend pass through uncaught, and then no exit trace is recorded on
            // this path.
            fs.extend(amount);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "extendFS");
            }
            return;
        }
        else
        {
            String[] parameters = {mountPoint};
            FSExtendException fse = new FSExtendException("STA1113W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "extendFS");
            }                        
            throw fse;
        }
    }
    
    /**
     * Returns an arraylist of LUN objects, each sized by the RAID analysis
     * of the requested amount.
     * @param raid RAID type
     * @param amt requested amount
     * @param columns number of columns
     * @param copies number of copies
     * @param ppSize physical partition size
     * @return list of LUN objects
     */
    public ArrayList getLunType(String raid, long amt, int columns, int copies, 
    		long ppSize) throws FSExtendException
    {
    	if (TraceLogger.enableTrace) 
    	{
    		TraceLogger.entry(FSExtend.class.getName(), "getLunType",
    				"raid, amt, columns, copies, ppSize");
    	}
        
	    // The analyzer derives both the LUN count and the per-LUN size from the RAID type, amount,
	    // layout and partition size.
	    RAIDAnalyzer ra = new RAIDAnalyzer(raid, amt, columns, copies, ppSize);
	    
	    int numberOfLuns = ra.getNumberOfLuns();
	    // The initial capacity is the LUN count. A negative count would make the ArrayList
	    // constructor throw IllegalArgumentException.
	    ArrayList luns = new ArrayList(numberOfLuns);
	    // One LUN object is created and the same instance is added numberOfLuns times, so every
	    // list entry refers to one object. A change to one entry is seen through all of them.
	    LUN lun = new LUN(ra.getLunSize());
	    // A zero LUN count yields an empty list rather than an exception.
	    for (int i = 0; i < numberOfLuns; i++)
	    {
	    	luns.add(lun);
	    }
	    
	    ArrayList traceResult = luns;
	    if (TraceLogger.enableTrace) 
	    {
	    	TraceLogger.exit(FSExtend.class.getName(), "getLunType", traceResult);
	    }
        return traceResult;
    }
    
    /**
     * Device creation is delegated to the host-specific implementation.
     */
    public Device factoryMakeDevice(String id, String[] paths) throws FSExtendException
    {
    	if (TraceLogger.enableTrace) 
    	{
    		TraceLogger.entry(FSExtend.class.getName(), "factoryMakeDevice", 
    		        "id, paths");
    	}

    	// The result is returned unchecked. A null from the host passes through to the caller
    	// without an exception.
    	Device device = host.getDevice(id, paths);
    	
    	Device traceResult = device;
    	if (TraceLogger.enableTrace) 
    	{
    		TraceLogger.exit(FSExtend.class.getName(), "factoryMakeDevice", 
    				traceResult);
    	}
    	
    	return traceResult;
    }

    /**
     * Host-specific configuration. If host.config throws, no exit trace is written.
     */
    public void config() throws FSExtendException
    {
    	if (TraceLogger.enableTrace) 
    	{
    		TraceLogger.entry(FSExtend.class.getName(), "config", "");
    	}
        		
        host.config();
    	if (TraceLogger.enableTrace) 
    	{
    		TraceLogger.exit(FSExtend.class.getName(), "config");
    	}
    }
    
    public String getFSName(String mountPoint) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "getFSName", "mountPoint");
        }         

        // The message is logged before the lookup, as in the other mount-point queries.
        String dbgMsg = "Getting Name for MountPoint " + mountPoint + " ...";
        MessageLog.logMessage("STA1133I", dbgMsg);        
        
        
        String name = null;
        FileSystem fs = host.getFileSystem(mountPoint);
        if (fs != null) 
        {
            // This runs a native name query. A nonzero code surfaces as an FSExtendException from
            // FileSystem.
            name = fs.getName();
            String traceResult = name;
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), 
                                       "getFSName", traceResult);
            }
            return traceResult;
        }
        else
        {
            String[] parameters = {mountPoint};
            FSExtendException fse = new FSExtendException("STA1113W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "getFSName");
            }                        
            throw fse;
        }
    }

    public String getFSType(String mountPoint) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "getFSType", "mountPoint");
        }         

        String dbgMsg = "Getting Type for MountPoint " + mountPoint + " ...";
        MessageLog.logMessage("STA1133I", dbgMsg);        
        
        
        
        String type = null;
        FileSystem fs = host.getFileSystem(mountPoint);
        if (fs != null) 
        {
            // This runs a native type query, with the same error mapping as getName.
            type = fs.getType();
            String traceResult = type;
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), 
                                       "getFSType", traceResult);
            }
            return traceResult;
        }
        else
        {
            String[] parameters = {mountPoint};
            FSExtendException fse = new FSExtendException("STA1113W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "getFSType");
            }                        
            throw fse;
        }
    }
    
    
    /**
	 * Shrinks the volume group using the given devices.<br>
     * 
	 * @param volumeGroup
	 * 		name of volume group to shrink
	 * @param devices
	 * 		array of physical devices
	 * @throws FSExtendException
     */
    public void shrinkVG(String volumeGroup, ArrayList devices) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "shrinkVG", "volumeGroup, devices");
        }
  
        // Shrinking mirrors extendVG: the same lookup, the same missing-VG message and the same
        // severity.
        String dbgMsg = "Shrinking VG " + volumeGroup + " with new devices ..."; 
        MessageLog.logMessage("STA1133I", dbgMsg);        
        
        VolumeGroup vg = host.getVolumeGroup(volumeGroup);
        
        if (vg != null)
        {
            // The device list passes unchecked to the volume group implementation.
            vg.shrink(devices);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "shrinkVG");
            }
            return;
        }
        else
        {
            String[] parameters = {volumeGroup};
            FSExtendException fse = new FSExtendException("STA1111W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "shrinkVG");
            }                        
            throw fse;
        }
    }
    
    /**
     * Shrinks a logical volume in the given volume group by the given amount.
     * 
     * @param logicalVolume
     * 		name of logical volume to be shrunk
     * @param volumeGroup
     * 		name of volume group where logical volume resides
     * @param amount
     * 		amount to shrink this logical volume
     * @throws FSExtendException
     */
    public void shrinkLV(String logicalVolume, String volumeGroup, long amount) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "shrinkLV", "logicalVolume, volumeGroup, amount");
        }   
        
        String dbgMsg = "Shrinking LV " + logicalVolume + " in VG " + volumeGroup  
        				+ " by " + amount + " ...";
        MessageLog.logMessage("STA1133I", dbgMsg);        
        
        LogicalVolume lv = host.getLogicalVolume(logicalVolume);
        if (lv != null) 
        {
            // The amount is neither validated nor converted here. Its unit is whatever the
            // LogicalVolume implementation expects.
            lv.shrink(volumeGroup, amount);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "shrinkLV");
            }
            return;
        } 
        else
        {
            String[] parameters = {logicalVolume};
            FSExtendException fse = new FSExtendException("STA1112W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "shrinkLV");
            }                        
            throw fse;
        }
     }
    
    /**
     * Shrinks the file system at mountPoint by amount. An unknown mount point gives the same
     * exception as extendFS.
     */
    public void shrinkFS(String mountPoint, long amount) throws FSExtendException
    {
        if (TraceLogger.enableTrace)
        {
           TraceLogger.entry(FSExtend.class.getName(), 
                                    "shrinkFS", "mountPoint, amount");
        }                

        String dbgMsg = "Shrinking FS " + mountPoint + " by " + amount + " ...";
        MessageLog.logMessage("STA1133I", dbgMsg);
        
        FileSystem fs = host.getFileSystem(mountPoint);
        if (fs != null) 
        {
            // Exceptions from shrink propagate directly, and the exit trace is skipped in that
            // case.
            fs.shrink(amount);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "shrinkFS");
            }
            return;
        }
        else
        {
            String[] parameters = {mountPoint};
            FSExtendException fse = new FSExtendException("STA1113W", 
                                                              parameters);
            fse.setSeverity(FSExtendException.SEVERE);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(FSExtend.class.getName(), "shrinkFS");
            }                        
            throw fse;
        }
    }
    
    
}

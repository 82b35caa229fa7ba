/*
 * Extends or shrinks a Veritas Volume Manager disk group on Solaris by running VxVM command-line
 * tools and per-device operations. extend labels each new LUN from a temporary command script,
 * rescans with vxdctl enable, checks every path and subpath, configures each disk for VxVM, then
 * generates free VM disk names and adds the disks to the group. shrink looks up each device's
 * existing VM disk name, removes the disk from the group and then unconfigures it. Both entry
 * points set the shared fields LUNs and vmDisks before any helper runs, and every helper loops
 * over the first LUNs entries of devices, so those fields must be set first. Helper failures
 * surface as FSExtendException, which extend and shrink wrap into a volume-group-level error that
 * carries the cause.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Keeps per-operation state in instance fields: LUNs and vmDisks are reset by each extend or
 * shrink call and then read by every private helper, so the helpers only give meaningful results
 * after an entry point has set them.
 */
class VeritasVolumeGroup extends VolumeGroup implements ISolarisConstants, IFSExtendExceptions
{
    private static final String CHECK_VXDMP_CMD = "/usr/sbin/vxdmpadm stat errord";
    /**
     * Makes VxVM rescan the attached disks; scanDisks runs it and then inspects each device's
     * paths against what VxVM reports.
     */
    private static final String SCAN_DISK_CMD   = "/usr/sbin/vxdctl enable";
    /**
     * The trailing space matters because the VM disk name is appended directly; isVMDiskInUse
     * reads exit code 11 from this command as "name not present".
     */
    private static final String LIST_VXDISK_DETAILED_CMD   = "/usr/sbin/vxdisk -s list ";
    /**
     * Completed by appending the disk group name and " -q list"; findVMNames and getNumberOfDisks
     * both split this command's output into whitespace-separated tokens.
     */
    private static final String LIST_DG_VXDISK_CMD   = "/usr/sbin/vxdisk -g ";
    /**
     * Static, so each construction overwrites it with the same value; it is only used as the class
     * label passed to log messages.
     */
    private static String className             = null;
    /**
     * VM disk names aligned by index with devices, so slot i holds the name for device i. extend
     * and shrink reallocate it to LUNs entries, and generatedVMNames or findVMNames fills it.
     */
    private String[]vmDisks                     = null;
    /**
     * Device count of the current operation; every helper loop runs from 0 to LUNs-1 over devices.
     */
    private int LUNs                            = 0;
    /**
     * Expected number of VxVM subpaths for the device scanDisks is currently checking; it is
     * recomputed for each device.
     */
    private int pathsPerLUN                      = 0;
    /**
     * Set to true when SDD is detected during extend or shrink; it is never reset to false within
     * this class.
     */
    private boolean sddInstalled                = false;
    /**
     * Prefix placed in front of every command string built here. It is static and set to "LANG=C "
     * by the constructor, so it stays empty until the first instance is created.
     */
    private static String envVar                = "";
    /**
     * Scratch text for the next log message; nearly every step overwrites it.
     */
    private String dbgMsg = null;

    VeritasVolumeGroup( String vg )
    {
        // The name passed up here is what later steps read back through getVolumeGroup() and use
        // as the VxVM disk group name.
        super( vg );

        className                 = this.getClass().getName();
        envVar                    = "LANG=C ";

    } // method


    /**************************************************************************
     *
     * The following methods overwrite the superclass.  They execute special
     * commands or are the rountines used to add lun(s) to the volume group
     * and to shrink from the volume group.
     *
     *************************************************************************/

    void extend(ArrayList devices)
        throws FSExtendException
    {
        // Each method brackets its work with entry and exit trace calls guarded by this flag, and
        // also logs an exit trace before every throw.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"extend", "devices");

        // The superclass step runs before the empty-list check below, so it receives the list even
        // when that list holds no devices.
        super.extend(devices);

        String methodName = "extend(ArrayList)";
        Device device = null;
        FSExtendException fse = null;
        // Sets the shared count that labelDisks, scanDisks, setupVMDisks and addVMDisks all loop
        // on.
        LUNs = devices.size();

        // An empty list logs the problem and throws STA1116E naming the volume group before any
        // disk is labelled, scanned or added.
        if( LUNs < 1 ) // empty
        {
            dbgMsg = "Devices List is NULL...NO LUNs were passed in as input";
            MessageLog.logMessage( "STA1134E", dbgMsg  );
            MessageLog.logMessage( "STA1134E", 
                                   "VG is not extended" );
            
            MessageLog.logMessage( "STA1132E",
                                   className, methodName );

            String[] parameters = { this.getVolumeGroup() };
            fse = new FSExtendException( "STA1116E", parameters );
            fse.setSeverity( 1 );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"extend");

            throw fse;
        } // if

        device = null;
        // Fresh name slots for this call; addVMDisks later fills them through generatedVMNames.
        vmDisks = new String[ LUNs ];

        // Chooses which message to log based on the superclass's multipath check; the helpers
        // below run the same way in both branches.
        if( multiplePathsExist() )
        {
            MessageLog.logMessage( "STA1133I", 
            		"Processing Multiple Paths..." );

            SolarisHost host = new SolarisHost();

            // SDD being present is only reported and recorded in sddInstalled; extension still
            // continues with the VxVM steps.
            if(host.isSDDInstalled())
            {
                String os             = System.getProperty("os.name");

                dbgMsg = "FS Extension currently does not support using " +
                         "IBM SDD vpath  with Veritas Volume Manager on " +
                         os + " platform";
                MessageLog.logMessage( "STA1133I", dbgMsg );
                sddInstalled = true;
            } // if

            for( int i = 0; i < LUNs; i++ )
            {
                device = (Device)devices.get( i );
            } // for
        } // if
        else
        {
            MessageLog.logMessage( "STA1133I", 
            		"Processing Single Path..." );
            // Single path: only the first device is fetched here, but the helpers below still
            // process all LUNs entries of devices.
            device = (Device)devices.get( 0 );
        } // else

        // The steps run in a fixed order: disks are labelled, VxVM rescans and the paths are
        // verified, each disk is configured for VxVM, and only then are names generated and the
        // disks added to the group. The first step that throws ends the sequence, so later steps
        // never run on a partly prepared set.
        try                                                  
        {
            labelDisks();
            scanDisks();
            setupVMDisks();
            addVMDisks();
        } // try
        catch (FSExtendException fsee)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"extend", fsee);

            dbgMsg = "Caught exception: " + fsee.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );

            MessageLog.logMessage( "STA1134E", 
                                   "VG is not extended" );
            
            MessageLog.logMessage( "STA1132E",
                                   className, methodName );
            String[] parameters = { this.getVolumeGroup() };
            // Wraps the step's error as STA1116E for this volume group with severity 1, keeping
            // the original exception attached so the detailed cause is not lost.
            fse = new FSExtendException( "STA1116E", parameters );
            fse.setSeverity( 1 );
            fse.addException( fsee );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"extend");

            throw fse;
        } // catch

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"extend");

    } // method

    /**
     * Removes the given devices from the disk group: it resets LUNs and vmDisks like extend, then
     * runs removeVMDisks followed by unsetupVMDisks.
     */
    void shrink(ArrayList devices)
         throws FSExtendException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"shrink", "devices");

        // As in extend, the superclass step runs first, before any VxVM command is issued here.
        super.shrink(devices);

        String methodName = "shrink(ArrayList)";
        Device device = null;
        FSExtendException fse = null;

        // Overwrites the shared count and name slots, so any state left over from an earlier
        // extend on this instance is discarded.
        LUNs = devices.size();
        device = null;
        vmDisks = new String[ LUNs ];

        if( multiplePathsExist() )
        {
            MessageLog.logMessage( "STA1133I", 
            		"Processing Multiple Paths..." );

            SolarisHost host = new SolarisHost();

            // Unlike extend, shrink reports SDD only when SDD is installed and its server is also
            // started.
            if(host.isSDDInstalled() && host.isSDDServerStarted())
            {
                String os             = System.getProperty("os.name");

                dbgMsg = "FS Extension currently does not support using " +
                         "IBM SDD vpath  with Veritas Volume Manager on " +
                         os + " platform";
                MessageLog.logMessage( "STA1133I", dbgMsg );
                sddInstalled = true;
            } // if

            for( int i = 0; i < LUNs; i++ )
            {
                device = (Device)devices.get( i );
            } // for
        } // if
        else
        {
            MessageLog.logMessage( "STA1133I", 
            		"Processing Single Path..." );
            // Single path: only the first entry is fetched here; the helpers still loop over all
            // LUNs devices.
            device = (Device)devices.get( 0 );
        } // else

        // This is the reverse of extend's order: each disk leaves the disk group before its VxVM
        // configuration is undone. removeVMDisks first resolves every device's VM disk name from
        // the group listing.
        try                                                  
        {
            removeVMDisks();
            unsetupVMDisks();    
        } // try
        catch (FSExtendException fsee)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"shrink", fsee);

            dbgMsg = "Caught exception: " + fsee.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );

            MessageLog.logMessage( "STA1134E", 
                                   "VG is not shrinked" );
            
            MessageLog.logMessage( "STA1132E",
                                   className, methodName );
            String[] parameters = { this.getVolumeGroup() };
            // STA1119E is the shrink error for this volume group, raised with severity 1 and with
            // the failing step's exception attached.
            fse = new FSExtendException( "STA1119E", parameters );
            fse.setSeverity( 1 );
            fse.addException( fsee );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"shrink");

            throw fse;
        } // catch

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"shrink");

    } // method

    /**************************************************************************
     *
     * The following methods are ones that are specific to VeritasVolumeGroup 
     * and are used within extend and shrink.
     *
     *************************************************************************/

    private void labelDisks()
        throws FSExtendException
    {
        // Labels every device with one shared script file; the file is created before any device
        // is touched, so a file problem fails the step without labelling anything.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"labelDisks", "");

        String methodName = "labelDisks()";
        File tempCmdFile = null;
        BufferedWriter cmdFile = null;
        FSExtendException fse = null;
        SolarisDevice osDevice = null;
        int rc = -1;
        int i = 0;

        try 
        {
            // Creates a temporary file with prefix STA and suffix .tmp in the default temporary
            // directory.
            tempCmdFile = File.createTempFile("STA", ".tmp" );
            cmdFile = new BufferedWriter(new FileWriter(tempCmdFile));

            // The script holds a label command followed by quit. It is the same for all devices,
            // so it is written once and reused for every label call.
            cmdFile.write("label" + "\n");
            cmdFile.write("quit");

            // Closing flushes the buffered writer, so the file is complete before any device reads
            // it.
            cmdFile.close();

        } // try
        catch (IOException ioe)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"labelDisks", ioe);

            dbgMsg = "Caught exception: " + ioe.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );
            
            MessageLog.logMessage( "STA1132E",
                                   className, methodName );

            // A create or write failure becomes STA1300E carrying the I/O message.
            fse = new FSExtendException( "STA1300E", 
                                         null, ioe.toString() );
            fse.setSeverity( 1 );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"labelDisks");

            throw fse;
        } // catch
        catch (IllegalArgumentException iae)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"labelDisks", iae);

            dbgMsg = "Caught exception: " + iae.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );
            
            MessageLog.logMessage( "STA1132E",
                                   className, methodName );

            fse = new FSExtendException( "STA1300E", 
                                         null, iae.toString() );
            fse.setSeverity( 1 );
            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"labelDisks");

            throw fse;
        } // catch

        // process devices if file could be created successfully
        try 
        {
            // Labels the devices in list order. A failure stops at that device, deletes the script
            // and rethrows the device's own exception unchanged.
            for( i = 0; i < LUNs; i ++ )
            {
                osDevice = (SolarisDevice)devices.get( i );
                osDevice.label( tempCmdFile );
            } // for
        } // try
        catch (FSExtendException fsee)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"labelDisks", fsee);

            tempCmdFile.delete();

            dbgMsg = "Caught exception: " + fsee.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );
            
            MessageLog.logMessage( "STA1132E",
                                   className, methodName );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"labelDisks");

            throw fsee;
        } // catch

        rc = 0;
        // The script file is also removed when every device has been labelled.
        tempCmdFile.delete();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"labelDisks");

    } // method

    /**
     * Runs the VxVM rescan and then checks each device: at least one path must be a DMP node
     * visible to VxVM, the subpath count must match the expected path count, and in the multipath
     * case each non-vpath path needs a matching s2 subpath.
     */
    private void scanDisks()
         throws FSExtendException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"scanDisks", "");

        String methodName = "scanDisks()";
        String[] subpaths = null;
        FSExtendException fse = null;
        SolarisDevice osDevice = null;

        String cmd = envVar + SCAN_DISK_CMD;
        dbgMsg = "cmd = " + cmd;

        int rc = -1;
        String [] message = { "    Scaning disks..." };

        // Runs vxdctl enable with the shared environment array. Only the exit code decides between
        // checking devices and failing with STA1302E.
        CmdProcessor p = new CmdProcessor( cmd, envVarArray, message );
        rc = p.execCmd();

        String stdoutMsg = new String ( p.getStdOut() );
        String stderrMsg = new String ( p.getStdErr() );

        if( stdoutMsg.length() != 0 )
        {
            dbgMsg = "stdout = \n" + p.getStdOut();
        }
        if( stderrMsg.length() != 0 )
        {
            dbgMsg = "stderr = \n" + p.getStdErr();
        }

        if( rc == 0 )
        {
            boolean found = false;
            boolean pathFound = false;

            for( int i = 0; i < LUNs; i++ )
            {
                osDevice = (SolarisDevice)devices.get( i );
                // Starts from the device's total number of paths; this count drops by one below if
                // one of the paths is a vpath.
                pathsPerLUN = osDevice.numberOfPaths();

                found = false;
                // Walks the paths from the first one and stops at the first path that VxVM both
                // sees and treats as a DMP node. If no path qualifies, the device throws STA1315E.
                osDevice.firstPath();

                while(!osDevice.endOfPath())
                {
                    if((osDevice.isVisibleToVxVM()) && 
                        (osDevice.isDMPNodeDevice()))
                    {
                        found = true;
                        break;
                    } // if
                    else
                        osDevice.nextPath();
                } // while

                if(!found)
                {
                    dbgMsg =   " VxVM failed to scan for device " + 
                               osDevice.getName();
                    MessageLog.logMessage( "STA1134E", dbgMsg );

                    MessageLog.logMessage( "STA1132E",
                                       className, methodName );
                    String[] parameters = { osDevice.getName() };
                    // STA1315E names the device that VxVM did not pick up in the rescan.
                    fse = new FSExtendException( "STA1315E", 
                                             parameters );
                    fse.setSeverity( 1 );

                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                        		"scanDisks");
                    throw fse;
                } // if
                else
                {
                    // A vpath is left out of the expected subpath count. For example, 3 paths that
                    // include one vpath give pathsPerLUN 2.
                    if(osDevice.vPathFound())
                    {
                        dbgMsg = "Decrementing pathsPerLUN by 1 to " +
                                 "exclude vpath found...";
                        MessageLog.logMessage( "STA1133I", 
                        		dbgMsg );
                        pathsPerLUN--;
                    } // if

                    int numSubpaths = osDevice.numberOfSubpaths();

                    // Every expected path must appear as a subpath. For instance, 2 expected but
                    // only 1 found throws STA1310E with both counts as parameters.
                    if( numSubpaths != pathsPerLUN )
                    {
                        dbgMsg = "numSubpaths (" + numSubpaths + ") != " +
                                 "pathsPerLUN (" + pathsPerLUN + ")";
                        MessageLog.logMessage( "STA1133I", 
                        		dbgMsg );

                        MessageLog.logMessage( "STA1134E", 
                        		"VxVM failed to detect all subpaths to device" );

                        MessageLog.logMessage( "STA1132E",
                                               className, methodName );
                        String[] parameters = { 
                            Integer.toString(numSubpaths),
                            Integer.toString(pathsPerLUN) };
                        fse = new FSExtendException( "STA1310E",
                                                     parameters );
                        fse.setSeverity( 1 );

                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                            		"scanDisks");
                        throw fse;
                    } // if

                    dbgMsg = "numSubpaths (" + numSubpaths + ") == " +
                             "pathsPerLUN (" + pathsPerLUN + ")";

                    MessageLog.logMessage( "STA1133I", dbgMsg );

                    // With a single subpath nothing more is checked. With more than one, each
                    // non-vpath path must match a subpath by name.
                    if(numSubpaths > 1) // multipath -- more than one path
                    {
                        // Resets the path cursor, which the visibility loop above leaves at the
                        // first qualifying path.
                        osDevice.firstPath();
                        while(!osDevice.endOfPath())
                        {
                            if(!osDevice.isVpath())
                            {
                                pathFound = false;
                                subpaths = osDevice.getSubPaths();

                                for(int k = 0; k < numSubpaths; k++)
                                {
                                    // A subpath matches when it equals the path name followed by
                                    // the slice suffix s2. For path c1t0d0, the subpath list must
                                    // contain c1t0d0s2, otherwise STA1312E names the path.
                                    if( 
                                        subpaths[k].equals(
                                            osDevice.currentPath() + "s2") )
                                    {
                                        pathFound = true;
                                        dbgMsg = "Found Subpath " + subpaths[k] + 
                                                 " for device " + 
                                                 osDevice.currentPath();
                                        MessageLog.logMessage( 
                                            "STA1133I", dbgMsg );
                                        break;
                                    } // if
                                } // for

                                if(!pathFound)
                                {
                                    dbgMsg = 
                                        "NO subpath found for device " +
                                        osDevice.currentPath();
                                    MessageLog.logMessage( 
                                        "STA1134E", dbgMsg );
                                    MessageLog.logMessage( 
                                        "STA1132E",
                                                           className, 
                                                           methodName );
                                    String[] parameters = { 
                                        osDevice.currentPath() };
                                    fse = new FSExtendException( 
                                        "STA1312E", parameters );
                                    fse.setSeverity( 
                                        1 );

                                    if (TraceLogger.enableTrace)
                                        TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                                        		"scanDisks");
                                    throw fse;
                                } // if
                            } // if
                            else
                            {
                                dbgMsg = "Skipping vpath device " +
                                          osDevice.currentPath();
                                MessageLog.logMessage( 
                                    "STA1133I", dbgMsg );
                            } // else

                            // Advances for vpaths and real paths alike, so the loop always reaches
                            // the end of the path list unless it throws.
                            osDevice.nextPath();
                        } // while
                    } // if multipath
                } // else
            } // for
        } // if
        else
        {
            // The rescan command returned non-zero, so STA1302E is raised, carrying the stderr
            // text when there is any.
            MessageLog.logMessage( "STA1134E", 
            		"VxVM failed to scan for new devices" );
            MessageLog.logMessage( "STA1132E", className, 
                                   methodName );
            if( stderrMsg.length() != 0 )
                fse = new FSExtendException( "STA1302E", 
                                             null, stderrMsg );
            else
                fse = new FSExtendException( "STA1302E" );

            fse.setSeverity( 1 );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"scanDisks");
            throw fse;
        } // else

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"scanDisks");

    } // method

    /**
     * Configures each device for VxVM in list order. On the first failure it logs and rethrows the
     * same exception, and devices handled before that one stay configured.
     */
    private void setupVMDisks()
        throws FSExtendException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"setupVMDisks", "");

        String methodName = "setupVMDisks()";
        SolarisDevice osDevice = null;

        try 
        {
            for( int i = 0; i < LUNs; i ++ )
            {
                osDevice = (SolarisDevice)devices.get( i );
                osDevice.configVxVMDisk();
            } // for
        } // try
        catch (FSExtendException fsee)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"setupVMDisks", fsee);

            dbgMsg = "Caught exception: " + fsee.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );

            MessageLog.logMessage( "STA1132E", className ,
                                   methodName );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"setupVMDisks");

            throw fsee;
        } // catch

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"setupVMDisks");

    } // method

    /**
     * Undoes the VxVM configuration of each device in list order, and rethrows the first failure
     * unchanged after logging it.
     */
    private void unsetupVMDisks()
        throws FSExtendException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"unsetupVMDisks", "");

        String methodName = "unsetupVMDisks()";
        SolarisDevice osDevice = null;

        try 
        {
            for( int i = 0; i < LUNs; i ++ )
            {
                osDevice = (SolarisDevice)devices.get( i );
                osDevice.unconfigVxVMDisk();
            } // for
        } // try
        catch (FSExtendException fsee)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"unsetupVMDisks", fsee);

            dbgMsg = "Caught exception: " + fsee.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );

            MessageLog.logMessage( "STA1132E", className ,
                                   methodName );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"unsetupVMDisks");

            throw fsee;
        } // catch

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"unsetupVMDisks");

    } // method

    /**
     * Requires a name for every device before adding any: if names cannot all be generated,
     * STA1308E is thrown and no disk joins the group.
     */
    private void addVMDisks()
        throws FSExtendException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"addVMDisks", "");

        String methodName = "addVMDisks()";
        FSExtendException fse = null;
        String dgName = this.getVolumeGroup();
        int rc = -1;
        SolarisDevice osDevice = null;

        try 
        {
            boolean vmDiskAdded = false;

            if( !generatedVMNames() )
            {
                MessageLog.logMessage( "STA1134E", 
                		"Failed to generate unique VM disk names" );

                MessageLog.logMessage( "STA1132E", className, 
                                       methodName );
                fse = new FSExtendException( "STA1308E" );
                fse.setSeverity( 1 );

                if (TraceLogger.enableTrace)
                    TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                    		"addVMDisks");

                throw fse;
            } // if
            else
            {
                for( int i = 0; i < LUNs; i++ )
                {
                    osDevice = (SolarisDevice)devices.get( i );
                    // Device i joins the disk group under vmDisks[i], the slot generatedVMNames
                    // filled for it.
                    osDevice.addToDiskGroup( dgName, vmDisks[i] );
                } // for
            } // else
        } // try
        catch (FSExtendException fsee)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"addVMDisks", fsee);

            dbgMsg = "Caught exception: " + fsee.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );

            MessageLog.logMessage( "STA1132E", className ,
                                   methodName );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"addVMDisks");

            throw fsee;
        } // catch

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"addVMDisks");

    } // method

    /**
     * Mirrors addVMDisks for shrink: every device's VM disk name must be found in the group
     * listing first, otherwise STA1309E is thrown and nothing is removed.
     */
    private void removeVMDisks()

        throws FSExtendException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"removeVMDisks", "");

        String methodName = "removeVMDisks()";
        FSExtendException fse = null;
        String dgName = this.getVolumeGroup();
        int rc = -1;
        SolarisDevice osDevice = null;

        try 
        {
            if( !findVMNames() )
            {
                MessageLog.logMessage( "STA1134E", 
                		"Failed to find unique VM disk names" );

                MessageLog.logMessage( "STA1132E", className, 
                                       methodName );
                fse = new FSExtendException( "STA1309E" );
                fse.setSeverity( 1 );

                if (TraceLogger.enableTrace)
                    TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                    		"removeVMDisks");

                throw fse;
            } // if
            else
            {
                for( int i = 0; i < LUNs; i++ )
                {
                    osDevice = (SolarisDevice)devices.get( i );
                    // Device i leaves the disk group under the name findVMNames stored in
                    // vmDisks[i].
                    osDevice.removeFromDiskGroup( dgName, vmDisks[i] );
                } // for
            } // else
        } // try
        catch (FSExtendException fsee)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(VeritasVolumeGroup.class.getName(),
                		"removeVMDisks", fsee);

            dbgMsg = "Caught exception: " + fsee.toString();
            MessageLog.logMessage( "STA1134E", dbgMsg );

            MessageLog.logMessage( "STA1132E", className ,
                                   methodName );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"removeVMDisks");

            throw fsee;
        } // catch

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"removeVMDisks");

    } // method

    /**
     * Fills vmDisks with unused names of the form group name plus a numeric index, trying indices
     * from 1 upward. It returns true only when all LUNs slots are filled.
     */
    private boolean generatedVMNames()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"generatedVMNames", "");

        String methodName = "generatedVMNames()";
        boolean vmNamesGenerated = false;

        try 
        {
            String  vmDisk    = null;
            int     rc        = -1;
            int disks         = 0;
            int disksInUse    = 0;
            String dgName     = this.getVolumeGroup();

            // The group's disk count scales the search limit below. A group with no disks, or a
            // failed listing that also yields 0, means the loop never runs and the method returns
            // false.
            disksInUse = getNumberOfDisks();

            for( int i = 1; (disksInUse > 0) && (disks < LUNs); i++ )
            {
                // One-digit indices are zero-padded: for group datadg, i=1 gives datadg01 and i=12
                // gives datadg12.
                if( i < 10 ) 
                    vmDisk = dgName + "0" + i;
                else
                    vmDisk = dgName + i;

                // Each candidate runs one vxdisk query; a name counts as free only on exit code
                // 11.
                if(!isVMDiskInUse( vmDisk ))
                {
                    vmDisks[disks]  = vmDisk;
                    dbgMsg = "Generated VM disk (" + vmDisk + ") for device " + 
                             disks;
                    MessageLog.logMessage( "STA1133I", dbgMsg );
                    disks++;
                    // Stops as soon as the last slot is filled, so no further names are queried.
                    if(disks == LUNs)
                    {
                        vmNamesGenerated = true;
                        break;
                    } // if
                } // if

                // give up once the candidate index reaches
                // 5 * LUNs * number of disks in the disk group
                if(i >= 5 * (LUNs * disksInUse))
                {
                    // This point is reached after candidate i has been tried. For example, LUNs=2
                    // and 4 disks in the group give a limit of 40, so at most candidates 1 through
                    // 40 are checked.
                    MessageLog.logMessage( "STA1133I", 
                    		"Exceeding limit..." );
                    vmNamesGenerated = false;
                    break;
                } // if
            } // for
        } // try
        finally
        {
            // Because the return is inside finally, the flag is reported even if the try throws an
            // unchecked exception, and that exception is then discarded.
            dbgMsg = vmNamesGenerated + " for DG " + this.getVolumeGroup();
            MessageLog.logMessage( "STA1131I", className, 
                                   methodName, dbgMsg  );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"generatedVMNames", vmNamesGenerated);

            return vmNamesGenerated;
        } // finally

    } // method

    /**
     * Resolves every device's existing VM disk name from one disk group listing. It returns true
     * only if each of the LUNs devices is found in that listing.
     */
    private boolean findVMNames()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"findVMNames", "");

        String methodName = "findVMNames()";
        SolarisDevice osDevice = null;
        boolean vmNamesFound = false;

        try 
        {
            String dgName = this.getVolumeGroup();

            // Lists the disks of this group; the output is parsed below only when the exit code is
            // 0, and otherwise the result stays false.
            String cmd = envVar + LIST_DG_VXDISK_CMD + dgName + " -q list";
            dbgMsg = "cmd = " + cmd;

            int rc = -1;
            String [] message = { "    Finding VM Disk names for devices..." };

            CmdProcessor p = new CmdProcessor( cmd, envVarArray, message );
            rc = p.execCmd();

            String stdoutMsg = new String ( p.getStdOut() );
            String stderrMsg = new String ( p.getStdErr() );

            if( stdoutMsg.length() != 0 )
            {
                dbgMsg = "stdout = \n" + p.getStdOut();
            } // if

            if( stderrMsg.length() != 0 )
            {
                dbgMsg = "stderr = \n" + p.getStdErr();
            } // if

            if( rc == 0 )
            {
                for( int i = 0; i < LUNs; i++ )
                {
                    osDevice = (SolarisDevice)devices.get( i );
                    // Each device rescans the whole output from the start, so the order of devices
                    // and listing lines does not need to agree.
                    StringTokenizer parser = new StringTokenizer(stdoutMsg);
                    String token = null;
                    vmNamesFound = false;
    
                    while( parser.hasMoreTokens() )
                    {
                        token = parser.nextToken();
    
                        // Each match is read as device, type and disk name in that order: after
                        // the device's s2 token, the second token that follows is taken as its VM
                        // disk name. Scanning continues afterward, so a later match would replace
                        // vmDisks[i].
                        if(token.equals(osDevice.getName() + "s2"))
                        {
                            vmNamesFound = true;
                            token = parser.nextToken(); // get type
                            token = parser.nextToken(); // get vm name
    
                            vmDisks[i] = token;
    
                            dbgMsg = "Found VM Disk (" + token + ") for device "
                                     + osDevice.getName();
                            MessageLog.logMessage( "STA1133I", dbgMsg );
                        } // if
                    } // while
    
                    // One device without a match ends the search with false, and removeVMDisks
                    // then removes nothing.
                    if(!vmNamesFound)
                    {
                        break;
                    } // if
                } // for
            } // if
        } // try
        finally
        {
            dbgMsg = vmNamesFound + " for DG " + this.getVolumeGroup();
            MessageLog.logMessage( "STA1131I", className, 
                                   methodName, dbgMsg  );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"findVMNames", vmNamesFound);

            // As in generatedVMNames, returning from finally discards any unchecked exception from
            // the try and reports the flag as it stood.
            return vmNamesFound;
        } // finally

    } // method

    /**
     * Queries one VM disk name and decides by exit code alone: 11 means the name is free. Every
     * other code, including failures unrelated to the name, counts as in use, so generatedVMNames
     * skips that candidate.
     */
    private boolean isVMDiskInUse( String vmDisk )
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"isVMDiskInUse", "vmDisk");

        String methodName = "isVMDiskInUse()";
        boolean isInUse   = false;

        String cmd = envVar + LIST_VXDISK_DETAILED_CMD + vmDisk;
        dbgMsg = "cmd = " + cmd;

        int rc = -1;
        String [] message = { "    Checking for VM Disk in use..." };

        CmdProcessor p = new CmdProcessor( cmd, envVarArray, message );
        rc = p.execCmd();

        String stdoutMsg = new String ( p.getStdOut() );
        String stderrMsg = new String ( p.getStdErr() );

        if( stdoutMsg.length() != 0 )
        {
            dbgMsg = "stdout = \n" + p.getStdOut();
        } // if

        if( stderrMsg.length() != 0 )
        {
            dbgMsg = "stderr = \n" + p.getStdErr();
        } // if

        if( rc == 11 ) // vm disk does not exist
            isInUse = false;
        else         // vm disk exists
            isInUse = true;

        dbgMsg = isInUse + " for disk " + vmDisk;
        MessageLog.logMessage( "STA1131I", className, 
                               methodName, dbgMsg  );

        if (TraceLogger.enableTrace)
            TraceLogger.exit(VeritasVolumeGroup.class.getName(),
            		"isVMDiskInUse", isInUse);

        return isInUse;

    } // method

    /**
     * Counts the disks in the group by counting output tokens equal to the group name, so each
     * listed disk line is expected to carry the group name exactly once. For example, three lines
     * naming datadg give 3.
     */
    private int getNumberOfDisks()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VeritasVolumeGroup.class.getName(),
            		"getNumberOfDisks", "");

        String methodName = "getNumberOfDisks()";
        int disks = 0;

        try 
        {
            String dgName = this.getVolumeGroup();

            String cmd = envVar + LIST_DG_VXDISK_CMD + dgName + " -q list";
            dbgMsg = "cmd = " + cmd;

            int rc = -1;
            String [] message = 
            { "    Getting number of disks in disk group..." };

            CmdProcessor p = new CmdProcessor( cmd, envVarArray, message );
            rc = p.execCmd();

            String stdoutMsg = new String ( p.getStdOut() );
            String stderrMsg = new String ( p.getStdErr() );

            if( stdoutMsg.length() != 0 )
            {
                dbgMsg = "stdout = \n" + p.getStdOut();
            } // if

            if( stderrMsg.length() != 0 )
            {
                dbgMsg = "stderr = \n" + p.getStdErr();
            } // if

            // A non-zero exit code leaves the count at 0, which in turn makes generatedVMNames
            // fail.
            if( rc == 0 )
            {
                StringTokenizer parser = new StringTokenizer( stdoutMsg );
                String token = null;

                while( parser.hasMoreTokens() )
                {
                    token = parser.nextToken();

                    if( token.equals( dgName ) )
                    {
                        disks++;
                    } // if
                } // while
            } // if
        } // try
        finally
        {
            dbgMsg = disks + " for DG " + this.getVolumeGroup();
            MessageLog.logMessage( "STA1131I", className, 
                                   methodName, dbgMsg  );

            if (TraceLogger.enableTrace)
                TraceLogger.exit(VeritasVolumeGroup.class.getName(),
                		"getNumberOfDisks", disks);

            // The count is returned from finally, so any unchecked exception raised during parsing
            // is dropped and the count so far is returned.
            return disks;
        } // finally

    } // method

} // class

/*
 * Grows or shrinks a Veritas volume by running vxassist, vxprint and df as local commands through
 * CmdProcessor, then parsing their text output. extend and shrink share the same path. They find
 * the mount point of the /dev/vx/dsk/<group>/<volume> device with df and stop unless VxFS reports
 * rw permission. They then read the size with vxprint, run vxassist growby or shrinkby, and read
 * the size again to compare it with the expected result. getMaxSize asks vxassist for the maxgrow
 * figure. Failures surface as FSExtendException carrying a message ID and a parameter array, and
 * each step logs through MessageLog and traces entry and exit when TraceLogger.enableTrace is set.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.StringTokenizer;

/**
 * Each instance stands for one volume, whose name goes to the superclass and is read through
 * getLogicalVolume in every command. The disk group is passed to each operation instead of being
 * stored, so one instance can be used with any group.
 */
class VeritasLogicalVolume extends LogicalVolume implements ISolarisConstants, IFSExtendExceptions {

    /**
     * Each prefix ends with a space, or with an option that takes the next argument, so the disk
     * group name can be appended to it directly.
     */
    private static  final   String  VXASSIST_DG_CMD     = "/usr/sbin/vxassist -f -g ";
    private static  final   String  VXPRINT_DG_CMD      = "/usr/sbin/vxprint -qg ";
    /**
     * Takes the device path as its only argument; getMountPoint reads the mount point from the
     * first token of its output.
     */
    private static  final   String  DF_CMD              = "/usr/bin/df ";

    /**
     * Static, and reassigned to the runtime class name by every constructor call; the STA1132E and
     * STA1131I messages report it as the source class.
     */
    private static String   className                   = null;
    /**
     * Empty until the first instance is built. From then on it holds the LANG=C prefix placed in
     * front of every command string, for all instances, because it is static.
     */
    private static String   envVar                      = "";
    /**
     * Scratch text for log messages, reused by all methods; each step overwrites it, so it must be
     * built just before the MessageLog call that reads it.
     */
    private        String   dbgMsg                      = null;

    /**
     * Constructor that initializes the logical volume name and its environment.
     *
     * @param   logicalVolume   LVs name
     */
    VeritasLogicalVolume(String logicalVolume) {
        super(logicalVolume);
        className = this.getClass().getName();
        // The trailing space separates this assignment from the command path that is appended
        // after it.
        envVar = "LANG=C ";
    }

    /**
     * Extend the current Filesystem by a given size. It runs
     * "/usr/sbin/vxassist -f -g " command on the local system.
     *
     * @param   volumeGroup     - group name
     * @param   amount          - requested space
     * @throws  FSExtendException - standard TSRM agent exception
     */
    @Override
    void extend(String volumeGroup, long amount) throws FSExtendException {

        // Trace exit calls sit on every way out, including just before each throw, so each entry
        // record has a matching exit or exception record.
        if(TraceLogger.enableTrace) TraceLogger.entry(VeritasLogicalVolume.class.getName(),
                "extend", "volumeGroup, amount");

        String methodName = "extend(String,long)";

        // The try covers both the permission gate and the resize. Every FSExtendException raised
        // inside it, including the specific ones thrown below, ends in the catch and is rewrapped.
        try {

            /* Get filesystem name */
            String fsName = "/dev/vx/dsk/" + volumeGroup + '/' + getLogicalVolume();
            /* Get filesystem mount point */
            String mntPnt = getMountPoint(fsName);
            /* Create filesystem interface */
            FileSystem fs = new VxFS(mntPnt);
            /* Get filesystem type */
            String fsType = fs.getType();
            /* Get filesystem permission */
            String fsPerm = fs.getPermission();
            /* Destroy filesystem object */
            fs = null;

            /* Log appropriate message and throw if cannot extend */
            if(!fsPerm.equalsIgnoreCase("rw")) {

                // Reached when VxFS reports any permission other than rw, compared
                // case-insensitively, for example ro; in that case no size is read and vxassist
                // never runs.
                dbgMsg = "Filesystem " + mntPnt + " of type " +
                         fsType + " with " + fsPerm + " permission is not extendable";
                MessageLog.logMessage("STA1134E", dbgMsg);

                String[] parameters = new String[3];

                parameters[0] = mntPnt;
                parameters[1] = fsType;
                parameters[2] = fsPerm;

                // STA1102E takes three parameters in the order mount point, type, permission; the
                // catch below turns it into the nested cause of an STA1115E.
                FSExtendException fse = new FSExtendException("STA1102E", parameters);
                fse.setSeverity(1);

                if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                        "extend");

                throw fse;

            }

            // The size is read before the resize so the result can be checked afterwards; a
            // failure here throws before vxassist runs.
            long prevSize = getLVSize(volumeGroup);
            // Expected size after growth: a size of 1000 and an amount of 200 give 1200. The
            // values are used as they are, with no unit conversion between vxprint output and the
            // vxassist argument.
            long newSize = prevSize + amount;

            // For group dg1, volume vol1 and amount 200 this builds LANG=C /usr/sbin/vxassist -f
            // -g dg1 growby vol1 200.
            String cmd = envVar + VXASSIST_DG_CMD + volumeGroup +
                    " growby " + getLogicalVolume() + " " + amount;
            dbgMsg = "cmd = " + cmd;

            int rc = -1;

            String[] message = new String[1];
            message[0] = "    Extending logical volume...";
            // The one-element array is the progress text handed to CmdProcessor with the command;
            // execCmd returns the exit code, and both output streams are read back as text
            // afterwards.
            CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
            rc = p.execCmd();
            String stdoutMsg = new String(p.getStdOut());
            String stderrMsg = new String(p.getStdErr());
            if(stdoutMsg.length() != 0) dbgMsg = "stdout = \n" + p.getStdOut();
            // When both streams have text, the stderr text replaces the stdout text in dbgMsg.
            if(stderrMsg.length() != 0) dbgMsg = "stderr = \n" + p.getStdErr();

            // Any nonzero exit code counts as failure; the tool's stderr text, when there is any,
            // is attached to the exception.
            if (rc != 0) {

                MessageLog.logMessage("STA1134E", "LV is not extended");
                MessageLog.logMessage("STA1132E", className, methodName);

                String[] parameters = new String[2];

                parameters[0] = getLogicalVolume();
                parameters[1] = volumeGroup;

                FSExtendException fse = null;

                if(stderrMsg.length() != 0) {
                    fse = new FSExtendException("STA1115E", parameters, stderrMsg);
                }
                else {
                    fse = new FSExtendException("STA1115E", parameters);
                }

                fse.setSeverity(1);

                if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                        "extend");

                throw fse;

            }

            // Reading the size again checks that the growth took effect instead of trusting the
            // exit code alone.
            long curSize = getLVSize(volumeGroup);

            // Only a shortfall fails, so a size at or above the target passes. With prevSize 1000
            // and newSize 1200, a result of 1250 or 1200 succeeds, 1100 is partial, and 1000 or
            // less is not extended.
            if( curSize < newSize) {

                // Partial growth reports the size reached and the size expected as the third and
                // fourth parameters of STA1121E.
                if( (curSize > prevSize) && (curSize < newSize) ) {

                    MessageLog.logMessage("STA1134E", "LV is partially extended");
                    MessageLog.logMessage("STA1132E", className, methodName);

                    String[] parameters = new String[4];

                    parameters[0] = getLogicalVolume();
                    parameters[1] = volumeGroup;
                    parameters[2] = Long.toString(curSize);
                    parameters[3] = Long.toString(newSize);

                    FSExtendException fse = new FSExtendException("STA1121E", parameters);
                    fse.setSeverity(1);

                    if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                            "extend");

                    throw fse;

                }
                else {

                    // A size that did not grow is reported as STA1115E, like a command failure,
                    // but without stderr text.
                    MessageLog.logMessage("STA1134E", "LV is not extended");
                    MessageLog.logMessage("STA1132E", className, methodName);

                    String[] parameters = new String[2];

                    parameters[0] = getLogicalVolume();
                    parameters[1] = volumeGroup;

                    FSExtendException fse = new FSExtendException("STA1115E", parameters);
                    fse.setSeverity(1);

                    if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                            "extend");

                    throw fse;

                }

            }

            /* Log message and return */
            MessageLog.logMessage("STA1133I", "LV is extended successfully");

        }
        catch(FSExtendException fse) {

            /* Catch TSRM exceptions, log messages and rethrow wrapped */
            if(TraceLogger.enableTrace) TraceLogger.exception(VeritasLogicalVolume.class.getName(),
                    "extend", fse);

            // This catch also receives the exceptions thrown above in the try, such as STA1102E,
            // STA1121E, STA1103W or STA1110W. Callers therefore see STA1115E for each of them,
            // with the specific exception attached through addException.
            dbgMsg = "Caught exception: " + fse.toString();
            MessageLog.logMessage("STA1134E", dbgMsg);

            MessageLog.logMessage("STA1134E", "LV is not extended");
            MessageLog.logMessage("STA1132E", className, methodName);

            String[] parameters = new String[2];

            parameters[0] = getLogicalVolume();
            parameters[1] = volumeGroup;

            // Only the volume and group are parameters here; the details stay in the nested
            // exception.
            FSExtendException wrapper = new FSExtendException("STA1115E", parameters);
            wrapper.setSeverity(1);
            wrapper.addException(fse);

            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                    "extend");

            throw wrapper;

        }

        // Reached only when the final size is at least the expected size.
        if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                "extend");

    }

    /**
     * Get maximum extend size for the current LV. It runs
     * vxassist -f -g <dg_name> -p maxgrow <lvname> command on the local system.
     *
     * @param   volumeGroup   - group name
     * @param   requiredAmt   - required amount (not used)
     * @return  long(10)   maxSize - maximum space
     * @throws  FSExtendException   standard TSRM agent exception
     */
    @Override
    long getMaxSize(String volumeGroup, long requiredAmt) throws FSExtendException {

        // requiredAmt has no effect on the result. The body runs vxassist -p maxgrow and returns
        // the first output token as a number, exactly like the one-argument overload.
        if(TraceLogger.enableTrace) TraceLogger.entry(VeritasLogicalVolume.class.getName(),
                "getMaxSize", "volumeGroup, requiredAmt");

        String methodName = "getMaxSize()";
        // Stays 0 when the command exits with 64, or exits with 0 but prints nothing, so the
        // caller then receives 0.
        long maxSize = 0;

        // For example LANG=C /usr/sbin/vxassist -f -g dg1 -p maxgrow vol1.
        String cmd = envVar + VXASSIST_DG_CMD + volumeGroup +
                " -p maxgrow " + getLogicalVolume();
        dbgMsg = "cmd = " + cmd;

        int rc = -1;

        String[] message = new String[1];
        message[0] = "    Getting maximum grow size for logical volume...";
        CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
        rc = p.execCmd();
        String stdoutMsg = new String(p.getStdOut());
        String stderrMsg = new String(p.getStdErr());
        if(stdoutMsg.length() != 0) dbgMsg = "stdout = \n" + p.getStdOut();
        if(stderrMsg.length() != 0) dbgMsg = "stderr = \n" + p.getStdErr();

        // With exit code 0, output beginning 2048000 yields 2048000. A first token that is not a
        // number raises NumberFormatException, which this method does not catch.
        if( rc == 0 ){
            /* The first token of the output is the size */
             StringTokenizer parser = new StringTokenizer(stdoutMsg);
             String token   = null;
             if (parser.hasMoreTokens()) {
                  token = parser.nextToken();
                  /* Parse size from output */
                  maxSize = Long.parseLong(token);
             }
        }
        else {

            /* If error occurs, log messages, populate exception and throw */
            if(rc != 64) {

                // Every nonzero code except 64 throws STA1109W, with stderr attached when there is
                // any.
                dbgMsg = "Unable to get maximum grow size for logical volume " + getLogicalVolume() +
                        " in disk group " + volumeGroup;
                MessageLog.logMessage("STA1134E", dbgMsg);
                MessageLog.logMessage("STA1132E", className, methodName);

                String[] parameters = new String[2];

                parameters[0] = getLogicalVolume();
                parameters[1] = volumeGroup;

                FSExtendException fse = null;

                if(stderrMsg.length() != 0) {
                    fse = new FSExtendException("STA1109W", parameters, stderrMsg);
                }
                else {
                    fse = new FSExtendException("STA1109W", parameters);
                }

                fse.setSeverity(1);

                if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                        "getMaxSize");

                throw fse;

            }
            else {

                // Exit code 64 is only logged as informational, and the method goes on to return
                // 0.
                dbgMsg = "Not enough space left to extend logical volume " + getLogicalVolume() +
                        " within disk group " + volumeGroup;
                MessageLog.logMessage("STA1133I", dbgMsg);

            }

        }

        // Logged in both the parsed case and the zero case, so the log shows the value the caller
        // receives.
        dbgMsg = new String(Long.toString(maxSize)) + " for LV " + getLogicalVolume() + " in DG " +
                volumeGroup;
        MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

        if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                "getMaxSize", maxSize);

        
        return maxSize;
         
    }

    /**
     * Get maximum extend size for the current LV. It runs
     * vxassist -f -g <dg_name> -p maxgrow <lvname> command on the local system.
     *
     * @param   volumeGroup   - group name
     * @return  long(10)   maxSize - maximum space
     * @throws  FSExtendException   standard TSRM agent exception
     */
    @Override
    long getMaxSize(String volumeGroup) throws FSExtendException {

        // Same command, parsing and exit-code handling as the two-argument overload; the two
        // bodies are duplicates and stay consistent only if they are edited together.
        if(TraceLogger.enableTrace) TraceLogger.entry(VeritasLogicalVolume.class.getName(),
                "getMaxSize", "volumeGroup");

        String methodName = "getMaxSize()";
        long maxSize = 0;

        String cmd = envVar + VXASSIST_DG_CMD + volumeGroup +
                " -p maxgrow " + getLogicalVolume();
        dbgMsg = "cmd = " + cmd;

        int rc = -1;

        String[] message = new String[1];
        message[0] = "    Getting maximum grow size for logical volume...";
        CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
        rc = p.execCmd();
        String stdoutMsg = new String(p.getStdOut());
        String stderrMsg = new String(p.getStdErr());
        if(stdoutMsg.length() != 0) dbgMsg = "stdout = \n" + p.getStdOut();
        if(stderrMsg.length() != 0) dbgMsg = "stderr = \n" + p.getStdErr();

        if( rc == 0 ){
            /* The first token of the output is the size */
             StringTokenizer parser = new StringTokenizer(stdoutMsg);
             String token   = null;
             if (parser.hasMoreTokens()) {
                  token = parser.nextToken();
                  /* Parse size from output */
                  maxSize = Long.parseLong(token);
             }
        }
        else {

            /* If error occurs, log messages, populate exception and throw */
            if(rc != 64) {

                dbgMsg = "Unable to get maximum grow size for logical volume " + getLogicalVolume() +
                        " in disk group " + volumeGroup;
                MessageLog.logMessage("STA1134E", dbgMsg);
                MessageLog.logMessage("STA1132E", className, methodName);

                String[] parameters = new String[2];

                parameters[0] = getLogicalVolume();
                parameters[1] = volumeGroup;

                FSExtendException fse = null;

                if(stderrMsg.length() != 0) {
                    fse = new FSExtendException("STA1109W", parameters, stderrMsg);
                }
                else {
                    fse = new FSExtendException("STA1109W", parameters);
                }

                fse.setSeverity(1);

                if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                        "getMaxSize");

                throw fse;

            }
            else {

                // As in the other overload, code 64 gives a return value of 0 instead of an
                // exception.
                dbgMsg = "Not enough space left to extend logical volume " + getLogicalVolume() +
                        " within disk group " + volumeGroup;
                MessageLog.logMessage("STA1133I", dbgMsg);

            }

        }

        dbgMsg = new String(Long.toString(maxSize)) + " for LV " + getLogicalVolume() + " in DG " +
                volumeGroup;
        MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

        if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                "getMaxSize", maxSize);

        
        return maxSize;
         
    }

    /**
     * Shrink the current Filesystem by a given size. It runs
     * "/usr/sbin/vxassist -f -g " command on the local system.
     *
     * @param   volumeGroup     - group name
     * @param   amount          - requested space
     * @throws  FSExtendException - standard TSRM agent exception
     */
    @Override
    void shrink(String volumeGroup, long amount) throws FSExtendException {

        // Follows the same steps as extend but runs shrinkby, requires an exact size match
        // afterwards, and reports failures as STA1118E and STA1124E.
        if(TraceLogger.enableTrace) TraceLogger.entry(VeritasLogicalVolume.class.getName(),
                "shrink", "volumeGroup, amount");

        String methodName = "shrink(String,long)";

        try {

            /* Get filesystem name */
            String fsName = "/dev/vx/dsk/" + volumeGroup + '/' + getLogicalVolume();
            /* Get filesystem mount point */
            String mntPnt = getMountPoint(fsName);
            /* Create filesystem interface */
            FileSystem fs = new VxFS(mntPnt);
            /* Get filesystem type */
            String fsType = fs.getType();
            /* Get filesystem permission */
            String fsPerm = fs.getPermission();
            /* Destroy filesystem object */
            fs = null;

            /* Log appropriate message and throw if cannot shrink */
            if(!fsPerm.equalsIgnoreCase("rw")) {

                // Same permission gate as extend: anything other than rw stops the method before
                // any size is read or any command runs.
                dbgMsg = "Filesystem " + mntPnt + " of type " +
                            fsType + " with " + fsPerm + " permission is not extendable";
                MessageLog.logMessage("STA1134E", dbgMsg);

                String[] parameters = new String[3];

                parameters[0] = mntPnt;
                parameters[1] = fsType;
                parameters[2] = fsPerm;

                FSExtendException fse = new FSExtendException("STA1102E", parameters);
                fse.setSeverity(1);

                if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                                        "shrink");

                throw fse;

            }

            long prevSize = getLVSize(volumeGroup);
            // Expected size after shrinking: 1000 minus 200 gives 800.
            long newSize = prevSize - amount;

            // For example LANG=C /usr/sbin/vxassist -f -g dg1 shrinkby vol1 200.
            String cmd = envVar + VXASSIST_DG_CMD + volumeGroup + 
                    " shrinkby " + getLogicalVolume() + " " + amount;
            dbgMsg = "cmd = " + cmd;

            int rc = -1;

            String[] message = new String[1];
            message[0] = "    Shrinking logical volume...";
            CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
            rc = p.execCmd();
            String stdoutMsg = new String(p.getStdOut());
            String stderrMsg = new String(p.getStdErr());
            if(stdoutMsg.length() != 0) dbgMsg = "stdout = \n" + p.getStdOut();
            if(stderrMsg.length() != 0) dbgMsg = "stderr = \n" + p.getStdErr();

            // A nonzero exit throws STA1118E, with stderr attached when there is any.
            if (rc != 0) {

                MessageLog.logMessage("STA1134E", "LV is not shrinked");
                MessageLog.logMessage("STA1132E", className, methodName);

                String[] parameters = new String[2];

                parameters[0] = getLogicalVolume();
                parameters[1] = volumeGroup;

                FSExtendException fse = null;

                if(stderrMsg.length() != 0) {
                    fse = new FSExtendException("STA1118E", parameters, stderrMsg);
                }
                else {
                    fse = new FSExtendException("STA1118E", parameters);
                }

                fse.setSeverity(1);

                if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(), 
                                        "shrink");

                throw fse;
                
            }

            long curSize = getLVSize(volumeGroup);

            // Unlike extend, any difference from the target fails. With prevSize 1000 and newSize
            // 800, a result of 800 succeeds, 900 is partial, and 1000, 1100 or 750 fall to the
            // not-shrunk branch.
            if( curSize != newSize) {

                // Partial means the size went down but stopped above the target; the current and
                // expected sizes become the third and fourth parameters.
                if( (curSize < prevSize) && (curSize > newSize) ) {
                
                    MessageLog.logMessage("STA1134E", "LV is partially shrinked");
                    MessageLog.logMessage("STA1132E", className, methodName);
                
                    String[] parameters = new String[4];
                
                    parameters[0] = getLogicalVolume();
                    parameters[1] = volumeGroup;
                    parameters[2] = Long.toString(curSize);
                    parameters[3] = Long.toString(newSize);
                
                    FSExtendException fse = new FSExtendException("STA1124E", parameters);
                    fse.setSeverity(1);
                
                    if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(), 
                            "shrink");
                
                    throw fse;
                
                }
                else {
                
                    // Covers no change, growth, and a size below the target alike, all as STA1118E
                    // without stderr.
                    MessageLog.logMessage("STA1134E", "LV is not shrinked");
                    MessageLog.logMessage("STA1132E", className, methodName);
                
                    String[] parameters = new String[2];
                
                    parameters[0] = getLogicalVolume();
                    parameters[1] = volumeGroup;
                
                    FSExtendException fse = new FSExtendException("STA1118E", parameters);
                    fse.setSeverity(1);
                
                    if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(), 
                            "shrink");
                
                    throw fse;
                
                }

            }

            /* Log message and return */
            MessageLog.logMessage("STA1133I", "LV is shrinked successfully");

        }
        catch(FSExtendException fse) {

            /* Catch TSRM exceptions, log messages and rethrow wrapped */
            if(TraceLogger.enableTrace) TraceLogger.exception(VeritasLogicalVolume.class.getName(), 
                    "shrink", fse);

            // As in extend, this catch also takes the exceptions thrown above in the try and wraps
            // each one in STA1118E with the original attached.
            dbgMsg = "Caught exception: " + fse.toString();
            MessageLog.logMessage("STA1134E", dbgMsg);

            MessageLog.logMessage("STA1134E", "LV is not shrinked");
            MessageLog.logMessage("STA1132E", className, methodName);
            
            String[] parameters = new String[2];
            
            parameters[0] = getLogicalVolume();
            parameters[1] = volumeGroup;
            
            FSExtendException wrapper = new FSExtendException("STA1118E", parameters);
            wrapper.setSeverity(1);
            wrapper.addException(fse);
            
            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(), 
                    "shrink");
            
            throw wrapper;

        }

        // Reached only when the size after shrinking equals the expected size exactly.
        if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(), 
                "shrink");

    }

    /**
     * Get mount point of the current Filesystem. It runs
     * "/usr/bin/df" command on the local system.
     *
     * @param fsName the filesystem name
     * @return java.lang.String - filesystem mount point
     * @throws  FSExtendException   thrown when cannot get mount point (standard TSRM AIA exception)
     */
    private String getMountPoint(String fsName) throws FSExtendException {

        // Runs df on the device path and returns the first whitespace-separated token of its
        // output. extend and shrink use that result to build the VxFS object whose permission they
        // check.
        if(TraceLogger.enableTrace) TraceLogger.entry(VeritasLogicalVolume.class.getName(),
                "getMountPoint", "fsName");

        String methodName = "getMountPoint(String)";
        String mntPnt = null;

        String cmd = envVar + DF_CMD + fsName;
        dbgMsg = "cmd = " + cmd;

        int rc = -1;

        String[] message = new String[1];
        message[0] = "    Getting LV mount point...";
        CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
        rc = p.execCmd();
        String stdoutMsg = new String(p.getStdOut());
        String stderrMsg = new String(p.getStdErr());
        if(stdoutMsg.length() != 0) dbgMsg = "stdout = \n" + p.getStdOut();
        if(stderrMsg.length() != 0) dbgMsg = "stderr = \n" + p.getStdErr();

        // With exit code 0 but empty output, mntPnt stays null and null is returned.
        if(rc == 0){

            /* The first token of the output is the mount point */
            StringTokenizer parser = new StringTokenizer(stdoutMsg);
            String          token   = null;

            if(parser.hasMoreTokens()) {
                token = parser.nextToken();
                mntPnt = token;
            }

            dbgMsg = mntPnt + " for FS name " + fsName;
            MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                    "getMountPoint", mntPnt);

            return mntPnt;

        }
        else {

            /* If error occurs, log messages, populate exception and throw */
            MessageLog.logMessage("STA1134E", "Unable to get LV mount point");
            MessageLog.logMessage("STA1132E", className, methodName);

            String[] parameters = new String[1];

            parameters[0] = fsName;

            // Unlike the other failures in this class, severity is 2 and stderr is not attached;
            // the device path is the only parameter.
            FSExtendException fse = new FSExtendException("STA1103W", parameters);

            fse.setSeverity(2);

            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                    "getMountPoint");

            throw fse;

        }

    }

    /**
     * Get the current LV size. It runs
     * vxprint -qg <dg_name> -v <lvname> command on the local system.
     *
     * @return  long(10)   lvSize - current LV size
     * @throws  FSExtendException   standard TSRM agent exception
     */
    private long getLVSize(String volumeGroup) throws FSExtendException {

        // Runs vxprint on the volume, scans the output for the volume name and parses the size
        // from the tokens that follow it.
        if(TraceLogger.enableTrace) TraceLogger.entry(VeritasLogicalVolume.class.getName(),
                "getLVSize", "volumeGroup");

        String methodName = "getLVSize(String)";
        long lvSize = 0;

        // For example LANG=C /usr/sbin/vxprint -qg dg1 -v vol1.
        String cmd = envVar + VXPRINT_DG_CMD + volumeGroup + " -v " + getLogicalVolume();
        dbgMsg = "cmd = " + cmd;

        int rc = -1;
        
        String[] message = new String[1];
        message[0] = "    Getting LV size...";
        CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
        rc = p.execCmd();
        String stdoutMsg = new String(p.getStdOut());
        String stderrMsg = new String(p.getStdErr());
        if(stdoutMsg.length() != 0) dbgMsg = "stdout = \n" + p.getStdOut();
        if(stderrMsg.length() != 0) dbgMsg = "stderr = \n" + p.getStdErr();

        if (rc == 0) {

            /* Find the LV name; its size is the third token after it */
            StringTokenizer parser = new StringTokenizer(stdoutMsg);
            String token   = null;

            // Tokens are compared one by one with the exact volume name; the first match ends the
            // loop.
            while( parser.hasMoreTokens() ) {

                token = parser.nextToken();
                if(token.equals(getLogicalVolume()))
                {
                    /* Parse size from output */
                    token = parser.nextToken();
                    // Two tokens after the name are skipped and the third is parsed, so for tokens
                    // A B 409600 after the name the size is 409600. If fewer than three tokens
                    // follow, nextToken throws NoSuchElementException.
                    token = parser.nextToken();
                    token = parser.nextToken();
                    lvSize = Long.parseLong(token);
                    break;
                }

            }

            // If no token equals the volume name, lvSize stays 0 and 0 is returned without an
            // error.
            dbgMsg = new String(Long.toString(lvSize)) + " for LV " + getLogicalVolume() + " in DG " +
                volumeGroup;
            MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                    "getLVSize", lvSize);

            return lvSize;

        }
        else {

            /* If error occurs, log messages, populate exception and throw */
            MessageLog.logMessage("STA1134E", "Unable to get current LV size");
            MessageLog.logMessage("STA1132E", className, methodName);

            String[] parameters = new String[2];

            parameters[0] = getLogicalVolume();
            parameters[1] = volumeGroup;

            FSExtendException fse = null;

            // A nonzero exit throws STA1110W, with stderr attached when there is any; extend and
            // shrink then wrap it in their own failure code.
            if(stderrMsg.length() != 0) {
                fse = new FSExtendException("STA1110W", parameters, stderrMsg);
            }
            else {
                fse = new FSExtendException("STA1110W", parameters);
            }

            fse.setSeverity(1);

            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasLogicalVolume.class.getName(),
                    "getLVSize");

            throw fse;

        }

    }

}

package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.util.StringTokenizer;

/**
 * Base for the Veritas probes. The nested types hold one disk group, disk or volume as reported by
 * the Volume Manager, filled in from the output of vxprint.
 */
public abstract class CommonProbe {

    protected static long blockSize = 512;
    /**
     * Evaluated once, when the class is initialised. With blockSize at 512 this is 1, so a count
     * of 2048 blocks is stored as 2048. Assigning blockSize later does not update this value.
     */
    protected static long blockMultiplier = blockSize/512;


    /**
     * Groups are ordered and matched by name only. The counts play no part in compareTo or equals.
     */
    private static class VeritasDiskGroup implements Comparable
    {
        public String name;
        public int diskCount;
        public int volumeCount;
        public int plexCount;
        public int subDiskCount;

        /**
         * This overloads rather than overrides equals(Object), so it is used only when the
         * argument's static type is VeritasDiskGroup. Hash-based collections will not call it.
         */
        public boolean equals(VeritasDiskGroup otherDiskGroup)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDiskGroup.class.getName(), "equals", "otherDiskGroup");

            boolean traceResult = name.equals(otherDiskGroup.name);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDiskGroup.class.getName(), "equals", traceResult);
            return traceResult;
        }

        /**
         * Throws ClassCastException if the argument is not a VeritasDiskGroup, and
         * NullPointerException if either name is null.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDiskGroup.class.getName(), "compareTo", "object");

            VeritasDiskGroup otherDiskGroup = (VeritasDiskGroup)object;
            int traceResult = name.compareTo(otherDiskGroup.name);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDiskGroup.class.getName(), "compareTo", traceResult);
            return traceResult;
        }

        public String toString()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDiskGroup.class.getName(), "toString", "");

            String traceResult = "diskGroup name = " + name + " diskCount = " + diskCount + " volumeCount = " + volumeCount +
                " plexCount = " + plexCount + " subDiskCount = " + subDiskCount;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDiskGroup.class.getName(), "toString", traceResult);
            return traceResult;
        }
    }

    /**
     * One disk inside a disk group. Disks are ordered and matched by their record ID, not by name.
     */
    private static class VeritasDisk implements Comparable
    {
        public String name;
        public VeritasDiskGroup diskGroup;
        public long freeSpace;
        public String deviceTag = "";
        public String publicCPath = "";
        public long publicOffset = 0;
        public long publicLength;
        public String privateCPath = "";
        public long privateOffset = 0;
        public long privateLength;
        public boolean tFlag = false;

        // referenceNumber
        public VeritasRid rid = new VeritasRid();

        VeritasDisk(VeritasDiskGroup aDiskGroup, String aName)
        {
            name = aName;
            diskGroup = aDiskGroup;
            freeSpace = 0;
        }


        /**
         * Runs "vxprint -g <group> -a <disk>" and copies the attributes it recognises into this
         * disk. Returns false, after logging a warning, when the command fails, the record has two
         * tokens or fewer, the private flag is neither "on" nor "off", or the record ID cannot be
         * parsed. Fields parsed before such a failure keep their new values. A non-numeric offset
         * or length makes Long.valueOf throw NumberFormatException, which is not caught here.
         */
        boolean setAttributes()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "setAttributes", "");

            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Long integer = null;

            // get the configuration record for this disk from the Volume Manager

            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> executing ... " + cmd);

            shell = new ShellCommand(cmd);
            // we managed to get the disk configuration - do the parsing magic
            if (shell.bCool && (buffer = shell.getString()) != null)
            {
                // The output is already held in buffer, so the shell is released before parsing.
                // The failure branch releases it as well.
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                // The first two tokens are the record type and the disk name, so at least three
                // are needed for any attribute to be present.
                if ( tokenizer.countTokens() > (int)2 )
                {
                    token = tokenizer.nextToken(); // throw away 'record type'
                    token = tokenizer.nextToken(); // throw away disk name
                    while (tokenizer.hasMoreTokens())
                    {
                        token = tokenizer.nextToken();
                        // private cpath
                        if ( token.startsWith("priv_cpath=") )
                        {
                            this.privateCPath = token.substring(12);
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found privateCPath (priv_cpath) = " + this.privateCPath);
                        }
                        // public cpath
                        else if ( token.startsWith("pub_cpath=") )
                        {
                            this.publicCPath = token.substring(11);
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found publicCPath (pub_cpath) = " + this.publicCPath);
                        }

                        // private offset
                        if ( token.startsWith("priv_offset=") )
                        {
                            // The substring index equals the prefix length, so only the number is
                            // parsed. Sizes are kept in blocks times blockMultiplier.
                            integer = Long.valueOf(token.substring(12));
                            this.privateOffset = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found privateOffset (priv_offset) = " + this.privateOffset);
                        }
                        // public offset
                        else if ( token.startsWith("pub_offset=") )
                        {
                            integer = Long.valueOf(token.substring(11));
                            this.publicOffset = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found publicOffset (pub_offset) = " + this.publicOffset);
                        }

                        // private length
                        if ( token.startsWith("priv_len=") )
                        {
                            integer = Long.valueOf(token.substring(9));
                            this.privateLength = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found privateLength (priv_len) = " + this.privateLength);
                        }
                        // public length
                        else if ( token.startsWith("pub_len=") )
                        {
                            integer = Long.valueOf(token.substring(8));
                            this.publicLength = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found publicLength (pub_len) = " + this.publicLength);
                        }


                        // private=
                        if ( token.startsWith("private=") )
                        {
                            subToken = token.substring(8);
                            // Only the exact values "on" and "off" are accepted. Any other value
                            // aborts the whole parse with warning STA0372W.
                            if ( subToken.equals("on") )
                                this.tFlag = true;
                            else if ( subToken.equals("off") )
                                this.tFlag = false;
                            else
                            {
                                MessageLog.logMessage("STA0372W", this.name, diskGroup.name, token);
                                boolean traceResult = false;
                                if (TraceLogger.enableTrace)
                                {
                                    TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                                    ">> Unable to parse configuration record for disk " + this.name + " in disk group " + diskGroup.name + " : token = " + token);
                                    TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                                }
                                return traceResult;
                            }
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found tFlag (private) = " + subToken);
                        }
                        // rid
                        else if ( token.startsWith("rid=") )
                        {
                            // A fresh object is created before set is called, so a failed set
                            // never leaves the previous record ID in place.
                            this.rid = new VeritasRid();
                            if (!this.rid.set(token.substring(4)))
                            {
                                MessageLog.logMessage("STA0373W",this.name,token);
                                boolean traceResult = false;
                                if (TraceLogger.enableTrace)
                                {
                                    TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                                        ">> Invalid record ID for disk " + this.name + " : token = " + token);
                                    TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                                }
                                return traceResult;
                            }
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found rid = " + this.rid.toString());
                        }
                    }
                }
                else
                {
                    // log a WARNING
                    MessageLog.logMessage("STA0372W", this.name, diskGroup.name, buffer);
                    boolean traceResult = false;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                            ">> Unable to parse configuration record for disk " + this.name + " in disk group " + diskGroup.name + " : buffer = " + buffer);
                        TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
            }
            else
            {
                // log a warning
                MessageLog.logMessage("STA0371W",name,diskGroup.name);
                shell.cleanUp();
                boolean traceResult = false;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                        ">> Unable to get configuration record for disk " + this.name + " in disk group " + diskGroup.name);
                    TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
            }
            boolean traceResult = true;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
            return traceResult;
        }

        /**
         * Like the group's equals, this is an overload and compares only the record IDs.
         */
        public boolean equals(VeritasDisk otherDisk)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "equals", "otherDisk");

            boolean traceResult = this.rid.equals(otherDisk.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "equals", traceResult);
            return traceResult;
        }

        /**
         * Sorting disks orders them by record ID. The argument must be a VeritasDisk.
         */
        public int compareTo(Object obj)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "compareTo", "object");

            VeritasDisk otherDisk = (VeritasDisk)obj;
            int traceResult = this.rid.compareTo(otherDisk.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "compareTo", traceResult);
            return traceResult;
        }

        public String toString()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "toString", "");

            String traceResult = "disk name = " + name + " disk group name = " + this.diskGroup.name +
                        " publicCPath = " + this.publicCPath + " publicOffset = " + this.publicOffset + " publicLength = " + this.publicLength +
                        " privateCPath = " + this.privateCPath + " privateOffset = " + this.privateOffset + " privateLength = " + this.privateLength +
                        " tFlag = " + this.tFlag +
                        " rid = " + this.rid;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "toString", traceResult);
            return traceResult;
        }
    }

    /**
     * One volume in a disk group. Volumes are ordered and matched by record ID. Here sdNum is the
     * sub-disk count taken from sd_num, and filesystem stays null unless use_type supplies a
     * longer value.
     */
    public static class VeritasVolume implements Comparable
    {
        public String name;
        public VeritasDiskGroup diskGroup;
        public long length;
        public VeritasRid rid;
        public int sdNum;
        public String filesystem = null;

        /**
         * The length is stored as given. It is not scaled by blockMultiplier here.
         */
        VeritasVolume(VeritasDiskGroup aDiskGroup, String aName, long aLength)
        {
            diskGroup = aDiskGroup;
            name = aName;
            length = aLength;
            rid = new VeritasRid();
            sdNum = 0;
        }

        // default constructor
        VeritasVolume()
        {
            diskGroup = null;
            name = "";
            length = 0;
            rid = new VeritasRid();
            sdNum = 0;
        }

        /**
         * Same flow as the disk version, running "vxprint -g <group> -a <volume>". It fails on a
         * command error, on a record with two tokens or fewer, or on an invalid record ID. A
         * non-numeric sd_num makes Integer.parseInt throw NumberFormatException, which is not
         * caught here.
         */
        boolean setAttributes()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "setAttributes", "");

            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Integer integer = null;

            // get the configuration record for this volume from the Volume Manager

            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> executing ... " + cmd);

            shell = new ShellCommand(cmd);
            // we managed to get the volume configuration - do the parsing magic
            if (shell.bCool && (buffer = shell.getString()) != null)
            {
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                if ( tokenizer.countTokens() > (int)2 )
                {
                    token = tokenizer.nextToken(); // throw away 'record type'
                    token = tokenizer.nextToken(); // throw away volume name
                    while (tokenizer.hasMoreTokens())
                    {
                        token = tokenizer.nextToken();
                        // sdNum
                        if ( token.startsWith("sd_num=") )
                        {
                             // If sd_num appears more than once, the last value wins.
                             this.sdNum = Integer.parseInt(token.substring(7));
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found sd_Num = " + this.sdNum);
                       }
                        // rid
                        else if ( token.startsWith("rid=") )
                        {
                            this.rid = new VeritasRid();
                            if (!this.rid.set(token.substring(4)))
                            {
                                MessageLog.logMessage("STA0376W",this.name,token);
                               boolean traceResult = false;
                                if (TraceLogger.enableTrace)
                                {
                                    TraceLogger.traceMessage(2, VeritasVolume.class.getName(), "setAttributes",
                                        ">> Invalid record ID for volume " + this.name + " : token = " + token);
                                    TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
                                }
                                return traceResult;
                            }
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found rid = " + this.rid.toString());
                        }
                        // filesystem
                        else if ( token.startsWith("use_type=") )
                        {
                            // token is reused to hold the value after the prefix. Nothing later in
                            // the loop reads the original token.
                            token = token.substring(9);
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found use_type = " + token);
                            // a use type longer than two characters is taken as the filesystem
                            if ( token.length() > 2 )
                            {
                                this.filesystem = token;
                                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> set filesystem = " + token);
                            }
                        }
                    }
                }
                else
                {
                    // log a WARNING
                    MessageLog.logMessage("STA0375W", this.name, diskGroup.name, buffer);
                    boolean traceResult = false;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, VeritasVolume.class.getName(), "setAttributes",
                            ">> Unable to parse configuration record for volume " + this.name + " in disk group " + diskGroup.name + " : buffer = " + buffer);
                        TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
            }
            else
            {
                // log a warning
                MessageLog.logMessage("STA0374W",name,diskGroup.name);
                shell.cleanUp();
                boolean traceResult = false;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, VeritasVolume.class.getName(), "setAttributes",
                        ">> Unable to get configuration record for volume " + this.name + " in disk group " + diskGroup.name);
                    TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
            }
            boolean traceResult = true;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
            return traceResult;
        }

        /**
         * Requires a VeritasVolume argument. Comparison is on record ID only, so name and length
         * do not affect the order.
         */
        public int compareTo(Object obj)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "compareTo", "object");

            VeritasVolume otherVolume = (VeritasVolume)obj;
            int traceResult = this.rid.compareTo(otherVolume.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "compareTo", traceResult);
            return traceResult;
        }

        /**
         * Overloads equals rather than overriding equals(Object), so collections that call
         * equals(Object) will not use it.
         */
        public boolean equals(VeritasVolume otherVolume)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "equals", "otherVolume");

            boolean traceResult = this.rid.equals(otherVolume.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "equals", traceResult);
            return traceResult;
        }

        public String toString()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "toString", "");

            // The "iosize" shown here is the shared static blockSize, not a value belonging to
            // this volume.
            String traceResult = "volume name = " + name + " length = " + length + " rid = " + rid + " sdNum = " + sdNum + " iosize = " + blockSize;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "toString", traceResult);
            return traceResult;
        }
    }

}

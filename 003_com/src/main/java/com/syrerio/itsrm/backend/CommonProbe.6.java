package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.util.StringTokenizer;

// Nested Veritas plex, subdisk and hashed-disk helpers, which parse vxprint output
// and compare records.
public abstract class CommonProbe
{
    public int rc;

    /**
     * Integer division, so the multiplier is a whole number. Subdisk offsets read from vxprint are
     * multiplied by it; with a blockSize of 1024 it is 2, and dm_offset=100 becomes 200.
     */
    protected static long blockMultiplier = blockSize / 512;

    /**
     * A VxVM plex record read from "vxprint -a" output. Equality and ordering use only the record
     * ID, so two plexes with the same rid count as the same plex whatever their other fields hold.
     */
    private static class VeritasPlex implements Comparable
    {
        public String name;       // VxVM plex name
        public String volumeName; // name of plex's volume
        public String state;      // VxVM plex state
        public VeritasRid rid;    // ID of plex record
        public VeritasRid volumeRid; // ID of plex's volume's record
        public VeritasRid logSubDiskRid; // ID of plex's log subdisk's record
        public VeritasDiskGroup diskGroup; // disk group to which this plex belongs
        public String layout;     // VxVM layout of this plex
        public int    nColumn;    // number of columns
        public long  stripeWidth; // stripe width as reported by vxprint

        /**
         * The record IDs start as new, unset VeritasRid objects, and state starts empty. They stay
         * that way until setAttributes() fills them.
         */
        VeritasPlex(VeritasDiskGroup aDiskGroup, String aName,
            String aVolumeName)
        {
            diskGroup = aDiskGroup;
            name = aName;
            rid = new VeritasRid();
            state = "";
            volumeName = aVolumeName;
            volumeRid = new VeritasRid();
            logSubDiskRid = new VeritasRid();
        }

        /**
         * diskGroup is left null, so setAttributes() cannot be called on a plex built this way
         * until a disk group is assigned.
         */
        VeritasPlex()
        {
            diskGroup = null;
            name = "";
            volumeName = "";
            state = "";
            rid = new VeritasRid();
            volumeRid = new VeritasRid();
            logSubDiskRid = new VeritasRid();
        }

        public boolean isLogPlex()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "isLogPlex", "");
            }
            boolean traceResult;

            // A plex counts as a log plex if it names a log subdisk or its state is "LOG". It is
            // not a log plex only when both tests fail.
            if ((logSubDiskRid.isNull()) && (!state.equals("LOG")))
                traceResult = false;
            else
                traceResult = true;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "isLogPlex", traceResult);
            }
            return traceResult;
        }

        // Reads the plex's attributes from "vxprint -a" output.
        public boolean setAttributes()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "setAttributes", "");
            }
            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Integer         integer = null;

            // The names go into the command line as they are, so the plex and group names must
            // already be valid VxVM names.
            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                    "setAttributes", ">> executing ... " + cmd);
            }
            shell = new ShellCommand(cmd);
            if ((shell.bCool) &&
                ((buffer = shell.getString()) != null))
            {
                // The shell is released as soon as its output is in hand. The failure path below
                // releases it too, so every path releases it exactly once.
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                // Two tokens or fewer means vxprint printed only the record type and name with no
                // attributes, which leaves nothing to parse.
                if (tokenizer.countTokens() <= 2)
                {
                    MessageLog.logMessage("STA0378W", name, diskGroup.name, buffer);
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                            "setAttributes", ">> Unable to parse configuration record for plex " + name + " in disk group " + diskGroup.name + " : buffer = " + buffer);
                        TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
                tokenizer.nextToken(); // discard TY field
                tokenizer.nextToken(); // discard NAME field
                while (tokenizer.hasMoreTokens())
                {
                    token = tokenizer.nextToken();
                    // Tokens are matched by prefix, and keys not listed here are skipped. If a key
                    // repeats, the last value wins.
                    if (token.startsWith("rid="))
                    {
                        rid = new VeritasRid();
                        if (!rid.set(token.substring(4)))
                        {
                            MessageLog.logMessage("STA0379W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                                    "setAttributes", ">> Invalid record ID for plex " + name + " : token = " + token);
                                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found rid = " + rid.toString());
                        }
                    }
                    else if (token.startsWith("ncolumn="))
                    {
                        // Integer.parseInt throws NumberFormatException on a non-numeric value. It
                        // is not caught here, so the exception reaches the caller instead of a
                        // false return.
                        nColumn = Integer.parseInt(token.substring(8));
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found nColumn = " + nColumn);
                        }
                    }
                    else if (token.startsWith("state="))
                    {
                        state = token.substring(7);
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found state = " + state);
                        }
                    }
                    else if (token.startsWith("vol_rid="))
                    {
                        volumeRid = new VeritasRid();
                        if (!volumeRid.set(token.substring(8)))
                        {
                            MessageLog.logMessage("STA0380W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                                    "setAttributes", ">> Invalid volume record ID for plex " + name + " : token = " + token);
                                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found volumeRid (vol_rid) = " + volumeRid.toString());
                        }
                    }
                    else if (token.startsWith("st_width="))
                    {
                        // Integer.valueOf limits the width to the int range. A larger or
                        // non-numeric value throws instead of returning false.
                        integer = Integer.valueOf(token.substring(9));
                        stripeWidth = integer.longValue();
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found stripeWidth = " + stripeWidth);
                        }
                    }
                    else if (token.startsWith("layout="))
                    {
                        layout = token.substring(7);
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found layout = " + layout);
                        }
                    }
                    else if (token.startsWith("log_sd_rid="))
                    {
                        logSubDiskRid = new VeritasRid();
                        if (!logSubDiskRid.set(token.substring(11)))
                        {
                            MessageLog.logMessage("STA0381W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                                    "setAttributes", ">> Invalid log subdisk record ID for plex " + name + " : token = " + token);
                                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found logSubDiskRid (log_sd_rid) = " + logSubDiskRid.toString());
                        }
                    } // endif "log_sd_rid="
                } // end while
                {
                boolean traceResult = true;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
                }
            } // endif [shell.bCool && buffer != null]
            // Reached only when the command failed or gave no output. shell is never null here
            // because it was always constructed above.
            MessageLog.logMessage("STA0377W", name, diskGroup.name);
            shell.cleanUp();
            {
            boolean traceResult = false;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                    "setAttributes", ">> Unable to get configuration record for plex " + name + " in disk group " + diskGroup.name);
                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
            }
            return traceResult;
            }
        } // end setAttributes()

        /**
         * Compares only rid, to match compareTo, so sorting and equality agree. otherPlex must not
         * be null.
         */
        public boolean equals(VeritasPlex otherPlex)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "equals", "otherPlex");
            }
            boolean traceResult = rid.equals(otherPlex.rid);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "equals", traceResult);
            }
            return traceResult;
        }

        /**
         * Throws ClassCastException if given anything but a VeritasPlex.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "compareTo", "object");
            }
            VeritasPlex otherPlex = (VeritasPlex) object;
            int traceResult = rid.compareTo(otherPlex.rid);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "compareTo", traceResult);
            }
            return traceResult;
        }

        @Override
        public String toString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "toString", "");
            }
            String traceResult = "plex name = " + name
                + " volumeName = " + volumeName
                + " state = " + state
                + " rid = " + rid
                + " volumeRid = " + volumeRid
                + " logSubDiskRid = " + logSubDiskRid
                + " layout = " + layout
                + " nColumn = " + nColumn
                + " stripeWidth = " + stripeWidth;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "toString", traceResult);
            }
            return traceResult;
        }

    } // end class VeritasPlex

    /**
     * A VxVM subdisk record read from "vxprint -a" output. Its identity is the disk media record
     * it lies on plus its offset on that disk, so two subdisks sharing that start position are
     * treated as equal.
     */
    private static class VeritasSubDisk implements Comparable
    {
        public VeritasDiskGroup diskGroup; // disk group to which this subdisk belongs
        public String name;       // VxVM subdisk name
        public String diskName;   // VxVM disk media name for disk underlying subdisk
        public String plexName;   // name of subdisk's parent plex
        public boolean pFlag;     // true if the subdisk reports subvolume=on
        public VeritasRid plexRid;    // ID of subdisk's plex's record
        public VeritasRid diskRid;    // ID of subdisk's disk media's record
        public int column;        // column of subdisk in its plex
        public long length;       // subdisk length
        public long diskOffset;   // offset on underlying disk media
        public long plexOffset;   // offset in plex

        /**
         * Both record IDs start as new, unset objects, so equals() and compareTo() can run before
         * setAttributes().
         */
        VeritasSubDisk(VeritasDiskGroup aDiskGroup, String aName,
            String aPlexName, long aLength)
        {
            diskGroup = aDiskGroup;
            name = aName;
            plexName = aPlexName;
            pFlag = false;
            plexRid = new VeritasRid();
            diskRid = new VeritasRid();
            column = 0;
            length = aLength;
            diskOffset = 0;
            plexOffset = 0;
        }

        /**
         * plexRid and diskRid are left null here. diskRid must be set before equals() or
         * compareTo() is called, because both dereference it.
         */
        VeritasSubDisk()
        {
            diskGroup = null;
            name = "";
            plexName = "";
            pFlag = false;
            plexRid = null;
            diskRid = null;
            column = 0;
            length = 0;
            diskOffset = 0;
            plexOffset = 0;
        }

        // Reads the subdisk's attributes from "vxprint -a" output.
        boolean setAttributes()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "setAttributes", "");
            }
            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Long integer = null;

            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                    "setAttributes", ">> executing ... " + cmd);
            }
            shell = new ShellCommand(cmd);
            if ((shell.bCool) &&
                ((buffer = shell.getString()) != null))
            {
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                // Only the type and name fields, or fewer, means there are no attributes to read.
                if (tokenizer.countTokens() <= 2)
                {
                    MessageLog.logMessage("STA0383W", name, diskGroup.name, buffer);
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
                tokenizer.nextToken(); // discard TY field
                tokenizer.nextToken(); // discard NAME field
                while (tokenizer.hasMoreTokens())
                {
                    token = tokenizer.nextToken();

                    if (token.startsWith("dm_rid="))
                    {
                        diskRid = new VeritasRid();
                        if (!diskRid.set(token.substring(7)))
                        {
                            MessageLog.logMessage("STA0384W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                                    "setAttributes", ">> Invalid disk media record ID for subdisk " + name + " : token = " + token);
                                TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found diskRid (dm_rid) = " + diskRid.toString());
                        }
                    }

                    else if (token.startsWith("plex_rid="))
                    {
                        plexRid = new VeritasRid();
                        if (!plexRid.set(token.substring(9)))
                        {
                            MessageLog.logMessage("STA0385W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                                    "setAttributes", ">> Invalid plex record ID for subdisk " + name + " : token = " + token);
                                TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found plexRid (plex_rid) = " + plexRid.toString());
                        }
                    }
                    else if (token.startsWith("dm_name="))
                    {
                        diskName = token.substring(8);
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found diskName (dm_name) = " + diskName);
                        }
                    }
                    else if (token.startsWith("pl_offset="))
                    {
                        // Long.valueOf accepts the full long range, but a non-numeric value throws
                        // NumberFormatException out of this method. The product with
                        // blockMultiplier is not checked for overflow.
                        integer = Long.valueOf(token.substring(10));
                        // For example, pl_offset=100 with a multiplier of 2 stores 200.
                        plexOffset = integer * blockMultiplier;
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found plexOffset = " + plexOffset);
                        }
                    }
                    else if (token.startsWith("dm_offset="))
                    {
                        integer = Long.valueOf(token.substring(10));
                        diskOffset = integer * blockMultiplier;
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found diskOffset (dm_offset) = " + diskOffset);
                        }
                    }
                    else if (token.startsWith("column="))
                    {
                        column = Integer.parseInt(token.substring(7));
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found column = " + column);
                        }
                    }
                    else if (token.startsWith("subvolume="))
                    {
                        // Only "on" and "off" are accepted. Any other value fails the whole parse
                        // rather than leaving pFlag at its previous value.
                        subToken = token.substring(10);
                        if (subToken.equals("on"))
                        {
                            pFlag = true;
                        }
                        else if (subToken.equals("off"))
                        {
                            pFlag = false;
                        }
                        else
                        {
                            MessageLog.logMessage("STA0386W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                                    "setAttributes", ">> Invalid subvolume status for subdisk " + name + " : token = " + token);
                                TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found subvolume = " + subToken + " and set pFlag to " + pFlag);
                        }
                    } // endif "subvolume="
                } // end while
                {
                    boolean traceResult = true;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
            } // endif [shell.bCool && buffer != null]
            // Reached when the command failed or gave no output. The warning names the subdisk and
            // its disk group.
            MessageLog.logMessage("STA0382W", name, diskGroup.name);
            shell.cleanUp();
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                        "setAttributes", ">> Unable to get configuration record for subdisk " + name + " in disk group " + diskGroup.name);
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
            }
        } // end setAttributes()

        public boolean equals(VeritasSubDisk otherSubDisk)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "equals", "otherSubDisk");
            }
            // disregard diskGroup, name, pFlag, plexRid, column, length, plexOffset
            if (!diskRid.equals(otherSubDisk.diskRid))
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "equals", traceResult);
                }
                return traceResult;
            }
            // Only diskRid and diskOffset decide equality, which matches the fields compareTo()
            // orders by.
            if (diskOffset != otherSubDisk.diskOffset)
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "equals", traceResult);
                }
                return traceResult;
            }
            {
            boolean traceResult = true;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasSubDisk.class.getName(), "equals", traceResult);
            }
            return traceResult;
            }
        } // end equals()

        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "compareTo", "object");
            }
            VeritasSubDisk otherSubDisk = (VeritasSubDisk) object;
            // disregard diskGroup, name, pFlag, plexRid, column, length, plexOffset
            int rc = diskRid.compareTo(otherSubDisk.diskRid);

            if (rc != 0)
            {
                int traceResult = rc;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
            // Uses explicit comparisons rather than subtracting the two longs, which would
            // overflow when cast to the int result.
            if (diskOffset > otherSubDisk.diskOffset)
            {
                int traceResult = 1;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
            else if (diskOffset == otherSubDisk.diskOffset)
            {
                int traceResult = 0;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
            else
            {
                int traceResult = -1;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
        } // end compareTo()

        @Override
        public String toString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "toString", "");
            }
            String traceResult = "subDiskName = " + name
                + " diskName = " + diskName
                + " plexName = " + plexName
                + " pFlag = " + pFlag
                + " plexRid = " + plexRid
                + " diskRid = " + diskRid
                + " column = " + column
                + " length = " + length
                + " diskOffset = " + diskOffset
                + " plexOffset = " + plexOffset;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasSubDisk.class.getName(), "toString", traceResult);
            }
            return traceResult;
        }
    } // end class VeritasSubDisk


    /**
     * Pairs a VeritasDisk with the matching Disk. Only vrtsDisk takes part in equality and
     * ordering, and disk is carried along unchanged.
     */
    private static class HashedDisk implements Comparable
    {
        public VeritasDisk vrtsDisk;
        public Disk disk;

        /**
         * Neither argument is checked. vrtsDisk must be non-null before equals() or compareTo() is
         * used.
         */
        HashedDisk(VeritasDisk aVrtsDisk, Disk aDisk)
        {
            vrtsDisk = aVrtsDisk;
            disk = aDisk;
        }

        /**
         * Leaves both fields null, so this object cannot be compared until vrtsDisk is assigned.
         */
        HashedDisk()
        {
            vrtsDisk = null;
            disk = null;
        }

        public boolean equals(HashedDisk otherDisk)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(HashedDisk.class.getName(), "equals", "otherDisk");
            }
            boolean traceResult = vrtsDisk.equals(otherDisk.vrtsDisk);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(HashedDisk.class.getName(), "equals", traceResult);
            }
            return traceResult;
        }

        /**
         * Throws ClassCastException if given anything but a HashedDisk. The result is whatever
         * VeritasDisk.compareTo() returns.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(HashedDisk.class.getName(), "compareTo", "object");
            }
            HashedDisk otherDisk = (HashedDisk) object;
            int traceResult = vrtsDisk.compareTo(otherDisk.vrtsDisk);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(HashedDisk.class.getName(), "compareTo", traceResult);
            }
            return traceResult;
        }
    } // end class HashedDisk

}

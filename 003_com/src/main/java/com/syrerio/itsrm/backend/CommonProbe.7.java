package com.syrerio.itsrm.backend;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class CommonProbe {

    private static class HashedSubDisk implements Comparable
    {
        public VeritasSubDisk  vrtsSubDisk;
        public HashedDisk      hashDisk;
        /**
         * Links entries of this type into a singly linked chain, and is null at its end.
         */
        public HashedSubDisk   next;

        HashedSubDisk(VeritasSubDisk aVrtsSubDisk, HashedDisk aHashDisk)
        {
            vrtsSubDisk = aVrtsSubDisk;
            hashDisk    = aHashDisk;
            next        = null;
        }

        /**
         * Leaves vrtsSubDisk null, so equals and compareTo would throw until it is set.
         */
        HashedSubDisk()
        {
            vrtsSubDisk = null;
            hashDisk    = null;
            next        = null;
        }

        /**
         * This overloads rather than overrides equals(Object), so only calls whose argument is
         * typed HashedSubDisk reach it. Collections that call equals(Object) use identity instead.
         * Equality is delegated to the wrapped VeritasSubDisk, which must not be null.
         */
        public boolean equals(HashedSubDisk otherSubDisk)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedSubDisk.class.getName(), "equals", "otherSubDisk");
            boolean traceResult = vrtsSubDisk.equals(otherSubDisk.vrtsSubDisk);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedSubDisk.class.getName(), "equals", traceResult);
            return traceResult; 
        }

        /**
         * Ordering follows the wrapped VeritasSubDisk. An argument that is not a HashedSubDisk
         * throws ClassCastException.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedSubDisk.class.getName(), "compareTo", "object");
            HashedSubDisk otherSubDisk = (HashedSubDisk)object;
            int traceResult = vrtsSubDisk.compareTo(otherSubDisk.vrtsSubDisk);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedSubDisk.class.getName(), "compareTo", traceResult);
            return traceResult;
        }
    }

    private static class HashedPlex implements Comparable
    {
        public VeritasPlex    vrtsPlex;
        public HashedSubDisk  hashSubDisk;
        public HashedVolume   hashVolume;
        public HashedPlex     next;

        HashedPlex(VeritasPlex aVrtsPlex)
        {
            vrtsPlex     = aVrtsPlex;
            hashSubDisk  = null;
            hashVolume   = null;
            next         = null;
        }

        /**
         * Leaves vrtsPlex null, so equals and compareTo would throw until it is set.
         */
        HashedPlex()
        {
            vrtsPlex    = null;
            hashSubDisk = null;
            hashVolume  = null;
            next        = null;
        }

        /**
         * Overloads equals(Object) and compares only the wrapped VeritasPlex, so vrtsPlex must be
         * set on both sides.
         */
        public boolean equals(HashedPlex otherPlex)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedPlex.class.getName(), "equals", "otherPlex");
            boolean traceResult = vrtsPlex.equals(otherPlex.vrtsPlex);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedPlex.class.getName(), "equals", traceResult);
            return traceResult;
        }

        /**
         * Ordering follows the wrapped VeritasPlex. Any other argument type throws
         * ClassCastException.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedPlex.class.getName(), "compareTo", "object");
            HashedPlex otherPlex = (HashedPlex)object;
            int traceResult = vrtsPlex.compareTo(otherPlex.vrtsPlex);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedPlex.class.getName(), "compareTo", traceResult);
            return traceResult;
        }
    }

    public static class HashedVolume implements Comparable
    {
        public VeritasVolume vrtsVolume;
        public HashedPlex    hashPlex;
        int column;
        boolean bMsgIssued;
        HashedVolume assocVolume;
        HashedVolume next;

        HashedVolume(VeritasVolume aVrtsVolume)
        {
            vrtsVolume  = aVrtsVolume;
            hashPlex    = null;
            column      = 0;
            bMsgIssued  = false;
            assocVolume = null;
            next        = null;
        }

        /**
         * Leaves vrtsVolume null, so equals and compareTo would throw until it is set.
         */
        HashedVolume()
        {
            vrtsVolume  = null;
            hashPlex    = null;
            column      = 0;
            bMsgIssued  = false;
            assocVolume = null;
            next        = null;
        }

        /**
         * Overloads equals(Object) and compares only the wrapped VeritasVolume, so vrtsVolume must
         * be set on both sides.
         */
        public boolean equals(HashedVolume otherVolume)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedVolume.class.getName(), "equals", "otherVolume");
            boolean traceResult = vrtsVolume.equals(otherVolume.vrtsVolume);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedVolume.class.getName(), "equals", traceResult);
            return traceResult;
        }

        /**
         * Ordering follows the wrapped VeritasVolume. Any other argument type throws
         * ClassCastException.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedVolume.class.getName(), "compareTo", "object");
            HashedVolume otherVolume = (HashedVolume)object;
            int traceResult = vrtsVolume.compareTo(otherVolume.vrtsVolume);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedVolume.class.getName(), "compareTo", traceResult);
            return traceResult;
        }
    }

    /**
     * Returns one VeritasDiskGroup per line of the disk group listing, or null when the listing
     * cannot be run, no group is listed, or no group's attributes could be read. Callers must
     * handle null, never an empty Vector.
     */
    private Vector getVeritasConfiguration()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "getVeritasConfiguration", "");
        // Starts with room for 10 groups and grows by 2 at a time.
        Vector                diskGroupVector = new Vector(10, 2);
        ShellCommand          shell = null;
        String                cmd = null;
        String                buffer = null;
        VeritasDiskGroup      diskGroup = null;
        VeritasDisk           disk = null;
        VeritasVolume         volume = null;
        VeritasPlex           plex = null;
        VeritasSubDisk        subDisk = null;
        StringTokenizer       tokenizer = null;
        int                   dgCount      = 0;
        
        cmd = "/usr/sbin/" + "vxdg -q list";
        if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"setAttributes",">> executing ... "+ cmd);
        shell = new ShellCommand(cmd);
        // The output is read only when the command ran and reported no error text. Any error text
        // counts as failure, even if some output was produced.
        if (shell.bCool && (shell.getErrString() == null))
        {
            String token = null;
            while ((buffer = shell.getString()) != null)
            {
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Processing VxVM disk group " + buffer);
                // the first token of each output line is the disk group name
                tokenizer = new StringTokenizer(buffer);
                // Only the first whitespace-separated token is used; the rest of each line is
                // ignored.
                token = tokenizer.nextToken(); 
                diskGroup = new VeritasDiskGroup(token);
                diskGroupVector.add(diskGroup);
                dgCount++;
            }
        }
        else 
        {
            MessageLog.logMessage("STA0387W");
            // The shell is released here too, because this path returns before the cleanUp() after
            // the read loop.
            shell.cleanUp();
            Vector traceResult = null;
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Unable to get list of Veritas disk groups...");
            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasDiskGroup.class.getName(), "setAttributes", traceResult);
            return traceResult;
        }

        // Runs only after every output line has been read, since getString() draws from this
        // shell.
        shell.cleanUp();

        boolean allFailed = true;
        if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Processing each VxVM disk group attributes...");
        // One bad group does not stop the loop. It is logged with STA0388W and stays in the
        // Vector, so a returned Vector can still hold groups whose setAttributes() failed.
        for (int i=0; i<diskGroupVector.size(); i++)
        {
            diskGroup = (VeritasDiskGroup)diskGroupVector.elementAt(i);
            if (diskGroup.setAttributes())
            {
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Successfully processed VxVM disk group attributes for " + diskGroup.name);
                allFailed = false;
            }
            else
            {
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Unable to collect data for disk group " + diskGroup.name);
                MessageLog.logMessage("STA0388W", diskGroup.name);
            }
        }

        // allFailed starts true, so an empty listing also ends here and returns null. dgCount then
        // tells the two cases apart: STA0390W means groups were listed but none could be read,
        // STA0391W means none were listed.
        if (allFailed)
        {
            diskGroupVector = null;
            if (dgCount > 0)
            {
                MessageLog.logMessage("STA0390W");
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Failed to collect configuration records for VxVM disk groups...");
            }
            else
            {
                MessageLog.logMessage("STA0391W");
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> NO VxVM disk group found...");
            }
        }
        else
        {
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Found " + diskGroupVector.size() + " VxVM disk groups...");
        }
                
        if(TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "getVeritasConfiguration", diskGroupVector);
        return diskGroupVector;
    }


}

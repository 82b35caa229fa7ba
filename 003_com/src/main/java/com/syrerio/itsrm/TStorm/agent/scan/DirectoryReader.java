/*
 * Lists one directory's entries for the Scanner through native open, nextEntry and stat calls that
 * share the scanner's path buffer and its current FileAttributes. init opens the directory named
 * by scanner.path and then restores the buffer; next is then called repeatedly. Each call to next
 * resets scanner.info.faName to pathLength, fetches the next entry, and stats it into
 * scanner.info. A false result ends the listing and sets the handle to -1, and an entry whose
 * device differs from scanner.device gets faType 7.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.ByteBuffer;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

public class DirectoryReader
{
    protected Scanner scanner;
    /**
     * Native directory handle returned by open. It is set to -1 once next reports the end or a
     * read failure.
     */
    protected long handle;
    /**
     * Marks the scan's starting directory, which decides how init prepares and restores the path
     * buffer.
     */
    protected boolean first;
    /**
     * Length of scanner.path taken at init, before any byte is added. next resets the entry name
     * to this length.
     */
    public int pathLength;


    /**
     * Fills info for the named entry and returns a device number, which next compares with
     * scanner.device.
     */
    public native long stat(ByteBuffer name, FileAttributes info, short fsType)
                     throws LocalizableException;


    protected native long open(ByteBuffer path)
                     throws LocalizableException;


    public void init(Scanner pScanner, boolean pFirst)
                throws LocalizableException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DirectoryReader.class.getName(),"init",
                              "pScanner, pFirst");
        
        scanner = pScanner;
        first = pFirst;
        pathLength = scanner.path.length;
        
        // For the first directory a zero byte is appended before the native open, and the finally
        // block removes it again.
        if (first)
            scanner.path.append((byte) 0);

        try
        {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"init",
                                         ">> Calling native open() on " + scanner.path);
            
            
            handle = open(scanner.path);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"init",
                                         ">> Returned from native open() with handle = " + handle);
        }
        finally
        {
            // The buffer is restored whether open succeeds or throws. The first directory drops
            // the added byte; any other directory sets the path's last byte to '/'. For example,
            // with pathLength 4, data[3] becomes '/'.
            if (first)
            {
                --scanner.path.length;

                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"init",
                                             ">> Decremented scanner.path.length by 1...");
            }
            else
            {
                scanner.path.data[pathLength - 1] = '/';

                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"init",
                                             ">> Updated scanner.path.data[" + (pathLength - 1) + "] to (byte) '/' ... " + scanner.path.toString());
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DirectoryReader.class.getName(),"init");
    }


    protected native boolean nextEntry(ByteBuffer name, long handle, short fsType)
                             throws LocalizableException;


    public boolean next(short fsType)
                throws LocalizableException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DirectoryReader.class.getName(),"next","fsType");
        
        boolean result = false;
        // The same name buffer is reused for every entry, so its length is reset before each
        // native call.
        ByteBuffer name = (ByteBuffer) scanner.info.faName;
        name.length = pathLength;
        
        try
        {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"next",
                                         ">> Calling native nextEntry() on " + scanner.info.faName);
            
            result = nextEntry(name, handle, fsType);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"next",
                                         ">> Returned from native nextEntry() with result = " + result);
        }
        catch (LocalizableException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"next",
                                         ">> Caught LocalizableException in native nextEntry() on " + scanner.info.faName + " ... setting result to FALSE");
                TraceLogger.exception(DirectoryReader.class.getName(),"next",e);
            }
            
            e.print();
            result = false;
        }
        
        if (!result)
            handle = -1;
        else
        {
            long dev = -1;
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"next",
                                         ">> Calling native stat() on " + scanner.info.faName);
            
            // A LocalizableException from stat is not caught here; it leaves next while the handle
            // is still set.
            dev = stat(name, scanner.info, fsType);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,DirectoryReader.class.getName(),"next",
                                         ">> Returned from native stat() with dev = " + dev);
            
            // Entries on another device are not descended into.
            if (dev != scanner.device)
                    scanner.info.faType = 7;
        }
        
        boolean traceResult = result;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DirectoryReader.class.getName(),"next",traceResult);
        
        return traceResult;
    }

}

package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.io.PrintWriter;

/**
 * Reads a log file on behalf of a request: subclasses find and open the file and supply read and
 * setPosition, and handle() does the parts that do not depend on the platform. File access goes
 * through the native methods, which work on an integer file descriptor.
 */
public abstract class LogFileReader
{
    private static Class requestDataClass;

    static
    {
        // The class is taken from an instance so that handle() can check request.requestData
        // against it before casting.
        ReadLogRequest object = new ReadLogRequest();

        requestDataClass = object.getClass();
    }

    // Find and open the desired log file.
    abstract protected MutableInteger open(ReadLogRequest requestData,
                                           Response response);

    // Read lines from the file and place them in the array.
    abstract protected int read(MutableInteger handle, LogFilePos position,
                                ReadLogRequest requestData,
                                ReadLogResponse responseData,
                                Response response);

    // Set the read position to the given position.
    abstract protected boolean setPosition(MutableInteger handle,
                                           ReadLogRequest requestData, 
                                           LogFilePos position);

    // Open the specified file. 
    native protected int openFile(String name, int offset)
            throws LocalizableException;

    // Close the open file, releasing it and all associated resources.
    native protected void closeFile(int fd);

    // Read maxLines lines from the file, backwards.
    native private int readBackwards(int fd, String[] lineArray, int maxLines)
            throws LocalizableException;

    // Read maxLines lines from the file, forwards.
    native private int readForwards(int fd, String[] lineArray, int maxLines)
            throws LocalizableException;

    // Get the current position of the file pointer, as an offset from the
    // beginning of the file.
    native protected int getFilePosition(int fd);

    // Set the current position of the file pointer, as an offset from the
    // beginning of the file.
    native protected void setFilePosition(int fd, int offset);

    // Close specified file.
    private void close(MutableInteger handle)
    {
        closeFile(handle.value);
    }

    // Read some data from the file and place in lineArray, starting
    // with the line desired and continuing for remaining elements of
    // the array, in the direction specified.
    // Returns the number of lines actually read.
    // Also updates pos to the current file offset.
    protected int basicRead(int fd, LogFilePos pos, ReadLogRequest requestData,
                            String[] lineArray, int alreadyDone,
                            Response response)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(LogFileReader.class.getName(),
                              "basicRead",
                              "fd, pos, requestData, lineArray," +
                              " alreadyDone, response");
        }

        int result = -1;
        byte direction = requestData.direction;

        try
        {
            // Direction 1 means forward; any other value is treated as backward.
            if (direction == 1)
            {
                // Forward reads pass alreadyDone as the line count, while backward reads fill the
                // part of the array that is not yet done. Callers must keep these two meanings
                // apart.
                result = readForwards(fd, lineArray, alreadyDone);
            }
            else
            {
                result = readBackwards(fd, lineArray,
                                       lineArray.length - alreadyDone);
            }

            // getFilePosition() returns bytes from beginning of file.
            // Just pass it through.
            pos.offset = getFilePosition(fd);
        }
        catch (LocalizableException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(LogFileReader.class.getName(),
                                      "basicRead", e);
            }

            // The exception's first message parameter is replaced with the file name before the
            // text is built, so the error names the file that was asked for.
            e.getParameters()[0] = requestData.name;
            // On failure, result stays -1 and pos keeps its old offset, because the position
            // update is skipped.
            response.errorMessage = e.getMessage();
        }

        // if enable trace is on, please only use traceResult, DO NOT use "result"
        int traceResult = result;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(LogFileReader.class.getName(),
                             "basicRead", traceResult);
        }

        return traceResult;
    }

    // Look for specified string in lines of log file that are at or after
    // specified index. If found, set status appropriately and return
    // index and offset of string in found member.
    private void searchForward(ReadLogResponse resp, int upTo, String searchFor)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(LogFileReader.class.getName(),
                              "searchForward", "resp, upTo, searchFor");
        }

        String[] lineArray = resp.lineArray;
        int length = searchFor.length();
        int index = 0;
        int pos = 0;
        boolean going = true;

        // Only the first upTo entries are scanned, since a forward read fills the array from index
        // 0.
        while (going && index < upTo)
        {
            String target = lineArray[index];
            // Lines shorter than searchFor give a negative maxPos, so they are skipped. An empty
            // searchFor matches at offset 0 of the first line.
            int maxPos = target.length() - length;

            pos = 0;
            while (going && pos <= maxPos)
            {
                // The match ignores case.
                if (target.regionMatches(true, pos, searchFor, 0, length))
                {
                    going = false;
                }
                else
                {
                    ++pos;
                }
            }

            // The index is advanced only on a miss, so after a match index and pos both point at
            // the hit.
            if (going)
            {
                ++index;
            }
        }

        if (!going)
        {
            // Status 0 marks a hit. On a miss the status is left as the caller set it, which
            // doSearch sets to 1.
            resp.status = 0;
            resp.foundIndex = index;
            resp.foundOffset = pos;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(LogFileReader.class.getName(), "searchForward");
        }
    }

    // Look for specified string in lines of log file that are at or before
    // specified index. If found, set status appropriately and return
    // index and offset of string in found member.
    private void searchBackward(ReadLogResponse resp, int backTo, 
                                String searchFor)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(LogFileReader.class.getName(),
                              "searchBackward", "resp, backTo, searchFor");
        }

        String[] lineArray = resp.lineArray;
        int length = searchFor.length();
        // Backward reads fill the tail of the array, so the scan starts at the last entry and
        // stops at backTo, which is the first filled slot. For example, a length of 10 with 4
        // lines read gives backTo 6.
        int index = lineArray.length - 1;
        int pos = 0;
        boolean going = true;

        while (going && index >= backTo)
        {
            String target = lineArray[index];

            // Starting at the last possible offset finds the rightmost hit in the line that is
            // nearest the end.
            pos = target.length() - length;
            while (going && pos >= 0)
            {
                if (target.regionMatches(true, pos, searchFor, 0, length))
                {
                    going = false;
                }
                else
                {
                    --pos;
                }
            }

            if (going)
            {
                --index;
            }
        }

        if (!going)
        {
            resp.status = 0;
            resp.foundIndex = index;
            resp.foundOffset = pos;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(LogFileReader.class.getName(), "searchBackward");
        }
    }

    // Search a log file for occurences of searchFor. If found, set found
    // elements of responseData. Also return line in which it was found.
    // Leaves fd positioned just after line in which string was found.
    // Note that in the forward direction searching, it is possible
    // that the requested string may span the boundary between/among 
    // two/more batches of input lines in the file.
    private int doSearch(MutableInteger handle, ReadLogRequest rq,
                         Response response, ReadLogResponse responseData)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(LogFileReader.class.getName(),
                              "doSearch", "handle, rq, response, responseData");
        }

        byte direction = rq.direction;

        // Status 1 means not found yet. The loop below keeps reading batches until a search sets
        // it to 0 or read returns 0 or less.
        responseData.status = 1;

        // oldPos is a copy of where the search started. It is restored after each missed batch and
        // is used later as one bound of the returned range.
        LogFilePos oldPos = new LogFilePos(rq.position); // Prepare to back up.
        int count = 0;            // Count how many times we read.
        int result = 0;           // Init value - to avoid leaving it "unknown."

        while (responseData.status != 0 &&
               (result = read(handle, rq.position, rq, responseData, response))
                                                                      > 0)
        {
            ++count;

            if (direction == 1)
            {
                searchForward(responseData, result, rq.searchFor);
            }
            else
            {
                searchBackward(responseData, responseData.lineArray.length -
                               result, rq.searchFor);
            }

            if (responseData.status != 0)
            {
                // After a miss the position goes back to the start, so the next read has to begin
                // from there.
                rq.position.copy(oldPos);
            }
        }

        // When read returns 0, the end of the file was reached with no hit. The response still
        // succeeds, but it carries no lines, and -1 tells handle() not to fill in the response
        // data.
        if (result == 0)
        {
            responseData.lineArray = null;
            response.status = 0;
            response.responseData = responseData;
            result = -1;
        }
        else if (result > 0)
        {
            if (direction == 1)
            {
                // The start and end of the range are stored in file order, whatever the search
                // direction.
                responseData.start = oldPos;
                responseData.end = rq.position;
            }
            else
            {
                responseData.start = rq.position;
                responseData.end = oldPos;
            }

            // We've read past where the request asked us to read.
            // Back up, and then read back upward to
            // where we realized we'd need to start.
            // If this setPos fails, just ignore it. Return what we got.
            if ((result < responseData.lineArray.length) && (count > 1) &&
                setPosition(handle, rq, oldPos))
            {
                // After all of the responseData.lineArray work that follows,
                // we will restore responseData.lineArray to this value.
                String[] oldArray = responseData.lineArray;

                responseData.lineArray =
                    new String[oldArray.length - result];

                // The read-back reports into a scratch Response, so a failure here cannot
                // overwrite the outcome of the search.
                Response temp = new Response((short)0, null);

                // Read in the opposite direction.
                rq.direction = (byte)-direction;
                int newRead = read(handle, oldPos, rq, responseData, temp);

                if (newRead < 0)
                {
                    // This is basically unexpected. Just ignore it.
                    if (temp.errorMessage != null)
                    {
                        PrintWriter out = MessageLog.getThreadLog();

                        out.println(temp.errorMessage);
                    }
                }
                else if (newRead > 0)
                {
                    String[] intermediate;

                    // If both reads fit, the original array is reused. Otherwise a larger array is
                    // built, and for a backward search foundIndex moves by the growth. For
                    // example, a length of 10 with 4 read and 8 read back grows by 2.
                    if (result + newRead <= oldArray.length)
                    {
                        intermediate = oldArray;
                    }
                    else
                    {
                        intermediate = new String[result + newRead];

                        // In this case (searching backwards), found index
                        // will need adjustment.
                        if (direction == -1) // Looking backwards.
                        {
                            responseData.foundIndex +=
                                result + newRead - oldArray.length;
                        }
                    }

                    if (direction == 1)
                    {
                        System.arraycopy(oldArray, 0, intermediate,
                                         newRead, result);
                    }
                    else
                    {
                        System.arraycopy(oldArray, oldArray.length - result,
                                         intermediate,
                                         intermediate.length - result - newRead,
                                         result);
                    }

                    // The lines that were read back are placed before the found lines in a forward
                    // search and after them in a backward search, so foundIndex shifts by the
                    // number of lines read back.
                    responseData.foundIndex += direction * newRead;

                    oldArray = intermediate;

                    String[] src = responseData.lineArray;

                    if (direction == 1)
                    {
                        System.arraycopy(src, src.length - newRead,
                                         oldArray, 0, newRead);
                    }
                    else
                    {
                        System.arraycopy(src, 0, oldArray,
                                         oldArray.length - newRead, newRead);
                    }

                    // result now counts all the lines in the array, and handle() passes it to
                    // trim().
                    result += newRead;
                }
                responseData.lineArray = oldArray;
            }
        }

        // if enable trace is on, please only use traceResult, DO NOT use "result"
        int traceResult = result;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(LogFileReader.class.getName(),
                             "doSearch", traceResult);
        }

        return traceResult;
    }

    /**
     * Shrinks the line array to the lines actually read. Backward reads fill the tail of the
     * array, so the tail is kept and foundIndex is moved down by the number of slots dropped.
     */
    private void trim(ReadLogResponse resp, int linesRead, byte direction)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(LogFileReader.class.getName(),
                              "trim", "resp, linesRead, direction");
        }

        String[] oldArray = resp.lineArray;
        String[] newArray = new String[linesRead];
        int startIndex;

        if (direction == 1)
        {
            startIndex = 0;
        }
        else
        {
            startIndex = oldArray.length - linesRead;
            resp.foundIndex -= startIndex;
        }
        System.arraycopy(oldArray, startIndex, newArray, 0, linesRead);
        resp.lineArray = newArray;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(LogFileReader.class.getName(), "trim");
        }
    }

    // Get and process the request. Use open(), close(), doSearch(), read(),
    // and setPosition(), supplied by the appropriate subclass, to do
    // most of the work. This routine handles platform-independent details.
    public void handle(Request request, Response response)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(LogFileReader.class.getName(),
                              "handle", "request, response");
        }

        // If the check fails, RequestChecker has already written the error into the response.
        if (!RequestChecker.isDesiredType(requestDataClass, request, response))
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(LogFileReader.class.getName(), "handle");
            }
            return;
        }

        // It has an object of the correct class. Now, process its values.
        ReadLogRequest requestData =
            (ReadLogRequest)request.requestData;

        // Prepend TSNM_HOME/log to relative pathname
        String tsnmDir = Environment.getEnv().homeDirectory();
        String path = new String(tsnmDir) + File.separatorChar + "log";

        String fileName = requestData.name;
        //if the requested file name does not go with the default log dir
        //only take the short name to append to the default log dir
        //for security purpose: to prevent browser users from reading files
        //outside the default log dir!!!
        if(fileName!=null)
        {
            // Only the final name component is kept and placed under the log directory, so the
            // request cannot reach files outside it. A null name is passed on unchanged.
            String shortName = (new File(fileName)).getName();
            requestData.name = path + File.separator + shortName;
        }

        MutableInteger handl = open(requestData, response);

        // When open returns null, nothing was opened, so there is nothing to close. Any error is
        // left in the response by open.
        if (handl == null)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(LogFileReader.class.getName(), "handle");
            }
            return;
        }

        ReadLogResponse responseData = new ReadLogResponse();

        responseData.lineArray =
            new String[Math.max(0, requestData.linesDesired)];

        byte direction = requestData.direction;
        int linesRead;         // Result of read for forward, search for both.

        if (requestData.searchFor != null)
        {
            linesRead = doSearch(handl, requestData, response, responseData);
        }
        else
        {
            LogFilePos current = requestData.position;
            LogFilePos initial = new LogFilePos(current);

            linesRead = read(handl, current, requestData, responseData, response);

            // A negative result means read failed. The response status is then left unchanged, and
            // the error text is whatever the read put there.
            if (linesRead >= 0)
            {
                if (direction == 1)
                {
                    responseData.start = initial;
                    responseData.end = current;
                }
                else
                {
                    responseData.start = current;
                    responseData.end = initial;
                }
            }
        }

        if (linesRead >= 0)
        {
            if (linesRead < requestData.linesDesired)
            {
                trim(responseData, linesRead, direction);
            }

            response.responseData = responseData;
            response.status = 0;
        }

        // The file is closed on every path that reached a successful open, including failed reads.
        close(handl);

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(LogFileReader.class.getName(), "handle");
        }
    }
}

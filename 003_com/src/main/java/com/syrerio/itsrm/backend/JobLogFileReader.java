/*
 * Implements the open, read and reposition steps of LogFileReader for a job log, using the base
 * class's descriptor-based file helpers. open settles the starting offset, opens the named file
 * and wraps the descriptor in a MutableInteger handle. read and setPosition later unwrap that
 * handle. When opening fails, the error text and status 12 are put on the response and a null
 * handle is returned.
 */
package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;

public class JobLogFileReader extends LogFileReader
{
   @Override
   protected MutableInteger open(ReadLogRequest requestData, Response response)
   {
	  final String method = "open";
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(JobLogFileReader.class.getName(), method, "requestData, response");
      }

      LogFilePos position = requestData.position;

      // A negative offset is replaced with 0 only when direction is 1; for any other direction the
      // negative value goes to openFile unchanged.
      if (position.offset < 0L && requestData.direction == 1)
      {
         position.offset = 0L;
      }

      int fd = -1;
      try
      {
         // openFile receives the offset narrowed to int.
         fd = openFile(requestData.name, (int)position.offset);

         if (position.offset < 0L)
         {
            // After opening with a negative offset, the real position from getFilePosition is
            // written back into the request's position, so later steps work from a concrete
            // offset.
            position.offset = getFilePosition(fd);
         }
      }
      catch (LocalizableException e)
      {
    	 if (TraceLogger.enableTrace) {
             TraceLogger.exception(JobLogFileReader.class.getName(), method, e);
          }

         // The last parameter slot of the exception is set to the requested file name before its
         // message text is copied into the response.
         Object[] args = e.getParameters();
         args[args.length - 1] = requestData.name;
         response.errorMessage = e.getMessage();
         response.status = 12;
      }

      // fd stays negative when openFile threw or returned a negative value, and null is then
      // returned as the handle.
      if (fd < 0)
      {
    	  MutableInteger traceResult = null;
    	  if (TraceLogger.enableTrace) {
    	         TraceLogger.exit(JobLogFileReader.class.getName(), method, traceResult);
    	  }
    	  return traceResult;
    	  
      }

      MutableInteger traceResult = new MutableInteger(fd);
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(JobLogFileReader.class.getName(), method, traceResult);
      }
      
      return traceResult;
   }

   @Override
   protected int read(MutableInteger handle, LogFilePos pos, ReadLogRequest rq, ReadLogResponse rd, Response response)
   {
	  final String method = "read";   
	   
	  if (TraceLogger.enableTrace) {
         TraceLogger.entry(JobLogFileReader.class.getName(), method, "handle, pos, rq, rd, response");
      }
	  
      // Lines are read into rd.lineArray starting at index 0.
      int traceResult = basicRead(handle.value, pos, rq, rd.lineArray, 0, response);
      if (TraceLogger.enableTrace) {
          TraceLogger.exit(JobLogFileReader.class.getName(), method, traceResult);
	  }
      
      return traceResult;
   }

   @Override
   protected boolean setPosition(MutableInteger handle, ReadLogRequest rq, LogFilePos newPos)
   {
      // The offset is narrowed to int, and success is reported whatever setFilePosition does.
      setFilePosition(handle.value, (int)newPos.offset);

      return true;
   }   
}

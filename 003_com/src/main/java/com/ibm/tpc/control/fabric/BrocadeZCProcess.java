/*
 * Starts the BrocadeZoneControl executable as a child process and exchanges newline-terminated
 * text lines with it through its standard input and output. Callers must call exec first, then any
 * mix of writeLine and readLine, then endExec, because all three rely on the process and stream
 * fields that exec fills in. Every method traces its entry and exit and logs and rethrows any
 * exception. readLine polls the output instead of blocking, so it can give up after
 * OutbandZoneControl.timeOut milliseconds without data.
 */
package com.ibm.tpc.control.fabric;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Runs the BrocadeZoneControl executable and exchanges lines with it.
 */
public class BrocadeZCProcess {

    // process related variables
    private Process proc = null;
	/**
	 * Set by exec and closed by endExec; writing here feeds the child's standard input, and
	 * p_stdout reads the child's standard output.
	 */
	private OutputStream p_stdin = null;
	private InputStream p_stdout = null;
	
    // logger related variables
    private ILogger traceLogger = ZoneConstants.traceLogger;
    private ILogger msgLogger = ZoneConstants.msgLogger; 

	private static final String className = BrocadeZCProcess.class.getName();
	/**
	 * Ends in a space, and exec adds another before the address; Runtime.exec(String) splits on
	 * whitespace, so the double space still yields just the program and the address as arguments.
	 */
	private static final String exeName = new StringBuffer().append(OutbandZoneControl.executableLocation).
			append("BrocadeZoneControl ").toString();
    
	/**
	 * Returns SUCCESS_RC once the process is running; any failure to start is rethrown after
	 * logging instead of being turned into ERROR_RC.
	 */
	int exec(final String address) throws Exception{
	    
		final String operation = "exec";
	    final String command = new StringBuffer().append(exeName).append(" ").append(address).toString();

        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,operation);
        
	    try{
        
	    	// Running the launch inside doPrivileged makes the permission check use this class's
	    	// permissions, not those of every caller on the stack.
	    	proc = (Process) AccessController.doPrivileged
			            	(new PrivilegedExceptionAction()
                        		{
			                        public Object run() throws IOException
                        			{
                            			return Runtime.getRuntime().exec(command);
                        			}
                        	}
                        	);
			// The process's output stream is the child's stdin and its input stream is the child's
			// stdout, so the names are reversed from the getter names.
			p_stdin = proc.getOutputStream();
			p_stdout = proc.getInputStream();
        
            }
	        	        
            catch(PrivilegedActionException pe)
			{
	        	// doPrivileged wraps the checked IOException from run, so the real cause is
	        	// unwrapped here and that, not the wrapper, is logged and rethrown.
	        	Exception e = pe.getException();
	        	
	        	if ((msgLogger != null) && (msgLogger.isLogging()))
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);
	        	
				if((traceLogger != null) && (traceLogger.isLogging()))
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);
	            		traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.ERROR_RC);
                }
               
                throw e; 
	        }
            catch(Exception e)
            {
                if ((msgLogger != null) && (msgLogger.isLogging()))
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);

                if((traceLogger != null) && (traceLogger.isLogging()))
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);
                    	traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.ERROR_RC);
                }
                
                throw e; 
            }
				
    if((traceLogger != null) && (traceLogger.isLogging()))
    		traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.SUCCESS_RC);
    
	return BrocadeZoneOnLinux.SUCCESS_RC; 
	}

	/**
	 * Needs a prior successful exec; closing stdin first signals end of input so the child can
	 * finish before waitFor blocks on it.
	 */
	int endExec() throws Exception
	{
		final String operation = "endExec";

        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,operation);

        try
        {
            p_stdin.close();
            p_stdout.close();

            proc.waitFor();
            proc.exitValue();
            // Clearing proc lets the process object be collected; another exec is needed before
            // the other methods can be used again.
            proc = null;

        }
		catch(Exception e)
        {
            if ((msgLogger != null) && (msgLogger.isLogging()))
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);

            if((traceLogger != null) && (traceLogger.isLogging()))
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);
				traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.ERROR_RC);
            }

            throw e;
        }
        if((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.SUCCESS_RC);
		}
		return BrocadeZoneOnLinux.SUCCESS_RC;
	}
	/**
	 * Returns the characters read before the first newline or end of stream, without the newline;
	 * a carriage return before the newline stays in the result.
	 */
	String readLine() throws Exception
	{
		final String operation = "readLine";
		StringBuffer line = new StringBuffer();
		int ch = 0;
		long startTime = 0;

        if((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,operation);
		}

		try
		{
			// The timeout clock starts here and restarts after each character, so timeOut limits
			// the gap between bytes, not the time for the whole line.
			startTime = System.currentTimeMillis();
        	if((traceLogger != null) && (traceLogger.isLogging()))
			{
				traceLogger.text(IRecordType.TYPE_INFO,className,operation,
				new StringBuffer().append("Start Time = ").append(startTime).append(". Timeout is set to ").append(OutbandZoneControl.timeOut).toString());
			}
			// ends on a newline or end of stream; throws when no byte arrives within the timeout
			while(true)
			{
				// Reading only when available() is positive keeps read from blocking, which lets
				// the loop below check the timeout.
				if(p_stdout.available() > 0)
				{
					ch = p_stdout.read();
	        		if((traceLogger != null) && (traceLogger.isLogging()))
					{
						traceLogger.text(IRecordType.TYPE_INFO,className,operation,
						new StringBuffer().append("Read = ").append(ch).toString());
					}
					if(ch == '\n' || ch == -1)
					{
						break;
					}
					else
					{
						line.append((char)ch);
						startTime = System.currentTimeMillis();
        				if((traceLogger != null) && (traceLogger.isLogging()))
						{
							traceLogger.text(IRecordType.TYPE_INFO,className,operation,
							new StringBuffer().append("Start Time = ").append(startTime).toString());
						}
					}
				}
				else
				{
				  try
				  {
					// Polls every 100 milliseconds; an interrupt just cuts one sleep short and the
					// loop carries on.
					Thread.sleep(100);
				  }
				  catch(InterruptedException ie)
				  {
				    if((traceLogger != null) && (traceLogger.isLogging()))
					{
						traceLogger.text(IRecordType.TYPE_INFO,className,operation,
						new StringBuffer().append("Ignore exception ").append(ie.getLocalizedMessage()).toString());
					}
				  }
				  long now = System.currentTimeMillis();
				  if((traceLogger != null) && (traceLogger.isLogging()))
				  {
					traceLogger.text(IRecordType.TYPE_INFO,className,operation,
					new StringBuffer().append("Now Time = ").append(now).toString());
				  }
				  // With timeOut 5000 and the last byte at time 1000, the check at 6000 or later
				  // throws, so a stalled child is noticed within about 100 ms of the limit.
				  if(now-startTime >= OutbandZoneControl.timeOut)
				  {
					if((traceLogger != null) && (traceLogger.isLogging()))
					{
						traceLogger.text(IRecordType.TYPE_MISC_DATA,className,operation, "Read failed: Timeout");
				            traceLogger.exit(IRecordType.TYPE_EXIT, className, operation);
					}
				    // This exception has no message; the catch below logs the
				    // Scanner_runScannerError message and rethrows it to the caller.
				    throw new Exception();
				  }
				}
			}
		}
        catch(Exception e)
        {
            if ((msgLogger != null) && (msgLogger.isLogging()))
       		{
                msgLogger.message(IRecordType.TYPE_ERR,className,operation, "Scanner_runScannerError");
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);
            }
            if((traceLogger != null) && (traceLogger.isLogging()))
            {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);
				traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.ERROR_RC);
            }
            throw e;
        }

        if((traceLogger != null) && (traceLogger.isLogging()))
		{
	        	traceLogger.exit(IRecordType.TYPE_EXIT,className,operation);
		}
		return line.toString();
	}

	/**
	 * Assumes exec has set up the streams; returns SUCCESS_RC or rethrows the write failure after
	 * logging.
	 */
	int writeLine(String line) throws Exception
	{
		
	final String operation = "writeLine";


	if((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,operation,
			new StringBuffer().append("Line to write = ").append(line).toString());
		}

		try
		{
			// Leading and trailing whitespace is removed and exactly one newline added, so a line
			// passed in with its own newline is not sent twice; the bytes use the platform's
			// default charset.
			p_stdin.write(line.trim().getBytes());
			p_stdin.write("\n".getBytes());
			// Flushing sends the command to the child now rather than leaving it buffered while
			// readLine waits for the reply.
			p_stdin.flush();
		}
		catch(Exception e)
        {
            if ((msgLogger != null) && (msgLogger.isLogging()))
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);

            if((traceLogger != null) && (traceLogger.isLogging()))
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, operation, e);
				traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.ERROR_RC);
            }

			throw e;
        }

        if((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,operation,BrocadeZoneOnLinux.SUCCESS_RC);
		}
		return BrocadeZoneOnLinux.SUCCESS_RC;
	}

}

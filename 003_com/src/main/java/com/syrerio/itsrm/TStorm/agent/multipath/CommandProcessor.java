package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.TStorm.agent.extension.CmdProcessor;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs an external command and keeps its output either as strings or, after
 * executeCommandGetStream, as open streams for the caller to read.
 */
public class CommandProcessor
{
	private String stdOut = "";
	private String stdErr = "";

	private InputStream stdOutStream; // for calling process
	private InputStream stdErrStream; // for calling process

	private String[] command; // args
	private File file; // dir
	boolean processStream = true; // true returns (processed)String, false returns Stream

	/** Construct command processor
	 */
	public CommandProcessor(String[] command, File file)
	{
		super();
		this.command = command;
		this.file = file;
	}
	
	public int executeCommand()
    {
        int rc = 8;
        // With no working directory the command goes through CmdProcessor, which takes one joined
        // string, so arguments holding spaces are split again; with a directory the array is
        // passed to Runtime.exec unchanged.
        if (file == null) {
            rc = executeCmdExecer();
        } else {
            rc = executeRuntime();
        }
        return rc;
    }
	
	/** 
	 * Executes command, leaving its output as streams.
	 * 
	 * @return Command return code
	 */
	public int executeCommandGetStream()
	{
		// The flag is never reset, so every later run on this instance also leaves the streams
		// open and skips waiting for the process.
		processStream = false;
		return executeCommand();
	}

	/** 
	 * Executes command.
	 * 
	 * @return Command return code
	 */
	private int executeRuntime()
	{
		String methodName = "executeRuntime()";
		
		// Process/Runtime
		int rc = 0;
		Process process = null;
		
		// Command
		String cmd = "";
		
		if (TraceLogger.enableTrace)
		{
			for (int i = 0; i < command.length; i++) {
				cmd += command[i] + " ";
			}
			TraceLogger.entry( getClass().getName(), methodName, cmd);
		}
		
		try {
			process = Runtime.getRuntime().exec(command, null, file);
			if (TraceLogger.enableTrace) { TraceLogger.traceMessage( 2, CommandProcessor.class.getName(), "executeRuntime", "Process exec "+cmd+" returned"); }
			
			// Get output stream
			stdOutStream = process.getInputStream();
			stdErrStream = process.getErrorStream();
			final InputStream errStream = stdErrStream;
			final String[] errText = { "" };
			Thread errReader = null;
			if (processStream)
			{
				// stderr is read on its own thread while stdout is read here, so neither
				// pipe can fill and block the child.
				errReader = new Thread() {
					public void run() { errText[0] = processStream( errStream); }
				};
				errReader.start();
				stdOut = processStream( stdOutStream);
				stdOutStream.close();
				stdOutStream = null;
			}
	
			// Get err stream
			if (processStream)
			{
				errReader.join();
				stdErr = errText[0];
				stdErrStream.close();
				stdErrStream = null;
			}
	
			if (processStream)
			{
		        // The child's exit code is traced and returned as this method's result.
		        int returnCode = process.waitFor();
		        rc = returnCode;
				if (TraceLogger.enableTrace) { TraceLogger.traceMessage( 2, CommandProcessor.class.getName(), "executeRuntime", "Process for "+cmd+" finished with returnCode="+returnCode); }
			}
		} catch (InterruptedException ie) {
			rc = 8;
			if ( TraceLogger.enableTrace) { TraceLogger.exception( getClass().getName(), methodName, ie); }
		} catch (IOException ioe) {
			rc = 8;
			if ( TraceLogger.enableTrace) { TraceLogger.exception( getClass().getName(), methodName, ioe); }
		} catch (Exception e) {
			rc = 8;
			if ( TraceLogger.enableTrace) { TraceLogger.exception( getClass().getName(), methodName, e); }
		}

		if (TraceLogger.enableTrace) { TraceLogger.exit( getClass().getName(), methodName, rc); }
		return rc;
	}
	
	private int executeCmdExecer()
	{
	    int rc = 8;
	    String methodName = "executeCmdExecer";
	    
	    String cmd = "";
	    for ( int i=0 ;i < command.length; i++) {
	        cmd += command[i] + " ";
	    }
	    if (TraceLogger.enableTrace)
	    {
	        TraceLogger.entry( getClass().getName(), 
	                methodName, cmd );
	    }
	    // Processor with new command
	    CmdProcessor cmdProcessor = new CmdProcessor(cmd);

	    rc = cmdProcessor.execCmd();

	    // Output is copied only on success, so after a failure getStdOut and getStdErr still
	    // return the previous values, empty strings on a fresh instance.
	    if (rc == 0) {
	        stdOut = cmdProcessor.getStdOut();
	        stdErr = cmdProcessor.getStdErr();

	    } else {
	        if (TraceLogger.enableTrace) {  
	            TraceLogger.traceMessage(1, getClass().getName(), methodName,
	                    "CmdProcessor() failed with rc=" + rc);
	        }
	    }

	    return rc;
	}

	/**
	 * Process stream read from command executed
	 * 
	 * @param stream Stream read from command executed
	 * @return Stream data read
	 */
	private String processStream( InputStream stream)
	{
		String methodName = "processStream()";
		BufferedInputStream buff;
		String buffer = "";
		int charCode = 0;
		
		try{
			buff = new BufferedInputStream( stream);
			
			while ((charCode = buff.read()) != -1) {
				// Each byte becomes one char, so multibyte output is not decoded, and string
				// concatenation makes large outputs slow.
				buffer += (char) charCode;
			}
	
			buff.close();
		} catch (IOException ioe) {
			if ( TraceLogger.enableTrace) { TraceLogger.exception( getClass().getName(), methodName, ioe); }
		}
		return buffer;
	}

	/**
	 * Returns output.
	 * 
	 * @return Out text.
	 */
	public String getStdOut()
	{
		return stdOut;
	}

	/**
	 * Returns error output.
	 * 
	 * @return err text.
	 */
	public String getStdErr()
	{
		return stdErr;
	}

	/**
	 * Returns error stream.
	 * 
	 * @return err stream.
	 */
	public InputStream getStdErrStream()
	{
		return stdErrStream;
	}

	/**
	 * Returns output stream.
	 * 
	 * @return out stream.
	 */
	public InputStream getStdOutStream()
	{
		return stdOutStream;
	}
}

package com.syrerio.itsrm.tools.Service;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs commands and reads their output.
 */
public class CommandInformation {


	/** The runtime. */
	private Runtime runtime = null;
	
	/** The proc. */
	private Process proc = null;
	
	/** The in. */
	private BufferedReader in = null;
	
	/** The command. */
	private String command = "";
	
	/** The cmd arr. */
	private String[] cmdArr = null;
	
	/**
     * Constructor.
     */
	public CommandInformation()
	{
		runtime = Runtime.getRuntime();			
	}
	
	/**
	 * Run the command.
	 * 
	 * @param cmd	the command to run
	 * @return int	0 if the command was started, -1 otherwise
	 */
	@Deprecated //Use runCmd(String[] cmd) instead if possible
	public int runCmd( String cmd )
	{
		 
		// Returns 0 once the process has started, not when it has finished; the exit status is
		// checked only in cleanCmd(true).
		int rc = 0;
		setCommand(cmd);
		try {
			System.out.println( "Running command: " + cmd );
			// The command is split on whitespace, so arguments that contain spaces cannot be
			// passed intact this way.
			proc = new ProcessBuilder( cmd.trim().split( "\\s+" ) ).redirectError( ProcessBuilder.Redirect.INHERIT ).start();
			in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		} catch(Exception e) {
			System.out.println(e.toString());
			rc = -1;
		}
		
		return rc;
	}
	
	
	/**
	 * Run the command with an array of arguments.
	 * 
	 * @param cmd
	 * @return
	 */
	public int runCmd( String[] cmd )
	{
		 
		// Also returns 0 once the process has started. Each array element reaches the process as
		// one argument, with no shell splitting.
		int rc = 0;
		setCmdArr(cmd);
		try {
			// getCommandString also sets the command field as a side effect, so getCommand
			// reflects this call either way.
			System.out.println( "Running command(with args): " + getCommandString( cmd ) );
			proc = new ProcessBuilder( cmd ).redirectError( ProcessBuilder.Redirect.INHERIT ).start();
			in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		} catch(Exception e) {
			System.out.println(e.toString());
			rc = -1;
		}
		
		return rc;
	}
	
	
	/**
	 * Retrieve the next line of output from the running command.
	 * 
	 * @return the next line of output, or null at the end or on error
	 */
	public String getLine()
	{
		String buffer = "";
		
		try {
			// Throws a NullPointerException, which the catch turns into a null return, if no
			// command has been started. Only standard output is read here.
			buffer = in.readLine();
		} catch(Exception e ) { 
			System.out.println("Error reading in string from output of \"" + getCommand() + "\"");
			buffer = null;
		} 
		
		return buffer;
	}
	
	
	/**
	 * Clean up the command.
	 */
	public void cleanCmd( boolean waitForProc )
	{
		try {
			
			if ( waitForProc )
			{
			
				// Blocks until the process exits. Output that was not read beforehand could fill
				// the pipe and stall the child.
				proc.waitFor();
				int returnValue = proc.exitValue();
				
				if (returnValue != 0 ) 
				{
		            System.out.println("There was error(" + returnValue + ") executing \"" + command + "\"");
				}
			}
			
			in.close();
			
		} catch(Exception e ) { 
			// cleanup failures are ignored
		}
		finally
		{
			// Resets state even when waiting or closing failed, so the object can run another
			// command.
			command = "";
			cmdArr = null;
	        proc = null;
	        in = null;
		}
	}
	
	public void cleanCmd(  )
	{
		cleanCmd( true );
	}
	
	
	
	/**
	 * @return the command
	 */
	public String getCommand() {
		// When an argument array was used, the arguments are joined with single spaces without
		// quoting; otherwise the plain command string is returned.
		String ret = command;
	    if( cmdArr != null ){
	    	ret = "";
			for (int i=0; i< cmdArr.length; i++)
			{
				ret += " " + cmdArr[i];
			}
			ret = ret.trim();
		}
		return ret ;
	}
	
	
	/**
	 * Convert the string array to a string of commands.
	 * 
	 * @param commandArray
	 * @return
	 */
	public String getCommandString( String[] commandArray )
	{
		String cmd = "";
		for (int i=0; i<commandArray.length; i++)
		{
			// Quotes only when a space appears after the first character; a leading space (index
			// 0) is left unquoted. This output is used only for display.
			if ( commandArray[i].indexOf(" ")  > 0  )
			{
				cmd += "\""+ commandArray[i] +"\"";
			}
			else
			{
				cmd += commandArray[i];
			}
			if ( i != commandArray.length - 1 )
				cmd += " ";
		}
		
		setCommand(cmd);
		return cmd;
	}


	/**
	 * @param command the command to set
	 */
	public void setCommand(String command) {
		this.command = command;
	}


	/**
	 * @return the cmdArr
	 */
	public String[] getCmdArr() {
		return cmdArr;
	}


	/**
	 * @param cmdArr the cmdArr to set
	 */
	public void setCmdArr(String[] cmdArr) {
		this.cmdArr = cmdArr;
	}
	

}

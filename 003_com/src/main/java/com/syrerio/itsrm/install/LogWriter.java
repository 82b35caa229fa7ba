package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class LogWriter extends PrintWriter
{
	private static class Queuer implements Runnable
	{
		private String msg;
		public Queuer(String pMsg)
		{
			msg = pMsg;
			// this Runnable instance is used to queue an InstallLog.addMessage
			// event (that runs on the Swing Dispatch Thread.)
			SwingUtilities.invokeLater(this);
		}
		public void run()
		{
			InstallLog.addMessage(msg);
		}
	}

	/**
	 * Static, so the count is shared by all instances and reset only when error dialogs are
	 * switched off.
	 */
	private static int errorCount;
	
	private boolean dialogOnError = true;
	private boolean displayLogMessage = true;
	private int severityOffset;
	private int tsIndentLength;
	
	/**
	** Controls whether error messages are shown in a dialog
	** (as opposed to only being counted by the LogWriter
	** instance.)
	**
	** @param	pDialogOnError	if true, error messages
	**			are shown in a dialog
	*/
	public static void setDialogOnError(boolean pDialogOnError)
	{
		PrintWriter printWriter = MessageLog.getDefaultLog();
		if (!(printWriter instanceof LogWriter))
			return;
		
		LogWriter self = (LogWriter)printWriter;
		
		self.dialogOnError = pDialogOnError;
		
		// When error dialogs are switched off, start counting
		// the held errors from zero.
	
		if (!pDialogOnError)
			errorCount = 0;
	}
	
	/**
	** Controls whether installation log messages are pushed out
	** to the user interface (as opposed to being held by the
	** LogWriter instance.)
	**
	** @param	pDisplayLogMessage	if true, messages
	**			are displayed via the user interface
	*/
	public static void setDisplayLogMessage(boolean pDisplayLogMessage)
	{
		PrintWriter printWriter = MessageLog.getDefaultLog();
		if (!(printWriter instanceof LogWriter))
			return;
		
		LogWriter self = (LogWriter)printWriter;
		
		self.displayLogMessage = pDisplayLogMessage;
	}
	
	/**
	** Returns the number of errors that have been
	** sent to the LogWriter since error dialogs were
	** last switched off, that is, the number of errors
	** that were held by the LogWriter instance.
	**
	** @return	number of errors
	*/
	public static int getErrorCount()
	{
		return errorCount;
	}

    public LogWriter()
    {
    	super(System.err);

		/*
		** Get the time stamp format from the message logger
		*/
		SimpleDateFormat tsFormatter = MessageLog.getDateFormat();
		// The layout is a timestamp, one separator, then the message id. For a 19-character
		// timestamp, tsIndentLength is 20 and the severity letter is at index 27.
		tsIndentLength = tsFormatter.format(new Date()).length() + 1;
		severityOffset = tsIndentLength + 7;
	}
	
    /**
    ** Prints a log message.  If the dialogOnError flag is set, also shows
    ** error messages in a dialog.
    **
    ** @param	msg <code>String</code>
    */
    public void println(String msg)
    {
	    System.err.println(msg);

		// Queuer posts to the Swing event thread, so callers may log from any thread.
		if (displayLogMessage)
			new Queuer(msg);
			
		// Messages too short to reach the severity position are never treated as errors.
		if (msg.length() > severityOffset)
		{
			char sevCode = msg.charAt(severityOffset);

			// Count error messages in the event that we're not
			// showing dialog messages.  This provides the caller
			// with a non-zero error count so it can decide what
			// to do about the installation process.
				
			if (sevCode == 'E')
			{
				if (dialogOnError)
				{
					/*
					** Extract the message id and text and pop up a dialog.
					*/
					String msgID = msg.substring(tsIndentLength, severityOffset+1);
					String text = msg.substring(severityOffset + 3);
					JOptionPane.showMessageDialog(Install.frame, text, msgID, JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					++errorCount;
				}
			}
		}
	}
}

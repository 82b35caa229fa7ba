package com.syrerio.itsrm.tools.partitiontable;

import com.ibm.log.FileHandler;
import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is a wrapper class for the <tt>PDLogger</tt> logging API. It contains
 * a single instance that can be used anywhere inside this application to log
 * information to either <tt>System.out</tt> or to a log file. It also
 * understands how to read messages from the ITSRM message repository.
 * <p>
 * Generally, this object is initialized by calling the static
 * <tt>MigrateLogger.getLogger()</tt> method which will return the shared
 * <tt>MigrateLogger</tt>. You should then immediately call the
 * <tt>createLogger</tt> method. (Calling <tt>createLogger</tt> does nothing
 * if the <tt>MigrateLogger</tt> has already been initialized.) After
 * initialization, the <tt>logMessage</tt> (and other) methods can be called
 * to add entry lines to the log. Finally when the log is complete, the
 * <tt>closeLogger</tt> method should be called to ensure that the log is
 * properly flushed.
 */
public class MigrateLogger
{
    /**
     * Relative to the install directory, which getInstallDir returns with its trailing separator.
     */
    private static final String TOOLS_DIR = "data" +File.separator+
        "server" +File.separator+ "tools" +File.separator;

    private static final String FILE_NAME = "migrateTable.log";

    /** The underlying log instance; null until createLogger is called. */
    private PDLogger _logger = null;

    /** The resource bundle from which to read message resources. */
    private ResourceBundle _bundle = null;

    /**
     * Created eagerly, so the resource bundle is loaded when the class loads; if loading fails,
     * _bundle stays null and logMessage writes nothing.
     */
    private static final MigrateLogger _mLogger = new MigrateLogger();

    private static final String BUNDLE_NAME =
        "com.syrerio.itsrm.xmsg.MigrateMessages";

    /**
     * Cached only after a non-empty result, so a failed lookup is retried on the next call.
     */
    private static String _installDir = null;

    /**
     * Simple constructor used to obtain a reference to the resource bundle
     * from which messages will be obtained.
     */
    private MigrateLogger() {
        try {
            _bundle = ResourceBundle.getBundle(BUNDLE_NAME,
                Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Obtain a reference to the static <tt>MigrateLogger</tt> instance
     * associated with this application. This instance can be used
     * independently of a given log file. If a log file has been initialized,
     * then log entries are written to the given log file. Otherwise, log
     * entries are written only to <tt>System.out</tt>.
     * @return A reference to the shared instance of the <tt>MigrateLogger</tt>
     * class.
     */
    public static MigrateLogger getLogger() {
        return _mLogger;
    }

    /**
     * Get the installation directory used by this copy of ITSRM.
     * @return The name of the ITSRM installation directory located on
     * this system.
     */
    public String getInstallDir() {

        if (_installDir != null) {
            return _installDir;
        }

        String dir = "";
        String os = System.getProperty("os.name");
        Process proc = null;
        BufferedReader reader = null;
        String line = null;
        //windows
        if (os.startsWith("Windows"))
        {
            // The WASHome value ends in "device"; everything before it, trailing separator
            // included, is taken as the install directory.
            String winRegQeury="reg query \"HKLM\\SYSTEM\\CurrentControlSet\\Services\\IBMWAS61Service - DeviceServer\\Parameters\" /v WASHome";            
            try
            {
            	proc=Runtime.getRuntime().exec(winRegQeury);
            	reader=new BufferedReader(new InputStreamReader(proc.getInputStream()));
            	while ((line=reader.readLine()) != null)
            	{
            		int idx=line.indexOf("REG_SZ");
            		// Only the registry output line holding the value contains REG_SZ; header
            		// lines are skipped.
            		if (idx==-1) continue;
            		//the result line is WASHome REG_SZ C:\Program Files\IBM\SRM61\device
            		line=line.substring(idx+6).trim();
            		// If "device" is missing, idx is -1 and substring throws; the catch below
            		// leaves dir empty.
            		idx=line.lastIndexOf("device");
            		dir=line.substring(0,idx);
            	}
            }
            catch (Exception e) 
            {          	
            	e.printStackTrace();          	
            }
            finally
            {
            	if (proc!=null) proc.destroy();
            	if (reader!= null) 
            	{
            		try {
						reader.close();
					} catch (Exception e) {
						// ignore
					}
            	}
            }            
        } else { //Unix
        	String grepQuery="grep \"^Home\" /etc/Tivoli/TSRM/registry";
        	
        	try 
        	{
        		// Run through /bin/sh so that the quoted pattern reaches grep unchanged.
        		proc=Runtime.getRuntime().exec(new String[]{"/bin/sh", "-c", grepQuery});
        		reader=new BufferedReader(new InputStreamReader(proc.getInputStream()));
        		if ((line=reader.readLine()) != null)
        		{
        			int idx=line.indexOf("=");
        			// Assumes "Home= value", skipping '=' and the one character after it; the path
        			// is cut at its last "data".
        			line=line.substring(idx+2).trim();
        			idx=line.lastIndexOf("data");
        			dir=line.substring(0, idx);
        		}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				if (proc!=null) proc.destroy();
				if (reader!=null) {
					try {
						reader.close();
					} catch (Exception e) {
						//ignore
					}
				}
			}
        }
        
        if (dir != null && !dir.equals("")) {
            _installDir = dir;
        }

        // May return an empty string, which makes the log file path relative to the working
        // directory.
        return dir;
    }

    /**
     * Create a logger that writes to the migration log file in the tools
     * directory of the installation. Does nothing if a logger already exists.
     */
    public synchronized void createLogger() {

        // Synchronized so that concurrent first calls cannot each build and attach a separate file
        // handler.
        if (_logger != null) {
            return;
        }

        PDLogger pdLogger = new PDLogger();
        FileHandler handler = new FileHandler();
        handler.setFileName(getInstallDir()+TOOLS_DIR+FILE_NAME);
        pdLogger.addLogEventListener(handler);
        MigrateFormatter formatter = new MigrateFormatter();        
        handler.setFormatter(formatter);

        _logger = pdLogger;
    }

    /**
     * Cleanup any open log file associated with this <tt>MigrateLogger</tt>.
     * Note, it is okay to call this method even when the logger has not
     * been initialized.
     */
    public void closeLogger() {
        if (_logger != null) {
            // Only the FileHandler added in createLogger is registered, so index 0 is that
            // handler.
            _logger.getLogEventListeners()[0].close();
        }
    }

    /**
     * This method can be used to obtain a message from the associated
     * <tt>ResourceBundle</tt> and to write it to the log file established in
     * the call to <tt>createLogger</tt>. It can be called so long as the
     * message key exists in the resource bundle.
     *
     * @param   msgId   The key (id) for the message to be logged.
     */
    public void logMessage(String msgId) {
        try {
            if (_bundle != null) {
                String message = _bundle.getString(msgId);
                if (message != null) {
                    traceMessage(message);
                }
            }
        } catch (MissingResourceException mre) {
            traceMessage("Message ID "+msgId+" was not found in resource bundle.");
        }
    }

    /**
     * This methods expands the corresponding message <tt>msgId</tt> in the
     * resource bundle using the <tt>insert1</tt> string and then writes it to
     * the log.
     *
     * @param msgId
     *            String key that identifies the message to be logged.
     * @param insert1
     *            String replacement value.
     */
    public void logMessage(String msgId, String insert1) {
        logMessage(msgId, new String[] {insert1});
    }
    
    /**
     * This methods expands the corresponding message <tt>msgId</tt> in the
     * resource bundle using the <tt>insert1</tt> and <tt>insert2</tt> strings
     * and then writes it to the log.
     *
     * @param msgId
     *            String key that identifies the message to be logged.
     * @param insert1,insert2
     *            String replacement values.
     */
    public void logMessage(String msgId, String insert1, String insert2) {
        logMessage(msgId, new String[] {insert1, insert2});
    }
    
    /**
     * This methods expands the corresponding message <tt>msgId</tt> in the
     * resource bundle using the <tt>insert1</tt>, <tt>insert2</tt>, and
     * <tt>insert3</tt> strings and then writes it to the log.
     *
     * @param msgId
     *            String key that identifies the message to be logged.
     * @param insert1,...,insert3
     *            String replacement values.
     */
    public void logMessage(String msgId, String insert1, String insert2, String insert3) {
        logMessage(msgId, new String[] {insert1, insert2, insert3});
    }
    
    /**
     * This methods expands the corresponding message <tt>msgId</tt> in the
     * resource bundle using the <tt>inserts</tt> strings and then writes it
     * to the log.
     *
     * @param msgId
     *            String key that identifies the message to be logged.
     * @param inserts
     *            String replacement values.
     */
    public void logMessage(String msgId, String[] inserts) {
        try {
            if (_bundle != null) {
                String message = _bundle.getString(msgId);
                if (message != null) {
                    // The inserts fill MessageFormat placeholders {0}, {1}, and so on, in order.
                    message = MessageFormat.format(message, inserts);
                    traceMessage(message);
                }
            }
        } catch (MissingResourceException mre) {
            traceMessage("Message ID "+msgId+" was not found in resource bundle.");
        }
    }

    /**
     * Write a generic text message to the associated log file and/or to
     * <tt>System.out</tt>. The message source information is set to the empty
     * string.
     *
     * @param   message An optional string to be logged.
     */
    public void traceMessage(String message) {
        traceMessage("", message);
    }

    /**
     * Write a generic text message to the associated log file and/or to
     * <tt>System.out</tt>. Method name to set the message source information.
     *
     * @param   method  The name of the method and the object involved.
     * @param   tableName   The name of the table being actioned.
     * @param   message An optional string to be logged.
     */
    public void traceMessage(String method, String tableName, String message) {
        traceMessage(method+"("+tableName+"): ", message);
    }

    /**
     * Write a generic text message to the associated log file and/or to
     * <tt>System.out</tt>. Method name to set the message source information.
     *
     * @param   method  The name of the method and the object involved.
     * @param   message An optional string to be logged.
     */
    public void traceMessage(String method, String message) {

        // Blank messages are dropped silently, on both the console and the file path.
        if (message == null || message.trim().equals(""))
            return;

        // Until createLogger runs, output goes to System.out instead of the log file.
        if (_logger == null) {
            if (method == null || method.trim().equals(""))
                System.out.println(message);
            else
                System.out.println(method+":\n\t"+message);
        } else {
            _logger.text(Level.INFO, null, method, message);
        }
    }

    /**
     * This method can be used to write exception information to the log file
     * associated with this logger.
     *
     * @param   exception   The exception to be logged.
     */
    public void traceException(Throwable exception) {
        traceException("", exception);
    }

    /**
     * This method can be used to write exception information to the log file
     * associated with this logger.
     *
     * @param   method  The name of the method and the object involved.
     * @param   exception   The exception to be logged.
     */
    public void traceException(String method, Throwable exception) {
        traceException(method, exception, "");
    }

    /**
     * This method can be used to write exception information to the log file
     * associated with this logger.
     *
     * @param   exception   The exception to be logged.
     * @param   message An optional string to be logged.
     */
    public void traceException(Throwable exception, String message) {
        traceException("", exception, message);
    }

    /**
     * This method can be used to write exception information to the log file
     * associated with this logger.
     *
     * @param   method  The name of the method and the object involved.
     * @param   exception   The exception to be logged.
     * @param   message An optional string to be logged.
     */
    public void traceException(String method,
                          Throwable exception,
                          String message)
    {
        // Without a file logger, the text goes to System.err followed by the stack trace.
        if (_logger == null) {
            System.err.println(method+": "+message);
            exception.printStackTrace();
        } else {
            _logger.exception(Level.ERROR, null, method, exception, message);
        }
    }
}

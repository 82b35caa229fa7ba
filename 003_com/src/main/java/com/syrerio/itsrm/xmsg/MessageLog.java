package com.syrerio.itsrm.xmsg;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.storage.MessageFormatter;
import com.syrerio.itsrm.storage.StorageException;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import org.apache.soap.SOAPException;

/**
 * A helper class to help facilitate access to the localized strings contained
 * in the message properties files. The strings within these files may
 * contain <code>{n}</code> parameters to be inserted. If the text for a
 * message id cannot be found, the arguments are appended to the end of the
 * message, one per line.
 *
 * @see LocalizableException
 */
public class MessageLog
{
   /**
    * Amount by which messages which are too long are indented after
    * the first line.
    * This amount assumes that the message does not have a "<i>msgID:</i> "
    * or "<i>timestamp</i> <i>msgID:</i> " prepended.
    */
   public static final String INDENT = "                                     ";

   /**
    * Amount by which messages with a different location in the message will be indented. This indentation is to the "<i>msgID:</i> " string.
    * This string will be indented by the length of the "<i>msgID:</i> " string.
    * @see MessageLog#TS_INDENT
    */

   public static final String ID_INDENT = "        ";
   /**
    * Amount by which messages with a different location in the message will be indented. This indentation is to the "<i>timestamp</i> " string
    * to the location of the "<i>msgID:</i>" string.
    * This string will be indented by the length of the "<i>timestamp</i> " string.
    * @see MessageLog#ID_INDENT
    */
   public static final String TS_INDENT =       "                            ";
/**
 * This variable contains the indent, in characters, of the timestamped messages.  The primary utility for this variable is in determining the starting point of the message id.
 */
public static final int TS_INDENT_LENGTH = TS_INDENT.length();
   static final String TEXT_UNAVAILABLE = "<text unavailable>";

  /**
   * <code>messageFormatter</code> is
   * a MessageFormatter.
   *
   * @see MessageFormatter
   */
  public static MessageFormatter messageFormatter;

  // Thread log output goes to stderr until another log is set.

  static {
	  messageFormatter = new MyMessageFormatter();
  }
  
  static {
	  setThreadLog( new PrintWriter(System.err, true) );
  }

  static SimpleDateFormat tsFormatter = getDateFormat();




  /**
   * Maps a message-id prefix (three or five characters, see idToKey) to the resource that renders
   * ids with that prefix. It is filled only by the static initializers and the register methods,
   * and is read without locking afterwards.
   */
  static Map<String, MessageResource> messageTable = new HashMap<String, MessageResource>();
  /**
   * Package name of this class with its trailing dot. A resource built without an override file
   * loads the bundle named messageRoot plus its table key.
   */
  static String messageRoot;

// Indicate whether a message token should be prepended to the beginning
// of a message.  There are four cases for formatted messages: no prepend,
// just msg-id, just timestamp, and with both msg-id and timestamp.

private static final int PREPEND_NONE = 0;
private static final int PREPEND_ID = 1;
/**
 * These values index the indents array, so PREPEND_NONE..PREPEND_ALL must stay 0..3, with ID as
 * bit 0 and TS as bit 1.
 */
static final int PREPEND_TS = 2;
// Specify both bits.
private static final int PREPEND_ALL = PREPEND_ID | PREPEND_TS;

  /*
  * Initialize MessageLog when class is loaded.
  */
 static
   {
		// Register a resource for each of the standard message property files.
		String[] propertyFiles = MessageDirectory.propertyFiles;
		// The standard property files are registered with no override file, so each one loads the
		// bundle named after its key under messageRoot. A later put with the same key replaces the
		// earlier entry.
		for (int i = propertyFiles.length - 1; i >= 0; i--) {
			messageTable.put(propertyFiles[i], new MessageResource());
		}

		String classname = MessageLog.class.getName();
		int index = classname.lastIndexOf('.');
		messageRoot = classname.substring(0, index + 1);

	  // The wrapper reads messageTable and the thread log, so it is created and registered only
	  // after the table and the writer are set up in the earlier static blocks.
	  MessageLogWrapper wrapper = new MessageLogWrapper();


	  registerBTCmsgs();
	  registerDeviceMsgs();
	  MessageRegistry.registerProvider(wrapper);

	  LoggerRegistry.setDefaultLogger(wrapper);

	  // This entry is put last, so it replaces any earlier "CNFG_" entry. Its five-character key
	  // is reached only by ids whose fourth and fifth characters are non-digits.
	  messageTable.put("CNFG_", new MessageResource("com.syrerio.itsrm.xmsg.ConfigUIErrorMessages"));
   }


/**
 * This method is a callback that is called from the static initialization method for this class.
 * This method places the <code>com.syrerio.agent.log.coreMsgs</code> in the <code>messageTable</code> at key "BTC".
 */
public static void registerBTCmsgs(){
	messageTable.put("BTC", new MessageResource("com.syrerio.agent.log.coreMsgs"));
}

public static void registerDeviceMsgs(){
	
	// put entries into messageTable for every message file from Device server that should be considered for rendering a TPC 
	// message id as the TPC string

	
	messageTable.put("HWN", new MessageResource("com.ibm.tpc.disk.resources.APIMessages"));

	// Five-character keys such as this one are used only when idToKey finds them in the table. Ids
	// with those five letters map here, and all other ids fall back to the three-letter key.
	messageTable.put("BTAFM", new MessageResource("com.ibm.tpc.fabric.api.resources.FabricManagerMsgs"));
	
	// "BTA" is the three-character fallback for any BTA id whose five-character prefix is not
	// registered, so BTAFM and BTAZC ids never reach it.
	messageTable.put("BTA", new MessageResource("com.ibm.tpc.discovery.resources.JobLoggingTMS"));
	messageTable.put("BTAZC", new MessageResource("com.syrerio.sanmgmt.tsanm.resources.ZoneControlTMS"));

	messageTable.put("HWNPM", new MessageResource("com.ibm.tpc.perf.api.resources.PerfManagerMsgs"));
	
	messageTable.put("HWNTM", new MessageResource("com.ibm.tpc.tape.api.resources.TapeManagerMsgs"));
	
	messageTable.put("HWNLM", new MessageResource("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs"));

	messageTable.put("HWNEM", new MessageResource("com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs"));
	
	messageTable.put("HWNRM", new MessageResource("com.syrerio.itsrm.xmsg.RmUIErrorMessages"));

	messageTable.put("EMS", new MessageResource("com.syrerio.itsrm.xmsg.DmcUIErrorMessages"));

	messageTable.put("HWNOP", new MessageResource("com.ibm.tpc.optimizer.api.resources.OptimizerManagerMsgs"));

	messageTable.put("HWNCA", new MessageResource("com.ibm.tpc.smac.resources.SMACMessages"));

}
  
/**
 * @return a new instance of the date format that is used when formatting the timestamp.
 */
 public static SimpleDateFormat getDateFormat()
 {
	 // A new instance is returned each time because SimpleDateFormat is not thread-safe. The
	 // shared tsFormatter is still locked at each use. Example output: "2010-03-04
	 // 05:06:07.089-0500".
	 return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
 }

/**
 * @return the current <code>PrintWriter</code> in use by the current <code>TSThread</code> for outputting formatted messages.
 */
 public static PrintWriter getThreadLog()
 {
	 // Property slot 0 holds the log writer.
	 return (PrintWriter)TSThread.getProperty(0);
 }

   /**
    * Set the PrintWriter that the current <code>TSThread</code> uses
    * for outputting formatted messages.
    *
* @param pOutput is the destination for log output.
    */
 public static void setThreadLog(PrintWriter pOutput)
 {
	 // Slot 0 is shared by getThreadLog, getDefaultLog and setDefaultLog, so every caller must
	 // keep using this same index.
	 TSThread.setProperty(0, pOutput);
 }

 /**
 * @return the default <code>PrintWriter</code> that all <code>TSThread</code>s will used.
 */
 public static PrintWriter getDefaultLog()
 {
	 return (PrintWriter)TSThread.getDefaultProperty(0);
 }

 /**
 * Set the default <code>PrintWriter</code> that all <code>TSThread</code>s will use for outputting formatted messages.
 * This value will be used by all <code>TSThread</code>s that do not have a per <code>TSThread</code> specific <code>PrintWriter</code>.
 *
 * @param pOutput is the destination for log output.
 */
 public static void setDefaultLog(PrintWriter pOutput)
 {
	 TSThread.setDefaultProperty(0, pOutput);
 }
 
 /**
  * stdout and stderr share one unbuffered PrintStream, so their output interleaves in call order.
  * Thread logs that already wrap System.err keep the stream they captured when they were created.
  */
 public static void redirectErrOut(OutputStream logStream) {
	 PrintStream pStream = new PrintStream(logStream);
	 System.setOut(pStream);
	 System.setErr(pStream);
 }

 /**
  * Get the key for a translation table, given the
  * first chars of an msgID. An msgID of the form
  * "WWW114W" would return "WWW", while one of the
  *  form "HWNPM022I" would return "HWNPM" if that key is registered.
  *
  * @param id is the message id to use in creating a table key.
  * @return a table key.
  */
 static String idToKey(String id)
 {
   // A null id maps to the empty key, which finds no resource, so the text renders as unavailable.
   if (id == null) return "";

   int length = id.length();

   // Does 4th or 5th char have a digit, or is the 5-char prefix unknown?
   if (length < 5 || Character.isDigit(id.charAt(3)) || Character.isDigit(id.charAt(4)) ||
       messageTable == null || !messageTable.containsKey(id.substring(0, 5)))
   {
	   // Yes, so use first 3 chars.
	   if (length > 3)
	   {
		   length = 3;
	   }
   }
   else
   {
	   // No, so use first 5 chars.
	   length = 5;
   }
   return id.substring(0, length);
 }

   /**
    * Read the message bundle associated with the specified message id.
* This method converts the message ID into a table key, finds the <code>MessageResource</code>
* that has a matching key, makes sure its bundle is loaded and returns it.
* This method provides
* a standard mechanism for obtaining the bundle for a given message
    * id.
    *
* @param id is the message id that is being mapped to the resource.
* @return a <code>ResourceBundle</code> containing localized format data for the corresponding key, or  <code>null</code>.
    */
  private static ResourceBundle getBundle(String  id)
  {
    String key = idToKey(id);
    MessageResource
           mr  = messageTable.get(key);
    // If no resource matches, null is returned and renderMessage yields TEXT_UNAVAILABLE.
    if (mr == null) return null;

    // The bundle is loaded on first use. A failed load leaves messages null and is never retried.
    mr.ensureLoaded(key);
    return mr.messages;
  }

  /**
* Render a localizable message, using a message-id/parameter-array combination.
* Return a message which is suitable for presentation to an end-user.  The message will be looked up in the provided bundle.
*
 * @param messages containing the text of local language.
* @param id the key of the message pattern in <code>messages</code>.
* @param parms is the set of objects that are to be inserted into the formatted <code>{n}</code> fields.
* @return the localized message with inserts, or <code>TEXT_UNAVAILABLE</code>.
  */


  static String renderMessage(ResourceBundle messages, String  id, Object[] parms)
  {
	  String
		result = TEXT_UNAVAILABLE,
		pattern = null;
	  if (messages != null) {
		  try {
			  // Any lookup failure, such as a missing key or a non-string value, is treated the
			  // same as having no bundle.
			  pattern = messages.getString(id);
		  }
		  catch (Exception e) {
			  pattern = null;
		  }
	  }

    if (pattern != null) {
		try {

			// A formatting failure also falls back to TEXT_UNAVAILABLE, so callers get that
			// constant rather than an exception.
			result = IntlMessageFormat.format(pattern, parms);
		}
		catch (Exception e) {
		  result = TEXT_UNAVAILABLE;
    }
	 }

	return result;
  }

/**
 * This method formats the pieces of the message so that they are located where they should be placed.
 *
 * @param id is the message id that is being logged.
 * @param msgText is the text that is associated with the message id.
 * @param args are the substitution arguments for <code>id</code>.
 * @param whichPieces determines which pieces of the constructed message that we are going to use.  Will be one of the static constants defined in this class.
 * @return the formatted message.
 * @see MessageLog#PREPEND_NONE
 * @see MessageLog#PREPEND_ALL
 * @see MessageLog#PREPEND_ID
 * @see MessageLog#PREPEND_TS
 */

  static String format(String id, String msgText, Object[] args, int whichPieces)
  {
	// The prefix pieces are appended in order, timestamp before id, so the output reads "timestamp
	// id: text". The prefix widths are what the indents table and extractMsgID depend on.
	StringBuffer space = new StringBuffer(80);

	if (whichPieces > 0)
	{
		  // Prepend timestamp?
		  if ((PREPEND_TS & whichPieces) == PREPEND_TS)
		  {
			  // Yes - prepend timestamp.
			  synchronized(tsFormatter) {
				  space.append(tsFormatter.format(new Date()));
			  }
			  space.append(" ");
		  }

		  // Prepend ID?
		  if ((PREPEND_ID & whichPieces) == PREPEND_ID)
		  {
			  space.append(id);
			  space.append(": ");
		  }
	}

	  space.append(msgText);

	// Is text unavailable?
	if (msgText == TEXT_UNAVAILABLE && args != null)
	{
	  // Yes, so append the args.  If the string were available,
	  // they would have been used in the call to format.

	  for (int i = 0; i < args.length; ++i)
	  {
		space.append(LocalizableException.lineSeparator);
		// whichPieces selects the indent, so it must be in the range 0..3 or this throws
		// ArrayIndexOutOfBoundsException.
		space.append(indents[whichPieces]);
		space.append(args[i]);
	  }
	}

	// Lastly, convert the buffer into a String.
	return space.toString();
  }

  /**
  * Assemble all the bits and pieces into a single line.
  * This method renders a localized message text for <code>id</code>, using the dynamic text
  * specified in <code>args</code>, and uses the format routine to form the output string.
 *
 * @param id is the string based id.
* @param args is the array of text strings.
* @param whichPieces determines which pieces of the constructed message that we are going to use.  Will be one of the static constants defined in this class.
 * @return formatters' output with
* <ol><li>a timestamp, if specified in <code>whichPieces</code>.</li>
* <li>a message-id, if specified in <code>whichPieces</code>.</li>
* <li>a localized message, which is rendered using the id and dynamic text.</li></ol>
 * @see MessageLog#PREPEND_NONE
 * @see MessageLog#PREPEND_ALL
 * @see MessageLog#PREPEND_ID
 * @see MessageLog#PREPEND_TS
  */

  private static String getPieces(String id, Object[] args, int whichPieces)
  {
	return format(id, renderMessage(getBundle(id), id, args), args, whichPieces);
  }

  private static String getBigPieces(String id, Object[] args, int whichPieces)

  {
    // Formats the pattern with Util.formatLine instead of IntlMessageFormat.

    String msg = null;
    ResourceBundle messages = getBundle(id);
    if (messages != null) {
		try {
			// A failed lookup leaves msg null, and msg then becomes TEXT_UNAVAILABLE below.
			msg = messages.getString(id);

		} catch (Exception e) {
	}


	}


    StringBuffer space = new StringBuffer(80);

    if (whichPieces > 0)
    {
          // Prepend timestamp?
          if ((PREPEND_TS & whichPieces) == PREPEND_TS)
          {
              // Yes - prepend timestamp.
              synchronized(tsFormatter) {
                  space.append(tsFormatter.format(new Date()));
              }
              space.append(" ");
          }

          // Prepend ID?
          if ((PREPEND_ID & whichPieces) == PREPEND_ID)
          {
              space.append(id);
              space.append(": ");
          }
    }

    boolean ok = false;

    // With no pattern, ok stays false, so the args are listed one per line just as in format().
    if (msg == null) msg = TEXT_UNAVAILABLE;
    else
     {
      try {
          StringBuffer textbuf = new StringBuffer(2048);
          Util.formatLine(msg, textbuf, args);
          space.append(textbuf.toString());
          ok = true;

	  }
      catch (Exception e) {
	  }
    }

    // This path is reached when the pattern is missing or when Util.formatLine throws. Null args
    // are shown as their placeholder, for example "{2}", instead of "null".
    if (!ok) {
      space.append(msg);

      if (args != null) {
	  for (int i = 0; i < args.length; ++i) {
	      space.append(LocalizableException.lineSeparator);
	      space.append(indents[whichPieces]);

	      if (args[i] != null) space.append(args[i].toString());
	      else {
	          space.append('{');
	          space.append(i);
	          space.append('}');
	      }
	  }
      }
    }

    return space.toString();

  }

  public static String getMessage(String id, Object[] args)
  {
    return getPieces(id, args, PREPEND_ALL);
  }

  public static String getMessage(String id)
  {
    return getPieces(id, null, PREPEND_ALL);
  }

  public static String getMessage(String id, Object arg1)
  {
    Object[] args = {arg1};
    return getPieces(id, args, PREPEND_ALL);
  }

  public static String getMessage(String id, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return getPieces(id, args, PREPEND_ALL);
  }

  public static String getMessage(String id, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return getPieces(id, args, PREPEND_ALL);
  }

  /**
 * Render the message for <code>id</code> using the dynamic text specified in <code>args</code>.
 * This method only prepends the timestamp to the message.  No message id is prepended to the message.
 * This is useful for messages from the device servers.
 *
  * @param id the message id whose text is to be rendered.
 * @param args contain dynamic text parameters that can be used in the localized message.
 * @return the appropriate localized message.
   */
  public static String getMessageTS(String id, Object[] args)
  {
    return getPieces(id, args, PREPEND_TS);
  }

  public static String getMessageNoTS(String id, Object[] args)
  {
    return getPieces(id, args, PREPEND_ID);
  }

  public static String getMessageNoTSBig(String id, Object[] args)
  {
    return getBigPieces(id, args, PREPEND_ID);
  }

  public static String getMessageNoTS(String id)
  {
    return getPieces(id, null, PREPEND_ID);
  }

  public static String getMessageNoID(String id, Object[] args)
  {
    return getPieces(id, args, PREPEND_NONE);
  }

  public static String getMessageNoIDBig(String id, Object[] args)
  {
    return getBigPieces(id, args, PREPEND_NONE);
  }

  public static String getMessageNoID(String id)
  {
    return getPieces(id, null, PREPEND_NONE);
  }

  public static String getMessageNoID(String id, Object arg1)
  {
    Object[] args = {arg1};
    return getPieces(id, args, PREPEND_NONE);
  }

  public static String getMessageNoID(String id, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return getPieces(id, args, PREPEND_NONE);
  }

  public static String getMessageNoID(String id, Object arg1, Object arg2,
                                      Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return getPieces(id, args, PREPEND_NONE);
  }

  public static void logMessage(String id, Object[] msgArgs)
  {
    String text = getMessage(id, msgArgs);
    logText(text);
  }

/**
 * This method logs a specific message from a device server to the log.  The messages are recalled so that they may be localized.
 *
 * @param id is the id of the message that is to be formatted printed.
 * @param args are the string arguments that are used to substitute for the <code>{n}</code> fields in the message.
 * @see MessageLog#getMessageTS
 */

  public static void logDeviceServerMessage(String id, Object[] args) {
    String text = getMessageTS(id, args);
    logText(text);
  }

/**
 * This method logs the message to the log.
 * @param text is the string that is to be printed out.
 */
  static void logText(String text)
  {
    PrintWriter output=getThreadLog();
    try{
            // This encodes to UTF-8 and decodes back. UTF-8 support is required on every JVM, so
            // the fallback branch should not be reached in practice.
            output.println(new String(text.getBytes("UTF-8"), "UTF-8"));
    }catch (UnsupportedEncodingException uee){
	output.println(text);
    }
  }

  public static void logMessage(String id)
  {
    logMessage(id, (Object[])null);
  }

  public static void logMessage(String id, Object arg1)
  {
    Object[] args = {arg1};
    logMessage(id, args);
  }


  public static void logMessage(String id, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    logMessage(id, args);
  }

  public static void logMessage(String id, Object arg1, Object arg2,
                                Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    logMessage(id, args);
  }


   /**
    * Get the text of a message and its arguments, followed by the message
    * (or class name) of a Throwable and its stack trace. The purpose
* of this method is to produce extra detailed messages that are used to diagnose
* problems.
    *
* @param id is the id that is used to derive the base message text.
* @param t is the Throwable that has to render its stack trace.
* @param msgArgs the arguments which define the parameters of the message.
* @return the localized message, followed by the exception text and stack trace.

   */

public static String getMessageWithStack(String id, Throwable t, Object[] msgArgs) {
		StringBuffer result = new StringBuffer(160);

	result.append(getMessage(id, msgArgs));
	result.append(LocalizableException.lineSeparator);

	// The Throwable must not be null, or this throws NullPointerException.
	String eMsg = t.getMessage();

	if (eMsg != null) {
		// GeneralException and LocalizableException messages are appended without INDENT. All
		// other messages get the INDENT prefix.
		if (t instanceof GeneralException || t instanceof LocalizableException) {
			// skip indent line
		} else {
			result.append(INDENT);
		}
		result.append(eMsg);
	} else {
		// No explanation is available anyway, we might as well give the class name,
		// since that's helpful for understanding some exceptions.
		result.append(t.getClass().getName());
	}

	result.append(LocalizableException.lineSeparator);

	// Only this throwable's own frames are printed. Causes and suppressed exceptions are not
	// included.
	StackTraceElement[] elems = t.getStackTrace();
	for (int i = 0; i < elems.length; ++i) {
		result.append("\tat " + elems[i]);
		result.append(LocalizableException.lineSeparator);
	}
	return result.toString();
}

   /**
    * Get a message ID and its arguments, followed
* by the message of an exception. This method is generally used to provide
* a reformatted message along with the exception text.  Once a message has been localized, the Exception provides the system details that may help further in debugging the problems.
    *
* @param id the message id that is used to look up the raw message text
* @param e the exception contains specific text that is to be rendered in the log file.
* @param msgArgs an array containing the arguments to be substituted.
* @return a formatted message text.
   */

public static String getMessageWithException(String id, Exception e,
												Object[] msgArgs) {
	StringBuffer result = new StringBuffer(160);

	result.append(getMessage(id, msgArgs));

	String eMsg = e.getMessage();

	// Append exception info only if there is any
	if (eMsg != null) {
		result.append(LocalizableException.lineSeparator);
		if ((e instanceof GeneralException)
				|| (e instanceof LocalizableException))
			;
		else {
			result.append(INDENT);
		}
		result.append(eMsg);
	}

	return result.toString();
  }

  /**
* Simple function which calls <code>getMessageWithException(String, Exception, Object[])</code> with
* <code>args</code> set to <code>null</code>.
* @see MessageLog#getMessageWithException(String, Exception, Object[])
  */

  public static String getMessageWithException(String id, Exception e)
  {
    return getMessageWithException(id, e, (Object[])null);
  }
  public static String getMessageWithException(String id, Exception e,
                                               Object arg1)
  {
    Object[] args = {arg1};
    return getMessageWithException(id, e, args);
  }


  public static String getMessageWithException(String id, Exception e,
                                               Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return getMessageWithException(id, e, args);
  }


  public static String getMessageWithException(String id, Exception e,
                                               Object arg1, Object arg2,
                                               Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return getMessageWithException(id, e, args);
  }

  public static void logThrowableWithStack(String id, Throwable t)
  {
    // A single empty-string insert is passed, so a {0} in the pattern renders as empty rather than
    // staying as the unfilled "{0}".
    logThrowableWithStack(id, t, new Object[] {""} );
  }

   /**
    * Log a message ID and its arguments, followed
* by the throwable's message and stack trace.
    *
    * @param id the message id that is used to look up the raw message text
    * @param t the throwable contains text that is to be rendered in the log file.
* @param msgArgs an array containing the arguments to be substituted
   */

  public static void logThrowableWithStack(String id, Throwable t, Object[] msgArgs)
  {
    String text = getMessageWithStack(id, t, msgArgs);
    PrintWriter output=getThreadLog();
	try{
			output.println(new String(text.getBytes("UTF-8"), "UTF-8"));
	}catch (UnsupportedEncodingException e){
		output.println(text);
	}
}

  /**
    * Same as logThrowableWithStack, with the text of the message <code>iKey</code>
* (without id) as the only insert.
    *
    * @param id the message id that is used to look up the raw message text
    * @param t the throwable contains text that is to be rendered in the log file.
* @param iKey the message id of the insert text
  */

public static void logThrowableWithStackAndKeyedInserts(String id, Throwable t, String iKey)
{
	String insert = getMessageNoID(iKey);
	Object[] args = {insert};
	logThrowableWithStack(id, t, args);
}

	/**
        * This method identifies connection problems reported through SOAP or SQL related exceptions.
        * Those are logged with a short message; any other throwable is logged with its stack trace.
*
	 * @param t is the exception / throwable instance that needs to be parsed.
        * @param causeID is the causative message id
        * @return the message ID that has been logged or null
	 */

        public static String logPossibleConnectionException(Throwable t, String causeID)
        {
               String stemID = null;
               String deviceAPIErrorStemID = "SRV085400E";
               SOAPException se;
               String causeMessage;

               // Only UndeclaredThrowableException, SQLException and DBConnectRuntimeException are
               // checked for connection causes. Any other throwable goes to the full-stack branch.
               if (t instanceof UndeclaredThrowableException) {
                       Throwable e = t.getCause();

                       // The cause is unwrapped one level further when it is a RemoteException, so
                       // a SOAPException can be found under either wrapper.
                       if (e instanceof RemoteException) {
 			e = e.getCause();
		}


               if (e instanceof SOAPException) {
 			se = (SOAPException)e;
 			causeMessage = se.getMessage();

 			// The pattern must match the entire message. Pattern.matches anchors at both ends, and
 			// "." does not match line breaks, so a multi-line message does not match.
 			if (causeMessage != null && Pattern.matches(".*java\\.net.*Exception.*", causeMessage)) {
                               // a java.net exception is reported with a short message
                               stemID = "SRV085596E";
                       }
               }
       }
       else if (t instanceof SQLException || t instanceof DBConnectRuntimeException) {
               causeMessage = t.getMessage();

               if (causeMessage != null && (Pattern.matches(".*java\\.net.*Exception.*", causeMessage) ||
                   Pattern.matches(".*java\\.*InvocationTargetException.*", causeMessage))) {
                       stemID = "GEN0050E";
               }
       }

       if (stemID != null) {
               logMessage(stemID);
       }
       else { // an unexpected Exception, log as fully as it makes sense
               // causeID is used as a message id. Its text, without the id, becomes the single
               // insert of the device API error message.
               logThrowableWithStackAndKeyedInserts(deviceAPIErrorStemID, t, causeID);
       }
       // The return value is null when the full stack trace was logged, and the short id
       // otherwise.
       return stemID;
	}

  public static void logException(String id, Exception e, Object[] msgArgs)
  {
    String text = getMessageWithException(id, e, msgArgs);
    PrintWriter output=getThreadLog();
	try{
		output.println(new String(text.getBytes("UTF-8"), "UTF-8"));
	}catch (UnsupportedEncodingException uee){
		output.println(text);
	}
  }

  public static void logException(String id, Exception e)
  {
    logException(id, e, (Object[])null);
  }
  public static void logException(String id, Exception e, Object arg1)
  {
    Object[] args = {arg1};
    logException(id, e, args);
  }

  public static void logException(String id, Exception e,
                                    Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    logException(id, e, args);
  }

  public static void logException(String id, Exception e,
                                    Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    logException(id, e, args);
  }

  /**
* Output the message of a <code>StorageException</code>, formatted with <code>messageFormatter</code>.
* @param e is the <code>Storage Exception</code> that is to be be formatted into a log message
   */

  public static void logException(StorageException e)
  {
	String text = e.getMessage(messageFormatter);
	PrintWriter output=getThreadLog();
	try{
		output.println(new String(text.getBytes("UTF-8"), "UTF-8"));
	}catch (UnsupportedEncodingException uee){
		output.println(text);
	}
  }

/**
 * This method returns the message id portion of a timestamped message.
 * It skips the first (TS_INDENT_LENGTH) characters and, starting
 * from there, gets the next 8 characters.
 * @param s a timestamped message.
 * @return the 8-character substring of the input param that assumes the fully-expanded text of the input parameter as &lt;timestamp&gt;&nbsp;&lt;messageID&gt;, or null if it is too short.
 */
public static String extractMsgID(String s)
{
	// This assumes a timestamp of exactly TS_INDENT_LENGTH characters followed by an 8-character
	// id. An id of any other length comes back truncated or with extra characters.
	return ((s.length() < TS_INDENT_LENGTH + 8) ? null : s.substring(TS_INDENT_LENGTH, TS_INDENT_LENGTH + 8));
}
	/*
	* This method loads the native library and loads the static info
	*/
	public static void initNative()
	{
		// The default formatter is set before the native library is loaded and initialized.
		StorageException.setDefaultFormatter(messageFormatter);
		OSException.load();

		init();
	}

  private static native void init();

  /** This message formatter renders message ids through <code>getMessage</code>.  If the text is not available, the substituent objects are appended with system dependent end-of-line characters.
   */
  private static class MyMessageFormatter implements MessageFormatter
	{
		/**
		 * @see MessageFormatter#format(String, Object[])
		 */
		public String format(String msgID, Object[] parms)
		{
			return MessageLog.getMessage(msgID, parms);
		}

		/**
		 * @see MessageFormatter#formatSystemError(String)
		 */
		public String formatSystemError(String systemError)
		{
			return INDENT + systemError;
		}
  }


/**
 * Indexed by whichPieces: 0 none, 1 id, 2 timestamp, 3 both. Each entry is as wide as the prefix
 * it lines up under.
 */
private static final String[] indents = new String[] {"", ID_INDENT, TS_INDENT, INDENT}; // Maps from whichPieces to indent to apply.
}

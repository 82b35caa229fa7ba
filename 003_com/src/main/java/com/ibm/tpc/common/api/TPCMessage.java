package com.ibm.tpc.common.api;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The <code>TPCMessage</code> class serves as the basic means to encapsulate messages from the API. 
 * By storing messages in this message-centric approach, the messages can be localized or 
 * displayed in English easily. The class contains the ID of the message and the inserts 
 * that are built into the message.
 */


public class TPCMessage implements Cloneable, Comparable, Serializable, Distinguishable {

	/**Unknown message type*/
	public static final short TYPE_UNKNOWN = 0;
	/**Information message type*/
	public static final short TYPE_INFO = 1;
	/**Warning message type*/
    public static final short TYPE_WARN = 2;
    /**Error message type*/
    public static final short TYPE_ERR = 3;

	private static final String DEFAULT_MSG1 = "Message resource {0} is missing from {1}.";
	private static final String DEFAULT_MSG2 = "Unable to load {0} for message resource {1}.";
	
	/**Hash table of bundles for the various component message IDs*/
	private static Hashtable<String, ResourceBundle> htBundles = new Hashtable<String, ResourceBundle>(26);
	/**Hash table of bundle names for the various component message IDs*/
	private static Hashtable<String, String> htBundleNames = new Hashtable<String, String>(26);
	
	/*
	 * Initialize the bundle names for the various component message IDs
	 */

	static {
		// Keys are the 3-character ID prefix plus the component ID. The component ID is empty when
		// characters 3 and 4 are digits, which gives 3-letter keys such as "SRV". Otherwise it is
		// two letters, giving keys such as "HWNPM". IDs whose key is not listed have no bundle.
		htBundleNames.put("HWN",  	"com.ibm.tpc.disk.resources.APIMessages");
		htBundleNames.put("BTAFM",  "com.ibm.tpc.fabric.api.resources.FabricManagerMsgs");
		htBundleNames.put("HWNPM",  "com.ibm.tpc.perf.api.resources.PerfManagerMsgs");
		htBundleNames.put("HWNTM",  "com.ibm.tpc.tape.api.resources.TapeManagerMsgs");
		htBundleNames.put("TSMMS",  "com.ibm.tpc.tsm.api.resources.TSMManagerMsgs");
		htBundleNames.put("HWNLM",  "com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
		htBundleNames.put("BTAVM",  "com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
		htBundleNames.put("SRV",	"com.syrerio.itsrm.xmsg.SRV");
		htBundleNames.put("HWNCC",	"com.ibm.tpc.policy.api.resources.ConfigurationCheckerMsgs");
		htBundleNames.put("HWNEM",  "com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs");
		htBundleNames.put("HWNAU",  "com.ibm.tpc.sso.resources.SingleSignOnServiceMsgs");
		htBundleNames.put("HWNRM",  "com.syrerio.itsrm.xmsg.RmUIErrorMessages");
		htBundleNames.put("EMSG",  "com.syrerio.itsrm.xmsg.DmcUIErrorMessages");
		htBundleNames.put("HWNOP",	"com.ibm.tpc.optimizer.api.resources.OptimizerManagerMsgs");
		htBundleNames.put("HWNDA",	"com.ibm.tpc.data.api.resources.DataManagerMsgs");
		htBundleNames.put("HWNEP",	"com.ibm.tpc.ep.logging.NativeAPIMsgs");
		htBundleNames.put("HWNCA",	"com.ibm.tpc.smac.resources.SMACMessages");
		htBundleNames.put("TSNMServiceManager", "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager");
		htBundleNames.put("HWNAS",	"com.ibm.tpc.agentless.resources.AgentlessServerMsgs");
	}

	
	/**ID of this message*/
	private String strMsgId;
	/**List of the inserts in the message*/
	private String[] astrInserts;

	/**
	 * Serial version
	 */
	static final long serialVersionUID = 2096267658782765626L;

	/**
	 * Constructor with ID and List of Inserts
	 * @param strMsgId ID of this message
	 * @param astrInserts List of the inserts in the message
	 */
	public TPCMessage(String strMsgId,
	                  String... astrInserts)
	{
		// validate only logs an ID of the wrong shape and keeps it as given. Later accessors such
		// as charAt(9) can still throw on it.
		this.strMsgId = validate(strMsgId);
		this.astrInserts = astrInserts;
	}

	/**
	 * Copy constructor
	 * @param tmCopy Message to be copied
	 */
	public TPCMessage(TPCMessage tmCopy)
	{
		this.strMsgId = tmCopy.strMsgId;
		if (tmCopy.astrInserts == null)
		{
			this.astrInserts = null;
		}
		else
		{
			this.astrInserts = new String[tmCopy.astrInserts.length];
			// Only the array is copied. The strings themselves are shared, which is fine because
			// strings are immutable.
			for (int i = this.astrInserts.length - 1; i >= 0; --i)
			{
				this.astrInserts[i] = tmCopy.astrInserts[i];
			}
		}
	}

	/**
	 * Get the complete ID of the message
	 * @return The complete ID of the message
	 */
	public final String getMsgId()
	{
		return this.strMsgId;
	}

	/**
	 * Get the prefix of the message ID
	 * @return The prefix of the message ID
	 */
	public final String getMsgPrefix()
	{
		// Assumes the ID has at least 3 characters, or substring throws.
		return this.strMsgId.substring(0, 3);
	}

	/**
	 * Get the component ID from the message ID
	 * @return The component ID from the message ID, or an empty string if there is none
	 */
	public final String getMsgCompId()
	{
		// For "HWN123456E", characters 3 and 4 are digits, so the component ID is "" and the
		// number spans characters 3 to 8. For "HWNPM0123E", the component ID is "PM".
		if (Character.isDigit(this.strMsgId.charAt(3)) &&
			Character.isDigit(this.strMsgId.charAt(4)))
		{

			return "";
		}
		return this.strMsgId.substring(3, 5);
	}

	/**
	 * Get the message number from the message ID
	 * @return The message number from the message ID
	 */
	public final int getMsgNum()
	{
		int iMsgNum = -1;
		try
		{
			if (this.getMsgCompId().isEmpty())
			{
				// For "HWN123456E", this parses 123456. For "HWNPM0123E", the else branch parses
				// 123.
				iMsgNum = Integer.parseInt(this.strMsgId.substring(3, 9));
			}
			else
			{
				iMsgNum = Integer.parseInt(this.strMsgId.substring(5, 9));
			}
		}
		catch (Exception exc)
		{
			/* Silence.... the return value of -1 signals an unparsable number */
		}
		return( iMsgNum );
	}

	/**
	 * Get the message type, either <code>TYPE_ERR</code>, <code>TYPE_WARN</code>, 
	 * <code>TYPE_INFO</code> or <code>TYPE_UNKNOWN</code>.
	 * @return The message type
	 */
	public final short getMsgType()
	{
		short sType;
		// The type letter is at index 9, the last character of a 10-character ID. Shorter IDs
		// throw StringIndexOutOfBoundsException here.
		switch (this.strMsgId.charAt( 9 ))
		{
		case 'W':
			sType = TYPE_WARN;
			break;
		case 'E':
			sType = TYPE_ERR;
			break;
		case 'I':
			sType = TYPE_INFO;
			break;
		default:
			sType = TYPE_UNKNOWN;
			break;
		}
		return( sType );
	}

	/**
	 * A list of the inserts of this message
	 * @return A list of the inserts of this message
	 */
	public final String[] getMsgInserts()
	{
		return( this.astrInserts );
	}

	/**
	 * Retrieve the complete English message (prefixed with the Id and with
	 * the inserts substituted)
	 *
	 * @return The English message including Id and inserts
	 */
	public String getMessage()
	{
		return( getText( true ) );
	}

	/**
	 * Retrieve the complete localized message (prefixed with the Id and with
	 * the inserts substituted).
	 *
	 * @return The localized message including Id and inserts
	 */
	public String getLocalizedMessage()
	{
		return( getText( false ) );
	}

	/**
	 * Retrieve the English message without the message Id on the front.
	 *
	 * @return The message excluding the Id
	 */
	public String getMessageSansId()
	{
		String strRet = getText( true );
		return( stripMsgId( strRet, this.strMsgId ) );
	}

	/**
	 * Retrieve the localized message without the message Id on the front.
	 *
	 * @return The message excluding the Id
	 */
	public String getLocalizedMessageSansId()
	{
		String strRet = getText( false );
		return( stripMsgId( strRet, this.strMsgId ) );
	}

	/**
	 * Set the message Id for this message.
	 *
	 * @param strMsgId The new message Id, which is validated prior to storing
	 *
	 * @see #validate(java.lang.String) validate(String)
	 */
	public void setMsgId(String strMsgId)
	{
		this.strMsgId = validate(strMsgId);
	}

	/**
	 * Set the message inserts for this message.
	 *
	 * @param astrInserts The new list of inserts for this message
	 */
	public void setMsgInserts(String[] astrInserts)
	{
		this.astrInserts = astrInserts;
	}

	/**
	 * Determine if this message is logically equal to (i.e. same
	 * message Id) another message.
	 *
	 * @param tmObj The message to be compared
	 *
	 * @return True if message IDs are exactly the same
	 */
	@Override
	public boolean equals(Object tmObj)
	{
		if (tmObj instanceof TPCMessage)
		{
			// Equality compares only the ID, not the inserts; use isIdentical for that. hashCode
			// is overridden to match.
			return( this.strMsgId.equals( ( (TPCMessage)tmObj ).strMsgId ) );
		}
		return( false );
	}

	/**
	 * Hash code consistent with <code>equals</code>, based on the message Id.
	 *
	 * @return The hash code of the message Id
	 */
	@Override
	public int hashCode()
	{
		return( this.strMsgId.hashCode() );
	}

	/**
	 * Compares the message Id of this message against that of the
	 * specified message.
	 *
	 * @param tmObj The message to be compared
	 *
	 * @return a negative integer, zero, or a positive integer as this object is
	 *           less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object tmObj)
	{
		// Throws ClassCastException when the argument is not a TPCMessage.
		return( this.strMsgId.compareTo( ( (TPCMessage)tmObj ).strMsgId ) );
	}

	/**
	 * Determine equivalence at a deeper (i.e. more specific) level than
	 * the <code>equals</code> method.
	 * @param obj One other message to compare to
	 * @return True if id, count and inserts of the input message are equal to that of this message
	 */
	public boolean isIdentical(Object obj)
	{
		boolean bIdentical = false;

		if ((obj instanceof TPCMessage) &&
			(((TPCMessage) obj).strMsgId.equals(this.strMsgId)))
		{
			if ((this.astrInserts == null) && (((TPCMessage) obj).astrInserts == null))
			{
				bIdentical = true;
			}
			else if ((this.astrInserts != null) && (((TPCMessage) obj).astrInserts != null) &&
					 (((TPCMessage) obj).astrInserts.length == this.astrInserts.length))
			{
				bIdentical = true;
				for (int i = (this.astrInserts.length - 1); i >= 0; --i)
				{
					// Throws NullPointerException if an insert in the other message is null.
					if (! ((TPCMessage) obj).astrInserts[i].equals(this.astrInserts[i]))
					{
						bIdentical = false;
						break;
					}
				}
			}
		}

		return bIdentical;
	}

	/**
	 * Retrieve a string representation of the current Object.
	 *
	 * @return The string representation of this message
	 *
	 * @see #getMessage() getMessage()
	 */
	@Override
	public String toString()
	{
		return( getMessage() );
	}

	/**
	 * Create a new copy of this message.
	 *
	 * @return a new copy of this message
	 */
	@Override
	public Object clone()
	{
		TPCMessage tmNew = null;
		try
		{
			tmNew = (TPCMessage) super.clone ();
			if (this.astrInserts == null)
			{
				tmNew.astrInserts = null;
			}
			else
			{
				tmNew.astrInserts = new String[this.astrInserts.length];
				for (int i = (this.astrInserts.length - 1); i >= 0; --i)
				{
					tmNew.astrInserts[i] = this.astrInserts[i];
				}
			}
		} catch (CloneNotSupportedException cnse)
		{
			// Since this class always knows about clone
			// there will never be a CNSE out of this call
		}

		return( tmNew );
	}

	/**
	 * Validate the message Id prior to storing it away. An invalid Id is
	 * logged but still returned.
	 *
	 * @param strMsgId The full message Id
	 *
	 * @return The full message Id
	 */
	protected String validate(String strMsgId)
	{
		int iMsgNum = -1;
		try
		{
			// Only 10-character IDs are parsed. Any other length keeps iMsgNum at -1 and is
			// reported below.
			if (strMsgId.length() == 10)
			{
				if (Character.isDigit(strMsgId.charAt(3)) &&
					Character.isDigit(strMsgId.charAt(4)))
				{
					iMsgNum = Integer.parseInt(strMsgId.substring(3, 9));
				}
				else
				{
					iMsgNum = Integer.parseInt(strMsgId.substring(5, 9));
				}
			}
		}
		catch (Exception exc)
		{
			/* Silence.... an unparsable number is reported below */
		}

		
		
		try
		{
			if ((strMsgId.length() != 10) || (iMsgNum < 0))
			{
				// The exception is thrown and caught right here only to record a stack trace. The
				// ID is still returned unchanged.
				throw new IllegalArgumentException("The message ID is invalid: " + strMsgId );
			}
		}
		catch (IllegalArgumentException iae)
		{
			iae.printStackTrace(MessageLog.getThreadLog());
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(TPCMessage.class.getName(),
				                      "validate",
				                      iae);
			}
		}
		
		return( strMsgId );
	}

	/**
	 * Strip the message Id from the resultant retrieved text.
	 *
	 * @param strTxt The retrieved text
	 * @param strMsgId The Id of the message (used to check for and remove
	 *               from the beginning of the text
	 *
	 * @return The text devoid of the message Id and the ':' seperator
	 */
	protected String stripMsgId(String strTxt,
	                            String strMsgId)
	{
		int idx = 0;
		if ((strTxt != null) && (strTxt.startsWith( strMsgId )))
		{
			idx = strMsgId.length ();
			if (idx < strTxt.length())
			{
			 // Skips one ':' or '-' after the ID, then any whitespace. For example, "HWN123456E:
			 // Disk full" becomes "Disk full".
			 if ((strTxt.charAt (idx) == ':') || (strTxt.charAt (idx) == '-'))
			 {
			 idx++;

			 }
			}
			while (idx < strTxt.length () && Character.isWhitespace (strTxt.charAt (idx)))
			{
				idx++;
			}
		}
		return( ( strTxt == null ) ? null : strTxt.substring( idx ) );
	}

	/**
	 * Retrieve the message text for the message Id of this message,
	 * with the message insert values substituted.
	 *
	 * @param bEnglish Flag specifing whether embedded text should be translated
	 *               (false) or only English text provided (true)
	 *
	 * @return The most specific available text value of the message
	 *
	 * @see #getMessage() getMessage()
	 */
	protected String getText(boolean bEnglish)
	{
		ResourceBundle rb = null;
		String strRet = null;

		String mod = (bEnglish) ? "E_" : "L_";
		String bundleName = getBundleName();
		
		// The cache keys are prefixed with E_ or L_ so that the US bundle and the default-locale
		// bundle of the same name are cached apart. An unmapped ID gives the key "E_null", which
		// never matches an entry.
		rb = htBundles.get(mod + bundleName);
		
		if (rb == null)
		{
			if (bundleName != null)
			{
				try
				{
					if (bEnglish)
					{
						// getBundle throws MissingResourceException when the bundle cannot be
						// found; rb then stays null and the fallback text is used.
						rb = ResourceBundle.getBundle( bundleName, Locale.US );
					}
					else
					{
						rb = ResourceBundle.getBundle( bundleName, Locale.getDefault() );
					}
					htBundles.put(mod + bundleName, rb);
				}
				catch (MissingResourceException exc)
				{
				}
			}
		}

		if (rb != null)
		{
			try
			{
				strRet = rb.getString( this.strMsgId );
			}
			catch (Exception exc)
			{
			}

			// Retry with the other type suffixes when the id is not found in this bundle
			if (strRet == null && "com.ibm.tpc.perf.api.resources.PerfManagerMsgs".equals(bundleName)) {
				// Only the PerfManagerMsgs bundle falls back to the same ID with a different type
				// letter.
				String strMsgIdWithoutSuffix = this.strMsgId.substring(0, this.strMsgId.length() - 1);
				char originalSuffix = this.strMsgId.charAt(this.strMsgId.length() - 1);
				char[] trySuffixes;
				switch (originalSuffix) {
				case 'I':
					trySuffixes = new char[] { 'E', 'W' };
					break;
				case 'W':
					trySuffixes = new char[] { 'E', 'I' };
					break;
				case 'E':
					trySuffixes = new char[] { 'W', 'I' };
					break;
				default:
					trySuffixes = new char[] {};
					break;
				}
				for (char suffix: trySuffixes) {
					try
					{
						strRet = rb.getString( strMsgIdWithoutSuffix + suffix );
					}
					catch (Exception exc)
					{
					}
					if (strRet != null) {
						// On a hit, the message ID itself is changed to the form that was found,
						// so getMsgType and equals reflect the new suffix afterwards.
						this.strMsgId = strMsgIdWithoutSuffix + suffix; //NOSONAR
						break;
					}
				}
			}
		}

		if (strRet != null)
		{
			// A text that contains no doubled quote gets every quote doubled, so MessageFormat
			// prints it literally instead of treating it as a quoted span. Text that already
			// contains '' is taken to be escaped and is left as it is.
			if (strRet.indexOf("\'\'") == -1)
			{
				strRet = strRet.replaceAll("\'", "\'\'");
			}
			strRet = MessageFormat.format( strRet, this.astrInserts );
		}
		else if (rb != null)
		{
			// Reached when the bundle loaded but has no entry for this ID.
			strRet = MessageFormat.format( DEFAULT_MSG1,
									   new String[] { /* message ID */ this.strMsgId,
												   /* bundle name */ bundleName } );
		}
		else
		{
			// Reached when no bundle name is mapped or the mapped bundle cannot be loaded.
			strRet = MessageFormat.format( DEFAULT_MSG2,
									   new String[] { /* message bundle */ bundleName,
													   /* message ID */ this.strMsgId } );
		}

		return( strRet );
	}

	protected String getBundleName()
	{

		String msgPrefix = null;
		String msgCompId = null;
		String bundleName = null;
		
		msgPrefix = getMsgPrefix();
		msgCompId = getMsgCompId();
		bundleName = htBundleNames.get(msgPrefix + msgCompId);
		return bundleName;
	}
}

package com.ibm.srm.dc.common.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message keyed by an ID such as prefix, optional component, number and type letter; text is
 * resolved from a resource bundle chosen by prefix plus component.
 */
public class TPCMessage implements Cloneable, Comparable<TPCMessage>, Serializable
{
	static final long serialVersionUID = 2096267658782765626L;

	public static final short TYPE_UNKNOWN = 0;
    public static final short TYPE_INFO = 1;
    public static final short TYPE_WARN = 2; 
    public static final short TYPE_ERR = 3; 
    public static final short TYPE_LABEL = 4;
    
    // Cache of loaded bundles and map of message prefix + component ID to bundle base name.
    private static Hashtable<String, ResourceBundle> htBundles = new Hashtable<String, ResourceBundle>(26);
    private static Hashtable<String, String> htBundleNames = new Hashtable<String, String>(26);
    static {
        // Keys are prefix plus component ID; several keys may share one bundle.
        htBundleNames.put("HWN", "com.ibm.tpc.discovery.resources.JobLoggingTMS");
        htBundleNames.put("BTAFM", "com.ibm.tpc.discovery.resources.JobLoggingTMS");
        htBundleNames.put("HWNPM", "com.ibm.tpc.perf.api.resources.PerfManagerMsgs");
        htBundleNames.put("HWNTM", "com.ibm.tpc.tape.api.resources.TapeManagerMsgs");
        htBundleNames.put("HWNLM", "com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
        htBundleNames.put("BTAVM", "com.ibm.tpc.discovery.resources.JobLoggingTMS");
        htBundleNames.put("SRV", "com.syrerio.itsrm.xmsg.SRV");
        htBundleNames.put("HWNEM", "com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs");
        htBundleNames.put("HWNAU", "com.ibm.tpc.sso.resources.SingleSignOnServiceMsgs");
        htBundleNames.put("HWNRM", "com.syrerio.itsrm.xmsg.messages.RmUIErrorMessages");
        htBundleNames.put("EMSG",  "com.syrerio.itsrm.xmsg.messages.DmcUIErrorMessages");
        htBundleNames.put("HWNOP", "com.ibm.tpc.optimizer.api.resources.OptimizerManagerMsgs");
        htBundleNames.put("HWNDA", "com.ibm.tpc.data.api.resources.DataManagerMsgs");
        htBundleNames.put("HWNEP", "com.ibm.tpc.discovery.resources.JobLoggingTMS");
        htBundleNames.put("HWNCA", "com.ibm.tpc.smac.resources.SMACMessages");
        htBundleNames.put("TSNMServiceManager", "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager");
        htBundleNames.put("HWNAS", "com.ibm.tpc.agentless.resources.AgentlessServerMsgs");
        htBundleNames.put("GEN",   "com.syrerio.itsrm.xmsg.messages.GEN");
        htBundleNames.put("BPCSS", "com.ibm.tpc.discovery.resources.SchedulerMessages");
    }
    
    /**
     * Throws IllegalArgumentException when the ID cannot be parsed; the inserts array is kept as
     * given, not copied.
     */
    public TPCMessage (String strId, String astrInserts[])
    {
    	parseMessage(strId);
        this.astrInserts = astrInserts;
    }
    
    public TPCMessage (TPCMessage that)
    {
        this.strMsgId = that.strMsgId;
        this.msgProduct = that.msgProduct;
        this.msgComponent = that.msgComponent;
        this.msgNumber = that.msgNumber;
        this.msgType = that.msgType;
        if ( that.astrInserts == null )
            this.astrInserts = null;
        else
        {
            // Copies the inserts array so later changes to one message's array do not affect the
            // other.
            this.astrInserts = new String [ that.astrInserts.length ];
            for ( int ii=this.astrInserts.length - 1; ii >= 0; ii-- )
                this.astrInserts[ii] = that.astrInserts[ii];
        }
    }
    
    public String getMsgId() { return strMsgId; }
    public String getMsgPrefix() { return msgProduct; }
    public String getMsgCompId() { return msgComponent; }
    public int getMsgNum() { return msgNumber; }
    public short getMsgType() { return msgType; }
    public final String[] getMsgInserts() { return astrInserts; }
    public String getMessage() { return getText(true); }
    public String getLocalizedMessage() { return getText(false); }
    public String getMessageSansId()
    {
        String strRet = getText(true);
        strRet = stripMsgId(strRet, strMsgId);
        return strRet;
    }
    
    public String getLocalizedMessageSansId()
    {
        String strRet = getText(false);
        strRet = stripMsgId(strRet, strMsgId);
        return strRet;
    }

    /**
     * Equality and ordering use only the message ID, not the inserts; hashCode is overridden
     * to match.
     */
    public boolean equals(Object tmObj)
    {
        if ( tmObj instanceof TPCMessage )
            return strMsgId.equals(((TPCMessage)tmObj).strMsgId);
        else
            return false;
    }
    
    public int hashCode() { return strMsgId.hashCode(); }
    
    public int compareTo(TPCMessage that)
    {
        return this.strMsgId.compareTo(that.strMsgId);
    }
    
    public String toString() { return getMessage(); }
    
    public Object clone()
    {
        TPCMessage tmNew = null;
        try
        {
            // The shallow copy would share the inserts array, so it is rebuilt below.
            tmNew = (TPCMessage)(super.clone());
            if ( astrInserts == null )
                tmNew.astrInserts = null;
            else
            {
                tmNew.astrInserts = new String[ astrInserts.length ];
                for ( int ii=astrInserts.length-1; ii >= 0; ii-- )
                    tmNew.astrInserts[ii] = astrInserts[ii];
            }
        }
        catch ( CloneNotSupportedException cnsEx ) { }
        return tmNew;
    }
    
    /// Private class variables.
    private String strMsgId = null;
    private String msgProduct = null;
    private String msgComponent = "";        
    private int msgNumber = Integer.MIN_VALUE;
    ///Message type. One of TYPE_UNKNOWN, TYPE_LABEL,
    ///TYPE_INFO, TYPE_WARN, or TYPE_ERR.
    private short msgType = TYPE_UNKNOWN;
    ///Message inserts.
    private String astrInserts[];
    
    ///Parses msg ids of the form: <br>
    ///XXX[C[C]]nnnN <br>
    ///where <br>
    ///    XXX (prefix) is a 3 character product Id, <br>
    ///    C or CC is an optional component Id, <br>
    ///    nnn is the message number and <br>
    ///    N is the message type: <br>
    ///        E = Error, W = Warning, I = Informational, or L = Label.
    ///The method builds the message internal structures <br>
    ///for later exposure by the getXXX() methods in this class.
    ///Throws: IllegalArgumentException if the msgId is
    ///not parsable.<br>  For example, the message is of another format or <br>
    ///has an incorrect size.
    private void parseMessage(String strMsgId) throws
    IllegalArgumentException
    {
        this.strMsgId = strMsgId;
        try
        {
            // IDs shorter than five characters after trimming are not parsed, leave the product
            // null and so fail the check after the try.
            if(strMsgId != null && strMsgId.trim().length() >= 5 )
            {
            	msgProduct = strMsgId.substring(0, 3);
            	// if xxx0nnn or xxx00nnn
            	if(Character.isDigit(strMsgId.charAt(3)) && Character.isDigit(strMsgId.charAt(4)))
            		{
            		msgComponent = "";
            		// The last character is the type letter and is left out of the number, so
            		// "ABC123E" gives 123.
            		msgNumber = Integer.parseInt(strMsgId.substring(3, strMsgId.length()-1));
            		}
            	// if xxx0txxxx
            	else if(Character.isDigit(strMsgId.charAt(4)))
            		{
            		msgComponent = strMsgId.substring(3,4);
            		msgNumber = Integer.parseInt(strMsgId.substring(4, strMsgId.length()-1));
            		}

            	// if xxx00txxxx
            	else
            		{
            		msgComponent = strMsgId.substring(3,5);
            		msgNumber = Integer.parseInt(strMsgId.substring(5, strMsgId.length()-1));
            		}
                msgType = getMsgType( strMsgId.charAt( strMsgId.length() - 1 ));
            }
        }
        catch ( Throwable tThrow )
        {
            // Any parse failure, such as a non-digit in the number part, is rethrown as
            // IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException(
            	"The message key " + strMsgId + 
            	" has an invalid format.", tThrow);
        }
        // A negative number or a missing product means no valid ID was parsed.
        if (msgNumber < 0 || msgProduct == null)
        {
            throw new IllegalArgumentException(
                "The message key " + strMsgId +
                " has an invalid format.");
        }
    }
    
    ///Strips the message id that precedes the text in certain
    ///TPC message text resources, which must be stripped when
    ///outputting only the message text to the console.
    protected String stripMsgId(String strTxt, String strMsgId)
    {
        int idx = 0;
        // Text that does not start with the ID is returned unchanged; null text stays null.
        if ( strTxt == null || !strTxt.startsWith(strMsgId) )
        	idx = 0;
        else
        {
            idx = strMsgId.length();
            // One ':' or '-' after the ID, then any whitespace, is removed too, so "ID: text"
            // gives "text".
            if ( idx < strTxt.length()
            	&& (strTxt.charAt(idx) == ':' || strTxt.charAt(idx) == '-') ) 
                idx++;
            while ( idx < strTxt.length() && Character.isWhitespace(strTxt.charAt(idx)) )
                idx++;
        }
        
        return strTxt == null ? null : strTxt.substring(idx);
        
    }

    ///Default text not found strings - used if a resource
    ///wasn't found in a message bundle or the bundle couldn't be loaded.
    private static final String DEFAULT_MSG1 = 
        "Message resource {0} is missing from {1}.";
    private static final String DEFAULT_MSG2 = 
        "Unable to load {0} for message resource {1}.";

    /// Method returning message text after formatting all inserts.
    protected String getText(boolean bEnglish )
    {
        ResourceBundle rb = null;
        String mod = bEnglish ? "E_" : "L_";
        String bundleName = getBundleName();
        String strRet = null;
        
        rb = htBundles.get(mod + bundleName);

        // An unmapped prefix gives a null bundle name; no bundle is loaded and the fallback text
        // says the bundle could not be loaded.
        if ( rb == null && bundleName != null )
        {
            try
            {
                if ( bEnglish )
                {
                    // Plain text uses US English; the localized form uses the default locale.
                    rb = ResourceBundle.getBundle(bundleName, java.util.Locale.US);
                }
                else
                {
                    rb = ResourceBundle.getBundle(bundleName, Locale.getDefault());
                }
                htBundles.put(mod + bundleName, rb);
            }
            catch ( MissingResourceException mrEx ) { }
        }
        
        if ( rb != null )
        {
            try
            {
                strRet = rb.getString(strMsgId);
            }
            catch(Exception ie) { }
            // Only this bundle may match an ID whose last letter differs among E, W and I.
            if (strRet == null && "com.ibm.tpc.perf.api.resources.PerfManagerMsgs".equals(bundleName)) {
            	String strMsgIdWithoutSuffix = strMsgId.substring(0, strMsgId.length()-1);
            	char originalSuffix = strMsgId.charAt(strMsgId.length()-1);
            	// allow the last character to be different than the one
            	// provided in strMsgId, but only among I,W,E
            	char[] trySuffixes;
            	switch(originalSuffix) {
            		case 'E':
            			trySuffixes = new char[] {'W', 'I'};
            			break;
            		case 'I':
            			trySuffixes = new char[] {'E', 'W'};
            			break;
            		case 'W':
            			trySuffixes = new char[] {'E', 'I'};
            			break;
            		default:
            			trySuffixes = new char[] {};
            	}
            	for (char suffix : trySuffixes) {
            		try
            		{
            			strRet = rb.getString(strMsgIdWithoutSuffix+suffix);
            		}
            		catch(Exception ie) { }
            		if (strRet != null) {
            			// The stored ID is changed to the one found, so later calls and the
            			// fallback text use the found suffix.
            			strMsgId = strMsgIdWithoutSuffix+suffix;
            			break;
            		}
            	}
            }
        }

        //MessageFormat.format() treats single apostrophes as quotes.
        //We replace them with escaped apostrophes as long as the text
        //isn't already escaped.
        if ( strRet != null )
        {
            // Text already holding a doubled quote is taken as escaped and left as is; otherwise
            // every single quote is doubled so MessageFormat keeps it.
            if ( strRet.indexOf("''") == -1 )//not an escaped string
                strRet = strRet.replaceAll( "'", "''"); //so escape its quotes
            strRet = MessageFormat.format(strRet, astrInserts);
        }
        else if ( rb != null )
        {
            // Bundle loaded but key missing.
            strRet = MessageFormat.format(DEFAULT_MSG1,
                new String[] {strMsgId, bundleName});
        }
        else
        {
            // No bundle found for the ID's prefix and component.
            strRet = MessageFormat.format(DEFAULT_MSG2,
                new String[] {bundleName, strMsgId});
        }
        return strRet;
    }

    // This method gets the Bundle Name based on Prefix and Component
    protected String getBundleName()
    {
        String msgPrefix = null;
        String msgCompId = null;
        String bundleName = null;

        msgPrefix = getMsgPrefix();
        msgCompId = getMsgCompId();
        // An empty component is "", so three-letter prefixes with no component look up by the
        // prefix alone.
        bundleName = htBundleNames.get(msgPrefix + msgCompId);

        return bundleName;
    }

    /// Returns the message type that corresponds to the char c
    private short getMsgType( char c ) 
    {
        switch( c )
        {
            case 'I': return TYPE_INFO;
            case 'W': return TYPE_WARN;
            case 'E': return TYPE_ERR;
            case 'L': return TYPE_LABEL;   
            default: return TYPE_UNKNOWN; 
        }
    }

    /**
     * Read-only view of the bundle names; it repeats names shared by several keys.
     */
    static Collection<String> getResourceBundleNames() { return Collections.unmodifiableCollection(htBundleNames.values()); }
	
}

package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 *
 * Miscellaneous NAS utility methods 
 *
 *
 */
public class NasUtil
{
  /**
   *
   * Parse a vendor array (a String array where each element is composed of a
   * vendor ID followed by vendor name) into a NameList.
   *
   * @param vendorArray vendor array to parse
   *
   * @return NameList with the results
   *
   */
  public static NameList parseVendorArray(String[] vendorArray)
  {
	if (TraceLogger.enableTrace)  
	 	TraceLogger.entry(NasUtil.class.getName(), "parseVendorArray", "vendorArray");
	
    // The list is built by prepending, so entries come out in reverse of their order in
    // vendorArray; null when the array is null or no line yields a valid ID.
    NameList result = null;
    if (vendorArray != null)
    {
      MutableInteger pos = new MutableInteger();
      for (int i = 0; i < vendorArray.length; i++)
      {
        String line = vendorArray[i];
        if (line != null)
        {
          // Each line is scanned from its start; the shared position holder is reset rather than
          // reallocated.
          pos.value = 0;
          String s = Util.nextWord(line, pos);
          if (s != null)
          {
            NameList vendor = new NameList();
            // -1 marks "no valid ID" so a non-numeric or negative first word drops the whole line.
            vendor.nlID = -1;
            try
            {
              vendor.nlID = Integer.parseInt(s);
            }
            catch (NumberFormatException ne)
            {
		    	if (TraceLogger.enableTrace) TraceLogger.exception(NasUtil.class.getName(), "parseVendorArray", ne);
            }
            // Only non-negative IDs are kept; for "12  Acme Corp" the ID is 12 and the name is
            // "Acme Corp".
            if (vendor.nlID >= 0)
            {
              int length = line.length();
              while (pos.value < length && Character.isWhitespace(line.charAt(pos.value))) pos.value++;
              // A line with an ID and nothing after it keeps its default nlName.
              if (pos.value < length) vendor.nlName = line.substring(pos.value);
              vendor.nlNext = result;
              result = vendor;
            }
          }
        }
      }
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(NasUtil.class.getName(), "parseVendorArray", result);
    
    return result;
  }

  /**
   *
   * Call native function to perform a CIFS share login.
   *
   * @param domain sets the initial CIFS domain (may be <code>null</code>)
   * @param share CIFS share to which to log in
   * @param username CIFS username
   * @param password CIFS password
   * 
   * */
  private static native void nativeCIFSShareLogIn(String domain,
            String share,
            String username,
            String password)
    throws LocalizableException;

  /**
   *
   * Call native function to perform a CIFS login.
   *
   * @param domain sets the initial CIFS domain (may be <code>null</code>)
   * @param server CIFS server to which to log in
   * @param username CIFS username
   * @param password CIFS password
   * @param alreadyLoggedIn isLoggedIn
   * 
   * */
  private static native void nativeCIFSLogIn(String domain,
                        String server,
                        String username,
                        String password,
                        MutableBoolean alreadyLoggedIn)
    throws LocalizableException;

  /**
   *
   * Parse the domain prefix from a user name.
   * If the user name contains a backslash, the part before it (if not empty)
   * is used as the domain, and the domain portion including the backslash is
   * removed from the passed buffer.
   *
   * @param domain sets the initial CIFS domain (may be <code>null</code>)
   * @param user user name buffer
   *
   * @return the domain to use
   * 
   * */
  private static String parseEnteredDomain(String domain, StringBuffer user)
   { 
	   if (TraceLogger.enableTrace) TraceLogger.entry(NasUtil.class.getName(), "parseEnteredDomain", "domain, user");
	   
	   String user_str = user.toString();

	   // For "DOM\\bob" indx is 3: domain becomes "DOM" and the buffer becomes "bob".
	   int indx = user_str.indexOf('\\');	 	
	   if (indx >=0)
	   {		
		  // A leading backslash (indx 0) strips it but keeps the passed-in domain, so "\\bob" logs
		  // in as "bob" under the original domain.
		  if (indx>0)
			  domain = user_str.substring(0, indx);
		  // The buffer is edited in place; callers read the stripped name back from it after this
		  // call.
		  user.delete(0, indx+1);
	   }
	   
	   if (TraceLogger.enableTrace) TraceLogger.exit(NasUtil.class.getName(), "parseEnteredDomain", domain);
	   
	   return domain;
	}

  /**
   *
   * Log in to a NAS CIFS server.
   *
   * @param domain sets the initial CIFS domain (may be <code>null</code>)
   * @param server CIFS server
   * @param username CIFS username
   * @param password CIFS password
   * @param alreadyLoggedIn login state passed to the native login (may be <code>null</code>)
   *
   * @exception LocalizableException thrown if any exception occurs during
   * connection or login
   *
   */
  public static void cifsLogIn(String domain, String server, String username, String password,
		  MutableBoolean alreadyLoggedIn) throws LocalizableException
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(NasUtil.class.getName(), "cifsLogIn", "domain, server, username, password, alreadyLoggedIn");  
	// The domain prefix must be split off before the native call, which receives domain and bare
	// user name separately.
	StringBuffer buf = new StringBuffer(username);
	domain = parseEnteredDomain(domain, buf);
	username = buf.toString();
	    
	// The password arrives encrypted and is decrypted only here, just before the native call;
	// trace output masks it.
	String decrypted_password = Encrypt.decrypt(password);
	
	if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NasUtil.class.getName(), "cifsLogIn", 
			  ">> Calling nativeCIFSLogIn() with " +
	     	             "domain = " + domain 
	    	           + ", server = " + server 
	    	           + ", username = " + username
	    	           + ", password = ********"
	    	           + ", alreadyLoggedIn = " + alreadyLoggedIn);
    nativeCIFSLogIn(domain, server, username, decrypted_password, alreadyLoggedIn);
    if (TraceLogger.enableTrace) TraceLogger.exit(NasUtil.class.getName(), "cifsLogIn");
  }

  /**
   *
   * Log in to a NAS CIFS server
   *
   * @param domain sets the initial CIFS domain (may be <code>null</code>)
   * @param server CIFS server
   * @param username CIFS username
   * @param password CIFS password
   *
   * @exception LocalizableException thrown if any exception occurs during
   * connection or login
   *
   */
  public static void cifsLogIn(String domain, String server, String username, String password)
    throws LocalizableException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(NasUtil.class.getName(), "cifsLogIn", "domain, server, username, password");
    // A null login-state holder is passed on to the native login unchanged.
    cifsLogIn(domain, server, username, password, null);
    if (TraceLogger.enableTrace) TraceLogger.exit(NasUtil.class.getName(), "cifsLogIn");
  }

  /**
   * 
   * Log in to a NAS CIFS Share
   * 
   * @param domain sets the initial CIFS domain (may be <code>null</code>)
   * @param share CIFS share
   * @param user CIFS username
   * @param pwd CIFS password
   * 
   * @exception LocalizableException thrown if connection fails
   * 
   */
  public static void cifsShareLogIn(String domain, String share, String user, String pwd)
    throws LocalizableException
  {
	  if (TraceLogger.enableTrace) TraceLogger.entry(NasUtil.class.getName(), "cifsShareLogIn", "domain, share, user, pwd");
	  
	  StringBuffer buf = new StringBuffer(user);
	  domain = parseEnteredDomain(domain, buf);
	  user = buf.toString();
	  
	  String decrypted = Encrypt.decrypt(pwd);
	  
	  if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NasUtil.class.getName(), "cifsShareLogIn", 
               ">> Calling native nativeCIFSShareLogIn() domain = " + 
               domain + ", share = " + 
               share + ", user = " +
               user + ", decrypted = ********");
    nativeCIFSShareLogIn(domain, share, user, decrypted);
    if (TraceLogger.enableTrace) TraceLogger.exit(NasUtil.class.getName(), "cifsShareLogIn");
  }
  
  /**
   * 
   * Log out from a NAS CIFS share
   * 
   * @param path CIFS path
   */
  public static native void cifsShareLogOut(String path);

  /**
   * 
   * Log out from a NAS
   * 
   * @param server CIFS server
   */
  public static void cifsLogOut(String server)
  {
    if (TraceLogger.enableTrace)
    {
    	TraceLogger.entry(NasUtil.class.getName(), "cifsLogOut", "server");
        TraceLogger.traceMessage(2, NasUtil.class.getName(), "cifsLogOut", 
                "Calling native cifsShareLogOut() with \\\\" + server + "\\IPC$");
    }	
    // Logging out of a server means dropping its IPC$ connection; for server "nas1" the path is
    // \\\\nas1\\IPC$.
    cifsShareLogOut("\\\\" + server + "\\IPC$");
    if (TraceLogger.enableTrace) TraceLogger.exit(NasUtil.class.getName(), "cifsLogOut");
  }

  /**
   * 
   * Perform a user logon
   * 
   * @param domain domain
   * @param user user name
   * @param pwd  password
   *    
   * @exception LocalizableException thrown if a problem occurs.
   */
  public static native long nativeLogonUser(String domain, String user, String pwd)
                 throws LocalizableException;

  /**
   * 
   * Perform a user logon.
   * 
   * @param domain domain (may be overridden by a domain prefix in the user name)
   * @param user user name
   * @param pwd  password
   *    
   * @exception LocalizableException thrown if a problem occurs.
   */
  public static long logonUser(String domain, String user, String pwd)
                 throws LocalizableException
  {
	  if (TraceLogger.enableTrace) TraceLogger.entry(NasUtil.class.getName(), "logonUser", "domain, user, pwd");
	  
	  StringBuffer buf = new StringBuffer(user);
	  domain = parseEnteredDomain(domain, buf);
	  user = buf.toString();
	  
	  String decrypted = Encrypt.decrypt(pwd);
	  long result;

	  if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NasUtil.class.getName(), "logonUser", 
              ">> Calling native nativeLogonUser() domain = " + 
              domain + ", user = " +
              user + ", decrypted = ********");
	  // The returned long comes straight from the native logon and is passed back unchanged.
	  result = nativeLogonUser(domain, user, decrypted);
	  if (TraceLogger.enableTrace) TraceLogger.exit(NasUtil.class.getName(), "logonUser", result);
	  
	  return result;
  }
}

package com.ibm.tpc.common.ep;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Static helpers that fill the property set handed to an external process and turn its final
 * status or its log file into a message.
 */
public class ExternalProcessUtil
{
	/**
	 * Separator used to join and split list values; toString returns the literal separator text,
	 * not the constant name.
	 */
	public static enum Delimiter 
	{
		COLON(":"), COMMA(",");
		private String delim=null;

		private Delimiter(String delim)
		{
			this.delim=delim;
		}

		public String toString()
		{
			return delim;
		}
	};
	
	/**
	 * message ids looked for in the external process log messages file
	 */
	public static final String CMMVC5860E = "CMMVC5860E";
	public static final String CMMVC6352E = "CMMVC6352E";
	public static final String CMMVC6353E = "CMMVC6353E";

	/**
	 * Throws NullPointerException when either argument is null. Optional values (truststore path,
	 * auth mechanism, display name) are only set when non-null, since Properties rejects null
	 * values.
	 */
	public static void setSVCEPBaseProperties(Properties svcProps, NAPI napi)
	{
		if (svcProps == null)
		{
			throw new NullPointerException("svcProps is null");
		}
		if (napi == null)
		{
			throw new NullPointerException("napi is null");
		}
		svcProps.setProperty("DEVICE_IP", napi.getNapiIP());
		svcProps.setProperty("DEVICE_USERNAME", napi.getUserId());
		// The path may hold system variables; it is resolved before being stored, and a null
		// result leaves the truststore property unset.
		String trustoreLocation = napi.getTrustStoreLocation();
		//resolve the system variables in the path
		trustoreLocation = SVCKeyUploadUtil.resolvePath(trustoreLocation);
		//pass the device type
		svcProps.setProperty("DEVICE_TYPE", napi.getDeviceType().toString());
		if (trustoreLocation != null)
		{
			svcProps.setProperty("DEVICE_TRUSTORE_LOCATION", trustoreLocation);
		}
		String authMechanism = napi.getAuthenticationMechanism();
		if(authMechanism != null){
			svcProps.setProperty("DEVICE_TASK_AUTH_MECHANISM",authMechanism);
			// The SSH key properties are written only for public key authentication, matched
			// case-insensitively. With no key info the upload type defaults to existing keys and
			// the key user to the device user id.
			if(authMechanism.equalsIgnoreCase("publickey")){
				String uploadKeyPropValue = Integer.toString(UploadSshKeysType.EXISTING_KEYS.value());//Default set to use existing key
				String keyUser = napi.getUserId();
				//overwriting pre-defined upload type and key owner
				if (napi.getSshKeysInfo()!=null)
				{
					// Key info overrides the upload type whenever present, but overrides the key
					// user only when its own user is non-null.
					uploadKeyPropValue = Integer.toString(napi.getSshKeysInfo().getUploadSshKeysType());
					if (napi.getSshKeysInfo().getKeyUser() != null)
						keyUser = napi.getSshKeysInfo().getKeyUser();
				}
				if (keyUser != null)
					svcProps.setProperty("DEVICE_TASK_UPLOAD_SSH_KEY_USER_NAME", keyUser);
				svcProps.setProperty("DEVICE_TASK_UPLOAD_SSH_KEYS_TYPE", uploadKeyPropValue);
				//Adding SSH passphrase info to EP Properties
				if(napi.getTrustStorePassphrase() != null)
					svcProps.setProperty("ep_SONAS_PASSPHRASE", SVCKeyUploadUtil.safeEncrypt(napi.getTrustStorePassphrase()));
			}
		}
		//Adding display-name info to EP Properties
		String displayName = napi.getDisplayName();
		if(displayName != null)
			svcProps.setProperty("DEVICE_DISPLAY_NAME", displayName);
		//Adding the server's current Locale info to EP Properties
		String currentTPCLocale = Locale.getDefault().toString();
		// Locale.toString gives text such as "en_US"; it may be empty but not null.
		if (currentTPCLocale != null)
		{
			svcProps.setProperty("DEVICE_SERVER_LOCALE", currentTPCLocale);
		}
	}

	/**
	 * Builds a key by appending the task number to the given key.
	 * 
	 * @param key The EP key value.
	 * @param taskCount The task number, or -1 for no suffix.
	 * @return A key built from the key and the taskCount,
	 * or just the key when taskCount is -1.
	 */
	public static String buildKey(String key, int taskCount)
	{
		if (key == null)
		{
			throw new NullPointerException();
		}
		String newKey = null;
		// -1 is the only value meaning "no suffix"; any other number, zero or negative, is
		// appended. Example: key "ep" and 3 gives "ep_3", and -1 gives "ep".
		if (taskCount != -1)
		{
			newKey = key + "_" + taskCount;
		}
		else
		{
			newKey = key;
		}
		return newKey;
	}
	
    /**
     * Convert a list of strings into a delimited string.
     * @param list A {@link java.util.List} of {@link java.lang.String}s.
     * @param delim The {@link Delimiter} placed between the elements.
     * @return The string list separate by the {@link Delimiter}. 
     */
    public static String convertToDelimitedString(List<String> list, Delimiter delim) {
    	// A null list gives an empty string. Null elements are appended as the text "null".
    	// Example: [a, b, c] with COMMA gives "a,b,c".
    	if (delim == null)
    		throw new NullPointerException("delim is null");
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    sb.append(delim.toString());
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
    
    /**
     * Convert a delimited string into a list of strings.
     * 
     * @param str A string to be split at {@link Delimiter} boundaries.
     * @param delim The {@link Delimiter} to split at.
     * @return A {@link java.util.List} of {@link java.lang.String}s,
     *         or null if str is null.
     */
    public static List<String> convertDelimitedStringToList(String str,
    		Delimiter delim) {
    	if (delim == null)
    		throw new NullPointerException("delim is null");
        List<String> list = null;
        if (str != null) {
            // split takes a regex, which works for ":" and ",". Trailing empty values are dropped,
            // so "a,b,," gives [a, b], and the list from Arrays.asList has a fixed size.
            String[] elements = str.split(delim.toString());
            list = Arrays.asList(elements);
        }
        return list;
    }
    /**
     * Maps a terminated, cancelled or timed-out status to a message. FAILED maps to a message only
     * when the exit value is -99999; any other status, or FAILED with another exit value, returns
     * null. A null status throws NullPointerException.
     */
    public static TPCMessage getTPCMessageForEPStatus(EPStatus pEPStatus){
    	TPCMessage mMessage=null;

		if(pEPStatus.getStatus()==EPStatus.TERMINATED){
			mMessage=new com.ibm.tpc.common.api.TPCMessage("HWN020101E",null);
		}else if(pEPStatus.getStatus()==EPStatus.CANCELLED_BY_USER){
			mMessage=new com.ibm.tpc.common.api.TPCMessage("HWN020102W",null);
		}else if(pEPStatus.getStatus()==EPStatus.CANCELLED_ON_TIMEOUT){
			mMessage=new com.ibm.tpc.common.api.TPCMessage("HWN020103E",null);
		}else if(pEPStatus.getStatus()==EPStatus.CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT){
			mMessage=new com.ibm.tpc.common.api.TPCMessage("HWN020105E",null);
		}
		else if(pEPStatus.getStatus()==EPStatus.FAILED &&
				pEPStatus.getProcessExitValue() == -99999){
			mMessage=new com.ibm.tpc.common.api.TPCMessage("HWN020104E",null);
		}
		return mMessage;
	}
    
    /**
     * Reads and looks for known error messages in the SVC job log file and 
     * returns the matching message, or null if none is found.
     * @param bep the external process whose log file is read
     * @return TPCMessage
     */
	public static TPCMessage getTPCMessageForEPMessages(BasicExternalProcess bep) {
		TPCMessage mMessage=null;
		String msgId = "";
		// The log path is the working directory joined to the log messages file name with the
		// platform separator.
		String jobLogFileName = bep.getWorkingDir() + File.separator + bep.getLogMessagesFilename();
		try {
			FileReader outputFile = new FileReader(jobLogFileName);
			BufferedReader outputDataReader = new BufferedReader(outputFile);
			String output = null;
			// Scanning stops at end of file, at the first empty line, or at the first line holding
			// one of the three ids. On a single line the ids are checked in declared order, so
			// CMMVC5860E takes precedence.
			do{
				output = outputDataReader.readLine();
				if (output != null && !output.isEmpty())
				{
					int msgIndex = output.indexOf(CMMVC5860E);
					if(msgIndex >= 0){
						msgId = CMMVC5860E;
						break;
					}
					msgIndex = output.indexOf(CMMVC6352E);
					if(msgIndex >= 0){
						msgId = CMMVC6352E;
						break;
					}
					msgIndex = output.indexOf(CMMVC6353E);
					if(msgIndex >= 0){
						msgId = CMMVC6353E;
						break;
					}
				}
				else
					break;	
			}while (output != null && !output.isEmpty()); 
			// This close is skipped when reading throws partway through.
			outputDataReader.close();
		} catch (Exception e) {
			//Ignore any exception. Those won't be the message errors / failures
		}
		
		// msgId stays "" when nothing matched or the file could not be read, so none of these
		// branches apply and null is returned.
		if(msgId.equalsIgnoreCase(CMMVC5860E)){
			mMessage = new TPCMessage("HWN023036E",null);
		}else if(msgId.equalsIgnoreCase(CMMVC6352E)){
			mMessage = new TPCMessage("HWN023037E",null);
		}else if(msgId.equalsIgnoreCase(CMMVC6353E)){
			mMessage = new TPCMessage("HWN023038E",null);
		}
		return mMessage;
	}

}

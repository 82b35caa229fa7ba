/*
 * Builds message ids made of a prefix, a component code, a four-digit number and one suffix
 * letter, wraps them with insert strings in TPCMessage objects, and renders those objects as text.
 * Every getMsg and getText overload builds its id through buildMsgId, and the text overloads then
 * delegate to getText(TPCMessage, ...). stringIfy flattens a message into one pipe-delimited
 * string and unStringIfy parses such a string back. Both fall back to message 2062 'W' when the id
 * is not ten characters long.
 */
package com.ibm.tpc.perf;

import com.ibm.tpc.common.api.TPCMessage;

public class MsgUtil {
	 private final static String MSG_PREFIX = "HWN";
	 private final static String MSG_COMP = "PM";
	 /**
	  * Digits in the number part of an id: shorter numbers get leading zeros, and longer ones keep
	  * only their last four digits.
	  */
	 private final static short MSG_NUMPAD = 4;

	 /**
	  * Message number used in place of any id whose length isn't 10; with suffix 'W' it builds
	  * "HWNPM2062W".
	  */
	 private final static int invalid_message = 2062;

	 public static TPCMessage getMsg(int iMsgNum, char cMsgSuffix)
	  {
		String[] astrInserts = { };
		return new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	  }

	 public static TPCMessage getMsg(int iMsgNum, char cMsgSuffix,String strInsert1)
	  {
		String[] astrInserts = { strInsert1 };
		return new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	  }

	  public static TPCMessage getMsg(int iMsgNum, char cMsgSuffix,String strInsert1, String strInsert2)
	  {
		 String[] astrInserts = { strInsert1, strInsert2 };
		 return new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	  }

	  public static TPCMessage getMsg(int iMsgNum, char cMsgSuffix,String strInsert1, String strInsert2, String strInsert3)
	  {
		 String[] astrInserts = { strInsert1, strInsert2, strInsert3 };
		 return new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	  }

	  public static TPCMessage getMsg(int iMsgNum, char cMsgSuffix,String[] astrInserts)
	  {
		 return new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	  }

	  public static String getText(int iMsgNum, char cMsgSuffix, boolean bLocalized, boolean bIncludeMsgId)
	  {
	    String[] astrInserts = { };
	    TPCMessage tm = new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	    return getText(tm,bLocalized, bIncludeMsgId);
	  }

	  public static String getText(int iMsgNum, char cMsgSuffix, String strInsert1,
	    boolean bLocalized, boolean bIncludeMsgId)
	  {
	    String[] astrInserts = { strInsert1 };
	    TPCMessage tm = new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	    return getText(tm,bLocalized, bIncludeMsgId);
	  }

	  public static String getText(int iMsgNum, char cMsgSuffix, String strInsert1,
	    String strInsert2, boolean bLocalized, boolean bIncludeMsgId)
	  {
	    String[] astrInserts = { strInsert1, strInsert2 };
	    TPCMessage tm = new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	    return getText(tm,bLocalized, bIncludeMsgId);
	  }

	  public static String getText(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2,
	    String strInsert3, boolean bLocalized, boolean bIncludeMsgId)
	  {
	    String[] astrInserts = { strInsert1, strInsert2, strInsert3 };
	    TPCMessage tm = new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	    return getText(tm,bLocalized, bIncludeMsgId);
	  }

	  public static String getText(int iMsgNum, char cMsgSuffix, String[] astrInserts,
	    boolean bLocalized, boolean bIncludeMsgId)
	  {
	    TPCMessage tm = new TPCMessage(buildMsgId(iMsgNum, cMsgSuffix), astrInserts);
	    return getText(tm,bLocalized, bIncludeMsgId);
	  }


	  /**
	   * The id is prepended with no separator between it and the text; bLocalized picks
	   * getLocalizedMessage over getMessage.
	   */
	  public static String getText(TPCMessage tm,boolean bLocalized, boolean bIncludeMsgId)
	  {
		    if (bLocalized) {
		      if (bIncludeMsgId) {
		        return tm.getMsgId() + tm.getLocalizedMessage();
		      } else {
		        return tm.getLocalizedMessage();
		      }
		    } else {
		      if (bIncludeMsgId) {
		        return tm.getMsgId() + tm.getMessage();
		      } else {
		        return tm.getMessage();
		      }
		    }
	  }


	 /**
	  * Example: 7 with 'E' pads to "0007" and gives "HWNPM0007E", while 12345 is cut to "2345". A
	  * non-negative number always yields 10 characters, which is the length that stringIfy and
	  * unStringIfy check for. The buffer capacity 3+1+2+4 also comes to 10.
	  */
	 private static String buildMsgId(int iMsgNum, char cMsgSuffix)
	 {
	   String strNum = pad(iMsgNum);

	   StringBuffer sb =
	     new StringBuffer(MSG_PREFIX.length() + 1 + MSG_COMP.length() + MSG_NUMPAD);

	   if (strNum.length() > MSG_NUMPAD) {
	     strNum = strNum.substring(strNum.length() - MSG_NUMPAD);
	   }

	   sb.append(MSG_PREFIX).append(MSG_COMP).append(strNum).append(cMsgSuffix);

	   return sb.toString();
	 }

	 private static String pad(int iMsgNum)
	   {
	     StringBuffer sb = new StringBuffer(Math.max(MSG_NUMPAD, 10));

	     String strNum = Integer.toString(iMsgNum);

	     // The loop starts at the current length, so a number with four or more digits gets no
	     // zeros.
	     for (int i = strNum.length(); i < MSG_NUMPAD; i++) {
	       sb.append('0');
	     }
	     sb.append(strNum);
	     return sb.toString();
	   }
	 
	 // Joins the message id and its inserts with '|', escaping any '|' or '\' inside an insert
	 public static String stringIfy(TPCMessage sMessage){
		 
		 String sMsgNum = sMessage.getMsgId();
		 String[] sInserts = sMessage.getMsgInserts();
		 
		  // An id of the wrong length is replaced together with its inserts, so the caller's
		  // original inserts are dropped.
		  if(sMsgNum.length() != 10){
			  TPCMessage tm = getMsg(invalid_message,'W');
			  sMsgNum = tm.getMsgId();
			  sInserts = tm.getMsgInserts();
		  }
		 
		// With no inserts the result is the bare id, with no trailing '|'.
		if(sInserts == null || sInserts.length == 0){
			return sMsgNum;
		}
		
		String[] sConverted = new String[sInserts.length];
		
		String sFinal = new String(sMsgNum);
		char cPad = '|';
		String sTemp;
		
		for(int i=0;i<sInserts.length;i++){
			// A null insert becomes an empty field, and unStringIfy reads an empty field back as
			// null, not "".
			if(sInserts[i] == null){
				sConverted[i] = "";
			}
			else if(sInserts[i].indexOf(String.valueOf(cPad)) == -1 && sInserts[i].indexOf('\\') == -1){
				sConverted[i] = sInserts[i];
			}
			else{
				sTemp = null;
				
				for (int j=0;j<sInserts[i].length();j++){
					if(sInserts[i].charAt(j) == cPad || sInserts[i].charAt(j) == '\\'){
						if(sTemp == null){
							sTemp = new String("\\"+String.valueOf(sInserts[i].charAt(j)));
						}
						else{
							sTemp = sTemp.concat("\\"+String.valueOf(sInserts[i].charAt(j)));
						}
					}
					else{
						if(sTemp == null){
							sTemp = new String(String.valueOf(sInserts[i].charAt(j)));
						}
						else{
							sTemp = sTemp.concat(String.valueOf(sInserts[i].charAt(j)));
						}
					}
					// Each '|' inside an insert is written as "\|". A backslash is written as
					// two backslashes.
					sConverted[i] = sTemp;
				}
			}
		}
		
		
		// Each insert is preceded by one '|'. For example, id X with inserts "a|b" and null gives
		// X|a\|b| followed by an empty last field.
		for(int i=0;i<sConverted.length;i++){
			sFinal =  sFinal+String.valueOf(cPad)+sConverted[i];
		}

		return sFinal;
	}
	 
	 public static TPCMessage unStringIfy(String sMessage){
		 int inserts = 0;
		 int firstcPad = 0;
		 String msgNum;

		 String[] sFinal;
		 
		 char cPad = '|';
		 
			// The first pass counts unescaped pipes. A backslash skips the character after it, so
			// "\|" is not counted. firstcPad holds the index of the first counted pipe, and 0
			// means none was seen.
			for(int i=0;i<sMessage.length();i++){
				if(String.valueOf(sMessage.charAt(i)).equals("\\")){
					i++;
				}
				else if(sMessage.charAt(i) == cPad){
					if(firstcPad == 0){firstcPad = i;}
					inserts++;	
				}
			}
		
			// Each insert written by stringIfy starts with one pipe, so the pipe count equals the
			// number of inserts.
			sFinal = new String[inserts];
		 
		 // With no pipe the whole string is the id, and sFinal stays an empty array.
		 if(firstcPad == 0){
			 msgNum = sMessage;
		 }
		else{	 
			 msgNum = sMessage.substring(0, firstcPad);

			inserts = 0;
			char cCurrent;
			String sTemp = null;
			  
			 for(int i=firstcPad+1; i< sMessage.length(); i++){
				 cCurrent = sMessage.charAt(i);
				 // The backslash is dropped and the next character is taken literally, so "\\"
				 // yields one backslash and "\|" yields a pipe.
				 if(String.valueOf(cCurrent).equals("\\")){	         
					 i++;
			        cCurrent = sMessage.charAt(i);
				 }
				 else if(cCurrent == cPad){
					 // A pipe closes the current insert; if no characters were gathered, that
					 // insert is stored as null.
					 sFinal[inserts] = sTemp;
					 inserts++;
					 sTemp = null;
						continue;
				 }
				 if(sTemp == null){
					 sTemp = new String(String.valueOf(cCurrent));
				 }	 
				 else{
					 String sTemp2 = new String(String.valueOf(cCurrent));
					 sTemp =  sTemp+sTemp2;
				 }
			 }
			 // The last field has no closing pipe, so it is stored after the loop. Example:
			 // "HWNPM0001E|a\|b|" yields the inserts "a|b" and null.
			 sFinal[inserts] = sTemp;
			 inserts++;	
	
		}
		 // The same id-length check as in stringIfy, applied after parsing, so the parsed inserts
		 // are replaced as well.
		 if(msgNum.length() != 10){
			 TPCMessage tm = getMsg(invalid_message,'W');
			 msgNum = tm.getMsgId();
			 sFinal = tm.getMsgInserts();
		  }
		 
		 TPCMessage tm = new TPCMessage(msgNum,sFinal);
		 return tm;
	 }

}

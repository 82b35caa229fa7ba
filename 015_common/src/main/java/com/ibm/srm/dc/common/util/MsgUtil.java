/*
 * Builds message IDs of the form prefix + component + four digits + one suffix character, and
 * wraps them with insert strings in TPCMessage objects. It also renders their text and converts
 * them to and from a single '|'-separated string. The getMsg and getText overloads differ only in
 * how many inserts they pack into an array; all of them go through buildMsgId, and getText then
 * formats through the TPCMessage overload. stringIfy and unStringIfy work as a pair: stringIfy
 * escapes separators inside inserts with a backslash and unStringIfy reverses that, and both
 * replace any ID whose length is not 10 with a fixed invalid-message ID.
 */
package com.ibm.srm.dc.common.util;

/***********************************************************************
 * Methods to standardize formatting for creation of TPC messages
 * and their conversion to and from a single string.
 **********************************************************************/
public class MsgUtil 
{
	// Constants for creating and formatting TPC messages
    private static final String MSG_PREFIX = "HWN";
    /**
     * Component code placed between the prefix and the number; 3 + 2 + 4 digits + 1 suffix
     * character gives the 10-character IDs that stringIfy and unStringIfy require.
     */
    private static final String MSG_COMP = "PM";
    /**
     * Number of digits in the ID: pad left-pads shorter numbers with zeros, and buildMsgId keeps
     * only the last four digits of longer ones.
     */
    private static final short  MSG_NUMPAD = 4;
    /**
     * Message number used with suffix 'W' to replace an ID that is not 10 characters long, which
     * gives "HWNPM2062W" with no inserts.
     */
    private static final int invalid_message = 2062;

	
	/**
	 * Create TPCMessage object using msg id and inserts
	 * input from caller
	 * @param iMsgNum int message number
	 * @param cMsgSuffix char 1-letter alphanumeric indicator  
	 * @return TPCMessage
	 */
	public static TPCMessage getMsg( final int    iMsgNum,
	                                 final char   cMsgSuffix ) 
	{
		// A zero-length array rather than null is passed, so the message carries no inserts and
		// stringIfy returns the bare ID for it.
		String[] astrInserts = new String[0];
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return tm;
	}



	public static TPCMessage getMsg( final int    iMsgNum,
	                                 final char   cMsgSuffix,
	                                 final String strInsert1 ) 
	{
		String[] astrInserts = new String[1];
		astrInserts[0] = strInsert1;
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return tm;
	}

	public static TPCMessage getMsg( final int    iMsgNum,
	                                 final char   cMsgSuffix,
	                                 final String strInsert1,
	                                 final String strInsert2 ) 
	{
		String[] astrInserts = new String[2];
		astrInserts[0] = strInsert1;
		astrInserts[1] = strInsert2;
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return tm;
	}


	public static TPCMessage getMsg( final int    iMsgNum,
	                                 final char   cMsgSuffix,
	                                 final String strInsert1,
	                                 final String strInsert2,
	                                 final String strInsert3 ) 
	{
		String[] astrInserts = new String[3];
		astrInserts[0] = strInsert1;
		astrInserts[1] = strInsert2;
		astrInserts[2] = strInsert3;
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return tm;
	}


	/**
	 * The caller's array is passed straight to TPCMessage, so null elements reach it unchanged;
	 * stringIfy later writes null elements as empty inserts.
	 */
	public static TPCMessage getMsg( final int      iMsgNum,
	                                 final char     cMsgSuffix,
	                                 final String[] astrInserts ) 
	{
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return tm;
	}



	/**
	 * Create message String using TPCMessage object, optionally
	 * localized and optionally prefixed with the msg ID
	 * @param iMsgNum int
	 * @param cMsgSuffix char
	 * @param bLocalized boolean
	 * @param bIncludeMsgId boolean
	 * @return String
	 */
	public static String getText( final int    iMsgNum,
	                              final char   cMsgSuffix, 
	                              final boolean bLocalized,
	                              final boolean bIncludeMsgId) 
	{
		String[] astrInserts = new String[0];
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return getText( tm, bLocalized, bIncludeMsgId);
	}

	public static String getText( final int    iMsgNum,
	                              final char   cMsgSuffix, 
		                          final String strInsert1,
	                              final boolean bLocalized,
	                              final boolean bIncludeMsgId) 
	{
		String[] astrInserts = new String[1];
		astrInserts[0] = strInsert1;
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return getText( tm, bLocalized, bIncludeMsgId);
	}
	
	public static String getText( final int    iMsgNum,
	                              final char   cMsgSuffix, 
		                          final String strInsert1,
		                          final String strInsert2,
	                              final boolean bLocalized,
	                              final boolean bIncludeMsgId) 
	{
		String[] astrInserts = new String[2];
		astrInserts[0] = strInsert1;
		astrInserts[1] = strInsert2;
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return getText( tm, bLocalized, bIncludeMsgId);
	}
	
	public static String getText( final int    iMsgNum,
	                              final char   cMsgSuffix, 
		                          final String strInsert1,
		                          final String strInsert2,
		                          final String strInsert3,
	                              final boolean bLocalized,
	                              final boolean bIncludeMsgId) 
	{
		String[] astrInserts = new String[3];
		astrInserts[0] = strInsert1;
		astrInserts[1] = strInsert2;
		astrInserts[2] = strInsert3;
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return getText( tm, bLocalized, bIncludeMsgId);
	}
	
	public static String getText( final int    iMsgNum,
	                              final char   cMsgSuffix, 
	                              final String[] astrInserts,
	                              final boolean bLocalized,
	                              final boolean bIncludeMsgId) 
	{
		TPCMessage tm = new TPCMessage( buildMsgId( iMsgNum, cMsgSuffix ), astrInserts);
		return getText( tm, bLocalized, bIncludeMsgId);
	}
	

	
	/**
	 * Picks the localized or the plain text of the message; when bIncludeMsgId is true the ID is
	 * joined directly in front of the text with no space or separator.
	 */
	public static String getText( final TPCMessage   tm,
	                              final boolean bLocalized,
	                              final boolean bIncludeMsgId ) 
	{
	    if( bLocalized )
	    {
	        if( bIncludeMsgId )
	            return tm.getMsgId() + tm.getLocalizedMessage();
	        else
	            return tm.getLocalizedMessage();
	    }
	    else
	    {
	        if( bIncludeMsgId )
	            return tm.getMsgId() + tm.getMessage();
	        else
	            return tm.getMessage();
	    }
	}
	       

	/**
	 * Build message ID using the following format ID:
	 * "HWN" + "PM" + zero-padded 4-digit number + 1-character indicator suffix
	 * @param iMsgNum int
	 * @param cMsgSuffix char
	 * @return String
	 */
	private static String buildMsgId(int iMsgNum, char cMsgSuffix)
	{

		// Worked example: 42 with suffix 'E' pads to "0042" and yields "HWNPM0042E"; 12345 pads to
		// "12345", which is cut below to its last four digits, "2345".
		String strNum = pad( iMsgNum );

		StringBuffer sb = new StringBuffer( MSG_PREFIX.length()
												+ 1
												+ MSG_COMP.length()
												+ MSG_NUMPAD );

		if( strNum.length() > MSG_NUMPAD )
			strNum = strNum.substring( strNum.length()
											 - MSG_NUMPAD );

		sb.append(MSG_PREFIX).append(MSG_COMP).append(strNum).append(cMsgSuffix);

		return sb.toString();
	}

	/**
	 * Zero-pad msg ID based on the expected # of digits defined by MSG_NUMPAD
	 * @param iMsgNum int
	 * @return String
	 */
	private static String pad( int iMsgNum ) {

		StringBuffer sb = new StringBuffer( Math.max( MSG_NUMPAD, 10 ) );
		String strNum = Integer.toString(iMsgNum);

		// Adds one '0' per missing digit, so 7 becomes "0007", while numbers of four or more
		// digits come back unchanged.
		for( int i = strNum.length(); i < MSG_NUMPAD; i++ )
			sb.append( '0' );

		sb.append(strNum);

		return sb.toString();
	}
	
	public static String stringIfy( TPCMessage sMessage )
	{
		String sMsgNum = sMessage.getMsgId();
		String[] sInserts = sMessage.getMsgInserts();
		
		// Every ID that buildMsgId produces is 10 characters long; anything else is swapped for
		// the invalid-message ID and its empty inserts before serializing.
		if ( sMsgNum.length() != 10 )
		{
			TPCMessage tm = getMsg( invalid_message, 'W');
			sMsgNum = tm.getMsgId();
			sInserts = tm.getMsgInserts();
		}
		
		
		/**** this is for no inserts */
		if( sInserts == null || sInserts.length == 0 ) return sMsgNum;
		
		// The output is the ID followed by '|' and each insert in order, e.g. ID "HWNPM0042E" with
		// inserts "a|b" and null gives "HWNPM0042E|a\|b|".
		String[] sConverted = new String[sInserts.length];
		String sFinal = new String( sMsgNum );
		char cPad = '|';
		String sTemp;
		
		
		for ( int i = 0; i < sInserts.length; i++ )
		{
			// A null insert still takes its position, as an empty string, so the number of inserts
			// survives the round trip.
			if ( sInserts[i] == null )
			{
				sConverted[i] = "";
				continue;
			}
			if ( sInserts[i].indexOf( String.valueOf(cPad) ) == -1 )  //nothing in there to convert
			{
				sConverted[i] = sInserts[i];
				continue;
			}
			sTemp = null;
			// escape each separator character inside the insert
			for ( int j = 0 ; j < sInserts[i].length(); j++ )
			{
				// Each separator is written as a backslash plus '|', which unStringIfy reads as a
				// literal character rather than a boundary.
				if ( sInserts[i].charAt(j) == cPad ) 
				{
					if ( sTemp == null )
						sTemp = new String( "\\" + String.valueOf(cPad) );
					else
						sTemp = sTemp.concat( "\\" + String.valueOf(cPad) );
				}
				else
				{	
					if ( sTemp == null )
						sTemp = new String( String.valueOf(sInserts[i].charAt(j)) );
					else
						sTemp = sTemp.concat( String.valueOf(sInserts[i].charAt(j)) );
				}
				sConverted[i] = sTemp;
			}
		}
		
		for ( int i = 0; i < sConverted.length; i++ ) 
			sFinal = sFinal + String.valueOf(cPad) + sConverted[i];
		
        return sFinal;
    
	}
	

	/**
	 * Parses in two passes: the first counts unescaped separators to size the insert array, and
	 * the second splits on them, dropping each backslash and keeping the character after it.
	 */
	public static TPCMessage unStringIfy( String sMessage )
	{
		int inserts = 0;
		int firstcPad = 0;
		char cPad = '|';
		TPCMessage tm;
		String sTemp;
		
		// A backslash makes the loop skip the following character, so an escaped '|' is not
		// counted; the first unescaped '|' marks the end of the ID.
		for ( int i = 0; i < sMessage.length(); i++ ) 
		    if ( String.valueOf( sMessage.charAt(i) ).equals( "\\" ) )
		    	i++;
		    else 
		    	if ( sMessage.charAt(i) == cPad ) 
		    	{
		    		if (firstcPad == 0) firstcPad = i;
		    		inserts++;
		    	}
		
		String[] sFinal = new String[inserts];
		
		String msgNum;
		// No separator found, so no inserts
		if (firstcPad == 0) msgNum = sMessage;
		else
		{
			msgNum = sMessage.substring(0, firstcPad);
			inserts = 0; 
			sTemp = null;
			for (int i = firstcPad + 1; i < sMessage.length(); i++) 
			{
				char cCurrent = sMessage.charAt(i);
			    if ( String.valueOf( cCurrent ).equals( "\\" ) )
			    	cCurrent = sMessage.charAt(++i);
			    else 
			    	if ( cCurrent == cPad ) 
			    	{
			    		// An empty insert between two separators leaves sTemp null, so it is
			    		// stored as null; an insert that stringIfy wrote as "" therefore comes
			    		// back as null.
			    		sFinal[inserts++] = sTemp;
			    		sTemp = null;
			    		continue;
			    	}
			    if ( sTemp == null )
			    	sTemp = new String( String.valueOf( cCurrent ) ) ;
			    else
			    {
			    	String sTemp2 = new String( String.valueOf( cCurrent ) ) ;
			    	sTemp = sTemp + sTemp2;
			    }
			}
			
			// The text after the last separator forms the final insert; e.g. "HWNPM0042E|a\|b|"
			// yields ID "HWNPM0042E" with inserts "a|b" and null.
			sFinal[inserts++] = sTemp;
		}


		// Same 10-character rule as stringIfy: a malformed ID discards the parsed inserts and
		// substitutes the invalid-message ID.
		if ( msgNum.length() != 10 )
		{
			tm = getMsg ( invalid_message, 'W');
			msgNum = tm.getMsgId();
			sFinal = tm.getMsgInserts();
		}
		
		tm = new TPCMessage( msgNum, sFinal );
		return tm;
	}
	
}

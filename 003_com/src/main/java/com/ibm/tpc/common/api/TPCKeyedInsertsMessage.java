package com.ibm.tpc.common.api;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * The <code>TPCKeyedInsertsMessage</code> class is a subclass of the TPCMessage used to 
 * automatically translate any inserts passed in.
 */


@SuppressWarnings("deprecation") 
public class TPCKeyedInsertsMessage extends TPCMessage {

	private GuiTranslatableMessage gtm = null;
	/**
	 * Constructor with inserts
	 * @param id ID of the message
	 * @param insertKey Message insert key for the message
	 **/
	public TPCKeyedInsertsMessage(String id, String insertKey){
		// The key is translated into the current text before super runs, so the insert holds
		// already-translated text rather than the key.
		super(id, new String[] {translateKey(insertKey)} );
		// The untranslated id and key are kept here so the message can be translated again later.
		gtm = new GuiTranslatableMessage( id, insertKey);
	}
	/**
	 * Translate message inserts
	 * @param key Message insert key
	 **/
	public static String translateKey(String key){
		// Delegates to MessageLog.getMessageNoID for this key.
		return MessageLog.getMessageNoID(key);
	}
	
	/**
	 * Get the translatable form of this message, if available
	 * @return the translatable form of the message
	 **/	
	public GuiTranslatableMessage getGuiTranslatableMessage() {
		return gtm;
	}

}

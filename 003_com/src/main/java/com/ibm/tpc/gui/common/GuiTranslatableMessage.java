package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

/**
 * A GuiTranslationable message is an object which may be translated
 * into the appropriate GUI locale for end user consumption.
 */
public class GuiTranslatableMessage implements Serializable
	{
	   /**
	    * Message ID plus insert data, translated later on the GUI side; a set insertText takes
	    * precedence over insertId.
	    */
	   static final long serialVersionUID = 1487199171770894236L;
	   private String  msgId;
	   private String insertId = null;
	   private String insertText = null;
	   private String reason = null;
	   private String[] insertArgs = null;

	   /**
	    * Normal constructor for GuiTranslatableMessage
	    * @param messageId
	    * @param insId
	    */
	   public GuiTranslatableMessage(String messageId, String insId)
	   {
	   	super();
	   	msgId = messageId;
	   	insertId = insId;
	   }

	   /**
	    * This constructor to be used when no meaningfull insertId can 
	    * be specified.
	    * @param messageId
	    */
	   public GuiTranslatableMessage(String messageId)
	   {
	   	super();
	   	msgId = messageId;
	   	// Empty insertId marks that there is no insert to look up.
	   	insertId = "";
	   }

	   /**
	    * This constructor to be used when the message requires substituion of 
	    * insert in the text.
	    * The id is used to format the message and the text is substituted
	    * in the message text. 
	    * @param messageId
	    * @param insId
	    * @param insText
	    */
	   public GuiTranslatableMessage(String messageId, String insId, String insText)
	   {
	   	super();
	   	msgId = messageId;
	   	insertId = insId;
	   	insertText = insText;
		// A single insert text also fills insertArgs so both forms stay in agreement.
		if (insText != null) {
			insertArgs = new String[]{insText};
		}
	   }

	   /**
		 * Joins an array of text messages into the single insert text
		 * @param args
		 */
		private void ArgsToText(String[] args)
		{      
			// Joins the args with ", ": {"a","b","c"} gives "a, b, c". An empty array gives "".
			if (args.length == 0) 
			{
				insertText = "";
			}
			else
			{
				String msgarg = new String();
				for (String arg:args)
				{
					// An empty first arg is replaced by the next one, so {"","b"} gives "b", not
					// ", b".
					if (msgarg.length() == 0)
						msgarg = arg;
					else
						msgarg = msgarg + ", " + arg;
				}
				insertText = msgarg;
			}
		}

		/**
		 * @return the insertArgs
		 */
		public String[] getInsertArgs() 
		{
			return insertArgs;
		}

		/**
		 * @param args the insertArgs to set
		 */
		public void setInsertArgs(Object[] args)
		{
			// Null args leave the current args and text untouched.
			if (args != null)
			{
				insertArgs = new String[args.length];
				for (int i = 0; i < args.length; i++)
				{
					// String.valueOf turns a null element into the text "null".
					insertArgs[i] =  String.valueOf(args[i]);
				}
				ArgsToText(insertArgs);
			}
			
				
		}

		/**
		 * @return the insertId
		 */
		public String getInsertId()
		{
			return insertId;
		}

		/**
		 * @param insertId the insertId to set
		 */
		public void setInsertId(String insertId)
		{
			this.insertId = insertId;
		}

		/**
		 * @return the msgId
		 */
		public String getMsgId()
		{
			return msgId;
		}

		/**
		 * @param msgId the msgId to set
		 */
		public void setMsgId(String msgId)
		{
			this.msgId = msgId;
		}

		/**
		 * @return the insertText
		 */
		public String getInsertText()
		{
			return insertText;
		}

		/**
		 * @param insertText the insertText to set
		 */
		public void setInsertText(String insertText)
		{
			this.insertText = insertText;
		}

		/**
		 * @return the Insert message
		 */
		public String getInsert()
		{
			// Without insert text, insertId is resolved through the message catalog instead.
			if (insertText == null)
				return MessageLog.getMessageNoID(insertId); 
			else
				return insertText;
		}

		/**
		 * @return the reason
		 */
		public String getReason()
		{
			return reason;
		}

		/**
		 * @param reason the reason to set
		 */
		public void setReason(String reason)
		{
			this.reason = reason;
		}
}

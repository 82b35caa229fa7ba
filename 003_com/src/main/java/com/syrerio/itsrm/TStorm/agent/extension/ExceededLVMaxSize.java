/*
 * Exception subclass that forwards a message ID, optional message arguments and optional system
 * error text to FSExtendException. The shorter constructors pass null for the parts they omit.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

class ExceededLVMaxSize
    extends FSExtendException {

  private int severity = 1;

  public ExceededLVMaxSize(String messageID) {
    super(messageID, null, null);
  }

  public ExceededLVMaxSize(String messageID, Object[] args) {
    super(messageID, args, null);
  }

  public ExceededLVMaxSize(String messageID, Object[] args,
                                String systemError) {
    super(messageID, args, systemError);
  }

}

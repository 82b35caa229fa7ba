package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * A message of a plan for the user: its type ("INFO", "WARNING" or "ERROR"), the message id and
 * the arguments of its text.
 */
public class Planner_Message implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * The type is meant to be "INFO", "WARNING" or "ERROR"; setType does not check it.
     */
    private String type;
    private String messageId;
    private String[] argList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String[] getArgList() {
        return argList;
    }

    /**
     * The array is kept as given, so changes made by the caller later show in the message.
     */
    public void setArgList(String[] argList) {
        this.argList = argList;
    }
}

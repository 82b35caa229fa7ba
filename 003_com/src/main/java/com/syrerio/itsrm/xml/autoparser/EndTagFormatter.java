package com.syrerio.itsrm.xml.autoparser;

/**
 * Formats an end tag.
 */
class EndTagFormatter extends Formatter {


    /**
     * Constructor.
     */
    public EndTagFormatter(String pTag) {
        tag = pTag;
    }


    /**
     * Override Formatter.format(Serializer).
     */
    public String format(Serializer ignored) {
        // The extra 3 characters are for "</" and ">".
        StringBuffer buf = new StringBuffer(tag.length() + 3);
        Formatter.appendEndTag(buf, tag);
        return buf.toString();
    }


    /**
     * Tag name
     */
    private String tag;
}//EndTagFormatter

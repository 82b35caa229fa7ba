package com.ibm.isclite.webservice.datastore.contextmenu;

/**
 * An option of a context-menu service call. The calls here pass none (null), so it carries no
 * properties.
 */
public class OptionWS {
}

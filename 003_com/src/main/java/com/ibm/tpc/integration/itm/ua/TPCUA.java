package com.ibm.tpc.integration.itm.ua;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The universal agent data provider for the monitoring integration: the labels (TPCUAResources)
 * and messages (TPCUAMessages) that it and its server entries show.
 */
public class TPCUA {

	/**
	 * Both bundles are loaded for the default locale when an instance is created. A missing bundle
	 * makes the constructor throw MissingResourceException.
	 */
	private final ResourceBundle resources = ResourceBundle.getBundle(TPCUAResources.class.getName());
	private final ResourceBundle messages = ResourceBundle.getBundle(TPCUAMessages.class.getName());

	/** The text of the label with the given key. */
	public String getResource(String key) {
		// A missing key throws MissingResourceException.
		return resources.getString(key);
	}

	/** The text of the message with the given id. */
	public String getMessage(String id) {
		return messages.getString(id);
	}

	/** The text of the message with the given id, its {0}, {1}, ... replaced by the inserts. */
	public String getMessage(String id, String[] inserts) {
		// MessageFormat treats a single quote as an escape, so a literal quote in the message text
		// must be doubled.
		return MessageFormat.format(messages.getString(id), (Object[]) inserts);
	}
}

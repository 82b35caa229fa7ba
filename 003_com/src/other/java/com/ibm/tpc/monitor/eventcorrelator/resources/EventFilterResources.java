/*
 * Supplies the English texts for an IP-address event filter command-line tool and for notices
 * about agents added or removed, each looked up by a string key through the standard
 * ResourceBundle lookup. Texts containing {0} or {1} follow java.text.MessageFormat placeholder
 * syntax, so callers substitute arguments such as a filter ID or address count.
 */
package com.ibm.tpc.monitor.eventcorrelator.resources;

import java.util.ListResourceBundle;

public class EventFilterResources extends ListResourceBundle {
	/**
	 * Each row is a key followed by its text, and neither may be null. If a key appears twice, the
	 * later row replaces the earlier one.
	 */
	private static final Object[][] messageList = {
		{"IpTargetRemoved", "The agent with IP address: {0} has been removed. "},
		{"IpTargetAdded", "The agent with IP address: {0} has been added."},
		{"OutbandChangeAgent.help", "\nThe OutbandChangeAgent CLI supports the following commands:\n"},
		{"OutbandChangeAgent.InvalidCommand", "Invalid command.\n"},
		{"OutbandChangeAgent.InvalidNumParms", "Invalid number of parameters.\n"},
		{"OutbandChangeAgent.InvalidParameter", "Invalid parameter.\n"},
		{"OutbandChangeAgent.NoFilters", "No filters are configured."},
		{"OutbandChangeAgent.filterTitle", "---- Filter: {0} ----\n{1}"},
		{"OutbandChangeAgent.allAddresses", "Addresses: All IP Addresses\n"},
		{"OutbandChangeAgent.addresses", "Addresses:\t"},
		{"OutbandChangeAgent.filterAddErr", "The add filter operation failed."},
		{"OutbandChangeAgent.filterAddOK", "Filter {0} added successfully."},
		{"OutbandChangeAgent.filterAllMsg", "\nFilter applies to all IP addresses.\nTo have this apply to specific IP addresses issue the following command:\n\tadd address <ID> <ip Address>"},
		{"OutbandChangeAgent.noFilter", "Filter {0} does not exist."},
		{"OutbandChangeAgent.addAddressOK", "{0} IP addresses added to the list for filter {1}."},
		{"OutbandChangeAgent.filterRemoveErr", "The remove filter {0} operation failed."},
		{"OutbandChangeAgent.filterRemoveOK", "Filter {0} removed successfully."},
		{"OutbandChangeAgent.removedAddresses", "{0} IP addresses removed from filter {1}."},
		{"OutbandChangeAgent.allTrapsMsg", "Blank filter (filters all traps).\n"},
		{"OutbandChangeAgent.notSpecified", "not specified"},
			};

	/**
	 * ListResourceBundle calls this once, on the first lookup, and copies the pairs into its own
	 * map.
	 */
	protected Object[][] getContents() {
		return messageList;
	}
}

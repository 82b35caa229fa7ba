/*
 * Supplies the base-locale texts for agent add/remove notices, the filter command-line console and
 * a trap-listener port warning through the ListResourceBundle mechanism. getContents hands the
 * static key/text table to the superclass, which loads every pair into a map on first lookup so
 * getString can resolve keys. Texts holding {n} are java.text.MessageFormat patterns, and several
 * embed their own \n or \t line breaks and tabs.
 */
package com.ibm.tpc.monitor.eventcorrelator.resources;

import java.util.ListResourceBundle;

public class EventFilterResources extends ListResourceBundle {

  private int unusued = -1;

  /**
   * Each row is {key, text}. ListResourceBundle throws NullPointerException if either is null, and
   * a repeated key keeps only the later row's text. For filterTitle, the arguments "7" and "body"
   * give "---- Filter: 7 ----", a newline, then "body". For the port warning, an Integer 1620
   * formats as "1,620" in an English locale, while the String "1620" stays as written.
   */
  private static final Object[][] messageList =
      {
          {"IpTargetRemoved",
              "The agent with IP address: {0} has been removed. "},
          {"IpTargetAdded", "The agent with IP address: {0} has been added."},
          {"OutbandChangeAgent.help",
              "\nThe OutbandChangeAgent CLI supports the following commands:\n"},
          {"OutbandChangeAgent.InvalidCommand", "Invalid command.\n"},
          {"OutbandChangeAgent.InvalidNumParms", "Invalid number of parameters.\n"},
          {"OutbandChangeAgent.InvalidParameter", "Invalid parameter.\n"},
          {"OutbandChangeAgent.NoFilters", "No filters are configured."},
          {"OutbandChangeAgent.filterTitle", "---- Filter: {0} ----\n{1}"},
          {"OutbandChangeAgent.allAddresses", "Addresses: All IP Addresses\n"},
          {"OutbandChangeAgent.addresses", "Addresses:\t"},
          {"OutbandChangeAgent.filterAddErr", "The add filter operation failed."},
          {"OutbandChangeAgent.filterAddOK", "Filter {0} added successfully."},
          {"OutbandChangeAgent.filterAllMsg",
              "\nFilter applies to all IP addresses.\nTo have this apply to specific IP addresses "+
                      "issue the following command:\n\tadd address <ID> <ip Address>"},
          {"OutbandChangeAgent.noFilter", "Filter {0} does not exist."},
          {"OutbandChangeAgent.addAddressOK", "{0} IP addresses added to the list for filter {1}."},
          {"OutbandChangeAgent.filterRemoveErr", "The remove filter {0} operation failed."},
          {"OutbandChangeAgent.filterRemoveOK", "Filter {0} removed successfully."},
          {"OutbandChangeAgent.removedAddresses", "{0} IP addresses removed from filter {1}."},
          {"OutbandChangeAgent.allTrapsMsg", "Blank filter (filters all traps).\n"},
          {"OutbandChangeAgent.notSpecified", "not specified"},
          {
              "SNMPReceiver_listenerPortForwardedSNMPTrapsChanged",
              "BTAEC1020W The Device Server cannot listen for Forwarded SNMP Traps on port {0}. "
                      + "Port {1} will be used instead."}

      };

  /**
   * Returns the shared static array itself, not a copy. The superclass reads it once, when its
   * lookup map is first built.
   */
  @Override
  protected Object[][] getContents() {
    return messageList;
  }

}

package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class SmtpSettings implements Serializable, Cloneable {
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                "5698-SRM\n"   +
                                "(C)Copyright IBM Corp. 2004 All Rights Reserved.\n" +
                                "US Government Users Restricted Rights - Use, duplication \n" +
                                "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

                                /**
                                 * Same serialVersionUID value as SnmpDestination.
                                 */
                                static final long serialVersionUID = 9202222120889413319L;

  public String ssServer; // SMTP server
  public int ssPort; // port number
  public String ssReplyTo; // replyTo Address
  public String ssReturn; //smtpSystemPath
  public String ssDfltDomain; //domain name for short names
  /**
   * May be null when no administrator addresses are set; setSrmAdmin never leaves an empty array.
   */
  public String[] ssSrmAdmin;      // srmAdmin
  /**
   * A helper routine to construct a single string containing the list of SRM Administrator e-mail
   * addresses in CSV format.
   *
   * @return The SRM Administrator e-mail addresses in CSV format
   */
  public  String getSrmAdminString() {
      // With a null array the result is an empty string.
      StringBuffer buf = new StringBuffer();
      if (ssSrmAdmin != null) {
          for (int i = 0; i < ssSrmAdmin.length; i++) {
              if (i > 0) {
                  buf.append(',');
              }
              // If the name doesn't look like a fully qualified email address, append the
              // default domain (if one is set).
              String address = ssSrmAdmin[i];
              if (!address.contains("@") && ssDfltDomain != null && !ssDfltDomain.isEmpty())
                  address += "@" + ssDfltDomain;
              buf.append(address);
          }
      }
      return buf.toString();
  }
  
  /**
   * A helper routine that assigns the ssSrmAdmin String array from a single string containing
   * the list of SRM Administrator e-mail addresses in CSV format.
   *
   * @param srmAdminString The list of SRM Administrator e-mail addresses in CSV format
   */
  public  void setSrmAdmin(final String srmAdminString) {
      ssSrmAdmin = null;
      if (!Util.isEmpty(srmAdminString)) {
          final ArrayList<String> addressList = new ArrayList<String>();
          // Each pass reads one address from startIndex up to the next comma, then the loop
          // increment skips that comma; "a, ,b," yields ["a","b"] since blank pieces are dropped.
          for (int commaIndex = 0; commaIndex < srmAdminString.length(); commaIndex++) {
              final int startIndex = commaIndex;
              commaIndex = srmAdminString.indexOf(',', startIndex);
              if (commaIndex < 0) {
                  commaIndex = srmAdminString.length();
              }
              final String address = srmAdminString.substring(startIndex, commaIndex).trim();
              if (!Util.isEmpty(address)) {
                  addressList.add(address);
              }
          }
          // An input holding only commas or blanks leaves ssSrmAdmin null, not an empty array.
          if (addressList.size() > 0) {
              ssSrmAdmin = new String[addressList.size()];
              addressList.toArray(ssSrmAdmin);
          }
      }
  }
  
  /**
   * Create a deep clone.
   *
   * {@inheritDoc}
   * @see java.lang.Object#clone()
   */
  @Override
  public Object clone() {
      Object ret = null;
      try {
          SmtpSettings settings = (SmtpSettings) super.clone();
          if (ssSrmAdmin != null) {
              // Copies the array so that editing the clone's entries does not change the original.
              settings.ssSrmAdmin = ssSrmAdmin.clone();
          }
          ret = settings;
      } catch (final CloneNotSupportedException e) {
          throw new RuntimeException(); // should not happen
      }
      return ret;
  }
  
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object pOther) {
      // The cast runs before the null check, so an argument of another type throws
      // ClassCastException instead of returning false.
      SmtpSettings other = (SmtpSettings) pOther;
      boolean result;
      if (other == null) {
          result = false;
      } else {
          result = Util.stringsEqual(this.ssServer, other.ssServer) &&
                   (this.ssPort == other.ssPort) &&
                   Util.stringsEqual(this.ssReplyTo, other.ssReplyTo) &&
                   Util.stringsEqual(this.ssReturn, other.ssReturn) &&
                   Util.stringsEqual(this.ssDfltDomain, other.ssDfltDomain) &&
                   Arrays.equals(this.ssSrmAdmin, other.ssSrmAdmin); 
      }
      return result;
  }
}

/*
 * Holds 27 three-letter codes in one static array that only this package can see.
 */
package com.syrerio.itsrm.xmsg;

class MessageDirectory {
  static String[] propertyFiles = new String[]{"GEN", "SRV", "AGT", "STA",
      "STS", "STG", "JSS", "GUI", "ADG", "ALR", "JSG", "INS", "KEY", "DBA", "DBS", "DBG", "CBG",
      "CBS", "NAA", "NAG", "NAS", "NAD", "SAA", "SAG", "SAS", "BTM", "API"};
}

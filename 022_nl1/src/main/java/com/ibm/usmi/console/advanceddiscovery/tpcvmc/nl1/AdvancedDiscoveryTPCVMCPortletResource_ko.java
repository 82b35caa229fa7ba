/*
 * Supplies a fixed table of display strings and error messages for a set of discovery
 * configuration pages, served through the standard Java ListResourceBundle lookup. Each public key
 * constant holds a string equal to its own name, and the private CONTENTS table pairs each key
 * with its text. The ResourceBundle machinery calls getContents to get that table and answers
 * getString lookups from it, so callers use the constants instead of typing key literals. Because
 * the class name ends in _ko, ResourceBundle.getBundle picks it for Korean locale requests on the
 * same base name without the suffix.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;


/**
 * Only getContents is overridden, and ListResourceBundle builds its key lookup from the array it
 * returns. A key that has no row here falls through to a parent bundle if one is set; otherwise
 * getString throws MissingResourceException.
 */
public class AdvancedDiscoveryTPCVMCPortletResource_ko extends ListResourceBundle

{
    /**
     * This is a plain constant, not a bundle key. It has no row in CONTENTS, so looking it up
     * through the bundle fails.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, (C) Copyright Example Corp. 1998, 2007. All Rights Reserved.";
    public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_ko";
    
    /**
     * Each key constant's value matches its field name, and CONTENTS uses the constant itself as
     * the key. A constant whose string differs from the key in a row would make lookups through it
     * miss.
     */
    public static final String TPC_DisplayName = "TPC_DisplayName"; 
 

//tpcConfigPage Strings
 public static final String TPCConfigPageTitle = "TPCConfigPageTitle";
 /**
  * The prompt keys in this group, from tpcHostIPPrompt through tpcdatabasePwd, map to label values
  * that already end in a colon.
  */
 public static final String TPCConfigPageHeading = "TPCConfigPageHeading";
 public static final String TPCConfigPage = "TPCConfigPage";
 public static final String TPCColumnSelect = "TPCColumnSelect";
 public static final String TPC = "TPC";
 public static final String tpcExplain1 = "tpcExplain1";
 public static final String tpcExplain2 = "tpcExplain2";
 public static final String tpcHostIPPrompt = "tpcHostIPPrompt";
 public static final String tpcPort = "tpcPort";
 public static final String tpcdatabaseName = "tpcdatabaseName";
 public static final String tpcdatabaseUid = "tpcdatabaseUid";
 public static final String tpcdatabasePwd = "tpcdatabasePwd";
 
//tpcServerCredentials
 public static final String tpcCredentialExplain1 = "tpcCredentialExplain1";
 
/**tpcSRG Strings */
 public static final String tpcSRGExplain1 = "tpcSRGExplain1";
 /**
  * tpcUserId, tpcPassword and tpcSrgPrevious also map to values ending in a colon, like the prompt
  * labels above.
  */
 public static final String tpcSRGExplain2 = "tpcSRGExplain2";
 public static final String tpcUserId = "tpcUserId";
 public static final String tpcPassword = "tpcPassword";
 public static final String tpcSrgPrevious = "tpcSrgPrevious";
 
//strings found in tpcSummary
 public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL";
 /**
  * DISCOVERY_TYPE_LABEL sits with the summary strings, and its value also ends in a colon. The two
  * summary statements are full sentences with no placeholders.
  */
 public static final String summaryStatement1 = "summaryStatement1";
 public static final String summaryStatement2 = "summaryStatement2";
 
 
   /**
    * The pagename, namepagetitle and namepageheading keys come in three numbered triples, one per
    * page. pagename2 and pagename3 map to plain ASCII identifiers, while pagename maps to escaped
    * text like the titles and headings.
    */
   public static final String pagename = "pagename";
   public static final String namepagetitle = "namepagetitle";
   public static final String namepageheading = "namepageheading";
   public static final String pagename2 = "pagename2";
   public static final String namepagetitle2 = "namepagetitle2";
   public static final String namepageheading2 = "namepageheading2";
   public static final String pagename3 = "pagename3";
   public static final String namepagetitle3 = "namepagetitle3";
   public static final String namepageheading3 = "namepageheading3";
   public static final String protocoldesc = "protocoldesc";
   /**
    * From here on, each error key maps to a value that starts with a message identifier ahead of
    * the text. GENERAL_INTERNAL_ERROR through DIRECT_IP_ADDRESS_INVALID use one identifier prefix,
    * and the remaining keys use another.
    */
   public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
   /**
    * This value is the only one in the table with a {0} argument placeholder. The text needs
    * argument substitution, such as java.text.MessageFormat, before display; shown raw, the braces
    * appear literally.
    */
   public static final String MISSING_REQUIRED_FIELDS = "MISSING_REQUIRED_FIELDS";
   public static final String PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME = "PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME";
   public static final String DIRECT_IP_ADDRESS_INVALID = "DIRECT_IP_ADDRESS_INVALID";
   public static final String IP_ADDRESS_INVALID = "IP_ADDRESS_INVALID";
   public static final String INVALID_HOSTNAME = "INVALID_HOSTNAME";
   public static final String PROFILE_NAME_REQUIRED = "PROFILE_NAME_REQUIRED";
   public static final String PROTOCOL_SELECTION_REQUIRED = "PROTOCOL_SELECTION_REQUIRED";
   public static final String CONTAINS_INVALID_IP = "CONTAINS_INVALID_IP";
   public static final String MULTICAST_IP_ADDRESS_INVALID = "MULTICAST_IP_ADDRESS_INVALID";
   public static final String CONTAINS_INVALID_IP_HOSTNAME = "CONTAINS_INVALID_IP_HOSTNAME";
   public static final String MUST_HAVE_UID_PW = "MUST_HAVE_UID_PW";
   public static final String CONTAINS_NO_DATA = "CONTAINS_NO_DATA";
   public static final String PROFILE_NAME_DUPLICATE = "PROFILE_NAME_DUPLICATE";
   public static final String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";
   public static final String CONTAINS_INVALID_PORT = "CONTAINS_INVALID_PORT";
   public static final String CONTAINS_INVALID_IP_HOSTNAME_VALUE = "CONTAINS_INVALID_IP_HOSTNAME_VALUE";
   public static final String MUST_SELECT_SRG_VALUE = "MUST_SELECT_SRG_VALUE";
   public static final String MUST_ENTER_DB_VALUE = "MUST_ENTER_DB_VALUE";
   public static final String BAD_IP_PORT = "BAD_IP_PORT";
   /**
    * This value states a minimum server version as literal text. That requirement is fixed inside
    * the message string itself.
    */
   public static final String SERVER_VERSION_NOT_SUPPORTED = "SERVER_VERSION_NOT_SUPPORTED";
   public static final String BAD_DATABASE_NAME = "BAD_DATABASE_NAME";
   public static final String SQL_TABLE_ERROR = "SQL_TABLE_ERROR";

   
   /** {@inheritDoc } */
   @Override
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
      // first builds its lookup map, so later edits to the array's entries do not reach getString
      // calls on a bundle that has already loaded.
      return CONTENTS;
   }


   /**
    * Each row is a key and value pair, with the key taken from the constants above. Values are
    * written as Unicode escapes so the source stays plain ASCII. Row order does not affect lookup,
    * but a key listed twice keeps only the later value in the bundle's map. The array is declared
    * after getContents, which is fine because static initialization finishes before any instance
    * can call it. The trailing comma after the last row is legal in a Java array initializer.
    */
   private static final Object[][] CONTENTS =
   {
	   
	 //tpc page Strings
       {TPC_DisplayName, "TPC \ubc1c\uacac"},
       {TPCConfigPageTitle, "TPC \uad6c\uc131"},
       {TPCConfigPageHeading, "TPC(Total Storage Productivity Center) \ubc1c\uacac \uc124\uc815\uc744 \uad6c\uc131\ud569\ub2c8\ub2e4."},
       {TPCConfigPage, "\ub0b4 TPC \ud398\uc774\uc9c0"},
       {TPCColumnSelect, "\uc120\ud0dd"},
       {TPC, "TPC"},
       {tpcExplain1, "TPC \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc11c\ubc84\ub294 TPC \uc11c\ubc84\ub97c \uc2dd\ubcc4\ud558\ub294 \ub370 \uc0ac\uc6a9\ub429\ub2c8\ub2e4. TPC \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc11c\ubc84\uc5d0 \ub300\ud55c \uc815\ubcf4\ub97c \uc785\ub825\ud558\uc2ed\uc2dc\uc624."}, 
       {tpcExplain2, "\uc544\ub798 \ud45c\uc2dc\ub41c \uc0ac\uc6a9 \ubd88\uac00\ub2a5 \ud544\ub4dc\ub294 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc11c\ubc84\uc5d0\uc11c \ud398\uce58\ub41c TPC \uc11c\ubc84\uc758 \uac12\uc744 \ud45c\uc2dc\ud569\ub2c8\ub2e4."},
       {tpcHostIPPrompt, "IP \uc8fc\uc18c \ub610\ub294 \ud638\uc2a4\ud2b8 \uc774\ub984:"} ,
       {tpcPort, "\ud3ec\ud2b8:"} ,
       {tpcdatabaseName, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc774\ub984:"},
       {tpcdatabaseUid, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc0ac\uc6a9\uc790 ID:"},
       {tpcdatabasePwd, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc554\ud638:"},
       
       
       {tpcCredentialExplain1, "\uc544\ub798\uc5d0 TPC \uc11c\ubc84\uc5d0 \ub300\ud55c \uc2e0\uc784 \uc815\ubcf4\ub97c \uc785\ub825\ud558\uc2ed\uc2dc\uc624."},
       {tpcSRGExplain1, "TPC \uc2dc\uc2a4\ud15c \uc790\uc6d0 \uadf8\ub8f9 \uc124\uc815\uc744 \uad6c\uc131\ud558\uc2ed\uc2dc\uc624."},
       {tpcSRGExplain2, "\uc774 \ud328\ub110\uc744 \uc0ac\uc6a9\ud558\uc5ec \uc774 \uac00\uc0c1 \uc2dc\uc2a4\ud15c \ud480\uacfc \uc5f0\uad00\uc2dc\ud0ac \uc2dc\uc2a4\ud15c \uc790\uc6d0 \uadf8\ub8f9\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624."},
       {tpcUserId, "TPC \uc0ac\uc6a9\uc790 ID:"},
       {tpcPassword, "TPC \uc554\ud638:"},
       {tpcSrgPrevious, "\uc774\uc804 \uc2dc\uc2a4\ud15c \uc790\uc6d0 \uadf8\ub8f9 \uc120\ud0dd\uc0ac\ud56d:"},
       
       //strings found in tpcSummary
       {DISCOVERY_TYPE_LABEL, "\uc2dc\uc2a4\ud15c \uc790\uc6d0 \uadf8\ub8f9:"},
       {summaryStatement1, "\uace0\uae09 \ucc3e\uae30 \ub9c8\ubc95\uc0ac\ub97c \uc644\ub8cc\ud588\uc2b5\ub2c8\ub2e4. \ud504\ub85c\ud30c\uc77c \uc120\ud0dd\uc0ac\ud56d \uc694\uc57d\uc774 \uc544\ub798 \ud45c\uc2dc\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."},
       {summaryStatement2, "\uc644\ub8cc\ub97c \ub20c\ub7ec \ud504\ub85c\ud30c\uc77c \uc791\uc131\uc744 \uc644\ub8cc\ud558\uac70\ub098, \ub4a4\ub85c\ub97c \ub20c\ub7ec \ub418\ub3cc\uc544\uac00 \uba87 \uac00\uc9c0 \uc120\ud0dd\uc0ac\ud56d\uc744 \uc218\uc815\ud558\uc2ed\uc2dc\uc624."},
       
       
       //tpc db properties page objects
      {pagename, "TPC \uad6c\uc131 \ud398\uc774\uc9c0"},
      {namepagetitle, "TPC DB \uad6c\uc131"},
      {namepageheading, "TPC(Total Storage Productivity Center) \ubc1c\uacac \uc124\uc815 \uad6c\uc131"},

      {pagename2, "TPCConfigCredentialPage"},
      {namepagetitle2, "TPC \uc11c\ubc84 \uad6c\uc131"},
      {namepageheading2, "TPC(Total Storage Productivity Center) \ubc1c\uacac \uc11c\ubc84 \uc124\uc815 \uad6c\uc131"},
     
     {pagename3, "TPCConfigSRGPage"},
     {namepagetitle3, "TPC \uc2a4\ud1a0\ub9ac\uc9c0 \uc790\uc6d0 \uadf8\ub8f9 \uc120\ud0dd\uc0ac\ud56d"},
     {namepageheading3, "TPC SRG(\uc2a4\ud1a0\ub9ac\uc9c0 \uc790\uc6d0 \uadf8\ub8f9) \uc124\uc815 \uad6c\uc131"},	
      
      {protocoldesc, "TPC(Total Storage Productivity Center) \ubc1c\uacac"},
      {GENERAL_INTERNAL_ERROR, "DNZSDS000E \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 \ub0b4\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {MISSING_REQUIRED_FIELDS, "DNZSDS001E \ud544\uc218 \uc815\ubcf4 {0}\uc774(\uac00) \uc81c\uacf5\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
      {PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME, "DNZSDS002E \uc9c0\uc815\ud55c IP \uc8fc\uc18c \ubaa9\ub85d\uc5d0 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \uac15\uc870 \ud45c\uc2dc \ud56d\ubaa9\uc774 \ud558\ub098 \uc774\uc0c1 \uc788\uc2b5\ub2c8\ub2e4."},
      {DIRECT_IP_ADDRESS_INVALID, "DNZSDS003E \uc9c1\uc811 \uc5f0\uacb0 IP \uc8fc\uc18c\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {IP_ADDRESS_INVALID, "TPCDIS050E \uc81c\uacf5\ub41c IP \uc8fc\uc18c\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {INVALID_HOSTNAME, "TPCDIS052E \uc81c\uacf5\ub41c \ud638\uc2a4\ud2b8 \uc774\ub984\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {PROFILE_NAME_REQUIRED, "TPCDIS053E \ud504\ub85c\ud30c\uc77c \uc774\ub984\uc744 \uc785\ub825\ud574\uc57c \ud569\ub2c8\ub2e4."},
      {PROTOCOL_SELECTION_REQUIRED, "TPCDIS054E \ud558\ub098 \uc774\uc0c1\uc758 \ud504\ub85c\ud1a0\ucf5c \uc774\ub984\uc744 \uc120\ud0dd\ud574\uc57c \ud569\ub2c8\ub2e4."},
      {CONTAINS_INVALID_IP, "TPCDIS055E \uac15\uc870\ud45c\uc2dc\ub41c \ud56d\ubaa9\uc774 \uc798\ubabb\ub41c IP \uc8fc\uc18c \ub610\ub294 \uc798\ubabb\ub41c IP \uc8fc\uc18c \ubc94\uc704\ub97c \uac00\uc9d1\ub2c8\ub2e4."},
      {MULTICAST_IP_ADDRESS_INVALID, "TPCDIS056E \uba40\ud2f0\uce90\uc2a4\ud2b8 IP \uc8fc\uc18c\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {CONTAINS_INVALID_IP_HOSTNAME, "TPCDIS058E \ubaa9\ub85d\uc5d0 \uc798\ubabb\ub41c IP \uc8fc\uc18c \ub610\ub294 \ud638\uc2a4\ud2b8 \uc774\ub984 \ub370\uc774\ud130\ub97c \ud3ec\ud568\ud55c \ud589\uc774 \uc788\uc2b5\ub2c8\ub2e4. \ud574\ub2f9 \ud589\uc774 \uac15\uc870\ud45c\uc2dc\ub429\ub2c8\ub2e4."},
      {MUST_HAVE_UID_PW, "TPCDIS071E \uc62c\ubc14\ub978 \uc0ac\uc6a9\uc790 ID \ubc0f \uc554\ud638\uac00 \ud544\uc694\ud569\ub2c8\ub2e4."},
      {CONTAINS_NO_DATA, "TPCDIS060E \ub370\uc774\ud130\ub97c \uc785\ub825\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
      {PROFILE_NAME_DUPLICATE, "TPCDIS063E \uc81c\uacf5\ub41c \ud504\ub85c\ud30c\uc77c \uc774\ub984\uc774 \uc774\ubbf8 \uc788\uc2b5\ub2c8\ub2e4."},
      {AUTHENTICATION_FAILED, "TPCDIS072E \uc778\uc99d\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 ID \ubc0f \uc554\ud638\ub97c \ud655\uc778\ud558\uc2ed\uc2dc\uc624. \uc62c\ubc14\ub978 \uc0ac\uc6a9\uc790 ID \ubc0f \uc554\ud638\uac00 \ud544\uc694\ud569\ub2c8\ub2e4."},
      {CONTAINS_INVALID_PORT, "TPCDIS073E \ud3ec\ud2b8 \ud544\ub4dc\uc5d0 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ub370\uc774\ud130\uac00 \uc788\uc2b5\ub2c8\ub2e4."},
      {CONTAINS_INVALID_IP_HOSTNAME_VALUE, "TPCDIS074E \ubaa9\ub85d\uc5d0 \uc798\ubabb\ub41c IP \uc8fc\uc18c \ub610\ub294 \ud638\uc2a4\ud2b8 \uc774\ub984 \ub370\uc774\ud130\uac00 \uc788\uc2b5\ub2c8\ub2e4."},
      {MUST_SELECT_SRG_VALUE, "TPCDIS075E SRG\uac00 \uc120\ud0dd\ub418\uc9c0 \uc54a\uc74c"},
      {MUST_ENTER_DB_VALUE, "TPCDIS076E \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc774\ub984\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624."},
      {BAD_IP_PORT, "TPCDIS077E \uc798\ubabb\ub41c IP \uc8fc\uc18c \ub610\ub294 \ud3ec\ud2b8\uc785\ub2c8\ub2e4."},
      {SERVER_VERSION_NOT_SUPPORTED, "TPCDIS079E \uc774 \uae30\ub2a5\uc744 \uc0ac\uc6a9\ud558\ub824\uba74 TPC \ubc84\uc804 4.1.0 \uc774\uc0c1\uc774 \ud544\uc694\ud569\ub2c8\ub2e4."},
      {BAD_DATABASE_NAME, "TPCDIS078E \uc798\ubabb\ub41c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc774\ub984"},
      {SQL_TABLE_ERROR, "TPCDIS080E TPC \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ud14c\uc774\ube14 \ub610\ub294 \ubcf4\uae30\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."}, 
   }; 
}

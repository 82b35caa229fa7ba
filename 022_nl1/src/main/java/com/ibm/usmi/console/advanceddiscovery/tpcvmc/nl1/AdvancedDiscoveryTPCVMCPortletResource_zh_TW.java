/*
 * Supplies the zh_TW locale's display text for the TPC discovery profile pages of the advanced
 * discovery portlet as a ListResourceBundle. Each public String constant is a lookup key whose
 * value is identical to its own name. The private CONTENTS table pairs every key with its text.
 * ResourceBundle.getBundle selects this class when the requested locale is zh_TW. On the first
 * lookup, ListResourceBundle calls getContents and copies the pairs into a map that later lookups
 * read. Keys missing from the table are searched for in the parent bundles that getBundle chains
 * behind this one.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

/**
 * AdvancedDiscovery portlet resource bundle.
 */
public class AdvancedDiscoveryTPCVMCPortletResource_zh_TW extends ListResourceBundle
{


//---------------------------------------------------------------------
//   GLOBAL Constants
//---------------------------------------------------------------------
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, \251 Copyright IBM Corp. 1998, 2007. All Rights Reserved.";
    /**
     * Nothing derives this value from the class itself; it is kept equal to the fully qualified
     * class name by hand, so renaming the class or moving its package leaves it stale unless it is
     * edited as well.
     */
    public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_zh_TW";


    //---------------------------------------------------------------------
    // TPC resource keys
    //---------------------------------------------------------------------
    public static final String TPC_DisplayName   = "TPC_DisplayName";   // protocol type name
    /**
     * Every key constant is a compile-time constant, so classes that refer to it have the literal
     * copied into their own bytecode. Changing a value here without recompiling them leaves them
     * asking for the old key. Because each value equals its constant's name, a caller passing the
     * literal string reaches the same entry as one using the constant.
     */
    public static final String TPCConfigPageTitle = "TPCConfigPageTitle";
    public static final String TPCConfigPageHeading = "TPCConfigPageHeading";
    public static final String TPCConfigPage = "TPCConfigPage";
    public static final String TPCColumnSelect = "TPCColumnSelect";
    public static final String TPC = "TPC";
    /**
     * A key declared here but left out of CONTENTS still compiles. getString for it falls through
     * to the parent bundles and throws MissingResourceException if none of them has the key, so
     * each new constant needs a matching row below.
     */
    public static final String tpcExplain1 = "tpcExplain1";
    public static final String tpcExplain2 = "tpcExplain2";
    public static final String tpcHostIPPrompt = "tpcHostIPPrompt";
    public static final String tpcPort = "tpcPort";
    public static final String tpcdatabaseName = "tpcdatabaseName";
    public static final String tpcdatabaseUid = "tpcdatabaseUid";
    public static final String tpcdatabasePwd = "tpcdatabasePwd";
    /**
     * The credential, SRG and summary keys that follow are looked up exactly like the
     * database-page keys above. Their grouping here is only textual: lookup depends solely on the
     * key string, not on where the constant is declared.
     */
    public static final String tpcCredentialExplain1 = "tpcCredentialExplain1";
    public static final String tpcSRGExplain1 = "tpcSRGExplain1";
    public static final String tpcSRGExplain2 = "tpcSRGExplain2";
    public static final String tpcUserId = "tpcUserId";
    public static final String tpcPassword = "tpcPassword";
    public static final String tpcSrgPrevious = "tpcSrgPrevious";
    public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL";
    public static final String summaryStatement1 = "summaryStatement1";
    public static final String summaryStatement2 = "summaryStatement2";
    /**
     * In CONTENTS, the entries for pagename, pagename2 and pagename3 are plain ASCII identifiers
     * rather than escaped text. Each numbered pagename sits with the namepagetitle and
     * namepageheading keys of the same suffix; the first group has no suffix.
     */
    public static final String pagename = "pagename";
    public static final String namepagetitle =  "namepagetitle";
    public static final String namepageheading =  "namepageheading";
    public static final String pagename2 = "pagename2";
    public static final String namepagetitle2 = "namepagetitle2";
    public static final String namepageheading2 = "namepageheading2";
    public static final String pagename3 = "pagename3";
    public static final String namepagetitle3 = "namepagetitle3";
    public static final String namepageheading3 = "namepageheading3";
    public static final String protocoldesc = "protocoldesc";
    /**
     * From here on, each error key's value begins with a message identifier, followed by the
     * localized sentence. The identifier is part of the value string itself, so anything that
     * displays or searches for it reads it from here, and retranslating the sentence means leaving
     * that leading token intact.
     */
    public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
    /**
     * The value for this key holds a {0} slot. getString returns the text with the slot unresolved
     * unless the caller runs it through a formatter such as java.text.MessageFormat with an
     * argument for index 0.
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
    /**
     * The extra spaces in this and the next few declarations have no effect; only the key string
     * matters for lookup.
     */
    public static final String  CONTAINS_INVALID_PORT = "CONTAINS_INVALID_PORT";
    public static final String  CONTAINS_INVALID_IP_HOSTNAME_VALUE = "CONTAINS_INVALID_IP_HOSTNAME_VALUE";
    public static final String  MUST_SELECT_SRG_VALUE = "MUST_SELECT_SRG_VALUE";
    public static final String  MUST_ENTER_DB_VALUE = "MUST_ENTER_DB_VALUE";
    public static final String   BAD_IP_PORT = "BAD_IP_PORT";
    public static final String SERVER_VERSION_NOT_SUPPORTED = "SERVER_VERSION_NOT_SUPPORTED";
    public static final String  BAD_DATABASE_NAME = "BAD_DATABASE_NAME";
  /**
   * The order of rows in CONTENTS does not affect lookup, because ListResourceBundle loads all
   * rows into a map. A key listed twice would keep only its later value, and the identifiers in
   * the error values need not be numbered in row order, as the rows for BAD_IP_PORT,
   * SERVER_VERSION_NOT_SUPPORTED and BAD_DATABASE_NAME show.
   */
  public static final String  SQL_TABLE_ERROR =   "SQL_TABLE_ERROR";

//-------------------------------------------------------------------------
// CONTENTS
//-------------------------------------------------------------------------
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a new array built per call. The class's
        // static initializer has filled CONTENTS before any instance exists, even though the field
        // is declared further down. ListResourceBundle reads the array when the bundle is first
        // searched, so changes made to its rows after that point do not reach getString.
        return AdvancedDiscoveryTPCVMCPortletResource_zh_TW.CONTENTS;
    }

    /**
     * Each row is a two-element pair: the key first, then the value. When loading,
     * ListResourceBundle throws NullPointerException if a row has a null key or value. Non-ASCII
     * text is written with backslash-u escapes, which the compiler translates before parsing, so
     * the source stays ASCII and the strings come out the same whatever source encoding the build
     * assumes. Adding a message means adding a constant above and a row here.
     */
    private static final Object[][] CONTENTS = {
        //------------------------------------
        // TPC profile strings
        //------------------------------------
    {TPC_DisplayName, "TPC \u63a2\u7d22"},
    {TPCConfigPageTitle, "TPC \u914d\u7f6e"},
    {TPCConfigPageHeading, "\u914d\u7f6e Total Storage Productivity Center (TPC) \u63a2\u7d22\u7684\u8a2d\u5b9a\u3002"},
            {TPCConfigPage, "\u6211\u7684 TPC \u9801\u9762"},
            {TPCColumnSelect, "\u9078\u53d6"},
            {TPC, "TPC"},
            {tpcExplain1, "TPC \u7684\u8cc7\u6599\u5eab\u4f3a\u670d\u5668\u662f\u7528\u4f86\u8b58\u5225\u300cTPC \u4f3a\u670d\u5668\u300d\u3002\u8acb\u8f38\u5165\u300cTPC \u8cc7\u6599\u5eab\u4f3a\u670d\u5668\u300d\u7684\u8cc7\u8a0a\u3002"},
            {tpcExplain2, "\u4e0b\u9762\u986f\u793a\u7684\u300c\u5df2\u505c\u7528\u6b04\u4f4d\u300d\u6703\u986f\u793a\u5f9e\u300c\u8cc7\u6599\u5eab\u4f3a\u670d\u5668\u300d\u63d0\u53d6\u4e4b\u300cTPC \u4f3a\u670d\u5668\u300d\u7684\u503c\u3002"},
            {tpcHostIPPrompt, "IP \u4f4d\u5740\u6216\u4e3b\u6a5f\u540d\u7a31\uff1a"},
            {tpcPort, "\u57e0\uff1a"},
            {tpcdatabaseName, "\u8cc7\u6599\u5eab\u540d\u7a31\uff1a"},
            {tpcdatabaseUid, "\u8cc7\u6599\u5eab\u4f7f\u7528\u8005 ID\uff1a"},
            {tpcdatabasePwd, "\u8cc7\u6599\u5eab\u5bc6\u78bc\uff1a"},
            {tpcCredentialExplain1, "\u5728\u4e0b\u9762\u8f38\u5165\u300cTPC \u4f3a\u670d\u5668\u300d\u7684\u8a8d\u8b49\u3002"},
            {tpcSRGExplain1, "\u914d\u7f6e TPC \u7cfb\u7d71\u8cc7\u6e90\u7fa4\u7d44\u8a2d\u5b9a\u3002"},
            {tpcSRGExplain2, "\u4f7f\u7528\u6b64\u756b\u9762\uff0c\u53ef\u4ee5\u9078\u53d6\u8981\u8207\u6b64\u865b\u64ec\u7cfb\u7d71\u5132\u5b58\u5340\u76f8\u95dc\u806f\u7684\u7cfb\u7d71\u8cc7\u6e90\u7fa4\u7d44\u3002"},
            {tpcUserId, "TPC \u4f7f\u7528\u8005 ID\uff1a"},
            {tpcPassword, "TPC \u5bc6\u78bc\uff1a"},
            {tpcSrgPrevious, "\u5148\u524d\u7684\u7cfb\u7d71\u8cc7\u6e90\u7fa4\u7d44\u9078\u9805\uff1a"},
            {DISCOVERY_TYPE_LABEL, "\u7cfb\u7d71\u8cc7\u6e90\u7fa4\u7d44\uff1a"},
            {summaryStatement1, "\u60a8\u5df2\u5b8c\u6210\u300c\u9032\u968e\u63a2\u7d22\u300d\u7cbe\u9748\u3002\u4e0b\u9762\u5448\u73fe\u8a2d\u5b9a\u6a94\u9078\u9805\u7684\u6458\u8981\u3002"},
            {summaryStatement2, "\u6309\u4e00\u4e0b\u300c\u5b8c\u6210\u300d\u4f86\u5b8c\u6210\u8a2d\u5b9a\u6a94\u5efa\u7acb\uff0c\u6216\u6309\u300c\u4e0a\u4e00\u6b65\u300d\u4f86\u8fd4\u56de\uff0c\u4e26\u4fee\u6539\u90e8\u5206\u9078\u9805\u3002"},
            {pagename, "TPCConfigurationPage"},
            {namepagetitle, "TPC DB \u914d\u7f6e"},
            {namepageheading, "\u914d\u7f6e Total Storage Productivity Center (TPC) \u63a2\u7d22\u7684\u8a2d\u5b9a"},
            {pagename2, "TPCConfigCredentialPage"},
            {namepagetitle2,   "TPC \u4f3a\u670d\u5668\u914d\u7f6e"},
            {namepageheading2, "\u914d\u7f6e Total Storage Productivity Center (TPC) \u63a2\u7d22\u7684\u4f3a\u670d\u5668\u8a2d\u5b9a"},
            {pagename3, "TPCConfigSRGPage"},
            {namepagetitle3, "TPC \u5132\u5b58\u9ad4\u8cc7\u6e90\u7fa4\u7d44\u9078\u9805"},
            {namepageheading3, "\u914d\u7f6e\u300cTPC \u5132\u5b58\u9ad4\u8cc7\u6e90\u7fa4\u7d44 (SRG)\u300d\u8a2d\u5b9a"},
            {protocoldesc, "Tivoli Storage Productivity Center (TPC) \u63a2\u7d22"},

              {GENERAL_INTERNAL_ERROR,  "DNZSDS000E \u8655\u7406\u6642\u767c\u751f\u5167\u90e8\u932f\u8aa4\u3002"},
                   {MISSING_REQUIRED_FIELDS,  "DNZSDS001E \u5c1a\u672a\u63d0\u4f9b\u4e0b\u5217\u5fc5\u8981\u8cc7\u8a0a\uff1a{0}\u3002" },
                   {PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME, "DNZSDS002E \u6307\u5b9a\u7684 IP \u4f4d\u5740\u6e05\u55ae\u542b\u6709\u4e00\u500b\u4ee5\u4e0a\u5f37\u8abf\u986f\u793a\u7684\u7121\u6548\u9805\u76ee\u3002" },
                   {DIRECT_IP_ADDRESS_INVALID, "DNZSDS003E \u300c\u76f4\u63a5\u9023\u7dda\u300dIP \u4f4d\u5740\u7121\u6548\u3002" },
                   {IP_ADDRESS_INVALID, "TPCDIS050E \u63d0\u4f9b\u7684 IP \u4f4d\u5740\u7121\u6548\u3002" },
                   {INVALID_HOSTNAME, "TPCDIS052E \u63d0\u4f9b\u7684\u4e3b\u6a5f\u540d\u7a31\u7121\u6548\u3002"},
                   {PROFILE_NAME_REQUIRED, "TPCDIS053E \u5fc5\u9808\u8f38\u5165\u8a2d\u5b9a\u6a94\u540d\u7a31\u3002"},
                   {PROTOCOL_SELECTION_REQUIRED, "TPCDIS054E \u5fc5\u9808\u81f3\u5c11\u9078\u53d6\u4e00\u500b\u901a\u8a0a\u5354\u5b9a\u540d\u7a31\u3002"},
                   {CONTAINS_INVALID_IP, "TPCDIS055E \u5f37\u8abf\u986f\u793a\u7684\u9805\u76ee\u5305\u542b\u7121\u6548\u7684 IP \u4f4d\u5740\u6216\u7121\u6548\u7684 IP \u4f4d\u5740\u7bc4\u570d\u3002"},
                   {MULTICAST_IP_ADDRESS_INVALID, "TPCDIS056E \u591a\u91cd\u64ad\u9001 IP \u4f4d\u5740\u7121\u6548\u3002"},
                   {CONTAINS_INVALID_IP_HOSTNAME, "TPCDIS058E \u6e05\u55ae\u5305\u542b\u4e00\u500b\u5177\u6709\u7121\u6548 IP \u4f4d\u5740\u6216\u4e3b\u6a5f\u540d\u7a31\u8cc7\u6599\u7684\u5217\u3002\u5df2\u5f37\u8abf\u986f\u793a\u6b64\u5217\u3002"},
                   {MUST_HAVE_UID_PW, "TPCDIS071E \u9700\u8981\u6709\u6548\u7684\u4f7f\u7528\u8005 ID \u53ca\u5bc6\u78bc\u3002" },
                   {CONTAINS_NO_DATA, "TPCDIS060E \u672a\u8f38\u5165\u4efb\u4f55\u8cc7\u6599\u3002" },
                   {PROFILE_NAME_DUPLICATE, "TPCDIS063E \u63d0\u4f9b\u7684\u8a2d\u5b9a\u6a94\u540d\u7a31\u5df2\u7d93\u5b58\u5728\u3002" },
                   {AUTHENTICATION_FAILED, "TPCDIS072E \u9451\u5225\u5931\u6557\u3002\u8acb\u9a57\u8b49\u4f7f\u7528\u8005 ID \u53ca\u5bc6\u78bc\u3002\u9700\u8981\u6709\u6548\u7684\u4f7f\u7528\u8005 ID \u53ca\u5bc6\u78bc\u3002" },
                   {CONTAINS_INVALID_PORT, "TPCDIS073E \u57e0\u6b04\u4f4d\u5305\u542b\u7121\u6548\u7684\u300c\u8cc7\u6599\u300d\u3002"},
                   {CONTAINS_INVALID_IP_HOSTNAME_VALUE, "TPCDIS074E \u6e05\u55ae\u5305\u542b\u7121\u6548\u7684 IP \u4f4d\u5740\u6216\u4e3b\u6a5f\u540d\u7a31\u8cc7\u6599\u3002"},
                   {MUST_SELECT_SRG_VALUE, "TPCDIS075E \u672a\u9078\u53d6\u4efb\u4f55 SRG"},
                   {MUST_ENTER_DB_VALUE, "TPCDIS076E \u8acb\u8f38\u5165\u300c\u8cc7\u6599\u5eab\u540d\u7a31\u300d\u3002"},
                   {BAD_IP_PORT, "TPCDIS077E \u4e0d\u7576\u7684 IP \u4f4d\u5740\u6216\u57e0"},
                   {SERVER_VERSION_NOT_SUPPORTED, "TPCDIS079E \u6b64\u529f\u80fd\u9700\u8981 TPC 4.1.0 \u7248\u6216\u4ee5\u4e0a\u7248\u672c\u3002"},
                   {BAD_DATABASE_NAME, "TPCDIS078E \u4e0d\u7576\u7684\u8cc7\u6599\u5eab\u540d\u7a31"},
                   {SQL_TABLE_ERROR  , "TPCDIS080E TPC \u8cc7\u6599\u5eab\u8868\u683c\u6216\u8996\u5716\u4e0d\u5b58\u5728\u3002"}



    }; // end CONTENTS
}

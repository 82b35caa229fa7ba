/*
 * Gathers the string constants used as XML element names for NetApp quota data, so the code that
 * writes that XML and the code that reads it share one spelling. The class holds only public
 * static final String fields and has no behavior.
 */
package com.syrerio.itsrm.TStorm.common;

/**
 * Constants for custom XML tags used by all NetApp Quotas.
 *
 */
public class NetAppQuotaXMLTags {
    // constants
    public static final String HEADER = "Header";
    public static final String DOMAIN = "Domain";
    public static final String LDAPTREE = "LdapTree";

    public static final String NAMELIST = "NameList";
    /**
     * Names with a double underscore extend the constant before them, but the string values carry
     * only the short tag; for example, NAMELIST__DIRECTORY is Directory.
     */
    public static final String NAMELIST__DIRECTORY = "Directory";
    public static final String NAMELIST__VOLUME = "Volume";

    public static final String NETAPP_QUOTA_RESULTS_WRAPPER = "NetAppQuotaResultsWrapper";
    public static final String NETAPP_QUOTA_RESULTS = "NetAppQuotaResults";
    public static final String NETAPP_QUOTA = "NetAppQuota";
    public static final String NETAPP_QUOTA__DEFAULT_GROUP_QUOTAS_BY_VOLUME = "NetAppQuotaDefaultGroupQsByVolume";
    public static final String NETAPP_QUOTA__DEFAULT_USER_QUOTAS_BY_VOLUME = "NetAppQuotaDefaultUserQsByVolume";
    public static final String NETAPP_QUOTA__DIRECTORY_QUOTA_BY_VOLUME = "NetAppQuotaDirectoryQuotas";
    public static final String NETAPP_QUOTA__GROUP_QUOTAS_BY_VOLUME = "NetAppQuotaGroupQsByVolume";
    public static final String NETAPP_QUOTA__USER_QUOTAS_BY_VOLUME = "NetAppQuotaUserQsByVolume";

    public static final String USER_OR_GROUP = "UserOrGroup";
    public static final String USER_OR_GROUP__GROUP = "Group";
    public static final String USER_OR_GROUP__USER = "User";
}

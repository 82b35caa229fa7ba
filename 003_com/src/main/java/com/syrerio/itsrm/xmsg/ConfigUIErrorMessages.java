package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * English texts of the configuration errors and warnings (the CNFG_ keys that Util.getString
 * and MessageLog look up here): device connections, CIMOM and agent checks, job filters.
 */
public class ConfigUIErrorMessages extends ListResourceBundle {

    /**
     * Keys must match callers exactly. {0}, {1} and {2} are filled by callers in that order. The
     * texts hold no apostrophe, which MessageFormat would read as a quote. In Java source, \\ is
     * one backslash and \" one quote, so the prefix message lists \ / : * ? " < > |. Entries with
     * the same text keep separate keys so each can change alone.
     */
    private static final Object[][] contents = {
        { "CNFG_CIMOM_INVALID_HOST", "Enter a valid host name or IP address for the CIMOM." },
        { "CNFG_CIMOM_INVALID_NAMESPACE", "Enter a valid interoperability namespace for the CIMOM." },
        { "CNFG_CIMOM_INVALID_PORT_NUMBER", "Enter a port number from 1 to 65535 for the CIMOM." },
        { "CNFG_CIMTESTCONN_FAILED", "The connection test of the CIMOM {0} failed." },
        { "CNFG_INVALID_JOB_MGMT_FILTER", "The filter {0} is not valid." },
        { "CNFG_JOB_DATA_RETRIEVAL_ERROR", "The job data could not be retrieved from the server." },
        { "CNFG_MAX_LOG_FILES_OPENED", "At most {0} log files can be open at the same time." },
        { "CNFG_NAPI_DS8K_INVALID_HMC_ADDRESS", "Enter a valid HMC address for the storage system {0}." },
        { "CNFG_NAPI_IFS_CONN_MANAGEMENT_IP", "The system is managed through the management IP address {0}; connect to that address." },
        { "CNFG_NAPI_INVALID_IP_ADDRESS", "Enter a valid IP address for {0}." },
        { "CNFG_NAPI_INVALID_PASSWORD", "Enter a password for {0}." },
        { "CNFG_NAPI_INVALID_USERNAME", "Enter a user name for {0}." },
        { "CNFG_NAPI_SONAS_INVALID_PASSWORD", "Enter a password for {0}." },
        { "CNFG_NAPI_SONAS_INVALID_PUBLIC_SSH_KEY", "Enter a valid public SSH key for {0}." },
        { "CNFG_NAPI_SONAS_INVALID_USER", "Enter a valid user name for {0}." },
        { "CNFG_NAPI_SVC_INVALID_ADMIN_PASSWORD", "Enter the password of the administrator user." },
        { "CNFG_NAPI_SVC_INVALID_ADMIN_USERNAME", "Enter the name of the administrator user." },
        { "CNFG_NAPI_SVC_INVALID_KEY_USER", "Enter the user to which the SSH key belongs." },
        { "CNFG_NAPI_SVC_INVALID_PRIVATE_SSH_KEY", "Enter a valid private SSH key file." },
        { "CNFG_NAPI_UPDATE_CREDENTIALS", "Update the credentials of {0}?" },
        { "CNFG_OOBTESTCONN_FAILED", "The connection test of the out-of-band agent {0} failed: {1}" },
        { "CNFG_OOB_INVALID_HOST_NAME", "Enter a valid host name or IP address for the out-of-band agent." },
        { "CNFG_TESTCONN_FAILED", "The connection test of {0} failed." },
        { "CNFG_TemplatePrefixDuplicate", "The prefix {0} gives {1} names that already exist, such as {2}." },
        { "CNFG_TemplatePrefixInvalid", "Enter a prefix that is not blank and holds none of the characters \\ / : * ? \" < > | or a period." },
    };

    /**
     * The same array is returned every time, and ListResourceBundle builds its lookup table from
     * it once.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}

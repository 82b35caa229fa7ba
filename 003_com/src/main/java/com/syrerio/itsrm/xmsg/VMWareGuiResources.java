package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * English texts of the VMware data source screens (the VMWARE keys that Util.getString looks up
 * here): the data source list and its dialogs, connection states, types and protocols.
 */
public class VMWareGuiResources extends ListResourceBundle {

    /**
     * Each constant's value is its own name, so the constant is both the Java name and the bundle
     * key. Changing a value breaks lookups that use the literal key.
     */
    public static final String VMWARE_SERVER_MGMT_REM_LABEL = "VMWARE_SERVER_MGMT_REM_LABEL"; //$NON-NLS-1$
    public static final String VMWARE_SERVER_MGMT_REM_TITLE = "VMWARE_SERVER_MGMT_REM_TITLE"; //$NON-NLS-1$
    public static final String VMWARE_SERVER_MGMT_TST = "VMWARE_SERVER_MGMT_TST"; //$NON-NLS-1$
    public static final String VMWARE_SERVER_MGMT_TST_TITLE = "VMWARE_SERVER_MGMT_TST_TITLE"; //$NON-NLS-1$
    public static final String VMWARE_SERVER_MGMT_TST_SUCCESS = "VMWARE_SERVER_MGMT_TST_SUCCESS"; //$NON-NLS-1$
    public static final String VMWARE_SERVER_MGMT_TST_FAILED = "VMWARE_SERVER_MGMT_TST_FAILED"; //$NON-NLS-1$

    /**
     * Each row is a key and its English text. ListResourceBundle throws NullPointerException on
     * loading if any key or text is null. Keys are matched exactly, spelling included.
     */
    private static final Object[][] contents = {
        { VMWARE_SERVER_MGMT_REM_LABEL, "Remove these VMware data sources?" },
        { VMWARE_SERVER_MGMT_REM_TITLE, "Remove" },
        { VMWARE_SERVER_MGMT_TST, "Test VMware Connection" },
        { VMWARE_SERVER_MGMT_TST_TITLE, "Test VMware Connection" },
        { VMWARE_SERVER_MGMT_TST_SUCCESS, "The connection to {0} succeeded." },
        { VMWARE_SERVER_MGMT_TST_FAILED, "The connection to {0} failed: {1}" },
        { "VMWARE_MGMT_LABEL", "VMware VI Data Source" },
        { "VMWARE_MGMT_ADD_VMWARE", "Add VMware VI Data Source" },
        { "VMWARE_MGMT_ADD_SERVER_DIALOG_TITLE", "Add VMware VI Data Source" },
        { "VMWARE_MGMT_ADD_TIP", "Add a VMware VI data source" },
        { "VMWARE_MGMT_EDT_TITLE", "Edit VMware VI Data Source" },
        { "VMWARE_MGMT_REM_TIP", "Remove the selected VMware VI data sources" },
        { "VMWARE_MGMT_TST_TIP", "Test the connection to the selected VMware VI data source" },
        { "VMWARE_MGMT_SHOW_DEVICES", "Show Managed Hypervisors" },
        { "VMWARE_MGMT_SHOW_DEVICES_TIP", "Show the hypervisors that the selected data source manages" },
        { "VMWARE_MANAGED_DEVICE", "Managed Hypervisors" },
        { "VMWARE_NO_DIVICE", "The data source manages no hypervisors." },
        { "VMWARE_MGMT_HOSTNAME_LABEL", "Host name" },
        { "VMWARE_MGMT_DISPLAY_NAME_LABEL", "Display name" },
        { "VMWARE_MGMT_DESCRIPTION_LABEL", "Description" },
        { "VMWARE_MGMT_PROTOCOL_LABEL", "Protocol" },
        { "VMWARE_MGMT_USER_ID_LABEL", "User name" },
        { "VMWARE_USER_ID_LABEL", "User name" },
        { "VMWARE_MGMT_PASSWORD_LABEL", "Password" },
        { "VMWARE_MGMT_API_VERSION_LABEL", "API version" },
        { "VMWARE_MGMT_SOFTWARE_LEVEL_LABEL", "Software level" },
        { "VMWARE_MGMT_INTEROP_SCHEMA_NAMESPACE_LABEL", "Interop namespace" },
        { "VMWARE_MGMT_STATUS_LABEL", "Connection status" },
        { "VMWARE_MGMT_STATUS_TIMESTAMP_LABEL", "Last connection" },
        { "VMWARE_MGMT_TESTBEFORE_ADD_LABEL", "Test the connection before adding" },
        { "VMWARE_MGMT_TESTBEFORE_UPDATE_LABEL", "Test the connection before saving" },
        { "VMWARE_MGMT_TRUSTSTORE_LOCATION_LABEL", "Truststore location" },
        { "VMWARE_MGMT_TRUSTSTORE_PASSPHRASE_LABEL", "Truststore passphrase" },
        { "VMWARE_PORT_LABEL", "Port" },
        { "VMWARE_TYPE_LABEL", "Type" },
        { "VMWARE_TYPE_ESX", "ESX Server" },
        { "VMWARE_TYPE_VIRTUALCENTER", "VirtualCenter" },
        { "VMWARE_URL_HTTP", "http" },
        { "VMWARE_URL_HTTPS", "https" },
        { "VMWARE_CONNECTION_STATUS_SUCCESS", "Connected" },
        { "VMWARE_CONNECTION_STATUS_LOGIN_FAILED", "Login failed" },
        { "VMWARE_CONNECTION_STATUS_REFUSED", "Connection refused" },
        { "VMWARE_CONNECTION_STATUS_TIMEOUT", "Timed out" },
        { "VMWARE_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR", "SSL handshake failed" },
        { "VMWARE_CONNECTION_STATUS_SSL_REGISTRATION_INVALID", "SSL certificate not valid" },
        { "VMWARE_CONNECTION_STATUS_UNSUPPORTED_VERSION", "Unsupported version" },
        { "VMWARE_CONNECTION_STATUS_UNCONFIGURED", "Not configured" },
        { "VMWARE_CONNECTION_STATUS_PENDING_DELETION", "Pending deletion" },
        { "VMWARE_CONNECTION_STATUS_UNKNOWN", "Unknown" },
    };

    /**
     * ListResourceBundle reads this array once, on the first lookup, and caches it. Later edits to
     * the array are not seen.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}

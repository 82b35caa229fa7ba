package com.syrerio.sanmgmt.middleware.resources;

import java.util.ListResourceBundle;

/**
 * ServiceManager message resource file.
 *
 */

public class TSNMServiceManager extends ListResourceBundle {

    /**
     * This value is not a key in CONTENTS, so looking it up in this bundle throws
     * MissingResourceException.
     */
    public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    /**
     * This value equals this class's fully qualified name, so it can be passed to
     * ResourceBundle.getBundle as the base name. Localized bundles must use this name plus a
     * locale suffix, for example TSNMServiceManager_fr, and define the same keys.
     */
    public static final String CLASS_NAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

    /**
     * Each key's value is the same as its constant name. Code or localized bundles may look a
     * message up by the literal string, so renaming a value breaks those lookups even when every
     * use of the constant still compiles. The value text in each comment is a copy of the CONTENTS
     * row and has to be kept in step with it by hand.
     */
    public static final String TSNMServiceManagerCli_ready = "TSNMServiceManagerCli_ready";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0001I IBM
     * Tivoli Storage Productivity Center for Fabric command line
     * interface initialized successfully.
     */

    public static final String TSNMServiceManagerCli_no_host_arg = "TSNMServiceManagerCli_no_host_arg";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0002E The
     * -url requires a host:port argument.
     */

    public static final String TSNMServiceManagerCli_IncorrectParms = "TSNMServiceManagerCli_IncorrectParms";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0003E
     * Required parameters are not present.
     */

    public static final String TSNMServiceManagerCli_Binding = "TSNMServiceManagerCli_Binding";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0002I The
     * command line interface is binding to the service.
     */

    public static final String TSNMServiceManagerCli_BindSucc = "TSNMServiceManagerCli_BindSucc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0003I The
     * bind was successful.
     */

    public static final String TSNMServiceManagerCli_InvokeErr = "TSNMServiceManagerCli_InvokeErr";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0004E An
     * exception occurred while invoking the service: {0}.
     */

    public static final String TSNMServiceManagerCli_CaughtException = "TSNMServiceManagerCli_CaughtException";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0015E
     * Caught exception: {0}.
     */

    public static final String TSNMServiceManager_Deserialize_Exc1 = "TSNMServiceManager_Deserialize_Exc1";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0005E Could
     * not deserialize exception: {0}.
     */

    public static final String TSNMServiceManager_Deserialize_Exc2 = "TSNMServiceManager_Deserialize_Exc2";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0006E Fault
     * detail: {0}.
     */

    public static final String TSNMServiceManager_CaughtUndeclaredExc = "TSNMServiceManager_CaughtUndeclaredExc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0014E An
     * undeclared exception was encountered: {0}.
     */

    public static final String TSNMServiceManager_UnrecognizedCmd = "TSNMServiceManager_UnrecognizedCmd";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0007E
     * Unrecognized command for service: {0}.
     */

    public static final String TSNMServiceManager_DeployedSvc = "TSNMServiceManager_DeployedSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0005I
     * Deployed service {0}: class={1}, scope={2}, autostart={3},
     * static={4}, order={5}.
     */

    public static final String TSNMServiceManager_UndeployingSvc = "TSNMServiceManager_UndeployingSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0006I
     * Undeploying service: {0}
     */

    public static final String TSNMServiceManager_UndeployedSvc = "TSNMServiceManager_UndeployedSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0007I
     * Undeployed service: {0}
     */

    public static final String TSNMServiceManager_ErrUndeploying = "TSNMServiceManager_ErrUndeploying";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0008E Error
     * undeploying service {0} : {1}
     */

    public static final String TSNMServiceManager_ErrStarting = "TSNMServiceManager_ErrStarting";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0009E Error
     * starting the {0} service.
     */

    public static final String TSNMServiceManager_StartedSvc = "TSNMServiceManager_StartedSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0004I
     * Started service {0}.
     */

    public static final String TSNMServiceManager_SvcNotDeployed = "TSNMServiceManager_SvcNotDeployed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0011E
     * Service {0} was not deployed.
     */

    public static final String TSNMServiceManager_StartingSvc = "TSNMServiceManager_StartingSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0008I
     * Starting service {0} (timeout {1} seconds)
     */

    public static final String TSNMServiceManager_SvcDidNotStart = "TSNMServiceManager_SvcDidNotStart";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0013E
     * Service {0} did not start, interrupting the startup thread.
     */

    public static final String TSNMServiceManager_StoppedSvc = "TSNMServiceManager_StoppedSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0009I The
     * service {0} was stopped.
     */

    public static final String TSNMServiceManager_ErrStoppingSvc = "TSNMServiceManager_ErrStoppingSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0010E An
     * error was encountered while stopping service {0}.
     */

    public static final String TSNMServiceManager_ExcErrStoppingSvc = "TSNMServiceManager_ExcErrStoppingSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0012E
     * Exception was received while stopping service {0}: {1}.
     */

    public static final String TSNMServiceManager_SvcNotAvailable = "TSNMServiceManager_SvcNotAvailable";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0016E
     * Service {0} is not available.
     */

    public static final String TSNMServiceManager_StoppingSvc = "TSNMServiceManager_StoppingSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0010I
     * Stopping service {0} (timeout {1} seconds).
     */

    public static final String TSNMServiceManager_SvcDidNotStop = "TSNMServiceManager_SvcDidNotStop";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0017E
     * Service {0} did not stop, interrupting the startup thread.
     */

    public static final String TSNMServiceManager_ProbClassDef = "TSNMServiceManager_ProbClassDef";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0018E A
     * problem was encountered while getting class definition: {0}.
     */

    public static final String TSNMServiceManager_SkippingIntf = "TSNMServiceManager_SkippingIntf";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0019E An
     * interface {0} in service {1} is being ignored.
     */

    public static final String TSNMServiceManager_ExcErrStartingSvc = "TSNMServiceManager_ExcErrStartingSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0020E Error
     * starting service {0}: {1}.
     */

    public static final String TSNMServiceManager_ExcErrGettingStatus = "TSNMServiceManager_ExcErrGettingStatus";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0021E
     * Exception getting status from service {0}: {1}.
     */

    public static final String TSNMServiceManager_InterruptingMonitor = "TSNMServiceManager_InterruptingMonitor";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0011I
     * Interrupting monitor thread and waiting for it to exit.
     */

    public static final String TSNMServiceManager_ShuttingDown = "TSNMServiceManager_ShuttingDown";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0012I
     * Service Manager shutting down.
     */

    public static final String TSNMServiceManager_Monitoring = "TSNMServiceManager_Monitoring";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0013I
     * Monitoring services (monitor interval is {0} seconds).
     */

    public static final String TSNMServiceManager_StatusMsg = "TSNMServiceManager_StatusMsg";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0014I
     * Service {0} has {1}.
     */

    public static final String TSNMServiceManager_MonitorExits = "TSNMServiceManager_MonitorExits";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0015I The
     * Service Manager monitor process is exiting.
     */

    public static final String TSNMServiceManager_NoAutostartSvc = "TSNMServiceManager_NoAutostartSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0016I There
     * are no services to autostart.
     */

    public static final String TSNMServiceManager_AllAutostartSvcStarted = "TSNMServiceManager_AllAutostartSvcStarted";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0017I All
     * autostart services have started.
     */

    public static final String TSNMServiceManager_ShuttingDownSvcs = "TSNMServiceManager_ShuttingDownSvcs";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0018I All
     * services are shutting down.
     */

    public static final String TSNMServiceManager_ShutDownSvcs = "TSNMServiceManager_ShutDownSvcs";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0019I All
     * services have been shut down
     */

    public static final String TSNMServiceManager_DeletedFile = "TSNMServiceManager_DeletedFile";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0020I
     * Deleted file {0}
     */

    public static final String TSNMServiceManager_CouldNotDeleteFile = "TSNMServiceManager_CouldNotDeleteFile";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0021I
     * Unable to delete file {0}
     */

    public static final String TSNMServiceManager_StartingAutostartSvc = "TSNMServiceManager_StartingAutostartSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0022I
     * Starting autostart services.
     */

    public static final String TSNMServiceManager_ErrStartingSvc = "TSNMServiceManager_ErrStartingSvc";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0023I An
     * error occurred while starting the {0} service.
     */

    public static final String TSNMServiceManager_successfulReadingParms = "TSNMServiceManager_successfulReadingParms";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0024I The
     * properties from file {0} were successfully read.
     */

    public static final String TSNMServiceManager_errorReadingParms = "TSNMServiceManager_errorReadingParms";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0025E An
     * error occurred while reading properties from file {0}.
     */

    public static final String TSNMServiceManagerCli_LoginFailed = "TSNMServiceManagerCli_LoginFailed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0026E
     * Login failed: Unknown user name or bad password.
     */

    public static final String TSNMServiceManagerCli_ConnectFailed = "TSNMServiceManagerCli_ConnectFailed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0027E
     * Command failed: Failed to connect.
     */

    public static final String TSNMServiceManagerCli_CommandFailed = "TSNMServiceManagerCli_CommandFailed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0028E
     * Command failed.
     */

    public static final String TSNMServiceManager_AuthenticationFailed = "TSNMServiceManager_AuthenticationFailed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0029E
     * Failed to connect to <{0}>.
     */

    public static final String TSNMServiceManager_ServerAuthenticationFailed = "TSNMServiceManager_ServerAuthenticationFailed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0030E
     * Failed to authenticate host <{0}>.
     */

    public static final String TSNMServiceManager_NotRegisteredWithAM = "TSNMServiceManager_NotRegisteredWithAM";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0031I The
     * Fabric Manager server is not registered with the Agent Manager.
     */

    public static final String TSNMServiceManager_RegisteringWithAM = "TSNMServiceManager_RegisteringWithAM";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0032I
     * Registering with the Agent Manager at {0}:{1}.
     */

    public static final String TSNMServiceManager_RenewCertWithAM = "TSNMServiceManager_RenewCertWithAM";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0033I
     * Fabric Manager is renewing credentials with the Agent Manager at
     * {0}:{1}.
     */

    public static final String TSNMServiceManager_AMCredentialsCurrent = "TSNMServiceManager_AMCredentialsCurrent";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0034I The
     * Fabric Manager credentials are current. Agent Manager at {0}:{1}.
     */

    public static final String TSNMServiceManager_FailedToRegisterWithAM = "TSNMServiceManager_FailedToRegisterWithAM";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0035E
     * Fabric Manager failed to register with the Agent Manager at {0}:{1}.
     */

    public static final String TSNMServiceManager_RetryRegistrationWithAM = "TSNMServiceManager_RetryRegistrationWithAM";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0036W
     * Fabric Manager failed to register with the Agent Manager. Fabric
     * Manager will retry in {0} seconds.
     */

    public static final String TSNMServiceManager_AMRegistrationSuccess = "TSNMServiceManager_AMRegistrationSuccess";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0037I
     * Fabric Manager successfully registered with the Agent Manager.
     */

    public static final String TSNMServiceManager_AMRenewSuccess = "TSNMServiceManager_AMRenewSuccess";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0038I
     * Fabric Manager successfully renewed the credentials with the
     * Agent Manager.
     */

    public static final String TSNMServiceManager_AMRenewFailed = "TSNMServiceManager_AMRenewFailed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0039W
     * Fabric Manager failed to renew the credentials with the Agent Manager.
     */

    public static final String TSNMServiceManager_CLIInvalidArgCnt = "TSNMServiceManager_CLIInvalidArgCnt";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0040E This
     * command requires additional arguments.
     */

    public static final String TSNMServiceManager_NoCLISupport = "TSNMServiceManager_NoCLISupport";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0041E The
     * command line is not available for service: {0}.
     */

    public static final String TSNMServiceManager_InvalidCLICmd = "TSNMServiceManager_InvalidCLICmd";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0042E
     * Invalid command: {0} 
     */
    
    public static final String TSNMServiceManager_FailedToAuthenticate = "TSNMServiceManager_FailedToAuthenticate";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0043E
     * Failed to authenticate with host {0}. Invalid host authentication password. 
     */
    
    public static final String TSNMServiceManager_WrongTrustStorePass = "TSNMServiceManager_WrongTrustStorePass";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0044E
     * Fabric Manager failed to register with the Agent Manager: Incorrect agent registration password.
     */

	public static final String ServiceManager_CLI_Header = "ServiceManager_CLI_Header";
	/*
	 * api.middleware.resources.ServiceManager - Value: BTACS0045I
	 * SERVICE MANAGER COMMANDS 
	 */	

	public static final String ServiceManager_CLI_getStatus = "ServiceManager_CLI_getStatus";
	/*
	 * api.middleware.resources.ServiceManager - Value: BTACS0046I
	 * Returns the status of the services.
	 */	
	
	public static final String TSNMServiceManager_AuthorizedRequest = "TSNMServiceManager_AuthorizedRequest";
	/*
     * api.middleware.resources.ServiceManager - Value: BTACS0047I
     * {0} performed by {1} at {2}. Input parameters: {3}, output parameters: {4} 
     */

    public static final String TSNMServiceManager_UnauthorizedRequest = "TSNMServiceManager_UnauthorizedRequest";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0048W
     * Unauthorized request by {0} at {1} to perform {2}. 
     */

    public static final String TSNMServiceManager_NotLicensed = "TSNMServiceManager_NotLicensed";
    /*
     * api.middleware.resources.ServiceManager - Value: BTACS0049W
     * Not licensed to perform {0} request by {1} at {2}. 
     */

	public static final String TSNMServiceManager_ca_service_wait = "TSNMServiceManager_ca_service_wait";
	/*
     *api.middleware.resources.ServiceManager - Value: BTACS0050I
     *Waiting for Common Agent services.
     */

    public static final String TSNMServiceManager_ca_service_ready = "TSNMServiceManager_ca_service_ready";
    /*
     *api.middleware.resources.ServiceManager - Value: BTACS0051I
     *The Common Agent services have started successfully.
     */

	public static final String TSNMServiceManager_ca_service_no_wait = "TSNMServiceManager_ca_service_no_wait";
	/*
     *api.middleware.resources.ServiceManager - Value: BTACS0052W
     *Failed to create the Common Agent service filter. 
     *The Fabric agent will start without waiting for the required Common Agent services.
     */

	public static final String TSNMServiceManager_agt_start_in_progress = "TSNMServiceManager_agt_start_in_progress";
	/*
     *api.middleware.resources.ServiceManager - Value: BTACS0053I
     *Agent startup is already in progress.
     */
	
	public static final String TSNMServiceManager_InValidServerID = "TSNMServiceManager_InValidServerID";
	/*
     *api.middleware.resources.ServiceManager - Value: BTACS0054I
     *Invalid Server ID has been provided to update Server Job status.
     */
	
	public static final String TSNMServiceManager_AMRegistrationIsDisabled = "TSNMServiceManager_AMRegistrationIsDisabled";
	/**
	 * These two keys and the one below have no value comment; their text is only in the last rows
	 * of CONTENTS. Without a matching row, getString for the key throws MissingResourceException.
	 */
	public static final String TSNMServiceManager_AMRegistrationIsEnabled = "TSNMServiceManager_AMRegistrationIsEnabled";
	public static final String TSNMServiceManager_AMInvalidRegistrationKey = "TSNMServiceManager_AMInvalidRegistrationKey";
	
    /**
     * Each row is a key and a message. Every key constant above needs exactly one row; a constant
     * without a row fails at lookup time, not at compile time. A null key or value makes
     * ListResourceBundle throw NullPointerException when it first loads the table. If two rows
     * share a key, the later row replaces the earlier one. Messages with {0} to {5} are
     * MessageFormat patterns, so callers must pass arguments in that order. For example, the
     * deployed-service message takes six arguments: name, class, scope, autostart, static and
     * order. In these patterns a single quote starts a quoted section, so a literal apostrophe has
     * to be written as two single quotes. The text starts with its message id, and some rows end
     * with a trailing space. Both are part of the string that is shown, so any text that matches
     * on these messages depends on them being kept exactly.
     */
    private static final Object[][] CONTENTS = {
        { TSNMServiceManagerCli_ready,
         "BTACS0001I IBM Tivoli Storage Productivity Center for Fabric"
 + " command line interface initialized successfully." },

        { TSNMServiceManagerCli_no_host_arg,
         "BTACS0002E The -url requires a host:port argument." },

        { TSNMServiceManagerCli_IncorrectParms,
         "BTACS0003E Required parameters are not present." },

        { TSNMServiceManagerCli_Binding,
         "BTACS0002I The command line interface is binding to the service." },

        { TSNMServiceManagerCli_BindSucc,
         "BTACS0003I The bind was successful." },

        { TSNMServiceManagerCli_InvokeErr,
         "BTACS0004E An exception occurred while invoking the service: {0}." },

        { TSNMServiceManagerCli_CaughtException,
         "BTACS0015E Caught exception: {0}." },

        { TSNMServiceManager_Deserialize_Exc1,
         "BTACS0005E Could not deserialize exception: {0}." },

        { TSNMServiceManager_Deserialize_Exc2,
         "BTACS0006E Fault detail: {0}." },

        { TSNMServiceManager_CaughtUndeclaredExc,
         "BTACS0014E An undeclared exception was encountered: {0}." },

        { TSNMServiceManager_UnrecognizedCmd,
         "BTACS0007E Unrecognized command for service: {0}." },

        { TSNMServiceManager_DeployedSvc,
         "BTACS0005I Deployed service {0}: class={1}, scope={2}," + " autostart={3}," + " static={4}," + " order={5}." },

        { TSNMServiceManager_UndeployingSvc,
         "BTACS0006I Undeploying service: {0} " },

        { TSNMServiceManager_UndeployedSvc,
         "BTACS0007I Undeployed service: {0} " },

        { TSNMServiceManager_ErrUndeploying,
         "BTACS0008E Error undeploying service {0} : {1} " },

        { TSNMServiceManager_ErrStarting,
         "BTACS0009E Error starting the {0} service." },

        { TSNMServiceManager_StartedSvc,
         "BTACS0004I Started service {0}." },

        { TSNMServiceManager_SvcNotDeployed,
         "BTACS0011E Service {0} was not deployed." },

        { TSNMServiceManager_StartingSvc,
         "BTACS0008I Starting service {0} (timeout {1} seconds)" },

        { TSNMServiceManager_SvcDidNotStart,
         "BTACS0013E Service {0} did not start, interrupting the startup thread." },

        { TSNMServiceManager_StoppedSvc,
         "BTACS0009I The service {0} was stopped." },

        { TSNMServiceManager_ErrStoppingSvc,
         "BTACS0010E An error was encountered while stopping service {0}." },

        { TSNMServiceManager_ExcErrStoppingSvc,
         "BTACS0012E Exception was received while stopping service {0}:" + " {1}." },

        { TSNMServiceManager_SvcNotAvailable,
         "BTACS0016E Service {0} is not available." },

        { TSNMServiceManager_StoppingSvc,
         "BTACS0010I Stopping service {0} (timeout {1} seconds)." },

        { TSNMServiceManager_SvcDidNotStop,
         "BTACS0017E Service {0} did not stop, interrupting the startup" + " thread." },

        { TSNMServiceManager_ProbClassDef,
         "BTACS0018E A problem was encountered while getting class definition:" + " {0}." },

        { TSNMServiceManager_SkippingIntf,
         "BTACS0019E An interface {0} in service {1} is being ignored." },

        { TSNMServiceManager_ExcErrStartingSvc,
         "BTACS0020E Error starting service {0}: {1}." },

        { TSNMServiceManager_ExcErrGettingStatus,
         "BTACS0021E Exception getting status from service {0}: {1}." },

        { TSNMServiceManager_InterruptingMonitor,
         "BTACS0011I Interrupting monitor thread and waiting for it to exit." },

        { TSNMServiceManager_ShuttingDown,
         "BTACS0012I Service Manager shutting down." },

        { TSNMServiceManager_Monitoring, "BTACS0013I Monitoring services"
                 + " (monitor interval is {0} seconds)." },

        { TSNMServiceManager_StatusMsg,
         "BTACS0014I Service {0} has {1}." },

        { TSNMServiceManager_MonitorExits,
         "BTACS0015I The Service Manager monitor process is exiting." },

        { TSNMServiceManager_NoAutostartSvc,
         "BTACS0016I There are no services to autostart." },

        { TSNMServiceManager_AllAutostartSvcStarted,
         "BTACS0017I All autostart services have started." },

        { TSNMServiceManager_ShuttingDownSvcs,
         "BTACS0018I All services are shutting down." },

        { TSNMServiceManager_ShutDownSvcs,
         "BTACS0019I All services have been shut down" },

        { TSNMServiceManager_DeletedFile,
         "BTACS0020I Deleted file {0} " },

        { TSNMServiceManager_CouldNotDeleteFile,
         "BTACS0021I Unable to delete file {0} " },

        { TSNMServiceManager_StartingAutostartSvc,
         "BTACS0022I Starting autostart services." },

        { TSNMServiceManager_ErrStartingSvc,
         "BTACS0023I An error occurred while starting the {0} service." },

        { TSNMServiceManager_successfulReadingParms,
         "BTACS0024I The properties from file {0} were successfully read." },

        { TSNMServiceManager_errorReadingParms,
         "BTACS0025E An error occurred while reading properties from file {0}." },

        { TSNMServiceManagerCli_LoginFailed,
         "BTACS0026E Login failed: Unknown user name or bad password." },

        { TSNMServiceManagerCli_ConnectFailed,
         "BTACS0027E Command failed: Failed to connect." },

        { TSNMServiceManagerCli_CommandFailed,
         "BTACS0028E Command failed." },

        { TSNMServiceManager_AuthenticationFailed,
         "BTACS0029E Failed to connect to <{0}>." },

        { TSNMServiceManager_ServerAuthenticationFailed,
         "BTACS0030E Failed to authenticate host <{0}>." },

        { TSNMServiceManager_NotRegisteredWithAM,
         "BTACS0031I The Fabric Manager server is not registered with the Agent Manager." },

        { TSNMServiceManager_RegisteringWithAM,
         "BTACS0032I Registering with the Agent Manager at {0}:{1}." },

        { TSNMServiceManager_RenewCertWithAM,
         "BTACS0033I Fabric Manager is renewing credentials"
                 + " with the Agent Manager at {0}:{1}." },

        { TSNMServiceManager_AMCredentialsCurrent,
         "BTACS0034I The Fabric Manager credentials are current."
                 + " Agent Manager at {0}:{1}." },

        { TSNMServiceManager_FailedToRegisterWithAM,
         "BTACS0035E Fabric Manager failed to register with the Agent Manager at {0}:{1}." },

        { TSNMServiceManager_RetryRegistrationWithAM,
         "BTACS0036W Fabric Manager failed to register with the Agent Manager."
                 + " Fabric Manager will retry in {0} seconds." },

        { TSNMServiceManager_AMRegistrationSuccess,
         "BTACS0037I Fabric Manager successfully registered with the Agent Manager." },

        { TSNMServiceManager_AMRenewSuccess,
         "BTACS0038I Fabric Manager successfully renewed the credentials with the Agent Manager." },

        { TSNMServiceManager_AMRenewFailed,
         "BTACS0039W Fabric Manager failed to renew the credentials with the Agent Manager." },

        { TSNMServiceManager_CLIInvalidArgCnt,
         "BTACS0040E This command requires additional arguments." },

        { TSNMServiceManager_NoCLISupport,
         "BTACS0041E The command line is not available for service: {0}." },

		{ TSNMServiceManager_InvalidCLICmd,
         "BTACS0042E Invalid command: {0} " },
		{ TSNMServiceManager_FailedToAuthenticate,
			"BTACS0043E Failed to authenticate with host {0}. Invalid host authentication password." },
			
		{ TSNMServiceManager_WrongTrustStorePass,
			"BTACS0044E Fabric Manager failed to register with the Agent Manager: Incorrect agent registration password." },
        
        { ServiceManager_CLI_Header,
         "BTACS0045I SERVICE MANAGER COMMANDS" },

        { ServiceManager_CLI_getStatus,
         "BTACS0046I Returns the status of the services." },

        { TSNMServiceManager_AuthorizedRequest,
         "BTACS0047I {0} performed by {1} at {2}. Input parameters: {3}, output parameters: {4} " },

        { TSNMServiceManager_UnauthorizedRequest,
         "BTACS0048W Unauthorized request by {0} at {1} to perform {2}." },
         
        { TSNMServiceManager_NotLicensed,
         "BTACS0049W Not licensed to perform {0} request by {1} at {2}." },
        
        { TSNMServiceManager_ca_service_wait,
         "BTACS0050I Waiting for Common Agent services." },
         
        { TSNMServiceManager_ca_service_ready,
         "BTACS0051I The Common Agent services have started successfully." },
         
         { TSNMServiceManager_ca_service_no_wait,
         "BTACS0052W Failed to create the Common Agent service filter. The Fabric agent will "
         + "start without waiting for the required Common Agent services." },
         
        { TSNMServiceManager_agt_start_in_progress,
         "BTACS0053I Agent startup is already in progress." },
         
        { TSNMServiceManager_InValidServerID,
         "BTACS0054I Invalid Server ID has been provided to update Server Job status." },

        { TSNMServiceManager_AMRegistrationIsDisabled,
         "BTACS0055I Agent Manager Registration is set to NO. Fabric Manager will not register "
         + "with an AgentManager." },

        { TSNMServiceManager_AMRegistrationIsEnabled,
         "BTACS0056I Agent Manager Registration is set to YES. Fabric Manager will register "
         + "with the AgentManager." },

        { TSNMServiceManager_AMInvalidRegistrationKey,
         "BTACS0057W Error in configuration parameter AgentManager.Registration - default value will be used." }
    };


    /**
     * Get the list of contents of named resources in the app bundle.
     * 
     */
    public Object[][] getContents() {
        // The shared static array is returned as it is, not a copy. ListResourceBundle reads it
        // once, the first time a key is looked up, so changes made to the array after that have no
        // effect on lookups through this bundle.
        return CONTENTS;
    }
}

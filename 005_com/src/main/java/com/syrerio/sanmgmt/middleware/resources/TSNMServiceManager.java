package com.syrerio.sanmgmt.middleware.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * This class defines the message keys of the Service Manager and the messages they map to.
 * </p>
 * 
 */
public class TSNMServiceManager extends ListResourceBundle {

    /**
     * an embedded copyright statement
     * <p>
     * (i.e. {@value #COPYRIGHT})
     */
    public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";

    /**
     * The fully qualified class name
     * <p>
     * (i.e. {@value #CLASS_NAME})
     */
    public final static String CLASS_NAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

    /**
     * <p>
     * The command line interface is ready.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_ready})
     */
    public static final String TSNMServiceManagerCli_ready = "TSNMServiceManagerCli_ready";

    /**
     * <p>
     * There is no host argument supplied.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_no_host_arg})
     */
    public static final String TSNMServiceManagerCli_no_host_arg = "TSNMServiceManagerCli_no_host_arg";

    /**
     * <p>
     * Incorrect parameters are supplied.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_IncorrectParms})
     */
    public static final String TSNMServiceManagerCli_IncorrectParms = "TSNMServiceManagerCli_IncorrectParms";

    /**
     * <p>
     * Binding to the service
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_Binding})
     */
    public static final String TSNMServiceManagerCli_Binding = "TSNMServiceManagerCli_Binding";

    /**
     * <p>
     * The binding was successful
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_BindSucc})
     */
    public static final String TSNMServiceManagerCli_BindSucc = "TSNMServiceManagerCli_BindSucc";

    /**
     * <p>
     * An exception occurred while invoking the service
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_InvokeErr})
     */
    public static final String TSNMServiceManagerCli_InvokeErr = "TSNMServiceManagerCli_InvokeErr";

    /**
     * <p>
     * The command line interface caught an exception.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_CaughtException})
     */
    public static final String TSNMServiceManagerCli_CaughtException = "TSNMServiceManagerCli_CaughtException";

    /**
     * <p>
     * SSM could not deserialize an exception.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_Deserialize_Exc1})
     */
    public static final String TSNMServiceManager_Deserialize_Exc1 = "TSNMServiceManager_Deserialize_Exc1";

    /**
     * <p>
     * Fault detail.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_Deserialize_Exc2})
     */
    public static final String TSNMServiceManager_Deserialize_Exc2 = "TSNMServiceManager_Deserialize_Exc2";

    /**
     * <p>
     * SSM caught an undeclared exception.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_CaughtUndeclaredExc})
     */
    public static final String TSNMServiceManager_CaughtUndeclaredExc = "TSNMServiceManager_CaughtUndeclaredExc";

    /**
     * <p>
     * Unrecognized command was received by SM from a service.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_UnrecognizedCmd})
     */
    public static final String TSNMServiceManager_UnrecognizedCmd = "TSNMServiceManager_UnrecognizedCmd";

    /**
     * <p>
     * Successfully deployed a service.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_DeployedSvc})
     */
    public static final String TSNMServiceManager_DeployedSvc = "TSNMServiceManager_DeployedSvc";

    /**
     * <p>
     * ServiceManager is undeploying services it deployed previously.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_UndeployingSvc})
     */
    public static final String TSNMServiceManager_UndeployingSvc = "TSNMServiceManager_UndeployingSvc";

    /**
     * <p>
     * ServiceManager successfully undeployed its services.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_UndeployedSvc})
     */
    public static final String TSNMServiceManager_UndeployedSvc = "TSNMServiceManager_UndeployedSvc";

    /**
     * <p>
     * ServiceManager encountered exceptions while undeploying services.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ErrUndeploying})
     */
    public static final String TSNMServiceManager_ErrUndeploying = "TSNMServiceManager_ErrUndeploying";

    /**
     * <p>
     * Error encountered starting service
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ErrStarting})
     */
    public static final String TSNMServiceManager_ErrStarting = "TSNMServiceManager_ErrStarting";

    /**
     * <p>
     * ServiceManager started a service
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_StartedSvc})
     */
    public static final String TSNMServiceManager_StartedSvc = "TSNMServiceManager_StartedSvc";

    /**
     * <p>
     * A service is not deployed (ServiceManager error condition).
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_SvcNotDeployed})
     */
    public static final String TSNMServiceManager_SvcNotDeployed = "TSNMServiceManager_SvcNotDeployed";

    /**
     * <p>
     * Starting a service (may take a while, can specify timeout interval).
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * <li>timeout interval in seconds</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_StartingSvc})
     */
    public static final String TSNMServiceManager_StartingSvc = "TSNMServiceManager_StartingSvc";

    /**
     * <p>
     * Service did not start within timeout interval.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_SvcDidNotStart})
     */
    public static final String TSNMServiceManager_SvcDidNotStart = "TSNMServiceManager_SvcDidNotStart";

    /**
     * <p>
     * Stopped a service.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_StoppedSvc})
     */
    public static final String TSNMServiceManager_StoppedSvc = "TSNMServiceManager_StoppedSvc";

    /**
     * <p>
     * Encountered an error while stopping service.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ErrStoppingSvc})
     */
    public static final String TSNMServiceManager_ErrStoppingSvc = "TSNMServiceManager_ErrStoppingSvc";

    /**
     * <p>
     * Encountered exception while stopping service.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * <li>exception information</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ExcErrStoppingSvc})
     */
    public static final String TSNMServiceManager_ExcErrStoppingSvc = "TSNMServiceManager_ExcErrStoppingSvc";

    /**
     * <p>
     * Service is not available.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_SvcNotAvailable})
     */
    public static final String TSNMServiceManager_SvcNotAvailable = "TSNMServiceManager_SvcNotAvailable";

    /**
     * <p>
     * ServiceManager is stopping a service it started previously
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * <li>timeout interval</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_StoppingSvc})
     */
    public static final String TSNMServiceManager_StoppingSvc = "TSNMServiceManager_StoppingSvc";

    /**
     * <p>
     * ServiceManager did not succesfully stop a service this time.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_SvcDidNotStop})
     */
    public static final String TSNMServiceManager_SvcDidNotStop = "TSNMServiceManager_SvcDidNotStop";

    /**
     * <p>
     * ServiceManager encountered problem while getting class definition from interface.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>exception information</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ProbClassDef})
     */
    public static final String TSNMServiceManager_ProbClassDef = "TSNMServiceManager_ProbClassDef";

    /**
     * <p>
     * ServiceManager skipping and interface.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>interface name</li>
     * <li>service name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_SkippingIntf})
     */
    public static final String TSNMServiceManager_SkippingIntf = "TSNMServiceManager_SkippingIntf";

    /**
     * <p>
     * An Exception occurred while starting service.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ExcErrStartingSvc})
     */
    public static final String TSNMServiceManager_ExcErrStartingSvc = "TSNMServiceManager_ExcErrStartingSvc";

    /**
     * <p>
     * An Exception occurred while getting service status.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ExcErrGettingStatus})
     */
    public static final String TSNMServiceManager_ExcErrGettingStatus = "TSNMServiceManager_ExcErrGettingStatus";

    /**
     * <p>
     * The ServiceManager shutdown hook is interrupting the monitor.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_InterruptingMonitor})
     */
    public static final String TSNMServiceManager_InterruptingMonitor = "TSNMServiceManager_InterruptingMonitor";

    /**
     * <p>
     * The ServiceManager is shutting down.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ShuttingDown})
     */
    public static final String TSNMServiceManager_ShuttingDown = "TSNMServiceManager_ShuttingDown";

    /**
     * <p>
     * The monitor thread is monitoring services.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>the monitor interval in seconds</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_Monitoring})
     */
    public static final String TSNMServiceManager_Monitoring = "TSNMServiceManager_Monitoring";

    /**
     * <p>
     * Status Message during monitoring services.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * <li>status message</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_StatusMsg})
     */
    public static final String TSNMServiceManager_StatusMsg = "TSNMServiceManager_StatusMsg";

    /**
     * <p>
     * Monitor is exiting.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_MonitorExits})
     */
    public static final String TSNMServiceManager_MonitorExits = "TSNMServiceManager_MonitorExits";

    /**
     * <p>
     * There are no services to autostart.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_NoAutostartSvc})
     */
    public static final String TSNMServiceManager_NoAutostartSvc = "TSNMServiceManager_NoAutostartSvc";

    /**
     * <p>
     * All autostart services have started.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AllAutostartSvcStarted})
     */
    public static final String TSNMServiceManager_AllAutostartSvcStarted = "TSNMServiceManager_AllAutostartSvcStarted";

    /**
     * <p>
     * All services are shutting down.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ShuttingDownSvcs})
     */
    public static final String TSNMServiceManager_ShuttingDownSvcs = "TSNMServiceManager_ShuttingDownSvcs";

    /**
     * <p>
     * All services have been shutdown.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ShutDownSvcs})
     */
    public static final String TSNMServiceManager_ShutDownSvcs = "TSNMServiceManager_ShutDownSvcs";

    /**
     * <p>
     * Service Manager deleted a file.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>file name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_DeletedFile})
     */
    public static final String TSNMServiceManager_DeletedFile = "TSNMServiceManager_DeletedFile";

    /**
     * <p>
     * Service Manager could not delete a file.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>file name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_CouldNotDeleteFile})
     */
    public static final String TSNMServiceManager_CouldNotDeleteFile = "TSNMServiceManager_CouldNotDeleteFile";

    /**
     * <p>
     * Starting autostart services.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_StartingAutostartSvc})
     */
    public static final String TSNMServiceManager_StartingAutostartSvc = "TSNMServiceManager_StartingAutostartSvc";

    /**
     * <p>
     * Error occurred while starting service.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ErrStartingSvc})
     */
    public static final String TSNMServiceManager_ErrStartingSvc = "TSNMServiceManager_ErrStartingSvc";

    /**
     * <p>
     * The properties from file were successfully read.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>file name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_successfulReadingParms})
     */
    public static final String TSNMServiceManager_successfulReadingParms = "TSNMServiceManager_successfulReadingParms";

    /**
     * <p>
     * An error occurred while reading properties from file.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>file name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_errorReadingParms})
     */
    public static final String TSNMServiceManager_errorReadingParms = "TSNMServiceManager_errorReadingParms";

    /**
     * <p>
     * Login failed
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_LoginFailed})
     */
    public static final String TSNMServiceManagerCli_LoginFailed = "TSNMServiceManagerCli_LoginFailed";

    /**
     * <p>
     * Connect failed
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_ConnectFailed})
     */
    public static final String TSNMServiceManagerCli_ConnectFailed = "TSNMServiceManagerCli_ConnectFailed";

    /**
     * <p>
     * Command failed
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManagerCli_CommandFailed})
     */
    public static final String TSNMServiceManagerCli_CommandFailed = "TSNMServiceManagerCli_CommandFailed";

    /**
     * <p>
     * Failed to authenticate
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>The host name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AuthenticationFailed})
     */
    public static final String TSNMServiceManager_AuthenticationFailed = "TSNMServiceManager_AuthenticationFailed";

    /**
     * <p>
     * Server failed to authenticate host
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>The host name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ServerAuthenticationFailed})
     */
    public static final String TSNMServiceManager_ServerAuthenticationFailed = "TSNMServiceManager_ServerAuthenticationFailed";

    /**
     * <p>
     * The server is not registered with the Agent Manager
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_NotRegisteredWithAM})
     */
    public static final String TSNMServiceManager_NotRegisteredWithAM = "TSNMServiceManager_NotRegisteredWithAM";

    /**
     * <p>
     * Server will register with the Agent Manager
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>The host name</li>
     * <li>Host id</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_RegisteringWithAM})
     */
    public static final String TSNMServiceManager_RegisteringWithAM = "TSNMServiceManager_RegisteringWithAM";

    /**
     * <p>
     * Server is renewing its credentials with the Agent Manager
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>The host name</li>
     * <li>Host id</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_RenewCertWithAM})
     */
    public static final String TSNMServiceManager_RenewCertWithAM = "TSNMServiceManager_RenewCertWithAM";

    /**
     * <p>
     * The Credentials are current continue server start.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AMCredentialsCurrent})
     */
    public static final String TSNMServiceManager_AMCredentialsCurrent = "TSNMServiceManager_AMCredentialsCurrent";

    /**
     * <p>
     * Successfully registered with the Agent Manager
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AMRegistrationSuccess})
     */
    public static final String TSNMServiceManager_AMRegistrationSuccess = "TSNMServiceManager_AMRegistrationSuccess";

    /**
     * <p>
     * Failed to register with the Agent Manager
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_FailedToRegisterWithAM})
     */
    public static final String TSNMServiceManager_FailedToRegisterWithAM = "TSNMServiceManager_FailedToRegisterWithAM";

    /**
     * <p>
     * Retry registration with the Agent Manager in ?? seconds
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>seconds</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_RetryRegistrationWithAM})
     */
    public static final String TSNMServiceManager_RetryRegistrationWithAM = "TSNMServiceManager_RetryRegistrationWithAM";

    /**
     * <p>
     * Successfully renewed the credentials with the Agent Manager
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AMRenewSuccess})
     */
    public static final String TSNMServiceManager_AMRenewSuccess = "TSNMServiceManager_AMRenewSuccess";

    /**
     * <p>
     * Failed to renew the credentials with the Agent Manager
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AMRenewFailed})
     */
    public static final String TSNMServiceManager_AMRenewFailed = "TSNMServiceManager_AMRenewFailed";

    /**
     * <p>
     * CLI command was invoked with invalid arguments
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_CLIInvalidArgCnt})
     */
    public static final String TSNMServiceManager_CLIInvalidArgCnt = "TSNMServiceManager_CLIInvalidArgCnt";

    /**
     * <p>
     * Command line not supported on the Service
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>Service Name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_NoCLISupport})
     */
    public static final String TSNMServiceManager_NoCLISupport = "TSNMServiceManager_NoCLISupport";

    /**
     * <p>
     * Invalid Service Manager CLI command
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_InvalidCLICmd})
     */
    public static final String TSNMServiceManager_InvalidCLICmd = "TSNMServiceManager_InvalidCLICmd";

    /**
     * <p>
     * Failed to authenticate with host
     * </p>
     * <p>
     * vairable:
     * <ol>
     * <li>Host Name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_FailedToAuthenticate})
     */
    public static final String TSNMServiceManager_FailedToAuthenticate = "TSNMServiceManager_FailedToAuthenticate";

    /**
     * <p>
     * Failed to register wih Agent Manager - incorrect trust store password
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_WrongTrustStorePass})
     */
    public static final String TSNMServiceManager_WrongTrustStorePass = "TSNMServiceManager_WrongTrustStorePass";

    /**
     * <p>
     * Command Line Interface Header for Service Manager
     * </p>
     * <p>
     * (i.e. {@value #ServiceManager_CLI_Header})
     */
    public static final String ServiceManager_CLI_Header = "ServiceManager_CLI_Header";

    /**
     * <p>
     * Get Status Command Description for Service Manager
     * </p>
     * <p>
     * (i.e. {@value #ServiceManager_CLI_getStatus})
     */
    public static final String ServiceManager_CLI_getStatus = "ServiceManager_CLI_getStatus";

    /**
     * <p>
     * performed request
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>request</li>
     * <li>requester</li>
     * <li>origin</li>
     * <li>input parameters</li>
     * <li>output parameters</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AuthorizedRequest})
     */
    public static final String TSNMServiceManager_AuthorizedRequest = "TSNMServiceManager_AuthorizedRequest";

    /**
     * <p>
     * Unauthorized request.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>requester</li>
     * <li>origin</li>
     * <li>request</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_UnauthorizedRequest})
     */
    public static final String TSNMServiceManager_UnauthorizedRequest = "TSNMServiceManager_UnauthorizedRequest";

    /**
     * <p>
     * Unlicensend request.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>request</li>
     * <li>requester</li>
     * <li>origin</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_NotLicensed})
     */
    public static final String TSNMServiceManager_NotLicensed = "TSNMServiceManager_NotLicensed";

    /**
     * <p>
     * Waiting for Common Agent Services
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ca_service_wait})
     */
    public static final String TSNMServiceManager_ca_service_wait = "TSNMServiceManager_ca_service_wait";

    /**
     * <p>
     * Common Agent Services started successfully
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ca_service_ready})
     */
    public static final String TSNMServiceManager_ca_service_ready = "TSNMServiceManager_ca_service_ready";

    /**
     * <p>
     * Agent started without waiting for Common Agent Services
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_ca_service_no_wait})
     */
    public static final String TSNMServiceManager_ca_service_no_wait = "TSNMServiceManager_ca_service_no_wait";

    /**
     * <p>
     * Agent startup is already in progress
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_agt_start_in_progress})
     */
    public static final String TSNMServiceManager_agt_start_in_progress = "TSNMServiceManager_agt_start_in_progress";

    /**
     * <p>
     * Invalid Server ID Provided to update Server Job statuses
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_InValidServerID})
     */
    public static final String TSNMServiceManager_InValidServerID = "TSNMServiceManager_InValidServerID";

    /**
     * <p>
     * Agent Manager Registration is disabled.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AMRegistrationIsDisabled})
     */
    public static final String TSNMServiceManager_AMRegistrationIsDisabled = "TSNMServiceManager_AMRegistrationIsDisabled";

    /**
     * <p>
     * Agent Manager Registration is enabled.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AMRegistrationIsEnabled})
     */
    public static final String TSNMServiceManager_AMRegistrationIsEnabled = "TSNMServiceManager_AMRegistrationIsEnabled";

    /**
     * <p>
     * Agent Manager Registration key is invalid. Defaut value will be used.
     * </p>
     * <p>
     * (i.e. {@value #TSNMServiceManager_AMInvalidRegistrationKey})
     */
    public static final String TSNMServiceManager_AMInvalidRegistrationKey = "TSNMServiceManager_AMInvalidRegistrationKey";

    /**
     * <p>
     * getContents method
     * </p>
     * <p>
     * overrides: {@link ListResourceBundle#getContents()}
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    // @formatter:off
    private static final Object[][] CONTENTS = {

            { TSNMServiceManagerCli_ready, "BTACS0001I IBM Spectrum Control command line interface initialized successfully." }, // {@value #TSNMServiceManagerCli_ready}
            
            { TSNMServiceManagerCli_no_host_arg, "BTACS0002E The -url requires a host:port argument." }, // {@value #TSNMServiceManagerCli_no_host_arg}
            
            { TSNMServiceManagerCli_IncorrectParms, "BTACS0003E Required parameters are not present." }, // {@value #TSNMServiceManagerCli_IncorrectParms}
            
            { TSNMServiceManagerCli_Binding, "BTACS0002I The command line interface is binding to the service." }, // {@value #TSNMServiceManagerCli_Binding}
            
            { TSNMServiceManagerCli_BindSucc, "BTACS0003I The bind was successful." }, // {@value #TSNMServiceManagerCli_BindSucc}
            
            { TSNMServiceManagerCli_InvokeErr, "BTACS0004E An exception occurred while invoking the service: {0}." }, // {@value #TSNMServiceManagerCli_InvokeErr}
            
            { TSNMServiceManagerCli_CaughtException, "BTACS0015E Caught exception: {0}." }, // {@value #TSNMServiceManagerCli_CaughtException}

            { TSNMServiceManager_Deserialize_Exc1, "BTACS0005E Could not deserialize exception: {0}." }, // {@value #TSNMServiceManager_Deserialize_Exc1}
            
            { TSNMServiceManager_Deserialize_Exc2, "BTACS0006E Fault detail: {0}." }, // {@value #TSNMServiceManager_Deserialize_Exc2}
            
            { TSNMServiceManager_CaughtUndeclaredExc, "BTACS0014E An undeclared exception was encountered: {0}." }, // {@value #TSNMServiceManager_CaughtUndeclaredExc}
            
            { TSNMServiceManager_UnrecognizedCmd, "BTACS0007E Unrecognized command for service: {0}." }, // {@value #TSNMServiceManager_UnrecognizedCmd}
            
            { TSNMServiceManager_DeployedSvc, "BTACS0005I Deployed service {0}: class={1}, scope={2}, autostart={3}, static={4}, order={5}." }, // {@value #TSNMServiceManager_DeployedSvc}
            
            { TSNMServiceManager_UndeployingSvc, "BTACS0006I Undeploying service: {0} " },  // {@value #TSNMServiceManager_UndeployingSvc}
            
            { TSNMServiceManager_UndeployedSvc, "BTACS0007I Undeployed service: {0} " },  // {@value #TSNMServiceManager_UndeployedSvc}
            
            { TSNMServiceManager_ErrUndeploying, "BTACS0008E Error undeploying service {0} : {1} " },  // {@value #TSNMServiceManager_ErrUndeploying}
            
            { TSNMServiceManager_ErrStarting, "BTACS0009E Error starting the {0} service." }, // {@value #TSNMServiceManager_ErrStarting}
            
            { TSNMServiceManager_StartedSvc, "BTACS0004I Started service {0}." }, // {@value #TSNMServiceManager_StartedSvc}
            
            { TSNMServiceManager_SvcNotDeployed, "BTACS0011E Service {0} was not deployed." }, // {@value #TSNMServiceManager_SvcNotDeployed}
            
            { TSNMServiceManager_StartingSvc, "BTACS0008I Starting service {0} (timeout {1} seconds)" }, // {@value #TSNMServiceManager_StartingSvc}
            
            { TSNMServiceManager_SvcDidNotStart, "BTACS0013E Service {0} did not start, interrupting the startup thread." }, // {@value #TSNMServiceManager_SvcDidNotStart}
            
            { TSNMServiceManager_StoppedSvc, "BTACS0009I The service {0} was stopped." }, // {@value #TSNMServiceManager_StoppedSvc}
            
            { TSNMServiceManager_ErrStoppingSvc, "BTACS0010E An error was encountered while stopping service {0}." }, // {@value #TSNMServiceManager_ErrStoppingSvc}
            
            { TSNMServiceManager_ExcErrStoppingSvc, "BTACS0012E Exception was received while stopping service {0}: {1}." }, // {@value #TSNMServiceManager_ExcErrStoppingSvc}
            
            { TSNMServiceManager_SvcNotAvailable, "BTACS0016E Service {0} is not available." }, // {@value #TSNMServiceManager_SvcNotAvailable}
            
            { TSNMServiceManager_StoppingSvc, "BTACS0010I Stopping service {0} (timeout {1} seconds)." }, // {@value #TSNMServiceManager_StoppingSvc}
            
            { TSNMServiceManager_SvcDidNotStop, "BTACS0017E Service {0} did not stop, interrupting the startup thread." }, // {@value #TSNMServiceManager_SvcDidNotStop}

            { TSNMServiceManager_ProbClassDef, "BTACS0018E A problem was encountered while getting class definition: {0}." }, // {@value #TSNMServiceManager_ProbClassDef}
            
            { TSNMServiceManager_SkippingIntf, "BTACS0019E An interface {0} in service {1} is being ignored." }, // {@value #TSNMServiceManager_SkippingIntf}
            
            { TSNMServiceManager_ExcErrStartingSvc, "BTACS0020E Error starting service {0}: {1}." }, // {@value #TSNMServiceManager_ExcErrStartingSvc}
            
            { TSNMServiceManager_ExcErrGettingStatus, "BTACS0021E Exception getting status from service {0}: {1}." }, // {@value #TSNMServiceManager_ExcErrGettingStatus}
            
            { TSNMServiceManager_InterruptingMonitor, "BTACS0011I Interrupting monitor thread and waiting for it to exit." }, // {@value #TSNMServiceManager_InterruptingMonitor}
            
            { TSNMServiceManager_ShuttingDown, "BTACS0012I Service Manager shutting down." }, // {@value #TSNMServiceManager_ShuttingDown}
            
            { TSNMServiceManager_Monitoring, "BTACS0013I Monitoring services (monitor interval is {0} seconds)." }, // {@value #TSNMServiceManager_Monitoring}
            
            { TSNMServiceManager_StatusMsg, "BTACS0014I Service {0} has {1}." }, // {@value #TSNMServiceManager_StatusMsg}
            
            { TSNMServiceManager_MonitorExits, "BTACS0015I The Service Manager monitor process is exiting." }, // {@value #TSNMServiceManager_MonitorExits}
            
            { TSNMServiceManager_NoAutostartSvc, "BTACS0016I There are no services to autostart." }, // {@value #TSNMServiceManager_NoAutostartSvc}
            
            { TSNMServiceManager_AllAutostartSvcStarted, "BTACS0017I All autostart services have started." }, // {@value #TSNMServiceManager_AllAutostartSvcStarted}
            
            { TSNMServiceManager_ShuttingDownSvcs, "BTACS0018I All services are shutting down." }, // {@value #TSNMServiceManager_ShuttingDownSvcs}
            
            { TSNMServiceManager_ShutDownSvcs, "BTACS0019I All services have been shut down" }, // {@value #TSNMServiceManager_ShutDownSvcs}
            
            { TSNMServiceManager_DeletedFile, "BTACS0020I Deleted file {0} " }, // {@value #TSNMServiceManager_DeletedFile}
            
            { TSNMServiceManager_CouldNotDeleteFile, "BTACS0021I Unable to delete file {0} " }, // {@value #TSNMServiceManager_CouldNotDeleteFile}
            
            { TSNMServiceManager_StartingAutostartSvc, "BTACS0022I Starting autostart services." }, // {@value #TSNMServiceManager_StartingAutostartSvc}
            
            { TSNMServiceManager_ErrStartingSvc, "BTACS0023I An error occurred while starting the {0} service." }, // {@value #TSNMServiceManager_ErrStartingSvc}
            
            { TSNMServiceManager_successfulReadingParms, "BTACS0024I The properties from file {0} were successfully read." }, // {@value #TSNMServiceManager_successfulReadingParms}
            
            { TSNMServiceManager_errorReadingParms, "BTACS0025E An error occurred while reading properties from file {0}." }, // {@value #TSNMServiceManager_errorReadingParms}
            
            { TSNMServiceManagerCli_LoginFailed, "BTACS0026E Login failed: Unknown user name or bad password." }, // {@value #TSNMServiceManagerCli_LoginFailed}

            { TSNMServiceManagerCli_ConnectFailed, "BTACS0027E Command failed: Failed to connect." }, // {@value #TSNMServiceManagerCli_ConnectFailed}

            { TSNMServiceManagerCli_CommandFailed, "BTACS0028E Command failed." }, // {@value #TSNMServiceManagerCli_CommandFailed}

            { TSNMServiceManager_AuthenticationFailed, "BTACS0029E Failed to connect to <{0}>." }, // {@value #TSNMServiceManager_AuthenticationFailed}
            
            { TSNMServiceManager_ServerAuthenticationFailed, "BTACS0030E Failed to authenticate host <{0}>." }, // {@value #TSNMServiceManager_ServerAuthenticationFailed}

            { TSNMServiceManager_NotRegisteredWithAM, "BTACS0031I The server is not registered with the Agent Manager." }, // {@value #TSNMServiceManager_NotRegisteredWithAM}

            { TSNMServiceManager_RegisteringWithAM, "BTACS0032I Registering with the Agent Manager at {0}:{1}." }, // {@value #TSNMServiceManager_RegisteringWithAM}

            { TSNMServiceManager_RenewCertWithAM, "BTACS0033I The server is renewing credentials with the Agent Manager at {0}:{1}." }, // {@value #TSNMServiceManager_RenewCertWithAM}

            { TSNMServiceManager_AMCredentialsCurrent, "BTACS0034I The server credentials are current. Agent Manager at {0}:{1}." }, // {@value #TSNMServiceManager_AMCredentialsCurrent}

            { TSNMServiceManager_FailedToRegisterWithAM, "BTACS0035E The server failed to register with the Agent Manager at {0}:{1}." }, // {@value #TSNMServiceManager_FailedToRegisterWithAM}

            { TSNMServiceManager_RetryRegistrationWithAM, "BTACS0036W The server failed to register with the Agent Manager. It will retry in {0} seconds." }, // {@value #TSNMServiceManager_RetryRegistrationWithAM}

            { TSNMServiceManager_AMRegistrationSuccess, "BTACS0037I The server successfully registered with the Agent Manager." }, // {@value #TSNMServiceManager_AMRegistrationSuccess}

            { TSNMServiceManager_AMRenewSuccess, "BTACS0038I The server successfully renewed the credentials with the Agent Manager." }, // {@value #TSNMServiceManager_AMRenewSuccess}

            { TSNMServiceManager_AMRenewFailed, "BTACS0039W The server failed to renew the credentials with the Agent Manager." }, // {@value #TSNMServiceManager_AMRenewFailed}

            { TSNMServiceManager_CLIInvalidArgCnt, "BTACS0040E This command requires additional arguments." }, // {@value #TSNMServiceManager_CLIInvalidArgCnt}

            { TSNMServiceManager_NoCLISupport, "BTACS0041E The command line is not available for service: {0}." }, // {@value #TSNMServiceManager_NoCLISupport}
            
            { TSNMServiceManager_InvalidCLICmd, "BTACS0042E Invalid command: {0} " },  // {@value #TSNMServiceManager_InvalidCLICmd}

            { TSNMServiceManager_FailedToAuthenticate, "BTACS0043E Failed to authenticate with host {0}. Invalid host authentication password." }, // {@value #TSNMServiceManager_FailedToAuthenticate}

            { TSNMServiceManager_WrongTrustStorePass, "BTACS0044E The server failed to register with the Agent Manager: Incorrect agent registration password." }, // {@value #TSNMServiceManager_WrongTrustStorePass}

            { ServiceManager_CLI_Header, "BTACS0045I SERVICE MANAGER COMMANDS" }, // {@value #ServiceManager_CLI_Header}
            { ServiceManager_CLI_getStatus, "BTACS0046I Returns the status of the services." }, // {@value #ServiceManager_CLI_getStatus}
            { TSNMServiceManager_AuthorizedRequest, "BTACS0047I {0} performed by {1} at {2}. Input parameters: {3}, output parameters: {4} " },  // {@value #TSNMServiceManager_AuthorizedRequest}
            { TSNMServiceManager_UnauthorizedRequest, "BTACS0048W Unauthorized request by {0} at {1} to perform {2}." }, // {@value #TSNMServiceManager_UnauthorizedRequest}
            { TSNMServiceManager_NotLicensed, "BTACS0049W Not licensed to perform {0} request by {1} at {2}." }, // {@value #TSNMServiceManager_NotLicensed}

            { TSNMServiceManager_ca_service_wait, "BTACS0050I Waiting for Common Agent services." }, // {@value #TSNMServiceManager_ca_service_wait}
            { TSNMServiceManager_ca_service_ready, "BTACS0051I The Common Agent services have started successfully." }, // {@value #TSNMServiceManager_ca_service_ready}
            { TSNMServiceManager_ca_service_no_wait, "BTACS0052W Failed to create the Common Agent service filter. The Fabric agent will start without waiting for the required Common Agent services."}, // {@value #TSNMServiceManager_ca_service_no_wait}
            { TSNMServiceManager_agt_start_in_progress, "BTACS0053I Agent startup is already in progress."}, // {@value #TSNMServiceManager_agt_start_in_progress}
            { TSNMServiceManager_InValidServerID, "BTACS0054I Invalid Server ID has been provided to update Server Job status."}, // {@value #TSNMServiceManager_InValidServerID}
            { TSNMServiceManager_AMRegistrationIsDisabled, "BTACS0055I Agent Manager Registration is set to NO. The server will not register with an AgentManager."}, //  {@value #TSNMServiceManager_AMRegistrationIsDisabled}
            { TSNMServiceManager_AMRegistrationIsEnabled, "BTACS0056I Agent Manager Registration is set to YES. The server will register with the AgentManager."}, //  {@value #TSNMServiceManager_AMRegistrationIsEnabled}
            { TSNMServiceManager_AMInvalidRegistrationKey, "BTACS0057W Error in configuration parameter AgentManager.Registration - default value will be used."}, //  {@value #TSNMServiceManager_AMInvalidRegistrationKey}

    };
    // @formatter:on
}

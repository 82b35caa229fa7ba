/*
 * Plugs the data-model classes into a JAX-RS runtime as the codec for the application/protobuf
 * media type, in both directions. On output the runtime asks isWriteable and then calls writeTo,
 * which hands the response stream to the entity's own toProtobuf method. On input it asks
 * isReadable and then calls readFrom, which walks a fixed chain of isAssignableFrom tests and
 * calls the static fromProtobuf of the first class that matches. The provider keeps no state
 * between calls. Both directions are gated on the same Message type, but reading succeeds only for
 * classes that also have a branch in the chain.
 */
package com.ibm.srm.utils.api.jaxrs;

import com.ibm.srm.utils.api.datamodel.AgentlessServer;
import com.ibm.srm.utils.api.datamodel.AgentlessServersList;
import com.ibm.srm.utils.api.datamodel.AlertComponentViolations;
import com.ibm.srm.utils.api.datamodel.AlertConstraint;
import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertDefinitionAction;
import com.ibm.srm.utils.api.datamodel.AlertDefinitionList;
import com.ibm.srm.utils.api.datamodel.AlertPolicy;
import com.ibm.srm.utils.api.datamodel.AlertPolicyAction;
import com.ibm.srm.utils.api.datamodel.AlertPolicyList;
import com.ibm.srm.utils.api.datamodel.AlertResource;
import com.ibm.srm.utils.api.datamodel.AlertViolation;
import com.ibm.srm.utils.api.datamodel.AliasMember;
import com.ibm.srm.utils.api.datamodel.ApplicationFilter;
import com.ibm.srm.utils.api.datamodel.ApplicationFilterPreview;
import com.ibm.srm.utils.api.datamodel.ApplicationFilters;
import com.ibm.srm.utils.api.datamodel.AvailableMetricTypesFilter;
import com.ibm.srm.utils.api.datamodel.BlackoutPeriod;
import com.ibm.srm.utils.api.datamodel.CallHomeSystem;
import com.ibm.srm.utils.api.datamodel.CallHomeSystemList;
import com.ibm.srm.utils.api.datamodel.CassandraResult;
import com.ibm.srm.utils.api.datamodel.CassandraResults;
import com.ibm.srm.utils.api.datamodel.ColumnSorter;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentConfigurationHistoryFilter;
import com.ibm.srm.utils.api.datamodel.ComponentFilter;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilters;
import com.ibm.srm.utils.api.datamodel.ComponentIDs;
import com.ibm.srm.utils.api.datamodel.ComponentMetricsFilter;
import com.ibm.srm.utils.api.datamodel.ComponentStatistics;
import com.ibm.srm.utils.api.datamodel.ComponentStatisticsList;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetricsList;
import com.ibm.srm.utils.api.datamodel.ComponentTypeAvailableMetrics;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeResourceSummary;
import com.ibm.srm.utils.api.datamodel.ComponentTypeStatusSummary;
import com.ibm.srm.utils.api.datamodel.Components;
import com.ibm.srm.utils.api.datamodel.ComponentsMetricsFilter;
import com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter;
import com.ibm.srm.utils.api.datamodel.CompoundComponentID;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilters;
import com.ibm.srm.utils.api.datamodel.ConfigurationHistoryFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationRelationshipFilter;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.CreationResult;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.CredentialsList;
import com.ibm.srm.utils.api.datamodel.CustomDashboard;
import com.ibm.srm.utils.api.datamodel.CustomDashboards;
import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DataCollectorList;
import com.ibm.srm.utils.api.datamodel.DataCollectorManagement;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMapping;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappings;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappingsList;
import com.ibm.srm.utils.api.datamodel.DefaultCost;
import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformation;
import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformationList;
import com.ibm.srm.utils.api.datamodel.DeviceTicketList;
import com.ibm.srm.utils.api.datamodel.Domain;
import com.ibm.srm.utils.api.datamodel.DomainList;
import com.ibm.srm.utils.api.datamodel.Event;
import com.ibm.srm.utils.api.datamodel.EventAction;
import com.ibm.srm.utils.api.datamodel.EventDetailRows;
import com.ibm.srm.utils.api.datamodel.EventFilter;
import com.ibm.srm.utils.api.datamodel.EventFrequencySettings;
import com.ibm.srm.utils.api.datamodel.EventInstance;
import com.ibm.srm.utils.api.datamodel.EventList;
import com.ibm.srm.utils.api.datamodel.EventNotificationSettings;
import com.ibm.srm.utils.api.datamodel.EventStatistic;
import com.ibm.srm.utils.api.datamodel.EventStatistics;
import com.ibm.srm.utils.api.datamodel.FilteringCondition;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;
import com.ibm.srm.utils.api.datamodel.GroupDefinition;
import com.ibm.srm.utils.api.datamodel.GroupDefinitions;
import com.ibm.srm.utils.api.datamodel.GroupProperties;
import com.ibm.srm.utils.api.datamodel.HWMA;
import com.ibm.srm.utils.api.datamodel.Message;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.MetricTypeFilter;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.Metrics;
import com.ibm.srm.utils.api.datamodel.MetricsFilter;
import com.ibm.srm.utils.api.datamodel.OutageNotification;
import com.ibm.srm.utils.api.datamodel.OutageNotifications;
import com.ibm.srm.utils.api.datamodel.PageRequest;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsFilter;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTask;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTaskList;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValueFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValues;
import com.ibm.srm.utils.api.datamodel.PropertyValuesRelationship;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;
import com.ibm.srm.utils.api.datamodel.Report;
import com.ibm.srm.utils.api.datamodel.ReportAction;
import com.ibm.srm.utils.api.datamodel.ReportDefinition;
import com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions;
import com.ibm.srm.utils.api.datamodel.ReportDisk;
import com.ibm.srm.utils.api.datamodel.ReportEmail;
import com.ibm.srm.utils.api.datamodel.ReportHeader;
import com.ibm.srm.utils.api.datamodel.ReportList;
import com.ibm.srm.utils.api.datamodel.ReportTable;
import com.ibm.srm.utils.api.datamodel.ReportTableColumn;
import com.ibm.srm.utils.api.datamodel.ReportTableRow;
import com.ibm.srm.utils.api.datamodel.RequestSummary;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SWMA;
import com.ibm.srm.utils.api.datamodel.SalesAlert;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinition;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinitionList;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.ServiceAgreement;
import com.ibm.srm.utils.api.datamodel.ServiceAgreements;
import com.ibm.srm.utils.api.datamodel.SortingCondition;
import com.ibm.srm.utils.api.datamodel.StatusSummary;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemDomainMapping;
import com.ibm.srm.utils.api.datamodel.SystemDomainMappingList;
import com.ibm.srm.utils.api.datamodel.SystemFamilySupportInformation;
import com.ibm.srm.utils.api.datamodel.SystemInformation;
import com.ibm.srm.utils.api.datamodel.SystemList;
import com.ibm.srm.utils.api.datamodel.SystemSupportInformation;
import com.ibm.srm.utils.api.datamodel.SystemSupportInformationList;
import com.ibm.srm.utils.api.datamodel.TableExportRequest;
import com.ibm.srm.utils.api.datamodel.Task;
import com.ibm.srm.utils.api.datamodel.TaskExecution;
import com.ibm.srm.utils.api.datamodel.TaskList;
import com.ibm.srm.utils.api.datamodel.TelemetrySystem;
import com.ibm.srm.utils.api.datamodel.Tenant;
import com.ibm.srm.utils.api.datamodel.TenantConfigurationProperty;
import com.ibm.srm.utils.api.datamodel.TenantEssentialMetrics;
import com.ibm.srm.utils.api.datamodel.TenantEssentialMetricsList;
import com.ibm.srm.utils.api.datamodel.TenantList;
import com.ibm.srm.utils.api.datamodel.TenantTopLevelSystemInfo;
import com.ibm.srm.utils.api.datamodel.Ticket;
import com.ibm.srm.utils.api.datamodel.TimeWindow;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetrics;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetricsList;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemIDs;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemTenant;
import com.ibm.srm.utils.api.datamodel.TopLevelSystems;
import com.ibm.srm.utils.api.datamodel.User;
import com.ibm.srm.utils.api.datamodel.UserContext;
import com.ibm.srm.utils.api.datamodel.UserList;
import com.ibm.srm.utils.api.datamodel.UuidPair;
import com.ibm.srm.utils.api.datamodel.UuidPairList;
import com.ibm.srm.utils.api.datamodel.Warranty;
import com.ibm.srm.utils.api.datamodel.WarrantyList;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.api.datamodel.ZoneMember;
import com.ibm.srm.utils.api.datamodel.ZoneSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

@Provider
@Produces("application/protobuf")
@Consumes("application/protobuf")
public class DataModelMessageBodyProvider implements MessageBodyReader<Object>, MessageBodyWriter<Object>{
	/**
	 * Accepts any requested type that is Message or a subtype of it, and ignores genericType and
	 * annotations. Accepting a type here does not promise that a decoder exists: a Message subtype
	 * with no branch in readFrom passes this test and then fails there with an IOException. For
	 * Object.class the test is false, because Object is not a subtype of Message.
	 */
	public boolean isReadable(Class type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		return Message.class.isAssignableFrom(type);
	}	
	
	/**
	 * Applies the same test as isReadable, but to the class of the entity being returned. writeTo
	 * calls the instance method toProtobuf instead of choosing a per-class branch, so any type
	 * accepted here has an encoder, which is not true when reading.
	 */
	public boolean isWriteable(Class type, Type genericType, Annotation[] annotations, MediaType mediaType)
    {
		return Message.class.isAssignableFrom(type); 
    }
	
	/**
	 * This is consulted before writeTo, and its answer does not depend on the entity.
	 */
	public long getSize(Object entity,Class type,Type genericType,Annotation[] annotations,MediaType mediaType){
		// In JAX-RS, -1 means the encoded length is not known in advance, so the runtime takes no
		// Content-Length from this provider and works out the body length itself, if it needs one.
		return -1;
	}
	
	/*
	 *  	(non-Javadoc)
     * @see javax.ws.rs.ext.MessageBodyWriter#writeTo(T, java.lang.Class, java.lang.reflect.Type, java.lang.annotation.Annotation[], javax.ws.rs.core.MediaType, javax.ws.rs.core.MultivaluedMap, java.io.OutputStream)

	 */
	public void writeTo(Object entity, Class type, Type genericType, Annotation[] annotations,
            MediaType mediaType, MultivaluedMap headers, OutputStream outputStream) throws IOException,WebApplicationException {
				
				// Every step that can fail, including the type check, sits inside one try block,
				// so the catch below decides how each failure reaches the runtime.
				try{
					// writeTo receives a plain Object, so the cast needs its own guard even after
					// isWriteable has approved the type. An IOException that toProtobuf raises
					// while writing to the stream leaves through the catch below as the same
					// exception object.
					if (entity instanceof Message){
						((Message) entity).toProtobuf(outputStream);
					}else{
						// This branch runs for a non-Message entity and also for a null one, since
						// instanceof is false for null. With null, entity.getClass() throws a
						// NullPointerException before this IOException is built, and because that
						// is not an IOException the catch prints and wraps it. Example:
						// writeTo(null, ...) ends in a WebApplicationException whose cause is a
						// NullPointerException.
						throw new IOException("Parsing error - unknown class type " + entity.getClass().getName());
					}
				}
				catch (Throwable ex)
				{
					// IOExceptions go back to the runtime unchanged, which keeps the unknown-type
					// failure above visible to the caller. Other throwables are printed and passed
					// on wrapped, since the response may already be partly written.
					if (ex instanceof IOException)
						throw (IOException) ex;
					else {
						// The trace goes to standard error. Because the catch takes Throwable,
						// Errors such as OutOfMemoryError also come through this path.
						ex.printStackTrace();
						// A WebApplicationException built from a cause alone carries status 500,
						// so a failure inside toProtobuf is reported as an internal server error
						// if the response is not yet committed.
						throw new WebApplicationException(ex);
					}
				}			
	}
	
	/**
	 * The suppression covers the raw Class and MultivaluedMap parameters. readFrom chooses a
	 * decoder by testing the requested type against each data-model class in turn with
	 * isAssignableFrom, which is true when the listed class equals the requested type or is one of
	 * its supertypes. The first true test wins, so branch order matters: if a listed class had a
	 * subtype listed further down, requests for that subtype would be decoded by the supertype's
	 * fromProtobuf. headers, mediaType, annotations and genericType are never consulted.
	 */
	@SuppressWarnings("unchecked")
	public Object readFrom(
        Class type, 
        Type genericType,
        Annotation[] annotations, 
        MediaType mediaType, 
        MultivaluedMap headers, 
        InputStream inputStream) throws IOException, WebApplicationException{

			    // Every call searches the chain from the top, so a type near the bottom pays for
			    // every test above it. An unmatched type makes 170 isAssignableFrom checks before
			    // the final throw.
			    if (RelatedComponents.class.isAssignableFrom(type)){
			    	// RelatedComponents is the first test, so a request for it costs a single
			    	// check. The stream is handed over unread, and the static fromProtobuf of the
			    	// matched class consumes it and returns the built object. The runtime then
			    	// passes that object on as the entity.
			    	return RelatedComponents.fromProtobuf(inputStream);
				}
			    else if (ApplicationFilterPreview.class.isAssignableFrom(type)){
			    	return ApplicationFilterPreview.fromProtobuf(inputStream);
				}
			    else if (SystemActionList.class.isAssignableFrom(type)){
			    	return SystemActionList.fromProtobuf(inputStream);
				}
			    else if (PredictiveAlertsTaskList.class.isAssignableFrom(type)){
			    	return PredictiveAlertsTaskList.fromProtobuf(inputStream);
				}
			    else if (ComponentConfigurationHistoryFilter.class.isAssignableFrom(type)){
			    	return ComponentConfigurationHistoryFilter.fromProtobuf(inputStream);
				}
			    else if (PropertyValuesRelationship.class.isAssignableFrom(type)){
			    	return PropertyValuesRelationship.fromProtobuf(inputStream);
				}
			    else if (EventStatistics.class.isAssignableFrom(type)){
			    	return EventStatistics.fromProtobuf(inputStream);
				}
			    else if (DataCollectionResult.class.isAssignableFrom(type)){
			    	return DataCollectionResult.fromProtobuf(inputStream);
				}
			    else if (DomainList.class.isAssignableFrom(type)){
			    	return DomainList.fromProtobuf(inputStream);
				}
			    else if (SystemDomainMappingList.class.isAssignableFrom(type)){
			    	return SystemDomainMappingList.fromProtobuf(inputStream);
				}
			    else if (Components.class.isAssignableFrom(type)){
			    	// Components is tested long before Component, whose branch sits near the end
			    	// of the chain. Names decide nothing here; only the class hierarchy does. A
			    	// Component request reaches its own branch only if Components is not one of
			    	// its supertypes.
			    	return Components.fromProtobuf(inputStream);
				}
			    else if (ComponentMetricsFilter.class.isAssignableFrom(type)){
			    	return ComponentMetricsFilter.fromProtobuf(inputStream);
				}
			    else if (ServiceAgreement.class.isAssignableFrom(type)){
			    	return ServiceAgreement.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystemID.class.isAssignableFrom(type)){
			    	// Near-identical names such as TopLevelSystemID, TopLevelSystemIDs and
			    	// TopLevelSystem are told apart only by the isAssignableFrom test. No text of
			    	// the name is compared.
			    	return TopLevelSystemID.fromProtobuf(inputStream);
				}
			    else if (AvailableMetricTypesFilter.class.isAssignableFrom(type)){
			    	return AvailableMetricTypesFilter.fromProtobuf(inputStream);
				}
			    else if (ServiceAgreements.class.isAssignableFrom(type)){
			    	return ServiceAgreements.fromProtobuf(inputStream);
				}
			    else if (GroupDefinition.class.isAssignableFrom(type)){
			    	return GroupDefinition.fromProtobuf(inputStream);
				}
			    else if (AlertConstraint.class.isAssignableFrom(type)){
			    	return AlertConstraint.fromProtobuf(inputStream);
				}
			    else if (SystemActionResult.class.isAssignableFrom(type)){
			    	return SystemActionResult.fromProtobuf(inputStream);
				}
			    else if (ComponentStatisticsList.class.isAssignableFrom(type)){
			    	return ComponentStatisticsList.fromProtobuf(inputStream);
				}
			    else if (CallHomeSystemList.class.isAssignableFrom(type)){
			    	return CallHomeSystemList.fromProtobuf(inputStream);
				}
			    else if (ConfigurationHistoryFilter.class.isAssignableFrom(type)){
			    	return ConfigurationHistoryFilter.fromProtobuf(inputStream);
				}
			    else if (TenantEssentialMetrics.class.isAssignableFrom(type)){
			    	return TenantEssentialMetrics.fromProtobuf(inputStream);
				}
			    else if (ComponentID.class.isAssignableFrom(type)){
			    	// Worked example: this is the 24th test, so a ComponentID request that arrives
			    	// here has already made 23 checks, each of them false.
			    	return ComponentID.fromProtobuf(inputStream);
				}
			    else if (UuidPairList.class.isAssignableFrom(type)){
			    	return UuidPairList.fromProtobuf(inputStream);
				}
			    else if (PropertyValueFilter.class.isAssignableFrom(type)){
			    	return PropertyValueFilter.fromProtobuf(inputStream);
				}
			    else if (ReportHeader.class.isAssignableFrom(type)){
			    	return ReportHeader.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystems.class.isAssignableFrom(type)){
			    	return TopLevelSystems.fromProtobuf(inputStream);
				}
			    else if (TenantConfigurationProperty.class.isAssignableFrom(type)){
			    	return TenantConfigurationProperty.fromProtobuf(inputStream);
				}
			    else if (PropertyValues.class.isAssignableFrom(type)){
			    	return PropertyValues.fromProtobuf(inputStream);
				}
			    else if (DataCollectorManagement.class.isAssignableFrom(type)){
			    	return DataCollectorManagement.fromProtobuf(inputStream);
				}
			    else if (PredictiveAlertsTask.class.isAssignableFrom(type)){
			    	return PredictiveAlertsTask.fromProtobuf(inputStream);
				}
			    else if (PropertyValue.class.isAssignableFrom(type)){
			    	// PropertyValue is tested after PropertyValueFilter and PropertyValues. It is
			    	// decoded here only when neither of those classes is one of its supertypes.
			    	return PropertyValue.fromProtobuf(inputStream);
				}
			    else if (MetricsFilter.class.isAssignableFrom(type)){
			    	return MetricsFilter.fromProtobuf(inputStream);
				}
			    else if (AlertPolicyList.class.isAssignableFrom(type)){
			    	return AlertPolicyList.fromProtobuf(inputStream);
				}
			    else if (SystemFamilySupportInformation.class.isAssignableFrom(type)){
			    	return SystemFamilySupportInformation.fromProtobuf(inputStream);
				}
			    else if (ApplicationFilter.class.isAssignableFrom(type)){
			    	return ApplicationFilter.fromProtobuf(inputStream);
				}
			    else if (TenantTopLevelSystemInfo.class.isAssignableFrom(type)){
			    	return TenantTopLevelSystemInfo.fromProtobuf(inputStream);
				}
			    else if (CreationResult.class.isAssignableFrom(type)){
			    	return CreationResult.fromProtobuf(inputStream);
				}
			    else if (ComponentTypeFilter.class.isAssignableFrom(type)){
			    	return ComponentTypeFilter.fromProtobuf(inputStream);
				}
			    else if (SalesAlert.class.isAssignableFrom(type)){
			    	// SalesAlert is tested before SalesAlertDefinitionList and
			    	// SalesAlertDefinition. If either of those extended SalesAlert, its requests
			    	// would stop at this branch and be decoded as a SalesAlert.
			    	return SalesAlert.fromProtobuf(inputStream);
				}
			    else if (SystemAction.class.isAssignableFrom(type)){
			    	return SystemAction.fromProtobuf(inputStream);
				}
			    else if (ColumnSorter.class.isAssignableFrom(type)){
			    	return ColumnSorter.fromProtobuf(inputStream);
				}
			    else if (SortingCondition.class.isAssignableFrom(type)){
			    	return SortingCondition.fromProtobuf(inputStream);
				}
			    else if (AgentlessServersList.class.isAssignableFrom(type)){
			    	return AgentlessServersList.fromProtobuf(inputStream);
				}
			    else if (ComponentTimeSeriesMetrics.class.isAssignableFrom(type)){
			    	return ComponentTimeSeriesMetrics.fromProtobuf(inputStream);
				}
			    else if (ReportDeliveryOptions.class.isAssignableFrom(type)){
			    	return ReportDeliveryOptions.fromProtobuf(inputStream);
				}
			    else if (PropertiesAndTagsFilter.class.isAssignableFrom(type)){
			    	return PropertiesAndTagsFilter.fromProtobuf(inputStream);
				}
			    else if (CustomDashboards.class.isAssignableFrom(type)){
			    	return CustomDashboards.fromProtobuf(inputStream);
				}
			    else if (FilteringConditions.class.isAssignableFrom(type)){
			    	return FilteringConditions.fromProtobuf(inputStream);
				}
			    else if (GroupDefinitions.class.isAssignableFrom(type)){
			    	return GroupDefinitions.fromProtobuf(inputStream);
				}
			    else if (ZoneAlias.class.isAssignableFrom(type)){
			    	return ZoneAlias.fromProtobuf(inputStream);
				}
			    else if (SalesAlertDefinitionList.class.isAssignableFrom(type)){
			    	return SalesAlertDefinitionList.fromProtobuf(inputStream);
				}
			    else if (Ticket.class.isAssignableFrom(type)){
			    	return Ticket.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystemAvailableMetrics.class.isAssignableFrom(type)){
			    	return TopLevelSystemAvailableMetrics.fromProtobuf(inputStream);
				}
			    else if (UserContext.class.isAssignableFrom(type)){
			    	return UserContext.fromProtobuf(inputStream);
				}
			    else if (TenantEssentialMetricsList.class.isAssignableFrom(type)){
			    	return TenantEssentialMetricsList.fromProtobuf(inputStream);
				}
			    else if (SystemSupportInformationList.class.isAssignableFrom(type)){
			    	return SystemSupportInformationList.fromProtobuf(inputStream);
				}
			    else if (EventFilter.class.isAssignableFrom(type)){
			    	return EventFilter.fromProtobuf(inputStream);
				}
			    else if (SalesAlertDefinition.class.isAssignableFrom(type)){
			    	return SalesAlertDefinition.fromProtobuf(inputStream);
				}
			    else if (TimeWindow.class.isAssignableFrom(type)){
			    	return TimeWindow.fromProtobuf(inputStream);
				}
			    else if (ZoneSet.class.isAssignableFrom(type)){
			    	return ZoneSet.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystem.class.isAssignableFrom(type)){
			    	return TopLevelSystem.fromProtobuf(inputStream);
				}
			    else if (ReportTableRow.class.isAssignableFrom(type)){
			    	return ReportTableRow.fromProtobuf(inputStream);
				}
			    else if (DeviceTicketList.class.isAssignableFrom(type)){
			    	return DeviceTicketList.fromProtobuf(inputStream);
				}
			    else if (AgentlessServer.class.isAssignableFrom(type)){
			    	return AgentlessServer.fromProtobuf(inputStream);
				}
			    else if (ConfigurationFilters.class.isAssignableFrom(type)){
			    	return ConfigurationFilters.fromProtobuf(inputStream);
				}
			    else if (EventList.class.isAssignableFrom(type)){
			    	return EventList.fromProtobuf(inputStream);
				}
			    else if (EventAction.class.isAssignableFrom(type)){
			    	return EventAction.fromProtobuf(inputStream);
				}
			    else if (SystemInformation.class.isAssignableFrom(type)){
			    	return SystemInformation.fromProtobuf(inputStream);
				}
			    else if (Event.class.isAssignableFrom(type)){
			    	// Event is tested after EventList and EventAction, but before EventInstance,
			    	// EventStatistic and the other Event-prefixed types further down. Any of those
			    	// later classes that extended Event would stop here and be decoded as an
			    	// Event.
			    	return Event.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystemAvailableMetricsList.class.isAssignableFrom(type)){
			    	return TopLevelSystemAvailableMetricsList.fromProtobuf(inputStream);
				}
			    else if (Credentials.class.isAssignableFrom(type)){
			    	return Credentials.fromProtobuf(inputStream);
				}
			    else if (Task.class.isAssignableFrom(type)){
			    	// Task comes before TaskList and TaskExecution, so the ordering rule described
			    	// for Event applies to these types in the same way.
			    	return Task.fromProtobuf(inputStream);
				}
			    else if (TableExportRequest.class.isAssignableFrom(type)){
			    	return TableExportRequest.fromProtobuf(inputStream);
				}
			    else if (UuidPair.class.isAssignableFrom(type)){
			    	return UuidPair.fromProtobuf(inputStream);
				}
			    else if (ComponentIDFilters.class.isAssignableFrom(type)){
			    	return ComponentIDFilters.fromProtobuf(inputStream);
				}
			    else if (TaskList.class.isAssignableFrom(type)){
			    	return TaskList.fromProtobuf(inputStream);
				}
			    else if (AlertDefinitionAction.class.isAssignableFrom(type)){
			    	return AlertDefinitionAction.fromProtobuf(inputStream);
				}
			    else if (OutageNotification.class.isAssignableFrom(type)){
			    	return OutageNotification.fromProtobuf(inputStream);
				}
			    else if (ComponentsStatisticsFilter.class.isAssignableFrom(type)){
			    	return ComponentsStatisticsFilter.fromProtobuf(inputStream);
				}
			    else if (ComponentsMetricsFilter.class.isAssignableFrom(type)){
			    	return ComponentsMetricsFilter.fromProtobuf(inputStream);
				}
			    else if (ApplicationFilters.class.isAssignableFrom(type)){
			    	return ApplicationFilters.fromProtobuf(inputStream);
				}
			    else if (MetricTypeFilter.class.isAssignableFrom(type)){
			    	return MetricTypeFilter.fromProtobuf(inputStream);
				}
			    else if (Result.class.isAssignableFrom(type)){
			    	// Result is tested after CreationResult, DataCollectionResult and
			    	// SystemActionResult. CassandraResult, which is tested below, reaches its own
			    	// branch only if Result is not one of its supertypes. Any class deriving from
			    	// Result and listed below this branch would never reach its own decoder.
			    	return Result.fromProtobuf(inputStream);
				}
			    else if (Metrics.class.isAssignableFrom(type)){
			    	return Metrics.fromProtobuf(inputStream);
				}
			    else if (SystemList.class.isAssignableFrom(type)){
			    	return SystemList.fromProtobuf(inputStream);
				}
			    else if (Counter.class.isAssignableFrom(type)){
			    	return Counter.fromProtobuf(inputStream);
				}
			    else if (CustomDashboard.class.isAssignableFrom(type)){
			    	return CustomDashboard.fromProtobuf(inputStream);
				}
			    else if (AlertViolation.class.isAssignableFrom(type)){
			    	return AlertViolation.fromProtobuf(inputStream);
				}
			    else if (RelationshipTypeFilter.class.isAssignableFrom(type)){
			    	return RelationshipTypeFilter.fromProtobuf(inputStream);
				}
			    else if (MetricValueFilter.class.isAssignableFrom(type)){
			    	return MetricValueFilter.fromProtobuf(inputStream);
				}
			    else if (ComponentStatistics.class.isAssignableFrom(type)){
			    	return ComponentStatistics.fromProtobuf(inputStream);
				}
			    else if (CassandraResult.class.isAssignableFrom(type)){
			    	return CassandraResult.fromProtobuf(inputStream);
				}
			    else if (Warranty.class.isAssignableFrom(type)){
			    	return Warranty.fromProtobuf(inputStream);
				}
			    else if (CallHomeSystem.class.isAssignableFrom(type)){
			    	return CallHomeSystem.fromProtobuf(inputStream);
				}
			    else if (BlackoutPeriod.class.isAssignableFrom(type)){
			    	return BlackoutPeriod.fromProtobuf(inputStream);
				}
			    else if (DataCollector.class.isAssignableFrom(type)){
			    	return DataCollector.fromProtobuf(inputStream);
				}
			    else if (EventFrequencySettings.class.isAssignableFrom(type)){
			    	return EventFrequencySettings.fromProtobuf(inputStream);
				}
			    else if (ReportTableColumn.class.isAssignableFrom(type)){
			    	return ReportTableColumn.fromProtobuf(inputStream);
				}
			    else if (CassandraResults.class.isAssignableFrom(type)){
			    	return CassandraResults.fromProtobuf(inputStream);
				}
			    else if (ComponentIDs.class.isAssignableFrom(type)){
			    	return ComponentIDs.fromProtobuf(inputStream);
				}
			    else if (EventNotificationSettings.class.isAssignableFrom(type)){
			    	return EventNotificationSettings.fromProtobuf(inputStream);
				}
			    else if (ComponentTypeAvailableMetrics.class.isAssignableFrom(type)){
			    	return ComponentTypeAvailableMetrics.fromProtobuf(inputStream);
				}
			    else if (ComponentIDFilter.class.isAssignableFrom(type)){
			    	return ComponentIDFilter.fromProtobuf(inputStream);
				}
			    else if (ReportAction.class.isAssignableFrom(type)){
			    	return ReportAction.fromProtobuf(inputStream);
				}
			    else if (SystemSupportInformation.class.isAssignableFrom(type)){
			    	return SystemSupportInformation.fromProtobuf(inputStream);
				}
			    else if (ZoneMember.class.isAssignableFrom(type)){
			    	return ZoneMember.fromProtobuf(inputStream);
				}
			    else if (Domain.class.isAssignableFrom(type)){
			    	return Domain.fromProtobuf(inputStream);
				}
			    else if (ComponentTypeResourceSummary.class.isAssignableFrom(type)){
			    	return ComponentTypeResourceSummary.fromProtobuf(inputStream);
				}
			    else if (GroupProperties.class.isAssignableFrom(type)){
			    	return GroupProperties.fromProtobuf(inputStream);
				}
			    else if (AlertDefinition.class.isAssignableFrom(type)){
			    	return AlertDefinition.fromProtobuf(inputStream);
				}
			    else if (EventInstance.class.isAssignableFrom(type)){
			    	return EventInstance.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystemIDs.class.isAssignableFrom(type)){
			    	return TopLevelSystemIDs.fromProtobuf(inputStream);
				}
			    else if (HWMA.class.isAssignableFrom(type)){
			    	return HWMA.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystemComponentsFilter.class.isAssignableFrom(type)){
			    	return TopLevelSystemComponentsFilter.fromProtobuf(inputStream);
				}
			    else if (User.class.isAssignableFrom(type)){
			    	// User precedes UserList, while UserContext was tested earlier. Nothing here
			    	// inspects the decoded object before it is returned to the runtime.
			    	return User.fromProtobuf(inputStream);
				}
			    else if (SystemDomainMapping.class.isAssignableFrom(type)){
			    	return SystemDomainMapping.fromProtobuf(inputStream);
				}
			    else if (ConfigurationFilter.class.isAssignableFrom(type)){
			    	return ConfigurationFilter.fromProtobuf(inputStream);
				}
			    else if (DataCollectorSystemMapping.class.isAssignableFrom(type)){
			    	return DataCollectorSystemMapping.fromProtobuf(inputStream);
				}
			    else if (DeviceDataCollectorMapping.class.isAssignableFrom(type)){
			    	return DeviceDataCollectorMapping.fromProtobuf(inputStream);
				}
			    else if (EventStatistic.class.isAssignableFrom(type)){
			    	return EventStatistic.fromProtobuf(inputStream);
				}
			    else if (ComponentTimeSeriesMetricsList.class.isAssignableFrom(type)){
			    	return ComponentTimeSeriesMetricsList.fromProtobuf(inputStream);
				}
			    else if (AlertResource.class.isAssignableFrom(type)){
			    	return AlertResource.fromProtobuf(inputStream);
				}
			    else if (DeviceSnapFileInformation.class.isAssignableFrom(type)){
			    	return DeviceSnapFileInformation.fromProtobuf(inputStream);
				}
			    else if (ReportTable.class.isAssignableFrom(type)){
			    	return ReportTable.fromProtobuf(inputStream);
				}
			    else if (PredictiveAlertsFilter.class.isAssignableFrom(type)){
			    	return PredictiveAlertsFilter.fromProtobuf(inputStream);
				}
			    else if (ComponentTypeStatusSummary.class.isAssignableFrom(type)){
			    	return ComponentTypeStatusSummary.fromProtobuf(inputStream);
				}
			    else if (PageRequest.class.isAssignableFrom(type)){
			    	return PageRequest.fromProtobuf(inputStream);
				}
			    else if (Tenant.class.isAssignableFrom(type)){
			    	// Tenant comes before TenantList but after TenantEssentialMetrics,
			    	// TenantConfigurationProperty and TenantTopLevelSystemInfo. Only the relations
			    	// between these classes, not their shared prefix, decide which branch matches.
			    	return Tenant.fromProtobuf(inputStream);
				}
			    else if (TaskExecution.class.isAssignableFrom(type)){
			    	return TaskExecution.fromProtobuf(inputStream);
				}
			    else if (MetricStatistics.class.isAssignableFrom(type)){
			    	return MetricStatistics.fromProtobuf(inputStream);
				}
			    else if (DefaultCost.class.isAssignableFrom(type)){
			    	return DefaultCost.fromProtobuf(inputStream);
				}
			    else if (CompoundComponentID.class.isAssignableFrom(type)){
			    	return CompoundComponentID.fromProtobuf(inputStream);
				}
			    else if (RelatedComponent.class.isAssignableFrom(type)){
			    	return RelatedComponent.fromProtobuf(inputStream);
				}
			    else if (FilteringCondition.class.isAssignableFrom(type)){
			    	return FilteringCondition.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystemFilter.class.isAssignableFrom(type)){
			    	return TopLevelSystemFilter.fromProtobuf(inputStream);
				}
			    else if (AlertComponentViolations.class.isAssignableFrom(type)){
			    	return AlertComponentViolations.fromProtobuf(inputStream);
				}
			    else if (TenantList.class.isAssignableFrom(type)){
			    	return TenantList.fromProtobuf(inputStream);
				}
			    else if (Component.class.isAssignableFrom(type)){
			    	// Component is the 140th test, so a Component request is reached only after
			    	// 139 false checks. Components, by contrast, is the 11th test.
			    	return Component.fromProtobuf(inputStream);
				}
			    else if (RequestSummary.class.isAssignableFrom(type)){
			    	return RequestSummary.fromProtobuf(inputStream);
				}
			    else if (UserList.class.isAssignableFrom(type)){
			    	return UserList.fromProtobuf(inputStream);
				}
			    else if (SWMA.class.isAssignableFrom(type)){
			    	return SWMA.fromProtobuf(inputStream);
				}
			    else if (StatusSummary.class.isAssignableFrom(type)){
			    	return StatusSummary.fromProtobuf(inputStream);
				}
			    else if (Report.class.isAssignableFrom(type)){
			    	// Report is tested after ReportHeader, ReportDeliveryOptions, ReportTableRow,
			    	// ReportTableColumn, ReportAction and ReportTable. It comes before
			    	// ReportEmail, ReportDisk, ReportDefinition and ReportList, so a Report
			    	// subtype among those later four would be read here as a Report.
			    	return Report.fromProtobuf(inputStream);
				}
			    else if (ComponentFilter.class.isAssignableFrom(type)){
			    	return ComponentFilter.fromProtobuf(inputStream);
				}
			    else if (Zone.class.isAssignableFrom(type)){
			    	// Zone follows ZoneAlias, ZoneSet and ZoneMember. ZoneInfo is the only
			    	// Zone-prefixed type tested after it.
			    	return Zone.fromProtobuf(inputStream);
				}
			    else if (ConfigurationRelationshipFilter.class.isAssignableFrom(type)){
			    	return ConfigurationRelationshipFilter.fromProtobuf(inputStream);
				}
			    else if (WarrantyList.class.isAssignableFrom(type)){
			    	return WarrantyList.fromProtobuf(inputStream);
				}
			    else if (OutageNotifications.class.isAssignableFrom(type)){
			    	return OutageNotifications.fromProtobuf(inputStream);
				}
			    else if (ReportEmail.class.isAssignableFrom(type)){
			    	return ReportEmail.fromProtobuf(inputStream);
				}
			    else if (DeviceSnapFileInformationList.class.isAssignableFrom(type)){
			    	return DeviceSnapFileInformationList.fromProtobuf(inputStream);
				}
			    else if (AliasMember.class.isAssignableFrom(type)){
			    	return AliasMember.fromProtobuf(inputStream);
				}
			    else if (TopLevelSystemTenant.class.isAssignableFrom(type)){
			    	return TopLevelSystemTenant.fromProtobuf(inputStream);
				}
			    else if (DataCollectorSystemMappings.class.isAssignableFrom(type)){
			    	return DataCollectorSystemMappings.fromProtobuf(inputStream);
				}
			    else if (CredentialsList.class.isAssignableFrom(type)){
			    	return CredentialsList.fromProtobuf(inputStream);
				}
			    else if (EventDetailRows.class.isAssignableFrom(type)){
			    	return EventDetailRows.fromProtobuf(inputStream);
				}
			    else if (AlertPolicy.class.isAssignableFrom(type)){
			    	// AlertPolicy sits between AlertPolicyList, which is tested earlier, and
			    	// AlertPolicyAction, which is tested next.
			    	return AlertPolicy.fromProtobuf(inputStream);
				}
			    else if (Schedule.class.isAssignableFrom(type)){
			    	return Schedule.fromProtobuf(inputStream);
				}
			    else if (AlertPolicyAction.class.isAssignableFrom(type)){
			    	return AlertPolicyAction.fromProtobuf(inputStream);
				}
			    else if (DataCollectionSchedule.class.isAssignableFrom(type)){
			    	return DataCollectionSchedule.fromProtobuf(inputStream);
				}
			    else if (ReportDisk.class.isAssignableFrom(type)){
			    	return ReportDisk.fromProtobuf(inputStream);
				}
			    else if (TelemetrySystem.class.isAssignableFrom(type)){
			    	return TelemetrySystem.fromProtobuf(inputStream);
				}
			    else if (Metric.class.isAssignableFrom(type)){
			    	// Metric is tested after MetricsFilter, MetricTypeFilter, Metrics,
			    	// MetricValueFilter and MetricStatistics. The same ordering rule applies to
			    	// all of them.
			    	return Metric.fromProtobuf(inputStream);
				}
			    else if (AlertDefinitionList.class.isAssignableFrom(type)){
			    	return AlertDefinitionList.fromProtobuf(inputStream);
				}
			    else if (DataCollectorList.class.isAssignableFrom(type)){
			    	// DataCollector was tested much earlier, so DataCollectorList only gets here
			    	// if DataCollector is not one of its supertypes. The same holds for
			    	// DataCollectorSystemMappingsList against DataCollectorSystemMapping and
			    	// DataCollectorSystemMappings.
			    	return DataCollectorList.fromProtobuf(inputStream);
				}
			    else if (DataCollectorSystemMappingsList.class.isAssignableFrom(type)){
			    	return DataCollectorSystemMappingsList.fromProtobuf(inputStream);
				}
			    else if (ReportDefinition.class.isAssignableFrom(type)){
			    	return ReportDefinition.fromProtobuf(inputStream);
				}
			    else if (ReportList.class.isAssignableFrom(type)){
			    	return ReportList.fromProtobuf(inputStream);
				}
			    else if (ZoneInfo.class.isAssignableFrom(type)){
			    	// ZoneInfo is the 170th and final test. A type that fails this test too drops
			    	// out of the chain to the throw below.
			    	return ZoneInfo.fromProtobuf(inputStream);
				}
		// Any requested type without a matching branch ends here, including Message subtypes that
		// passed isReadable. Nothing is read from the stream on this path. A new data-model class
		// needs its own branch above, placed before any listed class that is one of its
		// supertypes; otherwise that earlier branch will claim its requests.
		throw new IOException("Parsing error - unknown class type " + type.getName());
	}

}

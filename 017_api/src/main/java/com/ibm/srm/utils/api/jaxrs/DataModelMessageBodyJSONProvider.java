/*
 * Converts JSON request bodies into data-model objects and writes data-model objects back out as
 * JSON for a JAX-RS runtime. The runtime first asks isReadable or isWriteable whether a declared
 * type is a Message subtype or a parameterized collection of one, and only then calls readFrom or
 * writeTo. Writing hands each message to its own toJSON, and frames collections as a JSON array
 * using three byte constants built once. Reading picks a class by walking one long chain of
 * isAssignableFrom checks and calls that class's static fromJSON. Collection bodies are parsed
 * once as a JSONArray, and each element is turned back into text and sent through a private
 * string-based copy of the same chain. The class keeps no mutable fields, so calls share nothing
 * but the three constant arrays.
 */
package com.ibm.srm.utils.api.jaxrs;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
@Provider
@Produces({ "application/json" })
@Consumes({ "application/json" })
public class DataModelMessageBodyJSONProvider extends DataModelMessageBodyProvider
{
    // The array delimiters are encoded once, when the class is initialized, and every writeTo call
    // reuses them. A collection write therefore copies these bytes instead of encoding a string
    // for each element. Each input is a single ASCII character, so each array holds exactly one
    // byte.
    private static final byte[] ARRAY_START = getUTF8Bytes("[");
    private static final byte[] ARRAY_END = getUTF8Bytes("]");
    // This byte goes between consecutive collection elements, never before the first element or
    // after the last; the first flag in writeTo enforces that.
    private static final byte[] COMMA = getUTF8Bytes(",");

    // Encodes a string as UTF-8 for the three constants. getBytes(String) declares the checked
    // UnsupportedEncodingException, and a static field initializer may not let a checked exception
    // escape. The call is therefore wrapped, and any Throwable is swallowed in favour of a null
    // result.
    private static byte[] getUTF8Bytes(String value)
    {
        try {
            // Naming the charset by string selects the encoding explicitly, so the bytes do not
            // depend on the platform default.
            return value.getBytes("UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

    // Tells the runtime whether readFrom can build the declared parameter type of a resource
    // method. The answer comes from the declared class and generic type only, never from the body,
    // and the annotations and media type are ignored. Being accepted here does not mean readFrom
    // can parse the type: readFrom knows only the classes in its dispatch chain. Any other Message
    // subtype passes this check and then ends in the unknown-type IOException.
    @Override
    public boolean isReadable(Class type, Type type1, Annotation[] antns, MediaType mt)
    {
        // Any class that is Message itself, or extends or implements it, is accepted, including
        // abstract classes and interfaces. isAssignableFrom compares types; it does not test
        // whether a type can be instantiated.
        if (Message.class.isAssignableFrom(type)) {
            return true;
        }

        // A collection needs its generic type to reveal the element type. A raw List declared
        // without a type argument arrives as a plain Class rather than a ParameterizedType, so it
        // fails this test and falls through to false.
        if (Collection.class.isAssignableFrom(type) && type1 instanceof ParameterizedType) {
            // The instanceof test on the same line makes this cast always succeed.
            // getActualTypeArguments returns the type arguments as written in the declaration.
            ParameterizedType parameterizedType = (ParameterizedType) type1;
            // Collection declares exactly one type parameter, so index 0 is the element type: for
            // a declared Set<X> or List<X> this is X.
            Type actualType = parameterizedType.getActualTypeArguments()[0];
            // The element type must itself be a Message subtype. List<X> is therefore accepted
            // only when X extends or implements Message, and List<String> is declined.
            return Message.class.isAssignableFrom((Class) actualType);
        }
        // Returning false leaves the type to any other providers the runtime has registered for
        // JSON.
        return false;
    }

    // Applies the same two tests as isReadable, this time to the declared type of the value a
    // resource method returns. The check uses the declared generic type, not the runtime elements.
    // A collection declared as holding Message subtypes is therefore accepted before its contents
    // are seen, and writeTo casts each element to Message only as it writes.
    @Override
    public boolean isWriteable(Class type, Type type1, Annotation[] antns, MediaType mt)
    {
        if (Message.class.isAssignableFrom(type)) {
            return true;
        }

        // A raw collection return type gives no element type, so it is declined here even if every
        // element at runtime is a Message.
        if (Collection.class.isAssignableFrom(type) && type1 instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type1;
            Type actualType = parameterizedType.getActualTypeArguments()[0];
            return Message.class.isAssignableFrom((Class) actualType);
        }
        return false;
    }

    // Serializes the entity straight into the response stream with no buffering. A single Message
    // writes itself through its own toJSON. A collection is framed by the cached bracket and comma
    // bytes, with each element's toJSON output in between. Headers in mm and the media type are
    // left untouched. If an element fails partway through, the bytes already written, such as the
    // opening bracket and earlier elements, stay in out.
    @Override
    public void writeTo(Object t, Class type, Type type1, Annotation[] antns, MediaType mt, MultivaluedMap mm, OutputStream out) throws IOException, WebApplicationException
    {
        try {
            // The Message test comes before the Collection test, so an entity that is both is
            // written as one object by its own toJSON, not as an array.
            if (t instanceof Message) {
                ((Message) t).toJSON(out);
            } else if (t instanceof Collection) {
                // Collections are written as a JSON array of the serialized messages
                out.write(ARRAY_START);
                // The collection's own iteration order becomes the order of the elements in the
                // JSON array. For a set, that order is whatever its iterator yields.
                Collection collection = (Collection) t;
                // The flag puts a comma before every element except the first. For three messages
                // a, b and c the stream receives [, a, comma, b, comma, c, ], which gives [a,b,c]
                // with no trailing comma.
                boolean first = true;
                for (Object o : collection) {
                    if (first) {
                        first = false;
                    } else {
                        // Written only from the second element onward, so a one-element collection
                        // produces [a] with no separator.
                        out.write(COMMA);
                    }
                    ((Message) o).toJSON(out);
                }
                // An empty collection skips the loop, so only the two brackets are written and the
                // body is [].
                out.write(ARRAY_END);
            } else {
                // Any other entity ends here, and so does a null one. A null t fails both
                // instanceof tests, so t.getClass() throws NullPointerException. The catch then
                // wraps that exception instead of this IOException.
                throw new IOException("Parsing error - unknown class type " + t.getClass().getName());
            }
        } catch (Throwable ex) {
            // I/O failures are propagated as is; anything else is logged and propagated wrapped
            if (ex instanceof IOException) {
                // This covers the unknown-type IOException thrown just above as well as failures
                // while writing to out, so callers receive them with their original type.
                throw ex;
            } else {
                // Non-I/O failures print their stack trace to standard error before being wrapped.
                // Examples are a ClassCastException from an element that is not a Message, or a
                // runtime exception inside toJSON.
                ex.printStackTrace();
                // WebApplicationException is unchecked, so wrapping lets any Throwable leave a
                // method that declares only IOException and WebApplicationException.
                throw new WebApplicationException(ex);
            }
        }
    }

    // Builds the entity for a request body from its declared type. A parameterized collection is
    // parsed as a JSON array into an ArrayList of elements. Any other type is matched against a
    // fixed chain of data-model classes, and the stream goes to that class's static fromJSON. The
    // headers in mm, the annotations and the media type are not used.
    @Override
    public Object readFrom(Class type, Type type1, Annotation[] antns, MediaType mt, MultivaluedMap mm, InputStream in) throws IOException, WebApplicationException
    {

        // Tested before the single-object chain, so a declared collection never reaches that
        // chain. The same generic-type conditions as isReadable decide whether this branch runs.
        if (Collection.class.isAssignableFrom(type) && type1 instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type1;
            // The element type comes from the declaration, not from the JSON, so every array
            // element is parsed as the same class whatever fields it carries.
            Type actualType = parameterizedType.getActualTypeArguments()[0];
            // The result is an ArrayList whatever Collection type was declared, and its elements
            // keep the order of the JSON array.
            Collection<Object> result = new ArrayList<>();

            // Each array element is re-serialized and parsed as the collection's element type
            JSONArray jArray = JSONArray.parse(new InputStreamReader(in));
            // The whole array is parsed into memory before any element is converted. An empty
            // array [] skips the loop and returns an empty list.
            for (int i = 0; i < jArray.size(); i++) {
                // Each element must be a JSON object. A nested array, string or number fails this
                // cast with ClassCastException, which readFrom does not catch.
                JSONObject jO = (JSONObject) jArray.get(i);
                // The element type is the same on every pass, so this test gives the same answer
                // for all elements of one body.
                if (Message.class.isAssignableFrom((Class) actualType)) {
                    // The parsed object is turned back into JSON text and parsed again by the
                    // private string overload, which calls the matching class's fromJSON(String).
                    // For a body [{...},{...}] with a declared List<X>, X.fromJSON runs twice and
                    // the list gets two elements, in array order.
                    result.add(readFrom((Class) actualType, jO.toString()));
                }
            }

            return result;
        }

        // Single-object dispatch asks, branch by branch, whether the declared type is the listed
        // class or a subtype of it, and the first match wins. 169 classes are tested in turn.
        // Whenever a declared type is assignable to more than one listed class, position alone
        // decides which fromJSON runs. A class placed below one of its listed supertypes would
        // never be reached.
        if (RelatedComponents.class.isAssignableFrom(type)) {
            // The stream is passed on unread, so the chosen fromJSON does all parsing of the body.
            // This method neither reads nor closes the stream.
            return RelatedComponents.fromJSON(in);
        } else if (ApplicationFilterPreview.class.isAssignableFrom(type)) {
            return ApplicationFilterPreview.fromJSON(in);
        } else if (SystemActionList.class.isAssignableFrom(type)) {
            return SystemActionList.fromJSON(in);
        } else if (PredictiveAlertsTaskList.class.isAssignableFrom(type)) {
            return PredictiveAlertsTaskList.fromJSON(in);
        } else if (ComponentConfigurationHistoryFilter.class.isAssignableFrom(type)) {
            return ComponentConfigurationHistoryFilter.fromJSON(in);
        } else if (PropertyValuesRelationship.class.isAssignableFrom(type)) {
            // PropertyValuesRelationship, PropertyValues and PropertyValue are tested 6th, 30th
            // and 33rd. Their names share a prefix, but only real inheritance, never the names,
            // changes which of them isAssignableFrom picks.
            return PropertyValuesRelationship.fromJSON(in);
        } else if (EventStatistics.class.isAssignableFrom(type)) {
            return EventStatistics.fromJSON(in);
        } else if (DataCollectionResult.class.isAssignableFrom(type)) {
            return DataCollectionResult.fromJSON(in);
        } else if (DomainList.class.isAssignableFrom(type)) {
            // DomainList is the 9th check while Domain is the 109th. List types and their single
            // counterparts sit at unrelated positions throughout the chain, so a list type will
            // not be found next to its element type.
            return DomainList.fromJSON(in);
        } else if (SystemDomainMappingList.class.isAssignableFrom(type)) {
            return SystemDomainMappingList.fromJSON(in);
        } else if (Components.class.isAssignableFrom(type)) {
            // A declared Components type matches here after ten failed checks. Component, a
            // different class, is not tested until the 139th branch.
            return Components.fromJSON(in);
        } else if (ComponentMetricsFilter.class.isAssignableFrom(type)) {
            return ComponentMetricsFilter.fromJSON(in);
        } else if (ServiceAgreement.class.isAssignableFrom(type)) {
            return ServiceAgreement.fromJSON(in);
        } else if (TopLevelSystemID.class.isAssignableFrom(type)) {
            return TopLevelSystemID.fromJSON(in);
        } else if (AvailableMetricTypesFilter.class.isAssignableFrom(type)) {
            return AvailableMetricTypesFilter.fromJSON(in);
        } else if (ServiceAgreements.class.isAssignableFrom(type)) {
            return ServiceAgreements.fromJSON(in);
        } else if (GroupDefinition.class.isAssignableFrom(type)) {
            // When the declared type is a subclass of GroupDefinition, GroupDefinition.fromJSON
            // still runs. What comes back is whatever that factory builds, which is not
            // necessarily an instance of the declared subclass. The same holds for every branch in
            // the chain.
            return GroupDefinition.fromJSON(in);
        } else if (AlertConstraint.class.isAssignableFrom(type)) {
            return AlertConstraint.fromJSON(in);
        } else if (SystemActionResult.class.isAssignableFrom(type)) {
            return SystemActionResult.fromJSON(in);
        } else if (ComponentStatisticsList.class.isAssignableFrom(type)) {
            return ComponentStatisticsList.fromJSON(in);
        } else if (CallHomeSystemList.class.isAssignableFrom(type)) {
            return CallHomeSystemList.fromJSON(in);
        } else if (ConfigurationHistoryFilter.class.isAssignableFrom(type)) {
            return ConfigurationHistoryFilter.fromJSON(in);
        } else if (TenantEssentialMetrics.class.isAssignableFrom(type)) {
            return TenantEssentialMetrics.fromJSON(in);
        } else if (ComponentID.class.isAssignableFrom(type)) {
            // fromJSON runs outside any try block. A parse failure in ComponentID.fromJSON, or in
            // any other factory in this chain, therefore leaves readFrom with its own exception
            // type, unlike writeTo, which wraps non-I/O failures.
            return ComponentID.fromJSON(in);
        } else if (UuidPairList.class.isAssignableFrom(type)) {
            return UuidPairList.fromJSON(in);
        } else if (PropertyValueFilter.class.isAssignableFrom(type)) {
            return PropertyValueFilter.fromJSON(in);
        } else if (ReportHeader.class.isAssignableFrom(type)) {
            return ReportHeader.fromJSON(in);
        } else if (TopLevelSystems.class.isAssignableFrom(type)) {
            // TopLevelSystems is the 28th check, after TopLevelSystemID at the 14th and before
            // TopLevelSystem at the 63rd. Requests for these related names pay different numbers
            // of failed tests before matching.
            return TopLevelSystems.fromJSON(in);
        } else if (TenantConfigurationProperty.class.isAssignableFrom(type)) {
            return TenantConfigurationProperty.fromJSON(in);
        } else if (PropertyValues.class.isAssignableFrom(type)) {
            return PropertyValues.fromJSON(in);
        } else if (DataCollectorManagement.class.isAssignableFrom(type)) {
            return DataCollectorManagement.fromJSON(in);
        } else if (PredictiveAlertsTask.class.isAssignableFrom(type)) {
            return PredictiveAlertsTask.fromJSON(in);
        } else if (PropertyValue.class.isAssignableFrom(type)) {
            // PropertyValue is tested after PropertyValues. If PropertyValue were assignable to
            // PropertyValues, a PropertyValue request would stop at the earlier branch and never
            // reach this one.
            return PropertyValue.fromJSON(in);
        } else if (MetricsFilter.class.isAssignableFrom(type)) {
            return MetricsFilter.fromJSON(in);
        } else if (AlertPolicyList.class.isAssignableFrom(type)) {
            return AlertPolicyList.fromJSON(in);
        } else if (SystemFamilySupportInformation.class.isAssignableFrom(type)) {
            return SystemFamilySupportInformation.fromJSON(in);
        } else if (ApplicationFilter.class.isAssignableFrom(type)) {
            return ApplicationFilter.fromJSON(in);
        } else if (TenantTopLevelSystemInfo.class.isAssignableFrom(type)) {
            return TenantTopLevelSystemInfo.fromJSON(in);
        } else if (CreationResult.class.isAssignableFrom(type)) {
            return CreationResult.fromJSON(in);
        } else if (ComponentTypeFilter.class.isAssignableFrom(type)) {
            return ComponentTypeFilter.fromJSON(in);
        } else if (SalesAlert.class.isAssignableFrom(type)) {
            return SalesAlert.fromJSON(in);
        } else if (SystemAction.class.isAssignableFrom(type)) {
            return SystemAction.fromJSON(in);
        } else if (ColumnSorter.class.isAssignableFrom(type)) {
            return ColumnSorter.fromJSON(in);
        } else if (SortingCondition.class.isAssignableFrom(type)) {
            return SortingCondition.fromJSON(in);
        } else if (AgentlessServersList.class.isAssignableFrom(type)) {
            return AgentlessServersList.fromJSON(in);
        } else if (ComponentTimeSeriesMetrics.class.isAssignableFrom(type)) {
            return ComponentTimeSeriesMetrics.fromJSON(in);
        } else if (ReportDeliveryOptions.class.isAssignableFrom(type)) {
            return ReportDeliveryOptions.fromJSON(in);
        } else if (PropertiesAndTagsFilter.class.isAssignableFrom(type)) {
            return PropertiesAndTagsFilter.fromJSON(in);
        } else if (CustomDashboards.class.isAssignableFrom(type)) {
            return CustomDashboards.fromJSON(in);
        } else if (FilteringConditions.class.isAssignableFrom(type)) {
            return FilteringConditions.fromJSON(in);
        } else if (GroupDefinitions.class.isAssignableFrom(type)) {
            return GroupDefinitions.fromJSON(in);
        } else if (ZoneAlias.class.isAssignableFrom(type)) {
            return ZoneAlias.fromJSON(in);
        } else if (SalesAlertDefinitionList.class.isAssignableFrom(type)) {
            return SalesAlertDefinitionList.fromJSON(in);
        } else if (Ticket.class.isAssignableFrom(type)) {
            return Ticket.fromJSON(in);
        } else if (TopLevelSystemAvailableMetrics.class.isAssignableFrom(type)) {
            return TopLevelSystemAvailableMetrics.fromJSON(in);
        } else if (UserContext.class.isAssignableFrom(type)) {
            return UserContext.fromJSON(in);
        } else if (TenantEssentialMetricsList.class.isAssignableFrom(type)) {
            // Here the list type comes after its singular counterpart TenantEssentialMetrics, the
            // reverse of DomainList and Domain. The difference only matters if one is assignable
            // to the other, so any move of either branch should start from the real class
            // hierarchy.
            return TenantEssentialMetricsList.fromJSON(in);
        } else if (SystemSupportInformationList.class.isAssignableFrom(type)) {
            return SystemSupportInformationList.fromJSON(in);
        } else if (EventFilter.class.isAssignableFrom(type)) {
            return EventFilter.fromJSON(in);
        } else if (SalesAlertDefinition.class.isAssignableFrom(type)) {
            return SalesAlertDefinition.fromJSON(in);
        } else if (TimeWindow.class.isAssignableFrom(type)) {
            return TimeWindow.fromJSON(in);
        } else if (ZoneSet.class.isAssignableFrom(type)) {
            return ZoneSet.fromJSON(in);
        } else if (TopLevelSystem.class.isAssignableFrom(type)) {
            // TopLevelSystem is reached after 62 failed checks. The chain is linear, so every
            // request pays one isAssignableFrom call for each branch above its match.
            return TopLevelSystem.fromJSON(in);
        } else if (ReportTableRow.class.isAssignableFrom(type)) {
            return ReportTableRow.fromJSON(in);
        } else if (DeviceTicketList.class.isAssignableFrom(type)) {
            return DeviceTicketList.fromJSON(in);
        } else if (AgentlessServer.class.isAssignableFrom(type)) {
            return AgentlessServer.fromJSON(in);
        } else if (ConfigurationFilters.class.isAssignableFrom(type)) {
            return ConfigurationFilters.fromJSON(in);
        } else if (EventList.class.isAssignableFrom(type)) {
            return EventList.fromJSON(in);
        } else if (EventAction.class.isAssignableFrom(type)) {
            return EventAction.fromJSON(in);
        } else if (SystemInformation.class.isAssignableFrom(type)) {
            return SystemInformation.fromJSON(in);
        } else if (Event.class.isAssignableFrom(type)) {
            // Event is tested after EventList and EventAction and before EventInstance and
            // EventStatistic. Any subtype of Event listed later would be caught here, because
            // isAssignableFrom is true for every subclass or implementor.
            return Event.fromJSON(in);
        } else if (TopLevelSystemAvailableMetricsList.class.isAssignableFrom(type)) {
            return TopLevelSystemAvailableMetricsList.fromJSON(in);
        } else if (Credentials.class.isAssignableFrom(type)) {
            return Credentials.fromJSON(in);
        } else if (Task.class.isAssignableFrom(type)) {
            return Task.fromJSON(in);
        } else if (TableExportRequest.class.isAssignableFrom(type)) {
            return TableExportRequest.fromJSON(in);
        } else if (UuidPair.class.isAssignableFrom(type)) {
            return UuidPair.fromJSON(in);
        } else if (ComponentIDFilters.class.isAssignableFrom(type)) {
            return ComponentIDFilters.fromJSON(in);
        } else if (TaskList.class.isAssignableFrom(type)) {
            return TaskList.fromJSON(in);
        } else if (AlertDefinitionAction.class.isAssignableFrom(type)) {
            return AlertDefinitionAction.fromJSON(in);
        } else if (OutageNotification.class.isAssignableFrom(type)) {
            return OutageNotification.fromJSON(in);
        } else if (ComponentsStatisticsFilter.class.isAssignableFrom(type)) {
            return ComponentsStatisticsFilter.fromJSON(in);
        } else if (ComponentsMetricsFilter.class.isAssignableFrom(type)) {
            return ComponentsMetricsFilter.fromJSON(in);
        } else if (ApplicationFilters.class.isAssignableFrom(type)) {
            return ApplicationFilters.fromJSON(in);
        } else if (MetricTypeFilter.class.isAssignableFrom(type)) {
            return MetricTypeFilter.fromJSON(in);
        } else if (Result.class.isAssignableFrom(type)) {
            // Result is the 85th check. The test runs in one direction only:
            // X.class.isAssignableFrom(type) is true when the declared type is X or below it, and
            // false when the declared type is a supertype of X.
            return Result.fromJSON(in);
        } else if (Metrics.class.isAssignableFrom(type)) {
            return Metrics.fromJSON(in);
        } else if (SystemList.class.isAssignableFrom(type)) {
            return SystemList.fromJSON(in);
        } else if (Counter.class.isAssignableFrom(type)) {
            return Counter.fromJSON(in);
        } else if (CustomDashboard.class.isAssignableFrom(type)) {
            return CustomDashboard.fromJSON(in);
        } else if (AlertViolation.class.isAssignableFrom(type)) {
            return AlertViolation.fromJSON(in);
        } else if (RelationshipTypeFilter.class.isAssignableFrom(type)) {
            return RelationshipTypeFilter.fromJSON(in);
        } else if (MetricValueFilter.class.isAssignableFrom(type)) {
            return MetricValueFilter.fromJSON(in);
        } else if (ComponentStatistics.class.isAssignableFrom(type)) {
            return ComponentStatistics.fromJSON(in);
        } else if (CassandraResult.class.isAssignableFrom(type)) {
            return CassandraResult.fromJSON(in);
        } else if (Warranty.class.isAssignableFrom(type)) {
            return Warranty.fromJSON(in);
        } else if (CallHomeSystem.class.isAssignableFrom(type)) {
            return CallHomeSystem.fromJSON(in);
        } else if (BlackoutPeriod.class.isAssignableFrom(type)) {
            return BlackoutPeriod.fromJSON(in);
        } else if (DataCollector.class.isAssignableFrom(type)) {
            return DataCollector.fromJSON(in);
        } else if (EventFrequencySettings.class.isAssignableFrom(type)) {
            return EventFrequencySettings.fromJSON(in);
        } else if (ReportTableColumn.class.isAssignableFrom(type)) {
            return ReportTableColumn.fromJSON(in);
        } else if (CassandraResults.class.isAssignableFrom(type)) {
            return CassandraResults.fromJSON(in);
        } else if (ComponentIDs.class.isAssignableFrom(type)) {
            // ComponentIDs is tested 102nd, long after ComponentID at 24th. If ComponentIDs were a
            // subtype of ComponentID, its requests would be parsed by ComponentID.fromJSON, so
            // such a pair must keep the more specific class first.
            return ComponentIDs.fromJSON(in);
        } else if (EventNotificationSettings.class.isAssignableFrom(type)) {
            return EventNotificationSettings.fromJSON(in);
        } else if (ComponentTypeAvailableMetrics.class.isAssignableFrom(type)) {
            return ComponentTypeAvailableMetrics.fromJSON(in);
        } else if (ComponentIDFilter.class.isAssignableFrom(type)) {
            return ComponentIDFilter.fromJSON(in);
        } else if (ReportAction.class.isAssignableFrom(type)) {
            return ReportAction.fromJSON(in);
        } else if (SystemSupportInformation.class.isAssignableFrom(type)) {
            return SystemSupportInformation.fromJSON(in);
        } else if (ZoneMember.class.isAssignableFrom(type)) {
            return ZoneMember.fromJSON(in);
        } else if (Domain.class.isAssignableFrom(type)) {
            return Domain.fromJSON(in);
        } else if (ComponentTypeResourceSummary.class.isAssignableFrom(type)) {
            return ComponentTypeResourceSummary.fromJSON(in);
        } else if (GroupProperties.class.isAssignableFrom(type)) {
            return GroupProperties.fromJSON(in);
        } else if (AlertDefinition.class.isAssignableFrom(type)) {
            return AlertDefinition.fromJSON(in);
        } else if (EventInstance.class.isAssignableFrom(type)) {
            return EventInstance.fromJSON(in);
        } else if (TopLevelSystemIDs.class.isAssignableFrom(type)) {
            return TopLevelSystemIDs.fromJSON(in);
        } else if (HWMA.class.isAssignableFrom(type)) {
            return HWMA.fromJSON(in);
        } else if (TopLevelSystemComponentsFilter.class.isAssignableFrom(type)) {
            return TopLevelSystemComponentsFilter.fromJSON(in);
        } else if (User.class.isAssignableFrom(type)) {
            // User is the 117th check, while UserContext comes at the 56th and UserList at the
            // 141st. Each of the three is matched on its own branch only when the declared type is
            // assignable to it.
            return User.fromJSON(in);
        } else if (SystemDomainMapping.class.isAssignableFrom(type)) {
            return SystemDomainMapping.fromJSON(in);
        } else if (ConfigurationFilter.class.isAssignableFrom(type)) {
            return ConfigurationFilter.fromJSON(in);
        } else if (DataCollectorSystemMapping.class.isAssignableFrom(type)) {
            return DataCollectorSystemMapping.fromJSON(in);
        } else if (EventStatistic.class.isAssignableFrom(type)) {
            return EventStatistic.fromJSON(in);
        } else if (ComponentTimeSeriesMetricsList.class.isAssignableFrom(type)) {
            return ComponentTimeSeriesMetricsList.fromJSON(in);
        } else if (AlertResource.class.isAssignableFrom(type)) {
            return AlertResource.fromJSON(in);
        } else if (DeviceSnapFileInformation.class.isAssignableFrom(type)) {
            return DeviceSnapFileInformation.fromJSON(in);
        } else if (ReportTable.class.isAssignableFrom(type)) {
            return ReportTable.fromJSON(in);
        } else if (PredictiveAlertsFilter.class.isAssignableFrom(type)) {
            return PredictiveAlertsFilter.fromJSON(in);
        } else if (ComponentTypeStatusSummary.class.isAssignableFrom(type)) {
            return ComponentTypeStatusSummary.fromJSON(in);
        } else if (PageRequest.class.isAssignableFrom(type)) {
            return PageRequest.fromJSON(in);
        } else if (Tenant.class.isAssignableFrom(type)) {
            return Tenant.fromJSON(in);
        } else if (TaskExecution.class.isAssignableFrom(type)) {
            return TaskExecution.fromJSON(in);
        } else if (MetricStatistics.class.isAssignableFrom(type)) {
            return MetricStatistics.fromJSON(in);
        } else if (DefaultCost.class.isAssignableFrom(type)) {
            return DefaultCost.fromJSON(in);
        } else if (CompoundComponentID.class.isAssignableFrom(type)) {
            return CompoundComponentID.fromJSON(in);
        } else if (RelatedComponent.class.isAssignableFrom(type)) {
            return RelatedComponent.fromJSON(in);
        } else if (FilteringCondition.class.isAssignableFrom(type)) {
            return FilteringCondition.fromJSON(in);
        } else if (TopLevelSystemFilter.class.isAssignableFrom(type)) {
            return TopLevelSystemFilter.fromJSON(in);
        } else if (AlertComponentViolations.class.isAssignableFrom(type)) {
            return AlertComponentViolations.fromJSON(in);
        } else if (TenantList.class.isAssignableFrom(type)) {
            return TenantList.fromJSON(in);
        } else if (Component.class.isAssignableFrom(type)) {
            // A declared Component type runs 138 failed checks before this one. The
            // Component-prefixed classes tested earlier, such as ComponentID or ComponentFilter,
            // win only if the declared type is actually assignable to them.
            return Component.fromJSON(in);
        } else if (RequestSummary.class.isAssignableFrom(type)) {
            return RequestSummary.fromJSON(in);
        } else if (UserList.class.isAssignableFrom(type)) {
            return UserList.fromJSON(in);
        } else if (SWMA.class.isAssignableFrom(type)) {
            return SWMA.fromJSON(in);
        } else if (StatusSummary.class.isAssignableFrom(type)) {
            return StatusSummary.fromJSON(in);
        } else if (Report.class.isAssignableFrom(type)) {
            // Report is the 144th check. The other Report-prefixed classes on either side of it,
            // such as ReportTable or ReportList, are separate branches chosen only by
            // assignability.
            return Report.fromJSON(in);
        } else if (ComponentFilter.class.isAssignableFrom(type)) {
            return ComponentFilter.fromJSON(in);
        } else if (Zone.class.isAssignableFrom(type)) {
            return Zone.fromJSON(in);
        } else if (ConfigurationRelationshipFilter.class.isAssignableFrom(type)) {
            return ConfigurationRelationshipFilter.fromJSON(in);
        } else if (WarrantyList.class.isAssignableFrom(type)) {
            return WarrantyList.fromJSON(in);
        } else if (OutageNotifications.class.isAssignableFrom(type)) {
            return OutageNotifications.fromJSON(in);
        } else if (ReportEmail.class.isAssignableFrom(type)) {
            return ReportEmail.fromJSON(in);
        } else if (DeviceSnapFileInformationList.class.isAssignableFrom(type)) {
            return DeviceSnapFileInformationList.fromJSON(in);
        } else if (AliasMember.class.isAssignableFrom(type)) {
            return AliasMember.fromJSON(in);
        } else if (TopLevelSystemTenant.class.isAssignableFrom(type)) {
            return TopLevelSystemTenant.fromJSON(in);
        } else if (DataCollectorSystemMappings.class.isAssignableFrom(type)) {
            return DataCollectorSystemMappings.fromJSON(in);
        } else if (CredentialsList.class.isAssignableFrom(type)) {
            return CredentialsList.fromJSON(in);
        } else if (EventDetailRows.class.isAssignableFrom(type)) {
            return EventDetailRows.fromJSON(in);
        } else if (AlertPolicy.class.isAssignableFrom(type)) {
            return AlertPolicy.fromJSON(in);
        } else if (Schedule.class.isAssignableFrom(type)) {
            return Schedule.fromJSON(in);
        } else if (AlertPolicyAction.class.isAssignableFrom(type)) {
            return AlertPolicyAction.fromJSON(in);
        } else if (DataCollectionSchedule.class.isAssignableFrom(type)) {
            return DataCollectionSchedule.fromJSON(in);
        } else if (ReportDisk.class.isAssignableFrom(type)) {
            return ReportDisk.fromJSON(in);
        } else if (TelemetrySystem.class.isAssignableFrom(type)) {
            return TelemetrySystem.fromJSON(in);
        } else if (Metric.class.isAssignableFrom(type)) {
            // Metric is the 163rd check and comes after Metrics and MetricStatistics. As
            // elsewhere, a request for Metric reaches this branch only if none of the 162 earlier
            // classes accepts its declared type.
            return Metric.fromJSON(in);
        } else if (AlertDefinitionList.class.isAssignableFrom(type)) {
            return AlertDefinitionList.fromJSON(in);
        } else if (DataCollectorList.class.isAssignableFrom(type)) {
            return DataCollectorList.fromJSON(in);
        } else if (DataCollectorSystemMappingsList.class.isAssignableFrom(type)) {
            return DataCollectorSystemMappingsList.fromJSON(in);
        } else if (ReportDefinition.class.isAssignableFrom(type)) {
            return ReportDefinition.fromJSON(in);
        } else if (ReportList.class.isAssignableFrom(type)) {
            return ReportList.fromJSON(in);
        } else if (ZoneInfo.class.isAssignableFrom(type)) {
            // ZoneInfo is the 169th and last class, so a ZoneInfo body is dispatched only after
            // 168 failed checks. A class appended after it is tested only when none of the 169
            // match.
            return ZoneInfo.fromJSON(in);
        } else {
            // Reached for any type that no branch accepts. This includes a Message subtype that
            // isReadable approved but that is not listed, and a supertype such as Message itself.
            // No byte of the body has been read at this point, and the message carries the
            // declared class name.
            throw new IOException("Parsing error - unknown class type " + type.getName());
        }
    }


    // Parses one element for the collection branch of readFrom: it takes one array element as JSON
    // text and builds it through the listed class's fromJSON(String). It is called only from that
    // branch, once per element, with the element type taken from the declared generic type.
    private Object readFrom(Class type, String jsonString) throws IOException
    {
        // Lists the same classes in the same order as the stream chain and differs only in passing
        // text instead of a stream. A class added to one chain but not the other would be handled
        // differently as a single body than as a collection element.
        if (RelatedComponents.class.isAssignableFrom(type)) {
            // jsonString is the JSONObject.toString output for one element, so each fromJSON here
            // sees a complete JSON object even though the request body was an array.
            return RelatedComponents.fromJSON(jsonString);
        } else if (ApplicationFilterPreview.class.isAssignableFrom(type)) {
            return ApplicationFilterPreview.fromJSON(jsonString);
        } else if (SystemActionList.class.isAssignableFrom(type)) {
            return SystemActionList.fromJSON(jsonString);
        } else if (PredictiveAlertsTaskList.class.isAssignableFrom(type)) {
            return PredictiveAlertsTaskList.fromJSON(jsonString);
        } else if (ComponentConfigurationHistoryFilter.class.isAssignableFrom(type)) {
            return ComponentConfigurationHistoryFilter.fromJSON(jsonString);
        } else if (PropertyValuesRelationship.class.isAssignableFrom(type)) {
            return PropertyValuesRelationship.fromJSON(jsonString);
        } else if (EventStatistics.class.isAssignableFrom(type)) {
            return EventStatistics.fromJSON(jsonString);
        } else if (DataCollectionResult.class.isAssignableFrom(type)) {
            return DataCollectionResult.fromJSON(jsonString);
        } else if (DomainList.class.isAssignableFrom(type)) {
            return DomainList.fromJSON(jsonString);
        } else if (SystemDomainMappingList.class.isAssignableFrom(type)) {
            return SystemDomainMappingList.fromJSON(jsonString);
        } else if (Components.class.isAssignableFrom(type)) {
            // A List<Components> element runs the same ten failed checks here as a single
            // Components body does in the stream chain. For a list of n elements the chain is
            // walked n times.
            return Components.fromJSON(jsonString);
        } else if (ComponentMetricsFilter.class.isAssignableFrom(type)) {
            return ComponentMetricsFilter.fromJSON(jsonString);
        } else if (ServiceAgreement.class.isAssignableFrom(type)) {
            return ServiceAgreement.fromJSON(jsonString);
        } else if (TopLevelSystemID.class.isAssignableFrom(type)) {
            return TopLevelSystemID.fromJSON(jsonString);
        } else if (AvailableMetricTypesFilter.class.isAssignableFrom(type)) {
            return AvailableMetricTypesFilter.fromJSON(jsonString);
        } else if (ServiceAgreements.class.isAssignableFrom(type)) {
            return ServiceAgreements.fromJSON(jsonString);
        } else if (GroupDefinition.class.isAssignableFrom(type)) {
            return GroupDefinition.fromJSON(jsonString);
        } else if (AlertConstraint.class.isAssignableFrom(type)) {
            return AlertConstraint.fromJSON(jsonString);
        } else if (SystemActionResult.class.isAssignableFrom(type)) {
            return SystemActionResult.fromJSON(jsonString);
        } else if (ComponentStatisticsList.class.isAssignableFrom(type)) {
            return ComponentStatisticsList.fromJSON(jsonString);
        } else if (CallHomeSystemList.class.isAssignableFrom(type)) {
            return CallHomeSystemList.fromJSON(jsonString);
        } else if (ConfigurationHistoryFilter.class.isAssignableFrom(type)) {
            return ConfigurationHistoryFilter.fromJSON(jsonString);
        } else if (TenantEssentialMetrics.class.isAssignableFrom(type)) {
            return TenantEssentialMetrics.fromJSON(jsonString);
        } else if (ComponentID.class.isAssignableFrom(type)) {
            return ComponentID.fromJSON(jsonString);
        } else if (UuidPairList.class.isAssignableFrom(type)) {
            return UuidPairList.fromJSON(jsonString);
        } else if (PropertyValueFilter.class.isAssignableFrom(type)) {
            return PropertyValueFilter.fromJSON(jsonString);
        } else if (ReportHeader.class.isAssignableFrom(type)) {
            return ReportHeader.fromJSON(jsonString);
        } else if (TopLevelSystems.class.isAssignableFrom(type)) {
            return TopLevelSystems.fromJSON(jsonString);
        } else if (TenantConfigurationProperty.class.isAssignableFrom(type)) {
            return TenantConfigurationProperty.fromJSON(jsonString);
        } else if (PropertyValues.class.isAssignableFrom(type)) {
            return PropertyValues.fromJSON(jsonString);
        } else if (DataCollectorManagement.class.isAssignableFrom(type)) {
            return DataCollectorManagement.fromJSON(jsonString);
        } else if (PredictiveAlertsTask.class.isAssignableFrom(type)) {
            return PredictiveAlertsTask.fromJSON(jsonString);
        } else if (PropertyValue.class.isAssignableFrom(type)) {
            return PropertyValue.fromJSON(jsonString);
        } else if (MetricsFilter.class.isAssignableFrom(type)) {
            return MetricsFilter.fromJSON(jsonString);
        } else if (AlertPolicyList.class.isAssignableFrom(type)) {
            return AlertPolicyList.fromJSON(jsonString);
        } else if (SystemFamilySupportInformation.class.isAssignableFrom(type)) {
            return SystemFamilySupportInformation.fromJSON(jsonString);
        } else if (ApplicationFilter.class.isAssignableFrom(type)) {
            return ApplicationFilter.fromJSON(jsonString);
        } else if (TenantTopLevelSystemInfo.class.isAssignableFrom(type)) {
            return TenantTopLevelSystemInfo.fromJSON(jsonString);
        } else if (CreationResult.class.isAssignableFrom(type)) {
            return CreationResult.fromJSON(jsonString);
        } else if (ComponentTypeFilter.class.isAssignableFrom(type)) {
            return ComponentTypeFilter.fromJSON(jsonString);
        } else if (SalesAlert.class.isAssignableFrom(type)) {
            return SalesAlert.fromJSON(jsonString);
        } else if (SystemAction.class.isAssignableFrom(type)) {
            return SystemAction.fromJSON(jsonString);
        } else if (ColumnSorter.class.isAssignableFrom(type)) {
            return ColumnSorter.fromJSON(jsonString);
        } else if (SortingCondition.class.isAssignableFrom(type)) {
            return SortingCondition.fromJSON(jsonString);
        } else if (AgentlessServersList.class.isAssignableFrom(type)) {
            return AgentlessServersList.fromJSON(jsonString);
        } else if (ComponentTimeSeriesMetrics.class.isAssignableFrom(type)) {
            return ComponentTimeSeriesMetrics.fromJSON(jsonString);
        } else if (ReportDeliveryOptions.class.isAssignableFrom(type)) {
            return ReportDeliveryOptions.fromJSON(jsonString);
        } else if (PropertiesAndTagsFilter.class.isAssignableFrom(type)) {
            return PropertiesAndTagsFilter.fromJSON(jsonString);
        } else if (CustomDashboards.class.isAssignableFrom(type)) {
            return CustomDashboards.fromJSON(jsonString);
        } else if (FilteringConditions.class.isAssignableFrom(type)) {
            return FilteringConditions.fromJSON(jsonString);
        } else if (GroupDefinitions.class.isAssignableFrom(type)) {
            return GroupDefinitions.fromJSON(jsonString);
        } else if (ZoneAlias.class.isAssignableFrom(type)) {
            return ZoneAlias.fromJSON(jsonString);
        } else if (SalesAlertDefinitionList.class.isAssignableFrom(type)) {
            return SalesAlertDefinitionList.fromJSON(jsonString);
        } else if (Ticket.class.isAssignableFrom(type)) {
            return Ticket.fromJSON(jsonString);
        } else if (TopLevelSystemAvailableMetrics.class.isAssignableFrom(type)) {
            return TopLevelSystemAvailableMetrics.fromJSON(jsonString);
        } else if (UserContext.class.isAssignableFrom(type)) {
            return UserContext.fromJSON(jsonString);
        } else if (TenantEssentialMetricsList.class.isAssignableFrom(type)) {
            return TenantEssentialMetricsList.fromJSON(jsonString);
        } else if (SystemSupportInformationList.class.isAssignableFrom(type)) {
            return SystemSupportInformationList.fromJSON(jsonString);
        } else if (EventFilter.class.isAssignableFrom(type)) {
            return EventFilter.fromJSON(jsonString);
        } else if (SalesAlertDefinition.class.isAssignableFrom(type)) {
            return SalesAlertDefinition.fromJSON(jsonString);
        } else if (TimeWindow.class.isAssignableFrom(type)) {
            return TimeWindow.fromJSON(jsonString);
        } else if (ZoneSet.class.isAssignableFrom(type)) {
            return ZoneSet.fromJSON(jsonString);
        } else if (TopLevelSystem.class.isAssignableFrom(type)) {
            return TopLevelSystem.fromJSON(jsonString);
        } else if (ReportTableRow.class.isAssignableFrom(type)) {
            return ReportTableRow.fromJSON(jsonString);
        } else if (DeviceTicketList.class.isAssignableFrom(type)) {
            return DeviceTicketList.fromJSON(jsonString);
        } else if (AgentlessServer.class.isAssignableFrom(type)) {
            return AgentlessServer.fromJSON(jsonString);
        } else if (ConfigurationFilters.class.isAssignableFrom(type)) {
            return ConfigurationFilters.fromJSON(jsonString);
        } else if (EventList.class.isAssignableFrom(type)) {
            return EventList.fromJSON(jsonString);
        } else if (EventAction.class.isAssignableFrom(type)) {
            return EventAction.fromJSON(jsonString);
        } else if (SystemInformation.class.isAssignableFrom(type)) {
            return SystemInformation.fromJSON(jsonString);
        } else if (Event.class.isAssignableFrom(type)) {
            // For a body of three events read into a declared List<Event>, Event.fromJSON(String)
            // runs three times, each time after the same 70 failed checks.
            return Event.fromJSON(jsonString);
        } else if (TopLevelSystemAvailableMetricsList.class.isAssignableFrom(type)) {
            return TopLevelSystemAvailableMetricsList.fromJSON(jsonString);
        } else if (Credentials.class.isAssignableFrom(type)) {
            return Credentials.fromJSON(jsonString);
        } else if (Task.class.isAssignableFrom(type)) {
            return Task.fromJSON(jsonString);
        } else if (TableExportRequest.class.isAssignableFrom(type)) {
            return TableExportRequest.fromJSON(jsonString);
        } else if (UuidPair.class.isAssignableFrom(type)) {
            return UuidPair.fromJSON(jsonString);
        } else if (ComponentIDFilters.class.isAssignableFrom(type)) {
            return ComponentIDFilters.fromJSON(jsonString);
        } else if (TaskList.class.isAssignableFrom(type)) {
            return TaskList.fromJSON(jsonString);
        } else if (AlertDefinitionAction.class.isAssignableFrom(type)) {
            return AlertDefinitionAction.fromJSON(jsonString);
        } else if (OutageNotification.class.isAssignableFrom(type)) {
            return OutageNotification.fromJSON(jsonString);
        } else if (ComponentsStatisticsFilter.class.isAssignableFrom(type)) {
            return ComponentsStatisticsFilter.fromJSON(jsonString);
        } else if (ComponentsMetricsFilter.class.isAssignableFrom(type)) {
            return ComponentsMetricsFilter.fromJSON(jsonString);
        } else if (ApplicationFilters.class.isAssignableFrom(type)) {
            return ApplicationFilters.fromJSON(jsonString);
        } else if (MetricTypeFilter.class.isAssignableFrom(type)) {
            return MetricTypeFilter.fromJSON(jsonString);
        } else if (Result.class.isAssignableFrom(type)) {
            return Result.fromJSON(jsonString);
        } else if (Metrics.class.isAssignableFrom(type)) {
            return Metrics.fromJSON(jsonString);
        } else if (SystemList.class.isAssignableFrom(type)) {
            return SystemList.fromJSON(jsonString);
        } else if (Counter.class.isAssignableFrom(type)) {
            return Counter.fromJSON(jsonString);
        } else if (CustomDashboard.class.isAssignableFrom(type)) {
            return CustomDashboard.fromJSON(jsonString);
        } else if (AlertViolation.class.isAssignableFrom(type)) {
            return AlertViolation.fromJSON(jsonString);
        } else if (RelationshipTypeFilter.class.isAssignableFrom(type)) {
            return RelationshipTypeFilter.fromJSON(jsonString);
        } else if (MetricValueFilter.class.isAssignableFrom(type)) {
            return MetricValueFilter.fromJSON(jsonString);
        } else if (ComponentStatistics.class.isAssignableFrom(type)) {
            return ComponentStatistics.fromJSON(jsonString);
        } else if (CassandraResult.class.isAssignableFrom(type)) {
            return CassandraResult.fromJSON(jsonString);
        } else if (Warranty.class.isAssignableFrom(type)) {
            return Warranty.fromJSON(jsonString);
        } else if (CallHomeSystem.class.isAssignableFrom(type)) {
            return CallHomeSystem.fromJSON(jsonString);
        } else if (BlackoutPeriod.class.isAssignableFrom(type)) {
            return BlackoutPeriod.fromJSON(jsonString);
        } else if (DataCollector.class.isAssignableFrom(type)) {
            return DataCollector.fromJSON(jsonString);
        } else if (EventFrequencySettings.class.isAssignableFrom(type)) {
            return EventFrequencySettings.fromJSON(jsonString);
        } else if (ReportTableColumn.class.isAssignableFrom(type)) {
            return ReportTableColumn.fromJSON(jsonString);
        } else if (CassandraResults.class.isAssignableFrom(type)) {
            return CassandraResults.fromJSON(jsonString);
        } else if (ComponentIDs.class.isAssignableFrom(type)) {
            return ComponentIDs.fromJSON(jsonString);
        } else if (EventNotificationSettings.class.isAssignableFrom(type)) {
            return EventNotificationSettings.fromJSON(jsonString);
        } else if (ComponentTypeAvailableMetrics.class.isAssignableFrom(type)) {
            return ComponentTypeAvailableMetrics.fromJSON(jsonString);
        } else if (ComponentIDFilter.class.isAssignableFrom(type)) {
            return ComponentIDFilter.fromJSON(jsonString);
        } else if (ReportAction.class.isAssignableFrom(type)) {
            return ReportAction.fromJSON(jsonString);
        } else if (SystemSupportInformation.class.isAssignableFrom(type)) {
            return SystemSupportInformation.fromJSON(jsonString);
        } else if (ZoneMember.class.isAssignableFrom(type)) {
            return ZoneMember.fromJSON(jsonString);
        } else if (Domain.class.isAssignableFrom(type)) {
            return Domain.fromJSON(jsonString);
        } else if (ComponentTypeResourceSummary.class.isAssignableFrom(type)) {
            return ComponentTypeResourceSummary.fromJSON(jsonString);
        } else if (GroupProperties.class.isAssignableFrom(type)) {
            return GroupProperties.fromJSON(jsonString);
        } else if (AlertDefinition.class.isAssignableFrom(type)) {
            return AlertDefinition.fromJSON(jsonString);
        } else if (EventInstance.class.isAssignableFrom(type)) {
            return EventInstance.fromJSON(jsonString);
        } else if (TopLevelSystemIDs.class.isAssignableFrom(type)) {
            return TopLevelSystemIDs.fromJSON(jsonString);
        } else if (HWMA.class.isAssignableFrom(type)) {
            return HWMA.fromJSON(jsonString);
        } else if (TopLevelSystemComponentsFilter.class.isAssignableFrom(type)) {
            return TopLevelSystemComponentsFilter.fromJSON(jsonString);
        } else if (User.class.isAssignableFrom(type)) {
            return User.fromJSON(jsonString);
        } else if (SystemDomainMapping.class.isAssignableFrom(type)) {
            return SystemDomainMapping.fromJSON(jsonString);
        } else if (ConfigurationFilter.class.isAssignableFrom(type)) {
            return ConfigurationFilter.fromJSON(jsonString);
        } else if (DataCollectorSystemMapping.class.isAssignableFrom(type)) {
            return DataCollectorSystemMapping.fromJSON(jsonString);
        } else if (EventStatistic.class.isAssignableFrom(type)) {
            return EventStatistic.fromJSON(jsonString);
        } else if (ComponentTimeSeriesMetricsList.class.isAssignableFrom(type)) {
            return ComponentTimeSeriesMetricsList.fromJSON(jsonString);
        } else if (AlertResource.class.isAssignableFrom(type)) {
            return AlertResource.fromJSON(jsonString);
        } else if (DeviceSnapFileInformation.class.isAssignableFrom(type)) {
            return DeviceSnapFileInformation.fromJSON(jsonString);
        } else if (ReportTable.class.isAssignableFrom(type)) {
            return ReportTable.fromJSON(jsonString);
        } else if (PredictiveAlertsFilter.class.isAssignableFrom(type)) {
            return PredictiveAlertsFilter.fromJSON(jsonString);
        } else if (ComponentTypeStatusSummary.class.isAssignableFrom(type)) {
            return ComponentTypeStatusSummary.fromJSON(jsonString);
        } else if (PageRequest.class.isAssignableFrom(type)) {
            return PageRequest.fromJSON(jsonString);
        } else if (Tenant.class.isAssignableFrom(type)) {
            return Tenant.fromJSON(jsonString);
        } else if (TaskExecution.class.isAssignableFrom(type)) {
            return TaskExecution.fromJSON(jsonString);
        } else if (MetricStatistics.class.isAssignableFrom(type)) {
            return MetricStatistics.fromJSON(jsonString);
        } else if (DefaultCost.class.isAssignableFrom(type)) {
            return DefaultCost.fromJSON(jsonString);
        } else if (CompoundComponentID.class.isAssignableFrom(type)) {
            return CompoundComponentID.fromJSON(jsonString);
        } else if (RelatedComponent.class.isAssignableFrom(type)) {
            return RelatedComponent.fromJSON(jsonString);
        } else if (FilteringCondition.class.isAssignableFrom(type)) {
            return FilteringCondition.fromJSON(jsonString);
        } else if (TopLevelSystemFilter.class.isAssignableFrom(type)) {
            return TopLevelSystemFilter.fromJSON(jsonString);
        } else if (AlertComponentViolations.class.isAssignableFrom(type)) {
            return AlertComponentViolations.fromJSON(jsonString);
        } else if (TenantList.class.isAssignableFrom(type)) {
            return TenantList.fromJSON(jsonString);
        } else if (Component.class.isAssignableFrom(type)) {
            // Exceptions from fromJSON(String) are caught neither here nor in the calling loop.
            // One bad element therefore ends the whole read, and the partly built list is
            // discarded.
            return Component.fromJSON(jsonString);
        } else if (RequestSummary.class.isAssignableFrom(type)) {
            return RequestSummary.fromJSON(jsonString);
        } else if (UserList.class.isAssignableFrom(type)) {
            return UserList.fromJSON(jsonString);
        } else if (SWMA.class.isAssignableFrom(type)) {
            return SWMA.fromJSON(jsonString);
        } else if (StatusSummary.class.isAssignableFrom(type)) {
            return StatusSummary.fromJSON(jsonString);
        } else if (Report.class.isAssignableFrom(type)) {
            return Report.fromJSON(jsonString);
        } else if (ComponentFilter.class.isAssignableFrom(type)) {
            return ComponentFilter.fromJSON(jsonString);
        } else if (Zone.class.isAssignableFrom(type)) {
            return Zone.fromJSON(jsonString);
        } else if (ConfigurationRelationshipFilter.class.isAssignableFrom(type)) {
            return ConfigurationRelationshipFilter.fromJSON(jsonString);
        } else if (WarrantyList.class.isAssignableFrom(type)) {
            return WarrantyList.fromJSON(jsonString);
        } else if (OutageNotifications.class.isAssignableFrom(type)) {
            return OutageNotifications.fromJSON(jsonString);
        } else if (ReportEmail.class.isAssignableFrom(type)) {
            return ReportEmail.fromJSON(jsonString);
        } else if (DeviceSnapFileInformationList.class.isAssignableFrom(type)) {
            return DeviceSnapFileInformationList.fromJSON(jsonString);
        } else if (AliasMember.class.isAssignableFrom(type)) {
            return AliasMember.fromJSON(jsonString);
        } else if (TopLevelSystemTenant.class.isAssignableFrom(type)) {
            return TopLevelSystemTenant.fromJSON(jsonString);
        } else if (DataCollectorSystemMappings.class.isAssignableFrom(type)) {
            return DataCollectorSystemMappings.fromJSON(jsonString);
        } else if (CredentialsList.class.isAssignableFrom(type)) {
            return CredentialsList.fromJSON(jsonString);
        } else if (EventDetailRows.class.isAssignableFrom(type)) {
            return EventDetailRows.fromJSON(jsonString);
        } else if (AlertPolicy.class.isAssignableFrom(type)) {
            return AlertPolicy.fromJSON(jsonString);
        } else if (Schedule.class.isAssignableFrom(type)) {
            return Schedule.fromJSON(jsonString);
        } else if (AlertPolicyAction.class.isAssignableFrom(type)) {
            return AlertPolicyAction.fromJSON(jsonString);
        } else if (DataCollectionSchedule.class.isAssignableFrom(type)) {
            return DataCollectionSchedule.fromJSON(jsonString);
        } else if (ReportDisk.class.isAssignableFrom(type)) {
            return ReportDisk.fromJSON(jsonString);
        } else if (TelemetrySystem.class.isAssignableFrom(type)) {
            return TelemetrySystem.fromJSON(jsonString);
        } else if (Metric.class.isAssignableFrom(type)) {
            return Metric.fromJSON(jsonString);
        } else if (AlertDefinitionList.class.isAssignableFrom(type)) {
            return AlertDefinitionList.fromJSON(jsonString);
        } else if (DataCollectorList.class.isAssignableFrom(type)) {
            return DataCollectorList.fromJSON(jsonString);
        } else if (DataCollectorSystemMappingsList.class.isAssignableFrom(type)) {
            return DataCollectorSystemMappingsList.fromJSON(jsonString);
        } else if (ReportDefinition.class.isAssignableFrom(type)) {
            return ReportDefinition.fromJSON(jsonString);
        } else if (ReportList.class.isAssignableFrom(type)) {
            return ReportList.fromJSON(jsonString);
        } else if (ZoneInfo.class.isAssignableFrom(type)) {
            // As in the stream chain, ZoneInfo is the last class tested, after 168 other checks.
            return ZoneInfo.fromJSON(jsonString);
        } else {
            // An unlisted element type fails on the first array element. For an empty array this
            // method is never called, so an unlisted element type then yields an empty list
            // instead of this exception.
            throw new IOException("Parsing error - unknown class type " + type.getName());
        }
    }
}

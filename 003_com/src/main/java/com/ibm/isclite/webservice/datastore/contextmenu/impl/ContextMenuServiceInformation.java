/*
 * Describes the three SOAP operations of the ContextMenu port, and the table from XML type to Java
 * type, for a web services engine's ServiceInformation lookup. A static initializer builds both
 * tables once, when the class loads. initOperationDescriptions calls one builder per operation,
 * and each builder puts ParameterDesc, return and FaultDesc objects into an OperationDesc.
 * initTypeMappings fills the QName-to-Class map. Both tables are then wrapped as unmodifiable and
 * kept in static fields shared by every instance, and the four public accessors only read them,
 * returning null for any port, operation or QName not registered.
 */
package com.ibm.isclite.webservice.datastore.contextmenu.impl;

import com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchTypeWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchedApplicationParameterWS;
import com.ibm.isclite.webservice.datastore.contextmenu.NameValueWS;
import com.ibm.isclite.webservice.datastore.contextmenu.OptionWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS;
import com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;

/**
 * Instances hold no state of their own. Every accessor reads the two static tables, so any number
 * of instances give the same answers and need no setup after construction.
 */
public class ContextMenuServiceInformation implements ServiceInformation {
    /**
     * Maps a port name to a map from operation name to a List of OperationDesc. After class load
     * it holds exactly one port, "ContextMenu", whose map has three operations, each with a
     * one-element list.
     */
    private static Map operationDescriptions = null;
    /**
     * Maps an XML type QName to the Java Class used for it, covering the array types, the bean
     * types and the fault element. Keys compare by namespace and local part, so one local name
     * under two namespaces gives two separate entries.
     */
    private static Map typeMappings = null;


    static {
        // Runs once, when the class is initialized and before any accessor can be called. If
        // either builder threw here, class initialization would fail and the class could not be
        // used.
        initOperationDescriptions();
        // The two init calls do not depend on each other. The operation descriptions name their
        // Classes directly rather than looking them up in typeMappings, so swapping this order
        // would change neither table.
        initTypeMappings();
    }

    /**
     * Builds the nested port/operation table. Each operation name gets its own list, so the lookup
     * by name in getOperationDescriptions(String, String) can return every description registered
     * under one name. Here every list ends up with exactly one entry.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        Map operationsByName = null;
        List deleteLaunchEntriesForPortalPagesList = null;
        OperationDesc deleteLaunchEntriesForPortalPagesOp = null;
        List getLaunchEntriesList = null;
        OperationDesc getLaunchEntriesOp = null;
        List getLaunchEntryDetailsList = null;
        OperationDesc getLaunchEntryDetailsOp = null;

        operationsByName = new HashMap();

        //  Operation definition 1
        deleteLaunchEntriesForPortalPagesList = new ArrayList();
        // The list is put into the map before the OperationDesc is added. The map holds the same
        // list reference, so the later add is still visible through the map.
        operationsByName.put("deleteLaunchEntriesForPortalPages",
                             deleteLaunchEntriesForPortalPagesList);
        deleteLaunchEntriesForPortalPagesOp =
                buildDeleteLaunchEntriesForPortalPagesOp();
        deleteLaunchEntriesForPortalPagesList.add(deleteLaunchEntriesForPortalPagesOp);

        //  Operation definition 2
        getLaunchEntriesList = new ArrayList();
        operationsByName.put("getLaunchEntries", getLaunchEntriesList);
        // Each builder is called once, at class initialization, so the three OperationDesc objects
        // are shared by every instance and every caller.
        getLaunchEntriesOp = buildGetLaunchEntriesOp();
        getLaunchEntriesList.add(getLaunchEntriesOp);

        //  Operation definition 3
        getLaunchEntryDetailsList = new ArrayList();
        operationsByName.put("getLaunchEntryDetails", getLaunchEntryDetailsList);
        getLaunchEntryDetailsOp = buildGetLaunchEntryDetailsOp();
        getLaunchEntryDetailsList.add(getLaunchEntryDetailsOp);
        // All three operations belong to one port named "ContextMenu". A caller asking for any
        // other port name gets null from both operation accessors.
        operationDescriptions.put("ContextMenu", operationsByName);
        // Replaces the field with a read-only view of the outer map, so put or remove on it throws
        // UnsupportedOperationException. The inner operation map and its lists are not wrapped and
        // stay the same HashMap and ArrayList objects built above.
        operationDescriptions =
                Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Describes the delete operation: two array inputs (portal page IDs as strings, and options),
     * a void return and one declared fault. It keeps no state and returns a new OperationDesc on
     * each call, and it is called only from initOperationDescriptions.
     */
    private static OperationDesc buildDeleteLaunchEntriesForPortalPagesOp() {
        OperationDesc deleteLaunchEntriesForPortalPagesOp = null;
        // Parameter names use an empty namespace, and their types are array types in the impl
        // namespace. The Java class given for each must match the Class registered for that type
        // QName in initTypeMappings; for example, ArrayOf_xsd_nillable_string goes with
        // String[].class.
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "portalPageIDs"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_xsd_nillable_string"),
                              String[].class, false, false, false, false, true,
                              false),
            new ParameterDesc(QNameTable.createQName("", "optionWS"), (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_OptionWS"),
                              OptionWS[].class, false, false, false, false,
                              true, false)
        };
        // The partName option repeats the local part of the parameter's type QName, and
        // partQNameString writes that same QName as "{namespace}localPart". Changing a parameter's
        // type means updating the constructor argument and both options together.
        params[0].setOption("partName", "ArrayOf_xsd_nillable_string");
        params[0].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_xsd_nillable_string");
        params[1].setOption("partName", "ArrayOf_tns2_nillable_OptionWS");
        params[1].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_OptionWS");
        // The delete operation has no return part. Its name is null and its type is the Void QName
        // in the websphere namespace, with void.class. The get operations instead return a named
        // element with partName options.
        ParameterDesc returnDesc =
            new ParameterDesc(null, (byte) 2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"), void.class, true,
                              false, false, false, true, true);
        // The single fault uses the ContextMenuException QName in all four QName slots and names
        // the SOAPFaultException class. initTypeMappings maps that same QName to SOAPElement.class
        // rather than to a bean class.
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                 "ContextMenuException"),
                          QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                 "ContextMenuException"),
                          "javax.xml.rpc.soap.SOAPFaultException",
                          QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                 "ContextMenuException"),
                          QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                 "ContextMenuException"))
        };
        // The local part of the operation QName equals the Java operation name, both in the impl
        // namespace. The message names set below follow the same pattern, adding Request and
        // Response suffixes.
        deleteLaunchEntriesForPortalPagesOp =
                new OperationDesc("deleteLaunchEntriesForPortalPages",
                                  QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                         "deleteLaunchEntriesForPortalPages"),
                                  params, returnDesc, faults, null);
        // inputMessageQName and inputName must agree (deleteLaunchEntriesForPortalPagesRequest).
        // outputMessageQName and outputName must likewise agree, using the Response suffix.
        deleteLaunchEntriesForPortalPagesOp.setOption("inputMessageQName",
                                                      QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                             "deleteLaunchEntriesForPortalPagesRequest"));
        deleteLaunchEntriesForPortalPagesOp.setOption("outputName",
                                                      "deleteLaunchEntriesForPortalPagesResponse");
        deleteLaunchEntriesForPortalPagesOp.setOption("targetNamespace",
                                                      "http://impl.contextmenu.datastore.webservice.isclite.ibm.com");
        deleteLaunchEntriesForPortalPagesOp.setOption("buildNum", "b0620.02");
        // ServiceQName and portTypeQName are the same in all three operations (ContextMenuService
        // and ContextMenu). They tie each description to the single port registered in
        // initOperationDescriptions.
        deleteLaunchEntriesForPortalPagesOp.setOption("ServiceQName",
                                                      QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                             "ContextMenuService"));
        deleteLaunchEntriesForPortalPagesOp.setOption("outputMessageQName",
                                                      QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                             "deleteLaunchEntriesForPortalPagesResponse"));
        deleteLaunchEntriesForPortalPagesOp.setOption("inputName",
                                                      "deleteLaunchEntriesForPortalPagesRequest");
        deleteLaunchEntriesForPortalPagesOp.setOption("portTypeQName",
                                                      QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                             "ContextMenu"));
        // All three operations are set to wrapped style. The style is set last, after all the
        // options, and the finished description is returned to be placed in its one-element list.
        deleteLaunchEntriesForPortalPagesOp.setStyle(Style.WRAPPED);
        return deleteLaunchEntriesForPortalPagesOp;
    }

    /**
     * Describes the lookup operation. It takes six array inputs in a fixed order (launch types,
     * excluded application IDs, resource context filters, resource naming attributes, substitution
     * variables, options) and returns an array of LaunchEntryWS. It declares no faults.
     */
    private static OperationDesc buildGetLaunchEntriesOp() {
        OperationDesc getLaunchEntriesOp = null;
        // The array index of each parameter fixes its position in the operation. The
        // params[n].setOption calls below depend on that order, so inserting a parameter means
        // shifting every index after it.
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "launchTypesWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_LaunchTypeWS"),
                              LaunchTypeWS[].class, false, false, false, false,
                              true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "excludeApplicationIDsWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_ExcludeApplicationIDWS"),
                              ExcludeApplicationIDWS[].class, false, false,
                              false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "resourceContextFiltersWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_ResourceContextFiltersWS"),
                              ResourceContextFiltersWS[].class,
                              false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "resourceNamingAttributesWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_ResourceNamingAttributesWS"),
                              ResourceNamingAttributesWS[].class, false, false,
                              false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "substitutionVariablesWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_SubstitutionVariableWS"),
                              SubstitutionVariableWS[].class, false, false,
                              false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "optionWS"), (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_OptionWS"),
                              OptionWS[].class, false, false, false, false,
                              true, false)
        };
        params[0].setOption("partName",
                            "ArrayOf_tns2_nillable_LaunchTypeWS");
        params[0].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_LaunchTypeWS");
        params[1].setOption("partName",
                            "ArrayOf_tns2_nillable_ExcludeApplicationIDWS");
        params[1].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ExcludeApplicationIDWS");
        params[2].setOption("partName",
                            "ArrayOf_tns2_nillable_ResourceContextFiltersWS");
        params[2].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceContextFiltersWS");
        params[3].setOption("partName",
                            "ArrayOf_tns2_nillable_ResourceNamingAttributesWS");
        params[3].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceNamingAttributesWS");
        params[4].setOption("partName",
                            "ArrayOf_tns2_nillable_SubstitutionVariableWS");
        params[4].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_SubstitutionVariableWS");
        params[5].setOption("partName", "ArrayOf_tns2_nillable_OptionWS");
        params[5].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_OptionWS");
        // The return element is named getLaunchEntriesReturn, with an empty namespace, and is
        // typed as the impl-namespace LaunchEntryWS array. It gets the same partName and
        // partQNameString options as the inputs.
        ParameterDesc returnDesc =
            new ParameterDesc(QNameTable.createQName("",
                                                     "getLaunchEntriesReturn"),
                              (byte) 2,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_LaunchEntryWS"),
                              LaunchEntryWS[].class, true, false, false, false,
                              true, false);
        returnDesc.setOption("partName",
                             "ArrayOf_tns2_nillable_LaunchEntryWS");
        returnDesc.setOption("partQNameString",
                             "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_LaunchEntryWS");
        // An empty array, not null, states that the operation declares no faults.
        // buildGetLaunchEntryDetailsOp does the same.
        FaultDesc[] faults = new FaultDesc[0];
        getLaunchEntriesOp =
                new OperationDesc("getLaunchEntries",
                                  QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                         "getLaunchEntries"),
                                  params, returnDesc, faults, null);
        getLaunchEntriesOp.setOption("inputMessageQName",
                                     QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                            "getLaunchEntriesRequest"));
        getLaunchEntriesOp.setOption("outputName",
                                     "getLaunchEntriesResponse");
        getLaunchEntriesOp.setOption("targetNamespace",
                                     "http://impl.contextmenu.datastore.webservice.isclite.ibm.com");
        getLaunchEntriesOp.setOption("buildNum", "b0620.02");
        getLaunchEntriesOp.setOption("ServiceQName",
                                     QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                            "ContextMenuService"));
        getLaunchEntriesOp.setOption("outputMessageQName",
                                     QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                            "getLaunchEntriesResponse"));
        // Uses the same Request/Response naming as the delete operation: getLaunchEntriesRequest
        // for input and getLaunchEntriesResponse for output.
        getLaunchEntriesOp.setOption("inputName", "getLaunchEntriesRequest");
        getLaunchEntriesOp.setOption("portTypeQName",
                                     QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                            "ContextMenu"));
        getLaunchEntriesOp.setStyle(Style.WRAPPED);
        return getLaunchEntriesOp;
    }

    /**
     * Describes the detail operation. It takes one LaunchEntryWS, not an array, followed by the
     * same five arrays that fill positions 2 to 6 of getLaunchEntries, and it returns a single
     * LaunchEntryWS. The launch-type array of getLaunchEntries has no counterpart here.
     */
    private static OperationDesc buildGetLaunchEntryDetailsOp() {
        OperationDesc getLaunchEntryDetailsOp = null;
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "launchEntryWS"),
                              (byte) 1,
                              QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "LaunchEntryWS"),
                              LaunchEntryWS.class, false, false, false, false,
                              true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "excludeApplicationIDsWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_ExcludeApplicationIDWS"),
                              ExcludeApplicationIDWS[].class, false, false,
                              false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "resourceContextFiltersWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_ResourceContextFiltersWS"),
                              ResourceContextFiltersWS[].class,
                              false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "resourceNamingAttributesWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_ResourceNamingAttributesWS"),
                              ResourceNamingAttributesWS[].class, false, false,
                              false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                                                     "substitutionVariablesWS"),
                              (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_SubstitutionVariableWS"),
                              SubstitutionVariableWS[].class, false, false,
                              false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "optionWS"), (byte) 1,
                              QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "ArrayOf_tns2_nillable_OptionWS"),
                              OptionWS[].class, false, false, false, false,
                              true, false)
        };
        // For this single bean parameter, partName is just LaunchEntryWS and partQNameString uses
        // the non-impl namespace. Both match the type QName passed to its constructor.
        params[0].setOption("partName", "LaunchEntryWS");
        params[0].setOption("partQNameString",
                            "{http://contextmenu.datastore.webservice.isclite.ibm.com}LaunchEntryWS");
        params[1].setOption("partName",
                            "ArrayOf_tns2_nillable_ExcludeApplicationIDWS");
        params[1].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ExcludeApplicationIDWS");
        params[2].setOption("partName",
                            "ArrayOf_tns2_nillable_ResourceContextFiltersWS");
        params[2].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceContextFiltersWS");
        params[3].setOption("partName",
                            "ArrayOf_tns2_nillable_ResourceNamingAttributesWS");
        params[3].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_ResourceNamingAttributesWS");
        params[4].setOption("partName",
                            "ArrayOf_tns2_nillable_SubstitutionVariableWS");
        params[4].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_SubstitutionVariableWS");
        params[5].setOption("partName", "ArrayOf_tns2_nillable_OptionWS");
        params[5].setOption("partQNameString",
                            "{http://impl.contextmenu.datastore.webservice.isclite.ibm.com}ArrayOf_tns2_nillable_OptionWS");
        // The return reuses the non-impl LaunchEntryWS type QName and LaunchEntryWS.class. A value
        // returned here and one element of the getLaunchEntries array therefore map to the same
        // class.
        ParameterDesc returnDesc =
            new ParameterDesc(QNameTable.createQName("",
                                                     "getLaunchEntryDetailsReturn"),
                              (byte) 2,
                              QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                     "LaunchEntryWS"),
                              LaunchEntryWS.class, true, false, false, false,
                              true, false);
        returnDesc.setOption("partName", "LaunchEntryWS");
        returnDesc.setOption("partQNameString",
                             "{http://contextmenu.datastore.webservice.isclite.ibm.com}LaunchEntryWS");
        FaultDesc[] faults = new FaultDesc[0];
        getLaunchEntryDetailsOp =
                new OperationDesc("getLaunchEntryDetails",
                                  QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                         "getLaunchEntryDetails"),
                                  params, returnDesc, faults, null);
        getLaunchEntryDetailsOp.setOption("inputMessageQName",
                                          QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                 "getLaunchEntryDetailsRequest"));
        getLaunchEntryDetailsOp.setOption("outputName",
                                          "getLaunchEntryDetailsResponse");
        getLaunchEntryDetailsOp.setOption("targetNamespace",
                                          "http://impl.contextmenu.datastore.webservice.isclite.ibm.com");
        getLaunchEntryDetailsOp.setOption("buildNum", "b0620.02");
        getLaunchEntryDetailsOp.setOption("ServiceQName",
                                          QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                 "ContextMenuService"));
        getLaunchEntryDetailsOp.setOption("outputMessageQName",
                                          QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                 "getLaunchEntryDetailsResponse"));
        getLaunchEntryDetailsOp.setOption("inputName",
                                          "getLaunchEntryDetailsRequest");
        getLaunchEntryDetailsOp.setOption("portTypeQName",
                                          QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                                 "ContextMenu"));
        getLaunchEntryDetailsOp.setStyle(Style.WRAPPED);
        return getLaunchEntryDetailsOp;
    }

    /**
     * Builds the QName-to-Class table that getJavaType and getTypeMappings read. Every type used
     * by a parameter, return or fault above has an entry here; for example,
     * ArrayOf_tns2_nillable_OptionWS in the impl namespace maps to OptionWS[].class, matching the
     * optionWS parameter of all three operations.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // The first eight entries use the impl namespace and cover the array types named in the
        // operation descriptions. The entries after them use the non-impl namespace for the bean
        // classes and their own arrays, except the ContextMenuException entry.
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_xsd_nillable_string"),
                         String[].class);
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_tns2_nillable_LaunchTypeWS"),
                         LaunchTypeWS[].class);
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_tns2_nillable_ExcludeApplicationIDWS"),
                         ExcludeApplicationIDWS[].class);
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_tns2_nillable_ResourceContextFiltersWS"),
                         ResourceContextFiltersWS[].class);
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_tns2_nillable_ResourceNamingAttributesWS"),
                         ResourceNamingAttributesWS[].class);
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_tns2_nillable_SubstitutionVariableWS"),
                         SubstitutionVariableWS[].class);
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_tns2_nillable_OptionWS"),
                         OptionWS[].class);
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_tns2_nillable_LaunchEntryWS"),
                         LaunchEntryWS[].class);
        // LaunchEntryWS, OptionWS and the other bean classes are keyed by the non-impl namespace.
        // A call to getJavaType with the impl namespace and local part LaunchEntryWS finds nothing
        // and returns null.
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "LaunchEntryWS"),
                         LaunchEntryWS.class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "OptionWS"),
                         OptionWS.class);
        // The fault QName maps to SOAPElement.class rather than to a bean class. It is the same
        // QName that buildDeleteLaunchEntriesForPortalPagesOp passes to its FaultDesc.
        typeMappings.put(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ContextMenuException"),
                         SOAPElement.class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "LaunchTypeWS"),
                         LaunchTypeWS.class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ExcludeApplicationIDWS"),
                         ExcludeApplicationIDWS.class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ResourceContextFiltersWS"),
                         ResourceContextFiltersWS.class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ResourceNamingAttributesWS"),
                         ResourceNamingAttributesWS.class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "SubstitutionVariableWS"),
                         SubstitutionVariableWS.class);
        // These non-impl types (NameValueWS, LaunchedApplicationParameterWS and their arrays)
        // appear in no operation parameter or return above. They are registered only in this
        // table.
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOfNameValueWS"),
                         NameValueWS[].class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "NameValueWS"),
                         NameValueWS.class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOfLaunchedApplicationParameterWS"),
                         LaunchedApplicationParameterWS[].class);
        // Has the same local part as the impl entry at the top but a different namespace, so it is
        // a second key, not an overwrite. Both keys map to String[].class.
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOf_xsd_nillable_string"),
                         String[].class);
        // LaunchEntryWS[].class can be reached from two keys: ArrayOf_tns2_nillable_LaunchEntryWS
        // in the impl namespace and ArrayOfLaunchEntryWS here. A search from a Class back to a
        // QName would find more than one key.
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "ArrayOfLaunchEntryWS"),
                         LaunchEntryWS[].class);
        typeMappings.put(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
                                                "LaunchedApplicationParameterWS"),
                         LaunchedApplicationParameterWS.class);
        // After this the field holds a read-only view, and getTypeMappings hands that view out
        // directly. No key is put twice, so the table holds 22 entries: 8 from the first block and
        // 14 after it.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the shared read-only map itself. Every caller sees the same 22-entry view, and any
     * put on it throws UnsupportedOperationException.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }
    /**
     * Looks the QName up by namespace and local part. Every stored value is a Class, so the cast
     * cannot fail. A QName that is not registered, such as the impl namespace with local part
     * NameValueWS, gives null.
     */
    public Class getJavaType(QName xmlName) {
        return (Class) typeMappings.get(xmlName);
    }
    /**
     * Returns the inner operation map for the port. For "ContextMenu" it has keys
     * deleteLaunchEntriesForPortalPages, getLaunchEntries and getLaunchEntryDetails, and any other
     * name gives null. The returned map is the unwrapped HashMap built in
     * initOperationDescriptions.
     */
    public Map getOperationDescriptions(java.lang.String portName) {
        return (Map) operationDescriptions.get(portName);
    }
    /**
     * Looks up the port first, then the operation. ("ContextMenu", "getLaunchEntries") yields a
     * one-element list holding the description from buildGetLaunchEntriesOp. ("ContextMenu",
     * "unknownOp") yields null from the inner get, and ("OtherPort", "getLaunchEntries") yields
     * null at the check below.
     */
    public List getOperationDescriptions(java.lang.String portName,
                                         java.lang.String operationName) {
        Map map = (Map) operationDescriptions.get(portName);
        // For an unknown port the outer get returns null. Checking here keeps that null from being
        // dereferenced and gives both kinds of miss the same null result.
        if (map != null) {
            return (List) map.get(operationName);
        }
        return null;
    }
}

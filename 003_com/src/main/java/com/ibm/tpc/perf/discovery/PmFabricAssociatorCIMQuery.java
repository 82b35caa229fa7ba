/*
 * Builds a CIM query for one switch, port or existing CIM instance and submits it as a job to the
 * JobEngine on the CIM scanner queue, targeting the first CIMOM given. The constructor keeps a
 * query template; each process call clones it and fills in the instance's key properties, class
 * name and object path. When persist is set, the call also chains a second job on the CIM parser
 * queue. Switch and port entities are turned into CIM instances from keys looked up in the
 * database through PmFabricUtilities. A failure still produces a job, which is added without a
 * queue and completed at once with return code 99, and process then returns rc 1.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.cimom.CIMScanner;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMParser;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

public final class PmFabricAssociatorCIMQuery extends DiscoverProcess {
    private static ILoggingService LOGGING_SERVICE =
        PmControl.getInstance().getLoggingService();

    private static ILoggingService getLoggingService() {
        return LOGGING_SERVICE;
    }

    private static final String CLASSNAME = PmFabricAssociatorCIMQuery.class.getName();

    /**
     * process never changes this template; each call fills in a clone of it.
     */
    private Query queryTemplate = null;
    private String entityName = null;
    private String entityClass = null;
    /**
     * When true, a parse job is chained after the scan job so the results are processed further.
     */
    private boolean persist;

    private static final int ERR_CIMKEYS = 4087;


    public PmFabricAssociatorCIMQuery(String description, Query query, String entityName, String entityClass, boolean persist) {
        // The required parameters are CIMOM as a String array and the configured entity name with
        // the configured class, paired by position.
        super(description, false, new String[] {"CIMOM", entityName}, new String[] {String[].class.getName(), entityClass});
        this.queryTemplate = query;
        String methodName = "PmFabricAssociatorCIMQuery()";
        getLoggingService().traceEntry(CLASSNAME, methodName);

        //output query that was received
        String ts1 = new StringBuffer(512)
            .append("Query received by constructor: ").append(this.queryTemplate.toString()).toString();
        getLoggingService().traceMsg(CLASSNAME, methodName, ts1);

        this.entityName = entityName;
        this.entityClass = entityClass;
        this.persist = persist;
        getLoggingService().traceExit(CLASSNAME, methodName, "Instantiation completed ...");
    }

    @Override
    public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException, TPCServerException {
       String methodName = "process()";
       getLoggingService().traceEntry(CLASSNAME, methodName);
       String[] cimom = null;
       Query query = null;
       CIMProperty[] properties = null;
       String temp = null;

       Exception exc = null;
       TPCResult result = new TPCResult(0);
       try {
           // Only cimom[0] is used below, as the job's resource id and the start of its request
           // id; the whole array becomes the job target.
           cimom = (String[]) getParameter(parameters, "CIMOM", String[].class.getName());
           if (getLoggingService().isTracing(4)) {
               temp = new StringBuffer(512)
                        .append("Attempting to get parameter named ").append(this.entityName)
                        .append(" of type: ").append(this.entityClass).toString();
               getLoggingService().debugMax(CLASSNAME, methodName, temp);
           }

           //conversion throws TPCServerException if it could not obtain the switch keys
           Object inputEntity = getParameter(parameters, entityName, entityClass);
           CIMInstance instance = convertToCIMInstanceIfRequired(cimom[0], inputEntity);

           // Null comes from a port whose CIM keys are not found in the database; it is reported
           // as message 4093, the value of MSGID_ERR_CIM_CONVERSION_FAILED.
           if (instance == null) {
               TPCMessage tm = com.ibm.tpc.perf.MsgUtil.getMsg(
                       4093, 'E');
                throw new TPCServerException(tm);
           }
           if (getLoggingService().isTracing(4))
           {
               temp = new StringBuffer(512)
               .append("Got instance; object Path of instance: ").append(instance.getObjectPath())
               .append(", class name of instance: ").append(instance.getClassName())
               .append("\n Continuing with PmFabricAssociatorCIMQuery ..").toString();
               getLoggingService().debugMax(CLASSNAME, methodName, temp);
           }

           properties = instance.getKeys();
           // Cloning leaves the template unchanged for the next call.
           query = (Query) queryTemplate.clone();
           {
               if (getLoggingService().isTracing(4))
               {
                   temp = new StringBuffer(512)
                       .append("Building up query, value so far: ")
                       .append(query.toString()).toString();
                   getLoggingService().debugMax(CLASSNAME, methodName, temp);
               }
               query.setProperties(properties);
               query.setClassName(instance.getClassName());
               query.setCOP(instance.getObjectPath());
               if (getLoggingService().isTracing(4))
               {
                   temp = new StringBuffer(512)
                       .append("Value of Query.ClassName: ").append(query.getClassName())
                       .append(", Query.COP: ").append(query.getCOP())
                       .append(", instance properties: ").append(properties.toString())
                       .append("\n Query to CIMScanner: ").append(query.toString()).toString();
                   getLoggingService().debugMax(CLASSNAME, methodName, temp);
               }

           }
       } catch (Exception e) {
           // The exception is kept rather than thrown so that the finally block can still record a
           // job describing the failure.
           exc = e;
       } finally {

           JobInfo job = new JobInfo();
           job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());

           job.setResourceQueue(CIMScanner.queueName);
           job.setResourceId(cimom[0]);

           if (exc == null) {
               // The request id joins the CIMOM, the command, the class, association and result
               // class names, and the key properties.
               job.setRequestId(cimom[0] + ":" + query.getCmd() + ":" + query.getClassName() + query.getAssocClassName() + query.getResultClassName()
                   + properties);
               job.setRequest(query);
               job.setTarget(cimom);

               if (persist) {
                   // A copy of the scan job is moved to the parser queue and attached as its next
                   // job, so parsing follows scanning.
                   JobInfo processJob = (JobInfo)job.clone();
                   processJob.setResourceQueue(CIMParser.queueName);
                   job.setNextJob(processJob);
               }
               JobEngine.getInstance().addJob(job);
           } else {
               //add it without a resource queue.
               job.setResourceQueue(null);
               // On failure the job is added to the engine without a resource queue. It then gets
               // the scanner queue, the caught exception as its response and return code 99, and
               // is completed as failed.
               JobEngine.getInstance().addJob(job);

               //now set the details and 'complete' it with a return code of failure.
               job.setResourceQueue(CIMScanner.queueName);
               job.setResponse(new ObjectResponse(exc, null));
               job.setReturnCode(99);
               job.complete(false);
               // rc 1 tells the caller that no query was submitted; on success rc stays at 0.
               result.setRc(1);
           }
       }
       getLoggingService().traceExit(CLASSNAME, methodName, "true");
       return result;
    }

    /**
     * Utility method to convert the provided object to a CIMInstance object if required. If it is already a CIMInstance object,
     * it simply returns the supplied object back.
     */
    private CIMInstance convertToCIMInstanceIfRequired(String cimomUrl, Object inputEntity) throws ParameterException, TPCServerException {
        CIMInstance instance = null;

        if (inputEntity instanceof Switch) {
            instance = convertToSwitchCIMInstance(cimomUrl, (Switch)inputEntity);
        }
        else if (inputEntity instanceof Port) {
            instance = convertToPortCIMInstance(cimomUrl, (Port)inputEntity);
        }
        else if (inputEntity instanceof CIMInstance) {
            // An instance that is already a CIMInstance is used unchanged, without any database
            // lookup.
            instance = (CIMInstance) inputEntity;
        } else {
            throw new ParameterException("INVALID i/p object: [" + inputEntity + "]");
        }

        return instance;
    }

    /**
     * Looks up the switch's CIM keys from the CIMOM URL and the switch WWN, then builds the
     * instance from the Name, CreationClassName and Namespace entries, each read through
     * getParameter as a String.
     */
    private CIMInstance convertToSwitchCIMInstance(String cimomUrl, Switch entity) throws ParameterException, TPCServerException {
        String methodName = "convertToSwitchCIMInstance()";
        String wwn = null;
        String name = null;
        String cimCreationClassName = null;
        String namespace = null;

        wwn = entity.getSwitchWwn();

        Hashtable keys = null;
        Exception exc = null;
        try {
            //do a DB lookup to obtain the keys
            keys = PmFabricUtilities.getSwitchCIMKeysFromDb(cimomUrl, wwn);
        } catch (Exception e) {
           exc = e;
           getLoggingService().traceException(this, methodName, e);
        }

        // Unlike the port case, a lookup exception or a null result is raised here as a
        // TPCServerException carrying warning 4087 and the switch name, with any lookup exception
        // as the cause.
        if (keys == null) {
            getLoggingService().
                traceExit(CLASSNAME, "convertToSwitchCIMInstance()", "Couldnt retrieve CIM keys of switch from DB, returning exception.");
            TPCMessage msg = MsgUtil.getMsg(ERR_CIMKEYS, 'W', cimomUrl, generateSwitchName(entity));
            throw new TPCServerException(msg, exc);
        }

        name = (String)getParameter(keys, "Name", String.class.getName());
        cimCreationClassName = (String)getParameter(keys, "CreationClassName", String.class.getName());
        namespace = (String)getParameter(keys, "Namespace", String.class.getName());

        //using its keys build a cim switch instance and return
        CIMInstance instance = PmFabricUtilities.buildSwitchCIMInstance(namespace, name, cimCreationClassName);
        return instance;
    }

    /**
     * Keys are looked up by port id. Missing keys return null, which process reports as message
     * 4093. Five entries are read, with DeviceID supplying the port name.
     */
    private CIMInstance convertToPortCIMInstance(String cimomUrl, Port entity) throws ParameterException {
        String methodName = "convertToPortCIMInstance()";
        String name = null;
        String cimCreationClassName = null;
        String namespace = null;
        String sysName = null;
        String cimSysCreationClassName = null;

        int entityId = entity.getPortId();

        //do a DB lookup to obtain the keys
        Hashtable keys = PmFabricUtilities.getPortCIMKeysFromDb(cimomUrl, entityId);

        if (keys == null) {
            getLoggingService().
                traceExit(CLASSNAME, "convertToPortCIMInstance()", "Couldnt retrieve CIM keys of switch port from DB, returning <null>");
            return null;
        }

        name = (String)getParameter(keys, "DeviceID", String.class.getName());
        cimCreationClassName = (String)getParameter(keys, "CreationClassName", String.class.getName());
        namespace = (String)getParameter(keys, "Namespace", String.class.getName());
        sysName = (String)getParameter(keys, "SystemName", String.class.getName());
        cimSysCreationClassName = (String)getParameter(keys, "SystemCreationClassName", String.class.getName());

        //using its keys build a cim port instance and return
        CIMInstance instance = PmFabricUtilities.buildPortCIMInstance(namespace, name, cimCreationClassName, sysName, cimSysCreationClassName);
        return instance;
    }

    /**
     * Picks the display name, else the logical name, else the WWN. The WWN is appended in
     * parentheses when the chosen name differs from it ignoring case. For example, display name
     * "core1" with WWN "AB12" gives "core1(AB12)", a display name of "ab12" gives "ab12", and null
     * for both names gives "AB12".
     */
    private static String generateSwitchName(Switch entity)
    {
        //obtain the switch display name in order of preference: display name, logical name, wwn

        String swname = entity.getDisplayName();

        if (swname == null)
        {
            swname = entity.getLogicalName();
        }

        if (swname == null)
        {
            swname = entity.getSwitchWwn();
        }
        else if ( !(swname.equalsIgnoreCase(entity.getSwitchWwn())) )
        {
            swname += '(' + entity.getSwitchWwn() + ')';
        }

        return swname;
    }

}

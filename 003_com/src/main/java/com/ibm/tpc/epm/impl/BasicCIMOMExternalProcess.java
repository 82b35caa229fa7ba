package com.ibm.tpc.epm.impl;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

/**
 * Base program to represent a job to be executed on behalf of a CIMOM
 * participant.
 *
 */
public class BasicCIMOMExternalProcess extends BasicExternalProcess implements IExternalProcess, Cloneable {

    protected CIMOM cimom = null;
    protected Properties inputParams = null;
    /**
     * Field, not a constant, so each instance and the copy constructor carry their own value: 1000
     * * 120 = 120000 ms.
     */
    protected int DEFAULT_TASK_TIMEOUT = 1000 * 120; /* Default SubJob is 2 minutes. */
    protected String subscribedCIMOMs;
    protected String subscribedDevices;
    protected String entities;
    private String cSJHdlrClassName = null;
    private String cSJSlctrClassName = null;

    public BasicCIMOMExternalProcess(final BasicCIMOMExternalProcess that) {
        super(that);
        try {
            // The CIMOM is cloned, not shared, so later changes to one process's CIMOM do not
            // reach the copy.
            this.cimom = that.cimom == null ? null : that.cimom.clone();
        } catch (CloneNotSupportedException e) {
            // The checked exception cannot leave a constructor without a throws clause, so it is
            // wrapped in an Error, which clone() then turns back into CloneNotSupportedException.
            throw new InstantiationError(e.toString());
        }
        this.cSJHdlrClassName = that.cSJHdlrClassName;
        this.cSJSlctrClassName = that.cSJSlctrClassName;
        this.DEFAULT_TASK_TIMEOUT = that.DEFAULT_TASK_TIMEOUT;
        // The copy gets its own Properties so edits to one process's parameters do not show in the
        // other; a null source stays null.
        if (that.inputParams != null) {
            this.inputParams = new Properties();
            this.inputParams.putAll(that.inputParams);
        }
    }

    /**
     * Constructor
     * 
     * @param pRequest -- The PR request which will generate the sub-job.
     * @param cimom -- the SMI-S Provider.
     * @param pSubJob -- the SMI-S Task.
     * @param launchBaseName -- the sub-job launcher mechanism.
     * @param operation -- type discovery, monitor...
     */
    public BasicCIMOMExternalProcess(final Request pRequest, final CIMOM cimom,
            final  JobInfo pSubJob,
            final String launchBaseName, final String operation) {
        super();
        this.cimom = cimom;
        this.inputParams = new Properties();
        this.launch_BaseName = launchBaseName;
        if (cimom != null) {
            setCredential(cimom.getPassword());
        }
        // Only "CP1", in any case, means probe; null and every other operation, including the
        // event and listener operations, are treated as discovery.
        if (operation != null && operation.compareToIgnoreCase("CP1") == 0) { 
            // Probe
            setOperation("probe");
            this.jobType = JobType.PROBE;
        }
        else {
        	setOperation("discovery");
        	this.jobType = JobType.DISCOVERY;
        }

        //If the operation is not subscription or listener, then populate required IDs
        if( operation != null && (!operation.equalsIgnoreCase("event_subscription") && !operation.equalsIgnoreCase("event_unsubscription") && 
        		!operation.equalsIgnoreCase("start_listener"))){
        	setJobId(pRequest.getJobPrefix() + "-" +  pRequest.getDeviceServerRunNumber());
        	populateJobIDs(pRequest, cimom, pSubJob);
        }

    }


    /**
     * Constructor
     * 
     * @param cim -- the CIMOM
     * @param launchBaseName -- the Launcher mechanism.
     * @param inputParams -- the Properties that were provided to the SMI-S Provider.
     */
    public BasicCIMOMExternalProcess(final CIMOM cim,
                                final String launchBaseName, Properties inputParams ) {
        super();
        this.cimom = cim;
        this.inputParams = inputParams;
        // A null cim throws NullPointerException here, unlike the other constructor, which allows
        // a null CIMOM.
        setCredential(cimom.getPassword()); // Need to specify the credential (even if blank).
        this.launch_BaseName = launchBaseName;
        
    }

    /** Hands the process the given password, encrypted. */
    public void setDecryptedPassword(String pPassword) throws IllegalArgumentException {
        try {
            setCredential(SRMCrypto.encrypt(pPassword));
        } catch (Exception exc) {
            throw new IllegalArgumentException("Password encryption error for subjob " + getSubJobId(), exc);
        }
    }

    /**
     * Store the input properties to the given stream.
     * 
     * @param outStream
     * @throws IOException
     */
    @Override
    protected void storeSubJobProperties(OutputStream outStream) throws IOException {

        // A null inputParams, possible through the three-argument constructor, throws
        // NullPointerException here.
        inputParams.store(outStream, "Base Parameters");

    }

    /**
     * @return the Sub Job Selector Class Name.
     */
    protected String getSJSslctrCLassName() {
        return this.cSJSlctrClassName;
    }

    /**
     * @param pString - Class Name
     */
    protected void setSJSlctrClassName(final String pString) {
        this.cSJSlctrClassName = pString;
    }

    /**
     * Fill in the SMI-S Provider details into the Properties object.
     * 
     * @param properties -- Properties object with details on the SMI-S.
     */
    @Override
    protected void fillBaseProperties(Properties properties) {
        super.fillBaseProperties(properties);
        if (getSJHdlrClassName() != null) {
            properties.setProperty("ep_sjhandler", getSJHdlrClassName());
        }
        if (getSJSslctrCLassName() != null) {
            properties.setProperty("ep_sjselector", getSJSslctrCLassName());
        }
        properties.setProperty("SMIS_TASK", this.getOperation());
        if (cimom != null) {
            String name = this.cimom.getName();
            if ( (name != null) && (!name.isEmpty())) {
                properties.setProperty("SMIS_SYSTEM", name);
            }
            // Properties.setProperty rejects null values, so a CIMOM with a null protocol,
            // namespace, user or password throws NullPointerException here.
            properties.setProperty("SMIS_PROTOCOL", this.cimom.getProtocol());
            URL url = null;
            try {
                url = new URL(this.cimom.getServiceUrl());
            } catch (MalformedURLException e) {
                // Don't Care.
                e.printStackTrace();
            }
            // A malformed service URL only skips SMIS_HOST and SMIS_PORT; the other properties are
            // still filled.
            if (url != null) {
                properties.setProperty("SMIS_HOST", url.getHost());
                // URL.getPort returns -1 when the URL gives no explicit port, so SMIS_PORT can be
                // "-1" rather than the scheme's default.
                properties.setProperty("SMIS_PORT", String.valueOf(url.getPort()));
            }
            properties.setProperty("SMIS_INTEROP", this.cimom.getInteropSchemaNamespace());
            // SMIS_INTEROP and SMIS_NAMESPACE both take the interop namespace, so the two always
            // hold the same value.
            properties.setProperty("SMIS_NAMESPACE", this.cimom.getInteropSchemaNamespace());
            properties.setProperty("SMIS_USER", this.cimom.getUserId());
            properties.setProperty("SMIS_PASSWORD", this.cimom.getEncryptedPassword());
            properties.setProperty("SMIS_PROTOCOL", this.cimom.getProtocol());
        }
    }

    /**
     * Return the Sub Job Handler Class Name.
     * 
     * @return the class name.
     */
    protected String getSJHdlrClassName() {
        return this.cSJHdlrClassName;
    }


    /**
     * Sets the Sub Job Handler Class Name.
     * 
     * @param pString - the class name
     */
    protected void setSJHdlrClassName(final String pString) {
        this.cSJHdlrClassName = pString;
    }

    /** Return CIMOM
     * @return the CIMOM
     */
    public CIMOM getCimom() {
        return this.cimom;
    }


    /**
     * Generate the Sub Job Properties.
     */
    @Override
    protected void generateSubJobProperties( Properties inputProperties ) {
        //Copy the inputParams into the given properties
        if (this.inputParams != null)
            inputProperties.putAll(this.inputParams);

    }
    
    /** 
     * @return the entities
     */
    public String getEntities() {
        return entities;
    }
    /** 
     * @param entities the entities to set
     */
    public void setEntities(Set<Entity> entities) {
        // Entities are joined one per line; the trailing newline is dropped, so two entities give
        // "a\nb" and an empty set gives "".
        String entitiesString = "";
        for (Entity entity : entities) {
            entitiesString+=entity.toString() + "\n";
        }
        this.entities=entitiesString.isEmpty() ? entitiesString : entitiesString.substring(0, entitiesString.length() - 1);
    }

    /**
     * Return the name of the managed devices file.
     */
    public String getManagedDevicesFilename() {
        return "devices.txt";
    }

    @Override
    public BasicCIMOMExternalProcess clone() throws CloneNotSupportedException {
        BasicCIMOMExternalProcess cloned = null;
        try {
            // The copy constructor is used instead of super.clone(), so cloned fields follow its
            // copy rules, including the cloned CIMOM and a separate Properties.
            cloned = new BasicCIMOMExternalProcess(this);
        } catch (Exception e) {
            CloneNotSupportedException cnse = new CloneNotSupportedException(e.getMessage());
            throw cnse;
        }
        return cloned;
    }
}

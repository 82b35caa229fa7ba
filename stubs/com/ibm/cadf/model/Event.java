/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A CADF event: who (initiator) did what (action) to what (target), with which outcome, as seen
 * by whom (observer), and when.
 */
public class Event implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TYPE_URI = "http://schemas.dmtf.org/cloud/audit/1.0/event";

    private final String typeURI = TYPE_URI;
    private String id;
    private String eventType;
    private String eventTime;
    private String action;
    private String outcome;
    private Resource initiator;
    private Resource target;
    private Resource observer;
    private List<Attachment> attachments;

    public String getTypeURI() {
        return typeURI;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public Resource getInitiator() {
        return initiator;
    }

    public void setInitiator(Resource initiator) {
        this.initiator = initiator;
    }

    public Resource getTarget() {
        return target;
    }

    public void setTarget(Resource target) {
        this.target = target;
    }

    public Resource getObserver() {
        return observer;
    }

    public void setObserver(Resource observer) {
        this.observer = observer;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void addAttachment(Attachment attachment) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        attachments.add(attachment);
    }
}

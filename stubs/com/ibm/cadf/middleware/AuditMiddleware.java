/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.middleware;

import com.ibm.cadf.model.Credential;
import com.ibm.cadf.model.Event;
import com.ibm.cadf.model.Host;
import com.ibm.cadf.model.Identifier;
import com.ibm.cadf.model.Resource;
import com.ibm.cadf.util.TimeStampUtils;

import java.util.Properties;

/**
 * Builds CADF events from an audit context. Its settings (audit.conf) may name the parties that
 * the context leaves out: initiator.name, target.name, observer.name.
 */
public class AuditMiddleware {

    private final String format;
    private Properties properties = new Properties();

    public AuditMiddleware(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setProperties(Properties properties) {
        this.properties = properties != null ? properties : new Properties();
    }

    public Event createEvent(String action, String outcome, AuditContext context) {
        Event event = new Event();
        event.setId(Identifier.generateUniqueId());
        event.setEventTime(TimeStampUtils.getCurrentTime());
        event.setAction(action);
        event.setOutcome(outcome);

        Resource initiator = resource(context.getIniatorName(), "initiator.name");
        if (context.getInitiatorIP() != null) {
            Host host = new Host();
            host.setAddress(context.getInitiatorIP());
            initiator.setHost(host);
        }
        event.setInitiator(initiator);

        Resource target = resource(context.getTargetName(), "target.name");
        if (context.getTargetUsername() != null) {
            target.setCredential(new Credential(context.getTargetUsername()));
        }
        event.setTarget(target);

        event.setObserver(resource(context.getObserverName(), "observer.name"));
        return event;
    }

    private Resource resource(String name, String defaultKey) {
        Resource resource = new Resource();
        resource.setId(Identifier.generateUniqueId());
        resource.setName(name != null ? name : properties.getProperty(defaultKey));
        return resource;
    }
}

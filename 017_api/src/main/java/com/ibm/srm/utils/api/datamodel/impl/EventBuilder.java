/*
 * Builds Event objects in place. The class is itself an Event, every setter writes an inherited
 * field and returns this, and build returns that same object, so setters called after build still
 * alter the result. Enum setters turn null into the enum's number-0 value, while clear resets
 * every field to null, 0 or false. The eventInstances list is created on the first add.
 * mergeJsonObject reads a JSON object key by key through the same setters and appends list entries
 * rather than replacing them.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.Event;
import com.ibm.srm.utils.api.datamodel.EventCategory;
import com.ibm.srm.utils.api.datamodel.EventInstance;
import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.Severity;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mutable implementation of {@link Event}
 */
public final class EventBuilder extends Event
implements Event.Builder
{
    @Override
    public Builder setSource(Source source)
    {
      // Null becomes Source.forNumber(0), so this setter never stores null. The category,
      // severity, role and subcategory setters follow the same rule with their own enums.
      if (source == null)
        this.source = Source.forNumber(0);
      else
        this.source = source;
      return this;
    }

    @Override
    public Builder setEventUUID(String eventUUID)
    {
        this.eventUUID = eventUUID;
        return this;
    }

    @Override
    public Builder setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public Builder setCategory(EventCategory category)
    {
      if (category == null)
        this.category = EventCategory.forNumber(0);
      else
        this.category = category;
      return this;
    }

    @Override
    public Builder setSeverity(Severity severity)
    {
      if (severity == null)
        this.severity = Severity.forNumber(0);
      else
        this.severity = severity;
      return this;
    }

    /**
     * The field is a short, so callers holding an int must narrow it first; mergeJsonObject reads
     * it with getAsShort.
     */
    @Override
    public Builder setSeverityValue(short severityValue)
    {
        this.severityValue = severityValue;
        return this;
    }

    @Override
    public Builder setOccurTimestamp(long occurTimestamp)
    {
        this.occurTimestamp = occurTimestamp;
        return this;
    }

    @Override
    public TopLevelSystem.Builder getSystemBuilder()
    {
        // When no system is set, an empty TopLevelSystem is created and stored first, so after
        // this call the system field is no longer null even if the returned builder is never used.
        if (system == null)
        {
            system = TopLevelSystem.newBuilder().build();
        }
        return system.toBuilder();
    }

    @Override
    public Builder setSystem(TopLevelSystem system)
    {
        this.system = system;
        return this;
    }

    @Override
    public Builder setSystem(TopLevelSystem.Builder system)
    {
        // A null builder clears the system; otherwise the object built from it is stored.
        this.system = system == null ? null : system.build();
        return this;
    }

    @Override
    public Builder setAcknowledged(boolean acknowledged)
    {
        this.acknowledged = acknowledged;
        return this;
    }

    @Override
    public Builder setAcknowledgedUser(String acknowledgedUser)
    {
        this.acknowledgedUser = acknowledgedUser;
        return this;
    }

    @Override
    public Builder setRole(Role role)
    {
      if (role == null)
        this.role = Role.forNumber(0);
      else
        this.role = role;
      return this;
    }

    @Override
    public Builder setEventInstances(List<EventInstance> eventInstances)
    {
        // The given list itself is stored, not a copy, so later add and remove calls operate on
        // the caller's list. Passing null drops all instances.
        this.eventInstances = eventInstances;
        return this;
    }

    @Override
    public Builder addEventInstances(EventInstance value)
    {
        // Null values are ignored, so this method never puts a null into the list.
        if (value == null)
            return this;
        // The list is created on the first add and stays null, not empty, until then.
        if (eventInstances == null)
            eventInstances = new ArrayList<EventInstance>();
        eventInstances.add(value);
        return this;
    }

    @Override
    public Builder addEventInstances(EventInstance.Builder value)
    {
        if (value == null)
            return this;
        if (eventInstances == null)
            eventInstances = new ArrayList<EventInstance>();
        // The builder is built at add time, and only the result is kept.
        eventInstances.add(value.build());
        return this;
    }

    @Override
    public Builder addAllEventInstances(Collection<EventInstance> eventInstances)
    {
        // A null collection is a no-op. Otherwise every element is appended in iteration order,
        // and this path does not filter out null elements.
        if (eventInstances == null)
            return this;
        if (this.eventInstances == null)
            this.eventInstances = new ArrayList<EventInstance>();
        this.eventInstances.addAll(eventInstances);
        return this;
    }

    @Override
    public Builder removeEventInstances(EventInstance value)
    {
        // Nothing is done for a null value or for a missing or empty list.
        if (value == null || eventInstances == null || eventInstances.size() == 0)
            return this;
        // List.remove drops only the first element equal to value, so one of two equal duplicates
        // remains.
        eventInstances.remove(value);
        return this;
    }

    @Override
    public Builder removeEventInstances(EventInstance.Builder value)
    {
        if (value == null || eventInstances == null || eventInstances.size() == 0)
            return this;
        // The builder is built first and the result is matched against the list by equals, so
        // removal depends on how EventInstance defines equality.
        eventInstances.remove(value.build());
        return this;
    }

    @Override
    public Builder setOccurrenceCount(int occurrenceCount)
    {
        this.occurrenceCount = occurrenceCount;
        return this;
    }

    @Override
    public Builder setDefinitionUUID(String definitionUUID)
    {
        this.definitionUUID = definitionUUID;
        return this;
    }

    @Override
    public Builder setCreator(String creator)
    {
        this.creator = creator;
        return this;
    }

    @Override
    public Builder setDefinitionSystemUUID(String definitionSystemUUID)
    {
        this.definitionSystemUUID = definitionSystemUUID;
        return this;
    }

    @Override
    public Builder setDefinitionSystemName(String definitionSystemName)
    {
        this.definitionSystemName = definitionSystemName;
        return this;
    }

    @Override
    public Builder setDefinitionSystemType(short definitionSystemType)
    {
        this.definitionSystemType = definitionSystemType;
        return this;
    }

    @Override
    public Builder setInPolicy(boolean inPolicy)
    {
        this.inPolicy = inPolicy;
        return this;
    }

    @Override
    public Builder setDefinitionSystemIcon(short definitionSystemIcon)
    {
        this.definitionSystemIcon = definitionSystemIcon;
        return this;
    }

    @Override
    public Builder setSubcategory(AlertDefinition.AlertSubcategory subcategory)
    {
      if (subcategory == null)
        this.subcategory = AlertDefinition.AlertSubcategory.forNumber(0);
      else
        this.subcategory = subcategory;
      return this;
    }

    @Override
    public Builder setEventCode(String eventCode)
    {
        this.eventCode = eventCode;
        return this;
    }

    @Override
    public Builder setDescription(String description)
    {
        this.description = description;
        return this;
    }

    @Override
    public Builder setRecommendation(String recommendation)
    {
        this.recommendation = recommendation;
        return this;
    }

    @Override
    public Builder setRelatedURL(String relatedURL)
    {
        this.relatedURL = relatedURL;
        return this;
    }

    @Override
    public Builder setReportingHardware(String reportingHardware)
    {
        this.reportingHardware = reportingHardware;
        return this;
    }

    @Override
    public Builder setTenantUUID(String tenantUUID)
    {
        this.tenantUUID = tenantUUID;
        return this;
    }

    @Override
    public Builder setAlertCatalogId(String alertCatalogId)
    {
        this.alertCatalogId = alertCatalogId;
        return this;
    }

    @Override
    public Builder setElementManagerUrl(String elementManagerUrl)
    {
        this.elementManagerUrl = elementManagerUrl;
        return this;
    }

    /**
     * Returns this same mutable object, not a snapshot.
     */
    @Override
    public Event build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {
        // Enum fields go back to null here, unlike their setters, which store the number-0 value
        // for null input. The list is dropped rather than emptied.
        source = null;
        eventUUID = null;
        name = null;
        category = null;
        severity = null;
        severityValue = 0;
        occurTimestamp = 0L;
        system = null;
        acknowledged = false;
        acknowledgedUser = null;
        role = null;
        eventInstances = null;
        occurrenceCount = 0;
        definitionUUID = null;
        creator = null;
        definitionSystemUUID = null;
        definitionSystemName = null;
        definitionSystemType = 0;
        inPolicy = false;
        definitionSystemIcon = 0;
        subcategory = null;
        eventCode = null;
        description = null;
        recommendation = null;
        relatedURL = null;
        reportingHardware = null;
        tenantUUID = null;
        alertCatalogId = null;
        elementManagerUrl = null;
        return this;
    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        // A null object changes nothing.
        if (obj == null)
        {
            return this;
        }

        // Keys are applied in the order below. A present, non-null key overwrites its field, and
        // an absent or JSON-null key keeps it. Any exception, such as a string where an object is
        // expected, is wrapped in IOException after the earlier fields have already been written.
        try
        {
            JsonElement elem;

            elem = obj.get("source");
            if (elem != null && !elem.isJsonNull())
            {
                // Enum values arrive as names and are mapped with forName before the
                // null-defaulting setter runs.
                setSource(Source.forName(elem.getAsString()));
            }

            elem = obj.get("eventUUID");
            if (elem != null && !elem.isJsonNull())
            {
                setEventUUID(elem.getAsString());
            }

            elem = obj.get("name");
            if (elem != null && !elem.isJsonNull())
            {
                setName(elem.getAsString());
            }

            elem = obj.get("category");
            if (elem != null && !elem.isJsonNull())
            {
                setCategory(EventCategory.forName(elem.getAsString()));
            }

            elem = obj.get("severity");
            if (elem != null && !elem.isJsonNull())
            {
                setSeverity(Severity.forName(elem.getAsString()));
            }

            elem = obj.get("severityValue");
            if (elem != null && !elem.isJsonNull())
            {
                setSeverityValue(elem.getAsShort());
            }

            elem = obj.get("occurTimestamp");
            if (elem != null && !elem.isJsonNull())
            {
                setOccurTimestamp(elem.getAsLong());
            }

            elem = obj.get("system");
            if (elem != null && !elem.isJsonNull())
            {
                // The nested system object is parsed whole and replaces any existing system rather
                // than merging into it.
                setSystem(TopLevelSystem.fromJsonObject(elem.getAsJsonObject()));
            }

            elem = obj.get("acknowledged");
            if (elem != null && !elem.isJsonNull())
            {
                setAcknowledged(elem.getAsBoolean());
            }

            elem = obj.get("acknowledgedUser");
            if (elem != null && !elem.isJsonNull())
            {
                setAcknowledgedUser(elem.getAsString());
            }

            elem = obj.get("role");
            if (elem != null && !elem.isJsonNull())
            {
                setRole(Role.forName(elem.getAsString()));
            }

            elem = obj.get("eventInstances");
            if (elem != null && !elem.isJsonNull())
            {
                // A value that is not an array makes getAsJsonArray throw, and that surfaces as
                // IOException.
                JsonArray arr = elem.getAsJsonArray();
                // An empty array leaves the field untouched, so a null list stays null.
                if (arr.size() > 0)
                {
                    if (eventInstances == null)
                    {
                        eventInstances = new ArrayList<EventInstance>();
                    }
                    // Elements are appended to the existing list, not substituted: two held
                    // instances plus a three-element array give five. The list is filled directly,
                    // without going through addEventInstances and its null check.
                    for (JsonElement e : arr)
                    {
                        eventInstances.add(EventInstance.fromJsonObject(e.getAsJsonObject()));
                    }
                }
            }

            elem = obj.get("occurrenceCount");
            if (elem != null && !elem.isJsonNull())
            {
                setOccurrenceCount(elem.getAsInt());
            }

            elem = obj.get("definitionUUID");
            if (elem != null && !elem.isJsonNull())
            {
                setDefinitionUUID(elem.getAsString());
            }

            elem = obj.get("creator");
            if (elem != null && !elem.isJsonNull())
            {
                setCreator(elem.getAsString());
            }

            elem = obj.get("definitionSystemUUID");
            if (elem != null && !elem.isJsonNull())
            {
                setDefinitionSystemUUID(elem.getAsString());
            }

            elem = obj.get("definitionSystemName");
            if (elem != null && !elem.isJsonNull())
            {
                setDefinitionSystemName(elem.getAsString());
            }

            elem = obj.get("definitionSystemType");
            if (elem != null && !elem.isJsonNull())
            {
                setDefinitionSystemType(elem.getAsShort());
            }

            elem = obj.get("inPolicy");
            if (elem != null && !elem.isJsonNull())
            {
                setInPolicy(elem.getAsBoolean());
            }

            elem = obj.get("definitionSystemIcon");
            if (elem != null && !elem.isJsonNull())
            {
                setDefinitionSystemIcon(elem.getAsShort());
            }

            elem = obj.get("subcategory");
            if (elem != null && !elem.isJsonNull())
            {
                // Subcategory names resolve through AlertDefinition.AlertSubcategory, the enum
                // type that setSubcategory takes.
                setSubcategory(AlertDefinition.AlertSubcategory.forName(elem.getAsString()));
            }

            elem = obj.get("eventCode");
            if (elem != null && !elem.isJsonNull())
            {
                setEventCode(elem.getAsString());
            }

            elem = obj.get("description");
            if (elem != null && !elem.isJsonNull())
            {
                setDescription(elem.getAsString());
            }

            elem = obj.get("recommendation");
            if (elem != null && !elem.isJsonNull())
            {
                setRecommendation(elem.getAsString());
            }

            elem = obj.get("relatedURL");
            if (elem != null && !elem.isJsonNull())
            {
                setRelatedURL(elem.getAsString());
            }

            elem = obj.get("reportingHardware");
            if (elem != null && !elem.isJsonNull())
            {
                setReportingHardware(elem.getAsString());
            }

            elem = obj.get("tenantUUID");
            if (elem != null && !elem.isJsonNull())
            {
                setTenantUUID(elem.getAsString());
            }

            elem = obj.get("alertCatalogId");
            if (elem != null && !elem.isJsonNull())
            {
                setAlertCatalogId(elem.getAsString());
            }

            elem = obj.get("elementManagerUrl");
            if (elem != null && !elem.isJsonNull())
            {
                setElementManagerUrl(elem.getAsString());
            }

            return this;
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

}

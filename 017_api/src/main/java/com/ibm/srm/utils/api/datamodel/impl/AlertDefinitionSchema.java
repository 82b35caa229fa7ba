/*
 * A Protostuff Schema that maps AlertDefinition's nineteen fields to field numbers 1 to 19.
 * getFieldName, getFieldNumber, mergeFrom and writeTo must use the same numbering for data to
 * round-trip. writeTo omits null strings and objects, false booleans, zero numbers and enums whose
 * number is 0. mergeFrom therefore changes only the fields actually present, through the builder
 * from message.toBuilder(). Nested values such as entities and the settings objects go through
 * their own schema singletons, and entities is the only repeated field.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertResource;
import com.ibm.srm.utils.api.datamodel.EventCategory;
import com.ibm.srm.utils.api.datamodel.EventFrequencySettings;
import com.ibm.srm.utils.api.datamodel.EventNotificationSettings;
import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.Severity;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class AlertDefinitionSchema implements Schema<AlertDefinition> {

    /**
     * One shared instance, reached through getInstance(); the private constructor blocks direct
     * construction.
     */
    private static AlertDefinitionSchema instance = new AlertDefinitionSchema();

    private AlertDefinitionSchema() {
    }

    public static AlertDefinitionSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        // These numbers are the wire identifiers; renumbering a case without matching mergeFrom
        // and writeTo would misread stored data.
        switch (number) {
        case 1:
            return "definitionUUID"; //$NON-NLS-1$
        case 2:
            return "enabled"; //$NON-NLS-1$
        case 3:
            return "tenantUUID"; //$NON-NLS-1$
        case 4:
            return "role"; //$NON-NLS-1$
        case 5:
            return "entities"; //$NON-NLS-1$
        case 6:
            return "sourceType"; //$NON-NLS-1$
        case 7:
            return "sourceUUID"; //$NON-NLS-1$
        case 8:
            return "sourceName"; //$NON-NLS-1$
        case 9:
            return "name"; //$NON-NLS-1$
        case 10:
            return "severity"; //$NON-NLS-1$
        case 11:
            return "severityValue"; //$NON-NLS-1$
        case 12:
            return "category"; //$NON-NLS-1$
        case 13:
            return "subcategory"; //$NON-NLS-1$
        case 14:
            return "creator"; //$NON-NLS-1$
        case 15:
            return "alertNotificationSettings"; //$NON-NLS-1$
        case 16:
            return "alertFrequencySetting"; //$NON-NLS-1$
        case 17:
            return "archived"; //$NON-NLS-1$
        case 18:
            return "modifiedTimestamp"; //$NON-NLS-1$
        case 19:
            return "alertSystemStatus"; //$NON-NLS-1$
        default:
            return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
        case "definitionUUID": //$NON-NLS-1$
            return 1;
        case "enabled": //$NON-NLS-1$
            return 2;
        case "tenantUUID": //$NON-NLS-1$
            return 3;
        case "role": //$NON-NLS-1$
            return 4;
        case "entities": //$NON-NLS-1$
            return 5;
        case "sourceType": //$NON-NLS-1$
            return 6;
        case "sourceUUID": //$NON-NLS-1$
            return 7;
        case "sourceName": //$NON-NLS-1$
            return 8;
        case "name": //$NON-NLS-1$
            return 9;
        case "severity": //$NON-NLS-1$
            return 10;
        case "severityValue": //$NON-NLS-1$
            return 11;
        case "category": //$NON-NLS-1$
            return 12;
        case "subcategory": //$NON-NLS-1$
            return 13;
        case "creator": //$NON-NLS-1$
            return 14;
        case "alertNotificationSettings": //$NON-NLS-1$
            return 15;
        case "alertFrequencySetting": //$NON-NLS-1$
            return 16;
        case "archived": //$NON-NLS-1$
            return 17;
        case "modifiedTimestamp": //$NON-NLS-1$
            return 18;
        case "alertSystemStatus": //$NON-NLS-1$
            return 19;
        default:
            // Unknown names map to 0, which Protostuff treats as no field.
            return 0;
        }
    }

    @Override
    public boolean isInitialized(AlertDefinition message) {
        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public AlertDefinition newMessage() {
        return AlertDefinition.newBuilder().build();
    }

    @Override
    public String messageName() {
        return AlertDefinition.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return AlertDefinition.class.getName();
    }

    @Override
    public Class<? super AlertDefinition> typeClass() {
        return AlertDefinition.class;
    }

    @Override
    public void mergeFrom(Input input, AlertDefinition message) throws IOException {
        AlertDefinition.Builder builder = message.toBuilder();
        // Fields may arrive in any order. The loop ends when readFieldNumber returns 0, and
        // numbers outside 1 to 19 are passed to handleUnknownField.
        LOOP: for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                break LOOP;
            case 1:
                builder.setDefinitionUUID(input.readString());
                break;
            case 2:
                // Booleans travel as uint32; any non-zero value reads as true, and writeTo only
                // ever sends 1.
                builder.setEnabled(input.readUInt32() != 0);
                break;
            case 3:
                builder.setTenantUUID(input.readString());
                break;
            case 4:
                builder.setRole(Role.forNumber(input.readEnum()));
                break;
            case 5:
                // Entities is repeated, so each occurrence of field 5 builds a new AlertResource
                // and appends it. A repeated stream therefore appends to whatever the message
                // already held.
                builder.addEntities(input.mergeObject((AlertResource)null, AlertResourceSchema.getInstance()));
                break;
            case 6:
                // The sint32 is narrowed to short. A value such as 70000 would become 4464 (70000
                // minus 65536), though writeTo only sends values that started as shorts.
                builder.setSourceType((short)input.readSInt32());
                break;
            case 7:
                builder.setSourceUUID(input.readString());
                break;
            case 8:
                builder.setSourceName(input.readString());
                break;
            case 9:
                builder.setName(input.readString());
                break;
            case 10:
                // The enum number is mapped back through Severity.forNumber, and setSeverity then
                // replaces any null lookup result with Severity.forNumber(0).
                builder.setSeverity(Severity.forNumber(input.readEnum()));
                break;
            case 11:
                builder.setSeverityValue((short)input.readSInt32());
                break;
            case 12:
                builder.setCategory(EventCategory.forNumber(input.readEnum()));
                break;
            case 13:
                // AlertSubcategory is nested in AlertDefinition, unlike the other enums, which are
                // top-level types.
                builder.setSubcategory(AlertDefinition.AlertSubcategory.forNumber(input.readEnum()));
                break;
            case 14:
                builder.setCreator(input.readString());
                break;
            case 15:
                // A single occurrence replaces the whole settings object; it is not merged into an
                // existing one.
                builder.setAlertNotificationSettings(input.mergeObject((EventNotificationSettings)null, EventNotificationSettingsSchema.getInstance()));
                break;
            case 16:
                builder.setAlertFrequencySetting(input.mergeObject((EventFrequencySettings)null, EventFrequencySettingsSchema.getInstance()));
                break;
            case 17:
                builder.setArchived(input.readUInt32() != 0);
                break;
            case 18:
                builder.setModifiedTimestamp(input.readSInt64());
                break;
            case 19:
                builder.setAlertSystemStatus(input.readUInt32() != 0);
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, AlertDefinition message) throws IOException {
        // Null strings are left out entirely, so a reader keeps its own value for that field and
        // cannot tell null apart from absent.
        if (message.getDefinitionUUID() != null)
            output.writeString(1, message.getDefinitionUUID(), false);
        // false is never written; only true goes out, as 1.
        if (message.isEnabled())
            output.writeUInt32(2, 1, false);
        if (message.getTenantUUID() != null)
            output.writeString(3, message.getTenantUUID(), false);
        // Number-0 enums are skipped the same as null, so a role of Role.forNumber(0) and a null
        // role produce identical output.
        if (message.getRole() != null && message.getRole().getNumber() != 0)
            output.writeEnum(4, message.getRole().getNumber(), false);
        if (message.getEntities() != null && message.getEntities().size() != 0) {
            for (AlertResource obj : message.getEntities()) {
                // Null elements are skipped, and the true flag marks field 5 as repeated so each
                // element is written as a separate occurrence.
                if (obj != null)
                    output.writeObject(5, obj, AlertResourceSchema.getInstance(), true);
            }
        }
        // Zero is omitted; negative values are zigzag-encoded by writeSInt32, so they stay short
        // on the wire.
        if (message.getSourceType() != 0)
            output.writeSInt32(6, message.getSourceType(), false);
        if (message.getSourceUUID() != null)
            output.writeString(7, message.getSourceUUID(), false);
        if (message.getSourceName() != null)
            output.writeString(8, message.getSourceName(), false);
        if (message.getName() != null)
            output.writeString(9, message.getName(), false);
        if (message.getSeverity() != null && message.getSeverity().getNumber() != 0)
            output.writeEnum(10, message.getSeverity().getNumber(), false);
        if (message.getSeverityValue() != 0)
            output.writeSInt32(11, message.getSeverityValue(), false);
        if (message.getCategory() != null && message.getCategory().getNumber() != 0)
            output.writeEnum(12, message.getCategory().getNumber(), false);
        if (message.getSubcategory() != null && message.getSubcategory().getNumber() != 0)
            output.writeEnum(13, message.getSubcategory().getNumber(), false);
        if (message.getCreator() != null)
            output.writeString(14, message.getCreator(), false);
        if (message.getAlertNotificationSettings() != null)
            output.writeObject(15, message.getAlertNotificationSettings(), EventNotificationSettingsSchema.getInstance(), false);
        if (message.getAlertFrequencySetting() != null)
            output.writeObject(16, message.getAlertFrequencySetting(), EventFrequencySettingsSchema.getInstance(), false);
        if (message.isArchived())
            output.writeUInt32(17, 1, false);
        // A timestamp of 0 is treated as unset and not written; otherwise the value goes out as a
        // zigzag sint64, matching readSInt64 in mergeFrom.
        if (message.getModifiedTimestamp() != 0)
            output.writeSInt64(18, message.getModifiedTimestamp(), false);
        if (message.isAlertSystemStatus())
            output.writeUInt32(19, 1, false);
    }
}

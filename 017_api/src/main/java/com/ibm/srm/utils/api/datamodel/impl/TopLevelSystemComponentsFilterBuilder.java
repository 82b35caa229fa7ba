/*
 * Builds TopLevelSystemComponentsFilter messages in place: the builder extends the message class,
 * so each setter writes the inherited field and returns this, and build() hands back the same
 * object. componentType and relatedComponentType share the one comptype slot, and comptypeCase
 * records which of them wrote it last (3 or 4, the same numbers the schema uses on the wire).
 * mergeJsonObject reads a Gson object key by key through the same setters and list logic. A
 * present key overwrites the field, an absent or JSON-null key leaves it alone, and natural keys
 * are appended rather than replaced.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopLevelSystemComponentsFilterBuilder extends TopLevelSystemComponentsFilter implements TopLevelSystemComponentsFilter.Builder {

    @Override
    public TopLevelSystemComponentsFilter.Builder setSystemUUID(String systemUUID) {
        this.systemUUID = systemUUID;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder setSystemPersonality(short systemPersonality) {
        this.systemPersonality = systemPersonality;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder setRelationshipType(byte relationshipType) {
        this.relationshipType = relationshipType;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder setAllComponents(boolean allComponents) {
        this.allComponents = allComponents;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder setNaturalKeys(List<String> naturalKeys) {
        // Keeps the caller's list reference rather than a copy, so later add and remove calls on
        // this builder change that same list.
        this.naturalKeys = naturalKeys;
        return this;
    }
    
    @Override
    public TopLevelSystemComponentsFilter.Builder addNaturalKeys(String value) {
        // A null value is ignored, so this path never puts a null entry into the list.
        if (value == null) {
            return this;
        }
        
        // The list is created lazily, so a builder that never received a key keeps naturalKeys
        // null; the schema's writeTo treats null and empty the same way.
        if (naturalKeys == null) {
            naturalKeys = new ArrayList<String>();
        }
        naturalKeys.add(value);
        
        return this;
    }
    
    @Override
    public TopLevelSystemComponentsFilter.Builder addAllNaturalKeys(Collection<String> naturalKeys) {
        // Only a null collection is ignored; null elements inside a non-null collection are still
        // appended, and the schema's writeTo skips them.
        if (naturalKeys == null) {
            return this;
        }
        
        if (this.naturalKeys == null) {
            this.naturalKeys = new ArrayList<String>();
        }
        this.naturalKeys.addAll(naturalKeys);
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder removeNaturalKeys(String value) {
        // List.remove(Object) drops only the first equal entry, so a key that was added twice
        // still appears once after one call.
        if (value == null || naturalKeys == null || naturalKeys.size() == 0) {
            return this;
        }
        
        naturalKeys.remove(value);
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder clearComptype() {
        // Both the value and comptypeCase are cleared here.
        comptype = null;
        comptypeCase = 0;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder setComponentType(short componentType) {
        // Setting one oneof member replaces the other: setComponentType(7) followed by
        // setRelatedComponentType(9) leaves comptype 9 with case 4, and the 7 is lost.
        this.comptype = componentType;
        // oneof case is the field number of componentType
        this.comptypeCase = 3;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder setRelatedComponentType(short relatedComponentType) {
        this.comptype = relatedComponentType;
        // oneof case is the field number of relatedComponentType
        this.comptypeCase = 4;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter build() {
        // Returns this builder itself, so any setter called after build() still changes the
        // returned message.
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder clear() {
        // Resets every field to its default; comptypeCase 0 means neither oneof member is set.
        systemUUID = null;
        systemPersonality = 0;
        relationshipType = 0;
        allComponents = false;
        naturalKeys = null;
        comptype = null;
        comptypeCase = 0;
        return this;
    }

    @Override
    public TopLevelSystemComponentsFilter.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        
        // Any failure in this block, such as a wrong JSON type reaching getAsShort or
        // getAsJsonArray, is rethrown as an IOException. Keys read before the failing one keep
        // their new values.
        try {
            JsonElement element = obj.get("systemUUID");
            if (element != null && element.isJsonNull() == false) {
                setSystemUUID(element.getAsString());
            }
        
            element = obj.get("systemPersonality");
            if (element != null && element.isJsonNull() == false) {
                setSystemPersonality(element.getAsShort());
            }
        
            element = obj.get("relationshipType");
            if (element != null && element.isJsonNull() == false) {
                setRelationshipType(element.getAsByte());
            }
        
            element = obj.get("allComponents");
            if (element != null && element.isJsonNull() == false) {
                setAllComponents(element.getAsBoolean());
            }
        
            element = obj.get("naturalKeys");
            if (element != null && element.isJsonNull() == false) {
                JsonArray array = element.getAsJsonArray();
                // An empty array changes nothing, and a null list stays null. Otherwise the
                // elements are appended after any keys already held. A JSON null element makes
                // getAsString throw, which ends up as the IOException below.
                if (array.size() > 0) {
                    if (naturalKeys == null) {
                        naturalKeys = new ArrayList<String>();
                    }
                    for (JsonElement elem : array) {
                        naturalKeys.add(elem.getAsString());
                    }
                }
            }
        
            element = obj.get("componentType");
            if (element != null && element.isJsonNull() == false) {
                setComponentType(element.getAsShort());
            }
        
            // This key is read after componentType, so when both keys are present the related type
            // wins and the case ends as 4.
            element = obj.get("relatedComponentType");
            if (element != null && element.isJsonNull() == false) {
                setRelatedComponentType(element.getAsShort());
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        
        return this;
    }

}

/*
 * Accumulates the settings of a relationship-type filter: a flag selecting every type, and a list
 * of type numbers. The builder is itself the filter, so build() hands back this same object, and
 * later setter calls still change it. JSON input goes through mergeJsonObject, which writes the
 * same flag and list fields that the direct setters use.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RelationshipTypeFilterBuilder extends RelationshipTypeFilter implements RelationshipTypeFilter.Builder {

   @Override
   public Builder setAllRelationshipTypes(boolean allRelationshipTypes) {
      this.allRelationshipTypes = allRelationshipTypes;
      return this;
   }

   /**
    * Keeps the given list reference itself, so later add and remove calls work on that same list;
    * null resets to no list.
    */
   @Override
   public Builder setRelationshipTypes(List<Integer> relationshipTypes) {
      this.relationshipTypes = relationshipTypes;
      return this;
   }

   /**
    * Null values are ignored, and the list is created on first use.
    */
   @Override
   public Builder addRelationshipTypes(Integer value) {
      if (value == null) return this;
      if (this.relationshipTypes == null)
         this.relationshipTypes = new ArrayList<Integer>();
      relationshipTypes.add(value);
      return this;
   }

   @Override
   public Builder addAllRelationshipTypes(Collection<Integer> relationshipTypes) {
      if (relationshipTypes == null) return this;
      if (this.relationshipTypes == null)
         this.relationshipTypes = new ArrayList<Integer>();
      this.relationshipTypes.addAll(relationshipTypes);
      return this;
   }

   /**
    * Because value is an Integer, List.remove(Object) is chosen, so the first element equal to the
    * value is removed rather than an index: [5, 2] with value 2 becomes [5].
    */
   @Override
   public Builder removeRelationshipTypes(Integer value) {
      if (value == null || this.relationshipTypes == null || this.relationshipTypes.size() == 0) return this;
      relationshipTypes.remove(value);
      return this;
   }

   @Override
   public RelationshipTypeFilter build() {
      return this;
   }

   @Override
   public Builder clear() {
      allRelationshipTypes = false;
      relationshipTypes = null;
      return this;
   }

   /**
    * Merges rather than replaces: listed types are appended after existing ones, and an empty or
    * null array leaves the list as it was. A missing key keeps the current flag. Any parse
    * failure, such as a non-integer array element, is rethrown as IOException.
    */
   @Override
   public Builder mergeJsonObject(JsonObject obj) throws IOException {
      if (obj == null) return this; // nothing to merge

      try {
         JsonElement element = null;

         element = obj.get("allRelationshipTypes");
         if (element != null && !element.isJsonNull()) {
            setAllRelationshipTypes(element.getAsBoolean());
         }

         element = obj.get("relationshipTypes");
         if (element != null && !element.isJsonNull()) {
            JsonArray array = element.getAsJsonArray();
            if (array.size() > 0) {
               if (relationshipTypes == null) {
                  relationshipTypes = new ArrayList<>();
               }
               for (JsonElement elem : array) {
                  relationshipTypes.add(elem.getAsInt());
               }
            }
         }

      }
      catch (Throwable t) {
         throw new IOException(t);
      }
      return this;
   }
}

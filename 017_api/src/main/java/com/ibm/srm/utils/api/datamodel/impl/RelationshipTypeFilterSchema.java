/*
 * Protostuff schema that maps a relationship-type filter to numbered binary fields and back: field
 * 1 holds the all-types flag and field 2 holds each type number. One shared instance is reached
 * through getInstance. writeTo emits only non-default values, and mergeFrom reads them back
 * through the builder obtained from the message's toBuilder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class RelationshipTypeFilterSchema implements Schema<RelationshipTypeFilter> {

   private static RelationshipTypeFilterSchema instance = new RelationshipTypeFilterSchema();

   private RelationshipTypeFilterSchema() {}

   public static RelationshipTypeFilterSchema getInstance() {
      return instance;
   }

   /**
    * These names must stay in step with the numbers used in getFieldNumber, mergeFrom and writeTo.
    */
   @Override
   public String getFieldName(int number) {
      switch (number) {
         case 1 : return "allRelationshipTypes";
         case 2 : return "relationshipTypes";
         default : return null;
      }
   }

   /**
    * Unknown names return 0, a number no field uses.
    */
   @Override
   public int getFieldNumber(String name) {
      switch (name) {
         case "allRelationshipTypes" : return 1;
         case "relationshipTypes" : return 2;
         default : return 0;
      }
   }

   @Override
   public boolean isInitialized(RelationshipTypeFilter message) {
      return true; // careful - if we ever implement methods that throw UninitializedException, then we'll need to deal
                   // with that here
   }

   @Override
   public RelationshipTypeFilter newMessage() {
      return RelationshipTypeFilter.newBuilder().build();
   }

   @Override
   public String messageName() {
      return RelationshipTypeFilter.class.getSimpleName();
   }

   @Override
   public String messageFullName() {
      return RelationshipTypeFilter.class.getName();
   }

   @Override
   public Class<? super RelationshipTypeFilter> typeClass() {
      return RelationshipTypeFilter.class;
   }

   /**
    * Loops until readFieldNumber returns 0 at the end of the message; unrecognized numbers are
    * handed to handleUnknownField.
    */
   @Override
   public void mergeFrom(Input input, RelationshipTypeFilter message) throws IOException {
      RelationshipTypeFilter.Builder builder = message.toBuilder();
      for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
         switch (number) {
            case 0 :
               return; // done

            case 1 :
               // Any nonzero value counts as true.
               builder.setAllRelationshipTypes(input.readUInt32() != 0);
               break;

            case 2 :
               // Field 2 repeats, so each occurrence appends one value instead of replacing the
               // list.
               builder.addRelationshipTypes(input.readSInt32());
               break;

            default :
               input.handleUnknownField(number, this);
         }
      }
   }

   @Override
   public void writeTo(Output output, RelationshipTypeFilter message) throws IOException {
      // A false flag is not written, so a reader sees the field as absent rather than as an
      // explicit false.
      if (message.isAllRelationshipTypes()) {
         output.writeUInt32(1, 1, false);
      }
      if (message.getRelationshipTypes() != null && message.getRelationshipTypes().size() != 0) {
         for (Integer obj : message.getRelationshipTypes()) {
            if (obj == null) continue;
            // sint32 uses zigzag encoding, so small negative numbers stay short, for example -1 is
            // encoded as 1; null entries were skipped just above.
            output.writeSInt32(2, obj, true);
         }
      }

   }

}

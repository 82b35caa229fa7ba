/*
 * Serializes ApplicationFilters as one repeated protostuff field. Each list element is written as
 * its own field 1 nested message through ApplicationFilterSchema. mergeFrom appends every field 1
 * it reads, so element order is preserved across a round trip. Reading goes through the message's
 * builder, and unknown field numbers go to handleUnknownField.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ApplicationFilter;
import com.ibm.srm.utils.api.datamodel.ApplicationFilters;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ApplicationFiltersSchema implements Schema<ApplicationFilters> {

  private static ApplicationFiltersSchema instance = new ApplicationFiltersSchema();
  
  private ApplicationFiltersSchema(){}
  
  public static ApplicationFiltersSchema getInstance() {
    return instance;
  }
  
  @Override
  public String getFieldName(int number) {
    switch(number) {
      case 1: return "applicationFilters";
      default: return null;
    }
  }
  
  @Override
  public int getFieldNumber(String name) {
    switch(name) {
      case "applicationFilters": return 1;
      default: return 0;
    }
  }
  
  @Override
  public boolean isInitialized(ApplicationFilters message) {
    return true;
  }
  
  @Override
  public ApplicationFilters newMessage() {
    return ApplicationFilters.newBuilder().build();
  }
  @Override
  public String messageName() {
    return ApplicationFilters.class.getSimpleName();
  }
  @Override
  public String messageFullName() {
    return ApplicationFilters.class.getName();
  }
  
  @Override
  public Class<? super ApplicationFilters> typeClass() {
    return ApplicationFilters.class;
  }
  
  @Override
  public void mergeFrom(Input input, ApplicationFilters message) throws IOException {
    com.ibm.srm.utils.api.datamodel.ApplicationFilters.Builder builder = message.toBuilder();
    loop:
    for(;;) {
      int number = input.readFieldNumber(this);
      switch(number) {
      
        case 0:
          break loop;
      
        case 1: 
          // Each occurrence adds one new filter; occurrences are never merged into an existing
          // element.
          builder.addApplicationFilters(input.mergeObject( null,  ApplicationFilterSchema.getInstance() ));
          break;
        
        default:
          input.handleUnknownField( number, this );
          break;
      }
    }
  }
  
  @Override
  public void writeTo(Output output, ApplicationFilters message) throws IOException {
    // A null or empty list writes nothing. Null elements are skipped, so a list of [A, null, B] is
    // written as two fields.
    if (message.getApplicationFilters() != null && message.getApplicationFilters().size() != 0) {
      for ( ApplicationFilter obj : message.getApplicationFilters() ) {
        if (obj != null) {
          // true marks the field as repeated for the output.
          output.writeObject( 1, obj, ApplicationFilterSchema.getInstance(), true );
        }
      }
    } 
    
  }
}

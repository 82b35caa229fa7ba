/*
 * Serializes ApplicationFilterPreview through the protostuff Schema contract. Field 1 carries the
 * application filter and field 2 the configuration filter, each written and read as a nested
 * message through the ApplicationFilterSchema and ConfigurationFilterSchema singletons.
 * getFieldName and getFieldNumber are the two directions of the same number-to-name mapping, and
 * mergeFrom applies decoded fields through the message's builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ApplicationFilter;
import com.ibm.srm.utils.api.datamodel.ApplicationFilterPreview;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ApplicationFilterPreviewSchema implements Schema<ApplicationFilterPreview> {

  /**
   * One shared, stateless instance is created at class load; the private constructor keeps callers
   * on getInstance().
   */
  private static ApplicationFilterPreviewSchema instance = new ApplicationFilterPreviewSchema();
  
  private ApplicationFilterPreviewSchema(){}
  
  public static ApplicationFilterPreviewSchema getInstance() {
    return instance;
  }
  
  @Override
  public String getFieldName(int number) {
    switch(number) {
      case 1: return "applicationFilter";
      case 2: return "configurationFilter";
      default: return null;
    }
  }
  
  @Override
  public int getFieldNumber(String name) {
    switch(name) {
      case "applicationFilter": return 1;
      case "configurationFilter": return 2;
      // 0 marks an unknown name; it is also the number that ends the read loop in mergeFrom.
      default: return 0;
    }
  }
  
  /**
   * No field is required, so every message counts as initialized.
   */
  @Override
  public boolean isInitialized(ApplicationFilterPreview message) {
    return true;
  }
  
  @Override
  public ApplicationFilterPreview newMessage() {
    return ApplicationFilterPreview.newBuilder().build();
  }
  @Override
  public String messageName() {
    return ApplicationFilterPreview.class.getSimpleName();
  }
  @Override
  public String messageFullName() {
    return ApplicationFilterPreview.class.getName();
  }
  
  @Override
  public Class<? super ApplicationFilterPreview> typeClass() {
    return ApplicationFilterPreview.class;
  }
  
  @Override
  public void mergeFrom(Input input, ApplicationFilterPreview message) throws IOException {
    com.ibm.srm.utils.api.datamodel.ApplicationFilterPreview.Builder builder = message.toBuilder();
    loop:
    for(;;) {
      // readFieldNumber yields 0 at the end of the message, which exits the loop. Numbers other
      // than 1 and 2 are passed to handleUnknownField.
      int number = input.readFieldNumber(this);
      switch(number) {
      
        case 0:
          break loop;
      
        case 1: 
          // Passing null asks the input to build a fresh nested message from the given schema; the
          // result replaces any filter already set.
          builder.setApplicationFilter(input.mergeObject( null,  ApplicationFilterSchema.getInstance() ));
          break;
        
        case 2: 
          builder.setConfigurationFilter(input.mergeObject( null,  ConfigurationFilterSchema.getInstance() ));
          break;
        
        default:
          input.handleUnknownField( number, this );
          break;
      }
    }
  }
  
  @Override
  public void writeTo(Output output, ApplicationFilterPreview message) throws IOException {
    // A null nested filter is omitted entirely, so on read that field is simply never set.
    if (message.getApplicationFilter() != null) {
      output.writeObject( 1, message.getApplicationFilter(), ApplicationFilterSchema.getInstance(), false );
    } 
    
    if (message.getConfigurationFilter() != null) {
      output.writeObject( 2, message.getConfigurationFilter(), ConfigurationFilterSchema.getInstance(), false );
    } 
    
  }
}

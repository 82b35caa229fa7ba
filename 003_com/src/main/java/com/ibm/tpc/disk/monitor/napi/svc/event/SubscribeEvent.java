/*
 * Builds the subscribe message sent by the notification subscriber. Its header comes from
 * BaseEvent with command SUBSCRIBE and protocol version 1, and its payload is a single SHORT
 * field, CLIENT_TYPE, always holding TPC_CLIENT_TYPE (3). writeEvent writes the header first and
 * then the field values, and the nested enum describes the field layout and precomputes the
 * combined length of the base fields plus its own.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class SubscribeEvent extends BaseEvent {
  private static final int PROTOCOL_VERSION=1;

  public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {
    super.writeEvent(out);
    // The payload follows the header, and its size matches what the constructor declared: one
    // CLIENT_TYPE field.
    contents.writeFields(out);
  }

  public static class SubscriptionEventContents extends Event.EventContents {

    /**
     * Fields and values are paired by position: one field here and one value.
     */
    private static final List<? extends EventConstants.EventField> fields = SubscriptionEeventField
        .getValues();

    /**
     * Stored as a long to fit the values list, though the field is written as a SHORT.
     */
    private static final List<Long> values = Collections.singletonList((long) SubscriptionEeventField.TPC_CLIENT_TYPE);

    private SubscriptionEventContents() throws InvalidEventException {
      super(fields, values);
    }
  }

  private final SubscriptionEventContents contents = new SubscriptionEventContents();

  public static enum SubscriptionEeventField implements EventConstants.EventField {
    CLIENT_TYPE(EventConstants.EventField.FieldContentType.SHORT, EventConstants.EventField.FieldType.BASE_FIELD);



    //value to be used for interpreting the CLIENT_TYPE field
    public static final int GUI_CLIENT_TYPE = 1;
    public static final int TPC_CLIENT_TYPE = 3;

    private final EventConstants.EventField.FieldContentType fieldClass;
    private final EventConstants.EventField.FieldType type;

    private static final int length;
    private static final List<SubscriptionEeventField> fields;

    static {
      // Enum static blocks run after every constant exists, so values() here is complete.
      length = populateLength();
      fields = Arrays.asList(values());
    }

    @Override
    public EventConstants.EventField.FieldContentType getContentType() {
      return fieldClass;
    }

    @Override
    public EventConstants.EventField.FieldType getFieldType(){
      return type;
    }

    @Override
    public int getSize() {
      return fieldClass.getSize();
    }

    /**
     * Returns the total size of all of the fields in this event definition including those defined
     * by the superclass.
     *
     * @return the length of all fields combined.
     */
    public static int getBaseSize() {
      return length;
    }

    public static List<? extends EventConstants.EventField> getValues() {
      return fields;
    }

    /**
     * Base header length plus the size of each field; with the single CLIENT_TYPE field, that is
     * the header length plus one SHORT.
     */
    private static int populateLength() {
      int length = BaseEvent.BaseEventField.getLength();
      for (EventConstants.EventField field : SubscriptionEeventField.values()) {
        length += field.getSize();
      }
      return length;
    }

    SubscriptionEeventField(EventConstants.EventField.FieldContentType fieldClass,
                            EventConstants.EventField.FieldType type) {
      this.fieldClass = fieldClass;
      this.type = type;
    }
  }

  public SubscribeEvent(ILoggerAndITracer tracer) throws InvalidEventException  {
    // The declared payload length is exactly the size of the one CLIENT_TYPE field.
    super(PROTOCOL_VERSION,EventConstants.ConfigEventCommand.SUBSCRIBE,SubscriptionEeventField.CLIENT_TYPE.getSize(),tracer);
  }
}

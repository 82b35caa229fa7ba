/*
 * Builds a configuration event that carries one threshold value, laid out as the base header
 * followed by a single 4-byte integer field. Both constructors pass protocol version 1, the
 * CONFIG_SINGLE_EVENT_THRESHOLD command and a payload size of 4 to the base event, then build a
 * contents object that keys the threshold by the enum's only constant. writeEvent writes the base
 * event's output first and the contents second, so the header always comes before the payload.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.disk.monitor.napi.svc.event.EventConstants.ConfigEventCommand;
import com.ibm.tpc.disk.monitor.napi.svc.event.EventConstants.EventField;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Single event threshold configuration event : &lt;base&gt;&lt;single event threshold&gt;
 */
class ConfigSingleEventThresholdEvent extends BaseEvent {

	private static final int PROTOCOL_VERSION = 1;
	/**
	 * Holds the threshold under SINGLE_EVENT_THRESHOLD; it is written only after the base event
	 * output.
	 */
	private final ConfigSingleEventThresholdEventContents contents;

	@Override
	public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {
		super.writeEvent(out);
		contents.writeFields(out);
	}

	public static class ConfigSingleEventThresholdEventContents extends Event.EventContents {
		/**
		 * Has exactly one element, so each constructor must pass exactly one value or
		 * EventContents throws InvalidEventException.
		 */
		private static final List<? extends EventField> fields = ConfigSingleEventThresholdEventField.getValues();
		
		private ConfigSingleEventThresholdEventContents() throws InvalidEventException {
			// With no value given, the default of 10 is sent.
			super(fields, Collections.singletonList(ConfigSingleEventThresholdEventField.DEFAULT_SINGLE_EVENT_THRESHOLD));
		}
		private ConfigSingleEventThresholdEventContents(long singleEventThreshold) throws InvalidEventException {
			super(fields, Collections.singletonList(singleEventThreshold));
		}
	}
	
	
	/**
	 * Fields for the single event threshold event
	 */
	public enum ConfigSingleEventThresholdEventField implements EventField {

		// base fields
		SINGLE_EVENT_THRESHOLD(EventField.FieldContentType.INTEGER, EventField.FieldType.BASE_FIELD);

		/**
		 * The default value
		 */
		public static final long DEFAULT_SINGLE_EVENT_THRESHOLD = 10;
		
		private final FieldContentType fieldClass;
		private final FieldType type;

		// these must be populated after the enum values above
		private static final int length = populateLength();
		private static final List<ConfigSingleEventThresholdEventField> fields = Arrays.asList(ConfigSingleEventThresholdEventField.values());
		
		@Override
		public FieldContentType getContentType() {
			return fieldClass;
		}

		@Override
		public FieldType getFieldType() {
			return type;
		}

		@Override
		public int getSize() {
			// The width comes from the content type, so SINGLE_EVENT_THRESHOLD reports 4 bytes for
			// INTEGER.
			return fieldClass.getSize();
		}
		
		public static int getBaseSize() {
			return length;
		}

		public static List<? extends EventField> getValues() {
			return fields;
		}
		
		/**
		 * Adds the base header length to the width of every constant; for a base length B this
		 * gives B + 4.
		 */
		private static int populateLength() {
			int length = BaseEventField.getLength();
			for (EventField field : ConfigSingleEventThresholdEventField.values()) {
				length += field.getSize();
			}
			return length;
		}

		private ConfigSingleEventThresholdEventField(FieldContentType fieldClass, FieldType type) {
			this.fieldClass = fieldClass;
			this.type = type;
		}
	}

	/** 
	 * Configures the single event threshold with the default value
	 * @throws InvalidEventException 
	 */
	public ConfigSingleEventThresholdEvent(ILoggerAndITracer tracer) throws InvalidEventException {
		// The payload size given to the base is the single field's width, 4 bytes.
		super(PROTOCOL_VERSION, ConfigEventCommand.CONFIG_SINGLE_EVENT_THRESHOLD, 
		      ConfigSingleEventThresholdEventField.SINGLE_EVENT_THRESHOLD.getSize(), tracer);
		this.contents =  new ConfigSingleEventThresholdEventContents();
	}
	
	/** 
	 * When the client wants to configure the single event threshold, it issues a send to this event
	 * @param singleEventThreshold The new threshold value. 
	 * @throws InvalidEventException 
	 */
	public ConfigSingleEventThresholdEvent(long singleEventThreshold, ILoggerAndITracer tracer) throws InvalidEventException {
		super(PROTOCOL_VERSION, ConfigEventCommand.CONFIG_SINGLE_EVENT_THRESHOLD, 
		      ConfigSingleEventThresholdEventField.SINGLE_EVENT_THRESHOLD.getSize(), tracer);
		
		// Validation of single event threshold value.
		singleEventThreshold = singleEventThreshold < 0 ? ConfigSingleEventThresholdEventField.DEFAULT_SINGLE_EVENT_THRESHOLD : singleEventThreshold;
		// By this point any negative value has been replaced by the default, so -5 is sent as 10,
		// while 0 is kept as 0.
		this.contents =  new ConfigSingleEventThresholdEventContents(singleEventThreshold);
	}

}

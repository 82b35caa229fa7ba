/*
 * Protostuff schema for DataCollectionSchedule that maps the five Schedule slots to fields 1 to 5
 * and the blackout periods to repeated field 6. writeTo emits each non-null slot as a nested
 * message through ScheduleSchema, and each non-null period as its own field-6 entry through
 * BlackoutPeriodSchema. mergeFrom reads tags until field 0 and passes each value to the matching
 * builder method, appending the field-6 entries. The name and number lookups must agree with these
 * tags.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.BlackoutPeriod;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.Schedule;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectionScheduleSchema implements Schema<DataCollectionSchedule>{

	/**
	 * A single stateless instance is shared by all callers through getInstance.
	 */
	private static DataCollectionScheduleSchema instance = new DataCollectionScheduleSchema();

	private DataCollectionScheduleSchema(){

	}

	public static DataCollectionScheduleSchema getInstance(){
		return instance;
	}

	public String getFieldName(int number) {
		switch (number) {
		case 1:
			return "probeSchedule";
		case 2:
			return "performanceSchedule";
		case 3:
			return "connectivityCheckSchedule";
		case 4:
			return "miniProbeSchedule";
		case 5:
			return "snapFileCollectionSchedule";
		case 6:
			return "blackoutPeriods";
		default:
			// An unknown number yields null.
			return null;
		}
	}

	public int getFieldNumber(String name) {
		switch (name) {
		case "probeSchedule":
			return 1;
		case "performanceSchedule":
			return 2;
		case "connectivityCheckSchedule":
			return 3;
		case "miniProbeSchedule":
			return 4;
		case "snapFileCollectionSchedule":
			return 5;
		case "blackoutPeriods":
			return 6;
		default:
			// An unknown name yields 0, which is not a valid field number.
			return 0;
		}
	}

	@Override
	public boolean isInitialized(DataCollectionSchedule message) {
		return true;
	}

	@Override
	public DataCollectionSchedule newMessage() {
		return DataCollectionSchedule.newBuilder().build();
	}

	@Override
	public String messageName() {
		return DataCollectionSchedule.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return DataCollectionSchedule.class.getName();
	}

	@Override
	public Class<? super DataCollectionSchedule> typeClass() {
		return DataCollectionSchedule.class;
	}

	@Override
	public void mergeFrom(Input input, DataCollectionSchedule message) throws IOException {
		DataCollectionSchedule.Builder builder = message.toBuilder();
loop1:
		while(true){
			int number = input.readFieldNumber(this);
			switch(number){
			case 1:
				// Passing null to mergeObject makes a fresh Schedule through ScheduleSchema. A
				// repeated field 1 therefore replaces the earlier value rather than merging into
				// it.
				builder.setProbeSchedule(input.mergeObject(null, ScheduleSchema.getInstance()));
				break;

			case 2:
				builder.setPerformanceSchedule(input.mergeObject(null, ScheduleSchema.getInstance()));
				break;

			case 3:
				builder.setConnectivityCheckSchedule(input.mergeObject(null, ScheduleSchema.getInstance()));
				break;

			case 4:
				builder.setMiniProbeSchedule(input.mergeObject(null, ScheduleSchema.getInstance()));
				break;

			case 5:
				builder.setSnapFileCollectionSchedule(input.mergeObject(null, ScheduleSchema.getInstance()));
				break;

			case 6:
				// Each field-6 occurrence adds one period, so the list keeps the order in which
				// the periods were written.
				builder.addBlackoutPeriods(input.mergeObject(null, BlackoutPeriodSchema.getInstance()));
				break;

			case 0:
				// Field 0 marks the end of the message.
				break loop1;

			default:
				// Unknown tags go back to the input to skip or keep.
				input.handleUnknownField(number, this);
			}

		}
	}

	@Override
	public void writeTo(Output output, DataCollectionSchedule message) throws IOException {
		if(message.getProbeSchedule() != null){
			output.writeObject(1, message.getProbeSchedule(),  ScheduleSchema.getInstance(), false);
		}

		if(message.getPerformanceSchedule() != null){
			output.writeObject(2, message.getPerformanceSchedule(),  ScheduleSchema.getInstance(), false);
		}

		if(message.getConnectivityCheckSchedule() != null){
			output.writeObject(3, message.getConnectivityCheckSchedule(),  ScheduleSchema.getInstance(), false);
		}

		if(message.getMiniProbeSchedule() != null){
			output.writeObject(4, message.getMiniProbeSchedule(),  ScheduleSchema.getInstance(), false);
		}

		if(message.getSnapFileCollectionSchedule() != null){
			output.writeObject(5, message.getSnapFileCollectionSchedule(),  ScheduleSchema.getInstance(), false);
		}

		// A null or empty list writes nothing for field 6.
		if(message.getBlackoutPeriods() == null || message.getBlackoutPeriods().size() == 0){
		}
		else{
			for(BlackoutPeriod obj : message.getBlackoutPeriods()){
				if(obj != null){
					// The true flag marks field 6 as repeated. Null elements are skipped, so [a,
					// null, b] writes two entries and reads back as [a, b].
					output.writeObject(6, obj,  BlackoutPeriodSchema.getInstance(), true);
				}
			}
		}

	}

}

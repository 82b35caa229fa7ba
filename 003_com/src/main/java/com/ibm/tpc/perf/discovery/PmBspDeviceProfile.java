package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.perf.config.CIMComponentId;
import com.ibm.tpc.perf.config.CIMComponentIdController;
import com.ibm.tpc.perf.config.CIMComponentIdName;
import com.ibm.tpc.perf.config.CIMComponentIdPortWwn;
import com.ibm.tpc.perf.config.CIMComponentIdVolume;
import com.ibm.tpc.perf.identifier.DeviceId;

import javax.cim.CIMInstance;

/**
 * Maps BSP component types to the builders of <code>CIMComponentId</code>
 * instances and the component levels they are built with.
 */
public class PmBspDeviceProfile {

	/**
	 * Create a new <code>CIMComponentId</code> instance.
	 */
	protected static interface ICimIdBuilder {

		/**
		 * Build a CIM component identifier for a specific context.
		 * @param device the device with which the ID is being built by
		 * its profile.
		 * @param aBspComponentType the BSP's type identifier for
		 * the component, as determined by this profile
		 * @param forElem an optional instance of something the BSP knows
		 * about representing the component.
		 */
		public CIMComponentId buildCimComponentId
		    (final DeviceId device,
		     final short aBspComponentType,
		     final CIMInstance forElem)
		;
	}

	/**
	 * Assigned in the static block at the end of the class rather than here, because the builder
	 * constants have to be initialized first.
	 */
	public static final PmBspDeviceProfile DEFAULT;

	/**
	 * Both arrays are indexed by BSP value and sized from PmBspComponentType, so any defined type
	 * has a slot.
	 */
	private final ICimIdBuilder[] cimIdFactories_ =
	    new ICimIdBuilder[PmBspComponentType.getRequiredArraySize()];

	private final short[] componentLevels_ =
	    new short[PmBspComponentType.getRequiredArraySize()];

	/**
	 * Map algorithms for build CIM component IDs as appropriate to the
	 * different BSP component types.
	 */
	private void setUpForDefault() {
		// Only six types get handling here. Other types, such as BACK_END_PORT, EXTENT and the
		// ManagedElement types, build no ID and return null. Two types use different builders with
		// the same level: FRONT_END and BACK_END computer systems are both at level 3.
		installHandlingForComponentType(PmBspComponentType.VOLUME,
				VOLUME_ID_BUILDER, (short) 12);

		installHandlingForComponentType(PmBspComponentType.COMPUTER_SYSTEM,
				NAME_ID_BUILDER, (short) 1);

		installHandlingForComponentType(PmBspComponentType.FRONT_END_PORT,
				PORT_ID_BUILDER, (short) 2);

		installHandlingForComponentType(PmBspComponentType.FRONT_END_COMPUTER_SYSTEM,
				CONTROLLER_ID_BUILDER, (short) 3);

		installHandlingForComponentType(PmBspComponentType.BACK_END_COMPUTER_SYSTEM,
				NAME_ID_BUILDER, (short) 3);

		installHandlingForComponentType(PmBspComponentType.DISK_DRIVE,
				NAME_ID_BUILDER, (short) 0);
	}

	/**
	 * Protected constructor to ensure that a subclass can be used in its place.
	 */
	protected PmBspDeviceProfile() {
		super();
	}

	/**
	 * Add how the BSP is to associate an instance of a component.
	 * @param type an identifier uniquely assigned to the BSP component type.
	 * @param cimFactory the instance which will be used to build the CIM
	 * component identifier associated with this type.
	 * @param componentType the component level passed to the builder.
	 */
	protected void installHandlingForComponentType(final PmBspComponentType type,
	               final ICimIdBuilder cimFactory,
	               final short componentType)
	{
		// Installing a type again replaces its earlier builder and level. A subclass can use this
		// to override the defaults.
		cimIdFactories_[type.getBspValue()] = cimFactory;
		componentLevels_[type.getBspValue()] = componentType;
	}

	/**
	 * Create the CIM component ID that is appropriate for a CIM element of
	 * a certain BSP component type.
	 * @param elementType the BSP component type for the component.
	 * @param device the identifier of the device for which the ID is built.
	 * @param elem the CIM instance representing the component.
	 * @return the built ID, or <code>null</code> if no builder is installed for the type.
	 * @see PmBspComponentType
	 */
	public CIMComponentId buildCimId(final int elementType, final DeviceId device, final CIMInstance elem) {
		CIMComponentId result = null;
		// Checks only the upper bound, so a negative elementType throws
		// ArrayIndexOutOfBoundsException rather than returning null.
		if ( elementType < cimIdFactories_.length )
		{
			final ICimIdBuilder factory = cimIdFactories_[elementType];
			if (factory != null) {
				// The level passed is the short stored for this type at install time, for example
				// 12 for VOLUME, and not the BSP value itself.
				result = factory.buildCimComponentId(device, componentLevels_[elementType], elem);
			}
		}
		return result;
	}

	protected static final ICimIdBuilder NAME_ID_BUILDER =
	    new ICimIdBuilder() {
	        @Override public String toString() {
	            return "<CIMComponentIdName builder>";
	        }
            public CIMComponentId buildCimComponentId(final DeviceId device, final short aBSPComponentType, final CIMInstance elem) {
                return new CIMComponentIdName(device, aBSPComponentType, elem);
            }
	    };

	protected static final ICimIdBuilder PORT_ID_BUILDER =
	    new ICimIdBuilder() {
	        @Override public String toString() {
	            return "<CIMComponentIdPortWwn builder>";
	        }
	        public CIMComponentId buildCimComponentId(final DeviceId device, final short aBSPComponentType, final CIMInstance elem) {
	            return new CIMComponentIdPortWwn(device, aBSPComponentType, elem);
	        }
	    };

	protected static final ICimIdBuilder VOLUME_ID_BUILDER =
        new ICimIdBuilder() {
            @Override public String toString() {
                return "<CIMComponentIdVolume builder>";
            }
            public CIMComponentId buildCimComponentId(final DeviceId device, final short aBSPComponentType, final CIMInstance elem) {
                return new CIMComponentIdVolume(device, aBSPComponentType, elem);
            }
        };

	protected static final ICimIdBuilder CONTROLLER_ID_BUILDER =
        new ICimIdBuilder() {
            @Override public String toString() {
                return "<CIMComponentIdController builder>";
            }
            public CIMComponentId buildCimComponentId(final DeviceId device, final short aBSPComponentType, final CIMInstance elem) {
                return new CIMComponentIdController(device, aBSPComponentType, elem);
            }
        };

	// Must follow the builder declarations so that they are set when DEFAULT is set up.
	static {
		// Static initializers run in textual order, so the builder fields above are already set
		// when setUpForDefault reads them. If this block were moved above them, it would install
		// null builders.
		DEFAULT = new PmBspDeviceProfile();
		DEFAULT.setUpForDefault();
	}

}

/*
 * Maps a storage system's type string, optionally refined by its model string, to an InventoryType
 * entry that carries an os_type code and a dbType label. The string constants are used both as the
 * enum's constructor arguments and in the comparisons of the two-argument lookup.
 * getInventoryType(type, model) first tests specific type and model pairs, then falls back to the
 * same first-match scan as the one-argument overload, which yields TYPE_UNRECOGNIZED when nothing
 * matches. Several entries share a type string, so the order in which the enum declares them
 * decides which entry a type-only lookup returns. The list helpers also walk values() in that
 * order.
 */
package com.ibm.srm.utils.api.constants;

import com.ibm.srm.utils.api.ConversionUtils;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.ibm.srm.utils.api.constants.InventoryConstants.InventoryType.*;

/**
 * Constants used for inventory
 */

public class InventoryConstants {

    /**
     * Type and model codes that getInventoryType(type, model) compares against its arguments; the
     * four-character numeric codes are compared with the type argument, the three-character ones
     * with the model argument.
     */
    public final static String MODEL2147 = "2147";
    public final static String MODEL2812 = "2812";
    public final static String MODEL2810 = "2810";
    public final static String MODEL9846 = "9846";
    public final static String MODEL9848 = "9848";
    public final static String MODEL6538 = "6538";
    public final static String MODEL7710 = "7710";
    public final static String MODEL9835 = "9835";
    public final static String MODEL9836 = "9836";
    public final static String MODEL9837 = "9837";
    public final static String MODEL9838 = "9838";
    public final static String MODEL_624 = "624";
    public final static String MODEL_AF6 = "AF6";
    public final static String MODEL_U7A = "U7A";
    public final static String MODEL_724 = "724";
    public final static String MODEL_U7B = "U7B";
    public final static String MODEL_HC1 = "HC1";
    public final static String MODEL_24C = "24C";
    public final static String MODEL_424 = "424";
    public final static String MODEL_AF4 = "AF4";
    public final static String MODEL_4F4 = "4F4";
    public final static String MODEL_4H4 = "4H4";
    public final static String MODEL_U5B = "U5B";
    public final static String MODEL_AF7 = "AF7";
    public final static String MODEL_AF8 = "AF8";
    public final static String MODEL_6H2 = "6H2";
    public final static String MODEL_UH6 = "UH6";
    public final static String MODEL_Y12 = "Y12";
    public final static String MODEL_2N2 = "2N2";
    public final static String MODEL_2N4 = "2N4";
    public final static String MODEL_W12 = "W12";
    public final static String MODEL_W24 = "W24";
    public final static String MODEL_3N2 = "3N2";
    public final static String MODEL_3N4 = "3N4";
    public final static String MODEL_X12 = "X12";
    public final static String MODEL_X24 = "X24";
    public final static String MODEL_N70 = "N70";
    public final static String MODEL_N80 = "N80";
    public final static String MODEL_UF7 = "UF7";
    public final static String MODEL_UF8 = "UF8";
    public final static String MODEL_HC2 = "HC2";
    public final static String MODEL_AG7 = "AG7";
    public final static String MODEL_UG7 = "UG7";
    public final static String MODEL_AG8 = "AG8";
    public final static String MODEL_UG8 = "UG8";
    public final static String MODEL_AH8 = "AH8";
    public final static String MODEL_UH8 = "UH8";
    public final static String MODEL_UHB = "UHB";
    public final static String MODEL_824 = "824";
    public final static String MODEL_U7C = "U7C";
    public final static String MODEL_5H2 = "5H2";
    public final static String MODEL_UH5 = "UH5";
    public final static String MODEL_U7D = "U7D";
    public final static String MODEL_924 = "924";
    public final static String MODEL_SA2 = "SA2";
    public final static String MODEL_SV2 = "SV2";
    public final static String MODEL_SV3 = "SV3";
    public final static String MODEL_2P2 = "2P2";
    public final static String MODEL_2P4 = "2P4";
    public final static String MODEL_3P2 = "3P2";
    public final static String MODEL_3P4 = "3P4";
    public final static String MODEL_SW2 = "SW2";
    public final static String MODEL2145 = "2145";
    public final static String MODEL2076 = "2076";
    public final static String MODEL4939 = "4939";
    public final static String MODEL2072 = "2072";
    public final static String MODEL0002 = "0002";
    public final static String MODEL2071 = "2071";
    public final static String MODEL2077 = "2077";
    public final static String MODEL2078 = "2078"; //Storwize V7000 (type 2078)
    public final static String MODEL8940 = "8940";
    public final static String MODEL6096 = "6096";
    public final static String MODEL6099 = "6099";
    public final static String MODEL6194 = "6194";
    public final static String MODEL6195 = "6195";
    public final static String MODEL6535 = "6535";
    public final static String MODEL6536 = "6536";
    public final static String MODEL4662 = "4662";
    public final static String MODEL4660 = "4660";
    public final static String MODEL5141 = "5141";
    public final static String MODEL6774 = "6774";
    public final static String MODEL6775 = "6775";
    public final static String MODEL4666 = "4666";
    public final static String MODEL4657 = "4657";
    public final static String MODEL4664 = "4664";
    public final static String MODEL2073 = "2073";
    public final static String MODEL9840 = "9840";
    public final static String MODEL9843 = "9843";
    public final static String MODEL4680 = "4680";
    public final static String MODEL4983 = "4983";
    /**
     * Several of these names are passed as the dbType label of InventoryType entries, so many enum
     * entries share one label.
     */
    public final static String ESS = "ESS";
    public final static String DS6000 = "DS6000";
    public final static String DS8000 = "DS8000";
    public final static String XIV = "XIV";
    public final static String FLASHA9K = "FLASHA9K";
    public final static String SVC = "SVC";
    public final static String DS4000 = "DS4000";
    public final static String DS5000 = "DS5000";
    public final static String MODEL2422 = "2422";
    public final static String MODEL2423 = "2423";
    public final static String MODEL2421 = "2421";
    public final static String MODEL2424 = "2424";
    public final static String MODEL2831 = "2831";
    public final static String MODEL2832 = "2832";
    public final static String MODEL2833 = "2833";
    public final static String MODEL2434 = "2834";
    public final static String MODEL5331 = "5331";
    public final static String MODEL5332 = "5332";
    public final static String MODEL5333 = "5333";
    public final static String MODEL5334 = "5334";
    public final static String MODEL5341 = "5341";
    public final static String MODEL7915 = "7915";
    public final static String HDS = "HDS";
    public final static String EMC = "EMC";
    public final static String EMC_3PS = "EMC Third Party Device";
    public final static String HP = "HP";
    public final static String HP_XP = "XP";
    public final static String FUJITSU = "FUJITSU";
    public final static String SUN = "SUN";
    public final static String NETAPP = "NetApp";
    public final static String STORWIZE = "Storwize V7000";
    public final static String SONAS = "SONAS";
    public final static String IFS = "Storwize V7000U";
    public final static String ELASTIC = "ELASTIC";
    public final static String FLASHV = "FLASHV";
    public final static String FLASH = "FlashSystem";
    public final static String CLEVERSAFE = "Cloud Object Storage";
    public final static String THIRDPARTY = "ThirdParty";

    /**
     * Each entry pairs a type string with an os_type code and a dbType label. The type string is
     * not unique: "2072", "2076", "2077", "2078", "4657", "9846" and "9848" each appear in more
     * than one entry. Only the model-aware lookup can reach the later duplicates.
     */
    public enum InventoryType {

        TYPE_2145("2145", (short) 21, SVC),
        TYPE_2147("2147", (short) 21, SVC),
        /**
         * Declared before TYPE_4657 and TYPE_4657_FAB, so a type-only scan for "4657" returns this
         * entry. In the model-aware lookup, any model other than U7D, 924 or SV3 also ends up
         * here.
         */
        TYPE_4657_SVC("4657", (short) 21, SVC),
        TYPE_0002("0002", (short) 21, SVC),
        TYPE_2073("2073", (short) 44, IFS),
        TYPE_2071("2071", (short) 38, STORWIZE), // Storwize v7000
        TYPE_2072("2072", (short) 38, STORWIZE),
        /**
         * A type-only scan for "2072" stops at TYPE_2072 above, so this entry is returned only
         * when the model matches one of the models listed in the 2072 branch of
         * getInventoryType(type, model).
         */
        TYPE_2072_FAB("2072", (short) 62, FLASH),
        TYPE_2076("2076", (short) 38, STORWIZE),
        TYPE_2076_FAB("2076", (short) 62, FLASH),
        TYPE_2077("2077", (short) 38, STORWIZE),
        TYPE_2078("2078", (short) 38, STORWIZE), // Storwize V7000 (type 2078)
        TYPE_4939("4939", (short) 38, STORWIZE),
        TYPE_6096("6096", (short) 38, STORWIZE),
        TYPE_6099("6099", (short) 38, STORWIZE),
        TYPE_6194("6194", (short) 38, STORWIZE),
        TYPE_6195("6195", (short) 38, STORWIZE),
        TYPE_6535("6535", (short) 38, STORWIZE),
        TYPE_6536("6536", (short) 38, STORWIZE),
        TYPE_4660("4660", (short) 38, STORWIZE),
        TYPE_4657("4657", (short) 38, STORWIZE),
        TYPE_6538("6538", (short) 38, STORWIZE),
        TYPE_7710("7710", (short) 38, STORWIZE),
        TYPE_4657_FAB("4657", (short) 62, FLASH),
        TYPE_9846("9846", (short) 54, SVC),
        TYPE_9848("9848", (short) 54, SVC),
        /**
         * os_type and dbType vary independently: these entries use os_type 62 with the STORWIZE
         * label, while other os_type 62 entries use FLASH. Neither value can be derived from the
         * other.
         */
        TYPE_4666_FAB("4666", (short) 62, STORWIZE),
        TYPE_9846_FAB("9846", (short) 62, STORWIZE),
        TYPE_9848_FAB("9848", (short) 62, STORWIZE),
        TYPE_6774_FAB("6774", (short) 62, FLASH),
        TYPE_2077_FAB("2077", (short) 62, FLASH),
        TYPE_2078_FAB("2078", (short) 62, FLASH),
        TYPE_6775_FAB("6775", (short) 62, FLASH),
        TYPE_4662("4662", (short) 62, FLASH),
        TYPE_4664("4664", (short) 62, FLASH),
        TYPE_5141_FAB("5141", (short) 62, FLASH),
        TYPE_9840("9840", (short) 56, FLASH),
        TYPE_9843("9843", (short) 56, FLASH),
        TYPE_4680("4680", (short) 62, FLASH),
        TYPE_4983("4983", (short) 62, FLASH),
        TYPE_2812("2812", (short) 36, XIV),
        TYPE_2810("2810", (short) 36, XIV),
        TYPE_9835("9835", (short) 58, FLASHA9K),
        TYPE_9836("9836", (short) 58, FLASHA9K),
        TYPE_9837("9837", (short) 58, FLASHA9K),
        TYPE_9838("9838", (short) 58, FLASHA9K),
        /**
         * getDS8000Types selects entries by os_type 25, and every entry from here to TYPE_5341
         * uses it.
         */
        TYPE_2107("2107", (short) 25, DS8000), // DS8000
        TYPE_2421("2421", (short) 25, DS8000),
        TYPE_2422("2422", (short) 25, DS8000),
        TYPE_2423("2423", (short) 25, DS8000),
        TYPE_2424("2424", (short) 25, DS8000),
        TYPE_2831("2831", (short) 25, DS8000),
        TYPE_2832("2832", (short) 25, DS8000),
        TYPE_2833("2833", (short) 25, DS8000),
        TYPE_2834("2834", (short) 25, DS8000),
        TYPE_5331("5331", (short) 25, DS8000),
        TYPE_5332("5332", (short) 25, DS8000),
        TYPE_5333("5333", (short) 25, DS8000),
        TYPE_5334("5334", (short) 25, DS8000),
        TYPE_5341("5341", (short) 25, DS8000),
        /**
         * Uses literal strings rather than shared constants, and its dbType matches its type
         * string.
         */
        TYPE_CEPH("ceph", (short) 71, "ceph"),
        /**
         * Fallback result of both lookups. Its type "0" is itself matchable, so looking up "0"
         * returns this entry through the scan.
         */
        TYPE_UNRECOGNIZED("0", (short) 0, "Unknown");

        /**
         * Matched case-insensitively against the caller's type string by the lookups.
         */
        private String type;
        private short os_type;
        private String dbType;

        InventoryType(String type, short os_type, String dbType) {
            this.type = type;
            this.os_type = os_type;
            this.dbType = dbType;
        }

        public String getType() {
            return this.type;
        }

        public short getOs_type() {
            return this.os_type;
        }

        public String getDbType() {
            return this.dbType;
        }

        /**
         * Looks up this entry's os_type as the key in ConversionUtils.osTypeToDeviceTypeMap and
         * narrows the mapped number to short. The result depends entirely on that map having a
         * value for the key.
         */
        public short convertOsTypeToDevType() {
            return ConversionUtils.osTypeToDeviceTypeMap.get(this.os_type).shortValue();
        }
    }

    /**
     * Returns the first declared entry whose type equals the argument, ignoring case. For example,
     * "2072" yields TYPE_2072 (os_type 38), never TYPE_2072_FAB. A null argument matches nothing,
     * because equalsIgnoreCase returns false for null, so the result is TYPE_UNRECOGNIZED.
     */
    public static InventoryType getInventoryType(String type) {
        return Stream.of(InventoryType.values())
                .filter(i -> i.getType().equalsIgnoreCase(type))
                .findFirst()
                .orElse(TYPE_UNRECOGNIZED);
    }

    /**
     * Tests type and model pairs in a fixed order, and the first matching branch wins. The type
     * argument is dereferenced at once, so it must be non-null. The model argument is dereferenced
     * only once the type matches a branch's code. Some branches compare case-sensitively with
     * equals, others with equalsIgnoreCase.
     */
    public static InventoryType getInventoryType(String type, String model) {
        if (type.equalsIgnoreCase(MODEL9846) &&
            (model.equalsIgnoreCase(MODEL_AF7) ||
            model.equalsIgnoreCase(MODEL_AF8) ||
            model.equalsIgnoreCase(MODEL_N70) ||
            model.equalsIgnoreCase(MODEL_N80) ||
            model.equalsIgnoreCase(MODEL_AG7) ||
            model.equalsIgnoreCase(MODEL_AG8))) {
            // Example: ("9846", "AG7") returns here with os_type 62. ("9846", "UF7") is not in
            // this list, so it falls to the final scan and gets TYPE_9846 with os_type 54, whereas
            // ("9848", "UF7") matches the next branch.
            return TYPE_9846_FAB;
        }

        else if (type.equalsIgnoreCase(MODEL9848) &&
            (model.equalsIgnoreCase(MODEL_AF7) ||
            model.equalsIgnoreCase(MODEL_AF8) ||
            model.equalsIgnoreCase(MODEL_N70) ||
            model.equalsIgnoreCase(MODEL_UF7) ||
            model.equalsIgnoreCase(MODEL_N80) ||
            model.equalsIgnoreCase(MODEL_UF8) ||
            model.equalsIgnoreCase(MODEL_AG7) ||
            model.equalsIgnoreCase(MODEL_UG7) ||
            model.equalsIgnoreCase(MODEL_AG8) ||
            model.equalsIgnoreCase(MODEL_UG8))) {
            return TYPE_9848_FAB;
        } else if (type.equals(MODEL2077) && (
            model.equals(MODEL_4F4) ||
            model.equals(MODEL_4H4))) {
            // This branch and the 2078 and 2076 branches below use case-sensitive equals, so
            // lower-case input such as ("2077", "4f4") skips them and falls through to the later
            // branches or the scan.
            return TYPE_2077_FAB;
        } else if (type.equals(MODEL2078) &&
            (model.equals(MODEL_4F4) ||
            model.equals(MODEL_4H4) ||
            model.equals(MODEL_UHB))) {
            return TYPE_2078_FAB;
        } else if (type.equals(MODEL2076) &&
            (model.equals(MODEL_824) ||
            model.equals(MODEL_U7C))) {
            return TYPE_2076_FAB;
        } else if (type.equalsIgnoreCase(MODEL2072) &&
            (model.equalsIgnoreCase(MODEL_6H2) ||
            model.equalsIgnoreCase(MODEL_UH6) ||
            model.equalsIgnoreCase(MODEL_Y12) ||
            model.equalsIgnoreCase(MODEL_2N2) ||
            model.equalsIgnoreCase(MODEL_2N4) ||
            model.equalsIgnoreCase(MODEL_W12) ||
            model.equalsIgnoreCase(MODEL_W24) ||
            model.equalsIgnoreCase(MODEL_3N2) ||
            model.equalsIgnoreCase(MODEL_3N4) ||
            model.equalsIgnoreCase(MODEL_X12) ||
            model.equalsIgnoreCase(MODEL_X24) ||
            model.equalsIgnoreCase(MODEL_5H2) ||
            model.equalsIgnoreCase(MODEL_UH5))) {
            return TYPE_2072_FAB;
        } else if (type.equals(MODEL4657) && (
            model.equals(MODEL_U7D) ||
            model.equals(MODEL_924))) {
            // Two branches test type "4657": models U7D and 924 give the FAB entry, and SV3 gives
            // the SVC entry.
            return TYPE_4657_FAB;
        } else if (type.equals(MODEL4657) && (
            model.equals(MODEL_SV3))) {
            return TYPE_4657_SVC;
        } else if (type.equalsIgnoreCase(MODEL4680) &&
                    (model.equalsIgnoreCase(MODEL_2P2) || model.equalsIgnoreCase(MODEL_2P4)
                            || model.equalsIgnoreCase(MODEL_3P2) || model.equalsIgnoreCase(MODEL_3P4))) {
            // TYPE_4680 is also the first and only entry with type "4680", so these models return
            // the same entry the final scan would give.
            return TYPE_4680;
        } else if (type.equalsIgnoreCase(MODEL2076) && (
            model.equalsIgnoreCase(MODEL_624)||
            model.equalsIgnoreCase(MODEL_AF6) ||
            model.equalsIgnoreCase(MODEL_U7A) ||
            model.equalsIgnoreCase(MODEL_724) ||
            model.equalsIgnoreCase(MODEL_U7B))) {
            // The 2076 models here, and the 2077, 2078 and 0002 checks below, return the entry the
            // final scan would also pick first. They make the accepted model sets explicit without
            // changing the result.
            return TYPE_2076;
        } else if (type.equalsIgnoreCase(MODEL2077) && (
            model.equalsIgnoreCase(MODEL_424) ||
            model.equalsIgnoreCase(MODEL_AF4))) {
            return TYPE_2077;
        } else if (type.equalsIgnoreCase(MODEL2078) && (
            model.equalsIgnoreCase(MODEL_424) ||
            model.equalsIgnoreCase(MODEL_AF4) ||
            model.equalsIgnoreCase(MODEL_U5B))) {
            return TYPE_2078;
        } else if (type.equalsIgnoreCase(MODEL0002) && (
                model.equalsIgnoreCase(MODEL_SW2))) {
            return TYPE_0002;
        } else if (type == "ceph" && model == "cep") {
            return TYPE_CEPH;
        }

        // Fallback identical to the one-argument overload: returns the first declared entry with a
        // matching type, ignoring case, or TYPE_UNRECOGNIZED.
        return Stream.of(InventoryType.values())
                .filter(i -> i.getType().equalsIgnoreCase(type))
                .findFirst()
                .orElse(TYPE_UNRECOGNIZED);
    }

    /**
     * Lists every entry's type string in declaration order. The list includes duplicates such as
     * "2072" twice, as well as "ceph" and the "0" of TYPE_UNRECOGNIZED.
     */
    public static List<String> getSupportedInventoryTypes() {
        return Stream.of(InventoryType.values())
                .map(i -> i.type)
                .collect(Collectors.toList());
    }

    /**
     * Collects the entries whose os_type is 25. With the entries as declared, these are the
     * fourteen from TYPE_2107 through TYPE_5341, in declaration order.
     */
    public static List<InventoryType> getDS8000Types() {
        return Stream.of(InventoryType.values())
                .filter(i -> i.getOs_type() == 25)
                .collect(Collectors.toList());
    }
}

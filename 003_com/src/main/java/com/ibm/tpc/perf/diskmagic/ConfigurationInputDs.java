package com.ibm.tpc.perf.diskmagic;

import java.util.Arrays;

/** Provides configuration information for a Disk Magic model
 * concerning an IBM System Storage DS6000 or DS8000 subsystem. */
public class ConfigurationInputDs extends ConfigurationInput
{
    /** Defines the valid DS6000 and DS8000 control unit types supported by DiskMagic. */
    public enum CtrlUnitType
    {
        DS6000_Mod511("1750", "511", "", 2), /**< Model 511 control unit */
        DS8100_Mod921("2107", "921", "", 1), /**< Model 921 base frame control unit */
        DS8100_Mod931("2107", "931", "", 3), /**< Model 931 base frame control unit */
        DS8300_Mod922("2107", "922", "", 1), /**< Model 922 base frame control unit */
        DS8300_Mod932("2107", "932", "", 3), /**< Model 932 base frame control unit */
        DS8300_Mod9A2("2107", "9A2", "", 3), /**< Model 9A2 base frame control unit */
        DS8300_Mod9B2("2107", "9B2", "", 3), /**< Model 9B2 base frame control unit */
        DS8700_Mod941("2107", "941", "", 4), /**< Model 941 base frame control unit */
        DS8800_Mod951("2107", "951", "", 5), /**< Model 951 base frame control unit */
        DS8800_Mod951_BC("2107", "951", "B", 6), /**< Model 951 base frame control unit (special property "B") */
        DS8870_Mod961("2107", "961", "", 7), /**< Model 961 base frame control unit */
        DS8870_Mod961_BC("2107", "961", "B", 9), /**< Model 961 base frame control unit (special property "B") */
        DS8870_Mod961_2("2107", "961", "", 10), /**< Model 961 base frame control unit, second variant */
        DS8870_Mod961_2_BC("2107", "961", "B", 11); /**< Model 961 base frame control unit, second variant (special property "B") */

        private String machineType;
        private String model;
        private String specialProp;
        private short diskMagic;

        CtrlUnitType(String machineType, String model, String specialProp, int diskMagic)
        {
            this.machineType = machineType;
            this.model = model;
            this.specialProp = specialProp;
            this.diskMagic = (short)diskMagic;
        }

        /** Returns the Machine Type for the control unit.
         * @return The Machine Type for the control unit.
         */
        public final String getMachineType()
        {
            return machineType;
        }

        /** Returns the Model for the control unit.
         * @return The Model for the control unit.
         */
        public final String getModel()
        {
            return model;
        }

        /** Returns the Special Property for the control unit.
         * @return The Special Property for the control unit.
         */
        public final String getSpecialProp()
        {
            return specialProp;
        }

        /** Returns the DiskMagic enum identifier value.
         * It is used to request the desired control unit from DiskMagic.
         * @return The DiskMagic enum identifier value.
         */
        public final short getDiskMagicEnum()
        {
            return diskMagic;
        }

        /** Finds a control unit that is the best match for the given parameters.
         * @param type The requested machine type.
         * @param model The requested model.
         * @param spec The requested special property.
         * @return A control unit that is the best match for the given parameters.
         */
        public static CtrlUnitType findBestMatch(String type, String model, String spec)
        {
            CtrlUnitType retVal = null;
            int comp = -1;
            boolean bModel = false;
            for (int i = values().length - 1; i >= 0; i--)
            {
                // With a compareTo result below zero every earlier constant has a smaller machine
                // type too, so the search can stop.
                comp = values()[i].getMachineType().compareTo(type);
                if (comp < 0)
                {
                    break;
                }
                else if (comp > 0)
                {
                    continue;
                }

                // Any constant of the right machine type is kept as a fallback: if no model
                // matches, the result is the last-declared unit of that type, for example
                // DS8870_Mod961_2_BC for type "2107".
                retVal = values()[i];
                while ((i >= 0) && (values()[i].getMachineType().compareTo(type) == 0))
                {
                    comp = values()[i].getModel().compareTo(model);
                    // Once a model match has been seen, reaching a different model means the
                    // matching group is used up.
                    if ((comp != 0) && bModel)
                    {
                        break;
                    }
                    else if (comp == 0)
                    {
                        retVal = values()[i];
                        bModel = true;
                        // Within a model group the first constant met from the end whose special
                        // property is not above spec wins. "B" picks the BC variant and "" the
                        // plain one; for "961" with "" that is DS8870_Mod961_2, not DS8870_Mod961.
                        // A null spec throws NullPointerException here.
                        if (spec.compareTo(retVal.getSpecialProp()) >= 0)
                        {
                            return retVal;
                        }
                    }

                    i--;
                }
                // Only one machine-type group is searched; an unknown type that sorts below every
                // constant gives null.
                break;
            }

            return retVal;
        }
    }

    /** Defines the valid number of cores supported by control units in DiskMagic. */
    public enum Wayness
    {
        DS_1_way(1, 5), /**< One core */
        DS_2_way(2, 1), /**< Two cores */
        DS_4_way(4, 2), /**< Four cores */
        DS_8_way(8, 3), /**< Eight cores */
        DS_12_way(12, 4), /**< Twelve cores */
        DS_16_way(16, 6); /**< Sixteen cores */

        private short cores;
        private short diskMagic;

        Wayness(int cores, int diskMagic)
        {
            this.cores = (short)cores;
            this.diskMagic = (short)diskMagic;
        }

        /** Returns the number of cores of the control unit.
         * @return The number of cores of the control unit.
         */
        public final short getCores()
        {
            return cores;
        }

        /** Returns the DiskMagic enum identifier value.
         * It is used to request the desired "way" from DiskMagic.
         * @return The DiskMagic enum identifier value.
         */
        public final short getDiskMagicEnum()
        {
            return diskMagic;
        }

        /** Finds the wayness that is the best match for the given number of processors.
         * @param cpus The requested number of processors.
         * @return The wayness that is the best match for the given number of processors.
         */
        public static Wayness findBestMatch(short cpus)
        {
            Wayness retVal = DS_1_way;
            for (int i = 0; i < values().length; i++)
            {
                if (values()[i].getCores() <= cpus)
                {
                    retVal = values()[i];
                }
                else
                {
                    return retVal;
                }
            }
            return retVal;
        }
    }

    /** Defines the valid DS6000 and DS8000 host channel types supported by DiskMagic. */
    public enum ChannelType
    {
        ESCON_170MBPS("ESCON", 1, 0, false, 1), /**< ESCON */
        FC_1GBPS("FCP", 0, 1, false, 5), /**< Fibre Channel port (1 Gbps) */
        FC_2GBPS("FCP", 0, 2, false, 6), /**< Fibre Channel port (2 Gbps) */
        FC_4GBPS("FCP", 0, 4, false, 8), /**< Fibre Channel port (4 Gbps) */
        FC_8GBPS("FCP", 0, 8, false, 12), /**< Fibre Channel port (8 Gbps) */
        FICON_1GBPS("FICON", 1, 1, false, 2), /**< FICON 1Gbps FC-4 */
        FICON2_1GBPS("FICON", 2, 1, false, 3), /**< FICON 1Gbps FC-FS */
        FICON3_2GBPS("FICON", 3, 2, false, 4), /**< FICON 2GBPS without information unit (IU) pacing */
        FICON4_2GBPS("FICON", 4, 2, false, 7), /**< FICON 2GBPS with information unit (IU) pacing */
        FICON4_2GBPS_HPF("FICON", 4, 2, true, 11), /**< FICON 2GBPS with High Performance FICON (HPF), and IU pacing */
        FICON4_4GBPS("FICON", 4, 4, false, 9), /**< FICON 4GBPS with IU pacing */
        FICON4_4GBPS_HPF("FICON", 4, 4, true, 10), /**< FICON 4GBPS with HPF and IU pacing */
        FICON4_8GBPS("FICON", 4, 8, false, 13), /**< FICON 8GBPS with IU pacing */
        FICON4_8GBPS_HPF("FICON", 4, 8, true, 14); /**< FICON 8GBPS with HPF and IU pacing */

        private String portType;
        private short portTech;
        private int speedGbps;
        private boolean ficonHpf;
        private short diskMagic;

        ChannelType(String portType, int portTech, int speed, boolean ficonHpf, int diskMagic)
        {
            this.portType = portType;
            this.portTech = (short)portTech;
            this.speedGbps = speed;
            this.ficonHpf = ficonHpf;
            this.diskMagic = (short)diskMagic;
        }

        /** Returns the port type of the channel.
         * @return The port type of the channel.
         */
        public final String getPortType()
        {
            return portType;
        }

        /** Returns the port technology of the channel.
         * @return The port technology of the channel.
         */
        public final short getPortTech()
        {
            return portTech;
        }

        /** Returns the port speed of the channel (in Gbps).
         * @return The port speed of the channel (in Gbps).
         */
        public final int getPortSpeed()
        {
            return speedGbps;
        }

        /** Returns whether High Performance FICON is enabled for this channel.
         * @return TRUE if High Performance FICON is enabled for this channel; FALSE otherwise.
         */
        public final boolean getFiconHpf()
        {
            return ficonHpf;
        }

        /** Returns the DiskMagic enum identifier value.
         * It is used to request the desired channel type from DiskMagic.
         * @return The DiskMagic enum identifier value.
         */
        public final short getDiskMagicEnum()
        {
            return diskMagic;
        }

        /** Finds the channel type that is the best match for the given parameters.
         * @param type The requested channel type.
         * @param speed The requested port speed (in bits per second).
         * @param hpf TRUE to request  High Performance FICON; otherwise FALSE.
         * @return The channel type that is the best match for the given parameters.
         */
        public static ChannelType findBestMatch(String type, long speed, boolean hpf)
        {
            ChannelType retVal = null;
            double conv = speed / 1.0625E9;
            // The scan relies on each port type appearing in ascending speed order, and on non-HPF
            // entries coming before HPF ones of the same speed.
            for (int i = 0; i < values().length; i++)
            {
                if (values()[i].getPortType().equals(type))
                {
                    // Stopping at the first faster entry means the result is never faster than
                    // requested; if even the slowest entry is faster, the result is null.
                    if (values()[i].getPortSpeed() > conv)
                    {
                        break;
                    }
                    retVal = values()[i];
                    // If no entry has both the exact rounded speed and the requested HPF setting,
                    // the last entry not faster than the request is returned instead. For example,
                    // FICON at 4 Gbps with HPF false returns FICON4_4GBPS.
                    if ((values()[i].getFiconHpf() == hpf) && (values()[i].getPortSpeed() == Math.round(conv)))
                    {
                        return retVal;
                    }
                }
            }
            return retVal;
        }

        /**
         * Each index here is a DiskMagic enum value, and the slot must name the constant that
         * carries that value. Slot 0 has no constant of its own and also maps to FC_1GBPS.
         */
        private static final ChannelType[] reverseMap =
        {
            FC_1GBPS, ESCON_170MBPS, FICON_1GBPS, FICON2_1GBPS, FICON3_2GBPS,
            FC_1GBPS, FC_2GBPS, FICON4_2GBPS, FC_4GBPS, FICON4_4GBPS,
            FICON4_4GBPS_HPF, FICON4_2GBPS_HPF, FC_8GBPS, FICON4_8GBPS, FICON4_8GBPS_HPF
        };

        /** Finds the channel type that corresponds to the given DiskMagic enum identifier value.
         * @param enumVal The requested DiskMagic enum identifier value.
         * @return The channel type that corresponds to the given DiskMagic enum identifier value.
         */
        public static ChannelType findByDiskMagicEnum(int enumVal)
        {
            ChannelType retVal = null;
            // Values outside the table give null, not an exception.
            if ((enumVal >= 0) && (enumVal < reverseMap.length))
            {
                retVal = reverseMap[enumVal];
            }
            return retVal;
        }
    }

    /** Defines the valid DS6000 and DS8000 remote copy link types supported by DiskMagic. */
    public enum LinkType
    {
        ESCON_170MBPS("ESCON", 1, 1, 1), /**< ESCON */
        ESCON2_170MBPS("ESCON", 2, 1, 2), /**< Turbo ESCON */
        FC_2GBPS("FC", 0, 2, 3), /**< Fibre Channel (2 Gbps) */
        FC_4GBPS("FC", 0, 4, 8), /**< Fibre Channel (4 Gbps) */
        FC_8GBPS("FC", 0, 8, 10), /**< Fibre Channel (8 Gbps) */
        FICON_1GBPS("FICON", 1, 1, 4), /**< FICON (1 Gbps) */
        FICON2_1GBPS("FICON", 2, 1, 5), /**< FICON2 (1 Gbps) */
        FICON3_2GBPS("FICON", 3, 2, 6), /**< FICON3 (2 Gbps) */
        FICON4_2GBPS("FICON", 4, 2, 7), /**< FICON4 (2 Gbps) */
        FICON4_4GBPS("FICON", 4, 4, 9), /**< FICON4 (4 Gbps) */
        FICON4_8GBPS("FICON", 4, 8, 11), /**< FICON4 (8 Gbps) */;

        private String portType;
        private short portTech;
        private int speedGbps;
        private short diskMagic;

        LinkType(String portType, int portTech, int speed, int diskMagic)
        {
            this.portType = portType;
            this.portTech = (short)portTech;
            this.speedGbps = speed;
            this.diskMagic = (short)diskMagic;
        }

        /** Returns the port type of the link.
         * @return The port type of the link.
         */
        public final String getPortType()
        {
            return portType;
        }

        /** Returns the port technology of the link.
         * @return The port technology of the link.
         */
        public final short getPortTech()
        {
            return portTech;
        }

        /** Returns the port speed of the link (in Gbps).
         * @return The port speed of the link (in Gbps).
         */
        public final int getPortSpeed()
        {
            return speedGbps;
        }

        /** Returns the DiskMagic enum identifier value.
         * It is used to request the desired remote copy link type from DiskMagic.
         * @return The DiskMagic enum identifier value.
         */
        public final short getDiskMagicEnum()
        {
            return diskMagic;
        }
    }

    /** Defines the valid DS6000 and DS8000 remote copy types supported by DiskMagic. */
    public enum RemoteCopyType
    {
        REMOTE_COPY_NONE(0), /**< No remote copy is active. */
        REMOTE_COPY_PPRC(1), /**< Metro Mirror (without XRC) is active. */
        REMOTE_COPY_XRC(2), /**< XRC (without PPRC) is active. */
        REMOTE_COPY_BOTH(3); /**< Both XRC and PPRC are active. */

        private short diskMagic;

        RemoteCopyType(int diskMagic)
        {
            this.diskMagic = (short)diskMagic;
        }

        /** Returns the DiskMagic enum identifier value.
         * It is used to request the desired remote copy type from DiskMagic.
         * @return The DiskMagic enum identifier value.
         */
        public final short getDiskMagicEnum()
        {
            return diskMagic;
        }
    }

    /** Provides information about the CPU fraction factors that are supported by DiskMagic. */
    public static final double[] CPU_FRACTIONS =
    {
        0.25, 0.5, 0.75, 1.0
    };

    /** Provides information about the cache sizes (in GB) that are supported by DiskMagic. */
    public static final int[] CACHE_SIZES_GB =
    {
        4, 16, 32, 64,128, 256, 384, 512, 1024
    };

    /** Provides information about the ranks per DA pair for SSD arrays. */
    public static final int[] SSD_RANKS_PER_DA_PAIR =
    {
        2, 4, 6, 8
    };

    private CtrlUnitType cuType;
    private Wayness numCores;
    private double cpuFrac;
    private int cacheGb;
    private int daPairs;
    private int numEscon;
    private int numFicon;
    private int numFibre;
    private int[] numPorts;
    private int numSsdRanks;
    private int numXrc;
    private int numPprc;
    private int numPprcXd;
    private LinkType linkTypeXrc;
    private LinkType linkTypePprc;
    private RemoteCopyType rct;
    private boolean failedOver;
    private boolean pavs;
    private boolean iSeriesMp;
    private boolean hprMode;
    private boolean perfAccMode;
    private boolean iwcEnabled;
    private boolean intermixSsd;
    private boolean enableThresh;
    private double threshBound;

    /** Constructor.
     */
    public ConfigurationInputDs()
    {
        // These defaults set no distance, so remoteUnitDistance stays 0 from the base constructor.
        this.cuType = CtrlUnitType.DS8100_Mod921;
        this.numCores = Wayness.DS_1_way;
        this.cpuFrac = 1.0;
        this.cacheGb = 4;
        this.daPairs = 1;
        this.numEscon = 0;
        this.numFicon = 0;
        this.numFibre = 2;
        // Each slot is indexed by ChannelType ordinal, so 4 goes to FC_1GBPS. The array needs one
        // slot per ChannelType constant, 14 in all.
        this.numPorts = new int[]
        {
            0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        this.numSsdRanks = 2;
        this.numXrc = 0;
        this.numPprc = 0;
        this.numPprcXd = 0;
        this.linkTypeXrc = LinkType.FC_2GBPS;
        this.linkTypePprc = LinkType.FC_2GBPS;
        this.rct = RemoteCopyType.REMOTE_COPY_NONE;
        this.failedOver = false;
        this.pavs = false;
        this.iSeriesMp = false;
        this.hprMode = false;
        this.perfAccMode = false;
        this.iwcEnabled = false;
        this.intermixSsd = false;
        this.enableThresh = false;
        this.threshBound = 0;
    }

    /** Constructor.
     * @param type The requested machine type.
     * @param model The requested model.
     * @param version The requested version.
     * @param spec The requested special property.
     * @param numCpus The requested number of processors.
     * @param cpuFraction The requested CPU fraction factor.
     * @param cacheSize The requested cache size (in GB).
     * @param numDaPairs The requested number of DA pairs.
     * @param numEsconHbas The requested number of ESCON host bus adapters.
     * @param numFiconHbas The requested number of FICON host bus adapters.
     * @param numFibreHbas The requested number of Fibre Channel host bus adapters.
     * @param numPorts The requested number of ports.
     * @param maxSsdRanks The maximum number of SSD ranks per DA pair.
     * @param hasPavs Specifies whether PAVs should be used.
     * @param distance The remote unit distance value for the model.
     */
    public ConfigurationInputDs(String type, String model, String version, String spec,
        int numCpus, double cpuFraction, int cacheSize, int numDaPairs,
        int numEsconHbas, int numFiconHbas, int numFibreHbas,
        int[] numPorts, int maxSsdRanks, boolean hasPavs, int distance)
    {
        super(distance);
        // Most setters run first because findPerfAccMode and findIwcMode below need cuType to be
        // set. This call throws when the machine type is not found.
        setCuType(type, model, version, spec);
        // numCpus is halved before matching, so 8 processors give DS_4_way.
        setWayness(numCpus);
        setCpuFraction(cpuFraction);
        setCacheSize(cacheSize);
        setSsdRanksPerDaPair(maxSsdRanks);
        setPorts(numPorts);
        this.daPairs = numDaPairs;
        this.numEscon = numEsconHbas;
        this.numFicon = numFiconHbas;
        this.numFibre = numFibreHbas;
        this.pavs = hasPavs;
        this.numXrc = 0;
        this.numPprc = 0;
        this.numPprcXd = 0;
        this.linkTypeXrc = LinkType.FC_2GBPS;
        this.linkTypePprc = LinkType.FC_2GBPS;
        this.rct = RemoteCopyType.REMOTE_COPY_NONE;
        this.failedOver = false;
        this.iSeriesMp = false;
        this.hprMode = false;
        // Any positive maximum turns intermixing on, even though setSsdRanksPerDaPair stores at
        // least 2 either way.
        this.intermixSsd = (maxSsdRanks > 0 ? true : false);
        this.enableThresh = false;
        this.threshBound = 0.0;

        // This overrides the false value left by setCuType(String...), which does not set these
        // modes itself.
        this.perfAccMode = findPerfAccMode(cuType);
        // The version passed here decides IWC mode for models 931 and 932.
        this.iwcEnabled = findIwcMode(cuType, version);
    }

    /** Returns the control unit type.
     * @return The control unit type.
     */
    public final CtrlUnitType getCuType()
    {
        return cuType;
    }

    /** Returns the wayness of the control unit.
     * @return The wayness of the control unit.
     */
    public final Wayness getWayness()
    {
        return numCores;
    }

    /** Returns the CPU fraction factor.
     * @return The CPU fraction factor.
     */
    public final double getCpuFraction()
    {
        return cpuFrac;
    }

    /** Returns the cache size (in GB).
     * @return The cache size (in GB).
     */
    public final int getCacheSize()
    {
        return cacheGb;
    }

    /** Returns the number of DA pairs for the control unit.
     * @return The number of DA pairs for the control unit.
     */
    public final int getDaPairs()
    {
        return daPairs;
    }

    /** Returns the number of ESCON host bus adapters.
     * @return The number of ESCON host bus adapters.
     */
    public final int getEsconHbas()
    {
        return numEscon;
    }

    /** Returns the number of FICON host bus adapters.
     * @return The number of FICON host bus adapters.
     */
    public final int getFiconHbas()
    {
        return numFicon;
    }

    /** Returns the number of Fibre Channel host bus adapters.
     * @return The number of Fibre Channel host bus adapters.
     */
    public final int getFibreHbas()
    {
        return numFibre;
    }

    /** Returns the number of ports.
     * @return The number of ports.
     */
    public final int[] getPorts()
    {
        // A copy is returned, so changing the result does not alter this configuration.
        return Arrays.copyOf(numPorts, numPorts.length);
    }

    /** Returns the number of ports for the given channel type.
     * @param chanType The channel type to check.
     * @return The number of ports for the given channel type.
     */
    public final int getPorts(ChannelType chanType)
    {
        // The lookup depends on ChannelType ordinals matching the layout of the numPorts array.
        return numPorts[chanType.ordinal()];
    }

    /** Returns the number of SSD ranks.
     * @return The number of SSD ranks.
     */
    public final int getSsdRanksPerDaPair()
    {
        return numSsdRanks;
    }

    /** Returns the number of XRC links.
     * @return The number of XRC links.
     */
    public final int getXrcLinks()
    {
        return numXrc;
    }

    /** Returns the number of Metro Mirror (PPRC) links.
     * @return The number of Metro Mirror (PPRC) links.
     */
    public final int getPprcLinks()
    {
        return numPprc;
    }

    /** Returns the number of PPRC-XD links.
     * @return The number of PPRC-XD links.
     */
    public final int getPprcXdLinks()
    {
        return numPprcXd;
    }

    /** Returns the XRC link type.
     * @return The XRC link type.
     */
    public final LinkType getXrcLinkType()
    {
        return linkTypeXrc;
    }

    /** Returns the Metro Mirror (PPRC) link type.
     * @return The Metro Mirror (PPRC) link type.
     */
    public final LinkType getPprcLinkType()
    {
        return linkTypePprc;
    }

    /** Returns the remote copy type.
     * @return The remote copy type.
     */
    public final RemoteCopyType getRemoteCopyType()
    {
        return rct;
    }

    /** Returns whether a controller has failed over.
     * @return TRUE if the controller has failed over; otherwise, FALSE.
     */
    public final boolean hasFailedOver()
    {
        return failedOver;
    }

    /** Returns whether PAVs are used.
     * @return TRUE if PAVs are used; otherwise, FALSE.
     */
    public final boolean hasPavs()
    {
        return pavs;
    }

    /** Returns whether the server type is iSeries and it is in multipath mode.
     * @return TRUE if the server type is iSeries and it is in multipath mode; otherwise, FALSE.
     */
    public final boolean hasISeriesMp()
    {
        return iSeriesMp;
    }

    /** Returns whether benchmark mode is enabled.
     * @return TRUE if benchmark mode is enabled; otherwise, FALSE.
     */
    public final boolean isBenchmarkModeEnabled()
    {
        return hprMode;
    }

    /** Returns whether performance accelerator mode is enabled.
     * @return TRUE if performance accelerator mode is enabled; otherwise, FALSE.
     */
    public final boolean isPerfAccModeEnabled()
    {
        return perfAccMode;
    }

    /** Returns whether IWC mode is enabled.
     * @return TRUE if IWC mode is enabled; otherwise, FALSE.
     */
    public final boolean isIwcModeEnabled()
    {
        return iwcEnabled;
    }

    /** Returns whether SSD intermixing is enabled.
     * @return TRUE if SSD intermixing is enabled; otherwise, FALSE.
     */
    public final boolean isSsdIntermixEnabled()
    {
        return intermixSsd;
    }

    /** Returns whether the MMC threshold is enabled.
     * @return TRUE if the MMC threshold is enabled; otherwise, FALSE.
     */
    public final boolean isMmcThresholdEnabled()
    {
        return enableThresh;
    }

    /** Returns the threshold boundary.
     * @return The threshold boundary.
     */
    public final double getMmcThresholdBoundary()
    {
        return threshBound;
    }

    /** Sets the DS6000 or DS8000 control unit type.
     * @param newType The new DS6000 or DS8000 control unit type.
     */
    public void setCuType(CtrlUnitType newType)
    {
        this.cuType = newType;
        perfAccMode = findPerfAccMode(cuType);
        // No version is known here, so models 931 and 932 always get IWC enabled through this
        // path.
        iwcEnabled = findIwcMode(cuType, null);
    }

    /** Sets the DS6000 or DS8000 control unit type for the given parameters.
     * @param type The requested machine type.
     * @param model The requested model.
     * @param version The requested version.
     * @param spec The requested special property.
     * @throws IllegalArgumentException A control unit could not be
     *  found that is supported by DiskMagic matching the given parameters.
     */
    public void setCuType(String type, String model, String version, String spec)
    {
        // Unlike setCuType(CtrlUnitType), this leaves perfAccMode and iwcEnabled as they were.
        cuType = CtrlUnitType.findBestMatch(type, model, spec);
        if (cuType == null)
        {
            throw new IllegalArgumentException("The given machine type ("
                + type + ") is not supported by DiskMagic.");
        }
    }

    /** Sets the wayness of the control unit.
     * @param newWayness The new wayness of the control unit.
     */
    public void setWayness(Wayness newWayness)
    {
        this.numCores = newWayness;
    }

    /** Sets the wayness of the control unit for the given number of processors.
     * The formula used is: Wayness = PROCESSORS / 2 <br/>
     * @param numCpus The new number of processors for the control unit.
     */
    public void setWayness(int numCpus)
    {
        // Integer division drops odd remainders: 5 processors give 2 and so DS_2_way.
        this.numCores = Wayness.findBestMatch((short)(numCpus / 2));
    }

    /** Sets the CPU fraction factor<br/>
     * <b>Supported CPU fraction values are: 0.25, 0.50, 0.75, 1.0</b>.
     * @param cpuFraction The new CPU fraction factor.
     * @throws IllegalArgumentException The given CPU fraction factor is not supported by DiskMagic.
     */
    public void setCpuFraction(double cpuFraction)
    {
        double frac = 0.0;
        // Matching uses exact double equality, so a value like 0.3 or 0.7499999 is rejected. Zero
        // can never be accepted, since 0.0 doubles as the not-found marker.
        for (int i = 0; (i < CPU_FRACTIONS.length) && (frac == 0.0); i++)
        {
            if (cpuFraction == CPU_FRACTIONS[i])
            {
                frac = cpuFraction;
            }
        }
        if (frac == 0.0)
        {
            throw new IllegalArgumentException("The given CPU Fraction ("
                + cpuFraction + ") is not supported by DiskMagic.");
        }
        cpuFrac = frac;
    }

    /** Sets the cache size (in GB).
     * The smallest supported cache size that is at least the size requested is set;
     * larger requests get the largest supported size.
     * @param cacheSize The new cache size (in GB).
     */
    public void setCacheSize(int cacheSize)
    {
        for (int i = 0; i < CACHE_SIZES_GB.length; i++)
        {
            // The size is assigned before the comparison, so a request above 1024 ends on the
            // largest size. For example 100 gives 128, and 0 or negative values give 4.
            cacheGb = CACHE_SIZES_GB[i];
            if (cacheSize <= CACHE_SIZES_GB[i])
            {
                break;
            }
        }
    }

    /** Sets the number of DA pairs for the control unit.
     * @param newNum The new number of DA pairs for the control unit.
     */
    public void setDaPairs(int newNum)
    {
        this.daPairs = newNum;
    }

    /** Sets the number of ESCON host bus adapters.
     * @param numEsconHbas The new number of ESCON host bus adapters.
     */
    public void setEsconHbas(int numEsconHbas)
    {
        this.numEscon = numEsconHbas;
    }

    /** Sets the number of FICON host bus adapters.
     * @param numFiconHbas The new number of FICON host bus adapters.
     */
    public void setFiconHbas(int numFiconHbas)
    {
        this.numFicon = numFiconHbas;
    }

    /** Sets the number of Fibre Channel host bus adapters.
     * @param numFibreHbas The new number of Fibre Channel host bus adapters.
     */
    public void setFibreHbas(int numFibreHbas)
    {
        this.numFibre = numFibreHbas;
    }

    /** Sets the number of ports.
     * @param ports The new  number of ports.
     */
    public void setPorts(int[] ports)
    {
        if (this.numPorts == null)
        {
            // A missing array is created with one slot per ChannelType.
            this.numPorts = new int[ChannelType.values().length];
        }
        if (ports != null)
        {
            // Only the overlapping length is copied: extra input entries are dropped and slots
            // past a short input keep their old counts. A null input changes nothing.
            System.arraycopy(ports, 0, this.numPorts, 0, Math.min(ports.length, this.numPorts.length));
        }
    }

    /** Sets the number of ports for the given channel type.
     * @param chanType The channel type to check.
     * @param ports The new  number of ports for the given channel type.
     */
    public void setPorts(ChannelType chanType, int ports)
    {
        if (this.numPorts == null)
        {
            this.numPorts = new int[ChannelType.values().length];
        }
        // A null chanType throws NullPointerException.
        this.numPorts[chanType.ordinal()] = ports;
    }

    /** Sets the maximum number of SSD ranks per DA pair. The value set is the largest
     * supported value not above the requested one, but at least the smallest supported value.
     * @param maxSsdRanks The new maximum number of SSD ranks per DA pair.
     */
    public void setSsdRanksPerDaPair(int maxSsdRanks)
    {
        // The minimum applies even for 0 or negative input; for example 5 gives 4 and 100 gives 8.
        this.numSsdRanks = SSD_RANKS_PER_DA_PAIR[0];
        for (int i = 1; (i < SSD_RANKS_PER_DA_PAIR.length) && (maxSsdRanks >= SSD_RANKS_PER_DA_PAIR[i]); i++)
        {
            this.numSsdRanks = SSD_RANKS_PER_DA_PAIR[i];
        }
    }

    /** Sets the number of XRC links.
     * @param numLinks The new number of XRC links.
     */
    public void setXrcLinks(int numLinks)
    {
        this.numXrc = numLinks;
    }

    /** Sets the number of Metro Mirror (PPRC) links.
     * @param numLinks The new number of Metro Mirror (PPRC) links.
     */
    public void setPprcLinks(int numLinks)
    {
        this.numPprc = numLinks;
    }

    /** Sets the number of PPRC-XD links.
     * @param numLinks The new number of PPRC-XD links.
     */
    public void setPprcXdLinks(int numLinks)
    {
        this.numPprcXd = numLinks;
    }

    /** Sets the XRC link type.
     * @param linkType The new XRC link type.
     */
    public void setXrcLinkType(LinkType linkType)
    {
        this.linkTypeXrc = linkType;
    }

    /** Sets the Metro Mirror (PPRC) link type.
     * @param linkType The new Metro Mirror (PPRC) link type.
     */
    public void setPprcLinkType(LinkType linkType)
    {
        this.linkTypePprc = linkType;
    }

    /** Sets the remote copy type.
     * @param rcType The new remote copy type.
     */
    public void setRemoteCopyType(RemoteCopyType rcType)
    {
        this.rct = rcType;
    }

    /** Enables or disables a simulated controller failover.
     * @param newState A value where TRUE enables a simulated failover; FALSE disables a simulated failover.
     */
    public void setFailedOver(boolean newState)
    {
        this.failedOver = newState;
    }

    /** Enables or disables PAVs.
     * @param newState A value where TRUE enables PAVs; otherwise FALSE.
     */    
    public void setPavs(boolean newState)
    {
        this.pavs = newState;
    }

    /** Enables or disables the iSeries multipath mode.
     * @param newState A value where TRUE means that the server type is iSeries and is in multipath mode; otherwise FALSE.
     */
    public void setISeriesMp(boolean newState)
    {
        this.iSeriesMp = newState;
    }

    /** Enables or disables benchmark mode.
     * @param newState A value where TRUE enables benchmark mode; FALSE disables benchmark mode.
     */
    public void setBenchmarkModeEnabled(boolean newState)
    {
        this.hprMode = newState;
    }

    /** Enables or disables performance accelerator mode.
     * @param newState A value where TRUE enables performance accelerator mode; FALSE disables performance accelerator mode.
     */
    public void isPerfAccModeEnabled(boolean newState)
    {
        this.perfAccMode = newState;
    }

    /** Enables or disables IWC mode.
     * @param newState A value where TRUE enables IWC mode; FALSE disables IWC mode.
     */
    public void isIwcModeEnabled(boolean newState)
    {
        this.iwcEnabled = newState;
    }

    /** Enables or disables SSD intermixing.
     * @param newState A value where TRUE enables SSD intermixing; FALSE disables SSD intermixing.
     */
    public void setSsdIntermixEnabled(boolean newState)
    {
        this.intermixSsd = newState;
    }

    /** Enables or disables the MMC threshold.
     * @param newState A value where TRUE enables the MMC threshold; FALSE disables the MMC threshold.
     */
    public void setMmcThresholdEnabled(boolean newState)
    {
        this.enableThresh = newState;
    }

    /** Sets the threshold boundary.
     * @param newValue The new boundary value. Must be between 0 and 1.
     * @throws IllegalArgumentException The given value is invalid.  It must be between 0 and 1.
     */
    public void setMmcThresholdBoundary(double newValue)
    {
        // Both ends are inclusive, so 0 and 1 are both accepted.
        if ((newValue < 0) || (newValue > 1))
        {
            throw new IllegalArgumentException("The given boundary value ("
                + newValue + ") is invalid.  It must be between 0 and 1.");
        }
        this.threshBound = newValue;
    }

//------------------------------------------------------------------------
// The following methods work with DiskMagic enum identifier values.
//------------------------------------------------------------------------
    /** Returns the DiskMagic enum identifier value of the control unit type.
     * It is used to request the desired control unit type from DiskMagic.
     * @return The DiskMagic enum identifier value of the control unit type.
     */
    public int getCuTypeEnum()
    {
        return cuType.getDiskMagicEnum();
    }

    /** Returns the DiskMagic enum identifier value for the control unit's wayness.
     * It is used to request the desired wayness from DiskMagic.
     * @return The DiskMagic enum identifier value for the control unit's wayness.
     */
    public int getWaynessEnum()
    {
        return numCores.getDiskMagicEnum();
    }

    /** Returns the number of IO ports for the specified channel type.
     * @param enumVal The DiskMagic enum identifier value of the channel type.
     * @return The number of IO ports for the specified channel type, or -1 if the value is unknown.
     */
    public int getPorts(int enumVal)
    {
        int retVal = -1;
        ChannelType ct = ChannelType.findByDiskMagicEnum(enumVal);
        if (ct != null)
        {
            // Slot 0 and enum value 5 both return the FC_1GBPS count.
            retVal = this.numPorts[ct.ordinal()];
        }
        return retVal;
    }

    /** Returns the DiskMagic enum identifier value of the XRC link type.
     * It is used to request the desired XRC link type from DiskMagic.
     * @return The DiskMagic enum identifier value of the XRC link type.
     */
    public int getXrcLinkTypeEnum()
    {
        return linkTypeXrc.getDiskMagicEnum();
    }

    /** Returns the DiskMagic enum identifier value of the Metro Mirror (PPRC) link type.
     * It is used to request the desired Metro Mirror (PPRC) link type from DiskMagic.
     * @return The DiskMagic enum identifier value of the Metro Mirror (PPRC) link type.
     */
    public int getPprcLinkTypeEnum()
    {
        return linkTypePprc.getDiskMagicEnum();
    }

    /** Returns DiskMagic enum identifier value of the remote copy type.
     * It is used to request the desired DiskMagic enum identifier value of the remote copy type from DiskMagic.
     * @return The DiskMagic enum identifier value of the remote copy type.
     */
    public int getRemoteCopyTypeEnum()
    {
        return rct.getDiskMagicEnum();
    }

    /** Checks if performance accelerator mode can be enabled for the given control unit by default.
     * @param cut The given control unit.
     * @return TRUE if performance accelerator mode can be enabled for the given control unit by default; otherwise, FALSE.
     */
    private static boolean findPerfAccMode(CtrlUnitType cut)
    {
        boolean pam = true;
        // Performance accelerator mode is on by default only for DS8100, DS8300 and DS8700 units,
        // that is, every ordinal up to DS8700_Mod941 except DS6000_Mod511. This check depends on
        // the declaration order of CtrlUnitType.
        if ((cut == CtrlUnitType.DS6000_Mod511) || (cut.ordinal() > CtrlUnitType.DS8700_Mod941.ordinal()))
        {
            pam = false;
        }

        return pam;
    }

    /** Checks if IWC mode can be enabled for the given control unit and version by default.
     * @param cut The given control unit.
     * @param ver The given version.
     * @return TRUE if IWC mode can be enabled for the given control unit and version by default; otherwise, FALSE.
     */
    private static boolean findIwcMode(CtrlUnitType cut, String ver)
    {
        // DS8700_Mod941 and every later constant get IWC by default.
        boolean iwc = (cut.ordinal() >= CtrlUnitType.DS8700_Mod941.ordinal());
        if ((cut == CtrlUnitType.DS8100_Mod931) || (cut == CtrlUnitType.DS8300_Mod932))
        {
            // A null or dot-free version counts as supporting IWC. The code compares up to three
            // characters after the first dot with "4.2" as text.
            int tmp = ((ver == null) ? (-1) : ver.indexOf('.'));
            if ((tmp < 0) || (ver.substring(tmp + 1, Math.min(tmp + 4, ver.length())).compareTo("4.2") >= 0))
            {
                iwc = true;
            }
        }

        return iwc;
    }
}

/*
 * Collects performance samples into fixed-width value ranges and reports averages over them. Each
 * WorkloadData holds three maps of Bucket objects, each keyed by its bucket's start value: one
 * binned by I/O rate, one by the bior rate given to addPerfData and one by data rate. addPerfData
 * sends one sample to a bucket in each map with the same response times, and getBucket creates
 * buckets on demand, so the maps grow as new ranges appear. clone copies the buckets and the mdgs
 * list into a new instance, and merge folds another instance's buckets and mdgs into this one. The
 * getAvg methods combine bucket averages weighted by their entry counts.
 */
package com.ibm.tpc.spark.blackbox;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class WorkloadData {

    /**
     * Identifier of this instance; clone names its copy by appending "-clone" to it.
     */
    private String id;
    /**
     * Values added through addMdg or appended by merge; order of addition is kept and duplicates
     * are not filtered.
     */
    private ArrayList<Long> mdgs=new ArrayList<Long>();

    /**
     * Bucket layout shared by every instance: ranges start at 0 and are 500000 wide. Because the
     * bucket count is 1, the constructor builds only one bucket per map, and getBucket makes any
     * other range later.
     */
    private static final double startIorate=0;
    private static final double bucketSizeIorate=500000;
    private static final double numBucketsIorate=1;
    private static final double startDataRate=0;
    private static final double bucketSizeDataRate=500000;
    private static final double numBucketsDataRate=1;
    //collection of iorate buckets
    private HashMap<Double,Bucket> ioRateBuckets;
    /**
     * Laid out like ioRateBuckets with the same size and start, but filled with the bior argument
     * of addPerfData.
     */
    private HashMap<Double,Bucket> beIoRateBuckets;
    /**
     * Buckets keyed by the lower bound of their data-rate range.
     */
    private HashMap<Double,Bucket> dataRateBuckets;

    /**
     *  Constructor
     *
     * @param id
     */
    public WorkloadData(String id){
        this.id=id;

        // Bucket i covers [start + (i-1)*size, start + i*size) and is keyed by its lower bound, so
        // each map starts with just [0, 500000) under key 0.0, the same key getBucket computes for
        // values in that range.
        ioRateBuckets = new HashMap<Double,Bucket>();
        for(int i=1;i<=numBucketsIorate;i++){
            Bucket b = new Bucket(startIorate+(i-1)*bucketSizeIorate,
                startIorate+i*bucketSizeIorate);
            ioRateBuckets.put(new Double(startIorate+(i-1)*bucketSizeIorate), b);
        }

        beIoRateBuckets = new HashMap<Double,Bucket>();
            for(int i=1;i<=numBucketsIorate;i++){
                Bucket b = new Bucket(startIorate+(i-1)*bucketSizeIorate,
                        startIorate+i*bucketSizeIorate);
                beIoRateBuckets.put(new Double(startIorate+(i-1)*bucketSizeIorate), b);
            }

        dataRateBuckets = new HashMap<Double,Bucket>();
        for(int i=1;i<=numBucketsDataRate;i++){
            Bucket b = new Bucket(startDataRate+(i-1)*bucketSizeDataRate,
                    startDataRate+i*bucketSizeDataRate);
            dataRateBuckets.put(new Double(startDataRate+(i-1)*bucketSizeDataRate), b);
        }
    }

    /**
     * Appends without checking for duplicates.
     */
    public void addMdg(Long l){
        mdgs.add(l);
    }

    /**
     * Returns the live list, so a caller's changes show up in this instance.
     */
    public ArrayList<Long> getMdgs(){
        return mdgs;
    }

    /**
     * clone
     *
     * @return clone of a WorkloadData instance
     */
    public WorkloadData clone(){
        // The copy first gets its own default buckets from the constructor; they are replaced
        // below by the copied maps, so the copy and this instance hold separate Bucket objects.
        WorkloadData ret = new WorkloadData(id+"-clone");
        //copy the iorate buckets

        HashMap<Double,Bucket> irbcopy = new HashMap<Double,Bucket>();
        Iterator<Double> it = ioRateBuckets.keySet().iterator();
        while(it.hasNext()){
            Double key = it.next();
            irbcopy.put(new Double(key.doubleValue()), ioRateBuckets.get(key).clone());
        }

        HashMap<Double,Bucket> birbcopy = new HashMap<Double,Bucket>();
        it = beIoRateBuckets.keySet().iterator();
        while(it.hasNext()){
            Double key = it.next();
            birbcopy.put(new Double(key.doubleValue()), beIoRateBuckets.get(key).clone());
        }

        HashMap<Double,Bucket> drbcopy = new HashMap<Double,Bucket>();
        it = dataRateBuckets.keySet().iterator();
        while(it.hasNext()){
            Double key = it.next();
            drbcopy.put(new Double(key.doubleValue()), dataRateBuckets.get(key).clone());
        }

        // Each value is boxed into a new Long in the copy's own list, so either list can change
        // without affecting the other.
        for (int i=0;i<this.mdgs.size();i++)
        {
            ret.addMdg(new Long(this.mdgs.get(i)));
        }

        ret.setIoRateBuckets(irbcopy);
        ret.setBeIoRateBuckets(birbcopy);
        ret.setDataRateBuckets(drbcopy);

        return ret;
    }

    /**
     * Merge a WorkloadData instance into this one
     *
     * @param tm
     */
    public void merge(WorkloadData tm){
        // Source buckets are placed by their average value rather than by their key, and each adds
        // numEntries copies of its averages, so counts and averages combine as weighted means
        // while the destination's minimum and maximum only see averages. For example, a source
        // bucket with 3 entries averaging 200 adds three entries of value 200 to [0, 500000).
        Iterator<Double> it = tm.getIoRateBuckets().keySet().iterator();
        while(it.hasNext()){
            Double key = it.next();
            Bucket b = tm.getIoRateBuckets().get(key);
            Bucket dest = getIorateBucket(b.avgValue);
            // An empty source bucket has numEntries 0, so the loop adds nothing to the bucket
            // looked up for it.
            for(int i=0;i<b.numEntries;i++){
                dest.add(b.avgValue, b.avgRT, b.avgBRT);
            }

        }

        it = tm.getBeIoRateBuckets().keySet().iterator();
        while(it.hasNext()){
            Double key = it.next();
            Bucket b = tm.getBeIoRateBuckets().get(key);
            Bucket dest = getBeIorateBucket(b.avgValue);
            for(int i=0;i<b.numEntries;i++){
                dest.add(b.avgValue, b.avgRT, b.avgBRT);
            }

        }
        it = tm.getDataRateBuckets().keySet().iterator();
        while(it.hasNext()){
            Double key = it.next();
            Bucket b = tm.getDataRateBuckets().get(key);
            Bucket dest = getDataRateBucket(b.avgValue);
            for(int i=0;i<b.numEntries;i++){
                dest.add(b.avgValue, b.avgRT, b.avgBRT);
            }
        }

        // The other instance's values are appended after this one's, duplicates included.
        ArrayList<Long> tmdgs = tm.getMdgs();
        for (int i=0;i<tmdgs.size();i++)
        {
            mdgs.add(new Long(tmdgs.get(i)));
        }

    }

    /**
     * These getters return the static layout constants, which are the same for every instance.
     */
    public double getBucketSizeDataRate() {
        return bucketSizeDataRate;
    }

    public double getBucketSizeIorate() {
        return bucketSizeIorate;
    }

    public HashMap<Double, Bucket> getDataRateBuckets() {
        return dataRateBuckets;
    }

    /**
     * Replaces the map outright; clone uses these setters to install its copied maps, and
     * getBucket later adds to whichever map is set.
     */
    public void setDataRateBuckets(HashMap<Double, Bucket> dataRateBuckets) {
        this.dataRateBuckets = dataRateBuckets;
    }

    public HashMap<Double, Bucket> getIoRateBuckets() {
        return ioRateBuckets;
    }

    public void setIoRateBuckets(HashMap<Double, Bucket> ioRateBuckets) {
        this.ioRateBuckets = ioRateBuckets;
    }

    public double getNumBucketsDataRate() {
        return numBucketsDataRate;
    }

    public double getNumBucketsIorate() {
        return numBucketsIorate;
    }

    public double getStartDataRate() {
        return startDataRate;
    }

    public double getStartIorate() {
        return startIorate;
    }

    /**
     *
     * @return average iorate
     */
    public double getAvgIorate() {
        // Weighted mean of the bucket averages: buckets (avg 100, 2 entries) and (avg 700000, 1
        // entry) give (200 + 700000) / 3 = 233400. With no entries in any bucket, count stays 0
        // and the result is NaN from 0/0.
        double ret = 0;
        double count = 0;
        Iterator<Double> it = ioRateBuckets.keySet().iterator();
        while (it.hasNext()) {
            Double key = it.next();
            Bucket b = ioRateBuckets.get(key);
            ret += b.avgValue * b.numEntries;
            count += b.numEntries;
        }

        ret = ret / count;
        return ret;
    }

    /**
     *
     * @return average iorate of the beIoRate buckets
     */
    public double getAvgBeIorate() {
        // Same weighted mean as getAvgIorate, taken over the beIoRate buckets; NaN when they hold
        // no entries.
        double ret = 0;
        double count = 0;
        Iterator<Double> it = beIoRateBuckets.keySet().iterator();
        while (it.hasNext()) {
            Double key = it.next();
            Bucket b = beIoRateBuckets.get(key);
            ret += b.avgValue * b.numEntries;
            count += b.numEntries;
        }

        ret = ret / count;
        return ret;
    }

    /**
     *
     * @return average data rate
     */
    public double getAvgDataRate() {
        // Same weighted mean over the data-rate buckets; NaN when they hold no entries.
        double ret = 0;
        double count = 0;
        Iterator<Double> it = dataRateBuckets.keySet().iterator();
        while (it.hasNext()) {
            Double key = it.next();
            Bucket b = dataRateBuckets.get(key);
            ret += b.avgValue * b.numEntries;
            count += b.numEntries;
        }

        ret = ret / count;
        return ret;
    }

    /**
     *
     * @return average RT, calculated by taking the average of all averages weighted by number of entries
     */
    public double getAvgRT() {
        // Reads only the iorate buckets; addPerfData passes the same rt and brt to all three maps,
        // so each sample's response time is counted once here. NaN when no entries exist.
        double ret = 0;
        double count = 0;
        Iterator<Double> it = ioRateBuckets.keySet().iterator();
        while (it.hasNext()) {
            Double key = it.next();
            Bucket b = ioRateBuckets.get(key);
            ret += b.avgRT * b.numEntries;
            count += b.numEntries;
        }

        ret = ret / count;
        return ret;
    }

    /**
     *
     * @return average BRT, calculated by taking the average of all averages weighted by number of entries
     */
    public double getAvgBRT() {
        // Same weighting as getAvgRT, applied to each bucket's avgBRT.
        double ret = 0;
        double count = 0;
        Iterator<Double> it = ioRateBuckets.keySet().iterator();
        while (it.hasNext()) {
            Double key = it.next();
            Bucket b = ioRateBuckets.get(key);
            ret += b.avgBRT * b.numEntries;
            count += b.numEntries;
        }

        ret = ret / count;
        return ret;
    }

    /**
     * Only the iorate buckets are printed.
     */
    public String toString() {
        String str = toStringAllBuckets(ioRateBuckets);
        return str;
    }

    /**
     * Builds one tab-indented line per non-empty bucket, in HashMap iteration order rather than
     * sorted by range. Empty buckets, whose statistics are still -1, are left out.
     */
    public String toStringAllBuckets(HashMap<Double, Bucket> map) {
        String str = "";
        Iterator<Double> it = map.keySet().iterator();
        while (it.hasNext()) {
            Bucket b = map.get(it.next());
            if (b.numEntries > 0) {
                str += "\t" + b.toString() + "\n";
            }
        }
        return str;
    }

    /**
     * One sample reaches three buckets: ior selects the iorate bucket, bior the beIoRate bucket
     * and dr the data-rate bucket, and each of them records the same rt and brt.
     */
    public void addPerfData(double ior, double dr, double rt, double brt, double bqt,
                            double bior, double brior, double bwior) {
        Bucket b = getIorateBucket(ior);
        b.add(ior, rt, brt);
        b = getBeIorateBucket(bior);
        b.add(bior, rt, brt);
        b = getDataRateBucket(dr);
        b.add(dr, rt, brt);
    }

    /**
     * These wrappers choose the map and its layout constants; the beIoRate lookup uses the iorate
     * size and start.
     */
    public Bucket getIorateBucket(double val) {
        return getBucket(ioRateBuckets, val, bucketSizeIorate, startIorate);
    }

    public Bucket getBeIorateBucket(double val) {
        return getBucket(beIoRateBuckets, val, bucketSizeIorate, startIorate);
    }


    public Bucket getDataRateBucket(double val) {
        return getBucket(dataRateBuckets, val, bucketSizeDataRate, startDataRate);
    }


    /**
     * Never returns null: the bucket already stored under the computed key is returned, otherwise
     * a new one is created and put into the given map, so a plain lookup can add an empty bucket.
     */
    public Bucket getBucket(HashMap<Double, Bucket> buckets,
                            double val,
                            double granularity,
                            double startVal) {
        Bucket ret = null;
        // The cast truncates toward zero: val 1200000 gives rem 2 and key 1000000, for bucket
        // [1000000, 1500000); val -600000 gives rem -1 and key -500000, while anything between
        // -500000 and 0 truncates to 0 and lands in [0, 500000).
        int rem = (int) (val / granularity);
        // When no bucket has that key yet, one covering [key, key + granularity) is created and
        // stored, so values at or above 500000 still get a bucket.
        ret = buckets.get(startVal + granularity * rem);
        if (ret == null) {
            ret = new Bucket(startVal + granularity * rem, startVal + granularity * (rem + 1));
            buckets.put(startVal + granularity * rem, ret);
        }
        return ret;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    //get RT of the iorate bucket holding the given iorate, -1 if there is none
    public double getRT(double iorate) {
        // getIorateBucket creates a bucket when none exists, so a rate with no samples yields a
        // new empty bucket whose avgRT is -1, and that bucket stays in the iorate map.
        double rt = -1;
        Bucket b = getIorateBucket(iorate);
        if (b == null) {
            return rt;
        }
        rt = b.getAvgRT();
        return rt;
    }

    //get BRT
    public double getBRT(double iorate) {
        // Same lookup as getRT, returning the bucket's average BRT, which is likewise -1 for a
        // rate with no samples.
        double rt = -1;
        Bucket b = getIorateBucket(iorate);
        if (b == null) {
            return rt;
        }
        rt = b.getAvgBRT();
        return rt;
    }

    //each bucket corresponds to a value range [startValue, endValue)
    public class Bucket {
        /**
         * Bounds of the range [startValue, endValue); add does not check that values fall inside
         * them.
         */
        public double startValue;
        public double endValue;
        /**
         * Count of values added so far; the statistics below stay at -1 until the first add.
         */
        public int numEntries = 0;
        public double avgValue = -1;
        public double minValue = -1;
        public double maxValue = -1;
        public double avgRT = -1;
        public double minRT = -1;
        public double maxRT = -1;
        public double avgBRT = -1;
        public double minBRT = -1;
        public double maxBRT = -1;

        public Bucket(double sv, double ev) {
            startValue = sv;
            endValue = ev;
        }

        /**
         * Keeps running minimum, maximum and mean for the value, RT and BRT together, so all three
         * describe the same numEntries samples.
         */
        public void add(double v, double rt, double brt) {
            // The first entry sets every statistic directly, replacing the -1 placeholders, which
            // would otherwise win later minimum comparisons.
            if (numEntries == 0) {
                minValue = v;
                maxValue = v;
                avgValue = v;
                avgRT = rt;
                minRT = rt;
                maxRT = rt;
                avgBRT = brt;
                minBRT = brt;
                maxBRT = brt;
            } else {
                //value
                if (v < minValue) {
                    minValue = v;
                }
                if (v > maxValue) {
                    maxValue = v;
                }
                // Running mean from the previous mean and count: mean 10 over 2 entries plus a new
                // 16 gives (20 + 16) / 3 = 12.
                avgValue = (avgValue * numEntries + v) / (numEntries + 1);
                //rt
                if (rt < minRT) {
                    minRT = rt;
                }
                if (rt > maxRT) {
                    maxRT = rt;
                }
                avgRT = (avgRT * numEntries + rt) / (numEntries + 1);
                //brt
                if (brt < minBRT) {
                    minBRT = brt;
                }
                if (brt > maxBRT) {
                    maxBRT = brt;
                }
                avgBRT = (avgBRT * numEntries + brt) / (numEntries + 1);
            }
            // Incremented last so the mean formulas above use the count from before this entry.
            numEntries++;
        }

        /**
         * The "#.##" pattern prints at most two decimals; an empty bucket prints -1 for every
         * statistic.
         */
        public String toString() {
            DecimalFormat df = new DecimalFormat("#.##");

            String str = "";
            // The branches differ only in the spaces after the opening bracket, which pad the
            // bucket starting at 0 to line up with wider start values.
            if(startValue==0)
                str = "[   " + startValue + ", " + endValue + " ) \t N=" + numEntries +
                        ", (AVG=" + df.format(avgValue) + ", MIN=" + df.format(minValue) + ", MAX=" + df.format(maxValue) + ")" +
                        ",   \t AVG-RT=" + df.format(avgRT) + ", MIN-RT=" + df.format(minRT) + ", MAX-RT=" + df.format(maxRT) +
                    ", \t AVG-BRT=" + df.format(avgBRT) + ", MIN-BRT=" + df.format(minBRT) + ", MAX-BRT=" + df.format(maxBRT);
            else
                str = "[ " + startValue + ", " + endValue + " ) \t N=" + numEntries +
                        ", (AVG=" + df.format(avgValue) + ", MIN=" + df.format(minValue) + ", MAX=" + df.format(maxValue) + ")" +
                        ",   \t AVG-RT=" + df.format(avgRT) + ", MIN-RT=" + df.format(minRT) + ", MAX-RT=" + df.format(maxRT) +
                        ", \t AVG-BRT=" + df.format(avgBRT) + ", MIN-BRT=" + df.format(minBRT) + ", MAX-BRT=" + df.format(maxBRT);

            return str;
        }

        /**
         * Copies every field, including numEntries, so the copy continues its running means from
         * the same state.
         */
        public Bucket clone(){
            Bucket ret = new Bucket(startValue,endValue);
            ret.setAvgBRT(avgBRT);
            ret.setAvgRT(avgRT);
            ret.setAvgValue(avgValue);
            ret.setMaxBRT(maxBRT);
            ret.setMaxRT(maxRT);
            ret.setMaxValue(maxValue);
            ret.setMinBRT(minBRT);
            ret.setMinValue(minValue);
            ret.setMinRT(minRT);
            ret.setNumEntries(numEntries);

            return ret;
        }

        public double getAvgBRT() {
            return avgBRT;
        }

        public void setAvgBRT(double avgBRT) {
            this.avgBRT = avgBRT;
        }

        public double getAvgRT() {
            return avgRT;
        }

        public void setAvgRT(double avgRT) {
            this.avgRT = avgRT;
        }

        public double getAvgValue() {
            return avgValue;
        }

        public void setAvgValue(double avgValue) {
            this.avgValue = avgValue;
        }

        public double getEndValue() {
            return endValue;
        }

        public void setEndValue(double endValue) {
            this.endValue = endValue;
        }

        public double getMaxBRT() {
            return maxBRT;
        }

        public void setMaxBRT(double maxBRT) {
            this.maxBRT = maxBRT;
        }

        public double getMaxRT() {
            return maxRT;
        }

        public void setMaxRT(double maxRT) {
            this.maxRT = maxRT;
        }

        public double getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(double maxValue) {
            this.maxValue = maxValue;
        }

        public double getMinBRT() {
            return minBRT;
        }

        public void setMinBRT(double minBRT) {
            this.minBRT = minBRT;
        }

        public double getMinRT() {
            return minRT;
        }

        public void setMinRT(double minRT) {
            this.minRT = minRT;
        }

        public double getMinValue() {
            return minValue;
        }

        public void setMinValue(double minValue) {
            this.minValue = minValue;
        }

        public int getNumEntries() {
            return numEntries;
        }

        public void setNumEntries(int numEntries) {
            this.numEntries = numEntries;
        }

        public double getStartValue() {
            return startValue;
        }

        public void setStartValue(double startValue) {
            this.startValue = startValue;
        }


    }

    /**
     * Returns the live map; merge and the getAvg methods read it directly.
     */
    public HashMap<Double, Bucket> getBeIoRateBuckets() {
        return beIoRateBuckets;
    }

    public void setBeIoRateBuckets(HashMap<Double, Bucket> beIoRateBuckets) {
        this.beIoRateBuckets = beIoRateBuckets;
    }

    /**
     * Replaces the list, which is then shared with the caller.
     */
    public void setMdgs(ArrayList<Long> mdgs) {
        this.mdgs = mdgs;
    }
}

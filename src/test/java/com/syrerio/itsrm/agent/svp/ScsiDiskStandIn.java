package com.syrerio.itsrm.agent.svp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a SCSI disk (a device, which is not rebuilt), for the agent's probe on a machine
 * whose disks the Linux probe doesn't know (a virtio disk). The disk is a real block device: a
 * loop device over a file that holds an MS-DOS partition table with one partition, and a second
 * loop device over that partition's sectors (this kernel reads no partition tables) with an ext4
 * file system made from a folder (its files, sizes and owners). In the agent's own mount
 * namespace (unshare -m) the entries that ProbeLinux and its natives read for a SCSI disk describe
 * that device: /proc/scsi/scsi (one Direct-Access disk on host 0), /proc/partitions (sda, sda1),
 * /sys/class/scsi_host/host0, /sys/block/sda (its device 0:0:0:0 with the stand-in's own vendor,
 * model, revision and serial number; the loop device's real size, block size, rotational and
 * read-only values; partition sda1's number, start and size) and /dev/sda, /dev/sda1 (the loop
 * devices' nodes). Everything else under /proc, /sys/class, /sys/block and /dev stays the
 * machine's own (links to it); what was mounted under /proc and /dev, hidden by the stand-in's
 * folders, is unmounted there. The partition is mounted at mountPoint in that namespace.
 */
public final class ScsiDiskStandIn implements AutoCloseable {

    /**
     * 1 << 20 is an int that is widened to long, so megabytes * MB is computed in long.
     */
    private static final long MB = 1 << 20;

    /** The first sector of the partition (1 MiB in). */
    private static final long START = 2048;

    /** Lays the entries out in the new namespace, then runs the command (the script's arguments). */
    private static final String LAYOUT = """
        set -e
        S=$1; MOUNT=$2; shift 2
        mount --bind /proc $S/real/proc; mount --bind /sys $S/real/sys; mount --bind /dev $S/real/dev
        for d in proc sys/class sys/class/block sys/block dev; do
          for e in $S/real/$d/*; do [ -e $S/${d#sys/}/${e##*/} ] || [ -L $S/${d#sys/}/${e##*/} ] || ln -s $e $S/${d#sys/}/; done
        done
        awk '$2 ~ "^/(proc|dev)/." {print $2}' /proc/self/mounts | sort -r | xargs -r -n1 umount
        mount --bind $S/proc /proc; mount --bind $S/class /sys/class
        mount --bind $S/block /sys/block; mount --bind $S/dev /dev
        mount -t ext4 /dev/sda1 $MOUNT
        exec "$@"
        """;

    private final Path standIn;

    private final Path mountPoint;

    private final String disk;

    private final String partition;

    /**
     * Makes the disk (megabytes large, its partition's file system holding a copy of content) and
     * the stand-in's entries under dir.
     */
    public ScsiDiskStandIn(Path dir, int megabytes, Path content) throws Exception {
        Path image = dir.resolve("disk.img");
        // For example, 64 MB gives size 67108864 bytes, that is 131072 sectors of 512, so the
        // partition gets 131072 - 2048 = 129024 sectors.
        long size = megabytes * MB, sectors = size / 512 - START;
        try (FileChannel file = FileChannel.open(image, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE)) {
            ByteBuffer mbr = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
            // This is the MBR's first partition entry at byte 446: the type byte at +4 (0x83,
            // Linux), the first sector at +8 and the sector count at +12, all little-endian. The
            // int casts hold only while the sector counts fit in 32 bits.
            mbr.put(446 + 4, (byte) 0x83).putInt(446 + 8, (int) START).putInt(446 + 12, (int) sectors);
            // The MBR boot signature occupies the last two bytes of sector 0.
            mbr.put(510, (byte) 0x55).put(511, (byte) 0xaa);
            // Absolute puts leave the buffer's position at 0, so all 512 bytes are written at file
            // offset 0.
            file.write(mbr);
            // truncate only shrinks a file, so here it changes nothing. Writing the last byte is
            // what extends the file to size bytes, leaving it sparse.
            file.truncate(size);
            file.write(ByteBuffer.allocate(1), size - 1);
        }
        // --show prints the loop device's path, which run returns trimmed.
        disk = run("losetup", "--find", "--show", image.toString());
        // The second loop device covers only the partition's bytes: an offset of 2048 * 512 = 1
        // MiB and a length of sectors * 512. mkfs and mount therefore see the partition as a whole
        // device.
        partition = run("losetup", "--find", "--show", "--offset", String.valueOf(START * 512), "--sizelimit",
            String.valueOf(sectors * 512), image.toString());
        // -d fills the new file system from the content folder when it is created.
        run("mkfs.ext4", "-q", "-d", content.toString(), partition);
        standIn = dir.resolve("standin");
        mountPoint = Files.createDirectories(dir.resolve("disk"));
        // The real folders take bind mounts of the machine's /proc, /sys and /dev, which LAYOUT
        // links to.
        for (String d : new String[] { "real/proc", "real/sys", "real/dev", "proc/scsi",
                "class/block", "class/scsi_host/host0", "class/scsi_device/0:0:0:0", "block/sda/queue", "block/sda/sda1", "dev" })
            Files.createDirectories(standIn.resolve(d));
        // size, ro, removable, logical block size and rotational are copied from the whole-disk
        // loop device, so they hold its real values.
        Path sys = Path.of("/sys/block", name(disk));
        Path sda = standIn.resolve("block/sda");
        for (String value : new String[] { "size", "ro", "removable", "queue/logical_block_size", "queue/rotational" })
            Files.copy(sys.resolve(value), sda.resolve(value));
        Files.writeString(sda.resolve("sda1/partition"), "1\n");
        Files.writeString(sda.resolve("sda1/start"), START + "\n");
        Files.writeString(sda.resolve("sda1/size"), sectors + "\n");
        Path device = standIn.resolve("class/scsi_device/0:0:0:0");
        Files.createSymbolicLink(sda.resolve("device"), Path.of("/sys/class/scsi_device/0:0:0:0"));
        Files.createSymbolicLink(standIn.resolve("class/block/sda"), Path.of("/sys/block/sda"));
        Files.writeString(device.resolve("type"), "0\n");
        // vendor, model and rev are space-padded to the SCSI inquiry widths of 8, 16 and 4
        // characters.
        Files.writeString(device.resolve("vendor"), "STANDIN \n");
        Files.writeString(device.resolve("model"), "LOOP DISK       \n");
        Files.writeString(device.resolve("rev"), "1.0 \n");
        byte[] serial = "SD0001".getBytes();
        // This is the unit serial number VPD page: the page code in byte 1, the serial's length in
        // byte 3 (so at most 255 bytes), and the serial from byte 4 on.
        byte[] page = new byte[4 + serial.length];
        page[1] = (byte) 0x80;
        page[3] = (byte) serial.length;
        System.arraycopy(serial, 0, page, 4, serial.length);
        Files.write(device.resolve("vpd_pg80"), page);
        Files.writeString(standIn.resolve("class/scsi_host/host0/proc_name"), "standin\n");
        Files.writeString(standIn.resolve("proc/scsi/scsi"), "Attached devices:\n"
            + "Host: scsi0 Channel: 00 Id: 00 Lun: 00\n"
            + "  Vendor: STANDIN  Model: LOOP DISK        Rev: 1.0 \n"
            + "  Type:   Direct-Access                    ANSI  SCSI revision: 05\n");
        // sysfs gives the size in 512-byte sectors; halving it gives the KiB that /proc/partitions
        // lists. For the same reason sda1 gets sectors / 2.
        long kb = Long.parseLong(Files.readString(sys.resolve("size")).trim()) / 2;
        // The machine's own lines are kept and the lines for sda and sda1 are appended.
        Files.writeString(standIn.resolve("proc/partitions"), Files.readString(Path.of("/proc/partitions"))
            + String.format("%4s  %7s %10d %s%n", major(disk), minor(disk), kb, "sda")
            + String.format("%4s  %7s %10d %s%n", major(partition), minor(partition), sectors / 2, "sda1"));
        // The nodes carry the loop devices' major and minor numbers, so opening /dev/sda or
        // /dev/sda1 reaches the loop devices.
        run("mknod", standIn.resolve("dev/sda").toString(), "b", major(disk), minor(disk));
        run("mknod", standIn.resolve("dev/sda1").toString(), "b", major(partition), minor(partition));
    }

    /** Where the agent sees the disk's file system. */
    public Path mountPoint() {
        return mountPoint;
    }

    /** The command run in a mount namespace of its own with the stand-in laid out. */
    public List<String> wrap(List<String> command) {
        List<String> wrapped = new ArrayList<>(List.of("unshare", "-m", "--propagation", "private", "sh", "-c", LAYOUT, "sh",
            standIn.toString(), mountPoint.toString()));
        wrapped.addAll(command);
        return wrapped;
    }

    /** Detaches the loop devices (once the namespace that mounted the partition is gone). */
    @Override
    public void close() throws Exception {
        run("losetup", "-d", partition, disk);
    }

    private static String name(String device) {
        return device.substring(device.lastIndexOf('/') + 1);
    }

    private static String major(String device) throws IOException {
        // /sys/block/<name>/dev holds "major:minor".
        return Files.readString(Path.of("/sys/block", name(device), "dev")).trim().split(":")[0];
    }

    private static String minor(String device) throws IOException {
        return Files.readString(Path.of("/sys/block", name(device), "dev")).trim().split(":")[1];
    }

    private static String run(String... command) throws Exception {
        // The output is read to its end before waitFor. A nonzero exit throws with the command and
        // its output.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        if (p.waitFor() != 0)
            throw new IllegalStateException(String.join(" ", command) + ": " + out);
        return out;
    }
}

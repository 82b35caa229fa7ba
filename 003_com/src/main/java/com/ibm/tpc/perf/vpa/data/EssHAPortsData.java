/*
 * Holds one port's counters on one subsystem as plain int fields, in three groups named fb, ckd
 * and pprc, each with I/O counts, KB amounts and times. The constructor fills every field, and
 * each field has a getter and a setter. There is no validation, wraparound handling or
 * accumulation, unlike the stats classes in this package. The class does not override equals, so
 * two instances compare equal only if they are the same object.
 */
package com.ibm.tpc.perf.vpa.data;

public class EssHAPortsData
{

	/**
	 * Identifies the port together with portID; both are stored as given, null included.
	 */
	private String subSystemID;
	private String portID;
	/**
	 * Counters are 32-bit ints, so values above Integer.MAX_VALUE cannot be held and negative
	 * values are accepted unchanged.
	 */
	private int fb_read_io;
	private int fb_write_io;
	private int fb_read_kb;
	private int fb_write_kb;
	private int fb_read_time;
	private int fb_write_time;
	private int ckd_read_io;
	private int ckd_write_io;
	private int ckd_read_kb;
	private int ckd_write_kb;
	private int ckd_read_time;
	private int ckd_write_time;
	/**
	 * The pprc group counts send and receive rather than read and write for I/O and KB, but its
	 * time fields are still named read and write.
	 */
	private int pprc_send_io;
	private int pprc_recv_io;
	private int pprc_send_kb;
	private int pprc_recv_kb;
	private int pprc_read_time;
	private int pprc_write_time;
	
	
	
	/**
	 * All eighteen counters are ints passed by position, so swapping two arguments compiles
	 * without error and silently stores values in the wrong fields. Keep the call order fb, ckd,
	 * pprc, each as io, kb, time.
	 */
	public EssHAPortsData(String subSystemID, String portID, int fb_read_io, int fb_write_io,
			int fb_read_kb, int fb_write_kb, int fb_read_time, int fb_write_time, int ckd_read_io,
			int ckd_write_io, int ckd_read_kb, int ckd_write_kb, int ckd_read_time,
			int ckd_write_time, int pprc_send_io, int pprc_recv_io, int pprc_send_kb,
			int pprc_recv_kb, int pprc_read_time, int pprc_write_time)
	{
		super();
		this.subSystemID = subSystemID;
		this.portID = portID;
		this.fb_read_io = fb_read_io;
		this.fb_write_io = fb_write_io;
		this.fb_read_kb = fb_read_kb;
		this.fb_write_kb = fb_write_kb;
		this.fb_read_time = fb_read_time;
		this.fb_write_time = fb_write_time;
		this.ckd_read_io = ckd_read_io;
		this.ckd_write_io = ckd_write_io;
		this.ckd_read_kb = ckd_read_kb;
		this.ckd_write_kb = ckd_write_kb;
		this.ckd_read_time = ckd_read_time;
		this.ckd_write_time = ckd_write_time;
		this.pprc_send_io = pprc_send_io;
		this.pprc_recv_io = pprc_recv_io;
		this.pprc_send_kb = pprc_send_kb;
		this.pprc_recv_kb = pprc_recv_kb;
		this.pprc_read_time = pprc_read_time;
		this.pprc_write_time = pprc_write_time;
	}
	/**
	 * Accessors are plain get/set pairs: setters overwrite without range checks and getters return
	 * the stored value with no derived computation.
	 */
	public int getCkd_read_io()
	{
		return ckd_read_io;
	}
	public void setCkd_read_io(int ckd_read_io)
	{
		this.ckd_read_io = ckd_read_io;
	}
	public int getCkd_read_kb()
	{
		return ckd_read_kb;
	}
	public void setCkd_read_kb(int ckd_read_kb)
	{
		this.ckd_read_kb = ckd_read_kb;
	}
	public int getCkd_read_time()
	{
		return ckd_read_time;
	}
	public void setCkd_read_time(int ckd_read_time)
	{
		this.ckd_read_time = ckd_read_time;
	}
	public int getCkd_write_io()
	{
		return ckd_write_io;
	}
	public void setCkd_write_io(int ckd_write_io)
	{
		this.ckd_write_io = ckd_write_io;
	}
	public int getCkd_write_kb()
	{
		return ckd_write_kb;
	}
	public void setCkd_write_kb(int ckd_write_kb)
	{
		this.ckd_write_kb = ckd_write_kb;
	}
	public int getCkd_write_time()
	{
		return ckd_write_time;
	}
	public void setCkd_write_time(int ckd_write_time)
	{
		this.ckd_write_time = ckd_write_time;
	}
	public int getFb_read_io()
	{
		return fb_read_io;
	}
	public void setFb_read_io(int fb_read_io)
	{
		this.fb_read_io = fb_read_io;
	}
	public int getFb_read_kb()
	{
		return fb_read_kb;
	}
	public void setFb_read_kb(int fb_read_kb)
	{
		this.fb_read_kb = fb_read_kb;
	}
	public int getFb_read_time()
	{
		return fb_read_time;
	}
	public void setFb_read_time(int fb_read_time)
	{
		this.fb_read_time = fb_read_time;
	}
	public int getFb_write_io()
	{
		return fb_write_io;
	}
	public void setFb_write_io(int fb_write_io)
	{
		this.fb_write_io = fb_write_io;
	}
	public int getFb_write_kb()
	{
		return fb_write_kb;
	}
	public void setFb_write_kb(int fb_write_kb)
	{
		this.fb_write_kb = fb_write_kb;
	}
	public int getFb_write_time()
	{
		return fb_write_time;
	}
	public void setFb_write_time(int fb_write_time)
	{
		this.fb_write_time = fb_write_time;
	}
	/**
	 * The id setters accept any string, null included, because nothing in this class reads the
	 * ids.
	 */
	public String getPortID()
	{
		return portID;
	}
	public void setPortID(String portID)
	{
		this.portID = portID;
	}
	public int getPprc_read_time()
	{
		return pprc_read_time;
	}
	public void setPprc_read_time(int pprc_read_time)
	{
		this.pprc_read_time = pprc_read_time;
	}
	public int getPprc_recv_io()
	{
		return pprc_recv_io;
	}
	public void setPprc_recv_io(int pprc_recv_io)
	{
		this.pprc_recv_io = pprc_recv_io;
	}
	public int getPprc_recv_kb()
	{
		return pprc_recv_kb;
	}
	public void setPprc_recv_kb(int pprc_recv_kb)
	{
		this.pprc_recv_kb = pprc_recv_kb;
	}
	public int getPprc_send_io()
	{
		return pprc_send_io;
	}
	public void setPprc_send_io(int pprc_send_io)
	{
		this.pprc_send_io = pprc_send_io;
	}
	public int getPprc_send_kb()
	{
		return pprc_send_kb;
	}
	public void setPprc_send_kb(int pprc_send_kb)
	{
		this.pprc_send_kb = pprc_send_kb;
	}
	public int getPprc_write_time()
	{
		return pprc_write_time;
	}
	public void setPprc_write_time(int pprc_write_time)
	{
		this.pprc_write_time = pprc_write_time;
	}
	public String getSubSystemID()
	{
		return subSystemID;
	}
	public void setSubSystemID(String subSystemID)
	{
		this.subSystemID = subSystemID;
	}

}

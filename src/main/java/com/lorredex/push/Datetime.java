/*
 * Wraps a millisecond timestamp that can be passed through an Android Parcel; each constructor
 * falls back to the current time when given null or a non-positive value.
 */
package com.lorredex.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import core.DatetimeCreator;

public class Datetime implements Parcelable {
	private long timeMillis;


	public static long now()
	{
        return System.currentTimeMillis();
	}

	public Date getDate()
	{
		return new Date(timeMillis);
	}

	public long getTime()
	{
		return timeMillis;
	}

	public Datetime()
	{
		timeMillis = now();
	}

	/**
	 * Zero or negative input is treated as missing, so new Datetime(0) holds the current time
	 * rather than the epoch.
	 */
	public Datetime(long timeMillis)
	{
		if(timeMillis <= 0)
			this.timeMillis = now();
		else
			this.timeMillis = timeMillis;
	}

	public Datetime(Date date)
	{
		if(date == null)
			timeMillis = now();
		else
			timeMillis = date.getTime();
	}

	public Datetime(Calendar cal)
	{
		if(cal == null)
			timeMillis = now();
		else
			timeMillis = cal.getTimeInMillis();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.timeMillis);
	}

	/**
	 * Reads the single long that writeToParcel wrote, so the two must stay in step.
	 */
	public Datetime(Parcel in)
	{
		this.timeMillis = in.readLong();
	}

	public static final Parcelable.Creator<Datetime> CREATOR = new DatetimeCreator();
}

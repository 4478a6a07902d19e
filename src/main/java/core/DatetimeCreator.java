/*
 * Lets a Parcel rebuild Datetime values. createFromParcel hands the parcel to Datetime's parcel
 * constructor, and newArray makes an empty array of the requested size.
 */
package core;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorredex.push.Datetime;

/**
 * Parcelable creator of Datetime.
 */
public class DatetimeCreator implements Parcelable.Creator<Datetime> {

    @Override
    public Datetime createFromParcel(Parcel in) {
        return new Datetime(in);
    }

    @Override
    public Datetime[] newArray(int size) {
        return new Datetime[size];
    }
}

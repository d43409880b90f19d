// Stand-in for Play services' Status: a status code and message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Status implements Parcelable {
    public static final Status RESULT_SUCCESS = new Status(0);
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return new Status(parcel.readInt(), parcel.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    public final int statusCode;
    public final String message;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, String message) {
        this.statusCode = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Status && ((Status) other).statusCode == statusCode && Objects.equals(((Status) other).message, message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(statusCode, message);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + (message != null ? message : CommonStatusCodes.getStatusCodeString(statusCode)) + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes just the code and then the message, unlike the library's Status, which is a
        // SafeParcelable with field headers and also carries a resolution PendingIntent.
        parcel.writeInt(statusCode);
        parcel.writeString(message);
    }
}

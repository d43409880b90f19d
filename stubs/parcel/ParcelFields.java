// Stand-in for Play services' SafeParcel reader/writer under this name, with Objects.equal. SafeParcel
// layout done for real: a field is an int header (0xFFFF0000 | id) and an int size, then the value.
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.function.IntFunction;
import java.util.function.Supplier;

public class ParcelFields {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    // SafeParcel writing

    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = beginHeader(parcel, id);
            if (value != null) {
                parcel.writeBundle(value);
            }
            finishHeader(parcel, start);
        }
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = beginHeader(parcel, id);
            if (value != null) {
                parcel.writeStrongBinder(value);
            }
            finishHeader(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = beginHeader(parcel, id);
            if (value != null) {
                parcel.writeString(value);
            }
            finishHeader(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value != null || writeNull) {
            int start = beginHeader(parcel, id);
            if (value != null) {
                value.writeToParcel(parcel, flags);
            }
            finishHeader(parcel, start);
        }
    }

    // SafeParcel reading

    public static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        // SafeParcelReader throws its ParseException here, not IllegalStateException, and also
        // rejects an object size that ends before the start or past the parcel's data size; this
        // stub makes neither check.
        if ((char) header != 20293) {
            throw new IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        return parcel.dataPosition() + size;
    }

    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header));
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            // SafeParcelReader throws its ParseException here instead.
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String readString(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static long readLong(Parcel parcel, int header) {
        // The size is read but not checked, while the library's readers throw when a long field's
        // size is not 8 (4 for int and boolean fields).
        size(parcel, header);
        return parcel.readLong();
    }

    public static int readInt(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt() != 0;
    }

    // A creator for SafeParcelables whose fields nothing here reads: it skips the object.
    public static <T> Parcelable.Creator<T> skipping(Supplier<T> factory, IntFunction<T[]> arrays) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                // Unlike a library-generated creator, this reads and checks no field; the position
                // jumps straight to the object's end.
                parcel.setDataPosition(readHeader(parcel));
                return factory.get();
            }

            @Override
            public T[] newArray(int size) {
                return arrays.apply(size);
            }
        };
    }
}

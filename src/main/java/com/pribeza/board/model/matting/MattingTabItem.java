/*
 * Parcelable holder for one category's id and name, written and read in the same order so it
 * survives being passed in a Bundle or an Intent.
 */
package com.pribeza.board.model.matting;

import android.os.Parcel;
import android.os.Parcelable;

/** One matting category as the backend sends it in "appCategoryConfList". */
public class MattingTabItem implements Parcelable {

    public int id;
    public String name;

    public MattingTabItem() {
    }

    /**
     * The order must match writeToParcel: id first, then name. The class does not override equals,
     * so two items compare equal only when they are the same object.
     */
    protected MattingTabItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MattingTabItem> CREATOR = new Creator<MattingTabItem>() {
        @Override
        public MattingTabItem createFromParcel(Parcel in) {
            return new MattingTabItem(in);
        }

        @Override
        public MattingTabItem[] newArray(int size) {
            return new MattingTabItem[size];
        }
    };
}

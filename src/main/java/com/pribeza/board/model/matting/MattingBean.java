/*
 * Carries a matting template between screens as a Parcelable. writeToParcel and the Parcel
 * constructor move the four fields in the same order, CREATOR rebuilds instances, and equals and
 * hashCode both cover all four fields. MattingPreviewFragment places one in its arguments.
 */
package com.pribeza.board.model.matting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One matting template as the backend sends it in "faceSegmentConfList": the template picture onto which the
 * cut-out of the user's photo is put.
 */
public class MattingBean implements Parcelable {

    public int id;
    public int categoryId;
    public String title;
    public String imgUrl;

    public MattingBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field means changing both methods
     * together, or values shift into the wrong fields.
     */
    protected MattingBean(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        title = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeString(title);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MattingBean> CREATOR = new Creator<MattingBean>() {
        @Override
        public MattingBean createFromParcel(Parcel in) {
            return new MattingBean(in);
        }

        @Override
        public MattingBean[] newArray(int size) {
            return new MattingBean[size];
        }
    };

    /**
     * instanceof lets subclasses compare equal, and Objects.equals treats two null titles or two
     * null URLs as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MattingBean)) return false;
        MattingBean that = (MattingBean) o;
        return id == that.id && categoryId == that.categoryId
                && Objects.equals(title, that.title) && Objects.equals(imgUrl, that.imgUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, categoryId, title, imgUrl);
    }
}

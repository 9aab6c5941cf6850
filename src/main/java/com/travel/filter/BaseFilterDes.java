package com.travel.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes a filter: its name, its shader and texture, and how it behaves; newFilter() makes a run
 * of it. Written to a Parcel as name, shader id and texture id, then the subclass's own fields; a
 * subclass is read back through its (Parcel) constructor.
 */
public class BaseFilterDes implements Parcelable {
    protected String name;
    protected int fragmentShaderID;
    protected int textureResID;
    /** The name the filter strip shows, and its small icon; the name and 0 unless a subclass sets them. */
    public String label;
    public int miniIconid;
    /** Whether the user put this filter among the preferred ones. */
    public boolean isPrefered;
    /** Takes long enough to need a progress indicator. */
    protected boolean consumeLongTime;
    /** Runs on reduced pictures only. */
    protected boolean onlyProcessSmallPic;
    /** Shows no effect on the preview. */
    protected boolean previewIsNoEffect;

    protected BaseFilterDes(String name, int fragmentShaderID, int textureResID) {
        this.name = name;
        this.label = name;
        this.fragmentShaderID = fragmentShaderID;
        this.textureResID = textureResID;
    }

    protected BaseFilterDes(Parcel in) {
        name = in.readString();
        label = name;
        fragmentShaderID = in.readInt();
        textureResID = in.readInt();
    }

    public boolean isOnlyProcessSmallPic() {
        return onlyProcessSmallPic;
    }

    public String getName() {
        return name;
    }

    /** A run of this filter: its shader over the image. */
    public BaseFilter newFilter() {
        return new BaseFilter(this, fragmentShaderID);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(fragmentShaderID);
        dest.writeInt(textureResID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Two descriptors are the same filter when they are of one class and have one name. */
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && String.valueOf(name).equals(((BaseFilterDes) other).name);
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}

/*
 * Holds one panorama attachment's id, the id of its owning element, and its name. It implements
 * Parcelable so the object can travel in an Intent or Bundle. The parcel constructor must read the
 * fields in exactly the order writeToParcel writes them (attachment_id, elementId, name), because
 * a Parcel carries no field names. A new field must therefore go in at the same position in both
 * methods.
 */
package com.obrinor.service.panorama.v1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attachment (panorama picture) of a panorama element, handed to the panorama page.
 */
public class Attachment implements Parcelable {

    private int attachment_id;
    private int elementId;
    private String name;

    public Attachment() {
    }

    /**
     * Protected, so other code rebuilds instances through CREATOR.
     */
    protected Attachment(Parcel in) {
        attachment_id = in.readInt();
        elementId = in.readInt();
        name = in.readString();
    }

    /**
     * Must be a public static field named CREATOR, since Android's unmarshalling looks it up by
     * that name.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public int getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(int attachment_id) {
        this.attachment_id = attachment_id;
    }

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attachment_id);
        dest.writeInt(elementId);
        dest.writeString(name);
    }
}

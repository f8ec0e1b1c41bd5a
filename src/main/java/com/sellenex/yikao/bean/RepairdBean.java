/*
 * Holds six string values about a repair job (arrival, departure and completion times and three
 * cost amounts) and makes them Parcelable. writeToParcel and the protected Parcel constructor move
 * the six fields in the same order, and CREATOR calls that constructor when the object is rebuilt
 * from a Parcel.
 */
package com.sellenex.yikao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairdBean implements Parcelable {
    private String come_in_time;
    private String come_out_time;
    private String finished_time;
    /**
     * Costs are kept as strings, so sums or comparisons need parsing first.
     */
    private String service_charge;
    private String material_fee;
    private String owner_cost;

    public String getCome_in_time() {
        return come_in_time;
    }

    public void setCome_in_time(String come_in_time) {
        this.come_in_time = come_in_time;
    }

    public String getCome_out_time() {
        return come_out_time;
    }

    public void setCome_out_time(String come_out_time) {
        this.come_out_time = come_out_time;
    }

    public String getFinished_time() {
        return finished_time;
    }

    public void setFinished_time(String finished_time) {
        this.finished_time = finished_time;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public String getMaterial_fee() {
        return material_fee;
    }

    public void setMaterial_fee(String material_fee) {
        this.material_fee = material_fee;
    }

    public String getOwner_cost() {
        return owner_cost;
    }

    public void setOwner_cost(String owner_cost) {
        this.owner_cost = owner_cost;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero.
        return 0;
    }


    // 序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor; changing either side alone shifts
        // every later value into the wrong field.
        dest.writeString(this.come_in_time);
        dest.writeString(this.come_out_time);
        dest.writeString(this.finished_time);
        dest.writeString(this.service_charge);
        dest.writeString(this.material_fee);
        dest.writeString(this.owner_cost);
    }

    /**
     * Needed beside the Parcel constructor, which otherwise replaces the implicit default
     * constructor.
     */
    public RepairdBean() {
    }

    protected RepairdBean(Parcel in) {
        this.come_in_time = in.readString();
        this.come_out_time = in.readString();
        this.finished_time = in.readString();
        this.service_charge = in.readString();
        this.material_fee = in.readString();
        this.owner_cost = in.readString();
    }

    // 反序列化
    public static final Parcelable.Creator<RepairdBean> CREATOR = new Parcelable.Creator<RepairdBean>() {
        @Override
        public RepairdBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in write order.
            return new RepairdBean(source);
        }

        @Override
        public RepairdBean[] newArray(int size) {
            return new RepairdBean[size];
        }
    };


}

/*
 * Carries a chosen place between screens as a Parcelable. Each setInfo overload copies the same
 * five fields from a different Baidu map source and overwrites anything set by an earlier call.
 * writeToParcel and the Parcel constructor move those fields in one fixed order.
 */
package com.renlenex.beautiful.easy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * A picked place: its address, province, city and coordinates. PickerLocationActivity fills it from a
 * location fix, a search row or a reverse lookup and returns it under "location".
 */
public class LocationModel implements Parcelable {
    private String address;
    private String province;
    private String city;
    private double longitude;
    private double latitude;

    /**
     * The no-argument constructor leaves all strings null and both coordinates at 0 until a
     * setInfo overload is called.
     */
    public LocationModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, then longitude
     * before latitude. Changing only one of the two orders silently swaps or scrambles the values.
     */
    protected LocationModel(Parcel in) {
        address = in.readString();
        province = in.readString();
        city = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    /** From a location fix. */
    public void setInfo(BDLocation location) {
        address = location.getAddrStr();
        province = location.getProvince();
        city = location.getCity();
        longitude = location.getLongitude();
        latitude = location.getLatitude();
    }

    /** From a search row. */
    public void setInfo(PoiInfo place) {
        address = place.address;
        province = place.province;
        city = place.city;
        longitude = place.location.longitude;
        latitude = place.location.latitude;
    }

    /** From a reverse lookup: the address found and the point looked up. */
    public void setInfo(ReverseGeoCodeResult.AddressComponent address, LatLng point) {
        // The text comes from the lookup result, while the coordinates below come from the point
        // that was looked up.
        this.address = address.address;
        province = address.province;
        city = address.city;
        longitude = point.longitude;
        latitude = point.latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset address, province or city comes back as
        // null after the round trip.
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The framework finds this static field by its name, CREATOR, when it rebuilds the object from
     * a Parcel, for example when reading the "location" extra.
     */
    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            // Lets the framework allocate typed arrays when it unparcels several of these at once.
            return new LocationModel[size];
        }
    };
}

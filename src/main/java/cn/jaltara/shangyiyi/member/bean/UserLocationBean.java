/*
 * Serializable holder of one delivery address with plain getters and setters and no checks, so it
 * can be put whole into an Intent extra.
 */
package cn.jaltara.shangyiyi.member.bean;

import java.io.Serializable;

/**
 * A delivery address: location is "lon,lat", userLocation the formatted address, userSex
 * "先生"/"女士". Travels as the "locationBean" extra.
 */
public class UserLocationBean implements Serializable {
    /**
     * All fields start null (isDefault false); values are stored as given and nothing here parses
     * location into numbers.
     */
    private String id;
    private String location;
    private String userLocation;
    private String userMobile;
    private String userName;
    private String userSex;
    /**
     * Exposed as getIsDefault/setIsDefault rather than the usual isDefault accessor.
     */
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}

/*
 * An immutable pair: the values are fixed in the constructor and only read back, just as parseApps
 * takes them from the JSON.
 */
package com.valtelor.changer.aas;

/**
 * One entry of the app list: its name and its icon path relative to the store address.
 */
public class Ad_Model {
    private String appname;
    private String icon;

    public Ad_Model(String appname, String icon) {
        this.appname = appname;
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public String getIcon() {
        return icon;
    }
}

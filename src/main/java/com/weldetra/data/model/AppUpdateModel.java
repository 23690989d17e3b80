/*
 * Holds a package name read from the JSON key package_app and compares it with the running app's
 * package to decide whether an update is needed.
 */
package com.weldetra.data.model;

import com.google.gson.annotations.SerializedName;

public final class AppUpdateModel {

    @SerializedName("package_app")
    public final String pkgName;

    public AppUpdateModel(String pkgName) {
        this.pkgName = pkgName;
    }

    public boolean isNeedUpdateApp(String currentPkg) {
        // Two nulls count as equal, which means no update; any differing name means an update is
        // needed.
        return !(pkgName == null ? currentPkg == null : pkgName.equals(currentPkg));
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getLinkApp() {
        return FORMAT_LINK_APP + pkgName;
    }

    public static final String FORMAT_LINK_APP = "https://play.google.com/store/apps/details?id=";

}

/*
 * Pairs a region string with a site URL string; it implements Serializable so instances can be
 * written with Java serialization, for example into an Intent extra.
 */
package com.fennoro.bayberry.model;

import java.io.Serializable;

public class SiteInfo implements Serializable {
    private String region;
    private String siteurl;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public void setSiteurl(String siteurl) {
        this.siteurl = siteurl;
    }
}

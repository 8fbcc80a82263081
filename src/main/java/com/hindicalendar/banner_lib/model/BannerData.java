package com.hindicalendar.banner_lib.model;

/** One home banner; an empty link means a click shares the banner instead. */
public class BannerData {
    public String imageUrl;
    public String title;
    public String desc;
    public String link;
    public boolean shareable;
}

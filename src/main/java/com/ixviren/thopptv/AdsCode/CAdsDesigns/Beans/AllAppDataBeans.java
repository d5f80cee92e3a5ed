/*
 * Plain data holder for one app entry: ten String fields set together by the constructor, each
 * with its own getter and setter and no checks. Counts, ratings and the free flag are held as
 * text, not numbers. Skip02DesignView reads the logo, name and package name from each entry.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns.Beans;

public class AllAppDataBeans {

    /**
     * Every field is package-private, so classes in this package can read or change them without
     * the accessors. Downloads, Free and Ratings are kept as the text they were given and never
     * parsed here.
     */
    String App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL;

    /**
     * The arguments are stored in declaration order with no null or empty checks, so a missing
     * value stays null until a getter returns it.
     */
    public AllAppDataBeans(String App_Id, String App_PackageName, String App_Logo, String App_Name, String App_Promo, String App_Desc, String Downloads, String Free, String Ratings, String VideoURL) {
        this.App_Id = App_Id;
        this.App_PackageName = App_PackageName;
        this.App_Logo = App_Logo;
        this.App_Name = App_Name;
        this.App_Promo = App_Promo;
        this.App_Desc = App_Desc;
        this.Downloads = Downloads;
        this.Free = Free;
        this.Ratings = Ratings;
        this.VideoURL = VideoURL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getFree() {
        return Free;
    }

    public void setFree(String free) {
        Free = free;
    }

    public String getRatings() {
        return Ratings;
    }

    public void setRatings(String ratings) {
        Ratings = ratings;
    }

    public String getDownloads() {
        return Downloads;
    }

    public void setDownloads(String downloads) {
        Downloads = downloads;
    }

    public String getApp_Id() {
        return App_Id;
    }

    public void setApp_Id(String app_Id) {
        App_Id = app_Id;
    }

    public String getApp_PackageName() {
        return App_PackageName;
    }

    public void setApp_PackageName(String app_PackageName) {
        App_PackageName = app_PackageName;
    }

    public String getApp_Logo() {
        return App_Logo;
    }

    public void setApp_Logo(String app_Logo) {
        App_Logo = app_Logo;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getApp_Promo() {
        return App_Promo;
    }

    public void setApp_Promo(String app_Promo) {
        App_Promo = app_Promo;
    }

    public String getApp_Desc() {
        return App_Desc;
    }

    public void setApp_Desc(String app_Desc) {
        App_Desc = app_Desc;
    }
}

package com.ixviren.thopptv.SE;

/**
 * One topic of the guide: the title that the topic list shows and the text that the reader shows.
 */
public class Guid {
    String title, desc;

    public Guid(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}

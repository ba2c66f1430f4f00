/*
 * Immutable pair of the picture link and the target link of one promoted app, filled from the
 * "image" and "link" of an ads.json entry.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.pojo;

public class Ad {
    private String imageLink;
    private String appLink;

    public Ad(String imageLink, String appLink) {
        this.imageLink = imageLink;
        this.appLink = appLink;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getAppLink() {
        return appLink;
    }
}

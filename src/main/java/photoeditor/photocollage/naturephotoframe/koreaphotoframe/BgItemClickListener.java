/*
 * Callback for a tap on a background item, receiving that item's image id.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

public interface BgItemClickListener {
    void onBgItemClick(int imageId);
}

/*
 * Looks up the text, image and progress views of an inflated ad row by id and stores them in the
 * fields of an AdListAdapt.Display holder, then sets those fields to null again on unbind. Each
 * lookup is required, so the source view must contain all three ids or construction fails.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.R;

public class AdListAdapt$Display_ViewBinding implements Unbinder {
  private AdListAdapt.Display target;

  @UiThread
  public AdListAdapt$Display_ViewBinding(AdListAdapt.Display target, View source) {
    this.target = target;

    target.txtad = Utils.findRequiredViewAsType(source, R.id.txtad, "field 'txtad'", TextView.class);
    target.DispImgWinterRec = Utils.findRequiredViewAsType(source, R.id.DispImg_WinterRec, "field 'DispImgWinterRec'", ImageView.class);
    target.winterprogress = Utils.findRequiredViewAsType(source, R.id.winterprogress, "field 'winterprogress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdListAdapt.Display target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtad = null;
    target.DispImgWinterRec = null;
    target.winterprogress = null;
  }
}

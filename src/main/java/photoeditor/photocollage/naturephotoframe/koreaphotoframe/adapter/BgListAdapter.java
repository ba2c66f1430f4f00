/*
 * Shows background images in a RecyclerView and passes the resource id of a tapped image to a
 * BgItemClickListener. The adapter remembers the last tapped position and ignores repeated taps on
 * it, so the listener fires only when the choice changes. The constructor also sets the unit id on
 * an interstitial ad from resources. It builds a non-cancelable progress dialog and stores it in a
 * static field that each new adapter replaces.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.BgItemClickListener;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.R;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.getter_setter.BgList;

public class BgListAdapter extends RecyclerView.Adapter<BgListAdapter.MyViewHolder> {

    private ArrayList<BgList> bgList = new ArrayList<>();
    private BgItemClickListener listener;
    private InterstitialAd interstitialAd;
    /**
     * Static, so all instances share one dialog, built with the context of the most recently
     * constructed adapter.
     */
    public static ProgressDialog progressDialog;
    private Context context;
    /**
     * The last chosen position of this adapter; a new adapter starts with none chosen.
     */
    private int selectedPosition = -1;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView =  view.findViewById(R.id.iv);

        }
    }


    public BgListAdapter(ArrayList<BgList> bgList, BgItemClickListener listener,Context context)
    {
        this.bgList=bgList;
        this.listener=listener;
        this.context=context;

        // Only the ad unit id is set here; this class makes no ad request.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interad));

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading.....");
        // Not cancelable, so the user cannot dismiss it; whoever shows it must also dismiss it.
        progressDialog.setCancelable(false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The item is read at bind time and captured by the listener, so a tap reports the
        // resource id of the row as it was bound.
        final BgList bgItem = bgList.get(position);


            holder.imageView.setImageResource(bgItem.getImg_id());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time. Starting from -1, a first tap on row 3
                    // calls the listener and stores 3. A second tap on row 3 is then skipped until
                    // another row is chosen.
                    if (selectedPosition != holder.getAdapterPosition()) {
                        listener.onBgItemClick(bgItem.getImg_id());
                        selectedPosition = holder.getAdapterPosition();
                    }


                }
            });
    }

    @Override
    public int getItemCount() {
        return bgList.size();
    }
}

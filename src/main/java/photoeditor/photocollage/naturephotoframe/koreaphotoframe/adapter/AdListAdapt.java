/*
 * Shows a list of ads in a RecyclerView: each row is inflated from the ad item layout and its
 * views are bound through ButterKnife. Picasso loads the ad image while a progress bar shows, and
 * tapping the image opens the ad's app link with an ACTION_VIEW intent. The adapter keeps a
 * reference to the caller's list, so the item count and each bound row follow whatever that list
 * holds at the time.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.R;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.pojo.Ad;

public class AdListAdapt extends RecyclerView.Adapter<AdListAdapt.Display> {

    Context context;
    ArrayList<Ad> ads;



    public AdListAdapt(Context context, ArrayList<Ad> ads) {
        this.context = context;
        this.ads = ads;

    }

    @Override
    public AdListAdapt.Display onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_item_layout, parent, false);

        return new AdListAdapt.Display(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdListAdapt.Display holder, final int i) {

        // The bar is shown again on every bind because a recycled holder may have hidden it for an
        // earlier row; either Picasso callback hides it once loading ends.
        holder.winterprogress.setVisibility(View.VISIBLE);

        // With a null image link no load starts, so the progress bar stays visible and the image
        // view keeps whatever it showed before.
        if (ads.get(i).getImageLink() != null) {
            Picasso.with(this.context).load(ads.get(i).getImageLink()).into(holder.DispImgWinterRec, new Callback() {
                @Override
                public void onSuccess() {
                    holder.winterprogress.setVisibility(View.GONE);

                }

                @Override
                public void onError() {
                    holder.winterprogress.setVisibility(View.GONE);

                }
            });
        }
        // The listener captures the bind index i, so a tap reads the ad at the index the row had
        // when it was last bound.
        holder.DispImgWinterRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ads.get(i).getAppLink()));
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }


    public class Display extends RecyclerView.ViewHolder {

        @BindView(R.id.txtad)
        TextView txtad;
        @BindView(R.id.DispImg_WinterRec)
        ImageView DispImgWinterRec;
        @BindView(R.id.winterprogress)
        ProgressBar winterprogress;

        public Display(View view) {
            super(view);
            // Fills the three annotated fields through the matching view binding class, which
            // throws if the view lacks any of the ids.
            ButterKnife.bind(this, view);


        }
    }
}

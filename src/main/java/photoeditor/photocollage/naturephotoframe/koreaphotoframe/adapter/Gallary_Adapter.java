/*
 * Shows image thumbnails in an AdapterView from a list of path strings, loading each path with
 * Glide into a recycled row view. Tapping a thumbnail writes its position into the shared
 * Glob.imgpos field and then starts DetailActivity, so the index is set before that activity
 * launches. Items are identified only by index, since getItem and getItemId both return the
 * position.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.DetailActivity;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.R;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;

public class Gallary_Adapter extends BaseAdapter {
    ArrayList<String> imagePaths = new ArrayList<String>();
    private static LayoutInflater inflater;
    private Activity activity;
    SparseBooleanArray selectedItems;

    public Gallary_Adapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems = new SparseBooleanArray(imagePaths.size());
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Gallary_Adapter.ViewHolder holder;

        // A new row is inflated and its holder is attached as the tag only when no recycled view
        // is offered. Otherwise the holder is read back from the tag, which saves a findViewById
        // call per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_gallary1, parent, false);

            holder = new Gallary_Adapter.ViewHolder();
            holder.imageView =  convertView.findViewById(R.id.imgIcon);

            convertView.setTag(holder);
        } else
            holder = (Gallary_Adapter.ViewHolder) convertView.getTag();
        // A new listener is set on every call, so a recycled view reports its current position
        // rather than the one it was built for.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.imgpos = position;
                activity.startActivity(new Intent(activity, DetailActivity.class));
            }
        });


        // Glide bound to the activity ties the load to its lifecycle, and loading into a reused
        // image view replaces any earlier pending request for that view.
        Glide.with(activity).load(this.imagePaths.get(position)).into(holder.imageView);

        System.gc();

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }
}

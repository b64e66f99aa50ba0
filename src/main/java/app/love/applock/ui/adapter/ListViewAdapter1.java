/*
 * Adapts a list of maps, one per theme, to rows that show the THEME_TITLE value and an image
 * loaded from the IMG_URL value. getView inflates a fresh row each time. It then downloads and
 * decodes the image on a shared background pool and posts the bitmap back to the UI thread.
 */
package app.love.applock.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.love.applock.tabview.GamesFragment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import secret.app.locker.R;

/**
 * The theme feed's rows: each theme's title and its image, fetched from its URL.
 */
public class ListViewAdapter1 extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> data;

    public ListViewAdapter1(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row and starts a new download.
        View view = activity.getLayoutInflater().inflate(R.layout.item_theme_feed, parent, false);
        TextView title = view.findViewById(R.id.theme_title);
        ImageView image = view.findViewById(R.id.theme_image);
        title.setText(data.get(position).get(GamesFragment.THEME_TITLE));
        String url = data.get(position).get(GamesFragment.IMG_URL);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // The bitmap stays null when the fetch or the decode fails, and setting null leaves
            // the image view empty.
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // The row keeps its title without an image.
            }
            // The lambda needs an effectively final copy, because bitmap is reassigned above.
            Bitmap loaded = bitmap;
            activity.runOnUiThread(() -> image.setImageBitmap(loaded));
        });
        return view;
    }
}

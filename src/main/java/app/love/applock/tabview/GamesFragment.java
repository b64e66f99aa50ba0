/*
 * Downloads a JSON list of apps from the URL in the themelink string resource and shows the ones
 * not installed on the device in a list. onCreateView starts DownloadJSON, whose doInBackground
 * fills the shared arraylist and jsonobject fields off the main thread. onPostExecute then reads
 * those same fields on the main thread and binds them to the ListView through ListViewAdapter1.
 */
package app.love.applock.tabview;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.love.applock.AppLockApplication;
import app.love.applock.service.JSONfunctions;
import app.love.applock.ui.adapter.ListViewAdapter1;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import secret.app.locker.R;

public class GamesFragment extends Fragment{
	ListView listView;
	PackageManager pm;
	Window window;
	/**
	 * One map per shown record, each holding the theme_title, pkg_name and img_url strings; it is
	 * replaced with a new list at the start of every download.
	 */
	ArrayList<HashMap<String, String>> arraylist;
	public static String THEME_TITLE = "theme_title";
	public static String PKG_NAME = "pkg_name";
	public static String IMG_URL = "img_url";
	ListViewAdapter1 adapter;
	int j;
	int k;
	/**
	 * Holds the downloaded root object first and is then overwritten with each record in turn, so
	 * onPostExecute sees the last record parsed.
	 */
	JSONObject jsonobject;
	JSONArray jsonarray;

	ProgressDialog mProgressDialog;
	private  AppLockApplication appLockApplication = AppLockApplication.getInstance();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView  = inflater.inflate(R.layout.fragment_games, container, false);
		pm = getActivity().getPackageManager();
		listView=rootView.findViewById(R.id.grid_theme1);
		// A new download starts every time the view is created; the list gets its adapter only
		// once onPostExecute runs.
		new DownloadJSON().execute();
		return rootView;
	}
	private boolean isPackageInstalled(String packageName,PackageManager pm) {
		try {
			// Only whether the lookup succeeds matters; an unknown package throws
			// NameNotFoundException, which becomes false.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		} @Override
		protected Void doInBackground(Void... params) {
			arraylist = new ArrayList<HashMap<String, String>>();

			// A null result skips all parsing, so arraylist stays empty and onPostExecute sets no
			// adapter.
			jsonobject = JSONfunctions.getJSONfromURL(appLockApplication.getResources().getString(R.string.themelink));
			try {
				if(jsonobject!=null) {

					jsonarray = jsonobject.getJSONArray("records");

					for (int i = 0; i < jsonarray.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						// If "records" is empty the loop never runs and jsonobject keeps the root
						// object, so it is still non-null afterwards.
						jsonobject = jsonarray.getJSONObject(i);
						// Retrive JSON Objects
						Log.e("jsonobject",jsonobject.getString("pkg_name"));
						boolean installed=isPackageInstalled(jsonobject.getString("pkg_name"),pm);
						Log.e(jsonobject.getString("pkg_name"),""+installed);
						// Installed packages are skipped. Keys match THEME_TITLE, PKG_NAME and IMG_URL.
						if(!installed) {

							map.put("theme_title", jsonobject.getString("theme_title"));
							map.put("pkg_name", jsonobject.getString("pkg_name"));
							map.put("img_url", jsonobject.getString("img_url"));
							arraylist.add(map);

						}
					}
				}
			} catch (JSONException e) {
				// Rows added before the failure are kept: if the third record lacks img_url, the
				// first two, when not installed, are still shown and the third is dropped.
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {

			// Pass the results into ListViewAdapter1
			if(jsonobject!=null && getActivity()!=null) {
				// Reached whenever the download returned an object while the screen is still shown, even with zero rows.
				adapter = new ListViewAdapter1(getActivity(), arraylist);
				// Binds the Adapter to the ListView
				listView.setAdapter(adapter);

			}
		}
	}


}

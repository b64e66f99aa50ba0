/*
 * Shows every available lock-screen theme in a grid and lets the user apply one, unlocking locked
 * themes by watching a rewarded ad. onCreateView sets up the ads and a TinyDB store, then posts a
 * short delayed task that loads the theme list, finds the grid position of the saved theme id and
 * builds one preview drawable per theme for the Themes adapter. A click on another cell goes
 * through showAdsDilog, which saves the new theme id through AppLockApplication, records the
 * unlock in TinyDB and refreshes the grid. The Themes adapter reads the same TinyDB flags and
 * selectedposition to draw the lock and applied overlays.
 */
package app.love.applock.tabview;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.love.applock.AppLockApplication;
import app.love.applock.utils.ApplockThemeFactory;
import app.love.applock.utils.Applocktheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import paradva.nikunj.nikads.view.handling.Base_Banner;
import paradva.nikunj.nikads.view.handling.Base_Reward;
import paradva.nikunj.nikads.view.i.RewardListner;

import secret.app.locker.R;

import util.TinyDB;

public class Theme_frag extends Fragment {

	SharedPreferences mPref;
	public static boolean check;
	public static int theme_gesturenormal;
	public static int theme_gestureerror;
	public static int theme_gestureselected;
	public static int theme_gesture_bg;
	public static int theme_nub_bg_bg;
	public static int theme_nub_bg;
	public static int theme_num_i;
	public static int theme_i;
	String themeid;
	public static int fix_theme_size;
	GridView gridView;
	Themes themes;
	public static int Positionm;
	TinyDB tinydb;
	/**
	 * Grid index of the applied theme; -2 when the saved id matches no theme, so no cell shows as
	 * applied.
	 */
	int selectedposition;
	ArrayList<Drawable> gesdrawables,numdrawables;
	Base_Reward base_am_reward;
	List<Applocktheme> applockthemes;
	private  AppLockApplication appLockApplication = AppLockApplication.getInstance();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView  = inflater.inflate(R.layout.fragment_top_rated, container, false);
		base_am_reward = new Base_Reward(getActivity());
		Base_Banner.Admob(getActivity(), rootView.findViewById(R.id.adcontainer));

		tinydb=new TinyDB(getActivity());
		check=false;
		mPref = getActivity().getSharedPreferences("app.love.applock.prefs.Themes", Context.MODE_PRIVATE);
		gridView=rootView.findViewById(R.id.grid_theme);
		gesdrawables=new ArrayList<>();
		numdrawables=new ArrayList<>();


		// The saved theme id; it is compared against each theme's getId() and replaced when the
		// user applies a different theme.
		themeid = appLockApplication.get_newtheme();

		// Loading runs 5 ms later on the main thread; applockthemes, selectedposition and the
		// adapter are only set once this has run.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
			applockthemes= ApplockThemeFactory.getAllAvailableThemes(getActivity());
			Log.e("selected",": yehh"+themeid);


			// No saved theme: select the default theme
			if(themeid.equals("")){
				selectedposition=getpostionOfTheme(themeid,true);

			}else {
				selectedposition=getpostionOfTheme(themeid,false);

			}
			// The ids in AppLockApplication.idss are put in a set for lookups, collapsing any
			// duplicates, and handed to getDrawable1 for every theme.
			List<String> stockList = Arrays.asList(AppLockApplication.idss);
			HashSet<String> stockSet = new HashSet<String>( stockList );
			List<String> obtainList = ApplockThemeFactory.getselectedThemes(getActivity(),themeid.replaceAll("[-+.^:,]",""));
			Log.e("selectedaa",obtainList.size()+":");
				Log.e("selected",selectedposition+":");
				// Drawables are added in theme order, so grid position i shows applockthemes entry
				// i and both lists stay the same length.
				for(int i=0; i<applockthemes.size(); i++){
				gesdrawables.add(ApplockThemeFactory.getDrawable1(i,applockthemes,true, stockSet));

			}
				themes=new Themes(gesdrawables);
			gridView.setAdapter(themes);

			}
		}, 5);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicking the cell that is already applied does nothing.
				if(selectedposition!=position) {
					showAdsDilog(position);
				}

			}
		});
		return rootView;
	}


	private void showAdsDilog(final int position) {
		// TinyDB keeps one boolean per theme id; true means the theme is unlocked, so it is
		// applied at once without an ad.
		if (tinydb.getBoolean(applockthemes.get(position).getId())) {
			selectedposition=position;
			themeid=applockthemes.get(position).getId();
			appLockApplication.set_newtheme(themeid);
			tinydb.putBoolean(themeid,true);
			themes.notifyDataSetChanged();
		}
		else {
			// The ad prompt is a title-less dialog with a transparent window background; only
			// tapping tv_watch continues.
			final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.dilog_ads);
			TextView watch_ads_tv = dialog.findViewById(R.id.tv_watch);
			watch_ads_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The theme is applied from onAdClosed; if the ad fails to load, only a toast
					// is shown and the selection stays as it was.
					base_am_reward.show(new RewardListner(){
						@Override
						public void onAdClosed(boolean finished) {

							selectedposition=position;
							themeid=applockthemes.get(position).getId();
							appLockApplication.set_newtheme(themeid);
							tinydb.putBoolean(themeid,true);
							themes.notifyDataSetChanged();

						}
						@Override
						public void onAdFailed() {
							Toast.makeText(appLockApplication,
									"Ads Loading Failed, Please try after sometimes", Toast.LENGTH_LONG).show();
						}

					});
				}
			});
			dialog.show();

		}
	}
	/**
	 * When useDefault is true, id is ignored and the fixed default id is searched instead. Returns -2 when
	 * nothing matches. That never equals a grid position, so no cell shows as applied.
	 */
	private int getpostionOfTheme(String id,boolean useDefault){
		// Both branches return the first match, so with duplicate ids the lowest position wins.
		if(!useDefault) {
			for (int i = 0; i < applockthemes.size(); i++) {
				if ( applockthemes.get(i).getId().equals(id)) {
					return i;
				}
			}
		}else {
			for (int i = 0; i < applockthemes.size(); i++) {
				if ( applockthemes.get(i).getId().equals("16f94da-44990-4792-4476c-h9kljnsdfg0706")) {
					return i;
				}
			}

		}

		return -2;
	}

	public static void setViewBackgroundDrawable(View view, Drawable drawable) {
		// setBackground exists from API 16 (Jelly Bean); older versions fall back to
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
	public static Bitmap scaleCropToFit(Bitmap original, int targetWidth, int targetHeight) {
		// Need to scale the image, keeping the aspect ratio first
		int width = original.getWidth();
		int height = original.getHeight();
		float scaledWidth = targetWidth;
		float scaledHeight = targetHeight;
		float scaleWidth = scaledWidth / width;
		float scaleHeight = scaledHeight / height;
		int xCut = 0;
		int yCut;
		// The larger factor makes the image cover the target, and the overflow is split evenly
		// between both sides. Example: 200x100 into 100x100 gives factors 0.5 and 1, so the width
		// becomes 200, xCut = (200 - 100) / 2 = 50, and the crop takes x from 50 to 150.
		if (scaleWidth > scaleHeight) {
			float newHeight = height * scaleWidth;
			yCut = (int) ((newHeight - scaledHeight) / 2.0F);
			scaledHeight = newHeight;
		} else {
			float newWidth = width * scaleHeight;
			xCut = (int) ((newWidth - scaledWidth) / 2.0F);
			scaledWidth = newWidth;
			yCut = 0;
		}

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, (int) scaledWidth, (int) scaledHeight, true);

		// Now cut out the extra width and height
		return Bitmap.createBitmap(scaledBitmap, xCut, yCut, targetWidth, targetHeight);
	}
	public Bitmap StringToBitMap(String encodedString){
		try{
			// Bad Base64 input throws and returns null; bytes that BitmapFactory cannot decode
			// also give null.
			byte [] encodeByte=Base64.decode(encodedString,Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
		}catch(Exception e){
			e.getMessage();
			return null;
		}
	}

	/**
	 * Each cell shows the drawable at its position, with a lock overlay for themes not unlocked
	 * and an applied overlay for the selected one.
	 */
	public  class Themes extends BaseAdapter {

		ArrayList<Drawable> mgesdrawables;

		public Themes(ArrayList<Drawable> gesdrawables){
			mgesdrawables=gesdrawables;
		}
		@Override
		public int getCount() {
			return mgesdrawables.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new cell is inflated on every call, so each cell starts from the layout's own
			// overlay visibility.
			View view=getActivity().getLayoutInflater().inflate(R.layout.item_theme, parent, false);
			ImageView img = view.findViewById(R.id.item_grid_theme);
			final RelativeLayout applied = view.findViewById(R.id.applied);
			RelativeLayout lock = view.findViewById(R.id.applied_lock);

			// The lock overlay is hidden only when TinyDB marks this theme's id as unlocked.
			if(tinydb.getBoolean(applockthemes.get(position).getId())) {
				lock.setVisibility(View.GONE);
			}
			else {
				lock.setVisibility(View.VISIBLE);

			}

			img.setImageDrawable(mgesdrawables.get(position));

			// Only the selected cell turns its applied overlay on; every other cell keeps the
			// layout's default visibility for it.
			if(position==selectedposition){
				applied.setVisibility(View.VISIBLE);

			}

			return view;

		}
	}

}

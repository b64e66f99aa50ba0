/*
 * Shows one list of apps from the lock-info store, filtered by the appstype extra, with each
 * locked app checked. onCreate seeds the store before the first showApps. Each tap flips that
 * app's flag in the store and then rebuilds the whole list from the database.
 */
package app.love.applock.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.love.applock.service.CommLockInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the apps of the lock-info store by appstype (0 all, 1 locked, 2 unlocked), checked when
 * locked; a tap locks or unlocks the app.
 */
public class AppListActivity extends AppCompatActivity {
    private CommLockInfoService lockService;
    private ListView listView;
    /**
     * Package names in row order, so a tapped position maps to the package whose flag is flipped.
     */
    private final List<String> packages = new ArrayList<>();
    private int appstype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appstype = getIntent().getIntExtra("appstype", 0);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setContentView(listView);
        lockService = new CommLockInfoService(this);
        // This must run before showApps, because it opens the database that the queries use.
        lockService.getCommLockInfoDaoInstance();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            lockService.fliplocked(packages.get(position));
            // In the unlocked list (appstype 2), the flipped app drops out, so the row count falls
            // by one.
            showApps();
        });
        showApps();
    }

    private void showApps() {
        PackageManager pm = getPackageManager();
        Map<String, Boolean> apps = lockService.getlockinfos(appstype);
        packages.clear();
        packages.addAll(apps.keySet());
        List<CharSequence> names = new ArrayList<>();
        for (String packageName : packages) {
            try {
                names.add(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // An app that is no longer installed is shown by its package name.
                names.add(packageName);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, names));
        for (int i = 0; i < packages.size(); i++) {
            listView.setItemChecked(i, apps.get(packages.get(i)));
        }
    }
}

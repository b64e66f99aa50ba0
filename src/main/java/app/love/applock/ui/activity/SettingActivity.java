package app.love.applock.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen that shows its title from the manifest.
 */
public class SettingActivity extends AppCompatActivity {
}

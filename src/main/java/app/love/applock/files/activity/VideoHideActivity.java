package app.love.applock.files.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen that shows its title from the manifest.
 */
public class VideoHideActivity extends AppCompatActivity {
}

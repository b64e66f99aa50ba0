package app.love.applock.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that route their clicks through onClickEvent.
 */
public class BaseActivity extends AppCompatActivity {

    public void onClickEvent(View v) {
    }

    /** Gives the view the status bar's height as its top margin. */
    protected void setStatusBarMargin(View view) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}

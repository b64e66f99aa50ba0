/*
 * Hub for four hidden-item categories: images, videos, audio and other files. onCreate inflates
 * the layout, loads a native ad, creates one service per category and wires the four category rows
 * to onClick. onResume fills each row's caption with its service's hidden-item count, so the
 * counts refresh whenever the user returns from a category screen. A row tap shows an interstitial
 * and, once it closes, replaces base_interstial with a fresh instance and opens the matching hide
 * screen. Back also waits for the interstitial before finishing.
 */
package app.love.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.love.applock.files.activity.AudioHideActivity;
import app.love.applock.files.activity.FileHideActivity;
import app.love.applock.files.activity.PicHideActivity;
import app.love.applock.files.activity.VideoHideActivity;
import app.love.applock.service.AudioService;
import app.love.applock.service.FileService;
import app.love.applock.service.ImageService;
import app.love.applock.service.VideoService;

import paradva.nikunj.nikads.view.handling.Base_Interstial;
import paradva.nikunj.nikads.view.handling.Native;
import paradva.nikunj.nikads.view.i.InterstialListner;

import secret.app.locker.R;

public class VaultActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout layoutTitle;
    private TextView tvTitle;
    private LinearLayout viewImage, viewVideo, viewAudio, viewFile;
    private TextView txtImage, txtVideo, txtAudio, txtFile;
    /**
     * The four services are built in onCreate and queried here only for counts, in onResume.
     */
    private ImageService mImageService;
    private VideoService mVideoService;
    private AudioService mAudioService;
    private FileService mFileService;
    Window window;
    /**
     * Replaced by a new instance after each category interstitial closes. Later taps and back
     * presses use whichever instance is current.
     */
    Base_Interstial base_interstial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault);
        base_interstial = new Base_Interstial(this);

        // Must follow setContentView so the native container can be found.
        Native.Admob_mix_300(this, findViewById(R.id.adcontainer_native));

        mAudioService = new AudioService(this);
        mFileService = new FileService(this);
        mImageService = new ImageService(this);
        mVideoService = new VideoService(this);

        // Must run before onResume, which writes into the txt views that initView assigns.
        initView();
    }

    private void initView() {
        layoutTitle = findViewById(R.id.layout_title);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("Vault");
        txtImage = findViewById(R.id.txt_image);
        txtVideo = findViewById(R.id.txt_video);
        txtAudio = findViewById(R.id.txt_audio);
        txtFile = findViewById(R.id.txt_file);
        viewImage = findViewById(R.id.view_image);
        viewVideo = findViewById(R.id.view_video);
        viewAudio = findViewById(R.id.view_audio);
        viewFile = findViewById(R.id.view_file);

        viewImage.setOnClickListener(this);
        viewVideo.setOnClickListener(this);
        viewAudio.setOnClickListener(this);
        viewFile.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Images use the box_detail_pic format string and the other three share box_detail_file.
        // Each count is passed as the format argument, so 3 hidden videos gives box_detail_file
        // formatted with 3.
        txtImage.setText(getString(R.string.box_detail_pic, mImageService.getHideImageCount()));
        txtVideo.setText(getString(R.string.box_detail_file, mVideoService.getHideVideoCount()));
        txtAudio.setText(getString(R.string.box_detail_file, mAudioService.getHideAudioCount()));
        txtFile.setText(getString(R.string.box_detail_file, mFileService.getHideFileCount()));
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same pattern: show the interstitial, then in its close callback
        // swap in a new Base_Interstial and start the category screen. This activity stays open
        // underneath, unlike in onBackPressed.
        switch (v.getId()) {
            case R.id.view_image:
                base_interstial.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        // Swapped in before the start call, so the next tap or back press goes
                        // through this new instance instead of the one just shown.
                        base_interstial = new Base_Interstial(VaultActivity.this);
                        VaultActivity.this.startActivity(new Intent(VaultActivity.this, PicHideActivity.class));

                    }
                });

                // The new screen opens only from the close callback, so a tap does nothing more
                // until the interstitial closes.
                break;
            case R.id.view_video:
                base_interstial.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        base_interstial = new Base_Interstial(VaultActivity.this);
                        VaultActivity.this.startActivity(new Intent(VaultActivity.this, VideoHideActivity.class));

                    }
                });
                break;
            case R.id.view_audio:
                base_interstial.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        base_interstial = new Base_Interstial(VaultActivity.this);
                        VaultActivity.this.startActivity(new Intent(VaultActivity.this, AudioHideActivity.class));

                    }
                });
                break;
            case R.id.view_file:
                base_interstial.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        base_interstial = new Base_Interstial(VaultActivity.this);
                        VaultActivity.this.startActivity(new Intent(VaultActivity.this, FileHideActivity.class));

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes only from the close callback, using whichever instance the last category tap
        // left in base_interstial.
        base_interstial.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                finish();
            }
        });
    }
}

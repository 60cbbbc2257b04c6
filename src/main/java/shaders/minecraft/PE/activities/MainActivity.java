package shaders.minecraft.PE.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import shaders.minecraft.PE.R;
import shaders.minecraft.PE.mediaplayer.MusicPlayerHelper;
import shaders.minecraft.PE.utils.SDKUtils;
import shaders.minecraft.PE.utils.SecurityDialog;

/**
 * The launcher: sets the shared player and the fullscreen ad going, shows the privacy dialog and
 * leads to the music player.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A new init releases the player it replaces, stopping its music, so the shared one is made once.
        if (MusicPlayerHelper.getMusicPlayer() == null) {
            MusicPlayerHelper.initMusicPlayer(getApplicationContext());
        }
        SDKUtils.preloadFullscreenAd(this);

        new AlertDialog.Builder(this)
                .setView(SecurityDialog.getView(this))
                .setPositiveButton(android.R.string.ok, null)
                .show();

        findViewById(R.id.open_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDKUtils.showFullscreenAd();
                startActivity(new Intent(MainActivity.this, MediaPlayerActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            MusicPlayerHelper.stopMusicPlayer();
        }
        super.onDestroy();
    }
}

package cn.jaltara.shangyiyi.member.xiaozhibo.play;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import cn.jaltara.shangyiyi.member.R;

/**
 * Plays a recorded video (extra "url"; "PLAY_TYPE" names the kind of source, 3 for a video file)
 * with the platform VideoView and its media controller. Closing the player always reports
 * RESULT_OK, so callers that started it for a result reload.
 */
public class Mp4PlayerActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp4_player);
        videoView = (VideoView) findViewById(R.id.mp4_player_video);
        findViewById(R.id.mp4_player_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(Mp4PlayerActivity.this, "视频无法播放", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}

/*
 * Reads every value from the launching intent once, in onCreate, fills the header, and starts
 * playback only if a play URL is present. The video pauses with the activity and is stopped when
 * the activity is destroyed; a playback failure becomes a short toast.
 */
package cn.jaltara.shangyiyi.member.xiaozhibo.play;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.jaltara.shangyiyi.member.R;

import com.bumptech.glide.Glide;

/**
 * Audience view of a live room: plays "play_url" with the platform VideoView and shows the room
 * title, the anchor's name and avatar ("pusher_name", "pusher_avatar") and the like and audience
 * counts ("heart_count", "member_count").
 */
public class TCLivePlayerActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_live_player);
        videoView = (VideoView) findViewById(R.id.tc_live_player_video);
        ImageView avatar = (ImageView) findViewById(R.id.tc_live_player_avatar);
        TextView name = (TextView) findViewById(R.id.tc_live_player_name);
        TextView title = (TextView) findViewById(R.id.tc_live_player_title);
        TextView counts = (TextView) findViewById(R.id.tc_live_player_counts);

        String pusherAvatar = getIntent().getStringExtra("pusher_avatar");
        String roomTitle = getIntent().getStringExtra("room_title");
        name.setText(getIntent().getStringExtra("pusher_name"));
        title.setText(roomTitle);
        // An absent or empty title hides the title view, so no blank line is left.
        title.setVisibility(TextUtils.isEmpty(roomTitle) ? View.GONE : View.VISIBLE);
        // Missing counts read as 0; heart_count 12 with member_count 3 shows "点赞 12  观众 3".
        counts.setText("点赞 " + getIntent().getIntExtra("heart_count", 0)
                + "  观众 " + getIntent().getIntExtra("member_count", 0));
        // With no avatar URL, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(pusherAvatar)) {
            Glide.with(this).load(pusherAvatar).into(avatar);
        }
        findViewById(R.id.tc_live_player_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(TCLivePlayerActivity.this, "直播无法播放", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the toast is the only message.
                return true;
            }
        });
        String playUrl = getIntent().getStringExtra("play_url");
        // Without a URL nothing is set, so the screen shows only the header and never reaches the
        // error toast.
        if (!TextUtils.isEmpty(playUrl)) {
            videoView.setVideoURI(Uri.parse(playUrl));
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
        // Stops playback and releases the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}

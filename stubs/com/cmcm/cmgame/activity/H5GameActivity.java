// Stand-in for the games SDK's game page: a plain page naming the game (the game's web page is not rebuilt).
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class H5GameActivity extends Activity {
    private static final String EXTRA_GAME_ID = "game_id";
    private static final String EXTRA_GAME_NAME = "game_name";

    public static void show(Context context, GameInfo gameInfo, Bundle extras) {
        Intent intent = new Intent(context, H5GameActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_GAME_ID, gameInfo.getGameId());
        intent.putExtra(EXTRA_GAME_NAME, gameInfo.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_GAME_NAME);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(name != null ? name : getIntent().getStringExtra(EXTRA_GAME_ID));
        setContentView(title);
    }
}

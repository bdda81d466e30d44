package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameSdk;

/**
 * 游戏大厅：游戏 SDK 的游戏列表；点击即开始游戏。
 */
public class BqGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<GameInfo> games = GameSdk.getGameList();
        if (games == null) {
            games = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (GameInfo game : games) {
            names.add(game.getName());
        }
        final List<GameInfo> shownGames = games;
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> GameSdk.startGame(shownGames.get(position)));
        setContentView(listView);
    }
}

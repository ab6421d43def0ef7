package com.dormevio.zhiyue.android.utils.audio;

import java.util.HashMap;
import java.util.Map;

/**
 * The open audio players by file path; a player that ends is released and dropped.
 */
public class AudioPlayers {
    final Map<String, AudioPlayer> players = new HashMap<>();

    public int size() {
        return players.size();
    }

    public AudioPlayer getPlayer(String path) {
        return players.get(path);
    }

    /** Starts the player and keeps it until it ends. */
    public void play(final AudioPlayer player, final AudioPlayer.Listener listener) {
        players.put(player.path, player);
        player.listener = listener;
        player.player.setOnCompletionListener(mp -> {
            players.remove(player.path);
            mp.release();
            listener.onEnd();
        });
        player.resume();
    }
}

package com.obraren.content.info;

import java.util.List;

/**
 * Told when the news feed is loaded, with the loader of its pages and its channels, or why it failed.
 */
public interface InfoListener {
    void onLoaded(InfoLoader infoLoader, List<String> channels);

    void onLoadedError(String message);
}

package com.obraren.content.info;

import android.view.View;

import com.obraren.content.ContentType;

import java.util.List;

/**
 * An item of the news feed: a news article, picture set, video or ad.
 */
public interface InfoData {
    String getAppBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    String getAuthor();

    int getCommentCount();

    long getHotCount();

    String getHotImage();

    String getHotTitle();

    List<String> getImages();

    InfoType getInfoType();

    String getLabel();

    List<String> getSmallImages();

    String getTitle();

    ContentType getType();

    String getUpdateTime();

    int getVideoDuration();

    int getVideoPlayCount();

    String getVideoThumbImage();

    boolean isAppDownload();

    /** The user tapped the item's view. */
    void onClick(View view);

    /** The item's view was shown. */
    void onImpression(View view);
}

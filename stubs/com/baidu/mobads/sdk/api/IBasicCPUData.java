/*
 * Stand-in for the content-union SDK's content item (hot word, news or video feed item, novel), which no registry
 * serves. Items come from the stand-in's data file cpu_content.json (see CpuContentManager).
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    String getHotWord();

    String getTitle();

    String getAuthor();

    /** "news", "video" or "novel". */
    String getType();

    /** Opens the item's page. */
    void handleClick(View view);
}

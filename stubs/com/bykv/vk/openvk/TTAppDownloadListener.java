// Stand-in for the Pangle ad SDK: hears the download of the app an ad offers.
package com.bykv.vk.openvk;

public interface TTAppDownloadListener {
    void 뒈(long totalBytes, long currBytes, String fileName, String appName);

    void 쮀(long totalBytes, long currBytes, String fileName, String appName);

    /** Nothing downloads yet. */
    void 쿼();

    void 쿼(long totalBytes, long currBytes, String fileName, String appName);

    /** The download finished. */
    void 쿼(long totalBytes, String fileName, String appName);

    void 쿼(String fileName, String appName);
}

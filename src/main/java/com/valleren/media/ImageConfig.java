/*
 * Global picker settings held in public static fields that any caller can change, plus a file size
 * check against those limits.
 */
package com.valleren.media;

import java.io.File;

/**
 * 配置
 *
 */
public class ImageConfig {
    public static String appName = "learnNcode";
    public static int DEFAULT_MAX_COUNT = 9;
    public static int defaultSelectedCount = 0;
    public static boolean enableCache = true;
    public static boolean enableSizeCheck = true;
    public static boolean enableOriginal = true;
    public static int maxFileSizeMb = 20;// 文件支持最大尺寸
    public static int maxOriginalSizeMb = 20; //原图支持最大尺寸

    /**
     * 检查文件是否符合尺寸要求
     *
     * @param file
     * @param original 是否检验原图
     * @return 符合要求返回0，否则返回文件大小(MB)
     */
    public static long checkFileSize(File file, boolean original) {
        // Integer division truncates: a 20.9 MB file gives 20 and passes a 20 MB limit, and any
        // file under 1 MB gives 0.
        long len = file.length() / 1024 / 1024;//单位为mb
        int maxSize = original ? maxOriginalSizeMb : maxFileSizeMb;
        return (len <= maxSize) ? 0 : len;
    }
}

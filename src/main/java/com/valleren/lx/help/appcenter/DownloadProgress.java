/*
 * Progress record for one download id, holding a target set through setTotal and a displayed value
 * that computeProgress moves toward it.
 */
package com.valleren.lx.help.appcenter;

public class DownloadProgress {
    private long id;
    private String path;
    private long startTime;
    private long lastUpdateTime;
    private int progress;
    private boolean downloading;
    private int type;
    private int total;

    public DownloadProgress() {
        this.downloading = false;

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * Resets the shown value to 0 and both clocks to now, so the first computeProgress step waits
     * 50 ms.
     */
    public void reset() {
        progress = 0;
        lastUpdateTime = startTime = System.currentTimeMillis();

    }


    /**
     * Moves the shown value by a fifth of the remaining gap plus one, at most once every 50 ms.
     * With total 40 it goes 0, 9, 16 and so on until it stops at 40. A total of exactly 100
     * returns 100 at once. Within the 50 ms window, or once caught up, a total below 100 returns
     * the current value.
     */
    public int computeProgress() {
        int result = 100;
        long curTime = System.currentTimeMillis();
        if (curTime - lastUpdateTime >= 50 && total > progress && total != 100) {
            result = progress + (total - progress) / 5 + 1;
            progress = result;
            lastUpdateTime = curTime;
        } else if (total < 100) {
            result = progress;
        }
        return result;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}

/*
 * Process-wide registry of DownloadProgress entries, one per id, searched by linear scan.
 * DialogDownloadListener drives it through startDownload, updateProgress and markComplete. The
 * dialog code queries isDownloading to block duplicate downloads. Lookups for an unknown id fall
 * back to defaults: not downloading, progress 100, type 0, empty path.
 */
package com.valleren.lx.help.appcenter;

import java.util.ArrayList;

public class DownloadProgressManager {
    private ArrayList<DownloadProgress> entries;
    private static DownloadProgressManager instance = new DownloadProgressManager();

    private DownloadProgressManager() {
        entries = new ArrayList<DownloadProgress>();
    }

    public static DownloadProgressManager getInstance() {
        return instance;
    }

    /**
     * Reuses an existing entry and clears its total so the easing starts over, so repeated
     * downloads of one id never add a second entry.
     */
    public void startDownload(long taskId, String path, int type) {
        int index = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getId() == taskId) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            DownloadProgress progress = entries.get(index);
            progress.setTotal(0);
            progress.reset();
            progress.setDownloading(true);
            progress.setPath(path);
            progress.setType(type);
        } else {
            DownloadProgress entry = new DownloadProgress();
            entry.setId(taskId);
            entry.reset();
            entry.setDownloading(true);
            entry.setPath(path);
            entry.setType(type);
            entries.add(entry);
        }
    }

    /**
     * Passing 100 also clears the downloading flag, which is what ends the isDownloading guard.
     */
    public void markComplete(long taskId) {
        updateProgress(taskId, 100);

    }

    /**
     * Sets the target of the first matching entry only and ignores unknown ids. Values other than
     * 100 leave the downloading flag set.
     */
    public void updateProgress(long taskId, int progress) {
        for (int i = 0; i < entries.size(); i++) {
            DownloadProgress entry = entries.get(i);
            if (entry.getId() == taskId) {
                entry.setTotal(progress);
                if (progress == 100) {
                    entry.setDownloading(false);
                }
                break;
            }
        }

    }

    public boolean isDownloading(long taskId) {
        boolean result = false;
        for (int i = 0; i < entries.size(); i++) {
            DownloadProgress entry = entries.get(i);
            if (entry.getId() == taskId) {
                result = entry.isDownloading();
                break;
            }
        }
        return result;
    }

    /**
     * Each call may advance the eased value inside computeProgress, so this read also changes
     * state.
     */
    public int getProgress(long taskId) {
        int progress = 100;
        for (int i = 0; i < entries.size(); i++) {
            DownloadProgress entry = entries.get(i);
            if (entry.getId() == taskId) {
                progress = entry.computeProgress();
                break;
            }
        }
        return progress;
    }

    public int getType(long taskId) {
        int type = 0;
        for (int i = 0; i < entries.size(); i++) {
            DownloadProgress entry = entries.get(i);
            if (entry.getId() == taskId) {
                type = entry.getType();
                break;
            }
        }
        return type;
    }

    public String getPath(long taskId) {
        String path = "";
        for (int i = 0; i < entries.size(); i++) {
            DownloadProgress entry = entries.get(i);
            if (entry.getId() == taskId) {
                path = entry.getPath();
                break;
            }
        }

        return path;
    }
}

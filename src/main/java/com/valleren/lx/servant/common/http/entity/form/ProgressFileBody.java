/*
 * File upload body that streams the file in 4096-byte chunks and reports integer percentages for
 * its absolute path to the shared ProgressNotifier. On an IOException it reports failure and
 * rethrows.
 */
package com.valleren.lx.servant.common.http.entity.form;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.FileBody;

import com.valleren.lx.servant.common.http.progress.ProgressNotifier;

public class ProgressFileBody extends FileBody {
    private long totalLength = 0;
    private long bytesWritten = 0;
    private long lastPercent;
    public ProgressFileBody(File file, String str) {
        super(file, str,null);
        // The length is read once here, so a file that changes size later gives skewed
        // percentages.
        totalLength = getFile().length();
    }
    
    private void updateProgress(int nuBtyes){
        bytesWritten += nuBtyes;
        long percent;
        if (totalLength == 0) {
            percent = 100;
        } else {
            percent = bytesWritten * 100 / totalLength;
        }
        // Reports only when the integer percent rises by at least one point; for a 10000-byte
        // file, chunks of 4096, 4096 and 1808 give 40, 81 and 100, and each is reported.
        if (percent == 100 || percent >= (lastPercent + 1)) {
            ProgressNotifier.getInstance().notifyProgress(getFile().getAbsolutePath(), percent);
            lastPercent = percent;
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        InputStream in = new FileInputStream(getFile());
        try {
            byte[] tmp = new byte[4096];
            int l;
            // The counters are reset on every write, so a retried upload counts again from zero.
            bytesWritten = 0;
            lastPercent = 0;
            while ((l = in.read(tmp)) != -1) {
                out.write(tmp, 0, l);
                updateProgress(l);
            }
            out.flush();
        } catch (IOException e) {
            ProgressNotifier.getInstance().notifyFailure(getFile().getAbsolutePath());
            throw e;
        } finally {
            in.close();
        }
    }
}

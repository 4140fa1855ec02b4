/*
 * Applies a finished FaceDetectTask's results to CropImage, adding one highlight per detected face
 * or a centred default crop, then redraws the crop view.
 */
package com.valleren.activity;

import android.widget.Toast;

/**
 * the class for face detect result task
 */
class FaceDetectResultTask implements Runnable {
  final FaceDetectTask task;
  FaceDetectResultTask(FaceDetectTask task) {
    this.task = task;
  }
  public void run() {
    task.cropImage.multiFace = task.faceCount > 1;
    if (task.faceCount > 0) {
      for (int i = 0; i < task.faceCount; i++) {
        task.highlightFace(task.faces[i]);
      }
    } else {
      task.highlightCenterCrop();
    }

    task.cropImage.cropView.invalidate();

    // When exactly one highlight exists it becomes the active one and is made visible; with
    // several, none is preselected.
    if (task.cropImage.cropView.highlightViews.size() == 1) {
      task.cropImage.highlightView = task.cropImage.cropView.highlightViews.get(0);
      task.cropImage.highlightView.setVisible(true);
    }

    // The toast appears only when more than one face was found, which matches the multiFace flag
    // set above.
    if (task.faceCount > 1) {
      Toast.makeText(task.cropImage,"Multi face crop help",Toast.LENGTH_SHORT).show();
    }
  }
}

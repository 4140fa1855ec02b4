package com.valleren.lx.servant.ui.topictask;

import com.valleren.view.ItemSelectListener;

/**
 * Maps the photo chooser's rows to actions and always closes the dialog afterwards, including for
 * indexes that match no action.
 */
class PhotoChoiceListener implements ItemSelectListener {

    final TopicTaskAnswerItem owner;

    PhotoChoiceListener(TopicTaskAnswerItem owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int which) {
        switch (which) {
        case 0:
            // Row 0 calls takePhotoForMyAnswer and row 1 calls pickPhotoForMyAnswer. Any other index only
            // dismisses the dialog.
            owner.takePhotoForMyAnswer();
            break;
        case 1:
            owner.pickPhotoForMyAnswer();
            break;
        default:
            break;
        }
        owner.choiceDialog.dismiss();
    }

}

/*
 * Click handler for impress images in ImpressGridAdapter. It reads the tapped position from the
 * view tag, toggles the shared checkedImpress, posts either the tapped Impress or a fresh one with
 * id 0 on the default EventBus, and then refreshes selectView. Subscribers therefore receive one
 * of those two kinds of object.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.model.Impress;

import de.greenrobot.event.EventBus;

/**
 * Handles a tap on an impress image and broadcasts the new selection over EventBus.
 */
class ImpressSelectClickListener implements View.OnClickListener {

    final ImpressGridAdapter adapter;

    ImpressSelectClickListener(ImpressGridAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // Every tapped view must carry an Integer tag under ServantIds.position, set when the grid
        // item was bound.
        Integer position = (Integer) v.getTag(ServantIds.position);
        // The position indexes groupView.impresses even when the adapter is showing displayItems,
        // so both lists must share the same leading order.
        Impress impress = adapter.groupView.impresses.get(position);

        // tapping the checked impress clears the selection
        if(adapter.groupView.checkedImpress.getId() == impress.getId()){
            // Id 0 marks no selection; e.g. tapping id 7 while 7 is checked sets 0 and posts an
            // empty Impress, whose id is also 0.
            adapter.groupView.checkedImpress.setId(0);
            // An empty Impress is posted to signal that the selection was cleared.
            EventBus.getDefault().post(new Impress());
        }else{
            // Only the id is copied, so checkedImpress keeps its own name, type and cost rather
            // than the tapped one's.
            adapter.groupView.checkedImpress.setId(impress.getId());
            EventBus.getDefault().post(impress);
        }
        // The select view is updated with the shared checkedImpress instance after its id changes.
        adapter.groupView.selectView.checkImpress(adapter.groupView.checkedImpress);

    }


}

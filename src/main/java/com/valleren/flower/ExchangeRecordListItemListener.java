/*
 * Opens ExchangeRecordAct for a tapped row, passing the matching ExchangeModel under the
 * "exchange_model" extra.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ExchangeRecordListItemListener implements AdapterView.OnItemClickListener {

    final ExchangeRecordListAct activity;

    ExchangeRecordListItemListener(ExchangeRecordListAct act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View view, int position, long id) {
        // List positions include header views, so those are subtracted. With one header, position
        // 3 maps to model index 2, and a tap on the header gives -1, which the bounds check
        // ignores.
        int i = position - activity.listView.getHeaderViewsCount();
        if (i >= 0 && i < activity.exchangeModels.size()) {
            Intent intent = new Intent(activity.context,
                    ExchangeRecordAct.class);
            intent.putExtra("exchange_model", (Serializable) activity.exchangeModels.get(i));
            activity.startActivity(intent);
        }
    }
}

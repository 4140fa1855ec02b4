/*
 * Receives the parsed plot detail JSON. A null result closes the detail screen. Otherwise the
 * activity builds its shout from the JSON and dismisses the progress dialog if one exists.
 */
package com.valleren.lx.happyplot;

import com.valleren.feed.JsonResultListener;

import org.json.JSONObject;

class PlotDetailLoadCallback implements JsonResultListener
{
    final PlotDetailAct activity;

    PlotDetailLoadCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onJsonResult(JSONObject jsonobject)
    {
        if (jsonobject == null)
        {
            activity.finish();
        } else
        {
            activity.initPlotShout(jsonobject);
            if (activity.progressDialog != null)
                activity.progressDialog.dismiss();
        }
    }
}

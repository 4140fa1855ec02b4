/*
 * Opens ProfileActivity for a tapped ranking row, passing the User looked up in the app's user
 * cache by the ranking's uid.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.Ranking;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

class RankingItemClickListener implements AdapterView.OnItemClickListener {
    final RankingFragment fragment;

    RankingItemClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Ranking ranking = (Ranking) parent.getItemAtPosition(position);
        // Rows for which the view returns no Ranking are ignored.
        if (ranking != null) {
            Intent intent = new Intent(fragment.getActivity(),
                    ProfileActivity.class);
            User user = ProcessorRegistry.getProcessor(
                    fragment.getAppId(), UserCache.class)
                    .getItem(ranking.getUid());
            // If the user is not in the cache, nothing opens and the intent is discarded without a
            // fallback request.
            if (user != null) {
                intent.putExtra("user", user);
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}

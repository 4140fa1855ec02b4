package com.valleren.lx.servant.ui.me.candidate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.cache.UnReadRecordCache;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.http.PushMsgTemplates;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.me.CandidatesModel;
import com.valleren.lx.servant.model.me.CandidatesModelList;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One list of candidates or invitations; fragementType 0 or 1 comes from the pager adapter's
 * "type" argument.
 */
public class CandidatePagerFragment extends BaseFragment {
    CandidateMainAdapter adapter;
    private ImageView emptyView;
    private PullToRefreshListView listView;

    private List<CandidatesModel> candidateList;
    int fragementType;// 标示是哪个Fragment(我的申请/待选仆人)
    User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs twice here.
        super.onCreate(savedInstanceState);
        user = ServantSession.getInstance().getUser();
        Bundle b = getArguments();
        // getArguments is expected to be set by the pager adapter; without arguments this line
        // throws.
        fragementType = b.getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(LayoutIds.me_candidate_main_activity, null);
        initView(v);
        return v;
    }

    /**
     * Request type codes: female 1 (tab 0) or 2 (tab 1), male 3 (tab 0) or 4 (tab 1).
     */
    final void getMyApplicationsOrCandidates(boolean isMale) {
        Map<String, String> params = new HashMap<String, String>();
        if (!isMale) {
            params.put("type", String.valueOf(isCandidateModel() ? 1 : 2));
        } else {
            params.put("type", String.valueOf(isCandidateModel() ? 3 : 4));
        }

        ApiClient.enqueueRequest(10001107, params, new TypeToken<ApiResponse<CandidatesModelList>>() {
        }, new Response.Listener<ApiResponse<CandidatesModelList>>() {

            @Override
            public void onResponse(ApiResponse<CandidatesModelList> response) {
                // On a failed result the refresh spinner and loading state are not stopped; only
                // the network-error path and success path call stopRefresh.
                if (response.isSuccess()) {
                    handleResponse(response);
                    stopRefresh();
                } else {
                    Toast.makeText(ServantUtils.getApplication(), response.errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseFragmentActivity.showRequestError(error);
                stopRefresh();
            }
        });
    }

    /**
     * Replaces the list in place because the adapter holds this same list instance; reassigning it
     * would leave the adapter showing old data.
     */
    final void handleResponse(ApiResponse<CandidatesModelList> response) {
        candidateList.clear();
        if (fragementType == 0) {//男主人:我的申请;  女主人:待选仆人;
            // Both tabs read requestMsList; only modelType differs, 0 or 1, matching the tab.
            if (response.result.requestMsList != null && response.result.requestMsList.size() > 0) {
                for (CandidatesModel model : response.result.requestMsList) {
                    model.modelType = CandidatesModel.CANDIDATE_MODEL;
                    candidateList.add(model);
                }
            }
        } else if (fragementType == 1) {//男主人:主人邀请;  女主人:我的邀请;
            if (response.result.requestMsList != null && response.result.requestMsList.size() > 0) {
                for (CandidatesModel model : response.result.requestMsList) {
                    model.modelType = CandidatesModel.APPLICATION_MODEL;
                    candidateList.add(model);
                }
            }
        }
        CAComparator comparator = new CAComparator();
        // Sorting happens after modelType is set, so the comparator sees the final tagging.
        Collections.sort(candidateList, comparator);//对数据进行排序
        adapter.notifyDataSetChanged();
    }

    private void initView(ViewGroup v) {
        listView = (PullToRefreshListView) v.findViewById(ServantIds.listview);        //listview 显示
        // The list is created here and handed to the adapter, so handleResponse must run only
        // after initView.
        candidateList = new ArrayList<CandidatesModel>();
        emptyView = (ImageView) v.findViewById(ServantIds.empty_view);
        listView.getRefreshableView().setEmptyView(emptyView);

        adapter = new CandidateMainAdapter(getActivity(), candidateList);
        // The empty view shows loading until the first response or error calls stopRefresh.
        CommonHelper.showLoading(emptyView, true);
        listView.setAdapter(adapter);
        if (user.gender == 1) //男主人
        {
            adapter.setUserType(1);
        } else {                                       //女主人
            adapter.setUserType(2);
        }

        /** 下拉刷新监听器 */
        listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getMyApplicationsOrCandidates(user.gender == 1);
            }
        });
        listView.getRefreshableView().setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Pull-to-refresh lists count a header row at position 0, so the data index is
                // position - 1.
                CandidatesModel model = adapter.getData().get(position - 1);       //根据点击的条目，获取ADAPRT里的model类，然后根据是男主人还是女主人，判断主人申请还是仆人申请

                Intent intent = new Intent(getActivity(), PersonalActivity.class);       //跳转页面
                intent.putExtra("userBrief", model.userBrief);

                // Only the receiving side gets a request id: female on tab 0 and male on tab 1.
                // Otherwise only the user brief is passed.
                if (fragementType == 0)                                        //男主人是我的申请   女主人是待选仆人
                {
                    if (user.gender != 1) //女主人
                    {
                        // Renewal items pass their id as "msRenewalId"; other items use the same
                        // field as "relationshipRequestId".
                        if (model.isKeepType()) {//仆人续约提醒的
                            intent.putExtra("msRenewalId", model.relationshipRequestId);
                        } else {
                            intent.putExtra("relationshipRequestId", model.relationshipRequestId);
                        }
                    }
                } else                                                         //男主人是主人邀请   女主人是我的邀请
                {
                    if (user.gender == 1) {//男主人
                        if (model.isKeepType())//仆人续约提醒的
                        {
                            intent.putExtra("msRenewalId", model.relationshipRequestId);
                        } else {
                            intent.putExtra("relationshipRequestId", model.relationshipRequestId);
                        }

                    }
                }
                getActivity().startActivity(intent);
            }
        });
    }

    private boolean isCandidateModel() {
        return fragementType == 0;
    }

    /**
     * 停止载入数据
     */
    final void stopRefresh() {
        CommonHelper.showLoading(emptyView, false);
        // Finishes the pull-to-refresh only when one is in progress.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the list is fresh after returning from PersonalActivity.
        getMyApplicationsOrCandidates(user.gender == 1);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Leaving a tab clears unread records for the pushes it lists, in both the local cache and
        // the unread manager, and only for the side that receives those requests.
        if (fragementType == 0) {
            if (user.gender != 1) {//女主人进来
                int requestType = PushMsgTemplates.MsRequest.type;
                int renewalType = PushMsgTemplates.RenewalMsRelationRequestByServant.type;
                ProcessorRegistry.getProcessor(40, UnReadRecordCache.class).deleteBySubTypes(requestType, renewalType);
                //标记申请和续约请求信息已读
                UnreadMessageManager.getInstance().markReadBySubtypes(requestType, renewalType);
            }
        } else {
            if (user.gender == 1) {
                int requestType = PushMsgTemplates.MasterRequestServant.type;
                int renewalType = PushMsgTemplates.RenewalMsRelationRequestByMaster.type;
                //标记申请和续约请求信息已读
                ProcessorRegistry.getProcessor(40, UnReadRecordCache.class).deleteBySubTypes(requestType, renewalType);
                UnreadMessageManager.getInstance().markReadBySubtypes(requestType, renewalType);
            }
        }
        super.onDestroyView();
    }
}

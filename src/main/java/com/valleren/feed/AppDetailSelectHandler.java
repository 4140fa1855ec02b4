/*
 * Turns result codes posted to it into UI updates on an AppDetailSelect activity: codes 1001 to
 * 1004 drive the visitor list, and codes 7000 to 7018 drive comments, praise, posting, deleting
 * and footprint clearing. The cases read and write fields directly on the activity, such as
 * seeHistoryList, comments, the two adapters, pageCount and the show flags, so the handler and the
 * activity share that state. Twenty is the page size assumed throughout. A page shorter than that
 * clears the matching flag, showCommentBar for visitors or showVisitorBar for comments, and shows
 * the 'all loaded' toast.
 */
package com.valleren.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.StringIds;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class AppDetailSelectHandler extends Handler {
	
	/**
	 * Target of every update; the cases change its views and fields in place rather than returning
	 * anything.
	 */
	final AppDetailSelect activity;

	AppDetailSelectHandler(AppDetailSelect activity) {
		this .activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
				// The type of msg.obj depends on the code: a Bundle for 1003 and 1004, a Comment
				// list for 7003 and 7016, a Comment for 7004, a Long for 7005 and 7011, a
				// JSONObject for 7002 and a Praise for 7017 and 7018. A mismatched type throws
				// ClassCastException, which only case 7004 catches.
				switch (msg.what) {
				
			
				// Empty visitor result: installs a fresh empty list and, unless feed actions are
				// shown, a new adapter and the footer tip. The two adapter constructions differ
				// only in the fifth argument, which is true when the viewed user is the current
				// user.
				case 1001: {

					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
					}
				
					activity.seeHistoryList = new ArrayList<SeeHistory>();
				
						if (!activity.showFeedAction) {
							activity.showCommentBar = false;
							if (activity.targetUserId == activity.currentUserId) {
								activity.historyAdapter = new VisitorAdapter(
										activity.context,
										20,
										activity.seeHistoryList,
										false,
										true,
										true,
										false,
										activity.targetUserId,
										activity.feedId,
										activity.ownerId);
							} else {
								activity.historyAdapter = new VisitorAdapter(
										activity.context, 20,
										activity.seeHistoryList, false, false,
										true, false, activity.targetUserId,
										activity.feedId, activity.ownerId);
							}
							// 设置适配器
							activity.listView.setAdapter(activity.historyAdapter);
							// 添加底部
							if (activity.listView.getFooterViewsCount() == 0) {
	
								// The footer is attached only when the list has none; when exactly
								// one is already attached it is just made visible again, so
								// repeated 1001 messages do not stack footers.
								activity.listView.addFooterView(activity.footerLayout, null, false);
							} else if (activity.listView
									.getFooterViewsCount() == 1) {
								activity.footerLayout.setVisibility(View.VISIBLE);
							}
							activity.tipText.setText("没有访客");
						}
					break;
				}

				// Visitor fetch failed: dismisses the dialog, turns showCommentBar back on and
				// shows a short toast, leaving the list and adapter as they were.
				case 1002: {
					
					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
					}
				
					activity.showCommentBar = true;
					Toast.makeText(activity.context, "获取失败",
							Toast.LENGTH_SHORT).show();
				}

					
					break;

				case 1003: {
					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
					}
					// The key 'listData' holds the serialized SeeHistory list and 'visitorCount'
					// holds the total; a missing count reads as 0, the default of getInt.
					Bundle bundle = (Bundle) msg.obj;
					ArrayList<SeeHistory> historyList = (ArrayList<SeeHistory>) bundle
						.getSerializable("listData");
					activity.extraCount = bundle.getInt("visitorCount");
					
					// A missing list becomes empty so that the size test and the adapter below
					// never see null.
					if (historyList == null){
						historyList = new ArrayList<SeeHistory>();
					}
				
					activity.seeHistoryList = historyList;
				
						// A user viewing someone else's history outside the default office gets
						// the clear-footprints label. The owner, or anyone in the default office,
						// sees the count instead, e.g. extraCount 12 shows '12 访客'.
						if (activity.targetUserId != activity.currentUserId && !LXApplication.getInstance().isDefaultOffice()) {
							activity.visitorText
							.setText("清除足迹");
					
						}else{
							activity.visitorText
							.setText(activity.extraCount + " 访客");
						}
					
						// A first page of 19 items clears showCommentBar because no further page
						// exists; 20 or more items set it.
						if (activity.seeHistoryList.size() < 20) {
							activity.showCommentBar = false;
						} else {
							activity.showCommentBar = true;
						}
						if (!activity.showFeedAction) {
							if (activity.targetUserId == activity.currentUserId) {
								activity.historyAdapter = new VisitorAdapter(
										activity.context,
										20,
										activity.seeHistoryList,
										false,
										true,
										true,
										false,
										activity.targetUserId,
										activity.feedId,
										activity.ownerId);
							} else {
								activity.historyAdapter = new VisitorAdapter(
										activity.context, 20,
										activity.seeHistoryList, false, false,
										true, false, activity.targetUserId,
										activity.feedId, activity.ownerId);
							}
							// 设置适配器
							activity.listView.setAdapter(activity.historyAdapter);
						}

					break;
				}

				case 1004:{ // 访客下一页

					// Needs an earlier 1001 or 1003 to have created seeHistoryList and
					// historyAdapter. The page is appended to that list, and maxCount is raised to
					// the new total, e.g. 20 held plus 20 fetched gives 40.
					ArrayList<SeeHistory> historyList = (ArrayList<SeeHistory>) ((Bundle) msg.obj)
						.getSerializable("listData");
					
					if (historyList == null){
						historyList = new ArrayList<SeeHistory>();
					}
					
					activity.seeHistoryList.addAll(historyList);
					activity.historyAdapter.maxCount = activity.seeHistoryList
							.size();
					activity.historyAdapter.setHistories(activity.seeHistoryList);

					activity.historyAdapter.notifyDataSetChanged();
					// An empty page ends paging. Any other page sets showCommentBar and then
					// clears it again, with the same toast, when it holds fewer than 20 items;
					// e.g. 7 items end paging and 20 keep it open.
					if (historyList != null
							&& historyList.size() == 0) {
						activity.showCommentBar = false;
						Toast.makeText(activity.context, "全部加载完了",
								Toast.LENGTH_SHORT).show();
					} else if (historyList != null
							&& historyList.size() >= 0) {
						activity.showCommentBar = true;
						if (historyList.size() < 20) {
							activity.showCommentBar = false;
							Toast.makeText(activity.context, "全部加载完了",
									Toast.LENGTH_SHORT).show();

						}
					}

					}break;
				// The feed no longer exists, so the screen closes after the toast. The dialog is
				// touched only while the activity is not finishing, here and in the later cases.
				case 7000:
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog.dismiss();
					}
					LogUtil.showToast(activity.context, "动态不存在");
					activity.finish();
					break;
				// Network failure: the error goes to the dialog when it can be used and to a toast
				// otherwise. A visible footer switches to the network tip, and a pending JSON
				// callback is told of the failure with null.
				case 7001:
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog
								.showError(activity.getString(StringIds.toast_net_error));
					} else {
						Toast.makeText(activity.context, activity.getString(StringIds.toast_net_error),
								Toast.LENGTH_SHORT).show();
					}
					if (activity.footerLayout.getVisibility() == View.VISIBLE){
						activity.tipText.setText("网络异常...");
					}
					if (activity.callback != null){
						activity.callback.onJsonResult(null);
					}
					break;
				// A successful JSON result is passed unchanged from msg.obj to the callback.
				case 7002:
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog.dismiss();
					}
					if (activity.callback != null){
						activity.callback.onJsonResult((JSONObject)msg.obj);
					}
					break;
				// First comment page; arg1 carries the comment total that the label shows, and it
				// is kept in pageCount.
				case 7003: {
					ArrayList<Comment> comments = (ArrayList<Comment>) msg.obj;

					activity.pageCount = msg.arg1;
					String str = activity.commentCountText
							.getText().toString();
					// The label is either 'N 评论' or '<praise part>·N 评论'. Splitting on the middle
					// dot keeps the text before it and rewrites only the comment number, e.g.
					// '3赞·5 评论' with arg1 8 becomes '3赞·8 评论'.
					if (str.split("·").length > 1) {
						String s = str.split("·")[0];

						activity.commentCountText.setText((s + "·"
								+ activity.pageCount + " 评论"));
					} else {
						activity.commentCountText.setText(activity.pageCount + " 评论");
					}
					if (comments != null && comments.size() > 0) {
						
						activity.comments = comments;
						
					} else {
						activity.comments = new ArrayList<Comment>();
					}
					// Same page-size rule as for visitors: 20 or more comments set showVisitorBar,
					// fewer clear it.
					if (activity.comments.size() >= 20) {
						activity.showVisitorBar = true;
					} else {
						activity.showVisitorBar = false;
					}
					// The comment adapter is built once, here or in the praise case 7017/7018,
					// whichever runs first. Later results only push the new data and settings into
					// it.
					if (activity.adapter == null) {
						activity.adapter = new CommentAdapter(activity.currentUserId,
								activity.context, activity.targetUserId, activity.comments,
								activity.praise);

						activity.adapter.setAppId(activity.ownerId);
						activity.adapter.setOnlyFriendFlag(activity.accountType);
						activity.adapter.setAppType(activity.feedId);
						activity.listView.setAdapter(activity.adapter);
					} else {
						activity.adapter.setComments(activity.comments);
						activity.adapter.setOwnerId(activity.targetUserId);
						activity.adapter.setAppId(activity.ownerId);
						activity.adapter.setOnlyFriendFlag(activity.accountType);
						activity.adapter.setAppType(activity.feedId);
						activity.adapter.notifyDataSetChanged();
					}
					// Any comment hides the footer; an empty result leaves the footer's visibility
					// as it was.
					if (activity.comments.size() > 0) {
						activity.footerLayout
								.setVisibility(View.GONE);

					}
					if (activity.selectListener != null){
						activity.selectListener.onCommentsLoaded(activity.comments);
					}
					break;
				}
				case 7004:// 评论成功
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog.showSuccess("评论成功！");
					}
					
					// Puts the input bar back to its default hint and empties it before the new
					// comment is merged below.
					activity.bottomBar
							.setHint(activity
									.getResources()
									.getString(
											StringIds.sethint));
				
					// 清空保存的评论文本
			
					activity.bottomBar
							.clearInput();
					activity.savedInput = "";
					// A posted Comment in msg.obj is inserted locally, at the top when commentMode
					// is 1 and at the end otherwise. A null Comment reloads the comment page
					// instead. Either way the label's count then goes up by one.
					Comment comment;
					try {
						comment = (Comment) msg.obj;
						if (comment != null) {
							if (activity.comments == null) {
								activity.comments = new ArrayList<Comment>();
							}
							if (activity.commentMode == 1) {
								activity.comments
										.add(0, comment);
							} else {
								activity.comments.add(comment);
							}
							
							// Relies on the adapter already built by 7003 or 7017/7018. If it is
							// missing, the exception is caught below and the footer and count
							// updates are skipped.
							activity.adapter.setComments(activity.comments);
							activity.adapter.notifyDataSetChanged();
							if (activity.selectListener != null){
								activity.selectListener.onCommentsLoaded(activity.comments);
							}
						} else {
							activity.loadCommentsPage(activity.ownerId,
									activity.feedId, false, activity.targetUserId);
						
						}
						activity.footerLayout
								.setVisibility(View.GONE);
					
						
						// e.g. '2赞·4 评论' with pageCount 4 becomes '2赞·5 评论'.
						activity.pageCount = activity.pageCount + 1;
						String str = activity.commentCountText
								.getText().toString();
						if (str.split("·").length > 1) {
							String s = str.split("·")[0];
							activity.commentCountText.setText((s + "·"
									+ activity.pageCount + " 评论"));
						} else {
							activity.commentCountText.setText(activity.pageCount +" 评论");
						}

					
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// msg.obj must be a boxed Long. -11 gets the feed-deleted message, and any other
				// code is shown as a number. selectedIndex is reset to -1 whether or not the
				// dialog is shown.
				case 7005:
					long errorCode = (Long) msg.obj;
					if (activity.progressDialog != null && !activity.isFinishing()) {
						if (errorCode == -11) {
							activity.progressDialog.showError(("评论失败,动态已被删除"));
						} else {
							activity.progressDialog.showError(("评论失败,code:"
									+ errorCode));
						}
					}
					activity.selectedIndex = -1;
					break;
				case 7008:// 表示清除成功
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog
								.showSuccess("清除成功");
					}
					// Hides the comment count and turns the visitor label into plain 'footprints
					// cleared' text with all its drawables removed.
					activity.showCommentCount = false;
				
						activity.visitorText.setCompoundDrawables(
								null, null, null, null);
						activity.visitorText.setText("足迹已清除");
					
					break;
				case 7009://清除失败
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog.showError("清除失败");
					}
					break;
					
				// Comment deleted: pageCount is decremented before it is written, e.g. '5 评论'
				// becomes '4评论'. A positive praise id then animates the row at adapter position
				// arg1.
				case 7011:
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog.dismiss();
					}
					long praiseId = (Long) msg.obj;
					int pos = msg.arg1;
					String string = activity.commentCountText
							.getText().toString();
					if (string.split("·").length > 1) {
						String s = string.split("·")[0];
		
						activity.commentCountText.setText((s + "·"
								+ (--activity.pageCount) + "评论"));
					} else {
						activity.commentCountText.setText(
								((--activity.pageCount) + "评论"));
					}
					
					if (praiseId > 0) {
						// getChildAt counts only visible children, so the adapter position is
						// shifted by the header count and the first visible position; e.g.
						// position 5, one header and first visible 2 give child 4. A row that is
						// off screen yields null.
						int firstIndex = activity.listView
								.getFirstVisiblePosition();
						View view = activity.listView.getChildAt(pos
								+ activity.listView.getHeaderViewsCount()
								- firstIndex);
						activity.playItemAnimation(view, praiseId);
					}
			
					break;
				
				case 7012:
					if (activity.progressDialog != null && !activity.isFinishing()) {
						activity.progressDialog.showError("删除失败");
					}
					break;
				// No comments at all: stops comment paging and shows the empty-comments tip in the
				// footer.
				case 7013:

					activity.showVisitorBar = false;
					activity.tipText.setText("还没有人评论！");

					break;
				// No more comments and a failed fetch both show a long toast, but only the failure
				// case, 7015 below, leaves showVisitorBar set.
				case 7014:
					activity.showVisitorBar = false;
					Toast.makeText(activity.context, "没有更多评论...",
							Toast.LENGTH_LONG).show();

					break;
					
				case 7015:
					activity.showVisitorBar = true;
					Toast.makeText(activity.context, "获取失败",
							Toast.LENGTH_LONG).show();

					break;
					
					// Next comment page, appended to the shared list. If no adapter exists yet the
					// data is only stored. The paging flag follows the same empty-or-under-20 rule
					// as 1004.
					case 7016:
						ArrayList<Comment> commentList = (ArrayList<Comment>) msg.obj;

						if (commentList != null
								&& commentList.size() > 0) {
							if (activity.comments == null) {
								activity.comments = new ArrayList<Comment>();
							}
							activity.comments.addAll(commentList);
						}
						if (activity.adapter != null) {
							activity.adapter.setComments(activity.comments);
							activity.adapter.setCount(activity.comments.size());
							activity.adapter.notifyDataSetChanged();
						}
						if (commentList != null
								&& commentList.size() == 0) {
							activity.showVisitorBar = false;
							Toast.makeText(activity.context, "全部加载完了",
									Toast.LENGTH_SHORT).show();
						} else if (commentList != null
								&& commentList.size() >= 0) {
							activity.showVisitorBar = true;
							if (commentList.size() < 20) {
								activity.showVisitorBar = false;
								Toast.makeText(activity.context, "全部加载完了",
										Toast.LENGTH_SHORT).show();

							}
						}
		
						break;
						
					// Both codes handle a Praise the same way. The text after the dot is kept and
					// the new praise count is put before it, e.g. '3赞·5 评论' with count 4 becomes
					// '4赞·5 评论'; a label without a dot is left unchanged. A null Praise still
					// replaces activity.praise but skips all view updates.
					case 7017:
					case 7018:
				
					activity.praise = (Praise) msg.obj;
					if (activity.praise != null) {
						String p = activity.commentCountText.getText()
								.toString();
						if (p.split("·").length > 1) {
							p = p.split("·")[1];
							activity.commentCountText.setText((activity.praise
									.getCount() + "赞·" + p));
						} else {
							activity.commentCountText.setText(p);
						}

						if (activity.adapter == null) {
							activity.adapter = new CommentAdapter(activity.currentUserId,
									activity.context, activity.targetUserId, activity.comments,
									activity.praise);

							activity.adapter.setAppId(activity.ownerId);
							activity.adapter.setOnlyFriendFlag(activity.accountType);
							activity.adapter.setAppType(activity.feedId);
							activity.listView.setAdapter(activity.adapter);
						} else {
							activity.adapter.setPraise(activity.praise);
							activity.adapter.setOwnerId(activity.targetUserId);
							activity.adapter.setAppId(activity.ownerId);
							activity.adapter.setOnlyFriendFlag(activity.accountType);
							activity.adapter.setAppType(activity.feedId);
						}

				
							activity.visitorText
									.setTextColor(activity.getResources().getColor(
											ColorIds.shout_info_around));

					
						activity.commentCountText.setTextColor(
								activity.getResources().getColor(ColorIds.blackzi));
					
						activity.adapter.notifyDataSetChanged();
					}
					break;
				}
				// Runs after every case, including codes no case handles; the base Handler
				// implementation does nothing with the message.
				super.handleMessage(msg);
			}
	
	
	

}

/*
 * Represents one dynamic post both as a server bean and as a database entity, and lazily derives
 * extra data from other sources. The JSON string in content is parsed on demand into a cached
 * ScDynamicContent, and the display text is taken from that object's message. For vote posts
 * without usable content, both fall back to the ScVoteAppendDao record keyed by dynamicId. The
 * poster's User is likewise loaded from ScUserDao on first access and cached. Equality follows
 * dynamicId, with a uid-based rule for the id -100.
 */
package com.valleren.lx.scene.model;

import android.text.TextUtils;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.servant.common.core.HashUtils;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.db.DbColumn;
import com.valleren.lx.servant.common.db.DbEntity;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.scene.dao.ScVoteAppendDao;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;
import java.util.List;

@DbEntity(autoIncrement = true)
public class ScDynamic implements IUserInfo, BaseServerBean<Long>, HasAppId, Serializable {

    /**
     * The is*Dynamic checks compare dynamicType with ==, so a value such as 3 matches none of
     * them, and type_normal has no check of its own.
     */
    public static final int type_vip = 1;// vip类型的动态
    public static final int type_gift = 2;// 点了金币类型的动态
    public static final int type_vote = 4;// 投票动态
    public static final int type_normal = 0;// 普通动态
    /**
     * 不可见
     */
    public static final int visit_Type_invisible = 0;
    /**
     * 可见
     */
    public static final int visit_Type_visible = 1;
    private long dynamicId;
    private long uid;// 动态发布者的用户id
    private String title;// 动态标题
    private String content;// 动态内容
    private String address;// 发布动态时的地址信息
    private List<User> avatarList;// 这条动态的头像列表
    private List<Long> praiseList;// 用户点赞列表ID
    private long unlockGoodsId;// 解锁商品的ID
    private int goodsNum;// 这条动态被点了多少金币
    private int browseNum;// 这条动态被浏览次数
    private int praiseNum;// 动态被点赞的数目
    private int commentNum;// 回复数目
    private int status;// 状态
    private int dynamicType;// 动态类型
    private long updated;// 动态最后一次更新时间
    private long created;// 动态创建时间
    private int unlockGoodsNum;// 解锁商品的金额
    private boolean isPraised;
    private int visitType;// 可见状态
    private boolean isFocus;
    private int appId;
    private Goods unlockGoods;// 解锁商品
    private User user;
    /**
     * These two counts start at -1 rather than 0, so a never-set count stays distinct from a real
     * zero. They map to the _comment_count and _gift_count columns.
     */
    @DbColumn(name = "_comment_count")
    private int preCommentNum = -1;
    @DbColumn(name = "_gift_count")
    private int preGoodsNum = -1;
    /**
     * Filled lazily by getText and getTextWithVoteCache whenever it is null or empty.
     */
    private String text = null;// 动态文本
    private ScVoteInfo vote;// 投票内容

    private double lon;
    private double lat;
    /**
     * A parse cache of content. setContentObj keeps both in step, but setContent leaves a cache
     * that was already parsed in place.
     */
    private ScDynamicContent contentObj;// content解析结果的缓存

    public ScDynamic() {
    }

    /**
     * The appId given here selects the database that getContentObj uses for the vote fallback.
     */
    public ScDynamic(int appId) {
        this.appId = appId;
    }

    /**
     * 通过这个方法，执行动态特殊的业务逻辑：<br/>
     * 当dynamicId > 0 时，通过dynamicId判断dynamic是否相等<br/>
     * 当dynamicId == -100 时，通过uid判断dynamic是否相等<br/>
     */
    @Override
    public boolean equals(Object o) {
        // Only this object's id picks the rule, and any other id, 0 included, returns false even
        // against the same instance. Example: a with id -100 and uid 7 equals b with id 9 and uid
        // 7, yet b.equals(a) is false because 9 differs from -100.
        if (o != null && o instanceof ScDynamic && dynamicId > 0) {
            return dynamicId == ((ScDynamic) o).dynamicId;
        } else if (o != null && o instanceof ScDynamic && dynamicId == -100) {
            return uid == ((ScDynamic) o).uid;
        }
        return false;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int getAppId() {
        return appId;
    }

    public List<User> getAvatarList() {
        return avatarList;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public ScDynamicContent getContentObj() {
        // Parses content once and caches the result; if parsing yields null, the next call parses
        // again.
        if (contentObj == null && !TextUtils.isEmpty(content)) {
            contentObj = JsonUtils.fromJson(this.content, ScDynamicContent.class);
        }
        // The vote record's content object is returned without being cached, so each call for such
        // a post queries ScVoteAppendDao again, using this object's appId.
        if (contentObj == null && isVoteDynamic()) {
            ScVoteAppendRequest voteContent = DatabaseManager.getDao(getAppId(), ScVoteAppendDao.class).queryById(getDynamicId());
            if (voteContent != null) {
                // 投票动态的缓存信息
                return voteContent.getContentObj();
            }
        }
        return contentObj;
    }

    /**
     * Same lookup as getContentObj, except that the vote fallback reads the database of the given
     * appId instead of this object's.
     */
    public ScDynamicContent getContentObjWithVoteCache(int appId) {
        if (contentObj == null && !TextUtils.isEmpty(content)) {
            contentObj = JsonUtils.fromJson(this.content, ScDynamicContent.class);
        }
        if (contentObj == null && isVoteDynamic()) {
            ScVoteAppendRequest voteContent = DatabaseManager.getDao(appId, ScVoteAppendDao.class).queryById(getDynamicId());
            if (voteContent != null) {
                // 投票动态的缓存信息
                return voteContent.getContentObj();
            }
        }
        return contentObj;
    }

    public long getCreated() {
        return created;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    @Override
    public Long getId() {
        // Exposes dynamicId, boxed, as the bean id.
        return this.getDynamicId();
    }

    public boolean getIsFocus() {
        return isFocus;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public List<Long> getPraiseList() {
        return praiseList;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getPreCommentNum() {
        return preCommentNum;
    }

    public int getPreGoodsNum() {
        return preGoodsNum;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        // An empty string counts as missing and is recomputed too. For a vote post without
        // content, each of the two getContentObj calls here may query the database.
        if (TextUtils.isEmpty(text)) {
            text = (getContentObj() != null) ? getContentObj().getMsg() : null;
        }
        return text;
    }

    public String getTextWithVoteCache(int appId) {
        if (TextUtils.isEmpty(text)) {
            text = (getContentObj() != null) ? getContentObj().getMsg() : null;
        }
        // The vote record's own text is the last resort for the given appId; it is returned but
        // not stored in text, so it is looked up again on the next call.
        if (TextUtils.isEmpty(text)) {
            ScVoteAppendRequest voteContent = DatabaseManager.getDao(appId, ScVoteAppendDao.class).queryById(getDynamicId());
            if (voteContent != null) {
                return voteContent.getText();
            }
        }
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public long getUnlockGoodsId() {
        return unlockGoodsId;
    }

    public Goods getUnlockGoodsInfo() {
        return unlockGoods;
    }

    public int getUnlockGoodsNum() {
        return unlockGoodsNum;
    }

    public long getUpdated() {
        return updated;
    }

    @Override
    public User getUser() {
        // Looked up with the fixed id 50, where other lookups pass an appId, and then cached. A
        // null result is not cached, so the next call queries again.
        if (user == null) {
            user = DatabaseManager.getDao(50, ScUserDao.class).queryById(this.getUid());
        }
        return user;
    }

    public int getVisitType() {
        return visitType;
    }

    public ScVoteInfo getVote() {
        return vote;
    }

    /**
     * 哈希值只由dynamicId计算<br/>
     * 当dynamicId == -100 时，equals按uid判断，而不是按dynamicId判断<br/>
     */
    @Override
    public int hashCode() {
        return HashUtils.hash(23, dynamicId);
    }

    public boolean isGiftDynamic() {
        return this.getDynamicType() == type_gift;
    }

    public boolean isInVisible() {
        return this.getVisitType() == visit_Type_invisible;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public boolean isVipDynamic() {
        return this.getDynamicType() == type_vip;
    }

    public boolean isVisible() {
        return this.getVisitType() == visit_Type_visible;
    }

    public boolean isVoteDynamic() {
        return this.getDynamicType() == type_vote;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAvatarList(List<User> avatarList) {
        this.avatarList = avatarList;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentObj(ScDynamicContent contentObj) {
        // Re-serialising here keeps the content string consistent with the new cached object.
        this.contentObj = contentObj;
        this.content = JsonUtils.toJson(contentObj);
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Takes a boxed Boolean; passing null throws NullPointerException when it is unboxed into the
     * primitive field.
     */
    public void setIsFocus(Boolean isFocus) {
        this.isFocus = isFocus;

    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPraiseList(List<Long> praiseList) {
        this.praiseList = praiseList;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }

    public void setPreCommentNum(int preCommentNum) {
        this.preCommentNum = preCommentNum;
    }

    public void setPreGoodsNum(int preGoodsNum) {
        this.preGoodsNum = preGoodsNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnlockGoodsId(long unlockGoodsId) {
        this.unlockGoodsId = unlockGoodsId;
    }

    public void setUnlockGoodsInfo(Goods unlockGoods) {
        this.unlockGoods = unlockGoods;
    }

    public void setUnlockGoodsNum(int unlockGoodsNum) {
        this.unlockGoodsNum = unlockGoodsNum;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public void setVote(ScVoteInfo vote) {
        this.vote = vote;
    }

}

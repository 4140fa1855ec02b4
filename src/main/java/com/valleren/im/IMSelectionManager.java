/*
 * Process-wide selection and forwarding state for chat messages. Tapped rows record message ids in
 * a map, and observers receive the count of selected ids after each change. A separate list queues
 * the IM objects to forward: they are added without duplicates, stamped by prepareForSend with
 * sender, target, time and thread, sorted by id, and taken one at a time from the front with
 * pollIM.
 */
package com.valleren.im;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.model.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天记录多选管理类 <br>
 *
 */
public class IMSelectionManager extends Observable {

    /**
     * Created eagerly once and never replaced, so every caller of getInstance shares the same map,
     * list and mode.
     */
    private static IMSelectionManager INSTANCE = new IMSelectionManager();

    /**
     * Maps a message id to its selection flag. Deselected ids stay in the map with false, so the
     * map's size is not the selected count.
     */
    private HashMap<Long, Boolean> selectedMap;
    /** 用于转发时存储需要转发的消息的列表 */
    private ArrayList<IM> imList;
    /** 是否处于多选状态 */
    private boolean editMode;

    private IMSelectionManager() {
        this.selectedMap = new HashMap<>();
        this.imList = new ArrayList<>();
        this.editMode = false;
    }

    public static IMSelectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 按 id 升序排列 IM 列表
     */
    private void sortById() {
        if(this.imList == null || this.imList.isEmpty()) {
            return;
        }

        // Selection sort using remove and add. For ids [5,2,9]: at index 0 the smallest id 2 is
        // found at position 1 and moved to the front, giving [2,5,9]; at index 1 the id 5 is
        // already in place. The loop stops one short because the last slot then holds the largest
        // id.
        for(int index = 0; index < imList.size()-1; index++) {
            long smallest = Integer.MAX_VALUE;
            int foundIndex = imList.size()-1;
            // 每次从剩余元素中找出 id 最小的那个 (选择排序)
            for(int inner = index; inner < imList.size(); inner++) {
                IM temp = imList.get(inner);
                long tempId = temp.getId();
                // 找到那个最小的
                if(tempId < smallest) {
                    smallest = tempId;
                    foundIndex = inner;
                }
            }
            // 将最小的元素移到 index 位置
            IM removed = imList.remove(foundIndex);
            imList.add(index, removed);
        }

    }

    /**
     * 设置选择状态
     * @param id 消息 id
     * @param value 是否选中
     */
    public void setSelected(long id, boolean value) {
        // Overwrites any earlier flag for the id, then pushes the new count.
        selectedMap.put(id, value);
        // 通知观察者
        notifyCount();
    }
    /**
     * 为发送消息作准备
     * @param context 上下文环境
     * @param contact 目标联系人
     * @param organizationId 组织 id
     */
    public void prepareForSend(Context context, Contact contact, long organizationId) {
        // Stamps every queued IM in place. The time is read separately for each item, so items may
        // get slightly different dates.
        for (int i = 0; i < imList.size(); i++) {
            IM im = imList.get(i);
            im.setDate(System.currentTimeMillis());
            im.setStatus(0);
            // 设置账号 id
            im.setAccountId(LXApplication.getInstance().getAccountId());
            im.setFromAccount(LXApplication.getInstance().getAccountId());

            //  标记是否为群聊
            if (contact.getcLogo().contains(",")) {
                im.setToAccount(0L);
                im.setImGroupId(contact.getcAccountId());
            } else {
                im.setImGroupId(0L);
                im.setToAccount(contact.getcAccountId());
            }

            im.setType(0);
            im.setOrganizationId(organizationId);

            // 会话 id
            im.setGroupId(ChatThreadHelper.getOrCreateThreadId(context, im, 0));
        }
        // 对列表排序
        sortById();
    }

    /**
     * 添加 IM 消息到列表 <br>
     * 避免重复添加相同的消息
     * @param im IM 消息
     */
    public void addIM(IM im) {
        // Linear scan by id. A second IM with an id already queued is dropped, so each id appears
        // in the list at most once.
        for(int i = 0; i < imList.size(); i++) {
            IM end = imList.get(i);
            if(end.getId() == im.getId()) {
                return;
            }
        }

        this.imList.add(im);
    }
    /**
     * 设置事件的监听者<br>
     *
     *
     * @param observer 事件监听者
     */
    public void setObserver(Observer observer) {
        // A null observer is ignored. Removing before adding keeps the observer registered only
        // once.
        if (observer != null) {
            deleteObserver(observer);
            addObserver(observer);
        }
    }

    /**
     * 进入或退出编辑模式 <br>
     *
     *
     * @param editMode 是否编辑
     */
    public void setEditMode(boolean editMode) {
        // Only sets the flag. Selections are not cleared and observers are not notified.
        this.editMode = editMode;
    }
    /**
     * 切换选中状态
     *
     * @param id 消息 id
     * @return 是否被选中
     */
    public boolean toggleSelected(long id) {
        // An id with no entry becomes true. After that each call flips the stored flag: absent
        // becomes true, then false, then true. Observers are notified on both paths.
        boolean result = true;
        if (selectedMap.get(id) == null) {
            selectedMap.put(id, true);

            // 通知观察者
            notifyCount();
        } else {
            result = !selectedMap.get(id);
            selectedMap.put(id, result);

            // 通知观察者
            notifyCount();
        }
        return result;
    }

    /**
     * 清空选择的清单
     *
     */
    public void clearSelected() {
        // Observers are not notified here. Call notifyCount afterwards if the displayed count must
        // drop to zero.
        selectedMap.clear();
    }

    public void removeIM(IM im) {
        // Removes the first IM with the same id. addIM keeps ids unique, so at most one IM
        // matches.
        for(int i = 0; i < imList.size(); i++) {
            IM remove = imList.get(i);
            if(remove.getId() == im.getId()) {
                imList.remove(i);
                return;
            }
        }
    }

    /**
     * 指定消息是否选中
     * @param id 消息 id
     * @return 是否选中
     */
    public boolean isSelected(long id) {
        // An id with no entry counts as not selected.
        return selectedMap.get(id) == null ? false : selectedMap.get(id);
    }

    public void clearIMs() {
        this.imList.clear();
    }


    /**
     * 获取已选中的消息 id 列表 <br>
     */
    public ArrayList<Long> getSelectedIds() {
        // Collects only the ids whose flag is true. HashMap iteration order is not defined, so the
        // ids come out in no particular order.
        ArrayList<Long> result = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * 判断是否处于多选模式
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 取出列表中的第一条 IM 消息
     * @return IM 消息, 列表为空时返回 null
     */
    public IM pollIM() {
        // Takes from the front, so after sortById the messages come out in ascending id order.
        if (imList.size() == 0) return null;
        // 取出并返回
        return imList.remove(0);
    }

    /**
     * 把选中的数量通知给观察者 <br>
     */
    public void notifyCount() {
        // Skips the count entirely when no observer is registered. setChanged must come before
        // notifyObservers, or Observable sends nothing.
        if (countObservers() != 0) {
            setChanged();
            int count = 0;
            for (Map.Entry<Long, Boolean> entry : selectedMap.entrySet()) {
                // The pre-increment is evaluated before the assignment, so each true entry adds
                // one. For example, {1:true, 2:false, 3:true} gives 2.
                count = entry.getValue() ? ++count : count;
            }

            // The count is passed to each observer's update as a boxed Integer.
            notifyObservers(count);
        }
    }

}

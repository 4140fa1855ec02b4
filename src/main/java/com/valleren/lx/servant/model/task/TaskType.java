/*
 * Holds the task vocabulary as static lookup tables keyed by small int codes: labels for how a
 * task's cost is shared, labels for task statuses, names of the five content groups, and a
 * catalogue of concrete content types for each group. The cost labels come from string resources
 * and the other labels are literal text, and all three label tables are filled by static
 * initialisers when the class loads. The catalogue is built lazily by getTaskContentTypeMap on
 * first use and cached in taskContentTypeMap, which getTaskContentTypeById then searches by id.
 */
package com.valleren.lx.servant.model.task;

import android.util.SparseArray;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.StringIds;

import java.util.ArrayList;
import java.util.List;

public class TaskType {
    //花费方式 1—人均  2—无需花费  0－男士花费
    public final static int COSTS_AA = 1;
    public final static int COSTS_NO = 2;
    public final static int COSTS_FRMALE = 3;
    public final static int COSTS_MAN = 0;
    /**
     * Keys are the COSTS_ codes; looking up any other code returns null from SparseArray.get.
     */
    public static SparseArray<String> taskCostsMap = new SparseArray<String>();

    static {
        // Each label is resolved through ServantUtils.getApplication() when the class loads, so
        // that call has to work before TaskType is first touched.
        taskCostsMap.put(TaskType.COSTS_MAN, ServantUtils.getApplication().getString(StringIds.task_cost_male));
        taskCostsMap.put(TaskType.COSTS_AA, ServantUtils.getApplication().getString(StringIds.task_cost_aa));
        taskCostsMap.put(TaskType.COSTS_NO, ServantUtils.getApplication().getString(StringIds.task_cost_no));
        taskCostsMap.put(TaskType.COSTS_FRMALE, ServantUtils.getApplication().getString(StringIds.task_cost_femal));
    }

    // 待接收	1
    // 已接受	2
    // 被他人接受	3
    // 已拒绝	4
    // 已完成	5
    // 6男方已评价
    // 7女方已评价
    // 8双方都评价
    // 101无效的任务，未接受
    // 102无效的任务，已接受
    public final static int STATUS_UNACCEPTED = 1;
    public final static int STATUS_ACCEPTED = 2;
    public final static int STATUS_OTHERS_ACCEPTED = 3;
    public final static int STATUS_REJECTED = 4;
    public final static int STATUS_COMPLETED = 5;
    public final static int STATUS_MALE_COMMENTED = 6;
    public final static int STATUS_FEMALE_COMMENTED = 7;
    public final static int STATUS_ALL_COMMENTED = 8;
    public final static int STATUS_EXPIRED = 9;
    public final static int STATUS_INVALID_UNACCEPTED = 101;
    public final static int STATUS_INVALID_ACCEPTED = 102;

    /**
     * Only codes 1 to 5 get a label here, so looking up STATUS_MALE_COMMENTED through
     * STATUS_EXPIRED, or the 101 and 102 codes, returns null.
     */
    public static SparseArray<String> taskStatusMap = new SparseArray<String>();

    static {
        taskStatusMap.put(TaskType.STATUS_UNACCEPTED, "未接收");
        taskStatusMap.put(TaskType.STATUS_ACCEPTED, "已接受");
        taskStatusMap.put(TaskType.STATUS_OTHERS_ACCEPTED, "被他人接收");
        taskStatusMap.put(TaskType.STATUS_REJECTED, "已拒绝");
        taskStatusMap.put(TaskType.STATUS_COMPLETED, "已完成");
    }

    //吃，喝，玩，陪，帮
    public static final Integer TaskContentTypeChi = 0;
    public static final Integer TaskContentTypeHe = 1;
    public static final Integer TaskContentTypeWan = 2;
    public static final Integer TaskContentTypePei = 3;
    public static final Integer TaskContentTypeBang = 4;

    public static SparseArray<String> taskContentGroupName = new SparseArray<String>();

    static {
        taskContentGroupName.put(TaskType.TaskContentTypeChi, "吃");
        taskContentGroupName.put(TaskType.TaskContentTypeHe, "喝");
        taskContentGroupName.put(TaskType.TaskContentTypeWan, "玩");
        taskContentGroupName.put(TaskType.TaskContentTypePei, "陪");
        taskContentGroupName.put(TaskType.TaskContentTypeBang, "帮");
    }

    /**
     * Stays null until getTaskContentTypeMap or getTaskContentTypeById first runs. After that it
     * is the single shared catalogue, and callers receive its live lists, so any change they make
     * is seen by every later lookup.
     */
    public static SparseArray<List<TaskContentType>> taskContentTypeMap = null;

    /**
     * Does a linear search over all five groups for the entry whose id matches. It returns null
     * when no entry has that id, for example 106 or 0.
     */
    public static TaskContentType getTaskContentTypeById(int id) {
        // Makes sure the catalogue exists. getTaskContentTypeMap also assigns the field itself, so
        // this assignment stores the same instance again.
        if (TaskType.taskContentTypeMap == null)
            TaskType.taskContentTypeMap = TaskType.getTaskContentTypeMap();

        TaskContentType rst = null;
        // The bound 4 matches the highest group key, TaskContentTypeBang. Every key from 0 to 4
        // must have a list, or the for-each below would throw on a null list.
        for (int i = 0; i <= 4; i++) {
            List<TaskContentType> contentTypeList = TaskType.taskContentTypeMap
                    .get(i);
            for (TaskContentType tct : contentTypeList) {
                if (tct.id == id) {
                    rst = tct;
                    // This break leaves only the inner loop, so the remaining groups are still
                    // scanned; every id in the catalogue is distinct, so the result is the same.
                    break;
                }
            }
        }
        return rst;
    }

    /**
     * Builds the catalogue once and returns the cached map on every later call. The ids follow a
     * pattern: the hundreds digit is the group key plus one and the last two digits are the
     * zero-based position in the group. For example, id 302 is the third entry of group key 2
     * (TaskContentTypeWan). Each group ends with a "其他" entry that shares the
     * task_content_type_other drawables.
     */
    public static SparseArray<List<TaskContentType>> getTaskContentTypeMap() {
        if (TaskType.taskContentTypeMap != null) {
            return TaskType.taskContentTypeMap;
        }

        TaskType.taskContentTypeMap = new SparseArray<List<TaskContentType>>();
        List<TaskContentType> contentTypeList;

        contentTypeList = new ArrayList<TaskContentType>();
        contentTypeList.add(new TaskContentType(100, "西餐", DrawableRes.task_content_type_100_on,
                DrawableRes.task_content_type_100_off));
        contentTypeList.add(new TaskContentType(101, "火锅", DrawableRes.task_content_type_101_on,
                DrawableRes.task_content_type_101_off));
        contentTypeList.add(new TaskContentType(102, "中餐", DrawableRes.task_content_type_102_on,
                DrawableRes.task_content_type_102_off));
        contentTypeList.add(new TaskContentType(103, "烧烤", DrawableRes.task_content_type_103_on,
                DrawableRes.task_content_type_103_off));
        contentTypeList.add(new TaskContentType(104, "自助餐", DrawableRes.task_content_type_104_on,
                DrawableRes.task_content_type_104_off));
        contentTypeList
                .add(new TaskContentType(105, "其他", DrawableRes.task_content_type_other_on, DrawableRes.task_content_type_other_off));
        TaskType.taskContentTypeMap.put(TaskType.TaskContentTypeChi, contentTypeList);

        // The variable is rebound to a fresh ArrayList before each group is filled, so the list
        // already stored under the previous key is left untouched.
        contentTypeList = new ArrayList<TaskContentType>();
        contentTypeList.add(new TaskContentType(200, "咖啡", DrawableRes.task_content_type_200_on,
                DrawableRes.task_content_type_200_off));
        contentTypeList.add(new TaskContentType(201, "奶茶", DrawableRes.task_content_type_201_on,
                DrawableRes.task_content_type_201_off));
        contentTypeList.add(new TaskContentType(202, "下午茶", DrawableRes.task_content_type_202_on,
                DrawableRes.task_content_type_202_off));
        contentTypeList.add(new TaskContentType(203, "酒", DrawableRes.task_content_type_203_on,
                DrawableRes.task_content_type_203_off));
        contentTypeList
                .add(new TaskContentType(204, "其他", DrawableRes.task_content_type_other_on, DrawableRes.task_content_type_other_off));
        TaskType.taskContentTypeMap.put(TaskType.TaskContentTypeHe, contentTypeList);

        contentTypeList = new ArrayList<TaskContentType>();
        contentTypeList.add(new TaskContentType(300, "游泳", DrawableRes.task_content_type_300_on,
                DrawableRes.task_content_type_300_off));
        contentTypeList.add(new TaskContentType(301, "K歌", DrawableRes.task_content_type_401_on,
                DrawableRes.task_content_type_401_off));
        contentTypeList.add(new TaskContentType(302, "打羽毛球", DrawableRes.task_content_type_301_on,
                DrawableRes.task_content_type_301_off));
        contentTypeList.add(new TaskContentType(303, "打牌", DrawableRes.task_content_type_302_on,
                DrawableRes.task_content_type_302_off));
        contentTypeList.add(new TaskContentType(304, "三国杀", DrawableRes.task_content_type_303_on,
                DrawableRes.task_content_type_303_off));
        contentTypeList
                .add(new TaskContentType(305, "其他", DrawableRes.task_content_type_other_on, DrawableRes.task_content_type_other_off));
        TaskType.taskContentTypeMap.put(TaskType.TaskContentTypeWan, contentTypeList);

        contentTypeList = new ArrayList<TaskContentType>();
        contentTypeList.add(new TaskContentType(400, "电影", DrawableRes.task_content_type_400_on,
                DrawableRes.task_content_type_400_off));
        contentTypeList.add(new TaskContentType(401, "逛街", DrawableRes.task_content_type_402_on,
                DrawableRes.task_content_type_402_off));
        contentTypeList.add(new TaskContentType(402, "美甲", DrawableRes.task_content_type_403_on,
                DrawableRes.task_content_type_403_off));
        contentTypeList.add(new TaskContentType(403, "旅游", DrawableRes.task_content_type_404_on,
                DrawableRes.task_content_type_404_off));
        contentTypeList
                .add(new TaskContentType(404, "其他", DrawableRes.task_content_type_other_on, DrawableRes.task_content_type_other_off));
        TaskType.taskContentTypeMap.put(TaskType.TaskContentTypePei, contentTypeList);

        contentTypeList = new ArrayList<TaskContentType>();
        contentTypeList.add(new TaskContentType(500, "修电脑", DrawableRes.task_content_type_500_on,
                DrawableRes.task_content_type_500_off));
        contentTypeList.add(new TaskContentType(501, "换灯泡", DrawableRes.task_content_type_501_on,
                DrawableRes.task_content_type_501_off));
        contentTypeList.add(new TaskContentType(502, "送雨伞", DrawableRes.task_content_type_502_on,
                DrawableRes.task_content_type_502_off));
        contentTypeList.add(new TaskContentType(503, "拿快递", DrawableRes.task_content_type_503_on,
                DrawableRes.task_content_type_503_off));
        contentTypeList
                .add(new TaskContentType(504, "其他", DrawableRes.task_content_type_other_on, DrawableRes.task_content_type_other_off));
        TaskType.taskContentTypeMap.put(TaskType.TaskContentTypeBang, contentTypeList);

        return TaskType.taskContentTypeMap;
    }
}

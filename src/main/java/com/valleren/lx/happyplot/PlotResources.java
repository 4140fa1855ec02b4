/*
 * Static lookup tables and helpers for the plot screens. They give display names for activity
 * types, age groups, statuses and scopes, and the category id list for each age range. They also
 * find drawable ids by name through reflection on DrawableIds, falling back to a default drawable
 * when the name is blank or not found.
 */
package com.valleren.lx.happyplot;

import com.valleren.lx.help.R;

import java.lang.reflect.Field;

public class PlotResources
{
    /**
     * Indexed by activity type number, with index 0 empty so that types 1 to 21 line up. Every id
     * in getCategoryIds' lists falls in that range.
     */
    public static final String[] activityTypeNames = new String[] { "", "羽毛球", "篮球", "乒乓球", "台球", "晨练",
            "广场舞", "斗地主", "德州扑克", "杀人游戏", "麻将", "象棋", "K歌", "邻里聚餐", "郊游", "钓鱼", "书法", "逛街", "网游",
            "手游", "超市采购","英语角" };

    public static int getIconResIdByName(String drawableName)
    {
        int iconResId = R.drawable.icon_plot_age_packet_0;
        // A null or blank name, or any reflection failure such as a missing field, keeps the
        // default packet-0 icon.
        if (drawableName != null && !drawableName.trim().equals(""))
        {
            try
            {
                Field field = com.valleren.lx.help.DrawableIds.class.getDeclaredField(drawableName);
                // The field is static, so the object passed to getInt is ignored.
                iconResId = field.getInt(drawableName);
            } catch (Exception e)
            {
            }
        }
        return iconResId;
    }

    public static final String getCategoryIds(int type)
    {
        String ids = null;
        // Type values follow ageValues: 0, 2, 3, 5 and 4 each have a list, and any other type, 1
        // included, gets the full list. The ids are in display order, not sorted.
        if (type == 0)// 全部
        {
            ids = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21";
        } else if (type == 2)// 青少年 
        {
            ids = "2,3,1,4,13,14,12,21,7,9";
        }
        else if (type == 3)// 成人
        {
            ids = "7,10,8,9,13,2,3,1,4,12,14";
        } else if (type == 5)// 辣妈
        {
            ids = "6,10,17,20";
        } else if (type == 4)// 老年
        {
            ids = "5,6,7,10,14,13,15,16,11";
        } else
        {
            ids = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21";
        }

        return ids;
    }

    public static int getButtonResIdByName(String drawableName)
    {
        int iconResId = R.drawable.btn_select_status;
        if (drawableName != null && !drawableName.trim().equals(""))
        {
            try
            {
                Field field = com.valleren.lx.help.DrawableIds.class.getDeclaredField(drawableName);
                iconResId = field.getInt(drawableName);
            } catch (Exception e)
            {
                iconResId = R.drawable.btn_select_status;
            }
        }
        return iconResId;
    }

    public static String getAgeGroupName(int type)
    {

        String title = "";
        // Types 1 to 7 each have a name and 2 and 7 share one; any other type gives an empty
        // string.
        if (type == 1)
        {

            title = "少年";

        } else if (type == 2)
        {

            title = "青少年";
        } else if (type == 3)
        {

            title = "成年";
        } else if (type == 4)
        {

            title = "老年";
        } else if (type == 5)
        {

            title = "辣妈";
        } else if (type == 6)
        {

            title = "冒泡";
        } else if (2 == type)
        {

            title = "青少年";
        } else if (7 == type)
        {

            title = "青少年";
        }
        return title;
    }

 
    

    public static final String[] ageGroupNames = new String[] { "少年活动", "青年活动", "成年活动", "老年活动", "辣妈活动" };

    

    public static final String[] ageRangeNames = new String[] { "全部", "青少年", "成年", "辣妈", "老年" };

    public static final String[] ageNames = new String[] { "青少年", "成年", "辣妈", "老年" };

    /**
     * Matches ageRangeNames by index. For example, index 3 is the 辣妈 range with value 5, which is
     * the type getCategoryIds expects.
     */
    public static final int[] ageValues = new int[] { 0, 2, 3, 5, 4 };

    public static final String[] statusNames = new String[] { "全部", "进行中", "期待中", "已结束" };

    /**
     * statusValues and scopeValues are just the indexes of statusNames and scopeNames.
     */
    public static final int[] statusValues = new int[] { 0, 1, 2, 3 };

    public static final int[] scopeValues = new int[] { 0, 1, 2 };

    public static final String[] scopeNames = new String[] { "全部", "我组织的", "我参与的" };

    public static int getAgePacketIcon(int ageGroup)
    {
        // Builds the field name from the group number, for example group 3 looks up
        // icon_plot_age_packet_3; a missing field falls back to icon_plot_age_packet_0.
        return getIconResIdByName("icon_plot_age_packet_" + ageGroup);
    }

    public static int getSelectStatusIcon(int status)
    {
        // For example, status 2 looks up btn_select_status_2 and falls back to btn_select_status
        // if that field is missing.
        return getButtonResIdByName("btn_select_status_" + status);
    }
}

/*
 * Static message-type tables and helpers: type codes map to names and details, a range of codes
 * collapses to one value, and a comma-list check decides core categories. getTypeName reads only
 * the details table.
 */
package com.valleren.lx.config;

import com.valleren.lianxi.LXApplication;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class MessageTypeConfig {

    /**
     * Picks 45 when the application reports an unassigned office and 44 otherwise.
     */
    public static long getSenderType() {
        return LXApplication.getInstance().isUnassignedOffice() ? 45 : 44;
    }

    /**
     * Any code from 9001 through 9700 maps to 9001, so 9350 becomes 9001 while 9701 is returned
     * unchanged.
     */
    public static long normalizeType(long msgType) {
        if (msgType >= 9001 && msgType <= 9700) {
            return 9001;
        }
        return msgType;
    }

    public static boolean isCoreType(long msgType) {
        return isCoreCategory(msgType);
    }

    /**
     * Both sides are wrapped in commas so only whole numbers match: 21 finds ",21," but 1 is not
     * found, because ",1," never appears inside ",11,".
     */
    public static boolean isCoreCategory(long parentType) {
        return ",11,12,13,14,15,21,22,23,29,31,".contains("," + parentType + ",");
    }

    /** 类型配置 **/
    public static final LinkedHashMap<Long, String> typeNames = new LinkedHashMap<Long, String>() {
        private static final long serialVersionUID = 1L;

        {
            put(0L, "中性");
            put(8L, "自定义");
            put(20L, "正常未接电话消息");
            put(13L, "同步手机通讯录");
            put(15L, "通知");
            put(38L, "创建秘书日志");
            put(30L, "应用");
        }
    };

    public static final LinkedHashMap<Long, String> typeDetails = new LinkedHashMap<Long, String>() {
        private static final long serialVersionUID = 1L;

        {
            put(0L, "中性，不代表任何消息类");
            put(8L, "自定义");
            put(20L, "正常未接电话消息");
            put(13L, "同步手机通讯录");
            put(15L, "通知");
            put(38L, "创建秘书日志");
            put(30L, "应用");
        }
    };
    public static final HashSet<Long> coreTypeSet = new HashSet<Long>() {
        private static final long serialVersionUID = 1L;

        {
            add(11L);
            add(15L);
            add(20L);
            add(12L);
            add(13L);
            add(14L);
            add(21L);
            add(28L);
            add(29L);
            add(20L);
            add(31L);
        }
    };

    /** 类型别名 **/
    public static final LinkedHashMap<Long, Long> typeAliases = new LinkedHashMap<Long, Long>() {
        private static final long serialVersionUID = 1L;

        {
            put(0L, 0L);
        }
    };

    
    /**
     * 获取类型名称
     */
    public static String getTypeName(long type) {
        // Unknown types leave the name as the empty string, and any exception during lookup is
        // printed and also yields the empty string.
        String name = "";
        try {
            if (MessageTypeConfig.typeDetails == null) {
                return "";
            }
            if (MessageTypeConfig.typeDetails.containsKey(type)) {
                name = MessageTypeConfig.typeDetails.get(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }
    
    
}

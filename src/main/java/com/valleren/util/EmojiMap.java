/*
 * Builds, in its constructor, an insertion-ordered table from bracketed text codes to Emoji
 * objects, one entry per code. Each Emoji is made from the given context, a name of the form
 * emoji_N and the same code as its key. N runs from 1 to 119 in put order, so iterating the map
 * walks the entries from emoji_1 to emoji_119. The owner and context references are fixed at
 * construction and kept for the map's lifetime.
 */
package com.valleren.util;

import android.content.Context;

import com.valleren.model.Emoji;

import java.util.LinkedHashMap;

// 表情代码到表情资源的有序映射
class EmojiMap extends LinkedHashMap<String, Emoji> {

    /**
     * Same Context instance the constructor hands to each Emoji; the map holds on to it for as
     * long as the map itself is reachable.
     */
    final Context context;
    /**
     * The FaceConversionUtil passed in at construction, kept as a back-reference; final, so it
     * cannot be swapped later.
     */
    final FaceConversionUtil owner;

    /**
     * LinkedHashMap is Serializable, so this fixed value pins the stream version; changing it
     * makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -1745797671908007372L;

    /**
     * Package-private, so only code in com.valleren.util can build the table. The implicit super()
     * call gives a LinkedHashMap in insertion order, not access order, so get() does not move
     * entries. Each construction creates 119 fresh Emoji objects.
     */
    EmojiMap(FaceConversionUtil owner, Context context) {
        this.owner = owner;
        this.context = context;

        // The order of these puts is the iteration order callers see, with emoji_1 first. Every
        // key is repeated as the Emoji's third argument, so the key and the stored code must be
        // edited together.
        put("[呲牙]", new Emoji(context, "emoji_1", "[呲牙]"));
        put("[生气]", new Emoji(context, "emoji_2", "[生气]"));
        put("[亲亲]", new Emoji(context, "emoji_3", "[亲亲]"));
        put("[偷笑]", new Emoji(context, "emoji_4", "[偷笑]"));
        put("[敲打]", new Emoji(context, "emoji_5", "[敲打]"));
        put("[可怜]", new Emoji(context, "emoji_6", "[可怜]"));
        put("[发呆]", new Emoji(context, "emoji_7", "[发呆]"));
        put("[抠鼻]", new Emoji(context, "emoji_8", "[抠鼻]"));
        put("[再见]", new Emoji(context, "emoji_9", "[再见]"));
        // The names carry no zero padding, so as strings emoji_10 sorts before emoji_2; only the
        // insertion order, not a name sort, keeps the numeric sequence.
        put("[吓]", new Emoji(context, "emoji_10", "[吓]"));
        put("[微笑]", new Emoji(context, "emoji_11", "[微笑]"));
        put("[流泪]", new Emoji(context, "emoji_12", "[流泪]"));
        put("[撇嘴]", new Emoji(context, "emoji_13", "[撇嘴]"));
        put("[坏笑]", new Emoji(context, "emoji_14", "[坏笑]"));
        put("[色]", new Emoji(context, "emoji_15", "[色]"));
        put("[汗]", new Emoji(context, "emoji_16", "[汗]"));
        put("[大笑]", new Emoji(context, "emoji_17", "[大笑]"));
        put("[可爱]", new Emoji(context, "emoji_18", "[可爱]"));
        put("[俏皮]", new Emoji(context, "emoji_19", "[俏皮]"));
        put("[奸笑]", new Emoji(context, "emoji_20", "[奸笑]"));
        put("[害怕]", new Emoji(context, "emoji_21", "[害怕]"));
        put("[叹气]", new Emoji(context, "emoji_22", "[叹气]"));
        put("[吐血]", new Emoji(context, "emoji_23", "[吐血]"));
        put("[贱笑]", new Emoji(context, "emoji_24", "[贱笑]"));
        put("[流鼻血]", new Emoji(context, "emoji_25", "[流鼻血]"));
        put("[糗大了]", new Emoji(context, "emoji_26", "[糗大了]"));
        put("[快哭了]", new Emoji(context, "emoji_27", "[快哭了]"));
        put("[阴险]", new Emoji(context, "emoji_28", "[阴险]"));
        put("[无语]", new Emoji(context, "emoji_29", "[无语]"));
        put("[生病]", new Emoji(context, "emoji_30", "[生病]"));
        put("[得意]", new Emoji(context, "emoji_31", "[得意]"));
        put("[羞]", new Emoji(context, "emoji_32", "[羞]"));
        put("[闭嘴]", new Emoji(context, "emoji_33", "[闭嘴]"));
        put("[睡]", new Emoji(context, "emoji_34", "[睡]"));
        put("[大哭]", new Emoji(context, "emoji_35", "[大哭]"));
        put("[尴尬]", new Emoji(context, "emoji_36", "[尴尬]"));
        put("[惊讶]", new Emoji(context, "emoji_37", "[惊讶]"));
        put("[难过]", new Emoji(context, "emoji_38", "[难过]"));
        put("[不屑]", new Emoji(context, "emoji_39", "[不屑]"));
        put("[酷]", new Emoji(context, "emoji_40", "[酷]"));
        put("[抓狂]", new Emoji(context, "emoji_41", "[抓狂]"));
        put("[吐]", new Emoji(context, "emoji_42", "[吐]"));
        put("[衰]", new Emoji(context, "emoji_43", "[衰]"));
        put("[委屈]", new Emoji(context, "emoji_44", "[委屈]"));
        put("[嘘]", new Emoji(context, "emoji_45", "[嘘]"));
        put("[鼓掌]", new Emoji(context, "emoji_46", "[鼓掌]"));
        put("[满足]", new Emoji(context, "emoji_47", "[满足]"));
        put("[鄙视]", new Emoji(context, "emoji_48", "[鄙视]"));
        put("[安慰]", new Emoji(context, "emoji_49", "[安慰]"));
        put("[感谢]", new Emoji(context, "emoji_50", "[感谢]"));
        put("[哈欠]", new Emoji(context, "emoji_51", "[哈欠]"));
        put("[问候]", new Emoji(context, "emoji_52", "[问候]"));
        // Keys are compared with String.equals, so lookups are exact and case-sensitive: [KAO]
        // matches and [kao] does not, and the brackets are part of every key.
        put("[KAO]", new Emoji(context, "emoji_53", "[KAO]"));
        put("[切]", new Emoji(context, "emoji_54", "[切]"));
        put("[偶西]", new Emoji(context, "emoji_55", "[偶西]"));
        put("[偶多卡]", new Emoji(context, "emoji_56", "[偶多卡]"));
        put("[擦汗]", new Emoji(context, "emoji_57", "[擦汗]"));
        put("[投降]", new Emoji(context, "emoji_58", "[投降]"));
        put("[白眼]", new Emoji(context, "emoji_59", "[白眼]"));
        put("[傲慢]", new Emoji(context, "emoji_60", "[傲慢]"));
        put("[饥饿]", new Emoji(context, "emoji_61", "[饥饿]"));
        put("[困]", new Emoji(context, "emoji_62", "[困]"));
        // [吓] and [吓死了] are separate keys; the closing bracket keeps the shorter code from being a
        // prefix of the longer one.
        put("[吓死了]", new Emoji(context, "emoji_63", "[吓死了]"));
        put("[憨笑]", new Emoji(context, "emoji_64", "[憨笑]"));
        put("[悠闲]", new Emoji(context, "emoji_65", "[悠闲]"));
        put("[奋斗]", new Emoji(context, "emoji_66", "[奋斗]"));
        put("[批评]", new Emoji(context, "emoji_67", "[批评]"));
        put("[疑问]", new Emoji(context, "emoji_68", "[疑问]"));
        put("[晕]", new Emoji(context, "emoji_69", "[晕]"));
        put("[疯了]", new Emoji(context, "emoji_70", "[疯了]"));
        put("[点头]", new Emoji(context, "emoji_71", "[点头]"));
        put("[摇头]", new Emoji(context, "emoji_72", "[摇头]"));
        put("[左哼哼]", new Emoji(context, "emoji_73", "[左哼哼]"));
        // [左哼哼], [哼] and [右哼哼] sit in that order; moving a line here moves that code's position in
        // iteration even if its emoji number stays the same.
        put("[哼]", new Emoji(context, "emoji_74", "[哼]"));
        put("[右哼哼]", new Emoji(context, "emoji_75", "[右哼哼]"));
        put("[戴口罩]", new Emoji(context, "emoji_76", "[戴口罩]"));
        put("[无聊]", new Emoji(context, "emoji_77", "[无聊]"));
        put("[囧]", new Emoji(context, "emoji_78", "[囧]"));
        put("[听音乐]", new Emoji(context, "emoji_79", "[听音乐]"));
        put("[怀疑]", new Emoji(context, "emoji_80", "[怀疑]"));
        put("[庆祝]", new Emoji(context, "emoji_81", "[庆祝]"));
        put("[赞成]", new Emoji(context, "emoji_82", "[赞成]"));
        put("[反对]", new Emoji(context, "emoji_83", "[反对]"));
        put("[早安]", new Emoji(context, "emoji_84", "[早安]"));
        put("[晚安]", new Emoji(context, "emoji_85", "[晚安]"));
        put("[真2]", new Emoji(context, "emoji_86", "[真2]"));
        put("[打屁股]", new Emoji(context, "emoji_87", "[打屁股]"));
        put("[问号]", new Emoji(context, "emoji_88", "[问号]"));
        put("[爱]", new Emoji(context, "emoji_89", "[爱]"));
        put("[运动]", new Emoji(context, "emoji_90", "[运动]"));
        put("[干杯]", new Emoji(context, "emoji_91", "[干杯]"));
        put("[砍你]", new Emoji(context, "emoji_92", "[砍你]"));
        put("[西瓜]", new Emoji(context, "emoji_93", "[西瓜]"));
        put("[咖啡]", new Emoji(context, "emoji_94", "[咖啡]"));
        put("[饭]", new Emoji(context, "emoji_95", "[饭]"));
        put("[猪头]", new Emoji(context, "emoji_96", "[猪头]"));
        put("[玫瑰]", new Emoji(context, "emoji_97", "[玫瑰]"));
        put("[凋谢]", new Emoji(context, "emoji_98", "[凋谢]"));
        put("[嘴唇]", new Emoji(context, "emoji_99", "[嘴唇]"));
        // [爱] and [爱心] share a character but are distinct keys, mapped to emoji_89 and emoji_100.
        put("[爱心]", new Emoji(context, "emoji_100", "[爱心]"));
        put("[心碎]", new Emoji(context, "emoji_101", "[心碎]"));
        put("[祝福]", new Emoji(context, "emoji_102", "[祝福]"));
        put("[闪电]", new Emoji(context, "emoji_103", "[闪电]"));
        put("[炸弹]", new Emoji(context, "emoji_104", "[炸弹]"));
        put("[血拼]", new Emoji(context, "emoji_105", "[血拼]"));
        put("[瓢虫]", new Emoji(context, "emoji_106", "[瓢虫]"));
        put("[便便]", new Emoji(context, "emoji_107", "[便便]"));
        put("[骷髅]", new Emoji(context, "emoji_108", "[骷髅]"));
        put("[月亮]", new Emoji(context, "emoji_109", "[月亮]"));
        put("[太阳]", new Emoji(context, "emoji_110", "[太阳]"));
        put("[礼物]", new Emoji(context, "emoji_111", "[礼物]"));
        put("[拥抱]", new Emoji(context, "emoji_112", "[拥抱]"));
        put("[OK]", new Emoji(context, "emoji_113", "[OK]"));
        put("[强]", new Emoji(context, "emoji_114", "[强]"));
        put("[弱]", new Emoji(context, "emoji_115", "[弱]"));
        put("[握手]", new Emoji(context, "emoji_116", "[握手]"));
        put("[胜利]", new Emoji(context, "emoji_117", "[胜利]"));
        put("[抱拳]", new Emoji(context, "emoji_118", "[抱拳]"));
        // This is the last entry: there are 119 keys and none repeats, so size() is 119 after
        // construction. A repeated key would replace the earlier value but keep its first
        // position, and the count would drop by one.
        put("[勾引]", new Emoji(context, "emoji_119", "[勾引]"));
    }
}

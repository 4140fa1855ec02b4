package com.valleren.lx.happyplot;

/**
 * Numbers 1 to 21 are the values sent for each activity kind.
 */
public enum ActType {
    BADMINTON(1),//羽毛球
    BASKETBALL(2),//篮球
    TABLE_TENNIS(3),//乒乓球
    BILLIARDS(4),//台球
    EXERCISE(5),//健身
    SQUARE_DANCE(6),//广场舞
    CHINESE_POKER(7),//斗地主
    TEXAS_POKER(8),//德州扑克
    KILL_GAME(9),//杀人游戏
    MAHJONG(10),//麻将
    CHINESS_CHESS(11),//中国象棋
    KTV(12),//KTV
    DINNER_PARTY(13),//餐饮聚会
    PICNIC(14),//郊游
    FISHING(15),//钓鱼
    PENMANSHIP(16),//书法
    GO_SHOPPING(17),//逛街购物
    INTERNET_GAME(18),//网络游戏
    MOBILE_GAME(19),//手机游戏
    PURCHASE(20),//团购
    ENGLISH_CORNER(21);//英语角
    private int type;
    ActType(int type){
        this.type=type;
    }

    @Override
    public String toString(){
        return String.valueOf(type);
    }


}

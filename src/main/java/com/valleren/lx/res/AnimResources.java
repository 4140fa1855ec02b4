/*
 * Fixed int constants, one per animation name, written as literal values in rising order. Each
 * value is distinct, but the sequence skips a few numbers, so the constants do not form one
 * unbroken range. Being static final ints with constant values, they are copied into the classes
 * that use them at compile time, so changing a value needs those classes rebuilt.
 */
package com.valleren.lx.res;

/**
 * 资源id文件的辅助类
 * 
 */
public final class AnimResources
{
        /**
         * Lowest value in this class. Code must not derive other constants by adding offsets to
         * it, because the sequence has gaps.
         */
        public static final int accelerate_interpolator                =	2130968576;
        public static final int alpha                                  =	2130968577;
        /**
         * The value one above alpha is skipped, so alpha and anim_guide_alpha_in are two apart.
         */
        public static final int anim_guide_alpha_in                    =	2130968579;
        public static final int anim_guide_alpha_out                   =	2130968580;
        public static final int anim_guide_scale_in                    =	2130968581;
        public static final int anim_speaker_me                        =	2130968582;
        public static final int anim_speaker_other                     =	2130968583;
        /**
         * The two values after anim_speaker_other are unused here, so this constant is three above
         * it.
         */
        public static final int decelerate_interpolator                =	2130968586;
        public static final int dialog_enter                           =	2130968587;
        public static final int dialog_exit                            =	2130968588;
        public static final int fade                                   =	2130968589;
        public static final int fading_in                              =	2130968590;
        public static final int hold                                   =	2130968591;
        public static final int item_anim                              =	2130968592;
        public static final int main_icon_click_enter                  =	2130968593;
        public static final int main_icon_click_exit                   =	2130968594;
        public static final int popdown_dialog                         =	2130968595;
        public static final int popup_dialog                           =	2130968596;
        public static final int popup_enter                            =	2130968597;
        public static final int popup_exit                             =	2130968598;
        public static final int rotate                                 =	2130968599;
        public static final int scale                                  =	2130968600;
        public static final int set                                    =	2130968601;
        public static final int settingswindow_in_anim                 =	2130968602;
        public static final int settingswindow_out_anim                =	2130968603;
        /**
         * One value between settingswindow_out_anim and slide_down is skipped.
         */
        public static final int slide_down                             =	2130968605;
        public static final int slide_in_from_bottom                   =	2130968606;
        public static final int slide_in_from_top                      =	2130968607;
        public static final int slide_left_in                          =	2130968608;
        public static final int slide_left_out                         =	2130968609;
        public static final int slide_out_to_bottom                    =	2130968610;
        public static final int slide_out_to_top                       =	2130968611;
        public static final int slide_right_in                         =	2130968612;
        public static final int slide_right_out                        =	2130968613;
        public static final int slide_up                               =	2130968614;
        public static final int sub_icon_click_enter                   =	2130968615;
        /**
         * Highest value in this class.
         */
        public static final int sub_icon_click_exit                    =	2130968616;
}

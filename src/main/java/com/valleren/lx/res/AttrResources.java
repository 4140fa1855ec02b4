/*
 * Fixed int constants, one per attribute name. Each holds a distinct literal, and together they
 * fill every value from 2130771968 to 2130772093 without gaps or repeats. Declaration order mostly
 * follows value order, except one block listed in falling order. As static final ints with
 * constant initializers, they are inlined into the classes that use them at compile time, so a
 * changed value only takes effect where those classes are recompiled. Several names look alike but
 * hold separate values, so code must use the exact name.
 */
package com.valleren.lx.res;

/**
 * 资源id文件的辅助类
 * 
 */
public final class AttrResources
{
      /**
       * Start of the range. The values rise by one per line until textSize.
       */
      public static final int ratio                       =	2130771968;
      public static final int roll_textSize               =	2130771969;
      public static final int roll_textColor              =	2130771970;
      public static final int riv_corner_radius           =	2130771971;
      public static final int riv_border_width            =	2130771972;
      public static final int riv_border_color            =	2130771973;
      public static final int riv_mutate_background       =	2130771974;
      public static final int riv_oval                    =	2130771975;
      public static final int appearenceSide              =	2130771976;
      public static final int isSquare                    =	2130771977;
      public static final int xRadius                     =	2130771978;
      public static final int yRadius                     =	2130771979;
      public static final int leftButtonName              =	2130771980;
      public static final int rightButtonName             =	2130771981;
      /**
       * This constant is separate from ratio and holds its own value.
       */
      public static final int ratioFixed                  =	2130771982;
      /**
       * Separate from barWidth and barLength further down, which have their own values.
       */
      public static final int barHeight                   =	2130771983;
      public static final int backgroundImage             =	2130771984;
      public static final int foregroundImage             =	2130771985;
      public static final int imgWaittingForUserPermit    =	2130771986;
      public static final int imgAdd                      =	2130771987;
      public static final int imgWaittingForFriendPermit  =	2130771988;
      public static final int imgAlreadyAdded             =	2130771989;
      /**
       * Takes the next value after imgAlreadyAdded. The two are distinct constants.
       */
      public static final int imgAlreadyAdded123          =	2130771990;
      public static final int mode                        =	2130771991;
      public static final int viewAbove                   =	2130771992;
      public static final int viewBehind                  =	2130771993;
      public static final int behindOffset                =	2130771994;
      public static final int behindWidth                 =	2130771995;
      public static final int behindScrollScale           =	2130771996;
      public static final int touchModeAbove              =	2130771997;
      public static final int touchModeBehind             =	2130771998;
      public static final int shadowDrawable              =	2130771999;
      public static final int shadowWidth                 =	2130772000;
      public static final int fadeEnabled                 =	2130772001;
      public static final int fadeDegree                  =	2130772002;
      public static final int selectorEnabled             =	2130772003;
      public static final int selectorDrawable            =	2130772004;
      /**
       * text, textColor and textSize are separate from roll_textColor and roll_textSize above.
       */
      public static final int text                        =	2130772005;
      public static final int textColor                   =	2130772006;
      public static final int textSize                    =	2130772007;
      /**
       * From here to barColor the values fall by one per line, running from 2130772014 down to
       * 2130772008. Reordering these lines leaves every value unchanged.
       */
      public static final int radiuss                     =	2130772014;
      public static final int circleColor                 =	2130772013;
      public static final int delayMillis                 =	2130772012;
      public static final int spinSpeed                   =	2130772011;
      public static final int rimWidth                    =	2130772010;
      public static final int rimColor                    =	2130772009;
      public static final int barColor                    =	2130772008;
      /**
       * Ascending order resumes at 2130772015, right after the highest value of the falling block.
       */
      public static final int barWidth                    =	2130772015;
      public static final int barLength                   =	2130772016;
      public static final int foregroundColor             =	2130772017;
      public static final int backgroundColor             =	2130772018;
      public static final int messageNum                  =	2130772019;
      /**
       * Every "ptr"-prefixed constant sits in one unbroken block from 2130772020 to 2130772038.
       */
      public static final int ptrRefreshableViewBackground=	2130772020;
      public static final int ptrHeaderBackground         =	2130772021;
      public static final int ptrHeaderTextColor          =	2130772022;
      public static final int ptrHeaderSubTextColor       =	2130772023;
      public static final int ptrMode                     =	2130772024;
      public static final int ptrShowIndicator            =	2130772025;
      public static final int ptrDrawable                 =	2130772026;
      public static final int ptrDrawableStart            =	2130772027;
      public static final int ptrDrawableEnd              =	2130772028;
      public static final int ptrOverScroll               =	2130772029;
      public static final int ptrHeaderTextAppearance     =	2130772030;
      public static final int ptrSubHeaderTextAppearance  =	2130772031;
      public static final int ptrAnimationStyle           =	2130772032;
      /**
       * The missing tab only changes layout. The value still follows the one before it.
       */
      public static final int ptrScrollingWhileRefreshingEnabled=2130772033;
      public static final int ptrListViewExtrasEnabled    =	2130772034;
      public static final int ptrRotateDrawableWhilePulling=2130772035;
      public static final int ptrAdapterViewBackground    =	2130772036;
      public static final int ptrDrawableTop              =	2130772037;
      public static final int ptrDrawableBottom           =	2130772038;
      public static final int leftConfig                  =	2130772039;
      public static final int rightConfig                 =	2130772040;
      public static final int sendcondRightConfig         =	2130772041;
      public static final int bottomConfig                =	2130772042;
      public static final int mainBackgroud               =	2130772043;
      public static final int roundColor                  =	2130772044;
      public static final int roundProgressColor          =	2130772045;
      public static final int roundWidth                  =	2130772046;
      public static final int roundTextColor              =	2130772047;
      public static final int roundTextSize               =	2130772048;
      /**
       * This is a plain constant name with no link to any size limit of the range.
       */
      public static final int max                         =	2130772049;
      public static final int textIsDisplayable           =	2130772050;
      public static final int style                       =	2130772051;
      public static final int numberPickerStyle           =	2130772052;
      public static final int solidColor                  =	2130772053;
      public static final int selectionDivider            =	2130772054;
      public static final int selectionDividerHeight      =	2130772055;
      public static final int selectionDividersDistance   =	2130772056;
      public static final int internalMinHeight           =	2130772057;
      public static final int internalMaxHeight           =	2130772058;
      public static final int internalMinWidth            =	2130772059;
      public static final int internalMaxWidth            =	2130772060;
      public static final int internalLayout              =	2130772061;
      public static final int virtualButtonPressedDrawable=	2130772062;
      /**
       * The five "vpi" style constants take consecutive values from 2130772063 to 2130772068.
       */
      public static final int vpiCirclePageIndicatorStyle =	2130772063;
      public static final int vpiIconPageIndicatorStyle   =	2130772064;
      public static final int vpiLinePageIndicatorStyle   =	2130772065;
      public static final int vpiTitlePageIndicatorStyle  =	2130772066;
      public static final int vpiTabPageIndicatorStyle    =	2130772067;
      public static final int vpiUnderlinePageIndicatorStyle=	2130772068;
      public static final int centered                    =	2130772069;
      public static final int selectedColor               =	2130772070;
      public static final int strokeWidth                 =	2130772071;
      public static final int unselectedColor             =	2130772072;
      public static final int fillColor                   =	2130772073;
      public static final int pageColor                   =	2130772074;
      /**
       * A different constant from radiuss above, with a different value.
       */
      public static final int radius                      =	2130772075;
      public static final int snap                        =	2130772076;
      public static final int strokeColor                 =	2130772077;
      public static final int lineWidth                   =	2130772078;
      public static final int gapWidth                    =	2130772079;
      public static final int clipPadding                 =	2130772080;
      public static final int footerColor                 =	2130772081;
      public static final int footerLineHeight            =	2130772082;
      public static final int footerIndicatorStyle        =	2130772083;
      public static final int footerIndicatorHeight       =	2130772084;
      public static final int footerIndicatorUnderlinePadding=2130772085;
      public static final int footerPadding               =	2130772086;
      public static final int linePosition                =	2130772087;
      public static final int selectedBold                =	2130772088;
      public static final int titlePadding                =	2130772089;
      public static final int topPadding                  =	2130772090;
      public static final int fades                       =	2130772091;
      public static final int fadeDelay                   =	2130772092;
      /**
       * End of the range. New constants placed after it must take values above 2130772093, or they
       * will clash with an existing one.
       */
      public static final int fadeLength                  =	2130772093;
}

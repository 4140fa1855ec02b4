/*
 * Gives each attribute resource id a named public static final int, so callers write a field name
 * instead of a raw hex number. Every value has the same high half, 0x7f01, and only the low half
 * varies: ratio is lowest at 0x7f010000 and stickTo is highest at 0x7f01011d. Fields are in
 * neither name nor value order, so find an entry by searching for it, not by position. These are
 * compile-time constants, so Java inlines them into the classes that read them. After changing a
 * value here, recompile those classes or they keep the old number.
 */
package com.valleren.lx.servant;

/**
 * Attribute resource ids.
 */

public final class AttrIds {

    /**
     * The ptr-prefixed fields, from here through ptrSubHeaderTextAppearance, fill the unbroken
     * range 0x7f010034 to 0x7f010046. That is 19 values for 19 fields.
     * ptrRefreshableViewBackground (0x34) is lowest and ptrDrawableBottom (0x46) is highest. A new
     * ptr id placed in this range would collide with one of them.
     */
    public static final int ptrAdapterViewBackground = 0x7f010044;

    public static final int ptrAnimationStyle = 0x7f010040;

    public static final int ptrDrawable = 0x7f01003a;

    public static final int ptrDrawableBottom = 0x7f010046;

    public static final int ptrDrawableEnd = 0x7f01003c;

    public static final int ptrDrawableStart = 0x7f01003b;

    public static final int ptrDrawableTop = 0x7f010045;

    public static final int ptrHeaderBackground = 0x7f010035;

    public static final int ptrHeaderSubTextColor = 0x7f010037;

    public static final int ptrHeaderTextAppearance = 0x7f01003e;

    public static final int ptrHeaderTextColor = 0x7f010036;

    public static final int ptrListViewExtrasEnabled = 0x7f010042;

    public static final int ptrMode = 0x7f010038;

    public static final int ptrOverScroll = 0x7f01003d;

    public static final int ptrRefreshableViewBackground = 0x7f010034;

    public static final int ptrRotateDrawableWhilePulling = 0x7f010043;

    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010041;

    public static final int ptrShowIndicator = 0x7f010039;

    public static final int ptrSubHeaderTextAppearance = 0x7f01003f;

    /**
     * The five UpperTab ids run from 0x93 to 0x97 in the low half. UpperTabText, declared fourth,
     * holds the lowest of them (0x93). UpperTabPosition, declared last, holds the highest (0x97).
     */
    public static final int UpperTabNum = 0x7f010094;

    public static final int UpperTabNumShow = 0x7f010095;
 
	public static final int UpperTabSelected = 0x7f010096;
 
	public static final int UpperTabText = 0x7f010093;
 
	public static final int UpperTabPosition = 0x7f010097;

    public static final int accessibilityFocusable = 0x7f0100fd;

    public static final int addStatesFromChildren = 0x7f010105;

    /**
     * The alertDialog ids take 0x98 to 0x9c, with alertDialogTheme (0x9b) declared far below.
     * listDividerAlertDialog follows at 0x9d. The bottom, center, full and top Bright/Dark/Medium
     * ids then continue from 0x9e to 0xa9.
     */
    public static final int alertDialogCenterButtons = 0x7f010098;

    public static final int alertDialogStyle = 0x7f010099;

    public static final int alertDialogTitleDividerColor = 0x7f01009c;

    public static final int alpha = 0x7f0100ed;

    public static final int alwaysDrawnWithCache = 0x7f010104;

    public static final int animateLayoutChanges = 0x7f0100fe;

    public static final int animationCache = 0x7f010102;

    public static final int appearenceSide = 0x7f010008;

    public static final int backgroundColor = 0x7f010032;

    public static final int backgroundImage = 0x7f010010;

    public static final int barColor = 0x7f010028;

    public static final int barHeight = 0x7f01000f;

    public static final int barLength = 0x7f010030;

    public static final int barWidth = 0x7f01002f;

    public static final int behindOffset = 0x7f01001a;

    public static final int behindScrollScale = 0x7f01001c;

    public static final int behindWidth = 0x7f01001b;

    /**
     * border_color (0x7f) is a different id from riv_border_color (0x05). Reading one key from a
     * styled-attribute set does not read the other, so layouts must use the name the reading code
     * expects. The same split applies to border_width, corner_radius, mutate_background and oval.
     */
    public static final int border_color = 0x7f01007f;

    public static final int border_width = 0x7f01007e;

    public static final int bottomBright = 0x7f01009e;

    public static final int bottomConfig = 0x7f01004a;

    public static final int bottomDark = 0x7f01009f;

    public static final int bottomMedium = 0x7f0100a0;

    public static final int buttonBarButtonStyle = 0x7f0100a1;

    public static final int buttonBarStyle = 0x7f0100a2;

    public static final int cacheColorHint = 0x7f01010e;

    public static final int centerBright = 0x7f0100a3;

    public static final int centerDark = 0x7f0100a4;

    public static final int centerMedium = 0x7f0100a5;

    public static final int centered = 0x7f010065;

    public static final int choiceMode = 0x7f010111;

    public static final int circleColor = 0x7f01002d;

    public static final int clickable = 0x7f0100df;

    public static final int clipChildren = 0x7f0100ff;

    public static final int clipPadding = 0x7f010070;

    public static final int clipToPadding = 0x7f010100;

    public static final int closeOnTapEnabled = 0x7f01011a;

    public static final int contentDescription = 0x7f0100ea;

    public static final int corner_radius = 0x7f010089;

    public static final int delayMillis = 0x7f01002c;

    public static final int descendantFocusability = 0x7f010106;

    public static final int dialogTheme = 0x7f01009a;

    public static final int dividerHeight = 0x7f010113;

    public static final int drawSelectorOnTop = 0x7f010109;

    public static final int drawingCacheQuality = 0x7f0100e3;

    public static final int duplicateParentState = 0x7f0100e5;

    public static final int fadeDegree = 0x7f010022;

    public static final int fadeDelay = 0x7f01007c;

    public static final int fadeEnabled = 0x7f010021;

    public static final int fadeLength = 0x7f01007d;

    public static final int fadeScrollbars = 0x7f0100cd;

    public static final int fades = 0x7f01007b;

    public static final int fadingEdge = 0x7f0100d7;

    public static final int fadingEdgeLength = 0x7f0100d9;

    public static final int fastScrollAlwaysVisible = 0x7f010112;

    public static final int fastScrollEnabled = 0x7f01010f;

    public static final int fillColor = 0x7f010069;

    public static final int filterTouchesWhenObscured = 0x7f0100e2;

    public static final int fitsSystemWindows = 0x7f0100c9;

    public static final int focusable = 0x7f0100c6;

    public static final int focusableInTouchMode = 0x7f0100c7;

    public static final int footerColor = 0x7f010071;

    public static final int footerDividersEnabled = 0x7f010115;

    public static final int footerIndicatorHeight = 0x7f010074;

    public static final int footerIndicatorStyle = 0x7f010073;

    public static final int footerIndicatorUnderlinePadding = 0x7f010075;

    public static final int footerLineHeight = 0x7f010072;

    public static final int footerPadding = 0x7f010076;

    public static final int foregroundColor = 0x7f010031;

    public static final int foregroundImage = 0x7f010011;

    public static final int fullBright = 0x7f0100a6;

    public static final int fullDark = 0x7f0100a7;

    public static final int gapWidth = 0x7f01006f;

    public static final int hapticFeedbackEnabled = 0x7f0100e9;

    public static final int headerDividersEnabled = 0x7f010114;

    public static final int horizontalProgressLayout = 0x7f0100aa;

    public static final int id = 0x7f0100bd;

    public static final int imgAdd = 0x7f010013;

    public static final int imgAlreadyAdded = 0x7f010015;

    /**
     * imgAlreadyAdded123 (0x16) is its own id, one above imgAlreadyAdded (0x15). Passing one where
     * the other is expected reads a different attribute.
     */
    public static final int imgAlreadyAdded123 = 0x7f010016;

    public static final int imgWaittingForFriendPermit = 0x7f010014;

    public static final int imgWaittingForUserPermit = 0x7f010012;

    public static final int importantForAccessibility = 0x7f0100fc;

    /**
     * The internal size ids run 0x59 to 0x5c in the order MinHeight, MaxHeight, MinWidth,
     * MaxWidth. internalLayout follows at 0x5d.
     */
    public static final int internalLayout = 0x7f01005d;

    public static final int internalMaxHeight = 0x7f01005a;

    public static final int internalMaxWidth = 0x7f01005c;

    public static final int internalMinHeight = 0x7f010059;

    public static final int internalMinWidth = 0x7f01005b;

    public static final int isOpen = 0x7f0100b2;

    public static final int isScrollContainer = 0x7f0100cc;

    public static final int isSquare = 0x7f010009;

    public static final int keepScreenOn = 0x7f0100e4;

    public static final int layerType = 0x7f0100f8;

    public static final int layout = 0x7f0100ab;

    public static final int layoutAnimation = 0x7f010101;

    public static final int layoutDirection = 0x7f0100f9;

    public static final int leftButtonName = 0x7f01000c;

    /**
     * The four Config ids are consecutive: leftConfig 0x47, rightConfig 0x48, sendcondRightConfig
     * 0x49 and bottomConfig 0x4a.
     */
    public static final int leftConfig = 0x7f010047;

    public static final int linePosition = 0x7f010077;

    public static final int lineWidth = 0x7f01006e;

    public static final int listDividerAlertDialog = 0x7f01009d;

    public static final int listItemLayout = 0x7f0100ac;

    public static final int listLayout = 0x7f0100ad;

    public static final int listSelector = 0x7f010108;

    public static final int longClickable = 0x7f0100e0;

    public static final int mainBackgroud = 0x7f01004b;

    public static final int max = 0x7f010051;

    /**
     * The meItemView ids take 0x8c to 0x92. Title is lowest at 0x8c, then RightText, MessageNum,
     * MessageType and LeftImageRes, with RightImage1Res at 0x91 and RightImage2Res at 0x92.
     * Declaration order therefore differs from value order.
     */
    public static final int meItemViewLeftImageRes = 0x7f010090;

    public static final int meItemViewMessageNum = 0x7f01008e;

    public static final int meItemViewMessageType = 0x7f01008f;

    public static final int meItemViewRightImage1Res = 0x7f010091;

    public static final int meItemViewRightImage2Res = 0x7f010092;

    public static final int meItemViewRightText = 0x7f01008d;

    public static final int meItemViewTitle = 0x7f01008c;

    public static final int messageNum = 0x7f010033;

    public static final int minHeight = 0x7f0100e6;

    public static final int minWidth = 0x7f0100e7;

    public static final int mode = 0x7f010017;

    public static final int multiChoiceItemLayout = 0x7f0100ae;

    /**
     * mutate_background (0x8a) is separate from riv_mutate_background (0x06). Both are kept
     * because each name needs its own id.
     */
    public static final int mutate_background = 0x7f01008a;

    public static final int nextFocusDown = 0x7f0100dd;

    public static final int nextFocusForward = 0x7f0100de;

    /**
     * The nextFocus ids are consecutive: Left 0xda, Right 0xdb, Up 0xdc, Down 0xdd and Forward
     * 0xde.
     */
    public static final int nextFocusLeft = 0x7f0100da;

    public static final int nextFocusRight = 0x7f0100db;

    public static final int nextFocusUp = 0x7f0100dc;

    public static final int numberPickerStyle = 0x7f010054;

    public static final int offsetWidth = 0x7f01011c;

    public static final int onClick = 0x7f0100eb;

    public static final int openOnTapEnabled = 0x7f01011b;

    public static final int oval = 0x7f01008b;

    public static final int overScrollFooter = 0x7f010117;

    public static final int overScrollHeader = 0x7f010116;

    public static final int overScrollMode = 0x7f0100ec;

    /**
     * padding (0xc1) comes first. The side ids follow at 0xc2 to 0xc5 in the order left, top,
     * right, bottom, while the fields here are declared bottom, left, right, top.
     */
    public static final int padding = 0x7f0100c1;

    public static final int paddingBottom = 0x7f0100c5;

    public static final int paddingLeft = 0x7f0100c2;

    public static final int paddingRight = 0x7f0100c4;

    public static final int paddingTop = 0x7f0100c3;

    public static final int pageColor = 0x7f01006a;

    public static final int persistentDrawingCache = 0x7f010103;

    /**
     * The pla column ids are 0xb9 to 0xbc: ColumnNumber, LandscapeColumnNumber, ColumnPaddingLeft
     * and ColumnPaddingRight.
     */
    public static final int plaColumnNumber = 0x7f0100b9;

    public static final int plaColumnPaddingLeft = 0x7f0100bb;

    public static final int plaColumnPaddingRight = 0x7f0100bc;

    public static final int plaLandscapeColumnNumber = 0x7f0100ba;

    public static final int progressLayout = 0x7f0100af;

    /**
     * radiuss (0x2e) and radius (0x6b) are two unrelated ids despite the near-identical names.
     * Neither can stand in for the other.
     */
    public static final int radiuss = 0x7f01002e;

    /**
     * ratio takes the very bottom of the range, low half 0x0000. Its neighbours roll_textSize and
     * roll_textColor hold 0x01 and 0x02.
     */
    public static final int ratio = 0x7f010000;

    public static final int ratioFixed = 0x7f01000e;

    public static final int requiresFadingEdge = 0x7f0100d8;

    public static final int rightButtonName = 0x7f01000d;

    public static final int rightConfig = 0x7f010048;

    public static final int rimColor = 0x7f010029;

    public static final int rimWidth = 0x7f01002a;

    public static final int riv_border_color = 0x7f010005;

    public static final int riv_border_width = 0x7f010004;

    public static final int riv_corner_radius = 0x7f010003;

    public static final int riv_mutate_background = 0x7f010006;

    public static final int riv_oval = 0x7f010007;

    public static final int roll_textColor = 0x7f010002;

    public static final int roll_textSize = 0x7f010001;

    public static final int rotate = 0x7f0100b4;

    public static final int rotation = 0x7f0100f2;

    public static final int rotationX = 0x7f0100f3;

    public static final int rotationY = 0x7f0100f4;

    /**
     * The round ids are consecutive from 0x4c: Color, ProgressColor, Width, then roundTextColor at
     * 0x4f and roundTextSize at 0x50.
     */
    public static final int roundColor = 0x7f01004c;

    public static final int roundProgressColor = 0x7f01004d;

    public static final int roundWidth = 0x7f01004e;

    /**
     * This field is declared before roundTextColor but holds the higher value (0x50 against 0x4f).
     * Don't reorder by value assuming the two match.
     */
    public static final int roundTextSize = 0x7f010050;

    public static final int roundTextColor = 0x7f01004f;

    public static final int textIsDisplayable = 0x7f010052;

    public static final int style = 0x7f010053;

    public static final int selectionDivider = 0x7f010056;

    public static final int selectionDividerHeight = 0x7f010057;

    public static final int selectionDividersDistance = 0x7f010058;

    public static final int virtualButtonPressedDrawable = 0x7f01005e;

    /**
     * The six vpi style ids are the one group here whose declaration order matches value order,
     * running 0x5f through 0x64.
     */
    public static final int vpiCirclePageIndicatorStyle = 0x7f01005f;

    public static final int vpiIconPageIndicatorStyle = 0x7f010060;

    public static final int vpiLinePageIndicatorStyle = 0x7f010061;

    public static final int vpiTitlePageIndicatorStyle = 0x7f010062;

    public static final int vpiTabPageIndicatorStyle = 0x7f010063;

    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010064;

    public static final int selectedColor = 0x7f010066;

    public static final int strokeWidth = 0x7f010067;

    public static final int unselectedColor = 0x7f010068;

    public static final int radius = 0x7f01006b;

    public static final int snap = 0x7f01006c;

    public static final int selectedBold = 0x7f010078;

    public static final int titlePadding = 0x7f010079;

    public static final int topPadding = 0x7f01007a;

    /**
     * The topbar ids take 0x80 to 0x87. IsLeftShow 0x80, Title 0x81 and SubTitle 0x82 come first,
     * then IsRightShow, RightImgRes, CenterImgRes and RightText, with RightClassName last at 0x87.
     */
    public static final int topbarSubTitle = 0x7f010082;

    public static final int topbarIsLeftShow = 0x7f010080;

    public static final int topbarIsRightShow = 0x7f010083;

    public static final int topbarTitle = 0x7f010081;

    public static final int topbarCenterImgRes = 0x7f010085;

    public static final int topbarRightImgRes = 0x7f010084;

    public static final int topbarRightText = 0x7f010086;

    public static final int topbarRightClassName = 0x7f010087;

    public static final int styleSmal = 0x7f010088;

    public static final int themeColor = 0x7f0100b1;

    public static final int listViewStyle = 0x7f0100b8;

    public static final int absListViewStyle = 0x7f0100b7;

    public static final int alertDialogTheme = 0x7f01009b;

    public static final int selectorEnabled = 0x7f010023;

    public static final int selectorDrawable = 0x7f010024;

    public static final int strokeColor = 0x7f01006d;

    public static final int saveEnabled = 0x7f0100e1;

    public static final int scaleX = 0x7f0100f5;

    public static final int scaleY = 0x7f0100f6;

    public static final int scrollX = 0x7f0100bf;

    public static final int scrollY = 0x7f0100c0;

    /**
     * The scroll-related ids fill 0xca to 0xd6. scrollbars is 0xca, scrollbarStyle 0xcb,
     * isScrollContainer 0xcc and fadeScrollbars 0xcd, then FadeDuration, DefaultDelayBeforeFade
     * and Size. The four thumb/track ids follow at 0xd1 to 0xd4, and the two AlwaysDraw ids sit at
     * 0xd5 and 0xd6.
     */
    public static final int scrollbarAlwaysDrawHorizontalTrack = 0x7f0100d5;

    public static final int scrollbarAlwaysDrawVerticalTrack = 0x7f0100d6;

    public static final int scrollbarDefaultDelayBeforeFade = 0x7f0100cf;

    public static final int scrollbarFadeDuration = 0x7f0100ce;

    public static final int scrollbarSize = 0x7f0100d0;

    public static final int scrollbarStyle = 0x7f0100cb;

    public static final int scrollbarThumbHorizontal = 0x7f0100d1;

    public static final int scrollbarThumbVertical = 0x7f0100d2;

    public static final int scrollbarTrackHorizontal = 0x7f0100d3;

    public static final int scrollbarTrackVertical = 0x7f0100d4;

    public static final int scrollbars = 0x7f0100ca;

    public static final int scrollingCache = 0x7f01010b;

    /**
     * sendcondRightConfig sits at 0x49, between rightConfig (0x48) and bottomConfig (0x4a). Its
     * name is spelled exactly as shown, and callers must use that exact name.
     */
    public static final int sendcondRightConfig = 0x7f010049;

    public static final int shadowDrawable = 0x7f01001f;

    public static final int shadowWidth = 0x7f010020;

    public static final int shape = 0x7f0100b3;

    public static final int singleChoiceItemLayout = 0x7f0100b0;

    public static final int slidingLayershadowDrawable = 0x7f010118;

    public static final int slidingLayershadowWidth = 0x7f010119;

    public static final int smoothScrollbar = 0x7f010110;

    public static final int solidColor = 0x7f010055;

    public static final int soundEffectsEnabled = 0x7f0100e8;

    public static final int spinSpeed = 0x7f01002b;

    public static final int splitMotionEvents = 0x7f010107;

    public static final int stackFromBottom = 0x7f01010a;

    /**
     * stickTo holds the highest value in the class, 0x7f01011d, just above offsetWidth (0x11c),
     * openOnTapEnabled (0x11b) and closeOnTapEnabled (0x11a). A new attribute placed after it
     * would start at 0x11e.
     */
    public static final int stickTo = 0x7f01011d;

    public static final int tag = 0x7f0100be;

    public static final int text = 0x7f010025;

    public static final int textAlignment = 0x7f0100fb;

    public static final int textColor = 0x7f010026;

    public static final int textDirection = 0x7f0100fa;

    public static final int textFilterEnabled = 0x7f01010c;

    public static final int textSize = 0x7f010027;

    public static final int topBright = 0x7f0100a8;

    public static final int topDark = 0x7f0100a9;

    public static final int touchModeAbove = 0x7f01001d;

    public static final int touchModeBehind = 0x7f01001e;

    public static final int transcriptMode = 0x7f01010d;

    /**
     * The transform ids are consecutive: alpha 0xed, translationX/Y 0xee and 0xef,
     * transformPivotX/Y 0xf0 and 0xf1, rotation 0xf2, rotationX/Y 0xf3 and 0xf4, and scaleX/Y 0xf5
     * and 0xf6.
     */
    public static final int transformPivotX = 0x7f0100f0;

    public static final int transformPivotY = 0x7f0100f1;

    public static final int translationX = 0x7f0100ee;

    public static final int translationY = 0x7f0100ef;

    public static final int verticalScrollbarPosition = 0x7f0100f7;

    public static final int viewAbove = 0x7f010018;

    public static final int viewBehind = 0x7f010019;

    public static final int visibility = 0x7f0100c8;

    /**
     * x (0xb5) and y (0xb6) have nothing to do with xRadius (0x0a) and yRadius (0x0b). The shared
     * letters do not make the ids adjacent or interchangeable.
     */
    public static final int x = 0x7f0100b5;

    public static final int xRadius = 0x7f01000a;

    public static final int y = 0x7f0100b6;

    /**
     * yRadius closes the class at 0x0b, one above xRadius. Like every field here it is read by
     * name, so its position last in the file carries no meaning.
     */
    public static final int yRadius = 0x7f01000b;
}

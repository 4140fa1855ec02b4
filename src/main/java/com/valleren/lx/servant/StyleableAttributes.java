/*
 * Holds attribute lookup tables for views. Each int[] lists attribute resource ids, and each int
 * constant prefixed with that array's name is a position within it. A view passes one array to
 * Context.obtainStyledAttributes, which returns a TypedArray whose entry i answers to the id at
 * position i. The view then reads values with the matching constants, for example
 * getColor(CircleImageView_border_color, fallback). Nothing here holds state or runs logic, so
 * correctness rests on every constant naming the position of its attribute in its own array, and
 * array order and constant values must change together.
 */
package com.valleren.lx.servant;

/**
 * Only static members are declared, so callers reach the tables through the class name. Arrays and
 * constants are listed alphabetically by name, not by position, so constant values jump around. To
 * find which id a constant selects, count into its array from zero.
 */
public final class StyleableAttributes {
	/**
	 * Eleven ids, so valid positions run 0 to 10, and the constants below cover each position
	 * once. Example: AbsListView_cacheColorHint is 6, which selects the seventh id, 0x7f01010e.
	 */
	public static final int[] AbsListView = { 0x7f010108, 0x7f010109,
			0x7f01010a, 0x7f01010b, 0x7f01010c, 0x7f01010d, 0x7f01010e,
			0x7f01010f, 0x7f010110, 0x7f010111, 0x7f010112 };
	/**
	 * Because these constants follow name order, cacheColorHint (6) is listed before listSelector
	 * (0), even though listSelector's id comes first in the array.
	 */
	public static final int AbsListView_cacheColorHint = 6;
	public static final int AbsListView_choiceMode = 9;
	public static final int AbsListView_drawSelectorOnTop = 1;
	public static final int AbsListView_fastScrollAlwaysVisible = 10;
	public static final int AbsListView_fastScrollEnabled = 7;
	public static final int AbsListView_listSelector = 0;
	public static final int AbsListView_scrollingCache = 3;
	public static final int AbsListView_smoothScrollbar = 8;
	public static final int AbsListView_stackFromBottom = 2;
	public static final int AbsListView_textFilterEnabled = 4;
	public static final int AbsListView_transcriptMode = 5;
	/**
	 * Seventeen ids with positions 0 to 16. The ids jump from 0x7f0100a0 to 0x7f0100a3, so
	 * position 3 (AlertDialog_centerBright) maps to 0x7f0100a3, not 0x7f0100a1. Ids need not be
	 * consecutive, which is why a position must be counted in the array rather than computed from
	 * the first id.
	 */
	public static final int[] AlertDialog = { 0x7f01009e, 0x7f01009f,
			0x7f0100a0, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6,
			0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab,
			0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0 };
	public static final int AlertDialog_bottomBright = 0;
	public static final int AlertDialog_bottomDark = 1;
	public static final int AlertDialog_bottomMedium = 2;
	public static final int AlertDialog_centerBright = 3;
	public static final int AlertDialog_centerDark = 4;
	public static final int AlertDialog_centerMedium = 5;
	public static final int AlertDialog_fullBright = 6;
	public static final int AlertDialog_fullDark = 7;
	/**
	 * The bright, dark and medium constants take positions 0 to 9 and the layout constants take 10
	 * to 16, following array order rather than the order of this list.
	 */
	public static final int AlertDialog_horizontalProgressLayout = 10;
	public static final int AlertDialog_layout = 11;
	public static final int AlertDialog_listItemLayout = 12;
	public static final int AlertDialog_listLayout = 13;
	public static final int AlertDialog_multiChoiceItemLayout = 14;
	public static final int AlertDialog_progressLayout = 15;
	public static final int AlertDialog_singleChoiceItemLayout = 16;
	public static final int AlertDialog_topBright = 8;
	public static final int AlertDialog_topDark = 9;
	/**
	 * A one-element array has a single valid position, 0, and a TypedArray built from it answers
	 * for that one attribute only.
	 */
	public static final int[] ChatRoomPeopleBar = { 0x7f010008 };
	public static final int ChatRoomPeopleBar_appearenceSide = 0;
	/**
	 * Positions 0 and 1 select 0x7f01007e and 0x7f01007f. RoundedImageView lists the same two ids
	 * at positions 6 and 7, so the same attribute has a different index in each table. Reading
	 * with CircleImageView_border_color (1) from a RoundedImageView TypedArray returns position 1,
	 * the riv_corner_radius entry, instead.
	 */
	public static final int[] CircleImageView = { 0x7f01007e, 0x7f01007f };
	public static final int CircleImageView_border_color = 1;
	public static final int CircleImageView_border_width = 0;
	/**
	 * Entries from android.R.attr come first, and their constants carry an android_ prefix:
	 * orientation at 0, background at 1. App ids follow from position 2. 0x7f010065 sits at 2 here
	 * but at 1 in LinePageIndicator, so a shared id still needs the index constant of the table
	 * the TypedArray came from.
	 */
	public static final int[] CirclePageIndicator = { android.R.attr.orientation,
			android.R.attr.background, 0x7f010065, 0x7f010067, 0x7f010069,
			0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d };
	public static final int CirclePageIndicator_android_background = 1;
	public static final int CirclePageIndicator_android_orientation = 0;
	public static final int CirclePageIndicator_centered = 2;
	public static final int CirclePageIndicator_fillColor = 4;
	public static final int CirclePageIndicator_pageColor = 5;
	public static final int CirclePageIndicator_radius = 6;
	public static final int CirclePageIndicator_snap = 7;
	public static final int CirclePageIndicator_strokeColor = 8;
	/**
	 * Position 3 selects 0x7f010067, which LinePageIndicator also places at position 3.
	 */
	public static final int CirclePageIndicator_strokeWidth = 3;
	public static final int[] CircularImage = { 0x7f010009 };
	public static final int CircularImage_isSquare = 0;
	/**
	 * Three ids with positions 0 to 2; barHeight takes 0 although it is listed second among these
	 * constants.
	 */
	public static final int[] CommonProgressBar = { 0x7f01000f, 0x7f010010,
			0x7f010011 };
	public static final int CommonProgressBar_backgroundImage = 1;
	public static final int CommonProgressBar_barHeight = 0;
	public static final int CommonProgressBar_foregroundImage = 2;
	/**
	 * Five ids with positions 0 to 4, each claimed by one constant. imgAlreadyAdded (3) and
	 * imgAlreadyAdded123 (4) are separate entries that select different ids.
	 */
	public static final int[] ContactRequestStatusButton = { 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016 };
	public static final int ContactRequestStatusButton_imgAdd = 1;
	public static final int ContactRequestStatusButton_imgAlreadyAdded = 3;
	public static final int ContactRequestStatusButton_imgAlreadyAdded123 = 4;
	public static final int ContactRequestStatusButton_imgWaittingForFriendPermit = 2;
	public static final int ContactRequestStatusButton_imgWaittingForUserPermit = 0;
	public static final int[] CustomProgressbar = { 0x7f010033 };
	public static final int CustomProgressbar_messageNum = 0;
	public static final int[] CustomSelectionBar = { 0x7f01000c, 0x7f01000d,
			0x7f01000e };
	public static final int CustomSelectionBar_leftButtonName = 0;
	public static final int CustomSelectionBar_ratioFixed = 2;
	public static final int CustomSelectionBar_rightButtonName = 1;
	public static final int[] FunItemView = { 0x7f010047, 0x7f010048,
			0x7f010049, 0x7f01004a, 0x7f01004b };
	public static final int FunItemView_bottomConfig = 3;
	public static final int FunItemView_leftConfig = 0;
	public static final int FunItemView_mainBackgroud = 4;
	public static final int FunItemView_rightConfig = 1;
	public static final int FunItemView_sendcondRightConfig = 2;
	/**
	 * Background from android.R.attr sits at 0, so app ids begin at 1. selectedColor at 2 selects
	 * 0x7f010066, the same id that TitlePageIndicator places at 3 and UnderlinePageIndicator
	 * places at 1.
	 */
	public static final int[] LinePageIndicator = { android.R.attr.background,
			0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f01006e,
			0x7f01006f };
	public static final int LinePageIndicator_android_background = 0;
	public static final int LinePageIndicator_centered = 1;
	public static final int LinePageIndicator_gapWidth = 6;
	public static final int LinePageIndicator_lineWidth = 5;
	public static final int LinePageIndicator_selectedColor = 2;
	public static final int LinePageIndicator_strokeWidth = 3;
	public static final int LinePageIndicator_unselectedColor = 4;
	/**
	 * This table, like View, ViewGroup, AbsListView and SlidingLayer, is one unbroken run of
	 * consecutive ids with no android.R.attr entry. A TypedArray built from it therefore has no
	 * position for any android.R.attr id.
	 */
	public static final int[] ListView = { 0x7f010113, 0x7f010114, 0x7f010115,
			0x7f010116, 0x7f010117 };
	public static final int ListView_dividerHeight = 0;
	public static final int ListView_footerDividersEnabled = 2;
	public static final int ListView_headerDividersEnabled = 1;
	public static final int ListView_overScrollFooter = 4;
	public static final int ListView_overScrollHeader = 3;
	/**
	 * Seven ids with positions 0 to 6. Title at 0 and rightText at 1 come first in the array,
	 * though they sort last in the list below.
	 */
	public static final int[] MeItemView = { 0x7f01008c, 0x7f01008d,
			0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092 };
	public static final int MeItemView_meItemViewLeftImageRes = 4;
	public static final int MeItemView_meItemViewMessageNum = 2;
	public static final int MeItemView_meItemViewMessageType = 3;
	public static final int MeItemView_meItemViewRightImage1Res = 5;
	public static final int MeItemView_meItemViewRightImage2Res = 6;
	public static final int MeItemView_meItemViewRightText = 1;
	public static final int MeItemView_meItemViewTitle = 0;
	/**
	 * Ten ids with positions 0 to 9. The internal size constants occupy 4 to 7 in the order
	 * minHeight, maxHeight, minWidth, maxWidth.
	 */
	public static final int[] NumberPicker = { 0x7f010055, 0x7f010056,
			0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
			0x7f01005c, 0x7f01005d, 0x7f01005e };
	public static final int NumberPicker_internalLayout = 8;
	public static final int NumberPicker_internalMaxHeight = 5;
	public static final int NumberPicker_internalMaxWidth = 7;
	public static final int NumberPicker_internalMinHeight = 4;
	public static final int NumberPicker_internalMinWidth = 6;
	public static final int NumberPicker_selectionDivider = 1;
	public static final int NumberPicker_selectionDividerHeight = 2;
	public static final int NumberPicker_selectionDividersDistance = 3;
	public static final int NumberPicker_solidColor = 0;
	public static final int NumberPicker_virtualButtonPressedDrawable = 9;
	/**
	 * foregroundColor is 0 and backgroundColor is 1, the reverse of their listed order, so
	 * swapping the values would swap the colours that are read.
	 */
	public static final int[] PieProgress = { 0x7f010031, 0x7f010032 };
	public static final int PieProgress_backgroundColor = 1;
	public static final int PieProgress_foregroundColor = 0;
	/**
	 * Four ids with positions 0 to 3: the two column counts at 0 and 1, then the two column
	 * paddings at 2 and 3.
	 */
	public static final int[] PinterestLikeAdapterView = { 0x7f0100b9,
			0x7f0100ba, 0x7f0100bb, 0x7f0100bc };
	public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
	public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
	public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
	public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
	/**
	 * Twelve ids with positions 0 to 11. For example, ProgressWheel_radiuss (9) selects
	 * 0x7f01002e.
	 */
	public static final int[] ProgressWheel = { 0x7f010025, 0x7f010026,
			0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
			0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030 };
	public static final int ProgressWheel_barColor = 3;
	public static final int ProgressWheel_barLength = 11;
	public static final int ProgressWheel_barWidth = 10;
	public static final int ProgressWheel_circleColor = 8;
	public static final int ProgressWheel_delayMillis = 7;
	public static final int ProgressWheel_radiuss = 9;
	public static final int ProgressWheel_rimColor = 4;
	public static final int ProgressWheel_rimWidth = 5;
	public static final int ProgressWheel_spinSpeed = 6;
	public static final int ProgressWheel_text = 0;
	public static final int ProgressWheel_textColor = 1;
	public static final int ProgressWheel_textSize = 2;
	/**
	 * Nineteen ids with positions 0 to 18, the longest table after View. Example:
	 * PullToRefresh_ptrMode is 4, which selects the fifth id, 0x7f010038.
	 */
	public static final int[] PullToRefresh = { 0x7f010034, 0x7f010035,
			0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
			0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
			0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
			0x7f010045, 0x7f010046 };
	/**
	 * The ptrDrawable constants are split across the table: plain, start and end sit at 6 to 8,
	 * while top and bottom sit at 17 and 18.
	 */
	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	public static final int PullToRefresh_ptrAnimationStyle = 12;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_ptrDrawableBottom = 18;
	public static final int PullToRefresh_ptrDrawableEnd = 8;
	public static final int PullToRefresh_ptrDrawableStart = 7;
	public static final int PullToRefresh_ptrDrawableTop = 17;
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrOverScroll = 9;
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	public static final int[] RollingLayout = { 0x7f010001, 0x7f010002 };
	public static final int RollingLayout_roll_textColor = 1;
	public static final int RollingLayout_roll_textSize = 0;
	/**
	 * Three ids; RotateImageView_x and RotateImageView_y take positions 1 and 2, after rotate at
	 * 0.
	 */
	public static final int[] RotateImageView = { 0x7f0100b4, 0x7f0100b5,
			0x7f0100b6 };
	public static final int RotateImageView_rotate = 0;
	public static final int RotateImageView_x = 1;
	public static final int RotateImageView_y = 2;
	/**
	 * Eight ids with positions 0 to 7. For example, RoundProgressBar_max at 5 selects 0x7f010051.
	 */
	public static final int[] RoundProgressBar = { 0x7f01004c, 0x7f01004d,
			0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
			0x7f010053 };
	public static final int RoundProgressBar_max = 5;
	public static final int RoundProgressBar_roundColor = 0;
	public static final int RoundProgressBar_roundProgressColor = 1;
	public static final int RoundProgressBar_roundTextColor = 3;
	public static final int RoundProgressBar_roundTextSize = 4;
	public static final int RoundProgressBar_roundWidth = 2;
	public static final int RoundProgressBar_style = 7;
	public static final int RoundProgressBar_textIsDisplayable = 6;
	public static final int[] RoundRectImage = { 0x7f01000a, 0x7f01000b };
	public static final int RoundRectImage_xRadius = 0;
	public static final int RoundRectImage_yRadius = 1;
	/**
	 * Eleven entries with positions 0 to 10: android.R.attr.scaleType at 0, then two groups of app
	 * ids. The riv_ constants (1 to 5) and the unprefixed corner_radius, border_width,
	 * border_color, mutate_background and oval constants (6 to 10) select different ids. A value
	 * set under one name is therefore not returned when reading with the other.
	 */
	public static final int[] RoundedImageView = { android.R.attr.scaleType,
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f01007e, 0x7f01007f, 0x7f010089, 0x7f01008a, 0x7f01008b };
	public static final int RoundedImageView_android_scaleType = 0;
	public static final int RoundedImageView_border_color = 7;
	public static final int RoundedImageView_border_width = 6;
	public static final int RoundedImageView_corner_radius = 8;
	public static final int RoundedImageView_mutate_background = 9;
	public static final int RoundedImageView_oval = 10;
	public static final int RoundedImageView_riv_border_color = 3;
	public static final int RoundedImageView_riv_border_width = 2;
	public static final int RoundedImageView_riv_corner_radius = 1;
	public static final int RoundedImageView_riv_mutate_background = 4;
	public static final int RoundedImageView_riv_oval = 5;
	/**
	 * Six consecutive ids with positions 0 to 5. The first id directly follows the last id of
	 * ListView.
	 */
	public static final int[] SlidingLayer = { 0x7f010118, 0x7f010119,
			0x7f01011a, 0x7f01011b, 0x7f01011c, 0x7f01011d };
	public static final int SlidingLayer_closeOnTapEnabled = 2;
	public static final int SlidingLayer_offsetWidth = 4;
	public static final int SlidingLayer_openOnTapEnabled = 3;
	public static final int SlidingLayer_slidingLayershadowDrawable = 0;
	public static final int SlidingLayer_slidingLayershadowWidth = 1;
	public static final int SlidingLayer_stickTo = 5;
	/**
	 * Fourteen ids with positions 0 to 13. mode at 0 and the viewAbove/viewBehind pair at 1 and 2
	 * come before behindOffset and behindWidth at 3 and 4.
	 */
	public static final int[] SlidingMenu = { 0x7f010017, 0x7f010018,
			0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
			0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
			0x7f010023, 0x7f010024 };
	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_fadeDegree = 11;
	public static final int SlidingMenu_fadeEnabled = 10;
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_selectorDrawable = 13;
	public static final int SlidingMenu_selectorEnabled = 12;
	public static final int SlidingMenu_shadowDrawable = 8;
	public static final int SlidingMenu_shadowWidth = 9;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_touchModeBehind = 7;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;
	public static final int[] SquareRelativeLayoutRatio = { 0x7f010000 };
	public static final int SquareRelativeLayoutRatio_ratio = 0;
	/**
	 * Three android.R.attr entries lead: textSize at 0, textColor at 1 and background at 2, so app
	 * ids start at 3. There are fifteen entries in all, positions 0 to 14, and topPadding (14)
	 * selects the last id, 0x7f01007a.
	 */
	public static final int[] TitlePageIndicator = { android.R.attr.textSize,
			android.R.attr.textColor, android.R.attr.background, 0x7f010066,
			0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074,
			0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079,
			0x7f01007a };
	public static final int TitlePageIndicator_android_background = 2;
	public static final int TitlePageIndicator_android_textColor = 1;
	public static final int TitlePageIndicator_android_textSize = 0;
	public static final int TitlePageIndicator_clipPadding = 4;
	public static final int TitlePageIndicator_footerColor = 5;
	public static final int TitlePageIndicator_footerIndicatorHeight = 8;
	public static final int TitlePageIndicator_footerIndicatorStyle = 7;
	public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
	public static final int TitlePageIndicator_footerLineHeight = 6;
	public static final int TitlePageIndicator_footerPadding = 10;
	public static final int TitlePageIndicator_linePosition = 11;
	public static final int TitlePageIndicator_selectedBold = 12;
	public static final int TitlePageIndicator_selectedColor = 3;
	public static final int TitlePageIndicator_titlePadding = 13;
	public static final int TitlePageIndicator_topPadding = 14;
	/**
	 * Nine entries with positions 0 to 8: android.R.attr.background at 0, then app ids.
	 * topbarRightClassName (8) selects the last id, 0x7f010087.
	 */
	public static final int[] TopBar = { android.R.attr.background, 0x7f010080,
			0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085,
			0x7f010086, 0x7f010087 };
	public static final int TopBar_android_background = 0;
	public static final int TopBar_topbarCenterImgRes = 6;
	public static final int TopBar_topbarIsLeftShow = 1;
	public static final int TopBar_topbarIsRightShow = 4;
	public static final int TopBar_topbarRightClassName = 8;
	public static final int TopBar_topbarRightImgRes = 5;
	public static final int TopBar_topbarRightText = 7;
	public static final int TopBar_topbarSubTitle = 3;
	public static final int TopBar_topbarTitle = 2;
	/**
	 * Five entries: background at 0, selectedColor at 1 (sharing id 0x7f010066 with the other page
	 * indicator tables), then fades, fadeDelay and fadeLength at 2 to 4.
	 */
	public static final int[] UnderlinePageIndicator = {
			android.R.attr.background, 0x7f010066, 0x7f01007b, 0x7f01007c,
			0x7f01007d };
	public static final int UnderlinePageIndicator_android_background = 0;
	public static final int UnderlinePageIndicator_fadeDelay = 3;
	public static final int UnderlinePageIndicator_fadeLength = 4;
	public static final int UnderlinePageIndicator_fades = 2;
	public static final int UnderlinePageIndicator_selectedColor = 1;
	/**
	 * Five ids; UpperTabText takes position 0 and UpperTabPosition takes 4, the last.
	 */
	public static final int[] UpperTabView = { 0x7f010093, 0x7f010094,
			0x7f010095, 0x7f010096, 0x7f010097 };
	public static final int UpperTabView_UpperTabNum = 1;
	public static final int UpperTabView_UpperTabNumShow = 2;
	public static final int UpperTabView_UpperTabPosition = 4;
	public static final int UpperTabView_UpperTabSelected = 3;
	public static final int UpperTabView_UpperTabText = 0;
	/**
	 * Sixty-five consecutive ids, 0x7f0100bd through 0x7f0100fd, so positions run 0 to 64 and each
	 * constant equals its id minus 0x7f0100bd. Example: View_padding is 4, giving 0x7f0100c1, and
	 * View_accessibilityFocusable is 64, the last id. Every position from 0 to 64 has exactly one
	 * constant.
	 */
	public static final int[] View = { 0x7f0100bd, 0x7f0100be, 0x7f0100bf,
			0x7f0100c0, 0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4,
			0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8, 0x7f0100c9,
			0x7f0100ca, 0x7f0100cb, 0x7f0100cc, 0x7f0100cd, 0x7f0100ce,
			0x7f0100cf, 0x7f0100d0, 0x7f0100d1, 0x7f0100d2, 0x7f0100d3,
			0x7f0100d4, 0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8,
			0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd,
			0x7f0100de, 0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2,
			0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7,
			0x7f0100e8, 0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec,
			0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 0x7f0100f0, 0x7f0100f1,
			0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5, 0x7f0100f6,
			0x7f0100f7, 0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb,
			0x7f0100fc, 0x7f0100fd };
	/**
	 * Name order puts View_accessibilityFocusable (64) ahead of View_id (0), so list order says
	 * nothing about position.
	 */
	public static final int View_accessibilityFocusable = 64;
	public static final int View_alpha = 48;
	public static final int View_clickable = 34;
	public static final int View_contentDescription = 45;
	public static final int View_drawingCacheQuality = 38;
	public static final int View_duplicateParentState = 40;
	public static final int View_fadeScrollbars = 16;
	public static final int View_fadingEdge = 26;
	public static final int View_fadingEdgeLength = 28;
	public static final int View_filterTouchesWhenObscured = 37;
	public static final int View_fitsSystemWindows = 12;
	public static final int View_focusable = 9;
	public static final int View_focusableInTouchMode = 10;
	public static final int View_hapticFeedbackEnabled = 44;
	public static final int View_id = 0;
	public static final int View_importantForAccessibility = 63;
	public static final int View_isScrollContainer = 15;
	public static final int View_keepScreenOn = 39;
	public static final int View_layerType = 59;
	public static final int View_layoutDirection = 60;
	public static final int View_longClickable = 35;
	public static final int View_minHeight = 41;
	public static final int View_minWidth = 42;
	public static final int View_nextFocusDown = 32;
	public static final int View_nextFocusForward = 33;
	public static final int View_nextFocusLeft = 29;
	public static final int View_nextFocusRight = 30;
	public static final int View_nextFocusUp = 31;
	public static final int View_onClick = 46;
	public static final int View_overScrollMode = 47;
	public static final int View_padding = 4;
	public static final int View_paddingBottom = 8;
	public static final int View_paddingLeft = 5;
	public static final int View_paddingRight = 7;
	public static final int View_paddingTop = 6;
	public static final int View_requiresFadingEdge = 27;
	public static final int View_rotation = 53;
	public static final int View_rotationX = 54;
	public static final int View_rotationY = 55;
	public static final int View_saveEnabled = 36;
	public static final int View_scaleX = 56;
	public static final int View_scaleY = 57;
	public static final int View_scrollX = 2;
	public static final int View_scrollY = 3;
	public static final int View_scrollbarAlwaysDrawHorizontalTrack = 24;
	public static final int View_scrollbarAlwaysDrawVerticalTrack = 25;
	public static final int View_scrollbarDefaultDelayBeforeFade = 18;
	public static final int View_scrollbarFadeDuration = 17;
	public static final int View_scrollbarSize = 19;
	public static final int View_scrollbarStyle = 14;
	public static final int View_scrollbarThumbHorizontal = 20;
	public static final int View_scrollbarThumbVertical = 21;
	public static final int View_scrollbarTrackHorizontal = 22;
	public static final int View_scrollbarTrackVertical = 23;
	public static final int View_scrollbars = 13;
	public static final int View_soundEffectsEnabled = 43;
	public static final int View_tag = 1;
	public static final int View_textAlignment = 62;
	public static final int View_textDirection = 61;
	public static final int View_transformPivotX = 51;
	public static final int View_transformPivotY = 52;
	public static final int View_translationX = 49;
	public static final int View_translationY = 50;
	public static final int View_verticalScrollbarPosition = 58;
	public static final int View_visibility = 11;
	/**
	 * Ten consecutive ids with positions 0 to 9. The first id directly follows View's last id.
	 */
	public static final int[] ViewGroup = { 0x7f0100fe, 0x7f0100ff, 0x7f010100,
			0x7f010101, 0x7f010102, 0x7f010103, 0x7f010104, 0x7f010105,
			0x7f010106, 0x7f010107 };
	public static final int ViewGroup_addStatesFromChildren = 7;
	public static final int ViewGroup_alwaysDrawnWithCache = 6;
	public static final int ViewGroup_animateLayoutChanges = 0;
	public static final int ViewGroup_animationCache = 4;
	public static final int ViewGroup_clipChildren = 1;
	public static final int ViewGroup_clipToPadding = 2;
	public static final int ViewGroup_descendantFocusability = 8;
	public static final int ViewGroup_layoutAnimation = 3;
	public static final int ViewGroup_persistentDrawingCache = 5;
	public static final int ViewGroup_splitMotionEvents = 9;
	/**
	 * Six ids with positions 0 to 5; the title constant takes 3 and the tab constant takes 4,
	 * which is not their alphabetical order.
	 */
	public static final int[] ViewPagerIndicator = { 0x7f01005f, 0x7f010060,
			0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064 };
	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
	public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
	public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
	public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
	public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	/**
	 * A single id, so VoiceView_styleSmal at 0 is the only valid index.
	 */
	public static final int[] VoiceView = { 0x7f010088 };
	public static final int VoiceView_styleSmal = 0;
	/**
	 * A lowercase name sorts after every uppercase name, which is why this table comes last. It
	 * holds three ids: themeColor at 0, isOpen at 1 and shape at 2.
	 */
	public static final int[] slideswitch = { 0x7f0100b1, 0x7f0100b2,
			0x7f0100b3 };
	public static final int slideswitch_isOpen = 1;
	public static final int slideswitch_shape = 2;
	public static final int slideswitch_themeColor = 0;
}

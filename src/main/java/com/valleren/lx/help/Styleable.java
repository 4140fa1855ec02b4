/*
 * Holds fixed tables of integer ids: one int array per named group, each paired with int constants
 * whose values are positions in the array of the same prefix. A caller that holds a group's array
 * picks one entry through the matching constant. For example,
 * AbsListView[AbsListView_listSelector] is position 0, the first id listed. There are no methods
 * or instance state, and every array here lists its ids in ascending order. A constant means
 * nothing on its own, so inserting or removing an entry in an array shifts the meaning of every
 * later constant in that group, and they must all be renumbered together.
 */
package com.valleren.lx.help;

/**
 * Declared final and holding only static fields, so every table is reached through the class name
 * and no instance is ever needed.
 */
public final class Styleable {
	/**
	 * Constants in each group are declared in alphabetical order, not index order, so their values
	 * look shuffled. The array decides the meaning: AbsListView_cacheColorHint = 6 selects the
	 * seventh id, 2130772238.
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
	 * Eleven ids at positions 0 through 10, and each position is claimed by exactly one
	 * AbsListView_ constant above. The array length must stay one more than the largest index,
	 * AbsListView_fastScrollAlwaysVisible = 10, or that constant would read past the end.
	 */
	public static final int[] AbsListView = { 2130772232, 2130772233,
			2130772234, 2130772235, 2130772236, 2130772237, 2130772238,
			2130772239, 2130772240, 2130772241, 2130772242 };
	public static final int AlertDialog_bottomBright = 0;
	public static final int AlertDialog_bottomDark = 1;
	public static final int AlertDialog_bottomMedium = 2;
	public static final int AlertDialog_centerBright = 3;
	public static final int AlertDialog_centerDark = 4;
	public static final int AlertDialog_centerMedium = 5;
	public static final int AlertDialog_fullBright = 6;
	public static final int AlertDialog_fullDark = 7;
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
	 * Seventeen entries whose ids skip from 2130772128 to 2130772131 while the positions stay
	 * contiguous. Positions count entries, not id gaps, so AlertDialog_centerBright = 3 reads
	 * 2130772131, not 2130772129.
	 */
	public static final int[] AlertDialog = { 2130772126, 2130772127,
			2130772128, 2130772131, 2130772132, 2130772133, 2130772134,
			2130772135, 2130772136, 2130772137, 2130772138, 2130772139,
			2130772140, 2130772141, 2130772142, 2130772143, 2130772144 };
	/**
	 * A one-entry group, so 0 is the only valid position; any other index constant for this array
	 * would fall outside it.
	 */
	public static final int ChatRoomPeopleBar_appearenceSide = 0;
	public static final int[] ChatRoomPeopleBar = { 2130771976 };
	/**
	 * These two positions hold the same ids that RoundedImageView lists at positions 6 and 7. Here
	 * border_width is 0 and border_color is 1, but there they are 6 and 7, so each group needs its
	 * own index constant for the shared id.
	 */
	public static final int CircleImageView_border_color = 1;
	public static final int CircleImageView_border_width = 0;
	public static final int[] CircleImageView = { 2130772094, 2130772095 };
	/**
	 * Entries whose constants carry the android_ prefix take the lowest positions, 0 and 1, ahead
	 * of the group's own ids. The same holds in every group here that mixes the two kinds.
	 */
	public static final int CirclePageIndicator_android_background = 1;
	public static final int CirclePageIndicator_android_orientation = 0;
	public static final int CirclePageIndicator_centered = 2;
	public static final int CirclePageIndicator_fillColor = 4;
	public static final int CirclePageIndicator_pageColor = 5;
	public static final int CirclePageIndicator_radius = 6;
	public static final int CirclePageIndicator_snap = 7;
	public static final int CirclePageIndicator_strokeColor = 8;
	public static final int CirclePageIndicator_strokeWidth = 3;
	/**
	 * The shared ids 2130772069 and 2130772071 sit at positions 2 and 3 here, but at positions 1
	 * and 3 in LinePageIndicator. The id at 2130772070, which LinePageIndicator keeps between
	 * them, is absent here, which is why centered is 2 in this group but 1 there.
	 */
	public static final int[] CirclePageIndicator = { 16842948, 16842964,
			2130772069, 2130772071, 2130772073, 2130772074, 2130772075,
			2130772076, 2130772077 };
	/**
	 * A single entry at position 0.
	 */
	public static final int CircularImage_isSquare = 0;
	public static final int[] CircularImage = { 2130771977 };
	/**
	 * backgroundImage takes position 1 even though barHeight, at 0, is declared after it; the
	 * array order fixes which id each reads.
	 */
	public static final int CommonProgressBar_backgroundImage = 1;
	public static final int CommonProgressBar_barHeight = 0;
	public static final int CommonProgressBar_foregroundImage = 2;
	public static final int[] CommonProgressBar = { 2130771983, 2130771984,
			2130771985 };
	/**
	 * Five contiguous ids from 2130771986; each constant's value added to that first id gives the
	 * id it selects, e.g. imgAlreadyAdded = 3 gives 2130771989.
	 */
	public static final int ContactRequestStatusButton_imgAdd = 1;
	public static final int ContactRequestStatusButton_imgAlreadyAdded = 3;
	public static final int ContactRequestStatusButton_imgAlreadyAdded123 = 4;
	public static final int ContactRequestStatusButton_imgWaittingForFriendPermit = 2;
	public static final int ContactRequestStatusButton_imgWaittingForUserPermit = 0;
	public static final int[] ContactRequestStatusButton = { 2130771986,
			2130771987, 2130771988, 2130771989, 2130771990 };
	/**
	 * A single entry at position 0.
	 */
	public static final int CustomProgressbar_messageNum = 0;
	public static final int[] CustomProgressbar = { 2130772019 };
	/**
	 * ratioFixed is position 2, the last of the three ids, although it is declared between the two
	 * button-name constants.
	 */
	public static final int CustomSelectionBar_leftButtonName = 0;
	public static final int CustomSelectionBar_ratioFixed = 2;
	public static final int CustomSelectionBar_rightButtonName = 1;
	public static final int[] CustomSelectionBar = { 2130771980, 2130771981,
			2130771982 };
	public static final int ExtendedListView_scrollBarPanel = 0;
	public static final int ExtendedListView_scrollBarPanelInAnimation = 1;
	public static final int ExtendedListView_scrollBarPanelOutAnimation = 2;
	public static final int[] ExtendedListView = { 2130772258, 2130772259,
			2130772260 };
	/**
	 * Five contiguous ids from 2130772039, with leftConfig at 0 through mainBackgroud at 4, the
	 * last position.
	 */
	public static final int FunItemView_bottomConfig = 3;
	public static final int FunItemView_leftConfig = 0;
	public static final int FunItemView_mainBackgroud = 4;
	public static final int FunItemView_rightConfig = 1;
	public static final int FunItemView_sendcondRightConfig = 2;
	public static final int[] FunItemView = { 2130772039, 2130772040,
			2130772041, 2130772042, 2130772043 };
	/**
	 * The position 0 entry is the one id this group shares with four other groups here
	 * (CirclePageIndicator at 1, TitlePageIndicator at 2, TopBar at 0, UnderlinePageIndicator at
	 * 0).
	 */
	public static final int LinePageIndicator_android_background = 0;
	public static final int LinePageIndicator_centered = 1;
	public static final int LinePageIndicator_gapWidth = 6;
	public static final int LinePageIndicator_lineWidth = 5;
	public static final int LinePageIndicator_selectedColor = 2;
	public static final int LinePageIndicator_strokeWidth = 3;
	public static final int LinePageIndicator_unselectedColor = 4;
	/**
	 * Ids at positions 1 to 4 run without a gap, then jump to 2130772078 for lineWidth at 5 and
	 * gapWidth at 6; the jump does not affect the indices, which stay contiguous.
	 */
	public static final int[] LinePageIndicator = { 16842964, 2130772069,
			2130772070, 2130772071, 2130772072, 2130772078, 2130772079 };
	/**
	 * Five contiguous ids starting at 2130772243, one past the last id of AbsListView;
	 * dividerHeight is position 0 and overScrollFooter the last, 4.
	 */
	public static final int ListView_dividerHeight = 0;
	public static final int ListView_footerDividersEnabled = 2;
	public static final int ListView_headerDividersEnabled = 1;
	public static final int ListView_overScrollFooter = 4;
	public static final int ListView_overScrollHeader = 3;
	public static final int[] ListView = { 2130772243, 2130772244, 2130772245,
			2130772246, 2130772247 };
	/**
	 * Seven contiguous ids from 2130772108; meItemViewRightImage2Res = 6 selects the last one,
	 * 2130772114.
	 */
	public static final int MeItemView_meItemViewLeftImageRes = 4;
	public static final int MeItemView_meItemViewMessageNum = 2;
	public static final int MeItemView_meItemViewMessageType = 3;
	public static final int MeItemView_meItemViewRightImage1Res = 5;
	public static final int MeItemView_meItemViewRightImage2Res = 6;
	public static final int MeItemView_meItemViewRightText = 1;
	public static final int MeItemView_meItemViewTitle = 0;
	public static final int[] MeItemView = { 2130772108, 2130772109,
			2130772110, 2130772111, 2130772112, 2130772113, 2130772114 };
	/**
	 * Ten positions, 0 through 9; virtualButtonPressedDrawable = 9 is the highest and selects the
	 * last id, 2130772062.
	 */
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
	public static final int[] NumberPicker = { 2130772053, 2130772054,
			2130772055, 2130772056, 2130772057, 2130772058, 2130772059,
			2130772060, 2130772061, 2130772062 };
	/**
	 * Eight contiguous ids from 2130772261; closedHandle = 7 selects 2130772268, the last.
	 */
	public static final int Panel_animationDuration = 0;
	public static final int Panel_closedHandle = 7;
	public static final int Panel_content = 3;
	public static final int Panel_handle = 2;
	public static final int Panel_linearFlying = 4;
	public static final int Panel_openedHandle = 6;
	public static final int Panel_position = 1;
	public static final int Panel_weight = 5;
	public static final int[] Panel = { 2130772261, 2130772262, 2130772263,
			2130772264, 2130772265, 2130772266, 2130772267, 2130772268 };
	/**
	 * foregroundColor comes first at position 0 and backgroundColor second at 1, the reverse of
	 * their declaration order.
	 */
	public static final int PieProgress_backgroundColor = 1;
	public static final int PieProgress_foregroundColor = 0;
	public static final int[] PieProgress = { 2130772017, 2130772018 };
	/**
	 * Four contiguous ids from 2130772153; plaColumnPaddingRight = 3 selects the last, 2130772156.
	 */
	public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
	public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
	public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
	public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
	public static final int[] PinterestLikeAdapterView = { 2130772153,
			2130772154, 2130772155, 2130772156 };
	/**
	 * Twelve contiguous ids from 2130772005. barLength = 11 selects 2130772016, the last, while
	 * text, declared tenth, is position 0.
	 */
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
	public static final int[] ProgressWheel = { 2130772005, 2130772006,
			2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
			2130772012, 2130772013, 2130772014, 2130772015, 2130772016 };
	/**
	 * Nineteen contiguous ids, so an index plus 2130772020 gives its id. ptrAdapterViewBackground
	 * = 16 selects 2130772036, and ptrDrawableBottom = 18 is the last position.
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
	public static final int[] PullToRefresh = { 2130772020, 2130772021,
			2130772022, 2130772023, 2130772024, 2130772025, 2130772026,
			2130772027, 2130772028, 2130772029, 2130772030, 2130772031,
			2130772032, 2130772033, 2130772034, 2130772035, 2130772036,
			2130772037, 2130772038 };
	/**
	 * roll_textSize is position 0 and roll_textColor position 1, opposite to their declaration
	 * order.
	 */
	public static final int RollingLayout_roll_textColor = 1;
	public static final int RollingLayout_roll_textSize = 0;
	public static final int[] RollingLayout = { 2130771969, 2130771970 };
	/**
	 * Three contiguous ids; rotate is 0, x is 1 and y is 2.
	 */
	public static final int RotateImageView_rotate = 0;
	public static final int RotateImageView_x = 1;
	public static final int RotateImageView_y = 2;
	public static final int[] RotateImageView = { 2130772148, 2130772149,
			2130772150 };
	/**
	 * Eight contiguous ids from 2130772044; max = 5 selects 2130772049 and style = 7 the last,
	 * 2130772051.
	 */
	public static final int RoundProgressBar_max = 5;
	public static final int RoundProgressBar_roundColor = 0;
	public static final int RoundProgressBar_roundProgressColor = 1;
	public static final int RoundProgressBar_roundTextColor = 3;
	public static final int RoundProgressBar_roundTextSize = 4;
	public static final int RoundProgressBar_roundWidth = 2;
	public static final int RoundProgressBar_style = 7;
	public static final int RoundProgressBar_textIsDisplayable = 6;
	public static final int[] RoundProgressBar = { 2130772044, 2130772045,
			2130772046, 2130772047, 2130772048, 2130772049, 2130772050,
			2130772051 };
	/**
	 * Two positions, xRadius at 0 and yRadius at 1.
	 */
	public static final int RoundRectImage_xRadius = 0;
	public static final int RoundRectImage_yRadius = 1;
	public static final int[] RoundRectImage = { 2130771978, 2130771979 };
	/**
	 * Two spellings of each setting live side by side with different ids. The riv_ forms take
	 * positions 1 to 5, and the plain forms take 6 to 10, so a caller that wants to accept either
	 * spelling has to look up both positions.
	 */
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
	 * Position 0 is the android_ entry. Positions 6 and 7 reuse CircleImageView's two ids, while
	 * positions 1 to 5 and 8 to 10 are ids no other group here lists.
	 */
	public static final int[] RoundedImageView = { 16843037, 2130771971,
			2130771972, 2130771973, 2130771974, 2130771975, 2130772094,
			2130772095, 2130772105, 2130772106, 2130772107 };
	/**
	 * Six contiguous ids from 2130772248; stickTo = 5 is the last position.
	 */
	public static final int SlidingLayer_closeOnTapEnabled = 2;
	public static final int SlidingLayer_offsetWidth = 4;
	public static final int SlidingLayer_openOnTapEnabled = 3;
	public static final int SlidingLayer_slidingLayershadowDrawable = 0;
	public static final int SlidingLayer_slidingLayershadowWidth = 1;
	public static final int SlidingLayer_stickTo = 5;
	public static final int[] SlidingLayer = { 2130772248, 2130772249,
			2130772250, 2130772251, 2130772252, 2130772253 };
	/**
	 * Fourteen contiguous ids from 2130771991; fadeDegree = 11 selects 2130772002 and
	 * selectorDrawable = 13 the last, 2130772004.
	 */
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
	public static final int[] SlidingMenu = { 2130771991, 2130771992,
			2130771993, 2130771994, 2130771995, 2130771996, 2130771997,
			2130771998, 2130771999, 2130772000, 2130772001, 2130772002,
			2130772003, 2130772004 };
	/**
	 * A single entry at position 0.
	 */
	public static final int SquareRelativeLayoutRatio_ratio = 0;
	public static final int[] SquareRelativeLayoutRatio = { 2130771968 };
	/**
	 * Four contiguous ids; title is 0 and isPointerShow the last, 3.
	 */
	public static final int TableView_isPointerShow = 3;
	public static final int TableView_tips = 1;
	public static final int TableView_title = 0;
	public static final int TableView_type = 2;
	public static final int[] TableView = { 2130772254, 2130772255, 2130772256,
			2130772257 };
	/**
	 * All seven entries carry the android_ prefix. textSize = 0 selects 16842901, and textColor =
	 * 3 selects 16842904, the same two ids that TitlePageIndicator lists at positions 0 and 1.
	 */
	public static final int TextAppearance_android_textColor = 3;
	public static final int TextAppearance_android_textColorHighlight = 4;
	public static final int TextAppearance_android_textColorHint = 5;
	public static final int TextAppearance_android_textColorLink = 6;
	public static final int TextAppearance_android_textSize = 0;
	public static final int TextAppearance_android_textStyle = 2;
	public static final int TextAppearance_android_typeface = 1;
	public static final int[] TextAppearance = { 16842901, 16842902, 16842903,
			16842904, 16842905, 16842906, 16842907 };
	/**
	 * The first three positions hold ids shared with other groups. textSize at 0 matches
	 * TextAppearance's position 0, but textColor is 1 here against 3 there, so the two index sets
	 * are not interchangeable.
	 */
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
	 * Fifteen entries; selectedColor = 3 selects 2130772070, the id at LinePageIndicator position
	 * 2 and UnderlinePageIndicator position 1. Positions 4 to 14 are contiguous ids from
	 * 2130772080.
	 */
	public static final int[] TitlePageIndicator = { 16842901, 16842904,
			16842964, 2130772070, 2130772080, 2130772081, 2130772082,
			2130772083, 2130772084, 2130772085, 2130772086, 2130772087,
			2130772088, 2130772089, 2130772090 };
	/**
	 * Position 0 holds the shared android_ entry; the eight topbar constants take positions 1 to 8
	 * over contiguous ids from 2130772096.
	 */
	public static final int TopBar_android_background = 0;
	public static final int TopBar_topbarCenterImgRes = 6;
	public static final int TopBar_topbarIsLeftShow = 1;
	public static final int TopBar_topbarIsRightShow = 4;
	public static final int TopBar_topbarRightClassName = 8;
	public static final int TopBar_topbarRightImgRes = 5;
	public static final int TopBar_topbarRightText = 7;
	public static final int TopBar_topbarSubTitle = 3;
	public static final int TopBar_topbarTitle = 2;
	public static final int[] TopBar = { 16842964, 2130772096, 2130772097,
			2130772098, 2130772099, 2130772100, 2130772101, 2130772102,
			2130772103 };
	/**
	 * selectedColor = 1 selects 2130772070, the same id other indicator groups list at different
	 * positions; fades, fadeDelay and fadeLength follow at 2, 3 and 4.
	 */
	public static final int UnderlinePageIndicator_android_background = 0;
	public static final int UnderlinePageIndicator_fadeDelay = 3;
	public static final int UnderlinePageIndicator_fadeLength = 4;
	public static final int UnderlinePageIndicator_fades = 2;
	public static final int UnderlinePageIndicator_selectedColor = 1;
	public static final int[] UnderlinePageIndicator = { 16842964, 2130772070,
			2130772091, 2130772092, 2130772093 };
	/**
	 * Five contiguous ids; UpperTabText is position 0 and UpperTabPosition the last, 4, even
	 * though UpperTabSelected at 3 is declared after it.
	 */
	public static final int UpperTabView_UpperTabNum = 1;
	public static final int UpperTabView_UpperTabNumShow = 2;
	public static final int UpperTabView_UpperTabPosition = 4;
	public static final int UpperTabView_UpperTabSelected = 3;
	public static final int UpperTabView_UpperTabText = 0;
	public static final int[] UpperTabView = { 2130772115, 2130772116,
			2130772117, 2130772118, 2130772119 };
	/**
	 * Sixty-five constants cover positions 0 through 64 with none missing or repeated;
	 * accessibilityFocusable = 64 is the last position.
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
	 * The ids run from 2130772157 without a gap, so position i selects 2130772157 plus i. For
	 * example, View_alpha = 48 selects 2130772205, and View_id = 0 selects the first id.
	 */
	public static final int[] View = { 2130772157, 2130772158, 2130772159,
			2130772160, 2130772161, 2130772162, 2130772163, 2130772164,
			2130772165, 2130772166, 2130772167, 2130772168, 2130772169,
			2130772170, 2130772171, 2130772172, 2130772173, 2130772174,
			2130772175, 2130772176, 2130772177, 2130772178, 2130772179,
			2130772180, 2130772181, 2130772182, 2130772183, 2130772184,
			2130772185, 2130772186, 2130772187, 2130772188, 2130772189,
			2130772190, 2130772191, 2130772192, 2130772193, 2130772194,
			2130772195, 2130772196, 2130772197, 2130772198, 2130772199,
			2130772200, 2130772201, 2130772202, 2130772203, 2130772204,
			2130772205, 2130772206, 2130772207, 2130772208, 2130772209,
			2130772210, 2130772211, 2130772212, 2130772213, 2130772214,
			2130772215, 2130772216, 2130772217, 2130772218, 2130772219,
			2130772220, 2130772221 };
	/**
	 * Ten contiguous ids from 2130772222; descendantFocusability = 8 selects 2130772230 and
	 * splitMotionEvents = 9 the last, 2130772231.
	 */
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
	public static final int[] ViewGroup = { 2130772222, 2130772223,
			2130772224, 2130772225, 2130772226, 2130772227, 2130772228,
			2130772229, 2130772230, 2130772231 };
	/**
	 * Six contiguous ids from 2130772063. The title style is 3 and the tab style is 4, although
	 * tab is declared before title, so the positions follow the array, not the declarations.
	 */
	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
	public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
	public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
	public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
	public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	public static final int[] ViewPagerIndicator = { 2130772063, 2130772064,
			2130772065, 2130772066, 2130772067, 2130772068 };
	/**
	 * A single entry at position 0.
	 */
	public static final int VoiceView_styleSmal = 0;
	public static final int[] VoiceView = { 2130772104 };
	/**
	 * This lowercase group follows the same pairing: themeColor at 0, isOpen at 1 and shape at 2
	 * over contiguous ids from 2130772145.
	 */
	public static final int slideswitch_isOpen = 1;
	public static final int slideswitch_shape = 2;
	public static final int slideswitch_themeColor = 0;
	public static final int[] slideswitch = { 2130772145, 2130772146,
			2130772147 };
}

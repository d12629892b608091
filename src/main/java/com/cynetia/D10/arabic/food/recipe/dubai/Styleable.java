/*
 * Holds attribute id arrays for several views, together with int indices into them. Each int[]
 * lists ids in ascending order, and each Name_attr constant is the position of one attribute
 * inside the array of the same Name. For example, ListView_overScrollHeader = 3 refers to the
 * fourth entry of ListView. An index is meaningful only with its own array, so adding or
 * reordering ids in an array means renumbering its constants.
 */
package com.cynetia.D10.arabic.food.recipe.dubai;

/**
 * Styleable attribute indices and attribute id arrays.
 */
public final class Styleable {

  /**
   * Positions in the 11-entry AbsListView array run from 0 to 10, and the AbsListView_ constants
   * fill each of them exactly once.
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
   * Positions in the five-entry ListView array run from 0 to 4, each used once by the ListView_
   * constants.
   */
  public static final int ListView_dividerHeight = 0;

  public static final int ListView_footerDividersEnabled = 2;

  public static final int ListView_headerDividersEnabled = 1;

  public static final int ListView_overScrollFooter = 4;

  public static final int ListView_overScrollHeader = 3;

  /**
   * The MyButton, MyCheckBox, MyRadioButton and MyTextView arrays each hold one id, so their
   * single font style attribute is always at index 0.
   */
  public static final int MyButton_buttonFontStyle = 0;

  public static final int MyCheckBox_checkBoxFontStyle = 0;

  public static final int MyRadioButton_radioFontStyle = 0;

  public static final int MyTextView_textFontStyle = 0;

  /**
   * Column count and landscape column count sit at 0 and 1 of the two-entry
   * PinterestLikeAdapterView array.
   */
  public static final int PinterestLikeAdapterView_plaColumnNumber = 0;

  public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

  /**
   * View indices lie in the 67-entry View array, and 66 is its last slot; the View_ constants are
   * declared both before and after the arrays.
   */
  public static final int View_accessibilityFocusable = 66;

  public static final int View_alpha = 50;

  public static final int View_clickable = 36;

  public static final int View_contentDescription = 47;

    /**
     * The order of ids here fixes the AbsListView_ indices above. For example,
     * AbsListView_cacheColorHint at position 6 is the seventh id in this list.
     */
    public static final int[] AbsListView = { 2130772053, 2130772054, 2130772055, 2130772056, 2130772057,
            2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063 };

    /**
     * The five ids line up with ListView_dividerHeight at 0 through ListView_overScrollFooter at
     * 4.
     */
    public static final int[] ListView = { 2130772064, 2130772065, 2130772066, 2130772067, 2130772068 };

    public static final int[] MyButton = { 2130771970 };

    public static final int[] MyCheckBox = { 2130771971 };

    public static final int[] MyRadioButton = { 2130771969 };

    public static final int[] MyTextView = { 2130771968 };

    /**
     * Two ids, matching plaColumnNumber at 0 and plaLandscapeColumnNumber at 1.
     */
    public static final int[] PinterestLikeAdapterView = { 2130771974, 2130771975 };

    /**
     * Holds 67 ids, so valid View_ indices are 0 through 66.
     */
    public static final int[] View = { 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
            2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
            2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
            2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008,
            2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
            2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026,
            2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
            2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042 };

    /**
     * Ten ids for the ViewGroup_ constants, which use indices 0 to 9, each once.
     */
    public static final int[] ViewGroup = { 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
            2130772049, 2130772050, 2130772051, 2130772052 };

    public static final int View_drawingCacheQuality = 40;

    public static final int View_duplicateParentState = 42;

    public static final int View_fadeScrollbars = 18;

    public static final int View_fadingEdge = 28;

    public static final int View_fadingEdgeLength = 30;

    public static final int View_filterTouchesWhenObscured = 39;

    public static final int View_fitsSystemWindows = 14;

    public static final int View_focusable = 11;

    public static final int View_focusableInTouchMode = 12;

    public static final int View_hapticFeedbackEnabled = 46;

    public static final int View_id = 0;

    public static final int View_importantForAccessibility = 65;

    public static final int View_isScrollContainer = 17;

    public static final int View_keepScreenOn = 41;

    public static final int View_layerType = 61;

    public static final int View_layoutDirection = 62;

    public static final int View_longClickable = 37;

    public static final int View_minHeight = 43;

    public static final int View_minWidth = 44;

    public static final int View_nextFocusDown = 34;

    public static final int View_nextFocusForward = 35;

    public static final int View_nextFocusLeft = 31;

    public static final int View_nextFocusRight = 32;

    public static final int View_nextFocusUp = 33;

    public static final int View_onClick = 48;

    public static final int View_overScrollMode = 49;

    /**
     * The general padding attribute at 4 comes just before the per-side paddings at 5 to 10 in the
     * View array.
     */
    public static final int View_padding = 4;

    public static final int View_paddingBottom = 8;

    public static final int View_paddingEnd = 10;

    public static final int View_paddingLeft = 5;

    public static final int View_paddingRight = 7;

    public static final int View_paddingStart = 9;

    public static final int View_paddingTop = 6;

    public static final int View_requiresFadingEdge = 29;

    public static final int View_rotation = 55;

    public static final int View_rotationX = 56;

    public static final int View_rotationY = 57;

    public static final int View_saveEnabled = 38;

    public static final int View_scaleX = 58;

    public static final int View_scaleY = 59;

    /**
     * scrollX and scrollY take positions 2 and 3, right after id at 0 and tag at 1.
     */
    public static final int View_scrollX = 2;

    public static final int View_scrollY = 3;

    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;

    public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;

    public static final int View_scrollbarDefaultDelayBeforeFade = 20;

    public static final int View_scrollbarFadeDuration = 19;

    public static final int View_scrollbarSize = 21;

    public static final int View_scrollbarStyle = 16;

    public static final int View_scrollbarThumbHorizontal = 22;

    public static final int View_scrollbarThumbVertical = 23;

    public static final int View_scrollbarTrackHorizontal = 24;

    public static final int View_scrollbarTrackVertical = 25;

    public static final int View_scrollbars = 15;

    public static final int View_soundEffectsEnabled = 45;

    public static final int View_tag = 1;

    public static final int View_textAlignment = 64;

    public static final int View_textDirection = 63;

    public static final int View_transformPivotX = 53;

    public static final int View_transformPivotY = 54;

    public static final int View_translationX = 51;

    public static final int View_translationY = 52;

    public static final int View_verticalScrollbarPosition = 60;

    public static final int View_visibility = 13;

    /**
     * ViewGroup indices are positions in the ten-entry ViewGroup array, not in View, even where a
     * number such as 9 appears in both.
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

    /**
     * 9 is the last valid ViewGroup index; any larger value would fall outside its array.
     */
    public static final int ViewGroup_splitMotionEvents = 9;
}

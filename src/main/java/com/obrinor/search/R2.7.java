package com.obrinor.search;

import android.support.annotation.AttrRes;

/**
 * Holds resource identifiers as public static final int fields with constant initializers. Being
 * compile-time constants, they can serve as switch case labels and annotation arguments, where a
 * plain static field read at runtime could not. Every class that reads one gets the number copied
 * into its own bytecode. So if a value here changes, each class that uses it must be recompiled,
 * or it keeps the old number.
 */
public final class R2 {

    public static final class attr {
        /**
         * The annotation marks the int as an attribute resource identifier for static checks only.
         * It adds no runtime check, so any int can still be passed wherever these fields are
         * accepted.
         */
        @AttrRes
        public static final int allowStacking = 0x7f04007a;
        @AttrRes
        public static final int alpha = 0x7f04007b;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f04007c;
        @AttrRes
        public static final int altSrc = 0x7f04007d;
        /**
         * The entries from here through alternativeRouteShieldColor share a prefix. They still
         * follow the same single-step numbering as the rest, with no gap between groups:
         * 0x7f04007e up to 0x7f040082.
         */
        @AttrRes
        public static final int alternativeRouteColor = 0x7f04007e;
        @AttrRes
        public static final int alternativeRouteModerateCongestionColor = 0x7f04007f;
        @AttrRes
        public static final int alternativeRouteScale = 0x7f040080;
        @AttrRes
        public static final int alternativeRouteSevereCongestionColor = 0x7f040081;
        @AttrRes
        public static final int alternativeRouteShieldColor = 0x7f040082;
        /**
         * An underscore sorts before any lowercase letter, so animate_relativeTo comes before
         * animationMode. The values follow that order: 0x7f040083, then 0x7f040084.
         */
        @AttrRes
        public static final int animate_relativeTo = 0x7f040083;
        @AttrRes
        public static final int animationMode = 0x7f040084;
        @AttrRes
        public static final int appBarLayoutStyle = 0x7f040085;
        @AttrRes
        public static final int applyMotionScene = 0x7f040086;
        @AttrRes
        public static final int arcMode = 0x7f040087;
        @AttrRes
        public static final int arrowHeadLength = 0x7f040088;
        @AttrRes
        public static final int arrowShaftLength = 0x7f040089;
        @AttrRes
        public static final int attributeName = 0x7f04008a;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f04008b;
        @AttrRes
        public static final int autoScaleTextViewStyle = 0x7f04008c;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f04008d;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f04008e;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7f04008f;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f040090;
        @AttrRes
        public static final int autoSizeTextType = 0x7f040091;
        @AttrRes
        public static final int autoTransition = 0x7f040092;
        @AttrRes
        public static final int background = 0x7f040093;
        @AttrRes
        public static final int backgroundColor = 0x7f040094;
        @AttrRes
        public static final int backgroundDrawable = 0x7f040095;
        @AttrRes
        public static final int backgroundInsetBottom = 0x7f040096;
        @AttrRes
        public static final int backgroundInsetEnd = 0x7f040097;
        @AttrRes
        public static final int backgroundInsetStart = 0x7f040098;
        @AttrRes
        public static final int backgroundInsetTop = 0x7f040099;
        @AttrRes
        public static final int backgroundOverlayColorAlpha = 0x7f04009a;
        @AttrRes
        public static final int backgroundSplit = 0x7f04009b;
        @AttrRes
        public static final int backgroundStacked = 0x7f04009c;
        @AttrRes
        public static final int backgroundTint = 0x7f04009d;
        @AttrRes
        public static final int backgroundTintMode = 0x7f04009e;
        @AttrRes
        public static final int badgeGravity = 0x7f04009f;
        @AttrRes
        public static final int badgeStyle = 0x7f0400a0;
        @AttrRes
        public static final int badgeTextColor = 0x7f0400a1;
        @AttrRes
        public static final int barLength = 0x7f0400a2;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 0x7f0400a3;
        @AttrRes
        public static final int barrierDirection = 0x7f0400a4;
        @AttrRes
        public static final int barrierMargin = 0x7f0400a5;
        @AttrRes
        public static final int bearingDrawable = 0x7f0400a6;
        /**
         * The underscore-separated names from here through behavior_skipCollapsed stay exactly as
         * written. Callers refer to each field by its exact spelling, so renaming one breaks those
         * references at compile time.
         */
        @AttrRes
        public static final int behavior_autoHide = 0x7f0400a7;
        @AttrRes
        public static final int behavior_autoShrink = 0x7f0400a8;
        @AttrRes
        public static final int behavior_draggable = 0x7f0400a9;
        @AttrRes
        public static final int behavior_expandedOffset = 0x7f0400aa;
        @AttrRes
        public static final int behavior_fitToContents = 0x7f0400ab;
        @AttrRes
        public static final int behavior_halfExpandedRatio = 0x7f0400ac;
        @AttrRes
        public static final int behavior_hideable = 0x7f0400ad;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f0400ae;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f0400af;
        @AttrRes
        public static final int behavior_saveFlags = 0x7f0400b0;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f0400b1;
        /**
         * Uppercase letters sort before lowercase, so borderWidth (capital W) comes before
         * borderlessButtonStyle. That gives 0x7f0400b2, then 0x7f0400b3.
         */
        @AttrRes
        public static final int borderWidth = 0x7f0400b2;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f0400b3;
        @AttrRes
        public static final int bottomAppBarStyle = 0x7f0400b4;
        @AttrRes
        public static final int bottomNavigationStyle = 0x7f0400b5;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f0400b6;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f0400b7;
        @AttrRes
        public static final int boxBackgroundColor = 0x7f0400b8;
        @AttrRes
        public static final int boxBackgroundMode = 0x7f0400b9;
        @AttrRes
        public static final int boxCollapsedPaddingTop = 0x7f0400ba;
        @AttrRes
        public static final int boxCornerRadiusBottomEnd = 0x7f0400bb;
        @AttrRes
        public static final int boxCornerRadiusBottomStart = 0x7f0400bc;
        @AttrRes
        public static final int boxCornerRadiusTopEnd = 0x7f0400bd;
        @AttrRes
        public static final int boxCornerRadiusTopStart = 0x7f0400be;
        @AttrRes
        public static final int boxStrokeColor = 0x7f0400bf;
        @AttrRes
        public static final int boxStrokeErrorColor = 0x7f0400c0;
        @AttrRes
        public static final int boxStrokeWidth = 0x7f0400c1;
        @AttrRes
        public static final int boxStrokeWidthFocused = 0x7f0400c2;
        @AttrRes
        public static final int brightness = 0x7f0400c3;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f0400c4;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f0400c5;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f0400c6;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f0400c7;
        @AttrRes
        public static final int buttonBarStyle = 0x7f0400c8;
        @AttrRes
        public static final int buttonCompat = 0x7f0400c9;
        @AttrRes
        public static final int buttonGravity = 0x7f0400ca;
        @AttrRes
        public static final int buttonIconDimen = 0x7f0400cb;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f0400cc;
        @AttrRes
        public static final int buttonStyle = 0x7f0400cd;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f0400ce;
        @AttrRes
        public static final int buttonTint = 0x7f0400cf;
        @AttrRes
        public static final int buttonTintMode = 0x7f0400d0;
        @AttrRes
        public static final int cardBackgroundColor = 0x7f0400d1;
        @AttrRes
        public static final int cardCornerRadius = 0x7f0400d2;
        @AttrRes
        public static final int cardElevation = 0x7f0400d3;
        @AttrRes
        public static final int cardForegroundColor = 0x7f0400d4;
        @AttrRes
        public static final int cardMaxElevation = 0x7f0400d5;
        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f0400d6;
        @AttrRes
        public static final int cardUseCompatPadding = 0x7f0400d7;
        @AttrRes
        public static final int cardViewStyle = 0x7f0400d8;
        @AttrRes
        public static final int chainUseRtl = 0x7f0400d9;
        @AttrRes
        public static final int checkboxStyle = 0x7f0400da;
        @AttrRes
        public static final int checkedButton = 0x7f0400db;
        @AttrRes
        public static final int checkedChip = 0x7f0400dc;
        @AttrRes
        public static final int checkedIcon = 0x7f0400dd;
        @AttrRes
        public static final int checkedIconEnabled = 0x7f0400de;
        @AttrRes
        public static final int checkedIconMargin = 0x7f0400df;
        @AttrRes
        public static final int checkedIconSize = 0x7f0400e0;
        @AttrRes
        public static final int checkedIconTint = 0x7f0400e1;
        @AttrRes
        public static final int checkedIconVisible = 0x7f0400e2;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f0400e3;
        @AttrRes
        public static final int chipBackgroundColor = 0x7f0400e4;
        @AttrRes
        public static final int chipCornerRadius = 0x7f0400e5;
        @AttrRes
        public static final int chipEndPadding = 0x7f0400e6;
        @AttrRes
        public static final int chipGroupStyle = 0x7f0400e7;
        @AttrRes
        public static final int chipIcon = 0x7f0400e8;
        @AttrRes
        public static final int chipIconEnabled = 0x7f0400e9;
        @AttrRes
        public static final int chipIconSize = 0x7f0400ea;
        @AttrRes
        public static final int chipIconTint = 0x7f0400eb;
        @AttrRes
        public static final int chipIconVisible = 0x7f0400ec;
        @AttrRes
        public static final int chipMinHeight = 0x7f0400ed;
        @AttrRes
        public static final int chipMinTouchTargetSize = 0x7f0400ee;
        @AttrRes
        public static final int chipSpacing = 0x7f0400ef;
        @AttrRes
        public static final int chipSpacingHorizontal = 0x7f0400f0;
        @AttrRes
        public static final int chipSpacingVertical = 0x7f0400f1;
        @AttrRes
        public static final int chipStandaloneStyle = 0x7f0400f2;
        @AttrRes
        public static final int chipStartPadding = 0x7f0400f3;
        @AttrRes
        public static final int chipStrokeColor = 0x7f0400f4;
        @AttrRes
        public static final int chipStrokeWidth = 0x7f0400f5;
        @AttrRes
        public static final int chipStyle = 0x7f0400f6;
        @AttrRes
        public static final int chipSurfaceColor = 0x7f0400f7;
        @AttrRes
        public static final int circFrameColor = 0x7f0400f8;
        @AttrRes
        public static final int circSolidColor = 0x7f0400f9;
        @AttrRes
        public static final int circleNum = 0x7f0400fa;
        @AttrRes
        public static final int circleRadius = 0x7f0400fb;
        @AttrRes
        public static final int circularProgressIndicatorStyle = 0x7f0400fc;
        @AttrRes
        public static final int clickAction = 0x7f0400fd;
        @AttrRes
        public static final int clockFaceBackgroundColor = 0x7f0400fe;
        @AttrRes
        public static final int clockHandColor = 0x7f0400ff;
        @AttrRes
        public static final int clockIcon = 0x7f040100;
        @AttrRes
        public static final int clockNumberTextColor = 0x7f040101;
        @AttrRes
        public static final int closeIcon = 0x7f040102;
        @AttrRes
        public static final int closeIconEnabled = 0x7f040103;
        @AttrRes
        public static final int closeIconEndPadding = 0x7f040104;
        @AttrRes
        public static final int closeIconSize = 0x7f040105;
        @AttrRes
        public static final int closeIconStartPadding = 0x7f040106;
        @AttrRes
        public static final int closeIconTint = 0x7f040107;
        @AttrRes
        public static final int closeIconVisible = 0x7f040108;
        @AttrRes
        public static final int closeItemLayout = 0x7f040109;
        @AttrRes
        public static final int collapseContentDescription = 0x7f04010a;
        @AttrRes
        public static final int collapseIcon = 0x7f04010b;
        @AttrRes
        public static final int collapsedSize = 0x7f04010c;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f04010d;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f04010e;
        @AttrRes
        public static final int collapsingToolbarLayoutStyle = 0x7f04010f;
        @AttrRes
        public static final int color = 0x7f040110;
        @AttrRes
        public static final int colorAccent = 0x7f040111;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f040112;
        @AttrRes
        public static final int colorButtonNormal = 0x7f040113;
        @AttrRes
        public static final int colorControlActivated = 0x7f040114;
        @AttrRes
        public static final int colorControlHighlight = 0x7f040115;
        @AttrRes
        public static final int colorControlNormal = 0x7f040116;
        @AttrRes
        public static final int colorError = 0x7f040117;
        @AttrRes
        public static final int colorOnBackground = 0x7f040118;
        @AttrRes
        public static final int colorOnError = 0x7f040119;
        @AttrRes
        public static final int colorOnPrimary = 0x7f04011a;
        @AttrRes
        public static final int colorOnPrimarySurface = 0x7f04011b;
        @AttrRes
        public static final int colorOnSecondary = 0x7f04011c;
        @AttrRes
        public static final int colorOnSurface = 0x7f04011d;
        @AttrRes
        public static final int colorPrimary = 0x7f04011e;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f04011f;
        @AttrRes
        public static final int colorPrimarySurface = 0x7f040120;
        @AttrRes
        public static final int colorPrimaryVariant = 0x7f040121;
        @AttrRes
        public static final int colorSecondary = 0x7f040122;
        @AttrRes
        public static final int colorSecondaryVariant = 0x7f040123;
        @AttrRes
        public static final int colorSurface = 0x7f040124;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f040125;
        @AttrRes
        public static final int commitIcon = 0x7f040126;
        /**
         * This run shows the case-sensitive order in full: constraintSet, then constraintSetEnd
         * and constraintSetStart, then constraint_referenced_ids, then constraints. 'S' sorts
         * before '_', which sorts before 's', so the values climb from 0x7f040127 to 0x7f04012b.
         */
        @AttrRes
        public static final int constraintSet = 0x7f040127;
        @AttrRes
        public static final int constraintSetEnd = 0x7f040128;
        @AttrRes
        public static final int constraintSetStart = 0x7f040129;
        @AttrRes
        public static final int constraint_referenced_ids = 0x7f04012a;
        @AttrRes
        public static final int constraints = 0x7f04012b;
        @AttrRes
        public static final int content = 0x7f04012c;
        @AttrRes
        public static final int contentDescription = 0x7f04012d;
        @AttrRes
        public static final int contentInsetEnd = 0x7f04012e;
        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f04012f;
        @AttrRes
        public static final int contentInsetLeft = 0x7f040130;
        @AttrRes
        public static final int contentInsetRight = 0x7f040131;
        @AttrRes
        public static final int contentInsetStart = 0x7f040132;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f040133;
        @AttrRes
        public static final int contentPadding = 0x7f040134;
        @AttrRes
        public static final int contentPaddingBottom = 0x7f040135;
        @AttrRes
        public static final int contentPaddingEnd = 0x7f040136;
        @AttrRes
        public static final int contentPaddingLeft = 0x7f040137;
        @AttrRes
        public static final int contentPaddingRight = 0x7f040138;
        @AttrRes
        public static final int contentPaddingStart = 0x7f040139;
        @AttrRes
        public static final int contentPaddingTop = 0x7f04013a;
        @AttrRes
        public static final int contentScrim = 0x7f04013b;
        @AttrRes
        public static final int contrast = 0x7f04013c;
        @AttrRes
        public static final int controlBackground = 0x7f04013d;
        @AttrRes
        public static final int coordinatorLayoutStyle = 0x7f04013e;
        @AttrRes
        public static final int cornerFamily = 0x7f04013f;
        @AttrRes
        public static final int cornerFamilyBottomLeft = 0x7f040140;
        @AttrRes
        public static final int cornerFamilyBottomRight = 0x7f040141;
        @AttrRes
        public static final int cornerFamilyTopLeft = 0x7f040142;
        @AttrRes
        public static final int cornerFamilyTopRight = 0x7f040143;
        @AttrRes
        public static final int cornerRadius = 0x7f040144;
        @AttrRes
        public static final int cornerSize = 0x7f040145;
        @AttrRes
        public static final int cornerSizeBottomLeft = 0x7f040146;
        @AttrRes
        public static final int cornerSizeBottomRight = 0x7f040147;
        @AttrRes
        public static final int cornerSizeTopLeft = 0x7f040148;
        @AttrRes
        public static final int cornerSizeTopRight = 0x7f040149;
        @AttrRes
        public static final int counterEnabled = 0x7f04014a;
        @AttrRes
        public static final int counterMaxLength = 0x7f04014b;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f04014c;
        @AttrRes
        public static final int counterOverflowTextColor = 0x7f04014d;
        @AttrRes
        public static final int counterTextAppearance = 0x7f04014e;
        @AttrRes
        public static final int counterTextColor = 0x7f04014f;
        @AttrRes
        public static final int crossfade = 0x7f040150;
        @AttrRes
        public static final int currentState = 0x7f040151;
        @AttrRes
        public static final int curveFit = 0x7f040152;
        @AttrRes
        public static final int customBoolean = 0x7f040153;
        @AttrRes
        public static final int customColorDrawableValue = 0x7f040154;
        @AttrRes
        public static final int customColorValue = 0x7f040155;
        @AttrRes
        public static final int customDimension = 0x7f040156;
        @AttrRes
        public static final int customFloatValue = 0x7f040157;
        @AttrRes
        public static final int customIntegerValue = 0x7f040158;
        @AttrRes
        public static final int customNavigationLayout = 0x7f040159;
        @AttrRes
        public static final int customPixelDimension = 0x7f04015a;
        @AttrRes
        public static final int customStringValue = 0x7f04015b;
        @AttrRes
        public static final int dayInvalidStyle = 0x7f04015c;
        @AttrRes
        public static final int daySelectedStyle = 0x7f04015d;
        @AttrRes
        public static final int dayStyle = 0x7f04015e;
        @AttrRes
        public static final int dayTodayStyle = 0x7f04015f;
        @AttrRes
        public static final int debugDraw = 0x7f040160;
        @AttrRes
        public static final int defaultDuration = 0x7f040161;
        @AttrRes
        public static final int defaultQueryHint = 0x7f040162;
        @AttrRes
        public static final int defaultState = 0x7f040163;
        @AttrRes
        public static final int deltaPolarAngle = 0x7f040164;
        @AttrRes
        public static final int deltaPolarRadius = 0x7f040165;
        @AttrRes
        public static final int deriveConstraintsFrom = 0x7f040166;
        @AttrRes
        public static final int destinationWaypointIcon = 0x7f040167;
        @AttrRes
        public static final int dialogCornerRadius = 0x7f040168;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f040169;
        @AttrRes
        public static final int dialogTheme = 0x7f04016a;
        @AttrRes
        public static final int displayOptions = 0x7f04016b;
        @AttrRes
        public static final int divider = 0x7f04016c;
        @AttrRes
        public static final int dividerHorizontal = 0x7f04016d;
        @AttrRes
        public static final int dividerPadding = 0x7f04016e;
        @AttrRes
        public static final int dividerVertical = 0x7f04016f;
        @AttrRes
        public static final int dragDirection = 0x7f040170;
        @AttrRes
        public static final int dragScale = 0x7f040171;
        @AttrRes
        public static final int dragThreshold = 0x7f040172;
        @AttrRes
        public static final int drawPath = 0x7f040173;
        @AttrRes
        public static final int drawableBottomCompat = 0x7f040174;
        @AttrRes
        public static final int drawableBottomHeight = 0x7f040175;
        @AttrRes
        public static final int drawableBottomWidth = 0x7f040176;
        @AttrRes
        public static final int drawableEndCompat = 0x7f040177;
        @AttrRes
        public static final int drawableLeftCompat = 0x7f040178;
        @AttrRes
        public static final int drawableLeftHeight = 0x7f040179;
        @AttrRes
        public static final int drawableLeftWidth = 0x7f04017a;
        @AttrRes
        public static final int drawableRightCompat = 0x7f04017b;
        @AttrRes
        public static final int drawableRightHeight = 0x7f04017c;
        @AttrRes
        public static final int drawableRightWidth = 0x7f04017d;
        @AttrRes
        public static final int drawableSize = 0x7f04017e;
        @AttrRes
        public static final int drawableStartCompat = 0x7f04017f;
        @AttrRes
        public static final int drawableTint = 0x7f040180;
        @AttrRes
        public static final int drawableTintMode = 0x7f040181;
        @AttrRes
        public static final int drawableTopCompat = 0x7f040182;
        @AttrRes
        public static final int drawableTopHeight = 0x7f040183;
        @AttrRes
        public static final int drawableTopWidth = 0x7f040184;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f040185;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f040186;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f040187;
        @AttrRes
        public static final int duration = 0x7f040188;
        @AttrRes
        public static final int editTextBackground = 0x7f040189;
        @AttrRes
        public static final int editTextColor = 0x7f04018a;
        @AttrRes
        public static final int editTextStyle = 0x7f04018b;
        @AttrRes
        public static final int elevation = 0x7f04018c;
        @AttrRes
        public static final int elevationOverlayColor = 0x7f04018d;
        @AttrRes
        public static final int elevationOverlayEnabled = 0x7f04018e;
        @AttrRes
        public static final int enableEdgeToEdge = 0x7f04018f;
        @AttrRes
        public static final int endColor = 0x7f040190;
        @AttrRes
        public static final int endIconCheckable = 0x7f040191;
        @AttrRes
        public static final int endIconContentDescription = 0x7f040192;
        @AttrRes
        public static final int endIconDrawable = 0x7f040193;
        @AttrRes
        public static final int endIconMode = 0x7f040194;
        @AttrRes
        public static final int endIconTint = 0x7f040195;
        @AttrRes
        public static final int endIconTintMode = 0x7f040196;
        @AttrRes
        public static final int enforceMaterialTheme = 0x7f040197;
        @AttrRes
        public static final int enforceTextAppearance = 0x7f040198;
        @AttrRes
        public static final int ensureMinTouchTargetSize = 0x7f040199;
        @AttrRes
        public static final int errorContentDescription = 0x7f04019a;
        @AttrRes
        public static final int errorEnabled = 0x7f04019b;
        @AttrRes
        public static final int errorIconDrawable = 0x7f04019c;
        @AttrRes
        public static final int errorIconTint = 0x7f04019d;
        @AttrRes
        public static final int errorIconTintMode = 0x7f04019e;
        @AttrRes
        public static final int errorTextAppearance = 0x7f04019f;
        @AttrRes
        public static final int errorTextColor = 0x7f0401a0;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f0401a1;
        @AttrRes
        public static final int expanded = 0x7f0401a2;
        @AttrRes
        public static final int expandedHintEnabled = 0x7f0401a3;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f0401a4;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f0401a5;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0401a6;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0401a7;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0401a8;
        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0401a9;
        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0401aa;
        @AttrRes
        public static final int extendMotionSpec = 0x7f0401ab;
        @AttrRes
        public static final int extendedFloatingActionButtonStyle = 0x7f0401ac;
        @AttrRes
        public static final int extraMultilineHeightEnabled = 0x7f0401ad;
        @AttrRes
        public static final int fabAlignmentMode = 0x7f0401ae;
        @AttrRes
        public static final int fabAnimationMode = 0x7f0401af;
        @AttrRes
        public static final int fabCradleMargin = 0x7f0401b0;
        @AttrRes
        public static final int fabCradleRoundedCornerRadius = 0x7f0401b1;
        @AttrRes
        public static final int fabCradleVerticalOffset = 0x7f0401b2;
        @AttrRes
        public static final int fabCustomSize = 0x7f0401b3;
        @AttrRes
        public static final int fabSize = 0x7f0401b4;
        @AttrRes
        public static final int fastScrollEnabled = 0x7f0401b5;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0401b6;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0401b7;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0401b8;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0401b9;
        @AttrRes
        public static final int firstBaselineToTopHeight = 0x7f0401ba;
        @AttrRes
        public static final int floatingActionButtonStyle = 0x7f0401bb;
        /**
         * This is the highest value in the class, 0x7f0401bc. Another name that sorts after it
         * would take 0x7f0401bd, unless an earlier insertion has already moved the numbering.
         */
        @AttrRes
        public static final int flow_firstHorizontalBias = 0x7f0401bc;
    }
}

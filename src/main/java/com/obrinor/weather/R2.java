/*
 * Maps symbolic names for the app's resources to fixed int values, with one nested class per
 * resource kind, so a lookup reads R2.kind.name, as in R2.color.white. Every field is a static
 * final int with a literal initializer, which makes it a compile-time constant: the compiler
 * copies the number into each class that uses it, so those classes must be recompiled after any
 * value here changes. Each field carries the support-library annotation for its kind, so Android
 * lint can report a constant of one kind passed where another kind is expected. No value repeats
 * across the file, because each nested class has its own upper sixteen bits.
 */
package com.obrinor.weather;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds no state of its own, only the nine nested kinds and a constructor. Counting the entries in
 * each class and comparing the count with that class's last value gives 2 arrays, 460 attributes,
 * 8 bools, 118 colors, 172 dimens, 166 drawables, 239 ids, 11 integers and 56 strings, 1232
 * constants in all. The class is final and every member is static, so code reads a value through
 * the class name and never needs an R2 instance.
 */
public final class R2 {
    /**
     * Array-resource constants, all with upper sixteen bits 0x7f03. No other class in R2 uses that
     * prefix, so an array value can never collide with a constant of another kind declared here.
     * There are only two entries, with low values 1 and 2.
     */
    public static final class array {
        @ArrayRes
        public static final int indicator_colors = 0x7f030001;
        /**
         * Second and last array entry. Its value is the first entry's plus one, 0x7f030001 + 1 =
         * 0x7f030002, and the same one-step rise runs between neighbours in every class below. No
         * shown code computes a value from its position in the list, so reordering lines changes
         * nothing at run time; only the literal numbers matter.
         */
        @ArrayRes
        public static final int indicator_strings = 0x7f030002;

        /**
         * The empty public constructor gives an array instance no fields of its own, since every
         * member is static. R2.array.indicator_colors is therefore read without creating anything.
         * The same constructor shape is repeated in each nested class.
         */
        public array() {
        }
    }

    /**
     * Holds 460 attribute constants, from 0x7f040001 up to 0x7f0401cc. Because 0x1cc equals 460
     * and numbering starts at 1, the last value doubles as a count check after an edit. Two
     * fields, color and drawable, share a simple name with sibling classes of R2. Inside attr,
     * Java's rules for obscured names resolve the simple name to the field, so code placed here
     * has to write R2.color or R2.drawable to reach those classes.
     */
    public static final class attr {
        /**
         * First attribute by name, so it takes low value 1, and the entries after it count up one
         * at a time. For example, actionBarStyle is sixth and holds 0x7f040006, and
         * actionBarWidgetTheme is eleventh and holds 0x7f04000b. A value matches its list position
         * only while nothing is inserted above it, so callers depend on the name rather than on
         * the position.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f040001;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f040002;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f040003;
        @AttrRes
        public static final int actionBarSize = 0x7f040004;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f040005;
        @AttrRes
        public static final int actionBarStyle = 0x7f040006;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f040007;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f040008;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f040009;
        @AttrRes
        public static final int actionBarTheme = 0x7f04000a;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f04000b;
        @AttrRes
        public static final int actionButtonStyle = 0x7f04000c;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f04000d;
        @AttrRes
        public static final int actionLayout = 0x7f04000e;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f04000f;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f040010;
        @AttrRes
        public static final int actionModeBackground = 0x7f040011;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f040012;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f040013;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f040014;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f040015;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f040016;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f040017;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f040018;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f040019;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f04001a;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f04001b;
        @AttrRes
        public static final int actionModeStyle = 0x7f04001c;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f04001d;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f04001e;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f04001f;
        @AttrRes
        public static final int actionProviderClass = 0x7f040020;
        @AttrRes
        public static final int actionViewClass = 0x7f040021;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f040022;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f040023;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f040024;
        @AttrRes
        public static final int alertDialogStyle = 0x7f040025;
        @AttrRes
        public static final int alertDialogTheme = 0x7f040026;
        @AttrRes
        public static final int allowStacking = 0x7f040027;
        /**
         * Short generic names such as alpha, background, color, font, height, icon, layout, menu,
         * theme and title sit alongside the prefixed names in one sorted run. Within attr each
         * name occurs once, so a short name is unique here even where another nested class reuses
         * it with a different value.
         */
        @AttrRes
        public static final int alpha = 0x7f040028;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f040029;
        @AttrRes
        public static final int arrowHeadLength = 0x7f04002a;
        @AttrRes
        public static final int arrowShaftLength = 0x7f04002b;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f04002c;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f04002d;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f04002e;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7f04002f;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f040030;
        @AttrRes
        public static final int autoSizeTextType = 0x7f040031;
        @AttrRes
        public static final int autoStart = 0x7f040032;
        @AttrRes
        public static final int background = 0x7f040033;
        @AttrRes
        public static final int backgroundSplit = 0x7f040034;
        @AttrRes
        public static final int backgroundStacked = 0x7f040035;
        @AttrRes
        public static final int backgroundTint = 0x7f040036;
        @AttrRes
        public static final int backgroundTintMode = 0x7f040037;
        @AttrRes
        public static final int barLength = 0x7f040038;
        /**
         * Names containing an underscore are sorted by character code together with the camelCase
         * names. barLength comes before behavior_autoHide because 'a' precedes 'e', and
         * backgroundTintMode comes before barLength because 'c' precedes 'r'. The five behavior_
         * entries take low values 0x39 through 0x3d.
         */
        @AttrRes
        public static final int behavior_autoHide = 0x7f040039;
        @AttrRes
        public static final int behavior_hideable = 0x7f04003a;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f04003b;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f04003c;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f04003d;
        @AttrRes
        public static final int borderWidth = 0x7f04003e;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f04003f;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f040040;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f040041;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f040042;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f040043;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f040044;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f040045;
        @AttrRes
        public static final int buttonBarStyle = 0x7f040046;
        @AttrRes
        public static final int buttonGravity = 0x7f040047;
        @AttrRes
        public static final int buttonIconDimen = 0x7f040048;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f040049;
        @AttrRes
        public static final int buttonStyle = 0x7f04004a;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f04004b;
        @AttrRes
        public static final int buttonTint = 0x7f04004c;
        @AttrRes
        public static final int buttonTintMode = 0x7f04004d;
        /**
         * Seven card-prefixed entries sit together at low values 0x4e to 0x54, ending with
         * cardViewStyle. Their only grouping is the shared prefix under the name sort, so
         * cardViewStyle's 0x54 is simply 0x4e plus six.
         */
        @AttrRes
        public static final int cardBackgroundColor = 0x7f04004e;
        @AttrRes
        public static final int cardCornerRadius = 0x7f04004f;
        @AttrRes
        public static final int cardElevation = 0x7f040050;
        @AttrRes
        public static final int cardMaxElevation = 0x7f040051;
        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f040052;
        @AttrRes
        public static final int cardUseCompatPadding = 0x7f040053;
        @AttrRes
        public static final int cardViewStyle = 0x7f040054;
        @AttrRes
        public static final int checkboxStyle = 0x7f040055;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f040056;
        @AttrRes
        public static final int closeIcon = 0x7f040057;
        @AttrRes
        public static final int closeItemLayout = 0x7f040058;
        @AttrRes
        public static final int collapseContentDescription = 0x7f040059;
        @AttrRes
        public static final int collapseIcon = 0x7f04005a;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f04005b;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f04005c;
        /**
         * Has the same name as the nested class R2.color. Inside attr, an unqualified color means
         * this int, so color.white written here would fail to compile because an int has no
         * members. Outside attr, R2.attr.color gives this value and R2.color.white reaches the
         * color class.
         */
        @AttrRes
        public static final int color = 0x7f04005d;
        @AttrRes
        public static final int colorAccent = 0x7f04005e;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f04005f;
        @AttrRes
        public static final int colorButtonNormal = 0x7f040060;
        @AttrRes
        public static final int colorControlActivated = 0x7f040061;
        @AttrRes
        public static final int colorControlHighlight = 0x7f040062;
        @AttrRes
        public static final int colorControlNormal = 0x7f040063;
        @AttrRes
        public static final int colorError = 0x7f040064;
        /**
         * This entry and colorPrimaryDark below also have twins in the color class. Here they hold
         * 0x7f040065 and 0x7f040066, and in the color class 0x7f06002d and 0x7f06002e, so only the
         * enclosing class tells each pair apart.
         */
        @AttrRes
        public static final int colorPrimary = 0x7f040065;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f040066;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f040067;
        @AttrRes
        public static final int commitIcon = 0x7f040068;
        @AttrRes
        public static final int contentDescription = 0x7f040069;
        /**
         * Six contentInset entries run from low value 0x6a to 0x6f.
         * contentInsetStartWithNavigation follows contentInsetStart because, when one name is the
         * start of another, the shorter name sorts first.
         */
        @AttrRes
        public static final int contentInsetEnd = 0x7f04006a;
        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f04006b;
        @AttrRes
        public static final int contentInsetLeft = 0x7f04006c;
        @AttrRes
        public static final int contentInsetRight = 0x7f04006d;
        @AttrRes
        public static final int contentInsetStart = 0x7f04006e;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f04006f;
        @AttrRes
        public static final int contentPadding = 0x7f040070;
        @AttrRes
        public static final int contentPaddingBottom = 0x7f040071;
        @AttrRes
        public static final int contentPaddingLeft = 0x7f040072;
        @AttrRes
        public static final int contentPaddingRight = 0x7f040073;
        @AttrRes
        public static final int contentPaddingTop = 0x7f040074;
        @AttrRes
        public static final int contentScrim = 0x7f040075;
        @AttrRes
        public static final int controlBackground = 0x7f040076;
        @AttrRes
        public static final int coordinatorLayoutStyle = 0x7f040077;
        @AttrRes
        public static final int counterEnabled = 0x7f040078;
        @AttrRes
        public static final int counterMaxLength = 0x7f040079;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f04007a;
        @AttrRes
        public static final int counterTextAppearance = 0x7f04007b;
        @AttrRes
        public static final int customNavigationLayout = 0x7f04007c;
        @AttrRes
        public static final int defaultQueryHint = 0x7f04007d;
        /**
         * The three dhDrawable entries carry digits 1 to 3 in their names and sit at consecutive
         * values that cross a hex digit: 0x7f04007e, 0x7f04007f, then 0x7f040080, where the carry
         * turns 7f into 80. dhDrawableN equals 0x7f04007d plus N, so the digit in the name is not
         * the low value itself.
         */
        @AttrRes
        public static final int dhDrawable1 = 0x7f04007e;
        @AttrRes
        public static final int dhDrawable2 = 0x7f04007f;
        @AttrRes
        public static final int dhDrawable3 = 0x7f040080;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f040081;
        @AttrRes
        public static final int dialogTheme = 0x7f040082;
        @AttrRes
        public static final int displayOptions = 0x7f040083;
        @AttrRes
        public static final int divider = 0x7f040084;
        @AttrRes
        public static final int dividerHorizontal = 0x7f040085;
        @AttrRes
        public static final int dividerPadding = 0x7f040086;
        @AttrRes
        public static final int dividerVertical = 0x7f040087;
        /**
         * Shares its name with the nested class R2.drawable, so within attr the simple name
         * drawable means this int, and the drawable class has to be reached as R2.drawable.
         * drawableSize follows it at the next value, 0x7f040089.
         */
        @AttrRes
        public static final int drawable = 0x7f040088;
        @AttrRes
        public static final int drawableSize = 0x7f040089;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f04008a;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f04008b;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f04008c;
        @AttrRes
        public static final int duration = 0x7f04008d;
        @AttrRes
        public static final int editTextBackground = 0x7f04008e;
        @AttrRes
        public static final int editTextColor = 0x7f04008f;
        @AttrRes
        public static final int editTextStyle = 0x7f040090;
        @AttrRes
        public static final int elevation = 0x7f040091;
        @AttrRes
        public static final int errorEnabled = 0x7f040092;
        @AttrRes
        public static final int errorTextAppearance = 0x7f040093;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f040094;
        @AttrRes
        public static final int expanded = 0x7f040095;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f040096;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f040097;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f040098;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f040099;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f04009a;
        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f04009b;
        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f04009c;
        @AttrRes
        public static final int fabCustomSize = 0x7f04009d;
        @AttrRes
        public static final int fabSize = 0x7f04009e;
        @AttrRes
        public static final int fallType = 0x7f04009f;
        @AttrRes
        public static final int fastScrollEnabled = 0x7f0400a0;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0400a1;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0400a2;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0400a3;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0400a4;
        /**
         * Thirteen entries share the fgv prefix, from 0x7f0400a5 to 0x7f0400b1: 0xb1 minus 0xa5 is
         * 12, plus one for the first entry gives 13. They stay adjacent only because of the name
         * sort. Keeping the run ascending after adding a new fgv name would mean renumbering every
         * later attribute and recompiling every class built against the old numbers.
         */
        @AttrRes
        public static final int fgvBackColor = 0x7f0400a5;
        @AttrRes
        public static final int fgvBallSpeed = 0x7f0400a6;
        @AttrRes
        public static final int fgvBlockHorizontalNum = 0x7f0400a7;
        @AttrRes
        public static final int fgvBottomTextSize = 0x7f0400a8;
        @AttrRes
        public static final int fgvLeftColor = 0x7f0400a9;
        @AttrRes
        public static final int fgvMaskBottomText = 0x7f0400aa;
        @AttrRes
        public static final int fgvMaskTopText = 0x7f0400ab;
        @AttrRes
        public static final int fgvMiddleColor = 0x7f0400ac;
        @AttrRes
        public static final int fgvRightColor = 0x7f0400ad;
        @AttrRes
        public static final int fgvTextGameOver = 0x7f0400ae;
        @AttrRes
        public static final int fgvTextLoading = 0x7f0400af;
        @AttrRes
        public static final int fgvTextLoadingFinished = 0x7f0400b0;
        @AttrRes
        public static final int fgvTopTextSize = 0x7f0400b1;
        /**
         * Ten names begin with font, from 0xb2 to 0xbb. Bare font comes first because it is the
         * shortest. fontFamily comes before fontProviderAuthority because, after the shared start,
         * 'F' is 0x46 and 'P' is 0x50.
         */
        @AttrRes
        public static final int font = 0x7f0400b2;
        @AttrRes
        public static final int fontFamily = 0x7f0400b3;
        @AttrRes
        public static final int fontProviderAuthority = 0x7f0400b4;
        @AttrRes
        public static final int fontProviderCerts = 0x7f0400b5;
        @AttrRes
        public static final int fontProviderFetchStrategy = 0x7f0400b6;
        @AttrRes
        public static final int fontProviderFetchTimeout = 0x7f0400b7;
        @AttrRes
        public static final int fontProviderPackage = 0x7f0400b8;
        @AttrRes
        public static final int fontProviderQuery = 0x7f0400b9;
        @AttrRes
        public static final int fontStyle = 0x7f0400ba;
        @AttrRes
        public static final int fontWeight = 0x7f0400bb;
        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0400bc;
        @AttrRes
        public static final int gapBetweenBars = 0x7f0400bd;
        @AttrRes
        public static final int goIcon = 0x7f0400be;
        @AttrRes
        public static final int headerLayout = 0x7f0400bf;
        @AttrRes
        public static final int height = 0x7f0400c0;
        @AttrRes
        public static final int hideOnContentScroll = 0x7f0400c1;
        @AttrRes
        public static final int hintAnimationEnabled = 0x7f0400c2;
        @AttrRes
        public static final int hintEnabled = 0x7f0400c3;
        @AttrRes
        public static final int hintTextAppearance = 0x7f0400c4;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0400c5;
        @AttrRes
        public static final int homeLayout = 0x7f0400c6;
        @AttrRes
        public static final int icon = 0x7f0400c7;
        @AttrRes
        public static final int iconTint = 0x7f0400c8;
        @AttrRes
        public static final int iconTintMode = 0x7f0400c9;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f0400ca;
        @AttrRes
        public static final int imageButtonStyle = 0x7f0400cb;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f0400cc;
        /**
         * Three indicator entries take 0xcd to 0xcf. indicatorValue sorts last because 'V' follows
         * 'S'. The snake_case indicator names in the array and color classes are unrelated
         * constants with their own prefixes.
         */
        @AttrRes
        public static final int indicatorColors = 0x7f0400cd;
        @AttrRes
        public static final int indicatorStrings = 0x7f0400ce;
        @AttrRes
        public static final int indicatorValue = 0x7f0400cf;
        @AttrRes
        public static final int initialActivityCount = 0x7f0400d0;
        @AttrRes
        public static final int insetForeground = 0x7f0400d1;
        @AttrRes
        public static final int intervalSize = 0x7f0400d2;
        @AttrRes
        public static final int isLightTheme = 0x7f0400d3;
        @AttrRes
        public static final int itemBackground = 0x7f0400d4;
        @AttrRes
        public static final int itemIconTint = 0x7f0400d5;
        @AttrRes
        public static final int itemPadding = 0x7f0400d6;
        @AttrRes
        public static final int itemTextAppearance = 0x7f0400d7;
        @AttrRes
        public static final int itemTextColor = 0x7f0400d8;
        @AttrRes
        public static final int keylines = 0x7f0400d9;
        /**
         * layout at 0x7f0400da is followed by layoutManager and only then by the layout_ entries,
         * because capital 'M' (0x4d) sorts below '_' (0x5f). The twelve layout_ entries run from
         * 0xdc to 0xe7.
         */
        @AttrRes
        public static final int layout = 0x7f0400da;
        @AttrRes
        public static final int layoutManager = 0x7f0400db;
        @AttrRes
        public static final int layout_anchor = 0x7f0400dc;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f0400dd;
        @AttrRes
        public static final int layout_behavior = 0x7f0400de;
        @AttrRes
        public static final int layout_collapseMode = 0x7f0400df;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0400e0;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f0400e1;
        @AttrRes
        public static final int layout_insetEdge = 0x7f0400e2;
        @AttrRes
        public static final int layout_keyline = 0x7f0400e3;
        @AttrRes
        public static final int layout_scrollFlags = 0x7f0400e4;
        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f0400e5;
        /**
         * Sorted among the layout_ names, not beside the srl entries further down, because the
         * sort compares whole names from the first character. Anyone collecting every name
         * containing srl has to look in both places.
         */
        @AttrRes
        public static final int layout_srlBackgroundColor = 0x7f0400e6;
        @AttrRes
        public static final int layout_srlSpinnerStyle = 0x7f0400e7;
        @AttrRes
        public static final int leftToRight = 0x7f0400e8;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f0400e9;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f0400ea;
        @AttrRes
        public static final int listItemLayout = 0x7f0400eb;
        @AttrRes
        public static final int listLayout = 0x7f0400ec;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f0400ed;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f0400ee;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f0400ef;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0400f0;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0400f1;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0400f2;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0400f3;
        @AttrRes
        public static final int logo = 0x7f0400f4;
        @AttrRes
        public static final int logoDescription = 0x7f0400f5;
        @AttrRes
        public static final int marker = 0x7f0400f6;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f0400f7;
        @AttrRes
        public static final int maxButtonHeight = 0x7f0400f8;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f0400f9;
        @AttrRes
        public static final int menu = 0x7f0400fa;
        /**
         * Four mh entries run from 0xfb to 0xfe, and msvPrimaryColor at 0xff ends the two-digit
         * low values. msvViewportHeight then moves to 0x100, so the low part grows to three hex
         * digits while the upper sixteen bits stay 0x7f04.
         */
        @AttrRes
        public static final int mhPrimaryColor = 0x7f0400fb;
        @AttrRes
        public static final int mhShadowColor = 0x7f0400fc;
        @AttrRes
        public static final int mhShadowRadius = 0x7f0400fd;
        @AttrRes
        public static final int mhShowBezierWave = 0x7f0400fe;
        @AttrRes
        public static final int msvPrimaryColor = 0x7f0400ff;
        @AttrRes
        public static final int msvViewportHeight = 0x7f040100;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f040101;
        @AttrRes
        public static final int navigationContentDescription = 0x7f040102;
        @AttrRes
        public static final int navigationIcon = 0x7f040103;
        @AttrRes
        public static final int navigationMode = 0x7f040104;
        @AttrRes
        public static final int numericModifiers = 0x7f040105;
        @AttrRes
        public static final int overlapAnchor = 0x7f040106;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f040107;
        @AttrRes
        public static final int paddingEnd = 0x7f040108;
        @AttrRes
        public static final int paddingStart = 0x7f040109;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f04010a;
        @AttrRes
        public static final int panelBackground = 0x7f04010b;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f04010c;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f04010d;
        /**
         * Five passwordToggle entries sit at 0x10e to 0x112. The string class has
         * password_toggle_content_description and the id class has text_input_password_toggle,
         * each with its own value under its own prefix.
         */
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f04010e;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f04010f;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f040110;
        @AttrRes
        public static final int passwordToggleTint = 0x7f040111;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f040112;
        /**
         * The two ph entries are Accent then Primary, at 0x113 and 0x114, because 'A' precedes
         * 'P'.
         */
        @AttrRes
        public static final int phAccentColor = 0x7f040113;
        @AttrRes
        public static final int phPrimaryColor = 0x7f040114;
        @AttrRes
        public static final int popupMenuStyle = 0x7f040115;
        @AttrRes
        public static final int popupTheme = 0x7f040116;
        @AttrRes
        public static final int popupWindowStyle = 0x7f040117;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f040118;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f040119;
        @AttrRes
        public static final int progressBarPadding = 0x7f04011a;
        @AttrRes
        public static final int progressBarStyle = 0x7f04011b;
        @AttrRes
        public static final int queryBackground = 0x7f04011c;
        @AttrRes
        public static final int queryHint = 0x7f04011d;
        @AttrRes
        public static final int radioButtonStyle = 0x7f04011e;
        @AttrRes
        public static final int ratingBarStyle = 0x7f04011f;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f040120;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f040121;
        @AttrRes
        public static final int reverseLayout = 0x7f040122;
        @AttrRes
        public static final int rippleColor = 0x7f040123;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f040124;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f040125;
        @AttrRes
        public static final int searchHintIcon = 0x7f040126;
        @AttrRes
        public static final int searchIcon = 0x7f040127;
        @AttrRes
        public static final int searchViewStyle = 0x7f040128;
        @AttrRes
        public static final int seekBarStyle = 0x7f040129;
        @AttrRes
        public static final int selectableItemBackground = 0x7f04012a;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f04012b;
        /**
         * Three shh entries, 0x12c to 0x12e, ordered by the letter after the prefix: D, then L,
         * then T.
         */
        @AttrRes
        public static final int shhDropHeight = 0x7f04012c;
        @AttrRes
        public static final int shhLineWidth = 0x7f04012d;
        @AttrRes
        public static final int shhText = 0x7f04012e;
        @AttrRes
        public static final int showAsAction = 0x7f04012f;
        @AttrRes
        public static final int showDividers = 0x7f040130;
        @AttrRes
        public static final int showText = 0x7f040131;
        /**
         * The id class has a showTitle too, at 0x7f0c00b2, next to showCustom and showHome. This
         * attribute is 0x7f040132, between showText and singleChoiceItemLayout.
         */
        @AttrRes
        public static final int showTitle = 0x7f040132;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f040133;
        /**
         * Eleven snowflake entries run from 0x134 to 0x13e. All eight snowflake-then-capital names
         * come before snowflakesAlreadyFalling, because capitals (0x41 to 0x5a) sort below
         * lowercase 's' (0x73). Each Max sorts before its Min because 'a' precedes 'i'.
         */
        @AttrRes
        public static final int snowflakeAlphaMax = 0x7f040134;
        @AttrRes
        public static final int snowflakeAlphaMin = 0x7f040135;
        @AttrRes
        public static final int snowflakeAngleMax = 0x7f040136;
        @AttrRes
        public static final int snowflakeImage = 0x7f040137;
        @AttrRes
        public static final int snowflakeSizeMax = 0x7f040138;
        @AttrRes
        public static final int snowflakeSizeMin = 0x7f040139;
        @AttrRes
        public static final int snowflakeSpeedMax = 0x7f04013a;
        @AttrRes
        public static final int snowflakeSpeedMin = 0x7f04013b;
        @AttrRes
        public static final int snowflakesAlreadyFalling = 0x7f04013c;
        @AttrRes
        public static final int snowflakesFadingEnabled = 0x7f04013d;
        @AttrRes
        public static final int snowflakesNum = 0x7f04013e;
        @AttrRes
        public static final int spanCount = 0x7f04013f;
        @AttrRes
        public static final int spinBars = 0x7f040140;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f040141;
        @AttrRes
        public static final int spinnerStyle = 0x7f040142;
        @AttrRes
        public static final int splitTrack = 0x7f040143;
        @AttrRes
        public static final int srcCompat = 0x7f040144;
        /**
         * Thirty-six srl entries run from 0x145 to 0x168: 0x168 minus 0x145 is 0x23, or 35, plus
         * one for the first.
         */
        @AttrRes
        public static final int srlAccentColor = 0x7f040145;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 0x7f040146;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 0x7f040147;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 0x7f040148;
        @AttrRes
        public static final int srlDragRate = 0x7f040149;
        @AttrRes
        public static final int srlDrawableArrow = 0x7f04014a;
        @AttrRes
        public static final int srlDrawableArrowSize = 0x7f04014b;
        @AttrRes
        public static final int srlDrawableMarginRight = 0x7f04014c;
        @AttrRes
        public static final int srlDrawableProgress = 0x7f04014d;
        @AttrRes
        public static final int srlDrawableProgressSize = 0x7f04014e;
        @AttrRes
        public static final int srlDrawableSize = 0x7f04014f;
        /**
         * The thirteen srlEnable names form one block from 0x150 to 0x15c. srlEnableLoadmore is
         * followed directly by srlEnableLoadmoreWhenContentNotFull because the shorter name sorts
         * first.
         */
        @AttrRes
        public static final int srlEnableAutoLoadmore = 0x7f040150;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 0x7f040151;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 0x7f040152;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 0x7f040153;
        @AttrRes
        public static final int srlEnableLastTime = 0x7f040154;
        @AttrRes
        public static final int srlEnableLoadmore = 0x7f040155;
        @AttrRes
        public static final int srlEnableLoadmoreWhenContentNotFull = 0x7f040156;
        @AttrRes
        public static final int srlEnableNestedScrolling = 0x7f040157;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 0x7f040158;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 0x7f040159;
        @AttrRes
        public static final int srlEnablePureScrollMode = 0x7f04015a;
        @AttrRes
        public static final int srlEnableRefresh = 0x7f04015b;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 0x7f04015c;
        @AttrRes
        public static final int srlFinishDuration = 0x7f04015d;
        @AttrRes
        public static final int srlFixedFooterViewId = 0x7f04015e;
        @AttrRes
        public static final int srlFixedHeaderViewId = 0x7f04015f;
        @AttrRes
        public static final int srlFooterHeight = 0x7f040160;
        @AttrRes
        public static final int srlFooterMaxDragRate = 0x7f040161;
        @AttrRes
        public static final int srlHeaderHeight = 0x7f040162;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 0x7f040163;
        @AttrRes
        public static final int srlPrimaryColor = 0x7f040164;
        @AttrRes
        public static final int srlReboundDuration = 0x7f040165;
        @AttrRes
        public static final int srlTextSizeTime = 0x7f040166;
        @AttrRes
        public static final int srlTextSizeTitle = 0x7f040167;
        @AttrRes
        public static final int srlTextTimeMarginTop = 0x7f040168;
        @AttrRes
        public static final int stackFromEnd = 0x7f040169;
        /**
         * stackFromEnd comes before state_above_anchor because 'c' precedes 't'. state_collapsible
         * comes before statusBarBackground because after "stat" the next characters are 'e' and
         * 'u'. The three state_ entries take 0x16a to 0x16c.
         */
        @AttrRes
        public static final int state_above_anchor = 0x7f04016a;
        @AttrRes
        public static final int state_collapsed = 0x7f04016b;
        @AttrRes
        public static final int state_collapsible = 0x7f04016c;
        @AttrRes
        public static final int statusBarBackground = 0x7f04016d;
        @AttrRes
        public static final int statusBarScrim = 0x7f04016e;
        @AttrRes
        public static final int subMenuArrow = 0x7f04016f;
        @AttrRes
        public static final int submitBackground = 0x7f040170;
        @AttrRes
        public static final int subtitle = 0x7f040171;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f040172;
        @AttrRes
        public static final int subtitleTextColor = 0x7f040173;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f040174;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f040175;
        @AttrRes
        public static final int switchMinWidth = 0x7f040176;
        @AttrRes
        public static final int switchPadding = 0x7f040177;
        @AttrRes
        public static final int switchStyle = 0x7f040178;
        @AttrRes
        public static final int switchTextAppearance = 0x7f040179;
        /**
         * Sixteen tab entries run from 0x17a to 0x189: 0x189 minus 0x17a is 15, plus one.
         * tabPadding sits just before its four side-specific variants because it is their shared
         * shorter stem.
         */
        @AttrRes
        public static final int tabBackground = 0x7f04017a;
        @AttrRes
        public static final int tabContentStart = 0x7f04017b;
        @AttrRes
        public static final int tabGravity = 0x7f04017c;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f04017d;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f04017e;
        @AttrRes
        public static final int tabMaxWidth = 0x7f04017f;
        @AttrRes
        public static final int tabMinWidth = 0x7f040180;
        /**
         * The id class also has tabMode, at 0x7f0c00c1. This attribute is 0x7f040181, between
         * tabMinWidth and tabPadding.
         */
        @AttrRes
        public static final int tabMode = 0x7f040181;
        @AttrRes
        public static final int tabPadding = 0x7f040182;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f040183;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f040184;
        @AttrRes
        public static final int tabPaddingStart = 0x7f040185;
        @AttrRes
        public static final int tabPaddingTop = 0x7f040186;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f040187;
        @AttrRes
        public static final int tabTextAppearance = 0x7f040188;
        @AttrRes
        public static final int tabTextColor = 0x7f040189;
        @AttrRes
        public static final int textAllCaps = 0x7f04018a;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f04018b;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f04018c;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f04018d;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f04018e;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f04018f;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f040190;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f040191;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f040192;
        @AttrRes
        public static final int textColor = 0x7f040193;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040194;
        @AttrRes
        public static final int textColorError = 0x7f040195;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f040196;
        @AttrRes
        public static final int textSize = 0x7f040197;
        /**
         * The only th entry. It falls between textSize and theme because 'P' (0x50) sorts below
         * 'e' (0x65).
         */
        @AttrRes
        public static final int thPrimaryColor = 0x7f040198;
        @AttrRes
        public static final int theme = 0x7f040199;
        @AttrRes
        public static final int thickness = 0x7f04019a;
        @AttrRes
        public static final int thumbTextPadding = 0x7f04019b;
        @AttrRes
        public static final int thumbTint = 0x7f04019c;
        @AttrRes
        public static final int thumbTintMode = 0x7f04019d;
        @AttrRes
        public static final int tickMark = 0x7f04019e;
        @AttrRes
        public static final int tickMarkTint = 0x7f04019f;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f0401a0;
        @AttrRes
        public static final int tint = 0x7f0401a1;
        @AttrRes
        public static final int tintMode = 0x7f0401a2;
        /**
         * The id class also has title, at 0x7f0c00cf. This attribute is 0x7f0401a3, and only the
         * enclosing class separates the two.
         */
        @AttrRes
        public static final int title = 0x7f0401a3;
        @AttrRes
        public static final int titleEnabled = 0x7f0401a4;
        @AttrRes
        public static final int titleMargin = 0x7f0401a5;
        @AttrRes
        public static final int titleMarginBottom = 0x7f0401a6;
        @AttrRes
        public static final int titleMarginEnd = 0x7f0401a7;
        @AttrRes
        public static final int titleMarginStart = 0x7f0401a8;
        @AttrRes
        public static final int titleMarginTop = 0x7f0401a9;
        /**
         * Follows titleMarginTop because after the shared "titleMargin" the next characters are
         * 'T' (0x54) and 's' (0x73). That is why the plural name sits after the side-specific
         * ones.
         */
        @AttrRes
        public static final int titleMargins = 0x7f0401aa;
        @AttrRes
        public static final int titleTextAppearance = 0x7f0401ab;
        @AttrRes
        public static final int titleTextColor = 0x7f0401ac;
        @AttrRes
        public static final int titleTextStyle = 0x7f0401ad;
        /**
         * Five titleView entries take 0x1ae to 0x1b2. The color class's default_title_ entries and
         * the id class's title_line_view and title_text_view resemble them only by name; no shown
         * code connects their values.
         */
        @AttrRes
        public static final int titleViewBackground = 0x7f0401ae;
        @AttrRes
        public static final int titleViewLineColor = 0x7f0401af;
        @AttrRes
        public static final int titleViewText = 0x7f0401b0;
        @AttrRes
        public static final int titleViewTextColor = 0x7f0401b1;
        @AttrRes
        public static final int titleViewTextSize = 0x7f0401b2;
        @AttrRes
        public static final int toolbarId = 0x7f0401b3;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0401b4;
        @AttrRes
        public static final int toolbarStyle = 0x7f0401b5;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f0401b6;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f0401b7;
        @AttrRes
        public static final int tooltipText = 0x7f0401b8;
        @AttrRes
        public static final int track = 0x7f0401b9;
        @AttrRes
        public static final int trackTint = 0x7f0401ba;
        @AttrRes
        public static final int trackTintMode = 0x7f0401bb;
        @AttrRes
        public static final int useCompatPadding = 0x7f0401bc;
        @AttrRes
        public static final int viewInflaterClass = 0x7f0401bd;
        @AttrRes
        public static final int voiceIcon = 0x7f0401be;
        /**
         * Ten window entries take 0x1bf to 0x1c8. Each Major sorts before its Minor because 'a'
         * precedes 'i'.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f0401bf;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f0401c0;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f0401c1;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f0401c2;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f0401c3;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f0401c4;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f0401c5;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f0401c6;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f0401c7;
        @AttrRes
        public static final int windowNoTitle = 0x7f0401c8;
        /**
         * The last four attributes run from 0x1c9 to 0x1cc. The final low value 0x1cc equals 460,
         * the number of attr entries, because numbering starts at 1. That makes the class's last
         * value a quick check that no entry was skipped or repeated.
         */
        @AttrRes
        public static final int wshAccentColor = 0x7f0401c9;
        @AttrRes
        public static final int wshPrimaryColor = 0x7f0401ca;
        @AttrRes
        public static final int wshShadowColor = 0x7f0401cb;
        @AttrRes
        public static final int wshShadowRadius = 0x7f0401cc;

        /**
         * Empty constructor; attr instances would carry nothing, as every attribute constant is
         * static.
         */
        public attr() {
        }
    }

    /**
     * Eight boolean-resource constants with upper bits 0x7f05 and low values 1 to 8, all named
     * with the abc_ prefix.
     */
    public static final class bool {
        /**
         * The next entry adds _pre_jb to this name and lies one higher, 0x7f050002, because a name
         * that starts another name sorts before it.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050004;
        /**
         * The four abc_config entries take low values 5 to 8. actionMenuItemAllCaps comes before
         * allowActionMenuItemTextWithIcon because, after "a", 'c' precedes 'l'.
         */
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;

        /**
         * Empty constructor; nothing in bool depends on an instance.
         */
        public bool() {
        }
    }

    /**
     * 118 color constants from 0x7f060001 to 0x7f060076; 0x76 is 118, so the last value confirms
     * the count.
     */
    public static final class color {
        /**
         * Names ending in _dark and _light sort with dark first because 'd' precedes 'l'. Where
         * nothing else shares the stem, the pair is adjacent, as here: 0x7f060001 for dark and
         * 0x7f060002 for light.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f060004;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f060005;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f060006;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f060007;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f060008;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f06000b;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f06000c;
        /**
         * The base name abc_search_url_text at 0x0d comes before its _normal, _pressed and
         * _selected forms at 0x0e to 0x10, since the shorter stem sorts first.
         */
        @ColorRes
        public static final int abc_search_url_text = 0x7f06000d;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f06000e;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f06000f;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f060010;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f060011;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f060012;
        /**
         * Six abc_tint entries take 0x13 to 0x18.
         */
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f060013;
        @ColorRes
        public static final int abc_tint_default = 0x7f060014;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f060015;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f060016;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f060017;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f060018;
        @ColorRes
        public static final int accent_material_dark = 0x7f060019;
        @ColorRes
        public static final int accent_material_light = 0x7f06001a;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f06001b;
        @ColorRes
        public static final int background_floating_material_light = 0x7f06001c;
        @ColorRes
        public static final int background_material_dark = 0x7f06001d;
        @ColorRes
        public static final int background_material_light = 0x7f06001e;
        /**
         * One of the few plain color words. It falls at 0x1f, between background_material_light
         * (0x1e) and bright_foreground_disabled_material_dark (0x20), only because of the name
         * sort.
         */
        @ColorRes
        public static final int blue = 0x7f06001f;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f060020;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f060021;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f060022;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f060023;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f060024;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f060025;
        @ColorRes
        public static final int button_material_dark = 0x7f060026;
        @ColorRes
        public static final int button_material_light = 0x7f060027;
        /**
         * Four cardview color entries take 0x28 to 0x2b. The dimen class has three cardview_
         * entries of its own, with a different prefix.
         */
        @ColorRes
        public static final int cardview_dark_background = 0x7f060028;
        @ColorRes
        public static final int cardview_light_background = 0x7f060029;
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f06002a;
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f06002b;
        /**
         * Twin of attr.colorAccent (0x7f04005e). This color constant is 0x7f06002c. colorAccent,
         * colorPrimary and colorPrimaryDark take 0x2c to 0x2e and follow the cardview_ names
         * because 'o' sorts after 'a'.
         */
        @ColorRes
        public static final int colorAccent = 0x7f06002c;
        @ColorRes
        public static final int colorPrimary = 0x7f06002d;
        @ColorRes
        public static final int colorPrimaryDark = 0x7f06002e;
        /**
         * Three default_title_ entries take 0x2f to 0x31. Their names echo the attr titleView
         * entries, but the values are independent.
         */
        @ColorRes
        public static final int default_title_background_color = 0x7f06002f;
        @ColorRes
        public static final int default_title_line_color = 0x7f060030;
        @ColorRes
        public static final int default_title_text_color = 0x7f060031;
        /**
         * Twelve design_ color entries take 0x32 to 0x3d. They are unrelated to the forty design_
         * dimen entries apart from the shared stem.
         */
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f060032;
        @ColorRes
        public static final int design_error = 0x7f060033;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f060034;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f060035;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f060036;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f060037;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f060038;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f060039;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f06003a;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f06003b;
        @ColorRes
        public static final int design_textinput_error_color = 0x7f06003c;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f06003d;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f06003e;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f06003f;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f060040;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f060041;
        @ColorRes
        public static final int error_color_material = 0x7f060042;
        @ColorRes
        public static final int foreground_material_dark = 0x7f060043;
        @ColorRes
        public static final int foreground_material_light = 0x7f060044;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f060045;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f060046;
        @ColorRes
        public static final int hint_foreground_material_dark = 0x7f060047;
        @ColorRes
        public static final int hint_foreground_material_light = 0x7f060048;
        /**
         * The six numbered indicator colors follow the rule indicator_color_N = 0x7f060048 + N.
         * For example, N = 6 gives 0x7f06004e. The digit in the name and the low value differ by
         * 0x48.
         */
        @ColorRes
        public static final int indicator_color_1 = 0x7f060049;
        @ColorRes
        public static final int indicator_color_2 = 0x7f06004a;
        @ColorRes
        public static final int indicator_color_3 = 0x7f06004b;
        @ColorRes
        public static final int indicator_color_4 = 0x7f06004c;
        @ColorRes
        public static final int indicator_color_5 = 0x7f06004d;
        @ColorRes
        public static final int indicator_color_6 = 0x7f06004e;
        /**
         * Sorts after indicator_color_6 because, after "indicator_", 'c' precedes 't'. It takes
         * 0x4f.
         */
        @ColorRes
        public static final int indicator_text_color = 0x7f06004f;
        /**
         * Numbers inside names are compared character by character, not as numbers.
         * material_grey_50 (0x57) therefore lands after material_grey_300 (0x56) and before
         * material_grey_600 (0x58), because '5' follows '3'.
         */
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f060050;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f060051;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f060052;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f060053;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f060054;
        @ColorRes
        public static final int material_grey_100 = 0x7f060055;
        @ColorRes
        public static final int material_grey_300 = 0x7f060056;
        @ColorRes
        public static final int material_grey_50 = 0x7f060057;
        @ColorRes
        public static final int material_grey_600 = 0x7f060058;
        @ColorRes
        public static final int material_grey_800 = 0x7f060059;
        @ColorRes
        public static final int material_grey_850 = 0x7f06005a;
        @ColorRes
        public static final int material_grey_900 = 0x7f06005b;
        /**
         * Three notification color entries take 0x5c to 0x5e.
         */
        @ColorRes
        public static final int notification_action_color_filter = 0x7f06005c;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f06005d;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f06005e;
        /**
         * The primary_dark_material pair comes before primary_material because 'd' precedes 'm'.
         * The dark and light forms of each pair sit one apart, at 0x5f and 0x60.
         */
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f06005f;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f060060;
        @ColorRes
        public static final int primary_material_dark = 0x7f060061;
        @ColorRes
        public static final int primary_material_light = 0x7f060062;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f060063;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f060064;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f060065;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f060066;
        @ColorRes
        public static final int ripple_material_dark = 0x7f060067;
        @ColorRes
        public static final int ripple_material_light = 0x7f060068;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f060069;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f06006a;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f06006b;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f06006c;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f06006d;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f06006e;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f06006f;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f060070;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f060071;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f060072;
        /**
         * A camelCase name among snake_case ones. It follows the switch_thumb_ entries because 't'
         * follows 's', and it precedes tooltip_background_dark because 'e' precedes 'o'.
         */
        @ColorRes
        public static final int textColorDarkerGray = 0x7f060073;
        @ColorRes
        public static final int tooltip_background_dark = 0x7f060074;
        @ColorRes
        public static final int tooltip_background_light = 0x7f060075;
        /**
         * Last color entry. 0x76 is 118, matching the number of entries in the class.
         */
        @ColorRes
        public static final int white = 0x7f060076;

        /**
         * Empty constructor; all color constants are static.
         */
        public color() {
        }
    }

    /**
     * 172 dimension constants with upper bits 0x7f08, ending at low value 0xac, which is 172.
     */
    public static final class dimen {
        /**
         * The abc_ entries fill low values 0x01 through 0x4d, 77 constants, before
         * activity_horizontal_margin starts the rest of the run.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f080001;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f080002;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f080003;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f080004;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f080005;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f080006;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080007;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f080008;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f080009;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f08000a;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f08000b;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000c;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08000d;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08000e;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f08000f;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f080010;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f080011;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f080012;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 0x7f080013;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f080014;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f080015;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f080016;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f080017;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f080018;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f080019;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f08001a;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f08001b;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f08001c;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f08001d;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f08001e;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f08001f;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f080020;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080021;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f080022;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 0x7f080023;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f080024;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f080025;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f080026;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f080027;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f080028;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f080029;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f08002a;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f08002b;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f08002c;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f08002d;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f08002e;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f08002f;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f080030;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f080031;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f080032;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f080033;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f080034;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f080035;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f080036;
        @DimenRes
        public static final int abc_search_view_text_min_width = 0x7f080037;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f080038;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f080039;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f08003a;
        @DimenRes
        public static final int abc_switch_padding = 0x7f08003b;
        /**
         * Eighteen abc_text_size_ entries take 0x3c to 0x4d. menu_header comes before menu
         * because, after "menu_", 'h' precedes 'm'.
         */
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f08003c;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f08003d;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f08003e;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f08003f;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f080040;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f080041;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f080042;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f080043;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f080044;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f080045;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f080046;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f080047;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f080048;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f080049;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f08004a;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f08004b;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f08004c;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f08004d;
        /**
         * The two activity margin entries take 0x4e and 0x4f. horizontal comes before vertical
         * because 'h' precedes 'v'.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f08004e;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f08004f;
        /**
         * Three cardview dimensions take 0x50 to 0x52. The color class's four cardview_ entries
         * are separate constants.
         */
        @DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f080050;
        @DimenRes
        public static final int cardview_default_elevation = 0x7f080051;
        @DimenRes
        public static final int cardview_default_radius = 0x7f080052;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f080053;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f080054;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f080055;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f080056;
        @DimenRes
        public static final int compat_control_corner_material = 0x7f080057;
        /**
         * Forty design_ dimension entries run from 0x58 to 0x7f: 0x7f minus 0x58 is 39, plus one.
         */
        @DimenRes
        public static final int design_appbar_elevation = 0x7f080058;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f080059;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f08005a;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f08005b;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f08005c;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f08005d;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f08005e;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f08005f;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f080060;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f080061;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f080062;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f080063;
        @DimenRes
        public static final int design_fab_border_width = 0x7f080064;
        @DimenRes
        public static final int design_fab_content_size = 0x7f080065;
        @DimenRes
        public static final int design_fab_elevation = 0x7f080066;
        @DimenRes
        public static final int design_fab_image_size = 0x7f080067;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f080068;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f080069;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f08006a;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f08006b;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f08006c;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f08006d;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f08006e;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f08006f;
        @DimenRes
        public static final int design_navigation_padding_top_default = 0x7f080070;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f080071;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f080072;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f080073;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f080074;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f080075;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f080076;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f080077;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f080078;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f080079;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f08007a;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f08007b;
        @DimenRes
        public static final int design_tab_max_width = 0x7f08007c;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f08007d;
        @DimenRes
        public static final int design_tab_text_size = 0x7f08007e;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f08007f;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f080080;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f080081;
        /**
         * Three fastscroll_ dimensions take 0x82 to 0x84. The attr class's fastScroll entries have
         * their own values.
         */
        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f080082;
        @DimenRes
        public static final int fastscroll_margin = 0x7f080083;
        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f080084;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f080085;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f080086;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f080087;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f080088;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f080089;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f08008a;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f08008b;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08008c;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f08008d;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f08008e;
        /**
         * Fifteen notification_ dimensions run from 0x8f to 0x9d: 0x9d minus 0x8f is 14, plus one.
         */
        @DimenRes
        public static final int notification_action_icon_size = 0x7f08008f;
        @DimenRes
        public static final int notification_action_text_size = 0x7f080090;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f080091;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f080092;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f080093;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f080094;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f080095;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f080096;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f080097;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f080098;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f080099;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f08009a;
        @DimenRes
        public static final int notification_subtext_size = 0x7f08009b;
        @DimenRes
        public static final int notification_top_pad = 0x7f08009c;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f08009d;
        /**
         * Seven text_size_ entries take 0x9e to 0xa4. Each _small form directly follows its base
         * name, since a name that starts another sorts first.
         */
        @DimenRes
        public static final int text_size_body = 0x7f08009e;
        @DimenRes
        public static final int text_size_caption = 0x7f08009f;
        @DimenRes
        public static final int text_size_caption_small = 0x7f0800a0;
        @DimenRes
        public static final int text_size_headline = 0x7f0800a1;
        @DimenRes
        public static final int text_size_headline_small = 0x7f0800a2;
        @DimenRes
        public static final int text_size_title = 0x7f0800a3;
        @DimenRes
        public static final int text_size_title_small = 0x7f0800a4;
        /**
         * Eight tooltip_ dimensions close the class at 0xa5 to 0xac. The final 0xac equals the
         * class's entry count of 172.
         */
        @DimenRes
        public static final int tooltip_corner_radius = 0x7f0800a5;
        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f0800a6;
        @DimenRes
        public static final int tooltip_margin = 0x7f0800a7;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0800a8;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0800a9;
        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f0800aa;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f0800ab;
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f0800ac;

        /**
         * Empty constructor; dimension constants need no instance.
         */
        public dimen() {
        }
    }

    /**
     * 166 drawable constants with upper bits 0x7f09, ending at 0xa6, which is 166.
     */
    public static final class drawable {
        /**
         * The abc_ drawables fill low values 0x01 through 0x5e, 94 entries, before the remaining
         * names begin.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f090002;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f090003;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f090004;
        /**
         * The digit groups 000 and 015 are part of the names and are ordered character by
         * character. _000 takes 0x05 and _015 takes 0x06.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090006;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f090007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f090008;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f090009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000a;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000b;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f09000c;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f09000d;
        /**
         * The two switch drawables end in 00001 and 00012. Under the character sort they sit at
         * 0x0e and 0x0f.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f09000e;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f09000f;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f090010;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f090011;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f090012;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f090013;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f090014;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 0x7f090015;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 0x7f090016;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f090017;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f090018;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f090019;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f09001a;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f09001b;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x7f09001c;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f09001d;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f09001e;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f09001f;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090020;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f090021;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f090022;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f090023;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090024;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090025;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090026;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f090027;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f090028;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f090029;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f09002a;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f09002b;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f09002c;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f09002d;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f09002e;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f09002f;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090030;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f090031;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f090032;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f090033;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f090034;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f090035;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f090036;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f090037;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f090038;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f090039;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f09003a;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f09003b;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f09003c;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f09003d;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f09003e;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f09003f;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 0x7f090040;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f090041;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f090042;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f090043;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090044;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f090045;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f090046;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f090047;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f090048;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f090049;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f09004a;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f09004b;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f09004c;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f09004d;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f09004e;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f09004f;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f090050;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f090051;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f090052;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090053;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f090054;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090055;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f090056;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f090057;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f090058;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f090059;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f09005a;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f09005b;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f09005c;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f09005d;
        @DrawableRes
        public static final int abc_vector_test = 0x7f09005e;
        /**
         * First entry after the abc_ block, at 0x5f. avd_hide_password and avd_show_password
         * follow at 0x60 and 0x61.
         */
        @DrawableRes
        public static final int aegis_titlebar_close = 0x7f09005f;
        @DrawableRes
        public static final int avd_hide_password = 0x7f090060;
        @DrawableRes
        public static final int avd_show_password = 0x7f090061;
        /**
         * The weather-condition drawables are spread out by the name sort rather than kept in one
         * block. cloudy is 0x64 and dust is 0x6b, with six design_ drawables between them. Turning
         * a condition into one of these values requires naming each constant.
         */
        @DrawableRes
        public static final int blizzard = 0x7f090062;
        @DrawableRes
        public static final int city_select = 0x7f090063;
        @DrawableRes
        public static final int cloudy = 0x7f090064;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f090065;
        @DrawableRes
        public static final int design_fab_background = 0x7f090066;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f090067;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f090068;
        @DrawableRes
        public static final int design_password_eye = 0x7f090069;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f09006a;
        @DrawableRes
        public static final int dust = 0x7f09006b;
        @DrawableRes
        public static final int duststorm = 0x7f09006c;
        @DrawableRes
        public static final int foggy = 0x7f09006d;
        @DrawableRes
        public static final int hail = 0x7f09006e;
        @DrawableRes
        public static final int haze = 0x7f09006f;
        @DrawableRes
        public static final int heavyrain = 0x7f090070;
        @DrawableRes
        public static final int heavysnow = 0x7f090071;
        /**
         * Eight ic_index_ drawables take 0x72 to 0x79. The id class's index_ entries have separate
         * values.
         */
        @DrawableRes
        public static final int ic_index_car_wash = 0x7f090072;
        @DrawableRes
        public static final int ic_index_clod = 0x7f090073;
        @DrawableRes
        public static final int ic_index_dance = 0x7f090074;
        @DrawableRes
        public static final int ic_index_dress = 0x7f090075;
        @DrawableRes
        public static final int ic_index_shopping = 0x7f090076;
        @DrawableRes
        public static final int ic_index_sport = 0x7f090077;
        @DrawableRes
        public static final int ic_index_sun_cure = 0x7f090078;
        @DrawableRes
        public static final int ic_index_sunscreen = 0x7f090079;
        @DrawableRes
        public static final int ic_menu_search = 0x7f09007a;
        @DrawableRes
        public static final int ic_vector_indicator_down = 0x7f09007b;
        @DrawableRes
        public static final int lightrain = 0x7f09007c;
        @DrawableRes
        public static final int lightsnow = 0x7f09007d;
        @DrawableRes
        public static final int moderaterain = 0x7f09007e;
        @DrawableRes
        public static final int moderatesnow = 0x7f09007f;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f090080;
        @DrawableRes
        public static final int notification_action_background = 0x7f090081;
        @DrawableRes
        public static final int notification_bg = 0x7f090082;
        @DrawableRes
        public static final int notification_bg_low = 0x7f090083;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f090084;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f090085;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f090086;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f090087;
        @DrawableRes
        public static final int notification_icon_background = 0x7f090088;
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f090089;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f09008a;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f09008b;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f09008c;
        @DrawableRes
        public static final int overcast = 0x7f09008d;
        @DrawableRes
        public static final int rain = 0x7f09008e;
        @DrawableRes
        public static final int sand = 0x7f09008f;
        @DrawableRes
        public static final int shanbai = 0x7f090090;
        @DrawableRes
        public static final int shandianyun = 0x7f090091;
        @DrawableRes
        public static final int shower = 0x7f090092;
        @DrawableRes
        public static final int side_nav_bar = 0x7f090093;
        @DrawableRes
        public static final int sleet = 0x7f090094;
        /**
         * Shares its name with the stem of the attr snowflake entries, but it is a drawable
         * constant at 0x7f090095, independent of them.
         */
        @DrawableRes
        public static final int snowflake = 0x7f090095;
        @DrawableRes
        public static final int snowflurry = 0x7f090096;
        @DrawableRes
        public static final int storm = 0x7f090097;
        @DrawableRes
        public static final int sunny = 0x7f090098;
        @DrawableRes
        public static final int thundershower = 0x7f090099;
        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f09009a;
        @DrawableRes
        public static final int tooltip_frame_light = 0x7f09009b;
        /**
         * Spelled weahter, not weather, and references must use this exact spelling. It sorts
         * before weather_anim_overcast because 'h' (0x68) precedes 't' (0x74).
         */
        @DrawableRes
        public static final int weahter_anim_cloudy = 0x7f09009c;
        @DrawableRes
        public static final int weather_anim_overcast = 0x7f09009d;
        @DrawableRes
        public static final int weather_anim_sunny = 0x7f09009e;
        /**
         * Four weather_background_ drawables take 0x9f to 0xa2. weather_bg_2 and weather_default
         * follow at 0xa3 and 0xa4.
         */
        @DrawableRes
        public static final int weather_background_cloudy = 0x7f09009f;
        @DrawableRes
        public static final int weather_background_rain = 0x7f0900a0;
        @DrawableRes
        public static final int weather_background_snow = 0x7f0900a1;
        @DrawableRes
        public static final int weather_background_sun = 0x7f0900a2;
        @DrawableRes
        public static final int weather_bg_2 = 0x7f0900a3;
        @DrawableRes
        public static final int weather_default = 0x7f0900a4;
        /**
         * yunhou and yunqian end the class at 0xa5 and 0xa6. The final 0xa6 equals the count of
         * 166.
         */
        @DrawableRes
        public static final int yunhou = 0x7f0900a5;
        @DrawableRes
        public static final int yunqian = 0x7f0900a6;

        /**
         * Empty constructor; drawable constants are static.
         */
        public drawable() {
        }
    }

    /**
     * 239 id constants from 0x7f0c0001 to 0x7f0c00ef; 0xef is 239.
     */
    public static final class id {
        /**
         * The five names starting with a capital (FixedBehind, FixedFront, MatchLayout, Scale,
         * Translate) take the first five values, because capitals sort below every lowercase
         * letter. action0 follows at 0x06.
         */
        @IdRes
        public static final int FixedBehind = 0x7f0c0001;
        @IdRes
        public static final int FixedFront = 0x7f0c0002;
        @IdRes
        public static final int MatchLayout = 0x7f0c0003;
        @IdRes
        public static final int Scale = 0x7f0c0004;
        @IdRes
        public static final int Translate = 0x7f0c0005;
        /**
         * Sorts before action_about because '0' (0x30) is below '_' (0x5f).
         */
        @IdRes
        public static final int action0 = 0x7f0c0006;
        @IdRes
        public static final int action_about = 0x7f0c0007;
        @IdRes
        public static final int action_bar = 0x7f0c0008;
        @IdRes
        public static final int action_bar_activity_content = 0x7f0c0009;
        @IdRes
        public static final int action_bar_container = 0x7f0c000a;
        @IdRes
        public static final int action_bar_root = 0x7f0c000b;
        @IdRes
        public static final int action_bar_spinner = 0x7f0c000c;
        @IdRes
        public static final int action_bar_subtitle = 0x7f0c000d;
        @IdRes
        public static final int action_bar_title = 0x7f0c000e;
        @IdRes
        public static final int action_container = 0x7f0c000f;
        @IdRes
        public static final int action_context_bar = 0x7f0c0010;
        @IdRes
        public static final int action_divider = 0x7f0c0011;
        /**
         * Twin of string.action_feedback at 0x7f150021. This id is 0x7f0c0012.
         */
        @IdRes
        public static final int action_feedback = 0x7f0c0012;
        @IdRes
        public static final int action_image = 0x7f0c0013;
        @IdRes
        public static final int action_menu_divider = 0x7f0c0014;
        @IdRes
        public static final int action_menu_presenter = 0x7f0c0015;
        @IdRes
        public static final int action_mode_bar = 0x7f0c0016;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f0c0017;
        @IdRes
        public static final int action_mode_close_button = 0x7f0c0018;
        @IdRes
        public static final int action_search = 0x7f0c0019;
        /**
         * Twin of string.action_settings at 0x7f150022. This id is 0x7f0c001a and follows
         * action_search because 'e' precedes 's' after "action_s".
         */
        @IdRes
        public static final int action_settings = 0x7f0c001a;
        @IdRes
        public static final int action_text = 0x7f0c001b;
        @IdRes
        public static final int actions = 0x7f0c001c;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f0c001d;
        @IdRes
        public static final int add = 0x7f0c001e;
        /**
         * Follows add (0x1e) at 0x1f, since a name that starts another sorts first.
         */
        @IdRes
        public static final int add_city_btn = 0x7f0c001f;
        @IdRes
        public static final int alertTitle = 0x7f0c0020;
        @IdRes
        public static final int always = 0x7f0c0021;
        @IdRes
        public static final int appbar = 0x7f0c0022;
        @IdRes
        public static final int aqi_title = 0x7f0c0023;
        @IdRes
        public static final int async = 0x7f0c0024;
        @IdRes
        public static final int auto = 0x7f0c0025;
        @IdRes
        public static final int backdrop = 0x7f0c0026;
        @IdRes
        public static final int background_canvas = 0x7f0c0027;
        @IdRes
        public static final int beginning = 0x7f0c0028;
        @IdRes
        public static final int blocking = 0x7f0c0029;
        @IdRes
        public static final int bottom = 0x7f0c002a;
        @IdRes
        public static final int buttonPanel = 0x7f0c002b;
        @IdRes
        public static final int cancel_action = 0x7f0c002c;
        @IdRes
        public static final int center = 0x7f0c002d;
        @IdRes
        public static final int center_horizontal = 0x7f0c002e;
        @IdRes
        public static final int center_vertical = 0x7f0c002f;
        @IdRes
        public static final int checkbox = 0x7f0c0030;
        @IdRes
        public static final int chronometer = 0x7f0c0031;
        @IdRes
        public static final int city_name_text_view = 0x7f0c0032;
        @IdRes
        public static final int clip_horizontal = 0x7f0c0033;
        @IdRes
        public static final int clip_vertical = 0x7f0c0034;
        @IdRes
        public static final int cloud_behind = 0x7f0c0035;
        @IdRes
        public static final int cloud_head = 0x7f0c0036;
        @IdRes
        public static final int collapseActionView = 0x7f0c0037;
        @IdRes
        public static final int collapsing_toolbar = 0x7f0c0038;
        @IdRes
        public static final int container = 0x7f0c0039;
        @IdRes
        public static final int contentPanel = 0x7f0c003a;
        @IdRes
        public static final int coordinator = 0x7f0c003b;
        @IdRes
        public static final int custom = 0x7f0c003c;
        @IdRes
        public static final int customPanel = 0x7f0c003d;
        /**
         * The two cv_ ids take 0x3e and 0x3f.
         */
        @IdRes
        public static final int cv_aqi = 0x7f0c003e;
        @IdRes
        public static final int cv_weather_information = 0x7f0c003f;
        @IdRes
        public static final int date_text_view = 0x7f0c0040;
        @IdRes
        public static final int decor_content_parent = 0x7f0c0041;
        @IdRes
        public static final int default_activity_button = 0x7f0c0042;
        @IdRes
        public static final int design_bottom_sheet = 0x7f0c0043;
        @IdRes
        public static final int design_menu_item_action_area = 0x7f0c0044;
        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f0c0045;
        @IdRes
        public static final int design_menu_item_text = 0x7f0c0046;
        @IdRes
        public static final int design_navigation_view = 0x7f0c0047;
        /**
         * Five detail_ ids take 0x48 to 0x4c.
         */
        @IdRes
        public static final int detail_icon_image_view = 0x7f0c0048;
        @IdRes
        public static final int detail_key_text_view = 0x7f0c0049;
        @IdRes
        public static final int detail_recycler_view = 0x7f0c004a;
        @IdRes
        public static final int detail_title = 0x7f0c004b;
        @IdRes
        public static final int detail_value_text_view = 0x7f0c004c;
        @IdRes
        public static final int disableHome = 0x7f0c004d;
        @IdRes
        public static final int drawer_layout = 0x7f0c004e;
        @IdRes
        public static final int edit_query = 0x7f0c004f;
        @IdRes
        public static final int end = 0x7f0c0050;
        @IdRes
        public static final int end_padder = 0x7f0c0051;
        @IdRes
        public static final int enterAlways = 0x7f0c0052;
        @IdRes
        public static final int enterAlwaysCollapsed = 0x7f0c0053;
        @IdRes
        public static final int exitUntilCollapsed = 0x7f0c0054;
        @IdRes
        public static final int expand_activities_button = 0x7f0c0055;
        @IdRes
        public static final int expanded_menu = 0x7f0c0056;
        @IdRes
        public static final int fill = 0x7f0c0057;
        @IdRes
        public static final int fill_horizontal = 0x7f0c0058;
        @IdRes
        public static final int fill_vertical = 0x7f0c0059;
        @IdRes
        public static final int fixed = 0x7f0c005a;
        /**
         * forecast_recycler_view and forecast_title take 0x5b and 0x5c.
         */
        @IdRes
        public static final int forecast_recycler_view = 0x7f0c005b;
        @IdRes
        public static final int forecast_title = 0x7f0c005c;
        @IdRes
        public static final int forever = 0x7f0c005d;
        @IdRes
        public static final int fragment_container = 0x7f0c005e;
        @IdRes
        public static final int fragment_container_drawer_menu = 0x7f0c005f;
        @IdRes
        public static final int ghost_view = 0x7f0c0060;
        @IdRes
        public static final int home = 0x7f0c0061;
        @IdRes
        public static final int homeAsUp = 0x7f0c0062;
        /**
         * Twin of attr.icon at 0x7f0400c7. This id is 0x7f0c0063.
         */
        @IdRes
        public static final int icon = 0x7f0c0063;
        @IdRes
        public static final int icon_group = 0x7f0c0064;
        @IdRes
        public static final int ifRoom = 0x7f0c0065;
        @IdRes
        public static final int image = 0x7f0c0066;
        @IdRes
        public static final int imageView = 0x7f0c0067;
        /**
         * Five index_ ids run from 0x68 to 0x6c, ending with index_title. indicator_view_aqi
         * follows at 0x6d.
         */
        @IdRes
        public static final int index_card_view = 0x7f0c0068;
        @IdRes
        public static final int index_icon_image_view = 0x7f0c0069;
        @IdRes
        public static final int index_level_text_view = 0x7f0c006a;
        @IdRes
        public static final int index_name_text_view = 0x7f0c006b;
        @IdRes
        public static final int index_title = 0x7f0c006c;
        @IdRes
        public static final int indicator_view_aqi = 0x7f0c006d;
        @IdRes
        public static final int info = 0x7f0c006e;
        @IdRes
        public static final int italic = 0x7f0c006f;
        @IdRes
        public static final int item_delete = 0x7f0c0070;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0c0071;
        /**
         * Four item_tv_ ids take 0x72 to 0x75. item_tv_publish_time (0x73) and
         * publish_time_text_view (0x91) are separate ids with similar names.
         */
        @IdRes
        public static final int item_tv_city = 0x7f0c0072;
        @IdRes
        public static final int item_tv_publish_time = 0x7f0c0073;
        @IdRes
        public static final int item_tv_temp = 0x7f0c0074;
        @IdRes
        public static final int item_tv_weather = 0x7f0c0075;
        @IdRes
        public static final int largeLabel = 0x7f0c0076;
        @IdRes
        public static final int left = 0x7f0c0077;
        @IdRes
        public static final int life_index_recycler_view = 0x7f0c0078;
        @IdRes
        public static final int lightning_layout = 0x7f0c0079;
        @IdRes
        public static final int line1 = 0x7f0c007a;
        @IdRes
        public static final int line3 = 0x7f0c007b;
        @IdRes
        public static final int listMode = 0x7f0c007c;
        @IdRes
        public static final int list_item = 0x7f0c007d;
        @IdRes
        public static final int masked = 0x7f0c007e;
        @IdRes
        public static final int media_actions = 0x7f0c007f;
        @IdRes
        public static final int message = 0x7f0c0080;
        @IdRes
        public static final int middle = 0x7f0c0081;
        @IdRes
        public static final int mini = 0x7f0c0082;
        @IdRes
        public static final int multiply = 0x7f0c0083;
        @IdRes
        public static final int navigation_header_container = 0x7f0c0084;
        @IdRes
        public static final int never = 0x7f0c0085;
        @IdRes
        public static final int none = 0x7f0c0086;
        @IdRes
        public static final int normal = 0x7f0c0087;
        @IdRes
        public static final int notification_background = 0x7f0c0088;
        @IdRes
        public static final int notification_main_column = 0x7f0c0089;
        @IdRes
        public static final int notification_main_column_container = 0x7f0c008a;
        @IdRes
        public static final int parallax = 0x7f0c008b;
        @IdRes
        public static final int parentPanel = 0x7f0c008c;
        @IdRes
        public static final int parent_matrix = 0x7f0c008d;
        @IdRes
        public static final int pin = 0x7f0c008e;
        @IdRes
        public static final int progress_circular = 0x7f0c008f;
        @IdRes
        public static final int progress_horizontal = 0x7f0c0090;
        @IdRes
        public static final int publish_time_text_view = 0x7f0c0091;
        @IdRes
        public static final int radio = 0x7f0c0092;
        /**
         * rain_layout is 0x93, lightning_layout 0x79 and snow_layout 0xb7, so the three are
         * scattered by the name sort.
         */
        @IdRes
        public static final int rain_layout = 0x7f0c0093;
        @IdRes
        public static final int refresh_layout = 0x7f0c0094;
        @IdRes
        public static final int right = 0x7f0c0095;
        @IdRes
        public static final int right_icon = 0x7f0c0096;
        @IdRes
        public static final int right_side = 0x7f0c0097;
        /**
         * rv_city_list and rv_city_manager take 0x98 and 0x99.
         */
        @IdRes
        public static final int rv_city_list = 0x7f0c0098;
        @IdRes
        public static final int rv_city_manager = 0x7f0c0099;
        @IdRes
        public static final int save_image_matrix = 0x7f0c009a;
        @IdRes
        public static final int save_non_transition_alpha = 0x7f0c009b;
        @IdRes
        public static final int save_scale_type = 0x7f0c009c;
        @IdRes
        public static final int screen = 0x7f0c009d;
        @IdRes
        public static final int scroll = 0x7f0c009e;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f0c009f;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f0c00a0;
        @IdRes
        public static final int scrollView = 0x7f0c00a1;
        @IdRes
        public static final int scrollable = 0x7f0c00a2;
        /**
         * Ten search_ ids run from 0xa3 to 0xac.
         */
        @IdRes
        public static final int search_badge = 0x7f0c00a3;
        @IdRes
        public static final int search_bar = 0x7f0c00a4;
        @IdRes
        public static final int search_button = 0x7f0c00a5;
        @IdRes
        public static final int search_close_btn = 0x7f0c00a6;
        @IdRes
        public static final int search_edit_frame = 0x7f0c00a7;
        @IdRes
        public static final int search_go_btn = 0x7f0c00a8;
        @IdRes
        public static final int search_mag_icon = 0x7f0c00a9;
        @IdRes
        public static final int search_plate = 0x7f0c00aa;
        @IdRes
        public static final int search_src_text = 0x7f0c00ab;
        @IdRes
        public static final int search_voice_btn = 0x7f0c00ac;
        @IdRes
        public static final int select_dialog_listview = 0x7f0c00ad;
        @IdRes
        public static final int separator_text_view = 0x7f0c00ae;
        @IdRes
        public static final int shortcut = 0x7f0c00af;
        @IdRes
        public static final int showCustom = 0x7f0c00b0;
        @IdRes
        public static final int showHome = 0x7f0c00b1;
        /**
         * Twin of attr.showTitle at 0x7f040132. This id is 0x7f0c00b2.
         */
        @IdRes
        public static final int showTitle = 0x7f0c00b2;
        @IdRes
        public static final int smallLabel = 0x7f0c00b3;
        @IdRes
        public static final int snackbar_action = 0x7f0c00b4;
        @IdRes
        public static final int snackbar_text = 0x7f0c00b5;
        @IdRes
        public static final int snap = 0x7f0c00b6;
        @IdRes
        public static final int snow_layout = 0x7f0c00b7;
        @IdRes
        public static final int spacer = 0x7f0c00b8;
        @IdRes
        public static final int split_action_bar = 0x7f0c00b9;
        @IdRes
        public static final int src_atop = 0x7f0c00ba;
        @IdRes
        public static final int src_in = 0x7f0c00bb;
        @IdRes
        public static final int src_over = 0x7f0c00bc;
        @IdRes
        public static final int start = 0x7f0c00bd;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0c00be;
        @IdRes
        public static final int submenuarrow = 0x7f0c00bf;
        @IdRes
        public static final int submit_area = 0x7f0c00c0;
        /**
         * Twin of attr.tabMode at 0x7f040181. This id is 0x7f0c00c1.
         */
        @IdRes
        public static final int tabMode = 0x7f0c00c1;
        @IdRes
        public static final int tag_transition_group = 0x7f0c00c2;
        /**
         * temp_max_text_view (0xc3) and temp_min_text_view (0xc4) come before temp_text_view
         * (0xc5), because after "temp_" 'm' precedes 't'.
         */
        @IdRes
        public static final int temp_max_text_view = 0x7f0c00c3;
        @IdRes
        public static final int temp_min_text_view = 0x7f0c00c4;
        @IdRes
        public static final int temp_text_view = 0x7f0c00c5;
        /**
         * This run shows the full sort order. text (0xc6) comes before text2 (0xc7), then
         * textSpacerNoButtons, textSpacerNoTitle and textView, then text_input_password_toggle
         * (0xcb), then textinput_counter (0xcc). That is because 'S' and 'V' sort below '_', which
         * sorts below 'i'.
         */
        @IdRes
        public static final int text = 0x7f0c00c6;
        @IdRes
        public static final int text2 = 0x7f0c00c7;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0c00c8;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0c00c9;
        @IdRes
        public static final int textView = 0x7f0c00ca;
        @IdRes
        public static final int text_input_password_toggle = 0x7f0c00cb;
        @IdRes
        public static final int textinput_counter = 0x7f0c00cc;
        @IdRes
        public static final int textinput_error = 0x7f0c00cd;
        @IdRes
        public static final int time = 0x7f0c00ce;
        /**
         * Twin of attr.title at 0x7f0401a3. This id is 0x7f0c00cf.
         */
        @IdRes
        public static final int title = 0x7f0c00cf;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f0c00d0;
        @IdRes
        public static final int title_line_view = 0x7f0c00d1;
        @IdRes
        public static final int title_template = 0x7f0c00d2;
        @IdRes
        public static final int title_text_view = 0x7f0c00d3;
        @IdRes
        public static final int toolbar = 0x7f0c00d4;
        @IdRes
        public static final int top = 0x7f0c00d5;
        @IdRes
        public static final int topPanel = 0x7f0c00d6;
        @IdRes
        public static final int touch_outside = 0x7f0c00d7;
        /**
         * Five transition_ ids take 0xd8 to 0xdc.
         */
        @IdRes
        public static final int transition_current_scene = 0x7f0c00d8;
        @IdRes
        public static final int transition_layout_save = 0x7f0c00d9;
        @IdRes
        public static final int transition_position = 0x7f0c00da;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0c00db;
        @IdRes
        public static final int transition_transform = 0x7f0c00dc;
        /**
         * Four tv_ ids take 0xdd to 0xe0.
         */
        @IdRes
        public static final int tv_advice = 0x7f0c00dd;
        @IdRes
        public static final int tv_aqi = 0x7f0c00de;
        @IdRes
        public static final int tv_city_rank = 0x7f0c00df;
        @IdRes
        public static final int tv_quality = 0x7f0c00e0;
        @IdRes
        public static final int uniform = 0x7f0c00e1;
        @IdRes
        public static final int up = 0x7f0c00e2;
        @IdRes
        public static final int useLogo = 0x7f0c00e3;
        @IdRes
        public static final int view_offset_helper = 0x7f0c00e4;
        @IdRes
        public static final int visible = 0x7f0c00e5;
        /**
         * Seven weather_ ids run from 0xe6 to 0xec. Each _layout sorts before its _view because
         * 'l' precedes 'v'.
         */
        @IdRes
        public static final int weather_dynamic_layout = 0x7f0c00e6;
        @IdRes
        public static final int weather_icon_image_view = 0x7f0c00e7;
        @IdRes
        public static final int weather_overcast_layout = 0x7f0c00e8;
        @IdRes
        public static final int weather_overcast_view = 0x7f0c00e9;
        @IdRes
        public static final int weather_sunny_layout = 0x7f0c00ea;
        @IdRes
        public static final int weather_sunny_view = 0x7f0c00eb;
        @IdRes
        public static final int weather_text_view = 0x7f0c00ec;
        @IdRes
        public static final int week_text_view = 0x7f0c00ed;
        @IdRes
        public static final int withText = 0x7f0c00ee;
        /**
         * Last id. 0xef equals the class's 239 entries.
         */
        @IdRes
        public static final int wrap_content = 0x7f0c00ef;

        /**
         * Empty constructor; id constants are static.
         */
        public id() {
        }
    }

    /**
     * Eleven integer constants with upper bits 0x7f0d and low values 1 to 0x0b.
     */
    public static final class integer {
        /**
         * activityDefaultDur and activityShortDur take 1 and 2 because 'D' precedes 'S'.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0d0001;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0d0002;
        @IntegerRes
        public static final int abc_max_action_buttons = 0x7f0d0003;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0d0004;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0d0005;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0d0006;
        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f0d0007;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0d0008;
        /**
         * hide_password_duration and show_password_duration take 0x09 and 0x0a. Only the name sort
         * puts status_bar_notification_info_maxnum after them at 0x0b.
         */
        @IntegerRes
        public static final int hide_password_duration = 0x7f0d0009;
        @IntegerRes
        public static final int show_password_duration = 0x7f0d000a;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0d000b;

        /**
         * Empty constructor; integer constants need no instance.
         */
        public integer() {
        }
    }

    /**
     * Fifty-six string constants with upper bits 0x7f15, ending at 0x38, which is 56.
     */
    public static final class string {
        /**
         * The abc_ strings fill 0x01 through 0x1f, 31 entries, before action_about at 0x20.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f150001;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f150002;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f150003;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f150004;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f150005;
        @StringRes
        public static final int abc_action_mode_done = 0x7f150006;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f150007;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f150008;
        @StringRes
        public static final int abc_capital_off = 0x7f150009;
        @StringRes
        public static final int abc_capital_on = 0x7f15000a;
        /**
         * Twelve abc_font_family_ strings take 0x0b to 0x16, with display_1 to display_4 ordered
         * by their digit.
         */
        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f15000b;
        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f15000c;
        @StringRes
        public static final int abc_font_family_button_material = 0x7f15000d;
        @StringRes
        public static final int abc_font_family_caption_material = 0x7f15000e;
        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f15000f;
        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f150010;
        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f150011;
        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f150012;
        @StringRes
        public static final int abc_font_family_headline_material = 0x7f150013;
        @StringRes
        public static final int abc_font_family_menu_material = 0x7f150014;
        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f150015;
        @StringRes
        public static final int abc_font_family_title_material = 0x7f150016;
        @StringRes
        public static final int abc_search_hint = 0x7f150017;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f150018;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f150019;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f15001a;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f15001b;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f15001c;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f15001d;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f15001e;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f15001f;
        /**
         * Twin of id.action_about at 0x7f0c0007. This string is 0x7f150020.
         */
        @StringRes
        public static final int action_about = 0x7f150020;
        @StringRes
        public static final int action_feedback = 0x7f150021;
        @StringRes
        public static final int action_settings = 0x7f150022;
        /**
         * Sits at 0x23 after action_settings (0x22) because 'p' follows 'c' after "a".
         */
        @StringRes
        public static final int app_name = 0x7f150023;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f150024;
        @StringRes
        public static final int author_mail = 0x7f150025;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f150026;
        @StringRes
        public static final int character_counter_pattern = 0x7f150027;
        @StringRes
        public static final int cities_importing = 0x7f150028;
        @StringRes
        public static final int content_description_default = 0x7f150029;
        @StringRes
        public static final int navigation_drawer_close = 0x7f15002a;
        @StringRes
        public static final int navigation_drawer_open = 0x7f15002b;
        @StringRes
        public static final int password_toggle_content_description = 0x7f15002c;
        /**
         * Four path_password_ strings take 0x2d to 0x30. The two _mask_ forms come between the
         * bare eye name and path_password_strike_through because 'e' precedes 's'.
         */
        @StringRes
        public static final int path_password_eye = 0x7f15002d;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f15002e;
        @StringRes
        public static final int path_password_eye_mask_visible = 0x7f15002f;
        @StringRes
        public static final int path_password_strike_through = 0x7f150030;
        @StringRes
        public static final int search_menu_title = 0x7f150031;
        @StringRes
        public static final int separator = 0x7f150032;
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f150033;
        /**
         * The id class's publish_time_text_view and item_tv_publish_time have similar names, but
         * this string constant is independent of both.
         */
        @StringRes
        public static final int string_publish_time = 0x7f150034;
        /**
         * Four title_*_module strings take 0x35 to 0x38. The id class's aqi_title, detail_title,
         * forecast_title and index_title mirror their names, but the values are unrelated.
         */
        @StringRes
        public static final int title_aqi_module = 0x7f150035;
        @StringRes
        public static final int title_detail_module = 0x7f150036;
        @StringRes
        public static final int title_forecast_module = 0x7f150037;
        @StringRes
        public static final int title_index_module = 0x7f150038;

        /**
         * Empty constructor; string constants are static.
         */
        public string() {
        }
    }

    /**
     * Empty constructor; R2 holds nothing at instance level, and every lookup goes through the
     * nested classes.
     */
    public R2() {
    }
}

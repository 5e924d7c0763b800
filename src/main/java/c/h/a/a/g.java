/*
 * Holds int view-id constants, each field carrying a different value, for code that finds views by
 * id or compares an id against one of them. Every field is static final with a constant
 * initializer, so Java copies each value into any class that reads it at compile time. A changed
 * value therefore reaches those classes only when they are recompiled. No method, state or call
 * order ties the fields together; the class is a flat table of fixed numbers.
 */
package c.h.a.a;

/**
 * Generated view id constants.
 */
public final class g {

    /**
     * Values mostly rise with field order but are not contiguous. For example, action_bar_title is
     * 0x7f090040 and the next field, action_context_bar, is 0x7f090042. Because of such gaps, no
     * id may be derived by adding an offset to another.
     */
    public static final int action0 = 0x7f090039;
    public static final int action_bar = 0x7f09003a;
    public static final int action_bar_activity_content = 0x7f09003b;
    public static final int action_bar_container = 0x7f09003c;
    public static final int action_bar_root = 0x7f09003d;
    public static final int action_bar_spinner = 0x7f09003e;
    public static final int action_bar_subtitle = 0x7f09003f;
    public static final int action_bar_title = 0x7f090040;
    public static final int action_context_bar = 0x7f090042;
    public static final int action_divider = 0x7f090043;
    public static final int action_menu_divider = 0x7f090045;
    public static final int action_menu_presenter = 0x7f090046;
    public static final int action_mode_bar = 0x7f090047;
    public static final int action_mode_bar_stub = 0x7f090048;
    public static final int action_mode_close_button = 0x7f090049;
    public static final int activity_chooser_view_content = 0x7f09004c;
    /**
     * The gaps grow in places: action_mode_close_button is 0x7f090049 and
     * activity_chooser_view_content is 0x7f09004c, then add jumps to 0x7f09005b.
     */
    public static final int add = 0x7f09005b;
    public static final int alertTitle = 0x7f09005d;
    public static final int always = 0x7f090060;
    public static final int beginning = 0x7f090065;
    public static final int bottom = 0x7f09006f;
    public static final int buttonPanel = 0x7f090080;
    public static final int cancel_action = 0x7f0900b6;
    public static final int center = 0x7f0900b8;
    public static final int centerCrop = 0x7f0900b9;
    public static final int centerInside = 0x7f0900ba;
    public static final int checkbox = 0x7f0900be;
    public static final int chronometer = 0x7f0900c0;
    public static final int collapseActionView = 0x7f0900c3;
    public static final int contentPanel = 0x7f0900ca;
    public static final int cropImageView = 0x7f0900cc;
    public static final int crop_image_menu_crop = 0x7f0900cd;
    public static final int crop_image_menu_rotate_left = 0x7f0900ce;
    public static final int crop_image_menu_rotate_right = 0x7f0900cf;
    public static final int custom = 0x7f0900d0;

    /**
     * These three hold lower values (0x7f090004 to 0x7f09000b) than every field above them. File
     * order is therefore not value order, and any search by value must not assume the fields are
     * sorted.
     */
    public static final int CropOverlayView = 0x7f090004;
    public static final int CropProgressBar = 0x7f090005;
    public static final int ImageView_image = 0x7f09000b;

    /**
     * Ascending order resumes here: custom is 0x7f0900d0 and customPanel follows at 0x7f0900d1.
     */
    public static final int customPanel = 0x7f0900d1;
    public static final int decor_content_parent = 0x7f0900d2;
    public static final int default_activity_button = 0x7f0900d3;
    public static final int disableHome = 0x7f0900dc;
    public static final int edit_query = 0x7f0900de;
    public static final int end = 0x7f0900e0;
    public static final int end_padder = 0x7f0900e1;
    public static final int expand_activities_button = 0x7f0900e5;
    public static final int expanded_menu = 0x7f0900e6;
    public static final int fitCenter = 0x7f0900ec;
    /**
     * home at 0x7f090101 is the first value past 0x7f0900ff, so the low two hex digits alone do
     * not distinguish these ids.
     */
    public static final int home = 0x7f090101;
    public static final int homeAsUp = 0x7f090102;
    public static final int icon = 0x7f090103;
    public static final int ifRoom = 0x7f090105;
    public static final int image = 0x7f090106;
    public static final int info = 0x7f090127;
    public static final int line1 = 0x7f090147;
    public static final int line3 = 0x7f090148;
    public static final int listMode = 0x7f09014a;
    public static final int list_item = 0x7f09014b;
    public static final int media_actions = 0x7f090157;
    public static final int middle = 0x7f090159;
    public static final int multiply = 0x7f09015e;
    public static final int never = 0x7f090169;
    public static final int none = 0x7f09016a;
    public static final int normal = 0x7f09016b;
    public static final int off = 0x7f09016f;
    public static final int on = 0x7f090170;
    public static final int onTouch = 0x7f090171;
    public static final int oval = 0x7f090180;
    public static final int parentPanel = 0x7f090186;
    public static final int progress_circular = 0x7f0901b6;
    public static final int progress_horizontal = 0x7f0901b7;
    public static final int radio = 0x7f0901b9;
    public static final int rectangle = 0x7f0901bb;
    public static final int screen = 0x7f0901c9;
    public static final int scrollIndicatorDown = 0x7f0901cb;
    public static final int scrollIndicatorUp = 0x7f0901cc;
    public static final int scrollView = 0x7f0901cd;
    public static final int search_badge = 0x7f0901cf;
    public static final int search_bar = 0x7f0901d0;
    public static final int search_button = 0x7f0901d1;
    public static final int search_close_btn = 0x7f0901d2;
    public static final int search_edit_frame = 0x7f0901d3;
    public static final int search_go_btn = 0x7f0901d4;
    public static final int search_mag_icon = 0x7f0901d5;
    public static final int search_plate = 0x7f0901d6;
    public static final int search_src_text = 0x7f0901d7;
    public static final int search_voice_btn = 0x7f0901d8;
    public static final int select_dialog_listview = 0x7f0901db;
    public static final int shortcut = 0x7f0901e2;
    public static final int showCustom = 0x7f0901e3;
    public static final int showHome = 0x7f0901e4;
    public static final int showTitle = 0x7f0901e5;
    public static final int spacer = 0x7f0901ec;
    public static final int split_action_bar = 0x7f0901ed;
    public static final int src_atop = 0x7f0901f0;
    public static final int src_in = 0x7f0901f1;
    public static final int src_over = 0x7f0901f2;
    public static final int status_bar_latest_event_content = 0x7f0901f5;
    public static final int submenuarrow = 0x7f0901f8;
    public static final int submit_area = 0x7f0901f9;
    public static final int tabMode = 0x7f0901fa;
    public static final int text = 0x7f090204;
    public static final int text2 = 0x7f090205;
    public static final int textSpacerNoButtons = 0x7f090209;
    public static final int time = 0x7f090213;
    public static final int title = 0x7f090214;
    public static final int title_template = 0x7f090216;
    public static final int top = 0x7f090217;
    public static final int topPanel = 0x7f090218;
    public static final int up = 0x7f090227;
    public static final int useLogo = 0x7f090228;
    public static final int withText = 0x7f09022e;
    /**
     * wrap_content carries the highest value in the class. Because every field is a compile-time
     * constant, any of them can serve as a case label in a switch over view ids.
     */
    public static final int wrap_content = 0x7f090230;

}

/*
 * Holds fixed tables of attribute ids, one public int array per styleable group, and has no
 * methods or instance state. ACTION_BAR gets its values in its own initializer, while every other
 * array is declared blank and assigned exactly once in the static block. Both run during class
 * initialization, so every array is filled before any field can be read from outside. Within each
 * array the ids are in ascending order, so the lower-valued ids come first. The same id may appear
 * in several arrays, usually at a different index in each, so an index means something only
 * together with the array it came from.
 */
package tortelin;

/**
 * Attribute id arrays of the styleable resources.
 */
public final class StyleableIds {
    /**
     * Twenty-nine ids; this initializer runs before the static block because static initializers
     * execute in textual order.
     */
    public static final int[] ACTION_BAR = { 2130903105, 2130903112, 2130903113, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903348, 2130903376, 2130903377, 2130903404, 2130903494, 2130903501, 2130903507, 2130903508, 2130903511, 2130903523, 2130903543, 2130903654, 2130903722, 2130903775, 2130903797, 2130903798, 2130903885, 2130903888, 2130903987, 2130903997 };
    
    /**
     * This field and each one below is a blank static final, so the static block must assign it
     * exactly once; leaving one out or assigning it twice fails compilation.
     */
    public static final int[] ACTION_BAR_LAYOUT;
    
    public static final int[] ACTION_MENU_ITEM_VIEW;
    
    public static final int[] ACTION_MODE;
    
    public static final int[] ACTIVITY_CHOOSER_VIEW;
    
    public static final int[] ALERT_DIALOG;
    
    public static final int[] IMAGE_VIEW;
    
    public static final int[] SEEK_BAR;
    
    public static final int[] TEXT_HELPER;
    
    public static final int[] TEXT_VIEW;
    
    public static final int[] THEME;
    
    public static final int[] BUTTON_BAR_LAYOUT;
    
    public static final int[] COMPOUND_BUTTON;
    
    public static final int[] LINEAR_LAYOUT;
    
    public static final int[] LINEAR_LAYOUT_PARAMS;
    
    public static final int[] LIST_POPUP_WINDOW;
    
    public static final int[] MENU_GROUP;
    
    public static final int[] MENU_ITEM;
    
    public static final int[] MENU_VIEW;
    
    public static final int[] POPUP_WINDOW;
    
    public static final int[] RECYCLE_LIST_VIEW;
    
    public static final int[] SEARCH_VIEW;
    
    public static final int[] SPINNER;
    
    public static final int[] SWITCH;
    
    public static final int[] TEXT_APPEARANCE;
    
    public static final int[] TOOLBAR;
    
    public static final int[] VIEW;
    
    public static final int[] VIEW_BACKGROUND;
    
    public static final int[] VIEW_STUB;
    
    static {
        // One-entry array; 16842931 also opens LINEAR_LAYOUT_PARAMS, so it is index 0 in both.
        ACTION_BAR_LAYOUT = new int[] { 16842931 };
        ACTION_MENU_ITEM_VIEW = new int[] { 16843071 };
        // Shares 2130903105 and 2130903112 with ACTION_BAR at indices 0 and 1 in both, but
        // 2130903494 is index 3 here and index 13 in ACTION_BAR.
        ACTION_MODE = new int[] { 2130903105, 2130903112, 2130903219, 2130903494, 2130903888, 2130903997 };
        ACTIVITY_CHOOSER_VIEW = new int[] { 2130903428, 2130903529 };
        ALERT_DIALOG = new int[] { 16842994, 2130903159, 2130903160, 2130903643, 2130903644, 2130903717, 2130903846, 2130903848 };
        IMAGE_VIEW = new int[] { 16843033, 2130903863, 2130903985, 2130903986 };
        SEEK_BAR = new int[] { 16843074, 2130903980, 2130903981, 2130903982 };
        TEXT_HELPER = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        // Twenty-one ids, four of which reappear at the end of TEXT_APPEARANCE; for example
        // 2130903474 is index 15 here but index 12 there, after that array's twelve lower-valued
        // ids.
        TEXT_VIEW = new int[] { 16842804, 2130903099, 2130903100, 2130903101, 2130903102, 2130903103, 2130903385, 2130903386, 2130903387, 2130903388, 2130903390, 2130903391, 2130903392, 2130903393, 2130903452, 2130903474, 2130903482, 2130903566, 2130903636, 2130903936, 2130903964 };
        // Longest array, opening with two lower-valued ids and followed by a long ascending run;
        // an id added here should go at its sorted position to keep the ordering every array in
        // this class follows.
        THEME = new int[] { 16842839, 16842926, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903075, 2130903077, 2130903078, 2130903079, 2130903080, 2130903098, 2130903135, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903161, 2130903162, 2130903175, 2130903184, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232, 2130903233, 2130903240, 2130903241, 2130903247, 2130903272, 2130903367, 2130903372, 2130903373, 2130903378, 2130903380, 2130903396, 2130903397, 2130903400, 2130903401, 2130903403, 2130903507, 2130903521, 2130903639, 2130903640, 2130903641, 2130903642, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903748, 2130903749, 2130903750, 2130903774, 2130903776, 2130903802, 2130903804, 2130903805, 2130903806, 2130903823, 2130903826, 2130903828, 2130903829, 2130903859, 2130903860, 2130903900, 2130903947, 2130903949, 2130903950, 2130903951, 2130903953, 2130903954, 2130903955, 2130903956, 2130903959, 2130903960, 2130903999, 2130904000, 2130904001, 2130904002, 2130904031, 2130904041, 2130904042, 2130904043, 2130904044, 2130904045, 2130904046, 2130904047, 2130904048, 2130904049, 2130904050 };
        BUTTON_BAR_LAYOUT = new int[] { 2130903084 };
        COMPOUND_BUTTON = new int[] { 16843015, 2130903157, 2130903163, 2130903164 };
        LINEAR_LAYOUT = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903377, 2130903379, 2130903693, 2130903841 };
        LINEAR_LAYOUT_PARAMS = new int[] { 16842931, 16842996, 16842997, 16843137 };
        LIST_POPUP_WINDOW = new int[] { 16843436, 16843437 };
        MENU_GROUP = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        // Repeats five of MENU_GROUP's six ids at other positions: 16842960 is index 2 here and
        // index 1 in MENU_GROUP, and 16843232 appears only in MENU_GROUP.
        MENU_ITEM = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903054, 2130903072, 2130903074, 2130903086, 2130903256, 2130903518, 2130903519, 2130903729, 2130903839, 2130904004 };
        MENU_VIEW = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903795, 2130903883 };
        POPUP_WINDOW = new int[] { 16843126, 16843465, 2130903738 };
        RECYCLE_LIST_VIEW = new int[] { 2130903740, 2130903746 };
        SEARCH_VIEW = new int[] { 16842970, 16843039, 16843296, 16843364, 2130903212, 2130903248, 2130903359, 2130903489, 2130903520, 2130903568, 2130903799, 2130903800, 2130903821, 2130903822, 2130903884, 2130903892, 2130904033 };
        SPINNER = new int[] { 16842930, 16843126, 16843131, 16843362, 2130903775 };
        SWITCH = new int[] { 16843044, 16843045, 16843074, 2130903845, 2130903861, 2130903896, 2130903897, 2130903901, 2130903974, 2130903975, 2130903976, 2130904008, 2130904015, 2130904016 };
        TEXT_APPEARANCE = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903474, 2130903482, 2130903936, 2130903964 };
        // Reuses ACTION_BAR's six consecutive ids 2130903257 to 2130903262, at indices 5 to 10
        // here and 3 to 8 there.
        TOOLBAR = new int[] { 16842927, 16843072, 2130903158, 2130903220, 2130903221, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903654, 2130903655, 2130903686, 2130903694, 2130903719, 2130903720, 2130903775, 2130903885, 2130903886, 2130903887, 2130903987, 2130903989, 2130903990, 2130903991, 2130903992, 2130903993, 2130903994, 2130903995, 2130903996 };
        VIEW = new int[] { 16842752, 16842970, 2130903742, 2130903745, 2130903966 };
        VIEW_BACKGROUND = new int[] { 16842964, 2130903114, 2130903115 };
        // 16842994 is index 1 here and index 0 in ALERT_DIALOG, and 16842960 at index 0 also
        // appears in MENU_GROUP and MENU_ITEM.
        VIEW_STUB = new int[] { 16842960, 16842994, 16842995 };
    }
}

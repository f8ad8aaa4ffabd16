package androidx.appcompat.widget;

import com.allara.foodbasics.model.NavigationItem;

/**
 * The sections a push notification can open, as ints 1 to 5 (0 means none). Each has the
 * destination name a push carries ("Destination" extra or the notification's target) and the
 * navigation tab it opens.
 */
public final class NotificationTypes {
    /**
     * The values run 1 to 5 with no gaps, because ordinal() subtracts 1 and values() lists them in
     * this order.
     */
    public static final int HOME = 1;
    public static final int FLYER = 2;
    public static final int GROCERY_LIST = 3;
    public static final int COUPON = 4;
    public static final int PLUS = 5;

    private NotificationTypes() {
    }

    /**
     * Every section, in order.
     */
    public static int[] values() {
        // Position i holds section i + 1, matching ordinal().
        return new int[]{HOME, FLYER, GROCERY_LIST, COUPON, PLUS};
    }

    /**
     * The destination name a push carries for the section.
     */
    public static String destinationName(int section) {
        switch (section) {
            case FLYER:
                return "flyer";
            case GROCERY_LIST:
                return "grocery_list";
            case COUPON:
                return "coupon";
            case PLUS:
                return "plus";
            default:
                // Any other value, 0 included, falls back to home.
                return "home";
        }
    }

    /**
     * The id of the NavigationItem the section opens ("notificationSection").
     */
    public static int mapLaunchSection(int section) {
        switch (section) {
            case FLYER:
                return NavigationItem.FLYER.getId();
            case GROCERY_LIST:
                return NavigationItem.GROCERY_LIST.getId();
            case COUPON:
                return NavigationItem.COUPON.getId();
            case PLUS:
                return NavigationItem.PLUS.getId();
            default:
                // Likewise, 0 and unknown sections open the home tab.
                return NavigationItem.HOME.getId();
        }
    }

    /**
     * Position of the section among values(), from 0.
     */
    public static int ordinal(int section) {
        // Works only for 1 to 5: FLYER (2) gives 1, but 0 gives -1, so pass a section.
        return section - 1;
    }
}

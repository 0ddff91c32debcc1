package items;

/** One row of the navigation drawer: its text and icon. */
public class NavigationItem {
    public final String text;
    public final int drawableRes;

    public NavigationItem(String text, int drawableRes) {
        this.text = text;
        this.drawableRes = drawableRes;
    }
}

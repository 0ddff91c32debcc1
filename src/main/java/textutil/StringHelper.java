package textutil;

import android.content.Context;

import java.util.List;

/** Text helpers of the details screen. */
public class StringHelper {

    /** Adds the text of a string resource to a list, e.g. a row label. */
    public static void addString(Context context, int stringRes, List<String> target) {
        target.add(context.getString(stringRes));
    }
}

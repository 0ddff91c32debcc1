package text;

/** Small text helpers of the screens. */
public class StringJoiner {

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}

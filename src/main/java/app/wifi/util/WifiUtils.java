/*
 * Static helpers for an Android app, mixed with general string, array, byte and encoding helpers.
 * Target lists are kept per activity in private SharedPreferences as comma-separated strings:
 * savePreference writes a value under a key, and each get...Targets reader fetches one fixed key
 * and splits it through splitCsv. Android-facing helpers open links, the store page, a share sheet
 * and a notification, and report network and Wi-Fi state; openStoredLink checks isNetworkConnected
 * before opening anything. The only shared state read by these methods is the cached
 * androidAvailable flag. Validators such as requireNonEmptyWithMessage and requireSameSeriesCount
 * guard buildRequest and createLineChartView.
 */
package app.wifi.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

public final class WifiUtils {
    public static String shareText;
    public static String shareSubject;
    public static String shareTitle;
    /**
     * Caches the outcome of the android.Manifest probe in isAndroidAvailable; null means not yet
     * probed, so only the first call pays for Class.forName.
     */
    public static Boolean androidAvailable;

    /**
     * Returns the list saved under key ping in this activity's private preferences, split by
     * splitCsv. A missing or empty value gives null, and so does any exception, which is only
     * logged. getPreferences is scoped to the activity's class, so a list saved by savePreference
     * from another activity class is not seen here.
     */
    public static String[] getPingTargets(Activity activity) {
        String str = null;
        try {
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            str = prefs.getString("ping", null);
            if (str == null || str.isEmpty()) {
                return null;
            }
            return splitCsv(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same read as getPingTargets but for key port; for example a stored value of 80,443 yields
     * {"80", "443"}.
     */
    public static String[] getPortTargets(Activity activity) {
        String str = null;
        try {
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            str = prefs.getString("port", null);
            if (str == null || str.isEmpty()) {
                return null;
            }
            return splitCsv(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same read for key trace. A stored value with a trailing comma, such as a,b, yields only
     * {"a", "b"}, because String.split drops trailing empty strings.
     */
    public static String[] getTraceTargets(Activity activity) {
        String str = null;
        try {
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            str = prefs.getString("trace", null);
            if (str == null || str.isEmpty()) {
                return null;
            }
            return splitCsv(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens AdConfig.url through ACTION_VIEW when the device is online and that field is set after
     * AdConfig.getInstance; otherwise it shows a connection toast. ctx must really be an Activity:
     * a failed cast or a throwing startActivity lands in the catch and ends with the long toast at
     * the bottom.
     */
    public static void openStoredLink(Context ctx) {
        int duration;
        // The connected path shows the long toast, the offline path the short one.
        if (isNetworkConnected(ctx)) {
            duration = Toast.LENGTH_LONG;
            try {
                // Second connectivity check; the outer check only chose the toast length.
                if (isNetworkConnected(ctx)) {
                    AdConfig.getInstance((Activity) ctx);
                    // A null url is treated like being offline: long toast, then return.
                    if (AdConfig.url != null) {
                        AdConfig.getInstance((Activity) ctx);

                        Uri u = Uri.parse(AdConfig.url);
                        Intent i = new Intent(Intent.ACTION_VIEW, u);
                        ctx.startActivity(i);
                        return;
                    }
                }
                Toast.makeText(ctx, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                return;
            } catch (Exception e) {
                // falls back to the toast below
            }
        } else {
            duration = Toast.LENGTH_SHORT;
        }
        Toast.makeText(ctx, "Please Check Internet Connection", duration).show();
    }

    /**
     * Writes the banner mipmap as image.png in the external cache directory, overwriting any
     * earlier copy, then offers it together with a store link through a share chooser. A write
     * failure is rethrown unchecked, so no chooser appears.
     */
    public static void shareBannerImage(Context context) {
        Bitmap icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.banner);
        File f = new File(context.getExternalCacheDir() + "/" + "image.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(f);
            // The quality value 100 is ignored for PNG, which is lossless.
            icon_bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // Below API 23 a plain file Uri is shared. From API 23 on, the Uri comes from the
        // FileProvider registered under the package name plus .provider, which getUriForFile needs
        // declared in the manifest.
        Uri parse = Build.VERSION_CODES.M > Build.VERSION.SDK_INT ? Uri.fromFile(f) : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f);
        shareIntent.putExtra("android.intent.extra.STREAM", parse);
        context.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * Replaces every occurrence of oldValue in str with newValue, scanning left to right without
     * overlaps. When bit 4 of i is set, ignoreCase is forced to false whatever was passed. Trace
     * for str a-b-c, oldValue -, newValue +: the match at 1 appends a+, the search from 2 finds 3
     * and appends b+, the search from 4 fails, and the tail c gives a+b+c.
     */
    public static String replaceText(String str, String oldValue, String newValue, boolean ignoreCase, int i) {
        if ((i & 4) != 0) {
            ignoreCase = false;
        }
        Intrinsics.checkNotNullParameter(str, "$this$replace");
        Intrinsics.checkNotNullParameter(oldValue, "oldValue");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        int indexOf = StringsKt.indexOf(str, oldValue, 0, ignoreCase);
        // No match returns the same instance untouched.
        if (indexOf < 0) {
            return str;
        }
        int length = oldValue.length();
        // an empty oldValue still has to advance the search
        int searchStep = 1;
        // With an empty oldValue every position matches: for ab and - the loop appends - at 0, 1
        // and 2 and yields -a-b-.
        if (length >= 1) {
            searchStep = length;
        }
        // Sizes the builder for one replacement; extra replacements just grow it. Since oldValue
        // occurs in str this is non-negative unless the int sum overflows, which is reported as
        // OutOfMemoryError.
        int remainingLength = str.length() - length;
        int capacity = newValue.length() + remainingLength;
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int i2 = 0;
        do {
            sb.append(str, i2, indexOf).append(newValue);
            i2 = indexOf + length;
            // Only an empty oldValue can match at the very end; stopping there keeps the next
            // search from starting past the string.
            if (indexOf >= str.length()) {
                break;
            }
            indexOf = StringsKt.indexOf(str, oldValue, indexOf + searchStep, ignoreCase);
        } while (indexOf > 0);
        // Copies whatever follows the last match, possibly nothing.
        sb.append(str, i2, str.length());
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.append(this, i, length).toString()");
        return result;
    }

    /**
     * Tests whether str begins with prefix; bit 2 of i forces a case-sensitive test.
     * Case-insensitive tests compare the whole prefix length through regionMatches, so a prefix
     * longer than str gives false.
     */
    public static boolean startsWithPrefix(String str, String prefix, boolean ignoreCase, int i) {
        if ((i & 2) != 0) {
            ignoreCase = false;
        }
        Intrinsics.checkNotNullParameter(str, "$this$startsWith");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        if (!ignoreCase) {
            return str.startsWith(prefix);
        }
        return regionMatches(str, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    /**
     * Posts an expandable notification titled title/port under the fixed id 1; the collapsed text
     * is message1, and the expanded text repeats the title and then all four messages on separate
     * lines. Tapping it opens MainActivity. Because the id never changes, each call replaces the
     * previous notification instead of adding one.
     */
    public static void showNotification(Context context, String title, int port, String message1, String message2, String message3, String message4) {
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        String msgTitle = title + "/" + port;
        String msgText = msgTitle + "\n" + message1 + "\n" + message2 + "\n" + message3 + "\n" + message4;
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(msgText);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, (String) null);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(msgTitle);
        mBuilder.setContentText(message1);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setStyle(bigTextStyle);
        // Wearable devices get the wearable_background drawable as the card background.
        NotificationCompat.WearableExtender bigPictureStyle = new NotificationCompat.WearableExtender();
        bigPictureStyle.setBackground(BitmapFactory.decodeResource(context.getResources(), R.drawable.wearable_background));
        mBuilder.extend(bigPictureStyle);
        notificationManagerCompat.notify(1, mBuilder.build());
    }

    /**
     * Wraps the array without copying it: set calls on the list write into the array and the other
     * way round, and the size cannot change.
     */
    public static final <T> List<T> arrayAsList(T[] $this$asList) {
        Intrinsics.checkNotNullParameter($this$asList, "$this$asList");
        List asList = Arrays.asList($this$asList);
        Intrinsics.checkNotNullExpressionValue(asList, "ArraysUtilJVM.asList(this)");
        return asList;
    }

    /**
     * Returns a list detached from the array. Empty arrays give the shared empty list, one element
     * gives an immutable singleton, and longer arrays get a fresh ArrayList copy, so only that
     * last case can be modified by the caller.
     */
    public static final <T> List<T> arrayToList(T[] $this$toList) {
        Intrinsics.checkNotNullParameter($this$toList, "$this$toList");
        switch ($this$toList.length) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return singletonListOf($this$toList[0]);
            default:
                Intrinsics.checkNotNullParameter($this$toList, "$this$toMutableList");
                Intrinsics.checkNotNullParameter($this$toList, "$this$asCollection");
                return new ArrayList<>(Arrays.asList($this$toList));
        }
    }

    /**
     * Builds the half-open range start until end; for example 2 and 5 give 2..4. end equal to
     * Integer.MIN_VALUE is special-cased because end - 1 would wrap to Integer.MAX_VALUE. A start
     * not below end yields an empty IntRange.
     */
    public static final IntRange rangeUntil(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }

    /**
     * Closes the resource while an earlier failure may be in flight. With th null, a close failure
     * propagates to the caller. Otherwise the close failure is attached to th as a suppressed
     * exception and swallowed, so th stays the exception the caller rethrows.
     */
    public static final void closeWithSuppressed(Closeable $this$closeWithSuppressed, Throwable th) throws IOException,
            IllegalAccessException, InvocationTargetException {
        if (th == null) {
            $this$closeWithSuppressed.close();
            return;
        }
        try {
            $this$closeWithSuppressed.close();
        } catch (Throwable closeException) {
            Intrinsics.checkNotNullParameter(th, "$this$addSuppressed");
            Intrinsics.checkNotNullParameter(closeException, "exception");
            // Skips suppressing an exception into itself, which Throwable rejects.
            if (th != closeException) {
                ExceptionsKt.addSuppressed(th, closeException);
            }
        }
    }

    /**
     * Creates a jsoup connection aimed at str without sending a request. Spaces are
     * percent-encoded as %20 before parsing, so a b.html becomes a%20b.html, while other
     * characters pass unchanged. Null or empty input and malformed URLs both surface as
     * IllegalArgumentException, the latter with the MalformedURLException as its cause.
     */
    public static Connection buildRequest(String str) {
        HttpConnection builder = new HttpConnection();
        requireNonEmptyWithMessage(str, "Must supply a valid URL");

        try {
            URL url = new URL(str.replaceAll(" ", "%20"));
            builder.url(url);
            return builder;
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Malformed URL: " + str, e);
        }
    }

    /**
     * Linear search for element that matches null only against null entries and any other value by
     * equals through Intrinsics.areEqual; only whether it was found is returned.
     */
    public static final <T> boolean containsElement(T[] $this$contains, T element) {
        Intrinsics.checkNotNullParameter($this$contains, "$this$contains");
        Intrinsics.checkNotNullParameter($this$contains, "$this$indexOf");
        int index = -1;
        if (element == null) {
            for (int i = 0; i < $this$contains.length; i++) {
                if ($this$contains[i] == null) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < $this$contains.length; i++) {
                if (Intrinsics.areEqual(element, $this$contains[i])) {
                    index = i;
                    break;
                }
            }
        }
        return index >= 0;
    }

    // Depth-first walk over the subtree of startElement, collecting the elements the filter accepts.
    public static Elements collectNodes(Evaluator condition, Element startElement) {
        Elements nodeList = new Elements();
        Element root = startElement;
        Node node = startElement;
        int depth = 0;

        // depth counts how far below startElement the walk is. It is 0 only at startElement, which
        // is how the walk knows it has climbed back and must stop rather than move on to
        // startElement's own siblings.
        while (node != null) {
            Element el;
            // Only Element nodes are tested, with startElement passed as the evaluator's root;
            // text and other nodes are still walked through.
            if (node instanceof Element && condition.matches(root, el = (Element) node)) {
                nodeList.add(el);
            }

            if (node.childNodeSize() > 0) {
                node = node.childNode(0);
                ++depth;
            } else {
                // Climbs until a node with a next sibling is found. Trace for a root div holding a
                // p and a text node: div is tested, the walk descends to p, moves to the text
                // sibling, climbs back to div at depth 0 and returns.
                while (true) {
                    if (node.nextSibling() != null || depth <= 0) {
                        if (node == root) {
                            return nodeList;
                        }

                        node = node.nextSibling();
                        break;
                    }

                    node = node.parentNode();
                    --depth;
                }
            }
        }

        return nodeList;
    }

    public static String[] getWhoisTargets(Activity activity) {
        String str = null;
        try {
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            str = prefs.getString("whois", null);
            if (str == null || str.isEmpty()) {
                return null;
            }
            return splitCsv(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String[] getDnsTargets(Activity activity) {
        String str = null;
        try {
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            str = prefs.getString("dns", null);
            if (str == null || str.isEmpty()) {
                return null;
            }
            return splitCsv(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String[] getIpConverterTargets(Activity activity) {
        String str = null;
        try {
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            str = prefs.getString("ipconverter", null);
            if (str == null || str.isEmpty()) {
                return null;
            }
            return splitCsv(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String playStoreUrl(String pkg) {
        return "https://play.google.com/store/apps/details?id=" + pkg;
    }

    /**
     * Asks for the market: details page of this app's own package. When no installed app handles
     * that scheme, the ActivityNotFoundException is caught and a connection toast is shown
     * instead.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports whether the package manager knows packagename, using NameNotFoundException as the
     * false case.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Formats an int whose lowest byte is the first octet; for example 0x0100A8C0 gives
     * 192.168.0.1. Each shift is masked with 255, so the sign extension of >> on negative values
     * does not leak into the octets.
     */
    public static String ipv4ToString(int ip) {
        return String.format("%d.%d.%d.%d", ip & 255, ip >> 8 & 255, ip >> 16 & 255, ip >> 24 & 255);
    }

    /**
     * Decides once, on the first call, by trying to load android.Manifest; a
     * ClassNotFoundException marks a runtime without Android classes.
     */
    public static boolean isAndroidAvailable() {
        if (androidAvailable == null) {
            try {
                Class.forName("android.Manifest");
                androidAvailable = Boolean.TRUE;
            } catch (Exception e) {
                androidAvailable = Boolean.FALSE;
            }
        }

        return androidAvailable;
    }

    /**
     * Throws when expression is true, the inverse of requireTrueWithMessage.
     */
    public static void failIf(boolean expression, String message) {
        if (expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireTrue(boolean bool) {
        if (!bool) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void requireTrueWithMessage(boolean bool, String message) {
        if (!bool) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns an immutable one-element list; element may be null.
     */
    public static final <T> List<T> singletonListOf(T element) {
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
        return list;
    }

    /**
     * Converts an expected entry count into a hash-table capacity that keeps the load below 0.75.
     * For example 6 gives 6 / 0.75 + 1 = 9, while counts 0 to 2 just add one. Negative input is
     * returned unchanged, and counts from 2^30 up give Integer.MAX_VALUE because dividing by 0.75
     * would exceed the int range.
     */
    public static final int calculateCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        } else if (expectedSize < 3) {
            return expectedSize + 1;
        } else {
            return expectedSize < 1073741824 ? (int) ((float) expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
    }

    /**
     * Turns Java's truncated remainder into a non-negative one for a positive divisor; for example
     * -7 and 3 give -1, then -1 + 3 = 2. A divisor of 0 throws ArithmeticException from %.
     */
    public static final int floorMod(int $this$floorMod, int other) {
        int r = $this$floorMod % other;
        return r >= 0 ? r : r + other;
    }

    /**
     * Rejects null as well as zero-length strings; strings made only of whitespace pass.
     */
    public static void requireNonEmpty(String string) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void requireNonEmptyWithMessage(String string, String msg) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void requireNonNullWithMessage(Object value, String msg) {
        if (value == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * The check is case-sensitive: every method name other than exactly GET or HEAD counts, so get
     * is treated as a body method. A null method throws NullPointerException.
     */
    public static boolean isBodyMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Stores value under key in this activity's private preferences, where the get...Targets
     * readers look. commit writes synchronously; its result is ignored and true is always
     * returned.
     */
    public static boolean savePreference(Activity activity, String value, String key) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
        return true;
    }

    /**
     * Compares i characters starting at the two offsets; b selects the case-insensitive overload
     * of String.regionMatches. Offsets or lengths out of range give false rather than throwing.
     */
    public static final boolean regionMatches(String $this$regionMatches, int thisOffset, String other, int otherOffset, int i, boolean b) {
        Intrinsics.checkNotNullParameter($this$regionMatches, "$this$regionMatches");
        Intrinsics.checkNotNullParameter(other, "other");
        return !b ? $this$regionMatches.regionMatches(thisOffset, other, otherOffset, i) : $this$regionMatches.regionMatches(b, thisOffset, other, otherOffset, i);
    }

    /**
     * Joins the still-encoded path and query, for example /search?q=a%20b; with no query the path
     * alone is returned.
     */
    public static String urlWithQuery(HttpUrl req) {
        String url = req.encodedPath();
        String query = req.encodedQuery();
        return query != null ? url + "?" + query : url;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the only character. It throws NoSuchElementException for an empty array and
     * IllegalArgumentException for two or more characters.
     */
    public static final char singleChar(char[] $this$single) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        switch ($this$single.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return $this$single[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    /**
     * Looks only at the currently active network; no active network counts as disconnected.
     */
    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Appends every array item in order to destination and returns that same collection, so a set
     * destination drops duplicates.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(T[] $this$toCollection, C destination) {
        Intrinsics.checkNotNullParameter($this$toCollection, "$this$toCollection");
        Intrinsics.checkNotNullParameter(destination, "destination");
        for (T item : $this$toCollection) {
            destination.add(item);
        }

        return destination;
    }

    /**
     * Requires both arguments to be non-null and one series renderer per series; for example a
     * dataset of 2 series needs a renderer holding 2 series renderers.
     */
    public static void requireSameSeriesCount(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        if (dataset == null || renderer == null || dataset.getSeriesCount() != renderer.getSeriesRendererCount()) {
            throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
        }
    }

    /**
     * Returns the real size for a Collection and i for any other Iterable, whose size is unknown
     * without iterating.
     */
    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> $this$collectionSizeOrDefault, int i) {
        Intrinsics.checkNotNullParameter($this$collectionSizeOrDefault, "$this$collectionSizeOrDefault");
        return $this$collectionSizeOrDefault instanceof Collection ? ((Collection) $this$collectionSizeOrDefault).size() : i;
    }

    /**
     * Splits on every comma; a null input makes split throw, which is logged and turned into null.
     */
    public static String[] splitCsv(String str) {
        try {
            return str.split(",");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads two bytes with the first as the high byte. Masking with 255 stops sign extension, so
     * bytes 0xFF, 0xFE give 0xFFFE, which the short cast turns into -2.
     */
    public static short readShortBigEndian(byte[] data, int offset) {
        return (short) (((data[offset] & 255) << 8) | (data[offset + 1] & 255));
    }

    /**
     * Stores value most significant byte first in data[offset..offset+3]; for example 0x0A0B0C0D
     * becomes 0A 0B 0C 0D. Returns the 4 bytes written so callers can advance their offset.
     */
    public static int writeIntBigEndian(int value, byte[] data, int offset) {
        int offset2 = offset + 1;
        data[offset] = (byte) ((value >> 24) & 255);
        int offset3 = offset2 + 1;
        data[offset2] = (byte) ((value >> 16) & 255);
        data[offset3] = (byte) ((value >> 8) & 255);
        data[offset3 + 1] = (byte) (value & 255);
        return 4;
    }

    /**
     * Mirror of writeIntBigEndian with the least significant byte first: 0x0A0B0C0D becomes 0D 0C
     * 0B 0A.
     */
    public static int writeIntLittleEndian(int value, byte[] data, int offset) {
        int offset2 = offset + 1;
        data[offset] = (byte) (value & 255);
        int offset3 = offset2 + 1;
        data[offset2] = (byte) ((value >> 8) & 255);
        data[offset3] = (byte) ((value >> 16) & 255);
        data[offset3 + 1] = (byte) ((value >> 24) & 255);
        return 4;
    }

    // Pads the input with zero bytes to whole 5-byte groups, then replaces the surplus characters with '='.
    public static String base32Encode(byte[] input) {
        // padding counts the '=' characters a final partial group needs: remainders 0 to 4 give 0,
        // 6, 4, 3 and 1. The same number of zero bytes is appended. That covers the 5-byte read of
        // the last group, because each count is at least 5 minus the remainder.
        double d = (double) (input.length % 5);
        Double.isNaN(d);
        int padding = ((int) (8.0d - (d * 1.6d))) % 8;
        byte[] inputWithPadding = new byte[(input.length + padding)];
        System.arraycopy(input, 0, inputWithPadding, 0, input.length);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length; i += 5) {
            // Packs five bytes into a 40-bit value, then emits eight 5-bit digits, high bits
            // first, from an alphabet of the ten digits followed by A to V.
            long val = ((long) (inputWithPadding[i] & 255) << 32) + ((long) (inputWithPadding[i + 1] & 255) << 24) + ((inputWithPadding[i + 2] & 255) << 16) + ((inputWithPadding[i + 3] & 255) << 8) + (inputWithPadding[i + 4] & 255);
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((val >> 35) & 31)));
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((val >> 30) & 31)));
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((val >> 25) & 31)));
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((val >> 20) & 31)));
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((val >> 15) & 31)));
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((val >> 10) & 31)));
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((val >> 5) & 31)));
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) (val & 31)));
        }
        // Trace for the single byte 0x66: the top five bits 01100 give index 12, C, and the next
        // five 11000 give index 24, O. The six characters built from zero padding are then
        // replaced by =, leaving CO======.
        return sb.substring(0, sb.length() - padding) + "======".substring(0, padding);
    }

    public static String base64Encode(byte[] input) {
        // Appends 0, 2 or 1 zero bytes for remainders 0, 1 or 2, so every group has three bytes;
        // the same count becomes the number of = signs.
        int padding = (3 - (input.length % 3)) % 3;
        byte[] inputWithPadding = new byte[(input.length + padding)];
        System.arraycopy(input, 0, inputWithPadding, 0, input.length);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length; i += 3) {
            int val = ((inputWithPadding[i] & 255) << 16) + ((inputWithPadding[i + 1] & 255) << 8) + (inputWithPadding[i + 2] & 255);
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((val >> 18) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((val >> 12) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((val >> 6) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(val & 63));
        }
        // Trace for the single byte 0x4D: val is 0x4D0000, whose 6-bit groups 19 and 16 give T and
        // Q. The two trailing A characters from padding are dropped and == is appended, giving
        // TQ==. Empty input yields an empty string.
        return sb.substring(0, sb.length() - padding) + "==".substring(0, padding);
    }

    /**
     * The case-insensitive check compares upper case first and then the lower case of those upper
     * forms. This catches characters whose upper-case forms differ but whose lower-case forms
     * agree.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    /**
     * Null-safe: two nulls are equal and a single null is not.
     */
    public static final boolean stringsEqual(String first, String second, boolean ignoreCase) {
        return first == null ? second == null : !ignoreCase ? first.equals(second) : first.equalsIgnoreCase(second);
    }

    /**
     * Renders each byte as two upper-case hex digits plus a space; for example {0x0A, (byte) 0xFF}
     * gives "0A FF " with a trailing space. %X treats a Byte as unsigned.
     */
    public static StringBuilder toHexString(byte[] input) {
        StringBuilder sb = new StringBuilder(input.length * 2);
        for (byte value : input) {
            sb.append(String.format("%02X ", Byte.valueOf(value)));
        }
        return sb;
    }

    /**
     * Returns the current Wi-Fi network name without surrounding quotes. It returns an empty
     * string for a null context, a missing Wi-Fi service or an association that is not COMPLETED,
     * and null when the name is exactly 0x; otherwise it returns the name.
     */
    public static String getWifiSsid(Context context) {
        String ssid = "";
        if (context == null) {
            return ssid;
        }
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return ssid;
        }
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        if (wifiInfo == null || !SupplicantState.COMPLETED.equals(wifiInfo.getSupplicantState())) {
            return "";
        }
        ssid = wifiInfo.getSSID();
        if (!TextUtils.isEmpty(ssid)) {
            // Quotes are stripped separately at each end, so a name with only a leading quote
            // loses just that one.
            if (ssid.startsWith("\"")) {
                ssid = ssid.substring(1);
            }
            if (ssid.endsWith("\"")) {
                ssid = ssid.substring(0, ssid.length() - 1);
            }
        }
        if (TextUtils.equals(ssid, "0x")) {
            return null;
        }
        return ssid;
    }

    /**
     * Maps a Kotlin class to its Java object type: primitive classes such as int become their
     * wrapper, here Integer, and any other class is returned unchanged.
     */
    public static final <T> Class<T> javaObjectType(KClass<T> $this$javaObjectType) {
        Intrinsics.checkNotNullParameter($this$javaObjectType, "$this$javaObjectType");
        Class jClass = JvmClassMappingKt.getJavaClass($this$javaObjectType);
        if (!jClass.isPrimitive()) {
            return jClass;
        } else {
            String name = jClass.getName();
            Class wrapper;
            switch (name) {
                case "int":
                    wrapper = Integer.class;
                    return wrapper;
                case "byte":
                    wrapper = Byte.class;
                    return wrapper;
                case "char":
                    wrapper = Character.class;
                    return wrapper;
                case "long":
                    wrapper = Long.class;
                    return wrapper;
                case "void":
                    wrapper = Void.class;
                    return wrapper;
                case "float":
                    wrapper = Float.class;
                    return wrapper;
                case "short":
                    wrapper = Short.class;
                    return wrapper;
                case "double":
                    wrapper = Double.class;
                    return wrapper;
                case "boolean":
                    wrapper = Boolean.class;
                    return wrapper;
            }

            return jClass;
        }
    }

    /**
     * Runs requireSameSeriesCount first, so a null or mismatched dataset and renderer throw
     * IllegalArgumentException before any view is built.
     */
    public static final GraphicalView createLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer chartRendererInfo) {
        requireSameSeriesCount(dataset, chartRendererInfo);
        return new GraphicalView(context, new LineChart(dataset, chartRendererInfo));
    }

    /**
     * Picks a uniform index below the set size and advances the iterator past that many elements,
     * so the result depends on the set's iteration order. For size 3 and index 2 the third element
     * is returned. An empty set makes nextInt throw IllegalArgumentException.
     */
    public static <T> T randomElement(Set<T> set, Random random) {
        int index = random.nextInt(set.size());
        Iterator<T> iterator = set.iterator();

        for (int i = 0; i < index && iterator.hasNext(); ++i) {
            iterator.next();
        }

        return iterator.next();
    }
}

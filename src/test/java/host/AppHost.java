package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host that starts the app as the launcher would, under Robolectric: the Application that the
 * manifest names, then the launcher activity's MAIN/LAUNCHER intent. Every activity the app starts
 * is started in turn; every intent for another app is kept in {@link #outside}. Script steps drive
 * the foreground screen like a user.
 */
public final class AppHost {

    private final Application app;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> resumed = new java.util.HashSet<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    public final List<Intent> outside = new ArrayList<>();
    private final PrintStream out;
    private Activity pendingForResult;
    private Intent pendingRequest;
    private int toastsPrinted;
    private ActivityController<? extends Activity> splashScreen;

    public AppHost(PrintStream out) {
        this.app = RuntimeEnvironment.getApplication();
        this.out = out;
    }

    /** Starts the launcher activity and lets the app run for a moment. */
    public AppHost start() {
        if (Boolean.getBoolean("host.debuggable")) {
            // -Dhost.debuggable=true: the app runs as a debuggable build (README).
            app.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        launchActivity(launcher);
        settle();
        return this;
    }

    /** Runs one script step. */
    public void step(String line) throws IOException {
        String[] parts = line.trim().split("\\s+", 3);
        switch (parts[0]) {
            case "click":
                View clicked = view(parts[1]);
                try {
                    clicked.performClick();
                } catch (RuntimeException fault) {
                    crash(fault); // as on Android: a click that throws goes to the app's handler
                }
                break;
            case "click-text":
                clickText(line.trim().substring("click-text".length()).trim());
                break;
            case "type":
                String typed = line.trim().substring("type".length()).trim();
                EditText field = hinted(typed);
                if (field == null) {
                    field = (EditText) view(parts[1]);
                    typed = parts.length > 2 ? parts[2] : "";
                } else {
                    typed = typed.substring(field.getHint().length()).trim();
                }
                focus(field);
                field.setText(typed);
                break;
            case "open":
                if (parts[1].matches("(?i)https?://.*")) {
                    // A link, as a browser hands it on: VIEW with the link itself.
                    launchActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])).addCategory(Intent.CATEGORY_BROWSABLE));
                    break;
                }
                launchActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(parts[1]), parts[2]));
                break;
            case "share":
                launchActivity(new Intent(Intent.ACTION_SEND).setType(parts[2]).putExtra(Intent.EXTRA_STREAM, contentUri(parts[1])));
                break;
            case "pick":
                pick(parts[1]);
                break;
            case "allow":
            case "deny":
                answerPermissions(parts[0].equals("allow"));
                break;
            case "scroll-to":
                scrollTo(line.trim().substring("scroll-to".length()).trim());
                break;
            case "back":
                if (closePopUp()) {
                    break;
                }
                ((androidx.activity.ComponentActivity) foreground()).getOnBackPressedDispatcher().onBackPressed();
                break;
            case "wait":
                waitFor(Long.parseLong(parts[1]));
                break;
            case "shot":
                shot(parts[1]);
                break;
            case "restart":
                restart();
                break;
            case "crash":
                crash(new IllegalStateException(parts.length > 1 ? line.trim().substring("crash".length()).trim() : "crash"));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /**
     * The app is closed and started again from the launcher: every screen is finished and
     * destroyed, the app's stored data stay. The Application object is the same one (the host
     * cannot make a second one), so what the app keeps only in memory stays too.
     */
    public AppHost restart() {
        for (ActivityController<? extends Activity> controller : activities) {
            controller.get().finish();
            controller.close();
        }
        activities.clear();
        resumed.clear();
        stopped.clear();
        shadowOf(app).clearNextStartedActivities();
        pendingForResult = null;
        return start();
    }

    /**
     * An uncaught exception on the main thread, as a fault of the foreground screen raises it: as
     * on Android it goes to the default handler the app installed. That handler ends the process
     * with System.exit; the host stops the exit there, takes the process's screens as gone, and
     * starts what the handler started.
     */
    public void crash(Throwable fault) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitStop());
        try {
            handler.uncaughtException(Thread.currentThread(), fault);
        } catch (ExitStop.Exit exit) {
            out.println("exit: " + exit.status);
            for (ActivityController<? extends Activity> controller : activities) {
                controller.get().finish();
            }
        } finally {
            System.setSecurityManager(previous);
        }
        settle();
    }

    /** Lets everything through but System.exit, which throws {@link Exit} at its caller. */
    private static final class ExitStop extends SecurityManager {
        static final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                super("System.exit(" + status + ")");
                this.status = status;
            }
        }

        @Override
        public void checkExit(int status) {
            throw new Exit(status);
        }

        @Override
        public void checkPermission(java.security.Permission permission) {
        }

        @Override
        public void checkPermission(java.security.Permission permission, Object context) {
        }
    }

    /** The screen the user sees: the newest activity that has not finished. */
    public Activity foreground() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** The texts of the visible views of the foreground screen and of an open dialog. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        java.util.function.Consumer<TextView> keep = view -> {
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        };
        Activity activity = foreground();
        if (activity != null) {
            eachVisibleText(activity.getWindow().getDecorView(), keep);
        }
        Dialog dialog = openDialog();
        if (dialog != null) {
            eachVisibleText(dialog.getWindow().getDecorView(), keep);
        }
        return texts;
    }

    public void print(String step) {
        Activity activity = foreground();
        out.println("== " + step);
        out.println("screen: " + (activity == null ? "(none)" : activity.getClass().getName()));
        out.println("texts: " + texts());
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = org.robolectric.shadows.ShadowToast.shownToastCount();
            out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        List<String> errors = new ArrayList<>();
        if (activity != null) {
            eachVisibleText(activity.getWindow().getDecorView(), view -> {
                if (view.getError() != null) {
                    errors.add(view.getError().toString());
                }
            });
        }
        if (!errors.isEmpty()) {
            out.println("errors: " + errors);
        }
        printPopUps();
        for (Intent intent : outside) {
            out.println("outside: " + intent.toUri(0));
            printExtras(intent);
        }
        outside.clear();
    }

    /** Lets the clock, the main looper and the app's background threads run for the given time. */
    public void waitFor(long millis) {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The app's background threads run on real time.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            startNewActivities();
            syncLifecycle();
        }
    }

    private void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            startNewActivities();
            syncLifecycle();
            if (shadowOf(app).peekNextStartedActivity() == null) {
                break;
            }
        }
    }

    /**
     * As Android does: the screen in front is resumed (restarted first when it was stopped),
     * the screens behind it are paused and stopped, and a finished screen is destroyed.
     */
    private void syncLifecycle() {
        Activity top = foreground();
        for (ActivityController<? extends Activity> controller : activities) {
            Activity activity = controller.get();
            if (activity == top || activity.isDestroyed()) {
                continue;
            }
            if (activity.isFinishing()) {
                resumed.remove(controller);
                stopped.remove(controller);
                controller.close();
                continue;
            }
            if (resumed.remove(controller)) {
                controller.pause();
            }
            if (stopped.add(controller)) {
                controller.stop();
            }
        }
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == top && !resumed.contains(controller)) {
                if (stopped.remove(controller)) {
                    controller.restart();
                }
                controller.resume();
                resumed.add(controller);
            }
        }
        releaseFramesAfterSplash();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A screen kept behind the system splash screen (androidx SplashScreen's keep-on-screen
     * condition) cancels each draw and asks for the next frame. On a device a frame comes every
     * vsync; Robolectric gives the next one at once, so idling would never end. While such a screen
     * lives, frames come only as the clock moves (one each frame delay), as on a device.
     */
    private void holdFramesBehindSplash(ActivityController<? extends Activity> controller) {
        View content = controller.get().findViewById(android.R.id.content);
        // Its only pre-draw listener before the window is shown is the splash screen's.
        if (content != null && content.getViewTreeObserver().dispatchOnPreDraw()) {
            splashScreen = controller;
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        }
    }

    /** Once the screen behind the splash is gone, frames come at once again, the one waiting first. */
    private void releaseFramesAfterSplash() {
        if (splashScreen != null && splashScreen.get().isDestroyed()) {
            splashScreen = null;
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
        }
    }

    private void startNewActivities() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            boolean own = next.getComponent() != null
                    ? next.getComponent().getPackageName().equals(app.getPackageName())
                    : info != null && app.getPackageName().equals(info.activityInfo.packageName);
            if (own) {
                launchActivity(next);
            } else {
                rememberForResult(next);
                outside.add(next);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void rememberForResult(Intent intent) {
        // The started-for-result list is one for the whole app: the asking screen is the one in front.
        for (ActivityController<? extends Activity> controller : activities) {
            ShadowActivity shadow = shadowOf(controller.get());
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            if (forResult != null) {
                pendingForResult = foreground();
                pendingRequest = intent;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launchActivity(Intent intent) {
        try {
            if (intent.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    // No screen of the app takes it (a link the manifest does not claim): sent outside.
                    outside.add(intent);
                    return;
                }
                intent.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            Activity top = foreground();
            for (ActivityController<? extends Activity> covered : activities) {
                if (covered.get() == top && resumed.remove(covered)) {
                    covered.pause();
                }
            }
            activities.add(controller);
            controller.create();
            holdFramesBehindSplash(controller);
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            resumed.add(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the open permission dialog as a user would: allow or deny what the app asked for. */
    private void answerPermissions(boolean allow) {
        if (pendingForResult == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(pendingRequest.getAction())) {
            throw new IllegalStateException("the app asked for no permission");
        }
        String[] permissions = shadowOf(pendingForResult).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[permissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(pendingForResult).receiveResult(pendingRequest, Activity.RESULT_OK, data);
        pendingForResult = null;
    }

    private void pick(String file) {
        System.setProperty("pass2pay.cameraPicture", new File(file).getAbsolutePath());
        if (pendingForResult == null) {
            // No picker is open: the picture is the one the camera takes next.
            return;
        }
        Intent data = new Intent().setData(contentUri(file));
        shadowOf(pendingForResult).receiveResult(pendingRequest, Activity.RESULT_OK, data);
        pendingForResult = null;
    }

    /** A content Uri whose stream is the file, as another app would hand it over. */
    private Uri contentUri(String path) {
        File file = new File(path);
        Uri uri = Uri.parse("content://host.files/" + Uri.encode(file.getName()));
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // A document the app asked to create is written to the file.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    private View view(String idName) {
        if (idName.matches(".+#\\d+")) {
            return nth(idName);
        }
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View root = foreground().getWindow().getDecorView();
        Dialog dialog = openDialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = root.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + foreground().getClass().getName());
        }
        return view;
    }

    private void clickText(String text) {
        if (clickMenuItem(text) || clickSuggestion(text)) {
            return;
        }
        if (text.matches(".+#\\d+")) {
            clickRow(nth(text));
            return;
        }
        Dialog dialog = openDialog();
        View found = dialog != null ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (found == null) {
            found = findText(foreground().getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view shows " + text);
        }
        clickRow(found);
    }

    /** Clicks the view, else the nearest clickable view around it, or the list row it stands in. */
    private static void clickRow(View found) {
        while (!found.isClickable() && found.getParent() instanceof View) {
            if (found.getParent() instanceof AdapterView) {
                // A row of a list (a picker dialog's items): the list's item click.
                AdapterView<?> list = (AdapterView<?>) found.getParent();
                int position = list.getPositionForView(found);
                list.performItemClick(found, position, list.getItemIdAtPosition(position));
                return;
            }
            found = (View) found.getParent();
        }
        found.performClick();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands each visible TextView under the view (itself included) to the consumer. */
    private static void eachVisibleText(View view, java.util.function.Consumer<TextView> each) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            each.accept((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                eachVisibleText(group.getChildAt(i), each);
            }
        }
    }

    private void shot(String png) throws IOException {
        View root = foreground().getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = openDialog();
        if (dialog != null) {
            // A dialog's window stands in the middle of the screen, over it (dimmed where it asks).
            View window = dialog.getWindow().getDecorView();
            if ((dialog.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb(Math.round(255 * dialog.getWindow().getAttributes().dimAmount), 0, 0, 0));
            }
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** A user taps the field first: its window and the field take the focus (so its suggestions can open). */
    private static void focus(View field) {
        if (!field.hasWindowFocus() && field.getRootView().getParent() instanceof android.view.ViewRootImpl) {
            ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(field.getRootView().getParent())).callWindowFocusChanged(true);
        }
        field.requestFocus();
    }

    /** The newest dialog still showing over a screen that lives, or null. */
    private static Dialog openDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            android.content.Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && !(context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
                return dialog;
            }
        }
        return null;
    }

    /** The field of the open dialog, else of the screen, whose hint begins the step (the text to type follows it), or null. */
    private EditText hinted(String step) {
        List<EditText> fields = new ArrayList<>();
        java.util.function.Consumer<TextView> keep = view -> {
            CharSequence hint = view.getHint();
            if (view instanceof EditText && hint != null && hint.length() > 0 && (step + " ").startsWith(hint + " ")) {
                fields.add((EditText) view);
            }
        };
        Dialog dialog = openDialog();
        if (dialog != null) {
            eachVisibleText(dialog.getWindow().getDecorView(), keep);
        }
        if (fields.isEmpty()) {
            eachVisibleText(foreground().getWindow().getDecorView(), keep);
        }
        return fields.isEmpty() ? null : fields.get(0);
    }

    /** The pop-up menu that is open, or null. */
    private static android.widget.PopupMenu openMenu() {
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        return menu != null && shadowOf(menu).isShowing() ? menu : null;
    }

    /** The field of the foreground screen whose suggestions are open under it, or null. */
    private AutoCompleteTextView openSuggestions() {
        List<AutoCompleteTextView> open = new ArrayList<>();
        if (foreground() != null) {
            eachVisibleText(foreground().getWindow().getDecorView(), view -> {
                if (view instanceof AutoCompleteTextView && ((AutoCompleteTextView) view).isPopupShowing()) {
                    open.add((AutoCompleteTextView) view);
                }
            });
        }
        return open.isEmpty() ? null : open.get(0);
    }

    private static List<String> suggestions(AutoCompleteTextView field) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            texts.add(((android.widget.Filterable) field.getAdapter()).getFilter().convertResultToString(field.getAdapter().getItem(i)).toString());
        }
        return texts;
    }

    /** The open pop-up menu's items (a checked one marked) and a field's suggestions. */
    private void printPopUps() {
        android.widget.PopupMenu menu = openMenu();
        if (menu != null) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < menu.getMenu().size(); i++) {
                MenuItem item = menu.getMenu().getItem(i);
                if (item.isVisible()) {
                    items.add(item.getTitle() + (item.isChecked() ? " (checked)" : ""));
                }
            }
            out.println("menu: " + items);
        }
        AutoCompleteTextView field = openSuggestions();
        if (field != null) {
            out.println("suggestions: " + suggestions(field));
        }
    }

    /** The extras that toUri leaves out, one a line: an intent inside (a chooser's), arrays, lists and other values. */
    private void printExtras(Intent intent) {
        if (intent.getExtras() == null) {
            return;
        }
        for (String key : new java.util.TreeSet<>(intent.getExtras().keySet())) {
            Object value = intent.getExtras().get(key);
            if (value instanceof Intent) {
                out.println("  extra " + key + ": " + ((Intent) value).toUri(0));
                printExtras((Intent) value);
            } else if (value != null && value.getClass().isArray()) {
                List<Object> values = new ArrayList<>();
                for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                    values.add(java.lang.reflect.Array.get(value, i));
                }
                out.println("  extra " + key + ": " + values);
            } else if (!(value instanceof String || value instanceof Boolean || value instanceof Byte || value instanceof Character
                    || value instanceof Double || value instanceof Float || value instanceof Integer || value instanceof Long || value instanceof Short)) {
                out.println("  extra " + key + ": " + value);
            }
        }
    }

    /** Back closes what stands over the screen first: a pop-up menu, a field's suggestions, a dialog. */
    private boolean closePopUp() {
        android.widget.PopupMenu menu = openMenu();
        AutoCompleteTextView field = openSuggestions();
        Dialog dialog = openDialog();
        if (menu != null) {
            menu.dismiss();
        } else if (field != null) {
            field.dismissDropDown();
        } else if (dialog != null) {
            dialog.onBackPressed();
        }
        return menu != null || field != null || dialog != null;
    }

    /** Clicks the open pop-up menu's item of that title, as a tap on it does: the menu's listener, then the menu closes. */
    private static boolean clickMenuItem(String title) {
        android.widget.PopupMenu menu = openMenu();
        for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.isVisible() && title.contentEquals(item.getTitle())) {
                if (shadowOf(menu).getOnMenuItemClickListener() != null) {
                    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                }
                menu.dismiss();
                return true;
            }
        }
        return false;
    }

    /** Clicks the open suggestion of that text under a field. */
    private boolean clickSuggestion(String text) {
        AutoCompleteTextView field = openSuggestions();
        int position = field == null ? -1 : suggestions(field).indexOf(text);
        if (position < 0) {
            return false;
        }
        org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
        return true;
    }

    /**
     * "name#n": the n-th (from 1) of the shown views of the open dialog, else of the screen, with
     * that id name (else showing that text), counted in screen order: top to bottom, then left to right.
     */
    private View nth(String nameAndNumber) {
        int hash = nameAndNumber.lastIndexOf('#');
        int n = Integer.parseInt(nameAndNumber.substring(hash + 1));
        List<View> views = shownViews(nameAndNumber.substring(0, hash));
        if (n < 1 || n > views.size()) {
            throw new IllegalArgumentException("no view " + nameAndNumber + ": " + views.size() + " shown");
        }
        return views.get(n - 1);
    }

    private List<View> shownViews(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        java.util.function.Predicate<View> match = view -> id != 0 ? view.getId() == id
                : view instanceof TextView && name.contentEquals(((TextView) view).getText());
        List<View> views = new ArrayList<>();
        Dialog dialog = openDialog();
        if (dialog != null) {
            eachShownView(dialog.getWindow().getDecorView(), match, views);
        }
        if (views.isEmpty()) {
            eachShownView(foreground().getWindow().getDecorView(), match, views);
        }
        views.sort(java.util.Comparator.comparingInt((View view) -> onScreen(view)[1]).thenComparingInt(view -> onScreen(view)[0]));
        return views;
    }

    private static void eachShownView(View view, java.util.function.Predicate<View> match, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                eachShownView(((ViewGroup) view).getChildAt(i), match, views);
            }
        }
    }

    private static int[] onScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Scrolls the lists and scroll views of the open dialog, else of the screen, a page at a time
     * (down, then up) until a view of that id name or text ("#n" too) is shown, then brings it on screen.
     */
    private void scrollTo(String target) {
        String name = target.replaceFirst("#\\d+$", "");
        int n = name.equals(target) ? 1 : Integer.parseInt(target.substring(name.length() + 1));
        for (int direction : new int[] {1, -1}) {
            for (int page = 0; page < 100; page++) {
                List<View> views = shownViews(name);
                if (views.size() >= n) {
                    View view = views.get(n - 1);
                    view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                    return;
                }
                Dialog dialog = openDialog();
                if (!scrollPage(dialog != null ? dialog.getWindow().getDecorView() : foreground().getWindow().getDecorView(), direction)) {
                    break;
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        throw new IllegalArgumentException("no view " + target + " to scroll to");
    }

    /** Scrolls each outermost list or scroll view under the view that can go that way by most of a page, else swipes a page slider a page. */
    private static boolean scrollPage(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            int by = direction * Math.max(1, view.getHeight() * 3 / 4);
            if (view instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) view).scrollListBy(by);
            } else {
                view.scrollBy(0, by);
            }
            return true;
        }
        boolean moved = false;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            moved |= scrollPage(((ViewGroup) view).getChildAt(i), direction);
        }
        if (!moved && view.canScrollHorizontally(direction)) {
            // A page slider builds only the pages next to the one shown: a swipe to the next page that way.
            if (view instanceof androidx.viewpager.widget.ViewPager) {
                ((androidx.viewpager.widget.ViewPager) view).setCurrentItem(((androidx.viewpager.widget.ViewPager) view).getCurrentItem() + direction, false);
                return true;
            }
            if (view instanceof androidx.viewpager2.widget.ViewPager2) {
                ((androidx.viewpager2.widget.ViewPager2) view).setCurrentItem(((androidx.viewpager2.widget.ViewPager2) view).getCurrentItem() + direction, false);
                return true;
            }
        }
        return moved;
    }
}

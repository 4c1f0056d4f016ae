package com.fennoro.bayberry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README's run command, not part of the test suite): launches the manifest's launcher
 * activity under Robolectric as Android would, runs its main looper against the backend stand-in,
 * and prints each screen reached. With -Daccount and -Dpassword it logs in on LoginActivity and
 * prints MainActivity's first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        String account = System.getProperty("account", "");
        String password = System.getProperty("password", "");
        boolean typed = false;
        for (int step = 0; step < 4 && activity != null; step++) {
            Intent next = runUntilNextScreen(activity);
            print(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (next == null && dialog instanceof AlertDialog && dialog.isShowing()) {
                // The update offer: print it and answer "稍后再说", as a user going on would.
                printTexts("dialog", dialog.getWindow().getDecorView());
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                next = runUntilNextScreen(activity);
            }
            if (activity instanceof LoginActivity && !typed && !account.isEmpty()) {
                typed = true;
                List<EditText> fields = find(activity.getWindow().getDecorView(), EditText.class);
                for (EditText field : fields) {
                    boolean secret = (field.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
                    field.setText(secret ? password : account);
                }
                for (Button button : find(activity.getWindow().getDecorView(), Button.class)) {
                    if (button.getText().toString().contains("登录")) button.performClick();
                }
                next = runUntilNextScreen(activity);
            }
            if (next == null) break;
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            if (activity instanceof MainActivity) {
                runUntilNextScreen(activity);
                print(activity);
                break;
            }
        }
    }

    /** Runs the main looper, clock included, until the activity starts another or 8 s pass. */
    private static Intent runUntilNextScreen(Activity activity) {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        printTexts(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void printTexts(String title, View root) {
        StringBuilder out = new StringBuilder("== " + title + " ==\n");
        for (TextView text : find(root, TextView.class)) {
            if (text.isShown() && text.getText().length() > 0) out.append("  ").append(text.getText()).append('\n');
        }
        System.out.print(out);
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }
}

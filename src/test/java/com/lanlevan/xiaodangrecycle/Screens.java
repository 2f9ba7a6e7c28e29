package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a screen shows a person: the texts of its shown views, in layout order.
 */
public final class Screens {

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Prints the screen for the person running the start command. */
    public static List<String> print(String name, View root) {
        List<String> texts = texts(root);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        return texts;
    }

    /** The next screen the activity starts, waiting for screens that start it from a thread. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}

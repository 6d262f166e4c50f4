/*
 * Keeps one shared stack of open activities, newest on top, so code can find one by class, finish
 * all of them, or finish all but the newest. Callers push an activity when it starts and remove it
 * when it goes away. The single instance is created on the first call to getInstance.
 */
package app.core;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Walks from the bottom of the stack, which holds the oldest entry, and returns the first
     * entry whose class name matches exactly and that is not finishing. Subclasses do not match,
     * and null means no match.
     */
    public Activity findActivity(Class<? extends Activity> cls) {
        Activity activity;
        Iterator<Activity> iterator = activities.iterator();

        while (iterator.hasNext()) {
            activity = iterator.next();
            if (activity != null && activity.getClass().getName().equals(cls.getName()) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    public void finishAll() {
        while (!activities.empty()) {
            // Each activity is popped before finish is called, so it is already off the stack if
            // removeActivity is called for it later.
            Activity activity = activities.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity but the newest, which stays the only one on the stack.
     */
    public void clearOthers() {
        Activity keep = activities.empty() ? null : activities.peek();
        while (!activities.empty()) {
            Activity activity = activities.pop();
            // The test compares references, so if the newest activity was pushed more than once,
            // every copy is popped and only one is pushed back.
            if (activity != null && activity != keep) {
                activity.finish();
            }
        }
        if (keep != null) {
            activities.push(keep);
        }
    }
}

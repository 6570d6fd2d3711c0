// Part of the AnyLayer stand-in: finds the activity on top (resumed, else any not finishing)
// among the activities the process's ActivityThread holds, for AnyLayer.dialog, which gets no Context.
package per.goweii.anylayer;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;
import java.util.Map;

final class ActivityHolder {

    private ActivityHolder() {
    }

    static Activity top() {
        Activity found = null;
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                if (activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle()
                        .getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return activity;
                }
                found = activity;
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return found;
    }
}

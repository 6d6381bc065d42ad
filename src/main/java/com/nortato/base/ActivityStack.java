/*
 * A process-wide register of activities, accessed through a lazily created singleton. The backing
 * stack is created on the first pushActivity. The lookup and finish-by-class methods match exact
 * runtime classes and scan from the oldest entry. Finishing an activity does not remove it; only
 * removeActivity and finishAllActivities take entries out.
 */
package com.nortato.base;

import android.app.Activity;

import java.util.Stack;

/**
 * <br>类描述:管理应用所有的Activity
 */
public class ActivityStack
{

    /**
     * This is static, so it is shared by every caller. It stays null until pushActivity is called.
     */
    private static Stack<Activity> activityStack;

    private static ActivityStack   instance;

    private ActivityStack()
    {
    }

    public static ActivityStack getInstance()
    {
        if (instance == null)
        {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity)
    {
        if (activityStack == null)
        {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity getCurrentActivity()
    {
        // This throws if pushActivity has never run or the stack is empty.
        return activityStack.lastElement();
    }

    public void finishActivity(Activity activity)
    {
        if (activity != null)
        {
            // Activities that are already finishing are skipped, so repeated calls do not call
            // finish twice.
            if (!activity.isFinishing())
            {
                activity.finish();
            }
        }
    }

    public void finishActivityByClass(Class<?> cls)
    {
        for (Activity activity : activityStack)
        {
            // Uses exact class equality, so subclasses do not match. Only the first (oldest) match
            // is finished.
            if (activity.getClass().equals(cls))
            {
                finishActivity(activity);
                break;
            }
        }
    }

    public void finishAllActivities()
    {
        // The entries are finished in push order and then cleared in one step, so finishActivity
        // never changes the stack during the loop.
        int size = activityStack.size();
        for (int i = 0; i < size; i++)
        {
            if (null != activityStack.get(i))
            {
                finishActivity(activityStack.get(i));
            }
        }
        activityStack.clear();
    }

    /**
     * 获取指定的Activity
     */
    public Activity findActivity(Class<?> cls)
    {
        // Returns null both when nothing has been pushed and when no entry's class equals cls.
        if (activityStack != null)
        {
            for (Activity activity : activityStack)
            {
                if (activity.getClass().equals(cls))
                {
                    return activity;
                }
            }
        }
        return null;

    }

    public void removeActivity(Activity activity)
    {
        if (activity != null)
        {
            // This needs pushActivity to have run first, because the stack may still be null.
            activityStack.remove(activity);
        }
    }

}

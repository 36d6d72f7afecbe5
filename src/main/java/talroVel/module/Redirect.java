/*
 * Static helpers that start Android activities or open an app-store page, and wire one click
 * listener to several views. The GameEngine overloads take the engine's Context and pass it to the
 * Context version, or build a VIEW intent on a market URI.
 */
package talroVel.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylavo.talroVel.GameEngine;
import com.cylavo.talroVel.module.more.MoreActivity;

import java.io.Serializable;

public class Redirect implements Serializable {
    private static final long serialVersionUID = 760429100699629459L;

    public static void goToActivity(Context context, Class activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void goToActivity(GameEngine engine, Class activityClass) {
        goToActivity(engine.getContext(), activityClass);
    }

    /**
     * A market-scheme handler must exist on the device; otherwise startActivity throws
     * ActivityNotFoundException.
     */
    public static void goToMarket(GameEngine engine, String appPackage) {
        Uri marketUri = Uri.parse("market://details?id=" + appPackage);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        engine.getContext().startActivity(marketIntent);
    }

    public static void goToMore(GameEngine engine) {
        Redirect.goToActivity(engine.getContext(), MoreActivity.class);
    }

    public static void goToRate(GameEngine engine) {
        // The URI uses this app's own package name, while goToMarket takes any package.
        Uri marketUri = Uri.parse("market://details?id=" + engine.getContext().getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        engine.getContext().startActivity(marketIntent);
    }

    protected static void replaceActivity(Activity activity,Class activityClass){
        // The target is started first, then the current activity is finished and leaves the back
        // stack.
        goToActivity(activity, activityClass);
        activity.finish();
    }
    protected static void setOnClickListener(Activity activity, View.OnClickListener onClickListener, int ... ids) {
        // Ids are handled from last to first. Each must exist in the current layout, or
        // findViewById returns null and the call throws.
        for (int i = ids.length - 1; i >= 0; i--) {
            activity.findViewById(ids[i]).setOnClickListener(onClickListener);
        }
    }
    /**
     * Same loop as the varargs form, taking an explicit array.
     */
    protected static void setOnClickListeners(Activity activity, View.OnClickListener onClickListener, int[] ids) {
        for (int i = ids.length - 1; i >= 0; i--) {
            activity.findViewById(ids[i]).setOnClickListener(onClickListener);
        }
    }
}

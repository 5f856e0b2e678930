/*
 * Base activity that sends the toolbar home and back menu items into the back-press path. A
 * visible fragment can consume a back press before the activity does. It also keeps a lazily
 * created map from view id to found view, so repeated lookups skip findViewById.
 */
package com.weather.forecast.channel.accurate.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public abstract class LWBaseActivity extends dagger.android.support.DaggerAppCompatActivity {
    private java.util.HashMap viewCache;
    
    @java.lang.Override()
    public boolean onOptionsItemSelected(@org.jetbrains.annotations.NotNull()
    android.view.MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home
                    || item.getItemId() == com.weather.forecast.channel.accurate.R.id.back) {
                // Returning true after the back press tells the framework the item was handled, so
                // the superclass does not process it as well.
                onBackPressed();
                return true;
            }
        } catch (Throwable e) {
            // Any failure here is ignored and the default handling runs.
        }
        return super.onOptionsItemSelected(item);
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // A visible fragment may consume the back press.
        for (Fragment fragment : fragments) {
            // Fragments are checked in the manager's list order, and the first visible listener
            // that returns true ends the search; if none does, the activity's default back
            // handling runs.
            if (fragment.isVisible() && fragment instanceof OnBackPressListener
                    && ((OnBackPressListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
    
    public LWBaseActivity() {
        super();
    }
    
    public android.view.View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new java.util.HashMap();
        }
        android.view.View view = (android.view.View) viewCache.get(id);
        // A null result from findViewById is stored too, and the map returns null for it again, so
        // an id with no view is looked up anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
